/*
 * Runs a single sight-word screen for the word "here". onCreate loads paths and scale factors,
 * finds and places the views, then plays the first sound. Tapping the find image or the pointer
 * hand swaps the image for a frame animation, plays a second sound, shows a sentence and starts a
 * background task. The title and replay button replay the first sound at any time. Sound goes
 * through one MediaPlayer field that each playSound call replaces, and the close button releases
 * it before finishing. Taps that start the answer must pass an 800 ms window and the clickLocked
 * flag.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;

/**
 * 单词记忆活动，第8关
 * 
 */
public class LevelASightWords8Activity extends BaseActivity implements
		View.OnClickListener{

	private ImageView closeButton, pointerHand;
	ImageView choiceOne, findImage;
	TextView wordText;
	private TextView titleText;
	private ImageView choiceTwo, choiceThree, replayButton;
	/**
	 * Scale factors from the 1280x720 design size to the screen; they stay 1 until initData sets
	 * them.
	 */
	private float sx = 1, sy = 1;
	MyVideoView videoView;
	private RelativeLayout rootLayout;
	private MediaPlayer mediaPlayer = null;
	Context context;
	private VideoBiz videoBiz;
	private String word = "";
	String soundDir = "", videoPath, imageDir = "";
	private String wordPath;
	int clickCount = 0;
	private boolean clicked[];
	private int levelIndex = 0;
	/**
	 * Set by onClick before an answer starts; while it is true, later game taps return early.
	 */
	boolean clickLocked = false;
	/**
	 * Time of the last tap that passed the 800 ms window; taps inside the window do not update it.
	 */
	private long lastClickTime = 0;
	AnimationDrawable hintAnimation, answerAnimation;

	private void initData() {
		levelIndex = 8;
		word = "here";
		context = this;
		imageDir = ConstantEbook.path_sightwords_levela + "images/";
		soundDir = ConstantEbook.path_sightwords_levela;
		wordPath = ResourceNames.buildSoundName(levelIndex, word);
		videoPath = soundDir + "sw8_sound_here.mp4";
		// width and height are inherited; for example a 1920x1080 screen gives sx = 1.5 and sy =
		// 1.5, which every positionView call applies to the table rect.
		sx = width / 1280.0F;
		sy = height / 720.0F;
		videoBiz = new VideoBiz();
		clicked = new boolean[4];
		for (int i = 0; i < clicked.length; i++)
			clicked[i] = false;
	}

	/**
	 * Places a view from row rectIndex of RECTS_920X810, scaled by sx and sy; initData must have
	 * run so that videoBiz and the factors exist.
	 */
	void positionView(View v, int rectIndex) {
		videoBiz.setViewPosition(v, rectIndex, LevelRectData.RECTS_920X810,
				sx, sy, 0, 0, 1);
	}

	/**
	 * Created when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new Words8Handler(this);

	private void initViews() {
		rootLayout = (RelativeLayout) this.findViewById(R.id.an_ebook_rl);

		videoView = (MyVideoView) this.findViewById(R.id.buding_videoview);

		findImage = (ImageView) this.findViewById(R.id.buding_background);
		findImage.setOnClickListener(this);
		choiceOne = (ImageView) this.findViewById(R.id.buding_default);
		choiceOne.setOnClickListener(this);
		choiceTwo = (ImageView) this.findViewById(R.id.buding_left);
		choiceTwo.setOnClickListener(this);
		pointerHand = (ImageView) this.findViewById(R.id.buding_shou);
		pointerHand.setOnClickListener(this);
		choiceThree = (ImageView) this.findViewById(R.id.buding_right);
		choiceThree.setOnClickListener(this);
		choiceOne.setVisibility(View.INVISIBLE);
		choiceTwo.setVisibility(View.INVISIBLE);
		choiceThree.setVisibility(View.INVISIBLE);

		closeButton = (ImageView) this.findViewById(R.id.return_);
		closeButton.setOnClickListener(this);

		wordText = (TextView) this.findViewById(R.id.buding_txt2);
		wordText.setOnClickListener(this);
		
		titleText = (TextView) this.findViewById(R.id.sw8_txt);
		titleText.setOnClickListener(this);
		titleText.setText(word);
		
		replayButton = (ImageView) this.findViewById(R.id.replay);
		replayButton.setOnClickListener(this);

		// The sentence line stays hidden until showCorrectAnswer fills and shows it.
		wordText.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(closeButton, 0,
				ViewLayoutTables.rectSetUpperZ, sx, sy, 0, 0, 1);

		// The hand starts GONE but is still placed on rect 0, the same rect as findImage.
		pointerHand.setVisibility(View.GONE);
		positionView(pointerHand, 0);
		positionView(findImage, 0);
		positionView(choiceOne, 5);
		videoView.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				"sw8_bg"));
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				"sw8_bg"));
		// Each animation covers its whole frame list, index 0 to length - 1; answerAnimation
		// replaces findImage's still frame when the answer is shown.
		answerAnimation = CommonAnimation.setDataOneOnly(imageDir,
				ResourceNames.sw8FindFrames, 0,
				ResourceNames.sw8FindFrames.length - 1);
		hintAnimation = CommonAnimation.setDataOneOnly(imageDir,
				ResourceNames.sw8FlyFrames, 0,
				ResourceNames.sw8FlyFrames.length - 1);
		findImage.setImageDrawable(CommonBitmap.drawableChange(imageDir, "sw8_find_03"));
	}

	private void hideHand() {
		pointerHand.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(pointerHand);
	}

	/**
	 * Swaps findImage to the answer animation, plays sound file 1, counts the answer in
	 * clickCount, shows the text built from sw8Sentences[0], then starts Words8IdleTask on a new
	 * thread.
	 */
	private void showCorrectAnswer(ImageView imageView, int selectIndex) {
		
		SpannableString spanString = BaseCommon.getSpanString(
				ResourceNames.sw8Sentences[0], context, 0, 4);
		
		findImage.setImageDrawable(answerAnimation);
		answerAnimation.start();
		playSound(soundDir + ResourceNames.sw8SoundFiles[1]);
		clickCount++;
		wordText.setText(spanString);
		wordText.setVisibility(View.VISIBLE);
		new Thread(new Words8IdleTask(this)).start();
	}

	/**
	 * Releases any earlier player first so only one sound plays, then creates, prepares
	 * synchronously and starts a new one; a missing or unreadable file only prints a stack trace
	 * and stays silent.
	 */
	final void playSound(String path) {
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
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void startIntroThread() {
		new Thread(new Words8BackgroundResetTask(this)).start();
	}

	final void startHintThread() {
		new Thread(new Words8ShowImageTask(this)).start();
	}

	/**
	 * Does nothing for a null or empty path; otherwise starts the video and attaches completion,
	 * prepared and error listeners that refer back to this activity.
	 */
	public void playVideo(MyVideoView videoView, String videoPath) {
		try {
			if (videoPath != null && !videoPath.equals("")) {
				System.out.println("path :" + videoPath);
				videoView.setVideoURI(Uri.parse(videoPath));
				videoView.requestFocus();
				videoView.start();
				videoView
						.setOnCompletionListener(new Words8CompletionListener(
								this));
				videoView.setOnPreparedListener(new Words8PreparedListener(this));
				videoView.setOnErrorListener(new Words8ErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sw8_layout);
		// setContentView must come first so findViewById finds the views, and initData must run
		// before initViews, which reads videoBiz, sx, sy, imageDir and word.
		initData();
		initViews();
		playSound(soundDir + ResourceNames.sw8SoundFiles[0]);
	}

	@Override
	public void onClick(View v) {
		// Title and replay taps bypass the time window and the lock, so the first sound can be
		// replayed at any moment.
		if (v == titleText || v == replayButton) {
			playSound(soundDir + ResourceNames.sw8SoundFiles[0]);
		} else if (v == closeButton) {
			// The player is released here before finish(); this class does not override onDestroy.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			this.finish();
		} else if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			if (clickLocked)
				return;
			clickLocked = true;
			// Only findImage and the hand lead to the answer, but any tap that reaches this point
			// sets clickLocked.
			if (v == findImage || v == pointerHand) {
				showCorrectAnswer(findImage, 0);
				hideHand();
			}
		}
	}

}
