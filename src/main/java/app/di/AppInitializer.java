/*
 * Builds the app's Dagger component and sets up automatic injection through lifecycle callbacks.
 * initializeApp builds the component, injects the BQApp, and only then registers
 * ActivityInjectionCallbacks. For every activity created afterwards that is a FragmentActivity, a
 * FragmentInjectionCallbacks is attached to its support FragmentManager. Fragments implementing
 * Clearable are then injected before their own creation. The class holds no state and is reached
 * through INSTANCE.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltenex.quotes.BQApp;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.support.AndroidSupportInjection;

public final class AppInitializer {

    /**
     * The single instance. ActivityInjectionCallbacks calls registerFragmentCallbacks through this
     * field.
     */
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    /**
     * An activity that is not a FragmentActivity leaves both locals null and is skipped, so plain
     * Activity subclasses get no fragment injection.
     */
    private final void registerFragmentCallbacks(Activity activity) {
        FragmentManager supportFragmentManager = null;
        FragmentActivity castActivity = null;
        if ((activity instanceof FragmentActivity))
            castActivity = (FragmentActivity) activity;

        FragmentActivity fragmentActivity = castActivity;

        if (fragmentActivity != null) {
            supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        }
        FragmentManager fragmentManager = supportFragmentManager;

        // Passing true registers the callbacks recursively, so child fragments nested inside other
        // fragments are covered too.
        if (fragmentManager != null)
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentInjectionCallbacks(), true);
    }

    public final void initializeApp(BQApp bqApp) {
        Intrinsics.checkNotNullParameter(bqApp, "bqApp");
        AppComponent appComponent =
                AppComponent2.builder()
                        .appComponent(new AppComponentImpl(bqApp))
                        .build();
        // API 21+ injects through the component's injector, older devices through the component itself
        if (Build.VERSION.SDK_INT >= 21)
            appComponent.getInjector().inject(bqApp);
        else
            appComponent.inject(bqApp);
        // Registered after injection, so activities created before this call never get fragment
        // callbacks.
        bqApp.registerActivityLifecycleCallbacks(new ActivityInjectionCallbacks());
    }

    /**
     * Injects through AndroidSupportInjection in onFragmentPreCreated, which runs before the
     * fragment's own onCreate, so injected fields are already set there.
     */
    public static final class FragmentInjectionCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        FragmentInjectionCallbacks() {
            super();
        }

        @Override
        public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle bundle) {
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(f, "f");
            // Fragments that do not implement Clearable are created without any injection.
            if (f instanceof Clearable)
                AndroidSupportInjection.inject(f);
        }
    }

    /**
     * Only onActivityCreated does any work. The other callbacks just check that their parameters
     * are non-null.
     */
    public static final class ActivityInjectionCallbacks implements Application.ActivityLifecycleCallbacks {
        ActivityInjectionCallbacks() {
            super();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle
                savedInstanceState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Runs once per created activity, so each activity instance registers its own callback
            // object on its own FragmentManager.
            INSTANCE.registerFragmentCallbacks(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // outState is checked as well, so a null Bundle passed here throws.
            Intrinsics.checkNotNullParameter(outState, "outState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }
}
