package com.beltenex.quotes.host;

import android.os.SystemClock;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import app.bus.BusUtils;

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

import dialogs.CategoryDialog;
import dialogs.IntervalDialog;
import dialogs.NewWidgetDialog;
import dialogs.TimeDialog;
import widget.WidgetInfoStore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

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
        // The device's wall clock shows today; Robolectric's paused clock would start near 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Host.forgetActivities();
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Trackers.setInstance(null);
        disposeBusSubscriptions();
        for (Class<?> standIn : new Class<?>[] {FirebaseAuth.class, FirebaseFirestore.class, FirebaseRemoteConfig.class,
                FirebaseAnalytics.class, FirebaseCrashlytics.class, GoogleSignIn.class, InterstitialAd.class,
                WidgetInfoStore.class, NewWidgetDialog.class, IntervalDialog.class, CategoryDialog.class, TimeDialog.class}) {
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

    /** The app-wide event bus is a static object: a new process has none of the old subscribers. */
    private static void disposeBusSubscriptions() {
        try {
            Field field = BusUtils.class.getDeclaredField("subscriptions");
            field.setAccessible(true);
            Map<?, ?> subscriptions = (Map<?, ?>) field.get(null);
            synchronized (subscriptions) {
                for (Object disposable : subscriptions.values()) {
                    ((Disposable) disposable).dispose();
                }
                subscriptions.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
