/*
 * Starts one-off Android view animations: property animators for alpha, translation, rotation and
 * scale, legacy TranslateAnimation and AnimationSet slides, and frame playback through
 * AnimationDrawable or AnimImageView. AnimationBiz itself has no fields, so calls share no state
 * and each builds fresh animator objects. The most involved path is addCart, which adds a
 * temporary ball image to a root layout, flies it along a curve from one view to another, then
 * raises a counter text and removes the ball. No method returns its animator.
 */
package com.renlavex.raz.biz;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.AnimImageView;

import java.util.List;

public class AnimationBiz {

	/**
	 * 从前到后闪动一遍
	 * 
	 * @param duration
	 *            闪动时间
	 * */
	public static void attributeAlpha(View id, long duration, float... alpha) {
		// Only alpha[0] and alpha[1] are read: fewer than two values throws
		// ArrayIndexOutOfBoundsException and extra values are ignored. For example, (view, 300,
		// 0f, 1f) fades the view in over 300 ms, and it stays opaque.
		ObjectAnimator mAlphaAnim = ObjectAnimator.ofFloat(id, "alpha",
				alpha[0], alpha[1]);
		mAlphaAnim.setDuration(duration);
		mAlphaAnim.start();
	}

	/**
	 * X轴方向从1移动到1的动画
	 * 
	 * @param duration
	 *            :动画持续的时间
	 * */
	public static void attributeMoveXAnimation(View id, int duration) {
		// Both keyframes are 1, so the view is held 1 pixel right of its layout position for the
		// whole duration with no visible movement.
		ObjectAnimator mMoveAnim = ObjectAnimator.ofFloat(id, "translationX", 1, 1);
		mMoveAnim.setDuration(duration);
		mMoveAnim.setRepeatCount(0);
		mMoveAnim.start();
	}

	/**
	 * 向左移的动画
	 * 
	 * @param duration
	 *            :动画持续的时间
	 * @param distance
	 *            :动画结束后距离开始动画时的距离
	 * @param isMoveBackRepeatOne
	 *            :0 位移回原来的位置
	 * 
	 * 
	 * */
	public static void attributeMoveXAnimation(View id, int duration,
			int distance, int isMoveBackRepeatOne) {
		ObjectAnimator mMoveAnim;
		// A zero flag adds a third keyframe back to 0, and keyframes are evenly spaced in time:
		// with duration 400 and distance 100 the view reaches 100 at 200 ms and is back at 0 at
		// 400 ms. Any non-zero flag stops at distance.
		if (isMoveBackRepeatOne != 0) {
			mMoveAnim = ObjectAnimator.ofFloat(id, "translationX", 1, distance);
		} else {
			mMoveAnim = ObjectAnimator.ofFloat(id, "translationX", 1, distance,
					0);
		}
		mMoveAnim.setDuration(duration);
		mMoveAnim.setRepeatCount(0);
		mMoveAnim.start();
	}

	/**
	 * 控制控件X轴方向移动方法
	 * 
	 * @param id
	 *            所需要移动的控件ID
	 * 
	 * @param duration
	 *            移动到指定位置的持续时间
	 * 
	 * @param isMoveBack
	 *            控件是否移回原来位置 0表示移回原来位置 1表示不移回原来位置
	 * 
	 * */
	public static void attributeMoveXAnimation2(View id, int duration,
			int isMoveBack) {
		ObjectAnimator mMoveAnim;
		// Same pattern without a distance: a zero flag ends at translation 0, and any other value
		// leaves the view at 1.
		if (isMoveBack != 0) {
			mMoveAnim = ObjectAnimator.ofFloat(id, "translationX", 1, 1);
		} else {
			mMoveAnim = ObjectAnimator.ofFloat(id, "translationX", 1, 1, 0);
		}
		mMoveAnim.setDuration(duration);
		mMoveAnim.setRepeatCount(0);
		mMoveAnim.start();
	}

	/**
	 * 向下移的动画
	 * 
	 * @param duration
	 *            :动画持续的时间
	 * @param startP
	 *            :动画开始的位置
	 * @param endP
	 *            :动画结束的位置
	 * */
	public static void attributeMoveYAnimation(View id, int duration,
			int startP, int endP) {
		// startP and endP are translationY offsets from the layout position, not screen
		// coordinates.
		ObjectAnimator mMoveAnim = ObjectAnimator.ofFloat(id, "translationY",
				startP, endP);
		mMoveAnim.setDuration(duration);
		mMoveAnim.setRepeatCount(0);
		mMoveAnim.start();
	}

	/**
	 * 移动Y轴
	 * */
	public static void attributeMoveYAnimation(View id, int duration,
			int toYDelta, boolean isMoveBack, int toYRepeatOne) {
		ObjectAnimator mMoveAnim;
		// toYRepeatOne goes to setRepeatCount, so each repeat replays the whole keyframe list from
		// 1; with isMoveBack and a count of 2 the view goes out and back three times.
		if (isMoveBack) {
			mMoveAnim = ObjectAnimator.ofFloat(id, "translationY", 1, toYDelta,
					0);
		} else {
			mMoveAnim = ObjectAnimator.ofFloat(id, "translationY", 1, toYDelta);
		}
		mMoveAnim.setDuration(duration);
		mMoveAnim.setRepeatCount(toYRepeatOne);
		mMoveAnim.start();
	}

	/**
	 * 向顺时针转动的动画
	 * 
	 * @param duration
	 *            :动画持续的时间
	 * @param endAngle
	 *            :动画结束的角度，-360.0f为逆时针旋转一周，360.0f为顺时针旋转一周
	 * */
	public static void attributeRotationAnimation(View id, float startAngle ,float endAngle,
			int duration,int pivotX,int pivotY) {
		// The pivot values are pixels from the view's top-left corner, and they stay set on the
		// view after the rotation ends.
		ObjectAnimator mRotationAnim = ObjectAnimator.ofFloat(id, "rotation",
				startAngle,endAngle);
		mRotationAnim.setDuration(duration);
		mRotationAnim.setRepeatCount(0);
		mRotationAnim.start();
		id.setPivotX(pivotX);
		id.setPivotY(pivotY);
	}

	/**
	 * 淡出并从1.2倍缩小到原大小的动画
	 * 
	 * @param duration
	 *            :动画持续的时间
	 * */
	public static void attributeSet(View id, int duration) {
		// Alpha runs from 1 to 0, so the view ends fully transparent and stays that way, while its
		// scale settles at 1.0.
		ObjectAnimator mAlphaAnim;
		// 改变初始和结束的状态
		mAlphaAnim = ObjectAnimator.ofFloat(id, "alpha", 1, 0);
		mAlphaAnim.setDuration(duration);
		ObjectAnimator mScaleXAnim;
		// 改变初始和结束的状态
		mScaleXAnim = ObjectAnimator.ofFloat(id, "scaleX", 1.2f, 1.0f);
		mScaleXAnim.setDuration(duration);
		ObjectAnimator mScaleYAnim;
		// 改变初始和结束的状态
		mScaleYAnim = ObjectAnimator.ofFloat(id, "scaleY", 1.2f, 1.0f);
		mScaleYAnim.setDuration(duration);
		// 三个动画一起进行
		AnimatorSet set = new AnimatorSet();
		set.playTogether(mAlphaAnim, mScaleXAnim, mScaleYAnim);
		set.start();
	}

	/**
	 * scaleX scaleY 同时动画
	 * */
	public static void attributeScaleAnimation(View id, float startScale,
			float endScale, int duration) {
		// Three keyframes make a pulse that returns to startScale: (1.0, 1.2, 300) reaches 1.2 at
		// 150 ms and is back at 1.0 at 300 ms.
		ObjectAnimator.ofPropertyValuesHolder(id,
				PropertyValuesHolder.ofFloat("scaleX", startScale, endScale,
						startScale),
				PropertyValuesHolder.ofFloat("scaleY", startScale, endScale,
						startScale)).setDuration(duration).start();
	}

	/**
	 * scaleX scaleY 同时动画
	 * */
	public static void attributeScaleAnimation(View id, float startScale,
			float endScale, int duration, int t) {
		ObjectAnimator.ofPropertyValuesHolder(id,
				PropertyValuesHolder.ofFloat("scaleX", startScale, endScale,
						startScale),
				PropertyValuesHolder.ofFloat("scaleY", startScale, endScale,
						startScale)).setDuration(duration).start();
	}

	/**
	 * 启动动画一次
	 * */
	public static void attributeScaleAnimation2(View id, float startScale,
			float endScale, int duration) {
		// Two keyframes, so the view is left at endScale instead of returning.
		ObjectAnimator.ofPropertyValuesHolder(id,
				PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
				PropertyValuesHolder.ofFloat("scaleY", startScale, endScale))
				.setDuration(duration).start();
	}

	public static void slideBgLineviewOnTime(final ImageView line, float fromX,
			float toX, float fromY, float toY, long interval) {
		// These float arguments are pixel offsets from the view's own position. fillAfter keeps
		// the final offset drawn, but the view's layout and touch area stay where they were.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY,
				toY);
		animation.setDuration(interval);
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

		});
		line.startAnimation(animation);
	}

	public static void slideBgLineviewOnTime(final RelativeLayout line,
			float fromX, float toX, float fromY, float toY, long interval) {
		// Same as the ImageView overload; on a RelativeLayout the offset moves all of its children
		// with it.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY,
				toY);
		animation.setDuration(interval);
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

		});
		line.startAnimation(animation);
	}

	/**
	 * @param line
	 *            要动的对象
	 * @param fromX
	 *            开始横坐标
	 * @param toX
	 *            结束横坐标
	 * @param fromY
	 *            开始纵坐标
	 * @param toY
	 *            结束纵坐标
	 * @param Scale
	 *            缩放倍数
	 */
	public static void slideLineview(final ImageView line, float fromX,
			float toX, float fromY, float toY, float Scale) {
		// Every coordinate is multiplied by Scale: fromX 10, toX 50 and Scale 2 slide from 20 to
		// 100 pixels over a fixed 1000 ms.
		TranslateAnimation animation = new TranslateAnimation(fromX * Scale,
				toX * Scale, fromY * Scale, toY * Scale);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

		});
		line.startAnimation(animation);
	}

	/**
	 * 按缩放倍数平移，结束后显示控件
	 */
	public static void slideLineviewOnTime(final ImageView line, float fromX,
			float toX, float fromY, float toY, float Scale, long time) {
		TranslateAnimation animation = new TranslateAnimation(fromX * Scale,
				toX * Scale, fromY * Scale, toY * Scale);
		animation.setDuration(time);
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Because fillAfter is set, the view appears at the scaled end offset, not at its
				// layout position.
				line.setVisibility(View.VISIBLE);
			}

		});
		line.startAnimation(animation);
	}

	/**
	 * 按缩放倍数平移，结束后隐藏控件
	 */
	public static void slideLineviewOnTime2(final ImageView line, float fromX,
			float toX, float fromY, float toY, float Scale, long time) {
		TranslateAnimation animation = new TranslateAnimation(fromX * Scale,
				toX * Scale, fromY * Scale, toY * Scale);
		animation.setDuration(time);
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE keeps the view's layout space, and its final offset stays applied
				// through fillAfter.
				line.setVisibility(View.INVISIBLE);
			}

		});
		line.startAnimation(animation);
	}

	public static void starAnimation(ImageView view, boolean isSlpash) {
		// The cast throws ClassCastException unless the drawable is an AnimationDrawable, and a
		// null drawable fails at setOneShot. startAnimationView returns early on null instead.
		// true plays the frames once; false loops them.
		AnimationDrawable animationDrawable = (AnimationDrawable) view
				.getDrawable();
		// 默认循环
		animationDrawable.setOneShot(isSlpash);
		// 开始播放
		animationDrawable.start();
	}

	/**
	 * @param : itemView 播放动画的view
	 */
	public static void startAnimationView(ImageView itemView) {
		// Passes false, so the frames loop until stopped.
		startAnimationView(itemView, false);
	}

	/**
	 * @param itemView
	 *            播放动画的view
	 * @param isSlpash
	 *            是否只播放一次 true:只播放一次；false:循环播放
	 */
	public static void startAnimationView(ImageView itemView, boolean isSlpash) {
		AnimationDrawable animationDrawable = (AnimationDrawable) itemView
				.getDrawable();
		// A missing drawable only returns; a drawable of another type still throws at the cast
		// above.
		if (animationDrawable == null)
			return;
		// 默认循环
		animationDrawable.setOneShot(isSlpash);
		// 开始播放
		animationDrawable.start();
	}

	public static void startPropertyAnimAlpha(View target, int mDuration) {
		// Starts at 0.1 rather than 0, so the view is faintly visible on the first frame.
		ObjectAnimator mAlphaAnim = ObjectAnimator.ofFloat(target, "alpha",
				0.1f, 1);
		mAlphaAnim.setDuration(mDuration);
		mAlphaAnim.start();
	}

	/**
	 * 购物车动画
	 * */
	public void addCart(final Context mContext, RelativeLayout mRootView,
			final ImageView mImgView, final ImageView mImgView2,
			final TextView tvNum) {
		// Defaults: the counter is capped at 10 and the flight lasts 500 ms.
		addCart(mContext, mRootView, mImgView, mImgView2, tvNum, 10, 500);
	}
	/**
	 * 购物车动画
	 * */
	public void addCart(final Context mContext, RelativeLayout mRootView,
			final ImageView mImgView, final ImageView mImgView2,
			final TextView tvNum, int maxNum) {
		addCart(mContext, mRootView, mImgView, mImgView2, tvNum, maxNum, 500);
	}
	
	/**
	 * 购物车动画
	 * */
	public void addCart(final Context mContext, final RelativeLayout mRootView,
			final ImageView mImgView, final ImageView mImgView2,
			final TextView tvNum, final int maxNum, final long time) {
		// A new 100 x 100 pixel ball is made for each call and placed at the root layout's
		// top-left. Its translation therefore equals root-relative coordinates, and its top-left
		// corner, not its centre, follows the path.
		final ImageView ball = new ImageView(mContext);
		ball.setImageDrawable(mContext.getResources().getDrawable(
				R.drawable.ico_addcart));
		mRootView.addView(ball, new RelativeLayout.LayoutParams(100, 100));

		// Window locations are read so that each point can be made relative to mRootView by
		// subtraction. Until the views are laid out, their widths and locations are still 0.
		int[] root_local = new int[2];
		mRootView.getLocationInWindow(root_local);

		int[] gioGoCategoryId_local = new int[2];
		mImgView.getLocationInWindow(gioGoCategoryId_local);

		final int[] cart_local = new int[2];
		mImgView2.getLocationInWindow(cart_local);

		// The start is the centre of mImgView; the end is one fifth across mImgView2, at its top
		// edge. Example: root at (0, 100), mImgView at (40, 300) sized 80 x 80, and mImgView2 at
		// (600, 1000) 100 wide give a start of (80, 240) and an end of (620, 900).
		float mTransX = gioGoCategoryId_local[0] - root_local[0]
				+ mImgView.getWidth() / 2;
		float mTransY = gioGoCategoryId_local[1] - root_local[1]
				+ mImgView.getHeight() / 2;
		float toXDelta = cart_local[0] - root_local[0] + mImgView2.getWidth()
				/ 5 ;
		float toYDelta = cart_local[1] - root_local[1];
		Path path = new Path();
		path.moveTo(mTransX, mTransY);
		// The control point is halfway across at the start height, so the curve leaves
		// horizontally and bends toward the end; in the example it is (350, 240).
		path.quadTo((mTransX + toXDelta) / 2, mTransY, toXDelta, toYDelta);

		final PathMeasure mPathMeasure = new PathMeasure(path, false);
		final float[] mCurrentPosition = new float[2];
		// The animator runs over distance along the path with a linear interpolator, so the ball
		// moves at constant speed. getPosTan turns each distance into an x, y point in
		// mCurrentPosition.
		ValueAnimator mAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
		mAnimator.setDuration(time);
		mAnimator.setInterpolator(new LinearInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float mValue = (Float) animation.getAnimatedValue();
				mPathMeasure.getPosTan(mValue, mCurrentPosition, null);
				ball.setTranslationX(mCurrentPosition[0]);
				ball.setTranslationY(mCurrentPosition[1]);
			}
		});
		mAnimator.start();
		mAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				try {
					// The count goes up by one but never past maxNum. For example, "9" with maxNum
					// 10 becomes 10, and "10" stays 10. The ball is removed from mRootView even if
					// the text is not a number.
					int num = Integer.parseInt(tvNum.getText().toString());
					num = Math.min(maxNum, num+1);
					tvNum.setText(num+"");
				}catch(Exception e){
					// 数字无法解析时忽略
				}
				// Removal sits outside the try, so each call removes exactly the ball it added,
				// even when calls overlap.
				mRootView.removeView(ball);
			}

		});
	}

	/***
	 * 摆动动画
	 * @param context
	 * @param view
	 */
	public void pendulumAnimation(Context context, ImageView view) {
		 // fillAfter keeps the last transform of the anim_pendulum resource on the view after it
		 // ends.
		 Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim_pendulum);
		 shake.reset();
		 shake.setFillAfter(true);
		 view.startAnimation(shake);
	}
	
	public void setShakeDownAnimation(Context context,final View title){
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim_shake_down);
		title.startAnimation(shake);
		shake.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE keeps the title's layout space, so the surrounding views do not move.
				title.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void slideview(ImageView line, float fromX, float toX, float fromY,
			float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY,
				toY);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		// After the 1000 ms slide, ClearImgAni starts a shake around toX and toY. Its constructor
		// takes toX before fromX, and the arguments here follow that order.
		animation.setAnimationListener(new ClearImgAni(line,toX,fromX,toY,fromY));
		line.startAnimation(animation);
	}

	/**
	 * 开启动画
	 * 
	 * @param animDrawable
	 * @param imageView
	 * @param oneShot
	 *            true 只播放一次
	 */
	public void startAnimation(AnimationDrawable animDrawable, ImageView imageView,
			boolean oneShot) {

		// 清除上一个的动画
		imageView.clearAnimation();

		// With a null drawable, the only effect is that the previous view animation is cleared.
		if (animDrawable != null) {
			imageView.setImageDrawable(animDrawable);
			animDrawable.start();
			// 设置是否只播放一次
			animDrawable.setOneShot(oneShot);
		}
	}

	/**开启动画
	 * @param animatDrawable 动画相对象
	 * @param image 动画对象
	 * @param images 图片路径集合
	 * @param frameDuration 静帧时间
	 * @param oneShot 是否循环播放
	 */
	public void startAnimation(AnimImageView animatDrawable, ImageView image, List<String> images, int frameDuration, boolean oneShot ) {
		// Only swaps oneShot and frameDuration into the other overload's order.
		startAnimation(animatDrawable, image, images, oneShot, frameDuration);
	}
	
	/**开启动画
	 * @param animatDrawable 动画相对象
	 * @param image 动画对象
	 * @param images 图片路径集合
	 * @param oneShot 是否循环播放
	 * @param frameDuration 静帧时间
	 */
	public void startAnimation(AnimImageView animatDrawable, ImageView image, List<String> images,
			boolean oneShot, int frameDuration) {
		
		// The frame paths are handed to AnimImageView first, then playback starts with the
		// one-shot flag and the per-frame time.
		animatDrawable.setAnimation2(image, images);
		animatDrawable.start(oneShot, frameDuration);
	}
	
	public void startAnimationMoveAndGradient(ImageView recView , int fadeStartOffset, float aStartX,  float aEndX) {
		// Moves from (1, 1) to (0, -100) pixels relative to the view, about 100 pixels up, while
		// the alpha below fades it in.
		Animation translateAnimation = new TranslateAnimation(1.0f , 0, 1.0f ,  -100);
		translateAnimation.setDuration(1000);
		translateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		Animation alphaAnimation = new AlphaAnimation(0.0f ,  1.0f);
		alphaAnimation.setDuration(1000);

		// true makes the children share the set's interpolator, and setDuration on the set gives
		// both 1000 ms. There is no fillAfter, so both transforms drop when the set ends.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		if(alphaAnimation != null) {
			animationSet.addAnimation(alphaAnimation);
		}
		animationSet.setDuration(1000);
		// Unlike startAnimation, setAnimation does not invalidate the view, so the set plays once
		// the view is next redrawn.
		recView.setAnimation(animationSet);
	}

	// 平移结束后让控件在终点左右来回抖动
	class ClearImgAni implements AnimationListener{
		ImageView img;
		float toX, fromX , fromY , toY;
		/**
		 * fromX and fromY are stored and handed on to the next listener; the shake offsets use
		 * only toX and toY.
		 */
		public ClearImgAni(ImageView img,float toX, float fromX,float toY,float fromY) {
			this.img = img;
			this.toX = toX;
			this.fromX = fromX;
			this.fromY = fromY;
			this.toY = toY;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {

			// The shake is centred at toX from the layout position. For example, fromX 0
			// and toX 200 swing the view between 210 and 190, taking 30 ms per leg.
			final float special = toX;
			final float special2 = toY;
			TranslateAnimation animation2 = new TranslateAnimation(10 + special,
						-10 + special, 0 + special2, 0 + special2);
			
			animation2.setDuration(30);
			animation2.setFillAfter(false);
			animation2.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The return leg, from toX - 10 back to toX + 10, gets a fresh ClearImgAni
					// whose end starts the first leg again. The legs alternate with no end
					// condition, until img gets another animation or its animation is cleared.
					Animation animation2 = new TranslateAnimation(-10 + special,
							10 + special, 0 + special2, 0 + special2);
					animation2.setFillAfter(false);
					animation2.setDuration(30);
					animation2.setAnimationListener(new ClearImgAni(
							img, toX, fromX, toY, fromY));
					img.startAnimation(animation2);
				}
			});
			img.startAnimation(animation2);
			}
	}

}
