/*
 * Runs one level of a word-reading hammer game: each round shows a picture and a word from
 * GameStarResources, plays its audio, starts recording for the word and takes a score. Scores
 * arrive as ProgressState events over EventBus, which post codes to MyHandler; code 2 feeds
 * ClickDo, which either plays hammer and lamp frame animations and awards stars or costs a life
 * and up to two stars. Delayed steps run on worker threads that send handler codes, and the
 * isFinish flag gates audio, scoring and the end dialog across pause, back and level end. After
 * ten answered rounds, or when lives reach zero, processFinish opens the result dialog, and
 * onActivityResult handles its status codes 1, 3 and 4 for request 1.
 */
package com.renlavex.raz.game_star;

import java.lang.ref.WeakReference;
import android.os.Message;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvatia.android.AudioParagraphActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.CircleProgressBar;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.AnimImageView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Uses members inherited from AudioParagraphActivity, namely width, height, rlDefineProgress,
 * setTopView, startRecord, stopRecord and deleteEngin; onClick acts only on ivBack.
 */
public class GameStar11To2Activity extends AudioParagraphActivity implements View.OnClickListener {

	Context mContext;
	RelativeLayout rlLayout;
	private ScrollView scrollview;
	private ImageView ivBack;
	private ImageView ivReadAgain;
	private ImageView ivIcon;
	ImageView ivStar;
	ImageView ivStarDefault;
	private ProgressBar pb;
	TextView tvStarNum;
	private TextView tvCurrentCheckpoint;
	private TextView tvBloodProgress;
	private ImageView ivPic;
	private ImageView ivMicrophone;
	private ImageView ivLamp;
	private ImageView ivHammer;
	private TextView tvWord;
	private RelativeLayout rlWord;

	/**
	 * Ratios of the screen to a 1280 by 720 design, set in init; a 1920-pixel-wide screen gives
	 * scaleQPW 1.5, and every layout size below is multiplied through these.
	 */
	private float scaleQPW = 1;
	private float scaleQPH = 1;
	private VideoBiz biz;
	private String imgPath;
	String path;
	private int currentLevel = 1;
	private int starNum = 0;
	/**
	 * Lives run from 10 down to 0, and the bar shows lives times 10, so 7 lives shows 70.
	 */
	private int lailaiAllLifePoint = 10;
	private int lailaiCurrentLifePoint;
	/**
	 * Set on pause, on leaving and when the level ends; while it is true, playSentence plays
	 * nothing, ClickDo ignores scores and processFinish does not run again.
	 */
	boolean isFinish = false;
	Handler handler = new MyHandler(this, this);
	/**
	 * Order in which word indices are asked; it is rebuilt once refreshNum walks past its end.
	 */
	private int[] rand;

	/**
	 * Position in rand and count of answered rounds in this level; ClickDo increments it, and
	 * message 1 ends the level once it reaches 10.
	 */
	int refreshNum;
	private MediaPlayer mMediaPlayer;
	/**
	 * True while the current word is shown and still unanswered; a failed answer clears it so that
	 * onResume loads a new word rather than replaying.
	 */
	private boolean isShowWord = false;
	/**
	 * Lets the first onResume skip replay, since setView already starts the narrator.
	 */
	boolean isFirstEnter = true;
	/**
	 * ClickDo acts only while this is true and clears it at once; playSentence also clears it at
	 * each play.
	 */
	boolean isStartTimeFinish = false;

	/**
	 * Passed unchanged to the finish dialog.
	 */
	private int index;

	private AnimImageView animationHammer;
	private AnimImageView animationLamp;
	/**
	 * Frame names filled by message 0: mListPic1 holds hammer_1 to hammer_20, and mListPic2 holds
	 * 12 lamp frames, 1 up to 7 and then back down to 2.
	 */
	public List<String> mListPic1;
	public List<String> mListPic2;
	public List<String> mListPic3;

	CircleProgressBar circlePb;

	/**
	 * Index into GameStarResources.words of the current word; images and audio use selIndex + 1,
	 * so index 0 maps to hammer_questions_1.
	 */
	int selIndex;
	private String selName;
	/**
	 * Words answered wrongly in this level, each kept once, joined for the finish dialog.
	 */
	private List<String> errorList;
	
	/**
	 * Main-thread handler for the task that startRecord schedules 6200 ms after recording begins;
	 * onPause removes that task.
	 */
	Handler handler2 = new Handler();
	Runnable run = new GameStar11To2PostTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamestar11to2);
		init();
		setView();
	}

	/**
	 * Must run before setView, which needs biz, imgPath and rand; the starting intent must carry
	 * extras holding current_level and current_index.
	 */
	private void init() {
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		refreshNum = 0;
		isFinish = false;
		isShowWord = false;
		isFirstEnter = true;
		isStartTimeFinish = false;
		errorList = new ArrayList<String>();
		Bundle b = getIntent().getExtras();
		currentLevel = b.getInt("current_level");
		index = b.getInt("current_index");
		starNum = 0;
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		rand = BaseCommon.getList(GameStarResources.words.length);
		animationHammer = new AnimImageView();
		animationLamp = new AnimImageView();
		mListPic1 = new ArrayList<String>();
		mListPic2 = new ArrayList<String>();
		// Registered here and unregistered in onDestroy, so scores reach onEventMainThread only
		// while this activity exists.
		EventBus.getDefault().register(this);
	}

	/**
	 * Sizes are given in 1280 by 720 design pixels and scaled by scaleQPW and scaleQPH.
	 */
	private void setView() {
		setTopView("正在开启...");
		// The loading overlay stays until message 3, which is sent when ProgressState reports that
		// initialisation is complete.
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
		rlWord = (RelativeLayout) findViewById(R.id.rl_gamestar11to1_word);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		ivIcon = (ImageView) findViewById(R.id.iv_icon);
		ivStar = (ImageView) findViewById(R.id.lailai_star_total);
		ivStarDefault = (ImageView) findViewById(R.id.lailai_star_one_default);
		pb = (ProgressBar) findViewById(R.id.pb);
		tvStarNum = (TextView) findViewById(R.id.tv_star_num);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_test_num);
		tvBloodProgress = (TextView) findViewById(R.id.tv_blood_progress);
		ivPic = (ImageView) findViewById(R.id.iv_pic);
		ivLamp = (ImageView) findViewById(R.id.lailai_smacked_lamp);
		ivHammer = (ImageView) findViewById(R.id.lailai_smacked_hammer);
		ivReadAgain = (ImageView) findViewById(R.id.iv_readagain);
		scrollview.setOnTouchListener(new GameStar11To2TouchBlocker(this));
		tvWord = (TextView) findViewById(R.id.tv_word);
		ivMicrophone = (ImageView) findViewById(R.id.iv_microphone);
		circlePb = (CircleProgressBar) findViewById(R.id.gamestar_word_circlepb);
		circlePb.setCurrentProgress(100);
		
		setViewPosition(ivIcon, 0);
		setViewPosition(ivLamp, 1);
		setViewPosition(ivHammer, 2);
		setViewPosition(ivPic, 3);
		findViewById(R.id.ll_gamestar11to1).setLayoutParams(
				LayoutParameters.setHammerWordParams3(243, R.id.lailai_smacked_lamp, scaleQPW, scaleQPH));
		rlWord.setLayoutParams(LayoutParameters.setHammerWordParams(526, R.id.ll_gamestar11to1, scaleQPH));
		tvWord.setLayoutParams(LayoutParameters.setHammerWordParams2(111, 36, scaleQPH));
		circlePb.setLayoutParams(
				LayoutParameters.setHammerWordParams4(184, 184, -25, R.id.tv_word, scaleQPW, scaleQPH));
		ivMicrophone.setLayoutParams(
				LayoutParameters.setHammerWordParams4(184, 184, -25, R.id.tv_word, scaleQPW, scaleQPH));
		setPositionCommon(pb, 0);
		pb.setProgress(100);
		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"hammer_bg_2"));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"lailai_icon"));
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText("" + starNum);
		ivBack.setOnClickListener(this);
		ivReadAgain.setOnClickListener(this);
		// Loads the first word; with refreshNum at 0, refreshView plays no audio, so the narrator
		// below is the only sound.
		refreshView();
		playSentence(path + "ch_game_star_11_2_narrator.mp3", true, true);
		// Message 0, sent with no delay, fills the frame lists that successAnimation later uses.
		delayThread(0, 0, 0);
	}

	/**
	 * Resets both animated views to their first frame and shows the word at rand[refreshNum]; with
	 * 8 words, a call at refreshNum 8 draws a new order and restarts at 0.
	 */
	final void refreshView() {
		ivHammer.setImageDrawable(CommonBitmap.drawableChange(imgPath, "hammer_1"));

		ivLamp.setImageDrawable(CommonBitmap.drawableChange(imgPath, "hammer_lamp_1"));

		// 题目用完后重新打乱顺序
		if(refreshNum >= rand.length){
			rand = BaseCommon.getList(GameStarResources.words.length);
			refreshNum = 0;
		}
		isShowWord = true;
		selIndex = rand[refreshNum];
		ivPic.setImageDrawable(CommonBitmap.drawableChange(imgPath, "hammer_questions_" + (selIndex+1)));
		selName = GameStarResources.words[selIndex];
		circlePb.setCurrentProgress(100);
		tvWord.setText(selName);
		// The first word of a level is voiced by the narrator or by initCommon, so its audio is
		// skipped here.
		if (refreshNum > 0) {
			playSentence(path + "hammer_questions_" + (selIndex+1) + ".mp3", true, false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			returnHome();
		}
	}

	private void returnHome() {
		isFinish = true;
		handler.sendMessage(handler.obtainMessage(5));
		clearView();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearView();
		handler.removeCallbacksAndMessages(null);
		if (mThread != null) {
			mThread.quit();
			mThread = null;
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// deleteEngin runs before returnHome, and the event is consumed, so the default back
		// handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			deleteEngin();
			returnHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Status 1 leaves, 3 replays this level with full lives, and 4 moves to the next level
		// keeping the current lives.
		switch (requestCode) {
		case 1:
			if (data != null) {
				Bundle b = data.getExtras();
				int status = b.getInt("status");
				if (status == 1) {// 主页
					clearView();
					finish();
				} else if (status == 3) {// 再来一盘
					startAgain();
				} else if (status == 4) {// 下一盘

					currentLevel++;
					initCommon();
				}
			}
			break;
		}
	}

	/**
	 * Shared by replay and next level: it resets stars, rounds and flags, draws a new order and
	 * voices the first word itself, since refreshView skips audio at refreshNum 0.
	 */
	private void initCommon() {
		starNum = 0;
		refreshNum = 0;
		// Cleared before refreshView and playSentence, because processFinish left it true and
		// playSentence plays nothing while it is set.
		isFinish = false;
		isShowWord = false;
		isStartTimeFinish = false;
		tvStarNum.setText(starNum + "");
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		rand = BaseCommon.getList(GameStarResources.words.length);
		refreshView();
		playSentence(path + "hammer_questions_" + (selIndex+1) + ".mp3", true, false);
	}

	private void startAgain() {
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		initCommon();
		// 10 lives times 10 gives a full bar of 100.
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
	}

	private void clearView() {
		isFinish = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Places v from entry index of ViewLayoutTables.rectSetBy, scaled to the screen.
	 */
	private void setViewPosition(View v, int index) {
		biz.setViewPosition(v, index, ViewLayoutTables.rectSetBy, scaleQPW, scaleQPH, 0, 0, 1);
	}

	Runnable mBackgroundRunnable = new GameStar11To2ProgressRunnable(this);
	/**
	 * Static, so one background thread is shared by every instance; startRoundProgress and
	 * onDestroy quit the old thread before it is replaced or dropped.
	 */
	private static HandlerThread mThread = null;
	private Handler mHandler2 = null;

	/**
	 * Marks the game finished so that messages arriving late play no sound and take no score; it
	 * also clears pending handler messages and the timed task, and makes the next onResume restore
	 * the round.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopRecord();
		isFirstEnter = false;
		isFinish = true;
		circlePb.setVisibility(View.INVISIBLE);
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		handler2.removeCallbacks(run);
	}

	/**
	 * Replays the current word if it is still unanswered; otherwise it loads a new word.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isFinish = false;
		if (!isFirstEnter) {
			if (isShowWord) {
				playSentence(path + "hammer_questions_" + (selIndex+1) + ".mp3", true, false);
			} else {
				refreshView();
			}
		}
	}

	private void successAnimation(int score) {
		int scroeInt = 0;
		// 只保留前12帧
		if (mListPic2.size() > 12) {
			// Drops frames added by an earlier success, so each run starts from the 12 frames set
			// by message 0.
			while (12 < mListPic2.size()) {
				mListPic2.remove(12);
			}
		}
		// ClickDo calls this only for scores above 60, so this branch takes 61 to 69, the next
		// takes 70 to 79, and the last takes 80 and up.
		if (score < 70 && score >= 60) {
			int i = 1;
			while (i <= 3) {
				mListPic2.add("hammer_lamp_" + i);
				i++;
			}
			scroeInt = 10;
		} else if (score < 80) {
			int i = 1;
			while (i <= 5) {
				mListPic2.add("hammer_lamp_" + i);
				i++;
			}
			scroeInt = 20;
		} else if (score >= 80) {
			int i = 1;
			while (i <= 7) {
				mListPic2.add("hammer_lamp_" + i);
				i++;
			}
			scroeInt = 30;
		}

		// Both animations play at 100 ms per frame; mListPic1 is not trimmed or extended here.
		new AnimationBiz().startAnimation(animationHammer, ivHammer, mListPic1, 100, false);
		new AnimationBiz().startAnimation(animationLamp, ivLamp, mListPic2, 100, false);
		// Hammer sound via message 7 after 1100 ms.
		delayDo(7, 1100);
		// The star award waits for the lamp: a score of 85 gives 12 + 7 = 19 frames, so message 6
		// fires after 1900 + 200 = 2100 ms carrying 30.
		delayThread(100 * mListPic2.size() + 200, 6, scroeInt);
	}

	/**
	 * A status event is either the one-off initialisation notice, which hides the loading overlay,
	 * or a new score, which goes through message 2 to ClickDo.
	 */
	@Subscribe
	public void onEventMainThread(ProgressState event) {
		if (event.getStatus()) {
			if (ProgressState.getInitComplete()) {
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(3));
			} else {
				handler.sendMessage(handler.obtainMessage(2));
			}
		}
	}

	/**
	 * messageWhat is the message code and indexObj its payload, as message 6 reads the star count from obj.
	 */
	private void delayThread(long sleepTime, int messageWhat, int indexObj) {
		new Thread(new GameStar11To2DelayedMessageTask(this, sleepTime, indexObj,
				messageWhat)).start();
	}

	/**
	 * The isFinish check lets this run once per level; b is true after ten rounds and false when
	 * lives run out.
	 */
	final void processFinish(boolean b) {
		if (!isFinish) {
			isFinish = true;
		} else {
			return;
		}
		// Joins wrong words with commas, so [cat, dog] gives "cat,dog", then clears the list for
		// the next level.
		String errorStr = "";
		for (int i = 0; i < errorList.size(); i++) {
			if (i == 0) {
				errorStr = errorList.get(i);
			} else
				errorStr = errorStr + "," + errorList.get(i);
		}
		errorList.clear();
		// The star count is taken from the text of tvStarNum, which addCart is handed, rather than
		// from the field.
		String star = tvStarNum.getText().toString();
		if (!StringBiz.isEmpty(star)) {
			starNum = Integer.valueOf(star);
		}
		new DialogBiz().gotoGameStarFinish(mContext, b, currentLevel, starNum, index, 27, errorStr);
	}

	/**
	 * Does nothing once isFinish is set; the player returned by MediaPlayerBiz replaces the old
	 * one, and exceptions are printed and ignored.
	 */
	final void playSentence(String sentencePath, boolean isRecord, boolean hasGuide) {
		try {
			if (!isFinish) {
				isStartTimeFinish = false;
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(sentencePath, mMediaPlayer);
				if (isRecord) {
					mMediaPlayer.setOnCompletionListener(new GameStar11To2CompletionListener(this, hasGuide));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs GameStar11To2MessageTask on a new thread with the delay and message code; callers use
	 * it for codes 1 and 7.
	 */
	private void delayDo(int arg, long time) {
		new Thread(new GameStar11To2MessageTask(this, time, arg)).start();
	}

	/**
	 * Resets the ring and starts recording for selName only when a word is set.
	 */
	final void startRecord() {
		System.out.println("----------------selName------------->" + selName);
		if (!StringBiz.isEmpty(selName) ) {
			circlePb.setCurrentProgress(100);
			startRecord(selName);
			handler2.postDelayed(run, 6200);

		}
	}

	/**
	 * Shows the ring and starts a fresh HandlerThread for mBackgroundRunnable, quitting any
	 * earlier thread so that it does not keep running.
	 */
	final void startRoundProgress() {
		circlePb.clearAnimation();
		circlePb.setVisibility(View.VISIBLE);
		if (mThread != null) {
			mThread.quit();
		}
		mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		mHandler2 = new Handler(mThread.getLooper());
		mHandler2.post(mBackgroundRunnable);
	}

	/**
	 * Scores above 60 count as success, with a 3200 ms wait before message 1 moves on; 60 or below
	 * fails, with a 1000 ms wait.
	 */
	final void ClickDo(int score) {
		if (!isFinish) {
			if (isStartTimeFinish) {
				isStartTimeFinish = false;
				refreshNum++;
				if (score > 60) {
					successAnimation(score);
					delayDo(1, 3200);
					// The star's start position follows the score: 61 to 70 uses entry 7, 71 to 80
					// uses entry 8, and above 80 uses entry 9.
					if (score <= 70) {
						setViewPosition(ivStarDefault, 7);
					} else if (score <= 80) {
						setViewPosition(ivStarDefault, 8);
					} else {
						setViewPosition(ivStarDefault, 9);
					}
				} else {
					ivStar.clearAnimation();
					CommonAnimation.shakeAnimation(mContext, ivStar);
					processError();
					delayDo(1, 1000);
					// Cleared so that an onResume during the wait loads the next word instead of
					// replaying the failed one.
					isShowWord = false;
				}
			}
		}
	}

	/**
	 * Costs one life, floored at 0, and two stars when at least two are held, so 3 stars become 1
	 * while 1 stays 1; reaching 0 lives ends the level as a loss before the wrong sound plays.
	 */
	private void processError() {
		if (!errorList.contains(GameStarResources.words[selIndex])) {
			errorList.add(GameStarResources.words[selIndex]);
		}
		lailaiCurrentLifePoint--;
		if (lailaiCurrentLifePoint <= 0)
			lailaiCurrentLifePoint = 0;
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
		String star = tvStarNum.getText().toString();
		if (!StringBiz.isEmpty(star)) {
			starNum = Integer.valueOf(star);
		}
		if (starNum >= 2)
			starNum -= 2;
		ivStar.clearAnimation();
		CommonAnimation.shakeAnimation(mContext, ivStar);
		tvStarNum.setText(starNum + "");
		if (lailaiCurrentLifePoint == 0) {
			processFinish(false);
		}
		mMediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext, mMediaPlayer, R.raw.lailai_wrong, false);
	}

	/**
	 * Places v from entry index of ScreenRegions.defaultRegions; used for the life bar.
	 */
	private void setPositionCommon(View v, int index) {
		biz.setViewPositionNoSuoxiao(v, index, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	/**
	 * Runs on the main looper and routes each code to the activity through its activity field: 0
	 * frame lists, 1 next round or finish, 2 score, 3 hide loading, 5 stop recording, 6 star
	 * award, 7 hammer sound.
	 */
	static class MyHandler extends Handler {

		WeakReference<GameStar11To2Activity> softReference;
		final GameStar11To2Activity activity;

		public MyHandler(GameStar11To2Activity mActivity, GameStar11To2Activity game) {
			activity = mActivity;
			softReference = new WeakReference<GameStar11To2Activity>(game);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				int p = 1;
				while (p <= 20) {
					activity.mListPic1.add("hammer_" + p);
					p++;
				}

				p = 1;
				while (p <= 7) {
					activity.mListPic2.add("hammer_lamp_" + p);
					p++;
				}
				p = 6;
				while (p >= 2) {
					activity.mListPic2.add("hammer_lamp_" + p);
					p--;
				}
				break;
			case 1:
				// After ten answered rounds the level ends as passed; otherwise the next word is
				// shown.
				if (activity.refreshNum >= 10) {
					activity.processFinish(true);
				} else
					activity.refreshView();
				break;
			case 2:// 处理评分结果
				System.out.println("------------------ case 3 --------------------");
				int score = ProgressState.getScore();
				activity.ClickDo(score);
				break;
			case 3:// 初始化完成，隐藏加载进度
				System.out.println("------------------ case 4 --------------------");
				activity.rlDefineProgress.setVisibility(View.GONE);
				break;
			case 5:
				// Skipped when isFinish is set.
				if (!activity.isFinish)
					activity.stopRecord();
				break;
			case 6:
				// obj carries the star value from successAnimation, which is 10, 20 or 30.
				int sc = (Integer) msg.obj;
				activity.playSentence(activity.path + "gold_star.mp3", false, false);
				new AnimationBiz().addCart(activity.mContext, activity.rlLayout, activity.ivStarDefault, activity.ivStar, activity.tvStarNum, sc, 1000);
				break;
			case 7:
				activity.playSentence(activity.path + "hammer_sound.mp3", false, false);
				break;
			}

		}
	}
}
