package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookFinishProfileTask extends AsyncTask<Object, Integer, SoundItem> {

    final EbookFinishActivity activity;

    EbookFinishProfileTask(EbookFinishActivity activity) {
        super();
        this.activity = activity;
    }

    protected SoundItem doInBackground(Object... aobj) {
        SoundItem sounditem = null;
        String s = CommonHTTP.getRazProfile(activity.context);
        if (s != null && !s.contains("error_code")) {
            sounditem = new SoundItem();
            sounditem = (new JsonResponseParser()).parseProfile(activity.context, s);
        } else if (s != null && (new JsonResponseParser()).parseErrorCode(activity.context, s).equals("401"))
            activity.handler.sendMessage(activity.handler.obtainMessage(401));
        return sounditem;
    }

    protected void onPostExecute(SoundItem sounditem) {
        super.onPostExecute(sounditem);
        if (sounditem != null)
            if (sounditem.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(activity.context))
                activity.submitAward(CommonSharePreferences.getAddCoin(activity.context) + activity.coinsWon, false, 0);
            else
                activity.submitAward(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
