/*
 * Loads video content in the background, but only when a network connection is present. Offline it
 * does nothing, and in neither case is a message sent back.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.MvVideo;
import com.renlavex.raz.utils.MyToast;

class VideoDataRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	
	VideoDataRunnable(OpeningAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MyToast toast = new MyToast();
		// 判断是否有网络连接
		boolean netState = toast.hasInternetConnection(activity.activityContext);
		if(netState) {
			MvVideo video = new MvVideo();
			// 加载视频内容
			video.videoData(activity.activityContext);
		}
	}

}
