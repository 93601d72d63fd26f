/*
 * Tests the widget's BackgroundInfo with Robolectric's native graphics, so the bitmaps have real
 * pixels that can be sampled. Each test builds a BackgroundInfo whose second argument picks the
 * type: 0 for solid, 1 for gradient, 2 for pattern. The tests read pixels from createBitmap, whose
 * boolean chooses between the saved image and the current settings, and they save with saveImage.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import beltenex.quotes.R;

/** The widget background types: a solid colour, a two-colour gradient, a tiled pattern. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetInfoStoreTest {
    /**
     * The Robolectric application, used for drawing and for storing the saved image.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void solidColourIsDrawnAndTheWidgetKeepsTheSavedOneUntilSavedAgain() {
        WidgetInfoStore.BackgroundInfo bg = new WidgetInfoStore.BackgroundInfo(true, 0, 0xFF336699, 0, 0, 0, "bg-solid");
        assertEquals(0xFF336699, bg.createBitmap(context, false).getPixel(10, 10));
        // The save takes the colour as it is now; the later setColor changes only the current
        // settings.
        bg.saveImage(context);
        bg.setColor(Color.RED);
        assertEquals(Color.RED, bg.createBitmap(context, false).getPixel(10, 10));
        // With true, the bitmap comes from the saved image and still has the first colour, not
        // red.
        assertEquals(0xFF336699, bg.createBitmap(context, true).getPixel(10, 10));
    }

    @Test
    public void gradientRunsFromTheFirstToTheSecondColourInItsOrientation() {
        // Orientation 0 runs top to bottom, sampled down the column at x 128; orientation 2 runs
        // left to right along row 128, so both bitmaps must be more than 128 pixels in that
        // direction.
        Bitmap topDown = new WidgetInfoStore.BackgroundInfo(true, 1, Color.RED, Color.BLUE, 0, 0, "bg-grad").createBitmap(context, false);
        assertRedThenBlue(topDown.getPixel(128, 0), topDown.getPixel(128, topDown.getHeight() - 1));
        Bitmap leftRight = new WidgetInfoStore.BackgroundInfo(true, 1, Color.RED, Color.BLUE, 2, 0, "bg-grad").createBitmap(context, false);
        assertRedThenBlue(leftRight.getPixel(0, 128), leftRight.getPixel(leftRight.getWidth() - 1, 128));
    }

    @Test
    public void patternIsATiledDrawableAndNoBitmap() {
        WidgetInfoStore.BackgroundInfo bg = new WidgetInfoStore.BackgroundInfo(true, 2, Color.RED, Color.BLUE, 0, 5, "bg-tile");
        bg.saveImage(context);
        // A pattern background has no bitmap, even after a save; it is drawn from the tiled
        // drawable numbered by the sixth argument, here 5.
        assertNull(bg.createBitmap(context, true));
        assertEquals(R.drawable.widget_tiled_bg_5, bg.getTiledBgResId(context));
    }

    /**
     * The 200 and 55 bounds allow for the blend near each end; for example, a pixel with red 250
     * and blue 10 passes as red.
     */
    private static void assertRedThenBlue(int start, int end) {
        assertEquals(true, Color.red(start) > 200 && Color.blue(start) < 55);
        assertEquals(true, Color.blue(end) > 200 && Color.red(end) < 55);
    }
}
