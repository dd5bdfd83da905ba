/*
 * Deletes a recording by name on a background thread and sends message 1 to the activity's
 * handler. A reply of "true" is sent as an empty string, meaning success. Any other reply is
 * passed on as the text for MyRecordNewHandler to show.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.RecorderMusic;
import com.renlavex.raz.biz.StringBiz;

class RecordDeleteRunnable implements Runnable {

    final MyRecordNewActivity activity;
    private final String audioName;

    RecordDeleteRunnable(MyRecordNewActivity activity, String audioName) {
        this.activity = activity;
        this.audioName = audioName;
    }

    @Override
    public void run() {
        RecorderMusic myMusic = new RecorderMusic();
        String msg = myMusic.getAudioDel(activity.context, audioName);
        if (!StringBiz.isEmpty(msg) && msg.equals("true")) {
            activity.handler
                    .sendMessage(activity.handler.obtainMessage(1, ""));
        } else {
            activity.handler
                    .sendMessage(activity.handler.obtainMessage(1, msg));
        }
    }

}
