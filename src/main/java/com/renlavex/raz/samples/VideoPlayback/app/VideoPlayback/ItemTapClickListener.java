/*
 * Handles taps on a row's itemThree target, with the behaviour chosen by row position. Rows 0 and
 * 2 log a Play event and play slot 3, and row 1 shows a long toast. Row 3 sets AppState.entryType
 * to 10, then opens the card flow or the login view. Other positions do nothing.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;
import android.widget.Toast;

import com.renlavex.raz.base.User;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.state.LoginState;

class ItemTapClickListener implements View.OnClickListener {

	private final int position;
	final MofaAdapter adapter;

	ItemTapClickListener(MofaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == 0 || position == 2) {
			EventTracker.logMagicEnglishClick(adapter.context,
					"Play");
			adapter.playItem(position, 3);
		} else if (position == 1) {
			Toast.makeText(adapter.context, "敬请期待", Toast.LENGTH_LONG).show();
		} else if (position == 3) {
			AppState.entryType = 10;
			if (User.isLogin(adapter.context)) {
				adapter.mofaActivity.playJikaCard();
			} else {
				// Unlike playItem's logged-out path, this path stores -1 for both the LoginState
				// position and the type.
				adapter.mofaActivity.setViewLoginOrScan(true);
				LoginState.setMagicLogin(true);
				LoginState.setPosition(-1);
				LoginState.setType(-1);
			}
		}
	}

}
