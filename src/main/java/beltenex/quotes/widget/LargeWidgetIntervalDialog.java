/*
 * A dialog lets the user choose a widget refresh interval as a count plus one unit: minutes, hours
 * or days. The count is changed with the add and subtract buttons or typed in. onCreate binds the
 * views and restores the saved count and unit from the default shared preferences, which gives 6
 * hours when nothing is stored. Save checks the typed text, stores the count and unit, then passes
 * a millisecond interval and a label to the registered listener and dismisses. With no listener
 * set, Save does nothing.
 */
package beltenex.quotes.widget;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import beltenex.quotes.R;

public class LargeWidgetIntervalDialog extends Dialog {
	
	private static final String KEY_TIME_HOURS = "hours";
	private static final String KEY_TIME_DAYS = "days";
	private static final String KEY_TIME_MINUTES = "minutes";
	public static final String KEY_TIME_TYPE = "interval_time_type";
	public static final String KEY_TIME_VALUE = "interval_time_value";
	
	SharedPreferences settings;

	private CheckBox minutes;
	private CheckBox hours;
	private CheckBox days;
	
	private EditText timeBox;
	private Button timeAdd;
	private Button timeSubract;
	private Button timeSave;
	private Button timeCancel;
	
	private int timeValue = 0;

	public LargeWidgetIntervalDialog(Context context) {
		super(context);
		settings = PreferenceManager.getDefaultSharedPreferences(context);
		// The layout is set here so that the findViewById calls in onCreate can find the views.
		setContentView(R.layout.widget_update_window);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		minutes = (CheckBox) findViewById(R.id.widget_interval_min_cbx);
		hours = (CheckBox) findViewById(R.id.widget_interval_hour_cbx);
		days = (CheckBox) findViewById(R.id.widget_interval_day_cbx);
		
		timeBox = (EditText) findViewById(R.id.widget_interval_value);
		timeAdd = (Button) findViewById(R.id.widget_interval_add);
		timeSubract = (Button) findViewById(R.id.widget_interval_subtract);
		timeSave = (Button) findViewById(R.id.widget_interval_save);
		timeCancel = (Button) findViewById(R.id.widget_interval_cancel);

		minutes.setOnClickListener(onCheckBoxClicked);
		hours.setOnClickListener(onCheckBoxClicked);
		days.setOnClickListener(onCheckBoxClicked);

		timeAdd.setOnClickListener(onAddClicked);
		timeSubract.setOnClickListener(onSubtractClicked);
		timeSave.setOnClickListener(onSaveClicked);
		timeCancel.setOnClickListener(onCancelClicked);
		
		// The defaults of 6 and the hours type together restore a first-run interval of 6 hours.
		timeValue = settings.getInt(KEY_TIME_VALUE, 6);
		timeBox.setText(String.valueOf(timeValue));
		
		String type = settings.getString(KEY_TIME_TYPE, KEY_TIME_HOURS);
		// A stored type that matches none of the three keys leaves every box unchecked.
		if(type.equals(KEY_TIME_MINUTES)){ minutes.setChecked(true); }
		else if(type.equals(KEY_TIME_HOURS)){ hours.setChecked(true); }
		else if(type.equals(KEY_TIME_DAYS)){ days.setChecked(true); }
		
	}

			
	View.OnClickListener onAddClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			timeValue++;
			timeBox.setText(String.valueOf(timeValue));
		}
	};
	
	View.OnClickListener onSubtractClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The count never goes below 1 through this button, while the add button has no upper
			// bound.
			if(timeValue > 1){
				timeValue--;
				timeBox.setText(String.valueOf(timeValue));
			}
		}
	};

	View.OnClickListener onSaveClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// This reads the text box rather than timeValue, so a typed value takes effect on
			// save.
			OnIntervalChanged(timeBox.getText().toString());
		}
	};
	
	View.OnClickListener onCancelClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	View.OnClickListener onCheckBoxClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clearing all three boxes before checking the tapped one makes them act as a single
			// choice.
			resetCheckBoxes();
			((CheckBox) v).setChecked(true);
		}
	};

	private void resetCheckBoxes() {
		minutes.setChecked(false);
		hours.setChecked(false);
		days.setChecked(false);
	}
	
	/**
	 * Interface used to allow the creator of this dialog box to be notified when
	 * intervals are changed
	 */
	public interface OnIntervalChangedListener {
		/**
		 * This method will be invoked when the interval is changed
		 * 
		 * @param millis
		 *            The new time interval used for updating the widget
		 * @param label
		 *            The human readable new update interval 
		 */
		public void onIntervalChange(long millis, String label);
	}

	// Member variable definitions
	private OnIntervalChangedListener onIntervalChangedListener = null;

	/**
	 * Assign the listener to be notified when intervals change.
	 * 
	 * @param listener
	 *            The class that implements {@link OnIntervalChangedListener}.
	 */
	public void setOnIntervalChangedListener(OnIntervalChangedListener listener) {
		onIntervalChangedListener = listener;
	}

		 
	
	/**
	 * Stores the new interval and notifies the listener that it has been changed
	 * 
	 * @param timeValue
	 *            The interval value as entered in the text box
	 */
	private void OnIntervalChanged(String timeValue) {
		// If the text is empty, contains non-digits, or no listener is set, the click is ignored
		// and the dialog stays open.
		if (onIntervalChangedListener != null && 
				!TextUtils.isEmpty(timeValue) &&
				TextUtils.isDigitsOnly(timeValue)) {
			
			String timeType = "";
			String timeLabel = "";
			int parsedValue;
			try {
				// isDigitsOnly accepts strings too long for an int, such as "99999999999", so
				// parsing can still throw; that input is ignored.
				parsedValue = Integer.parseInt(timeValue);
			} catch (NumberFormatException e) {
				return;
			}
			if (parsedValue < 1) {
				return;
			}
			this.timeValue = parsedValue;
			// Widening to long keeps the products below from overflowing; 30 days is 2,592,000,000
			// ms, which is beyond the int range.
			long time = this.timeValue;
			// This builds plural labels, such as "1 hour" but "3 hours".
			String type = (time == 1) ? "" : "s"; 
			if(minutes.isChecked()) {
				timeLabel = time + " minute"+type;
				time = time*60000L;
				timeType = KEY_TIME_MINUTES;
			}else if(hours.isChecked()) {
				timeLabel = time + " hour"+type;
				// Two half hours give one hour in milliseconds, so 3 becomes 10,800,000.
				time = time*AlarmManager.INTERVAL_HALF_HOUR*2;
				timeType = KEY_TIME_HOURS;
			}else if(days.isChecked()) {
				timeLabel = time + " day"+type;
				// Two half days give 86,400,000 ms per day.
				time = time*AlarmManager.INTERVAL_HALF_DAY*2;
				timeType = KEY_TIME_DAYS;
			}else {
				timeLabel = time + " minutes";
				time = time*AlarmManager.INTERVAL_HALF_HOUR;
				timeType = KEY_TIME_MINUTES; 
			}
			// commit writes the values before the listener runs, so the next onCreate restores
			// this choice.
			settings.edit()
			.putString(KEY_TIME_TYPE, timeType)
			.putInt(KEY_TIME_VALUE, this.timeValue)
			.commit();
			onIntervalChangedListener.onIntervalChange(time, timeLabel);
			// The dialog closes only after a valid value has been saved and reported.
			dismiss();
		}
	}

}
