/*
 * Runs a sight-word screen for the word "for" in which six picture slots are shown and each tap is
 * checked against the entry refreshRound gave that slot. initialize must run first; bindViews then
 * wires the views and calls refreshRound, which reassigns the pictures, plays sw13SoundFiles[0]
 * and resets matchedFlags. Taps pass an 800 ms debounce and the clickLocked flag in onClick before
 * checkAnswer handles them; a correct tap hands off to Words13ReadyTask on a new thread, while a
 * wrong one unlocks taps at once. All sound goes through one MediaPlayer that each playSound call
 * replaces and onDestroy releases.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.renlavex.raz.utils.MediaCommon;

public class LevelASightWords13Activity extends BaseActivity implements
		View.OnClickListener {

	ImageView slot1Image, slot2Image, slot3Image;
	MyVideoView videoView;
	Context context;
	String videoPath;

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView hintImage;
	/**
	 * Per-slot index into ResourceNames.sw13Frames for the current round; entries 0 and 1 mark the
	 * two correct slots.
	 */
	private int[] wordIndexes;
	ImageView slot4Image;
	ImageView slot5Image;
	ImageView slot6Image;

	private float scaleX = 1f;
	private float scaleY = 1f;
	private MediaPlayer mediaPlayer = null;
	// ========================= Resources =========================
	private String currentWord = "";
	private String levelPath = "";
	private String imagesPath = "";

	private int spareCounter = 0;
	private int levelNumber = 0;
	private int slotCount = 0;
	private ImageView soundButton;
	/**
	 * Raised once per correct tap in checkAnswer.
	 */
	int correctCount = 0;
	/**
	 * Indexed by slot position 0 to 5 in checkAnswer; clearMatched resets every entry of the
	 * array.
	 */
	private boolean[] matchedFlags;
	/**
	 * Counts refreshRound calls, capped at 5.
	 */
	private int roundCount = 0;
	boolean clickLocked = false; // 是否锁定点击
	private long lastClickTime = 0;

	private VideoBiz videoBiz;

	private int[] slotOrder = new int[] { 0, 1, 2, 3, 4, 5 };

	Handler handler = new Words13Handler(this);



	private void initialize() {
		levelNumber = 13;
		currentWord = "for";
		context = this;
		imagesPath = ConstantEbook.path_sightwords_levela + "images/";
		levelPath = ConstantEbook.path_sightwords_levela;
		videoPath = levelPath + "sw13_sound_for.mp4";
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		// Must exist before clearMatched runs on the next line.
		matchedFlags = new boolean[10];
		clearMatched();
		// Six slots, one per entry of slotOrder; refreshRound replaces this array with its own
		// result.
		slotCount = slotOrder.length;
		wordIndexes = new int[slotCount];
	}

	private void setSlotBackground(ImageView target, int resourceIndex) {
		target.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				ResourceNames.sw13Frames[resourceIndex]));
	}

	private void playSound(String path) {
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

	private void clearMatched() {
		for (int i = 0; i < matchedFlags.length; i++) {
			matchedFlags[i] = false;
		}
	}

	private void checkAnswer(ImageView slot, int index) {
		// Two of the six entries count as correct, so each round holds two correct picks; for
		// example wordIndexes {3, 0, 5, 1, 2, 4} makes positions 1 and 3 correct.
		if (wordIndexes[index] == 0 || wordIndexes[index] == 1) {
			// A correct slot is moved over 2000 ms using entry 2 of its own rectangle and scaleX,
			// then marked matched, and sw13SoundFiles[1] plays.
			CommonAnimation.translateAnimation1(slot, 2000, 0,
					LevelRectData.RECTS_261X204[index][2], 0, -800, scaleX);
			matchedFlags[index] = true;
			playSound(levelPath + ResourceNames.sw13SoundFiles[1]);
			correctCount++;
			// clickLocked stays set on this path; only Words13ReadyTask, on its own thread,
			// follows from a correct tap.
			new Thread(new Words13ReadyTask(this)).start();
		} else {
			// A wrong tap shakes the slot, plays MediaCommon's error sound and unlocks taps at
			// once.
			CommonAnimation.shakeAnimation(context, slot);
			MediaCommon.playFuxiError(context);
			clickLocked = false;
		}
	}

	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		videoView = (MyVideoView) findViewById(R.id.video_view);

		// 选项图片
		slot1Image = (ImageView) findViewById(R.id.slot_img_7);
		slot1Image.setOnClickListener(this);
		slot2Image = (ImageView) findViewById(R.id.slot_img_0);
		slot2Image.setOnClickListener(this);
		slot3Image = (ImageView) findViewById(R.id.slot_img_1_1);
		slot3Image.setOnClickListener(this);

		hintImage = (ImageView) findViewById(R.id.button_left_1_1);
		hintImage.setOnClickListener(this);

		// 图片
		slot4Image = (ImageView) findViewById(R.id.slot_img_1_0);
		slot4Image.setOnClickListener(this);
		slot5Image = (ImageView) findViewById(R.id.slot_img_0_1);
		slot6Image = (ImageView) findViewById(R.id.slot_img_1_2);
		slot5Image.setOnClickListener(this);
		slot6Image.setOnClickListener(this);

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);

		// 播放按钮
		soundButton = (ImageView) findViewById(R.id.button_img_1);
		soundButton.setOnClickListener(this);

		/** 设置各个View的位置和背景 */
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY, 0, 0, 1);
		// The hint shares rectangle 0 with slot1Image, and onClick treats a hint tap as a tap on
		// that slot.
		hintImage.setVisibility(View.GONE);
		placeView(hintImage, 0);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagesPath, "sw13_bg"));
		videoView.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
				"sw13_bg"));

		// Fills the slots for the first round; it needs videoBiz and the scale factors set by
		// initialize.
		refreshRound();
	}

	final void refreshRound() {
		// Slot i shows sw13Frames[wordIndexes[i]], so checkAnswer judges a tap against the same
		// picture that slot displays.
		wordIndexes = BaseCommon.getList(slotOrder);
		playSound(levelPath + ResourceNames.sw13SoundFiles[0]);
		clearMatched();
		// Each slot's animation is stopped before the slots are repositioned and given new
		// backgrounds.
		CommonAnimation.stopShouAnimation(slot1Image);
		CommonAnimation.stopShouAnimation(slot2Image);
		CommonAnimation.stopShouAnimation(slot3Image);
		CommonAnimation.stopShouAnimation(slot4Image);
		CommonAnimation.stopShouAnimation(slot5Image);
		CommonAnimation.stopShouAnimation(slot6Image);
		placeView(slot1Image, 0);
		placeView(slot2Image, 1);
		placeView(slot3Image, 2);
		placeView(slot4Image, 3);
		placeView(slot5Image, 4);
		placeView(slot6Image, 5);
		setSlotBackground(slot1Image, wordIndexes[0]);
		setSlotBackground(slot2Image, wordIndexes[1]);
		setSlotBackground(slot3Image, wordIndexes[2]);
		setSlotBackground(slot4Image, wordIndexes[3]);
		setSlotBackground(slot5Image, wordIndexes[4]);
		setSlotBackground(slot6Image, wordIndexes[5]);
		// The count stops at 5: a sixth or later call leaves it at 5.
		roundCount++;
		if (roundCount > 5) {
			roundCount = 5;
		}
	}

	private void hideHint() {
		hintImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintImage);
	}

	private void runInBackground() {
		new Thread(new Words13BackgroundResetTask(this)).start();
	}

	public void playVideo(MyVideoView mVideoView, String videoPath) {
		try {
			if (videoPath != null && !videoPath.equals("")) {
				runInBackground();
				mVideoView.setVisibility(View.VISIBLE);
				System.out.println("path :" + videoPath);
				mVideoView.setVideoURI(Uri.parse(videoPath));
				mVideoView.requestFocus();
				mVideoView.start();
				mVideoView.setOnCompletionListener(new Words13CompletionListener(this, mVideoView));
				mVideoView.setOnPreparedListener(new Words13PreparedListener(this));
				mVideoView.setOnErrorListener(new Words13ErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void placeView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelRectData.RECTS_261X204, scaleX,
				scaleY, 0, 0, 1);
	}

	@Override
	public void onClick(View v) {
		// The sound button plays sw13SoundFiles[1], the same file a correct tap plays, and skips
		// the debounce and the lock.
		if (v == soundButton) {
			playSound(new StringBuilder(levelPath).append(
					ResourceNames.sw13SoundFiles[1]).toString());
		} else if (v == backButton) {
			// Back only finishes; this screen keeps no exit flag.
			finish();
		} else {
			long currentTime = System.currentTimeMillis();
			// Taps within 800 ms of the last accepted one are dropped, and then a tap while
			// clickLocked is set is ignored.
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
			// A hint tap counts as choosing slot1Image, and either tap hides the hint.
			if (v == slot1Image || v == hintImage) {
				checkAnswer(slot1Image, 0);
				hideHint();
			} else if (v == slot2Image) {
				checkAnswer(slot2Image, 1);
			} else if (v == slot3Image) {
				checkAnswer(slot3Image, 2);
			} else if (v == slot4Image) {
				checkAnswer(slot4Image, 3);
			} else if (v == slot5Image) {
				checkAnswer(slot5Image, 4);
			} else if (v == slot6Image) {
				checkAnswer(slot6Image, 5);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sw_level_a_13);

		initialize();
		bindViews();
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
