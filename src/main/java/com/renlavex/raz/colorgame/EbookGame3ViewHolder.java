/*
 * Caches the four views of one answer_item row so that getView looks them up only once per
 * inflated row.
 */
package com.renlavex.raz.colorgame;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class EbookGame3ViewHolder {
	RelativeLayout root;
	Button choiceButton;
	Button nextButton;
	TextView textView;
	final EbookGame3Adapter adapter;
	
	EbookGame3ViewHolder(EbookGame3Adapter adapter){
		this.adapter = adapter;
	}
}
