package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Main-thread dispatcher for Quiz01Activity; cases 0 and 2 cast msg.obj to Integer and fail on
 * null.
 */
class Quiz01Handler extends Handler {
    final Quiz01Activity activity;

    Quiz01Handler(Quiz01Activity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int paramTwo = (Integer) msg.obj;
                // hintPending clears first; current audio, next-check, click hint and question
                // replay then run in this order.
                activity.hintPending = false;
                activity.playCurrentAudio();
                activity.checkShowNext();
                activity.playClickHint(paramTwo);
                activity.replayQuestionAudio();
                
                // rewardLaunched guards the reward screen; Quiz01CompletionListener checks the
                // same flag.
                if (LessonTables.quizOneFinalIndex == paramTwo && !activity.rewardLaunched) {
                	activity.openRewardActivity();
                }
                break;
            case 2:
                int index = (Integer) msg.obj;
                // Uses playSeq, not playIndex, to drop stale rewind messages.
                if (activity.videoView != null && activity.playSeq == index) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startPlayWatcher(index);
                }
                break;
            case 3:
                activity.hideChoices();
                activity.pauseLoopAudio();
                Log.d("----------start ------------","000");
                activity.startBackgroundTask();
                break;
            case 4:
                activity.skipToNextQuestion();
                // hintLoaded is cleared only after the skip has run.
                activity.hintLoaded = false;
                break;
            case 5:
                activity.playWordByHear();
                break;
            case 6:
                MediaCommon.playReplay(activity.context);
                break;
            case 7:
                activity.replayButton.setVisibility(android.view.View.INVISIBLE);
                break;
            case 8:
                activity.animateView(activity.nextButton, 8);
                activity.nextButton.setVisibility(android.view.View.VISIBLE);
                activity.hideChoices();
                break;
            default:
                break;
        }
    }
}
