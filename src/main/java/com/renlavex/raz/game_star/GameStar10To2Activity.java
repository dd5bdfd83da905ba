/*
 * Runs one level of a word-reading game. Each round shows a card for a word from
 * GameStarResources.words, plays audio, and scores the player's spoken attempt through ClickDo.
 * onCreate calls init, which reads the level and list index from the launching intent, resets
 * round state and registers with EventBus. setView then binds and positions the views and shows
 * the first round through refreshView. ClickDo acts only while isFinish is false and
 * isStartTimeFinish is true, and it clears the latter so a round is scored once. Wrong answers
 * cost a life point and stars, and the finish dialog's result comes back through onActivityResult.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatia.android.AudioWordActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.custom.CircleProgressBar;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameStar10To2Activity extends AudioWordActivity implements View.OnClickListener {

	/**
	 * Words answered wrongly this level, each kept once; processFinish joins them for the finish
	 * dialog and then clears the list.
	 */
	private List<String> errorList;
	
	/**
	 * Static, so one background thread slot is shared by all instances; startRoundProgress quits
	 * the previous thread before starting a new one.
	 */
	private static HandlerThread mThread = null;

	/**
	 * Scale factors from a 1280x720 design size to the screen, set in init; for example, a
	 * 1920-pixel-wide screen gives 1.5.
	 */
	private float scaleQPW = 1.0f;
	private float scaleQPH = 1.0f;

	Context mContext;
	private VideoBiz biz;

	boolean isFirstEnter = true;
	boolean isFinish = false;
	/**
	 * Gates ClickDo: a score is handled only while this is true, and both ClickDo and playSentence
	 * clear it.
	 */
	boolean isStartTimeFinish = false;
	/**
	 * True while the current word card is up; onResume replays the word audio when set, otherwise
	 * it calls refreshView.
	 */
	private boolean isShowWord = false;
	private boolean isCanClickSuit;
	private boolean isCanClickMagicHat;
	
	private MediaPlayer mMediaPlayer;
	private MediaPlayer mMediaPlayerClothes;

	/**
	 * Progress toward unlocking the suit and magic hat props, stored through CacheSp under
	 * magic_suit and magic_hat and reloaded by initCommon.
	 */
	private int suitTimes;
	private int magicHatTimes;

	private int currentLevel = 1;
	private int index;

	AnimationDrawable rabbitJump;
	AnimationDrawable lailai1Standby;
	AnimationDrawable lailai2Standby;
	AnimationDrawable lailai3Standby;

	private int starNum = 0;
	int lailaiCurrentLifePoint;
	private int lailaiAllLifePoint;
	/**
	 * Word indexes from BaseCommon.getList for words.length; refreshView uses randSel[refreshNum]
	 * as the current round's word.
	 */
	private int[] randSel;
	/**
	 * Round counter; refreshView shows a word only while this is below 10.
	 */
	int refreshNum;

	// ========路径========
	String path;
	String imgPath;

	String name;

	// view
	RelativeLayout rlLayout;
	private ImageView ivBack;
	ImageView ivLailai;
	AnimationImageView ivRabbit;
	private ImageView ivCard;

	CircleProgressBar circlePb;
	
	private ImageView ivIcon;
	private ProgressBar pb;
	private ImageView ivPropBg;
	private ImageView ivOrdinary; // 普通状态
	private ImageView ivSuit; // 神奇套装
	private ImageView ivClothes;
	private ImageView ivBox1;
	private ImageView ivBox2;
	private ImageView ivBox3;
	private ImageView ivMagicHat;

	ImageView[] ivBox;
	ImageView ivStar;
	TextView tvStarNum;
	private TextView tvCurrentCheckpoint;
	private TextView tvBloodProgress;
	private TextView tvSuitNum;
	private TextView tvMagicHatNum;

	/**
	 * Receives numbered messages, such as 2 and 3 from onEventMainThread; onPause drops all its
	 * pending messages.
	 */
	Handler handler = new GameStar10To2Handler(this);
	
	Handler handler2 = new Handler();
	
	/**
	 * Posted by startRecord 3200 ms after recording starts; onPause removes it.
	 */
	Runnable run = new GameStar10To2PostTask(this);
	
	/**
	 * Stars earned by the latest answer: ClickDo sets 10, 20 or 30 by score band.
	 */
	int getStarNum = 0;
	
	ImageView ivMicrophone;
	private Handler mHandler2 = null;

	/**
	 * Posted to the HandlerThread's looper by startRoundProgress.
	 */
	Runnable mBackgroundRunnable = new GameStar10To2ProgressRunnable(this);	
	
	/**
	 * 根据评分处理本次答题
	 * @param i 评分
	 */
	final void ClickDo(final int i){
		System.out.println("------ClickDo---score------>" + i);
		System.out.println("------ClickDo---isFinish------>" + isFinish);
		System.out.println("------ClickDo---isStartTimeFinish------>" + isStartTimeFinish);
		// Ignores scores after the level ended or once this round was scored; clearing
		// isStartTimeFinish makes a second call do nothing until the flag is set again.
		if (!isFinish && isStartTimeFinish) {
			System.out.println("------ClickDo---zhixing------>");
			isStartTimeFinish = false;
			// Score bands: 61 to 70 gives 10 stars, 71 to 80 gives 20 and one suit point, and 81
			// and up gives 30 plus one suit and one hat point. For example, 75 takes the middle
			// branch, and 60 or less counts as wrong.
			if(i > 60){
				if(i <= 70){
					getStarNum = 10;
					jumpRingOfFireReady(1);
				}else if(i <= 80){
					suitTimes++;
					// Saved at once, so the count is kept after the activity closes.
					new CacheSp().spSetGameStarMagicReadStatus(mContext,
							"magic_suit", suitTimes);
					getStarNum = 20;
					jumpRingOfFireReady(2);
					
				}else{
					suitTimes++;
					magicHatTimes++;
					new CacheSp().spSetGameStarMagicReadStatus(mContext,
							"magic_suit", suitTimes);
					new CacheSp().spSetGameStarMagicReadStatus(mContext,
							"magic_hat", magicHatTimes);
					getStarNum = 30;
					jumpRingOfFireReady(3);
				}
				// Redraws the prop counters and unlock flags from the new totals.
				refreshProp();
			}else{
				wrongAnswer();
			}
		}
	};
	
	private void clearMediaClothes() {
		if (mMediaPlayerClothes != null) {
			mMediaPlayerClothes.release();
			mMediaPlayerClothes = null;
		}
	}

	private void clearView() {
		isFinish = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		clearMediaClothes();
	}

	/**
	 * 延迟
	 * 
	 * @param sleepTime 延迟的时间
	 * @param which 任务所标记的数字
	 */
	final void delayThread(long sleepTime, int which, int i, boolean isBool, boolean isMoveAll, int isFinishGame) {
		// Each call starts its own thread carrying the delay and all arguments, so several delays
		// can be pending at once.
		new Thread(new GameStar10To2DelayedMessageTask(this, sleepTime, i, isFinishGame, which, isBool, isMoveAll)).start();
	}

	private void init() {
		mContext = this;
		// width and height are not declared here, so they are inherited from AudioWordActivity.
		scaleQPW = width / 1280.0f;
		scaleQPH = height / 720.0f;

		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";

		isFirstEnter = true;
		errorList = new ArrayList<String>();
		// getExtras() is used without a null check, so the launching intent must carry extras with
		// current_level and current_index.
		currentLevel = getIntent().getExtras().getInt("current_level");// 获取章节
		index = getIntent().getExtras().getInt("current_index"); // 列表索引
		initCommon();

		// Runs LoadAnimationsTask on a new thread, off the main thread.
		threadAnimation();

		// Registered here and unregistered in onDestroy, so onEventMainThread gets ProgressState
		// events for the activity's lifetime.
		EventBus.getDefault().register(this);
	}

	private void initCommon() {
		refreshNum = 0;
		isFinish = false;
		isShowWord = false;
		
		isStartTimeFinish = false;
		starNum = 0;
		// Each level starts at 10 of 10 life points; wrongAnswer sets the bar to points times 10,
		// so 10 fills it.
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		randSel = BaseCommon.getList(GameStarResources.words.length);
		
		// Prop counts are reloaded from storage rather than reset, so they carry over between
		// plays.
		suitTimes = new CacheSp().spGetGameStarMagicReadStatus(mContext,
				"magic_suit");
		magicHatTimes = new CacheSp().spGetGameStarMagicReadStatus(mContext,
				"magic_hat");
		DebugLog.log("----------suitTimes----------------->"+suitTimes);
		DebugLog.log("----------magicHatTimes----------------->"+magicHatTimes);
	}

	/**
	 * Starts the rabbit jump, passes the score band (1 to 3) to the jump callback, and queues
	 * delayed task 6 after one second.
	 */
	private void jumpRingOfFireReady(int isFinishGame){
		AnimationBiz animators = new AnimationBiz();
		animators.startAnimation(rabbitJump, ivRabbit, true);
		ivRabbit.setAnimationCallback(new RabbitJumpCallback(this, isFinishGame), rabbitJump);
		delayThread(1000, 6, 0, false, false, 0);
	}
	
	final void playSentence(String url, boolean isListener, boolean isWord) {
		try {
			DebugLog.log("------------------playSentence----------------0--------0-----------");
			// Releases the prop narration player first, so it cannot overlap the prompt.
			clearMediaClothes();
			if(!isFinish){
				// Scoring stays blocked while the prompt plays.
				isStartTimeFinish = false;
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(url, mMediaPlayer);
				DebugLog.log("------------------playSentence----------------0--------0-----------");
				// A completion listener is attached only with isListener; refreshView passes
				// isWord true for the first-entry instruction clip and false for a word's own
				// audio.
				if (isListener) {
					DebugLog.log("------------------playSentence----------------00000-----------");
					mMediaPlayer
							.setOnCompletionListener(new GameStar10To2CompletionListener(this, isWord));
				}
			}
		} catch (Exception e) {
			// Any failure is printed and otherwise ignored.
			e.printStackTrace();
		}
	}

	final void processFinish(boolean isFinishGame) {
		// Guarded so the finish dialog opens only once; setting isFinish also blocks further
		// scoring and prompts.
		if (!isFinish) {
			isFinish = true;
			String error = "";
			// Joins wrong words with commas, so cat and dog become "cat,dog"; an empty list leaves
			// an empty string.
			for (int i = 0; i < errorList.size(); i++) {
				if (i == 0) {
					error = errorList.get(i);
				} else {
					error = error + "," + errorList.get(i);
				}
			}
			errorList.clear();
			// Stars are re-read from the displayed count, which wrongAnswer keeps in step.
			String score = tvStarNum.getText().toString();
			if(!StringBiz.isEmpty(score)){
				starNum = Integer.valueOf(score);
			}
			new DialogBiz().gotoGameStarFinish(mContext, isFinishGame, currentLevel, starNum, index, 25, error);
		}
	}

	private void processLaiLaiStatus(int i){
		// 0, 1 and 2 choose the ordinary, suit and magic hat standby animations; any other value
		// does nothing.
		if(i == 0){
			AnimationBiz aBiz = new AnimationBiz();
			aBiz.startAnimation(lailai1Standby, ivLailai, false);
		}else if(i == 1){
			AnimationBiz aBiz = new AnimationBiz();
			aBiz.startAnimation(lailai2Standby, ivLailai, false);
		}else if(i == 2){
			AnimationBiz aBiz = new AnimationBiz();
			aBiz.startAnimation(lailai3Standby, ivLailai, false);
		}
	}
	
	private void refreshProp() {
		// The suit unlocks at 20 points and the hat at 40. Below that, the label shows progress
		// such as 7/20, and tapping the prop plays narration instead.
		if(suitTimes >= 20){
			tvSuitNum.setVisibility(View.GONE);
			isCanClickSuit = true;
		}else{
			tvSuitNum.setVisibility(View.VISIBLE);
			isCanClickSuit = false;
		}
		if(magicHatTimes >= 40){
			tvMagicHatNum.setVisibility(View.GONE);
			isCanClickMagicHat = true;
		}else{
			tvMagicHatNum.setVisibility(View.VISIBLE);
			isCanClickMagicHat = false;
		}
		if(!isCanClickSuit){
			tvSuitNum.setText(suitTimes + "/20");
		}
		if(!isCanClickMagicHat){
			tvMagicHatNum.setText(magicHatTimes + "/40");
		}
	}
	
	final void refreshView() {
		// Rounds 0 to 9 show a word; once refreshNum reaches 10, the level ends.
		if (refreshNum < 10) {
			// All three boxes reset to the closed image for the new round.
			for (int i = 0; i < ivBox.length; i++) {
				ivBox[i].setImageDrawable(CommonBitmap
						.drawableChange(imgPath, "box_close"));
			}

			name = GameStarResources.words[randSel[refreshNum]];
			DebugLog.log("--------name----->"+name);
			ivCard.setImageDrawable(CommonBitmap.drawableChange(imgPath,
					"card_" + name));
			circlePb.setCurrentProgress(100);
			isShowWord = true;
			// The first round after entering plays the instruction clip, chosen by
			// BaseCommon.getIsEg, instead of the word.
			if (isFirstEnter) {
				if (BaseCommon.getIsEg(mContext)) {
					playSentence(path + GameStarResources.soundPaths[17][1],
							true, true);
				} else {
					playSentence(path + GameStarResources.soundPaths[17][0],
							true, true);
				}
			} else {
				playSentence(path + "word_" + name + ".mp3", true, false);
			}
			// Relies on refreshProp having set the unlock flags; locked props are greyed.
			if(isCanClickSuit){
				ivSuit.setImageResource(R.drawable.try_again_icon);
			}else{
				ImageBiz.grey(ivSuit);
			}
			if(isCanClickMagicHat){
				ivMagicHat.setImageResource(R.drawable.magic);
			}else{
				ImageBiz.grey(ivMagicHat);
			}
		} else {
			// With life left, task 7 runs after 1.5 s; with none, processFinish(false) ends the
			// level at once.
			if (lailaiCurrentLifePoint > 0) {
				delayThread(1500, 7, -1, false, false, -1);
			} else {
				processFinish(false);
			}
		}
	}

	private void setPositionCommon(View view, int i) {
		biz.setViewPositionNoSuoxiao(view, i,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	private void setView() {
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ,
				scaleQPW, scaleQPH);
		ivStar = (ImageView) findViewById(R.id.iv_star);
		ivLailai = (ImageView) findViewById(R.id.iv_lailai);
		ivRabbit = (AnimationImageView) findViewById(R.id.iv_rabbit);
		ivLailai = (ImageView) findViewById(R.id.iv_lailai);
		ivCard = (ImageView) findViewById(R.id.iv_card);
		
		ivBox1 = (ImageView) findViewById(R.id.iv_box_1);
		ivBox2 = (ImageView) findViewById(R.id.iv_box_2);
		ivBox3 = (ImageView) findViewById(R.id.iv_box_3);
		
		tvStarNum = (TextView) findViewById(R.id.tv_star_num);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_current_checkpoint);
		tvBloodProgress = (TextView) findViewById(R.id.tv_blood_progress);
		tvSuitNum = (TextView) findViewById(R.id.tv_suit_num);
		tvMagicHatNum = (TextView) findViewById(R.id.tv_magic_hat_num);
		
		ivIcon = (ImageView) findViewById(R.id.iv_icon);
		pb = (ProgressBar) findViewById(R.id.pb);
		
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
		
		circlePb = (CircleProgressBar) findViewById(R.id.circle_pb);
		circlePb.setCurrentProgress(100);
		ivMicrophone = (ImageView) findViewById(R.id.iv_microphone);
		
		ivPropBg = (ImageView) findViewById(R.id.iv_prop_bg);
		ivOrdinary = (ImageView) findViewById(R.id.iv_ordinary);
		ivSuit = (ImageView) findViewById(R.id.iv_suit);
		ivMagicHat = (ImageView) findViewById(R.id.iv_magic_hat);
		ivClothes = (ImageView) findViewById(R.id.iv_clothes);
		
		ivBox = new ImageView[3];
		ivBox[0] = ivBox1;
		ivBox[1] = ivBox2;
		ivBox[2] = ivBox3;
		
		// refreshProp runs before refreshView so its unlock flags decide which prop icons
		// refreshView greys.
		refreshProp();
		refreshView();

		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"magic_house_bg_2"));
		ivRabbit.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"rabbit_jump_1"));
		ivIcon.setImageResource(R.drawable.ring_icon);
		
		setPositionCommon(pb, 0);
		pb.setProgress(100);
		
		// Numbers are slots in ViewLayoutTables.rectSetBw; the microphone shares slot 7 with the
		// circle progress bar.
		setViewPosition(ivLailai, 0);
		setViewPosition(ivCard, 1);
		setViewPosition(ivRabbit, 2);
		setViewPosition(ivIcon, 6);
		setViewPosition(circlePb, 7);
		setViewPosition(ivMicrophone, 7);
		setViewPosition(ivPropBg, 8);
		setViewPosition(ivOrdinary, 9);
		setViewPosition(ivSuit, 10);
		setViewPosition(ivMagicHat, 11);
		setViewPosition(ivClothes, 12);
		// Boxes take layout slots 3, 4 and 5.
		for(int i = 0; i < ivBox.length; i++){
			setViewPosition(ivBox[i], i + 3);
		}
		
		ivBack.setOnClickListener(this);
		
		ivOrdinary.setOnClickListener(this);
		ivSuit.setOnClickListener(this);
		ivMagicHat.setOnClickListener(this);
		
	}

	final void setViewPosition(View view, int poisition) {
		biz.setViewPosition(view, poisition, ViewLayoutTables.rectSetBw, scaleQPW, scaleQPH, 0, 0, 1.0f);
	}

	private void startAgain() {
		// Replays the same level: initCommon restores life points, stars and word order, then a
		// new first round is shown.
		initCommon();
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");
		pb.setProgress(100);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
		refreshView();
	}

	final void startRecord() {
		// Does nothing when no word is set.
		if (!StringBiz.isEmpty(name)) {
			circlePb.setCurrentProgress(100);
			startRecord(name);
			// Schedules run 3200 ms after recording starts.
			handler2.postDelayed(run, 3200);
		}
	}

	final void startRoundProgress() {
		circlePb.clearAnimation();
		circlePb.setVisibility(View.VISIBLE);
		
		// Quits any earlier HandlerThread before creating a new one, so repeated rounds do not
		// pile up threads.
		if (mThread != null) {
			mThread.quit();
		}
		mThread = new HandlerThread("MyHandlerThread");
		mThread.start();
		mHandler2 = new Handler(mThread.getLooper());
		mHandler2.post(mBackgroundRunnable);
	}
	
	/**
	 * 线程加载动画
	 */
	private void threadAnimation() {
		(new Thread(new LoadAnimationsTask(this))).start();
	}

	private void wrongAnswer(){
		mMediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext,
				mMediaPlayer, R.raw.wrong_crap, false);
		// Queues delayed task 1 after 1.2 s.
		delayThread(1200, 1, -1, false, false, 0);
		// A word missed twice is listed once.
		if (!errorList.contains(name)) {
			errorList.add(name);
		}
		String score = tvStarNum.getText().toString();
		if(!StringBiz.isEmpty(score)){
			starNum = Integer.valueOf(score);
		}
		// Takes 10 stars but never goes below zero: 25 becomes 15, while 5 stays 5.
		if(starNum >= 10){
			starNum = starNum - 10;
		}
		ivStar.clearAnimation();
		CommonAnimation.shakeAnimation(mContext, ivStar);
		tvStarNum.setText(starNum + "");
		
		isShowWord = false;
		// The life count can fall below zero, but the label only updates while it is 0 or more;
		// the bar shows points times 10, so 7 shows 70.
		lailaiCurrentLifePoint--;
		if (lailaiCurrentLifePoint >= 0) {
			tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
		}
		pb.setProgress(lailaiCurrentLifePoint * 10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 is handled; a null result intent leaves the activity unchanged.
		switch (requestCode) {
		case 1:
			if (data != null) {
				int flag = data.getExtras().getInt("status");
				if (flag == 1) { // 退出
					clearView();
					this.finish();
				} else if (flag == 3) { // 重来
					startAgain();
				} else if (flag == 4) { // 下一关
					// Moving to the next level resets the round counter, stars and word order but
					// keeps life points and prop counts.
					currentLevel++;
					refreshNum = 0;
					starNum = 0;
					isFinish = false;
					tvCurrentCheckpoint.setText("第" + currentLevel + "关");
					randSel = BaseCommon.getList(GameStarResources.words.length);
					tvStarNum.setText(starNum + "");
					refreshView();
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == ivBack){
			this.finish();
		}else if(v == ivOrdinary){
			processLaiLaiStatus(0);
		}else if(v == ivSuit){
			// A locked prop plays the narration clip instead of changing the standby animation.
			if(isCanClickSuit){
				processLaiLaiStatus(1);
			}else{
				mMediaPlayerClothes = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star + "clothes_narrator.mp3", mMediaPlayerClothes, false);
			}
		}else if(v == ivMagicHat){
			if(isCanClickMagicHat){
				processLaiLaiStatus(2);
			}else{
				mMediaPlayerClothes = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star + "clothes_narrator.mp3", mMediaPlayerClothes, false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_game_star_10_to_2);
		init();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearView();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(ProgressState event) {
		// With status true, message 3 is sent once after initComplete is set, and the flag is
		// cleared; later events send message 2.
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
	protected void onPause() {
		super.onPause();
		stopRecord();
		// Later resumes count as re-entries, and scoring stops. Pending handler messages and the
		// recording timeout are dropped so nothing fires while paused.
		isFirstEnter = false;
		isFinish = true;
		circlePb.setVisibility(View.INVISIBLE);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler2.removeCallbacks(run);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isFinish = false;
		// On first resume nothing extra runs, since setView already showed the round.
		if (!isFirstEnter) {
			if (isShowWord) {
				playSentence(path + "word_" + name + ".mp3", true, false);
			} else {
				refreshView();
			}
		}
	}	
}
