package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps the widgets draw (backgrounds, tinted icons), kept under a key both in memory and as
 * PNG files in the app's files folder, so a widget update in a later process finds them too.
 * put/save and get/load are the same store.
 */
public final class BitmapCache {

    /** Size used for drawables without an intrinsic size, such as colours and gradients. */
    private static final int DEFAULT_SIZE = 256;

    private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private BitmapCache() {
    }

    private static File fileFor(Context context, String key) {
        File dir = new File(context.getFilesDir(), "bitmap_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key.replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
    }

    public static void put(Context context, Bitmap bitmap, String key) {
        if (bitmap == null || key == null) {
            return;
        }
        memory.put(key, bitmap);
        try (FileOutputStream out = new FileOutputStream(fileFor(context, key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger2.debug("BitmapCache", "Cannot write " + key + ": " + e);
        }
    }

    /** Returns the cached bitmap, or null when none is stored under key. */
    public static Bitmap get(Context context, String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = memory.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        File file = fileFor(context, key);
        if (!file.exists()) {
            return null;
        }
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            memory.put(key, bitmap);
        }
        return bitmap;
    }

    public static void save(Context context, Bitmap bitmap, String key) {
        put(context, bitmap, key);
    }

    public static Bitmap load(Context context, String key) {
        return get(context, key);
    }

    /**
     * Draws the drawable into a new ARGB bitmap of its intrinsic size, or 256 x 256 when it has
     * none.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
