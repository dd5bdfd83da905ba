/*
 * Uploads the cached country level record to the server on a background thread and saves a
 * successful response. Then, on the UI thread, it logs a CountryFinished event when
 * CommonUtil.isCompleted holds for the country and the play is not a repeat. It reads and writes
 * fields of the owning RandomGoldPassOverActivity directly.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonUtil;

/**
 * 上传本地国家关卡信息
 */
class CountryLevelTask extends AsyncTask<Object, Void, String> {

    final RandomGoldPassOverActivity activity;

    CountryLevelTask(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object... params) {
        // Reloads countryLevel from the cache before posting. Nothing is sent when it is null or
        // empty, so result stays null.
        activity.countryLevel = new CacheSp().spGetCountryLevel(activity.context);
        String result = null;
        if (activity.countryLevel != null && !activity.countryLevel.equals("")) {
            result = CommonHTTP.postRazCountryLevel(
                    activity.context, activity.countryLevel);
        }
        // A missing response, or one containing error_code, is returned as null, and onPostExecute
        // treats null as failure.
        if (result == null || result.contains("error_code")) {
            result = null;
        } else {
            JsonResponseParser.saveCountryLevel(activity.context, result);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // 如果提交成功且国家索引有效
        if (result != null && activity.countryIndex >= 0) {
            boolean flag = CommonUtil.isCompleted(activity.context,
                    activity.countryIndex);
            if (flag) {
                // 如果不是重复游戏
                if (!activity.repeatPlay) {
                    EventTracker.logEventWithValue(activity.context,
                            "CountryFinished", activity.countryName);
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
