/*
 * Records a tapped choice in the adapter, redraws the list, forwards the tap to the row's root
 * view and reports the choice to ActivityBiz.
 */
package com.renlavex.raz.colorgame;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class EbookGame2ChoiceListener implements View.OnClickListener
{
	final EbookGame2Adapter adapter;
	private final int position;
	private final EbookGame2ViewHolder holder;

	EbookGame2ChoiceListener(EbookGame2Adapter adapter,int position,	EbookGame2ViewHolder holder)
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
		ActivityBiz.changeChoiceStatus(2, this.position);
	}
}
