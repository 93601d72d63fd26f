/*
 * Runs a three-page wizard that edits one home-screen widget while a live preview of that widget
 * redraws above the pages. The launching intent supplies the record key, the widget name and the
 * system widget id; onCreate loads the record, builds the preview controller and adds the
 * background-creator fragment. Each page fragment then reports its parsed preference screen to
 * onCreatePreferences, which registers this activity as change or click listener and fills in
 * summaries. Edits arrive through onPreferenceChange or the dialog callbacks, are written to the
 * preview's WidgetPreferences and set the dirty flag, and onPause saves a dirty record with a new
 * timestamp.
 */
package com.beltenex.quotes.appwidget;

import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltenex.quotes.ui.BaseActivity;

import javax.inject.Inject;

import app.widget2.AppWidgetAlarmScheduler;
import bgcreator.WidgetBgCreatorFragment;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import dialogs.CategoryDialog;
import dialogs.IntervalDialog;
import dialogs.NewWidgetDialog;
import dialogs.TimeDialog;
import app.quotes.home.DialogHelper;
import beltenex.quotes.R;
import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import widget.WidgetInfoStore;
import widget.WidgetLayoutManager;
import widget.WidgetPreferences;
import widgetprefs.WidgetPrefsFragment;

/**
 * Configure widget appearance, refresh interval etc.
 */
public class WidgetSettingsActivity extends BaseActivity implements WidgetPrefsFragment.PrefsScreenListener,
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, ViewPager.OnPageChangeListener,
        View.OnClickListener, HasSupportFragmentInjector {

    /**
     * Tag for the debug log line that onPreferenceChange writes for every preference change.
     */
    private static final String TAG = WidgetSettingsActivity.class.getName();

    /**
     * Store singleton that holds the widget records; save() writes it back, and it is called from
     * the naming listener, the background callback and onPause.
     */
    private WidgetInfoStore widgetRepository;
    /**
     * Record being edited, looked up in onCreate by the "widget_info_id" extra and used without a
     * null check afterwards, so the key must match a stored record.
     */
    private WidgetInfoStore.AppWidgetInfo widgetInfo;
    /**
     * Set by edits that should be persisted and cleared by onPause once the record has been saved.
     */
    private boolean dirty;

    private ViewPager pager;
    private WidgetPagerAdapter pagerAdapter;
    private LinearLayout pageIndicators;
    private Button backButton;
    private Button nextButton;
    private TextView statusText, secondaryStatusText;
    /**
     * Index 0 to 2 of the visible pager page, kept in step by onPageSelected and read by the
     * button handlers and updatePageIndicator.
     */
    private int currentPage;

    /**
     * Draws the widget preview and owns the WidgetPreferences that every edit writes to; it is
     * null until onCreate builds it, which is why updateSummary checks for null first.
     */
    private WidgetLayoutManager previewController;
    /**
     * Container for the background creator, slid in and out by showBgCreator and hideBgCreator;
     * onPreferenceClick treats GONE as "creator closed".
     */
    private View bgCreatorHolder;
    private WidgetBgCreatorFragment bgCreatorFragment;

    /**
     * Injected by AndroidInjection.inject at the start of onCreate; holds the flag that hides the
     * first-run hint.
     */
    @Inject
    PrefsStore localPrefs;
    /**
     * Injected like localPrefs; gates the per-day personalize option in onPreferenceChange and
     * onPreferenceClick.
     */
    @Inject
    PremiumAccessManager premiumChecker;

    /**
     * Assigned only when the content page reports its screen, so saveOption, the dialog callbacks
     * and the personalize branch look up content preferences here and rely on that page having
     * been created.
     */
    private PreferenceScreen preferenceScreen;

    /**
     * Returned by supportFragmentInjector so fragments hosted by this activity can be injected by
     * Dagger.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Bound to the looper of the thread that constructs the activity, where it runs the delayed
     * preview redraw.
     */
    private Handler handler = new Handler();
    /**
     * Re-inflates the preview from the current preferences. onPreferenceChange removes any pending
     * copy before reposting it 50 ms later, so a quick run of changes causes one redraw instead of
     * many.
     */
    private Runnable saveRunnable = new Runnable() {

        @Override
        public void run() {
            previewController.inflateLayout();
        }
    };

    /**
     * System widget id from the "app_widget_id" extra, passed to the alarm scheduler when the
     * update interval changes.
     */
    private int appWidgetId;

    /**
     * Static so other screens can open the naming dialog too. Any fragment still registered under
     * the dialog tag is removed before the new dialog is shown, so at most one naming dialog sits
     * on top.
     */
    public static void showNewWidgetDialog(FragmentManager fragmentManager, NewWidgetDialog.NewWidgetListener newWidgetListener, String name) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("NewAppWidgetDialog");
        if (prev != null) {
            ft.remove(prev).commit();
        }
        // Create and show the dialog.
        NewWidgetDialog dialog = NewWidgetDialog.newInstance(newWidgetListener, name);
        dialog.show(fragmentManager, "NewAppWidgetDialog");
    }

    /**
     * Used when the wizard finishes without a usable name: stores the chosen title, writes the
     * whole store and closes the screen, so this path saves even if nothing was marked dirty.
     */
    private NewWidgetDialog.NewWidgetListener newWidgetListener = new NewWidgetDialog.NewWidgetListener() {

        @Override
        public void onNameSelected(String name) {
            widgetInfo.setTitle(name);
            widgetRepository.save();
            finish();
        }
    };

    /**
     * Writes a category value for one of the eight category keys into the preview preferences,
     * then refreshes that preference's summary if it is on the content screen. The refresh passes
     * the literal "3", which for category keys reaches getCategoryName together with the key.
     */
    private void saveOption(String key, String value) {
        WidgetPreferences prefs = previewController.getPrefs();
        prefs.setCategoryId(key, value);
        Preference pref = preferenceScreen.findPreference(key);
        if(pref != null) {
            updateSummary(pref, "3");
        }
    }

    /**
     * Chooses the text getter on WidgetPreferences that matches the preference key and shows its
     * result as the summary; keys without a branch, such as the show/hide checkboxes, keep their
     * summary. onCreatePreferences calls this with a null value, so the getters then receive null.
     */
    private void updateSummary(Preference pref, String value) {
        if(previewController == null) {
            return;
        }
        WidgetPreferences prefs = previewController.getPrefs();
        String key = pref.getKey();
        // Ignores value and reads the layout size from the record's widget type, using it as an
        // index into the size-name array; for example a type of 1 shows the second name, so the
        // stored type must lie inside that array.
        if(key.equals("pref_layout_size")) {
            String [] widgetSizes = getResources().getStringArray(R.array.widget_preview_size_names);
            int position = widgetInfo.getWidgetType();
            String valueText = widgetSizes[position];
            pref.setSummary(valueText);
            return;
        }
        if(key.equals("pref_layout_quote_gravity")) {
            String valueText = prefs.getQuoteGravityText(value);
            pref.setSummary(valueText);
            return;
        }
        if(key.equals("pref_layout_author_gravity")) {
            String valueText = prefs.getAuthorGravityText(value);
            pref.setSummary(valueText);
            return;
        }
        if(key.equals("pref_layout_author_image_action")) {
            String valueText = prefs.getAuthorImageActionText(value);
            pref.setSummary(valueText);
            return;
        }
        if(key.equals("pref_layout_random_btn_action")) {
            String valueText = prefs.getRandomButtonActionText(value);
            pref.setSummary(valueText);
            return;
        }

        if(key.equals("pref_appear_author_color")) {
            pref.setSummary( prefs.getAuthorColorText(value) );
            return;
        }
        if(key.equals("pref_appear_author_size")) {
            pref.setSummary( prefs.getAuthorSizeText(value) );
            return;
        }
        if(key.equals("pref_appear_author_style")) {
            pref.setSummary( prefs.getAuthorStyleText(value) );
            return;
        }
        if(key.equals("pref_appear_author_typeface")) {
            String text = prefs.getAuthorTypefaceText(value);
            pref.setSummary(text);
            return;
        }
        if(key.equals("pref_appear_quote_color")) {
            pref.setSummary( prefs.getQuoteColorText(value) );
            return;
        }
        if(key.equals("pref_appear_quote_lines")) {
            pref.setSummary( prefs.getQuoteLinesText(value) );
            return;
        }
        if(key.equals("pref_appear_quote_size")) {
            pref.setSummary( prefs.getQuoteSizeText(value) );
            return;
        }
        if(key.equals("pref_appear_quote_style")) {
            pref.setSummary( prefs.getQuoteStyleText(value) );
            return;
        }
        if(key.equals("pref_appear_quote_typeface")) {
            pref.setSummary( prefs.getQuoteTypefaceText(value) );
            return;
        }
        if(key.equals("pref_appear_author_image_bg_color")) {
            pref.setSummary(  prefs.getAuthorImageBgColorText(value) );
            return;
        }
        if(key.equals("pref_appear_navigation_bg_color")) {
            pref.setSummary(  prefs.getNavigationBgColorText(value) );
            return;
        }
        if(key.equals("pref_appear_action_btn_color")) {
            pref.setSummary(  prefs.getActionButtonColorText(value) );
            return;
        }
        if(key.equals("pref_content_basic_update_frequency")) {
            pref.setSummary( prefs.getUpdateFrequencyText(value) );
            return;
        }
        if(key.equals("pref_content_advanced_update_time")) {
            pref.setSummary( prefs.getChangeQuoteEveryDayText(value) );
            return;
        }
        // These eight keys share one getter, so both key and value are passed for it to tell the
        // slots apart.
        if(key.equals("pref_content_basic_quotes_to_display_new")
                || key.equals("pref_content_advanced_day_monday_new")
                || key.equals("pref_content_advanced_day_tuesday_new")
                || key.equals("pref_content_advanced_day_wednesday_new")
                || key.equals("pref_content_advanced_day_thursday_new")
                || key.equals("pref_content_advanced_day_friday_new")
                || key.equals("pref_content_advanced_day_saturday_new")
                || key.equals("pref_content_advanced_day_sunday_new")) {
            String valueText = prefs.getCategoryName(key, value);
            pref.setSummary(valueText);
            return;
        }
        if(key.equals("pref_content_advanced_update_time")) {
            pref.setSummary(prefs.getChangeQuoteEveryDayText(value));
            return;
        }
    }

    /**
     * Reverses showBgCreator. Each view's visibility is set before its animation starts, so the
     * final state holds even though the animation only plays the transition; the indicators and
     * status text share one animation that starts 150 ms late, after the creator begins sliding
     * away.
     */
    private void hideBgCreator() {
        this.bgCreatorHolder.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        this.bgCreatorHolder.startAnimation(anim);

        this.pageIndicators.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);

        anim = AnimationUtils.loadAnimation(this, R.anim.quick_slide_in);
        anim.setStartOffset(150);
        this.pageIndicators.startAnimation(anim);
        this.statusText.startAnimation(anim);

        this.secondaryStatusText.setVisibility(View.GONE);
        anim = AnimationUtils.loadAnimation(this, R.anim.quick_slide_out);
        this.secondaryStatusText.startAnimation(anim);
    }

    /**
     * Puts the device wallpaper behind the preview so the widget looks as it would on the home
     * screen. Any exception thrown while reading the wallpaper is swallowed, and so is a null
     * drawable, leaving the default background.
     */
    private void loadWallpaperBackground() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            if (wallpaperManager != null) {
                Drawable wallpaper = wallpaperManager.getDrawable();
                if(wallpaper != null) {
                    ImageView bgview = (ImageView) findViewById(R.id.widget_preview_bgview);
                    bgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bgview.setImageDrawable(wallpaper);
                }
            }
        } catch(Exception e) {
            // The preview keeps its default background
        }
    }

    /**
     * Slides the background creator up from the bottom and swaps the page indicators and main
     * status for the secondary status text, which fades in 150 ms after the others start leaving.
     */
    private void showBgCreator() {
        this.bgCreatorHolder.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        this.bgCreatorHolder.startAnimation(anim);

        this.pageIndicators.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);

        anim = AnimationUtils.loadAnimation(this, R.anim.quick_slide_out);
        this.pageIndicators.startAnimation(anim);
        this.statusText.startAnimation(anim);

        this.secondaryStatusText.setVisibility(View.VISIBLE);
        anim = AnimationUtils.loadAnimation(this, R.anim.quick_slide_in);
        anim.setStartOffset(150);
        this.secondaryStatusText.startAnimation(anim);
    }

    /**
     * key is one of the eight category preference keys. The stored id is converted to a string
     * value, e.g. a stored 12 becomes "12", and a stored 0 becomes the first entry of the category
     * value array.
     */
    private void showCategoryDialog(String key) {
        final String [] categoryValues = getResources().getStringArray(R.array.widget_content_category_values);
        // Before the picker opens, the stored category is written as the current choice, or the
        // first category when none is stored yet, so closing the picker keeps a category.
        int storedId = previewController.getPrefs().getCategoryId(key);
        String prevValue = storedId != 0 ? String.valueOf(storedId) : categoryValues[0];
        saveOption(key, prevValue);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("OptionsDialog");
        if (prev != null) {
            ft.remove(prev).commit();
        }
        // Create and show the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative values are the dialog button constants rather than list positions, so
                // only a tapped list item changes the stored category.
                if(which < 0) {
                    return;
                }
                // Item position maps straight into the value array: tapping the third name writes
                // categoryValues[2], so the name and value arrays must stay in the same order.
                String value = categoryValues[which];
                saveOption(key, value);
            }
        };
        CategoryDialog dialog = CategoryDialog.newInstance(listener, R.array.widget_content_category_names, 0);
        dialog.show(fragmentManager, "OptionsDialog");
    }

    /**
     * Opens the interval picker seeded with the current update frequency. A selection is written
     * to the preview preferences, marks the record dirty, refreshes the frequency summary and
     * reschedules this widget's update alarm at once from the in-memory preferences.
     */
    private void showIntervalDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("SetIntervalDialog");
        if (prev != null) {
            ft.remove(prev).commit();
        }
        // Create and show the dialog.
        String prevValue = previewController.getPrefs().getBasicUpdateFrequency();
        IntervalDialog dialog = IntervalDialog.newInstance(new IntervalDialog.IntervalListener() {

            @Override
            public void onIntervalSelected(String value) {
                previewController.getPrefs().setBasicUpdateFrequency(value);
                dirty = true;

                Preference pref = preferenceScreen.findPreference("pref_content_basic_update_frequency");
                if(pref != null) {
                    updateSummary( pref, value );
                }
                AppWidgetAlarmScheduler.scheduleWidgetAlarm(WidgetSettingsActivity.this, previewController.getPrefs(), appWidgetId);
            }
        }, prevValue);
        dialog.show(fragmentManager, "SetIntervalDialog");
    }

    /**
     * The change time is stored as "hour=minute", e.g. "7=30" opens the picker at 7:30. A stored
     * value without two numeric parts makes Integer.valueOf or the parts[1] access throw here.
     */
    private void showTimeDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("OptionsDialog");
        if (prev != null) {
            ft.remove(prev).commit();
        }
        String value = previewController.getPrefs().getAdvancedUpdateTime();
        String [] parts = value.split("=");

        TimeDialog dialog = TimeDialog.newInstance(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Builds the stored form from the picked time without zero padding, e.g. 18:05
                // becomes "18=5", which the split above reads back.
                String value = hourOfDay + "=" + minute;
                previewController.getPrefs().setAdvancedUpdateTime(value);
                Preference pref = preferenceScreen.findPreference("pref_content_advanced_update_time");
                if(pref != null) {
                    updateSummary( pref, value );
                }
            }
        });
        dialog.show(fragmentManager, "OptionsDialog");
    }

    /**
     * Resets both buttons to enabled with the "next" label, then adjusts them: page 0 disables
     * Back, and page 2 or later relabels Next as save. On page 1 both stay enabled. The loop then
     * gives the dot at currentPage the selected drawable and all other dots the normal one.
     */
    private void updatePageIndicator() {
        statusText.setText(pagerAdapter.getPageTitle(currentPage));

        this.nextButton.setText(R.string.prefs_btn_next);
        this.nextButton.setEnabled(true);
        this.backButton.setEnabled(true);
        if (currentPage == 0) {
            this.backButton.setEnabled(false);
            this.nextButton.setEnabled(true);
        } else if (currentPage >= 2) {
            this.nextButton.setText(R.string.prefs_btn_save);
            this.backButton.setEnabled(true);
        }

        for (int i = 0; i < pageIndicators.getChildCount(); i++) {
            int resId = R.drawable.widget_settings_indicator_normal;
            if (i == currentPage) {
                resId = R.drawable.widget_settings_indicator_selected;
            }
            View v = pageIndicators.getChildAt(i);
            v.setBackgroundResource(resId);
        }
    }

    /**
     * Scroll progress is not used; the page state changes only in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }

    /**
     * Back and Next move the pager one page and are bounded by 0 and 2. On the last page Next
     * closes the screen when the record has a real title, letting onPause save a dirty record; a
     * title that is empty or the text "Undefined" opens the naming dialog instead, whose listener
     * saves and closes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pref_widget_back_btn) {
            if (currentPage > 0) {
                pager.setCurrentItem(currentPage - 1, true);
            }
        } else if (v.getId() == R.id.pref_widget_next_btn) {
            if (currentPage < 2) {
                pager.setCurrentItem(currentPage + 1, true);
            } else if (currentPage == 2) {
                if (!TextUtils.isEmpty(widgetInfo.getTitle()) && !widgetInfo.getTitle().equals("Undefined")) {
                    // On finished widget layout selection
                    finish();
                } else {
                    showNewWidgetDialog(getSupportFragmentManager(), newWidgetListener, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are ready before any
        // restored fragment or later step can use them.
        AndroidInjection.inject(this);

        // Fullscreen and the portrait lock are requested before the content view is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_settings);

        View layoutView = findViewById(R.id.widget_settings_container);
        layoutView.setBackgroundResource(R.color.widget_settings_bg);
        statusText = (TextView) findViewById(R.id.pref_widget_status);
        secondaryStatusText = (TextView) findViewById(R.id.pref_widget_status_secondary);
        nextButton = (Button) findViewById(R.id.pref_widget_next_btn);
        backButton = (Button) findViewById(R.id.pref_widget_back_btn);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        this.pageIndicators = (LinearLayout) findViewById(R.id.pref_widget_page_indicator_holder);
        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.widget_page_indicator_item_size);
        // Builds three indicator dots, one per pager page; each is square with a right margin of
        // half its size, so a 16 px dot is followed by an 8 px gap.
        for (int i = 0; i < 3; i++) {
            View v = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            lp.rightMargin = indicatorSize / 2;
            v.setLayoutParams(lp);
            pageIndicators.addView(v);
        }

        /* Retrieve widget information*/
        Intent intent = getIntent();
        // Requires the launching intent to carry extras; without them this line throws.
        Bundle args = intent.getExtras();
        String key = args.getString("widget_info_id");
        String widgetTitle = args.getString("widget_info_name");
        appWidgetId = args.getInt("app_widget_id");

        widgetRepository = WidgetInfoStore.getInstance(this);
        widgetInfo = widgetRepository.findWidgetByKey(key);

        // The result intent echoes the record key with RESULT_OK and is set up front, so every way
        // of leaving the screen returns it.
        intent = getIntent();
        intent.putExtra("widget_info_id", key);
        setResult(RESULT_OK, intent);

        // A widget without a real name is treated as new and takes its layout from the
        // "preferred_layout" extra, defaulting to 0, instead of the stored type. The value is
        // written into the preview preferences before the first inflate, so the first preview
        // already uses it.
        int widgetType = widgetInfo.getWidgetType();
        if(TextUtils.isEmpty(widgetTitle) || widgetTitle.equals("Undefined")) {
            widgetType = args.getInt("preferred_layout", 0);
        }
        ViewGroup widgetPreviewHolder = (ViewGroup) findViewById(R.id.widget_preview_container);
        previewController = new WidgetLayoutManager(this, widgetInfo, widgetPreviewHolder);
        previewController.getPrefs().setLayoutSize(widgetType);

        // The wallpaper is set before the preview is inflated on top of it.
        loadWallpaperBackground();
        previewController.inflateLayout();

        FragmentManager fragmentManager = getSupportFragmentManager();
        pager = (ViewPager) findViewById(R.id.viewpager);

        // Create an adapter with the fragments we show on the ViewPager
        this.pagerAdapter = new WidgetPagerAdapter(getSupportFragmentManager(), this, widgetInfo.getKey());

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        bgCreatorHolder = findViewById(R.id.widget_preview_bg_creator_holder);

        // After recreation the fragment manager has already restored the creator fragment, so it
        // is looked up by tag instead of a second one being added. Widget info and the listener
        // are set on both paths so the callbacks point at this activity instance.
        if (savedInstanceState != null) {
            bgCreatorFragment = (WidgetBgCreatorFragment) fragmentManager.findFragmentByTag("WidgetBgCreatorFragment");
        } else {
            bgCreatorFragment = new WidgetBgCreatorFragment();
            fragmentManager.beginTransaction().add(R.id.widget_preview_bg_creator_holder, bgCreatorFragment, "WidgetBgCreatorFragment").commit();
        }
        bgCreatorFragment.setWidgetInfo(widgetInfo);
        bgCreatorFragment.setListener(new WidgetBgCreatorFragment.BgCreatorListener() {

            @Override
            public void onBackgroundSaved() {
                // A saved background writes the store, redraws the preview background and slides
                // the creator away.
                widgetRepository.save();
                previewController.updateBackground();
                hideBgCreator();
            }

            @Override
            public void onBackgroundChanged() {
                // A background still being edited only refreshes the preview; nothing is written
                // to the store here.
                previewController.updateBackground();
            }
        });

        // The first-run hint fades in after 500 ms and stays until tapped; the tap hides it and
        // writes the flag, so later visits skip it.
        if (!localPrefs.readBoolean("has_displayed_hint")) {
            View hintView = findViewById(R.id.widget_preview_hint);
            hintView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
            anim.setStartOffset(500);
            hintView.startAnimation(anim);
            hintView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hintView.setVisibility(View.GONE);
                    localPrefs.writeBoolean("has_displayed_hint", true);
                }
            });
        }

        // Sets up buttons and dots for page 0, since no page-selected callback has run yet.
        updatePageIndicator();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving only happens for a dirty record, with its timestamp refreshed first; the flag is
        // reset so a later pause without changes writes nothing.
        if(dirty) {
            widgetInfo.setTimestamp( System.currentTimeMillis() );
            widgetRepository.save();
            dirty = false;
        }
    }

    /**
     * Returning true lets the preference framework store the new value. Category keys return early
     * without marking the record dirty or scheduling a redraw: "3" opens the category picker,
     * whose saveOption writes the preview preferences directly, and any other value only updates
     * the summary. Every other key goes through the special cases below and then the common tail.
     */
    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        Log.d(TAG, "Pref: " + pref.getKey() + " | value: " + newValue);
        String key = pref.getKey();
        if(key.equals("pref_content_basic_quotes_to_display_new")
                || key.equals("pref_content_advanced_day_monday_new")
                || key.equals("pref_content_advanced_day_tuesday_new")
                || key.equals("pref_content_advanced_day_wednesday_new")
                || key.equals("pref_content_advanced_day_thursday_new")
                || key.equals("pref_content_advanced_day_friday_new")
                || key.equals("pref_content_advanced_day_saturday_new")
                || key.equals("pref_content_advanced_day_sunday_new")) {
            if(newValue.equals("3")) {
                showCategoryDialog(key);
                return true;
            }
            updateSummary(pref, String.valueOf(newValue));
            return true;
        }
        if(key.equals("pref_appear_action_btn_color")) {
            // Icons are re-cached before the delayed redraw so the preview uses the new button
            // color.
            previewController.cacheIcons();
        }
        if(key.equals("pref_layout_size")) {
            // Size has changed
            int newSize = Integer.valueOf((String) newValue);
            widgetInfo.setWidgetType(newSize);
        }

        // With premium access, checking the per-day option disables the single category and update
        // frequency preferences, and unchecking enables them again. Without access the state is
        // left alone here, and onPreferenceClick undoes the check.
        if(key.equals("pref_content_advanced_personalize")) {
            boolean value = (Boolean) newValue;
            if(premiumChecker.hasPremiumAccess()) {
                Preference pref1 = (Preference) preferenceScreen.findPreference("pref_content_basic_quotes_to_display_new");
                pref1.setEnabled(!value);
                pref1 = (Preference) preferenceScreen.findPreference("pref_content_basic_update_frequency");
                pref1.setEnabled(!value);
            }
        }
        // Common tail: refresh the summary, mark the record for saving in onPause and restart the
        // 50 ms redraw delay.
        updateSummary(pref, String.valueOf(newValue));
        dirty = true;
        handler.removeCallbacks(saveRunnable);
        handler.postDelayed(saveRunnable, 50);

        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        // The creator opens only while it is hidden, so a second tap while it is open does
        // nothing; opening refreshes the fragment and marks the record dirty.
        if (pref.getKey().equals("pref_appear_choose_bg")) {
            if (bgCreatorHolder.getVisibility() == View.GONE) {
                showBgCreator();
                if (bgCreatorFragment != null) {
                    bgCreatorFragment.refresh();
                }
                dirty = true;
            }
            return true;
        } else if (pref.getKey().equals("pref_content_advanced_update_time")) {
            showTimeDialog();
            return true;
        } else if(pref.getKey().equals("pref_content_basic_update_frequency")) {
            showIntervalDialog();
            return true;
        } else if (pref.getKey().equals("pref_content_advanced_personalize") && !premiumChecker.hasPremiumAccess()) {
            CheckBoxPreference cb = (CheckBoxPreference) pref;
            // Remove change listener before unchecking the preference.
            cb.setOnPreferenceChangeListener(null);
            cb.setChecked(false);
            cb.setOnPreferenceChangeListener(this);
            DialogHelper.Companion.showFeatureDialog(getSupportFragmentManager(),true, "APP_WIDGET");
        }
        // False for every other key, including the personalize option with premium access, so
        // their own click handling continues.
        return false;
    }

    /**
     * Some preferences are non-static, needed to be set up after the preference xml is parsed.
     */
    @Override
    public void onCreatePreferences(PreferenceScreen prefScreen, int prefsRes) {
        if(prefScreen == null) {
            return;
        }
        // Layout page: the show/hide switches only need the change listener because they trigger a
        // redraw but have no summary text.
        if(prefsRes == R.xml.pref_widget_layout) {
            Preference pref = (Preference) prefScreen.findPreference("pref_layout_show_author_image");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_layout_show_navigation");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_layout_show_btn_random");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_layout_size");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_layout_author_image_action");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_layout_random_btn_action");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
        } else if(prefsRes == R.xml.pref_widget_appearance) {
            Preference pref = (Preference) prefScreen.findPreference("pref_appear_choose_bg");
            pref.setOnPreferenceClickListener(this);
            pref = (Preference) prefScreen.findPreference("pref_layout_show_author_name");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_layout_quote_gravity");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_layout_author_gravity");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_show_bg");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_appear_show_author_image_bg");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_appear_show_navigation_bg");
            pref.setOnPreferenceChangeListener(this);
            pref = (Preference) prefScreen.findPreference("pref_appear_author_color");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_author_size");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_author_style");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_author_typeface");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_quote_color");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_quote_lines");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_quote_size");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_quote_style");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_quote_typeface");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_author_image_bg_color");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_navigation_bg_color");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_action_btn_color");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_appear_show_quotation_marks");
            pref.setOnPreferenceChangeListener(this);
        } else if(prefsRes == R.xml.pref_widget_content) {
            // Only the content page's screen is kept, because the dialogs and the personalize
            // handling look up content preferences through it.
            this.preferenceScreen = prefScreen;
            // Frequency and change time use click listeners since their values are set through
            // custom dialogs, not the preference's own editor.
            Preference pref = (Preference) prefScreen.findPreference("pref_content_basic_update_frequency");
            pref.setOnPreferenceClickListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_update_time");
            pref.setOnPreferenceClickListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_personalize");
            pref.setOnPreferenceChangeListener(this);
            pref.setOnPreferenceClickListener(this);
            updateSummary(pref, null);

            // Reads the stored per-day state from the preference's backing storage, default false,
            // and disables the single category and frequency entries when it is on, matching what
            // onPreferenceChange does on a later change.
            boolean personalized = pref.getSharedPreferences().getBoolean("pref_content_advanced_personalize", false);
            boolean enabled = !personalized;
            pref = (Preference) prefScreen.findPreference("pref_content_basic_quotes_to_display_new");
            pref.setEnabled(enabled);
            pref = (Preference) prefScreen.findPreference("pref_content_basic_update_frequency");
            pref.setEnabled(enabled);

            pref = (Preference) prefScreen.findPreference("pref_content_basic_quotes_to_display_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_monday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_tuesday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_wednesday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_thursday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_friday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_saturday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
            pref = (Preference) prefScreen.findPreference("pref_content_advanced_day_sunday_new");
            pref.setOnPreferenceChangeListener(this);
            updateSummary(pref, null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps currentPage in step with swipes and button moves and redraws the buttons and dots for
     * the new page.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        updatePageIndicator();
    }

    /**
     * Supplies the three settings pages in order: layout, appearance and content. The fragments
     * and titles are created once in the constructor and getItem hands back the same instance each
     * time; updatePageIndicator and onClick assume this count of three.
     */
    public class WidgetPagerAdapter extends FragmentPagerAdapter {
        private String[] pageTitles;
        private WidgetPrefsFragment[] pageFragments = new WidgetPrefsFragment[3];

        public WidgetPagerAdapter(FragmentManager fm, Context c, String key) {
            super(fm);
            // Create pages and titles
            pageFragments[0] = WidgetPrefsFragment.newInstance(R.xml.pref_widget_layout, key);
            pageFragments[1] = WidgetPrefsFragment.newInstance(R.xml.pref_widget_appearance, key);
            pageFragments[2] = WidgetPrefsFragment.newInstance(R.xml.pref_widget_content, key);

            pageTitles = new String[3];
            pageTitles[0] = c.getString(R.string.pref_widget_title_layout);
            pageTitles[1] = c.getString(R.string.pref_widget_title_appearance);
            pageTitles[2] = c.getString(R.string.pref_widget_title_content);
        }

        @Override
        public int getCount() {
            return pageFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles go to the status text; the position must be 0 to 2.
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments[position];
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
