/*
 * Runs Level4Activity steps on the handler's thread, chosen by msg.what. Code 0 finishes a circle
 * and may advance, animate or show a tip. Code 2 rewinds and loops a segment, 3 shows the end, 4
 * and 5 both show a result string, and 6 resets to step 0.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;

class Level4Handler extends Handler {
		final Level4Activity activity;

		Level4Handler(Level4Activity ac) {
			activity = ac;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				int _pos0 = (Integer) msg.obj;
				activity.busy = false;
				// A position other than playIndex sets busy back to true and leaves before the tip
				// check.
				if (_pos0 != activity.playIndex) {
					activity.busy = true;
					break;
				} else {
					// Indexes 29 to 32 take neither branch but still reach the tip check, and none
					// of them is in its list.
					if (activity.playIndex <= 28) {
						activity.advance();
					} else if (activity.playIndex >= 33) {
						activity.hintView.setVisibility(View.VISIBLE);
						VideoBiz.startAfterAnimation(activity.hintView);
						activity.shouView.setVisibility(View.VISIBLE);
						activity.animateView(activity.shouView, 15);
						CommonAnimation.startShouAnimation(activity.shouView);
					}
				}
				// Uses playIndex as it is after advance(), so the tip follows the new value,
				// not the one in the message.
				if (activity.playIndex == 0
						|| activity.playIndex == 4
						|| activity.playIndex == 5
						|| activity.playIndex == 10
						|| activity.playIndex == 11
						|| activity.playIndex == 16
						|| activity.playIndex == 17
						|| activity.playIndex == 22
						|| activity.playIndex == 23) {
					if (activity.repeatMode)
						activity.showTip(R.string.tip_repeat_circle);
					else
						activity.showTip(R.string.new_tip_repeat_link);
				}
				break;
			case 2:
				int _pos2 = (Integer) msg.obj;
				if (null != activity.videoView
						&& activity.playIndex == _pos2) {
					activity.videoView.seekTo(activity.segmentStart);
					activity.watchPlayback(_pos2);
				}
				break;
			case 3:
				// At playIndex 50 or above, code 3 does nothing.
				if (activity.playIndex < 50) {
					activity.busy = true;
					activity.showEnd();
				}
				break;
			case 4:
				activity.showResult((String) msg.obj);
				break;
			case 5:
				activity.showResult((String) msg.obj);
				break;
			case 6:
				activity.resetStep(0);
				break;
			default:
				break;
			}
		}

	}
