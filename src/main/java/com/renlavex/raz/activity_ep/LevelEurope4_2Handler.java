/*
 * Dispatches the activity's numbered messages. Message 0 lays out new choices and schedules the
 * timed tasks, 2 restarts a looped video segment, 3 opens the pass-over screen, 4 shows the
 * choices, and 5 and 6 play the good and error cues.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope4_2Handler extends Handler {

    final LevelEurope4_2Activity activity;

    LevelEurope4_2Handler(LevelEurope4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.pendingEvent = false;
                activity.layoutChoices();
                // The check delay depends on the round. The first round waits 12500 ms in English
                // and 14000 ms otherwise, every third correct answer waits 1000 ms, and other
                // rounds wait 2500 ms. For example, correctCount 6 gives 1000 ms and correctCount
                // 4 gives 2500 ms.
                if (activity.correctCount == 0) {
                    if(Constant.languageType == Constant.LANGUAGE_ENGLISH){
                        activity.startDelayedCheck(12500L);
                    }else{
                        activity.startDelayedCheck(14000L);
                    }
                } else if (activity.correctCount % 3 == 0) {
                    activity.startDelayedCheck(1000L);
                } else {
                    activity.startDelayedCheck(2500L);
                }
                // The 300 ms play task is started on every round, after the check task has been
                // scheduled.
                activity.startDelayedPlay(300L);
                break;
            case 2:
                // msg.obj must carry an Integer segment id; a null obj throws on unboxing.
                int segId2 = (Integer) msg.obj;
                // A loop request for a segment that is no longer current is ignored, as is any
                // request that arrives after videoView is null.
                if (activity.videoView != null && activity.segmentIndex == segId2) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startCirclePlayThread(segId2);
                }
                break;
            case 3:
                // 跳转
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 1));
                // Finishing after the pass-over screen starts removes this activity from the back
                // stack.
                activity.finish();
                break;
            case 4:
                activity.showChoices();
                break;
            case 5:
                MediaCommon.playFuxiGood(activity.context);
                break;
            case 6:
                MediaCommon.playFuxiError(activity.context);
                break;
        }
    }
}
