/*
 * Handles a tap on a row's choice button: it sets selectedIndex before highlightButton, whose
 * redraw reads it, then clicks the row container and reports the choice to ActivityBiz.
 */
package com.renlavex.raz.colorgame;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class ChoiceClickListener2 implements View.OnClickListener {

	final ChoiceAdapter adapter;
	
	private final int position;
	private final ViewHolder holder;
	
	ChoiceClickListener2(ChoiceAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View view) {
		this.adapter.selectedIndex = position;
		this.adapter.highlightButton((Button)view, position);
		this.holder.container.performClick();
		ActivityBiz.changeChoiceStatus(1, position);
	}
}
