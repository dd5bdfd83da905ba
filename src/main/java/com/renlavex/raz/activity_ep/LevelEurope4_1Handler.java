/*
 * Dispatches the activity's numbered messages. Message 0 moves on to the next word, 2 restarts a
 * looped video segment, 3 shows the options, 4 handles a correct answer, 5 plays clip 4 and 6
 * opens the pass-over screen.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope4_1Handler extends Handler {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1Handler(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // endMessageSent is cleared before nextWord runs, so nextWord always sees it as
                // false.
                activity.endMessageSent = false;
                activity.nextWord();
                break;
            case 2:
                int segId2 = (Integer) msg.obj;
                // Here the current loop is tracked by loopCount and the restart point by
                // startTime. A stale id, or a null videoView, means nothing happens.
                if (activity.videoView != null && activity.loopCount == segId2) {
                    activity.videoView.seekTo(activity.startTime);
                    activity.startCircleThread(segId2);
                }
                break;
            case 3:
                activity.showOptions();
                break;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                // Jumps the video to column 3 of the current row in the level's time table, hides
                // the options, counts the word and reopens answering. For example, wordIndex 2
                // becomes 3 and the button shows "3/8".
                activity.jumpToSegment(ConstantEp.timeEpLevel4_1[activity.currentIndex][3]);
                activity.hideOptions();
                activity.wordIndex++;
                activity.counterButton.setText(activity.wordIndex + "/8");
                activity.canAnswer = true;
                break;
            case 5:
                activity.playClip(MediaCommon.getEp4_1Mp3(4));
                break;
            case 6:
                // Opens the pass-over screen with level 2 and country index 1, then finishes this
                // activity.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 1));
                activity.finish();
                break;
        }
    }

}
