/*
 * Each run creates a new MvVideo and passes the activity's context to videoData; no state is kept
 * between runs.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.base.MvVideo;

class MvPlayVideoTask implements Runnable {
    final MvPlayActivity activity;

    MvPlayVideoTask(MvPlayActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        MvVideo mvVideo = new MvVideo();
        mvVideo.videoData(activity.context);
    }
}
