/*
 * Loads the next notice page when the list comes to rest at its end.
 */
package com.renlavex.raz.revision;

import android.widget.AbsListView;

class NoticeScrollListener implements AbsListView.OnScrollListener {

	final SystemNotificationActivity activity;
	
	private int lastVisibleIndex;

	NoticeScrollListener(SystemNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row; for example, first row 10 with 6 rows visible gives 15.
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Equality with messages.size() means the row just past the last message is visible; with
		// 16 messages that is row 16.
		if (lastVisibleIndex == activity.messages.size()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				activity.showFooter();
				// A load starts only when messages exist and the footer has not been hidden by a
				// short or empty page.
				if (activity.messages != null && activity.messages.size() > 0&& !activity.footerHidden) {
					activity.loadMessages();
				}
			}
		}

	}

}
