package app.cyrifen;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

/**
 * Factory responsible for the provisioning of the quotes view model.
 */
public final class QuotesViewModelFactory implements bb.a_2 {

  private final bb.a_2<AppDataRepository> appDataRepositoryProvider;

  private final bb.a_2<UserQuoteRepository> userDataRepositoryProvider;

  public QuotesViewModelFactory(
      bb.a_2<AppDataRepository> appDataRepositoryProvider,
      bb.a_2<UserQuoteRepository> userDataRepositoryProvider
  ) {
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  public static QuotesViewModelFactory create(
      bb.a_2<AppDataRepository> appDataRepositoryProvider,
      bb.a_2<UserQuoteRepository> userDataRepositoryProvider
  ) {
    return new QuotesViewModelFactory(appDataRepositoryProvider, userDataRepositoryProvider);
  }

  /**
   * Takes the providers rather than the repositories and calls get on both here.
   */
  public static QuotesViewModel newInstance(
      bb.a_2<AppDataRepository> appDataRepositoryProvider,
      bb.a_2<UserQuoteRepository> userDataRepositoryProvider
  ) {
    return new QuotesViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get());
  }

  @Override
  public QuotesViewModel get() {
    // Each get builds a new QuotesViewModel, resolving both repositories at that moment.
    return newInstance(appDataRepositoryProvider, userDataRepositoryProvider);
  }
}
