/*
 * Injection provider that builds a ReferralManager from a WorkManager provider and a FirebaseAuth
 * provider. Each get call goes through provideInstance, which asks both providers for a value and
 * creates a new ReferralManager, so no instance is cached here. create only wraps the two
 * providers in a new factory.
 */
package app.referral;

import androidx.work.WorkManager;
import com.google.firebase.auth.FirebaseAuth;
import javax.inject.Provider;

public final class UserSessionFactory implements Provider<ReferralManager> {
    private final Provider<WorkManager> userRepoProvider;
    private final Provider<FirebaseAuth> authProvider;

    public UserSessionFactory(Provider<WorkManager> userRepoProvider, Provider<FirebaseAuth> authProvider) {
        this.userRepoProvider = userRepoProvider;
        this.authProvider = authProvider;
    }

    public static UserSessionFactory create(Provider<WorkManager> userRepoProvider, Provider<FirebaseAuth> authProvider) {
        return new UserSessionFactory(userRepoProvider, authProvider);
    }

    public static ReferralManager provideInstance(Provider<WorkManager> userRepoProvider, Provider<FirebaseAuth> authProvider) {
        return new ReferralManager(userRepoProvider.get(), authProvider.get());
    }

    @Override
    public ReferralManager get() {
        return provideInstance(this.userRepoProvider, this.authProvider);
    }
}
