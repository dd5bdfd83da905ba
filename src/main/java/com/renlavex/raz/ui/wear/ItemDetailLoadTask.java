/*
 * Loads one volume's detail off the UI thread and fills the detail screen with it. The background
 * step stores the VideoShow for activity.volumeId directly in the activity field. The UI-thread
 * step then reads that field to show the cover image and description and to build the episode
 * grid. The returned empty string only marks completion.
 */
package com.renlavex.raz.ui.wear;

import android.os.AsyncTask;

import com.renlavex.raz.adapter.EpisodeGridAdapter;
import com.renlavex.raz.base.Items;
import com.renlavex.raz.base.VideoShow;
import com.renlavex.raz.biz.ActivityBiz;

import java.util.List;

/**
 * 影片详情页AsyncTask
 */
public class ItemDetailLoadTask extends AsyncTask {
    //导入当前Activity引用
    final WearItemDetailActivity activity;

    public ItemDetailLoadTask(WearItemDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载详情AsyncTask 内容读取
     */
    protected String loadDetail(String... params) {
        // The result is handed over through activity.videoShow, not through the return value.
        // onDetailLoaded reads that field rather than its argument.
        activity.videoShow = VideoShow.getVideoShow(activity.context,
                activity.volumeId);
        return "";
    }

    /**
     * 加载详情AsyncTask加载内容
     */
    protected void onDetailLoaded(String result) {
        super.onPostExecute(result);
        // A null VideoShow leaves the cover, description and grid untouched.
        if (null != activity.videoShow) {
            String cover_url = activity.videoShow.getPic_url();
            activity.manager.displayImage(cover_url, activity.coverImage);
            String description = activity.videoShow.getDescription();
            activity.descView.setText(description);
            List<Items> items = activity.videoShow.getItems();
            // The grid adapter is sized from the content layout's measured width and the
            // activity's width and height scales. It is set on the grid only after that width is
            // read.
            int contentWidth = ActivityBiz.getViewWidth(activity.contentLayout);
            activity.dataAdapter = new EpisodeGridAdapter(items, activity.context,
                    contentWidth, activity.widthScale, activity.heightScale, -1);
            activity.gridView.setAdapter(activity.dataAdapter);
        }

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
        return loadDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        onDetailLoaded((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The Integer[] cast holds only if progress is published as Integer values. Nothing in
        // this task publishes progress.
        reportProgress((Integer[]) values);
    }

}
