/*
 * Receives engine messages and, for JSON ones, parses the response, keeps its "fluency" object on
 * the activity, stops the recorder if it is still running, records when the result arrived and
 * posts the "overall" score through ProgressState and EventBus. Non-JSON messages are ignored, and
 * every call returns 0.
 */
package com.lanvatia.android;

import android.util.Log;

import com.lanvatia.AIEngine;
import com.renlavex.raz.state.ProgressState;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class EngineCallback implements AIEngine.aiengine_callback 
{
	final AudioWordActivity activity;
	EngineCallback(AudioWordActivity activity)
    {
		this.activity = activity;
    }
	@Override
	public int run(byte[] id, int type, byte[] data, int size) 
	{
		if(type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON)
		{
			// Only the first size bytes of data are decoded, with the platform default charset,
			// and surrounding whitespace is trimmed before parsing.
			String respondStr = new String(data, 0, size).trim();
			Log.d(activity.TAG, "respones is===========:" + AudioWordActivity.refText + "---" + respondStr);
			try 
			{
				JSONObject respJso = new JSONObject(respondStr);
				// A response without "result" (an error) still stops the recorder and posts a score of 0.
				JSONObject result = respJso.optJSONObject("result");
				if(result != null && result.has("fluency"))
				{
					activity.fluencyObject = result.getJSONObject("fluency");
				}
				
				Log.d(activity.TAG, "-------======3 ");
				if(activity.recorder.isRunning())
				{
					activity.recorder.stop();
				}
				Log.d(activity.TAG, "-------======5 ");
				// waitStartTime is set in RecorderCallback.onStopped, so the logged difference is
				// the time from stopping the engine to receiving this result.
				activity.waitEndTime = System.currentTimeMillis();
				Log.d(activity.TAG, "wait time for result: " + (activity.waitEndTime-activity.waitStartTime));
				try {
					// If "result" or its "overall" is missing, the score is reset to 0 before it is posted.
					AudioWordActivity.overall = result != null ? result.getInt("overall") : 0;
				} catch (JSONException e) {
					AudioWordActivity.overall = 0;
					e.printStackTrace();
				}
				ProgressState.setScore(AudioWordActivity.overall);
				EventBus.getDefault().post(new ProgressState(true));
			} catch (JSONException e) {
			}
		}
		return 0;
	}
}
