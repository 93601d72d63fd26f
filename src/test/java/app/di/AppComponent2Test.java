/*
 * Builds each activity that the installed package's manifest declares and checks that its injected
 * fields were filled. intentFor supplies the intent each activity expects, including intents made
 * by the program's own factory methods. For the widget settings screen, it first builds the widget
 * list and captures the intent that the list's add button starts. The test collects every creation
 * failure and every null public instance field into one list and asserts that the list is empty,
 * so a single run reports all problems together.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import app.quotes2.ContentType;

import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.appwidget.WidgetSettingsActivity;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.splash.DeepLinkStartActivity;
import com.beltenex.quotes.ui.splash.SplashActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The component injects every activity of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppComponent2Test {

    /** The intent the activity's callers (the system, the program's own factories) start it with. */
    private static Intent intentFor(Class<?> type) {
        Context context = Host.app();
        // The splash and deep-link screens are started the way the system would start them: from
        // the launcher intent, and from the view intent the host resolves for a quote link.
        if (type == SplashActivity.class) return Host.launcherIntent();
        if (type == DeepLinkStartActivity.class) return Host.resolve(Host.view("http://quotes.example/bq/quote?id=7"));
        // The details screen gets a list of two ids and a current id from that list, 12 out of {7,
        // 12}.
        if (type == QuoteDetailsActivity.class) return QuoteDetailsActivity.createIntent(context, new long[] {7, 12}, 12L);
        if (type == QuotesActivity.class) return QuotesActivity.companion.createIntent(context, ContentType.AUTHOR, 1L, "Albert Einstein");
        if (type == ZalveFenDetailActivity.class) return ZalveFenDetailActivity.companion.newIntent(context, "photo-1", "file:///photo-1.png");
        if (type == MyIxdeTiaNewActivity.class) return MyIxdeTiaNewActivity.createIntent(context, null);
        // isAssignableFrom also matches subclasses of the widget list, and each of them gets a
        // configure intent for widget id 5.
        if (WidgetListActivity.class.isAssignableFrom(type)) {
            return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, type).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
        }
        if (type == WidgetSettingsActivity.class) {
            // Opened from the widget list's "add" button, with the new configuration's extras.
            Activity list = Robolectric.buildActivity(WidgetListActivity.class, intentFor(WidgetListActivity.class)).setup().get();
            // Clicking add makes the list start the settings screen; getNextStartedActivity hands
            // back that intent, or null if nothing was started.
            list.findViewById(R.id.widget_list_add_btn).performClick();
            return shadowOf(list).getNextStartedActivity();
        }
        // Every other activity gets a plain explicit intent with no extras.
        return new Intent(context, type);
    }

    @Test
    public void everyActivityOfTheManifestIsCreatedWithItsInjectedFields() throws Exception {
        // GET_ACTIVITIES fills the activities array with the activities the package declares.
        ActivityInfo[] activities = Host.app().getPackageManager()
                .getPackageInfo(Host.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> unset = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // asSubclass throws if a declared class is not an Activity; this happens outside the
            // try, so it ends the test at once.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity;
            try {
                activity = Robolectric.buildActivity(type, intentFor(type)).setup().get();
                // Idling lets work posted during setup finish before the fields are read.
                Host.idle();
            } catch (RuntimeException | LinkageError e) {
                unset.add(type.getSimpleName() + " not created: " + e);
                continue;
            }
            // The program's injected members are its activities' public instance fields.
            for (Class<?> c = type; !c.getName().startsWith("android"); c = c.getSuperclass()) {
                // The enclosing walk stops at the first class whose name begins with android,
                // androidx included, so only the program's own classes have their declared fields
                // checked.
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Only public, non-static fields are checked; a null value is recorded as
                    // Class.field.
                    if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && field.get(activity) == null) {
                        unset.add(type.getSimpleName() + "." + field.getName());
                    }
                }
            }
        }
        // Requiring at least 12 activities keeps the test from passing on a short or empty
        // activity list.
        assertTrue(activities.length >= 12);
        // Comparing against an empty list makes a failure print every recorded entry.
        assertEquals(new ArrayList<String>(), unset);
    }
}
