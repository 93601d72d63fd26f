package quotes.legacy;

import app.prefs.PrefsStore;
import app.quotes.UserQuoteRepository;

import bb.a_2;

/**
 * Holds providers rather than instances, so dependencies are fetched only when get() runs.
 */
public final class LegacyQuoteMigrator_Factory implements a_2 {
  private final a_2<UserQuoteRepository> userDataRepositoryProvider;

  private final a_2<PrefsStore> localPreferenceProvider;

  public LegacyQuoteMigrator_Factory(
      a_2<UserQuoteRepository> userDataRepositoryProvider,
      a_2<PrefsStore> localPreferenceProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.localPreferenceProvider = localPreferenceProvider;
  }

  /**
   * Every call builds a new migrator and calls get() on both providers again.
   */
  @Override
  public LegacyQuoteMigrator get() {
    return newInstance(userDataRepositoryProvider, localPreferenceProvider);
  }

  public static LegacyQuoteMigrator_Factory create(
      a_2<UserQuoteRepository> userDataRepositoryProvider,
      a_2<PrefsStore> localPreferenceProvider) {
    return new LegacyQuoteMigrator_Factory(userDataRepositoryProvider, localPreferenceProvider);
  }

  /**
   * Both providers are resolved here at once; the migrator keeps the resulting instances.
   */
  public static LegacyQuoteMigrator newInstance(a_2<UserQuoteRepository> userDataRepositoryProvider,
      a_2<PrefsStore> localPreferenceProvider) {
    return new LegacyQuoteMigrator(userDataRepositoryProvider.get(), localPreferenceProvider.get());
  }
}
