/*
 * Provides one stage's fixed lookup data in static arrays that all callers share: four-number
 * integer rows for tiles, pieces, offsets and banners, and string tables of letter keys, short
 * strings, item names, per-letter groups and piece ids. groupForKey returns the group for a letter
 * key, and buildPieceRect shifts a tile row by an offset row into a new array; both are stateless.
 */
package com.renlavex.raz.data;

/**
 * 本阶段用到的格子、矩形、偏移和字母匹配表等数据
 */
public class StageTwoData {

    /**
     * Eighteen rows starting 80, 80; buildPieceRect uses only columns 2 and 3 and accepts
     * pieceLetterIdx 0 to 17.
     */
    public static final int[][] tileRects = {
        { 80, 80, 672, 453 },
        { 80, 80, 708, 328 },
        { 80, 80, 874, 330 },
        { 80, 80, 985, 230 },
        { 80, 80, 988, 85  },
        { 80, 80, 867, 53  },
        { 80, 80, 720, 55  },
        { 80, 80, 569, 53  },
        { 80, 80, 538, 175 },
        { 80, 80, 416, 194 },
        { 80, 80, 312, 90  },
        { 80, 80, 190, 123 },
        { 80, 80, 191, 276 },
        { 80, 80, 192, 437 },
        { 80, 80, 303, 569 },
        { 80, 80, 461, 594 },
        { 80, 80, 501, 476 },
        { 80, 80, 467, 354 },
    };

    /**
     * Row 5 matches the first row of pieceRectsB and row 6 its last row.
     */
    public static final int[][] pieceRectsA = {
        { 337, 221, 788, 476 },
        { 201, 201, 798, 486 },
        { 153, 109, 972, 532 },
        { 1,   1,   899, 587 },
        { 919, 664, 170, 34  },
        { 133, 140, 645, 573 },
        { 133, 140, 291, 323 },
        { 133, 140, 0,   0   },
        { 839, 136, 218, 45  },
    };

    /**
     * Five rows; colorIdx in buildPieceRect must lie in 0 to 4.
     */
    public static final int[][] pieceOffsets = {
        { 77,  102, 8,   -26},
        { 116, 123, -16, -43},
        { 132, 110, -22, -32},
        { 146, 87,  -33, -3 },
        { 100, 97,  -20, -13},
    };

    /**
     * Twenty rows, two more than tileRects.
     */
    public static final int[][] pieceRectsB = {
        { 133, 140, 645, 573 },
        { 133, 140, 643, 423 },
        { 133, 140, 683, 290 },
        { 133, 140, 831, 290 },
        { 133, 140, 958, 200 },
        { 133, 140, 959, 53  },
        { 133, 140, 839, 21  },
        { 133, 140, 694, 21  },
        { 133, 140, 542, 21  },
        { 133, 140, 514, 150 },
        { 133, 140, 392, 156 },
        { 133, 140, 285, 60  },
        { 133, 140, 161, 87  },
        { 133, 140, 161, 246 },
        { 133, 140, 161, 410 },
        { 133, 140, 271, 543 },
        { 133, 140, 434, 567 },
        { 133, 140, 474, 446 },
        { 133, 140, 440, 324 },
        { 133, 140, 291, 323 },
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

    /**
     * Ten keys, in the order of the checks in groupForKey; "z" is handled there and has groupZ but
     * is not in this list.
     */
    public static final String[] letterKeys = {"n", "m", "s", "t", "h", "f", "c", "r", "p", "w"};
    /**
     * Each group except groupZ uses only these strings; groupZ also holds "ag" and "ip".
     */
    public static final String[] prefixes  = {"an", "ad", "en", "et", "ot", "op", "in", "it", "ap", "ug", "un", "at"};
    /**
     * Five names, with "zhadan" at index 0 and "baoxiang" at index 4.
     */
    public static final String[] itemNames = {"zhadan", "qiaogu", "dongwu", "jinzita", "baoxiang"};

    public static final String[] groupN = {"ap", "et", "ot"};
    public static final String[] groupM = {"an", "ad", "en", "op", "ap", "at", "ug"};
    public static final String[] groupS = {"et", "it", "ap", "ad", "un"};
    public static final String[] groupT = {"en", "ot", "op", "in", "ap"};
    public static final String[] groupH = {"en", "ot", "op", "it", "ug", "at"};
    public static final String[] groupF = {"an", "in", "it", "en", "un", "at"};
    public static final String[] groupC = {"an", "ot", "op", "ap", "at"};
    public static final String[] groupR = {"an", "ot", "ap", "ug", "un", "at"};
    public static final String[] groupP = {"an", "ad", "en", "et", "ot", "in", "it", "at"};
    public static final String[] groupW = {"in", "et", "ap", "ad", "it", "at"};
    /**
     * Reached only by passing "z" to groupForKey.
     */
    public static final String[] groupZ = {"ag", "ap", "ip"};

    /** 按字母取对应的组，未知字母返回 n 组 */
    public static String[] groupForKey(String key) {
        // Eleven case-sensitive equals checks; any other key, such as "Z" or "y", returns groupN,
        // and a null key throws NullPointerException. The result is the shared static array, so
        // changes to it persist for later callers.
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
        // Returns a new array per call. Example: colorIdx 3, pieceLetterIdx 17 gives {146, 87, 467
        // - 33, 354 - 3} = {146, 87, 434, 351}.
        int[][] pieceRect = new int[1][4];
        pieceRect[0][0] = pieceOffsets[colorIdx][0];
        pieceRect[0][1] = pieceOffsets[colorIdx][1];
        pieceRect[0][2] = tileRects[pieceLetterIdx][2] + pieceOffsets[colorIdx][2];
        pieceRect[0][3] = tileRects[pieceLetterIdx][3] + pieceOffsets[colorIdx][3];
        return pieceRect;
    }

    /**
     * Ten rows covering the ten letterKeys, starting with qizi0010 for w; both letter columns
     * repeat the letter.
     */
    public static String[][] pieceIdTable = {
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
