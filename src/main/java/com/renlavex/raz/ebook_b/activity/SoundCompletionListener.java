/*
 * When playback ends, resets the activity's play button to its play image and calls setPanelState
 * with true, false, true, true.
 */
package com.renlavex.raz.ebook_b.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final EbookLevelBCommonActivity activity;

    SoundCompletionListener(EbookLevelBCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        activity.playButton.setBackgroundResource(R.drawable.btn_eb_play);
        activity.setPanelState(true, false, true, true);
    }
}
