package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

// Listener for a tap in the loading dialog
class PlaybackClickListener implements View.OnClickListener {
    
    final LoadingDialog dialog;
    
    PlaybackClickListener(LoadingDialog instance) {
    	dialog = instance;
    }
    /**
     * Any tap, whatever view was pressed, calls the static VideoPlayback.enableFocus.
     */
    public void onClick(View v){
    	VideoPlayback.enableFocus();
    }
}
