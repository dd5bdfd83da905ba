/*
 * A word-building drill: the picture of a word is shown, and the learner drags the word's two
 * syllables from four cards onto two target slots. The two wrong cards carry syllables drawn from
 * the same tables. onCreate reads the syllables from the intent, builds the distractors, lays out
 * every view and starts the speak-sequence task. onTouch moves one card at a time. A correct drop
 * slides the card onto its slot. checkAnswer then fills the slot, and once both syllables are
 * placed it starts the round-end task. onPause marks the activity paused, and onResume restarts
 * the step recorded in pendingAction.
 */
package com.renlavex.raz.activity_ep;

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
import com.renlavex.raz.data.StageOneData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class FlightChessWordActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Ratios of the screen size to a 1280 by 720 layout. initViews passes scaleX for both axes
	 * when it places views, and applyTextSizes scales fonts by scaleX alone.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	private MediaPlayer mediaPlayer = null;
	/**
	 * Holds the current syllable or word clip; playSyllable releases any previous one before it
	 * makes a new one.
	 */
	MediaPlayer effectPlayer = null;

	/**
	 * These, with scale, are passed only to the back button's layout call, and nothing here
	 * changes them from 0, 0 and 1.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1;

	private ImageView backButton; //  返回按钮
	private ImageView pictureView;  // 单词图片
	private ImageView pointerView;
	private ImageView soundIcon;  // 播放声音图标

	private RelativeLayout panelOne, panelTwo, panelThree, panelFour, panelFive, panelSix;

	private int stateFlag = 0;
	/**
	 * The target word's two syllables from the intent; the picture file name, the whole-word clip
	 * and the card texts are built from them.
	 */
	String firstSyllable = "", secondSyllable = "";
	private String randomFirst = "", randomSecond = "";
	private int randomIndex = 0;

	Button topLabelOne, exitButton, replayButton;
	private Button cornerImage, card1, card2, card3, card4, card5, card6;
	/**
	 * Index 0 is the first syllable, 1 the second, and 2 and 3 the distractors.
	 */
	private String[] choiceTexts;
	private int[] initialOrder = { 0, 1, 2, 3 };
	/**
	 * choiceOrder[i] is the choiceTexts index shown on card i, where positions 0 to 3 are card2 to
	 * card5.
	 */
	private int[] choiceOrder;
	/**
	 * Set by selectChoice on every touch event: 0 if the dragged card carries the first syllable,
	 * 1 for the second, -1 for a distractor.
	 */
	private int selectedIndex = -1;
	/**
	 * Id of the card being dragged; 0 means none. After a good drop it stays set until checkAnswer
	 * clears it, so no other card can be grabbed while one slides into place.
	 */
	private int touchedViewId = 0;
	private int correctCount = 0;
	/**
	 * Card positions, 0 to 3, of the first and second syllables; checkAnswer hides both cards when
	 * the word is done.
	 */
	private int zeroSlot;
	private int oneSlot;
	private int dragWidth, dragHeight;
	/**
	 * Top-left of the dragged card during ACTION_MOVE; animateToSlot subtracts it so the slide
	 * ends on the target.
	 */
	private int dragOffsetX, dragOffsetY;
	private boolean isTouching = false;
	/**
	 * Finger position inside the card at ACTION_DOWN, so the card keeps the same offset under the
	 * finger while it moves.
	 */
	private float touchStartX, touchStartY;
	Context context;
	private String[] wordPoolFirst;
	private String[] wordPoolSecond;
	private int firstPoolSize, secondPoolSize;
	boolean isPaused = false;
	boolean hintEnabled = false;
	/**
	 * Cleared by any missed drop; checkAnswer logs WordCorrectOnce only while it is still true.
	 */
	private boolean firstAttempt = true;
	private VideoBiz videoBiz;
	private VideoBiz positionBiz;
	/**
	 * onResume maps 0 to handler message 5, 1 to the round-end task and 2 to the speak task, but
	 * only after an onPause.
	 */
	int pendingAction = 0;  // which task to restart on resume
	/**
	 * 2 selects the reading02 picture folder and the pinyin clip folder; 1 and any other value use
	 * the reading01 paths.
	 */
	private int readingType = 0;
	/**
	 * The steps run in a fixed order. Syllables are read before getWordType, which leaves them out
	 * of the pools. getRandZimu reads those pools, and initViews must come last because
	 * setupChoices puts the distractors on the cards.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flight_chess_word_activity);
		context = this;
		scaleX = width/1280f;
		scaleY = height/720f;
		pendingAction = 0;
		readingType = getIntent().getIntExtra("type", 0);
		firstSyllable = getIntent().getExtras().getString("zimu1");
		secondSyllable = getIntent().getExtras().getString("zimu2");
		hintEnabled = getIntent().getBooleanExtra("tishi", false);
		// Each pool is one shorter than its table: room for every entry except the one equal to
		// the chosen syllable.
		firstPoolSize = StageOneData.letterKeys.length-1;
		secondPoolSize = StageOneData.prefixes.length-1;
		wordPoolFirst = new String[firstPoolSize];
		wordPoolSecond = new String[secondPoolSize];
		getWordType();
		getRandZimu();
		randomIndex = BaseCommon.randData(5);
		videoBiz = new VideoBiz();
		initViews();
	}
	/**
	 * On first launch isPaused is false, so nothing restarts. Both flags are cleared afterwards in
	 * every case, so the next pause starts clean.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(isPaused && pendingAction == 0){
			isPaused = false;
			pendingAction = 0;
			handler.sendMessage(handler.obtainMessage(5));
		}else if(isPaused && pendingAction == 1) {
			isPaused = false;
			pendingAction = 0;
			startRoundThread();
		}else if(isPaused && pendingAction == 2) {
			isPaused = false;
			pendingAction = 0;
			startSpeakThread();
		}
		isPaused = false;
		pendingAction = 0;
		getWindow().getDecorView().setKeepScreenOn(true);
	}
	/**
	 * Marks the pause so that onResume restarts the pending step; keep-screen-on is dropped here
	 * and set again on resume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		pausePlayers();
		MediaCommon.pauseMediaplay();
		getWindow().getDecorView().setKeepScreenOn(false);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isPaused = true;
		releasePlayers();
		clearViews();
	}
	/**
	 * Back releases both players before finishing and consumes the key; other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			releasePlayers();
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}               
	}
	/**
	 * Views are placed from bannerRects indexes 0 to 12. card2 to card5 use 6 to 9, and onTouch
	 * reuses those indexes to snap a missed card back, so both places must change together.
	 */
	private void initViews() 
	{
		backButton = (ImageView)findViewById(R.id.iv_fchess2_back00001);
		positionBiz = new VideoBiz();
		backButton.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0], ViewLayoutTables.rectSetUpperZ[0][1], 
				ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3], scaleX, scaleY, offsetX, offsetY, scale));
		backButton.setOnClickListener(this);
		topLabelOne = (Button)findViewById(R.id.tv_fchess2_english_text01);
		exitButton =(Button)findViewById(R.id.tv_fchess2_letter_text01);;
		replayButton = (Button)findViewById(R.id.tv_fchess2_spelling_text01);
		cornerImage = (Button)findViewById(R.id.iv_fchess2_choice01);
		card1 = (Button)findViewById(R.id.iv_fchess2_right_choice03);
		card2 = (Button)findViewById(R.id.iv_fchess2_choice02_fly01);
		card3 = (Button)findViewById(R.id.iv_fchess2_choice02_fly02_text02);
		card4 = (Button)findViewById(R.id.iv_fchess2_choice02_fly03_text03);
		card5 = (Button)findViewById(R.id.iv_fchess2_choice02_fly04_text04);
		card6 = (Button)findViewById(R.id.iv_fchess2_choice03_text01);
		pictureView = (ImageView)findViewById(R.id.iv_fchess2_right_choice01);
		pointerView =(ImageView)findViewById(R.id.iv_fchess2_choice02_fly01002);
		soundIcon = (ImageView)findViewById(R.id.iv_fchess2_role_icon02);
		panelOne = (RelativeLayout)findViewById(R.id.rl_fchess2_scene);
		panelTwo = (RelativeLayout)findViewById(R.id.rl_fchess2_anylayer_task01);
		panelThree = (RelativeLayout)findViewById(R.id.rl_fchess2_anylayer_task02);
		panelFour = (RelativeLayout)findViewById(R.id.rl_fchess2_anylayer_task03);
		panelFive = (RelativeLayout)findViewById(R.id.rl_fchess2_anylayer_task04);
		panelSix = (RelativeLayout)findViewById(R.id.rl_fchess2_anylayer_task05);
		card2.setOnClickListener(this);
		card3.setOnClickListener(this);
		card4.setOnClickListener(this);
		card5.setOnClickListener(this);
		soundIcon.setOnClickListener(this);
		positionBiz.setViewPositionNoSuoxiao(topLabelOne, 0, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(exitButton, 1, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(pictureView, 2, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(replayButton, 3, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(cornerImage, 4, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(card1, 5, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(card2, 6, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(card3, 7, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(card4, 8, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(card5, 9, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(card6, 10, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(pointerView, 11, StageOneData.bannerRects, scaleX, scaleX);
		positionBiz.setViewPositionNoSuoxiao(soundIcon, 12, StageOneData.bannerRects, scaleX, scaleX);
		Drawable drawable;
		// The picture is qipic_ plus both syllables, e.g. syllables "ca" and "t" give
		// qipic_cat.png. Type 2 reads it from the reading02 folder, and every other type from
		// reading01.
		if(readingType == 1)
			drawable = Drawable.createFromPath(ConstantEp.path_reading01_images+"qipic_"+firstSyllable+secondSyllable+".png");
		else if(readingType == 2)
			drawable = Drawable.createFromPath(ConstantEp.path_reading02_images+"qipic_"+firstSyllable+secondSyllable+".png");
		else
			drawable = Drawable.createFromPath(ConstantEp.path_reading01_images+"qipic_"+firstSyllable+secondSyllable+".png");
		pictureView.setImageDrawable(drawable);
		card2.setOnTouchListener(this);
		card3.setOnTouchListener(this);
		card4.setOnTouchListener(this);
		card5.setOnTouchListener(this);
		setupChoices();
		applyTextSizes();
		showStage(1);
		startSpeakThread();
	}
	/**
	 * Example: choiceOrder {2,0,3,1} puts randomFirst on card2, firstSyllable on card3,
	 * randomSecond on card4 and secondSyllable on card5. The loop then sets zeroSlot to 1 and
	 * oneSlot to 3.
	 */
	private void setupChoices() 
	{
		choiceTexts = new String[4];
		choiceOrder = BaseCommon.getList(initialOrder);
		choiceTexts[0] = firstSyllable;
		choiceTexts[1] = secondSyllable;
		choiceTexts[2] = randomFirst;
		choiceTexts[3] = randomSecond;
		card2.setText(choiceTexts[choiceOrder[0]]);
		card3.setText(choiceTexts[choiceOrder[1]]);
		card4.setText(choiceTexts[choiceOrder[2]]);
		card5.setText(choiceTexts[choiceOrder[3]]);
		for(int i = 0; i < 4; i++){
			if(choiceOrder[i] == 0){
				zeroSlot = i;
			}else if(choiceOrder[i] == 1){
				oneSlot = i;
			}
		}
	}
	/**
	 * Fonts use three width bands. At width 1920, scaleX is 1.5, so topLabelOne gets 120*1.5/1.3,
	 * about 138.5. At width 1280, scaleX is 1, so it gets 140.
	 */
	private void applyTextSizes() 
	{
		topLabelOne.setText(firstSyllable);
		exitButton.setText(secondSyllable);
		replayButton.setText(firstSyllable+secondSyllable);
		card6.setText(firstSyllable+secondSyllable);
		if(width >= 1700 && width <= 1920){
			topLabelOne.setTextSize((120f*scaleX)/1.3f);
			exitButton.setTextSize((120f*scaleX)/1.3f);
			replayButton.setTextSize((40f*scaleX)/1.3f);
			card6.setTextSize((100f*scaleX)/1.3f);
			cornerImage.setTextSize((80f*scaleX)/1.3f);
			card1.setTextSize((80f*scaleX)/1.3f);
			card2.setTextSize((50f*scaleX)/1.3f);
			card3.setTextSize((50f*scaleX)/1.3f);
			card4.setTextSize((50f*scaleX)/1.3f);
			card5.setTextSize((50f*scaleX)/1.3f);
		}else if(width > 1920){
			topLabelOne.setTextSize((120f*scaleX)/1.5f);
			exitButton.setTextSize((120f*scaleX)/1.5f);
			replayButton.setTextSize((40f*scaleX)/1.5f);
			card6.setTextSize((100f*scaleX)/1.5f);
			cornerImage.setTextSize((80f*scaleX)/1.5f);
			card1.setTextSize((80f*scaleX)/1.5f);
			card2.setTextSize((50f*scaleX)/1.5f);
			card3.setTextSize((50f*scaleX)/1.5f);
			card4.setTextSize((50f*scaleX)/1.5f);
			card5.setTextSize((50f*scaleX)/1.5f);
		}else{
			topLabelOne.setTextSize(140f*scaleX);
			exitButton.setTextSize(140f*scaleX);
			replayButton.setTextSize(50f*scaleX);
			card6.setTextSize(120f*scaleX);
			cornerImage.setTextSize(100f*scaleX);
			card1.setTextSize(100f*scaleX);
			card2.setTextSize(60f*scaleX);
			card3.setTextSize(60f*scaleX);
			card4.setTextSize(60f*scaleX);
			card5.setTextSize(60f*scaleX);
		}
	}
	/**
	 * The target panel is shown last because panels overlap. Stage 3 hides panelFour with
	 * setPanelFourVisible(false), then setPanelThreeVisible(true) shows it again; stage 5 does the
	 * same with panelTwo. Values other than 1 to 5 change nothing.
	 */
	void showStage(int stage) 
	{
		if(stage==1)
		{
			setPanelTwoVisible(false);
			setPanelThreeVisible(false);
			setPanelFourVisible(false);
			setPanelFiveVisible(false);
			setPanelOneVisible(true);
		}
		else if(stage==2)
		{
			setPanelOneVisible(false);
			setPanelThreeVisible(false);
			setPanelFourVisible(false);
			setPanelFiveVisible(false);
			setPanelTwoVisible(true);
		}
		else if(stage==3)
		{
			setPanelOneVisible(false);
			setPanelTwoVisible(false);
			setPanelFourVisible(false);
			setPanelFiveVisible(false);
			setPanelThreeVisible(true);
		}
		else if(stage==4)
		{
			setPanelOneVisible(false);
			setPanelTwoVisible(false);
			setPanelThreeVisible(false);
			setPanelFiveVisible(false);
			setPanelFourVisible(true);
		}
		else if(stage==5)
		{
			setPanelOneVisible(false);
			setPanelTwoVisible(false);
			setPanelThreeVisible(false);
			setPanelFourVisible(false);
			setPanelFiveVisible(true);
		}
	}
	/**
	 * The setters touch soundIcon only when showing, so the icon follows the last panel shown:
	 * hidden at stages 1 and 5, visible at 2 to 4.
	 */
	private void setPanelOneVisible(boolean visible) 
	{
		if(visible)
		{
			panelOne.setVisibility(View.VISIBLE);
			soundIcon.setVisibility(View.INVISIBLE);
		}
		else
			panelOne.setVisibility(View.INVISIBLE);
	}
	private void setPanelTwoVisible(boolean visible)
	{
		if(visible)
		{
			panelTwo.setVisibility(View.VISIBLE);
			soundIcon.setVisibility(View.VISIBLE);
		}
		else
			panelTwo.setVisibility(View.INVISIBLE);
	}
	private void setPanelThreeVisible(boolean visible)
	{
		if(visible)
		{
			panelThree.setVisibility(View.VISIBLE);
			panelFour.setVisibility(View.VISIBLE);
			soundIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			panelThree.setVisibility(View.INVISIBLE);
			panelFour.setVisibility(View.INVISIBLE);
		}
	}
	private void setPanelFourVisible(boolean visible)
	{
		if(visible)
		{
			panelFive.setVisibility(View.VISIBLE);
			panelFour.setVisibility(View.VISIBLE);
			soundIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			panelFive.setVisibility(View.INVISIBLE);
			panelFour.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Stage five reuses panelTwo and adds panelSix on top of it.
	 */
	private void setPanelFiveVisible(boolean visible)
	{
		if(visible)
		{
			panelTwo.setVisibility(View.VISIBLE);
			panelSix.setVisibility(View.VISIBLE);
			soundIcon.setVisibility(View.INVISIBLE);
		}
		else
		{
			panelTwo.setVisibility(View.INVISIBLE);
			panelSix.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Each call starts a fresh thread for the task, which is given this activity; onResume calls
	 * it again when pendingAction is 2.
	 */
	private void startSpeakThread()
	{
		new Thread(new FlightChessWordSequenceTask(this)).start();
	}
	private void startRoundThread()
	{
		new Thread(new FlightChessWordEndTask(this)).start();
	}
	/**
	 * Must run after getWordType. The pools leave out the chosen syllables, so randomFirst never
	 * equals firstSyllable and randomSecond never equals secondSyllable.
	 */
	private void getRandZimu()
	{
		randomFirst = wordPoolFirst[BaseCommon.randData(8)];
		randomSecond = wordPoolSecond[BaseCommon.randData(8)];
	}
	/**
	 * Walks the first nine entries of both tables. Each entry that differs from the chosen
	 * syllable is packed in order into its pool, so the pools hold every other syllable.
	 */
	private void getWordType()
	{
		int firstIndex = 0, secondIndex = 0;
		for(int idx=0; idx<9; idx++)
		{
			if(!StageOneData.letterKeys[idx].equals(firstSyllable))
				wordPoolFirst[firstIndex++] = StageOneData.letterKeys[idx];
			if(!StageOneData.prefixes[idx].equals(secondSyllable))
				wordPoolSecond[secondIndex++] = StageOneData.prefixes[idx];
		}
	}
	/**
	 * Nulling each reference makes the null checks here and in playSyllable skip it later; any
	 * exception is ignored.
	 */
	private void releasePlayers()
	{
		try 
		{
			if(mediaPlayer!=null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(effectPlayer!=null)
			{
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Pauses the main player; an effect that was playing is released and its reference dropped.
	 */
	private void pausePlayers()
	{
		try
		{
			if(mediaPlayer!=null && mediaPlayer.isPlaying())
				mediaPlayer.pause();
			if(effectPlayer!=null && effectPlayer.isPlaying()){
				effectPlayer.release();
				effectPlayer = null;
			}
		}
		catch (Exception e) {
		}
	}
	/**
	 * Called from onDestroy to drop the images and backgrounds the views still hold.
	 */
	private void clearViews() 
	{
		backButton.setImageResource(0);
		pictureView.setImageDrawable(null);
		pointerView.setBackgroundResource(0);
		soundIcon.setImageResource(0);
		topLabelOne.setBackgroundResource(0);
		exitButton.setBackgroundResource(0);
		replayButton.setBackgroundResource(0);
		cornerImage.setBackgroundResource(0);
		card1.setBackgroundResource(0);
		card2.setBackgroundResource(0);
		card3.setBackgroundResource(0);
		card4.setBackgroundResource(0);
		card5.setBackgroundResource(0);
		card6.setBackgroundResource(0);
	}
	/**
	 * onResume posts message 5 to this handler; the handler is built with this activity.
	 */
	Handler handler = new FlightChessWordHandler(this);
	/**
	 * Only one clip plays at a time: the old player is released before the new one is made. The
	 * name maps to an mp3 in the folder picked by readingType.
	 */
	public void playSyllable(String letterName)
	{
		try
		{
			if(effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		try 
		{	
			// prepare runs synchronously, so loading finishes before start. A load failure is
			// swallowed here, and the next block catches whatever start then throws.
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			if(readingType == 1)
				effectPlayer.setDataSource(ConstantEp.path_reading01 + "flightchess/" + letterName + ".mp3");
			else if(readingType == 2)
				effectPlayer.setDataSource(ConstantEp.path_pinyipin + letterName + ".mp3");
			else
				effectPlayer.setDataSource(ConstantEp.path_reading01 + "flightchess/" + letterName + ".mp3");
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
		}
		catch(Exception e)
		{
		}
		try 
		{
			effectPlayer.start();
			// The completion and error listeners are given this activity, so clip end and clip
			// errors go back to it.
			effectPlayer.setOnCompletionListener(new FlightChessWordCompletionListener(this));
			effectPlayer.setOnErrorListener(new FlightChessWordErrorListener(this));
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Drags one card with the finger, and on release either accepts it or snaps it back.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		// While one card is locked, events from the other three are consumed without effect.
		if(touchedViewId!=0 && touchedViewId!=view.getId())
			return true;
		selectChoice(view);
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			isTouching = true;
			dragWidth = view.getWidth();
			dragHeight = view.getHeight();
			touchStartX = event.getX();
			touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Offset is the finger's screen position minus its point inside the card. With screen
			// width 1280, card width 120, raw x 1250 and touchStartX 40, dragOffsetX is 1210.
			// 1210+120 exceeds 1280, so it is clamped to 1160.
			dragOffsetX = (int) (event.getRawX() - touchStartX);
			dragOffsetY = (int) (event.getRawY() - touchStartY);
			if (dragOffsetX + dragWidth > width) 
				dragOffsetX = width - dragWidth;
			if (dragOffsetY + dragHeight > height) 
				dragOffsetY = height - dragHeight;
			view.setLayoutParams(LayoutParameters.setViewPositionParams(dragWidth, dragHeight, dragOffsetX, dragOffsetY));
			break;
		// The first syllable targets cornerImage and the second targets card1. Distractors are
		// measured against cornerImage but always fail the check below.
		case MotionEvent.ACTION_UP:
			int[] targetLocation = new int[2];
			Rect targetRect = new Rect();
			if(selectedIndex==0)
			{
				cornerImage.getLocationOnScreen(targetLocation);
				cornerImage.getGlobalVisibleRect(targetRect);
			}
			else if(selectedIndex==1)
			{
				card1.getLocationOnScreen(targetLocation);
				card1.getGlobalVisibleRect(targetRect);
			}
			else
			{
				cornerImage.getLocationOnScreen(targetLocation);
				cornerImage.getGlobalVisibleRect(targetRect);
			}
			Rect cardRect = new Rect();
			view.getGlobalVisibleRect(cardRect);
			// A drop counts only for one of the two correct cards whose on-screen rectangle
			// overlaps its own target.
			if((selectedIndex==0 || selectedIndex==1) && Rect.intersects(targetRect, cardRect))
				animateToSlot(view, dragOffsetX, dragOffsetY);
			else
			{
				// Any other drop counts as a miss, including a correct card dropped away from its
				// slot; firstAttempt is cleared either way.
				EventTracker.logEvent(context, "AnswerIncorrect");
				firstAttempt = false;
				int viewId = view.getId();
				// The error sound plays only for a distractor; a correct card dropped in the wrong
				// place just returns silently.
				if(selectedIndex==0 || selectedIndex==1){}
				else
					MediaCommon.playFuxiError(context);
				if(viewId==R.id.iv_fchess2_choice02_fly01)
					positionBiz.setViewPositionNoSuoxiao(card2, 6, StageOneData.bannerRects, scaleX, scaleX);
				else if(viewId==R.id.iv_fchess2_choice02_fly02_text02)
					positionBiz.setViewPositionNoSuoxiao(card3, 7, StageOneData.bannerRects, scaleX, scaleX);
				else if(viewId==R.id.iv_fchess2_choice02_fly03_text03)
					positionBiz.setViewPositionNoSuoxiao(card4, 8, StageOneData.bannerRects, scaleX, scaleX);
				else if(viewId==R.id.iv_fchess2_choice02_fly04_text04)
					positionBiz.setViewPositionNoSuoxiao(card5, 9, StageOneData.bannerRects, scaleX, scaleX);
				// Releasing the lock here lets any card be dragged again.
				touchedViewId=0;
			}
			break;
		}
		return true;
	}
	/**
	 * Runs on every touch event: it locks the touched card, raises it above the others and
	 * resolves which syllable it carries.
	 */
	private void selectChoice(View view)
	{
		touchedViewId = view.getId();
		selectedIndex = -1;
		if (view == card2) 
		{
			card2.bringToFront();
			selectedIndex = choiceStateAt(0);
		} 
		else if (view == card3) 
		{
			card3.bringToFront();
			selectedIndex = choiceStateAt(1);
		} 
		else if (view == card4) 
		{
			card4.bringToFront();
			selectedIndex = choiceStateAt(2);
		} 
		else if (view == card5) 
		{
			card5.bringToFront();
			selectedIndex = choiceStateAt(3);
		}
	}
	/**
	 * Example: with choiceOrder {2,0,3,1}, index 1 gives 0, index 3 gives 1, and indexes 0 and 2
	 * give -1.
	 */
	private int choiceStateAt(int index)
	{
		return choiceOrder[index]==0 ? 0 : choiceOrder[index]==1 ? 1 : -1;
	}
	/**
	 * The cards also send clicks here but are ignored. The sound icon plays the whole-word clip,
	 * named by both syllables joined.
	 */
	@Override
	public void onClick(View view) 
	{
		if(view==soundIcon)
		{
			playSyllable(firstSyllable+secondSyllable);
		}
		else if(view==backButton)
		{
			releasePlayers();
			finish();
		}
	}
	/**
	 * Hides the dropped card, shows its syllable in its slot, plays it and counts it. Clearing
	 * touchedViewId at the end frees the drag lock.
	 */
	final void checkAnswer() {
		if (touchedViewId == R.id.iv_fchess2_choice02_fly01) {
			card2.clearAnimation();
			card2.setVisibility(View.GONE);
		} else if (touchedViewId == R.id.iv_fchess2_choice02_fly02_text02) {
			card3.clearAnimation();
			card3.setVisibility(View.GONE);
		} else if (touchedViewId == R.id.iv_fchess2_choice02_fly03_text03) {
			card4.clearAnimation();
			card4.setVisibility(View.GONE);
		} else if (touchedViewId == R.id.iv_fchess2_choice02_fly04_text04) {
			card5.clearAnimation();
			card5.setVisibility(View.GONE);
		}
		if (selectedIndex == 0) {
			cornerImage.setText(firstSyllable);
			playSyllable(firstSyllable);
			correctCount++;
		} else if (selectedIndex == 1) {
			card1.setText(secondSyllable);
			playSyllable(secondSyllable);
			correctCount++;
		}
		// When both syllables are placed, both slots are filled again and the round-end task
		// starts.
		if(correctCount>=2){
			// WordCorrectOnce is logged only if no drop was missed during this word.
			if(correctCount==2 && firstAttempt){
				EventTracker.logEvent(context, "WordCorrectOnce");
			}
			EventTracker.logEvent(context, "AnswerCorrect");
			cornerImage.setText(firstSyllable);
			card1.setText(secondSyllable);

			// zeroSlot and oneSlot find the two correct cards, so both are hidden whichever one
			// was dropped last.
			if(zeroSlot == 0 || oneSlot == 0){
				card2.clearAnimation();
				card2.setVisibility(View.GONE);
			}if(zeroSlot == 1 || oneSlot == 1){
				card3.clearAnimation();
				card3.setVisibility(View.GONE);
			}if(zeroSlot == 2 || oneSlot == 2){
				card4.clearAnimation();
				card4.setVisibility(View.GONE);
			}if(zeroSlot == 3 || oneSlot == 3){
				card5.clearAnimation();
				card5.setVisibility(View.GONE);
			}
			startRoundThread();
		}
		touchedViewId = 0;
	}
	/**
	 * Slides a correctly dropped card from where the finger left it toward its target slot.
	 */
	private void animateToSlot(final View view, float translateX, float translateY) {
		int[] location = new int[2];
		if (selectedIndex == 0) {
			cornerImage.getLocationOnScreen(location);
		} else if (selectedIndex == 1) {
			card1.getLocationOnScreen(location);
		}
		if (selectedIndex == 0 || selectedIndex == 1) {
			// The delay task starts at the same moment as the 400 ms slide.
			startWorkerThread();
			// The move is the target's screen position plus half the card's size, minus the card's
			// current top-left offset.
			TranslateAnimation animation = new TranslateAnimation(0, location[0] + 
					view.getWidth() / 2 - translateX, 0, location[1] + view.getHeight() / 2 - translateY);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400);
			view.startAnimation(animation);
			// Fill-after keeps the card at the slide's end until checkAnswer clears the animation
			// and hides the card.
			animation.setFillAfter(true);
		} 
	}
	/**
	 * Runs the delay task on a new thread, which is given this activity.
	 */
	private void startWorkerThread() {
		new Thread(new FlightChessWordDelayTask(this)).start();
	}
}
