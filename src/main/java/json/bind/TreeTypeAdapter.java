/*
 * Lets user JsonSerializer and JsonDeserializer objects take part in streaming JSON. When a
 * direction has a user object, values pass through a JsonElement tree handled by Streams. When it
 * has none, the work goes to the next adapter Gson would pick after this adapter's factory.
 * SingleTypeFactory decides which types get a TreeTypeAdapter, and TreeContext lets user code
 * convert nested values through the same Gson instance.
 */
package json.bind;

import app.reflect.TypeToken;
import java.lang.reflect.Type;
import json.Gson;
import json.JsonDeserializationContext;
import json.JsonDeserializer;
import json.JsonElement;
import json.JsonSerializationContext;
import json.JsonSerializer;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.internal.Preconditions;
import json.internal.Streams;
import json.stream.JsonReader;
import json.stream.JsonWriter;

/**
 * Adapts a T into a JsonElement, and adapts a JsonElement into a T.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
  private final JsonSerializer<T> serializer;
  private final JsonDeserializer<T> deserializer;
  final Gson gson;
  private final TypeToken<T> typeToken;
  private final TypeAdapterFactory factory;
  private final TreeContext context = new TreeContext();
  private volatile TypeAdapter<T> delegate;

  public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
      Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    this.factory = factory;
  }

  @Override public T read(JsonReader reader) {
    // With no deserializer, reading is handled entirely by the delegate.
    if (deserializer == null) {
      return delegate().read(reader);
    }
    JsonElement value = Streams.parse(reader);
    // A JSON null is returned as null without calling the deserializer, so deserializers never
    // receive JsonNull.
    if (value.isJsonNull()) {
      return null;
    }
    return deserializer.deserialize(value, typeToken.getType(), context);
  }

  @Override public void write(JsonWriter writer, T value) {
    if (serializer == null) {
      delegate().write(writer, value);
      return;
    }
    // The same rule holds for writing: a null value is written as JSON null and the serializer is
    // not called.
    if (value == null) {
      writer.nullValue();
      return;
    }
    JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
    Streams.write(tree, writer);
  }

  /**
   * The delegate is fetched on first use and cached in a volatile field; concurrent first calls
   * may each fetch it, and the last write stays. Passing this adapter's factory makes the lookup
   * skip it.
   */
  private TypeAdapter<T> delegate() {
    TypeAdapter<T> d = delegate;
    return d != null
        ? d
        : (delegate = gson.getDelegateAdapter(factory, typeToken));
  }

  private final class TreeContext implements JsonSerializationContext, JsonDeserializationContext {
    @Override public JsonElement serialize(Object src) {
      return gson.toJsonTree(src);
    }
    @Override public JsonElement serialize(Object src, Type typeOfSrc) {
      return gson.toJsonTree(src, typeOfSrc);
    }
    @SuppressWarnings("unchecked")
    @Override public <R> R deserialize(JsonElement json, Type typeOfT) {
      return (R) gson.fromJson(json, typeOfT);
    }
  }

  public static TypeAdapterFactory newFactory(TypeToken<?> tt, Object typeAdapter) {
    // True when the token is a plain class without type arguments; the factory then also matches
    // requested types whose raw class is that class.
    boolean matchRawType = tt.getType() == tt.getRawType();
    return new SingleTypeFactory(typeAdapter, tt, matchRawType, null);
  }

  private static final class SingleTypeFactory implements TypeAdapterFactory {
    private final TypeToken<?> typeToken;
    private final boolean matchSubtypes;
    private final Class<?> rawType;
    private final JsonSerializer<?> typeSerializer;
    private final JsonDeserializer<?> typeDeserializer;

    SingleTypeFactory(Object serializer, TypeToken<?> type, boolean exactMatch, Class<?> assignableFrom) {
      typeSerializer = serializer instanceof JsonSerializer
          ? (JsonSerializer<?>) serializer
          : null;
      typeDeserializer = serializer instanceof JsonDeserializer
          ? (JsonDeserializer<?>) serializer
          : null;
      // At least one of serializer or deserializer must be present; an object that is neither
      // fails this precondition.
      Preconditions.checkArgument(typeSerializer != null || typeDeserializer != null);
      this.typeToken = type;
      this.matchSubtypes = exactMatch;
      this.rawType = assignableFrom;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // With a token, the requested type must equal it or, when matchSubtypes is set, have it as
      // its raw type, so a token for List also matches List<String>. Without a token, the
      // requested raw type must be assignable to rawType.
      boolean matches =
          typeToken != null
              ? typeToken.equals(type) || (matchSubtypes && typeToken.getType() == type.getRawType())
              : rawType.isAssignableFrom(type.getRawType());
      // A non-matching type yields null so Gson moves on to other factories; passing this factory
      // lets the new adapter's delegate lookup skip it.
      return matches
          ? new TreeTypeAdapter<>((JsonSerializer) typeSerializer,
              (JsonDeserializer) typeDeserializer, gson, type, this)
          : null;
    }
  }
}
