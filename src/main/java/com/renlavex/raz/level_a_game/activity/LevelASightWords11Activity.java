/*
 * Runs a sight-word quiz for the word "are". Nine buttons show chooseFrames images in a shuffled
 * order. A tap counts as correct when the image on that button is chooseFrames[0] or [1]. A
 * correct tap plays a flop animation and a sound, and a wrong one shakes the button and plays an
 * error sound. showEnding runs once: it swaps the background for two animated pictures. Tapping
 * each picture marks its flag, plays its sentence and shows a caption, and allMatched reports when
 * both are done. Clicks pass an 800 ms gate and the busy flag. Every answer or picture tap starts
 * a helper thread.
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

public class LevelASightWords11Activity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView firstButton;
	private ImageView secondButton;
	private ImageView thirdButton;
	private ImageView fourthButton;
	private ImageView sixthButton;
	private ImageView fifthButton;
	private ImageView closeButton;
	private ImageView seventhButton;
	private ImageView eighthButton;
	private ImageView ninthButton;
	private ImageView replayButton;
	ImageView leftPicture;
	ImageView rightPicture;
	private ImageView hintView;
	private RelativeLayout rootLayout;
	private RelativeLayout backgroundLayout;
	TextView captionText;
	/**
	 * One flag per ending picture, with index 0 for the left picture and 1 for the right; a flag
	 * is set when that picture is tapped.
	 */
	private boolean[] matchedFlags;
	private String word = "";
	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer player = null;
	private String wordSoundPath;
	String levelPath = "";
	private String imagePath = "";
	private int clickCount = 0;
	private int levelNumber = 0;
	private int totalItems = 0;
	/**
	 * Rises by one per correct tap; checkAnswer has no per-button guard, so tapping the same
	 * correct button again counts again.
	 */
	int correctCount = 0;
	/**
	 * One entry per chooseFrames image; the values 0 and 1 are the ones checkAnswer accepts as
	 * correct.
	 */
	private int[] indexes = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
	private int roundCount = 0;
	/**
	 * Maps a button slot to the chooseFrames index shown there.
	 */
	private int[] shuffledOrder;
	/**
	 * Starts at 0 and is raised by the first showEnding call, so the ending body runs at most
	 * once.
	 */
	private int finishCount = 0;
	/**
	 * onClick sets this before each check. In checkAnswer only a wrong answer clears it, and a
	 * correct answer or a picture tap leaves it set, so later taps are ignored until it is
	 * cleared.
	 */
	boolean busy = false;
	private long lastClickTime = 0;
	AnimationDrawable leftAnimation;
	AnimationDrawable rightAnimation;

	Handler handler = new Words11Handler(this);


	private void initData() {
		levelNumber = 11;
		word = "are";
		context = this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		levelPath = ConstantEbook.path_sightwords_levela;
		wordSoundPath = ResourceNames.buildSoundName(levelNumber, word);

		// Scale against a 1280x720 reference, for example width 1920 gives 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();

		matchedFlags = new boolean[2];
		resetFlags();
		totalItems = indexes.length;
		shuffledOrder = new int[totalItems];
		// Replaces the array just allocated with the result of BaseCommon.getList(indexes). For
		// example, if that result has 1 at position 4, the fifth button shows chooseFrames[1] and
		// tapping it counts as correct.
		shuffledOrder = BaseCommon.getList(indexes);
	}

	/**
	 * Slots 0 to 8 of RECTS_174X190 hold the nine buttons, and slots 9 and 10 hold the left and
	 * right pictures; the hint takes slot 0, over the first button.
	 */
	private void setItemPosition(View view, int index) {
		videoBiz.setViewPosition(view, index, LevelRectData.RECTS_174X190, scaleX,
				scaleY, 0, 0, 1.0f);
	}
	
	/**
	 * Does the same as setItemPosition, with an extra scale passed to setViewPositionScale.
	 */
	final void setItemPositionScale(View view, int index, float scale) {
		videoBiz.setViewPositionScale(view, index, LevelRectData.RECTS_174X190, scaleX,
				scaleY, 0, 0, 1.0f, scale);
	}

	private void setItemBackground(ImageView view, int index) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.chooseFrames[index]));
	}

	final void playSound(String path) {
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			player = new MediaPlayer();
			player.reset();
			player.setDataSource(path);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetFlags() {
		for (int i = 0; i < matchedFlags.length; i++) {
			matchedFlags[i] = false;
		}
	}

	private void checkAnswer(ImageView view, int index) {
		// Correctness depends on the image placed at the slot, not on the slot itself.
		if (shuffledOrder[index] == 0 || shuffledOrder[index] == 1) {
			CommonAnimation.flopAnimation(context, view);
			playSound(levelPath + ResourceNames.sw11SoundFiles[3]);
			correctCount++;
		} else {
			CommonAnimation.shakeAnimation(context, view);
			MediaCommon.playFuxiError(context);
			// A wrong answer releases busy at once, so the next tap is accepted once the 800 ms
			// gate allows it.
			busy = false;
		}
		// Counts both answer taps and picture taps.
		clickCount++;
		// A new Words11ResetTask thread starts after every check, correct or wrong.
		new Thread(new Words11ResetTask(this)).start();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		backgroundLayout = (RelativeLayout) findViewById(R.id.layout_background);
		captionText = (TextView) findViewById(R.id.caption_text);
		captionText.setVisibility(View.INVISIBLE);
		firstButton = (ImageView) findViewById(R.id.button_first);
		firstButton.setOnClickListener(this);
		secondButton = (ImageView) findViewById(R.id.button_second);
		secondButton.setOnClickListener(this);
		thirdButton = (ImageView) findViewById(R.id.button_third);
		thirdButton.setOnClickListener(this);
		hintView = (ImageView) findViewById(R.id.hint_view);
		hintView.setOnClickListener(this);
		fourthButton = (ImageView) findViewById(R.id.button_fourth);
		fourthButton.setOnClickListener(this);
		fifthButton = (ImageView) findViewById(R.id.button_fifth);
		sixthButton = (ImageView) findViewById(R.id.button_sixth);
		seventhButton = (ImageView) findViewById(R.id.button_seventh);
		eighthButton = (ImageView) findViewById(R.id.button_eighth);
		ninthButton = (ImageView) findViewById(R.id.button_ninth);
		leftPicture = (ImageView) findViewById(R.id.layout_pic_left);
		rightPicture = (ImageView) findViewById(R.id.layout_pic_right);
		// Both pictures stay hidden until showEnding makes them visible.
		leftPicture.setVisibility(View.INVISIBLE);
		rightPicture.setVisibility(View.INVISIBLE);
		setItemPosition(leftPicture, 9);
		setItemPosition(rightPicture, 10);
		
		fifthButton.setOnClickListener(this);
		sixthButton.setOnClickListener(this);
		seventhButton.setOnClickListener(this);
		eighthButton.setOnClickListener(this);
		ninthButton.setOnClickListener(this);
		leftPicture.setOnClickListener(this);
		rightPicture.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.button_replay);
		replayButton.setOnClickListener(this);
		videoBiz.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY,
				0, 0, 1.0f);

		hintView.setVisibility(View.GONE);
		setItemPosition(hintView, 0);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"sw11_bg2"));
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "sw11_bg"));

		layoutItems();
	}

	/**
	 * Index 0 is the left picture and 1 the right. The frame animation started in showEnding is
	 * stopped before the enlarge animation runs. The flag is then set, sentence and sound index
	 * are played and shown, and a Words11DelayedMessageTask thread starts with that index.
	 */
	private void onPictureClicked(ImageView imageView, int index) {
		SpannableString spannableString = BaseCommon.getSpanString(
				ResourceNames.sw11Sentences[index], context, 3, 6);
		if (index == 0) {
			CommonAnimation.stopAnimation(leftPicture);
			CommonAnimation.startEnlargeAnimal(leftPicture);
		}else if (index == 1) {
			CommonAnimation.stopAnimation(rightPicture);
			CommonAnimation.startEnlargeAnimal2(rightPicture);
		}
		matchedFlags[index] = true;
		playSound(levelPath + ResourceNames.sw11SoundFiles[index]);
		captionText.setText(spannableString);
		captionText.setVisibility(View.VISIBLE);
		clickCount++;
		new Thread(new Words11DelayedMessageTask(this, index)).start();
	}

	/**
	 * Sets positions first and then backgrounds from shuffledOrder; roundCount counts how many
	 * times this runs.
	 */
	private void layoutItems() {
		setItemPosition(firstButton, 0);
		setItemPosition(secondButton, 1);
		setItemPosition(thirdButton, 2);
		setItemPosition(fourthButton, 3);
		setItemPosition(fifthButton, 4);
		setItemPosition(sixthButton, 5);
		setItemPosition(seventhButton, 6);
		setItemPosition(eighthButton, 7);
		setItemPosition(ninthButton, 8);
		setItemBackground(firstButton, shuffledOrder[0]);
		setItemBackground(secondButton, shuffledOrder[1]);
		setItemBackground(thirdButton, shuffledOrder[2]);
		setItemBackground(fourthButton, shuffledOrder[3]);
		setItemBackground(fifthButton, shuffledOrder[4]);
		setItemBackground(sixthButton, shuffledOrder[5]);
		setItemBackground(seventhButton, shuffledOrder[6]);
		setItemBackground(eighthButton, shuffledOrder[7]);
		setItemBackground(ninthButton, shuffledOrder[8]);

		roundCount++;
	}

	final void showEnding() {
		if (finishCount <= 0 ) {
			finishCount++;
			playSound(levelPath + ResourceNames.sw11SoundFiles[4]);
			// The answer area is removed and the two pictures take its place.
			backgroundLayout.setVisibility(View.GONE);
			leftPicture.setVisibility(View.VISIBLE);
			rightPicture.setVisibility(View.VISIBLE);
			
			// Each animation uses every frame of its list, from index 0 to length minus 1.
			leftAnimation = CommonAnimation.setData(imagePath,
					ResourceNames.girlsFrames, 0,
					ResourceNames.girlsFrames.length - 1);
			rightAnimation = CommonAnimation.setData(imagePath,
					ResourceNames.boysFrames, 0,
					ResourceNames.boysFrames.length - 1);
			
			leftPicture
					.setImageDrawable(leftAnimation);
			rightPicture
					.setImageDrawable(rightAnimation);
			
			// The animations start only after being set as the pictures' drawables.
			leftAnimation.start();
			rightAnimation.start();
		}
	}

	private void hideHint() {
		hintView.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	/**
	 * Returns true only when both pictures have been tapped.
	 */
	final boolean allMatched() {
		boolean returnboolean = false;
		for (int i = 0; i < matchedFlags.length; i++) {
			if (!matchedFlags[i]) {
				return returnboolean;
			}
		}
		returnboolean = true;
		return returnboolean;
	}
	
	private void startDelayedTask() {
		new Thread(new Words11PromptTask(this)).start();
	}

	@Override
	public void onClick(View v) {

		// Replay skips the gate and the busy flag, and plays sw11SoundFiles[3], the same sound as
		// a correct answer.
		if (v == replayButton) {
				playSound(levelPath + ResourceNames.sw11SoundFiles[3]);
		} else if (v == closeButton) {
			this.finish();
		} else if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			if (!busy) {
				busy = true;
				// A tap on the hint counts as a tap on the first button and hides the hint.
				if (v == firstButton || v == hintView) {
					checkAnswer(firstButton, 0);
					hideHint();
				} else {
					if (v == secondButton) {
						checkAnswer(secondButton, 1);
					} else if (v == thirdButton) {
						checkAnswer(thirdButton, 2);
					} else if (v == fourthButton) {
						checkAnswer(fourthButton, 3);
					} else if (v == fifthButton) {
						checkAnswer(fifthButton, 4);
					} else if (v == sixthButton) {
						checkAnswer(sixthButton, 5);
					} else if (v == seventhButton) {
						checkAnswer(seventhButton, 6);
					} else if (v == eighthButton) {
						checkAnswer(eighthButton, 7);
					} else if (v == ninthButton) {
						checkAnswer(ninthButton, 8);
					} else if (v == leftPicture) {
						onPictureClicked(leftPicture, 0);
					} else if (v == rightPicture) {
						onPictureClicked(rightPicture, 1);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levela_sightwords11);
		initData();
		initViews();
		// Plays the intro sound once the views are ready, then starts the Words11PromptTask
		// thread.
		playSound(levelPath + ResourceNames.sw11SoundFiles[2]);
		startDelayedTask();
	}

	@Override
	protected void onDestroy() {
		// Releasing here stops any sound still playing before super.onDestroy runs.
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
