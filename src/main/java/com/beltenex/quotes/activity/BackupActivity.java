/*
 * Hosts the backup screen: it sets the title and layout, attaches one BackupFragment to the
 * fragment container and starts the banner ad through BaseActivity.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltenex.quotes.fragment.BackupFragment;

import beltenex.quotes.R;

public class BackupActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_backup);
        setContentView(R.layout.activity_backup);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is looked up by tag first because after a recreation the fragment manager
        // has already restored it, and adding another would stack a duplicate.
        BackupFragment backupFragment = (BackupFragment) fragmentManager.findFragmentByTag(BackupFragment.TAG);
        if (backupFragment == null) {
            backupFragment = BackupFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, backupFragment, BackupFragment.TAG);
            transaction.commit();
        }

        loadAd("BackupActivity");
    }
}
