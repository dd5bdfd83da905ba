/*
 * Plays one book as a single video split into rows of a per-book time table, seeking to a row's
 * start and letting a watcher thread poll the playback position until that row's end, when it
 * picks the next row and posts it to playbackHandler. Read mode only plays. Record mode also binds
 * a recorder service and drives an MP3Recorder through start, pause, resume and stop from a
 * slide-out menu and buttons. Horizontal flings jump between rows. The fields segmentIndex,
 * seekReady, currentPage and videoView are shared between the UI thread and the watcher threads,
 * and each new seek bumps segmentIndex so older watchers stop.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.EbookRecordFinishActivity;
import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantAfricaEbook;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MP3Recorder;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyEbookRecorderService;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import java.io.File;

public class EbookAfricaCommonActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener,
		View.OnTouchListener {

	private ImageView playPauseButton;
	private MediaPlayer bgMediaPlayer = null;
	private MediaPlayer effectPlayer = null;
	/**
	 * Scales relative to a 1920x1080 layout; smallScale uses a 1280-pixel width instead and is
	 * used for the play/pause button.
	 */
	private float widthScale = 1.0f;
	private float heightScale = 1.0f;
	private float smallScale;
	private boolean videoPlaying = false;
	/**
	 * Cleared while showPage seeks and during teardown; a watcher leaves its poll loop as soon as
	 * it reads false.
	 */
	volatile boolean seekReady = false;
	/**
	 * Start and end of the active row in milliseconds, since seekTo and getCurrentPosition work in
	 * milliseconds.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * Generation counter: every watcher thread carries the value current when it started and stops
	 * acting once this has moved on.
	 */
	volatile int segmentIndex = 0;
	boolean segmentFlag = true;
	/**
	 * Row index into timeTable, not a screen page; rows are followed through column 3.
	 */
	private volatile int currentPage = 0;
	/**
	 * Starts true, and while true the next play/pause press pauses the video; onResume restarts
	 * the video only while it is true.
	 */
	private boolean videoPaused = true;
	private int savedPosition = 0;
	private boolean isRead = false;
	/**
	 * Minimum horizontal distance in pixels between a fling's down and up events for onFling to
	 * treat it as a swipe.
	 */
	private int flingThreshold = 60;
	private GestureDetector gestureDetector = new GestureDetector(this);
	private ImageView slideView;
	boolean canOpenMenuFlag = true;
	private boolean needsRecordFinish = false;
	private ImageView recordStartButton;
	private boolean menuFlag = false;

	private RelativeLayout sidePanel;
	private RelativeLayout touchLayout;
	private RelativeLayout menuButton;
	private RelativeLayout menuLayout;
	private ImageView resetButton;
	private ImageView uploadButton;
	private ImageView recordToggleButton;
	private ImageView myRecordsButton;
	private ImageView stopButton;
	private ImageView recordIcon;
	private ImageView restartButton;
	private ImageView deleteButton;
	private ImageView backButton;
	public SeekBar progressBar;

	/**
	 * These four gates are only read in this class, so they keep their initial true.
	 */
	private boolean canReset = true;
	private boolean canPlay = true;
	private boolean canRecord = true;
	private boolean canFinish = true;
	private boolean isRecording = false;
	private boolean menuOpened = false;
	private boolean progressShown = false;
	public TextView recordStatusText;
	public TextView recordTimeText;
	ImageView playButton;
	public int pageIndex = 0;
	private boolean sdCardMounted;
	String bookName;
	public MyEbookRecorderService.MyBinder recorderBinder;
	/**
	 * Implicit action intent; initViews adds this package to it before binding and starting the
	 * service.
	 */
	Intent recorderIntent = new Intent("com.renlavex.raz.ebook.Recorder");
	private MP3Recorder mp3Recorder;
	private boolean isRecordPaused = false;
	private String soundFileName;
	private String recordPath;
	int bookIndex;
	String soundPath;
	private VideoBiz viewLayoutBiz;
	/**
	 * Millisecond adjustments applied to a row's bounds in showPage; topOffset trims both ends and
	 * bottomOffset moves the start earlier.
	 */
	private int topOffset = 0;
	private int bottomOffset = 0;
	private int offsetY = 0;

	private int pageTotal;
	/**
	 * True while the side panel is shown; onClick then ignores every button except back,
	 * play/pause, restart and delete.
	 */
	private boolean clicksLocked = false;
	Context context;
	MyVideoView videoView;
	private String videoPath;
	private VideoBiz videoBiz;

	/**
	 * Added to the intent's index so books map to 21 and up; the book tables and getData's ranges
	 * use the shifted value.
	 */
	private int segmentStart2 = 20;
	/**
	 * Each row holds five ints: start ms, end ms, an unused column here, the next row index and a
	 * row type that steers navigation.
	 */
	private int[][] timeTable;
	/**
	 * Time of the last accepted click, used for a one-second debounce in onClick.
	 */
	private long lastClickTime = 0;

	private void initData() {
		context = this;
		widthScale = width / 1920f;
		heightScale = height / 1080f;
		smallScale = width / 1280f;
		bottomOffset = 420;

		isRead = getIntent().getBooleanExtra("isRead", true);
		bookIndex = getIntent().getIntExtra("index", 1) + segmentStart2;


		// When Tools.isDelay() is true topOffset stays 0; otherwise book 25, for example, gets 400
		// ms trimmed from each end of every row.
		if (!Tools.isDelay()) {
			if (bookIndex == 25 || bookIndex == 28 || bookIndex == 30
					|| bookIndex == 31 || bookIndex == 38 || bookIndex == 40) {
				topOffset = 400;
			} else if (bookIndex == 32) {
				topOffset = 350;
			} else if (bookIndex == 33) {
				topOffset = 300;
			} else {
				topOffset = 200;
			}
		}

		// Needs the intent to carry extras, because getExtras() returns null when it has none.
		bookName = getIntent().getExtras().getString("bookName");
		// Stores a level code of bookIndex*10 plus 3 in read mode or plus 4 in record mode, e.g.
		// book 21 gives 213 or 214.
		if (isRead) {
			CommonSharePreferences.setOneBookLevel(context,
					(bookIndex) * 10 + 3);
		} else {
			CommonSharePreferences.setOneBookLevel(context, (bookIndex) * 10
					+ 4);
		}
		videoBiz = new VideoBiz();
		videoPath = ConstantAfricaEbook.path_reaEbook02 + "ebookafrica"
				+ bookIndex + ".mp4/";

		videoPlaying = false;
		segmentIndex = 0;
		// The recorder writes to recordPath under filePath2, while playback, reset and the
		// existence check use soundPath under filePath.
		soundFileName = "ebook_sound_" + bookIndex + ".mp3";
		recordPath = ConstantEbook.filePath2 + "/" + soundFileName;
		soundPath = ConstantEbook.filePath + "/" + soundFileName;
		// getSize must run before the allocation so the array has the right row count; getData
		// then replaces it with the shared table when bookIndex is 21 to 40, else a zero-filled
		// table of book 1's size remains.
		getSize();
		timeTable = new int[pageTotal][5];
		getData();
		currentPage = 0;
		// The first row's bounds are taken raw here, without the offsets that showPage applies
		// later.
		segmentStart = timeTable[currentPage][0];
		segmentEnd = timeTable[currentPage][1];
	}

	Handler playbackHandler = new CommonActivityHandler(
			EbookAfricaCommonActivity.this);

	/**
	 * Each call starts a fresh thread; how many watchers are live is controlled only by the
	 * segmentIndex check inside setCirclePlay.
	 */
	final void startCirclePlay(int index) {
		Thread myThread = new Thread(new SetCirclePlayRunnable(
				EbookAfricaCommonActivity.this, index));
		myThread.start();
	}

	/**
	 * The progress bar is hidden in both cases; only the record icon's visibility follows the
	 * flag.
	 */
	private void updateRecordIcon(boolean isRecording) {
		if (isRecording) {
			recordIcon.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			recordIcon.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	final void setControlState(boolean reset, boolean play, boolean upload,
			boolean record) {
	}

	/**
	 * Any exception, such as a NullPointerException from a null path, is reported as a missing
	 * file.
	 */
	private boolean fileExists(String strFile) {
		boolean blnReturn = false;
		try {
			File objFile = new File(strFile);
			blnReturn = objFile.exists() ? true : false;
		} catch (Exception e) {
			blnReturn = false;
		}
		return blnReturn;
	}

	/**
	 * Relies on initData having run, for the scales, bookIndex and paths used here.
	 */
	private void initViews() {
		viewLayoutBiz = new VideoBiz();
		playPauseButton = (ImageView) findViewById(R.id.playPauseButton);
		playPauseButton.setOnClickListener(this);
		if (isRead) {
			playPauseButton.setImageResource(R.drawable.play_pause);
			playPauseButton.setVisibility(View.VISIBLE);
		} else {
			playPauseButton.setVisibility(View.GONE);
		}

		viewLayoutBiz.setViewPositionNoSuoxiao(playPauseButton, 14,
				ViewLayoutTables.rectSetUpperZ, smallScale, smallScale);
		videoView = (MyVideoView) findViewById(R.id.videoView);

		backButton = (ImageView) findViewById(R.id.backButton);
		viewLayoutBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, widthScale * 1.2f,
				widthScale * 1.2f);
		touchLayout = (RelativeLayout) findViewById(R.id.touchLayout);
		touchLayout.setOnTouchListener(this);
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		backButton.setOnClickListener(this);

		slideView = (ImageView) findViewById(R.id.slideView);
		recordIcon = (ImageView) findViewById(R.id.recordIcon);

		resetButton = (ImageView) findViewById(R.id.resetButton);
		playButton = (ImageView) findViewById(R.id.playButton);
		recordToggleButton = (ImageView) findViewById(R.id.recordToggleButton);

		progressBar = (SeekBar) findViewById(R.id.progressBar);
		recordTimeText = (TextView) findViewById(R.id.recorderTime);
		recordStatusText = (TextView) findViewById(R.id.recordStatusText);
		stopButton = (ImageView) findViewById(R.id.stopButton);
		// The recorder is tied to recordPath and to the icon and time views it updates.
		mp3Recorder = new MP3Recorder(context, bookIndex, recordIcon,
				recordTimeText, recordPath, 8000);

		mp3Recorder
				.setHandle(new RecorderErrorHandler(
						EbookAfricaCommonActivity.this));

		// The service's static fields now point at this activity's views until onDestroy detaches
		// them.
		MyEbookRecorderService.progressBar = progressBar;
		MyEbookRecorderService.recorderTime = recordTimeText;
		updateRecordIcon(progressShown);

		sdCardMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		menuButton = (RelativeLayout) findViewById(R.id.menuButton);
		sidePanel = (RelativeLayout) findViewById(R.id.sidePanel);
		uploadButton = (ImageView) findViewById(R.id.uploadButton);
		uploadButton.setOnClickListener(this);

		restartButton = (ImageView) findViewById(R.id.restartButton);
		restartButton.setOnClickListener(this);
		deleteButton = (ImageView) findViewById(R.id.deleteButton);
		deleteButton.setOnClickListener(this);
		myRecordsButton = (ImageView) findViewById(R.id.myRecordsButton);
		myRecordsButton.setOnClickListener(this);

		recordStartButton = (ImageView) findViewById(R.id.recordButton);
		if (fileExists(soundPath)) {
			setControlState(true, false, true, true);
		} else {
			setControlState(true, false, false, false);
		}

		menuButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		recordToggleButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		// Only record mode binds and starts the recorder service; read mode never gets a
		// recorderBinder.
		if (!isRead) {
			recorderConnection = new RecorderServiceConnection(
					EbookAfricaCommonActivity.this);
			recorderIntent.setPackage(getPackageName());
			bindService(recorderIntent, recorderConnection,
					Context.BIND_AUTO_CREATE);
			startService(recorderIntent);
		}

		menuButton.setVisibility(View.VISIBLE);
		// Plays a help clip in record mode while the stored note count is below 3, then calls
		// setRecordMicphoneNote.
		int value = CommonSharePreferences.getRecordMicphoneNote(context);
		if (!isRead && value < 3) {
			MediaCommon.PlayMusic(MediaPlayer.create(context,
					R.raw.s_help_three_485));
			CommonSharePreferences.setRecordMicphoneNote(context);
		}
		// seekReady is still false at this point, so this first watcher leaves its loop after its
		// first 20 ms sleep unless seekReady has become true by then.
		setRecordViews(false);
		startCirclePlay(segmentIndex);
		videoBiz.playVideo(videoView, videoPath);

	}

	@Override
	public void onClick(View v) {
		// Back and play/pause are handled before the debounce, so they always respond; back then
		// falls through, but no later branch matches it.
		if (v == backButton) {
			pauseRecorder();
			stopAndExit();
		} else if (v == playPauseButton) {
			togglePlayPause();
			return;
		}

		// A second click within 1000 ms of the last accepted one is dropped.
		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
		} else {
			return;
		}
		// Restart and delete are checked before clicksLocked, so they still work while the side
		// panel is shown.
		if (v == restartButton) {
			clicksLocked = false;
			isRecording = true;
			setPanelVisible(false);
			startRecording();
		} else if (v == deleteButton) {
			clicksLocked = false;
			if (isRecording) {
				mp3Recorder.stop();
			}
			isRecording = false;
			isRecordPaused = false;
			Tools.delOneFile(recordPath);
			toggleMenu();
			setPanelVisible(false);
			setViewClickRecord(true);
			setRecordViews(false);
		} else {
			if (clicksLocked) {
				return;
			}
			if (v == myRecordsButton) {

				openMyRecords();
			} else if (v == uploadButton) {
				getPostMp3();
			} else if (v == menuButton) {
				toggleMenu();
			} else if (v == recordToggleButton) {
			} else if (v == playButton) {
				playRecording();

			} else if (v == resetButton) {
				// A null recorderBinder in read mode, or any service failure, ends up in the empty
				// catch.
				try {
					if (canReset) {
						setControlState(false, true, true, true);
						recorderBinder.reset(soundPath);
						playButton.setBackgroundResource(R.drawable.record_stop_btn);
					}
				} catch (Exception e) {

				}
			} else if (v == stopButton) {
				try {
					// Away from the last eight rows this press toggles pause or resume and shows
					// the side panel, which locks clicks; near the end it marks the recording as
					// finished and stops it.
					if (!isNearEnd()) {
						startRecording();
						setPanelVisible(true);

					} else {
						if (canFinish) {
							needsRecordFinish = true;
							stopRecording();
						}
					}

				} catch (Exception e) {

				}

			}
		}
	}

	/**
	 * book_id adds 3200000 to the original intent index, e.g. bookIndex 21 gives "3200001".
	 */
	private void openMyRecords() {
		startActivity(new Intent()
				.setClass(context, MyRecordNewActivity.class)
				.putExtra("book_id",
						String.valueOf(3200000 + bookIndex - segmentStart2))
				.putExtra("book_type", "book").putExtra("is_once_book", true)
				.putExtra("is_show_all", true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initViews because the views read scales, paths and bookIndex
		// set there.
		setContentView(R.layout.ebook_africa_activity_ebook_common);
		initData();
		initViews();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true keeps the default back handling from also finishing the activity.
			pauseRecorder();
			stopAndExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void pauseRecorder() {
		try {
			if (mp3Recorder != null) {
				mp3Recorder.pause();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Does nothing in record mode, where the button is hidden.
	 */
	private void togglePlayPause() {
		if (isRead && videoView != null) {
			if (videoPaused) {
				playPauseButton.setImageResource(R.drawable.play_start);
				videoView.pause();
			} else {
				playPauseButton.setImageResource(R.drawable.play_pause);
				videoView.start();
			}
			videoPaused = !videoPaused;
		}
	}

	private void toggleMenu() {
		// Logged-out users are sent to phone login when online, otherwise shown a toast, and the
		// menu is not touched.
		if (!User.isLogin(context)) {
			MyToast myToast = new MyToast();
			if (myToast.hasInternetConnection(context)) {
				ActivityBiz.gotoPhoneLogin(context);
			} else {
				Toast.makeText(context, "请链接网络", Toast.LENGTH_LONG).show();
			}

		} else {

			// canOpenMenuFlag is cleared here and this method never sets it back to true.
			if (canOpenMenuFlag) {
				canOpenMenuFlag = false;
				menuLayout.setVisibility(View.VISIBLE);
				// Closing slides the view in from -300 dp to 0 over 500 ms and forces isRead to
				// false; opening slides it the other way.
				if (menuOpened) {
					isRead = false;
					TranslateAnimation anim = new TranslateAnimation(
							-dpToPx(context, 300), 0, 0, 0);
					LinearInterpolator lin = new LinearInterpolator();
					anim.setInterpolator(lin);
					anim.setDuration(500);
					slideView.startAnimation(anim);
					anim.setFillAfter(true);
					setRecordViews(false);
					menuOpened = false;
					Thread myThread3 = new Thread(
							new DelayedRecordFlagRunnable(
									EbookAfricaCommonActivity.this));
					myThread3.start();
				} else {
					TranslateAnimation anim = new TranslateAnimation(0,
							-dpToPx(context, 300), 0, 0);
					LinearInterpolator lin = new LinearInterpolator();
					anim.setInterpolator(lin);
					anim.setDuration(500);
					slideView.startAnimation(anim);
					anim.setFillAfter(true);
					menuOpened = true;
					Thread myThread3 = new Thread(
							new DelayedRecordStartRunnable(
									EbookAfricaCommonActivity.this));
					myThread3.start();
				}
				// Both branches end here, and startRecording starts, pauses or resumes depending
				// on isRecording and isRecordPaused.
				startRecording();
				setViewClickRecord(false);

			}
		}
	}

	/**
	 * Rounds to the nearest pixel, e.g. 300 dp at density 2.0 gives 600.5, which truncates to 600.
	 */
	public int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Three-state switch: not recording starts a new take, recording and paused resumes it, and
	 * recording and running pauses it and marks the take as finishable.
	 */
	private void startRecording() {
		if (canRecord) {
			setRecordViews(true);
			progressShown = false;
			updateRecordIcon(progressShown);
			if (isRecording) {
				if (isRecordPaused) {
					recordToggleButton
							.setBackgroundResource(R.drawable.record_stop_btn);
					mp3Recorder.restore();
					setControlState(true, true, false, false);
					isRecordPaused = false;
				} else {
					recordIcon.setBackgroundResource(R.drawable.play_mid_img);
					recordToggleButton
							.setBackgroundResource(R.drawable.record_start_btn);
					mp3Recorder.pause();
					setControlState(true, true, false, false);
					isRecordPaused = true;
					needsRecordFinish = true;
				}
			} else {
				try {
					// Clears the service's static player before a new recording so playRecording
					// does not treat old playback as active.
					MyEbookRecorderService.mMediaPlayer = null;
				} catch (Exception e) {

				}
				mp3Recorder.start();
				recordToggleButton
						.setBackgroundResource(R.drawable.record_stop_btn);
				setControlState(true, true, false, false);
				isRecording = true;

			}
		}
	}

	/**
	 * Pauses the video and other players first, then toggles playback of soundPath through the
	 * service: playing suspends, otherwise a play starts only if the file exists.
	 */
	private void playRecording() {
		if (canPlay) {
			pauseAll();

			progressShown = true;
			updateRecordIcon(progressShown);
			try {
				if (MyEbookRecorderService.mMediaPlayer != null
						&& MyEbookRecorderService.mMediaPlayer.isPlaying()) {
					recorderBinder.suspend();
					playButton.setBackgroundResource(R.drawable.pause_btn);
					setControlState(false, true, true, true);
				} else {
					if (fileExists(soundPath)) {
						recorderBinder.play(soundPath);
						playButton
								.setBackgroundResource(R.drawable.record_stop_btn);
						// Registered after play() so it attaches to the player that call leaves in
						// the service's static field.
						MyEbookRecorderService.mMediaPlayer
								.setOnCompletionListener(new PlaybackCompletionListener(
										EbookAfricaCommonActivity.this));
						setControlState(false, true, true, true);
					} else {
						Toast.makeText(context, "您还没录音", 2000).show();
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * True for the last eight rows, e.g. with 40 rows any currentPage of 32 or more.
	 */
	private boolean isNearEnd() {
		if (currentPage >= pageTotal - 8) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * When not recording, this stops the service's playback instead; a null recorderBinder here
	 * throws to the caller.
	 */
	private void stopRecording() {

		if (isRecording) {
			mp3Recorder.stop();
			isRecording = false;
			isRecordPaused = false;
			recordIcon.setBackgroundResource(R.drawable.title_logo_img);
			recordToggleButton.setBackgroundResource(R.drawable.record_start_btn);
			setControlState(true, false, true, true);
		} else {
			recorderBinder.cease();
			setControlState(true, false, true, true);
			playButton.setBackgroundResource(R.drawable.pause_btn);
		}
	}

	private void setViewClickRecord(boolean isFlag) {
		menuButton.setVisibility(View.VISIBLE);
		if (isFlag) {
			recordStartButton.setBackgroundResource(R.drawable.paly_white_btn2);
		} else {
			recordStartButton
					.setBackgroundResource(R.drawable.paly_white_btn2_blur);
		}
	}

	/**
	 * true shows the stop button, status and timer and hides the menu button; false hides them.
	 * Read mode hides the menu button last, overriding both branches.
	 */
	final void setRecordViews(boolean isPlaying) {
		if (!isRead) {
			menuButton.setVisibility(View.VISIBLE);
			recordStartButton
					.setBackgroundResource(R.drawable.paly_white_btn2);
		}
		if (isPlaying) {
			stopButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.GONE);
			recordToggleButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.GONE);
			recordStatusText.setVisibility(View.VISIBLE);
			if (progressShown) {
				progressBar.setVisibility(View.GONE);
			} else {
				recordIcon.setVisibility(View.VISIBLE);
			}
			recordTimeText.setVisibility(View.VISIBLE);
		} else {
			stopButton.setVisibility(View.INVISIBLE);
			resetButton.setVisibility(View.GONE);
			recordToggleButton.setVisibility(View.GONE);
			recordStatusText.setVisibility(View.GONE);
			if (progressShown) {
				progressBar.setVisibility(View.GONE);
			} else {
				recordIcon.setVisibility(View.GONE);
			}
			recordTimeText.setVisibility(View.INVISIBLE);
		}
		if (isRead) {
			menuButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps clicksLocked in step with the panel's visibility.
	 */
	private void setPanelVisible(boolean visible) {
		if (visible) {
			sidePanel.setVisibility(View.VISIBLE);
			clicksLocked = true;
		} else {
			sidePanel.setVisibility(View.GONE);
			clicksLocked = false;
		}
	}

	private void pauseAll() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgMediaPlayer != null) {
				bgMediaPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {

		}

	}

	final void pauseBackgroundMusic() {
		try {
			if (bgMediaPlayer != null && bgMediaPlayer.isPlaying()) {
				bgMediaPlayer.pause();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Nulling videoView makes every watcher exit at its next poll, since the loop checks for null.
	 */
	private void releasePlayers() {
		try {
			seekReady = false;
			if (bgMediaPlayer != null) {
				bgMediaPlayer.release();
				bgMediaPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Separate try blocks so a failure releasing the player does not skip stopping the video;
	 * finish() runs last.
	 */
	private void stopAndExit() {
		try {
			seekReady = false;
			if (bgMediaPlayer != null) {
				bgMediaPlayer.stop();
				bgMediaPlayer.release();
				bgMediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!isRead) {
			stopRecording();
		}
		finish();
	}

	private ServiceConnection recorderConnection;

	/**
	 * Acts only within the last two rows. Read mode opens the finish screen with level
	 * bookIndex*10, e.g. 210; record mode opens the record finish screen with bookIndex*10+1 only
	 * after needsRecordFinish is set, and otherwise just exits.
	 */
	final void onBookFinished() {
		if (currentPage >= pageTotal - 2) {
			if (isRead) {
				startActivity(new Intent(context, EbookFinishActivity.class)
						.putExtra("level", (bookIndex)
								* 10));

			} else if (!isRead && needsRecordFinish) {
				EventTracker.logEventWithValue(context, "Recording", bookName);
				startActivity(new Intent()
						.setClass(context, EbookRecordFinishActivity.class)
						.putExtra("level", bookIndex * 10 + 1)
						.putExtra("goRecord", false));
			}
			stopAndExit();
		}
	}

	private void startFinishThread() {
		Thread myThread;
		myThread = new Thread(new DelayedFinishRunnable(
				EbookAfricaCommonActivity.this));
		myThread.start();

	}

	/**
	 * Runs on a worker thread and polls every 20 ms until superseded, seekReady is false, the view
	 * is gone or the position reaches segmentEnd.
	 */
	final void setCirclePlay(int index) {
		int position = 0;
		try {
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// wait until the current segment ends or a newer play request replaces this one
		while (true) {
			try {
				Thread.sleep(20);
				if (index != segmentIndex || !seekReady || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				if (position >= segmentEnd) {
					break;
				}
			} catch (Exception e) {
				// If reading the position throws, the last position read decides whether to stop.
				if (position >= segmentEnd) {
					break;
				}
			}
		}
		try {
			// If videoView was nulled during teardown this throws, the outer catch absorbs it and
			// no row is posted.
			if (videoView.isPlaying()) {
				// In read mode the last two rows finish the book when this thread's index is
				// current.
				if (index == segmentIndex && currentPage >= pageTotal - 2 && isRead) {
					startFinishThread();
					return;
				}
				if (index == segmentIndex) {
					if (currentPage >= pageTotal - 2) {
						if (isRead) {
							startFinishThread();
							return;
						}
						// Record mode finishes only after needsRecordFinish is set; otherwise it
						// falls through and keeps advancing rows.
						if (!isRead && needsRecordFinish) {
							startFinishThread();
							return;
						}
					}
					// column 4 holds the segment type, column 3 the next segment
					int page = currentPage;
					// Types 0, 3 and 4 follow column 3. Type 1 follows only in read mode, so
					// record mode replays the same row. Type 2 follows and skips two more rows if
					// it lands on type 3, e.g. row 10 to 11 of type 3 gives 13.
					if (timeTable[page][4] == 0 || timeTable[page][4] == 3
							|| timeTable[page][4] == 4) {
						page = timeTable[page][3];
					} else if (timeTable[page][4] == 1) {
						if (isRead) {
							page = timeTable[page][3];
						}
					} else if (timeTable[page][4] == 2) {
						page = timeTable[page][3];
						if (timeTable[page][4] == 3) {
							page = page + 2;
						}
					}
					if (!isRead) {
						// Record mode follows up to three chained type-4 rows.
						for (int i = 0; i < 3; i++) {
							if (timeTable[page][4] == 4) {
								page = timeTable[page][3];
							}
						}
					}
					// Posts message 1 with the chosen row index to playbackHandler on the UI
					// thread.
					playbackHandler.sendMessage(playbackHandler.obtainMessage(
							1, Integer.valueOf(page)));
				}
			}
		} catch (Exception e) {

		}
	}

	private void getPostMp3() {
		Thread myThread = new Thread(new UploadRecordRunnable(
				EbookAfricaCommonActivity.this));
		myThread.start();
	}

	/**
	 * Bumping segmentIndex first makes the running watcher stop, and seekReady is set true only
	 * after the new watcher starts.
	 */
	final void showPage(final int page) {

		try {
			seekReady = false;
			segmentIndex++;
			offsetY = 0;
			// Types 2, 3 and 4 start 630 ms early by default, with per-book values; other types
			// get no lead-in.
			if (timeTable[page][4] == 2 || timeTable[page][4] == 3
					|| timeTable[page][4] == 4) {
				bottomOffset = 630;
				if (bookIndex == 22) {
					bottomOffset = 400;
				} else if (bookIndex == 24 || bookIndex == 25 || bookIndex == 30) {
					bottomOffset = 800;
				} else if (bookIndex == 26 || bookIndex == 27 || bookIndex == 28
						|| bookIndex == 31 || bookIndex == 32
						|| bookIndex == 33 || bookIndex == 35
						|| bookIndex == 36 || bookIndex == 40) {
					bottomOffset = 730;
				} else if (bookIndex == 38) {
					bottomOffset = 850;
				}

			} else {
				bottomOffset = 0;
			}
			// Example: a type-2 row from 50000 to 60000 in book 22 with topOffset 200 gives
			// segmentStart 50000+200-400 = 49800 and segmentEnd 59800; offsetY is always 0 here.
			segmentStart = timeTable[page][0] + topOffset - bottomOffset;
			segmentEnd = timeTable[page][1] - topOffset + offsetY;
			videoView.seekTo(segmentStart);
			currentPage = page;
			segmentFlag = true;
			startCirclePlay(segmentIndex);
			seekReady = true;
		} catch (Exception e) {

		}
	}

	/**
	 * Maps bookIndex 21 to 40 onto tables 1 to 20; any other value falls back to book 1's row
	 * count.
	 */
	private void getSize() {
		if (bookIndex == segmentStart2 + 1) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_1).length;
		} else if (bookIndex == segmentStart2 + 2) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_2).length;
		} else if (bookIndex == segmentStart2 + 3) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_3).length;
		} else if (bookIndex == segmentStart2 + 4) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_4).length;
		} else if (bookIndex == segmentStart2 + 5) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_5).length;
		} else if (bookIndex == segmentStart2 + 6) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_6).length;
		} else if (bookIndex == segmentStart2 + 7) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_7).length;
		} else if (bookIndex == segmentStart2 + 8) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_8).length;
		} else if (bookIndex == segmentStart2 + 9) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_9).length;
		} else if (bookIndex == segmentStart2 + 10) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_10).length;
		} else if (bookIndex == segmentStart2 + 11) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_11).length;
		} else if (bookIndex == segmentStart2 + 12) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_12).length;
		} else if (bookIndex == segmentStart2 + 13) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_13).length;
		} else if (bookIndex == segmentStart2 + 14) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_14).length;
		} else if (bookIndex == segmentStart2 + 15) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_15).length;
		} else if (bookIndex == segmentStart2 + 16) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_16).length;
		} else if (bookIndex == segmentStart2 + 17) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_17).length;
		} else if (bookIndex == segmentStart2 + 18) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_18).length;
		} else if (bookIndex == segmentStart2 + 19) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_19).length;
		} else if (bookIndex == segmentStart2 + 20) {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_20).length;
		} else {
			pageTotal = (ConstantAfricaEbook.eBookAfricaTime_1).length;
		}

	}

	/**
	 * Has no fallback branch, so an unmatched bookIndex keeps the zero-filled table from initData,
	 * where every row points back to row 0.
	 */
	private void getData() {
		if (bookIndex == segmentStart2 + 1) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_1;
		} else if (bookIndex == segmentStart2 + 2) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_2;
		} else if (bookIndex == segmentStart2 + 3) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_3;
		} else if (bookIndex == segmentStart2 + 4) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_4;
		} else if (bookIndex == segmentStart2 + 5) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_5;
		} else if (bookIndex == segmentStart2 + 6) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_6;
		} else if (bookIndex == segmentStart2 + 7) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_7;
		} else if (bookIndex == segmentStart2 + 8) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_8;
		} else if (bookIndex == segmentStart2 + 9) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_9;
		} else if (bookIndex == segmentStart2 + 10) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_10;
		} else if (bookIndex == segmentStart2 + 11) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_11;
		} else if (bookIndex == segmentStart2 + 12) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_12;
		} else if (bookIndex == segmentStart2 + 13) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_13;
		} else if (bookIndex == segmentStart2 + 14) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_14;
		} else if (bookIndex == segmentStart2 + 15) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_15;
		} else if (bookIndex == segmentStart2 + 16) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_16;
		} else if (bookIndex == segmentStart2 + 17) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_17;
		} else if (bookIndex == segmentStart2 + 18) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_18;
		} else if (bookIndex == segmentStart2 + 19) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_19;
		} else if (bookIndex == segmentStart2 + 20) {
			timeTable = ConstantAfricaEbook.eBookAfricaTime_20;
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		try {

			int page = currentPage;
			// A swipe to the left steps forward through column 3 for up to eight rows, and on
			// reaching a type-2 row jumps four rows past it.
			if (e1.getX() - e2.getX() > flingThreshold) {
				if (currentPage < pageTotal - 2) {

					for (int i = 0; i < 8; i++) {
						if (timeTable[page][4] == 2) {
							page = page + 4;
							break;
						} else {
							page = timeTable[page][3];
						}
					}

					// showPage sets currentPage again after seeking; this earlier assignment only
					// matters if showPage throws.
					currentPage = page;
					showPage(page);
				} else {
					Toast.makeText(this, "这已经是最后一页了", 1000).show();
					onBookFinished();
				}
			} else if (e2.getX() - e1.getX() > flingThreshold) {
				// A swipe to the right steps back two rows at a time for up to eight steps, and on
				// a type-3 row jumps back eight more when past row 8. At row 6 or below the
				// remaining steps do nothing, e.g. row 10 of type 0 goes to 8 then 6 and stays.
				if (currentPage > 1) {

					for (int i = 0; i < 8; i++) {
						if (timeTable[page][4] == 3) {
							if (page > 8) {
								page = page - 8;
							}
							break;
						} else {
							if (page <= 6) {
								continue;
							}
							page = page - 2;
						}

					}

					currentPage = page;
					showPage(page);
				} else {
					Toast.makeText(this, "这已经是第一页了", 1000).show();
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Saves the position for onResume, lets the screen sleep, pauses every player and suspends the
	 * service's playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {

		}

		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		MediaCommon.pauseMediaplay();
		if (recorderBinder != null) {
			try {
				recorderBinder.suspend();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * releasePlayers stops all watchers and the service's static view references are dropped;
	 * record mode also unbinds and stops recording.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		seekReady = false;
		currentPage = 0;
		releasePlayers();
		MyEbookRecorderService.detachViews(progressBar, recordTimeText);
		if (!isRead) {
			unbindService(recorderConnection);
			stopRecording();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// Reads the key written in onSaveInstanceState; a missing key leaves 0.
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception e) {

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			if (videoView != null) {
				// Starts the video only while videoPaused is true, then seeks to the saved
				// position and starts a new watcher generation so any older watcher stops.
				if (videoPaused) {
					videoView.start();
				}
				videoView.seekTo(savedPosition);
				segmentIndex++;
				startCirclePlay(segmentIndex);
			}

			if (bgMediaPlayer != null) {
				if (!bgMediaPlayer.isPlaying()) {
					// The background player restarts only when currentPage is outside the open
					// range between LessonTables.valueBD and valueBE.
					if (currentPage <= LessonTables.valueBD
							|| currentPage >= LessonTables.valueBE) {
						bgMediaPlayer.start();
					}
				}
			}
		} catch (Exception e) {

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			if (videoView != null) {
				outState.putInt("preservation", videoView.getCurrentPosition());
			}
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Passes every touch on touchLayout to the gesture detector and returns true so the layout
		// consumes the event and receives the whole gesture.
		gestureDetector.onTouchEvent(e);
		return true;
	}

}
