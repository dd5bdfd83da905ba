/*
 * Runs the home screen, where planet buttons lead to the learning areas, plus mall, gift, medal,
 * notice and ad controls. onCreate first fills shared fields in initData (context, screen scale,
 * theme, flags, receivers), then lays out and wires the views in initViews, then starts background
 * loaders. Helper runnables and tasks are handed this activity and write back into its
 * package-visible fields. Clicks route to other activities, most learning planets through
 * startActivityGated, which may show the child-lock dialog instead. onResume re-syncs badges,
 * theme, music, pushes and dressing images on every return, and onDestroy undoes the registrations
 * made during creation.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.activity_actions.GiftPacksToLoginActivity;
import com.renlavex.raz.activity_medal.MedalActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.biz.FileBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MedalBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.PushBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.custom.MyParallaxScrollView;
import com.renlavex.raz.custom.SnowView;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.ContentRecord;
import com.renlavex.raz.data.CountStats;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemCatalog;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ResourceInfo;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.game_star.GameStarActivity;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.FoundationActivity;
import com.renlavex.raz.revision.LettersSelActivity;
import com.renlavex.raz.revision.PopUpDialogActivity;
import com.renlavex.raz.revision.SystemNotificationActivity;
import com.renlavex.raz.revision.TestActivity;
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.ui.wear.WearEarActivity;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.ImageManager;
import com.renlavex.raz.utils.IvTool;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.ScreenObserver;
import com.renlavex.raz.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PlanetSelActivity extends BaseActivity implements View.OnClickListener {
	private MediaPlayer mediaPlayer = null;
	/**
	 * Created and registered in initData, unregistered in onDestroy; it calls back into this
	 * activity for top-activity checks and alarm pausing.
	 */
	protected PlanetSelActivity$BabylockStateReceiver babylockReceiver;
	private ImageView shopButton, clothesButton, clothesView, noticeTip, noticeArrow, giftBadge, testButton;
	ImageView noticeDot, giftButton;
	RelativeLayout adLayout;
	private ScreenObserver screenObserver;
	/**
	 * True while the ad layout is considered open. A back press hides that layout instead of
	 * finishing, and onResume reloads ad resources only when this and popUpPending are both set.
	 */
	boolean clothesPanelShown = false;
	private ClickImageView planetStar1, planetStar2, planetStar3, planetStar4, planetStar5, planetStar0, planetStar6;
	private ClickImageView noticeButton, medalButton;
	private ImageView parentCenterButton;
	private ImageView mallButton, huodongButton;
	/**
	 * hasUnread drives the notice icon. Tapping the notice button while unread sets unreadHandled,
	 * and the next onResume clears both and refreshes the icon, unless the re-login branch runs
	 * first.
	 */
	boolean hasUnread = false;
	private boolean unreadHandled = false;
	String giftPackageUrl = "";
	String giftPackageText = "";
	/**
	 * Screen size divided by 1280 and 720. On a 1920x1080 display both become 1.5, and every
	 * layout table below is multiplied by them.
	 */
	private float scaleX = 1f, scaleY = 1f;
	private int screenHeight;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private RelativeLayout topLayout;
	private ImageView middleLayoutView, exitButton;
	private String videoActivityName;
	private int offsetX = 0, offsetY = 0;
	ImageView adImage, adCloseImage, adVideoImage;
	private float scale = 1f;
	int screenWidth;
	private VideoBiz videoBiz;
	private String packageName;
	ResourceInfo adData;
	private CountStats currentDate;
	/**
	 * Set when initData opens PopUpDialogActivity, so the ad resources are loaded once on a later
	 * resume.
	 */
	boolean popUpPending = false;
	/**
	 * needLogin comes from the launch extra and is consumed by the first onResume.
	 * returningFromGift hides the gift badge on the next resume. needsRefresh forces one dressing
	 * refresh even if Constant.isChange is false.
	 */
	private boolean needLogin = false, isLailai = true, hasTheme = false, returningFromGift = false, snowEnabled = false, needsRefresh = true;
	private String themeDir, deviceType, themeId, schemeValue, taobaoUrl, huodongUrl;
	/**
	 * The test button is visible only while the cached value equals "-1".
	 */
	private String testValue = "-1";
	Bitmap planetBitmap;
	ContentRecord adInfo;
	LevelBundle levelBundle;
	Context appContext;
	private Timer timer;
	SnowView snowView;
	MyParallaxScrollView parallaxScrollView;
	Runnable snowRunnable;
	Handler handler = new PlanetSelHandler(this);

	/**
	 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS in initData and unregistered in onDestroy.
	 */
	private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_planets_sel);
		// Must run before anything else here because it sets appContext, scale, videoBiz and the
		// theme fields that initViews and the loaders read.
		initData();
		new PushBiz().gotoJump(appContext, commonPath);
		initViews();
		getHomePush();
		// The version prompt is skipped on Google market builds.
		if (!Tools.isGooglemarket(appContext)) {
			showPromo();
		}
		// 获取价格信息
		getCommodityPrice();
		// 获取未读消息
		getNoticeInfo();

		// 勋章接口
		com.renlavex.raz.data.MedalManager.fetchMedals(appContext, true);

		// 获取网络数据
		fetchServerData();
		checkLogin();

	}

	private void initData() {
		appContext = PlanetSelActivity.this;
		firstResume = true;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// getExtras returns null when the activity is started without extras. The resulting
		// exception is caught, leaving needLogin false and schemeValue null.
		try {
			needLogin = getIntent().getExtras().getBoolean("is_to_login", false);
			schemeValue = getIntent().getExtras().getString("scheme_value");
		} catch (Exception e) {
			e.printStackTrace();
		}

		deviceType = Tools.getDeviceType();

		// Forces the first onResume to regenerate the dressing picture and reload clothes.
		Constant.isChange = true;
		testValue = new CacheSp().spGetTestValue(appContext);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scaleX = screenWidth / 1280.0F;
		scaleY = screenHeight / 720.0F;

		videoBiz = new VideoBiz();
		// Sets the global language type used elsewhere in the app from the cached English flag.
		if (BaseCommon.getIsEg(appContext)) {
			Constant.languageType = Constant.LANGUAGE_ENGLISH;
		} else {
			Constant.languageType = Constant.LANGUAGE_CHINESE;
		}

		packageName = getPackageName();
		// Stored as a class name string and launched later by launchTestActivity through
		// setClassName.
		videoActivityName = packageName + "." + "samples.VideoPlayback.app.VideoPlayback.VideoPlayback";

		babylockReceiver = new PlanetSelActivity$BabylockStateReceiver(this);
		registerBabylockReceiver();
		registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		// Runs once, because the push status flag is set true before the location broadcast is
		// sent.
		if (!new CacheSp().getPushStatus(appContext)) {
			new CacheSp().setPushStatus(appContext, true);
			new PushBiz().sendLocationBroadCastReceiver(appContext);
		}
		new PushBiz().closeService(appContext);

		// When processNotOpenApp reports true, a pop-up dialog is opened over this screen and
		// popUpPending is recorded for onResume.
		if (new PushBiz().processNotOpenApp(appContext)) {
			popUpPending = true;
			startActivity(new Intent(appContext, PopUpDialogActivity.class));
		}

		snowEnabled = new ConfigBiz().ConfigParamsSnow(appContext);
		new CacheSp().spSetTimeOut(appContext, false);
		themeId = new CacheSp().spGetCurrentThemeId(appContext);
		// Needs themeId loaded on the previous line; it sets hasTheme and themeDir for
		// setPlanetBackground.
		getStatus();

		// The first launch of the app unlocks the first_open medal, and the flag is cleared so
		// this happens only once.
		if (new CacheSp().spGetFirstOpenApp(appContext)) {
			new CacheSp().spSetFirstOpenApp(appContext);
			new MedalBiz().gotoMedal(appContext, new String[] { "first_open" });

		}

		// For a logged-in user whose unlock table entry [0][3] is still 0, a fixed medal payload
		// is synced.
		if (User.isLogin(appContext))
			if (com.renlavex.raz.data.MedalManager.unlockState[0][3] == 0) {
				com.renlavex.raz.data.MedalManager.syncMedalAndFinish(appContext, "{\"10001\":1}", false);
			}

	}

	/**
	 * 购买道具
	 */
	final void syncBuyClothes() {
		// 循环当前的衣服物品
		int length = ItemCatalog.itemInfo.length;
		// levelBundle must already be set, because its order array is the list of purchased codes
		// compared against the catalog.
		int k = levelBundle.order.length;
		// Marks each catalog item that is not yet bought as bought if its itemCodeIndex code
		// appears anywhere in order. A code repeated in order just sets the same flag again.
		for (int i = 0; i < length; i++) {
			// 判断衣服是否购买了
			if (!CommonSharePreferences.getBuyClothes(appContext, ItemCatalog.itemInfo[i][1])) {
				for (int j = 0; j < k; j++) {

					if (ItemCatalog.itemCodeIndex[i][0] == levelBundle.order[j]) {
						CommonSharePreferences.setBuyClothes(appContext, ItemCatalog.itemInfo[i][1]);
					}

				}

			}

		}
	}

	private void initViews() {
		snowView = (SnowView) findViewById(R.id.view_snow);
		parallaxScrollView = (MyParallaxScrollView) findViewById(R.id.scrollView);
		currentDate = new CountStats();
		// Replaces the CountStats created above with the current system date values that
		// setPlanetBackground compares.
		currentDate = DateUtil.getSystemTimeDate();

		planetStar0 = (ClickImageView) findViewById(R.id.planete_star_0);
		planetStar1 = (ClickImageView) findViewById(R.id.planete_star_1);
		planetStar2 = (ClickImageView) findViewById(R.id.planete_star_2);
		planetStar3 = (ClickImageView) findViewById(R.id.planete_star_3);
		planetStar4 = (ClickImageView) findViewById(R.id.planete_star_4);
		planetStar5 = (ClickImageView) findViewById(R.id.planete_star_5);
		planetStar6 = (ClickImageView) findViewById(R.id.planete_star_6);
		medalButton = (ClickImageView) findViewById(R.id.button_medal);

		noticeButton = (ClickImageView) findViewById(R.id.button_notice);
		noticeTip = (ImageView) findViewById(R.id.notice_tip);
		noticeArrow = (ImageView) findViewById(R.id.notice_arrow);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		// Placed after the scroll view and star views are found and currentDate is set, since it
		// writes the background and, for themes, the star images.
		setPlanetBackground();
		parallaxScrollView.setForegroundDrawable(new ColorDrawable(android.R.color.transparent));
		parallaxScrollView.setDiffFactor(0.3f);
		mallButton = (ImageView) findViewById(R.id.button_mall);
		mallButton.setOnClickListener(this);
		giftButton = (ImageView) findViewById(R.id.button_gift);
		giftButton.setOnClickListener(this);
		huodongButton = (ImageView) findViewById(R.id.button_huodong);
		huodongButton.setOnClickListener(this);

		shopButton = (ImageView) findViewById(R.id.button_shop);
		shopButton.setOnClickListener(this);
		// onResume repeats this positioning for the shop button on every return.
		videoBiz.setViewPositionNoSuoxiao(shopButton, 0, BoxLayouts.ticketRects, scaleX, scaleY);
		middleLayoutView = (ImageView) findViewById(R.id.middle_layout);
		parentCenterButton = (ImageView) findViewById(R.id.button_parent_center);
		exitButton = (ImageView) findViewById(R.id.exit_button);

		giftBadge = (ImageView) findViewById(R.id.gift_badge);
		// The exit button is shown only when the device model string contains "MX".
		if (android.os.Build.MODEL.contains("MX")) {
			exitButton.setVisibility(View.VISIBLE);
		} else {
			exitButton.setVisibility(View.GONE);
		}

		noticeDot = (ImageView) findViewById(R.id.notice_red);
		clothesView = (ImageView) findViewById(R.id.clothes_view);
		clothesView.setOnClickListener(this);
		clothesButton = (ImageView) findViewById(R.id.clothes_button);
		clothesButton.setOnClickListener(this);
		testButton = (ImageView) findViewById(R.id.button_test);
		adImage = (ImageView) findViewById(R.id.ad_image);
		adCloseImage = (ImageView) findViewById(R.id.ad_close_image);
		adVideoImage = (ImageView) findViewById(R.id.ad_video_image);
		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		adImage.setOnClickListener(this);
		adCloseImage.setOnClickListener(this);
		adVideoImage.setOnClickListener(this);

		// The mall icon switches to the alternate shop icon only when the configured URL is
		// non-empty and contains "http"; onClick uses the same test to pick its destination.
		taobaoUrl = new ConfigBiz().ConfigParamsToTaobao(appContext);
		if (StringBiz.isEmpty(taobaoUrl) || !taobaoUrl.contains("http")) {
			mallButton.setImageResource(R.drawable.icon_mall);
		} else {
			mallButton.setImageResource(R.drawable.icon_mall_taobao);
		}

		// The huodong button appears only for a configured URL containing "http". Its visibility
		// decides the anchor chain below: gift sits right of huodong when shown, otherwise right
		// of mall.
		huodongUrl = new ConfigBiz().ConfigParamsHuoDong(appContext);
		if (StringBiz.isEmpty(huodongUrl) || !huodongUrl.contains("http")) {
			huodongButton.setVisibility(View.GONE);
		} else {
			huodongButton.setVisibility(View.VISIBLE);
			huodongButton.setBackgroundResource(R.drawable.icon_huodong);
		}

		if (snowEnabled) {
			startSnow();
		}

		// adImage and adVideoImage both take entry 0 of footerRects, so they occupy the same spot,
		// while the close icon takes entry 1.
		videoBiz.setViewPositionNoSuoxiao(adImage, 0, ScreenLayouts.footerRects, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(adCloseImage, 1, ScreenLayouts.footerRects, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(adVideoImage, 0, ScreenLayouts.footerRects, scaleX, scaleY);

		parentCenterButton.setLayoutParams(LayoutParameters.setViewPositionParams(92, 89, R.id.rl_baby, scaleX, scaleY, 30));
		mallButton.setLayoutParams(LayoutParameters.setViewPositionParams(101, 106, R.id.button_parent_center, scaleX, scaleY, 30));
		if (huodongButton.getVisibility() == View.VISIBLE) {
			huodongButton.setLayoutParams(LayoutParameters.setViewPositionParams(169, 190, R.id.button_mall, scaleX, scaleY, 5));
			giftButton.setLayoutParams(LayoutParameters.setViewPositionParams(169, 190, R.id.button_huodong, scaleX, scaleY, 5));
		} else {
			giftButton.setLayoutParams(LayoutParameters.setViewPositionParams(169, 190, R.id.button_mall, scaleX, scaleY, 5));
		}
		// Each planet is anchored to the one placed before it, in the order 1, 2, 3, 4, 5, 0, 6.
		// Changing an id here shifts every later planet.
		positionView(planetStar1, 0);
		positionView(planetStar2, R.id.planete_star_1);
		positionView(planetStar3, R.id.planete_star_2);
		positionView(planetStar4, R.id.planete_star_3);
		positionView(planetStar5, R.id.planete_star_4);
		positionView(planetStar0, R.id.planete_star_5);
		positionView(planetStar6, R.id.planete_star_0);

		setViewPosition2(testButton, 0);
		setMiddleLayout();

		planetStar0.setOnClickListener(this);
		planetStar1.setOnClickListener(this);
		planetStar2.setOnClickListener(this);
		planetStar3.setOnClickListener(this);
		planetStar4.setOnClickListener(this);
		planetStar5.setOnClickListener(this);
		planetStar6.setOnClickListener(this);
		medalButton.setLayoutParams(LayoutParameters.setViewRightParams(99, 110, 40, RelativeLayout.LayoutParams.WRAP_CONTENT, scaleX, scaleY));
		medalButton.setOnClickListener(this);

		topLayout.setLayoutParams(LayoutParameters.setViewRightParams(87, 84, 45, 120, scaleX, scaleY));
		noticeButton.setOnClickListener(this);
		parentCenterButton.setOnClickListener(this);
		testButton.setOnClickListener(this);
		new VideoBiz().setViewPosition(exitButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
		exitButton.setOnClickListener(this);

		// The ScreenOffPauser callback stays registered until onDestroy stops the observer.
		screenObserver = new ScreenObserver(this);
		screenObserver.requestScreenStateUpdate(new ScreenOffPauser(this));

		fetchUserData();
	}

	private void setPlanetBackground() {
		// A theme is used only if its planet_star_1.png exists in themeDir; otherwise a built-in
		// background is picked from currentDate.
		if (hasTheme && FileBiz.isExists(themeDir + "planet_star_1.png")) {
			loadBackground(0, "planet_bg");
			setStarImages();
		} else if (currentDate.fourthValue >= 7 && (currentDate.fourthValue < 16 || currentDate.fourthValue == 16 && currentDate.fifthValue < 30)) {
			loadBackground(R.drawable.planet_bg_sunset, "");
		} else if (currentDate.fourthValue > 16 || currentDate.fourthValue == 16 && currentDate.fifthValue >= 30) {
			if (currentDate.fourthValue < 19 || currentDate.fourthValue == 19 && currentDate.fifthValue < 30) {
				loadBackground(R.drawable.planet_bg_sunset_city, "");
			} else {
				loadBackground(R.drawable.planet_bg_sunset_city_night, "");
			}
		} else {
			loadBackground(R.drawable.planet_bg_sunset_city_night, "");
		}

	}

	private void loadBackground(final int sourceReourceId, final String bitmapName) {
		// Decoding runs on a new thread through ResultPoster. A resource id of 0 means the named
		// bitmap in themeDir is used instead.
		new Thread(new ResultPoster(this, sourceReourceId, bitmapName)).start();
	}

	@SuppressWarnings("deprecation")
	final void setBackgroundFromResource(Resources resources, int sourceReourceId, String bitmapName) {

		if (sourceReourceId != 0) {

			Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
					+ resources.getResourcePackageName(sourceReourceId) + '/' + resources.getResourceTypeName(sourceReourceId) + '/'
					+ resources.getResourceEntryName(sourceReourceId));

			Drawable drawable = ImageBiz.bitmapToDrawble(ImageBiz.readBitmapUri(appContext, uri), appContext);
			parallaxScrollView.setBackgroundDrawable(drawable);
		} else {
			// Theme path: loads bitmapName from themeDir, which getStatus set while hasTheme was
			// true.
			Drawable drawable = CommonBitmap.drawableChange(themeDir, bitmapName);
			parallaxScrollView.setBackgroundDrawable(ImageBiz.drawableToBitmap(drawable, appContext));
		}

	}

	private void positionView(View view, int id) {
		// Every planet gets the same scaled 363x365 box, placed relative to the given view id.
		view.setLayoutParams(LayoutParameters.setViewLocationParams(363, 365, 131, scaleX, scaleY, id));
	}

	private void getClothes() {
		new RazItemsTask(this).execute();
	}

	private void getCommodityPrice() {
		new Thread(new PaymentProductsLoader(this)).start();

	}

	/**
	 * @Title: refreshClothesImage
	 * @Description: refresh clothes image
	 */
	final void refreshClothesImage() {
		// isLailai picks hitBox 0 with the ll_pic prefix or hitBox 1 with the sxm_pic prefix. A
		// code of 0 or less keeps the old image and leaves the path empty.
		isLailai = CommonSharePreferences.getLailaiOrShixiaomei(appContext);
		int llImageCode = CommonSharePreferences.getLlOrSxmClothId(appContext);
		String LLorSxmImagePathFile = "";
		try {
			if (isLailai) {
				videoBiz.setViewPositionNoSuoxiao(clothesView, 0, ItemCatalog.hitBoxes, scaleX, scaleY);
				if (llImageCode > 0) {
					Drawable bitmapDrawable = CommonBitmap.drawableChange(commonPath, "ll_pic" + "_" + llImageCode);
					clothesView.setBackgroundDrawable(bitmapDrawable);
					LLorSxmImagePathFile = commonPath + "ll_pic_" + llImageCode + ".png";
				}
			} else {
				videoBiz.setViewPositionNoSuoxiao(clothesView, 1, ItemCatalog.hitBoxes, scaleX, scaleY);
				if (llImageCode > 0) {
					Drawable bitmapDrawable = CommonBitmap.drawableChange(commonPath, "sxm_pic" + "_" + llImageCode);
					clothesView.setBackgroundDrawable(bitmapDrawable);
					LLorSxmImagePathFile = commonPath + "sxm_pic_" + llImageCode + ".png";
				}
			}
		} catch (Exception e) {
		}

		// The image file is handed to AvatarUploadTask only when a path was built above.
		if (!LLorSxmImagePathFile.equals("") && LLorSxmImagePathFile.length() > 0)
			loadClothesImage(new File(LLorSxmImagePathFile));
	}

	private void loadClothesImage(File dressImagePathFile) {
		new AvatarUploadTask(this, dressImagePathFile).execute();
	}

	private void startDelayedTask(final long delay) {
		new Thread(new DelayedMessageTask(this, delay)).start();

	}

	private void startActivityGated(Class<?> targetActivity) {
		// checkTime runs first so the dialog and alarm states read next are current. The target
		// opens directly unless the dialog state is true and the alarm state is false, in which
		// case BabyLockDialog opens instead.
		new PushBiz().checkTime(appContext);
		if (new CacheSp().spGetDialogState(getApplicationContext())) {
			if (new CacheSp().spGetAlermState(appContext)) {
				Intent intent = new Intent(appContext, targetActivity);
				startActivity(intent);
			} else {
				Intent intent = new Intent(PlanetSelActivity.this, BabyLockDialog.class);
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(appContext, targetActivity);
			startActivity(intent);
		}
	}

	/**
	 * 获取推送消息
	 */
	private void getHomePush() {
		new HomePushTask(this).execute();
	}

	/**
	 * 获取未读消息
	 */
	private void getNoticeInfo() {
		// Without a connection the notice fetch is skipped, and the icon keeps whatever state it
		// had.
		if (new MyToast().hasInternetConnection(appContext)) {
			new Thread(new NoticeInfoLoader(this)).start();
		}

	}

	/**
	 * 将扫卡信息保存到服务器
	 */
	private void getSaveScanRecord() {
		new ScanCardTask(this).execute();
	}

	private void getStatus() {
		// An empty themeId or "0" means no theme. themeDir is not cleared then, but it is only
		// read while hasTheme is true.
		if (!StringBiz.isEmpty(themeId) && !themeId.equals("0")) {
			hasTheme = true;
			themeDir = ConstantEp.pathHomePic + "action/" + themeId + "/";
		} else {
			hasTheme = false;
		}
	}

	private void openWebPage(String url) {
		url = new PushBiz().spliceUrl(appContext, url);
		Intent intent = new Intent(appContext, WebViewBottomActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	private void setStarImages() {
		planetStar0.setImageDrawable((CommonBitmap.drawableChange(themeDir, "planet_star_0")));
		planetStar1.setImageDrawable(CommonBitmap.drawableChange(themeDir, "planet_star_1"));
		planetStar2.setImageDrawable(CommonBitmap.drawableChange(themeDir, "planet_star_2"));
		planetStar3.setImageDrawable(CommonBitmap.drawableChange(themeDir, "planet_star_3"));
		planetStar4.setImageDrawable(CommonBitmap.drawableChange(themeDir, "planet_star_4"));
		planetStar5.setImageDrawable(CommonBitmap.drawableChange(themeDir, "planet_star_5"));
		planetStar6.setImageDrawable(CommonBitmap.drawableChange(themeDir, "planet_star_6"));
	}

	private void setMiddleLayout() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (238 * scaleX), (int) (72 * scaleY));
		// With scaleX 1.5 the left margin is -165 + 1.5 = -163.5, cast to -163. With scaleY 1.5
		// the top margin is 133.5, cast to 133.
		lp.leftMargin = (int) (-110 * scaleX + scaleX);
		lp.topMargin = (int) (88 * scaleY + scaleY);
		lp.addRule(RelativeLayout.RIGHT_OF, R.id.planete_star_3);
		middleLayoutView.setLayoutParams(lp);
	}

	private void launchTestActivity() {

		Intent intent = new Intent();
		intent.setClassName(packageName, videoActivityName);
		startActivity(intent);
	}

	private void openAdPush() {
		EventTracker.logEvent(appContext, "AdClick");
		// adInfo must already be loaded, since its title and firstText pick the push target.
		new PushBiz().gotoPushActivity(appContext, adInfo.title, commonPath, adInfo.firstText);
	}

	final void loadAdResources() {
		new Thread(new BitmapLoadTask(this)).start();
	}

	final void updateNoticeVisibility() {
		if (hasUnread) {
			noticeTip.setVisibility(View.VISIBLE);
			noticeArrow.setVisibility(View.VISIBLE);
			// The arrow bounces 15 pixels upward over 1000 ms, repeating while unread.
			AnimationBiz.attributeMoveYAnimation(noticeArrow, 1000, -15, true, -1);
			noticeButton.setImageResource(R.drawable.notice_unread);
		} else {
			noticeTip.setVisibility(View.GONE);
			noticeArrow.setVisibility(View.GONE);
			noticeButton.setImageResource(R.drawable.notice_read);
		}
	}

	private void releaseMediaPlayer() {
		try {
			// The null check and reset let this run safely after onPause has already released the
			// player.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void fetchUserData() {
		new Thread(new RecordDelayTask(this)).start();
	}

	private void hideClothesPanel() {
		// Hides the ad layout and drops its image background, so the bitmap is not kept while
		// hidden.
		adLayout.setVisibility(View.INVISIBLE);
		clothesPanelShown = false;
		IvTool.ivSetBackground(adImage, null);
	}

	public String getTopActivityName(Activity mContext) {
		String packageName = null;
		ActivityManager am = (ActivityManager) mContext.getSystemService(Activity.ACTIVITY_SERVICE);
		// Reads the first running task and returns its short class name, for example
		// ".PlanetSelActivity", or null if the task list is null.
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		if ((task != null)) {
			packageName = task.get(0).topActivity.getShortClassName();
		}
		return packageName;
	}

	// 锁屏状态的监听注册
	public void registerBabylockReceiver() {
		// 实例化过滤器并设置要过滤的广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Bodoo.BabylockState");
		// 注册广播
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(babylockReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(babylockReceiver, intentFilter);
		}
	}

	/**
	 * 版本是否有更新提醒
	 */
	public void showPromo() {
		new VersionUpdateTask(this).execute();
	}

	private void startSnow() {
		snowView.setVisibility(View.VISIBLE);
		// The snow view is sized to screenWidth, and SnowEffectTask is posted at once on a new
		// main-thread Handler.
		snowView.startSnowing(screenWidth);
		final Handler handler = new Handler();
		snowRunnable = new SnowEffectTask(this, handler);

		handler.postDelayed(snowRunnable, 0);
	}

	private void fetchServerData() {
		new Thread(new GiftPackageLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == exitButton) {
			this.finish();
		} else if (v == planetStar0) {
			startActivityGated(GameStarActivity.class);
		} else if (v == planetStar1) {

			// Planet 1 opens WearEarActivity while the video lock status is false, and
			// WearSelActivity once it is true.
			if (!new CacheSp().spGetVideoLockStatus(appContext)) {
				startActivityGated(WearEarActivity.class);
			} else {
				startActivityGated(WearSelActivity.class);
			}
		} else if (v == planetStar2) {
			startActivityGated(LettersSelActivity.class);
		} else if (v == planetStar3) {
			startActivityGated(FoundationActivity.class);
		} else if (v == planetStar4) {
			startActivityGated(WorldMapActivity.class);
		} else if (v == planetStar5) {
			startActivityGated(BookRoomNewActivity.class);
		} else if (v == planetStar6) {
			EventTracker.logHomeClick(appContext, "MagicEnglish");
			new CommonUtil().downloadCardVideoAgain(appContext, commonPath);
		} else if (v == mallButton) {

			StatisticsBiz.statisticsShopItem(appContext, "EnterShop", "Entrance", "Home");
			if (!StringBiz.isEmpty(taobaoUrl) && taobaoUrl.contains("http")) {
				Intent intent = new Intent(appContext, WebViewBottomActivity.class);
				intent.putExtra("url", taobaoUrl);
				startActivity(intent);
			} else {
				Intent intent = new Intent(appContext, MallHomePageActivity.class);
				intent.putExtra("url", "http://oauth.mall.example/raz/mall/index");
				startActivity(intent);
			}
		} else if (v == parentCenterButton) {
			new ActivityBiz().gotoParentCenter(appContext, 0, false);
			noticeDot.setVisibility(View.GONE);
		} else if (v == clothesButton || v == clothesView) {
			// Setting isChange makes the next onResume rebuild the dressing picture after
			// ChangeClothesActivity returns.
			Constant.isChange = true;
			EventTracker.logHomeClick(appContext, "GameCenter");
			Intent wearIntent = new Intent(appContext, ChangeClothesActivity.class);
			startActivity(wearIntent);
		} else if (v == adCloseImage) {
			hideClothesPanel();
		} else if (v == adImage) {
			hideClothesPanel();
			openAdPush();
		} else if (v == adVideoImage) {
			adVideoImage.setVisibility(View.INVISIBLE);
			VideoBiz.gotoPlayVideo(appContext, adInfo.audioName);

		} else if (v == shopButton) {
			// Sets the global entry type to 6 before opening the activity named in
			// videoActivityName.
			AppState.entryType = 6;
			launchTestActivity();

		} else if (v == testButton) {
			startActivity(new Intent(appContext, TestActivity.class));
		} else if (v == giftButton) {
			// Shows the gift badge until the next onResume. A user who is not logged in goes to
			// the login gift screen with request code 1, which onActivityResult turns into a gift
			// reload.
			returningFromGift = true;
			giftBadge.setVisibility(View.VISIBLE);
			if (!User.isLogin(appContext)) {
				EventTracker.logRegistrationGift(appContext, "ClickGift");
				startActivityForResult(new Intent().setClass(appContext, GiftPacksToLoginActivity.class)
						.putExtra("giftPackageUrl", giftPackageUrl), 1);
			} else if (!StringBiz.isEmpty(giftPackageUrl)) {
				openWebPage(giftPackageUrl);
			}

		} else if (v == medalButton) {
			returningFromGift = true;
			giftBadge.setVisibility(View.VISIBLE);
			startActivity(new Intent(appContext, MedalActivity.class).putExtra("medal_id", new String[] {}));
		} else if (v == huodongButton) {
			if (!StringBiz.isEmpty(huodongUrl)) {
				openWebPage(huodongUrl);
			}
		} else if (v == noticeButton) {
			// Only marks the unread state as handled; onResume clears it after the notice screen
			// returns.
			if (hasUnread)
				unreadHandled = true;
			startActivity(new Intent(appContext, SystemNotificationActivity.class).putExtra("is_have_unread", hasUnread));
		}

	}

	private void setViewPosition2(View v, int z) {
		// Uses zero offsets and scale 1, so only scaleX and scaleY affect the test rectangles.
		videoBiz.setViewPosition(v, z, LevelPositions.testRects, scaleX, scaleY, offsetX, offsetY, scale);
	}

	/**
	 * Stops the first onResume from reloading gift data that onCreate already fetched.
	 */
	private boolean firstResume = true;

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);

		try {
			// The player is released here and recreated in onResume, so background music restarts
			// on every return.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			MediaCommon.pauseMediaplay();

		} catch (Exception e) {
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login branch skips the rest of the resume work for this pass; needLogin is cleared
		// so the next resume runs it.
		if (needLogin) {
			needLogin = false;
			ActivityBiz.clearData(appContext);
			ActivityBiz.phoneLogin(appContext);
		} else {
			if (returningFromGift) {
				returningFromGift = false;
				giftBadge.setVisibility(View.GONE);
			}

			if (popUpPending && clothesPanelShown) {
				popUpPending = false;
				loadAdResources();
			}

			// With no theme, planet 2 shows the planet_2_1 image when the letters progress check
			// returns true.
			boolean lettersFlag = new DataBiz().judgmentLetterLearningProgress(appContext, "0");// 进度没有完成
			if (!hasTheme) {
				if (lettersFlag) {
					planetStar2.setImageResource(R.drawable.planet_2_1);
				} else {
					planetStar2.setImageResource(R.drawable.planet_2);
				}
			}

			testValue = new CacheSp().spGetTestValue(appContext);
			if (!StringBiz.isEmpty(testValue) && testValue.equals("-1")) {
				testButton.setVisibility(View.VISIBLE);
			} else {
				testButton.setVisibility(View.GONE);
			}

			// Refreshes once per change or on the first resume. Logged-in users with a connection
			// reload clothes from the server, and everyone else rebuilds from local data.
			if (Constant.isChange || needsRefresh) {
				new ImageManager().generateDressingPic(appContext);
				needsRefresh = false;
				Constant.isChange = false;
				// 判断网络
				if (User.isLogin(appContext) && new MyToast().hasInternetConnection(appContext)) {
					getClothes();
				} else {
					refreshClothesImage();
				}
				startDelayedTask(1500);
			}

			videoBiz.setViewPositionNoSuoxiao(shopButton, 0, BoxLayouts.ticketRects, scaleX, scaleY);
			try {
				// A theme supplies its own map_sel_bg.mp3 from themeDir; otherwise the built-in
				// looping track plays.
				if (!hasTheme) {
					mediaPlayer = MediaPlayerBiz.playMusicFromResId(appContext, mediaPlayer, R.raw.bg_music_01, true);
				} else {
					mediaPlayer = MediaPlayerBiz.playBgMusic(themeDir + "map_sel_bg.mp3", mediaPlayer);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (Constant.isUpdate && User.isLogin(appContext)) {
				getSaveScanRecord();
				Constant.isUpdate = false;
			}
			List<String> datas = new ArrayList<String>();
			// Cached push data takes precedence and discards any scheme. Otherwise only the last
			// path segment of the scheme is routed, so "a/b/c" sends "c". schemeValue is cleared
			// so each push or scheme is handled once.
			datas = new CacheSp().getPushData(appContext);
			if (datas != null && datas.size() > 0) {
				new ActivityBiz().pushActivity(appContext, datas, commonPath, "push");
				schemeValue = "";
			} else if (!StringBiz.isEmpty(schemeValue)) {
				String[] schemes = schemeValue.split("/");
				if (schemes != null && schemes.length > 0) {
					String scheme = schemes[schemes.length - 1];
					List<String> list = new ArrayList<String>();
					list.add(scheme);
					new ActivityBiz().pushActivity(appContext, list, commonPath, "url");
				}
				schemeValue = "";
			}

			if (!User.isLogin(appContext)) {
				giftButton.setVisibility(View.VISIBLE);
			}

			if (giftButton.getVisibility() == View.VISIBLE) {
				AnimationBiz.startAnimationView(giftButton);
			}

			// Set by onActivityResult after the gift login screen returns, so the gift package is
			// fetched again.
			if (returnedFromClothes) {
				returnedFromClothes = false;
				fetchServerData();
			}

			String newth = new CacheSp().spGetCurrentThemeId(appContext);
			// A changed theme id recomputes hasTheme and themeDir and redraws the background and
			// stars.
			if (!StringBiz.isEmpty(newth) && !newth.equals(themeId)) {
				themeId = newth;
				getStatus();
				setPlanetBackground();

			}

			// A pending re-login triggers a fresh notice check. Only otherwise does a handled
			// unread state get cleared.
			if (new CacheSp().spGetReLoginStatus(appContext)) {
				new CacheSp().spSetReLoginStatus(appContext, false);
				checkLogin();
			} else if (unreadHandled && hasUnread) {
				unreadHandled = false;
				hasUnread = false;
				updateNoticeVisibility();
			}

			// After the first resume, gift data is refetched on each return while the gift button
			// is showing.
			if (giftButton.getVisibility() == View.VISIBLE && !firstResume)
				fetchServerData();
			firstResume = false;
		}

	}

	@Override
	protected void onDestroy() {

		releaseMediaPlayer();

		// The scroll offset is scaled by 10/3 with integer division before saving, so an offset of
		// 31 becomes 310 and then 103.
		int readPosition = parallaxScrollView.scrollOffset * 10;

		new CacheSp().spSetRecordingPosition(appContext, readPosition / 3, false);

		super.onDestroy();

		// Matches the registrations made in initData and initViews.
		unregisterReceiver(babylockReceiver);
		unregisterReceiver(closeDialogReceiver);
		screenObserver.stopScreenStateUpdate();
		pauseAlermData();
		finish();
	}

	private boolean returnedFromClothes = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 comes from the gift button's login screen.
		case 1:
			returnedFromClothes = true;
			break;

		default:
			break;
		}
	}

	private void checkLogin() {
		// With no connection nothing is updated. A logged-out user gets the icon refreshed from
		// the current hasUnread value.
		if (new MyToast().hasInternetConnection(appContext)) {
			if (User.isLogin(appContext)) {
				new Thread(new NoticeDataLoader(PlanetSelActivity.this)).start();
			} else {
				updateNoticeVisibility();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen after pausing the alarm data, unless the ad layout is open,
			// in which case it only hides it; either way the key is consumed.
			if (!clothesPanelShown) {
				pauseAlermData();
				finish();
			} else
				hideClothesPanel();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
