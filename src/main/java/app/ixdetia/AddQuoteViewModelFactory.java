package app.ixdetia;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

/**
 * Builds a new AddQuoteViewModel on every get(), reading both providers at that moment rather than
 * at construction.
 */
public final class AddQuoteViewModelFactory implements bb.a_2
{
  private final bb.a_2<AppDataRepository> appDataProvider;
  private final bb.a_2<UserQuoteRepository> userDataProvider;
  
  public AddQuoteViewModelFactory(bb.a_2<AppDataRepository> appDataProvider, bb.a_2<UserQuoteRepository> userDataProvider)
  {
    this.appDataProvider = appDataProvider;
    this.userDataProvider = userDataProvider;
  }
  
  /**
   * Static equivalent of the constructor.
   */
  public static AddQuoteViewModelFactory create(bb.a_2<AppDataRepository> appDataProvider, bb.a_2<UserQuoteRepository> userDataProvider)
  {
    return new AddQuoteViewModelFactory(appDataProvider, userDataProvider);
  }
  
  /**
   * Calls get() on each provider once, app data first, then user quotes.
   */
  public static AddQuoteViewModel createViewModel(bb.a_2<AppDataRepository> appDataProvider, bb.a_2<UserQuoteRepository> userDataProvider)
  {
    return new AddQuoteViewModel(appDataProvider.get(), userDataProvider.get());
  }
  
  @Override
  public AddQuoteViewModel get()
  {
    return createViewModel(this.appDataProvider, this.userDataProvider);
  }
}
