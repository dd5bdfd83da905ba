package com.renlavex.raz.adapter;

import android.widget.TextView;

/**
 * Caches the label view; the adapter reference is only stored.
 */
class StringViewHolder {
	final StringListAdapter adapter;

	StringViewHolder(StringListAdapter stringListAdapter) {
		adapter = stringListAdapter;
	}

	TextView label;
}
