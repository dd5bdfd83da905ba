/*
 * Static, mutable state shared by the card-video, magic-card and board-game screens, along with
 * the local and server locations of their videos. Local paths hang off rootPath on the SD card.
 * Server paths are either relative names under raz_card_video or values taken from Constant. The
 * name arrays are built once at class load, most of them by numbered or card1Targets. No field is
 * final or synchronised, so any class can change any value.
 */
package com.renlavex.raz.samples.common.state;

import com.renlavex.raz.utils.Constant;

/**
 * 魔法卡片、扫卡视频和飞行棋共用的运行状态，以及卡片视频在服务器和 SD 卡上的位置。
 */
public class AppState {
	// 本地目录
	public static String rootPath = Constant.sdcard_path + "/raz_english/";
	/**
	 * audioBasePath and soundDir are computed from rootPath at class load; assigning rootPath
	 * later does not move them.
	 */
	public static String audioBasePath = rootPath + "raz_card_video/";
	public static String soundDir = rootPath + "raz_card_video/mp3/";
	public static boolean videosInAssets = false;

	// 服务器上的下载目录（资源包与卡片视频）
	public static String downloadRoot = Constant.download_raz01.substring(0, Constant.download_raz01.lastIndexOf('/') + 1);
	/**
	 * resourceServer and packageUrlPrefix copy downloadRoot's value at load time; they are
	 * separate fields, so reassigning one leaves the others unchanged.
	 */
	public static String resourceServer = downloadRoot;
	public static String packageUrlPrefix = downloadRoot;
	/**
	 * A local path equal to rootPath, not a server address.
	 */
	public static String sightWordsResource = rootPath;

	// 卡片视频在服务器上的路径
	public static String a1Path = "raz_card_video/a_1.mp4";
	/**
	 * Several names point to one file: a1Path, bookAPath and training1VideoPath all name a_1.mp4,
	 * so changing one of them does not change the others.
	 */
	public static String bookAPath = "raz_card_video/a_1.mp4";
	public static String training1VideoPath = "raz_card_video/a_1.mp4";
	public static String autumnPath = "raz_card_video/w2_autumn.mp4";
	public static String word2VideoPath = "raz_card_video/w2_autumn.mp4";
	public static String babyPath = "raz_card_video/a_baby.mp4";
	public static String babyVideoPath = "raz_card_video/a_baby.mp4";
	public static String badPath1 = "raz_card_video/bad.mp4";
	public static String badPath2 = "raz_card_video/bad.mp4";
	public static String badPathA = "raz_card_video/bad.mp4";
	public static String badPathB = "raz_card_video/bad.mp4";
	public static String pinyinBadVideoPath = "raz_card_video/bad.mp4";
	public static String pinyinPackagePath = "raz_card_video/bad.mp4";
	public static String bag1Path = "raz_card_video/bag_1.mp4";
	public static String bagPath = "raz_card_video/bag_1.mp4";
	public static String bagVideoPath = "raz_card_video/bag_1.mp4";
	public static String birdGoesHomePath = "raz_card_video/bird_goes_home.mp4";
	public static String birdPath = "raz_card_video/bird_goes_home.mp4";
	/**
	 * Names an mp3 file in the same folder.
	 */
	public static String carlosPath = "raz_card_video/carloscountskittens_five.mp3";
	/**
	 * These take their values from Constant rather than from a literal relative path.
	 */
	public static String christmasPath = Constant.download_raz_card_video_test;
	public static String christmasVideoPath = Constant.download_raz_card_video_test;
	public static String christmasSource = Constant.download_raz_card_video0;
	public static String raz20Path = Constant.download_raz_card_video0;
	public static String raz20VideoPath = Constant.download_raz_card_video0;
	public static String christmasVideoName2 = Constant.download_raz_card_video1;
	public static String raz20ThumbPath = "raz_card_video/raz_20.jpg";
	public static String card1PackagePath = Constant.download_raz_card_video1;
	public static String ebookPath = "raz_card_video/ebook_1_1.mp4";
	public static String ebookVideoPath = "raz_card_video/ebook_1_1.mp4";
	public static String foilPath = "raz_card_video/foil.mp4";
	public static String foilVideoPath = "raz_card_video/foil.mp4";
	public static String jikaPath = "raz_card_video/jika_1.mp4";
	public static String levelABookPath = "raz_card_video/levela_book1_03.mp4";
	public static String levelAVideoPath = "raz_card_video/levela_book1_03.mp4";
	public static String levelaPath = "raz_card_video/levela_book1_03.mp4";
	public static String safeVideoPath = "raz_card_video/safe_1.mp4";
	public static String wutaijuVideoPath = "raz_card_video/wutaiju_1.mp4";
	/**
	 * Also comes from Constant, like the christmas and raz20 entries.
	 */
	public static String ZHUANPAN_VIDEO_URL = Constant.download_raz_zhuanpan;
	/**
	 * Each ear group has three names for one poster video; ear1Path to ear3Path further down name
	 * a different file, the first item video of their group.
	 */
	public static String ear1HaibaoPath = "raz_card_video/ear1_haibao.mp4";
	public static String ear1PosterPath = "raz_card_video/ear1_haibao.mp4";
	public static String ear1VideoPath = "raz_card_video/ear1_haibao.mp4";
	public static String ear2HaibaoPath = "raz_card_video/ear2_haibao.mp4";
	public static String ear2PosterPath = "raz_card_video/ear2_haibao.mp4";
	public static String ear2VideoPath = "raz_card_video/ear2_haibao.mp4";
	public static String ear3HaibaoPath = "raz_card_video/ear3_haibao.mp4";
	public static String ear3PosterPath = "raz_card_video/ear3_haibao.mp4";
	public static String ear3VideoPath = "raz_card_video/ear3_haibao.mp4";
	public static String ear4HaibaoPath = "raz_card_video/ear4_haibao.mp4";
	public static String ear4PosterPath = "raz_card_video/ear4_haibao.mp4";
	public static String ear4VideoPath = "raz_card_video/ear4_haibao.mp4";
	public static String ear5HaibaoPath = "raz_card_video/ear5_haibao.mp4";
	public static String ear5PosterPath = "raz_card_video/ear5_haibao.mp4";
	public static String ear5VideoPath = "raz_card_video/ear5_haibao.mp4";
	public static String ear6HaibaoPath = "raz_card_video/ear6_haibao.mp4";
	public static String ear6PosterPath = "raz_card_video/ear6_haibao.mp4";
	public static String ear6VideoPath = "raz_card_video/ear6_haibao.mp4";
	public static String ear1Path = "raz_card_video/ear1_01.mp4";
	public static String ear2Path = "raz_card_video/ear2_01.mp4";
	public static String ear3Path = "raz_card_video/ear3_01.mp4";

	// 每种卡片的识别图名（视频名为识别图名加 .mp4）。VideoPlayback 按卡片类型读固定个数：
	// 1 为 90，2 为 100，3 为 78，4 为 100，5 为 45，7、8 为 84，9 为 72。
	// 第 1 套：78 张单词卡 raz_01 到 raz_78（与 ConstantMagicGame.gamePicAndMusic_1 第 2 列同名），
	// 再加圣诞卡、转盘卡、激活卡和 aa、pp（ConstantMagicGame.saveScanCardRecordTemp1 不计数的那些）。
	public static String[] card1Videos = card1Targets();
	/**
	 * Each call returns count names, from prefix01 upward; for example, this one runs from
	 * ebook_1_01 to ebook_1_84.
	 */
	public static String[] ebook1Videos = numbered("ebook_1_", 84);
	public static String[] ebook2Videos = numbered("ebook_2_", 84);
	public static String[] ebook3Videos = numbered("ebook_3_", 72);
	public static String[] puzzleVideos = numbered("puzzle_", 100);
	public static String[] studyingVideos = numbered("studying_", 45);
	public static String[] training1Videos = numbered("training_1_", 78);
	public static String[] training3Videos = numbered("training_3_", 100);
	/**
	 * Fixed six-name lists for the smaller sets, written out in the same zero-padded form that
	 * numbered produces.
	 */
	public static String[] colorEggVideos = new String[] { "color_egg_01", "color_egg_02", "color_egg_03", "color_egg_04", "color_egg_05", "color_egg_06" };
	public static String[] foilVideos = new String[] { "foil_01", "foil_02", "foil_03", "foil_04", "foil_05", "foil_06" };
	public static String[] levelAVideos = new String[] { "levela_book1_01", "levela_book1_02", "levela_book1_03", "levela_book1_04", "levela_book1_05", "levela_book1_06" };
	public static String[] word2Videos = new String[] { "w2_01", "w2_02", "w2_03", "w2_04", "w2_05", "w2_06" };
	public static String[] wutaijuVideos = new String[] { "wutaiju_01", "wutaiju_02", "wutaiju_03", "wutaiju_04", "wutaiju_05", "wutaiju_06" };
	public static String[] ear1Videos = new String[] { "ear1_01", "ear1_02", "ear1_03", "ear1_04", "ear1_05", "ear1_06" };
	public static String[] ear2Videos = new String[] { "ear2_01", "ear2_02", "ear2_03", "ear2_04", "ear2_05", "ear2_06" };
	public static String[] ear3Videos = new String[] { "ear3_01", "ear3_02", "ear3_03", "ear3_04", "ear3_05", "ear3_06" };
	public static String[] ear4Videos = new String[] { "ear4_01", "ear4_02", "ear4_03", "ear4_04", "ear4_05", "ear4_06" };
	public static String[] ear5Videos = new String[] { "ear5_01", "ear5_02", "ear5_03", "ear5_04", "ear5_05", "ear5_06" };
	public static String[] ear6Videos = new String[] { "ear6_01", "ear6_02", "ear6_03", "ear6_04", "ear6_05", "ear6_06" };

	// 卡片与扫卡状态
	public static int cardType = 0;
	/**
	 * These counters and flags start at 0 or false each time the process starts and are then set
	 * by the screens.
	 */
	public static int currentIndex = 0;
	public static int magicIndex = 0;
	public static int entryType = 0;
	public static int scaleX = 0;
	public static int videoMode = 0;
	public static int current = 0;
	public static int magicGameState = 0;
	public static boolean firstPlay = false;
	public static boolean firstItemClicked = false;
	public static boolean playFirstItem = false;
	public static boolean shouldRefresh = false;
	public static boolean needRefresh = false;
	public static boolean savedPosition = false;
	public static boolean launchForScan = false;
	public static boolean isMagicGame = false;
	public static boolean pinyinMode = false;
	public static boolean isScanning = false;
	public static boolean waitingScanResult = false;
	public static boolean showScanPrompt = false;
	public static boolean unlockSuccess = false;
	public static boolean dialogFlag = false;
	/**
	 * cardNames, magicGameFound, pinyinFound, scanTimes and playedItems start null, and a screen
	 * has to allocate them before use.
	 */
	public static String[] cardNames;
	public static String[] magicGameCards = new String[] { "mofa_card_1", "mofa_card_2", "mofa_card_3" };
	public static boolean[] magicGameFound;
	public static String[] pinyinWords = new String[] { "cat", "dog", "pig" };
	/**
	 * Set by hand to match the three entries of pinyinWords; it does not change when that array is
	 * replaced.
	 */
	public static int pinyinWordCount = 3;
	public static boolean[] pinyinFound;
	public static int scanCount = 0;
	public static int[] scanTimes;

	// 飞行棋：从飞行棋进入视频时为 true，mode 2 为飞行棋、1 为扫卡
	public static boolean fromGame = false;
	/**
	 * Starts at 1, the scan mode described above.
	 */
	public static int mode = 1;
	public static String[] playedItems;
	public static int playedCount = 0;

	/**
	 * Builds count names from prefix and a 1-based index padded to two digits: i = 0 gives
	 * prefix01, i = 8 gives prefix09 and i = 9 gives prefix10. With count 100 the last name is
	 * prefix100, which has three digits.
	 */
	private static String[] numbered(String prefix, int count) {
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			names[i] = prefix + (i < 9 ? "0" : "") + (i + 1);
		}
		return names;
	}

	/**
	 * Returns 78 + 12 = 90 names: raz_01 to raz_78 in slots 0 to 77, then the special targets in
	 * order, so slot 78 holds christmas and slot 89 holds pp.
	 */
	private static String[] card1Targets() {
		String[] special = { "christmas", "zhuanpan_1", "zhuanpan_2", "zhuanpan_1-2", "zhuanpan_2-2", "zhuanpan_1-3",
				"zhuanpan_2-3", "zhuanpan_1-4", "zhuanpan_2-4", "jihuoka", "aa", "pp" };
		String[] names = new String[78 + special.length];
		System.arraycopy(numbered("raz_", 78), 0, names, 0, 78);
		System.arraycopy(special, 0, names, 78, special.length);
		return names;
	}
}
