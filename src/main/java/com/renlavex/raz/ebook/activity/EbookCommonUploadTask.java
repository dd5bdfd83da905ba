/*
 * Uploads the recording at the activity's soundPath through QiNiuBiz, passing pageHandler and code
 * 2, with an id derived from bookIndex and the book's stored record value.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookCommonUploadTask implements Runnable {
	final EbookCommonActivity activity;

	EbookCommonUploadTask(EbookCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Example: bookIndex 3 gives 30, which is sent as the string "30".
		int bookId = activity.bookIndex * 10;
		String tid = CommonSharePreferences.getRecordDurationNew(activity.context, activity.bookIndex);
		// When StringBiz.isEmpty reports the stored value empty, "0" is sent in its place.
		if (StringBiz.isEmpty(tid)) {
			tid = "0";
		}
		QiNiuBiz.uploadPicToQiniu(activity.context, activity.soundPath, activity.pageHandler, 2, bookId + "", tid);
	}
};
