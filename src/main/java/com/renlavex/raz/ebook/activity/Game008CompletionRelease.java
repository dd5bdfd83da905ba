/*
 * On playback completion, frees and clears the activity's effectPlayer, then calls finishGame once
 * progress is at least 7.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game008CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame008Activity activity;

    Game008CompletionRelease(EbookGame008Activity ebookGame008Activity) {
        activity = ebookGame008Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        try {
            if (activity.effectPlayer != null) {
                activity.effectPlayer.release();
                activity.effectPlayer = null;
            }
        } catch (Exception exception) {
        }
        // Runs even when release threw; progress 6 does nothing, 7 or more finishes.
        if (activity.progress >= 7)
            activity.finishGame();
    }
}
