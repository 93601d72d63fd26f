/*
 * Dependency-injection provider for LegacyQuoteMigrator. It holds providers for the repository and
 * the preference store. Each get() resolves both providers and builds a new migrator, so instances
 * are not shared by this factory.
 */
package quotes.legacy;

import app.prefs.PrefsStore;
import app.quotes.UserQuoteRepository;

import javax.inject.Provider;

public final class LegacyQuoteMigrator_Factory implements Provider {
  private final Provider<UserQuoteRepository> userDataRepositoryProvider;

  private final Provider<PrefsStore> localPreferenceProvider;

  public LegacyQuoteMigrator_Factory(
      Provider<UserQuoteRepository> userDataRepositoryProvider,
      Provider<PrefsStore> localPreferenceProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.localPreferenceProvider = localPreferenceProvider;
  }

  @Override
  public LegacyQuoteMigrator get() {
    return newInstance(userDataRepositoryProvider, localPreferenceProvider);
  }

  public static LegacyQuoteMigrator_Factory create(
      Provider<UserQuoteRepository> userDataRepositoryProvider,
      Provider<PrefsStore> localPreferenceProvider) {
    return new LegacyQuoteMigrator_Factory(userDataRepositoryProvider, localPreferenceProvider);
  }

  /**
   * Both dependencies are resolved here, at construction time: the repository provider is called
   * first, then the preference store provider.
   */
  public static LegacyQuoteMigrator newInstance(Provider<UserQuoteRepository> userDataRepositoryProvider,
      Provider<PrefsStore> localPreferenceProvider) {
    return new LegacyQuoteMigrator(userDataRepositoryProvider.get(), localPreferenceProvider.get());
  }
}
