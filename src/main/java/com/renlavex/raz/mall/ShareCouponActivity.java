/*
 * Coupon share dialog. It shows the coupon count from the "coupon" extra (5 when missing) and a
 * styled rule line, and places eight views at rows 0 to 7 of rectSetShareCoupon. Tapping share
 * starts one ShareDelayTask thread per resume. shareToWeixin records the entry tag through
 * CacheSp, logs a ClickToShare event and opens WXEntryActivity with share extras. A tap on the
 * root layout closes the dialog.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.wxapi.WXEntryActivity;

/**
 * 分享优惠券弹窗
 */
public class ShareCouponActivity extends BaseActivity implements OnClickListener {
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	Context context;

	private ImageView bannerImage;
	private ImageView shareIcon;
	private ImageView decorImage;

	private TextView countText;
	private TextView infoText;
	private TextView hintText;
	private ImageView shareButton;
	private TextView ruleText;

	private RelativeLayout rootLayout;

	private VideoBiz videoBiz;

	private int maxCoupons = 100;

	/**
	 * 优惠券数量
	 */
	private int couponCount = 5;

	/**
	 * Guards the share button; see onClick and onResume.
	 */
	private boolean isSharing = false;

	/**
	 * Passed to the share activity as "imgPath".
	 */
	String imagePath = "no path for coupon";

	/**
	 * Read from the online config key "DefaultShareImage" and passed as "picurl".
	 */
	String picUrl = "";

	/**
	 * Entry tag from the extras, used both for the stored share type and for the logged event.
	 */
	private String shareEnter = "";

	Handler handler = new ShareCouponHandler(this);

	private void initData() {
		context = this;
		picUrl = new CacheSp().spGetOnlineConfig(context, "DefaultShareImage");
		// getIntExtra falls back to 5 without extras, but the next line calls getExtras()
		// directly, so extras must still be present.
		couponCount = getIntent().getIntExtra("coupon", 5);
		shareEnter = getIntent().getExtras().getString("share_enter");

		DebugLog.log("---------- shareEnter -------------" + shareEnter);
		// Scales are computed after the extras are read and before initViews, which uses them for
		// every view.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_share_coupon_root);
		bannerImage = (ImageView) findViewById(R.id.iv_share_coupon_banner);
		shareIcon = (ImageView) findViewById(R.id.iv_share_coupon_share_icon);
		decorImage = (ImageView) findViewById(R.id.iv_share_coupon_decor);
		shareButton = (ImageView) findViewById(R.id.iv_share_coupon_button_share);

		// Backgrounds are set in code rather than taken from the layout.
		bannerImage.setBackgroundResource(R.drawable.lailai_ticket_dialog_ticket_bg);
		shareIcon.setBackgroundResource(R.drawable.lailai_ticket_dialog_share_icon);

		countText = (TextView) findViewById(R.id.tv_share_coupon_count);
		infoText = (TextView) findViewById(R.id.tv_share_coupon_info);
		hintText = (TextView) findViewById(R.id.tv_share_coupon_hint);
		ruleText = (TextView) findViewById(R.id.tv_share_coupon_rule);

		// Concatenation with "" turns the int into text; setText(int) would treat it as a resource
		// id.
		countText.setText("" + couponCount);
		SpannableString ruleString = BaseCommon.getSpanString("领取规则：每天可领取一次，仅限当天使用", context, 0, 5, R.color.white_cccccc);
		ruleText.setText(ruleString);

		// Each index is the row of rectSetShareCoupon for that view, from 0 for the banner to 7
		// for the share button.
		videoBiz.setViewPositionNoSuoxiao(bannerImage, 0, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(shareIcon, 1, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(decorImage, 2, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(countText, 3, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(infoText, 4, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(hintText, 5, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(ruleText, 6, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(shareButton, 7, DisplayConfig.rectSetShareCoupon, scaleX, scaleY);

		// The banner also has a listener, and onClick ignores it, so taps on the banner do not
		// reach the root layout and do not close the dialog.
		rootLayout.setOnClickListener(this);
		bannerImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * Not called within this class; being package-private leaves it reachable from the same
	 * package.
	 */
	final void shareToWeixin() {
		new CacheSp().spSetShareType(context, shareEnter, "");
		EventTracker.logShareForm(context, "ClickToShare", shareEnter, "");

		Intent intent = new Intent();
		intent.putExtra("share", true);
		// The share extras carry empty text fields; only imgPath and picurl hold values taken from
		// this activity.
		intent.putExtra("shareType", "qqwxring");
		intent.putExtra("msg", "");
		intent.putExtra("imgPath", imagePath);
		intent.putExtra("title", "");
		intent.putExtra("shareUrl", "");
		intent.putExtra("content", "");
		intent.putExtra("picurl", picUrl);
		intent.setClass(context, WXEntryActivity.class);
		startActivity(intent);
	}

	/**
	 * Starts ShareDelayTask with this activity; the tap guard in onClick makes sure only one is
	 * started per resume.
	 */
	private void startSharePicTask() {
		Thread thread = new Thread(new ShareDelayTask(this));
		thread.start();
	}

	/**
	 * Starts SaveImageTask; nothing in this class calls it.
	 */
	private void getSharePic() {
		Thread thread = new Thread(new SaveImageTask(this));
		thread.start();
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			// Only the first tap starts the share task. isSharing is private and onResume
			// resets it.
			if (!isSharing) {
				isSharing = true;
				startSharePicTask();
			}
		} else if (v == rootLayout) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_coupon);
		initData();
		initViews();
	}

	/**
	 * Re-arms the share button when the user comes back from the share activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isSharing = false;
	}
}
