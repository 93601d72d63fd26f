/*
 * Lets the user pick a refresh interval as a count and a unit, and keeps that choice in the
 * default shared preferences. onCreate binds the views and wires the listeners, then restores the
 * stored count and unit. The add and subtract buttons change the shared timeValue counter, and the
 * three checkboxes act as one exclusive group. Save parses the text box, turns the count and unit
 * into milliseconds plus a label, stores the choice, notifies the listener and dismisses. Save
 * does nothing unless a listener was set first.
 */
package beltenex.quotes.widget;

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

public class WidgetIntervalDialog extends Dialog
{

    /**
     * Public so other code can read the same preference entries this dialog writes.
     */
    public static final String KEY_TIME_TYPE = "interval_time_type";
    public static final String KEY_TIME_VALUE = "interval_time_value";
    /**
     * These three strings are the values stored under KEY_TIME_TYPE.
     */
    private static final String KEY_TIME_MINUTES = "minutes";
    private static final String KEY_TIME_HOURS = "hours";
    private static final String KEY_TIME_DAYS = "days";

    /**
     * The current count, shared by the add, subtract and save handlers; a successful parse on save
     * overwrites it.
     */
    private int timeValue;
    private CheckBox minutes;
    private CheckBox hours;
    private CheckBox days;
    private EditText timeBox;
    private Button timeAdd;
    private Button timeSubract;
    private Button timeSave;
    private Button timeCancel;
    
    SharedPreferences settings;

    public WidgetIntervalDialog(Context context)
    {
        super(context);
        
        settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Setting the layout here means the views already exist when onCreate looks them up.
        setContentView(R.layout.widget_update_window);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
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
        
        // With no stored values the dialog opens at 6 with hours checked.
        timeValue = settings.getInt(KEY_TIME_VALUE, 6);
        timeBox.setText(String.valueOf(timeValue));
        
        String type = settings.getString(KEY_TIME_TYPE, KEY_TIME_HOURS);
        
        // A stored type that matches none of the three keys leaves every box unchecked, which save
        // then treats as 30-minute steps.
        if(type.equals(KEY_TIME_MINUTES))
        {
            minutes.setChecked(true);
        }
        else if(type.equals(KEY_TIME_HOURS))
        {
            hours.setChecked(true);
        }
        else if(type.equals(KEY_TIME_DAYS))
        {
            days.setChecked(true);
        }
    }
    
    View.OnClickListener onCheckBoxClicked = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Clearing all three first makes the boxes behave like radio buttons, and re-checking
            // the clicked one means a click never leaves none checked.
            resetCheckBoxes();
            ((CheckBox)v).setChecked(true);
        }
    };
    
    View.OnClickListener onAddClicked = new View.OnClickListener()
    {
        public void onClick(View v)
        {    
            // No upper bound is applied here.
            timeValue++;
            timeBox.setText(String.valueOf(timeValue));
        }
    };
    
    View.OnClickListener onSubtractClicked = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Keeps the button-driven count at 1 or more; typed text bypasses this and is checked
            // on save.
            if(timeValue > 1)
            {
                timeValue--;                
                timeBox.setText(String.valueOf(timeValue));
            }
        }
    };
    
    View.OnClickListener onSaveClicked = new View.OnClickListener()
    {
        public void onClick(View v)
        {            
            // Reads the text box rather than timeValue, so a typed value takes effect.
            OnIntervalChanged(timeBox.getText().toString());
        }
    };

    View.OnClickListener onCancelClicked = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            dismiss();
        }
    };
    
    private void resetCheckBoxes()
    {
        minutes.setChecked(false);
        hours.setChecked(false);
        days.setChecked(false);
    }
    
    private void OnIntervalChanged(String interval)
    {
        // Empty input, non-digit input (including a minus sign) or a missing listener returns
        // without saving or dismissing, so the dialog stays open.
        if(onIntervalChangedListener != null && !TextUtils.isEmpty(interval) && TextUtils.isDigitsOnly(interval))
        {
            try
            {
                timeValue = Integer.parseInt(interval);
            }
            catch(NumberFormatException e)
            {
                // Digits beyond the int range fail here, and timeValue keeps its previous value.
                return;
            }
            // "0" passes the digit check but is rejected here.
            if(timeValue < 1)
            {
                return;
            }
            // Widening to long keeps the products from overflowing: 30 days is 2,592,000,000 ms,
            // above the int maximum.
            long updateInterval = timeValue;
            // Gives "1 hour" but "2 hours".
            String postfix = updateInterval == 1 ? "" : "s";
            String label = "";
            String timeType = "";
            
            if(minutes.isChecked())
            {
                label = updateInterval + " minute" + postfix;
                // For example, 15 gives 900,000 ms.
                updateInterval = updateInterval * 1000 * 60;
                timeType = KEY_TIME_MINUTES;
            }
            else if(hours.isChecked())
            {
                label = updateInterval + " hour" + postfix;
                updateInterval = updateInterval * 1000 * 60 * 60;
                timeType = KEY_TIME_HOURS;
            }
            else if(days.isChecked())
            {
                label = updateInterval + " day" + postfix;
                updateInterval = updateInterval * 1000 * 60 * 60 * 24;
                timeType = KEY_TIME_DAYS;
            }
            else // no unit checked: steps of 30 minutes
            {
                label = updateInterval + " minutes";
                // For example, a count of 2 gives 3,600,000 ms.
                updateInterval = updateInterval * 1000 * 60 * 30;
                timeType = KEY_TIME_MINUTES;
            }

            // commit writes synchronously, so the stored values are in place before the listener
            // runs.
            settings.edit().putString(KEY_TIME_TYPE, timeType)
                           .putInt(KEY_TIME_VALUE, timeValue)
                           .commit();
            
            onIntervalChangedListener.onIntervalChange(updateInterval, label);
            
            dismiss();
        }
    }
    
    /**
     * Stays null until set, and while null a save is ignored.
     */
    private OnIntervalChangedListener onIntervalChangedListener = null;
    public void setOnIntervalChangedListener(OnIntervalChangedListener listener)
    {
        onIntervalChangedListener = listener;
    }
    
    /**
     * Receives the chosen interval in milliseconds together with its display label.
     */
    public interface OnIntervalChangedListener
    {
        public void onIntervalChange(long value, String label);
    }
}
