/*
 * Shows the signed-in user's profile above a settings list built from the profile_settings XML
 * resource. onCreatePreferences wires each preference's click or change callback. onViewCreated
 * wires the sign-in and sign-out buttons and subscribes to the view model's uiState. onStart and
 * sign-out completion both call refresh, so new state comes back through handleUiResource.
 * applyUiState then picks bindUser or showSignedOutViews, which switch the same six views in
 * opposite directions, and adjusts the notification preferences.
 */
package com.beltenex.quotes.ui.profile

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.preference.PreferenceFragmentCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.f.g_2
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseUser
import com.beltenex.quotes.AdLayoutHelper
import com.beltenex.quotes.R.id as Id
import com.beltenex.quotes.Resource
import com.beltenex.quotes.appwidget.WidgetListActivity
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.premium.PremiumAccessManager
import com.beltenex.quotes.ui.BaseActivity
import com.beltenex.quotes.ui.PremiumDialog
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.profile.model.ProfileUiModel
import com.beltenex.quotes.utils.AvatarDrawableFactory
import com.beltenex.quotes.utils.QuoteShareHelper
import com.beltenex.quotes.utils.ThemeManager
import javax.inject.Inject
import beltenex.quotes.R

class ProfileFragment : PreferenceFragmentCompat(), Injectable {

    /**
     * Injected fields are read from onViewCreated and from preference callbacks, so injection has
     * to finish before either runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var themeManager: ThemeManager
    @Inject
    lateinit var premiumAccessManager: PremiumAccessManager

    /**
     * Assigned in onViewCreated; onStart and the preference callbacks rely on that having happened
     * first.
     */
    private lateinit var viewModel: ProfileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is not attached to an activity at this point.
        themeManager.applyTheme(activity!!, true)

        // Start from the signed-out layout, so the screen stays signed out until uiState delivers
        // a user.
        showSignedOutViews()
        view!!.findViewById<Button>(Id.profileSignInBtn).setOnClickListener {
            // Hosts that are not a BaseActivity get a button that does nothing when clicked.
            if (activity is BaseActivity) {
                (activity as BaseActivity).startSignIn()
            }
        }
        view!!.findViewById<Button>(Id.profileSignOutBtn).setOnClickListener {
            signOut()
        }

        // Scoping to this fragment lets the same ProfileViewModel instance survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        viewModel.uiState.observe(this, Observer<Resource<ProfileUiModel>> { this@ProfileFragment.handleUiResource(it) })
    }

    /**
     * A null resource or a resource with null data is ignored, so the views keep their last state
     * rather than being cleared.
     */
    fun handleUiResource(resource: Resource<ProfileUiModel>?) {
        if (resource != null) {
            val profileUi = resource.data
            if (profileUi != null) {
                applyUiState(profileUi)
            }
        }
    }

    /**
     * The listener is attached to the returned task, so refresh runs only after that call has
     * completed, whether it succeeded or not.
     */
    private fun signOut() {
        AuthUI.getInstance().b(context!!)
                .addOnCompleteListener { viewModel.refresh() }
    }

    override fun onStart() {
        super.onStart()
        // Re-read state every time the fragment starts, not only on first creation.
        viewModel.refresh()
    }

    private fun applyUiState(uiState: ProfileUiModel) {
        if (uiState.user != null) {
            // The !! repeats the null check above, since user is read twice from a property.
            bindUser(uiState.user!!)
        } else {
            showSignedOutViews()
        }

        // Either the in-app notification toggles or the system settings entry is offered, never both.
        if (uiState.useSystemNotificationSettings) {
            // Only a(false) is called in either branch; no path here calls a(true) on these
            // preferences.
            findPreference(getString(R.string.key_app_pref_notifications_morning)).a(false)
            findPreference(getString(R.string.key_app_pref_notifications_evening)).a(false)
            findPreference(getString(R.string.key_app_pref_notifications_general)).a(false)
        } else {
            findPreference(getString(R.string.key_app_pref_notifications_manage)).a(false)
        }
    }

    private fun bindUser(user: FirebaseUser) {
        val introView = view!!.findViewById<TextView>(Id.profileSignInIntroTextView)
        ViewUtils.hide(introView)

        val signInButton = view!!.findViewById<Button>(Id.profileSignInBtn)
        ViewUtils.hide(signInButton)

        val signOutButton = view!!.findViewById<Button>(Id.profileSignOutBtn)
        ViewUtils.show(signOutButton)

        val imageView = view!!.findViewById<ImageView>(Id.profileImageView)
        ViewUtils.show(imageView)

        val nameView = view!!.findViewById<TextView>(Id.profileNameTextView)
        ViewUtils.show(nameView)

        val emailView = view!!.findViewById<TextView>(Id.profileEmailTextView)
        ViewUtils.show(emailView)

        nameView.text = user.displayName
        emailView.text = user.email
        // With no photo URL, an avatar is drawn from the display name, and "?" is used when the
        // name is null.
        if (user.photoUrl != null) {
            Glide.with(context!!)
                    .load(user.photoUrl)
                    .a(g_2.a())
                    .a(com.bumptech.glide.c.d.c.c_2.c())
                    .into(imageView)
        } else {
            imageView.setImageDrawable(AvatarDrawableFactory.createAvatar(context!!, user.displayName ?: "?"))
        }
    }

    /**
     * Mirrors bindUser exactly: each view shown there is hidden here and the reverse.
     */
    private fun showSignedOutViews() {
        val introView = view!!.findViewById<TextView>(Id.profileSignInIntroTextView)
        ViewUtils.show(introView)

        val signInButton = view!!.findViewById<Button>(Id.profileSignInBtn)
        ViewUtils.show(signInButton)

        val signOutButton = view!!.findViewById<Button>(Id.profileSignOutBtn)
        ViewUtils.hide(signOutButton)

        val imageView = view!!.findViewById<ImageView>(Id.profileImageView)
        ViewUtils.hide(imageView)

        val nameView = view!!.findViewById<TextView>(Id.profileNameTextView)
        ViewUtils.hide(nameView)

        val emailView = view!!.findViewById<TextView>(Id.profileEmailTextView)
        ViewUtils.hide(emailView)
    }

    /**
     * The callbacks registered here read viewModel and context only when invoked, after
     * onViewCreated has run.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.profile_settings, rootKey)

        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_notifications_manage)) {
            // The extra names this app's package, which targets the system notification settings
            // page at this app. The new-task flag starts that page in its own task.
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
            startActivity(intent)
        }

        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_theme)) {
            val fragment = AppThemeSelectorFragment()
            fragment.show(fragmentManager, fragment.tag)
        }
        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_widget_settings)) { startActivity(WidgetListActivity.newIntent(context)) }
        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_feedback)) { QuoteShareHelper.sendFeedback(context!!, premiumAccessManager.hasPremiumAccess()) }
        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_share)) { QuoteShareHelper.shareApp(context!!) }
        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_privacy)) { QuoteShareHelper.openUrl(context!!, "http://quotesapp.example/bq/PrivacyPolicy.html") }
        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_terms)) { QuoteShareHelper.openUrl(context!!, "http://quotesapp.example/bq/TermsAndConditions.html") }
        AdLayoutHelper.onPreferenceClick(this, getString(R.string.key_app_pref_rate)) { QuoteShareHelper.rateApp(context!!) }
        // getVersionName supplies the value; it is null when the fragment has no context.
        findPreference(getString(R.string.key_app_pref_version)).c(context?.let { AdLayoutHelper.getVersionName(it) })

        AdLayoutHelper.onPreferenceChange(this, getString(R.string.key_app_pref_notifications_show_quote)) { preference, _ ->
            // Premium-only option: revert the checkbox and offer the upgrade instead.
            if (!premiumAccessManager.hasPremiumAccess()) {
                // Posting defers the uncheck until after this change callback has returned,
                // instead of changing the preference while its own change is still being handled.
                Handler().post(UncheckPreferenceRunnable(preference))
                PremiumDialog.show(fragmentManager!!, false, "")
            }
        }
        // The casts assume these preferences report Boolean values; any other type throws
        // ClassCastException.
        AdLayoutHelper.onPreferenceChange(this, getString(R.string.key_app_pref_notifications_morning)) { _, newValue -> viewModel.setNotificationsEnabled(newValue as Boolean) }
        AdLayoutHelper.onPreferenceChange(this, getString(R.string.key_app_pref_notifications_evening)) { _, newValue -> viewModel.setDailyQuoteEnabled(newValue as Boolean) }
        AdLayoutHelper.onPreferenceChange(this, getString(R.string.key_app_pref_notifications_general)) { _, newValue -> viewModel.onReminderChanged(newValue as Boolean) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Other classes read these keys through the getters below. Nothing in this file reassigns
         * them.
         */
        private var markReadQuotesKey: String = "app_pref_mark_read_quotes"
        private var useTapzonesKey: String = "app_pref_use_tapzones"

        fun getMarkReadQuotesKey(): String {
            return markReadQuotesKey
        }

        fun getUseTapzonesKey(): String {
            return useTapzonesKey
        }
    }
}
