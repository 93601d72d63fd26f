package com.beltenex.quotes.host;

import androidx.work.impl.WorkManagerImpl;

import backend.QuotesBackendServer;
import com.android.billingclient.api.BillingClient;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part before each test's Application is created. A device starts the program in a new
 * process on a new install; Robolectric reuses one JVM, so what a process keeps in static fields
 * (WorkManager's instance, the stand-ins' state) is cleared here. The stand-in servers the program
 * calls are started once, on this machine, and the program's base-URL settings point at them.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    private static QuotesBackendServer backend;

    @Override
    public void onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null);
        for (Class<?> standIn : new Class<?>[] {FirebaseAuth.class, FirebaseFirestore.class, FirebaseRemoteConfig.class,
                FirebaseAnalytics.class, FirebaseCrashlytics.class, GoogleSignIn.class, InterstitialAd.class}) {
            clearStatics(standIn);
        }
        FirebaseMessaging.reset();
        InstallReferrerClient.reset();
        BillingClient.clearPurchasesForTest();
        startBackend();
    }

    /** The stand-in backend, serving the shipped database's quote ids. */
    public static synchronized QuotesBackendServer backend() {
        startBackend();
        return backend;
    }

    private static synchronized void startBackend() {
        if (backend != null) {
            return;
        }
        try {
            backend = new QuotesBackendServer(shippedQuoteIds());
            backend.start(0);
            backend.applySystemProperties();
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in backend did not start", e);
        }
    }

    /** The quote ids of the shipped database (src/main/assets/databases/store.db): 1 to 45 and 3746 to 3755. */
    private static List<Long> shippedQuoteIds() {
        List<Long> ids = new ArrayList<>();
        for (long id = 1; id <= 45; id++) ids.add(id);
        for (long id = 3746; id <= 3755; id++) ids.add(id);
        return ids;
    }

    private static void clearStatics(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                field.setAccessible(true);
                Class<?> t = field.getType();
                field.set(null, !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == long.class ? (Object) 0L : t == int.class ? (Object) 0 : null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
