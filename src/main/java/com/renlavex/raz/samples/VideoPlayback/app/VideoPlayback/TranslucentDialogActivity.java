/*
 * Translucent dialog that offers two magic games and a buy link, sized from a 1280x720 design.
 * onCreate loads the layout, initData computes scale factors and reads the buy URL from config,
 * and initViews places five views from ViewLayoutTables.rectSetF and picks open or closed art for
 * the buttons. A game button records its choice in AppState.scaleX, checks login, and for game 2
 * also checks purchase. It may start a resource download through downloadGameRes instead of
 * launching, then closes the dialog. The buy button opens WebViewActivity with the configured URL.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.activity_magicgame.MagicGame1Activity;
import com.renlavex.raz.activity_magicgame.MagicGame2Activity;
import com.renlavex.raz.activity_magicgame.MagicGame3Activity;
import com.renlavex.raz.activity_magicgame.MagicGame4Activity;
import com.renlavex.raz.activity_magicgame.MagicGame5Activity;
import com.renlavex.raz.activity_magicgame.MagicGame6Activity;
import com.renlavex.raz.activity_magicgame.MagicGame7Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePinduMainActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 魔法游戏选择对话框
 */
public class TranslucentDialogActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private RelativeLayout rootLayout;
	private ImageView closeButton;
	private ClickImageView game1Button;
	private ClickImageView game2Button;
	private ImageView buyButton;
	private ImageView decorImage;
	private ImageView dismissOverlay;
	private RelativeLayout buyPopup;
	private VideoBiz videoBiz;
	private boolean showingBuyPopup;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private long lastClickTime = 0;
	private float dialogScale = 1.0f;
	private String buyUrl = "";
	private int clickCount = 0;
	private int retryCount = 0;

	private void initData() {
		context = TranslucentDialogActivity.this;
		videoBiz = new VideoBiz();
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		buyUrl = ConfigBiz.getConfigParams(context, "TaoBaoCard_Home");
	}

	private void initViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		decorImage = (ImageView) findViewById(R.id.decorImage);
		closeButton = (ImageView) findViewById(R.id.closeButton);
		game1Button = (ClickImageView) findViewById(R.id.shakeButton);
		game2Button = (ClickImageView) findViewById(R.id.guessButton);

		buyPopup = (RelativeLayout) findViewById(R.id.buyPopup);
		buyButton = (ImageView) findViewById(R.id.buyButton);
		// This looks up R.id.closeButton, the same id used for closeButton, so findViewById
		// returns the same view for both fields.
		dismissOverlay = (ImageView) findViewById(R.id.closeButton);

		buyButton.setOnClickListener(this);
		dismissOverlay.setOnClickListener(this);

		// Indexes 0 to 4 select entries in ViewLayoutTables.rectSetF for these five views in this
		// order.
		videoBiz.setViewPosition(rootLayout, 0, ViewLayoutTables.rectSetF, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(decorImage, 1, ViewLayoutTables.rectSetF, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(closeButton, 2, ViewLayoutTables.rectSetF, scaleX, scaleY, 0, 0, 1.0f);

		videoBiz.setViewPosition(game1Button, 3, ViewLayoutTables.rectSetF, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(game2Button, 4, ViewLayoutTables.rectSetF, scaleX, scaleY, 0, 0, 1.0f);
		
		// Only the background art changes here; a click on game1Button still runs
		// startRandomMagicGame whatever this check returns.
		if (ConstantMagicGame.getIsOpenGame(context,1)) {
			game1Button.setBackgroundResource(R.drawable.game1_open_bg);
		} else {
			game1Button.setBackgroundResource(R.drawable.game1_close_bg);
		}

		// Game 2 art shows as open when either the stored Mofa2 flag or the cached buy status for
		// 4000002 is true; startPinduMainGame also accepts the game-star purchase.
		if (CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002")) {
			game2Button.setBackgroundResource(R.drawable.game5_open_bg);
			
		} else {
			
			game2Button.setBackgroundResource(R.drawable.game5_close_bg);
		}
		

		closeButton.setOnClickListener(this);
		game1Button.setOnClickListener(this);
		game2Button.setOnClickListener(this);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translucent_dialog);
		initData();
		initViews();
		
	}
	
	private void startRandomMagicGame() {
		if (User.isLogin(context)) {
			// The checks run in order, and the chain stops at the first call that starts a
			// download. At most one download begins per click, and a game launches only when
			// neither check starts one.
			if (downloadGameRes("wordimages/raz_01.png", Constant.download_raz_magic_game1_2)) {

			} else if (downloadGameRes("wordimages/bag.png", Constant.download_raz_magic_game2)) {
			} else {
				ConstantMagicGame.getGameWord1(context, CommonSharePreferences.spGeScanCard1(context));
				Constant.isUpdate = true;
				// Each block of three values picks a game: below 3 opens game 1, 3 to 5 opens game
				// 2, up to 18 to 20 for game 7. For example, 7 falls in 6 to 8 and opens
				// MagicGame3Activity, and 21 or more opens MagicGame5Activity.
				int randomGame = BaseCommon.randData(21);
				if (randomGame < 3) {
					startActivity(new Intent(context,MagicGame1Activity.class));
				} else if (randomGame >= 3 && randomGame < 6) {
					startActivity(new Intent(context,MagicGame2Activity.class));
				} else if (randomGame >= 6 && randomGame < 9) {
					startActivity(new Intent(context,MagicGame3Activity.class));
				} else if (randomGame >= 9 && randomGame < 12) {
					startActivity(new Intent(context,MagicGame4Activity.class));
				} else if (randomGame >= 12 && randomGame < 15) {
					startActivity(new Intent(context,MagicGame5Activity.class));
				} else if (randomGame >= 15 && randomGame < 18) {
					startActivity(new Intent(context,MagicGame6Activity.class));
				} else if (randomGame >= 18 && randomGame < 21) {
					startActivity(new Intent(context,MagicGame7Activity.class));
				} else {
					startActivity(new Intent(context,MagicGame5Activity.class));
				}
				
				
				finish();
			}
		}
	}
	
	private void startPinduMainGame() {
		if (User.isLogin(context)) {
			new CacheSp().spGetGameStarLevel(context, "game_star_time");
			// Any one of the three purchase checks is enough to allow play; otherwise a buy-card
			// toast shows, and a login toast shows when the user is not logged in.
			if (new CacheSp().spGetBuyStatus(context, "4000002") || CommonSharePreferences.getBuyMofa2(context) || new CacheSp().getBuyGameStarStatus(context)) {	
				if (downloadGameRes("wordimages/raz_01.png", Constant.download_raz_magic_game1_2)) {

				} else if (downloadGameRes("wordimages/bag.png", Constant.download_raz_magic_game2)) {

				} else {
					startActivity(new Intent(context,MagicGamePinduMainActivity.class));

					finish();

				}
			} else {
				Toast.makeText(context, "请购买拼读卡", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, "请登录后再玩", Toast.LENGTH_LONG).show();
		}
	}
	

	// 判断资源是否更新
	private boolean downloadGameRes(String item, String downloadPath) {
		// The result is true only when the item needs an update, Wi-Fi is on, NetworkUtil reports
		// type 1 and Tools.sdCard() passes; in that case downloadPath is loaded into raz_english
		// under the SD card path. The result is false both when no update is needed and when a
		// needed update could not start, after a toast, so callers move on to their next check
		// either way.
		boolean downloading = false;
		BaseCommon bc = new BaseCommon();
		boolean update = bc.isNeedLoad("magic_game", item);
		if (update) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {

				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else {
				if (Tools.sdCard()) {
					downloading = true;
					DialogBiz dialogBiz = new DialogBiz();
					dialogBiz.downloadResToSd(context, Constant.sdcard_path + "/raz_english/", downloadPath, "magic_game");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
				}
			}
		}
		return downloading;
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		} else if (v == game1Button) {
			// 1 here and 2 for game2Button record which game was chosen. finish() runs afterward
			// whether or not a game launched, so a blocked start still closes the dialog.
			AppState.scaleX=1;
			startRandomMagicGame();
			finish();
		} else if (v == game2Button) {
			AppState.scaleX=2;
			startPinduMainGame();
			finish();
		} else if (v == buyButton) {

			// While the buy popup is showing, a buy click only hides the popup and does not open
			// the store page.
			if (showingBuyPopup == false) {
				EventTracker.logMagicEnglishClick(context,"Buy");
				Intent intent = new Intent();
				intent.setClass(context, WebViewActivity.class);// 淘宝商城
				intent.putExtra("url", buyUrl);
				startActivity(intent);
			} else {
				buyPopup.setVisibility(View.INVISIBLE);
			}
		} else if (v == dismissOverlay) {
			buyPopup.setVisibility(View.INVISIBLE);
			MediaCommon.pauseMediaplay();
		}

	}

}
