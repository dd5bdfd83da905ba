/*
 * Fetches the "all" game ranking off the UI thread, stores the raw JSON in shared preferences and
 * parses it into the activity's allRank field. doInBackground hands off to fetchAllRanking.
 * onPostExecute hands off to deliverAllRanking, which refreshes the reward view on success and
 * otherwise reparses the cached JSON. Both paths write allRank on the activity.
 */
package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class AllRankingTask extends AsyncTask<Object, Object, PageSelection> {
	final MagicPaihangActivity activity;

	AllRankingTask(MagicPaihangActivity activity) {
		this.activity = activity;
	}

	protected PageSelection fetchAllRanking(Object[] arrayOfObject) {
		String str = CommonHTTP.getGameRanking(this.activity.context, "all");
		// A null body, or one that contains "error_code", counts as a failure. It returns null and
		// leaves the cached copy untouched.
		if ((str != null) && (!str.contains("error_code"))) {
			CommonSharePreferences.setAllRanking(this.activity.context, str);
			this.activity.allRank = new PageSelection();
			this.activity.allRank = new JsonResponseParser().parseSelfRankingList(this.activity.context, str);
			return this.activity.allRank;
		} else {
			return null;
		}

	}

	protected void deliverAllRanking(PageSelection ranking) {
		super.onPostExecute(ranking);
		if (ranking != null) {
			activity.updateRewardVisibility();
		} else {
			String result = CommonSharePreferences.getAllRanking(activity.context);
			// An empty cached string means nothing was ever stored, so allRank keeps its previous
			// value. The cache fallback does not call updateRewardVisibility.
			if (!result.equals("")) {
				activity.allRank = new PageSelection();
				activity.allRank = new JsonResponseParser().parseSelfRankingList(activity.context,
						result);
			}
		}
	}

	@Override
	protected PageSelection doInBackground(Object[] params) {
		return fetchAllRanking(params);
	}

	@Override
	protected void onPostExecute(PageSelection ranking) {
		deliverAllRanking(ranking);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
