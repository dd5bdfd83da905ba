// Stand-in for the speech-scoring engine's AIEngineHelper: registers this device for the VIP service and returns its serial number; there is no registration service here, so no serial is issued.
package com.lanvatia;

import android.content.Context;

public class AIEngineHelper {

	/**
	 * Asks for this device's VIP serial number. None is issued here: the answer is the refusal
	 * the app knows ("reached the limits"), and the app goes on without VIP.
	 */
	public static String registerDeviceOnce(Context context, String appKey, String secretKey, String userId, long engine) {
		return "device registration refused: reached the limits (no registration service)";
	}
}
