/*
 * Routes Level8Activity messages: 0 shows a step and starts the video, 1 goes to handleStep, 2
 * seeks back to segmentStart while the id matches playIndex, and 3 and 4 show the next part and
 * the end.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

class Level8Handler extends Handler {
    final Level8Activity activity;

    Level8Handler(Level8Activity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int xId = (Integer) msg.obj;
                activity.clickable = false;
                // Audio keeps running into the new step when clickIndex is 9; for that index
                // Level8CompletionListener calls stopAudio when a player completes.
                if (activity.clickIndex != 9) activity.stopAudio();
                activity.showStep(xId);
                activity.updateButtons();
                activity.playVideo();
                break;
            case 1:
                activity.handleStep((Integer) msg.obj);
                break;
            case 2:
                int Id = (Integer) msg.obj;
                if (activity.videoView != null && activity.playIndex == Id) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.watchPlayback(Id);
                }
                break;
            case 3:
                activity.showNext();
                break;
            case 4:
                activity.showEnd();
                break;
            default:
                break;
        }
    }
}
