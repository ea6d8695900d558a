package cn.garbevel.lanvabex.activity;

/**
 * Holds int ids only and is never instantiated: the class is final and its sole constructor is
 * private. Each field is static final with a constant initializer, so javac copies the number into
 * every class that reads it. Changing a value here leaves already compiled readers holding the old
 * number until they are rebuilt. Because they are constants, these fields can also serve as switch
 * case labels.
 */
public final class R$id {
    /**
     * These four BaseQuickAdapter_ entries are declared first, yet their values are 2131230723 to
     * 2131230726. That is above BOTTOM_END (2131230721) and BOTTOM_START (2131230722), because 'O'
     * sorts before 'a'.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230723;
    public static final int BaseQuickAdapter_dragging_support = 2131230724;
    public static final int BaseQuickAdapter_swiping_support = 2131230725;
    public static final int BaseQuickAdapter_viewholder_support = 2131230726;
    /**
     * This is the lowest value in the class, 2131230721.
     */
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * Values are not contiguous. BaseQuickAdapter_viewholder_support is 2131230726, while the next
     * value present is FixedBehind at 2131230729. One id therefore cannot be computed from another
     * by adding an offset.
     */
    public static final int FixedBehind = 2131230729;
    public static final int FixedFront = 2131230730;
    public static final int MatchLayout = 2131230732;
    /**
     * Scale (2131230735) and scale (2131232172, further down) are separate fields with separate
     * values. Java names are case-sensitive, and passing one where the other is expected looks up
     * a different id.
     */
    public static final int Scale = 2131230735;
    public static final int TOP_END = 2131230736;
    public static final int TOP_START = 2131230737;
    public static final int Translate = 2131230738;
    public static final int acb_image_data = 2131230748;
    public static final int acb_image_pager = 2131230749;
    public static final int accessibility_action_clickable_span = 2131230750;
    /**
     * The numbered actions are ordered as text, not as numbers. _1 is followed by _10 through _19,
     * and _2 comes after _19. As a result, _2 is 2131230763, twelve above _1 (2131230752) rather
     * than one.
     */
    public static final int accessibility_custom_action_0 = 2131230751;
    public static final int accessibility_custom_action_1 = 2131230752;
    public static final int accessibility_custom_action_10 = 2131230753;
    public static final int accessibility_custom_action_11 = 2131230754;
    public static final int accessibility_custom_action_12 = 2131230755;
    public static final int accessibility_custom_action_13 = 2131230756;
    public static final int accessibility_custom_action_14 = 2131230757;
    public static final int accessibility_custom_action_15 = 2131230758;
    public static final int accessibility_custom_action_16 = 2131230759;
    public static final int accessibility_custom_action_17 = 2131230760;
    public static final int accessibility_custom_action_18 = 2131230761;
    public static final int accessibility_custom_action_19 = 2131230762;
    public static final int accessibility_custom_action_2 = 2131230763;
    public static final int accessibility_custom_action_20 = 2131230764;
    public static final int accessibility_custom_action_21 = 2131230765;
    public static final int accessibility_custom_action_22 = 2131230766;
    public static final int accessibility_custom_action_23 = 2131230767;
    public static final int accessibility_custom_action_24 = 2131230768;
    public static final int accessibility_custom_action_25 = 2131230769;
    public static final int accessibility_custom_action_26 = 2131230770;
    public static final int accessibility_custom_action_27 = 2131230771;
    public static final int accessibility_custom_action_28 = 2131230772;
    public static final int accessibility_custom_action_29 = 2131230773;
    public static final int accessibility_custom_action_3 = 2131230774;
    public static final int accessibility_custom_action_30 = 2131230775;
    public static final int accessibility_custom_action_31 = 2131230776;
    public static final int accessibility_custom_action_4 = 2131230777;
    public static final int accessibility_custom_action_5 = 2131230778;
    public static final int accessibility_custom_action_6 = 2131230779;
    public static final int accessibility_custom_action_7 = 2131230780;
    public static final int accessibility_custom_action_8 = 2131230781;
    public static final int accessibility_custom_action_9 = 2131230782;
    public static final int act_activity_introduce_commit_tv = 2131230787;
    public static final int act_activity_introduce_iv = 2131230788;
    public static final int act_activity_introduce_rb = 2131230789;
    public static final int act_activity_introduce_rl = 2131230790;
    public static final int act_activity_introduce_title_tv = 2131230791;
    public static final int act_author_rank_rpv = 2131230792;
    public static final int act_banner_iv = 2131230793;
    public static final int act_blessing_wall_bv = 2131230794;
    public static final int act_blessing_wall_iv = 2131230795;
    public static final int act_blessing_wall_more_tv = 2131230796;
    public static final int act_blessing_wall_rb = 2131230797;
    public static final int act_blessing_wall_tv = 2131230798;
    public static final int act_detail_back_iv = 2131230799;
    public static final int act_detail_back_ll = 2131230800;
    public static final int act_detail_back_tv = 2131230801;
    public static final int act_detail_header_view = 2131230802;
    public static final int act_detail_layout_rv = 2131230803;
    public static final int act_detail_layout_vp = 2131230804;
    public static final int act_detail_layout_xtl = 2131230805;
    public static final int act_praise_rank_rvv = 2131230806;
    public static final int act_rule_avatv = 2131230807;
    public static final int act_rule_tv = 2131230808;
    public static final int act_share_list_rvv = 2131230809;
    public static final int act_tips_iv = 2131230810;
    public static final int act_tips_layout = 2131230811;
    public static final int act_tips_tv = 2131230812;
    public static final int action0 = 2131230813;
    public static final int action_bar = 2131230814;
    public static final int action_bar_activity_content = 2131230815;
    public static final int action_bar_container = 2131230816;
    public static final int action_bar_root = 2131230817;
    public static final int action_bar_spinner = 2131230818;
    public static final int action_bar_subtitle = 2131230819;
    public static final int action_bar_title = 2131230820;
    public static final int action_container = 2131230821;
    public static final int action_context_bar = 2131230822;
    public static final int action_divider = 2131230823;
    public static final int action_image = 2131230824;
    public static final int action_menu_divider = 2131230825;
    public static final int action_menu_presenter = 2131230826;
    public static final int action_mode_bar = 2131230827;
    public static final int action_mode_bar_stub = 2131230828;
    public static final int action_mode_close_button = 2131230829;
    public static final int action_text = 2131230830;
    public static final int actions = 2131230831;
    public static final int activity_chooser_view_content = 2131230832;
    public static final int activity_imaeg_crop = 2131230840;
    public static final int activity_image_data = 2131230841;
    public static final int activity_image_pager = 2131230842;
    public static final int add = 2131230850;
    public static final int adhv_base = 2131230852;
    public static final int album_cover = 2131230858;
    public static final int album_media_count = 2131230859;
    public static final int album_name = 2131230864;
    public static final int alertTitle = 2131230870;
    /**
     * This entry is declared after always-adjacent ids, but its value 2131230747 is just below
     * acb_image_data (2131230748), since "aca" sorts before "acb".
     */
    public static final int aca_rank_nv = 2131230747;
    public static final int always = 2131230876;
    public static final int app_bar = 2131230880;
    public static final int arrow = 2131230883;
    public static final int async = 2131230884;
    public static final int authsdk_back_btn = 2131230886;
    public static final int authsdk_checkbox_view = 2131230887;
    public static final int authsdk_iv_loading = 2131230888;
    public static final int authsdk_lly_loading = 2131230889;
    public static final int authsdk_login_view = 2131230890;
    public static final int authsdk_logorl_view = 2131230891;
    public static final int authsdk_nologobg_view = 2131230892;
    public static final int authsdk_number_view = 2131230893;
    public static final int authsdk_privacy_body_view = 2131230894;
    public static final int authsdk_privacy_protocol_view = 2131230895;
    public static final int authsdk_privacy_title_view = 2131230896;
    public static final int authsdk_progressBar = 2131230897;
    public static final int authsdk_protocol_view = 2131230898;
    public static final int authsdk_switch_view = 2131230899;
    public static final int authsdk_title_rl = 2131230900;
    public static final int authsdk_title_tv = 2131230901;
    public static final int authsdk_title_view = 2131230902;
    public static final int authsdk_webview = 2131230903;
    public static final int auto = 2131230904;
    public static final int back = 2131230905;
    public static final int barrageview_icon = 2131230912;
    public static final int barrageview_tv = 2131230913;
    public static final int beginning = 2131230915;
    public static final int black = 2131230918;
    public static final int blocking = 2131230919;
    public static final int bottom = 2131230920;
    public static final int bottom_container = 2131230925;
    public static final int bottom_item_icon_iv = 2131230927;
    public static final int bottom_item_name_tv = 2131230928;
    public static final int bottom_progress = 2131230929;
    public static final int bottom_toolbar = 2131230932;
    public static final int bottom_widget_cancel_btn = 2131230933;
    public static final int bottom_widget_gridview = 2131230934;
    public static final int bt_cancel = 2131230935;
    public static final int bt_send = 2131230937;
    public static final int btn_crop_cancel = 2131230945;
    public static final int btn_crop_confirm = 2131230946;
    public static final int btn_define = 2131230947;
    public static final int btn_image_data_ok = 2131230950;
    public static final int btn_image_pager_ok = 2131230951;
    public static final int btn_refresh = 2131230961;
    public static final int btn_send = 2131230963;
    public static final int button = 2131230967;
    public static final int buttonPanel = 2131230968;
    public static final int button_apply = 2131230969;
    public static final int button_back = 2131230970;
    public static final int button_preview = 2131230971;
    public static final int cab_imagepicker_gridactivity = 2131230972;
    public static final int cancel_action = 2131230974;
    public static final int cancel_btn = 2131230975;
    public static final int cancel_button = 2131230976;
    public static final int center = 2131230980;
    public static final int center_container = 2131230981;
    public static final int center_horizontal = 2131230982;
    public static final int center_vertical = 2131230983;
    public static final int chart_content_userlist_item2_surface_container = 2131230985;
    public static final int chart_content_userlist_item_screen_layout = 2131230986;
    public static final int chart_content_userlist_item_surface_container = 2131230987;
    public static final int chart_content_userlist_item_video_layout = 2131230988;
    public static final int chart_userlist_item_screen_flip = 2131230989;
    public static final int chart_userlist_item_show_screen_media_info = 2131230990;
    public static final int chart_userlist_item_show_video_media_info = 2131230991;
    public static final int chart_userlist_item_video_flip = 2131230992;
    public static final int check_view = 2131230995;
    public static final int checkbox = 2131230996;
    public static final int checked = 2131230997;
    public static final int chip = 2131230998;
    public static final int chip1 = 2131230999;
    public static final int chip2 = 2131231000;
    public static final int chip3 = 2131231001;
    public static final int chip_group = 2131231002;
    public static final int chronometer = 2131231003;
    public static final int ck_image_pager = 2131231006;
    public static final int ck_imagepicker_grid_content = 2131231007;
    public static final int cl_item = 2131231016;
    public static final int cl_person_item = 2131231020;
    public static final int clamp = 2131231025;
    public static final int clear_text = 2131231026;
    public static final int clip_horizontal = 2131231029;
    public static final int clip_vertical = 2131231030;
    public static final int close = 2131231031;
    /**
     * civ_user_head_portrait is declared after close, but its value 2131231005 falls between
     * chronometer (2131231003) and ck_image_pager (2131231006).
     */
    public static final int civ_user_head_portrait = 2131231005;
    public static final int collapseActionView = 2131231032;
    /**
     * The conlayout_ entries are declared before the comment_ entries, but their values
     * (2131231058, 2131231059) are higher than those, since "conl" sorts after "comm", "comp" and
     * "conf".
     */
    public static final int conlayout_big = 2131231058;
    public static final int conlayout_normal = 2131231059;
    public static final int comment_dialog_root = 2131231047;
    public static final int comment_out_favor = 2131231051;
    public static final int comment_out_favor_count = 2131231052;
    public static final int complete_container = 2131231055;
    public static final int confirm_button = 2131231057;
    public static final int container = 2131231061;
    public static final int content = 2131231063;
    public static final int contentPanel = 2131231064;
    public static final int coordinator = 2131231066;
    /**
     * cursor_left is declared before curr_time, yet its value 2131231089 is the higher of the two,
     * because "curr" sorts before "curs".
     */
    public static final int cursor_left = 2131231089;
    public static final int curr_time = 2131231087;
    public static final int custom = 2131231090;
    public static final int customPanel = 2131231091;
    public static final int cut = 2131231098;
    public static final int cv_crop = 2131231103;
    public static final int cv_item = 2131231105;
    public static final int cv_user_head = 2131231107;
    public static final int dataBinding = 2131231109;
    public static final int date_picker_actions = 2131231110;
    public static final int decor_content_parent = 2131231130;
    public static final int default_activity_button = 2131231131;
    public static final int design_bottom_sheet = 2131231134;
    public static final int design_menu_item_action_area = 2131231135;
    public static final int design_menu_item_action_area_stub = 2131231136;
    public static final int design_menu_item_text = 2131231137;
    public static final int design_navigation_view = 2131231138;
    public static final int dialog_button = 2131231139;
    public static final int dialog_toast_message = 2131231147;
    public static final int disableHome = 2131231150;
    public static final int dropdown_menu = 2131231157;
    public static final int edit_query = 2131231158;
    public static final int empty_view = 2131231160;
    /**
     * ev_empty (2131231173) is declared between empty_view and empty_view_content. By value,
     * though, it sits between et_message_input (2131231171) and exitUntilCollapsed (2131231174).
     */
    public static final int ev_empty = 2131231173;
    public static final int empty_view_content = 2131231161;
    public static final int enable_service_text = 2131231162;
    public static final int end = 2131231163;
    public static final int end_padder = 2131231164;
    public static final int enterAlways = 2131231165;
    public static final int enterAlwaysCollapsed = 2131231166;
    public static final int et_input = 2131231170;
    public static final int et_message_input = 2131231171;
    public static final int exitUntilCollapsed = 2131231174;
    public static final int expand_activities_button = 2131231179;
    public static final int expanded_menu = 2131231180;
    public static final int fade = 2131231181;
    public static final int fill = 2131231182;
    public static final int fill_horizontal = 2131231183;
    public static final int fill_vertical = 2131231184;
    public static final int filled = 2131231185;
    public static final int fixed = 2131231188;
    public static final int fl = 2131231189;
    public static final int fl_image_data_bottom = 2131231193;
    public static final int fl_image_data_camera = 2131231194;
    public static final int fl_image_pager_bottom = 2131231195;
    public static final int fl_user_head = 2131231198;
    public static final int float_window_full_root = 2131231199;
    public static final int floating = 2131231200;
    public static final int follow_item_like_tu = 2131231217;
    public static final int forever = 2131231240;
    public static final int fragment_container_view_tag = 2131231241;
    public static final int framelayout = 2131231244;
    public static final int fullscreen = 2131231245;
    public static final int fullscreen_floatwindow_lockscreen_tv = 2131231246;
    public static final int ghost_view = 2131231248;
    public static final int ghost_view_holder = 2131231249;
    public static final int gif = 2131231250;
    public static final int glide_custom_view_target_tag = 2131231251;
    public static final int gone = 2131231252;
    public static final int group_divider = 2131231256;
    public static final int group_have_join_mic = 2131231258;
    public static final int group_no_join_mic = 2131231259;
    public static final int guide_arrow = 2131231261;
    public static final int guide_container = 2131231262;
    public static final int guide_content = 2131231263;
    public static final int guide_finger = 2131231264;
    public static final int guide_text = 2131231269;
    public static final int gv_image_data = 2131231278;
    public static final int gv_list = 2131231279;
    public static final int h_w = 2131231281;
    public static final int hint = 2131231283;
    public static final int home = 2131231285;
    public static final int homeAsUp = 2131231286;
    public static final int hot_and_new_rv = 2131231288;
    public static final int icon = 2131231290;
    public static final int icon_frame = 2131231293;
    public static final int icon_group = 2131231294;
    public static final int icon_iv = 2131231295;
    public static final int ifRoom = 2131231304;
    public static final int image = 2131231305;
    public static final int image_view = 2131231308;
    public static final int img_floder_listitem_firstImg = 2131231309;
    public static final int img_floder_pop_listitem_selected = 2131231310;
    public static final int img_imagepicker_grid_content = 2131231314;
    public static final int immersion_fits_layout_overlap = 2131231315;
    public static final int immersion_navigation_bar_view = 2131231316;
    public static final int immersion_status_bar_view = 2131231317;
    public static final int info = 2131231321;
    public static final int invisible = 2131231322;
    public static final int italic = 2131231324;
    public static final int item_text = 2131231370;
    public static final int item_touch_helper_previous_elevation = 2131231373;
    public static final int iv_all_rank = 2131231391;
    public static final int iv_close = 2131231403;
    /**
     * iv_close (2131231403) and iv_play (2131231446) are declared ahead of iv_battery
     * (2131231396), although both values are higher.
     */
    public static final int iv_play = 2131231446;
    public static final int iv_battery = 2131231396;
    public static final int iv_bgImg = 2131231398;
    public static final int iv_class_nice_icon = 2131231402;
    public static final int iv_close_beauty = 2131231404;
    public static final int iv_empty = 2131231416;
    public static final int iv_honour_head = 2131231425;
    public static final int iv_icon = 2131231426;
    public static final int iv_icon_type = 2131231428;
    public static final int iv_left1 = 2131231429;
    public static final int iv_left2 = 2131231430;
    public static final int iv_left3 = 2131231431;
    public static final int iv_left4 = 2131231432;
    public static final int iv_mic = 2131231434;
    public static final int iv_mic_notice = 2131231435;
    public static final int iv_praise_icon = 2131231449;
    public static final int iv_rank_number = 2131231453;
    public static final int iv_refresh = 2131231456;
    public static final int iv_replay = 2131231457;
    public static final int iv_success_icon = 2131231467;
    public static final int iv_toast_icon = 2131231473;
    public static final int iv_top_pop = 2131231474;
    public static final int iv_user_header = 2131231475;
    public static final int iv_user_image = 2131231478;
    public static final int iv_user_image_bg = 2131231479;
    public static final int iv_user_image_icon = 2131231480;
    public static final int iv_user_v = 2131231482;
    public static final int iv_video_cover = 2131231486;
    public static final int iv_video_img_big = 2131231488;
    public static final int iv_video_img_normal = 2131231489;
    public static final int iv_watch = 2131231491;
    public static final int js_bridge_progress_bar = 2131231492;
    public static final int js_bridge_title_bar = 2131231493;
    public static final int js_bridge_web_view = 2131231494;
    public static final int labeled = 2131231495;
    public static final int largeLabel = 2131231496;
    public static final int left = 2131231497;
    public static final int left_bottom_tv = 2131231499;
    public static final int line1 = 2131231500;
    public static final int line3 = 2131231501;
    public static final int listMode = 2131231505;
    public static final int list_item = 2131231506;
    public static final int ll_all_rank = 2131231511;
    /**
     * ll_daily_nice is declared before ll_bottom, but its value 2131231519 lies between ll_content
     * (2131231516) and ll_empty (2131231521).
     */
    public static final int ll_daily_nice = 2131231519;
    public static final int ll_bottom = 2131231512;
    public static final int ll_content = 2131231516;
    public static final int ll_empty = 2131231521;
    public static final int ll_image_data_bottom_floder = 2131231536;
    public static final int ll_number = 2131231544;
    public static final int ll_ranking = 2131231548;
    public static final int ll_root = 2131231551;
    public static final int ll_share = 2131231555;
    public static final int load_more_load_complete_view = 2131231564;
    public static final int load_more_load_end_view = 2131231565;
    public static final int load_more_load_fail_view = 2131231566;
    public static final int load_more_loading_view = 2131231567;
    public static final int loading = 2131231568;
    public static final int loading_progress = 2131231569;
    public static final int loading_text = 2131231570;
    public static final int lock = 2131231572;
    public static final int lv_image_floder_pop = 2131231576;
    /**
     * In the m-prefixed fields, names with a capital second letter come before m_empty_view. For
     * example, mViewDetail is 2131231611 and m_empty_view is 2131231612, because 'V' sorts before
     * '_'.
     */
    public static final int mFlBaseImageContainer = 2131231580;
    public static final int mFlmIvUserHeadContainer = 2131231581;
    public static final int mIvBaseImage = 2131231582;
    public static final int mIvLevelIcon = 2131231583;
    public static final int mIvTitle = 2131231584;
    public static final int mIvUserHead = 2131231585;
    public static final int mIvVideoImg = 2131231586;
    public static final int mIvVip = 2131231587;
    public static final int mIvVipIcon = 2131231588;
    public static final int mLLShareContainer = 2131231589;
    public static final int mLlCommentContainer = 2131231590;
    public static final int mLlLikeContainer = 2131231591;
    public static final int mNbTitleBar = 2131231592;
    public static final int mRlvHeadList = 2131231593;
    public static final int mRlvList = 2131231594;
    public static final int mSmlRefreshContainer = 2131231595;
    public static final int mSrlRefreshContainer = 2131231596;
    public static final int mTvActivityMsg = 2131231597;
    public static final int mTvActivityName = 2131231598;
    public static final int mTvCommentCount = 2131231599;
    public static final int mTvDuration = 2131231600;
    public static final int mTvHeadNotice = 2131231601;
    public static final int mTvLikeCount = 2131231602;
    public static final int mTvPlayVolume = 2131231603;
    public static final int mTvReleaseTime = 2131231604;
    public static final int mTvSerialNumber = 2131231605;
    public static final int mTvShareCount = 2131231606;
    public static final int mTvTotalPlayback = 2131231607;
    public static final int mTvUserId = 2131231608;
    public static final int mTvUserName = 2131231609;
    public static final int mTvVideoName = 2131231610;
    public static final int mViewDetail = 2131231611;
    public static final int m_empty_view = 2131231612;
    public static final int masked = 2131231618;
    public static final int media_actions = 2131231626;
    public static final int media_thumbnail = 2131231627;
    public static final int message = 2131231628;
    public static final int middle = 2131231652;
    public static final int mini = 2131231653;
    public static final int mirror = 2131231654;
    public static final int month_grid = 2131231664;
    public static final int month_navigation_bar = 2131231665;
    public static final int month_navigation_fragment_toggle = 2131231666;
    public static final int month_navigation_next = 2131231667;
    public static final int month_navigation_previous = 2131231668;
    public static final int month_title = 2131231669;
    public static final int mpv = 2131231670;
    public static final int mtrl_calendar_day_selector_frame = 2131231671;
    public static final int mtrl_calendar_days_of_week = 2131231672;
    public static final int mtrl_calendar_frame = 2131231673;
    public static final int mtrl_calendar_main_pane = 2131231674;
    public static final int mtrl_calendar_months = 2131231675;
    public static final int mtrl_calendar_selection_frame = 2131231676;
    public static final int mtrl_calendar_text_input_frame = 2131231677;
    public static final int mtrl_calendar_year_selector_frame = 2131231678;
    public static final int mtrl_card_checked_layer_id = 2131231679;
    public static final int mtrl_child_content_container = 2131231680;
    public static final int mtrl_internal_children_alpha_tag = 2131231681;
    public static final int mtrl_motion_snapshot_view = 2131231682;
    public static final int mtrl_picker_fullscreen = 2131231683;
    public static final int mtrl_picker_header = 2131231684;
    public static final int mtrl_picker_header_selection_text = 2131231685;
    public static final int mtrl_picker_header_title_and_selection = 2131231686;
    public static final int mtrl_picker_header_toggle = 2131231687;
    public static final int mtrl_picker_text_input_date = 2131231688;
    public static final int mtrl_picker_text_input_range_end = 2131231689;
    public static final int mtrl_picker_text_input_range_start = 2131231690;
    public static final int mtrl_picker_title_text = 2131231691;
    public static final int multiply = 2131231692;
    /**
     * navigation_bar is declared ahead of the nav_bar_ entries, but its value 2131231730 is above
     * all of them (2131231722 to 2131231728). This is because '_' sorts before 'i' at the fourth
     * character.
     */
    public static final int navigation_bar = 2131231730;
    public static final int nav_bar_left_btn = 2131231722;
    public static final int nav_bar_right_help_tv = 2131231723;
    public static final int nav_bar_right_icon = 2131231724;
    public static final int nav_bar_right_tv = 2131231725;
    public static final int nav_bar_sumit_btn = 2131231726;
    public static final int nav_bar_title_tv = 2131231727;
    public static final int nav_controller_view_tag = 2131231728;
    public static final int navigation_header_container = 2131231732;
    public static final int net_error_iv = 2131231733;
    public static final int net_error_tv = 2131231734;
    public static final int net_warning_layout = 2131231737;
    public static final int never = 2131231738;
    public static final int none = 2131231743;
    public static final int normal = 2131231744;
    public static final int notification_background = 2131231747;
    public static final int notification_main_column = 2131231750;
    public static final int notification_main_column_container = 2131231751;
    public static final int notify_toast_id = 2131231755;
    public static final int nvv_newestview = 2131231771;
    public static final int off = 2131231772;
    public static final int on = 2131231773;
    public static final int onAttachStateChangeListener = 2131231774;
    public static final int onDateChanged = 2131231775;
    public static final int one = 2131231776;
    public static final int original = 2131231777;
    public static final int originalLayout = 2131231778;
    public static final int outline = 2131231780;
    public static final int packed = 2131231782;
    public static final int pager = 2131231783;
    public static final int parallax = 2131231784;
    public static final int parent = 2131231785;
    public static final int parentPanel = 2131231786;
    public static final int parent_matrix = 2131231787;
    public static final int password_toggle = 2131231789;
    public static final int pb = 2131231790;
    public static final int percent = 2131231793;
    public static final int person_list_View = 2131231794;
    public static final int pgb_image_data = 2131231795;
    public static final int pin = 2131231853;
    public static final int play_detail_comment_close_iv = 2131231862;
    public static final int player_complete_view_id = 2131231902;
    public static final int player_container = 2131231903;
    public static final int player_detail_bottom_comment_cv = 2131231906;
    public static final int player_detail_bottom_comment_tv = 2131231907;
    public static final int player_detail_comment_rv = 2131231923;
    public static final int player_detail_other_root = 2131231946;
    public static final int player_detail_prepare_view = 2131231949;
    public static final int player_detail_root = 2131231954;
    public static final int player_list_refresh_layout = 2131231967;
    public static final int player_nav = 2131231968;
    public static final int pns_nav_return = 2131231970;
    public static final int pns_nav_title = 2131231971;
    public static final int pns_optional_layer_container = 2131231972;
    public static final int pns_protocol_checkbox = 2131231973;
    public static final int pns_protocol_textview = 2131231974;
    public static final int pro_percent = 2131231977;
    public static final int progress = 2131232063;
    public static final int progress_circular = 2131232064;
    public static final int progress_horizontal = 2131232065;
    public static final int radio = 2131232079;
    public static final int rb_title = 2131232085;
    public static final int recycler_view = 2131232092;
    /**
     * recycler_view (2131232092) and recyclerview (2131232093) are two separate ids. Mixing them
     * up compiles fine but refers to a different id.
     */
    public static final int recyclerview = 2131232093;
    public static final int refresh_layout = 2131232095;
    public static final int repeat = 2131232096;
    public static final int replay_container = 2131232100;
    public static final int right = 2131232110;
    public static final int right_bottom_tv = 2131232112;
    public static final int right_icon = 2131232113;
    public static final int right_side = 2131232114;
    public static final int rl_comment_out_favor_layout = 2131232118;
    public static final int rl_lable = 2131232126;
    public static final int rl_left = 2131232127;
    public static final int rl_nice_icon = 2131232128;
    public static final int rl_right3 = 2131232132;
    public static final int rl_right4 = 2131232133;
    public static final int rl_story_layout = 2131232139;
    public static final int rl_user_info_layout = 2131232143;
    public static final int root = 2131232145;
    public static final int root_dialog = 2131232146;
    public static final int root_view = 2131232147;
    public static final int rounded = 2131232149;
    public static final int row_index_key = 2131232151;
    public static final int rv_list = 2131232158;
    public static final int rv_live_type = 2131232159;
    public static final int rv_play_list = 2131232160;
    public static final int rv_video_list = 2131232164;
    public static final int rvv_comment = 2131232165;
    public static final int rvv_praise = 2131232166;
    public static final int rvv_share = 2131232167;
    public static final int save_non_transition_alpha = 2131232170;
    public static final int save_overlay_view = 2131232171;
    public static final int scale = 2131232172;
    public static final int screen = 2131232174;
    public static final int screen_params = 2131232175;
    public static final int scroll = 2131232176;
    public static final int scrollIndicatorDown = 2131232177;
    public static final int scrollIndicatorUp = 2131232178;
    public static final int scrollView = 2131232179;
    public static final int scrollable = 2131232181;
    public static final int search_badge = 2131232183;
    public static final int search_bar = 2131232184;
    public static final int search_button = 2131232185;
    public static final int search_close_btn = 2131232186;
    public static final int search_edit_frame = 2131232188;
    public static final int search_go_btn = 2131232190;
    public static final int search_mag_icon = 2131232191;
    public static final int search_plate = 2131232194;
    public static final int search_src_text = 2131232196;
    public static final int search_voice_btn = 2131232202;
    public static final int second = 2131232203;
    /**
     * seekBar (2131232206) and seekbar (2131232209) differ only in case and are separate ids.
     */
    public static final int seekBar = 2131232206;
    public static final int seekbar = 2131232209;
    public static final int seekbar_value = 2131232211;
    public static final int select_dialog_listview = 2131232224;
    public static final int selected = 2131232227;
    public static final int selected_album = 2131232228;
    public static final int sfv_imagepicker_camera_perview = 2131232244;
    public static final int share_qq = 2131232245;
    public static final int share_qzone = 2131232246;
    public static final int share_wx_timeline = 2131232247;
    public static final int share_wx_web = 2131232248;
    public static final int shortcut = 2131232249;
    public static final int showCustom = 2131232250;
    public static final int showHome = 2131232251;
    public static final int showTitle = 2131232252;
    public static final int size = 2131232255;
    public static final int slide = 2131232257;
    public static final int smallLabel = 2131232258;
    public static final int snackbar_action = 2131232260;
    public static final int snackbar_text = 2131232261;
    public static final int snap = 2131232262;
    public static final int spacer = 2131232270;
    public static final int spinner = 2131232271;
    public static final int split_action_bar = 2131232272;
    public static final int spread = 2131232273;
    public static final int spread_inside = 2131232274;
    public static final int src_atop = 2131232276;
    public static final int src_in = 2131232277;
    public static final int src_over = 2131232278;
    public static final int srl_classics_arrow = 2131232280;
    public static final int srl_classics_center = 2131232281;
    public static final int srl_classics_progress = 2131232282;
    public static final int srl_classics_title = 2131232283;
    public static final int srl_classics_update = 2131232284;
    public static final int srl_footer_arrow = 2131232285;
    public static final int start = 2131232287;
    public static final int start_play = 2131232288;
    public static final int status_bar_latest_event_content = 2131232289;
    public static final int status_btn = 2131232290;
    public static final int stop_fullscreen = 2131232291;
    public static final int stretch = 2131232292;
    public static final int submenuarrow = 2131232296;
    public static final int submit_area = 2131232297;
    public static final int switchWidget = 2131232299;
    public static final int sys_time = 2131232309;
    public static final int tabMode = 2131232310;
    public static final int tag_accessibility_actions = 2131232313;
    public static final int tag_accessibility_clickable_spans = 2131232314;
    public static final int tag_accessibility_heading = 2131232315;
    public static final int tag_accessibility_pane_title = 2131232316;
    public static final int tag_screen_reader_focusable = 2131232320;
    public static final int tag_transition_group = 2131232321;
    public static final int tag_unhandled_key_event_manager = 2131232322;
    public static final int tag_unhandled_key_listeners = 2131232323;
    public static final int test_checkbox_android_button_tint = 2131232361;
    public static final int test_checkbox_app_button_tint = 2131232362;
    public static final int test_radiobutton_android_button_tint = 2131232363;
    public static final int test_radiobutton_app_button_tint = 2131232364;
    public static final int text = 2131232366;
    public static final int text2 = 2131232367;
    public static final int textSpacerNoButtons = 2131232369;
    public static final int textSpacerNoTitle = 2131232370;
    public static final int textWatcher = 2131232372;
    public static final int text_input_end_icon = 2131232373;
    public static final int text_input_start_icon = 2131232374;
    public static final int textinput_counter = 2131232375;
    public static final int textinput_error = 2131232376;
    public static final int textinput_helper_text = 2131232377;
    public static final int textinput_placeholder = 2131232378;
    public static final int textinput_prefix_text = 2131232379;
    public static final int textinput_suffix_text = 2131232380;
    public static final int thumb = 2131232381;
    public static final int time = 2131232383;
    public static final int title = 2131232385;
    public static final int titleDividerNoCustom = 2131232386;
    public static final int title_container = 2131232388;
    public static final int title_template = 2131232389;
    public static final int toast_custom_center_tv = 2131232391;
    /**
     * toolBar (2131232392) and toolbar (2131232394) differ only in case and are separate ids.
     */
    public static final int toolBar = 2131232392;
    public static final int toolbar = 2131232394;
    public static final int toolbar_layout = 2131232395;
    public static final int top = 2131232396;
    public static final int topPanel = 2131232397;
    public static final int top_tip_left_iv = 2131232399;
    public static final int top_tip_progressbar = 2131232400;
    public static final int top_tip_right_iv = 2131232401;
    public static final int top_tip_title_tv = 2131232402;
    public static final int top_toolbar = 2131232405;
    public static final int total_time = 2131232434;
    public static final int touch_outside = 2131232435;
    public static final int transition_current_scene = 2131232437;
    public static final int transition_layout_save = 2131232438;
    public static final int transition_position = 2131232439;
    public static final int transition_scene_layoutid_cache = 2131232440;
    public static final int transition_transform = 2131232441;
    /**
     * tv_all_rank and tv_empty are declared out of name order here; their values are 2131232473
     * and 2131232514.
     */
    public static final int tv_all_rank = 2131232473;
    public static final int tv_empty = 2131232514;
    /**
     * The tvQQ and tvWx entries have values (2131232452 to 2131232460) below tv_act_number
     * (2131232461), because capitals sort before '_'.
     */
    public static final int tvQQ = 2131232452;
    public static final int tvQQZone = 2131232453;
    public static final int tvWxFriend = 2131232459;
    public static final int tvWxTimeline = 2131232460;
    public static final int tv_act_number = 2131232461;
    public static final int tv_act_time = 2131232462;
    public static final int tv_author = 2131232475;
    public static final int tv_beauty = 2131232480;
    public static final int tv_beauty_one = 2131232481;
    public static final int tv_beauty_three = 2131232482;
    public static final int tv_beauty_two = 2131232483;
    public static final int tv_cancel = 2131232485;
    public static final int tv_cancel_submit = 2131232486;
    public static final int tv_center = 2131232487;
    public static final int tv_creating = 2131232499;
    public static final int tv_creating_dot = 2131232500;
    public static final int tv_desc = 2131232506;
    public static final int tv_dot = 2131232507;
    public static final int tv_floder_pop_listitem_name = 2131232528;
    public static final int tv_floder_pop_listitem_num = 2131232529;
    public static final int tv_gallery = 2131232536;
    public static final int tv_go_rule_detal = 2131232537;
    public static final int tv_image_data_bottom_flodername = 2131232546;
    public static final int tv_imagepicker_actionbar_back = 2131232547;
    public static final int tv_imagepicker_actionbar_preview = 2131232548;
    public static final int tv_imagepicker_actionbar_title = 2131232549;
    public static final int tv_join_mic = 2131232554;
    public static final int tv_join_mic_num = 2131232555;
    public static final int tv_left3 = 2131232559;
    public static final int tv_left4 = 2131232560;
    public static final int tv_list_name = 2131232563;
    public static final int tv_msg = 2131232578;
    public static final int tv_name = 2131232582;
    public static final int tv_notice = 2131232586;
    public static final int tv_notice_content = 2131232587;
    public static final int tv_number = 2131232588;
    public static final int tv_percent = 2131232599;
    public static final int tv_play_number = 2131232606;
    public static final int tv_progress = 2131232608;
    public static final int tv_progress_tip = 2131232609;
    public static final int tv_prompt = 2131232610;
    public static final int tv_rank = 2131232613;
    public static final int tv_retry = 2131232622;
    public static final int tv_rule = 2131232624;
    public static final int tv_rule_detail = 2131232625;
    public static final int tv_rules = 2131232626;
    public static final int tv_take_photo = 2131232653;
    public static final int tv_time = 2131232657;
    public static final int tv_tips = 2131232658;
    public static final int tv_title = 2131232659;
    public static final int tv_toast_notice = 2131232661;
    public static final int tv_type_name = 2131232673;
    public static final int tv_user_name = 2131232677;
    public static final int tv_user_name_author = 2131232678;
    public static final int tv_video_title = 2131232683;
    public static final int tv_wooks_view = 2131232688;
    public static final int two_botton_layout = 2131232689;
    public static final int txt_tv = 2131232694;
    /**
     * Digits compare one character at a time, so type_16_9 (2131232695) comes before type_4_3
     * (2131232696).
     */
    public static final int type_16_9 = 2131232695;
    public static final int type_4_3 = 2131232696;
    public static final int type_center_crop = 2131232697;
    public static final int type_default = 2131232698;
    public static final int type_match_parent = 2131232699;
    public static final int type_original = 2131232700;
    public static final int um_interstitial_bottom = 2131232701;
    public static final int um_interstitial_btn_detail = 2131232702;
    public static final int um_interstitial_content = 2131232703;
    public static final int um_interstitial_frame = 2131232704;
    public static final int um_interstitial_iv_close = 2131232705;
    public static final int um_interstitial_iv_logo = 2131232706;
    public static final int um_interstitial_mark = 2131232707;
    public static final int um_interstitial_tv_content = 2131232708;
    public static final int um_interstitial_tv_title = 2131232709;
    public static final int umeng_fi_close = 2131232710;
    public static final int umeng_fi_img = 2131232711;
    public static final int umeng_fi_mark = 2131232712;
    public static final int unchecked = 2131232713;
    public static final int uniform = 2131232714;
    public static final int unlabeled = 2131232715;
    public static final int up = 2131232716;
    public static final int upload_progress = 2131232717;
    public static final int upush_notification_app_name = 2131232718;
    public static final int upush_notification_banner = 2131232719;
    public static final int upush_notification_content = 2131232720;
    public static final int upush_notification_content_layout = 2131232721;
    public static final int upush_notification_date = 2131232722;
    public static final int upush_notification_large_iv = 2131232723;
    public static final int upush_notification_shade_iv = 2131232724;
    public static final int upush_notification_small_icon = 2131232725;
    public static final int upush_notification_title = 2131232726;
    public static final int upush_notification_top_layout = 2131232727;
    public static final int useLogo = 2131232728;
    public static final int user_detail_additional_ll = 2131232729;
    public static final int user_detail_create_time_tv = 2131232730;
    public static final int user_detail_desc_single_tv = 2131232731;
    public static final int user_detail_desc_sv = 2131232732;
    public static final int user_detail_desc_tv = 2131232733;
    public static final int user_detail_follow_icon = 2131232734;
    public static final int user_detail_follow_rv = 2131232735;
    public static final int user_detail_masterpiece_close = 2131232736;
    public static final int user_detail_masterpiece_open = 2131232737;
    public static final int user_detail_play_count_tv = 2131232738;
    public static final int user_detail_store_rv = 2131232739;
    public static final int user_detail_subtitle_tv = 2131232740;
    public static final int user_detail_template_tv = 2131232741;
    public static final int user_detail_title = 2131232742;
    public static final int user_detail_unfollow_rv = 2131232743;
    public static final int user_unfollow_tv = 2131232744;
    public static final int utvBottomIconView = 2131232745;
    public static final int utvLeftIconView = 2131232746;
    public static final int utvRightIconView = 2131232747;
    public static final int utvTopIconView = 2131232748;
    public static final int vLine = 2131232756;
    public static final int video_duration = 2131232777;
    public static final int video_params = 2131232788;
    public static final int video_play_button = 2131232789;
    public static final int video_player = 2131232790;
    public static final int view_line = 2131232799;
    public static final int view_offset_helper = 2131232801;
    public static final int view_tree_lifecycle_owner = 2131232806;
    public static final int view_tree_view_model_store_owner = 2131232807;
    public static final int visible = 2131232811;
    public static final int visible_removing_fragment_view_tag = 2131232812;
    public static final int vp_image_pager = 2131232813;
    public static final int vs_image_data = 2131232816;
    public static final int w_h = 2131232817;
    public static final int white = 2131232823;
    public static final int withText = 2131232824;
    public static final int withinBounds = 2131232825;
    public static final int wrap = 2131232826;
    public static final int wrap_content = 2131232827;
    public static final int xng_dialog_cancel = 2131232832;
    public static final int xng_dialog_choose_01_rb = 2131232833;
    public static final int xng_dialog_choose_02_rb = 2131232834;
    public static final int xng_dialog_choose_group = 2131232835;
    public static final int xng_dialog_cv = 2131232836;
    public static final int xng_dialog_input_et = 2131232837;
    public static final int xng_dialog_input_number = 2131232838;
    public static final int xng_dialog_input_rl = 2131232839;
    public static final int xng_dialog_msg = 2131232840;
    public static final int xng_dialog_notice = 2131232841;
    public static final int xng_dialog_point_gif = 2131232842;
    public static final int xng_dialog_sub_title = 2131232843;
    public static final int xng_dialog_submit = 2131232844;
    public static final int xng_dialog_title = 2131232845;
    public static final int xng_dialog_upline = 2131232846;
    public static final int xng_dialog_x_iv = 2131232847;
    public static final int xng_toast_message = 2131232851;
    /**
     * This is the highest value in the class, 2131232860, which is 0x7F08085C.
     */
    public static final int zero_corner_chip = 2131232860;

    /**
     * Private so that no instance is ever made; the fields are meant to be read statically.
     */
    private R$id() {
    }
}
