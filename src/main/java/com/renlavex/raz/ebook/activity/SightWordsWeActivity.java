/*
 * Runs a two-stage activity for the sight word "we". In stage 1, five choice pictures and a hand
 * sit on bonusRegions row 0. Each tap flies a picture up, plays a sound, reveals "We are boys."
 * and starts SightWordsWeCounterTask. Stages 2 and 3 show a fill-in sentence with two answer
 * pictures ordered by wordOrder. A right pick flips the picture, completes the sentence and starts
 * SightWordsWeSoundTask with a next-stage number. A wrong pick shakes it and clears busy. This
 * class only enters stage 1 itself; later stages go through the package-visible showStage.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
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
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsWeActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private TextView titleText;
	private ImageView closeButton;
	private ImageView replayButton;

	ImageView firstChoice;
	ImageView secondChoice;
	ImageView thirdChoice;
	ImageView fourthChoice;
	ImageView fifthChoice;
	private ImageView answerView1;
	private ImageView answerView2;
	private ImageView answerFrame;
	private ImageView answerImage;
	private ImageView handImage;
	private TextView sentenceText;
	private RelativeLayout introLayout;
	private RelativeLayout questionLayout;
	private RelativeLayout answerLayout;
	TextView wordHint;

	private VideoBiz videoBiz;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int spareCounter = 0;
	private int spareIndex = 0;
	private float spareScale = 1f;

	private MediaPlayer musicPlayer = null;
	private MediaPlayer soundPlayer = null;

	private String word = "";
	/**
	 * Two values from BaseCommon.getList(2). Each value sets one slot's picture (0 is s26_aw, any
	 * other value is s26_a) and is also the index checkAnswer tests, so whether a pick is right
	 * follows the picture, not the slot.
	 */
	private int[] wordOrder;
	boolean busy = false;
	private long lastClickTime = 0;
	int pendingCount = 0;
	/**
	 * The stage last passed to showStage; checkAnswer reads it to decide which answer index is
	 * right.
	 */
	int stage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sightwords_we);
		initState();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The release happens before super.onDestroy, and any release error is caught so teardown
		// continues.
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	Handler handler = new SightWordsWeHandler(this);

	private void initState() {
		word = getIntent().getStringExtra("word");
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		getArrayOrder();

	}

	/**
	 * Stage 1 shows only the intro layout. Stages 2 and 3 hide the intro and replay button, show
	 * the question and answer layouts, and keep the answer slots on rows 4 and 5. They differ in
	 * the rows for frame, picture and sentence (1 to 3 versus 6 to 8), the frame drawable and the
	 * sentence. Any other value only records the stage.
	 */
	final void showStage(int stage) {
		this.stage = stage;
		if (stage == 1) {
			introLayout.setVisibility(View.VISIBLE);
			questionLayout.setVisibility(View.INVISIBLE);
			answerLayout.setVisibility(View.INVISIBLE);
			// All five choices and the hand share row 0, so they start at the same place.
			videoBiz.setViewPositionNoSuoxiao(firstChoice, 0,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(secondChoice, 0,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(thirdChoice, 0,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(fourthChoice, 0,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(fifthChoice, 0,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(handImage, 0,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
		} else if (stage == 2) {
			introLayout.setVisibility(View.INVISIBLE);
			questionLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			videoBiz.setViewPositionNoSuoxiao(answerView1, 4,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerView2, 5,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerFrame, 1,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerImage, 2,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(sentenceText, 3,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			answerImage.setImageResource(R.drawable.s26_q_bc);
			answerFrame.setBackgroundResource(R.drawable.kuang_1);
			sentenceText.setText("____ are boys.");
			// The slot pictures are set from wordOrder each time a question stage is shown, so
			// both stages use the same order.
			showAnswerImage(answerView1, wordOrder[0]);
			showAnswerImage(answerView2, wordOrder[1]);
			playSound(MediaCommon.getSightwordsTishiMp3(3));
		} else if (stage == 3) {
			introLayout.setVisibility(View.INVISIBLE);
			questionLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			videoBiz.setViewPositionNoSuoxiao(answerView1, 4,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerView2, 5,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerFrame, 6,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(answerImage, 7,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(sentenceText, 8,
					ScreenRegionsExtra.bonusRegions, scaleX, scaleX);
			answerImage.setImageResource(R.drawable.s26_q_bc);
			answerFrame.setBackgroundResource(R.drawable.kuang_2);
			sentenceText.setText("____ boy.");
			showAnswerImage(answerView1, wordOrder[0]);
			showAnswerImage(answerView2, wordOrder[1]);
			playSound(MediaCommon.getSightwordsTishiMp3(3));
		}
	}

	private void showAnswerImage(ImageView view, int index) {
		view.setVisibility(View.VISIBLE);
		if (index == 0) {
			view.setImageResource(R.drawable.s26_aw);
		} else {
			view.setImageResource(R.drawable.s26_a);
		}
	}

	/**
	 * Synchronized so that concurrent callers cannot interleave releasing one player with creating
	 * the next. prepare() blocks the caller until the file is loaded.
	 */
	final synchronized void playSound(String soundPath) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
			soundPlayer.setDataSource(soundPath);
			soundPlayer.setLooping(false);
			soundPlayer.prepare();
			soundPlayer.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initViews() {
		introLayout = (RelativeLayout) findViewById(R.id.introlayout);
		questionLayout = (RelativeLayout) findViewById(R.id.question_layout);
		answerLayout = (RelativeLayout) findViewById(R.id.answerOptionLayout);

		firstChoice = (ImageView) findViewById(R.id.sightwords_cat);
		firstChoice.setOnClickListener(this);
		secondChoice = (ImageView) findViewById(R.id.b1);
		secondChoice.setOnClickListener(this);
		thirdChoice = (ImageView) findViewById(R.id.b2);
		thirdChoice.setOnClickListener(this);
		fourthChoice = (ImageView) findViewById(R.id.b3);
		fourthChoice.setOnClickListener(this);
		fifthChoice = (ImageView) findViewById(R.id.b4);
		fifthChoice.setOnClickListener(this);
		answerView1 = (ImageView) findViewById(R.id.q_a1);
		answerView1.setOnClickListener(this);
		answerView2 = (ImageView) findViewById(R.id.q_a2);
		answerView2.setOnClickListener(this);
		answerFrame = (ImageView) findViewById(R.id.q_bc1);
		answerImage = (ImageView) findViewById(R.id.q_image);
		sentenceText = (TextView) findViewById(R.id.q_word);
		handImage = (ImageView) findViewById(R.id.start_shou);
		handImage.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		wordHint = (TextView) findViewById(R.id.word_hint);
		wordHint.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.word_before);
		titleText.setOnClickListener(this);
		titleText.setText(word);
		replayButton = (ImageView) findViewById(R.id.word_voice);
		replayButton.setOnClickListener(this);

		// The span range 0 to 2 marks "We".
		SpannableString sp = BaseCommon
				.getSpanString("We are boys.", context, 0, 2);
		wordHint.setText(sp);
		wordHint.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY, 0, 0, 1f);

		// Must run after all views are bound, because showStage positions them.
		showStage(1);
		startHandAnimation();
	}

	/**
	 * Each call starts SightWordsWeSoundTask on a new thread with the given stage number; this
	 * class passes 6 and 7.
	 */
	private void runDelayedStage(int nextStage) {
		new Thread(new SightWordsWeSoundTask(this, nextStage)).start();
	}

	/**
	 * Every choice uses starRegions row 0 for its offset and the same sound, so index has no
	 * effect. Each tap reveals the hint and starts a new counter task.
	 */
	private void playChoiceAnimation(ImageView iv, int index) {
		CommonAnimation.translateAnimation1(iv, 1500, 0,
				ScreenRegionsExtra.starRegions[0][2], 0, -1000, scaleX);
		playSound(MediaCommon.getSightwords01Mp3(21));
		wordHint.setVisibility(View.VISIBLE);
		new Thread(new SightWordsWeCounterTask(this)).start();
	}

	private void startHandAnimation() {
		CommonAnimation.startShouAnimation(handImage);
	}

	private void checkAnswer(ImageView view, int index) {
		// Stage 2 accepts value 0 and stage 3 accepts value 1. For example, with wordOrder {1, 0},
		// tapping answerView2 in stage 2 passes 0 and is right.
		if ((index == 1 && stage == 3) || (index == 0 && stage == 2)) {
			MediaCommon.playAnswerGoodEn(context);
			CommonAnimation.flopAnimation(context, view);
			if (stage == 2) {
				SpannableString sp = BaseCommon.getSpanString("We are boys.",
						context, 0, 2);
				sentenceText.setText(sp);
				// busy stays set after a right pick. The sentence becomes its completed form with
				// the first word marked: 0 to 2 is "We", and 0 to 1 is "a".
				runDelayedStage(6);
			} else {
				SpannableString sp = BaseCommon.getSpanString("a boy.", context,
						0, 1);
				sentenceText.setText(sp);
				runDelayedStage(7);
			}
		} else {
			CommonAnimation.shakeAnimation(context, view);
			MediaCommon.playAnswerErrorEn(context);
			// A wrong pick frees taps at once so the child can try again.
			busy = false;
		}
	}

	private void stopHandAnimation() {
		handImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	private void getArrayOrder() {
		wordOrder = new int[2];
		wordOrder = BaseCommon.getList(2);
	}

	/**
	 * Close skips the timing check. Any other non-audio tap resets lastClickTime only when more
	 * than 1200 ms have passed, so a dropped tap does not lengthen the wait. Title and replay taps
	 * only replay the word audio.
	 */
	@Override
	public void onClick(View v) {
		if (v != titleText && v != replayButton) {
			if (v == closeButton) {
				finish();
				return;
			}
			// 避免误触
			if (System.currentTimeMillis() - lastClickTime > 1200) {
				lastClickTime = System.currentTimeMillis();
			} else {
				return;
			}
			if (busy || v == wordHint)
				return;
			busy = true;
			if (v == firstChoice || v == handImage) {
				playChoiceAnimation(firstChoice, 0);
				stopHandAnimation();
			} else if (v == secondChoice) {
				playChoiceAnimation(secondChoice, 1);
			} else if (v == thirdChoice) {
				playChoiceAnimation(thirdChoice, 2);
			} else if (v == fourthChoice) {
				playChoiceAnimation(fourthChoice, 3);
			} else if (v == fifthChoice) {
				// Only the fifth choice is disabled after its tap; the others can be tapped again
				// once busy is cleared.
				fifthChoice.setEnabled(false);
				playChoiceAnimation(fifthChoice, 4);
			} else if (v == answerView1) {
				checkAnswer(answerView1, wordOrder[0]);
			} else if (v == answerView2) {
				checkAnswer(answerView2, wordOrder[1]);
			}
			return;
		}
		playSound(MediaCommon.getSightwords01Mp3(20));
	}

}
