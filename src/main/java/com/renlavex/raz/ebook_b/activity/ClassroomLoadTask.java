/*
 * Loads the classroom resource list in the background. It fetches over HTTP and falls back to the
 * copy saved in shared preferences when the fetch fails. Whatever it gets is saved again and
 * parsed into the activity's purchaseItems for its levelIndex. The resulting string reaches
 * postResult, which only calls the base onPostExecute.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.AsyncTask;

import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class ClassroomLoadTask extends AsyncTask {
    final LibraryLevelBActivity activity;

    ClassroomLoadTask(LibraryLevelBActivity activity) {
        super();
        this.activity = activity;
    }

    protected String fetchClassroomData(Object... params) {
        // Cleared first so that a failed load leaves null rather than an earlier list.
        activity.purchaseItems = null;
        String data = CommonHTTP.getRazVideos(activity.context);
        // A null reply or one containing error_code counts as failure; if the cached copy is then
        // null or empty, the task returns null and purchaseItems stays null.
        if (data == null || data.contains("error_code")) {
            data = CommonSharePreferences.getEbookClassroom(activity.context);
            if (data == null || data.equals(""))
                return null;
        }
        // Cached data is written back unchanged as well, so this runs for both sources.
        CommonSharePreferences.setEbookClassroom(activity.context, data);
        activity.purchaseItems = new com.renlavex.raz.action.JsonResponseParser().parseResourceList(activity.context, data, activity.levelIndex);
        return data;
    }

    protected void postResult(String s) {
        super.onPostExecute(s);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchClassroomData(params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        postResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
