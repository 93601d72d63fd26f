/*
 * javax.inject Provider that builds a new QuotesViewModel on every get, resolving both
 * repositories from their providers at that moment. create wraps the two providers once, and
 * newInstance does the construction; newInstance can also be called without a factory instance.
 */
package app.cyrifen;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

/**
 * Factory responsible for the provisioning of the quotes view model.
 */
public final class QuotesViewModelFactory implements javax.inject.Provider<QuotesViewModel> {

  /**
   * Kept as providers, not resolved values, so resolution waits until get is called.
   */
  private final javax.inject.Provider<AppDataRepository> appDataRepositoryProvider;

  private final javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider;

  public QuotesViewModelFactory(
      javax.inject.Provider<AppDataRepository> appDataRepositoryProvider,
      javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider
  ) {
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  public static QuotesViewModelFactory create(
      javax.inject.Provider<AppDataRepository> appDataRepositoryProvider,
      javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider
  ) {
    return new QuotesViewModelFactory(appDataRepositoryProvider, userDataRepositoryProvider);
  }

  public static QuotesViewModel newInstance(
      javax.inject.Provider<AppDataRepository> appDataRepositoryProvider,
      javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider
  ) {
    // The view model's constructor throws a NullPointerException if either provider yields null.
    return new QuotesViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get());
  }

  @Override
  public QuotesViewModel get() {
    return newInstance(appDataRepositoryProvider, userDataRepositoryProvider);
  }
}
