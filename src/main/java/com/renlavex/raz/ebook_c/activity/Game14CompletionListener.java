/*
 * Each time a clip ends, plays the clip named after keys[index], so index must be a valid position
 * in keys at every completion.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game14CompletionListener implements MediaPlayer.OnCompletionListener {

    Game14CompletionListener(EbookLevelCGame14Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame14Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        EbookLevelCGame14Activity.callPlaySound(activity, activity.levelPath + "can_help_" + activity.keys[activity.index] + ".mp3", false);
    }
}
