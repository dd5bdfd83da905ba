/*
 * Reads share or subscribe parameters from its launching intent in onCreate and stores them in
 * package-visible fields. It then starts one of three AsyncTasks (DingyueShareTask,
 * ShareCouponTask or ShareImageTask), which read those fields off the main thread and finish this
 * activity when done. The "isdingyue" flag is also written to CommonSharePreferences, so
 * WXEntryActivity can tell that later WeChat responses belong to a subscribe flow.
 */
package com.renlavex.raz.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renlavex.raz.action.WeixinShareHelper;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享链接到好友界面
 */
public class SendMsgToWxActivity extends Activity {

	boolean isFriend;
	String imgPath;
	String title;
	String content;
	String postUrl;
	String picUrl;

	WeixinShareHelper shareSender;
	IWXAPI api;
	Context context;
	/**
	 * ShareImageTask sets this after its first attempt, so a second run of that task on the same
	 * instance does not share again.
	 */
	boolean sent = false;
	private boolean isDingyue = false;
	int scene;
	String templateId;
	String reserved;

	private void initFromIntent() {
		context = this;
		shareSender = new WeixinShareHelper();
		Intent intent = getIntent();
		
		isDingyue = getIntent().getBooleanExtra("isdingyue", false);
		// The api is created before branching because every task reads activity.api.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		if (isDingyue) {
			scene = getIntent().getIntExtra("scene", 0);
			templateId = getIntent().getExtras().getString("templateID");
			reserved = getIntent().getExtras().getString("reserved");
			
			CommonSharePreferences.setWeixinBoolean(context, "isdingyue", true);
			dingyueSend();
		} else {
			CommonSharePreferences.setWeixinBoolean(context, "isdingyue", false);
			isFriend = intent.getExtras().getBoolean("isfriend");
			title = intent.getExtras().getString("title");
			imgPath = intent.getExtras().getString("imgPath");
			content = intent.getExtras().getString("content");
			postUrl = intent.getExtras().getString("postUrl");
			picUrl = intent.getExtras().getString("picurl");

			// If picUrl or imgPath is empty, the webpage share runs; only when both are present
			// and title and content are both empty does the coupon image share run. Example:
			// picUrl "x", imgPath "/a.jpg", title "" and content "" leads to shareCoupon.
			if (StringBiz.isEmpty(picUrl) || StringBiz.isEmpty(imgPath)) {
				shareImage();
			} else {
				if (StringBiz.isEmpty(title) && StringBiz.isEmpty(content)) {
					shareCoupon();
				} else {
					shareImage();
				}
			}

		}

	}

	/**
	 * 分享网页
	 */
	private void shareImage() {
		new ShareImageTask(this).execute();
	}

	/**
	 * 分享带优惠券的图片
	 */
	private void shareCoupon() {
		new ShareCouponTask(this).execute();
	}
	
	private void dingyueSend() {
		new DingyueShareTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFromIntent();
	}
}
