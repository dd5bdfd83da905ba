package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsInHandler extends Handler {
    final SightWordsInActivity activity;

    SightWordsInHandler(SightWordsInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 5:
                // Message 5 moves to step 2 only from an earlier step, so a repeat does nothing.
                if (activity.curStep < 2)
                    activity.showStep(2);
                break;

            // Message 3 opens the finish screen with level 196 and closes this activity.
            case 3:
                Intent intent = new Intent(activity.context, EbookFinishActivity.class);
                intent.putExtra("level", 196);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 0:
                // msg.obj must be an Integer. The sentence hides only while repeatNum still
                // equals the sent index.
                if ((Integer) msg.obj == activity.repeatNum)
                    activity.sentenceText.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }

    }

}
