/*
 * When a sound finishes while clickIndex is 0, plays the first job audio, basePath + "job_" +
 * audioNames[0] + ".mp3"; at any other index no sound follows.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class EbookLevelCGame19CompletionListener implements MediaPlayer.OnCompletionListener {
    final EbookLevelCGame19Activity activity;

    EbookLevelCGame19CompletionListener(EbookLevelCGame19Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.clickIndex == 0) {
            activity.playSound(activity.basePath + "job_" + activity.audioNames[activity.clickIndex] + ".mp3", false);
        }
    }
}
