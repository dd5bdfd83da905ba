/*
 * Caches the container, nested grid and icon of one medal group row; host links back to the
 * adapter that created it.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.custom.MyGridView;

class MedalRowHolder {
	final MedalGridAdapter host;

	MedalRowHolder(MedalGridAdapter medalGridAdapter) {
		host = medalGridAdapter;
	}

	RelativeLayout row;
	MyGridView grid;
	ImageView icon;
}
