/*
 * Injects dependencies into activities, broadcast receivers and fragments by pairing each target
 * type with a builder, which must be seeded with the instance before build, and an injector, whose
 * inject method passes services to static member-injector helpers. The services come from provider
 * fields on the enclosing AppComponent2 instance. Every nested injector reaches those fields
 * through AppComponent2.this, so they are shared state that is read only when inject runs. The
 * quote details activity's component also keeps one builder provider per fragment type and fills
 * them in initialize. It turns them into a map keyed by fragment class, builds a dispatching
 * fragment injector from that map and hands it to the activity. Calls must go seedInstance, then
 * build, then inject; build throws IllegalStateException if nothing was seeded.
 */
package app.di;

import addnew.MyQuoteAddNewActivity_MembersInjector;
import analytics.AnalyticsManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import base.BaseActivity_MembersInjector;
import app.license.BillingManager;
import app.license.PremiumAccessManager;
import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.author.SearchFragment;
import app.browse.CategoriesFragment;
import app.browse.CategoryQuotesFragment;
import collect.ImmutableMap;
import collection.CollectionFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.beltenex.quotes.appwidget.WidgetListActivityInjector;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.appwidget.WidgetSettingsActivity;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.receiver.DeviceBootReceiver;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import app.referral.AdManager;
import common.ThemeManager;
import app.quotes.details.MyQuoteDetailsFragment;
import details.MyQuoteDetailsFragment_MembersInjector;
import details.QuoteDetailsActivity_MembersInjector;
import app.quotes.details.QuoteDetailsFragment;
import explore.ExploreFragment;
import favourite.FavouriteQuotesFragment;
import favourites.FavouriteQuotesFragment_MembersInjector;
import forgetpassword.ForgetPasswordFragment_MembersInjector;
import gallery.GalleryFragment;
import history.HistoryFragment;
import history.HistoryFragment_MembersInjector;
import inject.Provider;
import injector.AndroidInjector;
import injector.DispatchingAndroidInjector;
import injector.DispatchingAndroidInjector_Factory;
import internal.Preconditions;
import app.cyrifen.CyriFenFragment;
import cyrifen.CyriFenFragment_MembersInjector;
import notifications.NotificationBroadcastReceiver_MembersInjector;
import photo.PhotoQuotesFragment;
import app.quotes3.PopularQuotesFragment;
import premium.PremiumActivity_MembersInjector;
import premium.ui.PromoDialogFragment;
import premium.PromoDialogFragment_MembersInjector;
import app.settings.ProfileSettingsFragment;
import profile.ProfileSettingsFragment_MembersInjector;
import app.settings.ThemeSheetFragment;
import profile.ThemeSheetFragment_MembersInjector;
import app.quotes.FirestoreQuoteRepository;
import app.recent.RecentQuotesFragment;
import signin.SignInFragment_MembersInjector;
import signup.SignUpFragment_MembersInjector;
import app.decoration.TodayFragment;
import today.TodayFragment_MembersInjector;

import java.util.Map;

/**
 * Implements AppComponent. The builders and injectors below are inner classes, not static nested
 * ones, because their inject methods read provider fields through AppComponent2.this, which Java
 * allows only when an enclosing instance exists.
 */
public final class AppComponent2 implements AppComponent {
  private AppModule appModule;

  /**
   * Builder providers, one per activity or receiver subcomponent type; each is typed to hand out
   * that type's Builder.
   */
  private Provider<MainActivitySubcomponent.Builder> activityBuilder;

  private Provider<AccountActivitySubcomponent.Builder> accountProvider;

  private Provider<CollectionActivitySubcomponent.Builder> collectionFactory;

  private Provider<AuthActivitySubcomponent.Builder> authInjectorProvider;

  private Provider<FavoritesActivitySubcomponent.Builder> favoritesFactory;

  private Provider<QuoteDetailsActivitySubcomponent.Builder> quoteDetailsActivityBuilderProvider;

  private Provider<MyIxdeTiaNewActivitySubcomponent.Builder> addQuoteBuilderProvider;

  private Provider<WidgetSettingsActivitySubcomponent.Builder> widgetSettingsActivityBuilderProvider;

  private Provider<AboutActivitySubcomponent.Builder> aboutActivityBuilderProvider;

  private Provider<CollectionDetailsActivitySubcomponent.Builder> collectionBuilderProvider;

  private Provider<WidgetListActivityLargeSubcomponent.Builder> widgetListActivityLargeBuilderProvider;

  private Provider<PremiumActivitySubcomponent.Builder> premiumActivityBuilderProvider;

  private Provider<AlarmReceiverSubcomponent.Builder> alarmReceiverBuilderProvider;

  private Provider<WidgetProviderSubcomponent.Builder> widgetProviderBuilderProvider;

  private Provider<DeviceBootReceiverSubcomponent.Builder> deviceBootBuilderProvider;

  private Provider<NotificationBroadcastReceiverSubcomponent.Builder> notificationReceiverBuilderProvider;

  private NetworkModule networkModule;

  private ActivityModule activityModule;

  /**
   * Read by the add-new activity injector and by most fragment injectors. Each reader casts the
   * ViewModelFactory it gets to ViewModelProvider.Factory before passing it to a member injector.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The theme manager source shared by the premium, add-new, large widget list and quote details
   * activities and by the theme sheet, profile settings, history and today fragments.
   */
  private Provider<ThemeManager> themeManagerProvider;

  private Provider<FirebaseFirestore> firestoreProvider;

  private Provider<FirestoreQuoteRepository> firestoreQuoteRepositoryProvider;

  private AuthModule authModule;

  /**
   * Holds the receiver that is about to be injected. seedInstance must run before build; otherwise
   * build throws IllegalStateException with a message made of the receiver class's canonical name
   * followed by "must be set".
   */
  private final class NotificationReceiverBuilder extends NotificationBroadcastReceiverSubcomponent.Builder {
    private NotificationBroadcastReceiver notificationReceiver;

    @Override
    public NotificationBroadcastReceiverSubcomponent build() {
      // The field starts as null and only seedInstance assigns it, so a builder that was never
      // seeded fails here.
      if (notificationReceiver == null) {
        throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      // The new injector is given this builder, but its constructor body is empty, so every
      // dependency is resolved from the enclosing component each time inject runs.
      return new NotificationReceiverInjector(this);
    }

    @Override
    public void seedInstance(NotificationBroadcastReceiver receiver) {
      // Calling seedInstance again replaces the stored receiver; the null check in build sees only
      // the last one.
      this.notificationReceiver = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * Injects only the analytics manager into notification receivers; no theme or view model members
   * are set.
   */
  private final class NotificationReceiverInjector implements NotificationBroadcastReceiverSubcomponent {
    private NotificationReceiverInjector(NotificationReceiverBuilder builder) {
    }

    private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(
        NotificationBroadcastReceiver receiver) {
      // The analytics provider is queried at injection time, so each inject call receives whatever
      // its get() returns at that moment.
      NotificationBroadcastReceiver_MembersInjector.injectAnalyticsManager(receiver, AppComponent2.this.analyticsProvider.get());
      return receiver;
    }

    @Override
    public void inject(NotificationBroadcastReceiver receiver) {
      // The receiver returned by the helper is dropped; injection works only as a side effect on
      // the instance passed in.
      injectNotificationBroadcastReceiver(receiver);
    }
  }

  /**
   * Builds the boot receiver's subcomponent under the same rule as the other builders: seed the
   * receiver first, then build.
   */
  private final class DeviceBootReceiverSubcomponentBuilder extends DeviceBootReceiverSubcomponent.Builder {
    private DeviceBootReceiver deviceBootReceiver;

    @Override
    public DeviceBootReceiverSubcomponent build() {
      // Throws with DeviceBootReceiver's canonical name when build comes before seedInstance.
      if (deviceBootReceiver == null) {
        throw new IllegalStateException(DeviceBootReceiver.class.getCanonicalName() + " must be set");
      }
      return new DeviceBootReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceBootReceiver receiver) {
      this.deviceBootReceiver = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * Gives premium activities the theme manager through the shared base-activity helper and then
   * the billing manager through the premium-specific helper.
   */
  private final class PremiumActivityInjector implements PremiumActivitySubcomponent {
    private PremiumActivityInjector(PremiumActivityBuilder builder) {
    }

    private PremiumActivity injectPremiumActivity(PremiumActivity activity) {
      // BaseActivity_MembersInjector is the same helper used for the add-new and quote details
      // activities, so the base-activity field is filled before the billing field is.
      BaseActivity_MembersInjector.injectThemeManager(activity, AppComponent2.this.themeManagerProvider.get());
      PremiumActivity_MembersInjector.injectBillingManager(activity, AppComponent2.this.billingManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(PremiumActivity activity) {
      injectPremiumActivity(activity);
    }
  }

  /**
   * Seeded with the premium activity whose inject call follows; build refuses to run without it.
   */
  private final class PremiumActivityBuilder extends PremiumActivitySubcomponent.Builder {
    private PremiumActivity premiumActivity;

    @Override
    public PremiumActivitySubcomponent build() {
      if (premiumActivity == null) {
        throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivityInjector(this);
    }

    @Override
    public void seedInstance(PremiumActivity activity) {
      this.premiumActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects the large widget list activity with a single step: the theme manager, passed to
   * WidgetListActivityInjector.setStatusBarTinter.
   */
  private final class WidgetLargeInjector implements WidgetListActivityLargeSubcomponent {
    private WidgetLargeInjector(WidgetLargeActivityBuilder builder) {
    }

    private WidgetListActivityLarge injectWidgetListActivityLarge(WidgetListActivityLarge large) {
      // Unlike the other activity injectors, this one does not go through
      // BaseActivity_MembersInjector, so the theme manager reaches the activity only through this
      // call.
      WidgetListActivityInjector.setStatusBarTinter(large, AppComponent2.this.themeManagerProvider.get());
      return large;
    }

    @Override
    public void inject(WidgetListActivityLarge large) {
      injectWidgetListActivityLarge(large);
    }
  }

  /**
   * Once seeded, build creates a QuoteDetailsComponent, which, unlike the other injectors, sets up
   * the fragment builder providers in its constructor.
   */
  private final class QuoteDetailsBuilder extends QuoteDetailsActivitySubcomponent.Builder {
    private QuoteDetailsActivity quoteDetailsActivity;

    @Override
    public QuoteDetailsActivitySubcomponent build() {
      if (quoteDetailsActivity == null) {
        throw new IllegalStateException(QuoteDetailsActivity.class.getCanonicalName() + " must be set");
      }
      // Constructing the component runs initialize, so all fragment builder providers are assigned
      // before any inject call can read them.
      return new QuoteDetailsComponent(this);
    }

    @Override
    public void seedInstance(QuoteDetailsActivity activity) {
      this.quoteDetailsActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build contract as the other builders, here for the widget settings activity.
   */
  private final class WidgetSettingsActivityBuilder extends WidgetSettingsActivitySubcomponent.Builder {
    private WidgetSettingsActivity widgetSettingsActivity;

    @Override
    public WidgetSettingsActivitySubcomponent build() {
      if (widgetSettingsActivity == null) {
        throw new IllegalStateException(WidgetSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetSettingsActivityInjector(this);
    }

    @Override
    public void seedInstance(WidgetSettingsActivity activity) {
      this.widgetSettingsActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Fills the add-new activity with the theme manager first and then a view model factory.
   */
  private final class MyIxdeTiaNewActivityInjector implements MyIxdeTiaNewActivitySubcomponent {
    private MyIxdeTiaNewActivityInjector(MyIxdeTiaNewActivityBuilder builder) {
    }

    private MyIxdeTiaNewActivity injectMyIxdeTiaNewActivity(MyIxdeTiaNewActivity activity) {
      BaseActivity_MembersInjector.injectThemeManager(activity, AppComponent2.this.themeManagerProvider.get());
      // The cast to ViewModelProvider.Factory is checked when the code runs: if the provider
      // returned an object of another type, a ClassCastException would be thrown here while the
      // activity is being injected.
      MyQuoteAddNewActivity_MembersInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(MyIxdeTiaNewActivity activity) {
      injectMyIxdeTiaNewActivity(activity);
    }
  }

  /**
   * Builder for the add-new activity's injector; it stores the seeded activity only so that build
   * can check it was set.
   */
  private final class MyIxdeTiaNewActivityBuilder extends MyIxdeTiaNewActivitySubcomponent.Builder {
    private MyIxdeTiaNewActivity myIxdeTiaNewActivity;

    @Override
    public MyIxdeTiaNewActivitySubcomponent build() {
      if (myIxdeTiaNewActivity == null) {
        throw new IllegalStateException(MyIxdeTiaNewActivity.class.getCanonicalName() + " must be set");
      }
      return new MyIxdeTiaNewActivityInjector(this);
    }

    @Override
    public void seedInstance(MyIxdeTiaNewActivity activity) {
      this.myIxdeTiaNewActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for the quote details activity that also handles injection for 23 fragment types.
   * Its fragment injectors and builders are inner classes, so they can reach both this component
   * and AppComponent2.this.
   */
  private final class QuoteDetailsComponent implements QuoteDetailsActivitySubcomponent {
    /**
     * Each builder provider below stays null until initialize assigns it. After that, every get()
     * call returns a new builder.
     */
    private Provider<CategoriesFragmentSubcomponent.Builder> categoriesFragmentBuilderProvider;

    private Provider<ExploreFragmentSubcomponent.Builder> exploreFragmentBuilderProvider;

    private Provider<CollectionFragmentSubcomponent.Builder> collectionFragmentBuilderProvider;

    private Provider<CategoryQuotesFragmentSubcomponent.Builder> categoryQuotesFragmentBuilderProvider;

    private Provider<AuthorListFragmentSubcomponent.Builder> authorListFragmentBuilderProvider;

    private Provider<AuthorFragmentSubcomponent.Builder> authorFragmentBuilderProvider;

    private Provider<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;

    private Provider<RecentQuotesFragmentSubcomponent.Builder> recentQuotesFragmentBuilderProvider;

    /**
     * This provider is stored under PhotoQuotesFragment.class in fragmentInjectors, not under a
     * class that matches its own name.
     */
    private Provider<NorteVanFragmentSubcomponent.Builder> norteVanFragmentBuilderProvider;

    private Provider<GalleryFragmentSubcomponent.Builder> galleryFragmentBuilderProvider;

    private Provider<PopularQuotesFragmentSubcomponent.Builder> popularQuotesFragmentBuilderProvider;

    private Provider<QuoteDetailsFragmentSubcomponent.Builder> quoteDetailsFragmentBuilderProvider;

    private Provider<MyQuoteDetailsFragmentSubcomponent.Builder> myQuoteDetailsFragmentBuilderProvider;

    private Provider<TodayFragmentSubcomponent.Builder> todayFragmentBuilderProvider;

    private Provider<FavouriteQuotesFragmentSubcomponent.Builder> favouriteQuotesFragmentBuilderProvider;

    private Provider<CyriFenFragmentSubcomponent.Builder> cyriFenFragmentBuilderProvider;

    private Provider<HistoryFragmentSubcomponent.Builder> historyFragmentBuilderProvider;

    private Provider<ProfileSettingsFragmentSubcomponent.Builder> profileSettingsFragmentBuilderProvider;

    private Provider<ThemeSheetFragmentSubcomponent.Builder> themeSheetFragmentBuilderProvider;

    private Provider<SignInFragmentSubcomponent.Builder> signInFragmentBuilderProvider;

    private Provider<SignUpFragmentSubcomponent.Builder> signUpFragmentBuilderProvider;

    private Provider<ForgetPasswordFragmentSubcomponent.Builder> forgetPasswordFragmentBuilderProvider;

    private Provider<PromoDialogFragmentSubcomponent.Builder> promoDialogFragmentBuilderProvider;

    /**
     * initialize must run here, before the object is used, because fragmentInjectors reads every
     * provider field and would otherwise read null fields.
     */
    private QuoteDetailsComponent(QuoteDetailsBuilder builder) {
      initialize(builder);
    }

    /**
     * Rebuilds the fragment map on every call and wraps it with
     * DispatchingAndroidInjector_Factory.newInstance, so the result depends on the provider fields
     * as they stand when it is called.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors());
    }

    // Maps each fragment class to the builder of its injector subcomponent.
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
      // The expected size 23 matches the 23 put calls. The raw Provider casts are needed because
      // Java generics are invariant: a Provider of a specific Builder type is not a Provider of
      // AndroidInjector.Factory<? extends Fragment>, so the unchecked raw type lets the entries
      // fit the map's value type.
      return ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>builderWithExpectedSize(23)
          .put(CategoriesFragment.class, (Provider) categoriesFragmentBuilderProvider)
          .put(ExploreFragment.class, (Provider) exploreFragmentBuilderProvider)
          .put(CollectionFragment.class, (Provider) collectionFragmentBuilderProvider)
          .put(CategoryQuotesFragment.class, (Provider) categoryQuotesFragmentBuilderProvider)
          .put(AuthorListFragment.class, (Provider) authorListFragmentBuilderProvider)
          .put(AuthorFragment.class, (Provider) authorFragmentBuilderProvider)
          .put(SearchFragment.class, (Provider) searchFragmentBuilderProvider)
          .put(RecentQuotesFragment.class, (Provider) recentQuotesFragmentBuilderProvider)
          .put(PhotoQuotesFragment.class, (Provider) norteVanFragmentBuilderProvider)
          .put(GalleryFragment.class, (Provider) galleryFragmentBuilderProvider)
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
     * Assigns one anonymous Provider per fragment type. Each get() returns a new builder, so each
     * fragment seeds its own builder instead of sharing one whose stored instance would be
     * overwritten.
     */
    private void initialize(QuoteDetailsBuilder builder) {
      this.categoriesFragmentBuilderProvider = new Provider<CategoriesFragmentSubcomponent.Builder>() {
        @Override
        public CategoriesFragmentSubcomponent.Builder get() {
          return new CategoriesFragmentBuilder();
        }
      };
      this.exploreFragmentBuilderProvider = new Provider<ExploreFragmentSubcomponent.Builder>() {
        @Override
        public ExploreFragmentSubcomponent.Builder get() {
          return new ExploreFragmentBuilder();
        }
      };
      this.collectionFragmentBuilderProvider = new Provider<CollectionFragmentSubcomponent.Builder>() {
        @Override
        public CollectionFragmentSubcomponent.Builder get() {
          return new CollectionFragmentBuilder();
        }
      };
      this.categoryQuotesFragmentBuilderProvider = new Provider<CategoryQuotesFragmentSubcomponent.Builder>() {
        @Override
        public CategoryQuotesFragmentSubcomponent.Builder get() {
          return new CategoryQuotesFragmentBuilder();
        }
      };
      this.authorListFragmentBuilderProvider = new Provider<AuthorListFragmentSubcomponent.Builder>() {
        @Override
        public AuthorListFragmentSubcomponent.Builder get() {
          return new AuthorListFragmentBuilder();
        }
      };
      this.authorFragmentBuilderProvider = new Provider<AuthorFragmentSubcomponent.Builder>() {
        @Override
        public AuthorFragmentSubcomponent.Builder get() {
          return new AuthorFragmentBuilder();
        }
      };
      this.searchFragmentBuilderProvider = new Provider<SearchFragmentSubcomponent.Builder>() {
        @Override
        public SearchFragmentSubcomponent.Builder get() {
          return new SearchFragmentBuilder();
        }
      };
      this.recentQuotesFragmentBuilderProvider = new Provider<RecentQuotesFragmentSubcomponent.Builder>() {
        @Override
        public RecentQuotesFragmentSubcomponent.Builder get() {
          return new RecentQuotesFragmentBuilder();
        }
      };
      // Yields NorteVanFragmentBuilder, which fragmentInjectors pairs with
      // PhotoQuotesFragment.class.
      this.norteVanFragmentBuilderProvider = new Provider<NorteVanFragmentSubcomponent.Builder>() {
        @Override
        public NorteVanFragmentSubcomponent.Builder get() {
          return new NorteVanFragmentBuilder();
        }
      };
      this.galleryFragmentBuilderProvider = new Provider<GalleryFragmentSubcomponent.Builder>() {
        @Override
        public GalleryFragmentSubcomponent.Builder get() {
          return new GalleryFragmentBuilder();
        }
      };
      this.popularQuotesFragmentBuilderProvider = new Provider<PopularQuotesFragmentSubcomponent.Builder>() {
        @Override
        public PopularQuotesFragmentSubcomponent.Builder get() {
          return new PopularQuotesFragmentBuilder();
        }
      };
      this.quoteDetailsFragmentBuilderProvider = new Provider<QuoteDetailsFragmentSubcomponent.Builder>() {
        @Override
        public QuoteDetailsFragmentSubcomponent.Builder get() {
          return new QuoteDetailsFragmentBuilder();
        }
      };
      this.myQuoteDetailsFragmentBuilderProvider = new Provider<MyQuoteDetailsFragmentSubcomponent.Builder>() {
        @Override
        public MyQuoteDetailsFragmentSubcomponent.Builder get() {
          return new MyQuoteDetailsFragmentBuilder();
        }
      };
      this.todayFragmentBuilderProvider = new Provider<TodayFragmentSubcomponent.Builder>() {
        @Override
        public TodayFragmentSubcomponent.Builder get() {
          return new TodayFragmentBuilder();
        }
      };
      this.favouriteQuotesFragmentBuilderProvider = new Provider<FavouriteQuotesFragmentSubcomponent.Builder>() {
        @Override
        public FavouriteQuotesFragmentSubcomponent.Builder get() {
          return new FavouriteQuotesFragmentBuilder();
        }
      };
      this.cyriFenFragmentBuilderProvider = new Provider<CyriFenFragmentSubcomponent.Builder>() {
        @Override
        public CyriFenFragmentSubcomponent.Builder get() {
          return new CyriFenFragmentBuilder();
        }
      };
      this.historyFragmentBuilderProvider = new Provider<HistoryFragmentSubcomponent.Builder>() {
        @Override
        public HistoryFragmentSubcomponent.Builder get() {
          return new HistoryFragmentBuilder();
        }
      };
      this.profileSettingsFragmentBuilderProvider = new Provider<ProfileSettingsFragmentSubcomponent.Builder>() {
        @Override
        public ProfileSettingsFragmentSubcomponent.Builder get() {
          return new ProfileSettingsFragmentBuilder();
        }
      };
      this.themeSheetFragmentBuilderProvider = new Provider<ThemeSheetFragmentSubcomponent.Builder>() {
        @Override
        public ThemeSheetFragmentSubcomponent.Builder get() {
          return new ThemeSheetFragmentBuilder();
        }
      };
      this.signInFragmentBuilderProvider = new Provider<SignInFragmentSubcomponent.Builder>() {
        @Override
        public SignInFragmentSubcomponent.Builder get() {
          return new SignInFragmentBuilder();
        }
      };
      this.signUpFragmentBuilderProvider = new Provider<SignUpFragmentSubcomponent.Builder>() {
        @Override
        public SignUpFragmentSubcomponent.Builder get() {
          return new SignUpFragmentBuilder();
        }
      };
      this.forgetPasswordFragmentBuilderProvider = new Provider<ForgetPasswordFragmentSubcomponent.Builder>() {
        @Override
        public ForgetPasswordFragmentSubcomponent.Builder get() {
          return new ForgetPasswordFragmentBuilder();
        }
      };
      // The last provider assigned; with it, all 23 fields read by fragmentInjectors are set.
      this.promoDialogFragmentBuilderProvider = new Provider<PromoDialogFragmentSubcomponent.Builder>() {
        @Override
        public PromoDialogFragmentSubcomponent.Builder get() {
          return new PromoDialogFragmentBuilder();
        }
      };
    }

    /**
     * Sets the theme manager through the base-activity helper, then the dispatching fragment
     * injector built from this component's map, then the ad manager. The fragment injector is the
     * only member that comes from this subcomponent rather than from AppComponent2.
     */
    private QuoteDetailsActivity injectQuoteDetailsActivity(QuoteDetailsActivity activity) {
      BaseActivity_MembersInjector.injectThemeManager(activity, AppComponent2.this.themeManagerProvider.get());
      // Each call builds a new map and dispatching injector, so two inject calls on quote details
      // activities do not share the same map instance.
      QuoteDetailsActivity_MembersInjector.injectFragmentInjector(activity, dispatchingAndroidInjectorOfFragment());
      QuoteDetailsActivity_MembersInjector.injectAdManager(activity, AppComponent2.this.adManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(QuoteDetailsActivity activity) {
      injectQuoteDetailsActivity(activity);
    }

    /**
     * Injects only the analytics manager, from the same provider the notification receiver
     * injector uses.
     */
    private final class PromoDialogFragmentInjector implements PromoDialogFragmentSubcomponent {
      private PromoDialogFragmentInjector(PromoDialogFragmentBuilder builder) {
      }

      private PromoDialogFragment injectPromoDialogFragment(PromoDialogFragment fragment) {
        PromoDialogFragment_MembersInjector.injectAnalyticsManager(fragment, AppComponent2.this.analyticsProvider.get());
        return fragment;
      }

      @Override
      public void inject(PromoDialogFragment fragment) {
        injectPromoDialogFragment(fragment);
      }
    }

    private final class PromoDialogFragmentBuilder extends PromoDialogFragmentSubcomponent.Builder {
      private PromoDialogFragment promoDialogFragment;

      @Override
      public PromoDialogFragmentSubcomponent build() {
        // For an unseeded builder the message reads "premium.ui.PromoDialogFragment must be set",
        // because getCanonicalName returns the name as imported here.
        if (promoDialogFragment == null) {
          throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new PromoDialogFragmentInjector(this);
      }

      @Override
      public void seedInstance(PromoDialogFragment fragment) {
        // Keeps the dialog fragment only so that build can check it was seeded; the injector it
        // creates does not store it.
        this.promoDialogFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives the forget-password fragment a view model factory and nothing else.
     */
    private final class ForgetPasswordFragmentInjector implements ForgetPasswordFragmentSubcomponent {
      private ForgetPasswordFragmentInjector(ForgetPasswordFragmentBuilder builder) {
      }

      private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment fragment) {
        // Like the sign-in and sign-up injectors, this sets only the view model factory, so these
        // fragments get no theme, ad or premium access manager from here.
        ForgetPasswordFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void inject(ForgetPasswordFragment fragment) {
        injectForgetPasswordFragment(fragment);
      }
    }

    /**
     * Seed with the forget-password fragment before build, or build throws IllegalStateException
     * naming ForgetPasswordFragment.
     */
    private final class ForgetPasswordFragmentBuilder extends ForgetPasswordFragmentSubcomponent.Builder {
      private ForgetPasswordFragment forgetPasswordFragment;

      @Override
      public ForgetPasswordFragmentSubcomponent build() {
        if (forgetPasswordFragment == null) {
          throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
        }
        return new ForgetPasswordFragmentInjector(this);
      }

      @Override
      public void seedInstance(ForgetPasswordFragment fragment) {
        this.forgetPasswordFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Same single-member injection as forget-password, done through
     * SignUpFragment_MembersInjector.
     */
    private final class SignUpFragmentInjector implements SignUpFragmentSubcomponent {
      private SignUpFragmentInjector(SignUpFragmentBuilder builder) {
      }

      private SignUpFragment injectSignUpFragment(SignUpFragment fragment) {
        SignUpFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void inject(SignUpFragment fragment) {
        injectSignUpFragment(fragment);
      }
    }

    /**
     * Builder for the sign-up fragment; a fresh one comes from signUpFragmentBuilderProvider on
     * each get().
     */
    private final class SignUpFragmentBuilder extends SignUpFragmentSubcomponent.Builder {
      private SignUpFragment signUpFragment;

      @Override
      public SignUpFragmentSubcomponent build() {
        if (signUpFragment == null) {
          throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
        }
        return new SignUpFragmentInjector(this);
      }

      @Override
      public void seedInstance(SignUpFragment fragment) {
        this.signUpFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Sets only the view model factory on the sign-in fragment, cast the same way as for the other
     * auth fragments.
     */
    private final class SignInFragmentInjector implements SignInFragmentSubcomponent {
      private SignInFragmentInjector(SignInFragmentBuilder builder) {
      }

      private SignInFragment injectSignInFragment(SignInFragment fragment) {
        SignInFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void inject(SignInFragment fragment) {
        injectSignInFragment(fragment);
      }
    }

    /**
     * Builder for the sign-in fragment; seedInstance must come before build.
     */
    private final class SignInFragmentBuilder extends SignInFragmentSubcomponent.Builder {
      private SignInFragment signInFragment;

      @Override
      public SignInFragmentSubcomponent build() {
        if (signInFragment == null) {
          throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
        }
        return new SignInFragmentInjector(this);
      }

      @Override
      public void seedInstance(SignInFragment fragment) {
        this.signInFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * The only fragment injector here that sets just the theme manager, through its own
     * ThemeSheetFragment_MembersInjector rather than the base-activity helper.
     */
    private final class ThemeSheetFragmentInjector implements ThemeSheetFragmentSubcomponent {
      private ThemeSheetFragmentInjector(ThemeSheetFragmentBuilder builder) {
      }

      private ThemeSheetFragment injectThemeSheetFragment(ThemeSheetFragment fragment) {
        ThemeSheetFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        return fragment;
      }

      @Override
      public void inject(ThemeSheetFragment fragment) {
        injectThemeSheetFragment(fragment);
      }
    }

    /**
     * Builder for the theme sheet fragment; build checks that it was seeded first.
     */
    private final class ThemeSheetFragmentBuilder extends ThemeSheetFragmentSubcomponent.Builder {
      private ThemeSheetFragment themeSheetFragment;

      @Override
      public ThemeSheetFragmentSubcomponent build() {
        if (themeSheetFragment == null) {
          throw new IllegalStateException(ThemeSheetFragment.class.getCanonicalName() + " must be set");
        }
        return new ThemeSheetFragmentInjector(this);
      }

      @Override
      public void seedInstance(ThemeSheetFragment fragment) {
        this.themeSheetFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Sets three members in order: view model factory, theme manager and premium access manager.
     * It is the only fragment injector shown that combines the theme manager with premium access.
     */
    private final class ProfileSettingsFragmentInjector implements ProfileSettingsFragmentSubcomponent {
      private ProfileSettingsFragmentInjector(ProfileSettingsFragmentBuilder builder) {
      }

      private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment fragment) {
        ProfileSettingsFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        ProfileSettingsFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        ProfileSettingsFragment_MembersInjector.injectPremiumAccessManager(fragment, AppComponent2.this.premiumAccessManagerProvider.get());
        return fragment;
      }

      @Override
      public void inject(ProfileSettingsFragment fragment) {
        injectProfileSettingsFragment(fragment);
      }
    }

    /**
     * Builder for the profile settings fragment, under the same seed-then-build rule.
     */
    private final class ProfileSettingsFragmentBuilder extends ProfileSettingsFragmentSubcomponent.Builder {
      private ProfileSettingsFragment profileSettingsFragment;

      @Override
      public ProfileSettingsFragmentSubcomponent build() {
        if (profileSettingsFragment == null) {
          throw new IllegalStateException(ProfileSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileSettingsFragmentInjector(this);
      }

      @Override
      public void seedInstance(ProfileSettingsFragment fragment) {
        this.profileSettingsFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives the history fragment a view model factory and then the theme manager.
     */
    private final class HistoryFragmentInjector implements HistoryFragmentSubcomponent {
      private HistoryFragmentInjector(HistoryFragmentBuilder builder) {
      }

      private HistoryFragment injectHistoryFragment(HistoryFragment fragment) {
        HistoryFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        HistoryFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        return fragment;
      }

      @Override
      public void inject(HistoryFragment fragment) {
        injectHistoryFragment(fragment);
      }
    }

    /**
     * Builder for the history fragment; a new instance comes from historyFragmentBuilderProvider
     * on each get().
     */
    private final class HistoryFragmentBuilder extends HistoryFragmentSubcomponent.Builder {
      private HistoryFragment historyFragment;

      @Override
      public HistoryFragmentSubcomponent build() {
        if (historyFragment == null) {
          throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
        }
        return new HistoryFragmentInjector(this);
      }

      @Override
      public void seedInstance(HistoryFragment fragment) {
        this.historyFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Sets the view model factory, then the premium access manager, then the ad manager, taking
     * all three from AppComponent2's providers at injection time.
     */
    private final class CyriFenFragmentInjector implements CyriFenFragmentSubcomponent {
      private CyriFenFragmentInjector(CyriFenFragmentBuilder builder) {
      }

      private CyriFenFragment injectCyriFenFragment(CyriFenFragment fragment) {
        CyriFenFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        CyriFenFragment_MembersInjector.injectPremiumAccessManager(fragment, AppComponent2.this.premiumAccessManagerProvider.get());
        CyriFenFragment_MembersInjector.injectAdManager(fragment, AppComponent2.this.adManagerProvider.get());
        return fragment;
      }

      @Override
      public void inject(CyriFenFragment fragment) {
        injectCyriFenFragment(fragment);
      }
    }

    /**
     * Builder for CyriFenFragment, the class stored under cyriFenFragmentBuilderProvider in the
     * fragment map.
     */
    private final class CyriFenFragmentBuilder extends CyriFenFragmentSubcomponent.Builder {
      private CyriFenFragment cyriFenFragment;

      @Override
      public CyriFenFragmentSubcomponent build() {
        if (cyriFenFragment == null) {
          throw new IllegalStateException(CyriFenFragment.class.getCanonicalName() + " must be set");
        }
        return new CyriFenFragmentInjector(this);
      }

      @Override
      public void seedInstance(CyriFenFragment fragment) {
        this.cyriFenFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives the favourite quotes fragment a view model factory and the ad manager, but no theme
     * manager.
     */
    private final class FavouriteQuotesFragmentInjector implements FavouriteQuotesFragmentSubcomponent {
      private FavouriteQuotesFragmentInjector(FavouriteQuotesFragmentBuilder builder) {
      }

      private FavouriteQuotesFragment injectFavouriteQuotesFragment(FavouriteQuotesFragment fragment) {
        FavouriteQuotesFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        FavouriteQuotesFragment_MembersInjector.injectAdManager(fragment, AppComponent2.this.adManagerProvider.get());
        return fragment;
      }

      @Override
      public void inject(FavouriteQuotesFragment fragment) {
        injectFavouriteQuotesFragment(fragment);
      }
    }

    /**
     * Builder for the favourite quotes fragment; build throws if seedInstance was never called.
     */
    private final class FavouriteQuotesFragmentBuilder extends FavouriteQuotesFragmentSubcomponent.Builder {
      private FavouriteQuotesFragment favouriteQuotesFragment;

      @Override
      public FavouriteQuotesFragmentSubcomponent build() {
        if (favouriteQuotesFragment == null) {
          throw new IllegalStateException(FavouriteQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new FavouriteQuotesFragmentInjector(this);
      }

      @Override
      public void seedInstance(FavouriteQuotesFragment fragment) {
        this.favouriteQuotesFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Sets the view model factory, the ad manager and the theme manager, in that order; it is the
     * only fragment injector that takes both ads and theme.
     */
    private final class TodayFragmentInjector implements TodayFragmentSubcomponent {
      private TodayFragmentInjector(TodayFragmentBuilder builder) {
      }

      private TodayFragment injectTodayFragment(TodayFragment fragment) {
        TodayFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        TodayFragment_MembersInjector.injectAdManager(fragment, AppComponent2.this.adManagerProvider.get());
        TodayFragment_MembersInjector.injectThemeManager(fragment, AppComponent2.this.themeManagerProvider.get());
        return fragment;
      }

      @Override
      public void inject(TodayFragment fragment) {
        injectTodayFragment(fragment);
      }
    }

    /**
     * Builder for the today fragment; its seeded field exists only so build can check it.
     */
    private final class TodayFragmentBuilder extends TodayFragmentSubcomponent.Builder {
      private TodayFragment todayFragment;

      @Override
      public TodayFragmentSubcomponent build() {
        if (todayFragment == null) {
          throw new IllegalStateException(TodayFragment.class.getCanonicalName() + " must be set");
        }
        return new TodayFragmentInjector(this);
      }

      @Override
      public void seedInstance(TodayFragment fragment) {
        this.todayFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives the fragment under MyQuoteDetailsFragment.class in the map a single view model
     * factory, the same narrow injection the auth fragments receive.
     */
    private final class MyQuoteDetailsFragmentInjector implements MyQuoteDetailsFragmentSubcomponent {
      private MyQuoteDetailsFragmentInjector(MyQuoteDetailsFragmentBuilder builder) {
      }

      private MyQuoteDetailsFragment injectMyQuoteDetailsFragment(MyQuoteDetailsFragment fragment) {
        // The factory is fetched from AppComponent2's provider and cast when this fragment is
        // injected, not when the subcomponent is built.
        MyQuoteDetailsFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
        return fragment;
      }

      @Override
      public void inject(MyQuoteDetailsFragment fragment) {
        injectMyQuoteDetailsFragment(fragment);
      }
    }
  }
}
