/*
 * Edits an update interval held as a "value=unit" string, with the unit m, h or d for minutes,
 * hours or days. newInstance must run before the dialog is shown, because it stores the listener
 * and the starting interval in static fields. onCreateDialog splits the starting interval into the
 * number field and a radio choice. The plus and minus buttons step the number by one within 1 to
 * 999. Save checks the typed number and passes the rebuilt string to the listener.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import beltenex.quotes.R;

/**
 * <p>
 * Dialog for setting an interval.
 * </p>
 */
public class IntervalDialog extends DialogFragment implements DialogInterface.OnClickListener,
		View.OnClickListener {

	/**
	 * Static: onCreateDialog and saveInterval use the values from the latest newInstance call. The
	 * interval is also kept in the fragment arguments, for a dialog the system recreates.
	 */
	private static IntervalListener callback;
	/**
	 * Expected as "N=u", for example "15=m". It is read again from the arguments in
	 * onCreateDialog, so a dialog the system recreates restores it.
	 */
	private static String currentInterval;

	/**
	 * Both fields are set in onCreateDialog and read by both click handlers, so the handlers work
	 * only once the dialog has been built.
	 */
	private EditText valueInput;
	private RadioGroup optionsGroup;

	public static IntervalDialog newInstance(IntervalListener callback, String currentInterval) {
		IntervalDialog.callback = callback;
		IntervalDialog.currentInterval = currentInterval;
		IntervalDialog dialog = new IntervalDialog();
		Bundle args = new Bundle();
		args.putString("currentInterval", currentInterval);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_set_interval, null, false);

		valueInput = (EditText) view.findViewById(R.id.interval_value);
		optionsGroup = (RadioGroup) view.findViewById(R.id.interval_options);

		view.findViewById(R.id.interval_add).setOnClickListener(this);
		view.findViewById(R.id.interval_substract).setOnClickListener(this);

		Bundle args = getArguments();
		if (args != null) {
			currentInterval = args.getString("currentInterval");
		}
		// For "15=m" the parts are "15" and "m", so the field shows 15 and the minute option is
		// checked. A unit other than m, h or d leaves no option checked.
		String[] parts = currentInterval.split("=");
		valueInput.setText(parts[0]);
		valueInput.setSelection(parts[0].length()); // put caret at end of
													// text
		if (parts[1].equals("m")) {
			optionsGroup.check(R.id.interval_option_minute);
		} else if (parts[1].equals("h")) {
			optionsGroup.check(R.id.interval_option_hour);
		} else if (parts[1].equals("d")) {
			optionsGroup.check(R.id.interval_option_day);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		builder.setPositiveButton(R.string.interval_dialog_save, this);
		builder.setNegativeButton(R.string.interval_dialog_cancel, this);
		builder.setTitle(R.string.interval_dialog_set_update_interval);
		return builder.create();
	}

	/**
	 * For example, 30 with hours checked gives "30=h". With no option checked, the result is "30="
	 * and has no unit.
	 */
	private void saveInterval(int value) {
		String interval = value + "=";
		int checked = optionsGroup.getCheckedRadioButtonId();
		if (checked == R.id.interval_option_minute) {
			interval += "m";
		} else if (checked == R.id.interval_option_hour) {
			interval += "h";
		} else if (checked == R.id.interval_option_day) {
			interval += "d";
		}
		callback.onIntervalSelected(interval);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative button does nothing here. AlertDialog closes on either button, so an
		// invalid value only shows a toast and nothing is saved.
		if (which == Dialog.BUTTON_POSITIVE) {
			String value = valueInput.getText().toString();
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), R.string.interval_dialog_the_value_cannot_be_empty,
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					int val = Integer.valueOf(value);
					// A typed 1000 is accepted when saving, although the plus button stops at 999.
					if (val < 1 || val > 1000) {
						Toast.makeText(
								getActivity(),
								getString(R.string.interval_dialog_the_value_must_be_between, 1, 1000),
								Toast.LENGTH_SHORT).show();
					} else {
						saveInterval(val);
					}
				} catch (NumberFormatException e) {
					Toast.makeText(getActivity(),
							R.string.interval_dialog_the_value_has_to_be_a_number, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int value;
		try {
			value = Integer.valueOf(valueInput.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(),
					R.string.interval_dialog_the_value_has_to_be_a_number, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// For example, 5 becomes 6 and 999 stays 999. With minus, 1 stays 1, and a typed 1200
		// becomes 1199. A non-numeric field shows a toast and leaves the text as it is.
		if (v.getId() == R.id.interval_add) {
			value = value < 999 ? ++value : value;
		} else {
			value = value > 1 ? --value : value;
		}
		valueInput.setText(String.valueOf(value));
		valueInput.setSelection(String.valueOf(value).length()); // put caret at
																// end of text
	}

	public interface IntervalListener {
		public void onIntervalSelected(String interval);
	}
}
