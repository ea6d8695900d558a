package cn.lanvabex.lib.cover;

/**
 * Holds one int constant per color resource, and each is a resource id, not a color. Passing one
 * straight to a method that takes an ARGB int, such as View.setBackgroundColor, paints whatever
 * color the id's bits happen to form. Resolve it first with Resources.getColor,
 * ContextCompat.getColor or getColorStateList. The class is final and its only constructor is
 * private, so it is used only through its static fields.
 */
public final class R$color {
    /**
     * Every value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x06 for every entry in this class, and a 16-bit entry index. For example, colorAccent below
     * is 0x7f060057, which is package 0x7f, type 0x06, entry 0x0057 = 87. Because these fields are
     * static final ints with constant initializers, javac copies their values into every class
     * that reads them. A changed value here reaches only code compiled against the new one.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_decor_view_status_guard = 0x7f060005;
    public static final int abc_decor_view_status_guard_light = 0x7f060006;
    public static final int abc_hint_foreground_material_dark = 0x7f060007;
    public static final int abc_hint_foreground_material_light = 0x7f060008;
    public static final int abc_input_method_navigation_guard = 0x7f060009;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;
    public static final int abc_primary_text_material_dark = 0x7f06000c;
    public static final int abc_primary_text_material_light = 0x7f06000d;
    public static final int abc_search_url_text = 0x7f06000e;
    public static final int abc_search_url_text_normal = 0x7f06000f;
    public static final int abc_search_url_text_pressed = 0x7f060010;
    public static final int abc_search_url_text_selected = 0x7f060011;
    public static final int abc_secondary_text_material_dark = 0x7f060012;
    public static final int abc_secondary_text_material_light = 0x7f060013;
    public static final int abc_tint_btn_checkable = 0x7f060014;
    public static final int abc_tint_default = 0x7f060015;
    public static final int abc_tint_edittext = 0x7f060016;
    public static final int abc_tint_seek_thumb = 0x7f060017;
    public static final int abc_tint_spinner = 0x7f060018;
    public static final int abc_tint_switch_track = 0x7f060019;
    public static final int accent_material_dark = 0x7f06001a;
    public static final int accent_material_light = 0x7f06001b;
    public static final int actionbar_preview_colorlist = 0x7f06001c;
    /**
     * The entry index jumps from 0x001c to 0x0020 here, and similar jumps occur further down. The
     * ids are not consecutive, so code must never derive one id from another by adding an offset
     * or by counting fields.
     */
    public static final int add_voice_bg_color = 0x7f060020;
    public static final int adjust_selected_bg = 0x7f060021;
    public static final int album_no_private_color = 0x7f060022;
    public static final int androidx_core_ripple_material_light = 0x7f060023;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060024;
    public static final int animate_sticker_bottom_bg = 0x7f060025;
    public static final int animate_sticker_middle_bg = 0x7f060026;
    public static final int audio_music = 0x7f060027;
    public static final int audio_record = 0x7f060028;
    public static final int background_floating_material_dark = 0x7f060029;
    public static final int background_floating_material_light = 0x7f06002a;
    public static final int background_material_dark = 0x7f06002b;
    public static final int background_material_light = 0x7f06002c;
    /**
     * The index skips from 0x002c to 0x0035 at this entry. The id of a named color cannot be
     * computed from its position in this list.
     */
    public static final int black = 0x7f060035;
    public static final int black_alpha_5 = 0x7f060036;
    public static final int black_half = 0x7f060037;
    public static final int black_tran10 = 0x7f060038;
    public static final int black_tran20 = 0x7f060039;
    public static final int black_tran30 = 0x7f06003a;
    public static final int black_tran40 = 0x7f06003b;
    public static final int black_tran50 = 0x7f06003c;
    public static final int black_tran60 = 0x7f06003d;
    public static final int black_tran70 = 0x7f06003e;
    public static final int black_tran80 = 0x7f06003f;
    public static final int black_tran90 = 0x7f060040;
    public static final int blank = 0x7f060041;
    public static final int bright_foreground_disabled_material_dark = 0x7f060042;
    public static final int bright_foreground_disabled_material_light = 0x7f060043;
    public static final int bright_foreground_inverse_material_dark = 0x7f060044;
    public static final int bright_foreground_inverse_material_light = 0x7f060045;
    public static final int bright_foreground_material_dark = 0x7f060046;
    public static final int bright_foreground_material_light = 0x7f060047;
    public static final int btn_agree = 0x7f060048;
    public static final int button_material_dark = 0x7f060049;
    public static final int button_material_light = 0x7f06004a;
    public static final int can_click_text_color = 0x7f06004b;
    public static final int caption_span_shadow_color_transparent = 0x7f06004c;
    public static final int cardview_dark_background = 0x7f06004d;
    public static final int cardview_light_background = 0x7f06004e;
    public static final int cardview_shadow_end_color = 0x7f06004f;
    public static final int cardview_shadow_start_color = 0x7f060050;
    /**
     * This field and the others named after hex digits are ordinary identifiers. Their names carry
     * no value that code may parse, so read the color only through the id.
     */
    public static final int cc4a90e2 = 0x7f060051;
    public static final int classify_text_color_checked = 0x7f060053;
    public static final int classify_text_color_nor = 0x7f060054;
    public static final int colorAccent = 0x7f060057;
    public static final int colorPrimary = 0x7f060058;
    public static final int colorPrimaryDark = 0x7f060059;
    public static final int colorTranslucent = 0x7f06005a;
    public static final int color_04040d = 0x7f06005c;
    public static final int color_04070D = 0x7f06005d;
    public static final int color_0E121A = 0x7f06005e;
    public static final int color_0d0d1a = 0x7f06005f;
    public static final int color_11ffffff = 0x7f060060;
    public static final int color_141416 = 0x7f060061;
    public static final int color_19ffffff = 0x7f060062;
    public static final int color_202023 = 0x7f060063;
    public static final int color_212733 = 0x7f060064;
    public static final int color_222222 = 0x7f060065;
    public static final int color_333333 = 0x7f060066;
    public static final int color_33808080 = 0x7f060067;
    public static final int color_444444 = 0x7f060068;
    /**
     * This name and color_4d5566 on the next line differ only in letter case, and Java treats them
     * as two separate fields with two different ids, 0x7f060069 and 0x7f06006a. Switching one for
     * the other changes which resource gets loaded.
     */
    public static final int color_4D5566 = 0x7f060069;
    public static final int color_4d5566 = 0x7f06006a;
    public static final int color_50B674 = 0x7f06006b;
    public static final int color_7F000000 = 0x7f06006c;
    /**
     * Same case-only pairing as above: color_828A99 is 0x7f06006d and color_828a99 is 0x7f06006e,
     * so the two names are not interchangeable.
     */
    public static final int color_828A99 = 0x7f06006d;
    public static final int color_828a99 = 0x7f06006e;
    public static final int color_979797 = 0x7f060070;
    public static final int color_9904040d = 0x7f060071;
    public static final int color_99ff2064 = 0x7f060073;
    public static final int color_9eff2064 = 0x7f060074;
    /**
     * color_B2212733 here (0x7f060076) and color_b2212733 further down (0x7f060083) are distinct
     * fields with distinct ids, despite the matching letters.
     */
    public static final int color_B2212733 = 0x7f060076;
    /**
     * color_B4BCCC here (0x7f060077) and color_b4bccc further down (0x7f060084) are likewise two
     * separate ids.
     */
    public static final int color_B4BCCC = 0x7f060077;
    public static final int color_F3F8F9 = 0x7f060079;
    public static final int color_FAFCFF = 0x7f06007b;
    public static final int color_b2212733 = 0x7f060083;
    public static final int color_b4bccc = 0x7f060084;
    public static final int color_ccffffff = 0x7f060087;
    public static final int color_e0e0e0 = 0x7f060088;
    public static final int color_e6eaf2 = 0x7f060089;
    public static final int color_eef1f8 = 0x7f06008a;
    public static final int color_f86c00 = 0x7f06008b;
    public static final int color_f9b400 = 0x7f06008c;
    public static final int color_f9b900 = 0x7f06008d;
    public static final int color_ff2064 = 0x7f06008e;
    public static final int color_ff2e03 = 0x7f06008f;
    public static final int color_ff8b34 = 0x7f060090;
    public static final int color_video_main_bg = 0x7f060091;
    public static final int color_video_main_bottom_bg = 0x7f060092;
    public static final int color_white_33 = 0x7f060093;
    /**
     * Each cover_color_ field has its own id apart from the color_ field with the same suffix. For
     * example, cover_color_202023 is 0x7f060096 while color_202023 is 0x7f060063, so code that
     * asks for one never receives the other.
     */
    public static final int cover_color_11ffffff = 0x7f060094;
    public static final int cover_color_19ffffff = 0x7f060095;
    public static final int cover_color_202023 = 0x7f060096;
    public static final int cover_color_4c202023 = 0x7f060097;
    public static final int cover_color_99ff2064 = 0x7f060098;
    public static final int cover_color_ccffffff = 0x7f060099;
    public static final int cover_color_ff2064 = 0x7f06009a;
    public static final int cover_color_ffffff = 0x7f06009b;
    public static final int dark_gray = 0x7f06009c;
    public static final int design_bottom_navigation_shadow_color = 0x7f06009e;
    public static final int design_default_color_primary = 0x7f0600b4;
    public static final int design_default_color_primary_dark = 0x7f0600b5;
    public static final int design_error = 0x7f0600ba;
    public static final int design_fab_shadow_end_color = 0x7f0600bb;
    public static final int design_fab_shadow_mid_color = 0x7f0600bc;
    public static final int design_fab_shadow_start_color = 0x7f0600bd;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600be;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600bf;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600c0;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600c1;
    public static final int design_snackbar_background_color = 0x7f0600c3;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600c4;
    public static final int dim_foreground_disabled_material_light = 0x7f0600c5;
    public static final int dim_foreground_material_dark = 0x7f0600c6;
    public static final int dim_foreground_material_light = 0x7f0600c7;
    /**
     * The dracula_ block and a second block near the end use the same suffixes but get separate
     * ids, so changing which prefix a caller uses changes the resource it reads.
     */
    public static final int dracula_album_dropdown_count_text = 0x7f0600cb;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 0x7f0600cc;
    public static final int dracula_album_dropdown_title_text = 0x7f0600cd;
    public static final int dracula_album_empty_view = 0x7f0600ce;
    public static final int dracula_album_popup_bg = 0x7f0600cf;
    public static final int dracula_bottom_toolbar_apply = 0x7f0600d0;
    public static final int dracula_bottom_toolbar_apply_text = 0x7f0600d1;
    public static final int dracula_bottom_toolbar_apply_text_disable = 0x7f0600d2;
    public static final int dracula_bottom_toolbar_bg = 0x7f0600d3;
    public static final int dracula_bottom_toolbar_preview = 0x7f0600d4;
    public static final int dracula_bottom_toolbar_preview_text = 0x7f0600d5;
    public static final int dracula_bottom_toolbar_preview_text_disable = 0x7f0600d6;
    public static final int dracula_capture = 0x7f0600d7;
    /**
     * The mixed-case part of this name is kept exactly as written. Field names are case-sensitive,
     * and a reference with different casing fails to compile.
     */
    public static final int dracula_item_checkCircle_backgroundColor = 0x7f0600d8;
    public static final int dracula_item_checkCircle_borderColor = 0x7f0600d9;
    public static final int dracula_item_placeholder = 0x7f0600da;
    public static final int dracula_page_bg = 0x7f0600db;
    public static final int dracula_preview_bottom_toolbar_apply = 0x7f0600dc;
    public static final int dracula_preview_bottom_toolbar_apply_text = 0x7f0600dd;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 0x7f0600de;
    public static final int dracula_preview_bottom_toolbar_back_text = 0x7f0600df;
    public static final int dracula_primary = 0x7f0600e0;
    public static final int dracula_primary_dark = 0x7f0600e1;
    public static final int draft_clicked_bg = 0x7f0600e2;
    public static final int draft_delete_bg = 0x7f0600e3;
    public static final int edit_activity_main_color = 0x7f0600e4;
    public static final int editor_caption_input_corner_bg = 0x7f0600e5;
    public static final int editor_engine_bg_color = 0x7f0600e6;
    public static final int effect_asset_bg_color = 0x7f0600e7;
    public static final int effect_name_bg = 0x7f0600e8;
    public static final int emui_color_gray_1 = 0x7f0600e9;
    public static final int emui_color_gray_10 = 0x7f0600ea;
    public static final int emui_color_gray_7 = 0x7f0600eb;
    public static final int error_color_material_dark = 0x7f0600ec;
    public static final int error_color_material_light = 0x7f0600ed;
    public static final int feed_back_commit_bg = 0x7f0600ee;
    /**
     * The names ff000000, ff4a90e2 and ffffffff are identifiers holding ids 0x7f0600ef to
     * 0x7f0600f1. They are not ARGB literals and must not be passed where a color int is expected.
     */
    public static final int ff000000 = 0x7f0600ef;
    public static final int ff4a90e2 = 0x7f0600f0;
    public static final int ffffffff = 0x7f0600f1;
    public static final int foreground_material_dark = 0x7f0600f2;
    public static final int foreground_material_light = 0x7f0600f3;
    public static final int gray = 0x7f0600f4;
    public static final int gray_text = 0x7f0600f5;
    public static final int gray_translate = 0x7f0600f6;
    public static final int green = 0x7f0600f7;
    public static final int grey_text_color = 0x7f0600f8;
    public static final int grey_tran10 = 0x7f0600f9;
    public static final int grey_tran20 = 0x7f0600fa;
    public static final int grey_tran30 = 0x7f0600fb;
    public static final int grey_tran40 = 0x7f0600fc;
    public static final int grey_tran50 = 0x7f0600fd;
    public static final int grey_tran60 = 0x7f0600fe;
    public static final int grey_tran70 = 0x7f0600ff;
    public static final int grey_tran80 = 0x7f060100;
    public static final int grey_tran90 = 0x7f060101;
    public static final int highlighted_text_material_dark = 0x7f060102;
    public static final int highlighted_text_material_light = 0x7f060103;
    public static final int holo_light_gray = 0x7f060104;
    public static final int imagepicker_actionbar = 0x7f060105;
    public static final int imagepicker_camera_bg_normal = 0x7f060106;
    public static final int imagepicker_camera_bg_pressed = 0x7f060107;
    public static final int imagepicker_preview_enable = 0x7f060108;
    public static final int imagepicker_preview_unenable = 0x7f060109;
    public static final int imagepicker_statusbar = 0x7f06010a;
    public static final int imagepicker_text_gray = 0x7f06010b;
    public static final int imagepicker_text_transwhite = 0x7f06010c;
    public static final int imagepicker_text_white = 0x7f06010d;
    public static final int imagepicker_transblack_50 = 0x7f06010e;
    public static final int imagepicker_transblack_75 = 0x7f06010f;
    public static final int imagepicker_transblack_90 = 0x7f060110;
    public static final int imagepicker_transparent = 0x7f060111;
    public static final int item_bg_color = 0x7f060114;
    public static final int main_activity_bg = 0x7f060115;
    public static final int material_blue_grey_800 = 0x7f060116;
    public static final int material_blue_grey_900 = 0x7f060117;
    public static final int material_blue_grey_950 = 0x7f060118;
    public static final int material_deep_teal_200 = 0x7f060119;
    public static final int material_deep_teal_500 = 0x7f06011a;
    public static final int material_grey_100 = 0x7f06011b;
    public static final int material_grey_300 = 0x7f06011c;
    public static final int material_grey_50 = 0x7f06011d;
    public static final int material_grey_600 = 0x7f06011e;
    public static final int material_grey_800 = 0x7f06011f;
    public static final int material_grey_850 = 0x7f060120;
    public static final int material_grey_900 = 0x7f060121;
    public static final int material_select_bg = 0x7f06012c;
    public static final int me_bg_color = 0x7f060133;
    public static final int menu_bg = 0x7f060134;
    public static final int menu_divide_color = 0x7f060135;
    /**
     * The ms prefix is part of the identifier as it stands. This field and the one after it are
     * ids like every other entry here.
     */
    public static final int ms994a90e2 = 0x7f060136;
    public static final int msff2a7dff = 0x7f060137;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060138;
    public static final int mtrl_bottom_nav_item_tint = 0x7f06013a;
    public static final int mtrl_btn_bg_color_disabled = 0x7f06013c;
    public static final int mtrl_btn_bg_color_selector = 0x7f06013d;
    public static final int mtrl_btn_ripple_color = 0x7f06013e;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06013f;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060141;
    public static final int mtrl_btn_text_color_disabled = 0x7f060142;
    public static final int mtrl_btn_text_color_selector = 0x7f060143;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060144;
    public static final int mtrl_chip_background_color = 0x7f060149;
    public static final int mtrl_chip_close_icon_tint = 0x7f06014a;
    public static final int mtrl_chip_ripple_color = 0x7f06014b;
    public static final int mtrl_chip_text_color = 0x7f06014d;
    public static final int mtrl_fab_ripple_color = 0x7f060154;
    public static final int mtrl_scrim_color = 0x7f060160;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060161;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060162;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060163;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060164;
    public static final int mtrl_tabs_ripple_color = 0x7f060165;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060166;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060167;
    public static final int mtrl_textinput_disabled_color = 0x7f060168;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060169;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06016b;
    public static final int music_color_selected = 0x7f06016c;
    public static final int nav_title_black_color = 0x7f06016f;
    public static final int nav_title_grey_color = 0x7f060170;
    public static final int nav_title_white_color = 0x7f060171;
    public static final int notification_action_color_filter = 0x7f060172;
    public static final int notification_icon_bg_color = 0x7f060173;
    public static final int notification_material_background_media_default_color = 0x7f060174;
    public static final int pns_action_bar_background = 0x7f06017f;
    /**
     * Despite the size in its name, this field is a color resource id like the others in this
     * class. It does not hold a dimension, and passing it where a dimension id is expected loads
     * the wrong resource type.
     */
    public static final int preview_bottom_size = 0x7f060181;
    public static final int preview_bottom_toolbar_bg = 0x7f060182;
    public static final int primary_dark_material_dark = 0x7f060183;
    public static final int primary_dark_material_light = 0x7f060184;
    public static final int primary_material_dark = 0x7f060185;
    public static final int primary_material_light = 0x7f060186;
    public static final int primary_text_default_material_dark = 0x7f060187;
    public static final int primary_text_default_material_light = 0x7f060188;
    public static final int primary_text_disabled_material_dark = 0x7f060189;
    public static final int primary_text_disabled_material_light = 0x7f06018a;
    public static final int red_half_trans = 0x7f06018e;
    public static final int ripple_material_dark = 0x7f06018f;
    public static final int ripple_material_light = 0x7f060190;
    public static final int rl_video_preview_bg = 0x7f060191;
    public static final int secondary_text_default_material_dark = 0x7f060199;
    public static final int secondary_text_default_material_light = 0x7f06019a;
    public static final int secondary_text_disabled_material_dark = 0x7f06019b;
    public static final int secondary_text_disabled_material_light = 0x7f06019c;
    public static final int seek_bar_text_hint_color = 0x7f06019d;
    public static final int shape_menu_back_bg = 0x7f0601a0;
    public static final int span_shadow_color = 0x7f0601a1;
    public static final int span_shadow_color_transparent = 0x7f0601a2;
    public static final int start_edit_bg = 0x7f0601a3;
    public static final int start_edit_text = 0x7f0601a4;
    public static final int switch_gray_track_color = 0x7f0601a5;
    public static final int switch_text_hint_color = 0x7f0601a6;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601a7;
    public static final int switch_thumb_disabled_material_light = 0x7f0601a8;
    public static final int switch_thumb_material_dark = 0x7f0601a9;
    public static final int switch_thumb_material_light = 0x7f0601aa;
    public static final int switch_thumb_normal_material_dark = 0x7f0601ab;
    public static final int switch_thumb_normal_material_light = 0x7f0601ac;
    public static final int tab_indicator = 0x7f0601ad;
    public static final int tab_selected_text = 0x7f0601ae;
    public static final int tab_text_color_checked = 0x7f0601af;
    public static final int tab_text_color_nor = 0x7f0601b0;
    public static final int text_bg_color = 0x7f0601b3;
    /**
     * themeColor and tranThemeColor further down are separate ids, 0x7f0601b4 and 0x7f0601c6, and
     * neither is derived from the other here.
     */
    public static final int themeColor = 0x7f0601b4;
    public static final int timeline_bg_color = 0x7f0601b5;
    public static final int title_center_text_color = 0x7f0601b6;
    public static final int tooltip_background_dark = 0x7f0601b7;
    public static final int tooltip_background_light = 0x7f0601b8;
    public static final int topBackgroundColor = 0x7f0601b9;
    public static final int topFontColor = 0x7f0601ba;
    public static final int topic_normal_color = 0x7f0601bb;
    /**
     * The even, odd and record audio track entries have adjacent ids 0x7f0601bc to 0x7f0601be.
     * That adjacency is not a contract, so select between them by name, not by adding to one of
     * them.
     */
    public static final int track_background_color_audio_even = 0x7f0601bc;
    public static final int track_background_color_audio_odd = 0x7f0601bd;
    public static final int track_background_color_audio_record = 0x7f0601be;
    public static final int track_background_color_caption = 0x7f0601bf;
    public static final int track_background_color_compound_caption = 0x7f0601c0;
    public static final int track_background_color_filter = 0x7f0601c1;
    public static final int track_background_color_pip = 0x7f0601c2;
    public static final int track_background_color_sticker = 0x7f0601c3;
    public static final int track_line_color_audio = 0x7f0601c4;
    public static final int track_line_color_record = 0x7f0601c5;
    public static final int tranThemeColor = 0x7f0601c6;
    public static final int un_click_text_color = 0x7f0601c7;
    public static final int upload_gray_circle = 0x7f0601c8;
    public static final int upush_notification_content_color = 0x7f0601c9;
    public static final int upush_notification_title_color = 0x7f0601ca;
    public static final int video_edit_text_color_nor = 0x7f0601cb;
    public static final int video_edit_text_color_select = 0x7f0601cc;
    public static final int video_fragment_bg = 0x7f0601cd;
    public static final int video_fragment_play_bar_bg = 0x7f0601ce;
    /**
     * white here is 0x7f0601cf, while ffffffff above is 0x7f0600f1. They are different resources,
     * and nothing in this class ties their values together.
     */
    public static final int white = 0x7f0601cf;
    public static final int white_5 = 0x7f0601d0;
    public static final int white_8 = 0x7f0601d1;
    public static final int white_half = 0x7f0601d2;
    public static final int white_half_trans = 0x7f0601d3;
    public static final int white_title_text_color = 0x7f0601d4;
    public static final int white_tran10 = 0x7f0601d5;
    public static final int white_tran20 = 0x7f0601d6;
    public static final int white_tran30 = 0x7f0601d7;
    public static final int white_tran40 = 0x7f0601d8;
    public static final int white_tran50 = 0x7f0601d9;
    public static final int white_tran60 = 0x7f0601da;
    public static final int white_tran70 = 0x7f0601db;
    public static final int white_tran80 = 0x7f0601dc;
    public static final int white_tran90 = 0x7f0601dd;
    public static final int yellow_alpha_100 = 0x7f0601de;
    /**
     * This block uses the same suffixes as the dracula_ block above, plus
     * zhihu_check_original_radio_disable, which has no match there. Code that switches between the
     * two blocks needs a fallback for that entry.
     */
    public static final int zhihu_album_dropdown_count_text = 0x7f0601df;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 0x7f0601e0;
    public static final int zhihu_album_dropdown_title_text = 0x7f0601e1;
    public static final int zhihu_album_empty_view = 0x7f0601e2;
    public static final int zhihu_album_popup_bg = 0x7f0601e3;
    public static final int zhihu_bottom_toolbar_apply = 0x7f0601e4;
    public static final int zhihu_bottom_toolbar_apply_text = 0x7f0601e5;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 0x7f0601e6;
    public static final int zhihu_bottom_toolbar_bg = 0x7f0601e7;
    public static final int zhihu_bottom_toolbar_preview = 0x7f0601e8;
    public static final int zhihu_bottom_toolbar_preview_text = 0x7f0601e9;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 0x7f0601ea;
    public static final int zhihu_capture = 0x7f0601eb;
    public static final int zhihu_check_original_radio_disable = 0x7f0601ec;
    public static final int zhihu_item_checkCircle_backgroundColor = 0x7f0601ed;
    public static final int zhihu_item_checkCircle_borderColor = 0x7f0601ee;
    public static final int zhihu_item_placeholder = 0x7f0601ef;
    public static final int zhihu_page_bg = 0x7f0601f0;
    public static final int zhihu_preview_bottom_toolbar_apply = 0x7f0601f1;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 0x7f0601f2;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x7f0601f3;
    public static final int zhihu_preview_bottom_toolbar_back_text = 0x7f0601f4;
    public static final int zhihu_primary = 0x7f0601f5;
    public static final int zhihu_primary_dark = 0x7f0601f6;

    /**
     * The private constructor stops any instance from being created. The fields are only meant to
     * be read statically.
     */
    private R$color() {}
}
