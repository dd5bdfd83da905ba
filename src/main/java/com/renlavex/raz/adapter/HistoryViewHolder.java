/*
 * Holds a history row's title and progress views for reuse by HistoryAdapter.
 */
package com.renlavex.raz.adapter;

import android.widget.TextView;

class HistoryViewHolder {
	final HistoryAdapter adapter;
	TextView titleText;
	TextView progressText;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
