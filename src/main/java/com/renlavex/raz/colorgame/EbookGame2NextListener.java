/*
 * Plays soundPaths[i + 1] for row i, because index 0 belongs to the play button. With four paths,
 * rows 0 to 2 play paths 1 to 3 and row 3 plays nothing.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

import com.renlavex.raz.utils.CommonAfrica;

class EbookGame2NextListener implements View.OnClickListener
{
	final EbookGame2Adapter adapter;
	private final int position;

	EbookGame2NextListener(EbookGame2Adapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view)
	{
		if (this.position < this.adapter.fragment.soundPaths.length - 1)
			this.adapter.fragment.playSound(CommonAfrica.path_game + this.adapter.fragment.soundPaths[(this.position + 1)]);
	}
}
