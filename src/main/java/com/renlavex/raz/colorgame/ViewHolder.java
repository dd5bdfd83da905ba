package com.renlavex.raz.colorgame;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One row's views, stored as the row's tag so a recycled row skips the findViewById lookups.
 */
class ViewHolder {
	final ChoiceAdapter adapter;
	
	ViewHolder(ChoiceAdapter adapter) {
		this.adapter = adapter;
	}
	/**play & choice item layout**/
	RelativeLayout container;
	/**play**/
	Button playButton;
	/**choice item**/
	Button choiceButton;
	/**choice label**/
	TextView labelText;
}
