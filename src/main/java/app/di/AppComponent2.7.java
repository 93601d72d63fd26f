/*
 * Connects the app's activities, fragments and notification receiver to shared dependencies
 * through two levels of builders and injectors. The outer component holds providers for the
 * view-model factory, ThemeManager, AdManager, PremiumAccessManager, AnalyticsLogger and
 * EnglishLocale, and the nested injectors reach them through their enclosing instances. Each
 * target type has a builder: seedInstance must store the instance before build is called, and
 * build returns an injector. That injector's inject method calls static setters, passing each one
 * a single provider value. The setters get their values from get() on every inject call, so
 * whether two targets share an object depends on how each provider is scoped.
 */
package app.di;

import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.author.AuthorListFragmentInjector;
import app.author.FragmentMembersInjector;
import app.author.SearchFragment;
import app.author.SearchFragmentInjector;
import app.browse.CategoriesFragment;
import app.browse.CategoriesFragmentInjector;
import app.browse.CategoryQuotesFragment;
import app.license.PremiumAccessManager;
import app.cyrifen.CyriFenFragment;
import app.cyrifen.QuotesFragmentInjector;
import app.nortevan.NorteVanInjector;
import app.quotes.details.DetailsFragmentInjector;
import app.quotes.details.ListFragmentInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.QuoteDetailsFragment;
import app.quotes.home.BaseActivityInjector;
import app.quotes.home.QuotesActivityFieldSetter;
import app.quotes2.AnalyticsLogger;
import app.quotes3.PopularQuotesFragment;
import app.quotes3.ViewModelSetter;
import app.decoration.TodayFieldSetters;
import app.decoration.TodayFragment;
import app.recent.RecentQuotesFragment;
import app.recent.RecentQuotesInjector;
import app.referral.AdManager;
import app.referral.EnglishLocale;
import app.referral.ThemeManager;
import app.settings.ProfileSettingsFragment;
import app.settings.ProfileSettingsInjector;
import app.settings.ThemeManagerInjector;
import app.settings.ThemeSheetFragment;
import collection.CollectionFieldSetter;
import collection.CollectionFragment;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import dagger.internal.Preconditions;
import explore.ExploreFieldSetter;
import explore.ExploreFragment;
import favourite.FavouriteQuotesFragment;
import favourite.FavouritesFieldSetters;
import forgetpassword.ForgetPasswordFieldSetter;
import history.HistoryFragment;
import history.ViewModelFieldInjector;
import javax.inject.Provider;
import melrilio.FieldSetters;
import melrilio.NorteVanFragment;
import premium.ui.PromoDialogFragment;
import premium.ui.PromoDialogInjector;
import signin.SignInFieldSetter;
import signup.SignUpFieldSetter;

/**
 * Top-level component; its nested builders and injectors are inner (non-static) classes, which is
 * what lets every injector read the provider fields declared here without receiving them as
 * arguments.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Despite its name, this provider supplies the PremiumAccessManager. ProfileSettingsFragment and
   * CyriFenFragment are the injectors in this class that receive it.
   */
  private Provider<PremiumAccessManager> preferences;

  /**
   * Supplies the AnalyticsLogger; HomeFragmentInjector is its only reader, and it sets the logger
   * on PromoDialogFragment.
   */
  private Provider<AnalyticsLogger> analyticsProvider;

  private AppModule2 appModule;

  private Provider<AccountBindings.Builder> accountProvider;

  private Provider<FavoritesBindings.Builder> favoritesFactory;

  private Provider<ComponentBindings.Builder> componentBindingsProvider;

  /**
   * Read by most fragment injectors in FragmentSubcomponentImpl; the PromoDialogFragment,
   * ThemeSheetFragment, CollectionFragment and ExploreFragment injectors are the only ones that do
   * not call viewModelFactory.get().
   */
  private Provider<ViewModelFactory> viewModelFactory;

  /**
   * Despite its name, this provider supplies the ThemeManager. QuotesActivity gets it through
   * BaseActivityInjector, and so do the injectors for ThemeSheetFragment, ProfileSettingsFragment,
   * HistoryFragment, TodayFragment, melrilio.NorteVanFragment, CollectionFragment and
   * ExploreFragment.
   */
  private Provider<ThemeManager> repositoryProvider;

  /**
   * Supplies the AdManager, whatever the field name suggests. Nine fragment injectors read it,
   * often through setters named injectDispatcher, setPrimaryInput, setTheme, injectContentsUtil or
   * injectPreferences. To find every consumer, search for this field rather than for a setter
   * name.
   */
  private Provider<AdManager> preferencesProvider;

  /**
   * Supplies the EnglishLocale; ReminderInjector, which fills CollectionFragment, is its only
   * reader.
   */
  private Provider<EnglishLocale> analyticsTracker;

  /**
   * Two-step builder for the notification receiver's subcomponent. seedInstance must run before
   * build, or build throws IllegalStateException naming the receiver class.
   */
  private final class NotificationReceiverBuilder extends NotificationBroadcastReceiverSubcomponent.Builder {
    private NotificationBroadcastReceiver notificationReceiver;

    @Override
    public void seedInstance(NotificationBroadcastReceiver instance) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null receiver fails
      // here and not in build. A second call replaces the stored receiver.
      this.notificationReceiver = Preconditions.checkNotNull(instance);
    }

    @Override
    public NotificationBroadcastReceiverSubcomponent build() {
      // Because seedInstance can never store null, this check only catches a builder whose
      // seedInstance was never called. For example, build on a fresh builder throws with the
      // message "<canonical name of NotificationBroadcastReceiver> must be set".
      if (notificationReceiver == null) {
        throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationReceiverInjector(this);
    }
  }

  /**
   * Same seed-then-build contract as NotificationReceiverBuilder, applied to PremiumActivity.
   */
  private final class PremiumActivityBuilder extends PremiumActivitySubcomponent.Builder {
    private PremiumActivity activity;

    @Override
    public void seedInstance(PremiumActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public PremiumActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivityInjector(this);
    }
  }

  /**
   * Entry point for QuotesActivity. Building it yields FragmentSubcomponentImpl, which injects the
   * activity and also holds the builders for the fragments nested inside it.
   */
  private final class QuotesActivityBuilder extends ActivityBindings.Builder {
    private QuotesActivity activity;

    @Override
    public void seedInstance(QuotesActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindings build() {
      if (activity == null) {
        throw new IllegalStateException(QuotesActivity.class.getCanonicalName() + " must be set");
      }
      // The builder is passed in, but the FragmentSubcomponentImpl constructor ignores it. The
      // seeded activity is not kept, and the activity actually filled is the one later passed to
      // inject.
      return new FragmentSubcomponentImpl(this);
    }
  }

  // Subcomponent of QuotesActivity and of the fragments it hosts.
  private final class FragmentSubcomponentImpl implements ActivityBindings {
    /**
     * Yields builders for ListenerTargetSubcomponent, the type OnboardingInjector implements for
     * CategoriesFragment.
     */
    private Provider<ListenerTargetSubcomponent.Builder> fragmentBuilderProvider;

    /**
     * Despite the name, it yields DialogTargetSubcomponent builders, the type WidgetBuilder
     * extends to seed ExploreFragment.
     */
    private Provider<DialogTargetSubcomponent.Builder> homeFragmentBuilderProvider;

    /**
     * Yields CollectionSubcomponent builders, the type ReminderBuilder extends to seed
     * CollectionFragment, not a search fragment.
     */
    private Provider<CollectionSubcomponent.Builder> searchFragmentBuilderProvider;

    /**
     * Yields WorkerTargetSubcomponent builders, the type SubscriptionBuilder extends to seed
     * AuthorFragment.
     */
    private Provider<WorkerTargetSubcomponent.Builder> profileFragmentBuilderProvider;

    /**
     * Yields SignInSubcomponent builders, the same type SignInBuilder extends for SignInFragment.
     */
    private Provider<SignInSubcomponent.Builder> settingsFragmentBuilderProvider;

    /**
     * Keeps nothing from the builder. Every value this subcomponent hands out comes from the outer
     * component's providers at injection time.
     */
    private FragmentSubcomponentImpl(QuotesActivityBuilder builder) {
    }

    /**
     * Fills two fields on the activity: the ThemeManager from repositoryProvider, set through
     * BaseActivityInjector, and the fragment injector returned by
     * getDispatchingAndroidInjectorOfFragment, set as its fragment host. The instance is returned
     * so the call can be chained, but inject discards the result.
     */
    private QuotesActivity injectQuotesActivity(QuotesActivity instance) {
      BaseActivityInjector.setActivityDependency(instance, repositoryProvider.get());
      // Storing this dispatching injector on the activity is what gives the activity's hosted
      // fragments a route to the fragment builders declared in this subcomponent.
      QuotesActivityFieldSetter.setFragmentHost(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(QuotesActivity instance) {
      injectQuotesActivity(instance);
    }

    /**
     * Seeds a PromoDialogFragment despite its name. Every fragment builder below follows the same
     * contract: seedInstance rejects null with NullPointerException, and build throws
     * IllegalStateException if nothing was seeded. The injector that build returns keeps no
     * reference to the seeded fragment.
     */
    private final class HomeFragmentBuilder extends HomeFragmentSubcomponent.Builder {
      private PromoDialogFragment homeFragment;

      @Override
      public void seedInstance(PromoDialogFragment instance) {
        this.homeFragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public HomeFragmentSubcomponent build() {
        if (homeFragment == null) {
          throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentInjector(this);
      }
    }
    /**
     * Seeds ForgetPasswordFragment; its injector sets only the view-model factory.
     */
    private final class ForgetPasswordBuilder extends ForgetPasswordSubcomponent.Builder {
      private ForgetPasswordFragment forgetPasswordFragment;

      @Override
      public void seedInstance(ForgetPasswordFragment instance) {
        this.forgetPasswordFragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public ForgetPasswordSubcomponent build() {
        if (forgetPasswordFragment == null) {
          throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
        }
        return new ForgetPasswordInjector(this);
      }
    }

    /**
     * Seeds SignUpFragment; build fails until seedInstance has stored a non-null fragment.
     */
    private final class SignUpBuilder extends SignUpFragmentSubcomponent.Builder {
      private SignUpFragment signUpFragment;

      @Override
      public void seedInstance(SignUpFragment instance) {
        this.signUpFragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public SignUpFragmentSubcomponent build() {
        if (signUpFragment == null) {
          throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
        }
        return new SignUpInjector(this);
      }
    }

    /**
     * Seeds SignInFragment, the same subcomponent type that settingsFragmentBuilderProvider yields
     * builders for.
     */
    private final class SignInBuilder extends SignInSubcomponent.Builder {
      private SignInFragment signInFragment;

      @Override
      public void seedInstance(SignInFragment instance) {
        this.signInFragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public SignInSubcomponent build() {
        if (signInFragment == null) {
          throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
        }
        return new SignInInjector(this);
      }
    }

    /**
     * Seeds a ThemeSheetFragment despite the builder's name; the resulting injector supplies only
     * the ThemeManager.
     */
    private final class ChangePasswordBuilder extends DataTargetSubcomponent.Builder {
      private ThemeSheetFragment changePassword;

      @Override
      public void seedInstance(ThemeSheetFragment instance) {
        this.changePassword = Preconditions.checkNotNull(instance);
      }

      @Override
      public DataTargetSubcomponent build() {
        if (changePassword == null) {
          throw new IllegalStateException(ThemeSheetFragment.class.getCanonicalName() + " must be set");
        }
        return new ChangePasswordInjector(this);
      }
    }

    /**
     * Seeds ProfileSettingsFragment. Inside this builder, the field named preferences hides the
     * outer PremiumAccessManager provider of the same name. PreferencesInjector is a separate
     * class, so its preferences.get() still reaches the outer provider.
     */
    private final class PreferencesBuilder extends PreferencesSubcomponent.Builder {
      private ProfileSettingsFragment preferences;

      @Override
      public void seedInstance(ProfileSettingsFragment instance) {
        this.preferences = Preconditions.checkNotNull(instance);
      }

      @Override
      public PreferencesSubcomponent build() {
        if (preferences == null) {
          throw new IllegalStateException(ProfileSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new PreferencesInjector(this);
      }
    }

    /**
     * Seeds HistoryFragment, whose injector sets the view-model factory and the ThemeManager.
     */
    private final class ProfileBuilder extends ProfileSubcomponent.Builder {
      private HistoryFragment profile;

      @Override
      public void seedInstance(HistoryFragment instance) {
        this.profile = Preconditions.checkNotNull(instance);
      }

      @Override
      public ProfileSubcomponent build() {
        if (profile == null) {
          throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileInjector(this);
      }
    }

    /**
     * This builder seeds CyriFenFragment. SearchFragment is handled by
     * NotificationSettingsBuilder.
     */
    private final class SearchBuilder extends SearchSubcomponent.Builder {
      private CyriFenFragment search;

      @Override
      public void seedInstance(CyriFenFragment instance) {
        this.search = Preconditions.checkNotNull(instance);
      }

      @Override
      public SearchSubcomponent build() {
        if (search == null) {
          throw new IllegalStateException(CyriFenFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchInjector(this);
      }
    }

    /**
     * Seeds FavouriteQuotesFragment under the PurchaseEventBinding builder contract.
     */
    private final class ArticleBuilder extends PurchaseEventBinding.Builder {
      private FavouriteQuotesFragment article;

      @Override
      public void seedInstance(FavouriteQuotesFragment instance) {
        this.article = Preconditions.checkNotNull(instance);
      }

      @Override
      public PurchaseEventBinding build() {
        if (article == null) {
          throw new IllegalStateException(FavouriteQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new ArticleInjector(this);
      }
    }

    /**
     * Seeds TodayFragment for SyncTargetSubcomponent; its injector sets three fields.
     */
    private final class ReadingBuilder extends SyncTargetSubcomponent.Builder {
      private TodayFragment reading;

      @Override
      public void seedInstance(TodayFragment instance) {
        this.reading = Preconditions.checkNotNull(instance);
      }

      @Override
      public SyncTargetSubcomponent build() {
        if (reading == null) {
          throw new IllegalStateException(TodayFragment.class.getCanonicalName() + " must be set");
        }
        return new ReadingInjector(this);
      }
    }

    /**
     * Seeds MyQuoteDetailsFragment, not a favourites list.
     */
    private final class FavoritesBuilder extends MyQuoteDetailsSubcomponent.Builder {
      private MyQuoteDetailsFragment favorites;

      @Override
      public void seedInstance(MyQuoteDetailsFragment instance) {
        this.favorites = Preconditions.checkNotNull(instance);
      }

      @Override
      public MyQuoteDetailsSubcomponent build() {
        if (favorites == null) {
          throw new IllegalStateException(MyQuoteDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new FavoritesInjector(this);
      }
    }

    /**
     * Seeds QuoteDetailsFragment; build yields SharingInjector.
     */
    private final class SharingBuilder extends QuoteDetailsSubcomponent.Builder {
      private QuoteDetailsFragment sharing;

      @Override
      public void seedInstance(QuoteDetailsFragment instance) {
        this.sharing = Preconditions.checkNotNull(instance);
      }

      @Override
      public QuoteDetailsSubcomponent build() {
        if (sharing == null) {
          throw new IllegalStateException(QuoteDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new SharingInjector(this);
      }
    }

    /**
     * Seeds PopularQuotesFragment; build yields QuoteInjector.
     */
    private final class QuoteBuilder extends PopularQuotesSubcomponent.Builder {
      private PopularQuotesFragment quote;

      @Override
      public void seedInstance(PopularQuotesFragment instance) {
        this.quote = Preconditions.checkNotNull(instance);
      }

      @Override
      public PopularQuotesSubcomponent build() {
        if (quote == null) {
          throw new IllegalStateException(PopularQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new QuoteInjector(this);
      }
    }

    /**
     * This builder seeds app.nortevan.NorteVanFragment. ShareBuilder seeds the melrilio
     * class of the same simple name.
     */
    private final class CollectionBuilder extends AppEventBinding.Builder {
      private app.nortevan.NorteVanFragment collection;

      @Override
      public void seedInstance(app.nortevan.NorteVanFragment instance) {
        this.collection = Preconditions.checkNotNull(instance);
      }

      @Override
      public AppEventBinding build() {
        if (collection == null) {
          throw new IllegalStateException(app.nortevan.NorteVanFragment.class.getCanonicalName() + " must be set");
        }
        return new CollectionInjector(this);
      }
    }

    /**
     * Seeds the imported melrilio.NorteVanFragment. Its injector sets three fields, while the
     * app.nortevan fragment's injector sets two.
     */
    private final class ShareBuilder extends NorteVanSubcomponent.Builder {
      private NorteVanFragment share;

      @Override
      public void seedInstance(NorteVanFragment instance) {
        this.share = Preconditions.checkNotNull(instance);
      }

      @Override
      public NorteVanSubcomponent build() {
        if (share == null) {
          throw new IllegalStateException(NorteVanFragment.class.getCanonicalName() + " must be set");
        }
        return new ShareInjector(this);
      }
    }

    /**
     * Seeds RecentQuotesFragment despite the builder's name.
     */
    private final class ThemeBuilder extends RecentQuotesSubcomponent.Builder {
      private RecentQuotesFragment theme;

      @Override
      public void seedInstance(RecentQuotesFragment instance) {
        this.theme = Preconditions.checkNotNull(instance);
      }

      @Override
      public RecentQuotesSubcomponent build() {
        if (theme == null) {
          throw new IllegalStateException(RecentQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new ThemeInjector(this);
      }
    }

    private final class NotificationSettingsBuilder extends SearchFragmentSubcomponent.Builder {
      private SearchFragment notificationSettings;

      @Override
      public void seedInstance(SearchFragment instance) {
        this.notificationSettings = Preconditions.checkNotNull(instance);
      }

      @Override
      public SearchFragmentSubcomponent build() {
        if (notificationSettings == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationSettingsInjector(this);
      }
    }

    /**
     * Seeds AuthorFragment, extending the same WorkerTargetSubcomponent.Builder type that
     * profileFragmentBuilderProvider yields.
     */
    private final class SubscriptionBuilder extends WorkerTargetSubcomponent.Builder {
      private AuthorFragment subscription;

      @Override
      public void seedInstance(AuthorFragment instance) {
        this.subscription = Preconditions.checkNotNull(instance);
      }

      @Override
      public WorkerTargetSubcomponent build() {
        if (subscription == null) {
          throw new IllegalStateException(AuthorFragment.class.getCanonicalName() + " must be set");
        }
        return new SubscriptionInjector(this);
      }
    }

    /**
     * Seeds AuthorListFragment; its injector sets only the view-model factory.
     */
    private final class AccountBuilder extends AuthorListSubcomponent.Builder {
      private AuthorListFragment account;

      @Override
      public void seedInstance(AuthorListFragment instance) {
        this.account = Preconditions.checkNotNull(instance);
      }

      @Override
      public AuthorListSubcomponent build() {
        if (account == null) {
          throw new IllegalStateException(AuthorListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountInjector(this);
      }
    }

    /**
     * Seeds CategoryQuotesFragment; build yields PaymentInjector.
     */
    private final class PaymentBuilder extends AdapterTargetSubcomponent.Builder {
      private CategoryQuotesFragment payment;

      @Override
      public void seedInstance(CategoryQuotesFragment instance) {
        this.payment = Preconditions.checkNotNull(instance);
      }

      @Override
      public AdapterTargetSubcomponent build() {
        if (payment == null) {
          throw new IllegalStateException(CategoryQuotesFragment.class.getCanonicalName() + " must be set");
        }
        return new PaymentInjector(this);
      }
    }

    /**
     * Seeds CollectionFragment; this is the CollectionSubcomponent builder type that
     * searchFragmentBuilderProvider yields.
     */
    private final class ReminderBuilder extends CollectionSubcomponent.Builder {
      private CollectionFragment reminder;

      @Override
      public void seedInstance(CollectionFragment instance) {
        this.reminder = Preconditions.checkNotNull(instance);
      }

      @Override
      public CollectionSubcomponent build() {
        if (reminder == null) {
          throw new IllegalStateException(CollectionFragment.class.getCanonicalName() + " must be set");
        }
        return new ReminderInjector(this);
      }
    }

    /**
     * Seeds ExploreFragment; this is the DialogTargetSubcomponent builder type that
     * homeFragmentBuilderProvider yields.
     */
    private final class WidgetBuilder extends DialogTargetSubcomponent.Builder {
      private ExploreFragment widget;

      @Override
      public void seedInstance(ExploreFragment instance) {
        this.widget = Preconditions.checkNotNull(instance);
      }

      @Override
      public DialogTargetSubcomponent build() {
        if (widget == null) {
          throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
        }
        return new WidgetInjector(this);
      }
    }

    /**
     * Each injector below holds no state: its constructor discards the builder, and inject
     * forwards to a private method that reads the outer providers when it is called. The same
     * injector can therefore fill any number of fragments of its type, calling get() again for
     * each one.
     */
    private final class HomeFragmentInjector implements HomeFragmentSubcomponent {
      private HomeFragmentInjector(HomeFragmentBuilder builder) {
      }

      @Override
      public void inject(PromoDialogFragment instance) {
        injectHomeFragment(instance);
      }

      private PromoDialogFragment injectHomeFragment(PromoDialogFragment instance) {
        // The AnalyticsLogger is the only value set on PromoDialogFragment.
        PromoDialogInjector.setAnalyticsService(instance, analyticsProvider.get());
        return instance;
      }
    }

    private final class ForgetPasswordInjector implements ForgetPasswordSubcomponent {
      private ForgetPasswordInjector(ForgetPasswordBuilder builder) {
      }

      @Override
      public void inject(ForgetPasswordFragment instance) {
        injectForgetPasswordFragment(instance);
      }

      private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
        // ForgetPasswordFragment, SignUpFragment and SignInFragment each receive only the
        // view-model factory, each through its own setter class.
        ForgetPasswordFieldSetter.setViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class SignUpInjector implements SignUpFragmentSubcomponent {
      private SignUpInjector(SignUpBuilder builder) {
      }

      @Override
      public void inject(SignUpFragment instance) {
        injectSignUpFragment(instance);
      }

      private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
        SignUpFieldSetter.setViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class SignInInjector implements SignInSubcomponent {
      private SignInInjector(SignInBuilder builder) {
      }

      @Override
      public void inject(SignInFragment instance) {
        injectSignInFragment(instance);
      }

      private SignInFragment injectSignInFragment(SignInFragment instance) {
        SignInFieldSetter.setViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class ChangePasswordInjector implements DataTargetSubcomponent {
      private ChangePasswordInjector(ChangePasswordBuilder builder) {
      }

      @Override
      public void inject(ThemeSheetFragment instance) {
        injectChangePassword(instance);
      }

      private ThemeSheetFragment injectChangePassword(ThemeSheetFragment instance) {
        // ThemeSheetFragment receives only the ThemeManager; it gets no view-model factory.
        ThemeManagerInjector.setThemeManager(instance, repositoryProvider.get());
        return instance;
      }
    }

    private final class PreferencesInjector implements PreferencesSubcomponent {
      private PreferencesInjector(PreferencesBuilder builder) {
      }

      @Override
      public void inject(ProfileSettingsFragment instance) {
        injectPreferences(instance);
      }

      private ProfileSettingsFragment injectPreferences(ProfileSettingsFragment instance) {
        // Three setters run in turn, and each calls get() on its provider once: the view-model
        // factory, then the ThemeManager, then the PremiumAccessManager from the outer preferences
        // field.
        ProfileSettingsInjector.setViewModelFactory(instance, viewModelFactory.get());
        ProfileSettingsInjector.setThemeManager(instance, repositoryProvider.get());
        ProfileSettingsInjector.setPremiumAccessManager(instance, preferences.get());
        return instance;
      }
    }

    private final class ProfileInjector implements ProfileSubcomponent {
      private ProfileInjector(ProfileBuilder builder) {
      }

      @Override
      public void inject(HistoryFragment instance) {
        injectProfile(instance);
      }

      private HistoryFragment injectProfile(HistoryFragment instance) {
        // injectLoader receives the ThemeManager from repositoryProvider, not a separate loader
        // object.
        ViewModelFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
        ViewModelFieldInjector.injectLoader(instance, repositoryProvider.get());
        return instance;
      }
    }

    private final class SearchInjector implements SearchSubcomponent {
      private SearchInjector(SearchBuilder builder) {
      }

      @Override
      public void inject(CyriFenFragment instance) {
        injectSearch(instance);
      }

      private CyriFenFragment injectSearch(CyriFenFragment instance) {
        // CyriFenFragment receives three values: the factory, the PremiumAccessManager through
        // injectSettings, and the AdManager through injectDispatcher.
        QuotesFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
        QuotesFragmentInjector.injectSettings(instance, preferences.get());
        QuotesFragmentInjector.injectDispatcher(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class ArticleInjector implements PurchaseEventBinding {
      private ArticleInjector(ArticleBuilder builder) {
      }

      @Override
      public void inject(FavouriteQuotesFragment instance) {
        injectArticle(instance);
      }

      private FavouriteQuotesFragment injectArticle(FavouriteQuotesFragment instance) {
        // setSecondaryInput receives the view-model factory and setPrimaryInput receives the
        // AdManager, so the argument types, not the setter names, show which value lands where.
        FavouritesFieldSetters.setSecondaryInput(instance, viewModelFactory.get());
        FavouritesFieldSetters.setPrimaryInput(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class ReadingInjector implements SyncTargetSubcomponent {
      private ReadingInjector(ReadingBuilder builder) {
      }

      @Override
      public void inject(TodayFragment instance) {
        injectReading(instance);
      }

      private TodayFragment injectReading(TodayFragment instance) {
        // TodayFragment receives three values: setBackgroundListener takes the view-model factory,
        // setTheme takes the AdManager, and setThemeManager takes the ThemeManager.
        TodayFieldSetters.setBackgroundListener(instance, viewModelFactory.get());
        TodayFieldSetters.setTheme(instance, preferencesProvider.get());
        TodayFieldSetters.setThemeManager(instance, repositoryProvider.get());
        return instance;
      }
    }

    private final class FavoritesInjector implements MyQuoteDetailsSubcomponent {
      private FavoritesInjector(FavoritesBuilder builder) {
      }

      @Override
      public void inject(MyQuoteDetailsFragment instance) {
        injectFavorites(instance);
      }

      private MyQuoteDetailsFragment injectFavorites(MyQuoteDetailsFragment instance) {
        // MyQuoteDetailsFragment receives only the factory, through DetailsFragmentInjector.
        DetailsFragmentInjector.setViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class SharingInjector implements QuoteDetailsSubcomponent {
      private SharingInjector(SharingBuilder builder) {
      }

      @Override
      public void inject(QuoteDetailsFragment instance) {
        injectSharing(instance);
      }

      private QuoteDetailsFragment injectSharing(QuoteDetailsFragment instance) {
        // QuoteDetailsFragment receives only the factory, through ListFragmentInjector.
        ListFragmentInjector.setViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class QuoteInjector implements PopularQuotesSubcomponent {
      private QuoteInjector(QuoteBuilder builder) {
      }

      @Override
      public void inject(PopularQuotesFragment instance) {
        injectQuote(instance);
      }

      private PopularQuotesFragment injectQuote(PopularQuotesFragment instance) {
        // PopularQuotesFragment's only injected value is the view-model factory.
        ViewModelSetter.setFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class CollectionInjector implements AppEventBinding {
      private CollectionInjector(CollectionBuilder builder) {
      }

      @Override
      public void inject(app.nortevan.NorteVanFragment instance) {
        injectCollection(instance);
      }

      /**
       * This type is fully qualified because melrilio.NorteVanFragment holds the imported
       * short name. The two fragments are distinct classes with distinct injectors and builders.
       */
      private app.nortevan.NorteVanFragment injectCollection(app.nortevan.NorteVanFragment instance) {
        // The app.nortevan fragment receives the factory and the AdManager; unlike the melrilio
        // fragment in ShareInjector, it gets no ThemeManager.
        NorteVanInjector.setViewModelFactory(instance, viewModelFactory.get());
        NorteVanInjector.setAdManager(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class ShareInjector implements NorteVanSubcomponent {
      private ShareInjector(ShareBuilder builder) {
      }

      @Override
      public void inject(NorteVanFragment instance) {
        injectShare(instance);
      }

      private NorteVanFragment injectShare(NorteVanFragment instance) {
        // The melrilio fragment receives the factory, the ThemeManager and the AdManager, all
        // through the FieldSetters class.
        FieldSetters.setViewModelFactory(instance, viewModelFactory.get());
        FieldSetters.setThemeManager(instance, repositoryProvider.get());
        FieldSetters.setAdManager(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class ThemeInjector implements RecentQuotesSubcomponent {
      private ThemeInjector(ThemeBuilder builder) {
      }

      @Override
      public void inject(RecentQuotesFragment instance) {
        injectTheme(instance);
      }

      private RecentQuotesFragment injectTheme(RecentQuotesFragment instance) {
        // RecentQuotesFragment receives only the view-model factory.
        RecentQuotesInjector.setViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class NotificationSettingsInjector implements SearchFragmentSubcomponent {
      private NotificationSettingsInjector(NotificationSettingsBuilder builder) {
      }

      @Override
      public void inject(SearchFragment instance) {
        injectNotificationSettings(instance);
      }

      private SearchFragment injectNotificationSettings(SearchFragment instance) {
        // SearchFragment is filled through FragmentMembersInjector, and injectContentsUtil
        // receives the AdManager.
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        FragmentMembersInjector.injectContentsUtil(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class SubscriptionInjector implements WorkerTargetSubcomponent {
      private SubscriptionInjector(SubscriptionBuilder builder) {
      }

      @Override
      public void inject(AuthorFragment instance) {
        injectSubscription(instance);
      }

      private AuthorFragment injectSubscription(AuthorFragment instance) {
        // AuthorFragment is filled through SearchFragmentInjector, not a setter class named for
        // it. Its injectContentsUtil also takes the AdManager.
        SearchFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
        SearchFragmentInjector.injectContentsUtil(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class AccountInjector implements AuthorListSubcomponent {
      private AccountInjector(AccountBuilder builder) {
      }

      @Override
      public void inject(AuthorListFragment instance) {
        injectAccount(instance);
      }

      private AuthorListFragment injectAccount(AuthorListFragment instance) {
        // AuthorListFragment receives only the view-model factory.
        AuthorListFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }

    private final class PaymentInjector implements AdapterTargetSubcomponent {
      private PaymentInjector(PaymentBuilder builder) {
      }

      @Override
      public void inject(CategoryQuotesFragment instance) {
        injectPayment(instance);
      }

      private CategoryQuotesFragment injectPayment(CategoryQuotesFragment instance) {
        // This call is fully qualified because app.cyrifen.QuotesFragmentInjector is imported
        // under the same simple name. Without the package, the call would reach the
        // CyriFenFragment setter.
        app.browse.QuotesFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
        // injectPreferences receives the AdManager from preferencesProvider, not the
        // PremiumAccessManager held in the outer preferences field.
        app.browse.QuotesFragmentInjector.injectPreferences(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class ReminderInjector implements CollectionSubcomponent {
      private ReminderInjector(ReminderBuilder builder) {
      }

      @Override
      public void inject(CollectionFragment instance) {
        injectReminder(instance);
      }

      private CollectionFragment injectReminder(CollectionFragment instance) {
        // CollectionFragment receives the ThemeManager and the EnglishLocale, and no view-model
        // factory.
        CollectionFieldSetter.setThemeManager(instance, repositoryProvider.get());
        CollectionFieldSetter.setEnglishLocale(instance, analyticsTracker.get());
        return instance;
      }
    }

    private final class WidgetInjector implements DialogTargetSubcomponent {
      private WidgetInjector(WidgetBuilder builder) {
      }

      @Override
      public void inject(ExploreFragment instance) {
        injectWidget(instance);
      }

      private ExploreFragment injectWidget(ExploreFragment instance) {
        // ExploreFragment receives the ThemeManager and the AdManager but no view-model factory.
        ExploreFieldSetter.setThemeManager(instance, repositoryProvider.get());
        ExploreFieldSetter.setAdManager(instance, preferencesProvider.get());
        return instance;
      }
    }

    /**
     * Fills CategoriesFragment under ListenerTargetSubcomponent, the type behind
     * fragmentBuilderProvider.
     */
    private final class OnboardingInjector implements ListenerTargetSubcomponent {
      /**
       * Like the other injectors, the constructor keeps nothing from its builder.
       */
      private OnboardingInjector(QuotesBinderBuilder builder) {
      }

      @Override
      public void inject(CategoriesFragment instance) {
        injectBinder(instance);
      }

      private CategoriesFragment injectBinder(CategoriesFragment instance) {
        // CategoriesFragment receives only the view-model factory.
        CategoriesFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
        return instance;
      }
    }
  }
}
