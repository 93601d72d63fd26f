/*
 * Contract for producing a TypeAdapter for a requested type, given a Gson instance.
 */
package json;

import app.reflect.TypeToken;
import com.google.gson.Gson;

public interface TypeAdapterFactory {

    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
