/*
 * Holds settings fixed when the class loads: the server root and download URLs built from it,
 * storage paths under the external storage directory, mutable static flags, and video segment
 * tables. Each table row is {start ms, end ms, row id, next row, wait flag}. segments, chain,
 * quiz01Segments and changed build or patch these rows, and the ConstantAfrica, ConstantAsia,
 * ConstantEbook and ConstantEp tables reuse them. Static fields initialize top to bottom, so
 * SERVER and sdcard_path are read before any string derived from them.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.os.Environment;

public class Constant {

	/**
	 * 服务器地址，以 "/" 结尾。JVM 属性 raz.server 可把它（以及所有资源包下载地址）指向另一台服务器，
	 * 未设置时使用应用自己的接口主机。
	 */
	static final String SERVER = System.getProperty("raz.server", "http://oauth.app.example/");

	/** 资源包下载目录 */
	static final String DOWNLOAD = SERVER + "download/";

	/**
	 * The context argument is ignored. The result is SERVER as read at class load, so setting
	 * raz.server after this class has loaded changes neither this value nor any download URL.
	 */
	public String serverName(Context context) {
		return SERVER;
	}

	/** SD 卡根目录，资源放在 sdcard_path + "/raz_english/" 下 */
	public static String sdcard_path = Environment.getExternalStorageDirectory().getPath();

	/**
	 * languageType starts at LANGUAGE_CHINESE.
	 */
	public static final int LANGUAGE_CHINESE = 0;
	public static final int LANGUAGE_ENGLISH = 1;
	/** 当前界面语言 */
	public static int languageType = LANGUAGE_CHINESE;

	/** 需要刷新首页的衣服、人物 */
	public static boolean isChange = false;
	/** 需要重新从服务器取个人资料 */
	public static boolean isUpdate = false;
	/** 正在下载；置为 false 时下载和解压中止 */
	public static boolean isdowload = false;
	/** 资源包已下载并解压完毕 */
	public static boolean download_finish = false;
	/** 分享后已领过红包 */
	public static boolean haveGethongbao = false;
	/** 当前分享的是录音 */
	public static boolean shareMp3 = false;

	// 基础关卡（岛屿）资源目录
	public static String path_raz01 = sdcard_path + "/raz_english/raz01/";
	/**
	 * Each path is concatenated once when the class loads, so a later assignment to sdcard_path
	 * leaves this and every other derived path at its old value.
	 */
	public static String path_raz02 = sdcard_path + "/raz_english/raz02/";
	public static String path_raz03 = sdcard_path + "/raz_english/raz03/";
	public static String path_raz04 = sdcard_path + "/raz_english/raz04/";

	// 资源包下载地址
	public static String download_raz01 = DOWNLOAD + "raz01.zip";
	/**
	 * Every URL is DOWNLOAD plus a zip file name, fixed at class load.
	 */
	public static String download_raz02 = DOWNLOAD + "raz02.zip";
	public static String download_raz03 = DOWNLOAD + "raz03.zip";
	public static String download_raz04 = DOWNLOAD + "raz04.zip";
	public static String download_raz_aiengine = DOWNLOAD + "aiengine.zip";
	public static String download_raz_card_video0 = DOWNLOAD + "raz_card_video0.zip";
	public static String download_raz_card_video1 = DOWNLOAD + "raz_card_video1.zip";
	public static String download_raz_card_video_test = DOWNLOAD + "raz_card_video_test.zip";
	public static String download_raz_zhuanpan = DOWNLOAD + "zhuanpan.zip";
	public static String download_raz_flesschess = DOWNLOAD + "flesschess.zip";
	public static String download_raz_flesschess_2 = DOWNLOAD + "flesschess_2.zip";
	public static String download_raz_letters2 = DOWNLOAD + "letters2.zip";
	public static String download_raz_magic_game1_2 = DOWNLOAD + "magic_game1_2.zip";
	public static String download_raz_magic_game2 = DOWNLOAD + "magic_game2.zip";
	public static String download_raz_pinyipin2 = DOWNLOAD + "pinyipin2.zip";
	public static String download_raz_pinyipin_all = DOWNLOAD + "pinyipin_all.zip";
	public static String download_raz_pinyipin_patch1 = DOWNLOAD + "pinyipin_patch1.zip";

	// 视频分段表，每行 {开始毫秒, 结束毫秒, 本行序号, 下一行序号, 是否等待点击}，格式同 ConstantAmerica
	public static int[][] timeQuizi01 = changed(quiz01Segments(), new int[][] { { 57, 63, 0 }, { 58, 63, 0 },
			{ 59, 136, 1 }, { 79, 59, 0 }, { 131, 132, 1 }, { 138, 138, 1 } });
	// 测验 2：题目 55、59、63（答错接下一题），第 63 题后的第 67 段接第 53 段的“下一步”，下一步跳到 129 段，131 段进结果页
	public static int[][] timeQuizi02 = changed(segments(133), new int[][] { { 53, 129, 1 }, { 67, 53, 0 } });
	/**
	 * 234 rows; the last row, 233, runs 233042 to 234000 ms and names itself as its next row.
	 */
	public static int[][] timeQuizi03 = segments(234);
	// 基础第 1 到 15 课的课文视频分段表（level03_*.mp4、level04.mp4 到 level15.mp4）
	public static int[][] timeLevel01 = segments(24);
	/**
	 * Example: in segments(32), row 31 runs 31042 to 32000 ms. Its wait flag is 1 because 31 % 4
	 * == 3, and its next row is min(33, 31) = 31, so it repeats.
	 */
	public static int[][] timeLevel02 = segments(32);
	public static int[][] timeLevel03 = segments(40);
	public static int[][] timeLevel04 = segments(40);
	public static int[][] timeLevel05 = segments(24);
	public static int[][] timeLevel06 = segments(40);
	public static int[][] timeLevel07 = segments(36);
	public static int[][] timeLevel08 = segments(40);
	public static int[][] timeLevel09 = segments(40);
	public static int[][] timeLevel10 = segments(40);
	public static int[][] timeLevel11 = segments(40);
	public static int[][] timeLevel12 = segments(56);
	public static int[][] timeLevel13 = segments(40);
	public static int[][] timeLevel14 = segments(40);
	public static int[][] timeLevel15 = segments(40);
	/** 过关视频：0 开始，1 成功，2 再次播放 */
	public static int[][] timeSuccess = segments(3);
	/**
	 * segments(5) gives the path 0, 1, 3, 4, 4…. Only row 3 waits, and row 2 is not on the default
	 * path.
	 */
	public static int[][] timeLevelSelect = segments(5);
	public static int[][] timeLevelSelect2 = segments(5);
	public static int[][] timeLevelSelect3 = segments(5);
	public static int[][] timeLevelSelect4 = segments(5);
	public static int[][] timeLevelSelectFinally = segments(5);

	/**
	 * 视频分段表。服务器上的视频是同样的分段：每段 1 秒（42 到 1000 毫秒为第 0 段），从第 1 段起奇数段
	 * 接下一个奇数段，偶数段接下一段；第 3、7、11……段播完后停下等孩子点击；最后一段接它自己。
	 */
	static int[][] segments(int rows) {
		int[][] table = new int[rows][];
		for (int i = 0; i < rows; i++) {
			// Row 0 goes to 1, an odd row skips to the odd row after it, and an even row goes to
			// the row after it. From row 0 the path is 0, 1, 3, 5….
			int next = (i == 0) ? 1 : (i % 2 == 1 ? i + 2 : i + 1);
			// The min clamp makes the last row point to itself. Timing is the fixed one-second
			// slot (row 2 runs 2042 to 3000 ms), and rows 3, 7, 11… get wait 1.
			table[i] = new int[] { 42 + 1000 * i, 1000 + 1000 * i, i, Math.min(next, rows - 1),
					i % 4 == 3 ? 1 : 0 };
		}
		return table;
	}

	/**
	 * 时间同 segments；各段接下一段（最后一段接它自己），waits 里的段停下等点击，jumps 成对给出
	 * “段, 它接的段”。
	 */
	static int[][] chain(int rows, int[] waits, int... jumps) {
		// segments is used only for its timings. The loop that follows overwrites the next row and
		// the wait flag of every row, so none of segments' odd-row skipping or every-fourth-row
		// waiting remains.
		int[][] table = segments(rows);
		for (int i = 0; i < rows; i++) {
			table[i][3] = Math.min(i + 1, rows - 1);
			table[i][4] = 0;
		}
		// Each index in waits must be below rows, otherwise an ArrayIndexOutOfBoundsException is
		// thrown.
		for (int i : waits) {
			table[i][4] = 1;
		}
		// jumps is read in pairs (row, next). If the same row appears twice, the later pair wins.
		// Example: chain(8, {3}, 3,4, 4,3) gives row 3 a wait with next row 4, and row 4 next row
		// 3, a two-row loop.
		for (int i = 0; i < jumps.length; i += 2) {
			table[jumps[i]][3] = jumps[i + 1];
		}
		return table;
	}

	/**
	 * 测验 1 的分段表：139 段，每段 1 秒，默认接下一段、不等点击。第 6 到 54 段每 3 段一个泡泡（21、39 除外，
	 * 即 ViewLayoutTables.rectSetUpperG 有提示的段），等孩子点；第 57 段播完出选项，63、67、71、75 段是听音点词题，
	 * 答对跳到后面第 4 段，答错播 3 段后回到本题；最后一题后的第 79 段接第 59 段的“下一步”，下一步跳到第 136 段，
	 * 第 138 段进结果页；第 129 段是答错太多，第 131 段等“再来一次”。
	 */
	static int[][] quiz01Segments() {
		// 139 rows, so the next row is clamped to 138.
		int[][] table = new int[139][];
		for (int i = 0; i < table.length; i++) {
			// The i % 18 != 3 test drops 21 and 39 from the multiples of 3, leaving 15 waiting
			// rows: 6, 9 … 18, 24 … 36, 42 … 54.
			boolean bubble = i >= 6 && i <= 54 && i % 3 == 0 && i % 18 != 3;
			// Waits on rows 63, 67, 71 and 75.
			boolean question = i >= 63 && i <= 75 && i % 4 == 3;
			// Rows 66, 70, 74 and 78 step back 3 rows to 63, 67, 71 and 75, so after question 63
			// the default path is 64, 65, 66, then 63 again.
			int next = (i >= 66 && i <= 78 && i % 4 == 2) ? i - 3 : Math.min(i + 1, table.length - 1);
			table[i] = new int[] { 42 + 1000 * i, 1000 + 1000 * i, i, next, bubble || question ? 1 : 0 };
		}
		return table;
	}

	/** 按 changes 改分段表里的几段，每项 {片段, 下一段, 是否等待点击} */
	static int[][] changed(int[][] table, int[][] changes) {
		// Edits the given table in place and returns that same array. c[0] must be a valid row,
		// and changes apply in order, so a repeated row keeps the last entry. In timeQuizi01, row
		// 79 then goes to 59, and row 59 waits and goes to 136.
		for (int[] c : changes) {
			table[c[0]][3] = c[1];
			table[c[0]][4] = c[2];
		}
		return table;
	}
}
