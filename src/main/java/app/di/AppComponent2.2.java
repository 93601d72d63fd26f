/*
 * Injects app-wide shared objects into activities, broadcast receivers and fragments by setting
 * their fields. AppComponent2 holds one provider field per shared dependency and one per top-level
 * builder. Each nested builder takes its target through c, refuses in b to build while that target
 * is null, and returns a subcomponent whose a method fills the target's fields from the outer
 * providers. The auth activity's subcomponent also builds a class-to-builder-provider map for 23
 * fragment types and hands the result of dispatchingAndroidInjector to the activity, so fragments
 * it hosts can later go through the nested fragment builders below. Every nested class is an inner
 * class, so all injections read the same provider fields of one enclosing AppComponent2 instance.
 */
package app.di;

import androidx.fragment.app.Fragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.beltenex.quotes.appwidget.BaseWidgetListActivity_MembersInjector;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.receiver.DeviceBootReceiver;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;

import app.quotes2.AnalyticsLogger;
import auth.AuthActivity_MembersInjector;
import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.author.SearchFragment;
import base.BaseActivity_MembersInjector;
import app.browse.CategoriesFragment;
import app.browse.CategoryQuotesFragment;
import current.CurrentQuotesFragment;
import app.quotes.details.QuoteDetailsFragment;
import explore.ExploreFragment;
import favourite.FavouriteQuotesFragment;
import favourite.FavouriteQuotesFragment_MembersInjector;
import forgetpassword.ForgetPasswordFragment_MembersInjector;
import history.HistoryFragment;
import history.HistoryFragment_MembersInjector;
import app.license.PremiumAccessManager;
import app.cyrifen.CyriFenFragment;
import cyrifen.CyriFenFragment_MembersInjector;
import notification.NotificationBroadcastReceiver_MembersInjector;
import nortevan.NorteVanFragment;
import app.quotes3.PopularQuotesFragment;
import premium.PremiumActivity_MembersInjector;
import premium.ui.PromoDialogFragment;
import premium.PromoDialogFragment_MembersInjector;
import app.settings.ProfileSettingsFragment;
import profile.ProfileSettingsFragment_MembersInjector;
import app.quotes.FirestoreQuoteRepository;
import app.recent.RecentQuotesFragment;
import app.referral.AdManager;
import referral.ThemeManager;
import settings.SettingsFragment;
import settings.SettingsFragment_MembersInjector;
import app.settings.ThemeSheetFragment;
import settings.ThemeSheetFragment_MembersInjector;
import signin.SignInFragment_MembersInjector;
import signup.SignUpFragment_MembersInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.decoration.TodayFragment;
import userquote.TodayFragment_MembersInjector;

import java.util.Map;

/**
 * Root of the injection graph. Its provider fields are only read when an injection runs, so each
 * one a given a(...) call reaches must be assigned by then, or that call fails with a
 * NullPointerException on get().
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Read by the theme-sheet and history fragment injectors only.
   */
  private bb.a_2<PremiumAccessManager> premiumAccessManagerProvider;

  /**
   * Read by the notification receiver injector and the promo dialog fragment injector.
   */
  private bb.a_2<AnalyticsLogger> analyticsLoggerProvider;

  private AppModule appModule;

  /**
   * Builder providers for top-level targets. Going by the builders below, a caller takes a
   * builder, passes the target to c, then calls b and finally a on the result.
   */
  private bb.a_2<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private bb.a_2<SplashActivitySubcomponent.Builder> splashActivityBuilderProvider;

  private bb.a_2<QuoteActivitySubcomponent.Builder> quoteActivityBuilderProvider;

  private bb.a_2<SettingsActivitySubcomponent.Builder> settingsActivityBuilderProvider;

  private bb.a_2<AuthorActivitySubcomponent.Builder> authorActivityBuilderProvider;

  private bb.a_2<CategoryActivitySubcomponent.Builder> categoryActivityBuilderProvider;

  private bb.a_2<AboutActivitySubcomponent.Builder> aboutActivityBuilderProvider;

  private bb.a_2<WidgetConfigureActivitySubcomponent.Builder> widgetConfigureActivityBuilderProvider;

  private bb.a_2<AuthActivitySubcomponent.Builder> authActivityBuilderProvider;

  private bb.a_2<WidgetListActivitySubcomponent.Builder> widgetListActivityBuilderProvider;

  private bb.a_2<WidgetListActivityLargeSubcomponent.Builder> widgetListActivityLargeBuilderProvider;

  private bb.a_2<PremiumActivitySubcomponent.Builder> premiumActivityBuilderProvider;

  private bb.a_2<QuoteWidgetProviderSubcomponent.Builder> quoteWidgetProviderBuilderProvider;

  private bb.a_2<LargeQuoteWidgetProviderSubcomponent.Builder> largeQuoteWidgetProviderBuilderProvider;

  private bb.a_2<DeviceBootReceiverSubcomponent.Builder> deviceBootReceiverBuilderProvider;

  private bb.a_2<NotificationBroadcastReceiverSubcomponent.Builder> notificationBroadcastReceiverBuilderProvider;

  private FirebaseModule firebaseModule;

  private PreferencesModule preferencesModule;

  /**
   * Read by nine of the eleven fragment injectors defined here: every one except the promo dialog
   * and settings injectors.
   */
  private bb.a_2<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Read by the premium, auth and both widget-list activity injectors, and by the settings,
   * theme-sheet, profile-settings and favourite-quotes fragment injectors.
   */
  private bb.a_2<ThemeManager> themeManagerProvider;

  private bb.a_2<FirebaseFirestore> firebaseFirestoreProvider;

  private bb.a_2<FirestoreQuoteRepository> firestoreQuoteRepositoryProvider;

  /**
   * Read by the history, CyriFen and favourite-quotes fragment injectors.
   */
  private bb.a_2<AdManager> adManagerProvider;

  private BillingModule billingModule;

  /**
   * Receiver injector with no state of its own. Its constructor keeps nothing from the builder, so
   * the receiver stored in the builder is used only for the null check in b.
   */
  private final class NotificationBroadcastReceiverSubcomponentImpl implements NotificationBroadcastReceiverSubcomponent {
    private NotificationBroadcastReceiverSubcomponentImpl(NotificationBroadcastReceiverSubcomponentBuilder builder) {
    }

    /**
     * Calls get() on the shared provider each time it runs, so every receiver gets whatever the
     * provider returns at that moment. The receiver comes back unchanged, but a ignores the return
     * value.
     */
    private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(NotificationBroadcastReceiver receiver) {
      NotificationBroadcastReceiver_MembersInjector.injectAnalyticsLogger(receiver, AppComponent2.this.analyticsLoggerProvider.get());
      return receiver;
    }

    @Override
    public void a(NotificationBroadcastReceiver receiver) {
      injectNotificationBroadcastReceiver(receiver);
    }
  }

  /**
   * Holds the receiver between the c and b calls. A builder that has already built can be given a
   * new receiver and built again.
   */
  private final class NotificationBroadcastReceiverSubcomponentBuilder extends NotificationBroadcastReceiverSubcomponent.Builder {
    private NotificationBroadcastReceiver receiver;

    @Override
    public NotificationBroadcastReceiverSubcomponent b() {
      // Fails fast when no target is held, for example when b is called on a fresh builder without
      // a prior c. The message is the receiver's canonical class name followed by " must be set".
      if (receiver == null) {
        throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationBroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public void c(NotificationBroadcastReceiver receiver) {
      // The value returned by v9.d_2.a is what b later tests. A second call to c overwrites the
      // first receiver.
      this.receiver = v9.d_2.a(receiver);
    }
  }

  /**
   * Same guard-then-build rule as the notification receiver builder. b passes the builder itself,
   * not the stored receiver, to the subcomponent constructor.
   */
  private final class DeviceBootReceiverSubcomponentBuilder extends DeviceBootReceiverSubcomponent.Builder {
    private DeviceBootReceiver receiver;

    @Override
    public DeviceBootReceiverSubcomponent b() {
      if (receiver == null) {
        throw new IllegalStateException(DeviceBootReceiver.class.getCanonicalName() + " must be set");
      }
      return new DeviceBootReceiverSubcomponentImpl(this);
    }

    @Override
    public void c(DeviceBootReceiver receiver) {
      this.receiver = v9.d_2.a(receiver);
    }
  }

  /**
   * Injects the premium activity. Members declared through the shared base-activity injector are
   * set before those specific to this activity.
   */
  private final class PremiumActivitySubcomponentImpl implements PremiumActivitySubcomponent {
    private PremiumActivitySubcomponentImpl(PremiumActivitySubcomponentBuilder builder) {
    }

    /**
     * The theme manager goes in through BaseActivity_MembersInjector, the same call the auth
     * activity injector makes, so both activities share one code path for that field.
     */
    private PremiumActivity injectPremiumActivity(PremiumActivity activity) {
      BaseActivity_MembersInjector.injectThemeManager(activity, AppComponent2.this.themeManagerProvider.get());
      PremiumActivity_MembersInjector.injectBillingManager(activity, AppComponent2.this.billingManagerProvider.get());
      return activity;
    }

    @Override
    public void a(PremiumActivity activity) {
      injectPremiumActivity(activity);
    }
  }

  /**
   * Uses the widget-list base injector, not the base-activity one. As a result the theme manager
   * is the only field this subcomponent sets on the large widget list.
   */
  private final class WidgetListActivityLargeSubcomponentImpl implements WidgetListActivityLargeSubcomponent {
    private WidgetListActivityLargeSubcomponentImpl(WidgetListActivityLargeSubcomponentBuilder builder) {
    }

    private WidgetListActivityLarge injectWidgetListActivityLarge(WidgetListActivityLarge large) {
      BaseWidgetListActivity_MembersInjector.injectThemeManager(large, AppComponent2.this.themeManagerProvider.get());
      return large;
    }

    @Override
    public void a(WidgetListActivityLarge large) {
      injectWidgetListActivityLarge(large);
    }
  }

  /**
   * The field is named activity although it holds the large widget-list type. As elsewhere, b
   * checks it only for null.
   */
  private final class WidgetListActivityLargeSubcomponentBuilder extends WidgetListActivityLargeSubcomponent.Builder {
    private WidgetListActivityLarge activity;

    @Override
    public WidgetListActivityLargeSubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(WidgetListActivityLarge.class.getCanonicalName() + " must be set");
      }
      return new WidgetListActivityLargeSubcomponentImpl(this);
    }

    @Override
    public void c(WidgetListActivityLarge large) {
      activity = v9.d_2.a(large);
    }
  }

  /**
   * Its b method produces the only subcomponent in this file that owns nested fragment builders.
   */
  private final class AuthActivitySubcomponentBuilder extends AuthActivitySubcomponent.Builder {
    private AuthActivity activity;

    @Override
    public AuthActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthActivitySubcomponentImpl(this);
    }

    @Override
    public void c(AuthActivity activity) {
      this.activity = v9.d_2.a(activity);
    }
  }

  /**
   * Injects the standard widget list exactly as the large variant is injected, through the same
   * base injector and the same theme manager provider.
   */
  private final class WidgetListActivitySubcomponentImpl implements WidgetListActivitySubcomponent {
    private WidgetListActivitySubcomponentImpl(WidgetListActivitySubcomponentBuilder builder) {
    }

    private WidgetListActivity injectWidgetListActivity(WidgetListActivity activity) {
      BaseWidgetListActivity_MembersInjector.injectThemeManager(activity, AppComponent2.this.themeManagerProvider.get());
      return activity;
    }

    @Override
    public void a(WidgetListActivity activity) {
      injectWidgetListActivity(activity);
    }
  }

  /**
   * Mirrors the large-variant builder. Each widget-list type keeps its own builder because c and b
   * are typed to one activity class.
   */
  private final class WidgetListActivitySubcomponentBuilder extends WidgetListActivitySubcomponent.Builder {
    private WidgetListActivity activity;

    @Override
    public WidgetListActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(WidgetListActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetListActivitySubcomponentImpl(this);
    }

    @Override
    public void c(WidgetListActivity activity) {
      this.activity = v9.d_2.a(activity);
    }
  }

  /**
   * Subcomponent for the auth activity. It owns one builder provider per fragment type, and its
   * nested fragment subcomponents are inner classes of both this class and AppComponent2. Their
   * inject methods therefore reach the root providers through AppComponent2.this.
   */
  private final class AuthActivitySubcomponentImpl implements AuthActivitySubcomponent {
    /**
     * The 23 builder-provider fields below are all assigned in initialize and become the values of
     * the fragment map, one per fragment class.
     */
    private bb.a_2<CategoriesFragmentSubcomponent.Builder> categoriesFragmentBuilderProvider;

    private bb.a_2<ExploreFragmentSubcomponent.Builder> exploreFragmentBuilderProvider;

    private bb.a_2<NorteVanFragmentSubcomponent.Builder> norteVanFragmentBuilderProvider;

    private bb.a_2<CategoryQuotesFragmentSubcomponent.Builder> categoryQuotesFragmentBuilderProvider;

    private bb.a_2<AuthorListFragmentSubcomponent.Builder> authorListFragmentBuilderProvider;

    private bb.a_2<AuthorFragmentSubcomponent.Builder> authorFragmentBuilderProvider;

    private bb.a_2<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;

    private bb.a_2<RecentQuotesFragmentSubcomponent.Builder> recentQuotesFragmentBuilderProvider;

    private bb.a_2<CurrentQuotesFragmentSubcomponent.Builder> currentQuotesFragmentBuilderProvider;

    private bb.a_2<PopularQuotesFragmentSubcomponent.Builder> popularQuotesFragmentBuilderProvider;

    private bb.a_2<QuoteDetailsFragmentSubcomponent.Builder> quoteDetailsFragmentBuilderProvider;

    private bb.a_2<MyQuoteDetailsFragmentSubcomponent.Builder> myQuoteDetailsFragmentBuilderProvider;

    private bb.a_2<TodayFragmentSubcomponent.Builder> todayFragmentBuilderProvider;

    private bb.a_2<FavouriteQuotesFragmentSubcomponent.Builder> favouriteQuotesFragmentBuilderProvider;

    private bb.a_2<CyriFenFragmentSubcomponent.Builder> cyriFenFragmentBuilderProvider;

    private bb.a_2<HistoryFragmentSubcomponent.Builder> historyFragmentBuilderProvider;

    private bb.a_2<ProfileSettingsFragmentSubcomponent.Builder> profileSettingsFragmentBuilderProvider;

    private bb.a_2<ThemeSheetFragmentSubcomponent.Builder> themeSheetFragmentBuilderProvider;

    private bb.a_2<SettingsFragmentSubcomponent.Builder> settingsFragmentBuilderProvider;

    private bb.a_2<SignInFragmentSubcomponent.Builder> signInFragmentBuilderProvider;

    private bb.a_2<SignUpFragmentSubcomponent.Builder> signUpFragmentBuilderProvider;

    private bb.a_2<ForgetPasswordFragmentSubcomponent.Builder> forgetPasswordFragmentBuilderProvider;

    private bb.a_2<PromoDialogFragmentSubcomponent.Builder> promoDialogFragmentBuilderProvider;

    /**
     * initialize must run here, before anything reads the fields. Otherwise
     * fragmentInjectorFactories would put null providers into the map.
     */
    private AuthActivitySubcomponentImpl(AuthActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Calls fragmentInjectorFactories again on each call, so the map chain is rebuilt every time
     * rather than cached in a field.
     */
    private t9.c_2<Fragment> dispatchingAndroidInjector() {
      return t9.d_2.a(fragmentInjectorFactories());
    }

    // Maps each fragment class to the provider of its injector builder.
    private Map<Class<? extends Fragment>, bb.a_2<t9.b_2.b_3<? extends Fragment>>> fragmentInjectorFactories() {
      // The argument 23 equals the number of f(...) entries that follow, so adding or removing a
      // fragment type means changing both. Each raw (bb.a_2) cast drops the specific builder type
      // argument so the field fits the wildcard value type, at the cost of an unchecked warning.
      return p4.i_2.<Class<? extends Fragment>, bb.a_2<t9.b_2.b_3<? extends Fragment>>>a(23)
          .f(CategoriesFragment.class, (bb.a_2) categoriesFragmentBuilderProvider)
          .f(ExploreFragment.class, (bb.a_2) exploreFragmentBuilderProvider)
          .f(NorteVanFragment.class, (bb.a_2) norteVanFragmentBuilderProvider)
          .f(CategoryQuotesFragment.class, (bb.a_2) categoryQuotesFragmentBuilderProvider)
          .f(AuthorListFragment.class, (bb.a_2) authorListFragmentBuilderProvider)
          .f(AuthorFragment.class, (bb.a_2) authorFragmentBuilderProvider)
          .f(SearchFragment.class, (bb.a_2) searchFragmentBuilderProvider)
          .f(RecentQuotesFragment.class, (bb.a_2) recentQuotesFragmentBuilderProvider)
          .f(CurrentQuotesFragment.class, (bb.a_2) currentQuotesFragmentBuilderProvider)
          .f(PopularQuotesFragment.class, (bb.a_2) popularQuotesFragmentBuilderProvider)
          .f(QuoteDetailsFragment.class, (bb.a_2) quoteDetailsFragmentBuilderProvider)
          .f(MyQuoteDetailsFragment.class, (bb.a_2) myQuoteDetailsFragmentBuilderProvider)
          .f(TodayFragment.class, (bb.a_2) todayFragmentBuilderProvider)
          .f(FavouriteQuotesFragment.class, (bb.a_2) favouriteQuotesFragmentBuilderProvider)
          .f(CyriFenFragment.class, (bb.a_2) cyriFenFragmentBuilderProvider)
          .f(HistoryFragment.class, (bb.a_2) historyFragmentBuilderProvider)
          .f(ProfileSettingsFragment.class, (bb.a_2) profileSettingsFragmentBuilderProvider)
          .f(ThemeSheetFragment.class, (bb.a_2) themeSheetFragmentBuilderProvider)
          .f(SettingsFragment.class, (bb.a_2) settingsFragmentBuilderProvider)
          .f(SignInFragment.class, (bb.a_2) signInFragmentBuilderProvider)
          .f(SignUpFragment.class, (bb.a_2) signUpFragmentBuilderProvider)
          .f(ForgetPasswordFragment.class, (bb.a_2) forgetPasswordFragmentBuilderProvider)
          .f(PromoDialogFragment.class, (bb.a_2) promoDialogFragmentBuilderProvider)
          .a();
    }

    /**
     * Each anonymous provider creates a brand-new builder on every get(), so two fragment
     * injections never share a builder. This matters because a builder holds its fragment in a
     * field that b checks. Traced for HistoryFragment: get() yields a
     * HistoryFragmentSubcomponentBuilder, c stores the fragment, b returns a
     * HistoryFragmentSubcomponentImpl, and its a sets the view model factory, premium access
     * manager and ad manager.
     */
    private void initialize(AuthActivitySubcomponentBuilder builder) {
      this.categoriesFragmentBuilderProvider = new bb.a_2<CategoriesFragmentSubcomponent.Builder>() {
        @Override
        public CategoriesFragmentSubcomponent.Builder get() {
          return new CategoriesFragmentSubcomponentBuilder();
        }
      };
      this.exploreFragmentBuilderProvider = new bb.a_2<ExploreFragmentSubcomponent.Builder>() {
        @Override
        public ExploreFragmentSubcomponent.Builder get() {
          return new ExploreFragmentSubcomponentBuilder();
        }
      };
      this.norteVanFragmentBuilderProvider = new bb.a_2<NorteVanFragmentSubcomponent.Builder>() {
        @Override
        public NorteVanFragmentSubcomponent.Builder get() {
          return new NorteVanFragmentSubcomponentBuilder();
        }
      };
      this.categoryQuotesFragmentBuilderProvider = new bb.a_2<CategoryQuotesFragmentSubcomponent.Builder>() {
        @Override
        public CategoryQuotesFragmentSubcomponent.Builder get() {
          return new CategoryQuotesFragmentSubcomponentBuilder();
        }
      };
      this.authorListFragmentBuilderProvider = new bb.a_2<AuthorListFragmentSubcomponent.Builder>() {
        @Override
        public AuthorListFragmentSubcomponent.Builder get() {
          return new AuthorListFragmentSubcomponentBuilder();
        }
      };
      this.authorFragmentBuilderProvider = new bb.a_2<AuthorFragmentSubcomponent.Builder>() {
        @Override
        public AuthorFragmentSubcomponent.Builder get() {
          return new AuthorFragmentSubcomponentBuilder();
        }
      };
      this.searchFragmentBuilderProvider = new bb.a_2<SearchFragmentSubcomponent.Builder>() {
        @Override
        public SearchFragmentSubcomponent.Builder get() {
          return new SearchFragmentSubcomponentBuilder();
        }
      };
      this.recentQuotesFragmentBuilderProvider = new bb.a_2<RecentQuotesFragmentSubcomponent.Builder>() {
        @Override
        public RecentQuotesFragmentSubcomponent.Builder get() {
          return new RecentQuotesFragmentSubcomponentBuilder();
        }
      };
      this.currentQuotesFragmentBuilderProvider = new bb.a_2<CurrentQuotesFragmentSubcomponent.Builder>() {
        @Override
        public CurrentQuotesFragmentSubcomponent.Builder get() {
          return new CurrentQuotesFragmentSubcomponentBuilder();
        }
      };
      this.popularQuotesFragmentBuilderProvider = new bb.a_2<PopularQuotesFragmentSubcomponent.Builder>() {
        @Override
        public PopularQuotesFragmentSubcomponent.Builder get() {
          return new PopularQuotesFragmentSubcomponentBuilder();
        }
      };
      this.quoteDetailsFragmentBuilderProvider = new bb.a_2<QuoteDetailsFragmentSubcomponent.Builder>() {
        @Override
        public QuoteDetailsFragmentSubcomponent.Builder get() {
          return new QuoteDetailsFragmentSubcomponentBuilder();
        }
      };
      this.myQuoteDetailsFragmentBuilderProvider = new bb.a_2<MyQuoteDetailsFragmentSubcomponent.Builder>() {
        @Override
        public MyQuoteDetailsFragmentSubcomponent.Builder get() {
          return new MyQuoteDetailsFragmentSubcomponentBuilder();
        }
      };
      this.todayFragmentBuilderProvider = new bb.a_2<TodayFragmentSubcomponent.Builder>() {
        @Override
        public TodayFragmentSubcomponent.Builder get() {
          return new TodayFragmentSubcomponentBuilder();
        }
      };
      this.favouriteQuotesFragmentBuilderProvider = new bb.a_2<FavouriteQuotesFragmentSubcomponent.Builder>() {
        @Override
        public FavouriteQuotesFragmentSubcomponent.Builder get() {
          return new FavouriteQuotesFragmentSubcomponentBuilder();
        }
      };
      this.cyriFenFragmentBuilderProvider = new bb.a_2<CyriFenFragmentSubcomponent.Builder>() {
        @Override
        public CyriFenFragmentSubcomponent.Builder get() {
          return new CyriFenFragmentSubcomponentBuilder();
        }
      };
      this.historyFragmentBuilderProvider = new bb.a_2<HistoryFragmentSubcomponent.Builder>() {
        @Override
        public HistoryFragmentSubcomponent.Builder get() {
          return new HistoryFragmentSubcomponentBuilder();
        }
      };
      this.profileSettingsFragmentBuilderProvider = new bb.a_2<ProfileSettingsFragmentSubcomponent.Builder>() {
        @Override
        public ProfileSettingsFragmentSubcomponent.Builder get() {
          return new ProfileSettingsFragmentSubcomponentBuilder();
        }
      };
      this.themeSheetFragmentBuilderProvider = new bb.a_2<ThemeSheetFragmentSubcomponent.Builder>() {
        @Override
        public ThemeSheetFragmentSubcomponent.Builder get() {
          return new ThemeSheetFragmentSubcomponentBuilder();
        }
      };
      this.settingsFragmentBuilderProvider = new bb.a_2<SettingsFragmentSubcomponent.Builder>() {
        @Override
        public SettingsFragmentSubcomponent.Builder get() {
          return new SettingsFragmentSubcomponentBuilder();
        }
      };
      this.signInFragmentBuilderProvider = new bb.a_2<SignInFragmentSubcomponent.Builder>() {
        @Override
        public SignInFragmentSubcomponent.Builder get() {
          return new SignInFragmentSubcomponentBuilder();
        }
      };
      this.signUpFragmentBuilderProvider = new bb.a_2<SignUpFragmentSubcomponent.Builder>() {
        @Override
        public SignUpFragmentSubcomponent.Builder get() {
          return new SignUpFragmentSubcomponentBuilder();
        }
      };
      this.forgetPasswordFragmentBuilderProvider = new bb.a_2<ForgetPasswordFragmentSubcomponent.Builder>() {
        @Override
        public ForgetPasswordFragmentSubcomponent.Builder get() {
          return new ForgetPasswordFragmentSubcomponentBuilder();
        }
      };
      this.promoDialogFragmentBuilderProvider = new bb.a_2<PromoDialogFragmentSubcomponent.Builder>() {
        @Override
        public PromoDialogFragmentSubcomponent.Builder get() {
          return new PromoDialogFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * The theme manager is set first through the base-activity injector. The activity then
     * receives the object from dispatchingAndroidInjector, which is built only now, after the
     * constructor has assigned all 23 providers.
     */
    private AuthActivity injectAuthActivity(AuthActivity activity) {
      BaseActivity_MembersInjector.injectThemeManager(activity, AppComponent2.this.themeManagerProvider.get());
      AuthActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
      return activity;
    }

    @Override
    public void a(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    /**
     * Promo dialog injector. It sets only the analytics logger, the same dependency the
     * notification receiver gets, and no view model factory.
     */
    private final class PromoDialogFragmentSubcomponentImpl implements PromoDialogFragmentSubcomponent {
      private PromoDialogFragmentSubcomponentImpl(PromoDialogFragmentSubcomponentBuilder builder) {
      }

      private PromoDialogFragment injectPromoDialogFragment(PromoDialogFragment fragment) {
        PromoDialogFragment_MembersInjector.injectAnalyticsLogger(fragment, AppComponent2.this.analyticsLoggerProvider.get());
        return fragment;
      }

      @Override
      public void a(PromoDialogFragment fragment) {
        injectPromoDialogFragment(fragment);
      }
    }

    /**
     * Builder for promo dialog subcomponents. The map provider hands out a new one per get(), so
     * the fragment field here belongs to one injection at a time.
     */
    private final class PromoDialogFragmentSubcomponentBuilder extends PromoDialogFragmentSubcomponent.Builder {
      private PromoDialogFragment fragment;

      @Override
      public PromoDialogFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new PromoDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(PromoDialogFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * Sets only the view model factory on the forget-password screen, like the sign-in and sign-up
     * injectors below.
     */
    private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
      private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragmentSubcomponentBuilder builder) {
      }

      private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment fragment) {
        ForgetPasswordFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void a(ForgetPasswordFragment fragment) {
        injectForgetPasswordFragment(fragment);
      }
    }

    /**
     * b throws IllegalStateException naming ForgetPasswordFragment if no fragment is held.
     */
    private final class ForgetPasswordFragmentSubcomponentBuilder extends ForgetPasswordFragmentSubcomponent.Builder {
      private ForgetPasswordFragment fragment;

      @Override
      public ForgetPasswordFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
        }
        return new ForgetPasswordFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(ForgetPasswordFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * Sign-up injector. Its single dependency is the shared view model factory, fetched with get()
     * at injection time.
     */
    private final class SignUpFragmentSubcomponentImpl implements SignUpFragmentSubcomponent {
      private SignUpFragmentSubcomponentImpl(SignUpFragmentSubcomponentBuilder builder) {
      }

      private SignUpFragment injectSignUpFragment(SignUpFragment fragment) {
        SignUpFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void a(SignUpFragment fragment) {
        injectSignUpFragment(fragment);
      }
    }

    /**
     * Same null guard as the other fragment builders. The held fragment is not passed on, since
     * the subcomponent constructor takes only the builder.
     */
    private final class SignUpFragmentSubcomponentBuilder extends SignUpFragmentSubcomponent.Builder {
      private SignUpFragment fragment;

      @Override
      public SignUpFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
        }
        return new SignUpFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(SignUpFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * Sign-in injector. Like sign-up and forget-password, it needs only the view model factory.
     */
    private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
      private SignInFragmentSubcomponentImpl(SignInFragmentSubcomponentBuilder builder) {
      }

      private SignInFragment injectSignInFragment(SignInFragment fragment) {
        SignInFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void a(SignInFragment fragment) {
        injectSignInFragment(fragment);
      }
    }

    /**
     * c replaces any earlier fragment, and b tests only for null.
     */
    private final class SignInFragmentSubcomponentBuilder extends SignInFragmentSubcomponent.Builder {
      private SignInFragment fragment;

      @Override
      public SignInFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
        }
        return new SignInFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(SignInFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * The settings fragment receives only the theme manager, through its own injector class rather
     * than the base-activity one.
     */
    private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
        SettingsFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        return fragment;
      }

      @Override
      public void a(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }
    }

    /**
     * Builder for settings subcomponents. It keeps the same must-be-set rule, with
     * SettingsFragment's canonical name in the message.
     */
    private final class SettingsFragmentSubcomponentBuilder extends SettingsFragmentSubcomponent.Builder {
      private SettingsFragment fragment;

      @Override
      public SettingsFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(SettingsFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * The theme sheet takes three dependencies, set in this order: view model factory, theme
     * manager, premium access manager.
     */
    private final class ThemeSheetFragmentSubcomponentImpl implements ThemeSheetFragmentSubcomponent {
      private ThemeSheetFragmentSubcomponentImpl(ThemeSheetFragmentSubcomponentBuilder builder) {
      }

      /**
       * Each of the three get() calls reads a different root provider. A null provider field
       * throws at its own step, leaving the earlier fields already set on the fragment.
       */
      private ThemeSheetFragment injectThemeSheetFragment(ThemeSheetFragment fragment) {
        ThemeSheetFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        ThemeSheetFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        ThemeSheetFragment_MembersInjector.injectPremiumAccessManager(fragment, AppComponent2.this.premiumAccessManagerProvider.get());
        return fragment;
      }

      @Override
      public void a(ThemeSheetFragment fragment) {
        injectThemeSheetFragment(fragment);
      }
    }

    /**
     * Builder for theme sheet subcomponents. It is created afresh per injection by
     * themeSheetFragmentBuilderProvider.
     */
    private final class ThemeSheetFragmentSubcomponentBuilder extends ThemeSheetFragmentSubcomponent.Builder {
      private ThemeSheetFragment fragment;

      @Override
      public ThemeSheetFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(ThemeSheetFragment.class.getCanonicalName() + " must be set");
        }
        return new ThemeSheetFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(ThemeSheetFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * Profile settings takes the view model factory and then the theme manager, both from the root
     * providers.
     */
    private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsFragmentSubcomponent {
      private ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragmentSubcomponentBuilder builder) {
      }

      private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment fragment) {
        ProfileSettingsFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        ProfileSettingsFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        return fragment;
      }

      @Override
      public void a(ProfileSettingsFragment fragment) {
        injectProfileSettingsFragment(fragment);
      }
    }

    /**
     * b fails with ProfileSettingsFragment's canonical name when c was not called first.
     */
    private final class ProfileSettingsFragmentSubcomponentBuilder extends ProfileSettingsFragmentSubcomponent.Builder {
      private ProfileSettingsFragment fragment;

      @Override
      public ProfileSettingsFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(ProfileSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileSettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(ProfileSettingsFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * The history fragment receives the view model factory, the premium access manager and the ad
     * manager, in that order.
     */
    private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
      private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {
      }

      private HistoryFragment injectHistoryFragment(HistoryFragment fragment) {
        HistoryFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        HistoryFragment_MembersInjector.injectPremiumAccessManager(fragment, AppComponent2.this.premiumAccessManagerProvider.get());
        HistoryFragment_MembersInjector.injectAdManager(fragment, AppComponent2.this.adManagerProvider.get());
        return fragment;
      }

      @Override
      public void a(HistoryFragment fragment) {
        injectHistoryFragment(fragment);
      }
    }

    /**
     * Builder for history subcomponents. Its b follows the same null-check-then-construct pattern
     * as every builder in this file.
     */
    private final class HistoryFragmentSubcomponentBuilder extends HistoryFragmentSubcomponent.Builder {
      private HistoryFragment fragment;

      @Override
      public HistoryFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
        }
        return new HistoryFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(HistoryFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * The CyriFen fragment receives the view model factory and then the ad manager.
     */
    private final class CyriFenFragmentSubcomponentImpl implements CyriFenFragmentSubcomponent {
      private CyriFenFragmentSubcomponentImpl(CyriFenFragmentSubcomponentBuilder builder) {
      }

      private CyriFenFragment injectCyriFenFragment(CyriFenFragment fragment) {
        CyriFenFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        CyriFenFragment_MembersInjector.injectAdManager(fragment, AppComponent2.this.adManagerProvider.get());
        return fragment;
      }

      @Override
      public void a(CyriFenFragment fragment) {
        injectCyriFenFragment(fragment);
      }
    }

    /**
     * Builder for CyriFen subcomponents. The fragment stored by c is only tested in b, not handed
     * to the constructed subcomponent.
     */
    private final class CyriFenFragmentSubcomponentBuilder extends CyriFenFragmentSubcomponent.Builder {
      private CyriFenFragment fragment;

      @Override
      public CyriFenFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(CyriFenFragment.class.getCanonicalName() + " must be set");
        }
        return new CyriFenFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(CyriFenFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * Favourite quotes takes three dependencies: view model factory, ad manager, then theme
     * manager. It is the only fragment injector here that reads both the ad manager and the theme
     * manager.
     */
    private final class FavouriteQuotesFragmentSubcomponentImpl implements FavouriteQuotesFragmentSubcomponent {
      private FavouriteQuotesFragmentSubcomponentImpl(FavouriteQuotesFragmentSubcomponentBuilder builder) {
      }

      private FavouriteQuotesFragment injectFavouriteQuotesFragment(FavouriteQuotesFragment fragment) {
        FavouriteQuotesFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        FavouriteQuotesFragment_MembersInjector.injectAdManager(fragment, AppComponent2.this.adManagerProvider.get());
        FavouriteQuotesFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        return fragment;
      }

      @Override
      public void a(FavouriteQuotesFragment fragment) {
        injectFavouriteQuotesFragment(fragment);
      }
    }

    /**
     * Builder for favourite-quotes subcomponents. It throws IllegalStateException from b while its
     * fragment is null.
     */
    private final class FavouriteQuotesFragmentSubcomponentBuilder extends FavouriteQuotesFragmentSubcomponent.Builder {
      private FavouriteQuotesFragment fragment;

      @Override
      public FavouriteQuotesFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(FavouriteQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new FavouriteQuotesFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(FavouriteQuotesFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    /**
     * The today fragment receives only the view model factory.
     */
    private final class TodayFragmentSubcomponentImpl implements TodayFragmentSubcomponent {
      private TodayFragmentSubcomponentImpl(TodayFragmentSubcomponentBuilder builder) {
      }

      private TodayFragment injectTodayFragment(TodayFragment fragment) {
        TodayFragment_MembersInjector.injectViewModelFactory(fragment, AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void a(TodayFragment fragment) {
        injectTodayFragment(fragment);
      }
    }

    /**
     * Builder for today subcomponents. Like every fragment builder here, each one comes from a
     * single get() on its provider and is meant for one c-then-b sequence.
     */
    private final class TodayFragmentSubcomponentBuilder extends TodayFragmentSubcomponent.Builder {
      private TodayFragment fragment;

      @Override
      public TodayFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(TodayFragment.class.getCanonicalName() + " must be set");
        }
        return new TodayFragmentSubcomponentImpl(this);
      }

      @Override
      public void c(TodayFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }
  }
}
