/*
 * javax.inject Provider that builds a QuotesViewModel from five providers of its dependencies. The
 * constructor only stores the providers. Each get() calls provideInstance, which asks every
 * provider for a value again and constructs a new view model, so no instance is cached here.
 * newInstance builds the factory itself, not a view model.
 */
package app.quotes3;

import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.referral.CategoryFilter;

import javax.inject.Provider;

public final class QuotesViewModel_Factory
    implements Provider<QuotesViewModel> {
  private final Provider<AppDataRepository> appDataRepository;
  private final Provider<UserQuoteRepository> userDataRepository;
  private final Provider<PrefsStore> localPreference;
  private final Provider<PremiumAccessManager> premiumAccessManager;
  private final Provider<CategoryFilter> contentsUtil;

  public QuotesViewModel_Factory(
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<UserQuoteRepository> userDataRepositoryProvider,
      Provider<PrefsStore> localPreferenceProvider,
      Provider<PremiumAccessManager> premiumAccessManagerProvider,
      Provider<CategoryFilter> contentsUtilProvider) {
    appDataRepository=appDataRepositoryProvider;
    userDataRepository=userDataRepositoryProvider;
    localPreference=localPreferenceProvider;
    premiumAccessManager=premiumAccessManagerProvider;
    contentsUtil=contentsUtilProvider;
  }

  public static QuotesViewModel_Factory newInstance(
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<UserQuoteRepository> userDataRepositoryProvider,
      Provider<PrefsStore> localPreferenceProvider,
      Provider<PremiumAccessManager> premiumAccessManagerProvider,
      Provider<CategoryFilter> contentsUtilProvider) {
    return new QuotesViewModel_Factory(appDataRepositoryProvider, userDataRepositoryProvider, localPreferenceProvider, premiumAccessManagerProvider, contentsUtilProvider);
  }

  /**
   * Calls get() on the providers in constructor-parameter order: app data, user quotes, prefs,
   * premium access, category filter. A provider that throws stops construction.
   */
  public static QuotesViewModel provideInstance(
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<UserQuoteRepository> userDataRepositoryProvider,
      Provider<PrefsStore> localPreferenceProvider,
      Provider<PremiumAccessManager> premiumAccessManagerProvider,
      Provider<CategoryFilter> contentsUtilProvider) {
    return new QuotesViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get(), localPreferenceProvider.get(), premiumAccessManagerProvider.get(), contentsUtilProvider.get());
  }

  /**
   * Each call yields a distinct QuotesViewModel; callers that need one shared instance must keep
   * it themselves.
   */
  @Override
  public QuotesViewModel get() {
    return provideInstance(appDataRepository, userDataRepository, localPreference, premiumAccessManager, contentsUtil);
  }
}
