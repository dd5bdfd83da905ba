/*
 * Runs a repeated-round choosing activity for "up", with nine item views on rectangles 0 to 8 of
 * RECTS_252X178. Each nextRound call reads the first two entries of BaseCommon.getList as the
 * correct indices, redraws all nine items, plays a prompt and starts a SightWords20TimerRunnable
 * thread. A correct tap swaps the item's frame, plays a sound and raises the score shown on
 * scoreButton; a wrong tap shakes the item and plays an error sound. When nextRound is reached
 * with roundIndex at 11, it also shows a reward overlay whose flags depend on the score. The
 * finishing flag is set on close or back, cleared in onResume, and blocks new rounds and timer
 * threads while set.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.PanelLayouts;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class LevelASightWords20Activity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView firstItem;
	private ImageView secondItem;
	private ImageView thirdItem;
	private ImageView fourthItem;
	private ImageView fifthItem;
	private ImageView sixthItem;
	private ImageView seventhItem;
	private ImageView eighthItem;
	private ImageView ninthItem;
	private ImageView handHint;
	private ImageView rewardOne;
	private ImageView rewardTwo;
	private ImageView rewardThree;
	private ImageView replayButton;
	private ImageView closeButton;
	private ImageView rewardView;
	private RelativeLayout rootLayout;
	private RelativeLayout overlayLayout;
	private Button scoreButton;
	private MyVideoView videoView;
	private VideoBiz videoBiz;

	private MediaPlayer mediaPlayer = null;
	private String directionWord = "";
	private int levelNumber;
	private String basePath = "";
	private String imagesPath = "";
	private String hasSoundPath;
	private long lastClickTime;
	private int pendingCount = 0;
	/**
	 * Set by the close button and by the back and home keys, and cleared in onResume; while it is
	 * true, nextRound and startIdleLoop do nothing.
	 */
	private boolean finishing;
	/**
	 * Indices of the nine items, passed to BaseCommon.getList each round.
	 */
	private int[] itemIds;
	private int itemCount;
	private boolean[] itemDone;
	/**
	 * Only entries 0 and 1 are read, in showItem and onItemChosen, so two items per round are
	 * correct. The array sized in initData is replaced on the first nextRound call.
	 */
	private int[] correctIds;
	int correctCount = 0;
	/**
	 * Counts nextRound calls and is clamped at 11. It is 0 only while the first round's items are
	 * being drawn.
	 */
	int roundIndex = 0;
	boolean busy = false;
	Handler handler = new SightWords20Handler(this);
	float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/**
	 * Runs before onCreate, so itemIds already exists when initData reads its length.
	 */
	public LevelASightWords20Activity() {
		finishing = false;
		itemIds = (new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 });
	}

	private void initData() {
		levelNumber = 20;
		directionWord = "up";
		context = this;
		imagesPath = new StringBuilder(String.valueOf(ConstantEbook.path_sightwords_levela)).append("images/").toString();
		basePath = ConstantEbook.path_sightwords_levela;
		hasSoundPath = new StringBuilder(String.valueOf(basePath)).append("sw20_sound_has.mp4").toString();
		scaleX = (float) width / (float) 1280;
		scaleY = (float) height / (float) 720;
		videoBiz = new VideoBiz();
		// Nine flags, one per item index; resetFlags clears them at the start of every round.
		itemDone = new boolean[9];
		resetFlags();
		itemCount = itemIds.length;
		correctIds = new int[itemCount];
	}

	private void placeView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelRectData.RECTS_252X178, scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.backlayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
		rewardView = (ImageView) findViewById(R.id.reward);
		rewardOne = (ImageView) findViewById(R.id.flag_1);
		rewardTwo = (ImageView) findViewById(R.id.flag_4);
		rewardThree = (ImageView) findViewById(R.id.flag_5);

		videoView = (MyVideoView) findViewById(R.id.videoview);
		firstItem = (ImageView) findViewById(R.id.app_1);
		firstItem.setOnClickListener(this);
		secondItem = (ImageView) findViewById(R.id.level_a_answer_2);
		secondItem.setOnClickListener(this);
		thirdItem = (ImageView) findViewById(R.id.level_a_answer_3);
		thirdItem.setOnClickListener(this);
		handHint = (ImageView) findViewById(R.id.super_fast_hand);
		handHint.setOnClickListener(this);
		fourthItem = (ImageView) findViewById(R.id.level_a_answer_4);
		fourthItem.setOnClickListener(this);
		fifthItem = (ImageView) findViewById(R.id.level_a_answer_5);
		sixthItem = (ImageView) findViewById(R.id.level_a_answer_6);
		fifthItem.setOnClickListener(this);
		sixthItem.setOnClickListener(this);
		seventhItem = (ImageView) findViewById(R.id.level_a_answer_7);
		eighthItem = (ImageView) findViewById(R.id.level_a_answer_8);
		ninthItem = (ImageView) findViewById(R.id.level_a_answer_9);
		seventhItem.setOnClickListener(this);
		eighthItem.setOnClickListener(this);
		ninthItem.setOnClickListener(this);

		closeButton = (ImageView) findViewById(R.id.home);
		closeButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.button);
		replayButton.setOnClickListener(this);
		replayButton.setVisibility(View.INVISIBLE);
		scoreButton = (Button) findViewById(R.id.score);
		scoreButton.setText(new StringBuilder(String.valueOf(correctCount)).toString());
		// The score button starts by showing 0 and is placed at entry 2 of ItemPosition.position.
		videoBiz.setViewPositionNoSuoxiao(scoreButton, 2, ItemPosition.position, scaleX, scaleY);
		videoBiz.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		handHint.setVisibility(View.GONE);
		placeView(handHint, 0);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, "sw20_bg"));
		// The first round starts only once every view has been found, because nextRound draws all
		// nine items.
		nextRound();
	}

	/**
	 * Makes a view visible and sets its layout from the four values in one row of
	 * PanelLayouts.menuRects, scaled like the other placements.
	 */
	private void positionItem(View target, int menuIndex) {
		target.setVisibility(View.VISIBLE);
		target.setLayoutParams(LayoutParameters.setViewPositionParams(PanelLayouts.menuRects[menuIndex][0],
				PanelLayouts.menuRects[menuIndex][1], PanelLayouts.menuRects[menuIndex][2],
				PanelLayouts.menuRects[menuIndex][3], scaleX, scaleY, 0, 0, 1));
	}

	/**
	 * In round 0 every item gets frame 2, so the correct ones are not marked. From the next round
	 * on, the two correct indices get frame 0 and the rest get frame 2; a correct tap later swaps
	 * the frame to 1.
	 */
	final void showItem(ImageView item, int itemIndex) {
		placeView(item, itemIndex);
		item.setVisibility(View.VISIBLE);
		if (roundIndex == 0) {
			item.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,
					ResourceNames.sw20Frames[2]));
		} else if (correctIds[0] == itemIndex || itemIndex == correctIds[1]) {
			item.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, ResourceNames.sw20Frames[0]));
		} else {
			item.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, ResourceNames.sw20Frames[2]));
		}
	}

	private void resetFlags() {
		for (int i = 0; i < itemDone.length; i++) {
			itemDone[i] = false;
		}
	}

	/**
	 * A done item only releases busy. A correct item gets frame 1, is flagged so it cannot score
	 * twice in the round, and raises the score. A wrong item is not flagged, so it can be tried
	 * again without losing points. Every path clears busy before returning.
	 */
	private void onItemChosen(ImageView item, int itemIndex) {
		if (itemDone[itemIndex]) {
			busy = false;
			return;
		}
		if (correctIds[0] == itemIndex || correctIds[1] == itemIndex) {
			item.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, ResourceNames.sw20Frames[1]));
			itemDone[itemIndex] = true;
			playSound(basePath + ResourceNames.sw20SoundFiles[1]);
			correctCount++;
			scoreButton.setText(new StringBuilder(String.valueOf(correctCount)).toString());
		} else {
			CommonAnimation.shakeAnimation(context, item);
			MediaCommon.playFuxiError(context);
		}
		busy = false;
	}

	private void showItemDelayed(ImageView item, long delay, int itemIndex) {
		new Thread(new SightWords20DelayedImageRunnable(this, delay, itemIndex, item)).start();
	}

	/**
	 * Reward flags follow the score: 5 or more shows the first flag, 10 or more adds the second
	 * after 800 ms, and 15 or more adds the third after 1600 ms. For example, a score of 12 shows
	 * the first two. The finish thread starts whatever the score.
	 */
	final void showReward() {
		overlayLayout.setVisibility(View.VISIBLE);
		positionItem(rewardView, 0);
		if (correctCount >= 5) {
			positionItem(rewardOne, 1);
			CommonAnimation.enlargeAnimation(rewardOne, scaleX, 800L);
		}
		if (correctCount >= 10) {
			showItemDelayed(rewardTwo, 800L, 4);
		}
		if (correctCount >= 15) {
			showItemDelayed(rewardThree, 1600L, 5);
		}
		new Thread(new SightWords20FinishRunnable(this)).start();
	}

	/**
	 * Calls one to eleven see roundIndex 0 to 10. The twelfth call sees 11 and shows the reward,
	 * and because the clamp holds it at 11, every later call shows the reward again. Showing the
	 * reward does not end this method, so a fresh round is still drawn and a timer thread started.
	 */
	final void nextRound() {
		if (finishing) {
			return;
		}
		if (roundIndex == 11) {
			showReward();
		}
		// The correct indices are chosen before the items are drawn, because showItem reads them.
		correctIds = BaseCommon.getList(itemIds);
		if (roundIndex == 0) {
			// The first round plays prompt 2; later rounds play prompt 0.
			playSound(basePath + ResourceNames.sw20SoundFiles[2]);
		} else {
			playSound(basePath + ResourceNames.sw20SoundFiles[0]);
		}
		resetFlags();
		showItem(firstItem, 0);
		showItem(secondItem, 1);
		showItem(thirdItem, 2);
		showItem(fourthItem, 3);
		showItem(fifthItem, 4);
		showItem(sixthItem, 5);
		showItem(seventhItem, 6);
		showItem(eighthItem, 7);
		showItem(ninthItem, 8);
		roundIndex++;
		if (roundIndex > 11) {
			roundIndex = 11;
		}
		startIdleLoop();
	}

	private void startIdleLoop() {
		if (!finishing) {
			new Thread(new SightWords20TimerRunnable(this)).start();
		}
	}

	private void hideHandHint() {
		handHint.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	@Override
	public void onClick(View v) {
		if (v == replayButton) {
			playSound(basePath + ResourceNames.sw20SoundFiles[1]);
			return;
		}
		if (v == closeButton) {
			finishing = true;
			finish();
			return;
		}
		// Taps within 400 ms of the last accepted one are dropped, and busy then blocks a tap that
		// arrives while another is being handled. The close and replay buttons skip both checks.
		if (System.currentTimeMillis() - lastClickTime <= 400L)
			return;
		lastClickTime = System.currentTimeMillis();
		if (busy) {
			return;
		}
		busy = true;
		// The hand hint counts as the first item and is hidden afterwards.
		if (v == firstItem || v == handHint) {
			onItemChosen(firstItem, 0);
			hideHandHint();
		} else if (v == secondItem) {
			onItemChosen(secondItem, 1);
		} else if (v == thirdItem) {
			onItemChosen(thirdItem, 2);
		} else if (v == fourthItem) {
			onItemChosen(fourthItem, 3);
		} else if (v == fifthItem) {
			onItemChosen(fifthItem, 4);
		} else if (v == sixthItem) {
			onItemChosen(sixthItem, 5);
		} else if (v == seventhItem) {
			onItemChosen(seventhItem, 6);
		} else if (v == eighthItem) {
			onItemChosen(eighthItem, 7);
		} else if (v == ninthItem) {
			onItemChosen(ninthItem, 8);
		}
	}

	/**
	 * Keeps a single player. The old one is released, a new one loads the file synchronously and
	 * starts, and any error is only printed.
	 */
	private void playSound(String filePath) {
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
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_a_sightwords_20_layout);
		initData();
		initViews();
	}

	/**
	 * Back sets finishing, closes the activity and consumes the key. Home sets finishing and falls
	 * through to the default handling, as every other key does.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishing = true;
			finish();
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				finishing = true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Clears finishing so that rounds and timer threads can run again after the activity comes
	 * back to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		finishing = false;
	}

	@Override
	protected void onDestroy() {
		try {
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
