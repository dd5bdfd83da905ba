/*
 * Holds static, process-wide state for several game exercises and rebuilds it when asked. Each
 * exercise keeps a flag, a position counter and an array. Its init method refills the array from
 * GameStarResources, or from an index sequence passed through BaseCommon, then clears the flag and
 * sets the counter to 0. The 12_1 getters read index_good_gamestar_12_1 and
 * index_error_gamestar_12_1 at position i_gamestar_12_1, so intIndexGamestar_12_1 must run before
 * them. In every getter, the level argument chooses which resource or book table supplies the
 * string.
 */
package com.renlavex.raz.utils;

import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.data.GameStarResources;

public class ConstantGameStar {
	

    public static Class<?> classes;

    /* 句子相关 */
    public static boolean b_gamestar_3_1 = false;
    /**
     * Set back to 0, and its flag to false, each time intWGamestar_3_1 rebuilds w_gamestar_3_1
     * from GameStarResources.sentences.
     */
    public static int i_gamestar_3_1 = 0;
    public static String[] w_gamestar_3_1;
    public static boolean b_gamestar_12_1_ts = false;
    public static boolean b_gamestar_12_2_ts = false;
    /**
     * Reset by intWGamestar_3_2 in the same way as the 3_1 fields, also from
     * GameStarResources.sentences.
     */
    public static boolean b_gamestar_3_2 = false;
    public static int i_gamestar_3_2 = 0;
    public static String[] w_gamestar_3_2;

    /* 单词相关 */
    public static boolean b_gamestar_2_1 = false;
    public static int i_gamestar_2_1 = 0;
    public static int type_gamestar_2_1 = 0;
    public static int gamestar_2_1_guanka = 0;// 确定是获取儿童游戏中通关几次的game2_1的习题， guanka=0是第1关，guanka=1是第2关
    public static int type_gamestar_2_2 = 0;
    public static int gamestar_2_2_guanka = 0;// 确定是获取儿童游戏中通关几次的game2_2的习题， guanka=0是第1关，guanka=1是第2关
    /**
     * Filled by intWGamestar_2_1, which also resets the flag and counter; the two temp arrays
     * below are refilled by their getTemp methods, which touch no flag or counter.
     */
    public static String[] w_gamestar_2_1;
    public static String[] w_temp_gamestar_2_1;
    public static String[] w_temp_gamestar_2_2;

    /* 图书相关 */
    public static boolean b_gamestar_6_1 = false;
    /**
     * Reset to 0 by intWGamestar_6_1; intWGamestar_6_2 does the same for the 6_2 counter from
     * books2.
     */
    public static int i_gamestar_6_1 = 0;
    public static String[] w_gamestar_6_1;
    public static boolean b_gamestar_6_2 = false;
    public static int i_gamestar_6_2 = 0;
    public static String[] w_gamestar_6_2;
    public static boolean b_gamestar_12_1 = false;
    /**
     * Shared position into both 12_1 index arrays, valid from 0 to 59 once they are built; the
     * getters do no bounds check, so larger values throw ArrayIndexOutOfBoundsException.
     */
    public static int i_gamestar_12_1 = 0;
    /**
     * Null until intIndexGamestar_12_1 runs, so any 12_1 getter called earlier throws
     * NullPointerException.
     */
    public static int[] index_good_gamestar_12_1;
    public static int[] index_error_gamestar_12_1;
    public static boolean b_gamestar_12_2 = false;
    /**
     * Once this exceeds 18, the next call to a 12_2 cover getter runs intIndexGamestar_12_2, which
     * sets it back to 0.
     */
    public static int i_gamestar_12_2 = 0;
    public static int[] index_book_gamestar_12_2;


    /** 12_1 MP3 */
    public static String getGamestarGoodMp3_12_1(int level) {
        // Levels 1 to 4 select audiosLevel1 to audiosLevel4, and any other level falls back to
        // audiosLevel2; the slot is index_good_gamestar_12_1[i_gamestar_12_1], the same one the
        // good-picture getter reads.
        return level == 1 ? GameStarResources.audiosLevel1[index_good_gamestar_12_1[i_gamestar_12_1]]
                : level == 2 ? GameStarResources.audiosLevel2[index_good_gamestar_12_1[i_gamestar_12_1]]
                        : level == 3 ? GameStarResources.audiosLevel3[index_good_gamestar_12_1[i_gamestar_12_1]]
                                : level == 4 ? GameStarResources.audiosLevel4[index_good_gamestar_12_1[i_gamestar_12_1]]
                                        : GameStarResources.audiosLevel2[index_good_gamestar_12_1[i_gamestar_12_1]];
    }

    /** 12_1 正确图片 */
    public static String getGamestarGoodPic12_1(int level) {
        // Uses the same level mapping, level-2 fallback and index as the audio getter, so the
        // sound and the picture come from the same position.
        return level == 1 ? GameStarResources.picturesLevel1[index_good_gamestar_12_1[i_gamestar_12_1]]
                : level == 2 ? GameStarResources.picturesLevel2[index_good_gamestar_12_1[i_gamestar_12_1]]
                        : level == 3 ? GameStarResources.picturesLevel3[index_good_gamestar_12_1[i_gamestar_12_1]]
                                : level == 4 ? GameStarResources.picturesLevel4[index_good_gamestar_12_1[i_gamestar_12_1]]
                                        : GameStarResources.picturesLevel2[index_good_gamestar_12_1[i_gamestar_12_1]];
    }

    /** 12_1 错误图片 */
    public static String getGamestarErrorPic12_1(int level) {
        // Both positions come from arrays built by separate BaseCommon.getList calls, so they can
        // hold the same value.
        int good = index_good_gamestar_12_1[i_gamestar_12_1];
        int error = index_error_gamestar_12_1[i_gamestar_12_1];
        // 错误图片与正确图片相同时换成相邻的一张
        if (good == error) {
            if (error < 58) {
                error = error + 1;
            } else {
                error = error - 1;
            }
        }
        // As in the good-picture getter, a level outside 1 to 4 falls back to picturesLevel2.
        return level == 1 ? GameStarResources.picturesLevel1[error] : level == 2 ? GameStarResources.picturesLevel2[error]
                : level == 3 ? GameStarResources.picturesLevel3[error] : level == 4 ? GameStarResources.picturesLevel4[error]
                        : GameStarResources.picturesLevel2[error];
    }

    /**
     * 12_2 确定左边封面
     */
    public static String getGamestarLeftPic12_2(int level, int letOrRight) {
        // The cover is read from row letOrRight, column 0, of the level's table; level 1 and any
        // unknown level use BookItem.bookTable. The counter check only rebuilds the shared index
        // array and resets the counter.
        if (i_gamestar_12_2 > 18) {
            intIndexGamestar_12_2();
        }
        return level == 1 ? BookItem.bookTable[letOrRight][0] : level == 2 ? BookLevelA.BOOKS[letOrRight][0]
                : level == 3 ? BookLevelB.BOOKS[letOrRight][0] : level == 4 ? BookLevelC.BOOKS[letOrRight][0]
                        : BookItem.bookTable[letOrRight][0];
    }

    /**
     * 12_2 确定右侧封面
     */
    public static String getGamestarRightPic12_2(int level, int letOrRight) {
        // Same as the left-cover getter, including the rebuild once the counter exceeds 18; the
        // side shown depends only on the row the caller passes.
        if (i_gamestar_12_2 > 18) {
            intIndexGamestar_12_2();
        }
        return level == 1 ? BookItem.bookTable[letOrRight][0] : level == 2 ? BookLevelA.BOOKS[letOrRight][0]
                : level == 3 ? BookLevelB.BOOKS[letOrRight][0] : level == 4 ? BookLevelC.BOOKS[letOrRight][0]
                        : BookItem.bookTable[letOrRight][0];
    }

    /**
     * 12_2 图书名称
     */
    public static String getGamestar_12_2_bookname(int level, int letOrRight) {
        // Column 1 of the same row holds the name; unlike the cover getters, this one never checks
        // the counter or rebuilds.
        return level == 1 ? BookItem.bookTable[letOrRight][1] : level == 2 ? BookLevelA.BOOKS[letOrRight][1]
                : level == 3 ? BookLevelB.BOOKS[letOrRight][1] : level == 4 ? BookLevelC.BOOKS[letOrRight][1]
                        : BookItem.bookTable[letOrRight][1];
    }

    /** 12_2 每次调用都会重新生成新的随机数组 */
    public static void intIndexGamestar_12_2() {

        // The array is filled with 0 to 19 in order, then replaced by what BaseCommon.getList
        // returns for it. The flag and counter are reset last, so the cover getters start again
        // from 0.
        index_book_gamestar_12_2 = new int[20];

        for (int i = 0; i < index_book_gamestar_12_2.length; i++) {
            index_book_gamestar_12_2[i] = i;
        }
        index_book_gamestar_12_2 = BaseCommon.getList(index_book_gamestar_12_2);
        b_gamestar_12_2 = false;
        i_gamestar_12_2 = 0;
    }

    /** 12_1 每次调用都会重新生成新的随机数组 */
    public static void intIndexGamestar_12_1() {
        // Both arrays start as 0 to 59 and pass through BaseCommon.getList separately, so the same
        // position in each can hold an equal value; getGamestarErrorPic12_1 handles that case.
        index_good_gamestar_12_1 = new int[60];
        index_error_gamestar_12_1 = new int[60];
        for (int i = 0; i < index_good_gamestar_12_1.length; i++) {
            index_good_gamestar_12_1[i] = i;
            index_error_gamestar_12_1[i] = i;
        }
        index_good_gamestar_12_1 = BaseCommon.getList(index_good_gamestar_12_1);
        index_error_gamestar_12_1 = BaseCommon.getList(index_error_gamestar_12_1);
        b_gamestar_12_1 = false;
        i_gamestar_12_1 = 0;
    }

    /** 图书 每次调用都会重新生成新的随机数组 */
    public static void intWGamestar_6_1() {
        // The allocated array is replaced at once by the one geStringYiweiRand returns, so its
        // final length comes from that call.
        w_gamestar_6_1 = new String[GameStarResources.books1.length];
        w_gamestar_6_1 = BaseCommon.geStringYiweiRand(GameStarResources.books1);
        b_gamestar_6_1 = false;
        i_gamestar_6_1 = 0;
    }

    /** 图书 每次调用都会重新生成新的随机数组 */
    public static void intWGamestar_6_2() {
        // Same rebuild as for 6_1, drawn from GameStarResources.books2.
        w_gamestar_6_2 = new String[GameStarResources.books2.length];
        w_gamestar_6_2 = BaseCommon.geStringYiweiRand(GameStarResources.books2);
        b_gamestar_6_2 = false;
        i_gamestar_6_2 = 0;
    }

    /** 单词 每次调用都会重新生成一个随机数组 */
    public static void intWGamestar_2_1() {
        w_gamestar_2_1 = new String[GameStarResources.words.length];
        w_gamestar_2_1 = BaseCommon.geStringYiweiRand(GameStarResources.words);
        b_gamestar_2_1 = false;
        i_gamestar_2_1 = 0;
    }

    /** 单词 每次调用都会重新生成新的随机数组 */
    public static void getTempWGamestar_2_1() {
        // Refills only the temporary word array; unlike intWGamestar_2_1, it leaves flags and
        // counters unchanged.
        w_temp_gamestar_2_1 = new String[GameStarResources.words.length];
        w_temp_gamestar_2_1 = BaseCommon.geStringYiweiRand(GameStarResources.words);
    }

    /** 单词 每次调用都会重新生成新的随机数组 */
    public static void getTempWGamestar_2_2() {
        w_temp_gamestar_2_2 = new String[GameStarResources.words.length];
        w_temp_gamestar_2_2 = BaseCommon.geStringYiweiRand(GameStarResources.words);
    }

    /** 单词 true为小图标，false为大图标 */
    public static boolean isSmallGamestar_2_1() {
        // Passes the pair {0, 1} through BaseCommon.getList and returns true when 0 comes out
        // first, false when 1 does.
        int[] type = BaseCommon.getList(new int[] { 0, 1 });
        return type[0] == 0 ? true : false;
    }

    /** 将英文单词转成char型数组 */
    public static char[] wordChangeChar(String temp_TWord) {
        // The pre-sized array is replaced by the result of toCharArray. An empty word gives an
        // empty array, and a null word throws NullPointerException at length().
        char[] temp_TChar = new char[temp_TWord.length()];
        temp_TChar = temp_TWord.toCharArray();
        return temp_TChar;
    }

    /** 句子 每次调用都会重新生成新的随机数组 */
    public static void intWGamestar_3_1() {
        w_gamestar_3_1 = new String[GameStarResources.sentences.length];
        w_gamestar_3_1 = BaseCommon.geStringYiweiRand(GameStarResources.sentences);
        b_gamestar_3_1 = false;
        i_gamestar_3_1 = 0;
    }

    /** 句子 每次调用都会重新生成新的随机数组 */
    public static void intWGamestar_3_2() {
        w_gamestar_3_2 = new String[GameStarResources.sentences.length];
        w_gamestar_3_2 = BaseCommon.geStringYiweiRand(GameStarResources.sentences);
        b_gamestar_3_2 = false;
        i_gamestar_3_2 = 0;
    }
}
