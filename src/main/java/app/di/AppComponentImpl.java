/*
 * Factory methods that build the app's services from a stored context and from each other's
 * outputs: preferences feed the settings, location and theme objects, and billing feeds premium
 * access. Most methods construct a new object on every call. The Firebase, default-preferences and
 * work-manager methods instead obtain instances that the libraries manage. No method caches its
 * result, so sharing depends on how callers keep the returned objects.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.license.BillingManager;
import app.license.LicenseConstants;
import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import app.quotes.LocalCache;
import app.quotes.UserQuoteRepository;
import app.quotes2.AnalyticsLogger;
import app.referral.AdManager;
import app.referral.CountryLocator;
import app.referral.NotificationSubscriptions;
import app.referral.ReferralManager;
import app.referral.RemoteConfigFlags;
import app.referral.ThemeManager;
import app.referral.UserDataSync;
import app.remote.DateDeserializer;
import app.remote.DateSerializer;
import app.worker.BqWorkerFactory;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AppComponentImpl {
    /**
     * Context given at construction; provideAppContext returns its application context, and
     * provideDefaultSharedPreferences reads through it directly.
     */
    private final Context appContext;

    public AppComponentImpl(Context context) {
        // A null context throws at once, so every later factory method can rely on it.
        Intrinsics.checkNotNullParameter(context, "appContext");
        appContext = context;
    }

    public final AdManager provideAdManager(PremiumAccessManager premiumAccessManager, CountryLocator locationManager, AnalyticsLogger analyticsService, RemoteConfigFlags remoteConfigService) {
        Intrinsics.checkNotNullParameter(premiumAccessManager, "premiumAccessManager");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");
        // Each call builds a separate AdManager from the four services.
        return new AdManager(premiumAccessManager, locationManager, analyticsService, remoteConfigService);
    }

    public final AnalyticsLogger provideAnalyticsService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AnalyticsLogger(context);
    }

    public final Context provideAppContext() {
        // Returns the application context rather than the stored context itself, so holders are
        // tied to the process and not to whichever context was passed in.
        Context applicationContext = appContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext.applicationContext");
        return applicationContext;
    }

    public final FirebaseFirestore provideFirestore() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Intrinsics.checkNotNullExpressionValue(firestore, "getInstance()");
        // Turns on Firestore's local persistence for the shared instance. Firestore accepts
        // settings only before the instance is first used, so calling this after any other
        // Firestore access throws.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build();
        Intrinsics.checkNotNullExpressionValue(settings, "Builder()\n            .s…rue)\n            .build()");
        firestore.setFirestoreSettings(settings);
        return firestore;
    }

    public final FirebaseAuth provideFirebaseAuth() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
        return firebaseAuth;
    }

    public final NotificationSubscriptions provideSettingsManager(PrefsStore localPreference) {
        Intrinsics.checkNotNullParameter(localPreference, "localPreference");
        return new NotificationSubscriptions(localPreference);
    }

    public final GoogleSignInClient provideGoogleSignInClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Requests an ID token for the given web client id and the user's email address at
        // sign-in.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti…il()\n            .build()");
        GoogleSignInClient client = GoogleSignIn.getClient(context, options);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(context, gso)");
        return client;
    }

    public final Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Date gets both a deserializer and a serializer, so Gson uses these classes for Date
        // values when reading and when writing.
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        Gson create = gsonBuilder.create();
        Intrinsics.checkNotNullExpressionValue(create, "gsonBuilder.create()");
        return create;
    }

    /**
     * Billing is built from the local cache and referral manager; providePremiumAccessManager then
     * wraps the result.
     */
    public final BillingManager provideIapBilling(Context context, LocalCache localCache, ReferralManager referralManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localCache, "localCache");
        Intrinsics.checkNotNullParameter(referralManager, "referralManager");
        return new BillingManager(context, localCache, referralManager);
    }

    public final InstallReferrerClient provideImageLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds an install-referrer client without connecting it; callers must start its
        // connection before asking for referrer details.
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        Intrinsics.checkNotNullExpressionValue(client, "newBuilder(context)\n            .build()");
        return client;
    }

    public final LicenseConstants provideBillingConnector() {
        return new LicenseConstants();
    }

    public final PrefsStore provideLocalPreference(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        return new PrefsStore(sharedPreferences);
    }

    public final CountryLocator provideLocationManager(PrefsStore localPreference) {
        Intrinsics.checkNotNullParameter(localPreference, "localPreference");
        return new CountryLocator(localPreference);
    }

    public final PremiumAccessManager providePremiumAccessManager(BillingManager iapBilling) {
        Intrinsics.checkNotNullParameter(iapBilling, "iapBilling");
        return new PremiumAccessManager(iapBilling);
    }

    public final RemoteConfigFlags provideRemoteConfigService() {
        return new RemoteConfigFlags();
    }

    public final UserDataSync provideUserDataRepository(UserQuoteRepository userDataRepository) {
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        return new UserDataSync(userDataRepository);
    }

    public final SharedPreferences provideDefaultSharedPreferences() {
        // Reads the app's default preferences file through the stored context rather than the
        // context passed to other methods.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
        return defaultSharedPreferences;
    }

    public final ThemeManager provideLocalSettings(PrefsStore localPreference) {
        Intrinsics.checkNotNullParameter(localPreference, "localPreference");
        return new ThemeManager(localPreference);
    }

    public final WorkManager provideWorkManager(Context context, BqWorkerFactory bqWorkerFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bqWorkerFactory, "bqWorkerFactory");
        // Installs bqWorkerFactory as the worker factory, so WorkManager creates its workers
        // through it.
        Configuration configuration = new Configuration.Builder().setWorkerFactory(bqWorkerFactory).build();
        Intrinsics.checkNotNullExpressionValue(configuration, "Builder()\n            .s…ory)\n            .build()");
        // WorkManager.initialize throws if WorkManager is already initialised. This method may
        // therefore run only once per process, and only when WorkManager's automatic
        // initialisation is not in effect.
        WorkManager.initialize(context, configuration);
        WorkManager workManager = WorkManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(context)");
        return workManager;
    }
}
