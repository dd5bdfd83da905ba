/*
 * Carries out Level10Activity steps chosen by msg.what, and codes 0 to 2 carry a position in obj.
 * Code 0 resets and shows the circle at that position, code 1 hands over a finished circle, code 2
 * rewinds the video, 3 plays the next circle and 4 shows the end.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

class Level10Handler extends Handler {
	final Level10Activity activity;

	Level10Handler(Level10Activity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			int pos0 = (Integer) msg.obj;
			activity.isCircleBusy = false;
			activity.resetCircle();
			if (LessonTables.valueQ == pos0) {
				activity.finishCircle();
			}
			activity.showCircle(pos0);
			// valueQ is read again after finishCircle and showCircle have run, so the audio plays
			// only if valueQ still equals pos0.
			if (LessonTables.valueQ == pos0) {
				activity.playAudio(MediaCommon.getLevel10Mp3(0));
			}
			activity.checkNext();
			break;
		case 1:
			activity.handleCircleDone((Integer) msg.obj);
			break;
		case 2:
			int pos2 = (Integer) msg.obj;
			if (null != activity.videoView
					&& activity.playIndex == pos2) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.watchPlayback(pos2);
			}
			break;
		case 3:
			activity.playNextCircle();
			break;
		case 4:
			activity.showEnd();
			break;
		default:
			break;
		}
	};
}
