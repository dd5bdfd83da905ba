package com.renlavex.raz;

/**
 * Generated table of string resource IDs for this package. Each value must match its entry in the
 * compiled resource table, so a string is changed in the string resources, not here. Every field
 * is a compile-time constant, so javac copies the number into each class that reads it. A changed
 * ID reaches those callers only after they are recompiled, and the fields can serve as switch case
 * labels.
 */
public final class R$string {
	/**
	 * IDs follow the Android 0xPPTTEEEE layout: a package byte, a type byte and a 16-bit entry
	 * index. Every field here shares the 0x7F07 prefix. For example, hello = 2131165184 =
	 * 0x7F070000 is the lowest ID, and INIT_ERROR = 2131165270 = 0x7F070056, entry 86.
	 */
	public static final int INIT_ERROR = 2131165270;
	public static final int INIT_ERROR_DEVICE_NOT_SUPPORTED = 2131165271;
	public static final int INIT_ERROR_NO_CAMERA_ACCESS = 2131165272;
	/**
	 * Declaration order does not follow ID order. CANCELED_KEY is 2131165278 while INVALID_KEY
	 * below is 2131165275 and MISMATCH_KEY is 2131165273. Never derive one of these IDs from a
	 * neighbour by adding or subtracting.
	 */
	public static final int INIT_LICENSE_ERROR_CANCELED_KEY = 2131165278;
	public static final int INIT_LICENSE_ERROR_INVALID_KEY = 2131165275;
	public static final int INIT_LICENSE_ERROR_MISMATCH_KEY = 2131165273;
	public static final int INIT_LICENSE_ERROR_MISSING_KEY = 2131165274;
	public static final int INIT_LICENSE_ERROR_NO_NETWORK_PERMANENT = 2131165277;
	public static final int INIT_LICENSE_ERROR_NO_NETWORK_TRANSIENT = 2131165276;
	public static final int INIT_LICENSE_ERROR_UNKNOWN_ERROR = 2131165279;
	/**
	 * The UM-prefixed group is also out of ID order. UMAppUpdate is 2131165503 while
	 * UMBreak_Network just below is 2131165495, so refer to each by name.
	 */
	public static final int UMAppUpdate = 2131165503;
	public static final int UMBreak_Network = 2131165495;
	public static final int UMNewVersion = 2131165497;
	public static final int UMUpdateContent = 2131165498;
	public static final int UMGprsCondition = 2131165501;
	public static final int UMUpdateNow = 2131165502;
	public static final int UMNotNow = 2131165504;
	public static final int UMIgnore = 2131165505;
	public static final int UMToast_IsUpdating = 2131165506;
	public static final int UMDialog_InstallAPK = 2131165507;
	public static final int UMTargetSize = 2131165500;
	public static final int UMUpdateCheck = 2131165508;
	public static final int UMUpdateSize = 2131165499;
	public static final int UMUpdateTitle = 2131165496;
	public static final int __ = 2131165381;

	/**
	 * From here the fields run alphabetically but the IDs do not. The highest, btn_ignore_update =
	 * 2131165597 = 0x7F07019D, is entry 413, well inside the 16-bit entry field.
	 */
	public static final int about_update_text1 = 2131165514;
	public static final int about_update_text2 = 2131165515;
	public static final int access_token = 2131165313;
	public static final int access_token_invalid = 2131165392;
	public static final int accuracy = 2131165465;
	public static final int accuracy_text = 2131165464;
	public static final int action_settings = 2131165193;
	public static final int add_frient = 2131165367;
	public static final int addfrientbnttxt = 2131165378;
	public static final int affirm_update = 2131165397;
	public static final int amount = 2131165318;
	public static final int anti_addiction_query = 2131165349;
	public static final int anti_addiction_query_exception = 2131165353;
	public static final int anti_addiction_query_result_0 = 2131165350;
	public static final int anti_addiction_query_result_1 = 2131165351;
	public static final int anti_addiction_query_result_2 = 2131165352;
	public static final int app_channel = 2131165317;
	public static final int app_ext_1 = 2131165326;
	public static final int app_ext_2 = 2131165327;
	public static final int app_key = 2131165315;
	public static final int app_name = 2131165185;
	public static final int app_order_id = 2131165328;
	public static final int app_user_id = 2131165322;
	public static final int app_user_name = 2131165321;
	public static final int auto_popup_text_false = 2131165538;
	public static final int auto_popup_text_true = 2131165537;
	public static final int auto_update = 2131165509;
	public static final int auto_update_code = 2131165518;
	public static final int auto_update_text1 = 2131165517;
	public static final int back_from_pay = 2131165342;
	public static final int bbs = 2131165359;
	public static final int bbs_label = 2131165358;
	public static final int bind_phone = 2131165267;
	public static final int bind_phone_number_btntxt = 2131165389;
	public static final int bind_phone_number_txt = 2131165390;
	public static final int bind_sina_weibo_btntxt = 2131165380;
	public static final int bind_sina_weibo_txt = 2131165379;
	public static final int bt_next = 2131165398;
	public static final int btn_check = 2131165516;
	public static final int btn_default = 2131165524;
	public static final int btn_download_file = 2131165589;
	public static final int btn_ignore_update = 2131165597;
	public static final int btn_is_ignore = 2131165587;
	public static final int btn_show_dialog = 2131165581;
	public static final int btn_show_notification = 2131165582;
	public static final int btn_show_ui = 2131165591;
	public static final int btn_start_download = 2131165593;
	public static final int btn_start_install = 2131165595;
	public static final int cancel = 2131165198;
	/**
	 * Each ch_ name has an eg_ counterpart with the same suffix and an adjacent ID, but the
	 * direction varies. ch_account is 2131165227 and eg_account is 2131165228, yet ch_terms is
	 * 2131165209 and eg_terms is 2131165208. Look up the other variant by its own field rather
	 * than offsetting by one.
	 */
	public static final int ch_account = 2131165227;
	public static final int ch_attention_us = 2131165204;
	public static final int ch_baby_info = 2131165200;
	public static final int ch_baby_sex = 2131165206;
	public static final int ch_buy_vip_title = 2131165229;
	public static final int ch_course = 2131165223;
	public static final int ch_create_baby_failed = 2131165219;
	public static final int ch_diary_reset_pwd = 2131165239;
	public static final int ch_diary_reset_txt = 2131165241;
	public static final int ch_forgot_pwd = 2131165237;
	public static final int ch_language = 2131165202;
	public static final int ch_login_failed = 2131165215;
	public static final int ch_login_suc = 2131165217;
	public static final int ch_process = 2131165221;
	public static final int ch_purchase = 2131165235;
	public static final int ch_quxiao = 2131165231;
	public static final int ch_settings = 2131165225;
	public static final int ch_terms = 2131165209;
	public static final int ch_unlock = 2131165233;
	public static final int ch_user_status = 2131165211;
	public static final int channel = 2131165296;
	public static final int checkbox_ignore = 2131165399;
	public static final int click_to_refresh = 2131165433;
	public static final int cmbkb_back = 2131165191;
	public static final int cmbkb_caption = 2131165186;
	public static final int cmbkb_finish = 2131165187;
	public static final int cmbkb_more = 2131165188;
	public static final int cmbkb_please_input = 2131165189;
	public static final int cmbkb_publickey = 2131165192;
	public static final int cmbkb_safe_input = 2131165190;
	public static final int code_space = 2131165568;
	public static final int comments_info_content = 2131165451;
	public static final int confirm = 2131165214;
	public static final int customer_service_content = 2131165434;
	public static final int data_format_error = 2131165395;
	public static final int default_text = 2131165523;
	public static final int delta_text_false = 2131165535;
	public static final int delta_text_true = 2131165534;
	public static final int demo_pay_app_ext1 = 2131165333;
	public static final int demo_pay_app_ext2 = 2131165334;
	public static final int demo_pay_app_name = 2131165330;
	public static final int demo_pay_app_user_name = 2131165331;
	public static final int demo_pay_product_name = 2131165332;
	public static final int details = 2131165474;
	public static final int details_text = 2131165455;
	public static final int dialog_content = 2131165197;
	public static final int dialog_listener_not_null = 2131165556;
	public static final int dialog_listener_null = 2131165555;
	public static final int dialog_listener_text = 2131165554;
	public static final int dialog_text = 2131165545;
	public static final int dialog_title = 2131165196;
	public static final int diary_login_edt_user = 2131165243;
	public static final int disclaimer = 2131165212;
	public static final int disclaimer_content = 2131165213;
	public static final int download = 2131165199;
	public static final int download_file_code = 2131165588;
	public static final int download_listener_not_null = 2131165560;
	public static final int download_listener_null = 2131165559;
	public static final int download_listener_text = 2131165558;
	public static final int drawer_close = 2131165513;
	public static final int drawer_open = 2131165512;
	public static final int eg_account = 2131165228;
	public static final int eg_buy_vip_title = 2131165230;
	public static final int eg_course = 2131165224;
	public static final int eg_create_baby_failed = 2131165220;
	public static final int eg_diary_reset_pwd = 2131165240;
	public static final int eg_diary_reset_txt = 2131165242;
	public static final int eg_forgot_pwd = 2131165238;
	public static final int eg_login_failed = 2131165216;
	public static final int eg_login_suc = 2131165218;
	public static final int eg_process = 2131165222;
	public static final int eg_purchase = 2131165236;
	public static final int eg_quxiao = 2131165232;
	public static final int eg_settings = 2131165226;
	public static final int eg_terms = 2131165208;
	public static final int eg_unlock = 2131165234;
	public static final int eg_user_status = 2131165210;
	/**
	 * These four en_ entries each sit one above their ch_ counterpart. For example, ch_baby_info
	 * is 2131165200 and en_baby_info is 2131165201, and ch_language is 2131165202 and en_language
	 * is 2131165203. The eg_ pairs show that this pattern does not hold across the class.
	 */
	public static final int en_attention_us = 2131165205;
	public static final int en_baby_info = 2131165201;
	public static final int en_baby_sex = 2131165207;
	public static final int en_language = 2131165203;
	public static final int enter_safe_env_failed = 2131165343;
	public static final int entering_safe_pay = 2131165344;
	public static final int env_self_check = 2131165354;
	/**
	 * These are string IDs, not the result codes they describe. errcode_success through
	 * errcode_unknown run 2131165427 to 2131165430, so map each code to its field explicitly.
	 */
	public static final int errcode_cancel = 2131165428;
	public static final int errcode_deny = 2131165429;
	public static final int errcode_success = 2131165427;
	public static final int errcode_unknown = 2131165430;
	public static final int exchange_rate = 2131165319;
	public static final int false_text = 2131165526;
	public static final int flow_test = 2131165309;
	public static final int fluency = 2131165461;
	public static final int fluency_text = 2131165460;
	public static final int force_update = 2131165510;
	public static final int game_exit_cancel = 2131165366;
	public static final int game_exit_msg = 2131165364;
	public static final int game_exit_ok = 2131165365;
	public static final int game_exit_title = 2131165363;
	public static final int get_code_fail = 2131165339;
	public static final int get_contact_content = 2131165375;
	public static final int get_frient = 2131165368;
	public static final int get_game_friend = 2131165373;
	public static final int get_game_friend_btntxt = 2131165374;
	public static final int get_game_top_btntxt = 2131165388;
	public static final int get_game_top_friend = 2131165386;
	public static final int get_game_top_friend_btntxt = 2131165387;
	public static final int get_info = 2131165357;
	public static final int get_out_sdk_info = 2131165356;
	public static final int get_sinaweibo_rf_btntxt = 2131165383;
	public static final int get_token_fail = 2131165340;
	public static final int get_token_message = 2131165336;
	public static final int get_token_title = 2131165335;
	public static final int get_user_fail = 2131165341;
	public static final int get_user_message = 2131165338;
	public static final int get_user_title = 2131165337;
	public static final int hello = 2131165184;
	public static final int hello_world = 2131165194;
	public static final int ignore_update_code = 2131165596;
	public static final int integrity = 2131165463;
	public static final int integrity_text = 2131165462;
	public static final int invate_friend_batch = 2131165376;
	public static final int invite_friend = 2131165369;
	public static final int invite_friend_btntxt = 2131165370;
	public static final int io_exception = 2131165360;
	public static final int is_ignore_code = 2131165586;
	public static final int landscape_flow_test = 2131165311;
	public static final int loading = 2131165432;
	public static final int login = 2131165303;
	public static final int login_bg_transparent = 2131165300;
	public static final int login_bg_transparent_force = 2131165302;
	public static final int login_bg_visible = 2131165299;
	public static final int login_bg_visible_force = 2131165301;
	public static final int login_des = 2131165402;
	public static final int login_phone_note = 2131165266;
	public static final int magic_active_login_content1 = 2131165475;
	public static final int magic_active_login_content2 = 2131165476;
	public static final int magic_active_login_content3 = 2131165477;
	public static final int magic_active_scan_content = 2131165478;
	public static final int manual_update_code = 2131165520;
	public static final int manual_update_text1 = 2131165519;
	public static final int menu_back = 2131165280;
	public static final int menu_camera = 2131165289;
	public static final int menu_camera_back = 2131165291;
	public static final int menu_camera_front = 2131165290;
	public static final int menu_contAutofocus = 2131165285;
	public static final int menu_contAutofocus_error_off = 2131165287;
	public static final int menu_contAutofocus_error_on = 2131165286;
	public static final int menu_extended_tracking = 2131165281;
	public static final int menu_flash = 2131165282;
	public static final int menu_flash_error_off = 2131165284;
	public static final int menu_flash_error_on = 2131165283;
	public static final int menu_playFullscreenVideo = 2131165288;
	public static final int menu_settings = 2131165293;
	public static final int network_anomaly = 2131165442;
	public static final int newst_version = 2131165400;
	public static final int not_updated_yet = 2131165439;
	public static final int notification_text = 2131165546;
	public static final int notify_uri = 2131165325;
	public static final int onoff = 2131165472;
	public static final int onoff_text = 2131165453;
	public static final int overall = 2131165457;
	public static final int overall_text = 2131165456;
	public static final int pay = 2131165329;
	public static final int pay_callback_toast = 2131165394;
	public static final int pay_suc_refresh = 2131165479;
	public static final int phone_login = 2131165268;
	public static final int playback = 2131165470;
	public static final int portrait_flow_test = 2131165310;
	public static final int private_key = 2131165316;
	public static final int product_id = 2131165324;
	public static final int product_name = 2131165323;
	public static final int prompt_bind_phone_content = 2131165265;
	public static final int pron = 2131165459;
	public static final int pron_text = 2131165458;
	public static final int pull_to_refresh = 2131165435;
	public static final int qihoo_user_id = 2131165314;
	public static final int qt_invalid = 2131165393;
	public static final int qu_xiao = 2131165431;
	public static final int quit = 2131165308;
	public static final int quit_game = 2131165307;
	public static final int rank = 2131165473;
	public static final int rank_text = 2131165454;
	public static final int real_name_reg = 2131165346;
	public static final int real_name_reg_bg_transparent_tip = 2131165347;
	public static final int real_name_reg_bg_visible_tip = 2131165348;
	public static final int real_name_reg_tip = 2131165345;
	public static final int record = 2131165468;
	public static final int ref_text = 2131165452;
	public static final int refreshing = 2131165438;
	public static final int release_to_refresh = 2131165437;
	public static final int response_type = 2131165312;
	public static final int rich_notification_text_false = 2131165541;
	public static final int rich_notification_text_true = 2131165540;
	public static final int rmb_symbol = 2131165448;
	public static final int save_des = 2131165403;
	public static final int scan_text = 2131165294;
	public static final int sdk_share_txt = 2131165384;
	public static final int sdk_ver = 2131165295;
	public static final int sel_goods = 2131165447;
	public static final int self_check = 2131165355;
	public static final int share_btntxt = 2131165385;
	public static final int show_dialog_code = 2131165583;
	public static final int show_notification_code = 2131165584;
	public static final int silent_update = 2131165511;
	public static final int silent_update_code = 2131165522;
	public static final int silent_update_text1 = 2131165521;
	public static final int smssdk_back = 2131165263;
	public static final int smssdk_cancel = 2131165247;
	public static final int smssdk_close_identify_page_dialog = 2131165261;
	public static final int smssdk_make_sure_mobile_detail = 2131165246;
	public static final int smssdk_make_sure_mobile_num = 2131165245;
	public static final int smssdk_make_sure_send_sounds = 2131165256;
	public static final int smssdk_network_error = 2131165260;
	public static final int smssdk_next = 2131165251;
	public static final int smssdk_ok = 2131165248;
	public static final int smssdk_receive_msg = 2131165250;
	public static final int smssdk_resend_identify_code = 2131165254;
	public static final int smssdk_send_mobile_detail = 2131165252;
	public static final int smssdk_send_sounds_identify_code = 2131165255;
	public static final int smssdk_send_sounds_success = 2131165257;
	public static final int smssdk_unreceive_identify_code = 2131165253;
	public static final int smssdk_virificaition_code_sent = 2131165259;
	public static final int smssdk_virificaition_code_wrong = 2131165258;
	public static final int smssdk_wait = 2131165262;
	public static final int smssdk_write_identify_code = 2131165249;
	public static final int smssdk_your_ccount_is_verified = 2131165264;
	public static final int splash_screen_description = 2131165292;
	public static final int ssl_exception = 2131165362;
	public static final int start_download_code = 2131165592;
	public static final int start_install_code = 2131165594;
	public static final int stop = 2131165469;
	public static final int strget = 2131165377;
	public static final int style_text_dialog = 2131165543;
	public static final int style_text_notification = 2131165544;
	public static final int switch_account = 2131165306;
	public static final int switch_account_bg_transparent = 2131165305;
	public static final int switch_account_bg_visible = 2131165304;
	public static final int test_app_name = 2131165320;
	public static final int time_error = 2131165441;
	public static final int time_out_exception = 2131165361;
	public static final int title_activity_level_europe3_1 = 2131165244;
	public static final int true_text = 2131165525;
	public static final int tts = 2131165471;
	public static final int tv_1thContent = 2131165449;
	public static final int tv_3thContent = 2131165450;
	public static final int umeng_common_action_cancel = 2131165484;
	public static final int umeng_common_action_continue = 2131165483;
	public static final int umeng_common_action_info_exist = 2131165480;
	public static final int umeng_common_action_pause = 2131165482;
	public static final int umeng_common_download_failed = 2131165490;
	public static final int umeng_common_download_finish = 2131165491;
	public static final int umeng_common_download_notification_prefix = 2131165485;
	public static final int umeng_common_icon = 2131165494;
	public static final int umeng_common_info_interrupt = 2131165481;
	public static final int umeng_common_network_break_alert = 2131165489;
	public static final int umeng_common_patch_finish = 2131165492;
	public static final int umeng_common_pause_notification_prefix = 2131165486;
	public static final int umeng_common_silent_download_finish = 2131165493;
	public static final int umeng_common_start_download_notification = 2131165487;
	public static final int umeng_common_start_patch_notification = 2131165488;
	public static final int umeng_example_fb_home_btn_simple = 2131165425;
	public static final int umeng_example_home_btn_ad = 2131165406;
	public static final int umeng_example_home_btn_analytics = 2131165404;
	public static final int umeng_example_home_btn_fb = 2131165408;
	public static final int umeng_example_home_btn_plus = 2131165410;
	public static final int umeng_example_home_btn_tools = 2131165407;
	public static final int umeng_example_home_btn_update = 2131165409;
	public static final int umeng_example_home_btn_xp = 2131165405;
	public static final int umeng_example_home_btn_xp_ufp = 2131165411;
	public static final int umeng_example_home_hint_wait = 2131165426;
	public static final int umeng_example_xp_home_btn_banner = 2131165413;
	public static final int umeng_example_xp_home_btn_banner_ufp = 2131165414;
	public static final int umeng_example_xp_home_btn_container = 2131165412;
	public static final int umeng_example_xp_home_btn_container_header = 2131165423;
	public static final int umeng_example_xp_home_btn_custom = 2131165419;
	public static final int umeng_example_xp_home_btn_handler = 2131165415;
	public static final int umeng_example_xp_home_btn_handler_ufp = 2131165416;
	public static final int umeng_example_xp_home_btn_push_header = 2131165421;
	public static final int umeng_example_xp_home_btn_tab = 2131165417;
	public static final int umeng_example_xp_home_btn_textlink = 2131165422;
	public static final int umeng_example_xp_home_btn_wap = 2131165418;
	public static final int umeng_example_xp_home_btn_wap_ufp = 2131165420;
	public static final int umeng_example_xp_home_handler_icons = 2131165424;
	public static final int uninitiated = 2131165297;
	public static final int unlock_left = 2131165445;
	public static final int unlock_right = 2131165446;
	public static final int unlock_title_1 = 2131165443;
	public static final int unlock_title_2 = 2131165444;
	public static final int unlogin = 2131165298;
	public static final int update_callback_text1 = 2131165547;
	public static final int update_callback_text2 = 2131165548;
	public static final int update_callback_text3 = 2131165549;
	public static final int update_callback_text4 = 2131165553;
	public static final int update_callback_text5 = 2131165557;
	public static final int update_code_end = 2131165567;
	public static final int update_content = 2131165401;
	public static final int update_custom = 2131165579;
	public static final int update_default = 2131165578;
	public static final int update_listener_not_null = 2131165552;
	public static final int update_listener_null = 2131165551;
	public static final int update_listener_text = 2131165550;
	public static final int update_process_text1 = 2131165561;
	public static final int update_process_text2 = 2131165562;
	public static final int update_process_text3 = 2131165563;
	public static final int update_process_text4 = 2131165564;
	public static final int update_process_text5 = 2131165565;
	public static final int update_process_text6 = 2131165577;
	public static final int update_process_text7 = 2131165580;
	public static final int update_process_text8 = 2131165585;
	public static final int update_process_text9 = 2131165590;
	/**
	 * The four update result entries alternate with their toast entries. update_result_yes is
	 * 2131165569, update_toast_yes is 2131165570, and update_result_no is 2131165571. Pairing by
	 * arithmetic would therefore pick the wrong string if the table is regenerated in another
	 * order.
	 */
	public static final int update_result_no = 2131165571;
	public static final int update_result_nonewifi = 2131165573;
	public static final int update_result_timeout = 2131165575;
	public static final int update_result_yes = 2131165569;
	public static final int update_return_code = 2131165566;
	public static final int update_setting_text1 = 2131165527;
	public static final int update_setting_text2 = 2131165528;
	public static final int update_setting_text3 = 2131165529;
	public static final int update_setting_text4_1 = 2131165532;
	public static final int update_setting_text4_2 = 2131165533;
	public static final int update_setting_text5 = 2131165536;
	public static final int update_setting_text6 = 2131165542;
	public static final int update_setting_text7 = 2131165539;
	public static final int update_title = 2131165396;
	public static final int update_toast_no = 2131165572;
	public static final int update_toast_nonewifi = 2131165574;
	public static final int update_toast_timeout = 2131165576;
	public static final int update_toast_yes = 2131165570;
	public static final int updated_at = 2131165436;
	public static final int updated_just_now = 2131165440;
	public static final int upload_score = 2131165371;
	public static final int upload_score_btntxt = 2131165372;
	public static final int verification = 2131165269;
	public static final int voice_url = 2131165195;
	public static final int weibo_nick_name = 2131165391;
	public static final int wifi_only_text_false = 2131165531;
	public static final int wifi_only_text_true = 2131165530;
	public static final int wordDetails = 2131165467;
	public static final int wordDetails_text = 2131165466;
	public static final int yaoqing = 2131165382;
}
