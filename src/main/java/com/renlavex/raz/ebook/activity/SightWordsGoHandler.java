/*
 * Handles messages for a SightWordsGoActivity on the handler's thread. Code 3 opens
 * EbookFinishActivity with level extra 16 and closes this screen. Code 0 hides the sentence view
 * if the answer count still matches, and other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsGoHandler extends Handler{
    final SightWordsGoActivity activity;

    SightWordsGoHandler (SightWordsGoActivity activity) {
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
            case 3:
                Intent intent = new Intent(activity.context, EbookFinishActivity.class);
                intent.putExtra("level", 16);
                activity.startActivity(intent);
                // finish() after startActivity closes this screen, so back does not return to it.
                activity.finish();
                break;

            case 0:
                // msg.obj must be an Integer. For example, obj 2 hides the sentence only while
                // correctCount is still 2, so a newer answer keeps it visible.
                if ((Integer) msg.obj == activity.correctCount)
                    activity.sentenceView.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }
}
