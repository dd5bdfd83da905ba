/*
 * Supplies one stage's fixed lookup data as static arrays that every caller shares: four-number
 * integer rows for tiles, pieces, offsets and banners, and string tables of letter keys, short
 * letter strings, item names, per-letter groups and piece ids. groupForKey picks a group array for
 * a letter key, and buildPieceRect merges one pieceOffsets row with one tileRects row. Neither
 * method holds state, so call order does not matter.
 */
package com.renlavex.raz.data;

/**
 * 本阶段用到的格子、矩形、偏移和字母匹配表等数据
 */
public class StageFourData {

    /**
     * Twenty rows, all starting 64, 64; buildPieceRect reads only columns 2 and 3, so its
     * pieceLetterIdx must be 0 to 19.
     */
    public static final int[][] tileRects = {
        { 64, 64, 559, 552 },
        { 64, 64, 425, 603 },
        { 64, 64, 278, 624 },
        { 64, 64, 242, 507 },
        { 64, 64, 387, 468 },
        { 64, 64, 491, 378 },
        { 64, 64, 425, 269 },
        { 64, 64, 303, 357 },
        { 64, 64, 193, 306 },
        { 64, 64, 215, 163 },
        { 64, 64, 321, 63  },
        { 64, 64, 466, 42  },
        { 64, 64, 560, 163 },
        { 64, 64, 664, 261 },
        { 64, 64, 769, 153 },
        { 64, 64, 864, 50  },
        { 64, 64, 1000, 102 },
        { 64, 64, 1036, 232 },
        { 64, 64, 992, 363  },
        { 64, 64, 857, 405  },
    };

    /**
     * Row 5 repeats the first row of pieceRectsB and row 6 repeats its last row, so an edit to one
     * should be checked against the other.
     */
    public static final int[][] pieceRectsA = {
        { 337, 221, 788, 476 },
        { 201, 201, 798, 486 },
        { 153, 109, 972, 532 },
        { 1,   1,   899, 587 },
        { 950, 696, 173, 22  },
        { 133, 140, 638, 509 },
        { 133, 140, 692, 367 },
        { 133, 140, 0,   0   },
        { 839, 136, 218, 45  },
    };

    /**
     * Indexed by colorIdx in buildPieceRect, which must therefore be 0 to 4.
     */
    public static final int[][] pieceOffsets = {
        { 77,   102,  -2, -34},
        { 120, 116, -13, -26},
        { 120, 120, -29, -45},
        { 120, 120, -42, -33},
        { 100, 97,  -20, -17},
    };

    /**
     * Twenty-two rows, two more than tileRects, each starting 133, 140.
     */
    public static final int[][] pieceRectsB = {
        { 133, 140, 638, 509 },
        { 133, 140, 528, 518 },
        { 133, 140, 386, 565 },
        { 133, 140, 248, 586 },
        { 133, 140, 202, 464 },
        { 133, 140, 351, 425 },
        { 133, 140, 472, 339 },
        { 133, 140, 388, 227 },
        { 133, 140, 268, 300 },
        { 133, 140, 158, 274 },
        { 133, 140, 184, 127 },
        { 133, 140, 286, 22  },
        { 133, 140, 430, 0   },
        { 133, 140, 528, 122 },
        { 133, 140, 638, 222 },
        { 133, 140, 727, 120 },
        { 133, 140, 833, 12  },
        { 133, 140, 966, 56  },
        { 133, 140, 1011, 196 },
        { 133, 140, 959, 324 },
        { 133, 140, 822, 366 },
        { 133, 140, 692, 367 },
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
     * Listed in the same order as the checks in groupForKey, and each of the eleven keys also has
     * a row in pieceIdTable.
     */
    public static final String[] letterKeys = {"n", "m", "s", "t", "h", "f", "c", "r", "p", "w", "z"};
    /**
     * Every string in the group arrays below is one of these.
     */
    public static final String[] prefixes  = {"an", "ad", "en", "et", "ot", "op", "in", "it", "ap", "ug", "un", "at", "ob", "ill", "ell", "ip", "ag"};
    /**
     * "zhadan" occurs at index 0 and again at index 5.
     */
    public static final String[] itemNames = {"zhadan", "yuweishi", "fushishan", "changcheng", "baoxiang", "zhadan"};

    public static final String[] groupN = {"ap", "et", "ot"};
    public static final String[] groupM = {"an", "ad", "en", "op", "ap", "at", "ug", "ill"};
    public static final String[] groupS = {"et", "it", "ap", "ad", "un", "ell", "ob"};
    public static final String[] groupT = {"en", "ot", "op", "in", "ap", "ell"};
    public static final String[] groupH = {"en", "ot", "op", "it", "ug", "at", "ill"};
    public static final String[] groupF = {"an", "in", "it", "en", "un", "at", "ell", "ill"};
    public static final String[] groupC = {"an", "ot", "op", "ap", "at", "ob"};
    public static final String[] groupR = {"an", "ot", "ap", "ug", "un", "at", "ip"};
    public static final String[] groupP = {"an", "ad", "en", "et", "ot", "in", "it", "at", "ill"};
    public static final String[] groupW = {"in", "et", "ap", "ad", "it", "at", "ell"};
    public static final String[] groupZ = {"ag", "ap", "ip"};

    /** 按字母取对应的组，未知字母返回 n 组 */
    public static String[] groupForKey(String key) {
        // Checks run in letterKeys order with case-sensitive equals, so "N" or any unlisted key
        // gets groupN and cannot be told apart from "n"; a null key throws NullPointerException.
        // The shared static array is returned, not a copy, so writing into it changes the group
        // for all later calls.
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
        return groupN;
    }

    /** 取偏移表的前两项，后两项为格子坐标加上偏移 */
    public static int[][] buildPieceRect(int colorIdx, int pieceLetterIdx) {
        // A fresh array is built on every call. Example: colorIdx 1 with pieceLetterIdx 0 gives
        // {120, 116, 559 - 13, 552 - 26} = {120, 116, 546, 526}.
        int[][] pieceRect = new int[1][4];
        pieceRect[0][0] = pieceOffsets[colorIdx][0];
        pieceRect[0][1] = pieceOffsets[colorIdx][1];
        pieceRect[0][2] = tileRects[pieceLetterIdx][2] + pieceOffsets[colorIdx][2];
        pieceRect[0][3] = tileRects[pieceLetterIdx][3] + pieceOffsets[colorIdx][3];
        return pieceRect;
    }

    /**
     * Both letter columns in each row hold the same letter; the eleven letters match letterKeys
     * but start with z and w.
     */
    public static String[][] pieceIdTable = {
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
