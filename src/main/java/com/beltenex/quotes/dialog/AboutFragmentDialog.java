/*
 * Builds the app's About box as an AlertDialog. It inflates a custom layout and fills two text
 * views from string resources with the app name and the version. On older API levels it forces one
 * text colour onto all three text views. The single Close button is wired to this fragment, whose
 * click handler does nothing, so closing relies on AlertDialog's own dismiss after a button press.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.BQApp;

import beltenex.quotes.R;

public class AboutFragmentDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public AboutFragmentDialog() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The root is null and attachToRoot is false because the AlertDialog becomes the view's
        // parent once setView is called.
        View layout = inflater.inflate(R.layout.fragment_about, null, false);

        String appName = getString(R.string.app_name);
        String appInfoText = getString(R.string.about_info_1, appName);
        String title = getString(R.string.about_header, appName);

        String version = BQApp.getAppVersion();
        String info2 = getString(R.string.about_info_2, version);

        TextView info1TextView = (TextView) layout.findViewById(R.id.about_info1);
        TextView info2TextView = (TextView) layout.findViewById(R.id.about_info2);
        TextView info3TextView = (TextView) layout.findViewById(R.id.about_info3);

        info1TextView.setText(appInfoText);
        info2TextView.setText(info2);


        // Colours are overridden only when DeviceConfig reports an older API, and newer devices
        // keep the layout's own colours.
        if (!DeviceConfig.isNewerApi()) {
            int textColor = getResources().getColor(R.color.primary_text_color_nightly);
            info1TextView.setTextColor(textColor);
            info2TextView.setTextColor(textColor);
            info3TextView.setTextColor(textColor);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(title);
        alert.setView(layout);
        alert.setNeutralButton(R.string.close, this);
        return alert.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }


}
