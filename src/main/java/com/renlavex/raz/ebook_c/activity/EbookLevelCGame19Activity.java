/*
 * Runs a five-round picture quiz in which each round shows a sentence about a job and three
 * pictures, and the player taps the picture that matches the sentence. onCreate calls init, which
 * sets the screen scaling and paths and starts the guide audio with a completion listener. It then
 * calls initViews, which wires up and positions the views and calls nextQuestion for the first
 * round. A tap goes through onClick to onChoiceSelected, which checks the tapped slot against
 * answerIndexes: a right pick hides the other pictures and starts postDelayedNext, and a wrong one
 * shakes the picture. nextQuestion reads clickIndex to pick the round and opens the finish screen
 * once clickIndex reaches 5.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame19Activity extends BaseActivity implements View.OnClickListener{
	private Context context;
	private VideoBiz videoBiz;

	/**
	 * Ratios of the real screen to a 1280x720 layout grid, set in init and passed to every
	 * positioning call.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private MediaPlayer mediaPlayer;

	private ImageView backButton;
	private ImageView replayButton;
	private ImageView choiceView1;
	private ImageView choiceView2;
	private ImageView choiceView3;

	private TextView sentenceText;
	private ImageView[] choiceViews;
	private RelativeLayout rootLayout;

	String basePath;
	private String imagesPath;

	/**
	 * Maps each of the three picture slots to a position in the nameIndex array built in
	 * nextQuestion, so the values must stay within 0 to 2; the slot holding 0 shows the picture
	 * for the current sentence.
	 */
	private int[] answerIndexes;
	/**
	 * Round number from 0 to 4; it indexes sentences, audioNames and jobNames, and any value of 5
	 * or more ends the game.
	 */
	int clickIndex = 0;

	/**
	 * Lines up by index with jobNames and sentences, though some audio names differ from the image
	 * names, such as drives against drives_a_truck.
	 */
	String[] audioNames = new String[]{"art","boss","drives","teacher","zoo"};
	private String[] jobNames = new String[]{"art","boss","drives_a_truck","teacher","zoo"};
	private String[] sentences = new String[]{
			"A woman I know makes art.",
			"A woman I know is a boss.",
			"A woman I know drives a truck.",
			"A woman I know is a teacher.",
			"A woman I know works in a zoo."};

	/**
	 * Gate for taps on the choices; onChoiceSelected clears it first, and in this class only the
	 * wrong-answer branch sets it again.
	 */
	boolean canClick = true;

	Handler handler = new EbookLevelCGame19Handler(this);

	private void init(){
		context = this;
		// Width and height come from the base activity, so a 1920x1080 screen gives 1.5 for both
		// scales.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		clickIndex = 0;
		basePath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";

		// The guide clip is the only sound played with the completion listener; the clips for each
		// round pass false.
		playSound(basePath
				+ "level_c_15_guide_language" + ".mp3", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ebook_c_game19);
		// init must run first, because initViews uses the videoBiz, scales and imagesPath that
		// init sets.
		init();
		initViews();
	}

	private void onChoiceSelected(int index){
		if(canClick){
			// Locking before the check keeps a second tap from counting during the 1300 ms wait
			// after a right answer.
			canClick = false;
			// the correct picture is the one mapped to slot 0
			if(answerIndexes[index] == 0){
				hideOtherChoices(index);
				MediaCommon.playAnswerGood(context);
				postDelayedNext(1300, 0);
			}else{
				// A wrong pick reopens tapping at once so the player can try again.
				canClick = true;
				MediaCommon.playAnswerError(context);
				CommonAnimation.shakeAnimation(context,  choiceViews[index]);
			}
		}
	}
	
	private void postDelayedNext(long delayMillis, int what){
		// Each call starts a new thread rather than waiting on the UI thread, and hands the task
		// this activity, the delay and the message code.
		Thread thread = new Thread(new EbookLevelCGame19DelayedMessageTask(this, delayMillis, what));
		thread.start();
	}

	private void positionView(View view, int index){
		// Places the view at entry index of rectSetBc, scaled by scaleX and scaleY; the three
		// choices use entries 0, 1 and 2.
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetBc, scaleX, scaleY, 0, 0, 1);
	}

	void playSound(String path, boolean listener){
		try {
			// The previous player is passed in and the returned one is kept, so one field tracks
			// the current sound. Any exception, including a failed load, is caught and printed,
			// and mediaPlayer keeps its old value.
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if(listener)
				mediaPlayer.setOnCompletionListener(new EbookLevelCGame19CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(){
		rootLayout = (RelativeLayout)findViewById(R.id.layout_root);
		choiceView1 = (ImageView)findViewById(R.id.ebook_c_game19_imageview_choice1);
		choiceView2 = (ImageView)findViewById(R.id.ebook_c_game19_imageview_choice2);
		choiceView3 = (ImageView)findViewById(R.id.ebook_c_game19_imageview_choice3);
		backButton = (ImageView)findViewById(R.id.imageview_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		replayButton = (ImageView)findViewById(R.id.imageview_replay);
		videoBiz.setViewPositionNoSuoxiao(replayButton, 11, ViewLayoutTables.rectSetUpperS, scaleX, scaleY);
		sentenceText = (android.widget.TextView)findViewById(R.id.textview_sentence);
		choiceViews = new ImageView[3];
		choiceViews[0] = choiceView1;
		choiceViews[1] = choiceView2;
		choiceViews[2] = choiceView3;
		
		StringBiz.setTextPaint(sentenceText);

		for(int i=0; i<3; i++){
			positionView(choiceViews[i], i);
			choiceViews[i].setOnClickListener(this);
		}

		backButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		// Called only after all three choice views are assigned and positioned, since it fills
		// every slot.
		nextQuestion();
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, "job_bg"));
		
	}

	private void hideOtherChoices(int index){
		for(int i=0; i<choiceViews.length; i++){
			if(i != index)
				choiceViews[i].setVisibility(View.INVISIBLE);
		}
	}

	final void nextQuestion(){
		if(clickIndex < 5){
			// 显示choiceView
			for (int i = 0; i < choiceViews.length; i++) {
				choiceViews[i].setVisibility(View.VISIBLE);
			}
			int[] temp = BaseCommon.getList(5, clickIndex);
			answerIndexes = BaseCommon.getList(3);
			// The current job sits at position 0, and the first two values from BaseCommon.getList
			// fill positions 1 and 2.
			int[] nameIndex = new int[]{clickIndex, temp[0], temp[1]};


			// For example, if clickIndex is 2 and answerIndexes is {1, 0, 2}, slot 1 shows
			// job_drives_a_truck and is the right answer.
			for(int i=0; i<3; i++){
				DebugLog.log("---name--->" + "job_" + jobNames[nameIndex[answerIndexes[i]]]);
				choiceViews[i].setImageDrawable(CommonBitmap.drawableChange(imagesPath, "job_" + jobNames[nameIndex[answerIndexes[i]]]));
			}

			DebugLog.log("---clickIndex--->" + clickIndex);
			sentenceText.setText(sentences[clickIndex]);

			// Round 0 plays no job clip here because init has already started the guide clip.
			if(clickIndex != 0)
				playSound(basePath
						+"job_" + audioNames[clickIndex] + ".mp3", false);

		}else{
			// After the fifth round the finish screen opens with a fixed level extra, and this
			// quiz closes.
			startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", 792));
			finish();
		}
	}

	private void releaseMediaPlayer(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			// Nulling the field stops a second release of the same player.
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMediaPlayer();
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}else if(v== choiceView1){
			onChoiceSelected(0);
		}else if(v== choiceView2){
			onChoiceSelected(1);
		}else if(v== choiceView3){
			onChoiceSelected(2);
		}
		else if(v == replayButton){
			// The bound keeps the index inside audioNames once every round is done.
			if(clickIndex < 5)
				playSound(basePath
						+ "job_" + audioNames[clickIndex] + ".mp3", false);
		}
	}

}
