/*
 * Runs the level's main-thread steps by message code: showing cells and timing the hint,
 * restarting a looped segment, finishing the level, playing good or error sounds, playing the next
 * row and playing the hint. Code 2 carries an Integer marker that must equal playId, so messages
 * from an earlier segment do nothing.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAfrica52MessageHandler extends Handler {
    final LevelAfrica5_2Activity activity;

    LevelAfrica52MessageHandler(LevelAfrica5_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Code 0 shows the cells. With no correct answers yet, sound 6 from
                // getAfrica5_2Mp3 plays and the timer is set to 9000 ms when BaseCommon.getIsEg is
                // true, or 11000 ms otherwise. After any correct answer, the timer is 1000 ms.
                activity.cueSent = false;
                activity.showCells();
                if (activity.correctCount == 0) {
                    activity.playEffect(MediaCommon.getAfrica5_2Mp3(6));
                    if (BaseCommon.getIsEg(activity.context)) {
                        activity.startTimedThread(9000L);
                    } else {
                        activity.startTimedThread(11000L);
                    }
                } else {
                    activity.startTimedThread(1000L);
                }
                break;
            case 2:
                int marker = (Integer) msg.obj;
                // Seeks back to curStart and starts the segment again, but only while the marker
                // still equals playId and the videoView exists.
                if (activity.videoView != null && activity.playId == marker) {
                    activity.videoView.seekTo(activity.curStart);
                    activity.startCirclePlayThread(marker);
                }
                break;
            case 3:
                // Opens CountryPassOverActivity with level 4 and countryIndex 10, then finishes
                // this activity so it is not left on the back stack.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
                        .putExtra("level", 4)
                        .putExtra("countryIndex", 10));
                activity.finish();
                break;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                break;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                break;
            case 8:
                // Plays the row named in column 3 of the current row; currentIndex must be a valid
                // row of timeAfricaLevel5_2.
                activity.playSegment(
                        ConstantAfrica.timeAfricaLevel5_2[activity.currentIndex][3]);
                break;
            case 10:
                activity.playHintSound();
                break;
            default:
                break;
        }
    }
}
