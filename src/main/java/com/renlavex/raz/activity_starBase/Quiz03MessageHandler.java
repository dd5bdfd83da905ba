/*
 * Runs Quiz03Activity's screen updates from message codes on the handler's thread: step changes,
 * seeking back in the video, preloading, prompts and replay sounds. Delayed runnables post codes 4
 * and 6 here after blocking. Codes 0 and 2 must carry an Integer in obj, or the cast fails.
 * Unlisted codes, 1 among them, do nothing.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

class Quiz03MessageHandler extends Handler {
    final Quiz03Activity activity;

    Quiz03MessageHandler(Quiz03Activity quiz03Activity) {
        this.activity = quiz03Activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                int intValue = ((Integer) message.obj).intValue();
                // Clears cueEnabled, then shows the stage image and plays the prompt, the click
                // cue for this step and the choice audio, in that order.
                this.activity.cueEnabled = false;
                this.activity.showStageImage();
                this.activity.playPromptAfterStage();
                this.activity.maybePlayClickHere(intValue);
                this.activity.playChoiceAudio();
                // Only the step equal to quiz03LastStep finishes the quiz, and only while
                // quizFinished is false.
                if (LessonTables.quiz03LastStep == intValue && !this.activity.quizFinished) {
                    this.activity.finishQuiz();
                    return;
                }
                return;
            case 2:
                int intValue2 = ((Integer) message.obj).intValue();
                // A step that no longer equals stepCount is stale and is dropped. A match seeks
                // back to segmentStart and restarts the position watcher for that step.
                if (this.activity.videoView != null && this.activity.stepCount == intValue2) {
                    this.activity.videoView.seekTo(this.activity.segmentStart);
                    this.activity.startPositionWatcher(intValue2);
                    return;
                }
                return;
            case 3:
                this.activity.hideChoices();
                this.activity.pauseBackground();
                Log.d("----------start ------------", "000");
                this.activity.startPreload();
                return;
            case 4:
                // The flag is cleared after playRepeatPrompt, so the prompt runs while
                // extraAudioPlayed is still true.
                this.activity.playRepeatPrompt();
                this.activity.extraAudioPlayed = false;
                return;
            case 5:
                this.activity.playWordByHear();
                return;
            case 6:
                MediaCommon.playReplay(this.activity.context);
                return;
            default:
                return;
        }
    }
}
