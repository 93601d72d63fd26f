package app.resources;

import beltenex.quotes.R;

/**
 * The drawable resources the widget code names, as constants of the app's R class.
 */
public final class DrawableRes {
    public static final int author_placeholder = R.drawable.author_placeholder;
    public static final int coelho = R.drawable.coelho;
    public static final int ic_action_reload = R.drawable.ic_action_reload;
    public static final int ic_action_star_empty = R.drawable.ic_action_star_empty;
    public static final int ic_action_star_full = R.drawable.ic_action_star_full;
    public static final int widget_shadow_bg = R.drawable.widget_shadow_bg;

    private DrawableRes() {
    }
}
