/*
 * On playback completion, frees and clears the activity's audioRes player, then calls goToFinish
 * once finishNum is at least 3.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game006CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame006Activity activity;

    Game006CompletionRelease(EbookGame006Activity ebookGame006Activity) {
        activity = ebookGame006Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        try {
            if (activity.audioRes != null) {
                activity.audioRes.release();
                activity.audioRes = null;
            }
        } catch (Exception exception) {
        }
        // Runs even when release threw; finishNum 2 does nothing, 3 or more finishes.
        if (activity.finishNum >= 3)
            activity.goToFinish();
    }
}
