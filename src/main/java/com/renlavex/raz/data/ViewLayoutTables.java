/*
 * Holds fixed integer tables for placing views and for looking up numbers by key, all filled once
 * by the static initializer when the class is first initialized. Most tables have rows of four
 * numbers. getLayoutParams picks one of rectSetUpperA to rectSetUpperE by a group number and
 * passes a row's four values, with the caller's scales, offsets and ratio, to
 * LayoutParameters.setViewPositionParams to get RelativeLayout parameters. Other tables have rows
 * of two numbers, a key then a value, which findPairValue and findPairValueAlt search by key.
 * Several of the plain int arrays hold numbers that are keys of some pair table. Every table is a
 * public static final field, so its rows are shared by all callers and can be changed by any of
 * them.
 */
package com.renlavex.raz.data;

import android.widget.RelativeLayout;

import com.renlavex.raz.utils.LayoutParameters;

/**
 * No constructor is declared, so the default one is what lets callers create the instance that
 * getLayoutParams needs; that method is not static even though it reads only static tables. Each
 * row is its own array object, so two rows holding equal numbers are still separate, and writing
 * into one never changes the other.
 */
public class ViewLayoutTables {
    /**
     * Declaring these fields final fixes only which array each field points to; the numbers inside
     * stay writable by any code, and a write is seen by every later reader of that table.
     */
    public static final int[][] rectSetA;
    public static final int[][] rectSetB;
    public static final int[][] rectSetC;
    public static final int[][] rectSetD;
    public static final int[][] rectSetE;
    public static final int[][] rectSetF;
    public static final int[][] rectSetG;
    public static final int[][] rectSetH;
    public static final int[][] rectSetI;
    public static final int[][] rectSetJ;
    public static final int[][] rectSetK;
    public static final int[][] rectSetL;
    public static final int[][] rectSetM;
    public static final int[][] rectSetN;
    public static final int[][] rectSetO;
    public static final int[][] rectSetP;
    public static final int[][] rectSetQ;
    /**
     * rectSetR holds rows of two values, not four, despite the rect prefix, as do rectSetU,
     * rectSetW, rectSetZ, rectSetUpperG, rectSetUpperI, rectSetUpperK and rectSetUpperM. Code that
     * reads index 2 or 3 of such a row throws ArrayIndexOutOfBoundsException. findPairValue reads
     * only indexes 0 and 1, so it can take these tables.
     */
    public static final int[][] rectSetR;
    public static final int[][] rectSetS;
    public static final int[] offsetsT;
    public static final int[][] rectSetU;
    public static final int[][] rectSetV;
    public static final int[][] rectSetW;
    public static final int[][] rectSetX;
    public static final int[][] rectSetY;
    public static final int[][] rectSetZ;
    public static final int[][] rectSetUpperA;
    public static final int[][] rectSetUpperB;
    public static final int[][] rectSetUpperC;
    public static final int[][] rectSetUpperD;
    public static final int[][] rectSetUpperE;
    public static final int[][] rectSetUpperF;
    public static final int[][] rectSetUpperG;
    public static final int[][] rectSetUpperH;
    public static final int[][] rectSetUpperI;
    public static final int[][] rectSetUpperJ;
    public static final int[][] rectSetUpperK;
    public static final int[][] rectSetUpperL;
    public static final int[][] rectSetUpperM;
    public static final int[] idsN;
    public static final int[][] pairSetO;
    public static final int[][] rectSetUpperP;
    public static final int[][] pairSetQ;
    public static final int[][] rectSetUpperR;
    public static final int[][] rectSetUpperS;
    public static final int[][] rectSetUpperT;
    public static final int[][] pairSetU;
    public static final int[][] rectSetUpperV;
    public static final int[][] pairSetW;
    public static final int[][] rectSetUpperX;
    public static final int[][] pairSetY;
    public static final int[][] rectSetUpperZ;
    public static final int[][] rectSetAa;
    public static final int[][] pairSetAb;
    public static final int[][] rectSetAc;
    public static final int[][] pairSetAd;
    public static final int[] idsAe;
    public static final int[][] pairSetAf;
    public static final int[][] rectSetAg;
    public static final int[][] rectSetAh;
    public static final int[][] pairSetAi;
    public static final int[] offsetsAj;
    public static final int[][] rectSetAk;
    public static final int[][] pairSetAl;
    public static final int[] idsAm;
    public static final int[][] pairSetAn;
    public static final int[][] rectSetAo;
    public static final int[][] rectSetAp;
    public static final int[][] pairSetAq;
    public static final int[][] rectSetAr;
    public static final int[][] rectSetAs;
    public static final int[][] pairSetAt;
    public static final int[][] rectSetAu;
    public static final int[][] pairSetAv;
    public static final int[][] rectSetAw;
    public static final int[][] rectSetAx;
    public static final int[][] rectSetAy;
    public static final int[][] rectSetAz;
    public static final int[][] rectSetUpperAa;
    public static final int[][] rectSetAb;
    public static final int[][] rectSetAcUpper;
    public static final int[][] rectSetAdUpper;
    public static final int[][] rectSetAeUpper;
    public static final int[][] rectSetAfUpper;
    public static final int[][] rectSetAgUpper;
    public static final int[][] rectSetAhUpper;
    public static final int[][] rectSetAiUpper;
    public static final int[][] rectSetAjUpper;
    public static final int[][] rectSetAkUpper;
    public static final int[][] rectSetAlUpper;
    public static final int[][] rectSetAmUpper;
    public static final int[][] rectSetAnUpper;
    public static final int[][] rectSetAoUpper;
    public static final int[][] rectSetApUpper;
    public static final int[][] rectSetAqUpper;
    public static final int[][] rectSetArUpper;
    public static final int[][] rectSetAsUpper;
    public static final int[][] rectSetAtUpper;
    public static final int[][] rectSetAuUpper;
    public static final int[][] rectSetAvUpper;
    public static final int[][] rectSetAwUpper;
    public static final int[][] rectSetAxUpper;
    public static final int[][] rectSetAyUpper;
    public static final int[][] rectSetAzUpper;
    public static final int[][] rectSetBa;
    public static final int[][] rectSetBb;
    public static final int[][] rectSetBc;
    public static final int[][] rectSetBd;
    public static final int[][] rectSetBe;
    public static final int[][] rectSetBf;
    public static final int[][] rectSetBg;
    public static final int[][] rectSetBh;
    public static final int[][] rectSetBi;
    public static final int[][] rectSetBj;
    public static final int[][] rectSetBk;
    public static final int[][] rectSetBl;
    public static final int[][] rectSetBm;
    public static final int[][] rectSetBn;
    public static final int[][] rectSetBo;
    public static final int[][] rectSetBp;
    public static final int[][] rectSetBq;
    public static final int[][] rectSetBr;
    public static final int[][] rectSetBs;
    public static final int[][] rectSetBt;
    public static final int[][] rectSetBu;
    public static final int[][] rectSetBv;
    public static final int[][] rectSetBw;
    public static final int[][] rectSetBx;
    public static final int[][] rectSetBy;
    /**
     * The read/record finish screen: rows 4 to 9 are the close, share, back, next (reading), next
     * (recording) and play buttons; rows 0 to 3 hold the box, glow, coin and counter places.
     */
    public static final int[][] recordFinishRects;

    static {
        // rectSetA is built into a ten-slot array one row at a time. Every slot must be filled
        // before the array is handed to the field below, because an unfilled slot stays null and
        // indexing it throws NullPointerException.
        int[][] rectSetARows = new int[10][];
        rectSetARows[0] = new int[]{926, 617, 177, 83};
        rectSetARows[1] = new int[]{128, 216, 24, 302};
        rectSetARows[2] = new int[]{128, 216, 1136, 302};
        rectSetARows[3] = new int[]{87, 96, 1187, 5};
        // A new int[4] starts as all zeros, so setting only indexes 0 to 2 leaves the last value
        // 0, and row 4 reads {863, 720, 210, 0}. The same thing happens wherever a row below is
        // built by separate assignments: any index that is not assigned holds 0.
        int[] rectSetARow1 = new int[4];
        rectSetARow1[0] = 863;
        rectSetARow1[1] = 720;
        rectSetARow1[2] = 210;
        rectSetARows[4] = rectSetARow1;
        rectSetARows[5] = new int[]{656, 375, 323, 50};
        rectSetARows[6] = new int[]{70, 70, 942, 50};
        rectSetARows[7] = new int[]{255, 155, 514, 472};
        rectSetARows[8] = new int[]{256, 160, 672, 469};
        rectSetARows[9] = new int[]{256, 160, 357, 469};
        // Class initialization makes other threads wait until this whole static block finishes, so
        // no reader can see a half-filled table through the public field.
        rectSetA = rectSetARows;
        // These nine rows have two values each, unlike rectSetA's four. Reading index 2 or 3 of
        // any of them throws.
        rectSetB = new int[][]{{215, 175}, {60, 66}, {84, 38}, {202, 44}, {216, 44}, {49, 49}, {182, 44}, {78, 44}, {235, 185}};
        int[][] rectSetCRows = new int[22][];
        // Only indexes 0 and 1 of rectSetC's row 0 are set, so it reads {1280, 94, 0, 0}. Rows 1
        // and 2 set three values and read {476, 114, 398, 0} and {101, 106, 860, 0}.
        int[] rectSetCRow3 = new int[4];
        rectSetCRow3[0] = 1280;
        rectSetCRow3[1] = 94;
        rectSetCRows[0] = rectSetCRow3;
        int[] rectSetCRow4 = new int[4];
        rectSetCRow4[0] = 476;
        rectSetCRow4[1] = 114;
        rectSetCRow4[2] = 398;
        rectSetCRows[1] = rectSetCRow4;
        int[] rectSetCRow5 = new int[4];
        rectSetCRow5[0] = 101;
        rectSetCRow5[1] = 106;
        rectSetCRow5[2] = 860;
        rectSetCRows[2] = rectSetCRow5;
        rectSetCRows[3] = new int[]{60, 60, 970, 15};
        rectSetCRows[4] = new int[]{125, 123, 1146, 401};
        rectSetCRows[5] = new int[]{125, 123, 1146, 560};
        rectSetCRows[6] = new int[]{495, 249, 406, 227};
        rectSetCRows[7] = new int[]{205, 177, 441, 264};
        rectSetCRows[8] = new int[]{171, 176, 683, 265};
        rectSetCRows[9] = new int[]{74, 74, 846, 207};
        rectSetCRows[10] = new int[]{735, 249, 307, 227};
        rectSetCRows[11] = new int[]{166, 173, 359, 268};
        rectSetCRows[12] = new int[]{171, 173, 584, 268};
        rectSetCRows[13] = new int[]{171, 173, 809, 268};
        rectSetCRows[14] = new int[]{74, 74, 987, 207};
        // Rows 15 to 20 share the leading values 84 and 38 and differ only in the last two. Rows
        // 4, 5 and 21 likewise share {125, 123, 1146} and differ only in the fourth value: 401,
        // 560 and 241.
        rectSetCRows[15] = new int[]{84, 38, 1192, 542};
        rectSetCRows[16] = new int[]{84, 38, 469, 243};
        rectSetCRows[17] = new int[]{84, 38, 696, 243};
        rectSetCRows[18] = new int[]{84, 38, 364, 247};
        rectSetCRows[19] = new int[]{84, 38, 590, 247};
        rectSetCRows[20] = new int[]{84, 38, 817, 247};
        rectSetCRows[21] = new int[]{125, 123, 1146, 241};
        rectSetC = rectSetCRows;
        rectSetD = new int[][]{{640, 480, 320, 120}, {219, 63, 424, 518}, {219, 63, 649, 518}, {29, 29, 914, 139}};
        int[][] rectSetERows = new int[9][];
        // rectSetE's row 0 reads {396, 720, 884, 0}. Row 4, built further down the same way, reads
        // {864, 720, 10, 0}.
        int[] rectSetERow7 = new int[4];
        rectSetERow7[0] = 396;
        rectSetERow7[1] = 720;
        rectSetERow7[2] = 884;
        rectSetERows[0] = rectSetERow7;
        rectSetERows[1] = new int[]{319, 71, 925, 469};
        rectSetERows[2] = new int[]{319, 71, 925, 552};
        rectSetERows[3] = new int[]{41, 30, 961, 655};
        int[] rectSetERow8 = new int[4];
        rectSetERow8[0] = 864;
        rectSetERow8[1] = 720;
        rectSetERow8[2] = 10;
        rectSetERows[4] = rectSetERow8;
        rectSetERows[5] = new int[]{314, 70, 932, 55};
        rectSetERows[6] = new int[]{300, 268, 941, 118};
        rectSetERows[7] = new int[]{314, 70, 932, 372};
        rectSetERows[8] = new int[]{319, 71, 925, 635};
        rectSetE = rectSetERows;
        rectSetF = new int[][]{{495, 279, 384, 211}, {139, 32, 558, 231}, {70, 70, 823, 202}, {149, 174, 446, 282}, {151, 174, 670, 282}};
        // rectSetG's row 0 is the same {396, 720, 884, 0} as rectSetE's row 0. Its rows 1 and 2
        // keep the first three values of rectSetE's rows 1 and 2, but their fourth value is ten
        // larger: 479 and 562 against 469 and 552.
        int[][] rectSetGRows = new int[4][];
        int[] rectSetGRow10 = new int[4];
        rectSetGRow10[0] = 396;
        rectSetGRow10[1] = 720;
        rectSetGRow10[2] = 884;
        rectSetGRows[0] = rectSetGRow10;
        rectSetGRows[1] = new int[]{319, 71, 925, 479};
        rectSetGRows[2] = new int[]{319, 71, 925, 562};
        rectSetGRows[3] = new int[]{41, 22, 961, 655};
        rectSetG = rectSetGRows;
        rectSetH = new int[][]{{621, 288, 330, 5}, {268, 268, 511, 284}, {183, 109, 377, 595}, {183, 109, 692, 595}, {217, 100, 875, 595}};
        rectSetI = new int[][]{{669, 502, 305, 202}, {274, 274, 668, 363}, {486, 99, 392, 10}, {679, 605, 301, 67}, {176, 101, 563, 560}};
        rectSetJ = new int[][]{{669, 502, 305, 14}, {274, 274, 668, 166}, {64, 108, 198, 207}, {64, 108, 1007, 207}, {219, 76, 537, 15}};
        rectSetK = new int[][]{{318, 446, 76, 135}, {318, 446, 476, 135}, {318, 446, 876, 135}};
        rectSetL = new int[][]{{1188, 892, 368, 96}, {88, 86, 1494, 54}, {424, 150, 1128, 796}};
        rectSetM = new int[][]{{960, 694, 484, 190}, {90, 88, 1382, 154}};
        rectSetN = new int[][]{{1226, 814, 342, 212}};
        // After row 0, rectSetO comes in pairs of rows. Each pair shares its last two values, and
        // its leading values are {176, 162} and then {132, 158}. The fourth value steps through
        // 236, 436, 634 and 832 from pair to pair.
        rectSetO = new int[][]{{1068, 888, 436, 150}, {176, 162, 262, 236}, {132, 158, 262, 236}, {176, 162, 262, 436}, {132, 158, 262, 436}, {176, 162, 262, 634}, {132, 158, 262, 634}, {176, 162, 262, 832}, {132, 158, 262, 832}};
        // rectSetP's last row {152, 122, 1100, 570} also ends rectSetQ and rectSetS. The same
        // numbers appear in rectSetUpperF, rectSetUpperH, rectSetUpperJ, rectSetUpperL, rectSetAc,
        // rectSetAk, rectSetAu and lessonRects. Each copy is its own array, so changing that
        // rectangle in one table leaves the others unchanged.
        rectSetP = new int[][]{{126, 129, 180, 126}, {126, 129, 180, 276}, {126, 129, 180, 427}, {126, 129, 180, 575}, {139, 142, 175, 121}, {139, 142, 175, 271}, {139, 142, 175, 422}, {139, 142, 175, 570}, {152, 122, 1100, 570}};
        rectSetQ = new int[][]{{220, 162, 648, 222}, {220, 162, 422, 222}, {220, 162, 318, 400}, {220, 162, 545, 400}, {220, 162, 772, 400}, {282, 211, 333, 113}, {288, 395, 715, 130}, {242, 185, 822, 404}, {173, 150, 790, 312}, {173, 150, 952, 312}, {173, 150, 945, 108}, {173, 150, 802, 151}, {250, 165, 188, 136}, {250, 165, 408, 58}, {250, 165, 655, 55}, {250, 165, 863, 140}, {292, 218, 175, 302}, {292, 218, 495, 302}, {292, 218, 819, 302}, {152, 122, 1100, 570}};
        // rectSetR has 44 rows of two values. Rows 0 and 1 set only index 0 of a new int[2], so
        // they read {5, 0} and {9, 0}. The first values are not in ascending order: 215 is
        // followed by 197, and 78 comes after 218. findPairValue still finds any of them, because
        // it scans every row. Traced through it, 201 gives 7, 78 gives 12, and 6, which is no
        // row's first value, gives -1.
        int[][] rectSetRRows = new int[44][];
        int[] rectSetRRow12 = new int[2];
        rectSetRRow12[0] = 5;
        rectSetRRows[0] = rectSetRRow12;
        int[] rectSetRRow13 = new int[2];
        rectSetRRow13[0] = 9;
        rectSetRRows[1] = rectSetRRow13;
        rectSetRRows[2] = new int[]{13, 1};
        rectSetRRows[3] = new int[]{17, 1};
        rectSetRRows[4] = new int[]{21, 2};
        rectSetRRows[5] = new int[]{25, 2};
        rectSetRRows[6] = new int[]{29, 3};
        rectSetRRows[7] = new int[]{33, 3};
        rectSetRRows[8] = new int[]{37, 4};
        rectSetRRows[9] = new int[]{41, 4};
        rectSetRRows[10] = new int[]{49, 7};
        rectSetRRows[11] = new int[]{53, 8};
        rectSetRRows[12] = new int[]{59, 9};
        rectSetRRows[13] = new int[]{65, 10};
        rectSetRRows[14] = new int[]{71, 11};
        rectSetRRows[15] = new int[]{190, 7};
        rectSetRRows[16] = new int[]{191, 7};
        rectSetRRows[17] = new int[]{192, 7};
        rectSetRRows[18] = new int[]{193, 7};
        rectSetRRows[19] = new int[]{201, 7};
        rectSetRRows[20] = new int[]{208, 7};
        rectSetRRows[21] = new int[]{215, 7};
        rectSetRRows[22] = new int[]{197, 8};
        rectSetRRows[23] = new int[]{204, 9};
        rectSetRRows[24] = new int[]{211, 10};
        rectSetRRows[25] = new int[]{218, 11};
        rectSetRRows[26] = new int[]{78, 12};
        rectSetRRows[27] = new int[]{222, 13};
        rectSetRRows[28] = new int[]{223, 14};
        rectSetRRows[29] = new int[]{224, 15};
        rectSetRRows[30] = new int[]{82, 16};
        rectSetRRows[31] = new int[]{86, 17};
        rectSetRRows[32] = new int[]{90, 18};
        rectSetRRows[33] = new int[]{97, 16};
        rectSetRRows[34] = new int[]{101, 17};
        rectSetRRows[35] = new int[]{105, 18};
        rectSetRRows[36] = new int[]{112, 16};
        rectSetRRows[37] = new int[]{116, 17};
        rectSetRRows[38] = new int[]{120, 18};
        rectSetRRows[39] = new int[]{127, 16};
        rectSetRRows[40] = new int[]{131, 17};
        rectSetRRows[41] = new int[]{135, 18};
        rectSetRRows[42] = new int[]{45, 19};
        rectSetRRows[43] = new int[]{189, 19};
        rectSetR = rectSetRRows;
        // Rows 14 to 17, {126, 129, 182, y} with y equal to 115, 263, 413 and 561, are the same
        // numbers as rectSetUpperL's rows 4 to 7 and rectSetAk's rows 7 to 10.
        rectSetS = new int[][]{{177, 170, 926, 323}, {193, 194, 398, 190}, {153, 147, 769, 204}, {164, 143, 344, 422}, {228, 206, 610, 381}, {152, 144, 365, 355}, {305, 120, 500, 2}, {157, 138, 570, 143}, {172, 128, 590, 556}, {324, 282, 512, 410}, {466, 408, 440, 292}, {568, 496, 396, 190}, {368, 388, 440, 280}, {191, 194, 941, 344}, {126, 129, 182, 115}, {126, 129, 182, 263}, {126, 129, 182, 413}, {126, 129, 182, 561}, {152, 122, 1100, 570}};
        // Four ascending numbers, with gaps of 24, 24 and 26 between them.
        offsetsT = new int[]{38, 62, 86, 112};
        // rectSetU has thirty rows of two values, and row 0 reads {5, 0} through the zero default.
        // Several first values share one second value: 48, 52 and 56 all give 7, and 92 to 104 all
        // give 12. With findPairValue, 34 and 162 both return 18, while 38 matches no row and
        // returns -1.
        int[][] rectSetURows = new int[30][];
        int[] rectSetURow15 = new int[2];
        rectSetURow15[0] = 5;
        rectSetURows[0] = rectSetURow15;
        rectSetURows[1] = new int[]{18, 1};
        rectSetURows[2] = new int[]{22, 2};
        rectSetURows[3] = new int[]{26, 3};
        rectSetURows[4] = new int[]{30, 4};
        rectSetURows[5] = new int[]{34, 18};
        rectSetURows[6] = new int[]{40, 5};
        rectSetURows[7] = new int[]{44, 6};
        rectSetURows[8] = new int[]{48, 7};
        rectSetURows[9] = new int[]{52, 7};
        rectSetURows[10] = new int[]{56, 7};
        rectSetURows[11] = new int[]{60, 15};
        rectSetURows[12] = new int[]{84, 16};
        rectSetURows[13] = new int[]{110, 17};
        rectSetURows[14] = new int[]{130, 14};
        rectSetURows[15] = new int[]{64, 5};
        rectSetURows[16] = new int[]{68, 8};
        rectSetURows[17] = new int[]{72, 9};
        rectSetURows[18] = new int[]{76, 10};
        rectSetURows[19] = new int[]{80, 11};
        rectSetURows[20] = new int[]{88, 5};
        rectSetURows[21] = new int[]{92, 12};
        rectSetURows[22] = new int[]{96, 12};
        rectSetURows[23] = new int[]{100, 12};
        rectSetURows[24] = new int[]{104, 12};
        rectSetURows[25] = new int[]{114, 13};
        rectSetURows[26] = new int[]{118, 13};
        rectSetURows[27] = new int[]{122, 13};
        rectSetURows[28] = new int[]{126, 13};
        rectSetURows[29] = new int[]{162, 18};
        rectSetU = rectSetURows;
        // Rows 2 and 3 hold the same numbers {228, 184, 1670, 856}, so either index yields the
        // same rectangle values. Rows 4 to 8 share the leading pair {361, 217}, and rows 9 to 12
        // share {189, 193, 273}.
        rectSetV = new int[][]{{300, 250, 930, 530}, {390, 320, 303, 706}, {228, 184, 1670, 856}, {228, 184, 1670, 856}, {361, 217, 468, 342}, {361, 217, 408, 682}, {361, 217, 1204, 388}, {361, 217, 1231, 681}, {361, 217, 822, 545}, {189, 193, 273, 172}, {189, 193, 273, 394}, {189, 193, 273, 619}, {189, 193, 273, 841}, {400, 300, 1100, 500}, {400, 300, 1000, 500}, {400, 300, 1066, 500}, {400, 300, 1001, 620}};
        // Rows 0 and 1 read {5, 0} and {9, 0}, so both 5 and 9 give 0 through findPairValue. The
        // value 3 is reached from both 17 and 117. Any first value not listed, such as 10, gives
        // -1.
        int[][] rectSetWRows = new int[19][];
        int[] rectSetWRow17 = new int[2];
        rectSetWRow17[0] = 5;
        rectSetWRows[0] = rectSetWRow17;
        int[] rectSetWRow18 = new int[2];
        rectSetWRow18[0] = 9;
        rectSetWRows[1] = rectSetWRow18;
        rectSetWRows[2] = new int[]{13, 1};
        rectSetWRows[3] = new int[]{9999, 2};
        rectSetWRows[4] = new int[]{17, 3};
        rectSetWRows[5] = new int[]{21, 4};
        rectSetWRows[6] = new int[]{36, 6};
        rectSetWRows[7] = new int[]{51, 5};
        rectSetWRows[8] = new int[]{66, 7};
        rectSetWRows[9] = new int[]{81, 8};
        rectSetWRows[10] = new int[]{85, 9};
        rectSetWRows[11] = new int[]{31, 10};
        rectSetWRows[12] = new int[]{46, 11};
        rectSetWRows[13] = new int[]{61, 12};
        rectSetWRows[14] = new int[]{27, 13};
        rectSetWRows[15] = new int[]{42, 14};
        rectSetWRows[16] = new int[]{57, 15};
        rectSetWRows[17] = new int[]{72, 16};
        rectSetWRows[18] = new int[]{117, 3};
        rectSetW = rectSetWRows;
        // rectSetX holds the same nine rows as rectSetUpperR, rectSetAg, rectSetAo and rectSetAr,
        // but each table is built from its own arrays. Changing a value in one therefore does not
        // carry over to the others.
        rectSetX = new int[][]{{189, 189, 270, 189}, {189, 189, 270, 414}, {189, 189, 270, 640}, {189, 189, 270, 862}, {208, 213, 262, 181}, {208, 213, 262, 406}, {208, 213, 262, 633}, {208, 213, 262, 855}, {228, 184, 1650, 856}};
        // rectSetY has 22 rows. Row 6 is the same {228, 184, 1650, 856} as rectSetX's last row.
        // Rows 18 to 21 share {210, 210, 272} and step the fourth value through 168, 400, 614 and
        // 840.
        rectSetY = new int[][]{{232, 232, 476, 155}, {422, 247, 727, 155}, {232, 232, 1318, 144}, {422, 247, 328, 429}, {232, 232, 878, 522}, {422, 247, 1146, 415}, {228, 184, 1650, 856}, {422, 247, 844, 602}, {422, 247, 1180, 244}, {422, 247, 454, 108}, {422, 247, 228, 376}, {344, 344, 1080, 620}, {422, 247, 1242, 776}, {232, 232, 1088, 638}, {422, 247, 944, 514}, {404, 404, 512, 512}, {422, 247, 530, 550}, {238, 474, 490, 504}, {210, 210, 272, 168}, {210, 210, 272, 400}, {210, 210, 272, 614}, {210, 210, 272, 840}};
        // The first values of rows 0 to 24 equal their row index, so for a key k in that range
        // findPairValue(rectSetZ, k) returns the same number as rectSetZ[k][1]. Rows 0, 2, 6 and
        // 10 lean on the zero default: row 0 reads {0, 5}, and the other three read {2, 0}, {6, 0}
        // and {10, 0}. Keys 100 to 103 sit in rows 25 to 28 and give 18 to 21. For example, key 12
        // gives 6 and key 101 gives 19, while key 25 gives -1.
        int[][] rectSetZRows = new int[29][];
        int[] rectSetZRow20 = new int[2];
        rectSetZRow20[1] = 5;
        rectSetZRows[0] = rectSetZRow20;
        rectSetZRows[1] = new int[]{1, 4};
        int[] rectSetZRow21 = new int[2];
        rectSetZRow21[0] = 2;
        rectSetZRows[2] = rectSetZRow21;
        rectSetZRows[3] = new int[]{3, 2};
        rectSetZRows[4] = new int[]{4, 3};
        rectSetZRows[5] = new int[]{5, 4};
        int[] rectSetZRow22 = new int[2];
        rectSetZRow22[0] = 6;
        rectSetZRows[6] = rectSetZRow22;
        rectSetZRows[7] = new int[]{7, 2};
        rectSetZRows[8] = new int[]{8, 1};
        rectSetZRows[9] = new int[]{9, 4};
        int[] rectSetZRow23 = new int[2];
        rectSetZRow23[0] = 10;
        rectSetZRows[10] = rectSetZRow23;
        rectSetZRows[11] = new int[]{11, 2};
        rectSetZRows[12] = new int[]{12, 6};
        rectSetZRows[13] = new int[]{13, 7};
        rectSetZRows[14] = new int[]{14, 8};
        rectSetZRows[15] = new int[]{15, 9};
        rectSetZRows[16] = new int[]{16, 10};
        rectSetZRows[17] = new int[]{17, 11};
        rectSetZRows[18] = new int[]{18, 12};
        rectSetZRows[19] = new int[]{19, 13};
        rectSetZRows[20] = new int[]{20, 14};
        rectSetZRows[21] = new int[]{21, 15};
        rectSetZRows[22] = new int[]{22, 16};
        rectSetZRows[23] = new int[]{23, 17};
        rectSetZRows[24] = new int[]{24, 6};
        rectSetZRows[25] = new int[]{100, 18};
        rectSetZRows[26] = new int[]{101, 19};
        rectSetZRows[27] = new int[]{102, 20};
        rectSetZRows[28] = new int[]{103, 21};
        rectSetZ = rectSetZRows;
        // getLayoutParams uses this table for group 0. It has four rows, so indexes 0 to 3 yield
        // parameters and index 4 yields null.
        rectSetUpperA = new int[][]{{196, 196, 324, 470}, {196, 196, 744, 532}, {196, 196, 1068, 626}, {196, 196, 1364, 456}};
        // getLayoutParams uses this table for group 1. It has four rows, all of size {196, 196}.
        rectSetUpperB = new int[][]{{196, 196, 354, 590}, {196, 196, 894, 682}, {196, 196, 1304, 514}, {196, 196, 982, 300}};
        // getLayoutParams uses this table for group 2. It has five rows, so index 4 uses {196,
        // 196, 1218, 292} and index 5 returns null.
        rectSetUpperC = new int[][]{{196, 196, 654, 600}, {196, 196, 998, 530}, {196, 196, 612, 382}, {196, 196, 836, 252}, {196, 196, 1218, 292}};
        // getLayoutParams uses this table for group 3. It has six rows of size {200, 186}.
        rectSetUpperD = new int[][]{{200, 186, 586, 224}, {200, 186, 906, 104}, {200, 186, 1224, 272}, {200, 186, 1136, 646}, {200, 186, 700, 672}, {200, 186, 886, 600}};
        // This single-row table serves every group that is not 0 to 3, negatives included. For
        // those groups only index 0 gives parameters; index 1 and up give null.
        rectSetUpperE = new int[][]{{646, 646, 694, 238}};
        // Rows 0 to 4, 8 and 9 equal lessonRects rows 0 to 4, 8 and 9. Rows 5 to 7 share their
        // first three values with lessonRects rows 5 to 7 but have a fourth value of 124 where
        // lessonRects has 424.
        rectSetUpperF = new int[][]{{191, 191, 340, 110}, {191, 191, 538, 110}, {191, 191, 738, 110}, {191, 191, 446, 296}, {191, 191, 646, 296}, {191, 191, 348, 124}, {191, 191, 555, 124}, {191, 191, 760, 124}, {152, 122, 1100, 570}, {133, 126, 574, 297}};
        // Keys come in three runs stepping by 3: 6 to 18, 24 to 36 and 42 to 54. Within each run
        // the values go 0 to 4, and the first row of each run gets its 0 from the zero default.
        // Keys 21 and 39 fall between runs and give -1. The last two rows map 138 to 9 and 59 to
        // 8.
        int[][] rectSetUpperGRows = new int[17][];
        int[] rectSetUpperGRow25 = new int[2];
        rectSetUpperGRow25[0] = 6;
        rectSetUpperGRows[0] = rectSetUpperGRow25;
        rectSetUpperGRows[1] = new int[]{9, 1};
        rectSetUpperGRows[2] = new int[]{12, 2};
        rectSetUpperGRows[3] = new int[]{15, 3};
        rectSetUpperGRows[4] = new int[]{18, 4};
        int[] rectSetUpperGRow26 = new int[2];
        rectSetUpperGRow26[0] = 24;
        rectSetUpperGRows[5] = rectSetUpperGRow26;
        rectSetUpperGRows[6] = new int[]{27, 1};
        rectSetUpperGRows[7] = new int[]{30, 2};
        rectSetUpperGRows[8] = new int[]{33, 3};
        rectSetUpperGRows[9] = new int[]{36, 4};
        int[] rectSetUpperGRow27 = new int[2];
        rectSetUpperGRow27[0] = 42;
        rectSetUpperGRows[10] = rectSetUpperGRow27;
        rectSetUpperGRows[11] = new int[]{45, 1};
        rectSetUpperGRows[12] = new int[]{48, 2};
        rectSetUpperGRows[13] = new int[]{51, 3};
        rectSetUpperGRows[14] = new int[]{54, 4};
        rectSetUpperGRows[15] = new int[]{138, 9};
        rectSetUpperGRows[16] = new int[]{59, 8};
        rectSetUpperG = rectSetUpperGRows;
        // Rows 7 and 8, {152, 122, 1100, 570} and {133, 126, 574, 297}, are the same numbers as
        // rectSetUpperF's and rectSetUpperJ's rows 8 and 9.
        rectSetUpperH = new int[][]{{107, 107, 448, 82}, {107, 107, 754, 73}, {107, 107, 918, 306}, {107, 107, 290, 328}, {189, 189, 310, 290}, {193, 180, 540, 250}, {189, 185, 772, 290}, {152, 122, 1100, 570}, {133, 126, 574, 297}};
        // Keys run in three groups of four, stepping by 4: 3 to 15, 19 to 31 and 35 to 47. In each
        // group the values go 0 to 3, and each group starts with a zero-default row. Both 131 and
        // 132 give 8, and 53 gives 7. A key such as 51 gives -1.
        int[][] rectSetUpperIRows = new int[15][];
        int[] rectSetUpperIRow29 = new int[2];
        rectSetUpperIRow29[0] = 3;
        rectSetUpperIRows[0] = rectSetUpperIRow29;
        rectSetUpperIRows[1] = new int[]{7, 1};
        rectSetUpperIRows[2] = new int[]{11, 2};
        rectSetUpperIRows[3] = new int[]{15, 3};
        int[] rectSetUpperIRow30 = new int[2];
        rectSetUpperIRow30[0] = 19;
        rectSetUpperIRows[4] = rectSetUpperIRow30;
        rectSetUpperIRows[5] = new int[]{23, 1};
        rectSetUpperIRows[6] = new int[]{27, 2};
        rectSetUpperIRows[7] = new int[]{31, 3};
        int[] rectSetUpperIRow31 = new int[2];
        rectSetUpperIRow31[0] = 35;
        rectSetUpperIRows[8] = rectSetUpperIRow31;
        rectSetUpperIRows[9] = new int[]{39, 1};
        rectSetUpperIRows[10] = new int[]{43, 2};
        rectSetUpperIRows[11] = new int[]{47, 3};
        rectSetUpperIRows[12] = new int[]{131, 8};
        rectSetUpperIRows[13] = new int[]{132, 8};
        rectSetUpperIRows[14] = new int[]{53, 7};
        rectSetUpperI = rectSetUpperIRows;
        // rectSetUpperJ has ten rows. Every second value in hintPositionTable (0 to 4) and in
        // afterPositionTable (8) is a valid row index here, so using those values as indexes into
        // this table stays in range.
        rectSetUpperJ = new int[][]{{165, 165, 370, 160}, {165, 165, 570, 160}, {165, 165, 770, 160}, {165, 165, 461, 333}, {165, 165, 664, 333}, {252, 244, 275, 120}, {252, 244, 536, 57}, {252, 244, 797, 112}, {152, 122, 1100, 570}, {133, 126, 574, 297}};
        // Rows 0 to 24 map keys 3 to 99, stepping by 4, onto values cycling 0 to 4. They hold the
        // same pairs as the first 25 rows of hintPositionTable: for example, key 91 gives ((91 -
        // 3) / 4) mod 5 = 22 mod 5 = 2 in both. The four rows after them map 225 and 291 to 9, and
        // 103 and 229 to 8. hintPositionTable maps 103 to 0 instead, so the two tables give
        // different results for key 103.
        int[][] rectSetUpperKRows = new int[29][];
        int[] rectSetUpperKRow33 = new int[2];
        rectSetUpperKRow33[0] = 3;
        rectSetUpperKRows[0] = rectSetUpperKRow33;
        rectSetUpperKRows[1] = new int[]{7, 1};
        rectSetUpperKRows[2] = new int[]{11, 2};
        rectSetUpperKRows[3] = new int[]{15, 3};
        rectSetUpperKRows[4] = new int[]{19, 4};
        int[] rectSetUpperKRow34 = new int[2];
        rectSetUpperKRow34[0] = 23;
        rectSetUpperKRows[5] = rectSetUpperKRow34;
        rectSetUpperKRows[6] = new int[]{27, 1};
        rectSetUpperKRows[7] = new int[]{31, 2};
        rectSetUpperKRows[8] = new int[]{35, 3};
        rectSetUpperKRows[9] = new int[]{39, 4};
        int[] rectSetUpperKRow35 = new int[2];
        rectSetUpperKRow35[0] = 43;
        rectSetUpperKRows[10] = rectSetUpperKRow35;
        rectSetUpperKRows[11] = new int[]{47, 1};
        rectSetUpperKRows[12] = new int[]{51, 2};
        rectSetUpperKRows[13] = new int[]{55, 3};
        rectSetUpperKRows[14] = new int[]{59, 4};
        int[] rectSetUpperKRow36 = new int[2];
        rectSetUpperKRow36[0] = 63;
        rectSetUpperKRows[15] = rectSetUpperKRow36;
        rectSetUpperKRows[16] = new int[]{67, 1};
        rectSetUpperKRows[17] = new int[]{71, 2};
        rectSetUpperKRows[18] = new int[]{75, 3};
        rectSetUpperKRows[19] = new int[]{79, 4};
        int[] rectSetUpperKRow37 = new int[2];
        rectSetUpperKRow37[0] = 83;
        rectSetUpperKRows[20] = rectSetUpperKRow37;
        rectSetUpperKRows[21] = new int[]{87, 1};
        rectSetUpperKRows[22] = new int[]{91, 2};
        rectSetUpperKRows[23] = new int[]{95, 3};
        rectSetUpperKRows[24] = new int[]{99, 4};
        rectSetUpperKRows[25] = new int[]{225, 9};
        rectSetUpperKRows[26] = new int[]{291, 9};
        rectSetUpperKRows[27] = new int[]{103, 8};
        rectSetUpperKRows[28] = new int[]{229, 8};
        rectSetUpperK = rectSetUpperKRows;
        rectSetUpperL = new int[][]{{105, 123, 616, 192}, {105, 123, 442, 212}, {105, 123, 788, 219}, {181, 235, 563, 448}, {126, 129, 182, 115}, {126, 129, 182, 263}, {126, 129, 182, 413}, {126, 129, 182, 561}, {152, 122, 1100, 570}};
        // Row 0 reads {25, 0} through the zero default. After that, 27 gives 1, 29 gives 2, and
        // 31, 33, 35 and 37 all give 3.
        int[][] rectSetUpperMRows = new int[7][];
        int[] rectSetUpperMRow39 = new int[2];
        rectSetUpperMRow39[0] = 25;
        rectSetUpperMRows[0] = rectSetUpperMRow39;
        rectSetUpperMRows[1] = new int[]{27, 1};
        rectSetUpperMRows[2] = new int[]{29, 2};
        rectSetUpperMRows[3] = new int[]{31, 3};
        rectSetUpperMRows[4] = new int[]{33, 3};
        rectSetUpperMRows[5] = new int[]{35, 3};
        rectSetUpperMRows[6] = new int[]{37, 3};
        rectSetUpperM = rectSetUpperMRows;
        // Its four values are exactly the keys that rectSetUpperM maps to 3, so
        // findPairValue(rectSetUpperM, id) returns 3 for each of them.
        idsN = new int[]{31, 33, 35, 37};
        // The keys 33, 35 and 37 also appear in idsN. Here they give 5, 6 and 7 rather than the 3
        // that rectSetUpperM gives, so the result of a key depends on which table it is looked up
        // in.
        pairSetO = new int[][]{{33, 5}, {35, 6}, {37, 7}, {39, 4}, {40, 8}};
        // Rows 5 to 8, {189, 193, 273, y} with y equal to 172, 394, 619 and 841, match rows 9 to
        // 12 of rectSetV and rectSetAa and rows 11 to 14 of rectSetAh.
        rectSetUpperP = new int[][]{{244, 225, 901, 184}, {244, 225, 620, 260}, {244, 225, 1162, 251}, {267, 306, 843, 546}, {228, 184, 1650, 856}, {189, 193, 273, 172}, {189, 193, 273, 394}, {189, 193, 273, 619}, {189, 193, 273, 841}};
        // Keys are multiples of 3 from 3 to 36, followed by 68. Row 0 reads {3, 0} through the
        // zero default. 6 gives 1 and 9 gives 2, every key from 12 to 33 gives 3, and 36 and 68
        // both give 4.
        int[][] pairSetQRows = new int[13][];
        int[] pairSetQRow41 = new int[2];
        pairSetQRow41[0] = 3;
        pairSetQRows[0] = pairSetQRow41;
        pairSetQRows[1] = new int[]{6, 1};
        pairSetQRows[2] = new int[]{9, 2};
        pairSetQRows[3] = new int[]{12, 3};
        pairSetQRows[4] = new int[]{15, 3};
        pairSetQRows[5] = new int[]{18, 3};
        pairSetQRows[6] = new int[]{21, 3};
        pairSetQRows[7] = new int[]{24, 3};
        pairSetQRows[8] = new int[]{27, 3};
        pairSetQRows[9] = new int[]{30, 3};
        pairSetQRows[10] = new int[]{33, 3};
        pairSetQRows[11] = new int[]{36, 4};
        pairSetQRows[12] = new int[]{68, 4};
        pairSetQ = pairSetQRows;
        rectSetUpperR = new int[][]{{189, 189, 270, 189}, {189, 189, 270, 414}, {189, 189, 270, 640}, {189, 189, 270, 862}, {208, 213, 262, 181}, {208, 213, 262, 406}, {208, 213, 262, 633}, {208, 213, 262, 855}, {228, 184, 1650, 856}};
        // Row 8 has a negative fourth value, {300, 132, 814, -20}, so code reading these rows
        // cannot assume non-negative numbers. Rows 1 and 5 share {321, 172, 38} and differ only in
        // the fourth value: 46 and 33.
        rectSetUpperS = new int[][]{{310, 150, 34, 50}, {321, 172, 38, 46}, {336, 140, 34, 880}, {280, 186, 1604, 32}, {228, 184, 1650, 856}, {321, 172, 38, 33}, {194, 150, 108, 26}, {198, 102, 1670, 930}, {300, 132, 814, -20}, {163, 135, 39, 15}, {338, 204, 791, 862}, {100, 100, 1180, 2}};
        // Rows 3 and 15 hold the same {228, 184, 1650, 856}. Rows 5 to 14 share the size {190,
        // 190} and differ only in the last two values.
        rectSetUpperT = new int[][]{{230, 156, 556, 60}, {230, 156, 842, 116}, {230, 156, 1102, 58}, {228, 184, 1650, 856}, {218, 218, 1042, 426}, {190, 190, 254, 366}, {190, 190, 526, 254}, {190, 190, 1076, 260}, {190, 190, 1290, 342}, {190, 190, 1470, 442}, {190, 190, 1216, 724}, {190, 190, 1044, 930}, {190, 190, 808, 774}, {190, 190, 560, 924}, {190, 190, 418, 710}, {228, 184, 1650, 856}};
        // Row 0 is a new int[2] and reads {0, 0}, so the keys 0 to 28 equal their row indexes.
        // Keys 0 to 9 map to themselves. After that, 10, 16 and 22 each give 4; the three runs 11
        // to 15, 17 to 21 and 23 to 27 each give 10 to 14; and 28 gives 3. For example, key 19
        // gives 12.
        pairSetU = new int[][]{new int[2], {1, 1}, {2, 2}, {3, 3}, {4, 4}, {5, 5}, {6, 6}, {7, 7}, {8, 8}, {9, 9}, {10, 4}, {11, 10}, {12, 11}, {13, 12}, {14, 13}, {15, 14}, {16, 4}, {17, 10}, {18, 11}, {19, 12}, {20, 13}, {21, 14}, {22, 4}, {23, 10}, {24, 11}, {25, 12}, {26, 13}, {27, 14}, {28, 3}};
        // Rows 3 and 8 hold the same {200, 200, 1684, 882}, the same numbers as rectSetAs rows 3
        // and 12.
        rectSetUpperV = new int[][]{{206, 206, 664, 326}, {206, 206, 926, 194}, {206, 206, 1244, 424}, {200, 200, 1684, 882}, {190, 190, 1220, 14}, {376, 376, 818, 456}, {396, 396, 846, 462}, {354, 354, 1202, 482}, {200, 200, 1684, 882}};
        // The keys 0 to 27 equal their row indexes, and rows 0 and 27 read {0, 0} and {27, 0}
        // through the zero default. Keys 5 to 9 and 16 to 20 give 5, keys 11 to 14 give 6, keys 22
        // to 26 give 7, and keys 10, 15 and 21 give 4.
        int[][] pairSetWRows = new int[28][];
        pairSetWRows[0] = new int[2];
        pairSetWRows[1] = new int[]{1, 1};
        pairSetWRows[2] = new int[]{2, 2};
        pairSetWRows[3] = new int[]{3, 5};
        pairSetWRows[4] = new int[]{4, 4};
        pairSetWRows[5] = new int[]{5, 5};
        pairSetWRows[6] = new int[]{6, 5};
        pairSetWRows[7] = new int[]{7, 5};
        pairSetWRows[8] = new int[]{8, 5};
        pairSetWRows[9] = new int[]{9, 5};
        pairSetWRows[10] = new int[]{10, 4};
        pairSetWRows[11] = new int[]{11, 6};
        pairSetWRows[12] = new int[]{12, 6};
        pairSetWRows[13] = new int[]{13, 6};
        pairSetWRows[14] = new int[]{14, 6};
        pairSetWRows[15] = new int[]{15, 4};
        pairSetWRows[16] = new int[]{16, 5};
        pairSetWRows[17] = new int[]{17, 5};
        pairSetWRows[18] = new int[]{18, 5};
        pairSetWRows[19] = new int[]{19, 5};
        pairSetWRows[20] = new int[]{20, 5};
        pairSetWRows[21] = new int[]{21, 4};
        pairSetWRows[22] = new int[]{22, 7};
        pairSetWRows[23] = new int[]{23, 7};
        pairSetWRows[24] = new int[]{24, 7};
        pairSetWRows[25] = new int[]{25, 7};
        pairSetWRows[26] = new int[]{26, 7};
        int[] pairSetWRow43 = new int[2];
        pairSetWRow43[0] = 27;
        pairSetWRows[27] = pairSetWRow43;
        pairSetW = pairSetWRows;
        rectSetUpperX = new int[][]{{376, 360, 772, 306}, {400, 288, 380, 282}, {400, 288, 770, 140}, {400, 288, 1170, 272}, {382, 368, 1046, 204}, {384, 306, 836, 430}, {408, 400, 1032, 192}, {702, 522, 314, 418}, {522, 522, 944, 490}, {310, 262, 860, 268}, {228, 184, 1650, 856}};
        // The keys 0 to 12 equal their row indexes, and rows 0 and 12 give 0. Keys 6, 8 and 10 all
        // give 6, while 9 gives 8 and 11 gives 9.
        int[][] pairSetYRows = new int[13][];
        pairSetYRows[0] = new int[2];
        pairSetYRows[1] = new int[]{1, 1};
        pairSetYRows[2] = new int[]{2, 2};
        pairSetYRows[3] = new int[]{3, 3};
        pairSetYRows[4] = new int[]{4, 4};
        pairSetYRows[5] = new int[]{5, 5};
        pairSetYRows[6] = new int[]{6, 6};
        pairSetYRows[7] = new int[]{7, 7};
        pairSetYRows[8] = new int[]{8, 6};
        pairSetYRows[9] = new int[]{9, 8};
        pairSetYRows[10] = new int[]{10, 6};
        pairSetYRows[11] = new int[]{11, 9};
        int[] pairSetYRow45 = new int[2];
        pairSetYRow45[0] = 12;
        pairSetYRows[12] = pairSetYRow45;
        pairSetY = pairSetYRows;
        int[][] rectSetUpperZRows = new int[22][];
        rectSetUpperZRows[0] = new int[]{100, 100, 6, 4};
        rectSetUpperZRows[1] = new int[]{520, 450, 415, 36};
        rectSetUpperZRows[2] = new int[]{494, 206, 393, 20};
        rectSetUpperZRows[3] = new int[]{214, 115, 25, 22};
        rectSetUpperZRows[4] = new int[]{132, 72, 572, 14};
        rectSetUpperZRows[5] = new int[]{132, 72, 1080, 30};
        rectSetUpperZRows[6] = new int[]{120, 127, 552, 265};
        rectSetUpperZRows[7] = new int[]{214, 115, 10, 22};
        rectSetUpperZRows[8] = new int[]{109, 90, 1145, 10};
        // Rows 9 and 10 set three values and read {569, 135, 355, 0} and {599, 188, 340, 0}.
        int[] rectSetUpperZRow47 = new int[4];
        rectSetUpperZRow47[0] = 569;
        rectSetUpperZRow47[1] = 135;
        rectSetUpperZRow47[2] = 355;
        rectSetUpperZRows[9] = rectSetUpperZRow47;
        int[] rectSetUpperZRow48 = new int[4];
        rectSetUpperZRow48[0] = 599;
        rectSetUpperZRow48[1] = 188;
        rectSetUpperZRow48[2] = 340;
        rectSetUpperZRows[10] = rectSetUpperZRow48;
        rectSetUpperZRows[11] = new int[]{184, 107, 1059, 37};
        rectSetUpperZRows[12] = new int[]{172, 223, 10, 487};
        rectSetUpperZRows[13] = new int[]{132, 68, 1113, 620};
        rectSetUpperZRows[14] = new int[]{100, 100, 1150, 352};
        rectSetUpperZRows[15] = new int[]{100, 100, 1160, 4};
        rectSetUpperZRows[16] = new int[]{100, 100, 900, 10};
        // Rows 17 and 18 set only the first two values, so both read {1536, 720, 0, 0}.
        int[] rectSetUpperZRow49 = new int[4];
        rectSetUpperZRow49[0] = 1536;
        rectSetUpperZRow49[1] = 720;
        rectSetUpperZRows[17] = rectSetUpperZRow49;
        int[] rectSetUpperZRow50 = new int[4];
        rectSetUpperZRow50[0] = 1536;
        rectSetUpperZRow50[1] = 720;
        rectSetUpperZRows[18] = rectSetUpperZRow50;
        rectSetUpperZRows[19] = new int[]{100, 100, 1034, 10};
        rectSetUpperZRows[20] = new int[]{100, 100, 1165, 10};
        rectSetUpperZRows[21] = new int[]{255, 100, 1025, 10};
        rectSetUpperZ = rectSetUpperZRows;
        rectSetAa = new int[][]{{324, 274, 458, 92}, {324, 274, 790, 346}, {324, 274, 1194, 100}, {228, 184, 1650, 856}, {371, 300, 699, 327}, {276, 267, 612, 543}, {280, 321, 1275, 585}, {280, 230, 447, 750}, {361, 217, 822, 545}, {189, 193, 273, 172}, {189, 193, 273, 394}, {189, 193, 273, 619}, {189, 193, 273, 841}};
        // Row 0 reads {5, 0}. Keys rise from 5 to 95, but not evenly: 27 gives 4 and 95 gives 3,
        // while 91, 92 and 93 give 10, 11 and 12.
        int[][] pairSetAbRows = new int[11][];
        int[] pairSetAbRow52 = new int[2];
        pairSetAbRow52[0] = 5;
        pairSetAbRows[0] = pairSetAbRow52;
        pairSetAbRows[1] = new int[]{9, 1};
        pairSetAbRows[2] = new int[]{13, 2};
        pairSetAbRows[3] = new int[]{27, 4};
        pairSetAbRows[4] = new int[]{35, 5};
        pairSetAbRows[5] = new int[]{47, 6};
        pairSetAbRows[6] = new int[]{55, 7};
        pairSetAbRows[7] = new int[]{91, 10};
        pairSetAbRows[8] = new int[]{92, 11};
        pairSetAbRows[9] = new int[]{93, 12};
        pairSetAbRows[10] = new int[]{95, 3};
        pairSetAb = pairSetAbRows;
        // rectSetAc has 25 rows in groups that share a size: {161, 107} in rows 0 to 5, {161, 186}
        // in rows 6 to 9, {154, 148} in rows 10 to 13, {105, 184} in rows 15 to 18 and {127, 140}
        // in rows 21 to 24.
        rectSetAc = new int[][]{{161, 107, 457, 90}, {161, 107, 720, 90}, {161, 107, 250, 228}, {161, 107, 890, 228}, {161, 107, 246, 442}, {161, 107, 895, 442}, {161, 186, 514, 328}, {161, 186, 342, 150}, {161, 186, 181, 323}, {161, 186, 368, 485}, {154, 148, 455, 193}, {154, 148, 208, 284}, {154, 148, 290, 493}, {154, 148, 557, 401}, {142, 237, 417, 309}, {105, 184, 410, 175}, {105, 184, 217, 286}, {105, 184, 346, 457}, {105, 184, 560, 346}, {152, 122, 1100, 570}, {144, 155, 421, 327}, {127, 140, 481, 184}, {127, 140, 246, 158}, {127, 140, 196, 403}, {127, 140, 452, 429}};
        // Keys run from 17 to 89, stepping by 4. Key 17 gives 19. The keys after it give 6 up to
        // 18 and then 20 up to 24, so the value 19 appears only at key 17. For example, 49 gives
        // 13, and 50 gives -1.
        pairSetAd = new int[][]{{17, 19}, {21, 6}, {25, 7}, {29, 8}, {33, 9}, {37, 10}, {41, 11}, {45, 12}, {49, 13}, {53, 14}, {57, 15}, {61, 16}, {65, 17}, {69, 18}, {73, 20}, {77, 21}, {81, 22}, {85, 23}, {89, 24}};
        // These three values are exactly the keys of pairSetAf, and each of them gives 19 through
        // findPairValue(pairSetAf, id).
        idsAe = new int[]{17, 93, 129};
        // pairSetAd also maps 17 to 19, so key 17 gives the same result from either table.
        pairSetAf = new int[][]{{17, 19}, {93, 19}, {129, 19}};
        rectSetAg = new int[][]{{189, 189, 270, 189}, {189, 189, 270, 414}, {189, 189, 270, 640}, {189, 189, 270, 862}, {208, 213, 262, 181}, {208, 213, 262, 406}, {208, 213, 262, 633}, {208, 213, 262, 855}, {228, 184, 1650, 856}};
        // rectSetAh has 15 rows. Row 4 is {228, 184, 1670, 856}, while the matching row in
        // rectSetX and its copies has 1650 as the third value.
        rectSetAh = new int[][]{{279, 282, 365, 390}, {310, 250, 449, 323}, {310, 250, 831, 297}, {310, 250, 1261, 329}, {228, 184, 1670, 856}, {285, 240, 569, 316}, {285, 240, 858, 294}, {285, 240, 1177, 362}, {330, 320, 873, 478}, {340, 255, 888, 600}, {340, 350, 913, 336}, {189, 193, 273, 172}, {189, 193, 273, 394}, {189, 193, 273, 619}, {189, 193, 273, 841}};
        // Row 0 reads {5, 0}. Rows 0 to 14 give the values 0 to 14 in row order, though their keys
        // are out of order there: 41, 51 and 61 come after 71. The last row maps 103 to 4, the
        // same value that key 21 gives.
        int[][] pairSetAiRows = new int[16][];
        int[] pairSetAiRow54 = new int[2];
        pairSetAiRow54[0] = 5;
        pairSetAiRows[0] = pairSetAiRow54;
        pairSetAiRows[1] = new int[]{9, 1};
        pairSetAiRows[2] = new int[]{13, 2};
        pairSetAiRows[3] = new int[]{17, 3};
        pairSetAiRows[4] = new int[]{21, 4};
        pairSetAiRows[5] = new int[]{27, 5};
        pairSetAiRows[6] = new int[]{33, 6};
        pairSetAiRows[7] = new int[]{37, 7};
        pairSetAiRows[8] = new int[]{47, 8};
        pairSetAiRows[9] = new int[]{57, 9};
        pairSetAiRows[10] = new int[]{67, 10};
        pairSetAiRows[11] = new int[]{71, 11};
        pairSetAiRows[12] = new int[]{41, 12};
        pairSetAiRows[13] = new int[]{51, 13};
        pairSetAiRows[14] = new int[]{61, 14};
        pairSetAiRows[15] = new int[]{103, 4};
        pairSetAi = pairSetAiRows;
        // These four values are keys of pairSetAl, rows 28 to 31, where they give 7, 8, 9 and 10
        // in turn.
        offsetsAj = new int[]{129, 157, 185, 213};
        // Rows 7 to 10 repeat rectSetS rows 14 to 17. Row 6 is the shared {152, 122, 1100, 570}.
        rectSetAk = new int[][]{{193, 143, 751, 186}, {223, 131, 276, 172}, {223, 131, 525, 46}, {223, 131, 785, 172}, {201, 223, 829, 438}, {276, 247, 639, 305}, {152, 122, 1100, 570}, {126, 129, 182, 115}, {126, 129, 182, 263}, {126, 129, 182, 413}, {126, 129, 182, 561}};
        // pairSetAl has 56 rows. Row 0 reads {5, 0}, and 9, 13 and 17 give 1, 2 and 3. From key 27
        // on, the rows mostly alternate between 4 and 5. They stop only at 129, 157, 185 and 213,
        // which give 7 to 10. For example, 185 gives 9, 133 gives 4 and 237 gives 5.
        int[][] pairSetAlRows = new int[56][];
        int[] pairSetAlRow56 = new int[2];
        pairSetAlRow56[0] = 5;
        pairSetAlRows[0] = pairSetAlRow56;
        pairSetAlRows[1] = new int[]{9, 1};
        pairSetAlRows[2] = new int[]{13, 2};
        pairSetAlRows[3] = new int[]{17, 3};
        pairSetAlRows[4] = new int[]{27, 4};
        pairSetAlRows[5] = new int[]{31, 5};
        pairSetAlRows[6] = new int[]{35, 4};
        pairSetAlRows[7] = new int[]{39, 5};
        pairSetAlRows[8] = new int[]{43, 4};
        pairSetAlRows[9] = new int[]{47, 5};
        pairSetAlRows[10] = new int[]{53, 4};
        pairSetAlRows[11] = new int[]{57, 5};
        pairSetAlRows[12] = new int[]{61, 4};
        pairSetAlRows[13] = new int[]{65, 5};
        pairSetAlRows[14] = new int[]{69, 4};
        pairSetAlRows[15] = new int[]{73, 5};
        pairSetAlRows[16] = new int[]{79, 4};
        pairSetAlRows[17] = new int[]{83, 5};
        pairSetAlRows[18] = new int[]{87, 4};
        pairSetAlRows[19] = new int[]{91, 5};
        pairSetAlRows[20] = new int[]{95, 4};
        pairSetAlRows[21] = new int[]{99, 5};
        pairSetAlRows[22] = new int[]{105, 4};
        pairSetAlRows[23] = new int[]{109, 5};
        pairSetAlRows[24] = new int[]{113, 4};
        pairSetAlRows[25] = new int[]{117, 5};
        pairSetAlRows[26] = new int[]{121, 4};
        pairSetAlRows[27] = new int[]{125, 5};
        pairSetAlRows[28] = new int[]{129, 7};
        pairSetAlRows[29] = new int[]{157, 8};
        pairSetAlRows[30] = new int[]{185, 9};
        pairSetAlRows[31] = new int[]{213, 10};
        pairSetAlRows[32] = new int[]{133, 4};
        pairSetAlRows[33] = new int[]{137, 5};
        pairSetAlRows[34] = new int[]{141, 4};
        pairSetAlRows[35] = new int[]{145, 5};
        pairSetAlRows[36] = new int[]{149, 4};
        pairSetAlRows[37] = new int[]{153, 5};
        pairSetAlRows[38] = new int[]{161, 4};
        pairSetAlRows[39] = new int[]{165, 5};
        pairSetAlRows[40] = new int[]{169, 4};
        pairSetAlRows[41] = new int[]{173, 5};
        pairSetAlRows[42] = new int[]{177, 4};
        pairSetAlRows[43] = new int[]{181, 5};
        pairSetAlRows[44] = new int[]{189, 4};
        pairSetAlRows[45] = new int[]{193, 5};
        pairSetAlRows[46] = new int[]{197, 4};
        pairSetAlRows[47] = new int[]{201, 5};
        pairSetAlRows[48] = new int[]{205, 4};
        pairSetAlRows[49] = new int[]{209, 5};
        pairSetAlRows[50] = new int[]{217, 4};
        pairSetAlRows[51] = new int[]{221, 5};
        pairSetAlRows[52] = new int[]{225, 4};
        pairSetAlRows[53] = new int[]{229, 5};
        pairSetAlRows[54] = new int[]{233, 4};
        pairSetAlRows[55] = new int[]{237, 5};
        pairSetAl = pairSetAlRows;
        // These three values are exactly the keys of pairSetAn, and each of them gives 6 through
        // findPairValue(pairSetAn, id).
        idsAm = new int[]{21, 241, 277};
        pairSetAn = new int[][]{{21, 6}, {241, 6}, {277, 6}};
        rectSetAo = new int[][]{{189, 189, 270, 189}, {189, 189, 270, 414}, {189, 189, 270, 640}, {189, 189, 270, 862}, {208, 213, 262, 181}, {208, 213, 262, 406}, {208, 213, 262, 633}, {208, 213, 262, 855}, {228, 184, 1650, 856}};
        // Rows 10 to 16 equal rectSetV's rows 10 to 16. rectSetV's row 9, {189, 193, 273, 172},
        // has no counterpart here, and rows 0 to 9 differ from rectSetV's.
        rectSetAp = new int[][]{{316, 275, 344, 223}, {316, 275, 815, 223}, {316, 275, 1275, 267}, {228, 184, 1650, 856}, {319, 300, 450, 409}, {320, 260, 792, 38}, {278, 278, 404, 150}, {278, 220, 833, 119}, {278, 220, 1271, 150}, {270, 250, 855, 668}, {189, 193, 273, 394}, {189, 193, 273, 619}, {189, 193, 273, 841}, {400, 300, 1100, 500}, {400, 300, 1000, 500}, {400, 300, 1066, 500}, {400, 300, 1001, 620}};
        // Row 0 reads {5, 0}, and 9 and 13 give 1 and 2. Keys 17 to 109 alternate between 4 and 5.
        // Then 113 gives 3, 117 to 125 give 6 to 8, every key from 129 to 173 gives 9, and 177 and
        // 237 give 3.
        int[][] pairSetAqRows = new int[45][];
        int[] pairSetAqRow58 = new int[2];
        pairSetAqRow58[0] = 5;
        pairSetAqRows[0] = pairSetAqRow58;
        pairSetAqRows[1] = new int[]{9, 1};
        pairSetAqRows[2] = new int[]{13, 2};
        pairSetAqRows[3] = new int[]{17, 4};
        pairSetAqRows[4] = new int[]{21, 5};
        pairSetAqRows[5] = new int[]{25, 4};
        pairSetAqRows[6] = new int[]{29, 5};
        pairSetAqRows[7] = new int[]{33, 4};
        pairSetAqRows[8] = new int[]{37, 5};
        pairSetAqRows[9] = new int[]{41, 4};
        pairSetAqRows[10] = new int[]{45, 5};
        pairSetAqRows[11] = new int[]{49, 4};
        pairSetAqRows[12] = new int[]{53, 5};
        pairSetAqRows[13] = new int[]{57, 4};
        pairSetAqRows[14] = new int[]{61, 5};
        pairSetAqRows[15] = new int[]{65, 4};
        pairSetAqRows[16] = new int[]{69, 5};
        pairSetAqRows[17] = new int[]{73, 4};
        pairSetAqRows[18] = new int[]{77, 5};
        pairSetAqRows[19] = new int[]{81, 4};
        pairSetAqRows[20] = new int[]{85, 5};
        pairSetAqRows[21] = new int[]{89, 4};
        pairSetAqRows[22] = new int[]{93, 5};
        pairSetAqRows[23] = new int[]{97, 4};
        pairSetAqRows[24] = new int[]{101, 5};
        pairSetAqRows[25] = new int[]{105, 4};
        pairSetAqRows[26] = new int[]{109, 5};
        pairSetAqRows[27] = new int[]{113, 3};
        pairSetAqRows[28] = new int[]{117, 6};
        pairSetAqRows[29] = new int[]{121, 7};
        pairSetAqRows[30] = new int[]{125, 8};
        pairSetAqRows[31] = new int[]{129, 9};
        pairSetAqRows[32] = new int[]{133, 9};
        pairSetAqRows[33] = new int[]{137, 9};
        pairSetAqRows[34] = new int[]{141, 9};
        pairSetAqRows[35] = new int[]{145, 9};
        pairSetAqRows[36] = new int[]{149, 9};
        pairSetAqRows[37] = new int[]{153, 9};
        pairSetAqRows[38] = new int[]{157, 9};
        pairSetAqRows[39] = new int[]{161, 9};
        pairSetAqRows[40] = new int[]{165, 9};
        pairSetAqRows[41] = new int[]{169, 9};
        pairSetAqRows[42] = new int[]{173, 9};
        pairSetAqRows[43] = new int[]{177, 3};
        pairSetAqRows[44] = new int[]{237, 3};
        pairSetAq = pairSetAqRows;
        rectSetAr = new int[][]{{189, 189, 270, 189}, {189, 189, 270, 414}, {189, 189, 270, 640}, {189, 189, 270, 862}, {208, 213, 262, 181}, {208, 213, 262, 406}, {208, 213, 262, 633}, {208, 213, 262, 855}, {228, 184, 1650, 856}};
        // Rows 3 and 12 hold the same {200, 200, 1684, 882}. Rows 9 to 11 share {372, 258, y, 70}
        // and step the third value y by 428.
        rectSetAs = new int[][]{{326, 324, 426, 90}, {326, 324, 796, 90}, {326, 324, 1168, 90}, {200, 200, 1684, 882}, {250, 316, 1340, 544}, {596, 294, 666, 34}, {258, 256, 1368, 800}, {218, 302, 668, 742}, {308, 472, 482, 426}, {372, 258, 368, 70}, {372, 258, 796, 70}, {372, 258, 1224, 70}, {200, 200, 1684, 882}};
        // The keys 0 to 25 equal their row indexes, with row 0 reading {0, 0}. Keys 9, 11 and 13
        // give 4, and keys 17, 19, 21 and 23 give 8. For example, key 4 gives 10 and key 25 gives
        // 3.
        pairSetAt = new int[][]{new int[2], {1, 1}, {2, 2}, {3, 9}, {4, 10}, {5, 11}, {6, 3}, {7, 4}, {8, 5}, {9, 4}, {10, 5}, {11, 4}, {12, 5}, {13, 4}, {14, 5}, {15, 6}, {16, 7}, {17, 8}, {18, 5}, {19, 8}, {20, 5}, {21, 8}, {22, 5}, {23, 8}, {24, 5}, {25, 3}};
        // Rows 8 and 9 are the same as rectSetUpperJ's rows 8 and 9.
        rectSetAu = new int[][]{{139, 145, 484, 191}, {139, 145, 682, 191}, {173, 161, 352, 52}, {173, 161, 553, 52}, {173, 161, 756, 52}, {170, 174, 319, 29}, {170, 174, 552, 29}, {170, 174, 787, 29}, {152, 122, 1100, 570}, {133, 126, 574, 297}};
        // Keys run from 3 to 55, stepping by 4. Rows built from a new int[2] give 0, at keys 3,
        // 11, 19, 27, 35, 43 and 51; the keys between them give 1. The keys 259, 263 and 267 all
        // give 9.
        int[][] pairSetAvRows = new int[17][];
        int[] pairSetAvRow60 = new int[2];
        pairSetAvRow60[0] = 3;
        pairSetAvRows[0] = pairSetAvRow60;
        pairSetAvRows[1] = new int[]{7, 1};
        int[] pairSetAvRow61 = new int[2];
        pairSetAvRow61[0] = 11;
        pairSetAvRows[2] = pairSetAvRow61;
        pairSetAvRows[3] = new int[]{15, 1};
        int[] pairSetAvRow62 = new int[2];
        pairSetAvRow62[0] = 19;
        pairSetAvRows[4] = pairSetAvRow62;
        pairSetAvRows[5] = new int[]{23, 1};
        int[] pairSetAvRow63 = new int[2];
        pairSetAvRow63[0] = 27;
        pairSetAvRows[6] = pairSetAvRow63;
        pairSetAvRows[7] = new int[]{31, 1};
        int[] pairSetAvRow64 = new int[2];
        pairSetAvRow64[0] = 35;
        pairSetAvRows[8] = pairSetAvRow64;
        pairSetAvRows[9] = new int[]{39, 1};
        int[] pairSetAvRow65 = new int[2];
        pairSetAvRow65[0] = 43;
        pairSetAvRows[10] = pairSetAvRow65;
        pairSetAvRows[11] = new int[]{47, 1};
        int[] pairSetAvRow66 = new int[2];
        pairSetAvRow66[0] = 51;
        pairSetAvRows[12] = pairSetAvRow66;
        pairSetAvRows[13] = new int[]{55, 1};
        pairSetAvRows[14] = new int[]{259, 9};
        pairSetAvRows[15] = new int[]{263, 9};
        pairSetAvRows[16] = new int[]{267, 9};
        pairSetAv = pairSetAvRows;
        // The rows have two values, and every second value is 8, so findPairValue(rectSetAw, k)
        // returns 8 for 59, 127, 179 or 255, and -1 for any other key.
        rectSetAw = new int[][]{{59, 8}, {127, 8}, {179, 8}, {255, 8}};
        // The eight rows come in three size groups: {260, 260} in rows 0 to 2, {267, 485} in rows
        // 3 to 5 and {204, 67} in rows 6 and 7. The third value in rows 0 to 2 steps by 316.
        rectSetAx = new int[][]{{260, 260, 195, 339}, {260, 260, 511, 339}, {260, 260, 827, 339}, {267, 485, 194, 151}, {267, 485, 505, 151}, {267, 485, 821, 151}, {204, 67, 379, 162}, {204, 67, 694, 162}};
        // Rows 0 and 1 read {714, 720, 283, 0} and {912, 721, 186, 0}.
        int[][] rectSetAyRows = new int[7][];
        int[] rectSetAyRow68 = new int[4];
        rectSetAyRow68[0] = 714;
        rectSetAyRow68[1] = 720;
        rectSetAyRow68[2] = 283;
        rectSetAyRows[0] = rectSetAyRow68;
        int[] rectSetAyRow69 = new int[4];
        rectSetAyRow69[0] = 912;
        rectSetAyRow69[1] = 721;
        rectSetAyRow69[2] = 186;
        rectSetAyRows[1] = rectSetAyRow69;
        rectSetAyRows[2] = new int[]{101, 208, 1180, 44};
        rectSetAyRows[3] = new int[]{167, 378, 1113, 194};
        rectSetAyRows[4] = new int[]{71, 169, 1209, 307};
        rectSetAyRows[5] = new int[]{58, 54, 1214, 324};
        rectSetAyRows[6] = new int[]{58, 54, 1214, 408};
        rectSetAy = rectSetAyRows;
        rectSetAz = new int[][]{{640, 480, 355, 128}, {560, 50, 394, 190}, {291, 265, 533, 216}, {248, 74, 559, 483}, {70, 70, 914, 141}};
        rectSetUpperAa = new int[][]{{199, 260, 538, 218}, {502, 31, 393, 539}};
        // Rows 0, 2 and 3 read {714, 720, 284, 0}, {194, 100, 20, 0} and {393, 128, 15, 0}. Row 0
        // differs from rectSetAy's row 0 only by one in the third value.
        int[][] rectSetAbRows = new int[6][];
        int[] rectSetAbRow71 = new int[4];
        rectSetAbRow71[0] = 714;
        rectSetAbRow71[1] = 720;
        rectSetAbRow71[2] = 284;
        rectSetAbRows[0] = rectSetAbRow71;
        rectSetAbRows[1] = new int[]{648, 163, 10, 20};
        int[] rectSetAbRow72 = new int[4];
        rectSetAbRow72[0] = 194;
        rectSetAbRow72[1] = 100;
        rectSetAbRow72[2] = 20;
        rectSetAbRows[2] = rectSetAbRow72;
        int[] rectSetAbRow73 = new int[4];
        rectSetAbRow73[0] = 393;
        rectSetAbRow73[1] = 128;
        rectSetAbRow73[2] = 15;
        rectSetAbRows[3] = rectSetAbRow73;
        rectSetAbRows[4] = new int[]{167, 378, 1113, 252};
        rectSetAbRows[5] = new int[]{170, 142, 1081, 120};
        rectSetAb = rectSetAbRows;
        // Both rows set only their first two values, so they read {1280, 100, 0, 0} and {320, 84,
        // 0, 0}.
        int[][] rectSetAcUpperRows = new int[2][];
        int[] rectSetAcUpperRow75 = new int[4];
        rectSetAcUpperRow75[0] = 1280;
        rectSetAcUpperRow75[1] = 100;
        rectSetAcUpperRows[0] = rectSetAcUpperRow75;
        int[] rectSetAcUpperRow76 = new int[4];
        rectSetAcUpperRow76[0] = 320;
        rectSetAcUpperRow76[1] = 84;
        rectSetAcUpperRows[1] = rectSetAcUpperRow76;
        rectSetAcUpper = rectSetAcUpperRows;
        rectSetAdUpper = new int[][]{{745, 436, 308, 118}, {237, 74, 523, 560}, {132, 64, 872, 412}};
        // Rows 0 to 3 share {87, 87, x, 18}, where x is 265, 485, 705 and 927, steps of 220, 220
        // and 222.
        rectSetAeUpper = new int[][]{{87, 87, 265, 18}, {87, 87, 485, 18}, {87, 87, 705, 18}, {87, 87, 927, 18}, {502, 243, 97, 224}, {502, 243, 678, 224}, {136, 131, 159, 276}, {159, 131, 725, 278}};
        int[][] rectSetAfUpperRows = new int[8][];
        // Row 0 reads {1037, 1221, 143, 0}.
        int[] rectSetAfUpperRow78 = new int[4];
        rectSetAfUpperRow78[0] = 1037;
        rectSetAfUpperRow78[1] = 1221;
        rectSetAfUpperRow78[2] = 143;
        rectSetAfUpperRows[0] = rectSetAfUpperRow78;
        rectSetAfUpperRows[1] = new int[]{74, 74, 524, 171};
        rectSetAfUpperRows[2] = new int[]{254, 63, 612, 178};
        rectSetAfUpperRows[3] = new int[]{35, 42, 633, 189};
        rectSetAfUpperRows[4] = new int[]{74, 74, 1019, 244};
        rectSetAfUpperRows[5] = new int[]{390, 63, 615, 249};
        rectSetAfUpperRows[6] = new int[]{35, 42, 950, 261};
        rectSetAfUpperRows[7] = new int[]{363, 111, 133, 581};
        rectSetAfUpper = rectSetAfUpperRows;
        rectSetAgUpper = new int[][]{{905, 620, 45, 41}, {601, 609, 679, 111}, {363, 99, 170, 519}};
        rectSetAhUpper = new int[][]{{934, 581, 189, 46}, {193, 93, 552, 270}, {432, 108, 438, 346}, {114, 137, 404, 454}, {114, 137, 585, 454}, {114, 137, 761, 454}, {111, 56, 588, 205}};
        // rectSetAiUpper has 21 rows. Row 0 reads {615, 153, 334, 0}. Rows 1 to 4 share {148, 188,
        // x, 159}, with x stepping by 204 from 286 to 898, and rows 13 to 16 share {11, 44, x,
        // 371}.
        int[][] rectSetAiUpperRows = new int[21][];
        int[] rectSetAiUpperRow80 = new int[4];
        rectSetAiUpperRow80[0] = 615;
        rectSetAiUpperRow80[1] = 153;
        rectSetAiUpperRow80[2] = 334;
        rectSetAiUpperRows[0] = rectSetAiUpperRow80;
        rectSetAiUpperRows[1] = new int[]{148, 188, 286, 159};
        rectSetAiUpperRows[2] = new int[]{148, 188, 490, 159};
        rectSetAiUpperRows[3] = new int[]{148, 188, 694, 159};
        rectSetAiUpperRows[4] = new int[]{148, 188, 898, 159};
        rectSetAiUpperRows[5] = new int[]{158, 220, 280, 347};
        rectSetAiUpperRows[6] = new int[]{158, 220, 485, 347};
        rectSetAiUpperRows[7] = new int[]{158, 220, 686, 347};
        rectSetAiUpperRows[8] = new int[]{158, 220, 892, 347};
        rectSetAiUpperRows[9] = new int[]{101, 154, 184, 186};
        rectSetAiUpperRows[10] = new int[]{101, 154, 184, 404};
        rectSetAiUpperRows[11] = new int[]{143, 145, 1116, 7};
        rectSetAiUpperRows[12] = new int[]{50, 41, 1220, 48};
        rectSetAiUpperRows[13] = new int[]{11, 44, 318, 371};
        rectSetAiUpperRows[14] = new int[]{11, 44, 523, 371};
        rectSetAiUpperRows[15] = new int[]{11, 44, 725, 371};
        rectSetAiUpperRows[16] = new int[]{11, 44, 939, 371};
        rectSetAiUpperRows[17] = new int[]{478, 114, 400, 605};
        rectSetAiUpperRows[18] = new int[]{183, 497, 1107, 78};
        rectSetAiUpperRows[19] = new int[]{96, 86, 1060, 470};
        rectSetAiUpperRows[20] = new int[]{239, 80, 1040, 44};
        rectSetAiUpper = rectSetAiUpperRows;
        int[][] rectSetAjUpperRows = new int[2][];
        // The two rows read {818, 720, 231, 0} and {143, 152, 872, 0}.
        int[] rectSetAjUpperRow82 = new int[4];
        rectSetAjUpperRow82[0] = 818;
        rectSetAjUpperRow82[1] = 720;
        rectSetAjUpperRow82[2] = 231;
        rectSetAjUpperRows[0] = rectSetAjUpperRow82;
        int[] rectSetAjUpperRow83 = new int[4];
        rectSetAjUpperRow83[0] = 143;
        rectSetAjUpperRow83[1] = 152;
        rectSetAjUpperRow83[2] = 872;
        rectSetAjUpperRows[1] = rectSetAjUpperRow83;
        rectSetAjUpper = rectSetAjUpperRows;
        rectSetAkUpper = new int[][]{{348, 317, 456, 220}, {132, 132, 394, 440}, {132, 132, 329, 283}, {132, 132, 402, 131}, {132, 132, 576, 92}, {132, 132, 761, 132}, {132, 132, 816, 286}, {132, 132, 761, 444}};
        int[][] rectSetAlUpperRows = new int[3][];
        // Row 0 of rectSetAlUpper reads {573, 480, 373, 0}. The first rows of rectSetAmUpper and
        // rectSetAnUpper below read {750, 610, 258, 0} and {571, 472, 332, 0}.
        int[] rectSetAlUpperRow85 = new int[4];
        rectSetAlUpperRow85[0] = 573;
        rectSetAlUpperRow85[1] = 480;
        rectSetAlUpperRow85[2] = 373;
        rectSetAlUpperRows[0] = rectSetAlUpperRow85;
        rectSetAlUpperRows[1] = new int[]{203, 93, 420, 532};
        rectSetAlUpperRows[2] = new int[]{203, 93, 654, 532};
        rectSetAlUpper = rectSetAlUpperRows;
        int[][] rectSetAmUpperRows = new int[3][];
        int[] rectSetAmUpperRow87 = new int[4];
        rectSetAmUpperRow87[0] = 750;
        rectSetAmUpperRow87[1] = 610;
        rectSetAmUpperRow87[2] = 258;
        rectSetAmUpperRows[0] = rectSetAmUpperRow87;
        rectSetAmUpperRows[1] = new int[]{288, 253, 684, 233};
        rectSetAmUpperRows[2] = new int[]{348, 344, 475, 193};
        rectSetAmUpper = rectSetAmUpperRows;
        int[][] rectSetAnUpperRows = new int[5][];
        int[] rectSetAnUpperRow89 = new int[4];
        rectSetAnUpperRow89[0] = 571;
        rectSetAnUpperRow89[1] = 472;
        rectSetAnUpperRow89[2] = 332;
        rectSetAnUpperRows[0] = rectSetAnUpperRow89;
        rectSetAnUpperRows[1] = new int[]{278, 100, 317, 555};
        rectSetAnUpperRows[2] = new int[]{278, 100, 650, 555};
        rectSetAnUpperRows[3] = new int[]{91, 73, 424, 617};
        rectSetAnUpperRows[4] = new int[]{91, 73, 750, 612};
        rectSetAnUpper = rectSetAnUpperRows;
        // Rows 0 to 2 and rows 3 to 5 use the same fourth values (142, 320 and 496). They differ
        // in the third value: 198 in rows 0 to 2, 933 in rows 3 to 5.
        rectSetAoUpper = new int[][]{{165, 165, 198, 142}, {165, 165, 198, 320}, {165, 165, 198, 496}, {165, 165, 933, 142}, {165, 165, 933, 320}, {165, 165, 933, 496}, {324, 231, 354, 48}, {257, 181, 711, 108}, {277, 196, 519, 302}, {329, 273, 348, 341}, {150, 110, 554, 36}, {221, 236, 363, 419}};
        rectSetApUpper = new int[][]{{460, 460, 410, 130}, {307, 92, 379, 583}, {307, 92, 686, 583}, {91, 73, 413, 647}, {91, 73, 716, 647}};
        rectSetAqUpper = new int[][]{{924, 483, 30, 70}, {333, 69, 282, 627}, {333, 69, 655, 627}};
        int[][] rectSetArUpperRows = new int[7][];
        // Index 3 is set while index 2 is skipped, so row 0 reads {1280, 59, 0, 71}. The zero
        // default is not always in the last place.
        int[] rectSetArUpperRow91 = new int[4];
        rectSetArUpperRow91[0] = 1280;
        rectSetArUpperRow91[1] = 59;
        rectSetArUpperRow91[3] = 71;
        rectSetArUpperRows[0] = rectSetArUpperRow91;
        rectSetArUpperRows[1] = new int[]{250, 450, 243, 194};
        rectSetArUpperRows[2] = new int[]{250, 450, 513, 194};
        rectSetArUpperRows[3] = new int[]{250, 450, 786, 194};
        rectSetArUpperRows[4] = new int[]{91, 73, 326, 565};
        rectSetArUpperRows[5] = new int[]{91, 73, 595, 565};
        rectSetArUpperRows[6] = new int[]{91, 73, 867, 565};
        rectSetArUpper = rectSetArUpperRows;
        // Rows 0 to 6 repeat rectSetArUpper's seven rows, including {1280, 59, 0, 71}, and rows 7
        // to 19 follow them.
        int[][] rectSetAsUpperRows = new int[20][];
        int[] rectSetAsUpperRow93 = new int[4];
        rectSetAsUpperRow93[0] = 1280;
        rectSetAsUpperRow93[1] = 59;
        rectSetAsUpperRow93[3] = 71;
        rectSetAsUpperRows[0] = rectSetAsUpperRow93;
        rectSetAsUpperRows[1] = new int[]{250, 450, 243, 194};
        rectSetAsUpperRows[2] = new int[]{250, 450, 513, 194};
        rectSetAsUpperRows[3] = new int[]{250, 450, 786, 194};
        rectSetAsUpperRows[4] = new int[]{91, 73, 326, 565};
        rectSetAsUpperRows[5] = new int[]{91, 73, 595, 565};
        rectSetAsUpperRows[6] = new int[]{91, 73, 867, 565};
        rectSetAsUpperRows[7] = new int[]{252, 214, 615, 331};
        rectSetAsUpperRows[8] = new int[]{214, 185, 792, 392};
        rectSetAsUpperRows[9] = new int[]{190, 140, 406, 467};
        rectSetAsUpperRows[10] = new int[]{190, 100, 261, 575};
        rectSetAsUpperRows[11] = new int[]{190, 100, 538, 518};
        rectSetAsUpperRows[12] = new int[]{201, 174, 641, 193};
        rectSetAsUpperRows[13] = new int[]{377, 161, 551, 234};
        rectSetAsUpperRows[14] = new int[]{95, 28, 674, 237};
        rectSetAsUpperRows[15] = new int[]{106, 69, 673, 274};
        rectSetAsUpperRows[16] = new int[]{250, 450, 345, 194};
        rectSetAsUpperRows[17] = new int[]{250, 450, 686, 194};
        rectSetAsUpperRows[18] = new int[]{91, 73, 428, 565};
        rectSetAsUpperRows[19] = new int[]{91, 73, 763, 565};
        rectSetAsUpper = rectSetAsUpperRows;
        // rectSetAtUpper has 28 rows in four groups of seven sizes: {255, 259}, {188, 60}, {200,
        // 132} and {159, 174}. In each group the first four rows use one fourth value and the last
        // three another, for example 460 and 468 in the {188, 60} group.
        rectSetAtUpper = new int[][]{{255, 259, 177, 84}, {255, 259, 394, 84}, {255, 259, 607, 84}, {255, 259, 821, 84}, {255, 259, 260, 84}, {255, 259, 502, 84}, {255, 259, 744, 84}, {188, 60, 224, 460}, {188, 60, 437, 460}, {188, 60, 652, 460}, {188, 60, 866, 460}, {188, 60, 306, 468}, {188, 60, 551, 468}, {188, 60, 794, 468}, {200, 132, 220, 370}, {200, 132, 432, 370}, {200, 132, 655, 370}, {200, 132, 866, 370}, {200, 132, 305, 378}, {200, 132, 542, 378}, {200, 132, 785, 378}, {159, 174, 233, 126}, {159, 174, 450, 126}, {159, 174, 662, 126}, {159, 174, 880, 126}, {159, 174, 317, 116}, {159, 174, 565, 116}, {159, 174, 804, 116}};
        // Rows 0 and 4 set indexes 0, 1 and 3, so they read {603, 416, 0, 217} and {1280, 237, 0,
        // 483}.
        int[][] rectSetAuUpperRows = new int[9][];
        int[] rectSetAuUpperRow95 = new int[4];
        rectSetAuUpperRow95[0] = 603;
        rectSetAuUpperRow95[1] = 416;
        rectSetAuUpperRow95[3] = 217;
        rectSetAuUpperRows[0] = rectSetAuUpperRow95;
        rectSetAuUpperRows[1] = new int[]{260, 239, 835, 176};
        rectSetAuUpperRows[2] = new int[]{290, 298, 526, 47};
        rectSetAuUpperRows[3] = new int[]{269, 405, 590, 222};
        int[] rectSetAuUpperRow96 = new int[4];
        rectSetAuUpperRow96[0] = 1280;
        rectSetAuUpperRow96[1] = 237;
        rectSetAuUpperRow96[3] = 483;
        rectSetAuUpperRows[4] = rectSetAuUpperRow96;
        rectSetAuUpperRows[5] = new int[]{571, 173, 357, 207};
        rectSetAuUpperRows[6] = new int[]{571, 173, 328, 76};
        rectSetAuUpperRows[7] = new int[]{854, 105, 20, 605};
        rectSetAuUpperRows[8] = new int[]{620, 650, 357, 70};
        rectSetAuUpper = rectSetAuUpperRows;
        rectSetAvUpper = new int[][]{{229, 266, 244, 187}, {229, 266, 523, 187}, {229, 266, 804, 187}};
        rectSetAwUpper = new int[][]{{490, 487, 383, 92}, {297, 138, 269, 545}, {297, 139, 709, 545}};
        // In rows 0 to 14, the even rows have varied sizes and the odd rows are all {282, 135}.
        // Rows 15 to 22 are all {220, 220}. Row 24 reads {1280, 211, 0, 509}. Row 23 differs from
        // rectSetAuUpper's row 7 only in its fourth value, 620 against 605.
        int[][] rectSetAxUpperRows = new int[25][];
        rectSetAxUpperRows[0] = new int[]{633, 600, 356, 69};
        rectSetAxUpperRows[1] = new int[]{282, 135, 296, 138};
        rectSetAxUpperRows[2] = new int[]{559, 626, 374, 76};
        rectSetAxUpperRows[3] = new int[]{282, 135, 790, 186};
        rectSetAxUpperRows[4] = new int[]{345, 384, 518, 80};
        rectSetAxUpperRows[5] = new int[]{282, 135, 790, 84};
        rectSetAxUpperRows[6] = new int[]{800, 696, 480, 3};
        rectSetAxUpperRows[7] = new int[]{282, 135, 164, 189};
        rectSetAxUpperRows[8] = new int[]{396, 437, 433, 142};
        rectSetAxUpperRows[9] = new int[]{282, 135, 804, 149};
        rectSetAxUpperRows[10] = new int[]{640, 600, 283, 117};
        rectSetAxUpperRows[11] = new int[]{282, 135, 620, 79};
        rectSetAxUpperRows[12] = new int[]{485, 438, 326, 57};
        rectSetAxUpperRows[13] = new int[]{282, 135, 753, 79};
        rectSetAxUpperRows[14] = new int[]{473, 479, 354, 53};
        rectSetAxUpperRows[15] = new int[]{220, 220, 597, 228};
        rectSetAxUpperRows[16] = new int[]{220, 220, 475, 234};
        rectSetAxUpperRows[17] = new int[]{220, 220, 555, 230};
        rectSetAxUpperRows[18] = new int[]{220, 220, 564, 271};
        rectSetAxUpperRows[19] = new int[]{220, 220, 386, 138};
        rectSetAxUpperRows[20] = new int[]{220, 220, 393, 279};
        rectSetAxUpperRows[21] = new int[]{220, 220, 485, 209};
        rectSetAxUpperRows[22] = new int[]{220, 220, 521, 205};
        rectSetAxUpperRows[23] = new int[]{854, 105, 20, 620};
        int[] rectSetAxUpperRow98 = new int[4];
        rectSetAxUpperRow98[0] = 1280;
        rectSetAxUpperRow98[1] = 211;
        rectSetAxUpperRow98[3] = 509;
        rectSetAxUpperRows[24] = rectSetAxUpperRow98;
        rectSetAxUpper = rectSetAxUpperRows;
        rectSetAyUpper = new int[][]{{427, 409, 236, 156}, {427, 409, 681, 156}};
        // Rows 0 to 3 have fourth value 83 and third values 179, 418, 663 and 901. Rows 4 to 7
        // have fourth value 332 and the same third values in reverse order. Rows 8 to 15 are {87,
        // 87, x, 620}.
        rectSetAzUpper = new int[][]{{204, 204, 179, 83}, {204, 204, 418, 83}, {204, 204, 663, 83}, {204, 204, 901, 83}, {204, 204, 901, 332}, {204, 204, 663, 332}, {204, 204, 418, 332}, {204, 204, 179, 332}, {87, 87, 208, 620}, {87, 87, 317, 620}, {87, 87, 427, 620}, {87, 87, 535, 620}, {87, 87, 646, 620}, {87, 87, 755, 620}, {87, 87, 863, 620}, {87, 87, 973, 620}};
        int[][] rectSetBaRows = new int[7][];
        // Row 0 reads {800, 120, 0, 45}. Rows 4 to 6 share {291, 277} with third values 182, 485
        // and 786.
        int[] rectSetBaRow100 = new int[4];
        rectSetBaRow100[0] = 800;
        rectSetBaRow100[1] = 120;
        rectSetBaRow100[3] = 45;
        rectSetBaRows[0] = rectSetBaRow100;
        rectSetBaRows[1] = new int[]{476, 458, 384, 101};
        rectSetBaRows[2] = new int[]{268, 131, 307, 552};
        rectSetBaRows[3] = new int[]{268, 131, 705, 552};
        rectSetBaRows[4] = new int[]{291, 277, 182, 228};
        rectSetBaRows[5] = new int[]{291, 277, 485, 228};
        rectSetBaRows[6] = new int[]{291, 277, 786, 228};
        rectSetBa = rectSetBaRows;
        // The eleven rows form three size groups: four rows of {201, 271}, three of {20, 31} and
        // four of {175, 175}.
        rectSetBb = new int[][]{{201, 271, 184, 131}, {201, 271, 427, 131}, {201, 271, 665, 131}, {201, 271, 901, 131}, {20, 31, 396, 263}, {20, 31, 639, 263}, {20, 31, 876, 263}, {175, 175, 238, 525}, {175, 175, 446, 525}, {175, 175, 659, 525}, {175, 175, 870, 525}};
        rectSetBc = new int[][]{{256, 394, 238, 158}, {256, 394, 510, 158}, {256, 394, 783, 158}};
        int[][] rectSetBdRows = new int[9][];
        // Row 0 reads {220, 220, 470, 0}, and row 8, built the same way further down, reads {1280,
        // 82, 0, 610}. Rows 1 to 7 keep the {220, 220} size of row 0.
        int[] rectSetBdRow102 = new int[4];
        rectSetBdRow102[0] = 220;
        rectSetBdRow102[1] = 220;
        rectSetBdRow102[2] = 470;
        rectSetBdRows[0] = rectSetBdRow102;
        rectSetBdRows[1] = new int[]{220, 220, 480, 241};
        rectSetBdRows[2] = new int[]{220, 220, 785, 161};
        rectSetBdRows[3] = new int[]{220, 220, 759, 289};
        rectSetBdRows[4] = new int[]{220, 220, 723, 228};
        rectSetBdRows[5] = new int[]{220, 220, 609, 236};
        rectSetBdRows[6] = new int[]{220, 220, 584, 184};
        rectSetBdRows[7] = new int[]{220, 220, 589, 100};
        int[] rectSetBdRow103 = new int[4];
        rectSetBdRow103[0] = 1280;
        rectSetBdRow103[1] = 82;
        rectSetBdRow103[3] = 610;
        rectSetBdRows[8] = rectSetBdRow103;
        rectSetBd = rectSetBdRows;
        int[][] rectSetBeRows = new int[2][];
        int[] rectSetBeRow105 = new int[4];
        // Row 0 reads {1043, 121, 129, 0}.
        rectSetBeRow105[0] = 1043;
        rectSetBeRow105[1] = 121;
        rectSetBeRow105[2] = 129;
        rectSetBeRows[0] = rectSetBeRow105;
        rectSetBeRows[1] = new int[]{149, 150, 1099, 24};
        rectSetBe = rectSetBeRows;
        rectSetBf = new int[][]{{717, 570, 280, 66}, {576, 64, 352, 301}, {576, 64, 352, 395}, {230, 70, 509, 507}, {230, 70, 653, 507}};
        rectSetBg = new int[][]{{911, 610, 188, 27}, {79, 79, 911, 131}, {487, 11, 399, 281}, {306, 306, 337, 278}, {191, 227, 392, 306}, {197, 56, 671, 304}, {275, 184, 636, 324}, {201, 69, 670, 519}, {248, 20, 364, 544}};
        rectSetBh = new int[][]{{627, 522, 331, 95}, {302, 85, 494, 551}, {70, 70, 929, 109}, {251, 269, 394, 292}, {251, 264, 687, 292}, {615, 471, 353, 123}, {615, 468, 353, 126}};
        rectSetBi = new int[][]{{232, 233, 514, 161}, {800, 61, 241, 396}, {763, 8, 257, 475}, {28, 28, 263, 511}, {856, 598, 211, 61}, {161, 62, 870, 563}};
        // rectSetBj has 46 rows, and its third values reach 2618 in row 37. Rows 25 to 37 are all
        // {81, 102} and rows 38 to 45 all {172, 111}.
        int[][] rectSetBjRows = new int[46][];
        rectSetBjRows[0] = new int[]{266, 220, 50, 204};
        rectSetBjRows[1] = new int[]{286, 186, 99, 497};
        rectSetBjRows[2] = new int[]{286, 191, 420, 399};
        rectSetBjRows[3] = new int[]{275, 233, 332, 54};
        rectSetBjRows[4] = new int[]{199, 215, 681, 77};
        rectSetBjRows[5] = new int[]{246, 201, 921, 82};
        rectSetBjRows[6] = new int[]{374, 282, 743, 415};
        rectSetBjRows[7] = new int[]{215, 234, 1080, 292};
        rectSetBjRows[8] = new int[]{286, 228, 1446, 113};
        rectSetBjRows[9] = new int[]{222, 240, 1787, 35};
        rectSetBjRows[10] = new int[]{257, 379, 1709, 273};
        rectSetBjRows[11] = new int[]{280, 265, 2062, 309};
        rectSetBjRows[12] = new int[]{194, 222, 2111, 76};
        rectSetBjRows[13] = new int[]{323, 225, 2387, 124};
        rectSetBjRows[14] = new int[]{286, 313, 2444, 358};
        rectSetBjRows[15] = new int[]{82, 88, 212, 220};
        rectSetBjRows[16] = new int[]{110, 36, 963, 81};
        rectSetBjRows[17] = new int[]{32, 38, 932, 419};
        rectSetBjRows[18] = new int[]{173, 129, 1408, 211};
        rectSetBjRows[19] = new int[]{190, 160, 1729, 461};
        rectSetBjRows[20] = new int[]{257, 110, 2091, 385};
        rectSetBjRows[21] = new int[]{110, 117, 2201, 181};
        rectSetBjRows[22] = new int[]{123, 83, 2502, 342};
        // Row 23 reads {1390, 720, 0, 0}. Row 24 reads {1390, 720, 1390, 0}: its third value
        // equals the first value of both rows.
        int[] rectSetBjRow107 = new int[4];
        rectSetBjRow107[0] = 1390;
        rectSetBjRow107[1] = 720;
        rectSetBjRows[23] = rectSetBjRow107;
        int[] rectSetBjRow108 = new int[4];
        rectSetBjRow108[0] = 1390;
        rectSetBjRow108[1] = 720;
        rectSetBjRow108[2] = 1390;
        rectSetBjRows[24] = rectSetBjRow108;
        rectSetBjRows[25] = new int[]{81, 102, 239, 593};
        rectSetBjRows[26] = new int[]{81, 102, 574, 477};
        rectSetBjRows[27] = new int[]{81, 102, 782, 174};
        rectSetBjRows[28] = new int[]{81, 102, 1037, 170};
        rectSetBjRows[29] = new int[]{81, 102, 920, 603};
        rectSetBjRows[30] = new int[]{81, 102, 1202, 427};
        rectSetBjRows[31] = new int[]{81, 102, 1634, 238};
        rectSetBjRows[32] = new int[]{81, 102, 1910, 173};
        rectSetBjRows[33] = new int[]{81, 102, 1825, 512};
        rectSetBjRows[34] = new int[]{81, 102, 2211, 465};
        rectSetBjRows[35] = new int[]{81, 102, 2199, 200};
        rectSetBjRows[36] = new int[]{81, 102, 2552, 260};
        rectSetBjRows[37] = new int[]{81, 102, 2618, 531};
        rectSetBjRows[38] = new int[]{172, 111, 1132, 368};
        rectSetBjRows[39] = new int[]{172, 111, 1524, 214};
        rectSetBjRows[40] = new int[]{172, 111, 1816, 141};
        rectSetBjRows[41] = new int[]{172, 111, 1755, 469};
        rectSetBjRows[42] = new int[]{172, 111, 2134, 447};
        rectSetBjRows[43] = new int[]{172, 111, 2123, 152};
        rectSetBjRows[44] = new int[]{172, 111, 2443, 190};
        rectSetBjRows[45] = new int[]{172, 111, 2510, 506};
        rectSetBj = rectSetBjRows;
        rectSetBk = new int[][]{{347, 138, 465, 494}, {468, 400, 190, 266}, {468, 400, 630, 266}};
        int[][] rectSetBlRows = new int[15][];
        rectSetBlRows[0] = new int[]{289, 330, 309, 149};
        rectSetBlRows[1] = new int[]{289, 330, 678, 149};
        rectSetBlRows[2] = new int[]{186, 231, 139, 391};
        rectSetBlRows[3] = new int[]{186, 231, 977, 391};
        // Row 4 reads {565, 81, 0, 633}, and row 5 has the same size with third value 715. Rows 12
        // to 14 share {107, 107, 1161} with fourth values 144, 257 and 368.
        int[] rectSetBlRow110 = new int[4];
        rectSetBlRow110[0] = 565;
        rectSetBlRow110[1] = 81;
        rectSetBlRow110[3] = 633;
        rectSetBlRows[4] = rectSetBlRow110;
        rectSetBlRows[5] = new int[]{565, 81, 715, 633};
        rectSetBlRows[6] = new int[]{338, 27, 181, 669};
        rectSetBlRows[7] = new int[]{338, 27, 758, 669};
        rectSetBlRows[8] = new int[]{104, 60, 589, 633};
        rectSetBlRows[9] = new int[]{545, 99, 367, 24};
        rectSetBlRows[10] = new int[]{1068, 317, 83, 388};
        rectSetBlRows[11] = new int[]{170, 91, 166, 43};
        rectSetBlRows[12] = new int[]{107, 107, 1161, 144};
        rectSetBlRows[13] = new int[]{107, 107, 1161, 257};
        rectSetBlRows[14] = new int[]{107, 107, 1161, 368};
        rectSetBl = rectSetBlRows;
        // Row 10 is the same {107, 107, 1161, 144} as rectSetBl's row 12, and row 6 the same {170,
        // 91, 166, 43} as rectSetBl's row 11.
        rectSetBm = new int[][]{{670, 303, 288, 136}, {908, 460, 182, 89}, {435, 375, 458, 141}, {581, 624, 345, 39}, {126, 98, 843, 10}, {211, 108, 220, 585}, {170, 91, 166, 43}, {241, 263, 549, 516}, {85, 48, 627, 456}, {691, 476, 349, 146}, {107, 107, 1161, 144}, {651, 270, 356, 182}, {97, 69, 117, 20}, {85, 48, 622, 475}};
        int[][] rectSetBnRows = new int[20][];
        // Row 0 reads {984, 629, 151, 0}. Rows 4 and 12 share {584, 2, 336}, and rows 13 to 15, 18
        // and 19 share {164, 163, x, 503}.
        int[] rectSetBnRow112 = new int[4];
        rectSetBnRow112[0] = 984;
        rectSetBnRow112[1] = 629;
        rectSetBnRow112[2] = 151;
        rectSetBnRows[0] = rectSetBnRow112;
        rectSetBnRows[1] = new int[]{692, 555, 282, 85};
        rectSetBnRows[2] = new int[]{172, 58, 402, 263};
        rectSetBnRows[3] = new int[]{98, 67, 661, 255};
        rectSetBnRows[4] = new int[]{584, 2, 336, 336};
        rectSetBnRows[5] = new int[]{152, 141, 458, 351};
        rectSetBnRows[6] = new int[]{152, 141, 631, 351};
        rectSetBnRows[7] = new int[]{152, 141, 552, 351};
        rectSetBnRows[8] = new int[]{153, 153, 458, 512};
        rectSetBnRows[9] = new int[]{153, 153, 640, 512};
        rectSetBnRows[10] = new int[]{107, 36, 492, 187};
        rectSetBnRows[11] = new int[]{63, 42, 654, 184};
        rectSetBnRows[12] = new int[]{584, 2, 336, 461};
        rectSetBnRows[13] = new int[]{164, 163, 398, 503};
        rectSetBnRows[14] = new int[]{164, 163, 561, 503};
        rectSetBnRows[15] = new int[]{164, 163, 717, 503};
        rectSetBnRows[16] = new int[]{616, 332, 333, 237};
        rectSetBnRows[17] = new int[]{692, 540, 294, 77};
        rectSetBnRows[18] = new int[]{164, 163, 475, 503};
        rectSetBnRows[19] = new int[]{164, 163, 647, 503};
        rectSetBn = rectSetBnRows;
        rectSetBo = new int[][]{{692, 587, 295, 64}, {308, 261, 342, 269}, {308, 261, 627, 269}, {73, 73, 908, 163}, {167, 44, 385, 460}, {167, 44, 667, 460}};
        rectSetBp = new int[][]{{431, 431, 427, 118}, {359, 359, 462, 153}, {71, 72, 479, 45}, {170, 92, 741, 534}};
        // rectSetBq has 18 rows. Rows 12 to 17 reuse the sizes of rows 0, 1, 3, 4, 6 and 7 with
        // different third values. Row 9, {105, 90, 94, 11}, also appears in rectSetBr, rectSetBs,
        // rectSetBt, rectSetBv, rectSetBw, rectSetBx and rectSetBy.
        rectSetBq = new int[][]{{310, 520, 190, 126}, {310, 520, 484, 126}, {310, 520, 778, 126}, {185, 210, 256, 139}, {185, 210, 552, 139}, {185, 210, 842, 139}, {219, 215, 240, 416}, {219, 215, 532, 416}, {219, 215, 828, 416}, {105, 90, 94, 11}, {760, 420, 346, 202}, {67, 66, 672, 460}, {310, 520, 280, 126}, {310, 520, 638, 126}, {185, 210, 344, 139}, {185, 210, 706, 139}, {219, 215, 328, 416}, {219, 215, 688, 416}};
        rectSetBr = new int[][]{{295, 426, 229, 83}, {295, 426, 507, 83}, {295, 426, 783, 83}, {249, 247, 88, 266}, {249, 247, 392, 266}, {249, 247, 668, 266}, {327, 111, 405, 562}, {184, 184, 688, 526}, {105, 90, 94, 11}};
        rectSetBs = new int[][]{{105, 90, 94, 11}, {445, 341, 431, 110}, {187, 104, 290, 600}, {187, 104, 546, 600}, {187, 104, 799, 600}, {67, 66, 609, 485}};
        // rectSetBt has 24 rows. Rows 1 to 4 and rows 9 to 12 share the fourth values 230 and 473
        // but have different sizes and slightly different third values.
        rectSetBt = new int[][]{{292, 280, 1280, 409}, {313, 233, 305, 230}, {313, 233, 643, 230}, {313, 233, 305, 473}, {313, 233, 643, 473}, {222, 170, 348, 258}, {222, 170, 690, 258}, {222, 170, 348, 502}, {222, 170, 690, 502}, {81, 81, 310, 230}, {81, 81, 639, 230}, {81, 81, 310, 473}, {81, 81, 639, 473}, {108, 108, 472, 346}, {108, 108, 811, 346}, {108, 108, 472, 592}, {108, 108, 811, 592}, {721, 651, 364, 117}, {105, 90, 94, 11}, {67, 66, 595, 428}, {293, 352, 313, 259}, {293, 352, 645, 259}, {267, 204, 324, 289}, {267, 204, 653, 289}};
        // Rows 11, 16 and 17 hold negative values, for example {150, 167, -12, -20}. Rows 8, 10
        // and 18 lean on the zero default and read {179, 67, 142, 0}, {3, 31, 1133, 0} and {146,
        // 153, 0, 0}.
        int[][] rectSetBuRows = new int[24][];
        rectSetBuRows[0] = new int[]{307, 304, 47, 210};
        rectSetBuRows[1] = new int[]{233, 282, 403, 232};
        rectSetBuRows[2] = new int[]{267, 313, 614, 200};
        rectSetBuRows[3] = new int[]{278, 320, 929, 197};
        rectSetBuRows[4] = new int[]{184, 119, 312, 601};
        rectSetBuRows[5] = new int[]{184, 119, 529, 601};
        rectSetBuRows[6] = new int[]{184, 119, 747, 601};
        rectSetBuRows[7] = new int[]{75, 73, 1199, 634};
        int[] rectSetBuRow114 = new int[4];
        rectSetBuRow114[0] = 179;
        rectSetBuRow114[1] = 67;
        rectSetBuRow114[2] = 142;
        rectSetBuRows[8] = rectSetBuRow114;
        rectSetBuRows[9] = new int[]{72, 70, 1099, 26};
        int[] rectSetBuRow115 = new int[4];
        rectSetBuRow115[0] = 3;
        rectSetBuRow115[1] = 31;
        rectSetBuRow115[2] = 1133;
        rectSetBuRows[10] = rectSetBuRow115;
        rectSetBuRows[11] = new int[]{150, 557, -10, 47};
        rectSetBuRows[12] = new int[]{100, 100, 16, 156};
        rectSetBuRows[13] = new int[]{100, 100, 16, 262};
        rectSetBuRows[14] = new int[]{100, 100, 16, 367};
        rectSetBuRows[15] = new int[]{100, 100, 16, 473};
        rectSetBuRows[16] = new int[]{150, 167, -12, -10};
        rectSetBuRows[17] = new int[]{150, 167, -12, -20};
        int[] rectSetBuRow116 = new int[4];
        rectSetBuRow116[0] = 146;
        rectSetBuRow116[1] = 153;
        rectSetBuRows[18] = rectSetBuRow116;
        rectSetBuRows[19] = new int[]{120, 101, 1160, 619};
        rectSetBuRows[20] = new int[]{68, 40, 157, 207};
        rectSetBuRows[21] = new int[]{80, 80, 457, 207};
        rectSetBuRows[22] = new int[]{31, 30, 825, 247};
        rectSetBuRows[23] = new int[]{109, 109, 1115, 242};
        rectSetBu = rectSetBuRows;
        int[][] rectSetBvRows = new int[31][];
        // rectSetBv has 31 rows. Row 0 reads {278, 174, 725, 0}. Rows 10 to 14 and 20 to 28 all
        // share {185, 160, x, 256} and differ only in the third value.
        int[] rectSetBvRow118 = new int[4];
        rectSetBvRow118[0] = 278;
        rectSetBvRow118[1] = 174;
        rectSetBvRow118[2] = 725;
        rectSetBvRows[0] = rectSetBvRow118;
        rectSetBvRows[1] = new int[]{157, 143, 780, 23};
        rectSetBvRows[2] = new int[]{90, 90, 697, 99};
        rectSetBvRows[3] = new int[]{375, 347, 40, 180};
        rectSetBvRows[4] = new int[]{205, 259, 938, 224};
        rectSetBvRows[5] = new int[]{217, 191, 203, 499};
        rectSetBvRows[6] = new int[]{217, 191, 429, 499};
        rectSetBvRows[7] = new int[]{217, 191, 652, 499};
        rectSetBvRows[8] = new int[]{217, 191, 875, 499};
        rectSetBvRows[9] = new int[]{165, 165, 847, 260};
        rectSetBvRows[10] = new int[]{185, 160, 272, 256};
        rectSetBvRows[11] = new int[]{185, 160, 414, 256};
        rectSetBvRows[12] = new int[]{185, 160, 555, 256};
        rectSetBvRows[13] = new int[]{185, 160, 695, 256};
        rectSetBvRows[14] = new int[]{185, 160, 838, 256};
        rectSetBvRows[15] = new int[]{185, 160, 219, 530};
        rectSetBvRows[16] = new int[]{185, 160, 444, 530};
        rectSetBvRows[17] = new int[]{185, 160, 667, 530};
        rectSetBvRows[18] = new int[]{185, 160, 890, 530};
        rectSetBvRows[19] = new int[]{105, 90, 94, 11};
        rectSetBvRows[20] = new int[]{185, 160, 368, 256};
        rectSetBvRows[21] = new int[]{185, 160, 484, 256};
        rectSetBvRows[22] = new int[]{185, 160, 610, 256};
        rectSetBvRows[23] = new int[]{185, 160, 727, 256};
        rectSetBvRows[24] = new int[]{185, 160, 300, 256};
        rectSetBvRows[25] = new int[]{185, 160, 420, 256};
        rectSetBvRows[26] = new int[]{185, 160, 536, 256};
        rectSetBvRows[27] = new int[]{185, 160, 662, 256};
        rectSetBvRows[28] = new int[]{185, 160, 779, 256};
        rectSetBvRows[29] = new int[]{760, 420, 300, 79};
        rectSetBvRows[30] = new int[]{67, 66, 605, 236};
        rectSetBv = rectSetBvRows;
        // Rows 3 to 5 share {145, 122, 890} with fourth values 239, 135 and 31, and rows 9 to 11
        // share {77, 72, 38}.
        rectSetBw = new int[][]{{375, 347, 123, 183}, {295, 353, 477, 127}, {172, 283, 867, 279}, {145, 122, 890, 239}, {145, 122, 890, 135}, {145, 122, 890, 31}, {105, 90, 94, 11}, {184, 184, 528, 527}, {104, 420, 24, 247}, {77, 72, 38, 298}, {77, 72, 38, 398}, {77, 72, 38, 502}, {125, 125, 15, 584}};
        // Rows 4 and 6 read {100, 100, 327, 0} and {100, 100, 856, 0}. Row 5 has a negative fourth
        // value, -19. Rows 4 to 14 all have the size {100, 100}.
        int[][] rectSetBxRows = new int[21][];
        rectSetBxRows[0] = new int[]{105, 90, 94, 11};
        rectSetBxRows[1] = new int[]{331, 575, 392, 117};
        rectSetBxRows[2] = new int[]{886, 692, 240, 26};
        rectSetBxRows[3] = new int[]{88, 206, 726, 347};
        int[] rectSetBxRow120 = new int[4];
        rectSetBxRow120[0] = 100;
        rectSetBxRow120[1] = 100;
        rectSetBxRow120[2] = 327;
        rectSetBxRows[4] = rectSetBxRow120;
        rectSetBxRows[5] = new int[]{100, 100, 590, -19};
        int[] rectSetBxRow121 = new int[4];
        rectSetBxRow121[0] = 100;
        rectSetBxRow121[1] = 100;
        rectSetBxRow121[2] = 856;
        rectSetBxRows[6] = rectSetBxRow121;
        rectSetBxRows[7] = new int[]{100, 100, 1073, 103};
        rectSetBxRows[8] = new int[]{100, 100, 1105, 300};
        rectSetBxRows[9] = new int[]{100, 100, 1085, 497};
        rectSetBxRows[10] = new int[]{100, 100, 990, 633};
        rectSetBxRows[11] = new int[]{100, 100, 196, 635};
        rectSetBxRows[12] = new int[]{100, 100, 96, 495};
        rectSetBxRows[13] = new int[]{100, 100, 79, 302};
        rectSetBxRows[14] = new int[]{100, 100, 109, 106};
        rectSetBxRows[15] = new int[]{288, 304, 330, 283};
        rectSetBxRows[16] = new int[]{288, 304, 670, 283};
        rectSetBxRows[17] = new int[]{108, 108, 420, 533};
        rectSetBxRows[18] = new int[]{108, 108, 759, 533};
        rectSetBxRows[19] = new int[]{108, 1, 322, 150};
        rectSetBxRows[20] = new int[]{67, 66, 611, 398};
        rectSetBx = rectSetBxRows;
        // Row 2, {540, 500, -51, 287}, has a negative third value. Rows 7 to 9 share {67, 66, 311}
        // with fourth values 554, 444 and 307.
        rectSetBy = new int[][]{{105, 90, 94, 11}, {201, 373, 243, 264}, {540, 500, -51, 287}, {374, 396, 610, 139}, {67, 66, 746, 458}, {184, 184, 838, 526}, {327, 111, 555, 562}, {67, 66, 311, 554}, {67, 66, 311, 444}, {67, 66, 311, 307}};
        // Rows 7 and 9 hold the same {160, 110, 680, 580}, so those two indexes give equal
        // rectangles. Rows 5 to 8 step the third value by 200, from 280 to 880.
        recordFinishRects = new int[][]{{300, 300, 490, 120}, {500, 500, 390, 20}, {80, 80, 520, 450}, {160, 80, 600, 450}, {100, 100, 1160, 10}, {160, 110, 280, 580}, {160, 110, 480, 580}, {160, 110, 680, 580}, {160, 110, 880, 580}, {160, 110, 680, 580}};
    }

    // Returns the second value of the first row whose first value equals the given value, or -1.
    public static int findPairValue(int[][] table, int value) {
        // The table must not be null; the length read throws NullPointerException otherwise. An
        // empty table skips the loop and gives -1.
        int length = table.length;
        int result;
        for (int i = 0; i < length; i++) {
            // Rows are checked in array order, and the first match returns at once, so if a key
            // appears twice the earlier row wins. Every row reached must have at least two
            // entries. A null row throws NullPointerException; a zero-length row throws
            // ArrayIndexOutOfBoundsException.
            if (value == table[i][0]) {
                result = table[i][1];
                return result;
            }
        }
        // -1 marks "not found". No second value in the pair tables here is -1, so the marker
        // cannot be mistaken for a real result. For example, findPairValue(pairSetAd, 49) returns
        // 13 from row 8, while 50 falls through to this line.
        result = -1;
        return result;
    }

    /**
     * This method runs the same scan and returns the same results as findPairValue, so either can
     * be used with any table; for example, findPairValueAlt(pairSetAn, 241) returns 6.
     */
    public static int findPairValueAlt(int[][] table, int value) {
        int length = table.length;
        int result;
        for (int i = 0; i < length; i++) {
            if (value == table[i][0]) {
                result = table[i][1];
                return result;
            }
        }
        result = -1;
        return result;
    }

    // Picks the rectangle table for the group and builds layout params for the given row, or null if out of range.
    public RelativeLayout.LayoutParams getLayoutParams(int index, int group, float scaleX, float scaleY, int leftOffset, int topOffset, float ratio) {
        // The group number chooses the table. 0 to 3 pick rectSetUpperA to rectSetUpperD, and
        // every other value, negative or 4 and up, falls to rectSetUpperE.
        int[][] table;
        if (group == 0) {
            table = rectSetUpperA;
        } else if (group == 1) {
            table = rectSetUpperB;
        } else if (group == 2) {
            table = rectSetUpperC;
        } else if (group == 3) {
            table = rectSetUpperD;
        } else {
            // Because every group outside 0 to 3 ends up here, the else always assigns a table;
            // the chain never leaves table null.
            table = rectSetUpperE;
        }
        // Only the upper bound is checked, so an index at or past the row count gives null, while
        // a negative index throws ArrayIndexOutOfBoundsException. The row's four values go in
        // order, followed by the scales, offsets and ratio. For example, group 2 with index 4
        // passes 196, 196, 1218 and 292; with index 5 it returns null.
        return index >= table.length ? null : LayoutParameters.setViewPositionParams(table[index][0], table[index][1], table[index][2], table[index][3], scaleX, scaleY, leftOffset, topOffset, ratio);
    }

    /**
     * Quiz04 的提示手：{题目序号, rectSetUpperJ 的行}。等点的题目（序号除 4 余 3）依次指五个位置 0 到 4。
     */
    public static final int[][] hintPositionTable = new int[][]{
            {3, 0}, {7, 1}, {11, 2}, {15, 3}, {19, 4}, {23, 0}, {27, 1}, {31, 2}, {35, 3}, {39, 4},
            {43, 0}, {47, 1}, {51, 2}, {55, 3}, {59, 4}, {63, 0}, {67, 1}, {71, 2}, {75, 3}, {79, 4},
            {83, 0}, {87, 1}, {91, 2}, {95, 3}, {99, 4}, {103, 0}, {107, 1}, {111, 2}, {115, 3}, {119, 4},
            {123, 0}, {127, 1}, {131, 2}, {135, 3}, {139, 4}, {143, 0}, {147, 1}, {151, 2}, {155, 3}, {159, 4},
            {163, 0}, {167, 1}, {171, 2}, {175, 3}, {179, 4}};

    /**
     * Quiz04 的对号（afterView）出现的题目：{题目序号, rectSetUpperJ 的行}。127 是第二部分结束，179 是整个测验
     * 结束，对号都在右下角的第 8 行。
     */
    public static final int[][] afterPositionTable = new int[][]{{127, 8}, {179, 8}};

    /**
     * 基础第 1 到 15 课的控件位置，每行 {宽, 高, 左, 上}，按 1280x720 设计：0-4 提示手，5-7 三个选项，8 下一步按钮，
     * 9 画面中间，10 右下角的提示手，11-14 底部四个图片，15 画面中间偏右。
     */
    public static final int[][] lessonRects = new int[][]{{191, 191, 340, 110}, {191, 191, 538, 110}, {191, 191, 738, 110},
            {191, 191, 446, 296}, {191, 191, 646, 296}, {191, 191, 348, 424}, {191, 191, 555, 424}, {191, 191, 760, 424},
            {152, 122, 1100, 570}, {133, 126, 574, 297}, {133, 126, 1110, 430}, {160, 160, 200, 500}, {160, 160, 440, 500},
            {160, 160, 680, 500}, {160, 160, 920, 500}, {133, 126, 760, 297}};
}
