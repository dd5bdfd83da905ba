/*
 * Chains the spoken parts of an arithmetic sentence. Each time a clip completes, the shared player
 * is released. If this listener was built for sequencing, play_num then advances and the next clip
 * starts, with an enlarge animation on its text view. The order is operator, second number,
 * "equal", then the result, after which message 21 is scheduled.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.renlavex.raz.utils.CommonAnimation;

class GameStar14To1PlaySequenceListener implements OnCompletionListener {
    final GameStar14To1Activity activity;
    private final boolean playSequence;

    GameStar14To1PlaySequenceListener(GameStar14To1Activity activity, boolean playSequence) {
        this.activity = activity;
        this.playSequence = playSequence;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // The player is released before the next clip starts, so mMediaPlayer2 is null when
        // playMusicOnly runs.
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }

        if (playSequence) {
            // For example, play_num 0 becomes 1 and plays the operator, 2 plays the second number,
            // 3 plays "equal" and 4 plays the result. At any value above 4 nothing plays, so the
            // chain stops.
            activity.play_num++;
            if (activity.play_num == 1) {
                // Every step passes true to playMusicOnly, except the result clip, which passes
                // false.
                activity.playMusicOnly(activity.path + activity.jia_or_jian + ".mp3", true);
                CommonAnimation.enlargeAnimation(activity.tv_jia_or_jian, 1.2f, activity.time);
            }  else if (activity.play_num == 2) {
                activity.playMusicOnly(activity.path + "num_" + activity.count2 + ".mp3", true);
                CommonAnimation.enlargeAnimation(activity.tv_num_2, 1.2f, activity.time);
            }  else if (activity.play_num == 3) {
                activity.playMusicOnly(activity.path + "equal.mp3",true);
                CommonAnimation.enlargeAnimation(activity.tv_equal, 1.2f, activity.time);
            } else if (activity.play_num == 4) {
                activity.playMusicOnly(activity.path + "num_" + activity.result + ".mp3",false);
                CommonAnimation.enlargeAnimation(activity.tv_result, 1.2f, activity.time);

                // The result clip is followed by a request for message 21 with 1200, while that
                // clip is playing.
                activity.delayDo(21, 1200);
            }
        }
    }
}
