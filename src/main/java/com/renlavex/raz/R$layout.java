package com.renlavex.raz;

/**
 * Each value here is a resource ID of the form 0xPPTTEEEE. PP is the package byte, 0x7f for every
 * field. TT is the resource type, 0x03 for every layout. EEEE is the entry index within that type.
 * Platform calls such as Activity.setContentView or LayoutInflater.inflate resolve an ID against
 * the resource table packaged with the app. If a value here stops matching that table, the wrong
 * layout loads or Resources.NotFoundException is thrown at run time; nothing fails at build time.
 */
public final class R$layout {
    /**
     * All fields are static final ints set from literals, so they are compile-time constants.
     * javac copies the number into every class that reads one, and they can serve as switch case
     * labels. Change a value here without rebuilding its readers and those readers keep the old
     * number. Entry indices start at 0x0000 and rise by exactly one per field with no gaps, so
     * aa_1 is entry 0.
     */
    public static final int aa_1=0x7f030000;
    public static final int aa_2=0x7f030001;
    public static final int aa_3=0x7f030002;
    public static final int aa_4=0x7f030003;
    public static final int aa_5=0x7f030004;
    public static final int aa_6=0x7f030005;
    public static final int aa_7=0x7f030006;
    public static final int aa_8=0x7f030007;
    /**
     * Worked split of 0x7f030008: package 0x7f, type 0x03, entry 0x0008 = 8. That makes
     * about_screen the ninth entry, right after the eight aa_ fields.
     */
    public static final int about_screen=0x7f030008;
    public static final int account_layout=0x7f030009;
    public static final int activity_capture=0x7f03000a;
    public static final int activity_frameanim=0x7f03000b;
    public static final int activity_level_b=0x7f03000c;
    public static final int activity_mv_list=0x7f03000d;
    public static final int activity_mv_play=0x7f03000e;
    public static final int activity_new_mall=0x7f03000f;
    public static final int activity_player=0x7f030010;
    public static final int activity_title=0x7f030011;
    public static final int activity_video_play=0x7f030012;
    public static final int address_item=0x7f030013;
    public static final int af_game_1=0x7f030014;
    /**
     * Fields follow plain character order of their names, not numeric order. af_game_10 (entry
     * 0x15 = 21) through af_game_19 come before af_game_2 (0x1f = 31) because '1' is less than
     * '2'. With dense, ordered numbering, inserting a name shifts the index of every later field.
     * Classes holding copied constants must then be rebuilt with this one.
     */
    public static final int af_game_10=0x7f030015;
    public static final int af_game_11=0x7f030016;
    public static final int af_game_12=0x7f030017;
    public static final int af_game_13=0x7f030018;
    public static final int af_game_14=0x7f030019;
    public static final int af_game_15=0x7f03001a;
    public static final int af_game_16=0x7f03001b;
    public static final int af_game_17=0x7f03001c;
    public static final int af_game_18=0x7f03001d;
    public static final int af_game_19=0x7f03001e;
    public static final int af_game_2=0x7f03001f;
    public static final int af_game_20=0x7f030020;
    public static final int af_game_3=0x7f030021;
    public static final int af_game_4=0x7f030022;
    public static final int af_game_5=0x7f030023;
    public static final int af_game_6=0x7f030024;
    public static final int af_game_7=0x7f030025;
    public static final int af_game_8=0x7f030026;
    public static final int af_game_9=0x7f030027;
    /**
     * africa_game, at 0x28 = 40, precedes africa_level1_0 because 'g' sorts before 'l'.
     */
    public static final int africa_game=0x7f030028;
    public static final int africa_level1_0=0x7f030029;
    public static final int africa_level1_1=0x7f03002a;
    public static final int africa_level1_2=0x7f03002b;
    public static final int africa_level2_0=0x7f03002c;
    public static final int africa_level2_1=0x7f03002d;
    public static final int africa_level2_2=0x7f03002e;
    public static final int africa_level3_0=0x7f03002f;
    public static final int africa_level3_1=0x7f030030;
    public static final int africa_level3_2=0x7f030031;
    public static final int africa_level4_0=0x7f030032;
    public static final int africa_level4_1=0x7f030033;
    /**
     * africa_level4 and africa_level5 each have only _0 and _1. africa_level5_1 at 0x35 is
     * directly followed by alert_dialog at 0x36.
     */
    public static final int africa_level5_0=0x7f030034;
    public static final int africa_level5_1=0x7f030035;
    /**
     * A name that is a prefix of another sorts first. alert_dialog is 0x36 and alert_dialog_item
     * is 0x37.
     */
    public static final int alert_dialog=0x7f030036;
    public static final int alert_dialog_item=0x7f030037;
    public static final int america_level1_0=0x7f030038;
    public static final int america_level1_1=0x7f030039;
    public static final int america_level1_2=0x7f03003a;
    public static final int america_level2_0=0x7f03003b;
    public static final int america_level2_1=0x7f03003c;
    public static final int america_level2_2=0x7f03003d;
    public static final int america_level3_0=0x7f03003e;
    public static final int america_level3_1=0x7f03003f;
    public static final int america_level3_2=0x7f030040;
    public static final int america_level4_0=0x7f030041;
    public static final int america_level4_1=0x7f030042;
    public static final int america_level4_2=0x7f030043;
    public static final int america_level5_0=0x7f030044;
    public static final int america_level5_1=0x7f030045;
    public static final int america_level5_2=0x7f030046;
    public static final int answer_item=0x7f030047;
    public static final int asia_level1_0=0x7f030048;
    public static final int asia_level1_1=0x7f030049;
    public static final int asia_level1_2=0x7f03004a;
    public static final int asia_level2_0=0x7f03004b;
    /**
     * asia_level2 has only _0 and _1. asia_level3_0 takes the next index, 0x4d = 77.
     */
    public static final int asia_level2_1=0x7f03004c;
    public static final int asia_level3_0=0x7f03004d;
    public static final int asia_level3_1=0x7f03004e;
    public static final int asia_level3_2=0x7f03004f;
    public static final int asia_level4_0=0x7f030050;
    public static final int asia_level4_1=0x7f030051;
    public static final int asia_level4_2=0x7f030052;
    public static final int asia_level5_0=0x7f030053;
    public static final int asia_level5_1=0x7f030054;
    public static final int asia_level5_2=0x7f030055;
    public static final int baa_sheep_1=0x7f030056;
    public static final int baby_info=0x7f030057;
    public static final int baby_new_info=0x7f030058;
    public static final int basics_welcome=0x7f030059;
    public static final int big_cat_1=0x7f03005a;
    public static final int bird_goes_home=0x7f03005b;
    public static final int book_record_finish=0x7f03005c;
    public static final int book_room=0x7f03005d;
    public static final int book_room_new=0x7f03005e;
    public static final int buy_dialog_view=0x7f03005f;
    public static final int buy_speak_loudy=0x7f030060;
    public static final int buy_vip=0x7f030061;
    public static final int camera_overlay=0x7f030062;
    public static final int change_clothes=0x7f030063;
    public static final int choice=0x7f030064;
    public static final int cmbkeyboard=0x7f030065;
    public static final int comments_info=0x7f030066;
    public static final int comments_item=0x7f030067;
    public static final int comments_purchase=0x7f030068;
    public static final int common_good=0x7f030069;
    public static final int common_reset=0x7f03006a;
    public static final int contact_service=0x7f03006b;
    public static final int copy_dialog=0x7f03006c;
    public static final int country_game_selected=0x7f03006d;
    public static final int country_introduction=0x7f03006e;
    public static final int country_item=0x7f03006f;
    public static final int country_passover=0x7f030070;
    public static final int course_introduction=0x7f030071;
    public static final int course_layout=0x7f030072;
    public static final int define_buy_dialog=0x7f030073;
    public static final int define_buy_dialog_2=0x7f030074;
    public static final int define_buy_dialog_3=0x7f030075;
    public static final int define_buy_type_dialog=0x7f030076;
    public static final int define_comment_dialog=0x7f030077;
    public static final int define_comments_to_buy_dialog=0x7f030078;
    public static final int define_dialog_2=0x7f030079;
    public static final int define_dialog_radiobutton=0x7f03007a;
    public static final int define_dialog_view=0x7f03007b;
    public static final int define_dialog_view_2=0x7f03007c;
    public static final int define_down_load=0x7f03007d;
    public static final int define_know_dialog=0x7f03007e;
    public static final int define_progress=0x7f03007f;
    public static final int define_recorder_dialog=0x7f030080;
    public static final int define_share_wx_dialog=0x7f030081;
    public static final int define_unlock_dialog=0x7f030082;
    public static final int dialog_babylock=0x7f030083;
    public static final int dialog_babylock_new=0x7f030084;
    public static final int dialog_normal_layout=0x7f030085;
    public static final int dialog_view=0x7f030086;
    public static final int done=0x7f030087;
    public static final int ebook=0x7f030088;
    public static final int ebook_01=0x7f030089;
    public static final int ebook_finish=0x7f03008a;
    public static final int ebook_five_function=0x7f03008b;
    public static final int ebook_game003=0x7f03008c;
    public static final int ebook_game005=0x7f03008d;
    public static final int ebook_game007=0x7f03008e;
    public static final int ebook_game009=0x7f03008f;
    public static final int ebook_game010=0x7f030090;
    public static final int ebook_game011=0x7f030091;
    public static final int ebook_game012=0x7f030092;
    public static final int ebook_game013=0x7f030093;
    public static final int ebook_game014=0x7f030094;
    public static final int ebook_game015=0x7f030095;
    public static final int ebook_game017=0x7f030096;
    public static final int ebook_huiben_finish=0x7f030097;
    public static final int ebook_huiben_xunzhang=0x7f030098;
    public static final int ebook_new=0x7f030099;
    public static final int ep_level1_0=0x7f03009a;
    public static final int ep_level1_1=0x7f03009b;
    public static final int ep_level1_2=0x7f03009c;
    public static final int ep_level2_0=0x7f03009d;
    public static final int ep_level2_1=0x7f03009e;
    public static final int ep_level2_2=0x7f03009f;
    public static final int ep_level3_0=0x7f0300a0;
    /**
     * ep_level3_2 at 0xa1 directly follows ep_level3_0 at 0xa0. No field named ep_level3_1 exists
     * in this sequence.
     */
    public static final int ep_level3_2=0x7f0300a1;
    public static final int ep_level4_0=0x7f0300a2;
    public static final int ep_level4_1=0x7f0300a3;
    public static final int ep_level4_2=0x7f0300a4;
    public static final int ep_level5_0=0x7f0300a5;
    public static final int ep_level5_1=0x7f0300a6;
    public static final int ep_level5_2=0x7f0300a7;
    /**
     * ep_level_3_1 sorts after ep_level5_2, not next to ep_level3_0, because '_' (0x5F) is greater
     * than every digit, e.g. '5' (0x35). Its index 0xa8 = 168 follows ep_level5_2 at 0xa7 = 167.
     */
    public static final int ep_level_3_1=0x7f0300a8;
    public static final int europe_map=0x7f0300a9;
    public static final int flag_item=0x7f0300aa;
    public static final int flight_chess=0x7f0300ab;
    public static final int flight_chess_africa=0x7f0300ac;
    public static final int flight_chess_america=0x7f0300ad;
    public static final int flight_chess_asia=0x7f0300ae;
    public static final int flight_chess_select=0x7f0300af;
    public static final int flight_word_chess=0x7f0300b0;
    public static final int footer_loading=0x7f0300b1;
    public static final int foundation=0x7f0300b2;
    public static final int fragment=0x7f0300b3;
    public static final int fullscreen_layout=0x7f0300b4;
    public static final int game_backyard=0x7f0300b5;
    public static final int game_big=0x7f0300b6;
    public static final int game_box=0x7f0300b7;
    public static final int game_garden=0x7f0300b8;
    public static final int game_gogo=0x7f0300b9;
    public static final int game_in=0x7f0300ba;
    public static final int game_little=0x7f0300bb;
    public static final int game_out=0x7f0300bc;
    public static final int game_star=0x7f0300bd;
    public static final int game_star_buy=0x7f0300be;
    public static final int game_star_finish=0x7f0300bf;
    public static final int game_star_sel=0x7f0300c0;
    public static final int game_supermarket=0x7f0300c1;
    /**
     * All gamesta* names come before gamestar*. The names first differ at their eighth character,
     * where '1' (0x31) is less than 'r' (0x72). So gamesta13_to_1 is 0xc2 = 194 and
     * gamestar10_to_1 is 0xc5 = 197.
     */
    public static final int gamesta13_to_1=0x7f0300c2;
    public static final int gamesta13_to_2=0x7f0300c3;
    public static final int gamesta15_to_1=0x7f0300c4;
    public static final int gamestar10_to_1=0x7f0300c5;
    public static final int gamestar10_to_2=0x7f0300c6;
    public static final int gamestar11_to_1=0x7f0300c7;
    public static final int gamestar11_to_2=0x7f0300c8;
    public static final int gamestar12_to_1=0x7f0300c9;
    public static final int gamestar12_to_2=0x7f0300ca;
    public static final int gamestar14_to_1=0x7f0300cb;
    public static final int gamestar14_to_2=0x7f0300cc;
    public static final int gamestar15_to_2=0x7f0300cd;
    /**
     * gamestar2_to_1 at 0xce sorts after gamestar15_to_2 at 0xcd, again by character rather than
     * numeric comparison.
     */
    public static final int gamestar2_to_1=0x7f0300ce;
    public static final int gamestar3_to_1=0x7f0300cf;
    public static final int gamestar3_to_2=0x7f0300d0;
    public static final int gamestar6_to_1=0x7f0300d1;
    public static final int gamestar6_to_2=0x7f0300d2;
    public static final int gamestar7_to_1=0x7f0300d3;
    public static final int gamestar7_to_2=0x7f0300d4;
    public static final int gamestar8_to_1=0x7f0300d5;
    public static final int gamestar8_to_2=0x7f0300d6;
    public static final int gamestar9_to_1=0x7f0300d7;
    public static final int gamestar9_to_2=0x7f0300d8;
    public static final int get_medal=0x7f0300d9;
    public static final int gift_packs_to_login=0x7f0300da;
    public static final int go_game=0x7f0300db;
    public static final int gold_coin_collection=0x7f0300dc;
    public static final int gridview_item=0x7f0300dd;
    public static final int halloween=0x7f0300de;
    public static final int hamster_home_1=0x7f0300df;
    public static final int hamster_home_2=0x7f0300e0;
    public static final int he_runs_2=0x7f0300e1;
    public static final int hongbao=0x7f0300e2;
    public static final int horizontal_clothes_list_item=0x7f0300e3;
    public static final int horizontal_list_item=0x7f0300e4;
    public static final int horizontal_list_passport_item=0x7f0300e5;
    public static final int horizontal_list_scale_item=0x7f0300e6;
    public static final int huiben_flipper=0x7f0300e7;
    public static final int huiben_flipper_3d=0x7f0300e8;
    public static final int huiben_flipper_3d_ebook=0x7f0300e9;
    public static final int humpty_dumpty_2=0x7f0300ea;
    public static final int in_and_out_2=0x7f0300eb;
    public static final int item=0x7f0300ec;
    public static final int item_wear_history=0x7f0300ed;
    public static final int item_wear_video_albums=0x7f0300ee;
    public static final int item_wear_video_albums_detail=0x7f0300ef;
    public static final int kuai_di=0x7f0300f0;
    public static final int kuaidi_item=0x7f0300f1;
    public static final int kuaidi_web_view=0x7f0300f2;
    public static final int learning_progress_item=0x7f0300f3;
    public static final int letters_a=0x7f0300f4;
    public static final int letters_comming_soon=0x7f0300f5;
    public static final int letters_game=0x7f0300f6;
    public static final int letters_game_finish=0x7f0300f7;
    public static final int letters_game_pass=0x7f0300f8;
    public static final int letters_margic_card=0x7f0300f9;
    public static final int letters_sel=0x7f0300fa;
    /**
     * level_01 to level_15 pad to two digits, so here character order matches numeric order. They
     * take 15 consecutive entries, 0xfb = 251 through 0x109 = 265.
     */
    public static final int level_01=0x7f0300fb;
    public static final int level_02=0x7f0300fc;
    public static final int level_03=0x7f0300fd;
    public static final int level_04=0x7f0300fe;
    public static final int level_05=0x7f0300ff;
    public static final int level_06=0x7f030100;
    public static final int level_07=0x7f030101;
    public static final int level_08=0x7f030102;
    public static final int level_09=0x7f030103;
    public static final int level_10=0x7f030104;
    public static final int level_11=0x7f030105;
    public static final int level_12=0x7f030106;
    public static final int level_13=0x7f030107;
    public static final int level_14=0x7f030108;
    public static final int level_15=0x7f030109;
    /**
     * level_a_main, at 0x10a = 266, follows level_15 because '1' sorts before 'a'.
     */
    public static final int level_a_main=0x7f03010a;
    /**
     * The twenty level_b_game_ fields span 0x10b = 267 through 0x11e = 286. level_b_game_2 lands
     * at 0x116 = 278, after _10 to _19.
     */
    public static final int level_b_game_1=0x7f03010b;
    public static final int level_b_game_10=0x7f03010c;
    public static final int level_b_game_11=0x7f03010d;
    public static final int level_b_game_12=0x7f03010e;
    public static final int level_b_game_13=0x7f03010f;
    public static final int level_b_game_14=0x7f030110;
    public static final int level_b_game_15=0x7f030111;
    public static final int level_b_game_16=0x7f030112;
    public static final int level_b_game_17=0x7f030113;
    public static final int level_b_game_18=0x7f030114;
    public static final int level_b_game_19=0x7f030115;
    public static final int level_b_game_2=0x7f030116;
    public static final int level_b_game_20=0x7f030117;
    public static final int level_b_game_3=0x7f030118;
    public static final int level_b_game_4=0x7f030119;
    public static final int level_b_game_5=0x7f03011a;
    public static final int level_b_game_6=0x7f03011b;
    public static final int level_b_game_7=0x7f03011c;
    public static final int level_b_game_8=0x7f03011d;
    public static final int level_b_game_9=0x7f03011e;
    /**
     * level_game (0x11f) precedes the levela_ names because '_' (0x5F) is less than 'a' (0x61).
     */
    public static final int level_game=0x7f03011f;
    /**
     * The levela_sw fields take 13 entries, 0x120 = 288 through 0x12c = 300. Only the listed
     * suffixes are present, and levela_sw10 at 0x121 sorts before levela_sw2 at 0x128.
     */
    public static final int levela_sw1=0x7f030120;
    public static final int levela_sw10=0x7f030121;
    public static final int levela_sw11=0x7f030122;
    public static final int levela_sw12=0x7f030123;
    public static final int levela_sw13=0x7f030124;
    public static final int levela_sw14=0x7f030125;
    public static final int levela_sw17=0x7f030126;
    public static final int levela_sw18=0x7f030127;
    public static final int levela_sw2=0x7f030128;
    public static final int levela_sw20=0x7f030129;
    public static final int levela_sw4=0x7f03012a;
    public static final int levela_sw5=0x7f03012b;
    public static final int levela_sw9=0x7f03012c;
    /**
     * The twenty levelc_game_ fields span 0x12d = 301 through 0x140 = 320, in the same character
     * order as the level_b_game_ block.
     */
    public static final int levelc_game_1=0x7f03012d;
    public static final int levelc_game_10=0x7f03012e;
    public static final int levelc_game_11=0x7f03012f;
    public static final int levelc_game_12=0x7f030130;
    public static final int levelc_game_13=0x7f030131;
    public static final int levelc_game_14=0x7f030132;
    public static final int levelc_game_15=0x7f030133;
    public static final int levelc_game_16=0x7f030134;
    public static final int levelc_game_17=0x7f030135;
    public static final int levelc_game_18=0x7f030136;
    public static final int levelc_game_19=0x7f030137;
    public static final int levelc_game_2=0x7f030138;
    public static final int levelc_game_20=0x7f030139;
    public static final int levelc_game_3=0x7f03013a;
    public static final int levelc_game_4=0x7f03013b;
    public static final int levelc_game_5=0x7f03013c;
    public static final int levelc_game_6=0x7f03013d;
    public static final int levelc_game_7=0x7f03013e;
    public static final int levelc_game_8=0x7f03013f;
    public static final int levelc_game_9=0x7f030140;
    public static final int library=0x7f030141;
    public static final int library_huiben_item=0x7f030142;
    public static final int library_item=0x7f030143;
    public static final int little_hen_1=0x7f030144;
    public static final int little_hen_2=0x7f030145;
    public static final int loading=0x7f030146;
    public static final int lock_item=0x7f030147;
    public static final int login_activity=0x7f030148;
    public static final int lrc_item=0x7f030149;
    public static final int magic_game_1_1=0x7f03014a;
    public static final int magic_game_2_1=0x7f03014b;
    public static final int magic_game_common_1=0x7f03014c;
    public static final int magic_game_finish=0x7f03014d;
    public static final int magic_paihang_item=0x7f03014e;
    public static final int magic_paihang_new=0x7f03014f;
    public static final int magicgame_pindu_main=0x7f030150;
    /**
     * main is 0x7f030151, entry 0x151 = 337.
     */
    public static final int main=0x7f030151;
    public static final int mall_detail=0x7f030152;
    public static final int mall_home_page_webview=0x7f030153;
    public static final int mall_item=0x7f030154;
    public static final int mall_suc=0x7f030155;
    public static final int mall_top=0x7f030156;
    public static final int medal=0x7f030157;
    public static final int medal_detail=0x7f030158;
    public static final int medal_item=0x7f030159;
    public static final int mobile_num_login_activity=0x7f03015a;
    public static final int mofa_new=0x7f03015b;
    public static final int mofa_newst=0x7f03015c;
    public static final int my_class_item=0x7f03015d;
    public static final int my_colors_1=0x7f03015e;
    public static final int my_coupon=0x7f03015f;
    public static final int my_coupon_item=0x7f030160;
    public static final int my_dog_2=0x7f030161;
    public static final int my_hair_1=0x7f030162;
    public static final int my_mofa_card=0x7f030163;
    public static final int my_mofa_cardnew=0x7f030164;
    public static final int my_mofa_cardnewst=0x7f030165;
    public static final int my_order_item=0x7f030166;
    public static final int my_order_list=0x7f030167;
    public static final int my_parallax_scrollview=0x7f030168;
    public static final int my_record=0x7f030169;
    public static final int my_record_item=0x7f03016a;
    public static final int my_record_item_new=0x7f03016b;
    public static final int my_record_new=0x7f03016c;
    public static final int my_room_2=0x7f03016d;
    public static final int my_shop_cart_item=0x7f03016e;
    public static final int my_video_class=0x7f03016f;
    public static final int notice=0x7f030170;
    public static final int notice_item=0x7f030171;
    public static final int opening_animation=0x7f030172;
    public static final int order_details=0x7f030173;
    public static final int order_product_item=0x7f030174;
    public static final int parent_class=0x7f030175;
    public static final int parent_class_item=0x7f030176;
    public static final int parent_class_video_item=0x7f030177;
    public static final int passport=0x7f030178;
    public static final int pay=0x7f030179;
    public static final int perfect_address_info=0x7f03017a;
    public static final int phone_login_new=0x7f03017b;
    public static final int physical_commodity=0x7f03017c;
    public static final int planet_new_sel=0x7f03017d;
    public static final int planet_sel=0x7f03017e;
    public static final int play_share_towx=0x7f03017f;
    public static final int pond_animals_2=0x7f030180;
    public static final int pop_up_dialog=0x7f030181;
    public static final int process_layout=0x7f030182;
    public static final int product_item=0x7f030183;
    public static final int pull_to_refresh=0x7f030184;
    public static final int qr_code=0x7f030185;
    public static final int quiz01_paopaoguai=0x7f030186;
    public static final int quiz02=0x7f030187;
    public static final int quiz02_new=0x7f030188;
    public static final int quiz03=0x7f030189;
    public static final int quizcard=0x7f03018a;
    public static final int random_gold=0x7f03018b;
    public static final int random_gold_passover=0x7f03018c;
    public static final int random_gold_quiz=0x7f03018d;
    public static final int record_comment=0x7f03018e;
    public static final int review_word=0x7f03018f;
    public static final int reward=0x7f030190;
    /**
     * These four sample_app_menu_ names occupy entries 0x191 to 0x194 in character order.
     * menu_group_divider and menu_group_radio_button follow menu_group because a prefix sorts
     * first.
     */
    public static final int sample_app_menu_group=0x7f030191;
    public static final int sample_app_menu_group_divider=0x7f030192;
    public static final int sample_app_menu_group_radio_button=0x7f030193;
    public static final int sample_app_menu_layer=0x7f030194;
    public static final int say_it=0x7f030195;
    public static final int sdk_user_activity=0x7f030196;
    public static final int select_video_activity=0x7f030197;
    public static final int set_up=0x7f030198;
    public static final int settings_activity=0x7f030199;
    public static final int settings_layout=0x7f03019a;
    public static final int settings_new_activity=0x7f03019b;
    public static final int share_coupon=0x7f03019c;
    public static final int share_detail=0x7f03019d;
    public static final int share_popwd=0x7f03019e;
    public static final int share_popwd_common=0x7f03019f;
    public static final int shipping_address=0x7f0301a0;
    public static final int shopping_cart=0x7f0301a1;
    public static final int show_word_dialog=0x7f0301a2;
    public static final int sight_word_a=0x7f0301a3;
    public static final int sight_word_base_study=0x7f0301a4;
    public static final int sight_word_big=0x7f0301a5;
    public static final int sight_word_car=0x7f0301a6;
    public static final int sight_word_dog=0x7f0301a7;
    public static final int sight_word_duck=0x7f0301a8;
    public static final int sight_word_go=0x7f0301a9;
    public static final int sight_word_in=0x7f0301aa;
    public static final int sight_word_it=0x7f0301ab;
    public static final int sight_word_my=0x7f0301ac;
    public static final int sight_word_red=0x7f0301ad;
    public static final int sight_word_review2=0x7f0301ae;
    public static final int sight_word_review3=0x7f0301af;
    public static final int sight_word_selectword=0x7f0301b0;
    public static final int sight_word_the=0x7f0301b1;
    public static final int sight_word_we=0x7f0301b2;
    public static final int sight_words=0x7f0301b3;
    public static final int sight_words_item=0x7f0301b4;
    public static final int sightwords_footview=0x7f0301b5;
    public static final int sign_up_activity=0x7f0301b6;
    public static final int smssdk_back_verify_dialog=0x7f0301b7;
    public static final int smssdk_input_identify_num_page=0x7f0301b8;
    public static final int smssdk_send_msg_dialog=0x7f0301b9;
    public static final int space_travel_1=0x7f0301ba;
    public static final int space_travel_2=0x7f0301bb;
    public static final int speak_loudly=0x7f0301bc;
    public static final int speak_loudly_item=0x7f0301bd;
    public static final int submit_order=0x7f0301be;
    public static final int success=0x7f0301bf;
    public static final int success_sayit=0x7f0301c0;
    public static final int syj_select=0x7f0301c1;
    public static final int system_notification=0x7f0301c2;
    public static final int table_baby_info=0x7f0301c3;
    public static final int table_login_activity=0x7f0301c4;
    public static final int table_sign_up_activity=0x7f0301c5;
    public static final int test=0x7f0301c6;
    public static final int these_shoes_1=0x7f0301c7;
    public static final int these_shoes_2=0x7f0301c8;
    public static final int timepicker=0x7f0301c9;
    public static final int title_styles=0x7f0301ca;
    public static final int to_school_1=0x7f0301cb;
    public static final int top_record=0x7f0301cc;
    public static final int translucent_dialog=0x7f0301cd;
    /**
     * The umeng_ names take the run 0x1ce = 462 through 0x1d8 = 472 in character order. Every
     * value stays below 0x80000000 because the package byte is 0x7f, so every ID here is a
     * positive int.
     */
    public static final int umeng_common_download_notification=0x7f0301ce;
    public static final int umeng_example_about_update=0x7f0301cf;
    public static final int umeng_example_auto_update=0x7f0301d0;
    public static final int umeng_example_home_dashboard_fragment=0x7f0301d1;
    public static final int umeng_example_manual_update=0x7f0301d2;
    public static final int umeng_example_silent_update=0x7f0301d3;
    public static final int umeng_example_tab_indicator=0x7f0301d4;
    public static final int umeng_example_update_main=0x7f0301d5;
    public static final int umeng_example_update_process=0x7f0301d6;
    public static final int umeng_example_update_setting=0x7f0301d7;
    public static final int umeng_update_dialog=0x7f0301d8;
    public static final int unlock_code=0x7f0301d9;
    public static final int update=0x7f0301da;
    public static final int video_loading_progress=0x7f0301db;
    public static final int video_play=0x7f0301dc;
    public static final int video_play_web_view=0x7f0301dd;
    public static final int view_null=0x7f0301de;
    public static final int virtual_goods=0x7f0301df;
    public static final int we_build=0x7f0301e0;
    public static final int wear_ear=0x7f0301e1;
    public static final int wear_item=0x7f0301e2;
    public static final int wear_sel=0x7f0301e3;
    public static final int wear_video_album=0x7f0301e4;
    public static final int wear_video_album_history=0x7f0301e5;
    public static final int wear_video_item_detail=0x7f0301e6;
    public static final int web_view2_activity=0x7f0301e7;
    public static final int web_view_activity=0x7f0301e8;
    public static final int webview_bottom=0x7f0301e9;
    public static final int webview_show_bottom=0x7f0301ea;
    public static final int what_i_like_1=0x7f0301eb;
    public static final int wheel_province_city=0x7f0301ec;
    public static final int world_map=0x7f0301ed;
    public static final int wutaiju_game=0x7f0301ee;
    /**
     * wx_share is the last entry, 0x01ef = 495. This class therefore declares 496 layout IDs,
     * entries 0 through 495, well under the 65536 that the 16-bit entry field allows. The smallest
     * value, 0x7f030000, is nonzero, so none of these IDs can collide with 0, which the platform
     * returns for a resource it cannot find.
     */
    public static final int wx_share=0x7f0301ef;
}
