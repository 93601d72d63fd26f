/*
 * Extension helpers for views, preferences, LiveData, themes, number formatting and the install
 * referrer, written as static methods whose first parameter is the receiver. The adapter classes
 * call back in through invokeClickListener, invokeChangeListener and invokeObserver, which reach
 * private handlers that run the Kotlin function; the click and change paths always return true.
 * resolveThemeAttribute has a short overload that goes through resolveThemeAttribute$default,
 * whose mask picks which arguments take defaults. fetchInstallReferrer turns the callback-based
 * referrer client into a suspending call by resuming a cancellable continuation from its listener.
 */
package app.quotes2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.Html;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.referral.OneShot;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import uk.co.deanwild.flowtextview.FlowTextView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class ViewExtensionsKt {
    /**
     * Throws if the preference or new value is null; otherwise it passes both to the listener and
     * returns true, so the preference framework keeps the new value.
     */
    private static final boolean onPreferenceChanged(Function2 listener, Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullExpressionValue(preference, "preference");
        Intrinsics.checkNotNullExpressionValue(newValue, "newValue");
        listener.invoke(preference, newValue);
        return true;
    }

    /**
     * Only checks that both arguments are non-null and makes no change to either view.
     */
    public static final void setupRecyclerLayout(LinearLayout linearLayout, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(linearLayout, "<this>");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    /**
     * Builds the text as name followed by code in parentheses, e.g. versionName 2.3 and
     * versionCode 45 give 2.3 (45); if the package lookup throws NameNotFoundException, the result
     * is the empty string.
     */
    public static final String getAppVersion(Context context) {
        PackageInfo packageInfo;
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused) {
            packageInfo = null;
        }
        String str = "";
        if (packageInfo != null) {
            str = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        }
        return str;
    }

    /**
     * The boolean from resolveAttribute is not kept, so the return value alone does not show
     * whether the attribute was found; the result is whatever data the TypedValue holds
     * afterwards.
     */
    public static final int resolveThemeAttribute(Context context, int attribute, TypedValue typedValue, boolean resolveRefs) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(typedValue, "typedValue");
        context.getTheme().resolveAttribute(attribute, typedValue, resolveRefs);
        return typedValue.data;
    }

    /**
     * Mask 6 sets bits 2 and 4, so the null TypedValue is replaced by a new one and references are
     * resolved despite the false passed here.
     */
    public static final int resolveThemeAttribute(Context context, int attribute) {
        return resolveThemeAttribute$default(context, attribute, null, false, 6, null);
    }

    /**
     * Passes its arguments unchanged to resolveThemeAttribute$default.
     */
    public static int resolveThemeAttributeWithDefaults(Context context, int attribute, TypedValue typedValue, boolean resolveRefs, int defaultsMask, Object marker) {
        return resolveThemeAttribute$default(context, attribute, typedValue, resolveRefs, defaultsMask, marker);
    }

    // Applies the default arguments selected by the bits of defaultsMask.
    public static int resolveThemeAttribute$default(Context context, int attribute, TypedValue typedValue, boolean resolveRefs, int defaultsMask, Object marker) {
        boolean resolve;
        // Bit 2 swaps in a new TypedValue and bit 4 forces resolveRefs to true; without them the
        // caller's values are used. Context and attribute are always taken as passed.
        if ((defaultsMask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((defaultsMask & 4) != 0) {
            resolve = true;
        } else {
            resolve = resolveRefs;
        }
        return resolveThemeAttribute(context, attribute, typedValue, resolve);
    }

    /**
     * Ties the observation to the owner's lifecycle; each emitted OneShot is unwrapped in
     * notifyObserver before the observer runs.
     */
    public static final <T> void observeData(LiveData<OneShot<T>> liveData, LifecycleOwner owner, Function1<? super T, Unit> observer) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        liveData.observe(owner, new LiveDataObserverAdapter(observer));
    }

    /**
     * Skips both a null OneShot and a null result from take, so the observer is never called with
     * null.
     */
    private static final void notifyObserver(Function1 observer, OneShot oneShot) {
        Intrinsics.checkNotNullParameter(observer, "$observer");
        if (oneShot != null) {
            Object take = oneShot.take();
            if (take != null) {
                observer.invoke(take);
            }
        }
    }

    /**
     * The preference argument is unused; the listener runs and true reports the click as handled.
     */
    private static final boolean onPreferenceClicked(Function0 listener, Preference preference) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke();
        return true;
    }

    /**
     * The key must name a preference in this fragment: findPreference returns null otherwise, and
     * the call then throws.
     */
    public static final void setPreferenceClickListener(androidx.preference.PreferenceFragmentCompat preferenceHost, String key, Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(preferenceHost, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(listener, "listener");
        preferenceHost.findPreference(key).setOnPreferenceClickListener(new PreferenceClickAdapter(listener));
    }

    /**
     * Follows the same key rule as setPreferenceClickListener; after the listener runs, the
     * adapter accepts every change.
     */
    public static final void setPreferenceChangeListener(androidx.preference.PreferenceFragmentCompat preferenceHost, String key, Function2<? super Preference, Object, Unit> listener) {
        Intrinsics.checkNotNullParameter(preferenceHost, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(listener, "listener");
        preferenceHost.findPreference(key).setOnPreferenceChangeListener(new PreferenceChangeAdapter(listener));
    }

    /**
     * Picks an index below the size, e.g. nextInt(3) yields 0, 1 or 2 for a three-item list; an
     * empty list returns null instead of throwing.
     */
    public static final <E> E randomElement(List<? extends E> list, Random random) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(random, "random");
        if (list.size() > 0) {
            return list.get(random.nextInt(list.size()));
        }
        return null;
    }

    // Suspends until the referrer client has connected and resumes with its referrer details or a failure.
    public static final Object fetchInstallReferrer(final InstallReferrerClient client, Continuation<? super ReferrerDetails> continuation) {
        // Wraps the intercepted caller continuation so the listener can deliver the result later;
        // initCancellability links it to the caller's job before the connection starts.
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        final CancellableContinuation cancellableContinuation = cancellableContinuationImpl;
        cancellableContinuationImpl.initCancellability();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                // While the caller still waits, this callback resumes it with an exception.
                if (!cancellableContinuation.isActive()) {
                    return;
                }
                Continuation<ReferrerDetails> resumed = cancellableContinuation;
                Result.Companion companion = Result.Companion;
                resumed.resumeWith(ResultKt.createFailure(new Exception("Referrer service disconnected")));
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Zero is the referrer client's OK response; any other code fails the call with a
                // generic exception that carries no code.
                if (responseCode != 0) {
                    Continuation<ReferrerDetails> resumed = cancellableContinuation;
                    Result.Companion companion = Result.Companion;
                    resumed.resumeWith(ResultKt.createFailure(new Exception("Referrer setup failed")));
                    return;
                }
                Continuation<ReferrerDetails> resumed = cancellableContinuation;
                Result.Companion companion = Result.Companion;
                // On success, resumes with whatever client.getInstallReferrer() returns at this moment.
                try {
                    resumed.resumeWith(client.getInstallReferrer());
                } catch (RemoteException e) {
                    resumed.resumeWith(ResultKt.createFailure(e));
                }
            }
        });
        // If the listener already resumed during startConnection, getResult returns that outcome
        // at once; otherwise it returns COROUTINE_SUSPENDED and the caller resumes later from a
        // callback.
        Object result = cancellableContinuationImpl.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * From API 24 it uses the flagged fromHtml with flag 0, the legacy mode; older versions use
     * the one-argument form.
     */
    public static final void setHtmlText(FlowTextView flowTextView, String text) {
        Intrinsics.checkNotNullParameter(flowTextView, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        flowTextView.setText(Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(text, 0) : Html.fromHtml(text));
    }

    /**
     * Examples: 999 gives 999, 1500 gives 1.5K and 2500000 gives 2.50M; 999999 rounds to 1000.0K,
     * and negatives fall to the last branch, so -5 gives -0.00M. String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    public static final String formatCount(long count) {
        if (0 <= count && count < 1000) {
            String valueOf = String.valueOf(count);
            return valueOf;
        } else if (1000 <= count && count < 1000000) {
            Object[] args = {Float.valueOf(((float) count) / 1000.0f)};
            String format = String.format("%.1fK", Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            return format;
        } else {
            Object[] args2 = {Float.valueOf(((float) count) / 1000000.0f)};
            String format2 = String.format("%.2fM", Arrays.copyOf(args2, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
            return format2;
        }
    }

    /**
     * These three public bridges let the adapter classes reach the private handlers above.
     */
    public static boolean invokeClickListener(Function0 listener, Preference preference) {
        return onPreferenceClicked(listener, preference);
    }

    public static boolean invokeChangeListener(Function2 listener, Preference preference, Object newValue) {
        return onPreferenceChanged(listener, preference, newValue);
    }

    public static void invokeObserver(Function1 observer, OneShot oneShot) {
        notifyObserver(observer, oneShot);
    }
}
