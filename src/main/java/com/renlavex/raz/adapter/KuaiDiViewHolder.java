/*
 * Caches the content, time and icon views of one KuaiDiAdapter row; adapter links back to its
 * creator.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class KuaiDiViewHolder {
	final KuaiDiAdapter adapter;

	KuaiDiViewHolder(KuaiDiAdapter kuaiDiAdapter) {
		adapter = kuaiDiAdapter;
	}

	TextView contentView;
	ImageView icon;
	TextView timeView;

}
