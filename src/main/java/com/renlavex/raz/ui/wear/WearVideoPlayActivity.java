/*
 * Plays one video full screen from a path passed in the intent extras and records the stop
 * position in a video history store. onCreate registers a close-system-dialogs receiver, then
 * initData reads the extras and opens the history database and a cursor over it. initViews starts
 * the VideoView and registers a connectivity receiver. When onNetworkChanged runs, it stores the
 * current position and buffered length and either restarts playback at that position or schedules
 * a BufferCheckTask on a Timer. onPause and onResume toggle keep-screen-on and pause or resume the
 * video, and onDestroy releases the player, timer, receivers and database objects.
 */
package com.renlavex.raz.ui.wear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.db.VideoHistoryDao;
import com.renlavex.raz.db.VideoHistoryDbHelper;

import java.util.Timer;

/**
 * 视频播放
 * 
 */
public class WearVideoPlayActivity extends ProgressLailaiBaseActivity implements
		View.OnClickListener {

	Context context;
	private ImageView backButton;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	VideoView videoView;

	private String path;
	private MediaController mediaController;
	private BroadcastReceiver networkReceiver;
	private int networkType = 0;
	private String albumName;
	private String name;
	String videoId;
	VideoHistoryDao historyDao;
	VideoHistoryDbHelper dbHelper;
	Cursor historyCursor;
	int lastPosition;
	/**
	 * Buffered length in milliseconds computed in onNetworkChanged; -1 means not yet measured, and
	 * resumePlayback resets it.
	 */
	int cachedDuration = -1;
	Uri videoUri;
	int checkInterval = 2500;
	boolean firstStart = true;
	boolean hasError = false;
	Timer timer;
	Handler handler = new BufferingHandler(this);

	private final SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekListener(
			this);
	private final BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(
			this);

	/*
	 * 初始化数据
	 */
	private void initData() {
		context = this;
		firstStart = true;
		cachedDuration = -1;
		lastPosition = -1;
		setTopView("正在加载中...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		historyDao = new VideoHistoryDao(context);
		// getExtras() must be non-null, so the starting intent has to carry path, albumName, name
		// and videoId.
		path = getIntent().getExtras().getString("path");
		albumName = getIntent().getExtras().getString("albumName");
		name = getIntent().getExtras().getString("name");
		videoId = getIntent().getExtras().getString("videoId");
		dbHelper = new VideoHistoryDbHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The cursor is queried once here and read later by saveHistory; it is not queried again
		// after inserts or deletes.
		historyCursor = db.rawQuery("select * from videoHistory",
				null);
		scaleX = width / 1280f;
		scaleY = height / 720f;
	}

	private void initViews() {

		videoView = (VideoView) findViewById(R.id.app_video_fullscreen);
		backButton = (ImageView) findViewById(R.id.com_back_button);
		new VideoBiz().setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		backButton.setOnClickListener(this);

		// With a null or empty path nothing is played and no player listeners are attached, but
		// the network receiver is still registered.
		if (path != null && !path.equals("")) {
			mediaController = new MediaController(this);

			videoUri = Uri.parse(path);
			videoView.setVideoURI(Uri.parse(path));

			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.start();
			videoView.setOnCompletionListener(new PlaybackCompletionListener(
					this));
			videoView.setOnPreparedListener(new PlayerPreparedListener(this));
			videoView.setOnErrorListener(new PlayerErrorListener(this));
		}
		registerNetworkReceiver();
	}

	private void registerNetworkReceiver() {
		if (networkReceiver == null) {
			networkReceiver = new ConnectivityReceiver(this);
		}
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Cancels any pending buffer check, reloads the same URI and seeks back when a position was
	 * recorded, then clears both saved values for the next network change.
	 */
	private void resumePlayback() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		videoView.setVideoURI(videoUri);
		videoView.start();
		if (lastPosition > 0)
			videoView.seekTo(lastPosition);
		cachedDuration = -1;
		lastPosition = 0;
	}

	private void unregisterNetworkReceiver() {
		if (networkReceiver != null)
			unregisterReceiver(networkReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The position is saved before finishing; the on-screen back button in onClick
			// finishes without saving.
			saveHistory(videoView.getCurrentPosition());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Replaces any existing row for this video with a fresh one holding the position as text. When
	 * the cursor holds nine or more rows, it walks forward and deletes the first row whose videoId
	 * differs from the current video, then stops because n becomes 1.
	 */
	final void saveHistory(int currentPos) {
		String currentId = historyDao.findById(videoId);
		if (!StringBiz.isEmpty(currentId)) {
			historyDao.deleteById(videoId);
		}
		historyDao.insert(albumName, videoId, name, "", path, currentPos + "");

		if (historyCursor != null && historyCursor.getCount() >= 9) {
			int n = 0;
			while (historyCursor.moveToNext() && n == 0) {
				String videoId = historyCursor.getString(historyCursor
						.getColumnIndex("videoId"));
				if (videoId != null && videoId.equals(this.videoId))
					continue;
				n++;
				historyDao.deleteById(videoId);
			}
		}
	}

	public void onNetworkChanged() {

		networkType = NetworkUtil.getNetworkType(this);
		int bufferPercent = videoView.getBufferPercentage();
		// Example: a duration of 200000 ms at 40 percent buffered gives a cachedDuration of 80000.
		cachedDuration = videoView.getDuration() * bufferPercent / 100;
		int tempCurrent = videoView.getCurrentPosition();
		// A zero position keeps the previously saved position.
		if (tempCurrent > 0)
			lastPosition = tempCurrent;
		Log.d(bufferPercent + " 网络变化 ... " + networkType + " 缓存长度 "
				+ cachedDuration, " -- " + tempCurrent);

		// && binds before ||, so playback restarts at once either when this is not the first start
		// and networkType is non-zero, or when the video is fully buffered regardless of network.
		if (!firstStart && networkType != 0
				|| bufferPercent >= 100)
			resumePlayback();
		else {
			// Otherwise a check runs after 100 ms and then every second on the same Timer, which
			// resumePlayback and onDestroy cancel.
			if (timer == null)
				timer = new Timer();
			timer.schedule(new BufferCheckTask(this), 100l, 1000l);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, so the window setup stays above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		IntentFilter closeDialog = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(closeDialogReceiver, closeDialog);
		setContentView(R.layout.video_view_video_play);

		// initData must run before initViews, which needs path and the scale factors.
		initData();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keep-screen-on is held only while the activity is in the foreground.
		getWindow().getDecorView().setKeepScreenOn(false);
		if (videoView != null)
			videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		if (videoView != null)
			videoView.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (closeDialogReceiver != null)
			try {
				// Any exception from unregistering, such as for a receiver no longer registered,
				// is ignored so the rest of onDestroy still runs.
				unregisterReceiver(closeDialogReceiver);
			} catch (Exception e) {
			}
		// This closes the cursor and helper opened in initData.
		historyCursor.close();
		if (dbHelper != null)
			dbHelper.close();

		unregisterNetworkReceiver();
	}

}
