/*
 * Level picker that, in onCreate, scales its layout from a 1280×720 base and fills a horizontal
 * thumbnail list from StageFourData.pieceIdTable. It then starts looping background music and
 * offers to download missing resources. A row tap goes to a LevelItemClickListener, and playVoice
 * plays named clips on a second player. onPause pauses both players, onResume restarts only the
 * music, and onDestroy releases both. The back button and the back key both close the screen.
 */
package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.ThumbnailAdapter;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.StageFourData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * Level selection screen for the Asia flight chess module.
 * Shows a horizontal list of thumbnails the user can pick from.
 */
public class FlightChessAsiaSelectActivity extends BaseActivity implements View.OnClickListener {

	// Background music player
	private MediaPlayer mediaPlayer_bg = null;
	/**
	 * Package-private, unlike the music player. playVoice releases any previous instance before it
	 * creates a new one.
	 */
	MediaPlayer voicePlayer = null;
	/**
	 * Set in onCreate as the screen-to-1280×720 ratio; for example, a 1920×1080 screen gives 1.5
	 * on both axes.
	 */
	private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * dx, dy and scale stay at 0, 0 and 1.0, because nothing in this class assigns them, and every
     * layout call passes them on.
     */
    private int dx = 0;
    private int dy = 0;
    private float scale = 1.0f;
    private ImageView backButton;
    private ImageView frameBackground;
    /**
     * The class itself only sets this to an empty string.
     */
    String pinyinName = "";
    private VideoBiz videoBiz;
    
	private HorizontalListView listView;
	private ThumbnailAdapter adapter;
	/**
	 * initViews fills this with empty strings, so the adapter gets no title text.
	 */
	String[] titles;// name
	int[] imageThumbnail;
	/**
	 * Row count of pieceIdTable, set in onCreate before initViews. If initViews runs while it is
	 * still 0, the list is built empty.
	 */
	private int lengthVal = 0;
	
	/**
	 * Set to this in onCreate. Any method that reads it must run after that assignment.
	 */
	Context context;
	
    // Message handler for this screen
    Handler workHandler = new LevelSelectHandler(this);

    /**
	 * Checks whether the theme resources need to be downloaded and, if WiFi
	 * is connected and an SD card is available, starts the download.
	 */
    private void checkAndDownloadResources() {
		// Check whether download is needed (check a sample file from the chess theme)
		if (new BaseCommon().isNeedLoad("flesschess/images", "qipic_zag.png")) {
			// Verify WiFi is enabled and connected before downloading
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// The download runs only when WiFi is enabled and NetworkUtil reports type 1; if
			// either check fails, a short toast is shown.
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIF" + "I环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Verify SD card is available before downloading
				if (Tools.sdCard()) {
					// Reached only when the sample image needs loading, WiFi passes both checks
					// and Tools.sdCard() is true.
					new DialogBiz().downloadResToSd(context,commonPath,
							Constant.download_raz_flesschess, "flesschess");
				} else {
					// The SD card failure uses a long toast, while the WiFi failure uses a short
					// one.
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	/**
	 * Runs the level-start runnable on a background thread.
	 */
	final void startWordAnimation() {
		// Each call starts a new thread, so repeated calls run StartLevelRunnable instances side
		// by side.
		new Thread(new StartLevelRunnable(this)).start();
		
    }

    /**
     * Releases the music player first and the voice player second, setting each to null. Both sit
     * in one try, so an exception on the first skips the second, and the exception is swallowed.
     */
    private void releasePlayers() {
        try {
            if (mediaPlayer_bg != null) {
                mediaPlayer_bg.release();
                mediaPlayer_bg = null;
            }
            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses without releasing, so onResume can restart the music. If pausing the music throws,
     * the voice player is never paused.
     */
    private void pausePlayers() {
        try {
            if (mediaPlayer_bg != null) {
                mediaPlayer_bg.pause();
            }
            if (voicePlayer != null) {
                voicePlayer.pause();
            }
        } catch (Exception e) {
        }
    }

	/**
     * Initializes the back button, the background frame and the
     * thumbnail list with their layout parameters.
     */
	public void initViews(){
		videoBiz = new VideoBiz();
		backButton = (ImageView) findViewById(R.id.wordgame_select_back);
		backButton.setOnClickListener(this);
		// The back button and the frame both start from row 0 of rectSetUpperZ, scaled by scaleX
		// and scaleY.
		backButton.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3], 
				scaleX, scaleY, dx, dy, scale));
		
		frameBackground = (ImageView) findViewById(R.id.flightesschess_bg);
		frameBackground.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3], 
				scaleX, scaleY, dx, dy, scale));
		// VideoBiz then positions the frame with index 8 of pieceRectsA, passing scaleX for both
		// axes, unlike the calls above.
		videoBiz.setViewPositionNoSuoxiao(frameBackground, 8, StageFourData.pieceRectsA, scaleX, scaleX);

		listView=(HorizontalListView)findViewById(R.id.flightesschess_list);
		// The arrays are sized by lengthVal, so onCreate must set it before this runs.
		titles=new String[lengthVal];
		imageThumbnail=new int[lengthVal];
		for (int i = 0; i < lengthVal; i++) {
			titles[i] = "";
			// Column 0 of each pieceIdTable row is turned into an image resource id by BaseCommon.
			imageThumbnail[i] = BaseCommon.getBaowuImageViewId(context,StageFourData.pieceIdTable[i][0]);
		}
		// Thumbnails are scaled by scaleX × 1.7; for example, 1.5 × 1.7 = 2.55 on a screen 1920
		// pixels wide.
		adapter = new ThumbnailAdapter(getApplicationContext(), titles,imageThumbnail, scaleX*1.7f);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LevelItemClickListener(this));

	}

	/**
	 * Prepares synchronously on the calling thread and then starts. Any failure is only printed.
	 */
	public void playLoopingMusic(String filePath) {
		try {
			mediaPlayer_bg = new MediaPlayer();
			mediaPlayer_bg.reset();
			mediaPlayer_bg.setDataSource(filePath);
			mediaPlayer_bg.setLooping(true);
			mediaPlayer_bg.prepare();
			mediaPlayer_bg.start();
			// The listener is attached after start, and while looping is on MediaPlayer does not
			// report completion.
			mediaPlayer_bg.setOnCompletionListener(new EmptySelectCompletionListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays ConstantEp.path_reading02 + "flightchess/" + filePath + ".mp3"; for example, "abc"
	 * becomes a file named abc.mp3 in that folder. The three try blocks are separate, so a failed
	 * prepare still reaches start, and any exception there is printed.
	 */
	public void playVoice(String filePath) {
		try {
			// The previous clip is reset and released first, so only one voice clip plays at a
			// time.
			if (voicePlayer != null) {
				voicePlayer.reset();
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(ConstantEp.path_reading02+ "flightchess/" + filePath+".mp3");// 设置数据源
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The listeners are attached only if start does not throw.
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new ReleaseSelectBgmOnCompletion(this));
			voicePlayer.setOnErrorListener(new ReleaseSelectBgmOnError(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other view using this listener does nothing.
		if (v == backButton) {
			finish();
		} 
	
	}

	
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flightchesseasie_select);
		context = this;
		// width and height are not declared in this class, so they come from BaseActivity; a
		// 1280×720 screen gives 1.0 and 1.0.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		
		// Must come before initViews, which sizes its arrays with lengthVal.
		lengthVal = StageFourData.pieceIdTable.length;
		
		initViews();
		
		// The music starts before the download check runs.
		playLoopingMusic(MediaCommon.getEp2_2Mp3(0));
		checkAndDownloadResources();
	}

	

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both players for good; unlike onPause, nothing here can restart them.
		releasePlayers();
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Handled like the back button, and returning true consumes the key event.
			finish();
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Keep-screen-on is turned off while paused and turned back on in onResume.
		getWindow().getDecorView().setKeepScreenOn(false);

		pausePlayers();
		// Also pauses MediaCommon's shared player, besides this screen's own two players.
		MediaCommon.pauseMediaplay();
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Only the background music resumes: a paused voice clip stays paused, and a null
			// player is skipped.
			if (mediaPlayer_bg != null && !mediaPlayer_bg.isPlaying()) {
        		mediaPlayer_bg.start();
        	}
		} catch (Exception e) {
		}
	}
	
	
}
