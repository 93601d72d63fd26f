/*
 * Injects dependencies into the app's activities, its widget update service and its fragments by
 * pairing builder classes with injector classes. Each builder stores its target through a setter.
 * Its build() throws IllegalStateException if that target is still null, and otherwise returns an
 * injector. The injector's inject method fetches values from holders on the outer class
 * (viewModelFactory, repositoryProvider, preferencesProvider and others) and writes them into the
 * target through static setter helpers. FragmentComponent keys one builder holder per fragment
 * class in a map and hands an injector over that map to MainActivity. The order on any builder is
 * therefore the setter, then build(), then inject().
 */
package app.di;

import androidx.fragment.app.Fragment;
import app.author.AuthorFragment;
import app.author.AuthorFragmentMembersInjector;
import app.author.AuthorListFragment;
import app.author.AuthorListFragmentMembersInjector;
import app.author.SearchFragment;
import app.author.SearchFragmentMembersInjector;
import app.browse.CategoriesFragment;
import app.browse.CategoriesFragmentMembersInjector;
import app.browse.CategoryQuotesFragment;
import app.browse.CategoryQuotesFragmentMembersInjector;
import app.decoration.TodayFragment;
import explore.ExploreFragment;
import app.explore.ExploreFragmentMembersInjector;
import favourite.FavouriteQuotesFragment;
import history.HistoryFragment;
import app.cyrifen.CyriFenFragment;
import app.nortevan.NorteVanFragment;
import app.nortevan.NorteVanFragmentMembersInjector;
import app.profile.ProfileFragment;
import app.profile.ProfileFragmentMembersInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.MyQuoteDetailsFragmentMembersInjector;
import app.quotes.details.QuoteDetailsFragment;
import app.quotes.details.QuoteDetailsFragmentMembersInjector;
import app.quotes.home.BaseActivityInjector;
import app.quotes.home.MainActivityFieldSetter;
import app.quotes3.PopularQuotesFragment;
import app.quotes3.PopularQuotesFragmentMembersInjector;
import app.quoteslist.QuotesListFragment;
import app.quoteslist.QuotesListFragmentMembersInjector;
import app.recent.RecentQuotesFragment;
import app.recent.RecentQuotesFragmentMembersInjector;
import app.referral.AdManager;
import app.referral.ThemeManager;
import app.settings.ProfileSettingsFragment;
import app.settings.ThemeSheetFragment;
import premium.ui.PremiumActivityInjector;
import premium.ui.PromoDialogFragment;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import com.beltenex.quotes.appwidget.WidgetActivityInjector;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;

import java.util.Map;

// Dagger component that builds the injectors for the activities, the widget service and the fragments.
public final class AppComponent2 implements AppComponent {

  private AppModule2 appModule;

  private bb.a_2<ActivityComponent.Builder> activityBuilder;

  private bb.a_2<MainActivityComponent.Builder> accountProvider;

  /**
   * Shared by the fragment injectors for details, lists, search, authors, categories, recent and
   * popular quotes. Each inject call does its own get() here, so what a fragment receives depends
   * on what this holder returns per call.
   */
  private bb.a_2<ViewModelFactory> viewModelFactory;

  /**
   * Although named as a repository, it yields the ThemeManager. It is read for the base-activity
   * dependency of MainActivity and PremiumActivity, by the QuotesList, Profile and Explore
   * fragment injectors, and by the large widget list activity's status bar tinter.
   */
  private bb.a_2<ThemeManager> repositoryProvider;

  /**
   * Supplies the AdManager that goes to the NorteVan, QuotesList, Search, Author,
   * CategoryQuotes and Explore fragments.
   */
  private bb.a_2<AdManager> preferencesProvider;

  /**
   * Injects MainActivity and owns one builder holder per fragment type, 23 in all. These holders
   * are turned into the class-to-builder map behind the fragment injector that MainActivity
   * receives.
   */
  private final class FragmentComponent implements MainActivityComponent {

    /**
     * The holder field names do not describe the fragment each one serves, so go by the type
     * argument. For example, headerInjectorBuilderProvider serves CategoriesFragment and
     * viewInjectorBuilderProvider serves ExploreFragment.
     */
    private bb.a_2<CategoriesFragmentComponent.Builder> headerInjectorBuilderProvider;

    private bb.a_2<ExploreFragmentComponent.Builder> viewInjectorBuilderProvider;

    private bb.a_2<ProfileFragmentComponent.Builder> notificationInjectorBuilderProvider;

    private bb.a_2<CategoryQuotesFragmentComponent.Builder> menuInjectorBuilderProvider;

    private bb.a_2<AuthorListFragmentComponent.Builder> dialogInjectorBuilderProvider;

    private bb.a_2<AuthorFragmentComponent.Builder> cardInjectorBuilderProvider;

    private bb.a_2<SearchFragmentComponent.Builder> itemInjectorBuilderProvider;

    private bb.a_2<RecentQuotesFragmentComponent.Builder> listInjectorBuilderProvider;

    private bb.a_2<QuotesListFragmentComponent.Builder> playerInjectorBuilderProvider;

    private bb.a_2<NorteVanFragmentComponent.Builder> chartInjectorBuilderProvider;

    private bb.a_2<PopularQuotesFragmentComponent.Builder> shareInjectorBuilderProvider;

    private bb.a_2<QuoteDetailsFragmentComponent.Builder> tutorialInjectorBuilderProvider;

    private bb.a_2<MyQuoteDetailsFragmentComponent.Builder> screenInjectorBuilderProvider;

    private bb.a_2<TodayFragmentComponent.Builder> syncTargetSubcomponentBuilderProvider;

    /**
     * Despite its name, this holder serves FavouriteQuotesFragment. fragmentInjectorFactories keys
     * it under FavouriteQuotesFragment.class.
     */
    private bb.a_2<FavouriteQuotesFragmentComponent.Builder> purchaseEventBuilderProvider;

    private bb.a_2<CyriFenFragmentComponent.Builder> hostedFragmentInjectorBuilderProvider;

    private bb.a_2<HistoryFragmentComponent.Builder> historyBuilderProvider;

    private bb.a_2<ProfileSettingsFragmentComponent.Builder> profileSettingsBuilderProvider;

    /**
     * Despite its name, this holder serves ThemeSheetFragment. Its map key is
     * ThemeSheetFragment.class.
     */
    private bb.a_2<ThemeSheetFragmentComponent.Builder> dataTargetSubcomponentBuilderProvider;

    private bb.a_2<SignInFragmentComponent.Builder> signInBuilderProvider;

    private bb.a_2<SignUpFragmentComponent.Builder> signUpFragmentSubcomponentBuilderProvider;

    private bb.a_2<ForgetPasswordFragmentComponent.Builder> forgetPasswordBuilderProvider;

    private bb.a_2<PromoDialogFragmentComponent.Builder> promoDialogBuilderProvider;

    /**
     * All 23 holders are assigned in initialize before the constructor returns. As a result,
     * fragmentInjectorFactories never reads an unassigned holder on a constructed instance.
     */
    private FragmentComponent(AppComponent2.MainActivitySubcomponentBuilder mainActivitySubcomponentBuilderParam) {

      initialize(mainActivitySubcomponentBuilderParam);
    }

    /**
     * Calls fragmentInjectorFactories on every call, so each MainActivity injection gets an
     * injector built over a newly assembled map rather than a cached one.
     */
    private t9.c_2<Fragment> fragmentInjector() {
      return t9.d_2.a(fragmentInjectorFactories());
    }

    /**
     * Keys each fragment class to the holder that yields its builder. The raw (bb.a_2) casts are
     * needed because Java generics are invariant: a holder typed for one specific builder does not
     * compile as a holder of t9.b_2.b_3<? extends Fragment>. A fragment class left out of this
     * chain has no entry at all. Adding one means a new field, a new assignment in initialize and
     * a new .f line here.
     */
    private Map<Class<? extends Fragment>, bb.a_2<t9.b_2.b_3<? extends Fragment>>> fragmentInjectorFactories() {
      // The 23 passed to a matches the 23 .f entries that follow, one per holder field of this
      // class.
      return p4.i_2.<Class<? extends Fragment>, bb.a_2<t9.b_2.b_3<? extends Fragment>>>a(23)
          .f(CategoriesFragment.class, (bb.a_2) headerInjectorBuilderProvider)
          .f(ExploreFragment.class, (bb.a_2) viewInjectorBuilderProvider)
          .f(ProfileFragment.class, (bb.a_2) notificationInjectorBuilderProvider)
          .f(CategoryQuotesFragment.class, (bb.a_2) menuInjectorBuilderProvider)
          .f(AuthorListFragment.class, (bb.a_2) dialogInjectorBuilderProvider)
          .f(AuthorFragment.class, (bb.a_2) cardInjectorBuilderProvider)
          .f(SearchFragment.class, (bb.a_2) itemInjectorBuilderProvider)
          .f(RecentQuotesFragment.class, (bb.a_2) listInjectorBuilderProvider)
          .f(QuotesListFragment.class, (bb.a_2) playerInjectorBuilderProvider)
          .f(NorteVanFragment.class, (bb.a_2) chartInjectorBuilderProvider)
          .f(PopularQuotesFragment.class, (bb.a_2) shareInjectorBuilderProvider)
          .f(QuoteDetailsFragment.class, (bb.a_2) tutorialInjectorBuilderProvider)
          .f(MyQuoteDetailsFragment.class, (bb.a_2) screenInjectorBuilderProvider)
          .f(TodayFragment.class, (bb.a_2) syncTargetSubcomponentBuilderProvider)
          .f(FavouriteQuotesFragment.class, (bb.a_2) purchaseEventBuilderProvider)
          .f(CyriFenFragment.class, (bb.a_2) hostedFragmentInjectorBuilderProvider)
          .f(HistoryFragment.class, (bb.a_2) historyBuilderProvider)
          .f(ProfileSettingsFragment.class, (bb.a_2) profileSettingsBuilderProvider)
          .f(ThemeSheetFragment.class, (bb.a_2) dataTargetSubcomponentBuilderProvider)
          .f(SignInFragment.class, (bb.a_2) signInBuilderProvider)
          .f(SignUpFragment.class, (bb.a_2) signUpFragmentSubcomponentBuilderProvider)
          .f(ForgetPasswordFragment.class, (bb.a_2) forgetPasswordBuilderProvider)
          .f(PromoDialogFragment.class, (bb.a_2) promoDialogBuilderProvider)
          .a();
    }

    /**
     * Gives each holder an anonymous bb.a_2 whose get() builds a new builder on every call. No
     * builder, and so no fragment set on one, is ever shared between two fragment injections.
     */
    private void initialize(AppComponent2.MainActivitySubcomponentBuilder mainActivitySubcomponentBuilderParam) {
      this.headerInjectorBuilderProvider = new bb.a_2<CategoriesFragmentComponent.Builder>() {
        @Override
        public CategoriesFragmentComponent.Builder get() {
          // Returns the top-level CategoriesFragmentComponentBuilder. This is not the
          // CategoriesInjectorBuilder nested in ProfileActivitySubcomponent; the two builder
          // families are separate classes.
          return new CategoriesFragmentComponentBuilder();
        }
      };
      this.viewInjectorBuilderProvider = new bb.a_2<ExploreFragmentComponent.Builder>() {
        @Override
        public ExploreFragmentComponent.Builder get() {
          return new ExploreFragmentComponentBuilder();
        }
      };
      this.notificationInjectorBuilderProvider = new bb.a_2<ProfileFragmentComponent.Builder>() {
        @Override
        public ProfileFragmentComponent.Builder get() {
          return new ProfileFragmentComponentBuilder();
        }
      };
      this.menuInjectorBuilderProvider = new bb.a_2<CategoryQuotesFragmentComponent.Builder>() {
        @Override
        public CategoryQuotesFragmentComponent.Builder get() {
          return new CategoryQuotesFragmentComponentBuilder();
        }
      };
      this.dialogInjectorBuilderProvider = new bb.a_2<AuthorListFragmentComponent.Builder>() {
        @Override
        public AuthorListFragmentComponent.Builder get() {
          return new AuthorListFragmentComponentBuilder();
        }
      };
      this.cardInjectorBuilderProvider = new bb.a_2<AuthorFragmentComponent.Builder>() {
        @Override
        public AuthorFragmentComponent.Builder get() {
          return new AuthorFragmentComponentBuilder();
        }
      };
      this.itemInjectorBuilderProvider = new bb.a_2<SearchFragmentComponent.Builder>() {
        @Override
        public SearchFragmentComponent.Builder get() {
          return new SearchFragmentComponentBuilder();
        }
      };
      this.listInjectorBuilderProvider = new bb.a_2<RecentQuotesFragmentComponent.Builder>() {
        @Override
        public RecentQuotesFragmentComponent.Builder get() {
          return new RecentQuotesFragmentComponentBuilder();
        }
      };
      this.playerInjectorBuilderProvider = new bb.a_2<QuotesListFragmentComponent.Builder>() {
        @Override
        public QuotesListFragmentComponent.Builder get() {
          return new QuotesListFragmentComponentBuilder();
        }
      };
      this.chartInjectorBuilderProvider = new bb.a_2<NorteVanFragmentComponent.Builder>() {
        @Override
        public NorteVanFragmentComponent.Builder get() {
          // NorteVanFragment injection also needs the AdManager. That requirement sits in the
          // injector this builder produces, not in this holder.
          return new NorteVanFragmentComponentBuilder();
        }
      };
      this.shareInjectorBuilderProvider = new bb.a_2<PopularQuotesFragmentComponent.Builder>() {
        @Override
        public PopularQuotesFragmentComponent.Builder get() {
          return new PopularQuotesFragmentComponentBuilder();
        }
      };
      this.tutorialInjectorBuilderProvider = new bb.a_2<QuoteDetailsFragmentComponent.Builder>() {
        @Override
        public QuoteDetailsFragmentComponent.Builder get() {
          return new QuoteDetailsFragmentComponentBuilder();
        }
      };
      this.screenInjectorBuilderProvider = new bb.a_2<MyQuoteDetailsFragmentComponent.Builder>() {
        @Override
        public MyQuoteDetailsFragmentComponent.Builder get() {
          return new MyQuoteDetailsFragmentComponentBuilder();
        }
      };
      this.syncTargetSubcomponentBuilderProvider = new bb.a_2<TodayFragmentComponent.Builder>() {
        @Override
        public TodayFragmentComponent.Builder get() {
          // TodayFragment is reachable only through this map entry. ProfileActivitySubcomponent
          // holds no builder for it.
          return new TodayFragmentComponentBuilder();
        }
      };
      this.purchaseEventBuilderProvider = new bb.a_2<FavouriteQuotesFragmentComponent.Builder>() {
        @Override
        public FavouriteQuotesFragmentComponent.Builder get() {
          return new FavouriteQuotesFragmentComponentBuilder();
        }
      };
      this.hostedFragmentInjectorBuilderProvider = new bb.a_2<CyriFenFragmentComponent.Builder>() {
        @Override
        public CyriFenFragmentComponent.Builder get() {
          return new CyriFenFragmentComponentBuilder();
        }
      };
      this.historyBuilderProvider = new bb.a_2<HistoryFragmentComponent.Builder>() {
        @Override
        public HistoryFragmentComponent.Builder get() {
          return new HistoryFragmentComponentBuilder();
        }
      };
      this.profileSettingsBuilderProvider = new bb.a_2<ProfileSettingsFragmentComponent.Builder>() {
        @Override
        public ProfileSettingsFragmentComponent.Builder get() {
          return new ProfileSettingsFragmentComponentBuilder();
        }
      };
      this.dataTargetSubcomponentBuilderProvider = new bb.a_2<ThemeSheetFragmentComponent.Builder>() {
        @Override
        public ThemeSheetFragmentComponent.Builder get() {
          return new ThemeSheetFragmentComponentBuilder();
        }
      };
      this.signInBuilderProvider = new bb.a_2<SignInFragmentComponent.Builder>() {
        @Override
        public SignInFragmentComponent.Builder get() {
          return new SignInFragmentComponentBuilder();
        }
      };
      this.signUpFragmentSubcomponentBuilderProvider = new bb.a_2<SignUpFragmentComponent.Builder>() {
        @Override
        public SignUpFragmentComponent.Builder get() {
          return new SignUpFragmentComponentBuilder();
        }
      };
      this.forgetPasswordBuilderProvider = new bb.a_2<ForgetPasswordFragmentComponent.Builder>() {
        @Override
        public ForgetPasswordFragmentComponent.Builder get() {
          return new ForgetPasswordFragmentComponentBuilder();
        }
      };
      // PromoDialogFragment is the last of the 23 entries. ProfileActivitySubcomponent has its own
      // PromoDialogInjectorBuilder, which is a different class from the one built here.
      this.promoDialogBuilderProvider = new bb.a_2<PromoDialogFragmentComponent.Builder>() {
        @Override
        public PromoDialogFragmentComponent.Builder get() {
          return new PromoDialogFragmentComponentBuilder();
        }
      };
    }

    /**
     * Delegates to injectMainActivity and discards the returned reference, which is the same
     * object that was passed in.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Sets four members in a fixed sequence: the base-activity dependency first, then the fragment
     * injector, the navigator and the session state. Each value is fetched fresh at the time of
     * this call.
     */
    private MainActivity injectMainActivity(MainActivity mainActivityParam) {
      // The same BaseActivityInjector call is made for PremiumActivity, with the ThemeManager from
      // repositoryProvider as the dependency.
      BaseActivityInjector.setActivityDependency(mainActivityParam, repositoryProvider.get());
      // fragmentInjector() assembles the 23-entry map at this point. MainActivity therefore
      // receives an injector covering every fragment class keyed in fragmentInjectorFactories.
      MainActivityFieldSetter.setFragmentHost(mainActivityParam, fragmentInjector());
      MainActivityFieldSetter.setNavigator(mainActivityParam, analyticsProvider.get());
      // analyticsTracker is also read by ProfileInjector, where its value goes to
      // injectEnglishLocale.
      MainActivityFieldSetter.setSessionState(mainActivityParam, analyticsTracker.get());
      return mainActivityParam;
    }
  }

  /**
   * Collects the widget update service before building its component. setService must be called
   * first, or build() throws.
   */
  private final class WidgetServiceBuilder extends BQWidgetUpdateServiceSubcomponent.Builder {

    private BQWidgetUpdateService service;

    @Override
    public BQWidgetUpdateServiceSubcomponent build() {
      // Example: build() called with no service set throws IllegalStateException with the message
      // "com.beltenex.quotes.appwidget.BQWidgetUpdateService must be set". The message is built
      // from the class's canonical name plus the fixed suffix.
      if (service == null) {
        throw new IllegalStateException(BQWidgetUpdateService.class.getCanonicalName() + " must be set");
      }
      return new BQWidgetUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void setService(BQWidgetUpdateService service) {
      // Stores whatever v9.d_2.a returns for the argument. build() checks only this stored field
      // for null.
      this.service = v9.d_2.a(service);
    }
  }

  /**
   * Collects the PremiumActivity instance before its component is built. Call setActivity first;
   * build() rejects a missing activity.
   */
  private final class PremiumActivityBuilder extends PremiumActivityComponent.Builder {

    private PremiumActivity activity;

    @Override
    public PremiumActivityComponent build() {
      // Example: calling build() before setActivity throws IllegalStateException with the message
      // "com.beltenex.quotes.ui.premium.PremiumActivity must be set".
      if (activity == null) {
        throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivityInjector_impl(this);
    }

    @Override
    public void setActivity(PremiumActivity activity) {
      this.activity = v9.d_2.a(activity);
    }
  }

  private final class PremiumActivityInjector_impl implements PremiumActivityComponent {

    /**
     * Keeps no reference to the builder or its activity. The instance to inject arrives later as
     * the argument to inject.
     */
    private PremiumActivityInjector_impl(PremiumActivityBuilder builder) {
    }

    @Override
    public void inject(PremiumActivity premiumActivity) {
      injectPremiumActivity(premiumActivity);
    }

    /**
     * Applies the base-activity dependency before the purchase handler. The handler is fetched
     * with billing.get() on each injection.
     */
    private PremiumActivity injectPremiumActivity(PremiumActivity premiumActivityParam) {
      BaseActivityInjector.setActivityDependency(premiumActivityParam, repositoryProvider.get());
      PremiumActivityInjector.setPurchaseHandler(premiumActivityParam, billing.get());
      return premiumActivityParam;
    }
  }

  /**
   * Same contract as the other builders: setActivity stores the activity, and build() throws
   * IllegalStateException if it is still null.
   */
  private final class ProfileActivityBuilder extends ProfileActivityComponent.Builder {

    private ProfileActivity activity;

    @Override
    public ProfileActivityComponent build() {
      if (activity == null) {
        // Example: a build() with no activity set fails with
        // "com.beltenex.quotes.ui.profile.ProfileActivity must be set".
        throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileActivitySubcomponent(this);
    }

    @Override
    public void setActivity(ProfileActivity activity) {
      this.activity = v9.d_2.a(activity);
    }
  }

  /**
   * Holds builder holders for only the Categories, Explore and Profile fragments. It also nests
   * its own builder and injector classes for several more fragment types. Every nested injector
   * reads the outer class's shared holders, never per-activity state.
   */
  private final class ProfileActivitySubcomponent implements ProfileActivityComponent {

    /**
     * These three holders yield the nested CategoriesInjectorBuilder, ExploreInjectorBuilder and
     * ProfileInjectorBuilder. They do not yield the top-level builders that FragmentComponent
     * uses.
     */
    private bb.a_2<CategoriesFragmentComponent.Builder> headerInjectorBuilderProvider;

    private bb.a_2<ExploreFragmentComponent.Builder> viewInjectorBuilderProvider;

    private bb.a_2<ProfileFragmentComponent.Builder> notificationInjectorBuilderProvider;

    private ProfileActivitySubcomponent(ProfileActivityBuilder builder) {

      // The builder is passed to initialize, but the holders assigned there use nothing from it.
      initialize(builder);
    }

    /**
     * As in FragmentComponent, each anonymous holder's get() constructs a new nested builder on
     * every call, so builders are never reused across fragments.
     */
    private void initialize(ProfileActivityBuilder builder) {
      this.headerInjectorBuilderProvider = new bb.a_2<CategoriesFragmentComponent.Builder>() {
        @Override
        public CategoriesFragmentComponent.Builder get() {
          return new CategoriesInjectorBuilder();
        }
      };
      this.viewInjectorBuilderProvider = new bb.a_2<ExploreFragmentComponent.Builder>() {
        @Override
        public ExploreFragmentComponent.Builder get() {
          return new ExploreInjectorBuilder();
        }
      };
      this.notificationInjectorBuilderProvider = new bb.a_2<ProfileFragmentComponent.Builder>() {
        @Override
        public ProfileFragmentComponent.Builder get() {
          return new ProfileInjectorBuilder();
        }
      };
    }

    /**
     * Checks that a PromoDialogFragment was set and then returns a PromoDialogInjector. build()
     * throws IllegalStateException naming the PromoDialogFragment class when the fragment is null.
     */
    private final class PromoDialogInjectorBuilder extends PromoDialogFragmentComponent.Builder {

      private PromoDialogFragment fragment;

      @Override
      public PromoDialogFragmentComponent build() {
        if (fragment == null) {
          throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new PromoDialogInjector(this);
      }

      @Override
      public void setFragment(PromoDialogFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class MyQuoteDetailsInjector implements MyQuoteDetailsFragmentComponent {

      /**
       * Keeps nothing from the builder. The fragment to fill in is the argument of inject.
       */
      private MyQuoteDetailsInjector(MyQuoteDetailsInjectorBuilder builder) {
      }

      @Override
      public void inject(MyQuoteDetailsFragment myQuoteDetailsFragment) {
        injectMyQuoteDetailsFragment(myQuoteDetailsFragment);
      }

      /**
       * Sets only the view-model factory, fetched through viewModelFactory.get() at injection
       * time.
       */
      private MyQuoteDetailsFragment injectMyQuoteDetailsFragment(MyQuoteDetailsFragment myQuoteDetailsFragmentParam) {
        MyQuoteDetailsFragmentMembersInjector.injectViewModelFactory(myQuoteDetailsFragmentParam, viewModelFactory.get());
        return myQuoteDetailsFragmentParam;
      }
    }

    private final class MyQuoteDetailsInjectorBuilder extends MyQuoteDetailsFragmentComponent.Builder {

      private MyQuoteDetailsFragment fragment;

      @Override
      public MyQuoteDetailsFragmentComponent build() {
        // Example: if setFragment was never called, the message is
        // "app.quotes.details.MyQuoteDetailsFragment must be set", built from the canonical class
        // name.
        if (fragment == null) {
          throw new IllegalStateException(MyQuoteDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new MyQuoteDetailsInjector(this);
      }

      @Override
      public void setFragment(MyQuoteDetailsFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class QuoteDetailsInjector implements QuoteDetailsFragmentComponent {

      private QuoteDetailsInjector(QuoteDetailsInjectorBuilder builder) {
      }

      @Override
      public void inject(QuoteDetailsFragment quoteDetailsFragment) {
        injectQuoteDetailsFragment(quoteDetailsFragment);
      }

      /**
       * Like MyQuoteDetailsInjector, this sets only the view-model factory. Both detail fragments
       * share the same viewModelFactory holder.
       */
      private QuoteDetailsFragment injectQuoteDetailsFragment(QuoteDetailsFragment quoteDetailsFragmentParam) {
        QuoteDetailsFragmentMembersInjector.injectViewModelFactory(quoteDetailsFragmentParam, viewModelFactory.get());
        return quoteDetailsFragmentParam;
      }
    }

    private final class QuoteDetailsInjectorBuilder extends QuoteDetailsFragmentComponent.Builder {

      private QuoteDetailsFragment fragment;

      @Override
      public QuoteDetailsFragmentComponent build() {
        // Rejects a build with no QuoteDetailsFragment stored. The exception message is the
        // fragment's canonical class name followed by "must be set".
        if (fragment == null) {
          throw new IllegalStateException(QuoteDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsInjector(this);
      }

      @Override
      public void setFragment(QuoteDetailsFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class PopularQuotesInjector implements PopularQuotesFragmentComponent {

      private PopularQuotesInjector(PopularQuotesInjectorBuilder builder) {
      }

      @Override
      public void inject(PopularQuotesFragment popularQuotesFragment) {
        injectPopularQuotesFragment(popularQuotesFragment);
      }

      /**
       * Only the view-model factory is injected. PopularQuotesFragment gets neither the
       * ThemeManager nor the AdManager.
       */
      private PopularQuotesFragment injectPopularQuotesFragment(PopularQuotesFragment popularQuotesFragmentParam) {
        PopularQuotesFragmentMembersInjector.injectViewModelFactory(popularQuotesFragmentParam, viewModelFactory.get());
        return popularQuotesFragmentParam;
      }
    }

    private final class PopularQuotesInjectorBuilder extends PopularQuotesFragmentComponent.Builder {

      private PopularQuotesFragment fragment;

      @Override
      public PopularQuotesFragmentComponent build() {
        if (fragment == null) {
          throw new IllegalStateException(PopularQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new PopularQuotesInjector(this);
      }

      @Override
      public void setFragment(PopularQuotesFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class NorteVanInjector implements NorteVanFragmentComponent {

      private NorteVanInjector(NorteVanInjectorBuilder builder) {
      }

      @Override
      public void inject(NorteVanFragment norteVanFragment) {
        injectNorteVanFragment(norteVanFragment);
      }

      /**
       * Besides the view-model factory, NorteVanFragment needs the AdManager, which
       * preferencesProvider supplies.
       */
      private NorteVanFragment injectNorteVanFragment(NorteVanFragment norteVanFragmentParam) {
        NorteVanFragmentMembersInjector.injectViewModelFactory(norteVanFragmentParam, viewModelFactory.get());
        NorteVanFragmentMembersInjector.injectAdManager(norteVanFragmentParam, preferencesProvider.get());
        return norteVanFragmentParam;
      }
    }

    private final class NorteVanInjectorBuilder extends NorteVanFragmentComponent.Builder {

      private NorteVanFragment fragment;

      @Override
      public NorteVanFragmentComponent build() {
        // Guards the build the same way as the other builders. NorteVanInjector is created only
        // after a fragment has been stored.
        if (fragment == null) {
          throw new IllegalStateException(NorteVanFragment.class.getCanonicalName() + " must be set");
        }
        return new NorteVanInjector(this);
      }

      @Override
      public void setFragment(NorteVanFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class QuotesListInjector implements QuotesListFragmentComponent {

      private QuotesListInjector(QuotesListInjectorBuilder builder) {
      }

      @Override
      public void inject(QuotesListFragment quotesListFragment) {
        injectQuotesListFragment(quotesListFragment);
      }

      /**
       * The only fragment injector in this file that takes all three shared holders, in this
       * order: view-model factory, ThemeManager, then AdManager.
       */
      private QuotesListFragment injectQuotesListFragment(QuotesListFragment quotesListFragmentParam) {
        QuotesListFragmentMembersInjector.injectViewModelFactory(quotesListFragmentParam, viewModelFactory.get());
        QuotesListFragmentMembersInjector.injectThemeManager(quotesListFragmentParam, repositoryProvider.get());
        QuotesListFragmentMembersInjector.injectAdManager(quotesListFragmentParam, preferencesProvider.get());
        return quotesListFragmentParam;
      }
    }

    private final class QuotesListInjectorBuilder extends QuotesListFragmentComponent.Builder {

      private QuotesListFragment fragment;

      @Override
      public QuotesListFragmentComponent build() {
        // Example: with no fragment set, the exception reads "app.quoteslist.QuotesListFragment
        // must be set".
        if (fragment == null) {
          throw new IllegalStateException(QuotesListFragment.class.getCanonicalName() + " must be set");
        }
        return new QuotesListInjector(this);
      }

      @Override
      public void setFragment(QuotesListFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class RecentQuotesInjector implements RecentQuotesFragmentComponent {

      private RecentQuotesInjector(RecentQuotesInjectorBuilder builder) {
      }

      @Override
      public void inject(RecentQuotesFragment recentQuotesFragment) {
        injectRecentQuotesFragment(recentQuotesFragment);
      }

      /**
       * Sets only the view-model factory, fetched with a new get() call on each injection.
       */
      private RecentQuotesFragment injectRecentQuotesFragment(RecentQuotesFragment recentQuotesFragmentParam) {
        RecentQuotesFragmentMembersInjector.injectViewModelFactory(recentQuotesFragmentParam, viewModelFactory.get());
        return recentQuotesFragmentParam;
      }
    }

    private final class RecentQuotesInjectorBuilder extends RecentQuotesFragmentComponent.Builder {

      private RecentQuotesFragment fragment;

      @Override
      public RecentQuotesFragmentComponent build() {
        // A missing RecentQuotesFragment stops the build with IllegalStateException. No injector
        // is returned in that case.
        if (fragment == null) {
          throw new IllegalStateException(RecentQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentQuotesInjector(this);
      }

      @Override
      public void setFragment(RecentQuotesFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class SearchInjector implements SearchFragmentComponent {

      private SearchInjector(SearchInjectorBuilder builder) {
      }

      @Override
      public void inject(SearchFragment searchFragment) {
        injectSearchFragment(searchFragment);
      }

      /**
       * SearchFragment gets the view-model factory and the AdManager, the same pair as the Author,
       * CategoryQuotes and NorteVan fragments.
       */
      private SearchFragment injectSearchFragment(SearchFragment searchFragmentParam) {
        SearchFragmentMembersInjector.injectViewModelFactory(searchFragmentParam, viewModelFactory.get());
        SearchFragmentMembersInjector.injectAdManager(searchFragmentParam, preferencesProvider.get());
        return searchFragmentParam;
      }
    }

    private final class SearchInjectorBuilder extends SearchFragmentComponent.Builder {

      private SearchFragment fragment;

      @Override
      public SearchFragmentComponent build() {
        // Throws before constructing SearchInjector if setFragment was skipped. The message begins
        // with "app.author.SearchFragment".
        if (fragment == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchInjector(this);
      }

      @Override
      public void setFragment(SearchFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class AuthorInjector implements AuthorFragmentComponent {

      private AuthorInjector(AuthorInjectorBuilder builder) {
      }

      @Override
      public void inject(AuthorFragment authorFragment) {
        injectAuthorFragment(authorFragment);
      }

      /**
       * Takes the view-model factory first and then the AdManager from preferencesProvider. Each
       * value is fetched when inject runs.
       */
      private AuthorFragment injectAuthorFragment(AuthorFragment authorFragmentParam) {
        AuthorFragmentMembersInjector.injectViewModelFactory(authorFragmentParam, viewModelFactory.get());
        AuthorFragmentMembersInjector.injectAdManager(authorFragmentParam, preferencesProvider.get());
        return authorFragmentParam;
      }
    }

    private final class AuthorInjectorBuilder extends AuthorFragmentComponent.Builder {

      private AuthorFragment fragment;

      @Override
      public AuthorFragmentComponent build() {
        // Example: build() with no fragment stored throws with "app.author.AuthorFragment must be
        // set".
        if (fragment == null) {
          throw new IllegalStateException(AuthorFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthorInjector(this);
      }

      @Override
      public void setFragment(AuthorFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class AuthorListInjector implements AuthorListFragmentComponent {

      private AuthorListInjector(AuthorListInjectorBuilder builder) {
      }

      @Override
      public void inject(AuthorListFragment authorListFragment) {
        injectAuthorListFragment(authorListFragment);
      }

      /**
       * Unlike AuthorFragment, AuthorListFragment receives only the view-model factory and no
       * AdManager.
       */
      private AuthorListFragment injectAuthorListFragment(AuthorListFragment authorListFragmentParam) {
        AuthorListFragmentMembersInjector.injectViewModelFactory(authorListFragmentParam, viewModelFactory.get());
        return authorListFragmentParam;
      }
    }

    private final class AuthorListInjectorBuilder extends AuthorListFragmentComponent.Builder {

      private AuthorListFragment fragment;

      @Override
      public AuthorListFragmentComponent build() {
        // The same null guard as the other builders. Its message names
        // app.author.AuthorListFragment.
        if (fragment == null) {
          throw new IllegalStateException(AuthorListFragment.class.getCanonicalName() + " must be set");
        }
        return new AuthorListInjector(this);
      }

      @Override
      public void setFragment(AuthorListFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class CategoryQuotesInjector implements CategoryQuotesFragmentComponent {

      private CategoryQuotesInjector(CategoryQuotesInjectorBuilder builder) {
      }

      @Override
      public void inject(CategoryQuotesFragment categoryQuotesFragment) {
        injectCategoryQuotesFragment(categoryQuotesFragment);
      }

      /**
       * Injects the view-model factory and then the AdManager. CategoryQuotesFragment gets one
       * more value than CategoriesFragment, which receives only the factory.
       */
      private CategoryQuotesFragment injectCategoryQuotesFragment(CategoryQuotesFragment categoryQuotesFragmentParam) {
        CategoryQuotesFragmentMembersInjector.injectViewModelFactory(categoryQuotesFragmentParam, viewModelFactory.get());
        CategoryQuotesFragmentMembersInjector.injectAdManager(categoryQuotesFragmentParam, preferencesProvider.get());
        return categoryQuotesFragmentParam;
      }
    }

    private final class CategoryQuotesInjectorBuilder extends CategoryQuotesFragmentComponent.Builder {

      private CategoryQuotesFragment fragment;

      @Override
      public CategoryQuotesFragmentComponent build() {
        // Rejects a build with no CategoryQuotesFragment stored. The message is formed from
        // app.browse.CategoryQuotesFragment's canonical name.
        if (fragment == null) {
          throw new IllegalStateException(CategoryQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new CategoryQuotesInjector(this);
      }

      @Override
      public void setFragment(CategoryQuotesFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class ProfileInjector implements ProfileFragmentComponent {

      private ProfileInjector(ProfileInjectorBuilder builder) {
      }

      @Override
      public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
      }

      /**
       * Receives no view-model factory. It gets the ThemeManager and, through injectEnglishLocale,
       * the value from analyticsTracker, the same holder that sets MainActivity's session state.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment profileFragmentParam) {
        ProfileFragmentMembersInjector.injectThemeManager(profileFragmentParam, repositoryProvider.get());
        ProfileFragmentMembersInjector.injectEnglishLocale(profileFragmentParam, analyticsTracker.get());
        return profileFragmentParam;
      }
    }

    private final class ProfileInjectorBuilder extends ProfileFragmentComponent.Builder {

      private ProfileFragment fragment;

      @Override
      public ProfileFragmentComponent build() {
        // Example: a missing fragment fails with "app.profile.ProfileFragment must be set".
        if (fragment == null) {
          throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileInjector(this);
      }

      @Override
      public void setFragment(ProfileFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class ExploreInjector implements ExploreFragmentComponent {

      private ExploreInjector(ExploreInjectorBuilder builder) {
      }

      @Override
      public void inject(ExploreFragment exploreFragment) {
        injectExploreFragment(exploreFragment);
      }

      /**
       * Sets the ThemeManager and then the AdManager but no view-model factory. This differs from
       * every other AdManager-receiving fragment in this file.
       */
      private ExploreFragment injectExploreFragment(ExploreFragment exploreFragmentParam) {
        ExploreFragmentMembersInjector.injectThemeManager(exploreFragmentParam, repositoryProvider.get());
        ExploreFragmentMembersInjector.injectAdManager(exploreFragmentParam, preferencesProvider.get());
        return exploreFragmentParam;
      }
    }

    private final class ExploreInjectorBuilder extends ExploreFragmentComponent.Builder {

      private ExploreFragment fragment;

      @Override
      public ExploreFragmentComponent build() {
        // Throws IllegalStateException naming explore.ExploreFragment when no fragment was set.
        // Otherwise it returns a new ExploreInjector.
        if (fragment == null) {
          throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
        }
        return new ExploreInjector(this);
      }

      @Override
      public void setFragment(ExploreFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }

    private final class CategoriesInjector implements CategoriesFragmentComponent {

      private CategoriesInjector(CategoriesInjectorBuilder builder) {
      }

      @Override
      public void inject(CategoriesFragment categoriesFragment) {
        injectCategoriesFragment(categoriesFragment);
      }

      /**
       * Sets only the view-model factory. CategoriesFragment is also reachable through
       * FragmentComponent's map, via a separate top-level builder.
       */
      private CategoriesFragment injectCategoriesFragment(CategoriesFragment categoriesFragmentParam) {
        CategoriesFragmentMembersInjector.injectViewModelFactory(categoriesFragmentParam, viewModelFactory.get());
        return categoriesFragmentParam;
      }
    }

    private final class CategoriesInjectorBuilder extends CategoriesFragmentComponent.Builder {

      private CategoriesFragment fragment;

      @Override
      public CategoriesFragmentComponent build() {
        // Same guard as the other builders. The message begins with
        // "app.browse.CategoriesFragment".
        if (fragment == null) {
          throw new IllegalStateException(CategoriesFragment.class.getCanonicalName() + " must be set");
        }
        return new CategoriesInjector(this);
      }

      @Override
      public void setFragment(CategoriesFragment fragment) {
        this.fragment = v9.d_2.a(fragment);
      }
    }
  }

  /**
   * Collects the WidgetListActivity before building. build() returns a WidgetActivityImpl only
   * once an activity is stored.
   */
  private final class WidgetListSubcomponentBuilder extends WidgetListActivityComponent.Builder {

    private WidgetListActivity activity;

    @Override
    public WidgetListActivityComponent build() {
      // Example: calling build() before setActivity throws with
      // "com.beltenex.quotes.appwidget.WidgetListActivity must be set".
      if (activity == null) {
        throw new IllegalStateException(WidgetListActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetActivityImpl(this);
    }

    @Override
    public void setActivity(WidgetListActivity activity) {
      this.activity = v9.d_2.a(activity);
    }
  }

  private final class WidgetListLargeSubcomponentImpl implements WidgetListActivityLargeComponent {

    /**
     * Takes a WidgetLargeActivityBuilder but keeps nothing from it. The activity to inject arrives
     * as the argument to inject.
     */
    private WidgetListLargeSubcomponentImpl(WidgetLargeActivityBuilder builder) {
    }

    @Override
    public void inject(WidgetListActivityLarge widgetListActivityLarge) {
      injectWidgetListLarge(widgetListActivityLarge);
    }

    /**
     * Sets a single member, the status bar tinter. The value comes from repositoryProvider, the
     * ThemeManager holder also used for the base-activity dependency of MainActivity and
     * PremiumActivity.
     */
    private WidgetListActivityLarge injectWidgetListLarge(WidgetListActivityLarge widgetListActivityLargeParam) {
      WidgetActivityInjector.setStatusBarTinter(widgetListActivityLargeParam, repositoryProvider.get());
      return widgetListActivityLargeParam;
    }
  }
}
