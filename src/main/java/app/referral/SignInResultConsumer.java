package app.referral;

/**
 * NB this is a Lambda!
 */
public final class SignInResultConsumer implements vc.b_2 {
    public final UserDataSync owner;

    public SignInResultConsumer(UserDataSync owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void b(Object obj) {
        // The cast assumes every event delivered here is a SignInResult.
        SignInResult result = (SignInResult) obj;
        UserDataSync.handleSignIn(owner, result);
    }
}
