/*
 * Loads the video classroom resource list for the library screen. doInBackground asks the server
 * first and falls back to the locally cached copy. It stores the content back to the cache and
 * parses it into the activity's libraryItems, limited by visibleCount. onPostExecute only hands
 * the result to the base class, so nothing on screen is updated from this task.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 获取视频课堂信息异步加载
 */
class ClassroomLoadTask extends AsyncTask<Object, Integer, String> {
    final LibraryLevelCActivity activity;
    /** 构造 — 注入 activity 引用 */
    ClassroomLoadTask(LibraryLevelCActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object... params) {
        return loadClassroom(params);
    }

    @Override
    protected void onPostExecute(String result) {
        postResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String loadClassroom(Object... params) {
        // Cleared first so that when both the server and the cache fail, libraryItems stays null
        // and readers take their empty-list path.
        activity.libraryItems = null;
        String content = CommonHTTP.getRazVideos(activity.context);
        // A null reply, or any body containing error_code, counts as a failed request.
        if (null == content || content.contains("error_code")) {
            // 网络获取失败时使用本地缓存
            content = CommonSharePreferences.getEbookClassroom(activity.context);
            if (null == content || content.equals("")) {
                // An empty or missing cache ends the load with null and no parsing.
                return null;
            }
        }

        // Reached with either fresh or cached content, so the cache is rewritten in both cases.
        CommonSharePreferences.setEbookClassroom(activity.context, content);
        JsonResponseParser parser = new JsonResponseParser();
        activity.libraryItems = parser.parseResourceList(activity.context, content, activity.visibleCount);

        return content;
    }

    protected void postResult(String result) {
        super.onPostExecute(result);
    }
}
