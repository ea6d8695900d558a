package cn.garbevel.lanvabex.basicbussiness;

/**
 * Holds the string resource IDs for this package. Each field is an int handle passed to
 * Resources.getString or a similar lookup, never the text itself. Each value must match the
 * resource table packaged with the app. A number changed here alone resolves to a different
 * string, or makes the lookup throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Each value packs three fields as 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry
     * index. For example, 2131689473 is 0x7F0F0001, which gives package 0x7F, type 0x0F and entry
     * 1. Every field in this class starts with 0x7F0F, so they all share one resource type and
     * differ only in the low 16 bits.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    /**
     * These are static final ints with constant initialisers, so Java copies their values into
     * every class that reads them. If a number here changes and those classes are not recompiled,
     * they keep using the old ID. Being compile-time constants, the fields can also serve as case
     * labels in a switch.
     */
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
     * Entry indices are not contiguous. The field above ends at 2131689499 and this one is
     * 2131689501, so callers must never derive one ID from another by adding or subtracting. The
     * names run in alphabetical order and the IDs rise with them, but an index with no field in
     * this class can sit between any two neighbours.
     */
    public static final int add_comment_hit = 2131689501;
    public static final int album_del_notice = 2131689502;
    public static final int album_doing = 2131689503;
    public static final int album_name_all = 2131689505;
    public static final int album_no_private_notice = 2131689506;
    public static final int album_recycle_notice = 2131689507;
    public static final int alirtc_chart_flip = 2131689508;
    public static final int alirtc_chart_show_media_info = 2131689509;
    public static final int alirtc_enter = 2131689510;
    public static final int alirtc_join_channel = 2131689511;
    public static final int alirtc_mode = 2131689512;
    public static final int alirtc_out = 2131689513;
    public static final int alirtc_permission = 2131689514;
    /**
     * These IDs skip several indices (2131689518, 2131689520, 2131689521, 2131689524). Only their
     * relative order follows the names; their spacing does not.
     */
    public static final int alivc_biginteractiveclass_string_network_bad = 2131689518;
    public static final int alivc_biginteractiveclass_string_publish_error = 2131689520;
    public static final int alivc_biginteractiveclass_string_remote_user_network_bad = 2131689521;
    public static final int alivc_biginteractiveclass_string_rtc_network_conn_error = 2131689524;
    public static final int all_net_ban_notice = 2131689526;
    public static final int androidx_startup = 2131689527;
    public static final int app_name = 2131689528;
    public static final int appbar_scrolling_view_behavior = 2131689529;
    public static final int authsdk_app_name = 2131689531;
    public static final int ban_info_notice = 2131689532;
    public static final int banner_adapter_null_error = 2131689533;
    public static final int banner_adapter_use_error = 2131689534;
    public static final int bind_change_phone_input_original_number_title = 2131689535;
    public static final int bind_change_phone_original_number_title = 2131689536;
    public static final int bind_manual_phone_hint_phone_title = 2131689537;
    public static final int bind_manual_phone_hint_phone_verification_title = 2131689538;
    public static final int bind_manual_phone_region_title = 2131689539;
    public static final int bind_manual_phone_sub_title = 2131689540;
    public static final int bind_manual_phone_upper_limit_title = 2131689541;
    public static final int bind_manual_phone_verification_code_title = 2131689542;
    public static final int bind_onekey_phone_agreement = 2131689543;
    public static final int bind_onekey_phone_and = 2131689544;
    public static final int bind_onekey_phone_as = 2131689545;
    public static final int bind_onekey_phone_authentication = 2131689546;
    public static final int bind_onekey_phone_commit = 2131689547;
    public static final int bind_onekey_phone_other = 2131689548;
    public static final int bind_onekey_phone_privacy = 2131689549;
    public static final int bind_onekey_phone_sub = 2131689550;
    public static final int bind_onekey_phone_user = 2131689551;
    public static final int bind_phone_skip = 2131689552;
    public static final int bottom_sheet_behavior = 2131689553;
    public static final int brvah_load_complete = 2131689554;
    public static final int brvah_load_end = 2131689555;
    public static final int brvah_load_failed = 2131689556;
    public static final int brvah_loading = 2131689557;
    public static final int btn_imagepicker_ok = 2131689558;
    public static final int btn_text_send = 2131689559;
    public static final int button_apply = 2131689560;
    public static final int button_apply_default = 2131689561;
    public static final int button_back = 2131689562;
    public static final int button_ok = 2131689563;
    public static final int button_original = 2131689564;
    public static final int button_preview = 2131689565;
    public static final int button_sure = 2131689566;
    public static final int button_sure_default = 2131689567;
    public static final int character_counter_content_description = 2131689569;
    public static final int character_counter_overflowed_content_description = 2131689570;
    public static final int character_counter_pattern = 2131689571;
    public static final int china_mobile_authentication = 2131689572;
    public static final int china_telecom_authentication = 2131689573;
    public static final int china_unicom_authentication = 2131689574;
    public static final int chip_text = 2131689575;
    public static final int clear_text_end_icon_content_description = 2131689576;
    public static final int comment_close = 2131689577;
    public static final int comment_hint_other = 2131689578;
    public static final int compress_tip = 2131689579;
    public static final int copy = 2131689580;
    public static final int dialog_imagepicker_permission_camera_message = 2131689592;
    public static final int dialog_imagepicker_permission_camera_nerver_ask_message = 2131689593;
    public static final int dialog_imagepicker_permission_confirm = 2131689594;
    public static final int dialog_imagepicker_permission_nerver_ask_cancel = 2131689595;
    public static final int dialog_imagepicker_permission_nerver_ask_confirm = 2131689596;
    public static final int dialog_imagepicker_permission_sdcard_message = 2131689597;
    public static final int dialog_imagepicker_permission_sdcard_nerver_ask_message = 2131689598;
    public static final int dialog_imagepicker_permission_title = 2131689599;
    public static final int dkplayer_continue_play = 2131689600;
    public static final int dkplayer_error_message = 2131689601;
    public static final int dkplayer_lock_tip = 2131689602;
    public static final int dkplayer_locked = 2131689603;
    public static final int dkplayer_replay = 2131689604;
    public static final int dkplayer_retry = 2131689605;
    public static final int dkplayer_unlocked = 2131689606;
    public static final int dkplayer_wifi_tip = 2131689607;
    public static final int empty_text = 2131689610;
    public static final int error_can_not_takephoto = 2131689611;
    public static final int error_file_type = 2131689612;
    public static final int error_icon_content_description = 2131689613;
    public static final int error_imagepicker_lack_params = 2131689614;
    public static final int error_imagepicker_scanfail = 2131689615;
    public static final int error_no_camera = 2131689616;
    public static final int error_no_sdcard = 2131689617;
    public static final int error_no_video_activity = 2131689618;
    public static final int error_over_count = 2131689619;
    public static final int error_over_count_default = 2131689620;
    public static final int error_over_original_count = 2131689621;
    public static final int error_over_original_size = 2131689622;
    public static final int error_over_quality = 2131689623;
    public static final int error_type_conflict = 2131689624;
    public static final int error_under_quality = 2131689625;
    /**
     * Despite its name, this field holds only an int ID. Whatever the string contains is read at
     * runtime through Resources, which needs a Context or a Resources object, not through this
     * constant.
     */
    public static final int es_security_public_key = 2131689626;
    public static final int examine_info_notice1 = 2131689627;
    public static final int examine_info_notice2 = 2131689628;
    public static final int examine_notice = 2131689629;
    public static final int expand_button_title = 2131689630;
    public static final int exposed_dropdown_menu_content_description = 2131689631;
    public static final int fab_transformation_scrim_behavior = 2131689632;
    public static final int fab_transformation_sheet_behavior = 2131689633;
    public static final int first_fragment_label = 2131689634;
    public static final int hello_first_fragment = 2131689635;
    public static final int hello_second_fragment = 2131689636;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689637;
    public static final int hms_apk_not_installed_hints = 2131689638;
    public static final int hms_bindfaildlg_message = 2131689639;
    public static final int hms_bindfaildlg_title = 2131689640;
    public static final int hms_confirm = 2131689641;
    public static final int hms_is_spoof = 2131689642;
    public static final int hms_push_channel = 2131689643;
    public static final int hms_spoof_hints = 2131689644;
    public static final int icon_content_description = 2131689645;
    public static final int imagepicker_all_image_folder = 2131689646;
    public static final int imagepicker_app_name = 2131689647;
    public static final int imagepicker_back = 2131689648;
    public static final int imagepicker_crop_cancel = 2131689649;
    public static final int imagepicker_crop_decode_fail = 2131689650;
    public static final int imagepicker_crop_dialog = 2131689651;
    public static final int imagepicker_crop_ok = 2131689652;
    public static final int imagepicker_crop_save_fail = 2131689653;
    public static final int imagepicker_folder_image_num = 2131689654;
    public static final int imagepicker_pager_selected = 2131689655;
    public static final int imagepicker_pager_title_count = 2131689656;
    public static final int imagepicker_preview = 2131689657;
    public static final int imagepicker_title_select_image = 2131689658;
    public static final int imagepicker_title_take_photo = 2131689659;
    public static final int indicator_color_error = 2131689660;
    public static final int indicator_null_error = 2131689661;
    public static final int item_view_role_description = 2131689663;
    public static final int light_style = 2131689665;
    public static final int make_album_fail_notice = 2131689667;
    public static final int making_album_notice = 2131689668;
    public static final int making_album_notice_notitle = 2131689669;
    public static final int materia_cur_exist_str = 2131689670;
    public static final int materia_exist_str = 2131689671;
    public static final int material_slider_range_end = 2131689674;
    public static final int material_slider_range_start = 2131689675;
    public static final int me_private_success_notice = 2131689680;
    public static final int me_public_success_notice = 2131689681;
    public static final int medium_style = 2131689682;
    public static final int mtrl_badge_numberless_content_description = 2131689686;
    public static final int mtrl_chip_close_icon_content_description = 2131689687;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131689688;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689689;
    public static final int mtrl_picker_a11y_next_month = 2131689690;
    public static final int mtrl_picker_a11y_prev_month = 2131689691;
    public static final int mtrl_picker_announce_current_selection = 2131689692;
    public static final int mtrl_picker_cancel = 2131689693;
    public static final int mtrl_picker_confirm = 2131689694;
    public static final int mtrl_picker_date_header_selected = 2131689695;
    public static final int mtrl_picker_date_header_title = 2131689696;
    public static final int mtrl_picker_date_header_unselected = 2131689697;
    public static final int mtrl_picker_day_of_week_column_header = 2131689698;
    public static final int mtrl_picker_invalid_format = 2131689699;
    public static final int mtrl_picker_invalid_format_example = 2131689700;
    public static final int mtrl_picker_invalid_format_use = 2131689701;
    public static final int mtrl_picker_invalid_range = 2131689702;
    public static final int mtrl_picker_navigate_to_year_description = 2131689703;
    public static final int mtrl_picker_out_of_range = 2131689704;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689705;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689706;
    public static final int mtrl_picker_range_header_selected = 2131689707;
    public static final int mtrl_picker_range_header_title = 2131689708;
    public static final int mtrl_picker_range_header_unselected = 2131689709;
    public static final int mtrl_picker_save = 2131689710;
    public static final int mtrl_picker_text_input_date_hint = 2131689711;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689712;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689713;
    public static final int mtrl_picker_text_input_day_abbr = 2131689714;
    public static final int mtrl_picker_text_input_month_abbr = 2131689715;
    public static final int mtrl_picker_text_input_year_abbr = 2131689716;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689717;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689718;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689719;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689720;
    public static final int nav_app_bar_navigate_up_description = 2131689727;
    public static final int nav_app_bar_open_drawer_description = 2131689728;
    public static final int next = 2131689731;
    public static final int no_support_video_notice = 2131689734;
    public static final int not_set = 2131689737;
    public static final int not_support_str = 2131689738;
    /**
     * The same rule applies as for es_security_public_key: this is an ID, not the key text. A
     * lookup returns the stored string only when it runs against this package's resources.
     */
    public static final int notification_security_public_key = 2131689739;
    public static final int page_tab_list_composition_title = 2131689741;
    public static final int password_toggle_content_description = 2131689742;
    /**
     * The path_ prefix is part of the name only. Like every field here, this is a string resource
     * ID with the same 0x7F0F prefix, so it is read with getString, not through any path or
     * drawable API.
     */
    public static final int path_password_eye = 2131689743;
    public static final int path_password_eye_mask_strike_through = 2131689744;
    public static final int path_password_eye_mask_visible = 2131689745;
    public static final int path_password_strike_through = 2131689746;
    public static final int permission_name_activity_recognition = 2131689747;
    public static final int permission_name_calendar = 2131689748;
    public static final int permission_name_call_log = 2131689749;
    public static final int permission_name_camera = 2131689750;
    public static final int permission_name_contacts = 2131689751;
    public static final int permission_name_location = 2131689752;
    public static final int permission_name_microphone = 2131689753;
    public static final int permission_name_phone = 2131689754;
    public static final int permission_name_sensors = 2131689755;
    public static final int permission_name_sms = 2131689756;
    public static final int permission_name_storage = 2131689757;
    public static final int permission_requesting = 2131689758;
    public static final int photo_album = 2131689759;
    public static final int photo_grid_capture = 2131689760;
    public static final int player_list_detail_adapter_error = 2131689762;
    public static final int player_list_detail_adapter_error_url_null = 2131689763;
    public static final int preference_copied = 2131689765;
    public static final int previous = 2131689766;
    public static final int private_agree = 2131689767;
    public static final int push_cat_body = 2131689768;
    public static final int push_cat_head = 2131689769;
    public static final int push_permission_text = 2131689770;
    public static final int recommend_empty_notice = 2131689771;
    public static final int recycle_tip = 2131689772;
    public static final int regular_style = 2131689773;
    public static final int search_album_null = 2131689776;
    public static final int search_menu_title = 2131689777;
    public static final int search_user_null = 2131689778;
    public static final int second_fragment_label = 2131689779;
    public static final int share_ban_notice = 2131689780;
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
    public static final int summary_collapsed_preference_list = 2131689800;
    public static final int system_default_channel = 2131689801;
    public static final int tab_list_composition_title = 2131689802;
    public static final int tab_list_favor_title = 2131689803;
    public static final int tab_list_live_title = 2131689804;
    public static final int tab_list_status_title = 2131689805;
    public static final int text_arrow = 2131689806;
    public static final int text_details = 2131689807;
    public static final int text_empty = 2131689808;
    public static final int text_footer = 2131689809;
    public static final int text_loading = 2131689810;
    public static final int text_participate = 2131689811;
    public static final int text_publishvideo = 2131689812;
    public static final int text_share = 2131689813;
    public static final int text_topic_introduction = 2131689814;
    public static final int title_activity_debug_config = 2131689815;
    public static final int title_activity_login = 2131689816;
    public static final int toast_imagepicker_permission_denied = 2131689817;
    public static final int umeng_p_btn_detail = 2131689819;
    public static final int uploading_tip = 2131689820;
    public static final int v7_preference_off = 2131689821;
    public static final int v7_preference_on = 2131689822;
    public static final int video_all = 2131689823;
    public static final int warning_imagepicker_max_num = 2131689826;
    public static final int warning_imagepicker_permission_camera_denied = 2131689827;
    /**
     * This is the highest ID in the class. 2131689828 is 0x7F0F0164, entry index 356, against
     * entry 1 for the first field, yet far fewer than 356 fields appear here. The count of fields
     * therefore says nothing about the range of indices.
     */
    public static final int warning_imagepicker_permission_sdcard_denied = 2131689828;

    /**
     * The private constructor keeps the class from being instantiated. It exists only to carry
     * static constants, so nothing should ever create or subclass it.
     */
    private R$string() {
    }
}
