/*
 * Fetches the mall list with MallBase.getMallList on the AsyncTask background thread. Then, on the
 * main thread, it appends the list to activity.mallItems and sets a new MallAdapter on the list
 * view.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.adapter.MallAdapter;
import com.renlavex.raz.base.MallBase;

import java.util.List;

/**
 * 加载商城商品列表并显示
 */
class MallLoadTask extends AsyncTask<Void, Void, List<MallBase>> {
	final MallActivity activity;

	MallLoadTask(MallActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<MallBase> doInBackground(Void... params) {
		return new MallBase().getMallList(activity.context);
	}

	@Override
	protected void onPostExecute(List<MallBase> result) {
		super.onPostExecute(result);
		// A null result leaves the list and the adapter as they were.
		if (result != null) {
			activity.mallItems.addAll(result);
			activity.adapter = new MallAdapter(activity.context, activity.mallItems);
			activity.listView.setAdapter(activity.adapter);
		}
	}
}
