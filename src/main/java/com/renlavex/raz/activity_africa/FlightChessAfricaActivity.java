/*
 * Runs a board game in which the player spins a die and a pawn walks along 18 cells, each showing
 * either a word from the group picked by the "zimu" extra or one of five special items. onCreate
 * runs initData, which builds the board contents in cellTypes, and then initViews, which lays out
 * the views and starts the background music. onClick picks a roll, raises targetStep, and starts
 * the die animation and a roll thread. movePawn moves the pawn one cell per call and starts a
 * worker thread after each step; once currentStep equals targetStep it handles the cell reached,
 * and onStepArrived applies the moves of the special cells. The fields rolling, paused and
 * pendingAction are shared with the helper runnables and handlers, and onResume uses pendingAction
 * to restart work that was interrupted while the activity was paused.
 */
package com.renlavex.raz.activity_africa;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageCacheUtil;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.StageOneData;
import com.renlavex.raz.data.StageTwoData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoPlayback;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonFlightChess;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;
import com.renlavex.raz.widgets.FrameAnimation;

/**
 * 飞行棋
 */
public class FlightChessAfricaActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set to this in initData, so it is null until onCreate has run.
	 */
	Context context;
	/**
	 * Ratios of the screen width and height to a 1280x720 design; for example, a 1920 pixel width
	 * gives scaleX = 1.5. Most layout calls pass scaleX for both axes, which keeps the shapes in
	 * proportion.
	 */
	private float scaleX = 1, scaleY = 1;

	private ImageView closeButton, iconLeft, rollButton, rollIcon, iconTop, pawnImage, cardImage, hintHand; // 按键
	private ImageView optionOne, optionZero, optionTwo; // 按键
	MyVideoView videoView;
	
	/**
	 * One button per board cell: gridButtonN shows cellTypes[N], and their count must match
	 * cellCount.
	 */
	private Button gridButton0,gridButton1, gridButton2, gridButton3, gridButton4, gridButton5, gridButton6, gridButton7, gridButton8, gridButton9, gridButton10, gridButton11, gridButton12, gridButton13, gridButton14, gridButton15, gridButton16,gridButton17;
	private RotateAnimation rotateAnim;
	private RelativeLayout popupLayer, backgroundLayer;
	RelativeLayout purchasePanel;

	ImageView frameAnimView;
	FrameAnimation frameAnimator;
	/**
	 * Filled by setFrameImage with ten frame ids, which must happen before frameAnimator is built
	 * from it.
	 */
	private int[] frameResIds;
	private String deviceType;

	/**
	 * nameCount is the size of the word group for subtitleCode, and fixedCount is the length of
	 * StageTwoData.itemNames; getNewQizi uses both to fill the 18 cells.
	 */
	private int nameCount, fixedCount;
	private String[] namePool;

	private String videoPath; // 视频
	MediaPlayer effectPlayer = null; // 效果音
	private MediaPlayer bgmPlayer = null; // 背景音
	private MediaPlayer tipPlayer = null;
	private VideoBiz videoBiz, layoutBiz;

	private int offsetX = 0;
	private int offsetY = 0;
	private float layoutScale = 1;

	private int savedVideoPos = 0; // 暂停时记录视频位置
	private int resumeCount = 0; // 恢复次数
	private boolean delayEnabled = false; // 是否延迟
	/**
	 * Work to redo in onResume when paused is set: 1 restarts the roll thread, 2 sends message 4,
	 * 3 sends message 3, and 4 sends message 1 to mainHandler.
	 */
	int pendingAction = 0; // 等待操作代码
	private int delayMillis = 0; // 延迟时间

	String subtitleCode = "";// 字母代码
	private int tempIndex = 0;
	/**
	 * Word of the last plain word cell the pawn landed on; recordProgress combines it with
	 * subtitleCode.
	 */
	String currentCell = "";
	/**
	 * Board contents of length cellCount; cell k, counted from 1, is cellTypes[k - 1].
	 */
	String[] cellTypes;
	private String[] cellSeed; // 格子数据种子

	/**
	 * Step 0 is the start before the first cell, steps 1 to 18 are cells, and cellCount + 1 = 19
	 * is the finish. movePawn walks currentStep toward targetStep one step at a time.
	 */
	int currentStep = 0; // 当前步骤
	int targetStep = 0; // 目标步骤
	/**
	 * 21600 degrees, which is 60 full turns of the die.
	 */
	private int baseRotation = 360 * 60; // 基础旋转角度
	long rotateDuration = 5 * 1000L; // 转动时间
	private int lastRotation = 0; // 上次旋转角度
	private int rollResult = 0; // 摇骰子结果
	/**
	 * Set by onClick to block another roll while one is in progress; onResume clears it.
	 */
	boolean rolling = false;
	boolean enabledFlag = true;
	private boolean hasGoNote = false; // 是否已看过操作引导
	boolean paused = false; // 是否暂停

	/**
	 * Must equal the number of grid buttons laid out in placeViews.
	 */
	private int cellCount = 18; // 格子数量

	Handler mainHandler;
	Handler backupHandler;

	/**
	 * Builds an android.resource URI from the resource id's package, type and entry names, decodes
	 * it through ImageCacheUtil, and then passes it through ThumbnailUtils at its own width and
	 * height, so the result keeps the decoded size.
	 */
	private Bitmap loadThumbnail(int resId) {
		Resources r = context.getResources();
		Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ r.getResourcePackageName(resId) + '/'
				+ r.getResourceTypeName(resId) + '/' + r.getResourceEntryName(resId));
		Bitmap bitmap = ImageCacheUtil.getResizedBitmap(null, null, context, uri, 70, false);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
		return bitmap;
	}
	public FlightChessAfricaActivity() {
		// Both handlers exist from construction, so messages can be posted to them before onCreate
		// finishes.
		mainHandler = new FlightChessAfricaHandler(this);
		backupHandler = new FlightChessMessageHandler(this);
	}

	private void initData() {
		context = this;

		// width and height are inherited fields; these ratios must be set before initViews
		// positions any view.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;

		Bundle b = getIntent().getExtras();
		subtitleCode = b.getString("zimu");
		
		// groupForKey decides the word pool; the array allocated on the next line is replaced
		// right away by the same group.
		nameCount = StageTwoData.groupForKey(subtitleCode).length;
		namePool = new String[nameCount];
		namePool = StageTwoData.groupForKey(subtitleCode);
		
		fixedCount = StageTwoData.itemNames.length;

		videoBiz = new VideoBiz();
		// The video is fixed to one file under path_reading01, whatever subtitleCode is;
		// onStepArrived plays it on a qiaogu cell.
		videoPath = ConstantEp.path_reading01 + "flychess_" + "xiaopingguo" + ".mp4";
		resumeCount = 0;
		delayEnabled = false;
		tempIndex = 0;

		// Replaces the false set just above with the stored delay setting.
		delayEnabled = Tools.isDelay();
		pendingAction = 0;
		delayMillis = Tools.delayTime();
		hasGoNote = CommonSharePreferences.getFlychessGoNote(context);
		System.out.println("haveGoNote :" + hasGoNote);
		
		EventTracker.logEvent(context, "PlayTimes");
		
		// Needs namePool, nameCount and fixedCount from the lines above, and must run before
		// placeViews reads cellTypes.
		getNewQizi();

		setPlayMode(true);
	}

	/**
	 * The arguments go to FlightChessCoinUpdateTask in the order amount, gridIndex, forward, which
	 * differs from this method's own parameter order.
	 */
	final void moveAsync(int amount, boolean forward, int gridIndex) {
		new FlightChessCoinUpdateTask(this, amount, gridIndex, forward).execute();
	}

	/**
	 * Positions a view from the StageOneData.bigFrameRects row at index, using the current scale
	 * and offsets.
	 */
	private void placeView(View v, int index) {
		videoBiz.setViewPosition(v, index, StageOneData.bigFrameRects, scaleX, scaleY, offsetX, offsetY, layoutScale);
	}

	/**
	 * The five special types each get a fixed drawable and a rectangle from buildPieceRect, using
	 * type indexes 0 to 4 in the order zhadan, qiaogu, dongwu, jinzita, baoxiang. Any other string
	 * is a word: it is written as the button text and placed at tileRects[i].
	 */
	private void setCellButton(Button b, int i) {
		int[][] rect = new int[1][4];

		if (cellTypes[i].equals("zhadan")) {
			b.setBackgroundResource(R.drawable.num_21);
			rect =	StageTwoData.buildPieceRect(0, i);
			layoutBiz.setViewPositionNoSuoxiao(b,  0, rect, scaleX, scaleX);
		} else if (cellTypes[i].equals("qiaogu")) {
			b.setBackgroundResource(R.drawable.num_15);
			rect =	StageTwoData.buildPieceRect(1, i);
			layoutBiz.setViewPositionNoSuoxiao(b,  0, rect, scaleX, scaleX);
		} else if (cellTypes[i].equals("dongwu")) {
			b.setBackgroundResource(R.drawable.num_3);
			rect =	StageTwoData.buildPieceRect(2, i);
			layoutBiz.setViewPositionNoSuoxiao(b,  0, rect, scaleX, scaleX);
		} else if (cellTypes[i].equals("jinzita")) {
			b.setBackgroundResource(R.drawable.num_9);
			rect =	StageTwoData.buildPieceRect(3, i);
			layoutBiz.setViewPositionNoSuoxiao(b,  0, rect, scaleX, scaleX);
		} else if (cellTypes[i].equals("baoxiang")) {
			b.setBackgroundResource(R.drawable.num_0);
			rect =	StageTwoData.buildPieceRect(4, i);
			layoutBiz.setViewPositionNoSuoxiao(b,  0, rect, scaleX, scaleX);
		} else {
			b.setText(cellTypes[i]);
			layoutBiz.setViewPositionNoSuoxiao(b,  i, StageTwoData.tileRects, scaleX, scaleX);
		}
	}

	/**
	 * true marks game mode (mode 2), and false, used in onDestroy, marks normal mode (mode 1).
	 * Either way, the count of recorded words restarts at 0.
	 */
	private void setPlayMode(boolean isVideo) {
		if (isVideo) {
			AppState.fromGame = true;
			AppState.mode = 2;
		} else {
			AppState.fromGame = false;
			AppState.mode = 1;
		}
		// 重置已记录的单词
		AppState.playedCount = 0;
		// A ten-slot array is allocated only when none exists, so an existing array is reused and
		// only its count is reset.
		if (AppState.playedItems == null || AppState.playedItems.length <= 0) {
			AppState.playedItems = new String[10];
		}
	}

	/**
	 * 检查音频更新
	 */
	private void checkDownloadRes() {
		// If both mat.mp3 and bag.mp3 are missing, the full pinyipin package is downloaded; if
		// only mat.mp3 is missing, the second package is downloaded. If only bag.mp3 is missing,
		// nothing happens.
		if (new BaseCommon().isNeedLoad("pinyipin", "mat.mp3")
				&&new BaseCommon().isNeedLoad("pinyipin", "bag.mp3")) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);
			// A download starts only when Wi-Fi is enabled and NetworkUtil reports network type 1;
			// otherwise the user gets a toast asking for Wi-Fi.
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else {
				if(Tools.sdCard()){
					new DialogBiz().downloadResToSd(context,
							commonPath, Constant.download_raz_pinyipin_all,
							"pinyipin");
				}else{
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (new BaseCommon().isNeedLoad("pinyipin", "mat.mp3")) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else {
				if(Tools.sdCard()){
					new DialogBiz().downloadResToSd(context,
							commonPath, Constant.download_raz_pinyipin2,
							"pinyipin");
				}else{
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * 动画
	 * 
	 * @param index
	 */
	private void prepareRotation(int index) {
		// Each die face is 60 degrees from the next, and baseRotation adds 60 full turns so every
		// roll spins for the whole rotateDuration. For example, a roll of 3 ends at -(21600 + 120)
		// = -21720 degrees, and lastRotation becomes -120, which is where the next spin starts.
		index = -(baseRotation + (index - 1) * 60);
		// Spins about the view's centre, starting from the angle where the previous roll stopped.
		rotateAnim = new RotateAnimation(lastRotation, index, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		lastRotation = index + baseRotation;
		rotateAnim.setDuration(rotateDuration);
		rotateAnim.setRepeatCount(0);
		// fillAfter keeps the die showing the rolled face after the animation ends.
		rotateAnim.setFillAfter(true);
		rotateAnim.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
	}

	private void initViews() {
		// 返回按钮图层
		closeButton = (ImageView) findViewById(R.id.activity_flightchess_close);
		// layoutBiz is created here, so placeViews and setCellButton must not run before this
		// line.
		layoutBiz = new VideoBiz();
		closeButton.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],ViewLayoutTables.rectSetUpperZ[0][3], scaleX, scaleY, offsetX, offsetY, layoutScale));
		closeButton.setOnClickListener(this);

		iconLeft = (ImageView) findViewById(R.id.activity_flightchess_iconleft);
		rollButton = (ImageView) findViewById(R.id.activity_flightchess_iconbottom);

		rollIcon = (ImageView) findViewById(R.id.activity_flightchess_iconbottom0);
		hintHand = (ImageView) findViewById(R.id.activity_flightchess_hand);
		hintHand.setOnClickListener(this);
		backgroundLayer = (RelativeLayout) findViewById(R.id.activity_flightchess_layer);
		CommonBitmap.changeDrawable(context, backgroundLayer, R.drawable.pinyipin_flight_main_bg);
		iconTop = (ImageView) findViewById(R.id.activity_flightchess_icontop);
		purchasePanel = (RelativeLayout) findViewById(R.id.activity_flightchess_iconbottom3);
		optionOne = (ImageView) findViewById(R.id.activity_flightchess_iconbottom4);
		optionOne.setOnClickListener(new FlightChessGoodsClickListener(this));
		optionZero = (ImageView) findViewById(R.id.activity_flightchess_iconbottom5);
		optionTwo = (ImageView) findViewById(R.id.activity_flightchess_iconbottom6);
		purchasePanel.setVisibility(View.GONE);
		initChoiceButtons();

		frameAnimView = (ImageView) findViewById(R.id.activity_flightchess_frame);

		deviceType = Tools.getDeviceType();
		// Fills frameResIds before the FrameAnimation on the next lines reads it; the animation is
		// only built here, not started.
		setFrameImage(200);
		frameAnimator = new FrameAnimation(context, frameAnimView, frameResIds, 200, true);

		gridButton0 = (Button) findViewById(R.id.activity_flightchess_font0);
		gridButton1 = (Button) findViewById(R.id.activity_flightchess_font1);
		gridButton2 = (Button) findViewById(R.id.activity_flightchess_font2);
		gridButton3 = (Button) findViewById(R.id.activity_flightchess_font3);
		gridButton4 = (Button) findViewById(R.id.activity_flightchess_font4);
		gridButton5 = (Button) findViewById(R.id.activity_flightchess_font5);
		gridButton6 = (Button) findViewById(R.id.activity_flightchess_font6);
		gridButton7 = (Button) findViewById(R.id.activity_flightchess_font7);
		gridButton8 = (Button) findViewById(R.id.activity_flightchess_font8);
		gridButton9 = (Button) findViewById(R.id.activity_flightchess_font9);
		gridButton10 = (Button) findViewById(R.id.activity_flightchess_font10);
		gridButton11 = (Button) findViewById(R.id.activity_flightchess_font11);
		gridButton12 = (Button) findViewById(R.id.activity_flightchess_font12);
		gridButton13 = (Button) findViewById(R.id.activity_flightchess_font13);
		gridButton14 = (Button) findViewById(R.id.activity_flightchess_font14);
		gridButton15 = (Button) findViewById(R.id.activity_flightchess_font15);
		gridButton16 = (Button) findViewById(R.id.activity_flightchess_font16);
		gridButton17 = (Button) findViewById(R.id.activity_flightchess_font17);

		pawnImage = (ImageView) findViewById(R.id.activity_flightchess_bord);
		rollIcon.setOnClickListener(this);
		// 弹出层
		popupLayer = (RelativeLayout) findViewById(R.id.activity_flightchess_title);
		cardImage = (ImageView) findViewById(R.id.iv_pai);
		popupLayer.setVisibility(View.INVISIBLE);

		videoView = (MyVideoView) findViewById(R.id.activity_flightchess_videoplayer);
		// pawnImage is found above, so the letter image can be set; placeViews then positions the
		// grid and icons.
		showSubtitleImage();
		placeViews();
		iconTop.setImageBitmap(loadThumbnail(R.drawable.num0d));
		iconLeft.setImageBitmap(loadThumbnail(R.drawable.num0b));
		rollButton.setImageBitmap(loadThumbnail(R.drawable.num0c));
		rollIcon.setImageBitmap(loadThumbnail(R.drawable.num0e));
		playBgm(MediaCommon.getEp2_2Mp3(0));
		checkDownloadRes();
		optionZero.setOnClickListener(new FlightChessHideOverlayListener(this));
		optionTwo.setOnClickListener(new FlightChessOverlayCloseListener(this));
	}

	/**
	 * Lays out all 18 cells and then the fixed pieces from pieceRectsA rows 0, 1, 2, 4 and 5;
	 * movePawn uses row 7 for the pawn's first move.
	 */
	private void placeViews() {
		setCellButton(gridButton0,  0);
		setCellButton(gridButton1,  1);
		setCellButton(gridButton2,  2);
		setCellButton(gridButton3,  3);
		setCellButton(gridButton4,  4);
		setCellButton(gridButton5,  5);
		setCellButton(gridButton6,  6);
		setCellButton(gridButton7,  7);
		setCellButton(gridButton8,  8);
		setCellButton(gridButton9,  9);
		setCellButton(gridButton10,  10);
		setCellButton(gridButton11, 11);
		setCellButton(gridButton12, 12);
		setCellButton(gridButton13, 13);
		setCellButton(gridButton14, 14);
		setCellButton(gridButton15, 15);
		setCellButton(gridButton16, 16);
		setCellButton(gridButton17, 17);
		
		
		layoutBiz.setViewPositionNoSuoxiao(iconLeft, 0, StageTwoData.pieceRectsA, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(rollButton, 1, StageTwoData.pieceRectsA, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(rollIcon, 2, StageTwoData.pieceRectsA, scaleX, scaleX);

		layoutBiz.setViewPositionNoSuoxiao(iconTop, 4, StageTwoData.pieceRectsA, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(pawnImage, 5, StageTwoData.pieceRectsA, scaleX, scaleX);

		// The pointing hand appears only until the player has rolled from it once, because onClick
		// then stores the go-note flag. It sits on the same rectangle as rollIcon (row 2).
		if (hasGoNote) {
			hintHand.setVisibility(View.GONE);
		} else {
			hintHand.setVisibility(View.VISIBLE);
			layoutBiz.setViewPositionNoSuoxiao(hintHand, 2, StageTwoData.pieceRectsA, scaleX, scaleX);
			CommonAnimation.startShouAnimation(hintHand);
		}
	}

	/**
	 * Handles the cell at targetStep after the pawn stops there. dongwu and jinzita play the
	 * forward sound, zhadan plays the explosion, and baoxiang plays the coin sound and grants its
	 * reward at once. qiaogu, baoxiang and word cells start the reset-flag thread. A word cell
	 * also records its text in currentCell and starts the cell thread.
	 */
	private void onCellLanded(String type) {
		if (type.equals("dongwu")) {
			cardImage.setImageBitmap(loadThumbnail(R.drawable.pinyipin_flight_tool_flower_small));
			playEffect("qi_qianjin");
		} else if (type.equals("jinzita")) {
			cardImage.setImageBitmap(loadThumbnail(R.drawable.pinyipin_flight_tool_tower_small));
			playEffect("qi_qianjin");
		} else if (type.equals("qiaogu")) {
			cardImage.setImageBitmap(loadThumbnail(R.drawable.pinyipin_flight_character_shalou_small));
			startResetFlagThread();
		} else if (type.equals("zhadan")) {
			cardImage.setImageBitmap(loadThumbnail(R.drawable.pinyipin_flight_tool_bomb_small));
			playEffect("qi_baozha");
		} else if (type.equals("baoxiang")) {
			cardImage.setImageBitmap(loadThumbnail(R.drawable.pinyipin_flight_tool_piggy));
			playEffect("qi_jinbi");
			grantBaoxiangReward();
			startResetFlagThread();
		} else {
			startResetFlagThread();
			currentCell = type;
			startCellThread();
		}

		// Only special cells open the popup and start the thread that applies their effect (what 1).
		if (type.equals("dongwu")||type.equals("jinzita")||type.equals("qiaogu")||type.equals("zhadan")||type.equals("baoxiang")) {
			popupLayer.setVisibility(View.VISIBLE);
			startDelayedStateThread();
		}
	}

	/**
	 * Picks the pawn's letter image from subtitleCode; any code outside these ten leaves the pawn
	 * image unset.
	 */
	private void showSubtitleImage() {
		if (subtitleCode.equals("n"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_n));
		else if (subtitleCode.equals("m"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_m));
		else if (subtitleCode.equals("s"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_s));
		else if (subtitleCode.equals("t"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_t));
		else if (subtitleCode.equals("h"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_h));
		else if (subtitleCode.equals("f"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_f));
		else if (subtitleCode.equals("c"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_c));
		else if (subtitleCode.equals("r"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_r));
		else if (subtitleCode.equals("p"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_p));
		else if (subtitleCode.equals("w"))
			pawnImage.setImageBitmap(loadThumbnail(R.drawable.pinyin_letter_w));
	}

	/**
	 * Applies a special cell's move after the popup. dongwu adds one step, jinzita adds three
	 * capped at the finish (target 17 gives 19), and zhadan goes back two, or back to the start
	 * from step 1. qiaogu plays the video and starts the timeout thread; baoxiang does nothing
	 * here. Each change of targetStep is followed by movePawn, which walks the pawn there.
	 */
	final void onStepArrived(String type) {
		popupLayer.setVisibility(View.INVISIBLE);
		if (type.equals("dongwu")) {
			targetStep++;
			movePawn();
		} else if (type.equals("jinzita")) {
			targetStep = Math.min(targetStep + 3, cellCount + 1);
			movePawn();
		} else if (type.equals("qiaogu")) {
			playVideo(videoPath);
			startBridgeThread();
		} else if (type.equals("zhadan")) {
			// For example, a bomb on step 1 sets targetStep to 0; movePawn then steps back to the
			// start and, with targetStep 0, only starts the reset-flag thread.
			if (targetStep >= 2)
				targetStep -= 2;
			else if (targetStep == 1)
				targetStep -= 1;
			movePawn();
		} else if (type.equals("baoxiang")) {
			// 宝箱格在落子时已发放奖励
		}
	}

	private void startDelayedStateThread() {
		new Thread(new FlightChessDelayedStateRunnable(this)).start();
	}

	private void startResetFlagThread() {
		new Thread(new FlightChessResetFlagRunnable(this)).start();
	}

	/**
	 * Fills cellSeed with whole copies of the word pool, then the fixed item names, then the first
	 * tailCount words, and passes the result through geStringYiweiRand into cellTypes. For
	 * example, with fixedCount 5 and nameCount 4: roundCount = 13 / 4 = 3 and tailCount = 1. Cells
	 * 0 to 11 hold three copies of the four words, cells 12 to 16 hold the items, and cell 17
	 * holds the first word.
	 */
	private void getNewQizi() {
		cellSeed = new String[cellCount];
		namePool = BaseCommon.geStringYiweiRand(namePool);
		
		int roundCount = (cellCount - fixedCount) / nameCount;
		int tailCount = (cellCount - fixedCount) % nameCount;
		
		for (int i = 0; i < roundCount; i++){
			for (int j = 0; j < nameCount; j++) {
				cellSeed[i * nameCount + j] = namePool[j];
			}
		}

		for (int i = 0; i < fixedCount; i++) {
			cellSeed[roundCount * nameCount + i] = StageTwoData.itemNames[i];
		}

		for (int i = 0; i < tailCount; i++) {
			cellSeed[roundCount * nameCount + fixedCount + i] = namePool[i];
		}
		cellTypes = new String[cellCount];
		cellTypes = BaseCommon.geStringYiweiRand(cellSeed);
	}

	private void getProfile() {
		new FlightChessProfileLoadTask(this).execute();
	}

	private void startBridgeThread() {
		new Thread(new FlightChessTimeoutRunnable(this)).start();
	}

	/**
	 * The local jinbi always gains 50. For a logged-in user, the 50 is also queued locally with
	 * setAddCoin when offline, or the profile is reloaded through FlightChessProfileLoadTask when
	 * online. A user who is not logged in gets only the local amount.
	 */
	private void grantBaoxiangReward() {
		CommonSharePreferences.setAddMyJinbi(context, 50);
		if (User.isLogin(context)&&(new MyToast().hasInternetConnection(context) == false)) {
			CommonSharePreferences.setAddCoin(context, 50);
		} else if (User.isLogin(context)&&new MyToast().hasInternetConnection(context) == true) {
			getProfile();
		}
	}

	/**
	 * Called from onDestroy. Stops the video and releases every player, setting each field to null
	 * so that later null checks skip it. Exceptions are swallowed so that onDestroy still reaches
	 * clearViews.
	 */
	private void releaseAll() {
		try {
			if (bgmPlayer != null) {
				bgmPlayer.release();
				bgmPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			if (tipPlayer != null) {
				tipPlayer.release();
				tipPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Pauses only, keeping the players so that onResume can start them again.
	 */
	private void pauseAll() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgmPlayer != null) {
				bgmPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
			if (tipPlayer != null) {
				tipPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Used when leaving through the close button or the back key: it marks the activity paused and
	 * frees the audio players, but leaves the video view alone.
	 */
	private void releaseAudio() {
		paused = true;
		try {
			if (bgmPlayer != null) {
				bgmPlayer.release();
				bgmPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			if (tipPlayer != null) {
				tipPlayer.release();
				tipPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Called from onPause before pauseAll. Any exception inside is swallowed.
	 */
	private void pauseIfPlaying() {
		try {
			if (bgmPlayer != null && bgmPlayer.isPlaying()) {
				bgmPlayer.pause();
			}
			if (effectPlayer != null && bgmPlayer.isPlaying()) {
				effectPlayer.pause();
				effectPlayer = null;
			}
			if (tipPlayer != null && bgmPlayer.isPlaying()) {
				tipPlayer.pause();
				tipPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void startRollThread() {
		new Thread(new FlightChessDiceRollRunnable(this)).start();
	}

	/**
	 * 移动
	 */
	final void movePawn() {
		// Moving forward: on the first move from the start, the pawn is placed at pieceRectsA row
		// 7. It then slides from entries [2] and [3] of pieceRectsB row currentStep to those of
		// the next row. The clamp keeps currentStep + 1 inside pieceRectsB.
		if (currentStep < targetStep) {
			if (currentStep == 0) {
				layoutBiz.setViewPositionNoSuoxiao(pawnImage,  7, StageTwoData.pieceRectsA, scaleX, scaleX);
			}
			if(currentStep>=StageTwoData.pieceRectsB.length-1) currentStep=StageTwoData.pieceRectsB.length-2;
			AnimationBiz.slideLineview(pawnImage,  StageTwoData.pieceRectsB[currentStep][2], StageTwoData.pieceRectsB[currentStep+1][2],
								StageTwoData.pieceRectsB[currentStep][3], StageTwoData.pieceRectsB[currentStep+1][3], scaleX);
			currentStep++;
			// After each single step, a separate thread is started, so a roll of 3 from step 2
			// takes three calls of this method to reach step 5.
			new Thread(new FlightChessWaitRunnable(this)).start();
		} else if (currentStep > targetStep) {
			// Moving backward: the clamp keeps currentStep inside pieceRectsB before sliding to
			// the previous row.
			if(currentStep>=StageTwoData.pieceRectsB.length) currentStep=StageTwoData.pieceRectsB.length-1;
			AnimationBiz.slideLineview(pawnImage,  StageTwoData.pieceRectsB[currentStep][2], StageTwoData.pieceRectsB[currentStep-1][2],
					StageTwoData.pieceRectsB[currentStep][3], StageTwoData.pieceRectsB[currentStep-1][3], scaleX);
			currentStep--;
			new Thread(new FlightChessRunRunnable(this)).start();
		} else {
			// Arrived: steps 1 to 18 are handled by onCellLanded, step 0 only clears the flag, and
			// step cellCount + 1 is the finish.
			if (targetStep < cellCount + 1) {
				if (targetStep > 0) {
					onCellLanded(cellTypes[targetStep - 1]);
				} else {
					startResetFlagThread();
				}
			} else if (targetStep == cellCount + 1) {
				CommonUtil.isPlayed(context, 11, 1);
				// The finish counts as paid when either the stored purchase flag or the cached buy
				// status for "4000002" is true. Otherwise, the purchase panel and a voice tip are
				// shown.
				boolean isPaied = CommonSharePreferences.getBuyMofa2(context)
						|| new CacheSp().spGetBuyStatus(context, "4000002");
				if (isPaied) {
					openVideoPlayback();
				} else {
					purchasePanel.setVisibility(View.VISIBLE);
					tipPlayer = MediaCommonFlightChess.playLocationMp3(context, R.raw.pyp_flight_qudao);
				}
			}
		}

	}

	/**
	 * Sets the same AppState flags as setPlayMode(true) but keeps the recorded words. Request code
	 * 0 is what onActivityResult checks.
	 */
	final void openVideoPlayback() {
		AppState.fromGame = true;
		AppState.mode = 2;
		Intent i = new Intent(context, VideoPlayback.class);
		startActivityForResult(i, 0);
	}

	private void onGameWon() {
		playEffect("qi_end");
		startEndThread();
	}

	/**
	 * Also package-visible, so the end sequence can be started without the end sound that
	 * onGameWon plays.
	 */
	final void startEndThread() {
		new Thread(new FlightChessTimedMessageRunnable(this)).start();
	}

	private void startCellThread() {
		new Thread(new FlightChessDelayedMessageRunnable(this)).start();
	}

	/**
	 * The argument is not read; the ten ids frame_0_2 to frame_0_11 are always filled in order.
	 */
	private void setFrameImage(int t) {
		frameResIds = new int[10];
		frameResIds[0] = R.drawable.frame_0_2;
		frameResIds[1] = R.drawable.frame_0_3;
		frameResIds[2] = R.drawable.frame_0_4;
		frameResIds[3] = R.drawable.frame_0_5;
		frameResIds[4] = R.drawable.frame_0_6;
		frameResIds[5] = R.drawable.frame_0_7;
		frameResIds[6] = R.drawable.frame_0_8;
		frameResIds[7] = R.drawable.frame_0_9;
		frameResIds[8] = R.drawable.frame_0_10;
		frameResIds[9] = R.drawable.frame_0_11;
	}

	/**
	 * The key is subtitleCode followed by currentCell; for example, "c" and "an" give "can", which
	 * is never recorded. A key already present among the first playedCount entries is skipped, so
	 * each key is stored at most once.
	 */
	final void recordProgress() {
		int t = 0;
		// 检查是否已记录
		String now = subtitleCode + currentCell;
		for (int i = 0; i < AppState.playedCount; i++) {
			if (now.equals(AppState.playedItems[i])) {
				t = 1;
			}
		}
		// 将数据放到数组中
		if (t == 0 && now.equals("can") == false && now.equals("rap") == false && now.equals("mat") == false) {
			AppState.playedCount++;
			AppState.playedItems[AppState.playedCount - 1] = now;
		}
	}

	/**
	 * Resets the images and backgrounds of the views set up in initViews, so they stop holding
	 * their bitmaps after the activity is destroyed.
	 */
	private void clearViews() { // 清空所有图片
		closeButton.setImageResource(0);
		iconLeft.setImageBitmap(null);
		rollButton.setImageBitmap(null);
		rollIcon.setImageBitmap(null);
		iconTop.setImageBitmap(null);
		pawnImage.setImageBitmap(null);
		cardImage.setImageBitmap(null);
		hintHand.setImageResource(0);
		frameAnimView.setImageResource(0);
		backgroundLayer.setBackgroundResource(0);
		gridButton0.setBackgroundResource(0);
		gridButton1.setBackgroundResource(0);
		gridButton2.setBackgroundResource(0);
		gridButton3.setBackgroundResource(0);
		gridButton4.setBackgroundResource(0);
		gridButton5.setBackgroundResource(0);
		gridButton6.setBackgroundResource(0);
		gridButton7.setBackgroundResource(0);
		gridButton8.setBackgroundResource(0);
		gridButton9.setBackgroundResource(0);
		gridButton10.setBackgroundResource(0);
		gridButton11.setBackgroundResource(0);
		gridButton12.setBackgroundResource(0);
		gridButton13.setBackgroundResource(0);
		gridButton14.setBackgroundResource(0);
		gridButton15.setBackgroundResource(0);
		gridButton16.setBackgroundResource(0);
		popupLayer.setBackgroundResource(0);
	}

	/**
	 * The three choice buttons use bigFrameRects rows 0 to 2; their click listeners are attached
	 * in initViews.
	 */
	private void initChoiceButtons() {
		placeView(optionOne, 1);
		placeView(optionZero, 0);
		placeView(optionTwo, 2);
	}

	/**
	 * 效果音
	 */
	public void playEffect(String mediaName) {
		// Any previous effect player is reset and released first, so at most one effect plays at a
		// time.
		try {
			if (effectPlayer != null) {
				effectPlayer.reset();
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Loads ConstantEp.path_pinyipin + name + ".mp3" synchronously with prepare(); a load
		// failure is ignored, and the start attempt below runs in its own try block.
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(ConstantEp.path_pinyipin + (mediaName + ".mp3"));
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
		} catch (Exception e) {
		}
		try {
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new FlightChessMusicCompletionListener(this));
			effectPlayer.setOnErrorListener(new FlightChessAfricaErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 视频
	 */
	public void playVideo(String path) {
		try {
			// The view is looked up again because releaseAll can set the videoView field to null.
			// The view is made visible even when the path is empty, and the method then returns
			// without playing.
			videoView = (MyVideoView) findViewById(R.id.activity_flightchess_videoplayer);
			videoView.setVisibility(View.VISIBLE);
			if (path == null || path.equals("")) {
				return;
			} else {
				System.out.println("path :" + path);
				videoView.setVideoURI(Uri.parse(path));
				videoView.requestFocus();
				videoView.start();
				videoView.setOnCompletionListener(new FlightChessMediaCompletionListener(this));
				videoView.setOnErrorListener(new FlightChessMediaErrorListener(this));
				videoView.setOnPreparedListener(new FlightChessAfricaPreparedListener(this));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 背景音
	 */
	public void playBgm(String path) {
		// Loops the track and prepares it synchronously; a failure only prints the stack trace,
		// which leaves bgmPlayer set but not playing.
		try {
			bgmPlayer = new MediaPlayer();
			bgmPlayer.reset();
			bgmPlayer.setDataSource(path);
			bgmPlayer.setLooping(true);
			bgmPlayer.prepare();
			bgmPlayer.start();
			bgmPlayer.setOnCompletionListener(new FlightChessCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 comes only from openVideoPlayback; a RESULT_OK there means the game is won.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				onGameWon();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			releaseAudio();
			finish();
		}

		// rollResult comes from randData(36); mod 6 + 1 maps it to a die face from 1 to 6. For
		// example, 17 gives 17 % 6 = 5, so 6 steps. targetStep is capped at the finish, 19.
		if (!rolling) {
			rolling = true;
			rollResult = BaseCommon.randData(36);
			int amp = (rollResult % 6) + 1;
			prepareRotation(amp);
			targetStep += amp;
			if (targetStep > cellCount + 1) {
				targetStep = cellCount + 1;
			}
			// Only rollIcon and the hint hand start the die animation and the roll thread. The
			// hint hand also hides itself and stores the flag so that it is not shown again.
			if (v == rollIcon) {
				if (rotateAnim != null) {
					rollButton.startAnimation(rotateAnim);
					startRollThread();
				}
			} else if (v == hintHand) {
				if (rotateAnim != null) {
					rollButton.startAnimation(rotateAnim);
					startRollThread();
				}
				CommonAnimation.stopShouAnimation(hintHand);
				hintHand.setVisibility(View.GONE);
				CommonSharePreferences.setFlychessGoNote(context);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, and initData must run first for
		// the scale factors and cellTypes.
		setContentView(R.layout.dangdangshu_pinyipin_flight_activity);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Switches AppState back to normal mode and resets the word count before releasing the
		// players and clearing the views.
		setPlayMode(false);
		paused = true;
		savedVideoPos = 0;
		releaseAll();
		clearViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: audio is freed and the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseAudio();
			finish();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseAll();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		try {
			if (videoView != null) {
				// Stores the video position before pausing.
				savedVideoPos = videoView.getCurrentPosition();
			}
			pauseIfPlaying();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		// Also pauses the player shared through MediaCommon, in addition to this activity's own
		// players.
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing rolling lets the player roll again after returning to the activity.
		rolling = false;
		getWindow().getDecorView().setKeepScreenOn(true);

		// The video restarts only on a later resume, never on the first one after onCreate.
		if (resumeCount > 0) {
			if (delayEnabled) {
				if (videoView != null) {
					videoView.start();
				}
			} else if (videoView != null) {
				videoView.start();
			}
		}
		try {
			if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
				bgmPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
		
		// Work that was held back while paused is resumed through pendingAction, which is then
		// reset to 0; in every branch, paused is cleared.
		if (paused == true && pendingAction == 1) {
			paused = false;
			pendingAction = 0;

			startRollThread();
		} else if (paused == true && pendingAction == 2) {
			paused = false;
			pendingAction = 0;
			mainHandler.sendMessage(mainHandler.obtainMessage(4));
		} else if (paused == true && pendingAction == 3) {
			paused = false;
			pendingAction = 0;
			mainHandler.sendMessage(mainHandler.obtainMessage(3));
		} else if (paused == true && pendingAction == 4) {
			paused = false;
			pendingAction = 0;
			mainHandler.sendMessage(mainHandler.obtainMessage(1));
		} else {
			paused = false;
		}
	}
}
