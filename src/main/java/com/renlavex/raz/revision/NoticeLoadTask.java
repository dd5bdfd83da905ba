/*
 * Fetches the notice page after the activity's lastId cursor and sends the result, which may be
 * null, as message 1 for NoticeListHandler.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.Notice;

class NoticeLoadTask implements Runnable {

	final SystemNotificationActivity activity;

	NoticeLoadTask(SystemNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Notice noticeData = new Notice().getNoticeData(activity.context,activity.lastId);
		activity.handler.sendMessage(activity.handler.obtainMessage(1,noticeData));
	}

}
