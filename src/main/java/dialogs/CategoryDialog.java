package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import beltenex.quotes.R;

/**
 * <p>
 * Dialog with multiple options.
 * </p>
 */
public class CategoryDialog extends DialogFragment {

	/**
	 * Static: onCreateDialog reads the values from the latest newInstance call.
	 */
	private static int itemsResId;
	private static int titleResId;
	private static DialogInterface.OnClickListener clickListener;

	public static CategoryDialog newInstance(DialogInterface.OnClickListener listener, int itemsResId, int titleResId) {
		clickListener = listener;
		CategoryDialog.itemsResId = itemsResId;
		CategoryDialog.titleResId = titleResId;
		return new CategoryDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		// The same listener gets item clicks (which = item index) and the close button (which =
		// BUTTON_NEUTRAL).
		b.setItems(itemsResId, clickListener);
		b.setNeutralButton(R.string.base_dialog_btn_close, clickListener);
		// Pass 0 or less to show no title.
		if (titleResId > 0) {
			b.setTitle(titleResId);
		}
		return b.create();
	}
}
