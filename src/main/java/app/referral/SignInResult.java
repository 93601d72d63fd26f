package app.referral;

/**
 * The result of the sign in task.
 */
public enum SignInResult {
    /**
     * UserDataSync starts the migration only for this value.
     */
    SIGNED_IN,
    SIGNED_NETWORK_ERROR,
    SIGNED_CANCELLED,
    SIGNED_UNKNOWN_ERROR
}
