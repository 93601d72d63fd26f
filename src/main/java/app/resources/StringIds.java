/*
 * Maps names of text strings to fixed int identifiers, with no methods or state, so the class is
 * only read. Each field is a compile-time constant that the Java compiler copies into every class
 * referring to it, so changing a value here means recompiling those classes too. The grouping
 * comments only help reading: one numeric run is often split across several groups.
 * StringIds.action_add_new and ViewIds.action_add_new hold different values, so the class prefix
 * decides which one is meant.
 */
package app.resources;

public final class StringIds {

    /**
     * Sits two above abc_toolbar_collapse_description (2131820570); 2131820571 is not declared in
     * this class.
     */
    public static final int action_add_new = 2131820572;
    //Widget Display Options
    public static final int widget_options_title = 2131820938;
    //Widget help
    public static final int widget_help = 2131820932;
    public static final int widget_help_a1 = 2131820933;
    public static final int widget_help_a2 = 2131820934;
    public static final int widget_help_a2_app_info_btn = 2131820935;
    public static final int widget_help_q1 = 2131820936;
    public static final int widget_help_q2 = 2131820937;
    //Widget preview
    public static final int widget_preview_size_info = 2131820939;

    //Interval dialog
    public static final int interval_dialog_day = 2131820663;
    public static final int interval_dialog_hour = 2131820664;
    public static final int interval_dialog_minute = 2131820665;
    public static final int interval_dialog_msg = 2131820666;
    public static final int interval_dialog_the_value_cannot_be_empty = 2131820669;
    public static final int interval_dialog_the_value_has_to_be_a_number = 2131820670;
    public static final int interval_dialog_the_value_must_be_between = 2131820671;
    //Prefs background options
    public static final int prefs_background_options = 2131820786;

    //Prefs content
    public static final int prefs_content_monday = 2131820796;
    public static final int prefs_content_tuesday = 2131820803;
    public static final int prefs_content_wednesday = 2131820804;
    public static final int prefs_content_thursday = 2131820802;
    public static final int prefs_content_friday = 2131820795;
    public static final int prefs_content_saturday = 2131820799;
    public static final int prefs_content_sunday = 2131820801;

    public static final int prefs_content_widget_update_frequency = 2131820805;
    public static final int prefs_content_widget_update_time = 2131820806;
    public static final int prefs_content_personalize_quotes = 2131820797;
    public static final int prefs_content_quotes_to_display = 2131820798;
    public static final int prefs_content_show_specific = 2131820800;
    public static final int prefs_content_basic_settings = 2131820794;
    public static final int prefs_content_advanced_settings = 2131820793;
    //New widget dialog
    public static final int new_widget_dialog_add = 2131820725;
    public static final int new_widget_dialog_cancel = 2131820726;
    public static final int new_widget_dialog_enter_appwidget_name = 2131820727;
    public static final int new_widget_dialog_the_name_cannot_be_empty = 2131820728;
    //Background appearance
    public static final int prefs_layout_save_your_favourite_quotes = 2131820817;
    /**
     * The prefs_appear strings fill 2131820765 to 2131820783 in alphabetical order of name. These
     * nineteen values are declared across this group, the button layout group and the widget
     * controller group; for example bg_color at 768 is one below category_background at 769.
     */
    public static final int prefs_appear_category_background = 2131820769;
    public static final int prefs_appear_bg_color = 2131820768;
    public static final int prefs_appear_choose_background = 2131820771;
    public static final int prefs_appear_show_image_background = 2131820776;
    public static final int prefs_appear_category_quote = 2131820770;
    public static final int prefs_appear_show_quotation_marks = 2131820778;
    //Button Layout
    public static final int prefs_layout_button_action = 2131820816;
    public static final int prefs_layout_browse_random_quotes_inside_the_widget = 2131820815;
    public static final int prefs_appear_quote_text_gravity = 2131820773;
    public static final int prefs_appear_text_style = 2131820782;
    public static final int prefs_appear_text_color = 2131820779;
    public static final int prefs_appear_text_size = 2131820781;
    public static final int prefs_appear_text_lines = 2131820780;
    public static final int prefs_appear_text_typeface = 2131820783;
    public static final int prefs_appear_show_nav_bg = 2131820777;
    public static final int prefs_appear_navigation_style = 2131820772;
    public static final int prefs_appear_show_background = 2131820775;
    public static final int prefs_layout_widget_layout = 2131820820;
    //Widget Controller
    public static final int widget_dummy_quote = 2131820931;
    public static final int widget_dummy_author = 2131820930;
    /**
     * Singular and multi forms of one unit are adjacent, such as hour 2131820919 and hour_multi
     * 2131820920. day and day_multi (914, 915) are declared further down.
     */
    public static final int widget_controller_hour = 2131820919;
    public static final int widget_controller_hour_multi = 2131820920;
    public static final int widget_controller_minute_multi = 2131820925;
    public static final int widget_controller_text_bold = 2131820926;
    public static final int widget_controller_text_bold_italic = 2131820927;
    public static final int widget_controller_text_italic = 2131820928;
    public static final int widget_controller_text_normal = 2131820929;
    public static final int widget_controller_line = 2131820921;
    public static final int widget_controller_line_no_limit = 2131820923;
    public static final int widget_controller_line_multi = 2131820922;
    public static final int widget_controller_minute = 2131820924;
    public static final int widget_controller_day_multi = 2131820915;
    public static final int prefs_appear_ab_btn_color = 2131820765;
    public static final int prefs_appear_show_author_s_name = 2131820774;
    public static final int prefs_appear_author_text_gravity = 2131820767;
    public static final int prefs_layout_add_favourites_button = 2131820813;
    public static final int prefs_layout_show_author_image = 2131820818;
    public static final int prefs_layout_show_navigation = 2131820819;
    public static final int prefs_layout_add_random_button = 2131820814;
    /**
     * The save, back and next buttons take 2131820789, 787 and 788, just above
     * prefs_background_options at 786.
     */
    public static final int prefs_btn_save = 2131820789;
    public static final int prefs_btn_back = 2131820787;
    public static final int prefs_btn_next = 2131820788;
    public static final int prefs_appear_author_image_style = 2131820766;
    //Others
    public static final int press_color_to_apply = 2131820845;
    public static final int prefs_select_option = 2131820828;
    public static final int appbar_scrolling_view_behavior = 2131820578;
    public static final int search_menu_title = 2131820870;
    public static final int status_bar_notification_info_overflow = 2131820896;
    public static final int mtrl_chip_close_icon_content_description = 2131820694;
    /**
     * The on and off labels are 2131820911 and 2131820910, the two values just below the
     * widget_controller run.
     */
    public static final int v7_preference_on = 2131820911;
    public static final int v7_preference_off = 2131820910;
    public static final int summary_collapsed_preference_list = 2131820897;
    public static final int expand_button_title = 2131820626;
    /**
     * The four page titles are consecutive, 2131820760 to 2131820763, in alphabetical order:
     * appearance, content, layout, save.
     */
    public static final int pref_widget_title_layout = 2131820762;
    public static final int pref_widget_title_appearance = 2131820760;
    public static final int pref_widget_title_content = 2131820761;
    public static final int pref_widget_title_save = 2131820763;

    public static final int widget_controller_day = 2131820914;
    public static final int empty_widget_list_msg = 2131820625;
    public static final int widget_controller_change_quote_every_day_at = 2131820913;
    public static final int widget_controller_change_quote_every = 2131820912;
    public static final int interval_dialog_set_update_interval = 2131820668;

    public static final int bottom_sheet_behavior = 2131820592;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820658;
    public static final int dialog_color_picker = 2131820620;
    public static final int widget_controller_gravity_center = 2131820916;
    public static final int widget_controller_gravity_left = 2131820917;
    public static final int widget_controller_gravity_right = 2131820918;
    //Background custom creator
    public static final int bg_creator_background_type = 2131820587;
    public static final int bg_creator_show_shadow = 2131820591;
    public static final int bg_creator_cancel = 2131820588;
    public static final int bg_creator_save = 2131820590;
    public static final int bg_creator_reset = 2131820589;
    //Fab hide behavior
    public static final int fab_transformation_scrim_behavior = 2131820638;
    public static final int fab_transformation_sheet_behavior = 2131820639;
    /**
     * password_toggle_content_description and the four path_password entries are the consecutive
     * values 2131820751 to 2131820755.
     */
    public static final int password_toggle_content_description = 2131820751;
    public static final int path_password_eye = 2131820752;
    public static final int path_password_eye_mask_strike_through = 2131820753;
    public static final int path_password_eye_mask_visible = 2131820754;
    public static final int path_password_strike_through = 2131820755;
    public static final int character_counter_content_description = 2131820593;
    public static final int character_counter_pattern = 2131820594;
    /**
     * The abc_ strings occupy 2131820544 to 2131820570 without a gap, twenty-seven values, and 544
     * is the lowest value in this class.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;

    public static final int base_dialog_btn_close = 2131820586;

    public static final int interval_dialog_save = 2131820667;
    public static final int interval_dialog_cancel = 2131820662;

}
