/*
 * Runs a two-step sight-word exercise for the word passed in the "word" extra. First the learner
 * taps five pictures; each one flips to a second image, plays audio and shows the example
 * sentence. Then the learner picks the two correct answers among six shuffled choice buttons.
 * onClick debounces taps and sends pictures to onPictureCorrect and choices to onChoiceClicked.
 * Timing runs on short-lived worker threads that sleep and then post what-codes to the handler,
 * while the shared enable flag lets the looping threads stop early. playAudio keeps a single
 * player, so each new clip cuts off the one before.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsInActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout pageOne;
	private RelativeLayout pageTwo;
	private RelativeLayout pageThree;
	private ImageView picture0;
	private ImageView picture1;
	private ImageView picture2;
	private ImageView picture3;
	private ImageView picture4;
	private ImageView handHint;
	TextView sentenceText;
	private ImageView choice0;
	private ImageView choice1;
	private ImageView choice2;
	private ImageView choice3;
	private ImageView choice4;
	private ImageView choice5;
	private TextView wordLabel;

	Context context;
	/**
	 * Replaced in initData by the "word" extra, which Intent.getStringExtra returns as null when
	 * the extra is absent; the value becomes the label text.
	 */
	private String wordText = "";
	
	private VideoBiz vbz;
	
	/**
	 * Ratio of the screen to a 1280 by 720 design canvas, set in initData; for example, a
	 * 1920-wide screen gives 1920/1280 = 1.5, which scales every layout region.
	 */
	private float displayScaleX = 1;
	private float displayScaleY = 1;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1;
	
	private ImageView backButton;
	
	/**
	 * Answer value shown in each of the six choice slots: slot k displays and reports
	 * noRepeatArray[k], so the correct answers can land in any slot.
	 */
	private int[] noRepeatArray;
	private MediaPlayer mediaPlayer = null;
	
	int repeatNum = 0;
	
	/**
	 * Read by the repeat and prompt worker threads to decide whether to keep going; within this
	 * class it is only ever cleared, on a wrong choice.
	 */
	boolean enable = false;
	
	/**
	 * Time of the last accepted tap in milliseconds, used by onClick to drop taps that come too
	 * soon after it.
	 */
	private long lastClick = 0;
	
	/**
	 * Step last shown by showStep; package-visible so collaborators in this package can read it.
	 */
	int curStep = 0;
	
	/**
	 * Counts correct choices; reaching two schedules what-code 3.
	 */
	private int correctNum = 0;
	
	/**
	 * Worker threads post only what-codes here: 0 and then 5 from the timer task after each picture
	 * tap, 1 repeats after a picture tap, 2 comes 21 s after a correct choice, 3 comes 6 s after the
	 * second correct choice, and 5 also comes after a 22 s wait.
	 */
	Handler handler = new SightWordsInHandler(SightWordsInActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_word_in);
		
		// initData must run first because initViews and showStep read the scale, the VideoBiz
		// helper, the word and the shuffled order it sets.
		initData();
		initViews();
	}
	
	private void initData() {
		Intent intent = getIntent();
		wordText = intent.getStringExtra("word");
		context = this;
		displayScaleX = ((float)width)/1280;
		displayScaleY = ((float)height)/720;
		vbz = new VideoBiz();
		getArrayOrder();
	}
	
	/**
	 * Binds every view and routes all their taps to this activity's onClick, then positions the
	 * back button, opens step 1 and starts the hand animation.
	 */
	private void initViews() {
		pageOne = (RelativeLayout) findViewById(R.id.pageOne);
		pageTwo = (RelativeLayout) findViewById(R.id.pageTwo);
		pageThree = (RelativeLayout) findViewById(R.id.pageThree);
		picture0 = (ImageView) findViewById(R.id.picture0);
		picture0.setOnClickListener(this);
		picture1 = (ImageView) findViewById(R.id.picture1);
		picture1.setOnClickListener(this);
		picture2 = (ImageView) findViewById(R.id.picture2);
		picture2.setOnClickListener(this);
		picture3 = (ImageView) findViewById(R.id.picture3);
		picture3.setOnClickListener(this);
		picture4 = (ImageView) findViewById(R.id.picture4);
		picture4.setOnClickListener(this);
		choice0 = (ImageView) findViewById(R.id.choice0);
		choice0.setOnClickListener(this);
		choice1 = (ImageView) findViewById(R.id.choice1);
		choice1.setOnClickListener(this);
		choice2 = (ImageView) findViewById(R.id.choice2);
		choice2.setOnClickListener(this);
		choice3 = (ImageView) findViewById(R.id.choice3);
		choice3.setOnClickListener(this);
		choice4 = (ImageView) findViewById(R.id.choice4);
		choice4.setOnClickListener(this);
		choice5 = (ImageView) findViewById(R.id.choice5);
		choice5.setOnClickListener(this);
		handHint = (ImageView) findViewById(R.id.handHint);
		handHint.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		sentenceText = (TextView) findViewById(R.id.sentenceText);
		sentenceText.setOnClickListener(this);
		wordLabel = (TextView) findViewById(R.id.wordLabel);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(wordText);
		speakerButton = (ImageView) findViewById(R.id.speakerButton);
		speakerButton.setOnClickListener(this);
		
		SpannableString str = BaseCommon.getSpanString("In the boat.", context, 0, 2);
		sentenceText.setText(str);
		// The sentence starts hidden and appears only once a picture is tapped.
		sentenceText.setVisibility(View.INVISIBLE);
		
		vbz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, displayScaleX, displayScaleY, 0, 0, 1);
		showStep(1);
		showHandHint();
	}
	
	/**
	 * Records the step and lays out its page. Step 1 uses regions 0 to 4 of rewardRegions for the
	 * pictures and puts the hand hint on region 0, over picture0; step 2 uses regions 5 to 10 for
	 * the choices. Any other index only updates curStep.
	 */
	final void showStep(int index) {
		curStep = index;
		switch (index) {
		case 1:
			pageOne.setVisibility(View.VISIBLE);
			pageTwo.setVisibility(View.INVISIBLE);
			pageThree.setVisibility(View.INVISIBLE);
			vbz.setViewPositionNoSuoxiao(picture0, 0, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(picture1, 1, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(picture2, 2, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(picture3, 3, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(picture4, 4, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(handHint, 0, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			// Every picture starts on its first drawable; onPictureCorrect swaps in the second
			// one.
			setPictureImage(picture0, false);
			setPictureImage(picture1, false);
			setPictureImage(picture2, false);
			setPictureImage(picture3, false);
			setPictureImage(picture4, false);
			break;
		case 2:
			pageOne.setVisibility(View.INVISIBLE);
			pageTwo.setVisibility(View.VISIBLE);
			pageThree.setVisibility(View.VISIBLE);
			speakerButton.setVisibility(View.INVISIBLE);
			vbz.setViewPositionNoSuoxiao(choice0, 5, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(choice1, 6, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(choice2, 7, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(choice3, 8, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(choice4, 9, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(choice5, 10, ScreenRegionsExtra.rewardRegions, displayScaleX, displayScaleX);
			// Images follow the shuffled values, so an answer value carries the same drawable
			// whichever slot it lands in.
			setChoiceImage(choice0, noRepeatArray[0]);
			setChoiceImage(choice1, noRepeatArray[1]);
			setChoiceImage(choice2, noRepeatArray[2]);
			setChoiceImage(choice3, noRepeatArray[3]);
			setChoiceImage(choice4, noRepeatArray[4]);
			setChoiceImage(choice5, noRepeatArray[5]);
			startPromptThread();
			break;
		default:
			break;
		}
	}

	/**
	 * Stores BaseCommon.getList(6) as the slot-to-answer mapping; showStep(2) and onClick index it
	 * from 0 to 5, so it must hold at least six entries.
	 */
	private void getArrayOrder() {
		int i = 6;
		int[] num;
		num = new int[i];
		num = BaseCommon.getList(i);
		this.noRepeatArray = num;
	}

	@Override
	public void onClick(View v) {
		// Word audio and the back button skip the debounce, so they react to every tap.
		if(v == wordLabel || v == speakerButton) {
			playAudio(MediaCommon.getSightwords01Mp3(24));
		}else if(v == backButton) {
			finish();
		}else if(System.currentTimeMillis() - lastClick > 1200){
			// taps closer than 1.2 seconds to the previous one are ignored
			lastClick = System.currentTimeMillis();
			// Tapping the hand hint counts as tapping picture0, since the hint sits on picture0's
			// region; either way the hint is then hidden.
			if(v == picture0 || v == handHint) {
				// Disabling the picture keeps it from being counted a second time.
				picture0.setEnabled(false);
				onPictureCorrect(picture0,0);
				hideHandHint();
			}else if(v == picture1) {
				picture1.setEnabled(false);
				onPictureCorrect(picture1,1);
				
			}else if(v == picture2) {
				picture2.setEnabled(false);
				onPictureCorrect(picture2,2);
			}else if(v == picture3) {
				picture3.setEnabled(false);
				onPictureCorrect(picture3,3);
			}else if(v == picture4) {
				picture4.setEnabled(false);
				onPictureCorrect(picture4,4);
			}else if(v == choice0) {
				// The slot passes its mapped answer value, not its position; for example, if
				// noRepeatArray is {3,0,5,1,2,4}, choice1 reports 0 and counts as correct.
				onChoiceClicked(choice0, this.noRepeatArray[0]);
			}else if(v == choice1) {
				onChoiceClicked(choice1, this.noRepeatArray[1]);
			}else if(v == choice2) {
				onChoiceClicked(choice2, this.noRepeatArray[2]);
			}else if(v == choice3) {
				onChoiceClicked(choice3, this.noRepeatArray[3]);
			}else if(v == choice4) {
				onChoiceClicked(choice4, this.noRepeatArray[4]);
			}else if(v == choice5) {
				onChoiceClicked(choice5, this.noRepeatArray[5]);
			}
		}
	}
	
	private void onPictureCorrect(ImageView iv,int i) {
		CommonAnimation.flopAnimation2(context, iv);
		playAudio(MediaCommon.getSightwords01Mp3(25));
		setPictureImage(iv, true);
		sentenceText.setVisibility(View.VISIBLE);
		// The timer task hides the sentence again and turns to step 2 after the fifth picture.
		new Thread(new SightWordsInTimerTask(this)).start();
		
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// enable is checked before each sleep and again after it, so the loop exits at
				// once if the flag is clear when the tap happens, and stops posting within one 7.5
				// s sleep once it is cleared. Each picture tap starts another such loop.
				while(enable){
					try{
						Thread.sleep(7500);
					}catch (Exception e) {
						e.printStackTrace();
					}
					if(enable){
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}
					
				}
			}
		});
		thread.start();
	}
	
	/**
	 * Plays two prompts from a worker thread: tishi 2 after 11 s, then tishi 3 after a further
	 * 11*1000 - 1*7000 = 4000 ms, about 15 s after step 2 opens. Clearing enable before either
	 * wake-up cancels the rest.
	 */
	private void startPromptThread() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int i = 0;
				int num = 11;
				int tempNum = 0;
				while(i < 2){
					if(!enable)return;
					tempNum = num*1000 - i*7000;
					try{
						Thread.sleep(tempNum);
					}catch (Exception e) {
						e.printStackTrace();
					}
					if(!enable)return;
					if(i < 3) {
						playAudio(MediaCommon.getSightwordsTishiMp3(i+2));
					}
					i++;
				}
			}
		});
		thread.start();
	}
	
	private void onChoiceClicked(ImageView iv,int i) {
		// the two correct choices are 0 and 1
		if(i < 2) {
			// Each correct tap starts its own 21 s thread, so two correct choices post what-code 2
			// twice.
			startTimerThread();
			CommonAnimation.flopAnimation(context, iv);
			correctNum++;
			// Disabling the button keeps a correct answer from being counted twice toward
			// correctNum.
			iv.setEnabled(false);
			if(correctNum >= 2) {
				runDelayed(6);
			}
		}else {
			// A wrong tap leaves the button enabled so the learner can try again, and clears
			// enable so the prompt and repeat threads stop.
			CommonAnimation.shakeAnimation(context, iv);
			MediaCommon.playAnswerErrorEn(context);
			enable = false;
		}
	}
	
	private ImageView speakerButton;
	
	private void setPictureImage(ImageView iv,boolean b) {
		if(!b) {
			iv.setImageResource(R.drawable.w_in0001);
		}else {
			iv.setImageResource(R.drawable.w_in0002);
		}
	}

	/**
	 * Answer values map to three drawables in pairs: 0 and 1 (the correct ones) share the first, 2
	 * and 3 share the second, and any other value gets the third.
	 */
	private void setChoiceImage(ImageView iv,int i) {
		if(i==0 || i==1){
			iv.setImageResource(R.drawable.w_inbutton0001);
		}else if(i==2 || i==3){
			iv.setImageResource(R.drawable.w_inbutton0002);
		}else{
			iv.setImageResource(R.drawable.w_inbutton0003);
		}
	}
	
	private void showHandHint() {
		CommonAnimation.startShouAnimation(handHint);
	}
	
	/**
	 * Both hiding the view and stopping its animation are needed; the hint runs a repeating hand
	 * animation started by showHandHint.
	 */
	private void hideHandHint() {
		handHint.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handHint);
	}
	
	private void startTimerThread() {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Thread.sleep(21000);
				}catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
		thread.start();
	}
	
	private void runDelayed(int t) {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				int tempNum = 6*1000;
				try{
					Thread.sleep(tempNum);
				}catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
			}
		});
		thread.start();
	}
	
	/**
	 * Package-visible so code outside this class can start the 22 s wait; the sleep does not check
	 * enable.
	 */
	final void startWaitThread() {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				int i = 22;
				int tempNum = i*1000;
				try{
					Thread.sleep(tempNum);
				}catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 5;
				handler.sendMessage(msg);
			}
		});
		thread.start();
	}

	private MediaPlayer audioPlayer = null;
	
	@Override
	protected void onDestroy() {
		// Releases the current player before the activity is torn down; the null check covers the
		// case where no audio was ever played.
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Synchronized because the prompt thread calls it off the UI thread while taps call it on the
	 * UI thread, so two calls cannot release and recreate the shared player at once. Only one
	 * player exists at a time, so new audio stops the previous clip. prepare() loads synchronously
	 * on the calling thread, and any failure is printed and leaves no sound.
	 */
	final synchronized void playAudio(String strUri) {
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			audioPlayer = new MediaPlayer();
			audioPlayer.reset();
			audioPlayer.setDataSource(strUri);
			audioPlayer.setLooping(false);
			audioPlayer.prepare();
			audioPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
