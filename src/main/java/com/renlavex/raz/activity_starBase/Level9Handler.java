/*
 * Handles Level9Activity messages: 0 shows step xId, 2 seeks the video to segmentStart while the
 * id matches playIndex, 3 shows the next part and 4 the end; code 1 and any other code fall to
 * default and are ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MediaCommon;

class Level9Handler extends Handler {
    final Level9Activity activity;

    Level9Handler(Level9Activity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int xId = (Integer) msg.obj;
                activity.clickable = false;
                activity.stopAudio();
                // For the intro index the step image is set before showStep runs, and intro MP3 0
                // plays only after it.
                if (xId == com.renlavex.raz.data.LessonTables.levelNineIntroIndex) activity.setStepImage(19);
                activity.showStep(xId);
                if (com.renlavex.raz.data.LessonTables.levelNineIntroIndex == xId) activity.playMp3(MediaCommon.getLevel09Mp3(0));
                activity.updateButtons();
                // Both hints are hidden on every step except 45, where they keep their current
                // visibility.
                if (xId != 45) {
                    activity.firstHint.setVisibility(View.GONE);
                    activity.secondHint.setVisibility(View.GONE);
                }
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
