/*
 * Asks PaymentInterface, on a background thread, to unlock the given video id, then reads the
 * returned code on the UI thread. A numeric code other than 401 counts as success: it unlocks
 * cached card ids, records the purchase in shared preferences, activates a medal and shows the
 * card panel at the matching index. The code 401 clears stored data and sends the user to phone
 * login. Any other reply, including an empty one, shows the card panel in its failure state.
 * onPostExecute hands the result to handlePaymentResult, which also makes the super call.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.PaymentInterface;

class PaymentUnlockTask extends AsyncTask<Object, Void, String> {
    final MofaNewstActivity activity;
    private final String videoId;

    PaymentUnlockTask(MofaNewstActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    // 后台执行的方法
    protected String unlockPayment(Object... params) {

        // Runs from doInBackground, so this call stays off the UI thread; its string goes
        // unchanged to onPostExecute.
        String resultCode = new PaymentInterface().unClockInfo(activity.appContext, videoId);
        return resultCode;
    }

    // 后台执行完毕时调用
    protected void handlePaymentResult(String result) {
        super.onPostExecute(result);

        BaseCommon.getIsEg(activity.appContext);
        // Null and empty replies fall to the final else, which ends the purchase and shows the
        // failure panel but leaves firstPlay as it was.
        if (result != null && !result.equals("")) {
            // isNumeric is checked first: for example, "4000001" takes this branch, "401" is
            // excluded and handled below, and any non-numeric text goes to the last else.
            if (new BaseCommon().isNumeric(result) && !result.equals("401")) {
                // The hongbao count is set to 2 only when red packages are enabled and the code
                // contains 40000, which every code listed below does, for example 4000001.
                if (activity.enableRedPackage.equals("1")) {
                    if (result.contains("40000")) {
                        CommonSharePreferences.setHongbaoTimes(activity.appContext, 2);
                    }
                }

                // Looks up item values for this result code through spItemValues and unlocks those
                // card ids in the cache.
                new CacheSp().unlockCardIds(activity.appContext,
                        new CacheSp().spItemValues(activity.appContext, 4, result));
                AppState.shouldRefresh = true;
                // Each listed code sets one purchase flag, and the codes are not checked in
                // numeric order. A numeric code that is not listed sets no flag but still takes
                // the rest of the success path.
                if (result.equals("4000001")) {
                    CommonSharePreferences.setBuyMofa1(activity.appContext);
                } else if (result.equals("4000002")) {
                    CommonSharePreferences.setBuyMofa2(activity.appContext);
                } else if (result.equals("4000003")) {
                    CommonSharePreferences.setBuyMofa3(activity.appContext);
                } else if (result.equals("4000004")) {
                    CommonSharePreferences.setBuyMofa5(activity.appContext);
                } else if (result.equals("4000005")) {
                    CommonSharePreferences.setBuyMofa6(activity.appContext);
                } else if (result.equals("4000008")) {
                    CommonSharePreferences.setBuyMofa6_1(activity.appContext);
                } else if (result.equals("4000009")) {
                    CommonSharePreferences.setBuyMofa6_2(activity.appContext);
                } else if (result.equals("4000010")) {
                    CommonSharePreferences.setBuyMofa6_3(activity.appContext);
                } else if (result.equals("4000006")) {
                    CommonSharePreferences.setBuyMofa7(activity.appContext);
                } else if (result.equals("4000011")) {
                    CommonSharePreferences.setBuyMofa14(activity.appContext);
                } else if (result.equals("4000012")) {
                    CommonSharePreferences.setBuyMofa15(activity.appContext);
                } else if (result.equals("4000016")) {
                    CommonSharePreferences.setBuyMofa19(activity.appContext);
                } else if (result.equals("4000013")) {
                    CommonSharePreferences.setBuyMofa16(activity.appContext);
                } else if (result.equals("4000014")) {
                    CommonSharePreferences.setBuyMofa17(activity.appContext);
                } else if (result.equals("4000015")) {
                    CommonSharePreferences.setBuyMofa18(activity.appContext);
                } else if (result.equals("4000017")) {
                    CommonSharePreferences.setBuyMofa20(activity.appContext);
                } else if (result.equals("4000018")) {
                    CommonSharePreferences.setBuyMofa21(activity.appContext);
                } else if (result.equals("4000019")) {
                    CommonSharePreferences.setBuyMofa22(activity.appContext);
                }

                // Medal activation, the state resets and the card panel run for every successful
                // numeric code, listed or not.
                CommonGetMedal.magicJihuo(activity.appContext, result);

                AppState.firstPlay = false;
                AppState2.isPurchasing = false;
                // ResourceIds turns the code into a card index, and the panel opens in success
                // mode with an empty message at that index.
                int index = ResourceIds.codeToIndex(result);
                activity.setupCardPanel(true, "", index);
            } else if (result.equals("401")) {
                // Stored data is cleared before the login screen opens; this path leaves
                // isPurchasing and firstPlay as they were.
                ActivityBiz.clearData(activity.appContext);
                ActivityBiz.phoneLogin(activity.appContext);
            } else {
                // A non-numeric reply is passed to the card panel as its message, with index -1.
                activity.setupCardPanel(false, result, -1);
                AppState2.isPurchasing = false;
                AppState.firstPlay = false;
            }
        } else {
            AppState2.isPurchasing = false;
            activity.setupCardPanel(false, result, -1);
        }

    }

    // 在执行后台耗时操作的时候一般会在调用这个之间调用这个
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... params) {
        return unlockPayment(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread; handlePaymentResult does all the work, including the super call.
        handlePaymentResult(result);
    }
}
