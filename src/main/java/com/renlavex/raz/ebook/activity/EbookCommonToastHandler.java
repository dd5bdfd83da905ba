/*
 * Turns negative message codes into short on-screen notices for the activity, shown through its
 * context; each code maps to one fixed text and any other code is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EbookCommonToastHandler extends Handler {
    final EbookCommonActivity activity;

    EbookCommonToastHandler(EbookCommonActivity ebookCommonActivity) {
        activity = ebookCommonActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes -1, -2 and -3 each pick a different fixed text; zero, positive and other negative
        // codes fall to default and show nothing.
        switch (message.what) {
            default:
                break;
            case -1:
                Toast.makeText(activity.context, "\u7F13\u51B2\u533A\u6302\u4E86,\u91C7\u6837\u7387\u624B\u673A\u4E0D\u652F\u6301",
                        2000).show();
                break;
            case -2:
                Toast.makeText(activity.context, "\u521B\u5EFA\u6587\u4EF6\u65F6\u5931\u8D25\u4E86", 2000).show();
                break;
            case -3:
                Toast.makeText(activity.context, "\u521D\u59CB\u5316\u5F55\u97F3\u5668\u65F6\u5931\u8D25\u4E86", 2000).show();
                break;
        }
    }
}
