/*
 * Each time a clip ends, plays the clip named after keys[index], so index must be a valid position
 * in keys at every completion.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game13CompletionListener implements MediaPlayer.OnCompletionListener {

    Game13CompletionListener(EbookLevelCGame13Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame13Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        EbookLevelCGame13Activity.callPlaySound(activity, activity.levelPath + "wont_" + activity.keys[activity.index] + ".mp3", false);
    }
}
