/*
 * Builds the app's dependency graph and injects the app, its activities, services, receivers and
 * fragments from it. The constructor runs initialize, which assigns one provider per dependency in
 * dependency order and wraps shared ones in DoubleCheck so each is built at most once, then
 * initializeFragmentInjectors, which adds one builder provider per fragment type.
 * injectApplication gives BQApp dispatching injectors built from class-keyed maps of builder
 * providers. Each injection seeds a new builder with the instance and builds a subcomponent that
 * copies values from the outer providers into it. Hosting activities also get a dispatcher over 23
 * fragment types.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.appwidget.AppWidgetJobService;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.appwidget.WidgetListActivitySmall;
import com.beltenex.quotes.appwidget.WidgetSettingsActivity;
import com.beltenex.quotes.appwidget.WidgetSettingsInjector;
import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;
import com.beltenex.quotes.notification.DailyQuoteDownloadService;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import com.beltenex.quotes.receiver.DeviceBootReceiver;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;
import com.beltenex.quotes.ui.splash.SplashActivity;

import app.ixdetia.AddQuoteViewModel;
import app.ixdetia.AddQuoteViewModelFactory;
import app.ixdetia.ActivityBinder;
import app.widget2.AppWidgetJobServiceInjector;
import app.widget2.AppWidgetUpdateManager;
import app.widget2.WidgetManagerBinder;
import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.author.AuthorListFragmentInjector;
import app.author.AuthorsViewModel;
import app.author.AuthorsViewModelProvider;
import app.author.FragmentMembersInjector;
import app.author.SearchFragment;
import app.author.SearchFragmentInjector;
import app.author.SearchViewModel2;
import app.author.SearchViewModelFactory;
import app.author.SearchViewModelProvider;
import app.browse.CategoriesFragment;
import app.browse.CategoriesFragmentInjector;
import app.browse.CategoriesViewModel;
import app.browse.CategoriesViewModelFactory;
import app.browse.CategoryQuotesFragment;
import app.cyrifen.CyriFenFragment;
import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.decoration.TodayFieldSetters;
import app.decoration.TodayFragment;
import app.decoration.TodayQuotesViewModel;
import app.decoration.TodayQuotesViewModelFactory;
import app.forgetpassword.ForgetPasswordViewModel;
import app.forgetpassword.ForgetPasswordViewModelFactory;
import app.inject.ReceiverInjector;
import app.license.BillingManager;
import app.license.LicenseConstants;
import app.license.PremiumAccessManager;
import app.nortevan.FieldInjector;
import app.nortevan.PhotosViewModelFactory;
import app.photodetail.PhotoDetailInjector;
import app.photodetail.ZalveFenDetailViewModel;
import app.photodetail.ZalveFenDetailViewModelFactory;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.FirestoreQuoteRepository;
import app.quotes.LocalCache;
import app.quotes.LocalCacheFactory;
import app.quotes.LocalQuoteRepository;
import app.quotes.ReferralService;
import app.quotes.TodayQuotesService;
import app.quotes.UserQuoteRepository;
import app.quotes.UserQuoteRepositoryFactory;
import app.quotes.details.DetailsFragmentInjector;
import app.quotes.details.ListFragmentInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.QuoteDetailsActivityInjector;
import app.quotes.details.QuoteDetailsFragment;
import app.quotes.details.QuoteDetailsViewModel;
import app.quotes.details.QuoteDetailsViewModelFactory;
import app.quotes.home.BaseActivityInjector;
import app.quotes.home.MainActivityFieldSetter;
import app.quotes.home.QuotesActivityFieldSetter;
import app.quotes2.AnalyticsLogger;
import app.quotes2.AppInjectors;
import app.quotes2.ResourceProviderFactory;
import app.quotes3.PopularQuotesFragment;
import app.quotes3.ViewModelSetter;
import app.recent.RecentQuotesFragment;
import app.recent.RecentQuotesViewModel;
import app.recent.RecentQuotesViewModelFactory;
import app.referral.AdManager;
import app.referral.CategoryFilter;
import app.referral.CountryLocator;
import app.referral.EnglishLocale;
import app.referral.EnglishLocaleProvider;
import app.referral.NotificationSubscriptions;
import app.referral.ReferralManager;
import app.referral.RemoteConfigFlags;
import app.referral.ThemeManager;
import app.referral.UserDataSync;
import app.referral.UserSessionFactory;
import app.settings.ProfileActivityInjector;
import app.settings.ProfileSettingsFragment;
import app.settings.ProfileSettingsInjector;
import app.settings.ProfileViewModel;
import app.settings.ProfileViewModelFactory;
import app.settings.ThemeManagerInjector;
import app.settings.ThemeSheetFragment;
import app.signin.SignInViewModel;
import app.signin.SignInViewModelFactory;
import app.splash.SplashActivityInjector;
import app.splash.SplashViewModel;
import app.splash.SplashViewModelFactory;
import app.notification.DailyQuoteAlarmReceiver_MembersInjector;
import app.notification.NotificationBroadcastReceiver_MembersInjector;
import app.worker.BqWorkerFactory;
import collection.CollectionFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import explore.ExploreFragment;
import forgetpassword.ForgetPasswordFragmentInjector;
import favourite.FavouriteQuotesFragment;
import favourite.FavouritesFieldSetters;
import favourite.FavouritesViewModel;
import favourite.FavouritesViewModelFactory;
import history.HistoryFragment;
import history.ViewModelFieldInjector;
import melrilio.FieldSetters;
import melrilio.ZalveFenViewModel;
import melrilio.ZalveFenViewModelFactory;
import premium.ui.PromoDialogFragment;
import premium.ui.PromoDialogInjector;
import quotes.legacy.LegacyQuoteMigrator;
import quotes.legacy.LegacyQuoteMigrator_Factory;
import signin.SignInFragmentInjector;
import signup.SignUpFragmentInjector;
import signup.SignUpViewModel;
import signup.SignUpViewModelFactory;
import zalvefen.NorteVanLocalStorage_Factory;
import zalvefen.NorteVanRepository;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Every provider field is assigned once, during construction, and read later by the inject methods
 * of the nested classes. Those classes are inner, not static, so they read this component's fields
 * directly and share its memoized objects.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Memoized by DoubleCheck: provideAppContext runs on the first get(), and every later reader,
   * such as the WorkManager, billing, analytics, sign-in client and widget managers, receives that
   * same Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Not memoized: each get() calls provideImageLoader again with the shared Context.
   * BqWorkerFactory receives the provider itself, so it decides when and how often that call
   * happens.
   */
  private Provider<InstallReferrerClient> provideConnectivityCheckerProvider;

  /**
   * Memoized ReferralService from RemoteSourceFactory over the data module and the shared
   * Firestore; BqWorkerFactory receives its provider.
   */
  private Provider<ReferralService> provideRemoteDataSourceProvider;

  /**
   * Not memoized: each get() constructs a new BqWorkerFactory around the InstallReferrerClient and
   * ReferralService providers. SchedulerFactory receives this provider when the WorkManager is set
   * up.
   */
  private Provider<BqWorkerFactory> appWorkerFactoryProvider;

  /**
   * Memoized WorkManager from SchedulerFactory; shared by the UserSessionFactory and by each
   * ReferralManager that createUserSyncScheduler builds.
   */
  private Provider<WorkManager> provideWorkManagerProvider;

  /**
   * Memoized FirebaseAuth; read by the session factory, createUserSyncScheduler and the profile,
   * splash, sign-in, sign-up and forget-password view-model factories.
   */
  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  /**
   * A UserSessionFactory over the WorkManager and FirebaseAuth providers, not wrapped in
   * DoubleCheck here. The billing manager's construction calls its get() once, and
   * SignUpViewModelFactory receives it as a provider.
   */
  private UserSessionFactory userSyncSchedulerProvider;

  /**
   * Memoized BillingManager. Its first get() also forces the Context, the LocalCache and one get()
   * of the session factory; PremiumAccessManager, PremiumActivity and BQApp all read this one
   * instance.
   */
  private Provider<BillingManager> provideBillingManagerProvider;

  /**
   * Memoized TodayQuotesService over the LocalCache; the quote repository and
   * DailyQuoteDownloadService share it.
   */
  private Provider<TodayQuotesService> provideFavoritesStoreProvider;

  /**
   * Factory over the LocalCache whose only reader is NorteVanRepositoryFactory.
   */
  private NorteVanLocalStorage_Factory defaultQuoteSyncerProvider;

  /**
   * Memoized NorteVanRepository combining the local storage factory with the Firestore repository;
   * an input of the central quote repository.
   */
  private Provider<NorteVanRepository> provideQuoteSyncerProvider;

  /**
   * Memoized AppDataRepository, the most widely shared dependency: most view-model factories, both
   * widget services and the alarm receiver read it. It is assigned inside an argument expression
   * in initialize, so every factory that receives it must be created after that expression.
   */
  private Provider<AppDataRepository> provideQuoteRepositoryProvider;

  /**
   * View-model provider registered under app.nortevan.QuotesViewModel; built from the quote
   * repository alone.
   */
  private PhotosViewModelFactory quotesViewModelProvider;

  /**
   * Memoized PremiumAccessManager wrapping the billing manager; read by four view-model factories,
   * the AdManager, the alarm receiver, WidgetSettingsActivity and two fragments.
   */
  private Provider<PremiumAccessManager> providePremiumStatusProvider;

  /**
   * Memoized CategoryFilter: at most one new CategoryFilter() per component, shared by the four
   * view-model factories that take it.
   */
  private Provider<CategoryFilter> shareHelperProvider;

  /**
   * Registered under app.quotes3.QuotesViewModel; made with newInstance where the others use
   * create, but it still receives providers.
   */
  private app.quotes3.QuotesViewModel_Factory quoteListViewModelProvider;

  /**
   * Registered under app.author.SearchViewModel, not SearchViewModel2; the map key, not this
   * field's name, ties it to a view-model class.
   */
  private SearchViewModelProvider authorsViewModelProvider;

  /**
   * Registered under app.browse.QuotesViewModel.
   */
  private app.browse.QuotesViewModelFactory authorQuotesViewModelProvider;

  /**
   * Registered under CategoriesViewModel; takes the CategoryFilter and premium status besides the
   * quote repository.
   */
  private CategoriesViewModelFactory quoteCategoryViewModelProvider;

  /**
   * Registered under SearchViewModel2, with the widest input set of the list view models: both
   * repositories, preferences, premium status and the CategoryFilter.
   */
  private SearchViewModelFactory searchViewModelProvider;

  /**
   * Registered under RecentQuotesViewModel.
   */
  private RecentQuotesViewModelFactory topicsViewModelProvider;

  /**
   * Registered under ZalveFenViewModel; quote repository only.
   */
  private ZalveFenViewModelFactory favoritesViewModelProvider;

  /**
   * Registered under AuthorsViewModel; receives the quote repository provider as a raw type.
   */
  private AuthorsViewModelProvider cyriFenViewModelProvider;

  /**
   * Memoized AnalyticsLogger from AnalyticsServiceProvider; shared by two view-model factories,
   * the daily notification manager, the AdManager, MainActivity, the notification receiver and the
   * promo dialog.
   */
  private Provider<AnalyticsLogger> provideAnalyticsLoggerProvider;

  /**
   * Registered under ZalveFenDetailViewModel; the only view-model factory here that receives the
   * Firestore repository directly.
   */
  private ZalveFenDetailViewModelFactory norteVanViewModelProvider;

  /**
   * Factory over the Context that two view-model factories receive, those of QuoteDetailsViewModel
   * and TodayQuotesViewModel.
   */
  private ResourceProviderFactory resourceProvider;

  /**
   * The same module object the builder holds, copied into a field for the create helpers. It is
   * assigned partway through initialize and is null before that point; the helpers are called only
   * after construction.
   */
  private AppComponentImpl appModule;

  /**
   * Registered under QuoteDetailsViewModel.
   */
  private QuoteDetailsViewModelFactory homeViewModelProvider;

  /**
   * Its get() returns a new SplashSubcomponentBuilder; activityInjectorMap files it under
   * SplashActivity.
   */
  private Provider<SplashActivitySubcomponent.Builder> splashActivityBuilderProvider;

  /**
   * Registered under TodayQuotesViewModel; it also takes the theme manager and the analytics
   * logger.
   */
  private TodayQuotesViewModelFactory quoteDetailsViewModelProvider;

  /**
   * Returns a new MainSubcomponentBuilder per get(); keyed by MainActivity.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  /**
   * Registered under history.QuotesViewModel.
   */
  private history.QuotesViewModel_Factory collectionViewModelProvider;

  private Provider<ProfileActivitySubcomponent.Builder> profileActivityBuilderProvider;

  /**
   * Registered under AddQuoteViewModel; reads only the two repositories.
   */
  private AddQuoteViewModelFactory addQuoteViewModelProvider;

  private Provider<QuotesActivitySubcomponent.Builder> quotesActivityBuilderProvider;

  /**
   * Registered under app.cyrifen.QuotesViewModel; reads only the two repositories.
   */
  private app.cyrifen.QuotesViewModelFactory widgetViewModelProvider;

  private Provider<ZalveFenDetailActivitySubcomponent.Builder> zalveFenDetailActivityBuilderProvider;

  /**
   * Memoized GoogleSignInClient built from the Context; shared by the profile factory and the
   * three auth view-model factories.
   */
  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  private Provider<QuoteDetailsActivitySubcomponent.Builder> quoteDetailsActivityBuilderProvider;

  /**
   * Holds the memoized DailyNotificationManager built by AnalyticsManagerFactory; read by both
   * daily-quote receivers and the profile and splash view-model factories.
   */
  private Provider<DailyNotificationManager> provideDailyQuoteSchedulerProvider;

  private Provider<MyIxdeTiaNewActivitySubcomponent.Builder> myIxdeTiaNewActivityBuilderProvider;

  /**
   * Holds the memoized DailyQuoteAlarmScheduler from DeviceHelperFactory; read by both daily-quote
   * receivers and the profile and splash view-model factories.
   */
  private Provider<DailyQuoteAlarmScheduler> provideNotificationHelperProvider;

  private Provider<WidgetSettingsActivitySubcomponent.Builder> widgetSettingsActivityBuilderProvider;

  /**
   * Registered under ProfileViewModel.
   */
  private ProfileViewModelFactory settingsViewModelProvider;

  private Provider<AuthActivitySubcomponent.Builder> authActivityBuilderProvider;

  /**
   * Registered under FavouritesViewModel.
   */
  private FavouritesViewModelFactory discoverViewModelProvider;

  /**
   * Serves two keys in activityInjectorMap, WidgetListActivity and WidgetListActivitySmall; the
   * builder it returns has a seedInstance typed for WidgetListActivity.
   */
  private Provider<WidgetListActivitySubcomponent.Builder> widgetListActivityBuilderProvider;

  /**
   * Memoized LegacyQuoteMigrator over the user quote repository and preferences;
   * SplashViewModelFactory is its only reader.
   */
  private Provider<LegacyQuoteMigrator> reminderRepositoryProvider;

  private Provider<WidgetListActivityLargeSubcomponent.Builder> widgetListActivityLargeBuilderProvider;

  /**
   * Not memoized: each get() calls provideSettingsManager with a new PrefsStore.
   */
  private Provider<NotificationSubscriptions> provideUserSettingsProvider;

  private Provider<PremiumActivitySubcomponent.Builder> premiumActivityBuilderProvider;

  /**
   * Not memoized: each get() calls provideBillingConnector again.
   */
  private Provider<LicenseConstants> provideAppVersionProvider;

  /**
   * The three service builder providers each return a new builder per get(); serviceInjectorMap
   * keys them by service class.
   */
  private Provider<BQWidgetUpdateServiceSubcomponent.Builder> widgetUpdateServiceBuilderProvider;

  private Provider<AppWidgetJobServiceSubcomponent.Builder> appWidgetJobServiceBuilderProvider;

  private Provider<DailyQuoteDownloadServiceSubcomponent.Builder> dailyQuoteDownloadServiceBuilderProvider;

  /**
   * Registered under SplashViewModel, the view model with the most inputs here, ten providers.
   */
  private SplashViewModelFactory profileViewModelProvider;

  /**
   * Receiver builder providers: each get() yields a new builder, keyed by receiver class in
   * receiverInjectorMap.
   */
  private Provider<DailyQuoteAlarmReceiverSubcomponent.Builder> dailyQuoteAlarmReceiverBuilderProvider;

  /**
   * Registered under SignInViewModel.
   */
  private SignInViewModelFactory signInViewModelProvider;

  private Provider<DeviceBootReceiverSubcomponent.Builder> deviceBootReceiverBuilderProvider;

  /**
   * Registered under SignUpViewModel; the only view-model factory that also receives the session
   * factory.
   */
  private SignUpViewModelFactory signUpViewModelProvider;

  private Provider<NotificationBroadcastReceiverSubcomponent.Builder> notificationReceiverBuilderProvider;

  /**
   * Registered under ForgetPasswordViewModel.
   */
  private ForgetPasswordViewModelFactory resetPasswordViewModelProvider;

  /**
   * Holds SharedPreferencesFactory.create over the app module; providePreferencesProvider calls
   * its get() each time a PrefsStore is made.
   */
  private SharedPreferencesFactory provideSharedPreferencesProvider;

  /**
   * Provider of the 21-entry map from view-model class to the view-model providers above, none of
   * which is wrapped in DoubleCheck. Five keys are distinct QuotesViewModel classes from different
   * packages, so a lookup must use the exact class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * Not memoized: each get() builds a new PrefsStore from a fresh get() of the SharedPreferences
   * factory, so each of its many readers can hold a separate PrefsStore.
   */
  private Provider<PrefsStore> providePreferencesProvider;

  /**
   * Memoized ViewModelFactory over the map provider; three activity injectors and nineteen
   * fragment injectors receive this one instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Memoized ThemeManager over the preferences provider. BQApp receives it, each of the twelve
   * activity injectors sets it first, and several fragments and the TodayQuotesViewModel factory
   * read it too.
   */
  private Provider<ThemeManager> provideThemeManagerProvider;

  /**
   * Not memoized: each get() builds a CountryLocator over a new PrefsStore; the AdManager provider
   * is its only reader.
   */
  private Provider<CountryLocator> provideUserRepositoryProvider;

  /**
   * Memoized FirebaseFirestore; both remote sources are built over it.
   */
  private Provider<FirebaseFirestore> provideFirestoreProvider;

  /**
   * Memoized RemoteConfigFlags; read only by the AdManager provider.
   */
  private Provider<RemoteConfigFlags> provideRemoteSettingsProvider;

  /**
   * Memoized FirestoreQuoteRepository; read by the user quote repository, the NorteVan repository
   * and the ZalveFenDetail view-model factory.
   */
  private Provider<FirestoreQuoteRepository> provideFirestoreDataSourceProvider;

  /**
   * Memoized AdManager combining premium status, the country locator, analytics and remote config;
   * two activities and nine fragments receive it.
   */
  private Provider<AdManager> provideAdManagerProvider;

  /**
   * Not memoized: each get() calls provideGson again; LocalCacheFactory receives it through a
   * local alias.
   */
  private Provider<Gson> provideDatabaseProvider;

  /**
   * Memoized EnglishLocale from EnglishLocaleProvider's shared instance; read by MainActivity and
   * CollectionFragment.
   */
  private Provider<EnglishLocale> appEventBusProvider;

  /**
   * Memoized LocalCache over preferences and Gson; read by billing, TodayQuotesService, the
   * NorteVan storage, the local store and the quote repository.
   */
  private Provider<LocalCache> localDataSourceProvider;

  /**
   * Memoized LocalQuoteRepository built by CacheReaderFactory over the LocalCache.
   */
  private Provider<LocalQuoteRepository> provideLocalStoreProvider;

  /**
   * Memoized UserQuoteRepository joining the Firestore and local stores; read by most view-model
   * factories, the migrator and createSyncManager.
   */
  private Provider<UserQuoteRepository> collectionRepositoryProvider;

  /**
   * Runs initialize before initializeFragmentInjectors. The fragment builder fields are read only
   * when dispatchingAndroidInjectorOfFragment builds its map during activity injection, which
   * comes after both steps are done.
   */
  private AppComponent2(AppComponentBuilder builder) {
    initialize(builder);
    initializeFragmentInjectors();
  }

  /**
   * Each call returns a new, empty builder; appComponent must be given a module before build()
   * succeeds.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new PrefsStore on every call from the static
   * SharedPreferencesFactory.provideSharedPreferences, bypassing providePreferencesProvider. It
   * reads the appModule field, so it works only after initialize has assigned that field.
   */
  private PrefsStore createPreferences() {
    AppComponentImpl module = appModule;
    return module.provideLocalPreference(SharedPreferencesFactory.provideSharedPreferences(module));
  }

  /**
   * Returns a new CountryLocator over its own new PrefsStore on each call, separate from any the
   * AdManager's provider creates.
   */
  private CountryLocator createUserRepository() {
    return appModule.provideLocationManager(createPreferences());
  }

  /**
   * Builds a new UserDataSync per call through ProvideSessionFactory, from the app module and the
   * shared UserQuoteRepository; if that repository was never read, this get() builds it.
   */
  private UserDataSync createSyncManager() {
    return ProvideSessionFactory.proxyProvideSession(appModule, collectionRepositoryProvider.get());
  }

  /**
   * Builds a new ReferralManager from the shared WorkManager and FirebaseAuth instances directly,
   * without the UserSessionFactory; injectApplication is its only caller.
   */
  private ReferralManager createUserSyncScheduler() {
    return new ReferralManager(provideWorkManagerProvider.get(), provideFirebaseAuthProvider.get());
  }

  /**
   * Built anew on each call, so every activityInjector() result has its own map. Worked case: a
   * MainActivity is looked up by its class, mainActivityBuilderProvider.get() gives a new
   * MainSubcomponentBuilder, that builder is seeded with the activity and built, and the resulting
   * MainSubcomponentImpl sets four members on it.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    // The 13 matches the thirteen entries below. Adding an activity means a new builder provider in
    // initialize, an entry here and a raised count. An activity with no entry has no builder
    // provider reachable through activityInjector.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13)
        .put(SplashActivity.class, (Provider) splashActivityBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(ProfileActivity.class, (Provider) profileActivityBuilderProvider)
        .put(QuotesActivity.class, (Provider) quotesActivityBuilderProvider)
        .put(ZalveFenDetailActivity.class, (Provider) zalveFenDetailActivityBuilderProvider)
        .put(QuoteDetailsActivity.class, (Provider) quoteDetailsActivityBuilderProvider)
        .put(MyIxdeTiaNewActivity.class, (Provider) myIxdeTiaNewActivityBuilderProvider)
        .put(WidgetSettingsActivity.class, (Provider) widgetSettingsActivityBuilderProvider)
        .put(AuthActivity.class, (Provider) authActivityBuilderProvider)
        .put(WidgetListActivity.class, (Provider) widgetListActivityBuilderProvider)
        .put(WidgetListActivityLarge.class, (Provider) widgetListActivityLargeBuilderProvider)
        .put(WidgetListActivitySmall.class, (Provider) widgetListActivityBuilderProvider)
        .put(PremiumActivity.class, (Provider) premiumActivityBuilderProvider)
        .build();
  }

  /**
   * Worked case: a DailyQuoteDownloadService is looked up by class, yields a new
   * DailyQuoteDownloadServiceSubcomponentBuilder, is seeded and built, and the subcomponent hands
   * it the shared TodayQuotesService. The size argument 3 matches the three entries.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> serviceInjectorMap() {
    // The widget update service, the widget job service and the daily-quote download job, each
    // mapped to the builder provider assigned for it in initialize. A service missing from this
    // map has no builder provider here.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
        .put(BQWidgetUpdateService.class, (Provider) widgetUpdateServiceBuilderProvider)
        .put(AppWidgetJobService.class, (Provider) appWidgetJobServiceBuilderProvider)
        .put(DailyQuoteDownloadService.class, (Provider) dailyQuoteDownloadServiceBuilderProvider)
        .build();
  }

  /**
   * Three receiver classes, each with its own builder provider; the size argument 3 matches the
   * entries. Worked case: a DeviceBootReceiver gets a new DeviceBootReceiverSubcomponentBuilder,
   * which is seeded and built, and the subcomponent sets the DailyNotificationManager and the
   * DailyQuoteAlarmScheduler on it.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> receiverInjectorMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
        .put(DailyQuoteAlarmReceiver.class, (Provider) dailyQuoteAlarmReceiverBuilderProvider)
        .put(DeviceBootReceiver.class, (Provider) deviceBootReceiverBuilderProvider)
        .put(NotificationBroadcastReceiver.class, (Provider) notificationReceiverBuilderProvider)
        .build();
  }

  /**
   * Assigns providers in dependency order. Factories such as UserQuoteRepositoryFactory.create
   * receive the current value of each provider field they are passed, so a field passed before its
   * assignment would reach them as null. The anonymous providers instead read builder.appModule
   * and other fields only when get() runs.
   */
  private void initialize(final AppComponentBuilder builder) {
    // Builders for the per-activity, service and receiver injectors.
    splashActivityBuilderProvider = new Provider<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashSubcomponentBuilder();
      }
    };
    mainActivityBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainSubcomponentBuilder();
      }
    };
    profileActivityBuilderProvider = new Provider<ProfileActivitySubcomponent.Builder>() {
      @Override
      public ProfileActivitySubcomponent.Builder get() {
        return new ProfileSubcomponentBuilder();
      }
    };
    quotesActivityBuilderProvider = new Provider<QuotesActivitySubcomponent.Builder>() {
      @Override
      public QuotesActivitySubcomponent.Builder get() {
        return new QuotesSubcomponentBuilder();
      }
    };
    zalveFenDetailActivityBuilderProvider = new Provider<ZalveFenDetailActivitySubcomponent.Builder>() {
      @Override
      public ZalveFenDetailActivitySubcomponent.Builder get() {
        return new ZalveFenDetailSubcomponentBuilder();
      }
    };
    quoteDetailsActivityBuilderProvider = new Provider<QuoteDetailsActivitySubcomponent.Builder>() {
      @Override
      public QuoteDetailsActivitySubcomponent.Builder get() {
        return new QuoteDetailsSubcomponentBuilder();
      }
    };
    myIxdeTiaNewActivityBuilderProvider = new Provider<MyIxdeTiaNewActivitySubcomponent.Builder>() {
      @Override
      public MyIxdeTiaNewActivitySubcomponent.Builder get() {
        return new MyIxdeTiaNewSubcomponentBuilder();
      }
    };
    widgetSettingsActivityBuilderProvider = new Provider<WidgetSettingsActivitySubcomponent.Builder>() {
      @Override
      public WidgetSettingsActivitySubcomponent.Builder get() {
        return new WidgetSettingsSubcomponentBuilder();
      }
    };
    // AuthActivity's builder is AuthActivityBuilderImpl, which builds
    // AuthActivitySubcomponentImpl.
    authActivityBuilderProvider = new Provider<AuthActivitySubcomponent.Builder>() {
      @Override
      public AuthActivitySubcomponent.Builder get() {
        return new AuthActivityBuilderImpl();
      }
    };
    // activityInjectorMap reads this provider twice, so WidgetListActivity and
    // WidgetListActivitySmall both receive WidgetListSubcomponentBuilder objects.
    widgetListActivityBuilderProvider = new Provider<WidgetListActivitySubcomponent.Builder>() {
      @Override
      public WidgetListActivitySubcomponent.Builder get() {
        return new WidgetListSubcomponentBuilder();
      }
    };
    widgetListActivityLargeBuilderProvider = new Provider<WidgetListActivityLargeSubcomponent.Builder>() {
      @Override
      public WidgetListActivityLargeSubcomponent.Builder get() {
        return new WidgetListLargeSubcomponentBuilder();
      }
    };
    // PremiumActivityBuilder builds the nested PremiumActivityInjector, not the premium.ui class
    // of that name.
    premiumActivityBuilderProvider = new Provider<PremiumActivitySubcomponent.Builder>() {
      @Override
      public PremiumActivitySubcomponent.Builder get() {
        return new PremiumActivityBuilder();
      }
    };
    // WidgetServiceBuilder is the builder type for BQWidgetUpdateService.
    widgetUpdateServiceBuilderProvider = new Provider<BQWidgetUpdateServiceSubcomponent.Builder>() {
      @Override
      public BQWidgetUpdateServiceSubcomponent.Builder get() {
        return new WidgetServiceBuilder();
      }
    };
    appWidgetJobServiceBuilderProvider = new Provider<AppWidgetJobServiceSubcomponent.Builder>() {
      @Override
      public AppWidgetJobServiceSubcomponent.Builder get() {
        return new AppWidgetJobServiceSubcomponentBuilder();
      }
    };
    dailyQuoteDownloadServiceBuilderProvider = new Provider<DailyQuoteDownloadServiceSubcomponent.Builder>() {
      @Override
      public DailyQuoteDownloadServiceSubcomponent.Builder get() {
        return new DailyQuoteDownloadServiceSubcomponentBuilder();
      }
    };
    dailyQuoteAlarmReceiverBuilderProvider = new Provider<DailyQuoteAlarmReceiverSubcomponent.Builder>() {
      @Override
      public DailyQuoteAlarmReceiverSubcomponent.Builder get() {
        return new DailyQuoteAlarmReceiverSubcomponentBuilder();
      }
    };
    deviceBootReceiverBuilderProvider = new Provider<DeviceBootReceiverSubcomponent.Builder>() {
      @Override
      public DeviceBootReceiverSubcomponent.Builder get() {
        return new DeviceBootReceiverSubcomponentBuilder();
      }
    };
    // NotificationReceiverBuilder builds NotificationReceiverInjector.
    notificationReceiverBuilderProvider = new Provider<NotificationBroadcastReceiverSubcomponent.Builder>() {
      @Override
      public NotificationBroadcastReceiverSubcomponent.Builder get() {
        return new NotificationReceiverBuilder();
      }
    };
    // Uses builder.appModule because the appModule field is assigned a few steps later.
    provideSharedPreferencesProvider = SharedPreferencesFactory.create(builder.appModule);
    // Each get() builds a new PrefsStore; the ThemeManager provider that follows receives this
    // provider, so it must already be assigned.
    providePreferencesProvider = new Provider<PrefsStore>() {
      @Override
      public PrefsStore get() {
        return builder.appModule.provideLocalPreference(provideSharedPreferencesProvider.get());
      }
    };
    // First memoized provider in the chain; it depends only on the module and the PrefsStore
    // provider.
    provideThemeManagerProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(builder.appModule, providePreferencesProvider));
    // From here on the create helpers can read appModule; initialize itself never calls them.
    appModule = builder.appModule;
    // Assigned before the two remote sources that take it.
    provideFirestoreProvider = DoubleCheck.provider(new Provider<FirebaseFirestore>() {
      @Override
      public FirebaseFirestore get() {
        return builder.appModule.provideFirestore();
      }
    });
    // builder.dataModule is the AppModule that AppComponentBuilder.build creates, since the
    // builder has no setter for it; the Firestore provider above must already be assigned.
    provideFirestoreDataSourceProvider = DoubleCheck.provider(
        RemoteDataStoreFactory.create(builder.dataModule, provideFirestoreProvider));
    // The local and the field are the same object; the local is what LocalCacheFactory
    // receives.
    Provider<Gson> databaseFactory = provideDatabaseProvider = new Provider<Gson>() {
      @Override
      public Gson get() {
        return builder.appModule.provideGson();
      }
    };
    // Memoized; the PrefsStore and Gson providers it receives are both assigned above.
    localDataSourceProvider = DoubleCheck.provider(LocalCacheFactory.create(providePreferencesProvider, databaseFactory));
    // Raw-typed alias of the new field, used only as the second input of
    // UserQuoteRepositoryFactory.
    Provider localStore = provideLocalStoreProvider = DoubleCheck.provider(
        CacheReaderFactory.create(builder.dataModule, localDataSourceProvider));
    // Needs both the Firestore repository and the local store; most view-model factories later
    // receive it.
    collectionRepositoryProvider = DoubleCheck.provider(UserQuoteRepositoryFactory.create(provideFirestoreDataSourceProvider, localStore));
    // The Context is first assigned here, after several providers; none of the providers above
    // reads it.
    provideContextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        return builder.appModule.provideAppContext();
      }
    });
    // Reads provideContextProvider when get() runs, not when this object is created, so assignment
    // order does not constrain this anonymous provider.
    provideConnectivityCheckerProvider = new Provider<InstallReferrerClient>() {
      @Override
      public InstallReferrerClient get() {
        return builder.appModule.provideImageLoader(provideContextProvider.get());
      }
    };
    // Captured by value into the worker-factory provider below, unlike the fields, which anonymous
    // providers read at get() time.
    Provider remoteDataSource = provideRemoteDataSourceProvider = DoubleCheck.provider(
        RemoteSourceFactory.create(builder.dataModule, provideFirestoreProvider));
    // A new BqWorkerFactory per get(), receiving providers rather than instances.
    appWorkerFactoryProvider = new Provider<BqWorkerFactory>() {
      @Override
      public BqWorkerFactory get() {
        return new BqWorkerFactory(provideConnectivityCheckerProvider, remoteDataSource);
      }
    };
    // Memoized; takes the Context and worker-factory providers.
    provideWorkManagerProvider = DoubleCheck.provider(
        SchedulerFactory.create(builder.appModule, provideContextProvider, appWorkerFactoryProvider));
    // Raw alias also passed to UserSessionFactory below.
    Provider firebaseAuth = provideFirebaseAuthProvider = DoubleCheck.provider(new Provider<FirebaseAuth>() {
      @Override
      public FirebaseAuth get() {
        return builder.appModule.provideFirebaseAuth();
      }
    });
    // Not memoized; both the billing manager and the sign-up view-model factory reach the session
    // logic through it.
    userSyncSchedulerProvider = UserSessionFactory.create(provideWorkManagerProvider, firebaseAuth);
    // The billing manager takes the ReferralManager factory assigned just above, so that
    // assignment must stay first.
    provideBillingManagerProvider = DoubleCheck.provider(new Provider<BillingManager>() {
      // On the first get() this builds the billing manager from the Context, the LocalCache and
      // one get() of the session factory; later calls return the same object.
      @Override
      public BillingManager get() {
        return builder.appModule.provideIapBilling(provideContextProvider.get(), localDataSourceProvider.get(),
            userSyncSchedulerProvider.get());
      }
    });
    // Memoized; built over the LocalCache only.
    provideFavoritesStoreProvider = DoubleCheck.provider(
        TodayQuotesServiceFactory.create(builder.dataModule, localDataSourceProvider));
    // Passes the LocalCache provider raw-typed; the NorteVan repository below is its only reader.
    defaultQuoteSyncerProvider = NorteVanLocalStorage_Factory.create((Provider) localDataSourceProvider);
    // Memoized; combines the local storage factory with the Firestore repository.
    provideQuoteSyncerProvider = DoubleCheck.provider(NorteVanRepositoryFactory.create(
        builder.dataModule, defaultQuoteSyncerProvider, provideFirestoreDataSourceProvider));
    // Assigns provideQuoteRepositoryProvider inside the argument, so the field is set before any
    // later view-model factory reads it. The repository is built from the Context, the user
    // repository, the LocalCache, the TodayQuotesService and the NorteVan repository.
    quotesViewModelProvider = PhotosViewModelFactory.create(provideQuoteRepositoryProvider = DoubleCheck.provider(
        QuoteRepositoryFactory.create(builder.dataModule, provideContextProvider,
        collectionRepositoryProvider, localDataSourceProvider, provideFavoritesStoreProvider,
        provideQuoteSyncerProvider)));
    // Memoized; its first get() also runs the billing manager's first get() if that has not
    // happened yet.
    providePremiumStatusProvider = DoubleCheck.provider(new Provider<PremiumAccessManager>() {
      @Override
      public PremiumAccessManager get() {
        return builder.appModule.providePremiumAccessManager(provideBillingManagerProvider.get());
      }
    });
    // Raw alias passed to the app.quotes3 view-model factory; the later factories read the field,
    // which holds the same object.
    Provider shareHelper = shareHelperProvider = DoubleCheck.provider(new Provider<CategoryFilter>() {
      @Override
      public CategoryFilter get() {
        return new CategoryFilter();
      }
    });
    // Five inputs: both repositories, preferences, premium status and the CategoryFilter.
    quoteListViewModelProvider = app.quotes3.QuotesViewModel_Factory.newInstance(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, providePremiumStatusProvider, shareHelper);
    // Gets the quote repository as a raw Provider, plus premium status and the CategoryFilter.
    authorsViewModelProvider = SearchViewModelProvider.create((Provider) provideQuoteRepositoryProvider,
        providePremiumStatusProvider, shareHelperProvider);
    // Same three inputs as the RecentQuotesViewModel, history and FavouritesViewModel factories:
    // the quote repository, the user repository and preferences.
    authorQuotesViewModelProvider = app.browse.QuotesViewModelFactory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    quoteCategoryViewModelProvider = CategoriesViewModelFactory.create(provideQuoteRepositoryProvider,
        providePremiumStatusProvider, shareHelperProvider);
    searchViewModelProvider = SearchViewModelFactory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, providePremiumStatusProvider, shareHelperProvider);
    topicsViewModelProvider = RecentQuotesViewModelFactory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    // Quote repository only.
    favoritesViewModelProvider = ZalveFenViewModelFactory.create(provideQuoteRepositoryProvider);
    cyriFenViewModelProvider = AuthorsViewModelProvider.create((Provider) provideQuoteRepositoryProvider);
    // Memoized; the raw alias is passed to the ZalveFenDetail view-model factory.
    Provider analyticsLogger = provideAnalyticsLoggerProvider = DoubleCheck.provider(
        AnalyticsServiceProvider.create(builder.appModule, provideContextProvider));
    // Takes the Firestore repository, the quote repository and analytics.
    norteVanViewModelProvider = ZalveFenDetailViewModelFactory.create(provideFirestoreDataSourceProvider,
        provideQuoteRepositoryProvider, analyticsLogger);
    // The local and the field refer to the same object. QuoteDetailsViewModel receives the local
    // and TodayQuotesViewModel receives the field.
    ResourceProviderFactory resourceProviderFactory = resourceProvider = ResourceProviderFactory.create(provideContextProvider);
    homeViewModelProvider = QuoteDetailsViewModelFactory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, resourceProviderFactory, providePreferencesProvider);
    // Six inputs, including the theme manager and analytics logger, the two that
    // QuoteDetailsViewModel's factory does not take.
    quoteDetailsViewModelProvider = TodayQuotesViewModelFactory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, resourceProvider, providePreferencesProvider, provideThemeManagerProvider,
        provideAnalyticsLoggerProvider);
    collectionViewModelProvider = history.QuotesViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    // AddQuoteViewModel and app.cyrifen.QuotesViewModel both take only the two repositories.
    addQuoteViewModelProvider = AddQuoteViewModelFactory.create(provideQuoteRepositoryProvider, collectionRepositoryProvider);
    widgetViewModelProvider = app.cyrifen.QuotesViewModelFactory.create(provideQuoteRepositoryProvider, collectionRepositoryProvider);
    // Memoized; shared by the profile, sign-in, sign-up and forget-password factories.
    provideGoogleSignInClientProvider = DoubleCheck.provider(new Provider<GoogleSignInClient>() {
      @Override
      public GoogleSignInClient get() {
        return builder.appModule.provideGoogleSignInClient(provideContextProvider.get());
      }
    });
    // Memoized DailyNotificationManager from the notification module, the Context, preferences and
    // analytics.
    provideDailyQuoteSchedulerProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(
        builder.notificationModule, provideContextProvider, providePreferencesProvider, provideAnalyticsLoggerProvider));
    // Memoized DailyQuoteAlarmScheduler; the raw alias is passed to the profile view-model
    // factory.
    Provider notificationHelper = provideNotificationHelperProvider = DoubleCheck.provider(
        DeviceHelperFactory.create(builder.notificationModule, provideContextProvider));
    // Profile view model inputs: sign-in client, auth, daily notification manager and alarm
    // scheduler.
    settingsViewModelProvider = ProfileViewModelFactory.create(provideGoogleSignInClientProvider,
        provideFirebaseAuthProvider, provideDailyQuoteSchedulerProvider, notificationHelper);
    discoverViewModelProvider = FavouritesViewModelFactory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    // Memoized migrator over the user repository and preferences.
    reminderRepositoryProvider = DoubleCheck.provider(
        LegacyQuoteMigrator_Factory.create(collectionRepositoryProvider, providePreferencesProvider));
    // Unmemoized; reads preferences through the provider at each get().
    provideUserSettingsProvider = new Provider<NotificationSubscriptions>() {
      @Override
      public NotificationSubscriptions get() {
        return builder.appModule.provideSettingsManager(providePreferencesProvider.get());
      }
    };
    // Unmemoized; the local alias feeds the splash view-model factory.
    Provider<LicenseConstants> appVersionFactory = provideAppVersionProvider = new Provider<LicenseConstants>() {
      @Override
      public LicenseConstants get() {
        return builder.appModule.provideBillingConnector();
      }
    };
    // Ten providers, all assigned above: Context, migrator, user repository, preferences,
    // settings, auth, license constants, notification manager, alarm scheduler and quote
    // repository.
    profileViewModelProvider = SplashViewModelFactory.create(provideContextProvider, reminderRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, provideUserSettingsProvider,
        provideFirebaseAuthProvider, appVersionFactory, provideDailyQuoteSchedulerProvider,
        provideNotificationHelperProvider, provideQuoteRepositoryProvider);
    // Sign-in needs only the sign-in client and auth.
    signInViewModelProvider = SignInViewModelFactory.create(provideGoogleSignInClientProvider, provideFirebaseAuthProvider);
    // Sign-up adds the session factory to those two.
    signUpViewModelProvider = SignUpViewModelFactory.create(provideGoogleSignInClientProvider,
        provideFirebaseAuthProvider, userSyncSchedulerProvider);
    // Forget-password takes the same two as sign-in.
    resetPasswordViewModelProvider = ForgetPasswordViewModelFactory.create(provideGoogleSignInClientProvider,
        provideFirebaseAuthProvider);
    // View-model providers keyed by their class.
    viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelMapProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21)
        .put(app.nortevan.QuotesViewModel.class, (Provider) quotesViewModelProvider)
        .put(app.quotes3.QuotesViewModel.class, (Provider) quoteListViewModelProvider)
        .put(app.author.SearchViewModel.class, (Provider) authorsViewModelProvider)
        .put(app.browse.QuotesViewModel.class, (Provider) authorQuotesViewModelProvider)
        .put(CategoriesViewModel.class, (Provider) quoteCategoryViewModelProvider)
        .put(SearchViewModel2.class, (Provider) searchViewModelProvider)
        .put(RecentQuotesViewModel.class, (Provider) topicsViewModelProvider)
        .put(ZalveFenViewModel.class, (Provider) favoritesViewModelProvider)
        .put(AuthorsViewModel.class, (Provider) cyriFenViewModelProvider)
        .put(ZalveFenDetailViewModel.class, (Provider) norteVanViewModelProvider)
        .put(QuoteDetailsViewModel.class, (Provider) homeViewModelProvider)
        .put(TodayQuotesViewModel.class, (Provider) quoteDetailsViewModelProvider)
        .put(history.QuotesViewModel.class, (Provider) collectionViewModelProvider)
        .put(AddQuoteViewModel.class, (Provider) addQuoteViewModelProvider)
        .put(app.cyrifen.QuotesViewModel.class, (Provider) widgetViewModelProvider)
        .put(ProfileViewModel.class, (Provider) settingsViewModelProvider)
        .put(FavouritesViewModel.class, (Provider) discoverViewModelProvider)
        .put(SplashViewModel.class, (Provider) profileViewModelProvider)
        .put(SignInViewModel.class, (Provider) signInViewModelProvider)
        .put(SignUpViewModel.class, (Provider) signUpViewModelProvider)
        .put(ForgetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider)
        .build()));
    // Unmemoized; reads preferences at each get(), and only the AdManager provider receives it.
    provideUserRepositoryProvider = new Provider<CountryLocator>() {
      @Override
      public CountryLocator get() {
        return builder.appModule.provideLocationManager(providePreferencesProvider.get());
      }
    };
    // Memoized; read only by the AdManager provider.
    provideRemoteSettingsProvider = DoubleCheck.provider(new Provider<RemoteConfigFlags>() {
      @Override
      public RemoteConfigFlags get() {
        return builder.appModule.provideRemoteConfigService();
      }
    });
    // Assigned after the ViewModelFactory, which holds because nothing reads it until an activity
    // or fragment is injected.
    provideAdManagerProvider = DoubleCheck.provider(AdManagerProvider.create(builder.appModule,
        providePremiumStatusProvider, provideUserRepositoryProvider, provideAnalyticsLoggerProvider,
        provideRemoteSettingsProvider));
    // Memoized around the provider that EnglishLocaleProvider.getInstance returns.
    appEventBusProvider = DoubleCheck.provider(EnglishLocaleProvider.getInstance());
  }

  /**
   * Each call sets nine members on the app: three new dispatchers, the shared theme and billing
   * managers, and four objects built fresh for this call. Calling it twice replaces those four
   * with new instances while the memoized ones stay the same.
   */
  private BQApp injectApplication(BQApp instance) {
    // Each dispatcher gets its own class-keyed map, built now.
    AppInjectors.setActivityInjector(instance, activityInjector());
    AppInjectors.setServiceInjector(instance, serviceInjector());
    AppInjectors.setReceiverInjector(instance, broadcastReceiverInjector());
    // The same ThemeManager the twelve activity injectors set.
    AppInjectors.setAppConfig(instance, provideThemeManagerProvider.get());
    // A new PrefsStore from createPreferences, not one from providePreferencesProvider.
    AppInjectors.setConsentManager(instance, createPreferences());
    AppInjectors.setLocationManager(instance, createUserRepository());
    // Its construction reads the UserQuoteRepository, building it if nothing has yet.
    AppInjectors.setSavedUserDataMigrator(instance, createSyncManager());
    // The same BillingManager that PremiumAccessManager wraps.
    AppInjectors.setIapBilling(instance, provideBillingManagerProvider.get());
    // A new ReferralManager per call.
    AppInjectors.setReferralManager(instance, createUserSyncScheduler());
    return instance;
  }

  /**
   * The string-keyed map is empty, so only the class map decides; an activity class missing from
   * it makes the dispatcher's inject throw IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Receiver dispatcher over the three receiver entries; the same rule holds for unmapped classes.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(receiverInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Service dispatcher over the three service entries.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(serviceInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Same effect as AppInjector.inject; both end in injectApplication.
   */
  @Override
  public void inject(BQApp app) {
    injectApplication(app);
  }

  @Override
  public AppComponent.AppInjector getInjector() {
    return new InjectorImpl();
  }

  /**
   * Injects BQApp through the same injectApplication as inject(BQApp).
   */
  private final class InjectorImpl implements AppComponent.AppInjector {
    @Override
    public void inject(BQApp app) {
      injectApplication(app);
    }
  }

  /**
   * Holds one required module and two that build() supplies when absent.
   */
  public static final class AppComponentBuilder {
    /**
     * Required; build() throws without it.
     */
    private AppComponentImpl appModule;

    /**
     * No setter exists, so its value comes from build(); initialize passes it to the repository
     * factories.
     */
    private AppModule dataModule;

    /**
     * Also supplied by build(); initialize passes it to the daily notification manager and alarm
     * scheduler factories.
     */
    private AnalyticsModule notificationModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private AppComponentBuilder() {}

    /**
     * Rejects null through Preconditions.checkNotNull, which throws NullPointerException, and
     * returns this for chaining.
     */
    public AppComponentBuilder appComponent(AppComponentImpl appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponentImpl if appComponent was never set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponentImpl.class.getCanonicalName() + " must be set");
      }
      // The first build() on a builder creates these defaults; a second build() on the same
      // builder reuses them, so both components would share the AppModule and AnalyticsModule
      // objects.
      if (dataModule == null) {
        this.dataModule = new AppModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new AnalyticsModule();
      }
      // The component keeps no builder field, but its anonymous providers capture the builder and
      // read builder.appModule at get() time. A later appComponent call on this builder would
      // change what those providers use, while the appModule field keeps the module present when
      // initialize ran.
      return new AppComponent2(this);
    }
  }

  /**
   * Ignores its builder; everything it injects comes from the enclosing component's providers.
   */
  private final class BQWidgetUpdateServiceSubcomponentImpl implements BQWidgetUpdateServiceSubcomponent {
    private BQWidgetUpdateServiceSubcomponentImpl(WidgetServiceBuilder builder) {}

    /**
     * A new AppWidgetUpdateManager per call, over the shared Context and quote repository.
     */
    private AppWidgetUpdateManager createWidgetUpdater() {
      return new AppWidgetUpdateManager(provideContextProvider.get(), provideQuoteRepositoryProvider.get());
    }

    /**
     * A new AppWidgetUpdateManager is built for every injection from the shared context and quote
     * repository providers.
     */
    private BQWidgetUpdateService injectBQWidgetUpdateService(BQWidgetUpdateService instance) {
      WidgetManagerBinder.injectManager(instance, createWidgetUpdater());
      return instance;
    }

    /**
     * Called by the service dispatcher once the builder has been seeded and built.
     */
    @Override
    public void inject(BQWidgetUpdateService service) {
      injectBQWidgetUpdateService(service);
    }
  }

  /**
   * Builder for BQWidgetUpdateService; widgetUpdateServiceBuilderProvider creates a new one per
   * injection.
   */
  private final class WidgetServiceBuilder extends BQWidgetUpdateServiceSubcomponent.Builder {
    private BQWidgetUpdateService seedInstance;

    /**
     * Refuses to build until seedInstance has stored a seed instance. The seed itself is not
     * handed to the subcomponent.
     */
    @Override
    public BQWidgetUpdateServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BQWidgetUpdateService.class.getCanonicalName() + " must be set");
      }
      return new BQWidgetUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BQWidgetUpdateService seedInstance) {
      // A null service fails here with NullPointerException, before build() checks for a missing
      // one.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Injects AppWidgetJobService with its own AppWidgetUpdateManager, built like the one of
   * BQWidgetUpdateService.
   */
  private final class AppWidgetJobServiceSubcomponentImpl implements AppWidgetJobServiceSubcomponent {
    /**
     * Keeps nothing from the builder.
     */
    private AppWidgetJobServiceSubcomponentImpl(AppWidgetJobServiceSubcomponentBuilder builder) {}

    private AppWidgetJobService injectAppWidgetJobService(AppWidgetJobService instance) {
      // Context and repository are the memoized instances; only the AppWidgetUpdateManager is new
      // per injection.
      AppWidgetJobServiceInjector.injectRepository(instance,
          new AppWidgetUpdateManager(provideContextProvider.get(), provideQuoteRepositoryProvider.get()));
      return instance;
    }

    @Override
    public void inject(AppWidgetJobService service) {
      injectAppWidgetJobService(service);
    }
  }

  /**
   * Builder for AppWidgetJobService, with the same seed rule as the other builders.
   */
  private final class AppWidgetJobServiceSubcomponentBuilder extends AppWidgetJobServiceSubcomponent.Builder {
    private AppWidgetJobService seedInstance;

    @Override
    public AppWidgetJobServiceSubcomponent build() {
      // Through AndroidInjector.Builder.create, seedInstance runs before build, so this branch is
      // reached only by calling build() directly on an unseeded builder.
      if (seedInstance == null) {
        throw new IllegalStateException(AppWidgetJobService.class.getCanonicalName() + " must be set");
      }
      return new AppWidgetJobServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppWidgetJobService seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Injects the daily-quote download job with the shared TodayQuotesService.
   */
  private final class DailyQuoteDownloadServiceSubcomponentImpl implements DailyQuoteDownloadServiceSubcomponent {
    /**
     * Keeps nothing from the builder.
     */
    private DailyQuoteDownloadServiceSubcomponentImpl(DailyQuoteDownloadServiceSubcomponentBuilder builder) {}

    private DailyQuoteDownloadService injectDailyQuoteDownloadService(DailyQuoteDownloadService instance) {
      // Set through an ordinary setter on the service; the quote repository was built with this
      // same TodayQuotesService.
      instance.setTodayQuotesService(provideFavoritesStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyQuoteDownloadService service) {
      injectDailyQuoteDownloadService(service);
    }
  }

  /**
   * Same seed-then-build contract as the other builders.
   */
  private final class DailyQuoteDownloadServiceSubcomponentBuilder extends DailyQuoteDownloadServiceSubcomponent.Builder {
    private DailyQuoteDownloadService seedInstance;

    @Override
    public DailyQuoteDownloadServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DailyQuoteDownloadService.class.getCanonicalName() + " must be set");
      }
      return new DailyQuoteDownloadServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DailyQuoteDownloadService seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Alarm receiver subcomponent; injects five members, four memoized and one fresh PrefsStore.
   */
  private final class DailyQuoteAlarmReceiverSubcomponentImpl implements DailyQuoteAlarmReceiverSubcomponent {
    private DailyQuoteAlarmReceiverSubcomponentImpl(DailyQuoteAlarmReceiverSubcomponentBuilder builder) {}

    private DailyQuoteAlarmReceiver injectDailyQuoteAlarmReceiver(DailyQuoteAlarmReceiver instance) {
      // Worked order when nothing is built yet: this get() creates the DailyNotificationManager,
      // the next creates the AppDataRepository from its inputs, and the premium get() creates the
      // PremiumAccessManager, whose provider first builds the BillingManager from the Context, the
      // LocalCache and the session factory.
      DailyQuoteAlarmReceiver_MembersInjector.injectDailyQuoteScheduler(instance, provideDailyQuoteSchedulerProvider.get());
      DailyQuoteAlarmReceiver_MembersInjector.injectQuoteRepository(instance, provideQuoteRepositoryProvider.get());
      DailyQuoteAlarmReceiver_MembersInjector.injectPremiumStatus(instance, providePremiumStatusProvider.get());
      // Uses createPreferences, so each receiver injection gets a new PrefsStore.
      DailyQuoteAlarmReceiver_MembersInjector.injectPreferences(instance, createPreferences());
      DailyQuoteAlarmReceiver_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyQuoteAlarmReceiver receiver) {
      injectDailyQuoteAlarmReceiver(receiver);
    }
  }

  /**
   * Same seed-then-build contract as the other builders.
   */
  private final class DailyQuoteAlarmReceiverSubcomponentBuilder extends DailyQuoteAlarmReceiverSubcomponent.Builder {
    private DailyQuoteAlarmReceiver seedInstance;

    @Override
    public DailyQuoteAlarmReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DailyQuoteAlarmReceiver.class.getCanonicalName() + " must be set");
      }
      return new DailyQuoteAlarmReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DailyQuoteAlarmReceiver seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Boot receiver subcomponent.
   */
  private final class DeviceBootReceiverSubcomponentImpl implements DeviceBootReceiverSubcomponent {
    private DeviceBootReceiverSubcomponentImpl(DeviceBootReceiverSubcomponentBuilder builder) {}

    private DeviceBootReceiver injectDeviceBootReceiver(DeviceBootReceiver instance) {
      // provideDailyQuoteSchedulerProvider holds the DailyNotificationManager and
      // provideNotificationHelperProvider the DailyQuoteAlarmScheduler; the alarm receiver gets
      // the same two instances.
      ReceiverInjector.setNotificationManager(instance, provideDailyQuoteSchedulerProvider.get());
      ReceiverInjector.setAlarmScheduler(instance, provideNotificationHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(DeviceBootReceiver receiver) {
      injectDeviceBootReceiver(receiver);
    }
  }

  /**
   * Same seed-then-build contract.
   */
  private final class DeviceBootReceiverSubcomponentBuilder extends DeviceBootReceiverSubcomponent.Builder {
    private DeviceBootReceiver seedInstance;

    @Override
    public DeviceBootReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DeviceBootReceiver.class.getCanonicalName() + " must be set");
      }
      return new DeviceBootReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceBootReceiver seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Implements NotificationBroadcastReceiverSubcomponent; NotificationReceiverBuilder builds it.
   */
  private final class NotificationReceiverInjector implements NotificationBroadcastReceiverSubcomponent {
    private NotificationReceiverInjector(NotificationReceiverBuilder builder) {}

    private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(NotificationBroadcastReceiver instance) {
      // The only member set is the shared AnalyticsLogger.
      NotificationBroadcastReceiver_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationBroadcastReceiver receiver) {
      injectNotificationBroadcastReceiver(receiver);
    }
  }

  /**
   * Builder for NotificationBroadcastReceiver.
   */
  private final class NotificationReceiverBuilder extends NotificationBroadcastReceiverSubcomponent.Builder {
    private NotificationBroadcastReceiver seedInstance;

    @Override
    public NotificationBroadcastReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationReceiverInjector(this);
    }

    @Override
    public void seedInstance(NotificationBroadcastReceiver seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builds WidgetListSubcomponentImpl; its provider sits under two keys of activityInjectorMap.
   */
  private final class WidgetListSubcomponentBuilder extends WidgetListActivitySubcomponent.Builder {
    private WidgetListActivity seedInstance;

    @Override
    public WidgetListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WidgetListActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WidgetListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for AuthActivity; builds AuthActivitySubcomponentImpl.
   */
  private final class AuthActivityBuilderImpl extends AuthActivitySubcomponent.Builder {
    private AuthActivity seedInstance;

    @Override
    public AuthActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The nested PremiumActivityInjector is the subcomponent; the premium.ui class of the same
   * simple name is called by its full name.
   */
  private final class PremiumActivityInjector implements PremiumActivitySubcomponent {
    private PremiumActivityInjector(PremiumActivityBuilder builder) {}

    private PremiumActivity injectPremiumActivity(PremiumActivity activity) {
      // Theme manager first, then the shared BillingManager as the purchase handler.
      BaseActivityInjector.setActivityDependency(activity, provideThemeManagerProvider.get());
      premium.ui.PremiumActivityInjector.setPurchaseHandler(activity, provideBillingManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(PremiumActivity activity) {
      injectPremiumActivity(activity);
    }
  }

  /**
   * Builds the nested PremiumActivityInjector.
   */
  private final class PremiumActivityBuilder extends PremiumActivitySubcomponent.Builder {
    private PremiumActivity seedInstance;

    @Override
    public PremiumActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivityInjector(this);
    }

    @Override
    public void seedInstance(PremiumActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for MyIxdeTiaNewActivity.
   */
  private final class MyIxdeTiaNewSubcomponentBuilder extends MyIxdeTiaNewActivitySubcomponent.Builder {
    private MyIxdeTiaNewActivity seedInstance;

    @Override
    public MyIxdeTiaNewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyIxdeTiaNewActivity.class.getCanonicalName() + " must be set");
      }
      return new MyIxdeTiaNewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyIxdeTiaNewActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for WidgetSettingsActivity.
   */
  private final class WidgetSettingsSubcomponentBuilder extends WidgetSettingsActivitySubcomponent.Builder {
    private WidgetSettingsActivity seedInstance;

    @Override
    public WidgetSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WidgetSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetSettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WidgetSettingsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class WidgetListLargeSubcomponentImpl implements WidgetListActivityLargeSubcomponent {
    private WidgetListLargeSubcomponentImpl(WidgetListLargeSubcomponentBuilder builder) {}

    /**
     * The theme manager is set through BaseActivity's field injector, as for every other
     * BaseActivity.
     */
    private WidgetListActivityLarge injectWidgetListActivityLarge(WidgetListActivityLarge large) {
      BaseActivityInjector.setActivityDependency(large, provideThemeManagerProvider.get());
      return large;
    }

    @Override
    public void inject(WidgetListActivityLarge large) {
      injectWidgetListActivityLarge(large);
    }
  }

  /**
   * Builder for WidgetListActivityLarge; unlike WidgetListActivitySmall, the large variant has its
   * own builder and subcomponent.
   */
  private final class WidgetListLargeSubcomponentBuilder extends WidgetListActivityLargeSubcomponent.Builder {
    private WidgetListActivityLarge seedInstance;

    @Override
    public WidgetListActivityLargeSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WidgetListActivityLarge.class.getCanonicalName() + " must be set");
      }
      return new WidgetListLargeSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WidgetListActivityLarge large) {
      this.seedInstance = Preconditions.checkNotNull(large);
    }
  }

  private final class WidgetListSubcomponentImpl implements WidgetListActivitySubcomponent {
    private WidgetListSubcomponentImpl(WidgetListSubcomponentBuilder builder) {}

    /**
     * Injects WidgetListActivity; like the large variant it takes only the theme manager.
     */
    private WidgetListActivity injectWidgetListActivity(WidgetListActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(WidgetListActivity activity) {
      injectWidgetListActivity(activity);
    }
  }

  /**
   * AuthActivity subcomponent: theme manager and a fragment dispatcher.
   */
  private final class AuthActivitySubcomponentImpl implements AuthActivitySubcomponent {
    private AuthActivitySubcomponentImpl(AuthActivityBuilderImpl builder) {}

    private AuthActivity injectAuthActivity(AuthActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      // Assigned straight to the activity's dispatchingAndroidInjector field, not through a setter
      // class; the dispatcher maps all 23 fragment types, including the three auth fragments.
      instance.dispatchingAndroidInjector = dispatchingAndroidInjectorOfFragment();
      return instance;
    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }
  }

  private final class MyIxdeTiaNewSubcomponentImpl implements MyIxdeTiaNewActivitySubcomponent {
    private MyIxdeTiaNewSubcomponentImpl(MyIxdeTiaNewSubcomponentBuilder builder) {}

    /**
     * Injects MyIxdeTiaNewActivity: the theme manager, then the view-model factory of
     * AddQuoteViewModel.
     */
    private MyIxdeTiaNewActivity injectMyIxdeTiaNewActivity(MyIxdeTiaNewActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      ActivityBinder.setFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MyIxdeTiaNewActivity activity) {
      injectMyIxdeTiaNewActivity(activity);
    }
  }

  private final class WidgetSettingsSubcomponentImpl implements WidgetSettingsActivitySubcomponent {
    private WidgetSettingsSubcomponentImpl(WidgetSettingsSubcomponentBuilder builder) {}

    /**
     * The dispatcher comes from the shared fragment map, so fragments attached to this activity
     * resolve their injectors through fragmentInjectorFactories(). The remaining values are read
     * from this component's providers at injection time.
     */
    private WidgetSettingsActivity injectWidgetSettingsActivity(WidgetSettingsActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      WidgetSettingsInjector.injectFragmentDispatcher(instance, dispatchingAndroidInjectorOfFragment());
      // injectRepository receives the PremiumAccessManager and injectPresenter a new PrefsStore
      // from createPreferences.
      WidgetSettingsInjector.injectRepository(instance, providePremiumStatusProvider.get());
      WidgetSettingsInjector.injectPresenter(instance, createPreferences());
      return instance;
    }

    @Override
    public void inject(WidgetSettingsActivity activity) {
      injectWidgetSettingsActivity(activity);
    }
  }

  /**
   * Builder for SplashActivity.
   */
  private final class SplashSubcomponentBuilder extends SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class SplashSubcomponentImpl implements SplashActivitySubcomponent {
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {}

    /**
     * Injects SplashActivity: the theme manager, the fragment injector its onboarding page is
     * resolved through, then the view-model factory of SplashViewModel.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      SplashActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      SplashActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Builder for MainActivity.
   */
  private final class MainSubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class MainSubcomponentImpl implements MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {}

    /**
     * Injects MainActivity: the theme manager, the injector its tab fragments find their builders
     * through, the analytics logger and the EnglishLocale.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      MainActivityFieldSetter.setFragmentHost(instance, dispatchingAndroidInjectorOfFragment());
      MainActivityFieldSetter.setNavigator(instance, provideAnalyticsLoggerProvider.get());
      MainActivityFieldSetter.setSessionState(instance, appEventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Builder for ProfileActivity.
   */
  private final class ProfileSubcomponentBuilder extends ProfileActivitySubcomponent.Builder {
    private ProfileActivity seedInstance;

    @Override
    public ProfileActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class ProfileSubcomponentImpl implements ProfileActivitySubcomponent {
    private ProfileSubcomponentImpl(ProfileSubcomponentBuilder builder) {}

    /**
     * Injects ProfileActivity: the theme manager and the fragment injector of its settings pages.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      ProfileActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }
  }

  /**
   * Builder for QuotesActivity.
   */
  private final class QuotesSubcomponentBuilder extends QuotesActivitySubcomponent.Builder {
    private QuotesActivity seedInstance;

    @Override
    public QuotesActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(QuotesActivity.class.getCanonicalName() + " must be set");
      }
      return new QuotesSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuotesActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class QuotesSubcomponentImpl implements QuotesActivitySubcomponent {
    private QuotesSubcomponentImpl(QuotesSubcomponentBuilder builder) {}

    /**
     * Sets only the theme manager and a fragment dispatcher; QuotesActivity gets no
     * ViewModelFactory of its own, while the fragment injectors in the dispatcher's map set one on
     * the fragments that take it.
     */
    private QuotesActivity injectQuotesActivity(QuotesActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      QuotesActivityFieldSetter.setFragmentHost(instance, dispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(QuotesActivity activity) {
      injectQuotesActivity(activity);
    }
  }

  /**
   * Builder for ZalveFenDetailActivity.
   */
  private final class ZalveFenDetailSubcomponentBuilder extends ZalveFenDetailActivitySubcomponent.Builder {
    private ZalveFenDetailActivity seedInstance;

    @Override
    public ZalveFenDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ZalveFenDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ZalveFenDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZalveFenDetailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class ZalveFenDetailSubcomponentImpl implements ZalveFenDetailActivitySubcomponent {
    private ZalveFenDetailSubcomponentImpl(ZalveFenDetailSubcomponentBuilder builder) {}

    /**
     * Injects a ZalveFenDetailActivity. It sets the theme manager first, then the ad manager, then
     * the view model factory.
     */
    private ZalveFenDetailActivity injectZalveFenDetailActivity(ZalveFenDetailActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      // injectReporter receives the AdManager; its first get() builds the AdManager over premium
      // status, the country locator, analytics and remote config.
      PhotoDetailInjector.injectReporter(instance, provideAdManagerProvider.get());
      PhotoDetailInjector.injectLoader(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ZalveFenDetailActivity activity) {
      injectZalveFenDetailActivity(activity);
    }
  }

  /**
   * Builder for QuoteDetailsActivity.
   */
  private final class QuoteDetailsSubcomponentBuilder extends QuoteDetailsActivitySubcomponent.Builder {
    private QuoteDetailsActivity seedInstance;

    @Override
    public QuoteDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(QuoteDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new QuoteDetailsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuoteDetailsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class QuoteDetailsSubcomponentImpl implements QuoteDetailsActivitySubcomponent {
    private QuoteDetailsSubcomponentImpl(QuoteDetailsSubcomponentBuilder builder) {}

    /**
     * Injects QuoteDetailsActivity: the theme manager, the injector of its pager fragments, then the
     * ad manager.
     */
    private QuoteDetailsActivity injectQuoteDetailsActivity(QuoteDetailsActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, provideThemeManagerProvider.get());
      QuoteDetailsActivityInjector.setSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      // setAndroidInjector receives the memoized AdManager, not an injector.
      QuoteDetailsActivityInjector.setAndroidInjector(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(QuoteDetailsActivity activity) {
      injectQuoteDetailsActivity(activity);
    }
  }

  /**
   * One builder source per fragment type, shared by every activity that hosts fragments. All are
   * null until initializeFragmentInjectors() runs in the constructor.
   */
  private Provider<ListenerTargetSubcomponent.Builder> categoriesFragmentBuilderProvider;

  /**
   * Source of DialogTargetSubcomponent builders, used for ExploreFragment.
   */
  private Provider<DialogTargetSubcomponent.Builder> exploreFragmentBuilderProvider;

  private Provider<CollectionFragmentSubcomponent.Builder> collectionFragmentBuilderProvider;

  /**
   * AdapterTargetSubcomponent builders, used for CategoryQuotesFragment.
   */
  private Provider<AdapterTargetSubcomponent.Builder> categoryQuotesFragmentBuilderProvider;

  /**
   * ViewModelTargetSubcomponent builders, used for AuthorListFragment.
   */
  private Provider<ViewModelTargetSubcomponent.Builder> authorListFragmentBuilderProvider;

  /**
   * WorkerTargetSubcomponent builders, used for AuthorFragment.
   */
  private Provider<WorkerTargetSubcomponent.Builder> authorFragmentBuilderProvider;

  private Provider<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;

  private Provider<RecentQuotesFragmentSubcomponent.Builder> recentQuotesFragmentBuilderProvider;

  /**
   * Builders for melrilio.NorteVanFragment.
   */
  private Provider<NorteVanFragmentSubcomponent.Builder> norteVanFragmentBuilderProvider;

  /**
   * AppEventBinding builders, used for app.nortevan.NorteVanFragment.
   */
  private Provider<AppEventBinding.Builder> photoFavouritesFragmentBuilderProvider;

  private Provider<PopularQuotesFragmentSubcomponent.Builder> popularQuotesFragmentBuilderProvider;

  private Provider<QuoteDetailsFragmentSubcomponent.Builder> quoteDetailsFragmentBuilderProvider;

  private Provider<MyQuoteDetailsFragmentSubcomponent.Builder> myQuoteDetailsFragmentBuilderProvider;

  /**
   * SyncTargetSubcomponent builders, used for TodayFragment.
   */
  private Provider<SyncTargetSubcomponent.Builder> todayFragmentBuilderProvider;

  /**
   * PurchaseEventBinding builders, used for FavouriteQuotesFragment.
   */
  private Provider<PurchaseEventBinding.Builder> favouriteQuotesFragmentBuilderProvider;

  private Provider<CyriFenFragmentSubcomponent.Builder> cyriFenFragmentBuilderProvider;

  private Provider<HistoryFragmentSubcomponent.Builder> historyFragmentBuilderProvider;

  private Provider<ProfileSettingsFragmentSubcomponent.Builder> profileSettingsFragmentBuilderProvider;

  /**
   * DataTargetSubcomponent builders, used for ThemeSheetFragment.
   */
  private Provider<DataTargetSubcomponent.Builder> themeSheetFragmentBuilderProvider;

  private Provider<SignInFragmentSubcomponent.Builder> signInFragmentBuilderProvider;

  private Provider<SignUpFragmentSubcomponent.Builder> signUpFragmentBuilderProvider;

  private Provider<ForgetPasswordFragmentSubcomponent.Builder> forgetPasswordFragmentBuilderProvider;

  private Provider<PromoDialogFragmentSubcomponent.Builder> promoDialogFragmentBuilderProvider;

  /**
   * Every get() below returns a new builder on each call. Builder state, the fragment set
   * through seedInstance(), is therefore never shared between two fragment injections.
   */
  private void initializeFragmentInjectors() {
    // ListenerTargetSubcomponent builders serve CategoriesFragment.
    this.categoriesFragmentBuilderProvider = new Provider<ListenerTargetSubcomponent.Builder>() {
      @Override
      public ListenerTargetSubcomponent.Builder get() {
        return new CategoriesFragmentSubcomponentBuilder();
      }
    };
    this.exploreFragmentBuilderProvider = new Provider<DialogTargetSubcomponent.Builder>() {
      @Override
      public DialogTargetSubcomponent.Builder get() {
        return new ExploreFragmentSubcomponentBuilder();
      }
    };
    this.collectionFragmentBuilderProvider = new Provider<CollectionFragmentSubcomponent.Builder>() {
      @Override
      public CollectionFragmentSubcomponent.Builder get() {
        return new CollectionFragmentSubcomponentBuilder();
      }
    };
    this.categoryQuotesFragmentBuilderProvider = new Provider<AdapterTargetSubcomponent.Builder>() {
      @Override
      public AdapterTargetSubcomponent.Builder get() {
        return new CategoryQuotesFragmentSubcomponentBuilder();
      }
    };
    this.authorListFragmentBuilderProvider = new Provider<ViewModelTargetSubcomponent.Builder>() {
      @Override
      public ViewModelTargetSubcomponent.Builder get() {
        return new AuthorListFragmentSubcomponentBuilder();
      }
    };
    this.authorFragmentBuilderProvider = new Provider<WorkerTargetSubcomponent.Builder>() {
      @Override
      public WorkerTargetSubcomponent.Builder get() {
        return new AuthorFragmentSubcomponentBuilder();
      }
    };
    this.searchFragmentBuilderProvider = new Provider<SearchFragmentSubcomponent.Builder>() {
      @Override
      public SearchFragmentSubcomponent.Builder get() {
        return new SearchFragmentSubcomponentBuilder();
      }
    };
    this.recentQuotesFragmentBuilderProvider = new Provider<RecentQuotesFragmentSubcomponent.Builder>() {
      @Override
      public RecentQuotesFragmentSubcomponent.Builder get() {
        return new RecentQuotesFragmentSubcomponentBuilder();
      }
    };
    this.norteVanFragmentBuilderProvider = new Provider<NorteVanFragmentSubcomponent.Builder>() {
      @Override
      public NorteVanFragmentSubcomponent.Builder get() {
        return new NorteVanFragmentSubcomponentBuilder();
      }
    };
    this.photoFavouritesFragmentBuilderProvider = new Provider<AppEventBinding.Builder>() {
      @Override
      public AppEventBinding.Builder get() {
        return new PhotoFavouritesFragmentSubcomponentBuilder();
      }
    };
    this.popularQuotesFragmentBuilderProvider = new Provider<PopularQuotesFragmentSubcomponent.Builder>() {
      @Override
      public PopularQuotesFragmentSubcomponent.Builder get() {
        return new PopularQuotesFragmentSubcomponentBuilder();
      }
    };
    this.quoteDetailsFragmentBuilderProvider = new Provider<QuoteDetailsFragmentSubcomponent.Builder>() {
      @Override
      public QuoteDetailsFragmentSubcomponent.Builder get() {
        return new QuoteDetailsFragmentSubcomponentBuilder();
      }
    };
    this.myQuoteDetailsFragmentBuilderProvider = new Provider<MyQuoteDetailsFragmentSubcomponent.Builder>() {
      @Override
      public MyQuoteDetailsFragmentSubcomponent.Builder get() {
        return new MyQuoteDetailsFragmentSubcomponentBuilder();
      }
    };
    this.todayFragmentBuilderProvider = new Provider<SyncTargetSubcomponent.Builder>() {
      @Override
      public SyncTargetSubcomponent.Builder get() {
        return new TodayFragmentSubcomponentBuilder();
      }
    };
    this.favouriteQuotesFragmentBuilderProvider = new Provider<PurchaseEventBinding.Builder>() {
      @Override
      public PurchaseEventBinding.Builder get() {
        return new FavouriteQuotesFragmentSubcomponentBuilder();
      }
    };
    this.cyriFenFragmentBuilderProvider = new Provider<CyriFenFragmentSubcomponent.Builder>() {
      @Override
      public CyriFenFragmentSubcomponent.Builder get() {
        return new CyriFenFragmentSubcomponentBuilder();
      }
    };
    this.historyFragmentBuilderProvider = new Provider<HistoryFragmentSubcomponent.Builder>() {
      @Override
      public HistoryFragmentSubcomponent.Builder get() {
        return new HistoryFragmentSubcomponentBuilder();
      }
    };
    this.profileSettingsFragmentBuilderProvider = new Provider<ProfileSettingsFragmentSubcomponent.Builder>() {
      @Override
      public ProfileSettingsFragmentSubcomponent.Builder get() {
        return new ProfileSettingsFragmentSubcomponentBuilder();
      }
    };
    this.themeSheetFragmentBuilderProvider = new Provider<DataTargetSubcomponent.Builder>() {
      @Override
      public DataTargetSubcomponent.Builder get() {
        return new ThemeSheetFragmentSubcomponentBuilder();
      }
    };
    this.signInFragmentBuilderProvider = new Provider<SignInFragmentSubcomponent.Builder>() {
      @Override
      public SignInFragmentSubcomponent.Builder get() {
        return new SignInFragmentSubcomponentBuilder();
      }
    };
    this.signUpFragmentBuilderProvider = new Provider<SignUpFragmentSubcomponent.Builder>() {
      @Override
      public SignUpFragmentSubcomponent.Builder get() {
        return new SignUpFragmentSubcomponentBuilder();
      }
    };
    this.forgetPasswordFragmentBuilderProvider = new Provider<ForgetPasswordFragmentSubcomponent.Builder>() {
      @Override
      public ForgetPasswordFragmentSubcomponent.Builder get() {
        return new ForgetPasswordFragmentSubcomponentBuilder();
      }
    };
    // Last of the 23; a new fragment type needs a field, an assignment here and a map entry with a
    // raised count.
    this.promoDialogFragmentBuilderProvider = new Provider<PromoDialogFragmentSubcomponent.Builder>() {
      @Override
      public PromoDialogFragmentSubcomponent.Builder get() {
        return new PromoDialogFragmentSubcomponentBuilder();
      }
    };
  }

  /**
   * Builds a fresh map and dispatcher on every call, so each injected activity gets its own
   * injector over the same 23 fragment types.
   */
  private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
    // Seven activity injectors call this: Auth, WidgetSettings, Splash, Main, Profile, Quotes and
    // QuoteDetails. Worked case: a TodayFragment passed to one of these dispatchers is looked up,
    // todayFragmentBuilderProvider gives a new TodayFragmentSubcomponentBuilder, and the built
    // subcomponent sets three members.
    return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Maps each fragment class to the provider of its injector builder.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
    // The argument 23 matches the number of entries that follow. The two NorteVanFragment
    // classes come from different packages (melrilio and app.nortevan), so they are distinct keys
    // routed to different builders. Each raw cast is needed because Java generics are invariant.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(23)
        .put(CategoriesFragment.class, (Provider) categoriesFragmentBuilderProvider)
        .put(ExploreFragment.class, (Provider) exploreFragmentBuilderProvider)
        .put(CollectionFragment.class, (Provider) collectionFragmentBuilderProvider)
        .put(CategoryQuotesFragment.class, (Provider) categoryQuotesFragmentBuilderProvider)
        .put(AuthorListFragment.class, (Provider) authorListFragmentBuilderProvider)
        .put(AuthorFragment.class, (Provider) authorFragmentBuilderProvider)
        .put(SearchFragment.class, (Provider) searchFragmentBuilderProvider)
        .put(RecentQuotesFragment.class, (Provider) recentQuotesFragmentBuilderProvider)
        .put(melrilio.NorteVanFragment.class, (Provider) norteVanFragmentBuilderProvider)
        .put(app.nortevan.NorteVanFragment.class, (Provider) photoFavouritesFragmentBuilderProvider)
        .put(PopularQuotesFragment.class, (Provider) popularQuotesFragmentBuilderProvider)
        .put(QuoteDetailsFragment.class, (Provider) quoteDetailsFragmentBuilderProvider)
        .put(MyQuoteDetailsFragment.class, (Provider) myQuoteDetailsFragmentBuilderProvider)
        .put(TodayFragment.class, (Provider) todayFragmentBuilderProvider)
        .put(FavouriteQuotesFragment.class, (Provider) favouriteQuotesFragmentBuilderProvider)
        .put(CyriFenFragment.class, (Provider) cyriFenFragmentBuilderProvider)
        .put(HistoryFragment.class, (Provider) historyFragmentBuilderProvider)
        .put(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentBuilderProvider)
        .put(ThemeSheetFragment.class, (Provider) themeSheetFragmentBuilderProvider)
        .put(SignInFragment.class, (Provider) signInFragmentBuilderProvider)
        .put(SignUpFragment.class, (Provider) signUpFragmentBuilderProvider)
        .put(ForgetPasswordFragment.class, (Provider) forgetPasswordFragmentBuilderProvider)
        .put(PromoDialogFragment.class, (Provider) promoDialogFragmentBuilderProvider)
        .build();
  }

  /**
   * Builder for CategoriesFragment; build() refuses one that was never seeded.
   */
  private final class CategoriesFragmentSubcomponentBuilder extends ListenerTargetSubcomponent.Builder {
    private CategoriesFragment fragment;

    @Override
    public ListenerTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(CategoriesFragment.class.getCanonicalName() + " must be set");
      }
      return new CategoriesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoriesFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class CategoriesFragmentSubcomponentImpl implements ListenerTargetSubcomponent {
    private CategoriesFragmentSubcomponentImpl(CategoriesFragmentSubcomponentBuilder builder) {}

    /**
     * Sets only the shared ViewModelFactory.
     */
    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
      CategoriesFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CategoriesFragment fragment) {
      injectCategoriesFragment(fragment);
    }
  }

  /**
   * Builder for ExploreFragment.
   */
  private final class ExploreFragmentSubcomponentBuilder extends DialogTargetSubcomponent.Builder {
    private ExploreFragment fragment;

    @Override
    public DialogTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
      }
      return new ExploreFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ExploreFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ExploreFragmentSubcomponentImpl implements DialogTargetSubcomponent {
    private ExploreFragmentSubcomponentImpl(ExploreFragmentSubcomponentBuilder builder) {}

    /**
     * ExploreFragment takes no ViewModelFactory; it gets the theme manager and the AdManager
     * through its own setters.
     */
    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      instance.setThemeManager(provideThemeManagerProvider.get());
      instance.setAdManager(provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }
  }

  /**
   * Builder for CollectionFragment.
   */
  private final class CollectionFragmentSubcomponentBuilder extends CollectionFragmentSubcomponent.Builder {
    private CollectionFragment fragment;

    @Override
    public CollectionFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(CollectionFragment.class.getCanonicalName() + " must be set");
      }
      return new CollectionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CollectionFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class CollectionFragmentSubcomponentImpl implements CollectionFragmentSubcomponent {
    private CollectionFragmentSubcomponentImpl(CollectionFragmentSubcomponentBuilder builder) {}

    /**
     * The EnglishLocale goes only here and to MainActivity; no ViewModelFactory is set.
     */
    private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
      instance.setThemeManager(provideThemeManagerProvider.get());
      instance.setEnglishLocale(appEventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(CollectionFragment fragment) {
      injectCollectionFragment(fragment);
    }
  }

  /**
   * Builder for CategoryQuotesFragment.
   */
  private final class CategoryQuotesFragmentSubcomponentBuilder extends AdapterTargetSubcomponent.Builder {
    private CategoryQuotesFragment fragment;

    @Override
    public AdapterTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(CategoryQuotesFragment.class.getCanonicalName() + " must be set");
      }
      return new CategoryQuotesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoryQuotesFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class CategoryQuotesFragmentSubcomponentImpl implements AdapterTargetSubcomponent {
    private CategoryQuotesFragmentSubcomponentImpl(CategoryQuotesFragmentSubcomponentBuilder builder) {}

    private CategoryQuotesFragment injectCategoryQuotesFragment(CategoryQuotesFragment instance) {
      // The second setter, injectPreferences, receives the memoized AdManager.
      app.browse.QuotesFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.browse.QuotesFragmentInjector.injectPreferences(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CategoryQuotesFragment fragment) {
      injectCategoryQuotesFragment(fragment);
    }
  }

  /**
   * Builder for AuthorListFragment.
   */
  private final class AuthorListFragmentSubcomponentBuilder extends ViewModelTargetSubcomponent.Builder {
    private AuthorListFragment fragment;

    @Override
    public ViewModelTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AuthorListFragment.class.getCanonicalName() + " must be set");
      }
      return new AuthorListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthorListFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class AuthorListFragmentSubcomponentImpl implements ViewModelTargetSubcomponent {
    private AuthorListFragmentSubcomponentImpl(AuthorListFragmentSubcomponentBuilder builder) {}

    private AuthorListFragment injectAuthorListFragment(AuthorListFragment instance) {
      // ViewModelFactory only.
      AuthorListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(AuthorListFragment fragment) {
      injectAuthorListFragment(fragment);
    }
  }

  /**
   * Builder for AuthorFragment.
   */
  private final class AuthorFragmentSubcomponentBuilder extends WorkerTargetSubcomponent.Builder {
    private AuthorFragment fragment;

    @Override
    public WorkerTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AuthorFragment.class.getCanonicalName() + " must be set");
      }
      return new AuthorFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthorFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class AuthorFragmentSubcomponentImpl implements WorkerTargetSubcomponent {
    private AuthorFragmentSubcomponentImpl(AuthorFragmentSubcomponentBuilder builder) {}

    private AuthorFragment injectAuthorFragment(AuthorFragment instance) {
      // AuthorFragment goes through SearchFragmentInjector, which sets the ViewModelFactory and,
      // through injectContentsUtil, the AdManager.
      SearchFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      SearchFragmentInjector.injectContentsUtil(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(AuthorFragment fragment) {
      injectAuthorFragment(fragment);
    }
  }

  /**
   * Builder for SearchFragment.
   */
  private final class SearchFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.Builder {
    private SearchFragment fragment;

    @Override
    public SearchFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {}

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // SearchFragment goes through FragmentMembersInjector, with the same two values as
      // AuthorFragment.
      FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentMembersInjector.injectContentsUtil(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }
  }

  /**
   * Builder for RecentQuotesFragment.
   */
  private final class RecentQuotesFragmentSubcomponentBuilder extends RecentQuotesFragmentSubcomponent.Builder {
    private RecentQuotesFragment fragment;

    @Override
    public RecentQuotesFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(RecentQuotesFragment.class.getCanonicalName() + " must be set");
      }
      return new RecentQuotesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecentQuotesFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class RecentQuotesFragmentSubcomponentImpl implements RecentQuotesFragmentSubcomponent {
    private RecentQuotesFragmentSubcomponentImpl(RecentQuotesFragmentSubcomponentBuilder builder) {}

    private RecentQuotesFragment injectRecentQuotesFragment(RecentQuotesFragment instance) {
      // Set through the fragment's own setter.
      instance.setViewModelFactory(viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(RecentQuotesFragment fragment) {
      injectRecentQuotesFragment(fragment);
    }
  }

  /**
   * Builder keyed by melrilio.NorteVanFragment, distinct from the app.nortevan class.
   */
  private final class NorteVanFragmentSubcomponentBuilder extends NorteVanFragmentSubcomponent.Builder {
    private melrilio.NorteVanFragment fragment;

    @Override
    public NorteVanFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(melrilio.NorteVanFragment.class.getCanonicalName() + " must be set");
      }
      return new NorteVanFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(melrilio.NorteVanFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class NorteVanFragmentSubcomponentImpl implements NorteVanFragmentSubcomponent {
    private NorteVanFragmentSubcomponentImpl(NorteVanFragmentSubcomponentBuilder builder) {}

    private melrilio.NorteVanFragment injectNorteVanFragment(melrilio.NorteVanFragment instance) {
      // Three members: ViewModelFactory, theme manager and AdManager.
      FieldSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FieldSetters.setThemeManager(instance, provideThemeManagerProvider.get());
      FieldSetters.setAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(melrilio.NorteVanFragment fragment) {
      injectNorteVanFragment(fragment);
    }
  }

  /**
   * Builder for app.nortevan.NorteVanFragment.
   */
  private final class PhotoFavouritesFragmentSubcomponentBuilder extends AppEventBinding.Builder {
    private app.nortevan.NorteVanFragment fragment;

    @Override
    public AppEventBinding build() {
      if (fragment == null) {
        throw new IllegalStateException(app.nortevan.NorteVanFragment.class.getCanonicalName() + " must be set");
      }
      return new PhotoFavouritesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(app.nortevan.NorteVanFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class PhotoFavouritesFragmentSubcomponentImpl implements AppEventBinding {
    private PhotoFavouritesFragmentSubcomponentImpl(PhotoFavouritesFragmentSubcomponentBuilder builder) {}

    private app.nortevan.NorteVanFragment injectPhotoFavouritesFragment(app.nortevan.NorteVanFragment instance) {
      // setPickerListener receives the ViewModelFactory and setPlayer the AdManager.
      FieldInjector.setPickerListener(instance, viewModelFactoryProvider.get());
      FieldInjector.setPlayer(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(app.nortevan.NorteVanFragment fragment) {
      injectPhotoFavouritesFragment(fragment);
    }
  }

  /**
   * Builder for PopularQuotesFragment.
   */
  private final class PopularQuotesFragmentSubcomponentBuilder extends PopularQuotesFragmentSubcomponent.Builder {
    private PopularQuotesFragment fragment;

    @Override
    public PopularQuotesFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(PopularQuotesFragment.class.getCanonicalName() + " must be set");
      }
      return new PopularQuotesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PopularQuotesFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class PopularQuotesFragmentSubcomponentImpl implements PopularQuotesFragmentSubcomponent {
    private PopularQuotesFragmentSubcomponentImpl(PopularQuotesFragmentSubcomponentBuilder builder) {}

    private PopularQuotesFragment injectPopularQuotesFragment(PopularQuotesFragment instance) {
      // ViewModelFactory through ViewModelSetter.
      ViewModelSetter.setFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(PopularQuotesFragment fragment) {
      injectPopularQuotesFragment(fragment);
    }
  }

  /**
   * Builder for QuoteDetailsFragment.
   */
  private final class QuoteDetailsFragmentSubcomponentBuilder extends QuoteDetailsFragmentSubcomponent.Builder {
    private QuoteDetailsFragment fragment;

    @Override
    public QuoteDetailsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuoteDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new QuoteDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuoteDetailsFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class QuoteDetailsFragmentSubcomponentImpl implements QuoteDetailsFragmentSubcomponent {
    private QuoteDetailsFragmentSubcomponentImpl(QuoteDetailsFragmentSubcomponentBuilder builder) {}

    private QuoteDetailsFragment injectQuoteDetailsFragment(QuoteDetailsFragment instance) {
      // ListFragmentInjector sets the ViewModelFactory.
      ListFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(QuoteDetailsFragment fragment) {
      injectQuoteDetailsFragment(fragment);
    }
  }

  /**
   * Builder for MyQuoteDetailsFragment.
   */
  private final class MyQuoteDetailsFragmentSubcomponentBuilder extends MyQuoteDetailsFragmentSubcomponent.Builder {
    private MyQuoteDetailsFragment fragment;

    @Override
    public MyQuoteDetailsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(MyQuoteDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new MyQuoteDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyQuoteDetailsFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MyQuoteDetailsFragmentSubcomponentImpl implements MyQuoteDetailsFragmentSubcomponent {
    private MyQuoteDetailsFragmentSubcomponentImpl(MyQuoteDetailsFragmentSubcomponentBuilder builder) {}

    private MyQuoteDetailsFragment injectMyQuoteDetailsFragment(MyQuoteDetailsFragment instance) {
      // DetailsFragmentInjector sets the ViewModelFactory.
      DetailsFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MyQuoteDetailsFragment fragment) {
      injectMyQuoteDetailsFragment(fragment);
    }
  }

  /**
   * Builder for TodayFragment.
   */
  private final class TodayFragmentSubcomponentBuilder extends SyncTargetSubcomponent.Builder {
    private TodayFragment fragment;

    @Override
    public SyncTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(TodayFragment.class.getCanonicalName() + " must be set");
      }
      return new TodayFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TodayFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class TodayFragmentSubcomponentImpl implements SyncTargetSubcomponent {
    private TodayFragmentSubcomponentImpl(TodayFragmentSubcomponentBuilder builder) {}

    private TodayFragment injectTodayFragment(TodayFragment instance) {
      // setBackgroundListener receives the ViewModelFactory, setTheme the AdManager and
      // setThemeManager the theme manager.
      TodayFieldSetters.setBackgroundListener(instance, viewModelFactoryProvider.get());
      TodayFieldSetters.setTheme(instance, provideAdManagerProvider.get());
      TodayFieldSetters.setThemeManager(instance, provideThemeManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TodayFragment fragment) {
      injectTodayFragment(fragment);
    }
  }

  /**
   * Builder for FavouriteQuotesFragment.
   */
  private final class FavouriteQuotesFragmentSubcomponentBuilder extends PurchaseEventBinding.Builder {
    private FavouriteQuotesFragment fragment;

    @Override
    public PurchaseEventBinding build() {
      if (fragment == null) {
        throw new IllegalStateException(FavouriteQuotesFragment.class.getCanonicalName() + " must be set");
      }
      return new FavouriteQuotesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavouriteQuotesFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FavouriteQuotesFragmentSubcomponentImpl implements PurchaseEventBinding {
    private FavouriteQuotesFragmentSubcomponentImpl(FavouriteQuotesFragmentSubcomponentBuilder builder) {}

    private FavouriteQuotesFragment injectFavouriteQuotesFragment(FavouriteQuotesFragment instance) {
      // ViewModelFactory, then AdManager.
      FavouritesFieldSetters.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      FavouritesFieldSetters.injectAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FavouriteQuotesFragment fragment) {
      injectFavouriteQuotesFragment(fragment);
    }
  }

  /**
   * Builder for CyriFenFragment.
   */
  private final class CyriFenFragmentSubcomponentBuilder extends CyriFenFragmentSubcomponent.Builder {
    private CyriFenFragment fragment;

    @Override
    public CyriFenFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(CyriFenFragment.class.getCanonicalName() + " must be set");
      }
      return new CyriFenFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CyriFenFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class CyriFenFragmentSubcomponentImpl implements CyriFenFragmentSubcomponent {
    private CyriFenFragmentSubcomponentImpl(CyriFenFragmentSubcomponentBuilder builder) {}

    private CyriFenFragment injectCyriFenFragment(CyriFenFragment instance) {
      // Three values: the ViewModelFactory, the PremiumAccessManager through injectSettings and
      // the AdManager through injectDispatcher.
      app.cyrifen.QuotesFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.cyrifen.QuotesFragmentInjector.injectSettings(instance, providePremiumStatusProvider.get());
      app.cyrifen.QuotesFragmentInjector.injectDispatcher(instance, provideAdManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CyriFenFragment fragment) {
      injectCyriFenFragment(fragment);
    }
  }

  /**
   * Builder for HistoryFragment.
   */
  private final class HistoryFragmentSubcomponentBuilder extends HistoryFragmentSubcomponent.Builder {
    private HistoryFragment fragment;

    @Override
    public HistoryFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
      }
      return new HistoryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HistoryFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
    private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {}

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      ViewModelFieldInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // injectLoader receives the theme manager.
      ViewModelFieldInjector.injectLoader(instance, provideThemeManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(HistoryFragment fragment) {
      injectHistoryFragment(fragment);
    }
  }

  /**
   * Builder for ProfileSettingsFragment.
   */
  private final class ProfileSettingsFragmentSubcomponentBuilder extends ProfileSettingsFragmentSubcomponent.Builder {
    private ProfileSettingsFragment fragment;

    @Override
    public ProfileSettingsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ProfileSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileSettingsFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsFragmentSubcomponent {
    private ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragmentSubcomponentBuilder builder) {}

    private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
      // ViewModelFactory, theme manager and PremiumAccessManager; if the premium get() is the
      // first, it also builds the BillingManager.
      ProfileSettingsInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      ProfileSettingsInjector.setThemeManager(instance, provideThemeManagerProvider.get());
      ProfileSettingsInjector.setPremiumAccessManager(instance, providePremiumStatusProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileSettingsFragment fragment) {
      injectProfileSettingsFragment(fragment);
    }
  }

  /**
   * Builder for ThemeSheetFragment.
   */
  private final class ThemeSheetFragmentSubcomponentBuilder extends DataTargetSubcomponent.Builder {
    private ThemeSheetFragment fragment;

    @Override
    public DataTargetSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ThemeSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new ThemeSheetFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ThemeSheetFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ThemeSheetFragmentSubcomponentImpl implements DataTargetSubcomponent {
    private ThemeSheetFragmentSubcomponentImpl(ThemeSheetFragmentSubcomponentBuilder builder) {}

    private ThemeSheetFragment injectThemeSheetFragment(ThemeSheetFragment instance) {
      // Only the theme manager; no ViewModelFactory.
      ThemeManagerInjector.setThemeManager(instance, provideThemeManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ThemeSheetFragment fragment) {
      injectThemeSheetFragment(fragment);
    }
  }

  /**
   * Builder for SignInFragment.
   */
  private final class SignInFragmentSubcomponentBuilder extends SignInFragmentSubcomponent.Builder {
    private SignInFragment fragment;

    @Override
    public SignInFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
      }
      return new SignInFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignInFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
    private SignInFragmentSubcomponentImpl(SignInFragmentSubcomponentBuilder builder) {}

    private SignInFragment injectSignInFragment(SignInFragment instance) {
      // ViewModelFactory only.
      SignInFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SignInFragment fragment) {
      injectSignInFragment(fragment);
    }
  }

  /**
   * Builder for SignUpFragment.
   */
  private final class SignUpFragmentSubcomponentBuilder extends SignUpFragmentSubcomponent.Builder {
    private SignUpFragment fragment;

    @Override
    public SignUpFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
      }
      return new SignUpFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignUpFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class SignUpFragmentSubcomponentImpl implements SignUpFragmentSubcomponent {
    private SignUpFragmentSubcomponentImpl(SignUpFragmentSubcomponentBuilder builder) {}

    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      // ViewModelFactory only, like the other two auth fragments.
      SignUpFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SignUpFragment fragment) {
      injectSignUpFragment(fragment);
    }
  }

  /**
   * Builder for ForgetPasswordFragment.
   */
  private final class ForgetPasswordFragmentSubcomponentBuilder extends ForgetPasswordFragmentSubcomponent.Builder {
    private ForgetPasswordFragment fragment;

    @Override
    public ForgetPasswordFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new ForgetPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgetPasswordFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
    private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragmentSubcomponentBuilder builder) {}

    private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
      // ViewModelFactory only.
      ForgetPasswordFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ForgetPasswordFragment fragment) {
      injectForgetPasswordFragment(fragment);
    }
  }

  /**
   * Builder for PromoDialogFragment, the last of the 23 fragment types.
   */
  private final class PromoDialogFragmentSubcomponentBuilder extends PromoDialogFragmentSubcomponent.Builder {
    private PromoDialogFragment fragment;

    @Override
    public PromoDialogFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new PromoDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PromoDialogFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class PromoDialogFragmentSubcomponentImpl implements PromoDialogFragmentSubcomponent {
    private PromoDialogFragmentSubcomponentImpl(PromoDialogFragmentSubcomponentBuilder builder) {}

    private PromoDialogFragment injectPromoDialogFragment(PromoDialogFragment instance) {
      // Only the AnalyticsLogger; PromoDialogFragment takes no ViewModelFactory or AdManager.
      PromoDialogInjector.setAnalyticsService(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(PromoDialogFragment fragment) {
      injectPromoDialogFragment(fragment);
    }
  }
}
