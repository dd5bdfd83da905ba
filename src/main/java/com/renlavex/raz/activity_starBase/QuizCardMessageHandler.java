/*
 * Runs QuizCardActivity's screen updates from message codes on the handler's thread. Code 1 shows
 * the pass screen, code 2 starts the timer thread, and code 101, posted by
 * QuizCardSaveLevelRunnable after saving, uploads medals. Other codes do nothing.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

class QuizCardMessageHandler extends Handler {
    final QuizCardActivity activity;

    QuizCardMessageHandler(QuizCardActivity quizCardActivity) {
        this.activity = quizCardActivity;
    }

    public void handleMessage(Message message) {
        Log.d("handle------", "msg--------------");
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // Sets answered and reveals the pass image, counter and title together.
                this.activity.hintImage.setBackgroundResource(BaseCommon.getImageViewId(this.activity.context, "bg_guoguan"));
                this.activity.answered = true;
                this.activity.hintImage.setVisibility(View.VISIBLE);
                this.activity.counterText.setVisibility(View.VISIBLE);
                this.activity.titleText.setVisibility(View.VISIBLE);
                // Levels below 10 show 40 and higher levels show 80. For example, level 9 shows 40
                // and level 10 shows 80, the same split QuizCardProfileSyncAsyncTask uses when it
                // adds coins.
                if (this.activity.level < 10) {
                    this.activity.counterText.setText("40");
                } else {
                    this.activity.counterText.setText("80");
                }
                this.activity.titleText.setText(this.activity.getQuizName());
                return;
            case 2:
                this.activity.startTimerThread();
                return;
            case 101:
                this.activity.uploadMedals();
                return;
            default:
                return;
        }
    }
}
