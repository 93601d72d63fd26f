/*
 * Holds the small widget's settings in fields that are loaded from the default SharedPreferences
 * when the object is built. Setters change only memory; saveWidgetSettings commits every field in
 * one edit, and resetSettings removes the keys so that the next instance falls back to the
 * defaults in loadWidgetSettings. The config activity and other code share these preferences
 * through the public key constants.
 */
package beltenex.quotes.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class SmallWidgetManager extends WidgetManager{
	
	/**
	 * These preference key names are shared across the app; renaming one orphans the values
	 * already stored under it.
	 */
	public static final String KEY_FORMAT = "widget_format";
	/**
	 * Despite its name, this key stores the background index chosen from the background list, not
	 * a colour.
	 */
	public static final String KEY_WIDGET_BG = "bg_color";
	public static final String KEY_BORDER_COLOR = "border_color";
	public static final String KEY_SHOW_BG= "show_bg";
	public static final String KEY_SHOW_BORDER = "show_border";
	public static final String KEY_STYLE = "text_style";
	public static final String KEY_SIZE = "text_size";
	public static final String KEY_TEXT_COLOR = "txt_color";
	public static final String KEY_GRAVITY = "text_gravity";
	public static final String KEY_CONTENT = "widget_content";
	public static final String KEY_UPDATE_INTERVAL = "update_interval";
	public static final String KEY_UPDATE_INTERVAL_LABEL = "update_interval_label";
	public static final String KEY_AUTHOR_TEXT_COLOR = "author_txt_color";
	
	/**
	 * These values double as list positions in the option dialogs and as the numbers in layout
	 * names such as widget_sty0_siz1_gra1.
	 */
	public static final int FORMAT_TEXT = 0;
	public static final int FORMAT_TEXT_IMG = 1;
	public static final int TEXT_NORMAL = 0;
	public static final int TEXT_ITALIC = 1;
	public static final int TEXT_SIZE_SMALL = 0;
	public static final int TEXT_SIZE_NORMAL = 1;
	public static final int GRAVITY_LEFT = 0;
	public static final int GRAVITY_CENTER = 1;
	
	/**
	 * 6 × 60 × 60 × 1000 = 21,600,000 ms, matching the "6 hours" label used as its default.
	 */
	private static final long MIN_UPDATE_INTERVAL = 21600000L;
	private static final String MIN_UPDATE_INTERVAL_LABEL = "6 hours";
	
	
	private int widgetFormat;
	private boolean showWidgetBackground;
	private int widgetBackground;
	private boolean showWidgetBorder;
	private int widgetBorderColor;
	private int widgetTextStyle;
	private int widgetTextGravity;
	private int textColor;
	private int authorTextColor;
	private int textSize;
	private int contentType;
	private long updateInterval;
	private String updateIntervalLabel;


	SharedPreferences mSettings;



	/**
	 * Settings are read at construction, so a manager created after another one saved sees those
	 * saved values.
	 */
	public SmallWidgetManager(Context context) {
		mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		loadWidgetSettings();
	}
	

	/**
	 * commit() writes synchronously, so the values are on disk before the Save handler schedules
	 * the alarm and starts the service.
	 */
	public void saveWidgetSettings(){
		if(mSettings != null){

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
	 * Clears only the stored values; this object's fields keep their old values until a new
	 * manager is created.
	 */
	public void resetSettings(){
		if(mSettings != null){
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
	 * Defaults apply to any missing key: text format, background shown with index 3, centred
	 * normal text, white colours, content 0 and a six-hour interval.
	 */
	private void loadWidgetSettings(){
		if(mSettings != null){
			widgetFormat = mSettings.getInt(KEY_FORMAT,FORMAT_TEXT);
			showWidgetBackground = mSettings .getBoolean(KEY_SHOW_BG, true);
			widgetBackground = mSettings.getInt(KEY_WIDGET_BG,3);
			showWidgetBorder = mSettings.getBoolean(KEY_SHOW_BORDER, false);
			widgetBorderColor = mSettings.getInt(KEY_BORDER_COLOR, 0);
			widgetTextStyle = mSettings.getInt(KEY_STYLE,TEXT_NORMAL);
			widgetTextGravity = mSettings.getInt(KEY_GRAVITY,GRAVITY_CENTER);
			textSize = mSettings.getInt(KEY_SIZE,TEXT_SIZE_NORMAL);
			textColor = mSettings.getInt(KEY_TEXT_COLOR,Color.WHITE);
			authorTextColor = mSettings.getInt(KEY_AUTHOR_TEXT_COLOR,Color.WHITE);
			contentType = mSettings.getInt(KEY_CONTENT,0);
			updateInterval = mSettings.getLong(KEY_UPDATE_INTERVAL, MIN_UPDATE_INTERVAL);
			updateIntervalLabel = mSettings.getString(KEY_UPDATE_INTERVAL_LABEL, MIN_UPDATE_INTERVAL_LABEL);
		}
	}
	
	
	public int getWidgetFormat() {
		return widgetFormat;
	}


	public void setWidgetFormat(int widgetFormat) {
		this.widgetFormat = widgetFormat;
	}


	public boolean isShowWidgetBackground() {
		return showWidgetBackground;
	}


	public void setShowWidgetBackground(boolean showWidgetBackground) {
		this.showWidgetBackground = showWidgetBackground;
	}


	public int getWidgetBackground() {
		return widgetBackground;
	}


	public void setWidgetBackground(int widgetBackground) {
		this.widgetBackground = widgetBackground;
	}


	public boolean isShowWidgetBorder() {
		return showWidgetBorder;
	}


	public void setShowWidgetBorder(boolean showWidgetBorder) {
		this.showWidgetBorder = showWidgetBorder;
	}


	public int getWidgetBorderColor() {
		return widgetBorderColor;
	}


	public void setWidgetBorderColor(int widgetBorderColor) {
		this.widgetBorderColor = widgetBorderColor;
	}


	public int getWidgetTextStyle() {
		return widgetTextStyle;
	}


	public void setWidgetTextStyle(int widgetTextStyle) {
		this.widgetTextStyle = widgetTextStyle;
	}


	public int getWidgetTextGravity() {
		return widgetTextGravity;
	}


	public void setWidgetTextGravity(int widgetTextGravity) {
		this.widgetTextGravity = widgetTextGravity;
	}


	public int getTextSize() {
		return textSize;
	}


	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}


	public int getTextColor() {
		return textColor;
	}


	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	public int getAuthorTextColor() {
		return authorTextColor;
	}


	public void setAuthorTextColor(int textColor) {
		this.authorTextColor = textColor;
	}
	
	public int getContentType() {
		return contentType;
	}


	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	
	public long getUpdateInterval() {
		return updateInterval;
	}


	public void setUpdateInterval(long updateInterval) {
		this.updateInterval = updateInterval;
	}

	/**
	 * Parses "r,g,b" into a colour; for example, "255,0,0" gives red. Null input gives black.
	 * "12,34" throws on the third index and is caught, so it also gives black.
	 */
	private int getColor(String s){
		int color = Color.rgb(0, 0, 0);
		if(s != null){
			String[] items = s.split(",");
			try{
				int r = Integer.parseInt(items[0]);
				int g = Integer.parseInt(items[1]);
				int b = Integer.parseInt(items[2]);
				color = Color.rgb(r,g, b);
			}catch(Exception e){}
		}
		return color;
	}

	/**
	 * The label is stored apart from the interval and is never derived from it, so callers must
	 * set both together.
	 */
	public void setUpdateIntervalLabel(String updateIntervalLabel) {
		this.updateIntervalLabel = updateIntervalLabel;
	}


	public String getUpdateIntervalLabel() {
		return updateIntervalLabel;
	}
	
	
}
