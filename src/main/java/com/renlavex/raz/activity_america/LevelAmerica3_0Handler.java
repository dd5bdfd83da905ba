/*
 * Applies the 3_0 activity's numbered messages on the main thread. Message 0 clears the cue and
 * click locks. Message 2 unlocks clicks, may show the hand or overlay, and then restarts the
 * looped segment if it is still current. Message 3 opens the pass-over screen and finishes.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica3_0Handler extends Handler {

    final LevelAmerica3_0Activity activity;

    LevelAmerica3_0Handler(LevelAmerica3_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.eventPending = false;
                activity.clickLocked = false;
                break;
            case 2:
                activity.clickLocked = false;
                int currentIndex = (Integer) msg.obj;
                // From track 3 on, with fewer than five found and the hand hidden, the hint sound
                // starts on the effectPlayer field, which playSoundMusic receives and returns. The
                // visibility test stops a repeat while the hand is showing.
                if (activity.trackIndex >= 3 && activity.foundCount < 5 && activity.handImage.getVisibility() == View.GONE) {
                    activity.effectPlayer = MediaPlayerBiz.playSoundMusic(MediaCommon.getAmerica3_0Mp3(3), activity.effectPlayer);
                    activity.showHand();
                }
                if (activity.trackIndex == 25) {
                    activity.overlayLayout.setVisibility(View.VISIBLE);
                }
                // These four tracks show the hand whatever foundCount is.
                if (activity.trackIndex == 29 || activity.trackIndex == 35 || activity.trackIndex == 41 || activity.trackIndex == 47) {
                    activity.showHand();
                }
                // The loop restarts only if msg.obj still equals segmentIndex and videoView
                // exists; otherwise only the hand and overlay steps above take effect.
                if (activity.videoView != null && activity.segmentIndex == currentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startTrackThread(currentIndex);
                }
                break;
            case 3:
                // The pass-over screen gets level 1 and countryIndex 20.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 20));
                activity.finish();
                break;
            default:
                break;
        }
    }
}
