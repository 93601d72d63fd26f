/*
 * Connects the app's broadcast receivers, activities, fragments and dialogs to shared services by
 * pairing target types with builders and subcomponents. A caller seeds a builder with the target
 * through seedInstance, then calls build. build refuses to run until a non-null target has been
 * seeded. The caller then passes the same target to inject on the returned subcomponent. inject
 * fetches each dependency from the enclosing component's Provider fields at that moment and hands
 * it to a per-type static injector, which sets it on the target. Every nested class here is a
 * non-static inner class, so it reads the providers of the AppComponent2 instance that created it.
 */
package app.di;
import account.AccountFragment;
import account.AccountFragmentInjector;
import androidx.lifecycle.ViewModelProvider;
import authors.AuthorInfoFragment;
import authors.AuthorInfoFragmentInjector;
import authors.AuthorQuotesFragment;
import authors.AuthorQuotesFragmentInjector;
import authors.AuthorsFragment;
import authors.AuthorsFragmentInjector;
import app.inject.ReceiverInjector;
import category.CategoryFragment;
import category.CategoryFragmentInjector;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.receiver.DeviceBootReceiver;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import core.AppEvents;
import dagger.internal.Preconditions;
import data.QuoteRepository;
import data.SettingsRepository;
import data.UserRepository;
import explore.ExploreFragment;
import explore.ExploreFragmentInjector;
import explore.ExploreListFragment;
import explore.ExploreListFragmentInjector;
import favorites.FavoritesFragment;
import favorites.FavoritesFragmentInjector;
import feed.FeedFragment;
import feed.FeedFragmentInjector;
import forgetpassword.ForgetPasswordFragmentInjector;
import javax.inject.Provider;
import profile.ProfileDialog;
import profile.ProfileDialogInjector;
import profile.ProfileFragment;
import profile.ProfileFragmentInjector;
import quote.QuoteFragment;
import quote.QuoteFragmentInjector;
import rating.RatingDialog;
import rating.RatingDialogInjector;
import app.author.SearchFragment;
import app.author.SearchFragmentInjector;
import settings.SettingsFragment;
import settings.SettingsFragmentInjector;
import share.ShareDialog;
import share.ShareDialogInjector;
import signin.SignInFragmentInjector;
import signup.SignUpFragmentInjector;
import tags.TagsFragment;
import tags.TagsFragmentInjector;
import topics.TopicQuotesFragment;
import topics.TopicQuotesFragmentInjector;
import topics.TopicsFragment;
import topics.TopicsFragmentInjector;

/**
 * Dagger component implementation: its nested builders create the subcomponents that
 * inject receivers, activities and fragments from the providers held here.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Read only by the ProfileFragment and QuoteFragment injections, each calling get() once per
     * inject. Whether two injections receive the same AppEvents object depends on how this
     * provider was built.
     */
    private Provider<AppEvents> appEventsProvider;
    private AppModule appModule;
    /**
     * A Provider of a builder, rather than of a finished subcomponent, is needed because each
     * builder must be seeded with its own target before build can succeed.
     */
    private Provider<WidgetSettingsActivitySubcomponent.Builder> widgetSettingsActivitySubcomponentBuilderProvider;
    private Provider<WidgetProviderSubcomponent.Builder> widgetProviderSubcomponentBuilderProvider;
    /**
     * Supplies the factory given to every fragment here; dialogs don't receive it. Each use casts
     * the value to ViewModelProvider.Factory, so the provided object must implement that
     * interface, or injection throws ClassCastException.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    /**
     * Read by the profile, account, settings and feed fragments, and by all three dialogs:
     * profile, rating and share.
     */
    private Provider<UserRepository> userRepositoryProvider;
    /**
     * Read by the quote, favorites, settings, category, feed, author-quotes, authors and
     * topic-quotes fragments, and by the share dialog.
     */
    private Provider<QuoteRepository> quoteRepositoryProvider;
    /**
     * In this component only the rating dialog injection reads it.
     */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Records the receiver it is seeded with, so that build can verify that a target was supplied
     * before creating the subcomponent.
     */
    private final class NotificationReceiverBuilder extends NotificationBroadcastReceiverSubcomponent.NotificationBroadcastReceiverSubcomponentBuilder {
        /**
         * Stays null until seedInstance runs, and build treats a null value as a usage error.
         */
        private NotificationBroadcastReceiver notificationReceiver;

        @Override
        public NotificationBroadcastReceiverSubcomponent build() {
            // Enforces the order seedInstance then build. For example, calling build on a fresh
            // builder throws IllegalStateException with the receiver's canonical class name
            // followed by " must be set".
            if (notificationReceiver == null) {
                throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself, so the subcomponent constructor decides what to take from
            // it.
            return new NotificationBroadcastReceiverSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NotificationBroadcastReceiver instance) {
            // checkNotNull throws NullPointerException on a null argument, so the field never
            // holds null after this line. A second call replaces the earlier receiver.
            this.notificationReceiver = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Holds no state of its own. Each inject call reaches back into the enclosing component for
     * its dependencies.
     */
    private final class DeviceBootReceiverSubcomponentImpl implements DeviceBootReceiverSubcomponent {
        /**
         * Copies nothing from the builder. The receiver to fill arrives later as the inject
         * argument, not from the seeded field.
         */
        private DeviceBootReceiverSubcomponentImpl(DeviceBootReceiverBuilder builder) {}

        /**
         * Sets two dependencies on the receiver through ReceiverInjector, fetching each from an
         * enclosing-component provider at call time, and returns the same object it was given.
         */
        private DeviceBootReceiver injectDeviceBootReceiver(DeviceBootReceiver instance) {
            ReceiverInjector.setNotificationManager(instance, AppComponent2.this.retrofitProvider.get());
            ReceiverInjector.setAlarmScheduler(instance, AppComponent2.this.okHttpProvider.get());
            return instance;
        }

        /**
         * The instance returned by the helper is discarded. The visible effect is only the fields
         * set on the receiver.
         */
        @Override
        public void inject(DeviceBootReceiver receiver) {
            injectDeviceBootReceiver(receiver);
        }
    }

    /**
     * Follows the same seed-then-build contract as the notification receiver builder, and its
     * build returns the boot receiver subcomponent above.
     */
    private final class DeviceBootReceiverBuilder extends DeviceBootReceiverSubcomponent.DeviceBootReceiverSubcomponentBuilder {
        private DeviceBootReceiver deviceBootReceiver;

        @Override
        public DeviceBootReceiverSubcomponent build() {
            // A missing seed fails here rather than later at inject, so the error names the
            // receiver type that was never supplied.
            if (deviceBootReceiver == null) {
                throw new IllegalStateException(DeviceBootReceiver.class.getCanonicalName() + " must be set");
            }
            return new DeviceBootReceiverSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DeviceBootReceiver instance) {
            // A null receiver is rejected with NullPointerException before it can be stored.
            this.deviceBootReceiver = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the premium activity subcomponent. It keeps the activity only so that build can
     * check it was provided.
     */
    private final class PremiumActivityBuilder extends PremiumActivitySubcomponent.PremiumActivitySubcomponentBuilder {
        private PremiumActivity activity;

        @Override
        public PremiumActivitySubcomponent build() {
            // Throws IllegalStateException when seedInstance was never called on this builder.
            if (activity == null) {
                throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
            }
            return new PremiumActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PremiumActivity instance) {
            // Null is rejected here, so a builder that passed seeding always holds an activity
            // when build runs.
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the main quotes activity subcomponent, using the same null-then-build checks as
     * the other builders.
     */
    private final class QuotesActivityBuilder extends QuotesActivitySubcomponent.QuotesActivitySubcomponentBuilder {
        private QuotesActivity activity;

        @Override
        public QuotesActivitySubcomponent build() {
            // Guards against building without a seeded activity; the message carries
            // QuotesActivity's canonical name.
            if (activity == null) {
                throw new IllegalStateException(QuotesActivity.class.getCanonicalName() + " must be set");
            }
            return new QuotesActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(QuotesActivity instance) {
            // Calling seedInstance again overwrites the stored activity; the last non-null value
            // wins.
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Groups the builders and subcomponents for fragments and dialogs. Because this class and its
     * nested classes are all inner classes, each nested instance needs both a
     * FragmentSubcomponentImpl and an AppComponent2 instance. The injections reach the providers
     * through AppComponent2.this, not through fields of this class.
     */
    private final class FragmentSubcomponentImpl implements FragmentSubcomponent {
        /**
         * Providers of builders for some of the nested subcomponents. Handing out builders lets
         * each request seed its own fragment or dialog before build.
         */
        private Provider<TopicsFragmentSubcomponent.Builder> topicsFragmentSubcomponentBuilderProvider;
        private Provider<ShareDialogSubcomponent.Builder> shareDialogSubcomponentBuilderProvider;
        private Provider<RatingDialogSubcomponent.Builder> ratingDialogSubcomponentBuilderProvider;
        private Provider<SignInFragmentSubcomponent.Builder> signInFragmentSubcomponentBuilderProvider;

        /**
         * Fills a forgot-password fragment with the view model factory only.
         */
        private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
            /**
             * Nothing is taken from the builder; the fragment comes in through inject.
             */
            private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragmentBuilder builder) {}

            /**
             * Fetches the factory from the enclosing component at call time, so each inject call
             * asks the provider again.
             */
            private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment fragment) {
                ForgetPasswordFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(ForgetPasswordFragment fragment) {
                injectForgetPasswordFragment(fragment);
            }
        }

        /**
         * Builder whose only job is to check that a forgot-password fragment was seeded before
         * build.
         */
        private final class ForgetPasswordFragmentBuilder extends ForgetPasswordFragmentSubcomponent.Builder {
            private ForgetPasswordFragment fragment;

            @Override
            public ForgetPasswordFragmentSubcomponent build() {
                // Calling build without seedInstance throws IllegalStateException naming
                // ForgetPasswordFragment.
                if (fragment == null) {
                    throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
                }
                return new ForgetPasswordFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ForgetPasswordFragment instance) {
                // checkNotNull makes a null fragment fail immediately with NullPointerException
                // instead of failing later in build.
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Sign-up injection, which, like the forgot-password one, needs only the view model
         * factory.
         */
        private final class SignUpFragmentSubcomponentImpl implements SignUpFragmentSubcomponent {
            private SignUpFragmentSubcomponentImpl(SignUpFragmentBuilder builder) {}

            private SignUpFragment injectSignUpFragment(SignUpFragment fragment) {
                // If the provided factory doesn't implement ViewModelProvider.Factory, this cast
                // throws ClassCastException and the fragment is left without the field.
                SignUpFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(SignUpFragment fragment) {
                injectSignUpFragment(fragment);
            }
        }

        /**
         * Seed-then-build builder for SignUpFragment.
         */
        private final class SignUpFragmentBuilder extends SignUpFragmentSubcomponent.Builder {
            private SignUpFragment fragment;

            @Override
            public SignUpFragmentSubcomponent build() {
                // Guards the required seeding step; an unseeded builder cannot produce a
                // subcomponent.
                if (fragment == null) {
                    throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
                }
                return new SignUpFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SignUpFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Sign-in injection supplies only the view model factory.
         */
        private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
            private SignInFragmentSubcomponentImpl(SignInFragmentBuilder builder) {}

            private SignInFragment injectSignInFragment(SignInFragment fragment) {
                SignInFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(SignInFragment fragment) {
                injectSignInFragment(fragment);
            }
        }

        /**
         * Builder for the sign-in subcomponent, with the usual null guard in build.
         */
        private final class SignInFragmentBuilder extends SignInFragmentSubcomponent.Builder {
            private SignInFragment fragment;

            @Override
            public SignInFragmentSubcomponent build() {
                // Throws IllegalStateException with SignInFragment's canonical name when nothing
                // was seeded.
                if (fragment == null) {
                    throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
                }
                return new SignInFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SignInFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The profile dialog receives only the user repository and no view model factory.
         */
        private final class ProfileDialogSubcomponentImpl implements ProfileDialogSubcomponent {
            private ProfileDialogSubcomponentImpl(ProfileDialogBuilder builder) {}

            /**
             * Reads the user repository provider at call time and returns the same dialog object
             * it was given.
             */
            private ProfileDialog injectProfileDialog(ProfileDialog dialog) {
                ProfileDialogInjector.injectUserRepository(dialog, AppComponent2.this.userRepositoryProvider.get());
                return dialog;
            }

            @Override
            public void inject(ProfileDialog dialog) {
                injectProfileDialog(dialog);
            }
        }

        /**
         * Builder for the profile dialog subcomponent; its field is named dialog but follows the
         * same contract as the fragment builders.
         */
        private final class ProfileDialogBuilder extends ProfileDialogSubcomponent.Builder {
            private ProfileDialog dialog;

            @Override
            public ProfileDialogSubcomponent build() {
                // Fails with IllegalStateException if no dialog was seeded.
                if (dialog == null) {
                    throw new IllegalStateException(ProfileDialog.class.getCanonicalName() + " must be set");
                }
                return new ProfileDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ProfileDialog instance) {
                this.dialog = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Profile fragment injection sets three dependencies: factory, user repository and app
         * events.
         */
        private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
            private ProfileFragmentSubcomponentImpl(ProfileFragmentBuilder builder) {}

            /**
             * The fields are set one after another. If a later provider's get() throws, the
             * earlier fields remain set and the later ones stay unset, leaving the fragment partly
             * injected.
             */
            private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
                ProfileFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                ProfileFragmentInjector.injectUserRepository(fragment, AppComponent2.this.userRepositoryProvider.get());
                ProfileFragmentInjector.injectAppEvents(fragment, AppComponent2.this.appEventsProvider.get());
                return fragment;
            }

            @Override
            public void inject(ProfileFragment fragment) {
                injectProfileFragment(fragment);
            }
        }

        /**
         * Builder for ProfileFragment, checking the seed before creating the subcomponent.
         */
        private final class ProfileFragmentBuilder extends ProfileFragmentSubcomponent.Builder {
            private ProfileFragment fragment;

            @Override
            public ProfileFragmentSubcomponent build() {
                // An unseeded builder throws IllegalStateException here.
                if (fragment == null) {
                    throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
                }
                return new ProfileFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ProfileFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Account fragment injection sets the view model factory and then the user repository.
         */
        private final class AccountFragmentSubcomponentImpl implements AccountFragmentSubcomponent {
            private AccountFragmentSubcomponentImpl(AccountFragmentBuilder builder) {}

            /**
             * Each value comes from an enclosing-component provider at call time; the fragment is
             * returned unchanged in identity.
             */
            private AccountFragment injectAccountFragment(AccountFragment fragment) {
                AccountFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                AccountFragmentInjector.injectUserRepository(fragment, AppComponent2.this.userRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(AccountFragment fragment) {
                injectAccountFragment(fragment);
            }
        }

        private final class AccountFragmentBuilder extends AccountFragmentSubcomponent.Builder {
            private AccountFragment fragment;

            /**
             * Checks the seeded account fragment before constructing the subcomponent.
             */
            @Override
            public AccountFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
                }
                return new AccountFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AccountFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Quote fragment injection sets three dependencies: factory, app events and quote
         * repository.
         */
        private final class QuoteFragmentSubcomponentImpl implements QuoteFragmentSubcomponent {
            private QuoteFragmentSubcomponentImpl(QuoteFragmentBuilder builder) {}

            /**
             * Same ordering rule as the profile fragment: a failure in a later provider leaves the
             * earlier fields already assigned.
             */
            private QuoteFragment injectQuoteFragment(QuoteFragment fragment) {
                QuoteFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                QuoteFragmentInjector.injectAppEvents(fragment, AppComponent2.this.appEventsProvider.get());
                QuoteFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(QuoteFragment fragment) {
                injectQuoteFragment(fragment);
            }
        }

        private final class QuoteFragmentBuilder extends QuoteFragmentSubcomponent.Builder {
            private QuoteFragment fragment;

            /**
             * Throws IllegalStateException when seedInstance was skipped for the quote fragment.
             */
            @Override
            public QuoteFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(QuoteFragment.class.getCanonicalName() + " must be set");
                }
                return new QuoteFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(QuoteFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Favorites fragment injection sets the factory and the quote repository.
         */
        private final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentSubcomponent {
            private FavoritesFragmentSubcomponentImpl(FavoritesFragmentBuilder builder) {}

            /**
             * Two provider reads per call. The quote repository is fetched fresh from its provider
             * each time this runs.
             */
            private FavoritesFragment injectFavoritesFragment(FavoritesFragment fragment) {
                FavoritesFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                FavoritesFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(FavoritesFragment fragment) {
                injectFavoritesFragment(fragment);
            }
        }

        private final class FavoritesFragmentBuilder extends FavoritesFragmentSubcomponent.Builder {
            private FavoritesFragment fragment;

            /**
             * Guards against building a favorites subcomponent without a seeded fragment.
             */
            @Override
            public FavoritesFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(FavoritesFragment.class.getCanonicalName() + " must be set");
                }
                return new FavoritesFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FavoritesFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Settings fragment injection sets the factory, then the quote repository, then the user
         * repository.
         */
        private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
            private SettingsFragmentSubcomponentImpl(SettingsFragmentBuilder builder) {}

            /**
             * Three provider reads in a fixed order. A throwing provider stops the sequence at
             * that point, with the earlier fields already set.
             */
            private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
                SettingsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                SettingsFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                SettingsFragmentInjector.injectUserRepository(fragment, AppComponent2.this.userRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }
        }

        private final class SettingsFragmentBuilder extends SettingsFragmentSubcomponent.Builder {
            private SettingsFragment fragment;

            /**
             * build requires a prior non-null seed and otherwise throws IllegalStateException.
             */
            @Override
            public SettingsFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
                }
                return new SettingsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SettingsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Explore fragment injection sets only the view model factory.
         */
        private final class ExploreFragmentSubcomponentImpl implements ExploreFragmentSubcomponent {
            private ExploreFragmentSubcomponentImpl(ExploreFragmentBuilder builder) {}

            private ExploreFragment injectExploreFragment(ExploreFragment fragment) {
                ExploreFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(ExploreFragment fragment) {
                injectExploreFragment(fragment);
            }
        }

        /**
         * Builder for ExploreFragment with the standard null check in build.
         */
        private final class ExploreFragmentBuilder extends ExploreFragmentSubcomponent.Builder {
            private ExploreFragment fragment;

            @Override
            public ExploreFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
                }
                return new ExploreFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ExploreFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Explore list fragment injection, also limited to the view model factory.
         */
        private final class ExploreListFragmentSubcomponentImpl implements ExploreListFragmentSubcomponent {
            private ExploreListFragmentSubcomponentImpl(ExploreListFragmentBuilder builder) {}

            private ExploreListFragment injectExploreListFragment(ExploreListFragment fragment) {
                ExploreListFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(ExploreListFragment fragment) {
                injectExploreListFragment(fragment);
            }
        }

        private final class ExploreListFragmentBuilder extends ExploreListFragmentSubcomponent.Builder {
            private ExploreListFragment fragment;

            /**
             * An unseeded ExploreListFragment builder fails here rather than producing a
             * subcomponent.
             */
            @Override
            public ExploreListFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(ExploreListFragment.class.getCanonicalName() + " must be set");
                }
                return new ExploreListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ExploreListFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Search fragment injection sets only the view model factory.
         */
        private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
            private SearchFragmentSubcomponentImpl(SearchFragmentBuilder builder) {}

            /**
             * The cast happens on each call, so a factory of the wrong type surfaces only when a
             * search fragment is injected.
             */
            private SearchFragment injectSearchFragment(SearchFragment fragment) {
                SearchFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(SearchFragment fragment) {
                injectSearchFragment(fragment);
            }
        }

        private final class SearchFragmentBuilder extends SearchFragmentSubcomponent.Builder {
            private SearchFragment fragment;

            /**
             * Throws IllegalStateException naming SearchFragment when seedInstance was not called
             * first.
             */
            @Override
            public SearchFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
                }
                return new SearchFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SearchFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Category fragment injection sets the factory and the quote repository.
         */
        private final class CategoryFragmentSubcomponentImpl implements CategoryFragmentSubcomponent {
            private CategoryFragmentSubcomponentImpl(CategoryFragmentBuilder builder) {}

            private CategoryFragment injectCategoryFragment(CategoryFragment fragment) {
                CategoryFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                CategoryFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(CategoryFragment fragment) {
                injectCategoryFragment(fragment);
            }
        }

        private final class CategoryFragmentBuilder extends CategoryFragmentSubcomponent.Builder {
            private CategoryFragment fragment;

            /**
             * Verifies that a category fragment was seeded before building.
             */
            @Override
            public CategoryFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(CategoryFragment.class.getCanonicalName() + " must be set");
                }
                return new CategoryFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CategoryFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Feed fragment injection sets the factory, the user repository and the quote repository.
         */
        private final class FeedFragmentSubcomponentImpl implements FeedFragmentSubcomponent {
            private FeedFragmentSubcomponentImpl(FeedFragmentBuilder builder) {}

            /**
             * Three separate provider calls. Whether the repositories are shared with other
             * fragments depends on how those providers were built, not on this code.
             */
            private FeedFragment injectFeedFragment(FeedFragment fragment) {
                FeedFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                FeedFragmentInjector.injectUserRepository(fragment, AppComponent2.this.userRepositoryProvider.get());
                FeedFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(FeedFragment fragment) {
                injectFeedFragment(fragment);
            }
        }

        private final class FeedFragmentBuilder extends FeedFragmentSubcomponent.Builder {
            private FeedFragment fragment;

            /**
             * Requires the seed step; otherwise it throws IllegalStateException with
             * FeedFragment's canonical name.
             */
            @Override
            public FeedFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(FeedFragment.class.getCanonicalName() + " must be set");
                }
                return new FeedFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FeedFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Tags fragment injection sets only the view model factory.
         */
        private final class TagsFragmentSubcomponentImpl implements TagsFragmentSubcomponent {
            private TagsFragmentSubcomponentImpl(TagsFragmentBuilder builder) {}

            private TagsFragment injectTagsFragment(TagsFragment fragment) {
                TagsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(TagsFragment fragment) {
                injectTagsFragment(fragment);
            }
        }

        private final class TagsFragmentBuilder extends TagsFragmentSubcomponent.Builder {
            private TagsFragment fragment;

            /**
             * Standard null guard: build cannot succeed until seedInstance has stored a fragment.
             */
            @Override
            public TagsFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(TagsFragment.class.getCanonicalName() + " must be set");
                }
                return new TagsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TagsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Author quotes fragment injection sets the factory and the quote repository.
         */
        private final class AuthorQuotesFragmentSubcomponentImpl implements AuthorQuotesFragmentSubcomponent {
            private AuthorQuotesFragmentSubcomponentImpl(AuthorQuotesFragmentBuilder builder) {}

            private AuthorQuotesFragment injectAuthorQuotesFragment(AuthorQuotesFragment fragment) {
                AuthorQuotesFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                AuthorQuotesFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(AuthorQuotesFragment fragment) {
                injectAuthorQuotesFragment(fragment);
            }
        }

        private final class AuthorQuotesFragmentBuilder extends AuthorQuotesFragmentSubcomponent.Builder {
            private AuthorQuotesFragment fragment;

            /**
             * Fails with IllegalStateException if no author quotes fragment was seeded.
             */
            @Override
            public AuthorQuotesFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AuthorQuotesFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthorQuotesFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthorQuotesFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Authors list fragment injection sets the factory and the quote repository, matching the
         * author quotes fragment.
         */
        private final class AuthorsFragmentSubcomponentImpl implements AuthorsFragmentSubcomponent {
            private AuthorsFragmentSubcomponentImpl(AuthorsFragmentBuilder builder) {}

            private AuthorsFragment injectAuthorsFragment(AuthorsFragment fragment) {
                AuthorsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                AuthorsFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(AuthorsFragment fragment) {
                injectAuthorsFragment(fragment);
            }
        }

        private final class AuthorsFragmentBuilder extends AuthorsFragmentSubcomponent.Builder {
            private AuthorsFragment fragment;

            /**
             * Guards against a missing seed for the authors fragment.
             */
            @Override
            public AuthorsFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AuthorsFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthorsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthorsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Author info fragment injection sets only the view model factory, unlike the other two
         * author screens, which also get the quote repository.
         */
        private final class AuthorInfoFragmentSubcomponentImpl implements AuthorInfoFragmentSubcomponent {
            private AuthorInfoFragmentSubcomponentImpl(AuthorInfoFragmentBuilder builder) {}

            private AuthorInfoFragment injectAuthorInfoFragment(AuthorInfoFragment fragment) {
                AuthorInfoFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(AuthorInfoFragment fragment) {
                injectAuthorInfoFragment(fragment);
            }
        }

        private final class AuthorInfoFragmentBuilder extends AuthorInfoFragmentSubcomponent.Builder {
            private AuthorInfoFragment fragment;

            /**
             * An unseeded builder throws IllegalStateException naming AuthorInfoFragment.
             */
            @Override
            public AuthorInfoFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(AuthorInfoFragment.class.getCanonicalName() + " must be set");
                }
                return new AuthorInfoFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AuthorInfoFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Topic quotes fragment injection sets the factory and the quote repository.
         */
        private final class TopicQuotesFragmentSubcomponentImpl implements TopicQuotesFragmentSubcomponent {
            private TopicQuotesFragmentSubcomponentImpl(TopicQuotesFragmentBuilder builder) {}

            private TopicQuotesFragment injectTopicQuotesFragment(TopicQuotesFragment fragment) {
                TopicQuotesFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                TopicQuotesFragmentInjector.injectQuoteRepository(fragment, AppComponent2.this.quoteRepositoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(TopicQuotesFragment fragment) {
                injectTopicQuotesFragment(fragment);
            }
        }

        private final class TopicQuotesFragmentBuilder extends TopicQuotesFragmentSubcomponent.Builder {
            private TopicQuotesFragment fragment;

            /**
             * Requires seedInstance first; a null field here means the caller skipped seeding.
             */
            @Override
            public TopicQuotesFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(TopicQuotesFragment.class.getCanonicalName() + " must be set");
                }
                return new TopicQuotesFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TopicQuotesFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The rating dialog receives the user repository and the settings repository, and it is
         * the only target here that reads the settings provider.
         */
        private final class RatingDialogSubcomponentImpl implements RatingDialogSubcomponent {
            private RatingDialogSubcomponentImpl(RatingDialogBuilder builder) {}

            /**
             * The user repository is fetched first. If that provider throws, the settings
             * repository is never requested.
             */
            private RatingDialog injectRatingDialog(RatingDialog dialog) {
                RatingDialogInjector.injectUserRepository(dialog, AppComponent2.this.userRepositoryProvider.get());
                RatingDialogInjector.injectSettingsRepository(dialog, AppComponent2.this.settingsRepositoryProvider.get());
                return dialog;
            }

            @Override
            public void inject(RatingDialog dialog) {
                injectRatingDialog(dialog);
            }
        }

        private final class RatingDialogBuilder extends RatingDialogSubcomponent.Builder {
            private RatingDialog dialog;

            /**
             * Throws IllegalStateException when no rating dialog was seeded.
             */
            @Override
            public RatingDialogSubcomponent build() {
                if (dialog == null) {
                    throw new IllegalStateException(RatingDialog.class.getCanonicalName() + " must be set");
                }
                return new RatingDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(RatingDialog instance) {
                this.dialog = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The share dialog receives the user repository and the quote repository, but no view
         * model factory.
         */
        private final class ShareDialogSubcomponentImpl implements ShareDialogSubcomponent {
            private ShareDialogSubcomponentImpl(ShareDialogBuilder builder) {}

            /**
             * Reads two providers in order and returns the same dialog object it was given.
             */
            private ShareDialog injectShareDialog(ShareDialog dialog) {
                ShareDialogInjector.injectUserRepository(dialog, AppComponent2.this.userRepositoryProvider.get());
                ShareDialogInjector.injectQuoteRepository(dialog, AppComponent2.this.quoteRepositoryProvider.get());
                return dialog;
            }

            @Override
            public void inject(ShareDialog dialog) {
                injectShareDialog(dialog);
            }
        }

        private final class ShareDialogBuilder extends ShareDialogSubcomponent.Builder {
            private ShareDialog dialog;

            /**
             * Fails fast with IllegalStateException when build is called before a dialog was
             * seeded.
             */
            @Override
            public ShareDialogSubcomponent build() {
                if (dialog == null) {
                    throw new IllegalStateException(ShareDialog.class.getCanonicalName() + " must be set");
                }
                return new ShareDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ShareDialog instance) {
                this.dialog = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Topics fragment injection sets only the view model factory.
         */
        private final class TopicsFragmentSubcomponentImpl implements TopicsFragmentSubcomponent {
            private TopicsFragmentSubcomponentImpl(TopicsFragmentBuilder builder) {}

            /**
             * Fetches the factory from the enclosing component at call time and casts it, as in
             * the other fragment injections.
             */
            private TopicsFragment injectTopicsFragment(TopicsFragment fragment) {
                TopicsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponent2.this.viewModelFactoryProvider.get());
                return fragment;
            }

            @Override
            public void inject(TopicsFragment fragment) {
                injectTopicsFragment(fragment);
            }
        }

        private final class TopicsFragmentBuilder extends TopicsFragmentSubcomponent.Builder {
            private TopicsFragment fragment;

            /**
             * Checks that a topics fragment was seeded before creating the subcomponent.
             */
            @Override
            public TopicsFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(TopicsFragment.class.getCanonicalName() + " must be set");
                }
                return new TopicsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TopicsFragment instance) {
                // checkNotNull rejects null with NullPointerException; repeated calls keep only
                // the last fragment.
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }
    }
}
