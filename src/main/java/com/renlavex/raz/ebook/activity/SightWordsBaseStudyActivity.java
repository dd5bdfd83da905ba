/*
 * Opens study of one sight word taken from the "word" and "index" extras. The word is shown with
 * any -2, -3 or -4 suffix removed, and a hand pointer animates to invite taps. Each tap on the
 * word or the hand enlarges the word, plays its clip, hides the pointer and starts
 * SightWordsBaseStudyAdvanceRunnable; from the third tap on, SightWordsBaseStudyNextRunnable
 * starts as well. openNextActivity picks the word's practice activity, passes the word on and
 * closes this screen. The handler and both runnables receive this activity, and
 * startPointerAnimation and openNextActivity are not private, so code outside this class can call
 * them.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 
 * 每个单词开始的学习过程
 * 
 */

public class SightWordsBaseStudyActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private ImageView backButton;
	ImageView handPointer;
	private TextView wordText;
	private float scaleX = 1, scaleY = 1;
	private int unusedCounterA = 0, unusedCounterB = 0;
	private VideoBiz videoBiz;
	private float animScale = 1.0f;
	private MediaPlayer musicPlayer = null;
	private MediaPlayer voicePlayer = null;
	private String word = "";
	/**
	 * Taps on the word or the hand so far; the third tap and every later one start the next-step
	 * runnable.
	 */
	int clickCount = 0;
	/**
	 * Taken from the "index" extra with a default of 0. It is only used to send "the" with index 2
	 * to SightWordsATheActivity.
	 */
	private int wordIndex=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eb_sight_words_study_base);

		initialize();
		bindView();
	}

	private void initialize() {
		wordIndex = getIntent().getIntExtra("index", 0);
		word = getIntent().getStringExtra("word");
		context = this;
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();

	}

	/**
	 * Created during construction, before onCreate runs.
	 */
	Handler handler = new SightWordsBaseStudyHandler(this);




	final void startPointerAnimation() {
		CommonAnimation.startShouAnimation(handPointer);
	}

	private void stopPointerAnimation() {
		CommonAnimation.stopShouAnimation(handPointer);
	}

	/**
	 * "the" with wordIndex 2 goes to SightWordsATheActivity; that check comes before the plain
	 * "the" branch, which goes to SightWordsTheActivity. "the-2", "the-3" and "the-4" all go to
	 * SightWordsThe678Activity. An unlisted word closes this screen without starting anything.
	 */
	final void openNextActivity() {
		Intent intent = new Intent();
		if(word.equals("go")){
			intent.setClass(context, SightWordsGoActivity.class);
		}
		else if(word.equals("a")){
			intent.setClass(context, SightWordsATheActivity.class);
		}else if(word.equals("the") && wordIndex==2){
			intent.setClass(context, SightWordsATheActivity.class);
		}
		else if(word.equals("big")){
			intent.setClass(context, SightWordsBigActivity.class);
		}
		else if(word.equals("red")){
			intent.setClass(context, SightWordsRedActivity.class);
		}
		else if(word.equals("it")){
			intent.setClass(context, SightWordsItActivity.class);
		}
		else if(word.equals("my")){
			intent.setClass(context, SightWordsMyActivity.class);
		}else if(word.equals("the")){
			intent.setClass(context, SightWordsTheActivity.class);
		}else if(word.equals("the-2")){
			intent.setClass(context, SightWordsThe678Activity.class);
		}else if(word.equals("the-3")){
			intent.setClass(context, SightWordsThe678Activity.class);
		}else if(word.equals("the-4")){
			intent.setClass(context, SightWordsThe678Activity.class);
		}else if(word.equals("car")){
			intent.setClass(context, SightWordsCarActivity.class);
		}else if(word.equals("dog")){
			intent.setClass(context, SightWordsDogActivity.class);
		}else if(word.equals("we")){
			intent.setClass(context, SightWordsWeActivity.class);
		}
		else if(word.equals("duck")){
			intent.setClass(context, SightWordsDuckActivity.class);
		}else if(word.equals("in")){
			intent.setClass(context, SightWordsInActivity.class);
		}else if(word.equals("out")){
			intent.setClass(context, SightWordsOutActivity.class);
		}else {
			finish();
			return;
		}
			// The word is passed on unchanged, suffix included, such as "the-3".
			intent.putExtra("word", word);
			startActivity(intent);
			finish();
	}

	@Override
	public void onClick(View v) {
		// Clip indices step by 2 per word: go 0, a 2, the 4, and so on up to out 26. Plain "the"
		// matches its equals branch first and gets 4, while "the-2" to "the-4" only match once the
		// suffix is stripped and get 14.
		if (v == handPointer || v == wordText) {
			CommonAnimation.startChangeViewBigAnimation(wordText, 800);
			if(word.equals("go"))
				playSound(MediaCommon.getSightwords01Mp3(0));
				else if(word.equals("a"))
				playSound(MediaCommon.getSightwords01Mp3(2));
				else if(word.equals("the"))
				playSound(MediaCommon.getSightwords01Mp3(4));
				else if(word.equals("big"))
					playSound(MediaCommon.getSightwords01Mp3(6));
					else if(word.equals("red"))
					playSound(MediaCommon.getSightwords01Mp3(8));
				else if(word.equals("it"))
					playSound(MediaCommon.getSightwords01Mp3(10));
				else if(word.equals("my"))
					playSound(MediaCommon.getSightwords01Mp3(12));
				else if(word.replace("-2", "").replace("-3", "").replace("-4", "").equals("the"))
					playSound(MediaCommon.getSightwords01Mp3(14));
				else if(word.equals("car"))
					playSound(MediaCommon.getSightwords01Mp3(16));
				else if(word.equals("dog"))
					playSound(MediaCommon.getSightwords01Mp3(18));
				else if(word.equals("we"))
					playSound(MediaCommon.getSightwords01Mp3(20));
				else if(word.equals("duck"))
					playSound(MediaCommon.getSightwords01Mp3(22));
				else if(word.equals("in"))
					playSound(MediaCommon.getSightwords01Mp3(24));
				else if(word.equals("out"))
					playSound(MediaCommon.getSightwords01Mp3(26));
			// advance runs on every tap; the count only decides whether the next-step runnable
			// starts too. For example, the third tap makes clickCount 3 and starts it.
			clickCount++;
			advance();
			if (clickCount >= 3)
				startNextTask();
		} else if (v == backButton) {
			finish();
		}
	}

	private void startNextTask() {
		new Thread(new SightWordsBaseStudyNextRunnable(this)).start();
	}

	/**
	 * Hides and stops the pointer, then starts SightWordsBaseStudyAdvanceRunnable on a new thread.
	 */
	private void advance() {
		handPointer.setVisibility(View.INVISIBLE);
		stopPointerAnimation();
		new Thread(new SightWordsBaseStudyAdvanceRunnable(this)).start();
	}

	private void bindView() {
		backButton = (ImageView) findViewById(R.id.iv_backButton);
		backButton.setOnClickListener(this);
		wordText = (TextView) findViewById(R.id.tv_sentence);
		wordText.setOnClickListener(this);
		// Suffixes only tell variants apart, so "the-3" is displayed as "the".
		wordText.setText(word.replace("-2", "").replace("-3", "").replace("-4", ""));
		handPointer = (ImageView) findViewById(R.id.iv_shou);
		handPointer.setOnClickListener(this);

		// The back button takes row 0 of the shared button table, scaled from the 1280x720 design.
		videoBiz.setViewPosition(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);

		// The pointer animates from the start until the first tap.
		startPointerAnimation();
	}

	/**
	 * The old player is released inside its own try, so a failure there still lets the new clip
	 * load. prepare() reads the file on the calling thread.
	 */
	private void playSound(String soundPath) {
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(soundPath);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the clip player before the base class's onDestroy.
		if (voicePlayer != null) {
			voicePlayer.release();
			voicePlayer = null;
		}
		super.onDestroy();
	}

}
