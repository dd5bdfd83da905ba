/*
 * Runs a three-step sight-word exercise for "it". In step 1 the learner taps three cat pictures
 * and three picture options, and each tap shows the matching example sentence with audio. Step 2
 * offers two shuffled choice buttons under a large picture, and step 3 shows that picture enlarged
 * with the sentence. onClick debounces taps and sends pictures to onPictureCorrect and choices to
 * onChoiceClicked. Delays run on one-shot worker threads that sleep and then post what-codes to
 * the handler, and showStep is package-visible for the code that turns the steps.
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

public class SightWordsItActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Replaced in initData by the "word" extra, which Intent.getStringExtra returns as null when
	 * the extra is absent; onClick compares it against "it".
	 */
	private String wordText = "";
	
	private VideoBiz vbz;
	
	Context context;
	
	/**
	 * Ratio of the screen to a 1280 by 720 design canvas; for example, a 1280-wide screen gives
	 * 1.0 and a 1920-wide one gives 1.5.
	 */
	private float displayScaleX = 1;
	private float displayScaleY = 1;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1;
	
	private ImageView backButton;
	private ImageView handHint;
	
	private RelativeLayout pageOne;
	private RelativeLayout pageTwo;
	private RelativeLayout pageThree;
	private ImageView picture0;
	private ImageView picture1;
	private ImageView picture2;
	private ImageView choice0;
	private ImageView choice1;
	private ImageView bigPicture;
	private ImageView pictureOption1;
	private ImageView pictureOption2;
	private ImageView pictureOption3;
	private TextView caption;
	
	TextView sentenceText;
	private TextView wordLabel;
	private ImageView speakerButton;
	
	/**
	 * Two-entry slot-to-answer mapping from BaseCommon.getList(2); whichever slot holds value 0 is
	 * the correct choice.
	 */
	private int[] noRepeatArray;
	private MediaPlayer otherPlayer = null;
	private MediaPlayer mediaPlayer = null;
	
	int repeatNum = 0;
	
	/**
	 * Cleared on a wrong choice and when step 3 opens; package-visible for collaborators in this
	 * package.
	 */
	boolean enable = false;
	
	/**
	 * Time of the last accepted tap, used to drop taps that come within 1.2 s of it.
	 */
	private long lastClick = 0;
	
	int curStep = 0;
	
	/**
	 * Worker threads post only what-codes here: 0 and then 5 from the timer task after each picture
	 * tap, 1 comes 7.5 s after a picture tap, 2 comes 22 s after step 3 opens, and 3 comes t
	 * seconds after a correct choice.
	 */
	Handler handler = new SightWordsItHandler(SightWordsItActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_word_it);
		
		// initData must run first because showStep and the label read the scale, the VideoBiz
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
		choice0 = (ImageView) findViewById(R.id.choice0);
		choice0.setOnClickListener(this);
		choice1 = (ImageView) findViewById(R.id.choice1);
		choice1.setOnClickListener(this);
		pictureOption1 = (ImageView) findViewById(R.id.pictureOption1);
		pictureOption2 = (ImageView) findViewById(R.id.pictureOption2);
		pictureOption3 = (ImageView) findViewById(R.id.pictureOption3);
		pictureOption1.setOnClickListener(this);
		pictureOption2.setOnClickListener(this);
		pictureOption3.setOnClickListener(this);
		bigPicture = (ImageView) findViewById(R.id.bigPicture);
		caption = (TextView) findViewById(R.id.caption);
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
		
		SpannableString str = BaseCommon.getSpanString("It is a cat.", context, 0, 2);
		sentenceText.setText(str);
		// The sentence starts hidden; onPictureCorrect swaps in the cat or tree text before
		// showing it.
		sentenceText.setVisibility(View.INVISIBLE);
		
		vbz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, displayScaleX, displayScaleY, 0, 0, 1);
		showStep(1);
		showHandHint();
	}
	
	/**
	 * Step 1 places the three pictures at regions 0 to 2 and the options at 9 to 11 of
	 * animalRegions. Step 2 puts the choices at 3 and 4, the big picture at 6 and the caption at
	 * 7, then plays prompt tishi 3. Step 3 moves the big picture to region 8, swaps its drawable
	 * and grows it over 400 ms.
	 */
	final void showStep(int i) {
		curStep = i;
		switch (i) {
		case 1:
			pageOne.setVisibility(View.VISIBLE);
			pageTwo.setVisibility(View.INVISIBLE);
			pageThree.setVisibility(View.INVISIBLE);
			vbz.setViewPositionNoSuoxiao(picture0, 0, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(picture1, 1, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(picture2, 2, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(pictureOption1, 9, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(pictureOption2, 10, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(pictureOption3, 11, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(handHint, 0, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			setPictureImage(picture0, false);
			setPictureImage(picture1, false);
			setPictureImage(picture2, false);
			break;
		case 2:
			pageOne.setVisibility(View.INVISIBLE);
			pageTwo.setVisibility(View.VISIBLE);
			pageThree.setVisibility(View.VISIBLE);
			speakerButton.setVisibility(View.INVISIBLE);
			vbz.setViewPositionNoSuoxiao(choice0, 3, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(choice1, 4, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(bigPicture, 6, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			vbz.setViewPositionNoSuoxiao(caption, 7, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			bigPicture.setImageResource(R.drawable.w_pencel);
			setChoiceImage(choice0, noRepeatArray[0]);
			setChoiceImage(choice1, noRepeatArray[1]);
			playAudio(MediaCommon.getSightwordsTishiMp3(3));
			break;
		case 3:
			pageOne.setVisibility(View.INVISIBLE);
			pageTwo.setVisibility(View.INVISIBLE);
			pageThree.setVisibility(View.VISIBLE);
			bigPicture.setImageResource(R.drawable.w_catbig);
			vbz.setViewPositionNoSuoxiao(bigPicture, 8, ScreenRegionsExtra.animalRegions, displayScaleX, displayScaleX);
			CommonAnimation.enlargeAnimation(bigPicture, displayScaleX, 400);
			// Step 3 shows whatever sentence text was set last; a correct choice sets the cat
			// sentence just before.
			sentenceText.setVisibility(View.VISIBLE);
			startWaitThread();
			// enable is cleared after the wait thread starts; that thread never reads the flag, so
			// its signal still arrives.
			enable = false;
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Stores BaseCommon.getList(2) as the mapping; onClick and showStep(2) index it at 0 and 1.
	 */
	private void getArrayOrder() {
		int i = 2;
		int[] num;
		num = new int[i];
		num = BaseCommon.getList(i);
		this.noRepeatArray = num;
	}

	@Override
	public void onClick(View v) {
		if(v == wordLabel || v == speakerButton) {
			// Audio plays only when the extra is exactly "it"; for any other word the label and
			// speaker stay silent.
			if(this.wordText.equals("it")){
				playAudio(MediaCommon.getSightwords01Mp3(10));
			}
		}else if(v == backButton) {
			finish();
		}else if(System.currentTimeMillis() - lastClick > 1200){
			// taps closer than 1.2 seconds to the previous one are ignored
			lastClick = System.currentTimeMillis();
			// Tapping the hand hint counts as tapping picture0, since the hint sits on picture0's
			// region.
			if(v == picture0 || v == handHint) {
				picture0.setEnabled(false);
				onPictureCorrect(picture0,0);
				hideHandHint();
			}else if(v == picture1) {
				picture1.setEnabled(false);
				onPictureCorrect(picture1,1);
				
			}else if(v == picture2) {
				picture2.setEnabled(false);
				onPictureCorrect(picture2,2);
			}else if(v == choice0) {
				onChoiceClicked(choice0, this.noRepeatArray[0]);
			}else if(v == choice1) {
				onChoiceClicked(choice1, this.noRepeatArray[1]);
			}else if(v == pictureOption1) {
				pictureOption1.setEnabled(false);
				onPictureCorrect(pictureOption1,3);
			}else if(v == pictureOption2) {
				pictureOption2.setEnabled(false);
				onPictureCorrect(pictureOption2,4);
			}else if(v == pictureOption3) {
				pictureOption3.setEnabled(false);
				onPictureCorrect(pictureOption3,5);
			}
		}
	}
	
	/**
	 * Indexes 0 to 2 are cat pictures: cat sentence, flip, audio 11 and the turned drawable.
	 * Indexes 3 and up are options: tree sentence, audio 30 and a one-second grow animation, with
	 * the image left unchanged. Each tap also starts the timer task and a one-shot signal.
	 */
	private void onPictureCorrect(ImageView iv,int i) {
		SpannableString str;
		if(i < 3) {
			str = BaseCommon.getSpanString("It is a cat.", context, 0, 2);
		}else {
			str = BaseCommon.getSpanString("It is a tree.", context, 0, 2);
		}
		sentenceText.setText(str);
		if(i < 3) {
			CommonAnimation.flopAnimation2(context, iv);
			playAudio(MediaCommon.getSightwords01Mp3(11));
			setPictureImage(iv, true);
		}else {
			playAudio(MediaCommon.getSightwords01Mp3(30));
			CommonAnimation.startChangeBigAnimationOneOnly(iv,1000);
		}
		sentenceText.setVisibility(View.VISIBLE);
		// The timer task hides the sentence again and turns to step 2 after the sixth picture.
		new Thread(new SightWordsItTimerTask(this)).start();
		
		// One-shot: each tap posts what-code 1 once after 7.5 s, whatever enable holds.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int i = 7500;
				try{
					Thread.sleep(i);
				}catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		thread.start();
	}
	
	/**
	 * Only answer value 0 is correct. A correct tap restores the cat sentence, so step 3 shows it
	 * even if a tree option was tapped last, and then schedules what-code 3. A wrong tap shakes
	 * the button, plays the error sound and clears enable.
	 */
	private void onChoiceClicked(ImageView iv,int i) {
		if(i == 0) {
			SpannableString str = BaseCommon.getSpanString("It is a cat.", context, 0, 2);
			sentenceText.setText(str);
			MediaCommon.playAnswerGoodEn(context);
			CommonAnimation.flopAnimation(context, iv);
			runDelayed(6);
		}else {
			CommonAnimation.shakeAnimation(context, iv);
			MediaCommon.playAnswerErrorEn(context);
			enable = false;
		}
	}
	
	private void setPictureImage(ImageView iv,boolean b) {
		if(!b) {
			iv.setImageResource(R.drawable.w_cat0001);
		}else {
			iv.setImageResource(R.drawable.w_cat0002);
		}
	}

	/**
	 * Value 0 gets catchoose1 and any other value gets catchoose2, so the correct answer always
	 * shows the first drawable wherever the shuffle puts it.
	 */
	private void setChoiceImage(ImageView iv,int i) {
		if(i == 0) {
			iv.setImageResource(R.drawable.w_catchoose1);
		}else {
			iv.setImageResource(R.drawable.w_catchoose2);
		}
	}
	
	private void showHandHint() {
		CommonAnimation.startShouAnimation(handHint);
	}
	
	private void hideHandHint() {
		handHint.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handHint);
	}
	
	private void startWaitThread() {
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
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
		thread.start();
	}
	
	/**
	 * The delay is t seconds; onChoiceClicked passes 6, which gives a 6000 ms sleep before
	 * what-code 3.
	 */
	private void runDelayed(final int t) {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				int tempNum = t*1000;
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
	 * Synchronized so concurrent callers cannot release and recreate the shared player at the same
	 * time. Only one player exists, so a new clip stops the previous one; prepare() loads
	 * synchronously, and any failure is printed and leaves no sound.
	 */
	final synchronized void playAudio(String strUri) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(strUri);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the current player when the activity is torn down; the null check covers the
		// case where nothing was played.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
