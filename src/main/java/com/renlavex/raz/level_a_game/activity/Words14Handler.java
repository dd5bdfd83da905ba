/*
 * Turns messages for the Words14 game into UI steps. Message 0 carries a round number, 6 clears
 * the video view's background, and 3 opens the finish screen with level 346 and closes the
 * activity. Words14BackgroundResetTask sends message 6 after 500 ms.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class Words14Handler extends Handler {

    final LevelASightWords14Activity activity;

    Words14Handler(LevelASightWords14Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // Advance to the next round
            int round = (Integer) msg.obj;
            // Rounds below 5 call nextRound. At 5 or more, all nine pictures are hidden and
            // videoView plays from soundPath.
            if (round < 5) {
                activity.nextRound();
            } else {
                // Last round: hide the images and start video
                activity.firstImage.setVisibility(View.INVISIBLE);
                activity.secondImage.setVisibility(View.INVISIBLE);
                activity.thirdImage.setVisibility(View.INVISIBLE);
                activity.fourthImage.setVisibility(View.INVISIBLE);
                activity.fifthImage.setVisibility(View.INVISIBLE);
                activity.sixthImage.setVisibility(View.INVISIBLE);
                activity.seventhImage.setVisibility(View.INVISIBLE);
                activity.eighthImage.setVisibility(View.INVISIBLE);
                activity.ninthImage.setVisibility(View.INVISIBLE);
                activity.playVideo(activity.videoView, activity.soundPath);
            }
            break;
        case 6:
            // Passing null removes the drawable shown over the video view.
            activity.videoView.setBackgroundDrawable(null);
            break;
        case 3:
            activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
                    .putExtra("level", 346));
            activity.finish();
            break;
        }
    }
}
