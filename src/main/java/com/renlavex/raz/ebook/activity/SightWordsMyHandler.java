package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsMyHandler extends Handler {
    final SightWordsMyActivity activity;

    SightWordsMyHandler(SightWordsMyActivity activity) {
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
            // Message 5 moves to page 2 only from an earlier page, so a repeat does nothing.
            case 5:
                if (activity.currentPage < 2)
                    activity.showPage(2);
                break;

            // Message 3 opens the finish screen with level 116 and closes this activity.
            case 3:
                Intent intent = new Intent(activity.context, EbookFinishActivity.class);
                intent.putExtra("level", 116);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 0:
                // msg.obj must be an Integer. hintText hides only while number still equals
                // the sent index.
                if ((Integer) msg.obj == activity.number)
                    activity.hintText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
