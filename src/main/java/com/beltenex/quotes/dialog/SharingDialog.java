/*
 * Offers three sharing choices in an AlertDialog list, with each row made of an icon and a name
 * from the sharing_options array. The icons come from the orange set unless the user has not
 * picked the app theme on a newer API, in which case the plain and nightly set is used. The
 * listener passed to newInstance sits in a static field and receives the tapped row's position,
 * from 0 to 2.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SimpleAdapter;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.utils.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import beltenex.quotes.R;

public class SharingDialog extends DialogFragment {

    private static DialogInterface.OnClickListener clickListener;

    /**
     * The listener is kept in a static field, so the most recent call decides which listener every
     * instance uses.
     */
    public static SharingDialog newInstance(DialogInterface.OnClickListener listener) {
        clickListener = listener;
        return new SharingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        // The icon array and sharing_options must each hold at least three entries, or the loop
        // throws an ArrayIndexOutOfBoundsException.
        int numOptions = 3;
        boolean isUsingAppTheme = Prefs.getBoolean("user_selected_theme");

        // Prepare icons ids for the options
        int[] iconIds = {R.drawable.ic_action_share_orange, R.drawable.ic_action_copy_orange, R.drawable.ic_action_facebook_orange};
        if (!isUsingAppTheme && DeviceConfig.isNewerApi())
            iconIds = new int[]{R.drawable.ic_action_share, R.drawable.ic_action_copy_nightly, R.drawable.ic_action_facebook_nightly};

        // Prepare options text
        String[] names = getResources().getStringArray(R.array.sharing_options);

        // Prepare list of items to show on the dialog
        HashMap<String, String> item;
        for (int i = 0; i < numOptions; i++) {

            item = new HashMap<String, String>();
            // Icon ids go in as strings, and SimpleAdapter binds a string to an ImageView by
            // parsing it as a resource id.
            item.put("image", String.valueOf(iconIds[i]));
            item.put("name", names[i]);

            items.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items, R.layout.view_share_option_item,
                new String[]{"image", "name"}, new int[]{R.id.share_item_image, R.id.share_item_name});

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Close has no listener, so AlertDialog simply dismisses.
        alertDialogBuilder.setNeutralButton(R.string.close, null);
        alertDialogBuilder.setAdapter(adapter, clickListener);
        alertDialogBuilder.setTitle(R.string.share_dialog_header);

        return alertDialogBuilder.create();
    }

}
