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
                // obj must be a non-null Integer step, or this cast throws.
                int intValue = ((Integer) message.obj).intValue();
                this.activity.promptPending = false;
                this.activity.showQuestionPosition();
                this.activity.showPromptForQuestion();
                this.activity.playClickHereIfNeeded(intValue);
                this.activity.playChoiceAudio();
                // Only the last step moves on to the result, and only while finished is unset.
                if (LessonTables.quiz04LastStep == intValue && !this.activity.finished) {
                    this.activity.goToResult();
                    return;
                }
                return;
            case 2:
                int intValue2 = ((Integer) message.obj).intValue();
                // Ignores stale messages: stepId must still equal the sent step and videoView must
                // exist.
                if (this.activity.videoView != null && this.activity.stepId == intValue2) {
                    this.activity.videoView.seekTo(this.activity.segmentStart);
                    this.activity.startPlaybackLoop(intValue2);
                    return;
                }
                return;
            case 3:
                this.activity.hideOptions();
                this.activity.pauseMainPlayer();
                Log.d("----------start ------------", "000");
                this.activity.startLoadThread();
                return;
            case 4:
                this.activity.onStuck();
                // Reset after onStuck, so onStuck still sees the true set by
                // Quiz04DelayedFinishRunnable.
                this.activity.hintShown = false;
                return;
            case 5:
                this.activity.advanceWordStep();
                return;
            case 6:
                MediaCommon.playReplay(this.activity.context);
                return;
            default:
                return;
        }
    }
}
