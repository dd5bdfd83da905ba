package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * Mode 1 of BookMp3UploadCallback: posts the uploaded book recording without a handler, and keeps
 * a successful reply as the book's e-book record result.
 */
class BookMp3PostTask implements Runnable {
	private final Context context;
	private final String bookId;
	private final String audioKey;
	private final String audioLength;

	BookMp3PostTask(Context context, String bookId, String audioKey, String audioLength) {
		super();
		this.context = context;
		this.bookId = bookId;
		this.audioKey = audioKey;
		this.audioLength = audioLength;
	}

	@Override
	public void run() {
		String result = CommonHTTP.postRazRecordMp3(context, bookId, audioKey, audioLength);
		if (result != null && !result.contains("error_code")) {
			CommonSharePreferences.setEbookRecordResult(context, bookId, result);
		}
	}
}
