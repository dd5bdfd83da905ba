/*
 * Turns confirmed single taps on the VideoPlayback surface into play or pause of the tapped video,
 * and returns double taps unhandled. The renderer decides which video index lies under the tap.
 * The owner's videoPlayers, seekPositions and fourthOptionOn then decide what happens.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PageTapListener implements GestureDetector.OnDoubleTapListener {
	final VideoPlayback owner;
	PageTapListener(VideoPlayback videoPlayback) {
		owner = videoPlayback;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		boolean isSingleTapHandled = false;
		// 只处理第一个被点中的视频
		for (int i = 0; i < VideoPlayback.videoCount; i++) {
			// Only the first video under the tap is handled. A null renderer means no video counts
			// as tapped, and the method returns false.
			if (owner.mRenderer != null && owner.mRenderer.isTapOnVideo(i, e.getX(), e.getY())) {
				if (owner.videoPlayers[i].isPlayableInline()) {
					if (owner.videoPlayers[i].getStatus() == PlaybackStatus.PAUSED || owner.videoPlayers[i].getStatus() == PlaybackStatus.READY || owner.videoPlayers[i].getStatus() == PlaybackStatus.STOPPED || owner.videoPlayers[i].getStatus() == PlaybackStatus.REACHED_END) {
						owner.pauseOtherVideos(i);
						if (owner.videoPlayers[i].getStatus() == PlaybackStatus.REACHED_END) {
							owner.seekPositions[i] = 0;
						}
						owner.videoPlayers[i].play(owner.fourthOptionOn, owner.seekPositions[i]);
						// A video at its end restarts from 0. After play, the stored seek position
						// is set to -1, the value the fullscreen branch passes, so each stored
						// position is used only once.
						owner.seekPositions[i] = -1;
					} else if (owner.videoPlayers[i].getStatus() == PlaybackStatus.PLAYING) {
						owner.videoPlayers[i].pause();
					}
				} else if (owner.videoPlayers[i].isPlayableFullscreen()) {
					owner.videoPlayers[i].play(true, -1);
				}
				// Any hit returns true, even when the video's status matches no branch and nothing
				// changes.
				isSingleTapHandled = true;
				break;
			}
		}
		return isSingleTapHandled;
	}

}
