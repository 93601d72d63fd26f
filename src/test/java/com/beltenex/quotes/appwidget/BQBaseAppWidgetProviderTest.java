/*
 * Tests what the small widget provider does with update and delete broadcasts, which Host hands
 * straight to it. Each test configures a widget by writing to the WidgetInfoStore singleton as the
 * list screen would, then broadcasts an update for its id. It then reads back the JobScheduler's
 * pending AppWidgetJobService jobs and the AlarmManager's scheduled alarms.
 */
package com.beltenex.quotes.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.beltenex.quotes.host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.WidgetInfoStore;

/** What the widget provider does with the system's update and delete broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class BQBaseAppWidgetProviderTest {
    /**
     * The store comes from the Robolectric application, so configure() and the assertions see the
     * same data the provider reads.
     */
    private final WidgetInfoStore store = WidgetInfoStore.getInstance(Host.app());

    @Test
    public void updatesWaitForTheProgramsFirstRunAndForAConfiguration() {
        int configured = Host.addWidget(BQAppWidgetProviderSmall.class);
        configure(configured);
        update(configured);
        assertEquals(0, updateJobs().size()); // installed, never opened: nothing is prepared yet
        // Starting the launcher activity is the program's first run; only after it does an update
        // for the configured id schedule a job.
        Host.start(Host.launcherIntent());
        // addWidget sends this widget its own update broadcast, which must schedule nothing
        // because the widget has no key bound.
        Host.addWidget(BQAppWidgetProviderSmall.class); // not configured
        assertEquals(0, updateJobs().size());
        update(configured);
        // The job's extras carry the widget id under "widget_id", which ties the job to the
        // configured widget rather than the unconfigured one.
        assertEquals(configured, updateJobs().get(0).getExtras().getInt("widget_id"));
    }

    @Test
    public void deletedWidgetLosesItsAlarmAndConfigurationBinding() {
        int id = Host.addWidget(BQAppWidgetProviderSmall.class);
        configure(id);
        update(id);
        AlarmManager alarms = Host.app().getSystemService(AlarmManager.class);
        // The launcher was never started in this test, yet the update still leaves exactly one
        // scheduled alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        Host.broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(Host.app(), BQAppWidgetProviderSmall.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // After the delete, the id no longer maps to a configuration, while getWidgets still holds
        // the saved one.
        assertNull(store.findWidgetById(id));
        assertEquals(1, store.getWidgets().size()); // the configuration stays in the list
    }

    /** As WidgetListActivity stores a chosen configuration for the widget. */
    private void configure(int id) {
        // The key "w" + id keeps each widget's configuration distinct, and setWidgetKey binds the
        // id to it; the provider finds its configuration through that binding.
        store.addWidget(new WidgetInfoStore.AppWidgetInfo("w" + id, "W", 0, 0));
        store.setWidgetKey(id, "w" + id);
    }

    private static void update(int id) {
        Host.broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(Host.app(), BQAppWidgetProviderSmall.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }

    private static List<JobInfo> updateJobs() {
        List<JobInfo> jobs = new ArrayList<>();
        for (JobInfo job : Host.app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // Filters by service class name, because other job services may have pending jobs too.
            if (job.getService().getClassName().equals(AppWidgetJobService.class.getName())) jobs.add(job);
        }
        return jobs;
    }
}
