/*
 * Orders PhotoDto values by passing a's isSeen, then b's, as Booleans to d.b.a_2.a; non-PhotoDto
 * elements fail the cast.
 */
package com.beltenex.quotes.photo.ui;

import com.beltenex.quotes.repository.PhotoDto;

import java.util.Comparator;

public final class PhotoFavoriteAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T a, final T b) {
        return d.b.a_2.a((Comparable) Boolean.valueOf(((PhotoDto)a).isSeen()), (Comparable) Boolean.valueOf(((PhotoDto)b).isSeen()));
    }
}
