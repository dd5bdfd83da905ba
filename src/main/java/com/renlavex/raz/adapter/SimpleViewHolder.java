/*
 * Groups an icon image and a name label for one list row.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleViewHolder {
	ImageView iconImage;
	TextView nameText;
}
