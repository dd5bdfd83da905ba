/*
 * Carries out the finish screen's reactions to messages on the handler's thread. Codes 0 and 1
 * take an ImageView from msg.obj, lay it out at slot 2 or 3 and enlarge it over 800 ms. Code 2
 * resets several cached settings and opens PlanetSelActivity. Code 401, which the profile task
 * sends when the server returns that error, clears data, starts phone login and closes the screen.
 * Any other code is ignored.
 */
package com.renlavex.raz.activity_letters;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;

class LettersGameFinishHandler extends Handler {

	final LettersGameFinishActivity activity;

	LettersGameFinishHandler(LettersGameFinishActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		case 0:
			// msg.obj must be an ImageView, as the delay runnable passes; any other object throws
			// ClassCastException here.
			ImageView imageView1 = (ImageView) msg.obj;
			activity.layoutView(imageView1, 2);
			CommonAnimation.enlargeAnimation(imageView1, activity.scaleX, 800);
			break;

		case 1:
			ImageView imageView2 = (ImageView) msg.obj;
			activity.layoutView(imageView2, 3);
			CommonAnimation.enlargeAnimation(imageView2, activity.scaleX, 800);
			break;

		case 2:

			new CacheSp().spSetTimeOut(activity.context, false);
			// The child-lock time is stamped with the current clock just before the planet screen
			// opens.
			new CacheSp().spSetChildLockTime(activity.context.getApplicationContext(), System.currentTimeMillis());
			new CacheSp().spSetTipTurn(activity.context, -1);
			new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
			Intent intent = new Intent(activity.context, PlanetSelActivity.class);
			// If a PlanetSelActivity is already in the back stack, CLEAR_TOP finishes the
			// activities above it instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.context.startActivity(intent);
			break;

		case 401:
			// Stored data is cleared before the login screen starts, and the screen is then
			// finished so it does not stay in the back stack.
			ActivityBiz.clearData(activity.context);
			ActivityBiz.phoneLogin(activity.context);
			activity.finish();
			break;
		}
	}
}
