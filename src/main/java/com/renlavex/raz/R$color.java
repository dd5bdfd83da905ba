package com.renlavex.raz;

/**
 * 自动生成的，只用来进行资源id索引，该类不允许进行更改操作
 * 
 * 
 */
public final class R$color {
	/**
	 * Color ids use type 0x0a. 0x7f0a005b splits into package 0x7f, type 0x0a and entry 0x5b,
	 * which is 91. Unlike the other resource classes here, fields are not declared in numeric
	 * order. activity_bg comes first, while the lowest entry, cmbkb_contents_text at 0x00, sits
	 * much further down. Look an id up by its value, not by its position in the list.
	 */
	public static final int activity_bg=0x7f0a005b;
	/**
	 * Position in this file carries no meaning; only the value does. translucent_background is
	 * 0x4b, or 75, which is sixteen below the line above it.
	 */
	public static final int translucent_background = 0x7f0a004b;
	public static final int egg_yellow = 0x7f0a00a6;
	/**
	 * Neighbouring fields need not be neighbouring ids: line_yellow is 0xa1, while yellow,
	 * declared later, is 0xa2.
	 */
	public static final int line_yellow = 0x7f0a00a1;
	public static final int focus_color=0x7f0a00bf;
	public static final int clear=0x7f0a0075;
	public static final int chengse=0x7f0a0088;
	public static final int text_7 = 0x7f0a008c;
	public static final int title_text_7 = 0x7f0a008a;
	public static final int noMonth = 0x7f0a0091;
	public static final int transparent = 0x7f0a0095;
	public static final int yellow=0x7f0a00a2;
	/**
	 * yellow2 to yellow5 take 0x60 to 0x63 in order, but yellow5 is declared apart from the other
	 * three.
	 */
	public static final int yellow5 = 0x7f0a0063;
	public static final int gray2 = 0x7f0a004a;
	public static final int dark_brown = 0x7f0a0092;
	public static final int dark_gray=0x7f0a0056;
	public static final int bg_semitransparent=0x7f0a00a3;
	public static final int gray3=0x7f0a00b3;
	public static final int blue3=0x7f0a00ae;
	public static final int brown_light = 0x7f0a003e;
	public static final int brown_tongpai = 0x7f0a0041;
	public static final int all_track_color=0x7f0a00cb;
	public static final int slight_words_red  = 0x7f0a00be;
	public static final int demo_base_info = 0x7f0a00bc;
	public static final int demo_btn_text = 0x7f0a00bd;
	public static final int moment_dot_default = 0x7f0a007a;
	public static final int moment_ambient_dot_joined = 0x7f0a007f;
	public static final int menu_settings_header_text = 0x7f0a005a;
	/**
	 * The smssdk_ fields take the nine highest entries, 0xe5 to 0xed. 0xed, or 237, is the largest
	 * entry in the class.
	 */
	public static final int smssdk_black = 0x7f0a00ec;
	public static final int smssdk_gray = 0x7f0a00ed;
	public static final int smssdk_gray_press = 0x7f0a00e6;
	public static final int smssdk_lv_item_divider = 0x7f0a00eb;
	public static final int record_green=0x7f0a00de;
	public static final int smssdk_lv_title_color=0x7f0a00e9;
	public static final int med_gray=0x7f0a0055;
	public static final int lighter_gray=0x7f0a0053;
	/**
	 * The cmbkb_ fields are spread across the file but together fill entries 0x00 to 0x32 with no
	 * gaps, 51 ids in all. 0x33 belongs to color_zise.
	 */
	public static final int cmbkb_dark_red=0x7f0a001e;
	public static final int cmbkb_choose_text_color=0x7f0a0017;
	public static final int cmbkb_gray=0x7f0a001a;
	public static final int cmbkb_light_gray=0x7f0a0021;
	public static final int cmbkb_orange_line=0x7f0a0022;
	public static final int cmbkb_black=0x7f0a001b;
	public static final int cmbkb_limit_buy_green=0x7f0a002a;
	public static final int cmbkb_limit_buy_title_border_bg=0x7f0a0029;
	public static final int cmbkb_blue=0x7f0a001d;
	public static final int cmbkb_viewfinder_mask=0x7f0a0016;
	public static final int cmbkb_viewfinder_frame=0x7f0a0014;
	public static final int cmbkb_viewfinder_laser=0x7f0a0015;
	public static final int hyperlink=0x7f0a00c8;
	public static final int red_light=0x7f0a00c0;
	public static final int red=0x7f0a004f;
	public static final int white_smoke = 0x7f0a0093;
	public static final int dark_green = 0x7f0a00d5;
	public static final int coupon_orange=0x7f0a00d8;
	public static final int coupon_gray=0x7f0a00da;
	public static final int coupon_yellow=0x7f0a00d9;
	public static final int coupon_white=0x7f0a00db;
	public static final int light_green = 0x7f0a004e;
	public static final int test_bg = 0x7f0a0097;
	public static final int coffee = 0x7f0a0096;
	/**
	 * test_dongzuo (0x9c) falls between test_level_4 (0x9b) and test_level_5 (0x9d), so the
	 * test_level_ ids are not consecutive.
	 */
	public static final int test_level_1 = 0x7f0a0098;
	public static final int test_level_2 = 0x7f0a0099;
	public static final int test_level_3 = 0x7f0a009a;
	public static final int test_level_4 = 0x7f0a009b;
	public static final int test_dongzuo = 0x7f0a009c;
	public static final int test_level_5 = 0x7f0a009d;
	public static final int test_yuyan = 0x7f0a00a0;
	public static final int test_renzhi = 0x7f0a009e;
	public static final int test_qingxu = 0x7f0a009f;
	public static final int yellow_light = 0x7f0a003d;
	public static final int smssdk_white = 0x7f0a00e5;
	public static final int actionbar_background_item_pressed_start = 0x7f0a00e3;
	public static final int actionbar_background_item_pressed_end = 0x7f0a00e4;
	public static final int actionbar_background_start = 0x7f0a00e0;
	public static final int actionbar_background_end = 0x7f0a00e1;
	public static final int actionbar_separator = 0x7f0a00df;
	public static final int actionbar_title = 0x7f0a00e2;
	public static final int moment_ambient_dot_asleep = 0x7f0a0081;
	public static final int moment_ambient_dot_awake = 0x7f0a0082;
	public static final int moment_ambient_dot_distance = 0x7f0a0080;
	public static final int moment_ambient_dot_friend = 0x7f0a0083;
	public static final int moment_ambient_dot_cover = 0x7f0a0084;
	public static final int sleep_dialog_background = 0x7f0a0085;
	public static final int sleep_dialog_time = 0x7f0a0086;
	/**
	 * sky_blue is 0xa8, gray_blue 0xaa and light_blue 0xa9, so declaration order and numeric order
	 * differ even within adjacent lines.
	 */
	public static final int sky_blue = 0x7f0a00a8;
	public static final int gray_blue = 0x7f0a00aa;
	public static final int light_blue = 0x7f0a00a9;
	public static final int cyan_blue=0x7f0a00ac;
	public static final int light_red = 0x7f0a00ab;
	public static final int water_blue=0x7f0a00ad;
	public static final int blue = 0x7f0a0048;
	public static final int blue2 = 0x7f0a0047;
	public static final int gray = 0x7f0a00b2;
	public static final int green = 0x7f0a004d;
	public static final int orange = 0x7f0a0050;
	public static final int path_black = 0x7f0a0052;
	/**
	 * white (0x36) and white2 (0x37) are separate resources. Every id here shares the 0x7f0a
	 * prefix, so they differ in the entry byte only.
	 */
	public static final int white = 0x7f0a0036;
	public static final int brown = 0x7f0a0038;
	public static final int brown1 = 0x7f0a0039;
	public static final int med_brown = 0x7f0a003a;
	public static final int light_brown=0x7f0a003b;
	public static final int lighter_brown=0x7f0a003c;
	public static final int cyan=0x7f0a00a5;
	public static final int flesh=0x7f0a00a7;
	public static final int blue4=0x7f0a0049;
	public static final int beige=0x7f0a0057;
	public static final int yellow_jinpai = 0x7f0a003f;
	/**
	 * trans and the transparent_ban series take the consecutive entries 0x42 to 0x46.
	 */
	public static final int trans = 0x7f0a0042;
	public static final int transparent_ban = 0x7f0a0043;
	public static final int transparent_ban2 = 0x7f0a0044;
	public static final int transparent_ban3 = 0x7f0a0045;
	public static final int transparent_ban4 = 0x7f0a0046;
	public static final int yin_yinpai = 0x7f0a0040;
	public static final int white2 = 0x7f0a0037;
	public static final int yellow2 = 0x7f0a0060;
	public static final int yellow3 = 0x7f0a0061;
	public static final int yellow4 = 0x7f0a0062;
	public static final int normal_bg = 0x7f0a0064;
	public static final int bubble_item_divider = 0x7f0a0065;
	public static final int cover_text_shadow = 0x7f0a0066;
	public static final int cover_time_shadow = 0x7f0a0067;
	public static final int page_tab_text_pressed = 0x7f0a006a;
	public static final int page_tab_shadow_pressed = 0x7f0a006b;
	public static final int page_tab_text_released = 0x7f0a006c;
	public static final int page_tab_shadow_released = 0x7f0a006d;
	public static final int permalink_item_bg = 0x7f0a006e;
	public static final int qa_bar_text_shadow = 0x7f0a0068;
	public static final int selection = 0x7f0a008d;
	public static final int text_6 = 0x7f0a008b;
	public static final int title_text_6 = 0x7f0a0089;
	public static final int nux_blue_shadow= 0x7f0a0073;
	public static final int emotion_picker_deluxe_avatar_blank = 0x7f0a0071;
	public static final int color_zise=0x7f0a0033;
	public static final int calendar_background=0x7f0a0034;
	public static final int calendar_zhe_day=0x7f0a0035;
	public static final int black=0x7f0a0051;
	public static final int orange1 = 0x7f0a00b9;
	public static final int orange2 = 0x7f0a00ba;
	public static final int orange_1 = 0x7f0a00bb;
	public static final int permalink_comment_location_text = 0x7f0a006f;
	public static final int permalink_comment_send_text = 0x7f0a0070;
	public static final int emotion_picker_deluxe_text = 0x7f0a0072;
	public static final int feed_comment_button_text = 0x7f0a0076;
	public static final int feed_comment_button_text_pressed = 0x7f0a0078;
	public static final int feed_comment_button_text_shadow = 0x7f0a0077;
	public static final int feed_comment_button_text_shadow_pressed = 0x7f0a0079;
	public static final int line_on_paper = 0x7f0a0074;
	public static final int feed_item_bg = 0x7f0a005c;
	public static final int feed_item_track = 0x7f0a005d;
	public static final int moment_dot_thought = 0x7f0a007b;
	
	/**
	 * record_blue (0xdd) and record_green (0xde) are adjacent ids even though their fields are far
	 * apart in this file.
	 */
	public static final int record_blue=0x7f0a00dd;
	
	public static final int result_view = 0x7f0a00b6;
	public static final int viewfinder_mask = 0x7f0a00b7;
	public static final int possible_result_points = 0x7f0a00b8;
	/**
	 * light_green_2 and light_green_3 are 0xd3 and 0xd4, while light_green itself is 0x4e.
	 */
	public static final int light_green_2=0x7f0a00d3;
	public static final int light_green_3=0x7f0a00d4;
	public static final int dark_green_2=0x7f0a00d6;
	public static final int green3=0x7f0a00d7;
	
	public static final int cmbkb_sbc_header_text=0x7f0a000a;
	public static final int cmbkb_category_list_bg=0x7f0a002f;
	public static final int cmbkb_category_name_gray=0x7f0a002e;
	public static final int cmbkb_category_vertival_line=0x7f0a0030;
	public static final int cmbkb_category_divider_color=0x7f0a0031;
	public static final int cmbkb_product_odd_row=0x7f0a001f;
	public static final int cmbkb_product_even_row=0x7f0a0020;
	public static final int cmbkb_limit_buy_title_bg=0x7f0a0028;
	public static final int cmbkb_status_text=0x7f0a0012;
	public static final int cmbkb_transparent=0x7f0a0013;
	
	/**
	 * Every field is a compile-time int constant, so code using it holds the number itself.
	 * Editing a value here without rebuilding those callers leaves them on the old id.
	 */
	public static final int cmbkb_white=0x7f0a001c;
	public static final int body_text_1 = 0x7f0a00c2;
	public static final int accent_1=0x7f0a00c7;
	public static final int whats_on_separator=0x7f0a00ca;
	public static final int block_column_1 = 0x7f0a00cc;
	public static final int block_column_2=0x7f0a00cd;
	public static final int block_column_3=0x7f0a00ce;
	public static final int body_text_2 = 0x7f0a00c3;
	public static final int body_text_disabled = 0x7f0a00c4;
	public static final int body_text_1_inverse = 0x7f0a00c5;
	public static final int body_text_2_inverse = 0x7f0a00c6;
	
	public static final int magic_string_white = 0x7f0a00dc;
	
	/**
	 * Field names are case-sensitive, so Text is distinct from any lower-case text field.
	 */
	public static final int Text = 0x7f0a008f;
	public static final int ToDayText = 0x7f0a0090;
	public static final int background_1 = 0x7f0a00c9;
	public static final int bg_background = 0x7f0a00a4;
	public static final int cmbkb_category_text_color = 0x7f0a0032;
	public static final int cmbkb_contents_text = 0x7f0a0000;
	public static final int cmbkb_crimson = 0x7f0a002d;
	public static final int cmbkb_encode_view = 0x7f0a0001;
	public static final int cmbkb_font_gray = 0x7f0a0024;
	public static final int cmbkb_font_red = 0x7f0a0023;
	public static final int cmbkb_help_button_view = 0x7f0a0002;
	public static final int cmbkb_help_view = 0x7f0a0003;
	public static final int cmbkb_lightblack = 0x7f0a002c;
	public static final int cmbkb_limit_buy_border_bg = 0x7f0a0027;
	public static final int cmbkb_limit_buy_text_bg = 0x7f0a002b;
	public static final int cmbkb_possible_result_points = 0x7f0a0004;
	public static final int cmbkb_product_options_active = 0x7f0a0025;
	public static final int cmbkb_product_options_passive = 0x7f0a0026;
	public static final int cmbkb_red = 0x7f0a0019;
	public static final int cmbkb_result_image_border = 0x7f0a0005;
	public static final int cmbkb_result_minor_text = 0x7f0a0006;
	public static final int cmbkb_result_points = 0x7f0a0007;
	public static final int cmbkb_result_text = 0x7f0a0008;
	public static final int cmbkb_result_view = 0x7f0a0009;
	public static final int cmbkb_sbc_header_view = 0x7f0a000b;
	public static final int cmbkb_sbc_layout_view = 0x7f0a000d;
	public static final int cmbkb_sbc_list_item = 0x7f0a000c;
	public static final int cmbkb_sbc_page_number_text = 0x7f0a000e;
	public static final int cmbkb_sbc_snippet_text = 0x7f0a000f;
	public static final int cmbkb_share_text = 0x7f0a0010;
	public static final int cmbkb_status_view = 0x7f0a0011;
	public static final int cmbkb_unchoose_text_color = 0x7f0a0018;
	public static final int common_light_gray = 0x7f0a0054;
	public static final int cover_track = 0x7f0a005e;
	public static final int event_center = 0x7f0a008e;
	public static final int feed_subtext = 0x7f0a005f;
	/**
	 * gray_2 to gray_4 (0xd0 to 0xd2) are separate from gray2 and gray3 (0x4a and 0xb3). The
	 * underscore makes them different fields.
	 */
	public static final int gray_2 = 0x7f0a00d0;
	public static final int gray_3 = 0x7f0a00d1;
	public static final int gray_4 = 0x7f0a00d2;
	public static final int gray_light = 0x7f0a00c1;
	public static final int halftransparent = 0x7f0a00b0;
	public static final int holo_light_blue = 0x7f0a00b1;
	public static final int light_gray = 0x7f0a00b4;
	public static final int light_light_gray = 0x7f0a0058;
	public static final int light_red_2 = 0x7f0a00cf;
	public static final int light_yellow = 0x7f0a00af;
	public static final int moment_dot_music = 0x7f0a007c;
	public static final int moment_dot_people = 0x7f0a007e;
	public static final int moment_dot_place = 0x7f0a007d;
	public static final int overlay_bg = 0x7f0a0059;
	public static final int page_subtext = 0x7f0a0069;
	public static final int semi_transparent_black = 0x7f0a00b5;
	public static final int sleep_duration_message = 0x7f0a0087;
	public static final int smssdk_lv_item_selector = 0x7f0a00ea;
	public static final int smssdk_lv_tv_color = 0x7f0a00e8;
	public static final int smssdk_transparent = 0x7f0a00e7;
	public static final int transparent_background = 0x7f0a0094;
	/**
	 * widows_bg is used as spelled; the value 0x4c is what resolves the color, not the field name.
	 */
	public static final int widows_bg = 0x7f0a004c;
}
