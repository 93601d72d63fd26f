package app.auth;

/**
 * Auth error shown by the sign-in, sign-up and reset screens: The name is empty.
 */
public final class NameNotValidException extends Exception {
    public NameNotValidException() {
        super();
    }

    public NameNotValidException(Throwable cause) {
        super(cause);
    }
}
