/*
 * Runs a drag-and-drop colouring game. The player drags any of seven item pictures onto an egg
 * outline, and the first successful drop of each item reveals its colour card, plays a sound and
 * adds one to a match counter. Touching an item loads that item's colour card into a shared drag
 * image, moving makes the drag image follow the finger, and releasing tests the raw finger
 * position against the egg outline's on-screen rectangle. Every view is sized and placed from rows
 * of LevelPositions.game009Positions, scaled from a 1280 by 720 design to the screen in onCreate,
 * which must set the scale before initViews runs. A looping background player and a one-shot
 * effect player are shared fields; they are paused in onPause, restarted in onResume and released
 * when the game is left.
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
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.io.File;
import java.util.Random;

public class EbookGame009Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Draggable item pictures; each one reports its touches to onTouch.
	 */
	private ImageView blueItem;
	private ImageView yellowItem;
	private ImageView greenItem;
	private ImageView pinkItem;
	private ImageView orangeItem;
	private ImageView redItem;
	private ImageView purpleItem;

	/**
	 * Colour cards, hidden until the matching item is first dropped on the egg outline.
	 */
	private ImageView blueColor;
	private ImageView yellowColor;
	private ImageView greenColor;
	private ImageView pinkColor;
	private ImageView orangeColor;
	private ImageView redColor;
	private ImageView purpleColor;

	/**
	 * A single picture that follows the finger during a drag; its image and size are swapped to
	 * the touched item's colour card on each touch down.
	 */
	private ImageView dragImage;
	private ImageView eggLine;
	private ImageView closeButton;

	private RelativeLayout background;

	/**
	 * Finger position inside the touched item at touch down, in the item's own coordinates;
	 * subtracting it from raw positions keeps the same grab offset while dragging.
	 */
	private float touchDownX;
	private float touchDownY;
	/**
	 * Drag image size, read at touch down and used only to keep the dragged picture inside the
	 * right and bottom screen edges.
	 */
	private int dragWidth;
	private int dragHeight;
	private int dragX;
	private int dragY;

	/**
	 * Set on an item's first successful drop, so later drops of the same item neither reveal its
	 * card again nor add to matchCount.
	 */
	private boolean blueDone;
	private boolean yellowDone;
	private boolean greenDone;
	private boolean pinkDone;
	private boolean orangeDone;
	private boolean redDone;
	private boolean purpleDone;

	/**
	 * Number of distinct items matched, from 0 to 7; it grows only when a done flag flips from
	 * false to true.
	 */
	int matchCount = 0;
	MediaPlayer bgPlayer = null;
	private MediaPlayer effectPlayer = null;
	private boolean effectResume = false;

	private Context context;
	int[] indexes = { 0, 1, 2, 3, 4 };

	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Design-to-screen factors set in onCreate; together with the fixed offsets and sizeScale
	 * below, they feed every layout calculation in this class.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float sizeScale = 1.0f;

	/**
	 * Binds and places views by row of game009Positions. Rows 0 to 6 hold the items (orange uses
	 * row 4 and red uses row 3), row 7 the egg outline, rows 8 to 14 the colour cards and row 15
	 * the close button. The drag image starts at row 0 and gets its real size and image on each
	 * touch down.
	 */
	private void initViews() {
		blueColor = (ImageView) findViewById(R.id.blue_color);
		blueColor.setBackgroundDrawable(loadImage("eg009_blue_color.png"));
		placeView(blueColor, 8);
		blueColor.setVisibility(View.INVISIBLE);

		yellowColor = (ImageView) findViewById(R.id.yellow_color);
		yellowColor.setBackgroundDrawable(loadImage("eg009_yellow_color.png"));
		placeView(yellowColor, 9);
		yellowColor.setVisibility(View.INVISIBLE);

		greenColor = (ImageView) findViewById(R.id.green_color);
		greenColor.setBackgroundDrawable(loadImage("eg009_green_color.png"));
		placeView(greenColor, 10);
		greenColor.setVisibility(View.INVISIBLE);

		orangeColor = (ImageView) findViewById(R.id.orange_color);
		orangeColor.setBackgroundDrawable(loadImage("eg009_orange_color.png"));
		placeView(orangeColor, 11);
		orangeColor.setVisibility(View.INVISIBLE);

		redColor = (ImageView) findViewById(R.id.red_color);
		redColor.setBackgroundDrawable(loadImage("eg009_red_color.png"));
		placeView(redColor, 12);
		redColor.setVisibility(View.INVISIBLE);

		pinkColor = (ImageView) findViewById(R.id.pink_color);
		pinkColor.setBackgroundDrawable(loadImage("eg009_pink_color.png"));
		placeView(pinkColor, 13);
		pinkColor.setVisibility(View.INVISIBLE);

		purpleColor = (ImageView) findViewById(R.id.purple_color);
		purpleColor.setBackgroundDrawable(loadImage("eg009_purple_color.png"));
		placeView(purpleColor, 14);
		purpleColor.setVisibility(View.INVISIBLE);

		blueItem = (ImageView) findViewById(R.id.blue_item);
		blueItem.setBackgroundDrawable(loadImage("eg009_bule.png"));
		placeView(blueItem, 0);

		yellowItem = (ImageView) findViewById(R.id.yellow_item);
		yellowItem.setBackgroundDrawable(loadImage("eg009_yellow.png"));
		placeView(yellowItem, 1);

		greenItem = (ImageView) findViewById(R.id.green_item);
		greenItem.setBackgroundDrawable(loadImage("eg009_green.png"));
		placeView(greenItem, 2);

		orangeItem = (ImageView) findViewById(R.id.orange_item);
		orangeItem.setBackgroundDrawable(loadImage("eg009_orange.png"));
		placeView(orangeItem, 4);

		redItem = (ImageView) findViewById(R.id.red_item);
		redItem.setBackgroundDrawable(loadImage("eg009_red.png"));
		placeView(redItem, 3);

		pinkItem = (ImageView) findViewById(R.id.pink_item);
		pinkItem.setBackgroundDrawable(loadImage("eg009_pink.png"));
		placeView(pinkItem, 5);

		purpleItem = (ImageView) findViewById(R.id.purple_item);
		purpleItem.setBackgroundDrawable(loadImage("eg009_purple.png"));
		placeView(purpleItem, 6);

		closeButton = (ImageView) findViewById(R.id.e009_close_image);

		blueItem.setOnTouchListener(this);
		yellowItem.setOnTouchListener(this);
		greenItem.setOnTouchListener(this);
		orangeItem.setOnTouchListener(this);
		redItem.setOnTouchListener(this);
		pinkItem.setOnTouchListener(this);
		purpleItem.setOnTouchListener(this);
		closeButton.setOnClickListener(this);

		background = (RelativeLayout) findViewById(R.id.e009_background);
		background.setBackgroundDrawable(loadImage("eg009_bg.png"));
		eggLine = (ImageView) findViewById(R.id.egg_line);
		eggLine.setBackgroundDrawable(loadImage("eg009_egg_line.png"));
		placeView(eggLine, 7);
		dragImage = (ImageView) findViewById(R.id.drag_image);
		placeView(dragImage, 0);
		placeView(closeButton, 15);
	}

	/**
	 * Passes the four columns of one position row, plus the current scale and offsets, to the
	 * layout helper; the index must be a valid row of the table.
	 */
	private void placeView(View view, int index) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(LevelPositions.game009Positions[index][0],
				LevelPositions.game009Positions[index][1], LevelPositions.game009Positions[index][2],
				LevelPositions.game009Positions[index][3], scaleX, scaleY, offsetX, offsetY, sizeScale));
	}

	/**
	 * Pauses only players that are currently playing and is used when the home key is seen;
	 * exceptions from a player in a bad state are ignored.
	 */
	private void pauseAllMusic() {
		try {
			if (bgPlayer != null && bgPlayer.isPlaying())
				bgPlayer.pause();
			if (effectPlayer != null && effectPlayer.isPlaying())
				effectPlayer.pause();
		} catch (Exception e) {
		}
	}

	private void exitGame() {
		stopAllMusic();
		finish();
	}

	/**
	 * Stops and releases any earlier effect before creating a new one, so a new sound cuts off the
	 * previous one; prepare runs synchronously, and any failure is printed and leaves no sound.
	 */
	private void playEffect(String filePath) {
		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(filePath);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases both players and clears the fields, so a second call, as when onDestroy follows
	 * exitGame, finds nothing to release.
	 */
	private void stopAllMusic() {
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
	 * Releases the players, opens the finish screen with the extra "level" set to 92, then closes
	 * this screen.
	 */
	final void finishWithLevel() {
		stopAllMusic();
		startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", 92));
		finish();
	}

	/**
	 * Loads a picture file from the game image folder; Drawable.createFromPath returns null when
	 * the file cannot be decoded, which leaves the view with no background.
	 */
	public Drawable loadImage(String netBtnBase) {
		return Drawable.createFromPath(ConstantEbook.path_gameImages + netBtnBase);
	}

	/**
	 * Sizes the drag image from the colour-card row that belongs to the touched item and gives it
	 * that card's picture; an id not listed leaves the drag image as it was.
	 */
	public void placeColorCard(int viewId) {
		switch (viewId) {
		case R.id.blue_item:
			setImgPosition(8);
			setImageBg("eg009_blue_color.png");
			break;
		case R.id.green_item:
			setImgPosition(10);
			setImageBg("eg009_green_color.png");
			break;
		case R.id.orange_item:
			setImgPosition(11);
			setImageBg("eg009_orange_color.png");
			break;
		case R.id.pink_item:
			setImgPosition(13);
			setImageBg("eg009_pink_color.png");
			break;
		case R.id.purple_item:
			setImgPosition(14);
			setImageBg("eg009_purple_color.png");
			break;
		case R.id.red_item:
			setImgPosition(12);
			setImageBg("eg009_red_color.png");
			break;
		case R.id.yellow_item:
			setImgPosition(9);
			setImageBg("eg009_yellow_color.png");
			break;
		}
	}

	/**
	 * Reveals the touched item's colour card, plays that colour's sound and counts a match, but
	 * only the first time for each item; a repeat drop falls through to break and changes nothing.
	 */
	public void showColorItem(int viewId) {
		switch (viewId) {
		case R.id.blue_item:
			if (!blueDone) {
				blueDone = true;
				blueColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(7));
				matchCount++;
				return;
			}
			break;
		case R.id.green_item:
			if (!greenDone) {
				greenDone = true;
				greenColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(6));
				matchCount++;
				return;
			}
			break;
		case R.id.orange_item:
			if (!orangeDone) {
				orangeDone = true;
				orangeColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(5));
				matchCount++;
				return;
			}
			break;
		case R.id.pink_item:
			if (!pinkDone) {
				pinkDone = true;
				pinkColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(3));
				matchCount++;
				return;
			}
			break;
		case R.id.purple_item:
			if (!purpleDone) {
				purpleDone = true;
				purpleColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(4));
				matchCount++;
				return;
			}
			break;
		case R.id.red_item:
			if (!redDone) {
				redDone = true;
				redColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(1));
				matchCount++;
				return;
			}
			break;
		case R.id.yellow_item:
			if (!yellowDone) {
				yellowDone = true;
				yellowColor.setVisibility(View.VISIBLE);
				playEffect(MediaCommon.getGame009Mp3(2));
				matchCount++;
				return;
			}
			break;
		}
	}

	/**
	 * Restarts background music from the given path with looping on; the completion and error
	 * listeners are attached only after start succeeds, and a failure is printed.
	 */
	public void playBgMusic(String filePath) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(filePath);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new Game009CompletionRelease(this));
			bgPlayer.setOnErrorListener(new Game009ErrorReset(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Releases the players before finishing, as exitGame does.
		if (v == closeButton) {
			stopAllMusic();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook010_widget_coocin_reading_main);
		context = this;
		// The reference design size is 1280 by 720, so on a 1920 by 1080 screen scaleX and scaleY
		// both become 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		// 创建文件夹
		File file = new File(ConstantEbook.path_gameImages);
		// Creates the game image folder when it is missing, before initViews tries to load
		// pictures from it.
		if (!file.exists()) {
			file.mkdirs();
		}
		initViews();
		// Background music starts first, then the opening effect with sound index 0.
		playBgMusic(EbookPath.ebookGameBgPath());
		playEffect(MediaCommon.getGame009Mp3(0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopAllMusic();
		// Detaches the drawables loaded from files, so the views no longer hold them once the
		// screen is gone.
		blueColor.setBackgroundDrawable(null);
		yellowColor.setBackgroundDrawable(null);
		greenColor.setBackgroundDrawable(null);
		orangeColor.setBackgroundDrawable(null);
		redColor.setBackgroundDrawable(null);
		pinkColor.setBackgroundDrawable(null);
		purpleColor.setBackgroundDrawable(null);
		blueItem.setBackgroundDrawable(null);
		yellowItem.setBackgroundDrawable(null);
		greenItem.setBackgroundDrawable(null);
		orangeItem.setBackgroundDrawable(null);
		redItem.setBackgroundDrawable(null);
		pinkItem.setBackgroundDrawable(null);
		purpleItem.setBackgroundDrawable(null);
		closeButton.setBackgroundDrawable(null);
		background.setBackgroundDrawable(null);
		eggLine.setBackgroundDrawable(null);
		dragImage.setBackgroundDrawable(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the game at once and is consumed; the home key only pauses sound and is
		// still passed on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pauseAllMusic();
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		// Remembers whether the effect was playing, so onResume restarts it only in that case;
		// background music, if present, is always restarted.
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				effectResume = effectPlayer.isPlaying();
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (effectPlayer != null && effectResume) {
				effectPlayer.start();
			}
			if (bgPlayer != null) {
				bgPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returning true consumes the down event, which Android needs in order to keep sending this
	 * listener the move and up events of the same gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getX and getY are relative to the touched item, which gives the grab offset.
			touchDownX = event.getX();
			touchDownY = event.getY();
			placeColorCard(v.getId());
			// The size is read now for the edge clamping done on each move.
			dragWidth = dragImage.getWidth();
			dragHeight = dragImage.getHeight();
			break;
		case MotionEvent.ACTION_UP:
			// Hides the drag image on every release, whether or not it matched.
			dragImage.setVisibility(View.GONE);
			Rect eggBounds = new Rect();
			// The rectangle and getRawX/getRawY are all in screen coordinates, so they can be
			// compared directly.
			eggLine.getGlobalVisibleRect(eggBounds);
			if (eggBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
				int before = matchCount;
				showColorItem(v.getId());
				// matchCount reaches 7 only after all seven items have each been matched once; only
				// the drop that matched the seventh starts the finish (a matched item stays in play).
				if (matchCount >= 7 && matchCount > before) {
					new Thread(new Game009DelayedSetup(this)).start();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag image's top-left keeps the grab offset. Only the right and bottom edges are
			// clamped, so the image can still pass the left or top edge. Example: with a width of
			// 1280 and a dragWidth of 200, a dragX of 1150 becomes 1080.
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - touchDownY);
			if (dragX + dragWidth > width) {
				dragX = width - dragWidth;
			}
			if (dragY + dragHeight > height) {
				dragY = height - dragHeight;
			}
			// The drag image is shown only once the finger moves, and it is drawn 10 pixels left
			// of the computed x.
			dragImage.setVisibility(View.VISIBLE);
			dragImage.setLayoutParams(
					LayoutParameters.setViewPositionParams(dragImage.getWidth(), dragImage.getHeight(), dragX - 10, dragY));
			break;
		}
		return true;
	}

	public void setImageBg(String netBtnBase) {
		dragImage.setBackgroundDrawable(loadImage(netBtnBase));
	}

	/**
	 * Sizes the drag image from the first two columns of one row and pushes it left of the screen
	 * until the first move repositions it. Example: with scaleX 1.5, sizeScale 1 and offsetX 0, a
	 * row width of 200 gives a width of 300, and leftMargin becomes -600; topMargin is only the
	 * scaled offsetY.
	 */
	public void setImgPosition(int index) {
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				Float.valueOf((LevelPositions.game009Positions[index][0] * scaleX) / sizeScale).intValue(),
				Float.valueOf((LevelPositions.game009Positions[index][1] * scaleY) / sizeScale).intValue());
		imageParams.topMargin = Float
				.valueOf((0 * scaleY / sizeScale + offsetY * scaleY / sizeScale)).intValue();
		imageParams.leftMargin = -Float
				.valueOf((400 * scaleX / sizeScale + offsetX * scaleX / sizeScale)).intValue();
		dragImage.setLayoutParams(imageParams);
	}
}
