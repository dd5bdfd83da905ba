package com.renlavex.raz.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;

public class QrcodePayActivity extends BaseActivity implements
		OnClickListener {
	public Context context;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private ImageView backImage;

	private ImageView firstIcon;
	private ImageView qrcodeImage;
	private ImageView thirdIcon;
	private ClickImageView closeImage;

	private VideoBiz videoBiz;

	private ImageLoader imageLoader;

	private String qrcodeUrl;

	private void initData() {
		context = this;
		// Design size is 1280x720, so a 1280x720 screen keeps both scales at 1.0.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		imageLoader = ImageLoader.getInstance();
		// getExtras() must be non-null here or this throws.
		qrcodeUrl = getIntent().getExtras()
				.getString("qrcode_img_url");
	}

	/**
	 * Index selects the row of rectSetBp; the last three arguments are passed the same for every
	 * view.
	 */
	private void positionView(View view, int index) {
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetBp, scaleX, scaleY, 0, 0,
				1);
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.iv_back);
		videoBiz.setViewPositionNoSuoxiao(backImage, 0, ViewLayoutTables.rectSetUpperZ, scaleX,
				scaleY);
		firstIcon = (ImageView) findViewById(R.id.iv_qrcode_pay_small_icon0);
		qrcodeImage = (ImageView) findViewById(R.id.iv_qrcode_pay_qrcode);
		thirdIcon = (ImageView) findViewById(R.id.iv_qrcode_pay_small_icon1);
		closeImage = (ClickImageView) findViewById(R.id.tv_qrcode_pay_close);

		positionView(firstIcon, 0);
		positionView(qrcodeImage, 1);
		positionView(thirdIcon, 2);
		positionView(closeImage, 3);

		backImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);

		// With no URL the image is not loaded and the view keeps its layout default.
		if (!StringBiz.isEmpty(qrcodeUrl)) {
			imageLoader.displayImage(qrcodeUrl, qrcodeImage);
		}
	}

	@Override
	public void onClick(View v) {
		// Back and close act the same.
		if (v == backImage || v == closeImage) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_pay);
		initData();
		initViews();
	}
}
