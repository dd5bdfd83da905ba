/*
 * Handles code 0 by stepping game 20 to its next place; any other code is ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.AnimationBiz;

class EbookLevelCGame20Handler extends Handler {
    final EbookLevelCGame20Activity activity;

    EbookLevelCGame20Handler(EbookLevelCGame20Activity activity) {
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
            case 0:
                // placeIndex is raised first so showNextPlace reads the new value, for example 2
                // becomes 3. currentBg's alpha animation is started before the new place is shown.
                activity.placeIndex = activity.placeIndex + 1;
                AnimationBiz.attributeAlpha(activity.currentBg, 0L, 0.0f, 1.0f);
                activity.showNextPlace();
                break;
        }
    }
}
