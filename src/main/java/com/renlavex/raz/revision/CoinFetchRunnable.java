/*
 * Requests coins for the activity's userAudioId, parses the reply into a SoundItem and hands it to
 * the activity's handler as message 0, with no check here on the reply or the parse result.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;

// 请求金币并把结果交给handler
class CoinFetchRunnable implements Runnable {

	final GoldCoinCollectionActivity activity;

	CoinFetchRunnable(GoldCoinCollectionActivity activity) {
		this.activity=activity;
	}

	public void run() {
		String ret = CommonHTTP.postCommentsCoin(activity.context, activity.userAudioId);
		SoundItem soundItem = new JsonResponseParser().parseProfile(activity.context, ret);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, soundItem));
	}
}
