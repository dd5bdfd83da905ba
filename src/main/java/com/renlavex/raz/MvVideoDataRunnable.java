package com.renlavex.raz;

import com.renlavex.raz.base.MvVideo;

class MvVideoDataRunnable implements Runnable {

    final MvPlayActivity activity;

    MvVideoDataRunnable(MvPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loads video data. The result is not passed back to the activity.
        MvVideo mv = new MvVideo();
        mv.videoData(activity.context);
    }

}
