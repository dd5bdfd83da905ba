/*
 * Dispatches the level 4_2 activity's timed events on the layout handler's looper, in the same
 * pattern as level 3_2: answer buttons with a wait timer, a looped video segment, good and error
 * sounds, a move to the next segment, a sound replay, and the exit to the pass-over screen.
 * Messages 4, 8 and 10 come from the delayed runnables in this package.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.MediaCommon;

class Level4_2MessageHandler extends Handler {

    final LevelAfrica4_2Activity activity;

    Level4_2MessageHandler(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.selectOK = false;
                this.activity.showAnswerBtn();
                // The first round also plays prompt sound 6 and waits 6000 ms; later rounds wait
                // 1000 ms.
                if (this.activity.levelTimes == 0) {
                    this.activity.playingMp3(MediaCommon.getAfrica4_2Mp3(6));
                    this.activity.startWaitThread(6000L);
                    return;
                }
                this.activity.startWaitThread(1000L);
                return;
            case 2:
                int tempCount = ((Integer) msg.obj).intValue();
                // threadIndex must still equal the posted count, so a loop posted for an earlier
                // segment is dropped instead of seeking the video.
                if (this.activity.vidao != null && this.activity.threadIndex == tempCount) {
                    this.activity.vidao.seekTo(this.activity.startPlayTime);
                    this.activity.startCirclePlayThread(tempCount);
                    return;
                }
                return;
            case 3:
                // Opens the pass-over screen with level 4 and country index 9, then finishes this
                // activity.
                this.activity.startActivity(new Intent(this.activity.context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 9));
                this.activity.finish();
                return;
            case 4:
                MediaCommon.playFuxiGood(this.activity.context);
                return;
            case 5:
                MediaCommon.playFuxiError(this.activity.context);
                return;
            case 8:
                this.activity.doTimeAndPlayTimes(ConstantAfrica.timeAfricaLevel4_2[this.activity.listenIndex][3]);
                return;
            case 10:
                this.activity.replaySound();
                return;
            default:
                return;
        }
    }
}
