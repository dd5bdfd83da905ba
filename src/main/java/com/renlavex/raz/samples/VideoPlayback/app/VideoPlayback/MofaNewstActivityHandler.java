/*
 * Runs MofaNewstActivity actions by message code. Code 2 opens a card from the activity's pending
 * count and type, 0 resets AppState.scaleX to 1 and launches the card activity, 401 clears data
 * and then starts phone login, and any other code is ignored.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;

class MofaNewstActivityHandler extends Handler
{

    final MofaNewstActivity activity;

    MofaNewstActivityHandler(MofaNewstActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what){
		case 2:
			activity.openCard(activity.pendingCount, activity.pendingType);
			break;
		case 0:
			AppState.scaleX = 1;
			activity.launchCardActivity();
			break;
		case 401:
			ActivityBiz.clearData(activity.appContext);
			ActivityBiz.phoneLogin(activity.appContext);
			break;

		}
    }
}
