/*
 * Routes messages posted to the ebook player's handler to EbookCommonActivity, by msg.what. It
 * handles page playback, a guarded video seek, re-enabling play controls, a last-page check, a
 * long toast asking the user to wait while a recording uploads, and opening WeixShareActivity from
 * a Caption.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.WeixShareActivity;
import com.renlavex.raz.data.Caption;

class EbookCommonMessageHandler extends Handler{
	final EbookCommonActivity activity;
	EbookCommonMessageHandler(EbookCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			int _transitionID = (Integer) msg.obj;
			activity.playPage(_transitionID );
			break;
		case 2:
			int _playSequence = (Integer) msg.obj;
			// The seek is dropped if the video view is gone or if playSequence no longer equals
			// the sequence carried in msg.obj, so a stale message cannot rewind a newer page.
			if(activity.videoView != null && activity.playSequence == _playSequence){
				
				activity.videoView.seekTo(activity.seekStart);
				activity.seekToPage(_playSequence);
			}
			break;
		case 6:
			Toast.makeText(activity.context, "录音上传中，请稍等！", Toast.LENGTH_LONG).show();
			break;
		case 4:
			activity.setPlayControls(true);
			break;
		case 5:
			activity.checkLastPage();
			break;
		case 1001:
			Caption caption = (Caption) msg.obj;
			if(caption != null && !caption.equals("")){
				activity.clickLocked = false;
				// Clicks are unlocked before the share screen opens. The Caption's phonetic field
				// supplies the share URL and its word field supplies the audio URL.
				activity.context.startActivity(new Intent().
						setClass(activity.context, WeixShareActivity.class).
						putExtra("index", activity.bookIndex).
						putExtra("name", activity.bookName).
						putExtra("share_url", caption.phonetic).
						putExtra("audio_url", caption.word).putExtra("goRecord", false));		
			}
			break;
		}
	}
}
