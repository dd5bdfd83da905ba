/*
 * Background load of the user's recordings with the "all" and "0" arguments. The RecorderMusic
 * result goes to the activity's handler as message 0 for MyRecordHandler.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.RecorderMusic;

class MyRecordLoadRunnable implements Runnable {

    final MyRecordActivity activity;

    MyRecordLoadRunnable(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecorderMusic myMusic = new RecorderMusic();
        RecorderMusic musics = myMusic.getAudioMusicData(activity.context, "all", "0");
        activity.handler.sendMessage(activity.handler.obtainMessage(0, musics));
    }

}
