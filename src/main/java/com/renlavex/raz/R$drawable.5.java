package com.renlavex.raz;

/**
 * Holds the drawable resource IDs as compile-time int constants, so javac copies each value into
 * any class that reads it. If these values change, the classes that use them must be recompiled
 * too, or they keep the old numbers. Each value follows the Android resource ID layout 0xPPTTEEEE:
 * package byte 0x7f for the app itself, type byte 0x02 for drawables, and a 16-bit entry index.
 */
public final class R$drawable {
	/**
	 * Entry indexes run without gaps and in name order. This list starts at entry 0x06a1 and ends
	 * at 0x0845 for medal_5_1. Adding, renaming or removing any drawable whose name sorts earlier
	 * moves every later ID. So an ID saved to storage or sent off the device cannot be read back
	 * reliably after a rebuild. Store the resource name instead and resolve it at runtime.
	 */
	public static final int letters_sel_q=0x7f0206a1;
	public static final int letters_sel_q2=0x7f0206a2;
	public static final int letters_sel_r=0x7f0206a3;
	public static final int letters_sel_r2=0x7f0206a4;
	public static final int letters_sel_s=0x7f0206a5;
	public static final int letters_sel_s2=0x7f0206a6;
	public static final int letters_sel_t=0x7f0206a7;
	public static final int letters_sel_t2=0x7f0206a8;
	public static final int letters_sel_u=0x7f0206a9;
	public static final int letters_sel_u2=0x7f0206aa;
	public static final int letters_sel_v=0x7f0206ab;
	public static final int letters_sel_v2=0x7f0206ac;
	public static final int letters_sel_w=0x7f0206ad;
	public static final int letters_sel_w2=0x7f0206ae;
	public static final int letters_sel_x=0x7f0206af;
	public static final int letters_sel_x2=0x7f0206b0;
	public static final int letters_sel_y=0x7f0206b1;
	public static final int letters_sel_y2=0x7f0206b2;
	public static final int letters_sel_z=0x7f0206b3;
	public static final int letters_sel_z2=0x7f0206b4;
	/**
	 * The vowel set covers only a, e, i, o and u, with no "2" variant. The letters_sel_* entries
	 * above come in pairs, a plain one and one ending in 2. Code that loops over both sets by
	 * letter must handle that difference.
	 */
	public static final int letters_vowel_a=0x7f0206b5;
	public static final int letters_vowel_e=0x7f0206b6;
	public static final int letters_vowel_i=0x7f0206b7;
	public static final int letters_vowel_o=0x7f0206b8;
	public static final int letters_vowel_u=0x7f0206b9;
	/**
	 * IDs are given out in string order of the name, not numeric order. level_1 is 0x7f0206ba, the
	 * next ID 0x7f0206bb is level_10, and level_2 comes only at 0x7f0206c5. Adding 1 to level_1
	 * therefore gives level_10. Look up each level explicitly instead of stepping through IDs.
	 */
	public static final int level_1=0x7f0206ba;
	public static final int level_10=0x7f0206bb;
	public static final int level_11=0x7f0206bc;
	public static final int level_12=0x7f0206bd;
	public static final int level_13=0x7f0206be;
	public static final int level_14=0x7f0206bf;
	public static final int level_15=0x7f0206c0;
	public static final int level_16=0x7f0206c1;
	public static final int level_17=0x7f0206c2;
	public static final int level_18=0x7f0206c3;
	public static final int level_19=0x7f0206c4;
	public static final int level_2=0x7f0206c5;
	public static final int level_3=0x7f0206c6;
	public static final int level_4=0x7f0206c7;
	public static final int level_5=0x7f0206c8;
	public static final int level_6=0x7f0206c9;
	public static final int level_7=0x7f0206ca;
	public static final int level_8=0x7f0206cb;
	public static final int level_9=0x7f0206cc;
	/**
	 * Letter levels and their _new variants alternate in the numbering: level_a is 0x...6cd and
	 * level_a_new is 0x...6ce. The next plain letter is two entries on, but only up to level_c.
	 * From level_d onward there is no _new variant, so the step drops back to one.
	 */
	public static final int level_a=0x7f0206cd;
	public static final int level_a_new=0x7f0206ce;
	public static final int level_aa=0x7f0206cf;
	public static final int level_aa_new=0x7f0206d0;
	public static final int level_b=0x7f0206d1;
	public static final int level_b_new=0x7f0206d2;
	public static final int level_c=0x7f0206d3;
	public static final int level_c_new=0x7f0206d4;
	public static final int level_comingsoon_new=0x7f0206d5;
	public static final int level_d=0x7f0206d6;
	public static final int level_e=0x7f0206d7;
	public static final int level_f=0x7f0206d8;
	public static final int level_huiben_grade_1=0x7f0206d9;
	public static final int level_huiben_grade_2=0x7f0206da;
	public static final int level_huiben_grade_3=0x7f0206db;
	public static final int level_huiben_grade_comingsoon=0x7f0206dc;
	public static final int level_open_bg=0x7f0206dd;
	public static final int level_picture_book_1=0x7f0206de;
	public static final int level_picture_book_2=0x7f0206df;
	public static final int level_picture_book_3=0x7f0206e0;
	public static final int level_picture_book_4=0x7f0206e1;
	/**
	 * The level_sel_* block has the same string ordering as level_*. level_sel_1 is 0x...6e2,
	 * level_sel_10 is 0x...6e3, and level_sel_2 is 0x...6ed. An index into this block is not the
	 * level number.
	 */
	public static final int level_sel_1=0x7f0206e2;
	public static final int level_sel_10=0x7f0206e3;
	public static final int level_sel_11=0x7f0206e4;
	public static final int level_sel_12=0x7f0206e5;
	public static final int level_sel_13=0x7f0206e6;
	public static final int level_sel_14=0x7f0206e7;
	public static final int level_sel_15=0x7f0206e8;
	public static final int level_sel_16=0x7f0206e9;
	public static final int level_sel_17=0x7f0206ea;
	public static final int level_sel_18=0x7f0206eb;
	public static final int level_sel_19=0x7f0206ec;
	public static final int level_sel_2=0x7f0206ed;
	public static final int level_sel_3=0x7f0206ee;
	public static final int level_sel_4=0x7f0206ef;
	public static final int level_sel_5=0x7f0206f0;
	public static final int level_sel_6=0x7f0206f1;
	public static final int level_sel_7=0x7f0206f2;
	public static final int level_sel_8=0x7f0206f3;
	public static final int level_sel_9=0x7f0206f4;
	public static final int level_unopened_a=0x7f0206f5;
	public static final int level_unopened_b=0x7f0206f6;
	public static final int level_unopened_bg=0x7f0206f7;
	public static final int level_unopened_c=0x7f0206f8;
	public static final int level_unopened_d=0x7f0206f9;
	public static final int level_unopened_e=0x7f0206fa;
	public static final int level_unopened_f=0x7f0206fb;
	public static final int level_unopened_more=0x7f0206fc;
	public static final int library_right_bg=0x7f0206fd;
	public static final int light=0x7f0206fe;
	/**
	 * Numbered frames sort as strings too. light_1 is 0x...6ff, light_10 is 0x...700, and light_2
	 * is 0x...701. An animation built from consecutive IDs would show frame 10 second. The
	 * unnumbered light and light_less sit at either end of the block and are not frames of the
	 * sequence.
	 */
	public static final int light_1=0x7f0206ff;
	public static final int light_10=0x7f020700;
	public static final int light_2=0x7f020701;
	public static final int light_3=0x7f020702;
	public static final int light_4=0x7f020703;
	public static final int light_5=0x7f020704;
	public static final int light_6=0x7f020705;
	public static final int light_7=0x7f020706;
	public static final int light_8=0x7f020707;
	public static final int light_9=0x7f020708;
	public static final int light_less=0x7f020709;
	public static final int line_horizontal=0x7f02070a;
	public static final int listen_again=0x7f02070b;
	public static final int listen_answer=0x7f02070c;
	public static final int listen_music=0x7f02070d;
	/**
	 * Zero padding varies within this group, so string order differs from numeric order.
	 * ll_kz_00002 (0x...70e) sorts before ll_kz_0001 (0x...70f), because the fourth character is
	 * '0' against '1'. The ll_ts_* and ll_xz_* groups start the same way, with 00001 and 00006.
	 */
	public static final int ll_kz_00002=0x7f02070e;
	public static final int ll_kz_0001=0x7f02070f;
	public static final int ll_kz_0020=0x7f020710;
	public static final int ll_kz_0021=0x7f020711;
	public static final int ll_kz_0022=0x7f020712;
	public static final int ll_kz_0023=0x7f020713;
	public static final int ll_kz_0024=0x7f020714;
	public static final int ll_kz_0025=0x7f020715;
	public static final int ll_kz_0026=0x7f020716;
	public static final int ll_kz_0027=0x7f020717;
	public static final int ll_kz_0033=0x7f020718;
	public static final int ll_kz_0034=0x7f020719;
	public static final int ll_normal=0x7f02071a;
	public static final int ll_select=0x7f02071b;
	public static final int ll_selected=0x7f02071c;
	public static final int ll_sy_0002=0x7f02071d;
	public static final int ll_sy_0003=0x7f02071e;
	public static final int ll_sy_0004=0x7f02071f;
	public static final int ll_sy_0005=0x7f020720;
	public static final int ll_sy_0006=0x7f020721;
	public static final int ll_sy_0007=0x7f020722;
	public static final int ll_sy_0008=0x7f020723;
	public static final int ll_sy_0009=0x7f020724;
	public static final int ll_sy_0010=0x7f020725;
	public static final int ll_sy_0011=0x7f020726;
	public static final int ll_sy_0012=0x7f020727;
	public static final int ll_sy_0013=0x7f020728;
	public static final int ll_ts_00001=0x7f020729;
	public static final int ll_ts_0014=0x7f02072a;
	public static final int ll_ts_0015=0x7f02072b;
	public static final int ll_ts_0016=0x7f02072c;
	public static final int ll_ts_0017=0x7f02072d;
	public static final int ll_ts_0018=0x7f02072e;
	public static final int ll_ts_0019=0x7f02072f;
	public static final int ll_xz_00006=0x7f020730;
	public static final int ll_xz_0028=0x7f020731;
	public static final int ll_xz_0029=0x7f020732;
	public static final int ll_xz_0030=0x7f020733;
	public static final int ll_xz_0031=0x7f020734;
	public static final int ll_xz_0032=0x7f020735;
	public static final int ll_xz_0036=0x7f020736;
	public static final int llkz_001=0x7f020737;
	public static final int llkz_002=0x7f020738;
	public static final int llkz_003=0x7f020739;
	public static final int llkz_004=0x7f02073a;
	public static final int llkz_005=0x7f02073b;
	public static final int llkz_006=0x7f02073c;
	public static final int llkz_007=0x7f02073d;
	public static final int llkz_008=0x7f02073e;
	public static final int llkz_009=0x7f02073f;
	public static final int llkz_010=0x7f020740;
	public static final int llkz_011=0x7f020741;
	/**
	 * llsy_0012 sits between llsy_001 and llsy_002 because it shares their first three digits. It
	 * does not come after llsy_011.
	 */
	public static final int llsy_001=0x7f020742;
	public static final int llsy_0012=0x7f020743;
	public static final int llsy_002=0x7f020744;
	public static final int llsy_003=0x7f020745;
	public static final int llsy_004=0x7f020746;
	public static final int llsy_005=0x7f020747;
	public static final int llsy_006=0x7f020748;
	public static final int llsy_007=0x7f020749;
	public static final int llsy_008=0x7f02074a;
	public static final int llsy_009=0x7f02074b;
	public static final int llsy_010=0x7f02074c;
	public static final int llsy_011=0x7f02074d;
	public static final int llxz_00=0x7f02074e;
	public static final int llxz_001=0x7f02074f;
	public static final int llxz_002=0x7f020750;
	public static final int llxz_003=0x7f020751;
	public static final int llxz_007=0x7f020752;
	public static final int llxz_008=0x7f020753;
	/**
	 * loading0 and loading0001 to loading0008 come before loading1 to loading6, since "loading0"
	 * is a prefix of the padded names. The two runs are separate ranges of IDs: 0x...754 to
	 * 0x...75c and 0x...75d to 0x...762. The background and text drawables follow at 0x...763.
	 */
	public static final int loading0=0x7f020754;
	public static final int loading0001=0x7f020755;
	public static final int loading0002=0x7f020756;
	public static final int loading0003=0x7f020757;
	public static final int loading0004=0x7f020758;
	public static final int loading0005=0x7f020759;
	public static final int loading0006=0x7f02075a;
	public static final int loading0007=0x7f02075b;
	public static final int loading0008=0x7f02075c;
	public static final int loading1=0x7f02075d;
	public static final int loading2=0x7f02075e;
	public static final int loading3=0x7f02075f;
	public static final int loading4=0x7f020760;
	public static final int loading5=0x7f020761;
	public static final int loading6=0x7f020762;
	public static final int loading_bg=0x7f020763;
	public static final int loading_del=0x7f020764;
	public static final int loading_sel=0x7f020765;
	public static final int loading_txt_decompression=0x7f020766;
	public static final int loading_txt_down_load=0x7f020767;
	public static final int lock_box_bg=0x7f020768;
	public static final int lock_input=0x7f020769;
	public static final int lock_ok_btn=0x7f02076a;
	public static final int login_and_sign_up_bg=0x7f02076b;
	public static final int login_box=0x7f02076c;
	public static final int login_btn=0x7f02076d;
	public static final int logo_360=0x7f02076e;
	public static final int logo_baidu=0x7f02076f;
	public static final int logo_huawei=0x7f020770;
	public static final int logo_huawei_new=0x7f020771;
	public static final int logo_xiaomi=0x7f020772;
	public static final int logo_xiaomi2=0x7f020773;
	public static final int logout_btn=0x7f020774;
	public static final int look_video=0x7f020775;
	public static final int m_clouds=0x7f020776;
	public static final int mada=0x7f020777;
	public static final int mada_d=0x7f020778;
	public static final int mada_e=0x7f020779;
	public static final int mada_i=0x7f02077a;
	public static final int mada_l=0x7f02077b;
	public static final int madagascar=0x7f02077c;
	public static final int madagascar_leaf=0x7f02077d;
	public static final int madagascar_learn=0x7f02077e;
	public static final int madagascar_lemon=0x7f02077f;
	public static final int madagascar_lion=0x7f020780;
	public static final int madagascar_log=0x7f020781;
	public static final int madagascar_review1=0x7f020782;
	public static final int madagascar_review2=0x7f020783;
	public static final int magic_0001=0x7f020784;
	public static final int magic_0002=0x7f020785;
	public static final int magic_0003=0x7f020786;
	public static final int magic_0004=0x7f020787;
	public static final int magic_0005=0x7f020788;
	public static final int magic_book_pic=0x7f020789;
	/**
	 * The cloth numbering skips from 0005 to 0011, so there are no IDs for 0006 to 0010. A loop
	 * from 1 to 13 over these names would ask for drawables that do not exist.
	 */
	public static final int magic_cloth_0001=0x7f02078a;
	public static final int magic_cloth_0002=0x7f02078b;
	public static final int magic_cloth_0003=0x7f02078c;
	public static final int magic_cloth_0004=0x7f02078d;
	public static final int magic_cloth_0005=0x7f02078e;
	public static final int magic_cloth_0011=0x7f02078f;
	public static final int magic_cloth_0012=0x7f020790;
	public static final int magic_cloth_0013=0x7f020791;
	public static final int magic_gown_del=0x7f020792;
	public static final int magic_gown_sel=0x7f020793;
	public static final int magic_half_trans_bg=0x7f020794;
	public static final int magic_hat=0x7f020795;
	public static final int magic_hat_del=0x7f020796;
	public static final int magic_hat_sel=0x7f020797;
	public static final int magic_lailai=0x7f020798;
	public static final int magic_level_a=0x7f020799;
	public static final int magic_level_aa=0x7f02079a;
	public static final int magic_level_ear=0x7f02079b;
	public static final int magic_level_other=0x7f02079c;
	public static final int magic_num_2=0x7f02079d;
	public static final int magic_num_3=0x7f02079e;
	public static final int magic_select_2=0x7f02079f;
	public static final int magic_select_3=0x7f0207a0;
	public static final int magic_select_close=0x7f0207a1;
	public static final int magic_task_bg=0x7f0207a2;
	public static final int magic_title=0x7f0207a3;
	public static final int magic_top_bar=0x7f0207a4;
	public static final int magic_wand_del=0x7f0207a5;
	public static final int magic_wand_sel=0x7f0207a6;
	public static final int magic_wsj_ll_0001=0x7f0207a7;
	public static final int magic_wsj_ll_0003=0x7f0207a8;
	public static final int magic_wsj_ll_0004=0x7f0207a9;
	public static final int magic_wsj_ll_0005=0x7f0207aa;
	public static final int magic_wsj_ll_cloth_0001=0x7f0207ab;
	public static final int magic_wsj_ll_cloth_0003=0x7f0207ac;
	public static final int magic_wsj_ll_cloth_0004=0x7f0207ad;
	public static final int magic_wsj_ll_cloth_0005=0x7f0207ae;
	/**
	 * This group has five base frames, 0001 to 0005, and its cloth frames are numbered 0011 to
	 * 0015. The magic_zqj_sxm_* group below has only four of each, 0001 to 0004. Frame counts
	 * differ between groups, so none can be taken as fixed.
	 */
	public static final int magic_wsj_sxm_0001=0x7f0207af;
	public static final int magic_wsj_sxm_0002=0x7f0207b0;
	public static final int magic_wsj_sxm_0003=0x7f0207b1;
	public static final int magic_wsj_sxm_0004=0x7f0207b2;
	public static final int magic_wsj_sxm_0005=0x7f0207b3;
	public static final int magic_wsj_sxm_cloth_0011=0x7f0207b4;
	public static final int magic_wsj_sxm_cloth_0012=0x7f0207b5;
	public static final int magic_wsj_sxm_cloth_0013=0x7f0207b6;
	public static final int magic_wsj_sxm_cloth_0014=0x7f0207b7;
	public static final int magic_wsj_sxm_cloth_0015=0x7f0207b8;
	public static final int magic_xu_line=0x7f0207b9;
	public static final int magic_zqj_ll_0001=0x7f0207ba;
	public static final int magic_zqj_ll_0002=0x7f0207bb;
	public static final int magic_zqj_ll_0003=0x7f0207bc;
	public static final int magic_zqj_ll_0004=0x7f0207bd;
	public static final int magic_zqj_ll_0005=0x7f0207be;
	public static final int magic_zqj_ll_cloth_0001=0x7f0207bf;
	public static final int magic_zqj_ll_cloth_0002=0x7f0207c0;
	public static final int magic_zqj_ll_cloth_0003=0x7f0207c1;
	public static final int magic_zqj_ll_cloth_0004=0x7f0207c2;
	public static final int magic_zqj_ll_cloth_0005=0x7f0207c3;
	public static final int magic_zqj_sxm_0001=0x7f0207c4;
	public static final int magic_zqj_sxm_0002=0x7f0207c5;
	public static final int magic_zqj_sxm_0003=0x7f0207c6;
	public static final int magic_zqj_sxm_0004=0x7f0207c7;
	public static final int magic_zqj_sxm_cloth_0001=0x7f0207c8;
	public static final int magic_zqj_sxm_cloth_0002=0x7f0207c9;
	public static final int magic_zqj_sxm_cloth_0003=0x7f0207ca;
	public static final int magic_zqj_sxm_cloth_0004=0x7f0207cb;
	public static final int magic_zsj_ll_0001=0x7f0207cc;
	public static final int magic_zsj_ll_0002=0x7f0207cd;
	public static final int magic_zsj_ll_0003=0x7f0207ce;
	public static final int magic_zsj_ll_0004=0x7f0207cf;
	public static final int magic_zsj_ll_0005=0x7f0207d0;
	public static final int magic_zsj_ll_cloth_0001=0x7f0207d1;
	public static final int magic_zsj_ll_cloth_0002=0x7f0207d2;
	public static final int magic_zsj_ll_cloth_0003=0x7f0207d3;
	public static final int magic_zsj_ll_cloth_0004=0x7f0207d4;
	public static final int magic_zsj_ll_cloth_0005=0x7f0207d5;
	public static final int magic_zsj_sxm_0001=0x7f0207d6;
	public static final int magic_zsj_sxm_0002=0x7f0207d7;
	public static final int magic_zsj_sxm_0003=0x7f0207d8;
	public static final int magic_zsj_sxm_0004=0x7f0207d9;
	public static final int magic_zsj_sxm_0005=0x7f0207da;
	public static final int magic_zsj_sxm_cloth_0001=0x7f0207db;
	public static final int magic_zsj_sxm_cloth_0002=0x7f0207dc;
	public static final int magic_zsj_sxm_cloth_0003=0x7f0207dd;
	public static final int magic_zsj_sxm_cloth_0004=0x7f0207de;
	public static final int magic_zsj_sxm_cloth_0005=0x7f0207df;
	public static final int mall_action=0x7f0207e0;
	public static final int mall_bg=0x7f0207e1;
	public static final int mall_book_bg=0x7f0207e2;
	public static final int mall_buy_bg=0x7f0207e3;
	public static final int mall_car_detail_bg=0x7f0207e4;
	public static final int mall_card_bg=0x7f0207e5;
	public static final int mall_detail_bg=0x7f0207e6;
	public static final int mall_detall_right_bg=0x7f0207e7;
	public static final int mall_gift=0x7f0207e8;
	public static final int mall_icon=0x7f0207e9;
	public static final int mall_item_bg=0x7f0207ea;
	public static final int mall_left_arrow=0x7f0207eb;
	public static final int mall_order_bg=0x7f0207ec;
	public static final int mall_right_arrow=0x7f0207ed;
	public static final int mall_tao=0x7f0207ee;
	public static final int mall_title_bg=0x7f0207ef;
	public static final int mall_top_line=0x7f0207f0;
	public static final int mall_world_pic=0x7f0207f1;
	public static final int maoli=0x7f0207f2;
	public static final int maoli_a=0x7f0207f3;
	public static final int maoli_c=0x7f0207f4;
	public static final int maoli_u=0x7f0207f5;
	public static final int maoli_w=0x7f0207f6;
	public static final int mauritius=0x7f0207f7;
	public static final int mauritius_learn=0x7f0207f8;
	public static final int mauritius_review1=0x7f0207f9;
	public static final int mauritius_review2=0x7f0207fa;
	public static final int mauritius_wagon=0x7f0207fb;
	public static final int mauritius_web=0x7f0207fc;
	public static final int mauritius_window=0x7f0207fd;
	public static final int mauritius_wings=0x7f0207fe;
	public static final int mdjsj_01=0x7f0207ff;
	public static final int mdjsj_02=0x7f020800;
	public static final int mdjsj_03=0x7f020801;
	public static final int mdjsj_04=0x7f020802;
	public static final int mdjsj_05=0x7f020803;
	/**
	 * Each medal index has a plain image and a _del image, and the pair take consecutive IDs:
	 * medal_0_0 is 0x...804 and medal_0_0_del is 0x...805. medal_0_2 and medal_0_3 also have a
	 * _dle entry, which breaks the two-step pattern from there on. The number of medals per group
	 * also varies: groups 0 and 1 have four each, group 2 has five and group 3 has eight.
	 */
	public static final int medal_0_0=0x7f020804;
	public static final int medal_0_0_del=0x7f020805;
	public static final int medal_0_1=0x7f020806;
	public static final int medal_0_1_del=0x7f020807;
	public static final int medal_0_2=0x7f020808;
	public static final int medal_0_2_del=0x7f020809;
	public static final int medal_0_2_dle=0x7f02080a;
	public static final int medal_0_3=0x7f02080b;
	public static final int medal_0_3_del=0x7f02080c;
	public static final int medal_0_3_dle=0x7f02080d;
	/**
	 * Each medal group's _bg entry sorts after all of that group's numbered medals. It marks the
	 * end of the group's ID run, not the start.
	 */
	public static final int medal_0_bg=0x7f02080e;
	public static final int medal_1_0=0x7f02080f;
	public static final int medal_1_0_del=0x7f020810;
	public static final int medal_1_1=0x7f020811;
	public static final int medal_1_1_del=0x7f020812;
	public static final int medal_1_2=0x7f020813;
	public static final int medal_1_2_del=0x7f020814;
	public static final int medal_1_3=0x7f020815;
	public static final int medal_1_3_del=0x7f020816;
	public static final int medal_1_bg=0x7f020817;
	public static final int medal_2_0=0x7f020818;
	public static final int medal_2_0_del=0x7f020819;
	public static final int medal_2_1=0x7f02081a;
	public static final int medal_2_1_del=0x7f02081b;
	public static final int medal_2_2=0x7f02081c;
	public static final int medal_2_2_del=0x7f02081d;
	public static final int medal_2_3=0x7f02081e;
	public static final int medal_2_3_del=0x7f02081f;
	public static final int medal_2_4=0x7f020820;
	public static final int medal_2_4_del=0x7f020821;
	public static final int medal_2_bg=0x7f020822;
	public static final int medal_3_0=0x7f020823;
	public static final int medal_3_0_del=0x7f020824;
	public static final int medal_3_1=0x7f020825;
	public static final int medal_3_1_del=0x7f020826;
	public static final int medal_3_2=0x7f020827;
	public static final int medal_3_2_del=0x7f020828;
	public static final int medal_3_3=0x7f020829;
	public static final int medal_3_3_del=0x7f02082a;
	public static final int medal_3_4=0x7f02082b;
	public static final int medal_3_4_del=0x7f02082c;
	public static final int medal_3_5=0x7f02082d;
	public static final int medal_3_5_del=0x7f02082e;
	public static final int medal_3_6=0x7f02082f;
	public static final int medal_3_6_del=0x7f020830;
	public static final int medal_3_7=0x7f020831;
	public static final int medal_3_7_del=0x7f020832;
	public static final int medal_3_bg=0x7f020833;
	public static final int medal_4_0=0x7f020834;
	public static final int medal_4_0_del=0x7f020835;
	public static final int medal_4_1=0x7f020836;
	public static final int medal_4_1_del=0x7f020837;
	public static final int medal_4_2=0x7f020838;
	public static final int medal_4_2_del=0x7f020839;
	public static final int medal_4_3=0x7f02083a;
	public static final int medal_4_3_del=0x7f02083b;
	public static final int medal_4_4=0x7f02083c;
	public static final int medal_4_4_del=0x7f02083d;
	public static final int medal_4_5=0x7f02083e;
	public static final int medal_4_5_del=0x7f02083f;
	public static final int medal_4_6=0x7f020840;
	public static final int medal_4_6_del=0x7f020841;
	public static final int medal_4_bg=0x7f020842;
	/**
	 * medal_5_1 (0x7f020845) is the last drawable ID in this class. Any new drawable whose name
	 * sorts after it gets the next index without shifting the IDs above.
	 */
	public static final int medal_5_0=0x7f020843;
	public static final int medal_5_0_del=0x7f020844;
	public static final int medal_5_1=0x7f020845;
	}
