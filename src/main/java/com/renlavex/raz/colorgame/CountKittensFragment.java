/*
 * Runs a drag-and-drop matching game in which seven pictures in a bottom bar, shown in shuffled
 * order, are dragged onto seven fixed targets. onCreateView runs initGame, then findViews, which
 * chains to initImageArrays, initViews and updateViews to lay out and fill the images. onTouch
 * locks onto one image through currentId and, on release, checks its overlap with the target
 * chosen by currentPosition. A hit goes through a helper thread and the handler to leftClick,
 * which hides the image and counts answerIndex, while a miss snaps the image back. After the
 * seventh match a delayed message ends the game.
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

public class CountKittensFragment extends Fragment implements View.OnTouchListener,
		View.OnClickListener {

	private View view;
	Context context;

	private RelativeLayout layout_child_selection_bar;
	private ImageView img_right1, img_right2, img_right3, img_right4,
			img_right5, img_right6, img_right7, img_left1, img_left2,
			img_left3, img_left4, img_left5, img_left6, img_left7;

	private VideoBiz videoBiz;
	private String model;
	// 屏幕宽高
	private int screenWidth, screenHeight;
	// X,Y轴的分辨率
	private float widthScale = 1, heightScale = 1;
	// 触点相对控件X、Y的位置
	private float moveX, moveY;
	// 要移动到的坐标(松手的坐标且在view内)
	private int locateX, locateY;
	// view的宽高
	private int viewWidth, viewHeight;

	private ImageView[] imgs_right, imgs_left;
	/**
	 * Spoken number words: removeRight picks names[answerIndex], so the nth match plays the nth
	 * word, whichever kitten was matched.
	 */
	private String[] names = { "one", "two", "three", "four", "five", "six",
			"seven" };

	// 固定位置的序号
	private int[] fixedPositon = { 0, 1, 2, 3, 4, 5, 6 };
	// 打乱的位置的序号
	private int[] disorderly;
	// 触摸过的控件
	private int currentId = 0;
	// 选中的序号
	private int currentPosition = -1;

	/**
	 * One player reused by playSound; it is paused in onPause and released in onDestroy.
	 */
	private MediaPlayer player = null;
	/**
	 * Count of completed matches, from 0 to 7; reaching 7 in leftClick schedules the finish, and
	 * releasePlayer resets it.
	 */
	private int answerIndex = 0;

	/**
	 * The handler is built here, so it is bound to the looper of the thread that constructs the
	 * fragment, and its messages run there.
	 */
	public CountKittensFragment() {
		handler = new CountKittensHandler(this);
	}

	/**
	 * 将控件的序号位置转换成数组的下标
	 * 
	 * @param index
	 *            要转换的下标
	 * @return 转换完成的下标
	 */
	private int DisorderlyToFixedPosition(int index) {
		// Returns disorderly[index] when it lies in 0–6, otherwise -1. Example: if disorderly is
		// {3, 0, ...}, index 0 gives 3, so left image 1, which shows kitten_bottom_4, matches
		// target img_right4.
		int i = -1;
		for (i = 0; i < fixedPositon.length; i++) {
			if (disorderly[index] == i) {
				return i;
			}
		}
		return -1;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 25dp at density 2.0 gives
		// 50.5 and becomes 50, and at density 1.5 gives 38.0 and becomes 38.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// 初始化信息
	private void initGame() {
		// 初始化业务类
		videoBiz = new VideoBiz();
		// 获取游戏图片的路径
		model = CommonAfrica.path_gameImages;

		// 获得屏幕的分辨率信息
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 获取比例
		widthScale = screenWidth / 1280f;
		// Scales are measured against a 1280x720 layout, so a 1920x1080 screen gives 1.5 for both,
		// which setViewPosition passes on.
		heightScale = screenHeight / 720f;

		// 播放游戏介绍
		this.playSound(CommonAfrica.path_game
				+ BaseCommon.mp3Path(context, "counts_kittens_prologue.mp3"));

	}

	private void sendDelayedMessage(final long delayedTime, final int what) {
		// Each call starts its own thread, which sleeps and then sends what to the handler, so the
		// calling thread is not blocked.
		new Thread(new DelayedSendRunnable(this, delayedTime, what)).start();

	}

	// 选中某个控件，记录其ID和当前选中的位置
	private void selectImage(View v) {
		// 选中的控件ID
		currentId = v.getId();
		// 还原上次选中的位置序号
		currentPosition = -1;
		// A view that is not a left image leaves currentPosition at -1, which ACTION_UP treats as
		// a miss.
		if (v == this.img_left1) {
			selectedImageCheck(v, 0);
		} else if (v == this.img_left2) {
			selectedImageCheck(v, 1);
		} else if (v == this.img_left3) {
			selectedImageCheck(v, 2);
		} else if (v == this.img_left4) {
			selectedImageCheck(v, 3);
		} else if (v == this.img_left5) {
			selectedImageCheck(v, 4);
		} else if (v == this.img_left6) {
			selectedImageCheck(v, 5);
		} else if (v == this.img_left7) {
			selectedImageCheck(v, 6);
		}
	}

	private void moveEnd(View v, float x, float y) {
		int imageLocate[] = new int[2];
		// 要放置的位置
		if (currentPosition >= 0 && currentPosition < 5) {
			imgs_right[currentPosition].getLocationOnScreen(imageLocate);
		}
		// Only a known target index lets the match go on; setClickable then routes v to leftClick
		// through the handler.
		if (currentPosition != -1)
			setClickable(v);
	}

	private void setViewPosition(View v, int index) {
		// Lays v out from slot index of the shared rect table, scaled by the screen ratios, with
		// zero offset and scale 1.0.
		videoBiz.setViewPosition(v, index, ImageLayouts.scatteredBubblesRects, widthScale, heightScale, 0, 0,
				1.0f);
	}

	private void removeRight(ImageView view) {
		// The matched image is hidden and disabled so it takes no further touches.
		view.clearAnimation();
		view.setVisibility(View.GONE);
		view.setEnabled(false);
		// The target changes from its _del picture to its _sel picture. answerIndex is read before
		// leftClick increments it, so the first match plays names[0] and the seventh plays
		// names[6].
		if (currentPosition != -1)
			imgs_right[currentPosition]
					.setImageDrawable(CommonBitmap.drawableChange(model,
							"kitten_cat_" + (currentPosition + 1) + "_sel"));
		this.playSound(CommonAfrica.path_game + "carloscountskittens_"
				+ names[answerIndex] + ".mp3");
	}

	private void playSound(String path) {
		// Keeps the player that ActivityBiz returns, so onPause and releasePlayer act on the
		// current one.
		player = ActivityBiz.playSoundMusic(player, path);
	}

	private RelativeLayout layout_father;

	/**
	 * Needs model from initGame for the background; after the lookups it fills the arrays and lays
	 * the views out.
	 */
	private void findViews() {
		layout_father = (RelativeLayout) view.findViewById(R.id.layout_father);
		layout_child_selection_bar = (RelativeLayout) view
				.findViewById(R.id.layout_child_selection_bar);
		img_right1 = (ImageView) view.findViewById(R.id.img_right1);
		img_right2 = (ImageView) view.findViewById(R.id.img_right2);
		img_right3 = (ImageView) view.findViewById(R.id.img_right3);
		img_right4 = (ImageView) view.findViewById(R.id.img_right4);
		img_right5 = (ImageView) view.findViewById(R.id.img_right5);
		img_right6 = (ImageView) view.findViewById(R.id.img_right6);
		img_right7 = (ImageView) view.findViewById(R.id.img_right7);
		img_left1 = (ImageView) view.findViewById(R.id.img_left1);
		img_left2 = (ImageView) view.findViewById(R.id.img_left2);
		img_left3 = (ImageView) view.findViewById(R.id.img_left3);
		img_left4 = (ImageView) view.findViewById(R.id.img_left4);
		img_left5 = (ImageView) view.findViewById(R.id.img_left5);
		img_left6 = (ImageView) view.findViewById(R.id.img_left6);
		img_left7 = (ImageView) view.findViewById(R.id.img_left7);
		layout_father
				.setBackgroundDrawable(CommonBitmap.drawableChange(model,
						"kitten_bg"));
		initImageArrays();
	}

	// 把左右两组图片放入数组
	private void initImageArrays() {
		// Both arrays keep index i for image i+1, and the indexOf in onTouch and the loop in
		// initViews rely on this order.
		imgs_right = new ImageView[7];
		imgs_left = new ImageView[7];
		imgs_right[0] = img_right1;
		imgs_right[1] = img_right2;
		imgs_right[2] = img_right3;
		imgs_right[3] = img_right4;
		imgs_right[4] = img_right5;
		imgs_right[5] = img_right6;
		imgs_right[6] = img_right7;
		imgs_left[0] = img_left1;
		imgs_left[1] = img_left2;
		imgs_left[2] = img_left3;
		imgs_left[3] = img_left4;
		imgs_left[4] = img_left5;
		imgs_left[5] = img_left6;
		imgs_left[6] = img_left7;
		initViews();
	}

	private void setClickable(final View v) {
		// The view goes to a new thread, which sends message 0 with it to the handler; leftClick
		// therefore runs on the handler's thread, and currentId stays locked until then.
		new Thread(new ClickPostRunnable(this, v)).start();
	}

	final void leftClick(View v) {
		removeRight((ImageView) v);

		// Matches are counted, not identified; the seventh one schedules message 1, which finishes
		// the game with code 13 after 2000 ms.
		answerIndex++;
		if (answerIndex >= 7) {
			sendDelayedMessage(2000, 1);
		}
		// Releasing the lock lets onTouch accept any image again.
		currentId = 0;
	}

	private void initViews() {
		// Positions are set first, then a new shuffle is made; disorderly[i] picks the picture of
		// left image i and, through DisorderlyToFixedPosition, its target.
		updateViews();
		disorderly = BaseCommon.getList(fixedPositon);

		for (int i = 0; i < imgs_right.length; i++) {
			// Each target starts with its _del picture, which removeRight replaces with _sel once
			// it is matched.
			imgs_right[i]
					.setImageDrawable(CommonBitmap.drawableChange(model,
							"kitten_cat_" + (i + 1) + "_del"));
			imgs_left[i].setImageDrawable(CommonBitmap.drawableChange(model,
					"kitten_bottom_" + (disorderly[i] + 1)));
			// 允许拖动
			imgs_left[i].setEnabled(true);
			imgs_left[i].setOnTouchListener(this);
		}
		layout_child_selection_bar.setBackgroundDrawable(CommonBitmap
				.drawableChange(model, "kitten_bottom_bg"));
	}

	// 放置所有选项
	private void updateViews() {
		// ImageLayouts.scatteredBubblesRects indexes: 0–6 targets, 7–13 left images, 14 the bar. onTouch
		// reuses 7–13 to send a missed image back.
		setViewPosition(img_right1, 0);
		setViewPosition(img_right2, 1);
		setViewPosition(img_right3, 2);
		setViewPosition(img_right4, 3);
		setViewPosition(img_right5, 4);
		setViewPosition(img_right6, 5);
		setViewPosition(img_right7, 6);
		setViewPosition(img_left1, 7);
		setViewPosition(img_left2, 8);
		setViewPosition(img_left3, 9);
		setViewPosition(img_left4, 10);
		setViewPosition(img_left5, 11);
		setViewPosition(img_left6, 12);
		setViewPosition(img_left7, 13);
		setViewPosition(layout_child_selection_bar, 14);
	}

	// 选中下框
	private void selectedImageCheck(View dragView, int currentIndex) {
		// Draws the dragged image above its siblings while it moves.
		dragView.bringToFront();
		this.currentPosition = DisorderlyToFixedPosition(currentIndex);
	}

	/**
	 * Package access lets ClickPostRunnable, DelayedSendRunnable and CountKittensHandler reach it.
	 */
	Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initGame must run before findViews, which reads model for drawables and relies on the
		// scales for layout.
		view = inflater.inflate(R.layout.game_count_kittens, container, false);
		// 初始化
		initGame();
		// 获取控件对象
		findViews();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for initGame, which casts it to Activity to read the display size, and for the
		// sounds and the finish call.
		this.context = activity;
	}

	@Override
	public boolean onTouch(final View v, MotionEvent event) {
		// currentId locks the drag to one view, and other views are ignored until a miss, a cancel
		// or leftClick sets it back to 0. selectImage runs on every event, so currentPosition is
		// recomputed each time.
		if (currentId == 0 || currentId == v.getId()) {

			// 选中要移动的控件
			selectImage(v);
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Keeps the finger at the same offset inside the view as on ACTION_DOWN, shifted
				// up by 25dp.
				locateX = (int) (event.getRawX() - moveX);
				locateY = (int) (event.getRawY() - dpToPx(context, 25) - moveY);
				// 判断位置
				if (locateX + viewWidth > screenWidth) {
					locateX = screenWidth - viewWidth;
				}
				if (locateY + viewHeight > screenHeight) {
					locateY = screenHeight - viewHeight;
				}
				v.setLayoutParams(LayoutParameters.setViewPositionParams(
						viewWidth, viewHeight, locateX, locateY));
				break;
			case MotionEvent.ACTION_DOWN:
				// The offset and size saved here are used by every following ACTION_MOVE.
				moveX = event.getX();
				moveY = event.getY();
				viewWidth = v.getWidth();
				viewHeight = v.getHeight();

				break;

			case MotionEvent.ACTION_CANCEL:
				// Drag taken away: back to its start position
				setViewPosition(v, 7 + Arrays.asList(imgs_left).indexOf(v));
				currentId = 0;
				break;

			case MotionEvent.ACTION_UP:
				// 右边图片的位置
				int[] itemLocation = new int[2];
				// 右边图片的可见区域
				Rect rectf = new Rect();
				// Only the target whose index equals currentPosition is measured; with -1, rectf
				// stays empty.
				if (currentPosition == 0) {
					img_right1.getLocationOnScreen(itemLocation);
					img_right1.getGlobalVisibleRect(rectf);
				} else if (currentPosition == 1) {
					img_right2.getLocationOnScreen(itemLocation);
					img_right2.getGlobalVisibleRect(rectf);
				} else if (currentPosition == 2) {
					img_right3.getLocationOnScreen(itemLocation);
					img_right3.getGlobalVisibleRect(rectf);
				} else if (currentPosition == 3) {
					img_right4.getLocationOnScreen(itemLocation);
					img_right4.getGlobalVisibleRect(rectf);
				} else if (currentPosition == 4) {
					img_right5.getLocationOnScreen(itemLocation);
					img_right5.getGlobalVisibleRect(rectf);
				} else if (currentPosition == 5) {
					img_right6.getLocationOnScreen(itemLocation);
					img_right6.getGlobalVisibleRect(rectf);
				} else if (currentPosition == 6) {
					img_right7.getLocationOnScreen(itemLocation);
					img_right7.getGlobalVisibleRect(rectf);
				}
				Rect imageRect = new Rect();
				v.getGlobalVisibleRect(imageRect);
				// Any overlap between the dragged image and the visible rect of that target counts
				// as a match.
				if (currentPosition != -1 && Rect.intersects(rectf, imageRect)) {
					// 如果匹配到了
					moveEnd(v, locateX, locateY);
				} else {
					// 如果没有匹配到了就退回到初始位置
					if (v == this.img_left1) {
						setViewPosition(v, 7);
					} else if (v == this.img_left2) {
						setViewPosition(v, 8);
					} else if (v == this.img_left3) {
						setViewPosition(v, 9);
					} else if (v == this.img_left4) {
						setViewPosition(v, 10);
					} else if (v == this.img_left5) {
						setViewPosition(v, 11);
					} else if (v == this.img_left6) {
						setViewPosition(v, 12);
					} else if (v == this.img_left7) {
						setViewPosition(v, 13);
					}
					// After the snap back, the error sound plays and the lock is released.
					MediaCommon.playFuxiError(context);
					currentId = 0;
				}
				break;
			}
		}
		// Consuming every event keeps the MOVE and UP events coming to this listener.
		return true;
	}

	private void releasePlayer() {
		try {
			// Resetting answerIndex and nulling player lets a later playSound start from scratch;
			// errors from stop or release are only printed.
			answerIndex = 0;
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			// Pausing keeps the player, which is released only in onDestroy.
			if (player != null)
				player.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
