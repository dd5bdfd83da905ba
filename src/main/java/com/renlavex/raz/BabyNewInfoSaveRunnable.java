/*
 * Saves the activity's current nickname, gender and birthday, then sends message 0 to the activity
 * handler after saveBabyInfo returns.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Baby;

class BabyNewInfoSaveRunnable implements Runnable {
	
	final BabyNewInfoActivity activity;
	
	BabyNewInfoSaveRunnable(BabyNewInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// These values are read when the task runs, not when it is built.
		new Baby(activity.mContext).saveBabyInfo(activity.mContext,
				activity.nickname, "" + activity.gender, activity.birthday);
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
