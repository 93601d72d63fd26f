/*
 * Holds twenty-two int constants naming the identifiers of option lists, with no methods or state,
 * so other code only reads them. Because each is a compile-time constant, the compiler copies its
 * value into every class that uses it, so a changed value reaches those classes only after they
 * are recompiled.
 */
package app.resources;

public final class ArrayIds {
    // Categories
    public static final int widget_content_category_names = 0x7F030004;
    /**
     * Each values constant is one above its names partner, as here with 0x7F030004 and 0x7F030005,
     * and the same step of one holds for every names/values pair in this class.
     */
    public static final int widget_content_category_values = 0x7F030005;

    //Quotes to display
    public static final int widget_display_quotes_names = 0x7F030006;
    public static final int widget_display_quotes_values = 0x7F030007;

    //Widget layout
    public static final int widget_list_options = 0x7F030008;
    public static final int widget_list_options_edit_only = 0x7F030009;
    public static final int widget_preview_size_names = 0x7F03000A;
    public static final int widget_preview_size_values = 0x7F03000B;

    //Widget text style
    public static final int widget_text_gravity_names = 0x7F03000C;
    public static final int widget_text_gravity_values = 0x7F03000D;
    public static final int widget_text_lines_names = 0x7F03000E;
    public static final int widget_text_lines_values = 0x7F03000F;
    public static final int widget_text_size_names = 0x7F030010;
    public static final int widget_text_size_values = 0x7F030011;
    public static final int widget_text_style_names = 0x7F030012;
    public static final int widget_text_style_values = 0x7F030013;
    public static final int widget_text_typeface_names = 0x7F030014;
    public static final int widget_text_typeface_values = 0x7F030015;

    //Button actions
    public static final int widget_button_actions_names = 0x7F030002;
    public static final int widget_button_actions_values = 0x7F030003;

    //Background
    public static final int bg_gredient_options = 0x7F030000;
    public static final int bg_type_options = 0x7F030001;

}
