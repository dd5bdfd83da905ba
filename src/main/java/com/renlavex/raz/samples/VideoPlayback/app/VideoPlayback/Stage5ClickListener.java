/*
 * Click listener for one grid item at stage 5: it logs a Play event, then passes the stored index
 * with stage 5 to the owning VideoGridAdapter.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;

class Stage5ClickListener implements View.OnClickListener
{
	final com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter owner;
    private final int index;
    
    Stage5ClickListener(com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter owner, int index)
    {
        super();
    	this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
			EventTracker.logMagicEnglishClick(owner.context,"Play");
			owner.onItemClick(index,5);
    }


}
