/*
 * Turns message codes from worker threads into the word game activity's UI steps. These steps
 * speak wordFirst, wordSecond or both together, pulse the top or combo buttons, show stages, play
 * the good-answer or "qi_jinbi" sound, or finish the activity. handleMessage runs on the handler's
 * thread, so views can be changed here while the senders sleep on their own threads. Codes outside
 * 0 to 12 match no case and are ignored.
 */
package com.renlavex.raz.activity_america;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Handler that runs the word game's sound and animation steps on the UI thread.
 * Ignores all messages while the activity is paused.
 */
class WordGameHandler extends Handler {
	
	final FlightChessWordAmericaActivity activity;

    WordGameHandler(FlightChessWordAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message dropped here is not queued again, so its step is lost, not put off until
        // resume.
        if (activity.paused) {
            return;
        }
        switch (msg.what) {
            case 0:
                activity.onAnswerCorrect();
                break;
            case 1:
                activity.playPinyinAudio(activity.wordFirst);
                // Single words pass 500 here, while the combined sounds in codes 3 and 11 pass
                // 1000.
                CommonAnimation.startChangeBigAnimation(activity.topWordButton1, 500);
                break;
            case 2:
                activity.playPinyinAudio(activity.wordSecond);
                CommonAnimation.startChangeBigAnimation(activity.topWordButton2, 500);
                break;
            case 3:
                // Both top buttons animate together while the combined sound plays.
                activity.playPinyinAudio(activity.wordFirst + activity.wordSecond);
                CommonAnimation.startChangeBigAnimation(activity.topWordButton1, 1000);
                CommonAnimation.startChangeBigAnimation(activity.topWordButton2, 1000);
                break;
            case 4:
                // Codes 4, 6, 7 and 8 show stages 2, 3, 4 and 5; the stage is not the message
                // code.
                activity.showStage(2);
                break;
            case 5:
                // Plays the same combined sound as code 3, but with no animation.
                activity.playPinyinAudio(activity.wordFirst + activity.wordSecond);
                break;
            case 6:
                activity.showStage(3);
                break;
            case 7:
                activity.showStage(4);
                break;
            case 8:
                activity.showStage(5);
                break;
            case 9:
                // Uses MediaCommon's player instead of playPinyinAudio.
                MediaCommon.playAnswerGood(activity.context);
                break;
            case 10:
                activity.finish();
                break;
            case 11:
                activity.playPinyinAudio(activity.wordFirst + activity.wordSecond);
                // Only comboButton1 pulses here, while code 3 pulses both top buttons.
                CommonAnimation.startChangeBigAnimation(activity.comboButton1, 1000);
                break;
            case 12:
                activity.playPinyinAudio("qi_jinbi");
                break;
        }
    }
}
