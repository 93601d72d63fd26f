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
	 * Static: onCreateDialog reads the values from the latest newInstance call. The two ids are
	 * also kept in the fragment arguments, for a dialog the system recreates.
	 */
	private static int itemsResId;
	private static int titleResId;
	private static DialogInterface.OnClickListener clickListener;

	public static CategoryDialog newInstance(DialogInterface.OnClickListener listener, int itemsResId, int titleResId) {
		clickListener = listener;
		CategoryDialog.itemsResId = itemsResId;
		CategoryDialog.titleResId = titleResId;
		CategoryDialog dialog = new CategoryDialog();
		Bundle args = new Bundle();
		args.putInt("itemsResId", itemsResId);
		args.putInt("titleResId", titleResId);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			itemsResId = args.getInt("itemsResId");
			titleResId = args.getInt("titleResId");
		}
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
