/*
 * Gift-pack screen that leads the user from an opened gift to claiming a coupon, subscribing
 * through WeChat, or logging in. initData must run before initViews, because positioning the views
 * uses the scale factors and the VideoBiz it creates. Each click changes which views are visible:
 * opening the gift reveals the WeChat button, and claiming while logged out reveals the login
 * button. The coupon and WeChat paths start background tasks that read the shared context and
 * report back through the handler.
 */
package com.renlavex.raz.activity_actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;

public class GiftPacksToLoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this activity in initData; both tasks and the handler read it, so it must be set
	 * before any of them runs.
	 */
	Context context;
	private RelativeLayout closeLayout; 
	private RelativeLayout giftContainer; 
	private ClickImageView giftImage; //礼物图片
	private ImageView closeButton; //关闭按钮
	private ImageView getCouponButton; //领取礼券按钮
	private ImageView openGiftView; //打开礼物图片
	private ImageView weixinButton;
	private ImageView registerButton; //登陆按钮
	private String giftPackageUrl; 

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private VideoBiz videoBiz; 

	/**
	 * Package-visible so CouponTask can post result codes to it. It is created with the activity,
	 * so it is bound to the Looper of the thread that constructs the activity.
	 */
	Handler handler = new GiftPacksHandler(this);

	private void initData() {
		context = this;
		// Ratios of the screen width and height to a 1280x720 design size; for example, a
		// 1920x1080 screen gives 1.5 for both.
		scaleX = width/1280f;
		scaleY = height/720f;
		Bundle bundle = getIntent().getExtras();
		giftPackageUrl = bundle.getString("giftPackageUrl", "");
		videoBiz = new VideoBiz();
	}

	private void setViewLayout(View view, int type) {
		videoBiz.setViewPosition(view, type, ViewLayoutTables.rectSetBh, scaleX, scaleY, 0, 0, 1f);
	}

	private void initViews() {
		closeLayout = (RelativeLayout)findViewById(R.id.gift_activity_close_layout); 
		giftContainer = (RelativeLayout)findViewById(R.id.gift_activity_container); 
		weixinButton = (ImageView)findViewById(R.id.gift_activity_weixin_button); 
		registerButton = (ImageView)findViewById(R.id.gift_activity_register_button); 
		openGiftView = (ImageView)findViewById(R.id.gift_activity_coupon_open); 
		getCouponButton = (ImageView)findViewById(R.id.gift_activity_coupon_new); 
		giftImage = (ClickImageView)findViewById(R.id.gift_activity_gift_image); 
		closeButton = (ImageView)findViewById(R.id.gift_activity_close_button);

		closeLayout.setOnClickListener(this);
		openGiftView.setOnClickListener(this);
		getCouponButton.setOnClickListener(this);
		giftImage.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		// Each integer selects the layout entry that setViewPosition uses from
		// ViewLayoutTables.rectSetBh, scaled by scaleX and scaleY.
		setViewLayout(giftImage, 1);
		setViewLayout(closeButton, 2);
		setViewLayout(giftContainer, 0);
		setViewLayout(openGiftView, 3);
		setViewLayout(getCouponButton, 4);
		setViewLayout(weixinButton, 5);
		setViewLayout(registerButton, 6);
	}

	private void hideGiftViews() {
		giftContainer.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		openGiftView.setVisibility(View.GONE);
		getCouponButton.setVisibility(View.GONE);
	}

	private void getCouponForNewUser() {
		new CouponTask(this).execute();
	}

	private void getWeixinopenGetconfig() {
		new WeixinConfigTask(this).execute();
	}

	@Override
	public void onClick(View view) {
		if (view == openGiftView) { //打开礼物
			hideGiftViews();
			weixinButton.setVisibility(View.VISIBLE);

		} else if (view == getCouponButton) { //领取礼券
			// Logged-in users start the claim, and the screen finishes right away without waiting
			// for the task. Otherwise the gift views hide and the login button appears instead.
			if (User.isLogin(context)) {
				getCouponForNewUser();
				finish();
			} else {
				hideGiftViews();
				registerButton.setVisibility(View.VISIBLE);
			}
		} else if (view == weixinButton) {
			getWeixinopenGetconfig();

		} else if (view == registerButton) { //登陆
			EventTracker.logRegistrationGift(context, "ClickRegistration");
			Intent intent = new Intent(context, PhoneLoginActivity.class);
			intent.putExtra("isGiftEnter", true);
			startActivity(intent);
			// RESULT_OK tells the caller the user went to login; it is set before finish so that
			// result is delivered.
			setResult(RESULT_OK);
			finish();
		} else if (view == closeLayout || view == closeButton) { //关闭
			giftContainer.setVisibility(View.GONE);
			giftImage.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
			// Clears the images so their drawables are released before the activity finishes.
			giftImage.setImageResource(0);
			closeButton.setImageResource(0);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift);
		initData();
		initViews();
	}

}
