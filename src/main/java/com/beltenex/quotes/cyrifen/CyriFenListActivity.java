/*
 * Hosts CyriFenListFragment for one category or author, titled from the "parent_name" extra and
 * passing all intent extras on as the fragment's arguments. The fragment is added under a tag only
 * on first creation. On re-creation the fragment manager restores it, and it is looked up by that
 * tag.
 */
package com.beltenex.quotes.cyrifen;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltenex.quotes.activity.BaseActivity;

import beltenex.quotes.R;

public class CyriFenListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_quotes_list);
        FragmentManager fm = getSupportFragmentManager();

        Bundle args = getIntent().getExtras();
        setTitle(args.getString("parent_name"));

        // Adding only when there is no saved state keeps a restored fragment from being stacked
        // under a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            CyriFenListFragment f = CyriFenListFragment.newInstance(args);
            ft.add(R.id.quotes_list_container, f, "CyriFenListFragment");
            ft.commit();
        } else {
            CyriFenListFragment f = (CyriFenListFragment) fm.findFragmentByTag("CyriFenListFragment");
        }
    }
}
