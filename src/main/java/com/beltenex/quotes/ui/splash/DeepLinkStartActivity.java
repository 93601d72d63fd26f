/*
 * A trampoline that reads a quote id from the launching URI's query, starts the splash screen with
 * it and closes itself. A missing or unparsable id is passed on as null.
 */
package com.beltenex.quotes.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class DeepLinkStartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Long quoteId = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String queryString = data.getQuery();
                if (queryString != null) {
                    try {
                        // The id parameter wherever it stands; else the first value, as before.
                        String id = data.getQueryParameter("id");
                        if (id == null) {
                            // Example: the query "x=42&y=7" has no id parameter, so the text after
                            // the first '=' is "42&y=7", which is cut at '&' to "42". With no '='
                            // at all, indexOf gives -1 and the whole query is taken.
                            id = queryString.substring(queryString.indexOf('=') + 1);
                            int end = id.indexOf('&');
                            if (end >= 0) {
                                id = id.substring(0, end);
                            }
                        }
                        quoteId = Long.parseLong(id);
                    } catch (Exception ex) {
                        // A malformed id starts the app without a quote
                    }
                }
            }
        }

        startActivity(SplashActivity.Companion.createIntent(this, quoteId));
        // Finishing keeps this screen out of the back stack.
        finish();
    }
}
