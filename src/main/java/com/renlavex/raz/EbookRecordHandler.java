/*
 * Handles EbookRecordFinishActivity's message codes on the handler's thread. Code 401, which the
 * profile task sends, clears stored data, opens phone login and closes the screen. Code 0 either
 * resets the stored timeout state and returns to PlanetSelActivity, or just finishes. Code 1001
 * takes a Caption from obj, stores its phonetic field as recordUrl and sets uploading.
 */
package com.renlavex.raz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.Caption;
import com.renlavex.raz.utils.CacheSp;

class EbookRecordHandler extends Handler {

    final EbookRecordFinishActivity activity;

    EbookRecordHandler(EbookRecordFinishActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 401:
            ActivityBiz.clearData(activity.context);
            ActivityBiz.phoneLogin(activity.context);
            activity.finish();
            break;
        case 0:
            boolean flag = (new CacheSp()).spGetTimeOut(activity.context);
            if (flag) {
                (new CacheSp()).spSetTimeOut(activity.context, false);
                (new CacheSp()).spSetChildLockTime(activity.context.getApplicationContext(), System.currentTimeMillis());
                (new CacheSp()).spSetTipTurn(activity.context, -1);
                (new CacheSp()).spSetDialogState(activity.context.getApplicationContext(), true);
                Intent intent = new Intent(activity.context, PlanetSelActivity.class);
                // CLEAR_TOP removes the activities above an existing PlanetSelActivity in the task
                // instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.context.startActivity(intent);
            } else {
                activity.finish();
            }
            break;
        case 1001:
        	Caption audio1 = (Caption)message.obj;
        	if (audio1 != null && !audio1.equals("") && !audio1.phonetic.equals("")) {
        		activity.uploading = true;
        		activity.recordUrl = audio1.phonetic;
        	}
        	break;
		}
    }
}
