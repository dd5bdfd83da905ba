/*
 * Records a tapped choice in the adapter, redraws the list, forwards the tap to the row's root
 * view and reports the choice to ActivityBiz with 0.
 */
package com.renlavex.raz.colorgame;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class XButtonChoiceListener implements View.OnClickListener
{
	final XButtonGameAdapter adapter;
	private final int position;
	private final XButtonViewHolder holder;

	XButtonChoiceListener(XButtonGameAdapter adapter,int position,	XButtonViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		// Set before setSelectedButton so that its redraw sees the new selection.
		this.adapter.selectedPosition = this.position;
		this.adapter.setSelectedButton((Button) view, this.position);
		this.holder.root.performClick();
		ActivityBiz.changeChoiceStatus(0, this.position);
	}
}
