/*
 * Fetches the grouped music lists on a worker thread and posts them as message 0, which
 * WearEarHandler appends to allMusics before showing them. A null or empty result sends no
 * message, so nothing on this path hides the progress view.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.WearEarMusic;

import java.util.List;

class EarMusicLoader implements Runnable {
    final WearEarActivity activity;

    EarMusicLoader(WearEarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<List<WearEarMusic>> musics = WearEarMusic
                .earMusicData(activity.context);
        if (null != musics && musics.size() > 0) {
            activity.mainHandler.sendMessage(activity.mainHandler
                    .obtainMessage(0, musics));
        }
    }
}
