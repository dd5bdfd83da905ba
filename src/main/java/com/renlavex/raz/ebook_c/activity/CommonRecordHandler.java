/*
 * Handles UI messages for the record screen. Codes 1001 and 1002 carry a Caption and move on to a
 * finish screen, closing this one; 3 toasts the text in msg.obj, 4 enables the record controls,
 * and 401 clears data, opens phone login and prompts to sign in.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.EbookRecordFinishActivity;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.Caption;
import com.renlavex.raz.utils.CommonCalculation;

class CommonRecordHandler extends Handler {
	final EbookLevelCommonRecordActivity activity;

	CommonRecordHandler(EbookLevelCommonRecordActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1001:
			Caption caption = (Caption) msg.obj;
			
			// A null caption ends handling without leaving the screen.
			if (caption == null || caption.equals("")) {
				return;
			} else {
				// Global book number from level and index, 20 per level: level 2 with index 3
				// gives (2-1)*20+3 = 23, which is passed to getEbookId.
				int id = CommonCalculation
						.getEbookId((activity.level - 1) * 20
								+ activity.index);
				activity.context.startActivity((new Intent())
						.setClass(activity.context,
								RecorderFinishActivity.class)
						.putExtra("bookId", id)
						.putExtra("audioId", caption.translation)
						.putExtra("name", activity.bookTitle)
						.putExtra("level", activity.bookOffset+1)
						.putExtra("share_url", caption.phonetic)
						.putExtra("audio_url", caption.word)
						.putExtra("goRecord", false));
				activity.finish();
			}

			break;
		case 1002:
			Caption caption2 = (Caption) msg.obj;
			
			if (caption2 == null || caption2.equals("")) {
				return;
			} else {
				// Unlike 1001, this route passes only the level and no caption fields.
				Intent intent2 = new Intent()
				.setClass(activity.context,
						EbookRecordFinishActivity.class)
				.putExtra("level", activity.bookOffset+1)
				.putExtra("goRecord", false);
				activity.startActivity(intent2);
				activity.finish();
			}

			break;
		case 3:
			String info = (String) msg.obj;
			Toast.makeText(activity.context, info, Toast.LENGTH_LONG).show();
			break;
		case 4:
			activity.setRecordControls(true);

			break;
		case 401:
			ActivityBiz.clearData(activity.context);
			ActivityBiz.phoneLogin(activity.context);
			Toast.makeText(activity.context, "请登录！", Toast.LENGTH_LONG).show();
			break;

		}
	}

}
