/*
 * Routes timed messages for the pass-over coin screen to the activity. 5 and 6 step the coin count
 * and coin animation, 1 shakes the box, 2 starts the countdown and 3 shows stage 2. 9 and 10
 * reveal the passport overlay, and 401 closes the activity. Message 0 either resets timeout state
 * and returns to PlanetSelActivity, or handles the medal step when coin is positive. Logged-in
 * users go to processLettersMedals without finishing here, and tourists may receive medal 30001
 * before the activity finishes.
 */
package com.renlavex.raz.activity_medal;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.MedalBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;

class PassOverHandler extends Handler {
	final RandomGoldPassOverActivity activity;

	PassOverHandler(RandomGoldPassOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 9:
			activity.passportOverlay.setVisibility(View.VISIBLE);
			break;
		case 5:
			// goldPenalty rises on every message 5; the displayed text stops updating once it
			// exceeds goldCoins.
			activity.goldPenalty = activity.goldPenalty + 1;
			if (activity.goldPenalty <= activity.goldCoins)
				activity.riseNumberText.setText(activity.goldPenalty);
			break;
		case 2:
			if (!activity.boxOpened)
				activity.startCountdown();
			break;
		case 6:
			// The coin animation replays only while goldPenalty stays within goldCoins.
			if (activity.goldPenalty <= activity.goldCoins)
				activity.playCoinAnimation();
			break;
		case 3:
			activity.showStage(2);
			break;
		case 401:
			activity.finish();
			break;
		case 1:
			CommonAnimation.shakeAnimation(activity.context, activity.boxImage);
			break;
		case 10:
			activity.showPassportIfPlayed();
			break;
		case 0:
			// With the timeout flag set, the flag is cleared, the child lock time is restamped,
			// tip turn is set to -1 and dialog state to true. Then PlanetSelActivity is started
			// with FLAG_ACTIVITY_CLEAR_TOP.
			if (new CacheSp().spGetTimeOut(activity.context)) {
				new CacheSp().spSetTimeOut(activity.context, false);
				new CacheSp().spSetChildLockTime(activity.context.getApplicationContext(), System.currentTimeMillis());
				new CacheSp().spSetTipTurn(activity.context, -1);
				new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
				Intent intent = new Intent(activity.context, PlanetSelActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.context.startActivity(intent);
			} else {
				if (activity.coin > 0) {
					if (User.isLogin(activity.context))
						activity.processLettersMedals();
					else {
						String[] string = new CacheSp().spGetTouristMedal(activity.context);
						// When the second stored tourist entry is empty, slot [2][0] is marked
						// unlocked in memory, 30001 is saved as that entry and gotoMedal opens it.
						// The activity finishes either way.
						if (StringBiz.isEmpty(string[1])) {
							MedalManager.unlockState[2][0] = 1;
							new CacheSp().spSetTouristMedal(activity.context, "", "30001");
							new MedalBiz().gotoMedal(activity.context, new String[] { "30001" });
						}
						activity.finish();
					}
				} else
					activity.finish();
			}
			break;
		}
	}
}
