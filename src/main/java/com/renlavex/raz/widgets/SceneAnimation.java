package com.renlavex.raz.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.utils.CommonBitmap;

/**
 * Frame animation whose frames are picture files in a resource-pack folder (name without ".png"),
 * decoded one at a time and set as the view's background by a handler. A one-shot animation ends
 * on its last frame when keepLastFrame is set and goes back to its first frame otherwise; other
 * animations loop until stop or clear.
 */
public class SceneAnimation {

	private final ImageView imageView;
	private final String path;
	private final String[] frames;
	private final int duration;
	private final boolean isOnce;
	private final boolean keepLastFrame;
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
					if (!keepLastFrame) {
						handler.postDelayed(firstFrameRunnable, duration);
					}
					return;
				}
				nextFrame = 0;
			} else {
				nextFrame++;
			}
			handler.postDelayed(this, duration);
		}
	};

	private final Runnable firstFrameRunnable = new Runnable() {
		@Override
		public void run() {
			showFrame(0);
		}
	};

	/**
	 * @param path          folder of the frame pictures, ending with "/"
	 * @param frames        picture names without ".png", in order
	 * @param duration      time each frame stays, in ms
	 * @param isOnce        true: play once; false: loop
	 * @param keepLastFrame for a one-shot animation, true keeps the last frame at the end
	 */
	public SceneAnimation(Context context, ImageView imageView, String path, String[] frames,
			int duration, boolean isOnce, boolean keepLastFrame) {
		this.imageView = imageView;
		this.path = path;
		this.frames = frames;
		this.duration = duration;
		this.isOnce = isOnce;
		this.keepLastFrame = keepLastFrame;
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
	public void start(int frameNo) {
		stop();
		running = true;
		nextFrame = frameNo < frames.length ? frameNo : 0;
		handler.post(frameRunnable);
	}

	/** 停在当前帧 */
	public void stop() {
		running = false;
		handler.removeCallbacks(frameRunnable);
		handler.removeCallbacks(firstFrameRunnable);
	}

	/** 停止并去掉背景图 */
	public void clear() {
		stop();
		imageView.setBackgroundDrawable(null);
	}

	private void showFrame(int index) {
		imageView.setBackgroundDrawable(CommonBitmap.drawableBmp(path, frames[index]));
	}
}
