package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAfrica2_1Handler extends Handler{
	final LevelAfrica2_1Activity activity;

	LevelAfrica2_1Handler(LevelAfrica2_1Activity activity){
		this.activity = activity;
	}
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            	activity.sendMessageIsClick = false;
            	// mediaPlayEnabled becomes true even for stale messages; sendMessageIsClick is
            	// restored only on a mismatch.
            	activity.mediaPlayEnabled = true;
            	if((Integer)msg.obj!= activity.playAlbumId){
            		activity.sendMessageIsClick = true;
            		return ;
            	}
            	activity.prepareLayer();
            	activity.tiLiangLalayout.setVisibility(View.VISIBLE);
            	activity.hiddenFront();
            	activity.playLiteOrlarge();
                break;

            case 1:
                int messWatch = (Integer)msg.obj ;
                // msg.obj must be a non-null Integer; a message for a stale playAlbumId is
                // ignored.
                if(activity.videoView == null || activity.playAlbumId != messWatch){
        				return;
        		}
                activity.videoView.seekTo(activity.progress);
                activity.flashAlbum(messWatch);
                break;

            case 2:
            	// Message 2 comes from delays of a second or more; it hides the layout and resumes
            	// playback.
            	activity.tiLiangLalayout.setVisibility(View.GONE);
            	activity.mediaPlayEnabled = true;
            	activity.player();
                break;

            case 3:
            	activity.mediaPlayEnabled = true;
                break;

            default:
                break;
        }
    }
}
