/*
 * Shows a quote preview in a QuotePreviewFragment built from the intent extras, with an ad below.
 * Until the user has tapped it once, an overlay explains how to hide the action bar; after that
 * c() is called on the action bar at start. When opened through the widget's author-info action it
 * also opens the author dialog. Activity results are passed to the Facebook callback after the
 * base billing handling.
 */
package com.beltenex.quotes.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.fragment.QuotePreviewFragment;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Prefs;

import beltenex.quotes.R;

public class QuotePreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionbar = a();
        actionbar.a(true);
        setTitle("");
        setContentView(R.layout.activity_quote_preview);

        Bundle extras = getIntent().getExtras();
        FragmentManager fm = getSupportFragmentManager();
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            QuotePreviewFragment previewFragment = QuotePreviewFragment.newInstance(extras);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, previewFragment, QuotePreviewFragment.TAG);
            transaction.commit();
        }

        loadAd("QuotePreviewActivity");

        // The preference is written when the hint is tapped, so the hint shows on each launch
        // until then.
        if (Prefs.getBoolean("key_has_presented_ab_hiding")){
            actionbar.c();
        } else {
            showActionBarHint();
        }

        String action = getIntent().getAction();
        // This action needs extras to be present, since author_id is read from them without a null
        // check.
        if (action != null && action.equals("com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_AUTHOR_INFO_CLICKED")) {
            int authorId = extras.getInt("author_id");
            DialogUtils.showAuthorInfoDialog(getSupportFragmentManager(), authorId);
        }
    }

    /** Shows a hint overlay below the action bar explaining how to hide it. */
    private void showActionBarHint() {
        int actionBarHeight;
        // From Honeycomb on, the height comes from the theme's actionBarSize attribute; on older
        // versions, or if reading it fails, the app's default dimension is used.
        if (DeviceConfig.isHoneycombOrLater()){
            try {
                TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                actionBarHeight = (int) styledAttributes.getDimension(0, 0f);
                styledAttributes.recycle();
            } catch (Exception e){
                actionBarHeight = getResources().getDimensionPixelSize(R.dimen.default_action_bar_height);
            }
        } else {
            actionBarHeight = getResources().getDimensionPixelSize(R.dimen.default_action_bar_height);
        }
        View ab_helper_view = ((ViewStub)findViewById(R.id.how_to_use_ab_viewstub)).inflate();
        View ab_helper_container = ab_helper_view;
        // Top padding equal to the action bar height places the hint just below the bar.
        ab_helper_container.setPadding(0, actionBarHeight, 0, 0);
        String text = getString(R.string.hint_more_options_msg);
        ((TextView)ab_helper_view.findViewById(R.id.how_to_txt)).setText(Html.fromHtml(text));
        ab_helper_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.putBoolean("key_has_presented_ab_hiding", true);
                a().c();
                findViewById(R.id.how_to_use_ab_viewstub).setVisibility(View.GONE);
            }
        });
        ab_helper_view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_long));

        Animation helperTextAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_long);
        // The inner hint text fades in 500 ms after the overlay.
        helperTextAnim.setStartOffset(500L);
        ab_helper_view.findViewById(R.id.how_to_container).startAnimation(helperTextAnim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseActivity handles the result first, then every result also reaches the Facebook
        // callback.
        BQApp.getFacebook().authorizeCallback(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
