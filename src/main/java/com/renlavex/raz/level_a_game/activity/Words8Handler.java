package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;

// Message handler for LevelASightWords8Activity
class Words8Handler extends Handler {

    final LevelASightWords8Activity activity;

    Words8Handler(LevelASightWords8Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the handler's thread. The background tasks only send messages here and never touch
     * views themselves.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 4:
            // Show the video view, play the video and start the intro thread
            activity.videoView.setVisibility(View.VISIBLE);
            // The video is started before the intro thread, so the thread begins while the video
            // is already playing.
            activity.playVideo(activity.videoView, activity.videoPath);
            activity.startIntroThread();
            break;
        case 6:
            // Remove video background mask after clearing
            activity.videoView.setBackgroundDrawable(null);
            break;
        case 0:
            // Advance to the next step, or finish after 5 steps
            int clicks = (Integer) msg.obj;
            if (clicks == activity.clickCount) {
                // Hide the word label if the count has not changed
                activity.wordText.setVisibility(View.INVISIBLE);
            }
            // Counts 0 to 4 each load another picture through imageSource. From 5 on, the hint
            // animation replaces the picture.
            if (activity.clickCount >= 5) {
                // All steps done: start the hint animation
                activity.startHintThread();
                activity.findImage.setVisibility(View.INVISIBLE);
                activity.choiceOne.setVisibility(View.VISIBLE);
                activity.choiceOne.setImageDrawable(activity.hintAnimation);
                activity.hintAnimation.start();
            } else {
                // Set up the picture for the next step and unlock clicks
                activity.positionView(activity.findImage, activity.clickCount);
                // The animation spans every frame, from index 0 to length - 1.
                activity.answerAnimation = CommonAnimation.setDataOneOnly(activity.imageDir,
                        ResourceNames.sw8FindFrames, 0, ResourceNames.sw8FindFrames.length - 1);
                activity.findImage.setImageDrawable(CommonBitmap.drawableChange(activity.imageDir, "sw8_find_03"));
                activity.playSound(activity.soundDir + ResourceNames.sw8SoundFiles[0]);
                // Clicks stay locked until the next picture, its animation and its sound are set
                // up.
                activity.clickLocked = false;
            }
            break;
        case 3:
            // Game complete: navigate to finish screen
            activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
                    .putExtra("level", 286));
            activity.finish();
            break;
        }
    }
}
