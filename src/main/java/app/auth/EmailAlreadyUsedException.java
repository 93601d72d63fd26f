package app.auth;

/**
 * Auth error shown by the sign-in, sign-up and reset screens: Another account already uses this email.
 */
public final class EmailAlreadyUsedException extends Exception {
    public EmailAlreadyUsedException() {
        super();
    }

    public EmailAlreadyUsedException(Throwable cause) {
        super(cause);
    }
}
