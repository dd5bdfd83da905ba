/*
 * Caches the four views of one answer_item row so that getView finds them only once per inflated
 * row.
 */
package com.renlavex.raz.colorgame;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class XButtonViewHolder {
	RelativeLayout root;
	Button choiceButton;
	Button nextButton;
	TextView textView;
	final XButtonGameAdapter adapter;
	
	XButtonViewHolder(XButtonGameAdapter adapter){
		this.adapter = adapter;
	}
}
