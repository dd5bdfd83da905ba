/*
 * Applies the requests that EbookLevelBCommonActivity posts by message code, on the handler's
 * thread. They cover clearing a pending seek, page seeks, looped playback, pausing the background
 * player, showing controls, finishing, a long toast, and opening WeixShareActivity with caption
 * data.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.WeixShareActivity;
import com.renlavex.raz.data.Caption;

class EbookLevelBHandler extends Handler {

    final EbookLevelBCommonActivity owner;

	EbookLevelBHandler(EbookLevelBCommonActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.seekPending = false;
			break;
		case 1: {
			// obj must be a non-null Integer, or unboxing throws.
			int targetPage = (Integer) msg.obj;
			owner.seekToPage(targetPage);
			break;
		}
		case 2: {
			int token = (Integer) msg.obj;
			// A token that no longer matches playToken marks a stale loop message, which is
			// dropped.
			if (owner.videoView != null && owner.playToken == token) {
				owner.videoView.seekTo(owner.positionStart);
				owner.startCirclePlay(token);
			}
			break;
		}
		case 3:
			owner.pauseBgPlayer();
			break;
		case 4:
			owner.setControlsVisible(true);
			break;
		case 5:
			// The finish page is opened before this activity closes.
			owner.goToFinishPage();
			owner.finish();
			break;
		case 6:
			Toast.makeText(owner.context, "录音上传中，请稍等！",
					Toast.LENGTH_LONG).show();
			break;
		case 1001: {
			Caption audio = (Caption) msg.obj;
			if (audio != null && !audio.equals("")) {
				// Passes the caption's phonetic field as share_url and its word field as
				// audio_url.
				owner.context.startActivity(new Intent()
						.setClass(owner.context,
								WeixShareActivity.class)
						.putExtra("index",
								owner.levelIndex)
						.putExtra("name",
								owner.bookName)
						.putExtra("share_url",
								audio.phonetic)
						.putExtra("audio_url",
								audio.word)
						.putExtra("goRecord", false));
			}
			break;
		}
		}
	}

}
