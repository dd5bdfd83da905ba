/*
 * Runs the shared ebook player's queued actions by message code: 0 clears pendingStart, 1 goes to
 * a page, 2 resumes the video, 3 pauses the effect and 5 opens the finish page. Code 4 and unknown
 * codes reach default and do nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;

class EbookLevelCCommonHandler extends Handler {
    final EbookLevelCCommonActivity activity;

    EbookLevelCCommonHandler(EbookLevelCCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.pendingStart = false;
                break;
            case 1:
                // obj must be an Integer page number, or the cast fails.
                activity.gotoPage((Integer) msg.obj);
                break;
            case 2:
                int playToken = (Integer) msg.obj;
                // A token that no longer equals activity.playToken is stale, so an old request
                // cannot seek or restart playback.
                if (activity.videoView != null && activity.playToken == playToken) {
                    activity.videoView.seekTo(activity.seekTarget);
                    activity.startPlayThread(playToken);
                }
                break;
            case 3:
                activity.pauseEffect();
                break;
            default:
                break;
            case 5:
                activity.openFinishPage();
                break;
        }
    }
}
