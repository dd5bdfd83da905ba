package com.renlavex.raz.colorgame;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * "My Room" scene: six things lie in the bar at the bottom and each is dragged to its place in the
 * room. A drop on its own place shows it there and says its name; after six, message 1 finishes
 * the game two seconds later.
 */
public class SceneOneFragment extends SoundGameFragment implements View.OnTouchListener {

	private View rootView;
	private RelativeLayout backgroundLayout;
	private ImageView barView;
	private ImageView[] placeViews;
	private ImageView[] itemViews;
	private String[] itemNames = { "bed", "lamp", "desk", "chair", "rug", "books" };
	private int[] itemIds = { 0, 1, 2, 3, 4, 5 };
	/**
	 * shuffledOrder[i] is the thing shown in bar slot i.
	 */
	private int[] shuffledOrder;
	private int activeViewId = 0;
	private int selectedPlace = -1;
	private float touchDownX;
	private float touchDownY;
	private int viewWidth;
	private int viewHeight;
	private int dragX;
	private int dragY;
	Handler handler = new SceneOneHandler(this);
	private int completedCount = 0;
	private String imagePath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.af_game_8, container, false);
		initGame();
		bindViews();
		return rootView;
	}

	private void initGame() {
		completedCount = 0;
		imagePath = CommonAfrica.path_gameImages;
		playSound(CommonAfrica.path_game + BaseCommon.mp3Path(context, "my_room_prologue.mp3"));
	}

	private void bindViews() {
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		barView = (ImageView) rootView.findViewById(R.id.iv_bottom_bg);
		int[] placeIds = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4, R.id.iv_pic_5,
				R.id.iv_pic_6 };
		int[] itemIdsInLayout = { R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3, R.id.iv_card_4,
				R.id.iv_card_5, R.id.iv_card_6 };
		placeViews = new ImageView[6];
		itemViews = new ImageView[6];
		for (int i = 0; i < 6; i++) {
			placeViews[i] = (ImageView) rootView.findViewById(placeIds[i]);
			itemViews[i] = (ImageView) rootView.findViewById(itemIdsInLayout[i]);
		}
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "my_room_bg"));
		barView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "my_room_bar"));
		refreshCards();
	}

	/**
	 * sceneIconsRowRects: 0-5 the places in the room, 6 the bar, 7-12 the bar's slots.
	 */
	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, ImageLayouts.sceneIconsRowRects, scaleX, scaleY, 0, 0, 1);
	}

	final void refreshCards() {
		shuffledOrder = BaseCommon.getList(itemIds);
		placeView(barView, 6);
		for (int i = 0; i < 6; i++) {
			placeView(placeViews[i], i);
			placeView(itemViews[i], i + 7);
			placeViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "my_room_empty"));
			itemViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath,
					"my_room_card_" + itemNames[shuffledOrder[i]]));
			itemViews[i].setVisibility(View.VISIBLE);
			itemViews[i].setEnabled(true);
			itemViews[i].setOnTouchListener(this);
		}
	}

	private int slotOf(View view) {
		for (int i = 0; i < itemViews.length; i++) {
			if (view == itemViews[i])
				return i;
		}
		return -1;
	}

	/**
	 * Reached through message 0 on the handler's looper. The sixth thing in place schedules
	 * message 1 after 2000 ms.
	 */
	final void onCardFinished(View view) {
		int slot = slotOf(view);
		view.clearAnimation();
		view.setVisibility(View.GONE);
		view.setEnabled(false);
		if (slot != -1) {
			int thing = shuffledOrder[slot];
			placeViews[thing].setImageDrawable(CommonBitmap.drawableChange(imagePath,
					"my_room_" + itemNames[thing]));
			playSound(CommonAfrica.path_game + "my_room_" + itemNames[thing] + ".mp3");
		}
		completedCount++;
		if (completedCount >= itemViews.length) {
			new Thread(new DelayedMessageRunnable(this, 2000, 1)).start();
		}
		activeViewId = 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While one thing is held, touches on the others are consumed and ignored.
		if (activeViewId != 0 && activeViewId != view.getId()) {
			return true;
		}
		activeViewId = view.getId();
		int slot = slotOf(view);
		selectedPlace = slot == -1 ? -1 : shuffledOrder[slot];
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.bringToFront();
			touchDownX = event.getX();
			touchDownY = event.getY();
			viewWidth = view.getWidth();
			viewHeight = view.getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - touchDownY);
			if (dragX + viewWidth > screenWidth) {
				dragX = screenWidth - viewWidth;
			}
			if (dragY + viewHeight > screenHeight) {
				dragY = screenHeight - viewHeight;
			}
			view.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidth, viewHeight, dragX, dragY));
			break;
		case MotionEvent.ACTION_UP:
			Rect placeRect = new Rect();
			if (selectedPlace != -1) {
				placeViews[selectedPlace].getGlobalVisibleRect(placeRect);
			}
			Rect itemRect = new Rect();
			view.getGlobalVisibleRect(itemRect);
			if (selectedPlace != -1 && Rect.intersects(placeRect, itemRect)) {
				// The hit goes through the handler, which frees the touch lock.
				new Thread(new PostViewRunnable(this, view)).start();
			} else {
				// Dropped outside its place: back to its bar slot
				placeView(view, slot + 7);
				MediaCommon.playFuxiError(context);
				activeViewId = 0;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Drag taken away: back to its bar slot
			placeView(view, slot + 7);
			activeViewId = 0;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		pausePlayer();
	}
}
