/*
 * Maps message codes to Quiz01Activity actions on the handler's looper thread. Code 0 runs the
 * per-index hint, comment and replay steps and may open the reward screen, 2 rewinds the video, 3
 * starts the background task and 4 skips to the next command. Codes 5 and 6 play the end and
 * replay sounds, and 7 and 8 adjust the replay and next buttons; other codes are ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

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
                // msg.obj must be a non-null Integer. When it equals
                // LessonTables.quizOneFinalIndex, the reward check below runs only after playAgain
                // has been called.
                int currentIndex = (Integer) msg.obj;
                // isPlayAniOnce clears first; current audio, next-check, click hint and question
                // replay then run in this order.
                activity.isPlayAniOnce = false;
                activity.showCommandHint();
                activity.checkNextIndex();
                activity.playComment(currentIndex);
                activity.playAgain();
                
                // isVideoOverComplete guards the reward screen; Quiz01CompletionListener checks the
                // same flag.
                if (LessonTables.quizOneFinalIndex == currentIndex && !activity.isVideoOverComplete) {
                	activity.showRewardActivity();
                }
                break;
            case 2:
                int index = (Integer) msg.obj;
                // Uses currentPlayNum to drop stale rewind messages.
                if (activity.videoView != null && activity.currentPlayNum == index) {
                    activity.videoView.seekTo(activity.start);
                    activity.circlePlay(index);
                }
                break;
            case 3:
                // Choices are hidden and the background sound is paused before the background task
                // starts.
                activity.hideChooses();
                activity.pauseBackgroundSound();
                Log.d("----------start ------------","000");
                activity.startBackgroundTask();
                break;
            case 4:
                activity.nextCommand();
                // isPlayOnce is cleared only after the skip has run.
                activity.isPlayOnce = false;
                break;
            case 5:
                activity.playMp3End();
                break;
            case 6:
                MediaCommon.playReplay(activity.context);
                break;
            case 7:
                // INVISIBLE hides the replay button but keeps its layout space, unlike GONE.
                activity.replayButton.setVisibility(android.view.View.INVISIBLE);
                break;
            case 8:
                // The next button is positioned before it becomes visible, then the choices are
                // hidden.
                activity.setViewPosition(activity.nextButton, 8);
                activity.nextButton.setVisibility(android.view.View.VISIBLE);
                activity.hideChooses();
                break;
            default:
                break;
        }
    }
}
