/*
 * Moves the 15-to-1 game forward each time a clip ends, based on stage. In stages 1 and 2, it
 * reads another sentence after one second until num_sentence is reached, then asks a question. In
 * stage 3, after a correct answer's clip, it schedules the next question or, at ten correct, the
 * finish. The shared player is released afterwards in every case.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class GameStar15To1SequenceListener implements OnCompletionListener {
    final GameStar15To1Activity activity;

    GameStar15To1SequenceListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (activity.stage == 1 || activity.stage == 2) {
            // For example, with num_sentence 4, each completion while i_play_sentence is 0 to 3
            // queues message 9 after 1000 ms. At 4 it goes straight to a question.
            if (activity.i_play_sentence < activity.num_sentence) {

                activity.delayDo(9, 1000);
            } else {
                activity.initQuestion();
            }
        } else if (activity.stage == 3) {
            if (activity.click_good) {

                // click_good is cleared so that only the first completion after a correct answer
                // schedules anything. Other stage-3 clips pass through.
                activity.click_good = false;
                if (activity.goodNum < 10) {
                    activity.delayDo(1, 1000);
                } else {
                    // At ten correct answers, message 2 (the finish step) follows after a longer
                    // 2500 ms pause.
                    activity.delayDo(2, 2500);
                }
            }
        }

        // The release comes after the scheduling, so it happens in every stage, including stage 0.
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }

    }
}
