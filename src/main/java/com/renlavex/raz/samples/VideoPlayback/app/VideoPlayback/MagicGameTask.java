/*
 * Fetches card game data through CommonHTTP on a background thread, parses it into StepCounter
 * entries and stores the list in the activity's dataList field. doInBackground delegates to
 * loadMagicGameData. The pre-execute and post-execute hooks only call the superclass, so nothing
 * on the UI thread uses the returned list here.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.server.CommonHTTP;

import java.util.ArrayList;

class MagicGameTask extends AsyncTask<Object, Void, ArrayList<StepCounter>> {
    final MofaNewstActivity activity;

    MagicGameTask(MofaNewstActivity activity) {
        this.activity = activity;
    }

    // 后台执行的方法
    protected ArrayList<StepCounter> loadMagicGameData(Object... params) {
        String info;
        info = CommonHTTP.getMagicGameData(activity.appContext);
        // A null reply, or one containing error_code, returns null and leaves activity.dataList
        // unchanged.
        if (info == null || info.contains("error_code")) {
            return null;
        } else {
            activity.dataList = new ArrayList<StepCounter>();
            activity.dataList = new JsonResponseParser()
                    .parseCardGameStates(activity.appContext, info);
        }
        // The same list that was stored on the activity is returned as the task result.
        return activity.dataList;
    }

    // 后台执行完毕时调用
    protected void onPostExecute(ArrayList<StepCounter> result) {
        super.onPostExecute(result);
    }

    // 在执行后台耗时操作的时候一般会在调用这个之间调用这个
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<StepCounter> doInBackground(Object... params) {
        return loadMagicGameData(params);
    }
}
