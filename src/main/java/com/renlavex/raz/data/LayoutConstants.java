/*
 * Fixed tables of integer quadruples, one public constant per letter, holding from one row (A, H,
 * T) up to nine (K). The array references are final, but Java still lets any code overwrite the
 * numbers inside them.
 */
package com.renlavex.raz.data;

public class LayoutConstants {
	public static final int[][] RECT_A = new int[][] {
		{800, 360, 200, 180}
	};

	public static final int[][] RECT_B = new int[][] {
		{184, 243, 213, 299}, {397, 322, 468, 229}, {280, 257, 865, 287}
	};

	public static final int[][] RECT_C = new int[][] {
		{401, 304, 236, 177},
		{304, 334, 752, 140}
	};

	public static final int[][] RECT_D = new int[][] {
		{434, 385, 203, 180},
		{175, 138, 838, 40},
		{258, 214, 669, 360}
	};

	public static final int[][] RECT_E = new int[][] {
		{228, 252, 282, 261}, {779, 669, 418, 6}
	};

	public static final int[][] RECT_F = new int[][] {
		{322, 420, 253, 150},
		{326, 433, 717, 137}
	};

	public static final int[][] RECT_G = new int[][] {
		{364, 280, 204, 329},
		{500, 544, 566, 41}
	};

	public static final int[][] RECT_H = new int[][] {
		{887, 637, 185, 0}
	};

	public static final int[][] RECT_I = new int[][] {
		{379, 434, 227, 113},
		{380, 438, 672, 106}
	};

	public static final int[][] RECT_J = new int[][] {
		{162, 183, 372, 126},
		{163, 206, 603, 362},
		{174, 151, 766, 420},
		{182, 203, 959, 371}
	};

	/**
	 * The rows come in two runs. The first three share 183 and 184 and 58, with the third value
	 * stepping 440, 657, 879. The last six share 183, 238 and 309 and differ only in that third
	 * value.
	 */
	public static final int[][] RECT_K = new int[][] {
		{183, 184, 440, 58},
		{183, 184, 657, 58},
		{183, 184, 879, 58},
		{183, 238, 134, 309},
		{183, 238, 295, 309},
		{183, 238, 466, 309},
		{183, 238, 627, 309},
		{183, 238, 775, 309},
		{183, 238, 933, 309}
	};

	public static final int[][] RECT_L = new int[][] {
		{157, 235, 180, 95},
		{157, 238, 312, 359},
		{157, 236, 480, 156},
		{434, 460, 643, 139}
	};

	public static final int[][] RECT_M = new int[][] {
		{328, 384, 29, 3},
		{561, 412, 0, 308},
		{576, 369, 423, 27},
		{258, 443, 1022, 0},
		{583, 354, 697, 366}
	};

	public static final int[][] RECT_N = new int[][] {
		{555, 490, 169, 96}, {242, 213, 779, 257}
	};

	public static final int[][] RECT_O = new int[][] {
		{180, 217, 458, 128},
		{180, 228, 361, 196},
		{189, 248, 713, 160},
		{188, 234, 554, 221}
	};

	/**
	 * The first three rows are equal except for the third value, which rises by exactly 240 each
	 * time: 316, 556, 796.
	 */
	public static final int[][] RECT_P = new int[][] {
		{152, 196, 316, 57},
		{152, 196, 556, 57},
		{152, 196, 796, 57},
		{399, 337, 438, 287}
	};

	public static final int[][] RECT_Q = new int[][] {
		{326, 353, 192, 188}, {345, 179, 718, 355}
	};

	/**
	 * The last two rows differ only in the third value, 146 against 946.
	 */
	public static final int[][] RECT_R = new int[][] {
		{512, 498, 401, 95},
		{252, 70, 146, 412},
		{252, 70, 946, 412}
	};

	public static final int[][] RECT_S = new int[][] {
		{207, 265, 132, 225},
		{233, 270, 523, 225},
		{232, 266, 913, 227}
	};

	public static final int[][] RECT_T = new int[][] {
		{1034, 562, 146, 72}
	};

	public static final int[][] RECT_U = new int[][] {
		{85, 169, 165, 172},
		{89, 167, 165, 396},
		{452, 453, 521, 128}
	};

	public static final int[][] RECT_V = new int[][] {
		{315, 291, 197, 257}, {315, 398, 731, 150}
	};

	public static final int[][] RECT_W = new int[][] {
		{402, 395, 170, 154}, {460, 414, 683, 148}
	};

	public static final int[][] RECT_X = new int[][] {
		{516, 292, 109, 258}, {380, 362, 707, 168}
	};
}
