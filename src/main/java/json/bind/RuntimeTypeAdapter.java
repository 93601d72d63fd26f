/*
 * Wraps a field's declared adapter and, when writing, may switch to the adapter for the value's
 * actual class; reading always goes straight to the declared adapter.
 */
package json.bind;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Adapts values whose runtime type may differ from their declaration type.
 */
final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

  private final Gson gson;
  private final TypeAdapter<T> delegate;
  private final Type type;

  RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
    this.gson = context;
    this.delegate = delegate;
    this.type = type;
  }

  /**
   * The runtime class is used only when the declared type is Object, a type variable or any plain
   * Class. For example, a field declared Object holding "a" is written with the String adapter,
   * while a declared List<String> keeps its declared type.
   */
  private Type resolveType(Type contextType, Object value) {
    if (value == null) return contextType;
    if (contextType != Object.class && !(contextType instanceof TypeVariable<?>)
        && !(contextType instanceof Class<?>)) {
      return contextType;
    }
    return value.getClass();
  }

  @Override public T read(JsonReader reader) throws java.io.IOException {
    return delegate.read(reader);
  }

  @SuppressWarnings({"unchecked", "rawtypes"}) // Runtime type is ensured by delegating types
  @Override public void write(JsonWriter writer, T value) throws java.io.IOException {
    TypeAdapter chosen = delegate;
    Type runtimeType = resolveType(type, value);
    // A reflective adapter for the runtime class gives way to a declared adapter that is not
    // reflective, so an adapter registered for the declared type is not bypassed.
    if (runtimeType != type) {
      chosen = gson.getAdapter(TypeToken.get(runtimeType));
      if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter
          && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        chosen = delegate;
      }
    }
    chosen.write(writer, value);
  }
}
