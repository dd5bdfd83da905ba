/*
 * Runs a round of ten picture tiles, where a right pick marks its tile done, covers and grows it,
 * plays one of two sounds by even or odd slot, shows the good animation and slides the track
 * layout forward by 60. A wrong pick slides the track back by 60, shows the error animation and a
 * sparkle on the tile, and may be repeated. After each right pick, a SightWords17FlipRunnable runs
 * on a new thread. Taps need an 800 ms gap, and a question sound plays once the views are set up.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

public class LevelASightWords17Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private ImageView backButton;
	private ImageView replayButton;
	private ImageView picture0;
	private ImageView picture1;
	private ImageView picture2;
	private ImageView picture3;
	private ImageView picture4;
	private ImageView picture5, handImage;
	private ImageView picture6;
	private ImageView picture7;
	private ImageView picture8;
	private ImageView picture9, animatedImage;
	private RelativeLayout rootLayout;

	private String word = "";
	private String soundPath = "";
	private String imagePath = "";
	/**
	 * The three frame animations; correctAnimation and wrongAnimation are rebuilt from their
	 * frames on each pick.
	 */
	private AnimationDrawable sparkleAnimation, correctAnimation, wrongAnimation;

	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer mediaPlayer = null;
	
	/**
	 * Ten flags, one per tile; a set flag makes later taps on that tile do nothing, and only right
	 * picks set one.
	 */
	private boolean[] itemDone;

	/**
	 * Counts every handled tap on a tile not yet done, right or wrong.
	 */
	private int attemptCount = 0;
	private int levelNumber = 0;
	private int itemCount = 0;
	/**
	 * Right picks so far; each right tile counts once, so it reaches at most 5 while the flags are
	 * not reset.
	 */
	int correctCount;
	private int roundCount = 0;
	private long lastClickTime = 0;
	boolean waitingForNext = false;

	/**
	 * Only its length is read, to set itemCount to 5; the ten tiles are sized by itemDone instead.
	 */
	private int values[] = { 0, 1, 2, 3, 4 };
	/**
	 * Position value for the track layout, starting at 300 and moved by 60 per pick: 360 after a
	 * right pick, then 300 again after a wrong one; no bound is applied.
	 */
	private int trackPosition = 300;

	Handler handler = new SightWords17Handler(this);

	private void initialize() {

		levelNumber = 17;
		word = "she";
		context = this;
		
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		soundPath = ConstantEbook.path_sightwords_levela;
		// Ratio of screen to a 1280x720 design, using width and height inherited from
		// BaseActivity.
		scaleX = (float) width / 1280.0F;
		scaleY = (float) height / 720.0F;
		videoBiz = new VideoBiz();
		// Sized for the ten tiles, independent of values.
		itemDone = new boolean[10];

		resetItemFlags();
		itemCount = values.length;
	}

	private void positionView(View v, int location) {
		// Places a view at entry location of LevelRectData.RECTS_176X234 with the current scale.
		videoBiz.setViewPosition(v, location, com.renlavex.raz.data.LevelRectData.RECTS_176X234, scaleX, scaleY, 0, 0,
				1.0f);
	}

	/**
	 * Replaces the tile's image with the sparkle frames and starts them; the tile's background
	 * frame stays underneath.
	 */
	private void startSparkleAnimation(ImageView imageView) {

		imageView.setBackgroundResource(R.drawable.sightwords_a_sparkle);
		sparkleAnimation = CommonAnimation.setDataOneOnly(imagePath,
				com.renlavex.raz.data.ResourceNames.sparkleFrames, 0, com.renlavex.raz.data.ResourceNames.sparkleFrames.length - 1);
		imageView.setImageDrawable(sparkleAnimation);
		sparkleAnimation.start();
	}

	/**
	 * Stops any running animation on a tile, restores its background frame sw17Frames[index] and
	 * puts it back in slot index.
	 */
	private void resetPicture(ImageView imageView, int index) {
		CommonAnimation.stopShouAnimation(imageView);
		showPictureBackground(imageView, index);
		positionView(imageView, index);
	}
	
	private void showPictureBackground(ImageView imageView, int index) {
		imageView.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, com.renlavex.raz.data.ResourceNames.sw17Frames[index]));
	}

	/**
	 * Releases the previous player first, so a new sound cuts off the last; prepare() is
	 * synchronous, and failures are printed and dropped.
	 */
	private void playSound(String soundPath) {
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
			mediaPlayer.setDataSource(soundPath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetItemFlags() {
		for (int i = 0; i < itemDone.length; i++) {
			itemDone[i] = false;
		}
	}

	private void initViews() {
		// This layout is the track that right and wrong picks slide.
		rootLayout = (RelativeLayout) findViewById(R.id.moveLayout);
		picture0 = (ImageView) findViewById(R.id.picture0);
		picture0.setOnClickListener(this);
		picture1 = (ImageView) findViewById(R.id.picture1);
		picture1.setOnClickListener(this);
		picture2 = (ImageView) findViewById(R.id.picture2);
		picture2.setOnClickListener(this);
		handImage = (ImageView) findViewById(R.id.hand_image);
		handImage.setOnClickListener(this);
		picture3 = (ImageView) findViewById(R.id.picture3);
		picture3.setOnClickListener(this);
		picture4 = (ImageView) findViewById(R.id.picture4);
		picture5 = (ImageView) findViewById(R.id.picture5);
		picture6 = (ImageView) findViewById(R.id.picture6);
		picture7 = (ImageView) findViewById(R.id.picture7);
		picture8 = (ImageView) findViewById(R.id.picture8);
		picture9 = (ImageView) findViewById(R.id.picture9);
		picture4.setOnClickListener(this);
		picture5.setOnClickListener(this);
		picture6.setOnClickListener(this);
		picture7.setOnClickListener(this);
		picture8.setOnClickListener(this);
		picture9.setOnClickListener(this);
		
		animatedImage = (ImageView) findViewById(R.id.animatedImage);
		
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.replayButton);
		replayButton.setOnClickListener(this);

		videoBiz.setViewPosition(backButton, 0, com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		handImage.setVisibility(View.GONE);
		positionView(handImage, 0);
		// Slots 10 and 11 of RECTS_176X234 are used by animatedImage and the track layout, so that
		// table needs at least 12 entries.
		positionView(animatedImage, 10);
		
		positionView(rootLayout, 11);
		rootLayout.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagePath, "sw17_bg"));
		
		// Same call shape as in selectPicture, with 0 as the earlier position and the starting 300
		// as the new one.
		CommonAnimation.translateAnimation1(rootLayout, 1000, 0, 0, 0, trackPosition, scaleX);
		// Built here so animatedImage has a drawable before the first pick; selectPicture builds
		// fresh ones each time.
		correctAnimation = CommonAnimation.setDataOneOnly(imagePath, com.renlavex.raz.data.ResourceNames.goodFrames, 0, com.renlavex.raz.data.ResourceNames.goodFrames.length-1);
		wrongAnimation = CommonAnimation.setDataOneOnly(imagePath, com.renlavex.raz.data.ResourceNames.errorFrames, 0, com.renlavex.raz.data.ResourceNames.errorFrames.length-1);
		animatedImage.setImageDrawable(correctAnimation);
		startRound();
	}

	/**
	 * Clears the done flags and resets all ten tiles; roundCount goes to 1 and stays there.
	 */
	private void startRound() {
		resetItemFlags();
		
		resetPicture(picture0, 0);
		resetPicture(picture1, 1);
		resetPicture(picture2, 2);
		resetPicture(picture3, 3);
		resetPicture(picture4, 4);
		resetPicture(picture5, 5);
		resetPicture(picture6, 6);
		resetPicture(picture7, 7);
		resetPicture(picture8, 8);
		resetPicture(picture9, 9);

		roundCount++;
		if (roundCount > 1) {
			roundCount = 1;
		}
	}
	
	private void hideHand() {
		handImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	// pictures 0..4 are the right answers, 5..9 the wrong ones
	private void selectPicture(ImageView button, int index) {
		// Done tiles ignore further taps, so each right tile moves the track only once.
		if (!itemDone[index]) {
			if(index<5)
			{
				// Example: trackPosition 300 becomes 360, and the slide is given 300 and 360.
				trackPosition=trackPosition+60;
				CommonAnimation.translateAnimation1(rootLayout, 1000, 0, 0, trackPosition-60, trackPosition, scaleX);
				button.setImageResource(R.drawable.common_fruit_mask);
				CommonAnimation.startEnlargeAnimal(button);
				itemDone[index] = true;
				// Even right slots 0, 2 and 4 play sw17SoundFiles[0]; odd slots 1 and 3 play
				// sw17SoundFiles[1].
				if(index%2==0){
					playSound(soundPath+
							com.renlavex.raz.data.ResourceNames.sw17SoundFiles[0]);
				}else{
					playSound(soundPath+
							com.renlavex.raz.data.ResourceNames.sw17SoundFiles[1]);
				}
				
				correctCount++;
				// The running good or error animation is stopped before a fresh good animation
				// replaces it.
				CommonAnimation.stopShouAnimation(animatedImage);
				correctAnimation = CommonAnimation.setDataOneOnly(imagePath, com.renlavex.raz.data.ResourceNames.goodFrames, 0, com.renlavex.raz.data.ResourceNames.goodFrames.length-1);
				animatedImage.setImageDrawable(correctAnimation);
				correctAnimation.start();
				
				// SightWords17FlipRunnable gets this activity and runs off the UI thread.
				new Thread(new SightWords17FlipRunnable(this)).start();
			}else{
				// Wrong tiles are never marked done, so each repeated tap moves the track back
				// another 60; from 300, three wrong taps reach 120.
				trackPosition=trackPosition-60;
				CommonAnimation.translateAnimation1(rootLayout, 1000, 0, 0, trackPosition+60, trackPosition, scaleX);
				CommonAnimation.stopShouAnimation(animatedImage);
				wrongAnimation = CommonAnimation.setDataOneOnly(imagePath, com.renlavex.raz.data.ResourceNames.errorFrames, 0, com.renlavex.raz.data.ResourceNames.errorFrames.length-1);
				animatedImage.setImageDrawable(wrongAnimation);
				wrongAnimation.start();
				
				startSparkleAnimation(button);
				MediaCommon.playFuxiError(context);
				waitingForNext = false;
			}
			
			// Counted for right and wrong picks, but not for taps on done tiles.
			attemptCount++;
		}
	}

	@Override
	public void onClick(View button) {
		// Replay plays sw17SoundFiles[0], the even-slot sound, and is not subject to the tap gap.
		if (button == replayButton) {
			playSound(soundPath+com.renlavex.raz.data.ResourceNames.sw17SoundFiles[0]);
		} else if (button == backButton) {
			this.finish();
		} else if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();

			if (button == picture0 || button == handImage) {
				selectPicture(picture0, 0);
				hideHand();
			} else if (button == picture1) {
				selectPicture(picture1, 1);
			} else if (button == picture2) {
				selectPicture(picture2, 2);
			} else if (button == picture3) {
				selectPicture(picture3, 3);
			} else if (button == picture4) {
				selectPicture(picture4, 4);
			} else if (button == picture5) {
				selectPicture(picture5, 5);
			}else if (button == picture6) {
				selectPicture(picture6, 6);
			}else if (button == picture7) {
				selectPicture(picture7, 7);
			}else if (button == picture8) {
				selectPicture(picture8, 8);
			}else if (button == picture9) {
				selectPicture(picture9, 9);
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_words_17);
		initialize();
		initViews();
		// The opening sound starts only after the views, animations and first slide are set up.
		playSound(soundPath+com.renlavex.raz.data.ResourceNames.sw17SoundFiles[2]);
	}

	@Override
	protected void onDestroy() {
		// Frees the sound player when the activity ends.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
