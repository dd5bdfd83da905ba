/*
 * Builds the resource folders under the raz_english root, the download URLs under
 * Constant.DOWNLOAD, and the Europe level segment tables. Every value is a string or array
 * computed once when the class loads; assignments to Constant.sdcard_path after that are not seen
 * here. Tables use Constant.segments where the default flow (odd rows skipping ahead, a wait every
 * fourth row) fits a level. They use Constant.chain where a level needs straight row-by-row play
 * with its own stops and jumps.
 */
package com.renlavex.raz.utils;

public class ConstantEp {

	/** 资源根目录，与 BaseActivity.commonPath 相同 */
	private static String root = Constant.sdcard_path + "/raz_english/";

	// 四大洲的国家关卡资源
	public static String path_reading01 = root + "reading01/";
	/**
	 * Each continent's folder is root plus readingNN/.
	 */
	public static String path_reading02 = root + "reading02/";
	public static String path_reading03 = root + "reading03/";
	public static String path_reading04 = root + "reading04/";
	/**
	 * The images folders sit inside the matching reading folders, so they follow any change to
	 * those paths.
	 */
	public static String path_reading01_images = path_reading01 + "images/";
	public static String path_reading02_images = path_reading02 + "images/";
	public static String path_reading03_images = path_reading03 + "images/";
	public static String path_reading04_images = path_reading04 + "images/";

	// 电子书封面及图片
	public static String path_ebook_images = root + "reaEbook01/images/";
	/**
	 * These are the images folders of reaEbook02, reaEbook03 and reaEbook04.
	 */
	public static String path_ebook_africa_images = root + "reaEbook02/images/";
	public static String path_ebook_levelb_images = root + "reaEbook03/images/";
	public static String path_ebook_levelc = root + "reaEbook04/";
	public static String path_ebook_levelc_images = path_ebook_levelc + "images/";

	/**
	 * These folders are also directly under root.
	 */
	public static String path_letters = root + "letters/";
	public static String path_game_star = root + "gameStar/";
	public static String path_level_a_game = root + "level_a_game/";
	public static String path_passport_images = root + "passport/";
	public static String path_pinyipin = root + "pinyipin/";
	public static String path_flesschess_images = root + "flesschess/images/";
	/**
	 * This is the same string as path_flesschess_images, so both names point at one folder.
	 */
	public static String path_flesschess_asia_images = root + "flesschess/images/";
	/** 首页主题图片，主题在 pathHomePic + "action/" + 主题id 下 */
	public static String pathHomePic = root;

	// 资源包下载地址
	/** 字母资源包的目录，后接 "letters_common.zip" 或 "letters_" + 字母 + ".zip" */
	public static String download_common = Constant.DOWNLOAD;
	/**
	 * Each package URL is Constant.DOWNLOAD plus a zip name, readable here because both classes
	 * share a package.
	 */
	public static String download_passport = Constant.DOWNLOAD + "passport.zip";
	public static String download_sightword01_all = Constant.DOWNLOAD + "sightword01_all.zip";
	public static String download_sightword01_2 = Constant.DOWNLOAD + "sightword01_2.zip";
	public static String download_sightword_a_all = Constant.DOWNLOAD + "sightword_a_all.zip";
	public static String download_ebook_magic_aa01 = Constant.DOWNLOAD + "ebook_magic_aa01.zip";

	// 欧洲
	public static String download_country_england = Constant.DOWNLOAD + "country_england.zip";
	/**
	 * Country zips are named country_ plus the lower-case country, following the pattern of
	 * download_country_england.
	 */
	public static String download_country_spain = Constant.DOWNLOAD + "country_spain.zip";
	public static String download_country_france = Constant.DOWNLOAD + "country_france.zip";
	public static String download_country_netherlands = Constant.DOWNLOAD + "country_netherlands.zip";
	public static String download_country_italy = Constant.DOWNLOAD + "country_italy.zip";
	// 非洲
	public static String download_country_Egypt = Constant.DOWNLOAD + "country_egypt.zip";
	/**
	 * Here the field names are capitalized but the zip names are lower case.
	 */
	public static String download_country_Kenya = Constant.DOWNLOAD + "country_kenya.zip";
	public static String download_country_Namibia = Constant.DOWNLOAD + "country_namibia.zip";
	public static String download_country_Madagascar = Constant.DOWNLOAD + "country_madagascar.zip";
	public static String download_country_Mauritius = Constant.DOWNLOAD + "country_mauritius.zip";
	// 亚洲
	public static String download_country_Xjp = Constant.DOWNLOAD + "country_singapore.zip";
	/**
	 * Each of these is a plain country_ zip under the same download folder.
	 */
	public static String download_country_thailand = Constant.DOWNLOAD + "country_thailand.zip";
	public static String download_country_india = Constant.DOWNLOAD + "country_india.zip";
	public static String download_country_china = Constant.DOWNLOAD + "country_china.zip";
	public static String download_country_japan = Constant.DOWNLOAD + "country_japan.zip";
	// 美洲
	public static String download_country_Mexico = Constant.DOWNLOAD + "country_mexico.zip";
	/**
	 * The Americas packages follow the same country_ naming.
	 */
	public static String download_country_Canada = Constant.DOWNLOAD + "country_canada.zip";
	public static String download_country_America = Constant.DOWNLOAD + "country_america.zip";
	public static String download_country_Brazil = Constant.DOWNLOAD + "country_brazil.zip";
	public static String download_country_Chile = Constant.DOWNLOAD + "country_chile.zip";
	/** 南极 */
	public static String download_country_nanji = Constant.DOWNLOAD + "country_antarctica.zip";

	// 星球游戏（第 4、5 个没有资源包）
	public static String download_gamestar_1 = Constant.DOWNLOAD + "gamestar_1.zip";
	/**
	 * Game numbers 4 and 5 are skipped, so the fields run 1 to 3 and then 6 to 15.
	 */
	public static String download_gamestar_2 = Constant.DOWNLOAD + "gamestar_2.zip";
	public static String download_gamestar_3 = Constant.DOWNLOAD + "gamestar_3.zip";
	public static String download_gamestar_6 = Constant.DOWNLOAD + "gamestar_6.zip";
	public static String download_gamestar_7 = Constant.DOWNLOAD + "gamestar_7.zip";
	public static String download_gamestar_8 = Constant.DOWNLOAD + "gamestar_8.zip";
	public static String download_gamestar_9 = Constant.DOWNLOAD + "gamestar_9.zip";
	public static String download_gamestar_10 = Constant.DOWNLOAD + "gamestar_10.zip";
	public static String download_gamestar_11 = Constant.DOWNLOAD + "gamestar_11.zip";
	public static String download_gamestar_12 = Constant.DOWNLOAD + "gamestar_12.zip";
	public static String download_gamestar_13 = Constant.DOWNLOAD + "gamestar_13.zip";
	public static String download_gamestar_14 = Constant.DOWNLOAD + "gamestar_14.zip";
	public static String download_gamestar_15 = Constant.DOWNLOAD + "gamestar_15.zip";

	// 欧洲各关的视频分段表（格式见 Constant.segments）。按各关的流程分段（见 chain）：
	// 1-2、2-1、4-1、5-1 各八题（第 3、7……31 段出题）；2-2、3-2、4-2、5-2 各十二屏（第 5、7……27 段）；
	// 2-0 第 3……39 段点小手、第 43 段选礼物，四条分支（44、57、69、81）各点两次小手后回到第 43 段；
	// 3-0 第 3、7 段答题，第 8 段接第 12 段（回到第 3 段，五轮后接第 16 段），宝石从第 9 段经第 10、11、13、14 段到第 15 段，
	// 第 19……51 段点小手，第 60 段接第 61 段结束；4-0 第 3……23 段点小手。
	public static int[][] timeEpLevel1_0 = Constant.segments(83);
	/**
	 * segments(34) waits on rows 3, 7 … 31 (eight stops) along the path 0, 1, 3 … 33.
	 */
	public static int[][] timeEpLevel1_1 = Constant.segments(34);
	/**
	 * Rows 32 to 40 play straight through after the last stop, and row 40 then repeats.
	 */
	public static int[][] timeEpLevel1_2 = Constant.chain(41, new int[] { 3, 7, 11, 15, 19, 23, 27, 31 });
	/**
	 * The last row, 87, normally points to itself, but the jump pairs send it and rows 50, 63 and
	 * 75 back to row 43.
	 */
	public static int[][] timeEpLevel2_0 = Constant.chain(88, new int[] { 3, 7, 11, 15, 19, 23, 27, 31, 35, 39, 43, 46, 49, 59,
			62, 71, 74, 83, 86 }, 50, 43, 63, 43, 75, 43, 87, 43);
	public static int[][] timeEpLevel2_1 = Constant.chain(50, new int[] { 3, 7, 11, 15, 19, 23, 27, 31 });
	/**
	 * Twelve waits on odd rows 5 to 27, then rows 28 to 36 play through to the end.
	 */
	public static int[][] timeEpLevel2_2 = Constant.chain(37, new int[] { 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27 });
	/**
	 * With these jumps, row 8 goes to 12 and row 12 to 16. Row 11 goes to 13, so the path from row
	 * 9 is 9, 10, 11, 13, 14, 15, 16.
	 */
	public static int[][] timeEpLevel3_0 = Constant.chain(62, new int[] { 3, 7, 19, 23, 27, 31, 35, 39, 43, 47, 51 }, 8, 12,
			11, 13, 12, 16);
	/**
	 * segments(67) leaves rows 3, 7 … 63 as its stops.
	 */
	public static int[][] timeEpLevel3_1 = Constant.segments(67);
	public static int[][] timeEpLevel3_2 = Constant.chain(33, new int[] { 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27 });
	/**
	 * After the wait at row 23, rows 24 to 80 play with no further stop.
	 */
	public static int[][] timeEpLevel4_0 = Constant.chain(81, new int[] { 3, 7, 11, 15, 19, 23 });
	public static int[][] timeEpLevel4_1 = Constant.chain(45, new int[] { 3, 7, 11, 15, 19, 23, 27, 31 });
	public static int[][] timeEpLevel4_2 = Constant.chain(33, new int[] { 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27 });
	/**
	 * Rows 3, 7 … 107 wait. Odd row 109 goes to min(111, 110) = 110, which then repeats.
	 */
	public static int[][] timeEpLevel5_0 = Constant.segments(111);
	public static int[][] timeEpLevel5_1 = Constant.chain(42, new int[] { 3, 7, 11, 15, 19, 23, 27, 31 });
	/**
	 * These lines use the same chain layouts as levels 1 to 4: eight question stops every four
	 * rows, or twelve screen stops on odd rows 5 to 27.
	 */
	public static int[][] timeEpLevel5_2 = Constant.chain(35, new int[] { 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27 });
}
