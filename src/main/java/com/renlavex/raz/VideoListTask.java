/*
 * Loads the video list in the background and, on success, attaches the activity's adapter and a
 * VideoItemClickListener to the list view. doInBackground fills activity.videoList from the reply
 * parsed by type. A null return means the request failed or returned "error_code", and the list
 * view is then left untouched.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

class VideoListTask extends AsyncTask<Object, Integer, String> {

    final MyVideoClassActivity activity;

    VideoListTask(MyVideoClassActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object... params) {

        String TheString = null;
        // Cleared first, so after a failure videoList stays null rather than keeping the previous
        // list.
        activity.videoList = null;
        TheString = CommonHTTP.getRazVideos(activity.context);
        if (!(TheString == null) && !(TheString.contains("error_code"))) {
            activity.videoList = new JsonResponseParser().parseResourceList(activity.context, TheString, activity.type);
        } else {
            TheString = null;
        }

        return TheString;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String TheString) {
        super.onPostExecute(TheString);
        if (TheString != null) {
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(new VideoItemClickListener(this));
        }
    }

}
