/*
 * Dispatches the activity's timed messages: 0 calls hideSelected, 1 calls showLocation with the
 * activity's progress; other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game008Handler extends Handler {
    final EbookGame008Activity activity;

    Game008Handler(EbookGame008Activity ebookGame008Activity) {
        activity = ebookGame008Activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 0:
                activity.hideSelected();
                break;

            case 1:
                // progress is read when the message is handled, not when it was posted.
                EbookGame008Activity.showLocation(activity, activity.progress);
                break;
        }
    }
}
