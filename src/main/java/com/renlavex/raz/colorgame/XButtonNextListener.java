/*
 * Plays soundPaths[i + 1] for row i, because index 0 is not used by any row. With four paths, rows
 * 0 to 2 play paths 1 to 3 and row 3 plays nothing.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

import com.renlavex.raz.utils.CommonAfrica;

class XButtonNextListener implements View.OnClickListener
{
	final XButtonGameAdapter adapter;
	private final int position;

	XButtonNextListener(XButtonGameAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view)
	{
		if (this.position < this.adapter.owner.soundPaths.length - 1)
			this.adapter.owner.playSound(CommonAfrica.path_game + this.adapter.owner.soundPaths[(this.position + 1)]);
	}
}
