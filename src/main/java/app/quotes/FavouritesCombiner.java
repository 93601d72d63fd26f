/*
 * Two-argument function that casts its inputs to an app.quotes.dao.Quote and a HashSet. It passes
 * both to QuoteRemoteSource.markFavourite and returns that result. This Quote type is not the
 * app.cyrifen.Quote used by LocalQuoteRepository.
 */
package app.quotes;

import app.quotes.dao.Quote;

import oa.b_2;

import java.util.HashSet;

public final class FavouritesCombiner implements b_2 {
    @Override
    public final Object apply(Object quoteObj, Object favouritesObj) {
        Quote quote = (Quote) quoteObj;
        HashSet favourites = (HashSet) favouritesObj;
        Quote result = QuoteRemoteSource.markFavourite(quote, favourites);
        return result;
    }
}
