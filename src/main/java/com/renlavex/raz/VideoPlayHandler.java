/*
 * On message 0, makes the mall button visible and fades it in with a 2000 ms alpha animation;
 * other message codes are ignored.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;

class VideoPlayHandler extends Handler{
	
	final VideoPlayActivity activity;

	VideoPlayHandler(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
			case 0:
				// The destroyed check keeps the handler from touching views after teardown,
				// because a delayed message can still arrive.
				if (!activity.destroyed) {
					activity.mallButton.setVisibility(View.VISIBLE);
					AnimationBiz.startPropertyAnimAlpha(activity.mallButton,2000);
				}
				break;
		}
	}
}
