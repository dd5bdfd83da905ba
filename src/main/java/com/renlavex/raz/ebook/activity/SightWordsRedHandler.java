/*
 * Handles messages for a SightWordsRedActivity. Codes 5 and 6 move forward to step 2 or 3 only
 * while the activity is still before that step. Code 3 opens EbookFinishActivity with level extra
 * 96 and closes this screen, and code 0 hides the description if correctCount still matches.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsRedHandler extends Handler {
    final SightWordsRedActivity activity;

    SightWordsRedHandler(SightWordsRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                // Because of the step < 3 guard, a repeated or late message 6 never moves the
                // screen back from step 3 or beyond.
                if(activity.step < 3 )
                    activity.showStep(3);
                break;

            case 3:
                Intent intent = new Intent(activity.context, EbookFinishActivity.class);
                intent.putExtra("level", 96);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 5:
                if(activity.step < 2 )
                    activity.showStep(2);
                break;

            case 0:
                // msg.obj must be an Integer. For example, obj 2 hides the description only while
                // correctCount is still 2, so a later answer keeps it visible.
                if ((Integer) msg.obj == activity.correctCount)
                    activity.descriptionText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
