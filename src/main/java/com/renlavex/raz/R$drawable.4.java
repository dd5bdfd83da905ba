package com.renlavex.raz;

/**
 * Holds one int id per drawable resource, for calls such as setImageResource(id) or
 * getResources().getDrawable(id). Every field is static final with a constant initializer, so
 * javac copies the number into each class that reads it. Changing a value here has no effect on
 * callers that were already compiled until they are rebuilt as well.
 */
public final class R$drawable {
	/**
	 * The order of declarations here means nothing. The ids rise with the alphabetical order of
	 * the names, not with their position in this file, so reordering these lines is harmless.
	 * Adding, removing or renaming a drawable shifts the entry index of every name that sorts
	 * after it. These numbers are therefore only valid for the build that produced them, and a
	 * value kept across app versions should be stored as the resource name and resolved again with
	 * Resources.getIdentifier.
	 */
	public static final int iv_xz_kz_04 = 2130839073;
	public static final int iv_mexi_ub = 2130838941;
	public static final int iv_gstar_common_tool3 = 2130838908;
	public static final int iv_function_03 = 2130838879;
	public static final int iv_mofa_jihuo = 2130838949;
	public static final int iv_lv6_1 = 2130838930;
	public static final int iv_garden_bg = 2130838885;
	public static final int iv_xz_sy_04 = 2130839077;
	public static final int iv_xz_xz_03 = 2130839086;
	public static final int iv_error2 = 2130838862;
	public static final int iv_ebook_bg = 2130838854;
	/**
	 * jinbi, jinbi_ch and jinbi_en are separate drawables with unrelated values (2130839102,
	 * 2130839103, 2130839104). They are adjacent only by name sort, so picking the _ch or _en form
	 * must use the field itself, not an offset from jinbi.
	 */
	public static final int jinbi = 2130839102;
	public static final int iv_passport = 2130838959;
	public static final int label_c = 2130839145;
	public static final int iv_function_01 = 2130838877;
	public static final int iv_syj_ts001 = 2130839049;
	public static final int iv_syj_jinbi = 2130839023;
	public static final int iv_gstar_common_tool2 = 2130838907;
	public static final int iv_xz_ts_02 = 2130839080;
	public static final int iv_freeget = 2130838876;
	public static final int iv_weixin_lingqu = 2130839064;
	public static final int iv_syj_xz001 = 2130839054;
	public static final int iv_gstar_common_sound5 = 2130838905;
	public static final int label_b = 2130839144;
	public static final int iv_xz_xz_05 = 2130839088;
	public static final int iv_magicbuy = 2130838934;
	public static final int iv_select_ts = 2130839009;
	public static final int iv_mexi_count_ub = 2130838937;
	public static final int label_magic = 2130839147;
	public static final int iv_xz_kz_01 = 2130839070;
	public static final int iv_hongbao_no = 2130838917;
	public static final int iv_syj_sy005 = 2130839048;
	public static final int label_recommend = 2130839149;
	public static final int iv_gstar_common_sound1 = 2130838901;
	public static final int iv_ebook_cover_01 = 2130838856;
	public static final int iv_syj_ll_xie2 = 2130839043;
	public static final int iv_record_share = 2130839002;
	public static final int iv_shopping_cart = 2130839015;
	public static final int iv_xz_xz_04 = 2130839087;
	public static final int iv_gstar_common_word_bg = 2130838909;
	public static final int iv_xz_sy_02 = 2130839075;
	public static final int iv_record_continue = 2130838997;
	public static final int iv_xz_sy_01 = 2130839074;
	public static final int iv_random_gold_36 = 2130838977;
	public static final int iv_ll = 2130838924;
	public static final int iv_seastar = 2130839006;
	public static final int left_bg = 2130839163;
	public static final int iv_asia_2_1_select_2 = 2130838805;
	public static final int iv_random_gold_47 = 2130838983;
	public static final int iv_xz_1 = 2130839066;
	public static final int iv_syj_ll_tou = 2130839037;
	public static final int label_advanced = 2130839143;
	public static final int iv_ebook_cover_04 = 2130838859;
	public static final int iv_syj_xz003 = 2130839056;
	public static final int leaf_1 = 2130839158;
	public static final int iv_record_pause = 2130838999;
	public static final int iv_setup = 2130839012;
	/**
	 * lai_lai (2130839152) and lailai (2130839153) are different entries. The underscore sorts
	 * before letters, which puts lai_lai first. Passing one for the other loads a different image
	 * without any error, because both are valid ids.
	 */
	public static final int lai_lai = 2130839152;
	public static final int iv_random_gold_13 = 2130838965;
	public static final int iv_login_lingqu = 2130838925;
	public static final int leaf_2 = 2130839159;
	public static final int iv_modify_name = 2130838944;
	public static final int iv_coupon_get = 2130838851;
	public static final int iv_babyname = 2130838826;
	public static final int iv_mofa_fail_bg = 2130838948;
	public static final int iv_xz_ts_05 = 2130839083;
	public static final int iv_syj_xz004 = 2130839057;
	public static final int iv_beans = 2130838827;
	public static final int iv_shop = 2130839013;
	public static final int iv_syj_ll_sxm_tou = 2130839036;
	public static final int iv_play = 2130838962;
	public static final int iv_syj_free_ch = 2130839020;
	public static final int iv_syj_kz004 = 2130839027;
	public static final int iv_syj_sy003 = 2130839046;
	public static final int iv_xz_xz_02 = 2130839085;
	public static final int iv_record_close = 2130838996;
	public static final int iv_mofacap = 2130838956;
	public static final int iv_star_bg = 2130839016;
	public static final int label_a = 2130839141;
	public static final int iv_shop_11 = 2130839014;
	public static final int iv_function_02 = 2130838878;
	public static final int iv_hongbao_share = 2130838918;
	public static final int iv_gstar_common_phone_new = 2130838897;
	public static final int label_aa = 2130839142;
	public static final int iv_random_gold_53 = 2130838989;
	public static final int leaves_bg = 2130839162;
	public static final int iv_asia_2_1_w_quiet_2 = 2130838817;
	public static final int iv_syj_kz001 = 2130839024;
	public static final int iv_week_paihang2 = 2130839063;
	public static final int iv_gstar_common_clock = 2130838893;
	public static final int iv_function_04 = 2130838880;
	public static final int iv_asia_2_2_h = 2130838822;
	public static final int iv_xz_xz_01 = 2130839084;
	public static final int iv_record_play2 = 2130839001;
	public static final int iv_ebook_cover_03 = 2130838858;
	public static final int ivbt_freeget = 2130839089;
	public static final int iv_mexi_ut = 2130838942;
	public static final int iv_buy = 2130838830;
	public static final int iv_magicstart = 2130838935;
	public static final int iv_xz_ts_01 = 2130839079;
	public static final int iv_gstar_common_progress3 = 2130838900;
	public static final int iv_cancel_task = 2130838845;
	/**
	 * The number in an iv_random_gold name is not an id offset. _11 is 2130838964 and _13 is the
	 * next id, 2130838965, because the names are sorted as text. For the same reason _add
	 * (2130838993) and _box (2130838994) come right after _56 (2130838992). All the numbered names
	 * have two digits, so their text order matches their numeric order. A one-digit or three-digit
	 * name would break that match.
	 */
	public static final int iv_random_gold_11 = 2130838964;
	public static final int iv_syj_ll_toushi = 2130839040;
	public static final int iv_ebook_cover_02 = 2130838857;
	public static final int iv_qzhuiben = 2130838963;
	public static final int iv_asia_2_2_i = 2130838823;
	public static final int iv_guoguan_jinbi = 2130838911;
	public static final int iv_week_paihang1 = 2130839062;
	public static final int iv_asia_2_2_e = 2130838821;
	public static final int iv_gstar_common_phone = 2130838896;
	public static final int iv_gstar_common_count = 2130838894;
	public static final int iv_mofa_fail = 2130838947;
	public static final int leaf_3 = 2130839160;
	public static final int iv_blq_select_word = 2130838828;
	public static final int iv_random_gold_55 = 2130838991;
	public static final int iv_changecloth = 2130838846;
	public static final int iv_gstar_common_progress2 = 2130838899;
	public static final int iv_sxm = 2130839018;
	public static final int iv_hb_close = 2130838912;
	public static final int iv_phb_icon = 2130838961;
	public static final int iv_hc_lailai = 2130838913;
	public static final int iv_lv6_4 = 2130838933;
	public static final int leaf_4 = 2130839161;
	public static final int iv_xz_sy_05 = 2130839078;
	public static final int iv_error_small = 2130838864;
	public static final int iv_mall_buy = 2130838936;
	public static final int iv_asia_2_1_w_quiet = 2130838816;
	public static final int left_line = 2130839164;
	public static final int iv_gorecord = 2130838891;
	public static final int iv_type_pindu = 2130839059;
	public static final int iv_home_push_close = 2130838915;
	public static final int kny_05 = 2130839140;
	public static final int iv_gstar_common_sound3 = 2130838903;
	public static final int iv_lv5_3 = 2130838928;
	public static final int iv_gstar_common_sound4 = 2130838904;
	public static final int iv_vedio_play = 2130839061;
	public static final int iv_random_gold_49 = 2130838985;
	public static final int iv_mexi_count_yinfu = 2130838940;
	public static final int kenya = 2130839132;
	public static final int iv_asia_2_1_w_quarter_2 = 2130838813;
	public static final int iv_mexi_yinfu = 2130838943;
	public static final int iv_gstar_common_count2 = 2130838895;
	public static final int iv_lv6_2 = 2130838931;
	public static final int iv_game9_w_blank_bg = 2130838882;
	public static final int iv_gstar_common_tool1 = 2130838906;
	public static final int iv_xz_good = 2130839069;
	public static final int iv_service = 2130839011;
	public static final int iv_random_gold_26 = 2130838972;
	public static final int iv_gstar_common_progress1 = 2130838898;
	public static final int japan = 2130839096;
	public static final int iv_hongbao_close = 2130838916;
	public static final int iv_type_word = 2130839060;
	public static final int iv_asia_2_1_w_quarter = 2130838812;
	public static final int iv_gstar_common_sound2 = 2130838902;
	public static final int iv_record_play1 = 2130839000;
	public static final int iv_holiday_tree = 2130838914;
	public static final int iv_asia_2_2_canzi = 2130838820;
	public static final int iv_good2 = 2130838887;
	public static final int iv_honor_3 = 2130838922;
	public static final int iv_function_05 = 2130838881;
	public static final int iv_xz_ts_04 = 2130839082;
	public static final int iv_lv6_3 = 2130838932;
	public static final int jiesuo_button = 2130839101;
	public static final int kny_02 = 2130839137;
	public static final int iv_asia_2_1_w_quilt = 2130838818;
	public static final int iv_record_doing = 2130838998;
	public static final int iv_save_address = 2130839005;
	public static final int iv_recordgood = 2130839004;
	public static final int iv_asia_2_1_w_quilt_2 = 2130838819;
	public static final int iv_syj_kz003 = 2130839026;
	public static final int iv_syj_jiage = 2130839022;
	public static final int iv_xz_ts_03 = 2130839081;
	public static final int iv_syj_xz002 = 2130839055;
	public static final int iv_error3 = 2130838863;
	public static final int iv_mofa_success = 2130838953;
	public static final int iv_syj_ll_bottom = 2130839029;
	public static final int iv_syj_sy001 = 2130839044;
	public static final int label_frequency = 2130839146;
	public static final int iv_buy_buzu_en = 2130838834;
	public static final int iv_syj_ll_shenti = 2130839034;
	public static final int iv_coloregg = 2130838848;
	public static final int iv_studygood = 2130839017;
	public static final int iv_ebook_comingsoon = 2130838855;
	public static final int iv_syj_ll_xie = 2130839042;
	public static final int japan_learn = 2130839097;
	public static final int iv_syj_ll_toukui = 2130839039;
	public static final int iv_mofa_scan = 2130838952;
	public static final int iv_syj_ll_kuzi = 2130839030;
	public static final int iv_random_gold_15 = 2130838966;
	public static final int iv_mofa_dot = 2130838945;
	public static final int iv_syj_ll_kuzi2 = 2130839031;
	public static final int jiesuo_bg = 2130839100;
	public static final int iv_random_gold_19 = 2130838968;
	public static final int jump_over = 2130839107;
	public static final int iv_lv5_4 = 2130838929;
	public static final int iv_syj_ll_shangyi2 = 2130839033;
	public static final int iv_xz_kz_03 = 2130839072;
	public static final int iv_mofa_erweima = 2130838946;
	public static final int jack_he_runs = 2130839090;
	public static final int iv_syj_sy002 = 2130839045;
	public static final int iv_coupon_share = 2130838853;
	public static final int label_word = 2130839151;
	public static final int iv_random_gold_43 = 2130838981;
	public static final int jack_voice_1 = 2130839092;
	public static final int layout_border = 2130839157;
	public static final int iv_buy_cancel = 2130838835;
	public static final int iv_coupon_bg = 2130838849;
	public static final int iv_record_storylist = 2130839003;
	public static final int jack_voice_2 = 2130839093;
	public static final int iv_asia_2_1_select_quarter = 2130838808;
	public static final int iv_asia_xiangjiao = 2130838825;
	public static final int iv_asia_2_1_select_quiet = 2130838810;
	public static final int iv_asia_2_1_select_4 = 2130838807;
	public static final int iv_random_gold_add = 2130838993;
	public static final int iv_asia_2_1_select_queen = 2130838809;
	public static final int iv_fenjireading = 2130838865;
	public static final int iv_flep_1 = 2130838868;
	public static final int iv_good3 = 2130838888;
	public static final int iv_random_gold_41 = 2130838980;
	public static final int iv_lv5_1 = 2130838926;
	public static final int iv_lv5_2 = 2130838927;
	public static final int iv_xz_sy_03 = 2130839076;
	public static final int iv_syj_bg = 2130839019;
	public static final int iv_finish_01 = 2130838867;
	public static final int iv_flep_2 = 2130838869;
	public static final int iv_buy_no = 2130838839;
	public static final int japan_review2 = 2130839099;
	public static final int iv_syj_ll_toushi2 = 2130839041;
	public static final int iv_asia_2_2_q = 2130838824;
	public static final int iv_coupon_content_bg = 2130838850;
	public static final int iv_syj_ll_sxm_shenti = 2130839035;
	public static final int iv_asia_2_1_select_3 = 2130838806;
	public static final int label_spell = 2130839150;
	public static final int iv_random_gold_17 = 2130838967;
	public static final int iv_syj_ts004 = 2130839052;
	public static final int iv_coupon_icon = 2130838852;
	public static final int kny_04 = 2130839139;
	public static final int iv_asia_2_1_quiet = 2130838802;
	public static final int iv_flep_flip_3 = 2130838874;
	public static final int iv_buy_nomoney_bg_ch = 2130838840;
	public static final int iv_syj_ll_toufa = 2130839038;
	public static final int iv_error = 2130838861;
	public static final int japan_review1 = 2130839098;
	public static final int iv_mexi_count_ut = 2130838938;
	public static final int iv_flep_flip_4 = 2130838875;
	public static final int iv_guanghuan = 2130838910;
	public static final int iv_flep_4 = 2130838871;
	public static final int iv_syj_xz005 = 2130839058;
	public static final int iv_honor_0 = 2130838919;
	public static final int iv_honor_2 = 2130838921;
	public static final int iv_mexi_count_yachi = 2130838939;
	public static final int iv_random_gold_box = 2130838994;
	public static final int iv_xz_kz_02 = 2130839071;
	public static final int iv_flep_3 = 2130838870;
	public static final int iv_buy_nomoney_bg_en = 2130838841;
	public static final int iv_buy_ok = 2130838842;
	public static final int iv_buy_needmoney = 2130838838;
	public static final int iv_mofa_window = 2130838955;
	public static final int iv_flep_flip_2 = 2130838873;
	/**
	 * Worked example of the layout: 2130838798 is 0x7F02050E, which gives package 0x7F, type 0x02
	 * and entry 0x050E (1294). This is the lowest id in the class. The highest, letters_sel_p2, is
	 * 2130839200, which is entry 1696. Every field therefore shares type 0x02, and all lie within
	 * 0x7F020000 to 0x7F02FFFF.
	 */
	public static final int iv_asia_2_1_bottle = 2130838798;
	public static final int iv_mofa_success_bg = 2130838954;
	public static final int iv_mofa_login = 2130838950;
	public static final int iv_syj_ts005 = 2130839053;
	public static final int iv_syj_sy004 = 2130839047;
	public static final int jack_voice_3 = 2130839094;
	public static final int iv_buy_arrow = 2130838831;
	public static final int iv_syj_ll_shangyi = 2130839032;
	public static final int iv_buy_buzu_ch = 2130838833;
	public static final int jack_head_portrait = 2130839091;
	public static final int iv_asia_2_1_select_1 = 2130838804;
	public static final int kenniya_bug = 2130839109;
	public static final int jack_voice_move = 2130839095;
	public static final int iv_buy_pindu = 2130838843;
	public static final int iv_buy_ch = 2130838836;
	public static final int kny_03 = 2130839138;
	public static final int label_promote = 2130839148;
	public static final int iv_finish_00 = 2130838866;
	public static final int iv_mofa_ok = 2130838951;
	public static final int iv_egg = 2130838860;
	public static final int iv_asia_2_1_fly = 2130838799;
	public static final int iv_asia_2_1_quarter = 2130838800;
	public static final int iv_asia_2_1_queen = 2130838801;
	public static final int iv_asia_2_1_quilt = 2130838803;
	public static final int iv_asia_2_1_select_quilt = 2130838811;
	public static final int iv_asia_2_1_w_queen = 2130838814;
	public static final int iv_asia_2_1_w_queen_2 = 2130838815;
	public static final int iv_box = 2130838829;
	public static final int iv_buy_bg = 2130838832;
	public static final int iv_buy_en = 2130838837;
	public static final int iv_buy_yes = 2130838844;
	public static final int iv_close = 2130838847;
	public static final int iv_flep_flip_1 = 2130838872;
	public static final int iv_game_error = 2130838883;
	public static final int iv_game_good = 2130838884;
	public static final int iv_good = 2130838886;
	public static final int iv_good_small = 2130838889;
	public static final int iv_goplay = 2130838890;
	public static final int iv_goshare = 2130838892;
	public static final int iv_honor_1 = 2130838920;
	public static final int iv_join = 2130838923;
	public static final int iv_myrecord_new = 2130838957;
	public static final int iv_ocean_bg = 2130838958;
	public static final int iv_pause = 2130838960;
	public static final int iv_random_gold_21 = 2130838969;
	public static final int iv_random_gold_23 = 2130838970;
	public static final int iv_random_gold_25 = 2130838971;
	public static final int iv_random_gold_28 = 2130838973;
	public static final int iv_random_gold_30 = 2130838974;
	public static final int iv_random_gold_32 = 2130838975;
	public static final int iv_random_gold_34 = 2130838976;
	public static final int iv_random_gold_38 = 2130838978;
	public static final int iv_random_gold_40 = 2130838979;
	public static final int iv_random_gold_45 = 2130838982;
	public static final int iv_random_gold_48 = 2130838984;
	public static final int iv_random_gold_50 = 2130838986;
	public static final int iv_random_gold_51 = 2130838987;
	public static final int iv_random_gold_52 = 2130838988;
	public static final int iv_random_gold_54 = 2130838990;
	public static final int iv_random_gold_56 = 2130838992;
	public static final int iv_receive_task = 2130838995;
	public static final int iv_select_kz = 2130839007;
	public static final int iv_select_sy = 2130839008;
	public static final int iv_select_xz = 2130839010;
	public static final int iv_syj_free_en = 2130839021;
	public static final int iv_syj_kz002 = 2130839025;
	public static final int iv_syj_ll = 2130839028;
	public static final int iv_syj_ts002 = 2130839050;
	public static final int iv_syj_ts003 = 2130839051;
	public static final int iv_wutai = 2130839065;
	public static final int iv_xz_2 = 2130839067;
	public static final int iv_xz_3 = 2130839068;
	public static final int jinbi_ch = 2130839103;
	public static final int jinbi_en = 2130839104;
	public static final int jinbi_tx_bg = 2130839105;
	public static final int jiushengquan = 2130839106;
	/**
	 * kenniya and kenniya_bug are separate ids (2130839108 and 2130839109). kenniya_bug is
	 * declared far from the rest of the group in this file, but its id still sits in name order,
	 * just after kenniya.
	 */
	public static final int kenniya = 2130839108;
	public static final int kenniya_bun = 2130839110;
	public static final int kenniya_fun = 2130839111;
	public static final int kenniya_hug = 2130839112;
	public static final int kenniya_in = 2130839113;
	public static final int kenniya_it = 2130839114;
	public static final int kenniya_learn_ug = 2130839115;
	public static final int kenniya_learn_un = 2130839116;
	public static final int kenniya_mug = 2130839117;
	public static final int kenniya_rug = 2130839118;
	public static final int kenniya_run = 2130839119;
	public static final int kenniya_stone = 2130839120;
	public static final int kenniya_sun = 2130839121;
	public static final int kenniya_tree_bug = 2130839122;
	public static final int kenniya_tree_bun = 2130839123;
	public static final int kenniya_tree_fun = 2130839124;
	public static final int kenniya_tree_hug = 2130839125;
	public static final int kenniya_tree_mug = 2130839126;
	public static final int kenniya_tree_rug = 2130839127;
	public static final int kenniya_tree_run = 2130839128;
	public static final int kenniya_tree_sun = 2130839129;
	public static final int kenniya_ug = 2130839130;
	public static final int kenniya_un = 2130839131;
	public static final int kenya_learn = 2130839133;
	public static final int kenya_review1 = 2130839134;
	public static final int kenya_review2 = 2130839135;
	public static final int kny_01 = 2130839136;
	public static final int lailai = 2130839153;
	public static final int lailai_bg = 2130839154;
	public static final int lailai_icon = 2130839155;
	public static final int lailai_move = 2130839156;
	public static final int letter_f = 2130839165;
	public static final int letters_bg = 2130839166;
	public static final int letters_completed_bg = 2130839167;
	/**
	 * letters_sel_a and letters_sel_a2 sit on adjacent ids (2130839168 and 2130839169) only
	 * because their names sort next to each other. Code must not derive one id from the other by
	 * adding 1. A drawable whose name sorts between them, such as one ending in a1, would take
	 * 2130839169 and push every later letter up by one.
	 */
	public static final int letters_sel_a = 2130839168;
	public static final int letters_sel_a2 = 2130839169;
	public static final int letters_sel_b = 2130839170;
	public static final int letters_sel_b2 = 2130839171;
	public static final int letters_sel_c = 2130839172;
	public static final int letters_sel_c2 = 2130839173;
	public static final int letters_sel_d = 2130839174;
	public static final int letters_sel_d2 = 2130839175;
	public static final int letters_sel_e = 2130839176;
	public static final int letters_sel_e2 = 2130839177;
	public static final int letters_sel_f = 2130839178;
	public static final int letters_sel_f2 = 2130839179;
	public static final int letters_sel_g = 2130839180;
	public static final int letters_sel_g2 = 2130839181;
	public static final int letters_sel_h = 2130839182;
	public static final int letters_sel_h2 = 2130839183;
	public static final int letters_sel_i = 2130839184;
	public static final int letters_sel_i2 = 2130839185;
	public static final int letters_sel_j = 2130839186;
	public static final int letters_sel_j2 = 2130839187;
	public static final int letters_sel_k = 2130839188;
	public static final int letters_sel_k2 = 2130839189;
	public static final int letters_sel_l = 2130839190;
	public static final int letters_sel_l2 = 2130839191;
	/**
	 * letters_sel_logo gets the id between letters_sel_l2 and letters_sel_m because names sort
	 * character by character, and "lo" falls after "l2" and before "m". It breaks the strict
	 * two-ids-per-letter spacing, so the offset from letters_sel_a is not twice the letter's
	 * position. letters_sel_m is 2130839193, not 2130839192.
	 */
	public static final int letters_sel_logo = 2130839192;
	public static final int letters_sel_m = 2130839193;
	public static final int letters_sel_m2 = 2130839194;
	public static final int letters_sel_n = 2130839195;
	public static final int letters_sel_n2 = 2130839196;
	public static final int letters_sel_o = 2130839197;
	public static final int letters_sel_o2 = 2130839198;
	public static final int letters_sel_p = 2130839199;
	public static final int letters_sel_p2 = 2130839200;
}
