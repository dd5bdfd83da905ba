/*
 * Holds fixed item data for the rest of the program as public static arrays of strings and ints,
 * with no instance state and no I/O. Items are keyed by five-digit codes whose first two digits
 * group them: 10, 11, 12 and 13 match the sy, kz, ts and xz shop tables, and 20 to 23 match the
 * four xm shop tables. Every shop row ends with its code. The code index and info tables map each
 * code to a row number, and each shop table has a layout table with the same row count. Two lookup
 * methods pick one of four festival tables from a key string and a boolean, and return the shared
 * array itself.
 */
package com.renlavex.raz.data;

/**
 * 静态物品数据目录：物品编号索引、商店商品列表、布局参数及节日服装表。
 */
public class ItemCatalog {
	
	/**
	 * These type keys feed only the festival tables near the end of the class. Static fields
	 * initialize in textual order, so these fields must stay declared above those tables. Each
	 * table row stores the string the field held at that moment, so reassigning a field later
	 * changes no row.
	 */
	private static String tsType = "type_ts";
	private static String yanjingType ="type_yanjing" ;
	private static String mianzhaoType = "type_mianzhao";
	private static String kuabaoType = "type_kuabao";
	private static String syType = "type_sy";
	private static String kzType = "type_kz";
	private static String xzType = "type_xz";
	private static String sy2Type = "type_sy2";
	private static String sxmTsType = "type_sxm_ts";
	private static String sxmYanjingType ="type_sxm_yanjing";
	private static String sxmMianzhaoType = "type_sxm_mianzhao";
	private static String sxmKuabaoType = "type_sxm_kuabao";
	private static String sxmSyType = "type_sxm_sy";
	private static String sxmKzType = "type_sxm_kz";
	private static String sxmXzType = "type_sxm_xz";
	private static String sxmSy2Type = "type_sxm_sy2";

	/**
	 * Row i is {code, i}, so the second column always equals the row position, from 0 to 139.
	 * Scanning column 0 for a code gives the row to read in itemInfo. Rows are not sorted by code:
	 * the later block mixes groups, for example 12015 sits at row 114, so a lookup has to scan
	 * rather than binary-search.
	 */
	public static int[][] itemCodeIndex=new int[][]{
		{ 10001, 0 }, { 10002, 1 }, { 10003, 2 }, { 10004, 3 }, { 10005, 4 }, { 10006, 5 }, { 10007, 6 }, { 10008, 7 }, { 10009, 8 }, { 10010, 9 }, { 10011, 10 }, { 10012, 11 }, { 10013, 12 }, { 10014, 13 },
		{ 10015, 14 }, { 10016, 15 }, { 10017, 16 },
		{ 11001, 17 }, { 11002, 18 }, { 11003, 19 }, { 11004, 20 }, { 11005, 21 }, { 11006, 22 }, { 11007, 23 }, { 11008, 24 }, { 11009, 25 }, { 11010, 26 }, { 11011, 27 }, { 11012, 28 }, { 11013, 29 }, { 11014, 30 }, { 11015, 31 },
		{ 12001, 32 }, { 12002, 33 }, { 12003, 34 }, { 12004, 35 }, { 12005, 36 }, { 12006, 37 }, { 12007, 38 }, { 12008, 39 }, { 12009, 40 }, { 12010, 41 }, { 12011, 42 }, { 12012, 43 },
		{ 13001, 44 }, { 13002, 45 }, { 13003, 46 }, { 13004, 47 }, { 13005, 48 }, { 13006, 49 }, { 13007, 50 }, { 13008, 51 }, { 13009, 52 }, { 13010, 53 }, { 13011, 54 },
		{ 20001, 55 }, { 20002, 56 }, { 20003, 57 }, { 20004, 58 }, { 20005, 59 }, { 20006, 60 }, { 20007, 61 }, { 20008, 62 }, { 20009, 63 }, { 20010, 64 }, { 20011, 65 }, { 20012, 66 }, { 20013, 67 },
		{ 21001, 68 }, { 21002, 69 }, { 21003, 70 }, { 21004, 71 }, { 21005, 72 }, { 21006, 73 }, { 21007, 74 },
		{ 22001, 75 }, { 22002, 76 }, { 22003, 77 }, { 22004, 78 }, { 22005, 79 }, { 22006, 80 }, { 22007, 81 }, { 22008, 82 }, { 22009, 83 }, { 22010, 84 }, { 22011, 85 }, { 22012, 86 }, { 22013, 87 }, { 22014, 88 }, { 22015, 89 }, { 22016, 90 }, { 22017, 91 }, { 22018, 92 }, { 22019, 93 }, { 22020, 94 }, { 22021, 95 },
		{ 23001, 96 }, { 23002, 97 }, { 23003, 98 }, { 23004, 99 }, { 23005, 100 }, { 23006, 101 }, { 23007, 102 }, { 23008, 103 }, { 23009, 104 }, { 23010, 105 },
		{ 10018, 106 }, { 12013, 107 }, { 12014, 108 }, { 20014, 109 }, { 22022, 110 }, { 22023, 111 },
		{ 10019, 112 }, { 11016, 113 }, { 12015, 114 }, { 13012, 115 }, { 20015, 116 }, { 21008, 117 }, { 22024, 118 }, { 23011, 119 }, { 22025, 120 },
		{ 10020, 121 }, { 11017, 122 }, { 12016, 123 }, { 12017, 124 }, { 13013, 125 }, { 20016, 126 }, { 21009, 127 }, { 22026, 128 }, { 22027, 129 }, { 23012, 130 },
		{ 10021, 131 }, { 11018, 132 }, { 12018, 133 }, { 12019, 134 }, { 13014, 135 }, { 20017, 136 }, { 21010, 137 }, { 22028, 138 }, { 23013, 139 }
		};
	/**
	 * This table runs parallel to itemCodeIndex row for row. itemInfo[i] is {code as a string,
	 * resource name, i as a string}, so both tables must be edited together to keep the positions
	 * aligned. Example: code 12015 is at row 114 in both tables, its name here is
	 * magic_wsj_ll_cloth_0001, and the same code ends the first row of tsShopItems.
	 */
	public static String[][] itemInfo=new String[][]{
		{"10001","sy_001","0"},{"10002","sy_002","1"},{"10003","sy_003","2"},{"10004","sy_004","3"},{"10005","sy_005","4"},{"10006","ll_sy_0004","5"},{"10007","ll_sy_0005","6"},{"10008","ll_sy_0002","7"},{"10009","ll_sy_0003","8"},{"10010","ll_sy_0007","9"},{"10011","ll_sy_0008","10"},{"10012","ll_sy_0006","11"},{"10013","ll_sy_0013","12"},{"10014","ll_sy_0011","13"},{"10015","ll_sy_0010","14"},{"10016","ll_sy_0012","15"},{"10017","ll_sy_0009","16"},
		{"11001","kz_001","17"},{"11002","kz_002","18"},{"11003","kz_003","19"},{"11004","kz_004","20"},{"11005","ll_kz_0033","21"},{"11006","ll_kz_0023","22"},{"11007","ll_kz_00002","23"},{"11008","ll_kz_0026","24"},{"11009","ll_kz_0027","25"},{"11010","ll_kz_0021","26"},{"11011","ll_kz_0025","27"},{"11012","ll_kz_0034","28"},{"11013","ll_kz_0024","29"},{"11014","ll_kz_0022","30"},{"11015","ll_kz_0001","31"},
		{"12001","ts_003","32"},{"12002","ts_004","33"},{"12003","ts_005","34"},{"12004","ts_001","35"},{"12005","ts_002","36"},{"12006","ll_ts_00001","37"},{"12007","ll_ts_0014","38"},{"12008","ll_ts_0019","39"},{"12009","ll_ts_0016","40"},{"12010","ll_ts_0015","41"},{"12011","ll_ts_0017","42"},{"12012","ll_ts_0018","43"},
		{"13001","xz_001","44"},{"13002","xz_002","45"},{"13003","xz_003","46"},{"13004","xz_004","47"},{"13005","xz_005","48"},{"13006","ll_xz_00006","49"},{"13007","ll_xz_0036","50"},{"13008","ll_xz_0028","51"},{"13009","ll_xz_0029","52"},{"13010","ll_xz_0032","53"},{"13011","ll_xz_0030","54"},
		{"20001","xm_0048","55"},{"20002","xm_0049","56"},{"20003","xm_0046","57"},{"20004","xm_0037","58"},{"20005","xm_0047","59"},{"20006","xm_0050","60"},{"20007","xm_0036","61"},{"20008","xm_0045","62"},{"20009","xm_0039","63"},{"20010","xm_0035","64"},{"20011","xm_0034","65"},{"20012","xm_0038","66"},{"20013","xm_0040","67"},
		{"21001","xm_0041","68"},{"21002","xm_0051","69"},{"21003","xm_0042","70"},{"21004","xm_0052","71"},{"21005","xm_0032","72"},{"21006","xm_0043","73"},{"21007","xm_0033","74"},
		{"22001","xm_0004","75"},{"22002","xm_0006","76"},{"22003","xm_0005","77"},{"22004","xm_0001","78"},{"22005","xm_0003","79"},{"22006","xm_0002","80"},{"22007","xm_0019","81"},{"22008","xm_0018","82"},{"22009","xm_0020","83"},{"22010","xm_0007","84"},{"22011","xm_0008","85"},{"22012","xm_0010","86"},{"22013","xm_0014","87"},{"22014","xm_0012","88"},{"22015","xm_0015","89"},{"22016","xm_0013","90"},{"22017","xm_0054","91"},{"22018","xm_0009","92"},{"22019","xm_0017","93"},{"22020","xm_0016","94"},{"22021","xm_0011","95"},
		{"23001","xm_0027","96"},{"23002","xm_0029","97"},{"23003","xm_0026","98"},{"23004","xm_0031","99"},{"23005","xm_0028","100"},{"23006","xm_0024","101"},{"23007","xm_0023","102"},{"23008","xm_0030","103"},{"23009","xm_0022","104"},{"23010","xm_0021","105"},
		{"10018","magic_cloth_0001","106"},{"12013","magic_cloth_0002","107"},{"12014","magic_cloth_0003","108"},{"20014","magic_cloth_0011","109"},
		{"22022","magic_cloth_0012","110"},{"22023","magic_cloth_0013","111"},{"10019","magic_wsj_ll_cloth_0003","112"},{"11016","magic_wsj_ll_cloth_0004","113"},
		{"12015","magic_wsj_ll_cloth_0001","114"},{"13012","magic_wsj_ll_cloth_0005","115"},{"20015","magic_wsj_sxm_0003","116"},{"21008","magic_wsj_sxm_0004","117"},
		{"22024","magic_wsj_sxm_0001","118"},{"23011","magic_wsj_sxm_0005","119"},{"22025","magic_wsj_sxm_0002","120"},{"10020","magic_zsj_ll_0002","121"},
		{"11017","magic_zsj_ll_0003","122"},{"12016","magic_zsj_ll_0001","123"},{"12017","magic_zsj_ll_0005","124"},{"13013","magic_zsj_ll_0004","125"},
		{"20016","magic_zsj_sxm_0002","126"},{"21009","magic_zsj_sxm_0003","127"},{"22026","magic_zsj_sxm_0001","128"},{"22027","magic_zsj_sxm_0005","129"},
		{"23012","magic_zsj_sxm_0004","130"},{"10021","magic_zqj_ll_0002","131"},{"11018","magic_zqj_ll_0003","132"},{"12018","magic_zqj_ll_0001","133"},
		{"12019","magic_zqj_ll_0005","134"},{"13014","magic_zqj_ll_0004","135"},{"20017","magic_zqj_sxm_0002","136"},{"21010","magic_zqj_sxm_0003","137"},
		{"22028","magic_zqj_sxm_0001","138"},{"23013","magic_zqj_sxm_0004","139"}
		};
	
	/**
	 * Rows are {name, numeric string, resource name, small flag, item code}, all held as strings,
	 * so readers must parse the numbers. The second column runs from 0 to 999999, and every magic
	 * row carries 999999. Each code here begins with 10, matching the first block of
	 * itemCodeIndex.
	 */
	public static String[][] syShopItems = new String[][] {
//		商品列表
		{"magic_wsj_ll_0003","999999","magic_wsj_ll_cloth_0003","0","10019"},
		{"magic_0003","999999","magic_cloth_0003","0","10018"},
		{"iv_xz_sy_02", "0", "sy_001","0","10001"}, 
		{"iv_xz_sy_03", "60", "sy_002","0","10002"},
		{"iv_xz_sy_01", "90", "sy_003","0","10003"},
		{"iv_xz_sy_04", "200", "sy_004","1","10004"},
		{"iv_xz_sy_05", "240", "sy_005","0","10005"},
		{"ll_sy_0004", "60", "ll_sy_0004","0","10006"},
		{"ll_sy_0005", "120", "ll_sy_0005","0","10007"},
		{"ll_sy_0002", "200", "ll_sy_0002","0","10008"},
		{"ll_sy_0003", "240", "ll_sy_0003","0","10009"},
		{"ll_sy_0007", "420", "ll_sy_0007","0","10010"},
		{"ll_sy_0008", "600", "ll_sy_0008","0","10011"},
		{"ll_sy_0006", "960", "ll_sy_0006","0","10012"},
		{"ll_sy_0013", "1200", "ll_sy_0013","1","10013"},
		{"ll_sy_0011", "1500", "ll_sy_0011","0","10014"},
		{"ll_sy_0010", "2400", "ll_sy_0010","0","10015"},
		{"ll_sy_0012", "3000", "ll_sy_0012","0","10016"},
		{"ll_sy_0009", "3000", "ll_sy_0009","0","10017"},
		{"magic_zsj_ll_0002","999999","magic_zsj_ll_cloth_0002","0","10020"},
		{"magic_zqj_ll_0002","999999","magic_zqj_ll_cloth_0002","0","10021"}
	};
	/**
	 * This table uses the same five-column row format as syShopItems, with every code in the 11
	 * group (11001 to 11018). It has 18 rows, as kzLayouts does, and its fourth column is 0 in
	 * every row.
	 */
	public static String[][] kzShopItems = new String[][] {
//		商品列表
		{"magic_wsj_ll_0004","999999","magic_wsj_ll_cloth_0004","0","11016"},
		{"iv_xz_kz_02","0","kz_001","0","11001"},
		{"iv_xz_kz_03","60","kz_002","0","11002"},
		{"iv_xz_kz_01","90","kz_003","0","11003"},
		{"iv_xz_kz_04","160","kz_004","0","11004"},
		{"ll_kz_0033", "60", "ll_kz_0033","0","11005"},
		{"ll_kz_0023", "120", "ll_kz_0023","0","11006"},
		{"ll_kz_00002", "160", "ll_kz_00002","0","11007"},
		{"ll_kz_0026", "200", "ll_kz_0026","0","11008"},
		{"ll_kz_0027", "240", "ll_kz_0027","0","11009"},
		{"ll_kz_0021", "240", "ll_kz_0021","0","11010"},
		{"ll_kz_0025", "300", "ll_kz_0025","0","11011"},
		{"ll_kz_0034", "420", "ll_kz_0034","0","11012"},
		{"ll_kz_0024", "420", "ll_kz_0024","0","11013"},
		{"ll_kz_0022", "600", "ll_kz_0022","0","11014"},
		{"ll_kz_0001", "720", "ll_kz_0001","0","11015"},
		{"magic_zsj_ll_0003","999999","magic_zsj_ll_cloth_0003","0","11017"},
		{"magic_zqj_ll_0003","999999","magic_zqj_ll_cloth_0003","0","11018"}
	};
	/**
	 * Codes here are in the 12 group. The fourth column reaches 2 here (rows 12004 and 12010),
	 * while the sy, kz and xz shops use only 0 and 1.
	 */
	public static String[][] tsShopItems = new String[][] {
//		商品列表
		{"magic_wsj_ll_0001","999999","magic_wsj_ll_cloth_0001","0","12015"},
		{"magic_0001","999999","magic_cloth_0001","0","12013"},
		{"magic_0002","999999","magic_cloth_0002","1","12014"},
		{"iv_xz_ts_03","30","ts_003","1","12001"},
		{"iv_xz_ts_04", "120", "ts_004","1","12002"},
		{"iv_xz_ts_05", "180", "ts_005","1","12003"},
		{"iv_xz_ts_02", "240", "ts_001","2","12004"},
		{"iv_xz_ts_01", "320", "ts_002","0","12005"},
		{"ll_ts_00001", "30", "ll_ts_00001","0","12006"},
		{"ll_ts_0014", "2400", "ll_ts_0014","0","12007"},
		{"ll_ts_0019", "3000", "ll_ts_0019","0","12008"},
		{"ll_ts_0016", "4800", "ll_ts_0016","0","12009"},
		{"ll_ts_0015", "6000", "ll_ts_0015","2","12010"},
		{"ll_ts_0017", "6000", "ll_ts_0017","0","12011"},
		{"ll_ts_0018", "6000", "ll_ts_0018","0","12012"},
		{"magic_zsj_ll_0001","999999","magic_zsj_ll_cloth_0001","0","12016"},
		{"magic_zsj_ll_0005","999999","magic_zsj_ll_cloth_0005","1","12017"},
		{"magic_zqj_ll_0001","999999","magic_zqj_ll_cloth_0001","0","12018"},
		{"magic_zqj_ll_0005","999999","magic_zqj_ll_cloth_0005","1","12019"}
	};
	/**
	 * Codes run from 13001 to 13014. There are 14 rows, matching xzLayouts, and rows 13001, 13006
	 * and 13007 carry 0 in the second column.
	 */
	public static String[][] xzShopItems = new String[][] {
//		商品列表
		{"magic_wsj_ll_0005","999999","magic_wsj_ll_cloth_0005","0","13012"},
		{"iv_xz_xz_02","0","xz_001","0","13001"},
		{"iv_xz_xz_03", "20", "xz_002","0","13002"},
		{"iv_xz_xz_01", "30", "xz_003","0","13003"},
		{"iv_xz_xz_05", "40", "xz_004","0","13004"},
		{"iv_xz_xz_04", "50", "xz_005","0","13005"},
		{"ll_xz_00006", "0", "ll_xz_00006","0","13006"},
		{"ll_xz_0036", "0", "ll_xz_0036","0","13007"},
		{"ll_xz_0028", "30", "ll_xz_0028","0","13008"},
		{"ll_xz_0029", "30", "ll_xz_0029","0","13009"},
		{"ll_xz_0032", "150", "ll_xz_0032","0","13010"},
		{"ll_xz_0030", "210", "ll_xz_0030","0","13011"},
		{"magic_zsj_ll_0004","999999","magic_zsj_ll_cloth_0004","0","13013"},
		{"magic_zqj_ll_0004","999999","magic_zqj_ll_cloth_0004","0","13014"}
	};
	/**
	 * Rows are {name, four numeric strings}; the existing comment says they feed layout params,
	 * and here every row repeats 417, -29, 400, 500. The table has 21 rows like syShopItems, with
	 * magic rows at the same positions (the first two and last two), so the two tables line up by
	 * row index.
	 */
	public static String[][] syLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_ll_cloth_0003", "417", "-29", "400", "500"},
		{"magic_cloth_0003", "417", "-29", "400", "500"},
		{"iv_syj_sy002", "417", "-29", "400", "500"},
		{"iv_syj_sy003", "417", "-29", "400", "500"},
		{"iv_syj_sy001", "417", "-29", "400", "500"},
		{"iv_syj_sy004", "417", "-29", "400", "500"},
		{"iv_syj_sy005", "417", "-29", "400", "500"},
		{"llsy_004", "417", "-29", "400", "500"},
		{"llsy_011", "417", "-29", "400", "500"},
		{"llsy_002", "417", "-29", "400", "500"},
		{"llsy_005", "417", "-29", "400", "500"},
		{"llsy_001", "417", "-29", "400", "500"},
		{"llsy_008", "417", "-29", "400", "500"},
		{"llsy_003", "417", "-29", "400", "500"},
		{"llsy_0012", "417", "-29", "400", "500"},
		{"llsy_009", "417", "-29", "400", "500"},
		{"llsy_006", "417", "-29", "400", "500"},
		{"llsy_010", "417", "-29", "400", "500"},
		{"llsy_007", "417", "-29", "400", "500"},
		{"magic_zsj_ll_cloth_0002", "417", "-29", "400", "500"},
		{"magic_zqj_ll_cloth_0002", "417", "-29", "400", "500"}
	};
	/**
	 * Has 18 rows, matching kzShopItems, with the magic rows first and last in both tables.
	 */
	public static String[][] kzLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_ll_cloth_0004", "417", "-29", "400", "500"},
		{"iv_syj_kz002", "417", "-29", "400", "500"},
		{"iv_syj_kz003", "417", "-29", "400", "500"},
		{"iv_syj_kz001", "417", "-29", "400", "500"},
		{"iv_syj_kz004", "417", "-29", "400", "500"},
		{"llkz_009", "417", "-29", "400", "500"},
		{"llkz_002", "417", "-29", "400", "500"},
		{"llkz_011", "417", "-29", "400", "500"},
		{"llkz_006", "417", "-29", "400", "500"},
		{"llkz_007", "417", "-29", "400", "500"},
		{"llkz_005", "417", "-29", "400", "500"},
		{"llkz_003", "417", "-29", "400", "500"},
		{"llkz_008", "417", "-29", "400", "500"},
		{"llkz_001", "417", "-29", "400", "500"},
		{"llkz_004", "417", "-29", "400", "500"},
		{"llkz_010", "417", "-29", "400", "500"},
		{"magic_zsj_ll_cloth_0003", "417", "-29", "400", "500"},
		{"magic_zqj_ll_cloth_0003", "417", "-29", "400", "500"}
	};
	/**
	 * Unlike the other layout tables, most rows here carry a sixth string from 0 to 3. The
	 * magic_wsj, magic_zsj and magic_zqj rows have only five entries, so any read of index 5 must
	 * check the row length first or it throws ArrayIndexOutOfBoundsException.
	 */
	public static String[][] tsLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_ll_cloth_0001", "417", "-29", "400", "500"},
		{"magic_cloth_0001", "417", "-29", "400", "500","0"},
		{"magic_cloth_0002", "417", "-29", "400", "500","1"},
		{"iv_syj_ts003", "417", "-29", "400", "500","1"},
		{"iv_syj_ts004", "417", "-29", "400", "500","1"},
		{"iv_syj_ts005", "417", "-29", "400", "500","1"},
		{"iv_syj_ts002", "417", "-29", "400", "500","2"},
		{"iv_syj_ts001", "417", "-29", "400", "500","1"},
		{"mz006", "417", "-29", "400", "500","0"},
		{"mz005", "417", "-29", "400", "500","0"},
		{"mz003", "417", "-29", "400", "500","0"},
		{"mz002", "417", "-29", "400", "500","0"},
		{"mz004", "417", "-29", "400", "500","2"},
		{"tz001", "417", "-29", "400", "500","3"},
		{"mz001", "417", "-29", "400", "500","0"},
		{"magic_zsj_ll_cloth_0001", "417", "-29", "400", "500"},
		{"magic_zsj_ll_cloth_0005", "417", "-29", "400", "500"},
		{"magic_zqj_ll_cloth_0001", "417", "-29", "400", "500"},
		{"magic_zqj_ll_cloth_0005", "417", "-29", "400", "500"}
	};
	/**
	 * Has 14 rows, matching xzShopItems, with the magic rows at the same positions.
	 */
	public static String[][] xzLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_ll_cloth_0005", "417", "-29", "400", "500"},
		{"iv_syj_xz002", "417", "-29", "400", "500"},
		{"iv_syj_xz003", "417", "-29", "400", "500"},
		{"iv_syj_xz001", "417", "-29", "400", "500"},
		{"iv_syj_xz005", "417", "-29", "400", "500"},
		{"iv_syj_xz004", "417", "-29", "400", "500"},
		{"llxz_008", "417", "-29", "400", "500"},
		{"llxz_001", "417", "-29", "400", "500"},
		{"llxz_003", "417", "-29", "400", "500"},
		{"llxz_002", "417", "-29", "400", "500"},
		{"llxz_007", "417", "-29", "400", "500"},
		{"llxz_00", "417", "-29", "400", "500"},
		{"magic_zsj_ll_cloth_0004", "417", "-29", "400", "500"},
		{"magic_zqj_ll_cloth_0004", "417", "-29", "400", "500"}
	};
	/**
	 * Holds four rows for ll body parts. The first row uses its own box (468, 350, 305, 149),
	 * while the rest share 417, -29, 400, 500 with the ll item layouts.
	 */
	public static String[][] llBodyLayouts = new String[][] {
//		layoutParams 设置
		{"iv_syj_ll_bottom","468","350","305","149"},
		{"iv_syj_ll_toufa","417","-29","400","500"},
		{"iv_syj_ll_shenti","417","-29","400","500"},
		{"iv_syj_ll_tou","417","-29","400","500"}
	};
	/**
	 * The xm shop tables follow the ll shop row format. This one holds the 20 group in 17 rows,
	 * matched in count by sxmSyLayouts.
	 */
	public static String[][] xmShopItems = new String[][] {
//		商品列表
		{"magic_wsj_sxm_0003","999999","magic_wsj_sxm_0013","0","20015"},
		{"magic_0003","999999","magic_cloth_0013","0","20014"},
		{"xm_0048","0","xm_0048","0","20001"},
		{"xm_0049", "60", "xm_0049","0","20002"},
		{"xm_0046", "120", "xm_0046","0","20003"},
		{"xm_0037", "120", "xm_0037","0","20004"},
		{"xm_0047", "160", "xm_0047","0","20005"},
		{"xm_0050","360","xm_0050","0","20006"},
		{"xm_0036","420","xm_0036","0","20007"},
		{"xm_0045","420","xm_0045","0","20008"},
		{"xm_0039","480","xm_0039","1","20009"},
		{"xm_0035","600","xm_0035","0","20010"},
		{"xm_0034","960","xm_0034","0","20011"},
		{"xm_0038","1500","xm_0038","1","20012"},
		{"xm_0040","1800","xm_0040","1","20013"},
		{"magic_zsj_sxm_0002","999999","magic_zsj_sxm_cloth_0002","0","20016"},
		{"magic_zqj_sxm_0002","999999","magic_zqj_sxm_cloth_0002","0","20017"}
	};
	/**
	 * Holds the 21 group in 10 rows, matched in count by sxmKzLayouts.
	 */
	public static String[][] xmShopRows = new String[][] {
//		商品列表
		{"magic_wsj_sxm_0004","999999","magic_wsj_sxm_0014","0","21008"},
		{"xm_0041","0","xm_0041","0","21001"},
		{"xm_0051","60","xm_0051","0","21002"},
		{"xm_0042","60","xm_0042","0","21003"},
		{"xm_0052","200","xm_0052","0","21004"},
		{"xm_0032","200","xm_0032","0","21005"},
		{"xm_0043","240","xm_0043","0","21006"},
		{"xm_0033","300","xm_0033","0","21007"},
		{"magic_zsj_sxm_0003","999999","magic_zsj_sxm_cloth_0003","0","21009"},
		{"magic_zqj_sxm_0003","999999","magic_zqj_sxm_cloth_0003","0","21010"}
	};
	/**
	 * Holds the 22 group in 28 rows, matched in count by sxmTsLayouts. The fourth column takes 0,
	 * 1 or 4, and equals the sixth string of the sxmTsLayouts row at the same index wherever that
	 * row has one.
	 */
	public static String[][] xmShopBundles = new String[][] {
//		商品列表
		{"magic_wsj_sxm_0001","999999","magic_wsj_sxm_0011","0","22024"},
		{"magic_wsj_sxm_0002","999999","magic_wsj_sxm_0012","1","22025"},
		{"magic_0001","999999","magic_cloth_0011","0","22022"},
		{"magic_0002","999999","magic_cloth_0012","1","22023"},
		{"xm_0004","180","xm_0004","1","22001"},
		{"xm_0006","240","xm_0006","1","22002"},
		{"xm_0005","600","xm_0005","1","22003"},
		{"xm_0001","1920","xm_0001","1","22004"},
		{"xm_0003","3000","xm_0003","1","22005"},
		{"xm_0002","6000","xm_0002","1","22006"},
		{"xm_0019","120","xm_0019","4","22007"},
		{"xm_0018","180","xm_0018","4","22008"},
		{"xm_0020","1200","xm_0020","4","22009"},
		{"xm_0007","180","xm_0007","0","22010"},
		{"xm_0008","240","xm_0008","0","22011"},
		{"xm_0010","180","xm_0010","0","22012"},
		{"xm_0014","240","xm_0014","0","22013"},
		{"xm_0012","840","xm_0012","0","22014"},
		{"xm_0015","960","xm_0015","0","22015"},
		{"xm_0013","1200","xm_0013","0","22016"},
		{"xm_0054","1920","xm_0054","0","22017"},
		{"xm_0009","3000","xm_0009","0","22018"},
		{"xm_0017","3000","xm_0017","0","22019"},
		{"xm_0016","3600","xm_0016","0","22020"},
		{"xm_0011","6000","xm_0011","0","22021"},
		{"magic_zsj_sxm_0001","999999","magic_zsj_sxm_cloth_0001","0","22026"},
		{"magic_zsj_sxm_0005","999999","magic_zsj_sxm_cloth_0005","1","22027"},
		{"magic_zqj_sxm_0001","999999","magic_zqj_sxm_cloth_0001","0","22028"}
	};
	/**
	 * Holds the 23 group in 13 rows, matched in count by sxmXzLayouts. Three of its rows carry 0
	 * in the second column (23001 and 23002 besides the magic pair), so only some zero values mark
	 * special rows.
	 */
	public static String[][] xmShopExtras = new String[][] {
//		商品列表
		{"magic_wsj_sxm_0005","999999","magic_wsj_sxm_0015","0","23011"},
		{"xm_0027","0","xm_0027","0","23001"},
		{"xm_0029","0","xm_0029","0","23002"},
		{"xm_0026","20","xm_0026","0","23003"},
		{"xm_0031","30","xm_0031","0","23004"},
		{"xm_0028","40","xm_0028","0","23005"},
		{"xm_0024","40","xm_0024","0","23006"},
		{"xm_0023","50","xm_0023","0","23007"},
		{"xm_0030","70","xm_0030","0","23008"},
		{"xm_0022","120","xm_0022","0","23009"},
		{"xm_0021","210","xm_0021","0","23010"},
		{"magic_zsj_sxm_0004","999999","magic_zsj_sxm_cloth_0004","0","23012"},
		{"magic_zqj_sxm_0004","999999","magic_zqj_sxm_cloth_0004","0","23013"}
	};
	/**
	 * The sxm layout tables put 444, -33, 400, 500 in every row, in place of the 417, -29, 400,
	 * 500 used by the ll tables. Has 17 rows, lining up with xmShopItems.
	 */
	public static String[][] sxmSyLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_sxm_cloth_0013", "444", "-33", "400", "500"},
		{"magic_cloth_0013", "444", "-33", "400", "500"},
		{"sxm_sy_31", "444", "-33", "400", "500"},
		{"sxm_sy_9", "444", "-33", "400", "500"},
		{"sxm_sy_38", "444", "-33", "400", "500"},
		{"sxm_sy_48", "444", "-33", "400", "500"},
		{"sxm_sy_45", "444", "-33", "400", "500"},
		{"sxm_sy_41", "444", "-33", "400", "500"},
		{"sxm_sy_47", "444", "-33", "400", "500"},
		{"sxm_sy_39", "444", "-33", "400", "500"},
		{"sxm_sy_40", "444", "-33", "400", "500"},
		{"sxm_sy_59", "444", "-33", "400", "500"},
		{"sxm_sy_33", "444", "-33", "400", "500"},
		{"sxm_sy_44", "444", "-33", "400", "500"},
		{"sxm_sy_58", "444", "-33", "400", "500"},
		{"magic_zsj_sxm_cloth_0002", "444", "-33", "400", "500"},
		{"magic_zqj_sxm_cloth_0002", "444", "-33", "400", "500"}
	};
	/**
	 * Has 10 rows, lining up with xmShopRows, with the magic rows first and last.
	 */
	public static String[][] sxmKzLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_sxm_cloth_0014", "444", "-33", "400", "500"},
		{"sxm_kz_46", "444", "-33", "400", "500"},
		{"sxm_kz_42", "444", "-33", "400", "500"},
		{"sxm_kz_43", "444", "-33", "400", "500"},
		{"sxm_kz_32", "444", "-33", "400", "500"},
		{"sxm_kz_10", "444", "-33", "400", "500"},
		{"sxm_kz_29", "444", "-33", "400", "500"},
		{"sxm_kz_35", "444", "-33", "400", "500"},
		{"magic_zsj_sxm_cloth_0003", "444", "-33", "400", "500"},
		{"magic_zqj_sxm_cloth_0003", "444", "-33", "400", "500"}
	};
	/**
	 * As in tsLayouts, only some rows carry a sixth string (0, 1 or 4). The two leading magic_wsj
	 * rows and the three trailing magic rows have five entries, so index 5 must be guarded by a
	 * length check.
	 */
	public static String[][] sxmTsLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_sxm_cloth_0011", "444", "-33", "400", "500"},
		{"magic_wsj_sxm_cloth_0012", "444", "-33", "400", "500"},
		{"magic_cloth_0011", "444", "-33", "400", "500","0"},
		{"magic_cloth_0012", "444", "-33", "400", "500","1"},
		{"sxm_ts_22", "444", "-33", "400", "500","1"},
		{"sxm_ts_23", "444", "-33", "400", "500","1"},
		{"sxm_ts_24", "444", "-33", "400", "500","1"},
		{"sxm_ts_19", "444", "-33", "400", "500","1"},
		{"sxm_ts_21", "444", "-33", "400", "500","1"},
		{"sxm_ts_20", "444", "-33", "400", "500","1"},
		{"sxm_ts_30", "444", "-33", "400", "500","4"},
		{"sxm_ts_27", "444", "-33", "400", "500","4"},
		{"sxm_ts_28", "444", "-33", "400", "500","4"},
		{"sxm_ts_12", "444", "-33", "400", "500","0"},
		{"sxm_ts_13", "444", "-33", "400", "500","0"},
		{"sxm_ts_18", "444", "-33", "400", "500","0"},
		{"sxm_ts_2", "444", "-33", "400", "500","0"},
		{"sxm_ts_3", "444", "-33", "400", "500","0"},
		{"sxm_ts_7", "444", "-33", "400", "500","0"},
		{"sxm_ts_1", "444", "-33", "400", "500","0"},
		{"sxm_ts_14", "444", "-33", "400", "500","0"},
		{"sxm_ts_17", "444", "-33", "400", "500","0"},
		{"sxm_ts_25", "444", "-33", "400", "500","0"},
		{"sxm_ts_8", "444", "-33", "400", "500","0"},
		{"sxm_ts_11", "444", "-33", "400", "500","0"},
		{"magic_zsj_sxm_cloth_0001", "444", "-33", "400", "500"},
		{"magic_zsj_sxm_cloth_0005", "444", "-33", "400", "500"},
		{"magic_zqj_sxm_cloth_0001", "444", "-33", "400", "500"}
	};
	/**
	 * Has 13 rows, lining up with xmShopExtras.
	 */
	public static String[][] sxmXzLayouts = new String[][] {
//		layoutParams 设置
		{"magic_wsj_sxm_cloth_0015", "444", "-33", "400", "500"},
		{"sxm_xz_53", "444", "-33", "400", "500"},
		{"sxm_xz_6", "444", "-33", "400", "500"},
		{"sxm_xz_5", "444", "-33", "400", "500"},
		{"sxm_xz_4", "444", "-33", "400", "500"},
		{"sxm_xz_52", "444", "-33", "400", "500"},
		{"sxm_xz_49", "444", "-33", "400", "500"},
		{"sxm_xz_55", "444", "-33", "400", "500"},
		{"sxm_xz_15", "444", "-33", "400", "500"},
		{"sxm_xz_54", "444", "-33", "400", "500"},
		{"sxm_xz_51", "444", "-33", "400", "500"},
		{"magic_zsj_sxm_cloth_0004", "444", "-33", "400", "500"},
		{"magic_zqj_sxm_cloth_0004", "444", "-33", "400", "500"}
	};
	/**
	 * Has three rows and reuses the iv_syj_ll_bottom name, with 488, 380 in place of 468, 350.
	 * Which body table a caller reads therefore decides the box that name gets.
	 */
	public static String[][] llBodyLayoutsSxm = new String[][] {
//		layoutParams 设置
		{"iv_syj_ll_bottom","488","380","305","149"},
		{"iv_syj_ll_sxm_shenti","444","-33","400","500"},
		{"iv_syj_ll_sxm_tou","444","-33","400","500"}
	};
	/**
	 * These seven rows have their own boxes rather than the shared 417/-29 or 444/-33 sets. The
	 * first four share x 1075 and size 140 by 115, and step y by 122 (28, 150, 272, 394).
	 */
	public static String[][] toolLayouts = new String[][] {
//		layoutParams 设置
		{"iv_syj_ll_toushi","1075","28","140","115"},
		{"iv_syj_ll_shangyi","1075","150","140","115"},
		{"iv_syj_ll_kuzi","1075","272","140","115"},
		{"iv_syj_ll_xiezi","1075","394","140","115"},
		{"iv_syj_ll","56","120","128","115"},
		{"iv_syj_sxm","56","230","128","115"},
		{"iv_syj_moneybox","56","350","209","150"}
	};
	
	
	/**
	 * Holds two rows of four ints. final fixes only the array reference, so any caller can still
	 * change the inner values.
	 */
	public static final int[][] hitBoxes = new int[][] {
		{ 200, 234, 1082, 480 }, { 188, 235, 1080, 465 } };
	
	/**
	 * Festival rows are {type key, resource name, numeric string}. The trailing comma adds no
	 * element, so this table has five rows. Each resource name also appears in the ll layout table
	 * that matches its key, and kuabao's entry appears in tsLayouts.
	 */
	public static String[][] zsjLlTypes = new String[][] {
		{ tsType, "magic_zsj_ll_cloth_0001", "16" },
		{ kuabaoType,"magic_zsj_ll_cloth_0005","17"},
		{ syType, "magic_zsj_ll_cloth_0002", "20" }, 
		{ kzType, "magic_zsj_ll_cloth_0003", "17" },
		{ xzType, "magic_zsj_ll_cloth_0004", "13" },

	};
	/**
	 * This is the sxm counterpart of zsjLlTypes, with the same five keys in the same order. Its
	 * resource names appear in sxmTsLayouts, sxmSyLayouts, sxmKzLayouts and sxmXzLayouts.
	 */
	public static String[][] zsjSxmTypes = new String[][]{
		{sxmTsType,"magic_zsj_sxm_cloth_0001","26"},
		{sxmKuabaoType,"magic_zsj_sxm_cloth_0005","27"},
		{sxmSyType,"magic_zsj_sxm_cloth_0002","16"},
		{sxmKzType,"magic_zsj_sxm_cloth_0003","9"},
		{sxmXzType,"magic_zsj_sxm_cloth_0004","12"},
		};
	/**
	 * Has five rows with the same key order as zsjLlTypes, pointing at the magic_zqj_ll cloth
	 * names instead.
	 */
	public static String[][] zqjLlTypes = new String[][] {
		{ tsType, "magic_zqj_ll_cloth_0001", "18" },
		{ kuabaoType,"magic_zqj_ll_cloth_0005","19"},
		{ syType, "magic_zqj_ll_cloth_0002", "21" }, 
		{ kzType, "magic_zqj_ll_cloth_0003", "18" },
		{ xzType, "magic_zqj_ll_cloth_0004", "14" },
		
	};
	
	/**
	 * Has only four rows because there is no kuabao row, unlike the other three festival tables.
	 * Code that scans this table for sxmKuabaoType finds nothing.
	 */
	public static String[][] zqjSxmTypes = new String[][]{
		{sxmTsType,"magic_zqj_sxm_cloth_0001","28"},
		{sxmSyType,"magic_zqj_sxm_cloth_0002","17"},
		{sxmKzType,"magic_zqj_sxm_cloth_0003","10"},
		{sxmXzType,"magic_zqj_sxm_cloth_0004","13"},
		};
	
	
	/**
	 * Returns one of the four festival tables: the key picks the festival, and isLL picks the ll
	 * table when true and the sxm table when false. Any key other than the two literals falls back
	 * to the zhishujie pair, and a null key throws NullPointerException from equals. The result is
	 * the shared static array itself, so a caller's edits change it for every reader. Example:
	 * ("zhongqiujie", false) returns zqjSxmTypes.
	 */
	public static String[][] selectTable(String key,boolean isLL) {
		if (key.equals("zhishujie")) {
			return isLL ? zsjLlTypes : zsjSxmTypes;
		} else if (key.equals("zhongqiujie")) {
			return isLL ? zqjLlTypes : zqjSxmTypes;
		}
		// This is the fallback: an unknown key such as "foo" with isLL true yields zsjLlTypes,
		// exactly as "zhishujie" would.
		return isLL ? zsjLlTypes : zsjSxmTypes;
	}
	
	/**
	 * Uses the same key handling, fallback and null behaviour as selectTable, but negates isLL:
	 * true yields the sxm table and false the ll table. For any key, this method and selectTable
	 * therefore return opposite members of the same pair. Example: ("zhishujie", true) returns
	 * zsjSxmTypes, while selectTable gives zsjLlTypes.
	 */
	public static String[][] selectInvertedTable(String key,boolean isLL) {
		if (key.equals("zhishujie")) {
			return !isLL ? zsjLlTypes : zsjSxmTypes;
		} else if (key.equals("zhongqiujie")) {
			// With isLL false this returns zqjLlTypes, which has five rows. With isLL true it
			// returns zqjSxmTypes, which has four, so callers cannot assume a fixed row count.
			return !isLL ? zqjLlTypes : zqjSxmTypes;
		}
		// An unknown key lands here, so ("foo", false) returns zsjLlTypes.
		return !isLL ? zsjLlTypes : zsjSxmTypes;
	}

}
