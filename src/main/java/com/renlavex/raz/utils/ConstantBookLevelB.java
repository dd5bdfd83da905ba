/*
 * Supplies twenty fixed tables of integer intervals and one folder path as public static fields.
 * There are no methods, so every value is set while the class initializes and is then read
 * directly by other code. Java runs the field initializers and static blocks from top to bottom.
 * Each table is first allocated as 57 zero-filled rows of five ints, and its block then replaces
 * every row with a new five-int array. All tables share one row layout: columns 0 and 1 give an
 * interval that rises from row to row, column 2 repeats the row index, and columns 3 and 4 follow
 * a pattern that is the same in all twenty tables, so only the interval bounds tell one table from
 * another.
 */
package com.renlavex.raz.utils;

/**
 * Every member is static and no constructor is declared, so Java adds a public no-argument one,
 * and an instance would carry no state of its own. The first use of any field, even the path
 * alone, runs every initializer in the class, so all 1140 rows of the twenty tables are built
 * before that field is returned.
 */
public class ConstantBookLevelB {
	
	
	/**
	 * Built once, at class initialization, by appending a fixed relative folder to
	 * Constant.sdcard_path. A later change to sdcard_path does not reach this field unless code
	 * assigns it again. The suffix starts and ends with a slash, so a bare file name can be
	 * appended to the result directly; if sdcard_path already ends in a slash, the result holds a
	 * double slash. The field is not final, so any class may replace the value for every other
	 * reader.
	 */
	public static String path_reaEbook03 =Constant.sdcard_path+"/raz_english/reaEbook03/";
	
	/**
	 * First table, one of nine whose row 3 ends at 3625: tables 1, 4, 5, 8, 14, 16, 18, 19 and 20.
	 * The [5] in the allocation only sizes placeholder rows, because the static block swaps each
	 * of the 57 for a literal array; a row index left out of the block would keep {0, 0, 0, 0, 0}.
	 * The field is public, static and not final, so every reader gets the same row arrays, and a
	 * write into a row changes it for all later readers in the process.
	 */
	public static int[][] eBookLevelBTime_1 = new int[57][5];
	static {
		// Row 0 starts at 42, not 0, and spans 1000 - 42 = 958; most even rows span 958 or 959.
		// Its column 3 holds 1, one more than its index, which is the rule for every even row
		// except the last. Rows 0 to 2 are identical in all twenty tables, so the tables first
		// differ at row 3.
		eBookLevelBTime_1[0] = new int[] { 42, 1000, 0, 1, 0 };
		// Row 1 is the first odd row. Odd rows carry a nonzero column 4 and every even row carries
		// 0. Odd rows with 1, 2 or 4 in column 4 hold their index plus 2 in column 3, here 1 + 2 =
		// 3, the same value as the even row that follows. Row 55 is the only odd row that breaks
		// the plus 2.
		eBookLevelBTime_1[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_1[2] = new int[] { 2042, 3000, 2, 3, 0 };
		// Row 3 is the first row with 2 in column 4 and spans 3625 - 3042 = 583 in this table. The
		// tables whose row 3 ends at 3458 give it 416 instead. That choice also fixes rows 4 to 6
		// and where row 7 starts: 7292 here, 6958 in the other group.
		eBookLevelBTime_1[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_1[4] = new int[] { 3667, 4625, 4, 5, 0 };
		// Row 5 closes the first run of odd rows, 1, 3 and 5, with 3 in column 4. Its column 3
		// holds 1, the column 2 value of row 1 where the run began, instead of 5 + 2. Every row
		// with 3 in column 4 does the same: rows 13, 23, 33, 43 and 53 hold 7, 15, 25, 35 and 45.
		eBookLevelBTime_1[5] = new int[] { 4667, 5250, 5, 1, 3 };
		// Row 6 spans 7250 - 5292 = 1958, about twice a usual even row. In this table the even
		// rows right after a 3 in column 4, namely rows 6, 14, 24, 34, 44 and 54, are the long
		// ones, at 1958 or 1959 each.
		eBookLevelBTime_1[6] = new int[] { 5292, 7250, 6, 7, 0 };
		// Row 7 is the first row with 4 in column 4 and spans 9292 - 7292 = 2000. Its run, rows 7,
		// 9, 11 and 13, carries 4, 1, 2, 3 in column 4. The runs from row 15 on carry two 4s first
		// (4, 4, 1, 2, 3), so each of them has five odd rows. Rows with 4 in column 4 vary the
		// most from table to table; in this one they span 1917 to 2542.
		eBookLevelBTime_1[7] = new int[] { 7292, 9292, 7, 9, 4 };
		eBookLevelBTime_1[8] = new int[] { 9333, 10292, 8, 9, 0 };
		eBookLevelBTime_1[9] = new int[] { 10333, 11292, 9, 11, 1 };
		eBookLevelBTime_1[10] = new int[] { 11333, 12292, 10, 11, 0 };
		eBookLevelBTime_1[11] = new int[] { 12333, 12917, 11, 13, 2 };
		eBookLevelBTime_1[12] = new int[] { 12958, 13917, 12, 13, 0 };
		eBookLevelBTime_1[13] = new int[] { 13958, 14542, 13, 7, 3 };
		eBookLevelBTime_1[14] = new int[] { 14583, 16542, 14, 15, 0 };
		// Row 15 opens the first five-row run, rows 15 to 23, and spans 18750 - 16583 = 2167. Row
		// 17, the run's second row with 4, spans 22167 - 19792 = 2375.
		eBookLevelBTime_1[15] = new int[] { 16583, 18750, 15, 17, 4 };
		eBookLevelBTime_1[16] = new int[] { 18792, 19750, 16, 17, 0 };
		eBookLevelBTime_1[17] = new int[] { 19792, 22167, 17, 19, 4 };
		eBookLevelBTime_1[18] = new int[] { 22208, 23167, 18, 19, 0 };
		// Row 19 carries 1 in column 4, as rows 1, 9, 29, 39, 49 and 55 do. In this table each of
		// those rows spans 958 or 959, here 24167 - 23208 = 959.
		eBookLevelBTime_1[19] = new int[] { 23208, 24167, 19, 21, 1 };
		eBookLevelBTime_1[20] = new int[] { 24208, 25167, 20, 21, 0 };
		eBookLevelBTime_1[21] = new int[] { 25208, 25792, 21, 23, 2 };
		eBookLevelBTime_1[22] = new int[] { 25833, 26792, 22, 23, 0 };
		eBookLevelBTime_1[23] = new int[] { 26833, 27417, 23, 15, 3 };
		eBookLevelBTime_1[24] = new int[] { 27458, 29417, 24, 25, 0 };
		// Row 25 spans 31958 - 29458 = 2500, and row 26 starts 42 later, at 32000. Each row starts
		// a little after the row before it ends, so no two intervals overlap and column 0 rises
		// with the row index.
		eBookLevelBTime_1[25] = new int[] { 29458, 31958, 25, 27, 4 };
		eBookLevelBTime_1[26] = new int[] { 32000, 32958, 26, 27, 0 };
		eBookLevelBTime_1[27] = new int[] { 33000, 35000, 27, 29, 4 };
		eBookLevelBTime_1[28] = new int[] { 35042, 36000, 28, 29, 0 };
		eBookLevelBTime_1[29] = new int[] { 36042, 37000, 29, 31, 1 };
		eBookLevelBTime_1[30] = new int[] { 37042, 38000, 30, 31, 0 };
		eBookLevelBTime_1[31] = new int[] { 38042, 38625, 31, 33, 2 };
		eBookLevelBTime_1[32] = new int[] { 38667, 39625, 32, 33, 0 };
		// Row 33 ends the run 25 to 33 and holds 25 in column 3, the same as row 25's column 2.
		// The runs 35 to 43 and 45 to 53 repeat this shape at rows 43 and 53.
		eBookLevelBTime_1[33] = new int[] { 39667, 40250, 33, 25, 3 };
		eBookLevelBTime_1[34] = new int[] { 40292, 42250, 34, 35, 0 };
		eBookLevelBTime_1[35] = new int[] { 42292, 44667, 35, 37, 4 };
		eBookLevelBTime_1[36] = new int[] { 44708, 45667, 36, 37, 0 };
		// Row 37 spans 48250 - 45708 = 2542, the longest interval in this table.
		eBookLevelBTime_1[37] = new int[] { 45708, 48250, 37, 39, 4 };
		eBookLevelBTime_1[38] = new int[] { 48292, 49250, 38, 39, 0 };
		eBookLevelBTime_1[39] = new int[] { 49292, 50250, 39, 41, 1 };
		eBookLevelBTime_1[40] = new int[] { 50292, 51250, 40, 41, 0 };
		eBookLevelBTime_1[41] = new int[] { 51292, 51875, 41, 43, 2 };
		eBookLevelBTime_1[42] = new int[] { 51917, 52875, 42, 43, 0 };
		eBookLevelBTime_1[43] = new int[] { 52917, 53500, 43, 35, 3 };
		eBookLevelBTime_1[44] = new int[] { 53542, 55500, 44, 45, 0 };
		eBookLevelBTime_1[45] = new int[] { 55542, 57917, 45, 47, 4 };
		eBookLevelBTime_1[46] = new int[] { 57958, 58917, 46, 47, 0 };
		// Row 47 spans 60875 - 58958 = 1917, the shortest of this table's rows with 4 in column 4.
		eBookLevelBTime_1[47] = new int[] { 58958, 60875, 47, 49, 4 };
		eBookLevelBTime_1[48] = new int[] { 60917, 61875, 48, 49, 0 };
		eBookLevelBTime_1[49] = new int[] { 61917, 62875, 49, 51, 1 };
		eBookLevelBTime_1[50] = new int[] { 62917, 63875, 50, 51, 0 };
		// Rows 51 and 53 keep the 583 span here (64500 - 63917 and 66125 - 65542), like every row
		// with 2 or 3 in column 4 in this table.
		eBookLevelBTime_1[51] = new int[] { 63917, 64500, 51, 53, 2 };
		eBookLevelBTime_1[52] = new int[] { 64542, 65500, 52, 53, 0 };
		eBookLevelBTime_1[53] = new int[] { 65542, 66125, 53, 45, 3 };
		eBookLevelBTime_1[54] = new int[] { 66167, 68125, 54, 55, 0 };
		// Row 55 holds 55 in column 3, its own index, where every other odd row holds its index
		// plus 2 or a value from an earlier row. It carries 1 in column 4, and no rows with 2 or 3
		// follow it.
		eBookLevelBTime_1[55] = new int[] { 68167, 69125, 55, 55, 1 };
		// Row 56 is the only even row whose column 3 is not its index plus 1; like row 55 it holds
		// 55. Its column 1, 70125, is the largest value in the table and ends the last interval.
		eBookLevelBTime_1[56] = new int[] { 69167, 70125, 56, 55, 0 };
	}
	
	/**
	 * Second table, one of eleven whose row 3 ends at 3458; the others are tables 3, 6, 7, 9, 10,
	 * 11, 12, 13, 15 and 17. It ends at 69750, the lowest end of all twenty tables. Rows 0 to 14
	 * match table 15 exactly, up to 15792, and the two first part at row 15's column 1, which is
	 * 18208 here and 19250 there.
	 */
	public static int[][] eBookLevelBTime_2 = new int[57][5];
	static {
		eBookLevelBTime_2[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_2[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_2[2] = new int[] { 2042, 3000, 2, 3, 0 };
		// Row 3 spans 3458 - 3042 = 416 and row 5 spans 4917 - 4500 = 417. Rows 3 to 6 are the
		// same in every table of this group, so row 7 starts at 6958 in each of them.
		eBookLevelBTime_2[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_2[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_2[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_2[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_2[7] = new int[] { 6958, 8875, 7, 9, 4 };
		eBookLevelBTime_2[8] = new int[] { 8917, 9875, 8, 9, 0 };
		eBookLevelBTime_2[9] = new int[] { 9917, 10875, 9, 11, 1 };
		eBookLevelBTime_2[10] = new int[] { 10917, 11875, 10, 11, 0 };
		eBookLevelBTime_2[11] = new int[] { 11917, 12333, 11, 13, 2 };
		eBookLevelBTime_2[12] = new int[] { 12375, 13333, 12, 13, 0 };
		eBookLevelBTime_2[13] = new int[] { 13375, 13792, 13, 7, 3 };
		eBookLevelBTime_2[14] = new int[] { 13833, 15792, 14, 15, 0 };
		eBookLevelBTime_2[15] = new int[] { 15833, 18208, 15, 17, 4 };
		eBookLevelBTime_2[16] = new int[] { 18250, 19208, 16, 17, 0 };
		eBookLevelBTime_2[17] = new int[] { 19250, 21500, 17, 19, 4 };
		eBookLevelBTime_2[18] = new int[] { 21542, 22500, 18, 19, 0 };
		eBookLevelBTime_2[19] = new int[] { 22542, 23500, 19, 21, 1 };
		eBookLevelBTime_2[20] = new int[] { 23542, 24500, 20, 21, 0 };
		eBookLevelBTime_2[21] = new int[] { 24542, 24958, 21, 23, 2 };
		// Row 22 spans 26000 - 25000 = 1000, not the 958 of most even rows, and row 24 after it
		// spans 28500 - 26500 = 2000.
		eBookLevelBTime_2[22] = new int[] { 25000, 26000, 22, 23, 0 };
		eBookLevelBTime_2[23] = new int[] { 26042, 26458, 23, 15, 3 };
		eBookLevelBTime_2[24] = new int[] { 26500, 28500, 24, 25, 0 };
		eBookLevelBTime_2[25] = new int[] { 28542, 31000, 25, 27, 4 };
		eBookLevelBTime_2[26] = new int[] { 31042, 32000, 26, 27, 0 };
		eBookLevelBTime_2[27] = new int[] { 32042, 34333, 27, 29, 4 };
		eBookLevelBTime_2[28] = new int[] { 34375, 35333, 28, 29, 0 };
		eBookLevelBTime_2[29] = new int[] { 35375, 36333, 29, 31, 1 };
		eBookLevelBTime_2[30] = new int[] { 36375, 37333, 30, 31, 0 };
		eBookLevelBTime_2[31] = new int[] { 37375, 37792, 31, 33, 2 };
		eBookLevelBTime_2[32] = new int[] { 37833, 38792, 32, 33, 0 };
		eBookLevelBTime_2[33] = new int[] { 38833, 39250, 33, 25, 3 };
		eBookLevelBTime_2[34] = new int[] { 39292, 41250, 34, 35, 0 };
		eBookLevelBTime_2[35] = new int[] { 41292, 43625, 35, 37, 4 };
		eBookLevelBTime_2[36] = new int[] { 43667, 44625, 36, 37, 0 };
		eBookLevelBTime_2[37] = new int[] { 44667, 47125, 37, 39, 4 };
		eBookLevelBTime_2[38] = new int[] { 47167, 48125, 38, 39, 0 };
		eBookLevelBTime_2[39] = new int[] { 48167, 49125, 39, 41, 1 };
		eBookLevelBTime_2[40] = new int[] { 49167, 50125, 40, 41, 0 };
		eBookLevelBTime_2[41] = new int[] { 50167, 50583, 41, 43, 2 };
		eBookLevelBTime_2[42] = new int[] { 50625, 51583, 42, 43, 0 };
		eBookLevelBTime_2[43] = new int[] { 51625, 52042, 43, 35, 3 };
		eBookLevelBTime_2[44] = new int[] { 52083, 54042, 44, 45, 0 };
		eBookLevelBTime_2[45] = new int[] { 54083, 56458, 45, 47, 4 };
		eBookLevelBTime_2[46] = new int[] { 56500, 57458, 46, 47, 0 };
		// Row 47 spans 60750 - 57500 = 3250, the longest interval in this table. The other rows
		// with 4 in column 4 span 1917 to 2458.
		eBookLevelBTime_2[47] = new int[] { 57500, 60750, 47, 49, 4 };
		eBookLevelBTime_2[48] = new int[] { 60792, 61750, 48, 49, 0 };
		eBookLevelBTime_2[49] = new int[] { 61792, 62750, 49, 51, 1 };
		eBookLevelBTime_2[50] = new int[] { 62792, 63750, 50, 51, 0 };
		// Rows 51 and 53 span 458 (64250 - 63792 and 65750 - 65292). In this table the earlier
		// rows with 2 or 3 in column 4, from row 3 to row 43, span 416 or 417.
		eBookLevelBTime_2[51] = new int[] { 63792, 64250, 51, 53, 2 };
		eBookLevelBTime_2[52] = new int[] { 64292, 65250, 52, 53, 0 };
		eBookLevelBTime_2[53] = new int[] { 65292, 65750, 53, 45, 3 };
		eBookLevelBTime_2[54] = new int[] { 65792, 67750, 54, 55, 0 };
		eBookLevelBTime_2[55] = new int[] { 67792, 68750, 55, 55, 1 };
		eBookLevelBTime_2[56] = new int[] { 68792, 69750, 56, 55, 0 };
	}
	
	/**
	 * Third table, in the group whose row 3 ends at 3458, ending at 72333. Its rows with 4 in
	 * column 4 run from 2417 at row 37 (49875 - 47458) to 2958 at row 27 (36750 - 33792).
	 */
	public static int[][] eBookLevelBTime_3 = new int[57][5];
	static {
		eBookLevelBTime_3[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_3[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_3[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_3[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_3[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_3[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_3[6] = new int[] { 4958, 6917, 6, 7, 0 };
		// Rows 0 to 6 match table 2, so this table parts from it at row 7's column 1. Here row 7
		// spans 9667 - 6958 = 2709, and row 8 starts 41 later, at 9708.
		eBookLevelBTime_3[7] = new int[] { 6958, 9667, 7, 9, 4 };
		eBookLevelBTime_3[8] = new int[] { 9708, 10667, 8, 9, 0 };
		eBookLevelBTime_3[9] = new int[] { 10708, 11667, 9, 11, 1 };
		eBookLevelBTime_3[10] = new int[] { 11708, 12667, 10, 11, 0 };
		eBookLevelBTime_3[11] = new int[] { 12708, 13125, 11, 13, 2 };
		eBookLevelBTime_3[12] = new int[] { 13167, 14125, 12, 13, 0 };
		eBookLevelBTime_3[13] = new int[] { 14167, 14583, 13, 7, 3 };
		eBookLevelBTime_3[14] = new int[] { 14625, 16583, 14, 15, 0 };
		eBookLevelBTime_3[15] = new int[] { 16625, 19417, 15, 17, 4 };
		eBookLevelBTime_3[16] = new int[] { 19458, 20417, 16, 17, 0 };
		eBookLevelBTime_3[17] = new int[] { 20458, 23125, 17, 19, 4 };
		eBookLevelBTime_3[18] = new int[] { 23167, 24125, 18, 19, 0 };
		eBookLevelBTime_3[19] = new int[] { 24167, 25125, 19, 21, 1 };
		eBookLevelBTime_3[20] = new int[] { 25167, 26125, 20, 21, 0 };
		eBookLevelBTime_3[21] = new int[] { 26167, 26583, 21, 23, 2 };
		// Row 22 spans 27625 - 26625 = 1000, like row 22 of table 2, and row 24 spans 30125 -
		// 28125 = 2000.
		eBookLevelBTime_3[22] = new int[] { 26625, 27625, 22, 23, 0 };
		eBookLevelBTime_3[23] = new int[] { 27667, 28083, 23, 15, 3 };
		eBookLevelBTime_3[24] = new int[] { 28125, 30125, 24, 25, 0 };
		eBookLevelBTime_3[25] = new int[] { 30167, 32750, 25, 27, 4 };
		eBookLevelBTime_3[26] = new int[] { 32792, 33750, 26, 27, 0 };
		eBookLevelBTime_3[27] = new int[] { 33792, 36750, 27, 29, 4 };
		eBookLevelBTime_3[28] = new int[] { 36792, 37750, 28, 29, 0 };
		eBookLevelBTime_3[29] = new int[] { 37792, 38750, 29, 31, 1 };
		eBookLevelBTime_3[30] = new int[] { 38792, 39750, 30, 31, 0 };
		eBookLevelBTime_3[31] = new int[] { 39792, 40208, 31, 33, 2 };
		eBookLevelBTime_3[32] = new int[] { 40250, 41208, 32, 33, 0 };
		eBookLevelBTime_3[33] = new int[] { 41250, 41667, 33, 25, 3 };
		eBookLevelBTime_3[34] = new int[] { 41708, 43667, 34, 35, 0 };
		eBookLevelBTime_3[35] = new int[] { 43708, 46417, 35, 37, 4 };
		eBookLevelBTime_3[36] = new int[] { 46458, 47417, 36, 37, 0 };
		eBookLevelBTime_3[37] = new int[] { 47458, 49875, 37, 39, 4 };
		eBookLevelBTime_3[38] = new int[] { 49917, 50875, 38, 39, 0 };
		eBookLevelBTime_3[39] = new int[] { 50917, 51875, 39, 41, 1 };
		eBookLevelBTime_3[40] = new int[] { 51917, 52875, 40, 41, 0 };
		eBookLevelBTime_3[41] = new int[] { 52917, 53333, 41, 43, 2 };
		eBookLevelBTime_3[42] = new int[] { 53375, 54333, 42, 43, 0 };
		eBookLevelBTime_3[43] = new int[] { 54375, 54792, 43, 35, 3 };
		eBookLevelBTime_3[44] = new int[] { 54833, 56792, 44, 45, 0 };
		eBookLevelBTime_3[45] = new int[] { 56833, 59583, 45, 47, 4 };
		eBookLevelBTime_3[46] = new int[] { 59625, 60583, 46, 47, 0 };
		eBookLevelBTime_3[47] = new int[] { 60625, 63333, 47, 49, 4 };
		eBookLevelBTime_3[48] = new int[] { 63375, 64333, 48, 49, 0 };
		eBookLevelBTime_3[49] = new int[] { 64375, 65333, 49, 51, 1 };
		eBookLevelBTime_3[50] = new int[] { 65375, 66333, 50, 51, 0 };
		eBookLevelBTime_3[51] = new int[] { 66375, 66833, 51, 53, 2 };
		eBookLevelBTime_3[52] = new int[] { 66875, 67833, 52, 53, 0 };
		eBookLevelBTime_3[53] = new int[] { 67875, 68333, 53, 45, 3 };
		eBookLevelBTime_3[54] = new int[] { 68375, 70333, 54, 55, 0 };
		eBookLevelBTime_3[55] = new int[] { 70375, 71333, 55, 55, 1 };
		eBookLevelBTime_3[56] = new int[] { 71375, 72333, 56, 55, 0 };
	}
	
	/**
	 * Fourth table, in the group whose row 3 ends at 3625, so rows 0 to 6 are those of table 1. It
	 * ends at 78833. Its rows with 4 in column 4 range from 2166 at row 7 (9458 - 7292) up to 6083
	 * at row 15.
	 */
	public static int[][] eBookLevelBTime_4 = new int[57][5];
	static {
		eBookLevelBTime_4[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_4[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_4[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_4[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_4[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_4[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_4[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_4[7] = new int[] { 7292, 9458, 7, 9, 4 };
		eBookLevelBTime_4[8] = new int[] { 9500, 10458, 8, 9, 0 };
		eBookLevelBTime_4[9] = new int[] { 10500, 11458, 9, 11, 1 };
		eBookLevelBTime_4[10] = new int[] { 11500, 12458, 10, 11, 0 };
		eBookLevelBTime_4[11] = new int[] { 12500, 13083, 11, 13, 2 };
		eBookLevelBTime_4[12] = new int[] { 13125, 14083, 12, 13, 0 };
		eBookLevelBTime_4[13] = new int[] { 14125, 14708, 13, 7, 3 };
		eBookLevelBTime_4[14] = new int[] { 14750, 16708, 14, 15, 0 };
		// Row 15 spans 22833 - 16750 = 6083, the longest row 15 of all twenty tables; the others
		// span 2167 to 5000. Every later row therefore sits later than in table 1, as row 16
		// starts at 22875 here and 18792 there.
		eBookLevelBTime_4[15] = new int[] { 16750, 22833, 15, 17, 4 };
		eBookLevelBTime_4[16] = new int[] { 22875, 23833, 16, 17, 0 };
		eBookLevelBTime_4[17] = new int[] { 23875, 26708, 17, 19, 4 };
		eBookLevelBTime_4[18] = new int[] { 26750, 27708, 18, 19, 0 };
		eBookLevelBTime_4[19] = new int[] { 27750, 28708, 19, 21, 1 };
		eBookLevelBTime_4[20] = new int[] { 28750, 29708, 20, 21, 0 };
		eBookLevelBTime_4[21] = new int[] { 29750, 30333, 21, 23, 2 };
		eBookLevelBTime_4[22] = new int[] { 30375, 31333, 22, 23, 0 };
		eBookLevelBTime_4[23] = new int[] { 31375, 31958, 23, 15, 3 };
		eBookLevelBTime_4[24] = new int[] { 32000, 34000, 24, 25, 0 };
		eBookLevelBTime_4[25] = new int[] { 34042, 36875, 25, 27, 4 };
		eBookLevelBTime_4[26] = new int[] { 36917, 37875, 26, 27, 0 };
		eBookLevelBTime_4[27] = new int[] { 37917, 40667, 27, 29, 4 };
		eBookLevelBTime_4[28] = new int[] { 40708, 41667, 28, 29, 0 };
		eBookLevelBTime_4[29] = new int[] { 41708, 42667, 29, 31, 1 };
		eBookLevelBTime_4[30] = new int[] { 42708, 43667, 30, 31, 0 };
		eBookLevelBTime_4[31] = new int[] { 43708, 44292, 31, 33, 2 };
		eBookLevelBTime_4[32] = new int[] { 44333, 45292, 32, 33, 0 };
		eBookLevelBTime_4[33] = new int[] { 45333, 45917, 33, 25, 3 };
		eBookLevelBTime_4[34] = new int[] { 45958, 47917, 34, 35, 0 };
		eBookLevelBTime_4[35] = new int[] { 47958, 50833, 35, 37, 4 };
		eBookLevelBTime_4[36] = new int[] { 50875, 51833, 36, 37, 0 };
		eBookLevelBTime_4[37] = new int[] { 51875, 54875, 37, 39, 4 };
		eBookLevelBTime_4[38] = new int[] { 54917, 55875, 38, 39, 0 };
		eBookLevelBTime_4[39] = new int[] { 55917, 56875, 39, 41, 1 };
		eBookLevelBTime_4[40] = new int[] { 56917, 57875, 40, 41, 0 };
		eBookLevelBTime_4[41] = new int[] { 57917, 58500, 41, 43, 2 };
		eBookLevelBTime_4[42] = new int[] { 58542, 59500, 42, 43, 0 };
		eBookLevelBTime_4[43] = new int[] { 59542, 60125, 43, 35, 3 };
		eBookLevelBTime_4[44] = new int[] { 60167, 62125, 44, 45, 0 };
		eBookLevelBTime_4[45] = new int[] { 62167, 65208, 45, 47, 4 };
		// Rows 46 to 50 are identical to rows 46 to 50 of table 11, from 65250 to 72583. Row 45
		// differs only in its start (62167 here, 61708 there), and row 51 only in its end (73208
		// here, 73083 there).
		eBookLevelBTime_4[46] = new int[] { 65250, 66208, 46, 47, 0 };
		eBookLevelBTime_4[47] = new int[] { 66250, 69583, 47, 49, 4 };
		eBookLevelBTime_4[48] = new int[] { 69625, 70583, 48, 49, 0 };
		eBookLevelBTime_4[49] = new int[] { 70625, 71583, 49, 51, 1 };
		eBookLevelBTime_4[50] = new int[] { 71625, 72583, 50, 51, 0 };
		eBookLevelBTime_4[51] = new int[] { 72625, 73208, 51, 53, 2 };
		eBookLevelBTime_4[52] = new int[] { 73250, 74208, 52, 53, 0 };
		eBookLevelBTime_4[53] = new int[] { 74250, 74833, 53, 45, 3 };
		eBookLevelBTime_4[54] = new int[] { 74875, 76833, 54, 55, 0 };
		eBookLevelBTime_4[55] = new int[] { 76875, 77833, 55, 55, 1 };
		eBookLevelBTime_4[56] = new int[] { 77875, 78833, 56, 55, 0 };
	}
	
	/**
	 * Fifth table, in the group whose row 3 ends at 3625, ending at 79542. Its rows with 4 in
	 * column 4 vary widely, from 2041 at row 45 (63833 - 61792) to 5417 at row 47 (70292 - 64875).
	 */
	public static int[][] eBookLevelBTime_5 = new int[57][5];
	static {
		eBookLevelBTime_5[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_5[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_5[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_5[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_5[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_5[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_5[6] = new int[] { 5292, 7250, 6, 7, 0 };
		// Row 7 spans 10083 - 7292 = 2791, so row 8 starts at 10125. From there rows 8 to 14 keep
		// spans of 958, 583 and 1958, as in table 1.
		eBookLevelBTime_5[7] = new int[] { 7292, 10083, 7, 9, 4 };
		eBookLevelBTime_5[8] = new int[] { 10125, 11083, 8, 9, 0 };
		eBookLevelBTime_5[9] = new int[] { 11125, 12083, 9, 11, 1 };
		eBookLevelBTime_5[10] = new int[] { 12125, 13083, 10, 11, 0 };
		eBookLevelBTime_5[11] = new int[] { 13125, 13708, 11, 13, 2 };
		eBookLevelBTime_5[12] = new int[] { 13750, 14708, 12, 13, 0 };
		eBookLevelBTime_5[13] = new int[] { 14750, 15333, 13, 7, 3 };
		eBookLevelBTime_5[14] = new int[] { 15375, 17333, 14, 15, 0 };
		eBookLevelBTime_5[15] = new int[] { 17375, 20667, 15, 17, 4 };
		eBookLevelBTime_5[16] = new int[] { 20708, 21667, 16, 17, 0 };
		eBookLevelBTime_5[17] = new int[] { 21708, 24792, 17, 19, 4 };
		eBookLevelBTime_5[18] = new int[] { 24833, 25792, 18, 19, 0 };
		eBookLevelBTime_5[19] = new int[] { 25833, 26792, 19, 21, 1 };
		eBookLevelBTime_5[20] = new int[] { 26833, 27792, 20, 21, 0 };
		eBookLevelBTime_5[21] = new int[] { 27833, 28417, 21, 23, 2 };
		eBookLevelBTime_5[22] = new int[] { 28458, 29417, 22, 23, 0 };
		eBookLevelBTime_5[23] = new int[] { 29458, 30042, 23, 15, 3 };
		eBookLevelBTime_5[24] = new int[] { 30083, 32042, 24, 25, 0 };
		eBookLevelBTime_5[25] = new int[] { 32083, 35292, 25, 27, 4 };
		eBookLevelBTime_5[26] = new int[] { 35333, 36292, 26, 27, 0 };
		// Row 27 spans 40417 - 36333 = 4084, which is 875 more than row 25's 35292 - 32083 = 3209.
		eBookLevelBTime_5[27] = new int[] { 36333, 40417, 27, 29, 4 };
		eBookLevelBTime_5[28] = new int[] { 40458, 41417, 28, 29, 0 };
		eBookLevelBTime_5[29] = new int[] { 41458, 42417, 29, 31, 1 };
		eBookLevelBTime_5[30] = new int[] { 42458, 43417, 30, 31, 0 };
		eBookLevelBTime_5[31] = new int[] { 43458, 44042, 31, 33, 2 };
		eBookLevelBTime_5[32] = new int[] { 44083, 45042, 32, 33, 0 };
		eBookLevelBTime_5[33] = new int[] { 45083, 45667, 33, 25, 3 };
		eBookLevelBTime_5[34] = new int[] { 45708, 47667, 34, 35, 0 };
		eBookLevelBTime_5[35] = new int[] { 47708, 50750, 35, 37, 4 };
		eBookLevelBTime_5[36] = new int[] { 50792, 51750, 36, 37, 0 };
		eBookLevelBTime_5[37] = new int[] { 51792, 54500, 37, 39, 4 };
		eBookLevelBTime_5[38] = new int[] { 54542, 55500, 38, 39, 0 };
		eBookLevelBTime_5[39] = new int[] { 55542, 56500, 39, 41, 1 };
		eBookLevelBTime_5[40] = new int[] { 56542, 57500, 40, 41, 0 };
		eBookLevelBTime_5[41] = new int[] { 57542, 58125, 41, 43, 2 };
		eBookLevelBTime_5[42] = new int[] { 58167, 59125, 42, 43, 0 };
		eBookLevelBTime_5[43] = new int[] { 59167, 59750, 43, 35, 3 };
		eBookLevelBTime_5[44] = new int[] { 59792, 61750, 44, 45, 0 };
		eBookLevelBTime_5[45] = new int[] { 61792, 63833, 45, 47, 4 };
		eBookLevelBTime_5[46] = new int[] { 63875, 64833, 46, 47, 0 };
		eBookLevelBTime_5[47] = new int[] { 64875, 70292, 47, 49, 4 };
		eBookLevelBTime_5[48] = new int[] { 70333, 71292, 48, 49, 0 };
		eBookLevelBTime_5[49] = new int[] { 71333, 72292, 49, 51, 1 };
		eBookLevelBTime_5[50] = new int[] { 72333, 73292, 50, 51, 0 };
		eBookLevelBTime_5[51] = new int[] { 73333, 73917, 51, 53, 2 };
		eBookLevelBTime_5[52] = new int[] { 73958, 74917, 52, 53, 0 };
		eBookLevelBTime_5[53] = new int[] { 74958, 75542, 53, 45, 3 };
		eBookLevelBTime_5[54] = new int[] { 75583, 77542, 54, 55, 0 };
		eBookLevelBTime_5[55] = new int[] { 77583, 78542, 55, 55, 1 };
		eBookLevelBTime_5[56] = new int[] { 78583, 79542, 56, 55, 0 };
	}
	
	/**
	 * Sixth table, in the group whose row 3 ends at 3458, ending at 85667. Row 7 is short, 8458 -
	 * 6958 = 1500, while each row from 15 on with 4 in column 4 spans between 4208 and 5125. That
	 * puts its end later than every other table except tables 7 and 20.
	 */
	public static int[][] eBookLevelBTime_6 = new int[57][5];
	static {
		eBookLevelBTime_6[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_6[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_6[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_6[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_6[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_6[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_6[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_6[7] = new int[] { 6958, 8458, 7, 9, 4 };
		eBookLevelBTime_6[8] = new int[] { 8500, 9458, 8, 9, 0 };
		eBookLevelBTime_6[9] = new int[] { 9500, 10458, 9, 11, 1 };
		eBookLevelBTime_6[10] = new int[] { 10500, 11458, 10, 11, 0 };
		eBookLevelBTime_6[11] = new int[] { 11500, 11917, 11, 13, 2 };
		eBookLevelBTime_6[12] = new int[] { 11958, 12917, 12, 13, 0 };
		eBookLevelBTime_6[13] = new int[] { 12958, 13375, 13, 7, 3 };
		eBookLevelBTime_6[14] = new int[] { 13417, 15375, 14, 15, 0 };
		eBookLevelBTime_6[15] = new int[] { 15417, 19917, 15, 17, 4 };
		eBookLevelBTime_6[16] = new int[] { 19958, 20917, 16, 17, 0 };
		eBookLevelBTime_6[17] = new int[] { 20958, 25292, 17, 19, 4 };
		eBookLevelBTime_6[18] = new int[] { 25333, 26292, 18, 19, 0 };
		eBookLevelBTime_6[19] = new int[] { 26333, 27292, 19, 21, 1 };
		eBookLevelBTime_6[20] = new int[] { 27333, 28292, 20, 21, 0 };
		eBookLevelBTime_6[21] = new int[] { 28333, 28750, 21, 23, 2 };
		eBookLevelBTime_6[22] = new int[] { 28792, 29792, 22, 23, 0 };
		eBookLevelBTime_6[23] = new int[] { 29833, 30250, 23, 15, 3 };
		eBookLevelBTime_6[24] = new int[] { 30292, 32292, 24, 25, 0 };
		eBookLevelBTime_6[25] = new int[] { 32333, 36958, 25, 27, 4 };
		eBookLevelBTime_6[26] = new int[] { 37000, 37958, 26, 27, 0 };
		eBookLevelBTime_6[27] = new int[] { 38000, 42208, 27, 29, 4 };
		eBookLevelBTime_6[28] = new int[] { 42250, 43208, 28, 29, 0 };
		eBookLevelBTime_6[29] = new int[] { 43250, 44208, 29, 31, 1 };
		eBookLevelBTime_6[30] = new int[] { 44250, 45208, 30, 31, 0 };
		eBookLevelBTime_6[31] = new int[] { 45250, 45667, 31, 33, 2 };
		eBookLevelBTime_6[32] = new int[] { 45708, 46667, 32, 33, 0 };
		eBookLevelBTime_6[33] = new int[] { 46708, 47125, 33, 25, 3 };
		eBookLevelBTime_6[34] = new int[] { 47167, 49125, 34, 35, 0 };
		// Row 35 spans 54292 - 49167 = 5125, the longest interval in this table.
		eBookLevelBTime_6[35] = new int[] { 49167, 54292, 35, 37, 4 };
		eBookLevelBTime_6[36] = new int[] { 54333, 55292, 36, 37, 0 };
		eBookLevelBTime_6[37] = new int[] { 55333, 59750, 37, 39, 4 };
		eBookLevelBTime_6[38] = new int[] { 59792, 60750, 38, 39, 0 };
		eBookLevelBTime_6[39] = new int[] { 60792, 61750, 39, 41, 1 };
		eBookLevelBTime_6[40] = new int[] { 61792, 62750, 40, 41, 0 };
		eBookLevelBTime_6[41] = new int[] { 62792, 63208, 41, 43, 2 };
		eBookLevelBTime_6[42] = new int[] { 63250, 64208, 42, 43, 0 };
		eBookLevelBTime_6[43] = new int[] { 64250, 64667, 43, 35, 3 };
		eBookLevelBTime_6[44] = new int[] { 64708, 66667, 44, 45, 0 };
		eBookLevelBTime_6[45] = new int[] { 66708, 71417, 45, 47, 4 };
		eBookLevelBTime_6[46] = new int[] { 71458, 72417, 46, 47, 0 };
		eBookLevelBTime_6[47] = new int[] { 72458, 76667, 47, 49, 4 };
		eBookLevelBTime_6[48] = new int[] { 76708, 77667, 48, 49, 0 };
		eBookLevelBTime_6[49] = new int[] { 77708, 78667, 49, 51, 1 };
		eBookLevelBTime_6[50] = new int[] { 78708, 79667, 50, 51, 0 };
		// Row 51 spans 80167 - 79708 = 459, and row 53 spans 81667 - 81208 = 459, one more than
		// the 458 of table 2's rows 51 and 53.
		eBookLevelBTime_6[51] = new int[] { 79708, 80167, 51, 53, 2 };
		eBookLevelBTime_6[52] = new int[] { 80208, 81167, 52, 53, 0 };
		eBookLevelBTime_6[53] = new int[] { 81208, 81667, 53, 45, 3 };
		eBookLevelBTime_6[54] = new int[] { 81708, 83667, 54, 55, 0 };
		eBookLevelBTime_6[55] = new int[] { 83708, 84667, 55, 55, 1 };
		eBookLevelBTime_6[56] = new int[] { 84708, 85667, 56, 55, 0 };
	}
	
	/**
	 * Seventh table, in the group whose row 3 ends at 3458. Its last interval ends at 89958, the
	 * latest end of all twenty tables. From row 15 on, its rows with 4 in column 4 span 4541 to
	 * 5541, against 1625 at row 7 (8583 - 6958).
	 */
	public static int[][] eBookLevelBTime_7 = new int[57][5];
	static {
		eBookLevelBTime_7[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_7[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_7[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_7[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_7[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_7[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_7[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_7[7] = new int[] { 6958, 8583, 7, 9, 4 };
		eBookLevelBTime_7[8] = new int[] { 8625, 9583, 8, 9, 0 };
		eBookLevelBTime_7[9] = new int[] { 9625, 10583, 9, 11, 1 };
		eBookLevelBTime_7[10] = new int[] { 10625, 11583, 10, 11, 0 };
		eBookLevelBTime_7[11] = new int[] { 11625, 12042, 11, 13, 2 };
		eBookLevelBTime_7[12] = new int[] { 12083, 13042, 12, 13, 0 };
		eBookLevelBTime_7[13] = new int[] { 13083, 13500, 13, 7, 3 };
		eBookLevelBTime_7[14] = new int[] { 13542, 15500, 14, 15, 0 };
		// Row 15 spans 20542 - 15542 = 5000, and row 16 starts 41 later, at 20583.
		eBookLevelBTime_7[15] = new int[] { 15542, 20542, 15, 17, 4 };
		eBookLevelBTime_7[16] = new int[] { 20583, 21542, 16, 17, 0 };
		eBookLevelBTime_7[17] = new int[] { 21583, 26250, 17, 19, 4 };
		eBookLevelBTime_7[18] = new int[] { 26292, 27250, 18, 19, 0 };
		eBookLevelBTime_7[19] = new int[] { 27292, 28250, 19, 21, 1 };
		eBookLevelBTime_7[20] = new int[] { 28292, 29250, 20, 21, 0 };
		eBookLevelBTime_7[21] = new int[] { 29292, 29708, 21, 23, 2 };
		eBookLevelBTime_7[22] = new int[] { 29750, 30750, 22, 23, 0 };
		eBookLevelBTime_7[23] = new int[] { 30792, 31208, 23, 15, 3 };
		eBookLevelBTime_7[24] = new int[] { 31250, 33250, 24, 25, 0 };
		eBookLevelBTime_7[25] = new int[] { 33292, 38333, 25, 27, 4 };
		eBookLevelBTime_7[26] = new int[] { 38375, 39333, 26, 27, 0 };
		eBookLevelBTime_7[27] = new int[] { 39375, 44583, 27, 29, 4 };
		eBookLevelBTime_7[28] = new int[] { 44625, 45583, 28, 29, 0 };
		eBookLevelBTime_7[29] = new int[] { 45625, 46583, 29, 31, 1 };
		eBookLevelBTime_7[30] = new int[] { 46625, 47583, 30, 31, 0 };
		eBookLevelBTime_7[31] = new int[] { 47625, 48042, 31, 33, 2 };
		eBookLevelBTime_7[32] = new int[] { 48083, 49042, 32, 33, 0 };
		eBookLevelBTime_7[33] = new int[] { 49083, 49500, 33, 25, 3 };
		eBookLevelBTime_7[34] = new int[] { 49542, 51500, 34, 35, 0 };
		eBookLevelBTime_7[35] = new int[] { 51542, 56083, 35, 37, 4 };
		eBookLevelBTime_7[36] = new int[] { 56125, 57083, 36, 37, 0 };
		eBookLevelBTime_7[37] = new int[] { 57125, 62375, 37, 39, 4 };
		eBookLevelBTime_7[38] = new int[] { 62417, 63375, 38, 39, 0 };
		eBookLevelBTime_7[39] = new int[] { 63417, 64375, 39, 41, 1 };
		eBookLevelBTime_7[40] = new int[] { 64417, 65375, 40, 41, 0 };
		eBookLevelBTime_7[41] = new int[] { 65417, 65833, 41, 43, 2 };
		eBookLevelBTime_7[42] = new int[] { 65875, 66833, 42, 43, 0 };
		eBookLevelBTime_7[43] = new int[] { 66875, 67292, 43, 35, 3 };
		eBookLevelBTime_7[44] = new int[] { 67333, 69292, 44, 45, 0 };
		eBookLevelBTime_7[45] = new int[] { 69333, 74375, 45, 47, 4 };
		eBookLevelBTime_7[46] = new int[] { 74417, 75375, 46, 47, 0 };
		// Row 47 spans 80958 - 75417 = 5541, the longest interval in this table, and row 48 starts
		// 42 later, at 81000.
		eBookLevelBTime_7[47] = new int[] { 75417, 80958, 47, 49, 4 };
		eBookLevelBTime_7[48] = new int[] { 81000, 81958, 48, 49, 0 };
		eBookLevelBTime_7[49] = new int[] { 82000, 82958, 49, 51, 1 };
		eBookLevelBTime_7[50] = new int[] { 83000, 83958, 50, 51, 0 };
		eBookLevelBTime_7[51] = new int[] { 84000, 84458, 51, 53, 2 };
		eBookLevelBTime_7[52] = new int[] { 84500, 85458, 52, 53, 0 };
		eBookLevelBTime_7[53] = new int[] { 85500, 85958, 53, 45, 3 };
		eBookLevelBTime_7[54] = new int[] { 86000, 87958, 54, 55, 0 };
		eBookLevelBTime_7[55] = new int[] { 88000, 88958, 55, 55, 1 };
		eBookLevelBTime_7[56] = new int[] { 89000, 89958, 56, 55, 0 };
	}
	
	/**
	 * Eighth table, in the group whose row 3 ends at 3625, ending at 80625. Rows 0 to 14 are
	 * identical to table 20's, up to 17292. The two first part at row 15's column 1, which is
	 * 20875 here and 21167 there.
	 */
	public static int[][] eBookLevelBTime_8 = new int[57][5];
	static {
		eBookLevelBTime_8[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_8[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_8[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_8[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_8[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_8[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_8[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_8[7] = new int[] { 7292, 10042, 7, 9, 4 };
		eBookLevelBTime_8[8] = new int[] { 10083, 11042, 8, 9, 0 };
		eBookLevelBTime_8[9] = new int[] { 11083, 12042, 9, 11, 1 };
		eBookLevelBTime_8[10] = new int[] { 12083, 13042, 10, 11, 0 };
		eBookLevelBTime_8[11] = new int[] { 13083, 13667, 11, 13, 2 };
		eBookLevelBTime_8[12] = new int[] { 13708, 14667, 12, 13, 0 };
		eBookLevelBTime_8[13] = new int[] { 14708, 15292, 13, 7, 3 };
		eBookLevelBTime_8[14] = new int[] { 15333, 17292, 14, 15, 0 };
		// Row 15 spans 20875 - 17333 = 3542 and row 17 spans 25417 - 21917 = 3500. In this table
		// the rows with 4 in column 4 stay between 2750 (row 7) and 3750.
		eBookLevelBTime_8[15] = new int[] { 17333, 20875, 15, 17, 4 };
		eBookLevelBTime_8[16] = new int[] { 20917, 21875, 16, 17, 0 };
		eBookLevelBTime_8[17] = new int[] { 21917, 25417, 17, 19, 4 };
		eBookLevelBTime_8[18] = new int[] { 25458, 26417, 18, 19, 0 };
		eBookLevelBTime_8[19] = new int[] { 26458, 27417, 19, 21, 1 };
		eBookLevelBTime_8[20] = new int[] { 27458, 28417, 20, 21, 0 };
		eBookLevelBTime_8[21] = new int[] { 28458, 29042, 21, 23, 2 };
		eBookLevelBTime_8[22] = new int[] { 29083, 30042, 22, 23, 0 };
		eBookLevelBTime_8[23] = new int[] { 30083, 30667, 23, 15, 3 };
		eBookLevelBTime_8[24] = new int[] { 30708, 32667, 24, 25, 0 };
		eBookLevelBTime_8[25] = new int[] { 32708, 36375, 25, 27, 4 };
		eBookLevelBTime_8[26] = new int[] { 36417, 37375, 26, 27, 0 };
		eBookLevelBTime_8[27] = new int[] { 37417, 40750, 27, 29, 4 };
		eBookLevelBTime_8[28] = new int[] { 40792, 41750, 28, 29, 0 };
		eBookLevelBTime_8[29] = new int[] { 41792, 42750, 29, 31, 1 };
		eBookLevelBTime_8[30] = new int[] { 42792, 43750, 30, 31, 0 };
		eBookLevelBTime_8[31] = new int[] { 43792, 44375, 31, 33, 2 };
		eBookLevelBTime_8[32] = new int[] { 44417, 45375, 32, 33, 0 };
		eBookLevelBTime_8[33] = new int[] { 45417, 46000, 33, 25, 3 };
		eBookLevelBTime_8[34] = new int[] { 46042, 48000, 34, 35, 0 };
		// Row 35 spans 51792 - 48042 = 3750, the longest interval in this table.
		eBookLevelBTime_8[35] = new int[] { 48042, 51792, 35, 37, 4 };
		eBookLevelBTime_8[36] = new int[] { 51833, 52792, 36, 37, 0 };
		eBookLevelBTime_8[37] = new int[] { 52833, 56333, 37, 39, 4 };
		eBookLevelBTime_8[38] = new int[] { 56375, 57333, 38, 39, 0 };
		eBookLevelBTime_8[39] = new int[] { 57375, 58333, 39, 41, 1 };
		eBookLevelBTime_8[40] = new int[] { 58375, 59333, 40, 41, 0 };
		eBookLevelBTime_8[41] = new int[] { 59375, 59958, 41, 43, 2 };
		eBookLevelBTime_8[42] = new int[] { 60000, 60958, 42, 43, 0 };
		eBookLevelBTime_8[43] = new int[] { 61000, 61583, 43, 35, 3 };
		eBookLevelBTime_8[44] = new int[] { 61625, 63583, 44, 45, 0 };
		eBookLevelBTime_8[45] = new int[] { 63625, 66792, 45, 47, 4 };
		eBookLevelBTime_8[46] = new int[] { 66833, 67792, 46, 47, 0 };
		eBookLevelBTime_8[47] = new int[] { 67833, 71375, 47, 49, 4 };
		eBookLevelBTime_8[48] = new int[] { 71417, 72375, 48, 49, 0 };
		eBookLevelBTime_8[49] = new int[] { 72417, 73375, 49, 51, 1 };
		eBookLevelBTime_8[50] = new int[] { 73417, 74375, 50, 51, 0 };
		eBookLevelBTime_8[51] = new int[] { 74417, 75000, 51, 53, 2 };
		eBookLevelBTime_8[52] = new int[] { 75042, 76000, 52, 53, 0 };
		eBookLevelBTime_8[53] = new int[] { 76042, 76625, 53, 45, 3 };
		eBookLevelBTime_8[54] = new int[] { 76667, 78625, 54, 55, 0 };
		eBookLevelBTime_8[55] = new int[] { 78667, 79625, 55, 55, 1 };
		eBookLevelBTime_8[56] = new int[] { 79667, 80625, 56, 55, 0 };
	}
	
	/**
	 * Ninth table, in the group whose row 3 ends at 3458, ending at 75833. Its rows with 4 in
	 * column 4 stay within a fairly narrow band, from 2625 at row 17 (23667 - 21042) to 3583 at
	 * row 47.
	 */
	public static int[][] eBookLevelBTime_9 = new int[57][5];
	static {
		eBookLevelBTime_9[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_9[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_9[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_9[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_9[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_9[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_9[6] = new int[] { 4958, 6917, 6, 7, 0 };
		// Row 7 spans 10167 - 6958 = 3209, so row 8 starts at 10208. The rows after it keep the
		// usual 958 and 416 spans up to row 14.
		eBookLevelBTime_9[7] = new int[] { 6958, 10167, 7, 9, 4 };
		eBookLevelBTime_9[8] = new int[] { 10208, 11167, 8, 9, 0 };
		eBookLevelBTime_9[9] = new int[] { 11208, 12167, 9, 11, 1 };
		eBookLevelBTime_9[10] = new int[] { 12208, 13167, 10, 11, 0 };
		eBookLevelBTime_9[11] = new int[] { 13208, 13625, 11, 13, 2 };
		eBookLevelBTime_9[12] = new int[] { 13667, 14625, 12, 13, 0 };
		eBookLevelBTime_9[13] = new int[] { 14667, 15083, 13, 7, 3 };
		eBookLevelBTime_9[14] = new int[] { 15125, 17083, 14, 15, 0 };
		eBookLevelBTime_9[15] = new int[] { 17125, 20000, 15, 17, 4 };
		eBookLevelBTime_9[16] = new int[] { 20042, 21000, 16, 17, 0 };
		eBookLevelBTime_9[17] = new int[] { 21042, 23667, 17, 19, 4 };
		eBookLevelBTime_9[18] = new int[] { 23708, 24667, 18, 19, 0 };
		eBookLevelBTime_9[19] = new int[] { 24708, 25667, 19, 21, 1 };
		eBookLevelBTime_9[20] = new int[] { 25708, 26667, 20, 21, 0 };
		eBookLevelBTime_9[21] = new int[] { 26708, 27125, 21, 23, 2 };
		eBookLevelBTime_9[22] = new int[] { 27167, 28167, 22, 23, 0 };
		eBookLevelBTime_9[23] = new int[] { 28208, 28625, 23, 15, 3 };
		eBookLevelBTime_9[24] = new int[] { 28667, 30667, 24, 25, 0 };
		eBookLevelBTime_9[25] = new int[] { 30708, 33667, 25, 27, 4 };
		eBookLevelBTime_9[26] = new int[] { 33708, 34667, 26, 27, 0 };
		eBookLevelBTime_9[27] = new int[] { 34708, 37875, 27, 29, 4 };
		eBookLevelBTime_9[28] = new int[] { 37917, 38875, 28, 29, 0 };
		eBookLevelBTime_9[29] = new int[] { 38917, 39875, 29, 31, 1 };
		eBookLevelBTime_9[30] = new int[] { 39917, 40875, 30, 31, 0 };
		eBookLevelBTime_9[31] = new int[] { 40917, 41333, 31, 33, 2 };
		eBookLevelBTime_9[32] = new int[] { 41375, 42333, 32, 33, 0 };
		eBookLevelBTime_9[33] = new int[] { 42375, 42792, 33, 25, 3 };
		eBookLevelBTime_9[34] = new int[] { 42833, 44792, 34, 35, 0 };
		eBookLevelBTime_9[35] = new int[] { 44833, 48292, 35, 37, 4 };
		eBookLevelBTime_9[36] = new int[] { 48333, 49292, 36, 37, 0 };
		eBookLevelBTime_9[37] = new int[] { 49333, 52250, 37, 39, 4 };
		eBookLevelBTime_9[38] = new int[] { 52292, 53250, 38, 39, 0 };
		eBookLevelBTime_9[39] = new int[] { 53292, 54250, 39, 41, 1 };
		eBookLevelBTime_9[40] = new int[] { 54292, 55250, 40, 41, 0 };
		eBookLevelBTime_9[41] = new int[] { 55292, 55708, 41, 43, 2 };
		eBookLevelBTime_9[42] = new int[] { 55750, 56708, 42, 43, 0 };
		eBookLevelBTime_9[43] = new int[] { 56750, 57167, 43, 35, 3 };
		eBookLevelBTime_9[44] = new int[] { 57208, 59167, 44, 45, 0 };
		eBookLevelBTime_9[45] = new int[] { 59208, 62208, 45, 47, 4 };
		eBookLevelBTime_9[46] = new int[] { 62250, 63208, 46, 47, 0 };
		// Row 47 spans 66833 - 63250 = 3583, the longest interval in this table.
		eBookLevelBTime_9[47] = new int[] { 63250, 66833, 47, 49, 4 };
		eBookLevelBTime_9[48] = new int[] { 66875, 67833, 48, 49, 0 };
		eBookLevelBTime_9[49] = new int[] { 67875, 68833, 49, 51, 1 };
		eBookLevelBTime_9[50] = new int[] { 68875, 69833, 50, 51, 0 };
		eBookLevelBTime_9[51] = new int[] { 69875, 70333, 51, 53, 2 };
		eBookLevelBTime_9[52] = new int[] { 70375, 71333, 52, 53, 0 };
		eBookLevelBTime_9[53] = new int[] { 71375, 71833, 53, 45, 3 };
		eBookLevelBTime_9[54] = new int[] { 71875, 73833, 54, 55, 0 };
		eBookLevelBTime_9[55] = new int[] { 73875, 74833, 55, 55, 1 };
		eBookLevelBTime_9[56] = new int[] { 74875, 75833, 56, 55, 0 };
	}
	
	/**
	 * Tenth table, in the group whose row 3 ends at 3458, ending at 71583. Rows 18 to 24 are
	 * identical to table 12's, from 22250 to 29208, because row 17 ends at 22208 in both. Row 25
	 * starts at 29250 in both but ends at 31667 here and 32042 there.
	 */
	public static int[][] eBookLevelBTime_10 = new int[57][5];
	static {
		eBookLevelBTime_10[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_10[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_10[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_10[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_10[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_10[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_10[6] = new int[] { 4958, 6917, 6, 7, 0 };
		// Row 7 spans 8667 - 6958 = 1709. This table's rows with 4 in column 4 range from that
		// 1709 up to 3458 at row 37 (49583 - 46125).
		eBookLevelBTime_10[7] = new int[] { 6958, 8667, 7, 9, 4 };
		eBookLevelBTime_10[8] = new int[] { 8708, 9667, 8, 9, 0 };
		eBookLevelBTime_10[9] = new int[] { 9708, 10667, 9, 11, 1 };
		eBookLevelBTime_10[10] = new int[] { 10708, 11667, 10, 11, 0 };
		eBookLevelBTime_10[11] = new int[] { 11708, 12125, 11, 13, 2 };
		eBookLevelBTime_10[12] = new int[] { 12167, 13125, 12, 13, 0 };
		eBookLevelBTime_10[13] = new int[] { 13167, 13583, 13, 7, 3 };
		eBookLevelBTime_10[14] = new int[] { 13625, 15583, 14, 15, 0 };
		eBookLevelBTime_10[15] = new int[] { 15625, 18208, 15, 17, 4 };
		eBookLevelBTime_10[16] = new int[] { 18250, 19208, 16, 17, 0 };
		eBookLevelBTime_10[17] = new int[] { 19250, 22208, 17, 19, 4 };
		eBookLevelBTime_10[18] = new int[] { 22250, 23208, 18, 19, 0 };
		eBookLevelBTime_10[19] = new int[] { 23250, 24208, 19, 21, 1 };
		eBookLevelBTime_10[20] = new int[] { 24250, 25208, 20, 21, 0 };
		eBookLevelBTime_10[21] = new int[] { 25250, 25667, 21, 23, 2 };
		eBookLevelBTime_10[22] = new int[] { 25708, 26708, 22, 23, 0 };
		eBookLevelBTime_10[23] = new int[] { 26750, 27167, 23, 15, 3 };
		eBookLevelBTime_10[24] = new int[] { 27208, 29208, 24, 25, 0 };
		eBookLevelBTime_10[25] = new int[] { 29250, 31667, 25, 27, 4 };
		eBookLevelBTime_10[26] = new int[] { 31708, 32667, 26, 27, 0 };
		eBookLevelBTime_10[27] = new int[] { 32708, 35458, 27, 29, 4 };
		eBookLevelBTime_10[28] = new int[] { 35500, 36458, 28, 29, 0 };
		eBookLevelBTime_10[29] = new int[] { 36500, 37458, 29, 31, 1 };
		eBookLevelBTime_10[30] = new int[] { 37500, 38458, 30, 31, 0 };
		eBookLevelBTime_10[31] = new int[] { 38500, 38917, 31, 33, 2 };
		eBookLevelBTime_10[32] = new int[] { 38958, 39917, 32, 33, 0 };
		eBookLevelBTime_10[33] = new int[] { 39958, 40375, 33, 25, 3 };
		eBookLevelBTime_10[34] = new int[] { 40417, 42375, 34, 35, 0 };
		eBookLevelBTime_10[35] = new int[] { 42417, 45083, 35, 37, 4 };
		eBookLevelBTime_10[36] = new int[] { 45125, 46083, 36, 37, 0 };
		eBookLevelBTime_10[37] = new int[] { 46125, 49583, 37, 39, 4 };
		eBookLevelBTime_10[38] = new int[] { 49625, 50583, 38, 39, 0 };
		eBookLevelBTime_10[39] = new int[] { 50625, 51583, 39, 41, 1 };
		eBookLevelBTime_10[40] = new int[] { 51625, 52583, 40, 41, 0 };
		eBookLevelBTime_10[41] = new int[] { 52625, 53042, 41, 43, 2 };
		eBookLevelBTime_10[42] = new int[] { 53083, 54042, 42, 43, 0 };
		eBookLevelBTime_10[43] = new int[] { 54083, 54500, 43, 35, 3 };
		eBookLevelBTime_10[44] = new int[] { 54542, 56500, 44, 45, 0 };
		eBookLevelBTime_10[45] = new int[] { 56542, 59417, 45, 47, 4 };
		eBookLevelBTime_10[46] = new int[] { 59458, 60417, 46, 47, 0 };
		eBookLevelBTime_10[47] = new int[] { 60458, 62583, 47, 49, 4 };
		eBookLevelBTime_10[48] = new int[] { 62625, 63583, 48, 49, 0 };
		eBookLevelBTime_10[49] = new int[] { 63625, 64583, 49, 51, 1 };
		eBookLevelBTime_10[50] = new int[] { 64625, 65583, 50, 51, 0 };
		eBookLevelBTime_10[51] = new int[] { 65625, 66083, 51, 53, 2 };
		eBookLevelBTime_10[52] = new int[] { 66125, 67083, 52, 53, 0 };
		eBookLevelBTime_10[53] = new int[] { 67125, 67583, 53, 45, 3 };
		eBookLevelBTime_10[54] = new int[] { 67625, 69583, 54, 55, 0 };
		eBookLevelBTime_10[55] = new int[] { 69625, 70583, 55, 55, 1 };
		eBookLevelBTime_10[56] = new int[] { 70625, 71583, 56, 55, 0 };
	}
	
	/**
	 * Eleventh table, in the group whose row 3 ends at 3458, ending at 78583. Row 7 spans 10375 -
	 * 6958 = 3417, the longest row 7 of all twenty tables; table 13's, at 1375, is the shortest.
	 */
	public static int[][] eBookLevelBTime_11 = new int[57][5];
	static {
		eBookLevelBTime_11[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_11[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_11[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_11[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_11[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_11[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_11[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_11[7] = new int[] { 6958, 10375, 7, 9, 4 };
		eBookLevelBTime_11[8] = new int[] { 10417, 11375, 8, 9, 0 };
		eBookLevelBTime_11[9] = new int[] { 11417, 12375, 9, 11, 1 };
		eBookLevelBTime_11[10] = new int[] { 12417, 13375, 10, 11, 0 };
		eBookLevelBTime_11[11] = new int[] { 13417, 13833, 11, 13, 2 };
		eBookLevelBTime_11[12] = new int[] { 13875, 14833, 12, 13, 0 };
		eBookLevelBTime_11[13] = new int[] { 14875, 15292, 13, 7, 3 };
		eBookLevelBTime_11[14] = new int[] { 15333, 17292, 14, 15, 0 };
		// Rows 15, 35 and 45 each span exactly 3500 (20833 - 17333, 50125 - 46625 and 65208 -
		// 61708). All of this table's rows with 4 in column 4 stay between 3125 and 3583.
		eBookLevelBTime_11[15] = new int[] { 17333, 20833, 15, 17, 4 };
		eBookLevelBTime_11[16] = new int[] { 20875, 21833, 16, 17, 0 };
		eBookLevelBTime_11[17] = new int[] { 21875, 25000, 17, 19, 4 };
		eBookLevelBTime_11[18] = new int[] { 25042, 26000, 18, 19, 0 };
		eBookLevelBTime_11[19] = new int[] { 26042, 27000, 19, 21, 1 };
		eBookLevelBTime_11[20] = new int[] { 27042, 28000, 20, 21, 0 };
		eBookLevelBTime_11[21] = new int[] { 28042, 28458, 21, 23, 2 };
		eBookLevelBTime_11[22] = new int[] { 28500, 29500, 22, 23, 0 };
		eBookLevelBTime_11[23] = new int[] { 29542, 29958, 23, 15, 3 };
		eBookLevelBTime_11[24] = new int[] { 30000, 32000, 24, 25, 0 };
		eBookLevelBTime_11[25] = new int[] { 32042, 35250, 25, 27, 4 };
		eBookLevelBTime_11[26] = new int[] { 35292, 36250, 26, 27, 0 };
		eBookLevelBTime_11[27] = new int[] { 36292, 39667, 27, 29, 4 };
		eBookLevelBTime_11[28] = new int[] { 39708, 40667, 28, 29, 0 };
		eBookLevelBTime_11[29] = new int[] { 40708, 41667, 29, 31, 1 };
		eBookLevelBTime_11[30] = new int[] { 41708, 42667, 30, 31, 0 };
		eBookLevelBTime_11[31] = new int[] { 42708, 43125, 31, 33, 2 };
		eBookLevelBTime_11[32] = new int[] { 43167, 44125, 32, 33, 0 };
		eBookLevelBTime_11[33] = new int[] { 44167, 44583, 33, 25, 3 };
		eBookLevelBTime_11[34] = new int[] { 44625, 46583, 34, 35, 0 };
		eBookLevelBTime_11[35] = new int[] { 46625, 50125, 35, 37, 4 };
		eBookLevelBTime_11[36] = new int[] { 50167, 51125, 36, 37, 0 };
		eBookLevelBTime_11[37] = new int[] { 51167, 54750, 37, 39, 4 };
		eBookLevelBTime_11[38] = new int[] { 54792, 55750, 38, 39, 0 };
		eBookLevelBTime_11[39] = new int[] { 55792, 56750, 39, 41, 1 };
		eBookLevelBTime_11[40] = new int[] { 56792, 57750, 40, 41, 0 };
		eBookLevelBTime_11[41] = new int[] { 57792, 58208, 41, 43, 2 };
		eBookLevelBTime_11[42] = new int[] { 58250, 59208, 42, 43, 0 };
		eBookLevelBTime_11[43] = new int[] { 59250, 59667, 43, 35, 3 };
		eBookLevelBTime_11[44] = new int[] { 59708, 61667, 44, 45, 0 };
		eBookLevelBTime_11[45] = new int[] { 61708, 65208, 45, 47, 4 };
		eBookLevelBTime_11[46] = new int[] { 65250, 66208, 46, 47, 0 };
		eBookLevelBTime_11[47] = new int[] { 66250, 69583, 47, 49, 4 };
		eBookLevelBTime_11[48] = new int[] { 69625, 70583, 48, 49, 0 };
		eBookLevelBTime_11[49] = new int[] { 70625, 71583, 49, 51, 1 };
		eBookLevelBTime_11[50] = new int[] { 71625, 72583, 50, 51, 0 };
		eBookLevelBTime_11[51] = new int[] { 72625, 73083, 51, 53, 2 };
		eBookLevelBTime_11[52] = new int[] { 73125, 74083, 52, 53, 0 };
		eBookLevelBTime_11[53] = new int[] { 74125, 74583, 53, 45, 3 };
		eBookLevelBTime_11[54] = new int[] { 74625, 76583, 54, 55, 0 };
		eBookLevelBTime_11[55] = new int[] { 76625, 77583, 55, 55, 1 };
		eBookLevelBTime_11[56] = new int[] { 77625, 78583, 56, 55, 0 };
	}
	
	/**
	 * Twelfth table, in the group whose row 3 ends at 3458, ending at 73250. Its rows with 4 in
	 * column 4 mostly lengthen across the table, from 2125 at row 7 (9083 - 6958) to 3250 at row
	 * 47.
	 */
	public static int[][] eBookLevelBTime_12 = new int[57][5];
	static {
		eBookLevelBTime_12[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_12[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_12[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_12[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_12[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_12[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_12[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_12[7] = new int[] { 6958, 9083, 7, 9, 4 };
		eBookLevelBTime_12[8] = new int[] { 9125, 10083, 8, 9, 0 };
		eBookLevelBTime_12[9] = new int[] { 10125, 11083, 9, 11, 1 };
		eBookLevelBTime_12[10] = new int[] { 11125, 12083, 10, 11, 0 };
		eBookLevelBTime_12[11] = new int[] { 12125, 12542, 11, 13, 2 };
		eBookLevelBTime_12[12] = new int[] { 12583, 13542, 12, 13, 0 };
		eBookLevelBTime_12[13] = new int[] { 13583, 14000, 13, 7, 3 };
		eBookLevelBTime_12[14] = new int[] { 14042, 16000, 14, 15, 0 };
		eBookLevelBTime_12[15] = new int[] { 16042, 18458, 15, 17, 4 };
		eBookLevelBTime_12[16] = new int[] { 18500, 19458, 16, 17, 0 };
		eBookLevelBTime_12[17] = new int[] { 19500, 22208, 17, 19, 4 };
		eBookLevelBTime_12[18] = new int[] { 22250, 23208, 18, 19, 0 };
		eBookLevelBTime_12[19] = new int[] { 23250, 24208, 19, 21, 1 };
		eBookLevelBTime_12[20] = new int[] { 24250, 25208, 20, 21, 0 };
		eBookLevelBTime_12[21] = new int[] { 25250, 25667, 21, 23, 2 };
		eBookLevelBTime_12[22] = new int[] { 25708, 26708, 22, 23, 0 };
		eBookLevelBTime_12[23] = new int[] { 26750, 27167, 23, 15, 3 };
		eBookLevelBTime_12[24] = new int[] { 27208, 29208, 24, 25, 0 };
		eBookLevelBTime_12[25] = new int[] { 29250, 32042, 25, 27, 4 };
		eBookLevelBTime_12[26] = new int[] { 32083, 33042, 26, 27, 0 };
		eBookLevelBTime_12[27] = new int[] { 33083, 36000, 27, 29, 4 };
		eBookLevelBTime_12[28] = new int[] { 36042, 37000, 28, 29, 0 };
		eBookLevelBTime_12[29] = new int[] { 37042, 38000, 29, 31, 1 };
		eBookLevelBTime_12[30] = new int[] { 38042, 39000, 30, 31, 0 };
		eBookLevelBTime_12[31] = new int[] { 39042, 39458, 31, 33, 2 };
		eBookLevelBTime_12[32] = new int[] { 39500, 40458, 32, 33, 0 };
		eBookLevelBTime_12[33] = new int[] { 40500, 40917, 33, 25, 3 };
		eBookLevelBTime_12[34] = new int[] { 40958, 42917, 34, 35, 0 };
		eBookLevelBTime_12[35] = new int[] { 42958, 45708, 35, 37, 4 };
		eBookLevelBTime_12[36] = new int[] { 45750, 46708, 36, 37, 0 };
		eBookLevelBTime_12[37] = new int[] { 46750, 49917, 37, 39, 4 };
		eBookLevelBTime_12[38] = new int[] { 49958, 50917, 38, 39, 0 };
		eBookLevelBTime_12[39] = new int[] { 50958, 51917, 39, 41, 1 };
		eBookLevelBTime_12[40] = new int[] { 51958, 52917, 40, 41, 0 };
		eBookLevelBTime_12[41] = new int[] { 52958, 53375, 41, 43, 2 };
		eBookLevelBTime_12[42] = new int[] { 53417, 54375, 42, 43, 0 };
		eBookLevelBTime_12[43] = new int[] { 54417, 54833, 43, 35, 3 };
		eBookLevelBTime_12[44] = new int[] { 54875, 56833, 44, 45, 0 };
		eBookLevelBTime_12[45] = new int[] { 56875, 59958, 45, 47, 4 };
		eBookLevelBTime_12[46] = new int[] { 60000, 60958, 46, 47, 0 };
		// Row 47 spans 64250 - 61000 = 3250, the longest interval in this table, and row 48 starts
		// 42 later, at 64292.
		eBookLevelBTime_12[47] = new int[] { 61000, 64250, 47, 49, 4 };
		eBookLevelBTime_12[48] = new int[] { 64292, 65250, 48, 49, 0 };
		eBookLevelBTime_12[49] = new int[] { 65292, 66250, 49, 51, 1 };
		eBookLevelBTime_12[50] = new int[] { 66292, 67250, 50, 51, 0 };
		eBookLevelBTime_12[51] = new int[] { 67292, 67750, 51, 53, 2 };
		eBookLevelBTime_12[52] = new int[] { 67792, 68750, 52, 53, 0 };
		eBookLevelBTime_12[53] = new int[] { 68792, 69250, 53, 45, 3 };
		eBookLevelBTime_12[54] = new int[] { 69292, 71250, 54, 55, 0 };
		eBookLevelBTime_12[55] = new int[] { 71292, 72250, 55, 55, 1 };
		eBookLevelBTime_12[56] = new int[] { 72292, 73250, 56, 55, 0 };
	}
	
	/**
	 * Thirteenth table, in the group whose row 3 ends at 3458, ending at 74208. Row 7 is the
	 * shortest row 7 of all twenty, 8333 - 6958 = 1375, so row 8 starts at 8375, the earliest row
	 * 8 start of any table.
	 */
	public static int[][] eBookLevelBTime_13 = new int[57][5];
	static {
		eBookLevelBTime_13[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_13[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_13[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_13[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_13[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_13[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_13[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_13[7] = new int[] { 6958, 8333, 7, 9, 4 };
		eBookLevelBTime_13[8] = new int[] { 8375, 9333, 8, 9, 0 };
		eBookLevelBTime_13[9] = new int[] { 9375, 10333, 9, 11, 1 };
		eBookLevelBTime_13[10] = new int[] { 10375, 11333, 10, 11, 0 };
		eBookLevelBTime_13[11] = new int[] { 11375, 11792, 11, 13, 2 };
		eBookLevelBTime_13[12] = new int[] { 11833, 12792, 12, 13, 0 };
		eBookLevelBTime_13[13] = new int[] { 12833, 13250, 13, 7, 3 };
		eBookLevelBTime_13[14] = new int[] { 13292, 15250, 14, 15, 0 };
		eBookLevelBTime_13[15] = new int[] { 15292, 18708, 15, 17, 4 };
		eBookLevelBTime_13[16] = new int[] { 18750, 19708, 16, 17, 0 };
		eBookLevelBTime_13[17] = new int[] { 19750, 22500, 17, 19, 4 };
		eBookLevelBTime_13[18] = new int[] { 22542, 23500, 18, 19, 0 };
		eBookLevelBTime_13[19] = new int[] { 23542, 24500, 19, 21, 1 };
		eBookLevelBTime_13[20] = new int[] { 24542, 25500, 20, 21, 0 };
		eBookLevelBTime_13[21] = new int[] { 25542, 25958, 21, 23, 2 };
		eBookLevelBTime_13[22] = new int[] { 26000, 27000, 22, 23, 0 };
		eBookLevelBTime_13[23] = new int[] { 27042, 27458, 23, 15, 3 };
		eBookLevelBTime_13[24] = new int[] { 27500, 29500, 24, 25, 0 };
		eBookLevelBTime_13[25] = new int[] { 29542, 32333, 25, 27, 4 };
		eBookLevelBTime_13[26] = new int[] { 32375, 33333, 26, 27, 0 };
		eBookLevelBTime_13[27] = new int[] { 33375, 36542, 27, 29, 4 };
		eBookLevelBTime_13[28] = new int[] { 36583, 37542, 28, 29, 0 };
		eBookLevelBTime_13[29] = new int[] { 37583, 38542, 29, 31, 1 };
		eBookLevelBTime_13[30] = new int[] { 38583, 39542, 30, 31, 0 };
		eBookLevelBTime_13[31] = new int[] { 39583, 40000, 31, 33, 2 };
		eBookLevelBTime_13[32] = new int[] { 40042, 41000, 32, 33, 0 };
		eBookLevelBTime_13[33] = new int[] { 41042, 41458, 33, 25, 3 };
		eBookLevelBTime_13[34] = new int[] { 41500, 43458, 34, 35, 0 };
		eBookLevelBTime_13[35] = new int[] { 43500, 46542, 35, 37, 4 };
		eBookLevelBTime_13[36] = new int[] { 46583, 47542, 36, 37, 0 };
		eBookLevelBTime_13[37] = new int[] { 47583, 51125, 37, 39, 4 };
		eBookLevelBTime_13[38] = new int[] { 51167, 52125, 38, 39, 0 };
		eBookLevelBTime_13[39] = new int[] { 52167, 53125, 39, 41, 1 };
		eBookLevelBTime_13[40] = new int[] { 53167, 54125, 40, 41, 0 };
		eBookLevelBTime_13[41] = new int[] { 54167, 54583, 41, 43, 2 };
		eBookLevelBTime_13[42] = new int[] { 54625, 55583, 42, 43, 0 };
		eBookLevelBTime_13[43] = new int[] { 55625, 56042, 43, 35, 3 };
		eBookLevelBTime_13[44] = new int[] { 56083, 58042, 44, 45, 0 };
		// Row 45 spans 60250 - 58083 = 2167, the shortest of this table's rows with 4 in column 4
		// after row 7. Row 47, just after it, spans 65208 - 61292 = 3916, the longest.
		eBookLevelBTime_13[45] = new int[] { 58083, 60250, 45, 47, 4 };
		eBookLevelBTime_13[46] = new int[] { 60292, 61250, 46, 47, 0 };
		eBookLevelBTime_13[47] = new int[] { 61292, 65208, 47, 49, 4 };
		eBookLevelBTime_13[48] = new int[] { 65250, 66208, 48, 49, 0 };
		eBookLevelBTime_13[49] = new int[] { 66250, 67208, 49, 51, 1 };
		eBookLevelBTime_13[50] = new int[] { 67250, 68208, 50, 51, 0 };
		eBookLevelBTime_13[51] = new int[] { 68250, 68708, 51, 53, 2 };
		eBookLevelBTime_13[52] = new int[] { 68750, 69708, 52, 53, 0 };
		eBookLevelBTime_13[53] = new int[] { 69750, 70208, 53, 45, 3 };
		eBookLevelBTime_13[54] = new int[] { 70250, 72208, 54, 55, 0 };
		eBookLevelBTime_13[55] = new int[] { 72250, 73208, 55, 55, 1 };
		eBookLevelBTime_13[56] = new int[] { 73250, 74208, 56, 55, 0 };
	}
	
	/**
	 * Fourteenth table, in the group whose row 3 ends at 3625, ending at 77667. Rows 18 to 24
	 * match table 16's exactly, from 24250 to 31458, because row 17 ends at 24208 in both. Row 25
	 * starts at 31500 in both tables.
	 */
	public static int[][] eBookLevelBTime_14 = new int[57][5];
	static {
		eBookLevelBTime_14[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_14[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_14[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_14[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_14[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_14[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_14[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_14[7] = new int[] { 7292, 9750, 7, 9, 4 };
		eBookLevelBTime_14[8] = new int[] { 9792, 10750, 8, 9, 0 };
		eBookLevelBTime_14[9] = new int[] { 10792, 11750, 9, 11, 1 };
		eBookLevelBTime_14[10] = new int[] { 11792, 12750, 10, 11, 0 };
		eBookLevelBTime_14[11] = new int[] { 12792, 13375, 11, 13, 2 };
		eBookLevelBTime_14[12] = new int[] { 13417, 14375, 12, 13, 0 };
		eBookLevelBTime_14[13] = new int[] { 14417, 15000, 13, 7, 3 };
		eBookLevelBTime_14[14] = new int[] { 15042, 17000, 14, 15, 0 };
		eBookLevelBTime_14[15] = new int[] { 17042, 20458, 15, 17, 4 };
		eBookLevelBTime_14[16] = new int[] { 20500, 21458, 16, 17, 0 };
		eBookLevelBTime_14[17] = new int[] { 21500, 24208, 17, 19, 4 };
		eBookLevelBTime_14[18] = new int[] { 24250, 25208, 18, 19, 0 };
		eBookLevelBTime_14[19] = new int[] { 25250, 26208, 19, 21, 1 };
		eBookLevelBTime_14[20] = new int[] { 26250, 27208, 20, 21, 0 };
		eBookLevelBTime_14[21] = new int[] { 27250, 27833, 21, 23, 2 };
		eBookLevelBTime_14[22] = new int[] { 27875, 28833, 22, 23, 0 };
		eBookLevelBTime_14[23] = new int[] { 28875, 29458, 23, 15, 3 };
		eBookLevelBTime_14[24] = new int[] { 29500, 31458, 24, 25, 0 };
		eBookLevelBTime_14[25] = new int[] { 31500, 34667, 25, 27, 4 };
		eBookLevelBTime_14[26] = new int[] { 34708, 35667, 26, 27, 0 };
		eBookLevelBTime_14[27] = new int[] { 35708, 38625, 27, 29, 4 };
		eBookLevelBTime_14[28] = new int[] { 38667, 39625, 28, 29, 0 };
		eBookLevelBTime_14[29] = new int[] { 39667, 40625, 29, 31, 1 };
		eBookLevelBTime_14[30] = new int[] { 40667, 41625, 30, 31, 0 };
		eBookLevelBTime_14[31] = new int[] { 41667, 42250, 31, 33, 2 };
		eBookLevelBTime_14[32] = new int[] { 42292, 43250, 32, 33, 0 };
		eBookLevelBTime_14[33] = new int[] { 43292, 43875, 33, 25, 3 };
		// Row 34 spans 46083 - 43917 = 2166. The other even rows that follow a 3 in column 4 here,
		// rows 14, 24, 44 and 54, span 1958 or 1959.
		eBookLevelBTime_14[34] = new int[] { 43917, 46083, 34, 35, 0 };
		// Row 35 spans 49875 - 46125 = 3750, the longest interval in this table.
		eBookLevelBTime_14[35] = new int[] { 46125, 49875, 35, 37, 4 };
		eBookLevelBTime_14[36] = new int[] { 49917, 50875, 36, 37, 0 };
		eBookLevelBTime_14[37] = new int[] { 50917, 53750, 37, 39, 4 };
		eBookLevelBTime_14[38] = new int[] { 53792, 54750, 38, 39, 0 };
		eBookLevelBTime_14[39] = new int[] { 54792, 55750, 39, 41, 1 };
		eBookLevelBTime_14[40] = new int[] { 55792, 56750, 40, 41, 0 };
		eBookLevelBTime_14[41] = new int[] { 56792, 57375, 41, 43, 2 };
		eBookLevelBTime_14[42] = new int[] { 57417, 58375, 42, 43, 0 };
		eBookLevelBTime_14[43] = new int[] { 58417, 59000, 43, 35, 3 };
		eBookLevelBTime_14[44] = new int[] { 59042, 61000, 44, 45, 0 };
		eBookLevelBTime_14[45] = new int[] { 61042, 64417, 45, 47, 4 };
		eBookLevelBTime_14[46] = new int[] { 64458, 65417, 46, 47, 0 };
		eBookLevelBTime_14[47] = new int[] { 65458, 68417, 47, 49, 4 };
		eBookLevelBTime_14[48] = new int[] { 68458, 69417, 48, 49, 0 };
		eBookLevelBTime_14[49] = new int[] { 69458, 70417, 49, 51, 1 };
		eBookLevelBTime_14[50] = new int[] { 70458, 71417, 50, 51, 0 };
		eBookLevelBTime_14[51] = new int[] { 71458, 72042, 51, 53, 2 };
		eBookLevelBTime_14[52] = new int[] { 72083, 73042, 52, 53, 0 };
		eBookLevelBTime_14[53] = new int[] { 73083, 73667, 53, 45, 3 };
		eBookLevelBTime_14[54] = new int[] { 73708, 75667, 54, 55, 0 };
		eBookLevelBTime_14[55] = new int[] { 75708, 76667, 55, 55, 1 };
		eBookLevelBTime_14[56] = new int[] { 76708, 77667, 56, 55, 0 };
	}
	
	/**
	 * Fifteenth table, in the group whose row 3 ends at 3458, ending at 79500. Its rows with 4 in
	 * column 4 tend to lengthen toward the end, reaching 5042 at row 47 (70500 - 65458), the
	 * longest interval in this table.
	 */
	public static int[][] eBookLevelBTime_15 = new int[57][5];
	static {
		eBookLevelBTime_15[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_15[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_15[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_15[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_15[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_15[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_15[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_15[7] = new int[] { 6958, 8875, 7, 9, 4 };
		eBookLevelBTime_15[8] = new int[] { 8917, 9875, 8, 9, 0 };
		eBookLevelBTime_15[9] = new int[] { 9917, 10875, 9, 11, 1 };
		eBookLevelBTime_15[10] = new int[] { 10917, 11875, 10, 11, 0 };
		eBookLevelBTime_15[11] = new int[] { 11917, 12333, 11, 13, 2 };
		eBookLevelBTime_15[12] = new int[] { 12375, 13333, 12, 13, 0 };
		eBookLevelBTime_15[13] = new int[] { 13375, 13792, 13, 7, 3 };
		eBookLevelBTime_15[14] = new int[] { 13833, 15792, 14, 15, 0 };
		eBookLevelBTime_15[15] = new int[] { 15833, 19250, 15, 17, 4 };
		eBookLevelBTime_15[16] = new int[] { 19292, 20250, 16, 17, 0 };
		eBookLevelBTime_15[17] = new int[] { 20292, 23750, 17, 19, 4 };
		eBookLevelBTime_15[18] = new int[] { 23792, 24750, 18, 19, 0 };
		eBookLevelBTime_15[19] = new int[] { 24792, 25750, 19, 21, 1 };
		eBookLevelBTime_15[20] = new int[] { 25792, 26750, 20, 21, 0 };
		eBookLevelBTime_15[21] = new int[] { 26792, 27208, 21, 23, 2 };
		eBookLevelBTime_15[22] = new int[] { 27250, 28250, 22, 23, 0 };
		eBookLevelBTime_15[23] = new int[] { 28292, 28708, 23, 15, 3 };
		eBookLevelBTime_15[24] = new int[] { 28750, 30750, 24, 25, 0 };
		eBookLevelBTime_15[25] = new int[] { 30792, 34292, 25, 27, 4 };
		eBookLevelBTime_15[26] = new int[] { 34333, 35292, 26, 27, 0 };
		eBookLevelBTime_15[27] = new int[] { 35333, 38500, 27, 29, 4 };
		eBookLevelBTime_15[28] = new int[] { 38542, 39500, 28, 29, 0 };
		eBookLevelBTime_15[29] = new int[] { 39542, 40500, 29, 31, 1 };
		eBookLevelBTime_15[30] = new int[] { 40542, 41500, 30, 31, 0 };
		eBookLevelBTime_15[31] = new int[] { 41542, 41958, 31, 33, 2 };
		eBookLevelBTime_15[32] = new int[] { 42000, 42958, 32, 33, 0 };
		eBookLevelBTime_15[33] = new int[] { 43000, 43417, 33, 25, 3 };
		eBookLevelBTime_15[34] = new int[] { 43458, 45417, 34, 35, 0 };
		eBookLevelBTime_15[35] = new int[] { 45458, 48958, 35, 37, 4 };
		eBookLevelBTime_15[36] = new int[] { 49000, 49958, 36, 37, 0 };
		eBookLevelBTime_15[37] = new int[] { 50000, 53542, 37, 39, 4 };
		eBookLevelBTime_15[38] = new int[] { 53583, 54542, 38, 39, 0 };
		eBookLevelBTime_15[39] = new int[] { 54583, 55542, 39, 41, 1 };
		eBookLevelBTime_15[40] = new int[] { 55583, 56542, 40, 41, 0 };
		eBookLevelBTime_15[41] = new int[] { 56583, 57000, 41, 43, 2 };
		eBookLevelBTime_15[42] = new int[] { 57042, 58000, 42, 43, 0 };
		eBookLevelBTime_15[43] = new int[] { 58042, 58458, 43, 35, 3 };
		eBookLevelBTime_15[44] = new int[] { 58500, 60458, 44, 45, 0 };
		eBookLevelBTime_15[45] = new int[] { 60500, 64417, 45, 47, 4 };
		// Row 46, 64458 to 65417, is the same interval as table 14's row 46, and row 47 starts at
		// 65458 in both tables. The two part again at row 47's column 1, which is 70500 here and
		// 68417 there.
		eBookLevelBTime_15[46] = new int[] { 64458, 65417, 46, 47, 0 };
		eBookLevelBTime_15[47] = new int[] { 65458, 70500, 47, 49, 4 };
		eBookLevelBTime_15[48] = new int[] { 70542, 71500, 48, 49, 0 };
		eBookLevelBTime_15[49] = new int[] { 71542, 72500, 49, 51, 1 };
		eBookLevelBTime_15[50] = new int[] { 72542, 73500, 50, 51, 0 };
		eBookLevelBTime_15[51] = new int[] { 73542, 74000, 51, 53, 2 };
		eBookLevelBTime_15[52] = new int[] { 74042, 75000, 52, 53, 0 };
		eBookLevelBTime_15[53] = new int[] { 75042, 75500, 53, 45, 3 };
		eBookLevelBTime_15[54] = new int[] { 75542, 77500, 54, 55, 0 };
		eBookLevelBTime_15[55] = new int[] { 77542, 78500, 55, 55, 1 };
		eBookLevelBTime_15[56] = new int[] { 78542, 79500, 56, 55, 0 };
	}
	
	/**
	 * Sixteenth table, in the group whose row 3 ends at 3625, ending at 78083. Its rows with 4 in
	 * column 4 range from 2041 at row 7 (9333 - 7292) to 3583 at row 35 (49750 - 46167).
	 */
	public static int[][] eBookLevelBTime_16 = new int[57][5];
	static {
		eBookLevelBTime_16[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_16[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_16[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_16[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_16[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_16[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_16[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_16[7] = new int[] { 7292, 9333, 7, 9, 4 };
		eBookLevelBTime_16[8] = new int[] { 9375, 10333, 8, 9, 0 };
		eBookLevelBTime_16[9] = new int[] { 10375, 11333, 9, 11, 1 };
		eBookLevelBTime_16[10] = new int[] { 11375, 12333, 10, 11, 0 };
		eBookLevelBTime_16[11] = new int[] { 12375, 12958, 11, 13, 2 };
		eBookLevelBTime_16[12] = new int[] { 13000, 13958, 12, 13, 0 };
		eBookLevelBTime_16[13] = new int[] { 14000, 14583, 13, 7, 3 };
		eBookLevelBTime_16[14] = new int[] { 14625, 16583, 14, 15, 0 };
		eBookLevelBTime_16[15] = new int[] { 16625, 19625, 15, 17, 4 };
		eBookLevelBTime_16[16] = new int[] { 19667, 20625, 16, 17, 0 };
		eBookLevelBTime_16[17] = new int[] { 20667, 24208, 17, 19, 4 };
		eBookLevelBTime_16[18] = new int[] { 24250, 25208, 18, 19, 0 };
		eBookLevelBTime_16[19] = new int[] { 25250, 26208, 19, 21, 1 };
		eBookLevelBTime_16[20] = new int[] { 26250, 27208, 20, 21, 0 };
		eBookLevelBTime_16[21] = new int[] { 27250, 27833, 21, 23, 2 };
		eBookLevelBTime_16[22] = new int[] { 27875, 28833, 22, 23, 0 };
		eBookLevelBTime_16[23] = new int[] { 28875, 29458, 23, 15, 3 };
		eBookLevelBTime_16[24] = new int[] { 29500, 31458, 24, 25, 0 };
		eBookLevelBTime_16[25] = new int[] { 31500, 34750, 25, 27, 4 };
		eBookLevelBTime_16[26] = new int[] { 34792, 35750, 26, 27, 0 };
		eBookLevelBTime_16[27] = new int[] { 35792, 38875, 27, 29, 4 };
		eBookLevelBTime_16[28] = new int[] { 38917, 39875, 28, 29, 0 };
		eBookLevelBTime_16[29] = new int[] { 39917, 40875, 29, 31, 1 };
		eBookLevelBTime_16[30] = new int[] { 40917, 41875, 30, 31, 0 };
		eBookLevelBTime_16[31] = new int[] { 41917, 42500, 31, 33, 2 };
		eBookLevelBTime_16[32] = new int[] { 42542, 43500, 32, 33, 0 };
		eBookLevelBTime_16[33] = new int[] { 43542, 44125, 33, 25, 3 };
		eBookLevelBTime_16[34] = new int[] { 44167, 46125, 34, 35, 0 };
		eBookLevelBTime_16[35] = new int[] { 46167, 49750, 35, 37, 4 };
		eBookLevelBTime_16[36] = new int[] { 49792, 50750, 36, 37, 0 };
		eBookLevelBTime_16[37] = new int[] { 50792, 54333, 37, 39, 4 };
		eBookLevelBTime_16[38] = new int[] { 54375, 55333, 38, 39, 0 };
		eBookLevelBTime_16[39] = new int[] { 55375, 56333, 39, 41, 1 };
		eBookLevelBTime_16[40] = new int[] { 56375, 57333, 40, 41, 0 };
		eBookLevelBTime_16[41] = new int[] { 57375, 57958, 41, 43, 2 };
		eBookLevelBTime_16[42] = new int[] { 58000, 58958, 42, 43, 0 };
		eBookLevelBTime_16[43] = new int[] { 59000, 59583, 43, 35, 3 };
		eBookLevelBTime_16[44] = new int[] { 59625, 61583, 44, 45, 0 };
		eBookLevelBTime_16[45] = new int[] { 61625, 65042, 45, 47, 4 };
		eBookLevelBTime_16[46] = new int[] { 65083, 66042, 46, 47, 0 };
		// Row 47 spans 68833 - 66083 = 2750, shorter than any of this table's earlier rows with 4
		// in column 4 from row 15 on.
		eBookLevelBTime_16[47] = new int[] { 66083, 68833, 47, 49, 4 };
		eBookLevelBTime_16[48] = new int[] { 68875, 69833, 48, 49, 0 };
		eBookLevelBTime_16[49] = new int[] { 69875, 70833, 49, 51, 1 };
		eBookLevelBTime_16[50] = new int[] { 70875, 71833, 50, 51, 0 };
		eBookLevelBTime_16[51] = new int[] { 71875, 72458, 51, 53, 2 };
		eBookLevelBTime_16[52] = new int[] { 72500, 73458, 52, 53, 0 };
		eBookLevelBTime_16[53] = new int[] { 73500, 74083, 53, 45, 3 };
		eBookLevelBTime_16[54] = new int[] { 74125, 76083, 54, 55, 0 };
		eBookLevelBTime_16[55] = new int[] { 76125, 77083, 55, 55, 1 };
		eBookLevelBTime_16[56] = new int[] { 77125, 78083, 56, 55, 0 };
	}
	
	/**
	 * Seventeenth table, in the group whose row 3 ends at 3458, ending at 83042. From row 15 on,
	 * its rows with 4 in column 4 each span between 3916 and 4334, against 2250 at row 7 (9208 -
	 * 6958).
	 */
	public static int[][] eBookLevelBTime_17 = new int[57][5];
	static {
		eBookLevelBTime_17[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_17[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_17[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_17[3] = new int[] { 3042, 3458, 3, 5, 2 };
		eBookLevelBTime_17[4] = new int[] { 3500, 4458, 4, 5, 0 };
		eBookLevelBTime_17[5] = new int[] { 4500, 4917, 5, 1, 3 };
		eBookLevelBTime_17[6] = new int[] { 4958, 6917, 6, 7, 0 };
		eBookLevelBTime_17[7] = new int[] { 6958, 9208, 7, 9, 4 };
		eBookLevelBTime_17[8] = new int[] { 9250, 10208, 8, 9, 0 };
		eBookLevelBTime_17[9] = new int[] { 10250, 11208, 9, 11, 1 };
		eBookLevelBTime_17[10] = new int[] { 11250, 12208, 10, 11, 0 };
		eBookLevelBTime_17[11] = new int[] { 12250, 12667, 11, 13, 2 };
		eBookLevelBTime_17[12] = new int[] { 12708, 13667, 12, 13, 0 };
		eBookLevelBTime_17[13] = new int[] { 13708, 14125, 13, 7, 3 };
		eBookLevelBTime_17[14] = new int[] { 14167, 16125, 14, 15, 0 };
		eBookLevelBTime_17[15] = new int[] { 16167, 20083, 15, 17, 4 };
		eBookLevelBTime_17[16] = new int[] { 20125, 21083, 16, 17, 0 };
		eBookLevelBTime_17[17] = new int[] { 21125, 25208, 17, 19, 4 };
		eBookLevelBTime_17[18] = new int[] { 25250, 26208, 18, 19, 0 };
		eBookLevelBTime_17[19] = new int[] { 26250, 27208, 19, 21, 1 };
		eBookLevelBTime_17[20] = new int[] { 27250, 28208, 20, 21, 0 };
		eBookLevelBTime_17[21] = new int[] { 28250, 28667, 21, 23, 2 };
		eBookLevelBTime_17[22] = new int[] { 28708, 29708, 22, 23, 0 };
		eBookLevelBTime_17[23] = new int[] { 29750, 30167, 23, 15, 3 };
		eBookLevelBTime_17[24] = new int[] { 30208, 32208, 24, 25, 0 };
		eBookLevelBTime_17[25] = new int[] { 32250, 36417, 25, 27, 4 };
		eBookLevelBTime_17[26] = new int[] { 36458, 37417, 26, 27, 0 };
		eBookLevelBTime_17[27] = new int[] { 37458, 41417, 27, 29, 4 };
		eBookLevelBTime_17[28] = new int[] { 41458, 42417, 28, 29, 0 };
		eBookLevelBTime_17[29] = new int[] { 42458, 43417, 29, 31, 1 };
		eBookLevelBTime_17[30] = new int[] { 43458, 44417, 30, 31, 0 };
		eBookLevelBTime_17[31] = new int[] { 44458, 44875, 31, 33, 2 };
		eBookLevelBTime_17[32] = new int[] { 44917, 45875, 32, 33, 0 };
		eBookLevelBTime_17[33] = new int[] { 45917, 46333, 33, 25, 3 };
		eBookLevelBTime_17[34] = new int[] { 46375, 48333, 34, 35, 0 };
		eBookLevelBTime_17[35] = new int[] { 48375, 52333, 35, 37, 4 };
		eBookLevelBTime_17[36] = new int[] { 52375, 53333, 36, 37, 0 };
		eBookLevelBTime_17[37] = new int[] { 53375, 57708, 37, 39, 4 };
		eBookLevelBTime_17[38] = new int[] { 57750, 58708, 38, 39, 0 };
		eBookLevelBTime_17[39] = new int[] { 58750, 59708, 39, 41, 1 };
		eBookLevelBTime_17[40] = new int[] { 59750, 60708, 40, 41, 0 };
		eBookLevelBTime_17[41] = new int[] { 60750, 61167, 41, 43, 2 };
		eBookLevelBTime_17[42] = new int[] { 61208, 62167, 42, 43, 0 };
		eBookLevelBTime_17[43] = new int[] { 62208, 62625, 43, 35, 3 };
		eBookLevelBTime_17[44] = new int[] { 62667, 64625, 44, 45, 0 };
		eBookLevelBTime_17[45] = new int[] { 64667, 68667, 45, 47, 4 };
		eBookLevelBTime_17[46] = new int[] { 68708, 69667, 46, 47, 0 };
		eBookLevelBTime_17[47] = new int[] { 69708, 74042, 47, 49, 4 };
		eBookLevelBTime_17[48] = new int[] { 74083, 75042, 48, 49, 0 };
		eBookLevelBTime_17[49] = new int[] { 75083, 76042, 49, 51, 1 };
		eBookLevelBTime_17[50] = new int[] { 76083, 77042, 50, 51, 0 };
		// Rows 51 and 53 span 459 (77542 - 77083 and 79042 - 78583), the same as in table 6.
		eBookLevelBTime_17[51] = new int[] { 77083, 77542, 51, 53, 2 };
		eBookLevelBTime_17[52] = new int[] { 77583, 78542, 52, 53, 0 };
		eBookLevelBTime_17[53] = new int[] { 78583, 79042, 53, 45, 3 };
		eBookLevelBTime_17[54] = new int[] { 79083, 81042, 54, 55, 0 };
		eBookLevelBTime_17[55] = new int[] { 81083, 82042, 55, 55, 1 };
		eBookLevelBTime_17[56] = new int[] { 82083, 83042, 56, 55, 0 };
	}
	
	/**
	 * Eighteenth table, in the group whose row 3 ends at 3625, ending at 74292. Row 7 (10208 -
	 * 7292 = 2916) is its longest interval, and its later rows with 4 in column 4 span 2625 to
	 * 2833.
	 */
	public static int[][] eBookLevelBTime_18 = new int[57][5];
	static {
		eBookLevelBTime_18[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_18[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_18[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_18[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_18[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_18[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_18[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_18[7] = new int[] { 7292, 10208, 7, 9, 4 };
		eBookLevelBTime_18[8] = new int[] { 10250, 11208, 8, 9, 0 };
		eBookLevelBTime_18[9] = new int[] { 11250, 12208, 9, 11, 1 };
		eBookLevelBTime_18[10] = new int[] { 12250, 13208, 10, 11, 0 };
		eBookLevelBTime_18[11] = new int[] { 13250, 13833, 11, 13, 2 };
		eBookLevelBTime_18[12] = new int[] { 13875, 14833, 12, 13, 0 };
		eBookLevelBTime_18[13] = new int[] { 14875, 15458, 13, 7, 3 };
		eBookLevelBTime_18[14] = new int[] { 15500, 17458, 14, 15, 0 };
		eBookLevelBTime_18[15] = new int[] { 17500, 20125, 15, 17, 4 };
		eBookLevelBTime_18[16] = new int[] { 20167, 21125, 16, 17, 0 };
		eBookLevelBTime_18[17] = new int[] { 21167, 23875, 17, 19, 4 };
		eBookLevelBTime_18[18] = new int[] { 23917, 24875, 18, 19, 0 };
		eBookLevelBTime_18[19] = new int[] { 24917, 25875, 19, 21, 1 };
		eBookLevelBTime_18[20] = new int[] { 25917, 26875, 20, 21, 0 };
		eBookLevelBTime_18[21] = new int[] { 26917, 27500, 21, 23, 2 };
		eBookLevelBTime_18[22] = new int[] { 27542, 28500, 22, 23, 0 };
		eBookLevelBTime_18[23] = new int[] { 28542, 29125, 23, 15, 3 };
		eBookLevelBTime_18[24] = new int[] { 29167, 31125, 24, 25, 0 };
		eBookLevelBTime_18[25] = new int[] { 31167, 33833, 25, 27, 4 };
		eBookLevelBTime_18[26] = new int[] { 33875, 34833, 26, 27, 0 };
		eBookLevelBTime_18[27] = new int[] { 34875, 37708, 27, 29, 4 };
		eBookLevelBTime_18[28] = new int[] { 37750, 38708, 28, 29, 0 };
		eBookLevelBTime_18[29] = new int[] { 38750, 39708, 29, 31, 1 };
		eBookLevelBTime_18[30] = new int[] { 39750, 40708, 30, 31, 0 };
		eBookLevelBTime_18[31] = new int[] { 40750, 41333, 31, 33, 2 };
		eBookLevelBTime_18[32] = new int[] { 41375, 42333, 32, 33, 0 };
		eBookLevelBTime_18[33] = new int[] { 42375, 42958, 33, 25, 3 };
		eBookLevelBTime_18[34] = new int[] { 43000, 44958, 34, 35, 0 };
		eBookLevelBTime_18[35] = new int[] { 45000, 47792, 35, 37, 4 };
		eBookLevelBTime_18[36] = new int[] { 47833, 48792, 36, 37, 0 };
		eBookLevelBTime_18[37] = new int[] { 48833, 51625, 37, 39, 4 };
		eBookLevelBTime_18[38] = new int[] { 51667, 52625, 38, 39, 0 };
		eBookLevelBTime_18[39] = new int[] { 52667, 53625, 39, 41, 1 };
		eBookLevelBTime_18[40] = new int[] { 53667, 54625, 40, 41, 0 };
		eBookLevelBTime_18[41] = new int[] { 54667, 55250, 41, 43, 2 };
		// Row 42 spans 56208 - 55292 = 916, shorter than the usual 958 of even rows. Row 44 spans
		// 58792 - 56875 = 1917, where rows 6, 14, 24 and 34 of this table span 1958.
		eBookLevelBTime_18[42] = new int[] { 55292, 56208, 42, 43, 0 };
		eBookLevelBTime_18[43] = new int[] { 56250, 56833, 43, 35, 3 };
		eBookLevelBTime_18[44] = new int[] { 56875, 58792, 44, 45, 0 };
		eBookLevelBTime_18[45] = new int[] { 58833, 61500, 45, 47, 4 };
		eBookLevelBTime_18[46] = new int[] { 61542, 62500, 46, 47, 0 };
		eBookLevelBTime_18[47] = new int[] { 62542, 65250, 47, 49, 4 };
		eBookLevelBTime_18[48] = new int[] { 65292, 66250, 48, 49, 0 };
		eBookLevelBTime_18[49] = new int[] { 66292, 67250, 49, 51, 1 };
		eBookLevelBTime_18[50] = new int[] { 67292, 68250, 50, 51, 0 };
		eBookLevelBTime_18[51] = new int[] { 68292, 68875, 51, 53, 2 };
		// Row 52 is again 916 long (69833 - 68917), and row 54 spans 72292 - 70500 = 1792.
		eBookLevelBTime_18[52] = new int[] { 68917, 69833, 52, 53, 0 };
		eBookLevelBTime_18[53] = new int[] { 69875, 70458, 53, 45, 3 };
		eBookLevelBTime_18[54] = new int[] { 70500, 72292, 54, 55, 0 };
		eBookLevelBTime_18[55] = new int[] { 72333, 73292, 55, 55, 1 };
		eBookLevelBTime_18[56] = new int[] { 73333, 74292, 56, 55, 0 };
	}
	
	/**
	 * Nineteenth table, in the group whose row 3 ends at 3625, ending at 72542. Rows 28 to 34 are
	 * identical to table 1's, from 35042 to 42250, because row 27 ends at 35000 in both. Row 35
	 * starts at 42292 in both and ends at 44583 here, 44667 there.
	 */
	public static int[][] eBookLevelBTime_19 = new int[57][5];
	static {
		eBookLevelBTime_19[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_19[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_19[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_19[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_19[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_19[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_19[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_19[7] = new int[] { 7292, 9167, 7, 9, 4 };
		eBookLevelBTime_19[8] = new int[] { 9208, 10167, 8, 9, 0 };
		eBookLevelBTime_19[9] = new int[] { 10208, 11167, 9, 11, 1 };
		eBookLevelBTime_19[10] = new int[] { 11208, 12167, 10, 11, 0 };
		eBookLevelBTime_19[11] = new int[] { 12208, 12792, 11, 13, 2 };
		eBookLevelBTime_19[12] = new int[] { 12833, 13792, 12, 13, 0 };
		eBookLevelBTime_19[13] = new int[] { 13833, 14417, 13, 7, 3 };
		eBookLevelBTime_19[14] = new int[] { 14458, 16417, 14, 15, 0 };
		eBookLevelBTime_19[15] = new int[] { 16458, 18708, 15, 17, 4 };
		eBookLevelBTime_19[16] = new int[] { 18750, 19708, 16, 17, 0 };
		eBookLevelBTime_19[17] = new int[] { 19750, 22083, 17, 19, 4 };
		eBookLevelBTime_19[18] = new int[] { 22125, 23083, 18, 19, 0 };
		eBookLevelBTime_19[19] = new int[] { 23125, 24083, 19, 21, 1 };
		eBookLevelBTime_19[20] = new int[] { 24125, 25083, 20, 21, 0 };
		eBookLevelBTime_19[21] = new int[] { 25125, 25708, 21, 23, 2 };
		eBookLevelBTime_19[22] = new int[] { 25750, 26708, 22, 23, 0 };
		eBookLevelBTime_19[23] = new int[] { 26750, 27333, 23, 15, 3 };
		eBookLevelBTime_19[24] = new int[] { 27375, 29333, 24, 25, 0 };
		eBookLevelBTime_19[25] = new int[] { 29375, 31708, 25, 27, 4 };
		eBookLevelBTime_19[26] = new int[] { 31750, 32708, 26, 27, 0 };
		eBookLevelBTime_19[27] = new int[] { 32750, 35000, 27, 29, 4 };
		eBookLevelBTime_19[28] = new int[] { 35042, 36000, 28, 29, 0 };
		eBookLevelBTime_19[29] = new int[] { 36042, 37000, 29, 31, 1 };
		eBookLevelBTime_19[30] = new int[] { 37042, 38000, 30, 31, 0 };
		eBookLevelBTime_19[31] = new int[] { 38042, 38625, 31, 33, 2 };
		eBookLevelBTime_19[32] = new int[] { 38667, 39625, 32, 33, 0 };
		eBookLevelBTime_19[33] = new int[] { 39667, 40250, 33, 25, 3 };
		eBookLevelBTime_19[34] = new int[] { 40292, 42250, 34, 35, 0 };
		eBookLevelBTime_19[35] = new int[] { 42292, 44583, 35, 37, 4 };
		eBookLevelBTime_19[36] = new int[] { 44625, 45583, 36, 37, 0 };
		eBookLevelBTime_19[37] = new int[] { 45625, 47833, 37, 39, 4 };
		eBookLevelBTime_19[38] = new int[] { 47875, 48833, 38, 39, 0 };
		eBookLevelBTime_19[39] = new int[] { 48875, 49833, 39, 41, 1 };
		eBookLevelBTime_19[40] = new int[] { 49875, 50833, 40, 41, 0 };
		eBookLevelBTime_19[41] = new int[] { 50875, 51458, 41, 43, 2 };
		eBookLevelBTime_19[42] = new int[] { 51500, 52458, 42, 43, 0 };
		eBookLevelBTime_19[43] = new int[] { 52500, 53083, 43, 35, 3 };
		eBookLevelBTime_19[44] = new int[] { 53125, 55083, 44, 45, 0 };
		eBookLevelBTime_19[45] = new int[] { 55125, 57708, 45, 47, 4 };
		eBookLevelBTime_19[46] = new int[] { 57750, 58708, 46, 47, 0 };
		// Row 47 spans 63292 - 58750 = 4542, which is 1959 more than the next longest row with 4
		// in column 4, row 45 at 57708 - 55125 = 2583. The others span 1875 to 2333.
		eBookLevelBTime_19[47] = new int[] { 58750, 63292, 47, 49, 4 };
		eBookLevelBTime_19[48] = new int[] { 63333, 64292, 48, 49, 0 };
		eBookLevelBTime_19[49] = new int[] { 64333, 65292, 49, 51, 1 };
		eBookLevelBTime_19[50] = new int[] { 65333, 66292, 50, 51, 0 };
		eBookLevelBTime_19[51] = new int[] { 66333, 66917, 51, 53, 2 };
		eBookLevelBTime_19[52] = new int[] { 66958, 67917, 52, 53, 0 };
		eBookLevelBTime_19[53] = new int[] { 67958, 68542, 53, 45, 3 };
		eBookLevelBTime_19[54] = new int[] { 68583, 70542, 54, 55, 0 };
		eBookLevelBTime_19[55] = new int[] { 70583, 71542, 55, 55, 1 };
		eBookLevelBTime_19[56] = new int[] { 71583, 72542, 56, 55, 0 };
	}
	
	/**
	 * Twentieth table, with the 583 spans. Row 7 spans 10042 - 7292 = 2750, and row 27 spans 44208
	 * - 39500 = 4708. The table ends at 88000.
	 */
	public static int[][] eBookLevelBTime_20 = new int[57][5];
	static {
		eBookLevelBTime_20[0] = new int[] { 42, 1000, 0, 1, 0 };
		eBookLevelBTime_20[1] = new int[] { 1042, 2000, 1, 3, 1 };
		eBookLevelBTime_20[2] = new int[] { 2042, 3000, 2, 3, 0 };
		eBookLevelBTime_20[3] = new int[] { 3042, 3625, 3, 5, 2 };
		eBookLevelBTime_20[4] = new int[] { 3667, 4625, 4, 5, 0 };
		eBookLevelBTime_20[5] = new int[] { 4667, 5250, 5, 1, 3 };
		eBookLevelBTime_20[6] = new int[] { 5292, 7250, 6, 7, 0 };
		eBookLevelBTime_20[7] = new int[] { 7292, 10042, 7, 9, 4 };
		eBookLevelBTime_20[8] = new int[] { 10083, 11042, 8, 9, 0 };
		eBookLevelBTime_20[9] = new int[] { 11083, 12042, 9, 11, 1 };
		eBookLevelBTime_20[10] = new int[] { 12083, 13042, 10, 11, 0 };
		eBookLevelBTime_20[11] = new int[] { 13083, 13667, 11, 13, 2 };
		eBookLevelBTime_20[12] = new int[] { 13708, 14667, 12, 13, 0 };
		eBookLevelBTime_20[13] = new int[] { 14708, 15292, 13, 7, 3 };
		eBookLevelBTime_20[14] = new int[] { 15333, 17292, 14, 15, 0 };
		// Row 15 spans 21167 - 17333 = 3834, and row 16 starts 41 later, at 21208.
		eBookLevelBTime_20[15] = new int[] { 17333, 21167, 15, 17, 4 };
		eBookLevelBTime_20[16] = new int[] { 21208, 22167, 16, 17, 0 };
		// Row 17 spans 26583 - 22208 = 4375 and row 25 spans 38458 - 33875 = 4583, so the rows
		// with 4 in column 4 lengthen through the first half of this table.
		eBookLevelBTime_20[17] = new int[] { 22208, 26583, 17, 19, 4 };
		eBookLevelBTime_20[18] = new int[] { 26625, 27583, 18, 19, 0 };
		eBookLevelBTime_20[19] = new int[] { 27625, 28583, 19, 21, 1 };
		eBookLevelBTime_20[20] = new int[] { 28625, 29583, 20, 21, 0 };
		eBookLevelBTime_20[21] = new int[] { 29625, 30208, 21, 23, 2 };
		eBookLevelBTime_20[22] = new int[] { 30250, 31208, 22, 23, 0 };
		eBookLevelBTime_20[23] = new int[] { 31250, 31833, 23, 15, 3 };
		eBookLevelBTime_20[24] = new int[] { 31875, 33833, 24, 25, 0 };
		eBookLevelBTime_20[25] = new int[] { 33875, 38458, 25, 27, 4 };
		eBookLevelBTime_20[26] = new int[] { 38500, 39458, 26, 27, 0 };
		eBookLevelBTime_20[27] = new int[] { 39500, 44208, 27, 29, 4 };
		eBookLevelBTime_20[28] = new int[] { 44250, 45208, 28, 29, 0 };
		eBookLevelBTime_20[29] = new int[] { 45250, 46208, 29, 31, 1 };
		eBookLevelBTime_20[30] = new int[] { 46250, 47208, 30, 31, 0 };
		eBookLevelBTime_20[31] = new int[] { 47250, 47833, 31, 33, 2 };
		eBookLevelBTime_20[32] = new int[] { 47875, 48833, 32, 33, 0 };
		eBookLevelBTime_20[33] = new int[] { 48875, 49458, 33, 25, 3 };
		eBookLevelBTime_20[34] = new int[] { 49500, 51458, 34, 35, 0 };
		// Rows 35 and 37 both span 4708 (56208 - 51500 and 61958 - 57250), matching row 27. These
		// three are the longest intervals in the table.
		eBookLevelBTime_20[35] = new int[] { 51500, 56208, 35, 37, 4 };
		eBookLevelBTime_20[36] = new int[] { 56250, 57208, 36, 37, 0 };
		eBookLevelBTime_20[37] = new int[] { 57250, 61958, 37, 39, 4 };
		eBookLevelBTime_20[38] = new int[] { 62000, 62958, 38, 39, 0 };
		eBookLevelBTime_20[39] = new int[] { 63000, 63958, 39, 41, 1 };
		eBookLevelBTime_20[40] = new int[] { 64000, 64958, 40, 41, 0 };
		eBookLevelBTime_20[41] = new int[] { 65000, 65583, 41, 43, 2 };
		eBookLevelBTime_20[42] = new int[] { 65625, 66583, 42, 43, 0 };
		eBookLevelBTime_20[43] = new int[] { 66625, 67208, 43, 35, 3 };
		eBookLevelBTime_20[44] = new int[] { 67250, 69208, 44, 45, 0 };
		// Rows 45 and 47 shorten again, to 4125 (73375 - 69250) and 4333 (78750 - 74417).
		eBookLevelBTime_20[45] = new int[] { 69250, 73375, 45, 47, 4 };
		eBookLevelBTime_20[46] = new int[] { 73417, 74375, 46, 47, 0 };
		eBookLevelBTime_20[47] = new int[] { 74417, 78750, 47, 49, 4 };
		eBookLevelBTime_20[48] = new int[] { 78792, 79750, 48, 49, 0 };
		eBookLevelBTime_20[49] = new int[] { 79792, 80750, 49, 51, 1 };
		eBookLevelBTime_20[50] = new int[] { 80792, 81750, 50, 51, 0 };
		eBookLevelBTime_20[51] = new int[] { 81792, 82375, 51, 53, 2 };
		eBookLevelBTime_20[52] = new int[] { 82417, 83375, 52, 53, 0 };
		eBookLevelBTime_20[53] = new int[] { 83417, 84000, 53, 45, 3 };
		// Row 54 spans 86000 - 84042 = 1958, close to rows 6 and 14 (7250 - 5292 = 1958 and 17292
		// - 15333 = 1959).
		eBookLevelBTime_20[54] = new int[] { 84042, 86000, 54, 55, 0 };
		eBookLevelBTime_20[55] = new int[] { 86042, 87000, 55, 55, 1 };
		eBookLevelBTime_20[56] = new int[] { 87042, 88000, 56, 55, 0 };
	}
}
