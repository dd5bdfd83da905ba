/*
 * Runs Quiz04Activity's screen updates from message codes on the handler's thread: step changes,
 * seeking back in the video, the background thread, applause and replay sounds.
 * Quiz04DelayedFinishRunnable posts code 4 after 2000 ms, and Quiz04ReplayDelayRunnable posts code
 * 6 after 900 ms. Codes 0 and 2 must carry an Integer in obj, or the cast fails. Unlisted codes, 1
 * among them, do nothing.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

class Quiz04MessageHandler extends Handler {
    final Quiz04Activity activity;

    Quiz04MessageHandler(Quiz04Activity quiz04Activity) {
        this.activity = quiz04Activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Clears markShowHint, then swaps and sets up the GIF image, plays the effect
                // audio for this step and then the question audio.
                int intValue = ((Integer) message.obj).intValue();
                this.activity.markShowHint = false;
                this.activity.setChangeGiffImage();
                this.activity.initGiffImage();
                this.activity.effctiveAudio(intValue);
                this.activity.playQuestionAudio();
                // Only the last step moves on to the result, and only while quizFinished is unset.
                if (LessonTables.quiz04LastStep == intValue && !this.activity.quizFinished) {
                    this.activity.gotoQuizOver();
                    return;
                }
                return;
            case 2:
                int intValue2 = ((Integer) message.obj).intValue();
                // Ignores stale messages: viewVideoId must still equal the sent step and videoView must
                // exist.
                if (this.activity.videoView != null && this.activity.viewVideoId == intValue2) {
                    this.activity.videoView.seekTo(this.activity.startPostion);
                    this.activity.playVodeoThread(intValue2);
                    return;
                }
                return;
            case 3:
                // Hides the options and pauses the main player before startBackgroundThread runs.
                this.activity.hideOptions();
                this.activity.pauseMainPlayer();
                Log.d("----------start ------------", "000");
                this.activity.startBackgroundThread();
                return;
            case 4:
                this.activity.playApplauseAndNext();
                // Reset after playApplauseAndNext, which runs while giffImageChanged still holds the true set by
                // Quiz04DelayedFinishRunnable.
                this.activity.giffImageChanged = false;
                return;
            case 5:
                // Code 5 shows the word selection and code 6 plays the shared replay sound;
                // neither reads obj.
                this.activity.showSelectWord();
                return;
            case 6:
                MediaCommon.playReplay(this.activity.context);
                return;
            default:
                return;
        }
    }
}
