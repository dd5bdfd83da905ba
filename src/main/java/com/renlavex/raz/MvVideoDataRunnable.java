package com.renlavex.raz;

import com.renlavex.raz.base.MvVideo;

class MvVideoDataRunnable implements Runnable {

    final MvPlayActivity activity;

    MvVideoDataRunnable(MvPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loads the MV list, then message 0 plays the level's MV from it.
        MvVideo mv = new MvVideo();
        mv.videoData(activity.context);
        activity.handler.sendMessage(activity.handler.obtainMessage(0));
    }

}
