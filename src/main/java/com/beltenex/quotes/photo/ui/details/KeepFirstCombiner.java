/*
 * ZalveFenDetailViewModel.updateFavorite uses INSTANCE to join the repository's favorite update
 * with the remote addFavoritePhoto result, so only the repository PhotoDto reaches buildDetail.
 */
package com.beltenex.quotes.photo.ui.details;

import com.beltenex.quotes.repository.PhotoDto;

import d.d.b.h;

// Keeps the repository result and drops the remote one
final class KeepFirstCombiner<T1, T2, R> implements c.d.d.b_2<PhotoDto, String, PhotoDto> {
    public static final KeepFirstCombiner INSTANCE;

    @Override
    public final PhotoDto a(final PhotoDto data, final String ignored) {
        h.b(data, "data");
        h.b(ignored, "<anonymous parameter 1>");
        return data;
    }
    
    static {
        INSTANCE = new KeepFirstCombiner();
    }
}
