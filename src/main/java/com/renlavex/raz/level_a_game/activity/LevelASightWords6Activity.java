/*
 * Runs a three-way picture choice for the word can. initState shuffles the indices 0-2 through
 * BaseCommon.getList, initViews gives each choice the picture for its shuffled value, and the
 * choice holding value 2 is the right answer. onClick debounces clicks and passes choices to
 * onChoiceSelected. A right answer marks every entry of placed, which makes onClick ignore later
 * choices, then animates, shows the sentence text, plays its sound and starts Words6IdleTask; a
 * wrong answer plays an error sound. onCreate also starts Words6PromptTask on its own thread.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

/**
 * LevelA SightWords6Activity - Sight word selection
 */
public class LevelASightWords6Activity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * One flag per choice; a right answer sets all three, and anyPlaced then blocks further
	 * choices.
	 */
	private boolean[] placed;
	int wrongCount = 0;
	AnimationDrawable correctAnimation;
	AnimationDrawable idleAnimation;
	Context context;

	/**
	 * While true, onClick ignores choice clicks; onChoiceSelected sets it false after a wrong
	 * pick.
	 */
	private boolean wrongAnswer = false;
	/**
	 * shuffledOrder[k] is the picture value shown on choice k; value 2 marks the right answer.
	 */
	private int[] shuffledOrder;
	private long lastTapTime = 0;
	private int choiceCount;

	private RelativeLayout rootLayout;
	private ImageView choiceView1;
	private ImageView choiceView2;
	private ImageView choiceView3;
	private ImageView handHint;
	private TextView wordLabel;
	private ImageView replayButton;
	private ImageView backButton;
	ImageView resultView;
	TextView resultText;

	private VideoBiz videoBiz;

	private float scaleX = 1f, scaleY = 1f;

	private MediaPlayer mediaPlayer = null;

	private String currentWord = "";
	String basePath = "";
	private String imagePath = "";
	private String wordSoundPath; // 图中单词的音频路徑名

	private int levelNumber = 0;
	private int[] baseIndices;

	public LevelASightWords6Activity() {
		baseIndices = new int[] { 0, 1, 2 };
		handler = new SightWords6Handler(this);
	}

	private void initState() {
		levelNumber = 6;
		currentWord = "can";
		context = this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		basePath = ConstantEbook.path_sightwords_levela;
		wordSoundPath = ResourceNames.buildSoundName(levelNumber, currentWord);
		// Maps 1280x720 design coordinates to the screen; for example, a height of 1080 gives
		// scaleY 1.5.
		scaleX = (width / 1280f);
		scaleY = (height / 720f);
		videoBiz = new VideoBiz();
		placed = new boolean[3];
		for (int i = 0; i < placed.length; i++)
			placed[i] = false;
		choiceCount = baseIndices.length;
		shuffledOrder = new int[choiceCount];
		// Replaces the array allocated above with the one getList returns for baseIndices.
		shuffledOrder = BaseCommon.getList(baseIndices);
	}

	/**
	 * Positions a view at entry index of the 211x210 rectangle table; entries 0-2 are the choices
	 * and 3 is the result image.
	 */
	private void placeView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelRectData.RECTS_211X210,
				scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Values outside 0-2 leave the background unchanged.
	 */
	private void setChoiceBackground(ImageView img, int position) {
		if (position == 0) {
			img.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"sw6_1"));
		} else if (position == 1) {
			img.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"sw6_2"));
		} else if (position == 2) {
			img.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"sw6_3"));
		}
	}

	/**
	 * Releases the previous player first so only one sound plays at a time; prepare blocks, and
	 * any failure is printed and swallowed.
	 */
	final void playSound(String soundPath) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(soundPath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		choiceView1 = (ImageView) findViewById(R.id.iv_studio1);
		choiceView2 = (ImageView) findViewById(R.id.iv_studio2);
		choiceView3 = (ImageView) findViewById(R.id.iv_studio3);

		handHint = (ImageView) findViewById(R.id.iv_levela_shou);
		handHint.setOnClickListener(this);

		resultView = (ImageView) findViewById(R.id.iv_sw6);

		backButton = (ImageView) findViewById(R.id.btn_drama_back);
		backButton.setOnClickListener(this);

		resultText = (TextView) findViewById(R.id.tv_sw6);
		resultText.setOnClickListener(this);
		wordLabel = (TextView) findViewById(R.id.tv_levela_word);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(currentWord);

		replayButton = (ImageView) findViewById(R.id.repeat);
		replayButton.setOnClickListener(this);
		replayButton.setVisibility(View.VISIBLE);
		resultText.setVisibility(View.INVISIBLE);
		wordLabel.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		handHint.setVisibility(View.GONE);

		placeView(choiceView1, 0);
		placeView(choiceView2, 1);
		placeView(choiceView3, 2);
		placeView(resultView, 3);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"sw6_bg"));// 背景

		// 初始随机排列
		setChoiceBackground(choiceView1, shuffledOrder[0]);// 第一個
		setChoiceBackground(choiceView2, shuffledOrder[1]);// 第二個
		setChoiceBackground(choiceView3, shuffledOrder[2]);// 第三個

		// Each frame sequence spans its whole frame list, from 0 to length - 1; resultView starts
		// showing correctAnimation without running it.
		correctAnimation = CommonAnimation.setData(imagePath,
				ResourceNames.dance1Frames, 0,
				ResourceNames.dance1Frames.length - 1);
		idleAnimation = CommonAnimation.setData(imagePath,
				ResourceNames.dance2Frames, 0,
				ResourceNames.dance2Frames.length - 1);
		resultView.setImageDrawable(correctAnimation);

		choiceView1.setOnClickListener(this);
		choiceView2.setOnClickListener(this);
		choiceView3.setOnClickListener(this);

	}

	private void onChoiceSelected(ImageView button, int buttonIndex) {

		if (!placed[buttonIndex]) {
			// the picture shuffled to index 2 is the correct answer
			if (shuffledOrder[buttonIndex] == 2) {

				// Marking all three makes anyPlaced true, so onClick ignores every later choice.
				placed[0] = true;
				placed[1] = true;
				placed[2] = true;
				CommonAnimation.startEnlargeAnimal(button);
				resultView.setImageDrawable(correctAnimation);
				correctAnimation.start();

				// Builds the sentence from sw6Sentences[0], passing the range 12 to 15 to
				// getSpanString.
				SpannableString sentenceText = BaseCommon.getSpanString(
						ResourceNames.sw6Sentences[0], context, 12, 15);

				playSound(basePath + ResourceNames.sw6SoundFiles[0]);
				resultText.setText(sentenceText);
				resultText.setVisibility(View.VISIBLE);

				new Thread(new Words6IdleTask(this)).start();

			} else {
				MediaCommon.playFuxiError(context);
				wrongAnswer = false;
			}
		}
	}

	private void hideHandHint() {
		handHint.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	final boolean anyPlaced() {
		boolean anyPlaced = false;
		for (int i = 0; i < placed.length; i++) {
			if (placed[i]) {
				anyPlaced = true;
				break;
			}
		}
		return anyPlaced;
	}

	private void startDelayedTask() {
		new Thread(new Words6PromptTask(this)).start();
	}

	public void onClick(View v) {
		if (v == replayButton) {
			playSound(basePath + ResourceNames.sw6SoundFiles[3]);
		} else {

			if (v == backButton) {
				finish();
			} else {

				// Taps within 800 ms of the last accepted tap are ignored; lastTapTime is updated
				// before the wrongAnswer and anyPlaced checks, so a blocked tap still restarts the
				// window.
				if (System.currentTimeMillis() - lastTapTime > 800) {
					lastTapTime = System.currentTimeMillis();
					if (wrongAnswer)
						return;
					if (anyPlaced())
						return;

					switch (v.getId()) {

					// Tapping the hand hint counts as choosing the first picture, and the hint is
					// hidden afterwards.
					case R.id.iv_levela_shou:
					case R.id.iv_studio1:
						onChoiceSelected(choiceView1, 0);
						hideHandHint();
						break;
					
					case R.id.iv_studio2:
						onChoiceSelected(choiceView2, 1);
						break;
					
					case R.id.iv_studio3:
						onChoiceSelected(choiceView3, 2);
						break;

					}

				}

			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_a_activity_sightwords6);
		// initState must run first, because initViews reads shuffledOrder, the paths and the scale
		// factors; the prompt task starts only after both.
		initState();
		initViews();
		startDelayedTask();

	}

	@Override
	protected void onDestroy() {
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

	Handler handler;

}
