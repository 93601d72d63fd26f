/*
 * Sets up the app process at startup. It hands Dagger's dispatching injectors to activities,
 * services and broadcast receivers. onCreate starts location lookup, sign-in observation and
 * billing, then installs a default font, starts ads, tags crash logs with the current user and
 * registers referral data in the background. The companion holds a process-wide Context, which can
 * only be read after onCreate assigns it.
 */
package com.beltenex.quotes

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import app.di.AppInitializer
import app.license.BillingManager
import app.prefs.PrefsStore
import app.referral.CountryLocator
import app.referral.CrashLogger
import app.referral.ReferralManager
import app.referral.ThemeManager
import app.referral.UserDataSync
import com.google.android.gms.ads.MobileAds
import com.google.firebase.auth.FirebaseAuth
import com.beltenex.lib.BaseApp
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import beltenex.quotes.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import io.github.inflationx.viewpump.ViewPump

class BQApp : BaseApp(), HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector {

    /**
     * Dagger fills these three fields, and the injector methods below hand them out, so each
     * activity, service or receiver can be injected through the application.
     */
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
        @Inject set
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>
        @Inject set
    lateinit var dispatchingBroadcastReceiver: DispatchingAndroidInjector<BroadcastReceiver>
        @Inject set

    lateinit var appConfig: ThemeManager
        @Inject set
    lateinit var consentManager: PrefsStore
        @Inject set
    lateinit var locationManager: CountryLocator
        @Inject set
    lateinit var savedUserDataMigrator: UserDataSync
        @Inject set
    lateinit var iapBilling: BillingManager
        @Inject set
    lateinit var referralManager: ReferralManager
        @Inject set


    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> {
        return dispatchingBroadcastReceiver
    }

    override fun serviceInjector(): AndroidInjector<Service> {
        return dispatchingServiceInjector
    }

    override fun activityInjector(): AndroidInjector<Activity> {
        return activityInjector
    }

    override fun onCreate() {

        // The injected fields are read right after this call, so it has to populate them first; a
        // lateinit field read before injection throws UninitializedPropertyAccessException.
        AppInitializer.INSTANCE.initializeApp(this)

        locationManager.fetchLocation()

        savedUserDataMigrator.observeSignIn()

        iapBilling.startConnection()

        // super.onCreate runs only after location, sign-in sync and billing have been started.
        super.onCreate()

        // Assigned after super.onCreate, so code that reads BQApp.context earlier in startup hits
        // an uninitialised lateinit.
        context = this

        // Default font for all inflated views
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        // Google Ads
        MobileAds.initialize(this) { }

        val currentUser = FirebaseAuth.getInstance().currentUser
        // currentUser is null when nobody is signed in, so a null id is passed in that case.
        CrashLogger.INSTANCE.setUserId(currentUser?.uid)

        // GlobalScope keeps referral registration off the startup path, but the coroutine is not
        // tied to any lifecycle and is not cancelled.
        GlobalScope.launch { referralManager.registerReferralRecipient() }
    }

    companion object {

        /**
         * Holds the Application instance, which lives as long as the process, so the lint warning
         * is suppressed here.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

    }

}
