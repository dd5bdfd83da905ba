/*
 * Starts GetMedalActivity from the given context and passes the whole medal id array as the
 * medal_id extra.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.activity_medal.GetMedalActivity;

public class MedalBiz {

	public void gotoMedal(Context context, String[] medalId) {
		context.startActivity(
				new Intent(context, GetMedalActivity.class).putExtra("medal_id", medalId));
	}
}
