/*
 * When the media player finishes, resets the play button to its start image and passes true,
 * false, true, true to the activity's setControlState.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{

    final EbookAfricaCommonActivity activity;

    PlaybackCompletionListener(EbookAfricaCommonActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setBackgroundResource(R.drawable.ebook_recorder_start);
        activity.setControlState(true, false, true, true);
    }
}
