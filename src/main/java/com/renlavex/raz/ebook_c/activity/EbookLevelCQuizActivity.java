package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * The picture quiz of level-C games 1 to 9: each round names one of three pictures, and the
 * picture with that name must be tapped. Each game gives its layout, its number (its files are
 * named level_c_N_...) and its names, and keeps its own handler, which moves the round on.
 */
public abstract class EbookLevelCQuizActivity extends EbookLevelCSoundActivity implements
		View.OnClickListener {

	/**
	 * Current round; the game's handler moves it on and opens the finish screen after the last one.
	 */
	int round = 0;
	/**
	 * The picture and sound names; every round needs an entry.
	 */
	String[] soundNames;
	/**
	 * order[round] picks the round's target in soundNames.
	 */
	int[] order;
	/**
	 * Cleared by a right tap so further taps are ignored until the next round is ready; a wrong
	 * tap sets it back at once.
	 */
	boolean isReady = true;

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView nextButton;
	ClickImageView[] choiceImages;

	Context context;

	private float scaleX = 1f;
	private float scaleY = 1f;

	private VideoBiz videoBiz;

	String audioPath;
	String imagesPath;
	/**
	 * The start of the game's file names: level_c_N_.
	 */
	final String prefix;

	private final int layoutId;

	/**
	 * answers[k] picks which entry of the round's pictures slot k shows; the slot holding entry 0
	 * is the right one.
	 */
	private int[] answers;

	EbookLevelCQuizActivity(int layoutId, int game, String[] soundNames) {
		this.layoutId = layoutId;
		this.prefix = "level_c_" + game + "_";
		this.soundNames = soundNames;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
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

		order = newOrder();
	}

	/**
	 * The rounds' targets: soundNames in a shuffled order.
	 */
	int[] newOrder() {
		return BaseCommon.getList(soundNames.length);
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
				.drawableChange(imagesPath, prefix + "bg"));

		// The guide narration plays first; the first round's prompt follows from the round itself.
		playSound(audioPath + prefix + "guide_language.mp3", false);
		firstRound();
	}

	/**
	 * Shows the first round's pictures while the guide plays; the round's prompt plays when the
	 * guide ends.
	 */
	void firstRound() {
		isReady = true;
		showChoices();
		mediaPlayer.setOnCompletionListener(new LevelCQuizGuideListener(this));
	}

	/**
	 * The round's target in soundNames.
	 */
	int target() {
		return order[round];
	}

	/**
	 * Shows the round's target and two others in a shuffled order.
	 */
	void showChoices() {
		for (int i = 0; i < choiceImages.length; i++) {
			choiceImages[i].setVisibility(View.VISIBLE);
		}
		int target = target();
		int[] m = BaseCommon.getList(soundNames.length, target);
		String[] img = new String[] { soundNames[target], soundNames[m[0]],
				soundNames[m[1]] };
		answers = BaseCommon.getList(3);
		for (int i = 0; i < choiceImages.length; i++) {
			choiceImages[i].setImageDrawable(CommonBitmap.drawableChange(
					imagesPath, prefix + img[answers[i]]));
		}
	}

	/**
	 * Plays the round's prompt.
	 */
	void playPrompt() {
		playSound(audioPath + prefix + soundNames[order[round]] + ".mp3", false);
	}

	/**
	 * Called by the game's handler for each round after the first.
	 */
	void startRound() {
		isReady = true;
		showChoices();
		playPrompt();
	}

	/**
	 * The game's wait after a right tap; it then sends message 0 to the game's handler.
	 */
	abstract Runnable messageTask();

	/**
	 * Whether the picture in this slot is the round's target.
	 */
	boolean isRight(int position) {
		// A value of 0 means this slot shows the round's target.
		return answers[position] == 0;
	}

	private void checkAnswer(int position) {
		if (isReady) {
			isReady = false;
			if (isRight(position)) {
				rightAnswer(position);
			} else {
				isReady = true;
				CommonAnimation.shakeAnimation(context, choiceImages[position]);
				MediaCommon.playAnswerError(context);
			}
		}
	}

	/**
	 * A right tap: the other pictures go and the good sound plays.
	 */
	void rightAnswer(int position) {
		for (int i = 0; i < choiceImages.length; i++) {
			if (i != position) {
				choiceImages[i].setVisibility(View.GONE);
			}
		}
		MediaCommon.playAnswerGood(context);
		showRight(position);
	}

	/**
	 * The right picture grows, and the game's wait starts.
	 */
	void showRight(int position) {
		new AnimationBiz().attributeScaleAnimation(
				choiceImages[position], 1f, 1.2f, 1000);
		new Thread(messageTask()).start();
	}

	/**
	 * The games' completion listeners play their second clip through this.
	 */
	void playSoundMusic(String path, boolean goon) {
		playSound(path, goon);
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
