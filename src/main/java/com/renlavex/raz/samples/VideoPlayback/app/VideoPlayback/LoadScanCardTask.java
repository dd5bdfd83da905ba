/*
 * Syncs the first scan-card record between the server and local preferences in the background,
 * then refreshes the card list on the UI thread. loadScanCardData fetches and parses the server
 * states, saves slot 1 locally, uploads the stored local value where the condition below holds,
 * and returns that stored value. handleScanCardResult then recomputes the record from preferences,
 * clears Constant.isUpdate and notifies the adapter.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;

// AsyncTask that syncs the scan card data with the server
class LoadScanCardTask extends AsyncTask {
	
	final MofaNewst2Activity activity;
	
	LoadScanCardTask(MofaNewst2Activity a) {
		
		activity = a;
	}
	
    protected String loadScanCardData(Object... params){
    	
		// The 30 empty entries are only a default; a successful fetch replaces the array with the
		// parser's result.
		String[] cardStates = new String[30];
		for (int i=0; i<30; i++) {
			cardStates[i] = "";
		}   	
		
    	String scanCardData = CommonHTTP.getScanCardData(activity.context);
		
		if (null != scanCardData && !scanCardData.contains("error_code")) {
			
			// Only index 1 of the parsed states is used below.
			cardStates = JsonResponseParser.parseScanCardStates(activity.context, scanCardData);
			
			// Save the scan card record
			ConstantMagicGame.saveScanCardRecord1(activity.context, cardStates[1], 1);

			String spScanCard1 = CommonSharePreferences.spGeScanCard1(activity.context);

			// Upload the local record when it differs from the server's
			if (!(spScanCard1.equals("") || spScanCard1.equals(cardStates[1]))) {
				
				CommonHTTP.saveScanCardData(activity.context, 1, spScanCard1);	
			}
			
			// Any non-null return, even an empty string, tells handleScanCardResult the fetch
			// succeeded; null means a null or error response.
			return spScanCard1;

		} else {
			
			return null;
			
		}
    }
    
    protected void handleScanCardResult(String result) {
    	
    	super.onPostExecute(result);

    	// A NULL result here may indicate a network failure
		if (null != result) {
			
			ConstantMagicGame.gameCardRecordInt1(activity.context, CommonSharePreferences.spGeScanCard1(activity.context));
			
			Constant.isUpdate = false;
			
			activity.cardAdapter.notifyDataSetChanged();
		}
    }
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadScanCardData(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleScanCardResult((String) result);
	}
	
	
}
