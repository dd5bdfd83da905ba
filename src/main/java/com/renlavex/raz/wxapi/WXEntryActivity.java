/*
 * Serves as the WeChat SDK entry activity: onCreate reads share, hongbao or subscribe extras,
 * registers the api and hands the intent to handleIntent, and onNewIntent does the same for later
 * intents, with callbacks arriving in onReq and onResp. A share request is checked for SD card,
 * api and an installed WeChat before being forwarded to SendMsgToWxActivity; a subscribe request
 * is forwarded there too. onResp then fetches an open id, requests auth and an access token, or
 * counts shares and opens EbookHuibenXunzhangActivity. The static authRequested,
 * Constant.haveGethongbao and the "isdingyue" preference carry state across instances.
 */
package com.renlavex.raz.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.renlavex.raz.R;
import com.renlavex.raz.action.WeixinShareHelper;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemFactory;
import com.renlavex.raz.data.LessonInfo;
import com.renlavex.raz.data.UnitInfo;
import com.renlavex.raz.ebook_huiben.activity.EbookHuibenXunzhangActivity;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.Tools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler,
		TextWatcher {

	/**
	 * Static, so it survives across activity instances; it is reset only when a hongbao intent
	 * arrives and set once an auth request is sent, so onResp asks for authorization at most once
	 * until then.
	 */
	private static boolean authRequested = false;
	Context context;

	private String title;
	private String content;
	private String shareType;
	private String shareUrl;
	private String openCode;
	private String picUrl;
	/**
	 * Replaced by ItemFactory.createItem for hongbao intents; launchSendActivity copies its
	 * videoPath, title, description, finished, audioPath and imagePath into the share extras.
	 */
	private UnitInfo shareData = new UnitInfo();
	private String imgPath = "";
	private boolean shareRequested = false;
	private WeixinShareHelper shareSender;
	private IWXAPI api;
	private boolean sent = false;
	private boolean isHongbao = false;
	/**
	 * Makes the hongbao content go out only on the first launchSendActivity; later calls use the
	 * ordinary title, content and URL fields.
	 */
	private boolean hongbaoLaunched = false;
	private boolean isDingyue = false;
	private int scene;
	private String templateId;
	private String reserved;
	/**
	 * Starts empty and is overwritten by any non-null resp.openId; in the ERR_OK branch an empty
	 * value leads to an auth request.
	 */
	String openId = "";
	LessonInfo dingyueData;

	/**
	 * 读取intent中的内容
	 */
	private void readIntentExtras() {
		hongbaoLaunched = false;
		isDingyue = getIntent().getBooleanExtra("isdingyue", false);

		shareSender = new WeixinShareHelper();
		dingyueData = new LessonInfo();
		// Extras are read only when neither the intent nor the stored preference marks a subscribe
		// flow; otherwise title, content and the rest stay null.
		if (!isDingyue && !CommonSharePreferences.getWeixinBoolean(context, "isdingyue")) {
			shareRequested = getIntent().getBooleanExtra("share", false);
			isHongbao = getIntent().getBooleanExtra("ishongbao", false);
			Intent intent = getIntent();
			// Inside the outer test isDingyue is false, so only isHongbao decides whether title,
			// picurl, content and shareUrl are read.
			if (!isHongbao && !isDingyue) {
				title = intent.getExtras().getString("title");
				picUrl = intent.getExtras().getString("picurl");
				content = intent.getExtras().getString("content");
				shareUrl = intent.getExtras().getString("shareUrl");
			}
			System.out.println("分享到 ishongbao----------" + isHongbao);
			System.out.println("分享到 share----------" + shareRequested);
			shareType = intent.getStringExtra("shareType");
			// imgPath is taken only for share requests that also carry a non-empty picurl;
			// otherwise it keeps its "" default.
			if (shareRequested) {
				if (picUrl != null && !picUrl.equals(""))
					imgPath = getIntent().getStringExtra("imgPath");
			}
			// A hongbao intent clears both the static auth flag and Constant.haveGethongbao, which
			// sends onResp down the auth and access-token path.
			if (isHongbao) {
				authRequested = false;
				Constant.haveGethongbao = false;
				
				shareData = ItemFactory.createItem(true,
						"自从给孩子用了宝贝英语说，现在竟然追着要学英语，真是热泪盈眶。",
						"自从给孩子用了宝贝英语说，现在竟然追着要学英语，真是热泪盈眶。",
						"",
						"https://share.example/article", "");
			}
		}
	}

	/* 启动后台线程 */
	final void startBackgroundThread() {
		// Called by WXEntryHandler after it opens EbookHuibenXunzhangActivity; the runnable is
		// given this activity and runs on a new plain thread.
		new Thread(new DelayedMessageRunnable(this)).start();
	}

	private void getWxAuth() {
		SendAuth.Req req = new SendAuth.Req();
		// The reply comes back to onResp as a SendAuth.Resp, whose code is passed to
		// fetchAccessToken.
		req.scope = "snsapi_userinfo,snsapi_base";
		req.state = "wechat_sdk_demo_test";
		api.sendReq(req);
	}

	/**
	 * 显示消息
	 * 
	 * @param req
	 */
	private void handleShowMessage(ShowMessageFromWX.Req req) {
	}

	/**
	 * 微信获取消息
	 */
	private void handleGetMessageRequest() {
	}

	/**
	 * Built in a field initializer during activity construction, so it uses the main thread's
	 * looper; WXEntryHandler reads context and calls finish, startActivity and
	 * startBackgroundThread on this activity.
	 */
	Handler handler = new WXEntryHandler(this);

	private void fetchOpenId(String code) {
		new WeixinMessageTask(this, code).execute();
	}

	/**
	 * 分享
	 * 
	 * @param isFriend
	 */
	private void launchSendActivity(boolean isFriend) {
		Intent intent = new Intent();
		if (isHongbao && !hongbaoLaunched) {
			intent.putExtra("imgPath", shareData.videoPath);
			intent.putExtra("title", shareData.title);
			intent.putExtra("content", shareData.description);
			intent.putExtra("isfriend", shareData.finished);
			intent.putExtra("postUrl", shareData.audioPath);
			intent.putExtra("picurl", shareData.imagePath);
			hongbaoLaunched = true;
		} else {
			intent.putExtra("imgPath", imgPath);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("isfriend", isFriend);
			intent.putExtra("postUrl", shareUrl);
			intent.putExtra("picurl", picUrl);
		}
		// This activity finishes right after starting SendMsgToWxActivity, which performs the
		// actual send.
		intent.setClass(context, SendMsgToWxActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 去订阅
	 */
	private void launchDingyueActivity() {
		Intent intent = new Intent();
		// These keys match the ones SendMsgToWxActivity reads: isdingyue, scene, templateID and
		// reserved.
		intent.putExtra("isdingyue", isDingyue);
		intent.putExtra("scene", scene);
		intent.putExtra("templateID", templateId);
		intent.putExtra("reserved", reserved);
		intent.setClass(context, SendMsgToWxActivity.class);
		startActivity(intent);
		finish();
	}
	
	private void fetchAccessToken(String code) {
		new RedpackTask(this, code).execute();
	}

	/**
	 * 第三方分享
	 */
	private void checkAndShare() {
		// "qqwx" passes isFriend false and "qqwxring" passes true; both first check the SD card,
		// the api and the WeChat install, and finish on any failure. Other values do nothing and
		// leave the activity open.
		if (shareType.equals("qqwx")) {
			if (!Tools.sdCard()) {
				Toast.makeText(context, "没有SDCARD,不能分享", Toast.LENGTH_SHORT)
						.show();
				finish();
			} else if (api == null) {
				finish();
			} else if (!api.isWXAppInstalled()) {
				Toast.makeText(context, "你还没有安装微信", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				launchSendActivity(false);
			}
		} else if (shareType.equals("qqwxring")) {
			if (!Tools.sdCard()) {
				Toast.makeText(context, "没有SDCARD,不能分享", Toast.LENGTH_SHORT)
						.show();
				finish();
			} else if (api == null) {
				finish();
			} else if (!api.isWXAppInstalled()) {
				Toast.makeText(context, "你还没有安装微信", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				launchSendActivity(true);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private int dingyueCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxentry);

		context = this;

		readIntentExtras();

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		// handleIntent dispatches any WeChat callback carried in the intent to this activity's
		// onReq or onResp.
		api.handleIntent(getIntent(), this);
		
		if (shareRequested) {
			// The flag is cleared before the check, so the share flow runs once per creation.
			shareRequested = false;
			checkAndShare();
		}
		

		System.out.println("00 ---------getWeixinBoolean----------"+CommonSharePreferences.getWeixinBoolean(context, "isdingyue"));
		System.out.println("00 ---------isdingyue----------"+isDingyue);
		System.out.println("00 ---------first----------"+dingyueCount);
		
		// The subscribe forward happens only when the intent flag is set and the preference is
		// still false. SendMsgToWxActivity then sets the preference to true, so a later creation
		// with the preference already true skips the forward and only adopts isDingyue.
		// dingyueCount is an instance field, so it is 0 at every onCreate.
		if (isDingyue || CommonSharePreferences.getWeixinBoolean(context, "isdingyue")) {
				if (dingyueCount == 0 && !CommonSharePreferences.getWeixinBoolean(context, "isdingyue")) {
					dingyueCount ++ ;
					scene = getIntent().getIntExtra("scene", 0);
					templateId = getIntent().getExtras().getString("templateID");
					reserved = getIntent().getExtras().getString("reserved");
					
					System.out.println("00 ---------去订阅----------111111");
					launchDingyueActivity();
				}
			if (CommonSharePreferences.getWeixinBoolean(context, "isdingyue")) {
				isDingyue = CommonSharePreferences.getWeixinBoolean(context, "isdingyue");
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Both handled request types go to empty methods, and other types are ignored.
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			handleGetMessageRequest();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			handleShowMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// The stored preference can only turn isDingyue on here, never off.
		if (CommonSharePreferences.getWeixinBoolean(context, "isdingyue")) {
			isDingyue = CommonSharePreferences.getWeixinBoolean(context, "isdingyue");
		}
		System.out.println("0-----ishongbao----------"+isHongbao);
		System.out.println("0-----isdingyue----------"+isDingyue);
		
		// Example: a hongbao flow receiving a SendAuth.Resp fetches the access token and returns
		// early, skipping the toast and share bookkeeping. A subscribe flow calls fetchOpenId with
		// an empty code and still falls through to the errCode switch.
		if (isHongbao || !Constant.haveGethongbao || isDingyue) {
			if (resp.openId != null)
				openId = resp.openId;
			System.out.println("1----openId----------" + resp.openId);
			System.out.println("1----resp----------" + resp);
			
			if (isDingyue) {
				System.out.println("22----newResp.openId----------2222222222");
				fetchOpenId("");
			} else if (resp instanceof SendAuth.Resp) {
				if (isHongbao || !Constant.haveGethongbao) {
					SendAuth.Resp newResp = (SendAuth.Resp) resp;
					openCode = newResp.code;
					System.out.println("2----opencode----------received");
					fetchAccessToken(openCode);
					return;
				}
			}
		}
		
		System.out.println("haveGethongbao----------" + Constant.haveGethongbao);
		String str = "";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			str = "分享成功";
			String sharetype = new CacheSp().spGetShareType(context);
			if (!StringBiz.isEmpty(sharetype)) {
				new CacheSp().spSetShareType(context, "", "");
				String sharetitle = "";
				if (sharetype.equals("WebView")) {
					sharetitle = new CacheSp().spGetShareTitle(context);
				}
				EventTracker.logShareForm(context, "ShareSuccess", sharetype,
						sharetitle);
			}
			new CacheSp().spSetShareStatus(context, true);

			// Ordinary shares (not hongbao, hongbao already taken, not subscribe) bump the huiben
			// share count when flagged and open the medal screen when the count is 1, 4 or 8; the
			// activity then finishes.
			if (!isHongbao && Constant.haveGethongbao && !isDingyue) {
				if (Constant.shareMp3
						|| CommonSharePreferences.getIfShareHuiben(context)) {
					CommonSharePreferences.setShareHuibenNum(context);
					Constant.shareMp3 = false;
				}

				int numShareHuiben = CommonSharePreferences
						.getShareHuibenNum(context);
				if (CommonSharePreferences.getIfShareHuiben(context)
						&& (numShareHuiben == 1 || numShareHuiben == 4 || numShareHuiben == 8)) {
					Intent intent = new Intent();
					intent.setClass(context, EbookHuibenXunzhangActivity.class);
					startActivity(intent);
				}
				finish();
				break;
			}
			// For other flows, an empty openId or one that differs from the stored one triggers a
			// single auth request. A matching, non-empty stored open id calls fetchAccessToken
			// directly, but only for hongbao. If auth was already requested, the activity
			// finishes.
			if (!authRequested) {
				System.out.println("openId sharepre----------"
						+ CommonSharePreferences.getWeixinOpenid(context));
				if (openId.equals("")
						|| (!openId.equals("") && !openId
								.equals(CommonSharePreferences
										.getWeixinOpenid(context)))) {
					System.out.println("getWxAuth----------");
					if (!authRequested) {
						authRequested = true;
						getWxAuth();
						break;
					}
				} else if (!CommonSharePreferences.getWeixinOpenid(context)
						.equals("")) {
					System.out.println("getWxAuth-空---------");
					if (isHongbao) {
						fetchAccessToken("");
					}
				}
				break;
			}
			finish();

			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			str = "分享取消";
			new CacheSp().spSetShareStatus(context, false);
			new CacheSp().spSetShareType(context, "", "");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			str = "分享被拒绝";
			new CacheSp().spSetShareStatus(context, false);
			new CacheSp().spSetShareType(context, "", "");
			break;
		default:
			str = "分享返回";
			new CacheSp().spSetShareStatus(context, false);
			new CacheSp().spSetShareType(context, "", "");
			break;
		}
		// The toast text comes from the errCode case; subscribe flows show no toast.
		if (!isDingyue) {
			Toast.makeText(this, str, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}
}
