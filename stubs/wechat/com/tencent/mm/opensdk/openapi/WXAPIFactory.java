// Stand-in for the WeChat OpenSDK's WXAPIFactory: hands out an IWXAPI for a machine without the WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * There is no WeChat app here: nothing is installed, no request goes out, and the pay callback
 * (the app's wxapi.WXPayEntryActivity, where WeChat delivers pay results) is answered with a pay
 * error. Only a test's own call to {@link #setNextPayPaidForTest(boolean)} makes the next pay
 * answer a success.
 */
public final class WXAPIFactory {

	private static final String TAG = "WXAPIFactory";
	private static final String PAY_CALLBACK = ".wxapi.WXPayEntryActivity";
	/** errCode of a failed payment (the pay callback's "支付错误" case). */
	private static final int PAY_ERROR = -1;

	private static boolean nextPayPaid = false;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoWeChatApi();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NoWeChatApi();
	}

	/** Test hook: the next pay answer reports paid (once). Never called by the app. */
	public static synchronized void setNextPayPaidForTest(boolean paid) {
		nextPayPaid = paid;
	}

	private static synchronized boolean takePaid() {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		return paid;
	}

	private static final class NoWeChatApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || intent.getComponent() == null
					|| !intent.getComponent().getClassName().endsWith(PAY_CALLBACK)) {
				// Only WeChat's own intents carry an answer, and none come here.
				return false;
			}
			BaseResp resp = new BaseResp() {
				@Override
				public int getType() {
					return ConstantsAPI.COMMAND_PAY_BY_WX;
				}
			};
			resp.errCode = takePaid() ? BaseResp.ErrCode.ERR_OK : PAY_ERROR;
			handler.onResp(resp);
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Log.d(TAG, "WeChat is not installed, request not sent: " + req.getClass().getName());
			return false;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public int getWXAppSupportAPI() {
			return 0;
		}
	}
}
