/*
 * Gives the Level A ebook folder and twenty page tables, one per book. Every table is a separate
 * array from ConstantEbook.pages, so the books share row layout with ConstantBookLevelB but not
 * storage: an edit to one book's table leaves the other tables and the source unchanged.
 */
package com.renlavex.raz.utils;

public class ConstantAfricaEbook {

	/** Level A 绘本资源 */
	public static String path_reaEbook02 = Constant.sdcard_path + "/raz_english/reaEbook02/";

	// 第 1 到 20 本书的视频分页表，格式同 ConstantBookLevelB
	public static int[][] eBookAfricaTime_1 = ConstantEbook.pages();
	/**
	 * Building these tables calls ConstantEbook.pages, which reads
	 * ConstantBookLevelB.eBookLevelBTime_1, so loading this class also initializes both of those
	 * classes.
	 */
	public static int[][] eBookAfricaTime_2 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_3 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_4 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_5 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_6 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_7 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_8 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_9 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_10 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_11 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_12 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_13 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_14 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_15 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_16 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_17 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_18 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_19 = ConstantEbook.pages();
	public static int[][] eBookAfricaTime_20 = ConstantEbook.pages();
}
