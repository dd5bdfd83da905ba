/*
 * Holds one stage's fixed lookup data as static arrays shared by every caller: four-number integer
 * rows for tiles, pieces, offsets and banners, then fifteen letter keys, nineteen short strings,
 * item names, a group of those strings per key, and piece ids. groupForKey resolves a key to its
 * group and buildPieceRect combines an offset row with a tile row into a new array. No method
 * keeps state, so they may be called in any order.
 */
package com.renlavex.raz.data;

/**
 * 本阶段用到的格子、矩形、偏移和字母匹配表等数据
 */
public class StageThreeData {

    /**
     * Twenty-five rows starting 64, 64; only columns 2 and 3 feed buildPieceRect, whose
     * pieceLetterIdx must be 0 to 24.
     */
    public static final int[][] tileRects = {
        { 64, 64, 1010, 354 },
        { 64, 64, 1009, 244 },
        { 64, 64, 959, 129  },
        { 64, 64, 829, 66   },
        { 64, 64, 694, 42   },
        { 64, 64, 556, 39   },
        { 64, 64, 418, 60   },
        { 64, 64, 292, 116  },
        { 64, 64, 215, 227  },
        { 64, 64, 207, 355  },
        { 64, 64, 234, 476  },
        { 64, 64, 323, 574  },
        { 64, 64, 458, 616  },
        { 64, 64, 619, 593  },
        { 64, 64, 709, 473  },
        { 64, 64, 833, 401  },
        { 64, 64, 865, 273  },
        { 64, 64, 765, 184  },
        { 64, 64, 628, 164  },
        { 64, 64, 489, 175  },
        { 64, 64, 366, 233  },
        { 64, 64, 337, 368  },
        { 64, 64, 395, 482  },
        { 64, 64, 538, 471  },
        { 64, 64, 593, 357  },
    };

    /**
     * Row 5 equals the first row of pieceRectsB and row 6 equals its last row.
     */
    public static final int[][] pieceRectsA = {
        { 337, 221, 788, 496 },
        { 201, 201, 798, 506 },
        { 153, 109, 972, 552 },
        { 1,   1,   899, 607 },
        { 908, 672, 191, 25  },
        { 133, 140, 972, 421 },
        { 133, 140, 604, 220 },
        { 133, 140, 0,   0   },
        { 839, 136, 218, 45  },
    };

    /**
     * Five rows, so colorIdx in buildPieceRect runs 0 to 4.
     */
    public static final int[][] pieceOffsets = {
        { 77,  102, -2,  -34},
        { 107, 129, -20, -37},
        { 119, 96,  -33, -16},
        { 109, 132, -26, -39},
        { 100, 97,  -20, -17},
    };

    /**
     * Twenty-seven rows, two more than tileRects, each beginning 133, 140.
     */
    public static final int[][] pieceRectsB = {
        { 133, 140, 972, 421 },
        { 133, 140, 972, 336 },
        { 133, 140, 972, 202 },
        { 133, 140, 929, 96  },
        { 133, 140, 796, 35  },
        { 133, 140, 657, 6   },
        { 133, 140, 520, 4   },
        { 133, 140, 384, 22  },
        { 133, 140, 258, 78  },
        { 133, 140, 179, 190 },
        { 133, 140, 168, 321 },
        { 133, 140, 201, 442 },
        { 133, 140, 285, 540 },
        { 133, 140, 427, 580 },
        { 133, 140, 581, 554 },
        { 133, 140, 681, 442 },
        { 133, 140, 790, 357 },
        { 133, 140, 829, 230 },
        { 133, 140, 737, 151 },
        { 133, 140, 598, 130 },
        { 133, 140, 455, 137 },
        { 133, 140, 332, 195 },
        { 133, 140, 308, 325 },
        { 133, 140, 370, 446 },
        { 133, 140, 500, 428 },
        { 133, 140, 560, 306 },
        { 133, 140, 604, 220 },
    };

    /**
     * Same thirteen rows as bannerRects in the other stage classes.
     */
    public static final int[][] bannerRects = {
        { 445, 445, 196, 110 },
        { 445, 445, 639, 110 },
        { 657, 437, 305, 117 },
        { 306, 128, 493, 567 },
        { 350, 350, 277, 126 },
        { 350, 350, 639, 126 },
        { 176, 176, 221, 512 },
        { 176, 176, 445, 512 },
        { 176, 176, 669, 512 },
        { 176, 176, 889, 512 },
        { 713, 346, 276, 126 },
        { 965, 272, 155, 208 },
        { 201, 120, 531, 1   },
    };

    /**
     * Ordered like the checks in groupForKey; j, k, v and y are the four keys this stage has
     * beyond StageFourData.
     */
    public static final String[] letterKeys = {"n", "m", "s", "t", "h", "f", "c", "r", "p", "w", "z", "j", "k", "v", "y"};
    /**
     * Every string in the fifteen group arrays appears in this list.
     */
    public static final String[] prefixes  = {"an", "ad", "en", "et", "ot", "op", "in", "it", "ap", "ug", "un", "at", "ob", "ill", "ell", "ip", "ag", "ub", "ut"};
    /**
     * Eight names: "zhadan" at indices 0, 5 and 7, "baoxiang" at 4 and 6.
     */
    public static final String[] itemNames = {"zhadan", "yeshu", "yuanjumin", "nvshen", "baoxiang", "zhadan", "baoxiang", "zhadan"};

    /**
     * Also the fallback result of groupForKey for any unrecognised key.
     */
    public static final String[] groupN = {"ap", "et", "ot"};
    public static final String[] groupM = {"an", "ad", "en", "op", "ap", "at", "ug", "ill", "ut"};
    public static final String[] groupS = {"et", "it", "ap", "ad", "un", "ell", "ob", "ub"};
    public static final String[] groupT = {"en", "ot", "op", "in", "ap", "ell", "ut"};
    public static final String[] groupH = {"en", "ot", "op", "it", "ug", "at", "ill", "ut", "ub"};
    public static final String[] groupF = {"an", "in", "it", "en", "un", "at", "ell", "ill"};
    public static final String[] groupC = {"an", "ot", "op", "ap", "at", "ob", "ut"};
    public static final String[] groupR = {"an", "ot", "ap", "ug", "un", "at", "ip"};
    public static final String[] groupP = {"an", "ad", "en", "et", "ot", "in", "it", "at", "ill"};
    public static final String[] groupW = {"in", "et", "ap", "ad", "it", "at", "ell", "ub"};
    public static final String[] groupZ = {"ag", "ap", "ip", "ub"};
    public static final String[] groupJ = {"et", "ell", "ob", "ip", "ug", "ub"};
    public static final String[] groupK = {"it", "en", "an", "et", "ill", "ot"};
    public static final String[] groupV = {"et", "an", "ell", "ob", "ub", "ut"};
    public static final String[] groupY = {"ell", "ad", "in", "an", "ub", "op"};

    /** 按字母取对应的组，未知字母返回 n 组 */
    public static String[] groupForKey(String key) {
        // Up to fifteen case-sensitive comparisons run in letterKeys order; an unknown or
        // upper-case key falls through to groupN, indistinguishable from "n", and null throws
        // NullPointerException. The returned array is the shared field itself, not a copy.
        if (key.equals("n")) return groupN;
        if (key.equals("m")) return groupM;
        if (key.equals("s")) return groupS;
        if (key.equals("t")) return groupT;
        if (key.equals("h")) return groupH;
        if (key.equals("f")) return groupF;
        if (key.equals("c")) return groupC;
        if (key.equals("r")) return groupR;
        if (key.equals("p")) return groupP;
        if (key.equals("w")) return groupW;
        if (key.equals("z")) return groupZ;
        if (key.equals("j")) return groupJ;
        if (key.equals("k")) return groupK;
        if (key.equals("v")) return groupV;
        if (key.equals("y")) return groupY;
        return groupN;
    }

    /** 取偏移表的前两项，后两项为格子坐标加上偏移 */
    public static int[][] buildPieceRect(int colorIdx, int pieceLetterIdx) {
        // Each call allocates a new one-row array. Example: colorIdx 4, pieceLetterIdx 24 gives
        // {100, 97, 593 - 20, 357 - 17} = {100, 97, 573, 340}.
        int[][] pieceRect = new int[1][4];
        pieceRect[0][0] = pieceOffsets[colorIdx][0];
        pieceRect[0][1] = pieceOffsets[colorIdx][1];
        pieceRect[0][2] = tileRects[pieceLetterIdx][2] + pieceOffsets[colorIdx][2];
        pieceRect[0][3] = tileRects[pieceLetterIdx][3] + pieceOffsets[colorIdx][3];
        return pieceRect;
    }

    /**
     * Fifteen rows, one per letter key, with ids qizi0012 to qizi0015 for j, k, v and y listed
     * first; both letter columns hold the same letter.
     */
    public static String[][] pieceIdTable = {
        {"qizi0012", "j", "j"},
        {"qizi0013", "k", "k"},
        {"qizi0014", "v", "v"},
        {"qizi0015", "y", "y"},
        {"qizi0011", "z", "z"},
        {"qizi0010", "w", "w"},
        {"qizi0001", "h", "h"},
        {"qizi0002", "t", "t"},
        {"qizi0003", "s", "s"},
        {"qizi0004", "n", "n"},
        {"qizi0005", "m", "m"},
        {"qizi0006", "f", "f"},
        {"qizi0007", "c", "c"},
        {"qizi0008", "r", "r"},
        {"qizi0009", "p", "p"},
    };
}
