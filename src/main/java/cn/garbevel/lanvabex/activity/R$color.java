package cn.garbevel.lanvabex.activity;

/**
 * Holds the color resource IDs for this package, one constant per named color entry. Each value is
 * an ID that looks up a color, not the color itself. Passing one straight to a setter that expects
 * ARGB paints whatever those bits happen to mean. Resolve it first, for example through
 * ContextCompat.getColor or Resources.getColor with a Context. An entry backed by a selector must
 * go through getColorStateList, or only its default color is used.
 */
public final class R$color {
    /**
     * Worked example: 2131034112 is 0x7F050000, so this first field is entry 0 of the type. The
     * next field, 2131034113, is entry 1.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
    public static final int abc_background_cache_hint_selector_material_light = 2131034113;
    public static final int abc_btn_colored_borderless_text_material = 2131034114;
    public static final int abc_btn_colored_text_material = 2131034115;
    public static final int abc_color_highlight_material = 2131034116;
    public static final int abc_decor_view_status_guard = 2131034117;
    public static final int abc_decor_view_status_guard_light = 2131034118;
    public static final int abc_hint_foreground_material_dark = 2131034119;
    public static final int abc_hint_foreground_material_light = 2131034120;
    public static final int abc_input_method_navigation_guard = 2131034121;
    public static final int abc_primary_text_disable_only_material_dark = 2131034122;
    public static final int abc_primary_text_disable_only_material_light = 2131034123;
    public static final int abc_primary_text_material_dark = 2131034124;
    public static final int abc_primary_text_material_light = 2131034125;
    public static final int abc_search_url_text = 2131034126;
    public static final int abc_search_url_text_normal = 2131034127;
    public static final int abc_search_url_text_pressed = 2131034128;
    public static final int abc_search_url_text_selected = 2131034129;
    public static final int abc_secondary_text_material_dark = 2131034130;
    public static final int abc_secondary_text_material_light = 2131034131;
    public static final int abc_tint_btn_checkable = 2131034132;
    public static final int abc_tint_default = 2131034133;
    public static final int abc_tint_edittext = 2131034134;
    public static final int abc_tint_seek_thumb = 2131034135;
    public static final int abc_tint_spinner = 2131034136;
    public static final int abc_tint_switch_track = 2131034137;
    public static final int accent_material_dark = 2131034138;
    public static final int accent_material_light = 2131034139;
    public static final int actionbar_preview_colorlist = 2131034140;
    public static final int activity_black = 2131034141;
    public static final int activity_color_999999 = 2131034142;
    public static final int activity_color_ff2064 = 2131034143;
    public static final int add_voice_bg_color = 2131034144;
    public static final int adjust_selected_bg = 2131034145;
    public static final int album_no_private_color = 2131034146;
    public static final int androidx_core_ripple_material_light = 2131034147;
    public static final int androidx_core_secondary_text_default_material_light = 2131034148;
    public static final int animate_sticker_bottom_bg = 2131034149;
    public static final int animate_sticker_middle_bg = 2131034150;
    public static final int audio_music = 2131034151;
    public static final int audio_record = 2131034152;
    public static final int background_floating_material_dark = 2131034153;
    public static final int background_floating_material_light = 2131034154;
    public static final int background_material_dark = 2131034155;
    public static final int background_material_light = 2131034156;
    /**
     * IDs here are not contiguous. The previous field is 2131034156 and this one is 2131034158.
     * Never reach one color by adding an offset to another's ID.
     */
    public static final int bind_phone_25acff = 2131034158;
    public static final int bind_phone_666666 = 2131034159;
    public static final int bind_phone_979797 = 2131034161;
    public static final int bind_phone_E5E5E5 = 2131034162;
    public static final int bind_phone_F93535 = 2131034163;
    public static final int bind_phone_a9a9a9 = 2131034164;
    public static final int black = 2131034165;
    public static final int black_alpha_5 = 2131034166;
    public static final int black_half = 2131034167;
    public static final int black_tran10 = 2131034168;
    public static final int black_tran20 = 2131034169;
    public static final int black_tran30 = 2131034170;
    public static final int black_tran40 = 2131034171;
    public static final int black_tran50 = 2131034172;
    public static final int black_tran60 = 2131034173;
    public static final int black_tran70 = 2131034174;
    public static final int black_tran80 = 2131034175;
    public static final int black_tran90 = 2131034176;
    public static final int blank = 2131034177;
    public static final int bright_foreground_disabled_material_dark = 2131034178;
    public static final int bright_foreground_disabled_material_light = 2131034179;
    public static final int bright_foreground_inverse_material_dark = 2131034180;
    public static final int bright_foreground_inverse_material_light = 2131034181;
    public static final int bright_foreground_material_dark = 2131034182;
    public static final int bright_foreground_material_light = 2131034183;
    public static final int btn_agree = 2131034184;
    public static final int button_material_dark = 2131034185;
    public static final int button_material_light = 2131034186;
    public static final int can_click_text_color = 2131034187;
    public static final int caption_span_shadow_color_transparent = 2131034188;
    public static final int cardview_dark_background = 2131034189;
    public static final int cardview_light_background = 2131034190;
    public static final int cardview_shadow_end_color = 2131034191;
    public static final int cardview_shadow_start_color = 2131034192;
    public static final int cc4a90e2 = 2131034193;
    public static final int checkbox_themeable_attribute_color = 2131034194;
    public static final int classify_text_color_checked = 2131034195;
    public static final int classify_text_color_nor = 2131034196;
    /**
     * colorAccent sorts ahead of color_04040d because 'A' (0x41) comes before '_' (0x5F) in byte
     * order. Here, 2131034199 comes before 2131034204.
     */
    public static final int colorAccent = 2131034199;
    public static final int colorPrimary = 2131034200;
    public static final int colorPrimaryDark = 2131034201;
    public static final int colorTranslucent = 2131034202;
    /**
     * The hex-like suffixes in these names are only names. The resolved color comes from the
     * resource entry, and the name gives no guarantee that it matches.
     */
    public static final int color_04040d = 2131034204;
    public static final int color_04070D = 2131034205;
    public static final int color_0E121A = 2131034206;
    public static final int color_0d0d1a = 2131034207;
    public static final int color_11ffffff = 2131034208;
    public static final int color_141416 = 2131034209;
    public static final int color_19ffffff = 2131034210;
    public static final int color_202023 = 2131034211;
    public static final int color_212733 = 2131034212;
    public static final int color_222222 = 2131034213;
    public static final int color_333333 = 2131034214;
    public static final int color_33808080 = 2131034215;
    public static final int color_444444 = 2131034216;
    /**
     * Field names are case-sensitive. color_4D5566 (2131034217) and color_4d5566 (2131034218) are
     * two separate entries with two separate IDs. The uppercase one comes first because 'D' (0x44)
     * sorts before 'd' (0x64). Editing the color behind one leaves the other unchanged.
     */
    public static final int color_4D5566 = 2131034217;
    public static final int color_4d5566 = 2131034218;
    public static final int color_50B674 = 2131034219;
    /**
     * This is a resource ID like the rest, not the ARGB value 0x7F000000. Using the name's digits
     * as a color literal bypasses the resource entry.
     */
    public static final int color_7F000000 = 2131034220;
    /**
     * Another case pair: color_828A99 is 2131034221 and color_828a99 is 2131034222. Code that
     * picks one by building a string name must match the case exactly.
     */
    public static final int color_828A99 = 2131034221;
    public static final int color_828a99 = 2131034222;
    public static final int color_979797 = 2131034224;
    public static final int color_9904040d = 2131034225;
    public static final int color_99ff2064 = 2131034227;
    public static final int color_9eff2064 = 2131034228;
    /**
     * All the uppercase-suffixed names sort ahead of every lowercase one. That is why
     * color_B2212733 (2131034230) sits well before its lowercase twin color_b2212733 (2131034243).
     */
    public static final int color_B2212733 = 2131034230;
    public static final int color_B4BCCC = 2131034231;
    public static final int color_F3F8F9 = 2131034233;
    public static final int color_FAFCFF = 2131034235;
    /**
     * This is a different entry from color_B2212733, even though the two differ only in letter
     * case.
     */
    public static final int color_b2212733 = 2131034243;
    /**
     * This is a different entry from color_B4BCCC (2131034231), even though the two differ only in
     * letter case.
     */
    public static final int color_b4bccc = 2131034244;
    public static final int color_ccffffff = 2131034247;
    public static final int color_e0e0e0 = 2131034248;
    public static final int color_e6eaf2 = 2131034249;
    public static final int color_eef1f8 = 2131034250;
    public static final int color_f86c00 = 2131034251;
    public static final int color_f9b400 = 2131034252;
    public static final int color_f9b900 = 2131034253;
    public static final int color_ff2064 = 2131034254;
    public static final int color_ff2e03 = 2131034255;
    public static final int color_ff8b34 = 2131034256;
    public static final int color_video_main_bg = 2131034257;
    public static final int color_video_main_bottom_bg = 2131034258;
    public static final int color_white_33 = 2131034259;
    public static final int dark_gray = 2131034268;
    public static final int default_head = 2131034269;
    public static final int design_bottom_navigation_shadow_color = 2131034270;
    public static final int design_box_stroke_color = 2131034271;
    public static final int design_dark_default_color_background = 2131034272;
    public static final int design_dark_default_color_error = 2131034273;
    public static final int design_dark_default_color_on_background = 2131034274;
    public static final int design_dark_default_color_on_error = 2131034275;
    public static final int design_dark_default_color_on_primary = 2131034276;
    public static final int design_dark_default_color_on_secondary = 2131034277;
    public static final int design_dark_default_color_on_surface = 2131034278;
    public static final int design_dark_default_color_primary = 2131034279;
    public static final int design_dark_default_color_primary_dark = 2131034280;
    public static final int design_dark_default_color_primary_variant = 2131034281;
    public static final int design_dark_default_color_secondary = 2131034282;
    public static final int design_dark_default_color_secondary_variant = 2131034283;
    public static final int design_dark_default_color_surface = 2131034284;
    public static final int design_default_color_background = 2131034285;
    public static final int design_default_color_error = 2131034286;
    public static final int design_default_color_on_background = 2131034287;
    public static final int design_default_color_on_error = 2131034288;
    public static final int design_default_color_on_primary = 2131034289;
    public static final int design_default_color_on_secondary = 2131034290;
    public static final int design_default_color_on_surface = 2131034291;
    public static final int design_default_color_primary = 2131034292;
    public static final int design_default_color_primary_dark = 2131034293;
    public static final int design_default_color_primary_variant = 2131034294;
    public static final int design_default_color_secondary = 2131034295;
    public static final int design_default_color_secondary_variant = 2131034296;
    public static final int design_default_color_surface = 2131034297;
    public static final int design_error = 2131034298;
    public static final int design_fab_shadow_end_color = 2131034299;
    public static final int design_fab_shadow_mid_color = 2131034300;
    public static final int design_fab_shadow_start_color = 2131034301;
    public static final int design_fab_stroke_end_inner_color = 2131034302;
    public static final int design_fab_stroke_end_outer_color = 2131034303;
    public static final int design_fab_stroke_top_inner_color = 2131034304;
    public static final int design_fab_stroke_top_outer_color = 2131034305;
    public static final int design_icon_tint = 2131034306;
    public static final int design_snackbar_background_color = 2131034307;
    public static final int dim_foreground_disabled_material_dark = 2131034308;
    public static final int dim_foreground_disabled_material_light = 2131034309;
    public static final int dim_foreground_material_dark = 2131034310;
    public static final int dim_foreground_material_light = 2131034311;
    public static final int dkplayer_background_color = 2131034312;
    public static final int dkplayer_theme_color = 2131034313;
    public static final int dkplayer_theme_color_translucent = 2131034314;
    /**
     * This dracula_ group and the group that starts at the album_dropdown_count_text entry near
     * the end use the same suffixes. They are still separate entries with separate IDs. Restyling
     * one group does not touch the other.
     */
    public static final int dracula_album_dropdown_count_text = 2131034315;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 2131034316;
    public static final int dracula_album_dropdown_title_text = 2131034317;
    public static final int dracula_album_empty_view = 2131034318;
    public static final int dracula_album_popup_bg = 2131034319;
    public static final int dracula_bottom_toolbar_apply = 2131034320;
    public static final int dracula_bottom_toolbar_apply_text = 2131034321;
    public static final int dracula_bottom_toolbar_apply_text_disable = 2131034322;
    public static final int dracula_bottom_toolbar_bg = 2131034323;
    public static final int dracula_bottom_toolbar_preview = 2131034324;
    public static final int dracula_bottom_toolbar_preview_text = 2131034325;
    public static final int dracula_bottom_toolbar_preview_text_disable = 2131034326;
    public static final int dracula_capture = 2131034327;
    public static final int dracula_item_checkCircle_backgroundColor = 2131034328;
    public static final int dracula_item_checkCircle_borderColor = 2131034329;
    public static final int dracula_item_placeholder = 2131034330;
    public static final int dracula_page_bg = 2131034331;
    public static final int dracula_preview_bottom_toolbar_apply = 2131034332;
    public static final int dracula_preview_bottom_toolbar_apply_text = 2131034333;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 2131034334;
    public static final int dracula_preview_bottom_toolbar_back_text = 2131034335;
    public static final int dracula_primary = 2131034336;
    public static final int dracula_primary_dark = 2131034337;
    public static final int draft_clicked_bg = 2131034338;
    public static final int draft_delete_bg = 2131034339;
    public static final int edit_activity_main_color = 2131034340;
    public static final int editor_caption_input_corner_bg = 2131034341;
    public static final int editor_engine_bg_color = 2131034342;
    public static final int effect_asset_bg_color = 2131034343;
    public static final int effect_name_bg = 2131034344;
    public static final int emui_color_gray_1 = 2131034345;
    public static final int emui_color_gray_10 = 2131034346;
    public static final int emui_color_gray_7 = 2131034347;
    public static final int error_color_material_dark = 2131034348;
    public static final int error_color_material_light = 2131034349;
    public static final int feed_back_commit_bg = 2131034350;
    /**
     * The name ff000000 is a field name, not a color literal. The int it holds, 2131034351, is a
     * resource ID that must be resolved before it can be drawn.
     */
    public static final int ff000000 = 2131034351;
    /**
     * Same rule as ff000000: the value is the ID 2131034352, not the ARGB word in the name.
     */
    public static final int ff4a90e2 = 2131034352;
    /**
     * Same rule again: this holds the ID 2131034353, not 0xFFFFFFFF. Passing the constant where a
     * color int is expected does not give white.
     */
    public static final int ffffffff = 2131034353;
    public static final int foreground_material_dark = 2131034354;
    public static final int foreground_material_light = 2131034355;
    public static final int gray = 2131034356;
    public static final int gray_text = 2131034357;
    public static final int gray_translate = 2131034358;
    public static final int green = 2131034359;
    public static final int grey_text_color = 2131034360;
    public static final int grey_tran10 = 2131034361;
    public static final int grey_tran20 = 2131034362;
    public static final int grey_tran30 = 2131034363;
    public static final int grey_tran40 = 2131034364;
    public static final int grey_tran50 = 2131034365;
    public static final int grey_tran60 = 2131034366;
    public static final int grey_tran70 = 2131034367;
    public static final int grey_tran80 = 2131034368;
    public static final int grey_tran90 = 2131034369;
    public static final int highlighted_text_material_dark = 2131034370;
    public static final int highlighted_text_material_light = 2131034371;
    public static final int holo_light_gray = 2131034372;
    public static final int imagepicker_actionbar = 2131034373;
    public static final int imagepicker_camera_bg_normal = 2131034374;
    public static final int imagepicker_camera_bg_pressed = 2131034375;
    public static final int imagepicker_preview_enable = 2131034376;
    public static final int imagepicker_preview_unenable = 2131034377;
    public static final int imagepicker_statusbar = 2131034378;
    public static final int imagepicker_text_gray = 2131034379;
    public static final int imagepicker_text_transwhite = 2131034380;
    public static final int imagepicker_text_white = 2131034381;
    public static final int imagepicker_transblack_50 = 2131034382;
    public static final int imagepicker_transblack_75 = 2131034383;
    public static final int imagepicker_transblack_90 = 2131034384;
    public static final int imagepicker_transparent = 2131034385;
    public static final int item_bg_color = 2131034388;
    public static final int main_activity_bg = 2131034389;
    public static final int material_blue_grey_800 = 2131034390;
    public static final int material_blue_grey_900 = 2131034391;
    public static final int material_blue_grey_950 = 2131034392;
    public static final int material_deep_teal_200 = 2131034393;
    public static final int material_deep_teal_500 = 2131034394;
    public static final int material_grey_100 = 2131034395;
    public static final int material_grey_300 = 2131034396;
    public static final int material_grey_50 = 2131034397;
    public static final int material_grey_600 = 2131034398;
    public static final int material_grey_800 = 2131034399;
    public static final int material_grey_850 = 2131034400;
    public static final int material_grey_900 = 2131034401;
    public static final int material_on_background_disabled = 2131034402;
    public static final int material_on_background_emphasis_high_type = 2131034403;
    public static final int material_on_background_emphasis_medium = 2131034404;
    public static final int material_on_primary_disabled = 2131034405;
    public static final int material_on_primary_emphasis_high_type = 2131034406;
    public static final int material_on_primary_emphasis_medium = 2131034407;
    public static final int material_on_surface_disabled = 2131034408;
    public static final int material_on_surface_emphasis_high_type = 2131034409;
    public static final int material_on_surface_emphasis_medium = 2131034410;
    public static final int material_on_surface_stroke = 2131034411;
    public static final int material_select_bg = 2131034412;
    public static final int material_slider_active_tick_marks_color = 2131034413;
    public static final int material_slider_active_track_color = 2131034414;
    public static final int material_slider_halo_color = 2131034415;
    public static final int material_slider_inactive_tick_marks_color = 2131034416;
    public static final int material_slider_inactive_track_color = 2131034417;
    public static final int material_slider_thumb_color = 2131034418;
    public static final int me_bg_color = 2131034419;
    public static final int menu_bg = 2131034420;
    public static final int menu_divide_color = 2131034421;
    public static final int ms994a90e2 = 2131034422;
    public static final int msff2a7dff = 2131034423;
    /**
     * The mtrl_ entries share their names with resources that Material Components code looks up by
     * ID. Their values come from the same numbering as the app's own colors, so they shift too
     * when names are added ahead of them.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131034424;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131034425;
    public static final int mtrl_bottom_nav_item_tint = 2131034426;
    public static final int mtrl_bottom_nav_ripple_color = 2131034427;
    public static final int mtrl_btn_bg_color_disabled = 2131034428;
    public static final int mtrl_btn_bg_color_selector = 2131034429;
    public static final int mtrl_btn_ripple_color = 2131034430;
    public static final int mtrl_btn_stroke_color_selector = 2131034431;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034432;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034433;
    public static final int mtrl_btn_text_color_disabled = 2131034434;
    public static final int mtrl_btn_text_color_selector = 2131034435;
    public static final int mtrl_btn_transparent_bg_color = 2131034436;
    public static final int mtrl_calendar_item_stroke_color = 2131034437;
    public static final int mtrl_calendar_selected_range = 2131034438;
    public static final int mtrl_card_view_foreground = 2131034439;
    public static final int mtrl_card_view_ripple = 2131034440;
    public static final int mtrl_chip_background_color = 2131034441;
    public static final int mtrl_chip_close_icon_tint = 2131034442;
    public static final int mtrl_chip_ripple_color = 2131034443;
    public static final int mtrl_chip_surface_color = 2131034444;
    public static final int mtrl_chip_text_color = 2131034445;
    public static final int mtrl_choice_chip_background_color = 2131034446;
    public static final int mtrl_choice_chip_ripple_color = 2131034447;
    public static final int mtrl_choice_chip_text_color = 2131034448;
    public static final int mtrl_error = 2131034449;
    public static final int mtrl_fab_bg_color_selector = 2131034450;
    public static final int mtrl_fab_icon_text_color_selector = 2131034451;
    public static final int mtrl_fab_ripple_color = 2131034452;
    public static final int mtrl_filled_background_color = 2131034453;
    public static final int mtrl_filled_icon_tint = 2131034454;
    public static final int mtrl_filled_stroke_color = 2131034455;
    public static final int mtrl_indicator_text_color = 2131034456;
    public static final int mtrl_navigation_item_background_color = 2131034457;
    public static final int mtrl_navigation_item_icon_tint = 2131034458;
    public static final int mtrl_navigation_item_text_color = 2131034459;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034460;
    public static final int mtrl_outlined_icon_tint = 2131034461;
    public static final int mtrl_outlined_stroke_color = 2131034462;
    public static final int mtrl_popupmenu_overlay_color = 2131034463;
    public static final int mtrl_scrim_color = 2131034464;
    public static final int mtrl_tabs_colored_ripple_color = 2131034465;
    public static final int mtrl_tabs_icon_color_selector = 2131034466;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131034467;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131034468;
    public static final int mtrl_tabs_ripple_color = 2131034469;
    public static final int mtrl_text_btn_text_color_selector = 2131034470;
    public static final int mtrl_textinput_default_box_stroke_color = 2131034471;
    public static final int mtrl_textinput_disabled_color = 2131034472;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131034473;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131034474;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034475;
    public static final int music_color_selected = 2131034476;
    public static final int nav_title_black_color = 2131034479;
    public static final int nav_title_grey_color = 2131034480;
    public static final int nav_title_white_color = 2131034481;
    public static final int notification_action_color_filter = 2131034482;
    public static final int notification_icon_bg_color = 2131034483;
    public static final int notification_material_background_media_default_color = 2131034484;
    public static final int player_list_detail_000000 = 2131034485;
    public static final int player_list_detail_b4bccc = 2131034486;
    public static final int player_list_detail_black = 2131034487;
    public static final int player_list_detail_black_30 = 2131034488;
    public static final int player_list_detail_black_50 = 2131034489;
    public static final int player_list_detail_black_70 = 2131034490;
    public static final int player_list_detail_black_80 = 2131034491;
    public static final int player_list_detail_ffffff_20 = 2131034492;
    public static final int player_list_detail_themeColor = 2131034493;
    public static final int player_list_detail_white = 2131034494;
    public static final int pns_action_bar_background = 2131034495;
    public static final int preference_fallback_accent_color = 2131034496;
    public static final int preview_bottom_size = 2131034497;
    public static final int preview_bottom_toolbar_bg = 2131034498;
    public static final int primary_dark_material_dark = 2131034499;
    public static final int primary_dark_material_light = 2131034500;
    public static final int primary_material_dark = 2131034501;
    public static final int primary_material_light = 2131034502;
    public static final int primary_text_default_material_dark = 2131034503;
    public static final int primary_text_default_material_light = 2131034504;
    public static final int primary_text_disabled_material_dark = 2131034505;
    public static final int primary_text_disabled_material_light = 2131034506;
    public static final int radiobutton_themeable_attribute_color = 2131034509;
    public static final int red_half_trans = 2131034510;
    public static final int ripple_material_dark = 2131034511;
    public static final int ripple_material_light = 2131034512;
    public static final int rl_video_preview_bg = 2131034513;
    public static final int secondary_text_default_material_dark = 2131034521;
    public static final int secondary_text_default_material_light = 2131034522;
    public static final int secondary_text_disabled_material_dark = 2131034523;
    public static final int secondary_text_disabled_material_light = 2131034524;
    public static final int seek_bar_text_hint_color = 2131034525;
    public static final int shape_menu_back_bg = 2131034528;
    public static final int span_shadow_color = 2131034529;
    public static final int span_shadow_color_transparent = 2131034530;
    public static final int start_edit_bg = 2131034531;
    public static final int start_edit_text = 2131034532;
    public static final int switch_gray_track_color = 2131034533;
    public static final int switch_text_hint_color = 2131034534;
    public static final int switch_thumb_disabled_material_dark = 2131034535;
    public static final int switch_thumb_disabled_material_light = 2131034536;
    public static final int switch_thumb_material_dark = 2131034537;
    public static final int switch_thumb_material_light = 2131034538;
    public static final int switch_thumb_normal_material_dark = 2131034539;
    public static final int switch_thumb_normal_material_light = 2131034540;
    public static final int tab_indicator = 2131034541;
    public static final int tab_selected_text = 2131034542;
    public static final int tab_text_color_checked = 2131034543;
    public static final int tab_text_color_nor = 2131034544;
    /**
     * These test_-prefixed names are ordinary entries in the same table. They get IDs like any
     * other color and are not handled differently here.
     */
    public static final int test_mtrl_calendar_day = 2131034545;
    public static final int test_mtrl_calendar_day_selected = 2131034546;
    public static final int text_bg_color = 2131034547;
    public static final int themeColor = 2131034548;
    public static final int timeline_bg_color = 2131034549;
    public static final int title_center_text_color = 2131034550;
    public static final int tooltip_background_dark = 2131034551;
    public static final int tooltip_background_light = 2131034552;
    public static final int topBackgroundColor = 2131034553;
    public static final int topFontColor = 2131034554;
    public static final int topic_normal_color = 2131034555;
    public static final int track_background_color_audio_even = 2131034556;
    public static final int track_background_color_audio_odd = 2131034557;
    public static final int track_background_color_audio_record = 2131034558;
    public static final int track_background_color_caption = 2131034559;
    public static final int track_background_color_compound_caption = 2131034560;
    public static final int track_background_color_filter = 2131034561;
    public static final int track_background_color_pip = 2131034562;
    public static final int track_background_color_sticker = 2131034563;
    public static final int track_line_color_audio = 2131034564;
    public static final int track_line_color_record = 2131034565;
    public static final int tranThemeColor = 2131034566;
    public static final int un_click_text_color = 2131034567;
    public static final int upload_gray_circle = 2131034568;
    public static final int upush_notification_content_color = 2131034569;
    public static final int upush_notification_title_color = 2131034570;
    public static final int video_edit_text_color_nor = 2131034571;
    public static final int video_edit_text_color_select = 2131034572;
    public static final int video_fragment_bg = 2131034573;
    public static final int video_fragment_play_bar_bg = 2131034574;
    public static final int white = 2131034575;
    public static final int white_5 = 2131034576;
    public static final int white_8 = 2131034577;
    public static final int white_half = 2131034578;
    public static final int white_half_trans = 2131034579;
    public static final int white_title_text_color = 2131034580;
    public static final int white_tran10 = 2131034581;
    public static final int white_tran20 = 2131034582;
    public static final int white_tran30 = 2131034583;
    public static final int white_tran40 = 2131034584;
    public static final int white_tran50 = 2131034585;
    public static final int white_tran60 = 2131034586;
    public static final int white_tran70 = 2131034587;
    public static final int white_tran80 = 2131034588;
    public static final int white_tran90 = 2131034589;
    public static final int yellow_alpha_100 = 2131034590;
    /**
     * This group parallels the dracula_ group above, suffix for suffix, but every ID here is
     * distinct from its dracula_ counterpart. Code that switches between the two looks must pick
     * the field from the intended group.
     */
    public static final int zhihu_album_dropdown_count_text = 2131034591;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131034592;
    public static final int zhihu_album_dropdown_title_text = 2131034593;
    public static final int zhihu_album_empty_view = 2131034594;
    public static final int zhihu_album_popup_bg = 2131034595;
    public static final int zhihu_bottom_toolbar_apply = 2131034596;
    public static final int zhihu_bottom_toolbar_apply_text = 2131034597;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 2131034598;
    public static final int zhihu_bottom_toolbar_bg = 2131034599;
    public static final int zhihu_bottom_toolbar_preview = 2131034600;
    public static final int zhihu_bottom_toolbar_preview_text = 2131034601;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 2131034602;
    public static final int zhihu_capture = 2131034603;
    /**
     * This suffix exists only in this group. The dracula_ group has no counterpart, so code
     * written generically across both groups cannot assume it is present there.
     */
    public static final int zhihu_check_original_radio_disable = 2131034604;
    public static final int zhihu_item_checkCircle_backgroundColor = 2131034605;
    public static final int zhihu_item_checkCircle_borderColor = 2131034606;
    public static final int zhihu_item_placeholder = 2131034607;
    public static final int zhihu_page_bg = 2131034608;
    public static final int zhihu_preview_bottom_toolbar_apply = 2131034609;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 2131034610;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131034611;
    public static final int zhihu_preview_bottom_toolbar_back_text = 2131034612;
    public static final int zhihu_primary = 2131034613;
    /**
     * This is the last and highest ID in the class. Worked example: 2131034614 minus 2131034112 is
     * 502, or 0x1F6, giving 0x7F0501F6. The ID space is sparse, so there are fewer than 503
     * fields.
     */
    public static final int zhihu_primary_dark = 2131034614;

    /**
     * The private constructor blocks instantiation, because the class only groups static
     * constants. Read the fields through the class name.
     */
    private R$color() {
    }
}
