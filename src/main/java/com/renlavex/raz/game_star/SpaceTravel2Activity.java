/*
 * Runs a word-reading space game level. A stone flies in with a word, and ClickDo gets a score for
 * it. A score above 60 fires the laser and adds ten stars; otherwise the word is logged in
 * error_word, ten stars are taken and the impact animation plays. Steps are chained through
 * SpaceTravel2Handler codes, posted by delayThread worker threads, EventBus progress events and
 * animation callbacks, while isFinish gates playback and scoring. Once clickIndex reaches
 * wordCount, processFinish opens the finish dialog, and its status in onActivityResult quits,
 * replays or advances the level.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatia.android.AudioWordActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpaceTravel2Activity extends AudioWordActivity implements View.OnClickListener {
	private RelativeLayout rlBg1, rlBg2;
	RelativeLayout rlBg3;
	private ImageView ivBack, ivIcon, ivRobot, ivStar, ivBurglarAlarm;
	private ClickImageView ivProp1;
	private TextView tvStarNum, tvCountDown, tvCurrentCheckpoint;
	TextView tvWord, tvBloodProgress;
	ProgressBar pb;
	private AnimationImageView ivLaunch;
	AnimationImageView ivStone1,ivStone2;
	ImageView ivVoice,ivCrackle;
	/**
	 * Ratios of the screen to the 1280x720 design size, set in init; a 1920x1080 screen gives 1.5
	 * for both.
	 */
	private float scaleQPW = 1.0f, scaleQPH = 1.0f;
	private AnimationDrawable adStoneToHit, adLaunch , adAlarm,adStoneInfo;
	AnimationDrawable adStoneStandby,adStoneHit,adCrackle;
	/**
	 * Rebuilt from BaseCommon.getList(166) on init, on replay and on each new level.
	 */
	int[] randArray ;
	String imgPath ,selName;
	String path;
	/**
	 * Airship blood is the progress bar value, starting at 100. The prop button refills it to 100.
	 */
	int currentAirshipBlood=100 , lifePoint = 10;
	int readWordSpeed = 3,currentPoint ;
	/**
	 * The per-second countdown timer. closeRobot and onPause cancel it and set it to null; a null
	 * value here means no countdown is running.
	 */
	Timer timer ;
	int clickIndex ;
	private int currentLevel = 1;
	private int wordCount = 10;
	private VideoBiz biz;
	/**
	 * isFinish gates playback, scoring and refreshView. It is set by processFinish, clearView and
	 * onPause, and cleared by onResume, replay and the next level.
	 */
	boolean isFinish = false, isFirstEnter = true, isShowWord;
	private MediaPlayer mMediaPlayer = null;
	Context mContext;
	private int index;
	private int starNum = 0;
	private String error_word = "";
	/**
	 * Created during construction on the main thread, so messages posted from worker threads run
	 * on the UI thread.
	 */
	Handler handler = new SpaceTravel2Handler(this);
	
	// Handles the pronunciation score: above 60 fires the laser, otherwise the ship is hit
	final void ClickDo(int score){
		System.out.println("---------score------>" + score);
		// Scores that arrive after the level ends are dropped, and exactly 60 counts as a failure.
		if(!isFinish){
			if(score > 60){
				processLanch();
			}else{
				beingAttacked();
			}
		}
	}
	
	/**
	 * Reuses mMediaPlayer through MediaPlayerBiz and attaches a completion listener carrying
	 * isWord only when completionStatus is true. Calls are skipped once isFinish is set, and any
	 * exception is printed and swallowed.
	 */
	final void playSentence(String sentencePath, boolean completionStatus, boolean isWord){
		try{
			if(!isFinish){
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(sentencePath, mMediaPlayer);
				if (completionStatus)
					mMediaPlayer.setOnCompletionListener(new SpaceTravel2CompletionListener(this,isWord));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fires WordSpeedTimerTask at once and then every second on the Timer's own thread; the task
	 * is also handed the timer.
	 */
	final void processCountDown(){
		timer = new Timer();
		timer.schedule(new WordSpeedTimerTask(this,timer), 0, 1*1000);
	}
	
	/**
	 * setOneShot is applied after start. A null drawable only clears the view's animation and
	 * leaves the old image in place.
	 */
	final void startAnimation(AnimationDrawable animationDrawable,ImageView imageView,boolean isOnce){
		imageView.clearAnimation();
		if(animationDrawable!=null){
			imageView.setImageDrawable(animationDrawable);
			animationDrawable.start();
			animationDrawable.setOneShot(isOnce);
		}
	}

	/**
	 * Success path: stops the countdown, lowers the robot and plays the 13-frame laser. It adds 10
	 * stars with a pulse on the star icon and swaps the flying stone for the hit animation at slot
	 * 1. MeteoriteShootCallback takes over when the laser frames end.
	 */
	private void processLanch() {
		closeRobot();
		adLaunch = new CommonAnimation().setAnimation(imgPath, "launch_laser_", 1,13, 100);			
		startAnimation(adLaunch, ivLaunch, true);
		starNum +=10;
		tvStarNum.setText(""+starNum);
		ivStar.clearAnimation();
		AnimationBiz.attributeScaleAnimation(ivStar, 1f, 1.3f, 500, 1);
		ivLaunch.setAnimationCallback(new MeteoriteShootCallback(this), adLaunch);
		setViewPosition(ivStone2, 1);
		ivStone1.clearAnimation();
		ivStone1.setVisibility(View.GONE);
		ivStone2.setVisibility(View.VISIBLE);
		startAnimation(adStoneHit, ivStone2, true);
	}
	
	/**
	 * Failure path. Words go into error_word as a comma-separated list without repeats, e.g. "cat"
	 * then "dog" gives "cat,dog". The check matches whole entries, so "at" after "cat" is
	 * added.
	 */
	private void beingAttacked(){
		String word = tvWord.getText().toString();
		if(error_word.equals("")){
			error_word = word;
		} else if(!("," + error_word + ",").contains("," + word + ",")){
			error_word += ",";
			error_word += word;
		}
		ivStone1.clearAnimation();
		ivStone1.setImageDrawable(CommonBitmap.drawableChange(imgPath, "stone_standby"));		
		ivStone2.setVisibility(View.VISIBLE);
		setViewPosition(ivStone2, 2);		
		startAnimation(adStoneToHit, ivStone2, true);	
		// Code 1 is posted 800 ms later, independently of the impact callback set below.
		delayThread(800,1);
		closeRobot();
		// Stars never drop below zero: 15 becomes 5, but 5 stays 5.
		if(starNum>=10){
			starNum = starNum-10;			
		}
		tvStarNum.setText(""+starNum);		
		ivStar.clearAnimation();
		CommonAnimation.shakeAnimation(mContext, ivStar);
		startAnimation(adAlarm, ivBurglarAlarm, false);		
		ivStone2.setAnimationCallback(new MeteoriteImpactCallback(this), adStoneToHit);
	}
	
	/**
	 * Besides stopping the countdown, slides the robot down from design y 540 to 800, scaled; at
	 * scaleQPH 1.5 that is 810 to 1200.
	 */
	final void closeRobot() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		AnimationBiz.attributeMoveYAnimation(ivRobot, 1000, Float.valueOf(540 * scaleQPH).intValue(),Float.valueOf(800 * scaleQPH).intValue());
		ivVoice.clearAnimation();
		ivVoice.setVisibility(View.GONE);
	}

	/**
	 * The reverse slide from 800 up to 540, then code 3 posted after the 1 s move.
	 */
	final void ejectRobot() {
		ivRobot.setVisibility(View.VISIBLE);
		AnimationBiz.attributeMoveYAnimation(ivRobot, 1000, Float.valueOf(800 * scaleQPH).intValue(),Float.valueOf(540 * scaleQPH).intValue());
		delayThread(1000,3);
		
	}

	/**
	 * Starts a new thread per call. Here index is the message code to post, not the index field.
	 */
	final void delayThread(long totalTime,int index){
		new Thread(new SpaceTravel2DelayedMessageTask(this,totalTime,index)).start();
	}
	
	final void threadVoice(){
		new Thread(new CloseRobotTask(this)).start();
	}
	
	/**
	 * position selects a slot in ViewLayoutTables.rectSetBm, scaled by the screen ratios.
	 */
	private void setViewPosition(View view,int position){
		biz.setViewPosition(view, position, ViewLayoutTables.rectSetBm, scaleQPW, scaleQPH, 0, 0, 1.0f);
	}
	
	/**
	 * Ends the level once clickIndex reaches wordCount, 10 by default. Otherwise it resets the
	 * alarm image and flies in the next stone, and SpaceTravel2WordCallback continues when the
	 * stone animation ends.
	 */
	final void refreshView() {
		if(!isFinish){
			if (clickIndex >= wordCount) {
				processFinish(true);
			} else {			
				ivBurglarAlarm.clearAnimation();
				ivBurglarAlarm.setImageDrawable(CommonBitmap.drawableChange(imgPath, "burglar_alarm"));
				ivStone1.setVisibility(View.VISIBLE);
				startAnimation(adStoneInfo, ivStone1, true);
				ivStone1.setAnimationCallback(new SpaceTravel2WordCallback(this), adStoneInfo);
			}
		}
	}
	/**
	 * The timer is cancelled on every call, but the dialog opens only on the first call while
	 * isFinish is false. It receives the score, the level, index and the collected error words.
	 */
	final void processFinish(boolean isBoolean) {
		if (timer != null) {
			timer.cancel();
		}
		if(!isFinish){
			isFinish = true;
			new DialogBiz().gotoGameStarFinish(mContext, isBoolean, currentLevel,starNum, index, 15,error_word);
		}
	}
	
	/**
	 * Sets isFinish before releasing the player, so playSentence stops creating new playback.
	 */
	private void clearView(){
		isFinish = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Status 1 quits, 3 replays the same level with the error list cleared, and 4 moves to the
		// next level.
		switch (requestCode) {
		case 1:
			if(data != null){
				int result = data.getExtras().getInt("status");
				if (result==1) {
					clearView();
					finish();
				} else if (result==3) {
					error_word = "";
					startAgain();
				} else if(result==4){
					// Unlike startAgain, this branch keeps airship blood, life points and reading
					// speed, and restarts the countdown itself before showing the first stone.
					error_word = "";
					currentLevel++;
					clickIndex = 0;
					starNum = 0;
					isFinish =false;
					tvCurrentCheckpoint.setText("第"+currentLevel+"关");
					randArray = BaseCommon.getList(166);
					tvStarNum.setText(""+starNum);
					processCountDown();
					refreshView();
				}
			}
		// Case 1 falls through to default, which only breaks.
		default:
			break;
		}
	}
	
	/**
	 * Resets every round counter and bar to its starting value but keeps currentLevel, then flies
	 * in the first stone.
	 */
	private void startAgain() {
		clickIndex = 0;
		wordCount = 10;
		isFinish = false;
		randArray = BaseCommon.getList(166);
		lifePoint = 10;
		currentPoint = 10;
		readWordSpeed = 3;
		currentAirshipBlood = 100;
		pb.setProgress(currentAirshipBlood);
		starNum = 0;
		tvCurrentCheckpoint.setText("第"+currentLevel+"关");
		tvStarNum.setText(""+starNum);
		refreshView();
	}
	/**
	 * Must run before setView, which uses biz, imgPath and the scale ratios built here. The intent
	 * must carry current_level and current_index extras. EventBus registration here is matched by
	 * the unregister in onDestroy.
	 */
	private void init(){
		mContext = this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();
		error_word = "";
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		currentAirshipBlood = 100;
		clickIndex = 0;
		wordCount = 10;
		isFinish = false;
		isFirstEnter = true;
		isShowWord = false;
		adStoneInfo = new CommonAnimation().setAnimation(imgPath, "stone_fly_info_", 1,17, 100);
		adStoneStandby = new CommonAnimation().setAnimation(imgPath, "stone_standby_", 1, 20, 100);
		adStoneHit = new CommonAnimation().setAnimation(imgPath, "stone_hit_", 1, 18, 100);
		adStoneToHit = new CommonAnimation().setAnimation(imgPath, "stone_to_hit_", 1, 15, 100);
		adCrackle = new CommonAnimation().setAnimation(imgPath, "to_hit_crackle_", 1, 3);
		adAlarm = new CommonAnimation().setAnimation(imgPath, "burglar_alarm_", 1, 9);
		randArray = BaseCommon.getList(166);
		lifePoint = 10;
		currentPoint = 10;
		readWordSpeed = 3;
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");
		starNum = 0;
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Shows the loading bar and lays out every view by its slot number, ending with refreshView to
	 * send the first stone.
	 */
	private void setView() {
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		rlBg1 = (RelativeLayout) findViewById(R.id.rl_space_one_bg_1);
		rlBg2 = (RelativeLayout) findViewById(R.id.rl_space_one_bg_2);
		rlBg3 = (RelativeLayout) findViewById(R.id.rl_space_one_bg_3);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		ivIcon = (ImageView) findViewById(R.id.iv_space_one_icon);
		pb = (ProgressBar) findViewById(R.id.pb_space_one);
		ivProp1 = (ClickImageView) findViewById(R.id.iv_space_one_prop1);
		ivStone1 = (AnimationImageView) findViewById(R.id.iv_space_one_stone);	
		ivStone2 = (AnimationImageView) findViewById(R.id.iv_space_one_stone_2);	
		ivCrackle = (ImageView) findViewById(R.id.iv_space_one_crackle);
		ivBurglarAlarm = (ImageView) findViewById(R.id.iv_space_one_alarm);	
		ivRobot = (ImageView) findViewById(R.id.iv_space_one_robot);
		ivVoice = (ImageView) findViewById(R.id.iv_space_one_voice);
		ivLaunch = (AnimationImageView) findViewById(R.id.iv_space_one_launch);
		tvWord = (TextView) findViewById(R.id.tv_space_one_word);		
		tvStarNum = (TextView) findViewById(R.id.tv_game_star_common_msg_star);
		tvCountDown = (TextView) findViewById(R.id.tv_space_one_countdown);
		tvBloodProgress = (TextView) findViewById(R.id.tv_space_one_progress);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_game_star_common_top_time);
		ivStar = (ImageView) findViewById(R.id.iv_game_star_common_paga_two_star);
		StringBiz.setTextPaint(tvWord);
		tvWord.setGravity(Gravity.CENTER);
		StringBiz.setTextPaint(tvCountDown);
		tvCountDown.setGravity(Gravity.CENTER);
		tvCurrentCheckpoint.setText("第"+currentLevel+"关");
		tvStarNum.setText(""+starNum);
		rlBg1.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "space_bg_2"));
		rlBg2.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "space_bg_3"));
		rlBg3.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "space_bg_4"));
		ivRobot.setImageResource(R.drawable.robot_standby);
		ivRobot.setVisibility(View.GONE);
		// The robot starts hidden at design y 540, the top point of its slide.
		ivRobot.setLayoutParams(LayoutParameters.setViewPositionParams(540, scaleQPW, scaleQPH));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath, "airship_icon"));		
		ivProp1.setImageDrawable(CommonBitmap.drawableChange(imgPath, "iv_gstar_common_tool2"));
		setViewPosition(ivStone1, 0);
		setViewPosition(ivStone2, 1);
		setViewPosition(ivLaunch, 3);
		setViewPosition(ivBurglarAlarm, 4);
		setViewPosition(tvCountDown, 6);
		setViewPosition(ivCrackle, 9);		
		setViewPosition(ivProp1, 10);
		setViewPosition(tvWord, 11);
		setViewPosition(ivIcon, 12);
		setViewPosition(ivVoice, 13);
		setPositionCommon(pb,0);
		pb.setProgress(currentAirshipBlood);
		refreshView();
		ivBack.setOnClickListener(this);
		ivRobot.setOnClickListener(this);
		ivProp1.setOnClickListener(this);
		// Shows life points as a full fraction, such as "10 / 10".
		tvBloodProgress.setText(lifePoint+" / "+lifePoint);
	}
	
	private void setPositionCommon(View view,int  postion){
		biz.setViewPositionNoSuoxiao(view, postion, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}
	
	@Override
	public void onClick(View v) {
		if(v==ivBack){
			clearView();
			finish();
		}else if(v==ivRobot){
			closeRobot();
		}else if(v==ivProp1){			
			// The prop button refills the airship to full blood on every tap.
			currentAirshipBlood = 100;
			pb.setProgress(currentAirshipBlood);
		}
	}

	@Subscribe
	public void onEventMainThread(ProgressState progressState) {
		// Only true-status events are handled. While the static init flag is set, the flag is
		// cleared and code 6 is sent; otherwise code 5 is sent.
		if (progressState.getStatus()) {
			if(ProgressState.getInitComplete()){
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(6));
			}else{
				handler.sendMessage(handler.obtainMessage(5));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_space_one_bm);
		init();
		setView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isFinish = false;
		// The first resume does nothing because setView already started the level. After a pause
		// that stopped a countdown, it replays the current word's audio when isShowWord is set, or
		// flies in a stone.
		if(!isFirstEnter){
			if(isShowWord){
				playSentence(path+selName+".mp3", true,false);
			}else{
				refreshView();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(timer != null){
			timer.cancel();
			timer  =null;
			// isFirstEnter is cleared only when a countdown was running, so pausing without one
			// leaves the next resume doing nothing.
			isFirstEnter=false;			
		}
		if(ivVoice.getVisibility() == View.VISIBLE){
			closeRobot();
			ivVoice.clearAnimation();
			ivVoice.setVisibility(View.GONE);			
		}
		isFinish = true;
		// isFinish is set before recording stops, which blocks late scores and playback while
		// paused.
		stopRecord();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player before unregistering from EventBus.
		clearView();
		EventBus.getDefault().unregister(this);
	}
}
