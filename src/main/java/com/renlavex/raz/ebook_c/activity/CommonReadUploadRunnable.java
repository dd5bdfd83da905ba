/*
 * Uploads the cached MP3 through QiNiuBiz together with the book's stored record duration and
 * index base, passing along the activity's UI handler and the message code 3.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class CommonReadUploadRunnable implements Runnable {
	final EbookLevelCommonReadActivity activity;

	CommonReadUploadRunnable(EbookLevelCommonReadActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String path = activity.cachedMp3Path;
		String recordDuration = CommonSharePreferences
				.getRecordDurationNew(activity.context, activity.bookNumber);
		QiNiuBiz.uploadPicToQiniu(activity.context, path, activity.uiHandler, 3,
				"" + activity.bookIndexBase, recordDuration);
	}

}
