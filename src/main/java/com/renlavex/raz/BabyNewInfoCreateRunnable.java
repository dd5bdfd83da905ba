/*
 * Runs the baby-creation call on the thread that executes this runnable, then sends the boolean
 * result back to the activity through its handler as message 1.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Baby;

class BabyNewInfoCreateRunnable implements Runnable {

	final BabyNewInfoActivity activity;
	private final String babyName;
	private final String babyBirthday;
	private final String babyGender;

	BabyNewInfoCreateRunnable(BabyNewInfoActivity activity, String babyName,
			String babyBirthday, String babyGender) {
		this.activity = activity;
		this.babyName = babyName;
		this.babyBirthday = babyBirthday;
		this.babyGender = babyGender;
	}

	@Override
	public void run() {
		boolean flag = new Baby(activity.mContext).createBaby(activity.mContext,
				babyName, "" + babyBirthday, babyGender);

		// The result is boxed into the message's obj, so the receiver must check what == 1 and
		// cast obj to Boolean.
		activity.handler.sendMessage(activity.handler.obtainMessage(1, Boolean.valueOf(flag)));

	}
}
