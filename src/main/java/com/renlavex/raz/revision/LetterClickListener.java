/*
 * Click handler for one letter tile on the selection screen, bound to that tile's index.
 */
package com.renlavex.raz.revision;

import android.view.View;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.data.EventTracker;

class LetterClickListener implements View.OnClickListener {

	final LettersSelActivity activity;
	private final int index;

	LetterClickListener(LettersSelActivity activity, int mods) {
		this.activity = activity;
		this.index = mods;
	}

	@Override
	public void onClick(View v) {
		// Indices 3 through 25 need a logged-in user, and a guest is sent to phone login instead;
		// indices 0 to 2 and 26 upward skip the check.
		if (!User.isLogin(activity.context)&&index>=3&&index<26) {
			ActivityBiz.gotoPhoneLogin(activity.context);
		} else {
			// The play event is logged for every index that reaches here, including 26 and above.
			EventTracker.logEventWithValue(activity.context, "LetterPlay",activity.wordRecord[index]);
			EventTracker.trackCustomEvent(3);
			// Only indices under 26 select a letter; resIsNeedLoad checks the letters group for
			// letters_ plus the lowercase letter plus .mp4, and isDataReady acts on that result.
			if (index < 26) {
				activity.selectedIndex = index;
				LayoutParamsBiz params = new LayoutParamsBiz();
				int result = params.resIsNeedLoad("letters","letters_" + activity.lowerLetters[index] + ".mp4");
				activity.isDataReady(result,index);
			}
		}
	}

}
