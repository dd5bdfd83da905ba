/*
 * Sends the payment info to the unlock service in the background and applies the returned code on
 * the UI thread. fetchUnlockInfo returns the service's string. handleUnlockResult treats a numeric
 * code other than "401" as a successful unlock and "401" as a cue to clear stored data and go to
 * phone login. Anything else, including null or empty, is shown as a failure in the scan layout.
 * Every path except "401" clears AppState2.unlocking.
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

// AsyncTask that fetches the unlock info and applies the unlocked cards
class UnlockPaymentTask extends AsyncTask {
	
	final MofaNewst2Activity activity;
	
	private final String payInfo;
	
	UnlockPaymentTask(MofaNewst2Activity a, String pi) {
		
		activity = a;
		
		payInfo = pi;
	}
	
    protected String fetchUnlockInfo(Object... params){

    	// The params are ignored; the payment info comes from the constructor.
    	return new PaymentInterface().unClockInfo(activity.context, payInfo);
    }
    
    protected void handleUnlockResult(String result) {
    	
    	super.onPostExecute(result);

    	BaseCommon.getIsEg(activity.context);
    	
		if (result != null && !result.equals("")) {

			// A numeric result such as "4000003" counts as success; "401" is numeric too, so it is
			// excluded here and handled below.
			if (new BaseCommon().isNumeric(result) && !result.equals("401")) {
				// When enableHongbao is "1" and the code contains "40000", as "4000003" does, the
				// hongbao count is set to 2.
				if (activity.enableHongbao.equals("1") && result.contains("40000")) {
					
					CommonSharePreferences.setHongbaoTimes(activity.context, 2);
				}

				// Update the stored set of unlocked cards
				new CacheSp().unlockCardIds(activity.context, new CacheSp().spItemValues(activity.context, 4, result));
				
				AppState2.waitingForLogin = true;
				
				// Each listed code sets its own purchase flag, and the mapping is not in numeric
				// order, e.g. "4000006" sets BuyMofa7 and "4000016" sets BuyMofa19. A numeric code
				// not listed sets no flag but still unlocks cards and reaches the steps below.
				if (result.equals("4000001")) CommonSharePreferences.setBuyMofa1(activity.context);
				else if (result.equals("4000002")) CommonSharePreferences.setBuyMofa2(activity.context);
				else if (result.equals("4000003")) CommonSharePreferences.setBuyMofa3(activity.context);
				else if (result.equals("4000004")) CommonSharePreferences.setBuyMofa5(activity.context);
				else if (result.equals("4000005")) CommonSharePreferences.setBuyMofa6(activity.context);
				else if (result.equals("4000008")) CommonSharePreferences.setBuyMofa6_1(activity.context);
				else if (result.equals("4000009")) CommonSharePreferences.setBuyMofa6_2(activity.context);
				else if (result.equals("4000010")) CommonSharePreferences.setBuyMofa6_3(activity.context);
				else if (result.equals("4000006")) CommonSharePreferences.setBuyMofa7(activity.context);
				else if (result.equals("4000011")) CommonSharePreferences.setBuyMofa14(activity.context);
				else if (result.equals("4000012")) CommonSharePreferences.setBuyMofa15(activity.context);
				else if (result.equals("4000016")) CommonSharePreferences.setBuyMofa19(activity.context);
				else if (result.equals("4000013")) CommonSharePreferences.setBuyMofa16(activity.context);
				else if (result.equals("4000014")) CommonSharePreferences.setBuyMofa17(activity.context);
				else if (result.equals("4000015")) CommonSharePreferences.setBuyMofa18(activity.context);
				else if (result.equals("4000017")) CommonSharePreferences.setBuyMofa20(activity.context);
				else if (result.equals("4000018")) CommonSharePreferences.setBuyMofa21(activity.context);
				else if (result.equals("4000019")) CommonSharePreferences.setBuyMofa22(activity.context);
		
				CommonGetMedal.magicJihuo(activity.context, result);
				
				AppState.firstPlay = false;
				
				AppState2.unlocking = false;
				
				// Success is shown with an empty message and the index that
				// ResourceIds.codeToIndex derives from the code.
				activity.showScanLayout(true, "", ResourceIds.codeToIndex(result));
					
			} else if (result.equals("401")){
				
				// Clears stored data before starting phone login; unlocking and firstPlay keep
				// their values on this path.
				ActivityBiz.clearData(activity.context);
				
				ActivityBiz.phoneLogin(activity.context);
				
			} else {
				
				// A non-numeric result is passed through as the failure message, with index -1.
				activity.showScanLayout(false, result, -1);
				
				AppState2.unlocking = false;
				
				AppState.firstPlay = false;
			}			
			
		} else {
			
			// Here result is null or empty, and it is still passed on as the message.
			AppState2.unlocking = false;
			
			activity.showScanLayout(false, result, -1);
		}
    }
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchUnlockInfo(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleUnlockResult((String) result);
	}
	
	
}
