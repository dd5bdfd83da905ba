/*
 * Shows sight words chosen by the "index" extra and plays a word sound each time the pointer hand
 * or the word text is tapped. onClick counts taps in stepCount against a limit for each level.
 * Each accepted tap starts SightWordsBaseHideRunnable. The earlier taps of levels 9, 18 and 20
 * also start SightWordsBaseWaitRunnable, and the last accepted tap starts
 * SightWordsBaseWordRunnable. openNextLevel launches the activity listed for this level and then
 * SightWordsBaseFinishRunnable.
 */
package com.renlavex.raz.level_a_game.activity;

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
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.Tools;

/**
 * 单词学习活动，按传入的关卡序号显示并朗读单词
 * 
 */
public class LevelASightWordsBaseStudyActivity extends BaseActivity implements
		View.OnClickListener{

	private ImageView closeButton, pointerHand;
	private float sx = 1, sy = 1;
	private Context context;
	private VideoBiz videoBiz;
	String soundPath = "";
	private MediaPlayer mediaPlayer = null, spareMediaPlayer = null;
	int levelIndex = 0, stepCount = 0;
	/**
	 * Always five slots: levels 18 and 20 fill two, level 9 fills five, and every other level
	 * fills only words[0].
	 */
	String[] words;
	TextView wordText;
	private long lastClickTime = 0;
	private int spareIndexA = 0, spareIndexB = 0;
	private float spareScale = 1;

	private void initData() {
		// If the extra is missing, levelIndex is 0.
		levelIndex = getIntent().getIntExtra("index", 0);
		words = new String[5];
		if(levelIndex == 18){
			words[0] = "in";
			words[1] = "out";
		}else if(levelIndex == 20){
			words[0] = "up";
			words[1] = "down";
		}else if(levelIndex == 9){
			words[0] = "I";
			words[1] = "has";
			words[2] = "can";
			words[3] = "he";
			words[4] = "see";
		}else{
			// SIGHT_WORDS is read with levelIndex - 1, so level 1 maps to entry 0.
			words[0] = LevelRectData.SIGHT_WORDS[levelIndex - 1];
		}
		// Levels 3 and 7 build their sound name from levelIndex - 1. stepCount is still 0 here, so
		// words[0] is used, and soundPath is computed only at this point.
		if(levelIndex == 3 || levelIndex == 7)
			soundPath = ConstantEbook.path_sightwords_levela
					+ ResourceNames.buildSoundName(levelIndex - 1, Tools.exChangeDaToXiao(words[stepCount / 3]));
		else
			soundPath = ConstantEbook.path_sightwords_levela
					+ ResourceNames.buildSoundName(levelIndex, Tools.exChangeDaToXiao(words[stepCount / 3]));
		context = this;
		sx = width / 1280.0F;
		sy = height / 720.0F;
		videoBiz = new VideoBiz();
	}

	Handler handler = new WordsBaseStudyHandler(
			this);

	private void playSound(String path) {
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
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		closeButton = (ImageView) this.findViewById(R.id.return_);
		closeButton.setOnClickListener(this);
		wordText = (TextView) this.findViewById(R.id.buding_txt2);
		wordText.setOnClickListener(this);
		// Strips any -2, -3 or -4 suffix before display; for example "see-2" would show as "see".
		wordText.setText(words[stepCount / 3].replace("-2", "").replace("-3", "").replace("-4", ""));
		pointerHand = (ImageView) this.findViewById(R.id.buding_shou);
		pointerHand.setOnClickListener(this);
		videoBiz.setViewPosition(closeButton, 0,
				ViewLayoutTables.rectSetUpperZ, sx, sy, 0, 0, 1);
		startHandAnimation();
	}

	private void startHandAnimation() {
		CommonAnimation.startShouAnimation(pointerHand);
	}

	private void stopHandAnimation() {
		CommonAnimation.stopShouAnimation(pointerHand);
	}

	private void playWordSound() {
		playSound(soundPath);
	}

	final void openNextLevel() {
		Intent intent = new Intent();
		// SIGHT_WORD_ACTIVITIES is also indexed with levelIndex - 1, and the finish thread starts
		// after the new activity is launched.
		intent.setClass(context, LevelRectData.SIGHT_WORD_ACTIVITIES[levelIndex - 1]);
		startActivity(intent);
		startFinishThread();
	}

	/**
	 * Hides the hand and stops its animation, then starts SightWordsBaseHideRunnable on a new
	 * thread; showHand reverses the first two steps.
	 */
	private void hideHandAndAdvance() {
		pointerHand.setVisibility(View.INVISIBLE);
		stopHandAnimation();
		new Thread(new SightWordsBaseHideRunnable(this)).start();
	}

	final void showHand() {
		pointerHand.setVisibility(View.VISIBLE);
		startHandAnimation();
	}
	
	private void startWordThread() {
		new Thread(new SightWordsBaseWordRunnable(this)).start();
	}
	
	private void startWaitThread() {
		new Thread(new SightWordsBaseWaitRunnable(this)).start();
	}

	private void startFinishThread() {
		new Thread(new SightWordsBaseFinishRunnable(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sw18_base_layout);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// A close tap finishes the activity and then falls through to the checks below, where it
		// is dropped because it is neither the hand nor the word text.
		if (v == closeButton) {
			this.finish();
		}
		if(System.currentTimeMillis() - lastClickTime > 600){
			lastClickTime = System.currentTimeMillis();
			if(v != pointerHand && v != wordText)
				return;
			// stepCount is incremented before the limit check, so it keeps rising on rejected taps
			// as well.
			stepCount ++;
			// Levels 18 and 20 accept six taps, level 9 accepts fifteen and others accept three;
			// for example, at level 18 the seventh tap makes stepCount 7 and returns.
			if(levelIndex == 18 || levelIndex == 20){
				if(stepCount >= 7)
					return;
			}else if(levelIndex == 9){
				if(stepCount >= 16)
					return;
			}else{
				if(stepCount >= 4)
					return;
			}
			CommonAnimation.startChangeViewBigAnimation(wordText, 800);
			playWordSound();
			
			// Only levels 18, 20 and 9 start the wait thread, and only before their last accepted
			// tap.
			if(levelIndex == 18 || levelIndex == 20){
				if(stepCount < 6)
					startWaitThread();
			}else if(levelIndex == 9){
				if(stepCount < 15)
					startWaitThread();
			}
			
			hideHandAndAdvance();
			
			// The last accepted tap starts the word thread: stepCount 6 for levels 18 and 20, 15
			// for level 9, and exactly 3 for other levels.
			if(levelIndex == 18 || levelIndex == 20){
				if(stepCount >= 6)
					startWordThread();
			}else if(levelIndex == 9){
				if(stepCount >= 15)
					startWordThread();
			}else{
				if(stepCount >= 3)
					startWordThread();
			}
		}
	}

}
