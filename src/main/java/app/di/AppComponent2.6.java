/*
 * Supplies dependencies to the app's activities, fragments and widget service by pairing each
 * screen type with a builder and an injector. Each builder has seedInstance store the object after
 * a non-null check, and build() throws IllegalStateException if nothing was seeded; the injector's
 * inject then hands values from three shared providers (view model factory, repository,
 * preferences) to static setter methods of the target's package. QuoteDetailsComponent nests
 * fragment builder and injector pairs, so they reach the outer providers through
 * AppComponent2.this. FragmentSubcomponentImpl fills 23 builder providers in initialize() during
 * construction, then keys them by fragment class in fragmentInjectorMap(). The call order is
 * seedInstance before build, and initialize before the map is read.
 */
package app.di;

import androidx.fragment.app.Fragment;
import app.author.AuthorListFragment;
import app.author.AuthorListFragmentInjector;
import app.browse.CategoryQuotesFragment;
import app.author.FragmentMembersInjector;
import app.browse.QuotesFragmentInjector;
import app.author.SearchFragment;
import app.author.AuthorFragment;
import app.browse.CategoriesFragment;
import app.browse.CategoriesFragmentInjector;
import app.author.SearchFragmentInjector;
import collection.CollectionFragment;
import collection.CollectionFragmentSetters;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetListActivityInjector;
import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;
import data.AppPreferences;
import data.DataRepository;
import app.decoration.TodayFragment;
import app.quotes.details.DetailsFragmentInjector;
import app.quotes.details.ListFragmentInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.QuoteDetailsFragment;
import explore.ExploreFragment;
import explore.ExploreFragmentInjector;
import favourite.FavouriteQuotesFragment;
import history.HistoryFragment;
import app.quotes.home.BaseActivityInjector;
import app.cyrifen.CyriFenFragment;
import app.photodetail.PhotoDetailInjector;
import nortevan.NorteVanFieldSetters;
import nortevan.NorteVanFragment;
import app.quotes3.PopularQuotesFragment;
import app.quotes3.ViewModelSetter;
import premium.PremiumActivityInjector;
import premium.ui.PromoDialogFragment;
import recent.RecentQuotesFieldSetters;
import app.recent.RecentQuotesFragment;
import app.settings.ProfileSettingsFragment;
import app.settings.ThemeSheetFragment;

import java.util.Map;

import javax.inject.Provider;

// Component implementation holding the injector builders and injectors for the
// activities, fragments and services of the app.
public final class AppComponent2 implements AppComponent {
  private AppModule appModule;

  private Provider<InjectorSubcomponent.Builder> injectorSubcomponentBuilderProvider;

  private Provider<BindingSubcomponent.Builder> bindingSubcomponentBuilderProvider;

  private CoreModule coreModule;

  /**
   * Shared by almost every injector here; get() is called inside each inject method, so every
   * injection receives whatever this provider yields at that moment rather than a value captured
   * when the component was built.
   */
  private Provider<ViewModelFactory> viewModelFactory;

  /**
   * Reaches activity and fragment fields through setters with differing names, such as
   * setActivityDependency, setStatusBarTinter, setThemeManager and setRepository. When tracing
   * where the repository ends up, search for repositoryProvider rather than for a setter name.
   */
  private Provider<DataRepository> repositoryProvider;

  /**
   * Reaches fields through setters named setAdManager, injectContentsUtil, injectPreferences,
   * injectReporter and setPreferences. The setter name does not tell which value arrives, so go by
   * the provider passed to it.
   */
  private Provider<AppPreferences> preferencesProvider;

  /**
   * Builds the injector for the widget update service in two steps: seedInstance stores the
   * service and build() only proceeds once one has been stored.
   */
  private final class WidgetServiceBuilder extends BQWidgetUpdateServiceSubcomponent.BQWidgetUpdateServiceSubcomponentBuilder {
    private BQWidgetUpdateService service;

    @Override
    public BQWidgetUpdateServiceSubcomponent build() {
      // A missing seedInstance call fails here rather than later. The message is the canonical
      // class name plus " must be set", for example
      // "com.beltenex.quotes.appwidget.BQWidgetUpdateService must be set".
      if (service == null) {
        throw new IllegalStateException(BQWidgetUpdateService.class.getCanonicalName() + " must be set");
      }
      return new BQWidgetUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BQWidgetUpdateService arg) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so this field is
      // either unset or non-null. A second call replaces the earlier service.
      this.service = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Injector for PremiumActivity that sets the shared base-activity field and then the activity's
   * own purchase handler.
   */
  private final class PremiumActivitySubcomponentImpl implements PremiumActivitySubcomponent {
    /**
     * The builder is accepted only to tie construction to a successful build(). Its seeded
     * activity is not read, and the object to fill arrives again through inject.
     */
    private PremiumActivitySubcomponentImpl(PremiumActivityBuilder builder) {
    }

    /**
     * Returns the same instance it was given. The inject override discards that return value, so
     * callers see the effect only through the fields set on the object.
     */
    private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
      // This is the same BaseActivityInjector setter that ZalveFenDetailActivity's injector calls
      // first. A change to what base activities receive therefore affects both activities.
      BaseActivityInjector.setActivityDependency(instance, AppComponent2.this.repositoryProvider.get());
      PremiumActivityInjector.setPurchaseHandler(instance, AppComponent2.this.billing.get());
      return instance;
    }

    @Override
    public void inject(PremiumActivity instance) {
      injectPremiumActivity(instance);
    }
  }

  /**
   * Builder for the PremiumActivity injector. It follows the same seed-then-build rule as the
   * other builders in this class.
   */
  private final class PremiumActivityBuilder extends PremiumActivitySubcomponent.Builder {
    private PremiumActivity activity;

    @Override
    public PremiumActivitySubcomponent build() {
      // Reached when build() runs before seedInstance. The exception message names PremiumActivity
      // by its canonical class name.
      if (activity == null) {
        throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PremiumActivity arg) {
      this.activity = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Injector for the large widget list activity. It sets a single field, handing the repository to
   * WidgetListActivityInjector.setStatusBarTinter.
   */
  private final class WidgetListLargeSubcomponentImpl implements WidgetListLargeSubcomponent {
    /**
     * The builder parameter is unused beyond construction. Each injection takes its target from
     * inject.
     */
    private WidgetListLargeSubcomponentImpl(WidgetLargeActivityBuilder builder) {
    }

    private WidgetListActivityLarge injectWidgetListLarge(WidgetListActivityLarge instance) {
      WidgetListActivityInjector.setStatusBarTinter(instance, AppComponent2.this.repositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WidgetListActivityLarge instance) {
      injectWidgetListLarge(instance);
    }
  }

  /**
   * Builder for the regular widget list activity's injector. As elsewhere, a null argument to
   * seedInstance fails at once, and an unseeded build() fails with IllegalStateException.
   */
  private final class WidgetListSubcomponentBuilder extends WidgetListSubcomponent.Builder {
    private WidgetListActivity activity;

    @Override
    public WidgetListSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(WidgetListActivity.class.getCanonicalName() + " must be set");
      }
      return new WidgetActivityImpl(this);
    }

    @Override
    public void seedInstance(WidgetListActivity arg) {
      this.activity = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Injector scope for QuoteDetailsActivity that also encloses a builder and injector pair per
   * fragment type. Because these are non-static inner classes, each nested object needs a
   * QuoteDetailsComponent instance, which in turn needs an AppComponent2 instance.
   */
  private final class QuoteDetailsComponent implements AddStateObserver {
    private Provider<ListenerTargetSubcomponent.ListenerTargetSubcomponentBuilder> listenerBuilderProvider;

    private Provider<DialogTargetSubcomponent.DialogTargetSubcomponentBuilder> dialogBuilderProvider;

    private Provider<CopyTargetSubcomponent.Builder> copyBuilderProvider;

    /**
     * The QuoteDetailsBuilder argument only proves that build() passed its check. Nothing from it
     * is kept.
     */
    private QuoteDetailsComponent(QuoteDetailsBuilder builder) {
    }

    /**
     * Injects MyQuoteDetailsFragment with the view model factory, using DetailsFragmentInjector.
     */
    private final class DetailsInjector implements FeedFragmentSubcomponent {
      private DetailsInjector(QuoteDetailsViewModelInjectorBuilder builder) {
      }

      /**
       * Reads viewModelFactory through AppComponent2.this, because this class sits two levels
       * inside the component.
       */
      private MyQuoteDetailsFragment injectMembers(MyQuoteDetailsFragment instance) {
        DetailsFragmentInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        return instance;
      }

      @Override
      public void inject(MyQuoteDetailsFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Pairs with DetailsInjector. build() needs a MyQuoteDetailsFragment to have been seeded
     * first.
     */
    private final class QuoteDetailsViewModelInjectorBuilder extends FeedFragmentSubcomponent.Builder {
      private MyQuoteDetailsFragment fragment;

      @Override
      public FeedFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(MyQuoteDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsInjector(this);
      }

      @Override
      public void seedInstance(MyQuoteDetailsFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects QuoteDetailsFragment with the view model factory through ListFragmentInjector, a
     * different setter class from the one its sibling MyQuoteDetailsFragment uses.
     */
    private final class QuoteDetailsStateInjectorImpl implements NotificationFragmentSubcomponent {
      private QuoteDetailsStateInjectorImpl(QuoteDetailsStateInjectorBuilder builder) {
      }

      private QuoteDetailsFragment injectMembers(QuoteDetailsFragment instance) {
        ListFragmentInjector.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        return instance;
      }

      @Override
      public void inject(QuoteDetailsFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder for the QuoteDetailsFragment injector. seedInstance rejects null, and build()
     * rejects an unseeded builder.
     */
    private final class QuoteDetailsStateInjectorBuilder extends NotificationFragmentSubcomponent.Builder {
      private QuoteDetailsFragment fragment;

      @Override
      public NotificationFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(QuoteDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsStateInjectorImpl(this);
      }

      @Override
      public void seedInstance(QuoteDetailsFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects PopularQuotesFragment, handing the view model factory to ViewModelSetter.setFactory.
     */
    private final class QuoteDetailsSignatureInjectorImpl implements ReaderFragmentSubcomponent {
      private QuoteDetailsSignatureInjectorImpl(QuoteDetailsSignatureInjectorBuilder builder) {
      }

      private PopularQuotesFragment injectMembers(PopularQuotesFragment instance) {
        ViewModelSetter.setFactory(instance, AppComponent2.this.viewModelFactory.get());
        return instance;
      }

      @Override
      public void inject(PopularQuotesFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Pairs with QuoteDetailsSignatureInjectorImpl under the ReaderFragmentSubcomponent builder
     * type.
     */
    private final class QuoteDetailsSignatureInjectorBuilder extends ReaderFragmentSubcomponent.Builder {
      private PopularQuotesFragment fragment;

      @Override
      public ReaderFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(PopularQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsSignatureInjectorImpl(this);
      }

      @Override
      public void seedInstance(PopularQuotesFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injector for app NorteVanFragment. It sets the view model factory and then the
     * preferences instance.
     */
    private final class QuoteDetailsEditInjectorImpl implements AppEventBinding {
      private QuoteDetailsEditInjectorImpl(QuoteDetailsEditInjectorBuilder builder) {
      }

      private NorteVanFragment injectMembers(NorteVanFragment instance) {
        NorteVanFieldSetters.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        // The preferences instance is what the setter named setAdManager receives here.
        NorteVanFieldSetters.setAdManager(instance, AppComponent2.this.preferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(NorteVanFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder for the NorteVanFragment injector in the nortevan package.
     */
    private final class QuoteDetailsEditInjectorBuilder extends AppEventBinding.Builder {
      /**
       * Holds the seeded fragment only so that build() can check it. The injector later receives
       * its target through inject.
       */
      private NorteVanFragment fragment;

      @Override
      public AppEventBinding build() {
        if (fragment == null) {
          throw new IllegalStateException(NorteVanFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsEditInjectorImpl(this);
      }

      @Override
      public void seedInstance(NorteVanFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injector for the melrilio NorteVanFragment. It sets three fields: view model factory,
     * repository and preferences.
     */
    private final class QuoteDetailsShareInjectorImpl implements PlayerFragmentSubcomponent {
      private QuoteDetailsShareInjectorImpl(QuoteDetailsShareInjectorBuilder builder) {
      }

      /**
       * The fully qualified melrilio type is needed because NorteVanFragment from the nortevan
       * package is imported and would otherwise be the one meant.
       */
      private melrilio.NorteVanFragment injectMembers(melrilio.NorteVanFragment instance) {
        // The three setters run in this order: view model factory, then repository, then
        // preferences. Each value is fetched from its provider at the moment of injection.
        melrilio.FieldSetters.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        melrilio.FieldSetters.setRepository(instance, AppComponent2.this.repositoryProvider.get());
        melrilio.FieldSetters.setPreferences(instance, AppComponent2.this.preferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(melrilio.NorteVanFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder for the melrilio NorteVanFragment injector. The fully qualified type keeps it
     * apart from the other NorteVanFragment.
     */
    private final class QuoteDetailsShareInjectorBuilder extends PlayerFragmentSubcomponent.Builder {
      private melrilio.NorteVanFragment fragment;

      @Override
      public PlayerFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(melrilio.NorteVanFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsShareInjectorImpl(this);
      }

      @Override
      public void seedInstance(melrilio.NorteVanFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects RecentQuotesFragment with the view model factory through RecentQuotesFieldSetters.
     * The injector's class name does not name the fragment it serves, so go by the parameter type.
     */
    private final class QuoteDetailsLikeInjectorImpl implements ReminderFragmentSubcomponent {
      private QuoteDetailsLikeInjectorImpl(QuoteDetailsLikeInjectorBuilder builder) {
      }

      private RecentQuotesFragment injectMembers(RecentQuotesFragment instance) {
        RecentQuotesFieldSetters.setViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        return instance;
      }

      @Override
      public void inject(RecentQuotesFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the ReminderFragmentSubcomponent type. It must be seeded with a
     * RecentQuotesFragment before build().
     */
    private final class QuoteDetailsLikeInjectorBuilder extends ReminderFragmentSubcomponent.Builder {
      private RecentQuotesFragment fragment;

      @Override
      public ReminderFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(RecentQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsLikeInjectorImpl(this);
      }

      @Override
      public void seedInstance(RecentQuotesFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects SearchFragment through FragmentMembersInjector. Note that the similarly named
     * SearchFragmentInjector is the one used for AuthorFragment below, so match setter classes by
     * the code, not by name.
     */
    private final class QuoteDetailsCommentInjectorImpl implements WorkerTargetSubcomponent {
      private QuoteDetailsCommentInjectorImpl(QuoteDetailsCommentInjectorBuilder builder) {
      }

      private SearchFragment injectMembers(SearchFragment instance) {
        // The view model factory is set before the preferences instance, and both come from the
        // outer component's providers.
        FragmentMembersInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        FragmentMembersInjector.injectContentsUtil(instance, AppComponent2.this.preferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(SearchFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the WorkerTargetSubcomponent type. It refuses to build without a seeded
     * SearchFragment.
     */
    private final class QuoteDetailsCommentInjectorBuilder extends WorkerTargetSubcomponent.WorkerTargetSubcomponentBuilder {
      private SearchFragment fragment;

      @Override
      public WorkerTargetSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsCommentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SearchFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects AuthorFragment with the view model factory and preferences, both passed through
     * SearchFragmentInjector.
     */
    private final class QuoteDetailsReportInjectorImpl implements AdapterTargetSubcomponent {
      private QuoteDetailsReportInjectorImpl(QuoteDetailsReportInjectorBuilder builder) {
      }

      private AuthorFragment injectMembers(AuthorFragment instance) {
        SearchFragmentInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        SearchFragmentInjector.injectContentsUtil(instance, AppComponent2.this.preferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(AuthorFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the AdapterTargetSubcomponent type. Its null checks follow the same two-stage
     * pattern as every other builder here.
     */
    private final class QuoteDetailsReportInjectorBuilder extends AdapterTargetSubcomponent.AdapterTargetSubcomponentBuilder {
      private AuthorFragment fragment;

      @Override
      public AdapterTargetSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(AuthorFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsReportInjectorImpl(this);
      }

      @Override
      public void seedInstance(AuthorFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects AuthorListFragment with only the view model factory, through
     * AuthorListFragmentInjector.
     */
    private final class QuoteDetailsFollowInjectorImpl implements ViewModelTargetSubcomponent {
      private QuoteDetailsFollowInjectorImpl(QuoteDetailsFollowInjectorBuilder builder) {
      }

      private AuthorListFragment injectMembers(AuthorListFragment instance) {
        AuthorListFragmentInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        return instance;
      }

      @Override
      public void inject(AuthorListFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the ViewModelTargetSubcomponent type. A missing AuthorListFragment makes
     * build() throw IllegalStateException.
     */
    private final class QuoteDetailsFollowInjectorBuilder extends ViewModelTargetSubcomponent.ViewModelTargetSubcomponentBuilder {
      private AuthorListFragment fragment;

      @Override
      public ViewModelTargetSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(AuthorListFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsFollowInjectorImpl(this);
      }

      @Override
      public void seedInstance(AuthorListFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects CategoryQuotesFragment with the view model factory and then preferences, both
     * through QuotesFragmentInjector.
     */
    private final class QuoteDetailsTagInjectorImpl implements ListFragmentSubcomponent {
      private QuoteDetailsTagInjectorImpl(QuoteDetailsTagInjectorBuilder builder) {
      }

      private CategoryQuotesFragment injectMembers(CategoryQuotesFragment instance) {
        QuotesFragmentInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        QuotesFragmentInjector.injectPreferences(instance, AppComponent2.this.preferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(CategoryQuotesFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the ListFragmentSubcomponent type, seeded with a CategoryQuotesFragment.
     */
    private final class QuoteDetailsTagInjectorBuilder extends ListFragmentSubcomponent.Builder {
      private CategoryQuotesFragment fragment;

      @Override
      public ListFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(CategoryQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsTagInjectorImpl(this);
      }

      @Override
      public void seedInstance(CategoryQuotesFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects CollectionFragment through CollectionFragmentSetters under the
     * CopyTargetSubcomponent type.
     */
    private final class QuoteDetailsCopyInjectorImpl implements CopyTargetSubcomponent {
      private QuoteDetailsCopyInjectorImpl(QuoteDetailsCopyInjectorBuilder builder) {
      }

      private CollectionFragment injectMembers(CollectionFragment instance) {
        // The repository is the value handed to the setter named setThemeManager.
        CollectionFragmentSetters.setThemeManager(instance, AppComponent2.this.repositoryProvider.get());
        CollectionFragmentSetters.setEnglishLocale(instance, AppComponent2.this.analyticsTracker.get());
        return instance;
      }

      @Override
      public void inject(CollectionFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder for the CollectionFragment injector. seedInstance must receive a non-null fragment
     * before build().
     */
    private final class QuoteDetailsCopyInjectorBuilder extends CopyTargetSubcomponent.Builder {
      private CollectionFragment fragment;

      @Override
      public CopyTargetSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(CollectionFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsCopyInjectorImpl(this);
      }

      @Override
      public void seedInstance(CollectionFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects ExploreFragment, handing the repository to setThemeManager and preferences to
     * setAdManager, in that order.
     */
    private final class QuoteDetailsVoteInjectorImpl implements DialogTargetSubcomponent {
      private QuoteDetailsVoteInjectorImpl(QuoteDetailsVoteInjectorBuilder builder) {
      }

      private ExploreFragment injectMembers(ExploreFragment instance) {
        ExploreFragmentInjector.setThemeManager(instance, AppComponent2.this.repositoryProvider.get());
        ExploreFragmentInjector.setAdManager(instance, AppComponent2.this.preferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(ExploreFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the DialogTargetSubcomponent type. It checks for a seeded ExploreFragment in
     * build().
     */
    private final class QuoteDetailsVoteInjectorBuilder extends DialogTargetSubcomponent.DialogTargetSubcomponentBuilder {
      private ExploreFragment fragment;

      @Override
      public DialogTargetSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsVoteInjectorImpl(this);
      }

      @Override
      public void seedInstance(ExploreFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects CategoriesFragment with the view model factory through CategoriesFragmentInjector.
     */
    private final class QuoteDetailsRateInjectorImpl implements ListenerTargetSubcomponent {
      private QuoteDetailsRateInjectorImpl(QuoteDetailsRateInjectorBuilder builder) {
      }

      private CategoriesFragment injectMembers(CategoriesFragment instance) {
        CategoriesFragmentInjector.injectViewModelFactory(instance, AppComponent2.this.viewModelFactory.get());
        return instance;
      }

      @Override
      public void inject(CategoriesFragment arg) {
        injectMembers(arg);
      }
    }

    /**
     * Builder under the ListenerTargetSubcomponent type, the last of the nested pairs in
     * QuoteDetailsComponent.
     */
    private final class QuoteDetailsRateInjectorBuilder extends ListenerTargetSubcomponent.ListenerTargetSubcomponentBuilder {
      private CategoriesFragment fragment;

      @Override
      public ListenerTargetSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(CategoriesFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteDetailsRateInjectorImpl(this);
      }

      @Override
      public void seedInstance(CategoriesFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * Builds a QuoteDetailsComponent once a QuoteDetailsActivity has been seeded.
   */
  private final class QuoteDetailsBuilder extends AddStateObserver.Builder {
    private QuoteDetailsActivity activity;

    @Override
    public AddStateObserver build() {
      if (activity == null) {
        throw new IllegalStateException(QuoteDetailsActivity.class.getCanonicalName() + " must be set");
      }
      // Every successful build() creates a fresh QuoteDetailsComponent, so its nested builder and
      // injector objects are never shared between two builds.
      return new QuoteDetailsComponent(this);
    }

    @Override
    public void seedInstance(QuoteDetailsActivity arg) {
      this.activity = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Injects a ZalveFenDetailActivity. It sets the repository first, then the preferences
   * instance, then the view model factory.
   */
  private final class ZalveFenDetailSubcomponentImpl implements ZalveFenDetailSubcomponent {
    private ZalveFenDetailSubcomponentImpl(ZalveFenDetailSubcomponentBuilder builder) {
    }

    /**
     * Three providers are read in a fixed order, and each get() happens at injection time. A
     * provider that throws stops the sequence, leaving the earlier fields set and the later ones
     * unset.
     */
    private ZalveFenDetailActivity injectZalveFenDetailActivity(ZalveFenDetailActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, AppComponent2.this.repositoryProvider.get());
      PhotoDetailInjector.injectReporter(instance, AppComponent2.this.preferencesProvider.get());
      PhotoDetailInjector.injectLoader(instance, AppComponent2.this.viewModelFactory.get());
      return instance;
    }

    @Override
    public void inject(ZalveFenDetailActivity instance) {
      injectZalveFenDetailActivity(instance);
    }
  }

  /**
   * Builder for the ZalveFenDetailActivity injector. build() throws IllegalStateException when
   * no activity was seeded.
   */
  private final class ZalveFenDetailSubcomponentBuilder extends ZalveFenDetailSubcomponent.Builder {
    private ZalveFenDetailActivity activity;

    @Override
    public ZalveFenDetailSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ZalveFenDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ZalveFenDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ZalveFenDetailActivity arg) {
      // A null activity is rejected here with NullPointerException, before build() is ever
      // reached.
      this.activity = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Fragment injector scope with one builder-provider field for each of the 23 fragment classes
   * keyed in fragmentInjectorMap. The constructor fills every field before the map can be read.
   */
  private final class FragmentSubcomponentImpl implements EditStateObserver {
    /**
     * Field names do not match the fragments they serve. For example, this one is keyed to
     * CategoriesFragment, searchFragmentBuilderProvider to CollectionFragment, and
     * profileFragmentBuilderProvider to SearchFragment, so use the map as the reference.
     */
    private Provider<ListenerTargetSubcomponent.ListenerTargetSubcomponentBuilder> fragmentBuilderProvider;

    private Provider<DialogTargetSubcomponent.DialogTargetSubcomponentBuilder> homeFragmentBuilderProvider;

    private Provider<CopyTargetSubcomponent.Builder> searchFragmentBuilderProvider;

    private Provider<AdapterTargetSubcomponent.AdapterTargetSubcomponentBuilder> adapterBuilderProvider;

    private Provider<ViewModelTargetSubcomponent.ViewModelTargetSubcomponentBuilder> viewModelBuilderProvider;

    private Provider<WorkerTargetSubcomponent.WorkerTargetSubcomponentBuilder> profileFragmentBuilderProvider;

    private Provider<ListFragmentSubcomponent.Builder> syncBuilderProvider;

    private Provider<ReminderFragmentSubcomponent.Builder> reminderBuilderProvider;

    private Provider<PlayerFragmentSubcomponent.Builder> playerBuilderProvider;

    private Provider<AppEventBinding.Builder> eventBuilderProvider;

    private Provider<ReaderFragmentSubcomponent.Builder> readerBuilderProvider;

    private Provider<NotificationFragmentSubcomponent.Builder> notificationBuilderProvider;

    private Provider<FeedFragmentSubcomponent.Builder> feedBuilderProvider;

    private Provider<SyncTargetSubcomponent.Builder> syncTargetBuilderProvider;

    private Provider<PurchaseEventBinding.Builder> purchaseBuilderProvider;

    private Provider<CardFragmentSubcomponent.Builder> cardBuilderProvider;

    private Provider<TabFragmentSubcomponent.Builder> tabBuilderProvider;

    private Provider<ShareFragmentSubcomponent.Builder> shareBuilderProvider;

    private Provider<DataTargetSubcomponent.DataTargetSubcomponentBuilder> dataBuilderProvider;

    private Provider<QuoteRepository.Builder> settingsFragmentBuilderProvider;

    private Provider<SignUpFragmentSubcomponent.Builder> signUpBuilderProvider;

    private Provider<SettingsFragmentSubcomponent.Builder> settingsBuilderProvider;

    private Provider<ProfileFragmentSubcomponent.Builder> profileBuilderProvider;

    /**
     * initialize must run first: fragmentInjectorMap reads all 23 fields, and any entry built
     * before assignment would carry a null provider.
     */
    private FragmentSubcomponentImpl(QuotesActivityBuilder builder) {
      initialize(builder);
    }

    /**
     * Hands the class-keyed map to t9.d_2.a and returns the resulting fragment injector. This is
     * the only shown caller of fragmentInjectorMap.
     */
    private DispatchingAndroidInjector<Fragment> build() {
      return t9.d_2.a(fragmentInjectorMap());
    }

    // Maps each fragment class to the provider of its injector builder.
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      // The 23 passed first is the number of entries chained after it, so keep it equal to the
      // entry count when a fragment is added or removed. Each fragment class appears once as a
      // key. The two NorteVanFragment classes are separate keys because they live in different
      // packages. The raw Provider casts are needed because Java generics are invariant: a
      // Provider of a specific builder type is not a Provider of AndroidInjector.Factory<? extends
      // Fragment>.
      return p4.i_2.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>a(23).f(CategoriesFragment.class, (Provider) fragmentBuilderProvider)
          .f(ExploreFragment.class, (Provider) homeFragmentBuilderProvider).f(CollectionFragment.class, (Provider) searchFragmentBuilderProvider)
          .f(AuthorFragment.class, (Provider) adapterBuilderProvider).f(AuthorListFragment.class, (Provider) viewModelBuilderProvider)
          .f(SearchFragment.class, (Provider) profileFragmentBuilderProvider).f(CategoryQuotesFragment.class, (Provider) syncBuilderProvider)
          .f(RecentQuotesFragment.class, (Provider) reminderBuilderProvider).f(melrilio.NorteVanFragment.class, (Provider) playerBuilderProvider)
          .f(NorteVanFragment.class, (Provider) eventBuilderProvider).f(PopularQuotesFragment.class, (Provider) readerBuilderProvider)
          .f(QuoteDetailsFragment.class, (Provider) notificationBuilderProvider).f(MyQuoteDetailsFragment.class, (Provider) feedBuilderProvider)
          .f(TodayFragment.class, (Provider) syncTargetBuilderProvider).f(FavouriteQuotesFragment.class, (Provider) purchaseBuilderProvider)
          .f(CyriFenFragment.class, (Provider) cardBuilderProvider).f(HistoryFragment.class, (Provider) tabBuilderProvider)
          .f(ProfileSettingsFragment.class, (Provider) shareBuilderProvider).f(ThemeSheetFragment.class, (Provider) dataBuilderProvider)
          .f(SignInFragment.class, (Provider) settingsFragmentBuilderProvider)
          .f(SignUpFragment.class, (Provider) signUpBuilderProvider).f(ForgetPasswordFragment.class, (Provider) settingsBuilderProvider).f(PromoDialogFragment.class, (Provider) profileBuilderProvider).a();
    }

    /**
     * Each anonymous Provider creates a new builder on every get(). Two CategoriesFragment
     * instances therefore get two separate builders, and the fragment seeded into one can never
     * leak into the other's build.
     */
    private void initialize(final QuotesActivityBuilder builder) {
      // Serves CategoriesFragment. The builder created here is a different class from
      // QuoteDetailsRateInjectorBuilder, even though both are ListenerTargetSubcomponent builders,
      // so editing one leaves the other's injection unchanged.
      this.fragmentBuilderProvider = new Provider<ListenerTargetSubcomponent.ListenerTargetSubcomponentBuilder>() {
        @Override
        public ListenerTargetSubcomponent.ListenerTargetSubcomponentBuilder get() {
          return new MyIxdeTiaNewActivityInjector();
        }
      };
      // Serves ExploreFragment, through a DialogTargetSubcomponent builder separate from the one
      // nested in QuoteDetailsComponent.
      this.homeFragmentBuilderProvider = new Provider<DialogTargetSubcomponent.DialogTargetSubcomponentBuilder>() {
        @Override
        public DialogTargetSubcomponent.DialogTargetSubcomponentBuilder get() {
          return new DialogTargetBuilder();
        }
      };
      // Serves CollectionFragment despite the field's name.
      this.searchFragmentBuilderProvider = new Provider<CopyTargetSubcomponent.Builder>() {
        @Override
        public CopyTargetSubcomponent.Builder get() {
          return new CopyTargetBuilder();
        }
      };
      // Serves AuthorFragment.
      this.adapterBuilderProvider = new Provider<AdapterTargetSubcomponent.AdapterTargetSubcomponentBuilder>() {
        @Override
        public AdapterTargetSubcomponent.AdapterTargetSubcomponentBuilder get() {
          return new AdapterTargetBuilder();
        }
      };
      // Serves AuthorListFragment.
      this.viewModelBuilderProvider = new Provider<ViewModelTargetSubcomponent.ViewModelTargetSubcomponentBuilder>() {
        @Override
        public ViewModelTargetSubcomponent.ViewModelTargetSubcomponentBuilder get() {
          return new ViewModelTargetBuilder();
        }
      };
      // Serves SearchFragment despite the field's name.
      this.profileFragmentBuilderProvider = new Provider<WorkerTargetSubcomponent.WorkerTargetSubcomponentBuilder>() {
        @Override
        public WorkerTargetSubcomponent.WorkerTargetSubcomponentBuilder get() {
          return new WorkerTargetBuilder();
        }
      };
      // Serves CategoryQuotesFragment.
      this.syncBuilderProvider = new Provider<ListFragmentSubcomponent.Builder>() {
        @Override
        public ListFragmentSubcomponent.Builder get() {
          return new ListFragmentBuilder();
        }
      };
      // Serves RecentQuotesFragment.
      this.reminderBuilderProvider = new Provider<ReminderFragmentSubcomponent.Builder>() {
        @Override
        public ReminderFragmentSubcomponent.Builder get() {
          return new ReminderFragmentBuilder();
        }
      };
      // Serves the melrilio NorteVanFragment, one of the two separate NorteVanFragment keys.
      this.playerBuilderProvider = new Provider<PlayerFragmentSubcomponent.Builder>() {
        @Override
        public PlayerFragmentSubcomponent.Builder get() {
          return new PlayerFragmentBuilder();
        }
      };
      // Serves the nortevan NorteVanFragment, kept apart from the melrilio key by its package.
      this.eventBuilderProvider = new Provider<AppEventBinding.Builder>() {
        @Override
        public AppEventBinding.Builder get() {
          return new AppEventBuilder();
        }
      };
      // Serves PopularQuotesFragment.
      this.readerBuilderProvider = new Provider<ReaderFragmentSubcomponent.Builder>() {
        @Override
        public ReaderFragmentSubcomponent.Builder get() {
          return new ReaderFragmentBuilder();
        }
      };
      // Serves QuoteDetailsFragment.
      this.notificationBuilderProvider = new Provider<NotificationFragmentSubcomponent.Builder>() {
        @Override
        public NotificationFragmentSubcomponent.Builder get() {
          return new NotificationFragmentBuilder();
        }
      };
      // Serves MyQuoteDetailsFragment.
      this.feedBuilderProvider = new Provider<FeedFragmentSubcomponent.Builder>() {
        @Override
        public FeedFragmentSubcomponent.Builder get() {
          return new FeedFragmentBuilder();
        }
      };
      // Serves TodayFragment, one of the fragment types that has no builder and injector pair
      // nested in QuoteDetailsComponent.
      this.syncTargetBuilderProvider = new Provider<SyncTargetSubcomponent.Builder>() {
        @Override
        public SyncTargetSubcomponent.Builder get() {
          return new MyQuoteDetailsEditInjectorBuilder();
        }
      };
      // Serves FavouriteQuotesFragment.
      this.purchaseBuilderProvider = new Provider<PurchaseEventBinding.Builder>() {
        @Override
        public PurchaseEventBinding.Builder get() {
          return new MyQuoteDetailsShareInjectorBuilder();
        }
      };
      // Serves CyriFenFragment.
      this.cardBuilderProvider = new Provider<CardFragmentSubcomponent.Builder>() {
        @Override
        public CardFragmentSubcomponent.Builder get() {
          return new FavoriteLikeInjectorBuilder();
        }
      };
      // Serves HistoryFragment.
      this.tabBuilderProvider = new Provider<TabFragmentSubcomponent.Builder>() {
        @Override
        public TabFragmentSubcomponent.Builder get() {
          return new FavoriteShareInjectorBuilder();
        }
      };
      // Serves ProfileSettingsFragment.
      this.shareBuilderProvider = new Provider<ShareFragmentSubcomponent.Builder>() {
        @Override
        public ShareFragmentSubcomponent.Builder get() {
          return new FavoriteRemoveInjectorBuilder();
        }
      };
      // Serves ThemeSheetFragment.
      this.dataBuilderProvider = new Provider<DataTargetSubcomponent.DataTargetSubcomponentBuilder>() {
        @Override
        public DataTargetSubcomponent.DataTargetSubcomponentBuilder get() {
          return new ProfileSettingThemeBuilder();
        }
      };
      // Serves SignInFragment through a builder typed as QuoteRepository.Builder. The key in
      // fragmentInjectorMap, not the type name, decides which fragment it handles.
      this.settingsFragmentBuilderProvider = new Provider<QuoteRepository.Builder>() {
        @Override
        public QuoteRepository.Builder get() {
          return new ProfileFragmentSignInBuilder();
        }
      };
      // Serves SignUpFragment.
      this.signUpBuilderProvider = new Provider<SignUpFragmentSubcomponent.Builder>() {
        @Override
        public SignUpFragmentSubcomponent.Builder get() {
          return new AuthSignUpInjectorBuilder();
        }
      };
      // Serves ForgetPasswordFragment despite the field being named for settings.
      this.settingsBuilderProvider = new Provider<SettingsFragmentSubcomponent.Builder>() {
        @Override
        public SettingsFragmentSubcomponent.Builder get() {
          return new AuthForgetPasswordBuilder();
        }
      };
      // Serves PromoDialogFragment. It is the last of the 23 assignments, matching the last key
      // chained in fragmentInjectorMap.
      this.profileBuilderProvider = new Provider<ProfileFragmentSubcomponent.Builder>() {
        @Override
        public ProfileFragmentSubcomponent.Builder get() {
          return new PromoDialogInjectorBuilder();
        }
      };
    }
  }
}
