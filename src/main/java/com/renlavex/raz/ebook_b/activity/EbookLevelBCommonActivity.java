/*
 * Plays one level-B e-book video page by page, in read mode or record mode as chosen by the isRead
 * intent extra. onCreate runs initParams, which picks the level's page timing table, then
 * initViews, which wires the buttons and starts the video. seekToPage sets a page's start and end
 * positions and a new playToken, and startCirclePlay starts a background task for that token;
 * setCirclePlay polls until the video reaches the end position, then picks the next page from the
 * table and posts it to pageHandler. Swipes jump pages through seekToPage, and record mode drives
 * MP3Recorder for capture and a bound recorder service for playback. The last two table rows count
 * as the story's end and lead to a finish screen.
 */
package com.renlavex.raz.ebook_b.activity;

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
import com.renlavex.raz.utils.ConstantBookLevelB;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MP3Recorder;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyEbookRecorderService;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import java.io.File;

/**
 * Acts as its own click, touch and gesture listener; touches on touchLayout are routed through
 * gestureDetector, which calls onFling and the other OnGestureListener methods below.
 */
public class EbookLevelBCommonActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

	/********************************** Players **********************************/
	private MediaPlayer bgPlayer = null, secondPlayer = null;

	/**
	 * Set in initViews from the external storage state; true only when it reports MEDIA_MOUNTED.
	 */
	private boolean hasSdCard = false;

	private RelativeLayout touchLayout, slidePanel, confirmPanel;
	private RelativeLayout menuLayout;

	private boolean isPlaybackStarted = false;

	private String videoPath = "";

	int levelIndex;

	private float heightScale = 1.0f;

	/**
	 * Milliseconds added to a page's start and removed from its end in seekToPage; it stays 0 when
	 * Tools.isDelay() returns true, because initParams assigns it only otherwise.
	 */
	private int seekOffset;

	private ImageView backButton, recordTab, replayButton, stopButton,
			recordButton, recordIcon, myRecordButton;
	private ImageView startButton, retakeButton, uploadButton, slideView;

	/**
	 * Created with the activity as its gesture listener; onTouch feeds it every event from
	 * touchLayout.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);
	/**
	 * Minimum horizontal distance in pixels between the down and up points for onFling to treat a
	 * swipe as a page turn.
	 */
	private int flingThreshold = 60;

	private VideoBiz videoBiz;

	private VideoBiz viewBiz;

	/**
	 * Guards toggleSlidePanel so a tap during a slide is ignored; toggleSlidePanel clears it when
	 * a slide begins.
	 */
	boolean slideIdle = true;

	/**
	 * True while the record panel is slid open; toggleSlidePanel flips it and picks the animation
	 * direction from it.
	 */
	private boolean panelOpen = false;
	/**
	 * True while confirmPanel is visible; onClick then ignores every button except back, the play
	 * toggle, continue and retake.
	 */
	private boolean recordPanelShown;
	private boolean replayEnabled = true;
	private boolean playEnabled = true;
	private boolean recordEnabled = true;
	private boolean isRecording = false;
	private boolean isPlayingRecord = false;
	private boolean isRecordPaused = false;
	private boolean nextEnabled = true;
	/**
	 * Video position in ms, captured in onPause or restored from the saved state, and sought to in
	 * onResume.
	 */
	private int savedPosition = 0;
	public SeekBar progressBar;
	ImageView playButton;
	private ImageView playToggle;

	MyVideoView videoView;
	private boolean isRead = false;
	/**
	 * Starts true; toggleVideoPlay pauses the video when it is true and starts it when false,
	 * flipping it each time, and onResume restarts the video only while it is true.
	 */
	private boolean videoPaused = true;
	/**
	 * One row per page: column 0 is the start and column 1 the end position in ms given to the
	 * video, column 3 is the index of the following page and column 4 a type code that steers
	 * navigation.
	 */
	private int[][] pageTimes;
	/**
	 * Time of the last accepted click, for the 1000 ms debounce in onClick.
	 */
	private long lastClick = 0;

	private MP3Recorder mp3Recorder;
	public int statusCode = 0;
	/**
	 * Explicit action for the recorder service; initViews limits it to this app's package before
	 * binding.
	 */
	Intent recorderIntent = new Intent("com.renlavex.raz.ebook.Recorder");
	Context context;
	String soundPath;
	private ServiceConnection serviceConnection;
	private boolean hasRecorded = false;
	/**
	 * Added to the "index" extra to form levelIndex, so index 1 maps to level 41 and to table
	 * eBookLevelBTime_1.
	 */
	private int levelBase = 40;
	/**
	 * Reset to 0 by every seekToPage before it is added to the page end.
	 */
	private int seekBase;
	/**
	 * Ms subtracted from a page's start in seekToPage for page types 2, 3 and 4; initParams sets
	 * it to 420 and every seek replaces it.
	 */
	private int seekAdjust = 0;
	private String recordPath, soundFileName;
	/**
	 * Written by the UI thread and read by the polling thread, hence volatile; false makes the
	 * polling loop in setCirclePlay stop at its next check.
	 */
	volatile boolean isPageReady = false;

	public TextView recorderTime;
	public TextView hintText;

	private float scale;
	private float widthScale = 1;

	// Intentionally empty: panel button states are not applied
	final void setPanelState(boolean recordPressable, boolean playingEnabled,
			boolean nextPressable, boolean playPressable) {
	}

	/**
	 * Returns true only when a file exists at the path; any exception, such as the
	 * NullPointerException File throws for a null path, yields false.
	 */
	private boolean fileExists(String f) {
		boolean flag = false;
		try {
			File soundfile = new File(f);
			if (soundfile.exists()) {
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Must run before initViews, which needs the context, levelIndex, paths and page table set
	 * here.
	 */
	private void initParams() {
		context = this;
		// Scale factors relative to 1920x1080 and to a 1280 width, used to size and place views in
		// initViews; width and height come from the base class.
		widthScale = width / 1920f;
		heightScale = height / 1080f;
		scale = width / 1280f;

		seekAdjust = 420;
		// Read mode is the default when the extra is missing.
		isRead = getIntent().getBooleanExtra("isRead", true);
		levelIndex = levelBase + getIntent().getIntExtra("index", 1);

		// Per-level trim of each page; for example level 32 gets 350 ms and any level not listed
		// gets 200 ms.
		if (!Tools.isDelay()) {
			if (levelIndex == 25 || levelIndex == 28 || levelIndex == 30
					|| levelIndex == 31 || levelIndex == 38 || levelIndex == 40) {
				seekOffset = 400;
			} else if (levelIndex == 32) {
				seekOffset = 350;
			} else if (levelIndex == 33) {
				seekOffset = 300;
			} else {
				seekOffset = 200;
			}
		}

		bookName = getIntent().getExtras().getString("bookName");
		// Stores a level code: levelIndex 43 gives 433 in read mode and 434 in record mode.
		if (isRead) {
			CommonSharePreferences.setOneBookLevel(context, levelIndex * 10 + 3);
		} else {
			CommonSharePreferences.setOneBookLevel(context, levelIndex * 10 + 4);

		}

		videoBiz = new VideoBiz();
		// Example: level 43 gives a path ending in "ebooklevelb43.mp4/".
		videoPath = ConstantBookLevelB.path_reaEbook03 + "ebooklevelb"
				+ levelIndex + ".mp4/";

		isPlaybackStarted = false;

		playToken = 0;

		// The same file name in two directories: recordPath is what MP3Recorder is given,
		// soundPath is what playRecording and the panel checks look for.
		soundFileName = "ebook_sound_" + levelIndex + ".mp3";
		recordPath = ConstantEbook.filePath2 + "/" + soundFileName;
		soundPath = ConstantEbook.filePath + "/" + soundFileName;

		// Order matters: getSize sets pageCount before the array is sized, and getData then
		// replaces the array with the level's table for levels 41 to 60; for other levels the
		// freshly allocated array, whose entries are 0, stays.
		getSize();

		pageTimes = new int[pageCount][5];

		getData();

		// The first page starts from the raw table times, without the offsets seekToPage applies.
		currentPage = 0;
		positionStart = pageTimes[currentPage][0];
		endPosition = pageTimes[currentPage][1];

	}

	/**
	 * Looks up views, wires listeners, sets up the recorder and, in record mode, binds and starts
	 * the recorder service; it ends by starting the polling task and then the video.
	 */
	private void initViews() {

		viewBiz = new VideoBiz();
		playToggle = (ImageView) findViewById(R.id.video_play_toggle);
		playToggle.setOnClickListener(this);

		if (isRead) {
			playToggle.setImageResource(R.drawable.video_play);
			playToggle.setVisibility(View.VISIBLE);
		} else {
			playToggle.setVisibility(View.GONE);
		}
		viewBiz.setViewPositionNoSuoxiao(playToggle, 14, ViewLayoutTables.rectSetUpperZ, scale, scale);

		videoView = (MyVideoView) findViewById(R.id.ebook_videoView1);
		backButton = (ImageView) findViewById(R.id.icon);
		viewBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, widthScale*1.2f, widthScale*1.2f);

		touchLayout = (RelativeLayout) findViewById(R.id.touch_layout);
		touchLayout.setOnTouchListener(this);
		menuLayout = (RelativeLayout) findViewById(R.id.menuPanel);
		backButton.setOnClickListener(this);

		slideView = (ImageView) findViewById(R.id.toggle);
		recordIcon = (ImageView) findViewById(R.id.recordIcon);

		replayButton = (ImageView) findViewById(R.id.videoRePlay);
		playButton = (ImageView) findViewById(R.id.videoPlay);
		recordButton = (ImageView) findViewById(R.id.videoStartRecord);
		progressBar = (SeekBar) findViewById(R.id.progress);
		recorderTime = (TextView) findViewById(R.id.recorderTime);
		hintText = (TextView) findViewById(R.id.hintText);
		stopButton = (ImageView) findViewById(R.id.videoNext);

		// The recorder is given the icon and timer views and recordPath; its errors go to
		// RecorderErrorHandler.
		mp3Recorder = new MP3Recorder(context, levelIndex, recordIcon,
				recorderTime, recordPath, 8000);
		mp3Recorder.setHandle(new RecorderErrorHandler(this));

		// The service holds these views in static fields; onDestroy hands them back through
		// detachViews.
		MyEbookRecorderService.progressBar = progressBar;
		MyEbookRecorderService.recorderTime = recorderTime;

		setRecordIconVisible(isPlayingRecord);

		hasSdCard = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		slidePanel = (RelativeLayout) findViewById(R.id.panel);
		confirmPanel = (RelativeLayout) findViewById(R.id.recordConfirmPanel);
		uploadButton = (ImageView) findViewById(R.id.uploadRecord);
		uploadButton.setOnClickListener(this);
		startButton = (ImageView) findViewById(R.id.continueRecord);
		startButton.setOnClickListener(this);
		retakeButton = (ImageView) findViewById(R.id.reRecord);
		retakeButton.setOnClickListener(this);
		myRecordButton = (ImageView) findViewById(R.id.myRecord);
		myRecordButton.setOnClickListener(this);
		recordTab = (ImageView) findViewById(R.id.videoRecord);

		boolean bIsContinue = fileExists(soundPath);
		if (bIsContinue) {
			setPanelState(true, false, true, true);
		} else {
			setPanelState(true, false, false, false);
		}

		slidePanel.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		// Only record mode binds and starts the recorder service; onDestroy unbinds it under the
		// same condition.
		if (!isRead) {
			serviceConnection = new RecorderServiceConnection(this);
			recorderIntent.setPackage(getPackageName());
			bindService(recorderIntent, serviceConnection, Context.BIND_AUTO_CREATE);
			startService(recorderIntent);
		}
		slidePanel.setVisibility(View.VISIBLE);

		// The reminder plays in record mode while the stored count is below 3, and
		// setRecordMicphoneNote is called each time it plays.
		int x = CommonSharePreferences.getRecordMicphoneNote(context);
		if (!isRead && x < 3) {
			MediaCommon.PlayMusic(MediaPlayer.create(context,
					R.raw.ebook_short_reminder));
			CommonSharePreferences.setRecordMicphoneNote(context);
		}

		// Starts with recording controls hidden; the polling task gets token 0, and until
		// seekToPage first sets isPageReady its loop stops at the first check.
		setControlsVisible(false);
		startCirclePlay(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Jumps to a page: a new playToken retires the old polling task, the trimmed start and end are
	 * computed, the video seeks to the start, and a polling task starts for the new token.
	 */
	void seekToPage(int seekPage) {
		try {
			// Cleared before the positions change so the running polling loop exits rather than
			// comparing against a half-updated range.
			isPageReady = false;
			playToken++;

			seekBase = 0;
			// Types 2, 3 and 4 start earlier by a level-specific amount; other types start at the
			// table time plus seekOffset.
			if (pageTimes[seekPage][4] == 2 || pageTimes[seekPage][4] == 3
					|| pageTimes[seekPage][4] == 4) {

				if (levelIndex == 41 || levelIndex == 55 || levelIndex == 53
						|| levelIndex == 54 || levelIndex == 57
						|| levelIndex == 59 || levelIndex == 60) {
					seekAdjust = 630;
				} else if (levelIndex == 43 || levelIndex == 45) {
					seekAdjust = 530;
				} else if (levelIndex == 50) {
					seekAdjust = 830;
				} else {
					seekAdjust = 730;
				}

			} else {
				seekAdjust = 0;
			}

			// Example: level 43 with seekOffset 200 and a type-2 row from 10000 to 15000 ms gives
			// start 10000 + 200 - 530 = 9670 and end 15000 - 200 + 0 = 14800.
			positionStart = pageTimes[seekPage][0] + seekOffset - seekAdjust;
			endPosition = pageTimes[seekPage][1] - seekOffset + seekBase;
			videoView.seekTo(positionStart);
			currentPage = seekPage;
			seekPending = true;
			startCirclePlay(playToken);

			// An exception before this point, such as an index outside the table, is swallowed and
			// leaves isPageReady false.
			isPageReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Playback window of the current page in ms; endPosition is read by the polling thread.
	 */
	int positionStart = 0;
	private int endPosition = 0;
	/**
	 * Incremented on every seek and resume; a polling task whose captured token no longer matches
	 * posts nothing.
	 */
	volatile int playToken = 0;
	boolean seekPending = true;

	/**
	 * Both branches hide progressBar; only recordIcon differs, hidden while a recording plays
	 * back.
	 */
	private void setRecordIconVisible(boolean isPlayingRecord) {
		if (isPlayingRecord) {
			recordIcon.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			recordIcon.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call starts a new thread; older ones end once the token changes or the page is no
	 * longer ready.
	 */
	void startCirclePlay(int playToken) {
		new Thread(new PlayPageTask(this, playToken)).start();
	}

	private int currentPage = 0;

	/**
	 * Blocks in a 20 ms sleep loop, so it must run off the UI thread; when the window ends while
	 * the video plays and the token is still current, it starts the finish check or posts message
	 * 1 with the next page index to pageHandler.
	 */
	final void setCirclePlay(final int token) {

		int videoPosition = 0;
		try {
			if (videoView == null) {
				return;
			}
			videoPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		/********************************* 控制音频在设定范围内循环 ***************************************/
		while (true) {
			try {

				Thread.sleep(20);

				// These early exits still reach the checks below, which act only while the video
				// plays and the token is current.
				if (token != playToken || !isPageReady || videoView == null) {
					break;
				}
				videoPosition = videoView.getCurrentPosition();
				if (videoPosition >= endPosition) {
					break;
				}
			} catch (Exception e1) {
			}
			// Reached after an exception in the try; waiting continues unless the last known
			// position already passed the end.
			if (videoPosition < endPosition) {
				continue;
			}
			break;
		}

		/************************* 状态机判断是否跳转界面 **************************/
		try {
			// videoView may have been set to null by another thread; the resulting exception lands
			// in the catch below and nothing is posted.
			if (videoView.isPlaying()) {
				// The last two rows of pageTimes count as the end of the story. In read mode the
				// finish check runs only while the token is current.
				if (currentPage >= pageCount - 2 && isRead == true && token == playToken) {
					// 故事结束后，进入结束界面
					startFinishTask();
					return;
				}
				// In record mode the end rows finish only after something was recorded; otherwise
				// the next page is chosen as below.
				if (token == playToken) {
					if (currentPage >= pageCount - 2) {
						if (isRead == true) {
							startFinishTask();
							return;
						}
						if (!isRead && hasRecorded) {
							startFinishTask();
							return;
						}
					}
					// Next page by type: 0, 3 and 4 follow column 3; type 1 follows it only in
					// read mode and otherwise repeats the same page; type 2 follows it and skips
					// two more rows when the target is type 3. Example: page 5 of type 2 with
					// column 3 = 6, where row 6 is type 3, yields page 8.
					int nextPage = currentPage;
					if (pageTimes[nextPage][4] == 0
							|| pageTimes[nextPage][4] == 3
							|| pageTimes[nextPage][4] == 4) {
						nextPage = pageTimes[nextPage][3];
					} else if (pageTimes[nextPage][4] == 1) {
						if (isRead == true) {
							if (pageTimes[nextPage][4] == 1) {
								nextPage = pageTimes[nextPage][3];
							}
						}
					} else if (pageTimes[nextPage][4] == 2) {
						nextPage = pageTimes[nextPage][3];
						if (pageTimes[nextPage][4] == 3) {
							nextPage = nextPage + 2;
						}
					}

					// 录音模式下的逻辑
					if (!isRead) {
						// In record mode up to three chained type-4 rows are passed over by
						// following column 3.
						for (int i = 0; i < 3; i++) {
							if (pageTimes[nextPage][4] == 4) {
								nextPage = pageTimes[nextPage][3];
							} else {
								break;
							}
						}
					}
					// The handler receives message 1 carrying the next page as an Integer.
					pageHandler
							.sendMessage(pageHandler.obtainMessage(1, Integer.valueOf(nextPage)));
				}
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * The finish check runs on its own thread through FinishCheckTask.
	 */
	private void startFinishTask() {
		new Thread(new FinishCheckTask(this)).start();
	}

	/**
	 * 显示或隐藏录音控件
	 * 
	 * @param visible
	 *            : true为显示录音控件
	 */
	final void setControlsVisible(boolean visible) {
		// In record mode the slide panel is shown first; the visible branch below hides it again.
		if (!isRead) {
			slidePanel.setVisibility(View.VISIBLE);
			recordTab.setBackgroundResource(R.drawable.ebook_panel_record_pressed_bg);
		}
		if (visible) {
			stopButton.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			slidePanel.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
			if (isPlayingRecord) {
				progressBar.setVisibility(View.GONE);
			} else {
				recordIcon.setVisibility(View.VISIBLE);
			}
			recorderTime.setVisibility(View.VISIBLE);
		} else {
			stopButton.setVisibility(View.INVISIBLE);
			replayButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			if (isPlayingRecord) {
				progressBar.setVisibility(View.GONE);
			} else {
				recordIcon.setVisibility(View.GONE);
			}
			recorderTime.setVisibility(View.INVISIBLE);
		}

		// Read mode never shows the slide panel.
		if (isRead) {
			slidePanel.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch so all gestures on the layout go to gestureDetector.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			int newPage = currentPage;
			// A left swipe longer than flingThreshold pixels moves forward.
			if ((e1.getX() - e2.getX()) > flingThreshold) {
				if (currentPage < (pageCount - 2)) {
					// Walks up to eight hops along column 3; a type-2 row ends the walk by jumping
					// four rows ahead. Example: from page 2, not type 2, whose column 3 is 3, with
					// row 3 of type 2, the result is page 7.
					for (int j = 0; j < 8; j++) {
						if (pageTimes[newPage][4] == 2) {
							newPage = newPage + 4;
							break;
						}
						newPage = pageTimes[newPage][3];

					}
					// currentPage is set here and again in seekToPage.
					currentPage = newPage;
					seekToPage(newPage);
				} else {
					// On the last two rows a forward swipe shows a toast and goes to the finish
					// screen.
					Toast.makeText(this, "这已经是最后一页了", 1000).show();
					goToFinishPage();
				}

			} else if ((e2.getX() - e1.getX()) > flingThreshold) {
				// A right swipe moves back, only from page 2 onward.
				if (currentPage > 1) {
					// Eight passes: a type-3 row above 8 jumps back eight and stops; otherwise
					// each pass steps back two while the index is above 6. Example: from page 12
					// with no type-3 rows met, 12 becomes 10, 8, then 6 and stays there.
					for (int i = 0; i < 8; i++) {
						if (pageTimes[newPage][4] == 3) {
							if (newPage > 8) {
								newPage = newPage - 8;
								break;
							}
						} else {
							if (newPage > 6) {
								newPage = newPage - 2;
							}
						}
					}
					currentPage = newPage;
					seekToPage(newPage);
				} else {
					Toast.makeText(this, "这已经是第一页了", 1000).show();
				}
			}
		} catch (Exception e) {
		}

		// Returning false leaves the fling unconsumed; onTouch already returns true regardless.
		return false;
	}

	private boolean pendingFlag = false;

	@Override
	public void onLongPress(MotionEvent e) {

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

	/**
	 * Does nothing when bgPlayer is null or not playing; errors are ignored.
	 */
	final void pauseBgPlayer() {
		try {
			if (bgPlayer == null) {
				return;
			}
			if (bgPlayer.isPlaying()) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Closes the activity: stops the polling loop, releases the background player and video view,
	 * stops any recording in record mode, then calls finish.
	 */
	private void releaseAndExit() {
		try {
			isPageReady = false;
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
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

	/**
	 * Teardown used by onDestroy; unlike releaseAndExit it also releases secondPlayer, does not
	 * stop the recorder and does not finish.
	 */
	private void releasePlayers() {
		try {
			isPageReady = false;

			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

			if (secondPlayer != null) {
				secondPlayer.release();
				secondPlayer = null;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Receives messages posted from polling threads, such as message 1 with the next page.
	 */
	Handler pageHandler = new EbookLevelBHandler(this);

	String bookName;

	/**
	 * Acts only on the last two rows; there the activity always closes, after opening the read
	 * finish screen, or the record finish screen when something was recorded.
	 */
	final void goToFinishPage() {
		if (currentPage >= pageCount - 2) {
			if (isRead == true) {
				// Example: level 43 passes 430 as "level" here and 431 to the record finish
				// screen.
				startActivity(new Intent(context, EbookFinishActivity.class)
						.putExtra("level", levelIndex * 10));
			} else if (!isRead && hasRecorded) {
				EventTracker.logEventWithValue(context, "Recording", bookName);
				startActivity(new Intent().setClass(context,
						EbookRecordFinishActivity.class)
						.putExtra("level", levelIndex * 10 + 1)
						.putExtra("goRecord", false));
			}
			releaseAndExit();
		}
	}

	/**
	 * Selects the table for levels 41 to 60; other levels keep the array built in initParams.
	 */
	private void getData() {
		if (levelIndex == levelBase + 1) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_1;
		} else if (levelIndex == levelBase + 2) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_2;
		} else if (levelIndex == levelBase + 3) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_3;
		} else if (levelIndex == levelBase + 4) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_4;
		} else if (levelIndex == levelBase + 5) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_5;
		} else if (levelIndex == levelBase + 6) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_6;
		} else if (levelIndex == levelBase + 7) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_7;
		} else if (levelIndex == levelBase + 8) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_8;
		} else if (levelIndex == levelBase + 9) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_9;
		} else if (levelIndex == levelBase + 10) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_10;
		} else if (levelIndex == levelBase + 11) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_11;
		} else if (levelIndex == levelBase + 12) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_12;
		} else if (levelIndex == levelBase + 13) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_13;
		} else if (levelIndex == levelBase + 14) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_14;
		} else if (levelIndex == levelBase + 15) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_15;
		} else if (levelIndex == levelBase + 16) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_16;
		} else if (levelIndex == levelBase + 17) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_17;
		} else if (levelIndex == levelBase + 18) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_18;
		} else if (levelIndex == levelBase + 19) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_19;
		} else if (levelIndex == levelBase + 20) {
			pageTimes = ConstantBookLevelB.eBookLevelBTime_20;
		}
	}

	private void pauseRecorder() {
		try {
			if (mp3Recorder != null) {
				mp3Recorder.pause();// 暂停录音
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Acts only in read mode with a live video view; the icon shows the state the next tap leads
	 * to.
	 */
	private void toggleVideoPlay() {
		if (isRead && videoView != null) {
			if (videoPaused) {
				playToggle.setImageResource(R.drawable.video_pause);
				videoView.pause();
			} else {
				playToggle.setImageResource(R.drawable.video_play);
				videoView.start();
			}
			videoPaused = !videoPaused;
		}
	}

	/**
	 * The upload runs on its own thread through UploadPicRunnable.
	 */
	private void getPostMp3() {
		new Thread(new UploadPicRunnable(EbookLevelBCommonActivity.this))
				.start();
	}

	/**
	 * Uses the same level mapping as getData, but unknown levels fall back to the first table's
	 * length.
	 */
	private void getSize() {
		if (levelIndex == levelBase + 1) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_1.length;
		} else if (levelIndex == levelBase + 2) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_2.length;
		} else if (levelIndex == levelBase + 3) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_3.length;
		} else if (levelIndex == levelBase + 4) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_4.length;
		} else if (levelIndex == levelBase + 5) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_5.length;
		} else if (levelIndex == levelBase + 6) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_6.length;
		} else if (levelIndex == levelBase + 7) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_7.length;
		} else if (levelIndex == levelBase + 8) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_8.length;
		} else if (levelIndex == levelBase + 9) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_9.length;
		} else if (levelIndex == levelBase + 10) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_10.length;
		} else if (levelIndex == levelBase + 11) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_11.length;
		} else if (levelIndex == levelBase + 12) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_12.length;
		} else if (levelIndex == levelBase + 13) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_13.length;
		} else if (levelIndex == levelBase + 14) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_14.length;
		} else if (levelIndex == levelBase + 15) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_15.length;
		} else if (levelIndex == levelBase + 16) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_16.length;
		} else if (levelIndex == levelBase + 17) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_17.length;
		} else if (levelIndex == levelBase + 18) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_18.length;
		} else if (levelIndex == levelBase + 19) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_19.length;
		} else if (levelIndex == levelBase + 20) {
			pageCount = ConstantBookLevelB.eBookLevelBTime_20.length;
		} else {
			pageCount = ConstantBookLevelB.eBookLevelBTime_1.length;
		}
	}

	private int pageCount;

	/**
	 * Requires a logged-in user, otherwise it opens phone login when online or shows a toast.
	 * Logged in and idle, it slides the panel one way or the other, then calls startRecording,
	 * which starts, pauses or resumes depending on the recorder flags.
	 */
	private void toggleSlidePanel() {
		if (!User.isLogin(context)) {
			if (new MyToast().hasInternetConnection(context)) {
				ActivityBiz.gotoPhoneLogin(context);
			} else {
				Toast.makeText(context, "请链接网络", Toast.LENGTH_LONG).show();
			}
		} else if (slideIdle) {
			slideIdle = false;
			menuLayout.setVisibility(View.VISIBLE);
			if (panelOpen) {
				// Closing the panel also switches the activity into record mode.
				isRead = false;
				TranslateAnimation ta = new TranslateAnimation(
						-dip2px(context, 300), 0F, 0F, 0F);

				ta.setInterpolator(new LinearInterpolator());
				ta.setDuration(500);
				slideView.startAnimation(ta);
				ta.setFillAfter(true);

				setControlsVisible(false);

				panelOpen = false;
				new Thread(new DelayedFlagRunnable(EbookLevelBCommonActivity.this))
						.start();
			} else {
				TranslateAnimation ta = new TranslateAnimation(0F,
						-dip2px(context, 300), 0F, 0F);

				ta.setInterpolator(new LinearInterpolator());
				ta.setDuration(500);
				slideView.startAnimation(ta);
				ta.setFillAfter(true);

				panelOpen = true;
				new Thread(new DelayedMessageRunnable2(
						EbookLevelBCommonActivity.this)).start();
			}
			startRecording();
			setViewClickRecord(false);
		}
	}

	/**
	 * Example: 300 dp at density 2.0 gives (int)(600 + 0.5) = 600 pixels; the 0.5 rounds to the
	 * nearest pixel.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The slide panel is shown either way; true gives the pressed background.
	 */
	private void setViewClickRecord(boolean flag) {
		slidePanel.setVisibility(View.VISIBLE);

		if (flag == true) {
			recordTab
					.setBackgroundResource(R.drawable.ebook_panel_record_pressed_bg);
		} else {
			recordTab
					.setBackgroundResource(R.drawable.ebook_panel_record_bg_pop);
		}
	}

	/**
	 * Three states when recordEnabled: not recording starts a new capture, recording and paused
	 * resumes it, recording and running pauses it and marks hasRecorded.
	 */
	private void startRecording() {
		if (recordEnabled) {
			setControlsVisible(true);
			isPlayingRecord = false;
			setRecordIconVisible(isPlayingRecord);
			if (!isRecording) {
				try {
					// Clears the service's static player before capture starts.
					MyEbookRecorderService.mMediaPlayer = null;
				} catch (Exception e) {
				}
				mp3Recorder.start();
				recordButton.setBackgroundResource(R.drawable.ebook_panel_recording);
				setPanelState(true, true, false, false);

				isRecording = true;
			} else {
				if (isRecordPaused) {
					recordButton.setBackgroundResource(R.drawable.ebook_panel_recording);
					mp3Recorder.restore();
					setPanelState(true, true, false, false);
					isRecordPaused = false;
				} else {
					recordIcon.setBackgroundResource(R.drawable.ebook_recorder_paizhao_pause);
					recordButton.setBackgroundResource(R.drawable.ebook_panel_recording_pause_2);
					mp3Recorder.pause();
					setPanelState(true, true, false, false);
					isRecordPaused = true;
					hasRecorded = true;
				}
			}
		}
	}

	/**
	 * Keeps recordPanelShown in step with the panel, which onClick uses to block other buttons.
	 */
	private void setConfirmPanelVisible(boolean visible) {
		if (visible) {
			confirmPanel.setVisibility(View.VISIBLE);
			recordPanelShown = true;
		} else {
			confirmPanel.setVisibility(View.GONE);
			recordPanelShown = false;
		}
	}

	/**
	 * Pauses all playback first, then toggles the recording: pauses the service player if it
	 * plays, else plays soundPath if it exists, else shows a toast.
	 */
	private void playRecording() {
		if (playEnabled) {
			pauseAllPlayers();
			isPlayingRecord = true;
			setRecordIconVisible(isPlayingRecord);
			try {
				if (MyEbookRecorderService.mMediaPlayer != null
						&& MyEbookRecorderService.mMediaPlayer.isPlaying()) {
					recorderBinder.suspend();
					playButton.setBackgroundResource(R.drawable.ebook_panel_play_start);
					setPanelState(false, true, true, true);
				} else {
					boolean bIsSound = fileExists(soundPath);
					if (bIsSound) {
						recorderBinder.play(soundPath);
						playButton.setBackgroundResource(R.drawable.ebook_panel_recording);
						// Attached to the service's static player after play is requested; an
						// exception here is ignored.
						MyEbookRecorderService.mMediaPlayer
								.setOnCompletionListener(new SoundCompletionListener(this));
						setPanelState(false, true, true, true);
					} else {
						Toast.makeText(context, "您还没录音",
								2000).show();
					}

				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * While recording it stops MP3Recorder and clears both flags; otherwise it tells the service
	 * to cease playback through recorderBinder.
	 */
	private void stopRecording() {
		if (isRecording) {
			mp3Recorder.stop();
			isRecording = false;
			isRecordPaused = false;
			recordIcon.setBackgroundResource(R.drawable.ebook_recorder_paizhao_complete);
			recordButton.setBackgroundResource(R.drawable.ebook_panel_recording_pause_2);
			setPanelState(true, false, true, true);
		} else {
			recorderBinder.cease();
			setPanelState(true, false, true, true);
			playButton.setBackgroundResource(R.drawable.ebook_panel_play_start);
		}
	}

	/**
	 * book_id is computed before the string join; level 43 gives 3300000 + 43 - 40, the string
	 * "3300003".
	 */
	private void goToMyRecord() {
		startActivity(new Intent()
				.setClass(context, MyRecordNewActivity.class)
				.putExtra("book_id", 3300000 + levelIndex - levelBase + "")
				.putExtra("book_type", "book").putExtra("is_once_book", true)
				.putExtra("is_show_all", true));

	}

	/**
	 * Back and the play toggle act at once; every other button goes through the 1000 ms debounce.
	 */
	@Override
	public void onClick(View view) {
		if (view == backButton) {
			pauseRecorder();
			releaseAndExit();

		} else if (view == playToggle) {

			toggleVideoPlay();
			return;

		}

		// ***************************************************防止重复点击**************************************************************************/
		if (System.currentTimeMillis() - lastClick > 1000) {
			lastClick = System.currentTimeMillis();
			// Setting isRecording before startRecording makes it resume a paused capture, as the
			// stopButton path leaves it, or pause a running one.
			if (view == startButton) {// 录音
				recordPanelShown = false;
				isRecording = true;
				setConfirmPanelVisible(false);
				startRecording();
				return;
			}
			// Discards the take: stops the recorder, deletes recordPath, then calls
			// toggleSlidePanel, which with isRecording false starts a fresh capture when the user
			// is logged in and the panel is idle.
			if (view == retakeButton) {// 重录
				recordPanelShown = false;
				if (isRecording) {
					mp3Recorder.stop();
				}
				isRecording = false;
				isRecordPaused = false;
				Tools.delOneFile(recordPath);
				toggleSlidePanel();
				setConfirmPanelVisible(false);
				setViewClickRecord(true);
				setControlsVisible(false);
				return;
			}

			// While the confirm panel is shown, the remaining buttons are ignored.
			if (recordPanelShown) {
				return;
			}

			// Does not return, so the checks below still run but match no other view.
			if (view == myRecordButton) {// 我的录音
				goToMyRecord();
			}

			if (view == uploadButton) {// 上传录音
				getPostMp3();
				return;
			}

			if (view == slidePanel) { // 录音按钮
				toggleSlidePanel();
			}

			if (view == recordButton) { // 录音
				return;
			}
			if (view == playButton) {
				playRecording();
			} else if (view == replayButton) { // 重播录音
				try {
					if (replayEnabled) {
						setPanelState(false, true, true, true);
						recorderBinder.reset(soundPath);
						playButton.setBackgroundResource(R.drawable.ebook_panel_recording);
					}
				} catch (Exception e) {
				}

			} else if (view == stopButton) {
				try {
					// Before the last eight rows the button pauses or resumes through
					// startRecording and opens the confirm panel; near the end it marks the book
					// recorded and stops.
					if (!isNearEnd()) {
						startRecording();
						setConfirmPanelVisible(true);
					} else {
						if (nextEnabled) {
							hasRecorded = true;
							stopRecording();
						}
					}
				} catch (Exception e) {
				}
			}

		}

	}

	/**
	 * Example: with 30 rows this holds from page 22 on.
	 */
	private boolean isNearEnd() {
		return currentPage >= pageCount - 8;
	}

	/**
	 * Pauses whichever players exist; an exception from a player is ignored.
	 */
	private void pauseAllPlayers() {
		try {

			if (videoView != null)
				videoView.pause();
			if (bgPlayer != null)
				bgPlayer.pause();
			if (secondPlayer != null)
				secondPlayer.pause();

		} catch (Exception e) {

		}
	}

	/**
	 * Binder for the recorder service; record mode calls suspend, play, reset and cease on it.
	 */
	public MyEbookRecorderService.MyBinder recorderBinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ebook_videoview);
		// initParams must come first since initViews relies on the level, paths and table it sets.
		initParams();
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops any polling loop before the players are released.
		isPageReady = false;
		currentPage = 0;
		releasePlayers();
		// Mirrors the record-mode bind in initViews.
		if (!isRead) {
			unbindService(serviceConnection);
			stopRecording();
		}
		MyEbookRecorderService.detachViews(progressBar, recorderTime);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Position saved for onResume; keep-screen-on is dropped while paused.
		try {
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);

		pauseAllPlayers();

		MediaCommon.pauseMediaplay();
		try {
			if (recorderBinder != null) {
				recorderBinder.suspend();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// Restores the position stored under "preservation" by onSaveInstanceState.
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
				// Restarts the video only while videoPaused is true, so a video paused by the play
				// toggle stays paused; it then seeks back to savedPosition.
				if (videoPaused)
					videoView.start();
				videoView.seekTo(savedPosition);
				// Polling restarts for the current page with a new token, so the loop left
				// from before the pause exits.
				playToken++;
				startCirclePlay(playToken);
			}
			// The background player resumes only when the page is at or beyond the LessonTables
			// range bounds.
			if (bgPlayer != null && !bgPlayer.isPlaying()
					&& (currentPage <= LessonTables.pageRangeStart || currentPage >= LessonTables.pageRangeEnd)) {
				bgPlayer.start();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			if (videoView != null)
				outState.putInt("preservation",
						videoView.getCurrentPosition());
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button: pause capture and close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseRecorder();
			releaseAndExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
