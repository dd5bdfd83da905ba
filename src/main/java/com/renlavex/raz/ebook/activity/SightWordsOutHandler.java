/*
 * Handles messages for a SightWordsOutActivity. Code 3 opens EbookFinishActivity with level extra
 * 206 and closes the screen. Code 5 moves to page 2, and code 0 hides the hint text when the count
 * still matches.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsOutHandler extends Handler {
    final SightWordsOutActivity activity;

    SightWordsOutHandler(SightWordsOutActivity activity) {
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
                intent.putExtra("level", 206);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 5:
                // The guard makes a repeated or late message 5 harmless: once currentPage is 2 or
                // beyond, it never moves back.
                if (activity.currentPage < 2)
                    activity.showPage(2);
                break;

            case 0:
                // msg.obj must be an Integer. For example, obj 4 hides hintText only while number
                // is still 4, so a newer answer keeps it shown.
                if ((Integer) msg.obj == activity.number)
                    activity.hintText.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

}
