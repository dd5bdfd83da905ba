/*
 * A completion listener that does nothing when playback ends. It neither releases the player nor
 * changes any activity state.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game16EmptyCompletionListener implements MediaPlayer.OnCompletionListener {

    Game16EmptyCompletionListener(EbookLevelCGame16Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame16Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {

    }


}
