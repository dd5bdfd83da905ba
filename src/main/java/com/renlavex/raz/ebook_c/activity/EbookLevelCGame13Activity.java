/*
 * Runs an eight-question yes/no game in which each question shows a picture and a sentence, and
 * the player taps the yes or the no image. onCreate calls initData, which sets the scale factors
 * and starts the guide clip, and then initViews, which places the views and shows question 0. A
 * tap reaches checkAnswer. A right answer enlarges the chosen image, hides the other one, plays
 * the matching clip and starts a delay thread. index, canAnswer and showQuestion are
 * package-visible, so same-package classes such as the handler can use them. At index 8 the finish
 * screen opens with level 732.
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
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame13Activity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Question number, 0 to 7; showQuestion ends the game at 8.
	 */
	int index = 0;

	/**
	 * keys and questions are parallel arrays: keys[i] names the picture and clip for questions[i],
	 * so both need eight entries.
	 */
	String[] keys = new String[] { "read_book", "mask", "song", "picture",
			"sounds", "story", "watch", "mom" };
	private String[] questions = new String[] { "Will you read me a scary book?",
			"Will you make me a scary mask?", "Will you sing me a scary song?", 
			"Will you draw me a scary picture?", "Will you make scary sounds?", 
			"Will you tell me a scary story?", "Will you watch a scary show with me ?", 
			"Will you help me scare Mom?"};
	/**
	 * Cleared on a right answer so later taps are ignored, and set back at once after a wrong one.
	 */
	boolean canAnswer = true;

	Handler handler = new Game13Handler(this);

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView nextButton;
	private ImageView pictureImage;
	private TextView questionText;
	private ClickImageView choiceImage1;
	private ClickImageView choiceImage2;

	private ClickImageView[] choiceImages;

	private Context context;

	private float scaleX = 1f;
	private float scaleY = 1f;

	private VideoBiz videoBiz;

	private MediaPlayer mediaPlayer;

	String levelPath;
	private String imagesPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_c_13);
		initData();
		initViews();
	}

	private void initData() {
		context = this;

		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		index = 0;

		levelPath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";

		playSound(levelPath + "level_c_13_guide_language.mp3", true);

	}

	private void checkAnswer(int position) {
		if (canAnswer) {
			canAnswer = false;
			// "No" (second choice) is right for the first seven questions, "yes" for the last one
			if (position == (index < 7 ? 1 : 0)) {
				AnimationBiz.attributeScaleAnimation(choiceImages[position],
						1f, 1.2f, 1000);
				// Hides the other choice: position 0 hides slot 1, and position 1 hides slot 0.
				choiceImages[position == 0 ? 1 : 0].setVisibility(View.GONE);
				if (index < 7) {
					playSound(levelPath + "wont_no.mp3", false);
				} else {
					playSound(levelPath + "wont_yes.mp3", false);
				}
				// Taps stay blocked while the delay thread runs with what 0 and arg 0.
				delayAction(1500, 0, 0);
			} else {
				canAnswer = true;
				MediaCommon.playAnswerError(context);
				CommonAnimation.shakeAnimation(context,
						choiceImages[position]);
			}

		}

	}

	/**
	 * Each call starts a new thread running a Game13DelayedMessageRunnable, which is given the
	 * activity, the offset, what and arg.
	 */
	private void delayAction(long offset, final int what, final int arg) {
		Runnable r = new Game13DelayedMessageRunnable(this, offset, what, arg);
		Thread t = new Thread(r);
		t.start();
	}

	private void setPosition(View view, int posi) {
		videoBiz.setViewPosition(view, posi,
				ViewLayoutTables.rectSetAwUpper, scaleX, scaleY, 0, 0, 1f);
	}

	/** Lets the helper classes of this screen play a sound. */
	static void callPlaySound(EbookLevelCGame13Activity activity, String path, boolean goon) {
		activity.playSound(path, goon);
	}

	/**
	 * Keeps the player returned by MediaPlayerBiz.playSoundMusic. Only a goon of true attaches
	 * Game13CompletionListener, and any exception is printed and dropped.
	 */
	private void playSound(String path, final boolean goon) {
		try {
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if (goon) {

				mediaPlayer.setOnCompletionListener(new Game13CompletionListener(this));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		backButton = (ImageView) findViewById(R.id.ebook_effect_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		nextButton = (ImageView) findViewById(R.id.ebook_effect_next);
		videoBiz.setViewPositionNoSuoxiao(nextButton, 11,
				ViewLayoutTables.rectSetUpperS, scaleX, scaleY);

		pictureImage = (ImageView) findViewById(R.id.picture_image);
		choiceImage1 = (ClickImageView) findViewById(R.id.choice_image1);
		choiceImage2 = (ClickImageView) findViewById(R.id.choice_image2);
		questionText = (TextView) findViewById(R.id.question_text);

		// Array order matches the positions that onClick passes to checkAnswer.
		choiceImages = new ClickImageView[2];
		choiceImages[0] = choiceImage1;
		choiceImages[1] = choiceImage2;

		// Slots 0 to 2 of rectSetAwUpper hold the picture and the two choices.
		setPosition(pictureImage, 0);
		setPosition(choiceImage1, 1);
		setPosition(choiceImage2, 2);

		backButton.setOnClickListener(this);
		choiceImage1.setOnClickListener(this);
		choiceImage2.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		showQuestion();

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				"wont_bg"));

	}

	final void showQuestion() {
		if (index < 8) {
			// Both choices are restored because a right answer in checkAnswer hides one of them.
			choiceImage1.setVisibility(View.VISIBLE);
			choiceImage2.setVisibility(View.VISIBLE);

			choiceImage1.setImageDrawable(CommonBitmap.drawableChange(imagesPath,
					"wont_yes"));
			choiceImage2.setImageDrawable(CommonBitmap.drawableChange(imagesPath,
					"wont_no"));
			// For example, index 1 loads the picture wont_mask and the clip wont_mask.mp3.
			pictureImage.setImageDrawable(CommonBitmap.drawableChange(imagesPath,
					"wont_" + keys[index]));
			questionText.setText(questions[index]);

			// Question 0 plays no clip here, which leaves the guide clip from initData as the
			// current sound; the next button replays any question's clip.
			if (index != 0) {
				playSound(levelPath + "wont_" + keys[index] + ".mp3", false);
			}

		} else {
			// Opens the finish screen with level 732, then closes this one.
			startActivity(new Intent(context, EbookFinishActivity.class)
					.putExtra("level", 732));
			finish();
		}
	}

	private void releasePlayer() {
		// The null check and reset make a repeat call harmless.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == choiceImage1) {
			checkAnswer(0);
		} else if (v == choiceImage2) {
			checkAnswer(1);
		} else if (v == nextButton) {
			// Guards keys[index] after the last question.
			if (index < 8) {
				playSound(levelPath + "wont_" + keys[index] + ".mp3", false);
			}
		}

	}

}
