/*
 * Runs one spoken-word round of a level. Each turn shows a word from a question table, plays its
 * audio, records the learner, and turns the score into one to three parabolic jumps through fire
 * rings or a penalty that costs a life point and ten stars. The isFinish flag gates audio, scoring
 * and the result dialog. isStartTimeFinish opens the window in which a score is accepted. After
 * wordCount words, or once life runs out, processFinish opens the result screen, and
 * onActivityResult reads its status to quit, restart or advance a level.
 */
package com.renlavex.raz.game_star;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatia.android.AudioWordActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.ParabolaAlgorithm;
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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameStar7To2Activity extends AudioWordActivity implements
		OnClickListener {
	TextView tvStarNum;
	Context mContext;
	/**
	 * Set in init as screen size over a 1280x720 design, so a 1920-pixel-wide screen gives
	 * scaleQPW 1.5.
	 */
	private float scaleQPW = 1;
	private float scaleQPH = 1;
	private VideoBiz biz;
	String path;
	String imgPath;
	private int currentLevel = 1;
	private int starNum = 0;
	private int index;
	private MediaPlayer mMediaPlayer = null;
	boolean isFinish = false;
	boolean isFirstEnter = true;

	private boolean isShowWord = false;
	boolean isStartTimeFinish = false;
	private int wordCount = 10;

	// 声明控件
	RelativeLayout rlLayout;
	private ImageView ivBack;
	private ImageView ivIcon;
	private ProgressBar pb;
	private TextView tvCurrentCheckpoint;
	private TextView tvBloodProgress;
	ImageView ivFire1, ivFire2, ivFire3, ivFire4, ivFire5, ivFire6;
	ImageView ivLailai;
	private TextView tvWord;
	ImageView ivMicrophone;
	CircleProgressBar circlePb;

	/**
	 * Receives messages 2 and 3 from onEventMainThread; onPause drops everything queued on it.
	 */
	Handler handler = new GameStar7To2Handler(this);

	/**
	 * Keyframe count for startAnimation; startJumpRingOfFire replaces it with the jump's
	 * horizontal distance.
	 */
	int count = 300;
	float parabolaA = 0;
	float parabolaB = 0;
	float parabolaC = 0;

	Handler handler2 = new Handler();
	/**
	 * Posted 3200 ms after recording starts and removed in onPause.
	 */
	Runnable run = new GameStar7To2RecordStarter(this);

	/**
	 * Clears isStartTimeFinish first, so ClickDo ignores scores while the clip plays. Only when
	 * isClickEnable is set does a completion listener continue the turn. Any exception is printed
	 * and the clip is skipped.
	 */
	final void playSentence(String sentenceName, boolean isClickEnable,
			final boolean isFirstSentence) {
		try {
			// 正在切换不能单击麦克风,先把判断单击是否有效置为false
			if (!isFinish) {
				isStartTimeFinish = false;
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(sentenceName,
						mMediaPlayer);
				if (isClickEnable)
					mMediaPlayer
							.setOnCompletionListener(new GameStar7To2CompletionListener(
									this, isFirstSentence));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star_7);
		// init must run first because setView reads the scale factors, biz, imgPath and life
		// points it sets.
		init();
		setView();
	}

	private void setView() {
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);

		startAnimationView();
		// 获取控件id
		rlLayout = (RelativeLayout) findViewById(R.id.relativeLayout_game_star_rl);

		ivBack = (ImageView) findViewById(R.id.iv_game_star_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ,
				scaleQPW, scaleQPH);

		ivIcon = (ImageView) findViewById(R.id.iv_game_star_icon);
		ivStar = (ImageView) findViewById(R.id.iv_game_star_icon_star);

		pb = (ProgressBar) findViewById(R.id.progress_game_star);

		tvStarNum = (TextView) findViewById(R.id.tv_game_star_star_num);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_game_star_current_checkpoint);
		tvBloodProgress = (TextView) findViewById(R.id.tv_game_star_current_progress);

		ivFire1 = (ImageView) findViewById(R.id.iv_game_star_7_title_fire1);
		ivFire2 = (ImageView) findViewById(R.id.iv_game_star_7_title_fire2);
		ivFire3 = (ImageView) findViewById(R.id.iv_game_star_7_title_fire3);
		ivFire4 = (ImageView) findViewById(R.id.iv_game_star_7_title_fire4);
		ivFire5 = (ImageView) findViewById(R.id.iv_game_star_7_title_fire5);
		ivFire6 = (ImageView) findViewById(R.id.iv_game_star_7_title_fire6);
		ivLailai = (ImageView) findViewById(R.id.iv_game_star_7_title_lailai);

		tvWord = (TextView) findViewById(R.id.iv_game_star_7_title_word);
		ivMicrophone = (ImageView) findViewById(R.id.iv_game_star_7_title_microphone);
		circlePb = (CircleProgressBar) findViewById(R.id.circlepro_game_start_2);
		circlePb.setCurrentProgress(100);

		// 设置控件位置
		setViewPosition(ivFire1, 0);
		setViewPosition(ivFire2, 1);
		setViewPosition(ivFire3, 2);

		// The second row of fires reuses slots 0 to 2, so each sits at the same table position as
		// its counterpart.
		setViewPosition(ivFire4, 0);
		setViewPosition(ivFire5, 1);
		setViewPosition(ivFire6, 2);

		setViewPosition(ivLailai, 3);
		setViewPosition(tvWord, 6);
		setViewPosition(ivMicrophone, 7);
		setViewPosition(circlePb, 7);
		setViewPosition(ivIcon, 8);
		// The bar is placed from ScreenRegions.defaultRegions rather than the rectSetBr table used
		// by setViewPosition.
		setPositionCommon(pb, 0);
		pb.setProgress(100);

		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"circus_troupe_bg_2"));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"lailai_icon"));

		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");
		tvBloodProgress
				.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);

		ivBack.setOnClickListener(this);
		ivLailai.setOnClickListener(this);
		threadAnimation();
	}

	private void clearView() {
		// Setting isFinish makes later playSentence, ClickDo, refreshView and processFinish calls
		// do nothing.
		isFinish = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	private void init() {
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		errorList = new ArrayList<String>();
		// getExtras() must not be null here, or init throws before the view is built.
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");
		isFirstEnter = true;
		initCommon();
		EventBus.getDefault().register(this);
	}

	private void initCommon() {
		clickIndex = 0;
		wordCount = 10;
		isFinish = false;
		isShowWord = false;
		isStartTimeFinish = false;
		// The values in randArray index StringBiz.circusTroupeQuestions, and clickIndex selects
		// the current entry.
		randArray = BaseCommon.getList(131);
		// With ten of ten points the bar shows 100, since wrongAnswer sets the progress to life
		// times 10.
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		starNum = 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops recording and cancels the delayed runnables so nothing fires while paused.
		// Clearing isFirstEnter makes onResume replay the current word instead of the intro.
		stopRecord();
		isFirstEnter = false;
		isFinish = true;
		circlePb.setVisibility(View.INVISIBLE);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler2.removeCallbacks(run);
		quitRoundProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isFinish = false;
		// On the first resume after onCreate nothing is started here.
		if (!isFirstEnter) {
			if (isShowWord) {
				playSentence(path + "spelling_" + selName + ".mp3", true, false);
			} else {
				refreshView();
			}
		}
	}

	private float getY(float x) {
		// Scaled by 0.2 to flatten the arc: a point the curve puts 400 high rises only 80 pixels.
		return (parabolaA * x * x + parabolaB * x + parabolaC) * 0.2f;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				// Status 1 quits, 4 advances a level and 3 restarts the level. Any other value, or
				// a null data intent, leaves the round as it is.
				int status = data.getExtras().getInt("status");
				// 退出当前游戏
				if (status == 1) {
					clearView();
					finish();
				}
				// 完成,闯下一关
				else if (status == 4) {
					// Word index and stars restart for the new level, and a fresh randArray is
					// drawn.
					currentLevel++;
					clickIndex = 0;
					starNum = 0;
					isFinish = false;
					tvCurrentCheckpoint.setText("第" + currentLevel + "关");
					randArray = BaseCommon.getList(131);
					tvStarNum.setText(starNum + "");
					refreshView();
				}
				// 完成或者失败,重新开始
				else if (status == 3) {
					startAgain();
				}
			}
			break;
		}
	}

	private void startAgain() {
		// initCommon resets life, stars and word index, then the labels and bar are redrawn from
		// those values.
		initCommon();
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");
		pb.setProgress(100);
		tvBloodProgress
				.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
		refreshView();
	}

	int clickIndex;
	private int[] randArray;

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		}
	}

	private void startAnimation(ImageView imageview) {
		// Key i sits at fraction (i+1)/count with x = i+1, so the image slides count pixels right
		// in one-pixel steps. y is negated because screen y grows downward. With count 450, each
		// step adds 1/450 of the 500 ms run.
		Keyframe[] kfs = new Keyframe[count];
		float currentFraction = (float) 1 / count;
		float currentValue = currentFraction;
		for (int i = 0; i < count; i++) {
			kfs[i] = Keyframe.ofFloat(currentFraction, i + 1);
			currentFraction += currentValue;
		}
		PropertyValuesHolder kfx = PropertyValuesHolder.ofKeyframe(
				"translationX", kfs);

		currentFraction = (float) 1 / count;
		for (int i = 0; i < count; i++) {
			kfs[i] = Keyframe.ofFloat(currentFraction, -getY(i + 1));
			currentFraction += currentValue;
		}
		PropertyValuesHolder kfy = PropertyValuesHolder.ofKeyframe(
				"translationY", kfs);

		ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(imageview,
				kfy, kfx, PropertyValuesHolder.ofFloat("rotation", 0f, 360f));
		oa.setDuration(500);
		oa.addListener(new GameStar7To2LailaiListener(this));
		oa.start();
	}

	/**
	 * The parameter isFinish shadows the field and marks the last jump of a sequence.
	 */
	final void startJumpRingOfFire(int right, int toX, boolean isFinish) {

		setViewPosition(ivLailai, toX);

		String[] aX = new String[] { "0", "0" };
		String[] bX = new String[] { "200", "400" };
		String[] cX = new String[] { right + "", "0" };
		float[][] point = new float[3][2];
		point[0][0] = Float.valueOf(aX[0]);
		point[0][1] = Float.valueOf(aX[1]);

		point[1][0] = Float.valueOf(bX[0]);
		point[1][1] = Float.valueOf(bX[1]);

		point[2][0] = Float.valueOf(cX[0]);
		point[2][1] = Float.valueOf(cX[1]);

		// The parabola is fitted through (0,0), (200,400) and (right,0); jumpRingOfFireReady
		// passes 450 for right.
		float[] parabola = ParabolaAlgorithm.calculate(point);
		parabolaA = parabola[0];
		parabolaB = parabola[1];
		parabolaC = parabola[2];
		// From the points above this equals right, so 450 gives 450 keyframes.
		count = (int) (point[2][0] - point[0][0]);
		ivLailai.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"circus_troupe_lailai_2"));
		startAnimation(ivLailai);
		playSentence(path + "fire_circle.mp3", false, false);
		// Only the last jump queues message code 1 after 1000 ms.
		if (isFinish) {
			delayJump(1000, 1, -1, false, true);
		}
	}

	ImageView ivStar;

	/**
	 * 判断对错
	 * 
	 * @param score
	 */
	final void ClickDo(int score) {
		System.out.println("------ClickDo---score------>" + score);
		System.out.println("------ClickDo---isFinish------>" + isFinish);
		System.out.println("------ClickDo---isStartTimeFinish------>"
				+ isStartTimeFinish);
		// Clearing isStartTimeFinish makes a second score for the same word count for nothing.
		// Scores 61 to 70 earn 10 stars and one jump, 71 to 80 earn 20 and two jumps, and above 80
		// earn 30 and three. A score of 60 or less counts as wrong, so 75 yields getStarNum 20 and
		// two jumps.
		if (!isFinish && isStartTimeFinish) {
			System.out.println("------ClickDo---zhixing------>");
			isStartTimeFinish = false;
			if (score > 60) {
				if (score <= 70) {
					getStarNum = 1 * 10;
					jumpRingOfFireReady(1);
				} else if (score <= 80) {
					getStarNum = 2 * 10;
					jumpRingOfFireReady(2);
				} else {
					getStarNum = 3 * 10;
					jumpRingOfFireReady(3);
				}
			} else {
				wrongAnswer();
			}
		}
	}

	private void jumpRingOfFireReady(int index) {
		// The first jump starts at once from slot 3. Jump i follows after 700*i ms toward slot
		// 3+i, and only the last one is flagged. For 3: jump now, then slot 4 at 700 ms, then slot
		// 5 at 1400 ms with the flag.
		for (int i = 0; i < index; i++) {
			if (i == 0) {
				startJumpRingOfFire(450, 3, i == index - 1);
			} else {
				delayJump(700 * i, 0, 3 + i, i == index - 1, false);
			}
		}
	}

	private List<String> errorList;
	private int lailaiAllLifePoint;
	int lailaiCurrentLifePoint;
	AnimationDrawable adFire1;
	AnimationDrawable adFire2;
	AnimationDrawable adFire3;
	AnimationDrawable adFire4;
	AnimationDrawable adFire5;
	AnimationDrawable adFire6;
	AnimationDrawable adLailaiFire;
	String selName;

	/**
	 * Shows the fire animation, plays the scream and queues message 1 after 1200 ms.
	 */
	private void wrongAnswer() {
		new AnimationBiz().startAnimation(adLailaiFire, ivLailai, true);
		playSentence(path + "lailai_scream.mp3", false, false);
		delayJump(1200, 1, -1, false, false);

		// Each missed word is recorded once, even if it is missed again.
		if (!errorList.contains(selName)) {
			errorList.add(selName);
		}
		// The star count is reread from its label, which is what the player sees.
		String strStarNum = tvStarNum.getText().toString();
		if (!StringBiz.isEmpty(strStarNum)) {
			starNum = Integer.valueOf(strStarNum);
		}
		// Ten stars come off only when at least ten are held, so the count never drops below zero
		// here.
		if (starNum >= 10) {
			starNum -= 10;
		}
		ivStar.clearAnimation();
		CommonAnimation.shakeAnimation(mContext, ivStar);
		tvStarNum.setText(starNum + "");
		isShowWord = false;
		lailaiCurrentLifePoint--;
		// The label stops updating once life goes below zero, but the bar is still set to life
		// times 10.
		if (lailaiCurrentLifePoint >= 0) {
			tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
					+ lailaiAllLifePoint);
		}
		pb.setProgress(lailaiCurrentLifePoint * 10);
	}

	/**
	 * Each call starts its own thread, which carries the delay, slot, flags and message code. A
	 * toX of -1 is passed where no slot applies.
	 */
	private void delayJump(long time, final int what, final int toX,
			final boolean isFirst, final boolean isFinish) {
		new Thread(new GameStar7To2DelayedMessage(this, time, toX, isFirst,
				what, isFinish)).start();
	}

	private void threadAnimation() {
		new Thread(new GameStar7To2AnimationTask(this)).start();
	}

	final void refreshView() {
		if (!isFinish) {
			// After wordCount words (10), a living player gets message 7 after 1500 ms and anyone
			// else gets a failed finish.
			if (clickIndex >= wordCount) {
				if (lailaiCurrentLifePoint > 0) {
					delayJump(1500, 7, -1, false, false);
				} else {
					processFinish(false);
				}
			} else {
				circlePb.setCurrentProgress(100);
				ivLailai.setImageDrawable(CommonBitmap.drawableChange(imgPath,
						"circus_troupe_lailai_1"));
				selName = StringBiz.circusTroupeQuestions[randArray[clickIndex]];
				// The entry "yoyo" is shown as "yo-yo"; any other word is shown unchanged.
				tvWord.setText(selName
						.equals("yoyo") ? "yo-yo"
						: selName);
				isShowWord = true;
				if (isFirstEnter) {
					// The intro clip comes from row 11 of soundPaths. BaseCommon.getIsEg picks
					// column 1 or 0, and the call passes isFirstSentence true.
					if (BaseCommon.getIsEg(mContext)) {
						playSentence(
								path + GameStarResources.soundPaths[11][1],
								true, true);
					} else {
						playSentence(
								path + GameStarResources.soundPaths[11][0],
								true, true);
					}
				} else {
					playSentence(path + "spelling_" + selName + ".mp3", true,
							false);
				}
			}
		}
	}

	final void processFinish(boolean isPass) {
		// The isFinish guard makes sure the result dialog opens only once per round.
		if (!isFinish) {
			isFinish = true;
			String error = "";
			// Joins missed words with commas: ["cat","dog"] gives "cat,dog". An empty list gives
			// "".
			for (int i = 0; i < errorList.size(); i++) {
				error = i == 0 ? errorList.get(i) : error + ","
						+ errorList.get(i);
			}
			errorList.clear();
			String strStarNum = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(strStarNum)) {
				starNum = Integer.valueOf(strStarNum);
			}
			new DialogBiz().gotoGameStarFinish(mContext, isPass, currentLevel,
					starNum, index, 19, error);
		}
	}

	/**
	 * Static, so one progress thread is shared by every instance of this activity.
	 */
	private static HandlerThread mThread = null;
	private Handler mHandler2 = null;
	Runnable mBackgroundRunnable = new GameStar7To2ProgressTask(this);
	int getStarNum = 0;

	final void startRecord() {
		// Does nothing without a current word. Otherwise it resets the ring to full and schedules
		// run 3200 ms after recording begins.
		if (!StringBiz.isEmpty(selName)) {
			circlePb.setCurrentProgress(100);
			startRecord(selName);
			handler2.postDelayed(run, 3200);
		}
	}

	private void quitRoundProgress() {
		// Both references are nulled so the next startRoundProgress builds a fresh thread.
		if (mHandler2 != null) {
			mHandler2.removeCallbacks(mBackgroundRunnable);
			mHandler2 = null;
		}
		if (mThread != null) {
			mThread.quit();
			mThread = null;
		}
	}

	final void startRoundProgress() {
		circlePb.clearAnimation();
		circlePb.setVisibility(View.VISIBLE);
		// Any earlier thread is quit first, so only one progress task runs at a time.
		quitRoundProgress();
		mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		mHandler2 = new Handler(mThread.getLooper());
		mHandler2.post(mBackgroundRunnable);
	}

	final void setViewPosition(View view, int index) {
		biz.setViewPosition(view, index, ViewLayoutTables.rectSetBr, scaleQPW,
				scaleQPH, 0, 0, 1.0f);
	}

	private void setPositionCommon(View view, int index) {
		biz.setViewPositionNoSuoxiao(view, index,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	@Subscribe
	public void onEventMainThread(ProgressState event) {
		// Only events with a true status count. The one-shot init-complete flag is consumed to
		// send message 3; later events send message 2.
		if (event.getStatus()) {
			if (ProgressState.getInitComplete()) {
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(3));
			} else {
				handler.sendMessage(handler.obtainMessage(2));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player and undoes the EventBus registration made in init.
		clearView();
		EventBus.getDefault().unregister(this);
	}
}
