/*
 * Holds an episode cell's background and number views so recycled cells skip view lookups.
 */
package com.renlavex.raz.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class EpisodeViewHolder {
	final EpisodeGridAdapter adapter;
	RelativeLayout background;
	TextView numberText;

	EpisodeViewHolder(EpisodeGridAdapter adapter) {
		this.adapter = adapter;
	}

}
