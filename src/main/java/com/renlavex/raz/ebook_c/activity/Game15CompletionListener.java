/*
 * Each time a clip ends, plays the clip named after soundNames[step] from ebookPath, so step must
 * stay within soundNames.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game15CompletionListener implements MediaPlayer.OnCompletionListener {

    Game15CompletionListener(EbookLevelCGame15Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame15Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playSound(activity.ebookPath + "wonder_" + activity.soundNames[activity.step] + ".mp3", false);
    }
}
