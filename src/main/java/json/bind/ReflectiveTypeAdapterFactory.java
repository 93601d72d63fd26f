/*
 * Builds JSON adapters for plain classes by reflecting over their declared fields. create gets an
 * ObjectConstructor for the type and a name-to-field map from getBoundFields, then wraps both in
 * ReflectiveAdapter. getBoundFields walks from the class up its superclasses, filters fields
 * through the Excluder, and resolves each field's generic type against the concrete type. It turns
 * each JSON name of a field into a BoundField from createBoundField. ReflectiveAdapter reads an
 * object by looking names up in that map and writes by iterating the map in insertion order.
 */
package json.bind;

import app.reflect.TypeToken;
import json.FieldNamingStrategy;
import com.google.gson.Gson;
import json.JsonSyntaxException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.annotations.JsonAdapter;
import json.annotations.SerializedName;
import json.internal.ConstructorConstructor;
import json.internal.Excluder;
import json.internal.GsonTypes;
import json.internal.ObjectConstructor;
import json.internal.Primitives;
import json.internal.reflect.ReflectionHelper;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type adapter that reflects over the fields of a class.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
  private final ConstructorConstructor constructorConstructor;
  private final FieldNamingStrategy fieldNamingPolicy;
  private final Excluder excluder;
  private final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;

  public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
      FieldNamingStrategy fieldNamingPolicy, Excluder excluder,
      JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
    this.jsonAdapterFactory = jsonAdapterFactory;
  }

  private BoundField createBoundField(final Gson context, final Field field, final String name,
      final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
    // Recorded so readField can leave a primitive field at its current value when the JSON holds
    // null.
    final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());

    JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
    TypeAdapter<?> mapped = null;
    // A @JsonAdapter on the field takes priority; the Gson registry is asked for the field type
    // only when the annotation yields no adapter.
    if (annotation != null) {
      mapped = jsonAdapterFactory.getTypeAdapter(
          constructorConstructor, context, fieldType, annotation);
    }
    final boolean jsonAdapterPresent = mapped != null;
    if (mapped == null) mapped = context.getAdapter(fieldType);

    final TypeAdapter<?> typeAdapter = mapped;
    return new BoundField(name, serialize, deserialize) {
      @SuppressWarnings({"unchecked", "rawtypes"}) // the type adapter and field type always agree
      @Override void writeField(JsonWriter writer, Object value)
          throws IOException, IllegalAccessException {
        Object fieldValue = field.get(value);
        // Registry adapters are wrapped in RuntimeTypeAdapter so a value whose class is more
        // specific than the declared type can be written with its own adapter; an adapter from
        // @JsonAdapter is used as is.
        TypeAdapter t = jsonAdapterPresent ? typeAdapter
            : new RuntimeTypeAdapter<>(context, typeAdapter, fieldType.getType());
        t.write(writer, fieldValue);
      }

      @SuppressWarnings({"unchecked", "rawtypes"}) // the type adapter and field type always agree
      @Override void readField(JsonReader reader, Object value)
          throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        // A null read is stored in reference fields but skipped for primitive fields, since
        // reflective set of null on a primitive fails; for example, "count": null leaves an int
        // count at its constructed value.
        if (fieldValue != null || !isPrimitive) {
          field.set(value, fieldValue);
        }
      }

      @Override public boolean isWritten(Object value) throws IllegalAccessException {
        // Entries for alternate names are created with serialized false, so they are never
        // written.
        if (!serialized) return false;
        return field.get(value) != value; // avoid recursion on self-references
      }
    };
  }

  static boolean isIncluded(Field field, boolean serialize, Excluder excluder) {
    return !excluder.excludeClass(field.getType(), serialize) &&
        !excluder.excludeField(field, serialize);
  }

  private Map<String, BoundField> getBoundFields(
      Gson context, TypeToken<?> typeToken, Class<?> raw) {
    Map<String, BoundField> result = new LinkedHashMap<>();
    // Interfaces have no instance fields to bind, so an empty map is returned.
    if (raw.isInterface()) {
      return result;
    }

    Type declaredType = typeToken.getType();
    TypeToken<?> t = typeToken;
    Class<?> c = raw;
    // The loop climbs the hierarchy until Object, so the class's own fields enter the map before
    // those of its superclasses.
    while (c != Object.class) {
      Field[] fields = c.getDeclaredFields();
      for (Field field : fields) {
        // Fields excluded in both directions are skipped entirely and never made accessible.
        boolean serialize = isFieldIncluded(field, true);
        boolean deserialize = isFieldIncluded(field, false);
        if (!serialize && !deserialize) {
          continue;
        }
        ReflectionHelper.makeAccessible(field);
        // The field's type is resolved against the current concrete type, so in a class extending
        // Box<String>, a field declared as T in Box is bound as String.
        Type fieldType = GsonTypes.resolve(t.getType(), c, field.getGenericType());
        List<String> fieldNames = getFieldNames(field);
        int size = fieldNames.size();
        BoundField previous = null;
        for (int i = 0; i < size; ++i) {
          String name = fieldNames.get(i);
          // Only the first name writes; for example, @SerializedName(value = "id", alternate =
          // {"ID"}) yields "id" for reading and writing and "ID" for reading only.
          if (i != 0) serialize = false; // only serialize the default name
          BoundField boundField = createBoundField(context, field, name,
              TypeToken.get(fieldType), serialize, deserialize);
          // previous keeps the first entry that this field's names displaced, so a clash with any
          // earlier field, in the same class or a subclass, is caught after the loop.
          BoundField replaced = result.put(name, boundField);
          if (previous == null) previous = replaced;
        }
        // A clash throws, naming the shared JSON key, rather than letting one field silently hide
        // another.
        if (previous != null) {
          throw new IllegalArgumentException(declaredType
              + " declares multiple JSON fields named " + previous.name);
        }
      }
      // The superclass is resolved with the current type's arguments, so generic fields further up
      // still resolve to concrete types.
      t = TypeToken.get(GsonTypes.resolve(t.getType(), c, c.getGenericSuperclass()));
      c = t.getRawType();
    }
    return result;
  }

  private List<String> getFieldNames(Field f) {
    SerializedName annotation = f.getAnnotation(SerializedName.class);
    // Without @SerializedName, the naming strategy alone decides the single name.
    if (annotation == null) {
      String name = fieldNamingPolicy.translateName(f);
      return Collections.singletonList(name);
    }

    String serializedName = annotation.value();
    String[] alternates = annotation.alternate();
    if (alternates.length == 0) {
      return Collections.singletonList(serializedName);
    }

    List<String> fieldNames = new ArrayList<>(alternates.length + 1);
    fieldNames.add(serializedName);
    for (String alternate : alternates) {
      fieldNames.add(alternate);
    }
    return fieldNames;
  }

  @Override public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
    Class<? super T> raw = type.getRawType();

    // Primitive classes such as int.class are not subtypes of Object, so null is returned and
    // another factory has to handle them.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }

    ObjectConstructor<T> constructor = constructorConstructor.get(type);
    return new ReflectiveAdapter<>(constructor, getBoundFields(gson, type, raw));
  }

  public boolean isFieldIncluded(Field field, boolean serialize) {
    return isIncluded(field, serialize, this.excluder);
  }

  /**
   * Creates instances with the ObjectConstructor stored in typeAdapter and fills or reads their
   * fields through the bound-field map.
   */
  public static final class ReflectiveAdapter<T> extends TypeAdapter<T> {
    private final ObjectConstructor<T> typeAdapter;
    private final Map<String, BoundField> boundFields;

    ReflectiveAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
      this.typeAdapter = constructor;
      this.boundFields = boundFields;
    }

    @Override public T read(JsonReader reader) throws IOException {
      // A JSON null is consumed and yields null without constructing an instance.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }

      T instance = typeAdapter.construct();

      try {
        reader.beginObject();
        while (reader.hasNext()) {
          String name = reader.nextName();
          BoundField field = boundFields.get(name);
          // Unknown names and write-only entries are skipped with skipValue; if a name appears
          // twice, the later value is set last and wins.
          if (field == null || !field.deserialized) {
            reader.skipValue();
          } else {
            field.readField(reader, instance);
          }
        }
      } catch (IllegalStateException e) {
        // Reader state errors, such as a non-object token where beginObject expects an object,
        // surface as JsonSyntaxException.
        throw new JsonSyntaxException(e);
      } catch (IllegalAccessException e) {
        // Fields were made accessible in getBoundFields, so an access failure is treated as
        // impossible.
        throw new AssertionError(e);
      }
      reader.endObject();
      return instance;
    }

    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter writer, T value) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }

      writer.beginObject();
      try {
        for (BoundField boundField : boundFields.values()) {
          // Output follows the map's insertion order, so the class's own fields come before
          // inherited ones; alternate-name entries and self-references are left out through
          // isWritten.
          if (boundField.isWritten(value)) {
            writer.name(boundField.name);
            boundField.writeField(writer, value);
          }
        }
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
      writer.endObject();
    }
  }

  /**
   * One JSON name bound to one reflected field, with flags saying whether that name is used when
   * writing and when reading.
   */
  static abstract class BoundField {
    final String name;
    final boolean serialized;
    final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized) {
      this.name = name;
      this.serialized = serialized;
      this.deserialized = deserialized;
    }
    abstract boolean isWritten(Object value) throws IllegalAccessException;
    abstract void writeField(JsonWriter writer, Object value)
        throws IOException, IllegalAccessException;
    abstract void readField(JsonReader reader, Object value)
        throws IOException, IllegalAccessException;
  }
}
