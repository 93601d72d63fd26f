/*
 * Shows MyQuotePreviewFragment for the quotes named by the intent extras, which become the
 * fragment's arguments. The fragment is first looked up by its tag, so a re-created activity keeps
 * the restored fragment instead of replacing it.
 */
package com.beltenex.quotes.cyrifen;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.beltenex.quotes.activity.BaseActivity;

import beltenex.quotes.R;

public class MyQuotePreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.section_cyrifen);
        setContentView(R.layout.activity_quote_preview);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle extras = getIntent().getExtras();
        MyQuotePreviewFragment fragment = (MyQuotePreviewFragment)
                fragmentManager.findFragmentByTag(MyQuotePreviewFragment.TAG);
        // A new fragment is created and attached only when none was restored.
        if (fragment == null) {
            fragment = MyQuotePreviewFragment.newInstance(extras);
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, MyQuotePreviewFragment.TAG).commit();
        }
    }
}
