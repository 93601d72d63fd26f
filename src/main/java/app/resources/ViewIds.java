/*
 * Names the int identifiers of views and of library attribute values, with no methods or state, so
 * it is only read. All fields are compile-time constants that the compiler copies into the classes
 * using them, so a changed value takes effect there only after recompiling. The commented groups
 * do not match the numbering: numeric runs such as the background creator ids cross group borders.
 * The general group is ordered by value.
 */
package app.resources;

public final class ViewIds {
    //Preferences
    public static final int edit_query = 2131296487;
    public static final int empty_view = 2131296488;
    public static final int list_item = 2131296581;
    /**
     * The page navigation ids are consecutive, 2131296648 to 2131296652: back button, next button,
     * page indicator holder, status and secondary status.
     */
    public static final int pref_widget_back_btn = 2131296648;
    public static final int pref_widget_next_btn = 2131296649;
    public static final int pref_widget_page_indicator_holder = 2131296650;
    public static final int pref_widget_status = 2131296651;
    public static final int pref_widget_status_secondary = 2131296652;
    public static final int recycler_view = 2131296684;
    /**
     * seekbar and seekbar_value (727, 728) are followed in value by select_dialog_listview (729)
     * and selected (730).
     */
    public static final int seekbar = 2131296727;
    public static final int seekbar_value = 2131296728;
    /**
     * text_hex_wrapper (2131296810) falls inside the text ids, between textSpacerNoTitle (807) and
     * text_input_password_toggle (811).
     */
    public static final int text_hex_wrapper = 2131296810;
    public static final int viewpager = 2131296877;
    //Appwidget
    public static final int new_appwidget_box = 2131296614;
    //Appwidget preview
    public static final int widget_preview_bg_creator_holder = 2131296894;
    public static final int widget_preview_bgview = 2131296895;
    public static final int widget_preview_container = 2131296896;
    public static final int widget_preview_hint = 2131296897;
    public static final int widget_preview_status_holder = 2131296898;
    public static final int widget_main_bg = 2131296889;
    public static final int widget_main_container = 2131296891;
    public static final int widget_main_navigation_holder = 2131296892;
    //Background custom creator
    public static final int bg_color1 = 2131296381;
    public static final int bg_gredient_selector = 2131296387;
    public static final int bg_pattern_settings = 2131296389;
    public static final int bg_reset_btn = 2131296390;
    public static final int bg_save_btn = 2131296391;
    public static final int bg_show_shadow = 2131296392;
    public static final int bg_type_selector = 2131296393;
    /**
     * color_picker_view (439), new_color_panel (615) and old_color_panel (625) lie outside the bg_
     * run, each at its name's place in the overall ordering; for example old_color_panel falls
     * between notification_main_column_container (623) and outline (630).
     */
    public static final int color_picker_view = 2131296439;
    public static final int new_color_panel = 2131296615;
    public static final int old_color_panel = 2131296625;
    public static final int bg_color_transparency1 = 2131296385;
    //Widget background creator
    public static final int bg_cancel_btn = 2131296380;
    public static final int bg_color2 = 2131296382;
    public static final int bg_color_settings2 = 2131296384;
    public static final int bg_color_transparency2 = 2131296386;
    public static final int bg_pattern_grid = 2131296388;
    public static final int bg_color_settings1 = 2131296383;
    //Widget time options
    public static final int interval_add = 2131296551;
    public static final int interval_option_day = 2131296552;
    public static final int interval_option_hour = 2131296553;
    public static final int interval_option_minute = 2131296554;
    public static final int interval_options = 2131296555;
    public static final int interval_substract = 2131296556;
    public static final int interval_value = 2131296557;

    // Widget layout
    public static final int widget_main_author_img_holder = 2131296887;
    public static final int widget_main_author_name_holder = 2131296888;
    public static final int widget_author_image_view = 2131296884;
    public static final int widget_author_view = 2131296885;
    public static final int widget_quote_body_view = 2131296899;
    public static final int widget_img_navigation_holder = 2131296886;
    public static final int widget_main_btn_random = 2131296890;
    public static final int widget_settings_container = 2131296900;
    public static final int widget_main_quote_holder = 2131296893;

    //Fonts
    public static final int RobotoCondensedLight = 2131296261;
    public static final int RobotoCondensedRegular = 2131296262;
    public static final int RobotoLight = 2131296263;
    public static final int RobotoRegular = 2131296264;

    //GENERAL (Android,AndroidX)
    public static final int action_add_new = 2131296308;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296327;
    public static final int actions = 2131296328;
    public static final int activity_chooser_view_content = 2131296329;
    /**
     * 2131296325 and 2131296326, between action_mode_close_button and action_text, are not
     * declared in this class.
     */
    public static final int add = 2131296333;
    public static final int alertTitle = 2131296337;
    public static final int async = 2131296350;
    public static final int auto = 2131296371;
    public static final int blocking = 2131296394;
    public static final int bottom = 2131296396;
    public static final int buttonPanel = 2131296413;
    public static final int center = 2131296423;
    public static final int checkbox = 2131296429;
    public static final int chronometer = 2131296431;
    public static final int container = 2131296441;
    public static final int content = 2131296442;
    public static final int contentPanel = 2131296444;
    public static final int coordinator = 2131296446;
    public static final int custom = 2131296451;
    public static final int customPanel = 2131296452;
    public static final int decor_content_parent = 2131296457;
    /**
     * The five design_ ids are consecutive, 2131296461 to 2131296465, with action_area_stub (463)
     * directly after action_area (462).
     */
    public static final int default_activity_button = 2131296458;
    public static final int design_bottom_sheet = 2131296461;
    public static final int design_menu_item_action_area = 2131296462;
    public static final int design_menu_item_action_area_stub = 2131296463;
    public static final int design_menu_item_text = 2131296464;
    public static final int design_navigation_view = 2131296465;
    public static final int end = 2131296489;
    public static final int expand_activities_button = 2131296497;
    public static final int expanded_menu = 2131296498;
    public static final int fill = 2131296506;
    public static final int filled = 2131296509;
    public static final int fixed = 2131296510;
    public static final int forever = 2131296515;
    public static final int ghost_view = 2131296522;
    public static final int gone = 2131296525;
    public static final int group_divider = 2131296528;
    public static final int hex_val = 2131296533;
    public static final int home = 2131296535;
    public static final int icon = 2131296539;
    public static final int icon_frame = 2131296540;
    public static final int icon_group = 2131296541;
    public static final int image = 2131296546;
    public static final int info = 2131296550;
    public static final int invisible = 2131296558;
    public static final int italic = 2131296559;
    /**
     * The four item_ ids run from 2131296560 to 2131296563, starting right after italic (559).
     */
    public static final int item_date = 2131296560;
    public static final int item_size = 2131296561;
    public static final int item_title = 2131296562;
    public static final int item_touch_helper_previous_elevation = 2131296563;
    public static final int labeled = 2131296566;
    public static final int largeLabel = 2131296567;
    public static final int left = 2131296569;
    public static final int line1 = 2131296575;
    public static final int line3 = 2131296576;
    public static final int listMode = 2131296579;
    public static final int listView = 2131296580;
    public static final int masked = 2131296589;
    public static final int message = 2131296595;
    public static final int mini = 2131296597;
    public static final int mtrl_child_content_container = 2131296600;
    public static final int mtrl_internal_children_alpha_tag = 2131296601;
    public static final int multiply = 2131296602;
    public static final int navigation_header_container = 2131296610;
    public static final int none = 2131296618;
    public static final int normal = 2131296619;
    /**
     * notification_background, notification_main_column and its container take 621 to 623.
     */
    public static final int notification_background = 2131296621;
    public static final int notification_main_column = 2131296622;
    public static final int notification_main_column_container = 2131296623;
    public static final int outline = 2131296630;
    public static final int packed = 2131296632;
    public static final int parallax = 2131296633;
    public static final int parent = 2131296634;
    public static final int parentPanel = 2131296635;
    public static final int parent_matrix = 2131296637;
    public static final int percent = 2131296640;
    public static final int pin = 2131296642;
    public static final int progress_circular = 2131296659;
    public static final int progress_horizontal = 2131296660;
    public static final int radio = 2131296678;
    public static final int right = 2131296687;
    public static final int right_icon = 2131296688;
    public static final int right_side = 2131296689;
    public static final int save_non_transition_alpha = 2131296691;
    public static final int screen = 2131296694;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable are 696 to 699; under
     * character-code order the capitalised names come first.
     */
    public static final int scrollIndicatorDown = 2131296696;
    public static final int scrollIndicatorUp = 2131296697;
    public static final int scrollView = 2131296698;
    public static final int scrollable = 2131296699;
    /**
     * The search_ ids are not consecutive: 709 and 710, then 716 to 719, 721, 722, 724 and 726.
     * The values in between are not declared here.
     */
    public static final int search_badge = 2131296709;
    public static final int search_bar = 2131296710;
    public static final int search_button = 2131296716;
    public static final int search_close_btn = 2131296717;
    public static final int search_edit_frame = 2131296718;
    public static final int search_go_btn = 2131296719;
    public static final int search_mag_icon = 2131296721;
    public static final int search_plate = 2131296722;
    public static final int search_src_text = 2131296724;
    public static final int search_voice_btn = 2131296726;
    public static final int select_dialog_listview = 2131296729;
    public static final int selected = 2131296730;
    public static final int shortcut = 2131296735;
    public static final int smallLabel = 2131296747;
    public static final int snackbar_action = 2131296748;
    public static final int snackbar_text = 2131296749;
    public static final int spacer = 2131296753;
    public static final int spinner = 2131296755;
    public static final int split_action_bar = 2131296757;
    public static final int spread = 2131296758;
    public static final int spread_inside = 2131296759;
    /**
     * src_atop, src_in and src_over are consecutive, 762 to 764.
     */
    public static final int src_atop = 2131296762;
    public static final int src_in = 2131296763;
    public static final int src_over = 2131296764;
    public static final int start = 2131296766;
    public static final int stretch = 2131296774;
    public static final int submenuarrow = 2131296775;
    public static final int submit_area = 2131296777;
    public static final int switchWidget = 2131296781;
    public static final int tabMode = 2131296782;
    /**
     * The three tag_ ids are 797 to 799.
     */
    public static final int tag_transition_group = 2131296797;
    public static final int tag_unhandled_key_event_manager = 2131296798;
    public static final int tag_unhandled_key_listeners = 2131296799;
    public static final int text = 2131296804;
    public static final int text2 = 2131296805;
    public static final int textSpacerNoButtons = 2131296806;
    public static final int textSpacerNoTitle = 2131296807;
    public static final int text_input_password_toggle = 2131296811;
    public static final int textinput_counter = 2131296812;
    public static final int textinput_error = 2131296813;
    public static final int textinput_helper_text = 2131296814;
    public static final int time = 2131296819;
    public static final int title = 2131296820;
    public static final int titleDividerNoCustom = 2131296821;
    public static final int title_template = 2131296822;
    public static final int toolbar = 2131296837;
    public static final int top = 2131296838;
    public static final int topPanel = 2131296839;
    public static final int touch_outside = 2131296840;
    /**
     * The five transition_ ids run from 2131296843 to 2131296847 without a gap.
     */
    public static final int transition_current_scene = 2131296843;
    public static final int transition_layout_save = 2131296844;
    public static final int transition_position = 2131296845;
    public static final int transition_scene_layoutid_cache = 2131296846;
    public static final int transition_transform = 2131296847;
    public static final int uniform = 2131296865;
    public static final int unlabeled = 2131296866;
    public static final int up = 2131296867;
    public static final int view_offset_helper = 2131296870;
    public static final int visible = 2131296880;
    /**
     * wrap and wrap_content (902, 903) are the highest values here, two and three above
     * widget_settings_container (900); 901 is not declared.
     */
    public static final int wrap = 2131296902;
    public static final int wrap_content = 2131296903;

}
