/*
 * When playback completes, releases the activity's bgPlayer and nulls the field so later checks
 * see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game010CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame010Activity activity;

    Game010CompletionRelease(EbookGame010Activity ebookGame010Activity) {
        activity = ebookGame010Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        try {
            if (activity.bgPlayer != null) {
                activity.bgPlayer.release();
                activity.bgPlayer = null;
            }
        } catch (Exception exception) {
        }
    }
}
