package com.beltenex.quotes.appwidget;

/**
 * The 4x2 widget; configured through WidgetListActivityLarge, which offers the large layout first.
 */
public class BQAppWidgetProviderLarge extends BQBaseAppWidgetProvider {
}
