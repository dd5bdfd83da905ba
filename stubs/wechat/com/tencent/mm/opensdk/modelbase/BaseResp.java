// Stand-in for the WeChat OpenSDK's BaseResp: the answer handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

	/** Result codes of errCode. They are case labels, so they stay compile-time constants. */
	public static final class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_AUTH_DENIED = -4;

		private ErrCode() {
		}
	}

	public int errCode;
	public String openId;

	/** The command this answer belongs to (a ConstantsAPI value, 0 for none). */
	public int getType() {
		return 0;
	}
}
