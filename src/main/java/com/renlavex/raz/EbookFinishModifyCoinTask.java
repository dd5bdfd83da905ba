package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookFinishModifyCoinTask extends AsyncTask<Object, Integer, SoundItem> {

    final EbookFinishActivity activity;
    private final int type;
    private final int amount;
    private final boolean allCoin;

    EbookFinishModifyCoinTask(EbookFinishActivity activity, int amount, int type, boolean allCoin) {
        super();
        this.activity = activity;
        this.amount = amount;
        this.type = type;
        this.allCoin = allCoin;
    }

    protected SoundItem doInBackground(Object... aobj) {
        SoundItem sounditem = null;
        String s = CommonHTTP.postRazModifyCoin(activity.context, amount);
        if (s != null && !s.contains("error_code")) {
            sounditem = new SoundItem();
            sounditem = (new JsonResponseParser()).parseProfile(activity.context, s);
        }
        return sounditem;
    }

    protected void onPostExecute(SoundItem sounditem) {
        super.onPostExecute(sounditem);
        if (sounditem != null) {
            if (type == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                if (sounditem.duration > CommonSharePreferences.getMyJinbi(activity.context))
                    CommonSharePreferences.setMyJinbi(activity.context, sounditem.duration);
            }
            if (allCoin)
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            else
                CommonSharePreferences.setClearAddCoin(activity.context);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
