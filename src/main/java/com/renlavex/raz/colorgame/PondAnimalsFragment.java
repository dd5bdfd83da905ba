/*
 * A drag-and-drop matching game: four animal pictures are dealt onto draggable cards, and each
 * card must be dropped on its animal's target slot. onTouch locks onto one card, moves it with the
 * finger and, on release, tests overlap with that card's slot. A hit reaches onCardFinished
 * through a background thread and the handler, which hides the card, paints the slot and plays its
 * sound; a miss snaps the card home with an error sound. After four hits a delayed message ends
 * the game. Positions scale from a 1280×720 layout, and one reused MediaPlayer is released on
 * destroy.
 */
package com.renlavex.raz.colorgame;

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
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Arrays;

public class PondAnimalsFragment extends Fragment implements View.OnTouchListener,
		View.OnClickListener {

	Context context;
	private View rootView;
	/**
	 * 0 means no card is being dragged; otherwise touches on any other card are swallowed until a
	 * hit, miss or cancel resets it.
	 */
	private int activeViewId = 0;
	/**
	 * Fixed animal order 0 to 3; card images show animals in this order, and slot j is painted
	 * with animal j.
	 */
	private int[] cardOrder = { 0, 1, 2, 3 };
	/**
	 * Entry i is the animal shown on draggable card i, which is also the index of the slot that
	 * card must reach.
	 */
	private int[] shuffledOrder;
	private int selectedSlot = -1;
	/**
	 * Touch point inside the card at touch-down, kept so the card keeps its grab offset while
	 * moving.
	 */
	private float touchDownX;
	private float touchDownY;
	private int viewWidth;
	private int viewHeight;
	private int dragX;
	private int dragY;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Ratios of screen size to the 1280×720 layout; a 1920×1080 screen gives 1.5 for both.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	private VideoBiz videoBiz;
	/**
	 * Background threads post to this handler so that card finishing, refreshing and game end run
	 * on the thread that created the fragment.
	 */
	Handler handler = new PondAnimalsHandler(this);
	private MediaPlayer mediaPlayer = null;
	private int completedCount=0;
	private RelativeLayout backgroundLayout;
	private ImageView cardImage0;
	private ImageView cardImage1;
	private ImageView cardImage2;
	private ImageView cardImage3;
	private ImageView targetSlot0;
	private ImageView targetSlot1;
	private ImageView targetSlot2;
	private ImageView targetSlot3;
	private ImageView bottomBackground0;
	private ImageView bottomBackground1;
	private ImageView bottomBackground2;
	private ImageView bottomBackground3;
	private ImageView draggableCard0;
	private ImageView draggableCard1;
	private ImageView draggableCard2;
	private ImageView draggableCard3;
	private ImageView[] targetSlots;
	private ImageView[] bottomBackgrounds;
	private ImageView[] draggableCards;
	private String[] animalNames = { "one", "two", "three", "four" };
	private String imagePath;
	
	/**
	 * Returns shuffledOrder[slot] when it lies within 0 to 3 and -1 otherwise; with shuffledOrder
	 * {2,0,3,1}, slot 0 gives 2.
	 */
	private int findSlotIndex(int slot) {
		for (int i=0; i<cardOrder.length; i++) {
			if (shuffledOrder[slot]==i)
				return i;
		}
		return -1;
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 25 dp at density 2.0 gives 50.5,
	 * stored as 50.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initGame must run before bindViews, which needs the imagePath, videoBiz and scale
		// factors it sets; context comes from onAttach.
		rootView = inflater.inflate(R.layout.fragment_pond_animals, container, false);
		initGame();
		bindViews();
		return rootView;
	}

	private void initGame() {
		videoBiz = new VideoBiz();
		completedCount = 0;
		imagePath = CommonAfrica.path_gameImages;
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scaleX = ((float) screenWidth / 1280f);
		scaleY = ((float) screenHeight / 720f);

		String soundPath = CommonAfrica.path_game
				+ BaseCommon.mp3Path(context, "pond_animals_prologue.mp3");
		playSound(soundPath);
	}
	
	private void delayedMessage(long delayMillis, int what) {
		new Thread(new PondDelayedMessageRunnable(this, delayMillis, what)).start();
	}
	
	/**
	 * Runs on every touch event: records the view id, clears the previous slot choice and, for one
	 * of the four cards, brings it forward and picks its slot.
	 */
	private void selectCard(View view){
		activeViewId = view.getId();
		selectedSlot = -1;
		if (view == draggableCard0) {
			selectTarget(view, 0);
		} else if (view == draggableCard1) {
			selectTarget(view, 1);
		} else if (view == draggableCard2) {
			selectTarget(view, 2);
		} else if (view == draggableCard3) {
			selectTarget(view, 3);
		}
	}

	/**
	 * Posts the dropped card to the handler only when a slot is chosen; the finishing work then
	 * runs in a later handler message, not inside the touch event.
	 */
	private void checkDrop(View view, float dragX, float dragY) {
		int[] latelocation = new int[2];
		int slot=selectedSlot;
		if (slot>=0 && slot<4) {
			targetSlots[slot].getLocationOnScreen(latelocation);
		}
		if (selectedSlot != -1) {
			postViewMessage(view);
		}
	}

	/**
	 * Places the view at entry cardId of fourCardsLabelsRects, scaled to the screen: 0–3 card
	 * images, 4–7 target slots, 8–11 bottom backgrounds, which are also the draggable cards' home
	 * spots.
	 */
	private void placeCard(View view, int cardId) {
		videoBiz.setViewPosition(view, cardId, ImageLayouts.fourCardsLabelsRects, scaleX,
				scaleY, 0, 0, 1);
	}

	/**
	 * Takes the matched card out of play, shows the animal in its slot and plays that animal's
	 * sound file, all keyed by selectedSlot.
	 */
	private void hideCard(ImageView view) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
		view.setEnabled(false);
		if (selectedSlot != -1) {
			targetSlots[selectedSlot].setImageDrawable(CommonBitmap
					.drawableChange(imagePath, "pond_animals_"+animalNames[selectedSlot]));
		}
		String soundPath = CommonAfrica.path_game
				+ animalNames[selectedSlot] + "_ducks" + ".mp3";
		playSound(soundPath);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While another card is locked, the event is consumed and ignored so only one card moves
		// at a time.
		if (activeViewId != 0 && activeViewId != view.getId()) {
			return true;
		}
		// Called for each event, so selectedSlot is recomputed from this card before the action is
		// handled.
		selectCard(view);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			viewWidth = view.getWidth();
			viewHeight = view.getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			// The card's top-left follows the raw screen point minus the grab offset, lifted by 25
			// dp, then is kept inside the right and bottom edges: screen width 1280 and card width
			// 200 cap x at 1080.
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - dpToPx(context, 25) - touchDownY);
			if (dragX + viewWidth > screenWidth) {
				dragX = screenWidth - viewWidth;
			}
			if (dragY + viewHeight > screenHeight) {
				dragY = screenHeight - viewHeight;
			}

			view.setLayoutParams(LayoutParameters.setViewPositionParams(
					viewWidth, viewHeight, dragX, dragY));
			break;
		case MotionEvent.ACTION_CANCEL:
			// Drag taken away: back to its start position
			placeCard(view, 8 + Arrays.asList(draggableCards).indexOf(view));
			activeViewId = 0;
			break;
		case MotionEvent.ACTION_UP:
			// Only the chosen slot's visible rectangle is read; with no slot chosen it stays empty
			// and the drop counts as a miss.
			int[] location = new int[2];
			Rect targetRect = new Rect();
			int slot=selectedSlot;
			if (slot==0) {
				targetSlot0.getLocationOnScreen(location);
				targetSlot0.getGlobalVisibleRect(targetRect);
			}else if(slot==1){
				targetSlot1.getLocationOnScreen(location);
				targetSlot1.getGlobalVisibleRect(targetRect);
			}else if (slot==2) {
				targetSlot2.getLocationOnScreen(location);
				targetSlot2.getGlobalVisibleRect(targetRect);
			}else if (slot==3) {
				targetSlot3.getLocationOnScreen(location);
				targetSlot3.getGlobalVisibleRect(targetRect);
			}

			Rect itemRect = new Rect();
			view.getGlobalVisibleRect(itemRect);

			// Any overlap with the card's own slot counts as a hit; overlap with another slot does
			// not.
			if (selectedSlot != -1
					&& Rect.intersects(targetRect, itemRect)) {
				checkDrop(view, dragX, dragY);
			} else {
				// Miss: the card returns to the home spot 8–11 that placeAllCards gave it, and the
				// lock is cleared.
				if (view == draggableCard0) {
					placeCard(view, 8);
				} else if (view == draggableCard1) {
					placeCard(view, 9);
				} else if (view == draggableCard2) {
					placeCard(view, 10);
				} else if (view == draggableCard3) {
					placeCard(view, 11);
				}
				// 非来源区域的素材
				MediaCommon.playFuxiError(context);
				activeViewId = 0;
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * ActivityBiz receives the current player and its return value replaces it, so one field
	 * tracks the sound for pause and release.
	 */
	private void playSound(String soundPath) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
	}

	private void bindViews() {
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		cardImage0 = (ImageView) rootView.findViewById(R.id.cardImage0);
		cardImage1 = (ImageView) rootView.findViewById(R.id.cardImage1);
		cardImage2 = (ImageView) rootView.findViewById(R.id.cardImage2);
		cardImage3 = (ImageView) rootView.findViewById(R.id.cardImage3);
		targetSlot0 = (ImageView) rootView.findViewById(R.id.targetSlot0);
		targetSlot1 = (ImageView) rootView.findViewById(R.id.targetSlot1);
		targetSlot2 = (ImageView) rootView.findViewById(R.id.targetSlot2);
		targetSlot3 = (ImageView) rootView.findViewById(R.id.targetSlot3);
		bottomBackground0 = (ImageView) rootView.findViewById(R.id.bottomBackground0);
		bottomBackground1 = (ImageView) rootView.findViewById(R.id.bottomBackground1);
		bottomBackground2 = (ImageView) rootView.findViewById(R.id.bottomBackground2);
		bottomBackground3 = (ImageView) rootView.findViewById(R.id.bottomBackground3);
		draggableCard0 = (ImageView) rootView.findViewById(R.id.draggableCard0);
		draggableCard1 = (ImageView) rootView.findViewById(R.id.draggableCard1);
		draggableCard2 = (ImageView) rootView.findViewById(R.id.draggableCard2);
		draggableCard3 = (ImageView) rootView.findViewById(R.id.draggableCard3);
		
		// setupCards comes after all views are found because it fills the arrays and deals the
		// cards from them.
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "pond_animals_bg"));
		// Card and target setup
		setupCards();
	}
	
	private void postViewMessage(View view) {
		new Thread(new PondPostViewRunnable(this, view)).start();
	}
	
	private void selectTarget(View view, int targetSlotId) {
		view.bringToFront();
		selectedSlot = findSlotIndex(targetSlotId);
	}

	/**
	 * Arrays must be filled before refreshCards, which loops over them; card images then show
	 * animals in the fixed cardOrder.
	 */
	private void setupCards() {
		targetSlots = new ImageView[4];
		bottomBackgrounds = new ImageView[4];
		draggableCards = new ImageView[4];

		targetSlots[0] = targetSlot0;
		targetSlots[1] = targetSlot1;
		targetSlots[2] = targetSlot2;
		targetSlots[3] = targetSlot3;

		bottomBackgrounds[0] = bottomBackground0;
		bottomBackgrounds[1] = bottomBackground1;
		bottomBackgrounds[2] = bottomBackground2;
		bottomBackgrounds[3] = bottomBackground3;

		draggableCards[0] = draggableCard0;
		draggableCards[1] = draggableCard1;
		draggableCards[2] = draggableCard2;
		draggableCards[3] = draggableCard3;

		refreshCards();
		cardImage0.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"pond_animals_card_"+animalNames[cardOrder[0]]));
		cardImage1.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"pond_animals_card_"+animalNames[cardOrder[1]]));
		cardImage2.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"pond_animals_card_"+animalNames[cardOrder[2]]));
		cardImage3.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"pond_animals_card_"+animalNames[cardOrder[3]]));
	}
	
	/**
	 * Called by the handler for a hit; the fourth hit schedules code 1 after 2000 ms, which ends
	 * the game, and the drag lock is cleared.
	 */
	final void onCardFinished(View view){
		hideCard((ImageView) view);
		completedCount++;
		if (completedCount >= 4) {
			delayedMessage(2000, 1);
		}
		// 设置还未浮动
		activeViewId = 0;
	}
	
	/**
	 * Also run by handler code 2. Resets every position, takes a new order from
	 * BaseCommon.getList, gives each draggable card its animal image and re-enables it with this
	 * fragment as touch listener.
	 */
	final void refreshCards() {
		placeAllCards();

		shuffledOrder = BaseCommon.getList(cardOrder);

		for (int i = 0; i < targetSlots.length; i++) {
			targetSlots[i].setImageDrawable(CommonBitmap.drawableChange(
					imagePath, "pond_animals_title_bg"));
			draggableCards[i].setImageDrawable(CommonBitmap.drawableChange(
					imagePath, "pond_animals_"+animalNames[shuffledOrder[i]]));
			draggableCards[i].setEnabled(true);
			draggableCards[i].setOnTouchListener(this);
			bottomBackgrounds[i].setImageDrawable(CommonBitmap.drawableChange(
					imagePath, "pond_animals_bottom_bg"));
		}
	}
	
	private void placeAllCards() {
		placeCard(cardImage0, 0);
		placeCard(cardImage1, 1);
		placeCard(cardImage2, 2);
		placeCard(cardImage3, 3);
		placeCard(targetSlot0, 4);
		placeCard(targetSlot1, 5);
		placeCard(targetSlot2, 6);
		placeCard(targetSlot3, 7);
		placeCard(bottomBackground0, 8);
		placeCard(bottomBackground1, 9);
		placeCard(bottomBackground2, 10);
		placeCard(bottomBackground3, 11);
		
		placeCard(draggableCard0, 8);
		placeCard(draggableCard1, 9);
		placeCard(draggableCard2, 10);
		placeCard(draggableCard3, 11);
	}

	private void releaseMedia() {
		try {
			completedCount = 0;
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseMedia();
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

}
