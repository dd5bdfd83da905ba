package com.renlavex.raz;

/**
 * Resource IDs for the files under res/raw, one int per file, named after the file without its
 * extension. Each value packs package 0x7f in the top byte, type 0x06 in the next byte and an
 * entry index in the low 16 bits. These are compile-time constants, so javac copies the numbers
 * into every class that reads them. A class built against an older table keeps the old IDs until
 * it is recompiled.
 */
public final class R$raw {
    /**
     * Entry indices start at 0x0000 and run without gaps, in the sorted order of the names. Adding
     * or removing one file renumbers every later entry. If an ID must outlive a build, store the
     * resource name rather than the int.
     */
    public static final int basic_bg = 0x7f060000;
    public static final int beep = 0x7f060001;
    public static final int bg_music_syj = 0x7f060002;
    public static final int bgmusic_select_level = 0x7f060003;
    public static final int cannot_playgame = 0x7f060004;
    public static final int ch_all_shi = 0x7f060005;
    public static final int ch_awesome_girl = 0x7f060006;
    public static final int ch_click_hear = 0x7f060007;
    public static final int ch_click_here_man = 0x7f060008;
    public static final int ch_click_magic_wand = 0x7f060009;
    public static final int ch_click_surprise = 0x7f06000a;
    /**
     * ch_clickhere lands after ch_click_surprise because '_' (0x5F) sorts before 'h' (0x68).
     * Ordering is by character code, not by word.
     */
    public static final int ch_clickhere = 0x7f06000b;
    public static final int ch_error_sorry = 0x7f06000c;
    public static final int ch_exllent_girl = 0x7f06000d;
    public static final int ch_find_baoshi = 0x7f06000e;
    /**
     * Worked example: 0x7f06000f splits into package 0x7f, type 0x06 and entry 0x000f, which is
     * index 15.
     */
    public static final int ch_guli_1 = 0x7f06000f;
    public static final int ch_guli_2 = 0x7f060010;
    public static final int ch_guli_3 = 0x7f060011;
    public static final int ch_guli_4 = 0x7f060012;
    public static final int ch_guzhang0 = 0x7f060013;
    public static final int ch_guzhang1 = 0x7f060014;
    public static final int ch_guzhang2 = 0x7f060015;
    public static final int ch_guzhang3 = 0x7f060016;
    public static final int ch_has_enough_money = 0x7f060017;
    public static final int ch_music_fail_note = 0x7f060018;
    public static final int ch_not_enough_money = 0x7f060019;
    public static final int ch_openbox = 0x7f06001a;
    public static final int ch_play_order = 0x7f06001b;
    public static final int ch_select_hear_zm = 0x7f06001c;
    public static final int ch_showtime = 0x7f06001d;
    public static final int ch_success = 0x7f06001e;
    public static final int ch_welldone_girl = 0x7f06001f;
    public static final int click_sound = 0x7f060020;
    public static final int country_level_prompt = 0x7f060021;
    public static final int eg_all_shi = 0x7f060022;
    public static final int eg_awesome_girl = 0x7f060023;
    public static final int eg_click_magic_wand = 0x7f060024;
    public static final int eg_click_shi_meimei = 0x7f060025;
    public static final int eg_clickhere = 0x7f060026;
    public static final int eg_exllent_girl = 0x7f060027;
    public static final int eg_play_order = 0x7f060028;
    public static final int eg_welldone_girl = 0x7f060029;
    public static final int en_click_hear = 0x7f06002a;
    public static final int en_click_here_man = 0x7f06002b;
    public static final int en_click_surprise = 0x7f06002c;
    public static final int en_clickhere = 0x7f06002d;
    public static final int en_find_baoshi = 0x7f06002e;
    public static final int en_guli_1 = 0x7f06002f;
    public static final int en_guli_2 = 0x7f060030;
    public static final int en_guli_3 = 0x7f060031;
    public static final int en_guli_4 = 0x7f060032;
    public static final int en_guzhang1 = 0x7f060033;
    public static final int en_guzhang2 = 0x7f060034;
    public static final int en_guzhang3 = 0x7f060035;
    public static final int en_guzhang4 = 0x7f060036;
    public static final int en_has_enough_money = 0x7f060037;
    public static final int en_music_fail_note = 0x7f060038;
    public static final int en_not_enough_money = 0x7f060039;
    public static final int en_openbox = 0x7f06003a;
    public static final int en_sayit = 0x7f06003b;
    public static final int en_select_hear_zm = 0x7f06003c;
    public static final int en_showtime = 0x7f06003d;
    public static final int en_success = 0x7f06003e;
    public static final int encourage_1 = 0x7f06003f;
    public static final int encourage_2 = 0x7f060040;
    public static final int encourage_3 = 0x7f060041;
    public static final int error_sorry = 0x7f060042;
    public static final int error_sorry_ch = 0x7f060043;
    public static final int error_try_again = 0x7f060044;
    public static final int error_try_again_ch = 0x7f060045;
    public static final int error_yinxiao = 0x7f060046;
    public static final int fat_sound = 0x7f060047;
    public static final int finish_task_get_medal = 0x7f060048;
    public static final int game_error_sound = 0x7f060049;
    public static final int game_over = 0x7f06004a;
    public static final int game_star_bg = 0x7f06004b;
    public static final int game_win = 0x7f06004c;
    public static final int good_1 = 0x7f06004d;
    public static final int good_1_ch = 0x7f06004e;
    public static final int good_2 = 0x7f06004f;
    public static final int good_2_ch = 0x7f060050;
    public static final int good_3 = 0x7f060051;
    public static final int good_3_ch = 0x7f060052;
    public static final int good_4 = 0x7f060053;
    public static final int good_4_ch = 0x7f060054;
    public static final int he_runs = 0x7f060055;
    public static final int hide_and_seek = 0x7f060056;
    public static final int keep_trying = 0x7f060057;
    public static final int loading = 0x7f060058;
    public static final int lock_tips_one = 0x7f060059;
    public static final int lock_tips_two = 0x7f06005a;
    public static final int map_bg = 0x7f06005b;
    public static final int map_sel_bg = 0x7f06005c;
    public static final int medal_get = 0x7f06005d;
    public static final int music_click_micphone = 0x7f06005e;
    public static final int music_jinbi = 0x7f06005f;
    public static final int music_library_welcome = 0x7f060060;
    public static final int p_sound = 0x7f060061;
    public static final int parents_help = 0x7f060062;
    public static final int pinyipin = 0x7f060063;
    public static final int pinyipintishi1 = 0x7f060064;
    public static final int ppg_read_after_me_ch = 0x7f060065;
    public static final int qi_jinbi = 0x7f060066;
    public static final int read_look_word_ch = 0x7f060067;
    public static final int read_look_word_en = 0x7f060068;
    public static final int realm_properties = 0x7f060069;
    public static final int s_sound = 0x7f06006a;
    public static final int sound_box = 0x7f06006b;
    public static final int sound_jinbi = 0x7f06006c;
    public static final int task_sound = 0x7f06006d;
    public static final int teacher_evaluation = 0x7f06006e;
    public static final int thisisaredapple = 0x7f06006f;
    public static final int ts_error_1 = 0x7f060070;
    public static final int ts_error_2 = 0x7f060071;
    public static final int ts_error_3 = 0x7f060072;
    public static final int ts_error_4 = 0x7f060073;
    public static final int ts_good_1 = 0x7f060074;
    public static final int ts_good_2 = 0x7f060075;
    public static final int ts_good_3 = 0x7f060076;
    public static final int ts_good_4 = 0x7f060077;
    public static final int very_good_10 = 0x7f060078;
    public static final int very_good_30 = 0x7f060079;
    public static final int very_good_50 = 0x7f06007a;
    /**
     * Digits in names sort as text, not as numbers. A file named xunzhang5 would get an index
     * after xunzhang48, since '5' sorts after '4'.
     */
    public static final int xunzhang0 = 0x7f06007b;
    public static final int xunzhang13 = 0x7f06007c;
    public static final int xunzhang48 = 0x7f06007d;
    /**
     * This is the last entry, at index 0x7e, so the table holds 127 raw resources, indices 0x00
     * through 0x7e.
     */
    public static final int you_great = 0x7f06007e;
}
