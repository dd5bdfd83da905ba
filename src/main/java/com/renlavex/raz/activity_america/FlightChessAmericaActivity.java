/*
 * Runs a single-player board game for the level code passed in the intent. A shuffled row of
 * letter tiles and special event cells is laid out on a 1280×720 design frame, and each accepted
 * tap spins a wheel and moves the player's piece one cell at a time toward a target. initGame must
 * run before initViews, because it builds the cell list, the scale factors and layoutBiz that the
 * view setup reads. Movement passes back and forth between advanceBoard, helper threads and
 * messageHandler; landings resolve through onCellEvent and handleEvent, and reaching one past the
 * last cell ends the round. Music, effect sounds, a win sound and a video follow the activity
 * lifecycle, and a step cut off by a pause is replayed in onResume.
 */
package com.renlavex.raz.activity_america;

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
import com.renlavex.raz.data.StageThreeData;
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

public class FlightChessAmericaActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	MyVideoView videoView ;
	/**
	 * Holds one short effect at a time; playPinyinSound releases the previous instance before
	 * creating the next.
	 */
	MediaPlayer effectPlayer = null;
	ImageView frameImage ;
	private ImageView eventImage;
	
	FrameAnimation frameAnimator;
	
	/**
	 * Rebuilt by prepareRotation on every accepted roll and started on slotTwoImage; it stays null
	 * until the first roll.
	 */
	private RotateAnimation spinAnimation;
	/**
	 * Positions the board views through setViewPositionNoSuoxiao; layoutBiz, created in initGame,
	 * positions the win-panel buttons.
	 */
	private VideoBiz buttonLayoutBiz;
	RelativeLayout winLayout;
	private ImageView shareButtonImage, startButtonImage, replayButtonImage;
	
	String levelCode = "";		//关卡
	private String[] pieceTypes;	//棋子的类型
	String[] cellTypes;	//棋子的格子排列
	private int pieceTypeCount,specialCellCount,stepCount;	//棋子的类型个数，特殊格子的个数,格子的总数
	/**
	 * Ordered fill of stepCount entries built by getNewQizi, from which cellTypes is then drawn.
	 */
	private String[] shuffledCells;
	
	//按钮
	private ImageView handHintImage, exitButtonImage;
	private ImageView slotOneImage, slotTwoImage, slotThreeImage,flyerImage,playerPieceImage;
	private Button cellButton0, cellButton1, cellButton2, cellButton3, cellButton4, cellButton5, cellButton6, cellButton7, cellButton8, cellButton9, cellButton10, cellButton11, cellButton12, cellButton13, cellButton14, cellButton15, cellButton16, cellButton17, cellButton18, cellButton19, cellButton20, cellButton21, cellButton22, cellButton23, cellButton24;
	private RelativeLayout eventLayout,boardLayout;
	
	private int[] frameResIds;
	
	private String videoPath;		//视频的path
	String currentCell = "";		//当前格子类型
	private String deviceType;
	
	/**
	 * Ratios of the screen size to the 1280×720 design size; most board views use scaleX for both
	 * axes.
	 */
	private float scaleX = 1, scaleY = 1;
	private VideoBiz layoutBiz;
	private MediaPlayer bgMusicPlayer = null,winPlayer = null;
	private int offsetX = 0, offsetY = 0;
	private float zoomScale = 1f;
	private int savedVideoPosition = 0,resumeCount=0;	//播放位置，恢复次数
	private boolean useDelay = false;
	private int delayTime = 0;
	/**
	 * Step to replay in onResume after a pause: 0 means none, 1 restarts the roll thread, and 2 to
	 * 4 post a message to messageHandler.
	 */
	int pendingAction = 0;
	/**
	 * Cell the piece is drawn on: 0 is the start square off the board, 1 to stepCount are board
	 * cells, and stepCount + 1 is the finish.
	 */
	int boardPosition = 0;
	/**
	 * Where the piece should end up after the current roll and any event; rolls and the three-step
	 * event cap it at stepCount + 1.
	 */
	int targetPosition = 0;
	
	/**
	 * 21600 degrees is 60 full turns, so every spin whirls the same amount before stopping on its
	 * face angle.
	 */
	private int baseRotation = 21600;
	/**
	 * Spin length in milliseconds, passed to setDuration.
	 */
	long rotateDuration = 5000;		//转盘
	/**
	 * lastRotation is the angle the next spin starts from; lastDiceRoll keeps the raw random value
	 * from which the last hop count was taken.
	 */
	private int lastRotation = 0, lastDiceRoll = 0;
	/**
	 * clickLocked is set when a tap is accepted and onResume clears it; resumePending tells
	 * onResume to replay pendingAction.
	 */
	boolean clickLocked = false,isActive = true,resumePending = false;
	
	/**
	 * True once the hand hint has been tapped in an earlier session; layoutCells then hides the
	 * hint.
	 */
	private boolean hasGoNote = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_chess_detail);
		
		// initGame comes first because initViews reads cellTypes, the scale factors and layoutBiz,
		// which it sets up.
		initGame();
		initViews();
	}
	
	private void initGame() {
		context = this;
	
		// Width and height are inherited from BaseActivity; for example, a 1920×1080 screen gives
		// 1.5 on both axes.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		System.out.println("------------- :"+scaleX);
		
		
		// getExtras returns null when the intent carries no extras, so launching without the
		// "zimu" extra throws NullPointerException here.
		this.levelCode = this.getIntent().getExtras().getString("zimu");
		// The group array for this level becomes pieceTypes, and its length sets how many letter
		// tiles each round of getNewQizi lays down.
		pieceTypeCount = StageThreeData.groupForKey(levelCode).length;
		pieceTypes = new String[pieceTypeCount];
		pieceTypes =StageThreeData.groupForKey(levelCode);
		// The event-cell count and the board length come from fixed StageThreeData tables, so
		// every level uses the same values.
		specialCellCount = StageThreeData.itemNames.length;
		stepCount = StageThreeData.tileRects.length;

		layoutBiz = new VideoBiz();
		// Video played when the piece lands on a yeshu cell.
		videoPath = new StringBuilder(String.valueOf(ConstantEp.path_reading01)).append("flychess_xiaopingguo.mp4").toString();
		
		resumeCount = 0;
		useDelay = false;
		useDelay = Tools.isDelay();
		pendingAction = 0;
		delayTime = Tools.delayTime();
		
		// Persisted flag that onClick sets when the hint is tapped.
		hasGoNote = CommonSharePreferences.getFlychessGoNote(context);
		EventTracker.logEvent(context,"PlayTimes");
		
		// Must run after the three counts above are set, because it sizes and fills the board from
		// them.
		getNewQizi();

		// Marks AppState as coming from the game and resets the count of visited keys for this
		// round.
		setFlychessState(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores AppState to its non-game values before media is released and image references
		// are dropped.
		setFlychessState(false);
		resumePending = true;
		savedVideoPosition = 0;
		// Also stops the video and sets videoView to null.
		releasePlayers();
		clearViews();
	}

	/// 初始化方法
	private void initViews() {
		exitButtonImage = (ImageView) findViewById(R.id.btn_detail_back_iv);
		buttonLayoutBiz = new VideoBiz();
		// The exit button's rect is the first row of rectSetUpperZ, scaled on both axes with zero
		// offsets and zoom 1.
		exitButtonImage.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0], ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3], scaleX, scaleY, offsetX, offsetY, zoomScale));
		exitButtonImage.setOnClickListener(this);
		slotOneImage = (ImageView) findViewById(R.id.btn_flychess_left_qipan_iv);
		slotTwoImage = (ImageView) findViewById(R.id.btn_flychess_right_qipan_iv);
		slotThreeImage = (ImageView) findViewById(R.id.btn_flychess_keywords_iv);
		slotThreeImage.setOnClickListener(this);
		handHintImage = (ImageView) findViewById(R.id.flychess_hand_hint_iv);
		handHintImage.setOnClickListener(this);
		boardLayout = (RelativeLayout) findViewById(R.id.flychess_layout_board);
		CommonBitmap.changeDrawable(context, boardLayout,
				R.drawable.qipan1);
		flyerImage = (ImageView) findViewById(R.id.iv_qipan);
		winLayout = (RelativeLayout) findViewById(R.id.flychess_win_rl);
		shareButtonImage = (ImageView) findViewById(R.id.flychess_share_iv);
		shareButtonImage.setOnClickListener(new DetailClickListener(this));
		startButtonImage = (ImageView) findViewById(R.id.flychess_start_iv);
		replayButtonImage = (ImageView) findViewById(R.id.flychess_replay_iv);
		// The win panel stays hidden until advanceBoard reaches the finish with neither purchase
		// flag set.
		winLayout.setVisibility(View.GONE);
		setupNavButtons();
		frameImage = (ImageView) findViewById(R.id.flychess_frame_iv);
		deviceType = Tools.getDeviceType();
		// frameResIds must be filled before FrameAnimation is built on the next line, because the
		// constructor receives the array.
		setFrameImage(200);
		frameAnimator = new FrameAnimation(context,
				frameImage, frameResIds, 200, true);
		cellButton0 = (Button) findViewById(R.id.btn_flychess_weizhi1_iv);
		cellButton1 = (Button) findViewById(R.id.btn_flychess_weizhi2_iv);
		cellButton2 = (Button) findViewById(R.id.btn_flychess_weizhi3_iv);
		cellButton3 = (Button) findViewById(R.id.btn_flychess_weizhi4_iv);
		cellButton4 = (Button) findViewById(R.id.btn_flychess_weizhi5_iv);
		cellButton5 = (Button) findViewById(R.id.btn_flychess_weizhi6_iv);
		cellButton6 = (Button) findViewById(R.id.btn_flychess_weizhi7_iv);
		cellButton7 = (Button) findViewById(R.id.btn_flychess_weizhi8_iv);
		cellButton8 = (Button) findViewById(R.id.btn_flychess_weizhi9_iv);
		cellButton9 = (Button) findViewById(R.id.btn_flychess_weizhi10_iv);
		cellButton10 = (Button) findViewById(R.id.btn_flychess_weizhi11_iv);
		cellButton11 = (Button) findViewById(R.id.btn_flychess_weizhi12_iv);
		cellButton12 = (Button) findViewById(R.id.btn_flychess_weizhi13_iv);
		cellButton13 = (Button) findViewById(R.id.btn_flychess_weizhi14_iv);
		cellButton14 = (Button) findViewById(R.id.btn_flychess_weizhi15_iv);
		cellButton15 = (Button) findViewById(R.id.btn_flychess_weizhi16_iv);
		cellButton16 = (Button) findViewById(R.id.btn_flychess_weizhi17_iv);
		cellButton17 = (Button) findViewById(R.id.btn_flychess_weizhi18_iv);
		cellButton18 = (Button) findViewById(R.id.btn_flychess_weizhi19_iv);
		cellButton19 = (Button) findViewById(R.id.btn_flychess_weizhi20_iv);
		cellButton20 = (Button) findViewById(R.id.btn_flychess_weizhi21_iv);
		cellButton21 = (Button) findViewById(R.id.btn_flychess_weizhi22_iv);
		cellButton22 = (Button) findViewById(R.id.btn_flychess_weizhi23_iv);
		cellButton23 = (Button) findViewById(R.id.btn_flychess_weizhi24_iv);
		cellButton24 = (Button) findViewById(R.id.btn_flychess_weizhi25_iv);
		playerPieceImage = (ImageView) findViewById(R.id.flychess_iv_wenzigame);
		eventLayout = (RelativeLayout) findViewById(R.id.flychess_layout_event);
		eventImage = (ImageView) findViewById(R.id.flychess_iv_event);
        // The event overlay stays invisible until onCellEvent meets a special cell.
        eventLayout.setVisibility(View.INVISIBLE);
		videoView = (MyVideoView) findViewById(R.id.flychess_vv);
		
		// 自动设定布局
				this.setPieceImage();
				layoutCells();
	        	// slotTwoImage gets the picture that onClick rotates, and slotThreeImage gets the
	        	// draw button that starts a roll.
	        	Bitmap bitmap;
				bitmap = loadBitmap(R.drawable.game_flyer_2);
				flyerImage.setImageBitmap(bitmap);
				bitmap = loadBitmap(R.drawable.qi_coin);
				slotOneImage.setImageBitmap(bitmap);
				bitmap = loadBitmap(R.drawable.qi_coin_over);
				slotTwoImage.setImageBitmap(bitmap);
				bitmap = loadBitmap(R.drawable.qi_draw);
				slotThreeImage.setImageBitmap(bitmap);
				
				// Background music starts with the screen and loops until it is paused or
				// released.
				playMusic(MediaCommon.getEp2_2Mp3(0));
		
		// 检测下载
		checkDownloads();
		startButtonImage.setOnClickListener(new CloseViewClickListener(this));
		replayButtonImage.setOnClickListener(new DismissAndRestartClickListener(
				this));
	}

	private void setPieceImage() {
		Bitmap bitmap = null;
		// Picks the piece picture from the level code; a code not listed here leaves
		// playerPieceImage with whatever the layout gave it.
		if (levelCode.equals("n")) {
			bitmap = loadBitmap(R.drawable.game_caterpillar_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("m")) {
			bitmap = loadBitmap(R.drawable.game_puppy_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("s")) {
			bitmap = loadBitmap(R.drawable.game_little_snake_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("t")) {
			bitmap = loadBitmap(R.drawable.game_rabbit_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("h")) {
			bitmap = loadBitmap(R.drawable.game_hippo_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("f")) {
			bitmap = loadBitmap(R.drawable.game_fox_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("c")) {
			bitmap = loadBitmap(R.drawable.game_rat_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("r")) {
			bitmap = loadBitmap(R.drawable.game_bird_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("p")) {
			bitmap = loadBitmap(2130840193);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("w")) {
			bitmap = loadBitmap(R.drawable.game_wolf_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("z")) {
			bitmap = loadBitmap(R.drawable.game_zebra_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("j")) {
			bitmap = loadBitmap(R.drawable.game_monkey_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("k")) {
			bitmap = loadBitmap(R.drawable.game_bear_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("v")) {
			bitmap = loadBitmap(R.drawable.game_frog_5);
			playerPieceImage.setImageBitmap(bitmap);
		} else if (levelCode.equals("y")) {
			bitmap = loadBitmap(R.drawable.game_parrot_5);
			playerPieceImage.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Turns the drawable id into an android.resource URI built from its package, type and entry
	 * names, then loads it through ImageCacheUtil with a width limit of 70.
	 */
	private Bitmap loadBitmap(int i) {
		Resources r = context.getResources();
		// 获取资源图片
		Uri imageUri = Uri.parse("android.resource://" + r.getResourcePackageName(i) + "/"
				+ r.getResourceTypeName(i) + "/" + r.getResourceEntryName(i));

		// 根据uri获取限定大小尺寸的Bitmap
		int widthLimit = 70;
		boolean densityOff = false;
		Bitmap bitmap = ImageCacheUtil.getResizedBitmap(null, null, context,
				imageUri, widthLimit, densityOff);

		// extractThumbnail is asked for the bitmap's own width and height, so the result keeps the
		// loaded size; a null load would throw NullPointerException on getWidth.
		return ThumbnailUtils.extractThumbnail(bitmap,
				bitmap.getWidth(), bitmap.getHeight());
	}
	
	
	/**
	 * 设置帧动画的图片
	 */
	private void setFrameImage(int mode) {
		// Ten dice frames in playback order for frameAnimator.
		frameResIds = new int[10];
		frameResIds[0] = R.drawable.game_dice_1;
		frameResIds[1] = R.drawable.game_dice_2;
		frameResIds[2] = R.drawable.game_dice_3;
		frameResIds[3] = R.drawable.game_dice_4;
		frameResIds[4] = R.drawable.game_dice_5;
		frameResIds[5] = R.drawable.game_dice_6;
		frameResIds[6] = R.drawable.game_dice_7;
		frameResIds[7] = R.drawable.game_dice_8;
		frameResIds[8] = R.drawable.game_dice_9;
		frameResIds[9] = R.drawable.game_dice_10;
	}

	// ///////////////////// 布局控件
	/**
	 * 设置格子和图片的位置。
	 */
	private void layoutCells() {
		// Cell button n shows cellTypes[n], so cellTypes must hold at least 25 entries or this
		// throws ArrayIndexOutOfBoundsException.
		styleCell(cellButton0, 0);
		styleCell(cellButton1, 1);
		styleCell(cellButton2, 2);
		styleCell(cellButton3, 3);
		styleCell(cellButton4, 4);
		styleCell(cellButton5, 5);
		styleCell(cellButton6, 6);
		styleCell(cellButton7, 7);
		styleCell(cellButton8, 8);
		styleCell(cellButton9, 9);
		styleCell(cellButton10, 10);
		styleCell(cellButton11, 11);
		styleCell(cellButton12, 12);
		styleCell(cellButton13, 13);
		styleCell(cellButton14, 14);
		styleCell(cellButton15, 15);
		styleCell(cellButton16, 16);
		styleCell(cellButton17, 17);
		styleCell(cellButton18, 18);
		styleCell(cellButton19, 19);
		styleCell(cellButton20, 20);
		styleCell(cellButton21, 21);
		styleCell(cellButton22, 22);
		styleCell(cellButton23, 23);
		styleCell(cellButton24, 24);
		// These views take pieceRectsA rows 0, 1, 2, 4 and 5, with scaleX on both axes, so they
		// keep their proportions while sizing to the screen width.
		buttonLayoutBiz.setViewPositionNoSuoxiao(slotOneImage, 0,
				StageThreeData.pieceRectsA, scaleX, scaleX);
		buttonLayoutBiz.setViewPositionNoSuoxiao(slotTwoImage, 1,
				StageThreeData.pieceRectsA, scaleX, scaleX);
		buttonLayoutBiz.setViewPositionNoSuoxiao(slotThreeImage, 2,
				StageThreeData.pieceRectsA, scaleX, scaleX);

		buttonLayoutBiz.setViewPositionNoSuoxiao(flyerImage, 4,
				StageThreeData.pieceRectsA, scaleX, scaleX);
		buttonLayoutBiz.setViewPositionNoSuoxiao(playerPieceImage, 5,
				StageThreeData.pieceRectsA, scaleX, scaleX);
		// The hint uses row 2, the same rect as slotThreeImage, and tapping either one starts a
		// roll.
		if (hasGoNote) {
			handHintImage.setVisibility(View.GONE);
		} else {
			handHintImage.setVisibility(View.VISIBLE);
			buttonLayoutBiz.setViewPositionNoSuoxiao(handHintImage, 2,
					StageThreeData.pieceRectsA, scaleX, scaleX);
			CommonAnimation.startShouAnimation(handHintImage);
		}
	}

	/**
	 * 设置一个格子的背景和位置
	 */
	private void styleCell(Button cellButton, int cellPosition) {
		// A special cell gets a picture background and the rect from buildPieceRect(kind,
		// position), read at row 0, with kinds 0 to 4 in the order below; any other value is a
		// letter tile drawn as button text at tileRects[position].
		int[][] arrayRects = new int[1][4];

		if (cellTypes[cellPosition].equals("zhadan")) {
			cellButton.setBackgroundResource(R.drawable.qi_baozha2);
			arrayRects = StageThreeData.buildPieceRect(0, cellPosition);
			buttonLayoutBiz.setViewPositionNoSuoxiao(cellButton, 0, arrayRects,
					scaleX, scaleX);
		} else if (cellTypes[cellPosition].equals("yeshu")) {
			cellButton.setBackgroundResource(R.drawable.qi_wolf);
			arrayRects = StageThreeData.buildPieceRect(1, cellPosition);
			buttonLayoutBiz.setViewPositionNoSuoxiao(cellButton, 0, arrayRects,
					scaleX, scaleX);
		} else if (cellTypes[cellPosition].equals("yuanjumin")) {
			cellButton.setBackgroundResource(R.drawable.qi_rat);
			arrayRects = StageThreeData.buildPieceRect(2, cellPosition);
			buttonLayoutBiz.setViewPositionNoSuoxiao(cellButton, 0, arrayRects,
					scaleX, scaleX);
		} else if (cellTypes[cellPosition].equals("nvshen")) {
			cellButton.setBackgroundResource(R.drawable.game_pig_toast);
			arrayRects = StageThreeData.buildPieceRect(3, cellPosition);
			buttonLayoutBiz.setViewPositionNoSuoxiao(cellButton, 0, arrayRects,
					scaleX, scaleX);
		} else if (cellTypes[cellPosition].equals("baoxiang")) {
			cellButton.setBackgroundResource(R.drawable.qi_box);
			arrayRects = StageThreeData.buildPieceRect(4, cellPosition);
			buttonLayoutBiz.setViewPositionNoSuoxiao(cellButton, 0, arrayRects,
					scaleX, scaleX);
		} else {
			cellButton.setText(cellTypes[cellPosition]);
			buttonLayoutBiz.setViewPositionNoSuoxiao(cellButton, cellPosition,
					StageThreeData.tileRects, scaleX, scaleX);
		}
	}

	/**
	 * 设置飞行棋的状态，并重置已记录的格子
	 */
	private void setFlychessState(boolean isStart) {
		if (isStart) {
			AppState.fromGame = true;
			AppState.mode = 2;
		} else {
			AppState.fromGame = false;
			AppState.mode = 1;
		}

		AppState.playedCount = 0;

		// 记录数组为空时新建
		if (AppState.playedItems == null || AppState.playedItems.length <= 0) {
			// recordPassedLevel writes into this array, so it can hold as many distinct keys as
			// its length; an existing non-empty array is kept as it is.
			AppState.playedItems = new String[10];
		}
	}

	/**
	 * 检查需下载的资源
	 */
	private void checkDownloads() {
		// Downloads need Wi-Fi enabled and connected, and an SD card. Otherwise only a toast is shown.
		if (new BaseCommon().isNeedLoad("flesschess/images", "qipic_job.png")) {
			if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
					.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (Tools.sdCard()) {
					new DialogBiz().downloadResToSd(context, commonPath,
							Constant.download_raz_flesschess, "flesschess");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}

		// Unlike the flesschess check above, these pinyipin checks form one chain, so at most one
		// pinyipin pack is requested per launch: a missing j.mp3 or job.mp3 asks for the full
		// pack, and otherwise mat.mp3 and then z.mp3 select smaller packs.
		if (new BaseCommon().isNeedLoad("pinyipin", "j.mp3")
				|| new BaseCommon().isNeedLoad("pinyipin", "job.mp3")) {
			if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
					.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (Tools.sdCard()) {
					new DialogBiz().downloadResToSd(context, commonPath,
							Constant.download_raz_pinyipin_all, "pinyipin");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (new BaseCommon().isNeedLoad("pinyipin", "mat.mp3")) {
			if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
					.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (Tools.sdCard()) {
					new DialogBiz().downloadResToSd(context, commonPath,
							Constant.download_raz_pinyipin2, "pinyipin");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (new BaseCommon().isNeedLoad("pinyipin", "z.mp3")) {
			if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
					.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (Tools.sdCard()) {
					new DialogBiz().downloadResToSd(context, commonPath,
							Constant.download_raz_pinyipin_patch1, "pinyipin");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	// /////////////////////// 动画
	/**
	 * 初始化旋转动画
	 */
	private void prepareRotation(int diceRoll) {
		// Example: diceRoll 3 gives -(21600 + 120) = -21720, a counterclockwise spin of 60 turns
		// plus two faces. Because 21600 is a multiple of 360, the resting angle looks the same as
		// -120, so lastRotation can store the short value.
		int toDegrees = -(baseRotation + (diceRoll - 1) * 60);
		spinAnimation = new RotateAnimation(lastRotation, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// The next spin starts from this value, which is the negated face offset alone (0 to -300
		// for diceRoll 1 to 6), not from toDegrees.
		lastRotation = -((diceRoll - 1) * 60);
		// fillAfter keeps the view at its final angle after the spin instead of snapping back to
		// the start angle.
		spinAnimation.setDuration(rotateDuration);
		spinAnimation.setRepeatCount(0);
		spinAnimation.setFillAfter(true);
		spinAnimation.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.accelerate_decelerate_interpolator));
	}

	// 播放视频
		public void playVideo(String path) {
			try {
				// The view is looked up again because releasePlayers sets videoView to null.
				videoView = (MyVideoView) findViewById(R.id.flychess_vv);
				videoView.setVisibility(View.VISIBLE);
				// A null or empty path leaves the view visible without starting playback.
				if (path != null && !path.equals("")) {
					System.out.println("path :" + path);
					videoView.setVideoURI(Uri.parse(path));
					videoView.requestFocus();
					videoView.start();
					videoView.setOnCompletionListener(new VideoStopListener(this));
					videoView.setOnErrorListener(new FlightChessErrorListener(this));
					videoView.setOnPreparedListener(new FlightChessPreparedListener(this));
				}
			} catch (Exception e) {
			}
		}
		
		// 播放背景音乐
		public void playMusic(String path) {
			try {
				// Each call creates a new player and stores it in bgMusicPlayer; prepare is
				// synchronous, so the file is read on the calling thread.
				bgMusicPlayer = new MediaPlayer();
				bgMusicPlayer.reset();
				bgMusicPlayer.setDataSource(path);
				bgMusicPlayer.setLooping(true);// 设置循环
				bgMusicPlayer.prepare();// 缓冲
				bgMusicPlayer.start();
				bgMusicPlayer
						.setOnCompletionListener(new FlightChessCompletionNoOp(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		@Override
		protected void onPause() {
			super.onPause();
			// Tells onResume to replay any pendingAction.
			resumePending = true;
			try {
				if (videoView != null) {
					// Saved so onResume can seek the video back; pausePlayers below then pauses
					// it.
					savedVideoPosition = videoView.getCurrentPosition();
				}
				pauseAndStopPlayers();
			} catch (Exception e) {
			}
			getWindow().getDecorView().setKeepScreenOn(false);
			pausePlayers();
			MediaCommon.pauseMediaplay();
		}
		
		/**
		 * Pauses every player unconditionally, including the video; all of them share one try
		 * block, so an exception from one player skips the rest.
		 */
		private void pausePlayers() {
			try {
				if (videoView != null) {
					videoView.pause();
				}
				if (bgMusicPlayer != null) {
					bgMusicPlayer.pause();
				}
				if (effectPlayer != null) {
					effectPlayer.pause();
				}
				if (winPlayer!=null) {
					winPlayer.pause();
				}
			} catch (Exception e) {
			}
		}
		
		/**
		 * Pauses only the audio players that are currently playing; the video is left to
		 * pausePlayers.
		 */
		private void pauseAndStopPlayers() {
			try {
				if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
					bgMusicPlayer.pause();
				}
				if (effectPlayer != null && effectPlayer.isPlaying()) {
					effectPlayer.pause();
				}
				if (winPlayer != null && winPlayer.isPlaying()) {
					winPlayer.pause();
				}
			} catch (Exception e) {
			}
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// Allows a new roll after returning to the screen.
			clickLocked = false;
			getWindow().getDecorView().setKeepScreenOn(true);
			try {
				// resumeCount is 0 on the first resume after onCreate, so the video is sought and
				// restarted only on later returns.
				if (resumeCount > 0 && videoView != null) {
					videoView.seekTo(savedVideoPosition);
					videoView.start();
				}
				if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
					bgMusicPlayer.start();
				}
			} catch (Exception e) {
			}
			resumeCount++;
			// Each replay clears resumePending and pendingAction first so the step runs once: 1
			// restarts the roll thread, 2 posts message 4 with false, 3 posts message 3, and 4
			// posts message 1.
			if (resumePending && pendingAction == 1) {
				resumePending = false;
				pendingAction = 0;
				startRollThread();
			}  else if (resumePending && pendingAction == 2) {
				resumePending = false;
				pendingAction = 0;
				messageHandler.sendMessage(messageHandler.obtainMessage(4, false));
			} else if (resumePending && pendingAction == 3) {
				resumePending = false;
				pendingAction = 0;
				messageHandler.sendMessage(messageHandler.obtainMessage(3));
			} else if (resumePending && pendingAction == 4) {
				resumePending = false;
				pendingAction = 0;
				messageHandler.sendMessage(messageHandler
						.obtainMessage(1));
			} else {
				// No pending step, so only the flag is cleared.
				resumePending = false;
			}
		}
		
		private void releasePlayersAndFlag() {
			// Used before finish on exit: it releases the audio players and leaves the video for
			// releasePlayers in onDestroy.
			resumePending = true;
			try {
				if (bgMusicPlayer != null) {
					bgMusicPlayer.release();
					bgMusicPlayer = null;
				}
				if (effectPlayer != null) {
					effectPlayer.release();
					effectPlayer = null;
				}
				if (winPlayer!=null) {
					winPlayer.release();
					winPlayer = null;
				}
			} catch (Exception e) {
			}
		}
		
		/**
		 * Releases everything in one try block, so an exception from one release skips the
		 * remaining ones.
		 */
		private void releasePlayers() {
			try {
				if (bgMusicPlayer != null) {
					bgMusicPlayer.release();
					bgMusicPlayer = null;
				}
				if (videoView != null) {
					videoView.stopPlayback();
					videoView = null;
				}
				if (effectPlayer != null) {
					effectPlayer.release();
					effectPlayer = null;
				}
				if (winPlayer!=null) {
					winPlayer.release();
					winPlayer = null;
				}
			} catch (Exception e) {
			}
		}
		// 播放拼音音效
		public void playPinyinSound(String name) {
			// 播放前重置之前的播放
			try {
				// A failure while releasing is printed, and a new player is still created below.
				if (effectPlayer != null) {
					effectPlayer.reset();
					effectPlayer.release();
					effectPlayer = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				effectPlayer = new MediaPlayer();
				effectPlayer.reset();
				// The file is path_pinyipin + name + ".mp3"; for example, "qi_end" becomes
				// path_pinyipin followed by "qi_end.mp3".
				effectPlayer.setDataSource(new StringBuilder(String.valueOf(ConstantEp.path_pinyipin))
						.append(name).append(".mp3").toString());
				effectPlayer.setLooping(false);
				effectPlayer.prepare();// 缓冲
			} catch (Exception e) {
			}
			// A separate try: if prepare failed above, start throws IllegalStateException, which
			// is printed, and the listeners are not attached.
			try {
				effectPlayer.start();
				effectPlayer
						.setOnCompletionListener(new ReleasePlayerOnCompletionListener(
								this));
				effectPlayer
						.setOnErrorListener(new ReleasePlayerOnErrorListener(
								this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request code 0 is the one openVideoPlayback uses; a RESULT_OK return plays the end
			// sound and starts the finish thread.
			if (requestCode==0) {
				if (resultCode == RESULT_OK) {
					playEndSound();
				}
			}
		}
		
		/**
		 * 监听点击的事件
		 */
		@Override
		public void onClick(View v) {
			if (v==exitButtonImage) {
				releasePlayersAndFlag();
				finish();
			}
			
			// An accepted tap locks input, draws a random value and turns it into 1 to 6 hops; for
			// example, a draw of 17 gives 17 % 6 + 1 = 6 hops and prepareRotation(6), which spins
			// to -21900.
			if (clickLocked == false) {
				clickLocked = true;
				lastDiceRoll = BaseCommon.randData(36);
				int hops = (lastDiceRoll % 6) + 1;
				prepareRotation(hops);
				// The target moves before the spin starts; the cap makes any overshoot land on the
				// finish, so with stepCount 25, a target of 23 + 6 = 29 becomes 26.
				targetPosition += hops;
				if (targetPosition > stepCount + 1) {
					targetPosition = stepCount + 1;
				}
				// The draw button and the hint both spin slotTwoImage and start the roll thread;
				// the hint is also hidden and remembered so later launches skip it.
				if (v == slotThreeImage) {
					if (spinAnimation != null) {
						slotTwoImage.startAnimation(spinAnimation);
						startRollThread();
					}
				} else if (v == handHintImage) {
					if (spinAnimation != null) {
						slotTwoImage.startAnimation(spinAnimation);
						startRollThread();
					}
					CommonAnimation.stopShouAnimation(handHintImage);
					handHintImage.setVisibility(View.GONE);
					CommonSharePreferences.setFlychessGoNote(context);
				}
			}
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back releases the audio, finishes the activity and consumes the key.
				releasePlayersAndFlag();
				finish();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_HOME) {
				pausePlayers();
				return super.onKeyDown(keyCode, event);
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		
		/**
		 * 打开视频播放页
		 */
		final void openVideoPlayback() {
			// Sets the same AppState flags as setFlychessState(true) without resetting the visited
			// keys; request code 0 routes the result to onActivityResult.
			AppState.fromGame = true;
			AppState.mode = 2;
			Intent intent = new Intent(context, VideoPlayback.class);
			startActivityForResult(intent,0);
		}
		
		private void startRollThread() {
			// Each helper below starts one runnable bound to this activity on a new thread and
			// returns without waiting for it.
			new Thread(new RollSequenceRunnable(this)).start();
		}

		private void playSoundAsync() {
			new Thread(new ResetFlagRunnable(this)).start();
		}

		private void startCellThread() {
			new Thread(new HalfSecondMessageRunnable(this)).start();
		}

		private void startMoveThread() {
			new Thread(new StartSignalRunnable(this)).start();
		}

		private void startHopThread() {
			new Thread(new DelayedFinishRunnable(this)).start();
		}

		final void startFinishThread() {
			new Thread(new DelayedMessageRunnable(this)).start();
		}

		final void startMoveTask(int delta, boolean remove, int count) {
			// The task receives count before remove, unlike this method's parameter order.
			new FlightChessCoinTask(this, delta, count, remove).execute();
		}
		
		
		/**
		 * 记录经过的格子
		 */
		final void recordPassedLevel() {
			// Builds a key from the level code and the current cell, and appends it to
			// AppState.playedItems only when it is not already listed and is not one of the three
			// excluded keys.
			boolean recorded = false;
			// Example: levelCode "c" with currentCell "at" gives "cat", which is appended, while
			// "c" with "an" gives "can", which is excluded.
			String target = levelCode + currentCell;
			for (int i = 0; i < AppState.playedCount; ++i) {
				if (target.equals(AppState.playedItems[i])) {
					recorded = true;
				}
			}
			if (!recorded
					&& !(target.equals("can") || target.equals("rap") || target
							.equals("mat"))) {
				// The count rises before the write, so the key lands at index playedCount - 1;
				// once playedCount equals the array length, the next new key throws
				// ArrayIndexOutOfBoundsException.
				++AppState.playedCount;
				AppState.playedItems[AppState.playedCount - 1] = target;
			}
		}
		
		private void playEndSound() {
			// The finish thread starts right away, without waiting for the sound to end.
			playPinyinSound("qi_end");
			startFinishThread();
		}
		
		/**
		 * 当格子的类型为以下时，语音输出
		 * @param cellType 格子的类型
		 */
		private void onCellEvent(String cellType) {
			Bitmap bitmap;
			// Each special cell shows its picture in eventImage; yeshu has no named sound here and
			// runs playSoundAsync instead, and baoxiang also awards coins.
			if (cellType.equals("yuanjumin")) {
				bitmap = loadBitmap(R.drawable.qi_rat_08);
				eventImage.setImageBitmap(bitmap);
				playPinyinSound("qi_qianjin");
			} else if (cellType.equals("nvshen")) {
				bitmap = loadBitmap(R.drawable.qi_pig_08);
				eventImage.setImageBitmap(bitmap);
				playPinyinSound("qi_qianjin");
			} else if (cellType.equals("yeshu")) {
				bitmap = loadBitmap(R.drawable.qi_wolf_08);
				eventImage.setImageBitmap(bitmap);
				playSoundAsync();
			} else if (cellType.equals("zhadan")) {
				bitmap = loadBitmap(R.drawable.qi_jan_08);
				eventImage.setImageBitmap(bitmap);
				playPinyinSound("qi_baozha");
			} else if (cellType.equals("baoxiang")) {
				bitmap = loadBitmap(R.drawable.qi_box_08);
				eventImage.setImageBitmap(bitmap);
				playPinyinSound("qi_jinbi");
				awardCoins();
				playSoundAsync();
			} else {
				// A letter tile: currentCell is stored before startCellThread runs, so anything
				// the thread triggers reads this cell, and the event overlay stays hidden.
				playSoundAsync();
				currentCell = cellType;
				startCellThread();
			}
			// Only the five special types show the overlay and start the move thread.
			if (cellType.equals("yuanjumin") || cellType.equals("nvshen")
					|| cellType.equals("yeshu") || cellType.equals("zhadan")
					|| cellType.equals("baoxiang")) {
				eventLayout.setVisibility(View.VISIBLE);
				startMoveThread();
			}
		}
		
		final void handleEvent(String cellType) {
			eventLayout.setVisibility(View.INVISIBLE);
			// Hides the overlay, then adjusts the target: yuanjumin adds 1, nvshen adds 3 capped
			// at the finish, zhadan steps back, yeshu plays the video and starts the hop thread
			// without moving, and baoxiang does nothing.
			if (cellType.equals("yuanjumin")) {
				targetPosition++;
				advanceBoard();
			} else if (cellType.equals("nvshen")) {
				targetPosition = Math.min(targetPosition + 3, stepCount + 1);
				advanceBoard();
			} else if (cellType.equals("yeshu")) {
				playVideo(videoPath);
				startHopThread();
			} else if (cellType.equals("zhadan")) {
				// Never goes below 0: from 5 the target becomes 3, from 1 it becomes the start
				// square 0, and 0 stays 0.
				if (targetPosition >= 2) {
					targetPosition -= 2;
				} else if (targetPosition == 1) {
					targetPosition--;
				}
				advanceBoard();
			} else if (cellType.equals("baoxiang")) {
				// 宝箱格没有后续动作
			}
		}
		
		final void advanceBoard() {
			// Moves exactly one cell toward targetPosition per call and then starts a thread; when
			// the two positions match, it resolves the cell landed on.
			if (boardPosition < targetPosition) {
				// Position 0 is off the board, so the first forward step first places the piece at
				// pieceRectsA row 7 before sliding.
				if (boardPosition == 0) {
					buttonLayoutBiz.setViewPositionNoSuoxiao(playerPieceImage,
							7, StageThreeData.pieceRectsA,
							scaleX, scaleX);
				}
				// Keeps boardPosition + 1 inside pieceRectsB; the slide reads columns 2 and 3 of
				// the current row and the next row.
				if (boardPosition >= StageThreeData.pieceRectsB.length - 1) {
					boardPosition = StageThreeData.pieceRectsB.length - 2;
				}
				AnimationBiz.slideLineview(
						playerPieceImage,
						StageThreeData.pieceRectsB[boardPosition][2],
						StageThreeData.pieceRectsB[boardPosition + 1][2],
						StageThreeData.pieceRectsB[boardPosition][3],
						StageThreeData.pieceRectsB[boardPosition + 1][3],
						scaleX);
				++boardPosition;
				new Thread(new QiRunRunnable(this)).start();
			} else if (boardPosition > targetPosition) {
				// Keeps boardPosition inside pieceRectsB before the slide reads it and the row
				// before it.
				if (boardPosition >= StageThreeData.pieceRectsB.length) {
					boardPosition = StageThreeData.pieceRectsB.length - 1;
				}
				AnimationBiz.slideLineview(
						playerPieceImage,
						StageThreeData.pieceRectsB[boardPosition][2],
						StageThreeData.pieceRectsB[boardPosition - 1][2],
						StageThreeData.pieceRectsB[boardPosition][3],
						StageThreeData.pieceRectsB[boardPosition - 1][3],
						scaleX);
				--boardPosition;
				new Thread(new TimedNotifyRunnable(this)).start();
			} else {
				// Cell n is cellTypes[n - 1]; for example, target 3 resolves the type shown on
				// cellButton2, and target 0, the start square, only plays a sound.
				if (targetPosition < stepCount + 1) {
					if (targetPosition > 0) {
						onCellEvent(cellTypes[targetPosition - 1]);
					} else {
						playSoundAsync();
					}
				} else if (targetPosition == stepCount + 1) {
					CommonUtil.isPlayed(context, 17, 1);
					int card = 0;
					if (CommonSharePreferences.getBuyMofa2(context)
							|| new CacheSp().spGetBuyStatus(context, "4000002")) {
						card = 1;
					}
					if (card != 0) {
						openVideoPlayback();
					} else {
						winLayout.setVisibility(View.VISIBLE);
						winPlayer = MediaCommonFlightChess.playLocationMp3(context, R.raw.youxi_guonan_win);
					}
				}
			}
		}
		
		private void getProfile() {
			new FlightChessProfileTask(this).execute();
		}

		private void awardCoins() {
			// 50 coins are always added locally; a logged-in user who is offline also gets
			// setAddCoin(50), an online one triggers the profile task instead, and a user who is
			// not logged in gets only the local add.
			CommonSharePreferences.setAddMyJinbi(context, 50);
			if (User.isLogin(context)
					&& !new MyToast().hasInternetConnection(context)) {
				CommonSharePreferences.setAddCoin(context, 50);
			} else if (User.isLogin(context)
			          && new MyToast().hasInternetConnection(context)) {
				getProfile();
			}
		}
		
		private void clearViews() {
			// Drops the image references so these views no longer hold the bitmaps set in
			// initViews.
			exitButtonImage.setImageResource(0);
			slotOneImage.setImageBitmap(null);
			slotTwoImage.setImageBitmap(null);
			slotThreeImage.setImageBitmap(null);
			flyerImage.setImageBitmap(null);
			playerPieceImage.setImageBitmap(null);
			eventImage.setImageBitmap(null);
			handHintImage.setImageResource(0);
			frameImage.setImageResource(0);
			boardLayout.setBackgroundResource(0);
			cellButton0.setBackgroundResource(0);
			cellButton1.setBackgroundResource(0);
			cellButton2.setBackgroundResource(0);
			cellButton3.setBackgroundResource(0);
			cellButton4.setBackgroundResource(0);
			cellButton5.setBackgroundResource(0);
			cellButton6.setBackgroundResource(0);
			cellButton7.setBackgroundResource(0);
			cellButton8.setBackgroundResource(0);
			cellButton9.setBackgroundResource(0);
			cellButton10.setBackgroundResource(0);
			cellButton11.setBackgroundResource(0);
			cellButton12.setBackgroundResource(0);
			cellButton13.setBackgroundResource(0);
			cellButton14.setBackgroundResource(0);
			cellButton15.setBackgroundResource(0);
			cellButton16.setBackgroundResource(0);
			eventLayout.setBackgroundResource(0);
		}
		
		private void setupNavButtons() {
			// The win-panel buttons use bigFrameRects rows 1, 0 and 2 and, unlike the board views,
			// separate X and Y scales.
			positionView(shareButtonImage, 1);
			positionView(startButtonImage, 0);
			positionView(replayButtonImage, 2);

		}
		
		private void positionView(View button, int idx) {
			layoutBiz.setViewPosition(button, idx, StageOneData.bigFrameRects,
					scaleX, scaleY, offsetX, offsetY, zoomScale);
		}
		
		private void getNewQizi() {
			int i,j;
			shuffledCells = new String[stepCount];
			
			// pieceTypes goes through geStringYiweiRand before the fill, and the leftover slots
			// take its first k entries.
			pieceTypes = BaseCommon.geStringYiweiRand(pieceTypes);
			// 先按顺序摆好小格子的内容
			int	col = (stepCount - specialCellCount)
			/ pieceTypeCount,
			k = (stepCount - specialCellCount)
					% pieceTypeCount;
			// The fill is col full rounds of every piece type, then every special item, then k
			// more piece types. Example: stepCount 25, specialCellCount 5 and pieceTypeCount 6
			// give col = 3 and k = 2, which fill indices 0-17, 18-22 and 23-24. A pieceTypeCount
			// of 0 would throw ArithmeticException.
			for (j = 0; j < col; j++) {
				for (i = 0; i < pieceTypeCount; i++) {
					shuffledCells[j * pieceTypeCount	+ i] = pieceTypes[i];
				}
			}
			for (i = 0; i < specialCellCount; i++) {
				shuffledCells[col * pieceTypeCount	+ i] = StageThreeData.itemNames[i];
			}
			for (i = 0; i < k; i++) {
				shuffledCells[col * pieceTypeCount	+ specialCellCount	+ i] = pieceTypes[i];
			}

			// cellTypes is the final board order; the array allocated here is replaced by the one
			// geStringYiweiRand returns.
			cellTypes = new String[stepCount];	//随机排列后的格子
			cellTypes = BaseCommon.geStringYiweiRand(shuffledCells);
		}
		
		/**
		 * Created when the activity object is built, before onCreate runs, and bound to this
		 * activity; onResume posts messages 1, 3 and 4 to it.
		 */
		Handler messageHandler = new FlightChessAmericaHandler(this);
	}
