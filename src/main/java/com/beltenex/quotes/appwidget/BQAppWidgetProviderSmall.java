package com.beltenex.quotes.appwidget;

/**
 * The 4x1 widget; configured through WidgetListActivity, which offers the small layout first.
 */
public class BQAppWidgetProviderSmall extends BQBaseAppWidgetProvider {
}
