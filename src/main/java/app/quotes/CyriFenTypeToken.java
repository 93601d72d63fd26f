/*
 * Gson type token that captures ArrayList<Quote>, so cached quote lists can be read back with
 * their element type.
 */
package app.quotes;

import app.cyrifen.Quote;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CyriFenTypeToken extends TypeToken<ArrayList<Quote>> {
    CyriFenTypeToken() {}
}
