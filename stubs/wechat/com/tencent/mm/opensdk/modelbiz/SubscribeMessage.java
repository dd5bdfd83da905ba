// Stand-in for the WeChat OpenSDK's SubscribeMessage: the one-time subscription request.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SubscribeMessage {

	private SubscribeMessage() {
	}

	public static class Req extends BaseReq {
		public int scene;
		public String templateID;
		public String reserved;
	}
}
