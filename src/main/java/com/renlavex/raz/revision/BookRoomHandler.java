/*
 * Main-thread handler for BookRoomNewActivity: message 0 calls refreshReviewStatus, and other
 * message codes do nothing.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;

/**
 * 书房的消息：0 为用户资料取回之后刷新点评次数和有效期
 */
class BookRoomHandler extends Handler {

	final BookRoomNewActivity activity;

	BookRoomHandler(BookRoomNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.refreshReviewStatus();
			break;
		default:
			break;
		}
	}
}
