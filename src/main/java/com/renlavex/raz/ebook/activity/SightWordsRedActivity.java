/*
 * Runs a three-step sight-word exercise for the word passed in the "word" intent extra. Step 1
 * shows three pictures with an animated hand over the first. Tapping any of them marks it, shows
 * the description sentence and, 2.5 s later, posts message 3 so the handler opens step 2. Step 2
 * lays out three answer pictures in the order held in wordOrder; only the one whose value is 2 is
 * right, and it posts message 6 after 1.2 s, which opens step 3. Step 3 enlarges the apple
 * picture, and a background thread closes the screen 4 s later.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.View.OnClickListener;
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

public class SightWordsRedActivity extends BaseActivity implements
		OnClickListener {

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	/**
	 * Placed in region 0, the same as firstImage, so the hand sits on the first picture and
	 * tapping it counts as tapping that picture.
	 */
	private ImageView hintImage;

	/**
	 * Step-2 answer pictures; the drawable each shows, and whether it is the right one, comes from
	 * the matching wordOrder entry.
	 */
	private ImageView choiceImage1;
	private ImageView choiceImage2;
	private ImageView choiceImage3;
	/**
	 * Shared by steps 2 and 3: showStep swaps its drawable and moves it from region 6 to region 8.
	 */
	private ImageView redAppleImage;
	private ImageView doneImage;

	private ImageView backButton;

	private RelativeLayout layoutStep1;
	private RelativeLayout layoutStep2;
	private RelativeLayout layoutStep3;

	private TextView wordText;
	private TextView sentenceText;
	TextView descriptionText;

	Context context;
	private VideoBiz videoBiz;
	/**
	 * Ratios of the real screen to the 1280 x 720 design size; showStep passes widthScale for both
	 * axes, and heightScale is used only for the back button.
	 */
	private float widthScale = 1;
	private float heightScale = 1;
	private int state = 0;
	private int score = 0;
	private float scale = 1;

	/**
	 * Filled by BaseCommon.getList(3); entry i decides what choiceImage(i+1) shows and is passed
	 * to onChoiceClicked as the choice index.
	 */
	private int[] wordOrder;
	private MediaPlayer tipPlayer = null;
	private MediaPlayer soundPlayer = null;

	private String word = "";

	int correctCount = 0;
	boolean locked = false;

	/**
	 * 屏蔽快速点击
	 */
	private long lastClickTime = 0;

	/**
	 * Current step, 1 to 3, as last set by showStep.
	 */
	int step = 0;

	/**
	 * Created with the activity on the UI thread, so messages sent by the sleeping worker threads
	 * are handled there: 3 opens step 2 and 6 opens step 3.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A message that arrives after the screen was left (back) is dropped.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 3:
				showStep(2);
				locked = false;
				break;

			case 6:
				showStep(3);
				break;

			default:
				break;
			}
			super.handleMessage(msg);

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sightwords_red_activity);
		initData();
		initViews();
	}

	/**
	 * width and height come from BaseActivity; a 1920-wide screen gives widthScale 1920 / 1280 =
	 * 1.5. videoBiz and wordOrder must exist before initViews, which places and fills views
	 * through them.
	 */
	private void initData() {
		word = getIntent().getStringExtra("word");
		context = this;
		widthScale = ((float) width / 1280);
		heightScale = ((float) height / 720);
		videoBiz = new VideoBiz();
		getArrayOrder();
	}

	/**
	 * Makes one step's layout visible and places its views by region index in
	 * ScreenRegionsExtra.characterRegions; in step 2 layouts 2 and 3 are both visible, in step 3
	 * only layout 3.
	 */
	final void showStep(int step) {
		this.step = step;
		if (step == 1) {
			layoutStep1.setVisibility(View.VISIBLE);
			layoutStep2.setVisibility(View.INVISIBLE);
			layoutStep3.setVisibility(View.INVISIBLE);
			videoBiz.setViewPositionNoSuoxiao(firstImage, 0,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(secondImage, 1,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(thirdImage, 2,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(hintImage, 0,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			// Resets all three pictures to the unmarked drawable; onCorrectChoice switches a
			// tapped one to the marked drawable.
			setImageState(firstImage, false);
			setImageState(secondImage, false);
			setImageState(thirdImage, false);

		} else if (step == 2) {
			layoutStep1.setVisibility(View.INVISIBLE);
			layoutStep2.setVisibility(View.VISIBLE);
			layoutStep3.setVisibility(View.VISIBLE);
			doneImage.setVisibility(View.INVISIBLE);

			videoBiz.setViewPositionNoSuoxiao(choiceImage1, 3,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(choiceImage2, 4,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(choiceImage3, 5,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(redAppleImage, 6,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			videoBiz.setViewPositionNoSuoxiao(sentenceText, 7,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);

			redAppleImage.setImageResource(R.drawable.sw_red_39_2_2_2_2);
			// Each answer picture gets the drawable for its wordOrder value; the picture holding
			// value 2 is the one onChoiceClicked accepts.
			setAnswerImage(choiceImage1, wordOrder[0]);
			setAnswerImage(choiceImage2, wordOrder[1]);
			setAnswerImage(choiceImage3, wordOrder[2]);
			// Goes through playSound, which releases any sound still playing from step 1 before
			// the prompt starts.
			playSound(MediaCommon.getSightwordsTishiMp3(3));

		} else if (step == 3) {
			layoutStep1.setVisibility(View.INVISIBLE);
			layoutStep2.setVisibility(View.INVISIBLE);
			layoutStep3.setVisibility(View.VISIBLE);
			redAppleImage.setImageResource(R.drawable.sw_red_39_2_2_2);
			videoBiz.setViewPositionNoSuoxiao(redAppleImage, 8,
					ScreenRegionsExtra.characterRegions, widthScale,
					widthScale);
			CommonAnimation.enlargeAnimation(redAppleImage, widthScale, 400);
			descriptionText.setVisibility(View.VISIBLE);
			// Closes the activity 4 s after step 3 appears.
			startCompletion();
			locked = false;
		}
	}

	/**
	 * Maps a wordOrder value to its answer drawable: 0 and 1 have their own, and any other value,
	 * including 2, gets the third.
	 */
	private void setAnswerImage(ImageView imageView, int word) {
		if (word == 0) {
			imageView.setImageResource(R.drawable.sw_red_39_2_2);
		} else if (word == 1) {
			imageView.setImageResource(R.drawable.sw_red_39_2_3);
		} else {
			imageView.setImageResource(R.drawable.sw_red_39_2_4);
		}
	}

	private void setImageState(ImageView imageView, boolean state) {
		if (!state) {
			imageView.setImageResource(R.drawable.sw_red_39_2);
		} else {
			imageView.setImageResource(R.drawable.sw_red_39_2_1);
		}
	}

	/**
	 * Releases the previous player first so at most one sound plays; the new one prepares
	 * synchronously from a file path, and any failure, such as a missing file, is printed and
	 * leaves the screen silent. synchronized keeps two calls from interleaving their release and
	 * create steps.
	 */
	final synchronized void playSound(String path) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
			soundPlayer.setDataSource(path);
			soundPlayer.setLooping(false);
			soundPlayer.prepare();
			soundPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up and wires the views; it relies on initData having set word, context, videoBiz and
	 * the scales, and ends by entering step 1 and starting the hand animation.
	 */
	private void initViews() {
		layoutStep1 = (RelativeLayout) findViewById(R.id.layout_step1);
		layoutStep2 = (RelativeLayout) findViewById(R.id.layout_step2);
		layoutStep3 = (RelativeLayout) findViewById(R.id.layout_step3);

		firstImage = (ImageView) findViewById(R.id.image_first);
		firstImage.setOnClickListener(this);
		secondImage = (ImageView) findViewById(R.id.image_second);
		secondImage.setOnClickListener(this);
		thirdImage = (ImageView) findViewById(R.id.image_third);
		thirdImage.setOnClickListener(this);
		choiceImage1 = (ImageView) findViewById(R.id.image_choice_1);
		choiceImage1.setOnClickListener(this);
		choiceImage2 = (ImageView) findViewById(R.id.image_choice_2);
		choiceImage2.setOnClickListener(this);
		choiceImage3 = (ImageView) findViewById(R.id.image_choice_3);
		choiceImage3.setOnClickListener(this);
		redAppleImage = (ImageView) findViewById(R.id.image_redapple);
		sentenceText = (TextView) findViewById(R.id.sentence_text);

		hintImage = (ImageView) findViewById(R.id.hint_hand);
		hintImage.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		descriptionText = (TextView) findViewById(R.id.text_description);
		descriptionText.setOnClickListener(this);

		wordText = (TextView) findViewById(R.id.text_word);
		wordText.setOnClickListener(this);
		wordText.setText(word);

		doneImage = (ImageView) findViewById(R.id.imageView_done);
		doneImage.setOnClickListener(this);

		// Characters 2 to 5 of the sentence are the word red; that is the range handed to
		// getSpanString.
		SpannableString ss = BaseCommon.getSpanString("A red apple.", context,
				2, 5);
		descriptionText.setText(ss);
		// Hidden until a step-1 picture is tapped or step 3 starts.
		descriptionText.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				widthScale, heightScale, 0, 0, 1f);

		showStep(1);
		startHintAnimation();

	}

	/**
	 * Posts message what to the handler from a background thread after 1200 ms; onChoiceClicked
	 * uses it with 6 to move from step 2 to step 3.
	 */
	private void playAfterDelay(final int what) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1200);
					handler.sendEmptyMessage(what);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Handles a tap on any of the three step-1 pictures; each one counts as correct whatever
	 * choiceIndex is. The 2.5 s wait lets the sound and flip play before message 3 swaps to step
	 * 2.
	 */
	private void onCorrectChoice(ImageView imageView, int choiceIndex) {
		CommonAnimation.flopAnimation2(context, imageView);
		playSound(MediaCommon.getSightwords01Mp3(9));
		setImageState(imageView, true);
		descriptionText.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2500);
					handler.sendEmptyMessage(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void startHintAnimation() {
		CommonAnimation.startShouAnimation(hintImage);
	}

	/**
	 * choiceIndex is the wordOrder value of the tapped picture, and only 2 is accepted. Example:
	 * wordOrder {1, 2, 0} makes choiceImage2 the right answer, while choiceImage1 and choiceImage3
	 * shake.
	 */
	private void onChoiceClicked(ImageView imageView, int choiceIndex) {
		if (choiceIndex == 2) {
			MediaCommon.playThisisaredapple(context);
			CommonAnimation.flopAnimation(context, imageView);
			sentenceText.setText("This is a red apple.");
			playAfterDelay(6);
		} else {
			CommonAnimation.shakeAnimation(context, imageView);
			MediaCommon.playAnswerErrorEn(context);
			locked = false;
		}
	}

	/**
	 * Called only from the first-picture or hand tap, so the hand keeps animating if the pupil
	 * taps the second or third picture instead.
	 */
	private void hideHint() {
		hintImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintImage);
	}

	/**
	 * Sleeps 4000 ms on a worker thread and then calls finish().
	 */
	private void startCompletion() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(4000);
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The new int[3] is replaced at once by the array returned from BaseCommon.getList(3).
	 */
	private void getArrayOrder() {
		wordOrder = new int[3];
		wordOrder = BaseCommon.getList(3);
	}

	/**
	 * The word label and done image replay the word sound, but only when the word is "red", and
	 * back closes the screen at any time; every other tap must pass the 1200 ms gate. Example:
	 * after a tap accepted at t = 10,000 ms, one at 11,000 ms is ignored (1,000 < 1,200) and one
	 * at 11,300 ms is accepted. Since lastClickTime starts at 0, the first tap always passes.
	 */
	@Override
	public void onClick(View v) {
		if (v == wordText || v ==doneImage) {
			if (word.equals("red")) {
				playSound(MediaCommon.getSightwords01Mp3(8));
			}
		} else if (v == backButton) {
			finish();
		} else if (System.currentTimeMillis() - lastClickTime > 1200) {
			lastClickTime = System.currentTimeMillis();
			if (v == firstImage || v == hintImage) {
				// Disabling the tapped picture stops it from being counted again; a tap on the
				// hand is routed here too.
				firstImage.setEnabled(false);
				onCorrectChoice(firstImage, 0);
				hideHint();
			} else if (v == secondImage) {
				secondImage.setEnabled(false);
				onCorrectChoice(secondImage, 1);
			} else if (v == thirdImage) {
				thirdImage.setEnabled(false);
				onCorrectChoice(thirdImage, 2);
			} else if (v == choiceImage1) {
				onChoiceClicked(choiceImage1, wordOrder[0]);
			} else if (v == choiceImage2) {
				onChoiceClicked(choiceImage2, wordOrder[1]);
			} else if (v == choiceImage3) {
				onChoiceClicked(choiceImage3, wordOrder[2]);
			}
		}

	}

	/**
	 * Frees the sound player so audio stops when the screen goes away.
	 */
	@Override
	protected void onDestroy() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		super.onDestroy();
	}

}
