/*
 * Runs the home screen. It lays out planet entries, tool buttons, an ad popup and gift/activity
 * icons, scaled from a 1280x720 design, and sends each click to its screen. onCreate reads launch
 * extras and preferences, registers the child-lock and close-system-dialogs receivers, positions
 * every view, and starts worker threads for push, update, gift and notice data. onResume does most
 * of the per-visit work: login redirect, dressing refresh, name and VIP display, background music,
 * pending push or scheme links, theme reload and two one-second timers. onPause cancels the timers
 * and the music. A stored theme id that is not empty and not "0" makes the planets, background and
 * music come from files under a per-theme directory.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.activity_actions.GiftPacksToLoginActivity;
import com.renlavex.raz.activity_medal.MedalActivity;
import com.renlavex.raz.base.Baby;
import com.renlavex.raz.base.Home;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.FileBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MedalBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.PushBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ContentRecord;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.MedalManager;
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
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.ui.wear.WearEarActivity;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonDownload;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.CustomDialog;
import com.renlavex.raz.utils.ImageManager;
import com.renlavex.raz.utils.IvTool;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 星球选择界面.
 */
public class PlanetSelNewActivity extends BaseActivity implements OnClickListener {
	
	private RelativeLayout loginLayout; // 登录布局
	RelativeLayout adLayout; // 广告布局
	private RelativeLayout rootLayout;
	private ClickImageView planetLetters; // 字母星球
	private ClickImageView planetFoundation; // 基础星球
	private ClickImageView planetWorldMap; // 世界地图
	private ClickImageView planetGameStar;
	private ClickImageView planetWear; // 穿戴星球
	private ClickImageView planetBookRoom; // 绘本星球
	private ClickImageView planetMagic; // 魔法星球
	private ClickImageView shopPlanet; // 商城星球
	private ClickImageView clothesButton; // 换装按钮
	private ClickImageView passportButton; // 护照按钮
	private ClickImageView gameBoxButton; // 游戏盒按钮
	private ClickImageView parentCenterButton; // 家长中心按钮
	private ClickImageView notifyButton; // 通知按钮
	private ClickImageView medalButton; // 勋章按钮
	private ClickImageView vipButton; // VIP按钮
	private ImageView decorLeft; // 左侧装饰
	private ImageView toolsPanel; // 工具面板
	private ImageView loadingOverlay; // 加载覆盖层
	private ImageView activityIcon; // 活动图标
	ImageView giftButton; // 礼包按钮
	private ImageView lailaiButton; // Lailai入口按钮
	private ImageView planetBadge; // 星球徽章
	// 动画星星
	ImageView animatedStar1;
	ImageView animatedStar2;
	private ImageView animatedStar3;
	private ImageView animatedStar4;
	ImageView adCloseButton; // 广告关闭按钮
	ImageView adImage; // 广告图片
	ImageView adVideoButton; // 广告视频按钮
	private ImageView shopButton;

	/**
	 * The seven planets in a fixed order. Each index is also the view's slot in the layout table,
	 * and index+1 matches the theme's planet_star_N image.
	 */
	private ClickImageView[] planetViews;
	/**
	 * Tool buttons that the Lailai button shows and hides; they take layout slots 12 to 15.
	 */
	private ClickImageView[] toolButtons;
	/**
	 * Each planet's drawable from the layout, captured before any theme image is applied, so
	 * initBackground can restore the defaults when the theme is removed.
	 */
	private Drawable[] defaultPlanetDrawables;

	/**
	 * Ratio of the real screen to the 1280x720 design, passed to every position helper; for
	 * example, 1920x1080 gives 1.5 on both axes.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	private boolean toolsShown = false;
	/**
	 * Set when the medal or gift screen opens with the loading overlay shown; the next onResume
	 * hides the overlay and clears the flag.
	 */
	private boolean overlayPending = false;
	/**
	 * Taken from the "is_to_login" extra. When true, the next onResume clears data and goes to
	 * phone login instead of doing its normal refresh.
	 */
	private boolean loginPending = false;
	/**
	 * Set when the popup activity was started; onResume reloads popup data only when this flag and
	 * adShowing are both true.
	 */
	boolean popupShown = false;
	String giftUrl = "";
	String extraUrl = "";
	/**
	 * Lets onResume skip the gift reload on the first visit, because onCreate has already started
	 * one.
	 */
	private boolean isFirstResume = true;
	private MediaPlayer musicPlayer = null;
	boolean adShowing = false;
	/**
	 * True at start, so the first onResume runs the dressing and user-data refresh even when
	 * Constant.isChange is false.
	 */
	private boolean needRefresh = true;
	/**
	 * Set by onActivityResult for request code 1, the gift screen, so that onResume reloads the
	 * gift data.
	 */
	private boolean returnedFromGift = false;
	/**
	 * Set when the notice list is opened while unread items exist. Once back, onResume clears both
	 * flags and stops the bell animation.
	 */
	private boolean notifyRead = false;
	boolean hasUnread = false;
	boolean isPaused = false;
	private boolean themeEnabled = false;
	Handler handler = new PlanetSelNewHandler(this);
	private String activityConfig;
	private String schemeValue;
	/**
	 * Read from preferences on each logged-in resume. It chooses between the coloured and the grey
	 * seal, and which online-config link the VIP button opens.
	 */
	private boolean isVip;
	private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);
	/**
	 * Current theme id from preferences; onResume compares it with the stored value to detect a
	 * theme change.
	 */
	private String themeId;
	/**
	 * Theme directory, set by getStatus only when a theme is enabled.
	 */
	private String themePath;
	private ImageView backgroundView;
	private ImageLoader imageLoader;
	/**
	 * Registered in initData and unregistered in onDestroy.
	 */
	protected PlanetSelNewActivity$BabylockStateReceiver babylockReceiver;
	private VideoBiz videoBiz;
	ResourceInfo updateInfo;
	ContentRecord adInfo;
	Context context;
	Bitmap bitmap;
	private TextView babyNameText;
	/**
	 * Both timers are recreated on every resume and cancelled in onPause.
	 */
	private Timer primaryTimer;
	private Timer secondaryTimer;

	private void setCloudsVisibility(int visibility) {
		// All four star views change together: they are visible with the default look and hidden
		// under a theme.
		animatedStar1.setVisibility(visibility);
		animatedStar2.setVisibility(visibility);
		animatedStar3.setVisibility(visibility);
		animatedStar4.setVisibility(visibility);
	}

	private void loadBackgroundAsync(int type, String filePath) {
		// Loads the background on a worker thread. Callers pass either a drawable id with an empty
		// name (default look) or 0 with a file name (theme), the same convention
		// setPlanetBackground uses.
		new Thread(new ToastMessagePoster(this, type, filePath)).start();
	}

	// =========================================================================
	// 开始检测时间
	// =========================================================================
	private void startTimeCheck(long delay) {
		// Runs DelayedStartTask on a new thread with the delay in ms; onResume passes 1500.
		new Thread(new DelayedStartTask(this, delay)).start();
	}

	// =========================================================================
	// 应用更换的主题星球背景
	// =========================================================================
	final void setPlanetBackground(Resources resources, int bgResId, String planetName) {
		if (bgResId != 0) {
			Uri uri = Uri.parse("android.resource://" + resources.getResourcePackageName(bgResId) + "/"
					+ resources.getResourceTypeName(bgResId) + "/" + resources.getResourceEntryName(bgResId));
			Bitmap bitmap = ImageBiz.readBitmapUri(context, uri);
			Drawable planetBg = ImageBiz.bitmapToDrawble(bitmap, context);
			backgroundView.setBackgroundDrawable(planetBg);
		} else {
			String imageUrl = "file://" + themePath + planetName + ".png";
			imageLoader.displayImage(imageUrl, backgroundView);
		}
	}

	// =========================================================================
	// 设置控件的坐标
	// =========================================================================
	private void setViewPosition(View view, int index) {
		// Places the view at its slot in ViewLayoutTables.rectSetBu, scaled by scaleX and scaleY,
		// with zero offsets and a factor of 1.
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetBu, scaleX, scaleY, 0, 0, 1f);
	}

	private void loadFileAsync(File file) {
		new Thread(new AvatarPostTask(this, file)).start();
	}

	// =========================================================================
	// 开启定时器
	// =========================================================================
	final void scheduleTimer(boolean isPrimary) {
		// Each call replaces the field with a new Timer. Its task runs at once and then every 1000
		// ms, and it receives that Timer.
		if (isPrimary) {
			primaryTimer = new Timer();
			primaryTimer.schedule(new CountdownTask(this, primaryTimer), 0, 1000);
		} else {
			secondaryTimer = new Timer();
			secondaryTimer.schedule(new ShortCountdownTask(this, secondaryTimer), 0, 1000);
		}
	}

	private void initData() {
		context = this;
		// For example, a 1920x1080 screen gives scaleX = 1920/1280 = 1.5 and scaleY = 1080/720 =
		// 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		toolsShown = false;
		isFirstResume = true;
		isPaused = false;
		// 读取启动参数
		try {
			// Read inside try because getExtras() returns null when the activity is started
			// without extras. In that case the catch leaves loginPending false and schemeValue
			// null.
			loginPending = getIntent().getExtras().getBoolean("is_to_login", false);
			schemeValue = getIntent().getExtras().getString("scheme_value");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Makes the first onResume regenerate the dressing picture.
		Constant.isChange = true;

		scaleX = width / 1280f;
		scaleY = height / 720f;
		// Sets the global language from the app setting before any view text or data is loaded.
		if (BaseCommon.getIsEg(context)) {
			Constant.languageType = Constant.LANGUAGE_ENGLISH;
		} else {
			Constant.languageType = Constant.LANGUAGE_CHINESE;
		}
		// Created after context is assigned, because the receiver reads activity.context when a
		// broadcast arrives.
		babylockReceiver = new PlanetSelNewActivity$BabylockStateReceiver(this);
		registerBabylockReceiver();
		// 注册关闭全局对话框的广播接受者
		registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// 启动定位的服务
		if (!new CacheSp().getPushStatus(context)) {
			new CacheSp().setPushStatus(context, true);
			new PushBiz().sendLocationBroadCastReceiver(context);
		}
		new PushBiz().closeService(context);
		// When unread pushes exist, popupShown records that the popup activity was started, which
		// onResume later checks.
		boolean isHaveUnRead = new PushBiz().processNotOpenApp(context);
		if (isHaveUnRead) {
			popupShown = true;// 是否已经弹过窗
			context.startActivity(new Intent(context, PopUpDialogActivity.class));
		}

		// 获取数据前，先设置登录状态是否过期
		new CacheSp().spSetTimeOut(context, false);

		// getStatus must run before initViews, because initBackground there reads themeEnabled and
		// themePath.
		themeId = new CacheSp().spGetCurrentThemeId(context);
		getStatus();
		if (new CacheSp().spGetFirstOpenApp(context)) {

			// The first-open flag is written before the "first_open" medal is requested, so the
			// medal is asked for once.
			new CacheSp().spSetFirstOpenApp(context);

			// 第一次打开App, 点亮首次打开勋章
			MedalBiz medal = new MedalBiz();
			medal.gotoMedal(context, new String[] { "first_open" });
		}

		// 上传首次登录勋章
		if (User.isLogin(context)) {
			// Syncs medal 10001 only while the unlock table entry [0][3] is still 0.
			if (MedalManager.unlockState[0][3] == 0) {
				MedalManager.syncMedalAndFinish(context, "{\"10001\":1}", false);
			}
		}
		// Must be set before initViews, which uses it for the activity icon and any theme
		// background.
		imageLoader = ImageLoader.getInstance();
	}

	// =========================================================================
	// 界面初始化
	// =========================================================================
	private void initViews() {

		// ====================================
		loginLayout = (RelativeLayout) findViewById(R.id.planet_sel_new_view_login_ll);
		adLayout = (RelativeLayout) findViewById(R.id.planet_sel_new_view_ad_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.planet_sel_new_view_root);
		planetLetters = (ClickImageView) findViewById(R.id.planet_sel_new_view_letters);
		planetFoundation = (ClickImageView) findViewById(R.id.planet_sel_new_view_foundation);
		planetWorldMap = (ClickImageView) findViewById(R.id.planet_sel_new_view_world_map);
		planetGameStar = (ClickImageView) findViewById(R.id.planet_sel_new_view_gamestar);
		planetWear = (ClickImageView) findViewById(R.id.planet_sel_new_view_wear);
		planetBookRoom = (ClickImageView) findViewById(R.id.planet_sel_new_view_bookroom);
		planetMagic = (ClickImageView) findViewById(R.id.planet_sel_new_view_magic);
		shopPlanet = (ClickImageView) findViewById(R.id.planet_sel_new_view_cangshu);
		clothesButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_change_clothes);
		passportButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_passport);
		gameBoxButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_game_box);
		parentCenterButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_parent_center);
		medalButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_medal);
		// The medal button and the login area use explicit scaled parameters instead of a table
		// slot.
		medalButton.setLayoutParams(LayoutParameters.setViewRightParams(88, 97, 20, -2, scaleX, scaleY));
		loginLayout.setLayoutParams(LayoutParameters.topAndLeftParams(-2, 67, -1, 0, 142, scaleX, scaleY));
		notifyButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_notify);
		vipButton = (ClickImageView) findViewById(R.id.planet_sel_new_view_vip);
		babyNameText = (TextView) findViewById(R.id.planet_sel_new_view_text_baby);
		decorLeft = (ImageView) findViewById(R.id.planet_sel_new_view_decor_left);
		toolsPanel = (ImageView) findViewById(R.id.planet_sel_new_view_tools_bg);
		loadingOverlay = (ImageView) findViewById(R.id.planet_sel_new_view_bg);
		giftButton = (ImageView) findViewById(R.id.planet_sel_new_view_gift);
		activityIcon = (ImageView) findViewById(R.id.planet_sel_new_view_can_layout);
		lailaiButton = (ImageView) findViewById(R.id.main_lailai);
		planetBadge = (ImageView) findViewById(R.id.planet_sel_new_view_shop_num);
		adCloseButton = (ImageView) findViewById(R.id.planet_sel_new_view_ad_close);
		adImage = (ImageView) findViewById(R.id.planet_sel_new_view_ad_image);
		adVideoButton = (ImageView) findViewById(R.id.planet_sel_new_view_ad_video);
		shopButton = (ImageView) findViewById(R.id.planet_sel_new_view_floating_cangshu);
		animatedStar1 = (ImageView) findViewById(R.id.planet_sel_new_view_star1);
		animatedStar2 = (ImageView) findViewById(R.id.planet_sel_new_view_star2);
		animatedStar3 = (ImageView) findViewById(R.id.planet_sel_new_view_star3);
		animatedStar4 = (ImageView) findViewById(R.id.planet_sel_new_view_star4);
		backgroundView = (ImageView) findViewById(R.id.planet_sel_new_view_iv_bg);
		// ====================================
		// =
		// =所有需要动态设定大小和位置的控件
		// =所有需要设置监听的控件
		// =
		// ____________________________________
		planetViews = new ClickImageView[7];
		// This order gives each planet its table slot, 0 to 6.
		planetViews[0] = planetLetters;
		planetViews[1] = planetFoundation;
		planetViews[2] = planetWorldMap;
		planetViews[3] = planetGameStar;
		planetViews[4] = planetWear;
		planetViews[5] = planetBookRoom;
		planetViews[6] = planetMagic;
		defaultPlanetDrawables = new Drawable[planetViews.length];
		for (int i = 0; i < planetViews.length; i++) {
			// The default drawable is saved before any theme image replaces it.
			defaultPlanetDrawables[i] = planetViews[i].getDrawable();
			setViewPosition(planetViews[i], i);
			planetViews[i].setOnClickListener(this);
		}
		// ===========================
		toolButtons = new ClickImageView[4];
		toolButtons[0] = clothesButton;
		toolButtons[1] = passportButton;
		toolButtons[2] = gameBoxButton;
		toolButtons[3] = parentCenterButton;
		for (int i = 0; i < toolButtons.length; i++) {
			// Tool buttons are offset by 12 to take slots 12 to 15.
			setViewPosition(toolButtons[i], i + 12);
			toolButtons[i].setOnClickListener(this);
		}
		// ===========================
		setViewPosition(shopPlanet, 7);
		setViewPosition(notifyButton, 9);
		setViewPosition(decorLeft, 10);
		setViewPosition(toolsPanel, 11);
		setViewPosition(lailaiButton, 16);
		setViewPosition(planetBadge, 18);
		setViewPosition(shopButton, 19);
		setViewPosition(animatedStar1, 20);
		setViewPosition(animatedStar2, 21);
		setViewPosition(animatedStar3, 22);
		setViewPosition(animatedStar4, 23);
		// ____________________________________

		// ====================================
		// =
		// =初始化背景图片
		// =
		// ____________________________________
		initBackground();
		// Sets the default background directly, right after initBackground has queued its threaded
		// background load.
		backgroundView.setBackgroundResource(R.drawable.planet_new_bg);
		// ____________________________________

		// ====================================
		// =
		// =活动图标的配置
		// =
		// ____________________________________

		activityConfig = new ConfigBiz().ConfigParamsHuoDong(context);
		String iconConfig = new ConfigBiz().ConfigParamsHuoDongIcon(context);

		// The activity icon is shown only when the activity config is non-empty and contains
		// "http". While the icon image loads, is empty or fails, the seal placeholder shows.
		if (!StringBiz.isEmpty(activityConfig) && activityConfig.contains("http")) {// 开启活动
			activityIcon.setVisibility(View.VISIBLE);

			DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.raz_seal).showImageForEmptyUri(R.drawable.raz_seal)
					.showImageOnFail(R.drawable.raz_seal).build();
			imageLoader.displayImage(iconConfig, activityIcon, displayOptions);
		} else {// 关闭活动
			activityIcon.setVisibility(View.GONE);
		}
		// ____________________________________

		// ====================================
		// =
		// =设定礼包/活动按钮的位置
		// =
		// ____________________________________
		if (activityIcon.getVisibility() == View.VISIBLE) {
			// With the icon visible, the icon sits at the right anchor and the gift is placed
			// relative to the icon; otherwise the gift takes the anchor itself.
			activityIcon.setLayoutParams(LayoutParameters.setViewPositionParams(108, 108, R.id.planet_sel_new_view_right_anchor, scaleX, scaleY, 10));
			giftButton.setLayoutParams(LayoutParameters.setViewPositionParams(101, 114, R.id.planet_sel_new_view_can_layout, scaleX, scaleY, 0));
		} else {
			giftButton.setLayoutParams(LayoutParameters.setViewPositionParams(101, 114, R.id.planet_sel_new_view_right_anchor, scaleX, scaleY, 0));
		}
		// ____________________________________

		// ====================================
		// =
		// =注册监听，设定不需要缩小的控件的位置
		// =
		// ____________________________________
		videoBiz.setViewPositionNoSuoxiao(adImage, 0, ScreenLayouts.footerRects, scaleX, scaleY);
		// These use footer rectangles without shrinking: the ad image and the video button share
		// slot 0, and the close button uses slot 1.
		videoBiz.setViewPositionNoSuoxiao(adCloseButton, 1, ScreenLayouts.footerRects, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(adVideoButton, 0, ScreenLayouts.footerRects, scaleX, scaleY);
		backgroundView.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		shopPlanet.setOnClickListener(this);
		notifyButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		activityIcon.setOnClickListener(this);
		lailaiButton.setOnClickListener(this);
		adCloseButton.setOnClickListener(this);
		adImage.setOnClickListener(this);
		adVideoButton.setOnClickListener(this);
		medalButton.setOnClickListener(this);
		vipButton.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		// ____________________________________

		// ====================================
		// =
		// =开始动画
		// =
		// ____________________________________
		AnimationBiz.startAnimationView(animatedStar1, true);
		// The first two stars start with the extra true flag; the last two use the default
		// overload.
		AnimationBiz.startAnimationView(animatedStar2, true);
		AnimationBiz.startAnimationView(animatedStar3);
		AnimationBiz.startAnimationView(animatedStar4);
		// ____________________________________
	}

	// =========================================================================
	// 初始化背景图片
	// =========================================================================
	private void initBackground() {
		// 当前主题没有背景就设置默认背景
		if (themeEnabled && FileBiz.isExists(themePath + "planet_star_1.png")) {
			// The theme look is used only when the theme is enabled and its planet_star_1.png
			// exists. A theme directory without that file falls back to the whole default look.
			loadBackgroundAsync(0, "planet_new_bg");
			loadPlanetStars();
		} else {
			loadBackgroundAsync(R.drawable.planet_new_bg, "");
			// Restoring the saved drawables undoes the images of a previous theme when onResume
			// reloads after a theme change.
			for (int i = 0; i < planetViews.length; i++) {
				planetViews[i].setImageDrawable(defaultPlanetDrawables[i]);
			}
			setCloudsVisibility(View.VISIBLE);
		}
	}

	// =========================================================================
	// 从主题目录导入星球
	// =========================================================================
	private void loadPlanetStars() {
		// Loads planet_star_1 to planet_star_7 from the theme directory in the same order as
		// planetViews, then hides the star views.
		planetLetters.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_1"));
		planetFoundation.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_2"));
		planetWorldMap.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_3"));
		planetGameStar.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_4"));
		planetWear.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_5"));
		planetBookRoom.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_6"));
		planetMagic.setImageDrawable(CommonBitmap.drawableChange(themePath, "planet_star_7"));
		setCloudsVisibility(View.GONE);
	}

	// =========================================================================
	// 更新通知动画
	// =========================================================================
	final void updateNotifyAnimation() {
		// While hasUnread is true the bell swings; otherwise its animation is cleared.
		if (hasUnread) {
			new AnimationBiz().pendulumAnimation(context, notifyButton);
		} else {
			notifyButton.clearAnimation();
		}
	}

	private void getHomePush() {
		new Thread(new HomePushLoader(this)).start();
	}

	private void getSaveScanRecord() {
		new Thread(new SaveScanRecordTask(this)).start();
	}

	private void getStatus() {
		// An empty id or "0" means no theme. Otherwise the path is pathHomePic + "action/" + id +
		// "/", so id "12" gives …/action/12/.
		if (StringBiz.isEmpty(themeId) || themeId.equals("0")) {
			themeEnabled = false;
		} else {
			themeEnabled = true;
			themePath = ConstantEp.pathHomePic + "action/" + themeId + "/";
		}
	}

	// =========================================================================
	// 显示工具按钮
	// =========================================================================
	private void showTools() {
		// Shows the panel background and all four tool buttons; hideTools below reverses this with
		// GONE.
		toolsPanel.setVisibility(View.VISIBLE);
		for (int iconIndex = 0; iconIndex < toolButtons.length; iconIndex++) {
			toolButtons[iconIndex].setVisibility(View.VISIBLE);
		}
	}

	// =========================================================================
	// 隐藏工具按钮
	// =========================================================================
	private void hideTools() {
		toolsPanel.setVisibility(View.GONE);
		for (int iconIndex = 0; iconIndex < toolButtons.length; iconIndex++) {
			toolButtons[iconIndex].setVisibility(View.GONE);
		}
	}

	private void refreshUserData() {
		// Nothing happens without a network. Logged-in users load notices on a worker thread, and
		// logged-out users only refresh the bell with the current hasUnread.
		boolean hasNetwork = new MyToast().hasInternetConnection(context);
		if (hasNetwork) {
			if (User.isLogin(context)) {
				new Thread(new LoadNoticeTask(this)).start();
			} else {
				updateNotifyAnimation();
			}
		}
	}

	// =========================================================================
	// 显示版本更新的通知框，如果当前不是最新版本
	// =========================================================================
	final void showUpdateDialog() {
		// Shown only when update info exists and its count is higher than the installed
		// versionCode; for example, count 120 against versionCode 118 shows the dialog. Each
		// full-width semicolon in the label is followed by a newline before the message is built.
		if (updateInfo != null && updateInfo.count > Tools.getAppInfo(context).versionCode) {
			updateInfo.label = updateInfo.label.replace("；", "；\n");
			String message = getString(R.string.then_version) + updateInfo.path + getString(R.string.version_feature) + updateInfo.label;
			// Any exception while building or showing the dialog is printed and the dialog is
			// skipped.
			try {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);

				builder.setMessage(message);
				builder.setTitle(R.string.version_update_tip);
				builder.setPositiveButton(R.string.apply, new UpdateDialogClickListener(this));
				builder.setNegativeButton(R.string.ignore, new DismissDialogClickListener(this));
				builder.create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadPlanetData() {
		// Gift data loads on a worker thread. This runs from onCreate, after the gift screen
		// returns, and on later resumes while the gift button is visible.
		new Thread(new LoadGiftPackageTask(this)).start();
	}

	private void stopMusic() {
		try {
			// The player is stopped, released and set to null, so the next onResume creates a new
			// one; exceptions are printed and ignored.
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =========================================================================
	// 加载最新的广告数据
	// =========================================================================
	final void loadPopupData() {
		new Thread(new NewBitmapLoadTask(this)).start();
	}

	// =========================================================================
	// 隐藏广告弹窗
	// =========================================================================
	private void hideAd() {
		// INVISIBLE keeps the layout space. Clearing adShowing lets the back key finish the
		// activity again, and the ad image's background is cleared.
		adLayout.setVisibility(View.INVISIBLE);
		adShowing = false;
		IvTool.ivSetBackground(adImage, null);
	}

	// =========================================================================
	// 已登录时加载用户数据
	// =========================================================================
	private void loadLoggedInData() {
		new Thread(new ClothesLoader(this)).start();
	}

	// =========================================================================
	// Lailai入口
	// =========================================================================
	final void setupLailaiButton() {
		// setLaiLai returns a picture path. The button goes to slot 16 when the preference selects
		// LaiLai and slot 17 otherwise, and a non-empty path is loaded on a worker thread.
		String picPath = new Home().setLaiLai(context, videoBiz, lailaiButton, commonPath, scaleX, scaleY);

		if (CommonSharePreferences.getLailaiOrShixiaomei(context)) { // TRUE：LaiLai
			setViewPosition(lailaiButton, 16);
		} else { // False：Shixiaomei
			setViewPosition(lailaiButton, 17);
		}

		if (!picPath.equals("") && picPath.length() > 0) {
			File checkFile = new File(picPath);
			loadFileAsync(checkFile);
		}
	}

	public String getTopActivityName(Activity activity) {
		// Asks for at most one running task and returns the short class name of its top activity,
		// such as ".PlanetSelNewActivity" for a class in this package. It returns null when the
		// task list is null.
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (runningTaskInfos != null) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			String currentActivityName = topActivity.getShortClassName();
			return currentActivityName;
		}
		return null;
	}

	// =========================================================================
	// 注册孩锁的广播接收器
	// =========================================================================
	public void registerBabylockReceiver() {
		// Listens only for the child-lock state action; onDestroy unregisters the receiver.
		IntentFilter intentf = new IntentFilter();
		intentf.addAction("Bodoo.BabylockState");
		registerReceiver(babylockReceiver, intentf);
	}

	// =========================================================================
	// 检查，启动过程
	// =========================================================================
	public void loadStartupData() {
		// Runs the update check on a worker thread; onCreate skips it on Google market builds.
		new Thread(new CheckUpdateTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the gift screen started from onClick.
		case 1:
			returnedFromGift = true; // 刷新礼包图片
			break;
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Tapping the background or the root closes the tool panel if it is open.
		if (view == backgroundView || view == rootLayout) {
			if (toolsShown) {
				toolsShown = false;
				hideTools();
			}
		} else if (view == loginLayout) {
			if (!User.isLogin(context)) { // 若未登录，跳转登录
				new DialogBiz().gotoLogin(context);
			}
		} else if (view == planetLetters) {
			new ActivityBiz().planetGotoActivity(context, LettersSelActivity.class);

		} else if (view == planetFoundation) {
			new ActivityBiz().planetGotoActivity(context, FoundationActivity.class);
			// 世界地图
		} else if (view == planetWorldMap) {
			new ActivityBiz().planetGotoActivity(context, WorldMapActivity.class);
		} else if (view == planetGameStar) {
			new ActivityBiz().planetGotoActivity(context, GameStarActivity.class);

		} else if (view == planetWear) {

			// The wear planet opens WearEarActivity while the video lock status is false, and
			// WearSelActivity when it is true.
			if (!new CacheSp().spGetVideoLockStatus(context)) {
				new ActivityBiz().planetGotoActivity(context, WearEarActivity.class);
			} else {
				new ActivityBiz().planetGotoActivity(context, WearSelActivity.class);
			}

		} else if (view == planetBookRoom) {

			new ActivityBiz().planetGotoActivity(context, BookRoomNewActivity.class);

		} else if (view == planetMagic) {
			// The magic planet logs the click and starts the card video download instead of
			// opening an activity directly.
			EventTracker.logHomeClick(context, "MagicEnglish");
			new CommonUtil().downloadCardVideoAgain(context, commonPath);

		} else if (view == notifyButton) {
			// Logged-out users get the login dialog. Otherwise the unread state goes to the notice
			// screen, and notifyRead lets onResume clear the bell later.
			if (!User.isLogin(context)) {
				new ActivityBiz().defineToLoginDialog(context);
			} else {

				if (hasUnread) {
					notifyRead = true;
				}
				intent = new Intent(context, SystemNotificationActivity.class);
				intent.putExtra("is_have_unread", hasUnread);
				startActivity(intent);
			}
		}

		else if (view == medalButton) { // 进入勋章
			// The loading overlay stays visible until the next onResume hides it.
			overlayPending = true;
			loadingOverlay.setVisibility(View.VISIBLE);
			startActivity(new Intent(context, MedalActivity.class).putExtra("medal_id", new String[] {}));
			return;
		}

		else if (view == shopPlanet || view == shopButton) {
			// Logs the shop entry and opens the mall page at a fixed URL; the planet and the
			// floating button both lead here.
			StatisticsBiz.statisticsShopItem(context, "EnterShop", "Entrance", "Home");
			intent = new Intent(context, MallHomePageActivity.class);
			intent.putExtra("url", "http://oauth.storefront.example/raz/mall/index");
			startActivity(intent);
			return;
		}

		else if (view == clothesButton) {
			// isChange makes the next onResume regenerate the dressing picture after returning
			// from the clothes screen.
			Constant.isChange = true;
			EventTracker.logHomeClick(context, "GameCenter");
			intent = new Intent(context, ChangeClothesActivity.class);
			startActivity(intent);
			return;
		}

		else if (view == passportButton) {
			EventTracker.logOtherEvent(context, "EnterPassport");
			// The passport opens through a download of pp_01.png into commonPath, not through a
			// direct activity start.
			String fileName = "pp_01.png";
			CommonDownload.dowloadPassport(context, fileName, ConstantEp.download_passport, commonPath);
			return;
		}

		else if (view == gameBoxButton) {
			intent = new Intent(context, GameBoxActivity.class);
			intent.putExtra("isPlay", true);
			startActivity(intent);
			return;
		}

		else if (view == parentCenterButton) {
			new ActivityBiz().gotoParentCenter(context, 0, false);
			return;
		}

		else if (view == giftButton) { // 进入礼包
			overlayPending = true;
			loadingOverlay.setVisibility(View.VISIBLE);
			EventTracker.logRegistrationGift(context, "ClickGift");
			intent = new Intent();
			intent = intent.setClass(context, GiftPacksToLoginActivity.class);
			intent.putExtra("giftPackageUrl", giftUrl);
			// Request code 1 makes onActivityResult set returnedFromGift, so the gift data reloads
			// on return.
			startActivityForResult(intent, 1);
			return;
		}

		else if (view == this.medalButton) {
			overlayPending = true;
			loadingOverlay.setVisibility(View.VISIBLE);
			startActivity(new Intent(context, MedalActivity.class).putExtra("medal_id", new String[] {}));
		}

		else if (view == activityIcon) { // 进入活动
			// Opens the configured activity link; an empty config does nothing.
			if (!StringBiz.isEmpty(activityConfig)) {
				new ActivityBiz().gotoHuoDong(context, activityConfig, false);
			}
			return;
		}

		else if (view == lailaiButton) {
			// The Lailai button flips the tool panel between shown and hidden.
			toolsShown = !toolsShown;
			if (toolsShown) {
				showTools();
			} else {
				hideTools();
			}
			return;
		}

		else if (view == adCloseButton) {
			hideAd();
		}

		else if (view == adImage) {
			// The ad closes first, then the push screen opens with adInfo's title and firstText,
			// so adInfo must already be loaded.
			hideAd();
			EventTracker.logEvent(context, "AdClick");
			new PushBiz().gotoPushActivity(context, adInfo.title, commonPath, adInfo.firstText);

		}

		else if (view == adVideoButton) {
			// 点击剧情视频，导向视频详情页面
			adVideoButton.setVisibility(View.INVISIBLE);
			// The video button hides itself and plays adInfo's audioName.
			VideoBiz.gotoPlayVideo(context, adInfo.audioName);

		}

		else if (view == vipButton) {
			// VIP users and others get different online-config links; an empty link makes the tap
			// do nothing.
			if (isVip) {
				String vipLinkIsVip = new CacheSp().spGetOnlineConfig(context, "VipLink_IsVip");
				if (!StringBiz.isEmpty(vipLinkIsVip)) {
					new ActivityBiz().gotoHuoDong(context, vipLinkIsVip, true);
				}

			} else {
				String vipLinkNotVip = new CacheSp().spGetOnlineConfig(context, "VipLink_NotVip");
				if (!StringBiz.isEmpty(vipLinkNotVip)) {
					new ActivityBiz().gotoHuoDong(context, vipLinkNotVip, true);
				}
			}
		}

	}

	// =========================================================================
	// 星球界面生命周期
	// =========================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planet_sel_new_view);
		// initData must come before initViews, because the views need the scale factors, videoBiz,
		// theme state and image loader it sets.
		initData();

		initViews();

		getHomePush();
		// The update check is skipped on Google market builds.
		if (!Tools.isGooglemarket(context)) {
			loadStartupData();
		}
		// 同步勋章
		MedalManager.fetchMedals(context, true);
		// Gift data and notices load right after medal sync; their worker threads finish later.
		loadPlanetData();
		refreshUserData();
	}

	@Override
	protected void onDestroy() {
		// Music is released, both receivers are unregistered and alarm data is paused when the
		// screen goes away.
		stopMusic();
		super.onDestroy();
		unregisterReceiver(babylockReceiver);
		unregisterReceiver(closeDialogReceiver);
		pauseAlermData();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the ad if it is showing; otherwise it pauses alarm data and finishes. The
		// key is consumed either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (!adShowing) {
				pauseAlermData();
				finish();
			} else {
				hideAd();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving closes the tool panel, marks the screen paused, clears keep-screen-on, stops the
		// music and cancels both timers.
		if (toolsShown) {
			toolsShown = false;
			hideTools();
		}
		isPaused = true;
		View decorView = getWindow().getDecorView();
		decorView.setKeepScreenOn(false);
		stopMusic();

		if (primaryTimer != null)
			primaryTimer.cancel();
		if (secondaryTimer != null)
			secondaryTimer.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending login only clears data and goes to phone login. All the other resume work,
		// including the timers, is skipped this time.
		if (loginPending) {
			loginPending = false;
			ActivityBiz.clearData(context);
			// 转到登入
			ActivityBiz.phoneLogin(context);
		} else {
			if (overlayPending) {
				overlayPending = false;
				loadingOverlay.setVisibility(View.GONE);
			}
			// Popup data reloads once after the popup activity, and only while an ad is showing.
			if (popupShown && adShowing) {
				popupShown = false;
				loadPopupData();
			}
			// When a refresh is needed: regenerate the dressing picture and clear both flags. A
			// logged-in user with a network loads data on a worker thread; otherwise the Lailai
			// button is set up directly. The delayed time check then starts after 1500 ms.
			if (Constant.isChange || needRefresh) {
				new ImageManager().generateDressingPic(context);
				needRefresh = false;
				Constant.isChange = false;
				if (User.isLogin(context) && new MyToast().hasInternetConnection(context)) {
					loadLoggedInData();
				} else {
					setupLailaiButton();
				}
				startTimeCheck(1500);
			}
			// 更新vip图标
			if (User.isLogin(context)) {
				// ============== 显示宝宝姓名
				
				isVip = new CacheSp().spGetBindWeiXinStatus(context);
				// An empty baby name falls back to a fixed placeholder label.
				String babyName = new Baby(context).getName();
				if (!StringBiz.isEmpty(babyName)) {
					babyNameText.setText(babyName);
				} else {
					babyNameText.setText("宝宝昵称");
				}
				vipButton.setVisibility(View.VISIBLE);
				// VIP users see the coloured seal; others see a greyscale copy decoded from the
				// same resource.
				if (isVip) {
					vipButton.setImageResource(R.drawable.seal);
				} else {
					Bitmap orgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seal);
					Bitmap grey = ImageBiz.grey(orgBitmap);
					vipButton.setImageBitmap(grey);
				}
				
			} else {
				babyNameText.setText("登录");
				vipButton.setVisibility(View.GONE);
			}
			try {
				// Default music comes from the raw resource. A theme plays map_sel_bg.mp3 from its
				// directory.
				if (!themeEnabled) {
					musicPlayer = MediaPlayerBiz.playMusicFromResId(context, musicPlayer, R.raw.bg_planet_sel, true);
				} else {
					musicPlayer = MediaPlayerBiz.playBgMusic(themePath + "map_sel_bg.mp3", musicPlayer);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The scan record is saved once for each time Constant.isUpdate is set, and only for
			// logged-in users.
			if (Constant.isUpdate && User.isLogin(context)) {
				getSaveScanRecord();
				Constant.isUpdate = false;
			}
			// =======推送============//
			List<String> pushData = new ArrayList<String>();
			// Stored push data takes priority over the scheme link. Both paths clear schemeValue,
			// so a link is handled only once. For a scheme, the last "/" segment is the id; for
			// example, "x/y/345" gives "345".
			pushData = new CacheSp().getPushData(context);
			if (pushData != null && pushData.size() > 0) {
				new ActivityBiz().pushActivity(context, pushData, commonPath, "push");
				schemeValue = "";
			} else if (!StringBiz.isEmpty(schemeValue)) {
				String[] schemeArray = schemeValue.split("/");
				if (schemeArray != null && schemeArray.length > 0) {
					String id = schemeArray[schemeArray.length - 1];
					List<String> idList = new ArrayList<String>();
					idList.add(id);
					new ActivityBiz().pushActivity(context, idList, commonPath, "url");
				}
				schemeValue = "";
			}
			// Logged-out users always see the gift button, and a visible gift button is animated.
			if (!User.isLogin(context)) {
				giftButton.setVisibility(View.VISIBLE);
			}
			if (giftButton.getVisibility() == View.VISIBLE) {
				AnimationBiz.startAnimationView(giftButton);
			}
			// Reloads gift data after returning from the gift screen.
			if (returnedFromGift) {
				returnedFromGift = false;
				loadPlanetData();
			}
			// =当前主题发生变化时，重新加载主题=========================//
			String curId = new CacheSp().spGetCurrentThemeId(context);
			// The theme is reloaded only when the stored id is non-empty and differs from the
			// current one. A change to "0" reloads with the theme disabled, while an empty stored
			// id leaves the current look in place.
			if (!StringBiz.isEmpty(curId) && !curId.equals(themeId)) {
				themeId = curId;
				getStatus();
				initBackground();
			}
			// A pending re-login refreshes user data. Otherwise, if the notice list was opened
			// with unread items, both flags are cleared and the bell stops.
			if (new CacheSp().spGetReLoginStatus(context)) {
				new CacheSp().spSetReLoginStatus(context, false);
				refreshUserData();
			} else if (notifyRead && hasUnread) {
				notifyRead = false;
				hasUnread = false;
				updateNotifyAnimation();
			}
			// Gift data reloads on later visits while the gift button is visible; the first visit
			// relies on the load started in onCreate.
			if (giftButton.getVisibility() == View.VISIBLE && !isFirstResume) {
				loadPlanetData();
			}

			// From here on, resumes count as later visits. The two one-second timers are started
			// again on every normal resume and cancelled in onPause.
			isFirstResume = false;
			isPaused = false;
			// 开启定时器
			scheduleTimer(true);
			scheduleTimer(false);
		}
	}
}
