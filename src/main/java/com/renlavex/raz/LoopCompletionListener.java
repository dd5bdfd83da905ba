/*
 * Completion listener that rewinds the finished player to the start; it does not restart playback
 * itself.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class LoopCompletionListener implements MediaPlayer.OnCompletionListener {

    final MipcaActivityCapture activity;

    LoopCompletionListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放结束后回到开头
        mp.seekTo(0);
    }

}
