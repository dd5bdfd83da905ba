/*
 * Animates an ImageView by posting one Runnable to a main-thread Handler; each run shows one
 * frame, advances index and posts itself again after frameDuration milliseconds. Each frame is
 * decoded from the folder only when shown. setAnimation2 must be called before start, because
 * start reads images. start removes any pending frame first, so a restart does not leave an old
 * loop running.
 */
package com.renlavex.raz.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

/**
 * 逐帧显示游戏明星图片的动画：每帧播放时才从 gameStar/images/ 读取图片，
 * 不像 AnimationDrawable 那样一次把所有帧读进内存。
 */
public class AnimImageView {

	private ImageView imageView;
	private List<String> images;
	private int index;
	private boolean oneShot;
	private int frameDuration;
	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable frameRunnable = new Runnable() {

		@Override
		public void run() {
			imageView.setImageDrawable(CommonBitmap.drawableChange(ConstantEp.path_game_star + "images/",
					images.get(index)));
			index++;
			if (index >= images.size()) {
				// 只播放一次时停在最后一帧
				if (oneShot) {
					return;
				}
				index = 0;
			}
			handler.postDelayed(this, frameDuration);
		}
	};

	/**
	 * @param imageView 显示动画的控件
	 * @param images 帧图片名（不带路径和扩展名）
	 */
	public void setAnimation2(ImageView imageView, List<String> images) {
		this.imageView = imageView;
		this.images = images;
	}

	/**
	 * @param oneShot true 只播放一次
	 * @param frameDuration 每帧时长（毫秒）
	 */
	public void start(boolean oneShot, int frameDuration) {
		stop();
		this.oneShot = oneShot;
		this.frameDuration = frameDuration;
		index = 0;
		// With an empty list nothing is posted, because the first frame would read images.get(0).
		if (images.size() > 0) {
			handler.post(frameRunnable);
		}
	}

	public void stop() {
		handler.removeCallbacks(frameRunnable);
	}
}
