package app.referral;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amulyakhare.textdrawable.TextDrawable;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.io.IOException;
import java.io.InputStream;

import app.quotes2.ViewExtensionsKt;
import beltenex.quotes.R;

/**
 * A text placeholder with two letters used as a temporary avatar.
 */
public final class AvatarPlaceholder {
    /**
     * Shared by every call. Its font, size and text color come from the first call's context and
     * textColor.
     */
    private static TextDrawable.IShapeBuilder builder;
    public static final Companion companion = new Companion();

    /**
     * Companion object with cached functionality.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Create a placeholder with the given text, using the grid item colors when no
         * colors are given.
         *
         * @param companion The companion.
         * @param context The context.
         * @param text The text to display.
         * @param textColor The text color attribute.
         * @param bgColor The bg color attribute.
         * @param mask The bits of the parameters that take their default value.
         * @param unused Not used.
         */
        public static TextDrawable createPlaceholder$default(Companion companion, Context context, String text, int textColor, int bgColor, int mask, Object unused) {
            // Bit 4 marks textColor and bit 8 marks bgColor as taking their grid item default.
            // Other bits have no effect here.
            if ((mask & 4) != 0) {
                textColor = R.attr.colorGridItemImageText;
            }
            if ((mask & 8) != 0) {
                bgColor = R.attr.colorGridItemImageBg;
            }
            return companion.createPlaceholder(context, text, textColor, bgColor);
        }

        /**
         * Create a round placeholder with two letters of the given text. The text size is
         * taken from the author image placeholder dimension.
         *
         * This method is not thread-safe and is not expected to be called
         * from different threads.
         *
         * @param context The context.
         * @param text The text to display.
         * @param textColor The text color attribute.
         * @param bgColor The bg color attribute.
         */
        public final TextDrawable createPlaceholder(Context context, String text, int textColor, int bgColor) {
            // Built only once, so a later textColor changes nothing. Only bgColor is resolved
            // again on each call.
            if (getBuilder() == null) {
                setBuilder(TextDrawable.builder()
                                .beginConfig()
                                .useFont(TypefaceUtils.load(context.getAssets(), "fonts/Raleway-Light.ttf"))
                                .fontSize(context.getResources().getDimensionPixelSize(R.dimen.author_image_placeholder_text_size))
                                .textColor(ViewExtensionsKt.resolveThemeAttribute$default(context, textColor, null, false, 6, null))
                                .toUpperCase()
                                .endConfig());
            }
            String prefix;
            int index;
            StringBuilder prefixBuilder = new StringBuilder();
            // Examples: "John Smith" gives "JS", "John " gives "Jo", "Plato" gives "Pl" and "?"
            // gives "?". Only the first space counts.
            if (text.contains(" ")) {
                index = text.indexOf(" ");
                String substring;
                // First letter of the text and first letter after the first space.
                if (index < text.length() - 1) {
                    substring = text.substring(0, 1);
                    prefixBuilder.append(substring);
                    substring = text.substring(index + 1, index + 2);
                    prefixBuilder.append(substring);
                } else {
                    substring = text.substring(0, 2);
                    prefixBuilder.append(substring);
                }
            } else {
                prefix = text.substring(0, Math.min(2, text.length()));
                prefixBuilder.append(prefix);
            }
            TextDrawable.IShapeBuilder builder2 = getBuilder();
            prefix = prefixBuilder.toString();
            // The background color is resolved from the current context on every call.
            index = ViewExtensionsKt.resolveThemeAttribute$default(context, bgColor, null, false, 6, null);
            TextDrawable buildRound = builder2.buildRound(prefix, index);
            return buildRound;
        }

        /**
         * Load avatar bitmap from the asset folder
         * */
        public final Bitmap loadBitmap(Context context, String filePath) {
            Bitmap bitmap = null;
            try (InputStream ims = context.getAssets().open(filePath)) {

                // decodeStream returns null when the data cannot be decoded, so callers must
                // handle null either way.
                bitmap = BitmapFactory.decodeStream(ims);

            } catch (IOException e) {
                // Missing or unreadable asset: return null.
            }
            return bitmap;
        }

        /**
         * Delegates to the outer static field, so the cache is shared across the class.
         */
        public final TextDrawable.IShapeBuilder getBuilder() {
            return AvatarPlaceholder.getBuilder();
        }

        public final void setBuilder(TextDrawable.IShapeBuilder builder) {
            AvatarPlaceholder.setBuilder(builder);
        }
    }

    public static final TextDrawable.IShapeBuilder getBuilder() {
        return builder;
    }

    public static final void setBuilder(TextDrawable.IShapeBuilder builder2) {
        builder = builder2;
    }
}
