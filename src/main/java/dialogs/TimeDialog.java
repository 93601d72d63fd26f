/*
 * Shows a time picker: newInstance stores the hour, minute and listener in static fields, and
 * onCreateDialog builds the picker from whatever they hold when the dialog is created.
 */
package dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.format.DateFormat;

/**
 * <p>
 * Dialog used to show a time picker.
 * </p>
 */
public class TimeDialog extends DialogFragment {

	/**
	 * Static, so a later newInstance call replaces the values for every instance.
	 */
	private static int hour;
	private static int minute;
	private static TimePickerDialog.OnTimeSetListener listener;

	public static TimeDialog newInstance(int hour, int minute,
			TimePickerDialog.OnTimeSetListener listener) {
		TimeDialog.hour = hour;
		TimeDialog.minute = minute;
		TimeDialog.listener = listener;
		return new TimeDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The clock follows the device's 12- or 24-hour setting.
		return new TimePickerDialog(getActivity(), listener, hour, minute,
				DateFormat.is24HourFormat(getActivity()));
	}
}
