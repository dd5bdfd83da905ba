/*
 * On a playback error, resets the button to the play icon, then releases and clears the activity's
 * mediaPlayer. Returning false tells MediaPlayer the error was not handled, so it then calls the
 * completion listener if one is set.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    private final ClickImageView image;
    final EbookHuiben3DCommonActivity activity;

    PlaybackErrorListener(EbookHuiben3DCommonActivity activity, ClickImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        image.setImageResource(R.drawable.ebook_c_huiben_play);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        return false;
    }
}
