/*
 * Runs a drag-and-drop matching game in which four picture cards, laid out in the order returned
 * by BaseCommon.getList over the card indices, must each be dragged onto their own drop slot
 * above. onCreate runs initGame before initViews, because loading and positioning the views needs
 * the image path, scale factors and card order that initGame sets. onTouch locks dragging to one
 * card through touchedViewId and moves that card with the finger. On release it either snaps the
 * card home, or animates it toward its slot and starts a background runnable. When
 * resetTouchedPicture is called, it reveals the card image in the slot, hides the picture and
 * plays its word sound, while two MediaPlayers (a looping background track and one for narration
 * and effects) follow the pause, resume and destroy callbacks.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.EbookGameLayout;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class EbookGame016Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Directory prefix for every game image; it is static and set in initGame, so loadDrawable
	 * must not run before initGame.
	 */
	private static String imagePath;

	private VideoBiz videoBiz;
	private Context context;
	private RelativeLayout rootLayout;

	private ImageView backButton;
	// 答题区:position=[0-3]
	private ImageView dropSlot1, dropSlot2, dropSlot3, dropSlot4;
	// 中间箭头区:position=[4]
	private ImageView arrow;
	// 底部条形区:position=[5-8]
	private ImageView bottomTile1, bottomTile2, bottomTile3, bottomTile4;
	// 图片区域:position=[5-8]
	private ImageView pictureCard1, pictureCard2, pictureCard3, pictureCard4;
	// 底部文字区:position=[9-12]
	private ImageView labelView1, labelView2, labelView3, labelView4;

	/**
	 * Identity table of slot indices 0 to 3; indexOfCard and onCardMatched compare entries of
	 * shuffledIndices against it to pick a drop slot.
	 */
	private int[] cardIndices = { 0, 1, 2, 3 };
	/**
	 * cardNames, pictureNames, labelNames and soundNames are parallel: entry i of each belongs to
	 * the card whose target is drop slot i.
	 */
	private String[] cardNames = { "eg016_card_1", "eg016_card_2", "eg016_card_3", "eg016_card_4" };
	private String[] pictureNames = { "eg016_pic_1", "eg016_pic_2", "eg016_pic_3", "eg016_pic_4" };
	private String[] labelNames = { "eg016_name_saw", "eg016_name_hammer", "eg016_name_paint", "eg016_name_hang" };
	private String[] soundNames = { "eg0016_saw", "eg0016_hammer", "eg0016_paint", "eg0016_hang" };

	/**
	 * Position-to-card mapping: shuffledIndices[p] is the card shown on picture view p+1 and its
	 * label, so it also names the slot that picture must reach.
	 */
	private int[] shuffledIndices;

	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;

	/**
	 * Ratio of the inherited width and height to a 1280 by 720 design size; a 1920 by 1080 screen
	 * gives 1.5 on both axes, and every layout-table position is scaled by these.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	/**
	 * Id of the card currently being handled, or 0 when none; while non-zero, onTouch ignores
	 * every other card, and it stays set after a successful drop until resetTouchedPicture clears
	 * it.
	 */
	private int touchedViewId = 0;
	/**
	 * Target slot (0 to 3) of the touched card, recomputed by selectPicture on each event, or -1
	 * when the view is not one of the four pictures.
	 */
	private int touchedIndex = -1;
	/**
	 * Finger position inside the card at ACTION_DOWN, subtracted during moves so the card does not
	 * jump to put its top-left corner under the finger.
	 */
	private float touchOffsetX, touchOffsetY;
	private int touchViewWidth, touchViewHeight;
	/**
	 * Last layout position set by ACTION_MOVE; animateBackToSlot measures its translation from
	 * here.
	 */
	private int dragX, dragY;

	/**
	 * 转换dip为px
	 */
	public static int dipToPixels(Context context, float dipValue) {
		// Adding 0.5 before the int cast rounds to nearest: at density 2.0, 25 dip becomes 50.5
		// and then 50.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	private Drawable loadDrawable(String fileName) {
		// Reads a PNG straight from storage; createFromPath returns null when the file cannot be
		// decoded, which leaves the view blank.
		return Drawable.createFromPath(imagePath + fileName + ".png");
	}

	private void initGame() {
		context = this;
		imagePath = ConstantEbook.path_gameImages;

		videoBiz = new VideoBiz();

		// Runs once per activity instance, so the card order is fixed for the whole round.
		shuffledIndices = BaseCommon.getList(cardIndices);

		scaleX = width / 1280f;
		scaleY = height / 720f;

		// The narration goes through effectPlayer, so the first card sound played by onCardMatched
		// replaces it.
		playEffect(EbookPath.asidePath(16));

	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.relativelayout_rootlayout);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		dropSlot1 = (ImageView) findViewById(R.id.imageview_dropzone1);
		dropSlot2 = (ImageView) findViewById(R.id.imageview_dropzone2);
		dropSlot3 = (ImageView) findViewById(R.id.imageview_dropzone3);
		dropSlot4 = (ImageView) findViewById(R.id.imageview_dropzone4);
		arrow = (ImageView) findViewById(R.id.imageview_arrow);
		bottomTile1 = (ImageView) findViewById(R.id.imageview_bottom_bg1);
		bottomTile2 = (ImageView) findViewById(R.id.imageview_bottom_bg2);
		bottomTile3 = (ImageView) findViewById(R.id.imageview_bottom_bg3);
		bottomTile4 = (ImageView) findViewById(R.id.imageview_bottom_bg4);
		pictureCard1 = (ImageView) findViewById(R.id.imageview_pic1);
		pictureCard2 = (ImageView) findViewById(R.id.imageview_pic2);
		pictureCard3 = (ImageView) findViewById(R.id.imageview_pic3);
		pictureCard4 = (ImageView) findViewById(R.id.imageview_pic4);
		labelView1 = (ImageView) findViewById(R.id.imageview_name1);
		labelView2 = (ImageView) findViewById(R.id.imageview_name2);
		labelView3 = (ImageView) findViewById(R.id.imageview_name3);
		labelView4 = (ImageView) findViewById(R.id.imageview_name4);

		// Images are loaded before positioning, and loadImages reads shuffledIndices, so initGame
		// must already have run.
		loadImages();

		positionPictureView(dropSlot1, 0);
		positionPictureView(dropSlot2, 1);
		positionPictureView(dropSlot3, 2);
		positionPictureView(dropSlot4, 3);
		positionPictureView(arrow, 4);
		positionPictureView(bottomTile1, 5);
		positionPictureView(bottomTile2, 6);
		positionPictureView(bottomTile3, 7);
		positionPictureView(bottomTile4, 8);
		// Each picture card shares a table index with the tile beneath it, and that index is also
		// where the card is put back after a missed drop.
		positionPictureView(pictureCard1, 5);
		positionPictureView(pictureCard2, 6);
		positionPictureView(pictureCard3, 7);
		positionPictureView(pictureCard4, 8);
		positionPictureView(labelView1, 9);
		positionPictureView(labelView2, 10);
		positionPictureView(labelView3, 11);
		positionPictureView(labelView4, 12);
		// The back button is placed from a shared table rather than the game's own one.
		positionLabelView(backButton, 0);

		// Only the picture cards are draggable; slots, tiles and labels get no touch listener.
		pictureCard1.setOnTouchListener(this);
		pictureCard2.setOnTouchListener(this);
		pictureCard3.setOnTouchListener(this);
		pictureCard4.setOnTouchListener(this);
		backButton.setOnClickListener(this);
	}

	private void loadImages() {

		rootLayout.setBackgroundDrawable(loadDrawable("eg016_bg"));

		arrow.setImageDrawable(loadDrawable("eg016_arrow"));

		bottomTile1.setImageDrawable(loadDrawable("eg016_bottom_bg"));
		bottomTile2.setImageDrawable(loadDrawable("eg016_bottom_bg"));
		bottomTile3.setImageDrawable(loadDrawable("eg016_bottom_bg"));
		bottomTile4.setImageDrawable(loadDrawable("eg016_bottom_bg"));

		// Picture view p+1 and label view p+1 show the same card, shuffledIndices[p], so each
		// label stays under its picture.
		pictureCard1.setImageDrawable(loadDrawable(pictureNames[shuffledIndices[0]]));
		pictureCard2.setImageDrawable(loadDrawable(pictureNames[shuffledIndices[1]]));
		pictureCard3.setImageDrawable(loadDrawable(pictureNames[shuffledIndices[2]]));
		pictureCard4.setImageDrawable(loadDrawable(pictureNames[shuffledIndices[3]]));

		labelView1.setImageDrawable(loadDrawable(labelNames[shuffledIndices[0]]));
		labelView2.setImageDrawable(loadDrawable(labelNames[shuffledIndices[1]]));
		labelView3.setImageDrawable(loadDrawable(labelNames[shuffledIndices[2]]));
		labelView4.setImageDrawable(loadDrawable(labelNames[shuffledIndices[3]]));

	}

	private void positionPictureView(View view, int position) {
		videoBiz.setViewPosition(view, position, EbookGameLayout.GAME016_POSITIONS, scaleX, scaleY, 0, 0, 1.0f);
	}

	private void positionLabelView(View view, int position) {
		videoBiz.setViewPosition(view, position, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
	}

	/**
	 * Releases any earlier effect player before creating a new one, so only one effect or
	 * narration plays at a time; prepare is synchronous, and any exception is printed and
	 * swallowed, leaving that sound silent.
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
			// Completion and error listeners are attached after start and each holds this
			// activity.
			effectPlayer.setOnCompletionListener(new Game016CompletionListener(this));
			effectPlayer.setOnErrorListener(new Game016ErrorListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same pattern as playEffect but looping; it is called from onResume, so each resume releases
	 * the old player and starts the track from the beginning.
	 */
	private void playBgMusic(String filePath) {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(filePath);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the slot whose cardIndices entry equals shuffledIndices[shuffledCard], or -1 if none
	 * does. If getList returned {2,0,3,1}, indexOfCard(0) finds 2 equal to cardIndices[2] and
	 * returns 2, so the first picture belongs in dropSlot3.
	 */
	private int indexOfCard(int shuffledCard) {
		int i = -1;
		if (shuffledIndices[shuffledCard] == cardIndices[0]) {
			i = 0;
		} else if (shuffledIndices[shuffledCard] == cardIndices[1]) {
			i = 1;
		} else if (shuffledIndices[shuffledCard] == cardIndices[2]) {
			i = 2;
		} else if (shuffledIndices[shuffledCard] == cardIndices[3]) {
			i = 3;
		} else {
			i = -1;
		}
		return i;
	}

	/**
	 * Counts completed matches, incremented once per card in onCardMatched.
	 */
	int matchCount = 0;

	/**
	 * index is the picture position 0 to 3. With order {2,0,3,1}, index 0 fills dropSlot3 with
	 * eg016_card_3 and plays eg0016_paint.mp3 from path_reaEbook01.
	 */
	private void onCardMatched(int index) {
		
		if (shuffledIndices[index] == cardIndices[0]) {
			dropSlot1.setImageDrawable(loadDrawable(cardNames[cardIndices[0]]));
		} else if (shuffledIndices[index] == cardIndices[1]) {
			dropSlot2.setImageDrawable(loadDrawable(cardNames[cardIndices[1]]));
		} else if (shuffledIndices[index] == cardIndices[2]) {
			dropSlot3.setImageDrawable(loadDrawable(cardNames[cardIndices[2]]));
		} else if (shuffledIndices[index] == cardIndices[3]) {
			dropSlot4.setImageDrawable(loadDrawable(cardNames[cardIndices[3]]));
		}

		matchCount++;
		playEffect(ConstantEbook.path_reaEbook01 + soundNames[shuffledIndices[index]] + ".mp3");
	}

	/**
	 * Drops every drawable reference on destroy, including the slot images set during play, so the
	 * views stop holding the bitmaps read from storage.
	 */
	private void releaseImages() {
		rootLayout.setBackgroundDrawable(null);
		backButton.setBackgroundResource(0);
		arrow.setImageDrawable(null);
		bottomTile1.setImageDrawable(null);
		bottomTile2.setImageDrawable(null);
		bottomTile3.setImageDrawable(null);
		bottomTile4.setImageDrawable(null);
		pictureCard1.setImageDrawable(null);
		pictureCard2.setImageDrawable(null);
		pictureCard3.setImageDrawable(null);
		pictureCard4.setImageDrawable(null);
		labelView1.setImageDrawable(null);
		labelView2.setImageDrawable(null);
		labelView3.setImageDrawable(null);
		labelView4.setImageDrawable(null);
		dropSlot1.setImageDrawable(null);
		dropSlot2.setImageDrawable(null);
		dropSlot3.setImageDrawable(null);
		dropSlot4.setImageDrawable(null);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitGame();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebook_game16);

		// initGame must precede initViews: it sets imagePath, videoBiz, shuffledIndices and the
		// scale factors that initViews uses.
		initGame();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseImages();
		// stopAllMusic may already have run through exitGame or finishLevel; its null checks make
		// a repeat call do nothing.
		stopAllMusic();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is consumed and ends the game, releasing both players before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears keep-screen-on while the game is not in the foreground.
		getWindow().getDecorView().setKeepScreenOn(false);

		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// 播放背景音乐
		playBgMusic(EbookPath.ebookGameBgPath());

		// Resumes the effect paused in onPause; on the first resume the narration is still
		// playing, so start leaves it running. Exceptions here are ignored.
		try {
			if (effectPlayer != null) {
				effectPlayer.start();
			}
		} catch (Exception ex) {

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Passes only when no card is locked or this is the locked card; events on other cards are
		// dropped yet still reported as consumed by the return below.
		if ((touchedViewId == 0 || touchedViewId == v.getId())) {

			// Runs on every event, so the card is brought to front and its target recomputed on
			// down, move and up alike.
			selectPicture(v);

			switch (event.getAction()) {

			// 按下
			case MotionEvent.ACTION_DOWN:
				touchOffsetX = event.getX();
				touchOffsetY = event.getY();
				touchViewWidth = v.getWidth();
				touchViewHeight = v.getHeight();
				break;

			// 抬起
			case MotionEvent.ACTION_CANCEL:
			// Cancel shares the release path but can never score, since a match needs ACTION_UP.
			case MotionEvent.ACTION_UP:
				int[] location = new int[2];
				Rect r1 = new Rect();

				// r1 becomes the visible screen rectangle of the touched card's own slot; an
				// invalid index falls back to dropSlot1 just to fill r1 and then takes the
				// snap-home branch below.
				if (touchedIndex == 0) {
					dropSlot1.getLocationOnScreen(location);
					dropSlot1.getGlobalVisibleRect(r1);
				} else if (touchedIndex == 1) {
					dropSlot2.getLocationOnScreen(location);
					dropSlot2.getGlobalVisibleRect(r1);
				} else if (touchedIndex == 2) {
					dropSlot3.getLocationOnScreen(location);
					dropSlot3.getGlobalVisibleRect(r1);
				} else if (touchedIndex == 3) {
					dropSlot4.getLocationOnScreen(location);
					dropSlot4.getGlobalVisibleRect(r1);
				} else {
					dropSlot1.getLocationOnScreen(location);
					dropSlot1.getGlobalVisibleRect(r1);
				}
				Rect r2 = new Rect();
				v.getGlobalVisibleRect(r2);
				if (touchedIndex == 0 || touchedIndex == 1 || touchedIndex == 2 || touchedIndex == 3) {
					// Any overlap between the card's visible rectangle and its slot's counts as a
					// hit; full containment is not required.
					if (event.getAction() == MotionEvent.ACTION_UP && Rect.intersects(r1, r2)) {
						animateBackToSlot(v, dragX, dragY);
					} else {
						// On a miss the card returns to its home table position and the lock is
						// released so any card can be dragged next.
						switch (v.getId()) {
						case R.id.imageview_pic1:
							positionPictureView(pictureCard1, 5);
							break;
						case R.id.imageview_pic2:
							positionPictureView(pictureCard2, 6);
							break;
						case R.id.imageview_pic3:
							positionPictureView(pictureCard3, 7);
							break;
						case R.id.imageview_pic4:
							positionPictureView(pictureCard4, 8);
							break;
						}
						touchedViewId = 0;
					}
				} else {
					switch (v.getId()) {
					case R.id.imageview_pic1:
						positionPictureView(pictureCard1, 5);
						break;
					case R.id.imageview_pic2:
						positionPictureView(pictureCard2, 6);
						break;
					case R.id.imageview_pic3:
						positionPictureView(pictureCard3, 7);
						break;
					case R.id.imageview_pic4:
						positionPictureView(pictureCard4, 8);
						break;
					}
					touchedViewId = 0;
				}

				break;

			// 拖动
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates minus the in-card offset, with a further 25 dip taken off
				// the vertical position.
				dragX = (int) (event.getRawX() - touchOffsetX);
				dragY = (int) (event.getRawY() - dipToPixels(context, 25) - touchOffsetY);
				// Only the right and bottom edges are clamped. With width 1280 and a card 200
				// wide, raw x 1250 with offset 50 gives 1200, clamped to 1080.
				if (dragX + touchViewWidth > width) {
					dragX = width - touchViewWidth;
				}
				if (dragY + touchViewHeight > height) {
					dragY = height - touchViewHeight;
				}
				// Moves the card by replacing its layout params with its size and absolute
				// position.
				v.setLayoutParams(LayoutParameters.setViewPositionParams(touchViewWidth, touchViewHeight, dragX, dragY));

				break;

			}
		}
		// Always consuming keeps the following move and up events coming to this listener.
		return true;
	}

	/**
	 * Records the locked view and looks up its target slot; pictureCard n maps to
	 * indexOfCard(n-1).
	 */
	private void selectPicture(View v) {
		touchedViewId = v.getId();
		touchedIndex = -1;
		if (v == pictureCard1) {
			pictureCard1.bringToFront();
			touchedIndex = indexOfCard(0);
		} else if (v == pictureCard2) {
			pictureCard2.bringToFront();
			touchedIndex = indexOfCard(1);
		} else if (v == pictureCard3) {
			pictureCard3.bringToFront();
			touchedIndex = indexOfCard(2);
		} else if (v == pictureCard4) {
			pictureCard4.bringToFront();
			touchedIndex = indexOfCard(3);
		}
	}

	/**
	 * Animates from the drop point toward the slot; each delta is the slot's screen location plus
	 * half the card's size minus the drag position. A slot at (100, 80), a card 200 by 150 and a
	 * drop at (600, 400) give dx = 100 + 100 - 600 = -400 and dy = 80 + 75 - 400 = -245.
	 */
	private void animateBackToSlot(View v, float xin, float yin) {
		int[] location = new int[2];

		if (touchedIndex == 0) {
			dropSlot1.getLocationOnScreen(location);
		} else if (touchedIndex == 1) {
			dropSlot2.getLocationOnScreen(location);
		} else if (touchedIndex == 2) {
			dropSlot3.getLocationOnScreen(location);
		} else if (touchedIndex == 3) {
			dropSlot4.getLocationOnScreen(location);
		}

		if (touchedIndex == 0 || touchedIndex == 1 || touchedIndex == 2 || touchedIndex == 3) {

			// Started alongside the 400 ms animation; touchedViewId is still set, so no other card
			// can be dragged meanwhile.
			startWorkerThread();
			TranslateAnimation translateAnimation = new TranslateAnimation(0, location[0] + v.getWidth() / 2 - xin, 0, location[1] + v.getHeight() / 2 - yin);
			translateAnimation.setInterpolator(new LinearInterpolator());
			translateAnimation.setDuration(400);
			v.startAnimation(translateAnimation);
			// Fill-after keeps the card drawn at the animation's end until completeMatch clears
			// it.
			translateAnimation.setFillAfter(true);
		}
	}

	private void startWorkerThread() {
		new Thread(new Game016DelayRunnable(this)).start();
	}

	/**
	 * Maps the locked view to its picture position, completes that match and releases the lock;
	 * with no locked card it only resets touchedViewId.
	 */
	final void resetTouchedPicture() {
		if (touchedViewId == R.id.imageview_pic1) {
			completeMatch(pictureCard1, 0);
		} else if (touchedViewId == R.id.imageview_pic2) {
			completeMatch(pictureCard2, 1);
		} else if (touchedViewId == R.id.imageview_pic3) {
			completeMatch(pictureCard3, 2);
		} else if (touchedViewId == R.id.imageview_pic4) {
			completeMatch(pictureCard4, 3);
		}
		touchedViewId = 0;
	}

	/**
	 * Hiding and disabling the picture takes it out of play, so it receives no further touches and
	 * cannot match again.
	 */
	private void completeMatch(ImageView picture, int index) {
		onCardMatched(index);
		picture.clearAnimation();
		picture.setVisibility(View.GONE);
		picture.setEnabled(false);
	}

	private void exitGame() {
		stopAllMusic();
		finish();
	}

	/**
	 * Releases without stopping; each player is nulled so later calls and onResume's effect check
	 * skip it.
	 */
	private void stopAllMusic() {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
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
	 * Ends the round: releases audio, opens EbookFinishActivity with the level extra set to 162,
	 * and closes this activity.
	 */
	final void finishLevel() {
		stopAllMusic();

		Intent intent = new Intent(context, EbookFinishActivity.class);
		intent.putExtra("level", 162);
		startActivity(intent);

		finish();
	}

	/**
	 * Built when the activity instance is constructed and kept for its lifetime; package-private,
	 * so classes in the same package can reach it.
	 */
	Handler handler = new Game016Handler(this);

}
