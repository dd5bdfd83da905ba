/*
 * Reacts to close-system-dialogs broadcasts for GameStar8To1Activity according to their reason
 * extra. globalactions re-sends the broadcast as an ordered one tagged myReason, homekey sets
 * isClickHome, and recentapps only logs. A broadcast that carries myReason true is not re-sent; it
 * goes to abortBroadcast on the activity's receiver instead.
 */
package com.renlavex.raz.game_star;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GameStar8To1CloseDialogReceiver extends BroadcastReceiver {

	final GameStar8To1Activity activity;

	GameStar8To1CloseDialogReceiver(GameStar8To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

			System.out.println("Intent.ACTION_CLOSE_SYSTEM_DIALOGS : "
					+ intent.getStringExtra("reason"));

			// The myReason tag marks the copy sent below, so receiving that copy does not cause
			// another re-send.
			if (intent.getExtras() != null
					&& intent.getExtras().getBoolean("myReason", false)) {
				activity.myBroadCastReceiver.abortBroadcast();
			} else {
				if (reason != null) {
					if (reason.equalsIgnoreCase("globalactions")) {
						Intent closeDialogIntent = new Intent(
								Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
						closeDialogIntent.putExtra("myReason", true);
						context.sendOrderedBroadcast(closeDialogIntent, null);
						System.out.println("---------------->电源  键被长按");
					} else if (reason.equalsIgnoreCase("homekey")) {
						System.out.println("---------------->Home 键被触发");
						// GameStar8To1PreparedListener checks and clears this flag to skip its
						// view changes once.
						activity.isClickHome = true;

					} else if (reason.equalsIgnoreCase("recentapps")) {
						System.out.println("---------------->Home 键被长按");
					}
				}
			}
		}
	}
}
