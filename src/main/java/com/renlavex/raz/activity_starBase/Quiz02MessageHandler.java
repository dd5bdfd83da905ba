/*
 * Runs Quiz02Activity's screen updates from message codes on the handler's thread: step changes,
 * seeking back in the video, hiding answers, delayed actions and button visibility. Runnables post
 * here, for example message 4 after 2000 ms and message 6 after 900 ms, so they change the screen
 * only through this switch. Codes 0 and 2 must carry an Integer in obj, or the cast fails. The
 * other codes ignore obj, and unlisted codes, 1 among them, do nothing.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

class Quiz02MessageHandler extends Handler {
    final Quiz02Activity activity;

    Quiz02MessageHandler(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Clears autoRepeat before refreshing the hint, the end and next button, the click
                // prompt and the option audio for the step in obj.
                int intValue = ((Integer) message.obj).intValue();
                this.activity.autoRepeat = false;
                this.activity.showCurrentHint();
                this.activity.showEndNextButton();
                this.activity.playClickHereIfNeeded(intValue);
                this.activity.playOptionAudio();
                // Only the step equal to quiz02LastStep opens the result screen, and only while
                // finished is false. For example, with a last step of 5, a message 0 carrying 5
                // opens it and one carrying 4 does not.
                if (LessonTables.quiz02LastStep == intValue && !this.activity.finished) {
                    this.activity.openResultScreen();
                    return;
                }
                return;
            case 2:
                int intValue2 = ((Integer) message.obj).intValue();
                // A token that no longer equals playToken is stale and is dropped. A matching
                // token seeks back to segmentStart and passes that token on to startCircleThread.
                if (this.activity.videoView != null && this.activity.playToken == intValue2) {
                    this.activity.videoView.seekTo(this.activity.segmentStart);
                    this.activity.startCircleThread(intValue2);
                    return;
                }
                return;
            case 3:
                // Hides the answers and pauses the loop player before startDelayedTask runs.
                this.activity.hideAnswerButtons();
                this.activity.pauseLoopPlayer();
                Log.d("----------start ------------", "000");
                this.activity.startDelayedTask();
                return;
            case 4:
                // Message 4 comes from Quiz02DelayedFinishRunnable after its wait; audioPathLoaded
                // is cleared before onStuck runs.
                this.activity.audioPathLoaded = false;
                this.activity.onStuck();
                return;
            case 5:
                this.activity.playWordByHear();
                return;
            case 6:
                MediaCommon.playReplay(this.activity.context);
                return;
            case 7:
                // Code 7 only hides the replay button. Code 8 shows the next button, places it
                // with positionView slot 7 and hides the answers.
                this.activity.replayButton.setVisibility(View.INVISIBLE);
                return;
            case 8:
                this.activity.nextButton.setVisibility(View.VISIBLE);
                this.activity.positionView(this.activity.nextButton, 7);
                this.activity.hideAnswerButtons();
                return;
            default:
                return;
        }
    }
}
