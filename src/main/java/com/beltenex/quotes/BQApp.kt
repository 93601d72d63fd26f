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
import t9.b_2
import t9.c_2
import t9.e_2
import t9.f_2
import t9.i_2

class BQApp : BaseApp(), e_2, i_2, f_2 {

    lateinit var activityInjector: c_2<Activity>
        @Inject set
    lateinit var dispatchingServiceInjector: c_2<Service>
        @Inject set
    lateinit var dispatchingBroadcastReceiver: c_2<BroadcastReceiver>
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


    override fun a(): b_2<BroadcastReceiver> {
        return dispatchingBroadcastReceiver
    }

    override fun b(): b_2<Service> {
        return dispatchingServiceInjector
    }

    override fun d(): b_2<Activity> {
        return activityInjector
    }

    override fun onCreate() {

        // Must run first: the lateinit fields below are read right after this call, and reading
        // one before it is set throws.
        AppInitializer.initializeApp(this)

        locationManager.fetchLocation()

        savedUserDataMigrator.observeSignIn()

        iapBilling.startConnection()

        // The manager calls above run before super.onCreate() and before context is assigned, so
        // BQApp.context cannot be used inside them.
        super.onCreate()

        context = this

        // Default font for all inflated views
        y9.f_2.c(
            y9.f_2.a()
                .a(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .b()
        )

        // Google Ads
        MobileAds.initialize(this) { }

        val currentUser = FirebaseAuth.getInstance().currentUser
        // currentUser is null when nobody is signed in, so a null user ID is passed in that case.
        CrashLogger.setUserId(currentUser?.i1())

        // Runs on a background dispatcher without holding up onCreate, and it is not tied to any
        // lifecycle.
        GlobalScope.launch { referralManager.registerReferralRecipient() }
    }

    companion object {

        /**
         * Holds the Application itself, which lives as long as the process.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

    }

}
