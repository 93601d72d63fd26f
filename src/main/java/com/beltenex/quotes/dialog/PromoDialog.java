/*
 * Shows a premium upgrade offer. newInstance stores a selected flag and a tracking source in
 * static fields, so the most recent call decides what every instance shows and reports.
 * onCreateDialog picks a full-screen or fixed-height window, fills a list of benefits from a
 * string array, and puts the premium price on the upgrade button when one is known. Both buttons
 * route to onClick, which starts the purchase, logs an analytics event under the stored source and
 * dismisses.
 */
package com.beltenex.quotes.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.activity.BaseActivity;
import com.beltenex.quotes.utils.Analytics;

import beltenex.quotes.R;

public class PromoDialog extends DialogFragment implements View.OnClickListener {

    private static boolean optionSelected;
    private static String source;

    public static PromoDialog newInstance(boolean selected, String fromSource) {
        optionSelected = selected;
        source = fromSource;

        return new PromoDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;
        if (DeviceConfig.isPhone()) {
            dialog = new Dialog(getActivity(), R.style.FullScreenDialog);
            dialog.setContentView(R.layout.dialog_promo);
        } else {
            dialog = new Dialog(getActivity(), R.style.CustomSizeDialog);
            dialog.setContentView(R.layout.dialog_promo);
            // On non-phone devices the window keeps its style's width while the height is replaced
            // with the custom_dialog_height dimension.
            int width = dialog.getWindow().getAttributes().width;
            dialog.getWindow().setLayout(width, getResources().getDimensionPixelSize(R.dimen.custom_dialog_height));
        }


        // When newInstance was given true, the feature text is swapped for the selected-option
        // message.
        if (optionSelected)
            ((TextView) dialog.findViewById(R.id.promo_feature_text)).setText(R.string.promo_msg_selected_option);


        dialog.findViewById(R.id.promo_close_btn).setOnClickListener(this);
        dialog.findViewById(R.id.promo_upgrade_btn).setOnClickListener(this);

        // update upgrade button with price if available
        String price = BaseActivity.getPremiumPrice();
        if (price != null) {
            ((TextView) dialog.findViewById(R.id.promo_upgrade_btn)).setText(price);
        }

        LinearLayout holder = (LinearLayout) dialog.findViewById(R.id.promo_features_list_holder);
        String[] features = getResources().getStringArray(R.array.premium_app_benefits);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The holder is cleared first so each call adds exactly one row per entry of
        // premium_app_benefits.
        holder.removeAllViews();
        View view;
        for (String feature : features) {
            view = inflater.inflate(R.layout.view_promo_item, null, false);
            ((TextView) view.findViewById(R.id.promo_item_title)).setText(feature);
            holder.addView(view);
        }

        return dialog;
    }

    @Override
    public void onClick(View v) {

        int widgetId = v.getId();

        if (widgetId == R.id.promo_upgrade_btn) {

            FragmentActivity activity = getActivity();
            // The purchase starts only when the host is a BaseActivity, but the event is tracked
            // and the dialog dismissed either way.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).purchasePremium();
            }

            Analytics.trackEvent(source, "BUY");

        } else if (widgetId == R.id.promo_close_btn)
            Analytics.trackEvent(source, "CLOSE");


        dismiss();
    }
}
