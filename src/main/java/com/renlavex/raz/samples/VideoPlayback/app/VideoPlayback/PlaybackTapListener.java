/*
 * Toggles the playback's media controller on a confirmed single tap, holding mediaControllerLock
 * while it reads and changes the controller; double taps are never consumed.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlaybackTapListener implements GestureDetector.OnDoubleTapListener {
    final FullscreenPlayback playback;

    PlaybackTapListener(FullscreenPlayback playback) {
        this.playback = playback;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        playback.mediaControllerLock.lock();
        // The tap counts as consumed only when a controller exists; with no controller, false is
        // returned.
        boolean consumed = false;
        if (playback.mediaController != null) {
            if (playback.mediaController.isShowing()) {
                playback.mediaController.hide();
            } else {
                playback.mediaController.show();
            }
            consumed = true;
        }
        playback.mediaControllerLock.unlock();
        return consumed;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
