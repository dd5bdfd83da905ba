/*
 * Each run builds a fresh MvVideo and calls videoData with the activity's context; this class
 * keeps no state between runs.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.base.MvVideo;

class LevelGameVideoLauncher implements Runnable {
    final LevelGameActivity activity;

    LevelGameVideoLauncher(LevelGameActivity a) { this.activity = a; }

    @Override
    public void run() {
        MvVideo mvVideo = new MvVideo();
        mvVideo.videoData(activity.context);
    }
}
