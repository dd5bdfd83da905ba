package com.renlavex.raz;

// Drawable resource identifiers.
public final class R$drawable {
	/**
	 * Each ID packs package 0x7f in the top byte, type 0x02 in the next byte and a 16-bit entry
	 * index below them. For topic_3, 0x7f020bba gives entry 0x0bba, which is 3002. The entries
	 * here run with no gaps from 0x0bba to 0x0d72 (3002 to 3442), one per constant in name order.
	 * These are compile-time constants, so javac copies the number into every class that reads
	 * them, and they can serve as switch case labels. A class compiled against another set of IDs
	 * keeps its old numbers and then loads another drawable, or gets Resources.NotFoundException
	 * where the number has no entry.
	 */
	public static final int topic_3 = 0x7f020bba;
	public static final int topic_4 = 0x7f020bbb;
	public static final int topic_5 = 0x7f020bbc;
	public static final int touming = 0x7f020bbd;
	public static final int touming_bg = 0x7f020bbe;
	public static final int touming_jiangbei = 0x7f020bbf;
	public static final int training_ground = 0x7f020bc0;
	public static final int transaction_del = 0x7f020bc1;
	public static final int transaction_sel = 0x7f020bc2;
	public static final int tuozhanyuedu = 0x7f020bc3;
	public static final int tv_coupon = 0x7f020bc4;
	public static final int txt_name = 0x7f020bc5;
	public static final int type_1 = 0x7f020bc6;
	public static final int type_2 = 0x7f020bc7;
	public static final int type_3 = 0x7f020bc8;
	public static final int type_4 = 0x7f020bc9;
	public static final int type_5 = 0x7f020bca;
	public static final int type_6 = 0x7f020bcb;
	public static final int tz001 = 0x7f020bcc;
	public static final int ultimate_assess = 0x7f020bcd;
	public static final int ultimate_bg = 0x7f020bce;
	public static final int ultimate_close = 0x7f020bcf;
	public static final int ultimate_dancika_del = 0x7f020bd0;
	public static final int ultimate_dancika_sel = 0x7f020bd1;
	public static final int ultimate_level_aa = 0x7f020bd2;
	public static final int ultimate_pinduka_del = 0x7f020bd3;
	public static final int ultimate_pinduka_sel = 0x7f020bd4;
	public static final int umbrella = 0x7f020bd5;
	public static final int umeng_common_gradient_green = 0x7f020bd6;
	public static final int umeng_common_gradient_orange = 0x7f020bd7;
	public static final int umeng_common_gradient_red = 0x7f020bd8;
	public static final int umeng_example_banner_bg = 0x7f020bd9;
	public static final int umeng_example_common_banner_promotion = 0x7f020bda;
	public static final int umeng_example_handler = 0x7f020bdb;
	public static final int umeng_example_two_tab_left = 0x7f020bdc;
	public static final int umeng_example_two_tab_right = 0x7f020bdd;
	public static final int umeng_logo_big = 0x7f020bde;
	public static final int umeng_logo_big_subtitle = 0x7f020bdf;
	public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020be0;
	public static final int umeng_update_btn_check_off_holo_light = 0x7f020be1;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020be2;
	public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020be3;
	public static final int umeng_update_btn_check_on_holo_light = 0x7f020be4;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020be5;
	public static final int umeng_update_button_cancel_bg_focused = 0x7f020be6;
	public static final int umeng_update_button_cancel_bg_normal = 0x7f020be7;
	public static final int umeng_update_button_cancel_bg_selector = 0x7f020be8;
	public static final int umeng_update_button_cancel_bg_tap = 0x7f020be9;
	public static final int umeng_update_button_check_selector = 0x7f020bea;
	public static final int umeng_update_button_close_bg_selector = 0x7f020beb;
	public static final int umeng_update_button_ok_bg_focused = 0x7f020bec;
	public static final int umeng_update_button_ok_bg_normal = 0x7f020bed;
	public static final int umeng_update_button_ok_bg_selector = 0x7f020bee;
	public static final int umeng_update_button_ok_bg_tap = 0x7f020bef;
	public static final int umeng_update_close_bg_normal = 0x7f020bf0;
	public static final int umeng_update_close_bg_tap = 0x7f020bf1;
	public static final int umeng_update_dialog_bg = 0x7f020bf2;
	public static final int umeng_update_title_bg = 0x7f020bf3;
	public static final int umeng_update_wifi_disable = 0x7f020bf4;
	public static final int under = 0x7f020bf5;
	public static final int underwear = 0x7f020bf6;
	public static final int unicorn_left_bottom = 0x7f020bf7;
	public static final int unicorn_right_bottom = 0x7f020bf8;
	public static final int unlock_code_bg = 0x7f020bf9;
	public static final int unlock_des = 0x7f020bfa;
	public static final int unlock_input = 0x7f020bfb;
	public static final int unlock_input_bg = 0x7f020bfc;
	public static final int unopen_star_1 = 0x7f020bfd;
	public static final int unopen_star_2 = 0x7f020bfe;
	public static final int unopen_star_3 = 0x7f020bff;
	/**
	 * The entry index carries from 0x0bff to 0x0c00 between unopen_star_3 and unopen_star_4. It is
	 * still the next entry of the same type, so unopen_star_1 + 3 is unopen_star_4.
	 */
	public static final int unopen_star_4 = 0x7f020c00;
	public static final int unopen_star_5 = 0x7f020c01;
	public static final int unopen_star_6 = 0x7f020c02;
	public static final int unopen_star_7 = 0x7f020c03;
	public static final int unselected = 0x7f020c04;
	public static final int up = 0x7f020c05;
	public static final int vacuum = 0x7f020c06;
	public static final int vacuum_cleaner = 0x7f020c07;
	public static final int video_bg = 0x7f020c08;
	public static final int video_test_pic = 0x7f020c09;
	public static final int video_title = 0x7f020c0a;
	public static final int video_title_bg = 0x7f020c0b;
	public static final int voice_bg = 0x7f020c0c;
	/**
	 * voice_icon_1 to voice_icon_3 are consecutive (0x7f020c0d to 0x7f020c0f). voice_move follows
	 * them, so a fourth step from voice_icon_1 returns that drawable.
	 */
	public static final int voice_icon_1 = 0x7f020c0d;
	public static final int voice_icon_2 = 0x7f020c0e;
	public static final int voice_icon_3 = 0x7f020c0f;
	public static final int voice_move = 0x7f020c10;
	/**
	 * This set starts at 0000, not 0001 as most frame sets here do. Its four frames take
	 * 0x7f020c11 to 0x7f020c14, so code that shares a 1-based index with the other sets is off by
	 * one here.
	 */
	public static final int w_13choose0000 = 0x7f020c11;
	public static final int w_13choose0001 = 0x7f020c12;
	public static final int w_13choose0002 = 0x7f020c13;
	public static final int w_13choose0003 = 0x7f020c14;
	public static final int w_18_2choose0001 = 0x7f020c15;
	public static final int w_18_2choose0002 = 0x7f020c16;
	public static final int w_18_2choose0003 = 0x7f020c17;
	public static final int w_18_2choose0004 = 0x7f020c18;
	/**
	 * w_18bg sorts after w_18_2choose0004 and before w_18choose0001 because '_' (0x5F) orders
	 * before 'b' (0x62) and 'c' (0x63). An offset from w_18_2choose0001 that runs past four frames
	 * therefore lands on the background, not on the w_18choose set.
	 */
	public static final int w_18bg = 0x7f020c19;
	public static final int w_18choose0001 = 0x7f020c1a;
	public static final int w_18choose0002 = 0x7f020c1b;
	public static final int w_18choose0003 = 0x7f020c1c;
	public static final int w_18choose0004 = 0x7f020c1d;
	public static final int w_18flag = 0x7f020c1e;
	public static final int w_18picture0001 = 0x7f020c1f;
	public static final int w_18picture0002 = 0x7f020c20;
	public static final int w_18picture0003 = 0x7f020c21;
	public static final int w_18picture0004 = 0x7f020c22;
	public static final int w_18word = 0x7f020c23;
	public static final int w_a = 0x7f020c24;
	/**
	 * The six apple frames take 0x7f020c25 to 0x7f020c2a. w_apple0001 + 6 is already w_bg1.
	 */
	public static final int w_apple0001 = 0x7f020c25;
	public static final int w_apple0002 = 0x7f020c26;
	public static final int w_apple0003 = 0x7f020c27;
	public static final int w_apple0004 = 0x7f020c28;
	public static final int w_apple0005 = 0x7f020c29;
	public static final int w_apple0006 = 0x7f020c2a;
	public static final int w_bg1 = 0x7f020c2b;
	public static final int w_bg2 = 0x7f020c2c;
	public static final int w_bg_read = 0x7f020c2d;
	public static final int w_bg_small = 0x7f020c2e;
	public static final int w_bg_word = 0x7f020c2f;
	public static final int w_big = 0x7f020c30;
	public static final int w_big1 = 0x7f020c31;
	public static final int w_big2 = 0x7f020c32;
	public static final int w_big_big = 0x7f020c33;
	public static final int w_big_gib = 0x7f020c34;
	public static final int w_big_igb = 0x7f020c35;
	public static final int w_bird001 = 0x7f020c36;
	public static final int w_bird002 = 0x7f020c37;
	public static final int w_bird003 = 0x7f020c38;
	public static final int w_bird004 = 0x7f020c39;
	public static final int w_bottle0001 = 0x7f020c3a;
	public static final int w_bottle0002 = 0x7f020c3b;
	public static final int w_bottle0003 = 0x7f020c3c;
	public static final int w_bottle0004 = 0x7f020c3d;
	public static final int w_bottle0005 = 0x7f020c3e;
	public static final int w_bottle0006 = 0x7f020c3f;
	public static final int w_bottle0007 = 0x7f020c40;
	public static final int w_boy = 0x7f020c41;
	public static final int w_boys = 0x7f020c42;
	public static final int w_button0001 = 0x7f020c43;
	public static final int w_button0002 = 0x7f020c44;
	public static final int w_car0001 = 0x7f020c45;
	public static final int w_car0002 = 0x7f020c46;
	public static final int w_car0003 = 0x7f020c47;
	public static final int w_cat0001 = 0x7f020c48;
	public static final int w_cat0002 = 0x7f020c49;
	public static final int w_catbig = 0x7f020c4a;
	public static final int w_catchoose1 = 0x7f020c4b;
	public static final int w_catchoose2 = 0x7f020c4c;
	public static final int w_choose0001 = 0x7f020c4d;
	public static final int w_choose0002 = 0x7f020c4e;
	public static final int w_choose0003 = 0x7f020c4f;
	public static final int w_choose_bg = 0x7f020c50;
	public static final int w_choosedog0001 = 0x7f020c51;
	public static final int w_choosedog0002 = 0x7f020c52;
	public static final int w_chooseduck0001 = 0x7f020c53;
	public static final int w_chooseduck0002 = 0x7f020c54;
	public static final int w_choosewe0001 = 0x7f020c55;
	public static final int w_choosewe0002 = 0x7f020c56;
	public static final int w_cookie0001 = 0x7f020c57;
	public static final int w_cookie0002 = 0x7f020c58;
	public static final int w_dog0001 = 0x7f020c59;
	public static final int w_dog0002 = 0x7f020c5a;
	public static final int w_dog0003 = 0x7f020c5b;
	public static final int w_dog0004 = 0x7f020c5c;
	public static final int w_dog0005 = 0x7f020c5d;
	public static final int w_dog0006 = 0x7f020c5e;
	public static final int w_dog0007 = 0x7f020c5f;
	public static final int w_dog0008 = 0x7f020c60;
	public static final int w_dog0009 = 0x7f020c61;
	/**
	 * w_dog_big comes right after w_dog0009, so a tenth step from w_dog0001 returns it rather than
	 * another frame.
	 */
	public static final int w_dog_big = 0x7f020c62;
	public static final int w_go1 = 0x7f020c63;
	public static final int w_go2 = 0x7f020c64;
	public static final int w_go3 = 0x7f020c65;
	public static final int w_ic_book = 0x7f020c66;
	public static final int w_in0001 = 0x7f020c67;
	public static final int w_in0002 = 0x7f020c68;
	public static final int w_inbutton0001 = 0x7f020c69;
	public static final int w_inbutton0002 = 0x7f020c6a;
	public static final int w_inbutton0003 = 0x7f020c6b;
	public static final int w_outbutton0001 = 0x7f020c6c;
	public static final int w_outbutton0002 = 0x7f020c6d;
	public static final int w_outbutton0003 = 0x7f020c6e;
	public static final int w_pencel = 0x7f020c6f;
	public static final int w_shadow = 0x7f020c70;
	public static final int w_smoke0001 = 0x7f020c71;
	public static final int w_smoke0002 = 0x7f020c72;
	public static final int w_smoke0003 = 0x7f020c73;
	public static final int w_smoke0004 = 0x7f020c74;
	public static final int w_smoke0005 = 0x7f020c75;
	public static final int w_smoke0006 = 0x7f020c76;
	public static final int w_smoke0007 = 0x7f020c77;
	public static final int w_smoke0008 = 0x7f020c78;
	public static final int w_smoke0009 = 0x7f020c79;
	public static final int w_the = 0x7f020c7a;
	public static final int w_tree = 0x7f020c7b;
	public static final int wear_advance_bg = 0x7f020c7c;
	public static final int wear_albums_del = 0x7f020c7d;
	public static final int wear_albums_sel = 0x7f020c7e;
	public static final int wear_collection_bg = 0x7f020c7f;
	public static final int wear_collection_del = 0x7f020c80;
	public static final int wear_collection_sel = 0x7f020c81;
	public static final int wear_del = 0x7f020c82;
	public static final int wear_ear_advanced = 0x7f020c83;
	public static final int wear_ear_bg = 0x7f020c84;
	public static final int wear_ear_next = 0x7f020c85;
	public static final int wear_ear_pan = 0x7f020c86;
	public static final int wear_ear_play = 0x7f020c87;
	public static final int wear_ear_primary = 0x7f020c88;
	public static final int wear_ear_stop = 0x7f020c89;
	public static final int wear_history = 0x7f020c8a;
	public static final int wear_history_bg = 0x7f020c8b;
	public static final int wear_history_title = 0x7f020c8c;
	public static final int wear_horizon_line = 0x7f020c8d;
	public static final int wear_line = 0x7f020c8e;
	public static final int wear_lyrics_del = 0x7f020c8f;
	public static final int wear_lyrics_sel = 0x7f020c90;
	public static final int wear_pic_bg = 0x7f020c91;
	public static final int wear_primary_bg = 0x7f020c92;
	public static final int wear_sel_play_video_bg = 0x7f020c93;
	public static final int wear_sel_play_video_bg_sel = 0x7f020c94;
	public static final int wear_state_cycle = 0x7f020c95;
	public static final int wear_state_only_once = 0x7f020c96;
	public static final int wear_state_random = 0x7f020c97;
	public static final int wear_title_bg = 0x7f020c98;
	public static final int wear_vertical_line = 0x7f020c99;
	public static final int wear_video_button = 0x7f020c9a;
	public static final int wear_video_item_bg = 0x7f020c9b;
	public static final int wheel_bg = 0x7f020c9c;
	public static final int wheel_val = 0x7f020c9d;
	public static final int white_box = 0x7f020c9e;
	public static final int whitebackground = 0x7f020c9f;
	public static final int win_bg = 0x7f020ca0;
	public static final int word2_h = 0x7f020ca1;
	public static final int word2_ill = 0x7f020ca2;
	public static final int word2_m = 0x7f020ca3;
	public static final int word2_p = 0x7f020ca4;
	public static final int word2_s = 0x7f020ca5;
	public static final int word_b = 0x7f020ca6;
	public static final int word_cards_pic = 0x7f020ca7;
	public static final int word_d = 0x7f020ca8;
	public static final int word_f = 0x7f020ca9;
	public static final int word_i = 0x7f020caa;
	public static final int word_ip = 0x7f020cab;
	public static final int word_m = 0x7f020cac;
	public static final int word_o = 0x7f020cad;
	public static final int word_r = 0x7f020cae;
	public static final int word_s = 0x7f020caf;
	public static final int word_x = 0x7f020cb0;
	public static final int word_z = 0x7f020cb1;
	public static final int wx_fanli_bg = 0x7f020cb2;
	public static final int wx_fanli_icon = 0x7f020cb3;
	public static final int wx_py = 0x7f020cb4;
	public static final int wx_pyq = 0x7f020cb5;
	public static final int wx_return_cash = 0x7f020cb6;
	public static final int xby_01 = 0x7f020cb7;
	public static final int xby_02 = 0x7f020cb8;
	public static final int xby_03 = 0x7f020cb9;
	public static final int xby_04 = 0x7f020cba;
	public static final int xby_05 = 0x7f020cbb;
	public static final int xby_06 = 0x7f020cbc;
	public static final int xian = 0x7f020cbd;
	public static final int xinfeng = 0x7f020cbe;
	public static final int xjp = 0x7f020cbf;
	public static final int xjp_01 = 0x7f020cc0;
	public static final int xjp_02 = 0x7f020cc1;
	public static final int xjp_03 = 0x7f020cc2;
	public static final int xjp_04 = 0x7f020cc3;
	public static final int xjp_05 = 0x7f020cc4;
	public static final int xjp_en = 0x7f020cc5;
	public static final int xjp_ill = 0x7f020cc6;
	public static final int xjp_ip = 0x7f020cc7;
	public static final int xjp_learn = 0x7f020cc8;
	public static final int xjp_ot = 0x7f020cc9;
	public static final int xjp_review1 = 0x7f020cca;
	public static final int xjp_review2 = 0x7f020ccb;
	public static final int xjp_shi = 0x7f020ccc;
	public static final int xjp_shi_1_1 = 0x7f020ccd;
	public static final int xjp_shi_1_2 = 0x7f020cce;
	public static final int xjp_shi_1_3 = 0x7f020ccf;
	public static final int xjp_shi_1_4 = 0x7f020cd0;
	public static final int xjp_shi_1_5 = 0x7f020cd1;
	public static final int xjp_shi_1_6 = 0x7f020cd2;
	public static final int xjp_shi_1_7 = 0x7f020cd3;
	public static final int xjp_shi_1_8 = 0x7f020cd4;
	public static final int xjp_shi_2_1 = 0x7f020cd5;
	public static final int xjp_shi_2_2 = 0x7f020cd6;
	public static final int xjp_shi_2_3 = 0x7f020cd7;
	public static final int xjp_shi_2_4 = 0x7f020cd8;
	public static final int xjp_shi_2_5 = 0x7f020cd9;
	public static final int xjp_shi_2_6 = 0x7f020cda;
	public static final int xjp_shi_2_7 = 0x7f020cdb;
	public static final int xjp_shi_2_8 = 0x7f020cdc;
	/**
	 * xjp_shi_count follows xjp_shi_2_8 directly (0x7f020cdc, then 0x7f020cdd). A loop over the
	 * second set that runs one step past 8 returns this drawable instead of failing.
	 */
	public static final int xjp_shi_count = 0x7f020cdd;
	public static final int xjp_tong = 0x7f020cde;
	public static final int xm_0001 = 0x7f020cdf;
	public static final int xm_0002 = 0x7f020ce0;
	public static final int xm_0003 = 0x7f020ce1;
	public static final int xm_0004 = 0x7f020ce2;
	public static final int xm_0005 = 0x7f020ce3;
	public static final int xm_0006 = 0x7f020ce4;
	public static final int xm_0007 = 0x7f020ce5;
	public static final int xm_0008 = 0x7f020ce6;
	public static final int xm_0009 = 0x7f020ce7;
	public static final int xm_0010 = 0x7f020ce8;
	public static final int xm_0011 = 0x7f020ce9;
	public static final int xm_0012 = 0x7f020cea;
	public static final int xm_0013 = 0x7f020ceb;
	public static final int xm_0014 = 0x7f020cec;
	public static final int xm_0015 = 0x7f020ced;
	public static final int xm_0016 = 0x7f020cee;
	public static final int xm_0017 = 0x7f020cef;
	public static final int xm_0018 = 0x7f020cf0;
	public static final int xm_0019 = 0x7f020cf1;
	public static final int xm_0020 = 0x7f020cf2;
	public static final int xm_0021 = 0x7f020cf3;
	public static final int xm_0022 = 0x7f020cf4;
	public static final int xm_0023 = 0x7f020cf5;
	public static final int xm_0024 = 0x7f020cf6;
	public static final int xm_0025 = 0x7f020cf7;
	public static final int xm_0026 = 0x7f020cf8;
	public static final int xm_0027 = 0x7f020cf9;
	public static final int xm_0028 = 0x7f020cfa;
	public static final int xm_0029 = 0x7f020cfb;
	public static final int xm_0030 = 0x7f020cfc;
	public static final int xm_0031 = 0x7f020cfd;
	public static final int xm_0032 = 0x7f020cfe;
	public static final int xm_0033 = 0x7f020cff;
	public static final int xm_0034 = 0x7f020d00;
	public static final int xm_0035 = 0x7f020d01;
	public static final int xm_0036 = 0x7f020d02;
	public static final int xm_0037 = 0x7f020d03;
	public static final int xm_0038 = 0x7f020d04;
	public static final int xm_0039 = 0x7f020d05;
	public static final int xm_0040 = 0x7f020d06;
	public static final int xm_0041 = 0x7f020d07;
	public static final int xm_0042 = 0x7f020d08;
	public static final int xm_0043 = 0x7f020d09;
	public static final int xm_0044 = 0x7f020d0a;
	public static final int xm_0045 = 0x7f020d0b;
	public static final int xm_0046 = 0x7f020d0c;
	public static final int xm_0047 = 0x7f020d0d;
	public static final int xm_0048 = 0x7f020d0e;
	public static final int xm_0049 = 0x7f020d0f;
	public static final int xm_0050 = 0x7f020d10;
	public static final int xm_0051 = 0x7f020d11;
	public static final int xm_0052 = 0x7f020d12;
	/**
	 * xm_0053 has no entry, so the numbering skips while the IDs stay consecutive: xm_0052 is
	 * 0x7f020d12 and xm_0054 is 0x7f020d13. Looping xm_0001 + i reaches xm_0054 at i = 51, and at
	 * i = 52 it returns xu_line (0x7f020d14), not a frame.
	 */
	public static final int xm_0054 = 0x7f020d13;
	public static final int xu_line = 0x7f020d14;
	public static final int yd = 0x7f020d15;
	public static final int yd_learn = 0x7f020d16;
	public static final int yd_review1 = 0x7f020d17;
	public static final int yd_review2 = 0x7f020d18;
	public static final int ydl_01 = 0x7f020d19;
	public static final int ydl_02 = 0x7f020d1a;
	public static final int ydl_03 = 0x7f020d1b;
	public static final int ydl_04 = 0x7f020d1c;
	public static final int ydl_05 = 0x7f020d1d;
	public static final int ydl_06 = 0x7f020d1e;
	public static final int ydl_07 = 0x7f020d1f;
	public static final int yes_same_size = 0x7f020d20;
	public static final int yg_01 = 0x7f020d21;
	public static final int yg_02 = 0x7f020d22;
	public static final int yg_03 = 0x7f020d23;
	public static final int yg_04 = 0x7f020d24;
	public static final int yg_05 = 0x7f020d25;
	public static final int yg_06 = 0x7f020d26;
	public static final int yinfu = 0x7f020d27;
	public static final int yj_1 = 0x7f020d28;
	/**
	 * Names are ordered as strings, so yj_10 (0x7f020d29) sits between yj_1 and yj_2, and yj_1 + 1
	 * gives yj_10, not yj_2. Map frame numbers to these constants by name or with an explicit
	 * array, not by an offset from yj_1.
	 */
	public static final int yj_10 = 0x7f020d29;
	public static final int yj_2 = 0x7f020d2a;
	public static final int yj_3 = 0x7f020d2b;
	public static final int yj_4 = 0x7f020d2c;
	public static final int yj_5 = 0x7f020d2d;
	public static final int yj_6 = 0x7f020d2e;
	public static final int yj_7 = 0x7f020d2f;
	public static final int yj_8 = 0x7f020d30;
	public static final int yj_9 = 0x7f020d31;
	public static final int yj_move = 0x7f020d32;
	public static final int zidan = 0x7f020d33;
	public static final int zidan2 = 0x7f020d34;
	public static final int zm_a1 = 0x7f020d35;
	public static final int zm_a2 = 0x7f020d36;
	public static final int zm_b1 = 0x7f020d37;
	public static final int zm_b2 = 0x7f020d38;
	/**
	 * zm_bg1 and zm_bg3 fall between zm_b2 and zm_c1, and zm_iv_* and zm_jinbi fall among the
	 * later letters. So zm_a1 + 2 * n gives letter n only for a and b: zm_a1 + 4 is zm_bg1
	 * (0x7f020d39), while zm_c1 is 0x7f020d3b.
	 */
	public static final int zm_bg1 = 0x7f020d39;
	public static final int zm_bg3 = 0x7f020d3a;
	public static final int zm_c1 = 0x7f020d3b;
	public static final int zm_c2 = 0x7f020d3c;
	public static final int zm_d1 = 0x7f020d3d;
	public static final int zm_d2 = 0x7f020d3e;
	public static final int zm_e1 = 0x7f020d3f;
	public static final int zm_e2 = 0x7f020d40;
	public static final int zm_f1 = 0x7f020d41;
	public static final int zm_f2 = 0x7f020d42;
	public static final int zm_g1 = 0x7f020d43;
	public static final int zm_g2 = 0x7f020d44;
	public static final int zm_h1 = 0x7f020d45;
	public static final int zm_h2 = 0x7f020d46;
	public static final int zm_i1 = 0x7f020d47;
	public static final int zm_i2 = 0x7f020d48;
	public static final int zm_iv_close = 0x7f020d49;
	public static final int zm_iv_count = 0x7f020d4a;
	public static final int zm_iv_replay = 0x7f020d4b;
	public static final int zm_iv_star1 = 0x7f020d4c;
	public static final int zm_iv_star2 = 0x7f020d4d;
	public static final int zm_iv_star3 = 0x7f020d4e;
	public static final int zm_iv_time = 0x7f020d4f;
	/**
	 * zm_iv_close through zm_iv_time take seven entries between zm_i2 (0x7f020d48) and zm_j1
	 * (0x7f020d50). Letters from j onward therefore lie 7 entries further from zm_a1 than their
	 * position in the alphabet suggests.
	 */
	public static final int zm_j1 = 0x7f020d50;
	public static final int zm_j2 = 0x7f020d51;
	/**
	 * zm_jinbi sits between zm_j2 and zm_k1, which moves every letter from k onward by one more
	 * entry. zm_k1 is 0x7f020d53, not 0x7f020d52.
	 */
	public static final int zm_jinbi = 0x7f020d52;
	public static final int zm_k1 = 0x7f020d53;
	public static final int zm_k2 = 0x7f020d54;
	public static final int zm_l1 = 0x7f020d55;
	public static final int zm_l2 = 0x7f020d56;
	public static final int zm_m1 = 0x7f020d57;
	public static final int zm_m2 = 0x7f020d58;
	public static final int zm_n1 = 0x7f020d59;
	public static final int zm_n2 = 0x7f020d5a;
	public static final int zm_o1 = 0x7f020d5b;
	public static final int zm_o2 = 0x7f020d5c;
	public static final int zm_p1 = 0x7f020d5d;
	public static final int zm_p2 = 0x7f020d5e;
	public static final int zm_q1 = 0x7f020d5f;
	public static final int zm_q2 = 0x7f020d60;
	public static final int zm_r1 = 0x7f020d61;
	public static final int zm_r2 = 0x7f020d62;
	public static final int zm_s1 = 0x7f020d63;
	public static final int zm_s2 = 0x7f020d64;
	public static final int zm_t1 = 0x7f020d65;
	public static final int zm_t2 = 0x7f020d66;
	public static final int zm_u1 = 0x7f020d67;
	public static final int zm_u2 = 0x7f020d68;
	public static final int zm_v1 = 0x7f020d69;
	public static final int zm_v2 = 0x7f020d6a;
	public static final int zm_w1 = 0x7f020d6b;
	public static final int zm_w2 = 0x7f020d6c;
	public static final int zm_x1 = 0x7f020d6d;
	public static final int zm_x2 = 0x7f020d6e;
	public static final int zm_y1 = 0x7f020d6f;
	public static final int zm_y2 = 0x7f020d70;
	public static final int zm_z1 = 0x7f020d71;
	/**
	 * This is the highest entry of the type here. A drawable whose name sorts after this one would
	 * take 0x7f020d73 and leave the others unchanged. A name that sorts earlier moves every later
	 * constant up by one, so these numbers are not fit to store in saved data or to send
	 * elsewhere. Persist names instead and resolve them at run time.
	 */
	public static final int zm_z2 = 0x7f020d72;
}
