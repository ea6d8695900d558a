package cn.lanvabex.lib.ui;

/**
 * Resource IDs that let this library look up its strings, for calls such as Context.getString.
 * Each value must match the resource table packaged with the app, so editing one by hand points
 * lookups at a different string or at none.
 */
public final class R$string {
   /**
    * Numbering skips values because IDs are assigned across the whole app, while this class lists
    * only the strings this library refers to. Two names can never share a value.
    */
   public static final int abc_action_bar_home_description = 2131689473;
   public static final int abc_action_bar_up_description = 2131689474;
   public static final int abc_action_menu_overflow_description = 2131689475;
   public static final int abc_action_mode_done = 2131689476;
   public static final int abc_activity_chooser_view_see_all = 2131689477;
   public static final int abc_activitychooserview_choose_application = 2131689478;
   public static final int abc_capital_off = 2131689479;
   public static final int abc_capital_on = 2131689480;
   public static final int abc_menu_alt_shortcut_label = 2131689481;
   public static final int abc_menu_ctrl_shortcut_label = 2131689482;
   public static final int abc_menu_delete_shortcut_label = 2131689483;
   public static final int abc_menu_enter_shortcut_label = 2131689484;
   public static final int abc_menu_function_shortcut_label = 2131689485;
   public static final int abc_menu_meta_shortcut_label = 2131689486;
   public static final int abc_menu_shift_shortcut_label = 2131689487;
   public static final int abc_menu_space_shortcut_label = 2131689488;
   public static final int abc_menu_sym_shortcut_label = 2131689489;
   public static final int abc_prepend_shortcut_label = 2131689490;
   public static final int abc_search_hint = 2131689491;
   public static final int abc_searchview_description_clear = 2131689492;
   public static final int abc_searchview_description_query = 2131689493;
   public static final int abc_searchview_description_search = 2131689494;
   public static final int abc_searchview_description_submit = 2131689495;
   public static final int abc_searchview_description_voice = 2131689496;
   public static final int abc_shareactionprovider_share_with = 2131689497;
   public static final int abc_shareactionprovider_share_with_application = 2131689498;
   public static final int abc_toolbar_collapse_description = 2131689499;
   /**
    * Names are sorted alphabetically, not by value order, so a new string can appear between
    * existing ones and shift later IDs when resources are rebuilt.
    */
   public static final int add_comment_hit = 2131689501;
   public static final int alirtc_chart_flip = 2131689508;
   public static final int alirtc_chart_show_media_info = 2131689509;
   public static final int app_name = 2131689528;
   public static final int appbar_scrolling_view_behavior = 2131689529;
   public static final int bottom_sheet_behavior = 2131689553;
   public static final int brvah_load_complete = 2131689554;
   public static final int brvah_load_end = 2131689555;
   public static final int brvah_load_failed = 2131689556;
   public static final int brvah_loading = 2131689557;
   public static final int character_counter_content_description = 2131689569;
   public static final int character_counter_pattern = 2131689571;
   public static final int fab_transformation_scrim_behavior = 2131689632;
   public static final int fab_transformation_sheet_behavior = 2131689633;
   public static final int hide_bottom_view_on_scroll_behavior = 2131689637;
   public static final int light_style = 2131689665;
   public static final int medium_style = 2131689682;
   public static final int mtrl_chip_close_icon_content_description = 2131689687;
   public static final int password_toggle_content_description = 2131689742;
   public static final int path_password_eye = 2131689743;
   public static final int path_password_eye_mask_strike_through = 2131689744;
   public static final int path_password_eye_mask_visible = 2131689745;
   public static final int path_password_strike_through = 2131689746;
   public static final int regular_style = 2131689773;
   public static final int search_menu_title = 2131689777;
   public static final int srl_component_falsify = 2131689782;
   public static final int srl_content_empty = 2131689783;
   public static final int srl_footer_failed = 2131689784;
   public static final int srl_footer_finish = 2131689785;
   public static final int srl_footer_loading = 2131689786;
   public static final int srl_footer_nothing = 2131689787;
   public static final int srl_footer_pulling = 2131689788;
   public static final int srl_footer_refreshing = 2131689789;
   public static final int srl_footer_release = 2131689790;
   public static final int srl_header_failed = 2131689791;
   public static final int srl_header_finish = 2131689792;
   public static final int srl_header_loading = 2131689793;
   public static final int srl_header_pulling = 2131689794;
   public static final int srl_header_refreshing = 2131689795;
   public static final int srl_header_release = 2131689796;
   public static final int srl_header_secondary = 2131689797;
   public static final int srl_header_update = 2131689798;
   public static final int status_bar_notification_info_overflow = 2131689799;

   /**
    * The class only holds constants, so it cannot be instantiated.
    */
   private R$string() {
   }
}
