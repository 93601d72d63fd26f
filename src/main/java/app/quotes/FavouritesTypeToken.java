package app.quotes;

import app.reflect.a_2;

import java.util.HashSet;

/**
 * Passed to cache.get with favouritesKey; its type argument matches the stored HashSet<Long>.
 */
public final class FavouritesTypeToken extends a_2<HashSet<Long>> {
    FavouritesTypeToken() {}
}
