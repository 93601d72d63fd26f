package com.beltenex.quotes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.author.SearchFragment;
import app.decoration.TodayFragment;
import app.quotes.home.MainActivityRunnable;
import app.quotes2.AnalyticsLogger;
import app.referral.EnglishLocale;
import beltenex.quotes.R;
import collection.CollectionFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import explore.ExploreFragment;
import history.HistoryFragment;
import melrilio.NorteVanFragment;

/**
 * The main tabbed screen: Today, Explore, Collection, the photo gallery (English only, as in
 * Collection) and History, switched by the bottom navigation. Each tab's fragment tints the status
 * bar itself. Explore's search button opens the search screen over the tabs.
 */
public final class MainActivity extends BaseActivity implements HasSupportFragmentInjector {
    private static final String KEY_CHANNEL_ID = "key_notification_channel_id";
    private static final String KEY_TAB = "key_selected_tab";
    /** How long the first start counts as busy after the navigation shows (its slide-in). */
    private static final long NAVIGATION_ANIMATION_MS = 400L;

    public static final Companion Companion = new Companion();
    public static final IntentFactory companion = Companion;

    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
    public AnalyticsLogger analyticsLogger;
    public EnglishLocale englishLocale;

    /**
     * True from the first start until the navigation has come in: the Today tab then runs its
     * background reveal instead of its list animation.
     */
    private boolean busy;
    private int selectedTab = R.id.navigation_today;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.dispatchingAndroidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_activity_main);
        BottomNavigationView navigation = findViewById(R.id.mainNavigation);
        // The photo gallery is offered where the photo quotes are (English), as in Collection.
        navigation.getMenu().findItem(R.id.navigation_photos).setVisible(this.englishLocale.isEnglish());
        if (savedInstanceState == null) {
            this.busy = true;
            navigation.setVisibility(View.GONE);
            showTab(this.selectedTab);
            logNotificationClick(getIntent());
        } else {
            this.selectedTab = savedInstanceState.getInt(KEY_TAB, R.id.navigation_today);
            reattachExplore();
        }
        navigation.setSelectedItemId(this.selectedTab);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item.getItemId());
                return true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logNotificationClick(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, this.selectedTab);
    }

    public final boolean isMainActivityBusy() {
        return this.busy;
    }

    public final void setNavigationVisible(boolean visible) {
        View navigation = findViewById(R.id.mainNavigation);
        if (visible && navigation.getVisibility() != View.VISIBLE) {
            navigation.setVisibility(View.VISIBLE);
            navigation.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.move_in_from_bottom));
            // The first start stays busy until the navigation has slid in.
            navigation.postDelayed(new MainActivityRunnable(this), NAVIGATION_ANIMATION_MS);
        } else if (!visible) {
            navigation.setVisibility(View.GONE);
        }
    }

    /** Run by MainActivityRunnable once the navigation has come in. */
    public static void runPendingAction(MainActivity activity) {
        activity.busy = false;
    }

    /** Button of the app rating prompt (MainActivityIntCallback). */
    public static void onIntResult(MainActivity activity, int which) {
        activity.analyticsLogger.logRatingClicked(String.valueOf(which));
    }

    /** Shows the tab's fragment, creating it the first time; the other tabs stay as they are. */
    private void showTab(int tabId) {
        this.selectedTab = tabId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "tab_" + tabId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("tab_") && !tag.equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            transaction.add(R.id.mainFragmentContainer, createTab(tabId), tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    private Fragment createTab(int tabId) {
        if (tabId == R.id.navigation_explore) {
            ExploreFragment explore = new ExploreFragment();
            setSearchCallback(explore);
            return explore;
        } else if (tabId == R.id.navigation_collection) {
            return CollectionFragment.Companion.newInstance();
        } else if (tabId == R.id.navigation_photos) {
            return NorteVanFragment.Companion.newInstance();
        } else if (tabId == R.id.navigation_history) {
            return HistoryFragment.Companion.newInstance();
        }
        return TodayFragment.Companion.newInstance();
    }

    /** After recreation the restored Explore fragment gets its search callback again. */
    private void reattachExplore() {
        Fragment explore = getSupportFragmentManager().findFragmentByTag("tab_" + R.id.navigation_explore);
        if (explore instanceof ExploreFragment) {
            setSearchCallback((ExploreFragment) explore);
        }
    }

    private void setSearchCallback(ExploreFragment explore) {
        explore.setCallback(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                openSearch();
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    /** Explore's button: the search screen over the tabs; back returns to Explore. */
    private void openSearch() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mainFragmentContainer, SearchFragment.Companion.newInstance(), "search")
                .addToBackStack("search")
                .commit();
    }

    private void logNotificationClick(Intent intent) {
        String channelId = intent != null ? intent.getStringExtra(KEY_CHANNEL_ID) : null;
        if (channelId != null) {
            this.analyticsLogger.logNotificationClicked(channelId);
        }
    }

    /** Opens the main screen from a notification of the given channel. */
    public static Intent newIntent(Context context, String channelId) {
        Intent intent = Companion.createIntent(context, null);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        return intent;
    }

    public static class IntentFactory {
        IntentFactory() {
        }

        /** Bit 2 of mask leaves the flags at their default (none). */
        public static Intent createIntent$default(IntentFactory factory, Context context, Integer flags, int mask, Object marker) {
            return factory.createIntent(context, (mask & 2) != 0 ? null : flags);
        }

        /** The main screen; the given intent flags, if any, are added. */
        public final Intent createIntent(Context context, Integer flags) {
            Intent intent = new Intent(context, MainActivity.class);
            if (flags != null) {
                intent.addFlags(flags);
            }
            return intent;
        }

        public final Intent createIntent(Context context) {
            return createIntent(context, null);
        }
    }

    public static final class Companion extends IntentFactory {
        Companion() {
        }
    }
}
