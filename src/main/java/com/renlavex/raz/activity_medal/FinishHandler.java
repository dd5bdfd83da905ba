/*
 * Drives the ebook finish screen through message codes handled on the handler's thread. 5 and 6
 * advance the coin count and reward animation, while 1, 2 and 3 shake the box, start the sparkle
 * and show state 2. 401 simply closes the activity. Message 0 ends the screen: after a timeout it
 * resets child-lock state and returns to PlanetSelActivity. Otherwise it collects medal ids still
 * locked in MedalManager.unlockState that this progress earns and syncs them, finishing the
 * activity itself only when none apply.
 */
package com.renlavex.raz.activity_medal;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;

import java.util.ArrayList;
import java.util.List;

class FinishHandler extends Handler {
	final RandomGoldEbookFinishActivity activity;

	FinishHandler(RandomGoldEbookFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5:
			// goldKept grows on every message 5, but the text only changes while it stays within
			// goldCount, so extra messages change nothing on screen.
			activity.goldKept = activity.goldKept + 1;
			if (activity.goldKept <= activity.goldCount)
				activity.riseNumberText.setText(activity.goldKept);
			break;
		case 2:
			if (!activity.boxOpened)
				activity.startSparkle();
			break;
		case 6:
			// The reward replays only until goldKept passes goldCount.
			if (activity.goldKept <= activity.goldCount)
				activity.playGoldReward();
			break;
		case 3:
			activity.showState(2);
			break;
		case 401:
			activity.finish();
			break;
		case 1:
			CommonAnimation.shakeAnimation(activity.appContext, activity.boxImage);
			break;
		case 0:
			// With the timeout flag set, the flag is cleared, the child lock time is stamped with
			// now, tip turn is set to -1 and dialog state to true. Then PlanetSelActivity is
			// started with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing
			// instance of it.
			if (new CacheSp().spGetTimeOut(activity.appContext)) {
				new CacheSp().spSetTimeOut(activity.appContext, false);
				new CacheSp().spSetChildLockTime(activity.appContext.getApplicationContext(), System.currentTimeMillis());
				new CacheSp().spSetTipTurn(activity.appContext, -1);
				new CacheSp().spSetDialogState(activity.appContext.getApplicationContext(), true);
				Intent intent = new Intent(activity.appContext, PlanetSelActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.appContext.startActivity(intent);
			} else {
				// Counts finished levels for group level / 10, using integer division; for
				// example, level 37 gives group 3.
				int medal = activity.countFinishedLevels(activity.level / 10);
				List<String> medalList = new ArrayList<String>();
				// Each id is added only while its unlockState slot is still 0. For example, medal
				// 4 adds 60001 and 60002. 60006 needs exactly 20, and 60007 is checked only inside
				// that branch.
				if (MedalManager.unlockState[5][0] == 0 && medal >= 1)
					medalList.add("60001");
				if (MedalManager.unlockState[5][1] == 0 && medal >= 4)
					medalList.add("60002");
				if (MedalManager.unlockState[5][6] == 0 && medal == 20) {
					medalList.add("60006");
					if (MedalManager.unlockState[5][7] == 0 && activity.allChaptersFinished())
						medalList.add("60007");
				}
				if (User.isLogin(activity.appContext) && MedalManager.unlockState[5][5] == 0)
					medalList.add("60008");

				if (medalList != null && medalList.size() > 0) {
					// Every collected id is paired with state "1" and spliced into one JSON string
					// for markAndSyncMedal; this path does not call finish.
					String unlockId[] = new String[medalList.size()];
					String unlockState[] = new String[medalList.size()];
					for (int i = 0; i < medalList.size(); i++) {
						unlockId[i] = medalList.get(i);
						unlockState[i] = "1";
					}
					String uploadId = StringBiz.spliceJson(unlockId, unlockState);
					System.out.println("-----book-----uploadId----------:" + uploadId);
					MedalManager.markAndSyncMedal(activity.appContext, uploadId);
				} else
					activity.finish();
			}
			break;
		}
	}
}
