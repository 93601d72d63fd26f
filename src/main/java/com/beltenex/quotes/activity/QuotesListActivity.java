/*
 * Lists the quotes selected by the intent extras in a FilteredQuotesFragment, with a title taken
 * from the same extras and an ad below.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltenex.quotes.fragment.FilteredQuotesFragment;

import beltenex.quotes.R;

public class QuotesListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        a().a(true);
        setContentView(R.layout.activity_quotes_list);

        FragmentManager fm = getSupportFragmentManager();
        // Extras are required, since both the title and the fragment's filter come from them.
        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString("content_title"));

        // The fragment is added only on first creation, because a recreated activity gets it back
        // from the fragment manager under the same tag.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.quotes_list_container, FilteredQuotesFragment.newInstance(extras), "quotesListFragment");
            transaction.commit();
        } else {
            FilteredQuotesFragment fragment = (FilteredQuotesFragment) fm.findFragmentByTag("quotesListFragment");
        }

        loadAd("QuotesListActivity");
    }
}
