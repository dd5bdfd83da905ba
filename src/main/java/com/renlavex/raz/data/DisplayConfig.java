/*
 * Holds drawable ids for the reward screens' frame animations, each array listing its frames in
 * playback order. It also holds {width, height, left, top} rects on the 1280x720 design grid. The
 * three medal rects in positions share a horizontal center: 440+400/2, 490+300/2 and 340+600/2 all
 * give 640. The share-coupon banner is centered the same way, since 140+1000+140 = 1280. Resizing
 * one of these rects needs its left adjusted to stay centered.
 */
package com.renlavex.raz.data;

import com.renlavex.raz.R;

/**
 * @Description: 结算、宝箱、勋章界面的帧动画和控件位置（{宽, 高, 左, 上}，按 1280x720 设计）。
 */
public class DisplayConfig {

	// 开宝箱的帧动画。
	public static final int[] openBoxFrames = new int[] {
			R.drawable.iv_random_gold_11, R.drawable.iv_random_gold_13, R.drawable.iv_random_gold_15, R.drawable.iv_random_gold_17,
			R.drawable.iv_random_gold_19, R.drawable.iv_random_gold_21, R.drawable.iv_random_gold_23, R.drawable.iv_random_gold_25,
			R.drawable.iv_random_gold_26, R.drawable.iv_random_gold_28, R.drawable.iv_random_gold_30, R.drawable.iv_random_gold_32,
			R.drawable.iv_random_gold_34, R.drawable.iv_random_gold_36, R.drawable.iv_random_gold_38, R.drawable.iv_random_gold_40 };
	// 金币的帧动画。
	public static final int[] coinFrames = new int[] {
			R.drawable.iv_random_gold_41, R.drawable.iv_random_gold_43, R.drawable.iv_random_gold_45, R.drawable.iv_random_gold_47,
			R.drawable.iv_random_gold_48, R.drawable.iv_random_gold_49, R.drawable.iv_random_gold_50, R.drawable.iv_random_gold_51,
			R.drawable.iv_random_gold_52, R.drawable.iv_random_gold_53, R.drawable.iv_random_gold_54, R.drawable.iv_random_gold_55,
			R.drawable.iv_random_gold_56 };
	// 宝箱闪光的帧动画。
	public static final int[] boxFrames = new int[] {
			R.drawable.box1, R.drawable.box2, R.drawable.box3, R.drawable.box4 };
	// 左边金币的光的帧动画。
	public static final int[] leftEffectFrames = new int[] {
			R.drawable.light_1, R.drawable.light_2, R.drawable.light_3, R.drawable.light_4,
			R.drawable.light_5 };
	// 右边金币的光的帧动画。
	public static final int[] rightEffectFrames = new int[] {
			R.drawable.light_6, R.drawable.light_7, R.drawable.light_8, R.drawable.light_9,
			R.drawable.light_10 };
	// 勋章转出的帧动画。
	public static final int[] frameRects = new int[] {
			R.drawable.medal_get_1, R.drawable.medal_get_3, R.drawable.medal_get_5, R.drawable.medal_get_7,
			R.drawable.medal_get_9, R.drawable.medal_get_11, R.drawable.medal_get_13, R.drawable.medal_get_15,
			R.drawable.medal_get_17, R.drawable.medal_get_19, R.drawable.medal_get_21, R.drawable.medal_get_23,
			R.drawable.medal_get_25, R.drawable.medal_get_27, R.drawable.medal_get_29, R.drawable.medal_get_31 };
	// 勋章闪光的帧动画。
	public static final int[] medalShineFrames = new int[] {
			R.drawable.medal_get_32, R.drawable.medal_get_33, R.drawable.medal_get_34, R.drawable.medal_get_35,
			R.drawable.medal_get_36, R.drawable.medal_get_37, R.drawable.medal_get_38, R.drawable.medal_get_39,
			R.drawable.medal_get_40 };
	// 获得勋章：0 勋章，1 小勋章，2 背景光。
	public static final int[][] positions = new int[][] {
			{ 400, 400, 440, 120 }, { 300, 300, 490, 170 }, { 600, 600, 340, 60 } };
	/**
	 * Eight 200x200 slots in two rows of four. The lefts step by 310 (75, 385, 695, 1005), and the
	 * rows sit at tops 142 and 447.
	 */
	public static final int[][] finishPositions = new int[][] {
			{ 200, 200, 75, 142 }, { 200, 200, 385, 142 }, { 200, 200, 695, 142 },
			{ 200, 200, 1005, 142 }, { 200, 200, 75, 447 }, { 200, 200, 385, 447 },
			{ 200, 200, 695, 447 }, { 200, 200, 1005, 447 } };
	/**
	 * Four 260x259 slots: three across the top row at lefts 96, 510 and 923, and the fourth under
	 * the first at top 418.
	 */
	public static final int[][] randomGoldPositions = new int[][] {
			{ 260, 259, 96, 113 }, { 260, 259, 510, 113 }, { 260, 259, 923, 113 },
			{ 260, 259, 96, 418 } };
	/**
	 * Same numbers as randomGoldPositions but a separate array, so editing one leaves the other
	 * unchanged.
	 */
	public static final int[][] rewardViewRects = new int[][] {
			{ 260, 259, 96, 113 }, { 260, 259, 510, 113 }, { 260, 259, 923, 113 },
			{ 260, 259, 96, 418 } };
	// 分享优惠券：0 横幅。
	public static final int[][] rectSetShareCoupon = new int[][] {
			{ 1000, 200, 140, 20 }, { 200, 120, 75, 295 }, { 200, 120, 385, 295 },
			{ 200, 120, 695, 295 }, { 200, 120, 1005, 295 }, { 200, 120, 75, 525 },
			{ 200, 120, 385, 525 }, { 200, 120, 695, 525 } };
}
