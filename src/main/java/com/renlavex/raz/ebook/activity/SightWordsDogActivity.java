/*
 * Runs a two-page sight-word exercise for the "word" intent extra. On page 1, five dogs are placed
 * from SightWordsPosition.postion_dog with an animated hint button over the first. Tapping a dog
 * disables it, plays clip 19, starts its background frame animation, shows the sentence and starts
 * a runnable. showPage(2) switches to the choice layouts, where choiceImage1 and choiceImage2 get
 * pictures from the values of BaseCommon.getList(2). The choice whose value is 0 is correct: it
 * fills answerText and starts the page-3 runnable. Taps other than word, replay and back are
 * accepted at most once every 1200 ms. Audio goes through one MediaPlayer that playSound replaces
 * and onDestroy releases.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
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
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.SightWordsPosition;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsDogActivity extends BaseActivity implements
		View.OnClickListener {
	private float scaleX = 1;
	private float scaleY = 1;
	private int spareInt1 = 0;
	private int spareInt2 = 0;
	private float spareFloat1 = 1;
	private MediaPlayer spareMediaPlayer1 = null;
	private MediaPlayer mediaPlayer = null;
	private String targetWord = "";

	private ImageView backButton;
	private ImageView dogImage1, dogImage2, dogImage3, dogImage4, dogImage5;
	TextView sentenceText;
	private RelativeLayout layoutPage1;
	private RelativeLayout layoutPage2;
	private RelativeLayout layoutPage3;
	private ImageView choiceImage1;
	private ImageView choiceImage2;
	private ImageView choiceImage3;
	private ImageView choiceImage4;
	private TextView answerText;
	private ImageView hintButton;
	private ImageView replayButton;
	private TextView wordText;
	private VideoBiz videoBiz;
	private AnimationDrawable dogAnimation1, dogAnimation2, dogAnimation3,
			dogAnimation4, dogAnimation5;
	/**
	 * Two values, one per clickable choice image; the value 0 marks the correct picture,
	 * sightwords_dog2, and any other value shows sightwords_dog_wrong.
	 */
	private int[] randomOrder;
	int spareInt3 = 0;
	Context activityContext;

	/**
	 * Package-visible flag that is cleared after a wrong choice; onClick filters taps with
	 * lastClickTime instead.
	 */
	boolean clickLocked = false;

	/**
	 * Set on each accepted tap; e.g. after a tap accepted at 1000 ms, the next one is handled only
	 * at 2201 ms or later.
	 */
	private long lastClickTime = 0;

	Handler handler = new SightWordsDogHandler(this);

	private void initState() {
		Intent intent = getIntent();
		targetWord = intent.getStringExtra("word");
		activityContext = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		getArrayOrder();
	}

	/**
	 * Records the last index passed to showPage; it is package-visible.
	 */
	int currentPage = 0;

	/**
	 * Only 1 and 2 change the screen, and any other index just records currentPage. Page 1 must be
	 * shown before any dog is tapped, because it is where dogAnimation1..5 are read from the dog
	 * backgrounds.
	 */
	final void showPage(int index) {
		currentPage = index;
		if (index == 1) {
			layoutPage1.setVisibility(View.VISIBLE);
			layoutPage2.setVisibility(View.INVISIBLE);
			layoutPage3.setVisibility(View.INVISIBLE);

			videoBiz.setViewPositionNoSuoxiao(dogImage1, 0,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(dogImage2, 1,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(dogImage3, 2,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(dogImage4, 3,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(dogImage5, 4,
					SightWordsPosition.postion_dog, scaleX, scaleX);

			// The hint takes row 0, the same row as dogImage1, so it sits over the first dog.
			videoBiz.setViewPositionNoSuoxiao(hintButton, 0,
					SightWordsPosition.postion_dog, scaleX, scaleX);

			dogAnimation1 = (AnimationDrawable) dogImage1.getBackground();
			dogAnimation2 = (AnimationDrawable) dogImage2.getBackground();
			dogAnimation3 = (AnimationDrawable) dogImage3.getBackground();
			dogAnimation4 = (AnimationDrawable) dogImage4.getBackground();
			dogAnimation5 = (AnimationDrawable) dogImage5.getBackground();

		} else if (index == 2) {
			layoutPage1.setVisibility(View.INVISIBLE);
			layoutPage2.setVisibility(View.VISIBLE);
			// Page 2 shows both the second and third layouts and hides the replay button.
			layoutPage3.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			// The choice images use position rows 8, 9, 5 and 6, and answerText uses row 7.
			videoBiz.setViewPositionNoSuoxiao(choiceImage1, 8,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(choiceImage2, 9,
					SightWordsPosition.postion_dog, scaleX, scaleX);

			videoBiz.setViewPositionNoSuoxiao(choiceImage3, 5,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(choiceImage4, 6,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerText, 7,
					SightWordsPosition.postion_dog, scaleX, scaleX);
			// choiceImage3 and choiceImage4 always show fixed pictures; only choiceImage1 and
			// choiceImage2 depend on randomOrder.
			choiceImage4.setImageResource(R.drawable.sightwords_dog3);
			choiceImage3.setImageResource(R.drawable.sightwords_dog1);
			// e.g. randomOrder {1, 0} puts the correct dog2 picture on choiceImage2 and the wrong
			// picture on choiceImage1.
			setChoiceImage(choiceImage1, randomOrder[0]);
			setChoiceImage(choiceImage2, randomOrder[1]);
			playSound(MediaCommon.getSightwordsTishiMp3(3));
		}
	}

	private void setChoiceImage(ImageView target, int num) {
		if (num == 0) {
			target.setImageResource(R.drawable.sightwords_dog2);
		} else {
			target.setImageResource(R.drawable.sightwords_dog_wrong);
		}
	}

	/**
	 * Releases any previous player first and swallows load errors, as the other exercise screens
	 * do; it is synchronized on the activity.
	 */
	final synchronized void playSound(String str) {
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
			mediaPlayer.setDataSource(str);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		layoutPage1 = (RelativeLayout) findViewById(R.id.layout_page1);
		layoutPage2 = (RelativeLayout) findViewById(R.id.layout_page2);
		layoutPage3 = (RelativeLayout) findViewById(R.id.layout_page3);
		dogImage1 = (ImageView) findViewById(R.id.image_item1);
		dogImage1.setOnClickListener(this);
		dogImage2 = (ImageView) findViewById(R.id.image_item2);
		dogImage2.setOnClickListener(this);
		dogImage3 = (ImageView) findViewById(R.id.image_item3);
		dogImage3.setOnClickListener(this);
		dogImage4 = (ImageView) findViewById(R.id.image_item4);
		dogImage4.setOnClickListener(this);
		dogImage5 = (ImageView) findViewById(R.id.image_item5);
		dogImage5.setOnClickListener(this);
		choiceImage1 = (ImageView) findViewById(R.id.image_choice_1);
		choiceImage1.setOnClickListener(this);
		choiceImage2 = (ImageView) findViewById(R.id.image_choice_2);
		choiceImage2.setOnClickListener(this);
		choiceImage3 = (ImageView) findViewById(R.id.image_choice_3);
		choiceImage3.setOnClickListener(this);
		choiceImage4 = (ImageView) findViewById(R.id.image_choice_4);
		answerText = (TextView) findViewById(R.id.text_answer);
		hintButton = (ImageView) findViewById(R.id.image_hint);
		hintButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.ebook_back_btn);
		backButton.setOnClickListener(this);
		sentenceText = (TextView) findViewById(R.id.text_sentence);
		sentenceText.setOnClickListener(this);
		wordText = (TextView) findViewById(R.id.text_word);
		wordText.setOnClickListener(this);
		wordText.setText(targetWord);
		replayButton = (ImageView) findViewById(R.id.replay_button);
		replayButton.setOnClickListener(this);

		// Characters 8 to 11 of "It is a dog." are the word "dog".
		SpannableString spanString = BaseCommon.getSpanString("It is a dog.",
				activityContext, 8, 11);
		sentenceText.setText(spanString);
		sentenceText.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		// Must come last, because showPage(1) positions the views found above and reads their
		// backgrounds.
		showPage(1);
		startHintAnimation();

	}
	/**
	 * The runnable receives the page number; onChoiceClicked passes 3 after a correct answer.
	 */
	private void startPageThread(int page) {
		new Thread(new SightWordsDogSoundRunnable(this, page)).start();
	}

	/**
	 * An index outside 0..4 still plays the sound and shows the sentence, but starts no animation.
	 */
	private void onDogAnimated(ImageView image, int num) {
		playSound(MediaCommon.getSightwords01Mp3(19));

		switch (num) {

		case 0:
			dogAnimation1.start();
			break;

		case 1:
			dogAnimation2.start();
			break;

		case 2:
			dogAnimation3.start();
			break;

		case 3:
			dogAnimation4.start();
			break;

		case 4:
			dogAnimation5.start();
			break;
		default:
			break;
		}

		sentenceText.setVisibility(View.VISIBLE);
		new Thread(new SightWordsDogRunnable(this)).start();
	}

	private void startHintAnimation() {
		CommonAnimation.startShouAnimation(hintButton);
	}

	/**
	 * num is the randomOrder value, not the view position, so whichever image holds 0 is the
	 * correct answer.
	 */
	private void onChoiceClicked(ImageView image, int num) {
		if (num == 0) {
			SpannableString spanString = BaseCommon.getSpanString(
					"It is a dog.", activityContext, 8, 11);
			answerText.setText(spanString);
			MediaCommon.playAnswerGoodEn(activityContext);
			CommonAnimation.flopAnimation(activityContext, image);
			startPageThread(3);
		} else {
			CommonAnimation.shakeAnimation(activityContext, image);
			MediaCommon.playAnswerErrorEn(activityContext);
			// A wrong choice clears clickLocked; the shake and the error sound are the only other
			// effects.
			clickLocked = false;
		}

	}

	/**
	 * Hides the hint button and stops its animation; it is called only when the first dog is
	 * triggered.
	 */
	private void hideHint() {
		hintButton.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintButton);
	}

	private void getArrayOrder() {
		randomOrder = new int[2];
		randomOrder = BaseCommon.getList(2);
	}

	@Override
	public void onClick(View view) {
		// The word label and the replay button replay clip 18, and back closes the screen; neither
		// path touches lastClickTime.
		if (view == wordText || view == replayButton) {
			playSound(MediaCommon.getSightwords01Mp3(18));
		} else if (view == backButton) {
			finish();
		} else if (System.currentTimeMillis() - lastClickTime > 1200) {
			lastClickTime = System.currentTimeMillis();
			// Tapping the hint button counts as tapping the first dog and then hides the hint;
			// each dog is disabled before it animates.
			if (view == dogImage1 || view == hintButton) {
				dogImage1.setEnabled(false);
				onDogAnimated(dogImage1, 0);
				hideHint();
			} else if (view == dogImage2) {
				dogImage2.setEnabled(false);
				onDogAnimated(dogImage2, 1);
			} else if (view == dogImage3) {
				dogImage3.setEnabled(false);
				onDogAnimated(dogImage3, 2);
			} else if (view == dogImage4) {
				dogImage4.setEnabled(false);
				onDogAnimated(dogImage4, 3);
			} else if (view == dogImage5) {
				dogImage5.setEnabled(false);
				onDogAnimated(dogImage5, 4);
			} else if (view == choiceImage1) {
				onChoiceClicked(choiceImage1, randomOrder[0]);
			} else if (view == choiceImage2) {
				onChoiceClicked(choiceImage2, randomOrder[1]);
			}

		}

	}

	/**
	 * initState must fill the fields before bindViews, which ends by showing page 1 and starting
	 * the hint animation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sight_words_dog);

		initState();
		bindViews();

	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
