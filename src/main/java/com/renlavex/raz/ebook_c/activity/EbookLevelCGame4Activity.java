package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * An eight-round zoo quiz: each round asks a question, then names an animal, and the animal must be tapped among three.
 */
public class EbookLevelCGame4Activity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Current round; Game4Handler moves it on and opens the finish screen after the last one.
	 */
	int round = 0;
	/**
	 * Every round needs an entry: 8 rounds are played, and soundNames holds the picture and sound names.
	 */
	String[] soundNames = new String[] { "lion", "tiger", "bear", "monkey", "zebra", "giraffe", "elephant", "snake", "hippo" };
	/**
	 * order[round] picks the round's target in soundNames.
	 */
	int[] order;
	/**
	 * Cleared by a right tap so further taps are ignored until the next round is ready; a wrong
	 * tap sets it back at once.
	 */
	boolean isReady = true;

	Handler handler = new Game4Handler(this);

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView nextButton;
	private ClickImageView[] choiceImages;

	Context context;

	private float scaleX = 1f;
	private float scaleY = 1f;

	private VideoBiz videoBiz;

	private MediaPlayer mediaPlayer;

	String audioPath;
	private String imagesPath;

	/**
	 * answers[k] picks which entry of the round's pictures slot k shows; the slot holding entry 0
	 * is the right one.
	 */
	private int[] answers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelc_game_4);
		initData();
		initViews();
	}

	private void initData() {
		context = this;

		// Layout tables are in 1280x720 design units.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		round = 0;

		audioPath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";

		order = BaseCommon.getList(soundNames.length);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		backButton = (ImageView) findViewById(R.id.ebook_effect_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		nextButton = (ImageView) findViewById(R.id.ebook_effect_next);
		videoBiz.setViewPositionNoSuoxiao(nextButton, 11,
				ViewLayoutTables.rectSetUpperS, scaleX, scaleY);

		choiceImages = new ClickImageView[] {
				(ClickImageView) findViewById(R.id.count_image1),
				(ClickImageView) findViewById(R.id.count_image2),
				(ClickImageView) findViewById(R.id.count_image3) };
		for (int i = 0; i < choiceImages.length; i++) {
			videoBiz.setViewPosition(choiceImages[i], i,
					ViewLayoutTables.rectSetAvUpper, scaleX, scaleY, 0, 0, 1f);
			choiceImages[i].setOnClickListener(this);
		}

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		rootLayout.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, "level_c_4_bg"));

		// The guide narration plays first; the first round's prompt follows from the round itself.
		playSoundMusic(audioPath + "level_c_4_guide_language.mp3", false);
		isReady = true;
		showChoices();
	}

	/**
	 * Shows the round's target and two others in a shuffled order.
	 */
	private void showChoices() {
		for (int i = 0; i < choiceImages.length; i++) {
			choiceImages[i].setVisibility(View.VISIBLE);
		}
		int target = order[round];
		int[] m = BaseCommon.getList(soundNames.length, target);
		String[] img = new String[] { soundNames[target], soundNames[m[0]],
				soundNames[m[1]] };
		answers = BaseCommon.getList(3);
		for (int i = 0; i < choiceImages.length; i++) {
			choiceImages[i].setImageDrawable(CommonBitmap.drawableChange(
					imagesPath, "level_c_4_" + img[answers[i]]));
		}
	}

	/**
	 * Plays the round's prompt.
	 */
	private void playPrompt() {
		// The question plays first; Game4CompletionListener then names the animal.
		playSoundMusic(audioPath + "level_c_4_question.mp3", true);
	}

	/**
	 * Called by Game4Handler for each round after the first.
	 */
	final void startRound() {
		isReady = true;
		showChoices();
		playPrompt();
	}

	private void checkAnswer(int position) {
		if (isReady) {
			isReady = false;
			// A value of 0 means this slot shows the round's target.
			if (answers[position] == 0) {
				for (int i = 0; i < choiceImages.length; i++) {
					if (i != position) {
						choiceImages[i].setVisibility(View.GONE);
					}
				}
				MediaCommon.playAnswerGood(context);
				new AnimationBiz().attributeScaleAnimation(
						choiceImages[position], 1f, 1.2f, 1000);
				// Message 0 follows 2.5 s later and moves to the next round.
				new Thread(new Game4TimerRunnable(this)).start();

			} else {
				isReady = true;
				CommonAnimation.shakeAnimation(context, choiceImages[position]);
				MediaCommon.playAnswerError(context);
			}
		}
	}

	/**
	 * Any failure, such as a missing file, is printed and ignored, so the game goes on silently.
	 * Only goon adds a completion listener (Game4CompletionListener).
	 */
	void playSoundMusic(String path, boolean goon) {
		try {
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if (goon) {
				mediaPlayer.setOnCompletionListener(new Game4CompletionListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releasePlayer() {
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
		} else if (v == nextButton) {
			// Replays the current round's prompt.
			playPrompt();
		} else {
			for (int i = 0; i < choiceImages.length; i++) {
				if (v == choiceImages[i]) {
					checkAnswer(i);
				}
			}
		}
	}

}
