/*
 * Dispatches the activity's numbered messages on the looper this handler is bound to. Message 0
 * loads a new set of options and schedules the timed tasks, 2 restarts a looped video segment, 3
 * opens the pass-over screen, 4 shows the options, and 5 and 6 play the good and error cues.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope3_2Handler extends Handler {

    final LevelEurope3_2Activity activity;

    LevelEurope3_2Handler(LevelEurope3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // cuePending is cleared before the new options load, for every round.
                activity.cuePending = false;
                activity.loadOptions();
                // The first round waits longer before the prompt: 8500 ms in English, 13500 ms
                // otherwise. Later rounds wait 2000 ms.
                if (activity.correctCounter == 0) {
                    if(Constant.languageType == Constant.LANGUAGE_ENGLISH){
                        activity.runDelayedTask(8500L);
                    }else{
                        activity.runDelayedTask(13500L);
                    }
                } else {
                    activity.runDelayedTask(2000L);
                }
                // The 300 ms task is started on every round, after the prompt task has been
                // scheduled.
                activity.runDelayed(300L);
                break;
            case 2:
                // msg.obj must carry an Integer segment id; a null obj throws on unboxing.
                int segId2 = (Integer) msg.obj;
                // A loop request for a segment that is no longer current is ignored, as is any
                // request that arrives after videoView is null.
                if (activity.videoView != null && activity.segmentId == segId2) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startCirclePlay(segId2);
                }
                break;
            case 3:
                // Opens the pass-over screen with level 4 and country index 2. Finishing
                // afterwards removes this activity from the back stack.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 2));
                activity.finish();
                break;
            case 4:
                activity.showOptions();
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
