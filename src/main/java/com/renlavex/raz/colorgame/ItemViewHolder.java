/*
 * Groups one choice-panel item's layout, two buttons, title text and image view, along with the
 * panel that owns them.
 */
package com.renlavex.raz.colorgame;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	final ChoicePanel owner;
	RelativeLayout layout;
	Button firstButton;
	Button secondButton;
	TextView titleText;
	ImageView imageView;
	ItemViewHolder(ChoicePanel panel) {super();owner=panel;}
}
