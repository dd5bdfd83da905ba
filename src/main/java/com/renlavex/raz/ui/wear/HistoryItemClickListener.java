/*
 * Opens the video player for the history entry the user taps, passing that entry's URL, ids and
 * names.
 */
package com.renlavex.raz.ui.wear;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.base.VideoHistory;
import com.renlavex.raz.biz.ActivityBiz;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final WearVideoAlbumsHistoryRecordActivity activity;
	
	HistoryItemClickListener(WearVideoAlbumsHistoryRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is zero-based, so 1 is added for the printed count.
		System.out.println("点击了第 " + (position + 1) + " 个");
		// historyList has to be in the same order as the adapter rows, and each element has to be
		// a VideoHistory, or the cast fails.
		VideoHistory history = (VideoHistory) activity.historyList.get(position);
		ActivityBiz.gotoPlayVideo(activity.context, history.getVideoUrl(),
				history.getYoukeId(), history.getAlbumsName(),
				history.getName(), history.getVideoId());
	}
}
