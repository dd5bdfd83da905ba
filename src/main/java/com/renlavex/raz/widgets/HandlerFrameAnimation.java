package com.renlavex.raz.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Frame animation driven by a handler on the main looper, one frame at a time, so only the shown
 * frame is decoded (an AnimationDrawable keeps every frame in memory). A one-shot animation stops
 * on its last frame; otherwise it loops until stop. It stops when its view leaves the window.
 */
abstract class HandlerFrameAnimation {

	final Handler handler = new Handler(Looper.getMainLooper());
	final int duration;
	private final int frameCount;
	private final boolean isOnce;
	private int nextFrame;
	private boolean running;

	private final Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			showFrame(nextFrame);
			if (nextFrame == frameCount - 1) {
				if (isOnce) {
					running = false;
					onOnceEnd();
					return;
				}
				nextFrame = 0;
			} else {
				nextFrame++;
			}
			handler.postDelayed(this, duration);
		}
	};

	HandlerFrameAnimation(ImageView imageView, int frameCount, int duration, boolean isOnce) {
		this.frameCount = frameCount;
		this.duration = duration;
		this.isOnce = isOnce;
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
	final void playFrom(int frameNo) {
		stop();
		running = true;
		nextFrame = frameNo < frameCount ? frameNo : 0;
		handler.post(frameRunnable);
	}

	/** 停在当前帧 */
	public void stop() {
		running = false;
		handler.removeCallbacks(frameRunnable);
	}

	abstract void showFrame(int index);

	/** A one-shot animation has shown its last frame. */
	void onOnceEnd() {
	}
}
