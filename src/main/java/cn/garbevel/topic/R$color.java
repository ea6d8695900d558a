package cn.garbevel.topic;

/**
 * Holds the integer ids of the app's color resources, one final int per resource name. Each value
 * is an id to be resolved through Resources.getColor or ContextCompat.getColor, never an ARGB
 * color to pass to a view directly. The class is final and has a private constructor, so it is
 * used only through its static fields.
 */
public final class R$color {
    /**
     * Ids follow the platform layout 0xPPTTEEEE: package byte 0x7f, type byte 0x05 shared by every
     * field here, and a 16-bit entry index. For example, 0x7f050000 is entry 0 and
     * abc_tint_switch_track at 0x7f050019 is entry 25. An id only has meaning against the resource
     * table it was built with, so it must not be stored across builds or hardcoded elsewhere.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050002;
    public static final int abc_btn_colored_text_material = 0x7f050003;
    public static final int abc_color_highlight_material = 0x7f050004;
    public static final int abc_decor_view_status_guard = 0x7f050005;
    public static final int abc_decor_view_status_guard_light = 0x7f050006;
    public static final int abc_hint_foreground_material_dark = 0x7f050007;
    public static final int abc_hint_foreground_material_light = 0x7f050008;
    public static final int abc_input_method_navigation_guard = 0x7f050009;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f05000a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f05000b;
    public static final int abc_primary_text_material_dark = 0x7f05000c;
    public static final int abc_primary_text_material_light = 0x7f05000d;
    public static final int abc_search_url_text = 0x7f05000e;
    public static final int abc_search_url_text_normal = 0x7f05000f;
    public static final int abc_search_url_text_pressed = 0x7f050010;
    public static final int abc_search_url_text_selected = 0x7f050011;
    public static final int abc_secondary_text_material_dark = 0x7f050012;
    public static final int abc_secondary_text_material_light = 0x7f050013;
    public static final int abc_tint_btn_checkable = 0x7f050014;
    public static final int abc_tint_default = 0x7f050015;
    public static final int abc_tint_edittext = 0x7f050016;
    public static final int abc_tint_seek_thumb = 0x7f050017;
    public static final int abc_tint_spinner = 0x7f050018;
    public static final int abc_tint_switch_track = 0x7f050019;
    public static final int accent_material_dark = 0x7f05001a;
    public static final int accent_material_light = 0x7f05001b;
    public static final int actionbar_preview_colorlist = 0x7f05001c;
    /**
     * Ids are not contiguous. accent_material_light is 0x7f05001b and actionbar_preview_colorlist
     * is 0x7f05001c, but the next field jumps to 0x7f050020. Never derive one id from another by
     * adding an offset; always name the field.
     */
    public static final int add_voice_bg_color = 0x7f050020;
    public static final int adjust_selected_bg = 0x7f050021;
    public static final int album_no_private_color = 0x7f050022;
    public static final int androidx_core_ripple_material_light = 0x7f050023;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f050024;
    public static final int animate_sticker_bottom_bg = 0x7f050025;
    public static final int animate_sticker_middle_bg = 0x7f050026;
    public static final int audio_music = 0x7f050027;
    public static final int audio_record = 0x7f050028;
    public static final int background_floating_material_dark = 0x7f050029;
    public static final int background_floating_material_light = 0x7f05002a;
    public static final int background_material_dark = 0x7f05002b;
    public static final int background_material_light = 0x7f05002c;
    /**
     * Another gap: background_material_light ends at 0x7f05002c and black starts at 0x7f050035.
     * Field order is alphabetical by name, not a dense numbering.
     */
    public static final int black = 0x7f050035;
    public static final int black_alpha_5 = 0x7f050036;
    public static final int black_half = 0x7f050037;
    public static final int black_tran10 = 0x7f050038;
    public static final int black_tran20 = 0x7f050039;
    public static final int black_tran30 = 0x7f05003a;
    public static final int black_tran40 = 0x7f05003b;
    public static final int black_tran50 = 0x7f05003c;
    public static final int black_tran60 = 0x7f05003d;
    public static final int black_tran70 = 0x7f05003e;
    public static final int black_tran80 = 0x7f05003f;
    public static final int black_tran90 = 0x7f050040;
    public static final int blank = 0x7f050041;
    public static final int bright_foreground_disabled_material_dark = 0x7f050042;
    public static final int bright_foreground_disabled_material_light = 0x7f050043;
    public static final int bright_foreground_inverse_material_dark = 0x7f050044;
    public static final int bright_foreground_inverse_material_light = 0x7f050045;
    public static final int bright_foreground_material_dark = 0x7f050046;
    public static final int bright_foreground_material_light = 0x7f050047;
    public static final int btn_agree = 0x7f050048;
    public static final int button_material_dark = 0x7f050049;
    public static final int button_material_light = 0x7f05004a;
    public static final int can_click_text_color = 0x7f05004b;
    public static final int caption_span_shadow_color_transparent = 0x7f05004c;
    public static final int cardview_dark_background = 0x7f05004d;
    public static final int cardview_light_background = 0x7f05004e;
    public static final int cardview_shadow_end_color = 0x7f05004f;
    public static final int cardview_shadow_start_color = 0x7f050050;
    public static final int cc4a90e2 = 0x7f050051;
    public static final int classify_text_color_checked = 0x7f050053;
    public static final int classify_text_color_nor = 0x7f050054;
    public static final int colorAccent = 0x7f050057;
    public static final int colorPrimary = 0x7f050058;
    public static final int colorPrimaryDark = 0x7f050059;
    public static final int colorTranslucent = 0x7f05005a;
    /**
     * This is a blank final, assigned only in the static block at the end of the class. Unlike the
     * fields with an initializer, it is not a constant expression. It cannot appear as a switch
     * case label or an annotation value, and reading it from another class first runs this class's
     * static initialization. The same applies to color_212733, color_999999 and color_B4BCCC.
     */
    public static final int color_000000;
    public static final int color_04040d = 0x7f05005c;
    public static final int color_04070D = 0x7f05005d;
    public static final int color_0E121A = 0x7f05005e;
    public static final int color_0d0d1a = 0x7f05005f;
    public static final int color_11ffffff = 0x7f050060;
    public static final int color_141416 = 0x7f050061;
    public static final int color_19ffffff = 0x7f050062;
    public static final int color_202023 = 0x7f050063;
    /**
     * Blank final, set to 0x7f050064 in the static block, which places it between color_202023
     * (0x7f050063) and color_222222 (0x7f050065) in id order.
     */
    public static final int color_212733;
    public static final int color_222222 = 0x7f050065;
    public static final int color_333333 = 0x7f050066;
    public static final int color_33808080 = 0x7f050067;
    public static final int color_444444 = 0x7f050068;
    /**
     * color_4D5566 and color_4d5566 differ only in letter case and are separate resources with
     * separate ids, 0x7f050069 and 0x7f05006a. Java names are case-sensitive, so picking one by
     * mistake still compiles but resolves a different resource.
     */
    public static final int color_4D5566 = 0x7f050069;
    public static final int color_4d5566 = 0x7f05006a;
    public static final int color_50B674 = 0x7f05006b;
    /**
     * The hex digits in a name like this are part of the resource name only. The field holds the
     * id 0x7f05006c, not the color 0x7F000000, and nothing here ties the two together.
     */
    public static final int color_7F000000 = 0x7f05006c;
    /**
     * Another case-only pair: color_828A99 is 0x7f05006d and color_828a99 is 0x7f05006e.
     */
    public static final int color_828A99 = 0x7f05006d;
    public static final int color_828a99 = 0x7f05006e;
    public static final int color_96000000 = 0x7f05006f;
    public static final int color_979797 = 0x7f050070;
    public static final int color_9904040d = 0x7f050071;
    /**
     * Blank final, set to 0x7f050072 in the static block.
     */
    public static final int color_999999;
    public static final int color_99ff2064 = 0x7f050073;
    public static final int color_9eff2064 = 0x7f050074;
    public static final int color_AAA = 0x7f050075;
    /**
     * color_B2212733 (0x7f050076) has a lower-case twin, color_b2212733 (0x7f050083). Each is its
     * own resource.
     */
    public static final int color_B2212733 = 0x7f050076;
    /**
     * Blank final, set to 0x7f050077 in the static block. Its lower-case twin color_b4bccc is a
     * separate constant with id 0x7f050084.
     */
    public static final int color_B4BCCC;
    /**
     * color_E6EAF2 (0x7f050078) and color_e6eaf2 (0x7f050089) are likewise distinct ids despite
     * matching names apart from case.
     */
    public static final int color_E6EAF2 = 0x7f050078;
    public static final int color_F3F8F9 = 0x7f050079;
    public static final int color_FAFCFF = 0x7f05007b;
    public static final int color_FF0000 = 0x7f05007c;
    /**
     * color_FF2064 (0x7f05007d) and color_ff2064 (0x7f05008e) are two resources; changing one
     * leaves the other as it is.
     */
    public static final int color_FF2064 = 0x7f05007d;
    public static final int color_FFF1F5 = 0x7f050081;
    public static final int color_b2212733 = 0x7f050083;
    public static final int color_b4bccc = 0x7f050084;
    public static final int color_cc000000 = 0x7f050086;
    public static final int color_ccffffff = 0x7f050087;
    public static final int color_e0e0e0 = 0x7f050088;
    public static final int color_e6eaf2 = 0x7f050089;
    public static final int color_eef1f8 = 0x7f05008a;
    public static final int color_f86c00 = 0x7f05008b;
    public static final int color_f9b400 = 0x7f05008c;
    public static final int color_f9b900 = 0x7f05008d;
    public static final int color_ff2064 = 0x7f05008e;
    public static final int color_ff2e03 = 0x7f05008f;
    public static final int color_ff8b34 = 0x7f050090;
    public static final int color_video_main_bg = 0x7f050091;
    public static final int color_video_main_bottom_bg = 0x7f050092;
    public static final int color_white_33 = 0x7f050093;
    public static final int dark_gray = 0x7f05009c;
    public static final int design_bottom_navigation_shadow_color = 0x7f05009e;
    public static final int design_default_color_primary = 0x7f0500b4;
    public static final int design_default_color_primary_dark = 0x7f0500b5;
    public static final int design_error = 0x7f0500ba;
    public static final int design_fab_shadow_end_color = 0x7f0500bb;
    public static final int design_fab_shadow_mid_color = 0x7f0500bc;
    public static final int design_fab_shadow_start_color = 0x7f0500bd;
    public static final int design_fab_stroke_end_inner_color = 0x7f0500be;
    public static final int design_fab_stroke_end_outer_color = 0x7f0500bf;
    public static final int design_fab_stroke_top_inner_color = 0x7f0500c0;
    public static final int design_fab_stroke_top_outer_color = 0x7f0500c1;
    public static final int design_snackbar_background_color = 0x7f0500c3;
    public static final int dim_foreground_disabled_material_dark = 0x7f0500c4;
    public static final int dim_foreground_disabled_material_light = 0x7f0500c5;
    public static final int dim_foreground_material_dark = 0x7f0500c6;
    public static final int dim_foreground_material_light = 0x7f0500c7;
    public static final int dracula_album_dropdown_count_text = 0x7f0500cb;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 0x7f0500cc;
    public static final int dracula_album_dropdown_title_text = 0x7f0500cd;
    public static final int dracula_album_empty_view = 0x7f0500ce;
    public static final int dracula_album_popup_bg = 0x7f0500cf;
    public static final int dracula_bottom_toolbar_apply = 0x7f0500d0;
    public static final int dracula_bottom_toolbar_apply_text = 0x7f0500d1;
    public static final int dracula_bottom_toolbar_apply_text_disable = 0x7f0500d2;
    public static final int dracula_bottom_toolbar_bg = 0x7f0500d3;
    public static final int dracula_bottom_toolbar_preview = 0x7f0500d4;
    public static final int dracula_bottom_toolbar_preview_text = 0x7f0500d5;
    public static final int dracula_bottom_toolbar_preview_text_disable = 0x7f0500d6;
    public static final int dracula_capture = 0x7f0500d7;
    public static final int dracula_item_checkCircle_backgroundColor = 0x7f0500d8;
    public static final int dracula_item_checkCircle_borderColor = 0x7f0500d9;
    public static final int dracula_item_placeholder = 0x7f0500da;
    public static final int dracula_page_bg = 0x7f0500db;
    public static final int dracula_preview_bottom_toolbar_apply = 0x7f0500dc;
    public static final int dracula_preview_bottom_toolbar_apply_text = 0x7f0500dd;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 0x7f0500de;
    public static final int dracula_preview_bottom_toolbar_back_text = 0x7f0500df;
    public static final int dracula_primary = 0x7f0500e0;
    public static final int dracula_primary_dark = 0x7f0500e1;
    public static final int draft_clicked_bg = 0x7f0500e2;
    public static final int draft_delete_bg = 0x7f0500e3;
    public static final int edit_activity_main_color = 0x7f0500e4;
    public static final int editor_caption_input_corner_bg = 0x7f0500e5;
    public static final int editor_engine_bg_color = 0x7f0500e6;
    public static final int effect_asset_bg_color = 0x7f0500e7;
    public static final int effect_name_bg = 0x7f0500e8;
    public static final int emui_color_gray_1 = 0x7f0500e9;
    public static final int emui_color_gray_10 = 0x7f0500ea;
    public static final int emui_color_gray_7 = 0x7f0500eb;
    public static final int error_color_material_dark = 0x7f0500ec;
    public static final int error_color_material_light = 0x7f0500ed;
    public static final int feed_back_commit_bg = 0x7f0500ee;
    /**
     * The name reads like a color literal, but the value is the resource id 0x7f0500ef. Resolve it
     * through Resources before use as with every other field.
     */
    public static final int ff000000 = 0x7f0500ef;
    public static final int ff4a90e2 = 0x7f0500f0;
    public static final int ffffffff = 0x7f0500f1;
    public static final int foreground_material_dark = 0x7f0500f2;
    public static final int foreground_material_light = 0x7f0500f3;
    public static final int gray = 0x7f0500f4;
    public static final int gray_text = 0x7f0500f5;
    public static final int gray_translate = 0x7f0500f6;
    public static final int green = 0x7f0500f7;
    public static final int grey_text_color = 0x7f0500f8;
    public static final int grey_tran10 = 0x7f0500f9;
    public static final int grey_tran20 = 0x7f0500fa;
    public static final int grey_tran30 = 0x7f0500fb;
    public static final int grey_tran40 = 0x7f0500fc;
    public static final int grey_tran50 = 0x7f0500fd;
    public static final int grey_tran60 = 0x7f0500fe;
    public static final int grey_tran70 = 0x7f0500ff;
    public static final int grey_tran80 = 0x7f050100;
    public static final int grey_tran90 = 0x7f050101;
    public static final int highlighted_text_material_dark = 0x7f050102;
    public static final int highlighted_text_material_light = 0x7f050103;
    public static final int holo_light_gray = 0x7f050104;
    public static final int imagepicker_actionbar = 0x7f050105;
    public static final int imagepicker_camera_bg_normal = 0x7f050106;
    public static final int imagepicker_camera_bg_pressed = 0x7f050107;
    public static final int imagepicker_preview_enable = 0x7f050108;
    public static final int imagepicker_preview_unenable = 0x7f050109;
    public static final int imagepicker_statusbar = 0x7f05010a;
    public static final int imagepicker_text_gray = 0x7f05010b;
    public static final int imagepicker_text_transwhite = 0x7f05010c;
    public static final int imagepicker_text_white = 0x7f05010d;
    public static final int imagepicker_transblack_50 = 0x7f05010e;
    public static final int imagepicker_transblack_75 = 0x7f05010f;
    public static final int imagepicker_transblack_90 = 0x7f050110;
    public static final int imagepicker_transparent = 0x7f050111;
    public static final int item_bg_color = 0x7f050114;
    public static final int main_activity_bg = 0x7f050115;
    public static final int material_blue_grey_800 = 0x7f050116;
    public static final int material_blue_grey_900 = 0x7f050117;
    public static final int material_blue_grey_950 = 0x7f050118;
    public static final int material_deep_teal_200 = 0x7f050119;
    public static final int material_deep_teal_500 = 0x7f05011a;
    public static final int material_grey_100 = 0x7f05011b;
    public static final int material_grey_300 = 0x7f05011c;
    public static final int material_grey_50 = 0x7f05011d;
    public static final int material_grey_600 = 0x7f05011e;
    public static final int material_grey_800 = 0x7f05011f;
    public static final int material_grey_850 = 0x7f050120;
    public static final int material_grey_900 = 0x7f050121;
    public static final int material_select_bg = 0x7f05012c;
    public static final int me_bg_color = 0x7f050133;
    public static final int menu_bg = 0x7f050134;
    public static final int menu_divide_color = 0x7f050135;
    /**
     * Names are used exactly as declared, including mixed prefixes such as ms and mtrl. Renaming a
     * field here without renaming the resource leaves the two out of step.
     */
    public static final int ms994a90e2 = 0x7f050136;
    public static final int msff2a7dff = 0x7f050137;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f050138;
    public static final int mtrl_bottom_nav_item_tint = 0x7f05013a;
    public static final int mtrl_btn_bg_color_disabled = 0x7f05013c;
    public static final int mtrl_btn_bg_color_selector = 0x7f05013d;
    public static final int mtrl_btn_ripple_color = 0x7f05013e;
    public static final int mtrl_btn_stroke_color_selector = 0x7f05013f;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f050141;
    public static final int mtrl_btn_text_color_disabled = 0x7f050142;
    public static final int mtrl_btn_text_color_selector = 0x7f050143;
    public static final int mtrl_btn_transparent_bg_color = 0x7f050144;
    public static final int mtrl_chip_background_color = 0x7f050149;
    public static final int mtrl_chip_close_icon_tint = 0x7f05014a;
    public static final int mtrl_chip_ripple_color = 0x7f05014b;
    public static final int mtrl_chip_text_color = 0x7f05014d;
    public static final int mtrl_fab_ripple_color = 0x7f050154;
    public static final int mtrl_scrim_color = 0x7f050160;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f050161;
    public static final int mtrl_tabs_icon_color_selector = 0x7f050162;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050163;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050164;
    public static final int mtrl_tabs_ripple_color = 0x7f050165;
    public static final int mtrl_text_btn_text_color_selector = 0x7f050166;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050167;
    public static final int mtrl_textinput_disabled_color = 0x7f050168;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f050169;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05016b;
    public static final int music_color_selected = 0x7f05016c;
    public static final int nav_title_black_color = 0x7f05016f;
    public static final int nav_title_grey_color = 0x7f050170;
    public static final int nav_title_white_color = 0x7f050171;
    public static final int notification_action_color_filter = 0x7f050172;
    public static final int notification_icon_bg_color = 0x7f050173;
    public static final int notification_material_background_media_default_color = 0x7f050174;
    public static final int pns_action_bar_background = 0x7f05017f;
    public static final int preview_bottom_size = 0x7f050181;
    public static final int preview_bottom_toolbar_bg = 0x7f050182;
    public static final int primary_dark_material_dark = 0x7f050183;
    public static final int primary_dark_material_light = 0x7f050184;
    public static final int primary_material_dark = 0x7f050185;
    public static final int primary_material_light = 0x7f050186;
    public static final int primary_text_default_material_dark = 0x7f050187;
    public static final int primary_text_default_material_light = 0x7f050188;
    public static final int primary_text_disabled_material_dark = 0x7f050189;
    public static final int primary_text_disabled_material_light = 0x7f05018a;
    public static final int red_half_trans = 0x7f05018e;
    public static final int ripple_material_dark = 0x7f05018f;
    public static final int ripple_material_light = 0x7f050190;
    public static final int rl_video_preview_bg = 0x7f050191;
    public static final int secondary_text_default_material_dark = 0x7f050199;
    public static final int secondary_text_default_material_light = 0x7f05019a;
    public static final int secondary_text_disabled_material_dark = 0x7f05019b;
    public static final int secondary_text_disabled_material_light = 0x7f05019c;
    public static final int seek_bar_text_hint_color = 0x7f05019d;
    public static final int shape_menu_back_bg = 0x7f0501a0;
    public static final int span_shadow_color = 0x7f0501a1;
    public static final int span_shadow_color_transparent = 0x7f0501a2;
    public static final int start_edit_bg = 0x7f0501a3;
    public static final int start_edit_text = 0x7f0501a4;
    public static final int switch_gray_track_color = 0x7f0501a5;
    public static final int switch_text_hint_color = 0x7f0501a6;
    public static final int switch_thumb_disabled_material_dark = 0x7f0501a7;
    public static final int switch_thumb_disabled_material_light = 0x7f0501a8;
    public static final int switch_thumb_material_dark = 0x7f0501a9;
    public static final int switch_thumb_material_light = 0x7f0501aa;
    public static final int switch_thumb_normal_material_dark = 0x7f0501ab;
    public static final int switch_thumb_normal_material_light = 0x7f0501ac;
    public static final int tab_indicator = 0x7f0501ad;
    public static final int tab_selected_text = 0x7f0501ae;
    public static final int tab_text_color_checked = 0x7f0501af;
    public static final int tab_text_color_nor = 0x7f0501b0;
    public static final int text_bg_color = 0x7f0501b3;
    public static final int themeColor = 0x7f0501b4;
    public static final int timeline_bg_color = 0x7f0501b5;
    public static final int title_center_text_color = 0x7f0501b6;
    public static final int tooltip_background_dark = 0x7f0501b7;
    public static final int tooltip_background_light = 0x7f0501b8;
    public static final int topBackgroundColor = 0x7f0501b9;
    public static final int topFontColor = 0x7f0501ba;
    public static final int topic_normal_color = 0x7f0501bb;
    public static final int track_background_color_audio_even = 0x7f0501bc;
    public static final int track_background_color_audio_odd = 0x7f0501bd;
    public static final int track_background_color_audio_record = 0x7f0501be;
    public static final int track_background_color_caption = 0x7f0501bf;
    public static final int track_background_color_compound_caption = 0x7f0501c0;
    public static final int track_background_color_filter = 0x7f0501c1;
    public static final int track_background_color_pip = 0x7f0501c2;
    public static final int track_background_color_sticker = 0x7f0501c3;
    public static final int track_line_color_audio = 0x7f0501c4;
    public static final int track_line_color_record = 0x7f0501c5;
    public static final int tranThemeColor = 0x7f0501c6;
    public static final int un_click_text_color = 0x7f0501c7;
    public static final int upload_gray_circle = 0x7f0501c8;
    public static final int upush_notification_content_color = 0x7f0501c9;
    public static final int upush_notification_title_color = 0x7f0501ca;
    public static final int video_edit_text_color_nor = 0x7f0501cb;
    public static final int video_edit_text_color_select = 0x7f0501cc;
    public static final int video_fragment_bg = 0x7f0501cd;
    public static final int video_fragment_play_bar_bg = 0x7f0501ce;
    public static final int white = 0x7f0501cf;
    public static final int white_5 = 0x7f0501d0;
    public static final int white_8 = 0x7f0501d1;
    public static final int white_half = 0x7f0501d2;
    public static final int white_half_trans = 0x7f0501d3;
    public static final int white_title_text_color = 0x7f0501d4;
    public static final int white_tran10 = 0x7f0501d5;
    public static final int white_tran20 = 0x7f0501d6;
    public static final int white_tran30 = 0x7f0501d7;
    public static final int white_tran40 = 0x7f0501d8;
    public static final int white_tran50 = 0x7f0501d9;
    public static final int white_tran60 = 0x7f0501da;
    public static final int white_tran70 = 0x7f0501db;
    public static final int white_tran80 = 0x7f0501dc;
    public static final int white_tran90 = 0x7f0501dd;
    public static final int yellow_alpha_100 = 0x7f0501de;
    public static final int zhihu_album_dropdown_count_text = 0x7f0501df;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 0x7f0501e0;
    public static final int zhihu_album_dropdown_title_text = 0x7f0501e1;
    public static final int zhihu_album_empty_view = 0x7f0501e2;
    public static final int zhihu_album_popup_bg = 0x7f0501e3;
    public static final int zhihu_bottom_toolbar_apply = 0x7f0501e4;
    public static final int zhihu_bottom_toolbar_apply_text = 0x7f0501e5;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 0x7f0501e6;
    public static final int zhihu_bottom_toolbar_bg = 0x7f0501e7;
    public static final int zhihu_bottom_toolbar_preview = 0x7f0501e8;
    public static final int zhihu_bottom_toolbar_preview_text = 0x7f0501e9;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 0x7f0501ea;
    public static final int zhihu_capture = 0x7f0501eb;
    public static final int zhihu_check_original_radio_disable = 0x7f0501ec;
    public static final int zhihu_item_checkCircle_backgroundColor = 0x7f0501ed;
    public static final int zhihu_item_checkCircle_borderColor = 0x7f0501ee;
    public static final int zhihu_item_placeholder = 0x7f0501ef;
    public static final int zhihu_page_bg = 0x7f0501f0;
    public static final int zhihu_preview_bottom_toolbar_apply = 0x7f0501f1;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 0x7f0501f2;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x7f0501f3;
    public static final int zhihu_preview_bottom_toolbar_back_text = 0x7f0501f4;
    public static final int zhihu_primary = 0x7f0501f5;
    public static final int zhihu_primary_dark = 0x7f0501f6;

    static {
        // Each assignment must run exactly once, since these fields are final. Every value sits
        // inside the same 0x7f05 range and matches the gap left between its neighbours. For
        // example, color_000000 = 0x7f05005b falls between colorTranslucent (0x7f05005a) and
        // color_04040d (0x7f05005c). A value that collides with another field would make two names
        // resolve to the same resource.
        color_000000 = 0x7f05005b;
        color_212733 = 0x7f050064;
        color_999999 = 0x7f050072;
        color_B4BCCC = 0x7f050077;
    }

    /**
     * Prevents instantiation; every member is static.
     */
    private R$color() {
    }
}
