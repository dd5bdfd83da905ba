/*
 * Routes level 1-2 message codes to the activity on the handler's thread: 8 plays the segment from
 * column 3 of row currentIndex, 10 plays the hint, 4 and 5 play feedback sounds, 3 leaves for the
 * pass-over screen, 2 loops the current segment and 0 sets up the cards.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

class LevelAsia1_2Handler extends Handler {
    final LevelAsia1_2Activity activity;

    LevelAsia1_2Handler(LevelAsia1_2Activity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
                activity.playSegment(ConstantAsia.timeAsia1_2[activity.currentIndex][3]);
                return;
            case 10:
                activity.playHint();
                return;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                return;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                return;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
                        .putExtra("level", 4)
                        .putExtra("countryIndex", 12));
                activity.finish();
                return;
            case 2:
                // Code 2 loops only while segmentIndex still equals the Integer token in msg.obj;
                // a message left over from an earlier segment leaves the video alone.
                int token = ((Integer)msg.obj).intValue();
                if ((activity.videoView != null) && (activity.segmentIndex == token)) {
                    activity.videoView.seekTo(activity.startTime);
                    activity.startSegmentThread(token);
                }
                return;
            case 0:
                activity.promptPending = false;
                activity.setupCards();
                // With no correct answers yet, clip 6 plays first and the timer thread is started
                // with 8500 instead of 1000.
                if (activity.correctCount == 0) {
                    activity.playEffect(MediaCommon.getAsia1_2Mp3(6));
                    activity.startTimerThread(8500);
                    return;
                }
                activity.startTimerThread(1000);
                return;
        }
    }
}
