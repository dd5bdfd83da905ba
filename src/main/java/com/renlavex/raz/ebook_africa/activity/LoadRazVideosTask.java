/*
 * Loads the library activity's video list as an AsyncTask. doInBackground fetches the listing over
 * HTTP and falls back to the cached copy in preferences. It saves the response it used back to the
 * cache and parses it into activity.videoList according to the activity's purchaseType.
 * onPostExecute only hands the JSON string on to the base class.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LoadRazVideosTask extends AsyncTask {

    final LibraryAfricaActivity activity;

    LoadRazVideosTask(LibraryAfricaActivity activity){
        this.activity = activity;
    }

    protected String fetchRazVideos(Object... name) {
        // videoList is cleared first, so readers see null while the fetch runs. It stays null when
        // neither the server nor the cache supplies a response.
        activity.videoList = null;
        JsonResponseParser parser;
        String response = CommonHTTP.getRazVideos(activity.context);
        // Fall back to the cached response when the request fails
        if (response == null || response.contains("error_code")) {
            response = CommonSharePreferences.getEbookClassroom(activity.context);
            // A missing or empty cache ends the load with a null result, and nothing is parsed.
            if (response == null || response.equals("")) {
                return null;
            }
        }
        // A fresh server response replaces the cache. A response read from the cache is written
        // back unchanged.
        CommonSharePreferences.setEbookClassroom(activity.context, response);
        parser = new JsonResponseParser();
        activity.videoList = parser.parseResourceList(activity.context, response, activity.purchaseType);
        return response;
    }

    protected void handleResult(String json) {
        super.onPostExecute(json);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchRazVideos(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
