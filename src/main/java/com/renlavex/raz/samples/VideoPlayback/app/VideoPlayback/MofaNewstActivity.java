/*
 * Runs the magic card home screen: it plays an intro video, lists card groups through a
 * MofaAdapter and, when a card is chosen, checks whether it is bought, fetches its videos if they
 * are missing and launches the card playback activity. openCard, openBookCard, openEbookCard and
 * playJikaCard first write the shared AppState.cardType, which launchCardActivity, recordScanCard
 * and showGoodsDetail read afterwards. An unbought card opens the login or scan panel instead. A
 * scanned code returns through onActivityResult and is handed to a task, and login results arrive
 * as EventBus LoginState events that replay the card the user tapped. The video position is saved
 * in onPause and restored in onResume, and the EventBus registration made in initState is undone
 * in onDestroy.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.MipcaActivityCapture;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.activity_magicgame.MagicPaihangActivity;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.LoginState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonDownload;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


/**
 * The activity is the click listener for the top-level buttons, while the grid, the panels, the
 * dialogs and the video each get their own listener object built with this activity as an
 * argument.
 */
public class MofaNewstActivity extends ProgressLailaiBaseActivity implements OnClickListener{

	/**
	 * Set to the activity itself in initState and used as the Context for every preference, config
	 * and download call; it is null until initState runs.
	 */
	Context appContext;
	MyVideoView videoView;
	RelativeLayout coverLayout, buttonGroupLayout;
	private ImageView firstCardButton,secondCardButton,playButton,buyButton,closeButton,
	pauseButton,webButton,rankingButton;
	ImageView skipButton;
	private RelativeLayout popupLayout, backgroundLayout;
	boolean isLoaded = false;
	int pendingCount = 0;
	int pendingType = 0;
	
	private String taobaoCardUrl = "";
	private ImageView gridButton1,gridButton2,gridButton3,gridButton4,gridButton5,gridButton6,
	gridButton7,gridButton8;
	
	private VideoBiz videoBiz;
	private List<Integer> list;
	ArrayList<StepCounter> dataList;
	MofaAdapter listAdapter;
	
	private boolean hasBought = false;
	String enableRedPackage;
	private String packageName;
	private String playbackClassName;

	private ImageView scanButton, scanHintIcon, scanAction, loginAction, scanExtraButton, cardPanelButton, cardPanelButton2, cardPanelAction, cardPanelSlot2, cardPanelSlot3, cardPanelClose;
	private TextView scanPromptText1, scanPromptText2, scanPromptText3, cardPanelText, scanHintText;
	private RelativeLayout scanPromptLayout, scanHintLayout, cardPanelRight;
	RelativeLayout cardPanel, scanPanel;
	private ListView cardList;
	
	private String cardAdUrl;
	
	/**
	 * Created during field initialisation with this activity as its argument, so it exists before
	 * onCreate runs.
	 */
	Handler handler = new MofaNewstActivityHandler(this);
	/**
	 * Screen size relative to a 1280 by 720 design, set in initState. offsetX, offsetY and scale
	 * are never changed in this class, so every layout call receives 0, 0 and 1.0.
	 */
	float scaleX = (float) 1.0;
	private float scaleY = (float) 1.0;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = (float) 1.0;
	
	
	/**
	 * Counts onResume calls. Zero means the first resume after onCreate, when there is no saved
	 * video position to restore; initState also resets it.
	 */
	private int resumeCount = 0;
	/**
	 * requestWindowFeature has to run before setContentView. initState must come before initViews,
	 * because initViews uses videoBiz, the scale factors and list. showHongbaoIfNeeded reads
	 * enableRedPackage, which initState loads from the config.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_magic_card_home_page);
		initState();
		getAndSaveGameData();
		initViews();
		showHongbaoIfNeeded();
		CommonGetMedal.checkMagicJihuo(appContext);
	}
	
	/**
	 * Opens the red package screen only when the config value is exactly "1" and the stored count
	 * is above zero; config "1" with a count of 0 does nothing.
	 */
	private void showHongbaoIfNeeded() {
		if (enableRedPackage.equals("1")) {
			int hongbaoTimes = CommonSharePreferences.getHongbaoTimes(appContext);
			if (hongbaoTimes > 0){
				startActivity(new Intent(appContext, HongbaoActivity.class)); 
			}
		}
	}
	
	private void getAndSaveGameData(){
		new MagicGameTask(this).execute();
	}
	/**
	 * On every resume except the first, playback restarts at savedPosition; a pause at 42000 ms
	 * resumes there. A pending scan result is recorded and the list is rebuilt, which also clears
	 * the pending flag. Each resume starts one more background thread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (resumeCount > 0 && videoView != null) {
			videoView.start();
			videoView.seekTo(savedPosition);
		}
		if(AppState.waitingScanResult){
			ConstantMagicGame.gameCardRecordInt1(appContext, CommonSharePreferences.spGeScanCard1(appContext));
			refreshCardList();			
		}
		resumeCount++;
		if(Constant.isUpdate && User.isLogin(appContext)){
			getSaveScanRecord();
		}
		startBackgroundTask();
		
	}
	
	/**
	 * Playback position in milliseconds, captured in onPause and reset to 0 in onDestroy.
	 */
	private int savedPosition = 0;
	/**
	 * The position is read before pauseVideo runs. Keep-screen-on is then dropped, and both this
	 * video and the shared media player are paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try{
			if(videoView!=null){
				savedPosition = videoView.getCurrentPosition();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseVideo();
		MediaCommon.pauseMediaplay();

	}

	/**
	 * The EventBus unregister matches the register in initState. releaseVideo sets videoView to
	 * null, and the null checks in onResume and pauseVideo skip it after that.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		savedPosition = 0;
		EventBus.getDefault().unregister(this);	
		releaseVideo();
	}
	
	/**
	 * Stops playback and drops the reference, so a second call does nothing. Exceptions are
	 * printed and swallowed.
	 */
	private void releaseVideo(){
		
		try{
			if(videoView!=null){
				videoView.stopPlayback();
				videoView = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Builds a new list and a new adapter on each call. Clearing waitingScanResult here keeps
	 * onResume from recording the same scan twice.
	 */
	final void refreshCardList(){
		buildSceneList();
		listAdapter = new MofaAdapter(this, appContext, list);
		cardList.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();	
		
		AppState.waitingScanResult = false;
	}
	
	/**
	 * Each call starts a separate thread running a DelayedRetryRunnable; nothing here stops an
	 * earlier one.
	 */
	private void startBackgroundTask(){
		new Thread(new DelayedRetryRunnable(this)).start();
	}

	/**
	 * The delay and the list position are passed to a DelayedMessageRunnable, which runs on its
	 * own new thread.
	 */
	void startDelayedCardTask(int position, long delay){
		new Thread(new DelayedMessageRunnable(this, delay, position)).start();
	}
	
	
	/**
	 * Always produces a fresh list holding the four entries 0, 1, 2 and 3. The previous list is
	 * cleared before it is dropped.
	 */
	private void buildSceneList(){
		if (list != null) {
			list.clear();
			list = null;
		}
		list = new ArrayList<Integer>();
		list.add(0);
		list.add(1);
		list.add(2);
		list.add(3);
	}
	
	private void getSaveScanRecord(){
		new ScanCardTask(this).execute();
	}
	
	
	
	/**
	 * width and height are inherited fields. A 1920 by 1080 screen gives scaleX 1920/1280 = 1.5
	 * and scaleY 1080/720 = 1.5. playbackClassName is built from the runtime package name, because
	 * launchCardActivity starts it by class name. EventBus registration comes last and is undone
	 * in onDestroy.
	 */
	private void initState() {
		appContext = this;
		resumeCount = 0;
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();
		enableRedPackage = ConfigBiz.getConfigParams(appContext, "EnableWeiXinRedPackage");
		taobaoCardUrl = ConfigBiz.getConfigParams(appContext, "TaoBaoCard_Home");
		packageName = getPackageName();
		playbackClassName = packageName + "." + "samples.VideoPlayback.app.VideoPlayback.VideoPlayback";
		
		cardAdUrl = "http://app.example/CardAd.mp4";
		buildSceneList();
		
		EventBus.getDefault().register(this);
	}
	
	/**
	 * recordScanCard runs before the intent starts and reads AppState.cardType, so every caller
	 * must set the type first.
	 */
	final void launchCardActivity(){
		recordScanCard();

		Intent intent = new Intent();
		intent.setClassName(packageName, playbackClassName);
		startActivity(intent);
	}

	/**
	 * Maps the card type to the logged value. Types 1 to 5 log their own number, 7, 8 and 9 log
	 * "6", "7" and "8", and 14 and 15 log "9" and "10". Any other type logs no ScanCard value, but
	 * custom event 7 is tracked in every case.
	 */
	private void recordScanCard(){
		
		if(AppState.cardType == 1){
			EventTracker.logEventWithValue(appContext, "ScanCard", "1");
		}else if(AppState.cardType == 2){
			EventTracker.logEventWithValue(appContext, "ScanCard", "2");
		}else if(AppState.cardType == 3){
			EventTracker.logEventWithValue(appContext, "ScanCard", "3");
		}else if(AppState.cardType == 4){
			EventTracker.logEventWithValue(appContext, "ScanCard", "4");
		}else if(AppState.cardType == 5){
			EventTracker.logEventWithValue(appContext, "ScanCard", "5");
		}else if(AppState.cardType == 7){
			EventTracker.logEventWithValue(appContext, "ScanCard", "6");
		}else if(AppState.cardType == 8){
			EventTracker.logEventWithValue(appContext, "ScanCard", "7");
		}else if(AppState.cardType == 9){
			EventTracker.logEventWithValue(appContext, "ScanCard", "8");
		}else if(AppState.cardType == 14){
			EventTracker.logEventWithValue(appContext, "ScanCard", "9");
		}else if(AppState.cardType == 15){
			EventTracker.logEventWithValue(appContext, "ScanCard", "10");
		}
		EventTracker.trackCustomEvent(7);
		
	}

	// Opens the mall goods page that belongs to the current card.
	final void showGoodsDetail(){
		// Several card types share one goods id: types 3 and 4 both give 5000003, and 7, 8 and 9
		// give 5000009. A type missing from the chain leaves the id empty, and no page opens.
		String goodsId = "";
		if(AppState.cardType == 1){
			goodsId = "5000001";
		}else if(AppState.cardType == 2){
			goodsId = "5000002";
		}else if(AppState.cardType == 3 || AppState.cardType == 4){
			goodsId = "5000003";
		}else if(AppState.cardType == 5){
			goodsId = "5000004";
		}else if(AppState.cardType == 7 || AppState.cardType == 8 || AppState.cardType == 9){
			goodsId = "5000009";
		}else if(AppState.cardType == 10){
			goodsId = "5000005";
		}else if(AppState.cardType == 14){
			goodsId = "5000007";
		}else if(AppState.cardType == 15){
			goodsId = "5000008";
		}else if(AppState.cardType == 16){
			goodsId = "5000010";
		}else if(AppState.cardType == 17){
			goodsId = "5000011";
		}else if(AppState.cardType == 18){
			goodsId = "5000012";
		}else if(AppState.cardType == 19){
			goodsId = "5000013";
		}else if(AppState.cardType == 20){
			goodsId = "5000014";
		}else if(AppState.cardType == 21){
			goodsId = "5000015";
		}else if(AppState.cardType == 22){
			goodsId = "5000016";
		}
		if(!StringBiz.isEmpty(goodsId)){
			new MallBase().getGoodsDetail(appContext, goodsId);
		}
	}
	
	
	/**
	 * Records the shop entry statistic first, then opens the mall home with a fixed url extra.
	 */
	private void openMallHome(){
		StatisticsBiz.statisticsShopItem(appContext, "EnterShop", "Entrance", "MagicStar");
		Intent intent = new Intent(appContext, MallHomePageActivity.class);
		intent.putExtra("url", "http://app.example/raz/mall/index");
		startActivity(intent);
	}
	
	/**
	 * Holds the last result string returned by the capture screen.
	 */
	private String scanResult = "";
	/**
	 * Request code 12 must match the check in onActivityResult. CLEAR_TOP removes any activities
	 * above an existing capture screen in the task.
	 */
	final void openScanner() {
		Intent intent = new Intent();
		intent.setClass(appContext, MipcaActivityCapture.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 12);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 12 is handled. An empty code sets
		// AppState2.scanEnabled to false. A non-empty code is stored and submitted only when the
		// user is logged in; otherwise it is dropped.
		if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			scanResult = bundle.getString("result");
			
			if(scanResult.equals("")){
				AppState2.scanEnabled = false;
			} else{
				if(User.isLogin(appContext)){
					CommonSharePreferences.setErweima(appContext, scanResult);
					submitScanCode(scanResult);
				}
			}
		}
	}
	
	
	/**
	 * Submission runs in a PaymentUnlockTask built with this activity and the scanned code.
	 */
	private void submitScanCode(String scanCode) {
		new PaymentUnlockTask(this, scanCode).execute();
	}

	// Only the first ebook position offers the resource download, and only over WIFI.
	private void loadEbookIfNeeded(boolean needLoad, int position, int type) {
		if (type == 0) {
			// Nothing happens when the marker image already exists under reaEbook01/images.
			boolean noExist = new LayoutParamsBiz().isNoExist("reaEbook01/images", "eg001_bird.png");
			if (noExist) {
				// The load dialog needs WiFi switched on and a NetworkUtil network type of 1. If
				// either is missing, only the toast is shown.
				if (!((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()
						|| NetworkUtil.getNetworkType(appContext) != 1) {
					Toast.makeText(appContext, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
				} else {
					ActivityBiz.showLoadDialog_magic(appContext, noExist, type, commonPath);
				}
			}
		}
	}
	
	
	
	/**
	 * Receives LoginState events through the EventBus registration made in initState. A status of
	 * false does nothing.
	 */
	@Subscribe
	public void onEventMainThread(LoginState state){
		if(state.getStatus()){
			refreshCardList();
			// A login that no tap of this screen asked for only refreshes the list.
			if(!LoginState.getMagicLogin()){
				return;
			}
			// A position of -1 stands for the standalone card played by playJikaCard. Any other
			// position replays that list item with the stored type through the adapter.
			if(LoginState.getPosition() != -1){
				listAdapter.playItem(LoginState.getPosition(), LoginState.getType());
			} else {
				playJikaCard();				
			}
			// Clearing the flag stops a later, unrelated login from replaying this card.
			LoginState.setMagicLogin(false);
		}
	}
	
	
	/**
	 * Type 10 counts as bought if either the local preference or the cached status for 4000006
	 * says so. A cache hit is copied into the preference, so later checks succeed locally.
	 * recordScanCard logs no ScanCard value for type 10.
	 */
	final void playJikaCard(){
		AppState.cardType = 10;
		if(CommonSharePreferences.getBuyMofa7(appContext)||new CacheSp().spGetBuyStatus(appContext, "4000006")){
			CommonSharePreferences.setBuyMofa7(appContext);
			downloadCard("jika_1.mp4", AppState.jikaPath);
		}else{
			setViewLoginOrScan(false);
		}
	}

	/**
	 * group selects a row of cards and position a card within it. Each card sets its type, checks
	 * the local preference or the cached purchase id, and opens the scan panel when neither is
	 * set. In group 0, positions 3 and 4 open the sub-card grid instead.
	 */
	void openCard(int group, int position){
		if (group == 0) {
			if (position == 0) {
				AppState.cardType = 1;
				if (!CommonSharePreferences.getBuyMofa1(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000001")) {
					setViewLoginOrScan(false);
				} else {
					downloadCardPack("christmas.mp4", AppState.christmasPath, "raz_20.mp4", AppState.christmasSource,
							AppState.christmasVideoName2);
				}
			} else if (position == 1) {
				AppState.cardType = 2;
				if (!CommonSharePreferences.getBuyMofa2(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000002")) {
					setViewLoginOrScan(false);
				} else if (new BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")
						&& new BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")) {
					downloadCard("bad.mp4", AppState.badPathB);
				} else if (!new BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")
						&& new BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")) {
					downloadCard("bad.mp4", AppState.badPathA);
				} else {
					launchCardActivity();
				}
			} else if (position == 2) {
				AppState.cardType = 5;
				if (!CommonSharePreferences.getBuyMofa5(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000004")) {
					setViewLoginOrScan(false);
				} else {
					// Copies a purchase found only in the cache into the local preference before
					// playing.
					CommonSharePreferences.setBuyMofa5(appContext);
					downloadCard("a_baby.mp4", AppState.babyPath);
				}
			} else if (position == 3) {
				showSubCards(0, 2);
			} else if (position == 4) {
				showSubCards(0, 3);
			}
		} else if (group == 1) {
			if (position == 0) {
				AppState.cardType = 14;
				if (!CommonSharePreferences.getBuyMofa14(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000011")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("w2_autumn.mp4", AppState.autumnPath);
				}
			} else if (position == 1) {
				AppState.cardType = 15;
				if (!CommonSharePreferences.getBuyMofa15(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000012")) {
					setViewLoginOrScan(false);
				} else {
					// The first two calls only fetch missing files and never launch. The third
					// call decides between downloading and launching the card.
					downloadEbookIfNeeded("carloscountskittens_five.mp3", AppState.carlosPath);
					downloadLevelAIfNeeded("bird_goes_home.mp4", AppState.birdGoesHomePath);
					downloadCard("levela_book1_03.mp4", AppState.levelABookPath);
				}
			} else if (position == 2) {
				AppState.cardType = 19;
				if (!CommonSharePreferences.getBuyMofa19(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000016")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("foil.mp4", AppState.foilPath);
				}
			}
		} else if (group == 2) {
			if (position == 0) {
				AppState.cardType = 16;
				// This fetch runs before the purchase check, so the first file downloads even when
				// the card is not bought.
				downloadCardIfNeeded("ear1_01.mp4", AppState.ear1Path);
				if (!CommonSharePreferences.getBuyMofa16(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000013")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("ear1_haibao.mp4", AppState.ear1PosterPath);
				}
			} else if (position == 1) {
				AppState.cardType = 17;
				downloadCardIfNeeded("ear2_01.mp4", AppState.ear2Path);
				if (!CommonSharePreferences.getBuyMofa17(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000014")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("ear2_haibao.mp4", AppState.ear2PosterPath);
				}
			} else if (position == 2) {
				AppState.cardType = 18;
				downloadCardIfNeeded("ear3_01.mp4", AppState.ear3Path);
				if (!CommonSharePreferences.getBuyMofa18(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000015")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("ear3_haibao.mp4", AppState.ear3PosterPath);
				}
			} else if (position == 3) {
				AppState.cardType = 20;
				if (!CommonSharePreferences.getBuyMofa20(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000017")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("ear4_haibao.mp4", AppState.ear4PosterPath);
				}
			} else if (position == 4) {
				AppState.cardType = 21;
				if (!CommonSharePreferences.getBuyMofa21(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000018")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("ear5_haibao.mp4", AppState.ear5PosterPath);
				}
			} else if (position == 5) {
				AppState.cardType = 22;
				if (!CommonSharePreferences.getBuyMofa22(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000019")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("ear6_haibao.mp4", AppState.ear6PosterPath);
				}
			}
		}
	}

	/**
	 * Both cards are unlocked by the same purchase (preference 3 or id 4000003); they differ only
	 * in type and file.
	 */
	void openBookCard(int group, int position){
		if (group == 0) {
			if (position == 0) {
				AppState.cardType = 3;
				if (!CommonSharePreferences.getBuyMofa3(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000003")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("a_1.mp4", AppState.bookAPath);
				}
			} else if (position == 1) {
				AppState.cardType = 4;
				if (!CommonSharePreferences.getBuyMofa3(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000003")) {
					setViewLoginOrScan(false);
				} else {
					downloadCard("bag_1.mp4", AppState.bagPath);
				}
			}
		}
	}

	// Each ebook card is unlocked either by the full set (4000005) or by its own purchase.
	void openEbookCard(int group, int position){
		if (group == 0) {
			if (position == 0) {
				AppState.cardType = 7;
				// The card is locked only when all four checks fail, meaning neither the full set
				// nor this single card is bought, locally or in the cache.
				if (!CommonSharePreferences.getBuyMofa6(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000005")
						&& !CommonSharePreferences.getBuyMofa6_1(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000008")) {
					setViewLoginOrScan(false);
				} else {
					// The cached purchase is copied into its matching preference, with the full
					// set checked first. If the cache holds only 4000008, setBuyMofa6_1 is called.
					if (new CacheSp().spGetBuyStatus(appContext, "4000005")) {
						CommonSharePreferences.setBuyMofa6(appContext);
					} else if (new CacheSp().spGetBuyStatus(appContext, "4000008")) {
						CommonSharePreferences.setBuyMofa6_1(appContext);
					}
					downloadCard("ebook_1_1.mp4", AppState.ebookPath);
					// Type 0 makes loadEbookIfNeeded check the ebook images. This runs after
					// downloadCard has already started either the download or the launch.
					loadEbookIfNeeded(new LayoutParamsBiz().advancedIsNeedLoad(0, 0, "", true), 0, 0);
				}
			} else if (position == 1) {
				AppState.cardType = 8;
				if (!CommonSharePreferences.getBuyMofa6(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000005")
						&& !CommonSharePreferences.getBuyMofa6_2(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000009")) {
					setViewLoginOrScan(false);
				} else {
					if (new CacheSp().spGetBuyStatus(appContext, "4000005")) {
						CommonSharePreferences.setBuyMofa6(appContext);
					} else if (new CacheSp().spGetBuyStatus(appContext, "4000009")) {
						CommonSharePreferences.setBuyMofa6_2(appContext);
					}
					downloadCard("ebook_8_1.mp4", AppState.ebookPath);
					loadEbookIfNeeded(new LayoutParamsBiz().advancedIsNeedLoad(0, 0, "", true), 0, 0);
				}
			} else if (position == 2) {
				AppState.cardType = 9;
				if (!CommonSharePreferences.getBuyMofa6(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000005")
						&& !CommonSharePreferences.getBuyMofa6_3(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000010")) {
					setViewLoginOrScan(false);
				} else {
					if (new CacheSp().spGetBuyStatus(appContext, "4000005")) {
						CommonSharePreferences.setBuyMofa6(appContext);
					} else if (new CacheSp().spGetBuyStatus(appContext, "4000010")) {
						CommonSharePreferences.setBuyMofa6_3(appContext);
					}
					downloadCard("ebook_15_1.mp4", AppState.ebookPath);
					loadEbookIfNeeded(new LayoutParamsBiz().advancedIsNeedLoad(0, 0, "", true), 0, 0);
				}
			}
		}
	}

	// Shows the grid of sub cards for the book set (position 2) or the ebook set (position 3).
	private void showSubCards(int group, int position) {
		// The numbers are row indexes into ViewLayoutTables.rectSetC. Position 2 lays out six
		// buttons and hides gridButton4 and gridButton8, and the two book slots share one purchase
		// check. Position 3 lays out and shows all eight buttons.
		if (position == 2) {
			positionViewByLayout(gridButton1, 6);
			positionViewByLayout(gridButton2, 7);
			positionViewByLayout(gridButton3, 8);
			positionViewByLayout(gridButton5, 9);
			positionViewByLayout(gridButton6, 16);
			positionViewByLayout(gridButton7, 17);
			gridButton1.setBackgroundResource(R.drawable.magic_select_2);
			if (!CommonSharePreferences.getBuyMofa3(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000003")) {
				gridButton6.setBackgroundResource(R.drawable.mofacard_no_active);
				gridButton7.setBackgroundResource(R.drawable.mofacard_no_active);
			} else {
				gridButton6.setBackgroundResource(R.drawable.mofacard_active);
				gridButton7.setBackgroundResource(R.drawable.mofacard_active);
			}
			gridButton2.setBackgroundResource(R.drawable.mofa_card_3_1);
			gridButton3.setBackgroundResource(R.drawable.mofa_card_3_2);
			gridButton8.setVisibility(View.GONE);
			gridButton4.setVisibility(View.GONE);
			buttonGroupLayout.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			positionViewByLayout(gridButton1, 10);
			positionViewByLayout(gridButton2, 11);
			positionViewByLayout(gridButton3, 12);
			positionViewByLayout(gridButton4, 13);
			positionViewByLayout(gridButton5, 14);
			positionViewByLayout(gridButton6, 18);
			positionViewByLayout(gridButton7, 19);
			positionViewByLayout(gridButton8, 20);
			// Each of the three ebook slots is marked active on its own, using the same four-way
			// check as openEbookCard.
			if (!CommonSharePreferences.getBuyMofa6(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000005")
					&& !CommonSharePreferences.getBuyMofa6_1(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000008")) {
				gridButton6.setBackgroundResource(R.drawable.mofacard_no_active);
			} else {
				gridButton6.setBackgroundResource(R.drawable.mofacard_active);
			}
			if (!CommonSharePreferences.getBuyMofa6(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000005")
					&& !CommonSharePreferences.getBuyMofa6_2(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000009")) {
				gridButton7.setBackgroundResource(R.drawable.mofacard_no_active);
			} else {
				gridButton7.setBackgroundResource(R.drawable.mofacard_active);
			}
			if (!CommonSharePreferences.getBuyMofa6(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000005")
					&& !CommonSharePreferences.getBuyMofa6_3(appContext) && !new CacheSp().spGetBuyStatus(appContext, "4000010")) {
				gridButton8.setBackgroundResource(R.drawable.mofacard_no_active);
			} else {
				gridButton8.setBackgroundResource(R.drawable.mofacard_active);
			}
			gridButton1.setBackgroundResource(R.drawable.magic_select_3);
			gridButton2.setBackgroundResource(R.drawable.mofa_card_6_1);
			gridButton3.setBackgroundResource(R.drawable.mofa_card_6_2);
			gridButton4.setBackgroundResource(R.drawable.mofa_card_6_3);
			gridButton8.setVisibility(View.VISIBLE);
			gridButton4.setVisibility(View.VISIBLE);
			buttonGroupLayout.setVisibility(View.VISIBLE);
		}
		// These listeners are attached after either branch, and for any position, replacing
		// earlier ones. group and position are passed on so the handlers know which set is open.
		gridButton5.setOnClickListener(new HideOverlayClickListener(this));
		gridButton2.setOnClickListener(new OverlayActionClickListener(this, group, position));
		gridButton3.setOnClickListener(new SecondaryOverlayActionListener(this, group, position));
		gridButton4.setOnClickListener(new HideViewClickListener(this, group, position));
	}
	
	/**
	 * The views are looked up again on every call. When needBuy is true, cardID indexes
	 * ResourceIds.cardIconIds and must lie within that array, and the message text is cleared.
	 * When it is false, the right pane is hidden and title is shown.
	 */
	void setupCardPanel(boolean needBuy, String title, int cardID){
		cardPanel = (RelativeLayout) findViewById(R.id.popup_layout_animation);
		cardPanelRight = (RelativeLayout) findViewById(R.id.popup_layout_animation_right);
		cardPanelButton = (ImageView) findViewById(R.id.magic_card_version);
		cardPanelButton2 = (ImageView) findViewById(R.id.magic_card_version_right);
		cardPanelClose = (ImageView) findViewById(R.id.popup_layout_animation_close);
		cardPanelClose.setOnClickListener(new HideViewClickListener2(this));

		cardPanelAction = (ImageView) findViewById(R.id.get_prize_next);
		cardPanelAction.setOnClickListener(new ViewHideClickListener(this,needBuy));
		cardPanelSlot2 = (ImageView) findViewById(R.id.magic_card_version_popup2);
		cardPanelSlot3 = (ImageView) findViewById(R.id.finish_lattice);
		cardPanelText = (TextView) findViewById(R.id.popup_message);
		cardPanel.setVisibility(View.VISIBLE);
		cardPanelButton2.setVisibility(View.VISIBLE);
		cardPanelText.setVisibility(View.VISIBLE);
		cardPanelAction.setVisibility(View.VISIBLE);
		positionView(cardPanelAction, 16);
		if (needBuy) {
			cardPanelRight.setVisibility(View.VISIBLE);
			positionView(cardPanelButton2, 10);
			positionView(cardPanelSlot2, 11);
			positionView(cardPanelSlot3, 12);
			positionView(cardPanelText, 13);
			cardPanelButton.setBackgroundResource(R.drawable.get_prize_close_scan);
			cardPanelButton2.setBackgroundResource(R.drawable.get_win_success_bg);
			cardPanelSlot2.setBackgroundResource(ResourceIds.cardIconIds[cardID]);
			cardPanelText.setText("");
		} else {
			cardPanelRight.setVisibility(View.GONE);
			positionView(cardPanelButton2, 14);
			positionView(cardPanelText, 15);
			cardPanelButton.setBackgroundResource(R.drawable.get_win_failure_leaf_close_scan);
			cardPanelButton2.setBackgroundResource(R.drawable.get_win_failure_frog_close_scan);
			cardPanelText.setText(title);
		}
	
	}

	/**
	 * i selects a rectangle from ScreenLayouts.frameRects, which is scaled by scaleX and scaleY.
	 */
	private void positionView(View view, int i) {

		videoBiz.setViewPosition(view, i, ScreenLayouts.frameRects, scaleX, scaleY, offsetX, offsetY, scale);
	}
	
	/**
	 * If the file is missing, only the download starts; nothing is launched here. If the file is
	 * present, the card launches at once.
	 */
	private void downloadCard(String fileName, String filePath){
		if (new BaseCommon().isNeedLoad("raz_card_video", fileName)) {
			CommonDownload.dowloadMagicCard(appContext, fileName, filePath,commonPath);
		} else {
			launchCardActivity();
		}
	}

	/**
	 * Same check as downloadCard, but it never launches, so callers follow it with their own
	 * download or launch call.
	 */
	private void downloadCardIfNeeded(String fileName, String filePath){
		if (new BaseCommon().isNeedLoad("raz_card_video", fileName)) {
			CommonDownload.dowloadMagicCard(appContext, fileName, filePath,commonPath);
		}
	}

	/**
	 * Checks the level_a_game folder and uses the level A download variant; it never launches.
	 */
	private void downloadLevelAIfNeeded(String fileName, String filePath){
		if (new BaseCommon().isNeedLoad("level_a_game", fileName)) {
			CommonDownload.dowloadMagicCardSignWordLevelA(appContext, fileName, filePath,commonPath);
		}
	}

	/**
	 * Checks reaEbook02 and passes that folder name to the downloader; it never launches.
	 */
	private void downloadEbookIfNeeded(String fileName, String filePath){
		if (new BaseCommon().isNeedLoad("reaEbook02", fileName)) {
			CommonDownload.dowloadMagicCard(appContext, fileName, filePath,commonPath, "reaEbook02");
		}
	}
	
	private void downloadCardPack(String videoName_0, String filePath_0, String videoName_1, String filePath_1, String videoName_2){
		// The pack downloads if any of three files is missing: the two named files or the fixed
		// zhuanpan_1.mp4. videoName_2 is passed only to the downloader. When all three are
		// present, the card launches.
		if (new BaseCommon().isNeedLoad("raz_card_video", videoName_0) || new BaseCommon().isNeedLoad("raz_card_video", videoName_1) || new BaseCommon().isNeedLoad("raz_card_video", "zhuanpan_1.mp4")) {
			CommonDownload.DownloadMagicCard_1(appContext, videoName_0, filePath_0, videoName_1, filePath_1, videoName_2, commonPath);
		} else {
			launchCardActivity();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		if(v==playButton) {
			EventTracker.logMagicEnglishClick(appContext, "Aanimation");
			videoView.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.VISIBLE);
			coverLayout.setVisibility(View.INVISIBLE);
			playVideo(cardAdUrl);
		}
		else if(v ==rankingButton) {
			Intent intentToPaihang = new Intent(appContext, MagicPaihangActivity.class);	
			startActivity(intentToPaihang);
		}
		else if(v ==buyButton) {
			EventTracker.logMagicEnglishClick(appContext, "Buy");
			openMallHome();
		}
		else if(v ==closeButton) {
			finish();
		}
		else if(v ==skipButton) {
			videoView.setVisibility(View.INVISIBLE);
			skipButton.setVisibility(View.INVISIBLE);
			coverLayout.setVisibility(View.VISIBLE);
			rlDefineProgress.setVisibility(View.GONE);
		}
		else if(v==webButton){
			if(!hasBought){
				EventTracker.logMagicEnglishClick(appContext, "Buy");
				Intent intent = new Intent();
				intent.setClass(appContext, WebViewActivity.class);
				intent.putExtra("url", taobaoCardUrl);
				startActivity(intent);
			}else{
				popupLayout.setVisibility(View.INVISIBLE);
			}
		}
		else if(v==pauseButton){
			popupLayout.setVisibility(View.INVISIBLE);
			MediaCommon.pauseMediaplay();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.choice_rvive, new MofaDialogClickListener(this));
			dialog = builder.create();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.choose_yes_or_no, new DialogOkCancelListener(this));
			dialog = builder.create();
			break;
		case 3:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.choice_revive_2, new LoginDialogClickListener(this));
			dialog = builder.create();
			break;
		case 4:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.choose_yes_or_no_2, new LoginPromptDialogListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}


	/**
	 * An empty path is ignored. The progress overlay and animation start before the URI is set,
	 * and the listeners are attached after start(). Any exception is printed and swallowed, which
	 * leaves the views as they were at the point of failure.
	 */
	public void playVideo(String path) {
	
		
		try {
			
			if (Uri.parse(path) == null || Uri.parse(path).equals("")) {
	
				videoView.setVisibility(View.INVISIBLE);
				skipButton.setVisibility(View.INVISIBLE);
				coverLayout.setVisibility(View.VISIBLE);
				
			}else{
				if (!StringBiz.isEmpty(path)) {
					rlDefineProgress.setVisibility(View.VISIBLE);
					startAnimationView();
					System.out.println("path :"+path);
					videoView.setVideoURI(Uri.parse(path));
					videoView.requestFocus();
					videoView.start();
					videoView.setOnCompletionListener(new VideoCompletionListener(this));
					videoView.setOnPreparedListener(new VideoPreparedListener(this));
					videoView.setOnErrorListener(new VideoErrorListener(this));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Does nothing once releaseVideo has set videoView to null; exceptions are printed and
	 * swallowed.
	 */
	private void pauseVideo(){
		
		try{
			if(videoView!=null){
				videoView.pause();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Depends on initState for videoBiz, the scale factors and list. gridButton5 is bound to
	 * imageView_8, and gridButton6 to gridButton8 to imageView_5 to imageView_7; showSubCards
	 * relies on that mapping.
	 */
	private void initViews(){
		setTopView("正在加载中，请稍后...");
		videoView =(MyVideoView)this.findViewById(R.id.magic_card_home_video);
		backgroundLayout = (RelativeLayout)this.findViewById(R.id.r_bg);
		coverLayout = (RelativeLayout)this.findViewById(R.id.video_cover);
		popupLayout = (RelativeLayout)this.findViewById(R.id.pop_up_layout);
		rankingButton = (ImageView)this.findViewById(R.id.paihang);
		rankingButton.setOnClickListener(this);
		videoBiz.setViewPositionNoSuoxiao(rankingButton, 5, ScreenLayouts.sceneRects, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(rankingButton, 5, ScreenLayouts.sceneRects, scaleX, scaleY);
		CommonBitmap.changeDrawable(appContext, backgroundLayout, R.drawable.bg_theme);
		
		firstCardButton = (ImageView)this.findViewById(R.id.jihuo_card);
		secondCardButton = (ImageView)this.findViewById(R.id.close_card);
		webButton = (ImageView)this.findViewById(R.id.popup_layout_web_button);
		pauseButton = (ImageView)this.findViewById(R.id.popup_layout_close_button);
		playButton = (ImageView)this.findViewById(R.id.play_video);
		buyButton = (ImageView)this.findViewById(R.id.mai);
		closeButton = (ImageView)this.findViewById(R.id.close);
		buttonGroupLayout = (RelativeLayout)this.findViewById(R.id.button_group_card);
		popupLayout = (RelativeLayout)this.findViewById(R.id.pop_up_layout);
		gridButton1 = (ImageView)this.findViewById(R.id.imageView_1);
		gridButton2 = (ImageView)this.findViewById(R.id.imageView_2);
		gridButton3 = (ImageView)this.findViewById(R.id.imageView_3);
		gridButton4 = (ImageView)this.findViewById(R.id.imageView_4);

		gridButton6 = (ImageView)this.findViewById(R.id.imageView_5);
		gridButton7 = (ImageView)this.findViewById(R.id.imageView_6);
		gridButton8 = (ImageView)this.findViewById(R.id.imageView_7);
		gridButton5 = (ImageView)this.findViewById(R.id.imageView_8);
		
		webButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		
		
		positionViewByLayout(firstCardButton,0);
		positionViewByLayout(secondCardButton,1);
		positionViewByLayout(playButton,3);
		positionViewByLayout(buyButton,2);
		
		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		
		skipButton = (ImageView)this.findViewById(R.id.video_replay_button);
		skipButton.setOnClickListener(this);
		// On the first open the skip button is shown and the intro video plays automatically. The
		// flag is cleared only after both checks, so later launches start with the video hidden.
		if(CommonSharePreferences.getFirstOpenMofa(appContext)){
			skipButton.setVisibility(View.VISIBLE);
		}else{
			skipButton.setVisibility(View.INVISIBLE);
		}
		videoBiz.setViewPositionNoSuoxiao(skipButton, 13, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		skipButton.setImageResource(BaseCommon.getImageViewId(appContext, "bt_skip"));
		
		
		if(CommonSharePreferences.getFirstOpenMofa(appContext)){
			coverLayout.setVisibility(View.INVISIBLE);
			playVideo(cardAdUrl);
			CommonSharePreferences.setFirstOpenMofa(appContext);
		} else {
			videoView.setVisibility(View.INVISIBLE);
		}
		
		// The adapter is built from the list that initState created.
		cardList = (ListView)this.findViewById(R.id.step1);
		listAdapter = new MofaAdapter(this, appContext, list);
		cardList.setAdapter(listAdapter);

	}


	/**
	 * i selects a rectangle from ViewLayoutTables.rectSetC, scaled the same way as in
	 * positionView.
	 */
	private void positionViewByLayout(View view, int i) {

		videoBiz.setViewPosition(view, i, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);
	}

	/**
	 * The panel appears only when ActivityBiz.getMagicCardStatus returns false; otherwise nothing
	 * is shown. needBuy true fills in the login prompt texts. needBuy false shows the scan prompt,
	 * the hint text and a retry listener. Every call in this class passes false.
	 */
	final void setViewLoginOrScan(boolean needBuy) {
		boolean bchk = ActivityBiz.getMagicCardStatus(appContext);
		if (!bchk) {
			scanPanel = (RelativeLayout) findViewById(R.id.popup_animation_layout);
			scanPromptLayout = (RelativeLayout) findViewById(R.id.scan_prompt_layout);
			scanHintLayout = (RelativeLayout) findViewById(R.id.error_layout);
			scanButton = (ImageView) findViewById(R.id.scan_button);
			scanHintIcon = (ImageView) findViewById(R.id.icon);
			scanAction = (ImageView) findViewById(R.id.bt_scan);
			loginAction = (ImageView) findViewById(R.id.bt_login);
			loginAction.setOnClickListener(new HidePanelClickListener(this));
			scanAction.setOnClickListener(new PaymentPanelClickListener(this,needBuy));
			scanExtraButton = (ImageView) findViewById(R.id.get_siege_layout);
			scanPromptText1 = (TextView) findViewById(R.id.prompt_scan_text_3);
			scanPromptText2 = (TextView) findViewById(R.id.prompt_scan_text_1);
			scanPromptText3 = (TextView) findViewById(R.id.prompt_scan_text_2);
			scanHintText = (TextView) findViewById(R.id.error_message);

			scanPanel.setVisibility(View.VISIBLE);
			positionView(scanButton, 0);

			positionView(scanAction, 5);

			positionView(loginAction, 9);
			scanButton.setBackgroundResource(R.drawable.close_scan_bg);

			scanHintIcon.setBackgroundResource(R.drawable.get_win_failure_frog);
			if (needBuy) {
				scanPromptLayout.setVisibility(View.VISIBLE);
				scanPromptText2.setVisibility(View.VISIBLE);
				scanPromptText3.setVisibility(View.VISIBLE);
				scanHintLayout.setVisibility(View.GONE);

				positionView(scanHintIcon, 1);
				positionView(scanPromptText1, 2);

				positionView(scanPromptText2, 3);

				positionView(scanPromptText3, 4);
				scanAction.setBackgroundResource(R.drawable.login_button_selector);

				scanPromptText1.setText(R.string.login_prompt_get);
				scanPromptText2.setText(R.string.login_prompt_contend1);
				scanPromptText3.setText(R.string.login_prompt_contend2);
			} else {
				scanHintLayout.setVisibility(View.VISIBLE);
				scanPromptLayout.setVisibility(View.GONE);
				scanPromptText2.setVisibility(View.GONE);
				scanPromptText3.setVisibility(View.GONE);
				positionView(scanHintIcon, 6);
				positionView(scanExtraButton, 8);
				positionView(scanPromptText1, 7);
				scanAction.setBackgroundResource(R.drawable.scan_button);
				scanExtraButton.setBackgroundResource(R.drawable.error_button);
				scanPromptText1.setText(R.string.scan_prompt_text);
				positionView(scanHintText, 17);
				scanHintText.setOnClickListener(new RetryClickListener(this));
			}
		}
	}
}
