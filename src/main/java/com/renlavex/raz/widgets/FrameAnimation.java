package com.renlavex.raz.widgets;

import android.content.Context;
import android.widget.ImageView;

/**
 * Frame animation that sets one drawable resource at a time as the view's background. The first
 * frame is shown at once. A one-shot animation stops on its last frame; otherwise it loops until
 * stop.
 */
public class FrameAnimation extends HandlerFrameAnimation {

	private final ImageView imageView;
	private final int[] frames;

	/**
	 * @param frames   drawable resource ids, in order
	 * @param duration time each frame stays, in ms
	 * @param isOnce   true: play once and keep the last frame; false: loop
	 */
	public FrameAnimation(Context context, ImageView imageView, int[] frames, int duration,
			boolean isOnce) {
		super(imageView, frames.length, duration, isOnce);
		this.imageView = imageView;
		this.frames = frames;
		showFrame(0);
	}

	/** 从第 frameNo 帧开始播放 */
	public void play(int frameNo) {
		playFrom(frameNo);
	}

	/** 停止并去掉背景图，释放帧图片 */
	public void release() {
		stop();
		imageView.setBackgroundResource(0);
	}

	@Override
	void showFrame(int index) {
		imageView.setBackgroundResource(frames[index]);
	}
}
