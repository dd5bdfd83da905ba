/*
 * Background task that uploads the cached country level and saves the server's reply through
 * JsonResponseParser. No request is made when the cached value is null or empty. onPostExecute
 * does nothing further with the result.
 */
package com.renlavex.raz.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;

class CountryLevelPostTask extends AsyncTask<Object, Object, String> {
    final CountryLevelSync countryLevelSync;
    private final Context context;

    CountryLevelPostTask(CountryLevelSync countryLevelSync, Context context) {
        this.countryLevelSync = countryLevelSync;
        this.context = context;

    }

    protected String postCountryLevelInBackground(Object... params) {
        String countryLevel = new CacheSp().spGetCountryLevel(context);
        String resultjson = null;
        if (countryLevel != null && !countryLevel.equals("")) {
            resultjson = CommonHTTP.postRazCountryLevel(context, countryLevel);
        }
        System.out.println("postCountryLevel resultjson :" + resultjson);
        // An empty level, a null reply or a reply containing "error_code" all end in a null
        // result, so the saved level changes only on a good reply.
        if (resultjson != null && !resultjson.contains("error_code")) {
            JsonResponseParser.saveCountryLevel(context, resultjson);
        } else {
            resultjson = null;
        }

        return resultjson;
    }

    protected void handleCountryResult(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Object... params) {
        return postCountryLevelInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCountryResult(result);
    }

}
