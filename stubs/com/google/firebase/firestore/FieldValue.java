/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): server-side value transforms; only increment is used. */
package com.google.firebase.firestore;

public abstract class FieldValue {
    FieldValue() {
    }

    abstract Object apply(Object old);

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    public static FieldValue increment(double l) {
        return new Increment(l);
    }

    private static final class Increment extends FieldValue {
        private final Number operand;

        Increment(Number operand) {
            this.operand = operand;
        }

        /** A missing or non-numeric field is set to the operand, as the real server does. */
        @Override
        Object apply(Object old) {
            if (old instanceof Long && operand instanceof Long) {
                return (Long) old + (Long) operand;
            }
            if (old instanceof Number) {
                return ((Number) old).doubleValue() + operand.doubleValue();
            }
            return operand;
        }
    }
}
