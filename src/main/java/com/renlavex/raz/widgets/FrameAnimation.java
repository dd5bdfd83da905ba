package com.renlavex.raz.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Frame animation that sets one drawable resource at a time as the view's background, driven by a
 * handler, so only the shown frame is decoded (an AnimationDrawable keeps every frame in memory).
 * The first frame is shown at once. A one-shot animation stops on its last frame; otherwise it
 * loops until stop.
 */
public class FrameAnimation {

	private final ImageView imageView;
	private final int[] frames;
	private final int duration;
	private final boolean isOnce;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int nextFrame;
	private boolean running;

	private final Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			showFrame(nextFrame);
			if (nextFrame == frames.length - 1) {
				if (isOnce) {
					running = false;
					return;
				}
				nextFrame = 0;
			} else {
				nextFrame++;
			}
			handler.postDelayed(this, duration);
		}
	};

	/**
	 * @param frames   drawable resource ids, in order
	 * @param duration time each frame stays, in ms
	 * @param isOnce   true: play once and keep the last frame; false: loop
	 */
	public FrameAnimation(Context context, ImageView imageView, int[] frames, int duration,
			boolean isOnce) {
		this.imageView = imageView;
		this.frames = frames;
		this.duration = duration;
		this.isOnce = isOnce;
		showFrame(0);
		// the screen is gone: stop driving its view
		imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				stop();
			}
		});
	}

	/** 从第 frameNo 帧开始播放 */
	public void play(int frameNo) {
		handler.removeCallbacks(frameRunnable);
		running = true;
		nextFrame = frameNo < frames.length ? frameNo : 0;
		handler.post(frameRunnable);
	}

	/** 停在当前帧 */
	public void stop() {
		running = false;
		handler.removeCallbacks(frameRunnable);
	}

	/** 停止并去掉背景图，释放帧图片 */
	public void release() {
		stop();
		imageView.setBackgroundResource(0);
	}

	private void showFrame(int index) {
		imageView.setBackgroundResource(frames[index]);
	}
}
