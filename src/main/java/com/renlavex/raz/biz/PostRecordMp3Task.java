/*
 * Runnable that posts a recorded mp3 for a book to the server. On success it caches the reply
 * under the book id, parses share info from it and sends that to the handler; an error reply with
 * code 401 is instead forwarded to the handler as its own message.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.os.Handler;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.Caption;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class PostRecordMp3Task implements Runnable {
	private final Context context;
	private final String bookId;
	private final String bookName;
	private final String mp3Path;
	private final Handler handler;

	PostRecordMp3Task(Context context, String bookId, String bookName,
			String mp3Path, Handler handler) {
		super();
		this.context = context;
		this.bookId = bookId;
		this.bookName = bookName;
		this.mp3Path = mp3Path;
		this.handler = handler;
	}

	@Override
	public void run() {
		Caption shareInfo = new Caption();
		String resultJson = CommonHTTP.postRazHuibenRecordMp3(context,
				bookId, bookName, mp3Path);
		// Success means a non-null reply with no error_code text in it.
		if (resultJson != null && !resultJson.contains("error_code")) {
			CommonSharePreferences.setRecordResult(context,
					bookId + "", resultJson);
			shareInfo = new JsonResponseParser().parseShareInfo(context,
					resultJson);
			// Message what 1002 carries the parsed Caption as its obj.
			handler.sendMessage(handler.obtainMessage(1002,
					shareInfo));
		} else {
			// A null reply sends nothing, and any error code other than 401 is dropped without a
			// message.
			if (resultJson != null) {
				String errorCode = new JsonResponseParser()
						.parseErrorCode(context, resultJson);
				if (errorCode.equals("401"))
					handler.sendMessage(handler.obtainMessage(401));
			}
		}
	}
}
