package macro.hd.wallpapers;

public final class R {
    public static final class anim {
        public static final int mbridge_reward_activity_open = 0x7f010043;
        public static final int mbridge_reward_activity_stay = 0x7f010044;
    }

    public static final class animator {
    }

    public static final class array {
    }

    public static final class attr {
        public static final int mbridge_click = 0x7f0403bd;
        public static final int mbridge_data = 0x7f0403be;
        public static final int mbridge_effect = 0x7f0403bf;
        public static final int mbridge_effect_strategy = 0x7f0403c0;
        public static final int mbridge_report = 0x7f0403c1;
        public static final int mbridge_strategy = 0x7f0403c2;
    }

    public static final class bool {
    }

    public static final class color {
        public static final int mbridge_black = 0x7f060375;
        public static final int mbridge_black_66 = 0x7f060376;
        public static final int mbridge_black_alpha_50 = 0x7f060377;
        public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060378;
        public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060379;
        public static final int mbridge_color_999999 = 0x7f06037a;
        public static final int mbridge_color_cc000000 = 0x7f06037b;
        public static final int mbridge_color_cc0000001 = 0x7f06037c;
        public static final int mbridge_common_white = 0x7f06037d;
        public static final int mbridge_cpb_blue = 0x7f06037e;
        public static final int mbridge_cpb_blue_dark = 0x7f06037f;
        public static final int mbridge_cpb_green = 0x7f060380;
        public static final int mbridge_cpb_green_dark = 0x7f060381;
        public static final int mbridge_cpb_grey = 0x7f060382;
        public static final int mbridge_cpb_red = 0x7f060383;
        public static final int mbridge_cpb_red_dark = 0x7f060384;
        public static final int mbridge_cpb_white = 0x7f060385;
        public static final int mbridge_dd_grey = 0x7f060386;
        public static final int mbridge_ee_grey = 0x7f060387;
        public static final int mbridge_interstitial_black = 0x7f060388;
        public static final int mbridge_interstitial_white = 0x7f060389;
        public static final int mbridge_more_offer_list_bg = 0x7f06038a;
        public static final int mbridge_nativex_cta_txt_nor = 0x7f06038b;
        public static final int mbridge_nativex_cta_txt_pre = 0x7f06038c;
        public static final int mbridge_nativex_land_cta_bg_nor = 0x7f06038d;
        public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06038e;
        public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06038f;
        public static final int mbridge_nativex_sound_bg = 0x7f060390;
        public static final int mbridge_purple_200 = 0x7f060391;
        public static final int mbridge_purple_500 = 0x7f060392;
        public static final int mbridge_purple_700 = 0x7f060393;
        public static final int mbridge_reward_black = 0x7f060394;
        public static final int mbridge_reward_cta_bg = 0x7f060395;
        public static final int mbridge_reward_desc_textcolor = 0x7f060396;
        public static final int mbridge_reward_endcard_hor_bg = 0x7f060397;
        public static final int mbridge_reward_endcard_land_bg = 0x7f060398;
        public static final int mbridge_reward_endcard_line_bg = 0x7f060399;
        public static final int mbridge_reward_endcard_vast_bg = 0x7f06039a;
        public static final int mbridge_reward_kiloo_background = 0x7f06039b;
        public static final int mbridge_reward_layer_text_bg = 0x7f06039c;
        public static final int mbridge_reward_minicard_bg = 0x7f06039d;
        public static final int mbridge_reward_six_black_transparent = 0x7f06039e;
        public static final int mbridge_reward_six_black_transparent1 = 0x7f06039f;
        public static final int mbridge_reward_six_black_transparent2 = 0x7f0603a0;
        public static final int mbridge_reward_title_textcolor = 0x7f0603a1;
        public static final int mbridge_reward_white = 0x7f0603a2;
        public static final int mbridge_splash_count_time_skip_text_color = 0x7f0603a3;
        public static final int mbridge_teal_200 = 0x7f0603a4;
        public static final int mbridge_teal_700 = 0x7f0603a5;
        public static final int mbridge_video_common_alertview_bg = 0x7f0603a6;
        public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0603a7;
        public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0603a8;
        public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0603a9;
        public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0603aa;
        public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0603ab;
        public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0603ac;
        public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0603ad;
        public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0603ae;
        public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0603af;
        public static final int mbridge_white = 0x7f0603b0;
    }

    public static final class dimen {
        public static final int mbridge_video_common_alertview_bg_padding = 0x7f070308;
        public static final int mbridge_video_common_alertview_button_height = 0x7f070309;
        public static final int mbridge_video_common_alertview_button_margintop = 0x7f07030a;
        public static final int mbridge_video_common_alertview_button_radius = 0x7f07030b;
        public static final int mbridge_video_common_alertview_button_textsize = 0x7f07030c;
        public static final int mbridge_video_common_alertview_button_width = 0x7f07030d;
        public static final int mbridge_video_common_alertview_content_margintop = 0x7f07030e;
        public static final int mbridge_video_common_alertview_content_size = 0x7f07030f;
        public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f070310;
        public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070311;
        public static final int mbridge_video_common_alertview_title_size = 0x7f070312;
    }

    public static final class drawable {
        public static final int mbridge_arrow_down_white = 0x7f080266;
        public static final int mbridge_arrow_down_white_blackbg = 0x7f080267;
        public static final int mbridge_arrow_up_black = 0x7f080268;
        public static final int mbridge_arrow_up_white = 0x7f080269;
        public static final int mbridge_banner_close = 0x7f08026a;
        public static final int mbridge_bottom_media_control = 0x7f08026b;
        public static final int mbridge_cm_alertview_bg = 0x7f08026c;
        public static final int mbridge_cm_alertview_cancel_bg = 0x7f08026d;
        public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f08026e;
        public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08026f;
        public static final int mbridge_cm_alertview_confirm_bg = 0x7f080270;
        public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080271;
        public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080272;
        public static final int mbridge_cm_backward = 0x7f080273;
        public static final int mbridge_cm_backward_disabled = 0x7f080274;
        public static final int mbridge_cm_backward_nor = 0x7f080275;
        public static final int mbridge_cm_backward_selected = 0x7f080276;
        public static final int mbridge_cm_browser = 0x7f080277;
        public static final int mbridge_cm_btn_shake = 0x7f080278;
        public static final int mbridge_cm_circle_50black = 0x7f080279;
        public static final int mbridge_cm_end_animation = 0x7f08027a;
        public static final int mbridge_cm_exits = 0x7f08027b;
        public static final int mbridge_cm_exits_nor = 0x7f08027c;
        public static final int mbridge_cm_exits_selected = 0x7f08027d;
        public static final int mbridge_cm_feedback_btn_bg = 0x7f08027e;
        public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f08027f;
        public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080280;
        public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080281;
        public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080282;
        public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080283;
        public static final int mbridge_cm_forward = 0x7f080284;
        public static final int mbridge_cm_forward_disabled = 0x7f080285;
        public static final int mbridge_cm_forward_nor = 0x7f080286;
        public static final int mbridge_cm_forward_selected = 0x7f080287;
        public static final int mbridge_cm_head = 0x7f080288;
        public static final int mbridge_cm_highlight = 0x7f080289;
        public static final int mbridge_cm_progress = 0x7f08028a;
        public static final int mbridge_cm_progress_drawable = 0x7f08028b;
        public static final int mbridge_cm_progress_icon = 0x7f08028c;
        public static final int mbridge_cm_refresh = 0x7f08028d;
        public static final int mbridge_cm_refresh_nor = 0x7f08028e;
        public static final int mbridge_cm_refresh_selected = 0x7f08028f;
        public static final int mbridge_cm_tail = 0x7f080290;
        public static final int mbridge_demo_star_nor = 0x7f080291;
        public static final int mbridge_demo_star_sel = 0x7f080292;
        public static final int mbridge_download_message_dialog_star_sel = 0x7f080293;
        public static final int mbridge_download_message_dilaog_star_nor = 0x7f080294;
        public static final int mbridge_finger_media_control = 0x7f080295;
        public static final int mbridge_icon_click_circle = 0x7f080296;
        public static final int mbridge_icon_click_hand = 0x7f080297;
        public static final int mbridge_icon_play_bg = 0x7f080298;
        public static final int mbridge_interstitial_close = 0x7f080299;
        public static final int mbridge_interstitial_over = 0x7f08029a;
        public static final int mbridge_native_bg_loading_camera = 0x7f08029b;
        public static final int mbridge_nativex_close = 0x7f08029c;
        public static final int mbridge_nativex_cta_land_nor = 0x7f08029d;
        public static final int mbridge_nativex_cta_land_pre = 0x7f08029e;
        public static final int mbridge_nativex_cta_por_nor = 0x7f08029f;
        public static final int mbridge_nativex_cta_por_pre = 0x7f0802a0;
        public static final int mbridge_nativex_full_land_close = 0x7f0802a1;
        public static final int mbridge_nativex_full_protial_close = 0x7f0802a2;
        public static final int mbridge_nativex_fullview_background = 0x7f0802a3;
        public static final int mbridge_nativex_pause = 0x7f0802a4;
        public static final int mbridge_nativex_play = 0x7f0802a5;
        public static final int mbridge_nativex_play_bg = 0x7f0802a6;
        public static final int mbridge_nativex_play_progress = 0x7f0802a7;
        public static final int mbridge_nativex_sound1 = 0x7f0802a8;
        public static final int mbridge_nativex_sound2 = 0x7f0802a9;
        public static final int mbridge_nativex_sound3 = 0x7f0802aa;
        public static final int mbridge_nativex_sound4 = 0x7f0802ab;
        public static final int mbridge_nativex_sound5 = 0x7f0802ac;
        public static final int mbridge_nativex_sound6 = 0x7f0802ad;
        public static final int mbridge_nativex_sound7 = 0x7f0802ae;
        public static final int mbridge_nativex_sound8 = 0x7f0802af;
        public static final int mbridge_nativex_sound_animation = 0x7f0802b0;
        public static final int mbridge_nativex_sound_bg = 0x7f0802b1;
        public static final int mbridge_nativex_sound_close = 0x7f0802b2;
        public static final int mbridge_nativex_sound_open = 0x7f0802b3;
        public static final int mbridge_order_layout_list_bg = 0x7f0802b4;
        public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0802b5;
        public static final int mbridge_reward_close = 0x7f0802b6;
        public static final int mbridge_reward_close_ec = 0x7f0802b7;
        public static final int mbridge_reward_end_card_shape_bg = 0x7f0802b8;
        public static final int mbridge_reward_end_close_shape_oval = 0x7f0802b9;
        public static final int mbridge_reward_end_land_shape = 0x7f0802ba;
        public static final int mbridge_reward_end_pager_logo = 0x7f0802bb;
        public static final int mbridge_reward_end_shape_oval = 0x7f0802bc;
        public static final int mbridge_reward_flag_cn = 0x7f0802bd;
        public static final int mbridge_reward_flag_en = 0x7f0802be;
        public static final int mbridge_reward_more_offer_default_bg = 0x7f0802bf;
        public static final int mbridge_reward_notice = 0x7f0802c0;
        public static final int mbridge_reward_popview_close = 0x7f0802c1;
        public static final int mbridge_reward_shape_choice = 0x7f0802c2;
        public static final int mbridge_reward_shape_choice_rl = 0x7f0802c3;
        public static final int mbridge_reward_shape_end_pager = 0x7f0802c4;
        public static final int mbridge_reward_shape_mf_selector = 0x7f0802c5;
        public static final int mbridge_reward_shape_mof_like_normal = 0x7f0802c6;
        public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0802c7;
        public static final int mbridge_reward_shape_order = 0x7f0802c8;
        public static final int mbridge_reward_shape_order_history = 0x7f0802c9;
        public static final int mbridge_reward_shape_progress = 0x7f0802ca;
        public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0802cb;
        public static final int mbridge_reward_sound_close = 0x7f0802cc;
        public static final int mbridge_reward_sound_open = 0x7f0802cd;
        public static final int mbridge_reward_two_title_arabia_land = 0x7f0802ce;
        public static final int mbridge_reward_two_title_arabia_por = 0x7f0802cf;
        public static final int mbridge_reward_two_title_en_land = 0x7f0802d0;
        public static final int mbridge_reward_two_title_en_por = 0x7f0802d1;
        public static final int mbridge_reward_two_title_france_land = 0x7f0802d2;
        public static final int mbridge_reward_two_title_france_por = 0x7f0802d3;
        public static final int mbridge_reward_two_title_germany_land = 0x7f0802d4;
        public static final int mbridge_reward_two_title_germany_por = 0x7f0802d5;
        public static final int mbridge_reward_two_title_japan_land = 0x7f0802d6;
        public static final int mbridge_reward_two_title_japan_por = 0x7f0802d7;
        public static final int mbridge_reward_two_title_korea_land = 0x7f0802d8;
        public static final int mbridge_reward_two_title_korea_por = 0x7f0802d9;
        public static final int mbridge_reward_two_title_russian_land = 0x7f0802da;
        public static final int mbridge_reward_two_title_russian_por = 0x7f0802db;
        public static final int mbridge_reward_two_title_zh = 0x7f0802dc;
        public static final int mbridge_reward_two_title_zh_trad = 0x7f0802dd;
        public static final int mbridge_reward_user = 0x7f0802de;
        public static final int mbridge_reward_vast_end_close = 0x7f0802df;
        public static final int mbridge_reward_vast_end_ok = 0x7f0802e0;
        public static final int mbridge_reward_video_icon = 0x7f0802e1;
        public static final int mbridge_reward_video_progress_bg = 0x7f0802e2;
        public static final int mbridge_reward_video_progressbar_bg = 0x7f0802e3;
        public static final int mbridge_reward_video_time_count_num_bg = 0x7f0802e4;
        public static final int mbridge_shape_btn = 0x7f0802e5;
        public static final int mbridge_shape_corners_bg = 0x7f0802e6;
        public static final int mbridge_shape_line = 0x7f0802e7;
        public static final int mbridge_shape_splash_circle_14 = 0x7f0802e8;
        public static final int mbridge_shape_splash_corners_14 = 0x7f0802e9;
        public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f0802ea;
        public static final int mbridge_slide_hand = 0x7f0802eb;
        public static final int mbridge_slide_rightarrow = 0x7f0802ec;
        public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f0802ed;
        public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f0802ee;
        public static final int mbridge_splash_btn_arrow_right = 0x7f0802ef;
        public static final int mbridge_splash_btn_circle = 0x7f0802f0;
        public static final int mbridge_splash_btn_finger = 0x7f0802f1;
        public static final int mbridge_splash_btn_go = 0x7f0802f2;
        public static final int mbridge_splash_btn_light = 0x7f0802f3;
        public static final int mbridge_splash_button_bg_gray = 0x7f0802f4;
        public static final int mbridge_splash_button_bg_gray_55 = 0x7f0802f5;
        public static final int mbridge_splash_button_bg_green = 0x7f0802f6;
        public static final int mbridge_splash_close_bg = 0x7f0802f7;
        public static final int mbridge_splash_m_circle = 0x7f0802f8;
        public static final int mbridge_splash_notice = 0x7f0802f9;
        public static final int mbridge_splash_pop_ad = 0x7f0802fa;
        public static final int mbridge_splash_pop_ad_en = 0x7f0802fb;
        public static final int mbridge_splash_popview_close = 0x7f0802fc;
        public static final int mbridge_splash_popview_default = 0x7f0802fd;
        public static final int mbridge_video_common_full_star = 0x7f0802fe;
        public static final int mbridge_video_common_full_while_star = 0x7f0802ff;
        public static final int mbridge_video_common_half_star = 0x7f080300;
    }

    public static final class font {
    }

    public static final class id {
        public static final int mbridgeAttached = 0x7f0a03be;
        public static final int mbridgeClicked = 0x7f0a03bf;
        public static final int mbridgeDetached = 0x7f0a03c0;
        public static final int mbridge_animation_click_view = 0x7f0a03c1;
        public static final int mbridge_bottom_finger_bg = 0x7f0a03c2;
        public static final int mbridge_bottom_icon_iv = 0x7f0a03c3;
        public static final int mbridge_bottom_item_rl = 0x7f0a03c4;
        public static final int mbridge_bottom_iv = 0x7f0a03c5;
        public static final int mbridge_bottom_play_bg = 0x7f0a03c6;
        public static final int mbridge_bottom_ration = 0x7f0a03c7;
        public static final int mbridge_bottom_title_tv = 0x7f0a03c8;
        public static final int mbridge_bt_container = 0x7f0a03c9;
        public static final int mbridge_bt_container_root = 0x7f0a03ca;
        public static final int mbridge_center_view = 0x7f0a03cb;
        public static final int mbridge_choice_frl = 0x7f0a03cc;
        public static final int mbridge_choice_one_countdown_tv = 0x7f0a03cd;
        public static final int mbridge_cta_layout = 0x7f0a03ce;
        public static final int mbridge_ec_layout_center = 0x7f0a03cf;
        public static final int mbridge_ec_layout_top = 0x7f0a03d0;
        public static final int mbridge_full_animation_content = 0x7f0a03d1;
        public static final int mbridge_full_animation_player = 0x7f0a03d2;
        public static final int mbridge_full_iv_close = 0x7f0a03d3;
        public static final int mbridge_full_pb_loading = 0x7f0a03d4;
        public static final int mbridge_full_player_parent = 0x7f0a03d5;
        public static final int mbridge_full_rl_close = 0x7f0a03d6;
        public static final int mbridge_full_rl_playcontainer = 0x7f0a03d7;
        public static final int mbridge_full_tv_display_content = 0x7f0a03d8;
        public static final int mbridge_full_tv_display_description = 0x7f0a03d9;
        public static final int mbridge_full_tv_display_icon = 0x7f0a03da;
        public static final int mbridge_full_tv_display_title = 0x7f0a03db;
        public static final int mbridge_full_tv_feeds_star = 0x7f0a03dc;
        public static final int mbridge_full_tv_install = 0x7f0a03dd;
        public static final int mbridge_interstitial_iv_close = 0x7f0a03de;
        public static final int mbridge_interstitial_pb = 0x7f0a03df;
        public static final int mbridge_interstitial_wv = 0x7f0a03e0;
        public static final int mbridge_iv_adbanner = 0x7f0a03e1;
        public static final int mbridge_iv_adbanner_bg = 0x7f0a03e2;
        public static final int mbridge_iv_appicon = 0x7f0a03e3;
        public static final int mbridge_iv_close = 0x7f0a03e4;
        public static final int mbridge_iv_flag = 0x7f0a03e5;
        public static final int mbridge_iv_icon = 0x7f0a03e6;
        public static final int mbridge_iv_iconbg = 0x7f0a03e7;
        public static final int mbridge_iv_link = 0x7f0a03e8;
        public static final int mbridge_iv_logo = 0x7f0a03e9;
        public static final int mbridge_iv_pause = 0x7f0a03ea;
        public static final int mbridge_iv_play = 0x7f0a03eb;
        public static final int mbridge_iv_playend_pic = 0x7f0a03ec;
        public static final int mbridge_iv_sound = 0x7f0a03ed;
        public static final int mbridge_iv_sound_animation = 0x7f0a03ee;
        public static final int mbridge_iv_vastclose = 0x7f0a03ef;
        public static final int mbridge_iv_vastok = 0x7f0a03f0;
        public static final int mbridge_layout_bottomLayout = 0x7f0a03f1;
        public static final int mbridge_ll_loading = 0x7f0a03f2;
        public static final int mbridge_ll_playerview_container = 0x7f0a03f3;
        public static final int mbridge_lv_desc_tv = 0x7f0a03f4;
        public static final int mbridge_lv_icon_iv = 0x7f0a03f5;
        public static final int mbridge_lv_item_rl = 0x7f0a03f6;
        public static final int mbridge_lv_iv = 0x7f0a03f7;
        public static final int mbridge_lv_iv_bg = 0x7f0a03f8;
        public static final int mbridge_lv_iv_burl = 0x7f0a03f9;
        public static final int mbridge_lv_iv_cover = 0x7f0a03fa;
        public static final int mbridge_lv_sv_starlevel = 0x7f0a03fb;
        public static final int mbridge_lv_title_tv = 0x7f0a03fc;
        public static final int mbridge_lv_tv_install = 0x7f0a03fd;
        public static final int mbridge_more_offer_ll_item = 0x7f0a03fe;
        public static final int mbridge_moreoffer_hls = 0x7f0a03ff;
        public static final int mbridge_my_big_img = 0x7f0a0400;
        public static final int mbridge_native_ec_controller = 0x7f0a0401;
        public static final int mbridge_native_ec_layer_layout = 0x7f0a0402;
        public static final int mbridge_native_ec_layout = 0x7f0a0403;
        public static final int mbridge_native_endcard_feed_btn = 0x7f0a0404;
        public static final int mbridge_native_order_camp_controller = 0x7f0a0405;
        public static final int mbridge_native_order_camp_feed_btn = 0x7f0a0406;
        public static final int mbridge_native_pb = 0x7f0a0407;
        public static final int mbridge_native_rl_root = 0x7f0a0408;
        public static final int mbridge_nativex_webview_layout = 0x7f0a0409;
        public static final int mbridge_nativex_webview_layout_webview = 0x7f0a040a;
        public static final int mbridge_order_view_h_lv = 0x7f0a040b;
        public static final int mbridge_order_view_iv_close = 0x7f0a040c;
        public static final int mbridge_order_view_lv = 0x7f0a040d;
        public static final int mbridge_order_viewed_tv = 0x7f0a040e;
        public static final int mbridge_playercommon_ll_loading = 0x7f0a040f;
        public static final int mbridge_playercommon_ll_sur_container = 0x7f0a0410;
        public static final int mbridge_playercommon_rl_root = 0x7f0a0411;
        public static final int mbridge_progress = 0x7f0a0412;
        public static final int mbridge_progressBar = 0x7f0a0413;
        public static final int mbridge_progressBar1 = 0x7f0a0414;
        public static final int mbridge_reward_bottom_layout = 0x7f0a0415;
        public static final int mbridge_reward_bottom_widget = 0x7f0a0416;
        public static final int mbridge_reward_choice_one_like_iv = 0x7f0a0417;
        public static final int mbridge_reward_click_tv = 0x7f0a0418;
        public static final int mbridge_reward_cta_layout = 0x7f0a0419;
        public static final int mbridge_reward_desc_tv = 0x7f0a041a;
        public static final int mbridge_reward_end_card_item_iv = 0x7f0a041b;
        public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a041c;
        public static final int mbridge_reward_end_card_like_tv = 0x7f0a041d;
        public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a041e;
        public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a041f;
        public static final int mbridge_reward_header_layout = 0x7f0a0420;
        public static final int mbridge_reward_icon_riv = 0x7f0a0421;
        public static final int mbridge_reward_logo_iv = 0x7f0a0422;
        public static final int mbridge_reward_popview = 0x7f0a0423;
        public static final int mbridge_reward_root_container = 0x7f0a0424;
        public static final int mbridge_reward_scale_webview_layout = 0x7f0a0425;
        public static final int mbridge_reward_segment_progressbar = 0x7f0a0426;
        public static final int mbridge_reward_stars_mllv = 0x7f0a0427;
        public static final int mbridge_reward_title_tv = 0x7f0a0428;
        public static final int mbridge_rl_content = 0x7f0a0429;
        public static final int mbridge_rl_mediaview_root = 0x7f0a042a;
        public static final int mbridge_rl_playing_close = 0x7f0a042b;
        public static final int mbridge_sound_switch = 0x7f0a042c;
        public static final int mbridge_splash_feedback = 0x7f0a042d;
        public static final int mbridge_splash_iv_foregroundimage = 0x7f0a042e;
        public static final int mbridge_splash_iv_icon = 0x7f0a042f;
        public static final int mbridge_splash_iv_image = 0x7f0a0430;
        public static final int mbridge_splash_iv_image_bg = 0x7f0a0431;
        public static final int mbridge_splash_iv_link = 0x7f0a0432;
        public static final int mbridge_splash_landscape_foreground = 0x7f0a0433;
        public static final int mbridge_splash_layout_appinfo = 0x7f0a0434;
        public static final int mbridge_splash_layout_foreground = 0x7f0a0435;
        public static final int mbridge_splash_topcontroller = 0x7f0a0436;
        public static final int mbridge_splash_tv_adcircle = 0x7f0a0437;
        public static final int mbridge_splash_tv_adrect = 0x7f0a0438;
        public static final int mbridge_splash_tv_app_desc = 0x7f0a0439;
        public static final int mbridge_splash_tv_appinfo = 0x7f0a043a;
        public static final int mbridge_splash_tv_click = 0x7f0a043b;
        public static final int mbridge_splash_tv_permission = 0x7f0a043c;
        public static final int mbridge_splash_tv_privacy = 0x7f0a043d;
        public static final int mbridge_splash_tv_skip = 0x7f0a043e;
        public static final int mbridge_splash_tv_title = 0x7f0a043f;
        public static final int mbridge_sv_starlevel = 0x7f0a0440;
        public static final int mbridge_tag_icon = 0x7f0a0441;
        public static final int mbridge_tag_title = 0x7f0a0442;
        public static final int mbridge_temp_container = 0x7f0a0443;
        public static final int mbridge_textView = 0x7f0a0444;
        public static final int mbridge_text_layout = 0x7f0a0445;
        public static final int mbridge_textureview = 0x7f0a0446;
        public static final int mbridge_title_layout = 0x7f0a0447;
        public static final int mbridge_top_control = 0x7f0a0448;
        public static final int mbridge_top_finger_bg = 0x7f0a0449;
        public static final int mbridge_top_icon_iv = 0x7f0a044a;
        public static final int mbridge_top_item_rl = 0x7f0a044b;
        public static final int mbridge_top_iv = 0x7f0a044c;
        public static final int mbridge_top_play_bg = 0x7f0a044d;
        public static final int mbridge_top_ration = 0x7f0a044e;
        public static final int mbridge_top_title_tv = 0x7f0a044f;
        public static final int mbridge_tv_appdesc = 0x7f0a0450;
        public static final int mbridge_tv_apptitle = 0x7f0a0451;
        public static final int mbridge_tv_count = 0x7f0a0452;
        public static final int mbridge_tv_cta = 0x7f0a0453;
        public static final int mbridge_tv_desc = 0x7f0a0454;
        public static final int mbridge_tv_flag = 0x7f0a0455;
        public static final int mbridge_tv_install = 0x7f0a0456;
        public static final int mbridge_tv_number = 0x7f0a0457;
        public static final int mbridge_tv_number_layout = 0x7f0a0458;
        public static final int mbridge_tv_reward_status = 0x7f0a0459;
        public static final int mbridge_tv_title = 0x7f0a045a;
        public static final int mbridge_tv_vasttag = 0x7f0a045b;
        public static final int mbridge_tv_vasttitle = 0x7f0a045c;
        public static final int mbridge_vec_btn = 0x7f0a045d;
        public static final int mbridge_vec_iv_close = 0x7f0a045e;
        public static final int mbridge_vec_iv_icon = 0x7f0a045f;
        public static final int mbridge_vec_tv_desc = 0x7f0a0460;
        public static final int mbridge_vec_tv_title = 0x7f0a0461;
        public static final int mbridge_vfpv = 0x7f0a0462;
        public static final int mbridge_vfpv_fl = 0x7f0a0463;
        public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a0464;
        public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a0465;
        public static final int mbridge_video_common_alertview_contentview = 0x7f0a0466;
        public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0467;
        public static final int mbridge_video_common_alertview_private_action_button = 0x7f0a0468;
        public static final int mbridge_video_common_alertview_titleview = 0x7f0a0469;
        public static final int mbridge_video_progress_bar = 0x7f0a046a;
        public static final int mbridge_video_templete_container = 0x7f0a046b;
        public static final int mbridge_video_templete_progressbar = 0x7f0a046c;
        public static final int mbridge_video_templete_videoview = 0x7f0a046d;
        public static final int mbridge_video_templete_webview_parent = 0x7f0a046e;
        public static final int mbridge_videoview_bg = 0x7f0a046f;
        public static final int mbridge_view_cover = 0x7f0a0470;
        public static final int mbridge_viewgroup_ctaroot = 0x7f0a0471;
        public static final int mbridge_windwv_close = 0x7f0a0472;
        public static final int mbridge_windwv_content_rl = 0x7f0a0473;
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
        public static final int mbridge_bt_container = 0x7f0d0137;
        public static final int mbridge_cm_alertview = 0x7f0d0138;
        public static final int mbridge_cm_feedback_notice_layout = 0x7f0d0139;
        public static final int mbridge_cm_feedbackview = 0x7f0d013a;
        public static final int mbridge_cm_loading_layout = 0x7f0d013b;
        public static final int mbridge_interstitial_activity = 0x7f0d013c;
        public static final int mbridge_more_offer_activity = 0x7f0d013d;
        public static final int mbridge_nativex_fullbasescreen = 0x7f0d013e;
        public static final int mbridge_nativex_fullscreen_top = 0x7f0d013f;
        public static final int mbridge_nativex_mbmediaview = 0x7f0d0140;
        public static final int mbridge_nativex_playerview = 0x7f0d0141;
        public static final int mbridge_order_layout_item = 0x7f0d0142;
        public static final int mbridge_order_layout_list_landscape = 0x7f0d0143;
        public static final int mbridge_order_layout_list_portrait = 0x7f0d0144;
        public static final int mbridge_playercommon_player_view = 0x7f0d0145;
        public static final int mbridge_reward_activity_video_templete = 0x7f0d0146;
        public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0147;
        public static final int mbridge_reward_clickable_cta = 0x7f0d0148;
        public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0149;
        public static final int mbridge_reward_end_card_layout_landscape_1302 = 0x7f0d014a;
        public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d014b;
        public static final int mbridge_reward_end_card_layout_portrait_1302 = 0x7f0d014c;
        public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d014d;
        public static final int mbridge_reward_endcard_h5 = 0x7f0d014e;
        public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d014f;
        public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0150;
        public static final int mbridge_reward_endcard_native_hor = 0x7f0d0151;
        public static final int mbridge_reward_endcard_native_land = 0x7f0d0152;
        public static final int mbridge_reward_endcard_vast = 0x7f0d0153;
        public static final int mbridge_reward_layer_floor = 0x7f0d0154;
        public static final int mbridge_reward_layer_floor_302 = 0x7f0d0155;
        public static final int mbridge_reward_layer_floor_5002010 = 0x7f0d0156;
        public static final int mbridge_reward_layer_floor_802 = 0x7f0d0157;
        public static final int mbridge_reward_layer_floor_902 = 0x7f0d0158;
        public static final int mbridge_reward_layer_floor_904 = 0x7f0d0159;
        public static final int mbridge_reward_layer_floor_bottom = 0x7f0d015a;
        public static final int mbridge_reward_more_offer_view = 0x7f0d015b;
        public static final int mbridge_reward_videoend_cover = 0x7f0d015c;
        public static final int mbridge_reward_videoview_item = 0x7f0d015d;
        public static final int mbridge_reward_view_tag_item = 0x7f0d015e;
        public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d015f;
        public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0160;
        public static final int mbridge_splash_landscape = 0x7f0d0161;
        public static final int mbridge_splash_portrait = 0x7f0d0162;
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
        public static final int mbridge_cm_feedback_btn_text = 0x7f130224;
        public static final int mbridge_cm_feedback_dialog_close_close = 0x7f130225;
        public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f130226;
        public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f130227;
        public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f130228;
        public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f130229;
        public static final int mbridge_cm_feedback_dialog_content_other = 0x7f13022a;
        public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f13022b;
        public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f13022c;
        public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f13022d;
        public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f13022e;
        public static final int mbridge_cm_feedback_dialog_title = 0x7f13022f;
        public static final int mbridge_reward_appdesc = 0x7f130230;
        public static final int mbridge_reward_apptitle = 0x7f130231;
        public static final int mbridge_reward_clickable_cta_btntext = 0x7f130232;
        public static final int mbridge_reward_endcard_ad = 0x7f130233;
        public static final int mbridge_reward_endcard_vast_notice = 0x7f130234;
        public static final int mbridge_reward_heat_count_unit = 0x7f130235;
        public static final int mbridge_reward_install = 0x7f130236;
        public static final int mbridge_reward_video_view_reward_time_complete = 0x7f130237;
        public static final int mbridge_reward_video_view_reward_time_left = 0x7f130238;
        public static final int mbridge_reward_video_view_reward_time_left_skip_time = 0x7f130239;
        public static final int mbridge_reward_viewed_text_str = 0x7f13023a;
        public static final int mbridge_splash_count_time_can_skip = 0x7f13023b;
        public static final int mbridge_splash_count_time_can_skip_not = 0x7f13023c;
        public static final int mbridge_splash_count_time_can_skip_s = 0x7f13023d;
    }

    public static final class style {
        public static final int mbridge_common_activity_style = 0x7f140551;
        public static final int mbridge_reward_theme = 0x7f140552;
        public static final int mbridge_transparent_common_activity_style = 0x7f140553;
        public static final int mbridge_transparent_theme = 0x7f140554;
    }

    public static final class styleable {
        public static final int[] attrIds = {0x7f0404e7, 0x7f0404e8, 0x7f0404e9, 0x7f0404ea, 0x7f0404eb};
    }

    public static final class xml {
    }
}
