/*
 * Reacts to child-lock state broadcasts for the selection activity. Depending on which activity is
 * on top, it either lets that activity handle the event or shows a shared lock overlay. States 1
 * and 2 pass on the countdown from the broadcast, and state 3 uses a fixed 300000 ms period. State
 * 4 ends the lock: it records the time in preferences and brings the selection activity back to
 * the front. The receiver keeps the activity it was built with and calls back into it for the
 * top-activity lookup and for pausing its alarm data.
 */
package com.renlavex.raz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.utils.CacheSp;

// =========================================================================
// 孩锁状态广播接收器
// =========================================================================
public class PlanetSelNewActivity$BabylockStateReceiver extends BroadcastReceiver {

	/**
	 * Host activity. Its context field is read on every broadcast, so the receiver must be built
	 * after that field is set.
	 */
	final PlanetSelNewActivity activity;

	public PlanetSelNewActivity$BabylockStateReceiver(final PlanetSelNewActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Stores the current epoch millis as the lock time, sets the tip turn to -1 and the dialog
	 * state to true, then starts the selection activity. CLEAR_TOP finishes any activities stacked
	 * above an existing instance, so the user lands back on it.
	 */
	private void relaunchAfterLock(Context lockContext) {
		new CacheSp().spSetChildLockTime(activity.context.getApplicationContext(), System.currentTimeMillis());
		new CacheSp().spSetTipTurn(activity.context, -1);
		new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
		Intent intent = new Intent(lockContext, PlanetSelNewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		lockContext.startActivity(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When the extras are missing, the state defaults to 2 and the countdown to 300000 ms.
		int state = intent.getIntExtra("state", 2);
		long downTime = intent.getLongExtra("downTime", 300000L);
		LockOverlayView overlay = LockOverlayView.getInstance(context);
		// Short class name relative to the package, such as ".PlanetSelNewActivity" when the
		// selection screen is in front.
		String topActivityName = activity.getTopActivityName(activity);
		switch (state) {
		case 1:
		case 2: {
			// If the selection screen itself is in front, it only pauses its alarm data. Over any
			// other screen, the overlay shows the state with the received countdown.
			if (".PlanetSelNewActivity".equals(topActivityName)) {
				activity.pauseAlermData();
			} else {
				overlay.showState(state, downTime);
			}
			break;
		}

		case 3: {
			if (".PlanetSelNewActivity".equals(topActivityName)) {
				activity.pauseAlermData();
				// For state 3 with the selection screen in front, the tip turn is set to 2 and the
				// alarm time goes back to the fixed 300000 ms.
				new CacheSp().spSetTipTurn(activity.context, 2);
				new CacheSp().spSetAlermTime(activity.context, 300000L);
			} else {
				overlay.showState(state, 300000L);
			}
			break;
		}

		case 4: {
			// Relaunch happens only when the top name contains none of the listed lesson, ebook,
			// video and game fragments. For example ".WorldMapActivity" relaunches, while
			// ".EbookGameActivity" does not.
			if (!activity.getTopActivityName(activity).contains(".Level") && !activity.getTopActivityName(activity).contains(".LettersDapaoGameActivity")
					&& !activity.getTopActivityName(activity).contains(".LettersMargicCardActivity") && !activity.getTopActivityName(activity).contains(".Quiz0")
					&& !activity.getTopActivityName(activity).contains(".SightWords") && !activity.getTopActivityName(activity).contains(".EbookGame")
					&& !activity.getTopActivityName(activity).contains(".VideoPlayWebViewActivity") && !activity.getTopActivityName(activity).contains(".SayItActivity")
					&& !activity.getTopActivityName(activity).contains(".EbookCommonActivity") && !activity.getTopActivityName(activity).contains(".EbookAfricaCommonActivity")
					&& !activity.getTopActivityName(activity).contains(".EbookLevelBCommonActivity") && !activity.getTopActivityName(activity).contains(".EbookBGameActivity")
					&& !activity.getTopActivityName(activity).contains(".EbookAfricaGameActivity") && !activity.getTopActivityName(activity).contains(".VideoPlayActivity")
					&& !activity.getTopActivityName(activity).contains(".BasicsLettersActivity") && !activity.getTopActivityName(activity).contains(".LettersGameActivity")
					&& !activity.getTopActivityName(activity).contains(".Flight")) {
				relaunchAfterLock(context);
			} else if (activity.getTopActivityName(activity).contains(".LevelGameActivity")) {
				relaunchAfterLock(context);
			}
			break;
		}
		}
	}
}
