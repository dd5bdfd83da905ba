// Stand-in for the WeChat OpenSDK's ConstantsAPI: the command types that the app's callbacks compare.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_GETMESSAGE_FROM_WX = 1;
	public static final int COMMAND_SHOWMESSAGE_FROM_WX = 2;
	public static final int COMMAND_PAY_BY_WX = 3;

	private ConstantsAPI() {
	}
}
