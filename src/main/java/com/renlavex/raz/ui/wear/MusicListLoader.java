/*
 * Reads the cached music list string on a worker thread, parses it into grouped lists with
 * parseEarMusic and posts them as message 0. An empty cache posts nothing.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.WearEarMusic;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

import java.util.List;

class MusicListLoader implements Runnable {
    final WearEarActivity activity;

    MusicListLoader(WearEarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String data = new CacheSp().spGetMusicList(activity.context);
        if (!StringBiz.isEmpty(data)) {
            // Unlike EarMusicLoader, this posts the parsed result unchecked. WearEarHandler's case
            // 0 hides the progress view and skips a null or empty list.
            List<List<WearEarMusic>> musics = WearEarMusic.parseEarMusic(activity.context, data, false);
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(0, musics));
        }
    }

}
