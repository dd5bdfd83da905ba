/*
 * Runs Level3Activity steps on the handler's thread, chosen by msg.what. Code 0 ends a circle and
 * picks the next row or stage. Code 1 starts a timed Level3DelayTask that comes back as code 8 to
 * play a stage circle. Code 2 rewinds and loops a segment, code 3 starts the level, and codes 4
 * and 7 both show the end.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

class Level3Handler extends Handler {
		final Level3Activity activity;

		Level3Handler(Level3Activity ac) {
			activity = ac;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				int _index2 = (Integer) msg.obj;
				activity.busy = false;
				// The first test compares the message position; the later ones compare
				// segmentIndex and also need inOrder. The first test that matches wins.
				if (activity.stage <= 3
						&& _index2 == activity.stageCircles[3] + 1) {
					activity.seekToRow(5);
				} else if (activity.segmentIndex == activity.stageCircles[0] + 1
						&& activity.inOrder)
					activity.seekToRow(6);
				else if (activity.segmentIndex == activity.stageCircles[1] + 1
						&& activity.inOrder)
					activity.seekToRow(7);
				else if (activity.segmentIndex == activity.stageCircles[2] + 1
						&& activity.inOrder)
					activity.seekToRow(8);
				else {
					activity.resetStage();
					activity.nextStage();
				}
				// checkCircle and refresh run after every code 0 message, whichever branch above
				// was taken.
				activity.checkCircle(_index2);
				activity.refresh();
				break;
			case 1:
				int _index1 = (Integer) msg.obj;
				Level3DelayTask task = new Level3DelayTask(this,
						_index1);
				// The wait happens on this new thread, so the handler's thread is not blocked.
				new Thread(task).start();

				break;
			case 2:
				int _index = (Integer) msg.obj;
				// Only a message whose index equals segmentToken rewinds the video; others are
				// dropped.
				if (null != activity.videoView
						&& activity.segmentToken == _index) {
					activity.videoView.seekTo(activity.segmentStart);
					activity.loop(_index);
				}
				break;
			case 3:
				activity.startLevel();
				break;
			case 4:
				activity.showEnd();
				break;
			case 7:
				activity.showEnd();
				break;
			case 8:
				int index = (Integer) msg.obj;
				activity.playStageCircle(index);
				break;

			default:
				break;
			}
		};

	}
