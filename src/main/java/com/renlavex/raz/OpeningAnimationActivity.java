/*
 * Runs the launch screen. onCreate plays a bundled video and registers the push agent, then starts
 * background jobs on new threads: token refresh or visitor token, video data, theme config, letter
 * resources and the splash delay. Each job receives this activity. It also resets several stored
 * flags and the in-memory game record before any game screen opens. The launch Intent's data
 * string is kept in schemeData, and goToPlanetSel forwards it, together with isLoaded, to
 * PlanetSelNewActivity and then finishes this screen.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.thirdparty.config.core.ConfigManager;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.DownLoaderTask;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class OpeningAnimationActivity extends BaseActivity{
	private MediaPlayer mediaPlayer = null;
	/**
	 * Created in the field initializer, so it exists before onCreate runs.
	 */
	Handler handler = new OpeningHandler(this);
	Context activityContext;
	private MyVideoView videoView;
	private String videoPath;
	private VideoBiz videoBiz;
	int layerCountA = 0;
	int layerCountB = 0;
	/**
	 * onCreate sets it to false, and goToPlanetSel sends it to the next screen as the
	 * "is_to_login" extra.
	 */
	boolean isLoaded = false;
	boolean isDestroyed = false;
	private ImageView backgroundImage;
	private ImageView logoImage;
	String deviceToken;
	/**
	 * Holds the full data string of the launch Intent, or null when the Intent carries no data; it
	 * is set only at the end of onCreate.
	 */
	private String schemeData;

	
	private void readIntentData(){
		String uri = getIntent().getScheme();
		Intent intent = getIntent();
		Uri data = intent.getData();
		System.out.println("--------scheme-------->"+uri);
		// A plain launch has no data Uri, so schemeData stays null and the "scheme_value" extra
		// passed on is null as well.
		if (data != null) {
			schemeData = intent.getDataString();
		}
	}
	/**
	 * Reads the data string from the given context's own Intent and hands it to
	 * StringBiz.parseRenlavexData; the context must be an Activity because of the cast.
	 */
	public void handleSchemeIntent(Context context, String scheme) {
        final Intent intent =  ((Activity) context).getIntent();
        if (intent != null) {
            final String data = intent.getDataString();
            StringBiz.parseRenlavexData(activityContext, data);
        }

    }
	final void fetchRemoteData(String url){
		// When offline nothing happens and no message is shown; otherwise the URL goes to a
		// CountryLevelPostRunnable on a new thread.
		boolean isConnect = new MyToast().hasInternetConnection(activityContext);
		if(isConnect)
			new Thread(new CountryLevelPostRunnable(this, url)).start();
	}
	final void downloadActionFile(String actionUrl, String miniUrl) {
		DownLoaderTask task = new DownLoaderTask(actionUrl, commonPath
				+ "action/", "action", "1",
				miniUrl, activityContext);
		// The task writes under commonPath plus "action/" and runs only when Tools.sdCard()
		// returns true; otherwise the call does nothing.
		if (Tools.sdCard())
			task.execute();
	}


	// 加载26字母公共资源
	private void downloadLettersResources() {
		boolean need_load = new LayoutParamsBiz().resIsNeedLoad("letters",
				"letters_game_bg.mp3");
		DebugLog.log("-------------开始静默下载26字母公共资源------------" + need_load);
		// The download starts only when the device is online and resIsNeedLoad reports the letters
		// resource, checked through its background music file, as needed.
		if (new MyToast().hasInternetConnection(activityContext) && need_load)
			new Thread(new LettersDownloadRunnable(this)).start();
	}
	private void initTimestamp() {
		String timestamp = CacheSp.getTimeTimestamp(activityContext);
		// A stored timestamp is never overwritten; only a run that finds none creates one and
		// saves it together with the channel code.
		if (StringBiz.isEmpty(timestamp)) {
			timestamp = BaseCommon.timestamp();
			String channelCode = new BaseCommon()
					.getChannelCode(activityContext);
			CacheSp.setTimeTimestamp(activityContext, timestamp, channelCode);
		}
	}
	private void resetGameRecord() {
		// Writes '0' into every slot of game_record1 and its character code 48 into the same slot
		// of i_game_record1, so i_game_record1 must be at least as long as game_record1.
		int len = ConstantMagicGame.game_record1.length;
		for (int i = 0; i < len; i++) {
			ConstantMagicGame.game_record1[i] = '0';
			ConstantMagicGame.i_game_record1[i] = 48;
		}
	}
	@SuppressWarnings("deprecation")
	final void syncData(){
		new LevelSaveTask(this).execute();
	}
	final void goToPlanetSel(){
		// isLoaded and schemeData are read at call time; finish() then removes the splash so Back
		// on the next screen does not return to it.
		startActivity(new Intent(activityContext, PlanetSelNewActivity.class).putExtra("is_to_login", isLoaded).putExtra("scheme_value", schemeData));
		finish();
	}
	private void stopMusic(){
		// Stops without releasing; nulling the field keeps onPause from stopping the same player
		// again.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer = null;
		}
	}
	final void getProfile(){
		new ProfileLoadTask(this).execute();
	}
	private void startTokenRefresh(){
		new Thread(new TokenRefreshRunnable(this)).start();
	}
	private void startVisitorTokenRequest(){
		new Thread(new VisitorTokenRunnable(this)).start();
	}
	private void startVideoDataLoad(){
		new Thread(new VideoDataRunnable(this)).start();
	}
	private void initThemeConfig(){
		boolean network = new MyToast().hasInternetConnection(activityContext); 
		if(network) 
			new Thread(new HomeThemeRunnable(this)).start(); 
		else{
			// On an offline start the theme falls back to "0" and the cached online config is
			// cleared.
			new CacheSp().spSetCurrentThemeId(activityContext, "0");
			new CacheSp().spClearOnlineConfig(activityContext);
		} 
	}
	private void startSplashDelay(){
		new Thread(new SplashDelayRunnable(this)).start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_curtain_opening);
		activityContext = this;
		isDestroyed = false;
		PushAgent mPushAgent = PushAgent.getInstance(activityContext);
		mPushAgent.onAppStart();
		mPushAgent.enable();
		deviceToken = UmengRegistrar.getRegistrationId(activityContext);
		System.out.println("device_token :" + deviceToken);
		DebugLog.log("-------deviceToken----->"+deviceToken);
		videoView = (MyVideoView)findViewById(R.id.curtainVideoView);
		// The URI points at a raw resource inside this package, which VideoBiz plays into the
		// curtain view.
		videoPath = "android.resource://"+ getPackageName()+"/"+ R.raw.home_vert_h_1280_1644_9376;
		videoBiz = new VideoBiz();
		videoBiz.playVideo(videoView, videoPath);
		backgroundImage = (ImageView)findViewById(R.id.dCurtainBackgroundImageView);
		logoImage = (ImageView)findViewById(R.id.curtainLogoImageView);
		logoImage.setBackgroundResource(R.drawable.lailai_logo);
		isLoaded = false; 
		startSplashDelay();
		// Logged-in users refresh their token only when online; visitors always start the visitor
		// token request.
		if (User.isLogin(activityContext)) {
			boolean isConnect = new MyToast().hasInternetConnection(activityContext);
			if(isConnect)
				startTokenRefresh();
		}else{
			int number = new BaseCommon().getSelectLevel(activityContext);
			int uploadNumber = CommonSharePreferences.getIslandAllLevel(activityContext);
			// Seeds the visitor's level. If nothing is recorded as uploaded and a level is
			// selected, the selected level is copied in: selected 4 with uploaded 0 calls
			// addNetLevelAndIslandLevel with 4, while uploaded 2 leaves it unchanged.
			if(uploadNumber <= 0){
				if(number > 0){
					CommonSharePreferences.addNetLevelAndIslandLevel(activityContext, number);
				}
			}
			startVisitorTokenRequest();
			
		}
		// Stores -1 as the already played level on every launch.
		new CacheSp().spAlreadyPlayedLevel(activityContext, -1);
		startVideoDataLoad();
		if (!User.isLogin(activityContext))
			initTimestamp();

		resetGameRecord();
		new CacheSp().spSetAlermState(activityContext, false);
		handleSchemeIntent(activityContext, commonPath);
		initThemeConfig(); 
		new CommonSharePreferences().spClear(activityContext, "share_type");
		new CommonSharePreferences().spClear(activityContext, "service_lock");
		// 下载26字母公共资源
		downloadLettersResources();
		
		// schemeData is filled only here, after all background threads have been started.
		readIntentData();
		// loadConfig runs before applyConfig, so the applied values are the freshly loaded ones.
		ConfigManager.getInstance().loadConfig();
		ConfigManager.getInstance().applyConfig();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		stopMusic();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) { finish(); return true;} 
	return super.onKeyDown(keyCode, event); }

	@Override
	protected void onPause() {
		super.onPause();
		// The screen may sleep while paused; onResume turns keep-screen-on back on.
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			// Unlike stopMusic, this also releases the player; any exception is printed and
			// ignored so the pause always completes.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels two notifications by their fixed IDs each time the screen comes to the front.
		mNM.cancel(10001);
		mNM.cancel(10002);
	}

}
