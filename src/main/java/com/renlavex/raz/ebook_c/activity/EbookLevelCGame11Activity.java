/*
 * Runs a picture-book listening game in which the child must tap the bed, toy box and closet in
 * that order while recorded sentences play. onCreate calls initData and then findView: initData
 * starts the guide audio, and findView positions the buttons and scene views against a 1280x720
 * design before calling resetScene. Taps go through onClick into checkChoice, which compares the
 * tapped index with stage. A correct tap swaps in the selected image, plays a line and starts a
 * Game11DelayedMessageRunnable thread. Each setAudio call replaces the single MediaPlayer in mp,
 * which is released in onDestroy.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame11Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	String levelPath;// 绘本路径
	String imagePath;// 绘本图片路径

	Handler handler = new Game11Handler(this);
	RelativeLayout backgroundLayout, contentLayout;
	private ImageView backButton, lookButton, bedView, closetView, toyBoxView,
			bottomImage;
	ImageView characterImage, sentenceImageOne, sentenceImageTwo;
	public AnimationDrawable animation;
	AnimationImageView animationView;
	TextView sentenceText;
	ImageView[] choiceViews;

	/**
	 * Ratios of the screen to the 1280x720 layout; they stay 1.0 until initData sets them.
	 */
	private float scaleX = 1.0f, scaleY = 1.0f;
	private VideoBiz videoBiz;
	/**
	 * Shared by every setAudio call and set back to null by releasePlayer.
	 */
	private MediaPlayer mp;

	/**
	 * Index of the place that must be tapped next; it also indexes places and picks the prompt in
	 * resetScene and in the look-button branch.
	 */
	int stage = 0;
	/**
	 * Only entries 0 and 1 are shown by this code: resetScene shows entry 0 and the first
	 * look-button press shows entry 1.
	 */
	String[] sentences = { "Did you look for your shoe?",
			"Did you look under the bed?", "Did you look in your toy box?",
			"Did you look in your closet?" };
	/**
	 * These names build both the image names (looked_everywhere_<place>_del or _sel) and the
	 * look-button audio path, so their order must match choiceViews.
	 */
	String[] places = { "bed", "toy_box", "closet" };
	/**
	 * waitingForInput is cleared before each checkChoice so a second tap is ignored until
	 * Game11Handler or a wrong answer frees it. firstStepPending is set by the look button in stage
	 * 0, so the next completion plays the shoe line.
	 */
	boolean waitingForInput = true, firstStepPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_levelc_game_11);
		initData();
		findView();
	}

	private void initData() {
		this.context = EbookLevelCGame11Activity.this;
		// For example, a 1920x1080 screen gives scaleX = scaleY = 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		stage = 0;
		levelPath = ConstantEp.path_ebook_levelc;
		imagePath = ConstantEp.path_ebook_levelc + "images/";

		// With true, the end of the guide line asks for the first place (Game11CompletionListener).
		setAudio(levelPath + "level_c_11_guide_language.mp3", true);

		CommonAnimation commonAnimation = new CommonAnimation();
		// Builds a frame animation from frames 1 to 14 with the shixiaomei_ prefix; it is stored
		// in the public field and not started here.
		animation = commonAnimation.setAnimation(imagePath, "shixiaomei_", 1,
				14);

	}

	private void findView() {

		backgroundLayout = (RelativeLayout) findViewById(R.id.layout_lookgame_background);
		contentLayout = (RelativeLayout) findViewById(R.id.layout_lookgame_content);
		backButton = (ImageView) findViewById(R.id.back);
		// The back and look buttons use the NoSuoxiao variant with rectSetUpperZ and
		// rectSetUpperS, while the scene views below use rectSetAuUpper entries 0 to 8.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		lookButton = (ImageView) findViewById(R.id.btn_lookgame_look);
		videoBiz.setViewPositionNoSuoxiao(lookButton, 11,
				ViewLayoutTables.rectSetUpperS, scaleX, scaleY);



		bedView = (ImageView) findViewById(R.id.look_bed);
		toyBoxView = (ImageView) findViewById(R.id.look_toybox);
		closetView = (ImageView) findViewById(R.id.look_closet);
		characterImage = (ImageView) findViewById(R.id.look_shixiaomei);

		animationView = (AnimationImageView) findViewById(R.id.look_shixiaomei_animation);

		bottomImage = (ImageView) findViewById(R.id.look_bottom);
		sentenceImageOne = (ImageView) findViewById(R.id.look_one);
		sentenceImageTwo = (ImageView) findViewById(R.id.look_two);
		sentenceText = (TextView) findViewById(R.id.tv_lookgame_sentence);

		// Index order must match places and the ids passed to checkChoice.
		choiceViews = new ImageView[3];
		choiceViews[0] = bedView;
		choiceViews[1] = toyBoxView;
		choiceViews[2] = closetView;

		videoBiz.setViewPosition(bedView, 0, ViewLayoutTables.rectSetAuUpper,
				scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(toyBoxView, 1,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(closetView, 2,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(characterImage, 3,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(bottomImage, 4,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);

		videoBiz.setViewPosition(sentenceImageOne, 5,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(sentenceImageTwo, 6,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(sentenceText, 7,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);
		videoBiz.setViewPosition(animationView, 8,
				ViewLayoutTables.rectSetAuUpper, scaleX, scaleY, 0, 0, 1.0f);

		sentenceText.setGravity(Gravity.CENTER);
		// The sentence text is centred and then styled by StringBiz.
		StringBiz.setTextPaint(sentenceText);

		backButton.setOnClickListener(this);
		bedView.setOnClickListener(this);
		toyBoxView.setOnClickListener(this);
		closetView.setOnClickListener(this);
		lookButton.setOnClickListener(this);

		// Must run after choiceViews is filled. At stage 0 it plays nothing, so the guide
		// line from initData keeps playing.
		resetScene();
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "looked_everywhere_bg_1"));

	}

	void setAudio(String path, boolean isComletion) {
		try {
			// The previous player is passed in, and whatever playSoundMusic returns becomes the
			// only player this class tracks.
			mp = MediaPlayerBiz.playSoundMusic(path, mp);
			if (isComletion)
				mp.setOnCompletionListener(new Game11CompletionListener(this));

		} catch (Exception e) {
			// A failure only prints the trace, so the game goes on without that sound and no
			// completion listener is attached.
			e.printStackTrace();
		}
	}

	/**
	 * A tap counts as correct only when its id equals stage, so the choices must be found
	 * in order: bed (0), toy box (1), closet (2). A wrong tap gives clicks back at once and plays
	 * the error sound.
	 */
	private void checkChoice(int clickId) {
		// For example, at stage 1 a tap on the bed (0) goes to the error branch, while a tap on
		// the toy box (1) is accepted.
		if (clickId == stage) {
			if (clickId == 0) {
				sentenceImageOne.setVisibility(View.VISIBLE);
			} else if (clickId == 1) {
				sentenceImageTwo.setVisibility(View.VISIBLE);
			}
			characterImage.setVisibility(View.GONE);
			// At stages 0 and 1 the not-there line plays with the completion listener attached;
			// the last place skips it.
			if (stage < 2) {
				setAudio(levelPath + "look_sentence_not_there.mp3", true);
			}
			// The tapped view switches from its _del image to its _sel image, for example
			// looked_everywhere_toy_box_sel for id 1.
			choiceViews[clickId].setImageDrawable(CommonBitmap.drawableChange(
					imagePath, "looked_everywhere_" + places[clickId]
							+ "_sel"));
			// places.length - 1 is 2, so only the closet takes this branch: the no line plays
			// without a listener, and the delay is 5300 ms instead of 3300 ms.
			if (stage == places.length - 1) {
				setAudio(levelPath + "look_sentence_no.mp3", false);
				Thread thread = new Thread(new Game11DelayedMessageRunnable(this, 5300, 0, clickId));
				thread.start();
			} else {
				Thread thread = new Thread(new Game11DelayedMessageRunnable(this, 3300, 0, clickId));
				thread.start();
			}
		} else {
			waitingForInput = true;
			MediaCommon.playAnswerError(context);
		}
	}

	private void resetScene() {
		// Every choice goes back to its _del image, which clears any _sel image set by
		// checkChoice.
		for (int i = 0; i < 3; i++) {
			choiceViews[i].setImageDrawable(CommonBitmap.drawableChange(
					imagePath, "looked_everywhere_" + places[i] + "_del"));
		}
		characterImage.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"looked_everywhere_shixiaomei"));
		bottomImage.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"looked_everywhere_bottom"));
		sentenceImageOne.setImageDrawable(CommonBitmap.drawableChange(
				imagePath, "look_sentence_1"));
		sentenceImageTwo.setImageDrawable(CommonBitmap.drawableChange(
				imagePath, "look_sentence_2"));

		// Both sentence images stay hidden until a correct tap on the bed or toy box shows them.
		sentenceImageOne.setVisibility(View.GONE);
		sentenceImageTwo.setVisibility(View.GONE);

		sentenceText.setText(sentences[0]);
		// Stage 0 plays nothing here, while stages 1 and 2 play the toy box or closet prompt
		// without a completion listener.
		if (stage == 1) {
			setAudio(levelPath + "look_sentence_toy_box.mp3", false);
		} else if (stage == 2) {
			setAudio(levelPath + "look_sentence_closet.mp3", false);
		}

	}

	private void releasePlayer() {
		// The null check and reset mean a second call does nothing.
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onClick(View v) {
		// Back finishes the activity at once; the player is released when onDestroy runs.
		if (v == backButton) {
			finish();
		} else if (v == bedView) {
			if (waitingForInput) {
				waitingForInput = false;
				checkChoice(0);
			}
		} else if (v == toyBoxView) {
			if (waitingForInput) {
				waitingForInput = false;
				checkChoice(1);
			}
		} else if (v == closetView) {
			if (waitingForInput) {
				waitingForInput = false;
				checkChoice(2);
			}
		} else if (v == lookButton)
			if (stage < 3) {
				// The stage < 3 check keeps places[stage] in range. At stage 1 this plays
				// look_sentence_toy_box.mp3, the same file resetScene plays for that stage.
				setAudio(levelPath + "look_sentence_"
						+ places[stage] + ".mp3", false);

				// Only a press at stage 0 sets the flag and switches the text to the question in
				// sentences[1].
				if (stage == 0) {
					firstStepPending = true;
					
					sentenceText.setText(sentences[1]);
				}
			}

	}
}
