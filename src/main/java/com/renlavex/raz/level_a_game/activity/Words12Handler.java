/*
 * Drives the Words12 game from messages sent by its tasks and listeners. Message 13 switches on
 * animations 1 to 4 and calls postLevelStart. Words12SequenceTask then sends 5, 4, 9 and 10 for a
 * chosen item: these stop and restart that item's animation, slide the slot picture picked by
 * completedCount off screen, and then hide it. After three completions, message 7 swaps
 * frontLayout for backLayout. Message 0 starts the video with pauseFlag set, and
 * Words12CompletionListener then sends message 3 to reach the finish screen.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.utils.CommonAnimation;

class Words12Handler extends Handler {

    final LevelASightWords12Activity activity;

    Words12Handler(LevelASightWords12Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 13:
                // Turn on the animations of items 1 to 4 and start the level
                activity.playAnimation(1, true);
                activity.playAnimation(2, true);
                activity.playAnimation(3, true);
                activity.playAnimation(4, true);
                activity.postLevelStart();
                break;
            case 4:
                // Turn on the animation of the given item and of item 4
                int targetId = (Integer) msg.obj;
                activity.playAnimation(targetId, true);
                activity.playAnimation(4, true);
                break;
            case 5:
                // Turn off item 4 and the given item, then play a sound
                int matchId = (Integer) msg.obj;
                // Item 4 is toggled together with the chosen item: it is switched off here and
                // back on by message 4, which arrives getClipDuration of the item later.
                activity.playAnimation(4, false);
                activity.playAnimation(matchId, false);
                activity.playSound(activity.levelPath + ResourceNames.sw12SoundFiles[3]);
                break;
            case 6:
                // Play the prompt sound and turn on item 5
                activity.playSound(activity.levelPath + ResourceNames.sw12SoundFiles[1]);
                activity.playAnimation(5, true);
                break;
            case 9:
                // Slide the matched image off screen
                if (activity.completedCount == 1) {
                    CommonAnimation.translateAnimation1(activity.slot1Image, 1000, 0, -600, 0, -600, activity.scaleX);
                } else if (activity.completedCount == 2) {
                    CommonAnimation.translateAnimation1(activity.slot2Image, 1000, 0, -600, 0, -600, activity.scaleX);
                } else if (activity.completedCount == 3) {
                    CommonAnimation.translateAnimation1(activity.slot3Image, 1000, 0, -600, 0, -600, activity.scaleX);
                }
                break;
            case 10:
                // After slide finishes: hide the image and advance
                if (activity.completedCount == 1) {
                    activity.slot1Image.setVisibility(View.GONE);
                } else if (activity.completedCount == 2) {
                    activity.slot2Image.setVisibility(View.GONE);
                } else if (activity.completedCount == 3) {
                    activity.slot3Image.setVisibility(View.GONE);
                }
                // Message 10 arrives 1000 ms after message 9 in Words12SequenceTask, matching the
                // 1000 passed for the slide. At completedCount 3 or more, message 7 shows the back
                // layout; below that, postLevelStart begins the next item.
                if (activity.completedCount >= 3) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(7));
                } else {
                    activity.postLevelStart();
                }
                break;
            case 0:
                // Start the video
                activity.pauseFlag = true;
                activity.playVideo(activity.videoView, activity.videoPath);
                break;
            case 3:
                // Navigate to finish screen
                activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
                        .putExtra("level", 326));
                activity.finish();
                break;
            case 12:
                // Remove video background after clearing
                activity.videoView.setBackgroundDrawable(null);
                break;
            case 7:
                // Transition from front to back layout
                activity.frontLayout.setVisibility(View.GONE);
                activity.backLayout.setVisibility(View.VISIBLE);
                activity.playSound(activity.levelPath + ResourceNames.sw12SoundFiles[4]);
                break;
        }
    }
}
