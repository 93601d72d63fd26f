/*
 * Lets the user set up the small home-screen widget and see a live preview before it is placed.
 * onCreate reads the widget id from the launching intent, returns a cancelled result by default,
 * and loads stored settings into a SmallWidgetManager. Each option dialog writes into that one
 * in-memory manager, then refreshes the summary texts and rebuilds the preview. Save persists the
 * settings, returns RESULT_OK, schedules the widget alarm and asks the update service to refresh.
 * The static helpers turn setting values into resource names and look the layouts and drawables up
 * by name.
 */
package beltenex.quotes.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import beltenex.quotes.AdWebviewDialog;
import beltenex.quotes.ApplicationPreferences;
import beltenex.quotes.CustomAlarmReceiver;
import beltenex.quotes.CustomAppUpdateService;
import beltenex.quotes.MyApplication;
import beltenex.quotes.R;
import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.FlurryManager;
import beltenex.quotes.widget.colorpicker.ColorPickerDialog;

public class SmallWidgetConfig extends Activity {
	private Context context;
	private AdWebviewDialog mAdWebviewDialog;
	/**
	 * Stays INVALID_APPWIDGET_ID when the launching intent carries no extras, and that value is
	 * still passed back in the result.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private Intent resultValue;
	/**
	 * Holds every unsaved edit; the reset dialog replaces it with a fresh instance loaded from the
	 * cleared preferences.
	 */
	private SmallWidgetManager widget;
	/**
	 * Option labels loaded from resources; each is indexed directly by the matching stored
	 * setting, so a stored value outside an array's bounds throws when summaries are drawn.
	 */
	private String[] widgetFormats, widgetTextSizes, widgetTextStyles, widgetTextGravity, widgetContentTypes, widgetBackgrounds;
	private LinearLayout  widgetPreviewHolder;
	
	/**
	 * The item index from the list dialog is stored as the setting itself, so entry order in
	 * widget_formats must match the format constants.
	 */
	private OnClickListener widgetFormatListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int item) {
			widget.setWidgetFormat(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	private OnClickListener widgetTextStyleListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int item) {
			widget.setWidgetTextStyle(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	private OnClickListener widgetTextGravityListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int item) {
			widget.setWidgetTextGravity(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	private OnClickListener widgetContentListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int item) {
			widget.setContentType(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	private OnClickListener widgetTextSizeListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int item) {
			widget.setTextSize(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	
    @Override
    public void onResume() {
    	super.onResume();  	
    	// The counter rises by one on each resume up to 15; the resume after that finds 15, resets
    	// it to 0 and shows the ad. Starting from 0, the dialog appears on the 16th resume.
    	if (AdManager.shouldDisplayAds(this)){
	    	ApplicationPreferences appPrefs = ((MyApplication)getApplicationContext()).getApplicationPreferences();
	    	int counter = appPrefs.getAdDialogCounter();
	    	if (counter < 15){
	        	counter++;
	        	appPrefs.setAdDialogCounter(counter);
	    	}else{
	    		appPrefs.setAdDialogCounter(0);
	    		mAdWebviewDialog = new AdWebviewDialog(this);
	    		mAdWebviewDialog.show();
	    	}
    	}
    }
    
    @Override
    public void onStop(){
    	super.onStop();
    	// Closes the ad dialog whenever the activity leaves the screen, so it is not left attached
    	// to a stopped activity.
    	if (mAdWebviewDialog != null && mAdWebviewDialog.isShowing()){
    		mAdWebviewDialog.dismiss();
    	}
    }
    
	@Override
    public void onPause(){
    	super.onPause();
    	// This save runs on every pause but the one before finish(), so Cancel and Back discard
    	// the edits; Save has already saved them.
    	if (widget != null && !isFinishing()){
    		widget.saveWidgetSettings();
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_small_config);
		context = this;
        // Find the widget id from the intent. 
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Cancelled is set first so that Back or any exit other than Save reports RESULT_CANCELED,
        // which tells the widget host not to add the widget.
        setResult(RESULT_CANCELED, resultValue);
        // Order matters: the manager must exist and initializeViews must load the label arrays
        // before updateViews indexes them with the manager's values.
        widget = new SmallWidgetManager(this);
		initializeViews();
		updateViews();
		loadWidget();
		
    }
    
    
    /**
     * Save writes the settings before closing; the pause caused by finish() skips its own save.
     */
    public void onWidgetBtnClicked(View v){
    	if(v.getId() == R.id.wi_save_btn){
    		if (widget != null){
    			widget.saveWidgetSettings();
    		}
    		closeWidgetConfig(true);
    	}else if(v.getId() == R.id.wi_cancel_btn){
    		closeWidgetConfig(false);
    	}else if(v.getId() == R.id.wi_reset_btn){
    		displayResetDialog();
    	}
    }
    
    
    /**
     * Dispatches each option row by view id to the dialog that edits it.
     */
    public void OnItemClicked(View v){
    	if(v.getId() == R.id.wi_format){
    		displayFormatOptions();
    	}else if(v.getId() == R.id.wi_text_style){
    		displayTextStyleOptions();
    	}else if(v.getId() == R.id.wi_text_gravity){
    		displayTextGravityOptions();
    	}else if(v.getId() == R.id.wi_content_type){
    		displayContentOptions();
    	}else if(v.getId() == R.id.wi_update_interval_option){
    		WidgetIntervalDialog dialog = new WidgetIntervalDialog(this);
    		dialog.setTitle("Widget update frequency");
    		// The chosen interval and its label go only into the in-memory manager here. The
    		// widget alarm is rescheduled at once, before Save is pressed.
    		dialog.setOnIntervalChangedListener(new WidgetIntervalDialog.OnIntervalChangedListener() {
				public void onIntervalChange(long interval, String label) {
					widget.setUpdateIntervalLabel(label);
					widget.setUpdateInterval(interval);
					((TextView)findViewById(R.id.wi_update_interval_summary)).setText(label);
					CustomAlarmReceiver receiver = new CustomAlarmReceiver();
					receiver.initiateWidgetAlarm(context);
				}
			});
    		dialog.show();
    	}else if(v.getId() == R.id.widget_text_size){
    		displayTextSizeOptions();
    	}else if(v.getId() == R.id.widget_text_quote_color){
    		showColorPicker(SmallWidgetManager.KEY_TEXT_COLOR,widget.getTextColor());
    	}else if(v.getId() == R.id.widget_text_author_color){
    		showColorPicker(SmallWidgetManager.KEY_AUTHOR_TEXT_COLOR,widget.getAuthorTextColor());
    	}else if(v.getId() == R.id.widget_bg_color_option){
    		displayBackgroundList();
    	}
    }
    
    
    /**
     * Only the background checkbox is handled, but the preview is rebuilt for any view routed
     * here.
     */
    public void OnClickItemCheckbox(View v){
    	if(v.getId() == R.id.wi_show_bg_tick){
    		CheckBox cbx = (CheckBox) v;
    		if(cbx.isChecked()){
    			widget.setShowWidgetBackground(true);
    			findViewById(R.id.widget_bg_color_option).setVisibility(View.VISIBLE);
    		}else{
    			widget.setShowWidgetBackground(false);
    			findViewById(R.id.widget_bg_color_option).setVisibility(View.GONE);
    		}    		
    	}
    	loadWidget();
    }
    
    
    
    /**
     * Toggles only between VISIBLE and GONE; an INVISIBLE holder is left as it is. The preview is
     * rebuilt in both cases.
     */
    public void onPreviewBtnClicked(View v){
    	if(widgetPreviewHolder.getVisibility() == View.VISIBLE){
    		widgetPreviewHolder.setVisibility(View.GONE);
    	}else if(widgetPreviewHolder.getVisibility() == View.GONE){
    		widgetPreviewHolder.setVisibility(View.VISIBLE);
    	}
    	
    	loadWidget();
    }
    
    
    
    /**
     * Loads the label arrays that updateTextSummaries and updateSummaryColors index.
     */
    private void initializeViews(){
    	widgetPreviewHolder = (LinearLayout) findViewById(R.id.widget_preview_body);
    	widgetBackgrounds = getResources().getStringArray(R.array.widget_backgrounds);
		widgetFormats = getResources().getStringArray(R.array.widget_formats);
		widgetTextSizes = getResources().getStringArray(R.array.widget_text_size);
		widgetTextStyles = getResources().getStringArray(R.array.widget_text_styles);
		widgetTextGravity = getResources().getStringArray(R.array.widget_text_gravity);
		widgetContentTypes = getResources().getStringArray(R.array.widget_content_types);

	}
    
    
    /**
     * Syncs the checkbox and background row with the current manager; it is called again after a
     * reset.
     */
    private void updateViews(){	
		if(widget.isShowWidgetBackground()){
			((CheckBox) findViewById(R.id.wi_show_bg_tick)).setChecked(true);
			findViewById(R.id.widget_bg_color_option).setVisibility(View.VISIBLE);
		}else{
			((CheckBox) findViewById(R.id.wi_show_bg_tick)).setChecked(false);
			findViewById(R.id.widget_bg_color_option).setVisibility(View.GONE);
		}		
		
		updateTextSummaries();
		updateSummaryColors();
	}
    
    
    /**
     * Builds one tappable image per entry in widget_backgrounds, each with a 2-pixel dark divider
     * below it. The image for index i is the drawable named "widget" + i.
     */
    private void displayBackgroundList(){
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    	final Dialog dialog = new Dialog(this);
		ScrollView sv = new ScrollView(this);
    	LinearLayout ll = new LinearLayout(this);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	for(int i = 0; i < widgetBackgrounds.length; i++){   		
    		ImageView iv = (ImageView) inflater.inflate(R.layout.widget_background_option, null);
    		int resId = SmallWidgetConfig.getWidgetBackgroundResource(this,i);
    		iv.setImageResource(resId);
    		// The index is kept as a String tag and parsed back on click; that index, not a
    		// resource id, is what the manager stores.
    		iv.setTag(String.valueOf(i));
    		ll.addView(iv);
    		iv.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				String resId = (String) v.getTag();
    				widget.setWidgetBackground(Integer.valueOf(resId));
    				dialog.dismiss();
    				loadWidget();
    				updateSummaryColors();
    			}
			});
    		
    		View v = new View(this);
    		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2));
    		v.setBackgroundColor(Color.rgb(44, 44, 44));
    		ll.addView(v);
    	}
    	sv.addView(ll);
    	dialog.setContentView(sv);
    	dialog.setTitle("Widget backgrounds");
    	dialog.show();
    }
    
    
    /**
     * Builds the preview from a layout chosen by text style, size and gravity. For example, style
     * 1, size 0 and gravity 1 look up "widget_sty1_siz0_gra1". getIdentifier returns 0 when no
     * such layout exists, and then the old preview stays.
     */
    private void loadWidget(){
    	int resId = SmallWidgetConfig.getWidgetLayoutResource(this,widget);
    	if(resId > 0){
    		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    		LinearLayout ll = (LinearLayout) inflater.inflate(resId, null);
    		LinearLayout holder = (LinearLayout) findViewById(R.id.widget_preview_body);
    		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 150));
    		
    		View image = (View) ll.findViewById(R.id.w_image);
    		// Only FORMAT_TEXT hides the image; any other format value shows it.
    		if(widget.getWidgetFormat() == SmallWidgetManager.FORMAT_TEXT){
    			image.setVisibility(View.GONE);
    		}else{
    			image.setVisibility(View.VISIBLE);
    		}
    		
    		// With the background turned off, the layout's own w_background content is left as
    		// inflated.
    		if(widget.isShowWidgetBackground()){
    			ImageView bg = (ImageView) ll.findViewById(R.id.w_background); 
    			int bgId = SmallWidgetConfig.getWidgetBackgroundResource(this, widget.getWidgetBackground());
    			bg.setImageResource(bgId);
    		}
    		((TextView)ll.findViewById(R.id.w_quote)).setTextColor(widget.getTextColor());
    		((TextView)ll.findViewById(R.id.w_author)).setTextColor(widget.getAuthorTextColor());
    		// Clears the holder so only one preview is shown after repeated rebuilds.
    		holder.removeAllViews();
    		holder.addView(ll);
    	}
    }
    
    
    /**
     * addWidget is true only from Save. Either way finish() ends the activity with the result last
     * set, and the cancelled result from onCreate stays in place otherwise.
     */
    private void closeWidgetConfig(boolean addWidget){
    	Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		if(addWidget){
			FlurryManager.addEvent("small_widget");
		    setResult(RESULT_OK, resultValue);

	        // Update the widget via the service
			CustomAlarmReceiver receiver = new CustomAlarmReceiver();
			// The alarm is scheduled and the refresh service started after the settings were
			// committed by the Save handler.
			receiver.initiateWidgetAlarm(context);
			Intent updateIntent = new Intent(context,CustomAppUpdateService.class);
			updateIntent.setAction("action_small_widget_refresh");
			context.startService(updateIntent); 
		}
		finish();
    }
    
    
    /**
     * On Yes, the stored keys are removed, and the new manager then reads the defaults; the old
     * instance's unsaved edits are dropped.
     */
    private void displayResetDialog(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to reset all the properties?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		if(widget != null){
	    			widget.resetSettings();
	    			widget = new SmallWidgetManager(context);
	    			updateViews();
	    			loadWidget();
	    		}
	    	}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
	    	}
		});
		AlertDialog alert = builder.create();
		alert.show();
    }
    
    
    /**
     * The key picks which colour the Ok button writes. The background and border keys pass through
     * without changing anything, though the summaries and preview are still refreshed. Cancel
     * leaves the manager untouched.
     */
    private void showColorPicker(final String key, int color){
    	final ColorPickerDialog dialog = new ColorPickerDialog(context,color);
    	dialog.setAlphaSliderVisible(true);
    	dialog.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				int color = dialog.getColor();
				if(!key.equals(SmallWidgetManager.KEY_WIDGET_BG) && !key.equals(SmallWidgetManager.KEY_BORDER_COLOR)){
					if(key.equals(SmallWidgetManager.KEY_TEXT_COLOR)){
						widget.setTextColor(color);
					}else if(key.equals(SmallWidgetManager.KEY_AUTHOR_TEXT_COLOR)){
						widget.setAuthorTextColor(color);
					}
				}
				updateSummaryColors();
				loadWidget();
			}
		});
    	dialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				
			}
		});
    	dialog.show();
    }
    
    
    /**
     * The default background index is 3, so widget_backgrounds needs at least four entries.
     */
    private void updateSummaryColors(){
    	((TextView)findViewById(R.id.wi_bg_color_summary)).setText(widgetBackgrounds[widget.getWidgetBackground()]);
		findViewById(R.id.wi_text_color_summary).setBackgroundColor(widget.getTextColor());
		findViewById(R.id.wi_text_author_color_summary).setBackgroundColor(widget.getAuthorTextColor());
    }
    
    
    /**
     * Each label array is indexed by the manager's value; the update interval shows the stored
     * label text, not a value derived from the interval.
     */
    private void updateTextSummaries(){
		((TextView)findViewById(R.id.wi_format_summary)).setText(widgetFormats[widget.getWidgetFormat()]);
		((TextView)findViewById(R.id.wi_text_style_summary)).setText(widgetTextStyles[widget.getWidgetTextStyle()]);
		((TextView)findViewById(R.id.wi_text_gravity_summary)).setText(widgetTextGravity[widget.getWidgetTextGravity()]);
		((TextView)findViewById(R.id.wi_content_type_summary)).setText(widgetContentTypes[widget.getContentType()]);
		((TextView)findViewById(R.id.wi_text_size_summary)).setText(widgetTextSizes[widget.getTextSize()]);
		((TextView)findViewById(R.id.wi_update_interval_summary)).setText(widget.getUpdateIntervalLabel());
    }
    
    
    private void displayFormatOptions(){
    	displaySingleOptionDialog(widgetFormats, "Widget Format:", widgetFormatListener);
    }
    
    private void displayTextStyleOptions(){
    	displaySingleOptionDialog(widgetTextStyles, "Widget Text Style:", widgetTextStyleListener);
    }
    
    private void displayTextGravityOptions(){
    	displaySingleOptionDialog(widgetTextGravity, "Widget Text Gravity:", widgetTextGravityListener);
    }
    
    private void displayContentOptions(){
    	displaySingleOptionDialog(widgetContentTypes, "Widget Content:", widgetContentListener);
    }
    
    private void displayTextSizeOptions(){
    	displaySingleOptionDialog(widgetTextSizes, "Text Size:", widgetTextSizeListener);
    }
    
    /**
     * setItems closes the dialog when an item is tapped and passes its position to the listener as
     * the chosen index.
     */
    private void displaySingleOptionDialog(String[] items, String title, android.content.DialogInterface.OnClickListener listener){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(items, listener);
		AlertDialog alert = builder.create();
		alert.show();
    }
    
    
    /**
     * Public and static so that code holding only a Context and a manager can resolve the same
     * layout. It returns 0 when no layout has that name.
     */
    public static int getWidgetLayoutResource(Context context, SmallWidgetManager w){
    	String name = "widget_sty" + w.getWidgetTextStyle() + "_siz" + w.getTextSize() + "_" +"gra" + w.getWidgetTextGravity();
		int resID = context.getResources().getIdentifier(name, "layout", context.getPackageName());
		return resID;
    }
    
    /**
     * Maps a background index to the drawable "widget" + index, such as 3 to "widget3". It returns
     * 0 when there is no such drawable.
     */
    public static int getWidgetBackgroundResource(Context context,int index){
    	String name = "widget" + index;
		int resID = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return resID;
    }
    
    
    /**
     * Looks up a drawable by its exact name and returns 0 when none matches.
     */
    public static int getAuthorImageResource(Context context,String name){
    	Resources resources = context.getResources();
		int resID = resources.getIdentifier(name, "drawable", context.getPackageName());
		return resID;
    }
}
