/*
 * Provider that builds a new ProfileViewModel on every get call from four injected providers. The
 * providers are only stored at construction and are resolved in newProfileViewModel, so each new
 * view model asks every provider again, and each provider's own scope decides whether it returns a
 * shared or a fresh object. The constructor, create and newProfileViewModel all take the providers
 * in one order, which is the order the ProfileViewModel constructor expects.
 */
package app.settings;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Provider {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<DailyNotificationManager> authRepositoryProvider;

  private final Provider<DailyQuoteAlarmScheduler> preferencesProvider;

  public ProfileViewModelFactory(Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<DailyNotificationManager> authRepositoryProvider,
      Provider<DailyQuoteAlarmScheduler> preferencesProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * No caching happens here; each call returns a distinct view model.
   */
  @Override
  public ProfileViewModel get() {
    return newProfileViewModel(googleSignInClientProvider, firebaseAuthProvider, authRepositoryProvider, preferencesProvider);
  }

  public static ProfileViewModelFactory create(
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<DailyNotificationManager> authRepositoryProvider,
      Provider<DailyQuoteAlarmScheduler> preferencesProvider) {
    return new ProfileViewModelFactory(googleSignInClientProvider, firebaseAuthProvider, authRepositoryProvider, preferencesProvider);
  }

  public static ProfileViewModel newProfileViewModel(Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<DailyNotificationManager> authRepositoryProvider,
      Provider<DailyQuoteAlarmScheduler> preferencesProvider) {
    // Each provider's get is called once per view model, in argument order.
    return new ProfileViewModel(googleSignInClientProvider.get(), firebaseAuthProvider.get(), authRepositoryProvider.get(), preferencesProvider.get());
  }
}
