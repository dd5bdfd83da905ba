/*
 * Continues the 14-to-2 spoken arithmetic chain without animations. After releasing the shared
 * player, it checks whether the game is still running and this listener is sequencing. If so, it
 * advances play_num and plays the operator, the second number, "equal", then the result. Starting
 * the result clip clears isplay.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class GameStar14To2SequenceListener implements OnCompletionListener {
    final GameStar14To2Activity activity;
    private final boolean playSequence;

    GameStar14To2SequenceListener(GameStar14To2Activity activity, boolean playSequence) {
        this.activity = activity;
        this.playSequence = playSequence;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }

        // Once isfinish is set, no further clips start, though the release above still happens.
        if (activity.isfinish) {
        } else {
            if (playSequence) {
                activity.play_num++;
                // For example, play_num goes from 0 to 1 for jia_or_jian1, 2 for count2, 3 for
                // "equal" and 4 for result. Any later completion plays nothing.
                if (activity.play_num == 1) {
                    activity.playMusicOnly(activity.path + activity.jia_or_jian1 + ".mp3",
                            true);
                } else if (activity.play_num == 2) {
                    activity.playMusicOnly(activity.path + "num_" + activity.count2
                            + ".mp3", true);
                } else if (activity.play_num == 3) {
                    activity.playMusicOnly(activity.path + "equal.mp3", true);
                } else if (activity.play_num == 4) {
                    activity.playMusicOnly(activity.path + "num_" + activity.result
                            + ".mp3", false);

                    // isplay is cleared when the result clip starts, not when it ends.
                    activity.isplay = false;
                }
            }
        }
    }
}
