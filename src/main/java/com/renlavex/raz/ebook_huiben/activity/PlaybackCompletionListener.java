/*
 * When reader playback completes, restores the play icon on the given button, then releases and
 * clears the activity's shared mediaPlayer field so the next playback builds a new player. It
 * releases activity.mediaPlayer rather than the player passed in.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ClickImageView image;
    final EbookHuiben3DCommonActivity activity;

    PlaybackCompletionListener(EbookHuiben3DCommonActivity activity, ClickImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        image.setImageResource(R.drawable.ebook_c_huiben_play);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
    }
}
