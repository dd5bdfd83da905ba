package com.lanvatia.android;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renlavex.raz.state.ProgressState;

import org.greenrobot.eventbus.EventBus;

/**
 * Messages from the engine set-up thread: 0 = the engine and recorder are ready, which marks the
 * set-up complete and tells the game through a ProgressState event; 3 = the VIP device limit was
 * reached and scoring goes on without VIP.
 */
class EngineStateHandler extends Handler 
{
	final AudioWordActivity activity;
	EngineStateHandler(AudioWordActivity act)
	{
		activity = act;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			ProgressState.setInitComplete(true);
			EventBus.getDefault().post(new ProgressState(true));
			break;
		case 3:
			Log.d(activity.TAG, "VIP device limit reached, scoring without VIP");
			break;
		default:
			break;
		}
	}
}
