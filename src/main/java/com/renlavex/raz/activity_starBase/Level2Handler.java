package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Level2Handler extends Handler {
		final Level2Activity activity;

		Level2Handler(Level2Activity ac) {
			activity = ac;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Codes 0 and 2 act only when the position in obj still equals playIndex, so a
			// late message for an earlier circle does not advance or replay.
			switch (msg.what) {
			case 0:
				int _pos0 = (Integer) msg.obj;
				activity.cuePending = false;
				// On a mismatch, cuePending is set back to true and advance is skipped.
				if (_pos0 != activity.playIndex)
					activity.cuePending = true;
				else
					activity.advance();
				break;
			case 1:
				int _pos1 = (Integer) msg.obj;
				// Only positions 10, 15, 21 and 27 show a praise view; any other value does
				// nothing.
				if (_pos1 == 10) {
					activity.setResId("exllent_girl");
					activity.excellentView.setVisibility(View.VISIBLE);
				} else if (_pos1 == 15) {
					activity.setResId("awesome_girl");
					activity.awesomeView.setVisibility(View.VISIBLE);
				} else if (_pos1 == 21) {
					activity.setResId("welldone_girl");
					activity.welldoneView.setVisibility(View.VISIBLE);
				} else if (_pos1 == 27) {
					activity.setResId("all_shi");
					activity.allView.setVisibility(View.VISIBLE);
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
				// Positions 50 and above are ignored.
				if (activity.playIndex < 50) {
					activity.cuePending = true;
					activity.showEnd();
				}
				break;
			default:
				break;
			}
		}

	}
