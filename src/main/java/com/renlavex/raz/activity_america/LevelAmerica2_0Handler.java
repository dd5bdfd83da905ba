/*
 * Applies the 2_0 activity's numbered messages on the handler's thread, changing activity state,
 * sounds and panels. Message 0 clears the cue and click locks and, at some segments, shows the
 * stage or the final hand. Message 2 restarts a looped segment only while it is still current.
 * Message 3 opens the pass-over screen and closes this one.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica2_0Handler extends Handler {

    final LevelAmerica2_0Activity activity;

    LevelAmerica2_0Handler(LevelAmerica2_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.cuePending = false;
                activity.isClick = false;
                // The stage appears only at segment 3 before any answer, or at segment 7 before
                // any circle, so returning to these segments after progress skips it.
                if ((activity.segmentIndex == 3 && activity.answerCount == 0) || (activity.segmentIndex == 7 && activity.circleCount == 0)) {
                    activity.showStage();
                }
                if (activity.segmentIndex == 11 || activity.segmentIndex == 19 || activity.segmentIndex == 27 || activity.segmentIndex == 35) {
                    activity.showFinalHand();
                }
                break;
            case 2:
                activity.isClick = false;
                int currentIndex = (Integer) msg.obj;
                // msg.obj carries the token the loop started with. A stale token or a cleared
                // videoView drops the message, so an older loop cannot rewind a newer segment.
                if (activity.videoView != null && activity.segmentToken == currentIndex) {
                    activity.videoView.seekTo(activity.segmentStartTime);
                    activity.startCirclePlay(currentIndex);
                }
                break;
            case 3:
                // The pass-over screen receives level 1 and countryIndex 19; finish() then closes
                // this activity.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 19));
                activity.finish();
                break;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                break;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                break;
            case 6:
                activity.playEffect(MediaCommon.getAmerica2_0Mp3(3));
                break;
            case 7:
                activity.stageTwoPanel.setVisibility(View.VISIBLE);
                activity.stageOnePanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
