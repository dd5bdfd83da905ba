/*
 * Bridges the recorder to the scoring engine: each captured chunk is fed to the engine, recorder
 * start opens an engine session with a JSON word-scoring request, and recorder stop closes it and
 * stamps waitStartTime, which EngineCallback later subtracts from its own end time.
 */
package com.lanvatia.android;

import android.util.Log;

import com.lanvatia.AIEngine;

import org.json.JSONException;
import org.json.JSONObject;

class RecorderCallback implements AIRecorder.Callback 
{
	final AudioWordActivity activity;
	RecorderCallback(AudioWordActivity act)
    {
		activity = act;
    }
	@Override
	public void onData(final byte[] data, final int len) 
	{
		AIEngine.aiengine_feed(activity.engine, data, len);
	}

	@Override
	public void onStarted() 
	{
		byte[] id = new byte[64];
		Log.d(activity.TAG, "-------refText1: " + AudioWordActivity.refText);
		// refText is converted with full2Half and written back to the shared static, so the
		// converted text is what the request sends and what EngineCallback logs.
		AudioWordActivity.refText = AudioWordActivity.full2Half(AudioWordActivity.refText);
		Log.d(activity.TAG, "-------refText2: " + AudioWordActivity.refText);
		activity.precision = 0.5;
		activity.ext_word_details = 1.0;
		activity.ext_phn_details = 0.0;
		activity.ext_subitem_rank4 = 0.0;
		activity.ext_cur_snt = 0.0;
		JSONObject paramJso = new JSONObject();
		try {
			JSONObject appObject = new JSONObject();
			appObject.put("userId", activity.userId);

			JSONObject audioObject = new JSONObject();
			// Declares mono 16-bit audio at 16000 Hz, that is 16000 × 2 × 1 = 32000 bytes per
			// second expected through onData.
			audioObject.put("audioType",  "wav");
			audioObject.put("channel",  1);
			audioObject.put("sampleRate",  16000);
			audioObject.put("sampleBytes",  2);

			JSONObject requestObject = new JSONObject();
			requestObject.put("coreType",  "en.word.score");
			requestObject.put("refText",  AudioWordActivity.refText);
			requestObject.put("rank",  activity.rank);
			requestObject.put("precision",  activity.precision);
			paramJso.put("coreProvideType", activity.onoff);
			// serialNumber is sent only for VIP users; EngineInitRunnable clears isVip when
			// registration hits its limit.
			if(activity.isVip)
			{
				paramJso.put("serialNumber", activity.serialNumber);
			}

			paramJso.put("app", appObject);
			paramJso.put("audio", audioObject);
			paramJso.put("request", requestObject);

		} catch (JSONException e) {
		}

		Log.d(activity.TAG, "-------paramJso: " + paramJso);
		String param = paramJso.toString();
		Log.d(activity.TAG, "param: " + param);

		int ret = AIEngine.aiengine_start(activity.engine, param, id, activity.callback, activity.mContext);
		Log.d(activity.TAG, "-------engine start: " + ret);
	}

	@Override
	public void onStopped() 
	{
		AIEngine.aiengine_stop(activity.engine);
		activity.waitStartTime = System.currentTimeMillis();
		Log.d(activity.TAG, "engine stopped");
	}

}
