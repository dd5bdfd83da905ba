/*
 * Holds constant tables of four-int rows, one array per layout, plus five sets of lookup data that
 * map a grid cell to an image name. Each image getter reads a slot number (0 to 3) from its
 * program's table at [j][i], uses count to choose one of four name orders, and passes the chosen
 * name to BaseCommon.getImage. isEmptyCell reads the same tables and treats slot 0 as empty. The
 * getters keep no state between calls.
 */
package com.renlavex.raz.data;

import android.content.Context;

import com.renlavex.raz.utils.BaseCommon;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class ImageLayouts {

	/**
	 * The first seven rows keep 44, 44 and 78 fixed while the third value steps by 78, from 367 to
	 * 835; the last two rows stand apart from that run.
	 */
	public static final int[][] dotsRowRects = new int[][] { 
		{ 44, 44, 367, 78 },
		{ 44, 44, 445, 78 },
		{ 44, 44, 523, 78 },
		{ 44, 44, 601, 78 },
		{ 44, 44, 679, 78 },
		{ 44, 44, 757, 78 },
		{ 44, 44, 835, 78 },
		{ 1280, 78, 0, 0 },
		{ 109, 90, 26, 10 },
	};
	/**
	 * Nine rows of 198, 191 combine third values 341, 550 and 760 with fourth values 86, 293 and
	 * 502 in a three-by-three pattern, followed by four rows of 212, 181 sharing fourth value 331,
	 * then one larger row.
	 */
	public static final int[][] nineGridRects = new int[][] { 
		{ 198, 191, 341, 86 }, { 198, 191, 550, 86 }, { 198, 191, 760, 86 },
		{ 198, 191, 341, 293 }, { 198, 191, 550, 293 },
		{ 198, 191, 760, 293 }, { 198, 191, 341, 502 }, { 198, 191, 550, 502 },
		{ 198, 191, 760, 502 },
		{ 212, 181, 196, 331 }, { 212, 181, 425, 331 }, { 212, 181, 653, 331  }, { 212, 181, 881, 331 },
		{ 345, 418, 463, 168 },
	};
	/**
	 * Row 0 stands alone; rows 1–4 and rows 5–8 are sets of four, and the k-th row of each set has
	 * a close third value (179 and 184, 412 and 419, and so on).
	 */
	public static final int[][] fourCardsRects = new int[][] {
		{ 186, 105, 552, 41 },
		{ 225, 270, 179, 197 }, { 225, 270, 412, 197 }, { 225, 270, 645, 197 }, {225, 270, 875, 197},
		{ 216, 185, 184, 278 }, { 216, 185, 419, 278 }, {216, 185, 650, 278}, {216, 185, 882, 278}, 
	};
	/**
	 * Three sets of four rows, each set with its own first pair; the second set combines third
	 * values 327 and 732 with fourth values 113 and 416.
	 */
	public static final int[][] twelveTilesRects = new int[][] { 
		{ 204, 141, 221, 63 }, { 204, 141, 437, 63 }, { 204, 141, 659, 63 }, { 204, 141, 865, 63 },
		{ 203, 200, 327, 113 }, {203, 200, 732, 113}, { 203, 200, 327, 416 }, {203, 200, 732, 416},
		{ 272, 259, 509, 29 },  {272, 259, 706, 157}, { 272, 259, 514, 336 }, {272, 259, 284, 158 },
	};
	public static final int[][] twoPanelsRects = new int[][] {
		{ 186, 105, 525, 7 }, {376, 452, 220, 103}, {376, 452, 674, 103},
		{ 216, 185, 291, 329 }, {216, 185, 759, 329},
		{ 479, 192, 445, 554 },
		{ 229, 105, 33, 609 },
	};
	/**
	 * Index / 4 picks the set and index % 4 the position in it, so index 9 is set 2, position 1:
	 * {221, 207, 410, 140}.
	 */
	public static final int[][] sixteenCardsRects = new int[][] {
		{ 244, 408, 170, 278 }, { 244, 408, 402, 278 }, { 244, 408, 637, 278 }, { 244, 408, 871, 278 },
		{ 244, 309, 114, 191 }, { 244, 309, 394, 191 }, { 244, 309, 672, 191 }, { 244, 309, 945, 191 },
		{ 221, 207, 173, 140 }, { 221, 207, 410, 140 }, { 221, 207, 647, 140 }, { 221, 207, 885, 140 },
		{ 221, 207, 173, 385 }, { 221, 207, 410, 385 }, { 221, 207, 647, 385 }, { 221, 207, 885, 385 },
	};
	/**
	 * Shares its first row with fourCardsRects and repeats its two-sets-of-four shape with other
	 * values, then adds rows 9 and 10.
	 */
	public static final int[][] fourCardsButtonsRects = new int[][] {
		{ 186, 105, 552, 41 },
		{ 217, 262, 181, 154 }, { 217, 262, 414, 154 }, { 217, 262, 646, 154 }, { 217, 262, 879, 154 },
		{ 216, 185, 181, 271 }, { 216, 185, 414, 271}, {216, 185, 647, 271}, {216, 185, 878, 271},
		{ 229, 105, 33, 609 },
		{ 316, 193, 484, 492},
	};
	/**
	 * Rows 0–3 share 111, 110 and fourth value 138, but their third values fall from 837 to 280,
	 * so index 0 holds the largest.
	 */
	public static final int[][] iconsRowScenesRects = new int[][] {
		{ 111, 110, 837, 138 }, { 111, 110, 651, 138 }, { 111, 110, 466, 138 }, { 111, 110, 280, 138 },
		{ 454, 297, 265, 261 },
		{ 476, 310, 265, 59 },
		{ 432, 322, 634, 276 },
		{ 474, 306, 601, 49 },
		{ 344, 411, 440, 219 }, 
	};
	/**
	 * The first ten rows match cornerCardsPlainRects value for value, but the arrays are separate,
	 * so editing one leaves the other unchanged.
	 */
	public static final int[][] cornerCardsRects = new int[][] {
		{ 186, 105, 542, 24 },
		{ 213, 256, 200, 87 }, { 213, 256, 865, 87 },
		{ 213, 256, 200, 381 }, { 213, 256, 865, 381 },
		{ 216, 185, 200, 194 }, { 216, 185, 866, 194},
		{ 216, 185, 200, 487}, {216, 185, 866, 487},
		{ 229, 105, 33, 609 },
		{ 453, 196, 414, 548},
	};
	public static final int[][] mixedPanelsRects = new int[][] {
		{ 250, 234, 858, 225 },
		{ 250, 234, 520, 0 }, 
		{ 250, 234, 175, 217 },
		{ 250, 234, 506, 467 },
		{276, 308, 514, 71},
		{432, 369, 457, 177}, 
		{436, 423, 454, 177},
		{181, 185, 249, 246},
		{181, 185, 450, 246},
		{181, 185, 654, 246},
		{181, 185, 857, 246},
		{528, 632, 371, 47},
	};
	/**
	 * Lacks cornerCardsRects' eleventh row, so reading index 10 here throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[][] cornerCardsPlainRects = new int[][] {
		{ 186, 105, 542, 24 },
		{ 213, 256, 200, 87 }, { 213, 256, 865, 87 },
		{ 213, 256, 200, 381 }, { 213, 256, 865, 381 },
		{ 216, 185, 200, 194 }, { 216, 185, 866, 194},
		{ 216, 185, 200, 487}, {216, 185, 866, 487},
		{ 229, 105, 33, 609 },
	};
	public static final int[][] footerIconsRects = new int[][] {
		{ 201, 120, 548, 0 }, { 83, 84, 177, 572 },
		{ 229, 105, 195, 614 },
		{ 136, 112, 173, 557 }, { 108, 114, 158, 557 },
		{ 106, 129, 188, 556 }, { 101, 100, 184, 539 },
		{ 81, 81, 189, 584 },
	};
	/**
	 * Each second-row third value is six less than the one above it (188 and 182, 416 and 410, 645
	 * and 639, 875 and 869).
	 */
	public static final int[][] eightCardsRects = new int[][] {
		{ 220, 180, 188, 163 },  { 220, 180, 416, 163 }, { 220, 180, 645, 163 }, { 220, 180, 875, 163 },
		{ 220, 180, 182, 362 }, { 220, 180, 410, 362 }, { 220, 180, 639, 362 }, { 220, 180, 869, 362 },
	};
	/**
	 * Index k takes its third value from {278, 517, 750} at k % 3 and its fourth from {77, 258,
	 * 433} at k / 3, so index 5 is {212, 222, 750, 258}.
	 */
	public static final int[][] nineTilesRects = new int[][] {
		{ 212, 222, 278, 77 }, { 212, 222, 517, 77 }, { 212, 222, 750, 77 },
		{ 212, 222, 278, 258 }, { 212, 222, 517, 258 }, { 212, 222, 750, 258 },
		{ 212, 222, 278, 433 }, { 212, 222, 517, 433 }, { 212, 222, 750, 433 },
	};
	public static final int[][] eightTallCardsRects = new int[][] {
		{ 206, 261, 202, 102 }, { 206, 261, 431, 102 }, { 206, 261, 665, 102 }, { 206, 261, 894, 102 },
		{ 206, 261, 247, 305 }, { 206, 261, 466, 305 }, { 206, 261, 684, 305 }, { 206, 261, 904, 305 },
	};
	/**
	 * Name order used when count is 1 or less, and on the fallback path; the slot read from
	 * hammerIndexTable selects a name here.
	 */
	private static final String[] hammerNamesStep1 = new String[] {
		"hammer_u", "hammer_b", "hammer_c", "hammer_i",
	};
	/**
	 * Used for count 2–3; across steps 1–4 slot 0 holds hammer_u, hammer_b, hammer_c, hammer_i,
	 * each step putting step 1's next name first.
	 */
	private static final String[] hammerNamesStep2 = new String[] {
		"hammer_b", "hammer_u", "hammer_i", "hammer_c",
	};
	private static final String[] hammerNamesStep3 = new String[] {
		"hammer_c", "hammer_b", "hammer_u", "hammer_i",
	};
	private static final String[] hammerNamesStep4 = new String[] {
		"hammer_i", "hammer_c", "hammer_b", "hammer_u",
	};
	/**
	 * Eight rows of six slots, read as [j][i], so j must be 0–7 and i 0–5 or the access throws;
	 * its values repeat namiIndexTable's.
	 */
	private static final int[][] hammerIndexTable = new int[][] { { 2, 0, 1, 3, 1, 2 }, { 1, 3, 2, 1, 0, 0 },
			{ 0, 1, 0, 3, 3, 1 }, { 3, 0, 1, 0, 2, 0 }, { 1, 2, 3, 2, 0, 1 },
			{ 0, 1, 0, 1, 2, 0 }, { 2, 0, 1, 0, 0, 1 }, { 0, 2, 0, 0, 3, 3 }, };

	public static final int[][] scatteredTilesRects = new int[][] {
		{ 204, 200, 190, 114 }, { 204, 200, 351, 231 }, { 204, 200, 537, 153 }, { 204, 200, 745, 84 }, { 204, 200, 915, 220 },
		{ 204, 200, 204, 359 }, { 204, 200, 482, 421 }, { 204, 200, 652, 317 }, { 204, 200, 853, 415 },
	};
	public static final int[][] cornerButtonsRects = new int[][] { 
		{ 201, 120, 930, 0 }, { 74, 66, 164, 606 },
		{ 229, 105, 173, 611 }, 
	};
	/**
	 * Same scheme as the hammer steps: slot 0 runs mada_l, mada_d, mada_e, mada_i over steps 1–4.
	 */
	private static final String[] madaNamesStep1 = new String[] { "mada_l", "mada_d", "mada_e", "mada_i" };
	private static final String[] madaNamesStep2 = new String[] { "mada_d", "mada_l", "mada_e", "mada_i" };
	private static final String[] madaNamesStep3 = new String[] { "mada_e", "mada_l", "mada_d", "mada_i" };
	private static final String[] madaNamesStep4 = new String[] { "mada_i", "mada_l", "mada_d", "mada_e" };
	/**
	 * Nine rows, so j may reach 8 here, one more than with the hammer and nami tables; its values
	 * repeat kenniyaIndexTable and maoliIndexTable.
	 */
	private static final int[][] madaIndexTable = new int[][] { { 2, 0, 1, 3, 3, 0 }, { 1, 3, 2, 1, 0, 3 },
			{ 0, 1, 0, 3, 3, 2 }, { 3, 0, 2, 1, 2, 0 }, { 0, 0, 3, 2, 1, 2 },
			{ 0, 1, 2, 0, 2, 0 }, { 2, 3, 1, 0, 0, 1 }, { 1, 2, 0, 0, 3, 3 }, { 3, 2, 0, 3, 0, 2 }, };
	public static final int[][] scatteredCirclesRects = new int[][] {
		{ 191, 191, 258, 24 }, { 191, 191, 543, 90 }, { 191, 191, 900, 68 },
		{ 191, 191, 332, 222 }, { 191, 191, 651, 259 }, { 191, 191, 905, 267 },
		{ 191, 191, 175, 366 }, { 191, 191, 438, 410 }, { 191, 191, 786, 422 },
	};
	public static final int[][] titleButtonsRects = new int[][] { 
		{ 186, 105, 547, 0 }, { 116, 124, 140, 543 },
		{ 229, 105, 140, 621 }, 
	};
	private static final String[] maoliNamesStep1 = new String[] { "maoli_w", "maoli_c", "maoli_a", "maoli_u" };
	private static final String[] maoliNamesStep2 = new String[] { "maoli_c", "maoli_w", "maoli_a", "maoli_u" };
	private static final String[] maoliNamesStep3 = new String[] { "maoli_a", "maoli_w", "maoli_c", "maoli_u" };
	private static final String[] maoliNamesStep4 = new String[] { "maoli_u", "maoli_w", "maoli_c", "maoli_a" };
	private static final int[][] maoliIndexTable = new int[][] { { 2, 0, 1, 3, 3, 0 }, { 1, 3, 2, 1, 0, 3 },
			{ 0, 1, 0, 3, 3, 2 }, { 3, 0, 2, 1, 2, 0 }, { 0, 0, 3, 2, 1, 2 },
			{ 0, 1, 2, 0, 2, 0 }, { 2, 3, 1, 0, 0, 1 }, { 1, 2, 0, 0, 3, 3 }, { 3, 2, 0, 3, 0, 2 }, };
	/**
	 * Rows 4–7 pair with rows 0–3: each has a third value 110 or 111 higher and a fourth value 57
	 * or 59 higher than the row four places before.
	 */
	public static final int[][] fourBoardsRects = new int[][] { 
		{ 340, 250, 251, 153 }, { 340, 250, 693, 153 },
		{ 340, 250, 251, 431 }, { 340, 250, 693, 431 },
		{ 119, 119, 362, 212 }, { 119, 119, 803, 212 },
		{ 119, 119, 362, 488 }, { 119, 119, 803, 488 },
	};
	public static final int[][] thinBarRects = new int[][] {
		{ 1280, 5, 0, 126},
	};
	public static final int[][] barAndPanelRects = new int[][] {
		{ 284, 57, 518, 168 }, { 452, 57, 425, 168 },	{ 48, 48, 592, 168 }, { 1280, 48, 0, 168 }, { 327, 317, 475, 286 },
	};
	/**
	 * Rows 2–6 share 127, 191 and fourth value 525, with third values stepping by exactly 180,
	 * from 231 to 951.
	 */
	public static final int[][] fiveSlotsRowRects = new int[][] {
		{ 584, 564, 345, 47 }, { 445, 386, 415, 136 },
		{ 127, 191, 231, 525 }, { 127, 191, 411, 525 }, { 127, 191, 591, 525 }, { 127, 191, 771, 525 }, { 127, 191, 951, 525 },
	};
	/**
	 * Indices 6–13 have third values between 225 and 447 and indices 14–21 between 676 and 878,
	 * while row 1 differs from row 0 only in the second value.
	 */
	public static final int[][] twoBoardsPiecesRects = new int[][] { 
		{ 430, 320, 163, 159 }, { 430, 321, 743, 159 }, { 191, 191, 241, 555 },
		{ 191, 191, 447, 553 }, { 191, 191, 651, 553 }, { 191, 191, 857, 553 },
		{ 194, 96, 229, 242 }, { 194, 96, 399, 344 },
		{ 199, 136, 233, 220 }, { 190, 138, 405, 318 },
		{ 190, 138, 233, 220 }, { 190, 138, 423, 310 },
		{ 155, 215, 225, 237 }, { 155, 215, 447, 237 },
		{ 188, 173, 696, 223 }, { 188, 173, 874, 279 },
		{ 193, 148, 676, 214 }, { 193, 148, 870, 304 },
		{ 184, 98, 685, 244 }, { 184, 98, 864, 342 },
		{ 170, 153, 692, 231 }, { 170, 153, 878, 299 },
	};	
	/**
	 * Row k+8 follows row k with a third value 34 to 40 higher and a fourth value 159 or 169
	 * higher.
	 */
	public static final int[][] eightCardsBadgesRects = new int[][] {
		{ 191, 263, 135, 155 }, { 191, 263, 409, 155 }, { 191, 263, 683, 155 }, { 191, 263, 948, 155 },
		{ 191, 263, 135, 432 }, { 191, 263, 409, 432 }, { 191, 263, 683, 432 }, { 191, 263, 948, 432 },
		{ 119, 119, 169, 314 }, { 119, 119, 449, 314 }, { 119, 119, 719, 314 }, { 119, 119, 983, 314 },
		{ 119, 119, 169, 601 }, { 119, 119, 449, 601 }, { 119, 119, 719, 601 }, { 119, 119, 983, 601 },
	};
	/**
	 * The eight 110, 85 rows share fourth value 621 and their third values step by 144 or 145,
	 * from 77 to 1089.
	 */
	public static final int[][] bannerGridKeysRects = new int[][] {
		{ 815, 111, 205, 89}, { 815, 65, 207, 130},
		{ 175, 163, 147, 206}, { 175, 163, 411, 206},{ 175, 163, 675, 206},{ 175, 163, 939, 206},
		{ 175, 163, 147, 397}, { 175, 163, 411, 397},{ 175, 163, 675, 397},{ 175, 163, 939, 397},
		{ 110, 85, 77, 621}, { 110, 85, 221, 621},{ 110, 85, 365, 621},{ 110, 85, 509, 621},
		{ 110, 85, 654, 621}, { 110, 85, 799, 621},{ 110, 85, 944, 621},{ 110, 85, 1089, 621},
	};
	public static final int[][] fourTilesKeysRects = new int[][] {	
		{ 230, 210, 83, 142}, {230, 210, 398, 142}, {230, 210, 83, 369}, {230, 210, 398, 369},
		{ 110, 85, 167, 622}, { 110, 85, 349, 622},{ 110, 85, 528, 622},{ 110, 85, 702, 622},
		{ 418, 104, 818, 128}, { 406, 380, 824, 218},
	};
	/**
	 * Rows 5 and 6 carry the same values as rows 1 and 2, and indices 7–10 match
	 * fourTilesKeysRects indices 4–7.
	 */
	public static final int[][] sevenTilesKeysRects = new int[][] {	
		{ 221, 261, 232, 129}, {221, 261, 83, 347}, {221, 261, 398, 347}, 
		{221, 261, 83, 107}, {221, 261, 398, 107},
		{221, 261, 83, 347}, {221, 261, 398, 347},
		{ 110, 85, 167, 622}, { 110, 85, 349, 622},{ 110, 85, 528, 622},{ 110, 85, 702, 622},
		{ 419, 104, 816, 129}, { 321, 390, 874, 194},
	};
	/**
	 * Indices 7–12 share 122, 122 and fourth value 587, with third values stepping 139 to 141,
	 * from 188 to 888.
	 */
	public static final int[][] sceneIconsRowRects = new int[][] {
		{ 289, 250, 64, 334 },{ 115, 133, 155, 250 }, {146, 191, 396, 307},  {153, 121, 565, 157},{ 104, 102, 821, 440},
		{ 367, 466, 918, 198}, { 862, 147, 166, 574},{ 122, 122, 188, 587},{ 122, 122, 328, 587},{ 122, 122, 467, 587},{ 122, 122, 607, 587},
		{ 122, 122, 747, 587},{ 122, 122, 888, 587},
	};
	public static final int[][] fourCardsLabelsRects = new int[][] {
		{ 235, 334, 177, 138 },{ 235, 334, 403, 138 },{ 235, 334, 629, 138 },{ 235, 334, 856, 138 },
		{ 145, 94, 221, 463 },{145, 94, 450, 463 },{145, 94, 675, 463 },{145, 94, 904, 463 },
		{ 145, 94, 303, 603 },{145, 94, 479, 603 },{145, 94, 654, 603 },{145, 94, 830, 603 },
	};
	public static final int[][] sceneSmallIconsRects = new int[][] {
		{ 134, 127, 241, 259 },{ 114, 161, 298, 380 },{ 194, 303, 454, 127 },{ 168, 233, 883, 318 },{ 779, 169, 501, 398 },
		{ 462, 257, 818, 463},{ 657, 153, 311, 567},{ 116, 116, 331, 587},{ 116, 116, 455, 587},{ 116, 116, 581, 587},
		{ 116, 116, 704, 587},{ 116, 116, 829, 587},
	};
	public static final int[][] centerPanelRects = new int[][] {
		{ 168, 105, 548, 109 },{310, 420, 484, 192 }, { 195, 207, 228, 431},{ 195, 207, 858, 431},{ 405, 97, 436, 616 },
	};
	public static final int[][] fourCardsLowRects = new int[][] {
		{ 224, 269, 179, 268 }, { 224, 269, 413, 268 }, { 224, 269, 646, 268 }, { 224, 269, 881, 268 },
		{ 216, 185, 183, 363 }, { 216, 185, 416, 363}, {216, 185, 650, 363}, {216, 185, 885, 363},
	};
	/**
	 * Ends with {1280, 82, 0, 0} and {109, 90, 26, 10}, the same two rows that close
	 * threeBoardsSlotsRects.
	 */
	public static final int[][] bannerCardsRects = new int[][] {
		{ 418, 104, 436, 130 },
		{ 147, 157, 225, 270 }, { 147, 157, 453, 270 }, { 147, 157, 687, 270 }, { 147, 157, 912, 270 },
		{ 214, 233, 190, 445 }, { 214, 233, 419, 445}, {214, 233, 647, 445}, {214, 233, 877, 445},
		{ 1280, 82, 0, 0 },
		{ 109, 90, 26, 10 },
	};
	/**
	 * The seven 128, 128 rows share fourth value 574, with third values stepping 133 to 135 from
	 * 185 to 988.
	 */
	public static final int[][] scatteredBubblesRects = new int[][] {
		{ 158, 158, 181, 418 }, { 158, 158, 369, 304 }, { 158, 158, 468, 337 },
		{ 158, 158, 732, 387 }, { 158, 158, 753, 269 }, { 158, 158, 863, 235 },
		{ 158, 158, 738, 103 },
		{ 128, 128, 185, 574 }, { 128, 128, 320, 574 }, { 128, 128, 453, 574 },
		{ 128, 128, 587, 574 }, { 128, 128, 721, 574 }, { 128, 128, 855, 574 }, 
		{ 128, 128, 988, 574 },
		{ 1233, 160, 24, 560 },
	};
	public static final int[][] rightColumnRects = new int[][] {
		{ 233, 185, 850, 137}, { 233, 185, 850, 333}, { 233, 185, 850, 527},
		{ 470, 348, 232, 274}, 
		{ 117, 217, 377, 267 }, { 110, 73, 392, 356}, { 214, 277, 501, 238}, { 470, 348, 235, 276}, 
	};
	/**
	 * Each 220, 185 row has a third value 17 to 27 below the matching 178, 185 row, and a fourth
	 * value 20 lower.
	 */
	public static final int[][] threeBoardsSlotsRects = new int[][] {
		{ 264, 287, 195, 215}, { 253, 296, 523, 208}, { 273, 297, 806, 211}, 
		{ 178, 185, 179, 524}, { 178, 185, 363, 524}, { 178, 185, 550, 524}, 
		{ 178, 185, 739, 524}, { 178, 185, 924, 524}, 
		{ 220, 185, 152, 504}, { 220, 185, 346, 504}, { 220, 185, 530, 504}, 
		{ 220, 185, 719, 504}, { 220, 185, 904, 504}, 
		{ 1199, 206, 39, 514},
		{ 1280, 82, 0, 0 },
		{ 109, 90, 26, 10 },
	};
	public static final int[][] fourCornersRects = new int[][] {
		{ 230, 270, 266, 146 }, { 230, 270, 766, 146},
		{ 230, 270, 266, 447},{ 230, 270, 766, 447},
		{ 216, 185, 272, 167}, { 216, 185, 773, 167},
		{ 216, 185, 272, 464},{ 216, 185, 773, 464},
		{ 195, 207, 541, 346}, 
		{ 109, 90, 26, 10 },
	};
	public static final int[][] largeBoardRects = new int[][] {
		{ 773, 456, 274, 103 }, { 137, 131, 254, 581}, { 137, 131, 460, 581},
		{ 137, 131, 665, 581}, { 137, 131, 872, 581},
		{ 1234, 158, 23, 562},
		{ 205, 196, 518, 234},
	};
	public static final int[][] sidePairsRects = new int[][] {
		{185, 185, 224, 289}, { 185, 185, 867, 289},
		{ 216, 185, 214, 290}, { 216, 185, 854, 290},
		{ 415, 450, 436, 135},
		{ 418, 104, 436, 604},
	};
	public static final int[][] titledCenterRects = new int[][] {
		{186, 105,546, 114}, {191, 204, 229, 434}, {191, 204, 858, 434},
		{289, 392, 495, 213}, {375, 97,452, 617},
	};
	/**
	 * The title band of the ebook game pages (title text and play button), row 0 only.
	 */
	public static final int[][] loadingRects = new int[][] {
		{1280, 100, 0, 0},
	};
	/**
	 * Slot hammerIndexTable[j][i] picks the name and count picks its order: 1 or less gives step
	 * 1, 2–3 step 2, 4–5 step 3, 6–7 step 4. Example: i = 0, j = 0 reads 2, so count 0 gives
	 * hammer_c and count 4 gives hammer_u.
	 */
	public static int getHammerImage(Context context, int programIndex, int i, int j, int count) {
		// Every branch also needs programIndex == 1, so any other value reaches the last return; a
		// negative count lands here, since only the upper bound is tested.
		if (programIndex == 1 && (count <= 1)) {
			return BaseCommon.getImage(context, hammerNamesStep1[hammerIndexTable[j][i]]);
		} else if (programIndex == 1 && (count > 1 && count <= 3)) {
			return BaseCommon.getImage(context, hammerNamesStep2[hammerIndexTable[j][i]]);
		} else if (programIndex == 1 && (count > 3 && count <= 5)) {
			return BaseCommon.getImage(context, hammerNamesStep3[hammerIndexTable[j][i]]);
		} else if (programIndex == 1 && (count > 5 && count <= 7)) {
			return BaseCommon.getImage(context, hammerNamesStep4[hammerIndexTable[j][i]]);
		}
		// Reached when programIndex is not 1 or count exceeds 7, and gives the same name as count
		// 0; an out-of-range i or j throws on every path.
		return BaseCommon.getImage(context, hammerNamesStep1[hammerIndexTable[j][i]]);
	}

	// A cell whose index in the program's table is 0 counts as empty.
	public static boolean isEmptyCell(int programIndex, int i, int j) {
		// Short-circuit evaluation indexes only the given program's table, so i and j need fit
		// only that table; a programIndex outside 1–5 returns false without indexing any table.
		// Reading tables declared further down is valid, because static initializers finish before
		// any static method runs.
		return (programIndex == 1 && hammerIndexTable[j][i] == 0)
			|| (programIndex == 2 && kenniyaIndexTable[j][i] == 0)
			|| (programIndex == 3 && namiIndexTable[j][i] == 0)
			|| (programIndex == 4 && madaIndexTable[j][i] == 0)
			|| (programIndex == 5 && maoliIndexTable[j][i] == 0);
	}

	private static final String[] kenniyaNamesStep1 = new String[] { "kenniya_un", "kenniya_ug", "kenniya_in", "kenniya_it", };
	private static final String[] kenniyaNamesStep2 = new String[] { "kenniya_ug", "kenniya_un", "kenniya_in", "kenniya_it", };
	private static final String[] kenniyaNamesStep3 = new String[] { "kenniya_in", "kenniya_ug", "kenniya_un", "kenniya_it", };
	private static final String[] kenniyaNamesStep4 = new String[] { "kenniya_it", "kenniya_in", "kenniya_ug", "kenniya_un", };
	/**
	 * Nine rows of six slots, read as [j][i] by getKenniyaImage and isEmptyCell.
	 */
	private static final int[][] kenniyaIndexTable = new int[][] { 
		{ 2, 0, 1, 3, 3, 0 }, 
		{ 1, 3, 2, 1, 0, 3 },
		{ 0, 1, 0, 3, 3, 2 }, 
		{ 3, 0, 2, 1, 2, 0 },
		{ 0, 0, 3, 2, 1, 2 }, 
		{ 0, 1, 2, 0, 2, 0 }, 
		{ 2, 3, 1, 0, 0, 1 }, 
		{ 1, 2, 0, 0, 3, 3 }, 
		{ 3, 2, 0, 3, 0, 2 }, 
	};
	/**
	 * Same count bands as getHammerImage, gated on programIndex == 2. Example: i = 1, j = 1 reads
	 * 3, so count 2 gives step 2's slot 3, kenniya_it.
	 */
	public static int getKenniyaImage(Context context, int programIndex, int i, int j, int count) {
		if (programIndex == 2 && (count <= 1)) {
			return BaseCommon.getImage(context, kenniyaNamesStep1[kenniyaIndexTable[j][i]]);
		} else if (programIndex == 2 && (count > 1 && count <= 3)) {
			return BaseCommon.getImage(context, kenniyaNamesStep2[kenniyaIndexTable[j][i]]);
		} else if (programIndex == 2 && (count > 3 && count <= 5)) {
			return BaseCommon.getImage(context, kenniyaNamesStep3[kenniyaIndexTable[j][i]]);
		} else if (programIndex == 2 && (count > 5 && count <= 7)) {
			return BaseCommon.getImage(context, kenniyaNamesStep4[kenniyaIndexTable[j][i]]);
		}
		return BaseCommon.getImage(context, kenniyaNamesStep1[kenniyaIndexTable[j][i]]);
	}
	private static final String[] namiNamesStep1 = new String[] { "nami_ap", "nami_at", "nami_ug", "nami_un", };
	private static final String[] namiNamesStep2 = new String[] { "nami_at", "nami_ap", "nami_ug", "nami_un", };
	private static final String[] namiNamesStep3 = new String[] { "nami_ug", "nami_at", "nami_ap", "nami_un", };
	private static final String[] namiNamesStep4 = new String[] { "nami_un", "nami_ug", "nami_at", "nami_ap", };
	/**
	 * Eight rows, so j stops at 7, as with hammerIndexTable.
	 */
	private static final int[][] namiIndexTable = new int[][] { 
		{ 2, 0, 1, 3, 1, 2 }, 
		{ 1, 3, 2, 1, 0, 0 },
		{ 0, 1, 0, 3, 3, 1 }, 
		{ 3, 0, 1, 0, 2, 0 },
		{ 1, 2, 3, 2, 0, 1 }, 
		{ 0, 1, 0, 1, 2, 0 }, 
		{ 2, 0, 1, 0, 0, 1 }, 
		{ 0, 2, 0, 0, 3, 3 },
	};
	/**
	 * Gated on programIndex == 3. Example: i = 2, j = 4 reads 3, so count 7 gives step 4's slot 3,
	 * nami_ap.
	 */
	public static int getNamiImage(Context context, int programIndex, int i, int j, int count) {
		if (programIndex == 3 && (count <= 1)) {
			return BaseCommon.getImage(context, namiNamesStep1[namiIndexTable[j][i]]);
		} else if (programIndex == 3 && (count > 1 && count <= 3)) {
			return BaseCommon.getImage(context, namiNamesStep2[namiIndexTable[j][i]]);
		} else if (programIndex == 3 && (count > 3 && count <= 5)) {
			return BaseCommon.getImage(context, namiNamesStep3[namiIndexTable[j][i]]);
		} else if (programIndex == 3 && (count > 5 && count <= 7)) {
			return BaseCommon.getImage(context, namiNamesStep4[namiIndexTable[j][i]]);
		}
		return BaseCommon.getImage(context, namiNamesStep1[namiIndexTable[j][i]]);
	}

	/**
	 * Gated on programIndex == 4. Example: i = 5, j = 8 reads 2, and count 1 or count 3 both give
	 * mada_e, because steps 1 and 2 both keep it in slot 2.
	 */
	public static int getMadaImage(Context context, int programIndex, int i, int j, int count) {
		if (programIndex == 4 && (count <= 1)) {
			return BaseCommon.getImage(context, madaNamesStep1[madaIndexTable[j][i]]);
		} else if (programIndex == 4 && (count > 1 && count <= 3)) {
			return BaseCommon.getImage(context, madaNamesStep2[madaIndexTable[j][i]]);
		} else if (programIndex == 4 && (count > 3 && count <= 5)) {
			return BaseCommon.getImage(context, madaNamesStep3[madaIndexTable[j][i]]);
		} else if (programIndex == 4 && (count > 5 && count <= 7)) {
			return BaseCommon.getImage(context, madaNamesStep4[madaIndexTable[j][i]]);
		}
		return BaseCommon.getImage(context, madaNamesStep1[madaIndexTable[j][i]]);
	}

	/**
	 * Gated on programIndex == 5, with the same slot values as getMadaImage. Example: i = 0, j = 3
	 * reads 3, so count 5 gives step 3's slot 3, maoli_u.
	 */
	public static int getMaoliImage(Context context, int programIndex, int i, int j, int count) {
		if (programIndex == 5 && (count <= 1)) {
			return BaseCommon.getImage(context, maoliNamesStep1[maoliIndexTable[j][i]]);
		} else if (programIndex == 5 && (count > 1 && count <= 3)) {
			return BaseCommon.getImage(context, maoliNamesStep2[maoliIndexTable[j][i]]);
		} else if (programIndex == 5 && (count > 3 && count <= 5)) {
			return BaseCommon.getImage(context, maoliNamesStep3[maoliIndexTable[j][i]]);
		} else if (programIndex == 5 && (count > 5 && count <= 7)) {
			return BaseCommon.getImage(context, maoliNamesStep4[maoliIndexTable[j][i]]);
		}
		// For any other programIndex, or a count above 7, falls back to the step 1 names.
		return BaseCommon.getImage(context, maoliNamesStep1[maoliIndexTable[j][i]]);
	}
}
