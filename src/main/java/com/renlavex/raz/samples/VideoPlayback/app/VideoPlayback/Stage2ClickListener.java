/*
 * Click listener for one grid item at stage 2: it logs a Play event, then passes the stored index
 * with stage 2 to the owning VideoGridAdapter.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;

class Stage2ClickListener implements View.OnClickListener
{
    private final int index;
    
    Stage2ClickListener(com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter owner, int index)
    {
        super();
    	this.owner = owner;
        this.index = index;
    }

	@Override
	public void onClick(View view) {
			EventTracker.logMagicEnglishClick(owner.context,"Play");
			owner.onItemClick(index,2);
	}

	final com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter
	owner;
}
