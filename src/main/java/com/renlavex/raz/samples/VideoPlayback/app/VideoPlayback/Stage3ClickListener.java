/*
 * Click listener for one grid item at stage 3. Index 1 only shows a long toast, indexes 0 and 2
 * log a Play event and pass the index to the owner with stage 3, and any other index does nothing.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;
import android.widget.Toast;

import com.renlavex.raz.data.EventTracker;

class Stage3ClickListener implements View.OnClickListener
{
    private final int index;

    Stage3ClickListener(com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter owner, int index)
    {
        super();
    	this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
	    if (index == 1) {
	    	Toast.makeText(owner.context, "敬请期待", Toast.LENGTH_LONG).show();
	    } else if (index == 0 || index == 2) {
				EventTracker.logMagicEnglishClick(owner.context,"Play");
				owner.onItemClick(index,3);
		}
    }

    final com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoGridAdapter
    owner;
}
