package com.beltenex.quotes.appwidget;

import android.os.Bundle;

@SuppressWarnings({"UnusedDeclaration"})
public class WidgetListActivitySmall extends WidgetListActivity {

    // Called when the activity is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the size is already in place while the base class runs its
        // setup.
        WIDGET_SIZE = 0;
        super.onCreate(savedInstanceState);
    }

}
