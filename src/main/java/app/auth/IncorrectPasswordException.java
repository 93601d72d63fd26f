package app.auth;

/**
 * Auth error shown by the sign-in, sign-up and reset screens: The password does not match the account's.
 */
public final class IncorrectPasswordException extends Exception {
    public IncorrectPasswordException() {
        super();
    }

    public IncorrectPasswordException(Throwable cause) {
        super(cause);
    }
}
