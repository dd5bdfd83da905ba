package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica10Handler extends Handler {
    final LevelAmerica1_0Activity activity;

    LevelAmerica10Handler(LevelAmerica1_0Activity params) {
        this.activity = params;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 0 ends a segment. Segments 3, 15, 33 and 53 call access$1600 with 0–3, and
            // 15 and 53 also play the click prompt. Any other index below 53 calls
            // access$2500(true), and any index above 53 shows the final reward.
            case 0:
                activity.seeking = false;
                activity.clickable = false;
                if (activity.segmentIndex == 3) {
                    LevelAmerica1_0Activity.access$1600(activity, 0);
                } else if (activity.segmentIndex == 15) {
                    LevelAmerica1_0Activity.access$1600(activity, 1);
                    MediaCommon.playClickHere(activity.context);
                } else if (activity.segmentIndex == 33) {
                    LevelAmerica1_0Activity.access$1600(activity, 2);
                } else if (activity.segmentIndex == 53) {
                    LevelAmerica1_0Activity.access$1600(activity, 3);
                    MediaCommon.playClickHere(activity.context);
                } else if (activity.segmentIndex < 53) {
                    LevelAmerica1_0Activity.access$2500(activity, true);
                } else {
                    activity.showFinalReward(3, true);
                }
                break;
            case 2:
                // msg.obj must be an Integer. A request whose index no longer matches
                // circleSegmentIndex, or one that arrives after videoView is null, is ignored.
                int index = (int) msg.obj;
                if (activity.videoView != null && activity.circleSegmentIndex == index) {
                    activity.videoView.seekTo(activity.segmentEndTime);
                    LevelAmerica1_0Activity.access$2100(activity, index);
                }
                break;
            case 3:
                // The pass-over screen is started before finish(), so it takes this screen's
                // place.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 18));
                activity.finish();
                break;
            case 5:
                LevelAmerica1_0Activity.access$2500(activity, false);
                break;
        }
    }
}
