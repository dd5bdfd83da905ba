/*
 * Runs a board-game screen in which a tap rolls a random value from 1 to 6, spins a dice icon, and
 * walks a piece tile by tile toward a target position capped at 18. initData reads the letter key
 * from the intent and builds a shuffled deck of letter and item names. initViews then lays out
 * seventeen tile buttons from that deck, using rectangles scaled from a 1280x720 design, and
 * starts looping background music. When the piece stops, handleCard shows a card and sound for
 * item tiles, and applyCardEffect moves the target forward or back or plays a video. Reaching 18
 * opens the video playback screen or shows an overlay. Lifecycle callbacks pause, restart and
 * release the players, and onResume replays a pending step chosen by restoreAction.
 */
package com.renlavex.raz.activity_ep;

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

public class FlightChessActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;  // 返回按钮
	private ImageView cornerImage;
	private ImageView card1;   // 提示卡牌
	private ImageView card2;   // 翻卡结果
	ImageView card3;   // 骰子
	private Button card4;
	private Button card5;
	private Button card6;
	private Button card7;
	private Button card8;
	private Button card9;
	private Button scoreButton;
	private Button totalCount;
	private Button card10;
	private Button card11;
	private Button card12;
	private Button card13;
	private Button card14;
	private Button card15;
	private Button card16;
	private Button card17;
	private Button card18;

	private RelativeLayout backgroundLayout;
	RelativeLayout overlayLayout;
	private RelativeLayout cardLayout;
	private ImageView iconOne;
	private ImageView rotatingIcon;
	private ImageView exitButton;
	private ImageView replayButton;

	private ImageView spinIcon;
	private ImageView leftIcon;
	private ImageView rightIcon;
	
	private int[] frameIds;
	MyVideoView videoView;
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;
	private MediaPlayer locationPlayer = null;
	
	/**
	 * Message codes that onResume posts to handler when restoreAction is 4, 3 or 2.
	 */
	private final static int PLAY_NEXT_PLACE          = 1;
	private final static int QIZI_FORWARD_ONE         = 3;
	private final static int GO_PLAY_NEXT_PLACE       = 4;

	/**
	 * startTime, endTime and layoutScale stay at 0, 0 and 1 here and are only passed to the back
	 * button's layout call.
	 */
	private int startTime = 0, endTime = 0;
	/**
	 * Ratios of the screen size to the 1280x720 design size, set in initData; most layout calls
	 * below pass scaleX for both axes.
	 */
	private float scaleX = 1, scaleY = 1;
	private float layoutScale = 1;
	private int resumeCount = 0;
	/**
	 * Contents of the board: tile n shows shuffledCards[n - 1], so moveChessPiece indexes it with
	 * targetPosition - 1.
	 */
	String[] shuffledCards;
	private int tileCount, cardCount, itemCount;
	/**
	 * Sixty whole turns (21600 degrees), so every dice spin makes many full revolutions before it
	 * settles on a face.
	 */
	private int fullTurnDegrees = 360 * 60;
	/**
	 * Angle the dice icon was left at by the last spin; the next RotateAnimation starts from it.
	 */
	private int lastRotation = 0;
	Context context;
	/**
	 * Length of the dice spin in milliseconds.
	 */
	long animationDuration = 5000;
	/**
	 * Set by the first accepted click so that later taps do not roll again; onResume clears it.
	 */
	boolean clickLocked = false;
	private int randomValue = 0;
	private RotateAnimation rotateAnimation;
	FrameAnimation frameAnimation;
	private String videoPath;
	String letterKey = "", currentItem = "";
	private String[] cardSequence;
	private String[] pieceNames;
	private VideoBiz layoutBiz;
	private VideoBiz positionBiz;
	private String deviceType;
	boolean isActive = true;
	/**
	 * currentPosition is the tile the piece is drawn on and targetPosition the tile it is heading
	 * for; both start at 0, the spot before the first tile.
	 */
	int currentPosition = 0;
	int targetPosition = 0;
	private boolean hasGoNote = false;
	Handler handler = new FlightChessMessageHandler(this);
	Handler stepHandler = new EmptyMessageHandler(this);

	private void initData() {
		context = this;
		// Maps the screen onto the 1280x720 design; a 1920-pixel-wide screen gives scaleX = 1.5.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		
		// The intent must carry a "zimu" extra, because setCornerImage and recordItem later read
		// this key.
		letterKey = getIntent().getExtras().getString("zimu");
		cardCount = StageOneData.groupForKey(letterKey).length;
		pieceNames = new String[cardCount];
		pieceNames = StageOneData.groupForKey(letterKey);
		itemCount = StageOneData.itemNames.length;
		tileCount = StageOneData.tileRects.length;

		layoutBiz = new VideoBiz();
		videoPath= ConstantEp.path_reading01 + "flychess_xiaopingguo.mp4";

		resumeCount = 0;
		// No step is pending for onResume to replay at start.
		restoreAction = 0;
		hasGoNote = CommonSharePreferences.getFlychessGoNote(context);
		System.out.println("haveGoNote :"+hasGoNote);
		
		// 统计游戏次数
		EventTracker.logEvent(context, "PlayTimes");
		
		// Must run before initViews, because setupButtons reads shuffledCards to lay out the
		// tiles.
		getNewQizi();

		// Puts AppState in game mode and resets the played-item count for this session.
		initAppState(true);
	}

	/**
	 * The task receives value before state, in the reverse order of this method's own parameters.
	 */
	final void startChessTask(int position, boolean state, int value) {
		new CoinUpdateTask(this, position, value, state).execute();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.flightchess_back_iv);
		positionBiz = new VideoBiz();
		
		// The back button uses the first rectangle of rectSetUpperZ, scaled by both ratios.
		backButton.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3], scaleX, scaleY,
				startTime, endTime, layoutScale));
		backButton.setOnClickListener(this);

		iconOne = (ImageView) findViewById(R.id.iconone);
		rotatingIcon = (ImageView) findViewById(R.id.rotatingIcon);
		exitButton = (ImageView) findViewById(R.id.exitIcon);
		card1 = (ImageView) findViewById(R.id.card1);
		card1.setOnClickListener(this);
		backgroundLayout = (RelativeLayout) findViewById(R.id.backrl);
		CommonBitmap.changeDrawable(context, backgroundLayout, R.drawable.flychess_background01);
		replayButton = (ImageView) findViewById(R.id.replayButton);

		overlayLayout = (RelativeLayout) findViewById(R.id.buyAllLayout);
		spinIcon = (ImageView) findViewById(R.id.buyFlightChess);
		spinIcon.setOnClickListener(new FlightChessMallClickListener(this));
		
		leftIcon = (ImageView) findViewById(R.id.cancelFlightView);
		rightIcon = (ImageView) findViewById(R.id.playRewardView);
		overlayLayout.setVisibility(View.GONE);
		
		setupSpinIcons();

		card3 = (ImageView) findViewById(R.id.card3);
		deviceType = Tools.getDeviceType();
		// If building the frames or the FrameAnimation throws, the error is ignored and
		// frameAnimation stays null.
		try {
			initFrameIds();
			frameAnimation = new FrameAnimation(context, card3, frameIds, 200, true);
		} catch (Exception e) {
		}

		card4 = (Button) findViewById(R.id.card4);
		card5 = (Button) findViewById(R.id.card5);
		card6 = (Button) findViewById(R.id.card6);
		card7 = (Button) findViewById(R.id.card7);
		card8 = (Button) findViewById(R.id.card8);
		card9 = (Button) findViewById(R.id.card9);
		// From here the field names and the view ids differ: scoreButton holds card10, totalCount
		// holds card11, and fields card10 to card18 hold ids card12 to card20.
		scoreButton = (Button) findViewById(R.id.card10);
		totalCount = (Button) findViewById(R.id.card11);
		card10 = (Button) findViewById(R.id.card12);
		card11 = (Button) findViewById(R.id.card13);
		card12 = (Button) findViewById(R.id.card14);
		card13 = (Button) findViewById(R.id.card15);
		card14 = (Button) findViewById(R.id.card16);
		card15 = (Button) findViewById(R.id.card17);
		card16 = (Button) findViewById(R.id.card18);
		card17 = (Button) findViewById(R.id.card19);
		card18 = (Button) findViewById(R.id.card20);

		cornerImage = (ImageView) findViewById(R.id.corner_iv);
		exitButton.setOnClickListener(this);
		cardLayout = (RelativeLayout) findViewById(R.id.cardrl);
		card2 = (ImageView) findViewById(R.id.card);
		cardLayout.setVisibility(View.INVISIBLE);
		videoView = (MyVideoView) findViewById(R.id.videoview);

		// Depends on letterKey from initData, and setupButtons depends on shuffledCards and
		// hasGoNote, so both must follow initData.
		setCornerImage();
		setupButtons();

		replayButton.setImageBitmap(loadBitmap(R.drawable.flychess_replay));
		iconOne.setImageBitmap(loadBitmap(R.drawable.iconone));
		rotatingIcon.setImageBitmap(loadBitmap(R.drawable.button_spin_icon));
		exitButton.setImageBitmap(loadBitmap(R.drawable.button_go_icon));
		playMusic(MediaCommon.getEp2_2Mp3(0));
		
		// The pronunciation pack is fetched only when the purchase flag for this id is set.
		if(new CacheSp().spGetBuyStatus(context, "4000002")){
			// 下载发音资源
			downloadPinyipin();
		}
		leftIcon.setOnClickListener(new FlightChessResetClickListener(this));
		rightIcon.setOnClickListener(new FlightChessHideClickListener(this));
	}

	/**
	 * Turns a resource id into an android.resource URI (package/type/entry), decodes it through
	 * ImageCacheUtil, then runs extractThumbnail at the bitmap's own width and height, which keeps
	 * the size.
	 */
	private Bitmap loadBitmap(int id) {
		Resources r = context.getResources();
		Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ r.getResourcePackageName(id) + '/'
				+ r.getResourceTypeName(id) + '/' + r.getResourceEntryName(id));
		Bitmap bmp = ImageCacheUtil.getResizedBitmap(null, null, 
				context, uri, 70, false);
		bmp = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth(),
				bmp.getHeight());
		return bmp;
	}
	/**
	 * Only the nine keys n, m, s, t, h, f, c, r and p set a corner image; any other key leaves the
	 * view as the layout made it.
	 */
	private void setCornerImage() {
		if (letterKey.equals("n")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_n));
		} else if (letterKey.equals("m")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_m));
		} else if (letterKey.equals("s")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_s));
		} else if (letterKey.equals("t")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_t));
		} else if (letterKey.equals("h")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_h));
		} else if (letterKey.equals("f")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_f));
		} else if (letterKey.equals("c")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_c));
		} else if (letterKey.equals("r")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_r));
		} else if (letterKey.equals("p")) {
			cornerImage.setImageBitmap(loadBitmap(R.drawable.flychess_corner_p));
		}
	}

	/**
	 * Ten frames for the dice view, six faces followed by four random images, which FrameAnimation
	 * cycles on card3.
	 */
	private void initFrameIds() {
		int framesCount = 10;
		frameIds = new int[framesCount];
		frameIds[0] = R.drawable.one;
		frameIds[1] = R.drawable.two;
		frameIds[2] = R.drawable.three;
		frameIds[3] = R.drawable.four;
		frameIds[4] = R.drawable.five;
		frameIds[5] = R.drawable.six;
		frameIds[6] = R.drawable.random1;
		frameIds[7] = R.drawable.random2;
		frameIds[8] = R.drawable.random3;
		frameIds[9] = R.drawable.random4;
	}

	/**
	 * Buttons take deck indices 0 to 16 in layout order, so shuffledCards, and therefore
	 * tileCount, must hold at least seventeen entries.
	 */
	private void setupButtons() {
		setCardButton(card4, 0);
		setCardButton(card5, 1);
		setCardButton(card6, 2);
		setCardButton(card7, 3);
		setCardButton(card8, 4);
		setCardButton(card9, 5);
		setCardButton(scoreButton, 6);
		setCardButton(totalCount, 7);
		setCardButton(card10, 8);
		setCardButton(card11, 9);
		setCardButton(card12, 10);
		setCardButton(card13, 11);
		setCardButton(card14, 12);
		setCardButton(card15, 13);
		setCardButton(card16, 14);
		setCardButton(card17, 15);
		setCardButton(card18, 16);

		// Control icons take rows 0, 1, 2, 4 and 5 of pieceRectsA.
		positionBiz.setViewPositionNoSuoxiao(iconOne, 0, StageOneData.pieceRectsA, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(rotatingIcon, 1, StageOneData.pieceRectsA, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(exitButton, 2, StageOneData.pieceRectsA, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(replayButton, 4, StageOneData.pieceRectsA, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(cornerImage, 5, StageOneData.pieceRectsA, scaleX, scaleX);
		// The hint card appears only until the player has tapped it once, since onClick stores the
		// preference that sets hasGoNote; it shares row 2 with exitButton.
		if(hasGoNote==true){
			card1.setVisibility(View.GONE);
		}else{
			card1.setVisibility(View.VISIBLE);
			positionBiz.setViewPositionNoSuoxiao(card1, 2, StageOneData.pieceRectsA, scaleX, scaleX);
			CommonAnimation.startShouAnimation(card1);
		}
	}

	/**
	 * Places an overlay icon at a row of bigFrameRects using both scale ratios, with zero offsets
	 * and a factor of 1.
	 */
	private void setCardPosition(View child, int index) {
		layoutBiz.setViewPosition(child, index, StageOneData.bigFrameRects,
				scaleX, scaleY, 0, 0, 1.0f);
	}

	/**
	 * Each of the five item names gets its own image and a rectangle from buildPieceRect(kind, i)
	 * placed as row 0; any other name is a letter shown as button text at row i of tileRects.
	 */
	private void setCardButton(Button b, int i) {
		int[][] cardPosition = new int[1][4];
		if (shuffledCards[i].equals("zhadan")) {
			b.setBackgroundResource(R.drawable.eee_student0_dice);
			cardPosition = StageOneData.buildPieceRect(0, i);
			positionBiz.setViewPositionNoSuoxiao(b, 0, cardPosition, scaleX, scaleX);
		}else if (shuffledCards[i].equals("dabenzhong")){
			b.setBackgroundResource(R.drawable.eee_student_ta);
			cardPosition = StageOneData.buildPieceRect(1, i);
			positionBiz.setViewPositionNoSuoxiao(b, 0, cardPosition, scaleX, scaleX);
		}else if (shuffledCards[i].equals("fengche")){
			b.setBackgroundResource(R.drawable.eee_student_truck);
			cardPosition = StageOneData.buildPieceRect(2, i);
			positionBiz.setViewPositionNoSuoxiao(b, 0, cardPosition, scaleX, scaleX);
		}else if (shuffledCards[i].equals("tieta")){
			b.setBackgroundResource(R.drawable.eee_student_train);
			cardPosition = StageOneData.buildPieceRect(3, i);
			positionBiz.setViewPositionNoSuoxiao(b, 0, cardPosition, scaleX, scaleX);
		}else if (shuffledCards[i].equals("baoxiang")){
			b.setBackgroundResource(R.drawable.eee_student_treasure);
			cardPosition = StageOneData.buildPieceRect(4, i);
			positionBiz.setViewPositionNoSuoxiao(b, 0, cardPosition, scaleX, scaleX);
		}else{
			b.setText(shuffledCards[i]);
			positionBiz.setViewPositionNoSuoxiao(b, i, StageOneData.tileRects, scaleX, scaleX);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views, and initData must run first
		// because the views use its data.
		setContentView(R.layout.flightchess);
		initData();
		initViews();
	}

	/**
	 * True selects game mode (fromGame, mode 2) and false the normal mode (mode 1); the played
	 * count is reset in both cases.
	 */
	private void initAppState(boolean b) {
		if (b) {
			AppState.fromGame = true;
			AppState.mode = 2;
		} else {
			AppState.fromGame = false;
			AppState.mode = 1;
		}

		AppState.playedCount = 0;
		// An existing non-empty array is kept and only the count is reset, so recordItem
		// overwrites old entries from slot 0; otherwise ten slots are allocated.
		if (null == AppState.playedItems || AppState.playedItems.length <= 0) {
			AppState.playedItems = new String[10];
		}
	}

	final void downloadPinyipin(){
		boolean isNeedLoad = new BaseCommon().isNeedLoad("pinyipin", "bag.mp3");
		// The download runs only when the file is needed, and only with Wi-Fi enabled and connected
		// and an SD card available.
		if(isNeedLoad){
			// 判断网络环境
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// The toast is shown when Wi-Fi is off or NetworkUtil does not report type 1.
			if(!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
				Toast.makeText(context, "请在WIFI环境下进行下载",Toast.LENGTH_SHORT).show();
			}else if(Tools.sdCard()){
				// 下载资源
				DialogBiz biz = new DialogBiz();
				biz.downloadResToSd(context, commonPath, Constant.download_raz_pinyipin_all, "pinyipin");
			}else{
				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Builds, but does not start, the spin for a roll; onClick starts it. For a roll of 4,
	 * toDegrees = -(21600 + 3 * 60) = -21780.
	 */
	private void rotateDice(int diceStep) {
		int toDegrees = -(fullTurnDegrees + (diceStep - 1) * 60);

		// The two type values of 1 are Animation.RELATIVE_TO_SELF, so with 0.5 the icon turns
		// about its own centre.
		this.rotateAnimation = new RotateAnimation(this.lastRotation,
				toDegrees, 1, 0.5F, 1, 0.5F);

		// The next spin starts from this angle, so it must be stored only after the animation
		// above has been built from the previous value. A roll of 4 stores -180.
		this.lastRotation = -((diceStep - 1) * 60);
		rotateAnimation.setDuration(this.animationDuration);
		rotateAnimation.setRepeatCount(0);
		// fillAfter keeps the final angle on screen; -21780 is sixty turns plus -180, which
		// matches the -180 stored in lastRotation.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(AnimationUtils
				.loadInterpolator(this,
						android.R.anim.accelerate_decelerate_interpolator));
	}
	/**
	 * Item cards show their full image and sound, and then the card layer and a timer; a letter
	 * tile only resets the flag and, after a delay, records itself as played.
	 */
	private void handleCard(String cardName) {
		if (cardName.equals("fengche")){
			card2.setImageBitmap(loadBitmap(R.drawable.eee_student_truck_full));
			playEffect("qi_qianjin");
		}else if (cardName.equals("tieta")){
			card2.setImageBitmap(loadBitmap(R.drawable.eee_student_train_full));
			playEffect("qi_qianjin");
		}else if (cardName.equals("dabenzhong")){
			card2.setImageBitmap(loadBitmap(R.drawable.eee_student_ta_full));
			// This card also resets the flag at once; applyCardEffect plays its video later.
			startFlagReset();
		}else if (cardName.equals("zhadan")){
			card2.setImageBitmap(loadBitmap(R.drawable.eee_student0_dice_full));
			playEffect("qi_baozha");
		}else if (cardName.equals("baoxiang")){
			card2.setImageBitmap(loadBitmap(R.drawable.eee_student_treasure_full));
			playEffect("qi_jinbi");
			// Coins are granted before the flag reset thread is started.
			rewardCoins();
			startFlagReset();
		}else{
			startFlagReset();
			currentItem = cardName;
			startRecordItem();
		}
		// Only the five item cards show the card layer and start the timer; letter tiles skip
		// both.
		if (cardName.equals("fengche")
				|| cardName.equals("tieta")
				|| cardName.equals("dabenzhong")
				|| cardName.equals("zhadan")
				|| cardName.equals("baoxiang")) {
			cardLayout.setVisibility(View.VISIBLE);
			startTimer();
		}
	}

	// 执行卡牌效果：前进、后退或播放视频
	final void applyCardEffect(String cardName) {
		// The card is hidden before the move or video starts.
		cardLayout.setVisibility(View.INVISIBLE);
		if (cardName.equals("fengche")) {
			// Advances one tile.
			targetPosition++;
			moveChessPiece();
		} else if (cardName.equals("tieta")) {
			// Jumps three tiles, but not past the finish at 18: from 16 the target becomes 18.
			targetPosition = Math.min(targetPosition + 3, 18);
			moveChessPiece();
		} else if (cardName.equals("dabenzhong")) {
			playVideo(videoPath);
			startTimeout();
		} else if (cardName.equals("zhadan")) {
			// Moves back two tiles without going below the start: from 1 the target becomes 0, and
			// from 0 it stays 0.
			if (targetPosition >= 2) {
				targetPosition -= 2;
			} else if (targetPosition == 1) {
				targetPosition--;
			}
			moveChessPiece();
		} else if (cardName.equals("baoxiang")) {
		}
	}

	private void getNewQizi() {
		// Holds the unshuffled deck, one name per tile.
		this.cardSequence = new String[tileCount];

		// 数组随机排序
		this.pieceNames = BaseCommon.geStringYiweiRand(pieceNames);
		// The board gets whole rounds of the letter group, then every item name once, then a
		// partial round of letters. With 17 tiles, 5 items and 5 letters: rounds = 2 and remainder = 2, so
		// indices 0 to 9 are letters, 10 to 14 items and 15 to 16 letters. cardCount must not be
		// zero, and tileCount must not be below itemCount.
		int rounds = (this.tileCount - itemCount) / cardCount;
		int remainder = (this.tileCount - itemCount) % cardCount;
		for (int i = 0; i < rounds; i++) {
			for (int j = 0; j < cardCount; j++) {
				this.cardSequence[j + cardCount * i] = pieceNames[j];
			}
		}
		for (int i = 0; i < this.itemCount; i++) {
			this.cardSequence[(i + rounds * this.cardCount)] = StageOneData.itemNames[i];
		}
		for (int i = 0; i < remainder; i++) {
			this.cardSequence[(i + this.cardCount * rounds + this.itemCount)] = pieceNames[i];
		}
		this.shuffledCards = new String[this.tileCount];

		// 牌组随机排序
		this.shuffledCards = BaseCommon.geStringYiweiRand(this.cardSequence);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Switches AppState back to normal mode and marks a pending restore with the video
		// position reset.
		initAppState(false);
		needsRestore = true;
		savedPosition = 0;
		releasePlayers();
		// clearViews runs after the players are released and drops the images and backgrounds held
		// by every view.
		clearViews();
	}

	private void clearViews() {
		backButton.setImageResource(0);
		iconOne.setImageBitmap(null);
		rotatingIcon.setImageBitmap(null);
		exitButton.setImageBitmap(null);
		replayButton.setImageBitmap(null);
		cornerImage.setImageBitmap(null);
		card2.setImageBitmap(null);
		card1.setImageResource(0);
		card3.setImageResource(0);
		backgroundLayout.setBackgroundResource(0);
		card4.setBackgroundResource(0);
		card5.setBackgroundResource(0);
		card6.setBackgroundResource(0);
		card7.setBackgroundResource(0);
		card8.setBackgroundResource(0);
		card9.setBackgroundResource(0);
		scoreButton.setBackgroundResource(0);
		totalCount.setBackgroundResource(0);
		card10.setBackgroundResource(0);
		card11.setBackgroundResource(0);
		card12.setBackgroundResource(0);
		card13.setBackgroundResource(0);
		card14.setBackgroundResource(0);
		card15.setBackgroundResource(0);
		card16.setBackgroundResource(0);
		card17.setBackgroundResource(0);
		card18.setBackgroundResource(0);
		cardLayout.setBackgroundResource(0);
	}
	
	/**
	 * Each player is released and set to null so later null checks skip it; all four steps share
	 * one try, so an exception stops the steps after it.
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
			if (effectPlayer != null){
				effectPlayer.release();
				effectPlayer = null;
			}
			if (locationPlayer != null){
				locationPlayer.release();
				locationPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The overlay's three icons use rows 1, 0 and 2 of bigFrameRects.
	 */
	private void setupSpinIcons() {
		setCardPosition(spinIcon, 1);
		setCardPosition(leftIcon, 0);
		setCardPosition(rightIcon, 2);
	}

	/**
	 * Runs when the playback screen returns RESULT_OK: it plays the end sound and starts the
	 * end-game thread.
	 */
	private void onStageEnd() {
		playEffect("qi_end");
		startEndGame();
	}
	/**
	 * The previous effect player is released first, so only one effect plays at a time; the file
	 * is path_reading01 + "flightchess/" + name + ".mp3", prepared synchronously.
	 */
	public void playEffect(String fileName) {
		try {
			if (effectPlayer != null){
				effectPlayer.reset();
				effectPlayer.release();	
				effectPlayer = null ;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(ConstantEp.path_reading01 +"flightchess/"+ fileName + ".mp3");
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new FlightChessCompletionListener(this));
			effectPlayer.setOnErrorListener(new AudioErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	final void startEndGame() {
		new Thread(new EndGameRunnable(this)).start();
	}
	/**
	 * Looks the view up again, so it works even after releasePlayers has set the field to null;
	 * the view is made visible before the path check, so an empty path leaves a visible, idle
	 * video view.
	 */
	public void playVideo(String playpath) {
		try {
			videoView = (MyVideoView) findViewById(R.id.videoview);
			videoView.setVisibility(View.VISIBLE);
			if (null == playpath || playpath.equals("")) {
				return;
			}
			System.out.println("path :"+playpath);
			videoView.setVideoURI(Uri.parse(playpath));
			videoView.requestFocus();
			videoView.start();
			videoView.setOnCompletionListener(new VideoCompletionListener(this));
			videoView.setOnErrorListener(new ErrorIgnoreListener(this));
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Creates a new looping player on each call and stores it in bgMusicPlayer; initViews calls it
	 * once.
	 */
	public void playMusic(String musicPath) {
		try {
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(musicPath);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer.setOnCompletionListener(new AudioCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the code used by startVideoPlayback.
		if (requestCode == 0 && resultCode == RESULT_OK){
			onStageEnd();
		} 
	}
	
	/**
	 * Marks that the activity went to the background, so onResume may replay a pending step.
	 */
	boolean needsRestore = false;

	/**
	 * Video position saved in onPause and reset to 0 in onDestroy.
	 */
	private int savedPosition = 0;

	/**
	 * Pending step for onResume: 1 restarts the go animation and 2, 3 and 4 post
	 * GO_PLAY_NEXT_PLACE, QIZI_FORWARD_ONE and PLAY_NEXT_PLACE; 0 means none.
	 */
	int restoreAction = 0;

	@Override
	protected void onPause() {
		super.onPause();
		needsRestore = true;
		try {
			// The video position is read before the players are paused.
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
			pauseIfPlaying();
		} catch (Exception e) {
		}
		// Lets the screen turn off while paused; onResume turns keep-screen-on back on.
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	/**
	 * The four pauses share one try, so an exception skips the pauses after it, and the error is
	 * ignored.
	 */
	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
			if (effectPlayer != null){
				effectPlayer.pause();
			}
			if (locationPlayer != null){
				locationPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the audio players, finishes and consumes the key; Home only pauses and
		// then passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseAll();
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Releases the three audio players but not the video view, and marks a pending restore.
	 */
	private void releaseAll() {
		needsRestore = true;
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}
		if (effectPlayer != null){
			effectPlayer.release();
			effectPlayer = null ;
		}
		if (locationPlayer != null){
			locationPlayer.release();
			locationPlayer = null;
		}
	}
	private void pauseIfPlaying() {
		try {
			if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.pause();
			}
			// The effect and location players are checked against bgMusicPlayer.isPlaying(), not
			// their own state, and after pausing their fields are set to null.
			if (effectPlayer != null && bgMusicPlayer.isPlaying()){
				effectPlayer.pause();
				effectPlayer = null ;
			}
			if (locationPlayer != null && bgMusicPlayer.isPlaying()){
				locationPlayer.pause();
				locationPlayer = null;
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		clickLocked = false;
		getWindow().getDecorView().setKeepScreenOn(true);
		// resumeCount is 0 only on the first resume, so the video restarts only when coming back
		// from a pause.
		if (this.resumeCount > 0 && videoView != null) {
			videoView.start();
		}
		try {
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
		this.resumeCount += 1;
		// Each branch clears both flags before replaying its step, so a later resume does not
		// repeat it.
		if ((this.needsRestore) && (this.restoreAction == 1)) {
			this.needsRestore = false;
			this.restoreAction = 0;
			startGoAnimation();
		} else if ((this.needsRestore) && (this.restoreAction == 2)) {
			this.needsRestore = false;
			this.restoreAction = 0;
			handler.sendMessage(handler.obtainMessage(GO_PLAY_NEXT_PLACE));
		} else if ((this.needsRestore) && (this.restoreAction == 3)) {
			this.needsRestore = false;
			this.restoreAction = 0;
			handler.sendMessage(handler.obtainMessage(QIZI_FORWARD_ONE));
		} else if ((this.needsRestore) && (this.restoreAction == 4)) {
			this.needsRestore = false;
			this.restoreAction = 0;
			handler.sendMessage(handler.obtainMessage(PLAY_NEXT_PLACE));
		} else{
			needsRestore = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == backButton){
			releaseAll();
			finish();
		}
		if (!this.clickLocked) {
			this.clickLocked = true;
			// The roll is randomValue % 6 + 1; for example, 17 gives 17 % 6 + 1 = 6.
			this.randomValue = BaseCommon.randData(36);
			
			// 产生用1-6整数表示骰子点数
		    int diceValue = this.randomValue % 6 + 1;
		    
		    // 设置骰子转动动画
		    rotateDice(diceValue);
		    
		    // The target is clamped to the finish: at 15, a roll of 5 gives 20, which becomes 18.
		    targetPosition = diceValue + targetPosition;
		    if (targetPosition > 18){
		    	targetPosition = 18;
		    }
			
			// 滚动动画
			if (v == exitButton) {
				if(null != rotateAnimation){
					rotatingIcon.startAnimation(rotateAnimation);
					startGoAnimation();
				}
			}else if(v == card1){
				if(null != rotateAnimation){
					rotatingIcon.startAnimation(rotateAnimation);
					startGoAnimation();
				}
				CommonAnimation.stopShouAnimation(card1);
				card1.setVisibility(View.GONE);
				// Storing the note hides the hint card on later launches through hasGoNote.
				CommonSharePreferences.setFlychessGoNote(context);
			}
		}
	}

	// 棋子逐格移动，到达目标格后处理格子内容
	final void moveChessPiece() {
		// At tile 0, the piece is first moved to row 7 of pieceRectsA before the first slide.
		if (currentPosition < targetPosition) {
			if(currentPosition==0){
				positionBiz.setViewPositionNoSuoxiao(
						cornerImage, 7, StageOneData.pieceRectsA,
						scaleX, scaleX);
			}
			// Clamping to length - 2 keeps the +1 index inside pieceRectsB.
			if(currentPosition >= StageOneData.pieceRectsB.length-1){
				currentPosition = StageOneData.pieceRectsB.length-2;
			}
			AnimationBiz.slideLineview(cornerImage, StageOneData.pieceRectsB[currentPosition][2], StageOneData.pieceRectsB[currentPosition+1][2], StageOneData.pieceRectsB[currentPosition][3], StageOneData.pieceRectsB[currentPosition+1][3], scaleX);
			currentPosition++;
			// Each forward step moves one tile and starts a RollAnimationRunnable thread; stepping
			// back starts a DelayedStartRunnable thread instead.
			new Thread(new RollAnimationRunnable(this)).start();
		} else if (currentPosition > targetPosition) {
			// Clamping to length - 1 keeps the index inside pieceRectsB before the step back.
			if(currentPosition >= StageOneData.pieceRectsB.length){
				currentPosition = StageOneData.pieceRectsB.length-1;
			}
			AnimationBiz.slideLineview(cornerImage, StageOneData.pieceRectsB[currentPosition][2], StageOneData.pieceRectsB[currentPosition-1][2], StageOneData.pieceRectsB[currentPosition][3], StageOneData.pieceRectsB[currentPosition-1][3], scaleX);
			currentPosition--;
			new Thread(new DelayedStartRunnable(this)).start();
		} else if (targetPosition < tileCount + 1) {
			if(targetPosition>0){
				handleCard(shuffledCards[targetPosition
					- 1]);
			}else{
				startFlagReset();
			}
		} else if (targetPosition == 18) {
			// The finish marks the game as played, then opens the playback screen if either
			// purchase flag is set; otherwise it shows the overlay and plays the retry sound.
			CommonUtil.isPlayed(context, 5, 1);
			boolean isBuy = CommonSharePreferences.getBuyMofa2(context);
			if(isBuy || new CacheSp().spGetBuyStatus(context, "4000002")){
				startVideoPlayback();
			}else{
				overlayLayout.setVisibility(View.VISIBLE);
				locationPlayer = MediaCommonFlightChess.playLocationMp3(context, R.raw.flight_retry);
			}
		}
	}
	
	// 打开视频播放
	final void startVideoPlayback(){
		// Sets game mode before launching, so the playback screen sees it; request code 0 routes
		// its result to onActivityResult.
		AppState.fromGame = true;
		AppState.mode = 2;

		Intent comeIntent = new Intent(context,VideoPlayback.class);
		startActivityForResult(comeIntent, 0);
	}
	
	/**
	 * Each of these helpers starts a fresh thread with its runnable, and nothing orders one thread
	 * against another.
	 */
	private void startTimer(){
		new Thread(new FlightChessTimerRunnable(this)).start();
	}
	
	private void startTimeout(){
		new Thread(new FlightChessTimeoutRunnable(this)).start();
	}
	// 复位
	private void startFlagReset() {
		new Thread(new FlightChessFlagResetRunnable(this)).start();
	}

	// 奖励金币
	private void rewardCoins() {
		// 50 coins are always added locally. A logged-in user also gets 50 recorded with
		// setAddCoin when offline, or a profile reload when online; a guest gets only the local
		// coins.
		CommonSharePreferences.setAddMyJinbi(context, 50);
		// 判断网络以及登录状态
		if (User.isLogin(context)&& !new MyToast().hasInternetConnection(context)) {
			CommonSharePreferences.setAddCoin(context, 50);
		} else if (User.isLogin(context)&& new MyToast().hasInternetConnection(context)) {
			getProfile();
		}
	}
	
	// 加载用户信息
	private void getProfile() {
		new ProfileLoadTask(this).execute();
	}

	private void startGoAnimation() {
		new Thread(new GoAnimationRunnable(FlightChessActivity.this)).start();
	}

	private void startRecordItem() {
		new Thread(new FlightChessDelayRunnable(this)).start();
	}

	// 玩过记录
	final void recordItem() {
		// The key is the letter plus the item name; the combined keys "can" and "rap" are never
		// recorded.
		String letterKeyWithitem = letterKey + currentItem;
		boolean result = false;
		// A linear scan of the first playedCount slots keeps duplicates out.
		for (int i = 0; i < AppState.playedCount; i++) {
			if (letterKeyWithitem.equals(AppState.playedItems[i])){
				result = true;
			}
		}
		if (!result && !letterKeyWithitem.equals("can") && !letterKeyWithitem.equals("rap")) {
			// playedCount must stay below playedItems.length, which initAppState sets to ten slots
			// when it allocates the array.
			AppState.playedCount++;
			AppState.playedItems[(AppState.playedCount - 1)] = letterKeyWithitem;
		}
	}
}
