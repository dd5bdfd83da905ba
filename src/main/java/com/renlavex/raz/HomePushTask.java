/*
 * AsyncTask form of the home push fetch for PlanetSelActivity. The background step parses the push
 * into activity.adInfo and updates the stored push id and show count. The UI step then shows or
 * hides the ad views. The stored count is reset on each new push and drops by one every time the
 * ad is shown.
 */
package com.renlavex.raz;

import android.os.AsyncTask;
import android.view.View;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.ContentRecord;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class HomePushTask extends AsyncTask<Object, Object, Object> {
    final PlanetSelActivity activity;

    HomePushTask(PlanetSelActivity planetSelActivity) {
        this.activity = planetSelActivity;
    }

    /**
     * Returns null on a missing or error reply, leaving adInfo untouched; otherwise it returns the
     * parsed record, which the check below also handles when it is null.
     */
    protected ContentRecord loadHomePush(Object... puzzles) {
        String contentJson = CommonHTTP.getHomePush(this.activity.appContext);
        if (contentJson == null || contentJson.contains("error_code")) {
            return null;
        }
        this.activity.adInfo = new ContentRecord();
        this.activity.adInfo = new JsonResponseParser().parseAdInfo(this.activity.appContext, contentJson);
        // A push is new when its unitNumber differs from the stored id; e.g. pageNumber 3 sets the
        // count to 3, and since the id now matches, the ad shows at counts 3, 2 and 1, three times
        // in all.
        if (!(this.activity.adInfo == null || this.activity.adInfo.unitNumber == CommonSharePreferences.getHomePushId(this.activity.appContext))) {
            CommonSharePreferences.setHomePushId(this.activity.appContext, this.activity.adInfo.unitNumber);
            CommonSharePreferences.setHomePushTimes(this.activity.appContext, this.activity.adInfo.pageNumber);
        }
        return this.activity.adInfo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        applyHomePush((ContentRecord) result);
    }

    @Override
    protected Object doInBackground(Object... puzzles) {
        return loadHomePush(puzzles);
    }

    /**
     * Runs on the UI thread. A null result hides the ad layout; otherwise the ad shows only with a
     * non-empty title, a positive unitNumber, and either an unrecorded id or a stored count above
     * zero.
     */
    protected void applyHomePush(ContentRecord info) {
        super.onPostExecute(info);
        if (info != null) {
            if (this.activity.adInfo.title != null && !this.activity.adInfo.title.equals("") && this.activity.adInfo.unitNumber > 0 
                    && (this.activity.adInfo.unitNumber != CommonSharePreferences.getHomePushId(this.activity.appContext) || CommonSharePreferences.getHomePushTimes(this.activity.appContext) > 0)) {
                this.activity.adImage.setVisibility(View.VISIBLE);
                this.activity.adCloseImage.setVisibility(View.VISIBLE);
                this.activity.adLayout.setVisibility(View.VISIBLE);
                // audioName is dereferenced here, so it has to be non-null; an empty name hides
                // the video icon, and any other value shows it.
                if (this.activity.adInfo.audioName.equals("")) {
                    this.activity.adVideoImage.setVisibility(View.INVISIBLE);
                } else {
                    this.activity.adVideoImage.setVisibility(View.VISIBLE);
                }
                this.activity.clothesPanelShown = true;
                // Each showing spends one from the stored count, so the condition above stops
                // showing a known push once the count reaches zero.
                CommonSharePreferences.setHomePushTimes(this.activity.appContext, CommonSharePreferences.getHomePushTimes(this.activity.appContext) - 1);
                // Ad resources load here only while no pop-up is pending.
                if (!this.activity.popUpPending) {
                    this.activity.loadAdResources();
                }
            }
        } else {
            this.activity.adLayout.setVisibility(View.INVISIBLE);
        }
    }
}
