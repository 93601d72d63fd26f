/*
 * Wraps one JSON scalar (a Boolean, Number or String) and converts it on demand to other Java
 * types. Each constructor passes its argument through $Gson$Preconditions.checkNotNull before
 * storing it. Equality compares numbers by value rather than by class: integral types compare as
 * longs and other numbers as doubles. hashCode uses the same integral versus non-integral split.
 * String values can be read as numbers through LazilyParsedNumber, and numbers and booleans can be
 * read as text through getAsString.
 */
package json;

import java.math.BigInteger;

import json.internal.$Gson$Preconditions;
import json.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
    private final Object value;

    public JsonPrimitive(Boolean value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    public JsonPrimitive(Number value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }
    public JsonPrimitive(String value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    /**
     * True only for Number values of BigInteger, Long, Integer, Short or Byte; Float, Double,
     * BigDecimal and string-held numbers all count as non-integral.
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive other = (JsonPrimitive) obj;
            if (this.value == null) {
                return other.value == null;
            } else if (isIntegral(this) && isIntegral(other)) {
                // Both sides are integral, so they compare as longs and Integer 5 equals Long 5; a
                // BigInteger outside the long range is cut down by longValue before the
                // comparison.
                return this.getAsNumber().longValue() == other.getAsNumber().longValue();
            } else if (this.value instanceof Number && other.value instanceof Number) {
                // Mixed or floating numbers compare as doubles, so Integer 1 equals Double 1.0;
                // the NaN check makes NaN equal NaN, which == alone rejects.
                double a = this.getAsNumber().doubleValue();
                double b = other.getAsNumber().doubleValue();
                return a == b || Double.isNaN(a) && Double.isNaN(b);
            } else {
                // Strings and booleans use their own equals, so the string "1" never equals the
                // number 1.
                return this.value.equals(other.value);
            }
        } else {
            return false;
        }
    }

    @Override
    public String getAsString() {
        if (this.isNumber()) {
            // Numbers print through their own toString, so Integer 5 gives "5" but Double 5.0
            // gives "5.0".
            return this.getAsNumber().toString();
        } else {
            return this.isBoolean() ? ((Boolean) this.value).toString() : (String) this.value;
        }
    }

    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        } else {
            long value;
            // Integral values hash their long value; other numbers hash the bits of their double.
            if (isIntegral(this)) {
                value = this.getAsNumber().longValue();
            } else {
                if (!(this.value instanceof Number)) {
                    return this.value.hashCode();
                }

                value = Double.doubleToLongBits(this.getAsNumber().doubleValue());
            }

            // Folds 64 bits into 32 by XOR of the high and low halves; for the long 5 the high
            // half is 0, so the hash is 5.
            return (int) (value ^ value >>> 32);
        }
    }

    public boolean getAsBoolean() {
        // A non-Boolean is parsed from its string form, and Boolean.parseBoolean is true only for
        // "true" in any case, so the number 1 reads as false.
        return this.isBoolean() ? (Boolean)this.value : Boolean.parseBoolean(this.getAsString());
    }

    public double getAsDouble() {
        return this.isNumber() ? this.getAsNumber().doubleValue() : Double.parseDouble(this.getAsString());
    }

    public int getAsInt() {
        // Numbers narrow with intValue (Double 2.7 gives 2); strings must parse as a plain int, or
        // Integer.parseInt throws NumberFormatException.
        return this.isNumber() ? this.getAsNumber().intValue() : Integer.parseInt(this.getAsString());
    }

    public long getAsLong() {
        return this.isNumber() ? this.getAsNumber().longValue() : Long.parseLong(this.getAsString());
    }

    public Number getAsNumber() {
        // A new LazilyParsedNumber wraps the string on every call; a Boolean value fails the cast
        // with ClassCastException.
        return this.value instanceof String ? new LazilyParsedNumber((String)this.value) : (Number)this.value;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }
}
