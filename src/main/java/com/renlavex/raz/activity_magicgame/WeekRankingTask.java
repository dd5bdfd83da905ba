/*
 * Fetches the weekly ranking in the background, stores the raw JSON in shared preferences and
 * parses it into the activity's weekRank. On the UI thread it shows the ranking from the fresh
 * result, or from the cache when the request fails. It then calls getAllRanking on every outcome,
 * so the all-time request starts only after this one completes.
 */
package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class WeekRankingTask extends AsyncTask<Object, Object, PageSelection> {
	final MagicPaihangActivity activity;

	WeekRankingTask(MagicPaihangActivity activity) {
		this.activity = activity;
	}

	protected PageSelection fetchWeekRanking(Object[] arrayOfObject) {
		String str = CommonHTTP.getGameRanking(this.activity.context, "week");
		// A null body or an "error_code" response returns null and leaves the cached copy as it
		// was.
		if ((str != null) && (!str.contains("error_code"))) {
			CommonSharePreferences.setWeekRanking(this.activity.context, str);
			this.activity.weekRank = new PageSelection();
			this.activity.weekRank = new JsonResponseParser()
					.parseRankingList(this.activity.context, str);
			return this.activity.weekRank;
		} else {
			return null;
		}
	}

	protected void deliverWeekRanking(PageSelection result) {
		super.onPostExecute(result);
		if (result != null) {
			this.activity.setRankData(true);
		} else {

			String str = CommonSharePreferences
					.getWeekRanking(this.activity.context);
			// An empty cache leaves weekRank and the display unchanged, because setRankData is not
			// called.
			if (!str.equals("")) {
				this.activity.weekRank = new PageSelection();
				this.activity.weekRank = new JsonResponseParser()
						.parseRankingList(this.activity.context, str);
				this.activity.setRankData(true);
			}
		}

		// Called whether or not any ranking was shown, so a failed weekly load with no cache still
		// goes on to the all-time load.
		this.activity.getAllRanking();
	}

	@Override
	protected PageSelection doInBackground(Object[] params) {
		return fetchWeekRanking(params);
	}

	@Override
	protected void onPostExecute(PageSelection result) {
		deliverWeekRanking(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
