/*
 * Click listener tied to a MofaNewstActivity: for position 0 with type 3 it opens an ebook card
 * with 2 as the second argument, and on every click it hides the activity's button group.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class HideViewClickListener implements View.OnClickListener
{
    private final int position;
    private final int type;

    HideViewClickListener(MofaNewstActivity activity, int position, int type)
    {
       	super();
        this.activity = activity;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
    	if(position == 0 && type == 3){
    		activity.openEbookCard(position, 2);	
    		
    	}
    	activity.buttonGroupLayout.setVisibility(View.GONE);
    }

    final MofaNewstActivity activity;
}
