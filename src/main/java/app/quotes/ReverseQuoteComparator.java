/*
 * Because the second quote is passed first to compareValues, the order is reversed; a null count,
 * if any, sorts last.
 */
package app.quotes;

import app.quotes.dao.Quote;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/** Orders quotes by their count, highest first. */
public final class ReverseQuoteComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((Quote) o1).getCount(), ((Quote) o).getCount());
    }
}
