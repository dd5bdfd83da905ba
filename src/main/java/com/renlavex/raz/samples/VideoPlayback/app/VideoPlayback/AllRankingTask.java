/*
 * Requests the all-time game ranking and parses the user's own entry. That entry is wrapped as a
 * MagicRecordResult whose userRecord holds score and rank. On the UI thread, the result replaces
 * magicData and the weekly badge is refreshed.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.support.MagicRecordResult;
import com.renlavex.raz.support.WeekRanking;

/**
 * 魔法卡总成绩（raz/cards/toplist?range=all）：自己的星数和名次，取到后刷新周排行标记。
 */
class AllRankingTask extends AsyncTask<Object, Object, MagicRecordResult> {
	final MofaNewActivity activity;

	AllRankingTask(MofaNewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected MagicRecordResult doInBackground(Object... params) {
		String str = CommonHTTP.getGameRanking(activity.context, "all");
		PageSelection page = new JsonResponseParser().parseSelfRankingList(activity.context, str);
		// With no page or no selected entry, the task returns null, and onPostExecute keeps the
		// old magicData.
		if (page == null || page.selected == null) {
			return null;
		}
		MagicRecordResult result = new MagicRecordResult();
		result.userRecord = new WeekRanking.Record();
		// The score comes from selected.frameCount and the rank from selected.frameHeight, as
		// parseSelfRankingList fills them.
		result.userRecord.score = page.selected.frameCount;
		result.userRecord.rank = page.selected.frameHeight;
		return result;
	}

	@Override
	protected void onPostExecute(MagicRecordResult result) {
		super.onPostExecute(result);
		if (result != null) {
			// magicData is set before updateWeekBadge, so the badge uses the new result.
			activity.magicData = result;
			activity.updateWeekBadge();
		}
	}
}
