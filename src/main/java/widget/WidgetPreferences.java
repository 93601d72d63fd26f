/*
 * Reads and writes widget settings in a named SharedPreferences file and turns the stored values
 * into display text. Most numeric settings are stored as strings and parsed with Integer.valueOf
 * or Float.valueOf on every read, so a non-numeric stored value throws NumberFormatException;
 * colors are stored as ints. Each Text method takes an optional raw value string and uses the
 * stored setting when that string is null, so one formatter covers both a given value and the
 * saved one. Setters write with commit, which is synchronous.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.ArrayIds;
import app.resources.StringIds;

public class WidgetPreferences {
    private final Context context;
    private SharedPreferences preferences;

    public WidgetPreferences(Context context, String name) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(name, 0);
    }

    public int getLayoutSize() {
        // Stored as a string with default "0", then parsed on each read.
        return Integer.valueOf(this.preferences.getString("pref_layout_size", "0"));
    }

    public int getAuthorImageAction() {
        return Integer.valueOf(this.preferences.getString("pref_layout_author_image_action", "0"));
    }

    public String getAuthorImageActionText(String value) {
        // The value is used as a position in widget_button_actions_names, so "2" gives the third
        // name; a value outside the array throws ArrayIndexOutOfBoundsException.
        int authorImageAction = value != null ? Integer.valueOf(value).intValue() : getAuthorImageAction();
        return this.context.getResources().getStringArray(ArrayIds.widget_button_actions_names)[authorImageAction];
    }

    public boolean isShowRandomButton() {
        return this.preferences.getBoolean("pref_layout_show_btn_random", true);
    }

    public int getRandomButtonAction() {
        return Integer.valueOf(this.preferences.getString("pref_layout_random_btn_action", "0"));
    }

    public String getRandomButtonActionText(String value) {
        // Same lookup as getAuthorImageActionText, but falls back to the random-button action.
        int randomButtonAction = value != null ? Integer.valueOf(value).intValue() : getRandomButtonAction();
        return this.context.getResources().getStringArray(ArrayIds.widget_button_actions_names)[randomButtonAction];
    }

    public boolean isShowAuthorImage() {
        return this.preferences.getBoolean("pref_layout_show_author_image", true);
    }

    public boolean isShowAuthorImageBg() {
        return this.preferences.getBoolean("pref_appear_show_author_image_bg", false);
    }

    public boolean isShowAuthorName() {
        return this.preferences.getBoolean("pref_layout_show_author_name", true);
    }

    public boolean isShowBackground() {
        return this.preferences.getBoolean("pref_appear_show_bg", true);
    }

    public boolean isShowNavigationBg() {
        return this.preferences.getBoolean("pref_appear_show_navigation_bg", false);
    }

    public boolean isShowNavigation() {
        return this.preferences.getBoolean("pref_layout_show_navigation", false);
    }

    public boolean isShowQuotationMarks() {
        return this.preferences.getBoolean("pref_appear_show_quotation_marks", true);
    }

    public boolean isAdvancedPersonalize() {
        return this.preferences.getBoolean("pref_content_advanced_personalize", false);
    }

    public String getCategoryName(String key, String value) {
        // The key names both the preference that holds the display choice and the prefix used by
        // getCategoryId. Values below 3 index widget_display_quotes_names directly, so 1 gives its
        // second entry; 3 or more means a category shown by its name.
        int prefInt = value != null ? Integer.valueOf(value).intValue() : getPrefInt(key);
        if (prefInt < 3) {
            return this.context.getResources().getStringArray(ArrayIds.widget_display_quotes_names)[prefInt];
        }
        int categoryId = getCategoryId(key);
        String[] stringArray = this.context.getResources().getStringArray(ArrayIds.widget_content_category_values);
        int i = 0;
        // Finds where the category id sits in the values array, keeping the last match; with
        // values {"5","8"} and id 8, i becomes 1, so the second name is returned. If there is no
        // match, i stays 0 and the first name is used.
        for (int i2 = 0; i2 < stringArray.length; i2++) {
            if (stringArray[i2].equals(String.valueOf(categoryId))) {
                i = i2;
            }
        }
        return this.context.getResources().getStringArray(ArrayIds.widget_content_category_names)[i];
    }

    public int getPrefInt(String key) {
        return Integer.valueOf(this.preferences.getString(key, "0"));
    }

    public String getBasicUpdateFrequency() {
        // Default "6=h" means every 6 hours, in the format read by getUpdateFrequencyText.
        return this.preferences.getString("pref_content_basic_update_frequency", "6=h");
    }

    public String getAdvancedUpdateTime() {
        // Default "8=0" means hour 8, minute 0, which getChangeQuoteEveryDayText shows as 08 and
        // 00.
        return this.preferences.getString("pref_content_advanced_update_time", "8=0");
    }

    public int getCategoryId(String widgetKey) {
        // Each widget has its own preference, named by the widget key plus a fixed suffix; the
        // default is 0.
        return Integer.valueOf(this.preferences.getString(widgetKey + "-category_id-new", "0"));
    }

    public void setCategoryId(String widgetKey, String categoryId) {
        // Stored unchecked as a string; getCategoryId parses it on read, so a non-numeric value
        // fails there.
        this.preferences.edit().putString(widgetKey + "-category_id-new", categoryId).commit();
    }

    public void setLayoutSize(int size) {
        this.preferences.edit().putString("pref_layout_size", String.valueOf(size)).commit();
    }

    public void setBasicUpdateFrequency(String value) {
        this.preferences.edit().putString("pref_content_basic_update_frequency", value).commit();
    }

    public void setAdvancedUpdateTime(String value) {
        this.preferences.edit().putString("pref_content_advanced_update_time", value).commit();
    }

    public float getQuoteSize() {
        return Float.valueOf(this.preferences.getString("pref_appear_quote_size", "12"));
    }

    public int getQuoteGravity() {
        // Default 17; getGravityText maps 3, 5 and 17 to left, right and center, which are the
        // Android Gravity values LEFT, RIGHT and CENTER.
        return Integer.valueOf(this.preferences.getString("pref_layout_quote_gravity", "17"));
    }

    public int getQuoteStyle() {
        return Integer.valueOf(this.preferences.getString("pref_appear_quote_style", "0"));
    }

    public int getQuoteLines() {
        // Default 4; getQuoteLinesText treats 999 or more as no limit.
        return Integer.valueOf(this.preferences.getString("pref_appear_quote_lines", "4"));
    }

    public int getQuoteColor() {
        return this.preferences.getInt("pref_appear_quote_color", -1);
    }

    public int getAuthorGravity() {
        return Integer.valueOf(this.preferences.getString("pref_layout_author_gravity", "5"));
    }

    public float getAuthorSize() {
        return Float.valueOf(this.preferences.getString("pref_appear_author_size", "12"));
    }

    public int getAuthorStyle() {
        // Default 2, which getStyleText shows as italic.
        return Integer.valueOf(this.preferences.getString("pref_appear_author_style", "2"));
    }

    public int getAuthorColor() {
        return this.preferences.getInt("pref_appear_author_color", -1);
    }

    public int getActionButtonColor() {
        return this.preferences.getInt("pref_appear_action_btn_color", -7829368);
    }

    public int getNavigationBgColor() {
        return this.preferences.getInt("pref_appear_navigation_bg_color", -1);
    }

    public int getAuthorImageBgColor() {
        return this.preferences.getInt("pref_appear_author_image_bg_color", -1);
    }

    public String getQuoteColorText(String value) {
        return formatColor(value != null ? Integer.valueOf(value).intValue() : getQuoteColor());
    }

    public String getAuthorColorText(String value) {
        return formatColor(value != null ? Integer.valueOf(value).intValue() : getAuthorColor());
    }

    public String getActionButtonColorText(String value) {
        return formatColor(value != null ? Integer.valueOf(value).intValue() : getActionButtonColor());
    }

    public CharSequence getNavigationBgColorText(String value) {
        return formatColor(value != null ? Integer.valueOf(value).intValue() : getNavigationBgColor());
    }

    public CharSequence getAuthorImageBgColorText(String value) {
        return formatColor(value != null ? Integer.valueOf(value).intValue() : getAuthorImageBgColor());
    }

    public String getQuoteTypeface() {
        return this.preferences.getString("pref_appear_quote_typeface", "default");
    }

    public String getAuthorTypeface() {
        return this.preferences.getString("pref_appear_author_typeface", "default");
    }

    public String getAuthorGravityText(String value) {
        return getGravityText(value != null ? Integer.valueOf(value).intValue() : getAuthorGravity());
    }

    public String getAuthorSizeText(String value) {
        // Prints the parsed float, so the default "12" is shown as "12.0".
        return String.valueOf(value != null ? Float.valueOf(value).floatValue() : getAuthorSize());
    }

    public String getAuthorStyleText(String value) {
        return getStyleText(value != null ? Integer.valueOf(value).intValue() : getAuthorStyle());
    }

    public String getAuthorTypefaceText(String value) {
        if (value == null) {
            value = getAuthorTypeface();
        }
        // Upper-cases only the first character, so "default" becomes "Default"; an empty string
        // throws StringIndexOutOfBoundsException.
        return value.substring(0, 1).toUpperCase() + value.substring(1, value.length());
    }

    public String getQuoteGravityText(String value) {
        return getGravityText(value != null ? Integer.valueOf(value).intValue() : getQuoteGravity());
    }

    public String getQuoteLinesText(String value) {
        int quoteLines = value != null ? Integer.valueOf(value).intValue() : getQuoteLines();
        // 1 uses the singular text, values below 999 (including 0 and negatives) use the plural
        // text with the count, and 999 or more use the no-limit text; for example, 4 gives the
        // plural text filled with 4.
        if (quoteLines == 1) {
            return this.context.getString(StringIds.widget_controller_line);
        }
        if (quoteLines < 999) {
            return this.context.getString(StringIds.widget_controller_line_multi, Integer.valueOf(quoteLines));
        }
        return this.context.getString(StringIds.widget_controller_line_no_limit);
    }

    public String getQuoteSizeText(String value) {
        return String.valueOf(value != null ? Float.valueOf(value).floatValue() : getQuoteSize());
    }

    public String getQuoteStyleText(String value) {
        return getStyleText(value != null ? Integer.valueOf(value).intValue() : getQuoteStyle());
    }

    public String getQuoteTypefaceText(String value) {
        if (value == null) {
            value = getQuoteTypeface();
        }
        return value.substring(0, 1).toUpperCase() + value.substring(1, value.length());
    }

    // Frequency is stored as "<count>=<unit>", the unit being m, h or d
    public String getUpdateFrequencyText(String value) {
        if (value == null) {
            value = getBasicUpdateFrequency();
        }
        // "6=h" splits into "6" and "h"; only a count of exactly "1" picks the singular unit word.
        // An unknown unit gives empty unit text, and a value with no "=" throws
        // ArrayIndexOutOfBoundsException.
        String[] split = value.split("=");
        boolean equals = split[0].equals("1");
        String unitText = split[1].equals("m") ? this.context.getString(equals ? StringIds.widget_controller_minute : StringIds.widget_controller_minute_multi) : split[1].equals("h") ? this.context.getString(equals ? StringIds.widget_controller_hour : StringIds.widget_controller_hour_multi) : split[1].equals("d") ? this.context.getString(equals ? StringIds.widget_controller_day : StringIds.widget_controller_day_multi) : "";
        Context appContext = this.context;
        // Fills the string resource with the raw count text and the unit word, so "6=h" gives 6
        // with the plural hour text.
        return appContext.getString(StringIds.widget_controller_change_quote_every, new Object[]{split[0], unitText});
    }

    // Time is stored as "<hour>=<minute>"
    public String getChangeQuoteEveryDayText(String value) {
        if (value == null) {
            value = getAdvancedUpdateTime();
        }
        String[] split = value.split("=");
        // Pads each part to at least two characters, so "8=0" becomes "08" and "00"; longer parts
        // are left unchanged.
        if (split[0].length() <= 1) {
            split[0] = "0" + split[0];
        }
        if (split[1].length() <= 1) {
            split[1] = "0" + split[1];
        }
        Context appContext = this.context;
        return appContext.getString(StringIds.widget_controller_change_quote_every_day_at, new Object[]{split[0], split[1]});
    }

    private String getGravityText(int gravity) {
        if (gravity == 3) {
            return this.context.getString(StringIds.widget_controller_gravity_left);
        }
        if (gravity != 5) {
            // Any gravity other than 3, 5 or 17 gives an empty string.
            return gravity != 17 ? "" : this.context.getString(StringIds.widget_controller_gravity_center);
        }
        return this.context.getString(StringIds.widget_controller_gravity_right);
    }

    private String getStyleText(int style) {
        if (style == 0) {
            return this.context.getString(StringIds.widget_controller_text_normal);
        }
        if (style == 1) {
            return this.context.getString(StringIds.widget_controller_text_bold);
        }
        if (style != 2) {
            // 0 to 3 follow the Typeface styles NORMAL, BOLD, ITALIC and BOLD_ITALIC; any other
            // value gives an empty string.
            return style != 3 ? "" : this.context.getString(StringIds.widget_controller_text_bold_italic);
        }
        return this.context.getString(StringIds.widget_controller_text_italic);
    }

    private String formatColor(int color) {
        // Masks off the alpha byte and prints the 24 RGB bits as six hex digits, so 0xFF336699
        // becomes "#336699".
        return String.format("#%06X", new Object[]{Integer.valueOf(color & 0xffffff)});
    }
}
