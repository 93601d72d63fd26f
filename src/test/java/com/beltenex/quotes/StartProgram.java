/*
 * Serves as a command-line entry point through one Robolectric test. It reads the "intent" system
 * property and starts the program the way that spec describes, through Host. It then prints to
 * standard output what resulted: warning-level logs, the shown activity with its visible texts and
 * a screenshot, or the broadcast delivered, or the widget's texts. Native graphics mode lets the
 * screenshot be rendered. Extras after the first ';' are parsed into intent extras or the intent's
 * action.
 */
package com.beltenex.quotes;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.beltenex.quotes.host.Host;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/**
 * The start command (see README): starts the program as Android does and prints what shows.
 * With no -Dintent it delivers the launcher intent; else -Dintent is one of
 * <pre>
 *   activity:CLASS[;extras]          an activity started with extras
 *   view:URI                         a link opened from another program (ACTION_VIEW)
 *   broadcast:CLASS[;action=A][;extras]   a broadcast to a receiver of the manifest
 *   widget:PROVIDER                  a home-screen widget added, its configuration activity (the
 *                                    provider info's android:configure) shown, then the widget drawn
 * </pre>
 * extras are name=value pairs separated by ';'; a value may be typed: long:7, int:3, bool:true,
 * longs:1,2,3, strings:a,b (plain text otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // A missing or blank property means the launcher start.
        String spec = System.getProperty("intent", "").trim();
        // The kind is the text before the first ':'. For "activity:a.B;n=long:7" the kind is
        // "activity" and rest is "a.B;n=long:7". A non-empty spec without ':' makes indexOf return
        // -1 and substring throw.
        String kind = spec.isEmpty() ? "launcher" : spec.substring(0, spec.indexOf(':'));
        String rest = spec.isEmpty() ? "" : spec.substring(spec.indexOf(':') + 1);
        // parts[0] is the class name; later parts are extras, which extras reads from index 1.
        String[] parts = rest.split(";");
        switch (kind) {
            case "launcher":
                show(Host.start(Host.launcherIntent()));
                break;
            case "activity":
                show(Host.start(extras(new Intent().setComponent(new ComponentName(Host.app(), parts[0])), parts)));
                break;
            case "view":
                // A view spec passes the whole rest as the URI, so ';' in the link is not split.
                show(Host.start(Host.view(rest)));
                break;
            case "broadcast":
                Host.broadcast(extras(new Intent().setComponent(new ComponentName(Host.app(), parts[0])), parts));
                // Jobs the receiver scheduled are run before reporting, so their effects are in
                // place.
                Host.runDueJobs();
                System.out.println("Delivered " + spec);
                // peek leaves the started activity queued; it is only reported.
                Intent started = org.robolectric.Shadows.shadowOf(Host.app()).peekNextStartedActivity();
                if (started != null) {
                    System.out.println("It started " + started);
                }
                break;
            case "widget":
                int id = Host.addWidget(Class.forName(parts[0]));
                // Running due jobs lets the first update for the new widget happen before its
                // configuration screen opens.
                Host.runDueJobs();
                String configure = configureActivity(Class.forName(parts[0]));
                if (configure != null) {
                    // The configuration activity gets the widget id as a launcher passes it. Due
                    // jobs run again afterwards, so the widget is redrawn with what was configured
                    // before its texts print.
                    show(Host.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                            .setComponent(new ComponentName(Host.app(), configure))
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)));
                    Host.runDueJobs();
                }
                System.out.println("Widget " + id + " of " + parts[0] + " shows:");
                print(Host.widgetTexts(id));
                break;
            default:
                throw new IllegalArgumentException("unknown intent kind: " + spec);
        }
    }

    /** The configuration activity that the provider's widget info names, as a launcher reads it. */
    private static String configureActivity(Class<?> provider) throws Exception {
        // GET_META_DATA is needed for metaData to be filled, since the widget info resource id is
        // read from it.
        ActivityInfo receiver = Host.app().getPackageManager()
                .getReceiverInfo(new ComponentName(Host.app(), provider), PackageManager.GET_META_DATA);
        XmlResourceParser xml = Host.app().getResources()
                .getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Walks the widget info XML to the appwidget-provider tag and returns its
        // android:configure attribute. The result is null if the tag or the attribute is absent.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("appwidget-provider")) {
                return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
            }
        }
        return null;
    }

    private static Intent extras(Intent intent, String[] parts) {
        for (int i = 1; i < parts.length; i++) {
            // Each part must hold '='; without it indexOf is -1 and substring throws.
            int eq = parts[i].indexOf('=');
            String name = parts[i].substring(0, eq);
            String value = parts[i].substring(eq + 1);
            // "action" is reserved: it sets the intent's action instead of adding an extra.
            if (name.equals("action")) {
                intent.setAction(value);
            } else if (value.startsWith("long:")) {
                intent.putExtra(name, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("int:")) {
                intent.putExtra(name, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("bool:")) {
                intent.putExtra(name, Boolean.parseBoolean(value.substring(5)));
            } else if (value.startsWith("longs:")) {
                // "longs:1,2,3" gives long[]{1, 2, 3}; a single bad number throws
                // NumberFormatException.
                String[] items = value.substring(6).split(",");
                long[] longs = new long[items.length];
                for (int k = 0; k < items.length; k++) longs[k] = Long.parseLong(items[k]);
                intent.putExtra(name, longs);
            } else if (value.startsWith("strings:")) {
                intent.putExtra(name, value.substring(8).split(","));
            } else {
                // A value with no known prefix is stored as plain text.
                intent.putExtra(name, value);
            }
        }
        return intent;
    }

    private static void show(Activity activity) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only warnings and errors are printed, each with its throwable if one was logged.
            if (item.type >= Log.WARN) {
                System.out.println("Log " + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
            }
        }
        System.out.println("Showing: " + activity.getClass().getName());
        print(Host.visibleTexts(activity));
        // The screenshot goes to the build.dir property's directory, defaulting to "target"; a
        // null result means no file was written.
        File png = Host.screenshot(activity, new File(System.getProperty("build.dir", "target"), "screen.png"));
        if (png != null) {
            System.out.println("Screen: " + png);
        }
    }

    private static void print(List<String> texts) {
        for (String text : texts) {
            // Newlines become spaces, so each text prints as one line.
            System.out.println("  | " + text.replace('\n', ' '));
        }
    }
}
