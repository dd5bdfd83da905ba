/*
 * Holds the shared static state for a letter-and-word card game. This state is a per-card progress
 * record, the shuffled play orders drawn from it, and lookup tables of picture, sound and
 * animation names. A record string is parsed into game_record1, and the positions of its counted
 * cards go into i_game_record1. Those positions are shuffled into i_game_realrecord_order_1, and
 * getGameLevelWord1 hands out slices of 5, 10 or 15 from the offset num_word_studyed. Scans raise
 * a card's digit in memory, and the record is merged with stored or server copies before
 * saveScanCardRecord1 persists it. A second word table has its own 94-slot shuffled order, which
 * shares the same offset and round sizes but does not depend on the record.
 */
package com.renlavex.raz.utils;

import android.content.Context;

public class ConstantMagicGame {
    /**
     * Each pair maps a product id (first) to an active id (second); getActiveIdByProductId scans
     * it in order and takes the first pair whose product id matches.
     */
    public static String[][] magiccardProductIdToActiveId = {{"5000001", "4000001"}, {"5000002", "4000002"}, {"5000003", "4000003"}, {"5000004", "4000004"}, {"5000005", "4000006"},
            {"5000007", "4000011"}, {"5000008", "4000012"}, {"5000009", "4000005"}, {"5000010", "4000013"}, {"5000011", "4000014"}, {"5000012", "4000015"},
            {"5000013", "4000016"}, {"5000014", "4000017"}, {"5000015", "4000018"}, {"5000016", "4000019"}};
    public static char[] game_record1 = new char[100];
    /**
     * Record positions whose digit was counted by getGameCardRecord1, packed from the front; only
     * the first i_record_length1 entries are current.
     */
    public static int[] i_game_record1 = new int[100];
    /**
     * Number of counted positions; both counting loops stop at position 78, so it never exceeds 78
     * and the writes into the 78-slot order array stay in bounds.
     */
    public static int i_record_length1 = 0;
    /**
     * Play order for the record game; entries past i_record_length1 are left over from earlier
     * shuffles and are not meaningful.
     */
    public static int[] i_game_realrecord_order_1 = new int[78];
    /**
     * One slot per row of gamePicAndMusic_2 (ids 0 to 93), filled in shuffled order by the pindu
     * methods.
     */
    public static int[] i_game_pindu_realrecord_order_1 = new int[94];
    /**
     * Start offset of the next round in whichever order array is in use. Every reshuffle resets it
     * to 0; the methods here read it but never increase it.
     */
    public static int num_word_studyed = 0;

    public static boolean haveWarning = false;
    /**
     * Zero-based level that sets the round size: level+1 up to 5 gives 5 cards, 6 to 10 gives 10,
     * above 10 gives 15.
     */
    public static int magic_game_level1 = 0;
    public static String[] gameBg_1 = {"bg_gamelevel_1_1", "bg_gamelevel_1_2", "bg_gamelevel_1_3", "bg_gamelevel_1_4", "bg_gamelevel_1_5", "bg_gamelevel_1_6",
            "bg_gamelevel_1_7"};
    public static String[] gameGuidao_1 = {"gamelevel_path_1_1", "gamelevel_path_1_2", "gamelevel_path_1_3", "gamelevel_path_1_4", "gamelevel_path_1_5",
            "gamelevel_path_1_6", "gamelevel_path_1_7"};
    public static String[] gameGuanka_1 = {"gamelevel_count_1_1", "gamelevel_count_1_2", "gamelevel_count_1_3", "gamelevel_count_1_4", "gamelevel_count_1_5",
            "gamelevel_count_1_6", "gamelevel_count_1_7"};

    public static String[] gameLailai = {"lailai_01", "lailai_02", "lailai_03", "lailai_04", "lailai_05", "lailai_06", "lailai_07", "lailai_08", "lailai_09",
            "lailai_10", "lailai_11", "lailai_12", "lailai_13", "lailai_14", "lailai_15", "lailai_16", "lailai_17", "lailai_18", "lailai_19", "lailai_20",
            "lailai_21", "lailai_22", "lailai_23", "lailai_24", "lailai_25", "lailai_26", "lailai_27", "lailai_28", "lailai_29", "lailai_30", "lailai_31",
            "lailai_32", "lailai_33", "lailai_34", "lailai_35", "lailai_36", "lailai_37", "lailai_38", "lailai_39", "lailai_40"};
    public static String[] gameGuaishou_1 = {"guaishou_01", "guaishou_02", "guaishou_03"};

    public static String[] gameGuaishou_2 = {"gs_feidie_01", "gs_feidie_02", "gs_feidie_03", "gs_feidie_04", "gs_feidie_05"};// 飞碟

    public static String[] gameGuaishou_3 = {"gs_jiqi_01", "gs_jiqi_02", "gs_jiqi_03", "gs_jiqi_04", "gs_jiqi_05", "gs_jiqi_06", "gs_jiqi_07", "gs_jiqi_08",
            "gs_jiqi_09", "gs_jiqi_10"};// 机器人

    public static String[] gameGuaishou_4 = {"gs_4_01", "gs_4_02", "gs_4_03"};

    public static String[] gameGuaishou_5 = {"gs_5_01", "gs_5_02", "gs_5_03", "gs_5_04", "gs_5_05", "gs_5_06", "gs_5_07", "gs_5_08", "gs_5_09", "gs_5_10"};
    public static String[] gameGuaishou_6 = {"gs_6_01", "gs_6_02", "gs_6_03", "gs_6_04", "gs_6_05", "gs_6_06", "gs_6_07", "gs_6_08"};
    public static String[] gameGuaishou_7 = {"gs_7_01", "gs_7_02", "gs_7_03", "gs_7_04", "gs_7_05"};

    public static String[] gamePaopao_1 = {"paopao_01", "paopao_02", "paopao_03", "paopao_04", "paopao_05"};

    public static String[] gameYanwu_1 = {"yanwu_01", "yanwu_02", "yanwu_03", "yanwu_04", "yanwu_05", "yanwu_06", "yanwu_07"};

    /**
     * Ninety names in three sets of thirty; within a set the paopao, kugua and huoqiu groups hold
     * ten frames each, so kugua_2_03 sits at 30 + 10 + 2 = 42.
     */
    public static String[] gameJingling = {"paopao_1_01", "paopao_1_02", "paopao_1_03", "paopao_1_04", "paopao_1_05", "paopao_1_06", "paopao_1_07",
            "paopao_1_08", "paopao_1_09", "paopao_1_10", "kugua_1_01", "kugua_1_02", "kugua_1_03", "kugua_1_04", "kugua_1_05", "kugua_1_06", "kugua_1_07",
            "kugua_1_08", "kugua_1_09", "kugua_1_10", "huoqiu_1_01", "huoqiu_1_02", "huoqiu_1_03", "huoqiu_1_04", "huoqiu_1_05", "huoqiu_1_06", "huoqiu_1_07",
            "huoqiu_1_08", "huoqiu_1_09", "huoqiu_1_10", "paopao_2_01", "paopao_2_02", "paopao_2_03", "paopao_2_04", "paopao_2_05", "paopao_2_06",
            "paopao_2_07", "paopao_2_08", "paopao_2_09", "paopao_2_10", "kugua_2_01", "kugua_2_02", "kugua_2_03", "kugua_2_04", "kugua_2_05", "kugua_2_06",
            "kugua_2_07", "kugua_2_08", "kugua_2_09", "kugua_2_10", "huoqiu_2_01", "huoqiu_2_02", "huoqiu_2_03", "huoqiu_2_04", "huoqiu_2_05", "huoqiu_2_06",
            "huoqiu_2_07", "huoqiu_2_08", "huoqiu_2_09", "huoqiu_2_10", "paopao_3_01", "paopao_3_02", "paopao_3_03", "paopao_3_04", "paopao_3_05",
            "paopao_3_06", "paopao_3_07", "paopao_3_08", "paopao_3_09", "paopao_3_10", "kugua_3_01", "kugua_3_02", "kugua_3_03", "kugua_3_04", "kugua_3_05",
            "kugua_3_06", "kugua_3_07", "kugua_3_08", "kugua_3_09", "kugua_3_10", "huoqiu_3_01", "huoqiu_3_02", "huoqiu_3_03", "huoqiu_3_04", "huoqiu_3_05",
            "huoqiu_3_06", "huoqiu_3_07", "huoqiu_3_08", "huoqiu_3_09", "huoqiu_3_10"};

    /**
     * Sound file names sorted by file name; the same names also appear in column 3 of
     * gamePicAndMusic_1, which orders them by row instead.
     */
    public static String[] gameMp3_1 = {"flash_a01_alligator.mp3", "flash_a03_apple.mp3", "flash_a05_ant.mp3", "flash_b03_bag.mp3", "flash_b07_bus.mp3",
            "flash_b13_banana.mp3", "flash_c03_cake.mp3", "flash_c05_cat.mp3", "flash_c11_car.mp3", "flash_d03_dog.mp3", "flash_d05_duck.mp3",
            "flash_d09_desk.mp3", "flash_e05_elephant.mp3", "flash_e07_elevator.mp3", "flash_e11_elk.mp3", "flash_f03_fan.mp3", "flash_f05_fish.mp3",
            "flash_f11_four.mp3", "flash_g03_gate.mp3", "flash_g09_gift.mp3", "flash_g11_goose.mp3", "flash_h03_hen.mp3", "flash_h09_hand.mp3",
            "flash_h13_hammer.mp3", "flash_i03_ink.mp3", "flash_i07_igloo.mp3", "flash_i09_insect.mp3", "flash_j03_jar.mp3", "flash_j07_jelly.mp3",
            "flash_j09_juice.mp3", "flash_k03_key.mp3", "flash_k09_kite.mp3", "flash_k11_king.mp3", "flash_l03_leaf.mp3", "flash_l05_lion.mp3",
            "flash_l07_lemon.mp3", "flash_m09_mouse.mp3", "flash_m11_moon.mp3", "flash_m13_milk.mp3", "flash_n05_nest.mp3", "flash_n07_net.mp3",
            "flash_n13_noodle.mp3", "flash_o07_ox.mp3", "flash_o09_osterich.mp3", "flash_o13_otter.mp3", "flash_p09_pizza.mp3", "flash_p11_peach.mp3",
            "flash_p13_pan.mp3", "flash_q03_queen.mp3", "flash_q07_question.mp3", "flash_q09_quilt.mp3", "flash_r03_rabbit.mp3", "flash_r05_rose.mp3",
            "flash_r07_rock.mp3", "flash_s03_snake.mp3", "flash_s09_sofa.mp3", "flash_s11_seven.mp3", "flash_t03_tiger.mp3", "flash_t05_turtle.mp3",
            "flash_t09_table.mp3", "flash_u03_umbrella.mp3", "flash_u05_underwear.mp3", "flash_u07_under.mp3", "flash_v03_vase.mp3", "flash_v05_van.mp3",
            "flash_v07_vest.mp3", "flash_w07_wings.mp3", "flash_w09_worm.mp3", "flash_w13_window.mp3", "flash_x03_box.mp3", "flash_x05_fox.mp3",
            "flash_x09_six.mp3", "flash_y03_yam.mp3", "flash_y09_yo-yo.mp3", "flash_y11_yellow.mp3", "flash_z05_zero.mp3", "flash_z07_zebra.mp3",
            "flash_z11_zoo.mp3"};
    /**
     * Columns are row id, letter, the row's image raz_(id+1), the word sound, the letter sound,
     * the id of another row, that row's image, and the word. In row 0, column 5 is "7" and column
     * 6 is "raz_08", the image of row 7. The row id equals the record position that
     * saveScanCardRecordTemp1 derives from the image name.
     */
    public static String[][] gamePicAndMusic_1 = {{"0", "a", "raz_01", "flash_a01_alligator.mp3", "starts_a.mp3", "7", "raz_08", "alligator"}, // a
            {"1", "a", "raz_02", "flash_a05_ant.mp3", "starts_a.mp3", "4", "raz_05", "ant"}, // a
            {"2", "a", "raz_03", "flash_a03_apple.mp3", "starts_a.mp3", "10", "raz_11", "apple"},
            {"3", "b", "raz_04", "flash_b03_bag.mp3", "starts_b.mp3", "11", "raz_12", "bag"},// b
            {"4", "b", "raz_05", "flash_b13_banana.mp3", "starts_b.mp3", "13", "raz_14", "banana"},
            {"5", "x", "raz_06", "flash_x03_box.mp3", "ends_x.mp3", "20", "raz_21", "box"},
            {"6", "b", "raz_07", "flash_b07_bus.mp3", "starts_b.mp3", "16", "raz_17", "bus"}, // b
            {"7", "c", "raz_08", "flash_c03_cake.mp3", "starts_c.mp3", "1", "raz_02", "cake"},// c
            {"8", "c", "raz_09", "flash_c11_car.mp3", "starts_c.mp3", "12", "raz_13", "car"},
            {"9", "c", "raz_10", "flash_c05_cat.mp3", "starts_c.mp3", "0", "raz_01", "cat"},
            {"10", "d", "raz_11", "flash_d09_desk.mp3", "starts_d.mp3", "15", "raz_16", "desk"},// d
            {"11", "d", "raz_12", "flash_d03_dog.mp3", "starts_d.mp3", "17", "raz_18", "dog"},
            {"12", "d", "raz_13", "flash_d05_duck.mp3", "starts_d.mp3", "19", "raz_20", "duck"},
            {"13", "e", "raz_14", "flash_e05_elephant.mp3", "starts_e.mp3", "8", "raz_09", "elephant"},// e
            {"14", "e", "raz_15", "flash_e07_elevator.mp3", "starts_e.mp3", "3", "raz_04", "elevator"},
            {"15", "e", "raz_16", "flash_e11_elk.mp3", "starts_e.mp3", "6", "raz_07", "elk"},
            {"16", "f", "raz_17", "flash_f03_fan.mp3", "starts_f.mp3", "20", "raz_21", "fan"},// f
            {"17", "f", "raz_18", "flash_f05_fish.mp3", "starts_f.mp3", "25", "raz_26", "fish"},
            {"18", "f", "raz_19", "flash_f11_four.mp3", "starts_f.mp3", "10", "raz_11", "four"},
            {"19", "x", "raz_20", "flash_x05_fox.mp3", "ends_x.mp3", "2", "raz_03", "fox"},
            {"20", "g", "raz_21", "flash_g03_gate.mp3", "starts_g.mp3", "4", "raz_05", "gate"},// g
            {"21", "g", "raz_22", "flash_g09_gift.mp3", "starts_g.mp3", "11", "raz_12", "gift"},
            {"22", "g", "raz_23", "flash_g11_goose.mp3", "starts_g.mp3", "12", "raz_13", "goose"},
            {"23", "h", "raz_24", "flash_h13_hammer.mp3", "starts_h.mp3", "17", "raz_18", "hammer"},// h
            {"24", "h", "raz_25", "flash_h09_hand.mp3", "starts_h.mp3", "7", "raz_08", "hand"},
            {"25", "h", "raz_26", "flash_h03_hen.mp3", "starts_h.mp3", "29", "raz_30", "hen"},
            {"26", "i", "raz_27", "flash_i07_igloo.mp3", "starts_i.mp3", "16", "raz_17", "igloo"},// i
            {"27", "i", "raz_28", "flash_i03_ink.mp3", "starts_i.mp3", "12", "raz_13", "ink"},
            {"28", "i", "raz_29", "flash_i09_insect.mp3", "starts_i.mp3", "20", "raz_21", "insect"},
            {"29", "j", "raz_30", "flash_j03_jar.mp3", "starts_j.mp3", "35", "raz_36", "jar"},// j
            {"30", "j", "raz_31", "flash_j07_jelly.mp3", "starts_j.mp3", "38", "raz_39", "jelly"},
            {"31", "j", "raz_32", "flash_j09_juice.mp3", "starts_j.mp3", "14", "raz_15", "juice"},
            {"32", "k", "raz_33", "flash_k03_key.mp3", "starts_k.mp3", "4", "raz_05", "key"},// k
            {"33", "k", "raz_34", "flash_k11_king.mp3", "starts_k.mp3", "17", "raz_18", "king"},
            {"34", "k", "raz_35", "flash_k09_kite.mp3", "starts_k.mp3", "22", "raz_23", "kite"},
            {"35", "l", "raz_36", "flash_l03_leaf.mp3", "starts_l.mp3", "32", "raz_33", "leaf"},// l
            {"36", "l", "raz_37", "flash_l07_lemon.mp3", "starts_l.mp3", "43", "raz_44", "lemon"},
            {"37", "l", "raz_38", "flash_l05_lion.mp3", "starts_l.mp3", "49", "raz_50", "lion"},
            {"38", "m", "raz_39", "flash_m13_milk.mp3", "starts_m.mp3", "26", "raz_27", "milk"},// m
            {"39", "m", "raz_40", "flash_m11_moon.mp3", "starts_m.mp3", "20", "raz_21", "moon"},
            {"40", "m", "raz_41", "flash_m09_mouse.mp3", "starts_m.mp3", "28", "raz_29", "mouse"},
            {"41", "n", "raz_42", "flash_n05_nest.mp3", "starts_n.mp3", "32", "raz_33", "nest"},// n
            {"42", "n", "raz_43", "flash_n07_net.mp3", "starts_n.mp3", "36", "raz_37", "net"},
            {"43", "n", "raz_44", "flash_n13_noodle.mp3", "starts_n.mp3", "18", "raz_19", "noodle"},
            {"44", "o", "raz_45", "flash_o09_osterich.mp3", "starts_o.mp3", "14", "raz_15", "osterich"},// o
            {"45", "o", "raz_46", "flash_o13_otter.mp3", "starts_o.mp3", "4", "raz_05", "otter"},
            {"46", "o", "raz_47", "flash_o07_ox.mp3", "starts_o.mp3", "1", "raz_02", "ox"},
            {"47", "p", "raz_48", "flash_p13_pan.mp3", "starts_p.mp3", "30", "raz_31", "pan"},// p
            {"48", "p", "raz_49", "flash_p11_peach.mp3", "starts_p.mp3", "24", "raz_25", "peach"},
            {"49", "p", "raz_50", "flash_p09_pizza.mp3", "starts_p.mp3", "15", "raz_16", "pizza"},
            {"50", "q", "raz_51", "flash_q03_queen.mp3", "starts_q.mp3", "43", "raz_44", "queen"},// q
            {"51", "q", "raz_52", "flash_q07_question.mp3", "starts_q.mp3", "38", "raz_39", "question"},
            {"52", "q", "raz_53", "flash_q09_quilt.mp3", "starts_q.mp3", "35", "raz_36", "quilt"},
            {"53", "r", "raz_54", "flash_r03_rabbit.mp3", "starts_r.mp3", "26", "raz_27", "rabbit"},// r
            {"54", "r", "raz_55", "flash_r07_rock.mp3", "starts_r.mp3", "24", "raz_25", "rock"},
            {"55", "r", "raz_56", "flash_r05_rose.mp3", "starts_r.mp3", "25", "raz_26", "rose"},
            {"56", "s", "raz_57", "flash_s11_seven.mp3", "starts_s.mp3", "35", "raz_36", "seven"},// s
            {"57", "x", "raz_58", "flash_x09_six.mp3", "ends_x.mp3", "17", "raz_18", "six"}, {"58", "s", "raz_59", "flash_s03_snake.mp3", "starts_s.mp3", "37", "raz_38", "snake"},
            {"59", "s", "raz_60", "flash_s09_sofa.mp3", "starts_s.mp3", "44", "raz_45", "sofa"},
            {"60", "t", "raz_61", "flash_t09_table.mp3", "starts_t.mp3", "34", "raz_35", "table"},// t
            {"61", "t", "raz_62", "flash_t03_tiger.mp3", "starts_t.mp3", "53", "raz_54", "tiger"},
            {"62", "t", "raz_63", "flash_t05_turtle.mp3", "starts_t.mp3", "58", "raz_59", "turtle"},
            {"63", "u", "raz_64", "flash_u03_umbrella.mp3", "starts_u.mp3", "35", "raz_36", "umbrella"},// u
            {"64", "u", "raz_65", "flash_u07_under.mp3", "starts_u.mp3", "22", "raz_23", "under"},
            {"65", "u", "raz_66", "flash_u05_underwear.mp3", "starts_u.mp3", "10", "raz_11", "underwear"},
            {"66", "v", "raz_67", "flash_v05_van.mp3", "starts_v.mp3", "3", "raz_04", "van"},// v
            {"67", "v", "raz_68", "flash_v03_vase.mp3", "starts_v.mp3", "41", "raz_42", "vase"},
            {"68", "v", "raz_69", "flash_v07_vest.mp3", "starts_v.mp3", "37", "raz_38", "vest"},
            {"69", "w", "raz_70", "flash_w13_window.mp3", "starts_w.mp3", "40", "raz_41", "window"},// w
            {"70", "w", "raz_71", "flash_w07_wings.mp3", "starts_w.mp3", "47", "raz_48", "wings"},
            {"71", "w", "raz_72", "flash_w09_worm.mp3", "starts_w.mp3", "54", "raz_55", "worm"},
            {"72", "y", "raz_73", "flash_y03_yam.mp3", "starts_y.mp3", "58", "raz_59", "yam"},// y
            {"73", "y", "raz_74", "flash_y11_yellow.mp3", "starts_y.mp3", "45", "raz_46", "yellow"},
            {"74", "y", "raz_75", "flash_y09_yo-yo.mp3", "starts_y.mp3", "56", "raz_57", "yo-yo"},
            {"75", "z", "raz_76", "flash_z07_zebra.mp3", "starts_z.mp3", "61", "raz_62", "zebra"},// z
            {"76", "z", "raz_77", "flash_z05_zero.mp3", "starts_z.mp3", "64", "raz_65", "zero"},
            {"77", "z", "raz_78", "flash_z11_zoo.mp3", "starts_z.mp3", "38", "raz_39", "zoo"}};
    /**
     * Columns are row id, word ending, word, ending sound, word sound, the id of another row, and
     * that row's word; for example, row 0 points to row 10, whose word is fan. The row id equals
     * the row index, so getPinduGameCardRecord1 can parse column 0 and get back the position it
     * read.
     */
    public static String[][] gamePicAndMusic_2 = {{"0", "ag", "bag", "ag.mp3", "bag.mp3", "10", "fan"}, {"1", "at", "bat", "at.mp3", "bat.mp3", "12", "fell"},
            {"2", "ox", "box", "ox.mp3", "box.mp3", "11", "fat"}, {"3", "ap", "cap", "ap.mp3", "cap.mp3", "13", "fen"}, {"4", "at", "cat", "at.mp3", "cat.mp3", "14", "fill"},
            {"5", "ob", "cob", "ob.mp3", "cob.mp3", "15", "fin"}, {"6", "op", "cop", "op.mp3", "cop.mp3", "16", "fit"}, {"7", "ot", "cot", "ot.mp3", "cot.mp3", "17", "fox"},
            {"8", "ut", "cut", "ut.mp3", "cut.mp3", "18", "fun"}, {"9", "og", "dog", "og.mp3", "dog.mp3", "19", "get"}, {"10", "an", "fan", "an.mp3", "fan.mp3", "21", "hat"},
            {"11", "at", "fat", "at.mp3", "fat.mp3", "20", "gun"}, {"12", "ell", "fell", "ell.mp3", "fell.mp3", "22", "hen"}, {"13", "en", "fen", "en.mp3", "fen.mp3", "23", "hill"},
            {"14", "ill", "fill", "ill.mp3", "fill.mp3", "24", "hit"}, {"15", "in", "fin", "in.mp3", "fin.mp3", "25", "hop"}, {"16", "it", "fit", "it.mp3", "fit.mp3", "26", "hot"},
            {"17", "ox", "fox", "ox.mp3", "fox.mp3", "27", "hug"}, {"18", "un", "fun", "un.mp3", "fun.mp3", "29", "jet"}, {"19", "et", "get", "et.mp3", "get.mp3", "28", "jell"},
            {"20", "un", "gun", "un.mp3", "gun.mp3", "30", "jug"}, {"21", "at", "hat", "at.mp3", "hat.mp3", "31", "ken"}, {"22", "en", "hen", "en.mp3", "hen.mp3", "32", "kit"},
            {"23", "ill", "hill", "ill.mp3", "hill.mp3", "33", "leg"}, {"24", "it", "hit", "it.mp3", "hit.mp3", "34", "log"}, {"25", "op", "hop", "op.mp3", "hop.mp3", "35", "mad"},
            {"26", "ot", "hot", "ot.mp3", "hot.mp3", "36", "man"}, {"27", "ug", "hug", "ug.mp3", "hug.mp3", "37", "map"}, {"28", "ell", "jell", "ell.mp3", "jell.mp3", "38", "men"},
            {"29", "et", "jet", "et.mp3", "jet.mp3", "39", "mill"}, {"30", "ug", "jug", "ug.mp3", "jug.mp3", "40", "mop"}, {"31", "en", "ken", "en.mp3", "ken.mp3", "41", "mug"},
            {"32", "it", "kit", "it.mp3", "kit.mp3", "42", "nap"}, {"33", "eg", "leg", "eg.mp3", "leg.mp3", "43", "net"}, {"34", "og", "log", "og.mp3", "log.mp3", "44", "not"},
            {"35", "ad", "mad", "ad.mp3", "mad.mp3", "45", "nut"}, {"36", "an", "man", "an.mp3", "man.mp3", "46", "pad"}, {"37", "ap", "map", "ap.mp3", "map.mp3", "47", "pan"},
            {"38", "en", "men", "en.mp3", "men.mp3", "48", "pat"}, {"39", "ill", "mill", "ill.mp3", "mill.mp3", "49", "pen"}, {"40", "op", "mop", "op.mp3", "mop.mp3", "50", "pet"},
            {"41", "ug", "mug", "ug.mp3", "mug.mp3", "51", "pill"}, {"42", "ap", "nap", "ap.mp3", "nap.mp3", "52", "pin"}, {"43", "et", "net", "et.mp3", "net.mp3", "54", "pot"},
            {"44", "ot", "not", "ot.mp3", "not.mp3", "53", "pit"}, {"45", "ut", "nut", "ut.mp3", "nut.mp3", "55", "ran"}, {"46", "ad", "pad", "ad.mp3", "pad.mp3", "56", "rat"},
            {"47", "an", "pan", "an.mp3", "pan.mp3", "57", "rip"}, {"48", "at", "pat", "at.mp3", "pat.mp3", "58", "rot"}, {"49", "en", "pen", "en.mp3", "pen.mp3", "59", "rug"},
            {"50", "et", "pet", "et.mp3", "pet.mp3", "60", "run"}, {"51", "ill", "pill", "ill.mp3", "pill.mp3", "61", "sad"}, {"52", "in", "pin", "in.mp3", "pin.mp3", "62", "sap"},
            {"53", "it", "pit", "it.mp3", "pit.mp3", "63", "sell"}, {"54", "ot", "pot", "ot.mp3", "pot.mp3", "64", "set"}, {"55", "an", "ran", "an.mp3", "ran.mp3", "65", "sit"},
            {"56", "at", "rat", "at.mp3", "rat.mp3", "66", "sob"}, {"57", "ip", "rip", "ip.mp3", "rip.mp3", "67", "sub"}, {"58", "ot", "rot", "ot.mp3", "rot.mp3", "68", "sun"},
            {"59", "ug", "rug", "ug.mp3", "rug.mp3", "69", "tap"}, {"60", "un", "run", "un.mp3", "run.mp3", "70", "tell"}, {"61", "ad", "sad", "ad.mp3", "sad.mp3", "71", "ten"},
            {"62", "ap", "sap", "ap.mp3", "sap.mp3", "72", "tin"}, {"63", "ell", "sell", "ell.mp3", "sell.mp3", "73", "top"}, {"64", "et", "set", "et.mp3", "set.mp3", "74", "tot"},
            {"65", "it", "sit", "it.mp3", "sit.mp3", "75", "tub"}, {"66", "ob", "sob", "ob.mp3", "sob.mp3", "76", "van"}, {"67", "ub", "sub", "ub.mp3", "sub.mp3", "77", "vet"},
            {"68", "un", "sun", "un.mp3", "sun.mp3", "79", "wap"}, {"69", "ap", "tap", "ap.mp3", "tap.mp3", "78", "wad"}, {"70", "ell", "tell", "ell.mp3", "tell.mp3", "80", "wat"},
            {"71", "en", "ten", "en.mp3", "ten.mp3", "81", "well"}, {"72", "in", "tin", "in.mp3", "tin.mp3", "82", "wet"}, {"73", "op", "top", "op.mp3", "top.mp3", "83", "win"},
            {"74", "ot", "tot", "ot.mp3", "tot.mp3", "84", "wit"}, {"75", "ub", "tub", "ub.mp3", "tub.mp3", "85", "yam"}, {"76", "an", "van", "an.mp3", "van.mp3", "86", "zip"},
            {"77", "et", "vet", "et.mp3", "vet.mp3", "87", "bell"}, {"78", "ad", "wad", "ad.mp3", "wad.mp3", "89", "lap"}, {"79", "ap", "wap", "ap.mp3", "wap.mp3", "90", "mat"},
            {"80", "at", "wat", "at.mp3", "wat.mp3", "88", "bug"}, {"81", "ell", "well", "ell.mp3", "well.mp3", "91", "tag"}, {"82", "et", "wet", "et.mp3", "wet.mp3", "92", "tan"},
            {"83", "in", "win", "in.mp3", "win.mp3", "93", "yell"}, {"84", "it", "wit", "it.mp3", "wit.mp3", "0", "bag"}, {"85", "am", "yam", "am.mp3", "yam.mp3", "1", "bat"},
            {"86", "ip", "zip", "ip.mp3", "zip.mp3", "2", "box"}, {"87", "ell", "bell", "ell.mp3", "bell.mp3", "3", "cap"}, {"88", "ug", "bug", "ug.mp3", "bug.mp3", "4", "cat"},
            {"89", "ap", "lap", "ap.mp3", "lap.mp3", "5", "cob"}, {"90", "at", "mat", "at.mp3", "mat.mp3", "6", "cop"}, {"91", "ag", "tag", "ag.mp3", "tag.mp3", "7", "cot"},
            {"92", "an", "tan", "an.mp3", "tan.mp3", "8", "cut"}, {"93", "ell", "yell", "ell.mp3", "yell.mp3", "9", "dog"}};
    /**
     * Nine rows of five ints; the first two columns rise row by row and each row starts after the
     * previous row's second value, and the third column equals the row index.
     */
    public static int[][] timeWtjGame = {{42, 1000, 0, 1, 0}, {1042, 5167, 1, 3, 0}, {5208, 6167, 2, 3, 0}, {6208, 7167, 3, 5, 1}, {7208, 8167, 4, 5, 0},
            {8208, 9875, 5, 3, 0}, {9917, 10875, 6, 3, 0}, {10917, 13542, 7, 8, 0}, {13583, 14417, 8, 8, 0}};
    public static String pathPinduGame = "";
    public static String[] pinduGameMainImage = {"iv_bg", "iv_grade_title", "iv_grade_1", "iv_grade_2", "iv_grade_3", "iv_grade_4"};

    /**
     * Returns the active id paired with productId, or "" when no pair matches. It calls equals on
     * productId, so a null argument throws a NullPointerException.
     */
    private static String getActiveIdByProductId(String productId) {
        String activeId = "";
        int len = magiccardProductIdToActiveId.length;
        for (int i = 0; i < len; i++) {
            if (productId.equals(magiccardProductIdToActiveId[i][0])) {
                activeId = magiccardProductIdToActiveId[i][1];
                break;
            }
        }
        return activeId;
    }

    /**
     * 根据产品ID判断激活卡是否已经购买
     *
     * @param productId 激活卡的产品id
     */

    public static boolean isBuyidOfProduct(Context context, String productId) {
        // An empty active id means the product is not in the table, so the buy-status store is
        // never asked and the result is false.
        String activeId = getActiveIdByProductId(productId);
        if (!activeId.equals("")) {
            return new CacheSp().spGetBuyStatus(context, activeId);
        }
        return false;
    }

    /**
     * Returns true for every context and level; neither argument is read.
     */
    public static boolean getIsOpenGame(Context context, int level) {
        return true;
    }

    /**
     * Replaces the record with the trimmed string's characters and leaves the counts and orders
     * unchanged; an empty or blank string keeps the previous record.
     */
    public static void gameCardRecordInt1(Context context, String videoRercord) {
        String str = videoRercord.trim();
        // After the trim on the line before, this test only filters out an empty string.
        if (str.trim() != null && !str.trim().equals("")) {
            game_record1 = str.toCharArray();
        }
    }

    /**
     * Loads a record string and rebuilds both the list of counted positions and a shuffled play
     * order. An empty or blank string changes nothing, so the previous record, count and order
     * stay in place.
     */
    public static void getGameCardRecord1(Context context, String videoRercord) {
        String str = videoRercord.trim();
        if (str != null && !str.equals("")) {
            game_record1 = str.toCharArray();
            // The count restarts on every load so that positions from an earlier record are
            // overwritten from index 0.
            i_record_length1 = 0;
            for (int i = 0; i < game_record1.length; i++) {
                // Only the first 78 positions are examined; this matches the 78 rows of
                // gamePicAndMusic_1 and the size of the order array.
                if (i < 78) {
                    if (!("" + game_record1[i]).equals("0")) {
                        // A position counts only when its digit is one of those listed here. For
                        // example, "0120" yields positions 1 and 2 and a count of 2.
                        if (("" + game_record1[i]).equals("1") || ("" + game_record1[i]).equals("2") || ("" + game_record1[i]).equals("3") || ("" + game_record1[i]).equals("4")
                                || ("" + game_record1[i]).equals("5") || ("" + game_record1[i]).equals("6") || ("" + game_record1[i]).equals("7") || ("" + game_record1[i]).equals("9")
                                || ("" + game_record1[i]).equals("9")) {
                            i_game_record1[i_record_length1] = i;
                            i_record_length1++;
                        }
                    }
                }
            }
            int[] i_game_list_order = new int[i_record_length1];
            // The values returned by BaseCommon.getList are used as indexes into the first
            // i_record_length1 entries of i_game_record1, giving the play order.
            int[] list = BaseCommon.getList(i_record_length1);
            for (int i = 0; i < i_record_length1; i++) {
                i_game_realrecord_order_1[i] = i_game_record1[list[i]];
            }
        }
    }

    /**
     * Reshuffles the counted positions from the last getGameCardRecord1 call into a new play order
     * and restarts the round offset at 0.
     */
    public static void getGameOrder1() {
        // Resetting the offset here is what lets getGameLevelWord1 read from the start of the new
        // order after it reshuffles.
        num_word_studyed = 0;
        int[] i_game_list_order = new int[i_record_length1];
        int[] list = BaseCommon.getList(i_record_length1);
        for (int i = 0; i < i_record_length1; i++) {
            i_game_realrecord_order_1[i] = i_game_record1[list[i]];
        }
    }

    /**
     * Loads the record, counts its positions the same way getGameCardRecord1 does, and returns the
     * count. It leaves i_game_record1 and the play order untouched, so getGameOrder1 still uses
     * the positions from the last getGameCardRecord1 call. An empty string returns the previous
     * count unchanged.
     */
    public static int getGameCardRecordNum1(Context context, String videoRercord) {
        String str = videoRercord.trim();
        if (str != null && !str.equals("")) {
            game_record1 = str.toCharArray();
            i_record_length1 = 0;
            for (int i = 0; i < game_record1.length; i++) {
                if (i < 78) {
                    if (!("" + game_record1[i]).equals("0")) {
                        if (("" + game_record1[i]).equals("1") || ("" + game_record1[i]).equals("2") || ("" + game_record1[i]).equals("3") || ("" + game_record1[i]).equals("4")
                                || ("" + game_record1[i]).equals("5") || ("" + game_record1[i]).equals("6") || ("" + game_record1[i]).equals("7") || ("" + game_record1[i]).equals("9")
                                || ("" + game_record1[i]).equals("9")) {
                            i_record_length1++;
                        } else {
                            // A nonzero character that is not one of the listed digits is
                            // rewritten to '0' within the first 78 positions, so a later save
                            // stores it as uncleared.
                            game_record1[i] = '0';
                        }
                    }
                }
            }
        }
        return i_record_length1;
    }

    /**
     * Reads the locally stored record and merges the server string over it, position by position,
     * into the existing game_record1 array. The loop runs over the local length, so both
     * game_record1 and the server string must be at least that long. For example, local "0300" and
     * server "1000" merge to "1300".
     */
    public static boolean addNetAndLocalGameCardRecord1(Context context, String netGameRecord) {// 合并服务器和本地的通关记录，服务器非0的位置用服务器的
        boolean ifUseNet = false;
        char[] localGameRecord = CommonSharePreferences.spGeScanCard1(context).toCharArray();
        if (netGameRecord != null && !netGameRecord.equals("")) {
            char[] netGameRecord_t = netGameRecord.toCharArray();
            for (int i = 0; i < localGameRecord.length; i++) {
                if (netGameRecord_t[i] != '0') {
                    game_record1[i] = netGameRecord_t[i];
                } else {
                    game_record1[i] = localGameRecord[i];
                }
            }
            // Compares the whole in-memory array with the server string, so the result is true
            // whenever the merge changed anything, and also when game_record1 is longer than the
            // server string.
            if (!String.valueOf(game_record1).equals(netGameRecord)) {
                ifUseNet = true;
            }
        } else {
            // With no server record the local array itself becomes game_record1, and the method
            // reports true.
            game_record1 = localGameRecord;
            ifUseNet = true;
        }

        return ifUseNet;
    }

    public static void saveScanCardRecordTemp1(String picName) {// 卡片的通关次数加一，最多到7
        // Strips the image prefix to get a one-based card number: "raz_05" becomes "5" and
        // "raz_10" becomes "10". The "raz_0" replacement must run first, or "raz_05" would leave
        // "05".
        String pp = picName.replace("raz_0", "").replace("raz_", "");
        // Names in this list are skipped; any other name must reduce to an integer, or parseInt
        // throws a NumberFormatException.
        if (!pp.equals("jihuoka") && !pp.equals("christmas") && !pp.equals("zhuanpan_1") && !pp.equals("zhuanpan_2") && !pp.equals("zhuanpan_1-2") && !pp.equals("zhuanpan_2-2")
                && !pp.equals("zhuanpan_1-3") && !pp.equals("zhuanpan_2-3") && !pp.equals("zhuanpan_1-4") && !pp.equals("zhuanpan_2-4") && !pp.equals("aa") && !pp.equals("pp")) {
            int ppnum = Integer.parseInt(pp);
            // Card n lives at position n-1, and each call raises its digit by one step. A '7', or
            // any character outside '0' to '6', is left as it is. The change stays in memory until
            // saveScanCardRecord1 writes it.
            if (game_record1[ppnum - 1] == '0') {
                game_record1[ppnum - 1] = '1';
            } else if (game_record1[ppnum - 1] == '1') {
                game_record1[ppnum - 1] = '2';
            } else if (game_record1[ppnum - 1] == '2') {
                game_record1[ppnum - 1] = '3';
            } else if (game_record1[ppnum - 1] == '3') {
                game_record1[ppnum - 1] = '4';
            } else if (game_record1[ppnum - 1] == '4') {
                game_record1[ppnum - 1] = '5';
            } else if (game_record1[ppnum - 1] == '5') {
                game_record1[ppnum - 1] = '6';
            } else if (game_record1[ppnum - 1] == '6') {
                game_record1[ppnum - 1] = '7';
            }

        }

    }

    /**
     * Returns the record positions for the next round, taken from the shuffled play order at
     * num_word_studyed. The round size follows magic_game_level1; for example, level 7 gives 7+1 =
     * 8, which falls in the 6 to 10 band, so 10 cards.
     */
    public static int[] getGameLevelWord1(Context context) {
        int i = 5;
        if (magic_game_level1 + 1 > 5) {
            if (magic_game_level1 + 1 > 5 && magic_game_level1 + 1 <= 10) {
                i = 10;
            } else if (magic_game_level1 + 1 > 10) {
                i = 15;
            } else {
                i = 15;
            }
        }
        int[] getqq = new int[i];
        // If fewer cards remain than the round needs, the order is reshuffled and the offset goes
        // back to 0. For example, with 12 counted cards, an offset of 5 and a round of 10, only 7
        // remain, so a new order is drawn.
        if (i_record_length1 - num_word_studyed < i) {
            getGameOrder1();
        }
        int j = 0;
        // Copies i entries starting at num_word_studyed; this method does not advance
        // num_word_studyed itself. With fewer than i recorded cards the round repeats them, since
        // only the first i_record_length1 entries belong to the current record.
        for (int a = num_word_studyed; j < i; a++) {
            // With 3 counted cards and a round of 5, the offsets 0 to 4 map to order slots 0, 1,
            // 2, 0, 1.
            getqq[j] = i_game_realrecord_order_1[i_record_length1 > 0 ? a % i_record_length1 : a];
            j++;
        }
        return getqq;
    }

    /**
     * Starts a record game from a record string: it resets the offset, parses the record, then
     * draws a fresh order. An empty string still reshuffles the record that was loaded before.
     */
    public static void getGameWord1(Context context, String videoRercord) {
        String str = videoRercord.trim();
        num_word_studyed = 0;
        getGameCardRecord1(context, str.trim());
        getGameOrder1();
    }

    /**
     * Fills all 94 slots with row ids of gamePicAndMusic_2, placed in the order given by
     * BaseCommon.getList; it does not touch num_word_studyed.
     */
    public static void getPinduGameCardRecord1(Context context) {
        int int2 = gamePicAndMusic_2.length;
        int[] i_game_list_order = new int[int2];
        int[] list = BaseCommon.getList(int2);
        for (int i = 0; i < int2; i++) {
            i_game_pindu_realrecord_order_1[i] = Integer.parseInt(gamePicAndMusic_2[list[i]][0]);
        }
    }

    /**
     * Same fill as getPinduGameCardRecord1, but it also restarts the round offset at 0 so the next
     * slice starts at the front of the new order.
     */
    public static void getPinduGameOrder1() {
        int int2 = gamePicAndMusic_2.length;
        num_word_studyed = 0;
        int[] i_game_list_order = new int[int2];
        int[] list = BaseCommon.getList(int2);
        for (int i = 0; i < int2; i++) {
            i_game_pindu_realrecord_order_1[i] = Integer.parseInt(gamePicAndMusic_2[list[i]][0]);
        }
    }

    /**
     * Returns the next slice of gamePicAndMusic_2 row ids, using the same level-based round size
     * as getGameLevelWord1. It reshuffles when fewer than a round's worth of the 94 slots remain.
     * For example, at offset 85 with a round of 10, only 9 remain, so reading restarts at slot 0.
     */
    public static int[] getGameLevelPinduWord1(Context context) {
        int i = 5;
        if (magic_game_level1 + 1 > 5) {
            if (magic_game_level1 + 1 > 5 && magic_game_level1 + 1 <= 10) {
                i = 10;
            } else if (magic_game_level1 + 1 > 10) {
                i = 15;
            } else {
                i = 15;
            }
        }
        int[] getqq = new int[i];
        if (94 - num_word_studyed < i) {
            getPinduGameOrder1();
        }
        int j = 0;
        // No wraparound is needed here: after the check above, the offset plus the round size
        // never passes 94 for a non-negative offset.
        for (int a = num_word_studyed; j < i; a++) {
            getqq[j] = i_game_pindu_realrecord_order_1[a];
            j++;
        }
        return getqq;
    }

    /**
     * Starts the word-ending game: it resets the offset, fills the order, then shuffles it again,
     * so play begins at slot 0 of a fresh order.
     */
    public static void getPinduGameWord1(Context context) {
        int int2 = gamePicAndMusic_2.length;
        num_word_studyed = 0;

        getPinduGameCardRecord1(context);
        getPinduGameOrder1();
    }

    /**
     * Writes the in-memory record to the shared preference store as one string, one character per
     * card.
     */
    public static void saveScanCardRecord1(Context context) {
        CommonSharePreferences.spSetScanCard1(context, String.valueOf(game_record1));

    }

    /**
     * Merges an incoming record into memory by keeping the larger digit at each position, then
     * persists the result. For example, memory "1300" and incoming "2100" give "2300". The loop
     * runs over the incoming length, so game_record1 must be at least that long; an empty, null or
     * identical string skips the merge but still saves.
     */
    public static void saveScanCardRecord1(Context context, String videoRercord, int cardNum) {
        if (videoRercord != null && !videoRercord.equals("") && !String.valueOf(game_record1).equals(videoRercord)) {
            char[] newGameRecord = videoRercord.toCharArray();
            for (int i = 0; i < newGameRecord.length; i++) {
                if (game_record1[i] < newGameRecord[i]) {// 新版本的通关数值大，则用新版本的替换
                    game_record1[i] = newGameRecord[i];
                }
            }
        }

        try {
            // An exception thrown while storing is caught and ignored, so the merged record
            // remains in memory even if the write fails.
            CommonSharePreferences.spSetScanCard1(context, String.valueOf(game_record1));
        } catch (Exception e) {
        }

    }

}
