/*
 * Runs a full-screen card menu: on first open it plays an intro video over a cover layout, then
 * shows a list built from the three group ids in cardIds. Each card tap reaches onChoice,
 * onSecondaryChoice or onEbookSelected. Each of those writes AppState.cardType, checks a
 * preference flag or a CacheSp buy status, and then either downloads or launches the card game
 * through loadMagicCard, or shows the purchase overlay from setViewLoginOrScan. The LoginState
 * subscription lives between initData and onDestroy and replays a pending tap once login succeeds.
 * Scanner results return through request code 12 and are submitted by an UnlockPaymentTask.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.renlavex.raz.custom.ClickImageView;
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
 * Card menu screen: plays an intro video, lists card groups, and gates each card behind a purchase
 * check that reads either the local preference flag or the cached buy status for a numeric key.
 * AppState.cardType carries the chosen card into goods lookup and scan tracking.
 */
public class MofaNewst2Activity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	/**
	 * Both overlay roots are looked up only when their overlay is shown, so each stays null until
	 * setViewLoginOrScan or showScanLayout has run once.
	 */
	RelativeLayout loginLayout, scanLayout;
	private VideoBiz videoBiz;

	Context context;

	/**
	 * Assigned in initData and played by playVideo, both on first open and whenever startButton is
	 * tapped.
	 */
	private String adVideoUrl;
	MyVideoView videoView;
	RelativeLayout buttonLayout;
	RelativeLayout videoCoverLayout;
	private RelativeLayout tipLayout;
	private ImageView startButton;
	ImageView skipButton;
	private ClickImageView loginButton;
	private ListView cardListView;
	private ClickImageView cardButton;
	private ClickImageView translucentButton;
	VideoGridAdapter cardAdapter;
	/**
	 * Rebuilt by initCardAdapter as the group ids 0, 1 and 2; VideoGridAdapter receives this list
	 * as its rows, so refreshCardList rebuilds it before creating a new adapter.
	 */
	private List<Integer> cardIds;
	/**
	 * Read only by the webBuyButton branch of onClick: false opens the shop page in a
	 * WebViewActivity, true just hides the tip layout.
	 */
	private boolean hasBought;
	private ImageView closeButton;
	private ImageView webBuyButton;
	private ImageView closeTipButton;
	private ImageView buyButton, mofa7Button;
	private ImageView rankButton;
	private ImageView panelSlot1, panelSlot2, panelSlot3, panelSlot4, panelSlot5, panelSlot6, panelSlot7, panelSlot8;
	/**
	 * Counts completed onResume calls; onResume restarts and seeks the video only when this is
	 * above zero, so the first resume after onCreate leaves the intro playback alone.
	 */
	private int resumeCount = 0;

	private String packageName;
	private String targetClassName;
	/**
	 * Config value read in initData; openHongbaoIfEligible calls equals on it, so initData must
	 * run before that method.
	 */
	String enableHongbao;

	/**
	 * Ratio of the screen to a 1280 by 720 layout, set in initData; a 1920 by 1080 screen gives
	 * 1.5 for both axes.
	 */
	float scaleX = 1;
	private float scaleY = 1;
	/**
	 * offsetX, offsetY and scale keep their initial 0, 0 and 1 in this class and are passed
	 * unchanged into every positionViewByLayout and positionView call.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1;
	/**
	 * Milliseconds saved by onPause, used by onResume to seek after restarting, and reset to 0 in
	 * onDestroy.
	 */
	private int playbackPosition = 0;
	private String shopUrl = "";
	/**
	 * Holds the last "result" extra returned by the scanner activity.
	 */
	private String scanResult = "";
	private ImageView cardSlot0, cardSlot1;
	private ImageView loginActionButton, loginCloseButton;
	private TextView loginPromptText, loginOption1Text, loginOption2Text;
	private RelativeLayout loginTipLayout, loginHintLayout, scanHintLayout;
	private ImageView loginBgImage, loginHintBgImage, loginNoteImage;
	private ImageView scanCloseButton, scanActionButton, scanIconLeft, scanIconRight, scanIconExtra, scanBgImage;
	private TextView scanText, loginNoteText;

	ArrayList<StepCounter> magicCards;

	Handler handler = new MagicHandler(this);

	/**
	 * Builds one of four item-list dialogs for ids 1 to 4; all share the icon and title and differ
	 * only in the item array and the listener that handles the pick. Any other id leaves dialog
	 * null and returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		switch (id) {

		case 1:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.buyDialog, new ConfirmDialogListener(this));
			dialog = builder.create();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.buyDialog2, new TwoOptionDialogListener(this));
			dialog = builder.create();
			break;
		case 3:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.loginDialog, new LoginDialogListener(this));
			dialog = builder.create();
			break;
		case 4:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您是否有该套产品？");
			builder.setItems(R.array.buyDialog_3, new LoginPromptDialogListener2(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	/**
	 * Handles only request code 12, the code openScanner uses for the scanner activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case 12: {

			// Extras are read only on RESULT_OK, so a cancelled scan leaves scanResult and
			// AppState2.scanPending unchanged.
			if (resultCode == RESULT_OK) {
				scanResult = data.getExtras().getString("result");
				// An empty result clears AppState2.scanPending; a non-empty one is stored and
				// submitted only when the user is logged in, otherwise nothing further happens.
				if (scanResult.equals("")) {
					AppState2.scanPending = false;
				} else {
					if (User.isLogin(context)) {
						CommonSharePreferences.setErweima(context, scanResult);
						submitScanCode(scanResult);
					}
				}
			}
		}
			break;
		}

	}

	/**
	 * Each call starts a new UnlockPaymentTask bound to this activity with the scanned code; the
	 * outcome is handled inside that task.
	 */
	private void submitScanCode(String code) {
		UnlockPaymentTask task = new UnlockPaymentTask(this, code);
		task.execute();
	}

	/**
	 * Called once from onCreate, after initData and before initViews.
	 */
	private void getAndSaveGameData() {
		LoadMagicGameTask task = new LoadMagicGameTask(this);
		task.execute();
	}

	/**
	 * onResume calls this only when Constant.isUpdate is set and the user is logged in.
	 */
	private void getSaveScanRecord() {
		LoadScanCardTask task = new LoadScanCardTask(this);
		task.execute();
	}

	private RelativeLayout cardLayout;

	/**
	 * Resets the saved position, unregisters from EventBus so no LoginState event reaches this
	 * destroyed instance, then stops playback.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		playbackPosition = 0;
		EventBus.getDefault().unregister(this);
		releaseVideo();
	}

	private void releaseVideo() {
		// Nulls videoView after stopping, so later null checks in pauseVideo, onPause and onResume
		// skip the player; any exception from stopPlayback is only printed.
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Runs for each posted LoginState; a failed status does nothing, and a successful one rebuilds
	 * the list so purchase badges match the new account before any pending tap is replayed.
	 */
	@Subscribe
	public void onEventMainThread(LoginState state) {

		if (state.getStatus()) {

			refreshCardList();
			// A login that no tap of this screen asked for only refreshes the list.
			if (!LoginState.getMagicLogin()) {
				return;
			}
			// Position -1 is what loginButton stores, so that case opens the activation card
			// through startJikaCard; any other position re-runs the adapter's tap with the stored
			// type.
			if (LoginState.getPosition() != -1) {
				cardAdapter.onItemClick(LoginState.getPosition(), LoginState.getType());
			} else {
				startJikaCard();
			}
			// Cleared only after the replay, so a later login without a new tap only refreshes the
			// list.
			LoginState.setMagicLogin(false);

		}
	}

	/**
	 * Must run before initViews, which reads scaleX, scaleY, videoBiz, cardIds and adVideoUrl; it
	 * also registers for LoginState events.
	 */
	private void initData() {
		context = this;
		resumeCount = 0;

		// width and height come from the base activity; a 1280 by 720 screen gives a scale of 1 on
		// both axes.
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();

		enableHongbao = ConfigBiz.getConfigParams(context, "EnableWeiXinRedPackage");

		shopUrl = ConfigBiz.getConfigParams(context, "TaoBaoCard_Home");
		packageName = this.getPackageName();
		// Builds the fully qualified name of the VideoPlayback activity in this package;
		// launchCardGame starts it by this name.
		targetClassName = new StringBuilder(String.valueOf(packageName)).append(".")
			.append("samples.VideoPlayback.app.VideoPlayback.VideoPlayback").toString();

		adVideoUrl = "http://media.example/CardAd.mp4";

		// Fills cardIds before initViews hands the list to the adapter.
		initCardAdapter();

		EventBus.getDefault().register(this);
	}

	/**
	 * Each onResume starts a new thread running DelayedMessageRunnable2 with this activity;
	 * nothing here stops or joins it.
	 */
	private void startBackgroundTask() {

		Thread th = new Thread(new DelayedMessageRunnable2(this));
		th.start();
	}

	/**
	 * Empties the previous list before dropping it, then creates a fresh list holding the group
	 * ids 0, 1 and 2.
	 */
	private void initCardAdapter() {

		if (cardIds != null) {
			cardIds.clear();
			cardIds = null;
		}
		cardIds = new ArrayList<Integer>();
		cardIds.add(0);
		cardIds.add(1);
		cardIds.add(2);

	}

	private void openHongbaoIfEligible() {
		// Opens HongbaoActivity only when the config value is "1" and the stored count is above
		// zero; a count of zero or less does nothing.
		if (enableHongbao.equals("1")) {
			int times = CommonSharePreferences.getHongbaoTimes(context);

			if (times > 0) {
				startActivity(new Intent(context, HongbaoActivity.class));
			}
		}
	}

	// Shows the second-level card panel; panelType 2 has three cards, panelType 3 has four.
	private void showCardPanel(int groupId, int panelType) {
		// The two badges in slots 6 and 7 share one check, the same preference flag and cache key
		// that gate both cards in onSecondaryChoice.
		if (panelType == 2) {
			positionViewByLayout(panelSlot1, 6);
			positionViewByLayout(panelSlot2, 7);
			positionViewByLayout(panelSlot3, 8);
			positionViewByLayout(panelSlot5, 9);
			positionViewByLayout(panelSlot6, 16);
			positionViewByLayout(panelSlot7, 17);

			panelSlot1.setBackgroundResource(R.drawable.magic_select_2);
			if (CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003")) {
				panelSlot6.setBackgroundResource(R.drawable.buyed);
				panelSlot7.setBackgroundResource(R.drawable.buyed);
			} else {
				panelSlot6.setBackgroundResource(R.drawable.mofaai_seven);
				panelSlot7.setBackgroundResource(R.drawable.mofaai_seven);
			}
			panelSlot2.setBackgroundResource(R.drawable.mofa_card_3_1);
			panelSlot3.setBackgroundResource(R.drawable.mofa_card_3_2);

			panelSlot8.setVisibility(View.GONE);
			panelSlot4.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
		} else if (panelType == 3) {
			positionViewByLayout(panelSlot1, 10);
			positionViewByLayout(panelSlot2, 11);
			positionViewByLayout(panelSlot3, 12);
			positionViewByLayout(panelSlot4, 13);
			positionViewByLayout(panelSlot5, 14);
			positionViewByLayout(panelSlot6, 18);
			positionViewByLayout(panelSlot7, 19);
			positionViewByLayout(panelSlot8, 20);

			// Each of slots 6 to 8 shows the bought image when the bundle flag or key 4000005 is
			// set, or when that slot's own flag or key is set, matching the gates of
			// onEbookSelected menus 0, 1 and 2.
			if (CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005")
				|| CommonSharePreferences.getBuyMofa6_1(context) || new CacheSp().spGetBuyStatus(context, "4000008")) {
				panelSlot6.setBackgroundResource(R.drawable.buyed);
			} else {
				panelSlot6.setBackgroundResource(R.drawable.mofaai_seven);
			}
			if (CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005")
				|| CommonSharePreferences.getBuyMofa6_2(context) || new CacheSp().spGetBuyStatus(context, "4000009")) {
				panelSlot7.setBackgroundResource(R.drawable.buyed);
			} else {
				panelSlot7.setBackgroundResource(R.drawable.mofaai_seven);
			}
			if (CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005")
				|| CommonSharePreferences.getBuyMofa6_3(context) || new CacheSp().spGetBuyStatus(context, "4000010")) {
				panelSlot8.setBackgroundResource(R.drawable.buyed);
			} else {
				panelSlot8.setBackgroundResource(R.drawable.mofaai_seven);
			}

			panelSlot1.setBackgroundResource(R.drawable.magic_select_3);
			panelSlot2.setBackgroundResource(R.drawable.mofa_card_6_1);
			panelSlot3.setBackgroundResource(R.drawable.mofa_card_6_2);
			panelSlot4.setBackgroundResource(R.drawable.mofa_card_6_3);

			panelSlot8.setVisibility(View.VISIBLE);
			panelSlot4.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
		}

		// The four listeners are rebound on each call and capture groupId and panelType; a
		// panelType other than 2 or 3 changes no slot images but still rebinds them.
		panelSlot5.setOnClickListener(new HideButtonLayoutClickListener(this));
		panelSlot2.setOnClickListener(new ChoiceClickListener(this, groupId, panelType));
		panelSlot3.setOnClickListener(new AltChoiceClickListener(this, groupId, panelType));
		panelSlot4.setOnClickListener(new HideOptionClickListener(this, groupId, panelType));
	}

	/**
	 * Handles a tap on a first-level card; each branch sets AppState.cardType first, so the
	 * purchase overlay, requestGoodsDetail and recordScanCard all act on the tapped card even when
	 * the purchase check fails.
	 */
	void onChoice(int groupId, int menuId) {
		if (groupId == 0) {

			if (menuId == 0) {
				AppState.cardType = 1;
				if (CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001")) {

					// loadMagicCardGroup downloads when any of its three files is missing and
					// launches the game only when all are present.
					loadMagicCardGroup("christmas.mp4", AppState.christmasPath, "raz_20.mp4", AppState.raz20Path,
						AppState.raz20ThumbPath);
				} else {
					setViewLoginOrScan(false);
				}
			} else if (menuId == 1) {
				AppState.cardType = 2;
				if (CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002")) {

					// The presence of bag.mp4 only chooses the path used to download bad.mp4: bag
					// missing and bad missing downloads to badPath1, bag present and bad missing
					// downloads to badPath2, and bad present launches the game in either case.
					if (new BaseCommon().isNeedLoad("raz_card_video", "bag.mp4")) {
						if (new BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")) {
							loadMagicCard("bad.mp4", AppState.badPath1);
						} else {
							launchCardGame();
						}
					} else {
						if (new BaseCommon().isNeedLoad("raz_card_video", "bad.mp4")) {
							loadMagicCard("bad.mp4", AppState.badPath2);
						} else {
							launchCardGame();
						}
					}

				} else {
					setViewLoginOrScan(false);
				}
			} else if (menuId == 2) {
				AppState.cardType = 5;
				if (CommonSharePreferences.getBuyMofa5(context) || new CacheSp().spGetBuyStatus(context, "4000004")) {
					// Stores the preference flag so later checks for this card pass on the flag
					// alone.
					CommonSharePreferences.setBuyMofa5(context);

					loadMagicCard("a_baby.mp4", AppState.babyPath);
				} else {
					setViewLoginOrScan(false);
				}
			} else if (menuId == 3) {
				// Menus 3 and 4 have no purchase check of their own; they open the second-level
				// panel as type 2 or type 3, and each card there is checked when its slot is
				// tapped.
				showCardPanel(0, 2);
			} else if (menuId == 4) {
				showCardPanel(0, 3);
			}
		}

		else if (groupId == 1) {

			if (menuId == 0) {
				AppState.cardType = 14;
				if (CommonSharePreferences.getBuyMofa14(context) || new CacheSp().spGetBuyStatus(context, "4000011")) {

					loadMagicCard("w2_autumn.mp4", AppState.autumnPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

			else if (menuId == 1) {

				AppState.cardType = 15;
				if (CommonSharePreferences.getBuyMofa15(context) || new CacheSp().spGetBuyStatus(context, "4000012")) {

					// Starts up to three downloads, each skipped when its file is already in its
					// folder; only loadMagicCard can go on to launch the game.
					downloadEbookCard("carloscountskittens_five.mp3", AppState.carlosPath);
					downloadSignWordCard("bird_goes_home.mp4", AppState.birdPath);
					loadMagicCard("levela_book1_03.mp4", AppState.levelaPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

			else if (menuId == 2) {

				AppState.cardType = 19;
				if (CommonSharePreferences.getBuyMofa19(context) || new CacheSp().spGetBuyStatus(context, "4000016")) {

					loadMagicCard("foil.mp4", AppState.foilPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

		} else if (groupId == 2) {

			if (menuId == 0) {
				AppState.cardType = 16;
				// Group 2 menus 0 to 2 fetch their episode video when it is missing, before and
				// regardless of the purchase check; only the poster video is gated.
				downloadCardIfNeeded("ear1_01.mp4", AppState.ear1Path);
				if (CommonSharePreferences.getBuyMofa16(context) || new CacheSp().spGetBuyStatus(context, "4000013")) {

					loadMagicCard("ear1_haibao.mp4", AppState.ear1HaibaoPath);
				} else {
					setViewLoginOrScan(false);
				}
			} else if (menuId == 1) {
				AppState.cardType = 17;
				downloadCardIfNeeded("ear2_01.mp4", AppState.ear2Path);

				if (CommonSharePreferences.getBuyMofa17(context) || new CacheSp().spGetBuyStatus(context, "4000014")) {

					loadMagicCard("ear2_haibao.mp4", AppState.ear2HaibaoPath);
				} else {
					setViewLoginOrScan(false);
				}
			} else if (menuId == 2) {
				AppState.cardType = 18;
				downloadCardIfNeeded("ear3_01.mp4", AppState.ear3Path);

				if (CommonSharePreferences.getBuyMofa18(context) || new CacheSp().spGetBuyStatus(context, "4000015")) {

					loadMagicCard("ear3_haibao.mp4", AppState.ear3HaibaoPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

			else if (menuId == 3) {
				AppState.cardType = 20;

				if (CommonSharePreferences.getBuyMofa20(context) || new CacheSp().spGetBuyStatus(context, "4000017")) {

					loadMagicCard("ear4_haibao.mp4", AppState.ear4HaibaoPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

			else if (menuId == 4) {
				AppState.cardType = 21;

				if (CommonSharePreferences.getBuyMofa21(context) || new CacheSp().spGetBuyStatus(context, "4000018")) {

					loadMagicCard("ear5_haibao.mp4", AppState.ear5HaibaoPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

			else if (menuId == 5) {
				AppState.cardType = 22;

				if (CommonSharePreferences.getBuyMofa22(context) || new CacheSp().spGetBuyStatus(context, "4000019")) {

					loadMagicCard("ear6_haibao.mp4", AppState.ear6HaibaoPath);
				} else {
					setViewLoginOrScan(false);
				}
			}

		}
	}

	/**
	 * Handles the two cards of the type 2 panel; both use the same flag and key but set cardType 3
	 * or 4, which requestGoodsDetail maps to one goods id and recordScanCard logs as separate
	 * values.
	 */
	void onSecondaryChoice(int groupId, int menuId) {
		if (groupId == 0) {
			if (menuId == 0) {
				AppState.cardType = 3;
				if (CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003")) {
					loadMagicCard("a_1.mp4", AppState.a1Path);
				} else {
					setViewLoginOrScan(false);

				}

			} else if (menuId == 1) {
				AppState.cardType = 4;
				if (CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003")) {

					loadMagicCard("bag_1.mp4", AppState.bag1Path);
				} else {
					setViewLoginOrScan(false);

				}

			}

		}

	}

	/**
	 * Places a view from the ViewLayoutTables.rectSetC rectangle at rectIndex; positionView below
	 * does the same with ScreenLayouts.frameRects, which the overlays use.
	 */
	private void positionViewByLayout(View view, int rectIndex) {

		videoBiz.setViewPosition(view, rectIndex, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);

	}

	private void positionView(View view, int rectIndex) {

		videoBiz.setViewPosition(view, rectIndex, ScreenLayouts.frameRects, scaleX, scaleY, offsetX, offsetY, scale);

	}

	/**
	 * Saves the position before pausing so onResume can seek back, drops keep-screen-on, and also
	 * pauses MediaCommon playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				playbackPosition = videoView.getCurrentPosition();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseVideo();

		MediaCommon.pauseMediaplay();

	}

	private void pauseVideo() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Depends on initData having set the scale factors, videoBiz and cardIds; it binds views,
	 * places them, then decides whether the intro video plays.
	 */
	private void initViews() {
		setTopView("正在加载中，请稍后...");
		videoView = (MyVideoView) findViewById(R.id.videoView);
		cardLayout = (RelativeLayout)findViewById(R.id.billboard);

		videoCoverLayout = (RelativeLayout) findViewById(R.id.videoCoverLayout);
		tipLayout = (RelativeLayout) findViewById(R.id.mall_rl_tip);
		rankButton = (ImageView) findViewById(R.id.rankButton);
		rankButton.setOnClickListener(this);
		// This variant receives only scaleX and scaleY, not the offsets or the extra scale factor.
		videoBiz.setViewPositionNoSuoxiao(rankButton, 5, ScreenLayouts.sceneRects, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(rankButton, 5, ScreenLayouts.sceneRects, scaleX, scaleY);

		CommonBitmap.changeDrawable(context, cardLayout, R.drawable.back);

		cardSlot0 = (ImageView) findViewById(R.id.cardSlot0);
		
		cardSlot1 = (ImageView) findViewById(R.id.cardSlot1);
	
		loginButton = (ClickImageView) findViewById(R.id.loginButton);
		mofa7Button = (ImageView) findViewById(R.id.mofa7Button);
		webBuyButton = (ImageView) findViewById(R.id.mall_iv_close2);

		closeTipButton = (ImageView) findViewById(R.id.close);

		startButton = (ImageView) findViewById(R.id.startButton);
		buyButton = (ImageView) findViewById(R.id.buyButton);
		closeButton = (ImageView) findViewById(R.id.closeButton);
		cardButton = (ClickImageView) findViewById(R.id.card);
		cardButton.setOnClickListener(this);

		translucentButton = (ClickImageView) findViewById(R.id.translucent);
		translucentButton.setOnClickListener(this);

		buttonLayout = (RelativeLayout) findViewById(R.id.buttonLayout);
		tipLayout = (RelativeLayout) findViewById(R.id.mall_rl_tip);

		panelSlot1 = (ImageView) findViewById(R.id.panelSlot1);
		panelSlot2 = (ImageView) findViewById(R.id.panelSlot2);
		panelSlot3 = (ImageView) findViewById(R.id.panelSlot3);
		panelSlot4 = (ImageView) findViewById(R.id.panelSlot4);
		panelSlot6 = (ImageView) findViewById(R.id.panelSlot6);
		panelSlot7 = (ImageView) findViewById(R.id.panelSlot7);
		panelSlot8 = (ImageView) findViewById(R.id.panelSlot8);
		panelSlot5 = (ImageView) findViewById(R.id.panelSlot5);

		webBuyButton.setOnClickListener(this);
		closeTipButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		positionViewByLayout(cardSlot0, 0);
		positionViewByLayout(cardSlot1, 1);
		positionViewByLayout(startButton, 3);
		positionViewByLayout(buyButton, 2);
		positionViewByLayout(cardButton, 4);
		positionViewByLayout(translucentButton, 21);
		positionViewByLayout(loginButton, 5);
		positionViewByLayout(mofa7Button, 15);

		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		skipButton = (ImageView) findViewById(R.id.skipButton);
		skipButton.setOnClickListener(this);
		// The first-open flag both shows skipButton and starts the intro; setFirstOpenMofa is
		// called after playVideo, so later opens hide the video and show the cover instead.
		if (CommonSharePreferences.getFirstOpenMofa(context)) {
			skipButton.setVisibility(View.VISIBLE);
		} else {
			skipButton.setVisibility(View.INVISIBLE);
		}
		videoBiz.setViewPositionNoSuoxiao(skipButton, 13, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		skipButton.setImageResource(BaseCommon.getImageViewId(context, "bt_skip"));

		if (CommonSharePreferences.getFirstOpenMofa(context)) {
			videoCoverLayout.setVisibility(View.INVISIBLE);
			playVideo(adVideoUrl);
			CommonSharePreferences.setFirstOpenMofa(context);
		} else {
			videoView.setVisibility(View.INVISIBLE);
		}

		cardListView = (ListView) findViewById(R.id.scrollGalleryLayout);
		// cardIds must already be filled by initData, or the list starts with no rows.
		cardAdapter = new VideoGridAdapter(this, context, cardIds);
		cardListView.setAdapter(cardAdapter);

		// Same badge rule as refreshMofa7Button, which onResume repeats on each resume.
		if (CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006")) {

			mofa7Button.setBackgroundResource(R.drawable.buyed);
		} else {
			mofa7Button.setBackgroundResource(R.drawable.mofaai_seven);
		}
	}

	/**
	 * Handles the three e-book cards with cardType 7 to 9; each passes on the bundle flag or key
	 * 4000005, or on its own flag or key.
	 */
	void onEbookSelected(int groupId, int menuId) {
		if (groupId == 0) {

			if (menuId == 0) {

				AppState.cardType = 7;

				if (CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005")
					|| CommonSharePreferences.getBuyMofa6_1(context) || new CacheSp().spGetBuyStatus(context, "4000008")) {

					// When the bundle key is cached the bundle flag is stored, otherwise the
					// card's own key stores its own flag; if only a preference flag passed the
					// check, nothing new is written.
					if (new CacheSp().spGetBuyStatus(context, "4000005")) {

						CommonSharePreferences.setBuyMofa6(context);
					} else if (new CacheSp().spGetBuyStatus(context, "4000008")) {

						CommonSharePreferences.setBuyMofa6_1(context);
					}

					// All three cards use AppState.ebookPath and call showWifiLoadDialog with
					// bookIndex 0, so the same first e-book image check runs for each of them.
					loadMagicCard("ebook_1_1.mp4", AppState.ebookPath);
					showWifiLoadDialog(new LayoutParamsBiz().advancedIsNeedLoad(0, 0, "", true), 0, 0);

				} else {
					setViewLoginOrScan(false);
				}

			} else if (menuId == 1) {
				AppState.cardType = 8;

				if (CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005")
					|| CommonSharePreferences.getBuyMofa6_2(context) || new CacheSp().spGetBuyStatus(context, "4000009")) {
					if (new CacheSp().spGetBuyStatus(context, "4000005")) {

						CommonSharePreferences.setBuyMofa6(context);
					} else if (new CacheSp().spGetBuyStatus(context, "4000009")) {

						CommonSharePreferences.setBuyMofa6_2(context);
					}
					loadMagicCard("ebook_8_1.mp4", AppState.ebookPath);
					showWifiLoadDialog(new LayoutParamsBiz().advancedIsNeedLoad(0, 0, "", true), 0, 0);
				} else {
					setViewLoginOrScan(false);
				}

			} else if (menuId == 2) {
				AppState.cardType = 9;

				if (CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005")
					|| CommonSharePreferences.getBuyMofa6_3(context) || new CacheSp().spGetBuyStatus(context, "4000010")) {

					if (new CacheSp().spGetBuyStatus(context, "4000005")) {

						CommonSharePreferences.setBuyMofa6(context);
					} else if (new CacheSp().spGetBuyStatus(context, "4000010")) {

						CommonSharePreferences.setBuyMofa6_3(context);
					}
					loadMagicCard("ebook_15_1.mp4", AppState.ebookPath);
					showWifiLoadDialog(new LayoutParamsBiz().advancedIsNeedLoad(0, 0, "", true), 0, 0);
				} else {
					setViewLoginOrScan(false);
				}

			}
		}

	}

	// Offers to download the first e-book's images, only on Wi-Fi.
	private void showWifiLoadDialog(boolean needLoad, int level, int bookIndex) {
		// Does nothing unless ep_book1.png is missing under reaEbook01/images; then Wi-Fi must be
		// enabled and the network type must be 1, otherwise a toast appears instead of the
		// download dialog.
		if (bookIndex == 0) {
			boolean noExist = new LayoutParamsBiz().isNoExist("reaEbook01/images", "ep_book1.png");
			if (noExist) {
				if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()
						|| NetworkUtil.getNetworkType(context) != 1) {
					Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
				} else {
					ActivityBiz.showLoadDialog_magic(context, noExist, bookIndex, commonPath);
				}
			}
		}
	}

	/**
	 * Downloads into the reaEbook02 folder only when the file is missing there; nothing happens
	 * when it is present.
	 */
	private void downloadEbookCard(String ebook, String picName) {
		if (new BaseCommon().isNeedLoad("reaEbook02", ebook)) {
			CommonDownload.dowloadMagicCard(context, ebook, picName, commonPath, "reaEbook02");

		}
	}

	/**
	 * Checks the level_a_game folder rather than raz_card_video and downloads only when the card
	 * is missing there.
	 */
	private void downloadSignWordCard(String card, String picName) {
		if (new BaseCommon().isNeedLoad("level_a_game", card)) {
			CommonDownload.dowloadMagicCardSignWordLevelA(context, card, picName, commonPath);

		}
	}

	/**
	 * A missing video starts a download and returns without launching; a present video launches
	 * the game immediately, so a first tap downloads and a later tap plays.
	 */
	private void loadMagicCard(String card, String picName) {
		if (new BaseCommon().isNeedLoad("raz_card_video", card)) {
			CommonDownload.dowloadMagicCard(context, card, picName, commonPath);

		} else {
			launchCardGame();
		}
	}

	/**
	 * Any one missing file triggers DownloadMagicCard_1 for both named videos; only when all three
	 * files are present does the game launch here.
	 */
	private void loadMagicCardGroup(String card1, String picName1, String card2, String picName2, String thumbPath) {
		if (new BaseCommon().isNeedLoad("raz_card_video", card1) || new BaseCommon().isNeedLoad("raz_card_video", card2)
			|| new BaseCommon().isNeedLoad("raz_card_video", "zhuanpan_1.mp4")) {
			CommonDownload.DownloadMagicCard_1(context, card1, picName1, card2, picName2, thumbPath, commonPath);

		} else {
			launchCardGame();
		}
	}

	/**
	 * Unlike loadMagicCard, this never launches the game and does nothing when the file exists.
	 */
	private void downloadCardIfNeeded(String card, String picName) {
		if (new BaseCommon().isNeedLoad("raz_card_video", card)) {
			CommonDownload.dowloadMagicCard(context, card, picName, commonPath);

		}
	}

	/**
	 * Looks up the overlay views on every call and rebinds both listeners; true shows the login
	 * prompt with two text options, false shows the buy prompt with the unlock note, and
	 * PurchaseClickListener receives the same flag.
	 */
	final void setViewLoginOrScan(boolean isLogin) {

		loginLayout = (RelativeLayout) findViewById(R.id.login_su_layout);
		loginTipLayout = (RelativeLayout) findViewById(R.id.login_layout);
		loginHintLayout = (RelativeLayout) findViewById(R.id.login_layout2);
		loginBgImage = (ImageView) findViewById(R.id.login_su_imgReportBg);
		loginHintBgImage = (ImageView) findViewById(R.id.login_imgReportBg);
		loginActionButton = (ImageView) findViewById(R.id.login_su_buyBtn);
		loginCloseButton = (ImageView) findViewById(R.id.login_su_close);
		loginCloseButton.setOnClickListener(new HideLoginLayoutClickListener(this));
		loginActionButton.setOnClickListener(new PurchaseClickListener(this, isLogin));
		loginNoteImage = (ImageView) findViewById(R.id.login_imgUnlock);

		loginPromptText = (TextView) findViewById(R.id.login_tvPrompt);
		loginOption1Text = (TextView) findViewById(R.id.login_btLogin);
		loginOption2Text = (TextView) findViewById(R.id.login_btnScan);
		loginNoteText = (TextView) findViewById(R.id.login_tvNote);

		loginLayout.setVisibility(View.VISIBLE);

		// The background, action button and close button use frameRects 0, 5 and 9 in both modes;
		// the remaining views use different indices per mode.
		positionView(loginBgImage, 0);
		positionView(loginActionButton, 5);
		positionView(loginCloseButton, 9);

		loginBgImage.setBackgroundResource(R.drawable.login_background);
		loginHintBgImage.setBackgroundResource(R.drawable.login_background_note);
		if (isLogin) {

			loginTipLayout.setVisibility(View.VISIBLE);
			loginOption1Text.setVisibility(View.VISIBLE);
			loginOption2Text.setVisibility(View.VISIBLE);
			loginHintLayout.setVisibility(View.GONE);

			positionView(loginHintBgImage, 1);

			positionView(loginPromptText, 2);
			positionView(loginOption1Text, 3);
			positionView(loginOption2Text, 4);

			loginActionButton.setBackgroundResource(R.drawable.btn_confirm_b);
			loginPromptText.setText(R.string.login_prompt_red);
			loginOption1Text.setText(R.string.login_option1_red);
			loginOption2Text.setText(R.string.login_option2_red);
		} else {
			loginHintLayout.setVisibility(View.VISIBLE);
			loginTipLayout.setVisibility(View.GONE);
			loginOption1Text.setVisibility(View.GONE);
			loginOption2Text.setVisibility(View.GONE);

			positionView(loginHintBgImage, 6);
			positionView(loginNoteImage, 8);
			positionView(loginPromptText, 7);

			loginActionButton.setBackgroundResource(R.drawable.btn_buy);
			loginNoteImage.setBackgroundResource(R.drawable.imgunlock);
			loginPromptText.setText(R.string.login_prompt_red2);

			positionView(loginNoteText, 17);
			loginNoteText.setOnClickListener(new ClickActionListener(this));
		}
	}

	/**
	 * With isComplex true the icon comes from ResourceIds.cardIconIds at iconIndex, so iconIndex
	 * must be inside that array, and the text is blanked; with false the given note is shown.
	 */
	void showScanLayout(boolean isComplex, String note, int iconIndex) {

		scanLayout = (RelativeLayout) findViewById(R.id.scan_su_layout);

		scanHintLayout = (RelativeLayout) findViewById(R.id.scan_layout);
		scanBgImage = (ImageView) findViewById(R.id.scan_su_imgReportBg);
		scanIconLeft = (ImageView) findViewById(R.id.scan_imgWarning);
		scanActionButton = (ImageView) findViewById(R.id.scan_su_buyBtn);
		scanIconRight = (ImageView) findViewById(R.id.scan_iv2);
		scanCloseButton = (ImageView) findViewById(R.id.scan_su_close);
		scanCloseButton.setOnClickListener(new HideScanLayoutClickListener(this));
		scanActionButton.setOnClickListener(new DismissHomeClickListener(this, isComplex));

		scanIconExtra = (ImageView) findViewById(R.id.scan_iv4);

		scanText = (TextView) findViewById(R.id.scan_tvNote);

		scanLayout.setVisibility(View.VISIBLE);

		scanIconLeft.setVisibility(View.VISIBLE);
		scanText.setVisibility(View.VISIBLE);
		scanActionButton.setVisibility(View.VISIBLE);

		positionView(scanActionButton, 16);

		if (isComplex) {
			scanHintLayout.setVisibility(View.VISIBLE);

			positionView(scanIconLeft, 10);
			positionView(scanIconRight, 11);
			positionView(scanIconExtra, 12);
			positionView(scanText, 13);

			scanBgImage.setBackgroundResource(R.drawable.unlock_background2);
			scanIconLeft.setBackgroundResource(R.drawable.top_left3);
			scanIconRight.setBackgroundResource(ResourceIds.cardIconIds[iconIndex]);

			scanText.setText("");

		} else {
			scanHintLayout.setVisibility(View.GONE);

			positionView(scanIconLeft, 14);
			positionView(scanText, 15);

			scanBgImage.setBackgroundResource(R.drawable.unlock_background);
			scanIconLeft.setBackgroundResource(R.drawable.top_left);
			scanText.setText(note);
		}

	}

	/**
	 * The window feature and fullscreen flag are set before setContentView; initData must precede
	 * initViews, and the gift and medal checks run after the views exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videoplayback2);
		initData();
		getAndSaveGameData();
		initViews();
		openHongbaoIfEligible();
		CommonGetMedal.checkMagicJihuo(context);
	}

	/**
	 * The first resume has resumeCount 0 and skips the restart; later ones start and then seek, so
	 * a pause at 42000 ms resumes at 42000 ms.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (resumeCount > 0 && videoView != null) {
			videoView.start();
			videoView.seekTo(playbackPosition);
		}
		// AppState.needRefresh is cleared again by refreshCardList, so the record update and list
		// rebuild run once per request.
		if (AppState.needRefresh) {
			ConstantMagicGame.gameCardRecordInt1(context, CommonSharePreferences.spGeScanCard1(context));
			refreshCardList();

		}

		resumeCount++;

		if (Constant.isUpdate) {
			if (User.isLogin(context)) {
				getSaveScanRecord();
			}

		}
		// The badge is recomputed on each resume so a purchase made elsewhere shows without
		// reopening the screen.
		refreshMofa7Button();
		startBackgroundTask();
	}

	/**
	 * Replaces both the list and the adapter instead of changing the old adapter's data, then
	 * clears AppState.needRefresh.
	 */
	final void refreshCardList() {
		initCardAdapter();
		cardAdapter = new VideoGridAdapter(this, context, cardIds);
		cardListView.setAdapter(cardAdapter);

		cardAdapter.notifyDataSetChanged();
		AppState.needRefresh = false;
	}
	
	final void refreshMofa7Button(){
		if (CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006")) {
		
			mofa7Button.setBackgroundResource(R.drawable.buyed);
		
		} else {
		
			mofa7Button.setBackgroundResource(R.drawable.mofaai_seven);
		}
	}

	// Requests the shop goods matching the current card stage.
	final void requestGoodsDetail() {
		// cardType 6, 11, 12, 13 and any unlisted value leave goodsId empty and send no request;
		// for example cardType 8 maps to 5000009, the id shared by 7, 8 and 9.
		String goodsId = "";
		if (AppState.cardType == 1) {
			goodsId = "5000001";
		} else if (AppState.cardType == 2) {
			goodsId = "5000002";
		} else if (AppState.cardType == 3 || AppState.cardType == 4) {
			goodsId = "5000003";
		} else if (AppState.cardType == 5) {
			goodsId = "5000004";
		} else if (AppState.cardType == 7 || AppState.cardType == 8 || AppState.cardType == 9) {
			goodsId = "5000009";
		} else if (AppState.cardType == 10) {
			goodsId = "5000005";
		} else if (AppState.cardType == 14) {
			goodsId = "5000007";
		} else if (AppState.cardType == 15) {
			goodsId = "5000008";
		} else if (AppState.cardType == 16) {
			goodsId = "5000010";
		} else if (AppState.cardType == 17) {
			goodsId = "5000011";
		} else if (AppState.cardType == 18) {
			goodsId = "5000012";
		} else if (AppState.cardType == 19) {
			goodsId = "5000013";
		} else if (AppState.cardType == 20) {
			goodsId = "5000014";
		} else if (AppState.cardType == 21) {
			goodsId = "5000015";
		} else if (AppState.cardType == 22) {
			goodsId = "5000016";
		}
		if (!StringBiz.isEmpty(goodsId)) {
			new MallBase().getGoodsDetail(context, goodsId);
		}
	}

	/**
	 * Logs the shop entrance statistic, then opens MallHomePageActivity with a fixed url extra.
	 */
	private void openMall() {

		StatisticsBiz.statisticsShopItem(context, "EnterShop", "Entrance", "MagicStar");

		startActivity(new Intent(context, MallHomePageActivity.class).putExtra("url",
				"http://shop.example/mall/index"));


	}

	/**
	 * Logs the scan event for the current AppState.cardType, so callers must set the card type
	 * first, then starts the activity named in initData.
	 */
	final void launchCardGame() {

		recordScanCard();
		Intent intent = new Intent();
		intent.setClassName(packageName, targetClassName);
		startActivity(intent);
	}

	/**
	 * Request code 12 is the one onActivityResult handles.
	 */
	final void openScanner() {

		Intent openCameraIntent = new Intent();
		openCameraIntent.setClass(context, MipcaActivityCapture.class);
		openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(openCameraIntent, 12);

	}

	private void recordScanCard() {
		// Stages 7, 8 and 9 log "6", "7" and "8". Stages without
		// a branch log no ScanCard value, but the custom event below is always tracked.
		if (AppState.cardType == 1) {
			EventTracker.logEventWithValue(context, "ScanCard", "1");

		} else if (AppState.cardType == 2) {
			EventTracker.logEventWithValue(context, "ScanCard", "2");
		} else if (AppState.cardType == 3) {
			EventTracker.logEventWithValue(context, "ScanCard", "3");
		} else if (AppState.cardType == 4) {
			EventTracker.logEventWithValue(context, "ScanCard", "4");
		} else if (AppState.cardType == 5) {
			EventTracker.logEventWithValue(context, "ScanCard", "5");
		} else if (AppState.cardType == 7) {
			EventTracker.logEventWithValue(context, "ScanCard", "6");
		} else if (AppState.cardType == 8) {
			EventTracker.logEventWithValue(context, "ScanCard", "7");
		} else if (AppState.cardType == 9) {
			EventTracker.logEventWithValue(context, "ScanCard", "8");
		} else if (AppState.cardType == 14) {
			EventTracker.logEventWithValue(context, "ScanCard", "9");
		} else if (AppState.cardType == 15) {
			EventTracker.logEventWithValue(context, "ScanCard", "10");
		}

		// Runs after every branch above, including the card types that log no ScanCard value.
		EventTracker.trackCustomEvent(7);
	}

	

	/**
	 * Dispatches by view identity; only views given this activity as their listener arrive here.
	 */
	@Override
	public void onClick(View v) {

		if (v == startButton) {
			EventTracker.logMagicEnglishClick(context, "Aanimation");
			videoView.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.VISIBLE);

			videoCoverLayout.setVisibility(View.INVISIBLE);
			playVideo(adVideoUrl);
		}
		
		else if (v == rankButton) {

			startActivity(new Intent(context, MagicPaihangActivity.class));
			
		}

		else if (v == buyButton) {
			EventTracker.logMagicEnglishClick(context, "Buy");
			openMall();

		} else if (v == cardButton) {
			// This button sets cardType 6 and launches with no purchase check; recordScanCard logs
			// no ScanCard value for 6.
			AppState.cardType = 6;
			launchCardGame();

		} else if (v == translucentButton) {

			startActivity(new Intent(context, TranslucentDialogActivity.class));

		} else if (v == closeButton) {

			finish();
		} else if (v == skipButton) {
			// Hides the video, the skip button and the progress view and shows the cover.
			videoView.setVisibility(View.INVISIBLE);
			skipButton.setVisibility(View.INVISIBLE);
			videoCoverLayout.setVisibility(View.VISIBLE);
			rlDefineProgress.setVisibility(View.GONE);
		}

		else if (v == webBuyButton) {
			if (!hasBought) {
				EventTracker.logMagicEnglishClick(context, "Buy");
				Intent intent = new Intent();
				intent.setClass(context, WebViewActivity.class);
				intent.putExtra("url", shopUrl);
				startActivity(intent);
			} else {
				tipLayout.setVisibility(View.INVISIBLE);
			}
		} else if (v == closeTipButton) {
			tipLayout.setVisibility(View.INVISIBLE);

			MediaCommon.pauseMediaplay();

		} else if (v == loginButton) {
			// cardType is set before login, so a replay through startJikaCard after login also
			// uses 10.
			AppState.cardType = 10;

			if (User.isLogin(context)) {
				startJikaCard();
			} else {

				setViewLoginOrScan(true);

				// Position and type -1 tell onEventMainThread to open the activation card rather
				// than replay an adapter tap.
				LoginState.setMagicLogin(true);
				LoginState.setPosition(-1);
				LoginState.setType(-1);
			}

		}
	}

	/**
	 * For a non-empty url it shows the progress view, starts the animation and begins playback,
	 * then attaches the completion, prepared and error listeners; any exception is only printed.
	 */
	public void playVideo(String videoUrl) {
		try {
			if (Uri.parse(videoUrl) == null || Uri.parse(videoUrl).equals("")) {
				videoView.setVisibility(View.INVISIBLE);
				skipButton.setVisibility(View.INVISIBLE);
				videoCoverLayout.setVisibility(View.VISIBLE);
			} else {
				if (!StringBiz.isEmpty(videoUrl)) {
					rlDefineProgress.setVisibility(View.VISIBLE);
					startAnimationView();
					System.out.println("path :" + videoUrl);
					videoView.setVideoURI(Uri.parse(videoUrl));
					videoView.requestFocus();
					videoView.start();

					videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
					videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
					videoView.setOnErrorListener(new PlaybackErrorListener(this));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Sets cardType 10 and checks the flag or key 4000006; on success it stores the flag and loads
	 * jika_1.mp4, otherwise it shows the buy overlay.
	 */
	private void startJikaCard() {
		AppState.cardType = 10;

		if (CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006")) {
			CommonSharePreferences.setBuyMofa7(context);

			loadMagicCard("jika_1.mp4", AppState.jikaPath);
		} else {

			setViewLoginOrScan(false);
		}
	}

}
