/*
 * Fetches one page of recordings in the background, starting at activity.nextCursor, and hands the
 * result to the handler as message 0. isOnceBook selects the single-book query, which also sends
 * sortType and pageType; otherwise only bookId and the cursor are used.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.RecorderMusic;

class RecordLoadRunnable implements Runnable {

    final MyRecordNewActivity activity;

    RecordLoadRunnable(MyRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecorderMusic body = null;
        if (activity.isOnceBook) {
            body = new RecorderMusic().getOnceBookAudioMusicData(activity.context, activity.bookId, activity.sortType, activity.pageType, activity.nextCursor);
        } else {
            body = new RecorderMusic().getAudioMusicData(activity.context, activity.bookId, activity.nextCursor);
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(0, body));
    }

}
