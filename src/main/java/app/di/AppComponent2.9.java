/*
 * Builds the dependency graph for the app's activities, a broadcast receiver and many fragments,
 * using one small subcomponent per target type. Each nested Builder takes its target through
 * seedInstance, which rejects null. Its build() refuses to run until a seed was set, then returns
 * the matching Impl. Each fragment Impl reads values from provider fields of the enclosing
 * AppComponent2 and passes them to that fragment's MembersInjector helpers, which set them on the
 * fragment. Callers must call seedInstance, then build, then inject on the result, and the
 * provider fields must be non-null by the time inject runs.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.quotes2.AnalyticsLogger;
import app.auth.forgetpassword.ForgetPasswordFragment_MembersInjector;
import app.auth.signin.SignInFragment_MembersInjector;
import app.auth.signup.SignUpFragment_MembersInjector;
import app.author.AuthorFragment;
import app.author.AuthorFragment_MembersInjector;
import app.author.AuthorListFragment;
import app.author.AuthorListFragment_MembersInjector;
import app.author.SearchFragment;
import app.author.SearchFragment_MembersInjector;
import app.browse.CategoriesFragment;
import app.browse.CategoriesFragment_MembersInjector;
import app.browse.CategoryQuotesFragment;
import app.browse.CategoryQuotesFragment_MembersInjector;
import app.collection.CollectionFragment;
import app.collection.CollectionFragment_MembersInjector;
import app.referral.AdManager;
import app.referral.EnglishLocale;
import app.common.ThemeManager;
import explore.ExploreFragment;
import app.explore.ExploreFragment_MembersInjector;
import favourite.FavouriteQuotesFragment;
import app.favourite.FavouriteQuotesFragment_MembersInjector;
import history.HistoryFragment;
import app.history.HistoryFragment_MembersInjector;
import app.license.PremiumAccessManager;
import app.cyrifen.CyriFenFragment;
import app.cyrifen.CyriFenFragment_MembersInjector;
import app.nortevan.NorteVanFragment;
import app.nortevan.NorteVanFragment_MembersInjector;
import app.quotes3.PopularQuotesFragment;
import app.popular.PopularQuotesFragment_MembersInjector;
import premium.ui.PromoDialogFragment;
import app.promo.PromoDialogFragment_MembersInjector;
import app.quotes.details.MyQuoteDetailsFragment;
import app.quotes.details.MyQuoteDetailsFragment_MembersInjector;
import app.quotes.details.QuoteDetailsFragment;
import app.quotes.details.QuoteDetailsFragment_MembersInjector;
import app.recent.RecentQuotesFragment;
import app.recent.RecentQuotesFragment_MembersInjector;
import app.settings.ProfileSettingsFragment;
import app.settings.ProfileSettingsFragment_MembersInjector;
import app.settings.ThemeSheetFragment;
import app.settings.ThemeSheetFragment_MembersInjector;
import app.stats.ReadingStatsFragment;
import app.stats.ReadingStatsFragment_MembersInjector;
import app.decoration.TodayFragment;
import app.today.TodayFragment_MembersInjector;
import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import com.beltenex.quotes.ui.premium.PremiumActivity;

/**
 * Dependency graph of the app: builds the subcomponents that inject activities,
 * receivers and fragments.
 */
public final class AppComponent2 implements AppComponent {
	/**
	 * Supplies the PremiumAccessManager for ProfileSettingsFragment and CyriFenFragment. get() is
	 * called once per inject, so whether both fragments share one manager depends on how this
	 * provider is bound.
	 */
	private Provider<PremiumAccessManager> premiumAccessManagerProvider;

	/**
	 * Read only when a PromoDialogFragment is injected, once per inject call.
	 */
	private Provider<AnalyticsLogger> analyticsLoggerProvider;

	private AppModule appModule;

	private Provider<ActivitySubcomponent.Builder> activitySubcomponentBuilderProvider;

	private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

	/**
	 * The most widely read provider here. Every fragment injection in this file takes a
	 * ViewModelFactory from it except PromoDialogFragment, ThemeSheetFragment, ExploreFragment and
	 * ReadingStatsFragment.
	 */
	private Provider<ViewModelFactory> viewModelFactoryProvider;

	/**
	 * Feeds a ThemeManager into seven injections: ThemeSheet, ProfileSettings, History, NorteVan,
	 * Today, Explore and ReadingStats fragments.
	 */
	private Provider<ThemeManager> themeManagerProvider;

	/**
	 * Supplies an AdManager to nine fragment injections: CyriFen, FavouriteQuotes, NorteVan,
	 * Collection, Today, Author, Search, CategoryQuotes and ReadingStats.
	 */
	private Provider<AdManager> adManagerProvider;

	/**
	 * Read by a single injection, the one for ExploreFragment.
	 */
	private Provider<EnglishLocale> englishLocaleProvider;

	/**
	 * Holds the receiver to be injected until build() is called. A builder keeps at most one seed,
	 * and a second seedInstance call replaces the first.
	 */
	private final class NotificationBroadcastReceiverSubcomponentBuilder extends NotificationBroadcastReceiverSubcomponent.Builder {
		private NotificationBroadcastReceiver seedInstance;

		@Override
		public NotificationBroadcastReceiverSubcomponent build() {
			// Stops build() from running before seedInstance. The message is the receiver's
			// canonical class name followed by " must be set".
			if (seedInstance == null) {
				throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
			}
			// The whole builder, seed included, is handed to the new subcomponent.
			return new NotificationBroadcastReceiverSubcomponentImpl(this);
		}

		@Override
		public void seedInstance(NotificationBroadcastReceiver receiver) {
			// Preconditions.checkNotNull throws NullPointerException on null, so a null receiver
			// fails at seeding time rather than later in build().
			seedInstance = Preconditions.checkNotNull(receiver);
		}
	}

	/**
	 * Uses the same seed-then-build order as the receiver builder, here for PremiumActivity.
	 */
	private final class PremiumActivitySubcomponentBuilder extends PremiumActivitySubcomponent.Builder {
		private PremiumActivity seedInstance;

		@Override
		public PremiumActivitySubcomponent build() {
			// A builder used without seedInstance ends here with an IllegalStateException naming
			// PremiumActivity.
			if (seedInstance == null) {
				throw new IllegalStateException(PremiumActivity.class.getCanonicalName() + " must be set");
			}
			return new PremiumActivitySubcomponentImpl(this);
		}

		@Override
		public void seedInstance(PremiumActivity activity) {
			// Null is rejected at once, and calling this again overwrites the activity stored
			// earlier.
			seedInstance = Preconditions.checkNotNull(activity);
		}
	}

	/**
	 * Builder for the QuotesActivity subcomponent. seedInstance must come before build().
	 */
	private final class QuotesActivitySubcomponentBuilder extends QuotesActivitySubcomponent.Builder {
		private QuotesActivity seedInstance;

		@Override
		public QuotesActivitySubcomponent build() {
			// For example, an unseeded builder yields the message
			// "com.beltenex.quotes.ui.QuotesActivity must be set": the canonical name from the
			// import plus the fixed suffix.
			if (seedInstance == null) {
				throw new IllegalStateException(QuotesActivity.class.getCanonicalName() + " must be set");
			}
			return new QuotesActivitySubcomponentImpl(this);
		}

		@Override
		public void seedInstance(QuotesActivity activity) {
			// Because null is refused here, the null test in build() can only fire when this
			// method was never called.
			seedInstance = Preconditions.checkNotNull(activity);
		}
	}

	/**
	 * Owns the fragment-level builders and subcomponents. As a non-static inner class, it and
	 * every class nested in it reach the enclosing AppComponent2's provider fields through the
	 * implicit outer instance, so instances only exist alongside an AppComponent2.
	 */
	private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
		/**
		 * Providers of builders for four of the fragment subcomponents declared below: Categories,
		 * ReadingStats, Explore and SignIn.
		 */
		private Provider<CategoriesFragmentSubcomponent.Builder> categoriesFragmentSubcomponentBuilderProvider;
		private Provider<ReadingStatsFragmentSubcomponent.Builder> readingStatsFragmentSubcomponentBuilderProvider;
		private Provider<ExploreFragmentSubcomponent.Builder> exploreFragmentSubcomponentBuilderProvider;
		private Provider<SignInFragmentSubcomponent.Builder> signInFragmentSubcomponentBuilderProvider;

		/**
		 * Injects a PromoDialogFragment with its single dependency, an AnalyticsLogger.
		 */
		private final class PromoDialogFragmentSubcomponentImpl implements PromoDialogFragmentSubcomponent {
			/**
			 * Keeps nothing from the builder, so the seeded fragment only serves build()'s null
			 * check. inject acts on whichever fragment it is given.
			 */
			private PromoDialogFragmentSubcomponentImpl(PromoDialogFragmentSubcomponentBuilder builder) {}

			private PromoDialogFragment injectPromoDialogFragment(PromoDialogFragment instance) {
				// The logger is fetched when inject runs, not when the subcomponent is built, so
				// each inject asks the provider again.
				PromoDialogFragment_MembersInjector.injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
				return instance;
			}

			@Override
			public void inject(PromoDialogFragment fragment) {
				// The returned instance is discarded because the fragment is changed in place.
				injectPromoDialogFragment(fragment);
			}
		}

		/**
		 * Produces a PromoDialogFragmentSubcomponent once a dialog fragment has been seeded.
		 */
		private final class PromoDialogFragmentSubcomponentBuilder extends PromoDialogFragmentSubcomponent.Builder {
			private PromoDialogFragment seedInstance;

			@Override
			public PromoDialogFragmentSubcomponent build() {
				// Even though the subcomponent ignores the seed, a build without one is refused.
				if (seedInstance == null) {
					throw new IllegalStateException(PromoDialogFragment.class.getCanonicalName() + " must be set");
				}
				return new PromoDialogFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(PromoDialogFragment fragment) {
				// Null fails with NullPointerException before anything is stored.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * Gives a ForgetPasswordFragment one value, a ViewModelFactory.
		 */
		private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
			/**
			 * The builder argument is accepted but not stored, so this subcomponent carries no
			 * per-fragment state.
			 */
			private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragmentSubcomponentBuilder builder) {}

			private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment fragment) {
				// SignUp and SignIn fragments read the same provider, so all three share whatever
				// instance policy its binding has.
				ForgetPasswordFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
				return fragment;
			}

			@Override
			public void inject(ForgetPasswordFragment fragment) {
				// Delegates to the private helper and ignores the fragment it returns.
				injectForgetPasswordFragment(fragment);
			}
		}

		/**
		 * Builder for ForgetPasswordFragment. Seed it, then build.
		 */
		private final class ForgetPasswordFragmentSubcomponentBuilder extends ForgetPasswordFragmentSubcomponent.Builder {
			private ForgetPasswordFragment seedInstance;

			@Override
			public ForgetPasswordFragmentSubcomponent build() {
				// Fails fast when seedInstance was skipped, naming the fragment class in the
				// message.
				if (seedInstance == null) {
					throw new IllegalStateException(ForgetPasswordFragment.class.getCanonicalName() + " must be set");
				}
				return new ForgetPasswordFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(ForgetPasswordFragment fragment) {
				// A null fragment throws here, so build() only sees either no seed or a real one.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * Injects a SignUpFragment with a ViewModelFactory and nothing else.
		 */
		private final class SignUpFragmentSubcomponentImpl implements SignUpFragmentSubcomponent {
			/**
			 * Holds no fields, so one instance can inject any number of SignUpFragments.
			 */
			private SignUpFragmentSubcomponentImpl(SignUpFragmentSubcomponentBuilder builder) {}

			private SignUpFragment injectSignUpFragment(SignUpFragment fragment) {
				// A new get() call is made on each inject rather than caching a value in this
				// subcomponent.
				SignUpFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
				return fragment;
			}

			@Override
			public void inject(SignUpFragment fragment) {
				// The helper's return value exists only for chaining and is unused here.
				injectSignUpFragment(fragment);
			}
		}

		/**
		 * Seeds and builds the SignUp subcomponent.
		 */
		private final class SignUpFragmentSubcomponentBuilder extends SignUpFragmentSubcomponent.Builder {
			private SignUpFragment seedInstance;

			@Override
			public SignUpFragmentSubcomponent build() {
				// Rejects build() on a builder that was never seeded.
				if (seedInstance == null) {
					throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
				}
				return new SignUpFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(SignUpFragment fragment) {
				// Stores the fragment only after the non-null check passes.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * SignInFragment injection needs one value, the shared ViewModelFactory.
		 */
		private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponent {
			private SignInFragmentSubcomponentImpl(SignInFragmentSubcomponentBuilder builder) {}

			private SignInFragment injectSignInFragment(SignInFragment fragment) {
				// The factory is the same type the other two sign-in related fragments receive,
				// taken from the same outer provider.
				SignInFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
				return fragment;
			}

			@Override
			public void inject(SignInFragment fragment) {
				// Injection happens in place and nothing is returned to the caller.
				injectSignInFragment(fragment);
			}
		}

		/**
		 * Builder for SignInFragment. One of these may also come from
		 * signInFragmentSubcomponentBuilderProvider above.
		 */
		private final class SignInFragmentSubcomponentBuilder extends SignInFragmentSubcomponent.Builder {
			private SignInFragment seedInstance;

			@Override
			public SignInFragmentSubcomponent build() {
				// Worked example: an unseeded build throws IllegalStateException with
				// "com.beltenex.quotes.ui.auth.sign_in.SignInFragment must be set".
				if (seedInstance == null) {
					throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
				}
				return new SignInFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(SignInFragment fragment) {
				// NullPointerException on null, so a missing seed is the only way to reach the
				// build() check.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * ThemeSheetFragment is one of the few fragments here that gets no ViewModelFactory. Its
		 * only dependency is a ThemeManager.
		 */
		private final class ThemeSheetFragmentSubcomponentImpl implements ThemeSheetFragmentSubcomponent {
			private ThemeSheetFragmentSubcomponentImpl(ThemeSheetFragmentSubcomponentBuilder builder) {}

			private ThemeSheetFragment injectThemeSheetFragment(ThemeSheetFragment instance) {
				// The ThemeManager is read from the outer component at inject time.
				ThemeSheetFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(ThemeSheetFragment fragment) {
				// Runs the helper for its side effect on the fragment.
				injectThemeSheetFragment(fragment);
			}
		}

		/**
		 * Collects the ThemeSheetFragment before building its subcomponent.
		 */
		private final class ThemeSheetFragmentSubcomponentBuilder extends ThemeSheetFragmentSubcomponent.Builder {
			private ThemeSheetFragment seedInstance;

			@Override
			public ThemeSheetFragmentSubcomponent build() {
				// Guards the seed-before-build order.
				if (seedInstance == null) {
					throw new IllegalStateException(ThemeSheetFragment.class.getCanonicalName() + " must be set");
				}
				return new ThemeSheetFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(ThemeSheetFragment fragment) {
				// Refuses null and replaces any fragment seeded before.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * ProfileSettingsFragment receives three values: a ViewModelFactory, a ThemeManager and a
		 * PremiumAccessManager.
		 */
		private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsFragmentSubcomponent {
			private ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragmentSubcomponentBuilder builder) {}

			private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
				// The three setters run in order: factory, then theme manager, then premium access
				// manager. If one provider's get() throws, the fields after it stay unset.
				ProfileSettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				ProfileSettingsFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				ProfileSettingsFragment_MembersInjector.injectPremiumAccessManager(instance, premiumAccessManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(ProfileSettingsFragment fragment) {
				// Fills all three dependencies through the helper in a single call.
				injectProfileSettingsFragment(fragment);
			}
		}

		/**
		 * Builder for the ProfileSettings subcomponent.
		 */
		private final class ProfileSettingsFragmentSubcomponentBuilder extends ProfileSettingsFragmentSubcomponent.Builder {
			private ProfileSettingsFragment seedInstance;

			@Override
			public ProfileSettingsFragmentSubcomponent build() {
				// An unseeded build ends with IllegalStateException naming
				// ProfileSettingsFragment.
				if (seedInstance == null) {
					throw new IllegalStateException(ProfileSettingsFragment.class.getCanonicalName() + " must be set");
				}
				return new ProfileSettingsFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(ProfileSettingsFragment fragment) {
				// Null is caught by checkNotNull before the field is written.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * HistoryFragment gets a ViewModelFactory first and then a ThemeManager.
		 */
		private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
			private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {}

			private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
				// Two separate provider reads, one per setter, in this order.
				HistoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				HistoryFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(HistoryFragment fragment) {
				// The fragment object passed in is the one that receives the values.
				injectHistoryFragment(fragment);
			}
		}

		/**
		 * Seeds and builds the History subcomponent.
		 */
		private final class HistoryFragmentSubcomponentBuilder extends HistoryFragmentSubcomponent.Builder {
			private HistoryFragment seedInstance;

			@Override
			public HistoryFragmentSubcomponent build() {
				// Enforces that seedInstance ran first.
				if (seedInstance == null) {
					throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
				}
				return new HistoryFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(HistoryFragment fragment) {
				// Rejects a null HistoryFragment at once.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * CyriFenFragment receives three dependencies: view-model factory, premium access manager
		 * and ad manager.
		 */
		private final class CyriFenFragmentSubcomponentImpl implements CyriFenFragmentSubcomponent {
			private CyriFenFragmentSubcomponentImpl(CyriFenFragmentSubcomponentBuilder builder) {}

			private CyriFenFragment injectCyriFenFragment(CyriFenFragment instance) {
				// Of the fragments here, only this one and ProfileSettingsFragment read
				// premiumAccessManagerProvider. The ad manager is set last.
				CyriFenFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				CyriFenFragment_MembersInjector.injectPremiumAccessManager(instance, premiumAccessManagerProvider.get());
				CyriFenFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(CyriFenFragment fragment) {
				// Delegates to the helper, which sets all three values.
				injectCyriFenFragment(fragment);
			}
		}

		/**
		 * Builder for the CyriFen subcomponent.
		 */
		private final class CyriFenFragmentSubcomponentBuilder extends CyriFenFragmentSubcomponent.Builder {
			private CyriFenFragment seedInstance;

			@Override
			public CyriFenFragmentSubcomponent build() {
				// Fails if no CyriFenFragment was seeded.
				if (seedInstance == null) {
					throw new IllegalStateException(CyriFenFragment.class.getCanonicalName() + " must be set");
				}
				return new CyriFenFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(CyriFenFragment fragment) {
				// A null fragment throws NullPointerException here.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * FavouriteQuotesFragment gets a ViewModelFactory and an AdManager.
		 */
		private final class FavouriteQuotesFragmentSubcomponentImpl implements FavouriteQuotesFragmentSubcomponent {
			private FavouriteQuotesFragmentSubcomponentImpl(FavouriteQuotesFragmentSubcomponentBuilder builder) {}

			private FavouriteQuotesFragment injectFavouriteQuotesFragment(FavouriteQuotesFragment instance) {
				// The factory is set before the ad manager, each read from its own outer provider.
				FavouriteQuotesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				FavouriteQuotesFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(FavouriteQuotesFragment fragment) {
				// The helper's returned instance is dropped.
				injectFavouriteQuotesFragment(fragment);
			}
		}

		/**
		 * Collects a FavouriteQuotesFragment and builds its subcomponent.
		 */
		private final class FavouriteQuotesFragmentSubcomponentBuilder extends FavouriteQuotesFragmentSubcomponent.Builder {
			private FavouriteQuotesFragment seedInstance;

			@Override
			public FavouriteQuotesFragmentSubcomponent build() {
				// Prevents building with no seed.
				if (seedInstance == null) {
					throw new IllegalStateException(FavouriteQuotesFragment.class.getCanonicalName() + " must be set");
				}
				return new FavouriteQuotesFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(FavouriteQuotesFragment fragment) {
				// Null check first, then store.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * NorteVanFragment gets three values. Unlike TodayFragment, the ad manager comes before
		 * the theme manager here.
		 */
		private final class NorteVanFragmentSubcomponentImpl implements NorteVanFragmentSubcomponent {
			private NorteVanFragmentSubcomponentImpl(NorteVanFragmentSubcomponentBuilder builder) {}

			private NorteVanFragment injectNorteVanFragment(NorteVanFragment instance) {
				// The order is factory, ad manager, then theme manager, so a failure in
				// adManagerProvider leaves the theme manager unset.
				NorteVanFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				NorteVanFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				NorteVanFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(NorteVanFragment fragment) {
				// Performs the three-step injection on the fragment given.
				injectNorteVanFragment(fragment);
			}
		}

		/**
		 * Builder for the NorteVan subcomponent.
		 */
		private final class NorteVanFragmentSubcomponentBuilder extends NorteVanFragmentSubcomponent.Builder {
			private NorteVanFragment seedInstance;

			@Override
			public NorteVanFragmentSubcomponent build() {
				// Throws IllegalStateException naming NorteVanFragment if seedInstance was never
				// called.
				if (seedInstance == null) {
					throw new IllegalStateException(NorteVanFragment.class.getCanonicalName() + " must be set");
				}
				return new NorteVanFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(NorteVanFragment fragment) {
				// Refuses null. A later call replaces the stored fragment.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * MyQuoteDetailsFragment needs only the ViewModelFactory.
		 */
		private final class MyQuoteDetailsFragmentSubcomponentImpl implements MyQuoteDetailsFragmentSubcomponent {
			private MyQuoteDetailsFragmentSubcomponentImpl(MyQuoteDetailsFragmentSubcomponentBuilder builder) {}

			private MyQuoteDetailsFragment injectMyQuoteDetailsFragment(MyQuoteDetailsFragment instance) {
				// The only value set on this fragment comes from viewModelFactoryProvider.
				MyQuoteDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				return instance;
			}

			@Override
			public void inject(MyQuoteDetailsFragment fragment) {
				// Mutates the given fragment and returns nothing.
				injectMyQuoteDetailsFragment(fragment);
			}
		}

		/**
		 * Seeds and builds the MyQuoteDetails subcomponent.
		 */
		private final class MyQuoteDetailsFragmentSubcomponentBuilder extends MyQuoteDetailsFragmentSubcomponent.Builder {
			private MyQuoteDetailsFragment seedInstance;

			@Override
			public MyQuoteDetailsFragmentSubcomponent build() {
				// Enforces the seed-then-build order.
				if (seedInstance == null) {
					throw new IllegalStateException(MyQuoteDetailsFragment.class.getCanonicalName() + " must be set");
				}
				return new MyQuoteDetailsFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(MyQuoteDetailsFragment fragment) {
				// Null is rejected before storing.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * QuoteDetailsFragment, like MyQuoteDetailsFragment, receives just a ViewModelFactory.
		 */
		private final class QuoteDetailsFragmentSubcomponentImpl implements QuoteDetailsFragmentSubcomponent {
			private QuoteDetailsFragmentSubcomponentImpl(QuoteDetailsFragmentSubcomponentBuilder builder) {}

			private QuoteDetailsFragment injectQuoteDetailsFragment(QuoteDetailsFragment instance) {
				// A single provider read per inject call.
				QuoteDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				return instance;
			}

			@Override
			public void inject(QuoteDetailsFragment fragment) {
				// The helper's return value goes unused.
				injectQuoteDetailsFragment(fragment);
			}
		}

		/**
		 * Builder for the QuoteDetails subcomponent.
		 */
		private final class QuoteDetailsFragmentSubcomponentBuilder extends QuoteDetailsFragmentSubcomponent.Builder {
			private QuoteDetailsFragment seedInstance;

			@Override
			public QuoteDetailsFragmentSubcomponent build() {
				// Fails when the builder has no seed.
				if (seedInstance == null) {
					throw new IllegalStateException(QuoteDetailsFragment.class.getCanonicalName() + " must be set");
				}
				return new QuoteDetailsFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(QuoteDetailsFragment fragment) {
				// NullPointerException on a null fragment.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * PopularQuotesFragment depends only on the ViewModelFactory.
		 */
		private final class PopularQuotesFragmentSubcomponentImpl implements PopularQuotesFragmentSubcomponent {
			private PopularQuotesFragmentSubcomponentImpl(PopularQuotesFragmentSubcomponentBuilder builder) {}

			private PopularQuotesFragment injectPopularQuotesFragment(PopularQuotesFragment instance) {
				// The factory is pulled from the outer provider on each inject.
				PopularQuotesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				return instance;
			}

			@Override
			public void inject(PopularQuotesFragment fragment) {
				// Injects in place.
				injectPopularQuotesFragment(fragment);
			}
		}

		/**
		 * Collects the PopularQuotesFragment to be injected.
		 */
		private final class PopularQuotesFragmentSubcomponentBuilder extends PopularQuotesFragmentSubcomponent.Builder {
			private PopularQuotesFragment seedInstance;

			@Override
			public PopularQuotesFragmentSubcomponent build() {
				// An unseeded build is refused with IllegalStateException.
				if (seedInstance == null) {
					throw new IllegalStateException(PopularQuotesFragment.class.getCanonicalName() + " must be set");
				}
				return new PopularQuotesFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(PopularQuotesFragment fragment) {
				// Rejects null. Only one fragment is kept per builder.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * CollectionFragment receives a ViewModelFactory and an AdManager.
		 */
		private final class CollectionFragmentSubcomponentImpl implements CollectionFragmentSubcomponent {
			private CollectionFragmentSubcomponentImpl(CollectionFragmentSubcomponentBuilder builder) {}

			private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
				// Factory first, ad manager second.
				CollectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				CollectionFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(CollectionFragment fragment) {
				// Delegates to the helper and ignores its result.
				injectCollectionFragment(fragment);
			}
		}

		/**
		 * Builder for the Collection subcomponent.
		 */
		private final class CollectionFragmentSubcomponentBuilder extends CollectionFragmentSubcomponent.Builder {
			private CollectionFragment seedInstance;

			@Override
			public CollectionFragmentSubcomponent build() {
				// Guards against a missing seed.
				if (seedInstance == null) {
					throw new IllegalStateException(CollectionFragment.class.getCanonicalName() + " must be set");
				}
				return new CollectionFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(CollectionFragment fragment) {
				// Stores the fragment after the null check.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * TodayFragment is given three values: factory, theme manager and ad manager.
		 */
		private final class TodayFragmentSubcomponentImpl implements TodayFragmentSubcomponent {
			private TodayFragmentSubcomponentImpl(TodayFragmentSubcomponentBuilder builder) {}

			private TodayFragment injectTodayFragment(TodayFragment instance) {
				// Order here is factory, theme manager, ad manager, which differs from
				// NorteVanFragment's order.
				TodayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				TodayFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				TodayFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(TodayFragment fragment) {
				// Applies all three setters to the fragment passed in.
				injectTodayFragment(fragment);
			}
		}

		/**
		 * Seeds and builds the Today subcomponent.
		 */
		private final class TodayFragmentSubcomponentBuilder extends TodayFragmentSubcomponent.Builder {
			private TodayFragment seedInstance;

			@Override
			public TodayFragmentSubcomponent build() {
				// An unseeded builder fails here, naming TodayFragment.
				if (seedInstance == null) {
					throw new IllegalStateException(TodayFragment.class.getCanonicalName() + " must be set");
				}
				return new TodayFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(TodayFragment fragment) {
				// Null fails fast with NullPointerException.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * RecentQuotesFragment needs only a ViewModelFactory.
		 */
		private final class RecentQuotesFragmentSubcomponentImpl implements RecentQuotesFragmentSubcomponent {
			private RecentQuotesFragmentSubcomponentImpl(RecentQuotesFragmentSubcomponentBuilder builder) {}

			private RecentQuotesFragment injectRecentQuotesFragment(RecentQuotesFragment instance) {
				// One provider read, done at inject time.
				RecentQuotesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				return instance;
			}

			@Override
			public void inject(RecentQuotesFragment fragment) {
				// Runs the helper for its effect and discards the returned fragment.
				injectRecentQuotesFragment(fragment);
			}
		}

		/**
		 * Builder for the RecentQuotes subcomponent.
		 */
		private final class RecentQuotesFragmentSubcomponentBuilder extends RecentQuotesFragmentSubcomponent.Builder {
			private RecentQuotesFragment seedInstance;

			@Override
			public RecentQuotesFragmentSubcomponent build() {
				// Ensures seedInstance was called first.
				if (seedInstance == null) {
					throw new IllegalStateException(RecentQuotesFragment.class.getCanonicalName() + " must be set");
				}
				return new RecentQuotesFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(RecentQuotesFragment fragment) {
				// Rejects a null fragment.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * AuthorFragment receives a ViewModelFactory and an AdManager.
		 */
		private final class AuthorFragmentSubcomponentImpl implements AuthorFragmentSubcomponent {
			private AuthorFragmentSubcomponentImpl(AuthorFragmentSubcomponentBuilder builder) {}

			private AuthorFragment injectAuthorFragment(AuthorFragment instance) {
				// The factory is set first, then the ad manager.
				AuthorFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				AuthorFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(AuthorFragment fragment) {
				// Injects the given fragment in place.
				injectAuthorFragment(fragment);
			}
		}

		/**
		 * Collects the AuthorFragment before building.
		 */
		private final class AuthorFragmentSubcomponentBuilder extends AuthorFragmentSubcomponent.Builder {
			private AuthorFragment seedInstance;

			@Override
			public AuthorFragmentSubcomponent build() {
				// Throws IllegalStateException if no AuthorFragment was seeded.
				if (seedInstance == null) {
					throw new IllegalStateException(AuthorFragment.class.getCanonicalName() + " must be set");
				}
				return new AuthorFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(AuthorFragment fragment) {
				// A repeated call overwrites. Null throws.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * SearchFragment gets the same pair as AuthorFragment: a ViewModelFactory and an
		 * AdManager.
		 */
		private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
			private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {}

			private SearchFragment injectSearchFragment(SearchFragment instance) {
				// Two provider reads in fixed order.
				SearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				SearchFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(SearchFragment fragment) {
				// The fragment is changed in place, and nothing is returned.
				injectSearchFragment(fragment);
			}
		}

		/**
		 * Builder for the Search subcomponent.
		 */
		private final class SearchFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.Builder {
			private SearchFragment seedInstance;

			@Override
			public SearchFragmentSubcomponent build() {
				// Refuses to build without a seed.
				if (seedInstance == null) {
					throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
				}
				return new SearchFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(SearchFragment fragment) {
				// Null check precedes the store.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * AuthorListFragment, unlike AuthorFragment, receives only a ViewModelFactory and no
		 * AdManager.
		 */
		private final class AuthorListFragmentSubcomponentImpl implements AuthorListFragmentSubcomponent {
			private AuthorListFragmentSubcomponentImpl(AuthorListFragmentSubcomponentBuilder builder) {}

			private AuthorListFragment injectAuthorListFragment(AuthorListFragment instance) {
				// The single value set on this fragment.
				AuthorListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				return instance;
			}

			@Override
			public void inject(AuthorListFragment fragment) {
				// Delegates to the helper.
				injectAuthorListFragment(fragment);
			}
		}

		/**
		 * Seeds and builds the AuthorList subcomponent.
		 */
		private final class AuthorListFragmentSubcomponentBuilder extends AuthorListFragmentSubcomponent.Builder {
			private AuthorListFragment seedInstance;

			@Override
			public AuthorListFragmentSubcomponent build() {
				// Fails when seedInstance was skipped.
				if (seedInstance == null) {
					throw new IllegalStateException(AuthorListFragment.class.getCanonicalName() + " must be set");
				}
				return new AuthorListFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(AuthorListFragment fragment) {
				// Rejects null with NullPointerException.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * CategoryQuotesFragment gets a ViewModelFactory and an AdManager.
		 */
		private final class CategoryQuotesFragmentSubcomponentImpl implements CategoryQuotesFragmentSubcomponent {
			private CategoryQuotesFragmentSubcomponentImpl(CategoryQuotesFragmentSubcomponentBuilder builder) {}

			private CategoryQuotesFragment injectCategoryQuotesFragment(CategoryQuotesFragment instance) {
				// Factory before ad manager, matching the other two-value fragments that use this
				// pair.
				CategoryQuotesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				CategoryQuotesFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(CategoryQuotesFragment fragment) {
				// Mutates the fragment passed in.
				injectCategoryQuotesFragment(fragment);
			}
		}

		/**
		 * Builder for the CategoryQuotes subcomponent.
		 */
		private final class CategoryQuotesFragmentSubcomponentBuilder extends CategoryQuotesFragmentSubcomponent.Builder {
			private CategoryQuotesFragment seedInstance;

			@Override
			public CategoryQuotesFragmentSubcomponent build() {
				// Guards the seed-before-build order.
				if (seedInstance == null) {
					throw new IllegalStateException(CategoryQuotesFragment.class.getCanonicalName() + " must be set");
				}
				return new CategoryQuotesFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(CategoryQuotesFragment fragment) {
				// Stores the fragment only if non-null.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * ExploreFragment takes no ViewModelFactory. It gets a ThemeManager and an EnglishLocale,
		 * and it is the only reader of englishLocaleProvider here.
		 */
		private final class ExploreFragmentSubcomponentImpl implements ExploreFragmentSubcomponent {
			private ExploreFragmentSubcomponentImpl(ExploreFragmentSubcomponentBuilder builder) {}

			private ExploreFragment injectExploreFragment(ExploreFragment instance) {
				// Theme manager first, then the locale value.
				ExploreFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				ExploreFragment_MembersInjector.injectEnglishLocale(instance, englishLocaleProvider.get());
				return instance;
			}

			@Override
			public void inject(ExploreFragment fragment) {
				// Runs both setters on the given fragment.
				injectExploreFragment(fragment);
			}
		}

		/**
		 * Builder for the Explore subcomponent. One may also come from
		 * exploreFragmentSubcomponentBuilderProvider.
		 */
		private final class ExploreFragmentSubcomponentBuilder extends ExploreFragmentSubcomponent.Builder {
			private ExploreFragment seedInstance;

			@Override
			public ExploreFragmentSubcomponent build() {
				// Throws IllegalStateException naming ExploreFragment when unseeded.
				if (seedInstance == null) {
					throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
				}
				return new ExploreFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(ExploreFragment fragment) {
				// Null is rejected immediately.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * ReadingStatsFragment gets a ThemeManager and an AdManager but no ViewModelFactory.
		 */
		private final class ReadingStatsFragmentSubcomponentImpl implements ReadingStatsFragmentSubcomponent {
			private ReadingStatsFragmentSubcomponentImpl(ReadingStatsFragmentSubcomponentBuilder builder) {}

			private ReadingStatsFragment injectReadingStatsFragment(ReadingStatsFragment instance) {
				// Theme manager is set before the ad manager.
				ReadingStatsFragment_MembersInjector.injectThemeManager(instance, themeManagerProvider.get());
				ReadingStatsFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
				return instance;
			}

			@Override
			public void inject(ReadingStatsFragment fragment) {
				// Injects the fragment in place.
				injectReadingStatsFragment(fragment);
			}
		}

		/**
		 * Builder for the ReadingStats subcomponent, also reachable through
		 * readingStatsFragmentSubcomponentBuilderProvider.
		 */
		private final class ReadingStatsFragmentSubcomponentBuilder extends ReadingStatsFragmentSubcomponent.Builder {
			private ReadingStatsFragment seedInstance;

			@Override
			public ReadingStatsFragmentSubcomponent build() {
				// Fails on a build with no seed.
				if (seedInstance == null) {
					throw new IllegalStateException(ReadingStatsFragment.class.getCanonicalName() + " must be set");
				}
				return new ReadingStatsFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(ReadingStatsFragment fragment) {
				// NullPointerException for a null fragment.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}

		/**
		 * CategoriesFragment needs only a ViewModelFactory. Its builder may also come from
		 * categoriesFragmentSubcomponentBuilderProvider.
		 */
		private final class CategoriesFragmentSubcomponentImpl implements CategoriesFragmentSubcomponent {
			private CategoriesFragmentSubcomponentImpl(CategoriesFragmentSubcomponentBuilder builder) {}

			private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
				// A single provider read, made each time inject runs.
				CategoriesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
				return instance;
			}

			@Override
			public void inject(CategoriesFragment fragment) {
				// Delegates to the helper and drops its return value.
				injectCategoriesFragment(fragment);
			}
		}

		/**
		 * Seeds and builds the Categories subcomponent.
		 */
		private final class CategoriesFragmentSubcomponentBuilder extends CategoriesFragmentSubcomponent.Builder {
			private CategoriesFragment seedInstance;

			@Override
			public CategoriesFragmentSubcomponent build() {
				// An unseeded build ends with IllegalStateException naming CategoriesFragment.
				if (seedInstance == null) {
					throw new IllegalStateException(CategoriesFragment.class.getCanonicalName() + " must be set");
				}
				return new CategoriesFragmentSubcomponentImpl(this);
			}

			@Override
			public void seedInstance(CategoriesFragment fragment) {
				// Null is refused, and a later call replaces the stored fragment.
				seedInstance = Preconditions.checkNotNull(fragment);
			}
		}
	}
}
