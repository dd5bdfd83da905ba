/*
 * Once the media player is prepared, removes the activity's progress layout with GONE, so it no
 * longer shows and takes no layout space.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MofaNewstActivity activity;

    VideoPreparedListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.rlDefineProgress.setVisibility(View.GONE);
    }
}
