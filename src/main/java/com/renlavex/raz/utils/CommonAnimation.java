/*
 * Builds frame animations from PNG files in a resource-pack directory, and runs view tween
 * animations (scale, translate, alpha) on views. The frame methods load each frame through
 * CommonBitmap.drawableChange and return an AnimationDrawable, which the caller must attach and
 * start. The tween methods start on the view at once, except getRepeatAlphaAnimation, which is
 * returned unstarted. Every scale helper ends in one of two routines: the five-argument
 * startShouAnimation, which plays forward and back in REVERSE mode, or fillScale, which plays once
 * and keeps the end size. Infinite pulses run until stopShouAnimation or stopAnimation clears the
 * view.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.renlavex.raz.R;

/**
 * 游戏里共用的动画：从资源包图片组成的帧动画，以及 android.view.animation 的补间动画。
 * Scale animations all pivot on the centre of the view.
 */
public class CommonAnimation {

	/** 帧动画默认的每帧时长（毫秒） */
	private static final int FRAME_DURATION = 100;

	// =========================================================================
	// 帧动画
	// =========================================================================

	/**
	 * 循环播放的帧动画，帧为 path + names[i] + ".png"，i 从 start 到 end（含）。
	 */
	public static AnimationDrawable setData(String path, String[] names, int start, int end) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		// Both bounds are inclusive indexes into names, so start and end must lie inside the
		// array. If start is greater than end, no frames are added and the drawable is empty.
		for (int i = start; i <= end; i++) {
			// Each frame lasts FRAME_DURATION (100 ms), so five frames make one 500 ms cycle. A
			// file that cannot be read still adds a frame.
			animationDrawable.addFrame(CommonBitmap.drawableChange(path, names[i]), FRAME_DURATION);
		}
		animationDrawable.setOneShot(false);
		return animationDrawable;
	}

	/**
	 * 与 setData 相同的帧，只播放一次。
	 */
	public static AnimationDrawable setDataOneOnly(String path, String[] names, int start, int end) {
		// Reuses setData for the frames and only flips the one-shot flag, so playback runs once
		// and then stops.
		AnimationDrawable animationDrawable = setData(path, names, start, end);
		animationDrawable.setOneShot(true);
		return animationDrawable;
	}

	/**
	 * 循环播放，第一帧停留 firstDuration 毫秒，其余每帧 duration 毫秒。
	 */
	public static AnimationDrawable setData2(String path, String[] names, int start, int end,
			int firstDuration, int duration) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		for (int i = start; i <= end; i++) {
			// Example: start 2, end 4, firstDuration 800 and duration 100 give frames 2, 3 and 4
			// lasting 800, 100 and 100 ms. That is a 1000 ms cycle, which then loops.
			animationDrawable.addFrame(CommonBitmap.drawableChange(path, names[i]),
					i == start ? firstDuration : duration);
		}
		animationDrawable.setOneShot(false);
		return animationDrawable;
	}

	/**
	 * 帧为 path + prefix + i + ".png"。from 大于 to 时倒序播放，例如 12 到 1。
	 */
	public AnimationDrawable setAnimation(String path, String prefix, int from, int to) {
		return setAnimation(path, prefix, from, to, FRAME_DURATION);
	}

	public AnimationDrawable setAnimation(String path, String prefix, int from, int to, int duration) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		// step picks the direction: from 12 and to 1 give step -1; from 1 and to 12 give step +1.
		int step = from <= to ? 1 : -1;
		// The loop stops one step past to, so to itself is included. With from 12 and to 1, it
		// ends when i reaches 0, after loading frames 12 down to 1. If from equals to, there is a
		// single frame.
		for (int i = from; i != to + step; i += step) {
			// A frame's name is prefix plus the number, with no padding: prefix "star" and i 3
			// load path + "star3.png".
			animationDrawable.addFrame(CommonBitmap.drawableChange(path, prefix + i), duration);
		}
		// One-shot is not set here, so the drawable keeps the AnimationDrawable default and loops.
		return animationDrawable;
	}

	// =========================================================================
	// 资源中的动画
	// =========================================================================

	/** 答错时左右晃动 */
	public static void shakeAnimation(Context context, View view) {
		// The animation is loaded fresh on each call, and startAnimation replaces whatever
		// animation the view was already running.
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(shake);
	}

	/** 答对时翻转 */
	public static void flopAnimation(Context context, View view) {
		Animation flop = AnimationUtils.loadAnimation(context, R.anim.flop);
		view.startAnimation(flop);
	}

	/** 翻到背面再翻回正面，图片不变 */
	public static void flopAnimation2(Context context, View view) {
		flop(context, view, null, null);
	}

	/** 翻到背面时把背景换成 path + name + ".png"，再翻回来 */
	public static void flopAnimationChangeImage(Context context, View view, String path, String name) {
		flop(context, view, path, name);
	}

	/**
	 * Plays front_scale. In its end callback it optionally swaps the background, then plays
	 * back_scale, so the image change happens between the two halves of the flip.
	 */
	private static void flop(final Context context, final View view, final String path,
			final String name) {
		Animation front = AnimationUtils.loadAnimation(context, R.anim.front_scale);
		front.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only name is tested. flopAnimation2 passes null for both path and name, which
				// skips the swap and flips back to the same image.
				if (name != null) {
					view.setBackgroundDrawable(CommonBitmap.drawableChange(path, name));
				}
				// Starting back_scale from onAnimationEnd chains the second half right after the
				// first, with no timer.
				view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.back_scale));
			}
		});
		view.startAnimation(front);
	}

	// =========================================================================
	// 缩放
	// =========================================================================

	/** 提示用的收缩动画：缩到 0.8 再放回，一直重复 */
	public static void startShouAnimation(View view) {
		startShouAnimation(view, 0.8f, 400);
	}

	/** 缩放到 scale 再放回，一直重复 */
	public static void startShouAnimation(View view, float scale, int duration) {
		// Animation.INFINITE in REVERSE mode keeps shrinking and growing until the view is
		// cleared. With the defaults of 0.8 and 400 ms, each leg of the pulse takes 400 ms.
		startShouAnimation(view, duration, Animation.INFINITE, 1.0f, scale);
	}

	/** 从 from 缩放到 to，往返 repeatCount 次 */
	public static void startShouAnimation(View view, int duration, int repeatCount, float from, float to) {
		// Pivots of 0.5 relative to the view keep its centre fixed. from and to apply to both
		// axes, so the aspect ratio is kept.
		ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(duration);
		// repeatCount counts the runs after the first, and REVERSE makes each run go the other
		// way, so the total time is duration × (repeatCount + 1). For example, 1 means grow then
		// shrink, and 3 means two full pulses.
		scaleAnimation.setRepeatCount(repeatCount);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(scaleAnimation);
	}

	/** 手势提示：放大到 1.2 再放回，一直重复 */
	public static void startShouAnimation2(View view) {
		startShouAnimation(view, 500, Animation.INFINITE, 1.0f, 1.2f);
	}

	/** 答对：放大到 1.2 两次 */
	public static void startShouAnimation22(View view) {
		// 200 ms legs with repeatCount 3 give grow, shrink, grow, shrink: 800 ms in all.
		startShouAnimation(view, 200, 3, 1.0f, 1.2f);
	}

	/** 答对：放大到 1.3 一次 */
	public static void startShouAnimation33(View view) {
		// repeatCount 1 grows to 1.3 in 300 ms and shrinks back in another 300 ms.
		startShouAnimation(view, 300, 1, 1.0f, 1.3f);
	}

	/**
	 * Same as stopAnimation. clearAnimation also drops an end state kept by fillScale or by the
	 * translate methods, so the view is drawn at its normal size and place again.
	 */
	public static void stopShouAnimation(View view) {
		view.clearAnimation();
	}

	public static void stopAnimation(View view) {
		view.clearAnimation();
	}

	/** 以 scale 为倍数循环缩放，例如道具提示 */
	public static void startAnimation(View view, float scale) {
		// Uses 500 ms legs with infinite REVERSE repeats, so the view pulses between its normal
		// size and scale until it is cleared.
		startShouAnimation(view, scale, 500);
	}

	/** 世界地图上下一关的国家按钮：循环放大缩小 */
	public static void startCountryAnimation(View view) {
		startShouAnimation(view, 600, Animation.INFINITE, 1.0f, 1.15f);
	}

	/** 放大到 scale 再缩回原大小，共 duration 毫秒 */
	public static void enlargeAnimation(View view, float scale, long duration) {
		// Splits duration over the two legs: 600 ms gives 300 ms up and 300 ms down. Integer
		// division drops a remainder, so 601 still gives 300 ms per leg.
		startShouAnimation(view, (int) (duration / 2), 1, 1.0f, scale);
	}

	public static void enlargeAnimation2(View view, long duration) {
		enlargeAnimation(view, 1.2f, duration);
	}

	public static void enlargeAnimation3(View view, long duration) {
		enlargeAnimation(view, 1.1f, duration);
	}

	/** 从 from 放大到 to，停在 to */
	public static void enlargeAnimationFromSmallToBig(View view, float from, float to, int duration) {
		fillScale(view, from, to, duration);
	}

	/** 从原大小缩小到 scale，停在 scale */
	public static void enlargeAnimationFromBigToSmall(View view, float scale, int duration) {
		fillScale(view, 1.0f, scale, duration);
	}

	/** 放大到 1.2，停在放大后的大小 */
	public static void startEnlargeAnimal(View view) {
		startEnlargeAnimal(view, 1.2f);
	}

	/** 放大到 scale，停在放大后的大小 */
	public static void startEnlargeAnimal(View view, float scale) {
		fillScale(view, 1.0f, scale, 500);
	}

	public static void startEnlargeAnima(View view, float scale) {
		startEnlargeAnimal(view, scale);
	}

	/** 星星图标跳一下：放大到 1.5 再缩回 */
	public static void startEnlargeAnimal2(View view) {
		startShouAnimation(view, 300, 1, 1.0f, 1.5f);
	}

	/** 从 1.2 缩回原大小 */
	public static void startEnlargeToNormalAnimal(View view) {
		// Starts drawn at 1.2 and keeps normal size at the end, undoing startEnlargeAnimal.
		fillScale(view, 1.2f, 1.0f, 500);
	}

	/** 放大两次，共 duration 毫秒 */
	public static void startChangeBigAnimation(View view, int duration) {
		// Four legs share duration: 1000 ms gives 250 ms each, growing to 1.3 and back twice.
		startShouAnimation(view, duration / 4, 3, 1.0f, 1.3f);
	}

	/** 只放大一次，共 duration 毫秒 */
	public static void startChangeBigAnimationOneOnly(View view, int duration) {
		// Two legs of duration / 2: 1000 ms gives one 500 ms grow and one 500 ms shrink.
		startShouAnimation(view, duration / 2, 1, 1.0f, 1.3f);
	}

	public static void startChangeViewBigAnimation(View view, int duration) {
		startChangeBigAnimation(view, duration);
	}

	/** 从无到有放大到 1 */
	public static void startLettersAnimation(View view) {
		startLettersAnimation(view, 1f);
	}

	/** 从无到有放大到 scale */
	public static void startLettersAnimation(View view, float scale) {
		// Starting at scale 0 makes the view invisible on the first frame. fillScale then keeps it
		// at scale after the end.
		fillScale(view, 0f, scale, 500);
	}

	public static void startLettersViewAnimation(View view) {
		startLettersAnimation(view, 1f);
	}

	/** 结果出现前的动画：从无到有放大 */
	public static void startAfGameAnimation(View view) {
		startLettersAnimation(view, 1f);
	}

	/**
	 * Plays once with no repeat. setFillAfter keeps the last frame's scale on screen, while the
	 * view's layout size and position stay unchanged, so a later clearAnimation shows it at normal
	 * size again.
	 */
	private static void fillScale(View view, float from, float to, int duration) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setFillAfter(true);
		view.startAnimation(scaleAnimation);
	}

	// =========================================================================
	// 透明度、平移
	// =========================================================================

	public static Animation getRepeatAlphaAnimation(float fromAlpha, float toAlpha, int duration,
			int repeatCount, int repeatMode) {
		// repeatMode takes Animation.RESTART or Animation.REVERSE. The caller must set the
		// returned animation on a view for it to run.
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setRepeatCount(repeatCount);
		alphaAnimation.setRepeatMode(repeatMode);
		return alphaAnimation;
	}

	/**
	 * 平移，坐标为 1280x720 设计稿上的值，都乘以 scale；结束后停在终点。
	 */
	public static void translateAnimation(View view, int duration, int fromX, int toX, int fromY,
			int toY, float scale) {
		// The values are pixel offsets from the view's laid-out position, each multiplied by
		// scale. For example, fromX 100 and toX 300 with scale 1.5 slide from 150 to 450 px; the
		// int × float products keep fractions.
		TranslateAnimation animation = new TranslateAnimation(fromX * scale, toX * scale,
				fromY * scale, toY * scale);
		// No interpolator is set, so the Animation default accelerate-decelerate curve applies.
		// translateAnimation1 differs only in using a linear one.
		animation.setDuration(duration);
		// FillAfter keeps the drawn offset at the end, but the view's bounds and touch area stay
		// at the original position.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/**
	 * 与 translateAnimation 相同，但匀速移动。
	 */
	public static void translateAnimation1(View view, int duration, int fromX, int toX, int fromY,
			int toY, float scale) {
		TranslateAnimation animation = new TranslateAnimation(fromX * scale, toX * scale,
				fromY * scale, toY * scale);
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
