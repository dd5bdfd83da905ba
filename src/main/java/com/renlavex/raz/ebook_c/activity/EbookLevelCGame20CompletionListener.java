/*
 * Once a sound completes while placeIndex is still 0, plays the first place audio, basePath +
 * "place_" + placeNames[0] + ".mp3"; later indexes get no follow-up sound.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class EbookLevelCGame20CompletionListener implements MediaPlayer.OnCompletionListener {
    final EbookLevelCGame20Activity activity;

    EbookLevelCGame20CompletionListener(EbookLevelCGame20Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.placeIndex == 0) {
            activity.playSound(activity.basePath + "place_" + activity.placeNames[activity.placeIndex] + ".mp3", false);
        }
    }
}
