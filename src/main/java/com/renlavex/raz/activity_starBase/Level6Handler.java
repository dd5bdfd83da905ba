/*
 * Dispatches Level6Activity work by message code: 0 shows a step, 1 passes the value to
 * handleStep, 2 seeks the video back to segmentStart, 3 shows the next part, 4 shows the end, and
 * 10 plays a prompt MP3; other codes are ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

class Level6Handler extends Handler {
    final Level6Activity activity;

    Level6Handler(Level6Activity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // resetViews runs before showStep draws step xId, and updateButtons runs after it;
                // clicks stay blocked as far as this code goes.
                int xId = (Integer) msg.obj;
                activity.clickable = false;
                activity.resetViews();
                activity.showStep(xId);
                activity.updateButtons();
                break;
            case 1:
                activity.handleStep((Integer) msg.obj);
                break;
            case 2:
                int Id = (Integer) msg.obj;
                // Rewinds only while Id still equals playIndex, so a request queued for an earlier
                // segment is dropped.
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
            case 10:
                int yId = (Integer) msg.obj;
                // Ids 23, 31, 43 and 51 map to new-set MP3s 2 to 5; for example, yId 31 plays
                // getLevel06newMp3(3).
                if (yId == 23) {
                    activity.playMp3(MediaCommon.getLevel06newMp3(2));
                } else if (yId == 31) {
                    activity.playMp3(MediaCommon.getLevel06newMp3(3));
                } else if (yId == 43) {
                    activity.playMp3(MediaCommon.getLevel06newMp3(4));
                } else if (yId == 51) {
                    activity.playMp3(MediaCommon.getLevel06newMp3(5));
                } else {
                    // Other ids test activity.clickIndex as it is now, not yId, and play MP3 1
                    // only for 1, 7, 11 or 15.
                    if (activity.clickIndex == 1 || activity.clickIndex == 7 || activity.clickIndex == 11 || activity.clickIndex == 15) {
                        activity.playMp3(MediaCommon.getLevel06newMp3(1));
                    }
                }
                break;
            default:
                break;
        }
    }
}
