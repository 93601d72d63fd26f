/*
 * Constant copies of eight dimen ids from the app's R class, for the widget code.
 */
package app.resources;

import beltenex.quotes.R;

/**
 * The dimen resources the widget code names, as constants of the app's R class.
 */
public final class DimenRes {
    /**
     * Each field holds only a resource id; the size itself is read from resources wherever the id
     * is used.
     */
    public static final int widget_preview_author_img_max_width = R.dimen.widget_preview_author_img_max_width;
    public static final int widget_preview_height_tablet_large = R.dimen.widget_preview_height_tablet_large;
    public static final int widget_preview_height_tablet_small = R.dimen.widget_preview_height_tablet_small;
    public static final int widget_preview_holder_height = R.dimen.widget_preview_holder_height;
    public static final int widget_preview_holder_height_large = R.dimen.widget_preview_holder_height_large;
    public static final int widget_preview_holder_height_xlarge = R.dimen.widget_preview_holder_height_xlarge;
    public static final int widget_preview_narrow_max_height = R.dimen.widget_preview_narrow_max_height;
    public static final int widget_preview_width_tablet_large = R.dimen.widget_preview_width_tablet_large;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private DimenRes() {
    }
}
