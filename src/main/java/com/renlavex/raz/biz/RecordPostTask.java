/*
 * Runnable that reads the record result cached for bookId. It passes that result, with the book
 * and child details, to QiNiuBiz.commonPostMp3 with the last flag set to false.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.os.Handler;

import com.renlavex.raz.utils.CommonSharePreferences;

class RecordPostTask implements Runnable {
	private final Context context;
	private final Handler handler;
	private final String bookName;
	private final String bookPath;
	private final String childId;
	private final String bookId;

	RecordPostTask(Context context, String bookId, Handler handler,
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
		// This is the value PostRecordMp3Task stores with setRecordResult after a successful post
		// for the same book id.
		String proMp3URL = CommonSharePreferences.getRecordResult(context, bookId);
		QiNiuBiz.commonPostMp3(context, proMp3URL, handler, bookName,
				bookPath, bookId, childId, false);
	}
}
