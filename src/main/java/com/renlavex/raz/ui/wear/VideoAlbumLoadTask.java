/*
 * Loads the video album list off the UI thread and passes it to the album screen's showVideos on
 * completion. loadVideos returns the list from VideoBase.getVideoList in the background.
 * onPostExecute casts it back and shows it only while the weakly held context can still be
 * reached.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.base.VideoBase;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 影片专辑Home页AsyncTask
 */
public class VideoAlbumLoadTask extends AsyncTask {
    //导入当前Activity引用
    final WearVideoAlbumsActivity activity;
    private WeakReference<Context> contextRef;

    public VideoAlbumLoadTask(WearVideoAlbumsActivity activity, Context context) {
        this.activity = activity;
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * 加载显示页面AsyncTask 内容读取
     */
    protected List<VideoBase> loadVideos(String... params) {
        return VideoBase.getVideoList(activity.context);
    }

    /**
     * 加载显示页面AsyncTask加载内容
     */
    protected void onVideosLoaded(List<VideoBase> result) {
        super.onPostExecute(result);
        // If the weak reference has been cleared, the loaded list is dropped. The null test is
        // made on that reference, not on the strong activity field.
        WearVideoAlbumsActivity c = (WearVideoAlbumsActivity) contextRef.get();
        if (null != c)
            activity.showVideos(result);
    }

    /**
     * 进度条提示
     */
    protected void reportProgress(Integer... value) {
        super.onProgressUpdate(value);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute() passes no arguments (an Object[], which no cast makes a String[]); none is read.
        return loadVideos();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        onVideosLoaded((List<VideoBase>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The Integer[] cast holds only when progress is published as Integer values, and
        // loadVideos publishes none.
        reportProgress((Integer[]) values);
    }

}
