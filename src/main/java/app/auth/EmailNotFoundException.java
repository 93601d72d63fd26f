package app.auth;

/**
 * Auth error shown by the sign-in, sign-up and reset screens: No account has this email.
 */
public final class EmailNotFoundException extends Exception {
    public EmailNotFoundException() {
        super();
    }

    public EmailNotFoundException(Throwable cause) {
        super(cause);
    }
}
