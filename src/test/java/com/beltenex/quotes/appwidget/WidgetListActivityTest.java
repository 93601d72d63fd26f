/*
 * Tests the widget list screen and its size variants against the WidgetInfoStore singleton. Each
 * test seeds or reads the store, starts a list activity through Host with or without an appwidget
 * id, and clicks rows and dialog items with WidgetJobsTest's helpers. Whether an id came with the
 * intent decides which options a row's dialog offers.
 */
package com.beltenex.quotes.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ListView;

import com.beltenex.quotes.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;
import widget.WidgetInfoStore;

/**
 * The widget list's options: show a saved configuration on the widget being added, or delete one;
 * the small widget's configuration activity adds small configurations.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetListActivityTest {
    private final WidgetInfoStore store = WidgetInfoStore.getInstance(Host.app());

    @Test
    public void newWidgetCanShowASavedConfiguration() {
        store.addWidget(new WidgetInfoStore.AppWidgetInfo("saved", "Saved", 0, 0));
        int id = Host.addWidget(BQAppWidgetProviderLarge.class);
        Activity list = Host.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(Host.app(), WidgetListActivityLarge.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        click(list, 0);
        // Because an id is being configured, the list finishes with RESULT_OK and the store binds
        // the id to the chosen configuration, so findWidgetById gives its title.
        WidgetJobsTest.chooseListItem(0); // Show on the home screen
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("Saved", store.findWidgetById(id).getTitle());
    }

    @Test
    public void deleteRemovesTheConfiguration() {
        store.addWidget(new WidgetInfoStore.AppWidgetInfo("old", "Old", 0, 0));
        // createIntent starts the list without a widget id, as the profile settings do.
        Activity list = Host.start(WidgetListActivity.createIntent(Host.app()));
        click(list, 0);
        WidgetJobsTest.chooseListItem(1); // Delete (no "Show" without a widget being added)
        assertTrue(store.getWidgets().isEmpty());
        // Once the last configuration is deleted, the list shows the empty message.
        assertTrue(Host.visibleTexts(list).contains(list.getString(R.string.empty_widget_list_msg)));
    }

    @Test
    public void smallWidgetsConfigurationAddsASmallLayout() {
        int id = Host.addWidget(BQAppWidgetProviderSmall.class);
        Activity list = Host.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(Host.app(), WidgetListActivitySmall.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        list.findViewById(R.id.widget_list_add_btn).performClick();
        // The add button appends a configuration at once, so the last one in the list is the new
        // one; type 0 is the small size.
        WidgetInfoStore.AppWidgetInfo added = store.getWidgets().get(store.getWidgets().size() - 1);
        assertEquals(0, added.getWidgetType());
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(WidgetSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries layout type 0 and the widget id under their own extra keys.
        assertEquals(0, settings.getIntExtra("preferred_layout", -1));
        assertEquals(id, settings.getIntExtra("app_widget_id", -1));
    }

    private static void click(Activity list, int position) {
        ListView widgets = list.findViewById(R.id.widget_list);
        // The position doubles as the row id; idling afterwards lets the options dialog show
        // before it is read.
        widgets.performItemClick(widgets.getChildAt(position), position, position);
        Host.idle();
    }
}
