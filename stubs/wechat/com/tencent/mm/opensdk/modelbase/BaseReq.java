// Stand-in for the WeChat OpenSDK's BaseReq: the request type passed to IWXAPI.sendReq and to IWXAPIEventHandler.onReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

	/** The command this request carries (a ConstantsAPI value, 0 for none). */
	public int getType() {
		return 0;
	}
}
