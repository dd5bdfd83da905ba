/*
 * Badge screen shown briefly after a share. It reads the shared-book count, clears the share flag,
 * shows a badge chosen by that count and closes itself after about 3.5 seconds. FinishDelayTask
 * waits on a background thread and then posts message 0 to XunzhangHandler, which finishes the
 * activity on the main thread.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;

public class EbookHuibenXunzhangActivity extends BaseActivity {
	private Context context;
	private ImageView topImage;
	private ImageView sideImage;
	private ImageView badgeImage;
	private float scaleX = 1;
	private float scaleY = 1;
	private int shareNum = 0;
	Handler handler = new XunzhangHandler(this);
	private VideoBiz videoBiz;

	private void initData() {
		context = this;
		shareNum =  CommonSharePreferences.getShareHuibenNum(context);
		// Clears the flag that the finish screen sets just before opening its share dialog.
		CommonSharePreferences.setIfShareHuiben(context, false);
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
	}

	private void placeView(View view, int flag) {
		videoBiz.setViewPositionNoSuoxiao(view, flag,
				ViewLayoutTables.rectSetA, scaleX, scaleY);
	}

	private void bindViews() {
		topImage = (ImageView) findViewById(R.id.iv_adventure_zhanjibg);
		sideImage = (ImageView) findViewById(R.id.iv_fly);
		badgeImage = (ImageView) findViewById(R.id.iv_xz);

		placeView(topImage, 4);
		placeView(sideImage, 5);

		// Only a count of 4 shows a different badge; every other count, including 1, shows
		// one_jiangzhang.
		if (shareNum == 1) {
			badgeImage.setBackgroundResource(R.drawable.one_jiangzhang);
		} else if (shareNum == 4) {
			badgeImage.setBackgroundResource(R.drawable.chaozhi_jiangzhang);
		} else if (shareNum == 4) {
			badgeImage.setBackgroundResource(R.drawable.baisha_jiangzhang);
		} else {
			badgeImage.setBackgroundResource(R.drawable.one_jiangzhang);
		}

	}

	private void startCountdown() {
		new Thread(new FinishDelayTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_c_finish_share_activity);
		initData();
		bindViews();
		startCountdown();
	}
}
