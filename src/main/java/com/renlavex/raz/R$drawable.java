package com.renlavex.raz;

/**
 * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x02
 * for this drawable table, and a 16-bit entry index. Entries are numbered in the lexical order of
 * their names, starting at 0 and with no gaps, so adding, removing or renaming one drawable shifts
 * the index of every later name. Treat the numbers as valid only within one build. Never store
 * them in preferences, files or on a server, and never compare them with numbers from another
 * build. Because they are static final int constants, Java copies their values into any class that
 * uses them. A class compiled against an older copy of this table keeps the old numbers until it
 * is rebuilt.
 */
public final class R$drawable {
    /**
     * Index 0 of the drawable type, so the first name in lexical order gets 0x7f020000. This says
     * nothing about which image is used most or shown first.
     */
    public static final int account_select=0x7f020000;
    public static final int action_default=0x7f020001;
    public static final int actionbar_background=0x7f020002;
    public static final int activity_pic=0x7f020003;
    public static final int add_cord=0x7f020004;
    public static final int af_down_answer_good=0x7f020005;
    public static final int af_down_answer_wrong=0x7f020006;
    public static final int af_down_bg=0x7f020007;
    public static final int af_down_bg2=0x7f020008;
    public static final int af_down_pic_good=0x7f020009;
    public static final int af_down_pic_wrong=0x7f02000a;
    public static final int africa=0x7f02000b;
    public static final int airship_move=0x7f02000c;
    /**
     * These names are zero-padded, so their sort order matches their numbers and the IDs run in a
     * row from 0x7f02000d to 0x7f020011. That holds only while nothing new sorts between "aj_01"
     * and "aj_05".
     */
    public static final int aj_01=0x7f02000d;
    public static final int aj_02=0x7f02000e;
    public static final int aj_03=0x7f02000f;
    public static final int aj_04=0x7f020010;
    public static final int aj_05=0x7f020011;
    public static final int all_order_del=0x7f020012;
    public static final int all_order_sel=0x7f020013;
    /**
     * As with the click_to_receive entries, the 10, 30 and 50 here only affect the sort order.
     * These entries are 0x7f020014 to 0x7f020016, followed by the _bg entry.
     */
    public static final int already_receive_10=0x7f020014;
    public static final int already_receive_30=0x7f020015;
    public static final int already_receive_50=0x7f020016;
    public static final int already_receive_bg=0x7f020017;
    /**
     * Within a shared prefix, a digit sorts before an underscore, which sorts before a lowercase
     * letter, because that is the order of their character codes. So america is 0x7f020018,
     * america2 is 0x7f020019 and america_fire is 0x7f02001a.
     */
    public static final int america=0x7f020018;
    public static final int america2=0x7f020019;
    public static final int america_fire=0x7f02001a;
    public static final int america_learn=0x7f02001b;
    public static final int america_review1=0x7f02001c;
    public static final int america_review2=0x7f02001d;
    public static final int annotation_1=0x7f02001e;
    public static final int annotation_2=0x7f02001f;
    public static final int annotation_3=0x7f020020;
    public static final int annotation_4=0x7f020021;
    public static final int annotation_5=0x7f020022;
    public static final int annual_ticket=0x7f020023;
    public static final int answer_a=0x7f020024;
    public static final int answer_complete=0x7f020025;
    public static final int answer_f=0x7f020026;
    public static final int answer_fat=0x7f020027;
    public static final int answer_fork=0x7f020028;
    public static final int answer_h=0x7f020029;
    public static final int answer_have=0x7f02002a;
    public static final int answer_hook=0x7f02002b;
    public static final int answer_map=0x7f02002c;
    public static final int answer_mat=0x7f02002d;
    public static final int answer_no=0x7f02002e;
    public static final int answer_p=0x7f02002f;
    public static final int answer_s=0x7f020030;
    public static final int answer_uncomplete=0x7f020031;
    public static final int arraw_save=0x7f020032;
    public static final int arrow_refresh=0x7f020033;
    public static final int arrows=0x7f020034;
    public static final int asia=0x7f020035;
    public static final int audio_bg=0x7f020036;
    public static final int audio_delete=0x7f020037;
    public static final int audio_delete2=0x7f020038;
    public static final int audio_delete3=0x7f020039;
    public static final int audio_item=0x7f02003a;
    public static final int audio_item_new=0x7f02003b;
    public static final int audio_play=0x7f02003c;
    public static final int audio_share=0x7f02003d;
    public static final int audio_stop=0x7f02003e;
    public static final int audio_title=0x7f02003f;
    /**
     * "baby_save" (0x7f020048) sorts before "babylock_alarm" (0x7f020049) because '_' has a lower
     * character code than 'l'. Names that share a stem but are spelled differently do not stay
     * grouped together by number.
     */
    public static final int baby_bg=0x7f020040;
    public static final int baby_boy=0x7f020041;
    public static final int baby_close=0x7f020042;
    public static final int baby_gender_bg=0x7f020043;
    public static final int baby_girl=0x7f020044;
    public static final int baby_input_bg=0x7f020045;
    public static final int baby_new_bg=0x7f020046;
    public static final int baby_nick_bg=0x7f020047;
    public static final int baby_save=0x7f020048;
    public static final int babylock_alarm=0x7f020049;
    public static final int babylock_alarm_small=0x7f02004a;
    public static final int babylock_background=0x7f02004b;
    public static final int babylock_et_bg=0x7f02004c;
    public static final int babylock_ok=0x7f02004d;
    public static final int babylock_refresh=0x7f02004e;
    public static final int babylock_tip_one=0x7f02004f;
    public static final int babylock_tip_two=0x7f020050;
    public static final int badge=0x7f020051;
    public static final int balloon=0x7f020052;
    public static final int balloon_move=0x7f020053;
    public static final int basemap=0x7f020054;
    public static final int basic_bg=0x7f020055;
    /**
     * Each del entry lines up with the sel entry of the same suffix, exactly 15 entries later. For
     * example, del_a is 0x7f020056 and sel_a is 0x7f020065, a gap of 0x0f. That gap is just the
     * number of del names. It breaks as soon as the two sets stop having the same suffixes.
     */
    public static final int basic_letter_del_a=0x7f020056;
    public static final int basic_letter_del_ad_an=0x7f020057;
    public static final int basic_letter_del_d=0x7f020058;
    public static final int basic_letter_del_e=0x7f020059;
    public static final int basic_letter_del_et_en=0x7f02005a;
    public static final int basic_letter_del_f=0x7f02005b;
    public static final int basic_letter_del_g=0x7f02005c;
    public static final int basic_letter_del_h=0x7f02005d;
    public static final int basic_letter_del_m=0x7f02005e;
    public static final int basic_letter_del_n=0x7f02005f;
    public static final int basic_letter_del_o=0x7f020060;
    public static final int basic_letter_del_ot_op=0x7f020061;
    public static final int basic_letter_del_p=0x7f020062;
    public static final int basic_letter_del_s=0x7f020063;
    public static final int basic_letter_del_t=0x7f020064;
    /**
     * The sel set starts right after del_t, in the same suffix order as the del set. Its position
     * depends on the del set staying at 15 names.
     */
    public static final int basic_letter_sel_a=0x7f020065;
    public static final int basic_letter_sel_ad_an=0x7f020066;
    public static final int basic_letter_sel_d=0x7f020067;
    public static final int basic_letter_sel_e=0x7f020068;
    public static final int basic_letter_sel_et_en=0x7f020069;
    public static final int basic_letter_sel_f=0x7f02006a;
    public static final int basic_letter_sel_g=0x7f02006b;
    public static final int basic_letter_sel_h=0x7f02006c;
    public static final int basic_letter_sel_m=0x7f02006d;
    public static final int basic_letter_sel_n=0x7f02006e;
    public static final int basic_letter_sel_o=0x7f02006f;
    public static final int basic_letter_sel_ot_op=0x7f020070;
    public static final int basic_letter_sel_p=0x7f020071;
    public static final int basic_letter_sel_s=0x7f020072;
    public static final int basic_letter_sel_t=0x7f020073;
    /**
     * The same text sort applies here. basic_level_1 is 0x7f020074, basic_level_10 through
     * basic_level_15 follow at 0x75 to 0x7a, and basic_level_2 comes only at 0x7f02007b. Adding an
     * offset to basic_level_1 does not walk the levels in numeric order.
     */
    public static final int basic_level_1=0x7f020074;
    public static final int basic_level_10=0x7f020075;
    public static final int basic_level_11=0x7f020076;
    public static final int basic_level_12=0x7f020077;
    public static final int basic_level_13=0x7f020078;
    public static final int basic_level_14=0x7f020079;
    public static final int basic_level_15=0x7f02007a;
    public static final int basic_level_2=0x7f02007b;
    public static final int basic_level_3=0x7f02007c;
    public static final int basic_level_4=0x7f02007d;
    public static final int basic_level_5=0x7f02007e;
    public static final int basic_level_6=0x7f02007f;
    public static final int basic_level_7=0x7f020080;
    public static final int basic_level_8=0x7f020081;
    public static final int basic_level_9=0x7f020082;
    public static final int basic_quiz_1=0x7f020083;
    public static final int basic_quiz_2=0x7f020084;
    public static final int basic_quiz_3=0x7f020085;
    public static final int basic_quiz_4=0x7f020086;
    public static final int beijing=0x7f020087;
    public static final int bg_apple=0x7f020088;
    public static final int bg_banana=0x7f020089;
    public static final int bg_bombbox=0x7f02008a;
    public static final int bg_ebook_five_function=0x7f02008b;
    public static final int bg_flower=0x7f02008c;
    public static final int bg_gamebox=0x7f02008d;
    public static final int bg_gray_button=0x7f02008e;
    public static final int bg_green=0x7f02008f;
    public static final int bg_green_button=0x7f020090;
    public static final int bg_green_button3=0x7f020091;
    public static final int bg_guoguan_ch=0x7f020092;
    public static final int bg_guoguan_en=0x7f020093;
    public static final int bg_hongbao=0x7f020094;
    public static final int bg_medal_share=0x7f020095;
    public static final int bg_media_thumb=0x7f020096;
    public static final int bg_scancard=0x7f020097;
    public static final int bg_sy_select=0x7f020098;
    public static final int bg_title_bar=0x7f020099;
    public static final int big_rock=0x7f02009a;
    public static final int bird_goes_home_bg=0x7f02009b;
    public static final int birth_background=0x7f02009c;
    public static final int block1=0x7f02009d;
    public static final int block2=0x7f02009e;
    public static final int blue_bar=0x7f02009f;
    public static final int book_a=0x7f0200a0;
    public static final int book_aa=0x7f0200a1;
    public static final int book_b=0x7f0200a2;
    public static final int book_c=0x7f0200a3;
    public static final int book_left_pic=0x7f0200a4;
    public static final int book_marks=0x7f0200a5;
    public static final int book_room_bg=0x7f0200a6;
    public static final int bookshelf=0x7f0200a7;
    public static final int box=0x7f0200a8;
    public static final int box1=0x7f0200a9;
    public static final int box2=0x7f0200aa;
    public static final int box3=0x7f0200ab;
    public static final int box4=0x7f0200ac;
    public static final int box_bule=0x7f0200ad;
    public static final int box_icon=0x7f0200ae;
    public static final int brazil=0x7f0200af;
    public static final int brazil_learn=0x7f0200b0;
    public static final int brazil_review1=0x7f0200b1;
    public static final int brazil_review2=0x7f0200b2;
    public static final int bt_after=0x7f0200b3;
    public static final int bt_after_1=0x7f0200b4;
    public static final int bt_after_2=0x7f0200b5;
    public static final int bt_buycard=0x7f0200b6;
    public static final int bt_front=0x7f0200b7;
    public static final int bt_front_1=0x7f0200b8;
    public static final int bt_front_2=0x7f0200b9;
    /**
     * The _ch and _en variants of one button happen to be neighbours, as in bt_home_1_ch
     * 0x7f0200ba and bt_home_1_en 0x7f0200bb. This is only because "ch" sorts before "en".
     * Choosing the language by adding 1 to the _ch value stops working if any name sorts between
     * the two.
     */
    public static final int bt_home_1_ch=0x7f0200ba;
    public static final int bt_home_1_en=0x7f0200bb;
    public static final int bt_home_2_ch=0x7f0200bc;
    public static final int bt_home_2_en=0x7f0200bd;
    public static final int bt_home_ch=0x7f0200be;
    public static final int bt_home_en=0x7f0200bf;
    public static final int bt_next_1_ch=0x7f0200c0;
    public static final int bt_next_1_en=0x7f0200c1;
    public static final int bt_next_2_ch=0x7f0200c2;
    public static final int bt_next_2_en=0x7f0200c3;
    public static final int bt_next_ch=0x7f0200c4;
    public static final int bt_next_en=0x7f0200c5;
    public static final int bt_readagain=0x7f0200c6;
    public static final int bt_readagain_1=0x7f0200c7;
    public static final int bt_readagain_2=0x7f0200c8;
    public static final int bt_replay_1_ch=0x7f0200c9;
    public static final int bt_replay_1_en=0x7f0200ca;
    public static final int bt_replay_2_ch=0x7f0200cb;
    public static final int bt_replay_2_en=0x7f0200cc;
    public static final int bt_replay_ch=0x7f0200cd;
    public static final int bt_replay_en=0x7f0200ce;
    public static final int bt_sel=0x7f0200cf;
    public static final int bt_skip_1_ch=0x7f0200d0;
    public static final int bt_skip_1_en=0x7f0200d1;
    public static final int bt_skip_2_ch=0x7f0200d2;
    public static final int bt_skip_2_en=0x7f0200d3;
    public static final int bt_skip_ch=0x7f0200d4;
    public static final int bt_skip_en=0x7f0200d5;
    public static final int btn_cancel_selector=0x7f0200d6;
    public static final int btn_check=0x7f0200d7;
    public static final int btn_ok_selector=0x7f0200d8;
    public static final int btn_receive=0x7f0200d9;
    public static final int bubble_left=0x7f0200da;
    public static final int bubble_right=0x7f0200db;
    public static final int butouming=0x7f0200dc;
    public static final int buy_bg=0x7f0200dd;
    public static final int buy_cancel=0x7f0200de;
    public static final int buy_clock=0x7f0200df;
    public static final int buy_close=0x7f0200e0;
    public static final int buy_dialog_bg=0x7f0200e1;
    public static final int buy_input_box=0x7f0200e2;
    public static final int buy_to_buy=0x7f0200e3;
    public static final int buy_vip_bg=0x7f0200e4;
    public static final int buy_xuxian=0x7f0200e5;
    public static final int caidai_move=0x7f0200e6;
    public static final int can_kao1=0x7f0200e7;
    public static final int canada=0x7f0200e8;
    public static final int canada_learn=0x7f0200e9;
    public static final int canada_review1=0x7f0200ea;
    public static final int canada_review2=0x7f0200eb;
    public static final int cancel_task=0x7f0200ec;
    /**
     * The four-digit padding keeps car0001 to car0003 in a row (0x7f0200ed to 0x7f0200ef). A
     * fourth frame named car0004 would take 0x7f0200f0 and push card_1 and every later entry up by
     * one.
     */
    public static final int car0001=0x7f0200ed;
    public static final int car0002=0x7f0200ee;
    public static final int car0003=0x7f0200ef;
    /**
     * "card_1" is followed by its own variants card_1_box to card_1_six (0x7f0200f1 to 0x7f0200f4)
     * before card_2 at 0x7f0200f5. So card_1, card_2 and card_3 are not adjacent numbers.
     */
    public static final int card_1=0x7f0200f0;
    public static final int card_1_box=0x7f0200f1;
    public static final int card_1_fox=0x7f0200f2;
    public static final int card_1_mix=0x7f0200f3;
    public static final int card_1_six=0x7f0200f4;
    public static final int card_2=0x7f0200f5;
    public static final int card_3=0x7f0200f6;
    public static final int card_bottom_bg=0x7f0200f7;
    /**
     * The card_bottom_* names run in the same suffix order as the card_1_* variants, but starting
     * seven entries later. That gap is set by the other names that sort between the two groups,
     * not by any rule.
     */
    public static final int card_bottom_box=0x7f0200f8;
    public static final int card_bottom_fox=0x7f0200f9;
    public static final int card_bottom_mix=0x7f0200fa;
    public static final int card_bottom_six=0x7f0200fb;
    public static final int card_box=0x7f0200fc;
    public static final int card_dip=0x7f0200fd;
    public static final int card_fox=0x7f0200fe;
    public static final int card_hill=0x7f0200ff;
    public static final int card_mill=0x7f020100;
    public static final int card_mix=0x7f020101;
    public static final int card_pill=0x7f020102;
    public static final int card_rip=0x7f020103;
    public static final int card_sill=0x7f020104;
    public static final int card_sip=0x7f020105;
    public static final int card_six=0x7f020106;
    public static final int card_zip=0x7f020107;
    public static final int ch_account=0x7f020108;
    public static final int ch_bind_phone=0x7f020109;
    public static final int ch_cancel=0x7f02010a;
    public static final int ch_course=0x7f02010b;
    public static final int ch_courseinfo1=0x7f02010c;
    public static final int ch_courseinfo2=0x7f02010d;
    public static final int ch_lets_go=0x7f02010e;
    public static final int ch_login=0x7f02010f;
    public static final int ch_logout=0x7f020110;
    public static final int ch_map_home=0x7f020111;
    public static final int ch_pop_cancel=0x7f020112;
    public static final int ch_pop_download=0x7f020113;
    public static final int ch_progress=0x7f020114;
    public static final int ch_rec_sound=0x7f020115;
    public static final int ch_settings=0x7f020116;
    public static final int ch_sign_up=0x7f020117;
    public static final int ch_sina_login=0x7f020118;
    public static final int ch_specialremind=0x7f020119;
    public static final int ch_sy_box=0x7f02011a;
    public static final int ch_sy_passport=0x7f02011b;
    public static final int ch_sy_syj=0x7f02011c;
    public static final int ch_tencent_login=0x7f02011d;
    public static final int ch_text_account=0x7f02011e;
    public static final int ch_text_course=0x7f02011f;
    public static final int ch_text_progress=0x7f020120;
    public static final int ch_text_settings=0x7f020121;
    public static final int ch_trailer=0x7f020122;
    public static final int change_clothes_icon=0x7f020123;
    public static final int check_all_order=0x7f020124;
    public static final int check_box_bg=0x7f020125;
    public static final int check_del=0x7f020126;
    public static final int check_sel=0x7f020127;
    public static final int check_transaction_order=0x7f020128;
    public static final int checkbox_default=0x7f020129;
    public static final int checkbox_selected=0x7f02012a;
    public static final int chess_1=0x7f02012b;
    public static final int chess_2=0x7f02012c;
    public static final int chess_3=0x7f02012d;
    public static final int chess_4=0x7f02012e;
    public static final int chess_5=0x7f02012f;
    public static final int chess_6p=0x7f020130;
    public static final int chess_7l=0x7f020131;
    public static final int chest_02=0x7f020132;
    public static final int chile=0x7f020133;
    public static final int chile_learn=0x7f020134;
    public static final int chile_review1=0x7f020135;
    public static final int chile_review2=0x7f020136;
    public static final int china=0x7f020137;
    public static final int china_learn=0x7f020138;
    public static final int china_review1=0x7f020139;
    public static final int china_review2=0x7f02013a;
    public static final int choose1=0x7f02013b;
    public static final int choose2=0x7f02013c;
    public static final int choose3=0x7f02013d;
    public static final int choose4=0x7f02013e;
    /**
     * christmas_tree_10 (0x7f020140) sits between _1 (0x7f02013f) and _2 (0x7f020141). An
     * animation built by stepping through consecutive IDs would play frame 10 second.
     */
    public static final int christmas_tree_1=0x7f02013f;
    public static final int christmas_tree_10=0x7f020140;
    public static final int christmas_tree_2=0x7f020141;
    public static final int christmas_tree_3=0x7f020142;
    public static final int christmas_tree_4=0x7f020143;
    public static final int christmas_tree_5=0x7f020144;
    public static final int christmas_tree_6=0x7f020145;
    public static final int christmas_tree_7=0x7f020146;
    public static final int christmas_tree_8=0x7f020147;
    public static final int christmas_tree_9=0x7f020148;
    public static final int classroom_teachers=0x7f020149;
    public static final int click_show_time=0x7f02014a;
    /**
     * The 10, 30 and 50 in these names are part of the names only. The IDs run in a row
     * (0x7f02014b to 0x7f02014d), and the numbers themselves say nothing about any amount.
     */
    public static final int click_to_receive_10=0x7f02014b;
    public static final int click_to_receive_30=0x7f02014c;
    public static final int click_to_receive_50=0x7f02014d;
    public static final int click_to_receive_bg=0x7f02014e;
    public static final int clock=0x7f02014f;
    public static final int cloud=0x7f020150;
    public static final int cmbkb_backspace_dark_icon=0x7f020151;
    public static final int cmbkb_backspace_icon=0x7f020152;
    public static final int cmbkb_bg=0x7f020153;
    public static final int cmbkb_btn_keyboard_key=0x7f020154;
    public static final int cmbkb_btn_normal=0x7f020155;
    public static final int cmbkb_btn_pressed=0x7f020156;
    public static final int cmbkb_emotionstore_progresscancelbtn=0x7f020157;
    public static final int cmbkb_key_delete_normal=0x7f020158;
    public static final int cmbkb_list_separator=0x7f020159;
    public static final int cmbkb_logo=0x7f02015a;
    public static final int cmbkb_shift_actived=0x7f02015b;
    public static final int cmbkb_shift_dark_normal=0x7f02015c;
    public static final int cmbkb_shift_normal=0x7f02015d;
    public static final int cmbkb_space=0x7f02015e;
    public static final int cmbkb_space_dark=0x7f02015f;
    public static final int cmbkb_sym_keyboard_space=0x7f020160;
    public static final int colored_ribbon=0x7f020161;
    /**
     * Frames 10 to 12 (0x7f020163 to 0x7f020165) come right after frame 1 (0x7f020162), ahead of
     * frame 2 (0x7f020166). The frame order must come from an explicit list, not from the numbers.
     */
    public static final int coloured_ribbon_1=0x7f020162;
    public static final int coloured_ribbon_10=0x7f020163;
    public static final int coloured_ribbon_11=0x7f020164;
    public static final int coloured_ribbon_12=0x7f020165;
    public static final int coloured_ribbon_2=0x7f020166;
    public static final int coloured_ribbon_3=0x7f020167;
    public static final int coloured_ribbon_4=0x7f020168;
    public static final int coloured_ribbon_5=0x7f020169;
    public static final int coloured_ribbon_6=0x7f02016a;
    public static final int coloured_ribbon_7=0x7f02016b;
    public static final int coloured_ribbon_8=0x7f02016c;
    public static final int coloured_ribbon_9=0x7f02016d;
    public static final int comment_bg=0x7f02016e;
    public static final int comment_pic=0x7f02016f;
    public static final int comment_star=0x7f020170;
    public static final int comments_buy=0x7f020171;
    public static final int comments_buy_bg=0x7f020172;
    public static final int comments_buy_cancel=0x7f020173;
    public static final int comments_buy_to_buy=0x7f020174;
    public static final int comments_buy_to_renew=0x7f020175;
    public static final int comments_cancel=0x7f020176;
    public static final int comments_del=0x7f020177;
    public static final int comments_dialog_bg=0x7f020178;
    public static final int comments_purchase_1th=0x7f020179;
    public static final int comments_purchase_3th=0x7f02017a;
    public static final int comments_purchase_bg=0x7f02017b;
    public static final int comments_purchase_depth_comment=0x7f02017c;
    public static final int comments_purchase_des=0x7f02017d;
    public static final int comments_purchase_reading_instruction=0x7f02017e;
    public static final int comments_purchase_sel=0x7f02017f;
    public static final int comments_purchase_star=0x7f020180;
    public static final int comments_purchase_voice=0x7f020181;
    public static final int comments_sel=0x7f020182;
    public static final int comments_times_bg=0x7f020183;
    public static final int comments_to_buy=0x7f020184;
    public static final int complete_ok=0x7f020185;
    public static final int contact_customer_service=0x7f020186;
    public static final int corner_b_left_b_right_bg=0x7f020187;
    public static final int corner_bottom_left_top_right_15=0x7f020188;
    public static final int corner_box_black=0x7f020189;
    public static final int corner_box_gray=0x7f02018a;
    public static final int corner_box_green_5=0x7f02018b;
    public static final int corner_box_light_red_15=0x7f02018c;
    public static final int corner_box_orange_2=0x7f02018d;
    public static final int corner_box_red_15=0x7f02018e;
    public static final int corner_box_tan_ban=0x7f02018f;
    public static final int corner_box_tran_5=0x7f020190;
    public static final int corner_box_white=0x7f020191;
    public static final int corner_box_white_5=0x7f020192;
    public static final int corner_gray_dot=0x7f020193;
    public static final int corner_top_left_top_right_15=0x7f020194;
    public static final int count=0x7f020195;
    public static final int count2=0x7f020196;
    public static final int count_apple=0x7f020197;
    public static final int count_banana=0x7f020198;
    public static final int count_card=0x7f020199;
    public static final int count_flag=0x7f02019a;
    public static final int count_flower=0x7f02019b;
    public static final int count_star=0x7f02019c;
    public static final int counter=0x7f02019d;
    /**
     * Names are sorted as text, not as numbers, so "country_10" sorts before "country_2".
     * country_1 is 0x7f02019e, country_10 is 0x7f02019f, and country_2 is 0x7f0201a9. Code that
     * computes country_N as country_1 + N - 1 gets country_10 where it wanted country_2. Keep an
     * explicit array of these constants, or look each one up by name.
     */
    public static final int country_1=0x7f02019e;
    public static final int country_10=0x7f02019f;
    public static final int country_11=0x7f0201a0;
    public static final int country_12=0x7f0201a1;
    public static final int country_13=0x7f0201a2;
    public static final int country_14=0x7f0201a3;
    public static final int country_15=0x7f0201a4;
    public static final int country_16=0x7f0201a5;
    public static final int country_17=0x7f0201a6;
    public static final int country_18=0x7f0201a7;
    public static final int country_19=0x7f0201a8;
    public static final int country_2=0x7f0201a9;
    public static final int country_20=0x7f0201aa;
    public static final int country_3=0x7f0201ab;
    public static final int country_4=0x7f0201ac;
    public static final int country_5=0x7f0201ad;
    public static final int country_6=0x7f0201ae;
    public static final int country_7=0x7f0201af;
    public static final int country_8=0x7f0201b0;
    public static final int country_9=0x7f0201b1;
    public static final int country_introduction=0x7f0201b2;
    public static final int coupon_change_effective=0x7f0201b3;
    public static final int coupon_change_invalid=0x7f0201b4;
    public static final int coupon_confirm=0x7f0201b5;
    public static final int coupon_expired=0x7f0201b6;
    public static final int coupon_item_gray_bg=0x7f0201b7;
    public static final int coupon_item_red_bg=0x7f0201b8;
    public static final int coupon_not_to_use=0x7f0201b9;
    public static final int coupon_sel=0x7f0201ba;
    public static final int coupon_used=0x7f0201bb;
    public static final int course_select=0x7f0201bc;
    public static final int crown=0x7f0201bd;
    public static final int cursor_0=0x7f0201be;
    /**
     * This is the last entry, index 0x1bf (447), so the table holds 448 drawables with indices 0
     * to 447. Any new drawable whose name sorts after "cursor_1" gets the next index, 0x7f0201c0.
     */
    public static final int cursor_1=0x7f0201bf;
}
