/*
 * Activity that configures one large home-screen widget, identified by the app-widget id in the
 * launching Intent, and shows a live preview of it. onCreate first reports a canceled result, then
 * builds a LargeWidgetManager that holds the settings, loads the option label arrays, fills the
 * summaries and inflates the preview. Each option dialog or picker writes through the manager,
 * then refreshes the summaries and calls loadWidget to rebuild the preview. Save stores the
 * settings, returns RESULT_OK, and starts the refresh alarm and the update service, while Cancel
 * only finishes. When ads are enabled, onResume counts resumes and shows an ad dialog on every
 * sixteenth one.
 */
package beltenex.quotes.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class LargeWidgetConfig extends Activity {

	private Context context;
	/**
	 * Stays INVALID_APPWIDGET_ID when the launching Intent carries no extras, and that value is
	 * then echoed back in the result.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private Intent resultValue;
	/**
	 * Holds every setting shown here. It is replaced by a new instance after a reset.
	 */
	private LargeWidgetManager widget;
	private LinearLayout widgetPreviewHolder;
	/**
	 * Only created when the resume counter wraps, so it may be null in onStop.
	 */
	private AdWebviewDialog mAdWebviewDialog;
	
	@Override
    public void onResume() {
        super.onResume();
		if (AdManager.shouldDisplayAds(this)) {
			//showing the ad dialog once the counter has reached 15
			ApplicationPreferences appPrefs = ((MyApplication) getApplicationContext()).getApplicationPreferences();
			int counter = appPrefs.getAdDialogCounter();
			// Counter values 0 to 14 are incremented. When the counter reads 15, it is reset and
			// the dialog shows, so starting from 0 the dialog appears on the sixteenth resume.
			if (counter < 15) {
				counter++;
				appPrefs.setAdDialogCounter(counter);
			} else {
				//resetting the counter
				appPrefs.setAdDialogCounter(0);
				//displaying the ad dialog
				mAdWebviewDialog = new AdWebviewDialog(this);
				mAdWebviewDialog.show();
			}
		}
    }
	
	@Override
	public void onStop() {
		super.onStop();
		// Dismissing on stop keeps the dialog from staying attached to a window that is no longer
		// visible.
		if (mAdWebviewDialog != null && mAdWebviewDialog.isShowing()) {
			mAdWebviewDialog.dismiss();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Settings are saved on every pause but the one before finish(), so Cancel and Back
		// discard them; Save has already saved them.
		if (widget != null && !isFinishing()) {
			widget.saveWidgetSettings();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        setContentView(R.layout.widget_large_config);

        context = this;

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Setting the canceled result before anything else means any exit other than Save tells
		// the widget host the configuration was abandoned.
		setResult(RESULT_CANCELED, resultValue);

        widget = new LargeWidgetManager(this);
        
        // The order matters: initializeViews loads the label arrays that updateViews indexes into,
        // and both need the manager built just above.
        initializeViews();
        
        updateViews();
        
        loadWidget();
	}
	
    /**
     * Save writes the settings explicitly because finish() makes isFinishing() true, so onPause
     * skips its own save.
     */
    public void onWidgetBtnClicked(View v){

    	if (v.getId() == R.id.wi_save_btn) {
    		if (widget != null) {
    			widget.saveWidgetSettings();
    		}
    		closeWidgetConfig(true);
    	} else if (v.getId() == R.id.wi_cancel_btn) {
    		closeWidgetConfig(false);
    	} else if (v.getId() == R.id.wi_reset_btn) {
    		displayResetDialog();
    	} 
    }
    
    /**
     * The tapped position is stored directly as the setting value, and updateTextSummaries later
     * indexes the same array with it, so the array order and the setting values must line up. The
     * four listeners below follow the same pattern.
     */
    private DialogInterface.OnClickListener widgetFormatListener =  new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
			widget.setWidgetFormat(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	
	private DialogInterface.OnClickListener widgetTextStyleListener =  new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
			widget.setWidgetTextStyle(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	
	private DialogInterface.OnClickListener widgetTextGravityListener =  new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
			widget.setWidgetTextGravity(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	
	private DialogInterface.OnClickListener widgetContentListener =  new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
			widget.setContentType(item);
			updateTextSummaries();
			loadWidget();
		}
	};
	
	private DialogInterface.OnClickListener widgetTextSizeListener =  new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
			widget.setTextSize(item);
			updateTextSummaries();
			loadWidget();
		}
	};

    private String[] widgetBackgrounds;
    private String[] widgetFormats;
    private String[] widgetTextSizes;
    private String[] widgetTextStyles;
    private String[] widgetTextGravity;
    private String[] widgetContentTypes;
    
	public static int getWidgetLayoutResource(Context context, LargeWidgetManager w) {

		// For example, style 1, size 2 and gravity 0 give "widget_large_sty1_siz2_gra0".
		// getIdentifier returns 0 when no layout has that name.
		String name = "widget_large_sty"+w.getWidgetTextStyle()+
				"_siz"+w.getTextSize()+"_gra"+w.getWidgetTextGravity();
		int resID = context.getResources().getIdentifier(name, "layout", context.getPackageName());

		return resID;
	}
	
	public static int getWidgetBackgroundResource(Context context, int index) {

		// Background index 3 resolves to drawable "widget3", so the drawable names must follow the
		// positions in the widget_backgrounds array.
		String name = "widget"+index;
		int resID = context.getResources().getIdentifier(name, "drawable", context.getPackageName());

		return resID;
	}
	
	public static int getAuthorImageResource(Context context, String name) {

		// The name is used as a drawable resource name unchanged. The result is 0 when no such
		// drawable exists.
		int resID = context.getResources().getIdentifier(name, "drawable", context.getPackageName());

		return resID;
	}
    
	/**** LAYOUT ****/
    
    public void OnItemClicked(View v){

    	if (v.getId() == R.id.wi_format) {
    		displayFormatOptions();
    	} else if (v.getId() == R.id.wi_text_style) {
    		displayTextStyleOptions();
    	}  else if (v.getId() == R.id.wi_text_gravity) {
    		displayTextGravityOptions();
    	}  else if (v.getId() == R.id.wi_content_type) {
    		displayContentOptions();
    	} else if (v.getId() == R.id.wi_update_interval_option) {

    		// The new label and interval are stored right away, and the refresh alarm is re-armed
    		// immediately, without waiting for Save.
    		WidgetIntervalDialog dialog = new WidgetIntervalDialog(this);
    		dialog.setTitle("Widget update frequency");
    		dialog.setOnIntervalChangedListener(new WidgetIntervalDialog.OnIntervalChangedListener() {
    			
    			public void onIntervalChange(long interval, String label) {

    				widget.setUpdateIntervalLabel(label);
    				widget.setUpdateInterval(interval);

    				TextView txt = ((TextView) findViewById(R.id.wi_update_interval_summary));
    				txt.setText(label);

    				//initiating the widget refresh alarm
    				CustomAlarmReceiver receiver = new CustomAlarmReceiver();
    				receiver.initiateWidgetAlarm(context);
    			}
    		});
    		dialog.show();

    	}else if (v.getId() == R.id.widget_text_size){
    		displayTextSizeOptions();
    	} else if (v.getId() == R.id.widget_text_quote_color) {
    		// The key tells the picker's Ok handler which manager setter receives the chosen
    		// colour.
    		showColorPicker("large_txt_color", widget.getTextColor());
    	} else if (v.getId() == R.id.widget_text_author_color) {
    		showColorPicker("large_author_txt_color", widget.getAuthorTextColor());
    	} else if (v.getId() == R.id.widget_bg_color_option) {
    		displayBackgroundList();
    	} 
    }
    
	public void OnClickItemCheckbox(View v) {
		
		if (v.getId() == R.id.wi_show_bg_tick) {
			
			CheckBox cbx = (CheckBox) v;
			
			// Besides storing the flag, this shows or hides the background-choice row, so that row
			// is only reachable while backgrounds are enabled.
			if (cbx.isChecked()) {
				widget.setShowWidgetBackground(true);
				findViewById(R.id.widget_bg_color_option).setVisibility(View.VISIBLE);
			} else {
				widget.setShowWidgetBackground(false);
				findViewById(R.id.widget_bg_color_option).setVisibility(View.GONE);
			}
		} 
		
		// The preview is rebuilt for any view passed in, not only the background tick.
		loadWidget();
	} 
	
	public void onPreviewBtnClicked(View v){
		// Only VISIBLE and GONE are toggled, so an INVISIBLE holder stays as it is. The preview is
		// reloaded in every case.
		if(widgetPreviewHolder.getVisibility() == View.VISIBLE) {
			widgetPreviewHolder.setVisibility(View.GONE);
		} else if (widgetPreviewHolder.getVisibility() == View.GONE) {
			widgetPreviewHolder.setVisibility(View.VISIBLE);
		}
		loadWidget();
	}
	
	private void initializeViews() {
	
    	widgetPreviewHolder = (LinearLayout) this.findViewById(R.id.widget_preview_body);
		widgetBackgrounds = getResources().getStringArray(R.array.widget_backgrounds);
		widgetFormats = getResources().getStringArray(R.array.widget_formats);
		widgetTextSizes = getResources().getStringArray(R.array.widget_text_size);
		widgetTextStyles = getResources().getStringArray(R.array.widget_text_styles);
		widgetTextGravity = getResources().getStringArray(R.array.widget_text_gravity);
		widgetContentTypes = getResources().getStringArray(R.array.widget_content_types);
	}
	
	private void updateViews() {
		
		// The tick and the row visibility are synced with the stored setting here, which also
		// serves to redraw after a reset.
		if (widget.isShowWidgetBackground()) {
			((CheckBox) findViewById(R.id.wi_show_bg_tick)).setChecked(true);
			findViewById(R.id.widget_bg_color_option).setVisibility(View.VISIBLE);
		} else {
			((CheckBox) findViewById(R.id.wi_show_bg_tick)).setChecked(false);
			findViewById(R.id.widget_bg_color_option).setVisibility(View.GONE);
		}
		
		updateTextSummaries();
		updateSummaryColors();
	}
	
	private void displayBackgroundList() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final Dialog dialog = new Dialog(this);
		final ScrollView sv = new ScrollView(this);
		final LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		// One thumbnail is added per label in widget_backgrounds. Its tag carries the position as
		// a string, which the click handler parses back into the index stored by the manager.
		for (int i = 0; i < widgetBackgrounds.length; i ++) {

			ImageView iv = (ImageView)inflater.inflate(R.layout.widget_background_option, null);
			final int resId = getWidgetBackgroundResource(this, i);
			iv.setImageResource(resId);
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
			// Separator 2 pixels high between thumbnails, since LayoutParams sizes are in pixels.
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2));
			v.setBackgroundColor(Color.rgb(44, 44, 44));
			ll.addView(v);
		}

		sv.addView(ll);
		dialog.setContentView(sv);

		dialog.setTitle("Widget backgrounds");
		dialog.show();
	}
	
	/**** Methods ****/
	private void loadWidget () {

		int resId = getWidgetLayoutResource(this, widget);

		// When no layout matches the current style, size and gravity, resId is 0 and the previous
		// preview is left in place.
		if (resId > 0) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout ll = (LinearLayout) inflater.inflate(resId, null); 
			LinearLayout holder = (LinearLayout) findViewById(R.id.widget_preview_body);

			// The preview gets a fixed height of 350 pixels.
			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 350));

			View image = ll.findViewById(R.id.w_image);

			// Format 0 hides the image view. Every other format shows it.
			if (widget.getWidgetFormat() == 0) {
				image.setVisibility(View.GONE);
			} else {
				image.setVisibility(View.VISIBLE);
			}

			// The chosen background is applied only when backgrounds are enabled. Otherwise
			// w_background keeps what the inflated layout gives it.
			if (widget.isShowWidgetBackground()) {
				ImageView bg = (ImageView) ll.findViewById(R.id.w_background); 
				int bgId = getWidgetBackgroundResource(this, widget.getWidgetBackground());
				bg.setImageResource(bgId);
			}
			
			((TextView) ll.findViewById(R.id.w_quote)).setTextColor(widget.getTextColor());
			((TextView) ll.findViewById(R.id.w_author)).setTextColor(widget.getAuthorTextColor());
			// The old preview is cleared first, so the holder only ever contains one inflated
			// layout.
			holder.removeAllViews();
			holder.addView(ll);
		} 
	}
	
	private void closeWidgetConfig(boolean addWidget) {

		// A fresh result Intent is built with the same widget id. Without addWidget, the canceled
		// result set in onCreate is left in place.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

		if (addWidget) {

			FlurryManager.addEvent("large_widget");
			
			setResult(RESULT_OK, resultValue);

			//creating the widget alarm
			CustomAlarmReceiver receiver = new CustomAlarmReceiver();
			receiver.initiateWidgetAlarm(context);
			
			Intent updateIntent = new Intent(context, CustomAppUpdateService.class);
			// This action asks CustomAppUpdateService to refresh the large widget once the
			// configuration is accepted.
			updateIntent.setAction("action_large_widget_refresh");
			context.startService(updateIntent);
		}

		// finish() runs on both paths. Because isFinishing() is then true, onPause does not save
		// again.
		finish();
	}
	
	private void displayResetDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means only Yes or No can close the dialog.
		builder.setMessage("Are you sure you want to reset all the properties?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				if (widget != null) {
					widget.resetSettings();
					// After the stored settings are reset, a new manager is built from the
					// Activity context, and the views and preview are redrawn from it.
					widget = new LargeWidgetManager(context);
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
	
	private void showColorPicker(final String key, int color) {
		final ColorPickerDialog dialog = new ColorPickerDialog(context, color);
		// The alpha slider lets the chosen colour carry transparency, which setTextColor and
		// setAuthorTextColor receive unchanged.
		dialog.setAlphaSliderVisible(true);

		dialog.setButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				int color = dialog.getColor();

				if (key.equals("large_bg_color") || key.equals("large_border_color")) {
					//nothing
				} else if (key.equals("large_txt_color")) {
					widget.setTextColor(color);
				} else if (key.equals("large_author_txt_color")) {
					widget.setAuthorTextColor(color);
					
				}
				// The swatches and preview are refreshed after every Ok, whichever key was passed.
				updateSummaryColors();
				loadWidget();
			}
		});
		// Cancel does nothing beyond closing the dialog, so the settings stay untouched.
		dialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) { }
		});
		dialog.show();
	}
	
	/**
	 * The stored background index must be within widget_backgrounds, because the label is looked
	 * up by position. The two swatches are painted in the current text colours.
	 */
	private void updateSummaryColors() {
		((TextView) findViewById(R.id.wi_bg_color_summary)).setText(widgetBackgrounds[widget.getWidgetBackground()]); 
		findViewById(R.id.wi_text_color_summary).setBackgroundColor(widget.getTextColor());
		findViewById(R.id.wi_text_author_color_summary).setBackgroundColor(widget.getAuthorTextColor());

	}
	
	/**
	 * Each stored index is used directly as a position in its label array, so every setting must
	 * stay within the length of that array.
	 */
	private void updateTextSummaries() {
		((TextView) findViewById(R.id.wi_format_summary)).setText(widgetFormats[widget.getWidgetFormat()]); 
		((TextView) findViewById(R.id.wi_text_style_summary)).setText(widgetTextStyles[widget.getWidgetTextStyle()]); 
		((TextView) findViewById(R.id.wi_text_gravity_summary)).setText(widgetTextGravity[widget.getWidgetTextGravity()]);
		((TextView) findViewById(R.id.wi_content_type_summary)).setText(widgetContentTypes[widget.getContentType()]);
		((TextView) findViewById(R.id.wi_text_size_summary)).setText(widgetTextSizes[widget.getTextSize()]);
		
		((TextView) findViewById(R.id.wi_update_interval_summary)).setText(widget.getUpdateIntervalLabel());
	}
	
	private void displayFormatOptions() {
		displaySingleOptionDialog(widgetFormats, "Widget Format:", widgetFormatListener);
	}
	
	private void displayTextStyleOptions() {
		displaySingleOptionDialog(widgetTextStyles, "Widget Text Style:", widgetTextStyleListener);
	}
	
	private void displayTextGravityOptions() {
		displaySingleOptionDialog(widgetTextGravity, "Widget Text Gravity:", widgetTextGravityListener);
	}
	
	private void displayContentOptions() {
		displaySingleOptionDialog(widgetContentTypes, "Widget Content:", widgetContentListener);
	}
	
	private void displayTextSizeOptions() {        	 
		displaySingleOptionDialog(widgetTextSizes, "Text Size:", widgetTextSizeListener);
	}
	
	/**
	 * The dialog is a plain item list: tapping a row closes it and passes the row position to the
	 * listener.
	 */
	private void displaySingleOptionDialog(String[] items, String title, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(items, listener);
		AlertDialog alert = builder.create();
		alert.show();
	}
}
