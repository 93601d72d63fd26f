/*
 * Keeps the selected colour theme, saving its key in PrefsStore under "current_theme" and
 * restoring it at construction. It also picks a background for the current day part, and applies
 * window flags and status-bar colours when SDK_INT is at least 21. getTodayBackground rotates
 * through three morning or three evening images by day, and setTheme is the only place that
 * changes the stored theme.
 */
package app.referral;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsStore;
import app.quotes2.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;

import java.util.Calendar;
import java.util.List;

import beltenex.quotes.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeManager {
    public static final Companion INSTANCE = new Companion(null);

    private final Theme defaultTheme = Theme.GOLD;

    /**
     * Each list has exactly three entries to match the modulo 3 in getTodayBackground; a shorter
     * list would make get throw.
     */
    private final List<TodayBg> morningBackgrounds;

    private final List<TodayBg> eveningBackgrounds;

    private Theme currentTheme;

    private final PrefsStore preferences;

    public ThemeManager(PrefsStore prefsStore) {
        Intrinsics.checkNotNullParameter(prefsStore, "localPreference");
        List<TodayBg> listOf = CollectionsKt.listOf(new TodayBg[]{new TodayBg(R.drawable.today_bg_morning_1, "morning_1", TimeHelper.DayPart.MORNING), new TodayBg(R.drawable.today_bg_morning_2, "morning_2", TimeHelper.DayPart.MORNING), new TodayBg(R.drawable.today_bg_morning_3, "morning_3", TimeHelper.DayPart.MORNING)});
        this.morningBackgrounds = listOf;
        List<TodayBg> list = CollectionsKt.listOf(new TodayBg[]{new TodayBg(R.drawable.today_bg_evening_1, "evening_1", TimeHelper.DayPart.EVENING), new TodayBg(R.drawable.today_bg_evening_2, "evening_2", TimeHelper.DayPart.EVENING), new TodayBg(R.drawable.today_bg_evening_3, "evening_3", TimeHelper.DayPart.EVENING)});
        this.eveningBackgrounds = list;
        this.preferences = prefsStore;
        // setTheme writes the same key, so the last choice survives a restart.
        this.currentTheme = themeByKey(PrefsStore.readString$default(prefsStore, "current_theme", null, 2, null));
    }

    // Falls back to the default theme when no theme has the stored key.
    private final Theme themeByKey(String key) {
        Theme[] themeArrValues = Theme.values();
        int length = themeArrValues.length;
        for (int i = 0; i < length; i++) {
            Theme theme = themeArrValues[i];
            if (Intrinsics.areEqual(theme.getKey(), key)) {
                return theme;
            }
        }
        return this.defaultTheme;
    }

    /**
     * Java bridge for the default colour: when the mask has the 4 bit set, the colour becomes null
     * before delegating, and other bits are ignored.
     */
    public static void applyStatusBarColor$default(ThemeManager themeManager, FragmentActivity fragmentActivity, boolean z, Integer num, int i, Object obj) {
        if ((i & 4) != 0) {
            num = null;
        }
        themeManager.applyStatusBarColor(fragmentActivity, z, num);
    }

    public final Theme getCurrentTheme() {
        return this.currentTheme;
    }

    public final TodayBg getTodayBackground() {
        // The same day always gives the same index; for example a field value of 125 gives 125 % 3
        // = 2, the third background.
        int i = Calendar.getInstance().get(6) % 3;
        // Only MORNING picks a morning image; every other day part gets an evening background.
        switch (TimeHelper.companion.currentDayPart()) {
            case MORNING:
                return this.morningBackgrounds.get(i);
            default:
                return this.eveningBackgrounds.get(i);
        }
    }

    /**
     * Updates memory and storage together; the new theme's style and colours are not applied to
     * any screen here.
     */
    public final void setTheme(Theme theme) {
        Intrinsics.checkNotNullParameter(theme, "value");
        this.currentTheme = theme;
        this.preferences.writeString("current_theme", theme.getKey());
    }

    public final void applyFullscreenFlags(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        if (Build.VERSION.SDK_INT >= 21) {
            appCompatActivity.getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    /**
     * The Kotlin callers' form of the default third argument (no explicit colour), as
     * applyStatusBarColor$default is the Java one.
     */
    public final void applyStatusBarColor(FragmentActivity activity, boolean isThemeSet) {
        applyStatusBarColor(activity, isThemeSet, null);
    }

    public final void applyStatusBarColor(FragmentActivity activity,
            boolean isThemeSet,
            Integer integer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Below SDK 21 nothing is changed. With isThemeSet, an explicit colour wins over the
        // colorStatusBar attribute resolved from the activity's theme; without it, the
        // status_bar_bg_semitransparent colour resource is used.
        if (Build.VERSION.SDK_INT >= 21) {
            if (isThemeSet) {
                StatusBarHelper.setStatusBarColor(activity.getWindow(),
                        integer != null ? integer.intValue()
                        : ViewExtensionsKt.resolveThemeAttribute$default(activity, R.attr.colorStatusBar, null, false, 6, null));
            } else {
                StatusBarHelper.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, R.color.status_bar_bg_semitransparent));
            }
        }
    }

    /**
     * Each theme ties a stored key to a name string, a style and three colour resources; changing
     * a key makes previously saved values fall back to GOLD.
     */
    public static enum Theme {
        GOLD("theme_gold", R.string.theme_gold, R.style.App_Theme_Gold, R.color.gold_color1, R.color.gold_color2, R.color.gold_color3),
        BLUE("theme_blue", R.string.theme_blue, R.style.App_Theme_Blue, R.color.blue_color1, R.color.blue_color2, R.color.blue_color3);

        private final int color1;
        private final int color2;
        private final int color3;
        private final String key;
        private final int style;
        private final int displayName;

        private Theme(String key, int displayName, int style, int color1, int color2, int color3) {
            this.key = key;
            this.displayName = displayName;
            this.style = style;
            this.color1 = color1;
            this.color2 = color2;
            this.color3 = color3;
        }

        public final int getColor1() {
            return this.color1;
        }

        public final int getColor2() {
            return this.color2;
        }

        public final int getColor3() {
            return this.color3;
        }

        public final int getDisplayName() {
            return this.displayName;
        }

        public final String getKey() {
            return this.key;
        }

        public final int getThemeResId() {
            return this.style;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
