package app.resources;

import beltenex.quotes.R;

/**
 * The layout resources the widget code names, as constants of the app's R class.
 */
public final class LayoutRes {
    public static final int widget__main_container = R.layout.widget__main_container;
    public static final int widget__main_container_2_2x = R.layout.widget__main_container_2_2x;
    public static final int widget__main_container_2_2x_no_img = R.layout.widget__main_container_2_2x_no_img;
    public static final int widget__main_container_large = R.layout.widget__main_container_large;

    private LayoutRes() {
    }
}
