/*
 * Turns message codes into view and playback changes on Level5Activity, on the looper of the
 * thread that built it. Code 0 gates progress on playIndex, 1 reveals items, 2 seeks the video
 * back to segmentStart, 3 advances, 4 starts prompt audio on a new thread and 5 resumes the game;
 * any other code is ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;

class Level5Handler extends Handler {
    final Level5Activity activity;

    Level5Handler(Level5Activity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.clickable = false;
                // msg.obj must be a non-null Integer; clicks are blocked first and come back only
                // when the id differs from playIndex.
                int zId = (Integer) msg.obj;
                if (zId != activity.playIndex) {
                    activity.clickable = true;
                    break;
                }
                // Up to 12 continues the video, 13 to 16 starts a question, and 17 or more shows
                // the after and hand animations; for example, playIndex 14 calls startQuestion. On
                // these paths clickable stays false.
                if (activity.playIndex <= 12) {
                    activity.continueVideo();
                } else if (activity.playIndex < 17) {
                    activity.startQuestion();
                } else {
                    activity.afterView.setVisibility(View.VISIBLE);
                    VideoBiz.startAfterAnimation(activity.afterView);
                    activity.handView.setVisibility(View.VISIBLE);
                    activity.animateView(activity.handView, 10);
                    CommonAnimation.startShouAnimation(activity.handView);
                }
                break;
            case 1:
                int id = (Integer) msg.obj;
                // Only ids 6, 8, 10 and 12 reveal one of the four items.
                if (id == 6) {
                    activity.firstItem.setVisibility(View.VISIBLE);
                } else if (id == 8) {
                    activity.secondItem.setVisibility(View.VISIBLE);
                } else if (id == 10) {
                    activity.thirdItem.setVisibility(View.VISIBLE);
                } else if (id == 12) {
                    activity.fourthItem.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                int Id = (Integer) msg.obj;
                // The playIndex match drops rewinds that were queued for a segment no longer
                // playing.
                if (activity.videoView != null && activity.playIndex == Id) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.watchPlayback(Id);
                }
                break;
            case 3:
                // At playIndex 50 or above the message does nothing.
                if (activity.playIndex < 50) {
                    activity.clickable = true;
                    activity.playNext();
                }
                break;
            case 4:
                // Only promptStep 0, 1, 15, 19, 23, 34, 50, 64 or 78 starts the prompt audio.
                if (activity.promptStep == 34 || activity.promptStep == 50 || activity.promptStep == 64 || activity.promptStep == 78 || activity.promptStep == 15 || activity.promptStep == 19 || activity.promptStep == 23 || activity.promptStep == 0 || activity.promptStep == 1) {
                    new Thread(new Level5AudioTask(this)).start();
                }
                break;
            case 5:
                activity.resumeGame();
                break;
            default:
                break;
        }
    }
}
