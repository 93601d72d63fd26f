package com.beltenex.quotes.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Does what Android does for the program when an intent is delivered: starts the activity it names
 * (through its lifecycle), follows the activities the program starts in turn, delivers broadcasts
 * and widget updates, and runs the main looper while the program's background work finishes.
 */
public final class Host {
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent a launcher sends when the user taps the program's icon. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        return resolve(intent);
    }

    /** Fills in the component of an implicit intent from the manifest, as the package manager does. */
    public static Intent resolve(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity of the manifest handles " + intent);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        return intent;
    }

    /** Starts the activity the intent names, then every activity it starts in turn; returns the one showing. */
    public static Activity start(Intent intent) {
        return follow(launch(resolve(intent)));
    }

    /** Follows the activities the program has started since, finishing nothing it did not finish itself. */
    public static Activity follow(Activity current) {
        for (int hops = 0; hops < 10; hops++) {
            idle();
            answerPermissionRequest(current);
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                List<ResolveInfo> handlers = app().getPackageManager().queryIntentActivities(next, 0);
                if (handlers.isEmpty() || !app().getPackageName().equals(handlers.get(0).activityInfo.packageName)) {
                    break; // another program's activity (a chooser, a browser): the host would leave this program
                }
                resolve(next);
            }
            if (!app().getPackageName().equals(next.getComponent().getPackageName())) {
                break;
            }
            current = launch(next);
        }
        idle();
        return current;
    }

    /** Whether the user allows the runtime permissions the program asks for (the system's dialog). */
    public static boolean allowPermissions = true;
    private static final List<Object> answered = new ArrayList<>();

    /** Answers the system's permission dialog the activity opened, as the user would. */
    private static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return;
        }
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        if (allowPermissions) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * Starts an activity on top of the back stack, as Android does: the one showing is paused and
     * stopped (or destroyed, when it finished itself) before the new one shows.
     */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) {
        ActivityController<? extends Activity> below = started.isEmpty() ? null : started.get(started.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause().stop();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            if (below != null && below.get().isFinishing()) {
                below.pause().stop().destroy();
                started.remove(below);
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The user presses Back on the activity showing; returns the activity showing then. */
    public static Activity pressBack(Activity activity) {
        activity.onBackPressed();
        idle();
        return activity.isFinishing() ? back(activity) : activity;
    }

    /**
     * An activity has finished (Back, or the program's own finish()): it is destroyed and the one
     * under it comes back (onRestart, onStart, onResume). Returns the activity showing then, after
     * following any activity the program starts meanwhile.
     */
    public static Activity back(Activity finished) {
        idle();
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).get() == finished) {
                started.remove(i).pause().stop().destroy();
                break;
            }
        }
        if (started.isEmpty()) {
            return finished;
        }
        ActivityController<? extends Activity> top = started.get(started.size() - 1);
        top.restart();
        // A result the finished activity set goes to the one that started it for a result, before onResume
        ShadowActivity.IntentForResult request = shadowOf(top.get()).getNextStartedActivityForResult();
        if (request != null) {
            shadowOf(top.get()).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        top.resume().postResume();
        return follow(top.get());
    }

    /** A new process has no activities: forgets the previous test's back stack. */
    static void forgetActivities() {
        started.clear();
        answered.clear();
    }

    /**
     * Delivers a broadcast: an explicit one to the receiver it names only, as the system does; an
     * implicit one to every receiver that takes it (the manifest's and the program's registered ones).
     */
    public static void broadcast(Intent intent) {
        if (intent.getComponent() != null) {
            try {
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(intent.getComponent().getClassName())
                        .getDeclaredConstructor().newInstance();
                receiver.onReceive(app(), intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            app().sendBroadcast(intent);
        }
        idle();
    }

    private static int nextWidgetId = 1;

    /**
     * Puts a widget of the given provider on the home screen: the home screen binds a new widget id
     * to the provider and the system sends the provider its first update. Returns the id.
     */
    public static int addWidget(Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        ShadowAppWidgetManager shadow = shadowOf(manager);
        shadow.setAllowedToBindAppWidgets(true);
        shadow.setAlwaysRecreateViewsDuringUpdate(true);
        int id = nextWidgetId++;
        ComponentName component = new ComponentName(app(), provider);
        shadow.bindAppWidgetId(id, component);
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        return id;
    }

    /**
     * Runs the pending JobScheduler jobs of the given JobService as the system does once they are
     * due: a one-off job is dropped, the service is created and gets onStartJob with the job's id
     * and extras. Returns how many ran.
     */
    public static int runJobs(Class<? extends JobService> service) {
        int ran = 0;
        for (JobInfo job : new ArrayList<>(app().getSystemService(JobScheduler.class).getAllPendingJobs())) {
            if (job.getService().getClassName().equals(service.getName())) {
                run(job);
                ran++;
            }
        }
        return ran;
    }

    /** Runs every pending job of the program's own job services (not WorkManager's, which schedules its own). */
    @SuppressWarnings("unchecked")
    public static int runDueJobs() {
        int ran = 0;
        for (JobInfo job : new ArrayList<>(app().getSystemService(JobScheduler.class).getAllPendingJobs())) {
            if (!job.getService().getClassName().startsWith("androidx.")) {
                run(job);
                ran++;
            }
        }
        return ran;
    }

    @SuppressWarnings("unchecked")
    private static void run(JobInfo job) {
        if (!job.isPeriodic()) {
            app().getSystemService(JobScheduler.class).cancel(job.getId());
        }
        try {
            Class<? extends JobService> type = (Class<? extends JobService>) Class.forName(job.getService().getClassName());
            JobService service = Robolectric.buildService(type).create().get();
            service.onStartJob(ReflectionHelpers.callConstructor(JobParameters.class,
                    ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                    ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                    ClassParameter.from(Bundle.class, job.getTransientExtras()), ClassParameter.from(ClipData.class, null),
                    ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                    ClassParameter.from(boolean.class, false), ClassParameter.from(Uri[].class, null),
                    ClassParameter.from(String[].class, null), ClassParameter.from(Network.class, null)));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        idle();
    }

    /** The texts of the views the widget shows now. */
    public static List<String> widgetTexts(int widgetId) {
        View view = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widgetId);
        List<String> texts = new ArrayList<>();
        if (view != null) {
            collectTexts(view, texts);
        }
        return texts;
    }

    /**
     * Runs the main looper while the program's work settles: background threads (RxJava's io
     * scheduler, the stand-in servers) post their results to it, and its clock moves with real time
     * so that delayed messages come due as on a device. Returns once nothing has run for a while.
     */
    public static void idle() {
        long deadline = System.currentTimeMillis() + 10_000;
        long last = System.currentTimeMillis();
        long quietSince = last;
        while (System.currentTimeMillis() < deadline) {
            long now = System.currentTimeMillis();
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (ran) {
                quietSince = now;
            } else if (now - quietSince > 600) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the visible views of the activity's window, and of a dialog it shows. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts of the view and the visible views inside it. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file; returns it, or null where nothing could be drawn. */
    public static File screenshot(Activity activity, File file) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Parses "uri" into an ACTION_VIEW intent, the way a browser or another program opens a link. */
    public static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
