/*
 * Runs a board game: a tap on the roll button or the hand hint spins the die icon, adds the roll
 * to targetStep, and steps the letter piece along the board one tile per moveStep call. When the
 * piece stops, handleItem reacts to the landed tile's key, and handleMoveResult applies a special
 * tile's move. Reaching position tileCount + 1 shows the end panel or launches VideoPlayback,
 * whose OK result plays the closing sound. Helper runnables on new threads, the handler and
 * onResume share currentStep, targetStep, rolling, paused and pendingAction. initData must run
 * before initViews, because the board layout reads the scale factors and tileKeys.
 */
package com.renlavex.raz.activity_asia;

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
import com.renlavex.raz.data.StageFourData;
import com.renlavex.raz.data.StageOneData;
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

import java.lang.reflect.Array;

/**
 * 拼音飞行棋
 */
public class FlightChessAsiaActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The three end-panel buttons, placed by placeCharacterButtons at StageOneData.bigFrameRects
	 * slots 1, 0 and 2.
	 */
	private ImageView buyImage, resumeImage, hideImage;

	Context context;

	private ImageView exitButton, iconLeft, iconCenter, rollButton, cornerImage, letterImage, itemImage, handHint;
	ImageView frameView;
	/**
	 * Twenty tile buttons; tileN is laid out by setupTile with index N - 1, so it shows tileKeys[N
	 * - 1].
	 */
	private Button tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9, tile10, tile11, tile12, tile13, tile14, tile15, tile16,
			tile17, tile18, tile19, tile20;
	/**
	 * Rebuilt on every roll by prepareRotation and played on iconCenter.
	 */
	private RotateAnimation rotateAnim;
	private RelativeLayout itemPanel, boardBackground;
	MyVideoView videoView;
	private String videoPath;
	/**
	 * videoBiz places the end-panel buttons; positionBiz places the board pieces and exists only
	 * after initViews has run.
	 */
	private VideoBiz videoBiz, positionBiz;
	FrameAnimation frameAnimation;
	private int[] frameIds;
	private String deviceType;
	/**
	 * Ratios of the screen size to a 1280x720 design; for example, a 1920-pixel-wide screen gives
	 * scaleX 1.5.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private MediaPlayer musicPlayer = null;
	MediaPlayer wordPlayer = null;
	private MediaPlayer effectPlayer = null;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scaleFactor = 1f;
	/**
	 * Video position captured in onPause and reset to 0 in onDestroy.
	 */
	private int savedPosition = 0;
	/**
	 * Counts onResume calls; the first resume does not restart the video because the count is
	 * still 0 then.
	 */
	private int resumeCount = 0;
	private boolean delayFlag = false;
	private int delayTime = 0;
	/**
	 * Group key from the "zimu" extra; it picks the group items and the letter image, and prefixes
	 * names in recordTile.
	 */
	String groupKey = "";
	/**
	 * Key of the last plain tile landed on, set by handleItem and read by recordTile.
	 */
	String currentItem = "";
	private String[] groupItems;
	private String[] tileSource;
	/**
	 * Final board order; tile n (1-based) holds tileKeys[n - 1].
	 */
	String[] tileKeys;
	private int groupSize;

	/**
	 * Number of special items placed on the board, from StageFourData.itemNames.
	 */
	private int fixedCount;
	/**
	 * Board length; 0 is the start position and tileCount + 1 is the finish.
	 */
	private int tileCount;
	/**
	 * Position the piece is at; moveStep moves it one place per call until it equals targetStep.
	 */
	int currentStep = 0;
	int targetStep = 0;
	/**
	 * Sixty full turns (60 x 360), added so each roll spins for a long time.
	 */
	private int baseAngle = 21600;
	long rotateDuration = 5000L;
	/**
	 * Face offset where the last spin stopped, used as the start angle of the next one.
	 */
	private int lastAngle = 0;
	private int rollValue = 0;
	/**
	 * Set while a roll is in progress so onClick ignores more rolls; onResume clears it.
	 */
	boolean rolling = false;
	RelativeLayout endPanel;
	boolean isActive = true;
	/**
	 * True once the hand hint has been dismissed, read from shared preferences, so the hint is not
	 * shown again.
	 */
	private boolean goNoted = false;
	boolean paused = false;
	/**
	 * Work to replay after a pause; onResume maps 1 to startGoAndSpin and 2, 3 and 4 to handler
	 * messages 4, 3 and 1.
	 */
	int pendingAction = 0;
	Handler handler = new FlightChessAsiaHandler(this);

	/**
	 * Reads the group, sizes the board and builds tileKeys before any view is laid out. groupItems
	 * is first allocated with groupSize slots and then replaced by the StageFourData array, so its
	 * length stays groupSize.
	 */
	private void initData() {
		this.context = this;
		this.scaleX = (float) this.width / 1280.0F;
		this.scaleY = (float) this.height / 720.0F;
		System.out.println("------------- :" + this.scaleX);
		this.groupKey = getIntent().getExtras().getString("zimu");
		this.groupSize = StageFourData.groupForKey(this.groupKey).length;
		this.groupItems = new String[this.groupSize];
		this.groupItems = StageFourData.groupForKey(this.groupKey);
		this.fixedCount = StageFourData.itemNames.length;
		this.tileCount = StageFourData.tileRects.length;
		this.videoBiz = new VideoBiz();
		this.videoPath = (ConstantEp.path_reading01 + "flychess_" + "xiaopingguo" + ".mp4");
		this.resumeCount = 0;
		this.delayFlag = false;
		this.delayFlag = Tools.isDelay();
		this.pendingAction = 0;
		this.delayTime = Tools.delayTime();
		this.goNoted = CommonSharePreferences.getFlychessGoNote(this.context);
		EventTracker.logEvent(this.context, "PlayTimes");

		// Needs tileCount, fixedCount, groupSize and groupItems, all set above.
		getNewQizi();
		setAppState(true);
	}

	/**
	 * Runs a CoinUpdateTask with the count, the message code and the shared-preferences flag.
	 */
	final void updateCoin(int count, boolean sharePrefs, int what) {
		new CoinUpdateTask(FlightChessAsiaActivity.this, count, what, sharePrefs).execute();
	}

	private void placeView(View view, int idx) {
		this.videoBiz.setViewPosition(view, idx, StageOneData.bigFrameRects, this.scaleX, this.scaleY, 0, 0, 1.0F);
	}

	/**
	 * The five special keys get a background image and a rectangle from buildPieceRect(kind, i),
	 * placed by its row 0; any other key becomes a text label placed at tileRects[i]. The 1x4
	 * array made first is replaced in every special branch.
	 */
	private void setupTile(Button button, int i) {
		int[] dimensions = { 1, 4 };
		int[][] pieceRect = (int[][]) Array.newInstance(Integer.TYPE, dimensions);

		if (this.tileKeys[i].equals("zhadan")) {
			button.setBackgroundResource(2130840175);
			pieceRect = StageFourData.buildPieceRect(0, i);
			this.positionBiz.setViewPositionNoSuoxiao(button, 0, pieceRect, this.scaleX, this.scaleX);
		} else if (this.tileKeys[i].equals("yuweishi")) {
			button.setBackgroundResource(2130840174);
			pieceRect = StageFourData.buildPieceRect(1, i);
			this.positionBiz.setViewPositionNoSuoxiao(button, 0, pieceRect, this.scaleX, this.scaleX);
		} else if (this.tileKeys[i].equals("fushishan")) {
			button.setBackgroundResource(2130840161);
			pieceRect = StageFourData.buildPieceRect(2, i);
			this.positionBiz.setViewPositionNoSuoxiao(button, 0, pieceRect, this.scaleX, this.scaleX);
		} else if (this.tileKeys[i].equals("changcheng")) {
			button.setBackgroundResource(2130840151);
			pieceRect = StageFourData.buildPieceRect(3, i);
			this.positionBiz.setViewPositionNoSuoxiao(button, 0, pieceRect, this.scaleX, this.scaleX);
		} else if (this.tileKeys[i].equals("baoxiang")) {
			button.setBackgroundResource(2130840148);
			pieceRect = StageFourData.buildPieceRect(4, i);
			this.positionBiz.setViewPositionNoSuoxiao(button, 0, pieceRect, this.scaleX, this.scaleX);
		} else {
			button.setText(this.tileKeys[i]);
			this.positionBiz.setViewPositionNoSuoxiao(button, i, StageFourData.tileRects, this.scaleX, this.scaleX);
		}
	}

	/**
	 * Sets the AppState mode (2 while playing, 1 after leaving) and resets playedCount to 0 either
	 * way. A ten-slot playedItems array is made only when none exists or it is empty, so an
	 * existing array is reused.
	 */
	private void setAppState(boolean isActive) {
		if (isActive) {
			AppState.fromGame = true;
			AppState.mode = 2;
		} else {
			AppState.fromGame = false;
			AppState.mode = 1;
		}
		AppState.playedCount = 0;
		if (AppState.playedItems == null || AppState.playedItems.length <= 0)
			AppState.playedItems = new String[10];
	}

	/**
	 * Every download below needs Wi-Fi enabled and connected, and an SD card; otherwise only a toast
	 * is shown. The board pack is fetched when qipic_zag.png needs loading.
	 */
	private void checkDownloads() {
		// The board image pack is checked first and separately from the pinyin packs.
		if (new BaseCommon().isNeedLoad("flesschess/images", "qipic_zag.png")) {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1)
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			else {
				if (Tools.sdCard())
					(new DialogBiz()).downloadResToSd(context, this.commonPath, Constant.download_raz_flesschess, "flesschess");
				else
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		}
		// Picks one pinyin pack: when mat.mp3 needs no load, patch1 is fetched only if z.mp3 does;
		// otherwise the full pack if bag.mp3 needs loading, else pinyipin2.
		if (!(new BaseCommon()).isNeedLoad("pinyipin", "mat.mp3")) {
			if ((new BaseCommon()).isNeedLoad("pinyipin", "z.mp3")) {
				WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1)
					Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
				else {
					if (Tools.sdCard())
						(new DialogBiz()).downloadResToSd(context, this.commonPath, Constant.download_raz_pinyipin_patch1, "pinyipin");
					else
						Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
				}
			}
		} else if ((new BaseCommon()).isNeedLoad("pinyipin", "bag.mp3")) {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1)
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			else {
				if (Tools.sdCard())
					(new DialogBiz()).downloadResToSd(context, this.commonPath, Constant.download_raz_pinyipin_all, "pinyipin");
				else
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		} else {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1)
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			else {
				if (Tools.sdCard())
					(new DialogBiz()).downloadResToSd(context, this.commonPath, Constant.download_raz_pinyipin2, "pinyipin");
				else
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Each die face is 60 degrees apart. 21600 adds 60 full turns so the spin looks long. For a
	 * roll of 3 the animation ends at -(21600 + 120) = -21720. It starts from lastAngle, which is
	 * then set to -120 for the next roll. The pivot is the view's centre (relative-to-self 0.5,
	 * 0.5).
	 */
	private void prepareRotation(int roll) {
		int endAngle = -(this.baseAngle + (roll - 1) * 60);
		this.rotateAnim = new RotateAnimation(this.lastAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// Only the face offset (0 to -300) is kept. -21720 and -120 differ by exactly 60 turns, so
		// the next spin starts at the orientation now on screen.
		this.lastAngle = -((roll - 1) * 60);
		this.rotateAnim.setDuration(this.rotateDuration);
		this.rotateAnim.setRepeatCount(0);
		// Holds the final angle after the animation ends, so the rolled face stays visible.
		this.rotateAnim.setFillAfter(true);
		this.rotateAnim.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
	}

	/**
	 * Finds and positions every view, starts the looping background music and checks downloads.
	 * positionBiz is created before placeViews uses it, and setFrameImage fills frameIds before
	 * FrameAnimation reads them.
	 */
	private void initViews() {
		this.exitButton = (ImageView) findViewById(R.id.exit_bt);
		this.positionBiz = new VideoBiz();
		this.exitButton.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3], this.scaleX,
				this.scaleY, this.offsetX, this.offsetY, this.scaleFactor));
		this.exitButton.setOnClickListener(this);
		this.iconLeft = (ImageView) findViewById(R.id.tiao_left);
		this.iconCenter = (ImageView) findViewById(R.id.tiao_center);
		this.rollButton = (ImageView) findViewById(R.id.tiao_right);
		this.handHint = (ImageView) findViewById(R.id.stage4_hand_hint);
		this.handHint.setOnClickListener(this);
		this.boardBackground = (RelativeLayout) findViewById(R.id.qi_board);
		CommonBitmap.changeDrawable(this.context, this.boardBackground, 2130840149);
		this.cornerImage = (ImageView) findViewById(R.id.qi_corner_image);
		this.endPanel = (RelativeLayout) findViewById(R.id.qi_win_lose_panel);
		buyImage = (ImageView) findViewById(R.id.qi_win_lose_panel_buy_goods);
		buyImage.setOnClickListener(new BuyGoodsClickListener(this));
		this.resumeImage = (ImageView) findViewById(R.id.qi_win_lose_panel_resume_game);
		this.hideImage = (ImageView) findViewById(R.id.qi_win_lose_panel_hide_and_run);

		this.endPanel.setVisibility(View.GONE);
		placeCharacterButtons();

		this.frameView = (ImageView) findViewById(R.id.qi_frame_view);
		this.deviceType = Tools.getDeviceType();
		setFrameImage(200);
		this.frameAnimation = new FrameAnimation(this.context, this.frameView, this.frameIds, 200, true);
		this.tile1 = (Button) findViewById(R.id.qi1);
		this.tile2 = (Button) findViewById(R.id.qi2);
		this.tile3 = (Button) findViewById(R.id.qi3);
		this.tile4 = (Button) findViewById(R.id.qi4);
		this.tile5 = (Button) findViewById(R.id.qi5);
		this.tile6 = (Button) findViewById(R.id.qi6);
		this.tile7 = (Button) findViewById(R.id.qi7);
		this.tile8 = (Button) findViewById(R.id.qi8);
		this.tile9 = (Button) findViewById(R.id.qi9);
		this.tile10 = (Button) findViewById(R.id.qi10);
		this.tile11 = (Button) findViewById(R.id.qi11);
		this.tile12 = (Button) findViewById(R.id.qi12);
		this.tile13 = (Button) findViewById(R.id.qi13);
		this.tile14 = (Button) findViewById(R.id.qi14);
		this.tile15 = (Button) findViewById(R.id.qi15);
		this.tile16 = (Button) findViewById(R.id.qi16);
		this.tile17 = (Button) findViewById(R.id.qi17);
		this.tile18 = (Button) findViewById(R.id.qi18);
		this.tile19 = (Button) findViewById(R.id.qi19);
		this.tile20 = (Button) findViewById(R.id.qi20);
		this.letterImage = (ImageView) findViewById(R.id.qi_time1);

		this.rollButton.setOnClickListener(this);
		this.itemPanel = (RelativeLayout) findViewById(R.id.qi_time_panel);
		this.itemImage = (ImageView) findViewById(R.id.qi_time_image);
		// Hidden until handleItem lands on a special tile.
		this.itemPanel.setVisibility(View.INVISIBLE);
		this.videoView = (MyVideoView) findViewById(R.id.myVideoView);
		showGroupImage();
		placeViews();

		this.cornerImage.setImageBitmap(loadThumbnail(2130840168));
		this.iconLeft.setImageBitmap(loadThumbnail(2130840177));
		this.iconCenter.setImageBitmap(loadThumbnail(2130840176));
		this.rollButton.setImageBitmap(loadThumbnail(2130840178));
		playMusic(MediaCommon.getEp2_2Mp3(0));
		checkDownloads();

		this.resumeImage.setOnClickListener(new ResumeGameClickListener(this));
		this.hideImage.setOnClickListener(new HidePanelAndRunClickListener(this));
	}

	/**
	 * Lays out all twenty tiles, then the icons at pieceRectsA slots 0, 1, 2, 4 and 5. The hand
	 * hint reuses slot 2 so it sits over the roll button, and it is shown and animated only while
	 * goNoted is false.
	 */
	private void placeViews() {
		setupTile(this.tile1, 0);
		setupTile(this.tile2, 1);
		setupTile(this.tile3, 2);
		setupTile(this.tile4, 3);
		setupTile(this.tile5, 4);
		setupTile(this.tile6, 5);
		setupTile(this.tile7, 6);
		setupTile(this.tile8, 7);
		setupTile(this.tile9, 8);
		setupTile(this.tile10, 9);
		setupTile(this.tile11, 10);
		setupTile(this.tile12, 11);
		setupTile(this.tile13, 12);
		setupTile(this.tile14, 13);
		setupTile(this.tile15, 14);
		setupTile(this.tile16, 15);
		setupTile(this.tile17, 16);
		setupTile(this.tile18, 17);
		setupTile(this.tile19, 18);
		setupTile(this.tile20, 19);

		this.positionBiz.setViewPositionNoSuoxiao(this.iconLeft, 0, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
		this.positionBiz.setViewPositionNoSuoxiao(this.iconCenter, 1, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
		this.positionBiz.setViewPositionNoSuoxiao(this.rollButton, 2, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
		this.positionBiz.setViewPositionNoSuoxiao(this.cornerImage, 4, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
		this.positionBiz.setViewPositionNoSuoxiao(this.letterImage, 5, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
		if (this.goNoted) {
			this.handHint.setVisibility(View.GONE);
		} else {
			this.handHint.setVisibility(View.VISIBLE);
			this.positionBiz.setViewPositionNoSuoxiao(this.handHint, 2, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
			CommonAnimation.startShouAnimation(this.handHint);
		}
	}

	/**
	 * A special key shows its item image, may play a sound, reveals itemPanel and starts
	 * SpinWaitRunnable. A plain key clears the flag, stores the key in currentItem and starts
	 * DelayedTurnRunnable. The chest also adds 50 coins at once through addCoinReward.
	 */
	private void handleItem(String item) {
		if (item.equals("fushishan")) {
			this.itemImage.setImageBitmap(loadThumbnail(2130840179));
			playPinyin("qi_qianjin");
		} else if (item.equals("changcheng")) {
			this.itemImage.setImageBitmap(loadThumbnail(2130840180));
			playPinyin("qi_qianjin");
		} else if (item.equals("yuweishi")) {
			this.itemImage.setImageBitmap(loadThumbnail(2130840181));
			startClearFlag();
		} else if (item.equals("zhadan")) {
			this.itemImage.setImageBitmap(loadThumbnail(2130840182));
			playPinyin("qi_baozha");
		} else if (item.equals("baoxiang")) {
			this.itemImage.setImageBitmap(loadThumbnail(2130840183));
			playPinyin("qi_jinbi");
			addCoinReward();
			startClearFlag();
		} else {
			startClearFlag();
			this.currentItem = item;
			startDelayedTurn();
		}
		// Repeats the five special keys, so the panel and the spin wait apply only to them.
		if (item.equals("fushishan") || item.equals("changcheng") || item.equals("yuweishi") || item.equals("zhadan") || item.equals("baoxiang")) {
			this.itemPanel.setVisibility(View.VISIBLE);
			startSpinWait();
		}
	}

	/**
	 * Eleven group keys each have a letter image; any other key leaves letterImage empty.
	 */
	private void showGroupImage() {
		if (this.groupKey.equals("n"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840188));
		else if (this.groupKey.equals("m"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840189));
		else if (this.groupKey.equals("s"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840187));
		else if (this.groupKey.equals("t"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840186));
		else if (this.groupKey.equals("h"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840185));
		else if (this.groupKey.equals("f"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840190));
		else if (this.groupKey.equals("c"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840191));
		else if (this.groupKey.equals("r"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840192));
		else if (this.groupKey.equals("p"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840193));
		else if (this.groupKey.equals("w"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840194));
		else if (this.groupKey.equals("z"))
			this.letterImage.setImageBitmap(loadThumbnail(2130840195));
	}

	private Bitmap loadThumbnail(int drawableId) {
		Resources res = context.getResources();
		Uri uri = Uri.parse("android.resource://" + res.getResourcePackageName(drawableId) + "/" + res.getResourceTypeName(drawableId)
				+ "/" + res.getResourceEntryName(drawableId));
		Bitmap bmp = ImageCacheUtil.getResizedBitmap(null, null, context, uri, 70, false);
		return ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth(), bmp.getHeight());
	}

	/**
	 * Applies a special tile's effect after its panel, then moves the piece again. fushishan adds
	 * 1 and changcheng adds 3, capped at the finish: with tileCount 20 and targetStep 19, the
	 * result is 21. zhadan goes back 2, or to 0 from 1: 5 becomes 3 and 1 becomes 0. yuweishi
	 * plays the video and starts TimeoutRunnable without moving.
	 */
	final void handleMoveResult(String itemKey) {
		this.itemPanel.setVisibility(View.INVISIBLE);
		if (itemKey.equals("fushishan")) {
			++this.targetStep;
			moveStep();
		} else if (itemKey.equals("changcheng")) {
			this.targetStep = Math.min(this.targetStep + 3, this.tileCount + 1);
			moveStep();
		} else if (itemKey.equals("yuweishi")) {
			playVideo(videoPath);
			startTimeout();
		} else if (itemKey.equals("zhadan")) {
			if (this.targetStep >= 2) {
				this.targetStep -= 2;
			} else if (this.targetStep == 1) {
				this.targetStep -= 1;
			}
			moveStep();
		} else if (itemKey.equals("baoxiang")) {
			// the chest reward is granted when the tile is reached
		}
	}

	/**
	 * Each of these starters runs its runnable, given this activity, on a new thread.
	 */
	private void startClearFlag() {
		new Thread(new ClearFlagRunnable(FlightChessAsiaActivity.this)).start();
	}

	private void startSpinWait() {
		new Thread(new SpinWaitRunnable(FlightChessAsiaActivity.this)).start();
	}

	/**
	 * Fills tileSource with the group items repeated iBase times, then the fixed items, then the
	 * first iExtra group items. Example with tileCount 20, fixedCount 5, groupSize 4: 15 / 4 = 3
	 * and 15 % 4 = 3, so slots 0-11 hold the group, 12-16 the fixed items and 17-19 three group
	 * items. A groupSize of 0 throws ArithmeticException at the division.
	 */
	private void getNewQizi() {
		this.tileSource = new String[this.tileCount];
		this.groupItems = BaseCommon.geStringYiweiRand(this.groupItems);
		int iBase = (this.tileCount - this.fixedCount) / this.groupSize;
		int iExtra = (this.tileCount - this.fixedCount) % this.groupSize;
		for (int i = 0; i < iBase; ++i) {
			for (int j = 0; j < this.groupSize; ++j) {
				this.tileSource[this.groupSize * i + j] = this.groupItems[j];
			}
		}
		for (int i = 0; i < this.fixedCount; ++i) {
			this.tileSource[this.groupSize * iBase + i] = StageFourData.itemNames[i];
		}
		for (int i = 0; i < iExtra; ++i) {
			this.tileSource[(this.groupSize * iBase + this.fixedCount + i)] = this.groupItems[i];
		}

		this.tileKeys = new String[this.tileCount];
		// The array returned by geStringYiweiRand replaces the one just allocated.
		this.tileKeys = BaseCommon.geStringYiweiRand(this.tileSource);

	}

	private void getProfile() {
		new RazProfileTask(FlightChessAsiaActivity.this).execute();
	}

	private void startTimeout() {
		new Thread(new TimeoutRunnable(FlightChessAsiaActivity.this)).start();
	}

	/**
	 * Always adds 50 coins locally. A logged-in user without internet also gets 50 recorded
	 * through setAddCoin, and one with internet gets a profile refresh instead; a user who is not
	 * logged in gets only the local coins.
	 */
	private void addCoinReward() {
		CommonSharePreferences.setAddMyJinbi(this.context, 50);
		if ((User.isLogin(this.context)) && (!new MyToast().hasInternetConnection(this.context))) {
			CommonSharePreferences.setAddCoin(this.context, 50);
		} else if ((User.isLogin(this.context)) && (new MyToast().hasInternetConnection(this.context)))
			getProfile();
	}

	/**
	 * Used by onDestroy; it also stops and drops the video view. An exception inside skips the
	 * rest of the block.
	 */
	private void releasePlayers() {
		try {
			if (this.musicPlayer != null) {
				this.musicPlayer.release();
				this.musicPlayer = null;
			}
			if (this.videoView != null) {
				this.videoView.stopPlayback();
				this.videoView = null;
			}
			if (this.wordPlayer != null) {
				this.wordPlayer.release();
				this.wordPlayer = null;
			}
			if (this.effectPlayer != null) {
				this.effectPlayer.release();
				this.effectPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Pauses without releasing, so onResume can restart the same players.
	 */
	private void pausePlayers() {
		try {
			if (this.videoView != null)
				this.videoView.pause();
			if (this.musicPlayer != null)
				this.musicPlayer.pause();
			if (this.wordPlayer != null)
				this.wordPlayer.pause();
			if (this.effectPlayer != null)
				this.effectPlayer.pause();
		} catch (Exception e) {
		}
	}

	/**
	 * Used by the exit button and Back; it marks the game paused and frees the audio players,
	 * while the video is left for onDestroy.
	 */
	private void stopAndRelease() {
		this.paused = true;

		try {
			if (this.musicPlayer != null) {
				this.musicPlayer.release();
				this.musicPlayer = null;
			}
			if (this.wordPlayer != null) {
				this.wordPlayer.release();
				this.wordPlayer = null;
			}
			if (this.effectPlayer != null) {
				this.effectPlayer.release();
				this.effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Called from onPause before pausePlayers.
	 */
	private void pauseIfPlaying() {
		try {
			if ((this.musicPlayer != null) && (this.musicPlayer.isPlaying()))
				this.musicPlayer.pause();
			if ((this.wordPlayer != null) && (this.musicPlayer.isPlaying())) {
				this.wordPlayer.pause();
				this.wordPlayer = null;
			}
			if ((this.effectPlayer != null) && (this.musicPlayer.isPlaying())) {
				this.effectPlayer.pause();
				this.effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void startGoAndSpin() {
		new Thread(new GoAndSpinRunnable(FlightChessAsiaActivity.this)).start();
	}

	/**
	 * Each call moves the piece at most one place, so reaching targetStep takes repeated calls.
	 * With currentStep 0 and targetStep 3, three calls step 0→1→2→3, and the fourth calls
	 * handleItem(tileKeys[2]).
	 */
	final void moveStep() {
		if (this.currentStep < this.targetStep) {
			// The first move from the start position puts the piece at pieceRectsA slot 7 before
			// it slides.
			if (this.currentStep == 0)
				this.positionBiz.setViewPositionNoSuoxiao(this.letterImage, 7, StageFourData.pieceRectsA, this.scaleX, this.scaleX);
			// Clamps the index to length - 2 so that currentStep + 1 stays inside pieceRectsB.
			if (this.currentStep >= StageFourData.pieceRectsB.length - 1)
				this.currentStep = (StageFourData.pieceRectsB.length - 2);
			// Slides the piece between columns 2 and 3 of the current and the next pieceRectsB
			// rows.
			AnimationBiz.slideLineview(this.letterImage, StageFourData.pieceRectsB[this.currentStep][2],
					StageFourData.pieceRectsB[(this.currentStep + 1)][2], StageFourData.pieceRectsB[this.currentStep][3],
					StageFourData.pieceRectsB[(this.currentStep + 1)][3], this.scaleX);
			this.currentStep += 1;
			new Thread(new RunAnimRunnable(FlightChessAsiaActivity.this)).start();
		} else if (this.currentStep > this.targetStep) {
			// Clamps the index to the last row so that stepping back reads valid rows.
			if (this.currentStep >= StageFourData.pieceRectsB.length)
				this.currentStep = (StageFourData.pieceRectsB.length - 1);
			AnimationBiz.slideLineview(this.letterImage, StageFourData.pieceRectsB[this.currentStep][2],
					StageFourData.pieceRectsB[(this.currentStep - 1)][2], StageFourData.pieceRectsB[this.currentStep][3],
					StageFourData.pieceRectsB[(this.currentStep - 1)][3], this.scaleX);
			this.currentStep -= 1;
			new Thread(new DelayedFinishRunnable(FlightChessAsiaActivity.this)).start();
		} else if (this.targetStep < this.tileCount + 1) {
			if (this.targetStep > 0)
				handleItem(this.tileKeys[(this.targetStep - 1)]);
			else
				startClearFlag();
		} else if (this.targetStep == this.tileCount + 1) {
			// At the finish, the level is marked played; users without the purchase (from
			// preferences or cache key "4000002") see the end panel, and the rest go to video
			// playback.
			CommonUtil.isPlayed(context, 17, 1);
			boolean isBuy = CommonSharePreferences.getBuyMofa2(context)
					|| new CacheSp().spGetBuyStatus(context, "4000002");
			if (!isBuy) {
				this.endPanel.setVisibility(View.VISIBLE);
				effectPlayer = MediaCommonFlightChess.playLocationMp3(context, R.raw.task_sound);
			} else {
				startVideoPlayback();
			}
		}
	}

	/**
	 * Request code 0 is the one onActivityResult waits for.
	 */
	final void startVideoPlayback() {
		AppState.fromGame = true;
		AppState.mode = 2;
		Intent videoIntent = new Intent(this.context, VideoPlayback.class);
		startActivityForResult(videoIntent, 0);
	}

	private void onLevelEnd() {
		playPinyin("qi_end");
		startTimedSpinEnd();
	}

	final void startTimedSpinEnd() {
		new Thread(new TimedSpinEndRunnable(FlightChessAsiaActivity.this)).start();
	}

	private void startDelayedTurn() {
		new Thread(new DelayedTurnRunnable(FlightChessAsiaActivity.this)).start();
	}

	/**
	 * Fills the ten frame ids that FrameAnimation cycles through; the argument is not read.
	 */
	private void setFrameImage(int times) {
		this.frameIds = new int[10];
		this.frameIds[0] = 2130840359;
		this.frameIds[1] = 2130840360;
		this.frameIds[2] = 2130840361;
		this.frameIds[3] = 2130840362;
		this.frameIds[4] = 2130840363;
		this.frameIds[5] = 2130840364;
		this.frameIds[6] = 2130840365;
		this.frameIds[7] = 2130840366;
		this.frameIds[8] = 2130840367;
		this.frameIds[9] = 2130840368;
	}

	/**
	 * Records groupKey + currentItem in AppState.playedItems unless it is already among the first
	 * playedCount entries or is "can", "rap" or "mat".
	 */
	final void recordTile() {
		String tileName = this.groupKey + currentItem;
		boolean has = false;
		for (int i = 0; i < AppState.playedCount; i++) {
			if (tileName.equals(AppState.playedItems[i]))
				has = true;
		}
		if ((!has) && (!tileName.equals("can")) && (!tileName.equals("rap")) && (!tileName.equals("mat"))) {
			AppState.playedCount++;
			AppState.playedItems[(AppState.playedCount - 1)] = tileName;
		}
	}

	/**
	 * Clears image and background references on every view when the activity is destroyed.
	 */
	private void clearViews() {
		this.exitButton.setImageResource(0);
		this.iconLeft.setImageBitmap(null);
		this.iconCenter.setImageBitmap(null);
		this.rollButton.setImageBitmap(null);
		this.cornerImage.setImageBitmap(null);
		this.letterImage.setImageBitmap(null);
		this.itemImage.setImageBitmap(null);
		this.handHint.setImageResource(0);
		this.frameView.setImageResource(0);
		this.boardBackground.setBackgroundResource(0);
		this.tile1.setBackgroundResource(0);
		this.tile2.setBackgroundResource(0);
		this.tile3.setBackgroundResource(0);
		this.tile4.setBackgroundResource(0);
		this.tile5.setBackgroundResource(0);
		this.tile6.setBackgroundResource(0);
		this.tile7.setBackgroundResource(0);
		this.tile8.setBackgroundResource(0);
		this.tile9.setBackgroundResource(0);
		this.tile10.setBackgroundResource(0);
		this.tile11.setBackgroundResource(0);
		this.tile12.setBackgroundResource(0);
		this.tile13.setBackgroundResource(0);
		this.tile14.setBackgroundResource(0);
		this.tile15.setBackgroundResource(0);
		this.tile16.setBackgroundResource(0);
		this.tile17.setBackgroundResource(0);
		this.tile18.setBackgroundResource(0);
		this.tile19.setBackgroundResource(0);
		this.tile20.setBackgroundResource(0);
		this.itemPanel.setBackgroundResource(0);
	}

	private void placeCharacterButtons() {
		placeView(this.buyImage, 1);
		placeView(this.resumeImage, 0);
		placeView(this.hideImage, 2);
	}

	/**
	 * Releases any earlier word player so that only one plays at a time, then prepares
	 * ConstantEp.path_pinyipin + id + ".mp3" synchronously. A failed prepare is swallowed, and
	 * start is still attempted.
	 */
	public void playPinyin(String id) {
		try {
			if (this.wordPlayer != null) {
				this.wordPlayer.reset();
				this.wordPlayer.release();
				this.wordPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.wordPlayer = new MediaPlayer();
			this.wordPlayer.reset();
			this.wordPlayer.setDataSource(ConstantEp.path_pinyipin + id + ".mp3");
			this.wordPlayer.setLooping(false);
			this.wordPlayer.prepare();
		} catch (Exception e) {

		}
		try {
			this.wordPlayer.start();
			this.wordPlayer.setOnCompletionListener(new ReleaseSelectMusicOnCompletion(this));
			this.wordPlayer.setOnErrorListener(new ReleaseSelectMusicOnError(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the video view up again because releasePlayers sets the field to null. A null or empty
	 * path shows the view but plays nothing.
	 */
	public void playVideo(String videoPath) {
		try {
			this.videoView = (MyVideoView) findViewById(R.id.myVideoView);
			this.videoView.setVisibility(View.VISIBLE);
			if ((videoPath != null) && (!videoPath.equals(""))) {
				System.out.println("path :" + videoPath);
				this.videoView.setVideoURI(Uri.parse(videoPath));
				this.videoView.requestFocus();
				this.videoView.start();
				this.videoView.setOnCompletionListener(new FlightChessAsiaCompletionListener(this));

				this.videoView.setOnErrorListener(new FlightChessAsiaErrorListener(this));
				this.videoView.setOnPreparedListener(new FlightChessAsiaPreparedListener(this));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Plays the path on loop as background music; initViews is the only caller in this class.
	 */
	public void playMusic(String path) {
		try {
			this.musicPlayer = new MediaPlayer();
			this.musicPlayer.reset();
			this.musicPlayer.setDataSource(path);
			this.musicPlayer.setLooping(true);
			this.musicPlayer.prepare();
			this.musicPlayer.start();
			this.musicPlayer.setOnCompletionListener(new EmptyFlightCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the playback started in startVideoPlayback. Only a
		// successful return plays the end sound and spin.
		if ((requestCode == 0) && (resultCode == RESULT_OK))
			onLevelEnd();
	}

	/**
	 * Exit stops the audio and finishes. A roll maps rollValue to a face, so 20 % 6 + 1 = 3 and
	 * the piece moves three places. targetStep is capped at tileCount + 1, and the spin starts
	 * only for the roll button or the hand hint.
	 */
	@Override
	public void onClick(View view) {
		if (view == this.exitButton) {
			stopAndRelease();
			finish();
		}
		if (!this.rolling) {
			this.rolling = true;
			this.rollValue = BaseCommon.randData(36);
			int dice = this.rollValue % 6 + 1;
			prepareRotation(dice);
			this.targetStep += dice;
			if (this.targetStep > this.tileCount + 1) {
				this.targetStep = (this.tileCount + 1);
			}
			if (view == this.rollButton) {
				if (this.rotateAnim != null) {
					this.iconCenter.startAnimation(this.rotateAnim);
					startGoAndSpin();
				}
			} else if (view == this.handHint) {
				if (this.rotateAnim != null) {
					this.iconCenter.startAnimation(this.rotateAnim);
					startGoAndSpin();
				}

				// Tapping the hint also dismisses it for good by saving the flag to preferences.
				CommonAnimation.stopShouAnimation(this.handHint);
				this.handHint.setVisibility(View.GONE);
				CommonSharePreferences.setFlychessGoNote(this.context);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_chess_asia);
		// initData must come before initViews, because the views need scaleX, tileKeys and
		// videoBiz.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Returns AppState to mode 1 and clears the played count before releasing media and view
		// images.
		setAppState(false);
		this.paused = true;
		this.savedPosition = 0;
		releasePlayers();
		clearViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back acts like the exit button; Home only pauses the players.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopAndRelease();
			finish();
			result = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME)
				pausePlayers();
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.paused = true;

		try {
			if (this.videoView != null) {
				// Saves the video position before the players are paused.
				this.savedPosition = this.videoView.getCurrentPosition();
			}
			pauseIfPlaying();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	/**
	 * Clears rolling, keeps the screen on and restarts media. Work postponed by a pause is
	 * replayed only when paused is set, and pendingAction is reset so each action runs once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.rolling = false;

		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			if ((this.resumeCount > 0) && (this.videoView != null)) {
				this.videoView.start();
			}
			if ((this.musicPlayer != null) && (!this.musicPlayer.isPlaying()))
				this.musicPlayer.start();
		} catch (Exception e) {
		}
		this.resumeCount++;
		if ((this.paused) && (this.pendingAction == 1)) {
			this.paused = false;
			this.pendingAction = 0;
			startGoAndSpin();
		} else if ((this.paused) && (this.pendingAction == 2)) {
			this.paused = false;
			this.pendingAction = 0;
			this.handler.sendMessage(this.handler.obtainMessage(4));
		} else if ((this.paused) && (this.pendingAction == 3)) {
			this.paused = false;
			this.pendingAction = 0;
			this.handler.sendMessage(this.handler.obtainMessage(3));
		} else if ((this.paused) && (this.pendingAction == 4)) {
			this.paused = false;
			this.pendingAction = 0;
			this.handler.sendMessage(this.handler.obtainMessage(1));
		} else {
			this.paused = false;
		}
	}
}
