/*
 * Click listener that closes the topic screen by finishing its activity, whatever view it is
 * attached to.
 */
package com.renlavex.raz;

import android.view.View;

class TopicCloseClickListener implements View.OnClickListener {
	
	final TopicActivity activity;

	TopicCloseClickListener(TopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
