/*
 * Runs a drag-and-drop sight-word exercise with three cards and three slots. Each card gets a slot
 * index from BaseCommon.getList, and a drop succeeds when the card's screen rectangle overlaps a
 * free slot it may fill. initState must run before initViews, because the views read the scale
 * factors, image paths and card indices it sets. onTouch drives the game: it moves the card with
 * the finger, and on release it either animates the card into a slot (marking ifAnswered and
 * recording its id in matchedIds) or plays an error and puts the card back. When every slot is
 * answered it starts a background runnable; tapping the word label or replay button replays the
 * word's sound through one shared MediaPlayer.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * LevelA SightWords5Activity - Sight word games
 */
public class LevelASightWords5Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * Ids of cards already dropped into a slot, filled front to back by recordMatch; an entry
	 * still holding 0 is free.
	 */
	private long[] matchedIds;
	private int count;
	/**
	 * One flag per slot, indexed like selectedTarget; allPlaced is true only when all three are
	 * set.
	 */
	private boolean[] ifAnswered;

	Context context;

	MyVideoView videoView;
	private RelativeLayout rootLayout;
	private ImageView zoomButton1;
	private ImageView zoomButton2;
	private ImageView zoomButton3;
	private ImageView handHint;
	private TextView wordLabel1;
	private ImageView replayButton;
	private ImageView backButton;
	private ImageView targetView1;
	private ImageView targetView2;
	private ImageView targetView3;
	private ImageView dragView1;
	private ImageView dragView2;
	private ImageView dragView3;

	private VideoBiz videoBiz;

	private float scaleX = 1f, scaleY = 1f;

	private MediaPlayer mediaPlayer = null;



	private String wordSoundPath; // 图中单词的音频路徑名

	private String basePath = "";
	private String imagePath = "";
	private int levelNumber = 0;
	private int currentIndex = 0;
	private boolean sw5IsPlayVideo = false;

	// drag and drop parameters
	private int[] imageId;
	private int playImgWidth;
	String soundPath;
	private int count1 = 0;
	private int top;
	private float xDelta2;
	private float yDelta2;
	private String trueword = "";
	/**
	 * Slot index of the card being touched, taken from imageId, or -1 when the touched view is not
	 * a card; onTouch may switch it between 1 and 2 before animateToTarget reads it.
	 */
	private int selectedTarget = -1;
	private int dropTarget = -1;
	/**
	 * Set while a drop is being resolved in ACTION_UP and cleared at the end of each handled touch
	 * event.
	 */
	private boolean mySwitch = false;
	private int[] id;

	/**
	 * id is set here because initState sizes count, imageId and matchedIds from its length.
	 */
	public LevelASightWords5Activity() {
		id = new int[] { 0, 1, 2 };
		handler = new SightWords5Handler(this);
	}

	private void initState() {
		levelNumber = 5;
		trueword = "see";
		context = this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		basePath = ConstantEbook.path_sightwords_levela;
		wordSoundPath = ResourceNames.buildSoundName(levelNumber, trueword);
		soundPath = basePath + "sw5_sound_see.mp4";
		// Maps 1280x720 design coordinates to the screen; for example, a width of 1920 gives
		// scaleX 1.5.
		scaleX = (width / 1280f);
		scaleY = (height / 720f);
		videoBiz = new VideoBiz();
		ifAnswered = new boolean[3];// 是否回答都預設為false
		for (int i = 0; i < ifAnswered.length; i++)
			ifAnswered[i] = false;
		count = id.length;
		imageId = new int[count];

		// Replaces the array allocated above with the one getList returns for {0, 1, 2};
		// imageId[k] is the slot index given to card k.
		imageId = BaseCommon.getList(id);
		matchedIds = new long[count];

	}

	/**
	 * Records the card as matched, then slides it from its current spot to the slot's screen
	 * position plus half the card's size. offsetX and offsetY are the card's left and top: for a
	 * slot at (600, 300), a 118x124 card at (500, 280) moves by (659 - 500, 362 - 280) = (159, 82)
	 * over 400 ms.
	 */
	private void animateToTarget(View draggedView, float offsetX, float offsetY,
			boolean showImage) {
		// Runs before the range check, so the card counts as matched even when no animation
		// follows.
		recordMatch(draggedView);

		int targetIndex = selectedTarget;
		int[] targetLoc = new int[2];

		if (targetIndex == 0) {
			targetView1.getLocationOnScreen(targetLoc);
		} else if (targetIndex == 1) {
			targetView2.getLocationOnScreen(targetLoc);
		} else if (targetIndex == 2) {
			targetView3.getLocationOnScreen(targetLoc);
		}

		boolean targetInRange = (targetIndex == 0) || (targetIndex == 1)
				|| (targetIndex == 2) || (targetIndex == 3);

		if (!targetInRange) {
			return;
		}

		int targetCenterX = targetLoc[0] + draggedView.getWidth() / 2;
		int targetCenterY = targetLoc[1] + draggedView.getHeight() / 2;

		TranslateAnimation animation = new TranslateAnimation(0f,
				targetCenterX - offsetX, 0f, targetCenterY - offsetY);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(400);
		draggedView.startAnimation(animation);
		// Keeps the card at its end position once the animation finishes.
		animation.setFillAfter(true);
	}

	/**
	 * Stores the view's id in the first free entry; if every entry is taken the id is not stored.
	 */
	private void recordMatch(View view) {
		for (int i = 0; i < count; i++) {
			if (matchedIds[i] == 0) {
				matchedIds[i] = view.getId();
				break;
			}
		}
	}

	/**
	 * Positions a view at entry index of the 118x124 rectangle table, scaled by scaleX and scaleY;
	 * entries 0-2 are card start spots and 9-11 the slots.
	 */
	private void placeView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelRectData.RECTS_118X124,
				scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Releases any previous player before creating a new one, so only one sound plays at a time.
	 * prepare blocks until the file is ready; a failure is printed and swallowed, leaving
	 * mediaPlayer for the next call or onDestroy to release.
	 */
	private void playSound(String soundPath) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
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

	/**
	 * Shared by onClick for an 800 ms debounce and by onTouch, which resets it on ACTION_DOWN and
	 * waits 80 ms before a move or drop counts.
	 */
	private long click_time = 0;

	/**
	 * Depends on initState having run: it reads videoBiz, trueword, imagePath and the scale
	 * factors, and initDragViews reads imageId.
	 */
	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		zoomButton1 = (ImageView) findViewById(R.id.iv_studio1);
		zoomButton1.setOnClickListener(this);

		zoomButton2 = (ImageView) findViewById(R.id.iv_studio2);
		zoomButton2.setOnClickListener(this);

		zoomButton3 = (ImageView) findViewById(R.id.iv_studio3);
		zoomButton3.setOnClickListener(this);

		handHint = (ImageView) findViewById(R.id.iv_levela_shou);
		handHint.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.btn_drama_back);
		backButton.setOnClickListener(this);

		wordLabel1 = (TextView) findViewById(R.id.tv_levela_word);
		wordLabel1.setOnClickListener(this);
		wordLabel1.setText(trueword);

		replayButton = (ImageView) findViewById(R.id.repeat);
		replayButton.setOnClickListener(this);

		videoBiz.setViewPosition(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		handHint.setVisibility(View.GONE);

		placeView(zoomButton1, 6);// 放大鏡
		placeView(zoomButton2, 7);// 放大鏡second
		placeView(zoomButton3, 8);// 放大鏡third

		videoView
				.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
						"sw5_bg"));// 背景
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"sw5_bg"));// 背景

		zoomButton1.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "sw5_enlarge"));// 第一個
		zoomButton2.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "sw5_enlarge"));// 第二個
		zoomButton3.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "sw5_enlarge"));// 第三個

		initDragViews();
	}

	/**
	 * Id of the card being dragged, or 0 when none; onTouch ignores other cards while it is set
	 * and clears it only after a drop is resolved.
	 */
	private int thisId = 0;

	/**
	 * Brings the touched card above the others and sets selectedTarget to its slot index.
	 */
	private void selectDragView(View thisView) {
		thisId = thisView.getId();
		selectedTarget = -1;

		if (thisView == dragView1) {
			dragView1.bringToFront();
			selectedTarget = imageId[0];
		} else if (thisView == dragView2) {
			dragView2.bringToFront();
			selectedTarget = imageId[1];
		} else if (thisView == dragView3) {
			dragView3.bringToFront();
			selectedTarget = imageId[2];
		}
	}

	private void initDragViews() {
		targetView1 = (ImageView) findViewById(R.id.tv_levela_check1);
		targetView2 = (ImageView) findViewById(R.id.tv_levela_check2);
		targetView3 = (ImageView) findViewById(R.id.levela_thre_check3);

		dragView1 = (ImageView) findViewById(R.id.iv_levela_choice1);
		dragView2 = (ImageView) findViewById(R.id.iv_levela_choice2);
		dragView3 = (ImageView) findViewById(R.id.iv_levela_choice3);

		dragView1.setOnClickListener(this);
		dragView2.setOnClickListener(this);
		dragView3.setOnClickListener(this);

		dragView1.setOnTouchListener(this);
		dragView2.setOnTouchListener(this);
		dragView3.setOnTouchListener(this);
		dropTarget = -1;// 默认dropview为空
		count1 = 0;

		targetView1.setVisibility(View.VISIBLE);
		targetView2.setVisibility(View.VISIBLE);
		targetView3.setVisibility(View.VISIBLE);

		dragView1.setVisibility(View.VISIBLE);
		dragView2.setVisibility(View.VISIBLE);
		dragView3.setVisibility(View.VISIBLE);

		placeView(targetView1, 9);
		placeView(targetView2, 10);
		placeView(targetView3, 11);

		placeView(dragView1, 0);
		placeView(dragView2, 1);
		placeView(dragView3, 2);

		// The card whose slot index is 0 shows sw5_s and the other two show sw5_e, which is why
		// slots 1 and 2 accept either of those two cards.
		if (imageId[0] == 0) {
			dragView1.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "sw5_s"));
		} else {
			dragView1.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "sw5_e"));
		}
		if (imageId[1] == 0) {
			dragView2
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							imagePath, "sw5_s"));
		} else {
			dragView2
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							imagePath, "sw5_e"));
		}

		if (imageId[2] == 0) {
			dragView3
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							imagePath, "sw5_s"));
		} else {
			dragView3
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							imagePath, "sw5_e"));
		}
	}

	private boolean isMatched(View view) {
		boolean matched = false;
		for (int i = 0; i < count; i++) {
			if (view.getId() == matchedIds[i]) {
				matched = true;
				break;
			}
		}
		return matched;
	}

	final boolean allPlaced() {
		boolean allPlaced = true;
		for (int i = 0; i < ifAnswered.length; i++) {
			if (!ifAnswered[i]) {
				allPlaced = false;
				break;
			}
		}
		return allPlaced;
	}

	/**
	 * Does nothing for a null or empty path; the completion, prepared and error listeners are
	 * attached after start is called.
	 */
	public void playVideo(MyVideoView videoView2, String path) {
		try {
			if (path != null && !path.equals("")) {
				System.out.println("path :" + path);
				videoView2.setVideoURI(Uri.parse(path));
				videoView2.requestFocus();
				videoView2.start();
				videoView2
						.setOnCompletionListener(new SightWords5CompletionListener(this));
				videoView2
						.setOnPreparedListener(new SightWords5PreparedListener(this));
				videoView2
						.setOnErrorListener(new SightWords5ErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点击发生的事件
	public void onClick(View v) {
		if (v == wordLabel1 || v == replayButton) {
			playSound(ConstantEbook.path_sightwords_levela + wordSoundPath);
		} else {
			if (v == backButton) {
				finish();
			} else {
				// Taps within 800 ms of the previous accepted tap are ignored; the first accepted
				// tap sets sw5IsPlayVideo and later ones leave it true.
				if (System.currentTimeMillis() - click_time > 800) {
					click_time = System.currentTimeMillis();
					if (!sw5IsPlayVideo) {
						sw5IsPlayVideo = true;
					}
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_a_activity_sightwords5);

		initState();
		initViews();

		playSound(basePath + ResourceNames.sw5SoundFiles[0]);
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaPlayer = null;
		}
		super.onDestroy();
	}



	/**
	 * Handles one touch event on a card and always returns true, consuming it. It ignores cards
	 * already matched, events that arrive while a drop is being resolved, and any card other than
	 * the one whose drag is in progress.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (!isMatched(v) && !mySwitch
				&& (thisId == 0 || thisId == v.getId())) {

			View dragView = v;

			// Runs on every event so selectedTarget matches the touched card before the switch
			// uses it.
			selectDragView(dragView);

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				click_time = System.currentTimeMillis();
				playImgWidth = dragView.getWidth();
				top = dragView.getHeight();
				// Finger offset inside the card, so the card keeps the same grip point while it
				// follows the finger.
				xDelta2 = event.getX();
				yDelta2 = event.getY();
				break;

			case MotionEvent.ACTION_UP:
				// A release less than 80 ms after ACTION_DOWN changes nothing, leaving the card in
				// place and thisId still set.
				if (System.currentTimeMillis() - click_time > 80 && !mySwitch) {
					mySwitch = true;

					// Rectangles left unfilled stay at 0,0,0,0, and Rect.intersects finds no
					// overlap between such a rectangle and a card lying on screen.
					int[] target3 = new int[2];
					Rect targetRect1 = new Rect();

					int[] target4 = new int[2];
					Rect targetRect2 = new Rect();

					dropTarget = -1;

					// targetRect1 is the card's own slot, targetRect2 the other free slot of the same letter
					if (selectedTarget == 0 && !ifAnswered[selectedTarget]) {
						targetView1.getLocationOnScreen(target3);
						targetView1.getGlobalVisibleRect(targetRect1);
					} else if (selectedTarget == 1 && !ifAnswered[selectedTarget]) {
						targetView2.getLocationOnScreen(target3);
						targetView2.getGlobalVisibleRect(targetRect1);
						if (ifAnswered[selectedTarget + 1] == false) {
							targetView3.getLocationOnScreen(target4);
							targetView3.getGlobalVisibleRect(targetRect2);
						}

					} else if (selectedTarget == 2 && !ifAnswered[selectedTarget]) {
						targetView3.getLocationOnScreen(target3);
						targetView3.getGlobalVisibleRect(targetRect1);
						if (ifAnswered[selectedTarget - 1] == false) {
							targetView2.getLocationOnScreen(target4);
							targetView2.getGlobalVisibleRect(targetRect2);
						}
					} else if (selectedTarget == 1 && ifAnswered[selectedTarget] && !ifAnswered[selectedTarget + 1]) {
						// A card whose own slot is filled can still go to the other free one of
						// slots 1 and 2; slot 0 has no alternative.
						targetView3.getLocationOnScreen(target4);
						targetView3.getGlobalVisibleRect(targetRect2);
					} else if (selectedTarget == 2 && ifAnswered[selectedTarget] && !ifAnswered[selectedTarget - 1]) {
						targetView2.getLocationOnScreen(target4);
						targetView2.getGlobalVisibleRect(targetRect2);
					}

					Rect dragRect = new Rect();
					dragView.getGlobalVisibleRect(dragRect);

					if ((selectedTarget == 0 || selectedTarget == 1 || selectedTarget == 2)
							&& Rect.intersects(targetRect1, dragRect)) {
						ifAnswered[selectedTarget] = true;
						animateToTarget(dragView, dragX, dragY, true);
					} else if ((selectedTarget == 0 || selectedTarget == 1 || selectedTarget == 2)
							&& Rect.intersects(targetRect2, dragRect)) {
						// selectedTarget moves to the sibling slot before animateToTarget reads it
						// for the destination; for example, a slot-2 card dropped on slot 1 marks
						// ifAnswered[1].
						if (selectedTarget == 2) {
							selectedTarget = selectedTarget - 1;
							ifAnswered[selectedTarget] = true;
						} else if (selectedTarget == 1) {
							selectedTarget = selectedTarget + 1;
							ifAnswered[selectedTarget] = true;
						}
						animateToTarget(dragView, dragX, dragY,
								false);
					} else {
						// Wrong drop: log it, play the error sound, and return the card to its
						// start position by view id.
						EventTracker.logEvent(context,
								"AnswerIncorrect");
						int id = dragView.getId();
						if (selectedTarget == 0 || selectedTarget == 1 || selectedTarget == 2) {
							MediaCommon.playFuxiError(context);
						}
						if (id == R.id.iv_levela_choice1) {
							placeView(dragView1, 0);
						} else if (id == R.id.iv_levela_choice2) {
							placeView(dragView2, 1);
						} else if (id == R.id.iv_levela_choice3) {
							placeView(dragView3, 2);
						}

					}

					thisId = 0;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// New left and top of the card, clamped only at the right and bottom edges: raw X
				// 1250 with a 30-pixel grip gives 1220, and a 118-wide card on a 1280-wide screen
				// is clamped to 1162.
				dragX = (int) (event.getRawX() - xDelta2);
				dragY = (int) (event.getRawY() - yDelta2);
				if (dragX + playImgWidth > width) {
					dragX = width - playImgWidth;
				}
				if (dragY + top > height) {
					dragY = height - top;
				}
				if ((System.currentTimeMillis() - click_time) > 80
						&& !mySwitch) {
					dragView.setLayoutParams(LayoutParameters.setViewPositionParams(
							playImgWidth, top, dragX, dragY));
				}

				break;
			}
			// Cleared after every handled event, so mySwitch only guards the rest of this call.
			mySwitch = false;
			// First true on the event that fills the third slot; after that every card is in
			// matchedIds, so the guard at the top keeps this from running again.
			boolean allPlaced = allPlaced();
			if (allPlaced) {
				new Thread(new SightWords5AnswerSoundRunnable(this)).start();
			}
		}
		return true;
	}

	final void startDelayedTask() {
		new Thread(new SightWords5DelayedRunnable(this)).start();
	}
	/**
	 * Last card position from ACTION_MOVE, passed to animateToTarget as the animation's starting
	 * offset.
	 */
	private int dragX;
	private int dragY;
	Handler handler;
}
