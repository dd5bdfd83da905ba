/*
 * Runs a drag-and-match word game: four cards and four draggable slots show the same four words in
 * two separately shuffled orders, and the player drags each slot onto the card with its word.
 * onTouch moves a slot and, on release, tests whether it overlaps the matching card. A hit passes
 * through ViewUpdateTask and CardSelectTask so that the handler hides the slot, reveals the card,
 * shows its sentence and plays its clip. touchedViewId locks input to one slot from its first
 * touch until the drop is handled or the slot snaps back. After four matches the handler schedules
 * the game's finish three seconds later.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.R;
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

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.RegionLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Arrays;

public class YouCanGoFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
	private Context							context;
	private View								rootView;
	private RelativeLayout					rootLayout;
	/**
	 * Ratios of the screen to a 1280 by 720 layout, set in initDisplay and passed to each
	 * placeView call.
	 */
	private float								scaleX				= 1f;
	private float								scaleY				= 1f;
	private int								screenWidth;
	private int								screenHeight;
	private VideoBiz						videoBiz;
	/**
	 * Indexed by the values in cardOrder and bottomOrder; image and clip names are built from
	 * these words.
	 */
	String[]									words				= { "across", "around",
			"through", "under"								};
	ImageView								sentenceView;
	private ImageView						card1View;
	private ImageView						card2View;
	private ImageView						card3View;
	private ImageView						card4View;
	private ImageView						bottom1View;
	private ImageView						bottom2View;
	private ImageView						bottom3View;
	private ImageView						bottom4View;
	private ImageView						slot1View;
	private ImageView						slot2View;
	private ImageView						slot3View;
	private ImageView						slot4View;
	/**
	 * Maps a screen position to a word index; shuffleCards draws this and cardOrder separately.
	 */
	private int[]							bottomOrder;
	int[]									cardOrder;
	/**
	 * Position indices 0 to 3, shuffled to make both orders and walked by findSlotIndex.
	 */
	private int[]							indexList			= { 0, 1, 2, 3 };
	private MediaPlayer						player				= null;
	/**
	 * Id of the slot being dragged, or 0 when none is; onTouch ignores other slots while it is
	 * set.
	 */
	private int								touchedViewId		= 0;
	/**
	 * Touch-down point inside the slot, subtracted from raw coordinates so the slot keeps its
	 * offset under the finger.
	 */
	private float								touchDownX;
	private float								touchDownY;
	private int								dragX;
	private int								dragY;
	private int								viewWidth;
	private int								viewHeight;
	/**
	 * Card position holding the touched slot's word, or -1 when none is found.
	 */
	private int								selectedIndex		= -1;
	private ImageView[]						slotViews;
	private ImageView[]						cardViews;
	private ImageView[]						bottomViews;
	/**
	 * Once true, playSound does nothing, so sound tasks still sleeping after onDestroy start no
	 * new audio.
	 */
	private boolean							soundStopped		= false;
	/**
	 * Static so the handler can build image names from it.
	 */
	static String								imagePath;
	/**
	 * Built with the fragment, so messages are handled on the looper of the thread that
	 * constructed it.
	 */
	Handler									handler				= new YouCanGoHandler(
			YouCanGoFragment.this);
	/**
	 * Slots matched since the last shuffle; the handler schedules the finish once it reaches 4.
	 */
	int										matchedCount		= 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Must run before findViews, which positions views with the scale factors set here.
		initDisplay();

		rootView = inflater.inflate(R.layout.you_can_go, container, false);
		findViews();

		return rootView;
	}

	private void initDisplay() {
		soundStopped = false;
		videoBiz = new VideoBiz();
		imagePath = BaseCommon.pathLevelBGameImages;

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// For example, a 1920 by 1080 screen gives 1.5 on both axes.
		scaleX = screenWidth / 1280f;
		scaleY = screenHeight / 720f;
	}

	private void findViews() {

		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
		sentenceView = (ImageView) rootView.findViewById(R.id.iv_sentence);
		card1View = (ImageView) rootView.findViewById(R.id.iv_card_1);
		card2View = (ImageView) rootView.findViewById(R.id.iv_card_2);
		card3View = (ImageView) rootView.findViewById(R.id.iv_card_3);
		card4View = (ImageView) rootView.findViewById(R.id.iv_card_4);
		
		bottom1View = (ImageView) rootView.findViewById(R.id.iv_bottom_1);
		bottom2View = (ImageView) rootView.findViewById(R.id.iv_bottom_2);
		bottom3View = (ImageView) rootView.findViewById(R.id.iv_bottom_3);
		bottom4View = (ImageView) rootView.findViewById(R.id.iv_bottom_4);
		slot1View = (ImageView) rootView.findViewById(R.id.iv_slot_1);
		slot2View = (ImageView) rootView.findViewById(R.id.iv_slot_2);
		slot3View = (ImageView) rootView.findViewById(R.id.iv_slot_3);
		slot4View = (ImageView) rootView.findViewById(R.id.iv_slot_4);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "you_can_go_bg"));
		
		setupCards();
	}

	private void setupCards() {
		// Region 0 holds the sentence, 1 to 4 the cards and 5 to 8 the bottom images; slots reuse
		// regions 5 to 8 so each sits over its bottom image.
		placeView(sentenceView, 0);
		cardViews = new ImageView[4];
		cardViews[0] = card1View;
		cardViews[1] = card2View;
		cardViews[2] = card3View;
		cardViews[3] = card4View;
		for (int i = 0; i < cardViews.length; i++) {
			placeView(cardViews[i], i + 1);
		}

		bottomViews = new ImageView[4];
		bottomViews[0] = bottom1View;
		bottomViews[1] = bottom2View;
		bottomViews[2] = bottom3View;
		bottomViews[3] = bottom4View;
		for (int i = 0; i < bottomViews.length; i++) {
			placeView(bottomViews[i], i + 5);
		}

		slotViews = new ImageView[4];
		slotViews[0] = slot1View;
		slotViews[1] = slot2View;
		slotViews[2] = slot3View;
		slotViews[3] = slot4View;
		// Needs all three arrays filled first, since it reads each by position.
		shuffleCards();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The intro is restarted on every resume, not only the first.
		playIntroSound();
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			if (player != null) {
				// Only pauses; the player is stopped and released in onDestroy.
				player.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSound();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While one slot is dragged, events from other slots are dropped, though returning true
		// still consumes them.
		if ((touchedViewId == 0) || (touchedViewId == v.getId())) {
			// Recomputes selectedIndex on every event, so the match target is known at release.
			selectSlot(v);

			switch (event.getAction()) {
				// ACTION_DOWN: remember the finger offset and the slot's size for the drag.
				case 0:
					touchDownX = event.getX();
					touchDownY = event.getY();
					viewWidth = v.getWidth();
					viewHeight = v.getHeight();
					break;

				// ACTION_UP: the drop counts only when the matching card's visible rectangle
				// overlaps the slot's; card1 is measured when selectedIndex is -1, but that case
				// is rejected anyway.
				case 1:
					int[] cardLocation = new int[2];
					Rect cardRect = new Rect();
					if (selectedIndex == 0) {
						card1View.getLocationOnScreen(cardLocation);
						card1View.getGlobalVisibleRect(cardRect);
					} else if (selectedIndex == 1) {
						card2View.getLocationOnScreen(cardLocation);
						card2View.getGlobalVisibleRect(cardRect);

					} else if (selectedIndex == 2) {
						card3View.getLocationOnScreen(cardLocation);
						card3View.getGlobalVisibleRect(cardRect);

					} else if (selectedIndex == 3) {
						card4View.getLocationOnScreen(cardLocation);
						card4View.getGlobalVisibleRect(cardRect);
					} else {
						card1View.getLocationOnScreen(cardLocation);
						card1View.getGlobalVisibleRect(cardRect);
					}
					Rect playRect = new Rect();
					v.getGlobalVisibleRect(playRect);
					if ((selectedIndex >= 0) && (Rect.intersects(cardRect, playRect))) {
						// The lock stays set until the handler runs onCardDropped, so no other
						// slot can change selectedIndex before hideCard reads it.
						checkCardDrop(v, dragX, dragY);
					} else {
						// A miss plays the error sound, puts the slot back over its bottom image
						// and frees the lock.
						MediaCommon.playFuxiError(context);
						if (v == slot1View) {
							placeView(slot1View, 5);
						} else if (v == slot2View) {
							placeView(slot2View, 6);
						} else if (v == slot3View) {
							placeView(slot3View, 7);
						} else if (v == slot4View) {
							placeView(slot4View, 8);
						}
						touchedViewId = 0;
					}
					break;

				// ACTION_MOVE: the slot's top-left corner follows the finger, raised by 25 dp, and
				// is clamped only at the right and bottom screen edges.
				case 2:
					dragX = (int) (event.getRawX() - touchDownX);
					dragY = (int) (event.getRawY() - dpToPx(context, 25) - touchDownY);
					// For example, screenWidth 1280, viewWidth 200 and dragX 1200 give dragX 1080.
					if (dragX + viewWidth > screenWidth) {
						dragX = screenWidth - viewWidth;
					}
					if (dragY + viewHeight > screenHeight) {
						dragY = screenHeight - viewHeight;
					}
					v.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidth, viewHeight,
							dragX, dragY));
					break;

				// 3 is cancel: the drag was taken away, so the slot goes back and frees the lock.
				case 3:
					placeView(v, 5 + Arrays.asList(slotViews).indexOf(v));
					touchedViewId = 0;
					break;
			}
		}
		return true;
	}

	// Finds the card position whose word matches the word of the given slot.
	private int findSlotIndex(int key) {
		// Returns -1 when no card holds that word; with bottomOrder {2,0,3,1}, cardOrder {1,3,2,0}
		// and key 0 it seeks word 2 and returns 2.
		for (int i = 0; i < indexList.length; i++) {
			if (cardOrder[i] == bottomOrder[key]) return i;
		}
		return -1;
	}

	public static int dpToPx(Context c, float dp) {
		// Rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5 plus 0.5, so 38.
		return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
	}

	private void selectSlot(final View v) {
		// The first event from any slot claims the lock.
		touchedViewId = v.getId();
		// Reset first so a view that is not a slot leaves no stale match.
		selectedIndex = -1;
		if (v == slot1View) {
			bringCardToFront(slot1View, 0);
		} else if (v == slot2View) {
			bringCardToFront(slot2View, 1);
		} else if (v == slot3View) {
			bringCardToFront(slot3View, 2);
		} else if (v == slot4View) {
			bringCardToFront(slot4View, 3);
		}
	}

	private void checkCardDrop(View slot, float x, float y) {
		int[] cardLocation = new int[2];
		if (selectedIndex >= 0) {
			cardViews[selectedIndex].getLocationOnScreen(cardLocation);
		}
		if (selectedIndex >= 0) {
			// Posted through a worker thread, so the hide and reveal run later as handler messages
			// instead of inside the touch callback.
			postViewUpdate(slot);
		}
	}

	private void postViewUpdate(final View v) {
		new Thread(new ViewUpdateTask(YouCanGoFragment.this, v)).start();
	}

	final void onCardDropped(View slot) {
		// touchedViewId still names the dropped slot here; each branch hides that slot.
		if (touchedViewId == R.id.iv_slot_1) {
			hideCard((ImageView) slot, 0);
		} else if (touchedViewId == R.id.iv_slot_2) {
			hideCard((ImageView) slot, 1);
		} else if (touchedViewId == R.id.iv_slot_3) {
			hideCard((ImageView) slot, 2);
		} else if (touchedViewId == R.id.iv_slot_4) {
			hideCard((ImageView) slot, 3);
		}
		// Raised before message 1 from hideCard can be handled, which the handler's four-match
		// check relies on.
		matchedCount += 1;
		touchedViewId = 0;
	}

	private void hideCard(ImageView slot, int cardIndex) {
		// The card revealed is the one at selectedIndex; the slot is then hidden and disabled so
		// it takes no more drags.
		postCardSelect(cardViews[selectedIndex], selectedIndex);
		slot.clearAnimation();
		slot.setVisibility(View.GONE);
		slot.setEnabled(false);
	}

	private void postCardSelect(ImageView card, int key) {
		new Thread(new CardSelectTask(YouCanGoFragment.this, card, key)).start();
	}

	private void placeView(View v, int id) {
		// Positions v at region id of RegionLayouts.frameRects, scaled by the screen ratios.
		videoBiz.setViewPosition(v, id, RegionLayouts.frameRects, scaleX, scaleY, 0, 0, 1);
	}

	private void bringCardToFront(ImageView card, int key) {
		card.bringToFront();
		selectedIndex = findSlotIndex(key);
	}

	private void playIntroSound() {
		new Thread(new YouCanGoSoundTask(this)).start();
	}

	void playSound(final String path) {
		// Skipped once stopSound has run; initDisplay clears the flag when the view is rebuilt.
		if (!soundStopped) {
			player = ActivityBiz.playSoundMusic(player, path);
		}
	}

	private void stopSound() {
		try {
			if (player != null) {
				player.stop();
				player.release();
				player = null;
				// Set only when a player existed, so a stop before any sound leaves later calls
				// allowed.
				soundStopped = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void shuffleCards() {
		// Also the reshuffle step for handler message 3, so it resets the count and restores each
		// slot that earlier matches hid and disabled.
		matchedCount = 0;
		bottomOrder = BaseCommon.getList(indexList);
		cardOrder = BaseCommon.getList(indexList);
		for (int i = 0; i < slotViews.length; i += 1) {
			// Cards start with their _del image, bottoms with _sel, and slots with the _del bottom
			// image of the same word.
			cardViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "go_card_" + words[cardOrder[i]] + "_del"));
			bottomViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "go_bottom_" + words[bottomOrder[i]] + "_sel"));
			slotViews[i].setOnTouchListener(this);
			placeView(slotViews[i], i + 5);
			slotViews[i].setVisibility(View.VISIBLE);
			slotViews[i].setEnabled(true);
			slotViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "go_bottom_" + words[bottomOrder[i]] + "_del"));
		}
	}

	void scheduleRestart(final boolean again) {
		// In this file it is called only with false, after the fourth match.
		new Thread(new DelayedRestartTask(YouCanGoFragment.this, again)).start();
	}
}
