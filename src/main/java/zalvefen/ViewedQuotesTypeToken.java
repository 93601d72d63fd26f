/*
 * Gson type token that makes the cache deserialize a HashSet of String.
 */
package zalvefen;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class ViewedQuotesTypeToken extends TypeToken<HashSet<String>> {
   ViewedQuotesTypeToken() {
   }
}
