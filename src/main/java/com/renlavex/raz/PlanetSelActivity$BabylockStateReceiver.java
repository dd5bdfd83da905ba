/*
 * Handles child-lock state broadcasts for PlanetSelActivity. It reads a state code and a down time
 * from the intent and checks which activity is on top. Depending on both, it either pauses the
 * alarm data on the home screen or shows the LockOverlayView with the state. For state 4 it can
 * instead stamp the lock time, mark the dialog state and start PlanetSelActivity with CLEAR_TOP,
 * which closes any activities stacked above an existing instance.
 */
package com.renlavex.raz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.utils.CacheSp;

public class PlanetSelActivity$BabylockStateReceiver extends BroadcastReceiver {
	public PlanetSelActivity$BabylockStateReceiver(PlanetSelActivity planetSelActivity) { activity = planetSelActivity;  }
	/**
	 * The registering activity. It supplies the top-activity lookup, its appContext for the cache
	 * writes, and pauseAlermData.
	 */
	final PlanetSelActivity activity;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing extras default to state 2 and a down time of 300000, so an intent with no extras
		// is handled like state 2 with that time.
		int turn = intent.getIntExtra("state", 2);
		long bTime = intent.getLongExtra("downTime", 300000);
		LockOverlayView lockOverlayView = LockOverlayView.getInstance(context);
		// Queried once for states 1 to 3. The literal-first equals below sends a null name to the
		// overlay branch instead of throwing.
		String topActivity = activity.getTopActivityName(activity);

		switch (turn) {
		case 1:
		case 2:
			// This is an exact match on the short class name, unlike the contains checks used for
			// state 4.
			if (".PlanetSelActivity".equals(topActivity)) {
				activity.pauseAlermData();
			} else {
				lockOverlayView.showState(turn, bTime);
			}
			break;
		case 3:
			if (".PlanetSelActivity".equals(topActivity)) {
				activity.pauseAlermData();
				// On the home screen, state 3 resets the cached tip turn to 2 and the alarm time
				// to 300000. Elsewhere the overlay gets the same fixed 300000 and ignores
				// downTime.
				new CacheSp().spSetTipTurn(activity.appContext, 2);
				new CacheSp().spSetAlermTime(activity.appContext, 300000L);
			} else {
				lockOverlayView.showState(turn, 300000L);
			}

			break;
		case 4:
			// State 4 does nothing while a listed screen is on top, with one exception.
			// LevelGameActivity also contains .Level and so passes this test; for it, and for any
			// unlisted screen, the lock time is stamped, tip turn set to -1, dialog state set true
			// and PlanetSelActivity restarted. Each contains call queries the task list again.
			if (activity.getTopActivityName(activity).contains(".Level")
					|| activity.getTopActivityName(activity).contains(".LettersDapaoGameActivity")
					|| activity.getTopActivityName(activity).contains(".LettersMargicCardActivity")
					|| activity.getTopActivityName(activity).contains(".Quiz0")
					|| activity.getTopActivityName(activity).contains(".SightWords")
					|| activity.getTopActivityName(activity).contains(".EbookGame")
					|| activity.getTopActivityName(activity).contains(".VideoPlayWebViewActivity")
					|| activity.getTopActivityName(activity).contains(".SayItActivity")
					|| activity.getTopActivityName(activity).contains(".EbookCommonActivity")
					|| activity.getTopActivityName(activity).contains(".EbookAfricaCommonActivity")
					|| activity.getTopActivityName(activity).contains(".EbookLevelBCommonActivity")
					|| activity.getTopActivityName(activity).contains(".EbookBGameActivity")
					|| activity.getTopActivityName(activity).contains(".EbookAfricaGameActivity")
					|| activity.getTopActivityName(activity).contains(".VideoPlayActivity")
					|| activity.getTopActivityName(activity).contains(".BasicsLettersActivity")
					|| activity.getTopActivityName(activity).contains(".LettersGameActivity")
					|| activity.getTopActivityName(activity).contains(".Flight")) {
				if (activity.getTopActivityName(activity).contains(".LevelGameActivity")) {
					new CacheSp().spSetChildLockTime(activity.appContext.getApplicationContext(),
							System.currentTimeMillis());
					new CacheSp().spSetTipTurn(activity.appContext, -1);
					new CacheSp().spSetDialogState(activity.appContext.getApplicationContext(), true);
					Intent launch = new Intent(context, PlanetSelActivity.class);
					launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(launch);
				}
			} else {
				new CacheSp().spSetChildLockTime(activity.appContext.getApplicationContext(),
						System.currentTimeMillis());
				new CacheSp().spSetTipTurn(activity.appContext, -1);
				new CacheSp().spSetDialogState(activity.appContext.getApplicationContext(), true);
				Intent launch = new Intent(context, PlanetSelActivity.class);
				launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(launch);
			}
			break;
		default:
			break;
		}

	}

}
