/*
 * Runs the second shoes screen's actions by code. 0 calls playEgGood and advances, 1 reveals the
 * result view and swaps a picture, and 2 finishes the activity.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

class LevelATheseShoes2Handler extends Handler {
	final  LevelATheseShoes2Activity activity;
	LevelATheseShoes2Handler(final LevelATheseShoes2Activity activity) {this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MediaCommon.playEgGood(activity.context);
			activity.nextStep();
			break;
		case 1:
			//换掉图片
			Object[] o = (Object[]) msg.obj;
			ImageView iv = (ImageView) o[0];
			int i = (Integer) o[1];
			activity.resultView.setVisibility(View.VISIBLE);
			// The picture used is one past the index, so index 0 loads shoeImages[1]. The index
			// must be below the array length minus one.
			iv.setImageDrawable(CommonBitmap.drawableChange(activity.imageContext, activity.shoeImages[i + 1]));
			break;
		case 2:
			activity.finish();
			break;
		}
	}

}
