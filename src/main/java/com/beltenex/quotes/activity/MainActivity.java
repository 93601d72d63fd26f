/*
 * The app's main screen. A drawer holding SlidingMenuFragment picks sections, and SectionNavigator
 * shows the chosen section and reports changes back so the menu highlights it. Drawer actions go
 * through slidingMenuListener to the navigator, to a share intent, or to the backup screen. The
 * navigator follows the activity lifecycle, saves its current section into the state bundle and
 * gets the first chance at the back key. On create the screen may also show a one-time Polish
 * promo and an automatic premium popup.
 */
package com.beltenex.quotes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.beltenex.quotes.AppLocale;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.LanguageSettings.Language;
import com.beltenex.quotes.fragment.SlidingMenuFragment;
import com.beltenex.quotes.utils.AppUtils;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.quotes.utils.SectionNavigator;

import beltenex.quotes.R;

public class MainActivity extends BaseActivity {

    SectionNavigator sectionNavigator;
    private ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    FrameLayout leftDrawerContainer;
    SlidingMenuFragment slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawerContainer = (FrameLayout) findViewById(R.id.left_drawer_container);

        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.drawable.ic_drawer,
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // The toggle listens to drawer events so the action bar icon follows the drawer's state.
        drawerLayout.setDrawerListener(drawerToggle);

        ActionBar actionBar = a();
        actionBar.a(true);
        actionBar.b(true);

        // A menu fragment restored after recreation is reused instead of adding a second one; the
        // listener is set in both cases because a restored fragment still needs this activity's
        // listener.
        slidingMenu = (SlidingMenuFragment) getSupportFragmentManager().findFragmentByTag(SlidingMenuFragment.TAG);
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenuFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.left_drawer_container, slidingMenu, SlidingMenuFragment.TAG)
                    .commit();
        }
        slidingMenu.setMenuListener(slidingMenuListener);

        // Receives the saved state, which onSaveInstanceState fills with current_section.
        sectionNavigator = new SectionNavigator(savedInstanceState, this, new SectionNavigator.INavigateSection() {
            @Override
            public void onSectionChanged(int section) {
                slidingMenu.setSelectedSection(section);
            }
        });

        showPolishPromo();
        showUpgradePopupIfNeeded();
    }

    /** Shows the upgrade popup automatically on the third launch for non-premium users. */
    private void showUpgradePopupIfNeeded() {
        if (BQApp.isPremium()) return;

        // The count goes from 0 to 1 on the first launch and from 1 to 2 on the second; the third
        // launch reads 2, stores 3 and shows the dialog, and after that nothing changes, so the
        // popup appears once.
        int count = Prefs.getInt("main_activity_launch_count");
        if (count >= 2) {
            if (count == 2) {
                count++;
                Prefs.putInt("main_activity_launch_count", count);
                DialogUtils.showPremiumDialog(getSupportFragmentManager(), false, "AUTO_POPUP");
            }
        } else {
            count++;
            Prefs.putInt("main_activity_launch_count", count);
        }
    }

    private void showPolishPromo(){
        // Uses the device locale's language code; the promo needs it to be "pl", the promo not yet
        // presented, and a current quote language other than Polish.
        String countryCode = getResources().getConfiguration().locale.getLanguage();
        boolean isPolishRandomFact = countryCode != null && countryCode.equalsIgnoreCase("pl");
        boolean hasPresentedPolishPromo = Prefs.getBoolean("show_pl_promo");
        boolean isPolishQuoteset = AppLocale.current == Language.PL;
        boolean showPromo = isPolishRandomFact && !hasPresentedPolishPromo && !isPolishQuoteset;
        if (showPromo) DialogUtils.showPromptDialog(getSupportFragmentManager(), R.string.pl_promo_title, R.string.pl_promo_msg, R.string.pl_promo_btn_positive, R.string.pl_promo_btn_negative, new DialogUtils.SelectionListener() {

            @Override
            public void onSelection(int position) {
                // Option 0 opens the purchase screen; any choice marks the promo as presented so
                // it is not offered again.
                if (position == 0){
                    Intent intent = new Intent(MainActivity.this, InAppPurchaseActivity.class);
                    startActivity(intent);
                }
                Prefs.putBoolean("show_pl_promo", true);
            }
        });
    }

    @Override
    public boolean usesNavigationDrawer() { return true; }

    @Override
    public void onDestroy(){
        sectionNavigator.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        sectionNavigator.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sectionNavigator.resume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after the state restore in onCreate so the drawer icon matches a drawer
        // restored open or closed.
        drawerToggle.syncState();

        // A drawer restored open is already visible, so the menu plays its entrance animation at
        // once.
        if (drawerLayout.isDrawerOpen(leftDrawerContainer) && slidingMenu != null){
            slidingMenu.playEntranceAnimation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        outState.putInt("current_section", sectionNavigator.getCurrentSection());
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when the navigator handles it; otherwise the default behaviour
            // runs.
            if (sectionNavigator.handleBackPressed()) return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private SlidingMenuFragment.SectionSelectListener slidingMenuListener = new SlidingMenuFragment.SectionSelectListener() {
        @Override
        public void onShareApp() {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, AppUtils.getPlayStoreShareString());
            startActivity(i);
        }

        @Override
        public void onSectionSelected(int section) {
            sectionNavigator.setSelectedSection(section, true);
        }

        @Override
        public void onBackupRestore() {
            Intent intent = new Intent(MainActivity.this, BackupActivity.class);
            startActivity(intent);
            // The main screen finishes after opening the backup screen; the home button there,
            // handled by BaseActivity, starts MainActivity again.
            finish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the home button first, so here it opens or closes the drawer
        // instead of running BaseActivity's return to MainActivity.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
