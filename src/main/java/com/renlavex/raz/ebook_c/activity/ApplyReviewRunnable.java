/*
 * Waits two seconds on the thread that runs it, asks the server for the review result of one audio
 * by name, and reports the outcome to the activity's handler. Message 2 means success; message 1
 * carries the error text, which may be null or empty.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.base.RecorderMusic;
import com.renlavex.raz.biz.StringBiz;

class ApplyReviewRunnable implements Runnable {
    final RecorderFinishActivity activity;

    private final String audioName;

    ApplyReviewRunnable(RecorderFinishActivity activity, String audioName) {
        this.activity = activity;
        this.audioName = audioName;
    }

    @Override
    public void run() {
        try {
            // Blocks for 2000 ms, so run() must be called on a worker thread and never on the main
            // thread.
            Thread.sleep(1000 * 2);
            RecorderMusic musicProfile = new RecorderMusic()
                    .getAudioApplyReview(activity.context,
                            audioName);
            String errorMsg = musicProfile != null ? musicProfile.getMsg() : null;
            if (musicProfile != null
                    && StringBiz.isEmpty(errorMsg)) {
                // A reply with no message text but a missing or empty list is still reported as
                // message 1, with that empty text.
                if(musicProfile.getList() == null||musicProfile.getList().size() == 0) {
                    activity.handler
                            .sendMessage(activity.handler
                                    .obtainMessage(1, errorMsg));
                    return;
                }
                activity.handler
                        .sendMessage(activity.handler
                                .obtainMessage(2));
            } else {
                activity.handler
                        .sendMessage(activity.handler
                                .obtainMessage(1, errorMsg));
            }
        } catch (Exception e) {
            // Any exception, including an interruption of the sleep, is only printed, and then no
            // message is sent.
            e.printStackTrace();
        }
    }

}
