/*
 * Dispatches the level 3_2 activity's timed events on the handler's looper: answer options with a
 * wait timer, a looped video segment, good and error sounds, a move to the next segment, the
 * instruction, and the exit to the pass-over screen. The delayed runnables in this package post
 * messages 4, 8 and 10 after their sleeps.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.MediaCommon;

class Level3_2MessageHandler extends Handler {

    final LevelAfrica3_2Activity activity;

    Level3_2MessageHandler(final LevelAfrica3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.cuePending = false;
                this.activity.showOptions();
                // The first round also plays prompt sound 6 and waits 8000 ms; later rounds wait
                // only 1000 ms.
                if (this.activity.correctCount == 0) {
                    this.activity.playEffect(MediaCommon.getAfrica3_2Mp3(6));
                    this.activity.startTimerThread(8000L);
                    return;
                }
                this.activity.startTimerThread(1000L);
                return;
            case 2:
                int tempCount = ((Integer) msg.obj).intValue();
                // playToken must still equal the posted count, so a loop from an earlier segment
                // is dropped; otherwise the segment restarts from its start time.
                if (this.activity.videoView != null && this.activity.playToken == tempCount) {
                    this.activity.videoView.seekTo(this.activity.segmentStartTime);
                    this.activity.startPlayThread(tempCount);
                    return;
                }
                return;
            case 3:
                // Opens the pass-over screen with level 4 and country index 8, and finishes this
                // activity so it leaves the back stack.
                this.activity.startActivity(new Intent(this.activity.context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 8));
                this.activity.finish();
                return;
            case 4:
                MediaCommon.playFuxiGood(this.activity.context);
                return;
            case 5:
                MediaCommon.playFuxiError(this.activity.context);
                return;
            case 8:
                this.activity.seekToSegment(ConstantAfrica.timeAfricaLevel3_2[this.activity.currentIndex][3]);
                return;
            case 10:
                this.activity.playInstruction();
                return;
            default:
                return;
        }
    }
}
