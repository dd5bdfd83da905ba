/*
 * Applies the 2_1 activity's numbered messages on the main thread, keyed on savedPosition and
 * correctCount. Message 0 ends a cue and sets up the position just reached. Message 2 loops a
 * segment, messages 5 and 6 finish a click, message 7 records a match and seeks onward, and
 * message 3 leaves for the pass-over screen. Message 9 only unlocks clicks.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica2_1Handler extends Handler {

    final LevelAmerica2_1Activity activity;

    LevelAmerica2_1Handler(LevelAmerica2_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.currentSegment = false;
                activity.clickLocked = false;
                // Position 3 restarts the round. The intro sound plays only while completedSets is
                // 0 and the overlay shows only while correctCount is 0, so returning after
                // progress skips both.
                if (activity.savedPosition == 3) {
                    if (activity.completedSets == 0) {
                        activity.playSoundOnComplete(MediaCommon.getAmerica2_1Mp3(2));
                    }
                    activity.mainLayout.setVisibility(View.VISIBLE);
                    if (activity.correctCount == 0) {
                        activity.overlayLayout.setVisibility(View.VISIBLE);
                    }
                    activity.startRound();
                } else if (activity.savedPosition == 9) {
                    // At position 9 the extra sound plays only when exactly four matches are in.
                    if (activity.correctCount == 4) {
                        activity.playSound(MediaCommon.getAmerica2_1Mp3(4));
                    }
                    activity.showCanadaFlags();
                }
                break;
            case 2:
                int currentIndex = (Integer) msg.obj;
                // Only the loop whose index still equals segmentIndex rewinds to segmentStart and
                // restarts. A message from an older loop, or one that arrives after videoView was
                // cleared, is dropped.
                if (activity.videoView != null && activity.segmentIndex == currentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startCirclePlayThread(currentIndex);
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 19));
                activity.finish();
                break;
            case 5:
                // Four or more matches end the round, and both layouts are hidden before the seek.
                // With fewer, clicks are unlocked for another try.
                if (activity.correctCount >= 4) {
                    activity.mainLayout.setVisibility(View.GONE);
                    activity.overlayLayout.setVisibility(View.GONE);
                    // The video moves on to the segment named in column 3 of the current
                    // segment's timing row.
                    activity.seekToSegment(ConstantAmerica.timeAmerica2_1[activity.savedPosition][3]);
                } else {
                    activity.clickLocked = false;
                }
                break;
            case 6:
                ((ImageView) msg.obj).setVisibility(View.GONE);
                activity.checkMark.setVisibility(View.GONE);
                // The fourth match keeps clicks locked: message 5 ends the round.
                if (activity.correctCount < 4) {
                    activity.clickLocked = false;
                    activity.playFlashSound();
                }
                break;
            case 7:
                activity.canadaLayout.setVisibility(View.GONE);
                // The match count rises before savedPosition takes the position from msg.obj, so
                // the seek reads the row of the new position. For example, obj 9 seeks to
                // timeAmerica2_1[9][3].
                activity.correctCount++;
                activity.savedPosition = (Integer) msg.obj;
                activity.seekToSegment(ConstantAmerica.timeAmerica2_1[activity.savedPosition][3]);
                break;
            case 9:
                activity.clickLocked = false;
                break;
        }
    }
}
