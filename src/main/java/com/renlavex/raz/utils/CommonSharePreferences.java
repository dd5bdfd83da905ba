/*
 * Keeps the app's local state in Android SharedPreferences, one private file per kind of data:
 * coins, clothes, magic cards, medals, book progress, islands, mini-games, one-time tips,
 * recordings, weixin data, scans and server caches. All accessors except spClear are static and
 * take a Context. Single-key writes go through put helpers that commit at once, while a few
 * methods batch several keys into one editor so they are written together. Some values are packed:
 * book progress as bit flags per book, and country progress as a digit string read through
 * CacheSp. Logout clears only the coin, clothes and magic-card files.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的学习进度、金币、衣服、魔法卡、勋章、微信等数据。每类数据一个文件（MODE_PRIVATE），
 * 清除某个文件就重置这一类数据。
 */
public class CommonSharePreferences {

	/** 金币：my_jinbi 本地金币总数，add_coin 还没上传到服务器的金币 */
	private static final String SP_COIN = "sp_coin";
	/** 衣服 */
	private static final String SP_CLOTHES = "sp_clothes";
	/** 魔法卡购买（激活）状态 */
	private static final String SP_BUY_MOFA = "sp_buy_mofa";
	/** 勋章（清除数据时按名字清除） */
	private static final String SP_MEDAL = "my_medal";
	/** 绘本每本书的状态：书号（10 到 800）对应的各部分完成标志位 */
	private static final String SP_BOOK_LEVEL = "sp_book_level";
	/** 已完成的基础关卡（岛屿） */
	private static final String SP_FINISH_LEVEL = "sp_finish_level";
	/** 小游戏的进度：魔法游戏关卡、星星、星球游戏生命值、战舰 */
	private static final String SP_COMMON_BASE = "sp_common_base";
	/** 只提示一次的引导 */
	private static final String SP_TIPS = "sp_tips";
	/** 录音 */
	private static final String SP_RECORD = "sp_record";
	/** 微信、红包、分享 */
	private static final String SP_WEIXIN = "sp_weixin";
	/** 服务器数据的本地缓存 */
	private static final String SP_CACHE = "sp_cache";
	/** 扫卡记录 */
	private static final String SP_SCAN_CARD = "sp_scan_card";
	/** 旧版本保存的国家关卡进度 */
	private static final String SP_OLD_COUNTRY_LEVEL = "sp_old_country_level";

	/**
	 * getSharedPreferences returns the same cached object for a given name within the process, so
	 * calling it on every access does not reread the file. MODE_PRIVATE limits the file to this
	 * app.
	 */
	private static SharedPreferences sp(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static void putInt(Context context, String name, String key, int value) {
		// commit writes to disk on the calling thread before returning. Its boolean result is
		// discarded, here and in the two helpers below.
		sp(context, name).edit().putInt(key, value).commit();
	}

	private static void putString(Context context, String name, String key, String value) {
		sp(context, name).edit().putString(key, value).commit();
	}

	private static void putBoolean(Context context, String name, String key, boolean value) {
		sp(context, name).edit().putBoolean(key, value).commit();
	}

	private static void clear(Context context, String name) {
		// Removes every key in the named file, so later reads return each getter's default value.
		sp(context, name).edit().clear().commit();
	}

	public void spClear(Context context, String spName) {
		// Clears any file by the name passed in, including names that are not among the constants
		// here. Unlike the other members, it needs an instance.
		clear(context, spName);
	}

	/** 退出登录：清除金币、衣服和魔法卡 */
	public static void loginOutClearData(Context context) {
		// Only these three files are cleared. Book, island, game, tip, record, weixin, cache and
		// scan data stay as they are.
		clear(context, SP_COIN);
		clear(context, SP_CLOTHES);
		clear(context, SP_BUY_MOFA);
	}

	/************************************ 金币 ************************************/

	public static int getMyJinbi(Context context) {
		return sp(context, SP_COIN).getInt("my_jinbi", 0);
	}

	public static void setMyJinbi(Context context, int coin) {
		putInt(context, SP_COIN, "my_jinbi", coin);
	}

	/** 本地金币加 coin */
	public static void setAddMyJinbi(Context context, int coin) {
		// Reads the total, then commits the sum as a separate step: 120 plus 30 stores 150. A
		// negative coin subtracts, and nothing bounds the result.
		setMyJinbi(context, getMyJinbi(context) + coin);
	}

	/** 离线时得到、还没上传的金币 */
	public static int getAddCoin(Context context) {
		return sp(context, SP_COIN).getInt("add_coin", 0);
	}

	/** 没上传的金币加 coin */
	public static void setAddCoin(Context context, int coin) {
		// Accumulates rather than replaces: 5 pending plus 3 stores 8, until setClearAddCoin sets
		// it back to 0.
		putInt(context, SP_COIN, "add_coin", getAddCoin(context) + coin);
	}

	/** 上传成功后清零 */
	public static void setClearAddCoin(Context context) {
		putInt(context, SP_COIN, "add_coin", 0);
	}

	/** 本地金币总数是否已整个上传过 */
	public static boolean getHaveHttpAllCoin(Context context) {
		return sp(context, SP_COIN).getBoolean("have_http_all_coin", false);
	}

	public static void setHaveHttpAllCoin(Context context, boolean have) {
		putBoolean(context, SP_COIN, "have_http_all_coin", have);
	}

	/************************************ 衣服 ************************************/

	public static boolean getBuyClothes(Context context, String key) {
		// key is the caller's clothes id; any key that was never set reads false.
		return sp(context, SP_CLOTHES).getBoolean(key, false);
	}

	public static void setBuyClothes(Context context, String key) {
		// Only ever writes true. A purchase goes away only when the whole clothes file is cleared,
		// as logout does.
		putBoolean(context, SP_CLOTHES, key, true);
	}

	/** 服务器返回的已购衣服 */
	public static String getBuyClothesJson(Context context) {
		return sp(context, SP_CLOTHES).getString("buy_clothes_json", "");
	}

	public static void setBuyClothesJson(Context context, String json) {
		putString(context, SP_CLOTHES, "buy_clothes_json", json);
	}

	/** 某类衣服最后穿的是第几件，-1 为没穿 */
	public static int getLastBuyClothes(Context context, String type) {
		// The key is "last_" + type, so type "type_ts" is stored as "last_type_ts".
		return sp(context, SP_CLOTHES).getInt("last_" + type, -1);
	}

	public static void setLastBuyClothes(Context context, String type, int index) {
		putInt(context, SP_CLOTHES, "last_" + type, index);
	}

	/** true 为来来，false 为拾小美 */
	public static boolean getLailaiOrShixiaomei(Context context) {
		return sp(context, SP_CLOTHES).getBoolean("is_lailai", true);
	}

	public static void setLailaiOrShixiaomei(Context context, boolean isLailai) {
		putBoolean(context, SP_CLOTHES, "is_lailai", isLailai);
	}

	/** 当前人物穿的套装（ll_pic_N / sxm_pic_N 的 N），0 为没穿套装 */
	public static int getLlOrSxmClothId(Context context) {
		// Picks the outfit-type key for the current character, then adds 1 so that the "not worn"
		// default of -1 maps to 0. A stored index of 2 returns 3.
		String type = getLailaiOrShixiaomei(context) ? "type_ts" : "type_sxm_ts";
		return getLastBuyClothes(context, type) + 1;
	}

	/************************************ 魔法卡 ************************************/

	private static boolean getBuyMofa(Context context, String key) {
		// Private, so cards are read through the fixed per-card methods below or set from
		// activation ids.
		return sp(context, SP_BUY_MOFA).getBoolean(key, false);
	}

	private static void setBuyMofa(Context context, String key) {
		putBoolean(context, SP_BUY_MOFA, key, true);
	}

	/**
	 * The key numbers skip 4 and 8 to 13 and add 6_1 to 6_3. Only these keys can be read from
	 * outside the class.
	 */
	public static boolean getBuyMofa1(Context context) { return getBuyMofa(context, "mofa1"); }
	public static boolean getBuyMofa2(Context context) { return getBuyMofa(context, "mofa2"); }
	public static boolean getBuyMofa3(Context context) { return getBuyMofa(context, "mofa3"); }
	public static boolean getBuyMofa5(Context context) { return getBuyMofa(context, "mofa5"); }
	public static boolean getBuyMofa6(Context context) { return getBuyMofa(context, "mofa6"); }
	public static boolean getBuyMofa6_1(Context context) { return getBuyMofa(context, "mofa6_1"); }
	public static boolean getBuyMofa6_2(Context context) { return getBuyMofa(context, "mofa6_2"); }
	public static boolean getBuyMofa6_3(Context context) { return getBuyMofa(context, "mofa6_3"); }
	public static boolean getBuyMofa7(Context context) { return getBuyMofa(context, "mofa7"); }
	public static boolean getBuyMofa14(Context context) { return getBuyMofa(context, "mofa14"); }
	public static boolean getBuyMofa15(Context context) { return getBuyMofa(context, "mofa15"); }
	public static boolean getBuyMofa16(Context context) { return getBuyMofa(context, "mofa16"); }
	public static boolean getBuyMofa17(Context context) { return getBuyMofa(context, "mofa17"); }
	public static boolean getBuyMofa18(Context context) { return getBuyMofa(context, "mofa18"); }
	public static boolean getBuyMofa19(Context context) { return getBuyMofa(context, "mofa19"); }
	public static boolean getBuyMofa20(Context context) { return getBuyMofa(context, "mofa20"); }
	public static boolean getBuyMofa21(Context context) { return getBuyMofa(context, "mofa21"); }
	public static boolean getBuyMofa22(Context context) { return getBuyMofa(context, "mofa22"); }

	public static void setBuyMofa1(Context context) { setBuyMofa(context, "mofa1"); }
	public static void setBuyMofa2(Context context) { setBuyMofa(context, "mofa2"); }
	public static void setBuyMofa3(Context context) { setBuyMofa(context, "mofa3"); }
	public static void setBuyMofa5(Context context) { setBuyMofa(context, "mofa5"); }
	public static void setBuyMofa6(Context context) { setBuyMofa(context, "mofa6"); }
	public static void setBuyMofa6_1(Context context) { setBuyMofa(context, "mofa6_1"); }
	public static void setBuyMofa6_2(Context context) { setBuyMofa(context, "mofa6_2"); }
	public static void setBuyMofa6_3(Context context) { setBuyMofa(context, "mofa6_3"); }
	public static void setBuyMofa7(Context context) { setBuyMofa(context, "mofa7"); }
	public static void setBuyMofa14(Context context) { setBuyMofa(context, "mofa14"); }
	public static void setBuyMofa15(Context context) { setBuyMofa(context, "mofa15"); }
	public static void setBuyMofa16(Context context) { setBuyMofa(context, "mofa16"); }
	public static void setBuyMofa17(Context context) { setBuyMofa(context, "mofa17"); }
	public static void setBuyMofa18(Context context) { setBuyMofa(context, "mofa18"); }
	public static void setBuyMofa19(Context context) { setBuyMofa(context, "mofa19"); }
	public static void setBuyMofa20(Context context) { setBuyMofa(context, "mofa20"); }
	public static void setBuyMofa21(Context context) { setBuyMofa(context, "mofa21"); }
	public static void setBuyMofa22(Context context) { setBuyMofa(context, "mofa22"); }

	/** 激活码（魔法卡 id）对应的购买状态 */
	public static void saveJihuoStatus(Context context, String cardId) {
		// Each row pairs a card id with its key, and the numbers do not line up: 4000004 maps to
		// mofa5, 4000011 to mofa14, and 4000007 has no row.
		String[][] cardKeys = { { "4000001", "mofa1" }, { "4000002", "mofa2" }, { "4000003", "mofa3" },
				{ "4000004", "mofa5" }, { "4000005", "mofa6" }, { "4000006", "mofa7" },
				{ "4000008", "mofa6_1" }, { "4000009", "mofa6_2" }, { "4000010", "mofa6_3" },
				{ "4000011", "mofa14" }, { "4000012", "mofa15" }, { "4000013", "mofa16" },
				{ "4000014", "mofa17" }, { "4000015", "mofa18" }, { "4000016", "mofa19" },
				{ "4000017", "mofa20" }, { "4000018", "mofa21" }, { "4000019", "mofa22" } };
		for (int i = 0; i < cardKeys.length; i++) {
			// Ids are compared exactly, so an unknown id sets nothing. No id appears twice in the
			// table, so each call sets at most one key.
			if (cardKeys[i][0].equals(cardId)) {
				// Only marks a card as bought; nothing here ever unmarks one.
				setBuyMofa(context, cardKeys[i][1]);
			}
		}
	}

	/** 已购魔法卡 id 列表（逗号分隔），逐个保存激活状态 */
	public static void updateJihuoStatus(Context context, String cardIds) {
		// A null list does nothing. An empty string splits into one empty id, which matches no
		// row.
		if (cardIds == null) {
			return;
		}
		// Example: "4000001, 4000011" splits into "4000001" and " 4000011". trim removes the
		// space, so both mofa1 and mofa14 are set.
		String[] ids = cardIds.split(",");
		for (int i = 0; i < ids.length; i++) {
			saveJihuoStatus(context, ids[i].trim());
		}
	}

	/************************************ 勋章 ************************************/

	/** 勋章 id 的值，完成为 1；id + "_current" 为当前进度 */
	public static int getMedal(Context context, String medalId) {
		// Returns 0 for an id that was never saved. Medal ids must differ from "medal_result",
		// which holds a string in the same file.
		return sp(context, SP_MEDAL).getInt(medalId, 0);
	}

	public static void setMedal(Context context, String medalId, int value) {
		putInt(context, SP_MEDAL, medalId, value);
	}

	/** 服务器返回的勋章列表 */
	public static String getMedalResult(Context context) {
		return sp(context, SP_MEDAL).getString("medal_result", "");
	}

	public static void setMedalResult(Context context, String result) {
		putString(context, SP_MEDAL, "medal_result", result);
	}

	/************************************ 绘本进度 ************************************/

	/** 书号 bookId（10 的倍数）的状态，第 n 部分完成时第 n 位为 1 */
	public static int getOneBookLevel(Context context, int bookId) {
		// The key is the book number as text, for example "430"; 0 means no part is done.
		return sp(context, SP_BOOK_LEVEL).getInt("" + bookId, 0);
	}

	public static void setOneBookLevel(Context context, int bookId, int state) {
		// Replaces all of the book's flags at once. The two-argument overload below sets a single
		// flag and keeps the rest.
		putInt(context, SP_BOOK_LEVEL, "" + bookId, state);
	}

	/** level = 书号 + 部分，例如 435 为第 43 本书的第 5 部分，记为完成 */
	public static void setOneBookLevel(Context context, int level) {
		// Integer division drops the part digit: 435 / 10 * 10 = 430.
		int bookId = level / 10 * 10;
		// For level 435, 1 << 5 = 32 is ORed in, so a stored 3 (parts 0 and 1) becomes 35. Setting
		// the same part again changes nothing.
		setOneBookLevel(context, bookId, getOneBookLevel(context, bookId) | (1 << (level % 10)));
	}

	/** level 这一部分完成为 1，否则为 0 */
	public static int getOneBookGuankaLevel(Context context, int level) {
		// Shifts the part's bit down to bit 0. With state 35, level 435 gives 35 >> 5 = 1, while
		// level 432 gives 35 >> 2 = 8, and 8 & 1 = 0.
		return (getOneBookLevel(context, level / 10 * 10) >> (level % 10)) & 1;
	}

	/** level 所在的书读、听、录（第 0、1、2 部分）都已完成 */
	public static boolean getOneBookPassOverByGuankaid(Context context, int level) {
		// Only the book part of level matters here; its last digit is ignored.
		int state = getOneBookLevel(context, level / 10 * 10);
		// Masks bits 0 to 2. State 35 gives 35 & 7 = 3, which is false; state 39 gives 7, which is
		// true. Higher parts do not affect the result.
		return (state & 7) == 7;
	}

	public static void delBookLevel(Context context) {
		// Drops the flags of every book at once.
		clear(context, SP_BOOK_LEVEL);
	}

	/************************************ 基础关卡、国家关卡 ************************************/

	/** 已通过的岛屿数（0 到 4） */
	public static int getIslandAllLevel(Context context) {
		return sp(context, SP_FINISH_LEVEL).getInt("island_level", 0);
	}

	/** 保存服务器上的岛屿进度 */
	public static void addNetAndLocalIslandLevel(Context context, int islandLevel) {
		// Writes the value as given, even if it is lower than the stored one, unlike
		// setIslandByLevel.
		putInt(context, SP_FINISH_LEVEL, "island_level", islandLevel);
	}

	/**
	 * 保存服务器上（或本地）的基础关卡数，并换算成岛屿进度：四个岛屿的最后一关分别是第 3、6、10、15 关。
	 */
	public static void addNetLevelAndIslandLevel(Context context, int level) {
		// The thresholds must stay in ascending order, because the loop keeps the last one that
		// level reaches. island is therefore the number of thresholds met.
		int[] islandLastLevel = { 3, 6, 10, 15 };
		int island = 0;
		for (int i = 0; i < islandLastLevel.length; i++) {
			// Example: level 7 passes 3 and 6 but not 10, giving island 2. A level below 3 gives
			// 0, and any level of 15 or more gives 4.
			if (level >= islandLastLevel[i]) {
				island = i + 1;
			}
		}
		// A single editor writes net_level and island_level in one commit so they are saved
		// together. island_level is overwritten even when the new value is lower.
		SharedPreferences.Editor ed = sp(context, SP_FINISH_LEVEL).edit();
		ed.putInt("net_level", level);
		ed.putInt("island_level", island);
		ed.commit();
	}

	/** 通过第 level 个岛屿的测验，岛屿进度只增不减 */
	public static void setIslandByLevel(Context context, int level) {
		// Only raises the value: with 2 stored, level 1 or 2 is ignored and level 3 is written.
		if (level > getIslandAllLevel(context)) {
			putInt(context, SP_FINISH_LEVEL, "island_level", level);
		}
	}

	public static void delFinishLevel(Context context) {
		// Clears net_level and island_level together.
		clear(context, SP_FINISH_LEVEL);
	}

	/** 国家 index 的第 part（0 到 2）关是否已完成，读 CacheSp 的国家进度 */
	public static boolean getOneCountryGuankaLevel(Context context, int index, int part) {
		// Each character of the string read through CacheSp stands for one country, and is read as
		// a digit whose bits 0 to 2 flag its three parts.
		String countryLevel = new CacheSp().spGetCountryLevel(context);
		// A null string, or an index at or past its end (for example any index on an empty
		// string), reads as not done.
		if (countryLevel == null || index >= countryLevel.length()) {
			return false;
		}
		int state = Character.getNumericValue(countryLevel.charAt(index));
		// Example: the character '5' gives 5, binary 101, so parts 0 and 2 are done and part 1 is
		// not.
		return (state & (1 << part)) != 0;
	}

	/** 旧版本保存的国家进度 */
	public static String oldCountryLevel(Context context) {
		return sp(context, SP_OLD_COUNTRY_LEVEL).getString("country_level", "");
	}

	public static void clearOldCountryLevel(Context context) {
		clear(context, SP_OLD_COUNTRY_LEVEL);
	}

	/** 字母学习进度（CacheSp 的 sp_letter_learning_progress） */
	public static void clearLetterLearningProgress(Context context) {
		// This file is cleared through CacheSp rather than through this class's clear helper.
		new CacheSp().clearSpData(context, "sp_letter_learning_progress");
	}

	/** 清除小游戏进度 */
	public static void clearAlreadyCommonBase(Context context) {
		// Resets everything under sp_common_base: magic-game switches and levels, stars, all game
		// lives and levels, and ship data. Each getter then falls back to its default, for example
		// 12-1 lives of 5, 7, 10 and 13, and the read-aloud switch back on.
		clear(context, SP_COMMON_BASE);
	}

	/************************************ 魔法游戏 ************************************/

	/** 魔法游戏是否播放单词的读音（音乐开关） */
	public static boolean getMagicGame1Type(Context context) {
		// Defaults to true, so the word audio plays until it is switched off.
		return sp(context, SP_COMMON_BASE).getBoolean("magic_game1_type", true);
	}

	public static void setMagicGame1Type(Context context, boolean type) {
		putBoolean(context, SP_COMMON_BASE, "magic_game1_type", type);
	}

	/** 过了第 5 关后是否已经关过一次读音 */
	public static boolean getMagicGame1TypeForPindu(Context context) {
		return sp(context, SP_COMMON_BASE).getBoolean("magic_game1_type_pindu", false);
	}

	public static void setMagicGame1TypeForPindu(Context context) {
		// Only sets the flag to true; clearAlreadyCommonBase is the only reset in this class.
		putBoolean(context, SP_COMMON_BASE, "magic_game1_type_pindu", true);
	}

	/**
	 * Each magic game has its own level key, which reads 0 when nothing has been saved.
	 */
	public static int getMagicGameLevel001(Context context) { return sp(context, SP_COMMON_BASE).getInt("magic_level_001", 0); }
	public static int getMagicGameLevel002(Context context) { return sp(context, SP_COMMON_BASE).getInt("magic_level_002", 0); }
	public static int getMagicGameLevel003(Context context) { return sp(context, SP_COMMON_BASE).getInt("magic_level_003", 0); }
	public static int getMagicGameLevel004(Context context) { return sp(context, SP_COMMON_BASE).getInt("magic_level_004", 0); }
	public static int getMagicGameLevel005(Context context) { return sp(context, SP_COMMON_BASE).getInt("magic_level_005", 0); }

	public static void setMagicGameLevel001(Context context, int level) { putInt(context, SP_COMMON_BASE, "magic_level_001", level); }
	public static void setMagicGameLevel002(Context context, int level) { putInt(context, SP_COMMON_BASE, "magic_level_002", level); }
	public static void setMagicGameLevel003(Context context, int level) { putInt(context, SP_COMMON_BASE, "magic_level_003", level); }
	public static void setMagicGameLevel004(Context context, int level) { putInt(context, SP_COMMON_BASE, "magic_level_004", level); }
	public static void setMagicGameLevel005(Context context, int level) { putInt(context, SP_COMMON_BASE, "magic_level_005", level); }

	/** 本局得到的星星 */
	public static int getStarNum(Context context) {
		return sp(context, SP_COMMON_BASE).getInt("star_num", 0);
	}

	public static void setStarNum(Context context, int star) {
		putInt(context, SP_COMMON_BASE, "star_num", star);
	}

	/** 星星数改为 star（上传后剩下的） */
	public static void clearStarNum(Context context, int star) {
		// Writes the same key as setStarNum. It overwrites rather than subtracts, so the caller
		// passes the remainder: for example, 12 earned minus 10 uploaded is passed as 2.
		putInt(context, SP_COMMON_BASE, "star_num", star);
	}

	/** 服务器上的星星总数 */
	public static int getStarAllNum(Context context) {
		return sp(context, SP_COMMON_BASE).getInt("star_all_num", 0);
	}

	public static void setStarAllNum(Context context, int star) {
		putInt(context, SP_COMMON_BASE, "star_all_num", star);
	}

	/************************************ 星球游戏 ************************************/

	/** 第 game 个游戏第 part 部分剩下的生命值，0 为没有保存 */
	public static int getGameStarOneGameLifeNum(Context context, int game, int part) {
		// Key example: game 3, part 1 is "life_3_1". Since 0 also means nothing saved, a stored 0
		// cannot be told apart from no entry.
		return sp(context, SP_COMMON_BASE).getInt("life_" + game + "_" + part, 0);
	}

	/**
	 * The argument order is life, game, part, while the getter takes game, part.
	 */
	public static void setGameStarOneGameLifeNum(Context context, int life, int game, int part) {
		putInt(context, SP_COMMON_BASE, "life_" + game + "_" + part, life);
	}

	/**
	 * Fixed shortcuts for the game and part pairs; they share keys with the generic accessors
	 * above.
	 */
	public static int getGameStar3To1LifeNum(Context context) { return getGameStarOneGameLifeNum(context, 3, 1); }
	public static int getGameStar3To2LifeNum(Context context) { return getGameStarOneGameLifeNum(context, 3, 2); }
	public static int getGameStar6To2LifeNum(Context context) { return getGameStarOneGameLifeNum(context, 6, 2); }
	public static int getGameStar13To1LifeNum(Context context) { return getGameStarOneGameLifeNum(context, 13, 1); }
	public static int getGameStar13To2LifeNum(Context context) { return getGameStarOneGameLifeNum(context, 13, 2); }

	public static void setGameStar3To1LifeNum(Context context, int life) { setGameStarOneGameLifeNum(context, life, 3, 1); }
	public static void setGameStar3To2LifeNum(Context context, int life) { setGameStarOneGameLifeNum(context, life, 3, 2); }
	public static void setGameStar6To2LifeNum(Context context, int life) { setGameStarOneGameLifeNum(context, life, 6, 2); }
	public static void setGameStar13To1LifeNum(Context context, int life) { setGameStarOneGameLifeNum(context, life, 13, 1); }
	public static void setGameStar13To2LifeNum(Context context, int life) { setGameStarOneGameLifeNum(context, life, 13, 2); }

	// 第 12 个游戏按难度（AA、A、B、C）分别保存生命值
	/** 12-1 各级别剩余的生命，没存过时是该级别的满生命（5、7、10、13） */
	public static int getGameStar12To1LevelAALifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_1_aa", 5); }
	public static int getGameStar12To1LevelALifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_1_a", 7); }
	public static int getGameStar12To1LevelBLifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_1_b", 10); }
	public static int getGameStar12To1LevelCLifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_1_c", 13); }
	/**
	 * Unlike 12-1, the 12-2 entries default to 0 when nothing has been saved.
	 */
	public static int getGameStar12To2LevelAALifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_2_aa", 0); }
	public static int getGameStar12To2LevelALifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_2_a", 0); }
	public static int getGameStar12To2LevelBLifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_2_b", 0); }
	public static int getGameStar12To2LevelCLifeNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("life_12_2_c", 0); }

	/**
	 * These keys carry a level suffix, so they never clash with the generic "life_" + game + "_" +
	 * part keys.
	 */
	public static void setGameStar12To1LevelAALifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_1_aa", life); }
	public static void setGameStar12To1LevelALifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_1_a", life); }
	public static void setGameStar12To1LevelBLifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_1_b", life); }
	public static void setGameStar12To1LevelCLifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_1_c", life); }
	public static void setGameStar12To2LevelAALifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_2_aa", life); }
	public static void setGameStar12To2LevelALifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_2_a", life); }
	public static void setGameStar12To2LevelBLifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_2_b", life); }
	public static void setGameStar12To2LevelCLifeNum(Context context, int life) { putInt(context, SP_COMMON_BASE, "life_12_2_c", life); }

	/** 第 12 个游戏选的难度，1 到 4 */
	public static int getGameStarLevel_12_1(Context context) { return sp(context, SP_COMMON_BASE).getInt("level_12_1", 1); }
	public static int getGameStarLevel_12_2(Context context) { return sp(context, SP_COMMON_BASE).getInt("level_12_2", 1); }

	/**
	 * No range check is made; any value is stored as given.
	 */
	public static void setGameStarLevel_12_1(Context context, int level) { putInt(context, SP_COMMON_BASE, "level_12_1", level); }
	public static void setGameStarLevel_12_2(Context context, int level) { putInt(context, SP_COMMON_BASE, "level_12_2", level); }

	/** 第 game 个游戏第 index 个位置的星星 */
	public static void setGameStarNum(Context context, int index, int star, int game) {
		// The key is "star_" + game + "_" + index; note the parameter order of index, star, game.
		putInt(context, SP_COMMON_BASE, "star_" + game + "_" + index, star);
	}

	// 战舰：得 70 分以上、80 分以上的次数，可用的战舰级别，当前选的战舰
	public static int getEShipNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("e_ship_num", 0); }
	public static int getLongShipNum(Context context) { return sp(context, SP_COMMON_BASE).getInt("long_ship_num", 0); }
	public static int getShipType(Context context) { return sp(context, SP_COMMON_BASE).getInt("ship_type", 0); }
	public static int getNowShipType(Context context) { return sp(context, SP_COMMON_BASE).getInt("now_ship_type", 0); }

	/**
	 * Plain setters: values are written as given, so counting up is left to the caller.
	 */
	public static void setEShipNum(Context context, int num) { putInt(context, SP_COMMON_BASE, "e_ship_num", num); }
	public static void setLongShipNum(Context context, int num) { putInt(context, SP_COMMON_BASE, "long_ship_num", num); }
	public static void setShipType(Context context, int type) { putInt(context, SP_COMMON_BASE, "ship_type", type); }
	public static void setNowShipType(Context context, int type) { putInt(context, SP_COMMON_BASE, "now_ship_type", type); }

	/************************************ 引导提示 ************************************/

	/** 第一次打开魔法卡 */
	public static boolean getFirstOpenMofa(Context context) {
		// The tip flags use two polarities. This one and fly_chess_magic_tishi default to true and
		// are set to false once shown, while the others default to false and are set to true.
		return sp(context, SP_TIPS).getBoolean("first_open_mofa", true);
	}

	public static void setFirstOpenMofa(Context context) {
		putBoolean(context, SP_TIPS, "first_open_mofa", false);
	}

	/** 飞行棋拼一拼的第一次提示还没播 */
	public static boolean getFlyChessMagicTishi(Context context) {
		return sp(context, SP_TIPS).getBoolean("fly_chess_magic_tishi", true);
	}

	public static void setFlyChessMagicTishi(Context context) {
		putBoolean(context, SP_TIPS, "fly_chess_magic_tishi", false);
	}

	/** 飞行棋的手势提示已看过 */
	public static boolean getFlychessGoNote(Context context) {
		return sp(context, SP_TIPS).getBoolean("flychess_go_note", false);
	}

	public static void setFlychessGoNote(Context context) {
		putBoolean(context, SP_TIPS, "flychess_go_note", true);
	}

	/** 拼读提示已播过 */
	public static boolean getMagicTishi2(Context context) {
		return sp(context, SP_TIPS).getBoolean("magic_tishi2", false);
	}

	public static void setMagicTishi2(Context context) {
		putBoolean(context, SP_TIPS, "magic_tishi2", true);
	}

	/** 魔法卡开始提示播过的次数 */
	public static int getMofaTishi(Context context) {
		// The setter stores whatever total the caller passes; nothing here adds to it.
		return sp(context, SP_TIPS).getInt("mofa_tishi", 0);
	}

	public static void setMofaTishi(Context context, int times) {
		putInt(context, SP_TIPS, "mofa_tishi", times);
	}

	public static int getMofaTishi3(Context context) {
		return sp(context, SP_TIPS).getInt("mofa_tishi3", 0);
	}

	public static void setMofaTishi3(Context context, int times) {
		putInt(context, SP_TIPS, "mofa_tishi3", times);
	}

	// 拼读游戏 1 到 4 级的提示已播过
	public static boolean getMagicGamePinduTishi1(Context context) { return sp(context, SP_TIPS).getBoolean("pindu_tishi1", false); }
	public static boolean getMagicGamePinduTishi2(Context context) { return sp(context, SP_TIPS).getBoolean("pindu_tishi2", false); }
	public static boolean getMagicGamePinduTishi3(Context context) { return sp(context, SP_TIPS).getBoolean("pindu_tishi3", false); }
	public static boolean getMagicGamePinduTishi4(Context context) { return sp(context, SP_TIPS).getBoolean("pindu_tishi4", false); }

	public static void setMagicGamePinduTishi1(Context context) { putBoolean(context, SP_TIPS, "pindu_tishi1", true); }
	public static void setMagicGamePinduTishi2(Context context) { putBoolean(context, SP_TIPS, "pindu_tishi2", true); }
	public static void setMagicGamePinduTishi3(Context context) { putBoolean(context, SP_TIPS, "pindu_tishi3", true); }
	public static void setMagicGamePinduTishi4(Context context) { putBoolean(context, SP_TIPS, "pindu_tishi4", true); }

	/** 录音时提示用麦克风的次数 */
	public static int getRecordMicphoneNote(Context context) {
		return sp(context, SP_TIPS).getInt("record_micphone_note", 0);
	}

	public static void setRecordMicphoneNote(Context context) {
		// Takes no count and adds one on each call, so successive calls store 1, 2, 3 and so on.
		putInt(context, SP_TIPS, "record_micphone_note", getRecordMicphoneNote(context) + 1);
	}

	/************************************ 录音 ************************************/

	/** 第 index 本书的录音日期和时长（mm:ss） */
	public static void setRecordDateAndDuration(Context context, int index, String date, String duration) {
		// Date and duration go in one commit, so both keys for the index are written together.
		SharedPreferences.Editor ed = sp(context, SP_RECORD).edit();
		ed.putString("date_" + index, date);
		ed.putString("duration_" + index, duration);
		ed.commit();
	}

	public static String getRecordDuration(Context context, int index) {
		// Empty string when nothing has been saved for this index.
		return sp(context, SP_RECORD).getString("duration_" + index, "");
	}

	/** 第 index 本书的录音时长（秒） */
	public static String getRecordDurationNew(Context context, int index) {
		// The "seconds_" prefix is separate from the mm:ss "duration_" value, so both forms can be
		// kept for the same index.
		return sp(context, SP_RECORD).getString("seconds_" + index, "");
	}

	public static void setRecordDurationNew(Context context, int index, String seconds) {
		putString(context, SP_RECORD, "seconds_" + index, seconds);
	}

	/** 当前是录音模式 */
	public static void setEbookRecord(Context context, boolean isRecord) {
		putBoolean(context, SP_RECORD, "is_ebook_record", isRecord);
	}

	/** 绘本录音上传后服务器的返回 */
	public static String getEbookRecordResult(Context context, String bookId) {
		// The "ebook_result_" prefix keeps these entries apart from the "result_" entries of
		// getRecordResult in the same file.
		return sp(context, SP_RECORD).getString("ebook_result_" + bookId, "");
	}

	public static void setEbookRecordResult(Context context, String bookId, String result) {
		putString(context, SP_RECORD, "ebook_result_" + bookId, result);
	}

	/** 图画书录音上传后服务器的返回 */
	public static String getRecordResult(Context context, String bookId) {
		return sp(context, SP_RECORD).getString("result_" + bookId, "");
	}

	public static void setRecordResult(Context context, String bookId, String result) {
		putString(context, SP_RECORD, "result_" + bookId, result);
	}

	/************************************ 微信 ************************************/

	public static String getWeixinString(Context context, String key) {
		// The generic accessors share the file with the named keys below, so
		// getWeixinString(context, "openid") reads the same entry as getWeixinOpenid. Reading a
		// key with the wrong type, such as hongbao_times as a string, throws ClassCastException.
		return sp(context, SP_WEIXIN).getString(key, "");
	}

	public static void setWeixinString(Context context, String key, String value) {
		putString(context, SP_WEIXIN, key, value);
	}

	public static boolean getWeixinBoolean(Context context, String key) {
		return sp(context, SP_WEIXIN).getBoolean(key, false);
	}

	public static void setWeixinBoolean(Context context, String key, boolean value) {
		putBoolean(context, SP_WEIXIN, key, value);
	}

	public static void setWeixinInt(Context context, String key, int value) {
		putInt(context, SP_WEIXIN, key, value);
	}

	public static String getWeixinOpenid(Context context) {
		return sp(context, SP_WEIXIN).getString("openid", "");
	}

	public static void setWeixinOpenid(Context context, String openid) {
		putString(context, SP_WEIXIN, "openid", openid);
	}

	/** 可领红包的次数，领过后为负数 */
	public static int getHongbaoTimes(Context context) {
		return sp(context, SP_WEIXIN).getInt("hongbao_times", 0);
	}

	public static void setHongbaoTimes(Context context, int times) {
		putInt(context, SP_WEIXIN, "hongbao_times", times);
	}

	/** 正在分享图画书 */
	public static boolean getIfShareHuiben(Context context) {
		return sp(context, SP_WEIXIN).getBoolean("if_share_huiben", false);
	}

	public static void setIfShareHuiben(Context context, boolean share) {
		// Stays as written until it is set again, since logout leaves this file alone.
		putBoolean(context, SP_WEIXIN, "if_share_huiben", share);
	}

	/** 分享图画书的次数 */
	public static int getShareHuibenNum(Context context) {
		return sp(context, SP_WEIXIN).getInt("share_huiben_num", 0);
	}

	public static void setShareHuibenNum(Context context) {
		// Adds one to the stored count on each call.
		putInt(context, SP_WEIXIN, "share_huiben_num", getShareHuibenNum(context) + 1);
	}

	/************************************ 扫卡 ************************************/

	public static String spGeScanCard1(Context context) {
		return sp(context, SP_SCAN_CARD).getString("scan_card1", "");
	}

	public static void spSetScanCard1(Context context, String record) {
		putString(context, SP_SCAN_CARD, "scan_card1", record);
	}

	public static String spGeScanCard2(Context context) {
		return sp(context, SP_SCAN_CARD).getString("scan_card2", "");
	}

	/** 扫到的二维码，登录后再上传 */
	public static String getErweima(Context context) {
		return sp(context, SP_SCAN_CARD).getString("erweima", "");
	}

	public static void setErweima(Context context, String code) {
		// Kept until it is overwritten; logout does not clear this file.
		putString(context, SP_SCAN_CARD, "erweima", code);
	}

	/************************************ 缓存 ************************************/

	public static String getAllRanking(Context context) {
		// Holds the server text as saved; an empty string means there is no cache yet.
		return sp(context, SP_CACHE).getString("all_ranking", "");
	}

	public static void setAllRanking(Context context, String result) {
		putString(context, SP_CACHE, "all_ranking", result);
	}

	public static String getWeekRanking(Context context) {
		return sp(context, SP_CACHE).getString("week_ranking", "");
	}

	public static void setWeekRanking(Context context, String result) {
		putString(context, SP_CACHE, "week_ranking", result);
	}

	/** 绘本课堂视频列表 */
	public static String getEbookClassroom(Context context) {
		return sp(context, SP_CACHE).getString("ebook_classroom", "");
	}

	public static void setEbookClassroom(Context context, String result) {
		putString(context, SP_CACHE, "ebook_classroom", result);
	}

	/** 图画书列表 */
	public static String getHuibenList(Context context) {
		return sp(context, SP_CACHE).getString("huiben_list", "");
	}

	public static void setHuibenList(Context context, String result) {
		putString(context, SP_CACHE, "huiben_list", result);
	}

	/** 第 index 组商品的原价和现价 */
	public static void setEbookPrice(Context context, int index, String originalPrice, String price,
			String originalPrice2, String price2) {
		// Four keys per index in one commit. For example, index 2 writes original_price_2,
		// price_2, original_price2_2 and price2_2.
		SharedPreferences.Editor ed = sp(context, SP_CACHE).edit();
		ed.putString("original_price_" + index, originalPrice);
		ed.putString("price_" + index, price);
		ed.putString("original_price2_" + index, originalPrice2);
		ed.putString("price2_" + index, price2);
		ed.commit();
	}

	/** 首页推送的 id 和还要显示的次数 */
	public static int getHomePushId(Context context) {
		return sp(context, SP_CACHE).getInt("home_push_id", 0);
	}

	public static void setHomePushId(Context context, int id) {
		// The id and the remaining times are separate keys, written in separate commits.
		putInt(context, SP_CACHE, "home_push_id", id);
	}

	public static int getHomePushTimes(Context context) {
		return sp(context, SP_CACHE).getInt("home_push_times", 0);
	}

	public static void setHomePushTimes(Context context, int times) {
		putInt(context, SP_CACHE, "home_push_times", times);
	}

	/** 上次看的视频和看到的位置 */
	public static String getVideoPath(Context context) {
		return sp(context, SP_CACHE).getString("video_path", "");
	}

	public static void setVideoPath(Context context, String path) {
		putString(context, SP_CACHE, "video_path", path);
	}

	public static int getVideoPosition(Context context) {
		// 0 when no position has been saved.
		return sp(context, SP_CACHE).getInt("video_position", 0);
	}

	public static void setVideoPosition(Context context, int position) {
		putInt(context, SP_CACHE, "video_position", position);
	}

	/** 周边资源包 name 已下载 */
	public static boolean getDownloadAroundPackage(Context context, String name) {
		// The key is "around_" + name. It is only ever set to true, and is reset only by clearing
		// the whole cache file.
		return sp(context, SP_CACHE).getBoolean("around_" + name, false);
	}

	public static void setDownloadAroundPackage(Context context, String name) {
		putBoolean(context, SP_CACHE, "around_" + name, true);
	}
}
