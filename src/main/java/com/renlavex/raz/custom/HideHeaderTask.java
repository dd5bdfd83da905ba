/*
 * Lowers the header's top margin toward hiddenMargin by 20 px every 10 ms on a background thread.
 * Each step is applied on the main thread, and the final margin and state 3 are set in
 * onPostExecute.
 */
package com.renlavex.raz.custom;

import android.os.AsyncTask;

/**
 * Slides the pull-to-refresh header up until it is hidden and marks the refresh finished.
 */
class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {

	final RefreshableView view;

	HideHeaderTask(RefreshableView view) {
		this.view = view;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int topMargin = view.headerParams.topMargin;
		while (topMargin > view.hiddenMargin) {
			// Math.max stops the last step at hiddenMargin. Going from 45 to -50, the margins are
			// 25, 5, -15, -35 and then -50.
			topMargin = Math.max(view.hiddenMargin, topMargin - 20);
			publishProgress(topMargin);
			view.sleepQuietly(10);
		}
		return topMargin;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		view.headerParams.topMargin = topMargin[0];
		view.headerView.setLayoutParams(view.headerParams);
	}

	@Override
	protected void onPostExecute(Integer topMargin) {
		view.headerParams.topMargin = topMargin;
		view.headerView.setLayoutParams(view.headerParams);
		view.state = 3;
	}
}
