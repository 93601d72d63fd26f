package app.referral;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Provides ReferralManager. Each get() builds a new one with fresh values from both providers, so
 * nothing is cached here.
 */
public final class UserSessionFactory implements bb.a_2<ReferralManager> {
    private final bb.a_2<g1.w_2> userRepoProvider;
    private final bb.a_2<FirebaseAuth> authProvider;

    public UserSessionFactory(bb.a_2<g1.w_2> userRepoProvider, bb.a_2<FirebaseAuth> authProvider) {
        this.userRepoProvider = userRepoProvider;
        this.authProvider = authProvider;
    }

    public static UserSessionFactory create(bb.a_2<g1.w_2> userRepoProvider, bb.a_2<FirebaseAuth> authProvider) {
        return new UserSessionFactory(userRepoProvider, authProvider);
    }

    public static ReferralManager provideInstance(bb.a_2<g1.w_2> userRepoProvider, bb.a_2<FirebaseAuth> authProvider) {
        return new ReferralManager(userRepoProvider.get(), authProvider.get());
    }

    @Override
    public ReferralManager get() {
        return provideInstance(this.userRepoProvider, this.authProvider);
    }
}
