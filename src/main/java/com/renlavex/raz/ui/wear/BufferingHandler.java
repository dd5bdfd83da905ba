/*
 * Shows the stalled-video toast on the main thread when BufferCheckTask or PlayerErrorListener
 * posts message 0.
 */
package com.renlavex.raz.ui.wear;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BufferingHandler extends Handler {

	final WearVideoPlayActivity activity;
	
	BufferingHandler(WearVideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			// Setting hasError stops both senders from posting message 0 again until a check finds
			// playback away from the buffer edge.
			activity.hasError = true;
			Toast.makeText(activity.context, "视频卡住啦，拖到进度条，试试吧", Toast.LENGTH_LONG)
					.show();
			break;

		default:
			break;
		}
	}
}
