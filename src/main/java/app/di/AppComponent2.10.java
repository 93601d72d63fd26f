/*
 * Wires dependencies into the app's activities, broadcast receivers and fragments through
 * hand-written builder and injector pairs. For each target type, a builder's c() records the
 * instance. Its b() throws IllegalStateException when nothing was recorded; otherwise it returns
 * an injector whose a() passes values read from this component's fields to static setter helpers.
 * SplashActivityComponent also holds 23 per-fragment builder factories keyed by fragment class,
 * and hands that map to the splash activity so fragments under it go through the same record,
 * build and inject sequence. Every injector calls get() on the outer fields at the moment of
 * injection, so all of them draw on one shared set of sources.
 */
package app.di;

import androidx.fragment.app.Fragment;
import app.daily.DailyNotificationReceiverInjector;
import app.license.PremiumAccessManager;
import app.quotes.FirestoreQuoteRepository;
import app.quotes.home.BaseActivityInjector;
import app.quotes2.AnalyticsLogger;
import app.referral.AdManager;
import app.referral.ThemeManager;
import app.settings.ProfileSettingsFragment;
import app.settings.ProfileSettingsInjector;
import app.settings.ThemeManagerInjector;
import app.settings.ThemeSheetFragment;
import app.splash.SplashActivityInjector;
import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.author.SearchFragment;
import app.browse.CategoriesFragment;
import app.browse.CategoryQuotesFragment;
import app.decoration.TodayFieldSetters;
import app.decoration.TodayFragment;
import app.cyrifen.CyriFenFragment;
import app.cyrifen.QuotesFragmentInjector;
import app.nortevan.NorteVanFragment;
import app.quotes.details.DetailsFragmentInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.QuoteDetailsFragment;
import app.quotes3.PopularQuotesFragment;
import app.recent.RecentQuotesFragment;
import collection.CollectionFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetListActivityInjector;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.receiver.DeviceBootReceiver;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import com.beltenex.quotes.ui.splash.SplashActivity;
import explore.ExploreFragment;
import favourite.FavouriteQuotesFragment;
import favourite.FavouritesFieldSetters;
import forgetpassword.ForgetPasswordFragmentInjector;
import history.HistoryFragment;
import history.ViewModelFieldInjector;
import java.util.Map;
import melrilio.PhotoGalleryFragment;
import premium.ui.PremiumActivityMembersInjector;
import premium.ui.PromoDialogFragment;
import premium.ui.PromoDialogInjector;
import signin.SignInFragmentInjector;
import signup.SignUpFragmentInjector;

/**
 * Top-level component whose fields are the common sources for every nested injector. The nested
 * builders and injectors are non-static inner classes, so they reach those fields through
 * AppComponent2.this instead of receiving them from the builder.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Source of the PremiumAccessManager, read when ProfileSettingsFragment and CyriFenFragment
     * are injected; each a() call on those injectors calls get() on it again.
     */
    private bb.a_2<PremiumAccessManager> preferences;
    /**
     * Source of the AnalyticsLogger given to NotificationBroadcastReceiver and
     * PromoDialogFragment; those are its only readers among the injectors here.
     */
    private bb.a_2<AnalyticsLogger> analyticsProvider;
    private AppModule2 appModule;
    private bb.a_2<SplashActivitySubcomponent.SplashActivitySubcomponentBuilder> activityBuilder;
    private bb.a_2<MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainActivityBuilderProvider;
    private bb.a_2<CollectionSubcomponent.CollectionSubcomponentBuilder> collectionFactory;
    private bb.a_2<EditStateObserver.EditStateObserverBuilder> authInjectorProvider;
    private bb.a_2<FavoritesSubcomponent.FavoritesSubcomponentBuilder> favoritesFactory;
    private bb.a_2<AddStateObserver.AddStateObserverBuilder> addStateObserverBuilderProvider;
    private bb.a_2<AddQuoteSubcomponent.AddQuoteSubcomponentBuilder> addQuoteBuilderProvider;
    private bb.a_2<ProfileSubcomponent.ProfileSubcomponentBuilder> profileBuilderProvider;
    private bb.a_2<HomeSubcomponent.HomeSubcomponentBuilder> homeBuilderProvider;
    private bb.a_2<WidgetListActivitySubcomponent.WidgetListActivitySubcomponentBuilder> widgetListBuilderProvider;
    private bb.a_2<WidgetLargeActivitySubcomponent.WidgetLargeActivitySubcomponentBuilder> widgetLargeBuilderProvider;
    private bb.a_2<PremiumActivitySubcomponent.PremiumActivitySubcomponentBuilder> premiumActivityBuilderProvider;
    private bb.a_2<ObserveFavouritesCallable.ObserveFavouritesCallableBuilder> observeFavouritesBuilderProvider;
    private bb.a_2<InsertQuoteCallable.InsertQuoteCallableBuilder> insertQuoteBuilderProvider;
    private bb.a_2<DeviceBootReceiverSubcomponent.DeviceBootReceiverSubcomponentBuilder> deviceBootBuilderProvider;
    private bb.a_2<NotificationBroadcastReceiverSubcomponent.NotificationBroadcastReceiverSubcomponentBuilder> notificationReceiverBuilderProvider;
    private SharedPreferencesFactory appModule2;
    private ActivityModule activityModule;
    /**
     * The most widely read source here: SplashActivity and nine of the fragment injectors below
     * take their view model factory from it, so a change to what it yields reaches nearly every
     * screen wired by this component.
     */
    private bb.a_2<ViewModelFactory> viewModelFactory;
    /**
     * Despite its name, this is the ThemeManager source. It feeds BaseActivityInjector for the
     * splash and premium activities, the status bar tinter of both widget activities, and the
     * ThemeSheet, ProfileSettings, History and Today fragments.
     */
    private bb.a_2<ThemeManager> repositoryProvider;
    private bb.a_2<FirebaseFirestore> firestoreProvider;
    private bb.a_2<FirestoreQuoteRepository> quoteRepositoryProvider;
    /**
     * Despite its name, this is the AdManager source, read only by the CyriFen, FavouriteQuotes
     * and Today fragment injectors.
     */
    private bb.a_2<AdManager> preferencesProvider;
    private AuthModule authModule;

    /**
     * Injector for NotificationBroadcastReceiver. It keeps no per-receiver state, so the receiver
     * it sets up is always the argument passed to a(), and each call asks analyticsProvider for a
     * value again.
     */
    private final class NotificationReceiverInjector implements NotificationBroadcastReceiverSubcomponent {
        private NotificationReceiverInjector(NotificationReceiverBuilder builder) {
        }

        @Override
        public void a(NotificationBroadcastReceiver receiver) {
            // The instance returned by injectReceiver is dropped; a() exists only for the setter
            // side effect on the receiver passed in.
            injectReceiver(receiver);
        }

        private NotificationBroadcastReceiver injectReceiver(NotificationBroadcastReceiver instance) {
            // The AnalyticsLogger reaches the receiver through a setter named setShareTracker, the
            // only dependency this receiver gets here.
            DailyNotificationReceiverInjector.setShareTracker(instance, AppComponent2.this.analyticsProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the boot receiver's subcomponent. Callers must call c() with the receiver before
     * b(), because b() refuses to build while the field is still null.
     */
    private final class DeviceBootReceiverBuilder extends DeviceBootReceiverSubcomponent.DeviceBootReceiverSubcomponentBuilder {
        private DeviceBootReceiver deviceBootReceiver;

        @Override
        public void c(DeviceBootReceiver instance) {
            // Whatever v9.d_2.a returns is stored, and it is that stored value which b() later
            // tests against null.
            this.deviceBootReceiver = v9.d_2.a(instance);
        }

        @Override
        public DeviceBootReceiverSubcomponent b() {
            // Fails fast, and the message names the class, for example
            // "com.beltenex.quotes.receiver.DeviceBootReceiver must be set".
            if (deviceBootReceiver == null) {
                throw new IllegalStateException(DeviceBootReceiver.class.getCanonicalName() + " must be set");
            }
            return new DeviceBootReceiverSubcomponentImpl(this);
        }
    }

    /**
     * Injector for the premium screen. The activity first gets the ThemeManager value through the
     * same BaseActivityInjector step SplashActivity uses, then receives its purchase handler
     * through PremiumActivityMembersInjector.
     */
    private final class PremiumActivityInjector implements PremiumActivitySubcomponent {
        private PremiumActivityInjector(PremiumActivityBuilder builder) {
        }

        @Override
        public void a(PremiumActivity activity) {
            injectPremiumActivity(activity);
        }

        private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
            // This shared base-activity step also opens injectSplashActivity; a change to
            // BaseActivityInjector's setter affects both activities.
            BaseActivityInjector.setActivityDependency(instance, AppComponent2.this.repositoryProvider.get());
            PremiumActivityMembersInjector.setPurchaseHandler(instance, AppComponent2.this.billing.get());
            return instance;
        }
    }

    /**
     * Injector for the large widget list. It is created only by WidgetLargeActivityBuilder.b(),
     * after that builder's null check has passed.
     */
    private final class WidgetListLargeSubcomponentImpl implements WidgetLargeActivitySubcomponent {
        private WidgetListLargeSubcomponentImpl(WidgetLargeActivityBuilder builder) {
        }

        @Override
        public void a(WidgetListActivityLarge activity) {
            injectWidgetListLarge(activity);
        }

        private WidgetListActivityLarge injectWidgetListLarge(WidgetListActivityLarge instance) {
            // The ThemeManager value is given as the status bar tinter. WidgetActivityImpl passes
            // the same value through the same helper method for the regular widget list.
            WidgetListActivityInjector.setStatusBarTinter(instance, AppComponent2.this.repositoryProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the large widget list. c() must come before b(); otherwise b() throws
     * IllegalStateException carrying the canonical name of WidgetListActivityLarge.
     */
    private final class WidgetLargeActivityBuilder extends WidgetLargeActivitySubcomponent.WidgetLargeActivitySubcomponentBuilder {
        private WidgetListActivityLarge widgetListActivityLarge;

        @Override
        public void c(WidgetListActivityLarge instance) {
            this.widgetListActivityLarge = v9.d_2.a(instance);
        }

        @Override
        public WidgetLargeActivitySubcomponent b() {
            // The check is the same as in the boot receiver builder: calling b() on a new builder
            // before any c() call throws instead of returning an injector.
            if (widgetListActivityLarge == null) {
                throw new IllegalStateException(WidgetListActivityLarge.class.getCanonicalName() + " must be set");
            }
            return new WidgetListLargeSubcomponentImpl(this);
        }
    }

    /**
     * Injector for the regular widget list. It mirrors WidgetListLargeSubcomponentImpl exactly
     * except for the activity type it accepts.
     */
    private final class WidgetActivityImpl implements WidgetListActivitySubcomponent {
        private WidgetActivityImpl(WidgetListSubcomponentBuilder builder) {
        }

        @Override
        public void a(WidgetListActivity activity) {
            injectWidgetActivity(activity);
        }

        private WidgetListActivity injectWidgetActivity(WidgetListActivity instance) {
            WidgetListActivityInjector.setStatusBarTinter(instance, AppComponent2.this.repositoryProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the regular widget list. Its only state is the recorded activity, which b()
     * checks and which the injector never reads.
     */
    private final class WidgetListSubcomponentBuilder extends WidgetListActivitySubcomponent.WidgetListActivitySubcomponentBuilder {
        private WidgetListActivity activity;

        @Override
        public void c(WidgetListActivity activity) {
            this.activity = v9.d_2.a(activity);
        }

        @Override
        public WidgetListActivitySubcomponent b() {
            // If c() was skipped, or it stored a null result, the exception text is the canonical
            // name of WidgetListActivity followed by " must be set".
            if (activity == null) {
                throw new IllegalStateException(WidgetListActivity.class.getCanonicalName() + " must be set");
            }
            return new WidgetActivityImpl(this);
        }
    }

    /**
     * Builder whose b() creates SplashActivityComponent, and with it the whole set of fragment
     * builder factories for that activity.
     */
    private final class SplashActivityBuilder extends SplashActivitySubcomponent.SplashActivitySubcomponentBuilder {
        private SplashActivity splashActivity;

        @Override
        public void c(SplashActivity instance) {
            this.splashActivity = v9.d_2.a(instance);
        }

        @Override
        public SplashActivitySubcomponent b() {
            // Once the check passes, constructing SplashActivityComponent immediately runs
            // initialize, so every factory field is set when b() returns.
            if (splashActivity == null) {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivityComponent(this);
        }
    }

    /**
     * Builder for the main activity. After the same null check the other builders use, its b()
     * returns a FragmentComponent.
     */
    private final class MainActivityBuilder extends MainActivitySubcomponent.MainActivitySubcomponentBuilder {
        private MainActivity mainActivity;

        @Override
        public void c(MainActivity instance) {
            this.mainActivity = v9.d_2.a(instance);
        }

        @Override
        public MainActivitySubcomponent b() {
            // The stored activity is never cleared. A second b() after a single c() therefore
            // passes this check again and returns a second FragmentComponent.
            if (mainActivity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new FragmentComponent(this);
        }
    }

    /**
     * Subcomponent for SplashActivity. Unlike the other injectors it holds state: the 23 fragment
     * builder factories that initialize fills and that fragmentInjectorMap later packs into one
     * map.
     */
    private final class SplashActivityComponent implements SplashActivitySubcomponent {
        /**
         * Each field in this block holds a factory whose get() returns a new builder for the
         * matching fragment type; each field has one key in fragmentInjectorMap.
         */
        private bb.a_2<CategoriesFragmentSubcomponent.CategoriesFragmentSubcomponentBuilder> categoriesFragmentBuilderProvider;
        private bb.a_2<ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder> exploreFragmentBuilderProvider;
        private bb.a_2<CollectionFragmentSubcomponent.CollectionFragmentSubcomponentBuilder> collectionFragmentBuilderProvider;
        private bb.a_2<CategoryQuotesFragmentSubcomponent.CategoryQuotesFragmentSubcomponentBuilder> categoryQuotesFragmentBuilderProvider;
        private bb.a_2<AuthorListFragmentSubcomponent.AuthorListFragmentSubcomponentBuilder> authorListFragmentBuilderProvider;
        private bb.a_2<AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder> authorFragmentBuilderProvider;
        private bb.a_2<SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder> searchFragmentBuilderProvider;
        private bb.a_2<RecentQuotesFragmentSubcomponent.RecentQuotesFragmentSubcomponentBuilder> recentQuotesFragmentBuilderProvider;
        private bb.a_2<NorteVanFragmentSubcomponent.NorteVanFragmentSubcomponentBuilder> norteVanFragmentBuilderProvider;
        private bb.a_2<PhotoGalleryFragmentSubcomponent.PhotoGalleryFragmentSubcomponentBuilder> photoGalleryFragmentBuilderProvider;
        private bb.a_2<PopularQuotesFragmentSubcomponent.PopularQuotesFragmentSubcomponentBuilder> popularQuotesFragmentBuilderProvider;
        private bb.a_2<QuoteDetailsFragmentSubcomponent.QuoteDetailsFragmentSubcomponentBuilder> quoteDetailsFragmentBuilderProvider;
        private bb.a_2<MyQuoteDetailsFragmentSubcomponent.MyQuoteDetailsFragmentSubcomponentBuilder> myQuoteDetailsFragmentBuilderProvider;
        private bb.a_2<TodayFragmentSubcomponent.TodayFragmentSubcomponentBuilder> todayFragmentBuilderProvider;
        private bb.a_2<FavouriteQuotesFragmentSubcomponent.FavouriteQuotesFragmentSubcomponentBuilder> favouriteQuotesFragmentBuilderProvider;
        private bb.a_2<CyriFenFragmentSubcomponent.CyriFenFragmentSubcomponentBuilder> cyriFenFragmentBuilderProvider;
        private bb.a_2<HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder> historyFragmentBuilderProvider;
        private bb.a_2<ProfileSettingsFragmentSubcomponent.ProfileSettingsFragmentSubcomponentBuilder> profileSettingsFragmentBuilderProvider;
        private bb.a_2<ThemeSheetFragmentSubcomponent.ThemeSheetFragmentSubcomponentBuilder> themeSheetFragmentBuilderProvider;
        private bb.a_2<SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder> signInFragmentSubcomponentBuilderProvider;
        private bb.a_2<SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder> signUpFragmentSubcomponentBuilderProvider;
        private bb.a_2<ForgetPasswordFragmentSubcomponent.ForgetPasswordFragmentSubcomponentBuilder> forgetPasswordFragmentSubcomponentBuilderProvider;
        private bb.a_2<PromoDialogFragmentSubcomponent.PromoDialogFragmentSubcomponentBuilder> promoDialogFragmentBuilderProvider;

        /**
         * initialize runs inside the constructor, so all 23 factory fields are set before a() can
         * build the fragment injector map from them.
         */
        private SplashActivityComponent(SplashActivityBuilder builder) {
            initialize(builder);
        }

        /**
         * The activity injected is the argument given to a(); nothing recorded by
         * SplashActivityBuilder is consulted.
         */
        @Override
        public void a(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * Every factory returns a new builder from each get() call. The fragment recorded by one
         * builder's c() therefore never carries over to the next fragment of that type.
         */
        private void initialize(final SplashActivityBuilder builder) {
            // For example, two CategoriesFragment injections call get() twice and receive two
            // separate CategoriesFragmentBuilder objects, each with its own recorded fragment.
            this.categoriesFragmentBuilderProvider = new bb.a_2<CategoriesFragmentSubcomponent.CategoriesFragmentSubcomponentBuilder>() {
                @Override
                public CategoriesFragmentSubcomponent.CategoriesFragmentSubcomponentBuilder get() {
                    return new CategoriesFragmentBuilder();
                }
            };
            this.exploreFragmentBuilderProvider = new bb.a_2<ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder>() {
                @Override
                public ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder get() {
                    return new ExploreFragmentBuilder();
                }
            };
            this.collectionFragmentBuilderProvider = new bb.a_2<CollectionFragmentSubcomponent.CollectionFragmentSubcomponentBuilder>() {
                @Override
                public CollectionFragmentSubcomponent.CollectionFragmentSubcomponentBuilder get() {
                    return new CollectionFragmentBuilder();
                }
            };
            this.categoryQuotesFragmentBuilderProvider = new bb.a_2<CategoryQuotesFragmentSubcomponent.CategoryQuotesFragmentSubcomponentBuilder>() {
                @Override
                public CategoryQuotesFragmentSubcomponent.CategoryQuotesFragmentSubcomponentBuilder get() {
                    return new CategoryQuotesFragmentBuilder();
                }
            };
            this.authorListFragmentBuilderProvider = new bb.a_2<AuthorListFragmentSubcomponent.AuthorListFragmentSubcomponentBuilder>() {
                @Override
                public AuthorListFragmentSubcomponent.AuthorListFragmentSubcomponentBuilder get() {
                    return new AuthorListFragmentBuilder();
                }
            };
            this.authorFragmentBuilderProvider = new bb.a_2<AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder>() {
                @Override
                public AuthorFragmentSubcomponent.AuthorFragmentSubcomponentBuilder get() {
                    return new AuthorFragmentBuilder();
                }
            };
            this.searchFragmentBuilderProvider = new bb.a_2<SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder>() {
                @Override
                public SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder get() {
                    return new SearchFragmentBuilder();
                }
            };
            this.recentQuotesFragmentBuilderProvider = new bb.a_2<RecentQuotesFragmentSubcomponent.RecentQuotesFragmentSubcomponentBuilder>() {
                @Override
                public RecentQuotesFragmentSubcomponent.RecentQuotesFragmentSubcomponentBuilder get() {
                    return new RecentQuotesFragmentBuilder();
                }
            };
            this.norteVanFragmentBuilderProvider = new bb.a_2<NorteVanFragmentSubcomponent.NorteVanFragmentSubcomponentBuilder>() {
                @Override
                public NorteVanFragmentSubcomponent.NorteVanFragmentSubcomponentBuilder get() {
                    return new NorteVanFragmentBuilder();
                }
            };
            this.photoGalleryFragmentBuilderProvider = new bb.a_2<PhotoGalleryFragmentSubcomponent.PhotoGalleryFragmentSubcomponentBuilder>() {
                @Override
                public PhotoGalleryFragmentSubcomponent.PhotoGalleryFragmentSubcomponentBuilder get() {
                    return new PhotoGalleryFragmentBuilder();
                }
            };
            this.popularQuotesFragmentBuilderProvider = new bb.a_2<PopularQuotesFragmentSubcomponent.PopularQuotesFragmentSubcomponentBuilder>() {
                @Override
                public PopularQuotesFragmentSubcomponent.PopularQuotesFragmentSubcomponentBuilder get() {
                    return new PopularQuotesFragmentBuilder();
                }
            };
            this.quoteDetailsFragmentBuilderProvider = new bb.a_2<QuoteDetailsFragmentSubcomponent.QuoteDetailsFragmentSubcomponentBuilder>() {
                @Override
                public QuoteDetailsFragmentSubcomponent.QuoteDetailsFragmentSubcomponentBuilder get() {
                    return new QuoteDetailsFragmentBuilder();
                }
            };
            this.myQuoteDetailsFragmentBuilderProvider = new bb.a_2<MyQuoteDetailsFragmentSubcomponent.MyQuoteDetailsFragmentSubcomponentBuilder>() {
                @Override
                public MyQuoteDetailsFragmentSubcomponent.MyQuoteDetailsFragmentSubcomponentBuilder get() {
                    return new MyQuoteDetailsFragmentBuilder();
                }
            };
            this.todayFragmentBuilderProvider = new bb.a_2<TodayFragmentSubcomponent.TodayFragmentSubcomponentBuilder>() {
                @Override
                public TodayFragmentSubcomponent.TodayFragmentSubcomponentBuilder get() {
                    return new TodayFragmentBuilder();
                }
            };
            this.favouriteQuotesFragmentBuilderProvider = new bb.a_2<FavouriteQuotesFragmentSubcomponent.FavouriteQuotesFragmentSubcomponentBuilder>() {
                @Override
                public FavouriteQuotesFragmentSubcomponent.FavouriteQuotesFragmentSubcomponentBuilder get() {
                    return new FavouriteQuotesFragmentBuilder();
                }
            };
            this.cyriFenFragmentBuilderProvider = new bb.a_2<CyriFenFragmentSubcomponent.CyriFenFragmentSubcomponentBuilder>() {
                @Override
                public CyriFenFragmentSubcomponent.CyriFenFragmentSubcomponentBuilder get() {
                    return new CyriFenFragmentBuilder();
                }
            };
            this.historyFragmentBuilderProvider = new bb.a_2<HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder>() {
                @Override
                public HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder get() {
                    return new HistoryFragmentBuilder();
                }
            };
            this.profileSettingsFragmentBuilderProvider = new bb.a_2<ProfileSettingsFragmentSubcomponent.ProfileSettingsFragmentSubcomponentBuilder>() {
                @Override
                public ProfileSettingsFragmentSubcomponent.ProfileSettingsFragmentSubcomponentBuilder get() {
                    return new ProfileSettingsFragmentBuilder();
                }
            };
            this.themeSheetFragmentBuilderProvider = new bb.a_2<ThemeSheetFragmentSubcomponent.ThemeSheetFragmentSubcomponentBuilder>() {
                @Override
                public ThemeSheetFragmentSubcomponent.ThemeSheetFragmentSubcomponentBuilder get() {
                    return new ThemeSheetFragmentBuilder();
                }
            };
            this.signInFragmentSubcomponentBuilderProvider = new bb.a_2<SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder>() {
                @Override
                public SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder get() {
                    return new SignInFragmentBuilder();
                }
            };
            this.signUpFragmentSubcomponentBuilderProvider = new bb.a_2<SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder>() {
                @Override
                public SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder get() {
                    return new SignUpFragmentBuilder();
                }
            };
            this.forgetPasswordFragmentSubcomponentBuilderProvider = new bb.a_2<ForgetPasswordFragmentSubcomponent.ForgetPasswordFragmentSubcomponentBuilder>() {
                @Override
                public ForgetPasswordFragmentSubcomponent.ForgetPasswordFragmentSubcomponentBuilder get() {
                    return new ForgetPasswordFragmentBuilder();
                }
            };
            // This is the last of the 23 factories. Adding a fragment type means adding a field
            // above, a factory here and a matching entry in fragmentInjectorMap.
            this.promoDialogFragmentBuilderProvider = new bb.a_2<PromoDialogFragmentSubcomponent.PromoDialogFragmentSubcomponentBuilder>() {
                @Override
                public PromoDialogFragmentSubcomponent.PromoDialogFragmentSubcomponentBuilder get() {
                    return new PromoDialogFragmentBuilder();
                }
            };
        }

        /**
         * Each call rebuilds the whole class-to-factory map and passes it to t9.d_2.a.
         * injectSplashActivity calls this once per activity injection, so each splash activity
         * receives its own result.
         */
        private t9.c_2<Fragment> fragmentInjectorFactory() {
            return t9.d_2.a(fragmentInjectorMap());
        }

        // Raw casts: each builder provider is stored as a provider of an injector factory for its fragment.
        private Map<Class<? extends Fragment>, bb.a_2<t9.b_2.b_3<? extends Fragment>>> fragmentInjectorMap() {
            // The 23 passed first equals the number of f() calls chained below. Each call pairs
            // one fragment class with the factory field for that class's builder.
            return p4.i_2.<Class<? extends Fragment>, bb.a_2<t9.b_2.b_3<? extends Fragment>>>a(23)
                    .f(CategoriesFragment.class, (bb.a_2) categoriesFragmentBuilderProvider)
                    .f(ExploreFragment.class, (bb.a_2) exploreFragmentBuilderProvider)
                    .f(CollectionFragment.class, (bb.a_2) collectionFragmentBuilderProvider)
                    .f(CategoryQuotesFragment.class, (bb.a_2) categoryQuotesFragmentBuilderProvider)
                    .f(AuthorListFragment.class, (bb.a_2) authorListFragmentBuilderProvider)
                    .f(AuthorFragment.class, (bb.a_2) authorFragmentBuilderProvider)
                    .f(SearchFragment.class, (bb.a_2) searchFragmentBuilderProvider)
                    .f(RecentQuotesFragment.class, (bb.a_2) recentQuotesFragmentBuilderProvider)
                    .f(NorteVanFragment.class, (bb.a_2) norteVanFragmentBuilderProvider)
                    .f(PhotoGalleryFragment.class, (bb.a_2) photoGalleryFragmentBuilderProvider)
                    .f(PopularQuotesFragment.class, (bb.a_2) popularQuotesFragmentBuilderProvider)
                    .f(QuoteDetailsFragment.class, (bb.a_2) quoteDetailsFragmentBuilderProvider)
                    .f(MyQuoteDetailsFragment.class, (bb.a_2) myQuoteDetailsFragmentBuilderProvider)
                    .f(TodayFragment.class, (bb.a_2) todayFragmentBuilderProvider)
                    .f(FavouriteQuotesFragment.class, (bb.a_2) favouriteQuotesFragmentBuilderProvider)
                    .f(CyriFenFragment.class, (bb.a_2) cyriFenFragmentBuilderProvider)
                    .f(HistoryFragment.class, (bb.a_2) historyFragmentBuilderProvider)
                    .f(ProfileSettingsFragment.class, (bb.a_2) profileSettingsFragmentBuilderProvider)
                    .f(ThemeSheetFragment.class, (bb.a_2) themeSheetFragmentBuilderProvider)
                    .f(SignInFragment.class, (bb.a_2) signInFragmentSubcomponentBuilderProvider)
                    .f(SignUpFragment.class, (bb.a_2) signUpFragmentSubcomponentBuilderProvider)
                    .f(ForgetPasswordFragment.class, (bb.a_2) forgetPasswordFragmentSubcomponentBuilderProvider)
                    .f(PromoDialogFragment.class, (bb.a_2) promoDialogFragmentBuilderProvider)
                    .a();
        }

        /**
         * Runs three setters in order: the ThemeManager value through BaseActivityInjector, then
         * the fragment injector built from this subcomponent's factories, then the view model
         * factory.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivityInjector.setActivityDependency(instance, AppComponent2.this.repositoryProvider.get());
            // Only fragment classes that are keys in fragmentInjectorMap have a builder factory in
            // what is passed here.
            SplashActivityInjector.setFragmentInjector(instance, fragmentInjectorFactory());
            SplashActivityInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
            return instance;
        }

        /**
         * The fragment builders below share one pattern: c() records the fragment, and b() throws
         * IllegalStateException naming the fragment class if the record is null, otherwise it
         * returns the matching injector.
         */
        private final class ForgetPasswordFragmentBuilder extends ForgetPasswordFragmentSubcomponent.ForgetPasswordFragmentSubcomponentBuilder {
            private ForgetPasswordFragment forgetPasswordFragment;

            @Override
            public void c(ForgetPasswordFragment instance) {
                this.forgetPasswordFragment = v9.d_2.a(instance);
            }

            @Override
            public ForgetPasswordFragmentSubcomponent b() {
                if (forgetPasswordFragment == null) {
                    throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
                }
                return new ForgetPasswordFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Injector for ForgetPasswordFragment. Its one dependency, the view model factory, goes in
         * through ForgetPasswordFragmentInjector.
         */
        private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
            /**
             * Nothing is read from the builder; the fragment to set up arrives later as the
             * argument to a().
             */
            private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragmentBuilder builder) {

            }

            @Override
            public void a(ForgetPasswordFragment fragment) {
                injectForgetPasswordFragment(fragment);
            }

            /**
             * The view model factory is fetched with get() at this moment, so each injected
             * fragment gets whatever the outer field yields at that time.
             */
            private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
                ForgetPasswordFragmentInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Builder for SignUpFragment; b() succeeds only after c() has stored a non-null result.
         */
        private final class SignUpFragmentBuilder extends SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder {
            private SignUpFragment signUpFragment;

            @Override
            public void c(SignUpFragment instance) {
                this.signUpFragment = v9.d_2.a(instance);
            }

            @Override
            public SignUpFragmentSubcomponent b() {
                if (signUpFragment == null) {
                    throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
                }
                return new SignUpFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Same shape as the forget-password injector, with SignUpFragmentInjector as the setter
         * helper.
         */
        private final class SignUpFragmentSubcomponentImpl implements SignUpFragmentSubcomponent {
            private SignUpFragmentSubcomponentImpl(SignUpFragmentBuilder builder) {

            }

            @Override
            public void a(SignUpFragment fragment) {
                injectSignUpFragment(fragment);
            }

            private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
                SignUpFragmentInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Builder for SignInFragment, following the same c()-then-b() order as the other fragment
         * builders.
         */
        private final class SignInFragmentBuilder extends SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder {
            private SignInFragment signInFragment;

            @Override
            public void c(SignInFragment instance) {
                this.signInFragment = v9.d_2.a(instance);
            }

            @Override
            public SignInFragmentSubcomponent b() {
                if (signInFragment == null) {
                    throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
                }
                return new SignInFragmentSubcomponentImpl(this);
            }
        }

        /**
         * The third sign-in-related injector. Like the sign-up and forget-password injectors, it
         * receives only the view model factory.
         */
        private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
            private SignInFragmentSubcomponentImpl(SignInFragmentBuilder builder) {

            }

            @Override
            public void a(SignInFragment fragment) {
                injectSignInFragment(fragment);
            }

            private SignInFragment injectSignInFragment(SignInFragment instance) {
                SignInFragmentInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Builder for ThemeSheetFragment; its failure message names ThemeSheetFragment.
         */
        private final class ThemeSheetFragmentBuilder extends ThemeSheetFragmentSubcomponent.ThemeSheetFragmentSubcomponentBuilder {
            private ThemeSheetFragment themeSheetFragment;

            @Override
            public void c(ThemeSheetFragment instance) {
                this.themeSheetFragment = v9.d_2.a(instance);
            }

            @Override
            public ThemeSheetFragmentSubcomponent b() {
                if (themeSheetFragment == null) {
                    throw new IllegalStateException(ThemeSheetFragment.class.getCanonicalName() + " must be set");
                }
                return new ThemeSheetFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Unlike the sign-in, sign-up and forget-password injectors, this one passes no view model
         * factory; the sheet gets only the ThemeManager value, through ThemeManagerInjector.
         */
        private final class ThemeSheetFragmentSubcomponentImpl implements ThemeSheetFragmentSubcomponent {
            private ThemeSheetFragmentSubcomponentImpl(ThemeSheetFragmentBuilder builder) {

            }

            @Override
            public void a(ThemeSheetFragment fragment) {
                injectThemeSheetFragment(fragment);
            }

            private ThemeSheetFragment injectThemeSheetFragment(ThemeSheetFragment instance) {
                ThemeManagerInjector.setThemeManager(instance, AppComponent2.this.repositoryProvider.get());
                return instance;
            }
        }

        /**
         * Builder for ProfileSettingsFragment; its b() error names that class.
         */
        private final class ProfileSettingsFragmentBuilder extends ProfileSettingsFragmentSubcomponent.ProfileSettingsFragmentSubcomponentBuilder {
            private ProfileSettingsFragment profileSettingsFragment;

            @Override
            public void c(ProfileSettingsFragment instance) {
                this.profileSettingsFragment = v9.d_2.a(instance);
            }

            @Override
            public ProfileSettingsFragmentSubcomponent b() {
                if (profileSettingsFragment == null) {
                    throw new IllegalStateException(ProfileSettingsFragment.class.getCanonicalName() + " must be set");
                }
                return new ProfileSettingsFragmentSubcomponentImpl(this);
            }
        }

        private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsFragmentSubcomponent {
            private ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragmentBuilder builder) {

            }

            @Override
            public void a(ProfileSettingsFragment fragment) {
                injectProfileSettingsFragment(fragment);
            }

            /**
             * Three sources land in this one fragment: the view model factory, the ThemeManager
             * value and the PremiumAccessManager. Each is read with its own get() call on every
             * injection.
             */
            private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
                ProfileSettingsInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                ProfileSettingsInjector.setThemeManager(instance, AppComponent2.this.repositoryProvider.get());
                ProfileSettingsInjector.setPremiumAccessManager(instance, AppComponent2.this.preferences.get());
                return instance;
            }
        }

        /**
         * Builder for HistoryFragment.
         */
        private final class HistoryFragmentBuilder extends HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder {
            private HistoryFragment historyFragment;

            @Override
            public void c(HistoryFragment instance) {
                this.historyFragment = v9.d_2.a(instance);
            }

            @Override
            public HistoryFragmentSubcomponent b() {
                if (historyFragment == null) {
                    throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
                }
                return new HistoryFragmentSubcomponentImpl(this);
            }
        }

        private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
            private HistoryFragmentSubcomponentImpl(HistoryFragmentBuilder builder) {

            }

            @Override
            public void a(HistoryFragment fragment) {
                injectHistoryFragment(fragment);
            }

            /**
             * The view model factory is set first, then the ThemeManager value through a setter
             * named injectLoader.
             */
            private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
                ViewModelFieldInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                ViewModelFieldInjector.injectLoader(instance, AppComponent2.this.repositoryProvider.get());
                return instance;
            }
        }

        /**
         * Builder for CyriFenFragment; its injector method is named injectQuotesFragment.
         */
        private final class CyriFenFragmentBuilder extends CyriFenFragmentSubcomponent.CyriFenFragmentSubcomponentBuilder {
            private CyriFenFragment cyriFenFragment;

            @Override
            public void c(CyriFenFragment instance) {
                this.cyriFenFragment = v9.d_2.a(instance);
            }

            @Override
            public CyriFenFragmentSubcomponent b() {
                if (cyriFenFragment == null) {
                    throw new IllegalStateException(CyriFenFragment.class.getCanonicalName() + " must be set");
                }
                return new CyriFenFragmentSubcomponentImpl(this);
            }
        }

        private final class CyriFenFragmentSubcomponentImpl implements CyriFenFragmentSubcomponent {
            private CyriFenFragmentSubcomponentImpl(CyriFenFragmentBuilder builder) {

            }

            @Override
            public void a(CyriFenFragment fragment) {
                injectQuotesFragment(fragment);
            }

            /**
             * This is the only fragment here that receives both the PremiumAccessManager, as
             * settings, and the AdManager value, as dispatcher, alongside the view model factory.
             */
            private CyriFenFragment injectQuotesFragment(CyriFenFragment instance) {
                QuotesFragmentInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                QuotesFragmentInjector.injectSettings(instance, AppComponent2.this.preferences.get());
                QuotesFragmentInjector.injectDispatcher(instance, AppComponent2.this.preferencesProvider.get());
                return instance;
            }
        }

        /**
         * Builder for FavouriteQuotesFragment.
         */
        private final class FavouriteQuotesFragmentBuilder extends FavouriteQuotesFragmentSubcomponent.FavouriteQuotesFragmentSubcomponentBuilder {
            private FavouriteQuotesFragment favouriteQuotesFragment;

            @Override
            public void c(FavouriteQuotesFragment instance) {
                this.favouriteQuotesFragment = v9.d_2.a(instance);
            }

            @Override
            public FavouriteQuotesFragmentSubcomponent b() {
                if (favouriteQuotesFragment == null) {
                    throw new IllegalStateException(FavouriteQuotesFragment.class.getCanonicalName() + " must be set");
                }
                return new FavouriteQuotesFragmentSubcomponentImpl(this);
            }
        }

        private final class FavouriteQuotesFragmentSubcomponentImpl implements FavouriteQuotesFragmentSubcomponent {
            private FavouriteQuotesFragmentSubcomponentImpl(FavouriteQuotesFragmentBuilder builder) {

            }

            @Override
            public void a(FavouriteQuotesFragment fragment) {
                injectFavouriteQuotesFragment(fragment);
            }

            private FavouriteQuotesFragment injectFavouriteQuotesFragment(FavouriteQuotesFragment instance) {
                // The setter names do not follow the types: the view model factory goes in as the
                // secondary input, and the AdManager value as the primary input.
                FavouritesFieldSetters.setSecondaryInput(instance, AppComponent2.this.viewModelFactory.get());
                FavouritesFieldSetters.setPrimaryInput(instance, AppComponent2.this.preferencesProvider.get());
                return instance;
            }
        }

        /**
         * Builder for TodayFragment.
         */
        private final class TodayFragmentBuilder extends TodayFragmentSubcomponent.TodayFragmentSubcomponentBuilder {
            private TodayFragment todayFragment;

            @Override
            public void c(TodayFragment instance) {
                this.todayFragment = v9.d_2.a(instance);
            }

            @Override
            public TodayFragmentSubcomponent b() {
                if (todayFragment == null) {
                    throw new IllegalStateException(TodayFragment.class.getCanonicalName() + " must be set");
                }
                return new TodayFragmentSubcomponentImpl(this);
            }
        }

        private final class TodayFragmentSubcomponentImpl implements TodayFragmentSubcomponent {
            private TodayFragmentSubcomponentImpl(TodayFragmentBuilder builder) {

            }

            @Override
            public void a(TodayFragment fragment) {
                injectTodayFragment(fragment);
            }

            /**
             * TodayFragment receives three values under setter names that differ from their types:
             * the view model factory as background listener, the AdManager value as theme, and the
             * ThemeManager value as theme manager.
             */
            private TodayFragment injectTodayFragment(TodayFragment instance) {
                TodayFieldSetters.setBackgroundListener(instance, AppComponent2.this.viewModelFactory.get());
                TodayFieldSetters.setTheme(instance, AppComponent2.this.preferencesProvider.get());
                TodayFieldSetters.setThemeManager(instance, AppComponent2.this.repositoryProvider.get());
                return instance;
            }
        }

        /**
         * Builder for MyQuoteDetailsFragment.
         */
        private final class MyQuoteDetailsFragmentBuilder extends MyQuoteDetailsFragmentSubcomponent.MyQuoteDetailsFragmentSubcomponentBuilder {
            private MyQuoteDetailsFragment myQuoteDetailsFragment;

            @Override
            public void c(MyQuoteDetailsFragment instance) {
                this.myQuoteDetailsFragment = v9.d_2.a(instance);
            }

            @Override
            public MyQuoteDetailsFragmentSubcomponent b() {
                if (myQuoteDetailsFragment == null) {
                    throw new IllegalStateException(MyQuoteDetailsFragment.class.getCanonicalName() + " must be set");
                }
                return new MyQuoteDetailsFragmentSubcomponentImpl(this);
            }
        }

        private final class MyQuoteDetailsFragmentSubcomponentImpl implements MyQuoteDetailsFragmentSubcomponent {
            private MyQuoteDetailsFragmentSubcomponentImpl(MyQuoteDetailsFragmentBuilder builder) {

            }

            @Override
            public void a(MyQuoteDetailsFragment fragment) {
                injectMyQuoteDetailsFragment(fragment);
            }

            private MyQuoteDetailsFragment injectMyQuoteDetailsFragment(MyQuoteDetailsFragment instance) {
                // DetailsFragmentInjector is the helper used here, and the view model factory is
                // this fragment's only dependency from this component.
                DetailsFragmentInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
                return instance;
            }
        }

        /**
         * Builder for PromoDialogFragment, the last entry in fragmentInjectorMap.
         */
        private final class PromoDialogFragmentBuilder extends PromoDialogFragmentSubcomponent.PromoDialogFragmentSubcomponentBuilder {
            private PromoDialogFragment promoDialogFragment;

            @Override
            public void c(PromoDialogFragment instance) {
                this.promoDialogFragment = v9.d_2.a(instance);
            }

            @Override
            public PromoDialogFragmentSubcomponent b() {
                if (promoDialogFragment == null) {
                    throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new PromoDialogFragmentSubcomponentImpl(this);
            }
        }

        private final class PromoDialogFragmentSubcomponentImpl implements PromoDialogFragmentSubcomponent {
            private PromoDialogFragmentSubcomponentImpl(PromoDialogFragmentBuilder builder) {

            }

            @Override
            public void a(PromoDialogFragment fragment) {
                injectPromoDialogFragment(fragment);
            }

            /**
             * The dialog takes only the AnalyticsLogger, the same source
             * NotificationReceiverInjector gives to notification receivers.
             */
            private PromoDialogFragment injectPromoDialogFragment(PromoDialogFragment instance) {
                PromoDialogInjector.setAnalyticsService(instance, AppComponent2.this.analyticsProvider.get());
                return instance;
            }
        }
    }
}
