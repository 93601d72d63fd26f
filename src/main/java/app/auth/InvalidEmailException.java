package app.auth;

/**
 * Auth error shown by the sign-in, sign-up and reset screens: The email is empty or not a valid address.
 */
public final class InvalidEmailException extends Exception {
    public InvalidEmailException() {
        super();
    }

    public InvalidEmailException(Throwable cause) {
        super(cause);
    }
}
