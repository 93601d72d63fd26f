/*
 * Gives six boolean flags fixed int identifiers as read-only compile-time constants; is_phone is
 * 2131034119, one above is_large_tablet, although it is declared first.
 */
package app.resources;

public final class BoolIds {
    // Library flags
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static final int mtrl_btn_textappearance_all_caps = 2131034120;

    // Custom boolean
    public static final int is_phone = 2131034119;
    public static final int is_large_tablet = 2131034118;

}
