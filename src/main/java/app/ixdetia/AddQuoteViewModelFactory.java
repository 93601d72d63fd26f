/*
 * Builds AddQuoteViewModel instances as a javax.inject.Provider: each get() resolves both
 * repository providers at that moment and constructs a new view model from them, so nothing is
 * cached here.
 */
package app.ixdetia;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

public final class AddQuoteViewModelFactory implements javax.inject.Provider<AddQuoteViewModel>
{
  /**
   * Both providers are queried on every get(), never at construction, so the repositories are only
   * obtained when a view model is requested.
   */
  private final javax.inject.Provider<AppDataRepository> appDataProvider;
  private final javax.inject.Provider<UserQuoteRepository> userDataProvider;
  
  public AddQuoteViewModelFactory(javax.inject.Provider<AppDataRepository> appDataProvider, javax.inject.Provider<UserQuoteRepository> userDataProvider)
  {
    this.appDataProvider = appDataProvider;
    this.userDataProvider = userDataProvider;
  }
  
  public static AddQuoteViewModelFactory create(javax.inject.Provider<AppDataRepository> appDataProvider, javax.inject.Provider<UserQuoteRepository> userDataProvider)
  {
    return new AddQuoteViewModelFactory(appDataProvider, userDataProvider);
  }
  
  public static AddQuoteViewModel createViewModel(javax.inject.Provider<AppDataRepository> appDataProvider, javax.inject.Provider<UserQuoteRepository> userDataProvider)
  {
    return new AddQuoteViewModel(appDataProvider.get(), userDataProvider.get());
  }
  
  @Override
  public AddQuoteViewModel get()
  {
    return createViewModel(this.appDataProvider, this.userDataProvider);
  }
}
