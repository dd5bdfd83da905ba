/*
 * Holds static lookup tables of string triples, with no methods; the groups are labeled in the
 * code by letter pairs, by endings such as an...ad, and as quizzes. The same 115 triples appear
 * three ways: nested per group in letterGroups, flattened in allItems, and split into four page
 * arrays whose group boundaries are recorded in the groupStarts arrays. groupSizes gives each
 * group's length, so group g on a page occupies indexes groupStarts[g] up to but not including
 * groupStarts[g+1]. No table is computed from another, so an edit to one must be repeated in the
 * others to keep counts and offsets aligned. ppPageVariants is a separate table of four related
 * names per row.
 */
package com.renlavex.raz.data;

/**
 * Acts only as a container: every member is a public static field with an initializer, so each
 * table exists once and is filled when the class is initialized. No field is final, so a caller
 * can replace or write into any array, and every other reader sees that change.
 */
public class LetterResources {

     // Number of entries in each group of letterGroups
     public static int[] groupSizes = {6, 6, 6, 2, 6, 6, 6, 2, 6, 6, 11, 6, 2, 6, 12, 6, 6, 12, 2};

     /**
      * Nineteen groups, indexed 0 to 18 in the same order as groupSizes. Each row has three
      * strings: an ic_ name, a second resource name, and a display label. In single-letter groups
      * the first row carries the letter pair and the second row has an empty label. In an...ad,
      * op...ot and en...et the first two rows carry the endings and the empty-label rows follow:
      * index 2 only for an...ad, and indexes 2 and 3 for the other two. Quiz groups hold two rows,
      * both with empty labels.
      */
     public static String[][][] letterGroups = {
        {	// Nn
            {"ic_n_0", "sound_n", "Nn"},
            {"ic_n_1", "flash_n02", ""},
            {"ic_n_2", "flash_n03_nail", "nail"},
            {"ic_n_3", "flash_n04_nest", "nest"},
            {"ic_n_4", "flash_n05_noodle", "noodle"},
            {"ic_n_5", "flash_n06_nut", "nut"}
        },
        {	// Aa
            {"ic_a_6", "sound_a", "Aa"},
            {"ic_a_7", "flash_a02", ""},
            {"ic_a_8", "flash_a03_apple", "apple"},
            {"ic_a_9", "flash_a04_ant", "ant"},
            {"ic_a_10", "flash_a5_angry", "angry"},
            {"ic_a_11", "flash_a06_ax", "ax"}
        },
        {	// Pp
            {"ic_p_12", "sound_p", "Pp"},
            {"ic_p_13", "flash_p02", ""},
            {"ic_p_14", "flash_p03_pan", "pan"},
            {"ic_p_15", "flash_p04_pizza", "pizza"},
            {"ic_p_16", "flash_p05_pig", "pig"},
            {"ic_p_17", "flash_p06_pen", "pen"}
        },
        {	// Quiz 1
            {"ic_quiz01_1", "flash_n02", ""},
            {"ic_quiz01_2", "flash_qz01_2", ""}
        },
        {	// Mm
            {"ic_m_18", "level_04_sound", "Mm"},
            {"ic_m_19", "milk_germination", ""},
            {"ic_m_20", "level_04_moon", "moon"},
            {"ic_m_21", "level_04_monkey", "monkey"},
            {"ic_m_22", "level_04_milk", "milk"},
            {"ic_m_23", "level_04_mouse", "mouse"}
        },
        {	// Ss
            {"ic_s_24", "flash_s02_sound", "Ss"},
            {"ic_s_25", "flash_s07_qiqiu", ""},
            {"ic_s_26", "flash_s03_spider", "spider"},
            {"ic_s_27", "flash_s04_sofa", "sofa"},
            {"ic_s_28", "flash_s05_snake", "snake"},
            {"ic_s_29", "flash_s06_socks", "sock"}
        },
        {	// Tt
            {"ic_t_30", "flash_t02_sound", "Tt"},
            {"ic_t_31", "flash_t07", ""},
            {"ic_t_32", "flash_t03_table", "table"},
            {"ic_t_33", "flash_t04_tomato", "tomato"},
            {"ic_t_34", "flash_t05_tiger", "tiger"},
            {"ic_t_35", "flash_t06_turtle", "turtle"}
        },
        {	// Quiz 2
            {"ic_quiz02_1", "flash_qz02_1", ""},
            {"ic_quiz02_2", "flash_qz02_2", ""}
        },
        {	// Oo
            {"ic_o_36", "o_letter", "Oo"},
            {"ic_o_37", "flash_props_07", ""},
            {"ic_o_38", "o_ox", "ox"},
            {"ic_o_39", "o_otter", "otter"},
            {"ic_o_40", "o_osterich", "osterich"},
            {"ic_o_41", "o_officer", "officer"}
        },
        {	// Dd
            {"ic_d_42", "flash_d02_sound", "Dd"},
            {"ic_d_43", "flash_props_08", ""},
            {"ic_d_44", "flash_d03_dog", "dog"},
            {"ic_d_45", "flash_d05_duck", "duck"},
            {"ic_d_46", "flash_d07_deer", "deer"},
            {"ic_d_47", "flash_d09_desk", "desk"}
        },
        {	// an...ad
            {"ic_an_ad_48", "flash_an_02_sound", "an"},
            {"ic_an_ad_49", "flash_ad_02_sound", "ad"},
            {"ic_an_ad_50", "flash_props_09", ""},
            {"ic_an_ad_51", "flash_ad_01_mad", "mad"},
            {"ic_an_ad_52", "flash_ad_02_sad", "sad"},
            {"ic_an_ad_53", "flash_ad_03_pad", "pad"},
            {"ic_an_ad_54", "flash_ad_04_dad", "dad"},
            {"ic_an_ad_55", "flash_an_01_fan", "fan"},
            {"ic_an_ad_56", "flash_an_02_van", "van"},
            {"ic_an_ad_57", "flash_an_03_pan", "pan"},
            {"ic_an_ad_58", "flash_an_04_man", "man"}
        },
        {	// Ee
            {"ic_e_59", "flash_e02_sound", "Ee"},
            {"ic_e_60", "flash_props_10", ""},
            {"ic_e_61", "flash_e03_egg", "egg"},
            {"ic_e_62", "flash_e05_elephant", "elephant"},
            {"ic_e_63", "flash_e11_elk", "elk"},
            {"ic_e_64", "flash_e07_elevator", "elevator"}
        },
        {	// Quiz 3
            {"ic_quiz03_1", "flash_props_quiz_01", ""},
            {"ic_quiz03_2", "flash_props_quiz_02", ""}
        },
        {	// Hh
            {"ic_h_letter", "flash_h02_sound", "Hh"},
            {"ic_h_silver", "flash_h_silver", ""},
            {"ic_h_hammer", "flash_h13_hammer", "hammer"},
            {"ic_h_hat", "flash_h05_hat", "hat"},
            {"ic_h_hen", "flash_h03_hen", "hen"},
            {"ic_h_horse", "flash_h07_horse", "horse"}
        },
        {	// op...ot
            {"ic_ot_letter", "ot_sound", "ot"},
            {"ic_op_letter", "op_sound", "op"},
            {"ic_op_silver", "flash_op_silver", ""},
            {"ic_ot_silver", "flash_ot_silver", ""},
            {"ic_op_hop", "op_hop", "hop"},
            {"ic_op_top", "op_top", "top"},
            {"ic_op_cop", "op_cop", "cop"},
            {"ic_op_pop", "op_pop", "pop"},
            {"ic_ot_hot", "ot_hot", "hot"},
            {"ic_ot_tot", "ot_tot", "tot"},
            {"ic_ot_dot", "ot_dot", "dot"},
            {"ic_ot_pot", "ot_pot", "pot"}
        },
        {	// Ff
            {"ic_f_letter", "flash_f02_sound", "Ff"},
            {"ic_f_silver", "flash_f_silver", ""},
            {"ic_f_fan", "flash_f03_fan", "fan"},
            {"ic_f_fork", "flash_f09_fork", "fork"},
            {"ic_f_four", "flash_f11_four", "four"},
            {"ic_f_fish", "flash_f05_fish", "fish"}
        },
        {	// Gg
            {"ic_g_letter", "flash_g02_sound", "Gg"},
            {"ic_g_silver", "flash_g_silver", ""},
            {"ic_g_gate", "flash_g03_gate", "gate"},
            {"ic_g_gift", "flash_g09_gift", "gift"},
            {"ic_g_garden", "flash_g13_garden", "garden"},
            {"ic_g_goose", "flash_g11_goose", "goose"}
        },
        {	// en...et
            {"ic_en_letter", "flash_en02_sound", "en"},
            {"ic_et_letter", "flash_et02_sound", "et"},
            {"ic_en_silver", "flash_en_silver", ""},
            {"ic_et_silver", "flash_et_silver", ""},
            {"ic_et_net", "flash_et_01_net", "net"},
            {"ic_et_jet", "flash_et_02_jet", "jet"},
            {"ic_et_wet", "flash_et_03_wet", "wet"},
            {"ic_et_vet", "flash_et_04_vet", "vet"},
            {"ic_en_hen", "flash_en_05_hen", "hen"},
            {"ic_en_ten", "flash_en_06_ten", "ten"},
            {"ic_en_pen", "flash_en_07_pen", "pen"},
            {"ic_en_men", "flash_en_08_men", "men"}
        },
        {	// Quiz 4
            {"ic_quiz04_1", "flash_4_quiz_01", ""},
            {"ic_quiz04_2", "flash_4_quiz_02", ""}
        }
    };

    /**
     * Concatenation of letterGroups in group order, 115 rows
     * (6+6+6+2+6+6+6+2+6+6+11+6+2+6+12+6+6+12+2). A flat index maps to a group by summing
     * groupSizes: index 52 falls just after the first ten groups, which total 52, so it is row 0
     * of group 10, the an row. Labels repeat across groups: pan, hen, pen and fan each appear
     * twice. The row ic_quiz01_1 reuses the second name of ic_n_1. Neither the label nor the
     * second name is therefore a unique key.
     */
    public static String[][] allItems = {
        {"ic_n_0", "sound_n", "Nn"},
        {"ic_n_1", "flash_n02", ""},
        {"ic_n_2", "flash_n03_nail", "nail"},
        {"ic_n_3", "flash_n04_nest", "nest"},
        {"ic_n_4", "flash_n05_noodle", "noodle"},
        {"ic_n_5", "flash_n06_nut", "nut"},
        {"ic_a_6", "sound_a", "Aa"},
        {"ic_a_7", "flash_a02", ""},
        {"ic_a_8", "flash_a03_apple", "apple"},
        {"ic_a_9", "flash_a04_ant", "ant"},
        {"ic_a_10", "flash_a5_angry", "angry"},
        {"ic_a_11", "flash_a06_ax", "ax"},
        {"ic_p_12", "sound_p", "Pp"},
        {"ic_p_13", "flash_p02", ""},
        {"ic_p_14", "flash_p03_pan", "pan"},
        {"ic_p_15", "flash_p04_pizza", "pizza"},
        {"ic_p_16", "flash_p05_pig", "pig"},
        {"ic_p_17", "flash_p06_pen", "pen"},
        {"ic_quiz01_1", "flash_n02", ""},
        {"ic_quiz01_2", "flash_qz01_2", ""},
        {"ic_m_18", "level_04_sound", "Mm"},
        {"ic_m_19", "milk_germination", ""},
        {"ic_m_20", "level_04_moon", "moon"},
        {"ic_m_21", "level_04_monkey", "monkey"},
        {"ic_m_22", "level_04_milk", "milk"},
        {"ic_m_23", "level_04_mouse", "mouse"},
        {"ic_s_24", "flash_s02_sound", "Ss"},
        {"ic_s_25", "flash_s07_qiqiu", ""},
        {"ic_s_26", "flash_s03_spider", "spider"},
        {"ic_s_27", "flash_s04_sofa", "sofa"},
        {"ic_s_28", "flash_s05_snake", "snake"},
        {"ic_s_29", "flash_s06_socks", "sock"},
        {"ic_t_30", "flash_t02_sound", "Tt"},
        {"ic_t_31", "flash_t07", ""},
        {"ic_t_32", "flash_t03_table", "table"},
        {"ic_t_33", "flash_t04_tomato", "tomato"},
        {"ic_t_34", "flash_t05_tiger", "tiger"},
        {"ic_t_35", "flash_t06_turtle", "turtle"},
        {"ic_quiz02_1", "flash_qz02_1", ""},
        {"ic_quiz02_2", "flash_qz02_2", ""},
        {"ic_o_36", "o_letter", "Oo"},
        {"ic_o_37", "flash_props_07", ""},
        {"ic_o_38", "o_ox", "ox"},
        {"ic_o_39", "o_otter", "otter"},
        {"ic_o_40", "o_osterich", "osterich"},
        {"ic_o_41", "o_officer", "officer"},
        {"ic_d_42", "flash_d02_sound", "Dd"},
        {"ic_d_43", "flash_props_08", ""},
        {"ic_d_44", "flash_d03_dog", "dog"},
        {"ic_d_45", "flash_d05_duck", "duck"},
        {"ic_d_46", "flash_d07_deer", "deer"},
        {"ic_d_47", "flash_d09_desk", "desk"},
        {"ic_an_ad_48", "flash_an_02_sound", "an"},
        {"ic_an_ad_49", "flash_ad_02_sound", "ad"},
        {"ic_an_ad_50", "flash_props_09", ""},
        {"ic_an_ad_51", "flash_ad_01_mad", "mad"},
        {"ic_an_ad_52", "flash_ad_02_sad", "sad"},
        {"ic_an_ad_53", "flash_ad_03_pad", "pad"},
        {"ic_an_ad_54", "flash_ad_04_dad", "dad"},
        {"ic_an_ad_55", "flash_an_01_fan", "fan"},
        {"ic_an_ad_56", "flash_an_02_van", "van"},
        {"ic_an_ad_57", "flash_an_03_pan", "pan"},
        {"ic_an_ad_58", "flash_an_04_man", "man"},
        {"ic_e_59", "flash_e02_sound", "Ee"},
        {"ic_e_60", "flash_props_10", ""},
        {"ic_e_61", "flash_e03_egg", "egg"},
        {"ic_e_62", "flash_e05_elephant", "elephant"},
        {"ic_e_63", "flash_e11_elk", "elk"},
        {"ic_e_64", "flash_e07_elevator", "elevator"},
        {"ic_quiz03_1", "flash_props_quiz_01", ""},
        {"ic_quiz03_2", "flash_props_quiz_02", ""},
        {"ic_h_letter", "flash_h02_sound", "Hh"},
        {"ic_h_silver", "flash_h_silver", ""},
        {"ic_h_hammer", "flash_h13_hammer", "hammer"},
        {"ic_h_hat", "flash_h05_hat", "hat"},
        {"ic_h_hen", "flash_h03_hen", "hen"},
        {"ic_h_horse", "flash_h07_horse", "horse"},
        {"ic_ot_letter", "ot_sound", "ot"},
        {"ic_op_letter", "op_sound", "op"},
        {"ic_op_silver", "flash_op_silver", ""},
        {"ic_ot_silver", "flash_ot_silver", ""},
        {"ic_op_hop", "op_hop", "hop"},
        {"ic_op_top", "op_top", "top"},
        {"ic_op_cop", "op_cop", "cop"},
        {"ic_op_pop", "op_pop", "pop"},
        {"ic_ot_hot", "ot_hot", "hot"},
        {"ic_ot_tot", "ot_tot", "tot"},
        {"ic_ot_dot", "ot_dot", "dot"},
        {"ic_ot_pot", "ot_pot", "pot"},
        {"ic_f_letter", "flash_f02_sound", "Ff"},
        {"ic_f_silver", "flash_f_silver", ""},
        {"ic_f_fan", "flash_f03_fan", "fan"},
        {"ic_f_fork", "flash_f09_fork", "fork"},
        {"ic_f_four", "flash_f11_four", "four"},
        {"ic_f_fish", "flash_f05_fish", "fish"},
        {"ic_g_letter", "flash_g02_sound", "Gg"},
        {"ic_g_silver", "flash_g_silver", ""},
        {"ic_g_gate", "flash_g03_gate", "gate"},
        {"ic_g_gift", "flash_g09_gift", "gift"},
        {"ic_g_garden", "flash_g13_garden", "garden"},
        {"ic_g_goose", "flash_g11_goose", "goose"},
        {"ic_en_letter", "flash_en02_sound", "en"},
        {"ic_et_letter", "flash_et02_sound", "et"},
        {"ic_en_silver", "flash_en_silver", ""},
        {"ic_et_silver", "flash_et_silver", ""},
        {"ic_et_net", "flash_et_01_net", "net"},
        {"ic_et_jet", "flash_et_02_jet", "jet"},
        {"ic_et_wet", "flash_et_03_wet", "wet"},
        {"ic_et_vet", "flash_et_04_vet", "vet"},
        {"ic_en_hen", "flash_en_05_hen", "hen"},
        {"ic_en_ten", "flash_en_06_ten", "ten"},
        {"ic_en_pen", "flash_en_07_pen", "pen"},
        {"ic_en_men", "flash_en_08_men", "men"},
        {"ic_quiz04_1", "flash_4_quiz_01", ""},
        {"ic_quiz04_2", "flash_4_quiz_02", ""}
    };

    /**
     * Rows 0 to 19 of allItems, covering groups 0 to 3 (Nn, Aa, Pp and Quiz 1), with boundaries in
     * groupStartsA. The four page arrays together cover allItems without overlap, since 20 + 20 +
     * 31 + 44 = 115. Each page starts where the previous one ended, so page two begins at flat
     * index 20.
     */
    public static String[][] itemsPageOne = {
        {"ic_n_0", "sound_n", "Nn"},
        {"ic_n_1", "flash_n02", ""},
        {"ic_n_2", "flash_n03_nail", "nail"},
        {"ic_n_3", "flash_n04_nest", "nest"},
        {"ic_n_4", "flash_n05_noodle", "noodle"},
        {"ic_n_5", "flash_n06_nut", "nut"},
        {"ic_a_6", "sound_a", "Aa"},
        {"ic_a_7", "flash_a02", ""},
        {"ic_a_8", "flash_a03_apple", "apple"},
        {"ic_a_9", "flash_a04_ant", "ant"},
        {"ic_a_10", "flash_a5_angry", "angry"},
        {"ic_a_11", "flash_a06_ax", "ax"},
        {"ic_p_12", "sound_p", "Pp"},
        {"ic_p_13", "flash_p02", ""},
        {"ic_p_14", "flash_p03_pan", "pan"},
        {"ic_p_15", "flash_p04_pizza", "pizza"},
        {"ic_p_16", "flash_p05_pig", "pig"},
        {"ic_p_17", "flash_p06_pen", "pen"},
        {"ic_quiz01_1", "flash_n02", ""},
        {"ic_quiz01_2", "flash_qz01_2", ""}
    };

    /**
     * Rows 20 to 39 of allItems, covering groups 4 to 7 (Mm, Ss, Tt and Quiz 2). A page-local
     * index i corresponds to flat index 20 + i, so ic_m_18 at page index 0 is allItems[20].
     */
    public static String[][] itemsPageTwo = {
        {"ic_m_18", "level_04_sound", "Mm"},
        {"ic_m_19", "milk_germination", ""},
        {"ic_m_20", "level_04_moon", "moon"},
        {"ic_m_21", "level_04_monkey", "monkey"},
        {"ic_m_22", "level_04_milk", "milk"},
        {"ic_m_23", "level_04_mouse", "mouse"},
        {"ic_s_24", "flash_s02_sound", "Ss"},
        {"ic_s_25", "flash_s07_qiqiu", ""},
        {"ic_s_26", "flash_s03_spider", "spider"},
        {"ic_s_27", "flash_s04_sofa", "sofa"},
        {"ic_s_28", "flash_s05_snake", "snake"},
        {"ic_s_29", "flash_s06_socks", "sock"},
        {"ic_t_30", "flash_t02_sound", "Tt"},
        {"ic_t_31", "flash_t07", ""},
        {"ic_t_32", "flash_t03_table", "table"},
        {"ic_t_33", "flash_t04_tomato", "tomato"},
        {"ic_t_34", "flash_t05_tiger", "tiger"},
        {"ic_t_35", "flash_t06_turtle", "turtle"},
        {"ic_quiz02_1", "flash_qz02_1", ""},
        {"ic_quiz02_2", "flash_qz02_2", ""}
    };

    /**
     * Rows 40 to 70 of allItems, covering groups 8 to 12 (Oo, Dd, an...ad, Ee and Quiz 3), 31 rows
     * in all. It is longer than the first two pages because the an...ad group has 11 rows.
     * Compared with a page of six-row groups, that pushes every later start in groupStartsC back
     * by five: Ee begins at 23 rather than 18.
     */
    public static String[][] itemsPageThree = {
        {"ic_o_36", "o_letter", "Oo"},
        {"ic_o_37", "flash_props_07", ""},
        {"ic_o_38", "o_ox", "ox"},
        {"ic_o_39", "o_otter", "otter"},
        {"ic_o_40", "o_osterich", "osterich"},
        {"ic_o_41", "o_officer", "officer"},
        {"ic_d_42", "flash_d02_sound", "Dd"},
        {"ic_d_43", "flash_props_08", ""},
        {"ic_d_44", "flash_d03_dog", "dog"},
        {"ic_d_45", "flash_d05_duck", "duck"},
        {"ic_d_46", "flash_d07_deer", "deer"},
        {"ic_d_47", "flash_d09_desk", "desk"},
        {"ic_an_ad_48", "flash_an_02_sound", "an"},
        {"ic_an_ad_49", "flash_ad_02_sound", "ad"},
        {"ic_an_ad_50", "flash_props_09", ""},
        {"ic_an_ad_51", "flash_ad_01_mad", "mad"},
        {"ic_an_ad_52", "flash_ad_02_sad", "sad"},
        {"ic_an_ad_53", "flash_ad_03_pad", "pad"},
        {"ic_an_ad_54", "flash_ad_04_dad", "dad"},
        {"ic_an_ad_55", "flash_an_01_fan", "fan"},
        {"ic_an_ad_56", "flash_an_02_van", "van"},
        {"ic_an_ad_57", "flash_an_03_pan", "pan"},
        {"ic_an_ad_58", "flash_an_04_man", "man"},
        {"ic_e_59", "flash_e02_sound", "Ee"},
        {"ic_e_60", "flash_props_10", ""},
        {"ic_e_61", "flash_e03_egg", "egg"},
        {"ic_e_62", "flash_e05_elephant", "elephant"},
        {"ic_e_63", "flash_e11_elk", "elk"},
        {"ic_e_64", "flash_e07_elevator", "elevator"},
        {"ic_quiz03_1", "flash_props_quiz_01", ""},
        {"ic_quiz03_2", "flash_props_quiz_02", ""}
    };

    /**
     * Rows 71 to 114 of allItems, covering groups 13 to 18 (Hh, op...ot, Ff, Gg, en...et and Quiz
     * 4), 44 rows. In both ending groups the header rows and the word rows run in opposite ending
     * order. op...ot puts the ot row first but lists the op words first. en...et puts the en row
     * first but lists the et words first.
     */
    public static String[][] itemsPageFour = {
        {"ic_h_letter", "flash_h02_sound", "Hh"},
        {"ic_h_silver", "flash_h_silver", ""},
        {"ic_h_hammer", "flash_h13_hammer", "hammer"},
        {"ic_h_hat", "flash_h05_hat", "hat"},
        {"ic_h_hen", "flash_h03_hen", "hen"},
        {"ic_h_horse", "flash_h07_horse", "horse"},
        {"ic_ot_letter", "ot_sound", "ot"},
        {"ic_op_letter", "op_sound", "op"},
        {"ic_op_silver", "flash_op_silver", ""},
        {"ic_ot_silver", "flash_ot_silver", ""},
        {"ic_op_hop", "op_hop", "hop"},
        {"ic_op_top", "op_top", "top"},
        {"ic_op_cop", "op_cop", "cop"},
        {"ic_op_pop", "op_pop", "pop"},
        {"ic_ot_hot", "ot_hot", "hot"},
        {"ic_ot_tot", "ot_tot", "tot"},
        {"ic_ot_dot", "ot_dot", "dot"},
        {"ic_ot_pot", "ot_pot", "pot"},
        {"ic_f_letter", "flash_f02_sound", "Ff"},
        {"ic_f_silver", "flash_f_silver", ""},
        {"ic_f_fan", "flash_f03_fan", "fan"},
        {"ic_f_fork", "flash_f09_fork", "fork"},
        {"ic_f_four", "flash_f11_four", "four"},
        {"ic_f_fish", "flash_f05_fish", "fish"},
        {"ic_g_letter", "flash_g02_sound", "Gg"},
        {"ic_g_silver", "flash_g_silver", ""},
        {"ic_g_gate", "flash_g03_gate", "gate"},
        {"ic_g_gift", "flash_g09_gift", "gift"},
        {"ic_g_garden", "flash_g13_garden", "garden"},
        {"ic_g_goose", "flash_g11_goose", "goose"},
        {"ic_en_letter", "flash_en02_sound", "en"},
        {"ic_et_letter", "flash_et02_sound", "et"},
        {"ic_en_silver", "flash_en_silver", ""},
        {"ic_et_silver", "flash_et_silver", ""},
        {"ic_et_net", "flash_et_01_net", "net"},
        {"ic_et_jet", "flash_et_02_jet", "jet"},
        {"ic_et_wet", "flash_et_03_wet", "wet"},
        {"ic_et_vet", "flash_et_04_vet", "vet"},
        {"ic_en_hen", "flash_en_05_hen", "hen"},
        {"ic_en_ten", "flash_en_06_ten", "ten"},
        {"ic_en_pen", "flash_en_07_pen", "pen"},
        {"ic_en_men", "flash_en_08_men", "men"},
        {"ic_quiz04_1", "flash_4_quiz_01", ""},
        {"ic_quiz04_2", "flash_4_quiz_02", ""}
    };

    // Start offsets of each group within the page arrays; the last entry is the page length
    public static int[] groupStartsA = {0, 6, 12, 18, 20};
    /**
     * Has the same values as groupStartsA because page two also has three six-row groups followed
     * by a two-row quiz. starts[g+1] - starts[g] must equal the matching groupSizes entry, here
     * groupSizes[4] to groupSizes[7].
     */
    public static int[] groupStartsB = {0, 6, 12, 18, 20};
    /**
     * Page three offsets: Oo at 0, Dd at 6, an...ad at 12, Ee at 23, Quiz 3 at 29, ending at 31.
     * For example the an...ad group spans indexes 12 to 22, and 23 - 12 = 11 matches
     * groupSizes[10]. The array has one more entry than the page has groups, so a loop over groups
     * stops at length - 1.
     */
    public static int[] groupStartsC = {0, 6, 12, 23, 29, 31};
    /**
     * Page four offsets for six groups: Hh at 0, op...ot at 6, Ff at 18, Gg at 24, en...et at 30,
     * Quiz 4 at 42, ending at 44. The two twelve-row groups produce the gaps from 6 to 18 and from
     * 30 to 42. 18 - 6 = 12 matches groupSizes[14], and 44 - 42 = 2 matches the closing quiz,
     * groupSizes[18].
     */
    public static int[] groupStartsD = {0, 6, 18, 24, 30, 42, 44};

    /**
     * Twenty rows of four names that share a two-digit suffix, in the column order base, open,
     * sign, nosign. At the start, row order is not suffix order: rows 0 to 3 hold suffixes 02, 04,
     * 03 and 01. Only from row 4 onward does row i hold suffix i + 1, so for the first four rows a
     * name cannot be rebuilt from the row position and must be read from the array.
     */
    public static String[][] ppPageVariants = {

        {"pp_02", "pp_open_02", "pp_sign_02", "pp_nosign_02"},
        {"pp_04", "pp_open_04", "pp_sign_04", "pp_nosign_04"},
        {"pp_03", "pp_open_03", "pp_sign_03", "pp_nosign_03"},
        {"pp_01", "pp_open_01", "pp_sign_01", "pp_nosign_01"},
        {"pp_05", "pp_open_05", "pp_sign_05", "pp_nosign_05"},
        {"pp_06", "pp_open_06", "pp_sign_06", "pp_nosign_06"},
        {"pp_07", "pp_open_07", "pp_sign_07", "pp_nosign_07"},
        {"pp_08", "pp_open_08", "pp_sign_08", "pp_nosign_08"},
        {"pp_09", "pp_open_09", "pp_sign_09", "pp_nosign_09"},
        {"pp_10", "pp_open_10", "pp_sign_10", "pp_nosign_10"},
        {"pp_11", "pp_open_11", "pp_sign_11", "pp_nosign_11"},
        {"pp_12", "pp_open_12", "pp_sign_12", "pp_nosign_12"},
        {"pp_13", "pp_open_13", "pp_sign_13", "pp_nosign_13"},
        {"pp_14", "pp_open_14", "pp_sign_14", "pp_nosign_14"},
        {"pp_15", "pp_open_15", "pp_sign_15", "pp_nosign_15"},
        {"pp_16", "pp_open_16", "pp_sign_16", "pp_nosign_16"},
        {"pp_17", "pp_open_17", "pp_sign_17", "pp_nosign_17"},
        {"pp_18", "pp_open_18", "pp_sign_18", "pp_nosign_18"},
        {"pp_19", "pp_open_19", "pp_sign_19", "pp_nosign_19"},
        {"pp_20", "pp_open_20", "pp_sign_20", "pp_nosign_20"}

    };

}
