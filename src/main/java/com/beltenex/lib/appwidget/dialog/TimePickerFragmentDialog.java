package com.beltenex.lib.appwidget.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

/**
 * <p>
 * Dialog used to show a time picker.
 * </p>
 */
public class TimePickerFragmentDialog extends DialogFragment {

	/**
	 * Static: onCreateDialog uses the values from the latest newInstance call.
	 */
	private static int hour;
	private static int minute;
	private static TimePickerDialog.OnTimeSetListener listener;

	public static TimePickerFragmentDialog newInstance(int hour, int minute,
			TimePickerDialog.OnTimeSetListener listener) {
		TimePickerFragmentDialog.hour = hour;
		TimePickerFragmentDialog.minute = minute;
		TimePickerFragmentDialog.listener = listener;
		return new TimePickerFragmentDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The hour is 0 to 23 whatever the display mode; 12- or 24-hour display follows the device
		// setting.
		return new TimePickerDialog(getActivity(), listener, hour, minute,
				DateFormat.is24HourFormat(getActivity()));
	}
}
