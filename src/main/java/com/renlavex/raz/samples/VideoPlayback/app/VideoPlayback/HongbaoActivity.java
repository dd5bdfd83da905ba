/*
 * Full-screen hongbao screen with an image, two close buttons and a share button, placed by
 * scaling ViewLayoutTables.rectSetD rectangles from a 1280x720 design to the device. onCreate sets
 * the layout before initData computes the scale factors, and initData must run before initViews
 * places the views. Either close button, or Back, writes -1 to the stored hongbao count when it is
 * positive and then finishes. Sharing opens WXEntryActivity, and onResume closes this screen when
 * the shared Constant.haveGethongbao flag is true on return.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.wxapi.WXEntryActivity;

/**
 * 红包界面
 */
public class HongbaoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView hongbaoImage;
	private ImageView closeButton;
	private ImageView closeButtonBottom;
	private ImageView shareButton;
	private VideoBiz videoBiz;
	private Context context;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int pageIndex = 0;
	private int pageCount = 0;

	private float hongbaoScale = 1.0f;

	private void initData() {
		context = HongbaoActivity.this;
		// width and height come from the base activity; on a 1920x1080 screen scaleX is 1920/1280
		// = 1.5 and scaleY is 1080/720 = 1.5.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
	}

	private void initViews() {

		hongbaoImage = (ImageView) findViewById(R.id.hongbaoImage);
		closeButton = (ImageView) findViewById(R.id.closeButtonTop);
		closeButtonBottom = (ImageView) findViewById(R.id.closeButtonBottom);
		shareButton = (ImageView) findViewById(R.id.shareButton);

		closeButton.setOnClickListener(this);
		closeButtonBottom.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// The second argument picks each view's entry in ViewLayoutTables.rectSetD, so indexes 0 to 3
		// must stay paired with these views.
		videoBiz.setViewPositionNoSuoxiao(hongbaoImage, 0, ViewLayoutTables.rectSetD, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(closeButtonBottom, 1, ViewLayoutTables.rectSetD, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(shareButton, 2, ViewLayoutTables.rectSetD, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(closeButton, 3, ViewLayoutTables.rectSetD, scaleX, scaleY);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hongbao);
		initData();
		initViews();
	}


	@Override
	public void onClick(View v) {

		if (closeButton == v || v == closeButtonBottom) {
			// The -1 is written only when the stored count is above zero, so a count of zero or
			// less is left unchanged.
			if (CommonSharePreferences.getHongbaoTimes(context)> 0) {
				CommonSharePreferences.setHongbaoTimes(context, -1);
			}
			finish();
		} else if (v == shareButton) {
			// Clearing the flag before the share screen starts means onResume finishes this
			// activity only if the flag is set to true while that screen is open.
			Constant.haveGethongbao = false;
			startActivity(new Intent().setClass(context, WXEntryActivity.class)
					.putExtra("share", true).putExtra("shareType", "qqwxring")
					.putExtra("ishongbao", true));
		}

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean goReturn = false;
		// Back takes the same path as the close buttons and consumes the key; every other key goes
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (CommonSharePreferences.getHongbaoTimes(context)> 0) {
				CommonSharePreferences.setHongbaoTimes(context, -1);
			}
			finish();
			goReturn = true;
		} else {
			goReturn = super.onKeyDown(keyCode, event);
		}
		return goReturn;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.haveGethongbao) {
			
			Constant.haveGethongbao = false;
			finish();
		}
	}
}
