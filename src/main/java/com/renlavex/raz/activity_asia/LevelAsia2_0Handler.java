/*
 * Maps level 2-0 message codes to stage changes on the activity: 3 leaves for the pass-over
 * screen, 5 switches to stage 2, 2 loops the current segment, and 0 unlocks input and picks a
 * stage from currentStep. Any other code falls to default and does nothing.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;

class LevelAsia2_0Handler extends Handler {
    final LevelAsia2_0Activity activity;

    LevelAsia2_0Handler(LevelAsia2_0Activity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
                        .putExtra("level", 1)
                        .putExtra("countryIndex", 13));
                activity.finish();
                return;
            case 5:
                LevelAsia2_0Activity.switchStage(activity, 2);
                return;
            case 2:
                int token = ((Integer) msg.obj).intValue();
                // playToken must equal the Integer in msg.obj, so a loop message from a segment
                // that has since been replaced is ignored.
                if ((activity.videoView != null) && (activity.playToken == token)) {
                    activity.videoView.seekTo(activity.segmentStart);
                    LevelAsia2_0Activity.startCirclePlay(activity, token);
                }
                return;
            case 0:
                activity.markPending = false;
                activity.clickLocked = false;
                // Steps below 13 give stage 0; 13, 21, 29 and 37 give stage 1; 17, 25, 33 and 41
                // give stage 2; any other step, such as 14, only unlocks.
                if (activity.currentStep < 13) {
                    LevelAsia2_0Activity.switchStage(activity, 0);
                    return;
                }
                if ((activity.currentStep == 13) || (activity.currentStep == 21) || (activity.currentStep == 29)
                        || (activity.currentStep == 37)) {
                    LevelAsia2_0Activity.switchStage(activity, 1);
                    return;
                }
                if ((activity.currentStep == 17) || (activity.currentStep == 25) || (activity.currentStep == 33)
                        || (activity.currentStep == 41)) {
                    LevelAsia2_0Activity.switchStage(activity, 2);
                    return;
                }
        }
    }
}
