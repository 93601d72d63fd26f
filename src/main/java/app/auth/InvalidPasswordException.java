package app.auth;

/**
 * Auth error shown by the sign-in, sign-up and reset screens: The password is empty or too weak (under 6 characters).
 */
public final class InvalidPasswordException extends Exception {
    public InvalidPasswordException() {
        super();
    }

    public InvalidPasswordException(Throwable cause) {
        super(cause);
    }
}
