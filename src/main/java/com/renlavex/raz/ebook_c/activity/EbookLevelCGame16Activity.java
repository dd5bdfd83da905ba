/*
 * Runs a drag-to-match game: eight pictures sit in fixed slots, and eight draggable tiles, each
 * overlaid by a word image at the same spot, must be dropped onto the picture they belong to.
 * initData shuffles wordOrder, layoutViews uses it to assign tile images, and selectSlot maps a
 * touched tile back through wordOrder to its target picture. onTouch moves the tile during a drag,
 * and on release it either reveals the matched picture with its sentence and sound, or plays an
 * error and snaps the tile back. Background music loops on musicPlayer between onResume and
 * onPause, while effects replace one another on soundPlayer.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelCResources;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame16Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private RelativeLayout rootLayout;
	private VideoBiz videoBiz;

	private ImageView exitButton;
	TextView hintText;
	private ImageView picture1, picture2, picture3, picture4, picture5,
			picture6, picture7, picture8;
	private ImageView wordView1, wordView2, wordView3, wordView4, wordView5,
			wordView6, wordView7, wordView8;

	private ImageView answerSlot1, answerSlot2, answerSlot3, answerSlot4,
			answerSlot5, answerSlot6, answerSlot7, answerSlot8;

	private float scaleWidth = 1;
	private float scaleHeight = 1;

	Context context;

	private String imagePath, basePath;

	private MediaPlayer musicPlayer = null;
	MediaPlayer soundPlayer = null;
	private MediaPlayer sparePlayer = null;

	private int clickCount = 0;
	private int counter = 0;
	private float scaleFactor = 1;
	private VideoBiz gameVideoBiz;

	/**
	 * This initializer runs before any findViewById, so it holds only nulls until layoutViews
	 * rebuilds the array; indices 0-7 are the pictures and 8-15 the draggable tiles.
	 */
	private ImageView[] slots = new ImageView[] { picture1, picture2, picture3,
			picture4, picture5, picture6, picture7, picture8, answerSlot1,
			answerSlot2, answerSlot3, answerSlot4, answerSlot5, answerSlot6,
			answerSlot7, answerSlot8 };
	private int[] placed = new int[8];

	/**
	 * Shuffled in initData; tile i carries the word for picture wordOrder[i].
	 */
	private int[] wordOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

	/**
	 * Drag state shared between the ACTION_DOWN, ACTION_MOVE and ACTION_UP calls of onTouch within
	 * one gesture.
	 */
	private int dragWidth, dragHeight;
	private float touchOffsetX, touchOffsetY;
	private int dragX, dragY, slotCount;
	/**
	 * selectedIndex is the picture the current tile must reach, or -1 if none, and slotIndex is
	 * the tile's own layout index, used to snap it back.
	 */
	private int selectedIndex = -1, lastIndex = -1, slotIndex = 0,
			selectedId = 0;
	/**
	 * Counts correct drops.
	 */
	int matchCount = 0;
	private boolean dropDone = false;
	private int spareCount = 0;
	private long touchDownTime = 0L;
	private boolean finished = false;
	private int grade = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebook_levelc_game16);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initData();
		initViews();
	}

	private void initData() {
		context = EbookLevelCGame16Activity.this;
		scaleWidth = width / 1280f;
		scaleHeight = height / 720f;
		grade = getIntent().getIntExtra("grade", 1);
		finished = false;
		basePath = Constant.sdcard_path + "/raz_english/reaEbook04/";
		imagePath = Constant.sdcard_path + "/raz_english/reaEbook04/images/";
		// slotCount follows the length of placed, so the loop clears all eight entries.
		slotCount = placed.length;
		for (int i = 0; i < slotCount; i++) {
			placed[i] = 0;
		}
		videoBiz = new VideoBiz();
		gameVideoBiz = new VideoBiz();
		wordOrder = BaseCommon.getList(wordOrder);
	}

	private void initViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
		hintText = (TextView) findViewById(R.id.tv_game16_hint);
		picture1 = (ImageView) findViewById(R.id.imageView1);
		picture2 = (ImageView) findViewById(R.id.imageView2);
		picture3 = (ImageView) findViewById(R.id.imageView3);
		picture4 = (ImageView) findViewById(R.id.imageView4);
		picture5 = (ImageView) findViewById(R.id.imageView5);
		picture6 = (ImageView) findViewById(R.id.imageView6);
		picture7 = (ImageView) findViewById(R.id.imageView7);
		picture8 = (ImageView) findViewById(R.id.imageView8);

		wordView1 = (ImageView) findViewById(R.id.imageView1_word);
		wordView2 = (ImageView) findViewById(R.id.imageView2_word);
		wordView3 = (ImageView) findViewById(R.id.imageView3_word);
		wordView4 = (ImageView) findViewById(R.id.imageView4_word);
		wordView5 = (ImageView) findViewById(R.id.imageView5_word);
		wordView6 = (ImageView) findViewById(R.id.imageView6_word);
		wordView7 = (ImageView) findViewById(R.id.imageView7_word);
		wordView8 = (ImageView) findViewById(R.id.imageView8_word);

		answerSlot1 = (ImageView) findViewById(R.id.imageView_slot1);
		answerSlot2 = (ImageView) findViewById(R.id.imageView_slot2);
		answerSlot3 = (ImageView) findViewById(R.id.imageView_slot3);
		answerSlot4 = (ImageView) findViewById(R.id.imageView_slot4);
		answerSlot5 = (ImageView) findViewById(R.id.imageView_slot5);
		answerSlot6 = (ImageView) findViewById(R.id.imageView_slot6);
		answerSlot7 = (ImageView) findViewById(R.id.imageView_slot7);
		answerSlot8 = (ImageView) findViewById(R.id.imageView_slot8);

		exitButton = (ImageView) findViewById(R.id.back_button);
		exitButton.setOnClickListener(this);

		answerSlot1.setOnTouchListener(this);
		answerSlot2.setOnTouchListener(this);
		answerSlot3.setOnTouchListener(this);
		answerSlot4.setOnTouchListener(this);
		answerSlot5.setOnTouchListener(this);
		answerSlot6.setOnTouchListener(this);
		answerSlot7.setOnTouchListener(this);
		answerSlot8.setOnTouchListener(this);

		layoutViews();
		playEffect(basePath + "mp3_levelc_game_16_yindao.mp3");
	}

	private void layoutViews() {
		videoBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleWidth, scaleHeight);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_levelc_g16_bg"));

		ImageView[] wordView = new ImageView[] { wordView1, wordView2,
				wordView3, wordView4, wordView5, wordView6, wordView7,
				wordView8 };
		// Rebuilt here now that the views exist, overwriting the nulls left by the field
		// initializer.
		slots = new ImageView[] { picture1, picture2, picture3, picture4,
				picture5, picture6, picture7, picture8, answerSlot1,
				answerSlot2, answerSlot3, answerSlot4, answerSlot5,
				answerSlot6, answerSlot7, answerSlot8 };

		// Pictures and tiles take positions from the same layout table, so picture i uses entry i
		// and tile i + 8 uses entry i + 8.
		for (int i = 0; i < 16; i++) {
			videoBiz.setViewPositionNoSuoxiao(slots[i], i,
					ViewLayoutTables.rectSetAzUpper, scaleWidth, scaleHeight);
			if (i >= 8) {
				// word views share the position of the draggable slot above them
				videoBiz.setViewPositionNoSuoxiao(wordView[i - 8], i,
						ViewLayoutTables.rectSetAzUpper, scaleWidth,
						scaleHeight);
			}

		}

		for (int i = 0; i < 16; i++) {
			if (i < 8) {
				slots[i].setBackgroundDrawable(CommonBitmap.drawableChange(
						imagePath, LevelCResources.stepNames[i]));
				wordView[i].setBackgroundDrawable(CommonBitmap.drawableChange(
						imagePath,
						LevelCResources.buttonNoNames[wordOrder[i]]));
			} else {
				// Tile i shows the picture name for wordOrder[i - 8], which keeps it paired with
				// the word view set above; if wordOrder[0] is 5, tile 8 and word view 1 both
				// belong to picture 5.
				slots[i].setBackgroundDrawable(CommonBitmap.drawableChange(
						imagePath,
						LevelCResources.buttonPicNames[wordOrder[i - 8]]));
			}

		}
	}

	@Override
	public void onClick(View view) {

		if (view == exitButton) {
			exitGame();
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Runs on every event, so selectedIndex and slotIndex describe the tile under the finger
		// before any case below reads them.
		selectSlot(view);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The press time separates taps from drags: moves and releases within 80 ms of it are
			// ignored.
			touchDownTime = System.currentTimeMillis();
			dragWidth = view.getWidth();
			dragHeight = view.getHeight();
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Subtracting the touch offset keeps the grab point under the finger. Only the right
			// and bottom edges are clamped: with width 1280, a 200-pixel-wide tile and a raw
			// position of 1150, dragX becomes 1080.
			dragX = (int) (event.getRawX() - touchOffsetX);
			dragY = (int) (event.getRawY() - touchOffsetY);
			if (dragX + dragWidth > width) {
				dragX = width - dragWidth;
			}
			if (dragY + dragHeight > height) {
				dragY = height - dragHeight;
			}
			if (System.currentTimeMillis() - touchDownTime > 80 && !dropDone) {
				// Moves the tile by replacing its layout params with the dragged size and
				// position.
				view.setLayoutParams(LayoutParameters.setViewPositionParams(
						dragWidth, dragHeight, dragX, dragY));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (System.currentTimeMillis() - touchDownTime > 80 && !dropDone) {
				dropDone = true;
				boolean animate = true;
				int[] location1 = new int[2];
				Rect rect1 = new Rect();
				// bounds of the picture that matches the dragged word
				for (int i = 0; i < 8; i++) {
					if (selectedIndex == i) {
						slots[i].getLocationOnScreen(location1);
						slots[i].getGlobalVisibleRect(rect1);
						break;
					}
				}
				Rect rect2 = new Rect();
				view.getGlobalVisibleRect(rect2);
				// A drop counts as a match when the tile's on-screen rectangle overlaps the target
				// picture's rectangle at all.
				if (Rect.intersects(rect1, rect2)) {
					onDragRelease(view, dragX, dragY, animate);
					slots[selectedIndex].setBackgroundDrawable(CommonBitmap
							.drawableChange(imagePath,
									LevelCResources.imageNames[selectedIndex]));
					view.setVisibility(View.INVISIBLE);
					hintText.setText(LevelCResources.sentences[selectedIndex]);
					playEffect(basePath
							+ LevelCResources.soundFiles[selectedIndex]);
					matchCount++;
				} else {
					MediaCommon.playAnswerErrorEn(context);
					// Layout entry slotIndex is the spot layoutViews gave this tile, so the tile
					// returns to its starting place.
					videoBiz.setViewPositionNoSuoxiao(view, slotIndex,
							ViewLayoutTables.rectSetAzUpper, scaleWidth,
							scaleHeight);
				}
				selectedId = 0;
			}
			// Cleared on every release, so the next gesture can drag and drop again.
			dropDone = false;
			break;
		}

		return true;
	}

	final void startBackgroundTask() {
		// Runs Game16DelayedMessageRunnable on a new thread, off the UI thread.
		new Thread(new Game16DelayedMessageRunnable(this)).start();
	}

	Handler handler = new Game16Handler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each release nulls its field, so players already freed by exitGame's releasePlayers are
		// skipped here.
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		cleanup();
	}

	private void cleanup() {
	}

	private void exitGame() {

		releasePlayers();
		finish();

	}

	private void releasePlayers() {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (musicPlayer != null) {
				musicPlayer.stop();
			}
			if (soundPlayer != null) {
				soundPlayer.stop();
			}

		} catch (Exception e) {
		}

		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean result = false;
		// Back takes the same path as the exit button: release the players, then finish.
		if (i == KeyEvent.KEYCODE_BACK) {
			exitGame();
			result = true;
		} else {
			result = super.onKeyDown(i, keyevent);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Called on every resume; playMusic releases the old player first, so repeated resumes
		// never stack background tracks.
		playMusic(basePath + "bg_music_game.mp3");
	}

	public void playMusic(String filePath) {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(filePath);
			// With looping on, playback never completes on its own.
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();

			musicPlayer
					.setOnCompletionListener(new Game16EmptyCompletionListener(
							this));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void playEffect(String filePath) {
		try {

			// A new effect replaces the previous one instead of playing over it.
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each step has its own try, so a failure is logged and the later steps are still
		// attempted on the same player.
		try {
			soundPlayer.setDataSource(filePath);
			soundPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer.start();
			soundPlayer
					.setOnCompletionListener(new Game16CompletionListener(this));
			soundPlayer.setOnErrorListener(new Game16ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDragRelease(View view, float f, float f1, boolean flag) {
	}

	// finds the touched draggable slot and the picture index its word belongs to
	private void selectSlot(View view) {
		selectedId = view.getId();
		selectedIndex = -1;
		for (int i = 0; i < 8; i++) {
			// Only the eight tiles at slots 8-15 match; any other view leaves selectedIndex at -1.
			// bringToFront draws the dragged tile above its neighbours.
			if (view == slots[8 + i]) {
				slots[8 + i].bringToFront();
				selectedIndex = wordOrder[i];
				slotIndex = 8 + i;
				break;
			}
		}
	}
}
