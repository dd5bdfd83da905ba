/*
 * Records a tapped choice in the adapter, redraws the list, forwards the tap to the row's root
 * view and reports the choice to ActivityBiz.
 */
package com.renlavex.raz.colorgame;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class EbookGame3ChoiceListener implements View.OnClickListener
{
	final EbookGame3Adapter adapter;
	private final int position;
	private final EbookGame3ViewHolder holder;

	EbookGame3ChoiceListener(EbookGame3Adapter adapter,int position,	EbookGame3ViewHolder holder)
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
		ActivityBiz.changeChoiceStatus(3, this.position);
	}
}
