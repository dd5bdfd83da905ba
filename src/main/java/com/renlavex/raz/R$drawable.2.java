package com.renlavex.raz;

/**
 * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x02 shared by every
 * constant here, and a 16-bit entry index. For example, 0x7f0201c0 is entry 0x01c0, which is 448.
 * These are compile-time constants, so javac copies the numbers into every class that reads them.
 * If a value changes here and the callers are not recompiled, they keep the old ID and can load a
 * different image. Being constant expressions, they can also serve as switch case labels.
 */
public final class R$drawable {
	/**
	 * Entry indices here run without gaps from 0x01c0 on this line to 0x0363 on the last line.
	 * That is 867 - 448 + 1 = 420 entries, one for each constant in the class.
	 */
	public static final int cursor_2=0x7f0201c0;
	public static final int cursor_3=0x7f0201c1;
	public static final int cursor_bg=0x7f0201c2;
	public static final int cut_fruit_move=0x7f0201c3;
	/**
	 * The four-digit zero padding keeps name order and numeric order the same. That puts dapao0001
	 * to dapao0010 on consecutive IDs from 0x7f0201c4 to 0x7f0201cd, so frame n is dapao0001 + (n
	 * - 1) for n from 1 to 10. The arithmetic holds only while no other drawable name sorts
	 * between these ones.
	 */
	public static final int dapao0001=0x7f0201c4;
	public static final int dapao0002=0x7f0201c5;
	public static final int dapao0003=0x7f0201c6;
	public static final int dapao0004=0x7f0201c7;
	public static final int dapao0005=0x7f0201c8;
	public static final int dapao0006=0x7f0201c9;
	public static final int dapao0007=0x7f0201ca;
	public static final int dapao0008=0x7f0201cb;
	public static final int dapao0009=0x7f0201cc;
	public static final int dapao0010=0x7f0201cd;
	public static final int dark_less=0x7f0201ce;
	public static final int dark_plus=0x7f0201cf;
	public static final int dash_dot1=0x7f0201d0;
	public static final int dash_dot2=0x7f0201d1;
	public static final int default_avatar=0x7f0201d2;
	public static final int default_share=0x7f0201d3;
	public static final int define_view_15_fillet=0x7f0201d4;
	public static final int del_cross=0x7f0201d5;
	public static final int del_right=0x7f0201d6;
	public static final int dialog_blood=0x7f0201d7;
	public static final int dialog_cancel=0x7f0201d8;
	public static final int dialog_close=0x7f0201d9;
	public static final int dialog_gold=0x7f0201da;
	public static final int dialog_sel=0x7f0201db;
	public static final int dialog_time=0x7f0201dc;
	public static final int dialog_tip=0x7f0201dd;
	public static final int dialog_to_buy=0x7f0201de;
	public static final int diary_default=0x7f0201df;
	public static final int diqiu=0x7f0201e0;
	public static final int dotted_line=0x7f0201e1;
	public static final int dotted_line_gray=0x7f0201e2;
	public static final int dou=0x7f0201e3;
	public static final int dou_a=0x7f0201e4;
	public static final int dou_i=0x7f0201e5;
	public static final int dou_n=0x7f0201e6;
	public static final int dou_p=0x7f0201e7;
	public static final int down_load_bg=0x7f0201e8;
	public static final int down_load_cancel=0x7f0201e9;
	public static final int down_load_progress=0x7f0201ea;
	public static final int drum=0x7f0201eb;
	public static final int drum_box=0x7f0201ec;
	public static final int drum_bus=0x7f0201ed;
	public static final int drum_fat=0x7f0201ee;
	public static final int drum_fox=0x7f0201ef;
	public static final int drum_mix=0x7f0201f0;
	public static final int drum_nut=0x7f0201f1;
	public static final int drum_six=0x7f0201f2;
	public static final int duck_move=0x7f0201f3;
	public static final int ebook_kaishitb=0x7f0201f4;
	public static final int ebook_kaishitb2=0x7f0201f5;
	public static final int ebook_luyin3=0x7f0201f6;
	public static final int ebook_luyintb=0x7f0201f7;
	public static final int ebook_luyintb2=0x7f0201f8;
	public static final int ebook_play_pause=0x7f0201f9;
	public static final int ebook_recorder=0x7f0201fa;
	public static final int ebook_recorder_pause=0x7f0201fb;
	public static final int ebook_recorder_recorder=0x7f0201fc;
	public static final int ebook_recorder_repeat=0x7f0201fd;
	public static final int ebook_recorder_start=0x7f0201fe;
	public static final int ebook_recorder_stop=0x7f0201ff;
	public static final int ebook_seekbar_1=0x7f020200;
	public static final int ebook_seekbar_bg=0x7f020201;
	public static final int ebook_seekbar_img=0x7f020202;
	public static final int ebook_stop=0x7f020203;
	public static final int ebook_stop2=0x7f020204;
	public static final int ebook_stoptb=0x7f020205;
	public static final int ebook_stoptb2=0x7f020206;
	public static final int ebook_xuanzhuantb=0x7f020207;
	public static final int ebook_xuanzhuantb2=0x7f020208;
	public static final int ebook_yinbiaokuang=0x7f020209;
	/**
	 * The same zero padding puts ebook_yinbiaos0001 to ebook_yinbiaos0008 on consecutive IDs,
	 * 0x7f02020a to 0x7f020211. ebook_zhantingtb follows immediately at 0x7f020212, so an offset
	 * of 8 or more lands on an unrelated image.
	 */
	public static final int ebook_yinbiaos0001=0x7f02020a;
	public static final int ebook_yinbiaos0002=0x7f02020b;
	public static final int ebook_yinbiaos0003=0x7f02020c;
	public static final int ebook_yinbiaos0004=0x7f02020d;
	public static final int ebook_yinbiaos0005=0x7f02020e;
	public static final int ebook_yinbiaos0006=0x7f02020f;
	public static final int ebook_yinbiaos0007=0x7f020210;
	public static final int ebook_yinbiaos0008=0x7f020211;
	public static final int ebook_zhantingtb=0x7f020212;
	/**
	 * ed_10 at 0x7f020214 sits between ed_1 and ed_2, so ed_1 plus an offset does not give ed_n
	 * for n of 2 or more.
	 */
	public static final int ed_1=0x7f020213;
	public static final int ed_10=0x7f020214;
	public static final int ed_2=0x7f020215;
	public static final int ed_3=0x7f020216;
	public static final int ed_4=0x7f020217;
	public static final int ed_5=0x7f020218;
	public static final int ed_6=0x7f020219;
	public static final int ed_7=0x7f02021a;
	public static final int ed_8=0x7f02021b;
	public static final int ed_9=0x7f02021c;
	public static final int ed_move=0x7f02021d;
	public static final int edit=0x7f02021e;
	public static final int eg_account=0x7f02021f;
	public static final int eg_bind_phone=0x7f020220;
	public static final int eg_cancel=0x7f020221;
	public static final int eg_chest_02=0x7f020222;
	public static final int eg_chest_03=0x7f020223;
	public static final int eg_course=0x7f020224;
	public static final int eg_courseinfo1=0x7f020225;
	public static final int eg_courseinfo2=0x7f020226;
	public static final int eg_lets_go=0x7f020227;
	public static final int eg_login=0x7f020228;
	public static final int eg_login_entrance=0x7f020229;
	public static final int eg_logout=0x7f02022a;
	public static final int eg_map_home=0x7f02022b;
	public static final int eg_pop_boy_select=0x7f02022c;
	public static final int eg_pop_boy_unselect=0x7f02022d;
	public static final int eg_pop_girl_select=0x7f02022e;
	public static final int eg_pop_girl_unselect=0x7f02022f;
	public static final int eg_progress=0x7f020230;
	public static final int eg_rec_sound=0x7f020231;
	public static final int eg_settings=0x7f020232;
	public static final int eg_sign_up=0x7f020233;
	public static final int eg_sina_login=0x7f020234;
	public static final int eg_specialremind=0x7f020235;
	public static final int eg_tencent_login=0x7f020236;
	public static final int eg_text_account=0x7f020237;
	public static final int eg_text_course=0x7f020238;
	public static final int eg_text_progress=0x7f020239;
	public static final int eg_text_settings=0x7f02023a;
	public static final int egypt=0x7f02023b;
	public static final int egypt_learn=0x7f02023c;
	public static final int egypt_review1=0x7f02023d;
	public static final int egypt_review2=0x7f02023e;
	public static final int electric_move=0x7f02023f;
	public static final int en_pop_cancel=0x7f020240;
	public static final int en_pop_download=0x7f020241;
	public static final int en_sy_box=0x7f020242;
	public static final int en_sy_passport=0x7f020243;
	public static final int en_sy_syj=0x7f020244;
	public static final int england=0x7f020245;
	public static final int england_learn=0x7f020246;
	public static final int england_review1=0x7f020247;
	public static final int england_review2=0x7f020248;
	public static final int ep_1_hollandcard1=0x7f020249;
	public static final int ep_1_hollandcard2=0x7f02024a;
	public static final int ep_1_hollandcard3=0x7f02024b;
	public static final int ep_1_hollandcard4=0x7f02024c;
	public static final int ep_1_hollandword1=0x7f02024d;
	public static final int ep_1_hollandword2=0x7f02024e;
	public static final int ep_1_hollandword3=0x7f02024f;
	public static final int ep_1_hollandword4=0x7f020250;
	public static final int ep_2_bag=0x7f020251;
	public static final int ep_2_bag1=0x7f020252;
	public static final int ep_2_banana=0x7f020253;
	public static final int ep_2_big=0x7f020254;
	public static final int ep_2_bus=0x7f020255;
	public static final int ep_3_1_balloon=0x7f020256;
	public static final int ep_3_1_fin=0x7f020257;
	public static final int ep_3_1_fin_pic=0x7f020258;
	public static final int ep_3_1_hit=0x7f020259;
	public static final int ep_3_1_hit_pic=0x7f02025a;
	public static final int ep_3_1_kit=0x7f02025b;
	public static final int ep_3_1_kit_pic=0x7f02025c;
	public static final int ep_3_1_pin=0x7f02025d;
	public static final int ep_3_1_pin_pic=0x7f02025e;
	public static final int ep_3_1_pit=0x7f02025f;
	public static final int ep_3_1_pit_pic=0x7f020260;
	public static final int ep_3_1_sit=0x7f020261;
	public static final int ep_3_1_sit_pic=0x7f020262;
	public static final int ep_3_1_tin=0x7f020263;
	public static final int ep_3_1_tin_pic=0x7f020264;
	public static final int ep_3_1_win=0x7f020265;
	public static final int ep_3_1_win_pic=0x7f020266;
	public static final int ep_aircraft=0x7f020267;
	public static final int ep_balloon=0x7f020268;
	public static final int ep_banana2=0x7f020269;
	public static final int ep_bell=0x7f02026a;
	public static final int ep_big3=0x7f02026b;
	public static final int ep_board_cake1=0x7f02026c;
	public static final int ep_board_car2=0x7f02026d;
	public static final int ep_board_cat3=0x7f02026e;
	public static final int ep_board_clock4=0x7f02026f;
	public static final int ep_boat=0x7f020270;
	public static final int ep_bullring=0x7f020271;
	public static final int ep_bus4=0x7f020272;
	public static final int ep_cake1=0x7f020273;
	public static final int ep_car2=0x7f020274;
	public static final int ep_cat3=0x7f020275;
	public static final int ep_clock4=0x7f020276;
	public static final int ep_count_king=0x7f020277;
	public static final int ep_flight_chess=0x7f020278;
	public static final int ep_jishuqi_yidalimian=0x7f020279;
	public static final int ep_leaning_tower=0x7f02027a;
	public static final int ep_library=0x7f02027b;
	public static final int ep_no=0x7f02027c;
	public static final int ep_pylon=0x7f02027d;
	public static final int ep_rabbit1=0x7f02027e;
	public static final int ep_rat2=0x7f02027f;
	public static final int ep_rock3=0x7f020280;
	public static final int ep_rose4=0x7f020281;
	public static final int ep_train=0x7f020282;
	public static final int ep_windmill=0x7f020283;
	public static final int ep_yes=0x7f020284;
	public static final int ep_zipai_rabbit1=0x7f020285;
	public static final int ep_zipai_rat2=0x7f020286;
	public static final int ep_zipai_rock3=0x7f020287;
	public static final int ep_zipai_rose4=0x7f020288;
	public static final int error_word_bg=0x7f020289;
	public static final int error_word_point=0x7f02028a;
	public static final int europe=0x7f02028b;
	public static final int excessive_rocket=0x7f02028c;
	public static final int farm_animals=0x7f02028d;
	public static final int fenjiyuedu=0x7f02028e;
	public static final int fg_01=0x7f02028f;
	public static final int fg_02=0x7f020290;
	public static final int fg_03=0x7f020291;
	public static final int fg_04=0x7f020292;
	public static final int fg_05=0x7f020293;
	/**
	 * IDs follow the ordering of the names as strings, not the numeric suffix. flag_1 is
	 * 0x7f020294, flag_10 is 0x7f020295, and flag_2 only comes at 0x7f02029f, after flag_19.
	 * Computing flag_n as flag_1 + (n - 1) therefore returns the wrong flag for every n from 2 to
	 * 40. For example, n = 2 gives 0x7f020295, which is flag_10. Look the constants up by name or
	 * from an explicit array instead.
	 */
	public static final int flag_1=0x7f020294;
	/**
	 * The remaining flags keep the same string ordering, so flag_3 is 0x7f0202aa after flag_29,
	 * and flag_9 is the last numbered flag at 0x7f0202bb. flag_move follows at 0x7f0202bc, so a
	 * range check written as flag_1 <= id <= flag_9 covers all 40 numbered flags and nothing else.
	 */
	public static final int flag_10=0x7f020295;
	public static final int flag_11=0x7f020296;
	public static final int flag_12=0x7f020297;
	public static final int flag_13=0x7f020298;
	public static final int flag_14=0x7f020299;
	public static final int flag_15=0x7f02029a;
	public static final int flag_16=0x7f02029b;
	public static final int flag_17=0x7f02029c;
	public static final int flag_18=0x7f02029d;
	public static final int flag_19=0x7f02029e;
	public static final int flag_2=0x7f02029f;
	public static final int flag_20=0x7f0202a0;
	public static final int flag_21=0x7f0202a1;
	public static final int flag_22=0x7f0202a2;
	public static final int flag_23=0x7f0202a3;
	public static final int flag_24=0x7f0202a4;
	public static final int flag_25=0x7f0202a5;
	public static final int flag_26=0x7f0202a6;
	public static final int flag_27=0x7f0202a7;
	public static final int flag_28=0x7f0202a8;
	public static final int flag_29=0x7f0202a9;
	public static final int flag_3=0x7f0202aa;
	public static final int flag_30=0x7f0202ab;
	public static final int flag_31=0x7f0202ac;
	public static final int flag_32=0x7f0202ad;
	public static final int flag_33=0x7f0202ae;
	public static final int flag_34=0x7f0202af;
	public static final int flag_35=0x7f0202b0;
	public static final int flag_36=0x7f0202b1;
	public static final int flag_37=0x7f0202b2;
	public static final int flag_38=0x7f0202b3;
	public static final int flag_39=0x7f0202b4;
	public static final int flag_4=0x7f0202b5;
	public static final int flag_40=0x7f0202b6;
	public static final int flag_5=0x7f0202b7;
	public static final int flag_6=0x7f0202b8;
	public static final int flag_7=0x7f0202b9;
	public static final int flag_8=0x7f0202ba;
	public static final int flag_9=0x7f0202bb;
	public static final int flag_move=0x7f0202bc;
	public static final int flash_flash_move=0x7f0202bd;
	public static final int france=0x7f0202be;
	public static final int front_cover=0x7f0202bf;
	public static final int front_cover_a=0x7f0202c0;
	public static final int front_cover_b=0x7f0202c1;
	public static final int game=0x7f0202c2;
	public static final int game_bg=0x7f0202c3;
	public static final int game_finish_line=0x7f0202c4;
	public static final int game_gold_bg=0x7f0202c5;
	public static final int game_learn=0x7f0202c6;
	public static final int game_over_bg=0x7f0202c7;
	public static final int game_over_currency=0x7f0202c8;
	public static final int game_over_level=0x7f0202c9;
	public static final int game_over_star=0x7f0202ca;
	public static final int game_ranking_bg=0x7f0202cb;
	public static final int game_sign_out=0x7f0202cc;
	public static final int game_sign_out_win=0x7f0202cd;
	public static final int game_star=0x7f0202ce;
	public static final int game_star_bg=0x7f0202cf;
	public static final int game_star_bg_1=0x7f0202d0;
	public static final int game_star_bg_2=0x7f0202d1;
	public static final int game_star_buy_bg=0x7f0202d2;
	public static final int game_star_buy_close=0x7f0202d3;
	public static final int game_star_coming_soon=0x7f0202d4;
	public static final int game_star_level=0x7f0202d5;
	public static final int game_star_lock=0x7f0202d6;
	/**
	 * Within one set, the sub-image with suffix 10 sits right after suffix 1, as with
	 * game_star_pic_1_1 at 0x7f020309 and game_star_pic_1_10 at 0x7f02030a. Only suffixes 2 to 9
	 * follow in numeric order after that.
	 */
	public static final int game_star_pic_1=0x7f0202d7;
	public static final int game_star_pic_10=0x7f0202d8;
	public static final int game_star_pic_10_1=0x7f0202d9;
	public static final int game_star_pic_10_10=0x7f0202da;
	public static final int game_star_pic_10_2=0x7f0202db;
	public static final int game_star_pic_10_3=0x7f0202dc;
	public static final int game_star_pic_10_4=0x7f0202dd;
	public static final int game_star_pic_10_5=0x7f0202de;
	public static final int game_star_pic_10_6=0x7f0202df;
	public static final int game_star_pic_10_7=0x7f0202e0;
	public static final int game_star_pic_10_8=0x7f0202e1;
	public static final int game_star_pic_10_9=0x7f0202e2;
	public static final int game_star_pic_11=0x7f0202e3;
	public static final int game_star_pic_11_1=0x7f0202e4;
	public static final int game_star_pic_11_10=0x7f0202e5;
	public static final int game_star_pic_11_2=0x7f0202e6;
	public static final int game_star_pic_11_3=0x7f0202e7;
	public static final int game_star_pic_11_4=0x7f0202e8;
	public static final int game_star_pic_11_5=0x7f0202e9;
	public static final int game_star_pic_11_6=0x7f0202ea;
	public static final int game_star_pic_11_7=0x7f0202eb;
	public static final int game_star_pic_11_8=0x7f0202ec;
	public static final int game_star_pic_11_9=0x7f0202ed;
	public static final int game_star_pic_12=0x7f0202ee;
	/**
	 * Set 12 has sub-image constants only for suffixes 1 to 8. A loop that builds names from 1 to
	 * 10 for every set finds nothing for 12_9 and 12_10.
	 */
	public static final int game_star_pic_12_1=0x7f0202ef;
	public static final int game_star_pic_12_2=0x7f0202f0;
	public static final int game_star_pic_12_3=0x7f0202f1;
	public static final int game_star_pic_12_4=0x7f0202f2;
	public static final int game_star_pic_12_5=0x7f0202f3;
	public static final int game_star_pic_12_6=0x7f0202f4;
	public static final int game_star_pic_12_7=0x7f0202f5;
	public static final int game_star_pic_12_8=0x7f0202f6;
	public static final int game_star_pic_13=0x7f0202f7;
	public static final int game_star_pic_13_1=0x7f0202f8;
	public static final int game_star_pic_13_10=0x7f0202f9;
	public static final int game_star_pic_13_2=0x7f0202fa;
	public static final int game_star_pic_13_3=0x7f0202fb;
	public static final int game_star_pic_13_4=0x7f0202fc;
	public static final int game_star_pic_13_5=0x7f0202fd;
	public static final int game_star_pic_13_6=0x7f0202fe;
	public static final int game_star_pic_13_7=0x7f0202ff;
	public static final int game_star_pic_13_8=0x7f020300;
	public static final int game_star_pic_13_9=0x7f020301;
	public static final int game_star_pic_14=0x7f020302;
	public static final int game_star_pic_15=0x7f020303;
	/**
	 * Set 15 has sub-image constants only for suffixes 1 to 5. Sets 4, 8 and 14 have no sub-image
	 * constants at all, just the single game_star_pic_4, game_star_pic_8 and game_star_pic_14
	 * entries.
	 */
	public static final int game_star_pic_15_1=0x7f020304;
	public static final int game_star_pic_15_2=0x7f020305;
	public static final int game_star_pic_15_3=0x7f020306;
	public static final int game_star_pic_15_4=0x7f020307;
	public static final int game_star_pic_15_5=0x7f020308;
	/**
	 * Underscore sorts after the digits, so all of game_star_pic_10 to game_star_pic_15_5 fall
	 * between game_star_pic_1 at 0x7f0202d7 and game_star_pic_1_1 here at 0x7f020309. Offsets from
	 * game_star_pic_1 do not reach its own sub-images.
	 */
	public static final int game_star_pic_1_1=0x7f020309;
	public static final int game_star_pic_1_10=0x7f02030a;
	public static final int game_star_pic_1_2=0x7f02030b;
	public static final int game_star_pic_1_3=0x7f02030c;
	public static final int game_star_pic_1_4=0x7f02030d;
	public static final int game_star_pic_1_5=0x7f02030e;
	public static final int game_star_pic_1_6=0x7f02030f;
	public static final int game_star_pic_1_7=0x7f020310;
	public static final int game_star_pic_1_8=0x7f020311;
	public static final int game_star_pic_1_9=0x7f020312;
	public static final int game_star_pic_2=0x7f020313;
	public static final int game_star_pic_2_1=0x7f020314;
	public static final int game_star_pic_2_10=0x7f020315;
	public static final int game_star_pic_2_2=0x7f020316;
	public static final int game_star_pic_2_3=0x7f020317;
	public static final int game_star_pic_2_4=0x7f020318;
	public static final int game_star_pic_2_5=0x7f020319;
	public static final int game_star_pic_2_6=0x7f02031a;
	public static final int game_star_pic_2_7=0x7f02031b;
	public static final int game_star_pic_2_8=0x7f02031c;
	public static final int game_star_pic_2_9=0x7f02031d;
	public static final int game_star_pic_3=0x7f02031e;
	public static final int game_star_pic_3_1=0x7f02031f;
	public static final int game_star_pic_3_10=0x7f020320;
	public static final int game_star_pic_3_2=0x7f020321;
	public static final int game_star_pic_3_3=0x7f020322;
	public static final int game_star_pic_3_4=0x7f020323;
	public static final int game_star_pic_3_5=0x7f020324;
	public static final int game_star_pic_3_6=0x7f020325;
	public static final int game_star_pic_3_7=0x7f020326;
	public static final int game_star_pic_3_8=0x7f020327;
	public static final int game_star_pic_3_9=0x7f020328;
	public static final int game_star_pic_4=0x7f020329;
	public static final int game_star_pic_5=0x7f02032a;
	public static final int game_star_pic_5_1=0x7f02032b;
	public static final int game_star_pic_5_10=0x7f02032c;
	public static final int game_star_pic_5_2=0x7f02032d;
	public static final int game_star_pic_5_3=0x7f02032e;
	public static final int game_star_pic_5_4=0x7f02032f;
	public static final int game_star_pic_5_5=0x7f020330;
	public static final int game_star_pic_5_6=0x7f020331;
	public static final int game_star_pic_5_7=0x7f020332;
	public static final int game_star_pic_5_8=0x7f020333;
	public static final int game_star_pic_5_9=0x7f020334;
	public static final int game_star_pic_6=0x7f020335;
	public static final int game_star_pic_6_1=0x7f020336;
	public static final int game_star_pic_6_10=0x7f020337;
	public static final int game_star_pic_6_2=0x7f020338;
	public static final int game_star_pic_6_3=0x7f020339;
	public static final int game_star_pic_6_4=0x7f02033a;
	public static final int game_star_pic_6_5=0x7f02033b;
	public static final int game_star_pic_6_6=0x7f02033c;
	public static final int game_star_pic_6_7=0x7f02033d;
	public static final int game_star_pic_6_8=0x7f02033e;
	public static final int game_star_pic_6_9=0x7f02033f;
	public static final int game_star_pic_7=0x7f020340;
	public static final int game_star_pic_7_1=0x7f020341;
	public static final int game_star_pic_7_10=0x7f020342;
	public static final int game_star_pic_7_2=0x7f020343;
	public static final int game_star_pic_7_3=0x7f020344;
	public static final int game_star_pic_7_4=0x7f020345;
	public static final int game_star_pic_7_5=0x7f020346;
	public static final int game_star_pic_7_6=0x7f020347;
	public static final int game_star_pic_7_7=0x7f020348;
	public static final int game_star_pic_7_8=0x7f020349;
	public static final int game_star_pic_7_9=0x7f02034a;
	public static final int game_star_pic_8=0x7f02034b;
	public static final int game_star_pic_9=0x7f02034c;
	public static final int game_star_pic_9_1=0x7f02034d;
	public static final int game_star_pic_9_10=0x7f02034e;
	public static final int game_star_pic_9_2=0x7f02034f;
	public static final int game_star_pic_9_3=0x7f020350;
	public static final int game_star_pic_9_4=0x7f020351;
	public static final int game_star_pic_9_5=0x7f020352;
	public static final int game_star_pic_9_6=0x7f020353;
	public static final int game_star_pic_9_7=0x7f020354;
	public static final int game_star_pic_9_8=0x7f020355;
	public static final int game_star_pic_9_9=0x7f020356;
	public static final int game_star_right_bg=0x7f020357;
	public static final int game_star_stars=0x7f020358;
	public static final int game_stop=0x7f020359;
	public static final int gem_blue=0x7f02035a;
	public static final int gem_count=0x7f02035b;
	public static final int gem_in=0x7f02035c;
	public static final int gem_it=0x7f02035d;
	public static final int gem_pink=0x7f02035e;
	public static final int gem_stone=0x7f02035f;
	public static final int gem_unknow=0x7f020360;
	public static final int gift_close=0x7f020361;
	public static final int gift_login=0x7f020362;
	/**
	 * This is the highest entry index in this class, 0x0363. Any new drawable whose name sorts
	 * between two existing names shifts the IDs of every later name, so stored or hard-coded
	 * numbers go stale.
	 */
	public static final int gift_packs=0x7f020363;
}
