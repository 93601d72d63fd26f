package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge_MembersInjector;
import com.beltenex.quotes.appwidget.WidgetSettingsActivity;
import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import com.beltenex.quotes.receiver.DeviceBootReceiver;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;
import com.beltenex.quotes.ui.splash.SplashActivity;

import app.ixdetia.AddQuoteViewModel;
import app.addnew.AddQuoteViewModel_Factory;
import app.appwidget.BQWidgetUpdateService_MembersInjector;
import app.appwidget.WidgetUpdater;
import app.authors.AuthorQuotesViewModel;
import app.authors.AuthorQuotesViewModel_Factory;
import app.author.AuthorsViewModel;
import app.authors.AuthorsViewModel_Factory;
import app.base.BaseActivity_MembersInjector;
import app.license.BillingManager;
import app.billing.PremiumStatus;
import app.collection.CollectionViewModel;
import app.collection.CollectionViewModel_Factory;
import app.quotes2.AnalyticsLogger;
import app.quotes2.AppInjectors;
import app.quotes2.ResourceProviderFactory;
import app.data.CollectionRepository;
import app.data.CollectionRepository_Factory;
import app.data.FavoritesStore;
import app.data.FirestoreDataSource;
import app.data.LocalDataSource;
import app.data.LocalDataSource_Factory;
import app.data.LocalStore;
import app.data.QuoteRepository;
import app.data.RemoteDataSource;
import app.quotes.details.QuoteDetailsViewModel;
import app.details.QuoteDetailsViewModel_Factory;
import app.discover.DiscoverViewModel;
import app.discover.DiscoverViewModel_Factory;
import app.favorites.FavoritesViewModel;
import app.favorites.FavoritesViewModel_Factory;
import app.home.HomeViewModel;
import app.home.HomeViewModel_Factory;
import app.referral.AdManager;
import app.manager.AppEventBus;
import app.manager.AppEventBus_Factory;
import app.manager.RemoteSettings;
import app.manager.ShareHelper;
import app.manager.ShareHelper_Factory;
import app.manager.SyncManager;
import app.manager.ThemeManager;
import app.manager.UserRepository;
import app.manager.UserSyncScheduler;
import app.manager.UserSyncScheduler_Factory;
import app.cyrifen.CyriFenViewModel;
import app.cyrifen.CyriFenViewModel_Factory;
import app.notification.DailyQuoteAlarmReceiver_MembersInjector;
import app.notification.DailyQuoteScheduler;
import app.notification.NotificationBroadcastReceiver_MembersInjector;
import app.notification.NotificationHelper;
import app.photo.NorteVanViewModel;
import app.photo.NorteVanViewModel_Factory;
import app.prefs.AppPreferences;
import app.premium.PremiumActivity_MembersInjector;
import app.settings.ProfileViewModel;
import app.profile.ProfileViewModel_Factory;
import app.quotes.QuoteCategoryViewModel;
import app.quotes.QuoteCategoryViewModel_Factory;
import app.quotes.QuoteListViewModel;
import app.quotes.QuoteListViewModel_Factory;
import app.quotes.QuotesViewModel;
import app.quotes.QuotesViewModel_Factory;
import app.receiver.DeviceBootReceiver_MembersInjector;
import app.reminder.ReminderRepository;
import app.reminder.ReminderRepository_Factory;
import app.resetpassword.ResetPasswordViewModel;
import app.resetpassword.ResetPasswordViewModel_Factory;
import app.author.SearchViewModel;
import app.search.SearchViewModel_Factory;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModel_Factory;
import app.signin.SignInViewModel;
import app.signin.SignInViewModel_Factory;
import app.signup.SignUpViewModel;
import app.signup.SignUpViewModel_Factory;
import app.sync.DefaultQuoteSyncer_Factory;
import app.sync.QuoteSyncer;
import app.topics.TopicsViewModel;
import app.topics.TopicsViewModel_Factory;
import app.widgetsettings.WidgetViewModel;
import app.widgetsettings.WidgetViewModel_Factory;
import app.worker.AppWorkerFactory_Factory;

import java.util.Map;

/**
 * Application-wide component. It builds every shared provider in initialize, then hands them to
 * the application and to the per-activity, service and receiver subcomponents. Nothing here may be
 * used before the constructor's call to initialize has returned.
 */
public final class AppComponent2 implements AppComponent {
  private bb.a_2<Context> provideContextProvider;

  private AppModule_ProvideConnectivityCheckerFactory provideConnectivityCheckerProvider;

  private bb.a_2<RemoteDataSource> provideRemoteDataSourceProvider;

  private AppWorkerFactory_Factory appWorkerFactoryProvider;

  private bb.a_2<g1.w_2> provideWorkManagerProvider;

  private bb.a_2<FirebaseAuth> provideFirebaseAuthProvider;

  private UserSyncScheduler_Factory userSyncSchedulerProvider;

  private bb.a_2<BillingManager> provideBillingManagerProvider;

  private bb.a_2<FavoritesStore> provideFavoritesStoreProvider;

  private DefaultQuoteSyncer_Factory defaultQuoteSyncerProvider;

  private bb.a_2<QuoteSyncer> provideQuoteSyncerProvider;

  private bb.a_2<QuoteRepository> provideQuoteRepositoryProvider;

  private QuotesViewModel_Factory quotesViewModelProvider;

  private bb.a_2<PremiumStatus> providePremiumStatusProvider;

  private bb.a_2<ShareHelper> shareHelperProvider;

  private QuoteListViewModel_Factory quoteListViewModelProvider;

  private AuthorsViewModel_Factory authorsViewModelProvider;

  private AuthorQuotesViewModel_Factory authorQuotesViewModelProvider;

  private QuoteCategoryViewModel_Factory quoteCategoryViewModelProvider;

  private SearchViewModel_Factory searchViewModelProvider;

  private TopicsViewModel_Factory topicsViewModelProvider;

  private FavoritesViewModel_Factory favoritesViewModelProvider;

  private CyriFenViewModel_Factory cyriFenViewModelProvider;

  private bb.a_2<AnalyticsLogger> provideAnalyticsLoggerProvider;

  private NorteVanViewModel_Factory norteVanViewModelProvider;

  private ResourceProviderFactory resourceProvider;

  private AppModule appModule;

  private HomeViewModel_Factory homeViewModelProvider;

  private bb.a_2<SplashActivitySubcomponent.Builder> splashActivityBuilderProvider;

  private QuoteDetailsViewModel_Factory quoteDetailsViewModelProvider;

  private bb.a_2<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private CollectionViewModel_Factory collectionViewModelProvider;

  private bb.a_2<ProfileActivitySubcomponent.Builder> profileActivityBuilderProvider;

  private AddQuoteViewModel_Factory addQuoteViewModelProvider;

  private bb.a_2<QuotesActivitySubcomponent.Builder> quotesActivityBuilderProvider;

  private WidgetViewModel_Factory widgetViewModelProvider;

  private bb.a_2<ZalveFenDetailActivitySubcomponent.Builder> zalveFenDetailActivityBuilderProvider;

  private bb.a_2<GoogleSignInClient> provideGoogleSignInClientProvider;

  private bb.a_2<QuoteDetailsActivitySubcomponent.Builder> quoteDetailsActivityBuilderProvider;

  private bb.a_2<DailyQuoteScheduler> provideDailyQuoteSchedulerProvider;

  private bb.a_2<MyIxdeTiaNewActivitySubcomponent.Builder> myIxdeTiaNewActivityBuilderProvider;

  private bb.a_2<NotificationHelper> provideNotificationHelperProvider;

  private bb.a_2<WidgetSettingsActivitySubcomponent.Builder> widgetSettingsActivityBuilderProvider;

  private SettingsViewModel_Factory settingsViewModelProvider;

  private bb.a_2<AuthActivitySubcomponent.Builder> authActivityBuilderProvider;

  private DiscoverViewModel_Factory discoverViewModelProvider;

  private bb.a_2<WidgetListActivitySubcomponent.Builder> widgetListActivityBuilderProvider;

  private bb.a_2<ReminderRepository> reminderRepositoryProvider;

  private bb.a_2<WidgetListActivityLargeSubcomponent.Builder> widgetListActivityLargeBuilderProvider;

  private AppModule_ProvideUserSettingsFactory provideUserSettingsProvider;

  private bb.a_2<PremiumActivitySubcomponent.Builder> premiumActivityBuilderProvider;

  private AppModule_ProvideAppVersionFactory provideAppVersionProvider;

  private bb.a_2<BQWidgetUpdateServiceSubcomponent.Builder> widgetUpdateServiceBuilderProvider;

  private ProfileViewModel_Factory profileViewModelProvider;

  private bb.a_2<DailyQuoteAlarmReceiverSubcomponent.Builder> dailyQuoteAlarmReceiverBuilderProvider;

  private SignInViewModel_Factory signInViewModelProvider;

  private bb.a_2<DeviceBootReceiverSubcomponent.Builder> deviceBootReceiverBuilderProvider;

  private SignUpViewModel_Factory signUpViewModelProvider;

  private bb.a_2<NotificationBroadcastReceiverSubcomponent.Builder> notificationReceiverBuilderProvider;

  private ResetPasswordViewModel_Factory resetPasswordViewModelProvider;

  private AppModule_ProvideSharedPreferencesFactory provideSharedPreferencesProvider;

  private bb.a_2<Map<Class<? extends ViewModel>, bb.a_2<ViewModel>>> viewModelMapProvider;

  private AppModule_ProvidePreferencesFactory providePreferencesProvider;

  private bb.a_2<ViewModelFactory> viewModelFactoryProvider;

  private bb.a_2<ThemeManager> provideThemeManagerProvider;

  private AppModule_ProvideUserRepositoryFactory provideUserRepositoryProvider;

  private bb.a_2<FirebaseFirestore> provideFirestoreProvider;

  private bb.a_2<RemoteSettings> provideRemoteSettingsProvider;

  private bb.a_2<FirestoreDataSource> provideFirestoreDataSourceProvider;

  private bb.a_2<AdManager> provideAdManagerProvider;

  private AppModule_ProvideDatabaseFactory provideDatabaseProvider;

  private bb.a_2<AppEventBus> appEventBusProvider;

  private bb.a_2<LocalDataSource> localDataSourceProvider;

  private bb.a_2<LocalStore> provideLocalStoreProvider;

  private bb.a_2<CollectionRepository> collectionRepositoryProvider;

  private AppComponent2(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The constructor is private, so a component can only be made through AppComponentBuilder.build.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds preferences straight from the module methods on every call instead of going through
   * providePreferencesProvider. The application and each DailyQuoteAlarmReceiver injection
   * therefore get the result of separate calls.
   */
  private AppPreferences createPreferences() {
    AppModule module = appModule;
    return AppModule_ProvidePreferencesFactory.providePreferences(module,
        AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(module));
  }

  /**
   * Works the same way: the user repository is requested from the module on each call, with its
   * own createPreferences result.
   */
  private UserRepository createUserRepository() {
    return AppModule_ProvideUserRepositoryFactory.provideUserRepository(appModule, createPreferences());
  }

  /**
   * Reads collectionRepositoryProvider, so it only works once initialize has assigned that field.
   */
  private SyncManager createSyncManager() {
    return AppModule_ProvideSyncManagerFactory.provideSyncManager(appModule, collectionRepositoryProvider.get());
  }

  /**
   * Constructs a new scheduler on each call from the work manager and auth providers.
   * userSyncSchedulerProvider is a separate path, used by the billing manager and the sign-up
   * factory.
   */
  private UserSyncScheduler createUserSyncScheduler() {
    return new UserSyncScheduler(provideWorkManagerProvider.get(), provideFirebaseAuthProvider.get());
  }

  private Map<Class<? extends Activity>, bb.a_2<t9.b_2.b_3<? extends Activity>>> activityInjectorMap() {
    // The 12 matches the twelve entries below. Adding an activity means a new builder provider in
    // initialize, an entry here and a raised count. An activity with no entry has no builder
    // provider reachable through activityInjector.
    return p4.i_2.<Class<? extends Activity>, bb.a_2<t9.b_2.b_3<? extends Activity>>>a(12)
        .f(SplashActivity.class, (bb.a_2) splashActivityBuilderProvider)
        .f(MainActivity.class, (bb.a_2) mainActivityBuilderProvider)
        .f(ProfileActivity.class, (bb.a_2) profileActivityBuilderProvider)
        .f(QuotesActivity.class, (bb.a_2) quotesActivityBuilderProvider)
        .f(ZalveFenDetailActivity.class, (bb.a_2) zalveFenDetailActivityBuilderProvider)
        .f(QuoteDetailsActivity.class, (bb.a_2) quoteDetailsActivityBuilderProvider)
        .f(MyIxdeTiaNewActivity.class, (bb.a_2) myIxdeTiaNewActivityBuilderProvider)
        .f(WidgetSettingsActivity.class, (bb.a_2) widgetSettingsActivityBuilderProvider)
        .f(AuthActivity.class, (bb.a_2) authActivityBuilderProvider)
        .f(WidgetListActivity.class, (bb.a_2) widgetListActivityBuilderProvider)
        .f(WidgetListActivityLarge.class, (bb.a_2) widgetListActivityLargeBuilderProvider)
        .f(PremiumActivity.class, (bb.a_2) premiumActivityBuilderProvider)
        .a();
  }

  private Map<Class<? extends Service>, bb.a_2<t9.b_2.b_3<? extends Service>>> serviceInjectorMap() {
    // BQWidgetUpdateService is the only service with an entry. A service missing from this map has
    // no builder provider here.
    return p4.i_2.l(BQWidgetUpdateService.class, (bb.a_2) widgetUpdateServiceBuilderProvider);
  }

  private Map<Class<? extends BroadcastReceiver>, bb.a_2<t9.b_2.b_3<? extends BroadcastReceiver>>> receiverInjectorMap() {
    // Three receivers, each mapped to the builder provider assigned for it in initialize.
    return p4.i_2.m(
        DailyQuoteAlarmReceiver.class, (bb.a_2) dailyQuoteAlarmReceiverBuilderProvider,
        DeviceBootReceiver.class, (bb.a_2) deviceBootReceiverBuilderProvider,
        NotificationBroadcastReceiver.class, (bb.a_2) notificationReceiverBuilderProvider);
  }

  /**
   * Assigns every provider field exactly once. The anonymous builder providers come first because
   * they read no other field.
   */
  private void initialize(AppComponentBuilder builder) {
    // Builders for the per-activity, service and receiver injectors.
    splashActivityBuilderProvider = new bb.a_2<SplashActivitySubcomponent.Builder>() {
      // Each get returns a new builder, so two injections of the same component type never share a
      // builder or its seed instance.
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashSubcomponentBuilder();
      }
    };
    mainActivityBuilderProvider = new bb.a_2<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainSubcomponentBuilder();
      }
    };
    profileActivityBuilderProvider = new bb.a_2<ProfileActivitySubcomponent.Builder>() {
      @Override
      public ProfileActivitySubcomponent.Builder get() {
        return new ProfileSubcomponentBuilder();
      }
    };
    quotesActivityBuilderProvider = new bb.a_2<QuotesActivitySubcomponent.Builder>() {
      @Override
      public QuotesActivitySubcomponent.Builder get() {
        return new QuotesSubcomponentBuilder();
      }
    };
    zalveFenDetailActivityBuilderProvider = new bb.a_2<ZalveFenDetailActivitySubcomponent.Builder>() {
      @Override
      public ZalveFenDetailActivitySubcomponent.Builder get() {
        return new ZalveFenDetailSubcomponentBuilder();
      }
    };
    quoteDetailsActivityBuilderProvider = new bb.a_2<QuoteDetailsActivitySubcomponent.Builder>() {
      @Override
      public QuoteDetailsActivitySubcomponent.Builder get() {
        return new QuoteDetailsSubcomponentBuilder();
      }
    };
    myIxdeTiaNewActivityBuilderProvider = new bb.a_2<MyIxdeTiaNewActivitySubcomponent.Builder>() {
      @Override
      public MyIxdeTiaNewActivitySubcomponent.Builder get() {
        return new MyIxdeTiaNewSubcomponentBuilder();
      }
    };
    widgetSettingsActivityBuilderProvider = new bb.a_2<WidgetSettingsActivitySubcomponent.Builder>() {
      @Override
      public WidgetSettingsActivitySubcomponent.Builder get() {
        return new WidgetSettingsSubcomponentBuilder();
      }
    };
    authActivityBuilderProvider = new bb.a_2<AuthActivitySubcomponent.Builder>() {
      @Override
      public AuthActivitySubcomponent.Builder get() {
        return new AuthActivityBuilderImpl();
      }
    };
    widgetListActivityBuilderProvider = new bb.a_2<WidgetListActivitySubcomponent.Builder>() {
      @Override
      public WidgetListActivitySubcomponent.Builder get() {
        return new WidgetListSubcomponentBuilder();
      }
    };
    widgetListActivityLargeBuilderProvider = new bb.a_2<WidgetListActivityLargeSubcomponent.Builder>() {
      @Override
      public WidgetListActivityLargeSubcomponent.Builder get() {
        return new WidgetListLargeSubcomponentBuilder();
      }
    };
    premiumActivityBuilderProvider = new bb.a_2<PremiumActivitySubcomponent.Builder>() {
      @Override
      public PremiumActivitySubcomponent.Builder get() {
        return new PremiumActivityBuilder();
      }
    };
    widgetUpdateServiceBuilderProvider = new bb.a_2<BQWidgetUpdateServiceSubcomponent.Builder>() {
      @Override
      public BQWidgetUpdateServiceSubcomponent.Builder get() {
        return new WidgetServiceBuilder();
      }
    };
    dailyQuoteAlarmReceiverBuilderProvider = new bb.a_2<DailyQuoteAlarmReceiverSubcomponent.Builder>() {
      @Override
      public DailyQuoteAlarmReceiverSubcomponent.Builder get() {
        return new DailyQuoteAlarmReceiverSubcomponentBuilder();
      }
    };
    deviceBootReceiverBuilderProvider = new bb.a_2<DeviceBootReceiverSubcomponent.Builder>() {
      @Override
      public DeviceBootReceiverSubcomponent.Builder get() {
        return new DeviceBootReceiverSubcomponentBuilder();
      }
    };
    notificationReceiverBuilderProvider = new bb.a_2<NotificationBroadcastReceiverSubcomponent.Builder>() {
      @Override
      public NotificationBroadcastReceiverSubcomponent.Builder get() {
        return new NotificationReceiverBuilder();
      }
    };
    // Providers are wired in dependency order. A field is read as an argument by later factories,
    // so it must be assigned before any line that passes it on. Reordering these lines can
    // silently hand a factory an unassigned field.
    provideSharedPreferencesProvider = AppModule_ProvideSharedPreferencesFactory.create(builder.appModule);
    providePreferencesProvider = AppModule_ProvidePreferencesFactory.create(builder.appModule, provideSharedPreferencesProvider);
    provideThemeManagerProvider = v9.b_2.a(AppModule_ProvideThemeManagerFactory.create(builder.appModule, providePreferencesProvider));
    // createPreferences, createUserRepository and createSyncManager read this field, not the
    // builder. It has to be set here, before inject or any subcomponent can run.
    appModule = builder.appModule;
    provideFirestoreProvider = v9.b_2.a(AppModule_ProvideFirestoreFactory.create(builder.appModule));
    provideFirestoreDataSourceProvider = v9.b_2.a(
        DataModule_ProvideFirestoreDataSourceFactory.create(builder.dataModule, provideFirestoreProvider));
    // The local and the field are the same object; the local is what LocalDataSource_Factory
    // receives.
    AppModule_ProvideDatabaseFactory databaseFactory = provideDatabaseProvider =
        AppModule_ProvideDatabaseFactory.create(builder.appModule);
    localDataSourceProvider = v9.b_2.a(LocalDataSource_Factory.create(providePreferencesProvider, databaseFactory));
    // The raw local aliases the field so the next line can pass it without its generic type. Both
    // names refer to one object.
    bb.a_2 localStore = provideLocalStoreProvider = v9.b_2.a(
        DataModule_ProvideLocalStoreFactory.create(builder.dataModule, localDataSourceProvider));
    collectionRepositoryProvider = v9.b_2.a(CollectionRepository_Factory.create(provideFirestoreDataSourceProvider, localStore));
    provideContextProvider = v9.b_2.a(AppModule_ProvideContextFactory.create(builder.appModule));
    provideConnectivityCheckerProvider = AppModule_ProvideConnectivityCheckerFactory.create(builder.appModule, provideContextProvider);
    // remoteDataSource is the same object as the field; the worker factory on the next line
    // receives it.
    bb.a_2 remoteDataSource = provideRemoteDataSourceProvider = v9.b_2.a(
        DataModule_ProvideRemoteDataSourceFactory.create(builder.dataModule, provideFirestoreProvider));
    // Needs both the connectivity checker and the remote data source assigned above.
    appWorkerFactoryProvider = AppWorkerFactory_Factory.create(provideConnectivityCheckerProvider, remoteDataSource);
    provideWorkManagerProvider = v9.b_2.a(
        AppModule_ProvideWorkManagerFactory.create(builder.appModule, provideContextProvider, appWorkerFactoryProvider));
    bb.a_2 firebaseAuth = provideFirebaseAuthProvider = v9.b_2.a(AppModule_ProvideFirebaseAuthFactory.create(builder.appModule));
    userSyncSchedulerProvider = UserSyncScheduler_Factory.create(provideWorkManagerProvider, firebaseAuth);
    // The billing manager takes the UserSyncScheduler factory assigned just above, so that
    // assignment must stay first.
    provideBillingManagerProvider = v9.b_2.a(AppModule_ProvideBillingManagerFactory.create(
        builder.appModule, provideContextProvider, localDataSourceProvider, userSyncSchedulerProvider));
    provideFavoritesStoreProvider = v9.b_2.a(
        DataModule_ProvideFavoritesStoreFactory.create(builder.dataModule, localDataSourceProvider));
    defaultQuoteSyncerProvider = DefaultQuoteSyncer_Factory.create(localDataSourceProvider);
    provideQuoteSyncerProvider = v9.b_2.a(DataModule_ProvideQuoteSyncerFactory.create(
        builder.dataModule, defaultQuoteSyncerProvider, provideFirestoreDataSourceProvider));
    // The quote repository field is assigned inside this call, and every view-model factory below
    // reads that field. This statement has to stay ahead of them; moving it later would pass those
    // factories an unassigned field.
    quotesViewModelProvider = QuotesViewModel_Factory.create(provideQuoteRepositoryProvider = v9.b_2.a(
        DataModule_ProvideQuoteRepositoryFactory.create(builder.dataModule, provideContextProvider,
            collectionRepositoryProvider, localDataSourceProvider, provideFavoritesStoreProvider,
            provideQuoteSyncerProvider)));
    // Premium status is derived from the billing manager, which must already be assigned. Several
    // view models, the ad manager and DailyQuoteAlarmReceiver depend on it.
    providePremiumStatusProvider = v9.b_2.a(
        AppModule_ProvidePremiumStatusFactory.create(builder.appModule, provideBillingManagerProvider));
    bb.a_2 shareHelper = shareHelperProvider = v9.b_2.a(ShareHelper_Factory.create());
    quoteListViewModelProvider = QuoteListViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, providePremiumStatusProvider, shareHelper);
    authorsViewModelProvider = AuthorsViewModel_Factory.create(provideQuoteRepositoryProvider,
        providePremiumStatusProvider, shareHelperProvider);
    authorQuotesViewModelProvider = AuthorQuotesViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    quoteCategoryViewModelProvider = QuoteCategoryViewModel_Factory.create(provideQuoteRepositoryProvider,
        providePremiumStatusProvider, shareHelperProvider);
    searchViewModelProvider = SearchViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, providePremiumStatusProvider, shareHelperProvider);
    topicsViewModelProvider = TopicsViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, providePremiumStatusProvider, shareHelperProvider);
    favoritesViewModelProvider = FavoritesViewModel_Factory.create(provideQuoteRepositoryProvider);
    cyriFenViewModelProvider = CyriFenViewModel_Factory.create(provideQuoteRepositoryProvider);
    bb.a_2 analyticsLogger = provideAnalyticsLoggerProvider = v9.b_2.a(
        AppModule_ProvideAnalyticsLoggerFactory.create(builder.appModule, provideContextProvider));
    norteVanViewModelProvider = NorteVanViewModel_Factory.create(provideFirestoreDataSourceProvider,
        provideQuoteRepositoryProvider, analyticsLogger);
    // The local and the field refer to the same object. HomeViewModel receives the local and
    // QuoteDetailsViewModel receives the field.
    ResourceProviderFactory resourceProviderFactory = resourceProvider = ResourceProviderFactory.create(provideContextProvider);
    homeViewModelProvider = HomeViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, resourceProviderFactory, providePreferencesProvider);
    quoteDetailsViewModelProvider = QuoteDetailsViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, resourceProvider, providePreferencesProvider, provideThemeManagerProvider,
        provideAnalyticsLoggerProvider);
    collectionViewModelProvider = CollectionViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    addQuoteViewModelProvider = AddQuoteViewModel_Factory.create(provideQuoteRepositoryProvider, collectionRepositoryProvider);
    widgetViewModelProvider = WidgetViewModel_Factory.create(provideQuoteRepositoryProvider, collectionRepositoryProvider);
    provideGoogleSignInClientProvider = v9.b_2.a(
        AppModule_ProvideGoogleSignInClientFactory.create(builder.appModule, provideContextProvider));
    // The daily quote scheduler reached from this field is the one settings, profile,
    // DailyQuoteAlarmReceiver and DeviceBootReceiver receive.
    provideDailyQuoteSchedulerProvider = v9.b_2.a(NotificationModule_ProvideDailyQuoteSchedulerFactory.create(
        builder.notificationModule, provideContextProvider, providePreferencesProvider, provideAnalyticsLoggerProvider));
    bb.a_2 notificationHelper = provideNotificationHelperProvider = v9.b_2.a(
        NotificationModule_ProvideNotificationHelperFactory.create(builder.notificationModule, provideContextProvider));
    settingsViewModelProvider = SettingsViewModel_Factory.create(provideGoogleSignInClientProvider,
        provideFirebaseAuthProvider, provideDailyQuoteSchedulerProvider, notificationHelper);
    discoverViewModelProvider = DiscoverViewModel_Factory.create(provideQuoteRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider);
    reminderRepositoryProvider = v9.b_2.a(
        ReminderRepository_Factory.create(collectionRepositoryProvider, providePreferencesProvider));
    provideUserSettingsProvider = AppModule_ProvideUserSettingsFactory.create(builder.appModule, providePreferencesProvider);
    AppModule_ProvideAppVersionFactory appVersionFactory = provideAppVersionProvider =
        AppModule_ProvideAppVersionFactory.create(builder.appModule);
    profileViewModelProvider = ProfileViewModel_Factory.create(provideContextProvider, reminderRepositoryProvider,
        collectionRepositoryProvider, providePreferencesProvider, provideUserSettingsProvider,
        provideFirebaseAuthProvider, appVersionFactory, provideDailyQuoteSchedulerProvider,
        provideNotificationHelperProvider, provideQuoteRepositoryProvider);
    signInViewModelProvider = SignInViewModel_Factory.create(provideGoogleSignInClientProvider, provideFirebaseAuthProvider);
    signUpViewModelProvider = SignUpViewModel_Factory.create(provideGoogleSignInClientProvider,
        provideFirebaseAuthProvider, userSyncSchedulerProvider);
    // This is the last factory the view-model map needs. That map passes 21, which matches its 21
    // entries. A new view model needs its factory assigned before the map, an entry in it and the
    // count raised.
    resetPasswordViewModelProvider = ResetPasswordViewModel_Factory.create(provideGoogleSignInClientProvider,
        provideFirebaseAuthProvider);
    // View-model providers keyed by their class.
    viewModelFactoryProvider = v9.b_2.a(ViewModelFactory_Factory.create(viewModelMapProvider =
        v9.c_2.<Class<? extends ViewModel>, ViewModel>a(21)
            .b(QuotesViewModel.class, (bb.a_2) quotesViewModelProvider)
            .b(QuoteListViewModel.class, (bb.a_2) quoteListViewModelProvider)
            .b(AuthorsViewModel.class, (bb.a_2) authorsViewModelProvider)
            .b(AuthorQuotesViewModel.class, (bb.a_2) authorQuotesViewModelProvider)
            .b(QuoteCategoryViewModel.class, (bb.a_2) quoteCategoryViewModelProvider)
            .b(SearchViewModel.class, (bb.a_2) searchViewModelProvider)
            .b(TopicsViewModel.class, (bb.a_2) topicsViewModelProvider)
            .b(FavoritesViewModel.class, (bb.a_2) favoritesViewModelProvider)
            .b(CyriFenViewModel.class, (bb.a_2) cyriFenViewModelProvider)
            .b(NorteVanViewModel.class, (bb.a_2) norteVanViewModelProvider)
            .b(HomeViewModel.class, (bb.a_2) homeViewModelProvider)
            .b(QuoteDetailsViewModel.class, (bb.a_2) quoteDetailsViewModelProvider)
            .b(CollectionViewModel.class, (bb.a_2) collectionViewModelProvider)
            .b(AddQuoteViewModel.class, (bb.a_2) addQuoteViewModelProvider)
            .b(WidgetViewModel.class, (bb.a_2) widgetViewModelProvider)
            .b(SettingsViewModel.class, (bb.a_2) settingsViewModelProvider)
            .b(DiscoverViewModel.class, (bb.a_2) discoverViewModelProvider)
            .b(ProfileViewModel.class, (bb.a_2) profileViewModelProvider)
            .b(SignInViewModel.class, (bb.a_2) signInViewModelProvider)
            .b(SignUpViewModel.class, (bb.a_2) signUpViewModelProvider)
            .b(ResetPasswordViewModel.class, (bb.a_2) resetPasswordViewModelProvider)
            .a()));
    // Assigned after the view-model map because only the ad manager below reads it. Keep it ahead
    // of that line.
    provideUserRepositoryProvider = AppModule_ProvideUserRepositoryFactory.create(builder.appModule, providePreferencesProvider);
    provideRemoteSettingsProvider = v9.b_2.a(AppModule_ProvideRemoteSettingsFactory.create(builder.appModule));
    provideAdManagerProvider = v9.b_2.a(AppModule_ProvideAdManagerFactory.create(builder.appModule,
        providePremiumStatusProvider, provideUserRepositoryProvider, provideAnalyticsLoggerProvider,
        provideRemoteSettingsProvider));
    appEventBusProvider = v9.b_2.a(AppEventBus_Factory.create());
  }

  /**
   * Sets the three injectors first, then the shared services. No line reads a value set by
   * another, but the three injector maps are rebuilt on every call.
   */
  private BQApp injectApplication(BQApp instance) {
    AppInjectors.injectActivityInjector(instance, activityInjector());
    AppInjectors.injectServiceInjector(instance, serviceInjector());
    AppInjectors.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    AppInjectors.injectThemeManager(instance, provideThemeManagerProvider.get());
    AppInjectors.injectPreferences(instance, createPreferences());
    AppInjectors.injectUserRepository(instance, createUserRepository());
    AppInjectors.injectSyncManager(instance, createSyncManager());
    AppInjectors.injectBillingManager(instance, provideBillingManagerProvider.get());
    AppInjectors.injectUserSyncScheduler(instance, createUserSyncScheduler());
    return instance;
  }

  /**
   * Builds a new map on each call. The map holds builder providers, not builders, so each lookup
   * yields a fresh builder.
   */
  private t9.c_2<Activity> activityInjector() {
    return t9.d_2.a(activityInjectorMap());
  }

  private t9.c_2<BroadcastReceiver> broadcastReceiverInjector() {
    return t9.d_2.a(receiverInjectorMap());
  }

  private t9.c_2<Service> serviceInjector() {
    return t9.d_2.a(serviceInjectorMap());
  }

  /**
   * The application must pass itself here before relying on any injected field. All of those
   * fields are set by injectApplication.
   */
  @Override
  public void inject(BQApp app) {
    injectApplication(app);
  }

  @Override
  public AppComponent.Injector getInjector() {
    // Returns a new InjectorImpl on every call.
    return new InjectorImpl();
  }

  /**
   * Holds the modules for one component. Its constructor is private, so instances come only from
   * AppComponent2.builder().
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;

    private DataModule dataModule;

    private NotificationModule notificationModule;

    private AppComponentBuilder() {}

    /**
     * The only module a caller must supply; build fails without it.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = v9.d_2.a(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppModule if appModule was never set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // This builder has no setter for dataModule or notificationModule. Both always come from the
      // default constructors here.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      return new AppComponent2(this);
    }
  }

  /**
   * Injects BQWidgetUpdateService. The builder argument is not read; every member comes from this
   * component's fields.
   */
  private final class BQWidgetUpdateServiceSubcomponentImpl implements BQWidgetUpdateServiceSubcomponent {
    private BQWidgetUpdateServiceSubcomponentImpl(WidgetServiceBuilder builder) {}

    private WidgetUpdater createWidgetUpdater() {
      return new WidgetUpdater(provideContextProvider.get(), provideQuoteRepositoryProvider.get());
    }

    /**
     * A new WidgetUpdater is built for every injection from the shared context and quote
     * repository providers.
     */
    private BQWidgetUpdateService injectBQWidgetUpdateService(BQWidgetUpdateService instance) {
      BQWidgetUpdateService_MembersInjector.injectWidgetUpdater(instance, createWidgetUpdater());
      return instance;
    }

    @Override
    public void a(BQWidgetUpdateService service) {
      injectBQWidgetUpdateService(service);
    }
  }

  private final class WidgetServiceBuilder extends BQWidgetUpdateServiceSubcomponent.Builder {
    private BQWidgetUpdateService seedInstance;

    /**
     * Refuses to build until c has stored a seed instance. The seed itself is not handed to the
     * subcomponent.
     */
    @Override
    public BQWidgetUpdateServiceSubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(BQWidgetUpdateService.class.getCanonicalName() + " must be set");
      }
      return new BQWidgetUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void c(BQWidgetUpdateService seedInstance) {
      this.seedInstance = v9.d_2.a(seedInstance);
    }
  }

  private final class DailyQuoteAlarmReceiverSubcomponentImpl implements DailyQuoteAlarmReceiverSubcomponent {
    private DailyQuoteAlarmReceiverSubcomponentImpl(DailyQuoteAlarmReceiverSubcomponentBuilder builder) {}

    /**
     * Five members are injected. Preferences come from createPreferences and the rest from
     * component fields, so this needs initialize to have finished.
     */
    private DailyQuoteAlarmReceiver injectDailyQuoteAlarmReceiver(DailyQuoteAlarmReceiver instance) {
      DailyQuoteAlarmReceiver_MembersInjector.injectDailyQuoteScheduler(instance, provideDailyQuoteSchedulerProvider.get());
      DailyQuoteAlarmReceiver_MembersInjector.injectQuoteRepository(instance, provideQuoteRepositoryProvider.get());
      DailyQuoteAlarmReceiver_MembersInjector.injectPremiumStatus(instance, providePremiumStatusProvider.get());
      DailyQuoteAlarmReceiver_MembersInjector.injectPreferences(instance, createPreferences());
      DailyQuoteAlarmReceiver_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
      return instance;
    }

    @Override
    public void a(DailyQuoteAlarmReceiver receiver) {
      injectDailyQuoteAlarmReceiver(receiver);
    }
  }

  private final class DailyQuoteAlarmReceiverSubcomponentBuilder extends DailyQuoteAlarmReceiverSubcomponent.Builder {
    private DailyQuoteAlarmReceiver seedInstance;

    @Override
    public DailyQuoteAlarmReceiverSubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(DailyQuoteAlarmReceiver.class.getCanonicalName() + " must be set");
      }
      return new DailyQuoteAlarmReceiverSubcomponentImpl(this);
    }

    @Override
    public void c(DailyQuoteAlarmReceiver seedInstance) {
      this.seedInstance = v9.d_2.a(seedInstance);
    }
  }

  private final class DeviceBootReceiverSubcomponentImpl implements DeviceBootReceiverSubcomponent {
    private DeviceBootReceiverSubcomponentImpl(DeviceBootReceiverSubcomponentBuilder builder) {}

    /**
     * The scheduler and notification helper come from the same fields that DailyQuoteAlarmReceiver
     * and SettingsViewModel use.
     */
    private DeviceBootReceiver injectDeviceBootReceiver(DeviceBootReceiver instance) {
      DeviceBootReceiver_MembersInjector.injectDailyQuoteScheduler(instance, provideDailyQuoteSchedulerProvider.get());
      DeviceBootReceiver_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
      return instance;
    }

    @Override
    public void a(DeviceBootReceiver receiver) {
      injectDeviceBootReceiver(receiver);
    }
  }

  private final class DeviceBootReceiverSubcomponentBuilder extends DeviceBootReceiverSubcomponent.Builder {
    private DeviceBootReceiver seedInstance;

    @Override
    public DeviceBootReceiverSubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(DeviceBootReceiver.class.getCanonicalName() + " must be set");
      }
      return new DeviceBootReceiverSubcomponentImpl(this);
    }

    @Override
    public void c(DeviceBootReceiver seedInstance) {
      this.seedInstance = v9.d_2.a(seedInstance);
    }
  }

  private final class NotificationReceiverInjector implements NotificationBroadcastReceiverSubcomponent {
    private NotificationReceiverInjector(NotificationReceiverBuilder builder) {}

    private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(NotificationBroadcastReceiver instance) {
      NotificationBroadcastReceiver_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    @Override
    public void a(NotificationBroadcastReceiver receiver) {
      injectNotificationBroadcastReceiver(receiver);
    }
  }

  private final class NotificationReceiverBuilder extends NotificationBroadcastReceiverSubcomponent.Builder {
    private NotificationBroadcastReceiver seedInstance;

    @Override
    public NotificationBroadcastReceiverSubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationReceiverInjector(this);
    }

    @Override
    public void c(NotificationBroadcastReceiver seedInstance) {
      this.seedInstance = v9.d_2.a(seedInstance);
    }
  }

  private final class WidgetListSubcomponentBuilder extends WidgetListActivitySubcomponent.Builder {
    private WidgetListActivity seedInstance;

    @Override
    public WidgetListActivitySubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(WidgetListActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetListSubcomponentImpl(this);
    }

    @Override
    public void c(WidgetListActivity activity) {
      this.seedInstance = v9.d_2.a(activity);
    }
  }

  private final class AuthActivityBuilderImpl extends AuthActivitySubcomponent.Builder {
    private AuthActivity seedInstance;

    @Override
    public AuthActivitySubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthActivitySubcomponentImpl(this);
    }

    @Override
    public void c(AuthActivity activity) {
      this.seedInstance = v9.d_2.a(activity);
    }
  }

  private final class PremiumActivityInjector implements PremiumActivitySubcomponent {
    private PremiumActivityInjector(PremiumActivityBuilder builder) {}

    /**
     * The theme manager goes in through BaseActivity's member injector, then the billing manager
     * through PremiumActivity's own.
     */
    private PremiumActivity injectPremiumActivity(PremiumActivity activity) {
      BaseActivity_MembersInjector.injectThemeManager(activity, provideThemeManagerProvider.get());
      PremiumActivity_MembersInjector.injectBillingManager(activity, provideBillingManagerProvider.get());
      return activity;
    }

    @Override
    public void a(PremiumActivity activity) {
      injectPremiumActivity(activity);
    }
  }

  private final class PremiumActivityBuilder extends PremiumActivitySubcomponent.Builder {
    private PremiumActivity seedInstance;

    @Override
    public PremiumActivitySubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivityInjector(this);
    }

    @Override
    public void c(PremiumActivity activity) {
      this.seedInstance = v9.d_2.a(activity);
    }
  }

  private final class MyIxdeTiaNewSubcomponentBuilder extends MyIxdeTiaNewActivitySubcomponent.Builder {
    private MyIxdeTiaNewActivity seedInstance;

    @Override
    public MyIxdeTiaNewActivitySubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyIxdeTiaNewActivity.class.getCanonicalName() + " must be set");
      }
      return new MyIxdeTiaNewSubcomponentImpl(this);
    }

    @Override
    public void c(MyIxdeTiaNewActivity activity) {
      this.seedInstance = v9.d_2.a(activity);
    }
  }

  private final class WidgetSettingsSubcomponentBuilder extends WidgetSettingsActivitySubcomponent.Builder {
    private WidgetSettingsActivity seedInstance;

    @Override
    public WidgetSettingsActivitySubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(WidgetSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetSettingsSubcomponentImpl(this);
    }

    @Override
    public void c(WidgetSettingsActivity activity) {
      this.seedInstance = v9.d_2.a(activity);
    }
  }

  private final class WidgetListLargeSubcomponentImpl implements WidgetListActivityLargeSubcomponent {
    private WidgetListLargeSubcomponentImpl(WidgetListLargeSubcomponentBuilder builder) {}

    /**
     * The theme manager is set through WidgetListActivityLarge's own member injector, not
     * BaseActivity's.
     */
    private WidgetListActivityLarge injectWidgetListActivityLarge(WidgetListActivityLarge large) {
      WidgetListActivityLarge_MembersInjector.injectThemeManager(large, provideThemeManagerProvider.get());
      return large;
    }

    @Override
    public void a(WidgetListActivityLarge large) {
      injectWidgetListActivityLarge(large);
    }
  }

  private final class WidgetListLargeSubcomponentBuilder extends WidgetListActivityLargeSubcomponent.Builder {
    private WidgetListActivityLarge seedInstance;

    @Override
    public WidgetListActivityLargeSubcomponent b() {
      if (seedInstance == null) {
        throw new IllegalStateException(WidgetListActivityLarge.class.getCanonicalName() + " must be set");
      }
      return new WidgetListLargeSubcomponentImpl(this);
    }

    @Override
    public void c(WidgetListActivityLarge large) {
      this.seedInstance = v9.d_2.a(large);
    }
  }
}
