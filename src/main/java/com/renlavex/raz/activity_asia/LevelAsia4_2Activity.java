/*
 * Runs a two-round picture quiz over a video split into segments. Each timeAsia4_2 row holds a
 * segment's start and end in columns 0 and 1, the next segment's index in column 3 and a flag in
 * column 4. A background watcher polls the playback position every 150 ms and reports segment
 * events to the UI through a message handler by numeric code; a token counter makes older watchers
 * stop whenever a new one starts. In round one the player taps eight image options in the order of
 * chinaF2Order, four answers per screen; in round two the player picks among three images per
 * screen against chinaF2Sequence. Lifecycle callbacks pause, resume and release the video and two
 * MediaPlayers.
 */
package com.renlavex.raz.activity_asia;

import static com.renlavex.raz.utils.ConstantAsia.timeAsia4_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.AsiaLayoutPositions;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

import java.lang.reflect.Array;

/**
 * Acts as the click listener for every option, pick, back and replay view, all of which go through
 * onClick.
 */
public class LevelAsia4_2Activity extends BaseActivity implements OnClickListener {
	private ImageView backButton, replayButton, questionImage;
	private ImageView option0,option1, option2, option3, option4, option5, option6, option7;
	private ImageView pick0,pick1, pick2;
	private RelativeLayout panelOne,panelTwo, panelShared;
	private Button scoreButton;
	
	MyVideoView videoView;
	private VideoBiz videoBiz,layoutBiz;
	private float scaleX = 1, scaleY = 1;
	// 左上按钮、右上按钮、圆圈按钮等画面的缩放比例
	private String videoPath;
	private String imagePath;
	private MediaPlayer voicePlayer = null;
	MediaPlayer soundPlayer = null;
	Context context;
	/**
	 * Rows are round-one screens and columns are option slots 0–7; each cell is a 1-based id into
	 * chinaHandIds, compared against chinaF2Order when tapped.
	 */
	private int[][] answerGrid;
	/**
	 * Rows are round-two screens and columns are pick slots 0–2; each cell is a 1-based id into
	 * chinaZhuIds, compared against chinaF2Sequence.
	 */
	private int[][] pickGrid;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initLevel must run before bindViews, which positions views with the scale factors
		// initLevel computes and starts the watcher with the token it resets.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asia_level4_2);
		initLevel();
		bindViews();
	}

	private void initLevel(){
		context=this;
		// Screen size over the 1280×720 layout size; on a 1920×1080 screen both factors are 1.5,
		// and every setViewPositionNoSuoxiao call scales its table position by them.
		scaleX = width/1280.0f;
		scaleY = height/720.0f;
		videoBiz=new VideoBiz();
		layoutBiz=new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level4_2.mp4";
		imagePath=ConstantEp.path_reading03 + "images/";
		segmentIndex = 0;
		// Segment 0's bounds are read without subtracting delayTime, unlike the bounds set later
		// by seekToSegment and setCirclePlay.
		segmentStart = timeAsia4_2[segmentIndex][0];
		segmentEnd = timeAsia4_2[segmentIndex][1];
		answerPending=false;
		segmentToken=0;
		resumeCount=0;
		delayEnabled=false;
		delayEnabled=Tools.isDelay();
		// Subtracted from every later segment start and end, so all later boundaries shift earlier
		// by this many milliseconds.
		delayTime=Tools.delayTime();
		// Index of the final row; when the watcher advances to it, it posts code 3 instead of
		// continuing.
		lastSegment=timeAsia4_2.length-1;
		
		initAnswerGrids();
	}

	private void bindViews(){
		videoView = (MyVideoView) findViewById(R.id.vv_asia_level);
		backButton = (ImageView) findViewById(R.id.iv_asia_back);
		replayButton=(ImageView) findViewById(R.id.iv_asia_replay);
		questionImage=(ImageView) findViewById(R.id.iv_asia_image);
		scoreButton=(Button)findViewById(R.id.btn_asia_score);
		
		panelOne= (RelativeLayout) findViewById(R.id.rl_asia4_2_panel_first);
		panelTwo= (RelativeLayout) findViewById(R.id.rl_asia4_2_panel_second);
		panelShared= (RelativeLayout) findViewById(R.id.rl_asia4_2_panel_shared);
		
		option0 = (ImageView) findViewById(R.id.iv_asia_option0);	
		option1 = (ImageView) findViewById(R.id.iv_asia_option1);
		option2 = (ImageView) findViewById(R.id.iv_asia_option2);
		option3 = (ImageView) findViewById(R.id.iv_asia_option3);
		option4 = (ImageView) findViewById(R.id.iv_asia_option4);
		option5 = (ImageView) findViewById(R.id.iv_asia_option5);
		option6 = (ImageView) findViewById(R.id.iv_asia_option6);
		option7 = (ImageView) findViewById(R.id.iv_asia_option7);
		pick0 = (ImageView) findViewById(R.id.iv_asia4_2_pick0);
		pick1 = (ImageView) findViewById(R.id.iv_asia4_2_pick1);
		pick2 = (ImageView) findViewById(R.id.iv_asia4_2_pick2);
		
		backButton.setOnClickListener(this);
		pick0.setOnClickListener(this);
		pick1.setOnClickListener(this);
		pick2.setOnClickListener(this);
		option0.setOnClickListener(this);
		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		option4.setOnClickListener(this);
		option5.setOnClickListener(this);
		option6.setOnClickListener(this);
		option7.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		
		scoreButton.setText("0/" + round1Total);
		positionViews();
		showPanels();
		// The voice loops and the effect plays once; the watcher for token 0 starts before the
		// video, and its first poll 150 ms later leaves the loop if videoReady is still false.
		playVoice(MediaCommon.getAsia4_2Mp3(0));
		playEffect(MediaCommon.getAsia4_2Mp3(1));
		startSegmentWatch(segmentToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Each call places a view from a layout table by slot number: bottomRow slots 0–7 hold
	 * round-one options, 8–10 the round-two picks, and 12 and 13 the question image for each
	 * round.
	 */
	private void positionViews(){
		layoutBiz.setViewPositionNoSuoxiao(backButton,0,ViewLayoutTables.rectSetUpperZ,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton,1,AsiaLayoutPositions.topRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(replayButton,0,AsiaLayoutPositions.topRow,scaleX,scaleY);

		//选项
		layoutBiz.setViewPositionNoSuoxiao(option0,0,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option1,1,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option2,2,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option3,3,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option4,4,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option5,5,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option6,6,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(option7,7,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(pick0,8,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(pick1,9,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
		layoutBiz.setViewPositionNoSuoxiao(pick2,10,AsiaLayoutPositions.bottomRow,scaleX,scaleY);

	}
	
	boolean answerPending=false;
	/**
	 * Watchers keep polling only while this is true; seekToSegment sets it, and releasePlayers and
	 * onDestroy clear it.
	 */
	boolean videoReady=false;
	int segmentStart=0;
	private int segmentEnd = 0;
	/**
	 * Bumped on every seek and every later resume; a watcher whose token no longer matches stops
	 * at its next poll and never advances the segment.
	 */
	int segmentToken=0;
	/**
	 * Lets a segment whose column-4 flag is 1 post code 0 only once per seek.
	 */
	boolean segmentPending=true;
	int segmentIndex=0;
	
	/**
	 * Runs setCirclePlay on its own thread with the token it was built with.
	 */
	private class CirclePlayThread extends Thread{
		private int arg=-1;
		
		public CirclePlayThread(int arg){
			super();
			this.arg=arg;
		}
		
		@Override
		public void run() {
			setCirclePlay(arg);
		}
	}
	
	/**
	 * Jumps the video to a row's start minus delayTime and starts a fresh watcher; with a start of
	 * 30000 ms and delayTime 200 it seeks to 29800. The token bump retires the previous watcher,
	 * and the catch swallows an index outside the table.
	 */
	final void seekToSegment(int index){
		try{
			answerPending=false;
			segmentToken++;
			segmentStart =timeAsia4_2[index][0]-delayTime;
			segmentEnd =timeAsia4_2[index][1]-delayTime;
			videoView.seekTo(timeAsia4_2[index][0]-delayTime);
			segmentPending=true;
			segmentIndex=index;
			startSegmentWatch(segmentToken);
			videoReady=true;
		}catch (Exception e) {
		}
	}
	
	private int randomNum;// 随机数

	private int stage=1;

	private int lastSegment=28;
	
	private int delayTime=0;

	/**
	 * Round one needs 12 correct answers in three screens of four; round two needs 6, one per
	 * screen.
	 */
	private int round1Total = 12;
	private int round2Total = 6;

	private int round1Index = 0;
	private int round2Index = 0;

	
	int round1Correct=0;
	int round2Correct=0;

	/**
	 * Time of the last accepted option or pick tap, for the 800 ms debounce in onClick.
	 */
	private long lastClickTime = 0;
	/**
	 * Chooses which answer sequence and sound offset playFeedbackSound uses.
	 */
	private int roundType=1;
	/**
	 * Guards showRound1 and showRound2 so a screen is built once until a correct answer re-arms
	 * it; round one re-arms only on every fourth correct answer.
	 */
	boolean roundReady = true;
	
	/**
	 * Worker threads report to the UI here by message code: 0 carries the segment index and 2 the
	 * watcher token, while 1, 3, 4, 5, 10, 11 and 12 carry nothing.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new LevelAsia4_2MessageHandler(this);
		
	final void showPanels(){
		setViewVisible(0);
	}

	/**
	 * Loads the eight options from row round1Index and only then advances the index, so
	 * checkRound1Answer reads row round1Index-1. The first call loads row 0 and leaves 1; the
	 * third loads row 2 and leaves 3, and the cap holds it there.
	 */
	final void showRound1() {
		if (roundReady) {
			roundReady = false;
			roundType = 1;
			scoreButton.setText(round1Correct + "/" + round1Total);
			randomNum = BaseCommon.randData(6);
			layoutBiz.setViewPositionNoSuoxiao(questionImage,12,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
			option0.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(0)));
			option1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(1)));
			option2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(2)));
			option3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(3)));
			option4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(4)));
			option5.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(5)));
			option6.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(6)));
			option7.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound1Option(7)));
			questionImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ResourceIds.chinaF2Ids[0]));
			setViewVisible(1);
			round1Index++;
			if (round1Index>3)round1Index=3;
		}
	}

	/**
	 * Same pattern as showRound1 with three picks: images come from row round2Index, the index
	 * advances afterwards, and checkRound2Answer reads row round2Index-1.
	 */
	final void showRound2() {
		if (roundReady) {
			roundReady = false;
			roundType = 2;
			scoreButton.setText(round2Index + "/" + round2Total);
			layoutBiz.setViewPositionNoSuoxiao(questionImage,13,AsiaLayoutPositions.bottomRow,scaleX,scaleY);
			pick0.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound2Option(0)));
			pick1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound2Option(1)));
			pick2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getRound2Option(2)));
			questionImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ResourceIds.chinaF2Ids[1]));
			setViewVisible(2);
			round2Index++;
		}
	}

	/**
	 * Fills both grids from BaseCommon.getErweiList over the resource tables; the getters below
	 * subtract 1 because the stored ids start at 1.
	 */
	private void initAnswerGrids(){
		int[] answerSize = {ResourceIds.chinaF2Answers.length, ResourceIds.chinaF2Answers[0].length };
		int[] pickSize = {ResourceIds.mexicoGroups.length,ResourceIds.mexicoGroups[0].length };
		answerGrid=(int[][]) Array.newInstance(int.class, answerSize);
		pickGrid=(int[][]) Array.newInstance(int.class, pickSize);
		answerGrid=BaseCommon.getErweiList(ResourceIds.chinaF2Answers);
		pickGrid=BaseCommon.getErweiList(ResourceIds.mexicoGroups);
	}
	/**
	 * Maps the id in option slot index of the current row to an image name, so an id of 1 selects
	 * chinaHandIds[0].
	 */
	private String getRound1Option(int index) {
		return ResourceIds.chinaHandIds[answerGrid[round1Index][index]-1];
	}
	private String getRound2Option(int index) {
		return ResourceIds.chinaZhuIds[pickGrid[round2Index][index]-1];
	}
	/**
	 * Hides only the eight round-one options and the replay button; the panels and the three picks
	 * keep their visibility.
	 */
	private void hideOptionImages(){
		option0.setVisibility(View.INVISIBLE);
		option1.setVisibility(View.INVISIBLE);
		option2.setVisibility(View.INVISIBLE);	
		option3.setVisibility(View.INVISIBLE);
		option4.setVisibility(View.INVISIBLE);
		option5.setVisibility(View.INVISIBLE);
		option6.setVisibility(View.INVISIBLE);
		option7.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);
	}
	/**
	 * Compares the id under the tapped slot in the current screen's row with the next expected id,
	 * chinaF2Order[round1Correct]. The sound plays before the counter moves, so it belongs to the
	 * answer just matched. At 4, 8 and 12 correct answers, roundReady is re-armed, the options are
	 * hidden and the end message is scheduled.
	 */
	private void checkRound1Answer(View v, int optionIndex) {// 图片的index
		if (answerGrid[round1Index-1][optionIndex] == ResourceIds.chinaF2Order[round1Correct]) {
			playFeedbackSound();
			round1Correct++;
			EventTracker.logEventWithValue(context, "AnswerCorrect", "China3");
			// Keeps the score text from going past 12/12.
			if (round1Correct > round1Total)round1Correct = round1Total;

			scoreButton.setText(round1Correct + "/" + round1Total);
			if (round1Correct % 4 == 0) roundReady = true;
			scheduleRoundStart();
			CommonAnimation.flopAnimation(context, v);
			if (round1Correct % 4 == 0) {
				hideOptionImages();
				scheduleRoundEnd();
			}
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "China3");
			// Code 5 reports the wrong tap; the counter is unchanged, so the same answer is still
			// expected.
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, v);
			answerPending=false;
		}
	}
	/**
	 * Like checkRound1Answer, but every correct answer re-arms roundReady. While answers remain
	 * only the options are hidden; the sixth correct answer hides all panels through showPanels.
	 * The end message is scheduled in both cases.
	 */
	private void checkRound2Answer(View v, int optionIndex) {// 图片的index
		if (pickGrid[round2Index - 1][optionIndex] == ResourceIds.chinaF2Sequence[round2Correct]) {
			playFeedbackSound();
			round2Correct++;
			EventTracker.logEventWithValue(context, "AnswerCorrect", "China3");
			if (round2Correct > round2Total)round2Correct = round2Total;

			scoreButton.setText(round2Correct + "/" + round2Total);
			roundReady = true;
			scheduleRoundStart();
			CommonAnimation.flopAnimation(context, v);
			if (round2Correct<round2Total)hideOptionImages();
			else showPanels();
			scheduleRoundEnd();
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "China3");
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, v);
			answerPending=false;
		}
	}
	/**
	 * Plays the cue for the answer now expected, offset by 4 in round one and 15 in round two; a
	 * round-one order value of 2 selects file 6. Once a counter reaches its total, nothing plays.
	 * The replay button calls this to repeat the current cue.
	 */
	final void playFeedbackSound(){
		if(roundType==1){
			if(round1Correct<round1Total)playEffect(MediaCommon.getAsia4_2Mp3(ResourceIds.chinaF2Order[round1Correct]+4));
		}else{
			if(round2Correct<round2Total)playEffect(MediaCommon.getAsia4_2Mp3(ResourceIds.chinaF2Sequence[round2Correct]+15));
		}
	}
	
	/**
	 * Posts code 1 on its own thread.
	 */
	private class DelayedCheckThread extends Thread {	
		public void run() {
			handler.sendMessage(handler.obtainMessage(1));
		}
	}
	
	/**
	 * Posts code 4 on its own thread.
	 */
	private class DelayedSkipThread extends Thread {
		public void run() {
			handler.sendMessage(handler.obtainMessage(4));
		}
	}
	/**
	 * Sleeps for the given milliseconds, then posts code 10; if interrupted, the message is
	 * dropped.
	 */
	private class DelayedPlayThread extends Thread{
		private long time;
		
		public DelayedPlayThread(long time){
			super();
			this.time=time;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(time);
				handler.sendMessage(handler.obtainMessage(10));
			} catch (InterruptedException e) {
			}
		}
	}
	

	/**
	 * Each call starts a new thread, so two quick correct answers schedule two independent
	 * messages.
	 */
	private void scheduleRoundStart() {
		new Thread(new LevelAsia4_2DelayedCheckTask(this)).start();
	}
	
	private void scheduleRoundEnd() {
		new Thread(new LevelAsia4_2DelayedSkipMessageTask(this)).start();
	}

	/**
	 * Starts a new watcher thread bound to token; watchers holding older tokens exit on their next
	 * poll.
	 */
	final void startSegmentWatch(int token){
		new Thread(new LevelAsia4_2CirclePlayTask(this, token)).start();
	}
	
	/**
	 * Polls the video until the segment ends or the watcher is retired, then picks the next
	 * segment and posts code 2 with this watcher's token. The first position read is wrapped in a
	 * try so that an exception from the video view does not escape before the loop.
	 */
	final void setCirclePlay(int arg){
		int current=0;
		try{
			if(videoView==null)return;
			current=videoView.getCurrentPosition();
		}catch(Exception e){}
		// 轮询直到片段结束或监听失效
		while (true){
			try{
				Thread.sleep(150);
				// This check runs after each 150 ms sleep, so a retired or stopped watcher can run
				// at most one more poll.
				if(arg!=segmentToken||!videoReady||videoView==null)break;
				current = videoView.getCurrentPosition();
				// A flag of 1 marks a segment that reports itself through code 0 with its index;
				// segmentPending limits this to once.
				if(timeAsia4_2[segmentIndex][4]==1&&segmentPending){
					segmentPending=false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(segmentIndex)));
				}
				if(current >= segmentEnd)break;
			}catch(Exception e){
				// An exception from the sleep or the position read ends the loop only if the last
				// known position has passed the end; otherwise polling continues.
				if(current >= segmentEnd)break;
			}
		}
		// 片段结束后切换到下一段，然后退出
		try{
			// Advances only if the video is still playing and no newer watcher exists; a paused
			// video or a stale token leaves the segment as it is.
			if(videoView.isPlaying()&&arg==segmentToken){
				// Flag-0 segments move to the index in column 3; flag-1 segments stay on the same
				// row and only have their bounds recomputed.
				if(timeAsia4_2[segmentIndex][4]==0)segmentIndex=timeAsia4_2[segmentIndex][3];
				if(segmentIndex==lastSegment){
					handler.sendMessage(handler.obtainMessage(3));
					return;
				}
				
				// Segment 15 starts with sound file 3 from the effect player.
				if(segmentIndex==15)playEffect(MediaCommon.getAsia4_2Mp3(3));
				if(timeAsia4_2[segmentIndex][4]==0)handler.sendMessage(handler.obtainMessage(11));
				segmentStart =timeAsia4_2[segmentIndex][0]-delayTime;
				segmentEnd =timeAsia4_2[segmentIndex][1]-delayTime;
				// Code 2 carries this watcher's token so the handler can tell it is current.
				handler.sendMessage(handler.obtainMessage(2,Integer.valueOf(arg)));
			}
		}catch(Exception e){}
	}
	
	/**
	 * Clears videoReady first so running watchers stop; nulling videoView makes later pause and
	 * resume calls skip it and makes the watcher's null check end its loop.
	 */
	private void releasePlayers(){
		videoReady=false;
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Pauses without releasing, so onResume can restart the same players; failures are swallowed.
	 */
	private void pausePlayers(){
		try{
			if(videoView!=null){
				videoView.pause();
			}
			if(voicePlayer!=null){
				voicePlayer.pause();
			}
			if (soundPlayer != null) {
				soundPlayer.pause();
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Releases every player before finishing, so no watcher keeps polling the released video view.
	 */
	private void exitLevel(){
		releasePlayers();
		finish();
	}
	
	/**
	 * Index 0 hides all three panels; 1 shows the round-one panel, the shared panel and the eight
	 * options; 2 shows the round-two panel, the shared panel and the three picks; 1 and 2 also
	 * show the score, replay and question image.
	 */
	private void setViewVisible(int index){
		if(index==0){
			panelOne.setVisibility(View.INVISIBLE);
			panelTwo.setVisibility(View.INVISIBLE);
			panelShared.setVisibility(View.INVISIBLE);
		}else if(index==1){
			panelOne.setVisibility(View.VISIBLE);
			panelTwo.setVisibility(View.INVISIBLE);
			panelShared.setVisibility(View.VISIBLE);
			option0.setVisibility(View.VISIBLE);
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.VISIBLE);
			option4.setVisibility(View.VISIBLE);
			option5.setVisibility(View.VISIBLE);
			option6.setVisibility(View.VISIBLE);
			option7.setVisibility(View.VISIBLE);
		}else if(index==2){
			panelOne.setVisibility(View.INVISIBLE);
			panelTwo.setVisibility(View.VISIBLE);
			panelShared.setVisibility(View.VISIBLE);
			pick0.setVisibility(View.VISIBLE);
			pick1.setVisibility(View.VISIBLE);
			pick2.setVisibility(View.VISIBLE);
		}
		
		if(index==1||index==2){
			scoreButton.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.VISIBLE);
			questionImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The voice player loops, so it keeps playing until pausePlayers or releasePlayers stops it.
	 */
	public void playVoice(String path) {
		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(true);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					handler.sendMessage(handler.obtainMessage(12));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases any previous effect first, so only one effect plays at a time. Each step has its
	 * own try, so a failure is logged and the next step still runs. On completion or error the
	 * player releases itself and clears the field; returning true from onError marks the error as
	 * handled.
	 */
	public void playEffect(String path) {
		try{if (soundPlayer != null){soundPlayer.release();soundPlayer=null;}
		}catch (Exception e){e.printStackTrace();}
		try{soundPlayer = new MediaPlayer();soundPlayer.reset();}
		catch (Exception e){e.printStackTrace();}
		try{soundPlayer.setDataSource(path);soundPlayer.setLooping(false);}
		catch (Exception e){e.printStackTrace();}
		try{soundPlayer.prepare();}
		catch (Exception e){e.printStackTrace();}
		try{
			soundPlayer.start();
			soundPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					soundPlayer = null;
				}
			});
			soundPlayer.setOnErrorListener(new OnErrorListener() {	
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.release();
					soundPlayer = null;
					return true;
				}
			});
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Back and replay act immediately; an option or pick tap is ignored within 800 ms of the last
	 * accepted one. With accepted taps at 1000 and 1900 ms, a tap at 1500 is dropped because 500
	 * is not over 800.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) exitLevel();
		else if(v==replayButton){playFeedbackSound();return;}
		if(System.currentTimeMillis()-lastClickTime>800){
			lastClickTime=System.currentTimeMillis();
			if (v == option0)checkRound1Answer(option0, 0);
			else if (v == option1) checkRound1Answer(option1, 1);
			else if (v == option2) checkRound1Answer(option2, 2);
			else if (v == option3) checkRound1Answer(option3, 3);
			else if (v == option4) checkRound1Answer(option4, 4);
			else if (v == option5) checkRound1Answer(option5, 5);
			else if (v == option6) checkRound1Answer(option6, 6);
			else if (v == option7) checkRound1Answer(option7, 7);
			else if (v == pick0)checkRound2Answer(pick0, 0);
			else if (v == pick1) checkRound2Answer(pick1, 1);
			else if (v == pick2) checkRound2Answer(pick2, 2);
		}
	}

	/**
	 * videoReady is cleared before teardown so watchers stop before the players are released.
	 */
	@Override
	protected void onDestroy() {
		videoReady=false;
		super.onDestroy();
		savedPosition=0;
		releasePlayers();
	}

	/**
	 * Back exits the level and consumes the key; Home only pauses the players before default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			exitLevel();
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_HOME){
			pausePlayers();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Playback position saved in onPause, restored by seeking in onResume.
	 */
	private int savedPosition=0;
	private int resumeCount=0;
	/**
	 * Saves the position before pausing, lets the screen turn off and pauses every player,
	 * including the shared MediaCommon one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null){
				savedPosition=videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		} 
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// The first resume follows onCreate, which has already started the video, so it is
			// skipped. Later resumes restart playback at the position saved in onPause and start a
			// watcher with a new token, which makes any earlier watcher stale.
			if(resumeCount>0){
				if(videoView!=null){
					videoView.start();
					videoView.seekTo(savedPosition);
					startSegmentWatch(++segmentToken);
				}
			}
			
			// Restarts the looping voice if onPause stopped it.
			if (voicePlayer != null && !voicePlayer.isPlaying()) {
				voicePlayer.start();
			}
		} catch (Exception e) {
		}
		// Counted after every resume, so only the one following onCreate sees zero and skips the
		// restart.
		resumeCount++;
	}
	
	private boolean delayEnabled=false;
	/**
	 * Runs the delayed-message task on a new thread with the given delay in milliseconds.
	 */
	void startDelayedPlay(long time){
		new Thread(new LevelAsia4_2DelayedMessageTask(this, time)).start();
	}
}
