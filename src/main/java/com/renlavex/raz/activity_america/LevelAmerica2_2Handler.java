/*
 * Applies the 2_2 activity's numbered messages on the main thread. Message 0 ends a cue and, at
 * track 3, shows the overlay and refreshes the cards. Message 2 loops the current segment, and
 * message 4 hides the game views and seeks onward. Message 5 unlocks clicks, and message 3 opens
 * the pass-over screen and finishes.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica2_2Handler extends Handler {

    final LevelAmerica2_2Activity activity;

    LevelAmerica2_2Handler(LevelAmerica2_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.eventPending = false;
                activity.clickLocked = false;
                if (activity.trackIndex == 3) {
                    activity.overlayLayout.setVisibility(View.VISIBLE);
                    activity.refreshCards();
                    // The effect plays only before any match. This activity's sound completion
                    // listener checks the same track 3 and zero-match conditions before following
                    // it with the word sound.
                    if (activity.matchedCount == 0) {
                        activity.playEffectThen(MediaCommon.getAmerica2_2Mp3(2));
                    }
                }
                break;
            case 2:
                int currentIndex = (Integer) msg.obj;
                // A stale index from an older loop, or a cleared videoView, makes the message a
                // no-op, so only the current segment rewinds to segmentStart.
                if (activity.videoView != null && activity.segmentIndex == currentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startTrackThread(currentIndex);
                }
                break;
            case 3:
                // The pass-over screen gets level 2 and countryIndex 19; finish() then closes this
                // activity.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 19));
                activity.finish();
                break;
            case 4:
                // The feedback, overlay and game views are all hidden before seekToTrack changes
                // trackIndex's segment.
                activity.feedbackImage.setVisibility(View.GONE);
                activity.overlayLayout.setVisibility(View.GONE);
                activity.gameLayout.setVisibility(View.GONE);
                // The video moves on to the track named in column 3 of the current track's
                // timing row.
                activity.seekToTrack(ConstantAmerica.timeAmerica2_2[activity.trackIndex][3]);
                break;
            case 5:
                activity.clickLocked = false;
                break;
            default:
                break;
        }
    }
}
