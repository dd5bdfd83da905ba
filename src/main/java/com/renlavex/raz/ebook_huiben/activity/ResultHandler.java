/*
 * Main-thread handler for the reader's upload and result messages. Code 3 shows the failure text
 * carried in obj, 4 refreshes the record UI, and 401 clears user data, opens phone login and asks
 * the user to log in. Codes 1001 and 1002 carry a Caption whose translation, phonetic and word
 * fields are passed on as audio id, share URL and audio URL. They open the recorder finish screen
 * or the book finish screen, with goRecord false in both.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.Caption;
import com.renlavex.raz.ebook_c.activity.RecorderFinishActivity;

class ResultHandler extends Handler {
    final EbookHuiben3DCommonActivity activity;

    ResultHandler(EbookHuiben3DCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 3:
                String failMes = (String) message.obj;
                Toast.makeText(activity.context, failMes, Toast.LENGTH_LONG).show();
                break;
            case 4:
                activity.updateRecordUi(true);
                break;
            case 401:
                ActivityBiz.clearData(activity.context);
                ActivityBiz.phoneLogin(activity.context);
                Toast.makeText(activity.context, "请登录！", Toast.LENGTH_LONG).show();
                break;
            case 1001:
                Caption caption = (Caption) message.obj;
                if (caption != null && !caption.equals("")) {
                    activity.context.startActivity(new Intent().setClass(activity.context, RecorderFinishActivity.class)
                            .putExtra("bookId", activity.bookId)
                            .putExtra("audioId", caption.translation)
                            .putExtra("level", activity.level).putExtra("index", activity.index)
                            .putExtra("name", activity.bookTitle).putExtra("share_url", caption.phonetic)
                            .putExtra("audio_url", caption.word).putExtra("goRecord", false));
                }
                // Code 1001 closes the reader even when no Caption arrived, whereas 1002 closes it
                // only after starting the finish screen.
                activity.finish();
                break;
            case 1002:
                caption = (Caption) message.obj;
                if (caption != null && !caption.equals("")) {
                    activity.context.startActivity(new Intent().setClass(activity.context, EbookHuibenFinishActivity.class)
                            .putExtra("id", activity.bookId)
                            .putExtra("level", activity.level).putExtra("index", activity.index)
                            .putExtra("name", activity.bookTitle).putExtra("share_url", caption.phonetic)
                            .putExtra("audio_url", caption.word).putExtra("goRecord", false));
                    activity.finish();
                }
                break;
        }
    }
}
