/*
 * Defines how one Java type T is written to and read from Gson's JSON streams. Subclasses supply
 * write and read. toJsonTree runs write against a JsonTreeWriter to build an in-memory element.
 * nullSafe wraps an adapter so JSON null passes through without reaching the wrapped methods.
 */
package json;

import java.io.IOException;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter<T> {

    public abstract void write(JsonWriter jsonWriter, T t) throws IOException;

    public abstract T read(JsonReader jsonReader) throws IOException;

    public final JsonElement toJsonTree(T value) {
        try {
            // keeps IOException reachable for the catch below
            if (false) {
                throw (IOException) null;
            }
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            // Returns the tree the writer built while write ran.
            return jsonWriter.get();
        } catch (IOException e) {
            // Any IOException from write is rethrown unchecked as JsonIOException, so callers need
            // no throws clause.
            throw new JsonIOException(e);
        }
    }

    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    // Null is written as JSON null here, so the wrapped write never receives null.
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before returning, or the reader would still
                    // sit on it at the next read.
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }
        };
    }
}
