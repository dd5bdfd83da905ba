/*
 * Plays the closing video of a quiz card for one level, credits coins and collects medal ids to
 * sync before leaving. onCreate runs initData, which credits coins, records the island, may start
 * a profile sync and starts a level-saving thread. It then runs bindViews, which starts the video
 * and, except at level 19, a timer thread. monitorPlayback polls the video in a sleeping loop,
 * advances the stage field and posts numbered messages to the handler. The back button, the Back
 * key and the final stage all leave through exitQuiz, and the playing, finished and videoView
 * fields stop the polling loop.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.GameBoxActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class QuizCardActivity extends BaseActivity implements View.OnClickListener {
	private MyVideoView videoView;
	private int seekPosition = 0; // 视频seek指定的位置
	/**
	 * Playback time from which message 1 may be posted while stage is 2 or 3; taken from
	 * Constant.timeSuccess[1][1].
	 */
	private int successPosition = 0;
	/**
	 * Playback time that ends the current polling pass; it moves to Constant.timeSuccess[2][1]
	 * when a pass ends before stage 4.
	 */
	private int endPosition = 0;
	/**
	 * Read by monitorPlayback on every poll; onDestroy clears it first so the loop breaks before
	 * the view is released.
	 */
	boolean playing = false;
	private int savedPosition = 0;
	/** 设备的宽高与视频的宽高之比 */
	private float scaleWidth = 1;
	private MediaPlayer mediaPlayer = null;
	/** 记录题卡的状态 */
	private int stage = 0;
	Context context;
	/** 返回按钮 */
	private ImageView backButton;
	private ImageView boxButton;
	private VideoBiz videoBiz;
	int islandLevel = 0;
	boolean paused = false;
	private boolean hasTimer = false;
	private int pendingStage = 0;
	/** 是否完成过答题提示 */
	boolean answered = false;
	/** 题卡是否已结束 */
	private boolean finished = false;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	int level;

	/** 选择提示 */
	ImageView hintImage;
	private int errorNum;

	/**
	 * JSON built by uploadMedals from the ids to sync; while it stays empty, exitQuiz just
	 * finishes the activity.
	 */
	private String uploadId = "";

	TextView titleText;
	TextView counterText;

	String videoPath;

	/**
	 * Created during field initialisation on the main thread, so the numbered messages from
	 * monitorPlayback are handled there.
	 */
	Handler handler = new QuizCardMessageHandler(QuizCardActivity.this);

	/**
	 * 初始化数据
	 */
	private void initData() {
		context = QuizCardActivity.this;

		// These factors map a 1280x720 design layout to the screen; for example a 1920x1080 screen
		// gives scaleX 1.5 and scaleY 1.5.
		scaleX = (float) width / 1280.0f;
		scaleY = (float) height / 720.0f;
		scaleWidth = (float) width / 800.0f;
		stage = 0;
		// Both extras are read from the intent's extras bundle, so the starting intent must carry
		// one.
		level = this.getIntent().getExtras().getInt("level");
		errorNum = this.getIntent().getExtras().getInt("errorNum");
		// Levels below 10 credit 40 coins and the rest 80. The second counter is credited only
		// when a logged-in user is offline; for example, level 13 online adds 80 to the first
		// counter only.
		if (level < 10) {
			CommonSharePreferences.setAddMyJinbi(context, 40);
			if (User.isLogin(context)) {
				MyToast toast = new MyToast();
				if (!toast.hasInternetConnection(context)) {
					CommonSharePreferences.setAddCoin(context, 40);
				}
			}
		} else {

			CommonSharePreferences.setAddMyJinbi(context, 80);
			if (User.isLogin(context)) {
				MyToast toast = new MyToast();
				if (!toast.hasInternetConnection(context)) {
					CommonSharePreferences.setAddCoin(context, 80);
				}
			}

		}
		CommonSharePreferences.setIslandByLevel(context, level);
		// Logged-in users who are online fetch the profile in an async task instead.
		if (User.isLogin(context)) {
			MyToast toast = new MyToast();
			if (toast.hasInternetConnection(context)) {
				getProfile();
			}
		}

		// Levels 4, 8 and 19 have their own video; every other level uses the shared success
		// video.
		if (level == 4) {
			videoPath = Constant.path_raz01 + "quiz01card.mp4/";
		} else if (level == 8) {
			videoPath = Constant.path_raz02 + "quiz02card.mp4/";
		} else if (level == 19) {
			videoPath = Constant.path_raz04 + "byebye.mp4/";
		} else {
			videoPath = Constant.path_raz03 + "video_success_level.mp4/";
		}

		answered = false;
		finished = false;
		String str = new CacheSp().spGetBasicVideo(context);
		boolean[] flag = CommonUtil.foundationLevel(str);
		// The completion flags are parsed here for the saving thread; uploadMedals reparses the
		// cache on its own.
		new Thread(new QuizCardSaveLevelRunnable(this, flag, str)).start();
	}

	/**
	 * Starts the coin upload task, passing index, value and state straight through.
	 */
	final void startUpload(int index, boolean state, int value) {
		new QuizCardCoinAsyncTask(this, index, value, state).execute();
	}

	final void loadProfile() {
		new QuizCardSyncIslandAsyncTask(this).execute();
	}

	private void getProfile() {
		new QuizCardProfileSyncAsyncTask(this).execute();
	}

	/** 判断flag中从from到to（不含）之间是否全部完成 */
	private boolean isRangeCompleted(boolean[] flag, int from, int to) {
		for (int i = from; i < to; i++) {
			if (flag[i] == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 收集需要上传的奖杯
	 */
	final void uploadMedals() {
		// Only logged-in users collect anything, so for guests uploadId stays empty and exiting
		// just finishes.
		if (User.isLogin(mContext)) {
			String misionId = "";
			// A mission id is chosen only for an error-free run at level 4, 8, 13 or 19, and it is
			// added only if getMedal reports 0 for it.
			if (errorNum == 0) {
				if (level == 4) {
					misionId = "40002";
				} else if (level == 8) {
					misionId = "40003";
				} else if (level == 13) {
					misionId = "40004";
				} else if (level == 19) {
					misionId = "40005";
				}
			}
			String medalId = "";
			// The level medal is chosen only when getMedal reports 0, so a medal already held is
			// not sent again.
			if (level == 4 && CommonSharePreferences.getMedal(mContext, "40011") == 0) {
				medalId = "40011";
			} else if (level == 8 && CommonSharePreferences.getMedal(mContext, "40015") == 0) {
				medalId = "40015";
			} else if (level == 13 && CommonSharePreferences.getMedal(mContext, "40020") == 0) {
				medalId = "40020";
			} else if (level == 19 && CommonSharePreferences.getMedal(mContext, "40026") == 0) {
				medalId = "40026";
			}

			List<String> list = new ArrayList<String>();
			if (!StringBiz.isEmpty(misionId)) {
				if (CommonSharePreferences.getMedal(mContext, misionId) == 0) {
					list.add(misionId);
				}
			}
			if (!StringBiz.isEmpty(medalId)) {
				list.add(medalId);
			}
			CacheSp sp = new CacheSp();
			String str = sp.spGetBasicVideo(mContext);
			boolean[] flag = CommonUtil.foundationLevel(str);
			// fullIsland is true only when every flag is set; an empty flag array also counts as
			// full.
			boolean fullIsland = true;
			for (int i = 0; i < flag.length; i++) {
				if (!flag[i]) {
					fullIsland = false;
				}

			}
			if (MedalManager.unlockState[3][2] == 0) {
				if (fullIsland) {
					list.add("40007");// 全通
				}
			}
			// Each section medal covers one slice of the flags (0-3, 4-7, 8-12 and 13-18) and is
			// added only while its unlockState entry is 0.
			if (MedalManager.unlockState[3][4] == 0) {
				if (isRangeCompleted(flag, 0, 4)) {
					list.add("40028");
				}
			}
			if (MedalManager.unlockState[3][5] == 0) {
				if (isRangeCompleted(flag, 4, 8)) {
					list.add("40029");
				}
			}
			if (MedalManager.unlockState[3][6] == 0) {
				if (isRangeCompleted(flag, 8, 13)) {
					list.add("40030");
				}
			}
			if (MedalManager.unlockState[3][7] == 0) {
				if (isRangeCompleted(flag, 13, 19)) {
					list.add("40031");
				}
			}
			// Every collected id is paired with state "1". For example, level 8 with no errors and
			// neither id held yields 40003 and 40015, plus any island or section medals that
			// apply.
			if (list != null && list.size() > 0) {
				String[] missionArr = new String[list.size()];
				String[] stateArr = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					missionArr[i] = list.get(i);
					stateArr[i] = "1";
				}

				uploadId = StringBiz.spliceJson(missionArr, stateArr);

				System.out.println("-------uploadId----------:" + uploadId);
			}

		}

	}

	/** 有待上传的奖杯时同步奖杯，否则直接结束 */
	private void submitOrFinish() {
		// In the sync branch the activity is not finished here.
		if (!StringBiz.isEmpty(uploadId)) {
			MedalManager.markAndSyncMedal(mContext, uploadId);
		} else {
			finish();
			return;
		}
	}

	/** 匹配题卡的位置 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView_course);
		titleText = (TextView) findViewById(R.id.videoPlayer_title);
		counterText = (TextView) findViewById(R.id.videoPlayer_counter);
		hintImage = (ImageView) findViewById(R.id.videoPlayer_tip);
		backButton =

		(ImageView) findViewById(R.id.videoPlayer_back);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		// The first row of Constant.timeSuccess gives the first pass's start and end; the success
		// time comes from the second row.
		seekPosition = Constant.timeSuccess[0][0];
		endPosition = Constant.timeSuccess[0][1];

		successPosition = Constant.timeSuccess[1][1];

		boxButton = (ImageView) findViewById(R.id.videoPlayer_store);
		boxButton.setOnClickListener(this);
		// The box button is hidden at start; onClick still routes it to goToGameBox.
		boxButton.setVisibility(View.GONE);

		playVideo();
		// Level 19 gets no timer thread, here or in onResume.
		if (level != 19) {
			startTimerThread();
		}

	}

	/**
	 * 播放题卡的视频
	 */
	final void playVideo() {
		// A null or empty path skips playback, and no listeners are attached.
		if (videoPath != null && !videoPath.equals("")) {
			videoView.setVideoURI(Uri.parse(videoPath));
			videoView.requestFocus();
			videoView.seekTo(seekPosition);
			videoView.start();
			videoView.setOnCompletionListener(new QuizCardVideoCompletionListener(QuizCardActivity.this));
			videoView.setOnPreparedListener(new QuizCardPreparedListener(this));
		}
	}

	final void startTimerThread() {
		new Thread(new QuizCardShowResultRunnable(this)).start();
	}

	final String getQuizName() {
		// index is level/4 - 1, so level 4 gives 0 and level 8 gives 1. Level 13 gives 2 and level
		// 19 gives 3, so those two are matched by level instead. Any level that yields index 0 or
		// 1, such as 10, takes those names; others return an empty string.
		int index = level / 4 - 1;
		String name = "";
		if (index == 0) {
			name = Constant.languageType == Constant.LANGUAGE_CHINESE ? "\u9b54\u6cd5\u5b9d\u77f3\u5c9b\u8fc7\u5173"
					: "The Jewels island pass";
		} else if (index == 1) {
			name = Constant.languageType == Constant.LANGUAGE_CHINESE ? "\u68a6\u5e7b\u5f69\u8679\u5c9b\u8fc7\u5173"
					: "The Rainbow island pass";
		} else if (level == 13) {
			name = Constant.languageType == Constant.LANGUAGE_CHINESE ? "\u7cd6\u679c\u661f\u7403\u5c9b\u8fc7\u5173"
					: "The Candy planet island pass";
		} else if (level == 19) {
			name = Constant.languageType == Constant.LANGUAGE_CHINESE ? "\u592a\u7a7a\u7ade\u6280\u5c9b\u8fc7\u5173"
					: "The space competition island pass";
		}
		return name;
	}

	/** 监听视频播放位置 */
	final void monitorPlayback() {
		// Polls every 150 ms. A pass ends when playback reaches endPosition, or early when playing
		// is false, videoView is null or finished is set.
		int currentPosition = 0;
		int savedPosition = this.savedPosition;
		do {
			try {
				Thread.sleep(150);
				if (!playing || videoView == null || finished == true) {
					break;
				}
				currentPosition = videoView.getCurrentPosition();
				if (currentPosition >= endPosition) {
					CacheSp sp = new CacheSp();
					// If the timeout flag is set when a pass ends, the flag is cleared, the lock
					// time, tip turn and dialog state are stored, and PlanetSelActivity is started
					// with CLEAR_TOP.
					if (sp.spGetTimeOut(mContext)) {
						sp.spSetTimeOut(mContext, false);
						new CacheSp().spSetChildLockTime(mContext.getApplicationContext(), System.currentTimeMillis());
						new CacheSp().spSetTipTurn(mContext, -1);
						new CacheSp().spSetDialogState(mContext.getApplicationContext(), true);
						Intent mIntent = new Intent(mContext, PlanetSelActivity.class);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mContext.startActivity(mIntent);
					}

					break;
				}

				// Stage moves from 1 to 2 only once, posting message 0; other stages skip this
				// check.
				if (currentPosition >= seekPosition) {
					if (stage == 1) {
						stage = 2;
						handler.sendMessage(handler.obtainMessage(0));
					}
				}

				// Message 1 is posted on every poll past successPosition while stage is 2 or 3 and
				// answered is still false.
				if (currentPosition >= successPosition) {
					if (stage >= 2 && stage <= 3 && answered == false) {

						handler.sendMessage(handler.obtainMessage(1));

					}
				}

			} catch (Exception e) {
			}
		} while (currentPosition < endPosition);
		// Only a pass that reached its end while still playing advances the stage. At 4 the quiz
		// exits; otherwise the video rewinds to the third timeSuccess row and messages 2 and 6 are
		// posted.
		if (currentPosition >= endPosition && playing) {
			try {
				stage++;
				if (stage == 4) {
					finished = true;
					exitQuiz();
				} else {
					seekPosition = Constant.timeSuccess[2][0];
					endPosition = Constant.timeSuccess[2][1];
					videoView.seekTo(seekPosition);
					handler.sendMessage(handler.obtainMessage(2));
					handler.sendMessage(handler.obtainMessage(6));
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * 退出答题
	 */
	private void exitQuiz() {
		submitOrFinish();
	}

	/** 进入游戏盒界面 */
	private void goToGameBox() {
		// If videoView is null, nothing is saved or started; if reading the position throws, 0 is
		// saved.
		int currentPosition = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// Saves the position with endPosition and sets the success-to-box flag before opening
		// GameBoxActivity with isPlay false.
		BaseCommon.saveVideoCurrentPosition(context, currentPosition, endPosition); // 保存当前进度
		BaseCommon.saveIsSuccessToBox(context, true);
		Intent intent = new Intent(QuizCardActivity.this, GameBoxActivity.class);
		intent.putExtra("isPlay", false);
		startActivity(intent);
	}

	/** 按钮响应点击事件 */
	@Override
	public void onClick(View view) {
		if (view == boxButton) {
			goToGameBox();
		} else if (view == backButton) {
			exitQuiz();
		}
	}

	/** Activity生命周期开始 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_card_layout);
		initData();
		bindViews();
	}

	/** Activity生命周期结束 */
	@Override
	protected void onDestroy() {
		// Clearing playing first lets the polling loop break before the view is released and
		// nulled.
		playing = false;
		super.onDestroy();
		if (videoView != null) {
			videoView.pause();
			videoView.stopPlayback();
			videoView = null;
		}

		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		finish();
	}

	/** 按下回退键退出游戏 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back goes through exitQuiz and is consumed; Home only pauses playback and still reaches
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitQuiz();
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			if (videoView != null) {
				videoView.pause();
			}
			if (mediaPlayer != null)
				mediaPlayer.pause();
		}

		if (!result) {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/** Activity生命周期暂停 */
	@Override
	protected void onPause() {
		super.onPause();
		this.getWindow().getDecorView().setKeepScreenOn(false);
		// videoView is released and nulled here, which also ends the polling loop. onResume
		// rebuilds the view and restarts playback and the timer thread.
		try {
			if (videoView != null) {
				videoView.pause();
				videoView.stopPlayback();
				videoView = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.pause();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** Activity生命周期重新开始 */
	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView().setKeepScreenOn(true);
		// Rebuilds playback after onPause nulled the view unless the quiz has finished, restarting
		// the video from seekPosition.
		if (videoView == null && !finished) {
			videoView = (MyVideoView) findViewById(R.id.videoView_course);
			playVideo();
			if (level != 19) {
				startTimerThread();
			}
		}
	}

}
