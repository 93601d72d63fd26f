/*
 * Wires the app's dependency graph through nested builder and component pairs. Each builder
 * receives one Android object through seedInstance and refuses to build until it has one; the
 * component it returns has an inject method that passes values from providers to static setter
 * helpers. The outer fields, chiefly the ViewModelFactory, ThemeManager, AdManager and
 * EnglishLocale providers, are state shared by every nested component, and inject methods never
 * read anything stored in the builder that created them. AuthSubcomponentImpl injects
 * WidgetSettingsActivity. On each injection it maps 23 fragment classes to builder providers and
 * wraps that map in a DispatchingAndroidInjector, which it hands to the activity through
 * WidgetSettingsInjector. Any builder must be seeded before build() is called.
 */
package app.di;

import androidx.fragment.app.Fragment;
import app.di.ForgetPasswordInjector;
import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.author.AuthorListFragmentInjector;
import app.author.FragmentMembersInjector;
import app.author.SearchFragment;
import app.author.SearchFragmentInjector;
import app.browse.CategoriesFragment;
import app.browse.CategoriesFragmentInjector;
import app.browse.CategoryQuotesFragment;
import app.browse.QuotesFragmentInjector;
import app.decoration.TodayFragment;
import app.cyrifen.CyriFenFragment;
import app.nortevan.NorteVanInjector;
import app.quotes.details.ListFragmentInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.QuoteDetailsFragment;
import app.quotes.home.BaseActivityInjector;
import app.quotes3.PopularQuotesFragment;
import app.quotes3.ViewModelSetter;
import app.recent.RecentQuotesFragment;
import app.recent.RecentQuotesInjector;
import app.referral.AdManager;
import app.referral.EnglishLocale;
import app.referral.ThemeManager;
import app.settings.ProfileSettingsFragment;
import app.settings.ThemeSheetFragment;
import collection.CollectionFragment;
import collection.CollectionFragmentInjector;
import com.google.common.collect.ImmutableMap;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import com.beltenex.quotes.appwidget.WidgetSettingsActivity;
import com.beltenex.quotes.appwidget.WidgetSettingsInjector;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import explore.ExploreFragment;
import explore.ExploreFragmentInjector;
import favourite.FavouriteQuotesFragment;
import history.HistoryFragment;
import java.util.Map;
import javax.inject.Provider;
import melrilio.FieldSetters;
import melrilio.NorteVanFragment;
import premium.ui.PremiumActivityInjector;
import premium.ui.PromoDialogFragment;
import premium.ui.PromoDialogInjector;

public final class AppComponent2 implements AppComponent {

    private AppModule2 appModule;
    private Provider<BillingSubcomponent.Builder> billingBuilderProvider;
    private Provider<PreferencesSubcomponent.Builder> preferencesBuilderProvider;
    private Provider<ProfileActivityComponent.Builder> profileActivityBuilderProvider;
    private Provider<AccountSubcomponent.Builder> accountBuilderProvider;
    private SharedPreferencesFactory appModule2;
    /**
     * Supplies the ViewModelFactory passed to most fragment injectors below; each inject call
     * invokes get() again rather than keeping a result in the nested component.
     */
    private Provider<ViewModelFactory> viewModelFactory;
    /**
     * Typed as a ThemeManager provider. It feeds BaseActivityInjector for PremiumActivity and
     * WidgetSettingsActivity, and the ThemeManager setters for the melrilio NorteVanFragment,
     * CollectionFragment and ExploreFragment.
     */
    private Provider<ThemeManager> repositoryProvider;
    /**
     * Typed as an AdManager provider. It feeds the NorteVanFragment injectors in both packages and
     * the SearchFragment, AuthorFragment, CategoryQuotesFragment and ExploreFragment injectors,
     * including through setters called injectContentsUtil and injectPreferences.
     */
    private Provider<AdManager> preferencesProvider;
    /**
     * Typed as an EnglishLocale provider; among the injectors here only the one for
     * CollectionFragment receives its value.
     */
    private Provider<EnglishLocale> analyticsTracker;

    /**
     * Collects the BQWidgetUpdateService to be injected and passes itself to the
     * BQWidgetUpdateServiceSubcomponentImpl constructor once a service is present.
     */
    private final class WidgetServiceBuilder extends BQWidgetUpdateServiceSubcomponent.Builder {
        private BQWidgetUpdateService service;

        @Override
        public BQWidgetUpdateServiceSubcomponent build() {
            // Guards against build() before seedInstance(): with no service set it throws
            // IllegalStateException, whose message is the service's canonical class name followed
            // by " must be set".
            if (service == null) {
                throw new IllegalStateException(BQWidgetUpdateService.class.getCanonicalName() + " must be set");
            }
            return new BQWidgetUpdateServiceSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BQWidgetUpdateService service) {
            // Preconditions.checkNotNull throws on a null argument before assignment, so the field
            // is either unset or non-null; a second call replaces the first service.
            this.service = Preconditions.checkNotNull(service);
        }
    }

    /**
     * Injects a PremiumActivity with two values: the ThemeManager through BaseActivityInjector and
     * a purchase handler through PremiumActivityInjector.
     */
    private final class PremiumActivitySubcomponentImpl
            implements PremiumActivitySubcomponent {

        /**
         * The builder is accepted but not read, so inject works on whatever activity it is passed,
         * not necessarily the one seeded into the builder.
         */
        private PremiumActivitySubcomponentImpl(PremiumActivityBuilder builder) {
        }

        private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
            // The base-activity dependency is set first, then the purchase handler; each value
            // comes from a get() call made at injection time.
            BaseActivityInjector.setActivityDependency(instance, repositoryProvider.get());
            PremiumActivityInjector.setPurchaseHandler(instance, billingManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumActivity activity) {
            // The helper returns the same object it receives, so discarding the result loses
            // nothing.
            injectPremiumActivity(activity);
        }
    }

    /**
     * Holds the PremiumActivity between seedInstance and build; the seeded value is used only for
     * the null check.
     */
    private final class PremiumActivityBuilder
            extends PremiumActivitySubcomponent.Builder {

        private PremiumActivity activity;

        @Override
        public PremiumActivitySubcomponent build() {
            // Example: calling build() on a freshly created PremiumActivityBuilder throws
            // IllegalStateException reading PremiumActivity's canonical name plus " must be set".
            if (activity == null) {
                throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
            }
            return new PremiumActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PremiumActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Follows the same seed-then-build contract for ProfileActivity; build() returns a
     * ProfileActivitySubcomponent constructed from this builder.
     */
    private final class ProfileActivityBuilder
            extends ProfileActivityComponent.Builder {

        private ProfileActivity activity;

        @Override
        public ProfileActivityComponent build() {
            if (activity == null) {
                throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
            }
            return new ProfileActivitySubcomponent(this);
        }

        @Override
        public void seedInstance(ProfileActivity activityArg) {
            this.activity = Preconditions.checkNotNull(activityArg);
        }
    }

    /**
     * Groups fragment injectors tied to AuthActivity. Every nested pair follows one pattern: the
     * builder stores a non-null fragment and throws on build() without one, and the component's
     * inject copies values from the outer AppComponent2 providers onto the fragment through static
     * helpers.
     */
    private final class AuthActivityComponent implements AuthActivitySubcomponent {

        private Provider<ListenerTargetSubcomponent.Builder> listenerTargetBuilderProvider;
        private Provider<DialogTargetSubcomponent.Builder> dialogTargetBuilderProvider;
        private Provider<QuoteSubcomponent.Builder> quoteBuilderProvider;
        private Provider<SignInFragmentSubcomponent.Builder> signInFragmentBuilderProvider;

        /**
         * The constructor ignores its builder, so the seeded AuthActivity serves only to pass the
         * null check in AuthActivityBuilder.build().
         */
        private AuthActivityComponent(AuthActivityBuilder builder) {
        }

        private final class SignInComponent implements SignInSubcomponent {

            private SignInComponent(SignInBuilder builder) {
            }

            /**
             * The target is a QuoteDetailsFragment, and it receives only the view model factory,
             * passed through ListFragmentInjector.
             */
            private QuoteDetailsFragment injectSignIn(QuoteDetailsFragment instance) {

                ListFragmentInjector.setViewModelFactory(instance, viewModelFactory.get());
                return instance;
            }

            @Override
            public void inject(QuoteDetailsFragment auth) {
                injectSignIn(auth);
            }
        }

        /**
         * Seeds a QuoteDetailsFragment for SignInComponent; build() throws IllegalStateException
         * naming QuoteDetailsFragment until seedInstance has run.
         */
        private final class SignInBuilder extends SignInSubcomponent.Builder {

            private QuoteDetailsFragment activity;

            @Override
            public SignInSubcomponent build() {
                if (activity == null) {
                    throw new IllegalStateException(QuoteDetailsFragment.class.getCanonicalName() + " must be set");
                }
                return new SignInComponent(this);
            }

            @Override
            public void seedInstance(QuoteDetailsFragment activity) {
                this.activity = Preconditions.checkNotNull(activity);
            }
        }

        private final class ProfileComponent implements ProfileSubcomponent {

            private ProfileComponent(ProfileBuilder builder) {
            }

            /**
             * Sets only the view model factory on a PopularQuotesFragment, via
             * ViewModelSetter.setFactory.
             */
            private PopularQuotesFragment injectProfile(PopularQuotesFragment instance) {

                ViewModelSetter.setFactory(instance, viewModelFactory.get());
                return instance;
            }

            @Override
            public void inject(PopularQuotesFragment auth) {
                injectProfile(auth);
            }
        }

        /**
         * Seeds a PopularQuotesFragment for ProfileComponent; as with the other builders, a null
         * seed throws immediately and a missing seed throws at build().
         */
        private final class ProfileBuilder extends ProfileSubcomponent.Builder {

            private PopularQuotesFragment fragment;

            @Override
            public ProfileSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(PopularQuotesFragment.class.getCanonicalName() + " must be set");
                }
                return new ProfileComponent(this);
            }

            @Override
            public void seedInstance(PopularQuotesFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injects app.nortevan.NorteVanFragment, not melrilio.NorteVanFragment;
         * ListComponent handles that other class.
         */
        private final class ChatComponent implements AppEventBinding {

            private ChatComponent(ChatBuilder builder) {
            }

            private app.nortevan.NorteVanFragment injectChat(app.nortevan.NorteVanFragment instance) {

                // Two setters run in this order: the view model factory, then the AdManager. No
                // ThemeManager is set, unlike the melrilio variant injected by ListComponent.
                NorteVanInjector.setViewModelFactory(instance, viewModelFactory.get());
                NorteVanInjector.injectAdManager(instance, preferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(app.nortevan.NorteVanFragment auth) {
                injectChat(auth);
            }
        }

        /**
         * Seeds the app.nortevan variant of NorteVanFragment. Its seedInstance parameter
         * type matches the class used as the map key for appEventBindingBuilderProvider.
         */
        private final class ChatBuilder extends AppEventBinding.Builder {

            private app.nortevan.NorteVanFragment fragment;

            @Override
            public AppEventBinding build() {
                if (fragment == null) {
                    throw new IllegalStateException(app.nortevan.NorteVanFragment.class.getCanonicalName() + " must be set");
                }
                return new ChatComponent(this);
            }

            @Override
            public void seedInstance(app.nortevan.NorteVanFragment fragment) {
                // checkNotNull rejects null before assignment, so a failed call leaves any earlier
                // fragment in place.
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injects melrilio.NorteVanFragment with three values from the outer component: view
         * model factory, ThemeManager and AdManager.
         */
        private final class ListComponent implements ListSubcomponent {

            private ListComponent(ListBuilder builder) {
            }

            private NorteVanFragment injectList(NorteVanFragment instance) {

                // FieldSetters receives its values in the order factory, ThemeManager, AdManager,
                // and each provider's get() runs once per inject call.
                FieldSetters.setViewModelFactory(instance, viewModelFactory.get());
                FieldSetters.setThemeManager(instance, repositoryProvider.get());
                FieldSetters.setAdManager(instance, preferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(NorteVanFragment auth) {
                injectList(auth);
            }
        }

        /**
         * Seeds melrilio.NorteVanFragment. build() fails until one is set.
         */
        private final class ListBuilder extends ListSubcomponent.Builder {

            private NorteVanFragment fragment;

            @Override
            public ListSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(NorteVanFragment.class.getCanonicalName() + " must be set");
                }
                return new ListComponent(this);
            }

            @Override
            public void seedInstance(NorteVanFragment activity) {
                // The parameter named activity holds the melrilio NorteVanFragment; a null
                // argument throws NullPointerException and leaves the field unchanged.
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        private final class DetailComponent implements DetailSubcomponent {

            private DetailComponent(DetailBuilder builder) {
            }

            private RecentQuotesFragment injectDetail(RecentQuotesFragment instance) {

                // RecentQuotesFragment receives only the view model factory, through
                // RecentQuotesInjector.
                RecentQuotesInjector.injectViewModelFactory(instance, viewModelFactory.get());
                return instance;
            }

            @Override
            public void inject(RecentQuotesFragment auth) {
                injectDetail(auth);
            }
        }

        private final class DetailBuilder extends DetailSubcomponent.Builder {

            private RecentQuotesFragment fragment;

            @Override
            public DetailSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(RecentQuotesFragment.class.getCanonicalName() + " must be set");
                }
                return new DetailComponent(this);
            }

            @Override
            public void seedInstance(RecentQuotesFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects a SearchFragment through FragmentMembersInjector: the view model factory first,
         * then the AdManager through the setter called injectContentsUtil.
         */
        private final class SettingsComponent implements SettingsSubcomponent {

            private SettingsComponent(SettingsBuilder builder) {
            }

            private SearchFragment injectSettings(SearchFragment instance) {

                FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
                FragmentMembersInjector.injectContentsUtil(instance, preferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(SearchFragment auth) {
                injectSettings(auth);
            }
        }

        private final class SettingsBuilder extends SettingsSubcomponent.Builder {

            private SearchFragment fragment;

            @Override
            public SettingsSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
                }
                return new SettingsComponent(this);
            }

            @Override
            public void seedInstance(SearchFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injects an AuthorFragment through SearchFragmentInjector with the same two values as
         * SettingsComponent: the view model factory, then the AdManager through
         * injectContentsUtil.
         */
        private final class HomeComponent implements WorkerTargetSubcomponent {

            private HomeComponent(HomeBuilder builder) {
            }

            private AuthorFragment injectHome(AuthorFragment instance) {

                SearchFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
                SearchFragmentInjector.injectContentsUtil(instance, preferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(AuthorFragment auth) {
                injectHome(auth);
            }
        }

        /**
         * Seeds the AuthorFragment for HomeComponent; its build() returns a
         * WorkerTargetSubcomponent, the interface HomeComponent implements.
         */
        private final class HomeBuilder extends WorkerTargetSubcomponent.Builder {

            private AuthorFragment fragment;

            @Override
            public WorkerTargetSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AuthorFragment.class.getCanonicalName() + " must be set");
                }
                return new HomeComponent(this);
            }

            @Override
            public void seedInstance(AuthorFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects an AuthorListFragment with the view model factory alone, through
         * AuthorListFragmentInjector.
         */
        private final class TabComponent implements ViewModelTargetSubcomponent {

            private TabComponent(TabBuilder builder) {
            }

            private AuthorListFragment injectTab(AuthorListFragment instance) {

                AuthorListFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
                return instance;
            }

            @Override
            public void inject(AuthorListFragment auth) {
                injectTab(auth);
            }
        }

        private final class TabBuilder extends ViewModelTargetSubcomponent.Builder {

            private AuthorListFragment fragment;

            @Override
            public ViewModelTargetSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AuthorListFragment.class.getCanonicalName() + " must be set");
                }
                return new TabComponent(this);
            }

            @Override
            public void seedInstance(AuthorListFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects a CategoryQuotesFragment with the view model factory, then the AdManager through
         * the setter called injectPreferences.
         */
        private final class ArticleComponent implements AdapterTargetSubcomponent {

            private ArticleComponent(ArticleBuilder builder) {
            }

            private CategoryQuotesFragment injectArticle(CategoryQuotesFragment instance) {

                QuotesFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
                QuotesFragmentInjector.injectPreferences(instance, preferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(CategoryQuotesFragment auth) {
                injectArticle(auth);
            }
        }

        private final class ArticleBuilder extends AdapterTargetSubcomponent.Builder {

            private CategoryQuotesFragment fragment;

            @Override
            public AdapterTargetSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(CategoryQuotesFragment.class.getCanonicalName() + " must be set");
                }
                return new ArticleComponent(this);
            }

            @Override
            public void seedInstance(CategoryQuotesFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects a CollectionFragment without a view model factory: the ThemeManager first, then
         * the EnglishLocale from analyticsTracker.
         */
        private final class QuoteComponent implements QuoteSubcomponent {

            private QuoteComponent(QuoteBuilder builder) {
            }

            private CollectionFragment injectQuote(CollectionFragment instance) {

                CollectionFragmentInjector.injectThemeManager(instance, repositoryProvider.get());
                CollectionFragmentInjector.injectEnglishLocale(instance, analyticsTracker.get());
                return instance;
            }

            @Override
            public void inject(CollectionFragment auth) {
                injectQuote(auth);
            }
        }

        private final class QuoteBuilder extends QuoteSubcomponent.Builder {

            private CollectionFragment fragment;

            @Override
            public QuoteSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(CollectionFragment.class.getCanonicalName() + " must be set");
                }
                return new QuoteComponent(this);
            }

            @Override
            public void seedInstance(CollectionFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects an ExploreFragment with the ThemeManager and the AdManager, and no view model
         * factory.
         */
        private final class FavoriteComponent implements DialogTargetSubcomponent {

            private FavoriteComponent(FavoriteBuilder builder) {
            }

            private ExploreFragment injectFavorite(ExploreFragment instance) {

                ExploreFragmentInjector.injectThemeManager(instance, repositoryProvider.get());
                ExploreFragmentInjector.injectAdManager(instance, preferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(ExploreFragment auth) {
                injectFavorite(auth);
            }
        }

        private final class FavoriteBuilder extends DialogTargetSubcomponent.Builder {

            private ExploreFragment fragment;

            @Override
            public DialogTargetSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
                }
                return new FavoriteComponent(this);
            }

            @Override
            public void seedInstance(ExploreFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects a CategoriesFragment with the view model factory only, through
         * CategoriesFragmentInjector.
         */
        private final class ShareComponent implements ListenerTargetSubcomponent {

            private ShareComponent(ShareBuilder builder) {
            }

            private CategoriesFragment injectShare(CategoriesFragment instance) {

                CategoriesFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
                return instance;
            }

            @Override
            public void inject(CategoriesFragment auth) {
                injectShare(auth);
            }
        }

        private final class ShareBuilder extends ListenerTargetSubcomponent.Builder {

            private CategoriesFragment fragment;

            @Override
            public ListenerTargetSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(CategoriesFragment.class.getCanonicalName() + " must be set");
                }
                return new ShareComponent(this);
            }

            @Override
            public void seedInstance(CategoriesFragment activity) {
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }
    }

    /**
     * Seeds the AuthActivity. build() passes this builder to AuthActivityComponent, whose
     * constructor does not read it, so the seed serves only as the precondition.
     */
    private final class AuthActivityBuilder
            extends AuthActivitySubcomponent.Builder {

        private AuthActivity activity;

        @Override
        public AuthActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
            }
            return new AuthActivityComponent(this);
        }

        @Override
        public void seedInstance(AuthActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects WidgetSettingsActivity and owns the 23 builder providers that its fragment
     * dispatcher routes through. The providers are assigned once, in initialize() from the
     * constructor, and nothing else in this class assigns them, so every dispatcher built later
     * sees the same set.
     */
    private final class AuthSubcomponentImpl implements AuthSubcomponent {

        private Provider<ListenerTargetSubcomponent.Builder> listenerTargetBuilderProvider;
        private Provider<DialogTargetSubcomponent.Builder> dialogTargetBuilderProvider;
        private Provider<QuoteSubcomponent.Builder> quoteBuilderProvider;
        private Provider<AdapterTargetSubcomponent.Builder> adapterTargetBuilderProvider;
        private Provider<ViewModelTargetSubcomponent.Builder> viewModelTargetBuilderProvider;
        private Provider<WorkerTargetSubcomponent.Builder> workerTargetBuilderProvider;
        private Provider<SettingsSubcomponent.Builder> settingsBuilderProvider;
        private Provider<DetailSubcomponent.Builder> detailBuilderProvider;
        private Provider<ListSubcomponent.Builder> listBuilderProvider;
        private Provider<AppEventBinding.Builder> appEventBindingBuilderProvider;
        private Provider<ProfileSubcomponent.Builder> profileBuilderProvider;
        private Provider<SignInSubcomponent.Builder> signInBuilderProvider;
        private Provider<SearchSubcomponent.Builder> searchBuilderProvider;
        private Provider<SyncTargetSubcomponent.Builder> syncTargetBuilderProvider;
        private Provider<PurchaseEventBinding.Builder> purchaseEventBindingBuilderProvider;
        private Provider<ExportSubcomponent.Builder> exportBuilderProvider;
        private Provider<ReminderSubcomponent.Builder> reminderBuilderProvider;
        private Provider<HelpSubcomponent.Builder> helpBuilderProvider;
        private Provider<DataTargetSubcomponent.Builder> dataTargetBuilderProvider;
        private Provider<SignInFragmentSubcomponent.Builder> signInFragmentBuilderProvider;
        private Provider<SignUpFragmentSubcomponent.Builder> signUpFragmentBuilderProvider;
        private Provider<ForgetPasswordSubcomponent.Builder> forgetPasswordBuilderProvider;
        private Provider<ClockSubcomponent.Builder> clockBuilderProvider;

        private AuthSubcomponentImpl(WidgetSettingsActivitySubcomponentBuilder builder) {
            // Construction fills every provider field before the instance is returned, so inject
            // can be called immediately without fragmentMap meeting an unassigned provider.
            initialize(builder);
        }

        /**
         * A new map and a new dispatcher are built on every call, so each WidgetSettingsActivity
         * injection receives its own DispatchingAndroidInjector. Example: when a
         * ForgetPasswordFragment is later injected through that dispatcher, its class is looked up
         * in the map, and forgetPasswordBuilderProvider is asked for a new builder to seed with
         * that fragment.
         */
        private DispatchingAndroidInjector<Fragment> buildFragments() {
            // The lookup is by exact class, so a fragment subclass that is not itself a key has no
            // entry and cannot be dispatched through this map.
            return DispatchingAndroidInjector_Factory.a(fragmentMap());
        }

        // Maps each fragment class to the provider of its injector builder.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentMap() {
            // Guava's ImmutableMap rejects null keys and values, so every provider field must
            // already be assigned by initialize() before this runs. Otherwise the first put of a
            // null field throws NullPointerException. Adding the same class twice makes build()
            // throw, so each fragment class may appear only once. The two NorteVanFragment
            // classes come from different packages (melrilio and app.nortevan), so they are
            // distinct keys routed to different builders. The raw Provider casts hide the
            // builder's type, so a key whose class differs from what that builder's seedInstance
            // accepts still compiles but fails with a ClassCastException when that fragment is
            // injected. The expected size of 23 matches the 23 provider fields and 23 entries; it
            // only presizes the builder and does not cap it.
            return ImmutableMap
                    .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>builderWithExpectedSize(23)
                    .put(CategoriesFragment.class, (Provider) listenerTargetBuilderProvider)
                    .put(ExploreFragment.class, (Provider) dialogTargetBuilderProvider)
                    .put(CollectionFragment.class, (Provider) quoteBuilderProvider)
                    .put(CategoryQuotesFragment.class, (Provider) adapterTargetBuilderProvider)
                    .put(AuthorListFragment.class, (Provider) viewModelTargetBuilderProvider)
                    .put(AuthorFragment.class, (Provider) workerTargetBuilderProvider)
                    .put(SearchFragment.class, (Provider) settingsBuilderProvider)
                    .put(RecentQuotesFragment.class, (Provider) detailBuilderProvider)
                    .put(NorteVanFragment.class, (Provider) listBuilderProvider)
                    .put(app.nortevan.NorteVanFragment.class, (Provider) appEventBindingBuilderProvider)
                    .put(PopularQuotesFragment.class, (Provider) profileBuilderProvider)
                    .put(QuoteDetailsFragment.class, (Provider) signInBuilderProvider)
                    .put(MyQuoteDetailsFragment.class, (Provider) searchBuilderProvider)
                    .put(TodayFragment.class, (Provider) syncTargetBuilderProvider)
                    .put(FavouriteQuotesFragment.class, (Provider) purchaseEventBindingBuilderProvider)
                    .put(CyriFenFragment.class, (Provider) exportBuilderProvider)
                    .put(HistoryFragment.class, (Provider) reminderBuilderProvider)
                    .put(ProfileSettingsFragment.class, (Provider) helpBuilderProvider)
                    .put(ThemeSheetFragment.class, (Provider) dataTargetBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentBuilderProvider)
                    .put(ForgetPasswordFragment.class, (Provider) forgetPasswordBuilderProvider)
                    .put(PromoDialogFragment.class, (Provider) clockBuilderProvider)
                    .build();
        }

        /**
         * Each provider is an anonymous class whose get() returns a brand-new builder, so two
         * fragments of the same class never share a builder or its seeded field. Example: two
         * CategoriesFragment injections call listenerTargetBuilderProvider.get() twice and receive
         * two separate ImportSubcomponentBuilder objects.
         */
        private void initialize(final WidgetSettingsActivitySubcomponentBuilder builder) {

            this.listenerTargetBuilderProvider = new Provider<ListenerTargetSubcomponent.Builder>() {
                @Override
                public ListenerTargetSubcomponent.Builder get() {
                    return new ImportSubcomponentBuilder();
                }
            };

            this.dialogTargetBuilderProvider = new Provider<DialogTargetSubcomponent.Builder>() {
                @Override
                public DialogTargetSubcomponent.Builder get() {
                    return new ExportSubcomponentBuilder();
                }
            };

            // Each provider's declared builder type pairs with the fragment class used as its key
            // in fragmentMap. For example, quoteBuilderProvider is keyed by CollectionFragment,
            // and QuoteComponent, which implements QuoteSubcomponent, injects a
            // CollectionFragment.
            this.quoteBuilderProvider = new Provider<QuoteSubcomponent.Builder>() {
                @Override
                public QuoteSubcomponent.Builder get() {
                    return new HelpSubcomponentBuilder();
                }
            };

            this.adapterTargetBuilderProvider = new Provider<AdapterTargetSubcomponent.Builder>() {
                @Override
                public AdapterTargetSubcomponent.Builder get() {
                    return new ChangelogSubcomponentBuilder();
                }
            };

            this.viewModelTargetBuilderProvider = new Provider<ViewModelTargetSubcomponent.Builder>() {
                @Override
                public ViewModelTargetSubcomponent.Builder get() {
                    return new AboutSubcomponentBuilder();
                }
            };

            this.workerTargetBuilderProvider = new Provider<WorkerTargetSubcomponent.Builder>() {
                @Override
                public WorkerTargetSubcomponent.Builder get() {
                    return new CategorySubcomponentBuilder();
                }
            };

            this.settingsBuilderProvider = new Provider<SettingsSubcomponent.Builder>() {
                @Override
                public SettingsSubcomponent.Builder get() {
                    return new BackupSubcomponentBuilder();
                }
            };

            this.detailBuilderProvider = new Provider<DetailSubcomponent.Builder>() {
                @Override
                public DetailSubcomponent.Builder get() {
                    return new ReminderSubcomponentBuilder();
                }
            };

            // Keyed by the melrilio NorteVanFragment in fragmentMap; ListComponent's inject takes
            // that class.
            this.listBuilderProvider = new Provider<ListSubcomponent.Builder>() {
                @Override
                public ListSubcomponent.Builder get() {
                    return new WidgetSubcomponentBuilder();
                }
            };

            // Keyed by app.nortevan.NorteVanFragment in fragmentMap; ChatComponent, which
            // implements AppEventBinding, injects that same class. This is why the two same-named
            // fragments need two separate providers.
            this.appEventBindingBuilderProvider = new Provider<AppEventBinding.Builder>() {
                @Override
                public AppEventBinding.Builder get() {
                    return new NotesSubcomponentBuilder();
                }
            };

            this.profileBuilderProvider = new Provider<ProfileSubcomponent.Builder>() {
                @Override
                public ProfileSubcomponent.Builder get() {
                    return new LanguageSubcomponentBuilder();
                }
            };

            this.signInBuilderProvider = new Provider<SignInSubcomponent.Builder>() {
                @Override
                public SignInSubcomponent.Builder get() {
                    return new TutorialSubcomponentBuilder();
                }
            };

            this.searchBuilderProvider = new Provider<SearchSubcomponent.Builder>() {
                @Override
                public SearchSubcomponent.Builder get() {
                    return new ProfileSubcomponentBuilder();
                }
            };

            this.syncTargetBuilderProvider = new Provider<SyncTargetSubcomponent.Builder>() {
                @Override
                public SyncTargetSubcomponent.Builder get() {
                    return new ThemeSubcomponentBuilder();
                }
            };

            this.purchaseEventBindingBuilderProvider = new Provider<PurchaseEventBinding.Builder>() {
                @Override
                public PurchaseEventBinding.Builder get() {
                    return new FavoritesSubcomponentBuilder();
                }
            };

            this.exportBuilderProvider = new Provider<ExportSubcomponent.Builder>() {
                @Override
                public ExportSubcomponent.Builder get() {
                    return new ShareSubcomponentBuilder();
                }
            };

            this.reminderBuilderProvider = new Provider<ReminderSubcomponent.Builder>() {
                @Override
                public ReminderSubcomponent.Builder get() {
                    return new SettingsSubcomponentBuilder();
                }
            };

            this.helpBuilderProvider = new Provider<HelpSubcomponent.Builder>() {
                @Override
                public HelpSubcomponent.Builder get() {
                    return new PaywallSubcomponentBuilder();
                }
            };

            this.dataTargetBuilderProvider = new Provider<DataTargetSubcomponent.Builder>() {
                @Override
                public DataTargetSubcomponent.Builder get() {
                    return new ForgetPasswordDialogSubcomponentBuilder();
                }
            };

            this.signInFragmentBuilderProvider = new Provider<SignInFragmentSubcomponent.Builder>() {
                @Override
                public SignInFragmentSubcomponent.Builder get() {
                    return new SignInSubcomponentBuilder();
                }
            };

            this.signUpFragmentBuilderProvider = new Provider<SignUpFragmentSubcomponent.Builder>() {
                @Override
                public SignUpFragmentSubcomponent.Builder get() {
                    return new SignUpSubcomponentBuilder();
                }
            };

            // Keyed by ForgetPasswordFragment; ForgetPasswordComponent below implements
            // ForgetPasswordSubcomponent and takes this same builder class in its constructor.
            this.forgetPasswordBuilderProvider = new Provider<ForgetPasswordSubcomponent.Builder>() {
                @Override
                public ForgetPasswordSubcomponent.Builder get() {
                    return new ForgetPasswordSubcomponentBuilder();
                }
            };

            // Returns ClockBuilder, declared below in this class. The component it builds injects
            // PromoDialogFragment, which is the class fragmentMap pairs with this provider.
            this.clockBuilderProvider = new Provider<ClockSubcomponent.Builder>() {
                @Override
                public ClockSubcomponent.Builder get() {
                    return new ClockBuilder();
                }
            };
        }

        /**
         * Sets four values in order: the ThemeManager through BaseActivityInjector, a dispatcher
         * built by buildFragments(), a repository value, and a presenter from createPreferences()
         * on the enclosing component.
         */
        private WidgetSettingsActivity injectWidgetSettings(WidgetSettingsActivity instance) {

            BaseActivityInjector.setActivityDependency(instance,
                    AppComponent2.this.repositoryProvider.get());
            // buildFragments() runs here, after the constructor has filled every provider field,
            // so building the map cannot meet a null provider.
            WidgetSettingsInjector.injectFragmentDispatcher(instance, buildFragments());
            WidgetSettingsInjector.injectRepository(instance, AppComponent2.this.premiumAccessManagerProvider.get());
            WidgetSettingsInjector.injectPresenter(instance, AppComponent2.this.createPreferences());
            return instance;
        }

        @Override
        public void inject(WidgetSettingsActivity activity) {
            injectWidgetSettings(activity);
        }

        /**
         * Injects a PromoDialogFragment with a single value, the analytics service from
         * analyticsProvider, through PromoDialogInjector.
         */
        private final class ClockComponent implements ClockSubcomponent {

            private ClockComponent(ClockBuilder builder) {
            }

            private PromoDialogFragment injectClock(PromoDialogFragment instance) {

                PromoDialogInjector.setAnalyticsService(instance, analyticsProvider.get());
                return instance;
            }

            @Override
            public void inject(PromoDialogFragment clock) {
                injectClock(clock);
            }
        }

        /**
         * Created anew by clockBuilderProvider for each lookup. It holds the PromoDialogFragment
         * until build(), which throws IllegalStateException if seedInstance was never called.
         */
        private final class ClockBuilder extends ClockSubcomponent.Builder {

            private PromoDialogFragment fragment;

            @Override
            public ClockSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new ClockComponent(this);
            }

            @Override
            public void seedInstance(PromoDialogFragment activity) {
                // A null fragment throws NullPointerException here, so build() can only fail for a
                // builder that was never seeded.
                this.fragment = Preconditions.checkNotNull(activity);
            }
        }

        /**
         * Injects a ForgetPasswordFragment with the view model factory alone, through
         * ForgetPasswordInjector.
         */
        private final class ForgetPasswordComponent implements ForgetPasswordSubcomponent {

            /**
             * Like the other components, the constructor ignores its builder, so injection depends
             * only on the fragment passed to inject.
             */
            private ForgetPasswordComponent(ForgetPasswordSubcomponentBuilder builder) {
            }

            private ForgetPasswordFragment injectForgetPassword(ForgetPasswordFragment instance) {

                ForgetPasswordInjector.injectViewModelFactory(instance, viewModelFactory.get());
                return instance;
            }

            @Override
            public void inject(ForgetPasswordFragment forgetPassword) {
                injectForgetPassword(forgetPassword);
            }
        }
    }
}
