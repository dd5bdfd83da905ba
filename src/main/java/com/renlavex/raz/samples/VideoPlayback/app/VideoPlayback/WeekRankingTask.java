/*
 * Fetches the weekly ranking off the main thread and parses it into a page of items. Each item
 * becomes a WeekRanking record, with its score read from frameCount. The page's selected item, if
 * there is one, becomes the user's record, with its rank read from frameHeight. A null page gives
 * a null result.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.AnimItem;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.support.WeekRanking;

/**
 * 魔法卡周排行（raz/cards/toplist?range=week）：前几名的名字和自己的名次，取完后再取总成绩。
 */
class WeekRankingTask extends AsyncTask<Object, Object, WeekRanking> {
	final MofaNewActivity activity;

	WeekRankingTask(MofaNewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected WeekRanking doInBackground(Object... params) {
		String str = CommonHTTP.getGameRanking(activity.context, "week");
		PageSelection page = new JsonResponseParser().parseRankingList(activity.context, str);
		if (page == null) {
			return null;
		}
		WeekRanking ranking = new WeekRanking();
		for (AnimItem item : page.items) {
			WeekRanking.Record record = new WeekRanking.Record();
			record.name = item.name;
			record.score = item.frameCount;
			ranking.topList.add(record);
		}
		if (page.selected != null) {
			ranking.userRecord = new WeekRanking.Record();
			ranking.userRecord.score = page.selected.frameCount;
			ranking.userRecord.rank = page.selected.frameHeight;
		}
		return ranking;
	}

	@Override
	protected void onPostExecute(WeekRanking result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.rankingData = result;
			activity.updateRankingNames();
		}
		// This runs even when the result is null, so the overall score is still requested after a
		// failed weekly fetch or parse.
		activity.getAllRanking();
	}
}
