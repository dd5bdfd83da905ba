/*
 * A drag-and-drop sorting game on a 1280x720 design canvas, scaled to the screen. It has six item
 * images, and onCreate shuffles which layout row each one starts on. A drag in onTouch moves an
 * item under the finger. Its release is checked against the two board views and handed to
 * onItemReleased. An accepted item plays a sound, shows its big image in a slot and is hidden. A
 * rejected item snaps back to its shuffled start. Background music and one effect player are kept
 * in fields that the lifecycle methods pause, resume and release.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.EbookGameLayouts;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame011Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private Context context;

	private RelativeLayout gameLayout;
	private ImageView boardView,placeView, thingView, boardRightView,boardLeftView,
			breadView, carrotView, dogView, houseView,
			milkView, towelView, breadSlotView, carrotSlotView,
			dogSlotView, houseSlotView, milkSlotView, towelSlotView, closeButton;

	/**
	 * Top-left of the dragged view in raw screen pixels, recomputed on every move.
	 */
	private int dragX, dragY;
	/**
	 * Where inside the view the finger went down, so the view keeps the same point under the
	 * finger while dragging.
	 */
	private float touchOffsetX, touchOffsetY;
	private String[] imageNames = { "eg011_bread.png", "eg011_carrot.png",
			"eg011_dog.png", "eg011_house.png", "eg011_milk.png",
			"eg011_towel.png" };
	private String[] bigImageNames = { "eg011_bread_big.png",
			"eg011_carrot_big.png", "eg011_dog_big.png",
			"eg011_house_big.png", "eg011_milk_big.png",
			"eg011_towel_big.png" };
	/**
	 * Design-canvas left/top positions for placed big images. Indices 0 to 4 are filled in drop
	 * order and index 5 is used only by the house.
	 */
	private int[][] slotPositions = { { 228, 234 }, { 348, 234 },
			{ 468, 234 }, { 286, 354 }, { 415, 354 },
			{ 772, 234 } };
	private int[][] itemSizes = { { 118, 118 }, { 104, 122 },
			{ 104, 125 }, { 94, 105 }, { 104, 104 },
			{ 195, 249 } };

	/**
	 * Maps item index to the game011Params row it starts on. shuffleOrder permutes it before
	 * initViews reads it, and snap-backs reuse it.
	 */
	int[] order = { 0, 1, 2, 3, 4, 5 };
	/**
	 * placedSlots picks the next slotPositions entry and matchedCount counts accepted drops. Both
	 * start at 0.
	 */
	int placedSlots, matchedCount = 0;
	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Screen-to-design ratios; for example, a 1920-wide screen gives scaleX = 1920 / 1280 = 1.5.
	 * scale and the offsets are passed into every layout calculation as well.
	 */
	private float scaleX = 1f, scaleY = 1f;
	private int offsetX = 0, offsetY = 0;
	private float scale = 1f;

	MediaPlayer bgPlayer = null;
	private MediaPlayer effectPlayer = null;
	/**
	 * Set in onPause so onResume restarts only an effect that was actually interrupted.
	 */
	private boolean effectResume = false;

	int viewWidth = 0;
	int viewHeight = 0;


	/**
	 * Loads each view's image from the game image folder and positions it from a game011Params
	 * row. Rows 6 to 9 and 16 are the static pieces, 17 is the close button, and rows 0 to 5 are
	 * the items via order.
	 */
	private void initViews() {

		gameLayout = (RelativeLayout) findViewById(R.id.ebook_game011_layout_game);
		gameLayout.setBackgroundDrawable(loadGameImage("eg011_bg.png"));

		boardView = (ImageView) findViewById(R.id.ebook_game011_board_v);
		placeView = (ImageView) findViewById(R.id.ebook_game011_place_v);
		thingView = (ImageView) findViewById(R.id.ebook_game011_thing_v);
		setItemImage(boardView, "eg011_bg_board.png", 16);
		setItemImage(thingView, "eg011_thing.png", 6);
		setItemImage(placeView, "eg011_place.png", 7);

		boardLeftView = (ImageView) findViewById(R.id.ebook_game011_board_left_v);
		setItemImage(boardLeftView, "eg011_bg_board2.png", 8);
		boardRightView = (ImageView) findViewById(R.id.ebook_game011_board_right_v);
		setItemImage(boardRightView, "eg011_bg_board2.png", 9);


		breadView = (ImageView) findViewById(R.id.ebook_game011_bread_v);
		setItemImage(breadView, imageNames[0], order[0]);

		carrotView = (ImageView) findViewById(R.id.ebook_game011_carrot_v);
		setItemImage(carrotView, imageNames[1], order[1]);

		dogView = (ImageView) findViewById(R.id.ebook_game011_dog_v);
		setItemImage(dogView, imageNames[2], order[2]);
		
		houseView = (ImageView) findViewById(R.id.ebook_game011_house_v);
		setItemImage(houseView, imageNames[3], order[3]);

		milkView = (ImageView) findViewById(R.id.ebook_game011_milk_v);
		setItemImage(milkView, imageNames[4], order[4]);

		towelView = (ImageView) findViewById(R.id.ebook_game011_towel_v);
		setItemImage(towelView, imageNames[5], order[5]);
		
		
		
		closeButton = (ImageView) findViewById(R.id.ebook_game011_back_btn);
		
		// Only the six items are draggable; the slot views are never touched, only repositioned by
		// placeItem.
		breadView.setOnTouchListener(this);
		carrotView.setOnTouchListener(this);
		dogView.setOnTouchListener(this);
		houseView.setOnTouchListener(this);
		milkView.setOnTouchListener(this);
		towelView.setOnTouchListener(this);
		
		closeButton.setOnClickListener(this);
	

		breadSlotView = (ImageView) findViewById(R.id.ebook_game011_bread_slot_v);
		carrotSlotView = (ImageView) findViewById(R.id.ebook_game011_carrot_slot_v);
		dogSlotView = (ImageView) findViewById(R.id.ebook_game011_dog_slot_v);
		houseSlotView = (ImageView) findViewById(R.id.ebook_game011_house_slot_v);
		setItemImage(towelView, imageNames[5], order[5]);
		milkSlotView = (ImageView) findViewById(R.id.ebook_game011_milk_slot_v);
		towelSlotView = (ImageView) findViewById(R.id.ebook_game011_towel_slot_v);


		layoutItem(closeButton,17);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ebook_game_layout_011);
		
		// width and height come from BaseActivity; these ratios must be set before initViews,
		// because every layoutItem call reads them.
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		
		this.context = this;

		// Must run before initViews so the items are first laid out at shuffled rows.
		shuffleOrder();
		initViews();

		playBackgroundMusic(EbookPath.ebookGameBgPath());
		playEffect(MediaCommon.getGame011Mp3(0));

	}

	/**
	 * Converts one game011Params row (four values) into screen layout params using the current
	 * scale factors and offsets.
	 */
	private void layoutItem(View view, int position) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				EbookGameLayouts.game011Params[position][0],
				EbookGameLayouts.game011Params[position][1],
				EbookGameLayouts.game011Params[position][2],
				EbookGameLayouts.game011Params[position][3], scaleX, scaleY,
				offsetX, offsetY, scale));
	}



	private void pauseMusic() {
		try {
			if (bgPlayer != null && bgPlayer.isPlaying()) {
				bgPlayer.pause();
			}
			if (effectPlayer != null && effectPlayer.isPlaying()) {
				effectPlayer.pause();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Stops and releases any previous effect first, so at most one effect plays at a time.
	 * prepare() is synchronous, and any failure is only printed, leaving the game running
	 * silently.
	 */
	private void playEffect(String mp3Path) {
		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}

			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(mp3Path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void exitGame() {
		stopMusic();
		finish();
	}

	/**
	 * Releases without stopping and nulls both fields, so later pause/resume calls and a second
	 * stopMusic from onDestroy skip them.
	 */
	private void stopMusic() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Hands over to the finish screen with level 112, then closes this game.
	 */
	final void goToFinish() {
		stopMusic();
		startActivity(new Intent(context, EbookFinishActivity.class)
				.putExtra("level", 112));
		finish();
	}

	public Drawable loadGameImage(String imgName) {
		return Drawable.createFromPath(ConstantEbook.path_gameImages + imgName);
	}

	/**
	 * Repeats a pass of random swaps six times, 36 swaps in total. Because it only swaps entries,
	 * order remains a permutation of 0 to 5.
	 */
	public void shuffleOrder() {
		int count = order.length;
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < count; j++) {
				int swap = Math.abs(random.nextInt()) % count;
				int temp = order[j];
				order[j] = order[swap];
				order[swap] = temp;
			}
		}
	}

	/**
	 * slotId selects the size from itemSizes, index selects the position from slotPositions, and
	 * slotIndex selects the big image. For example, the first accepted bread with scaleX 1.5,
	 * scale 1 and offset 0 gets width 118 * 1.5 = 177 and leftMargin 228 * 1.5 = 342.
	 */
	public void placeItem(View slot, int slotId, int index, int slotIndex) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Float.valueOf(
				itemSizes[slotId][0] * scaleX / scale).intValue(),
				Float.valueOf(itemSizes[slotId][1] * scaleY / scale)
						.intValue());
		params.topMargin = Float.valueOf(
				slotPositions[index][1] * scaleY / scale + offsetY * scaleY
						/ scale).intValue();
		params.leftMargin = Float.valueOf(
				slotPositions[index][0] * scaleX / scale + offsetX * scaleX
						/ scale).intValue();
		slot.setLayoutParams(params);
		slot.setBackgroundDrawable(loadGameImage(bigImageNames[slotIndex]));
	}

	public void setItemImage(View view, String imgName, int position) {
		view.setBackgroundDrawable(loadGameImage(imgName));
		layoutItem(view, position);
	}

	/**
	 * Accepted drops place the matching big image and advance the counters. Rejected drops restore
	 * the view to its shuffled row.
	 */
	public void onItemReleased(View view, boolean accepted) {
		if (view == breadView) {
			if (accepted) {
				playEffect(MediaCommon.getGame011Mp3(4));
				placeItem(breadSlotView, 0, placedSlots, 0);
				placedSlots++;
				matchedCount++;
			} else {
				layoutItem(view, order[0]);
			}
		} else if (view == carrotView) {
			if (accepted) {
				playEffect(MediaCommon.getGame011Mp3(3));
				placeItem(carrotSlotView, 1, placedSlots, 1);
				placedSlots++;
				matchedCount++;
			} else {
				layoutItem(view, order[1]);
			}
		} else if (view == dogView) {
			if (accepted) {
				playEffect(MediaCommon.getGame011Mp3(1));
				placeItem(dogSlotView, 2, placedSlots, 2);
				placedSlots++;
				matchedCount++;
			} else {
				layoutItem(view, order[2]);
			}
		} else if (view == houseView) {
			if (accepted) {
				playEffect(MediaCommon.getGame011Mp3(6));
				// The house always takes fixed position 5 and leaves placedSlots unchanged, so the
				// other five items share positions 0 to 4 in drop order.
				placeItem(houseSlotView, 5, 5, 3);
				matchedCount++;
			} else {
				layoutItem(view, order[3]);
			}
		} else if (view == milkView) {
			if (accepted) {
				playEffect(MediaCommon.getGame011Mp3(2));
				placeItem(milkSlotView, 3, placedSlots, 4);
				matchedCount++;
				placedSlots++;
			} else {
				layoutItem(view, order[4]);
			}
		} else if (view == towelView) {
			if (accepted) {
				playEffect(MediaCommon.getGame011Mp3(5));
				placeItem(towelSlotView, 4, placedSlots, 5);
				placedSlots++;
				matchedCount++;
			} else {
				layoutItem(view, order[5]);
			}
		}
		if (accepted) {
			// Hiding the view stops it from receiving further touches, so no item can be counted
			// twice. That makes six accepted drops mean every item is placed.
			view.setVisibility(View.GONE);
		}
		if (matchedCount >= 6) {
			// Started on a separate thread once all six are matched; the release returns without
			// waiting for it.
			new Thread(new Game011DelayedFinish(this)).start();
		}
	}

	/**
	 * Same replace-and-prepare pattern as playEffect, but looping. The listeners are attached
	 * after start().
	 */
	public void playBackgroundMusic(String mp3Path) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}

			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(mp3Path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();

			bgPlayer.setOnCompletionListener(new Game011CompletionRelease(this));
			bgPlayer.setOnErrorListener(new Game011ErrorReset(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			stopMusic();
			finish();
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and closes the game; Home only pauses the sound and still falls through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMusic();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.getWindow().getDecorView().setKeepScreenOn(false);

		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				// Must be read before pause(), since isPlaying() is false afterwards.
				effectResume = effectPlayer.isPlaying();
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}

		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		stopMusic();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (effectPlayer != null && effectResume) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
		try {
			if (bgPlayer != null) {
				// Background music restarts unconditionally, unlike the effect.
				bgPlayer.start();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// getX/getY are relative to the touched view, so they give the grab offset inside it.
		case MotionEvent.ACTION_DOWN:
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			viewWidth = v.getWidth();
			viewHeight = v.getHeight();

			break;
		case MotionEvent.ACTION_MOVE:
			// For example, rawX 500 with offset 40 gives dragX 460.
			dragX = (int) (event.getRawX() - touchOffsetX);
			dragY = (int) (event.getRawY() - touchOffsetY);

			// Only the right and bottom edges are clamped. With width 1280 and viewWidth 118, a
			// computed dragX of 1260 becomes 1162.
			if (dragX + viewWidth > width)
				dragX = width - viewWidth;
			if (dragY + viewHeight > height)
				dragY = height - viewHeight;
			v.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidth, viewHeight,
					dragX, dragY));
			break;
		case MotionEvent.ACTION_UP:
			boolean transaction = false;

			Rect boardRectL = new Rect();
			// Both board rects are in screen coordinates, matching getRawX/getRawY. The left board
			// is tested first, so it wins where the two overlap.
			boardLeftView.getGlobalVisibleRect(boardRectL);
			
			Rect boardRectR = new Rect();
			boardRightView.getGlobalVisibleRect(boardRectR);

			// The house belongs on the right board, every other item on the left one
			if (boardRectL.contains((int) event.getRawX(),
					(int) event.getRawY())) {
				if (v != houseView) {
					onItemReleased(v, true);
					transaction = true;
				}
			}else if (boardRectR.contains((int) event.getRawX(),
					(int) event.getRawY())) {
				if (v == houseView) {
					onItemReleased(v, true);
					transaction = true;
				}
			}

			// Any drop outside the correct board, including a drop on the wrong board, snaps the
			// item back.
			if (!transaction) {
				onItemReleased(v, false);
			}
			break;
		}

		// Always consuming the event keeps MOVE and UP events coming to this listener for the
		// dragged view.
		return true;
	}

}
