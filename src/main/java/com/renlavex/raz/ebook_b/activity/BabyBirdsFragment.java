/*
 * Runs a drag-and-match game in which five bottom cards, arranged by shuffledOrder, must each be
 * dropped onto the top slot whose image they match. onTouch moves the dragged card. A hit starts a
 * worker thread that posts message 0 to BabyBirdsHandler, which calls handleCardClick to hide the
 * card. That posts message 1, on which the handler reveals the slot and shows and plays its
 * sentence. After the fifth match, FinishDelayRunnable posts message 3 to end the game, and sound
 * requests from worker threads go through the synchronized playSound, which stays silent after
 * releasePlayer.
 */
package com.renlavex.raz.ebook_b.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.RegionLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Arrays;

public class BabyBirdsFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Ratios of the real screen to a 1280x720 design size, set in initScreen and passed by
	 * placeView on every call.
	 */
	private float scaleX = 1f, scaleY = 1f;
	private View rootView;
	private RelativeLayout rootLayout;
	private ImageView replayButton;
	private ImageView cardSlot0, cardSlot1, cardSlot2, cardSlot3, cardSlot4;
	private ImageView bottomSlot0, bottomSlot1, bottomSlot2, bottomSlot3,
			bottomSlot4;
	ImageView sentenceView;

	private int screenWidth, screenHeight;
	private int viewWidth, viewHeight;
	private Context hostActivity;
	private VideoBiz videoBiz;
	
	/**
	 * Indexed by top slot: slot i loads baby_birds_card_<cardNames[i]>_bg, later
	 * baby_birds_card_<cardNames[i]>, and a bottom card with the same name belongs to slot i.
	 */
	String[] cardNames = { "three", "two", "one", "zero", "mama" };
	/**
	 * Also indexed by top slot; slots 1 and 2 share one sentence.
	 */
	String[] sentenceNames = { "three", "one", "one", "last_bird", "mama_rest" };
	/**
	 * Static so BabyBirdsHandler can read it; initScreen sets it from
	 * BaseCommon.pathLevelBGameImages.
	 */
	static String imageDir;

	private int[] positions = new int[] { 0, 1, 2, 3, 4 };
	/**
	 * shuffledOrder[i] is the top slot whose card bottom view i shows.
	 */
	private int[] shuffledOrder;
	private ImageView[] cardViews;
	private ImageView[] bottomViews;

	/**
	 * Screen position of the dragged card, recomputed on each move.
	 */
	private int dragX, dragY;
	private float touchDownX, touchDownY;
	private MediaPlayer mediaPlayer = null;
	/**
	 * Id of the bottom card being dragged, or 0 when none; it blocks touches on other cards and is
	 * cleared on a miss, a cancel, or in handleCardClick after a hit.
	 */
	private int touchedViewId = 0;
	/**
	 * Top slot the dragged card belongs to, or -1.
	 */
	private int activeSlot = -1;

	private boolean soundStopped = false;

	/**
	 * Matched cards so far; the game ends once it reaches 5.
	 */
	int completedCount;
	/**
	 * Slot of the last revealed sentence, -1 until the first match.
	 */
	int selectedIndex = -1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before initViews, because placeView needs videoBiz, the scale factors and
		// imageDir.
		initScreen();
		rootView = inflater.inflate(R.layout.baby_birds_layout, container,
				false);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Plays the intro on every resume, after a 300 ms delay on a worker thread.
		playIntroSound();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onClick(View v) {
		// Replay does nothing until a first match has set selectedIndex.
		if (v == replayButton && selectedIndex != -1) {
			playSentence(selectedIndex);
		}

	}

	private void initViews() {
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main);
		replayButton = (ImageView) rootView
				.findViewById(R.id.replay_baby_birds);

		cardSlot0 = (ImageView) rootView.findViewById(R.id.card_slot_0);
		cardSlot1 = (ImageView) rootView.findViewById(R.id.card_slot_1);
		cardSlot2 = (ImageView) rootView.findViewById(R.id.card_slot_2);
		cardSlot3 = (ImageView) rootView.findViewById(R.id.card_slot_3);
		cardSlot4 = (ImageView) rootView.findViewById(R.id.card_slot_4);
		bottomSlot0 = (ImageView) rootView.findViewById(R.id.bottom_slot_0);
		bottomSlot1 = (ImageView) rootView.findViewById(R.id.bottom_slot_1);
		bottomSlot2 = (ImageView) rootView.findViewById(R.id.bottom_slot_2);
		bottomSlot3 = (ImageView) rootView.findViewById(R.id.bottom_slot_3);
		bottomSlot4 = (ImageView) rootView.findViewById(R.id.bottom_slot_4);
		sentenceView = (ImageView) rootView.findViewById(R.id.baby_birds_sentence_image);
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
				"baby_birds_bg"));

		// Must be built before setupCards, which reads it for the bottom images.
		shuffledOrder = BaseCommon.getList(positions);
		setupCards();
		replayButton.setOnClickListener(this);
	}

	private void setupCards() {
		// Regions in RegionLayouts.balloonRects are 0 for the replay button, 1 to 5 for top slots,
		// 6 to 10 for bottom cards and 11 for the sentence image.
		placeView(replayButton, 0);
		replayButton.setImageResource(R.drawable.btn_tape);

		cardViews = new ImageView[] { cardSlot0, cardSlot1, cardSlot2,
				cardSlot3, cardSlot4 };
		for (int i = 0; i < cardViews.length; i++) {
			ImageView cell = cardViews[i];
			placeView(cell, 1 + i);
			cell.setImageDrawable(CommonBitmap.drawableChange(imageDir,
					"baby_birds_card_" + cardNames[i] + "_bg"));
		}
		
		// bottom cards are draggable and shown in shuffled order
		bottomViews = new ImageView[] { bottomSlot0, bottomSlot1, bottomSlot2,
				bottomSlot3, bottomSlot4 };
		for (int i = 0; i < bottomViews.length; i++) {
			ImageView cell = bottomViews[i];
			placeView(cell, 1 + 5 + i);
			cell.setOnTouchListener(this);
			// Example: if shuffledOrder[1] is 4, bottom view 1 shows the mama card and belongs to
			// top slot 4.
			cell.setImageDrawable(CommonBitmap.drawableChange(imageDir,
					"baby_birds_bottom_" + cardNames[shuffledOrder[i]]));
		}
		
		placeView(sentenceView, 11);
		
	}

	private void initScreen() {
		videoBiz = new VideoBiz();
		selectedIndex = -1;
		completedCount = 0;
		soundStopped = false;
		imageDir = BaseCommon.pathLevelBGameImages;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) hostActivity).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Example: a 1920x1080 screen gives 1.5 on both axes.
		scaleX = screenWidth / 1280f;
		scaleY = screenHeight / 720f;
	}

	private void playIntroSound() {
		new Thread(new IntroSoundRunnable(this)).start();
	}

	private void placeView(View target, int regionIndex) {
		videoBiz.setViewPosition(target, regionIndex,
				RegionLayouts.balloonRects, scaleX, scaleY, 0, 0, 1f);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// only one card can be dragged at a time
		if (touchedViewId != 0 && touchedViewId != v.getId()) {
			// Consumes the event without moving the other card.
			return true;
		}
		// Runs on every event, so touchedViewId and activeSlot always refer to the card under the
		// finger.
		selectView(v);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Finger offset inside the card, subtracted while moving so the card does not jump.
			touchDownX = event.getX();
			touchDownY = event.getY();
			viewWidth = v.getWidth();
			viewHeight = v.getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw position minus the inner offset, shifted up a further 25 dp; only the right and
			// bottom edges are clamped. Example: 1280 px screen, 200 px card, raw x 1250 and
			// offset 50 give 1200, clamped to 1080.
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - dpToPx(hostActivity, 25)
					- touchDownY);
			if (dragX + viewWidth > screenWidth) {
				dragX = screenWidth - viewWidth;
			}
			if (dragY + viewHeight > screenHeight) {
				dragY = screenHeight - viewHeight;
			}
			v.setLayoutParams(LayoutParameters.setViewPositionParams(
					viewWidth, viewHeight, dragX, dragY));
			break;
		case MotionEvent.ACTION_UP:
			// A hit leaves touchedViewId set, so other cards stay blocked until handleCardClick
			// clears it.
			boolean dropped = dropInSlot(v);
			if (dropped) {
				checkDrop(v, dragX, dragY);
				break;
			}
			resetView(v);
			touchedViewId = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			// Drag taken away: back to its home region
			placeView(v, 6 + Arrays.asList(bottomViews).indexOf(v));
			touchedViewId = 0;
			break;
		}
		return true;
	}

	/**
	 * Records the dragged card and looks up its target slot; a view outside bottomViews leaves
	 * activeSlot at -1.
	 */
	private void selectView(View v) {
		touchedViewId = v.getId();
		activeSlot = -1;
		if (v == bottomSlot0) {
			activateSlot(bottomSlot0, 0);
		} else if (v == bottomSlot1) {
			activateSlot(bottomSlot1, 1);
		} else if (v == bottomSlot2) {
			activateSlot(bottomSlot2, 2);
		} else if (v == bottomSlot3) {
			activateSlot(bottomSlot3, 3);
		} else if (v == bottomSlot4) {
			activateSlot(bottomSlot4, 4);
		}
	}

	private void activateSlot(ImageView slot, int slotIndex) {
		// Draws the dragged card over its siblings.
		slot.bringToFront();
		activeSlot = findPosition(slotIndex);
	}

	/**
	 * True only when the card's visible screen rectangle overlaps that of its own target slot;
	 * overlapping any other slot does not count, and activeSlot -1 always gives false.
	 */
	private boolean dropInSlot(View v) {
		int[] locations = new int[2];
		Rect cardRect = null;
		Rect dragRect = new Rect();
		
		if (activeSlot == 0) {
			cardSlot0.getLocationOnScreen(locations);
			cardRect = new Rect();
			cardSlot0.getGlobalVisibleRect(cardRect);
		} else if (activeSlot == 1) {
			cardSlot1.getLocationOnScreen(locations);
			cardRect = new Rect();
			cardSlot1.getGlobalVisibleRect(cardRect);
		} else if (activeSlot == 2) {
			cardSlot2.getLocationOnScreen(locations);
			cardRect = new Rect();
			cardSlot2.getGlobalVisibleRect(cardRect);
		} else if (activeSlot == 3) {
			cardSlot3.getLocationOnScreen(locations);
			cardRect = new Rect();
			cardSlot3.getGlobalVisibleRect(cardRect);
		} else if (activeSlot == 4) {
			cardSlot4.getLocationOnScreen(locations);
			cardRect = new Rect();
			cardSlot4.getGlobalVisibleRect(cardRect);
		} else {
			cardSlot0.getLocationOnScreen(locations);
			cardRect = new Rect();
			cardSlot0.getGlobalVisibleRect(cardRect);
		}
		
		v.getGlobalVisibleRect(dragRect);
		return activeSlot >= 0 && Rect.intersects(cardRect, dragRect);
	}

	/**
	 * Calls MediaCommon.playFuxiError and returns the card to region 6 to 10 by its bottom index.
	 */
	private void resetView(View v) {
		MediaCommon.playFuxiError(hostActivity);
		if(v == bottomSlot0){
			placeView(bottomSlot0, 6);
		} else if(v == bottomSlot1){
			placeView(bottomSlot1, 7);
		} else if(v == bottomSlot2){
			placeView(bottomSlot2, 8);
		} else if(v == bottomSlot3){
			placeView(bottomSlot3, 9);
		} else if(v == bottomSlot4){
			placeView(bottomSlot4, 10);
		} 
	}

	private void checkDrop(View v, float x, float y) {
		int[] locations = new int[2];
		if (activeSlot >= 0) {
			cardViews[activeSlot].getLocationOnScreen(locations);
		}
		if (activeSlot >= 0) {
			sendViewMessage(v);
		}
	}

	private void sendViewMessage(View v) {
		// Posts from a worker thread, so the match is handled later by BabyBirdsHandler and not
		// inside the touch event.
		new Thread(new SendViewRunnable(this, v)).start();
	}

	// maps a bottom card to the index of the card slot it belongs to
	private int findPosition(int slotIndex) {
		// Returns shuffledOrder[slotIndex] when it lies in 0 to 4, otherwise -1; example:
		// shuffledOrder[2] = 3 gives 3.
		for (int i = 0; i < positions.length; i++) {
			if (i == shuffledOrder[slotIndex]) {
				return i;
			}
		}
		return -1;
	}

	public static int dpToPx(Context ctx, float dp) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5 + 0.5, truncated to 38.
		return (int) (dp * scale + 0.5f);
	}

	private void postCardMessage(ImageView cardView, int slotIndex) {
		// The worker thread posts message 1, which reveals the slot.
		new Thread(new SendCardRunnable(this, cardView, slotIndex)).start();
	}

	/**
	 * Created with the fragment and bound to that thread's looper; worker threads post to it.
	 */
	final Handler handler = new BabyBirdsHandler(this);

	/**
	 * Synchronized with releasePlayer so a worker thread cannot start a sound while the player is
	 * being released; the player returned by ActivityBiz.playSoundMusic replaces the field.
	 */
	synchronized void playSound(String path) {
		if (soundStopped) {
			return;
		}
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}

	void playSentence(int num) {
		// num must be 0 to 4.
		String path = BaseCommon.pathLevelBGame + "baby_birds_" + sentenceNames[num] + ".mp3";
		playSound(path);
	}

	/**
	 * Handles message 0: it picks the bottom index from touchedViewId, hides that card, counts the
	 * match and unblocks dragging. The count rises before message 1 is handled, since that message
	 * waits until this call returns.
	 */
	final void handleCardClick(View v) {
		if (touchedViewId == R.id.bottom_slot_0) {
			hideCard((ImageView)v, 0);
		} else if (touchedViewId == R.id.bottom_slot_1) {
			hideCard((ImageView)v, 1);
		} else if (touchedViewId == R.id.bottom_slot_2) {
			hideCard((ImageView)v, 2);
		} else if (touchedViewId == R.id.bottom_slot_3) {
			hideCard((ImageView)v, 3);
		} else if (touchedViewId == R.id.bottom_slot_4) {
			hideCard((ImageView)v, 4);
		} 
		completedCount++;
		touchedViewId = 0;
	}

	private void hideCard(ImageView target, int top) {
		// cardViews[shuffledOrder[top]] and activeSlot name the same slot; afterwards the card is
		// removed from layout and disabled so it cannot be dragged again.
		postCardMessage(cardViews[shuffledOrder[top]], activeSlot);
		target.clearAnimation();
		target.setVisibility(View.GONE);
		target.setEnabled(false);
	}

	final void scheduleFinish() {
		// The worker thread waits 2.2 s, then posts message 3, which ends the game.
		new Thread(new FinishDelayRunnable(this)).start();
	}

	private synchronized void releasePlayer() {
		// Errors from stop or release are printed and ignored.
		try {
			// Set whether or not a player existed, so later delayed sounds are skipped.
			soundStopped = true;
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
