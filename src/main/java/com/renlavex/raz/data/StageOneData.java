/*
 * Supplies the fixed lookup data for one stage as shared static arrays: four-number integer rows
 * for frames, tiles, pieces, offsets and banners, plus nine letter keys with their groups of short
 * strings, item names and piece ids. groupForKey maps a letter to its group and buildPieceRect
 * builds a one-row array from an offset row and a tile row; both are stateless.
 */
package com.renlavex.raz.data;

/**
 * 本阶段用到的格子、矩形、偏移和字母匹配表等数据
 */
public class StageOneData {

    /**
     * Three rows; neither method in this class reads them.
     */
    public static final int[][] bigFrameRects = {
        { 325, 111, 302, 593 },
        { 325, 111, 659, 593 },
        { 115, 56,  1118, 28 },
    };

    /**
     * Seventeen rows starting 80, 80; a pieceLetterIdx given to buildPieceRect must be 0 to 16.
     */
    public static final int[][] tileRects = {
        { 80, 80, 992, 261 },
        { 80, 80, 992, 110 },
        { 80, 80, 866,  76 },
        { 80, 80, 704,  76 },
        { 80, 80, 546,  76 },
        { 80, 80, 388,  76 },
        { 80, 80, 231,  79 },
        { 80, 80, 200, 211 },
        { 80, 80, 200, 375 },
        { 80, 80, 205, 531 },
        { 80, 80, 330, 561 },
        { 80, 80, 495, 561 },
        { 80, 80, 652, 561 },
        { 80, 80, 685, 432 },
        { 80, 80, 683, 273 },
        { 80, 80, 547, 243 },
        { 80, 80, 419, 275 },
    };

    /**
     * Row 5 repeats the first row of pieceRectsB, while row 6 ends 396, 392 and the last row of
     * pieceRectsB ends 389, 392.
     */
    public static final int[][] pieceRectsA = {
        { 337, 221, 798, 440 },
        { 201, 201, 808, 450 },
        { 153, 109, 982, 496 },
        { 1,   1,   909, 551 },
        { 913, 600, 184, 59  },
        { 133, 140, 967, 356 },
        { 133, 140, 396, 392 },
        { 133, 140, 0,   0   },
        { 839, 136, 218, 45  },
    };

    /**
     * Five rows, so colorIdx runs 0 to 4; row 4 has a last column of 0, which leaves a tile's
     * column 3 unchanged in buildPieceRect.
     */
    public static final int[][] pieceOffsets = {
        { 77,   102,  8,   -16},
        { 85,   167, -3,   -71},
        { 150,  150, -33,  -55},
        { 105,  181, -13,  -95},
        { 100,  97,  -11,   0 },
    };

    /**
     * Nineteen rows, two more than tileRects.
     */
    public static final int[][] pieceRectsB = {
        { 133, 140, 967, 356 },
        { 133, 140, 967, 236 },
        { 133, 140, 967, 76  },
        { 133, 140, 837, 46  },
        { 133, 140, 678, 46  },
        { 133, 140, 521, 46  },
        { 133, 140, 363, 46  },
        { 133, 140, 204, 46  },
        { 133, 140, 170, 179 },
        { 133, 140, 170, 337 },
        { 133, 140, 170, 502 },
        { 133, 140, 304, 535 },
        { 133, 140, 464, 535 },
        { 133, 140, 627, 535 },
        { 133, 140, 660, 402 },
        { 133, 140, 660, 243 },
        { 133, 140, 528, 211 },
        { 133, 140, 389, 242 },
        { 133, 140, 389, 392 },
    };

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

    /** 字母键列表 */
    public static final String[] letterKeys = {"n", "m", "s", "t", "h", "f", "c", "r", "p"};

    /**
     * Each string in groupN to groupP comes from this list of nine.
     */
    public static final String[] prefixes  = {"an", "ad", "en", "et", "ot", "op", "in", "it", "ap"};

    /**
     * Five names, with "baoxiang" at index 4 as in the other stage classes.
     */
    public static final String[] itemNames = {
        "zhadan",
        "dabenzhong",
        "fengche",
        "tieta",
        "baoxiang",
    };

    public static final String[] groupN = {"ap", "et", "ot"};
    public static final String[] groupM = {"an", "ad", "en", "op", "ap"};
    public static final String[] groupS = {"et", "it", "ap", "ad"};
    public static final String[] groupT = {"en", "ot", "op", "in", "ap"};
    public static final String[] groupH = {"en", "ot", "op", "it"};
    public static final String[] groupF = {"an", "in", "it", "en"};
    public static final String[] groupC = {"an", "ot", "op", "ap"};
    public static final String[] groupR = {"an", "ot", "ap"};
    public static final String[] groupP = {"an", "ad", "en", "et", "ot", "in", "it"};

    /** 按字母取对应的组，未知字母返回 n 组 */
    public static String[] groupForKey(String key) {
        // Only the nine letterKeys are recognised; "w", "z" or any other key, including upper-case
        // letters, falls through to groupN, and a null key throws NullPointerException.
        if (key.equals("n")) return groupN;
        if (key.equals("m")) return groupM;
        if (key.equals("s")) return groupS;
        if (key.equals("t")) return groupT;
        if (key.equals("h")) return groupH;
        if (key.equals("f")) return groupF;
        if (key.equals("c")) return groupC;
        if (key.equals("r")) return groupR;
        if (key.equals("p")) return groupP;
        return groupN;
    }

    /** 取偏移表的前两项，后两项为格子坐标加上偏移 */
    public static int[][] buildPieceRect(int colorIdx, int pieceLetterIdx) {
        // Builds a new array on each call. Example: colorIdx 2, pieceLetterIdx 1 gives {150, 150,
        // 992 - 33, 110 - 55} = {150, 150, 959, 55}.
        int[][] pieceRect = new int[1][4];
        pieceRect[0][0] = pieceOffsets[colorIdx][0];
        pieceRect[0][1] = pieceOffsets[colorIdx][1];
        pieceRect[0][2] = tileRects[pieceLetterIdx][2] + pieceOffsets[colorIdx][2];
        pieceRect[0][3] = tileRects[pieceLetterIdx][3] + pieceOffsets[colorIdx][3];
        return pieceRect;
    }

    /**
     * Nine rows, ids qizi0001 to qizi0009, one per letter key; both letter columns repeat the same
     * letter.
     */
    public static String[][] pieceIdTable = {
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
