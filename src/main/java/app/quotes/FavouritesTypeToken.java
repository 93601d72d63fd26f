/*
 * Gson type token that captures HashSet<Long>, so cached favourite ids come back typed as Long.
 */
package app.quotes;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class FavouritesTypeToken extends TypeToken<HashSet<Long>> {
    FavouritesTypeToken() {}
}
