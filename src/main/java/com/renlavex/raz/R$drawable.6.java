package com.renlavex.raz;

/**
 * Holds the int handles of drawable images. Each field is a public static final int with a
 * constant value, so Java copies the number into every class that reads it. A changed value here
 * reaches those classes only when they are compiled again; until then they keep the old number.
 */
public final class R$drawable {
	/**
	 * Android packs a resource ID as one package byte, one type byte and a 16-bit entry index.
	 * Every value in this class shares the 0x7f and 0x02 bytes, so only the low four hex digits
	 * tell drawables apart; here 0x0846 is entry 2118. Values rise by exactly one per field in the
	 * order written.
	 */
	public static final int medal_5_1_del=0x7f020846;
	public static final int medal_5_2=0x7f020847;
	public static final int medal_5_2_del=0x7f020848;
	public static final int medal_5_3=0x7f020849;
	public static final int medal_5_3_del=0x7f02084a;
	public static final int medal_5_4=0x7f02084b;
	public static final int medal_5_4_del=0x7f02084c;
	public static final int medal_5_5=0x7f02084d;
	public static final int medal_5_5_del=0x7f02084e;
	public static final int medal_5_6=0x7f02084f;
	public static final int medal_5_6_del=0x7f020850;
	public static final int medal_5_7=0x7f020851;
	public static final int medal_5_7_del=0x7f020852;
	public static final int medal_5_bg=0x7f020853;
	public static final int medal_6_0=0x7f020854;
	public static final int medal_6_0_del=0x7f020855;
	public static final int medal_6_1=0x7f020856;
	/**
	 * The order is by name compared character by character, not by the numbers inside names, so
	 * medal_6_10 to medal_6_13 follow medal_6_1 directly. For example, medal_6_1 is 0x7f020856 and
	 * medal_6_2 is 0x7f020862, twelve apart, because the 10 to 15 entries and medal_6_1_del sit
	 * between them. An ID cannot be found from a neighbour plus an offset; use the named field.
	 */
	public static final int medal_6_10=0x7f020857;
	public static final int medal_6_10_del=0x7f020858;
	public static final int medal_6_11=0x7f020859;
	public static final int medal_6_11_del=0x7f02085a;
	public static final int medal_6_12=0x7f02085b;
	public static final int medal_6_12_del=0x7f02085c;
	public static final int medal_6_13=0x7f02085d;
	public static final int medal_6_13_del=0x7f02085e;
	/**
	 * For 14 and 15 only the _del form exists here: there is no medal_6_14 or medal_6_15, while
	 * medal_big_6_14 and medal_big_6_15 do exist. A lookup that expects both forms for every index
	 * up to 15 finds nothing for these two plain names.
	 */
	public static final int medal_6_14_del=0x7f02085f;
	public static final int medal_6_15_del=0x7f020860;
	/**
	 * The underscore sorts after every digit, so medal_6_15_del comes before medal_6_1_del. That
	 * is why medal_6_1_del lands here rather than next to medal_6_1.
	 */
	public static final int medal_6_1_del=0x7f020861;
	public static final int medal_6_2=0x7f020862;
	public static final int medal_6_2_del=0x7f020863;
	public static final int medal_6_3=0x7f020864;
	public static final int medal_6_3_del=0x7f020865;
	public static final int medal_6_4=0x7f020866;
	public static final int medal_6_4_del=0x7f020867;
	public static final int medal_6_5=0x7f020868;
	public static final int medal_6_5_del=0x7f020869;
	public static final int medal_6_6=0x7f02086a;
	public static final int medal_6_6_del=0x7f02086b;
	public static final int medal_6_7=0x7f02086c;
	public static final int medal_6_7_del=0x7f02086d;
	public static final int medal_6_8=0x7f02086e;
	public static final int medal_6_8_del=0x7f02086f;
	public static final int medal_6_9=0x7f020870;
	public static final int medal_6_9_del=0x7f020871;
	public static final int medal_6_bg=0x7f020872;
	public static final int medal_bg=0x7f020873;
	/**
	 * The medal_big sets differ in length. The sets for 0 and 1 end at 3, the set for 2 ends at 4,
	 * 3 and 5 end at 7, 4 ends at 6, and 6 ends at 15. None of these big images has a _del
	 * variant.
	 */
	public static final int medal_big_0_0=0x7f020874;
	public static final int medal_big_0_1=0x7f020875;
	public static final int medal_big_0_2=0x7f020876;
	public static final int medal_big_0_3=0x7f020877;
	public static final int medal_big_1_0=0x7f020878;
	public static final int medal_big_1_1=0x7f020879;
	public static final int medal_big_1_2=0x7f02087a;
	public static final int medal_big_1_3=0x7f02087b;
	public static final int medal_big_2_0=0x7f02087c;
	public static final int medal_big_2_1=0x7f02087d;
	public static final int medal_big_2_2=0x7f02087e;
	public static final int medal_big_2_3=0x7f02087f;
	public static final int medal_big_2_4=0x7f020880;
	public static final int medal_big_3_0=0x7f020881;
	public static final int medal_big_3_1=0x7f020882;
	public static final int medal_big_3_2=0x7f020883;
	public static final int medal_big_3_3=0x7f020884;
	public static final int medal_big_3_4=0x7f020885;
	public static final int medal_big_3_5=0x7f020886;
	public static final int medal_big_3_6=0x7f020887;
	public static final int medal_big_3_7=0x7f020888;
	public static final int medal_big_4_0=0x7f020889;
	public static final int medal_big_4_1=0x7f02088a;
	public static final int medal_big_4_2=0x7f02088b;
	public static final int medal_big_4_3=0x7f02088c;
	public static final int medal_big_4_4=0x7f02088d;
	public static final int medal_big_4_5=0x7f02088e;
	public static final int medal_big_4_6=0x7f02088f;
	public static final int medal_big_5_0=0x7f020890;
	public static final int medal_big_5_1=0x7f020891;
	public static final int medal_big_5_2=0x7f020892;
	public static final int medal_big_5_3=0x7f020893;
	public static final int medal_big_5_4=0x7f020894;
	public static final int medal_big_5_5=0x7f020895;
	public static final int medal_big_5_6=0x7f020896;
	public static final int medal_big_5_7=0x7f020897;
	public static final int medal_big_6_0=0x7f020898;
	public static final int medal_big_6_1=0x7f020899;
	/**
	 * The same character ordering applies here. medal_big_6_0 is 0x7f020898 and medal_big_6_2 is
	 * 0x7f0208a0, eight apart, since medal_big_6_1 and 6_10 to 6_15 fall between them.
	 */
	public static final int medal_big_6_10=0x7f02089a;
	public static final int medal_big_6_11=0x7f02089b;
	public static final int medal_big_6_12=0x7f02089c;
	public static final int medal_big_6_13=0x7f02089d;
	public static final int medal_big_6_14=0x7f02089e;
	public static final int medal_big_6_15=0x7f02089f;
	public static final int medal_big_6_2=0x7f0208a0;
	public static final int medal_big_6_3=0x7f0208a1;
	public static final int medal_big_6_4=0x7f0208a2;
	public static final int medal_big_6_5=0x7f0208a3;
	public static final int medal_big_6_6=0x7f0208a4;
	public static final int medal_big_6_7=0x7f0208a5;
	public static final int medal_big_6_8=0x7f0208a6;
	public static final int medal_big_6_9=0x7f0208a7;
	public static final int medal_detail_bg=0x7f0208a8;
	public static final int medal_detail_close=0x7f0208a9;
	public static final int medal_detail_get_medal=0x7f0208aa;
	public static final int medal_detail_line=0x7f0208ab;
	public static final int medal_detail_share=0x7f0208ac;
	public static final int medal_detail_significance=0x7f0208ad;
	public static final int medal_detail_sparkling=0x7f0208ae;
	public static final int medal_detail_txt_bg=0x7f0208af;
	/**
	 * medal_get numbers are the odd values from 1 to 31 and then every value from 32 to 40. The
	 * even numbers from 2 to 30 have no field. In character order medal_get_11 also comes before
	 * medal_get_3, so the values do not follow the numbers.
	 */
	public static final int medal_get_1=0x7f0208b0;
	public static final int medal_get_11=0x7f0208b1;
	public static final int medal_get_13=0x7f0208b2;
	public static final int medal_get_15=0x7f0208b3;
	public static final int medal_get_17=0x7f0208b4;
	public static final int medal_get_19=0x7f0208b5;
	public static final int medal_get_21=0x7f0208b6;
	public static final int medal_get_23=0x7f0208b7;
	public static final int medal_get_25=0x7f0208b8;
	public static final int medal_get_27=0x7f0208b9;
	public static final int medal_get_29=0x7f0208ba;
	public static final int medal_get_3=0x7f0208bb;
	public static final int medal_get_31=0x7f0208bc;
	public static final int medal_get_32=0x7f0208bd;
	public static final int medal_get_33=0x7f0208be;
	public static final int medal_get_34=0x7f0208bf;
	public static final int medal_get_35=0x7f0208c0;
	public static final int medal_get_36=0x7f0208c1;
	public static final int medal_get_37=0x7f0208c2;
	public static final int medal_get_38=0x7f0208c3;
	public static final int medal_get_39=0x7f0208c4;
	public static final int medal_get_40=0x7f0208c5;
	public static final int medal_get_5=0x7f0208c6;
	public static final int medal_get_7=0x7f0208c7;
	public static final int medal_get_9=0x7f0208c8;
	public static final int medal_icon=0x7f0208c9;
	public static final int medal_progress=0x7f0208ca;
	public static final int medal_progress_del=0x7f0208cb;
	public static final int medal_progress_sel=0x7f0208cc;
	public static final int mexico=0x7f0208cd;
	public static final int mexico_learn=0x7f0208ce;
	public static final int mexico_review1=0x7f0208cf;
	public static final int mexico_review2=0x7f0208d0;
	/**
	 * Two-digit and three-digit zero padding in mlqs_, nmby_ and mz keeps character order equal to
	 * numeric order. For these sets each entry is one past the previous: mz001 is 0x7f020929 and
	 * mz006 is 0x7f02092e.
	 */
	public static final int mlqs_01=0x7f0208d1;
	public static final int mlqs_02=0x7f0208d2;
	public static final int mlqs_03=0x7f0208d3;
	public static final int mlqs_04=0x7f0208d4;
	public static final int mlqs_05=0x7f0208d5;
	public static final int mm_title_back_btn=0x7f0208d6;
	public static final int mm_title_back_focused=0x7f0208d7;
	public static final int mm_title_back_normal=0x7f0208d8;
	public static final int mm_title_back_pressed=0x7f0208d9;
	public static final int mm_title_btn_focused=0x7f0208da;
	public static final int mm_title_btn_menu_normal=0x7f0208db;
	public static final int mm_title_btn_normal=0x7f0208dc;
	public static final int mm_title_btn_pressed=0x7f0208dd;
	public static final int mm_title_right_btn=0x7f0208de;
	public static final int mmtitle_bg_alpha=0x7f0208df;
	public static final int mofa_bt_buy=0x7f0208e0;
	public static final int mofa_buy=0x7f0208e1;
	public static final int mofa_cap=0x7f0208e2;
	public static final int mofa_card1=0x7f0208e3;
	public static final int mofa_card2=0x7f0208e4;
	public static final int mofa_card3=0x7f0208e5;
	public static final int mofa_card4=0x7f0208e6;
	public static final int mofa_card_1=0x7f0208e7;
	/**
	 * mofa_card_10 to mofa_card_13 sort between mofa_card_1 and mofa_card_2. So mofa_card_1 is
	 * 0x7f0208e7 and mofa_card_2 is 0x7f0208ed, six apart. Suffixed variants exist only for cards
	 * 3, 6, 9 and 10, and the endings differ: card 3 has _1 and _2, card 6 has _1 to _3, and cards
	 * 9 and 10 have only _2.
	 */
	public static final int mofa_card_10=0x7f0208e8;
	public static final int mofa_card_10_2=0x7f0208e9;
	public static final int mofa_card_11=0x7f0208ea;
	public static final int mofa_card_12=0x7f0208eb;
	public static final int mofa_card_13=0x7f0208ec;
	public static final int mofa_card_2=0x7f0208ed;
	public static final int mofa_card_3=0x7f0208ee;
	public static final int mofa_card_3_1=0x7f0208ef;
	public static final int mofa_card_3_2=0x7f0208f0;
	public static final int mofa_card_4=0x7f0208f1;
	public static final int mofa_card_5=0x7f0208f2;
	public static final int mofa_card_6=0x7f0208f3;
	public static final int mofa_card_6_1=0x7f0208f4;
	public static final int mofa_card_6_2=0x7f0208f5;
	public static final int mofa_card_6_3=0x7f0208f6;
	public static final int mofa_card_7=0x7f0208f7;
	public static final int mofa_card_8=0x7f0208f8;
	public static final int mofa_card_9=0x7f0208f9;
	public static final int mofa_card_9_2=0x7f0208fa;
	/**
	 * mofa_card_name_ runs from 1 to 8 and mofa_ear_ from 1 to 6. These ranges do not match the
	 * thirteen numbered mofa_card_ entries, so the same index does not always have a name image or
	 * an ear image.
	 */
	public static final int mofa_card_name_1=0x7f0208fb;
	public static final int mofa_card_name_2=0x7f0208fc;
	public static final int mofa_card_name_3=0x7f0208fd;
	public static final int mofa_card_name_4=0x7f0208fe;
	public static final int mofa_card_name_5=0x7f0208ff;
	public static final int mofa_card_name_6=0x7f020900;
	public static final int mofa_card_name_7=0x7f020901;
	public static final int mofa_card_name_8=0x7f020902;
	public static final int mofa_card_test_1=0x7f020903;
	public static final int mofa_card_test_1_2=0x7f020904;
	public static final int mofa_card_test_2_0=0x7f020905;
	public static final int mofa_card_test_2_2=0x7f020906;
	public static final int mofa_card_wutaiju=0x7f020907;
	public static final int mofa_ear_1=0x7f020908;
	public static final int mofa_ear_2=0x7f020909;
	public static final int mofa_ear_3=0x7f02090a;
	public static final int mofa_ear_4=0x7f02090b;
	public static final int mofa_ear_5=0x7f02090c;
	public static final int mofa_ear_6=0x7f02090d;
	public static final int mofa_item_bg=0x7f02090e;
	public static final int mofa_item_bg2=0x7f02090f;
	public static final int mofa_list_bg=0x7f020910;
	public static final int mofa_newst_bg=0x7f020911;
	public static final int mofa_phb_bg=0x7f020912;
	public static final int mofa_replay=0x7f020913;
	public static final int mofa_top=0x7f020914;
	public static final int mofacard_active=0x7f020915;
	public static final int mofacard_no_active=0x7f020916;
	public static final int more=0x7f020917;
	public static final int mtl_1=0x7f020918;
	public static final int mtl_10=0x7f020919;
	public static final int mtl_2=0x7f02091a;
	public static final int mtl_3=0x7f02091b;
	public static final int mtl_4=0x7f02091c;
	public static final int mtl_5=0x7f02091d;
	public static final int mtl_6=0x7f02091e;
	public static final int mtl_7=0x7f02091f;
	public static final int mtl_8=0x7f020920;
	public static final int mtl_9=0x7f020921;
	public static final int mtl_move=0x7f020922;
	public static final int music_bg=0x7f020923;
	public static final int mv_box=0x7f020924;
	public static final int my_coupon=0x7f020925;
	public static final int my_order=0x7f020926;
	public static final int my_recorder=0x7f020927;
	public static final int my_shopping_cart=0x7f020928;
	public static final int mz001=0x7f020929;
	public static final int mz002=0x7f02092a;
	public static final int mz003=0x7f02092b;
	public static final int mz004=0x7f02092c;
	public static final int mz005=0x7f02092d;
	public static final int mz006=0x7f02092e;
	public static final int name_bg=0x7f02092f;
	public static final int name_icon=0x7f020930;
	public static final int nami=0x7f020931;
	public static final int nami_ap=0x7f020932;
	public static final int nami_at=0x7f020933;
	public static final int nami_ug=0x7f020934;
	public static final int nami_un=0x7f020935;
	public static final int namibia=0x7f020936;
	public static final int namibia_ap=0x7f020937;
	public static final int namibia_at=0x7f020938;
	public static final int namibia_bat=0x7f020939;
	public static final int namibia_cap=0x7f02093a;
	public static final int namibia_car_bat=0x7f02093b;
	public static final int namibia_car_cap=0x7f02093c;
	public static final int namibia_car_cat=0x7f02093d;
	public static final int namibia_car_hat=0x7f02093e;
	public static final int namibia_car_map=0x7f02093f;
	public static final int namibia_car_nap=0x7f020940;
	public static final int namibia_car_rat=0x7f020941;
	public static final int namibia_car_tap=0x7f020942;
	public static final int namibia_cat=0x7f020943;
	public static final int namibia_flag=0x7f020944;
	public static final int namibia_hat=0x7f020945;
	public static final int namibia_learn=0x7f020946;
	public static final int namibia_map=0x7f020947;
	public static final int namibia_nap=0x7f020948;
	public static final int namibia_rat=0x7f020949;
	public static final int namibia_review1=0x7f02094a;
	public static final int namibia_review2=0x7f02094b;
	public static final int namibia_tap=0x7f02094c;
	public static final int namibia_word_bat=0x7f02094d;
	public static final int namibia_word_cap=0x7f02094e;
	public static final int namibia_word_cat=0x7f02094f;
	public static final int namibia_word_hat=0x7f020950;
	public static final int namibia_word_map=0x7f020951;
	public static final int namibia_word_nap=0x7f020952;
	public static final int namibia_word_rat=0x7f020953;
	public static final int namibia_word_tap=0x7f020954;
	public static final int netherlands=0x7f020955;
	public static final int netherlands_learn=0x7f020956;
	public static final int netherlands_review1=0x7f020957;
	public static final int netherlands_review2=0x7f020958;
	public static final int next_pass=0x7f020959;
	public static final int nmby_01=0x7f02095a;
	public static final int nmby_02=0x7f02095b;
	public static final int nmby_03=0x7f02095c;
	public static final int nmby_04=0x7f02095d;
	public static final int nmby_05=0x7f02095e;
	public static final int no_same_size=0x7f02095f;
	public static final int not_obtain_coin=0x7f020960;
	public static final int notice_bg=0x7f020961;
	public static final int notice_del=0x7f020962;
	public static final int notice_detail=0x7f020963;
	public static final int notice_edite=0x7f020964;
	public static final int notice_item_bg=0x7f020965;
	public static final int notice_item_del_bg=0x7f020966;
	public static final int notice_sel=0x7f020967;
	public static final int notice_title=0x7f020968;
	public static final int ok_button=0x7f020969;
	/**
	 * open_star_1 to open_star_7 use single digits only, so their values are consecutive from
	 * 0x7f02096a to 0x7f020970 in numeric order.
	 */
	public static final int open_star_1=0x7f02096a;
	public static final int open_star_2=0x7f02096b;
	public static final int open_star_3=0x7f02096c;
	public static final int open_star_4=0x7f02096d;
	public static final int open_star_5=0x7f02096e;
	public static final int open_star_6=0x7f02096f;
	public static final int open_star_7=0x7f020970;
	public static final int order_change_bg=0x7f020971;
	public static final int ordinary=0x7f020972;
	public static final int paid_success=0x7f020973;
	public static final int paihang_bg=0x7f020974;
	public static final int paihang_item_bg=0x7f020975;
	public static final int parent_center_icon=0x7f020976;
	public static final int parent_class_bg=0x7f020977;
	public static final int parent_video_bg=0x7f020978;
	public static final int parent_video_icon=0x7f020979;
	public static final int parents_bg=0x7f02097a;
	public static final int paris_learn=0x7f02097b;
	public static final int paris_review1=0x7f02097c;
	public static final int paris_review2=0x7f02097d;
	public static final int passport_icon=0x7f02097e;
	public static final int pay_del_bg=0x7f02097f;
	public static final int pay_sel=0x7f020980;
	public static final int pay_sel_bg=0x7f020981;
	public static final int pay_suc_refresh=0x7f020982;
	public static final int penguin=0x7f020983;
	public static final int people=0x7f020984;
	/**
	 * The people_ set covers the country names that also appear as prefixes elsewhere in this
	 * class, such as mexico, namibia and netherlands. It also includes entries like people_bg and
	 * people_xjp that are not in that pattern.
	 */
	public static final int people_america=0x7f020985;
	public static final int people_bg=0x7f020986;
	public static final int people_brazil=0x7f020987;
	public static final int people_canada=0x7f020988;
	public static final int people_chile=0x7f020989;
	public static final int people_china=0x7f02098a;
	public static final int people_egypt=0x7f02098b;
	public static final int people_england=0x7f02098c;
	public static final int people_france=0x7f02098d;
	public static final int people_india=0x7f02098e;
	public static final int people_italy=0x7f02098f;
	public static final int people_japan=0x7f020990;
	public static final int people_kenya=0x7f020991;
	public static final int people_madagascar=0x7f020992;
	public static final int people_mauritius=0x7f020993;
	public static final int people_mexico=0x7f020994;
	public static final int people_namibia=0x7f020995;
	public static final int people_netherlands=0x7f020996;
	public static final int people_spain=0x7f020997;
	public static final int people_thailand=0x7f020998;
	public static final int people_xjp=0x7f020999;
	public static final int phb_all_pm=0x7f02099a;
	public static final int phb_bg=0x7f02099b;
	public static final int phb_jinbei=0x7f02099c;
	public static final int phb_left_bg=0x7f02099d;
	public static final int phb_line=0x7f02099e;
	public static final int phb_my_join=0x7f02099f;
	public static final int phb_my_pm=0x7f0209a0;
	public static final int phb_right_bg=0x7f0209a1;
	public static final int phb_tongbei=0x7f0209a2;
	public static final int phb_week_title=0x7f0209a3;
	public static final int phb_yinbei=0x7f0209a4;
	public static final int phone_title=0x7f0209a5;
	public static final int phone_top=0x7f0209a6;
	public static final int pic_dip=0x7f0209a7;
	public static final int pic_dog=0x7f0209a8;
	public static final int pic_goate=0x7f0209a9;
	public static final int pic_goose=0x7f0209aa;
	public static final int pic_hill=0x7f0209ab;
	public static final int pic_mill=0x7f0209ac;
	public static final int pic_nail_1=0x7f0209ad;
	public static final int pic_nail_2=0x7f0209ae;
	public static final int pic_nail_3=0x7f0209af;
	public static final int pic_nail_4=0x7f0209b0;
	public static final int pic_nest=0x7f0209b1;
	public static final int pic_noodle=0x7f0209b2;
	public static final int pic_nut=0x7f0209b3;
	public static final int pic_pig=0x7f0209b4;
	public static final int pic_pill=0x7f0209b5;
	public static final int pic_rip=0x7f0209b6;
	public static final int pic_sill=0x7f0209b7;
	public static final int pic_sip=0x7f0209b8;
	public static final int pic_zip=0x7f0209b9;
	public static final int planet_bg=0x7f0209ba;
	public static final int planet_bg2=0x7f0209bb;
	public static final int planet_bg3=0x7f0209bc;
	public static final int planet_dotted_line=0x7f0209bd;
	public static final int planet_new_bg=0x7f0209be;
	/**
	 * Only star 2 has a _light form, and only stars 4 and 5 have _small forms. The other
	 * planet_star_ indices from 0 to 7 exist in the plain form alone.
	 */
	public static final int planet_star_0=0x7f0209bf;
	public static final int planet_star_1=0x7f0209c0;
	public static final int planet_star_2=0x7f0209c1;
	public static final int planet_star_2_light=0x7f0209c2;
	public static final int planet_star_3=0x7f0209c3;
	public static final int planet_star_4=0x7f0209c4;
	public static final int planet_star_4_small=0x7f0209c5;
	public static final int planet_star_5=0x7f0209c6;
	public static final int planet_star_5_small=0x7f0209c7;
	public static final int planet_star_6=0x7f0209c8;
	public static final int planet_star_7=0x7f0209c9;
	public static final int play_book=0x7f0209ca;
	public static final int play_game=0x7f0209cb;
	public static final int play_progress=0x7f0209cc;
	public static final int pop_arrows=0x7f0209cd;
	public static final int pop_background=0x7f0209ce;
	public static final int pop_background2=0x7f0209cf;
	public static final int pop_bg=0x7f0209d0;
	public static final int pop_bg2=0x7f0209d1;
	public static final int pop_bg3=0x7f0209d2;
	public static final int pop_book=0x7f0209d3;
	public static final int pop_box=0x7f0209d4;
	public static final int pop_boy_select=0x7f0209d5;
	public static final int pop_boy_unselect=0x7f0209d6;
	public static final int pop_close=0x7f0209d7;
	public static final int pop_country=0x7f0209d8;
	public static final int pop_dialog_bg=0x7f0209d9;
	public static final int pop_girl_select=0x7f0209da;
	public static final int pop_girl_unselect=0x7f0209db;
	public static final int pop_input_box=0x7f0209dc;
	public static final int pop_money=0x7f0209dd;
	public static final int pop_save_ch=0x7f0209de;
	public static final int pop_save_eg=0x7f0209df;
	public static final int pop_up_close=0x7f0209e0;
	public static final int pp_00=0x7f0209e1;
	public static final int pp_bg=0x7f0209e2;
	public static final int pp_left_arrow=0x7f0209e3;
	public static final int pp_left_arrow2=0x7f0209e4;
	public static final int pp_right_arrow=0x7f0209e5;
	public static final int pp_right_arrow2=0x7f0209e6;
	public static final int progress_1=0x7f0209e7;
	public static final int progress_2=0x7f0209e8;
	public static final int progress_3=0x7f0209e9;
	public static final int progress_4=0x7f0209ea;
	public static final int progress_ability=0x7f0209eb;
	/**
	 * All sixteen labels from 0 to 15 exist, but in character order. label_0 is 0x7f0209ec,
	 * label_1 is 0x7f0209ed, label_10 is 0x7f0209ee, and label_2 is 0x7f0209f4, eight past
	 * label_0. So label_0 plus n gives label_n only for n equal to 0 or 1.
	 */
	public static final int progress_bar_label_0=0x7f0209ec;
	public static final int progress_bar_label_1=0x7f0209ed;
	public static final int progress_bar_label_10=0x7f0209ee;
	public static final int progress_bar_label_11=0x7f0209ef;
	public static final int progress_bar_label_12=0x7f0209f0;
	public static final int progress_bar_label_13=0x7f0209f1;
	public static final int progress_bar_label_14=0x7f0209f2;
	public static final int progress_bar_label_15=0x7f0209f3;
	public static final int progress_bar_label_2=0x7f0209f4;
	public static final int progress_bar_label_3=0x7f0209f5;
	public static final int progress_bar_label_4=0x7f0209f6;
	public static final int progress_bar_label_5=0x7f0209f7;
	public static final int progress_bar_label_6=0x7f0209f8;
	public static final int progress_bar_label_7=0x7f0209f9;
	public static final int progress_bar_label_8=0x7f0209fa;
	public static final int progress_bar_label_9=0x7f0209fb;
	public static final int progress_bar_number=0x7f0209fc;
}
