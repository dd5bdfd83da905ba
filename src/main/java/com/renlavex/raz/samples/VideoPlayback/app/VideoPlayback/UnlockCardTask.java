/*
 * Sends an unlock code to the payment service in the background and applies the reply on the main
 * thread. An empty or null reply is a failure. A numeric reply other than 401 is a card id: it is
 * cached, mapped to its purchase flag, credited with a medal and followed by a purchase check. A
 * 401 reply clears data and starts phone login, and any other text is shown as a toast.
 * AppState2.unlockInProgress is cleared on every path except 401.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.PaymentInterface;

/**
 * 解锁新卡AsyncTask
 */
class UnlockCardTask extends AsyncTask<Object, Void, String> {
	final VideoPlayback activity;

	/**
	 * Code passed unchanged to PaymentInterface.unClockInfo.
	 */
	private final String unlockCode;

	UnlockCardTask(VideoPlayback videoplayback, String s) {
		activity = videoplayback;

		this.unlockCode = s;
	}

	@Override
	protected String doInBackground(Object... params) {
		return new PaymentInterface().unClockInfo(VideoPlayback.context,
				unlockCode);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// isEg selects English toast text instead of Chinese.
		boolean isEg = BaseCommon.getIsEg(VideoPlayback.context);
		if (result == null || result.equals("")) {
			AppState2.unlockInProgress = false;
			String text = isEg ? "Unlock Failed" : "解锁失败";
			Toast.makeText(VideoPlayback.context, text, Toast.LENGTH_LONG).show();
		} else if (new BaseCommon().isNumeric(result) && !result.equals("401")) {
			// 解锁成功
			String text = "解锁成功";
			// When redPackageConfig is 1, a reply containing 40000 (for example 4000005 or
			// 4000011) sets the hongbao count to 2.
			if (activity.redPackageConfig.equals("1")) {

				if (result.contains("40000")) {
					CommonSharePreferences.setHongbaoTimes(VideoPlayback.context, 2);
				}
			}

			// Records the unlocked card id in CacheSp, which PurchaseCheckHandler also reads by
			// card id alongside the CommonSharePreferences flags.
			new CacheSp().unlockCardIds(VideoPlayback.context,
					new CacheSp().spItemValues(VideoPlayback.context, 4, result));

			if (isEg) {
				text = "Unlock success";
			}
			AppState.unlockSuccess = true;
			Toast.makeText(VideoPlayback.context, text, Toast.LENGTH_LONG).show();
			// Maps each card id to its purchase flag; for example, 4000004 sets Mofa5 and 4000006
			// sets Mofa7. A numeric id with no branch still gets cached and toasted but sets no
			// flag.
			if (result.equals("4000001")) {
				CommonSharePreferences.setBuyMofa1(VideoPlayback.context);
			} else if (result.equals("4000002")) {
				CommonSharePreferences.setBuyMofa2(VideoPlayback.context);
			} else if (result.equals("4000003")) {
				CommonSharePreferences.setBuyMofa3(VideoPlayback.context);
			} else if (result.equals("4000004")) {
				CommonSharePreferences.setBuyMofa5(VideoPlayback.context);
			} else if (result.equals("4000005")) {
				CommonSharePreferences.setBuyMofa6(VideoPlayback.context);
			} else if (result.equals("4000008")) {
				CommonSharePreferences.setBuyMofa6_1(VideoPlayback.context);
			} else if (result.equals("4000009")) {
				CommonSharePreferences.setBuyMofa6_2(VideoPlayback.context);
			} else if (result.equals("4000010")) {
				CommonSharePreferences.setBuyMofa6_3(VideoPlayback.context);
			} else if (result.equals("4000006")) {
				CommonSharePreferences.setBuyMofa7(VideoPlayback.context);
			} else if (result.equals("4000011")) {
				CommonSharePreferences.setBuyMofa14(VideoPlayback.context);
			} else if (result.equals("4000012")) {
				CommonSharePreferences.setBuyMofa15(VideoPlayback.context);
			} else if (result.equals("4000016")) {
				CommonSharePreferences
						.setBuyMofa19(VideoPlayback.context);
			} else if (result.equals("4000013")) {
				CommonSharePreferences.setBuyMofa16(VideoPlayback.context);
			} else if (result.equals("4000014")) {
				CommonSharePreferences.setBuyMofa17(VideoPlayback.context);
			} else if (result.equals("4000015")) {
				CommonSharePreferences.setBuyMofa18(VideoPlayback.context);
			} else if (result.equals("4000017")) {
				CommonSharePreferences
						.setBuyMofa20(VideoPlayback.context);
			} else if (result.equals("4000018")) {
				CommonSharePreferences
						.setBuyMofa21(VideoPlayback.context);
			} else if (result.equals("4000019")) {
				CommonSharePreferences
						.setBuyMofa22(VideoPlayback.context);
			}
			CommonGetMedal.magicJihuo(VideoPlayback.context, result);
			// This is called only after the flags are written, so any check it makes reads the new
			// purchase; the loading dialog is then cancelled and shown again.
			activity.checkPurchaseStatus();
			VideoPlayback.loadingDialog.cancel();
			activity.showLoadingDialog();
			// 重置全局状态
			AppState.firstPlay = false;
			AppState2.unlockInProgress = false;
		} else if (result.equals("401")) {
			ActivityBiz.clearData(VideoPlayback.context);
			ActivityBiz.phoneLogin(VideoPlayback.context);
		} else {
			// Any other reply, such as a non-numeric server message, is shown as it is. State and
			// the loading dialog are reset as on success, but no purchase flag is written.
			Toast.makeText(VideoPlayback.context, result, Toast.LENGTH_LONG).show();
			AppState2.unlockInProgress = false;
			AppState.firstPlay = false;
			activity.checkPurchaseStatus();
			VideoPlayback.loadingDialog.cancel();
			activity.showLoadingDialog();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
