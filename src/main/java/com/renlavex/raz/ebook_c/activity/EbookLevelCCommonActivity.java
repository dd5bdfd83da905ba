/*
 * Plays one level C picture book as a single video and splits it into pages using a per-book time
 * table of start times, end times and next-page links, in either a read mode with a play/pause
 * button or a record mode. onCreate runs initData to pick the table and the first page, then
 * initViews to lay out the controls and start both the video and a watcher thread. The watcher
 * (setCirclePlay) polls the video position every 20 ms and, once the page's end time is reached,
 * posts the next page index to playHandler; swipes call gotoPage directly instead. Every page
 * change or resume increments playToken, so older watchers see a mismatched token and stop without
 * acting. Near the penultimate page, a swipe calls openFinishPage and the watcher starts a
 * completion thread.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.EbookRecordFinishActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantBookLevelC;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Listens to its own gestures, clicks and touches: touches on touchLayout are fed to
 * gestureDetector, which calls back onFling in this class.
 */
public class EbookLevelCCommonActivity extends BaseActivity implements GestureDetector.OnGestureListener,View.OnClickListener,View.OnTouchListener {

	private RelativeLayout touchLayout;

	private VideoBiz layoutBiz;

	private Context context;

	private float scaleLarge = 1.0f;
	private float scaleHeight = 1.0f;
	private float scaleSmall;

	private String videoPath;
	private TextView titleView;// 标题栏

	private ImageView playButton;// 播放暂停按钮

	private ImageView closeButton;// 关闭按钮（显示的）

	private VideoBiz videoBiz;// 视频播放工具类

	MyVideoView videoView;// 播放的视频对象

	private MediaPlayer mainPlayer = null;// 主player
	private MediaPlayer effectPlayer = null;

	private boolean isVideoReady = false;// 视频就绪

	/**
	 * Set to false while gotoPage re-seeks and during shutdown; a watcher stops polling as soon as
	 * it sees false.
	 */
	boolean isPageActive = false;

	int seekTarget = 0;// 准备播放的时间点
	private int pageEndTime = 0;// 当前页的结束时间

	/**
	 * Each watcher keeps the value it was started with and acts only while that value still equals
	 * this field.
	 */
	int playToken = 0;// 播放线程的标记
	boolean pendingStart = true;// 是否开始播放
	private int pageIndex = 0;// 页码
	private boolean isPlaying = true;// 是否正在播放
	private int savedPosition = 0;// 保存当前播放的时间点
	private boolean isReadMode = false;// 是否是阅读模式 true
								// 是，false 否。从不同的入口进入的

	private int flingThreshold = 60;// 划屏距离大于这个值，才切换上一页，或者下一页。

	private GestureDetector gestureDetector = new GestureDetector(this);// 手势类

	public int touchCount = 0;

	/**
	 * Rows are pages. Column 0 holds the start and column 1 the end time in milliseconds of video
	 * position, column 3 the next page's row index, and column 4 a type from 0 to 4 that drives
	 * seek lead time and navigation.
	 */
	private int[][] pageTimes;// 标记每页的开始时间和结束时间

	private int pageCount;// 本书的总页数

	/**
	 * Never reassigned in this class, so it stays 0 and leaves page start and end times unchanged.
	 */
	private int offsetCorrection = 0;// 补偿时间

	/**
	 * Lead time in milliseconds that gotoPage subtracts from a page's start time; its initial 420
	 * is overwritten on the first page change.
	 */
	private int delayOffset = 0;// 位移

	private int extraOffset = 0;// 额外位移

	private int levelIndex;// 标识本子是哪一本书

	private boolean isRecording = false;// 是否开始录音，为了区分是否跳转到完成页面
	
	private String bookName;
	
	/**
	 * Added to the "index" extra to form levelIndex, so index 1 maps to levelBase + 1 and the
	 * first time table.
	 */
	private int levelBase = 60;

	private long lastClickTime = 0;// 上次点击的时间
	
	/**
	 * Receives messages with what 1 and a target page row index from the watcher thread.
	 */
	Handler playHandler = new EbookLevelCCommonHandler(this);

	private void initData() {
		this.context = this;
		// Scales are relative to 1920x1080 and 1280-wide designs; for a width of 1280, scaleLarge
		// is about 0.667 and scaleSmall is 1.0.
		scaleLarge = width / 1920.0f;
		scaleHeight = height / 1080.0f;
		scaleSmall = width / 1280.0f;
		delayOffset = 420;

		// A missing extra defaults to read mode.
		isReadMode = this.getIntent().getBooleanExtra("isRead", true);
		levelIndex = this.getIntent().getIntExtra("index", 1) + levelBase;
		
		bookName = this.getIntent().getExtras().getString("bookName");

		if (isReadMode) {
			// Stores a book/mode code: with index 2, levelIndex is 62, giving 623 in read mode and
			// 624 in record mode.
			CommonSharePreferences.setOneBookLevel(this, levelIndex * 10 + 3);
		} else {
			CommonSharePreferences.setOneBookLevel(this, levelIndex * 10 + 4);
		}

		videoBiz = new VideoBiz();
		// The path ends with "ebooklevelc" + levelIndex + ".mp4/", including the trailing slash.
		videoPath = ConstantBookLevelC.path_reaEbook04 + "ebooklevelc" + levelIndex + ".mp4"
				+ "/";

		isVideoReady = false;
		playToken = 0;

		getSize();

		// For levelIndex 61 to 80, getData then replaces this array reference with the matching
		// constant table; otherwise these zero-filled rows remain.
		pageTimes = new int[pageCount][5];

		getData();

		pageIndex = 0;
		// The first page plays from its table start time with no lead time subtracted.
		seekTarget = pageTimes[pageIndex][0];
		pageEndTime = pageTimes[pageIndex][1];
	}

	/**
	 * Runs CircleStartRunnable on a new thread, passing the token the new watcher must match.
	 */
	final void startPlayThread(int playToken) {
		new Thread(new CircleStartRunnable(this, playToken))
				.start();
	}

	private void initViews() {
		layoutBiz = new VideoBiz();

		playButton = (ImageView) this.findViewById(R.id.btn_ebook02_play);
		playButton.setOnClickListener(this);

		titleView = (TextView) this.findViewById(R.id.tv_peotry_all_title);
		// Row levelIndex - levelBase - 1 is the "index" extra minus one, so index 1 reads row 0.
		titleView.setText(BookLevelC.BOOKS[levelIndex-levelBase-1][1]);
		
		touchLayout = (RelativeLayout) findViewById(R.id.lay_ebook_Hcu);
		touchLayout.setOnTouchListener(this);

		if (isReadMode) {
			playButton.setImageResource(R.drawable.icon_play_ebook02);
			playButton.setVisibility(View.VISIBLE);
		} else {
			playButton.setVisibility(View.GONE);
		}

		// The play button uses layout slot 14 and the close button slot 0 of the same rectangle
		// table; the close button is scaled 1.2 times larger.
		layoutBiz.setViewPositionNoSuoxiao(playButton,
				14, ViewLayoutTables.rectSetUpperZ, scaleSmall,
				scaleSmall);

		videoView = (MyVideoView) findViewById(R.id.video_ebook02);

		closeButton = (ImageView) findViewById(R.id.btn_ebook02_close);

		layoutBiz.setViewPositionNoSuoxiao(closeButton,
				0, ViewLayoutTables.rectSetUpperZ, 1.2f * scaleLarge,
				1.2f * scaleLarge);

		closeButton.setOnClickListener(this);

		int playAudio = CommonSharePreferences
				.getRecordMicphoneNote(context);
		// In record mode, the ready prompt plays only while the stored count is below 3, and the
		// setter is called after each play.
		if (!isReadMode && playAudio < 3) {
			MediaPlayer mediaPlayer = MediaPlayer.create(context,
					R.raw.raz_are_your_ready_can_you_read);
			MediaCommon.PlayMusic(mediaPlayer);

			CommonSharePreferences.setRecordMicphoneNote(context);
		}

		// The watcher starts with token 0 before the video begins; gotoPage and onResume later
		// retire it by incrementing the token.
		startPlayThread(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Deactivating the page and incrementing the token before seeking makes any running watcher
	 * quit instead of reacting to the jump.
	 */
	final void gotoPage(int page) {
		try {
			isPageActive = false;
			playToken++;

			extraOffset = 0;

			int timeTemp = 0;

			// Pages of type 2, 3 or 4 seek earlier by a lead time chosen per levelIndex (530 to
			// 830 ms, 730 by default); all other types use 0.
			if (pageTimes[page][4] == 2
					|| pageTimes[page][4] == 3
					|| pageTimes[page][4] == 4) {

				if (levelIndex == 41 || levelIndex == 55
						|| levelIndex == 53 || levelIndex == 54
						|| levelIndex == 57 || levelIndex == 59
						|| levelIndex == 60) {
					timeTemp = 630;
				} else if (levelIndex == 43 || levelIndex == 45) {
					timeTemp = 530;
				} else if (levelIndex == 50) {
					timeTemp = 830;
				} else {
					timeTemp = 730;
				}
			} else {
				timeTemp = 0;
			}
			delayOffset = timeTemp;

			// With offsetCorrection at 0, a type 2 page starting at 12000 in book 62 seeks to
			// 12000 - 730 = 11270, while its end time stays unchanged.
			seekTarget = pageTimes[page][0] + offsetCorrection - delayOffset;
			pageEndTime = pageTimes[page][1] - offsetCorrection + extraOffset;

			videoView.seekTo(seekTarget);

			pageIndex = page;

			pendingStart = true;
			// pendingStart is set and a new watcher is started with the new token before the page
			// is marked active again.
			startPlayThread(playToken);

			isPageActive = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Runs CommonDelayRunnable on a new thread; the watcher calls this at the book's end instead
	 * of posting another page.
	 */
	private void startCompleteThread() {
		new Thread(new CommonDelayRunnable(this)).start();
	}

	final void pauseEffect() {
		try {
			if (mainPlayer != null) {
				if (mainPlayer.isPlaying()) {
					mainPlayer.pause();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Two separate try blocks ensure that a failure releasing mainPlayer still stops the video
	 * before finish() runs.
	 */
	private void stopAndExit() {
		try {
			isPageActive = false;

			if (mainPlayer != null) {
				mainPlayer.stop();
				mainPlayer.release();
				mainPlayer = null;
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
		
		this.finish();
	}

	/**
	 * Called from onDestroy; a single try means an exception on one player skips releasing the
	 * ones after it.
	 */
	private void releasePlayers() {
		try {
			isPageActive = false;

			if (mainPlayer != null) {
				mainPlayer.release();
				mainPlayer = null;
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
	 * Acts only on the penultimate row, since the last row is never a page the reader is sent to.
	 * In record mode with isRecording false it opens nothing but still exits.
	 */
	final void openFinishPage() {
		if (pageIndex == (pageCount - 2)) {

			if (isReadMode) {
				startActivity(new Intent(context, EbookFinishActivity.class)
						.putExtra("level", levelIndex * 10));
			} else if (!isReadMode && isRecording) { // 在录音模式，并且点击了，开启录音中，才跳转录音完成页面。
				EventTracker.logEventWithValue(context, "Recording",
						bookName);
				startActivity(new Intent().setClass(context,
						EbookRecordFinishActivity.class)
						.putExtra("level", levelIndex * 10 + 1)
						.putExtra("goRecord", false));
			}

			stopAndExit();
		}
	}

	/**
	 * Picks one of 20 tables by levelIndex (levelBase + 1 to + 20); other values leave pageTimes
	 * as allocated in initData.
	 */
	private void getData() {
		if (levelIndex == levelBase + 1) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_1;
		} else if (levelIndex == levelBase + 2) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_2;
		} else if (levelIndex == levelBase + 3) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_3;
		} else if (levelIndex == levelBase + 4) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_4;
		} else if (levelIndex == levelBase + 5) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_5;
		} else if (levelIndex == levelBase + 6) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_6;
		} else if (levelIndex == levelBase + 7) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_7;
		} else if (levelIndex == levelBase + 8) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_8;
		} else if (levelIndex == levelBase + 9) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_9;
		} else if (levelIndex == levelBase + 10) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_10;
		} else if (levelIndex == levelBase + 11) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_11;
		} else if (levelIndex == levelBase + 12) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_12;
		} else if (levelIndex == levelBase + 13) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_13;
		} else if (levelIndex == levelBase + 14) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_14;
		} else if (levelIndex == levelBase + 15) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_15;
		} else if (levelIndex == levelBase + 16) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_16;
		} else if (levelIndex == levelBase + 17) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_17;
		} else if (levelIndex == levelBase + 18) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_18;
		} else if (levelIndex == levelBase + 19) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_19;
		} else if (levelIndex == levelBase + 20) {
			pageTimes = ConstantBookLevelC.eBookLevelCTime_20;
		}
	}

	/**
	 * Must run before getData so the row count exists. Unknown levels fall back to the first
	 * table's length.
	 */
	private void getSize() {
		if (levelIndex == levelBase + 1) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_1.length;
		} else if (levelIndex == levelBase + 2) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_2.length;
		} else if (levelIndex == levelBase + 3) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_3.length;
		} else if (levelIndex == levelBase + 4) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_4.length;
		} else if (levelIndex == levelBase + 5) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_5.length;
		} else if (levelIndex == levelBase + 6) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_6.length;
		} else if (levelIndex == levelBase + 7) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_7.length;
		} else if (levelIndex == levelBase + 8) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_8.length;
		} else if (levelIndex == levelBase + 9) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_9.length;
		} else if (levelIndex == levelBase + 10) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_10.length;
		} else if (levelIndex == levelBase + 11) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_11.length;
		} else if (levelIndex == levelBase + 12) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_12.length;
		} else if (levelIndex == levelBase + 13) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_13.length;
		} else if (levelIndex == levelBase + 14) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_14.length;
		} else if (levelIndex == levelBase + 15) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_15.length;
		} else if (levelIndex == levelBase + 16) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_16.length;
		} else if (levelIndex == levelBase + 17) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_17.length;
		} else if (levelIndex == levelBase + 18) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_18.length;
		} else if (levelIndex == levelBase + 19) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_19.length;
		} else if (levelIndex == levelBase + 20) {
			pageCount = ConstantBookLevelC.eBookLevelCTime_20.length;
		} else {
			pageCount = ConstantBookLevelC.eBookLevelCTime_1.length;
		}
	}

	/**
	 * Does nothing outside read mode or after videoView has been released. The icon shown is the
	 * one for the action that was just taken.
	 */
	private void togglePlayPause() {
		if (isReadMode) {
			if (videoView != null) {
				if (isPlaying) {
					playButton.setImageResource(R.drawable.icon_pause_ebook02);
					videoView.pause();
				} else {
					playButton.setImageResource(R.drawable.icon_play_ebook02);
					videoView.start();
				}
				isPlaying = !isPlaying;
			}
		}
	}

	/**
	 * Each player is checked for null because stopAndExit and releasePlayers set them to null.
	 */
	private void pauseAllPlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}

			if (mainPlayer != null) {
				mainPlayer.pause();
			}

			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the watcher thread. It returns early if the video is already released, and otherwise
	 * polls until the page ends or the token changes.
	 */
	final void setCirclePlay(int playToken) {
		int time = 0;
		try {
			if (videoView == null) {
				return;
			}
			time = videoView.getCurrentPosition();
		} catch (Exception e1) {
		}

		while (true) {
			// 等待播放到当前页的结束时间，或者播放被切换
			checkTime: {
				try {
					Thread.sleep(20);

					if (!(playToken == this.playToken && isPageActive)) {
						break checkTime;
					}

					if (videoView == null) {
						break checkTime;
					}

					time = videoView.getCurrentPosition();

					if (time >= pageEndTime) {
						break checkTime;
					}

				} catch (Exception e) {
				}

				// Reached only when nothing forced an exit, including after a caught exception, so
				// polling resumes after another 20 ms sleep.
				if (time < pageEndTime) {
					continue;
				}
			}

			try {
				// A paused or stopped video ends the watcher without moving on; onResume starts a
				// new one.
				if (!videoView.isPlaying()) {
					return;
				}

				// In read mode, reaching the last two pages hands over to the completion thread
				// rather than posting another page.
				if (playToken == this.playToken && pageIndex >= pageCount - 2 && isReadMode) {
					startCompleteThread();
					break;
				}

				if (playToken != this.playToken) {
					return;
				}

				// 当播放到，本次绘本，倒数第二页
				if (pageIndex == pageCount - 2) {
					if (isReadMode) {
						startCompleteThread();
						break;
					} else if (!isReadMode && isRecording) {
						startCompleteThread();
						break;
					}
				}

				//目标是下一页的位置
				int targetIndex = pageIndex;
				// Types 0, 3 and 4 follow column 3. Type 1 follows it only in read mode, so record
				// mode posts the same page again.
				if (pageTimes[targetIndex][4] == 0
						|| pageTimes[targetIndex][4] == 3) {
					targetIndex = pageTimes[targetIndex][3];
				} else if(pageTimes[targetIndex][4] == 4){
					targetIndex = pageTimes[targetIndex][3];
				}
				else if (pageTimes[targetIndex][4] == 1) {
					if(isReadMode) {
						if (pageTimes[targetIndex][4] == 1) {
							targetIndex = pageTimes[targetIndex][3];
						}
					}
				} else if (pageTimes[targetIndex][4] == 2) {
					// 下一页的位置
					targetIndex = pageTimes[targetIndex][3];
					if (pageTimes[targetIndex][4] == 3) {
						// After a type 2 page, if the linked page is type 3 it is skipped, and the
						// row two further on is used instead.
						targetIndex = targetIndex + 2;
					}
				}
				
				// Record mode follows up to three links away from type 4 pages, so for example 5
				// -> 6 -> 7 when rows 5 and 6 are type 4.
				if(!isReadMode) {
					for(int i=0;i<3;i++) {
						if(pageTimes[targetIndex][4] == 4) {
							targetIndex = pageTimes[targetIndex][3];
						}
					}
				}
				playHandler.sendMessage(playHandler.obtainMessage(
						1, targetIndex));
			} catch (Exception e) {
			}

			break;
		}
	}

	/**
	 * The close button falls through to the click timestamp below; the play button returns first.
	 */
	@Override
	public void onClick(View clickedView) {
		
		if (clickedView == closeButton) {
			stopAndExit();
		} else if (clickedView == playButton) {
			togglePlayPause();
			return;
		}
		
		//点击结束后，记录当前的时间
		if((System.currentTimeMillis() - lastClickTime) > 1000){
			this.lastClickTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_ebook02);

		initData();

		initViews();
	}

	/**
	 * Resets page state, then releases all three players. Any live watcher sees isPageActive false
	 * and stops.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		isPageActive = false;
		pageIndex = 0;

		releasePlayers();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			int i = 0;
			int targetIndex = pageIndex;

			// A leftward swipe moves forward by following column 3 for up to 8 hops until a type 2
			// page appears, then jumps 4 rows past it; for example, 3 -> 4 (type 2) gives 8.
			if ((e1.getX() - e2.getX()) > flingThreshold) {
				if (pageIndex < pageCount - 2) {
					for (i = 0; i < 8; i++) {

						if (pageTimes[targetIndex][4] == 2) {
							targetIndex = targetIndex + 4;
							break;
						} else {
							targetIndex = pageTimes[targetIndex][3];
						}
					}

					pageIndex = targetIndex;
					gotoPage(targetIndex);
				} else {
					Toast.makeText(EbookLevelCCommonActivity.this, "这已经是最后一页了",
							1000).show();
					// On the last two pages, a forward swipe tries to finish the book instead of
					// moving.
					openFinishPage();
				}
			} else if ((e2.getX() - e1.getX()) > flingThreshold) {
				// A rightward swipe moves back 2 rows per step while the row is above 6, stopping
				// at a type 3 row, which moves back 8 rows when above 8; for example, 12 -> 10
				// (type 3) gives 2.
				if (pageIndex > 1) {
					for (i = 0; i < 8; i++) {
						if (pageTimes[targetIndex][4] == 3) {
							if (targetIndex > 8) {
								targetIndex = targetIndex - 8;
							}
							break;
						} else {
							if (targetIndex > 6) {
								targetIndex = targetIndex - 2;
							}
						}
					}

					pageIndex = targetIndex;
					gotoPage(targetIndex);
				} else {
					Toast.makeText(EbookLevelCCommonActivity.this, "这已经是第一页了",
							1000).show();
				}
			} 
		} catch (Exception e) {
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopAndExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Saves the position for onResume before pausing every player, and lets the screen turn off.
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

		this.getWindow().getDecorView().setKeepScreenOn(false);

		pauseAllPlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			// Reads the position stored under "preservation" by onSaveInstanceState, so onResume
			// seeks there.
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.getWindow().getDecorView().setKeepScreenOn(true);

		try {
			if (videoView != null) {
				if(isPlaying) {
					videoView.start();
				}
				// Resume seeks to the position saved in onPause or restored state and starts a
				// fresh watcher with a new token, which retires the one from before the pause.
				videoView.seekTo(savedPosition);
				playToken++;
				startPlayThread(playToken);
			}

			// mainPlayer is restarted only when pageIndex lies outside the open range between
			// LessonTables.pausePageStart and pausePageEnd.
			if (mainPlayer != null) {
				if (!mainPlayer.isPlaying()) {
					if (!(pageIndex > LessonTables.pausePageStart && pageIndex < LessonTables.pausePageEnd)) {
						mainPlayer.start();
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
				outState.putInt("preservation",
						videoView.getCurrentPosition());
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
	public boolean onTouch(View v, MotionEvent event) {

		// Returning true consumes the down event, so the later move and up events keep arriving
		// and the detector can recognise a fling.
		gestureDetector.onTouchEvent(event);

		return true;
	}
}
