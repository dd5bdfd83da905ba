/*
 * Runs an eight-round "can you help" story. Each round shows a background, a still first frame, a
 * question line and a hand button. onCreate calls initData, which sets the scale factors and
 * starts the guide clip, and then initViews, which places the fixed views and calls showQuestion
 * for round 0. showQuestion builds the round's frame animation and moves the picture, hint and
 * hand to that round's layout slots. Tapping the hand runs playAnimation, which starts the
 * animation once, shows a yes hint with its clip for rounds 0 to 6, and registers
 * Game14FinishCallback. At index 8 the finish screen opens with level 742.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

/**
 * 我能帮
 * 
 *
 */
public class EbookLevelCGame14Activity extends BaseActivity implements
		View.OnClickListener {

	int index = 0;

	/**
	 * Built for each round in showQuestion; only playAnimation starts it.
	 */
	public AnimationDrawable animation;

	/**
	 * Cleared on the first hand tap; while it is false, playAnimation does nothing.
	 */
	boolean canPlay = true;



	/**
	 * One value per round, given as the last argument to setAnimation, so it needs eight entries.
	 */
	private int[] durations = new int[]{15, 13, 15, 15, 17, 16, 15, 15};
	/**
	 * Seven entries for rounds 0 to 6: true picks the can_help_yes_left hint and false picks
	 * can_help_yes_right. For example, index 3 gives left.
	 */
	private boolean[] flags = {true, false, false, true, false, false, false};


	String[] keys = new String[]{"house", "dishes", "weeds", "bed", "bag", "dog", "chickens", "room"};
	private String[] questions = new String[]{"Can you help clean the house? ", "Can you help wash the dishes?", "Can you help pull the weeds?",
			"Can you help make the bed?", "Can you help carry the bag?", "Can you help wash the dog?", "Can you help feed the chickens?", "Can you help clean your room? "};
	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView nextButton;
	private ImageView answerHint;
	private AnimationImageView animationImage;

	private ImageView bottomBar;

	private TextView questionText;
	private ImageView handButton;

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
		setContentView(R.layout.activity_level_c_14);
		initData();
		initViews();
	}

	private void initData() {
		context = this;

		// width and height come from BaseActivity against a 1280x720 design; for example,
		// 1920x1080 gives 1.5 on both axes.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		index = 0;

		levelPath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";

		playSound(levelPath + "level_c_14_guide_language.mp3", true);

	}

	private void setPosition(View view, int posi) {
		videoBiz.setViewPosition(view, posi, ViewLayoutTables.rectSetAxUpper,
				scaleX, scaleY, 0, 0, 1f);
	}

	/** Lets the helper classes of this screen play a sound. */
	static void callPlaySound(EbookLevelCGame14Activity activity, String path, boolean goon) {
		activity.playSound(path, goon);
	}

	/**
	 * Only a goon of true attaches Game14CompletionListener, and any exception is printed and
	 * dropped.
	 */
	private void playSound(String path, final boolean goon) {
		try {
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if (goon) {
				mediaPlayer.setOnCompletionListener(new Game14CompletionListener(this));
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

		animationImage = (AnimationImageView) findViewById(R.id.picture_image);
		answerHint = (ImageView) findViewById(R.id.answer_hint);
		bottomBar = (ImageView) findViewById(R.id.bottom_bar);
		handButton = (ImageView) findViewById(R.id.hand_button);
		questionText = (TextView) findViewById(R.id.question_text);
		// Slots 23 and 24 of rectSetAxUpper stay fixed, while slots 0 to 22 move each round in
		// showQuestion.
		setPosition(questionText, 23);
		setPosition(bottomBar, 24);

		questionText.setGravity(Gravity.CENTER);

		StringBiz.setTextPaint(questionText);

		backButton.setOnClickListener(this);

		handButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		showQuestion();

	}

	final void showQuestion() {
		if (index < 8) {
			// Rounds use backgrounds numbered from 1, so index 0 loads can_help_bg_1.
			rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
					"can_help_bg_" + (index + 1)));
			// The hint stays hidden until the hand is tapped.
			answerHint.setVisibility(View.GONE);
			// The picture takes slot 2*index and the hint slot 2*index+1. For example, round 2
			// uses slots 4 and 5, and the hand uses slot 17.
			setPosition(animationImage, index * 2 + 0);
			setPosition(answerHint, index * 2 + 1);
			animation = new CommonAnimation().setAnimation(
					imagesPath,
					"can_help_" + (index + 1) + "_", 1,
					durations[index]);
			// Shows frame 1 as a still image; playAnimation later replaces it with the animation.
			animationImage.setImageDrawable(CommonBitmap.drawableChange(imagesPath,
					"can_help_" + (index + 1) + "_1"));
			setPosition(handButton, (index + 15));
			handButton.setVisibility(View.VISIBLE);
			questionText.setText(questions[index]);
			bottomBar.setImageDrawable(CommonBitmap.drawableChange(imagesPath,
					"can_help_bottom"));

			CommonAnimation.startShouAnimation(handButton);
			// Round 0 plays no clip here, which leaves the guide clip as the current sound; the
			// next button replays any round's clip.
			if (index != 0) {
				playSound(levelPath + "can_help_" + keys[index] + ".mp3", false);
			}

		} else {
			startActivity(new Intent(context, EbookFinishActivity.class)
					.putExtra("level", 742));
			finish();
		}
	}

	private void playAnimation() {
		if (canPlay) {
			canPlay = false;
			animationImage.setImageDrawable(animation);
			animation.start();

			// flags has only seven entries, and this check keeps index 7 from reading past its
			// end; the last round gets no hint or yes clip.
			if (index < 7){

				answerHint.setVisibility(View.VISIBLE);
				if(flags[index]){
					answerHint.setImageDrawable(CommonBitmap.drawableChange(imagesPath, "can_help_yes_left"));
				}else{
					answerHint.setImageDrawable(CommonBitmap.drawableChange(imagesPath, "can_help_yes_right"));
				}
				playSound(levelPath + "can_help_yes.mp3", false);
			}

			// One-shot mode is set after start; the AnimationImageView is then given
			// Game14FinishCallback for this animation.
			animation.setOneShot(true);
			animationImage.setAnimationCallback(new Game14FinishCallback(this), animation);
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
		} else if (v == handButton) {
			// Stops the animation started by startShouAnimation before the hand is hidden.
			handButton.clearAnimation();
			handButton.setVisibility(View.GONE);
			playAnimation();
		} else if (v == nextButton) {
			if (index < 8) {
				playSound(levelPath + "can_help_" + keys[index] + ".mp3", false);
			}
		}

	}

}
