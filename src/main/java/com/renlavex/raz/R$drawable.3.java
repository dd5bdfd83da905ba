package com.renlavex.raz;

/**
 * Each value packs three fields into one int, 0xPPTTEEEE. PP is the package (0x7f), TT is the
 * resource type (0x02 for every drawable here), and EEEE is the entry index. For example,
 * 0x7f020390 splits into package 0x7f, type 0x02 and entry 0x0390 = 912. The fields are
 * compile-time constants, so javac copies the literal into every class that reads them. A class
 * compiled against older values keeps the old numbers until it is rebuilt. Because the fields are
 * static final, they may also serve as switch case labels.
 */
public final class R$drawable {
    /**
     * These two entries follow green_dotted_line (0x7f02038f) and precede halloween_close
     * (0x7f020392) because "gr" < "gu" < "ha" in name order. Their place in this listing does not
     * reflect their numeric order. Sorting by value, not by line, gives the real sequence.
     */
    public static final int guanka_success_ch = 0x7f020390;
    public static final int guanka_success_en = 0x7f020391;
    /**
     * Entry indices are handed out in name order across the whole drawable set. Adding or renaming
     * any drawable that sorts before a name shifts that name's number. So store or send the field
     * name, or look it up again at run time, never the raw int, whenever the value must outlive
     * one build. A number saved by one build can point to a different picture in the next.
     */
    public static final int gift_packs_1 = 0x7f020364;
    public static final int gift_packs_2 = 0x7f020366;
    public static final int gift_packs_3 = 0x7f020367;
    public static final int gift_packs_4 = 0x7f020368;
    public static final int gift_packs_5 = 0x7f020369;
    public static final int gift_packs_6 = 0x7f02036a;
    public static final int gift_packs_7 = 0x7f02036b;
    public static final int gift_packs_8 = 0x7f02036c;
    public static final int gift_packs_9 = 0x7f02036d;
    /**
     * gift_packs_10 sits between gift_packs_1 and gift_packs_2 (0x7f020364 < 0x7f020365 <
     * 0x7f020366) because entries are numbered in string order of their names, where
     * "gift_packs_10" sorts before "gift_packs_2". Code that builds a gift pack ID as gift_packs_1
     * plus an offset would reach gift_packs_10 at offset 1, not offset 9. Map each number to its
     * named field instead.
     */
    public static final int gift_packs_10 = 0x7f020365;
    public static final int gift_pic = 0x7f02036e;
    public static final int gift_pic_quan = 0x7f02036f;
    public static final int gift_pic_ziyuan = 0x7f020370;
    public static final int github_loading_inner = 0x7f020371;
    public static final int github_loading_outer = 0x7f020372;
    public static final int glory_bg = 0x7f020373;
    public static final int gm_finish_bg = 0x7f020374;
    public static final int gm_finish_close = 0x7f020375;
    public static final int gm_finish_cup = 0x7f020376;
    public static final int gm_finish_good = 0x7f020377;
    public static final int gm_finish_next = 0x7f020378;
    public static final int gm_finish_replay = 0x7f020379;
    public static final int gm_finish_sorry = 0x7f02037a;
    public static final int gm_finish_star = 0x7f02037b;
    public static final int go = 0x7f02037c;
    public static final int gold = 0x7f02037d;
    /**
     * gold_10, gold_30 and gold_50 run consecutively, 0x7f02037e to 0x7f020380. The gap in the
     * names, from 10 to 30, does not leave a gap in the numbers. The suffix and the entry index
     * are unrelated, so the amount in a name cannot be computed from its ID.
     */
    public static final int gold_10 = 0x7f02037e;
    public static final int gold_30 = 0x7f02037f;
    public static final int gold_50 = 0x7f020380;
    /**
     * Every field here has a distinct value. A reverse lookup from number to name therefore has
     * exactly one answer within this type. The same low 16 bits under another type byte, such as
     * 0x7f03xxxx, name a different resource. Comparing only the entry part would mix types.
     */
    public static final int gold_coin_10 = 0x7f020381;
    public static final int gold_coin_15 = 0x7f020382;
    public static final int gold_coin_20 = 0x7f020383;
    public static final int gold_coin_30 = 0x7f020384;
    public static final int gold_coin_50 = 0x7f020385;
    public static final int gold_coin_collection_10 = 0x7f020386;
    public static final int gold_coin_collection_15 = 0x7f020387;
    public static final int gold_coin_collection_20 = 0x7f020388;
    public static final int gold_coin_collection_30 = 0x7f020389;
    public static final int gold_coin_collection_50 = 0x7f02038a;
    public static final int gold_coin_collection_confirm = 0x7f02038b;
    public static final int gold_coin_collection_pic = 0x7f02038c;
    public static final int gray_big_round = 0x7f02038d;
    public static final int green_bar = 0x7f02038e;
    public static final int green_dotted_line = 0x7f02038f;
    public static final int halloween_close = 0x7f020392;
    public static final int halloween_lailai = 0x7f020393;
    public static final int halloween_lock = 0x7f020394;
    public static final int halloween_no_lock = 0x7f020395;
    public static final int hammer = 0x7f020396;
    public static final int hammer_b = 0x7f020397;
    public static final int hammer_c = 0x7f020398;
    public static final int hammer_i = 0x7f020399;
    public static final int hammer_move = 0x7f02039a;
    public static final int hammer_sentence_bg = 0x7f02039b;
    public static final int hammer_u = 0x7f02039c;
    /**
     * he_runs and he_runs_1 through he_runs_9 fill 0x7f02039d to 0x7f0203a6 in step, since there
     * is no two-digit suffix to reorder them. he_runs_gif follows at 0x7f0203a7. Code that steps
     * by +1 from he_runs_1 stays inside the nine numbered entries only while the suffixes stay
     * single-digit. A tenth name would sort before he_runs_2 and break that.
     */
    public static final int he_runs = 0x7f02039d;
    public static final int he_runs_1 = 0x7f02039e;
    public static final int he_runs_2 = 0x7f02039f;
    public static final int he_runs_3 = 0x7f0203a0;
    public static final int he_runs_4 = 0x7f0203a1;
    public static final int he_runs_5 = 0x7f0203a2;
    public static final int he_runs_6 = 0x7f0203a3;
    public static final int he_runs_7 = 0x7f0203a4;
    public static final int he_runs_8 = 0x7f0203a5;
    public static final int he_runs_9 = 0x7f0203a6;
    public static final int he_runs_gif = 0x7f0203a7;
    public static final int high_frequency_word_pic = 0x7f0203a8;
    public static final int hj_1 = 0x7f0203a9;
    /**
     * hj_10, hj_11 and hj_12 take 0x7f0203aa to 0x7f0203ac, ahead of hj_2 at 0x7f0203ad, for the
     * same name-order reason. Stepping from hj_1 by +1 yields hj_10 next, not hj_2. An ordered
     * list of these frames has to spell out each field in the wanted order.
     */
    public static final int hj_10 = 0x7f0203aa;
    public static final int hj_11 = 0x7f0203ab;
    public static final int hj_12 = 0x7f0203ac;
    public static final int hj_2 = 0x7f0203ad;
    public static final int hj_3 = 0x7f0203ae;
    public static final int hj_4 = 0x7f0203af;
    public static final int hj_5 = 0x7f0203b0;
    public static final int hj_6 = 0x7f0203b1;
    public static final int hj_7 = 0x7f0203b2;
    public static final int hj_8 = 0x7f0203b3;
    public static final int hj_9 = 0x7f0203b4;
    public static final int hj_move = 0x7f0203b5;
    public static final int hl_01 = 0x7f0203b6;
    public static final int hl_02 = 0x7f0203b7;
    public static final int hl_03 = 0x7f0203b8;
    public static final int hl_04 = 0x7f0203b9;
    public static final int hl_05 = 0x7f0203ba;
    public static final int hl_06 = 0x7f0203bb;
    public static final int home_xinfeng = 0x7f0203bc;
    public static final int hongbao = 0x7f0203bd;
    public static final int huo = 0x7f0203be;
    public static final int huo_c = 0x7f0203bf;
    public static final int huo_g = 0x7f0203c0;
    public static final int huo_o = 0x7f0203c1;
    public static final int huo_r = 0x7f0203c2;
    public static final int ib_jihuo = 0x7f0203c3;
    /**
     * ic_a_10 and ic_a_11 come before ic_a_6 (0x7f0203c4 and 0x7f0203c6 versus 0x7f0203c8) because
     * name order compares "1" with "6" character by character. Iterating these by their numeric
     * suffix gives a different order from iterating by value.
     */
    public static final int ic_a_10 = 0x7f0203c4;
    /**
     * Each _2 entry sits at its base entry's value + 1, for example ic_a_10 = 0x7f0203c4 and
     * ic_a_10_2 = 0x7f0203c5. That holds only because no other name sorts between "x" and "x_2". A
     * new drawable whose name falls in that gap would separate the pair.
     */
    public static final int ic_a_10_2 = 0x7f0203c5;
    public static final int ic_a_11 = 0x7f0203c6;
    public static final int ic_a_11_2 = 0x7f0203c7;
    public static final int ic_a_6 = 0x7f0203c8;
    public static final int ic_a_6_2 = 0x7f0203c9;
    public static final int ic_a_7 = 0x7f0203ca;
    public static final int ic_a_7_2 = 0x7f0203cb;
    public static final int ic_a_8 = 0x7f0203cc;
    public static final int ic_a_8_2 = 0x7f0203cd;
    public static final int ic_a_9 = 0x7f0203ce;
    public static final int ic_a_9_2 = 0x7f0203cf;
    public static final int ic_an_ad_48 = 0x7f0203d0;
    public static final int ic_an_ad_48_2 = 0x7f0203d1;
    public static final int ic_an_ad_49 = 0x7f0203d2;
    public static final int ic_an_ad_49_2 = 0x7f0203d3;
    public static final int ic_an_ad_50 = 0x7f0203d4;
    public static final int ic_an_ad_50_2 = 0x7f0203d5;
    public static final int ic_an_ad_51 = 0x7f0203d6;
    public static final int ic_an_ad_51_2 = 0x7f0203d7;
    public static final int ic_an_ad_52 = 0x7f0203d8;
    public static final int ic_an_ad_52_2 = 0x7f0203d9;
    public static final int ic_an_ad_53 = 0x7f0203da;
    public static final int ic_an_ad_53_2 = 0x7f0203db;
    public static final int ic_an_ad_54 = 0x7f0203dc;
    public static final int ic_an_ad_54_2 = 0x7f0203dd;
    public static final int ic_an_ad_55 = 0x7f0203de;
    public static final int ic_an_ad_55_2 = 0x7f0203df;
    public static final int ic_an_ad_56 = 0x7f0203e0;
    public static final int ic_an_ad_56_2 = 0x7f0203e1;
    public static final int ic_an_ad_57 = 0x7f0203e2;
    public static final int ic_an_ad_57_2 = 0x7f0203e3;
    public static final int ic_an_ad_58 = 0x7f0203e4;
    public static final int ic_an_ad_58_2 = 0x7f0203e5;
    public static final int ic_back = 0x7f0203e6;
    public static final int ic_click_back_clicked = 0x7f0203e7;
    public static final int ic_click_back_default = 0x7f0203e8;
    public static final int ic_click_forward_clicked = 0x7f0203e9;
    public static final int ic_click_forward_default = 0x7f0203ea;
    public static final int ic_click_home_clicked = 0x7f0203eb;
    public static final int ic_click_home_default = 0x7f0203ec;
    public static final int ic_d_42 = 0x7f0203ed;
    public static final int ic_d_42_2 = 0x7f0203ee;
    public static final int ic_d_43 = 0x7f0203ef;
    public static final int ic_d_43_2 = 0x7f0203f0;
    public static final int ic_d_44 = 0x7f0203f1;
    public static final int ic_d_44_2 = 0x7f0203f2;
    public static final int ic_d_45 = 0x7f0203f3;
    public static final int ic_d_45_2 = 0x7f0203f4;
    public static final int ic_d_46 = 0x7f0203f5;
    public static final int ic_d_46_2 = 0x7f0203f6;
    public static final int ic_d_47 = 0x7f0203f7;
    public static final int ic_d_47_2 = 0x7f0203f8;
    public static final int ic_e_59 = 0x7f0203f9;
    public static final int ic_e_59_2 = 0x7f0203fa;
    public static final int ic_e_60 = 0x7f0203fb;
    public static final int ic_e_60_2 = 0x7f0203fc;
    public static final int ic_e_61 = 0x7f0203fd;
    public static final int ic_e_61_2 = 0x7f0203fe;
    public static final int ic_e_62 = 0x7f0203ff;
    public static final int ic_e_62_2 = 0x7f020400;
    public static final int ic_e_63 = 0x7f020401;
    public static final int ic_e_63_2 = 0x7f020402;
    public static final int ic_e_64 = 0x7f020403;
    public static final int ic_e_64_2 = 0x7f020404;
    public static final int ic_en_hen = 0x7f020405;
    public static final int ic_en_hen_2 = 0x7f020406;
    public static final int ic_en_letter = 0x7f020407;
    public static final int ic_en_letter_2 = 0x7f020408;
    public static final int ic_en_men = 0x7f020409;
    public static final int ic_en_men_2 = 0x7f02040a;
    public static final int ic_en_pen = 0x7f02040b;
    public static final int ic_en_pen_2 = 0x7f02040c;
    public static final int ic_en_silver = 0x7f02040d;
    public static final int ic_en_silver_2 = 0x7f02040e;
    public static final int ic_en_ten = 0x7f02040f;
    public static final int ic_en_ten_2 = 0x7f020410;
    public static final int ic_et_jet = 0x7f020411;
    public static final int ic_et_jet_2 = 0x7f020412;
    public static final int ic_et_letter = 0x7f020413;
    public static final int ic_et_letter_2 = 0x7f020414;
    public static final int ic_et_net = 0x7f020415;
    public static final int ic_et_net_2 = 0x7f020416;
    public static final int ic_et_silver = 0x7f020417;
    public static final int ic_et_silver_2 = 0x7f020418;
    public static final int ic_et_vet = 0x7f020419;
    public static final int ic_et_vet_2 = 0x7f02041a;
    public static final int ic_et_wet = 0x7f02041b;
    public static final int ic_et_wet_2 = 0x7f02041c;
    public static final int ic_f_fan = 0x7f02041d;
    public static final int ic_f_fan_2 = 0x7f02041e;
    public static final int ic_f_fish = 0x7f02041f;
    public static final int ic_f_fish_2 = 0x7f020420;
    public static final int ic_f_fork = 0x7f020421;
    public static final int ic_f_fork_2 = 0x7f020422;
    public static final int ic_f_four = 0x7f020423;
    public static final int ic_f_four_2 = 0x7f020424;
    public static final int ic_f_letter = 0x7f020425;
    public static final int ic_f_letter_2 = 0x7f020426;
    public static final int ic_f_silver = 0x7f020427;
    public static final int ic_f_silver_2 = 0x7f020428;
    public static final int ic_g_1 = 0x7f020429;
    public static final int ic_g_2 = 0x7f02042a;
    public static final int ic_g_3 = 0x7f02042b;
    public static final int ic_g_4 = 0x7f02042c;
    public static final int ic_g_garden = 0x7f02042d;
    public static final int ic_g_garden_2 = 0x7f02042e;
    public static final int ic_g_gate = 0x7f02042f;
    public static final int ic_g_gate_2 = 0x7f020430;
    public static final int ic_g_gift = 0x7f020431;
    public static final int ic_g_gift_2 = 0x7f020432;
    public static final int ic_g_goose = 0x7f020433;
    public static final int ic_g_goose_2 = 0x7f020434;
    public static final int ic_g_letter = 0x7f020435;
    public static final int ic_g_letter_2 = 0x7f020436;
    public static final int ic_g_silver = 0x7f020437;
    public static final int ic_g_silver_2 = 0x7f020438;
    public static final int ic_h_hammer = 0x7f020439;
    public static final int ic_h_hammer_2 = 0x7f02043a;
    public static final int ic_h_hat = 0x7f02043b;
    public static final int ic_h_hat_2 = 0x7f02043c;
    public static final int ic_h_hen = 0x7f02043d;
    public static final int ic_h_hen_2 = 0x7f02043e;
    public static final int ic_h_horse = 0x7f02043f;
    public static final int ic_h_horse_2 = 0x7f020440;
    public static final int ic_h_letter = 0x7f020441;
    public static final int ic_h_letter_2 = 0x7f020442;
    public static final int ic_h_silver = 0x7f020443;
    public static final int ic_h_silver_2 = 0x7f020444;
    /**
     * ic_launcher is an ordinary drawable entry, 0x7f020445, numbered by name like its neighbours.
     * Renaming it shifts the IDs that follow it alphabetically, just like any other entry.
     */
    public static final int ic_launcher = 0x7f020445;
    public static final int ic_m_18 = 0x7f020446;
    public static final int ic_m_18_2 = 0x7f020447;
    public static final int ic_m_19 = 0x7f020448;
    public static final int ic_m_19_2 = 0x7f020449;
    public static final int ic_m_20 = 0x7f02044a;
    public static final int ic_m_20_2 = 0x7f02044b;
    public static final int ic_m_21 = 0x7f02044c;
    public static final int ic_m_21_2 = 0x7f02044d;
    public static final int ic_m_22 = 0x7f02044e;
    public static final int ic_m_22_2 = 0x7f02044f;
    public static final int ic_m_23 = 0x7f020450;
    public static final int ic_m_23_2 = 0x7f020451;
    /**
     * ic_n_0 through ic_n_5 are the only numbered ic_ group here that starts at 0. Its base
     * entries still sit two apart (0x7f020452, 0x7f020454, and so on) because each _2 partner
     * occupies the value in between.
     */
    public static final int ic_n_0 = 0x7f020452;
    public static final int ic_n_0_2 = 0x7f020453;
    public static final int ic_n_1 = 0x7f020454;
    public static final int ic_n_1_2 = 0x7f020455;
    public static final int ic_n_2 = 0x7f020456;
    public static final int ic_n_2_2 = 0x7f020457;
    public static final int ic_n_3 = 0x7f020458;
    public static final int ic_n_3_2 = 0x7f020459;
    public static final int ic_n_4 = 0x7f02045a;
    public static final int ic_n_4_2 = 0x7f02045b;
    public static final int ic_n_5 = 0x7f02045c;
    public static final int ic_n_5_2 = 0x7f02045d;
    public static final int ic_o_36 = 0x7f02045e;
    public static final int ic_o_36_2 = 0x7f02045f;
    public static final int ic_o_37 = 0x7f020460;
    public static final int ic_o_37_2 = 0x7f020461;
    public static final int ic_o_38 = 0x7f020462;
    public static final int ic_o_38_2 = 0x7f020463;
    public static final int ic_o_39 = 0x7f020464;
    public static final int ic_o_39_2 = 0x7f020465;
    public static final int ic_o_40 = 0x7f020466;
    public static final int ic_o_40_2 = 0x7f020467;
    public static final int ic_o_41 = 0x7f020468;
    public static final int ic_o_41_2 = 0x7f020469;
    public static final int ic_op_cop = 0x7f02046a;
    public static final int ic_op_cop_2 = 0x7f02046b;
    public static final int ic_op_hop = 0x7f02046c;
    public static final int ic_op_hop_2 = 0x7f02046d;
    public static final int ic_op_letter = 0x7f02046e;
    public static final int ic_op_letter_2 = 0x7f02046f;
    public static final int ic_op_pop = 0x7f020470;
    public static final int ic_op_pop_2 = 0x7f020471;
    public static final int ic_op_silver = 0x7f020472;
    public static final int ic_op_silver_2 = 0x7f020473;
    public static final int ic_op_top = 0x7f020474;
    public static final int ic_op_top_2 = 0x7f020475;
    public static final int ic_ot_dot = 0x7f020476;
    public static final int ic_ot_dot_2 = 0x7f020477;
    public static final int ic_ot_hot = 0x7f020478;
    public static final int ic_ot_hot_2 = 0x7f020479;
    public static final int ic_ot_letter = 0x7f02047a;
    public static final int ic_ot_letter_2 = 0x7f02047b;
    public static final int ic_ot_pot = 0x7f02047c;
    public static final int ic_ot_pot_2 = 0x7f02047d;
    public static final int ic_ot_silver = 0x7f02047e;
    public static final int ic_ot_silver_2 = 0x7f02047f;
    public static final int ic_ot_tot = 0x7f020480;
    public static final int ic_ot_tot_2 = 0x7f020481;
    public static final int ic_p_12 = 0x7f020482;
    public static final int ic_p_12_2 = 0x7f020483;
    public static final int ic_p_13 = 0x7f020484;
    public static final int ic_p_13_2 = 0x7f020485;
    public static final int ic_p_14 = 0x7f020486;
    public static final int ic_p_14_2 = 0x7f020487;
    public static final int ic_p_15 = 0x7f020488;
    public static final int ic_p_15_2 = 0x7f020489;
    public static final int ic_p_16 = 0x7f02048a;
    public static final int ic_p_16_2 = 0x7f02048b;
    public static final int ic_p_17 = 0x7f02048c;
    public static final int ic_p_17_2 = 0x7f02048d;
    public static final int ic_quiz01_1 = 0x7f02048e;
    public static final int ic_quiz01_1_2 = 0x7f02048f;
    public static final int ic_quiz01_2 = 0x7f020490;
    public static final int ic_quiz01_2_2 = 0x7f020491;
    public static final int ic_quiz02_1 = 0x7f020492;
    public static final int ic_quiz02_1_2 = 0x7f020493;
    public static final int ic_quiz02_2 = 0x7f020494;
    public static final int ic_quiz02_2_2 = 0x7f020495;
    public static final int ic_quiz03_1 = 0x7f020496;
    public static final int ic_quiz03_1_2 = 0x7f020497;
    public static final int ic_quiz03_2 = 0x7f020498;
    public static final int ic_quiz03_2_2 = 0x7f020499;
    public static final int ic_quiz04_1 = 0x7f02049a;
    public static final int ic_quiz04_1_2 = 0x7f02049b;
    public static final int ic_quiz04_2 = 0x7f02049c;
    public static final int ic_quiz04_2_2 = 0x7f02049d;
    public static final int ic_refresh_clicked = 0x7f02049e;
    public static final int ic_refresh_default = 0x7f02049f;
    public static final int ic_s_24 = 0x7f0204a0;
    public static final int ic_s_24_2 = 0x7f0204a1;
    public static final int ic_s_25 = 0x7f0204a2;
    public static final int ic_s_25_2 = 0x7f0204a3;
    public static final int ic_s_26 = 0x7f0204a4;
    public static final int ic_s_26_2 = 0x7f0204a5;
    public static final int ic_s_27 = 0x7f0204a6;
    public static final int ic_s_27_2 = 0x7f0204a7;
    public static final int ic_s_28 = 0x7f0204a8;
    public static final int ic_s_28_2 = 0x7f0204a9;
    public static final int ic_s_29 = 0x7f0204aa;
    public static final int ic_s_29_2 = 0x7f0204ab;
    public static final int ic_star_normal = 0x7f0204ac;
    public static final int ic_star_selected = 0x7f0204ad;
    public static final int ic_t_30 = 0x7f0204ae;
    public static final int ic_t_30_2 = 0x7f0204af;
    public static final int ic_t_31 = 0x7f0204b0;
    public static final int ic_t_31_2 = 0x7f0204b1;
    public static final int ic_t_32 = 0x7f0204b2;
    public static final int ic_t_32_2 = 0x7f0204b3;
    public static final int ic_t_33 = 0x7f0204b4;
    public static final int ic_t_33_2 = 0x7f0204b5;
    public static final int ic_t_34 = 0x7f0204b6;
    public static final int ic_t_34_2 = 0x7f0204b7;
    public static final int ic_t_35 = 0x7f0204b8;
    public static final int ic_t_35_2 = 0x7f0204b9;
    /**
     * ic_unclick_back and ic_unclick_forward follow ic_t_35_2 because "ic_u" sorts after "ic_t"
     * and before "ice_". The underscore comes before letters in this ordering, which is why every
     * "ic_" name precedes "ice_cream_sel_bg".
     */
    public static final int ic_unclick_back = 0x7f0204ba;
    public static final int ic_unclick_forward = 0x7f0204bb;
    public static final int ice_cream_sel_bg = 0x7f0204bc;
    public static final int ice_cream_sel_sound = 0x7f0204bd;
    public static final int icon_address = 0x7f0204be;
    public static final int icon_alipay = 0x7f0204bf;
    public static final int icon_arrow = 0x7f0204c0;
    public static final int icon_arrow_red = 0x7f0204c1;
    public static final int icon_bookroom = 0x7f0204c2;
    public static final int icon_bulb = 0x7f0204c3;
    public static final int icon_buy = 0x7f0204c4;
    public static final int icon_cancel = 0x7f0204c5;
    public static final int icon_car = 0x7f0204c6;
    public static final int icon_comments = 0x7f0204c7;
    public static final int icon_comments_buy = 0x7f0204c8;
    public static final int icon_coupon = 0x7f0204c9;
    public static final int icon_default = 0x7f0204ca;
    public static final int icon_determine = 0x7f0204cb;
    public static final int icon_edit = 0x7f0204cc;
    public static final int icon_good = 0x7f0204cd;
    public static final int icon_head = 0x7f0204ce;
    public static final int icon_money = 0x7f0204cf;
    public static final int icon_music = 0x7f0204d0;
    public static final int icon_notice = 0x7f0204d1;
    public static final int icon_notice_1 = 0x7f0204d2;
    public static final int icon_notice_2 = 0x7f0204d3;
    public static final int icon_notice_3 = 0x7f0204d4;
    public static final int icon_notice_4 = 0x7f0204d5;
    public static final int icon_phone = 0x7f0204d6;
    public static final int icon_pic = 0x7f0204d7;
    public static final int icon_pic2 = 0x7f0204d8;
    public static final int icon_red_arrow = 0x7f0204d9;
    public static final int icon_renew = 0x7f0204da;
    public static final int icon_selected_back = 0x7f0204db;
    public static final int icon_selected_forward = 0x7f0204dc;
    public static final int icon_selected_home = 0x7f0204dd;
    public static final int icon_selected_refresh = 0x7f0204de;
    public static final int icon_service = 0x7f0204df;
    public static final int icon_speak = 0x7f0204e0;
    public static final int icon_sweep_payment = 0x7f0204e1;
    public static final int icon_video = 0x7f0204e2;
    public static final int icon_wxpay = 0x7f0204e3;
    public static final int input_box = 0x7f0204e4;
    public static final int introduce_america = 0x7f0204e5;
    public static final int introduce_bg = 0x7f0204e6;
    public static final int introduce_bg2 = 0x7f0204e7;
    public static final int introduce_bg3 = 0x7f0204e8;
    public static final int introduce_brazil = 0x7f0204e9;
    public static final int introduce_canada = 0x7f0204ea;
    public static final int introduce_chile = 0x7f0204eb;
    public static final int introduce_china = 0x7f0204ec;
    public static final int introduce_egypt = 0x7f0204ed;
    public static final int introduce_england = 0x7f0204ee;
    public static final int introduce_france = 0x7f0204ef;
    public static final int introduce_india = 0x7f0204f0;
    public static final int introduce_italy = 0x7f0204f1;
    public static final int introduce_japan = 0x7f0204f2;
    public static final int introduce_kenya = 0x7f0204f3;
    public static final int introduce_madagascar = 0x7f0204f4;
    public static final int introduce_mauritius = 0x7f0204f5;
    public static final int introduce_mexico = 0x7f0204f6;
    public static final int introduce_namibia = 0x7f0204f7;
    public static final int introduce_netherlands = 0x7f0204f8;
    public static final int introduce_pic_bg = 0x7f0204f9;
    public static final int introduce_spain = 0x7f0204fa;
    public static final int introduce_thailand = 0x7f0204fb;
    public static final int introduce_xjp = 0x7f0204fc;
    public static final int is_finish = 0x7f0204fd;
    public static final int iserror = 0x7f0204fe;
    public static final int isgood = 0x7f0204ff;
    /**
     * island_1 to island_4 and island_bg run 0x7f020500 to 0x7f020504. The span crosses from
     * 0x04ff into 0x0500 without a break, because the entry field is 16 bits wide and carries
     * freely between these values.
     */
    public static final int island_1 = 0x7f020500;
    public static final int island_2 = 0x7f020501;
    public static final int island_3 = 0x7f020502;
    public static final int island_4 = 0x7f020503;
    public static final int island_bg = 0x7f020504;
    public static final int italy = 0x7f020505;
    public static final int italy_learn = 0x7f020506;
    public static final int italy_review1 = 0x7f020507;
    public static final int italy_review2 = 0x7f020508;
    public static final int item_press_bg = 0x7f020509;
    public static final int iv_all_paihang1 = 0x7f02050a;
    public static final int iv_all_paihang2 = 0x7f02050b;
    public static final int iv_asia_2_0_q = 0x7f02050c;
    /**
     * This is the highest value in the class, 0x7f02050d, entry 0x050d = 1293. The entry field
     * tops out at 0xffff, so a type can hold at most 65536 entries before its numbering would
     * overflow into the type byte.
     */
    public static final int iv_asia_2_0_water = 0x7f02050d;
}
