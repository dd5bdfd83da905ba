/*
 * Upload completion handler that runs only when the upload succeeded. It reads the stored key from
 * the JSON response and passes it to one of four QiNiuBiz post routines, chosen by mode, together
 * with the book name and path captured at construction.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.os.Handler;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class BookMp3UploadCallback implements UpCompletionHandler {
	private final int mode;
	private final Context context;
	private final String bookName;
	private final String bookPath;
	private final Handler handler;
	private final String recordId;

	BookMp3UploadCallback(int mode, Context context, String bookName,
			String bookPath, Handler handler, String recordId) {
		super();
		this.mode = mode;
		this.context = context;
		this.bookName = bookName;
		this.bookPath = bookPath;
		this.handler = handler;
		this.recordId = recordId;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		// Nothing is posted unless info.isOK() holds.
		if (info.isOK()) {
			// optString returns an empty string, not null, when the response has no key field.
			String serverRecordUrl = response.optString("key");

			// Modes 2 and 3 pass both handler and recordId, mode 4 passes the handler only, and
			// mode 1 passes neither; any mode outside 1 to 4 drops the result.
			if (mode == 1)
				QiNiuBiz.threadPostBookMp3_1(context, serverRecordUrl,
						bookName, bookPath);
			else if (mode == 2)
				QiNiuBiz.threadPostBookMp3_2(context, handler,
						serverRecordUrl, recordId, bookName, bookPath);
			else if (mode == 3)
				QiNiuBiz.threadPostBookMp3_3(context, handler,
						serverRecordUrl, recordId, bookName, bookPath);
			else if (mode == 4)
				QiNiuBiz.threadPostBookMp3_4(context, handler,
						serverRecordUrl, bookName, bookPath);
		}
	}
}
