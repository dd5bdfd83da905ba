package com.renlavex.raz.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.renlavex.raz.utils.CommonBitmap;

/**
 * Frame animation whose frames are picture files in a resource-pack folder (name without ".png"),
 * decoded one at a time and set as the view's background. A one-shot animation ends on its last
 * frame when keepLastFrame is set and goes back to its first frame otherwise; other animations
 * loop until stop or clear.
 */
public class SceneAnimation extends HandlerFrameAnimation {

	private final ImageView imageView;
	private final String path;
	private final String[] frames;
	private final boolean keepLastFrame;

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
		super(imageView, frames.length, duration, isOnce);
		this.imageView = imageView;
		this.path = path;
		this.frames = frames;
		this.keepLastFrame = keepLastFrame;
	}

	/** 从第 frameNo 帧开始播放 */
	public void start(int frameNo) {
		playFrom(frameNo);
	}

	/** 停在当前帧 */
	@Override
	public void stop() {
		super.stop();
		handler.removeCallbacks(firstFrameRunnable);
	}

	/** 停止并去掉背景图 */
	public void clear() {
		stop();
		imageView.setBackgroundDrawable(null);
	}

	@Override
	void showFrame(int index) {
		imageView.setBackgroundDrawable(CommonBitmap.drawableBmp(path, frames[index]));
	}

	@Override
	void onOnceEnd() {
		if (!keepLastFrame) {
			handler.postDelayed(firstFrameRunnable, duration);
		}
	}
}
