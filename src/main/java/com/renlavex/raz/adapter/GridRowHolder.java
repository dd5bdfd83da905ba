/*
 * Holds the container and clickable image of one medal grid cell.
 */
package com.renlavex.raz.adapter;

import android.widget.RelativeLayout;

import com.renlavex.raz.custom.ClickImageView;

public class GridRowHolder {
	RelativeLayout row;
	ClickImageView image;
}
