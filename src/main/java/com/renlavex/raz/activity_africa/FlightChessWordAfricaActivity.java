/*
 * A word-building exercise. The screen shows a picture and two word parts taken from intent
 * extras. Four draggable choice buttons hold the two correct parts plus one random distractor from
 * each of StageTwoData.letterKeys and prefixes, and the child drags them onto slotC (first part)
 * and slotD (second part). onCreate runs initData, which reads extras, builds the distractor pools
 * and picks the distractors, then initViews, which positions views from bannerRects, shuffles the
 * choices, shows step 1 and starts the sequence runnable. onTouch drags a choice, and a drop on
 * its matching slot animates it into place and starts a delay runnable. checkAnswer then fills the
 * slot and counts, and after two correct parts it starts the ending runnable; paused and
 * resumeState decide which runnable onResume restarts.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.StageTwoData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class FlightChessWordAfricaActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	/**
	 * slotVideoBiz places every view by its index in StageTwoData.bannerRects.
	 */
	private VideoBiz wordVideoBiz,slotVideoBiz;
	private ImageView closeButton;
	private ImageView pictureView;
	private ImageView decorView;
	private ImageView soundButton;
	
	private RelativeLayout panel1,panel2,panel3,panel4,panel5,panel6;
	
	Context context;
	private float itemScale = 1;
	private float scaleX = 1, scaleY = 1;
	private int posLeft = 0, posTop = 0;
	private int sizeFlag = 0;
	
	/**
	 * Read from the "zimu1" and "zimu2" extras. They are the answers for slotC and slotD, and
	 * their concatenation names the picture file and the whole-word sound.
	 */
	String wordPart1 = "";
	String wordPart2 = "";
	private String word3="",word4 = "";
	/**
	 * firstWords holds letterKeys without wordPart1 and secondWords holds prefixes without
	 * wordPart2. Any entries left unfilled stay null and can still be picked as a distractor.
	 */
	private String[] firstWords;
	private String[] secondWords;
	Button titleButton, buttonA, buttonB;
	private Button slotC, slotD;
	private Button choiceE, choiceF, choiceG, choiceH;
	private Button buttonI;
	
	private MediaPlayer wordPlayer = null;
	MediaPlayer pinyinPlayer = null;
	
	private int randomIndex=0;
	private int correctSlotE;
	private int correctSlotF;
	/**
	 * choiceOrder[i] indexes choiceTexts for button i (E, F, G, H = 0..3). Value 0 means
	 * wordPart1, 1 means wordPart2, and 2 or 3 mean a distractor.
	 */
	private int[] choiceOrder;
	private int[] initialOrder={0, 1, 2, 3};
	private String[] choiceTexts;
	/**
	 * 0 targets slotC, 1 targets slotD, and -1 means a distractor or nothing pressed.
	 */
	private int selectedSlot=-1;
	/**
	 * Id of the choice being dragged, with 0 meaning none; onTouch ignores every other button
	 * while it is set, so only one choice moves at a time.
	 */
	private int pressedId=0;
	private int correctCount=0;
	private boolean touching=false;
	private int dragWidth;
	private int dragHeight;
	private int dragX;
	private int dragY;
	private float touchDownX;
	private float touchDownY;
	
	private int wordType=0;
	/**
	 * Cleared by any wrong drop; if it is still true at two correct parts, "WordCorrectOnce" is
	 * logged.
	 */
	private boolean firstTry=true;
	boolean showHint=false;
	private int  firstCount=9;
	private int  secondCount=11;
	boolean paused = false;
	Handler handler = new FlightChessWordAfricaHandler(this);
	/**
	 * Maps a button position to its target slot. For example, with choiceOrder {2,0,3,1}, position
	 * 1 gives 0 (slotC), position 3 gives 1 (slotD), and 0 or 2 give -1.
	 */
	private int getSlotState(int i) {
		if (choiceOrder[i]==0) {
			return 0;
		}else if(choiceOrder[i]==1){
			return 1;
		}else {
			return -1;
		}
	}
	/**
	 * In onResume, 0 sends message 5 to the handler, 1 restarts the ending runnable and 2 restarts
	 * the sequence runnable.
	 */
	int resumeState = 0;
	private void initData() {
		context = this;
		
		scaleX = (width) / 1280f;
		scaleY = (height) / 720f;
		
		resumeState = 0;
		/**获取组成字的拼音*/
		wordType=getIntent().getIntExtra("type", 0);
		wordPart1 = getIntent().getExtras().getString("zimu1");
		wordPart2 = getIntent().getExtras().getString("zimu2");
		showHint=getIntent().getBooleanExtra("tishi", false);
		
		firstWords=new String[firstCount];
		secondWords=new String[secondCount];
	
		getWordType();
		getRandZimu();
		randomIndex=BaseCommon.randData(5);
		
		wordVideoBiz=new VideoBiz();
	}
	
	/**
	 * Records the pressed id and target slot, and brings the button to the front so it draws above
	 * its siblings while dragged.
	 */
	private void selectSlot(View v){
		pressedId=v.getId();
		selectedSlot=-1;
		if (v == choiceE) {
			choiceE.bringToFront();
			selectedSlot=getSlotState(0);
		} else if (v == choiceF) {
			choiceF.bringToFront();
			selectedSlot=getSlotState(1);
		} else if (v == choiceG) {
			choiceG.bringToFront();
			selectedSlot=getSlotState(2);
		} else if (v == choiceH) {
			choiceH.bringToFront();
			selectedSlot=getSlotState(3);
		}
	}
	
	
	/**
	 * Moves the view from the drop point to the slot's screen position plus half the view's size,
	 * and fill-after keeps it there. For example, slot at (600,300), view 100x80, x=550, y=320
	 * gives dx=100, dy=20. Drops on a distractor do nothing.
	 */
	private void animateToTarget(final View v,float x,float y) {
		int[] lo = new int[2];
		if (selectedSlot==0) {
			slotC.getLocationOnScreen(lo);
		} else if(selectedSlot==1) {
			slotD.getLocationOnScreen(lo);
		}
		
		if (selectedSlot==0||selectedSlot==1) {
			runDelayedTask();
			TranslateAnimation animation = new TranslateAnimation(0,
					(lo[0] + v.getWidth() / 2) - x,
					0,
					(lo[1] + v.getHeight() / 2) - y);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400);
			v.startAnimation(animation);
			animation.setFillAfter(true);
		}
		
	}
	
	/**
	 * Step 1 hides the sound button; each of the other panels sets its own visibility.
	 */
	private void setPanel1Visible(boolean visible) {

		if (visible) {
			panel1.setVisibility(View.VISIBLE);		
			soundButton.setVisibility(View.INVISIBLE);
		} else {
			panel1.setVisibility(View.INVISIBLE);
		}
	}
	

	/**
	 * Also records in correctSlotE and correctSlotF which positions hold wordPart1 and wordPart2;
	 * checkAnswer later uses them to hide both. For example, choiceOrder {3,1,0,2} gives
	 * correctSlotE=2 and correctSlotF=1.
	 */
	private void shuffleChoices() {
		choiceTexts=new String[4];

		choiceOrder= BaseCommon.getList(initialOrder);
		choiceTexts[0] = wordPart1;
		choiceTexts[1] = wordPart2;
		choiceTexts[2] = word3;
		choiceTexts[3] = word4;
		choiceE.setText(choiceTexts[choiceOrder[0]]);
		choiceF.setText(choiceTexts[choiceOrder[1]]);
		choiceG.setText(choiceTexts[choiceOrder[2]]);
		choiceH.setText(choiceTexts[choiceOrder[3]]);

		for (int i = 0; i < 4; i++) {
			if (choiceOrder[i]==0) {
				correctSlotE= i;
			} else if (choiceOrder[i]==1) {
				correctSlotF= i;
			}
		}
		
	}

	/**
	 * The hides run before the show because panel4 is shared by steps 3 and 4 and panel2 by steps
	 * 2 and 5. For example, step 4 first hides panel4 through setPanel3Visible(false), then
	 * setPanel5Visible(true) shows it again. Values outside 1..5 change nothing.
	 */
	void showStep(int i) {
		if (i == 1) {
			setPanel2Visible(false);
			setPanel3Visible(false);
			setPanel5Visible(false);
			setPanel6Visible(false);
			
			setPanel1Visible(true);
		} else if (i == 2) {
			setPanel1Visible(false);
			setPanel3Visible(false);		
			setPanel5Visible(false);
			setPanel6Visible(false);
			
			setPanel2Visible(true);
		}
		else if (i == 3) {
			setPanel1Visible(false);
			setPanel2Visible(false);		
			setPanel5Visible(false);
			setPanel6Visible(false);
			
			setPanel3Visible(true);
		} else if (i == 4) {
			setPanel1Visible(false);
			setPanel2Visible(false);		
			setPanel3Visible(false);
			setPanel6Visible(false);
			setPanel5Visible(true);
		}else if (i == 5) {
			setPanel1Visible(false);
			setPanel2Visible(false);		
			setPanel3Visible(false);
			setPanel5Visible(false);
			setPanel6Visible(true);
		}
	}

	
	
	
	private void setPanel2Visible(boolean visible) {
		if (visible) {
			panel2.setVisibility(View.VISIBLE);
			soundButton.setVisibility(View.VISIBLE);
		} else {
			panel2.setVisibility(View.INVISIBLE);
		}
	}


	private void initViews() {
		
		closeButton = (ImageView) findViewById(R.id.back);
		slotVideoBiz=new VideoBiz();
		closeButton.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3],
				scaleX, scaleY, posLeft, posTop, itemScale));
		closeButton.setOnClickListener(this);

		titleButton = (Button) findViewById(R.id.flightchess_word_title_button);
		buttonA = (Button) findViewById(R.id.flightchess_word_button_a);
		buttonB = (Button) findViewById(R.id.flightchess_word_button_b);		
		slotC = (Button) findViewById(R.id.flightchess_word_slot_c);
		slotD = (Button) findViewById(R.id.flightchess_word_slot_d);
		choiceE = (Button) findViewById(R.id.flightchess_word_choice_e);
		choiceF = (Button) findViewById(R.id.flightchess_word_choice_f);
		choiceG = (Button) findViewById(R.id.flightchess_word_choice_g);
		choiceH = (Button) findViewById(R.id.flightchess_word_choice_h);
		buttonI = (Button) findViewById(R.id.flightchess_word_button_i);
		pictureView = (ImageView) findViewById(R.id.flightchess_word_picture);
		decorView = (ImageView) findViewById(R.id.flightchess_word_decor);
		soundButton = (ImageView) findViewById(R.id.flightchess_word_sound_button);
		panel1 = (RelativeLayout) findViewById(R.id.flightchess_word_panel_1);
		panel2 = (RelativeLayout) findViewById(R.id.flightchess_word_panel_2);
		panel3 = (RelativeLayout) findViewById(R.id.flightchess_word_panel_3);
		panel4 = (RelativeLayout) findViewById(R.id.flightchess_word_panel_4);
		panel5 = (RelativeLayout) findViewById(R.id.flightchess_word_panel_5);
		panel6 = (RelativeLayout) findViewById(R.id.flightchess_word_panel_6);
	
		choiceE.setOnClickListener(this);
		choiceF.setOnClickListener(this);
		choiceG.setOnClickListener(this);
		choiceH.setOnClickListener(this);
		soundButton.setOnClickListener(this);

		
		// Choices use indices 6 to 9; onTouch reuses the same indices to snap a rejected choice
		// back to its start.
		slotVideoBiz.setViewPositionNoSuoxiao(titleButton, 0, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(buttonA, 1, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(pictureView, 2, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(buttonB, 3, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(slotC, 4, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(slotD, 5, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(choiceE, 6, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(choiceF, 7, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(choiceG, 8, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(choiceH, 9, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(buttonI, 10, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(decorView, 11, StageTwoData.bannerRects, scaleX, scaleX);
		slotVideoBiz.setViewPositionNoSuoxiao(soundButton, 12, StageTwoData.bannerRects, scaleX, scaleX);
		
		Drawable pictureDrawable;
		// Drawable.createFromPath returns null when the file cannot be decoded, which leaves the
		// picture empty.
		pictureDrawable = Drawable.createFromPath(ConstantEp.path_reading02_images + "qipic_" + wordPart1 + wordPart2 + ".png");
		pictureView.setImageDrawable(pictureDrawable);
		
		choiceE.setOnTouchListener(this);
		choiceF.setOnTouchListener(this);
		choiceG.setOnTouchListener(this);
		choiceH.setOnTouchListener(this);

		// Runs after all buttons are found, because it writes their texts; the sequence runnable
		// starts only once the views are ready.
		shuffleChoices();
		applyTextSizes();
		showStep(1);
		
		startPlayTask();
	}

	private void setPanel3Visible(boolean visible) {
		if (visible) {
			panel3.setVisibility(View.VISIBLE);
			panel4.setVisibility(View.VISIBLE);			
			soundButton.setVisibility(View.VISIBLE);
		} else {
			panel3.setVisibility(View.INVISIBLE);
			panel4.setVisibility(View.INVISIBLE);			
		}
	}

	/**设置字的大小*/
	private void applyTextSizes() {
		titleButton.setText(wordPart1);
		buttonA.setText(wordPart2);
		buttonB.setText(wordPart1 + wordPart2);
		buttonI.setText(wordPart1 + wordPart2);
		// There are three width bands. For example, width 1920 gives scaleX 1.5 and a title size
		// of 120*1.5/1.3 ≈ 138; width 1280 gives 140; width 2560 gives 120*2/1.5 = 160.
		if (width>=1700&&width<=1920) {
			titleButton.setTextSize(120 * scaleX/1.3f);
			buttonA.setTextSize(120 * scaleX/1.3f);
			buttonB.setTextSize(40 * scaleX/1.3f);
			buttonI.setTextSize(100 * scaleX/1.3f);
			slotC.setTextSize(80 * scaleX/1.3f);
			slotD.setTextSize(80 * scaleX/1.3f);
			choiceE.setTextSize(50 * scaleX/1.3f);
			choiceF.setTextSize(50 * scaleX/1.3f);
			choiceG.setTextSize(50 * scaleX/1.3f);
			choiceH.setTextSize(50 * scaleX/1.3f);
		}else if(width>1920){
			titleButton.setTextSize(120 * scaleX/1.5f);
			buttonA.setTextSize(120 * scaleX/1.5f);
			buttonB.setTextSize(40 * scaleX/1.5f);
			buttonI.setTextSize(100 * scaleX/1.5f);
			slotC.setTextSize(80 * scaleX/1.5f);
			slotD.setTextSize(80 * scaleX/1.5f);
			choiceE.setTextSize(50 * scaleX/1.5f);
			choiceF.setTextSize(50 * scaleX/1.5f);
			choiceG.setTextSize(50 * scaleX/1.5f);
			choiceH.setTextSize(50 * scaleX/1.5f);	
		}else{
		titleButton.setTextSize(140 * scaleX);
		buttonA.setTextSize(140 * scaleX);
		buttonB.setTextSize(50 * scaleX);
		buttonI.setTextSize(120 * scaleX);
		slotC.setTextSize(100 * scaleX);
		slotD.setTextSize(100 * scaleX);
		choiceE.setTextSize(60 * scaleX);
		choiceF.setTextSize(60 * scaleX);
		choiceG.setTextSize(60 * scaleX);
		choiceH.setTextSize(60 * scaleX);
		}
	}

	private void setPanel5Visible(boolean visible) {
		if (visible) {
			panel5.setVisibility(View.VISIBLE);
			panel4.setVisibility(View.VISIBLE);			
			soundButton.setVisibility(View.VISIBLE);
		} else {
			panel5.setVisibility(View.INVISIBLE);
			panel4.setVisibility(View.INVISIBLE);	
		}
	}

	/**
	 * Acts on pressedId and selectedSlot from the last accepted drop. It clears the fill-after
	 * animation, hides the dropped button, and for a correct part fills its slot, plays its sound
	 * and counts it. A hidden button takes no further touches, so each part is counted once.
	 */
	final void checkAnswer() {
		if (pressedId==R.id.flightchess_word_choice_e) {
			choiceE.clearAnimation();
			choiceE.setVisibility(View.GONE);
		} else if (pressedId==R.id.flightchess_word_choice_f) {
			choiceF.clearAnimation();
			choiceF.setVisibility(View.GONE);
		} else if(pressedId==R.id.flightchess_word_choice_g){
			choiceG.clearAnimation();
			choiceG.setVisibility(View.GONE);
		} else if(pressedId==R.id.flightchess_word_choice_h){
			choiceH.clearAnimation();
			choiceH.setVisibility(View.GONE);
		}
		if (selectedSlot==0) {
			slotC.setText(wordPart1);//开头字母
			playWordSound(wordPart1);
			correctCount++;
		} else if(selectedSlot==1){
			slotD.setText(wordPart2);//结尾字母
			playWordSound(wordPart2);
			correctCount++;
		}
		
		// At two correct parts, both slots are filled, both correct buttons are hidden by their
		// recorded positions, and the ending runnable starts.
		if (correctCount>=2) {
			if (correctCount==2&&firstTry) {
				EventTracker.logEvent(context, "WordCorrectOnce");
			}
			EventTracker.logEvent(context, "AnswerCorrect");
			slotC.setText(wordPart1);//开头字母
			slotD.setText(wordPart2);//结尾字母
		
			if (correctSlotE==0||correctSlotF==0) {
				choiceE.clearAnimation();
				choiceE.setVisibility(View.GONE);
			}
			if (correctSlotE==1||correctSlotF==1) {
				choiceF.clearAnimation();
				choiceF.setVisibility(View.GONE);
			}
			if (correctSlotE==2||correctSlotF==2) {
				choiceG.clearAnimation();
				choiceG.setVisibility(View.GONE);
			}
			if (correctSlotE==3||correctSlotF==3) {
				choiceH.clearAnimation();
				choiceH.setVisibility(View.GONE);
			}
			
			startNextTask();
		}
		// Clearing the drag lock lets onTouch accept the next button.
		pressedId=0;
	}
	
	private void startPlayTask() {
		Thread t = new Thread(new FlightChessWordAfricaSequenceRunnable(this));
		t.start();
		
	}
	
	/**
	 * Needs getWordType to have filled both pools first, which initData does.
	 */
	private void getRandZimu() {
			
		word3=firstWords[BaseCommon.randData(firstCount)];
		word4=secondWords[BaseCommon.randData(secondCount)];
		
	}
	private void getWordType(){
		int i, ii;
	
		
			int j=0;
			for (i = 0; i < StageTwoData.letterKeys.length; i++) {
				
				if (!StageTwoData.letterKeys[i].equals(wordPart1)) {
					firstWords[j] = StageTwoData.letterKeys[i];
					j++;
				}
				
			}
			// i is reused here as the write index into secondWords while ii walks prefixes.
			for (i = 0, ii = 0; ii < StageTwoData.prefixes.length; ii++) {
				
				if (!StageTwoData.prefixes[ii].equals(wordPart2)) {
					secondWords[i] = StageTwoData.prefixes[ii];
					i++;
				}
			
		}
	
	}
	
	private void startNextTask() {
		Thread t = new Thread(new FlightChessWordAfricaEndingRunnable(this));
		t.start();
	}
	
	private void runDelayedTask() {
		Thread t = new Thread(new FlightChessWordAfricaDelayRunnable(this));
		t.start();
	}
	
	private void setPanel6Visible(boolean visible) {
		if (visible) {
			panel2.setVisibility(View.VISIBLE);
			panel6.setVisibility(View.VISIBLE);
			soundButton.setVisibility(View.INVISIBLE);
		} else {
			panel2.setVisibility(View.INVISIBLE);
			panel6.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Called before finish from the back key and the close button, and again from onDestroy for
	 * any other path.
	 */
	private void releasePlayers() {
			if (wordPlayer != null) {
				wordPlayer.release();
				wordPlayer = null;
			}
			if (pinyinPlayer != null) {
				pinyinPlayer.release();
				pinyinPlayer = null;
			}	
	}

	/**
	 * The word player is only paused, but a playing pinyin player is released, so the cut-off
	 * sound is not resumed.
	 */
	private void pausePlayers() {
		try{
			if (wordPlayer != null && wordPlayer.isPlaying()) {
				wordPlayer.pause();
			}
			if (pinyinPlayer != null && pinyinPlayer.isPlaying()) {
				pinyinPlayer.pause();
				pinyinPlayer.release();
				pinyinPlayer=null;
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Runs in onDestroy to drop the image and background references held by the views.
	 */
	private void clearViews() {
		closeButton.setImageResource(0);
		pictureView.setImageDrawable(null);
		decorView.setBackgroundResource(0);
		soundButton.setImageResource(0);
		
		titleButton.setBackgroundResource(0);
		buttonA.setBackgroundResource(0);
		buttonB.setBackgroundResource(0);
		slotC.setBackgroundResource(0);
		slotD.setBackgroundResource(0);
		choiceE.setBackgroundResource(0);
		choiceF.setBackgroundResource(0);
		choiceG.setBackgroundResource(0);
		choiceH.setBackgroundResource(0);
		buttonI.setBackgroundResource(0);
		
	}
	public void playWordSound(String name) {
		try {
			if (pinyinPlayer != null) {
				pinyinPlayer.release();
				pinyinPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			pinyinPlayer = new MediaPlayer();
			pinyinPlayer.reset();
			// Plays path_pinyipin + name + ".mp3"; the sound button passes wordPart1+wordPart2 for
			// the whole word.
			pinyinPlayer.setDataSource(ConstantEp.path_pinyipin+ name + ".mp3");
			pinyinPlayer.setLooping(false);
			pinyinPlayer.prepare();
		} catch (Exception e) {
		}
		try {
			pinyinPlayer.start();
			pinyinPlayer.setOnCompletionListener(new FlightChessWordAfricaCompletionListener(this));
			pinyinPlayer.setOnErrorListener(new FlightChessWordAfricaErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/*-------------------以下为生命周期相关方法----------------------------*/
	
	@Override
	public void onClick(View v) {
		if (v==soundButton) {		
			playWordSound(wordPart1+wordPart2);
		}else if(v==closeButton){
			releasePlayers();
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_flightchess_word);
		// initData must run first because initViews reads the scales, word parts and distractors
		// it sets.
		initData();
		initViews();
	
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		paused = true;
		releasePlayers();
		clearViews();	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			releasePlayers();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		paused = true;
		
		pausePlayers();
		MediaCommon.pauseMediaplay();
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A branch runs only after an onPause; it restarts the part of the sequence that
		// resumeState names.
		if (paused && resumeState == 0) {
			paused = false;
			resumeState = 0;
			handler.sendMessage(handler.obtainMessage(5));
		} else if (paused && resumeState == 1) {
			paused = false;
			resumeState = 0;
			startNextTask();
		} else if (paused && resumeState == 2) {
			paused = false;
			resumeState = 0;
			startPlayTask();
		}
		// Always reset, so the first onResume after onCreate only clears the flags.
		paused = false;
		resumeState = 0;

		getWindow().getDecorView().setKeepScreenOn(true);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on other buttons during a drag are still consumed by returning true, but they
		// are ignored.
		if (pressedId==0||pressedId==v.getId()) {
			selectSlot(v);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		
			touching=true;
			dragWidth=v.getWidth();
			dragHeight=v.getHeight();
			touchDownX=event.getX();
			touchDownY=event.getY();	
			break;
		case MotionEvent.ACTION_MOVE:
			
			// 控件新的左上角位置
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - touchDownY);
		
			if (dragX + dragWidth > width) {
				dragX = width - dragWidth;
			}
			if (dragY + dragHeight > height) {
				dragY = height - dragHeight;
			}

			v.setLayoutParams(LayoutParameters.setViewPositionParams(dragWidth, dragHeight, dragX, dragY));
			break;

		case MotionEvent.ACTION_UP:
			int[] lo = new int[2];
			Rect rect1 = new Rect();
			
			// A distractor is compared against slotC, but the condition below also needs slot 0 or
			// 1, so it always falls to the rejection branch.
			if (selectedSlot==0) {
				slotC.getLocationOnScreen(lo);
				slotC.getGlobalVisibleRect(rect1);
			} else if (selectedSlot==1) {
				slotD.getLocationOnScreen(lo);
				slotD.getGlobalVisibleRect(rect1);
			} else {
				slotC.getLocationOnScreen(lo);
				slotC.getGlobalVisibleRect(rect1);
			}
			
			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			
			// Overlap with the matching slot's visible rect accepts the drop. Otherwise the drop
			// counts as wrong and the button snaps back. The error sound plays only for
			// distractors, so a correct part dropped off target just returns silently.
			if ((selectedSlot==0||selectedSlot==1)&&Rect.intersects(rect1, rect)) {
				animateToTarget(v,dragX,dragY);
			}else{
				EventTracker.logEvent(context, "AnswerIncorrect");
				firstTry=false;
				int id=v.getId();
				if (selectedSlot!=0&&selectedSlot!=1) {
					MediaCommon.playFuxiError(context);
				}
				if (id==R.id.flightchess_word_choice_e) {
					slotVideoBiz.setViewPositionNoSuoxiao(choiceE, 6, StageTwoData.bannerRects, scaleX, scaleX);
				} else if (id==R.id.flightchess_word_choice_f) {
					slotVideoBiz.setViewPositionNoSuoxiao(choiceF, 7, StageTwoData.bannerRects, scaleX, scaleX);
				} else if(id==R.id.flightchess_word_choice_g){
					slotVideoBiz.setViewPositionNoSuoxiao(choiceG, 8, StageTwoData.bannerRects, scaleX, scaleX);
				} else if(id==R.id.flightchess_word_choice_h){
					slotVideoBiz.setViewPositionNoSuoxiao(choiceH, 9, StageTwoData.bannerRects, scaleX, scaleX);
				}
				pressedId=0;
			
			}
			break;
		}
		}
		return true;
	}

}
