// Stand-in for the WeChat OpenSDK's WXAPIFactory: hands out an IWXAPI; WeChat counts as installed when its package is.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat counts as installed only where its package is, as the SDK checks. A request to an
 * installed WeChat is kept for a test to read ({@link #lastRequestForTest()}); without WeChat none
 * goes out. The pay callback (the app's wxapi.WXPayEntryActivity, where WeChat delivers pay
 * results) is answered with a pay error. Only a test's own call to
 * {@link #setNextPayPaidForTest(boolean)} makes the next pay answer a success.
 */
public final class WXAPIFactory {

	private static final String TAG = "WXAPIFactory";
	private static final String PAY_CALLBACK = ".wxapi.WXPayEntryActivity";
	/** errCode of a failed payment (the pay callback's "支付错误" case). */
	private static final int PAY_ERROR = -1;

	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	/** The SDK level of an installed WeChat: the least that shares to the timeline. */
	private static final int TIMELINE_SUPPORTED = 0x21020001;

	private static boolean nextPayPaid = false;
	private static BaseReq lastRequest;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoWeChatApi(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NoWeChatApi(context);
	}

	/** Test hook: the next pay answer reports paid (once). Never called by the app. */
	public static synchronized void setNextPayPaidForTest(boolean paid) {
		nextPayPaid = paid;
	}

	/** Test hook: the last request sent to an installed WeChat. Never called by the app. */
	public static synchronized BaseReq lastRequestForTest() {
		return lastRequest;
	}

	private static synchronized boolean takePaid() {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		return paid;
	}

	private static final class NoWeChatApi implements IWXAPI {

		private final Context context;

		NoWeChatApi(Context context) {
			this.context = context;
		}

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
			if (!isWXAppInstalled()) {
				Log.d(TAG, "WeChat is not installed, request not sent: " + req.getClass().getName());
				return false;
			}
			synchronized (WXAPIFactory.class) {
				lastRequest = req;
			}
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public int getWXAppSupportAPI() {
			return isWXAppInstalled() ? TIMELINE_SUPPORTED : 0;
		}
	}
}
