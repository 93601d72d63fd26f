/*
 * Static helper that gets a UserDataSync from AppComponentImpl.provideUserDataRepository, given a
 * UserQuoteRepository. It throws NullPointerException if that call returns null. Unlike the other
 * factories, it holds no providers and has no get().
 */
package app.di;

import app.quotes.UserQuoteRepository;
import app.referral.UserDataSync;
import dagger.internal.Preconditions;

public final class ProvideSessionFactory {
    public static UserDataSync proxyProvideSession(
            AppComponentImpl instance, UserQuoteRepository userDataRepository) {
        return Preconditions.checkNotNull(instance.provideUserDataRepository(userDataRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
