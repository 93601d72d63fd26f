/*
 * Holds one ProtoData value and builds it through a nested Builder. The builder's data starts as
 * null until setData is called, and build passes whatever is held to the package-private
 * constructor. Because the field is final, a message's data cannot be reassigned once built.
 * toByteArray hands the whole message to an external serializer.
 */
package app.proto;

import com.google.firebase.messaging.g0_2;

import z5.d_2;

public final class ProtoMessage {

    /** Builder for {@link ProtoMessage}. */
    public static final class Builder {
        private ProtoData data;

        Builder() {
            this.data = null;
        }

        public ProtoMessage build() {
            return new ProtoMessage(data);
        }

        /**
         * Returns this builder so calls can be chained before build.
         */
        public Builder setData(ProtoData data) {
            this.data = data;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @d_2(tag = 1)
    public ProtoData getData() {
        return data;
    }

    /**
     * Returns a byte array containing this message's serialized representation.
     *
     * @return The serialized message.
     */
    public byte[] toByteArray() {
        return g0_2.a(this);
    }

    private final ProtoData data;

    /**
     * Built from an empty builder, so its data is null.
     */
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage.Builder().build();

    ProtoMessage(ProtoData data) {
        this.data = data;
    }
}
