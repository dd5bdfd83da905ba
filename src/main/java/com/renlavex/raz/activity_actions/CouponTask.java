/*
 * Claims a coupon for the logged-in user off the main thread and reports to the gift activity's
 * handler. It sends 0 when the response's success flag is true, 1 when it is false, and 401 when
 * an error response carries that code. Only those parsed responses are returned, and a non-empty
 * result finishes the activity once the task completes.
 */
package com.renlavex.raz.activity_actions;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

import org.json.JSONObject;

class CouponTask extends AsyncTask<Object, Object, Object> {
	final GiftPacksToLoginActivity activity;

	CouponTask(GiftPacksToLoginActivity activity) {
		this.activity = activity;
	}

	protected String fetchCoupon(Object... params) {
		String couponJson = null;
		try {
			couponJson = CommonHTTP.getCoupon(activity.context);

			// A null body, or any text containing "error_code", counts as an error. Only a parsed
			// code of "401" is forwarded, and the result is cleared so onCouponResult does
			// nothing.
			if (couponJson == null || couponJson.contains("error_code")) {
				if (couponJson != null
						&& new JsonResponseParser()
						.parseErrorCode(activity.context,
								couponJson).equals("401")) {
					activity.handler.sendMessage(activity.handler
							.obtainMessage(401));
				}
				couponJson = null;
			} else {
				if (couponJson != null && !couponJson.contains("error_code")
						&& !couponJson.contains("errCode")
						&& !couponJson.equals("null")) {
					JSONObject jsonData = new JSONObject(couponJson);
					if (jsonData.optBoolean("success")) {
						activity.handler.sendMessage(activity.handler
								.obtainMessage(0));
					} else {
						activity.handler.sendMessage(activity.handler
								.obtainMessage(1));
					}
				} else {
					couponJson = null;
				}
			}

		} catch (Exception e) {
			// Any exception, including a JSON parse failure, clears the result so nothing further
			// happens after execution.
			couponJson = null;
		}

		return couponJson;
	}

	protected void onCouponResult(String couponJson) {
		if (couponJson == null || couponJson.equals("")) {
			return;
		} else {
			activity.finish();
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchCoupon(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onCouponResult((String)result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
