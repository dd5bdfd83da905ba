/*
 * Holds fixed layout data as public static arrays, with no methods and no other state. Each rect
 * table is a list of four-int rows indexed by row number, so row order is part of its meaning. Two
 * further arrays, a word list and a list of activity classes, hold twenty entries each and line up
 * position for position. The arrays are final only as references, so any code that writes into an
 * element changes it for every reader.
 */
package com.renlavex.raz.data;

import com.renlavex.raz.level_a_game.activity.LevelASightWords10Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords11Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords12Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords13Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords14Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords15Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords16Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords17Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords18Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords19Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords1Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords20Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords2Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords4Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords5Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords6Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords8Activity;
import com.renlavex.raz.level_a_game.activity.LevelASightWords9Activity;

/**
 * Layout tables. Each row holds {width, height, x, y}; each table is named
 * after the size in its first row.
 */
public class LevelRectData {

	/**
	 * Rows may hold negative x or y, as in the second and third rows here, so a rectangle can
	 * start above or left of the origin; the fourth row's width evaluates to 163.
	 */
	public static final int[][] RECTS_919X527 = {
		{ 919, 527, 224, 42 },
		{ 1031, 459, 74, -8 },
		{ 700, 462, 483, -31 },
		{ 329 - 166, 183, 224, 46 },
		{ 278, 259, 124, 201 },
		{ 118, 154, 513, 58 },
	};
	/**
	 * Widths are written as differences: 467 - 172 gives 295, matching the table name, and the
	 * other rows give 368, 374 and 1056. The blank line inside the braces adds no row, so the
	 * table has four.
	 */
	public static final int[][] RECTS_295X321 = {
			{ 467 - 172, 321, 443, 27 },
			{ 541 - 173, 379, 167, 186 },
			{ 547 - 173, 421, 689, 171 },
			{ 1297 - 241, 284, 123, 436 },

	};

	/**
	 * Every width and height here subtracts 111 from a larger value: the rows come out as 416 by
	 * 460, 215 by 230, 304 by 310 and 204 by 223.
	 */
	public static final int[][] RECTS_416X460 = {
			{ 527 - 111, 571 - 111, 107, 180 },
			{ 326 - 111, 341 - 111, 363, -29 },
			{ 415 - 111, 421 - 111, 659, 294 },
			{ 315 - 111, 334 - 111, 914, 177 },
	};

	/**
	 * The first six rows form two lines of three equal boxes at x 294, 617 and 928, with y 458
	 * then 220; the last six are larger boxes sharing y 165.
	 */
	public static final int[][] RECTS_118X124 = {
			{ 118, 124, 294, 458 },
			{ 118, 124, 617, 458 },
			{ 118, 124, 928, 458 },
			{ 118, 124, 294, 220 },
			{ 118, 124, 617, 220 },
			{ 118, 124, 928, 220 },
			{ 304, 245, 176, 165 },
			{ 304, 245, 490, 165 },
			{ 304, 245, 801, 165 },
			{ 238, 239, 242, 165 },
			{ 238, 239, 555, 165 },
			{ 238, 239, 867, 165 },
	};

	public static final int[][] RECTS_211X210 = {
			{ 211, 210, 574, 210 },
			{ 211, 210, 741, 94 },
			{ 211, 210, 945, 149 },
			{ 555, 500, 126, 35 },
	};

	/**
	 * The y values are expressions too: 663 - 810 gives -147 and 34 - 30 gives 4, so the first
	 * rectangle starts well above the origin.
	 */
	public static final int[][] RECTS_920X810 = {
			{ 920, 810, 217, 663 - 810 },
			{ 920, 810, 316, 34 - 30 },
			{ 920, 810, 0, 0 },
			{ 920, 810, -53, -37 },
			{ 920, 810, 385, -173 },
			{ 1290, 890, 778, -301 },
	};
	/**
	 * Each y adds 6 to a base value, shifting the whole set down by 6 while the x values stay as
	 * written; the first row lands at y 51.
	 */
	public static final int[][] RECTS_206X224 = {
			{ 206, 224, 247, 45 + 6 },
			{ 206, 224, 467, 90 + 6 },
			{ 206, 224, 689, 64 + 6 },
			{ 206, 224, 888, 124 + 6 },
			{ 206, 224, 178, 226 + 6 },
			{ 206, 224, 397, 269 + 6 },
			{ 206, 224, 696, 288 + 6 },
			{ 206, 224, 882, 319 + 6 },
			{ 206, 224, 268, 409 + 6 },
			{ 206, 224, 559, 423 + 6 },
	};
	public static final int[][] RECTS_240X249 = {
			{ 240, 249, 169, 90 },
			{ 240, 234, 440, 48 },
			{ 236, 234, 683, 87 },
			{ 225, 205, 289, 342 },
			{ 224, 205, 521, 392 },
			{ 225, 205, 836, 303 },
	};
	/**
	 * Nine equal boxes form a three by three grid, with x 318, 550 and 782 (232 apart) and y 45,
	 * 265 and 474, followed by two larger boxes.
	 */
	public static final int[][] RECTS_174X190 = {
			{ 174, 190, 318, 45 },
			{ 174, 190, 550, 45 },
			{ 174, 190, 782, 45 },
			{ 174, 190, 318, 265 },
			{ 174, 190, 550, 265 },
			{ 174, 190, 782, 265 },
			{ 174, 190, 318, 474 },
			{ 174, 190, 550, 474 },
			{ 174, 190, 782, 474 },
			{ 421, 441, 184, 129 },
			{ 336, 441, 733, 129 },
	};
	/**
	 * The fourth row's height, 802 - 508, is 294, the same height as the next two rows.
	 */
	public static final int[][] RECTS_212X181 = {
			{ 212, 181, 248, 100 },
			{ 212, 181, 528, 93 },
			{ 212, 181, 810, 115 },
			{ 318, 802 - 508, 184, 37 },
			{ 318, 294, 452, 37 },
			{ 318, 294, 720, 37 },
			{ 441, 423, 100, 310 },
			{ 276, 276, 494, 271 },
	};
	/**
	 * The first height, 469 - 265, equals 204 like the rest of the table; the second y, 208 + 12,
	 * comes out at 220.
	 */
	public static final int[][] RECTS_261X204 = {
			{ 261, 469 - 265, 246, 232 },
			{ 261, 204, 542, 208 + 12 },
			{ 261, 204, 832, 222 },
			{ 261, 204, 167, 439 },
			{ 261, 204, 457, 457 },
			{ 261, 204, 779, 468 },
	};
	/**
	 * In the left column the width is 477 minus the x value 326, a right edge of 477 turned into a
	 * width of 151, which equals the other columns' width.
	 */
	public static final int[][] RECTS_151X206 = {
			{ 477 - 326, 206, 326, 48 },
			{ 151, 206, 565, 48 },
			{ 151, 206, 803, 48 },
			{ 477 - 326, 206, 326, 265 },
			{ 151, 206, 565, 265 },
			{ 151, 206, 803, 265 },
			{ 477 - 326, 206, 326, 484 },
			{ 151, 206, 565, 484 },
			{ 151, 206, 803, 484 },
	};
	/**
	 * Widths follow the same right-edge-minus-x pattern: 560 - 446 and 828 - 714 both give 114,
	 * and 513 - 303 gives 210; the first row's x is 447, one more than the value subtracted.
	 */
	public static final int[][] RECTS_114X201 = {
			{ 560 - 446, 201, 447, 296 },
			{ 114, 201, 585, 296 },
			{ 828 - 714, 201, 714, 296 },
			{ 513 - 303, 210, 303, -25 },
			{ 210, 210, 543, -25 },
			{ 210, 210, 781, -25 },
	};
	public static final int[][] RECTS_210X267 = {
			{ 210, 267, 277, 70 },
			{ 210, 267, 537, 70 },
			{ 210, 267, 795, 70 },
			{ 210, 267, 277, 392 },
			{ 210, 267, 537, 392 },
			{ 210, 267, 795, 392 },
	};
	/**
	 * The last four rows are 1280 wide. The first of them spans y -720 to 720, and the other three
	 * are 720-high bands at y -720, 0 and 720, stacked edge to edge.
	 */
	public static final int[][] RECTS_176X234 = {
			{ 176, 234, 463, 195 },
			{ 151, 164, 303, 160 },
			{ 140, 149, 796, 103 },
			{ 125, 128, 406, 50 },
			{ 128, 151, 567, 79 },
			{ 145, 142, 750, 294 },
			{ 148, 113, 903, 296 },
			{ 168, 141, 322, 342 },
			{ 137, 165, 644, 206 },
			{ 123, 151, 691, 33 },
			{ 499, 540, 420, 164 },
			{ 1280, 1440, 0, -720 },
			{ 1280, 720, 0, -720 },
			{ 1280, 720, 0, 0 },
			{ 1280, 720, 0, 720 },
	};

	public static final int[][] RECTS_226X200 = {
			{ 226, 200, 198, 138 },
			{ 179, 217, 409, 199 },
			{ 269, 213, 230, 345 },
			{ 179, 217, 694, 199 },
			{ 226, 200, 857, 138 },
			{ 269, 213, 782, 345 },
	};
	/**
	 * Widths 508 - 256 and 1056 - 804 both give 252, and 430 - 252 gives a height of 178, so every
	 * row in this three by three grid ends up 252 by 178.
	 */
	public static final int[][] RECTS_252X178 = {
			{ 508 - 256, 430 - 252, 256, 39 },
			{ 252, 178, 533, 39 },
			{ 1056 - 804, 430 - 252, 804, 39 },
			{ 508 - 256, 178, 256, 260 },
			{ 252, 178, 533, 260 },
			{ 252, 178, 804, 260 },
			{ 508 - 256, 178, 256, 473 },
			{ 252, 178, 533, 473 },
			{ 252, 178, 804, 473 },
	};
	/**
	 * Entries repeat: "has" sits at indexes 1, 2 and 13 and "can" at indexes 5 and 6, and index 8
	 * holds an empty string, so code that searches for a word can find more than one index.
	 */
	public static final String[] SIGHT_WORDS = { "over", "has", "has", "I", "see", "can", "can", "here", "", "this", "are",
			"like", "for", "has", "get", "all", "she", "in", "cat", "up" };

	/**
	 * Indexes 1 and 2 both hold the second activity and indexes 5 and 6 both hold the sixth,
	 * matching the repeated "has" and "can" at the same indexes in the word list. Both arrays have
	 * twenty entries, so adding or removing an entry in one without the other shifts every later
	 * pairing.
	 */
	public static final Class<?>[] SIGHT_WORD_ACTIVITIES = {
			LevelASightWords1Activity.class,
			LevelASightWords2Activity.class,
			LevelASightWords2Activity.class,
			LevelASightWords4Activity.class,
			LevelASightWords5Activity.class,
			LevelASightWords6Activity.class,
			LevelASightWords6Activity.class,
			LevelASightWords8Activity.class,
			LevelASightWords9Activity.class,
            LevelASightWords10Activity.class,
            LevelASightWords11Activity.class,
            LevelASightWords12Activity.class,
            LevelASightWords13Activity.class,
            LevelASightWords14Activity.class,
            LevelASightWords15Activity.class,
            LevelASightWords16Activity.class,
            LevelASightWords17Activity.class,
            LevelASightWords18Activity.class,
            LevelASightWords19Activity.class,
            LevelASightWords20Activity.class,
	};
	public static final int[][] RECTS_338X339 = { { 338, 339, 262, 167 }, { 338, 339, 679, 167 }, { 204, 220, 967, 474 },
			{ 204, 220, 325, 155 }, };
	/**
	 * A single-row table, so index 0 is its only valid row.
	 */
	public static final int[][] RECTS_738X535 = { { 738, 535, 187, 75 } };
	public static final int[][] RECTS_514X404 = { { 514, 404, 176, 220 }, { 382, 267, 685, 108 } };
	public static final int[][] RECTS_754X293 = { { 754, 293, 275, 68 }, { 754, 293, 263, 303 } };
	public static final int[][] RECTS_866X606 = { { 866, 606, 183, 32 }, { 280, 259, 283, 209 }, { 280, 259, 642, 232 },
			{ 330, 344, 874, 376 }, };
	public static final int[][] RECTS_389X512 = { { 389, 512, 211, 123 }, { 389, 512, 664, 123 }, };
	public static final int[][] RECTS_339X314 = { { 339, 314, 67, 93 }, { 339, 314, 328, 97 }, { 339, 314, 619, 68 },
			{ 339, 314, 123, 359 }, { 339, 314, 478, 266 }, { 339, 314, 767, 266 }, };
	public static final int[][] RECTS_184X181 = { { 184, 181, 206, 53 }, { 184, 181, 206, 250 }, };
	public static final int[][] RECTS_293X99 = { { 293, 99, 234, 247 }, { 270, 215, 429, 329 }, { 263, 118, 775, 302 },
			{ 184, 142, 250, 219 }, { 184, 142, 488, 353 }, { 184, 142, 809, 283 } };
	public static final int[][] RECTS_190X271 = { { 190, 271, 225, 207 }, { 364, 422, 405, 39 }, { 274, 225, 792, 234 },
			{ 241, 144, 537, 467 }, };
	public static final int[][] RECTS_297X202 = { { 297, 202, 269, 274 }, { 297, 202, 476, 95 }, { 297, 202, 686, 274 },
			{ 111, 119, 385, 499 }, { 111, 119, 583, 499 }, { 111, 119, 781, 499 }, };
	public static final int[][] RECTS_352X375 = { { 352, 375, 462, 15 }, { 158, 144, 383, 453 }, { 158, 144, 692, 453 }, };
	public static final int[][] RECTS_217X165 = { { 217, 165, 272, 36 }, { 217, 165, 706, 36 }, { 539, 437, 352, 208 }, };
	/**
	 * Eleven rows. The 163 by 168, 58 by 118, 123 by 224 and 88 by 85 sizes each appear twice at
	 * different positions, while 132 by 131 and 837 by 477 appear once.
	 */
	public static final int[][] RECTS_355X224 = { { 355, 224, 479, 359 }, { 163, 168, 689, 186 }, { 58, 118, 585, 39 },
			{ 123, 224, 306, 134 }, { 88, 85, 880, 94 }, { 132, 131, 443, 187 }, { 837, 477, 442, 187 },
			{ 163, 168, 509, 339 }, { 58, 118, 617, 367 }, { 123, 224, 454, 271 }, { 88, 85, 641, 376 } };
	public static final int[][] RECTS_291X418 = { { 291, 418, 243, 126 }, { 263, 418, 535, 126 }, { 233, 418, 803, 126 } };
	public static final int[][] RECTS_562X448 = { { 562, 448, 397, 56 }, { 298, 340, 335, 234 }, { 268, 340, 638, 277 },
			{ 552, 569, 315, 6 }, };
	public static final int[][] RECTS_436X326 = { { 436, 326, 425, 89 }, { 164, 164, 239, 453 }, { 164, 164, 450, 453 },
			{ 164, 164, 663, 453 }, { 164, 164, 874, 453 } };
	public static final int[][] RECTS_318X234 = { { 318, 234, 218, 36 }, { 318, 234, 739, 36 }, { 491, 257, 334, 333 },
			{ 407, 259, 444, 259 }, };
	public static final int[][] RECTS_481X362 = { { 481, 362, 99, 251 }, { 641, 514, 546, 99 }, };
	public static final int[][] RECTS_800X360 = { { 800, 360, 261, 148 }, };
	public static final int[][] RECTS_475X106 = { { 475, 106, 401, 0 }, };
}
