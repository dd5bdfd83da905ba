/*
 * Runnable that calls Notice.noticeUnread with the notification activity's context and sends
 * nothing back to the activity.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.Notice;

class UnreadNoticeTask implements Runnable {

	final SystemNotificationActivity activity;

	UnreadNoticeTask(SystemNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new Notice().noticeUnread(activity.context);
	}

}
