/*
 * Reads the cached video list on a worker thread, parses it with VideoBase.parseVideoBase and
 * posts the result as message 0, which VideoAlbumHandler passes to showVideos. An empty cache
 * posts nothing.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.VideoBase;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

import java.util.List;

class VideoListLoader implements Runnable {
    final WearVideoAlbumsActivity activity;

    VideoListLoader(WearVideoAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String data = new CacheSp().spGetVideoList(activity.context);
        if (!StringBiz.isEmpty(data)) {
            List<VideoBase> videos = VideoBase.parseVideoBase(activity.context,
                    data, false);
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(0,
                    videos));
        }
    }
}
