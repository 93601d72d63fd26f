/*
 * Asks for a name for a new app widget, starting from currentName if one is given. The listener
 * and the name come from static fields set by newInstance and are not kept in arguments, so a
 * recreated dialog uses whatever those fields last held. The keyboard is forced open when the
 * dialog is built and hidden after either button. Only a non-empty name reaches the listener.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import beltenex.quotes.R;

/**
 * <p>
 * Dialog for adding a new AppWidget. Enter a name and accept.
 * </p>
 */
public class NewWidgetDialog extends DialogFragment implements DialogInterface.OnClickListener {

	private static NewWidgetListener callback;
	private static String currentName;

	public static NewWidgetDialog newInstance(NewWidgetListener callback, String currentName) {
		NewWidgetDialog.callback = callback;
		NewWidgetDialog.currentName = currentName;
		return new NewWidgetDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// show keyboard
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This opens the keyboard before the dialog's view exists. onClick hides it again.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		View view = LayoutInflater.from(getActivity())
				.inflate(R.layout.dialog_new_app_widget, null, false);
		// With a null name, the box keeps what the layout gives it.
		if (currentName != null) {
			EditText box = (EditText) view.findViewById(R.id.new_appwidget_box);
			box.setText(currentName);
			box.setSelection(currentName.length()); //put caret at end of text
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		builder.setPositiveButton(R.string.new_widget_dialog_add, this);
		builder.setNegativeButton(R.string.new_widget_dialog_cancel, this);
		builder.setTitle(R.string.new_widget_dialog_enter_appwidget_name);
		return builder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == Dialog.BUTTON_POSITIVE) {
			// No field holds the view, so the box is looked up again through getDialog().
			String name = ((EditText) getDialog().findViewById(R.id.new_appwidget_box)).getText()
					.toString();
			// An empty name only shows a toast. The dialog still closes, as it does after any
			// AlertDialog button.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), R.string.new_widget_dialog_the_name_cannot_be_empty,
						Toast.LENGTH_SHORT).show();
			} else {
				callback.onNameSelected(name);
			}
		}

		// hide keyboard
		EditText box = (EditText) getDialog().findViewById(R.id.new_appwidget_box);
		// This runs after both buttons, so the keyboard forced open in onCreateDialog is always
		// hidden.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(box.getWindowToken(), 0);
	}

	public interface NewWidgetListener {
		public void onNameSelected(String name);
	}
}
