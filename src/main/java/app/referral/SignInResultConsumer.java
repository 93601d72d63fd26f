/*
 * Subscriber for sign-in events from the bus; it casts each event to SignInResult and passes it to
 * UserDataSync.handleSignIn.
 */
package app.referral;

/**
 * NB this is a Lambda!
 */
public final class SignInResultConsumer implements io.reactivex.functions.Consumer<Object> {
    public final UserDataSync owner;

    public SignInResultConsumer(UserDataSync owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        SignInResult result = (SignInResult) obj;
        UserDataSync.handleSignIn(owner, result);
    }
}
