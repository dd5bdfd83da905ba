/*
 * Sends an unlock code on a worker thread and applies the reply on the UI thread: doInBackground
 * hands off to unlockInBackground, which calls PaymentInterface.unClockInfo, and onPostExecute
 * hands off to applyUnlockResult. The reply string picks one of three paths: null or empty means
 * failure, a non-numeric value or 401 means an error or a new login, and any other numeric value
 * means success. Each path sets AppState2.busy back to false before returning.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.PaymentInterface;

class MedalDetailUnlockTask extends AsyncTask<Object, Void, String> {
    final MedalDetailActivity activity;
    /**
     * Passed unchanged to unClockInfo together with the activity's context.
     */
    private final String unlockCode;

    MedalDetailUnlockTask(MedalDetailActivity activity, String unlockCode) {
        this.activity = activity;
        this.unlockCode = unlockCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String unlockInBackground(Object... params) {
        return new PaymentInterface().unClockInfo(activity.context, unlockCode);
    }

    protected void applyUnlockResult(String result) {
        super.onPostExecute(result);
        // isEg picks the English text over the escaped default for the failure and success toasts;
        // the error toast shows the raw reply.
        boolean isEg = BaseCommon.getIsEg(activity.context);
        if (result == null || result.equals("")) {
            AppState2.busy = false;
            String msg = isEg ? "Unlock Failed" : "\u89e3\u9501\u5931\u8d25";
            Toast.makeText(activity.context, msg, Toast.LENGTH_LONG).show();
            return;
        }
        boolean isNumeric = new BaseCommon().isNumeric(result);
        // A reply of 401 passes isNumeric, so it is tested here as well and leads to clearing data
        // and a phone login instead of the success path.
        if (!isNumeric || result.equals("401")) {
            if (result.equals("401")) {
                ActivityBiz.clearData(activity.context);
                ActivityBiz.phoneLogin(activity.context);
            } else {
                Toast.makeText(activity.context, result, Toast.LENGTH_LONG).show();
            }
            AppState2.busy = false;
            return;
        }
        String msg = "\u89e3\u9501\u6210\u529f";
        activity.message = ConfigBiz.getConfigParams(activity.context, "EnableWeiXinRedPackage");
        // setHongbaoTimes is set to 2 only when EnableWeiXinRedPackage is 1 and the reply contains
        // 40000 anywhere; for example, 140000 matches.
        if (activity.message.equals("1") && result.contains("40000")) {
            CommonSharePreferences.setHongbaoTimes(activity.context, 2);
        }
        new CacheSp().unlockCardIds(activity.context, new CacheSp().spItemValues(activity.context, 4, result));
        if (isEg) {
            msg = "Unlock success";
        }
        Toast.makeText(activity.context, msg, Toast.LENGTH_LONG).show();
        CommonSharePreferences.saveJihuoStatus(activity.context, result);
        CommonGetMedal.magicJihuo(activity.context, result);
        AppState2.busy = false;
        // 0xffffffff is -1, the value of Activity.RESULT_OK, and it is returned to the caller just
        // before the activity finishes.
        activity.setResult(0xffffffff);
        activity.finish();
    }

    @Override
    protected String doInBackground(Object... params) {
        return unlockInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        applyUnlockResult(result);
    }
}
