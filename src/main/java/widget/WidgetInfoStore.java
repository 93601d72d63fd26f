/*
 * Keeps one list of widget configurations and one list of bindings from numeric widget ids to
 * widget keys, stored together as a single JSON string in the default SharedPreferences under
 * "user_app_widget_list". The singleton reads that JSON with Gson on the first getInstance call
 * and then works on the in-memory WidgetStoreData. addWidget, removeWidget, setWidgetKey and
 * removeBinding (when it finds a match) call save, which sorts the widgets newest first and writes
 * the whole store back. A lookup by widget id goes from the bindings to a key, then from the
 * widgets to the AppWidgetInfo. BackgroundInfo describes a widget background and can render it to
 * a bitmap or store it in BitmapCache under its image path.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import bgcreator.WidgetBgCreatorFragment;
import utils.BitmapCache;
import utils.Logger2;

public class WidgetInfoStore {
    /**
     * Built on the first getInstance call and reused after that, so the Context passed to later
     * calls is ignored.
     */
    private static WidgetInfoStore instance;
    private SharedPreferences preferences;
    /**
     * getWidgets and getBindings return these live lists; changing them directly is only persisted
     * once save runs.
     */
    private WidgetStoreData store;

    /**
     * One widget configuration, identified by its key; Gson writes it by field name, so renaming a
     * field stops stored JSON from loading into it.
     */
    public static class AppWidgetInfo {
        private BackgroundInfo background;
        private String key;
        private String title;
        private long timestamp;
        private int widgetType;

        public AppWidgetInfo(String key, String title, long timestamp, int widgetType) {
            this.key = key;
            this.title = title;
            this.timestamp = timestamp;
            this.widgetType = widgetType;
            // By default the background's image path is the widget key, so each widget's cached
            // background bitmap is filed under that key.
            this.background = BackgroundInfo.fromImagePath(key);
        }

        public BackgroundInfo getBackground() {
            // The field can be null when the object was read from JSON that has no background,
            // because Gson does not run this constructor; a fresh default is returned in that case
            // but is not kept.
            BackgroundInfo background = this.background;
            return background == null ? BackgroundInfo.fromImagePath(this.key) : background;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public String getRelativeTime() {
            // The minimum resolution is 1000 ms, so the text is shown in whole seconds or coarser
            // units relative to now.
            return (String) DateUtils.getRelativeTimeSpanString(this.timestamp, System.currentTimeMillis(), 1000);
        }

        public String getKey() {
            return this.key;
        }

        public String getTitle() {
            return this.title;
        }

        public int getWidgetType() {
            return this.widgetType;
        }

        public void setBackground(BackgroundInfo backgroundInfo) {
            this.background = backgroundInfo;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWidgetType(int widgetType) {
            this.widgetType = widgetType;
        }
    }

    /**
     * Background settings for a widget; tileIndex is only used to build a drawable resource name
     * in getTiledBgResId.
     */
    public static class BackgroundInfo {
        private int color;
        private boolean enabled;
        private int endColor;
        private String imagePath;
        private int orientation;
        private int tileIndex;
        private int type;

        public BackgroundInfo(boolean enabled, int type, int color, int endColor, int orientation, int tileIndex, String imagePath) {
            this.enabled = enabled;
            this.type = type;
            this.color = color;
            this.endColor = endColor;
            this.orientation = orientation;
            this.tileIndex = tileIndex;
            this.imagePath = imagePath;
        }

        public static BackgroundInfo fromImagePath(String imagePath) {
            // Builds a default background: enabled, type 0 (solid color), orientation and tile 0,
            // with the given image path as its cache key.
            return new BackgroundInfo(true, 0, -872415232, -301989888, 0, 0, imagePath);
        }

        public void saveImage(Context context) {
            // Types above 1 are never rendered or saved here; fromCache is false, so the bitmap is
            // always built again from the current colors and never reloaded from the old file.
            if (this.type <= 1) {
                BitmapCache.save(context, createBitmap(context, false), this.imagePath);
            }
        }

        @Override
        public BackgroundInfo clone() {
            return new BackgroundInfo(this.enabled, this.type, this.color, this.endColor, this.orientation, this.tileIndex, this.imagePath);
        }

        // Type 0 is a solid color, type 1 a two-color gradient
        public Bitmap createBitmap(Context context, boolean fromCache) {
            // Start time for the elapsed milliseconds written to the log.
            long currentTimeMillis = System.currentTimeMillis();
            Bitmap bitmap = null;
            // When fromCache is true, a cached bitmap stored under imagePath takes priority over
            // the current type and colors; on a cache miss the code falls through and builds a new
            // one.
            if (fromCache) {
                bitmap = BitmapCache.load(context, this.imagePath);
                if (bitmap != null) {
                    Logger2.log("BackgroundInfo", "Reading from cache: " + (System.currentTimeMillis() - currentTimeMillis));
                    return bitmap;
                }
            }
            if (this.type == 0) {
                ColorDrawable colorDrawable = new ColorDrawable(this.color);
                bitmap = BitmapCache.drawableToBitmap(colorDrawable);
                Logger2.log("BackgroundInfo", "Generating img: " + (System.currentTimeMillis() - currentTimeMillis));
            } else if (this.type == 1) {
                // Converts the stored orientation int with
                // WidgetBgCreatorFragment.toGradientOrientation and draws a gradient from color to
                // endColor with square corners.
                GradientDrawable gradientDrawable = new GradientDrawable(WidgetBgCreatorFragment.toGradientOrientation(this.orientation), new int[]{this.color, this.endColor});
                gradientDrawable.setCornerRadius(0.0f);
                bitmap = BitmapCache.drawableToBitmap(gradientDrawable);
                Logger2.log("BackgroundInfo", "Generating img: " + (System.currentTimeMillis() - currentTimeMillis));
            }
            // Still null when there was no cache hit and the type is neither 0 nor 1.
            return bitmap;
        }

        public int getTiledBgResId(Context context) {
            // Builds the resource name from tileIndex, so tileIndex 3 looks up drawable
            // "widget_tiled_bg_3"; getIdentifier returns 0 if no such drawable exists.
            return context.getResources().getIdentifier("widget_tiled_bg_" + this.tileIndex, "drawable", context.getPackageName());
        }

        public int getColor() {
            return this.color;
        }

        public int getEndColor() {
            return this.endColor;
        }

        public int getType() {
            return this.type;
        }

        public int getOrientation() {
            return this.orientation;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Copies all seven fields into the target object, so anything that already holds a
         * reference to the target sees the new values.
         */
        public void copyTo(BackgroundInfo backgroundInfo) {
            backgroundInfo.setColor(this.color);
            backgroundInfo.setEndColor(this.endColor);
            backgroundInfo.setType(this.type);
            backgroundInfo.setOrientation(this.orientation);
            backgroundInfo.setImagePath(this.imagePath);
            backgroundInfo.setTileIndex(this.tileIndex);
            backgroundInfo.setEnabled(this.enabled);
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setEndColor(int endColor) {
            this.endColor = endColor;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setTileIndex(int tileIndex) {
            this.tileIndex = tileIndex;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Root object of the stored JSON: the widget list and the binding list.
     */
    public static class WidgetStoreData {
        private ArrayList<WidgetBinding> bindings;
        private ArrayList<AppWidgetInfo> widgets;

        public WidgetStoreData() {
            this.widgets = new ArrayList<>();
            this.bindings = new ArrayList<>();
        }

        public ArrayList<WidgetBinding> getBindings() {
            return this.bindings;
        }

        public ArrayList<AppWidgetInfo> getWidgets() {
            return this.widgets;
        }
    }

    /**
     * Links one widget id to one widget key; several ids can share a key, as getWidgetIds
     * collects.
     */
    public static class WidgetBinding {
        private String key;
        private int widgetId;

        public WidgetBinding(int widgetId, String key) {
            this.widgetId = widgetId;
            this.key = key;
        }

        public int getWidgetId() {
            return this.widgetId;
        }

        public String getKey() {
            return this.key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    private WidgetInfoStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A null value means nothing has been saved yet, so the store starts with two empty lists.
        String string = this.preferences.getString("user_app_widget_list", (String) null);
        if (string != null) {
            // Malformed JSON makes Gson throw, and that exception propagates out of the
            // constructor and getInstance.
            this.store = new com.google.gson.Gson().fromJson(string, WidgetStoreData.class);
        } else {
            this.store = new WidgetStoreData();
        }
    }

    public static WidgetInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetInfoStore(context);
        }
        return instance;
    }

    /**
     * Linear scan that returns the first widget with an equal key, or null if there is none.
     */
    public AppWidgetInfo findWidgetByKey(String key) {
        Iterator<AppWidgetInfo> it = getWidgets().iterator();
        while (it.hasNext()) {
            AppWidgetInfo next = it.next();
            if (next.getKey().equals(key)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Only the first binding with this id is followed; the result is null if no binding matches or
     * if its key has no widget.
     */
    public AppWidgetInfo findWidgetById(int widgetId) {
        Iterator<WidgetBinding> it = this.store.getBindings().iterator();
        while (it.hasNext()) {
            WidgetBinding next = it.next();
            if (next.getWidgetId() == widgetId) {
                return findWidgetByKey(next.getKey());
            }
        }
        return null;
    }

    public ArrayList<WidgetBinding> getBindings() {
        return this.store.getBindings();
    }

    /**
     * Collects the id of every binding whose key equals this widget's key, in binding-list order;
     * the list is empty when there are none.
     */
    public ArrayList<Integer> getWidgetIds(AppWidgetInfo appWidgetInfo) {
        ArrayList<Integer> widgetIds = new ArrayList<>();
        Iterator<WidgetBinding> it = this.store.getBindings().iterator();
        while (it.hasNext()) {
            WidgetBinding next = it.next();
            if (next.key.equals(appWidgetInfo.getKey())) {
                widgetIds.add(Integer.valueOf(next.getWidgetId()));
            }
        }
        return widgetIds;
    }

    public ArrayList<AppWidgetInfo> getWidgets() {
        return this.store.getWidgets();
    }

    /**
     * The index refers to the list as getWidgets returns it, which is newest first after the last
     * save; bindings that point to the removed key are left in place.
     */
    public void removeWidget(int index) {
        this.store.getWidgets().remove(index);
        save();
    }

    public void removeBinding(int widgetId) {
        ArrayList<WidgetBinding> bindings = this.store.getBindings();
        // -1 means not found. Only the first binding with this id is removed, and nothing is saved
        // when none matches.
        int foundIndex = -1;
        int index = 0;
        while (true) {
            if (index >= bindings.size()) {
                break;
            } else if (bindings.get(index).getWidgetId() == widgetId) {
                foundIndex = index;
                break;
            } else {
                index++;
            }
        }
        if (foundIndex >= 0) {
            Logger2.log("WidgetInfoHelper", "Removing unused widgetInfo for widgetId: " + widgetId);
            bindings.remove(foundIndex);
            save();
        }
    }

    // Sorts widgets newest first and persists the store as JSON
    public void save() {
        // Sorts by timestamp, largest first, with ties returning 0, so Collections.sort keeps
        // their current order; for example, timestamps 100, 300, 200 become 300, 200, 100.
        Collections.sort(this.store.getWidgets(), new Comparator<AppWidgetInfo>() {
            @Override
            public int compare(AppWidgetInfo appWidgetInfo, AppWidgetInfo appWidgetInfo2) {
                if (appWidgetInfo.timestamp > appWidgetInfo2.timestamp) {
                    return -1;
                }
                return appWidgetInfo.timestamp < appWidgetInfo2.timestamp ? 1 : 0;
            }
        });
        // The whole store is written again on each call, and commit writes synchronously on the
        // calling thread.
        this.preferences.edit().putString("user_app_widget_list", new com.google.gson.Gson().toJson(this.store)).commit();
    }

    public void addWidget(AppWidgetInfo appWidgetInfo) {
        // Duplicate keys are not checked; after save, the new widget's position depends on its
        // timestamp, not on the order it was added.
        this.store.getWidgets().add(appWidgetInfo);
        save();
    }

    /**
     * Changes every binding that has this id (the loop does not stop at the first), adds a new
     * binding only if none matched, and always saves.
     */
    public void setWidgetKey(int widgetId, String key) {
        ArrayList<WidgetBinding> bindings = this.store.getBindings();
        Iterator<WidgetBinding> it = bindings.iterator();
        boolean found = false;
        while (it.hasNext()) {
            WidgetBinding next = it.next();
            if (next.getWidgetId() == widgetId) {
                next.setKey(key);
                found = true;
            }
        }
        if (!found) {
            bindings.add(new WidgetBinding(widgetId, key));
        }
        save();
    }
}
