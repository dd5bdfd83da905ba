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
				// On a mismatch, busy goes back to true and the method leaves early, skipping the
				// tip check below.
				if (_pos0 != activity.currentCircle) {
					activity.busy = true;
					break;
				} else {
					// Positions 29 to 32 neither advance nor show the hint.
					if (activity.currentCircle <= 28) {
						activity.advance();
					} else if (activity.currentCircle >= 33) {
						activity.hintView.setVisibility(View.VISIBLE);
						VideoBiz.startAfterAnimation(activity.hintView);
						activity.shouView.setVisibility(View.VISIBLE);
						activity.showShouHint(activity.shouView, 15);
						CommonAnimation.startShouAnimation(activity.shouView);
					}
				}
				// Uses currentCircle as it is after advance(), so the tip follows the new value,
				// not the one in the message.
				if (activity.currentCircle == 0
						|| activity.currentCircle == 4
						|| activity.currentCircle == 5
						|| activity.currentCircle == 10
						|| activity.currentCircle == 11
						|| activity.currentCircle == 16
						|| activity.currentCircle == 17
						|| activity.currentCircle == 22
						|| activity.currentCircle == 23) {
					if (activity.repeatMode)
						activity.showTip(R.string.tip_repeat_circle);
					else
						activity.showTip(R.string.new_tip_repeat_link);
				}
				break;
			case 2:
				int _pos2 = (Integer) msg.obj;
				if (null != activity.circlePlayer
						&& activity.currentCircle == _pos2) {
					activity.circlePlayer.seekTo(activity.seekPosition);
					activity.playCircle(_pos2);
				}
				break;
			case 3:
				// Positions 50 and above are ignored.
				if (activity.currentCircle < 50) {
					activity.busy = true;
					activity.finishCircle();
				}
				break;
			case 4:
				// Codes 4 and 5 carry a String in obj, not an Integer; both call showResult.
				String _pos4 = (String) msg.obj;
				activity.showResult(_pos4);
				break;
			case 5:
				String _pos5 = (String) msg.obj;
				activity.showResult(_pos5);
				break;
			case 6:
				activity.resetStep(0);
				break;
			default:
				break;
			}
		}

	}
