/*
 * Click listener for one grid item at stage 4: it logs a Play event, then passes the stored index
 * with stage 4 to the owning VideoGridAdapter.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;

class Stage4ClickListener implements View.OnClickListener
{
	final com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter owner;
    private final int index;
    
    Stage4ClickListener(com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter owner, int index)
    {
        super();
    	this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
			EventTracker.logMagicEnglishClick(owner.context,"Play");
			owner.onItemClick(index,4);
    }


}
