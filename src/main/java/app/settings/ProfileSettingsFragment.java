/*
 * Profile settings screen: it inflates preferences from an XML resource, wires click listeners
 * that open screens or intents, and wires change listeners for the notification toggles.
 * ProfileSettingsInjector must set the premium access manager, theme manager and view-model
 * factory before the view is created. The view model is created in onViewCreated, and the toggle
 * listeners and onResume rely on that having run. Profile state flows from the view model's
 * LiveData through ProfileStateObserver into handleProfileState, which adjusts preference
 * visibility and binds the signed-in user. Views are looked up once and then held in viewCache
 * until the view is destroyed.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.di.Clearable;
import app.license.PremiumAccessManager;
import app.profile.ProfileState;
import app.quotes2.Resource;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.referral.AvatarPlaceholder;
import app.referral.IntentHelper;
import app.referral.ThemeManager;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseUser;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.premium.PremiumActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import beltenex.quotes.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSettingsFragment extends PreferenceFragmentCompat implements Clearable {
   /**
    * Single static holder that exposes the two preference key strings to other code through
    * getters.
    */
   public static final ProfileSettingsFragment.PreferenceKeys keys;
   private static final String markReadPrefKey = "app_pref_mark_read_quotes";
   private static final String tapZonesPrefKey = "app_pref_use_tapzones";
   public PremiumAccessManager premiumAccessManager;
   private ProfileViewModel viewModel;
   public ViewModelProvider.Factory viewModelFactory;
   public ThemeManager themeManager;

   /**
    * Views keyed by id, filled lazily by findCachedView and emptied in onDestroyView so a
    * recreated layout never gets views from the old one.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   static {
      keys = new ProfileSettingsFragment.PreferenceKeys(null);
   }

   public static final String getMarkReadPrefKey() {
      return markReadPrefKey;
   }

   public static final String getTapZonesPrefKey() {
      return tapZonesPrefKey;
   }

   /**
    * Target of SignOutClickListener, reached through onSignOutButtonClick; the fragment is passed
    * explicitly because the method is static.
    */
   private static final void onSignOutClick(ProfileSettingsFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.signOut();
   }

   /**
    * Target of ProfileStateObserver, reached through onProfileStateChanged.
    */
   private static final void onProfileStateUpdate(ProfileSettingsFragment this$0, Resource state) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.handleProfileState(state);
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * Returns a cached view if there is one; otherwise it searches the fragment's root view and
    * caches a hit. It returns null when there is no root view yet or the id is not in the layout.
    * Misses are not cached, so a later call searches again.
    */
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      View result;
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache = this.viewCache;
               cache.put(id, view);
               result = view;
               return result;
            }
         }

         result = null;
      } else {
         result = view;
      }

      return result;
   }

   /**
    * Throws when the injector has not set the field, so the assignment after the throw is never
    * reached.
    */
   public final PremiumAccessManager getPremiumAccessManager() {
      PremiumAccessManager manager = this.premiumAccessManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("premiumAccessManager");
         manager = null;
      }

      return manager;
   }

   /**
    * Same unset-field check as getPremiumAccessManager; onViewCreated relies on it.
    */
   public final ThemeManager getThemeManager() {
      ThemeManager manager = this.themeManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("themeManager");
         manager = null;
      }

      return manager;
   }

   /**
    * Same unset-field check; onViewCreated needs this factory to build the view model.
    */
   public final ViewModelProvider.Factory getViewModelFactory() {
      ViewModelProvider.Factory factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
         factory = null;
      }

      return factory;
   }

   /**
    * A null resource, or a resource carrying no data, is ignored, so the preferences keep their
    * current state until real profile data arrives.
    */
   public final void handleProfileState(Resource<ProfileState> state) {
      if (state != null) {
         ProfileState profileState = state.getData();
         if (profileState != null) {
            this.updatePreferences(profileState);
         }
      }

   }

   @Override
   public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
      // Inflated first so that the keyed preferences wired below already exist.
      this.setPreferencesFromResource(R.xml.profile_settings, rootKey);
      String key = this.getString(R.string.key_app_pref_notifications_manage);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_a…ref_notifications_manage)");
      // Each click handler is a local Function0 whose invoke runs perform and returns Unit, the
      // form setPreferenceClickListener takes.
      class OpenAppNotificationSettings extends Lambda implements Function0 {
         OpenAppNotificationSettings() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            // Opens the system notification settings for this app. The package extra becomes null
            // when the fragment currently has no context.
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            Fragment fragment = ProfileSettingsFragment.this;
            intent.addFlags(268435456);
            Context context = fragment.getContext();
            intent.putExtra("android.provider.extra.APP_PACKAGE", context != null ? context.getPackageName() : null);
            fragment.startActivity(intent);
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new OpenAppNotificationSettings());
      key = this.getString(R.string.key_app_pref_upgrade);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_upgrade)");
      class OpenPremium extends Lambda implements Function0 {
         OpenPremium() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            Fragment fragment = ProfileSettingsFragment.this;
            PremiumActivity.Companion companion = PremiumActivity.Companion;
            // requireContext throws if the fragment is detached at click time, whereas getContext
            // in the notification handler above just yields null.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            fragment.startActivity(companion.createIntent(context));
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new OpenPremium());
      key = this.getString(R.string.key_app_pref_theme);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_theme)");
      class OpenThemeSheet extends Lambda implements Function0 {
         OpenThemeSheet() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            ThemeSheetFragment sheet = new ThemeSheetFragment();
            // Shown on the parent fragment manager under the sheet's own tag, which is still null
            // for a freshly built fragment.
            sheet.show(ProfileSettingsFragment.this.getParentFragmentManager(), sheet.getTag());
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new OpenThemeSheet());
      key = this.getString(R.string.key_app_pref_widget_settings);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_widget_settings)");
      class OpenWidgetSettings extends Lambda implements Function0 {
         OpenWidgetSettings() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            Fragment fragment = ProfileSettingsFragment.this;
            // Passes the nullable getContext result straight to WidgetListActivity.createIntent.
            fragment.startActivity(WidgetListActivity.createIntent(fragment.getContext()));
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new OpenWidgetSettings());
      key = this.getString(R.string.key_app_pref_feedback);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_feedback)");
      class SendFeedback extends Lambda implements Function0 {
         SendFeedback() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            IntentHelper helper = IntentHelper.INSTANCE;
            Context context = ProfileSettingsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The premium flag is read at click time, so the feedback reflects the access state
            // when the user taps, not when the screen was built.
            helper.sendFeedback(context, ProfileSettingsFragment.this.getPremiumAccessManager().hasPremiumAccess());
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new SendFeedback());
      key = this.getString(R.string.key_app_pref_share);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_share)");
      class ShareApp extends Lambda implements Function0 {
         ShareApp() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            IntentHelper helper = IntentHelper.INSTANCE;
            Context context = ProfileSettingsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            helper.shareApp(context);
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new ShareApp());
      key = this.getString(R.string.key_app_pref_privacy);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_privacy)");
      class OpenPrivacyPolicy extends Lambda implements Function0 {
         OpenPrivacyPolicy() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            IntentHelper helper = IntentHelper.INSTANCE;
            Context context = ProfileSettingsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Opens a fixed privacy policy page through IntentHelper.
            helper.openUrl(context, "http://quotes.example/bq/PrivacyPolicy.html");
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new OpenPrivacyPolicy());
      key = this.getString(R.string.key_app_pref_terms);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_terms)");
      class OpenTerms extends Lambda implements Function0 {
         OpenTerms() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            IntentHelper helper = IntentHelper.INSTANCE;
            Context context = ProfileSettingsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Opens a fixed terms page through IntentHelper, in the same way as the privacy row.
            helper.openUrl(context, "http://quotes.example/bq/TermsAndConditions.html");
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new OpenTerms());
      key = this.getString(R.string.key_app_pref_rate);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_app_pref_rate)");
      class RateApp extends Lambda implements Function0 {
         RateApp() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            IntentHelper helper = IntentHelper.INSTANCE;
            Context context = ProfileSettingsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            helper.rateApp(context);
         }
      }

      ViewExtensionsKt.setPreferenceClickListener(this, key, new RateApp());
      // The version row gets no click listener. Instead, its summary and its intent are set
      // directly, and the preference framework starts that intent on tap. The lookup assumes the
      // key exists in the inflated XML.
      Preference versionPreference = this.findPreference(this.getString(R.string.key_app_pref_version));
      Context context = this.getContext();
      String version = null;
      if (context != null) {
         version = ViewExtensionsKt.getAppVersion(context);
      }
      // The summary shows the version computed from the context.
      versionPreference.setSummary(version);
      // Tapping the version row opens a fixed external link with a VIEW intent.
      versionPreference.setIntent(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://t.me/example_channel")));
      key = this.getString(R.string.key_app_pref_notifications_show_quote);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_a…notifications_show_quote)");
      // The show-quote toggle does not reach the view model. It is gated on premium access by
      // PremiumNotificationHandler instead.
      ViewExtensionsKt.setPreferenceChangeListener(this, key, new PremiumNotificationHandler(this));
      key = this.getString(R.string.key_app_pref_notifications_morning);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_a…ef_notifications_morning)");
      // The three toggle handlers below share one shape: each casts the new value to Boolean and
      // passes it to a different view-model method. A non-Boolean value would fail the cast.
      class MorningToggle extends Lambda implements Function2 {
         MorningToggle() {
            super(2);
         }

         public final void handle(Preference preference, Object newValue) {
            Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            // Read through the static accessor. It is null until onViewCreated has assigned it,
            // and then the check below throws.
            ProfileViewModel viewModel = ProfileSettingsFragment.access$getViewModel(ProfileSettingsFragment.this);
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               viewModel = null;
            }
            viewModel.onDailyNotificationChanged((Boolean) newValue);
         }

         @Override
         public Object invoke(Object preference, Object newValue) {
            this.handle((Preference) preference, newValue);
            return Unit.INSTANCE;
         }
      }

      ViewExtensionsKt.setPreferenceChangeListener(this, key, new MorningToggle());
      key = this.getString(R.string.key_app_pref_notifications_evening);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_a…ef_notifications_evening)");
      class EveningToggle extends Lambda implements Function2 {
         EveningToggle() {
            super(2);
         }

         public final void handle(Preference preference, Object newValue) {
            Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            ProfileViewModel viewModel = ProfileSettingsFragment.access$getViewModel(ProfileSettingsFragment.this);
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               viewModel = null;
            }
            // The evening key is routed to onDailyQuoteChanged, unlike the morning key above.
            viewModel.onDailyQuoteChanged((Boolean) newValue);
         }

         @Override
         public Object invoke(Object preference, Object newValue) {
            this.handle((Preference) preference, newValue);
            return Unit.INSTANCE;
         }
      }

      ViewExtensionsKt.setPreferenceChangeListener(this, key, new EveningToggle());
      key = this.getString(R.string.key_app_pref_notifications_general);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.key_a…ef_notifications_general)");
      class GeneralToggle extends Lambda implements Function2 {
         GeneralToggle() {
            super(2);
         }

         public final void handle(Preference preference, Object newValue) {
            Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            ProfileViewModel viewModel = ProfileSettingsFragment.access$getViewModel(ProfileSettingsFragment.this);
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               viewModel = null;
            }
            // The general notifications key is routed to onSettingChanged.
            viewModel.onSettingChanged((Boolean) newValue);
         }

         @Override
         public Object invoke(Object preference, Object newValue) {
            this.handle((Preference) preference, newValue);
            return Unit.INSTANCE;
         }
      }

      ViewExtensionsKt.setPreferenceChangeListener(this, key, new GeneralToggle());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after the view is gone so that findCachedView searches the next view afresh.
      this.clearViewCache();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Refetches the profile on every resume, so returning to the screen updates it. It throws if
      // onViewCreated never created the view model.
      ProfileViewModel viewModel = this.viewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         viewModel = null;
      }
      viewModel.refreshProfile();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ThemeManager manager = this.getThemeManager();
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // Applies the status bar color each time the view is created.
      ThemeManager.applyStatusBarColor$default(manager, activity, true, null, 4, null);

      ((Button)this.findCachedView(ViewIds.profileSignOutBtn)).setOnClickListener(new SignOutClickListener(this));
      // Scoped to this fragment through the injected factory, so the same instance returns after
      // configuration changes and is shared with the listeners through the viewModel field.
      ProfileViewModel viewModel = ViewModelProviders.of(this, this.getViewModelFactory()).get(ProfileViewModel.class);
      this.viewModel = viewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         viewModel = null;
      }
      // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
      // recreated view registers one fresh observer.
      viewModel.getProfileState().observe(this.getViewLifecycleOwner(), new ProfileStateObserver(this));
   }

   /**
    * The upgrade row's visibility is set both ways from the premium flag. The notification rows
    * are only ever hidden here, never shown again, so one state update decides them for the life
    * of the inflated preferences.
    */
   private final void updatePreferences(ProfileState state) {
      this.findPreference(this.getString(R.string.key_app_pref_upgrade)).setVisible(!this.getPremiumAccessManager().hasPremiumAccess());
      if (state.getFirebaseUser() != null) {
         this.bindUser(state.getFirebaseUser());
      }

      // Per-type toggles and the system notification settings link exclude each other.
      if (state.getLinkToSystemNotificationsScreen()) {
         this.findPreference(this.getString(R.string.key_app_pref_notifications_morning)).setVisible(false);
         this.findPreference(this.getString(R.string.key_app_pref_notifications_evening)).setVisible(false);
         this.findPreference(this.getString(R.string.key_app_pref_notifications_general)).setVisible(false);
      } else {
         this.findPreference(this.getString(R.string.key_app_pref_notifications_manage)).setVisible(false);
      }

   }

   /**
    * Name and email go to cached text views. When there is a photo URL, Glide loads it
    * circle-cropped with a cross-fade. Otherwise a generated placeholder labelled with the display
    * name, or "?" when that is null, is shown.
    */
   private final void bindUser(FirebaseUser user) {
      ((TextView)this.findCachedView(ViewIds.profileNameTextView)).setText(user.getDisplayName());
      ((TextView)this.findCachedView(ViewIds.profileEmailTextView)).setText(user.getEmail());
      if (user.getPhotoUrl() != null) {
         Glide.with(this.requireContext()).load(user.getPhotoUrl()).apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade())
                 .into((ImageView)this.findCachedView(ViewIds.profileImageView));
      } else {
         AvatarPlaceholder.Companion placeholderFactory = AvatarPlaceholder.companion;
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         String displayName = user.getDisplayName();
         String label;
         if (displayName != null) {
            label = displayName;
         } else {
            label = "?";
         }

         Drawable placeholder = AvatarPlaceholder.Companion.createPlaceholder$default(placeholderFactory, context, label, 0, 0, 12, null);
         ((ImageView)this.findCachedView(ViewIds.profileImageView)).setImageDrawable(placeholder);
      }

   }

   /**
    * Order matters. The view model signs out first, then the auth screen starts, and
    * finishAffinity closes this activity and those below it with the same affinity, so back cannot
    * return to signed-in screens.
    */
   private final void signOut() {
      ProfileViewModel viewModel = this.viewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         viewModel = null;
      }
      viewModel.signOut();
      FragmentActivity activity = this.requireActivity();
      AuthActivity.IntentFactory intentFactory = AuthActivity.companion;
      Intrinsics.checkNotNullExpressionValue(activity, "this");
      activity.startActivity(intentFactory.createIntent(activity));
      activity.finishAffinity();
   }

   /**
    * Static bridges for ProfileStateObserver and SignOutClickListener, which are separate classes
    * and cannot call the private methods directly.
    */
   public static void onProfileStateChanged(ProfileSettingsFragment this$0, Resource state) {
      onProfileStateUpdate(this$0, state);
   }

   public static void onSignOutButtonClick(ProfileSettingsFragment this$0, View view) {
      onSignOutClick(this$0, view);
   }

   /**
    * Gives the local toggle classes the private view model field. It returns null before
    * onViewCreated.
    */
   public static final ProfileViewModel access$getViewModel(ProfileSettingsFragment $this) {
      return $this.viewModel;
   }

   /**
    * Holds no state. Its only instance is the static keys field, created through the marker
    * constructor because the no-argument constructor is private.
    */
   public static final class PreferenceKeys {
      private PreferenceKeys() {
      }

      public PreferenceKeys(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final String getMarkReadKey() {
         return ProfileSettingsFragment.getMarkReadPrefKey();
      }

      public final String getTapZonesKey() {
         return ProfileSettingsFragment.getTapZonesPrefKey();
      }
   }
}
