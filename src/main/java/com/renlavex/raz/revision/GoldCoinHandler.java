/*
 * Handles message 0 on the looper of the thread that constructs it: hides the progress view, sets
 * RESULT_OK when a SoundItem arrived or shows a failure toast when it is null, and finishes the
 * activity in both cases.
 */
package com.renlavex.raz.revision;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.utils.MyToast;

class GoldCoinHandler extends Handler {

	final GoldCoinCollectionActivity activity;

	GoldCoinHandler(GoldCoinCollectionActivity activity) {
		this.activity=activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:// 获取金币
			SoundItem soundItem = (SoundItem) msg.obj;
			activity.rlDefineProgress.setVisibility(View.GONE);
			if (soundItem != null) {
				// 设置成功
				activity.setResult(Activity.RESULT_OK, new Intent());
			} else {
				new MyToast().showTextToast(activity.context, "获取金币失败");
			}

			activity.releaseAndFinish();
			break;
		default:
			break;
		}
	}
}
