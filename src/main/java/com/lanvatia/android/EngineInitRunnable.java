/*
 * Prepares the engine and recorder, then sends message 0 to the activity's handler. Engine setup
 * runs only while engine is 0: it loads the user and device ids, derives the resource and
 * provision paths from targetDir, initialises the engine and, for VIP users, registers for a
 * serial number, falling back to a non-VIP engine when registration reports a limit.
 */
package com.lanvatia.android;

import android.util.Log;

import com.lanvatia.AIEngine;
import com.lanvatia.AIEngineHelper;
import com.renlavex.raz.base.User;

class EngineInitRunnable implements Runnable
{
	final AudioWordActivity activity;
	EngineInitRunnable(AudioWordActivity act)
    {
		activity = act;
    }
	@Override
	public void run() 
	{
		if(activity.engine == 0)
		{
			activity.userId = new User(activity.getApplicationContext()).getUid();
			
			// trim strips the unused zero bytes of the 1024-byte buffer.
			byte[] id = new byte[1024];
			AIEngine.aiengine_get_device_id(id, activity.getApplicationContext());
			activity.deviceId = new String(id).trim();

			activity.resourcePath = activity.targetDir + "aiengine.resource/";
			activity.provisionPath = activity.targetDir + "aiengine.provision";
			activity.initEngine();
			Log.d(activity.TAG, "-------aiengine: " + activity.engine);
			if(activity.isVip)
			{
				activity.serialNumber = AIEngineHelper.registerDeviceOnce(activity.getApplicationContext(), activity.appKey, activity.secretKey, activity.userId, activity.engine);
			}
			// Message 3 goes to the handler first, then isVip is cleared so the second initEngine
			// call runs with VIP off.
			if(activity.serialNumber.contains("reached the limits"))
			{
				Log.d(activity.TAG, "serialNumber: reached the limits");
				activity.serialNumber = "";
				activity.mHandler.obtainMessage(3).sendToTarget();
				activity.isVip = false;
				activity.initEngine();
			}
			Log.d(activity.TAG, "serialNumber: " + activity.serialNumber);
			Log.d(activity.TAG, "-------appKey: " + activity.appKey + "---userId: " + activity.userId + "---engine: " + activity.engine);
		}
		
		if (activity.recorder == null) 
		{
			activity.recorder = new AIRecorder();
			Log.d(activity.TAG, "airecorder: " + activity.recorder);
		}
		Log.d(activity.TAG, "send message to mHandler.....");
		activity.mHandler.obtainMessage(0).sendToTarget();
	}
	
}
