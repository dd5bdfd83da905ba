/*
 * Runnable that deletes one notice, the one whose id was given at construction, through
 * Notice.noticeDel; nothing is sent back to the activity.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.Notice;

class NoticeDeleteTask implements Runnable {

	final SystemNotificationActivity activity;
	private final String noticeId;

	NoticeDeleteTask(SystemNotificationActivity activity, String noticeId) {
		this.activity = activity;
		this.noticeId = noticeId;
	}

	@Override
	public void run() {
		new Notice().noticeDel(activity.context,noticeId);
	}

}
