package beltenex.quotes.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * This class holds widget settings and is responsible for restoring and saving
 * those settings to the application preferences
 * 
 */
public class LargeWidgetManager extends WidgetManager {

	// Large Widget text formats
	public static final int FORMAT_TEXT = 0;
	public static final int FORMAT_TEXT_IMG = 1;

	// Large Widget text sizes
	public static final int TEXT_SIZE_SMALL = 0;
	public static final int TEXT_SIZE_NORMAL = 1;

	// Large Widget text gravity
	public static final int GRAVITY_LEFT = 0;
	public static final int GRAVITY_CENTER = 1;
	
	// Large Widget text styles
	public static final int TEXT_NORMAL = 0;
	public static final int TEXT_ITALIC = 1;

	// Large Widget preference keys
	public static final String KEY_TEXT_COLOR = "large_txt_color";
	public static final String KEY_AUTHOR_TEXT_COLOR = "large_author_txt_color";
	public static final String KEY_BORDER_COLOR = "large_border_color";
	public static final String KEY_WIDGET_BG = "large_bg_color";
	public static final String KEY_STYLE = "large_text_style";
	public static final String KEY_GRAVITY = "large_text_gravity";
	public static final String KEY_SHOW_BORDER = "large_show_border";
	public static final String KEY_SHOW_BG = "large_show_bg";
	public static final String KEY_FORMAT = "large_widget_format";
	public static final String KEY_SIZE = "large_text_size";
	/**
	 * Unlike the other keys, these two have no "large_" prefix. The dialog's "interval_time_type"
	 * and "interval_time_value" keys are kept apart from these and are not cleared by
	 * resetSettings.
	 */
	public static final String KEY_UPDATE_INTERVAL = "update_interval";
	public static final String KEY_UPDATE_INTERVAL_LABEL = "update_interval_label";
	public static final String KEY_CONTENT = "large_widget_content";

	// Default Widget update interval - 6 hours
	private final static long MIN_UPDATE_INTERVAL = 60 * 60 * 6 * 1000;
	/**
	 * Must describe the default interval above: 60*60*6*1000 = 21,600,000 ms. That product fits in
	 * an int before it is widened to long. If the number changes, this label must change with it.
	 */
	private static final String MIN_UPDATE_INTERVAL_LABEL = "6 hours";
	
	// Large widget settings
	private int widgetFormat;
	private boolean showWidgetBackground;
	private int widgetBackground;
	private boolean showWidgetBorder;
	private int widgetBorderColor;
	private int textSize;
	private int widgetTextStyle;
	private int widgetTextGravity;
	private int textColor;
	private int authorTextColor;
	private int contentType; 
	private long updateInterval;
	private String updateIntervalLabel;

	SharedPreferences mSettings;

	/**
	 * Creates a new instance of this class and loads saved settings from the
	 * application preferences
	 * 
	 * @param c
	 *            The context used to access application preferences
	 */
	public LargeWidgetManager(Context c) {
		// Settings load at once, so the getters return stored or default values right after
		// construction.
		mSettings = PreferenceManager.getDefaultSharedPreferences(c);
		loadWidgetSettings();
	}

	/**
	 * Saves the settings to the application preferences
	 */
	public void saveWidgetSettings() {
		// Writes every field in one synchronous commit. The key set here must stay the same as in
		// resetSettings and loadWidgetSettings, or a setting would survive a reset or never be
		// restored.
		if (mSettings != null) {
			// Store the settings to the preferences
			mSettings.edit()
					.putBoolean(KEY_SHOW_BG, showWidgetBackground)
					.putBoolean(KEY_SHOW_BORDER, showWidgetBorder)
					.putInt(KEY_FORMAT, widgetFormat)
					.putInt(KEY_STYLE, widgetTextStyle)
					.putInt(KEY_GRAVITY, widgetTextGravity)
					.putInt(KEY_SIZE, textSize)
					.putInt(KEY_CONTENT, contentType)
					.putLong(KEY_UPDATE_INTERVAL, updateInterval)
					.putInt(KEY_WIDGET_BG, widgetBackground)
					.putInt(KEY_BORDER_COLOR, widgetBorderColor)
					.putInt(KEY_TEXT_COLOR, textColor)
					.putInt(KEY_AUTHOR_TEXT_COLOR, authorTextColor)
					.putString(KEY_UPDATE_INTERVAL_LABEL, updateIntervalLabel)
					.commit();
		}
	}
	
	
	/**
	 * Only removes the stored keys; the fields of this instance keep their values. Calling
	 * saveWidgetSettings afterwards would write them all back. A fresh instance is needed to pick
	 * up the defaults.
	 */
	public void resetSettings() {
		if (mSettings != null) {
			// Remove the settings from the preferences
			mSettings.edit()
					.remove(KEY_SHOW_BG)
					.remove(KEY_SHOW_BORDER)
					.remove(KEY_FORMAT)
					.remove(KEY_STYLE)
					.remove(KEY_GRAVITY)
					.remove(KEY_SIZE)
					.remove(KEY_CONTENT)
					.remove(KEY_UPDATE_INTERVAL)
					.remove(KEY_WIDGET_BG)
					.remove(KEY_BORDER_COLOR)
					.remove(KEY_TEXT_COLOR)
					.remove(KEY_AUTHOR_TEXT_COLOR)
					.remove(KEY_UPDATE_INTERVAL_LABEL)
					.commit();
		}
	}
	
	
	/**
	 * Loads the settings from the application preferences
	 */
	private void loadWidgetSettings() {
		// Any missing key falls back to the default given here. This is also the state a new
		// instance sees after resetSettings.
		if (mSettings != null) {
			// Get stored settings
			widgetFormat = mSettings.getInt(KEY_FORMAT, FORMAT_TEXT);
			showWidgetBackground = mSettings.getBoolean(KEY_SHOW_BG, true);
			widgetBackground = mSettings.getInt(KEY_WIDGET_BG, 3);
			showWidgetBorder = mSettings.getBoolean(KEY_SHOW_BORDER, false);
			widgetBorderColor = mSettings.getInt(KEY_BORDER_COLOR, 0);
			widgetTextStyle = mSettings.getInt(KEY_STYLE, TEXT_NORMAL);
			widgetTextGravity = mSettings.getInt(KEY_GRAVITY, GRAVITY_CENTER);
			textSize = mSettings.getInt(KEY_SIZE, TEXT_SIZE_NORMAL);
			textColor = mSettings.getInt(KEY_TEXT_COLOR,Color.WHITE);
			authorTextColor = mSettings.getInt(KEY_AUTHOR_TEXT_COLOR,Color.WHITE);
			contentType = mSettings.getInt(KEY_CONTENT, 0);
			// The default interval and its label come from the same pair of constants, so they
			// stay consistent when neither key is stored.
			updateInterval = mSettings.getLong(KEY_UPDATE_INTERVAL,MIN_UPDATE_INTERVAL);
			updateIntervalLabel = mSettings.getString(KEY_UPDATE_INTERVAL_LABEL, MIN_UPDATE_INTERVAL_LABEL);
		}		
	}
	
	/**
	 * Returns the widget format
	 * 
	 * @return The widget format
	 */
	public int getWidgetFormat() {
		return widgetFormat;
	}

	/**
	 * Sets the widget format
	 * 
	 * @param widgetFormat
	 *            New format for the widget
	 */
	public void setWidgetFormat(int widgetFormat) {
		this.widgetFormat = widgetFormat;
	}

	/**
	 * Returns whether or not a background is to be shown
	 * 
	 * @return True if the background is to be shown
	 */
	public boolean isShowWidgetBackground() {
		return showWidgetBackground;
	}

	/**
	 * Sets the widget's visibility
	 * 
	 * @param showWidgetBackground
	 *            True if the widget background is to be shown
	 */
	public void setShowWidgetBackground(boolean showWidgetBackground) {
		this.showWidgetBackground = showWidgetBackground;
	}

	/**
	 * Returns the widget background resource id
	 * 
	 * @return Widget backgound res id
	 */
	public int getWidgetBackground() {
		return widgetBackground;
	}

	/**
	 * Sets the background resource id
	 * 
	 * @param widgetBackground
	 *            New background res id for the widget
	 */
	public void setWidgetBackground(int widgetBackground) {
		this.widgetBackground = widgetBackground;
	}

	/**
	 * Returns if the widget border is to be shown
	 * 
	 * @return True if the border is to be shown
	 */
	public boolean isShowWidgetBorder() {
		return showWidgetBorder;
	}

	/**
	 * Sets the visibility of the widget border
	 * 
	 * @param showWidgetBorder
	 *            True if the border is to be shown
	 */
	public void setShowWidgetBorder(boolean showWidgetBorder) {
		this.showWidgetBorder = showWidgetBorder;
	}

	/**
	 * Returns the border color of the widget
	 * 
	 * @return The widget border color
	 */
	public int getWidgetBorderColor() {
		return widgetBorderColor;
	}

	/**
	 * Sets the border color for the widget
	 * 
	 * @param widgetBorderColor
	 *            New border color for the widget
	 */
	public void setWidgetBorderColor(int widgetBorderColor) {
		this.widgetBorderColor = widgetBorderColor;
	}

	/**
	 * Returns the text style of the widget
	 * 
	 * @return The widget text style
	 */
	public int getWidgetTextStyle() {
		return widgetTextStyle;
	}

	/**
	 * Sets the text style of the widget
	 * 
	 * @param widgetTextStyle
	 *            New text style for the widget
	 */
	public void setWidgetTextStyle(int widgetTextStyle) {
		this.widgetTextStyle = widgetTextStyle;
	}

	/**
	 * Returns the text gravity of the widget
	 * 
	 * @return The widget text gravity
	 */
	public int getWidgetTextGravity() {
		return widgetTextGravity;
	}

	/**
	 * Sets the text gravity of the widget
	 * 
	 * @param widgetTextGravity
	 *            New text gravity for the widget
	 */
	public void setWidgetTextGravity(int widgetTextGravity) {
		this.widgetTextGravity = widgetTextGravity;
	}

	/**
	 * Returns the text size of the widget
	 * 
	 * @return The widget text size
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * Sets the text size of the widget
	 * 
	 * @param textSize
	 *            New text size for the widget
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * Returns the text color of the widget
	 * 
	 * @return The widget text color
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Sets the text color of the widget
	 * 
	 * @param textColor
	 *            New text color for the widget
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	/**
	 * Returns the author text color of the widget
	 * 
	 * @return The widget author text color
	 */
	public int getAuthorTextColor() {
		return authorTextColor;
	}

	/**
	 * Sets the author text color of the widget
	 * 
	 * @param authorTextColor
	 *            New author text color for the widget
	 */
	public void setAuthorTextColor(int authorTextColor) {
		this.authorTextColor = authorTextColor;
	}
	
	/**
	 * Returns the type of quotes being displayed in the widget
	 * 
	 * @return The widget content type
	 */
	public int getContentType() {
		return contentType;
	}

	/**
	 * Sets the type of quotes in the widget
	 * 
	 * @param contentType
	 *            New content for the widget
	 */
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	
	/**
	 * Returns the content update interval
	 * 
	 * @return The update interval used for the widget
	 */
	public long getUpdateInterval() {
		return updateInterval;
	}

	/**
	 * Sets the content update interval of the widget
	 * 
	 * @param interval
	 *            New update interval for the widget
	 */
	public void setUpdateInterval(long interval) {
		this.updateInterval = interval;
	}

	/**
	 * Converts a string of RGB color data to a valid integer-color.
	 * 
	 * @param rgb
	 *            A string containing RGB data formatted like: 0,0,0
	 * @return A color based on the given RGB data
	 */
	private int getColor(String rgb) {
		int color = Color.rgb(0, 0, 0);
		if (rgb != null) {
			String items[] = rgb.split(",");
			try {
				int r = Integer.parseInt(items[0]);
				int g = Integer.parseInt(items[1]);
				int b = Integer.parseInt(items[2]);
				color = Color.rgb(r, g, b);
			} catch (Exception ex) {
			}
		}
		return color;
	}
	
	/**
	 * Sets the human readable update interval label
	 * 
	 * @param interval
	 *            New update interval label
	 */
	public void setUpdateIntervalLabel(String interval) {
		this.updateIntervalLabel = interval;
	}
	
	/**
	 * @return the updateIntervalLabel
	 */
	public String getUpdateIntervalLabel() {
		return updateIntervalLabel;
	}

}
