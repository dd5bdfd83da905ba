/*
 * Fetches the profile off the main thread. On the main thread it compares the server balance
 * (duration) with the cached balance and the pending added coins, calls startItemTask when they
 * disagree, and then shows the resulting balance in coinText. coinCost is subtracted from the
 * pending coins in each comparison and from the displayed total. A 401 error code is forwarded to
 * the activity's uiHandler from the background thread.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/** Async task that reconciles coin balances between the server and local cache. */
class ChangeClothesProfileTask extends AsyncTask<Object, Void, SoundItem> {

    private final ChangeClothesActivity activity;
    private final int                   coinCost;

    ChangeClothesProfileTask(ChangeClothesActivity activity, int coinCost) {
        this.activity = activity;
        this.coinCost = coinCost;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SoundItem doInBackground(Object... params) {
        String profileJson = CommonHTTP.getRazProfile(activity.context);
        SoundItem profileBean = null;
        if (null != profileJson && !profileJson.contains("error_code")) {
            profileBean = new SoundItem();
            profileBean = new JsonResponseParser().parseProfile(activity.context, profileJson);
        } else {
            if (profileJson != null) {
                // Only non-null error replies are parsed, and any code other than "401" is
                // dropped.
                String errorCode = new JsonResponseParser().parseErrorCode(activity.context, profileJson);
                if (errorCode.equals("401")) {
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(401));
                }
            }
            profileBean = null;
        }
        return profileBean;
    }

    @Override
    protected void onPostExecute(SoundItem profile) {
        super.onPostExecute(profile);
        if (profile != null) {
            // The branches are checked in order and only the first match runs. Example: cached
            // balance 50, added coins 10, coinCost 0, server balance 40; the second branch matches
            // and calls startItemTask with 10.
            if (profile.duration < 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                activity.startItemTask(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            } else if (CommonSharePreferences.getAddCoin(activity.context) - coinCost != 0) {
                int afterAward = CommonSharePreferences.getAddCoin(activity.context);
                activity.startItemTask(afterAward - coinCost, false, 0);
            } else if (CommonSharePreferences.getMyJinbi(activity.context) - profile.duration > 0) {
                activity.startItemTask(CommonSharePreferences.getMyJinbi(activity.context) - profile.duration, false, 1);
            } else if (CommonSharePreferences.getAddCoin(activity.context) - coinCost == 0) {
                if (profile.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, profile.duration);
                }
            }
            // A zero server balance falls back to the cached balance for display; for example,
            // cached 50 with coinCost 20 shows 30.
            if (profile.duration == 0) {
                activity.coinText.setText(CommonSharePreferences.getMyJinbi(activity.context) - coinCost + "");
            } else {
                activity.coinText
                        .setText(profile.duration + CommonSharePreferences.getAddCoin(activity.context) - coinCost
                                + "");
            }
        }
    }
}
