/*
 * Runs a word-assembly drag game. Each question word from StringBiz.circusTroupeQuestions is split
 * into two or three pieces, and the pieces appear on top in the order given by randArray. The
 * player drags each mask onto the bottom slot that matches its piece. onCreate runs init and then
 * setView, refreshView builds each question, onTouch moves the masks and checks each drop, and
 * statusImg counts the placed pieces; a wrong drop costs one of ten life points and two stars.
 * Background threads pass delays and command codes back to the activity. isFinish stops sounds and
 * touches once the round ends, and processFinish opens the result screen, whose reply
 * onActivityResult handles.
 */
package com.renlavex.raz.game_star;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DisplayUtil;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.widgets.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class GameStar7To1Activity extends BaseActivity implements OnClickListener, OnTouchListener {

	private Context mContext;
	private TextView tvCurrentCheckpoint, tvStarNum, tvBloodProgress;
	private ProgressBar pb;
	private ImageView ivIcon, ivStar, ivBack, ivStarDefault, ivReadAgain;
	ImageView ivColouredRibbon;
	private StrokeTextView tvTop1, tvTop2, tvTop3;
	StrokeTextView tvBottom1, tvBottom2, tvBottom3;
	private RelativeLayout rlLayout, rlMask1, rlMask2, rlMask3;
	private int lailaiCurrentLifePoint, lailaiAllLifePoint, index;
	/**
	 * indexSelect is the bottom slot that the touched mask belongs to, or -1 when no mask has been
	 * touched; mx and my hold the last layout position set while dragging.
	 */
	private int starNum = 0, mx, my, mWidth, mHeight, indexSelect = -1;
	/**
	 * Offset of the finger inside the mask at ACTION_DOWN, so the mask keeps its grab point while
	 * it moves.
	 */
	private float x, y;
	private int currentLevel = 1;
	AnimationDrawable adBear1Standby,adBear2Standby,adBear3Standby,adBear4Standby,adBear5Standby,adBear6Standby,
						adBallMove1,adBallMove2,adBallMove3;
	
	ImageView ivBear1, ivBear2, ivBear3;
	/**
	 * Ratios of the real screen to a 1280x720 design, used to scale every position table.
	 */
	private float scaleQPW = 1.0f;
	private float scaleQPH = 1.0f;
	private String[] wordArray = null;
	private TextView[] tvBottom;
	private RelativeLayout[] rlMask;
	private int currentSelCount = 0;//每题有几个选项
	private ImageView[] ivBear;
	private boolean isFirstEnter = true;
	private boolean isFinish = false;
	private MediaPlayer mMediaPlayer, mMediaPlayerBg;
	/**
	 * Id of the mask now being handled; 0 means none, and onTouch ignores other masks until it is
	 * reset.
	 */
	private int selectedId = 0;
	String path;
	private boolean isStartMove = false;  //是否开始移动
	/**
	 * Words answered wrongly in this round, each kept once, joined for the result screen.
	 */
	private List<String> errorList;
	Handler handler = new GameStar7To1Handler(this);
	private VideoBiz biz;
	int wordIndex;
	String word,imgPath;
	/**
	 * Indices into the question list for this pass, read in order through wordIndex.
	 */
	private int[] rand;
	private int[] randArray; //索引
	/**
	 * Pieces placed so far in the current question; reset to 0 when the question is complete.
	 */
	private int clickNum = 0; 
	private int wordNum = 0; //答对单词的个数
	
	
	
	
	/**
	 * 每次答对加一个星星
	 */
	final void addCart() {
		// Delegates the star gain to AnimationBiz, which is given the layout, both star images and
		// the star counter.
		AnimationBiz ab = new AnimationBiz();
		ab.addCart(mContext, rlLayout, ivStarDefault, ivStar, tvStarNum);
	}
	
	private void clearView(){
		// Set first so that any later playSentence or onTouch call does nothing while the views
		// are being emptied.
		isFinish = true;
		for(int i=0;i<3;i++){
			ivBear[i].setImageDrawable(null);
		}
		rlLayout.setBackground(null);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
	}
	
	
	/**
	 * 
	 * @param sleepTime 发送指令的延时
	 * @param param 指令
	 */
	final void delayThread(final long sleepTime, final int param) {
		// Runs GameStar7To1DelayedSend on a new thread with the delay and command code, so the UI
		// thread is not blocked while it waits.
		new Thread(new GameStar7To1DelayedSend(this, sleepTime, param))
				.start();
	}

	
	
	private int getRand(int flag){
		// Maps a mask position to its slot index: with randArray {2,0,1}, the first mask belongs
		// to slot 2.
		return randArray[flag];
	}
	
	
	
	private void init(){
		mContext = this;
		// On a 1920x1080 screen both ratios come out as 1.5.
		scaleQPW = width / 1280.f;
		scaleQPH = height / 720.f;
		biz = new VideoBiz();
		path = ConstantEp.path_game_star ;
		imgPath = ConstantEp.path_game_star + "images/";
		isFirstEnter = true;
		isFinish = false;
		errorList = new ArrayList<String>();
		// The launching intent must carry extras with the level and index; otherwise getExtras
		// yields nothing to read.
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");
		starNum = 0;
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		// The size 131 matches the wrap check in refreshView, which rebuilds this list once
		// wordIndex reaches 131.
		rand = BaseCommon.getList(131);
		// Plays the intro sound in the language chosen by BaseCommon.getIsEg, with the completion
		// listener attached because isBeginBlink is true.
		if (BaseCommon.getIsEg(mContext)){
			this.playSentence(path+GameStarResources.soundPaths[10][1], true);
		}else{
			this.playSentence(path+GameStarResources.soundPaths[10][0], true);
		}
	}
	
	/**
	 * 公共初始化
	 */
	private void initCommon(){
		// Resets only the per-round counters; life points and the question order are left alone,
		// so the next level keeps the remaining life while startAgain refills it separately.
		starNum = 0;
		wordNum = 0;
		clickNum = 0;
		isFirstEnter = false;
		isFinish = false;
		tvStarNum.setText(starNum + "");// 小星星的数字显示
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");// 关卡显示
		refreshView();
	}

	private void ivToFront(View v){
		selectedId = v.getId();
		indexSelect = -1;//初始化选择的位置
		// The touched mask is raised above its siblings so that it draws over them while dragged,
		// and its bear switches to a different standby animation.
		if(v==rlMask1){
			rlMask1.bringToFront();
			indexSelect = getRand(0);
			AnimationBiz ab = new AnimationBiz();
			ab.startAnimation(adBear4Standby, ivBear1, false);
		}else if(v==rlMask2){
			rlMask2.bringToFront();
			indexSelect = getRand(1);
			AnimationBiz ab = new AnimationBiz();
			ab.startAnimation(adBear5Standby, ivBear2, false);
		}else if(v==rlMask3){
			rlMask3.bringToFront();
			indexSelect = getRand(2);
			AnimationBiz ab = new AnimationBiz();
			ab.startAnimation(adBear6Standby, ivBear3, false);
		}
	}
	
	
	final void move() {
		// Shifts bears and bottom texts sideways over 1000 ms; at scale 1.5 the three-piece
		// offsets are 180, 60 and -60, and the two-piece offsets are 150 and -60.
		if(currentSelCount==3){
			int moveFirst = Float.valueOf((scaleQPW*120)).intValue();
			int moveSecond = Float.valueOf((scaleQPW*40)).intValue();
			int moveThird = Float.valueOf((scaleQPW*(-40))).intValue();
			AnimationBiz.attributeMoveXAnimation(ivBear1, 1000, moveFirst, -1);
			AnimationBiz.attributeMoveXAnimation(tvBottom1, 1000, moveFirst, -1);
			AnimationBiz.attributeMoveXAnimation(ivBear2, 1000, moveSecond, -1);
			AnimationBiz.attributeMoveXAnimation(tvBottom2, 1000, moveSecond, -1);
			AnimationBiz.attributeMoveXAnimation(ivBear3, 1000, moveThird, -1);
			AnimationBiz.attributeMoveXAnimation(tvBottom3, 1000, moveThird, -1);
		}else{
			int moveFirst = Float.valueOf((scaleQPW*100)).intValue();
			int moveSecond = Float.valueOf((scaleQPW*(-40))).intValue();
			AnimationBiz.attributeMoveXAnimation(ivBear1, 1000, moveFirst, -1);
			AnimationBiz.attributeMoveXAnimation(tvBottom1, 1000, moveFirst, -1);
			AnimationBiz.attributeMoveXAnimation(ivBear2, 1000, moveSecond, -1);
			AnimationBiz.attributeMoveXAnimation(tvBottom2, 1000, moveSecond, -1);
		}
	}
	
	
	final void playSentence(String soundPath, boolean isBeginBlink) {
		try {
			if (!isFinish) {
				// The helper is handed the current player and returns the one to keep; the
				// completion listener is attached only when isBeginBlink is true.
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(soundPath, mMediaPlayer);
				if (isBeginBlink){
					mMediaPlayer.setOnCompletionListener(new GameStar7To1SpellingListener(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 完成结果
	 */
	final void processFinish(boolean isClear) {
		// The guard makes sure the result dialog opens only once, even if life hits zero and a
		// finish is also triggered another way.
		if (!isFinish) {
			isFinish = true;
			isFirstEnter = false;
			String errorStr = "";
			// Joins the wrong words with commas, so ["cat","dog"] becomes "cat,dog"; an empty list
			// gives an empty string.
			for (int i = 0; i < errorList.size(); i++) {
				if (i == 0) {
					errorStr = errorList.get(i);
				} else {
					errorStr = errorStr + "," + errorList.get(i);
				}
			}
			errorList.clear();
			// The star count shown on screen is taken as the final count, because tvStarNum is
			// also handed to AnimationBiz in addCart.
			String stars = tvStarNum.getText().toString();
			if(!StringBiz.isEmpty(stars)){
				starNum = Integer.valueOf(stars);
			}
			DialogBiz db = new DialogBiz();
			db.gotoGameStarFinish(mContext, isClear, currentLevel, starNum,index, 18,errorStr);
		}
	}
	
	
	/**
	 * 判断对与错
	 */
	private void refreshProgress(boolean rightOrNot){
		if(rightOrNot){
			ivStar.clearAnimation();
		}else{
			if(!errorList.contains(word)){
				errorList.add(word);
			}
			// Life drops by one and is clamped at 0, so the bar and the text never show a negative
			// value.
			lailaiCurrentLifePoint -= 1;// 生命数递减
			if (lailaiCurrentLifePoint <= 0) {
				lailaiCurrentLifePoint = 0;
			}
			// The bar runs from 0 to 100, so 7 life points show as 70.
			pb.setProgress(lailaiCurrentLifePoint * 10);// 更改血条的血量
			tvBloodProgress.setText(this.lailaiCurrentLifePoint + " / "+ this.lailaiAllLifePoint);
			String stars = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(stars)){
				starNum = Integer.valueOf(stars);
			}
			// Stars fall by two only when at least two are held, so a count of 1 stays 1.
			if (starNum >= 2) {
				starNum = starNum -2;// 没有作对，小星星减2
			}
			ivStar.clearAnimation();
			CommonAnimation.shakeAnimation(mContext, ivStar);
			tvStarNum.setText(starNum + "");// 小星星的数字显示
			
			// Running out of life ends the round as not cleared.
			if (lailaiCurrentLifePoint == 0) {
				processFinish(false);
			}
			mMediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext, mMediaPlayer, R.raw.music_answer_error, false);
		}
	}
	
	
	/**
	 * 开始游戏
	 */
	final void refreshView(){
		// After 10 correctly built words, command 6 is sent after 500 ms instead of a new
		// question.
		if (wordNum<10){
			// Once every entry of rand has been read, a new list is built and reading starts again
			// from index 0.
			if(wordIndex>=131){
				rand = BaseCommon.getList(131);
				wordIndex = 0;
			}
			//随机产生两到三个选项
			adBallMove1 = new CommonAnimation().setAnimation(imgPath, "ball_move_",1, 12);
			word = StringBiz.circusTroupeQuestions[rand[wordIndex]];
			// If the question is empty, wordArray keeps the previous question's pieces.
			if(!StringBiz.isEmpty(word)){
				wordArray = StringBiz.subWordArray(word);
			}
			// Any piece count other than two is treated as three.
			if(wordArray.length == 2){
				currentSelCount = 2;
				randArray = BaseCommon.getList(2);
				adBallMove2 = new CommonAnimation().setAnimation(imgPath,"ball_move_", 12, 1);
			}else{
				adBallMove2 = new CommonAnimation().setAnimation(imgPath, "ball_move_",1, 12);
				adBallMove3 = new CommonAnimation().setAnimation(imgPath, "ball_move_",12, 1);
				currentSelCount = 3;
				randArray = BaseCommon.getList(3);
			}
			for(int i=0;i<currentSelCount;i++){
				tvBottom[i].setText("");
				rlMask[i].setVisibility(View.VISIBLE);
				rlMask[i].setEnabled(true);
				rlMask[i].setBackgroundDrawable(null);
				ivBear[i].clearAnimation();
				// The position tables use entries 0 to 8 for three pieces and 12 to 17 for two;
				// for example, the second of two pieces uses bear 13, mask 15 and bottom 17.
				int bearPos = currentSelCount == 3 ? i : i+12; //小熊
				int maskPos = currentSelCount == 3 ? i+3 : i+14; //蒙版
				int bottomPos = currentSelCount == 3 ? i+6 : i+16; //底部的文字
				setViewPosition(ivBear[i], bearPos);
				setViewPosition(rlMask[i], maskPos);
				setViewPosition(tvBottom[i], bottomPos);
			}
			ivColouredRibbon.clearAnimation();
			ivColouredRibbon.setVisibility(View.GONE);
			// Top labels show the pieces in randArray order, so the first mask carries piece
			// randArray[0], the slot it must reach.
			tvTop1.setText(wordArray[randArray[0]]);
			tvTop2.setText(wordArray[randArray[1]]);
			if(wordArray.length == 2){
				ivBear[2].setVisibility(View.GONE);
				rlMask[2].setVisibility(View.GONE);
				tvBottom3.setVisibility(View.GONE);
				tvTop3.setVisibility(View.GONE);
			}else{
				ivBear[2].setVisibility(View.VISIBLE);
				rlMask[2].setVisibility(View.VISIBLE);
				tvBottom3.setVisibility(View.VISIBLE);
				tvTop3.setVisibility(View.VISIBLE);
				tvTop3.setText(wordArray[randArray[2]]);
				AnimationBiz ab3 = new AnimationBiz();
				ab3.startAnimation(adBear3Standby, ivBear3, false);
			}
			AnimationBiz ab1 = new AnimationBiz();
			ab1.startAnimation(adBear1Standby, ivBear1, false);
			AnimationBiz ab2 = new AnimationBiz();
			ab2.startAnimation(adBear2Standby, ivBear2, false);
			
			// On the very first question of a fresh entry no spelling sound is started; on every
			// later question the word's spelling file is played.
			if(!(wordIndex == 0 && isFirstEnter)){
				playSentence(path + "spelling_" + word + ".mp3", false);
			}
		}else{
			delayThread(500, 6);
		}
	}
	
	
	
	
	private void setBestPosition(View view, float x, float y) {
		
		int[] in = new int[2];
		
		// When no mask is selected, in stays {0,0} and no animation runs.
		if(indexSelect>=0){
			tvBottom[indexSelect].getLocationOnScreen(in);
		}
		if(indexSelect==0 || indexSelect==1 || indexSelect==2){
			// Command 0 is sent after 400 ms, the same duration as the slide, so it arrives as the
			// mask reaches its slot.
			showView(400, 0);
			// Slides the mask from its last dragged spot to the slot: the slot's screen position
			// plus half the mask size, minus the drag position, then shifted by fixed amounts of
			// 50 and 100.
			TranslateAnimation tlt = new TranslateAnimation(0, in[0]+view.getWidth()/2 - x -50, 0, in[1]+view.getHeight()/2 - y -100);
			//平移动画
			tlt.setInterpolator(new LinearInterpolator());
			tlt.setDuration(400);
			
			view.startAnimation(tlt);
			tlt.setFillAfter(true);
		}
        
		
    }
    //公共设置位置方法(大小恒定)
	private void setPositionCommon(View v, int index){
		biz.setViewPositionNoSuoxiao(v, index, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}
	
	private void setView(){
		rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
		rlMask1 = (RelativeLayout) findViewById(R.id.rl_mask1);
		rlMask2 = (RelativeLayout) findViewById(R.id.rl_mask2);
		rlMask3 = (RelativeLayout) findViewById(R.id.rl_mask3);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		// The back button is placed from the rectSetUpperZ table at entry 0, scaled by the screen
		// ratios.
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		
		ivBear1 = (ImageView) findViewById(R.id.iv_bear1);
		ivBear2 = (ImageView) findViewById(R.id.iv_bear2);
		ivBear3 = (ImageView) findViewById(R.id.iv_bear3);
		
		ivStar = (ImageView) findViewById(R.id.iv_star);
		ivStarDefault = (ImageView) findViewById(R.id.iv_star_default);
		
		tvTop1 = (StrokeTextView) findViewById(R.id.tv_top1);
		tvTop2 = (StrokeTextView) findViewById(R.id.tv_top2);
		tvTop3 = (StrokeTextView) findViewById(R.id.tv_top3);
		tvBottom1 = (StrokeTextView) findViewById(R.id.tv_bottom1);
		tvBottom2 = (StrokeTextView) findViewById(R.id.tv_bottom2);
		tvBottom3 = (StrokeTextView) findViewById(R.id.tv_bottom3);
		
		tvStarNum = (TextView) findViewById(R.id.tv_star_number);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_current_checkpoint);
		tvBloodProgress = (TextView) findViewById(R.id.tv_blood_text);
		ivColouredRibbon = (ImageView) findViewById(R.id.iv_coloured_ribbon);
		ivIcon = (ImageView) findViewById(R.id.iv_icon);
		pb = (ProgressBar) findViewById(R.id.pb);
		ivReadAgain = (ImageView) findViewById(R.id.iv_read_again);
		
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");// 关卡显示
		tvStarNum.setText(starNum + "");// 小星星的数字显示
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "+ lailaiAllLifePoint);
		
		setViewPosition(ivIcon, 9);
		setViewPosition(ivColouredRibbon, 10);
		
		// These arrays let the loops reach the slot, mask and bear for a given position by index.
		tvBottom = new TextView[3];
		tvBottom[0] = tvBottom1;
		tvBottom[1] = tvBottom2;
		tvBottom[2] = tvBottom3;
		
		rlMask = new RelativeLayout[3];
		rlMask[0] = rlMask1;
		rlMask[1] = rlMask2;
		rlMask[2] = rlMask3;
		
		ivBear = new ImageView[3];
		ivBear[0] = ivBear1;
		ivBear[1] = ivBear2;
		ivBear[2] = ivBear3;
		
		// Only the masks take touches; the bears and texts move with them through layout and
		// animation.
		for(int i=0;i<3;i++){
			rlMask[i].setOnTouchListener(this);
		}
		
		setViewPosition(ivStarDefault, 11);

		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "circus_troupe_bg_1"));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath, "lailai_icon"));
		setPositionCommon(pb, 0);
		// A full bar matches 10 life points times 10.
		pb.setProgress(100);

		ivBack.setOnClickListener(this);
		ivReadAgain.setOnClickListener(this);
		// Starts GameStar7To1AnimationTask on a background thread once all views are found.
		this.threadAnimation();
	}
	
	private void setViewPosition(View v, int index){
		// Positions come from rectSetBq, scaled to the screen, with zero offsets and a factor of
		// 1.0.
		biz.setViewPosition(v, index, ViewLayoutTables.rectSetBq, scaleQPW, scaleQPH, 0, 0,1.0f);
	}
	
	/**
	 * 发送显示选择字母的指令
	 */
	final void showSelectedWord(){
		// Finds which mask was dropped by its id, hides it, and clears selectedId so that another
		// mask can be touched.
		if(selectedId==R.id.rl_mask1){
			statusImg(rlMask1,0);
		}else if(selectedId==R.id.rl_mask2){
			statusImg(rlMask2,1);
		}else if(selectedId==R.id.rl_mask3){
			statusImg(rlMask3,2);
		}
		selectedId=0;
	}

	private void showView(final long sleepTime, final int flag) {

		// Runs GameStar7To1DelayedMessage on a new thread with the delay and flag.
		new Thread(new GameStar7To1DelayedMessage(this, sleepTime, flag)).start();
	}
	
	/**
	 * 再来一次
	 */
	private void startAgain(){
		// Life and question order are reset before initCommon, so refreshView starts the new round
		// at index 0 of a fresh list.
		wordIndex = 0;
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		rand = BaseCommon.getList(131);
		initCommon();
		//设置血量的值
		pb.setProgress(lailaiCurrentLifePoint * 10);// 此处为满血
		tvBloodProgress.setText(this.lailaiCurrentLifePoint + " / "+ this.lailaiAllLifePoint);
		
	}
	
	
	private void statusImg(RelativeLayout rlm, int index){
		//显示图片，消失
		rlm.clearAnimation();
		rlm.setVisibility(View.GONE);
		rlm.setEnabled(false);
		// The slot gets the piece from the label this mask carried; because indexSelect equals
		// randArray[index], every piece lands in its own place in the word.
		tvBottom[indexSelect].setText(wordArray[randArray[index]]);
		clickNum += 1;
		// With three pieces, the third placement completes the word: stars are kept, clickNum
		// resets, wordNum rises by one and command 2 is sent after 100 ms.
		if(clickNum >= currentSelCount){
			refreshProgress(true);
			clickNum = 0;
			wordNum += 1;
			delayThread(100, 2);
		}
	}
	
	private void threadAnimation() {
		new Thread(new GameStar7To1AnimationTask(this)).start();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each new gesture arms isStartMove, so onTouch sets the mask background only once per
		// drag.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			isStartMove = true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				// Result codes: 1 closes the game, 3 restarts the round, and 4 moves to the next
				// level.
				int returnStatus = data.getExtras().getInt("status");//默认为0
				if (returnStatus == 1) {
					clearView();
					this.finish();
				}else if(returnStatus == 3){
					startAgain();
				}else if(returnStatus == 4){//下一关
					currentLevel += 1;
					initCommon();
				}
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			clearView();
			finish();
		} else if(v == ivReadAgain){
			// Replays the current word's spelling, taken from a file named after the word.
			playSentence(path + "spelling_" + word + ".mp3", false);
			
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before setView, because setView uses biz, imgPath and the scale ratios
		// that init sets up.
		setContentView(R.layout.activity_game_star_7_2);
		init();
		setView();
	}

	@Override
	protected void onDestroy() {
		// Releases both players and drops the bear images before the activity is destroyed.
		clearView();
		super.onDestroy();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Background music is released on pause and started again in onResume.
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		isFirstEnter = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMediaPlayerBg = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star + "game_star_7_bg.mp3", mMediaPlayerBg);
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the mask already in hand, or any mask when none is held, reacts, and only while the
		// round is running.
		if (selectedId ==0 || selectedId == v.getId()){
			if(!isFinish){
				ivToFront(v);
				if(isStartMove){
					isStartMove = false;
					((RelativeLayout) v).setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "circus_troupe_mask"));
					
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x = event.getX();
					y = event.getY();
					mWidth = v.getWidth();
					mHeight = v.getHeight();
					break;
				case MotionEvent.ACTION_MOVE:
					// Moves the mask so the finger stays at its grab point; the vertical position
					// is also raised by 25 dp, converted to pixels.
					mx = (int) (event.getRawX() - x);
					my = (int) (event.getRawY() - DisplayUtil.dip2px(mContext,25) - y);
					// Only the right and bottom edges are clamped to the screen; mx or my can
					// still go below zero.
					if (mx + mWidth > width) {
						mx = width - mWidth;
					}
					if (my + mHeight > height ) {
						my = height - mHeight;
					}
					v.setLayoutParams(LayoutParameters.setViewPositionParams(mWidth, mHeight, mx, my));
					break;
				case MotionEvent.ACTION_UP:
					//判读选择是否正确
					int[] in = new int[2];
					Rect rc = new Rect();
					tvBottom[indexSelect].getLocationOnScreen(in);
					tvBottom[indexSelect].getGlobalVisibleRect(rc);
					Rect rc1 = new Rect();
					v.getGlobalVisibleRect(rc1);
					// A drop counts as correct only when the mask overlaps the one slot it belongs
					// to; overlapping another slot counts as wrong.
					if((indexSelect==0 || indexSelect==1 || indexSelect==2) && Rect.intersects(rc, rc1)){
						this.setBestPosition(v, mx, my);
					}else{
						//显示错误，减分
						refreshProgress(false);
						//恢复原状
						int id = v.getId();
						((RelativeLayout) v).setBackgroundDrawable(null);
						if(id==R.id.rl_mask1){
							// Puts the mask back at its start entry (3, 4, 5 for three pieces, or
							// 14, 15 for two) and restores the bear's first standby animation.
							setViewPosition(rlMask1, currentSelCount == 3 ? 3 : 14);
							AnimationBiz ab = new AnimationBiz();
							ab.startAnimation(adBear1Standby, ivBear1, false);
						}else if(id==R.id.rl_mask2){
							setViewPosition(rlMask2, currentSelCount == 3 ? 4 : 15);
							AnimationBiz ab = new AnimationBiz();
							ab.startAnimation(adBear2Standby, ivBear2, false);
						}else if(id == R.id.rl_mask3){
							setViewPosition(rlMask3, 5);
							AnimationBiz ab = new AnimationBiz();
							ab.startAnimation(adBear3Standby, ivBear3, false);
						}
						// Releases the selection so that any mask can be dragged again.
						selectedId = 0;
					}
					break;
				default:
					break;
				}
			}
		}
		// Every touch on a mask is consumed, even ignored ones, so it does not reach the views
		// beneath.
		return true;
	}
}
