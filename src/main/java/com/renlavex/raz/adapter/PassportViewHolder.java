/*
 * Holds the page image view of one passport row.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;

class PassportViewHolder {
	ImageView icon;
}
