/*
 * Runs a five-round picture quiz in which the player taps, out of three images, the one that
 * matches the word for the round. onCreate calls initData, which sets the scale factors, starts
 * the guide clip and builds the word order, and then initViews, which places the views and shows
 * round 0 through showQuestion. A tap goes through onClick to checkAnswer. A right answer blocks
 * further taps, enlarges the chosen image and starts a delay thread. index, canAnswer and
 * showQuestion are package-visible, so same-package classes such as the handler can use them. Past
 * the last round the screen closes and opens the finish screen with level 722.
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

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame12Activity extends BaseActivity implements
		View.OnClickListener {

	int index = 0;
	/**
	 * Sequence from BaseCommon.getList(10). Each entry is used as an index into names, so every
	 * value must lie in 0..9, and entries 0 to 4 give the words of the five rounds.
	 */
	int[] order;
	String[] names = new String[] { "ant", "butterflies", "flies", "fleas",
			"grubs", "ladybugs", "beetles", "crickets", "slugs", "spiders" };
	
	/**
	 * Tap gate: it is cleared on a right answer so later taps are ignored, and set back at once
	 * after a wrong one.
	 */
	boolean canAnswer = true;

	Handler handler = new Game12Handler(this);

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView nextButton;
	private ClickImageView choiceImage1;
	private ClickImageView choiceImage2;
	private ClickImageView choiceImage3;
	private ClickImageView[] choiceImages;

	private Context context;

	private float scaleX = 1f;
	private float scaleY = 1f;

	private VideoBiz videoBiz;

	private MediaPlayer mediaPlayer;

	String levelPath;
	private String imagesPath;

	/**
	 * Per-round layout from BaseCommon.getList(3): slot k shows img[answers[k]], so the slot
	 * holding 0 is the one showing the round's word.
	 */
	private int[] answers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_c_12);
		initData();
		initViews();
	}

	private void initData() {
		context = this;

		// width and height come from BaseActivity, and layouts assume a 1280x720 design, so a
		// 1920x1080 screen gives scaleX = scaleY = 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		index = 0;

		levelPath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";
		
		// Within this class, only this guide clip is played with goon true, so only it gets a
		// completion listener.
		playSound(levelPath+"level_c_12_guide_language.mp3", true);
		
		order = BaseCommon.getList(10);
	}

	private void checkAnswer(int position) {
		if (canAnswer) {
			canAnswer = false;
			// Worked example: if answers is {2, 0, 1}, the second slot shows img[0], so
			// checkAnswer(1) is right, while checkAnswer(0) or checkAnswer(2) shakes that image.
			if (answers[position] == 0) {
				highlightChoice(position);
				MediaCommon.playAnswerGood(context);

				delayAction(1500, 0, 0);
			} else {
				canAnswer = true;
				CommonAnimation.shakeAnimation(context,
						choiceImages[position]);
				MediaCommon.playAnswerError(context);
			}	
		}
	}

	/**
	 * Each call starts a fresh thread that runs a Game12DelayedMessageRunnable, which is given the
	 * activity, the offset, what and arg.
	 */
	private void delayAction(long offset, final int what, final int arg) {
		Runnable r = new Game12DelayedMessageRunnable(this, offset, what, arg);
		Thread t = new Thread(r);
		t.start();
	}

	private void setPosition(View view, int posi) {
		videoBiz.setViewPosition(view, posi,
				ViewLayoutTables.rectSetAvUpper, scaleX, scaleY, 0, 0, 1f);
	}

	/** Lets the helper classes of this screen play a sound. */
	static void callPlaySound(EbookLevelCGame12Activity activity, String path, boolean goon) {
		activity.playSound(path, goon);
	}

	/**
	 * Keeps the player returned by MediaPlayerBiz.playSoundMusic, which is also passed the
	 * previous one. Any exception, including one from setting the listener, is printed and
	 * dropped.
	 */
	private void playSound(String path, final boolean goon) {
		try {
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if (goon) {

				mediaPlayer.setOnCompletionListener(new Game12CompletionListener(this));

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

		choiceImage1 = (ClickImageView) findViewById(R.id.count_image1);
		choiceImage2 = (ClickImageView) findViewById(R.id.count_image2);
		choiceImage3 = (ClickImageView) findViewById(R.id.count_image3);
		
		// The array order matches the positions that onClick passes to checkAnswer, so
		// choiceImages[p] is the view tapped as position p.
		choiceImages = new ClickImageView[3];
		choiceImages[0] = choiceImage1;
		choiceImages[1] = choiceImage2;
		choiceImages[2] = choiceImage3;

		// Slots 0 to 2 of rectSetAvUpper place the three choices.
		setPosition(choiceImage1, 0);
		setPosition(choiceImage2, 1);
		setPosition(choiceImage3, 2);

		backButton.setOnClickListener(this);
		choiceImage1.setOnClickListener(this);
		choiceImage2.setOnClickListener(this);
		choiceImage3.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		showQuestion();
		
		rootLayout.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, "count_bg"));
		

	}

	/**
	 * Hides the two other choices and scales the chosen one from 1 to 1.2 over 1000; showQuestion
	 * makes all three visible again in the next round.
	 */
	private void highlightChoice(int position) {
		for (int i = 0; i < choiceImages.length; i++) {
			if (i != position) {
				choiceImages[i].setVisibility(View.GONE);
			}
		}
		new AnimationBiz().attributeScaleAnimation(
				choiceImages[position], 1f, 1.2f, 1000);
	}

	final void showQuestion() {
		// Five rounds, index 0 to 4; any higher index ends the game.
		if (index < 5) {
			for (int i = 0; i < choiceImages.length; i++) {
				choiceImages[i].setVisibility(View.VISIBLE);
			}

			String[] img = new String[3];
			// m supplies the two other images; m[0] and m[1] are used as indices into order, so
			// they must lie in 0..9.
			int[] m = BaseCommon.getList(10, index);
			DebugLog.log("---当前的图片名字----->"+names[order[index]]);
			// img[0] always holds the round's word, which is the image checkAnswer accepts.
			img[0] = names[order[index]];
			img[1] = names[order[m[0]]];
			img[2] = names[order[m[1]]];

			answers = BaseCommon.getList(3);

			choiceImage1.setImageDrawable(CommonBitmap.drawableChange(
					imagesPath, "count_" + img[answers[0]]));
			choiceImage2.setImageDrawable(CommonBitmap.drawableChange(
					imagesPath, "count_" + img[answers[1]]));
			choiceImage3.setImageDrawable(CommonBitmap.drawableChange(
					imagesPath, "count_" + img[answers[2]]));

			// Round 0 plays no word here, which leaves the guide clip from initData as the current
			// sound; the next button replays the word in any round.
			if (index != 0) {
				playSound(levelPath + "count_" + names[order[index]] + ".mp3",
						false);
			}
			
		} else {
			// finish runs before startActivity here, and the new screen gets level 722.
			finish();
			startActivity(new Intent(context, EbookFinishActivity.class)
					.putExtra("level", 722));
		}
	}

	private void releasePlayer() {
		// The null check and reset make a second call harmless.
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
		} else if (v == choiceImage3) {
			checkAnswer(2);
		} else if (v == nextButton) {
			// Guards names[order[index]] once all five rounds are done.
			if (index < 5) {
				playSound(levelPath + "count_" + names[order[index]] + ".mp3",
						false);
			}
		} 
	}

}
