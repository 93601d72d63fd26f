/*
 * Pairs a loading status with optional data and error, and the factory in Companion creates each
 * kind. success stores the value with no error, error stores the throwable with null data, and
 * loading leaves both null. The constructor rejects only a null status, so data and error may be
 * null for any status.
 */
package app.quotes2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    public static final ResourceFactory Companion = new ResourceFactory(null);
    private T data;
    private final Throwable error;
    private final Status status;

    public enum Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    public Resource(Status status, T data, Throwable error) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public final T getData() {
        return this.data;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class ResourceFactory {
        private ResourceFactory() {
        }

        /**
         * The marker is ignored; this constructor only delegates to the private one, and Companion
         * is created through it with null.
         */
        public ResourceFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Applies the default argument selected by bit 1 of defaultsMask.
        public static Resource error$default(ResourceFactory resourceFactory, Throwable error, int defaultsMask, Object marker) {
            // Example: a mask of 1 replaces the passed error with null, giving an ERROR resource
            // with neither data nor error; a mask of 0 keeps the caller's error. The marker
            // argument is never read.
            if ((defaultsMask & 1) != 0) {
                error = null;
            }
            return resourceFactory.error(error);
        }

        public final <T> Resource<T> error(Throwable error) {
            return new Resource<>(Status.ERROR, null, error);
        }

        public final <T> Resource<T> loading() {
            return new Resource<>(Status.LOADING, null, null);
        }

        public final <T> Resource<T> success(T t) {
            return new Resource<>(Status.SUCCESS, t, null);
        }
    }
}
