/*
 * Gathers the resource names for the game-star mini games: word lists, generated sentences, sound
 * file names and frame-name arrays, plus a few drawable id arrays. Most name arrays come from
 * names and frames, which join a prefix with a 1-based index. Several tables are only sized at
 * declaration and are filled by the static block, which runs after every field initializer above
 * it. Static fields initialize in the order written, so books1, books2 and the wordsOfLength
 * tables depend on commonWords being declared before them. Index alignment is the main rule:
 * bottleImageNames and cardImages follow words, while sentences, sentenceWords and sentenceTypes
 * follow commonWords.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.renlavex.raz.R;

/**
 * @Description: 游戏之星的资源名称（单词、句子、声音、帧动画），文件都在 gameStar/ 与 gameStar/images/ 下。
 */
public class GameStarResources {

	/**
	 * 单词表：150 个 magic e 单词（4 或 5 个字母，以 e 结尾），每个单词在 gameStar/ 下有 单词.mp3。
	 * 10-1 把最后的 e 单独拼出，所以每个单词都是 4 或 5 个字母。
	 */
	public static String[] words = new String[] { "bake", "cake", "lake",
			"make", "rake", "take", "wake", "game", "name",
			"same", "came", "tame", "gate", "late", "mate", "date", "hate", "cape",
			"tape", "vase", "case", "face", "race", "lace", "made", "fade", "wade",
			"sale", "tale", "pale", "male", "cane", "lane", "mane", "cage", "page",
			"wave", "cave", "gave", "save", "bike", "like", "hike", "kite", "bite",
			"site", "mine", "nine", "line", "fine", "pine", "vine", "wine", "dine",
			"time", "lime", "dime", "ride", "hide", "side", "wide", "tide", "pipe",
			"ripe", "wipe", "five", "dive", "hive", "rice", "mice", "nice", "dice",
			"bone", "cone", "tone", "zone", "hope", "rope", "nose", "rose", "hose",
			"pose", "home", "dome", "hole", "pole", "mole", "note", "vote", "joke",
			"poke", "robe", "code", "rode", "cute", "tube", "cube", "rule", "mule",
			"tune", "huge", "snake", "plane", "skate", "grape", "shape", "whale",
			"smile", "slide", "bride", "prize", "spine", "shine", "white", "quite",
			"stone", "phone", "smoke", "globe", "close", "stove", "drove", "flute",
			"prune", "crane", "flame", "frame", "blame", "plate", "state", "trade",
			"grade", "shade", "spade", "glide", "pride", "price", "slice", "spice",
			"twice", "chime", "crime", "knife", "scale", "spoke", "broke", "froze",
			"those", "quote", "wrote" };

	// 常用词表：150 个单词，每个单词在 gameStar/ 下有 单词.mp3；下面的子表、句子都由它生成。
	private static String[] commonWords = new String[] { "apple", "ant", "arm", "bag",
			"ball", "bat", "bed", "bee", "bell", "bird", "boat", "book", "box",
			"boy", "bus", "cake", "cap", "car", "cat", "cow", "cup", "desk",
			"dog", "doll", "door", "duck", "egg", "eye", "fan", "fish", "five",
			"flag", "fox", "frog", "girl", "goat", "hand", "hat", "hen", "hill",
			"horse", "house", "jam", "jar", "jet", "kite", "kid", "leg", "lion",
			"lip", "map", "milk", "mom", "moon", "mop", "mouse", "nest", "net",
			"nose", "nut", "owl", "pan", "pen", "pet", "pig", "pin", "pot",
			"rat", "red", "ring", "rock", "rose", "sad", "sea", "sock", "star",
			"sun", "ten", "tent", "tree", "bike", "bowl", "bread", "chair",
			"chick", "clock", "cloud", "coat", "corn", "crab", "dish", "drum",
			"fig", "fork", "gift", "glass", "grape", "green", "hop", "jump",
			"king", "lamp", "leaf", "lock", "log", "melon", "mud", "mug",
			"pear", "pie", "plum", "queen", "rain", "road", "rug", "run",
			"sand", "ship", "shoe", "sit", "six", "snake", "snow", "spoon",
			"swim", "table", "tail", "tap", "tiger", "toy", "train", "tub",
			"van", "vest", "wall", "web", "well", "whale", "wig", "win",
			"window", "wolf", "yak", "yam", "yes", "zebra", "zip", "zoo",
			"bear", "deer", "ox" };

	// 15-1 / 6-1 / 6-2 / 8-1 / 11-2 用到的单词子表，都取自 commonWords。
	public static String[] books1 = Arrays.copyOfRange(commonWords, 0, 75);
	/**
	 * Takes commonWords from index 75 to the end, so books1 and books2 split the list with no
	 * overlap.
	 */
	public static String[] books2 = Arrays.copyOfRange(commonWords, 75, commonWords.length);
	/**
	 * Keeps the 3-letter common words in list order, starting "ant", "arm", "bag". The next line
	 * keeps the 4-letter ones, starting "ball", "bell", "bird".
	 */
	public static String[] iceCreamWords = wordsOfLength(3);
	public static String[] iceCreamMiddleWords = wordsOfLength(4);

	// 句子：3-1、3-2、11-1 读的句子，一个单词一句。
	public static String[] sentences = new String[commonWords.length];

	/**
	 * 9-2 填词：第 0 列是整句，后面是句子的几段。sentenceTypes 指出空在哪一段：0 空第 1 段，1 空第 2
	 * 段（前后各有一段），2 空第 2 段（在句尾）。
	 */
	public static String[][] sentenceWords = new String[commonWords.length][];
	/**
	 * Filled in the static block as i % 3, so the types repeat 0, 1, 2 along commonWords.
	 */
	public static int[] sentenceTypes = new int[commonWords.length];

	// 气球图片前缀：0、1 气球，2、3 单词牌（选对时用 3）。
	public static String[] imagePrefixes = new String[] { "qq_blue_",
			"qq_red_", "word_", "word_red_" };

	/**
	 * 2-1、2-2 每关的 {答案气球数, 气球总数}，按关卡（从 1 开始）取行。气球一共 10 个。
	 */
	public static int[][] levelPairs = new int[][] { { 1, 2 }, { 1, 3 },
			{ 1, 4 }, { 1, 5 }, { 2, 4 }, { 2, 5 }, { 2, 6 }, { 1, 6 },
			{ 2, 7 }, { 3, 6 }, { 3, 7 }, { 2, 8 }, { 3, 8 }, { 1, 7 },
			{ 2, 8 }, { 3, 9 }, { 1, 8 }, { 2, 9 }, { 3, 10 }, { 1, 9 },
			{ 2, 10 }, { 4, 10 }, { 1, 10 } };
	// 10 个气球对应枪的角度。
	public static int[] rotationAngles = new int[] { 150, 138, 126, 114, 102,
			78, 66, 54, 42, 30 };
	/**
	 * Six names, "qq_bz_1" to "qq_bz_6", without extension.
	 */
	public static String[] animationFrames = frames("qq_bz_", 6);

	/**
	 * 提示音：按游戏分行（0 3-1，1 3-2，2 太空旅行 1，3 太空旅行 2，4、5 2-1，6、7 2-2，8 6-1，9 6-2，
	 * 10 7-1，11 7-2，14 9-1，15 9-2，16 10-1，17 10-2，21 12-1 / 12-2，22 13-1 / 13-2，25 15-1，
	 * 26 15-2），每行 4 段。
	 */
	public static String[][] soundPaths = new String[27][4];
	// 对应提示音的时长（毫秒）。
	public static int[][] durations = new int[27][4];

	// 音效。
	public static String[] soundEffects = new String[16];
	// 12-2 按得分（60、70、80 分以上）播放的声音。
	public static String[] successSoundNames = new String[] {
			"gamestar_success_60.mp3", "gamestar_success_70.mp3",
			"gamestar_success_80.mp3" };

	// 3-1
	public static String[] smallSharkFrames = frames("shark_small_", 8);
	/**
	 * Each frame array has exactly count entries, so its length is the frame count, e.g.
	 * "shark_big_1" to "shark_big_8".
	 */
	public static String[] bigSharkFrames = frames("shark_big_", 8);
	public static String[] lailaiFrames = frames("lailai_", 8);
	public static String[] bigSharkAttackFrames = frames("shark_big_attack_", 8);
	public static String[] lailaiErrorFrames = frames("lailai_error_", 8);
	public static String[] lailaiFailFrames = frames("lailai_fail_", 8);
	public static String[] leftBuoyFrames = frames("buoy_left_", 6);
	public static String[] rightBuoyFrames = frames("buoy_right_", 6);
	public static String[] boatFrames = frames("boat_", 6);
	public static String[] smallSharkSuccessFrames = frames("shark_small_success_", 8);
	public static String[] bigSharkSuccessFrames = frames("shark_big_success_", 8);
	public static String[] boatSuccessFrames = frames("boat_success_", 8);

	// 3-2
	public static String[] whaleAnimation = frames("whale_", 8);
	public static String[] bottleStarAnimation = frames("bottle_star_", 6);
	public static String[] bottleWaitAnimation = frames("bottle_wait_", 6);
	public static String[] shipGoBasic = frames("ship_go_basic_", 6);
	public static String[] shipGoMid = frames("ship_go_mid_", 6);
	public static String[] shipGoLong = frames("ship_go_long_", 6);
	public static String[] shipWaitBasic = frames("ship_wait_basic_", 6);
	public static String[] shipWaitMid = frames("ship_wait_mid_", 6);
	public static String[] shipWaitLong = frames("ship_wait_long_", 6);

	// 6-1
	public static String[] BIG_LIGHT_FRAMES = frames("light_big_", 6);
	public static String[] PPC_NORMAL_FRAMES = frames("ppc_normal_", 6);
	public static String[] PPC_BUMP_FRAMES = frames("ppc_bump_", 6);
	public static String[] SMALL_LIGHT_FRAMES = frames("light_small_", 6);

	// 6-2
	public static String[] leftCarFrames = frames("car_left_", 6);
	public static String[] blueCarFrames = frames("car_blue_", 6);
	// 播放声音时喇叭的帧动画。
	public static int[] soundFrames = new int[] {
			R.drawable.iv_gstar_common_sound1, R.drawable.iv_gstar_common_sound2,
			R.drawable.iv_gstar_common_sound3, R.drawable.iv_gstar_common_sound4,
			R.drawable.iv_gstar_common_sound5 };

	// 9-1 / 9-2：10 种水果，每种 {选项, 左半, 右半, 果汁}。
	public static String[][] fruitImages = new String[10][];
	/**
	 * Rows stay null until the static block gives fruit i the names "fruit_i_splash_1" to
	 * "fruit_i_splash_6".
	 */
	public static String[][] splashFrames = new String[10][];
	/**
	 * Entry i becomes "fruit_i_small" in the static block.
	 */
	public static String[] FRUIT_IMAGES = new String[10];
	public static String[] lightFrames = frames("fruit_light_", 6);

	// 8-2 冰淇淋图片分组。
	public static String[][] wordGroups = new String[][] {
			{ "red", "green", "blue" }, { "apple", "pear", "grape", "plum" },
			{ "one", "two", "three" }, { "cat", "dog", "pig", "cow" } };

	// 12-1：4 个级别，每级 60 题。
	public static String[] audiosLevel1 = names("gamestar12_1_l1_", 60, ".mp3");
	public static String[] audiosLevel2 = names("gamestar12_1_l2_", 60, ".mp3");
	public static String[] audiosLevel3 = names("gamestar12_1_l3_", 60, ".mp3");
	public static String[] audiosLevel4 = names("gamestar12_1_l4_", 60, ".mp3");
	/**
	 * Picture names reuse the audio base names without ".mp3", so question k of level 1 pairs
	 * "gamestar12_1_l1_k.mp3" with image "gamestar12_1_l1_k".
	 */
	public static String[] picturesLevel1 = names("gamestar12_1_l1_", 60, "");
	public static String[] picturesLevel2 = names("gamestar12_1_l2_", 60, "");
	public static String[] picturesLevel3 = names("gamestar12_1_l3_", 60, "");
	public static String[] picturesLevel4 = names("gamestar12_1_l4_", 60, "");
	public static String[] animal1Frames = frames("animal_1_", 6);
	public static String[] animal2Frames = frames("animal_2_", 6);
	public static String[] animal3Frames = frames("animal_3_", 6);
	public static String[] animal4Frames = frames("animal_4_", 6);
	// 级别按钮 {未选, 选中}：AA、A、B、C。
	public static String[][] levelImages = new String[][] {
			{ "level_aa", "level_aa_sel" }, { "level_a", "level_a_sel" },
			{ "level_b", "level_b_sel" }, { "level_c", "level_c_sel" } };
	// 12-2 选中的书的背景，按级别。
	public static int[] selectedBookBackgrounds = new int[] {
			R.drawable.book_aa, R.drawable.book_a, R.drawable.book_b,
			R.drawable.book_c };

	// 13-1 / 13-2
	public static String[] bottleImageNames = new String[words.length];
	/**
	 * Entry i is "card_" plus words[i], set in the static block, so it stays aligned with words
	 * and bottleImageNames.
	 */
	public static String[] cardImages = new String[words.length];
	// 13-2 莱莱开车的 4 段动画。
	public static String[][] animationNames = new String[][] {
			frames("ll_car_1_", 6), frames("ll_car_2_", 6),
			frames("ll_car_3_", 6), frames("ll_car_4_", 6) };
	/**
	 * Row 0 holds the eight bottle-in frames and row 1 the twenty bottle-break frames.
	 */
	public static String[][] frameSets = new String[][] { frames("bottle_in_", 8),
			frames("bottle_break_", 20) };

	// 14-1 / 14-2
	public static String[] animal14Frames = frames("animal14_", 6);
	public static String[] animalRightFrames = frames("animal14_right_", 6);
	public static String[] animalWrongFrames = frames("animal14_wrong_", 6);

	/**
	 * 15-1 / 15-2：3 页，每页 5 道门，共 15 道门；每道门 4 句。backgrounds 前 15 张是门的背景，
	 * 后 15 张是答题背景。
	 */
	public static String[] gateImages = names("gate_", 15, "");
	public static String[] backgrounds = names("gate_bg_", 30, "");
	/**
	 * These tables and sentencePositions are filled together in the static block, each indexed
	 * [door][sentence].
	 */
	public static String[][] sentenceTexts = new String[15][4];
	public static String[][] sentenceSounds = new String[15][4];
	public static String[][] sentencePictures = new String[15][4];
	// 每句的选框背景（selectBackgrounds 的下标）。
	public static int[][] sentencePositions = new int[15][4];
	/**
	 * sentencePositions is computed as j % this array's length, so adding a background here
	 * changes which one each sentence gets.
	 */
	public static String[] selectBackgrounds = new String[] { "select_bg_1",
			"select_bg_2", "select_bg_3" };
	// 2 种精灵，每种 4 个动作。
	public static String[][] spriteAnimations = new String[8][];

	static {
		for (int i = 0; i < commonWords.length; i++) {
			String w = commonWords[i];
			sentences[i] = "I see a " + w + ".";
			sentenceTypes[i] = i % 3;
			if (sentenceTypes[i] == 0) {
				sentenceWords[i] = new String[] { w + " is here.", w, "is here." };
			} else if (sentenceTypes[i] == 1) {
				sentenceWords[i] = new String[] { "I see a " + w + " here.", "I see a", w, "here." };
			} else {
				// In type 2 the blanked segment carries the closing period, e.g. "arm." for i = 2.
				sentenceWords[i] = new String[] { "I like the " + w + ".", "I like the", w + "." };
			}
		}
		for (int i = 0; i < words.length; i++) {
			bottleImageNames[i] = "bottle_" + words[i];
			cardImages[i] = "card_" + words[i];
		}
		// All 27 rows get four names "gamestar_tip_i_j.mp3" and a fixed 3000 ms duration,
		// including rows the per-game listing doesn't name.
		for (int i = 0; i < soundPaths.length; i++) {
			for (int j = 0; j < soundPaths[i].length; j++) {
				soundPaths[i][j] = "gamestar_tip_" + i + "_" + j + ".mp3";
				durations[i][j] = 3000;
			}
		}
		// Effect names are 0-based ("gamestar_effect_0.mp3" to "gamestar_effect_15.mp3"), unlike
		// the 1-based frame names.
		for (int i = 0; i < soundEffects.length; i++) {
			soundEffects[i] = "gamestar_effect_" + i + ".mp3";
		}
		for (int i = 0; i < fruitImages.length; i++) {
			fruitImages[i] = new String[] { "fruit_" + i, "fruit_" + i + "_left",
					"fruit_" + i + "_right", "fruit_" + i + "_juice" };
			splashFrames[i] = frames("fruit_" + i + "_splash_", 6);
			FRUIT_IMAGES[i] = "fruit_" + i + "_small";
		}
		for (int i = 0; i < sentenceTexts.length; i++) {
			for (int j = 0; j < sentenceTexts[i].length; j++) {
				String w = commonWords[i * 4 + j];
				sentenceTexts[i][j] = "I can see a " + w + ".";
				sentenceSounds[i][j] = "gate_" + (i + 1) + "_" + (j + 1) + ".mp3";
				sentencePictures[i][j] = "gate_" + (i + 1) + "_" + (j + 1);
				// Cycles 0, 1, 2, 0 across the four sentences of a door.
				sentencePositions[i][j] = j % selectBackgrounds.length;
			}
		}
		for (int i = 0; i < spriteAnimations.length; i++) {
			// i / 4 picks sprite 1 or 2 and i % 4 picks action 1 to 4; i = 5 gives "sprite_2_2_1"
			// to "sprite_2_2_6".
			spriteAnimations[i] = frames("sprite_" + (i / 4 + 1) + "_" + (i % 4 + 1) + "_", 6);
		}
	}

	/** 3-1 的玩法：2 两个单词，3 三个单词。 */
	public static int getGameStar3To1Type() {
		// nextInt(2) gives 0 or 1, so the result is 2 or 3; a new Random is made on each call.
		return 2 + new Random().nextInt(2);
	}

	private static String[] frames(String prefix, int count) {
		return names(prefix, count, "");
	}

	/**
	 * Builds prefix + (i + 1) + suffix for i from 0, so names start at 1; count 0 returns an empty
	 * array.
	 */
	private static String[] names(String prefix, int count, String suffix) {
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			names[i] = prefix + (i + 1) + suffix;
		}
		return names;
	}

	/**
	 * Scans commonWords in order and returns a new array of the matches, or an empty one if none
	 * match. commonWords must already be set, which its earlier declaration ensures.
	 */
	private static String[] wordsOfLength(int length) {
		List<String> list = new ArrayList<String>();
		for (String w : commonWords) {
			if (w.length() == length) {
				list.add(w);
			}
		}
		return list.toArray(new String[list.size()]);
	}
}
