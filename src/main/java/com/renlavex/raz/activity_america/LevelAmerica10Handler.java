package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica10Handler extends Handler {
    final LevelAmerica1_0Activity activity;

    LevelAmerica10Handler(LevelAmerica1_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 0 ends a segment. Segments 3, 15, 33 and 53 load stages 0–3, and
            // 15 and 53 also play the click prompt. Any other index below 53 shows
            // the panels again, and any index above 53 lays out the bonus stage.
            case 0:
                activity.seeking = false;
                activity.clickLocked = false;
                if (activity.currentIndex == 3) {
                    activity.loadStage(0);
                } else if (activity.currentIndex == 15) {
                    activity.loadStage(1);
                    MediaCommon.playClickHere(activity.context);
                } else if (activity.currentIndex == 33) {
                    activity.loadStage(2);
                } else if (activity.currentIndex == 53) {
                    activity.loadStage(3);
                    MediaCommon.playClickHere(activity.context);
                } else if (activity.currentIndex < 53) {
                    activity.setPanelsVisible(true);
                } else {
                    activity.applyStageLayout(3, true);
                }
                break;
            case 2:
                // msg.obj must be an Integer. A request whose index no longer matches
                // playSequence, or one that arrives after videoView is null, is ignored.
                int index = (int) msg.obj;
                if (activity.videoView != null && activity.playSequence == index) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startPlayThread(index);
                }
                break;
            case 3:
                // The pass-over screen is started before finish(), so it takes this screen's
                // place.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 18));
                activity.finish();
                break;
            case 5:
                activity.setPanelsVisible(false);
                break;
        }
    }
}
