/*
 * Runs a card-video hub screen. On first launch it plays an intro video over the menu, then lists
 * five cards whose videos are either downloaded or handed to a playback activity. initData must
 * run before bindViews, because bindViews uses the scale factors, the view-placing helper and the
 * icon list that initData sets up. Tapping a card stores its type in the shared AppState.cardType
 * and checks login and stored purchase flags. It then starts a download, opens the playback
 * activity or shows one of four managed dialogs, whose handlers read cardType again. Two ranking
 * result fields drive the badge and the ranking panel, and the lifecycle methods save and restore
 * the intro video's position.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MallActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.activity_magicgame.MagicPaihangActivity;
import com.renlavex.raz.adapter.MofaCardAdapter;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.support.MagicRecordResult;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.support.WeekRanking;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.DownLoaderTaskDialog;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MofaNewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * URL of the intro video, built in initData from the resource server base; playVideo ignores a
	 * null or empty value.
	 */
	private String videoPath;
	Context context;
	RelativeLayout introLayout;
	private RelativeLayout rankingLayout;
	private ImageView startButton;
	private ImageView buyButton;
	private ImageView weekRankButton;
	private ImageView magicRankButton;
	private ImageView allRankButton;
	private ImageView backButton;
	private ImageView bannerImage;
	private ImageView buyCardButton;
	private ImageView closeRankingButton;

	private ListView productListView;

	private TextView tvOption9;
	private TextView tvOption11;
	private TextView tvOption13;
	private TextView tvOption15;
	private TextView tvOption17;
	private TextView tvOption19;

	private TextView tvRankName1;
	private TextView tvRankName2;
	private TextView tvRankName3;
	private TextView tvRankName4;
	private TextView tvRankName5;
	private TextView tvRankName6;
	private TextView tvWeekBadge;

	MyVideoView videoView;
	ImageView skipButton;
	private VideoBiz viewScaler;
	/**
	 * Counts onResume calls; onResume restarts the video only when this is above zero, so the
	 * first resume right after onCreate does not.
	 */
	private int resumeCount = 0;
	/**
	 * Ratios of the screen to a 1280x720 design, set in initData; a 1920x1080 screen gives 1.5 for
	 * both, and every setViewPosition call receives them.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	/**
	 * The offsets stay 0 and scale stays 1.0 in this class; they are only passed through to
	 * setViewPosition.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1.0f;
	/**
	 * Playback position saved in onPause and sought to in onResume; onDestroy resets it to 0.
	 */
	private int resumePosition = 0;
	/**
	 * Shop page URLs filled in initData; openWebPage picks one by AppState.cardType, while the
	 * buy-card button always uses the first.
	 */
	private String singleCardUrl = "";
	private String setCardUrl = "";
	private String practiceCardUrl = "";
	private String highEndCardUrl = "";
	/**
	 * Combined into the fully qualified class name that startPlaybackActivity launches by name
	 * rather than by class literal.
	 */
	private String packageName;
	private String playbackClassName;
	MofaCardAdapter adapter;

	/**
	 * Card icons in list order; the tapped list position indexes this same order in
	 * playCardByIndex, so both must change together.
	 */
	private List<Integer> iconResIds;
	/**
	 * Ranking results read by updateRankingNames, updateWeekBadge and the magic rank button;
	 * either may still be null, which the callers check before use.
	 */
	WeekRanking rankingData;
	MagicRecordResult magicData;

	/**
	 * Set by updateRankingState; decides whether the buy-card button opens the shop page or hides
	 * the ranking panel.
	 */
	private boolean rankingShown;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Sets up all non-view state; must run before bindViews, which reads scaleX, scaleY,
	 * viewScaler, videoPath and iconResIds.
	 */
	private void initData() {
		context = this;
		this.resumeCount = 0;
		this.scaleX = width / 1280f;
		this.scaleY = height / 720f;
		this.viewScaler = new VideoBiz();
		// Each shop URL comes from the analytics library's online config params under a fixed key.
		this.singleCardUrl = MobclickAgent.getConfigParams(context,
				"TaoBaoCard_DanCiKa");
		this.setCardUrl = MobclickAgent.getConfigParams(context,
				"TaoBaoCard_PinDuTaoZhuang");
		this.practiceCardUrl = MobclickAgent.getConfigParams(context,
				"TaoBaoCard_LianXiCe");
		this.highEndCardUrl = MobclickAgent.getConfigParams(context,
				"TaoBaoCard_GaoPinZi");
		this.packageName = getPackageName();
		this.playbackClassName = packageName + "."
				+ "samples.VideoPlayback.app.VideoPlayback.VideoPlayback";
		this.videoPath = AppState.resourceServer + "mofa.mp4";
		initListData();
	}

	/**
	 * Handles a tap on list position index (0 to 4, matching iconResIds) by storing index + 1 in
	 * AppState.cardType and branching on login and purchase state. A purchase counts when either
	 * the preference flag or CacheSp's buy status for the card's key is set. For positions 1 to 4,
	 * a logged-in user without it gets dialog 1 and a logged-out user dialog 3. Positions outside
	 * 0 to 4 do nothing.
	 */
	private void playCardByIndex(int index) {
		if(index == 0){
			//聖誕節
			AppState.cardType = 1;
			if (User.isLogin(context)
					&& (CommonSharePreferences.getBuyMofa1(context) || new CacheSp()
							.spGetBuyStatus(context, "4000001"))) {
				downloadCardVideos("christmas.mp4",AppState.christmasPath,"raz_20.mp4",AppState.raz20Path,AppState.card1PackagePath);
			} else {
				// Card 0 without a purchase still downloads its video if absent; only once the
				// video is present does downloadOrPromptPurchase show dialog 2 or 4.
				downloadOrPromptPurchase("christmas.mp4",AppState.christmasPath);
			}
		}else if (index == 1) {
			AppState.cardType = 2;
			//S
			if (User.isLogin(context)
					&& (CommonSharePreferences.getBuyMofa2(context) || new CacheSp()
							.spGetBuyStatus(context, "4000002"))) {
				// Two files decide the S card. If both bag.mp4 and bad.mp4 still need loading, the
				// package at pinyinPackagePath is fetched. If only bad.mp4 does, badPath1 is
				// fetched. Once bad.mp4 is present, playback starts whatever the state of bag.mp4.
				if(new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")&&
						new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")){
					downloadVideo("bad.mp4",AppState.pinyinPackagePath);
				}else if(!new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")&&
						new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")){
						downloadVideo("bad.mp4", AppState.badPath1);
				}else{
					startPlaybackActivity();
				}
			} else if (User.isLogin(context)) {
				showDialog(1);
			} else {
				showDialog(3);
			}
		} else if (index == 2) {
			AppState.cardType = 3;
			//A
			if (User.isLogin(context)
					&& (CommonSharePreferences.getBuyMofa3(context) || new CacheSp()
							.spGetBuyStatus(context, "4000003"))) {
				//a_1
				downloadVideo("a_1.mp4", AppState.a1Path);
				
			} else if (User.isLogin(context)) {
				showDialog(1);
			} else {
				showDialog(3);
			}
		} else if (index == 3) {
			// Index 3 reads the same purchase flag and CacheSp key as index 2, so owning one
			// unlocks both.
			AppState.cardType = 4;
			//B
			if (User.isLogin(context)
					&& (CommonSharePreferences.getBuyMofa3(context) || new CacheSp()
							.spGetBuyStatus(context, "4000003"))) {
				downloadVideo("bag_1.mp4", AppState.bag1Path);
			} else if (User.isLogin(context)) {
				showDialog(1);
			} else {
				showDialog(3);
			}
		}else if (index == 4) {
			//a_baby
			AppState.cardType = 5;
			if (User.isLogin(context)
					&& (CommonSharePreferences.getBuyMofa5(context) || new CacheSp()
							.spGetBuyStatus(context, "4000004"))) {
				// Writes the flag even when the purchase came only from CacheSp, so later checks
				// pass on the preference alone.
				CommonSharePreferences.setBuyMofa5(context);
				downloadVideo("a_baby.mp4", AppState.babyPath);
			} else if (User.isLogin(context)) {
				showDialog(1);
			} else {
				showDialog(3);
			}
		}
	}

	/**
	 * Downloads the file named zipName from url into commonPath when isNeedLoad reports it is
	 * needed; otherwise it starts playback at once. The download starts only when Wi-Fi is
	 * enabled, getNetworkType returns 1 and Tools.sdCard() passes; each failure shows a toast and
	 * stops there. This method does not start playback after starting a download.
	 */
	private void downloadVideo(String zipName,String url){
		if (new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
				zipName)) {
			// Both conditions must hold, Wi-Fi switched on and the network type equal to 1; either
			// one failing shows the toast.
			if (!((WifiManager) getSystemService(WIFI_SERVICE))
					.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载",
						Toast.LENGTH_SHORT).show();
			} else {
				// Every card download passes commonPath as target and the same fixed strings; only
				// the source url differs.
				DownLoaderTaskDialog task = new DownLoaderTaskDialog(url,
						commonPath, "raz_card_video", "1",
								"raz_card_video", context);
				if (Tools.sdCard()) {
					task.execute();
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			startPlaybackActivity();
		}
	}
	
	/**
	 * Handles the first card, which needs three files: zipName, zipName2 and zhuanpan_1.mp4.
	 * Playback starts only if none of them needs loading. Otherwise, after the Wi-Fi check, one
	 * download starts per call, in priority order. That order is the third path when both of the
	 * first two are missing, else url, else url2, else the zhuanpan video URL. Example: with
	 * christmas.mp4 present and raz_20.mp4 missing, url2 is fetched.
	 */
	private void downloadCardVideos(String zipName,String url,String zipName2,String url2,String zipName3){
		 if(!new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
							zipName)&&!new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
									zipName2)&&!new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
											"zhuanpan_1.mp4")){
					startPlaybackActivity();
				}else{
					if (!((WifiManager) getSystemService(WIFI_SERVICE))
							.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
						Toast.makeText(context, "请在WIFI环境下进行下载",
								Toast.LENGTH_SHORT).show();
					} else {
						if (new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
								zipName)
								&&new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",zipName2)) {
							DownLoaderTaskDialog task = new DownLoaderTaskDialog(zipName3,
									commonPath, "raz_card_video", "1",
									"raz_card_video", context);
							if (Tools.sdCard()) {
								task.execute();
							} else {
								Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
										Toast.LENGTH_LONG).show();
							}

						} else if (new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
								zipName)) {
							DownLoaderTaskDialog task = new DownLoaderTaskDialog(url,
									commonPath, "raz_card_video",
									"1", "raz_card_video", context);
							if (Tools.sdCard()) {
								task.execute();
							} else {
								Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
										Toast.LENGTH_LONG).show();
							}

						} else if (new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
								zipName2)) {
							DownLoaderTaskDialog task = new DownLoaderTaskDialog(url2,
									commonPath, "raz_card_video", "1",
									"raz_card_video", context);
							if (Tools.sdCard()) {
								task.execute();
							} else {
								Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
										Toast.LENGTH_LONG).show();
							}

						}else if(new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
								"zhuanpan_1.mp4")){
							DownLoaderTaskDialog task = new DownLoaderTaskDialog(AppState.ZHUANPAN_VIDEO_URL,
									commonPath, "raz_card_video", "1",
											"raz_card_video", context);
							if (Tools.sdCard()) {
								task.execute();
							}
						}
					}
				}
	}
	
	/**
	 * Rebuilds the icon list from scratch, so calling it twice still leaves five entries rather
	 * than ten.
	 */
	private void initListData() {

		if (iconResIds != null) {
			iconResIds.clear();
			iconResIds = null;
		}
		iconResIds = new ArrayList<Integer>();
		iconResIds.add(R.drawable.card_christmas);
		iconResIds.add(R.drawable.card_s);
		iconResIds.add(R.drawable.card_a);
		iconResIds.add(R.drawable.card_b);
		iconResIds.add(R.drawable.card_baby);
	}

	/**
	 * Called only for the first card when it is not purchased. A missing video is still downloaded
	 * under the same Wi-Fi and storage checks as downloadVideo. Once the video is present, the
	 * user is asked via dialog 2 when logged in or dialog 4 when not.
	 */
	private void downloadOrPromptPurchase(String zipName,String url) {
		if (new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video",
				zipName)) {
			if (!((WifiManager) getSystemService(WIFI_SERVICE))
					.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载",
						Toast.LENGTH_SHORT).show();
			} else {
				DownLoaderTaskDialog task = new DownLoaderTaskDialog(url,
						commonPath, "raz_card_video", "1",
								"raz_card_video", context);
				if (Tools.sdCard()) {
					task.execute();
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			if (User.isLogin(context)) {
				showDialog(2);
			} else {
				showDialog(4);
			}
		}
	}

	/**
	 * Looks up every view, registers this activity as click listener, places views at scaled
	 * positions from the layout tables, and decides whether the intro video plays.
	 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.sample_video);
		introLayout = (RelativeLayout) findViewById(R.id.introLayout);
		rankingLayout = (RelativeLayout) findViewById(R.id.rankingLayout);
		bannerImage = (ImageView) findViewById(R.id.bannerImage);
		buyCardButton = (ImageView) findViewById(R.id.btBuyCard);
		closeRankingButton = (ImageView) findViewById(R.id.btCloseRanking);
		startButton = (ImageView) findViewById(R.id.bt_start);
		buyButton = (ImageView) findViewById(R.id.bt_buy);
		weekRankButton = (ImageView) findViewById(R.id.btWeekRank);
		backButton = (ImageView) findViewById(R.id.bt_back);
		magicRankButton = (ImageView) findViewById(R.id.btMagicRank);
		allRankButton = (ImageView) findViewById(R.id.btAllRank);

		tvOption9 = (TextView) findViewById(R.id.tv_option9);
		tvOption11 = (TextView) findViewById(R.id.tv_option11);
		tvOption13 = (TextView) findViewById(R.id.tv_option13);
		tvOption15 = (TextView) findViewById(R.id.tv_option15);
		tvOption17 = (TextView) findViewById(R.id.tv_option17);
		tvOption19 = (TextView) findViewById(R.id.tv_option19);

		tvRankName1 = (TextView) findViewById(R.id.tvRankName1);
		tvRankName2 = (TextView) findViewById(R.id.tvRankName2);
		tvRankName3 = (TextView) findViewById(R.id.tvRankName3);
		tvRankName4 = (TextView) findViewById(R.id.tvRankName4);
		tvRankName5 = (TextView) findViewById(R.id.tvRankName5);
		tvRankName6 = (TextView) findViewById(R.id.tvRankName6);
		tvWeekBadge = (TextView) findViewById(R.id.tvWeekBadge);

		buyCardButton.setOnClickListener(this);
		closeRankingButton.setOnClickListener(this);
		magicRankButton.setOnClickListener(this);
		allRankButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		weekRankButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		tvRankName1.setOnClickListener(this);
		tvRankName2.setOnClickListener(this);
		tvRankName3.setOnClickListener(this);
		tvRankName4.setOnClickListener(this);
		tvRankName5.setOnClickListener(this);
		tvRankName6.setOnClickListener(this);

		tvOption9.setOnClickListener(this);
		tvOption11.setOnClickListener(this);
		tvOption13.setOnClickListener(this);
		tvOption15.setOnClickListener(this);
		tvOption17.setOnClickListener(this);
		tvOption19.setOnClickListener(this);

		viewScaler.setViewPosition(bannerImage, 30, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(startButton, 3, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(buyButton, 4, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(weekRankButton, 5, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(magicRankButton, 24, ScreenLayouts.sceneRects,
				scaleX, scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(allRankButton, 23, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvOption9, 9, ScreenLayouts.sceneRects, scaleX, scaleY,
				offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvOption11, 11, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvOption13, 13, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvOption15, 15, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvOption17, 17, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvOption19, 19, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvRankName1, 10, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvRankName2, 12, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvRankName3, 14, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvRankName4, 16, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvRankName5, 18, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvRankName6, 20, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		viewScaler.setViewPosition(tvWeekBadge, 26, ScreenLayouts.sceneRects, scaleX,
				scaleY, offsetX, offsetY, scale);
		// The back and skip buttons use the variant that takes only the two scale factors, without
		// offsets or scale.
		viewScaler.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY);

		skipButton = (ImageView) findViewById(R.id.iv_skip);
		skipButton.setOnClickListener(this);
		// On first open the skip button is shown so the intro can be dismissed.
		if (CommonSharePreferences.getFirstOpenMofa(context)) {
			skipButton.setVisibility(View.VISIBLE);
		} else {
			skipButton.setVisibility(View.INVISIBLE);
		}
		viewScaler.setViewPositionNoSuoxiao(skipButton, 13, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY);
		skipButton.setImageResource(BaseCommon.getImageViewId(context,
				"bt_skip"));
		// 是否是第一次打开self magic game
		if (CommonSharePreferences.getFirstOpenMofa(context)) {
			introLayout.setVisibility(View.INVISIBLE);
			playVideo(videoPath);
			CommonSharePreferences.setFirstOpenMofa(context);
		} else {
			videoView.setVisibility(View.INVISIBLE);
		}

		// Single choice mode plus the item listener send a tapped position straight to
		// playCardByIndex.
		productListView = (ListView) findViewById(R.id.productListView);
		productListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new MofaCardAdapter(context, iconResIds);
		productListView.setAdapter(adapter);
		productListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				playCardByIndex(position);
			}
		});

	}

	/**
	 * Fills up to six name fields from rankingData.topList, one per entry, leaving fields beyond
	 * the list size unchanged. rankingData must be non-null, since size() is read before the try.
	 * Example: a three-entry list sets only tvRankName1 to tvRankName3.
	 */
	final void updateRankingNames() {
		int rankCount = rankingData.topList.size();
		try {
			if (rankCount > 0) {
				tvRankName1.setText(rankingData.topList.get(0).name);
			}
			if (rankCount > 1) {
				tvRankName2.setText(rankingData.topList.get(1).name);
			}
			if (rankCount > 2) {
				tvRankName3.setText(rankingData.topList.get(2).name);
			}
			if (rankCount > 3) {
				tvRankName4.setText(rankingData.topList.get(3).name);
			}
			if (rankCount > 4) {
				tvRankName5.setText(rankingData.topList.get(4).name);
			}
			if (rankCount > 5) {
				tvRankName6.setText(rankingData.topList.get(5).name);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * When both the week and magic scores are 0, it shows the plain rank button and hides the
	 * badge. Otherwise it shows the weekly button and the user's weekly rank plus a fixed suffix.
	 * Nothing changes while either result or its userRecord is null.
	 */
	final void updateWeekBadge() {
		if (rankingData != null && magicData != null) {
			if (rankingData.userRecord != null && magicData.userRecord != null) {
				if (magicData.userRecord.score == 0 && rankingData.userRecord.score == 0) {
					magicRankButton.setBackgroundResource(R.drawable.btn_paihang);
					tvWeekBadge.setVisibility(View.INVISIBLE);
				} else {
					magicRankButton.setBackgroundResource(R.drawable.btn_paihang_week);
					tvWeekBadge.setVisibility(View.VISIBLE);
					tvWeekBadge.setText(rankingData.userRecord.rank + "(周)");
				}
			}
		}
	}

	/**
	 * Opens the in-app web view at the shop URL for the current card type; types 3 and 4 share one
	 * URL, and any type outside 1 to 5 falls back to the first URL.
	 */
	final void openWebPage() {
		Intent intent = new Intent();
		intent.setClass(context, WebViewActivity.class);
		if (AppState.cardType == 1) {
			// 圣诞节 单次卡
			intent.putExtra("url", singleCardUrl);
		} else if (AppState.cardType == 2) {
			// S.
			intent.putExtra("url", setCardUrl);
		} else if (AppState.cardType == 3 || AppState.cardType == 4) {
			// a b
			intent.putExtra("url", practiceCardUrl);
		} else if (AppState.cardType == 5) {
			// 高品质
			intent.putExtra("url", highEndCardUrl);
		} else {
			intent.putExtra("url", singleCardUrl);
		}
		startActivity(intent);
	}

	/**
	 * Logs a ScanCard analytics event for the card about to play; types 3 and 4 both report "3"
	 * and type 5 reports "4", so the value is not always the type.
	 */
	private void reportScanCard() {
		if (AppState.cardType == 1) {
			EventTracker.logEventWithValue(context, "ScanCard", "1");
		} else if (AppState.cardType == 2) {
			EventTracker.logEventWithValue(context, "ScanCard", "2");
		} else if (AppState.cardType == 3) {
			EventTracker.logEventWithValue(context, "ScanCard", "3");
		} else if(AppState.cardType == 4){
			EventTracker.logEventWithValue(context, "ScanCard", "3");
		}else if(AppState.cardType == 5){
			EventTracker.logEventWithValue(context, "ScanCard", "4");
		}
	}

	/**
	 * Each of these starts a task given this activity; any result reaches the screen through that
	 * task, not as a return value.
	 */
	final void getAllRanking() {
		new AllRankingTask(this)
				.execute();
	}

	private void getSaveScanRecord() {
		new SaveScanRecordTask(this).execute();
	}

	private void getWeekRanking() {
		new WeekRankingTask(this).execute();
	}

	/**
	 * Stops playback and drops the reference, so pauseVideo, onPause and onResume skip the video
	 * afterwards; exceptions are only printed.
	 */
	private void releaseVideo() {
		try {
			if (videoView != null)
				videoView.stopPlayback();
			videoView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pauseVideo() {
		try {
			if (videoView != null)
				videoView.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each card-play path in this class ends here, so the scan event is logged before the playback
	 * activity, named by package and class string, is started.
	 */
	final void startPlaybackActivity() {
		reportScanCard();
		Intent intent = new Intent();
		intent.setClassName(packageName, playbackClassName);
		startActivity(intent);

	}

	private void openMall() {
		startActivity(new Intent(context,MallActivity.class));
	}

	/**
	 * Plays the given URI in the video view and wires listeners; on completion it hides the video
	 * and skip button and reveals the menu. Because the error listener returns false, the player
	 * then reports completion, so a failed video also falls back to the menu.
	 */
	public void playVideo(String videoPath) {
		try {
			if (videoPath != null && !videoPath.equals("")) {
				System.out.println("path :" + videoPath);
				videoView.setVideoURI(Uri.parse(videoPath));
				videoView.requestFocus();
				videoView.start();
				videoView
						.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								videoView.setVisibility(View.INVISIBLE);
								skipButton.setVisibility(View.INVISIBLE);
								introLayout.setVisibility(View.VISIBLE);
							}
						});

				videoView
						.setOnPreparedListener(new OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
							}
						});

				videoView.setOnErrorListener(new OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						System.out.println("occur error!!!!!!!!");
						return false;
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the ranking panel in one of two states. With shown true, the buy-card and close
	 * buttons take entries 30 and 29 and the buy-card button shows the play-video image. With
	 * false, they take 27 and 28 and show the buy-card image. The stored flag later decides what
	 * the buy-card button does, and the panel is made visible in both cases.
	 */
	public void updateRankingState(boolean shown) {
		if (shown) {
			viewScaler.setViewPosition(buyCardButton, 30, ScreenLayouts.sceneRects,
					scaleX, scaleY, offsetX, offsetY, scale);
			viewScaler.setViewPosition(closeRankingButton, 29, ScreenLayouts.sceneRects,
					scaleX, scaleY, offsetX, offsetY, scale);
			buyCardButton.setBackgroundResource(R.drawable.bt_play_video);
		} else {
			viewScaler.setViewPosition(buyCardButton, 27, ScreenLayouts.sceneRects,
					scaleX, scaleY, offsetX, offsetY, scale);
			viewScaler.setViewPosition(closeRankingButton, 28, ScreenLayouts.sceneRects,
					scaleX, scaleY, offsetX, offsetY, scale);
			buyCardButton.setBackgroundResource(R.drawable.bt_buy_card);
		}
		rankingShown = shown;
		rankingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Dispatches on the clicked view by identity; all ranking names and option labels open the
	 * ranking activity. The magic rank button opens the panel in its false state when both scores
	 * are 0 and the ranking activity otherwise. It does nothing until both ranking results and
	 * their user records are loaded.
	 */
	@Override
	public void onClick(View v) {
		if (v == startButton) {
			EventTracker.logEvent(context, "Aanimation");
			videoView.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.VISIBLE);
			introLayout.setVisibility(View.INVISIBLE);
			playVideo(videoPath);
		} else if (v == buyButton) {
			EventTracker.logEvent(context, "Buy");
			openMall();
		} else if (v == weekRankButton) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == allRankButton) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvRankName1) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvRankName2) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvRankName3) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvRankName4) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvRankName5) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvRankName6) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvOption9) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvOption11) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvOption13) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvOption15) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvOption17) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == tvOption19) {
			startActivity(new Intent(context,MagicPaihangActivity.class));
		} else if (v == backButton) {
			finish();
		} else if (v == skipButton) {
			videoView.setVisibility(View.INVISIBLE);
			skipButton.setVisibility(View.INVISIBLE);
			introLayout.setVisibility(View.VISIBLE);
		} else if (v == magicRankButton) {
			if (rankingData != null && magicData != null
					&& rankingData.userRecord != null && magicData.userRecord != null) {
				if (rankingData.userRecord.score == 0 && magicData.userRecord.score == 0) {
					updateRankingState(false);
				} else {
					startActivity(new Intent(context, MagicPaihangActivity.class));
				}
			}
		} else if (v == buyCardButton && !this.rankingShown) {
			EventTracker.logEvent(context, "Buy");
			Intent intent = new Intent();
			intent.setClass(context, WebViewActivity.class);
			intent.putExtra("url", singleCardUrl);
			startActivity(intent);
		} else if (v == buyCardButton && this.rankingShown) {
			rankingLayout.setVisibility(View.INVISIBLE);
		} else if (v == closeRankingButton) {
			rankingLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Order matters: window features must be requested before setContentView, views exist only
	 * after it, and initData must precede bindViews; the week ranking task is started between the
	 * two.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		initData();
		getWeekRanking();
		bindViews();
	}

	/**
	 * Builds the managed dialogs opened through showDialog. Dialogs 1 and 2 offer an ownership
	 * choice (0) and a purchase choice; dialog 3 offers only purchase. Each listener reads
	 * AppState.cardType at click time, so a dialog created once and shown again still acts on the
	 * card last tapped.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case 1:{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.logo);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.select_product_single_test, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					// Claiming ownership sets the purchase flag and unlocks the card key in
					// CacheSp, then follows the same download-or-play path as playCardByIndex for
					// that type.
					case 0://有
						if (AppState.cardType == 1) {
							CommonSharePreferences.setBuyMofa1(context);
							new CacheSp().unlockCardIds(context, "4000001");
							// 聖誕節
							downloadCardVideos("christmas.mp4",AppState.christmasPath,"raz_20.mp4",AppState.raz20Path,AppState.card1PackagePath);
						} else if (AppState.cardType == 2) {
							//S
							CommonSharePreferences.setBuyMofa2(context);
							new CacheSp().unlockCardIds(context, "4000002");
							if(new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")&&
									new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")){
								downloadVideo("bad.mp4",AppState.pinyinPackagePath);
							}else if(!new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")&&
									new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")){
									downloadVideo("bad.mp4", AppState.badPath1);
							}else{
								startPlaybackActivity();
							}
						} else if (AppState.cardType == 3) {
							//a
							CommonSharePreferences.setBuyMofa3(context);
							new CacheSp().unlockCardIds(context, "4000003");
							downloadVideo("a_1.mp4", AppState.a1Path);
						} else if (AppState.cardType == 4) {
							//b
							CommonSharePreferences.setBuyMofa3(context);
							new CacheSp().unlockCardIds(context, "4000003");
							downloadVideo("bag_1.mp4", AppState.bag1Path);
						} else if(AppState.cardType == 5){
							//a_baby
							CommonSharePreferences.setBuyMofa5(context);
							new CacheSp().unlockCardIds(context, "4000004");
							downloadVideo("a_baby.mp4", AppState.babyPath);
						}
						break;
					// Dialog 1 sends the purchase choice to the card's shop page through
					// openWebPage.
					case 1: // 购买
						openWebPage();
						break;
					}
				}
			});
			dialog = builder.create();
			break;
		}
			
		case 2:{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.logo);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.select_product_all_test, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0://有
						if (AppState.cardType == 1) {
							CommonSharePreferences.setBuyMofa1(context);
							new CacheSp().unlockCardIds(context, "4000001");
							downloadCardVideos("christmas.mp4",AppState.christmasPath,"raz_20.mp4", AppState.raz20Path, AppState.card1PackagePath);
						} else if (AppState.cardType == 2) {
							CommonSharePreferences.setBuyMofa2(context);
							new CacheSp().unlockCardIds(context, "4000002");
							if(new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")&&
									new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")){
								downloadVideo("bad.mp4",AppState.pinyinPackagePath);
							}else if(!new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")&&
									new com.renlavex.raz.utils.BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")){
								downloadVideo("bad.mp4", AppState.badPath1);
							}else{
								startPlaybackActivity();
							}
						} else if (AppState.cardType == 3) {
							CommonSharePreferences.setBuyMofa3(context);
							new CacheSp().unlockCardIds(context, "4000003");
							downloadVideo("a_1.mp4", AppState.a1Path);
						} else if (AppState.cardType == 4) {
							CommonSharePreferences.setBuyMofa3(context);
							new CacheSp().unlockCardIds(context, "4000003");
							downloadVideo("bag_1.mp4", AppState.bag1Path);
						} else if(AppState.cardType == 5){
							CommonSharePreferences.setBuyMofa5(context);
							new CacheSp().unlockCardIds(context, "4000004");
							downloadVideo("a_baby.mp4", AppState.babyPath);
						}
						break;
					// Dialog 2's second choice opens the mall instead of a single shop page.
					case 1: // 购买全部套产品
						openMall();
						break;
					}
				}
			});
			dialog = builder.create();
			break;
		}
	case 3:{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("您是否有该套产品？");
		builder.setItems(R.array.select_product_single_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0: // 购买
					openWebPage();
					break;
				}
			}
		});
		dialog = builder.create();
		break;
	}
	
	case 4:{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("您是否有该套产品？");
		builder.setItems(R.array.select_product_all_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				// In dialog 4 only choice 1 starts anything; choice 0 just closes the dialog.
				case 1: // 购买全部套产品
					openMall();
					break;
				}
			}
		});
		dialog = builder.create();
		break;
	}
		}
		return dialog;
	}

	/**
	 * Resets the saved position and stops the video; after this videoView is null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resumePosition = 0;
		releaseVideo();
	}

	/**
	 * Saves the current position before pausing so onResume can seek back, lets the screen turn
	 * off, and pauses the player held by MediaCommon as well.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				resumePosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseVideo();
		MediaCommon.pauseMediaplay();
	}

	/**
	 * Skips the restart on the first resume, which follows onCreate. A pending scan result updates
	 * the card record from preferences and refreshes the list, then the flag is cleared so this
	 * runs once. When Constant.isUpdate is set and the user is logged in, the scan record is saved
	 * and the week ranking fetched again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (resumeCount > 0) {
			if (videoView != null) {
				videoView.start();
				// start() comes before seekTo(resumePosition), so playback continues from the
				// position saved in onPause.
				videoView.seekTo(resumePosition);
			}
		}
		if (AppState.waitingScanResult) {
			ConstantMagicGame.gameCardRecordInt1(context,
					CommonSharePreferences.spGeScanCard1(context));
			adapter.notifyDataSetChanged();
			AppState.waitingScanResult = false;
		}
		resumeCount++;
		if (Constant.isUpdate) {
			if(User.isLogin(context)){
				getSaveScanRecord();				
				getWeekRanking();
			}
		}
	}

}
