package com.renlavex.raz.custom;

import android.os.AsyncTask;

/**
 * Released past the header height: slides the header back to fully shown, switches it to
 * "refreshing" and then asks the listener to refresh. The listener's screen ends it with
 * startRefresh.
 */
class RefreshTask extends AsyncTask<Void, Integer, Void> {

	final RefreshableView view;

	RefreshTask(RefreshableView view) {
		this.view = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		int topMargin = view.headerParams.topMargin;
		while (topMargin > 0) {
			topMargin = Math.max(0, topMargin - 20);
			publishProgress(topMargin);
			view.sleepQuietly(10);
		}
		view.state = 2;
		publishProgress(0);
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		view.updateHeaderView();
		view.headerParams.topMargin = topMargin[0];
		view.headerView.setLayoutParams(view.headerParams);
	}

	@Override
	protected void onPostExecute(Void result) {
		view.callback.onRefresh();
	}
}
