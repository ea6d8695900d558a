package cn.garbevel.lanvabex.activity;

/**
 * Every id in this class shares the 0x7f0f prefix, so entries differ only in their low 16 bits.
 * The values must match the packaged resource table, so no single value can be renumbered here
 * alone.
 */
public final class R$string {
  /**
   * This entry comes first, with index 0x0000, because names are ordered by character code.
   * Uppercase 'T' (0x54) sorts before lowercase 'a' (0x61), so it precedes every abc_ entry.
   */
  public static final int Total_Playback=0x7f0f0000;

  /**
   * These are static final ints, so the compiler inlines each value into every class that
   * references it. A changed value here does not reach classes compiled against the old one.
   */
  public static final int abc_action_bar_home_description=0x7f0f0001;

  public static final int abc_action_bar_up_description=0x7f0f0002;

  public static final int abc_action_menu_overflow_description=0x7f0f0003;

  public static final int abc_action_mode_done=0x7f0f0004;

  public static final int abc_activity_chooser_view_see_all=0x7f0f0005;

  public static final int abc_activitychooserview_choose_application=0x7f0f0006;

  public static final int abc_capital_off=0x7f0f0007;

  public static final int abc_capital_on=0x7f0f0008;

  public static final int abc_menu_alt_shortcut_label=0x7f0f0009;

  public static final int abc_menu_ctrl_shortcut_label=0x7f0f000a;

  public static final int abc_menu_delete_shortcut_label=0x7f0f000b;

  public static final int abc_menu_enter_shortcut_label=0x7f0f000c;

  public static final int abc_menu_function_shortcut_label=0x7f0f000d;

  public static final int abc_menu_meta_shortcut_label=0x7f0f000e;

  public static final int abc_menu_shift_shortcut_label=0x7f0f000f;

  public static final int abc_menu_space_shortcut_label=0x7f0f0010;

  public static final int abc_menu_sym_shortcut_label=0x7f0f0011;

  public static final int abc_prepend_shortcut_label=0x7f0f0012;

  public static final int abc_search_hint=0x7f0f0013;

  public static final int abc_searchview_description_clear=0x7f0f0014;

  public static final int abc_searchview_description_query=0x7f0f0015;

  public static final int abc_searchview_description_search=0x7f0f0016;

  public static final int abc_searchview_description_submit=0x7f0f0017;

  public static final int abc_searchview_description_voice=0x7f0f0018;

  public static final int abc_shareactionprovider_share_with=0x7f0f0019;

  public static final int abc_shareactionprovider_share_with_application=0x7f0f001a;

  public static final int abc_toolbar_collapse_description=0x7f0f001b;

  public static final int act_title_guild_newcomer=0x7f0f001c;

  public static final int add_comment_hit=0x7f0f001d;

  /**
   * Indexes 0x001e to 0x0020 are not declared here, so ids are not contiguous. Never derive an id
   * by adding an offset to a neighbour's value.
   */
  public static final int album_name_all=0x7f0f0021;

  public static final int album_no_private_notice=0x7f0f0022;

  /**
   * Index 0x0023 is skipped between add_comment_hit's neighbours and this entry. Ordering by name
   * still holds: "alirtc" sorts before "alivc" because 'r' precedes 'v'.
   */
  public static final int alirtc_chart_flip=0x7f0f0024;

  public static final int alirtc_chart_show_media_info=0x7f0f0025;

  /**
   * The index jumps from 0x0025 to 0x002b here, so five ids in between are not declared by this
   * class.
   */
  public static final int alivc_biginteractiveclass_string_camera=0x7f0f002b;

  public static final int alivc_biginteractiveclass_string_conn_mic=0x7f0f002c;

  public static final int alivc_biginteractiveclass_string_mute_mic=0x7f0f002d;

  public static final int alivc_biginteractiveclass_string_network_bad=0x7f0f002e;

  public static final int alivc_biginteractiveclass_string_open_camera=0x7f0f002f;

  public static final int alivc_biginteractiveclass_string_publish_error=0x7f0f0030;

  public static final int alivc_biginteractiveclass_string_remote_user_network_bad=0x7f0f0031;

  public static final int alivc_biginteractiveclass_string_resume=0x7f0f0032;

  public static final int alivc_biginteractiveclass_string_rotate_camera=0x7f0f0033;

  public static final int alivc_biginteractiveclass_string_rtc_network_conn_error=0x7f0f0034;

  public static final int alivc_biginteractiveclass_string_unconn_mic=0x7f0f0035;

  public static final int androidx_startup=0x7f0f0037;

  public static final int app_name=0x7f0f0038;

  public static final int appbar_scrolling_view_behavior=0x7f0f0039;

  public static final int authsdk_app_name=0x7f0f003b;

  /**
   * Indexes 0x003c to 0x003e are absent, so iterating ids numerically would hit values with no
   * field here.
   */
  public static final int bind_change_phone_input_original_number_title=0x7f0f003f;

  public static final int bind_change_phone_original_number_title=0x7f0f0040;

  public static final int bind_manual_phone_hint_phone_title=0x7f0f0041;

  public static final int bind_manual_phone_region_title=0x7f0f0043;

  public static final int bind_onekey_phone_agreement=0x7f0f0047;

  public static final int bind_onekey_phone_and=0x7f0f0048;

  public static final int bind_onekey_phone_as=0x7f0f0049;

  public static final int bind_onekey_phone_authentication=0x7f0f004a;

  public static final int bind_onekey_phone_commit=0x7f0f004b;

  public static final int bind_onekey_phone_other=0x7f0f004c;

  public static final int bind_onekey_phone_privacy=0x7f0f004d;

  public static final int bind_onekey_phone_sub=0x7f0f004e;

  public static final int bind_onekey_phone_user=0x7f0f004f;

  public static final int bottom_sheet_behavior=0x7f0f0051;

  public static final int brvah_load_complete=0x7f0f0052;

  public static final int brvah_load_end=0x7f0f0053;

  public static final int brvah_load_failed=0x7f0f0054;

  public static final int brvah_loading=0x7f0f0055;

  public static final int btn_imagepicker_ok=0x7f0f0056;

  public static final int button_apply=0x7f0f0058;

  public static final int button_apply_default=0x7f0f0059;

  public static final int button_back=0x7f0f005a;

  public static final int button_ok=0x7f0f005b;

  public static final int button_original=0x7f0f005c;

  public static final int button_preview=0x7f0f005d;

  public static final int button_sure=0x7f0f005e;

  public static final int button_sure_default=0x7f0f005f;

  public static final int character_counter_content_description=0x7f0f0061;

  public static final int character_counter_overflowed_content_description=0x7f0f0062;

  public static final int character_counter_pattern=0x7f0f0063;

  public static final int china_mobile_authentication=0x7f0f0064;

  public static final int china_telecom_authentication=0x7f0f0065;

  public static final int china_unicom_authentication=0x7f0f0066;

  public static final int chip_text=0x7f0f0067;

  public static final int clear_text_end_icon_content_description=0x7f0f0068;

  public static final int copy=0x7f0f006c;

  /**
   * The index jumps from 0x006c to 0x0078, the widest gap so far, with eleven undeclared indexes
   * in between.
   */
  public static final int dialog_imagepicker_permission_camera_message=0x7f0f0078;

  public static final int dialog_imagepicker_permission_camera_nerver_ask_message=0x7f0f0079;

  public static final int dialog_imagepicker_permission_confirm=0x7f0f007a;

  public static final int dialog_imagepicker_permission_nerver_ask_cancel=0x7f0f007b;

  public static final int dialog_imagepicker_permission_nerver_ask_confirm=0x7f0f007c;

  public static final int dialog_imagepicker_permission_sdcard_message=0x7f0f007d;

  public static final int dialog_imagepicker_permission_sdcard_nerver_ask_message=0x7f0f007e;

  public static final int dialog_imagepicker_permission_title=0x7f0f007f;

  public static final int dkplayer_continue_play=0x7f0f0080;

  public static final int dkplayer_error_message=0x7f0f0081;

  public static final int dkplayer_lock_tip=0x7f0f0082;

  public static final int dkplayer_locked=0x7f0f0083;

  public static final int dkplayer_replay=0x7f0f0084;

  public static final int dkplayer_retry=0x7f0f0085;

  public static final int dkplayer_unlocked=0x7f0f0086;

  public static final int dkplayer_wifi_tip=0x7f0f0087;

  public static final int empty_text=0x7f0f008a;

  public static final int error_can_not_takephoto=0x7f0f008b;

  public static final int error_file_type=0x7f0f008c;

  public static final int error_icon_content_description=0x7f0f008d;

  public static final int error_imagepicker_lack_params=0x7f0f008e;

  public static final int error_imagepicker_scanfail=0x7f0f008f;

  public static final int error_no_camera=0x7f0f0090;

  public static final int error_no_sdcard=0x7f0f0091;

  public static final int error_no_video_activity=0x7f0f0092;

  public static final int error_over_count=0x7f0f0093;

  public static final int error_over_count_default=0x7f0f0094;

  public static final int error_over_original_count=0x7f0f0095;

  public static final int error_over_original_size=0x7f0f0096;

  public static final int error_over_quality=0x7f0f0097;

  public static final int error_type_conflict=0x7f0f0098;

  public static final int error_under_quality=0x7f0f0099;

  /**
   * The field holds only a resource id, not key text. The string itself is obtained by resolving
   * this id through Resources at runtime.
   */
  public static final int es_security_public_key=0x7f0f009a;

  public static final int expand_button_title=0x7f0f009e;

  public static final int exposed_dropdown_menu_content_description=0x7f0f009f;

  public static final int fab_transformation_scrim_behavior=0x7f0f00a0;

  public static final int fab_transformation_sheet_behavior=0x7f0f00a1;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f0f00a5;

  public static final int hms_apk_not_installed_hints=0x7f0f00a6;

  public static final int hms_bindfaildlg_message=0x7f0f00a7;

  public static final int hms_bindfaildlg_title=0x7f0f00a8;

  public static final int hms_confirm=0x7f0f00a9;

  public static final int hms_is_spoof=0x7f0f00aa;

  public static final int hms_push_channel=0x7f0f00ab;

  public static final int hms_spoof_hints=0x7f0f00ac;

  public static final int icon_content_description=0x7f0f00ad;

  public static final int imagepicker_all_image_folder=0x7f0f00ae;

  public static final int imagepicker_app_name=0x7f0f00af;

  public static final int imagepicker_back=0x7f0f00b0;

  public static final int imagepicker_crop_cancel=0x7f0f00b1;

  public static final int imagepicker_crop_decode_fail=0x7f0f00b2;

  public static final int imagepicker_crop_dialog=0x7f0f00b3;

  public static final int imagepicker_crop_ok=0x7f0f00b4;

  public static final int imagepicker_crop_save_fail=0x7f0f00b5;

  public static final int imagepicker_folder_image_num=0x7f0f00b6;

  public static final int imagepicker_pager_selected=0x7f0f00b7;

  public static final int imagepicker_pager_title_count=0x7f0f00b8;

  public static final int imagepicker_preview=0x7f0f00b9;

  public static final int imagepicker_title_select_image=0x7f0f00ba;

  public static final int imagepicker_title_take_photo=0x7f0f00bb;

  /**
   * Indexes 0x00bc to 0x00be are skipped. Alphabetical order and ascending ids still agree for
   * every declared entry.
   */
  public static final int item_view_role_description=0x7f0f00bf;

  public static final int large_text=0x7f0f00c0;

  public static final int light_style=0x7f0f00c1;

  /**
   * The index jumps from 0x00c1 to 0x00ca, so eight indexes between light_style and this entry are
   * not declared.
   */
  public static final int material_slider_range_end=0x7f0f00ca;

  public static final int material_slider_range_start=0x7f0f00cb;

  public static final int me_private_success_notice=0x7f0f00d0;

  public static final int me_public_success_notice=0x7f0f00d1;

  public static final int medium_style=0x7f0f00d2;

  public static final int mtrl_badge_numberless_content_description=0x7f0f00d6;

  public static final int mtrl_chip_close_icon_content_description=0x7f0f00d7;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f0f00d8;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f0f00d9;

  public static final int mtrl_picker_a11y_next_month=0x7f0f00da;

  public static final int mtrl_picker_a11y_prev_month=0x7f0f00db;

  public static final int mtrl_picker_announce_current_selection=0x7f0f00dc;

  public static final int mtrl_picker_cancel=0x7f0f00dd;

  public static final int mtrl_picker_confirm=0x7f0f00de;

  public static final int mtrl_picker_date_header_selected=0x7f0f00df;

  public static final int mtrl_picker_date_header_title=0x7f0f00e0;

  public static final int mtrl_picker_date_header_unselected=0x7f0f00e1;

  public static final int mtrl_picker_day_of_week_column_header=0x7f0f00e2;

  public static final int mtrl_picker_invalid_format=0x7f0f00e3;

  public static final int mtrl_picker_invalid_format_example=0x7f0f00e4;

  public static final int mtrl_picker_invalid_format_use=0x7f0f00e5;

  public static final int mtrl_picker_invalid_range=0x7f0f00e6;

  public static final int mtrl_picker_navigate_to_year_description=0x7f0f00e7;

  public static final int mtrl_picker_out_of_range=0x7f0f00e8;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f0f00e9;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f0f00ea;

  public static final int mtrl_picker_range_header_selected=0x7f0f00eb;

  public static final int mtrl_picker_range_header_title=0x7f0f00ec;

  public static final int mtrl_picker_range_header_unselected=0x7f0f00ed;

  public static final int mtrl_picker_save=0x7f0f00ee;

  public static final int mtrl_picker_text_input_date_hint=0x7f0f00ef;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f0f00f0;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f0f00f1;

  public static final int mtrl_picker_text_input_day_abbr=0x7f0f00f2;

  public static final int mtrl_picker_text_input_month_abbr=0x7f0f00f3;

  public static final int mtrl_picker_text_input_year_abbr=0x7f0f00f4;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f0f00f5;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f0f00f6;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f0f00f7;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f0f00f8;

  /**
   * Six indexes, 0x00f9 to 0x00fe, are absent here. Declared neighbours differ by 7 rather than 1.
   */
  public static final int nav_app_bar_navigate_up_description=0x7f0f00ff;

  public static final int nav_app_bar_open_drawer_description=0x7f0f0100;

  public static final int no_support_video_notice=0x7f0f0106;

  public static final int not_set=0x7f0f0109;

  public static final int not_support_str=0x7f0f010a;

  /**
   * Like es_security_public_key, this is an id to resolve through Resources, not the key text
   * itself.
   */
  public static final int notification_security_public_key=0x7f0f010b;

  public static final int password_toggle_content_description=0x7f0f010e;

  public static final int path_password_eye=0x7f0f010f;

  public static final int path_password_eye_mask_strike_through=0x7f0f0110;

  public static final int path_password_eye_mask_visible=0x7f0f0111;

  public static final int path_password_strike_through=0x7f0f0112;

  public static final int permission_name_activity_recognition=0x7f0f0113;

  public static final int permission_name_calendar=0x7f0f0114;

  public static final int permission_name_call_log=0x7f0f0115;

  public static final int permission_name_camera=0x7f0f0116;

  public static final int permission_name_contacts=0x7f0f0117;

  public static final int permission_name_location=0x7f0f0118;

  public static final int permission_name_microphone=0x7f0f0119;

  public static final int permission_name_phone=0x7f0f011a;

  public static final int permission_name_sensors=0x7f0f011b;

  public static final int permission_name_sms=0x7f0f011c;

  public static final int permission_name_storage=0x7f0f011d;

  public static final int permission_requesting=0x7f0f011e;

  public static final int photo_grid_capture=0x7f0f0120;

  public static final int player_list_detail_adapter_error=0x7f0f0122;

  public static final int player_list_detail_adapter_error_url_null=0x7f0f0123;

  public static final int preference_copied=0x7f0f0125;

  public static final int push_cat_body=0x7f0f0128;

  public static final int push_cat_head=0x7f0f0129;

  public static final int push_permission_text=0x7f0f012a;

  public static final int regular_style=0x7f0f012d;

  public static final int search_menu_title=0x7f0f0131;

  public static final int srl_component_falsify=0x7f0f0136;

  public static final int srl_content_empty=0x7f0f0137;

  public static final int srl_footer_failed=0x7f0f0138;

  public static final int srl_footer_finish=0x7f0f0139;

  public static final int srl_footer_loading=0x7f0f013a;

  public static final int srl_footer_nothing=0x7f0f013b;

  public static final int srl_footer_pulling=0x7f0f013c;

  public static final int srl_footer_refreshing=0x7f0f013d;

  public static final int srl_footer_release=0x7f0f013e;

  public static final int srl_header_failed=0x7f0f013f;

  public static final int srl_header_finish=0x7f0f0140;

  public static final int srl_header_loading=0x7f0f0141;

  public static final int srl_header_pulling=0x7f0f0142;

  public static final int srl_header_refreshing=0x7f0f0143;

  public static final int srl_header_release=0x7f0f0144;

  public static final int srl_header_secondary=0x7f0f0145;

  public static final int srl_header_update=0x7f0f0146;

  public static final int status_bar_notification_info_overflow=0x7f0f0147;

  public static final int summary_collapsed_preference_list=0x7f0f0148;

  public static final int system_default_channel=0x7f0f0149;

  /**
   * Indexes 0x014a to 0x0158 are missing, fifteen in all, so the id range is much wider than the
   * count of fields in this class.
   */
  public static final int toast_imagepicker_permission_denied=0x7f0f0159;

  public static final int umeng_p_btn_detail=0x7f0f015b;

  public static final int uploading_tip=0x7f0f015c;

  public static final int v7_preference_off=0x7f0f015d;

  public static final int v7_preference_on=0x7f0f015e;

  public static final int video_all=0x7f0f015f;

  public static final int warning_imagepicker_max_num=0x7f0f0162;

  public static final int warning_imagepicker_permission_camera_denied=0x7f0f0163;

  /**
   * This is the highest index declared in this class, at 0x0164 (356 decimal). Fewer fields than
   * that appear here because of the skipped indexes.
   */
  public static final int warning_imagepicker_permission_sdcard_denied=0x7f0f0164;

  /**
   * The constructor is private, so the class cannot be instantiated. It exists only as a holder
   * for the constants above.
   */
  private R$string() {}
}
