/*
 * Orders PhotoDto values by isNew, passing b's value before a's, the reverse argument order of the
 * Asc comparator.
 */
package com.beltenex.quotes.photo.ui;

import com.beltenex.quotes.repository.PhotoDto;

import java.util.Comparator;

public final class PhotoFavoriteDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T a, final T b) {
        return d.b.a_2.a((Comparable) Boolean.valueOf(((PhotoDto)b).isNew()), (Comparable) Boolean.valueOf(((PhotoDto)a).isNew()));
    }
}
