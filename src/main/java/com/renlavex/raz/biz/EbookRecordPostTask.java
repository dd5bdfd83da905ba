/*
 * Runnable that reads the Ebook record result cached for bookId. It passes that result, with the
 * book and child details, to QiNiuBiz.commonPostMp3 with the last flag set to true.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.os.Handler;

import com.renlavex.raz.utils.CommonSharePreferences;

class EbookRecordPostTask implements Runnable {
	private final Context context;
	private final Handler handler;
	private final String bookName;
	private final String bookPath;
	private final String childId;
	private final String bookId;

	EbookRecordPostTask(Context context, String bookId, Handler handler,
			String bookName, String bookPath, String childId) {
		super();
		this.context = context;
		this.bookId = bookId;
		this.handler = handler;
		this.bookName = bookName;
		this.bookPath = bookPath;
		this.childId = childId;
	}

	@Override
	public void run() {
		// This reads the Ebook record store and passes true; RecordPostTask instead reads
		// getRecordResult and passes false.
		String proMp3URL = CommonSharePreferences.getEbookRecordResult(context, bookId);
		QiNiuBiz.commonPostMp3(context, proMp3URL, handler, bookName,
				bookPath, bookId, childId, true);
	}
}
