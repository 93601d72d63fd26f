/*
 * A zero-argument function used to initialize CrashLogger's lazy holder; when first invoked, it
 * returns the shared FirebaseCrashlytics instance.
 */
package app.referral;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrashlyticsProvider extends Lambda<FirebaseCrashlytics> implements Function0<FirebaseCrashlytics> {
    public static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();

    CrashlyticsProvider() {
        // The argument is the function arity.
        super(0);
    }

    @Override
    public final FirebaseCrashlytics invoke() {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        return instance;
    }
}
