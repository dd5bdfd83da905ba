/*
 * Runs one quiz level driven by a single video that plays in segments. For each segment,
 * ConstantAmerica.timeAmerica5_2 gives the start and end times, a next-segment index and a flag. A
 * background poll reads the playback position every 150 ms, spots the end of the current segment
 * and picks the next one. The level shows an intro with three picture answers, then a first stage
 * of four options (mode 0) counted to five, then a second stage of three word options (mode 1)
 * counted to ten. Clicks go through onClick to handleSelectOne or handleAnswer, and the poll posts
 * coded messages to handler. playToken ends stale polls: seeks and later resumes increment it, and
 * a poll stops once its token no longer matches.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica5_2Activity extends BaseActivity implements View.OnClickListener {

	// 图标素放路径

	private String imagePath;

	/**
	 * Set to this in initData; it is passed to event logging and the shake animation.
	 */
	Context context;
	
	MyVideoView videoView;

	// 视频路径
	private String videoPath;

	/**
	 * Used only to start the video. positionBiz below places views from layout tables scaled by
	 * scaleX and scaleY.
	 */
	private VideoBiz videoBiz;

	private VideoBiz positionBiz;

	private RelativeLayout panelIntro;

	private RelativeLayout panelLeft, panelRight;
	RelativeLayout panelBottom;

	private ImageView btnBack;

	/**
	 * The three intro picture answers. Their images come from answerImages in shuffled order, so
	 * the correct picture can sit on any of them.
	 */
	private ImageView answerButton1, answerButton2, answerButton3;
	private ImageView wordImage, noteImage;
	ImageView wordImage2;
	/**
	 * Four options in stage one. In stage two only the first three are used, and showStageViews
	 * hides optionImage4.
	 */
	private ImageView optionImage1, optionImage2, optionImage3, optionImage4;
	ImageView btnPlay;
	/**
	 * Shows progress as "count/max", for example "3/5" in stage one or "4/10" in stage two.
	 */
	private Button counterText;
	/**
	 * Stage-one highlights. layoutOptions places marker n on the same slot as option n, so a
	 * marker sits over its option.
	 */
	private ImageView marker1, marker2, marker3, marker4;
	private ImageView imageMap;

	/**
	 * Shuffled copy of ResourceIds.chileSelectIds. The entry named "iv_chile2_select_1" is the
	 * correct intro answer.
	 */
	private String[] answerImages;
	private int[] randomInts;
	/**
	 * Six distractor values, filled from randInts[3..8] plus one in initRandomLists and reshuffled
	 * for each stage-one round.
	 */
	private String[] optionIds;
	/**
	 * The four option values of the current stage-one round. Each is parsed as a row index into
	 * ResourceIds.chileLetterPairs.
	 */
	private String[] optionKeys;
	/**
	 * Five stage-one targets after shuffling: three values from randInts[0..2] plus one, and two
	 * "0" entries. choiceIndex selects the current target.
	 */
	String[] randomIndexes;

	/**
	 * Row indices into ResourceIds.wordTable. wordCount picks the word being answered, and
	 * stageTwoCount - 1 picks the word whose sounds play.
	 */
	private int[] shuffleOrder;
	/**
	 * The three stage-two word options built by initChoices. One of them equals column 0 of the
	 * current word.
	 */
	private String[] choiceWords;

	/**
	 * Holds the looping background music. soundPlayer below holds one short effect at a time and
	 * is replaced on each playSoundEffect.
	 */
	private MediaPlayer effectPlayer = null;
	MediaPlayer soundPlayer = null;

	// 控制变量
	boolean isAnswering = false; // 是否在回答问题
	/**
	 * Polls exit when this is false. seekToSegment clears it while it moves the video, and
	 * releasePlayers and onDestroy clear it to stop polling.
	 */
	boolean segmentReady = false; // 是否开始准备播放一段视频
	int segmentStart = 0; // 视频段开始时间
	private int segmentEnd = 0; // 视频段结束时间>
	/**
	 * Incremented on each seek and on every resume after the first. A poll started with an older
	 * value stops and does not pick a next segment.
	 */
	int playToken = 0; // 播放媒体的标识
	/**
	 * Lets the flag-1 message for a segment be sent only once per seek. The poll clears it and
	 * seekToSegment sets it again.
	 */
	boolean eventSent = true;
	/**
	 * Current row of timeAmerica5_2, also used as the segment number in setCirclePlay's stage
	 * rules.
	 */
	int currentSegment = 0;
	/**
	 * Video position captured in onPause and restored in onResume.
	 */
	private int savedPosition = 0; // pause后保存的时间
	/**
	 * Counts resumes so that onResume can skip the first one, which follows onCreate.
	 */
	private int resumeCount = 0;
	private boolean isDelay = false; // 是否要延时
	/**
	 * Ratio of the screen size to a 1280 x 720 layout. For example, a width of 1920 gives 1.5.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int stepCount = 0;
	private int startStep = 1;
	private int lastSegment = 28;
	/**
	 * Milliseconds taken from Tools.delayTime() and subtracted from each segment's times whenever
	 * seekToSegment or setCirclePlay computes them.
	 */
	private int delayTime = 0;
	/**
	 * Targets for the two stages. Each counter is clamped to its target, and the target is shown
	 * after the slash.
	 */
	int maxCorrect = 5;
	int maxWord = 10;
	/**
	 * Number of rounds set up in each stage, clamped to 5 and to maxWord. playWordSound uses
	 * stageTwoCount - 1 to choose its word.
	 */
	int stageOneCount = 0;
	int stageTwoCount = 0;
	int correctCount = 0;
	int wordCount = 0;
	/**
	 * Time of the last accepted answer click, used for the 800 ms debounce in onClick.
	 */
	private long lastClickTime = 0;
	/**
	 * Gate so that setupStageOne or setupStageTwo runs once per opening. setCirclePlay reopens it
	 * after segment 5 or 9 ends.
	 */
	boolean canAdvance = true;
	/**
	 * 0 for the stage with four options, 1 for the word stage. setCirclePlay switches to 1 after
	 * segment 7 once five answers are correct.
	 */
	int mode = 0;
	int choiceIndex = 0;
	int unusedIndex = 0;

	// ****************界面加载****************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.america5_2_activity);
		// initData must run first, because initViews uses the scales, imagePath and the random
		// lists that it sets.
		initData();
		initViews();
	}

	// *****************初始化******************
	private void initData() {

		context = this;

		// 屏幕大小
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;

		// 链接
		videoBiz = new VideoBiz();
		positionBiz = new VideoBiz();

		// 视频路径
		videoPath = ConstantEp.path_reading04 + "america_level5_2.mp4";
		imagePath = ConstantEp.path_reading04 + "images" + "/";
		currentSegment = 0;
		segmentStart = ConstantAmerica.timeAmerica5_2[currentSegment][0];
		segmentEnd = ConstantAmerica.timeAmerica5_2[currentSegment][1];
		isAnswering = false;
		playToken = 0;
		resumeCount = 0;
		isDelay = false;
		isDelay = Tools.isDelay();
		delayTime = Tools.delayTime();
		// Index of the last row of the segment table. For example, a table with 12 rows gives 11.
		lastSegment = ConstantAmerica.timeAmerica5_2.length - 1;
		choiceIndex = 0;
		shuffleOrder = new int[10];
		shuffleOrder = BaseCommon.getList(10);
		randomInts = new int[3];
		randomInts = BaseCommon.getList(3);
		answerImages = new String[3];
		answerImages = BaseCommon
				.geStringYiweiRand(ResourceIds.chileSelectIds);
		initRandomLists();
	}
	
	
	
	/**
	 * Builds the stage-one targets and distractors from one list. For example, if getList(9)
	 * returns [4,0,7,2,8,1,5,3,6], the targets are "5","1","8" plus two "0" entries, and the
	 * distractors are "3","9","2","6","4","7". If getList gives distinct values, no target is also
	 * a distractor.
	 */
	private void initRandomLists() {
		randomIndexes = new String[5];
		optionIds = new String[6];
		optionKeys = new String[4];
		
		int[] randInts = BaseCommon.getList(9);
		for(int i = 0; i < 5; i++){
			if(i < 3){
				randomIndexes[i] = String.valueOf(randInts[i] + 1);
			}else{
				randomIndexes[i] = "0";
			}
		}
		for(int i = 3; i < 9; i++){
			optionIds[i-3] = String.valueOf(randInts[i] + 1);
		}
		// Shuffles so that the two "0" entries can fall at any position among the five targets.
		randomIndexes = BaseCommon.geStringYiweiRand(randomIndexes);
	}

	// ****指定某个view的状态
	private void setMarkerState(int id, boolean checked) {
		ImageView btn = null;
		if (id == 0) {
			btn = marker1;
		} else if (id == 1) {
			btn = marker2;
		} else if (id == 2) {
			btn = marker3;
		} else {
			btn = marker4;
		}
		if (checked == true) {
			btn.setBackgroundResource(R.drawable.icon_chos_btn_on);
		} else {
			// 设置图标的背景
			btn.setBackgroundResource(R.drawable.icon_chos_btn);
		}
		btn.setVisibility(View.VISIBLE);
	}

	// ****指定某个view的状态
	private void setNoteState(int id, boolean checked) {
		// Moves the single note image to slot id + 5. This is the slot layoutAfterCorrect gives
		// the clicked option: arg 0 goes to slot 5, arg 2 to slot 7.
		positionBiz.setViewPositionNoSuoxiao(noteImage, id + 5,
				LetterLayouts.bannerRects, scaleX, scaleY);
		if (checked == true) {
			noteImage.setBackgroundResource(R.drawable.yinfu_btn_on);
		} else {
			// 设置图标的背景
			noteImage.setBackgroundResource(R.drawable.yinfu_btn);
		}

		noteImage.setVisibility(View.VISIBLE);
	}

	void runAfterDelay(long delay){
		new Thread(new Level52DelayedSound(this, delay)).start();
	}

	void runDelayedTask(long delay){
		new Thread(new Level52DelayedSoundMessage(this, delay)).start();
	}
	
	
	
	private String getAnswerImageName(int id) {
		return answerImages[id];
	}
	
	private void runDelayedCheck(long delay, int id){
		new Thread(new Level52DelayedMessageSequence(this, delay, id)).start();
	}
	
	//处理步骤一
	private void handleSelectOne(View sender, int arg){
		// The answer is correct when the clicked button shows the picture named
		// "iv_chile2_select_1", wherever the shuffle placed it.
		if(getAnswerImageName(arg).equals("iv_chile2_select_1")){
			handler.sendMessage(handler.obtainMessage(4));
			// Stage one is set up before the seek, and the seek follows column 3 of the current
			// row to its next segment.
			setupStageOne();
			runDelayedTask(5000);
			seekToSegment(ConstantAmerica.timeAmerica5_2[currentSegment][3]);
		}else{
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Chile2");
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, sender);
		}
		// Runs on both branches, so intro clicks are never left blocked.
		isAnswering = false;
	}
	
	private String getOptionName(int id){
		// Column 0 of the chileLetterPairs row named by the option value. A value of "7" reads row
		// 7.
		return ResourceIds.chileLetterPairs[Integer.parseInt(optionKeys[id])][0];
	}
	
	/**
	 * Only answers in mode 0 while correctCount is below 5, or answers in mode 1. Once five are
	 * correct, clicks in mode 0 do nothing until the mode switches.
	 */
	private void handleAnswer(View sender, int arg){
		
		if(mode == 0 && correctCount < 5){
			// Correct when the clicked option's value equals the current target. For example,
			// optionKeys {"3","5","9","2"} with target "5" accepts arg 1.
			if(optionKeys[arg].equals(randomIndexes[choiceIndex])){
				isAnswering = true;
				setMarkerState(arg, true);
				// For example, going from 4 to 5 shows "5/5", and the next click in mode 0 fails
				// the correctCount < 5 test.
				correctCount++;
				EventTracker.logEventWithValue(context, "AnswerCorrect", "Chile3");
				if(correctCount > maxCorrect){
					correctCount = maxCorrect;
				}
				counterText.setText(new StringBuilder(String.valueOf(correctCount)).append("/").append(maxCorrect).toString());
				runCorrectFeedback();
				runAnswerFeedback();
			}else{
				EventTracker.logEventWithValue(context, "AnswerIncorrect", "Chile3");
				handler.sendMessage(handler.obtainMessage(5));
				setMarkerState(arg, false);
				CommonAnimation.shakeAnimation(context, sender);
				isAnswering = false;
			}
		}else if(mode == 1){
			// Compares the clicked word with column 0 of the word at shuffleOrder[wordCount].
			// wordCount is only incremented after the images and feedback have used it.
			if(choiceWords[arg].equals(ResourceIds.wordTable[shuffleOrder[wordCount]][0])){
				isAnswering = true;
				setNoteState(arg, true);
				// Replaces the line placeholder set by setupStageTwo with the image of the
				// answered word.
				wordImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_chile2_w_" + ResourceIds.wordTable[shuffleOrder[wordCount]][0]));
				playEnlargeFeedback();
				wordCount++;
				EventTracker.logEventWithValue(context, "AnswerCorrect", "Chile3");
				if(wordCount > maxWord){
					wordCount = maxWord;
				}
				counterText.setText(new StringBuilder(String.valueOf(wordCount)).append("/").append(maxWord).toString());
			}else{
				EventTracker.logEventWithValue(context, "AnswerIncorrect", "Chile3");
				handler.sendMessage(handler.obtainMessage(5));
				setNoteState(arg, false);
				CommonAnimation.shakeAnimation(context, sender);
				isAnswering = false;
			}
			
		}
	}
	
	/**
	 * Takes the first three of the reshuffled distractors, adds the current target as the fourth,
	 * and shuffles again so the target's position varies. For example, ["7","2","9"] plus "5" may
	 * become ["9","5","7","2"].
	 */
	private void shuffleOptions(){
		optionIds = BaseCommon.geStringYiweiRand(optionIds);
		for(int i = 0; i < 3 ; i++){
			optionKeys[i] = optionIds[i];
		}
		optionKeys[3] = randomIndexes[choiceIndex];
		optionKeys = BaseCommon.geStringYiweiRand(optionKeys);
	}
	
	void startPlaybackThread(int token){
		new Thread(new Level52CirclePlayTask(this, token)).start();
	}
	
	void runTimedTask(long delay){
		new Thread(new Level52SoundThenMessage(this, delay)).start();
	}
	
	/**
	 * Scans the first eight shuffled short words. Before the answer appears, only two other words
	 * are taken, so the answer still gets a slot. For example, [a,b,c,ANS,…] gives [a,b,ANS] and
	 * [x,ANS,y,…] gives [x,ANS,y], which are then shuffled.
	 */
	private void initChoices(){
		choiceWords = new String[3];
		String[] temp = BaseCommon.geStringYiweiRand(ResourceIds.shortWords);
		boolean answerSeen = false;
		int j = 0;
		for(int i = 0; i < 8; i++){
			if(ResourceIds.wordTable[shuffleOrder[wordCount]][0].equals(temp[i])){
				answerSeen = true;
				choiceWords[j] = temp[i];
				j++;
			}else if(answerSeen){
				choiceWords[j] = temp[i];
				j++;
			}else if(j < 2){
				choiceWords[j] = temp[i];
				j++;
			}
			if(j == 3){
				break;
			}
		}
		
		choiceWords = BaseCommon.geStringYiweiRand(choiceWords);
	}


	
	//*****跳到某个段的开始
	final void seekToSegment(int arg) {
		// segmentReady is cleared and playToken incremented before seeking, so the running poll
		// exits without choosing a next segment. If anything throws before the end, segmentReady
		// stays false and polling stops.
		try {
			//播放token,控制线程结束
			segmentReady = false;
			playToken++;
			// Table times are shifted earlier by delayTime. For example, a start of 30000 with a
			// delay of 300 seeks to 29700.
			segmentStart = ConstantAmerica.timeAmerica5_2[arg][0]
					- delayTime;
			segmentEnd = ConstantAmerica.timeAmerica5_2[arg][1]
					- delayTime;
			videoView.seekTo(ConstantAmerica.timeAmerica5_2[arg][0]
					- delayTime); // 跳转到第xxx毫秒处
			eventSent = true;
			currentSegment = arg;
			// The new poll gets the new token, and segmentReady is then set so that this poll can
			// run.
			startPlaybackThread(playToken);
			segmentReady = true;
		} catch (Exception e) {
		}
	}
	
	// ****界面显示
	private void initViews() {

		// 找到布局文件里面的控件
		videoView = (MyVideoView) findViewById(R.id.videoView);
		btnBack = (ImageView)findViewById(R.id.back);
		panelIntro = (RelativeLayout)findViewById(R.id.intro_panel);
		
		panelLeft = (RelativeLayout)findViewById(R.id.panel_left);
		panelRight = (RelativeLayout)findViewById(R.id.panel_right);
		btnPlay = (ImageView)findViewById(R.id.btn_play);
		
		imageMap = (ImageView)findViewById(R.id.second_map);
		counterText = (Button)findViewById(R.id.english_count);
		
		answerButton1 = (ImageView)findViewById(R.id.answer_button1);
		answerButton2 = (ImageView)findViewById(R.id.answer_button2);
		answerButton3 = (ImageView)findViewById(R.id.answer_button3);
		answerButton1.setOnClickListener(this);
		answerButton2.setOnClickListener(this);
		answerButton3.setOnClickListener(this);
		
		optionImage1 = (ImageView)findViewById(R.id.option_image1);
		optionImage2 = (ImageView)findViewById(R.id.option_image2);
		optionImage3 = (ImageView)findViewById(R.id.option_image3);
		optionImage4 = (ImageView)findViewById(R.id.option_image4);
		
		marker1 = (ImageView)findViewById(R.id.choice_marker_image1);
		marker2 = (ImageView)findViewById(R.id.choice_marker_image2);
		marker3 = (ImageView)findViewById(R.id.choice_marker_image3);
		marker4 = (ImageView)findViewById(R.id.choice_marker_image4);
		
		panelBottom = (RelativeLayout)findViewById(R.id.panel_bottom);
		wordImage = (ImageView)findViewById(R.id.word_image1);
		wordImage2 = (ImageView)findViewById(R.id.word_image2);
		noteImage = (ImageView)findViewById(R.id.note_image);
		
		
		btnBack.setOnClickListener(this);
		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		
		// 按钮的位置
		positionBiz.setViewPositionNoSuoxiao(
				btnBack, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				counterText, 14, LetterLayouts.wordBoxRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(btnPlay, 0,
				ItemPosition.playButtonRect, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(answerButton1, 12,
				LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(answerButton2, 13,
				LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(answerButton3, 14,
				LetterLayouts.bannerRects, scaleX, scaleY);
		// Stage one is shown first, so the counter starts against maxCorrect.
		counterText.setText("0/" + maxCorrect);
		layoutOptions();
		// Background music is started from index 0 and a first effect from index 1. Then the first
		// poll starts with token 0 before the video begins playing.
		playBackgroundMusic(MediaCommon.getAmerica5_2Mp3(0));
		playSoundEffect(MediaCommon.getAmerica5_2Mp3(1));
		startPlaybackThread(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}
	
	/**
	 * Layout for stage one: options and markers share slots 0 to 3, and the map takes slot 4 with
	 * its first image.
	 */
	private void layoutOptions(){
		positionBiz.setViewPositionNoSuoxiao(
				optionImage1, 0, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				optionImage2, 1, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				optionImage3, 2, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				optionImage4, 3, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				marker1, 0, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				marker2, 1, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				marker3, 2, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				marker4, 3, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				imageMap, 4, LetterLayouts.bannerRects, scaleX, scaleY);
		imageMap.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ResourceIds.chileCountIds[0]));
	}
	
	/**
	 * Layout for stage two: three options in slots 5 to 7, both word images stacked in slot 8 and
	 * the map in slot 10. optionImage4 is not moved.
	 */
	final void layoutAfterCorrect(){
		positionBiz.setViewPositionNoSuoxiao(
				optionImage1, 5, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				optionImage2, 6, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				optionImage3, 7, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				wordImage, 8, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				wordImage2, 8, LetterLayouts.bannerRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(
				imageMap, 10, LetterLayouts.bannerRects, scaleX, scaleY);
	}
	
	/**
	 * Plays the intro effect from index 2 and loads the three shuffled intro pictures before
	 * showing only the intro panel.
	 */
	final void showIntroPanel(){
		playSoundEffect(MediaCommon.getAmerica5_2Mp3(2));
		answerButton1.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, getAnswerImageName(0)));
		answerButton2.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, getAnswerImageName(1)));
		answerButton3.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, getAnswerImageName(2)));
		
		panelIntro.setVisibility(View.VISIBLE);
		
		panelLeft.setVisibility(View.INVISIBLE);
		panelRight.setVisibility(View.INVISIBLE);
		panelBottom.setVisibility(View.GONE);
	}
	
	/**
	 * Runs only while canAdvance is true and then closes the gate, so repeated calls within one
	 * opening change nothing.
	 */
	final void setupStageOne(){
		if(canAdvance){
			shuffleOptions();
			canAdvance = false;
			counterText.setText(new StringBuilder(String.valueOf(correctCount)).append("/").append(maxCorrect).toString());
			optionImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getOptionName(0)));
			optionImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getOptionName(1)));
			optionImage3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getOptionName(2)));
			optionImage4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getOptionName(3)));
			showStageViews();
			stageOneCount++;
			if(stageOneCount > 5){
				stageOneCount = 5;
			}
		}
	}
	
	/**
	 * Builds the options for the word at wordCount. wordImage shows a blank line and wordImage2
	 * shows column 1 of the word until the answer fills it in.
	 */
	final void setupStageTwo(){
		if(canAdvance){
			initChoices();
			canAdvance = false;
			// Shows 10 as the denominator, the same value maxWord starts with.
			counterText.setText(new StringBuilder(String.valueOf(wordCount)).append("/").append(10).toString());
			optionImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_chile3_w_" + choiceWords[0]));
			optionImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_chile3_w_" + choiceWords[1]));
			optionImage3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_chile3_w_" + choiceWords[2]));
			wordImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_chile2_w_line"));
			wordImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_chile2_w_" + ResourceIds.wordTable[shuffleOrder[wordCount]][1]));
			imageMap.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_count_map"));
			showStageViews();
			stageTwoCount++;
			if(stageTwoCount > maxWord){
				stageTwoCount = maxWord;
			}
		}
	}
	
	/**
	 * optionImage4 is first made visible, then hidden again when in mode 1. All markers are hidden
	 * until a stage-one answer shows one.
	 */
	private void showStageViews(){
		panelIntro.setVisibility(View.GONE);
		optionImage1.setVisibility(View.VISIBLE);
		optionImage2.setVisibility(View.VISIBLE);
		optionImage3.setVisibility(View.VISIBLE);
		optionImage4.setVisibility(View.VISIBLE);
		marker1.setVisibility(View.GONE);
		if(mode == 0){
			panelBottom.setVisibility(View.GONE);
			optionImage4.setVisibility(View.VISIBLE);
		}else{
			optionImage4.setVisibility(View.GONE);
			panelBottom.setVisibility(View.VISIBLE);
			wordImage.setVisibility(View.VISIBLE);
			wordImage2.setVisibility(View.VISIBLE);
		}
		marker2.setVisibility(View.GONE);
		marker3.setVisibility(View.GONE);
		marker4.setVisibility(View.GONE);
		panelLeft.setVisibility(View.VISIBLE);
		panelRight.setVisibility(View.VISIBLE);
		counterText.setVisibility(View.VISIBLE);
		btnPlay.setVisibility(View.VISIBLE);
		imageMap.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the option panels and the play button but leaves the option views in their current
	 * state.
	 */
	final void hideOptions(){
		panelIntro.setVisibility(View.GONE);
		panelLeft.setVisibility(View.INVISIBLE);
		panelRight.setVisibility(View.INVISIBLE);
		panelBottom.setVisibility(View.INVISIBLE);
		btnPlay.setVisibility(View.GONE);
	}
	
	/**
	 * Hides every option, marker and note, and the play button, while the left and right panels
	 * keep their visibility.
	 */
	final void hideAllExceptPanel(){
		panelIntro.setVisibility(View.GONE);
		noteImage.setVisibility(View.INVISIBLE);
		panelBottom.setVisibility(View.INVISIBLE);
		optionImage1.setVisibility(View.GONE);
		optionImage2.setVisibility(View.GONE);
		optionImage3.setVisibility(View.GONE);
		optionImage4.setVisibility(View.GONE);
		marker1.setVisibility(View.GONE);
		marker2.setVisibility(View.GONE);
		marker3.setVisibility(View.GONE);
		marker4.setVisibility(View.GONE);
		btnPlay.setVisibility(View.GONE);
	}
	
	
	///***释放mediaplayer
	private void releasePlayers() {
		// Cleared first so that polls stop. Setting videoView to null also makes the poll loop
		// break at its next check.
		segmentReady = false;
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			if (null != videoView) {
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
	 * Pauses only; nothing is released, so onResume can restart the video and the music.
	 */
	private void pausePlayers(){
		try {
			if (videoView != null) {
				videoView.pause(); // 暂停
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
			if (soundPlayer != null) {
				soundPlayer.pause();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Releases players before finish so that audio and polling do not outlive the screen.
	 */
	private void exitLevel(){
		releasePlayers(); // 关闭音乐的播放
		this.finish();
	}
	
	final void playInstruction(){
		new Thread(new Level52DelayedReading(this)).start();
	}
	
	/**
	 * Uses stageTwoCount - 1, so it must only be called after setupStageTwo has run at least once.
	 * The file name joins both columns of the word's row.
	 */
	final void playWordSound(){
		playSoundEffect(new StringBuilder(ConstantEp.path_reading04)
		.append(ResourceIds.wordTable[shuffleOrder[stageTwoCount - 1]][0])
		.append(ResourceIds.wordTable[shuffleOrder[stageTwoCount - 1]][1])
		.append(".mp3").toString());
	}
	
	/**
	 * Same row rule as playWordSound, using column 1 of the word.
	 */
	final void playFlashSound(){
		playSoundEffect(new StringBuilder(ConstantEp.path_reading04)
		.append("flash_").append(ResourceIds.wordTable[shuffleOrder[stageTwoCount - 1]][1])
		.append("_sound.mp3").toString());
	}
	
	@Override
	public void onClick(View v) {
		
		// Back and play are handled before the isAnswering gate and the debounce, so they respond
		// at any time.
		if (v == btnBack) {
			exitLevel(); // 退出
		} else if (v == btnPlay){
			if(mode == 0){
				playInstruction();
			}else{
				playWordSound();
			}
			return;
		}
		
		if(isAnswering){
			return;
		}
		
		// Only accepted clicks update lastClickTime. For example, after an accepted click at 1000
		// ms, a click at 1500 ms is ignored and one at 1801 ms is accepted.
		if(System.currentTimeMillis() - lastClickTime > 800){
			lastClickTime = System.currentTimeMillis();
		}else{
			return;
		}
		
		if (v == answerButton1) {
			handleSelectOne(answerButton1, 0);
		} else if (v == answerButton2) {
			handleSelectOne(answerButton2, 1);
		} else if (v == answerButton3) {
			handleSelectOne(answerButton3, 2);
		} else if (v == optionImage1) {
			handleAnswer(optionImage1, 0);
		} else if (v == optionImage2) {
			handleAnswer(optionImage2, 1);
		} else if (v == optionImage3) {
			handleAnswer(optionImage3, 2);
		} else if (v == optionImage4 && mode == 0) {
			handleAnswer(optionImage4, 3);
		}
	}
	
	//***循环播放    
	final void setCirclePlay(int token){
		int cp = 0;
		try {
			if (videoView == null)
				return;
			cp = videoView.getCurrentPosition(); // 得到当前播放位置
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(150);
				if (token != playToken || !segmentReady || (null == videoView)) {
					break;
				}
				cp = videoView.getCurrentPosition(); // cp:当前位置
				// Segments whose flag column is 1 post message 0 with their index, once per seek.
				if (ConstantAmerica.timeAmerica5_2[currentSegment][4] == 1
						&& eventSent) {
					eventSent = false;
					handler.sendMessage(handler.obtainMessage(0,
							Integer.valueOf(currentSegment)));
				}
				if (cp >= segmentEnd) {
					break;
				}
			} catch (Exception e) {
			}
			if (cp >= segmentEnd) {
				break;
			}
		}

		// 段播放结束后决定下一段
		try {
			// A paused video or a newer token means a pause or seek has taken over, so no next
			// segment is chosen.
			if (!videoView.isPlaying() || !(token == playToken))
				return;

			// The ends of segments 5 and 9 reopen the gate for setupStageOne and setupStageTwo.
			if((currentSegment == 5) || (currentSegment == 9)) {
				canAdvance = true;
			}
			
			// After segment 7 with five correct answers, play jumps to row 9 and switches to mode
			// 1. After segment 11 with ten words, message 3 is sent and polling ends. Otherwise
			// rows flagged 0 follow column 3, and rows flagged 1 keep the same index.
			if (correctCount == 5 && currentSegment == 7){
				currentSegment = 9;
				mode = 1;
			} else if((wordCount == 10) && (currentSegment  == 11)){
				handler.sendMessage(handler.obtainMessage(3));
				return;
			}else if (ConstantAmerica.timeAmerica5_2[currentSegment][4] == 0) {
				currentSegment = ConstantAmerica.timeAmerica5_2[currentSegment][3];
			}
			segmentStart = ConstantAmerica.timeAmerica5_2[currentSegment][0] - delayTime;
			segmentEnd = ConstantAmerica.timeAmerica5_2[currentSegment][1] - delayTime;
			// Message 2 carries the poll's token along with the segment times just computed.
			handler.sendMessage(handler.obtainMessage(2,
					Integer.valueOf(token)));
		} catch (Exception e) {
		}
	}

	
	// 短音效
	private void playFlashWordSound(){
		playSoundEffect(new StringBuilder(ConstantEp.path_reading04)
				.append("flash_").append(ResourceIds.wordTable[shuffleOrder[stageTwoCount - 1]][0])
				.append("_sound.mp3").toString());
	}
	
	// 正确时的处理
	private void runCorrectFeedback(){
		new Thread(new Level52DelayedResume(this)).start();
	}
	
	private void runAnswerFeedback(){
		new Thread(new Level52DelayedIncrement(this)).start();
	}
	
	/**
	 * Starts the id-12 sequence after one second, enlarges the word over 800 ms and plays the
	 * short sound. The sound uses stageTwoCount - 1, which equals wordCount while each word's
	 * round is set up once.
	 */
	private void playEnlargeFeedback(){
		runDelayedCheck(1000, 12);
		CommonAnimation.enlargeAnimation2(wordImage, 800);
		playFlashWordSound();
	}
	
	
	// *******音效#

	public void playBackgroundMusic(String path) {
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(true);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new Level52CompletionNoOp(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the previous effect first, so only one plays at a time. Each step has its own try,
	 * so a failed step is printed and later steps are still attempted.
	 */
	public void playSoundEffect(String path) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer.setDataSource(path);
			soundPlayer.setLooping(false);
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer.prepare();
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer.start();
			soundPlayer.setOnCompletionListener(new Level52ReleaseOnCompletion(this));
			soundPlayer.setOnErrorListener(new Level52ReleaseOnError(this));

		} catch (Exception e) {

			e.printStackTrace();
		}
	}
    
    /**
     * Receives the codes this class sends: 0 when a flagged segment is reached, 2 when a segment
     * ends, 3 when ten words are done, 4 for a correct intro pick and 5 for a wrong answer.
     */
    Handler handler = new Level52Handler(this);
    
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so that polls stop before the players are released.
		segmentReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back exits the level and consumes the key. Home only pauses the players, and every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 退出
			exitLevel();
			result = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pausePlayers();
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// ********************生命周期**************************

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// The position is read before pausePlayers so that onResume can seek back to it.
				savedPosition = videoView.getCurrentPosition(); // 保存当前的播放时间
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

		getWindow().getDecorView().setKeepScreenOn(true); // 设置常亮
		try {
			// Skips the first resume because onCreate already started the video and poll. Later
			// resumes restore the saved position and start a poll with a new token.
			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					playToken++;
					startPlaybackThread(playToken);
				}
			}
			// Restarts the background music if it was paused, including on the first resume.
			if (effectPlayer != null && !effectPlayer.isPlaying()) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
		// Counts every resume, so only the first one is skipped by the check above.
		resumeCount++;
	}
}
