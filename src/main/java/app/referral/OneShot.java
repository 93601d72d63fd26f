package app.referral;

/**
 * Value object which can be consumed only once.
 *
 * @param <T> The underlying data type.
 */
public final class OneShot<T> {
    private final T value; // The value.
    private boolean consumed; // True if consumed.

    public OneShot(T value) {
        this.value = value;
    }

    /**
     * The first call returns the value and every later call returns null. A null value therefore
     * looks the same as an already consumed one.
     */
    public final T take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
