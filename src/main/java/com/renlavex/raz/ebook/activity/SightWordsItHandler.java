package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsItHandler extends Handler {
    final SightWordsItActivity activity;

    SightWordsItHandler(SightWordsItActivity activity) {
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
            // Message 3 opens the finish screen with level 106 and closes this activity.
            case 3:
                Intent intent = new Intent(activity.context, EbookFinishActivity.class);
                intent.putExtra("level", 106);
                activity.startActivity(intent);
                activity.finish();
                break;

            // Messages 5 and 6 only move forward, to step 2 and step 3. Repeats and late arrivals
            // are ignored.
            case 5:
                if (activity.curStep < 2)
                    activity.showStep(2);
                break;

            case 6:
                if(activity.curStep < 3 )
                    activity.showStep(3);
                break;

            case 0:
                // msg.obj must be an Integer. The sentence hides only while repeatNum still
                // matches. Other message codes fall through untouched.
                if ((Integer) msg.obj == activity.repeatNum)
                    activity.sentenceText.setVisibility(View.INVISIBLE);
                break;

        }
    }

}
