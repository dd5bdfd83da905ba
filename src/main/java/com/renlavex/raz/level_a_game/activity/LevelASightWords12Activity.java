/*
 * Runs a sight-word screen for the word "like": the child picks one of three picture options, and
 * later taps on the heart advance through numbered animation stages. initialize must run before
 * bindViews, which scales fixed rectangles to the screen, loads backgrounds and starts the looping
 * clips of stages 1 to 4 through startAnimations. onClick debounces taps and holds clickLocked
 * while checkAnswer or finishStep handles one, and finishStep starts stages 1 to 3 on background
 * threads as completedCount rises. All sound goes through one MediaPlayer that each playSound call
 * replaces and onDestroy releases.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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

public class LevelASightWords12Activity extends BaseActivity implements View.OnClickListener {
	RelativeLayout frontLayout, backLayout;
	ImageView slot1Image, slot2Image, slot3Image;
	MyVideoView videoView;
	Context context;
	String videoPath;

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private TextView hiddenLabel, wordLabel;
	private ImageView hintImage, hiddenImage;
	/**
	 * Maps each on-screen option (0, 1, 2) to an index into ResourceNames.sw12Frames; the option
	 * whose entry is 0 is the correct answer in checkAnswer.
	 */
	private int[] shuffledOrder;
	private ImageView optionImage1, optionImage2, optionImage3;
	private ImageView decorImage;
	private ImageView slot5Image;
	private ImageView soundButton;

	private ImageView slot4Image;

	private float scaleY = 1f;
	private MediaPlayer mediaPlayer = null;
	// ========================= Resources =========================
	private String currentWord = "";
	String levelPath = "";
	private String imagesPath = "";
	private String soundFile;
	private int tapCount = 0;
	/**
	 * Counts heart taps handled by finishStep; its values 1 to 3 select the stage passed to
	 * playStage.
	 */
	int completedCount = 0;
	private int levelNumber = 0;
	/**
	 * Set by onClick before a guarded tap is handled and cleared by finishStep or a wrong answer,
	 * so a second tap is ignored while one is in progress.
	 */
	private boolean clickLocked = false;
	private long lastClickTime = 0;
	private VideoBiz videoBiz;
	private AnimationDrawable slot1LoopAnim, slot1OnceAnim, slot2LoopAnim, slot2OnceAnim,
			slot3LoopAnim, slot3OnceAnim, slot4LoopAnim, slot4OnceAnim, slot5OnceAnim;
	float scaleX = 1f;
	boolean pauseFlag = false;

	private int[] indexSource = new int[] { 0, 1, 2 };
	/**
	 * Set when the screen is left through the back button or keys, and cleared again in onResume.
	 */
	private boolean exiting = false;

	Handler handler = new Words12Handler(this);

	/**
	 * Returns a stage clip's length in milliseconds by counting each frame as 200 ms, for example
	 * 12 frames give 2400; stage 5 has only a one-shot clip, so stage 5 with isLoop true, and any
	 * stage outside 1 to 5, return 0.
	 */
	final long getClipDuration(int stage, boolean isLoop) {
		int frameCount = 0;
		if (stage == 1) {
			frameCount = isLoop ? ResourceNames.angelRedFrames1.length
					: ResourceNames.angelRedFrames2.length;
		} else if (stage == 2) {
			frameCount = isLoop ? ResourceNames.angelYellowFrames1.length
					: ResourceNames.angelYellowFrames2.length;
		} else if (stage == 3) {
			frameCount = isLoop ? ResourceNames.angelBlueFrames1.length
					: ResourceNames.angelBlueFrames2.length;
		} else if (stage == 4) {
			frameCount = isLoop ? ResourceNames.llFrames1.length
					: ResourceNames.llFrames2.length;
		} else if (stage == 5) {
			if (!isLoop) {
				frameCount = ResourceNames.heartFrames.length;
			}
		}
		return frameCount * 200;
	}

	private void initialize() {
		levelNumber = 12;
		currentWord = "like";
		context = this;
		imagesPath = ConstantEbook.path_sightwords_levela + "images/";
		levelPath = ConstantEbook.path_sightwords_levela;
		soundFile = ResourceNames.buildSoundName(levelNumber, currentWord);
		videoPath = levelPath + "sw12_sound_like2.mp4";
		// Layout rectangles are defined for a 1280x720 screen, so these factors stretch them to
		// the actual size; a 1920x1080 screen gives 1.5 on both axes.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		shuffledOrder = new int[3];
		// Replaces the array just allocated; bindViews and checkAnswer both read this result, so
		// initialize must run before bindViews.
		shuffledOrder = BaseCommon.getList(indexSource);
	}

	/** 根据阶段播放动画 */
	private void playStage(final int stage) {
		// Each call starts its own thread running Words12SequenceTask for the given stage, so this
		// method returns at once.
		new Thread(new Words12SequenceTask(this, stage)).start();
	}

	/**
	 * Every slot is placed from the LevelRectData.RECTS_212X181 table; index picks the rectangle
	 * and scaleX and scaleY fit it to the screen.
	 */
	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, LevelRectData.RECTS_212X181, scaleX,
				scaleY, 0, 0, 1);
	}

	/** 完成当前步骤并切换到下一步骤 */
	private void finishStep(ImageView view) {
		view.setVisibility(View.GONE);
		completedCount++;
		// Only the first three completions start a stage; a fourth or later tap only raises the
		// count.
		if (completedCount == 1) {
			playStage(1);
		} else if (completedCount == 2) {
			playStage(2);
		} else if (completedCount == 3) {
			playStage(3);
		}
		// Released here rather than when the stage ends, so the next tap is accepted as soon as
		// the 800 ms debounce in onClick allows it.
		clickLocked = false;
	}

	private void checkAnswer(ImageView view, int optionIndex) {
		// A correct pick hides all three options, leaves clickLocked set and hands off to handler
		// with message 0.
		if (shuffledOrder[optionIndex] == 0) {
			optionImage1.setVisibility(View.INVISIBLE);
			optionImage2.setVisibility(View.INVISIBLE);
			optionImage3.setVisibility(View.INVISIBLE);
			
			handler.sendMessage(handler.obtainMessage(0));
		} else {
			// A wrong pick plays sw12SoundFiles[5], shakes the tapped view and unlocks taps so the
			// child can try again.
			playSound(levelPath + ResourceNames.sw12SoundFiles[5]);
			CommonAnimation.shakeAnimation(context, view);
			clickLocked = false;
		}
	}

	final void playSound(String path) {
		try {
			// Releases the previous player first so only one sound plays at a time; a failure here
			// is only logged and the new player is still built.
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
			// prepare blocks the calling thread until the file is ready; any failure in setup or
			// start is only logged, leaving mediaPlayer set to that player until the next call or
			// onDestroy releases it.
			mediaPlayer.prepare();
			mediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		frontLayout = (RelativeLayout) findViewById(R.id.button);
		backLayout = (RelativeLayout) findViewById(R.id.button1);
		frontLayout.setVisibility(View.VISIBLE);
		backLayout.setVisibility(View.INVISIBLE);
		slot1Image = (ImageView) findViewById(R.id.slot_img_1);
		slot2Image = (ImageView) findViewById(R.id.slot_img_2);
		slot3Image = (ImageView) findViewById(R.id.slot_img_3);
		slot4Image = (ImageView) findViewById(R.id.slot_img_4);
		decorImage = (ImageView) findViewById(R.id.slot_img_9);
		slot5Image = (ImageView) findViewById(R.id.slot_img_5);
		slot5Image.setOnClickListener(this);
		videoView = (MyVideoView) findViewById(R.id.video_view);

		// 选项图片
		optionImage1 = (ImageView) findViewById(R.id.slot_img_7);
		optionImage1.setOnClickListener(this);
		optionImage2 = (ImageView) findViewById(R.id.slot_img_0);
		optionImage2.setOnClickListener(this);
		optionImage3 = (ImageView) findViewById(R.id.slot_img_1_1);
		optionImage3.setOnClickListener(this);

		hintImage = (ImageView) findViewById(R.id.button_left_1_1);
		hintImage.setOnClickListener(this);
		// 隐藏按钮
		hiddenImage = (ImageView) findViewById(R.id.slot_img_1_0);
		hiddenImage.setOnClickListener(this);
		hiddenImage.setVisibility(View.INVISIBLE);

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);

		// 隐藏的文字
		hiddenLabel = (TextView) findViewById(R.id.slot_text_0);
		hiddenLabel.setOnClickListener(this);
		wordLabel = (TextView) findViewById(R.id.slot_text_6);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(currentWord);

		// 播放按钮
		soundButton = (ImageView) findViewById(R.id.button_img_1);
		soundButton.setOnClickListener(this);

		hiddenLabel.setVisibility(View.INVISIBLE);

		/** 设置各个View的位置和背景 */
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY, 0, 0, 1);
		hintImage.setVisibility(View.GONE);
		// The hint shares rectangle 0 with optionImage1, and onClick treats a hint tap as a tap on
		// that option.
		placeView(hintImage, 0);
		placeView(optionImage1, 0);
		placeView(optionImage2, 1);
		placeView(optionImage3, 2);
		placeView(decorImage, 6);
		decorImage.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, "sw12_ll_1_05"));
		videoView.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				"sw12_bg"));
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, "sw12_bg"));
		frontLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, "sw12_bg0"));
		backLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				"sw12_bg"));
		// Each option shows the frame its shuffledOrder entry names, so the picture of
		// sw12Frames[0] is the correct one wherever it lands.
		optionImage1.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, ResourceNames.sw12Frames[shuffledOrder[0]]));
		optionImage2.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, ResourceNames.sw12Frames[shuffledOrder[1]]));
		optionImage3.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, ResourceNames.sw12Frames[shuffledOrder[2]]));
		videoView.setVisibility(View.INVISIBLE);

		startAnimations();
	}

	/** 播放动画 */
	final void playAnimation(int stage, boolean isLoop) {
		// Stages 1 to 4 show their slot and start the looping or one-shot clip chosen by isLoop;
		// those clips must already have been built by startAnimations.
		if (stage == 1) {
			slot1Image.setVisibility(View.VISIBLE);
			if (isLoop) {
				slot1Image.setImageDrawable(slot1LoopAnim);
				slot1LoopAnim.start();
			} else {
				slot1Image.setImageDrawable(slot1OnceAnim);
				slot1OnceAnim.start();
			}

		} else if (stage == 2) {
			slot2Image.setVisibility(View.VISIBLE);
			if (isLoop) {
				slot2Image.setImageDrawable(slot2LoopAnim);
				slot2LoopAnim.start();
			} else {
				slot2Image.setImageDrawable(slot2OnceAnim);
				slot2OnceAnim.start();
			}
		} else if (stage == 3) {
			slot3Image.setVisibility(View.VISIBLE);
			if (isLoop) {
				slot3Image.setImageDrawable(slot3LoopAnim);
				slot3LoopAnim.start();
			} else {
				slot3Image.setImageDrawable(slot3OnceAnim);
				slot3OnceAnim.start();
			}

		} else if (stage == 4) {
			// Stages 4 and 5 first call CommonAnimation.stopShouAnimation on the slot before
			// switching its drawable.
			CommonAnimation.stopShouAnimation(slot4Image);
			slot4Image.setVisibility(View.VISIBLE);
			if (isLoop) {
				slot4Image.setImageDrawable(slot4LoopAnim);
				slot4LoopAnim.start();
			} else {
				slot4Image.setImageDrawable(slot4OnceAnim);
				slot4OnceAnim.start();
			}
		} else if (stage == 5) {
			CommonAnimation.stopShouAnimation(slot5Image);
			// For stage 5, isLoop true shows the heart and plays its one-shot clip while false
			// hides it; there is no looping heart clip.
			if (isLoop) {
				slot5Image.setVisibility(View.VISIBLE);
				slot5Image.setImageDrawable(slot5OnceAnim);
				slot5OnceAnim.start();
			} else {
				slot5Image.setVisibility(View.GONE);
			}
		}
	}

	/** 开始动画 */
	private void startAnimations() {
		frontLayout.setVisibility(View.VISIBLE);
		backLayout.setVisibility(View.INVISIBLE);

		placeView(slot1Image, 3);
		placeView(slot2Image, 4);
		placeView(slot3Image, 5);
		// slot4Image takes rectangle 6, the same one decorImage uses in bindViews.
		placeView(slot4Image, 6);
		placeView(slot5Image, 7);

		// setData builds the looping clips and setDataOneOnly the one-shot clips, each over every
		// frame name from index 0 to the last.
		slot1LoopAnim = CommonAnimation.setData(imagesPath,
				ResourceNames.angelRedFrames1, 0,
				ResourceNames.angelRedFrames1.length - 1);
		slot1OnceAnim = CommonAnimation.setDataOneOnly(imagesPath,
				ResourceNames.angelRedFrames2, 0,
				ResourceNames.angelRedFrames2.length - 1);
		slot2LoopAnim = CommonAnimation.setData(imagesPath,
				ResourceNames.angelYellowFrames1, 0,
				ResourceNames.angelYellowFrames1.length - 1);
		slot2OnceAnim = CommonAnimation.setDataOneOnly(imagesPath,
				ResourceNames.angelYellowFrames2, 0,
				ResourceNames.angelYellowFrames2.length - 1);
		slot3LoopAnim = CommonAnimation.setData(imagesPath,
				ResourceNames.angelBlueFrames1, 0,
				ResourceNames.angelBlueFrames1.length - 1);
		slot3OnceAnim = CommonAnimation.setDataOneOnly(imagesPath,
				ResourceNames.angelBlueFrames2, 0,
				ResourceNames.angelBlueFrames2.length - 1);
		slot4LoopAnim = CommonAnimation.setData(imagesPath,
				ResourceNames.llFrames1, 0, ResourceNames.llFrames1.length - 1);
		slot4OnceAnim = CommonAnimation.setDataOneOnly(imagesPath,
				ResourceNames.llFrames2, 0, ResourceNames.llFrames2.length - 1);
		slot5OnceAnim = CommonAnimation.setDataOneOnly(imagesPath,
				ResourceNames.heartFrames, 0,
				ResourceNames.heartFrames.length - 1);
		// Only the looping clips of stages 1 to 4 start here; the heart stays hidden from this
		// method until playAnimation(5, true) is called.
		playAnimation(1, true);
		playAnimation(2, true);
		playAnimation(3, true);
		playAnimation(4, true);
		postLevelStart();
	}

	final void postLevelStart() {
		// Posts message 6 carrying the level number, boxed as an Integer, as its obj.
		handler.sendMessage(handler.obtainMessage(6, levelNumber));
	}

	private void hideHint() {
		hintImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintImage);
	}

	private void runInBackground() {
		new Thread(new Words12BackgroundResetTask(this)).start();
	}

	public void playVideo(MyVideoView mVideoView, String videoPath) {
		try {
			// A null or empty path does nothing, not even the background task.
			if (videoPath != null && !videoPath.equals("")) {
				runInBackground();
				mVideoView.setVisibility(View.VISIBLE);
				System.out.println("path :" + videoPath);
				mVideoView.setVideoURI(Uri.parse(videoPath));
				mVideoView.requestFocus();
				mVideoView.start();
				mVideoView.setOnCompletionListener(new Words12CompletionListener(this, mVideoView));
				mVideoView.setOnPreparedListener(new Words12PreparedListener(this));
				mVideoView.setOnErrorListener(new Words12ErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The word label and sound button replay the word's sound and, like the back button, skip
		// the debounce and the click lock.
		if (v == wordLabel || v == soundButton) {
			playSound(new StringBuilder(String.valueOf(ConstantEbook.path_sightwords_levela))
					.append(soundFile).toString());
		} else if (v == backButton) {
			exiting = true;
			finish();
		} else {
			long currentTime = System.currentTimeMillis();
			// Taps within 800 ms of the last accepted one are dropped; for example after a tap at
			// 500 ms, one at 1000 ms is ignored and one at 1400 ms is accepted.
			if (currentTime - lastClickTime > 800) {
				lastClickTime = currentTime;
			} else {
				return;
			}
			if (!clickLocked) {
				clickLocked = true;
			} else {
				return;
			}

			// A hint tap counts as choosing optionImage1, and either tap hides the hint.
			if (v == optionImage1 || v == hintImage) {
				checkAnswer(optionImage1, 0);
				hideHint();
			} else if (v == optionImage2) {
				checkAnswer(optionImage2, 1);
			} else if (v == optionImage3) {
				checkAnswer(optionImage3, 2);
			} else if (v == slot5Image) {// 点击了心形图片
				finishStep(slot5Image);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sw_level_a_12);

		initialize();
		bindViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back marks the exit and finishes here, consuming the key; Home only marks the exit and
		// is passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exiting = true;
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			exiting = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		exiting = false;
	}

	@Override
	protected void onDestroy() {
		try {
			// Frees the last player playSound created, if any.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
