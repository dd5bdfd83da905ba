/*
 * Runs one drag-and-drop round with a bath toy. The toy picked by shuffledOrder[currentIndex] is
 * shown, the child drags it through onTouch, and letting go over the rl_bathTubImage area counts
 * as a drop; letting go anywhere else sends the toy back to its table slot. View sizes and places
 * come from LevelPositions.game020Positions and ViewLayoutTables.rectSetUpperZ, scaled from a
 * 1280x720 design. The shared field draggedViewId locks touches to one toy until the drag ends in
 * a miss or returnDraggedItem clears it. A correct drop starts Game020DelayRunnable on a new
 * thread, and goToFinish opens EbookFinishActivity with level 202. Two MediaPlayers carry looping
 * background music and one-shot voice clips; they are paused in onPause and released on exit or
 * destroy.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 
 * 捡洗澡玩具游戏
 * 
 */
public class EbookGame020Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private Context context;
	/**
	 * Static folder prefix that loadImage joins with an image name and ".png". It is set in
	 * initialize, so initialize must run before any image is loaded.
	 */
	private static String gameImagePath;

	/**
	 * Size of the dragged view, captured at ACTION_DOWN, and the last top-left corner computed in
	 * ACTION_MOVE. A correct drop pins the toy at that left and top.
	 */
	private int dragWidth, dragHeight, dragLeft, dragTop;
	/**
	 * Offset of the finger inside the view at ACTION_DOWN. It is subtracted from raw screen
	 * coordinates so the view does not jump to put its corner under the finger.
	 */
	private float touchStartX, touchStartY;
	/**
	 * View id of the toy being dragged, or 0 when none is. While it is non-zero, onTouch ignores
	 * every other view.
	 */
	private int draggedViewId = 0;
	/**
	 * Slot that getSlotIndex gives for the dragged toy, or -1 when unknown. Only 0 to 3 lets a
	 * release over the tub count as a drop.
	 */
	private int draggedIndex = -1;
	/**
	 * Ratio of the screen to the 1280x720 layout that the position tables are written for. On a
	 * 1920x1080 screen both are 1.5.
	 */
	private float scaleX = 1, scaleY = 1;

	private RelativeLayout rl_rootLayout;
	private ImageView iv_backButton, iv_bathtub, iv_cat, iv_duck, iv_dog, iv_ball;
	private RelativeLayout rl_bathTubImage;
	private VideoBiz videoBiz;

	private int[] answerValues = { 0, 1, 2, 3 };
	/**
	 * Both name arrays are indexed by the values in shuffledOrder: 0 cat, 1 ball, 2 dog, 3 duck.
	 */
	private String[] bathtubImageNames = new String[] { "eg020_bathtub_cat", "eg020_bathtub_ball", "eg020_bathtub_dog", "eg020_bathtub_duck" };
	private String[] itemImageNames = new String[] { "eg020_cat", "eg020_ball", "eg020_dog", "eg020_duck" };

	/**
	 * Result of BaseCommon.getList(answerValues). The entry at currentIndex picks which toy and
	 * which tub picture the round uses.
	 */
	private int[] shuffledOrder;

	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer voicePlayer = null;
	/**
	 * Position in shuffledOrder for the current round. It is only read in this class.
	 */
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eb_manytoys);
		// initialize must run before bindView, because bindView reads shuffledOrder, scaleX,
		// scaleY and videoBiz, which initialize sets.
		initialize();
		bindView();
	}

	private void initialize() {
		context = this;
		gameImagePath = ConstantEbook.path_gameImages;
		videoBiz = new VideoBiz();
		shuffledOrder = BaseCommon.getList(answerValues);
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		// The opening narration starts before any view is bound.
		playVoice(EbookPath.asidePath(20));
	}

	private void bindView() {
		rl_rootLayout = (RelativeLayout) findViewById(R.id.rl_mainLayout);
		rl_bathTubImage = (RelativeLayout) findViewById(R.id.rl_bathTubImage);
		iv_backButton = (ImageView) findViewById(R.id.iv_backButton);
		iv_bathtub = (ImageView) findViewById(R.id.iv_bathTub);
		iv_cat = (ImageView) findViewById(R.id.iv_cat);
		iv_ball = (ImageView) findViewById(R.id.iv_ball);
		iv_dog = (ImageView) findViewById(R.id.iv_dog);
		iv_duck = (ImageView) findViewById(R.id.iv_duck);
		// All four toys start hidden, so that showCurrentItem below makes only this round's toy
		// visible.
		iv_cat.setVisibility(View.GONE);
		iv_ball.setVisibility(View.GONE);
		iv_dog.setVisibility(View.GONE);
		iv_duck.setVisibility(View.GONE);

		showCurrentItem();

		// The back button uses row 0 of the shared button table; every other view uses this game's
		// own table.
		positionButton(iv_backButton, 0);
		positionViews();

		rl_rootLayout.setBackgroundDrawable(loadImage("eg020_bg"));

		iv_backButton.setOnClickListener(this);
		iv_cat.setOnTouchListener(this);
		iv_ball.setOnTouchListener(this);
		iv_dog.setOnTouchListener(this);
		iv_duck.setOnTouchListener(this);
	}

	/**
	 * Returns where shuffledOrder[answerId] sits in answerValues. Since answerValues is 0..3 in
	 * order, that is the value itself, or -1 for anything outside 0..3. For example, with
	 * shuffledOrder {2,0,3,1}, answerId 0 gives 2.
	 */
	private int getSlotIndex(int answerId) {
		if (shuffledOrder[answerId] == answerValues[0]) {
			return 0;
		} else if (shuffledOrder[answerId] == answerValues[1]) {
			return 1;
		} else if (shuffledOrder[answerId] == answerValues[2]) {
			return 2;
		} else if (shuffledOrder[answerId] == answerValues[3]) {
			return 3;
		} else {
			return -1;
		}
	}

	/**
	 * Records the touched view as the drag target and raises it above its siblings. It then maps
	 * the view to an answer id (cat 0, ball 1, dog 2, duck 3) for getSlotIndex. A view that is
	 * none of the four toys leaves draggedIndex at -1.
	 */
	private void selectView(View view) {
		draggedViewId = view.getId();
		draggedIndex = -1;
		if (view == iv_cat) {
			iv_cat.bringToFront();
			draggedIndex = getSlotIndex(0);
		} else if (view == iv_ball) {
			iv_ball.bringToFront();
			draggedIndex = getSlotIndex(1);
		} else if (view == iv_dog) {
			iv_dog.bringToFront();
			draggedIndex = getSlotIndex(2);
		} else if (view == iv_duck) {
			iv_duck.bringToFront();
			draggedIndex = getSlotIndex(3);
		}
	}

	/**
	 * Table rows are 0 tub picture, 1 cat, 2 ball, 3 duck, 4 dog and 5 drop area. The same rows
	 * are reused when a toy is sent back or placed, so a change to one row must be made in every
	 * place that uses it.
	 */
	private void positionViews() {
		positionView(iv_bathtub, 0);
		positionView(iv_cat, 1);
		positionView(iv_ball, 2);
		positionView(iv_duck, 3);
		positionView(iv_dog, 4);
		positionView(rl_bathTubImage, 5);
	}

	private void positionView(View view, int positionIndex) {
		videoBiz.setViewPosition(view, positionIndex, LevelPositions.game020Positions, scaleX, scaleY, 0, 0, 1.0f);
	}

	private void positionButton(View view, int buttonIndex) {
		videoBiz.setViewPosition(view, buttonIndex, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While another toy is mid-drag, touches on this one are consumed and dropped.
		if (draggedViewId != 0 && draggedViewId != view.getId()) {
			return true;
		}
		// These two calls run on every event, so draggedViewId is set from the first ACTION_DOWN
		// and the tub switches to its empty picture as soon as a drag starts.
		selectView(view);
		showAnswerItem();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getX and getY are relative to the view, so they hold the finger's offset inside the
			// toy.
			touchStartX = event.getX();
			touchStartY = event.getY();
			dragWidth = view.getWidth();
			dragHeight = view.getHeight();
			break;

		case MotionEvent.ACTION_MOVE:
			dragLeft = (int) (event.getRawX() - touchStartX);
			// Raw coordinates are measured from the screen while the margins are not, so 25 dp is
			// also taken off the top; at density 2 that is 50 px.
			dragTop = (int) (event.getRawY() - dpToPx(context, 25) - touchStartY);
			// Keeps the toy inside the right and bottom edges. With a width of 1280, a 200 px toy
			// and a left of 1210, the left becomes 1080.
			if (dragLeft + dragWidth > width) {
				dragLeft = width - dragWidth;
			}
			if (dragTop + dragHeight > height) {
				dragTop = height - dragHeight;
			}
			// Moving works by rewriting the margins on fresh layout params that keep the captured
			// size.
			RelativeLayout.LayoutParams layoutParams = LayoutParameters.setViewPositionParams(dragWidth, dragHeight, dragLeft, dragTop);
			view.setLayoutParams(layoutParams);
			break;

		case MotionEvent.ACTION_UP:
			int[] binLocation = new int[2];
			Rect binRect = new Rect();
			rl_bathTubImage.getLocationOnScreen(binLocation);
			// The drop test compares the visible on-screen rectangles of the drop area and the
			// toy; any overlap counts.
			rl_bathTubImage.getGlobalVisibleRect(binRect);
			Rect toyRect = new Rect();
			view.getGlobalVisibleRect(toyRect);
			if ((draggedIndex == 0 || draggedIndex == 1 || draggedIndex == 2 || draggedIndex == 3) && Rect.intersects(binRect, toyRect)) {
				// On success draggedViewId stays set, so other toys stay blocked until
				// returnDraggedItem clears it.
				onCorrectDrop(view, dragLeft, dragTop);
			} else {
				// A miss plays a voice clip, restores the tub picture that shows the current toy,
				// clears the current toy's image and puts the dragged view back at its table row.
				playVoice(ConstantEbook.path_reaEbook01 + "eg0020_in_bathtub.mp3");
				iv_bathtub.setImageDrawable(loadImage(bathtubImageNames[shuffledOrder[currentIndex]]));
				clearCurrentItem();
				int viewId = view.getId();
				if (viewId == R.id.iv_cat) {
					positionView(iv_cat, 1);
				} else if (viewId == R.id.iv_ball) {
					positionView(iv_ball, 2);
				} else if (viewId == R.id.iv_dog) {
					positionView(iv_dog, 4);
				} else if (viewId == R.id.iv_duck) {
					positionView(iv_duck, 3);
				}
				// Clearing the lock lets the next touch on any toy start a new drag.
				draggedViewId = 0;
			}
			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * Shows the current toy with its image and swaps the tub to its empty picture. It is called on
	 * every touch event, so the image is decoded from disk each time.
	 */
	private void showAnswerItem() {
		if (shuffledOrder[currentIndex] == 0) {
			iv_cat.setVisibility(View.VISIBLE);
			iv_cat.setImageDrawable(loadImage(itemImageNames[0]));
		} else if (shuffledOrder[currentIndex] == 1) {
			iv_ball.setVisibility(View.VISIBLE);
			iv_ball.setImageDrawable(loadImage(itemImageNames[1]));
		} else if (shuffledOrder[currentIndex] == 2) {
			iv_dog.setVisibility(View.VISIBLE);
			iv_dog.setImageDrawable(loadImage(itemImageNames[2]));
		} else if (shuffledOrder[currentIndex] == 3) {
			iv_duck.setVisibility(View.VISIBLE);
			iv_duck.setImageDrawable(loadImage(itemImageNames[3]));
		}
		iv_bathtub.setImageDrawable(loadImage("eg020_bathtub_empty"));
	}

	/**
	 * Sets up the start of a round: the tub picture that includes the current toy, and only that
	 * toy's view made visible, without loading the toy's own image.
	 */
	final void showCurrentItem() {
		iv_bathtub.setImageDrawable(loadImage(bathtubImageNames[shuffledOrder[currentIndex]]));
		if (shuffledOrder[currentIndex] == 0) {
			iv_cat.setVisibility(View.VISIBLE);
		} else if (shuffledOrder[currentIndex] == 1) {
			iv_ball.setVisibility(View.VISIBLE);
		} else if (shuffledOrder[currentIndex] == 2) {
			iv_dog.setVisibility(View.VISIBLE);
		} else if (shuffledOrder[currentIndex] == 3) {
			iv_duck.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Removes only the current toy's image and leaves the view visible; showAnswerItem puts the
	 * image back at the next touch.
	 */
	private void clearCurrentItem() {
		if (shuffledOrder[currentIndex] == 0) {
			iv_cat.setImageDrawable(null);
		} else if (shuffledOrder[currentIndex] == 1) {
			iv_ball.setImageDrawable(null);
		} else if (shuffledOrder[currentIndex] == 2) {
			iv_dog.setImageDrawable(null);
		} else if (shuffledOrder[currentIndex] == 3) {
			iv_duck.setImageDrawable(null);
		}
	}

	/**
	 * Repeats the range check from onTouch. Inside it, the delay runnable starts, the current toy
	 * is pinned where it was released, and a voice clip plays.
	 */
	private void onCorrectDrop(View view, float x, float y) {
		if (draggedIndex == 0 || draggedIndex == 1 || draggedIndex == 2 || draggedIndex == 3) {
			startBackgroundTask();
			// Float.valueOf(x).intValue() truncates toward zero, so 412.9 becomes 412.
			placeCurrentItem(Float.valueOf(x).intValue(), Float.valueOf(y).intValue());
			playVoice(ConstantEbook.path_reaEbook01 + "eg0020_out_bathtub.mp3");
		}
	}

	/**
	 * Picks the view from shuffledOrder[currentIndex], not from the dragged view, and takes its
	 * size from the same table rows as positionViews.
	 */
	private void placeCurrentItem(int x, int y) {
		if (shuffledOrder[currentIndex] == 0) {
			layoutView(iv_cat, 1, x, y);
		} else if (shuffledOrder[currentIndex] == 1) {
			layoutView(iv_ball, 2, x, y);
		} else if (shuffledOrder[currentIndex] == 2) {
			layoutView(iv_dog, 4, x, y);
		} else if (shuffledOrder[currentIndex] == 3) {
			layoutView(iv_duck, 3, x, y);
		}
	}

	/**
	 * Size comes from row positionIndex of game020Positions, scaled by scaleX and scaleY. posX and
	 * posY become margins unscaled because they are already screen pixels.
	 */
	public void layoutView(View view, int positionIndex, int posX, int posY) {
		RelativeLayout.LayoutParams layoutParams = createLayoutParams(LevelPositions.game020Positions[positionIndex][0], LevelPositions.game020Positions[positionIndex][1], posX, posY,
				scaleX, scaleY, 0, 0, 1.0f);
		view.setLayoutParams(layoutParams);
	}

	// Size is scaled and divided by the factor; the two offsets are not used.
	public static RelativeLayout.LayoutParams createLayoutParams(int baseWidth, int baseHeight, int leftMargin, int topMargin,
			float scaleX, float scaleY, int offsetX, int offsetY, float divisor) {
		// A width of 200 with scaleX 1.5 and divisor 1.0 gives 300; the cast truncates any
		// fraction.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Float.valueOf(baseWidth * scaleX / divisor).intValue(),
				Float.valueOf(baseHeight * scaleY / divisor).intValue());
		layoutParams.topMargin = topMargin;
		layoutParams.leftMargin = leftMargin;
		return layoutParams;
	}

	/**
	 * Runs Game020DelayRunnable on its own thread rather than the UI thread.
	 */
	private void startBackgroundTask() {
		new Thread(new Game020DelayRunnable(this)).start();
	}

	/**
	 * Ends a correct drag. The dragged toy is disabled, so Android stops passing its touches to
	 * onTouch, Game020SecondDelayRunnable starts on a new thread, and the drag lock is cleared.
	 */
	final void returnDraggedItem() {
		if (draggedViewId == R.id.iv_cat) {
			playFeedbackAndDisable(iv_cat, 0);
		} else if (draggedViewId == R.id.iv_ball) {
			playFeedbackAndDisable(iv_ball, 1);
		} else if (draggedViewId == R.id.iv_duck) {
			playFeedbackAndDisable(iv_duck, 2);
		} else if (draggedViewId == R.id.iv_dog) {
			playFeedbackAndDisable(iv_dog, 3);
		}
		draggedViewId = 0;
	}

	private void playFeedbackAndDisable(ImageView view, int drawableIndex) {
		startSoundTask();
		view.setEnabled(false);
	}

	private void startSoundTask() {
		new Thread(new Game020SecondDelayRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == iv_backButton) {
			exitGame();
		}
	}

	private void exitGame() {
		stopPlayers();
		finish();
	}

	/**
	 * Releases each player that exists and sets it to null, so a later call, such as from
	 * onDestroy after exitGame, finds nothing left to release.
	 */
	private void stopPlayers() {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops sound before opening EbookFinishActivity with level 202, then finishes this screen so
	 * it leaves the back stack.
	 */
	final void goToFinish() {
		stopPlayers();
		startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", 202));
		finish();
	}

	/**
	 * Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5, plus 0.5 gives 38 px.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Decodes a PNG file from gameImagePath on each call. Drawable.createFromPath returns null
	 * when the file cannot be decoded, which leaves the view blank.
	 */
	private Drawable loadImage(String imageName) {
		return Drawable.createFromPath(gameImagePath + imageName + ".png");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Background music is rebuilt from the beginning on every resume, not continued from where
		// onPause left it.
		playBgMusic(EbookPath.ebookGameBgPath());
		try {
			if (voicePlayer != null) {
				// Resumes the voice clip that onPause paused.
				voicePlayer.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Drops any earlier player first. prepare() is synchronous, so the file is read on the calling
	 * thread. On an exception the field may still hold a player that is not playing.
	 */
	private void playBgMusic(String musicPath) {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(musicPath);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgMusicPlayer != null)
				bgMusicPlayer.pause();
		} catch (Exception e) {
		}
		try {
			if (voicePlayer != null) {
				voicePlayer.pause();
			}
		} catch (Exception e) {
		}

		MediaCommon.pauseMediaplay();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key exits the same way as the back button and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the players, then detaches every drawable loaded for this screen.
		stopPlayers();
		releaseImages();
	}

	private void releaseImages() {
		rl_rootLayout.setBackgroundDrawable(null);
		iv_backButton.setImageResource(0);
		iv_bathtub.setImageDrawable(null);
		iv_cat.setImageDrawable(null);
		iv_ball.setImageDrawable(null);
		iv_dog.setImageDrawable(null);
		iv_duck.setImageDrawable(null);
	}

	/**
	 * Each clip stops and replaces the previous one, so only one voice plays at a time. The
	 * completion and error listeners are attached only after start().
	 */
	private void playVoice(String voicePath) {
		try {
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(voicePath);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new Game020CompletionListener(this));
			voicePlayer.setOnErrorListener(new Game020ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new Game020Handler(this);
}
