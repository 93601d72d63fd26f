package com.beltenex.quotes.appwidget;

import android.os.Bundle;

/**
 * Configuration activity of the large widget: the same list, offering the large layout to new
 * configurations.
 */
public class WidgetListActivityLarge extends WidgetListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the size is in place while the base class sets up.
        WIDGET_SIZE = 1;
        super.onCreate(savedInstanceState);
    }
}
