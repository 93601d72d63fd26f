/*
 * Turns PhotoDto values into PHOTO_QUOTE ListItem rows. map reorders the input through g_2.a with
 * both comparators, then wraps each id and thumbnail URL in a ZalveFen; NorteVanViewModel reaches
 * it through a on INSTANCE.
 */
package com.beltenex.quotes.photo.ui;

import com.beltenex.quotes.repository.PhotoDto;
import com.beltenex.quotes.ui.ListItem;
import com.beltenex.quotes.ui.ItemType;

import d.a.g_2;
import d.d.b.h;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class PhotoMapper<T, R> implements c.d.d.e_2 {
    public static final PhotoMapper INSTANCE;

    @Override
    public Object a(Object o) {
        return map((List) o);
    }

    /**
     * An empty input list gives an empty result list.
     */
    public final List<ListItem> map(final List<PhotoDto> photosDto) {
        h.b(photosDto, "photosDto");
        final List<ListItem> list = new ArrayList<ListItem>();
        // Sorted twice: the second sort is the primary order, the first one breaks ties
        for (Iterator iterator = ((Iterable) g_2.a((Iterable) g_2.a((Iterable) g_2.a((Iterable) photosDto),
                (Comparator) new PhotoFavoriteDescComparator()), (Comparator) new PhotoFavoriteAscComparator())).iterator(); iterator.hasNext();) {
            PhotoDto dto = (PhotoDto) iterator.next();
            // Only id and thumbnail URL are kept; image URL, counts and flags are dropped.
            ZalveFen zalveFen = new ZalveFen(dto.getId(), dto.getThumbnailUrl());
            list.add(new ListItem(ItemType.PHOTO_QUOTE, zalveFen));
        }
        return list;
    }
    
    static {
        INSTANCE = new PhotoMapper();
    }
}
