/*
 * Main-thread handler for the video album screen. Message 0 carries a list of VideoBase, which it
 * passes to activity.showVideos, and any other code is ignored. The context is held weakly, and
 * nothing is shown once that reference has been cleared.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.VideoBase;

import java.lang.ref.WeakReference;
import java.util.List;

class VideoAlbumHandler extends Handler {
    //导入当前Activity引用
    final WearVideoAlbumsActivity activity;

    private WeakReference<Context> contextRef;

    public VideoAlbumHandler(WearVideoAlbumsActivity activity, Context context) {
        this.activity = activity;
        contextRef = new WeakReference<Context>(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The weak context is cast to the activity type only to test that it is still
                // reachable. The list itself goes through the strong activity field.
                WearVideoAlbumsActivity c = (WearVideoAlbumsActivity) contextRef.get();
                if (null != c) {
                    List<VideoBase> videos = (List<VideoBase>) msg.obj;
                    activity.showVideos(videos);
                }
                break;
        }
    }

}
