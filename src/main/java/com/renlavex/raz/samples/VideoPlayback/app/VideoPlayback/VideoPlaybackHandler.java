/*
 * Message handler for VideoPlayback. Message 401 clears stored data, opens phone login through
 * VideoPlayback's static context and finishes the owner; any other what value is ignored.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;

class VideoPlaybackHandler extends Handler {
	final VideoPlayback owner;
	VideoPlaybackHandler(VideoPlayback videoPlayback) {
		owner = videoPlayback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 401:	
			ActivityBiz.clearData(VideoPlayback.context);
			ActivityBiz.phoneLogin(VideoPlayback.context);
			owner.finish();
			break;
		}
	}
}
