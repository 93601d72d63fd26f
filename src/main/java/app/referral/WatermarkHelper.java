package app.referral;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.quotes.home.ViewUtils;

/**
 * Add watermark to images.
 */
public final class WatermarkHelper {
    public static final Companion companion = new Companion();

    /** The URL Glide loads an author image from (its asset). */
    public static String getImageUrl(String image) {
        return companion.assetUrl(image);
    }

    /** Same URL, for callers that load the author image for the details screen. */
    public static String addWatermark(String image) {
        return companion.assetUrl(image);
    }

    /**
     * Static methods and objects.
     */
    public static final class Companion {
        private Companion() {}

        public static String getImageUrl(String image) {
            return WatermarkHelper.getImageUrl(image);
        }

        public final String authorImagePath(String image) {
            // "plato" becomes "authors/plato.webp", which is relative to the asset folder.
            return "authors/" + image + ".webp";
        }

        public final String assetUrl(String image) {
            return "file:///android_asset/" + authorImagePath(image);
        }

        /**
         * Add the given watermark as text to the bottom right corner of the given bitmap.
         * The text is white, partly transparent and has a dark shadow.
         *
         * @param bitmap The bitmap that will need a watermark.
         * @param text The watermark that will be added.
         * @return A new bitmap with watermark.
         */
        public final Bitmap addWatermark(Bitmap bitmap, String text) {
            // The text is drawn on a copy of the same size and config. The source bitmap is not
            // changed.
            Bitmap config = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(config);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            Paint paint1 = new Paint();

            paint1.setColor(Color.parseColor("#FFFFFF"));
            // 130 of 255 is about 51% opaque.
            paint1.setAlpha(130);
            paint1.setTextSize(ViewUtils.spToPx(12));
            paint1.setAntiAlias(true);
            paint1.setShadowLayer(2.0f, 1.0f, 0.0f, Color.parseColor("#000000"));
            // The 16 px margins are raw pixels, while the text size is converted from sp. A width
            // of 1080 and text 200 px wide give x = 864. The baseline sits 16 px above the bottom.
            canvas.drawText(text, (bitmap.getWidth() - paint1.measureText(text)) - ((float) 16), (float) (bitmap.getHeight() - 16), paint1);
            return config;
        }
    }

}
