/*
 * Captures a full generic Java type at runtime for use with Gson's type utilities. A subclass such
 * as new TypeToken<List<String>>(){} records its type argument through the protected constructor,
 * while the factories wrap a given Class, a Type, or a parameterized type built from a raw type
 * and its arguments. Every type is canonicalized first, equality uses Gson's type comparison, and
 * the hash is computed once.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    final Class<? super T> rawType;
    final Type type;
    final int hash;


    /**
     * Must be reached through a subclass that supplies a concrete type argument, or
     * captureSuperType throws.
     */
    protected TypeToken() {
        this.type = captureSuperType(this.getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    TypeToken(Type type) {
        // A null type fails here before anything else runs.
        this.type = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeToken<T> ofClass(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> ofType(Type type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> ofParameterized(Type rawType, Type ... typeArguments) {
        // No owner type is given, so the built type has no enclosing type.
        return new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments));
    }

    // Reads the type argument given to the anonymous subclass.
    static Type captureSuperType(Class<?> cls) {
        Type superclass = cls.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass that extends the raw TypeToken has a plain Class as its superclass, so
            // there is no argument to read.
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken<?>) other).type);
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
