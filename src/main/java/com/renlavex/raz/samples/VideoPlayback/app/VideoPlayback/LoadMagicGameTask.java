/*
 * Fetches magic game data over HTTP in the background and parses it into a list of StepCounter
 * entries, stored in the activity's magicCards field. doInBackground delegates to
 * loadMagicGameData, and the list it returns becomes the result that onPostExecute hands to the
 * base class without updating any view.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.server.CommonHTTP;

import java.util.ArrayList;

// AsyncTask for downloading magic card game data from server
class LoadMagicGameTask extends AsyncTask {
	
	final MofaNewst2Activity activity;
	
	LoadMagicGameTask(MofaNewst2Activity a) {
		
		activity = a;
	}
	
    protected ArrayList<StepCounter> loadMagicGameData(Object... params){
		
		ArrayList<StepCounter> cardGameStates = null;
		
		String magicGameData = CommonHTTP.getMagicGameData(activity.context);
		
		// A null body or one containing "error_code" leaves magicCards untouched and yields a null
		// result.
		if (null != magicGameData && !magicGameData.contains("error_code")) {
			
			activity.magicCards = new ArrayList<StepCounter>();
			
			activity.magicCards = new JsonResponseParser().parseCardGameStates(activity.context, magicGameData);
			
			cardGameStates = activity.magicCards;
		}
		
		return cardGameStates;

    }
    
    protected void deliverResult(ArrayList<StepCounter> result) {
    	
    	super.onPostExecute(result);
		
    }
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params are passed along but the fetch does not use them.
		return loadMagicGameData(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ArrayList<StepCounter>) result);
	}
}
