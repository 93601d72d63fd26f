package app.quotes;

import app.cyrifen.Quote;
import app.reflect.a_2;

import java.util.ArrayList;

/**
 * Passed to cache.get with quotesKey; its type argument matches the stored ArrayList<Quote>.
 */
public final class CyriFenTypeToken extends a_2<ArrayList<Quote>> {
    CyriFenTypeToken() {}
}
