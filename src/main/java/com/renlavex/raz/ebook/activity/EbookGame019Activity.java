/*
 * Runs a drag-and-drop picture game. Four star boards and four animal pictures are dragged onto a
 * wagon area, where each drop is animated, the piece is hidden, and a matching star or large
 * animal picture appears with a sound. initData fixes the piece order in randomOrder and the
 * screen scale. initViews then loads images, which depend on that order, places every view from
 * the LevelPositions table and attaches listeners. onTouch moves one piece at a time, locked
 * through touchedViewId; a hit on the target starts moveToTarget and a background delay, and
 * onItemArrived later hides the piece and releases the lock. Background music and effect sounds
 * live in two MediaPlayer fields that are replaced on each play and released on exit or destroy.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Receives clicks only from the close button and touches only from the four star boards and the
 * four animal views.
 */
public class EbookGame019Activity extends BaseActivity implements OnClickListener, OnTouchListener {

	private Context context;
	private RelativeLayout gameLayout, coachLayout;
	private ImageView closeButton;

	private ImageView starBoard1;
	private ImageView starBoard2;
	private ImageView starBoard3;
	private ImageView starBoard4;
	private ImageView leftBackground;
	private ImageView rightBackground;
	private ImageView animalImage1;
	private ImageView animalImage2;
	private ImageView animalImage3;
	private ImageView animalImage4;
	private ImageView wagonBack;
	private ImageView wagonFront;

	private ImageView starBackground1;
	private ImageView starBackground2;
	private ImageView starBackground3;
	private ImageView starBackground4;

	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;

	private ImageView pigBigImage;
	private ImageView sheepBigImage;
	private ImageView dogBigImage;
	private ImageView duckBigImage;
	private float downX, downY;
	private int moveX, moveY;
	/**
	 * itemTypes[k] equals k, so it acts as the list of valid piece types: 0 to 3 are star pieces
	 * and 4 to 7 are animal pieces.
	 */
	private int[] itemTypes = { 0, 1, 2, 3, 4, 5, 6, 7 };
	/**
	 * Eight slots: indices 0 to 3 belong to starBoard1..4 and 4 to 7 to animalImage1..4, and each
	 * value is the piece type shown in that slot.
	 */
	private int[] randomOrder;
	/**
	 * Indexed by piece type, so only types 4 to 7 have a picture; star types map to empty strings
	 * and are never looked up here.
	 */
	private String[] animalImageNames = { "", "", "", "", "eg019_pig", "eg019_sheep","eg019_dog", "eg019_duck" };
	/**
	 * Id of the view being dragged or animated, or 0 when none; onTouch ignores every other view
	 * while it is non-zero, so only one piece moves at a time.
	 */
	private int touchedViewId = 0;
	/**
	 * Type of the selected piece as given by getItemType, or -1; it decides which drop target is
	 * tested.
	 */
	private int touchedType = -1;
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;
	/**
	 * Number of star pieces placed so far; it picks which of star1..star4 is filled next,
	 * whichever board was dragged.
	 */
	private int starCount = 0;
	private static String imagePath;
	private int viewWidth;
	private int viewHeight;
	private VideoBiz videoBiz;
	int placedCount;// 记录已放入的个数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game019);
		initData();
		initViews();
	}

	private void initData() {
		context = this;
		imagePath = ConstantEbook.path_gameImages;
		videoBiz = new VideoBiz();

		// 动物和星的随机排序
		int[] rand1 = BaseCommon.getList(new int[] { 0, 1, 2, 3 });
		// The star group fills slots 0 to 3 and the animal group fills slots 4 to 7.
		int[] rand2 = BaseCommon.getList(new int[] { 4, 5, 6, 7 });
		randomOrder = new int[8];
		randomOrder[0] = rand1[0];
		randomOrder[1] = rand1[1];
		randomOrder[2] = rand1[2];
		randomOrder[3] = rand1[3];
		randomOrder[4] = rand2[0];
		randomOrder[5] = rand2[1];
		randomOrder[6] = rand2[2];
		randomOrder[7] = rand2[3];
		for (int i = 0; i < randomOrder.length; i++) {
			System.out.println("randB[i] ：" + randomOrder[i]);
		}

		// width and height are inherited from BaseActivity; the position tables are laid out for
		// 1280x720, so on a 1920x1080 screen both factors are 1.5.
		this.scaleX = (float) width / (float) 1280;
		this.scaleY = (float) height / (float) 720;

		playEffect(EbookPath.asidePath(19));
	}

	private void initViews() {
		this.gameLayout = ((RelativeLayout) findViewById(R.id.EBookGameLayout));// 整体布局
		this.coachLayout = ((RelativeLayout) findViewById(R.id.eg019_coach));// 车厢

		this.closeButton = ((ImageView) findViewById(R.id.EBookGameClose));

		this.starBoard1 = ((ImageView) findViewById(R.id.eg019_star_boad1));
		this.starBoard2 = ((ImageView) findViewById(R.id.eg019_star_boad2));
		this.starBoard3 = ((ImageView) findViewById(R.id.eg019_star_boad3));
		this.starBoard4 = ((ImageView) findViewById(R.id.eg019_star_boad4));
		this.leftBackground = ((ImageView) findViewById(R.id.eg019_left_bg));
		this.rightBackground = ((ImageView) findViewById(R.id.eg019_right_bg));
		this.animalImage1 = ((ImageView) findViewById(R.id.eg019_right_pig));
		this.animalImage2 = ((ImageView) findViewById(R.id.eg019_right_sheep));
		this.animalImage3 = ((ImageView) findViewById(R.id.eg019_right_dog));
		this.animalImage4 = ((ImageView) findViewById(R.id.eg019_right_duck));
		this.wagonBack = ((ImageView) findViewById(R.id.eg019_wagon_back));
		this.wagonFront = ((ImageView) findViewById(R.id.eg019_wagon_front));

		this.starBackground1 = ((ImageView) findViewById(R.id.eg019_star_bg1));
		this.starBackground2 = ((ImageView) findViewById(R.id.eg019_star_bg2));
		this.starBackground3 = ((ImageView) findViewById(R.id.eg019_star_bg3));
		this.starBackground4 = ((ImageView) findViewById(R.id.eg019_star_bg4));
		this.star1 = ((ImageView) findViewById(R.id.eg019_star1));
		this.star2 = ((ImageView) findViewById(R.id.eg019_star2));
		this.star3 = ((ImageView) findViewById(R.id.eg019_star3));
		this.star4 = ((ImageView) findViewById(R.id.eg019_star4));
		this.pigBigImage = ((ImageView) findViewById(R.id.eg019_pig_big));
		this.sheepBigImage = ((ImageView) findViewById(R.id.eg019_sheep_big));
		this.dogBigImage = ((ImageView) findViewById(R.id.eg019_dog_big));
		this.duckBigImage = ((ImageView) findViewById(R.id.eg019_duck_big));
		// loadImages reads randomOrder, so initData must run before initViews.
		loadImages();

		setClosePosition(this.closeButton, 0);
		// The index given to each view is its row in LevelPositions.ebookGame019; onTouch reuses
		// indices 1 to 4 and 6 to 9 to put a piece back, so both places must change together.
		initPositions();

		this.closeButton.setOnClickListener(this);
		this.starBoard1.setOnTouchListener(this);
		this.starBoard2.setOnTouchListener(this);
		this.starBoard3.setOnTouchListener(this);
		this.starBoard4.setOnTouchListener(this);

		this.animalImage1.setOnTouchListener(this);
		this.animalImage2.setOnTouchListener(this);
		this.animalImage3.setOnTouchListener(this);
		this.animalImage4.setOnTouchListener(this);
	}

	private void initPositions() {
		setGamePosition(this.leftBackground, 0);
		setGamePosition(this.starBoard1, 1);
		setGamePosition(this.starBoard2, 2);
		setGamePosition(this.starBoard3, 3);
		setGamePosition(this.starBoard4, 4);
		setGamePosition(this.rightBackground, 5);
		setGamePosition(this.animalImage1, 6);
		setGamePosition(this.animalImage2, 7);
		setGamePosition(this.animalImage3, 8);
		setGamePosition(this.animalImage4, 9);
		setGamePosition(this.wagonBack, 10);
		setGamePosition(this.wagonFront, 11);

		setGamePosition(this.star1, 12);
		setGamePosition(this.star2, 13);
		setGamePosition(this.star3, 14);
		setGamePosition(this.star4, 15);

		setGamePosition(this.starBackground1, 16);
		setGamePosition(this.starBackground2, 17);
		setGamePosition(this.starBackground3, 18);
		setGamePosition(this.starBackground4, 19);

		setGamePosition(this.pigBigImage, 20);
		setGamePosition(this.sheepBigImage, 21);
		setGamePosition(this.dogBigImage, 22);
		setGamePosition(this.duckBigImage, 23);
		setGamePosition(this.coachLayout, 24);
	}

	/**
	 * The close button is placed from the shared rectSetUpperZ table rather than from this game's
	 * table.
	 */
	private void setClosePosition(View view, int position) {
		this.videoBiz.setViewPosition(view, position, ViewLayoutTables.rectSetUpperZ,
				this.scaleX, this.scaleY, 0, 0, 1);
	}

	private void setGamePosition(View view, int position) {
		this.videoBiz.setViewPosition(view, position,
				LevelPositions.ebookGame019, this.scaleX,
				this.scaleY, 0, 0, 1);
	}

	private void loadImages() {
		this.gameLayout.setBackgroundDrawable(loadImage("eg019_bg"));
		this.leftBackground.setImageDrawable(loadImage("eg019_left_bg"));

		this.starBoard1.setImageDrawable(loadImage("eg019_star_boad"));
		this.starBoard2.setImageDrawable(loadImage("eg019_star_boad"));
		this.starBoard3.setImageDrawable(loadImage("eg019_star_boad"));
		this.starBoard4.setImageDrawable(loadImage("eg019_star_boad"));
		this.rightBackground.setImageDrawable(loadImage("eg019_right_bg"));

		// Each animal view shows the picture of the type in its slot. If randomOrder[4] is 6,
		// animalImage1 shows "eg019_dog", and getItemType(4) also gives 6, so the picture dropped
		// and the big image revealed agree.
		this.animalImage1.setImageDrawable(loadImage(animalImageNames[randomOrder[4]]));
		this.animalImage2.setImageDrawable(loadImage(animalImageNames[randomOrder[5]]));
		this.animalImage3.setImageDrawable(loadImage(animalImageNames[randomOrder[6]]));
		this.animalImage4.setImageDrawable(loadImage(animalImageNames[randomOrder[7]]));

		this.wagonBack.setImageDrawable(loadImage("eg019_wagon_back"));
		this.wagonFront.setImageDrawable(loadImage("eg019_wagon_front"));
		this.starBackground1.setImageDrawable(loadImage("eg019_star_bg"));
		this.starBackground2.setImageDrawable(loadImage("eg019_star_bg"));
		this.starBackground3.setImageDrawable(loadImage("eg019_star_bg"));
		this.starBackground4.setImageDrawable(loadImage("eg019_star_bg"));
	}

	public boolean onTouch(View view, MotionEvent event) {
		// selectView runs on every event of the active drag, not only on DOWN, so touchedType and
		// the z-order are refreshed each time.
		if (this.touchedViewId == 0 || this.touchedViewId == view.getId()) {
			selectView(view);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Offset of the finger inside the view, kept so the view does not jump under the
				// finger while it is dragged.
				this.downX = event.getX();
				this.downY = event.getY();
				this.viewWidth = view.getWidth();
				this.viewHeight = view.getHeight();
				break;
			case MotionEvent.ACTION_MOVE:
				// The new top-left is the raw screen point minus that offset; y is also shifted up
				// by 25dp, converted with dip2px.
				this.moveX = (int) (event.getRawX() - this.downX);
				this.moveY = (int) (event.getRawY() - dip2px(this.context, 25.0f) - this.downY);
				// Only the right and bottom edges are clamped; negative x or y pass through
				// unchanged.
				if (this.moveX + this.viewWidth > width)
					this.moveX = (width - this.viewWidth);
				if (this.moveY + this.viewHeight > height)
					this.moveY = (height - this.viewHeight);
				view.setLayoutParams(LayoutParameters
						.setViewPositionParams(this.viewWidth, this.viewHeight, this.moveX, this.moveY));
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				int[] location = new int[2];
				Rect targetRect = new Rect();
				// Star pieces (types 0 to 3) are tested against coachLayout and animal pieces (4
				// to 7) against wagonFront; any other type falls back to coachLayout.
				if ((this.touchedType >= 0) && (this.touchedType <= 3)) {
					this.coachLayout.getLocationOnScreen(location); 
					this.coachLayout.getGlobalVisibleRect(targetRect);
				} else if ((this.touchedType >= 4) && (this.touchedType <= 7)) {
					this.wagonFront.getLocationOnScreen(location); 
					this.wagonFront.getGlobalVisibleRect(targetRect);
				} else {
					coachLayout.getLocationOnScreen(location);
					this.coachLayout.getGlobalVisibleRect(targetRect);
				}
				Rect viewRect = new Rect();
				view.getGlobalVisibleRect(viewRect);
				if ((this.touchedType == 0) || (this.touchedType == 1) || (this.touchedType == 2)
						|| (this.touchedType == 3) || (this.touchedType == 4) || (this.touchedType == 5)
						|| (this.touchedType == 6) || (this.touchedType == 7)) {
					// Only a real UP over the target counts, so CANCEL always sends the piece
					// back. Returning here leaves touchedViewId set, which keeps other pieces
					// locked until onItemArrived clears it.
					if (event.getAction() == MotionEvent.ACTION_UP && Rect.intersects(targetRect, viewRect)) {
						moveToTarget(view, this.moveX, this.moveY);
						return true;
					}
				}
				// 未放到目标上时回到原位置
				int id = view.getId();
				// Each id is sent back to the slot index it was given in initPositions.
				if (id == R.id.eg019_star_boad1)
					setGamePosition(this.starBoard1, 1);
				if (id == R.id.eg019_star_boad2)
					setGamePosition(this.starBoard2, 2);
				if (id == R.id.eg019_star_boad3)
					setGamePosition(this.starBoard3, 3);
				if (id == R.id.eg019_star_boad4)
					setGamePosition(this.starBoard4, 4);
				if (id == R.id.eg019_right_pig)
					setGamePosition(this.animalImage1, 6);
				if (id == R.id.eg019_right_sheep)
					setGamePosition(this.animalImage2, 7);
				if (id == R.id.eg019_right_dog)
					setGamePosition(this.animalImage3, 8);
				if (id == R.id.eg019_right_duck)
					setGamePosition(this.animalImage4, 9);
				// Releases the lock so another piece can be dragged.
				this.touchedViewId = 0;

				break;
			default:
				break;
			}

		}
		return true;
	}

	private void selectView(View view) {
		this.touchedViewId = view.getId();
		// Reset first, so a view that matches none of the branches leaves the type at -1.
		this.touchedType = -1;
		if (view == this.starBoard1) {
			this.starBoard1.bringToFront();
			this.touchedType = getItemType(0);
		} else if (view == this.starBoard2) {
			this.starBoard2.bringToFront();
			this.touchedType = getItemType(1);
		} else if (view == this.starBoard3) {
			this.starBoard3.bringToFront();
			this.touchedType = getItemType(2);
		} else if (view == this.starBoard4) {
			this.starBoard4.bringToFront();
			this.touchedType = getItemType(3);
		} else if (view == this.animalImage1) {
			this.animalImage1.bringToFront();
			this.touchedType = getItemType(4);
		} else if (view == this.animalImage2) {
			this.animalImage2.bringToFront();
			this.touchedType = getItemType(5);
		} else if (view == this.animalImage3) {
			this.animalImage3.bringToFront();
			this.touchedType = getItemType(6);
		} else if (view == this.animalImage4) {
			this.animalImage4.bringToFront();
			this.touchedType = getItemType(7);
		}
	}

	/**
	 * Because itemTypes[k] equals k, the result is randomOrder[index] when it lies in 0 to 7 and
	 * -1 otherwise; for example, randomOrder[2] = 1 gives 1.
	 */
	private int getItemType(int index) {
		int k = -1;
		if (this.randomOrder[index] == this.itemTypes[0])
			k = 0;
		else if (randomOrder[index] == this.itemTypes[1])
			k = 1;
		else if (randomOrder[index] == this.itemTypes[2])
			k = 2;
		else if (randomOrder[index] == this.itemTypes[3])
			k = 3;
		else if (randomOrder[index] == this.itemTypes[4])
			k = 4;
		else if (randomOrder[index] == this.itemTypes[5])
			k = 5;
		else if (randomOrder[index] == this.itemTypes[6])
			k = 6;
		else if (randomOrder[index] == this.itemTypes[7])
			k = 7;
		return k;
	}

	/**
	 * Shows the reward for the slot first, then hides and disables the dragged view;
	 * clearAnimation drops the fill-after translation so the view no longer draws at the drop
	 * point.
	 */
	private void collectItem(ImageView iv, int index) {
		showPlacedItem(index);

		iv.clearAnimation();
		iv.setVisibility(View.GONE);
		iv.setEnabled(false);
	}

	/**
	 * fromX and fromY are the last top-left set during ACTION_MOVE. The shift is the target's
	 * screen location plus half the view size, minus that point: a target at (800, 400), a view
	 * 100 by 80 and a piece at (300, 200) give a shift of (550, 240).
	 */
	private void moveToTarget(View view, float fromX, float fromY) {
		int[] location = new int[2];
		if ((this.touchedType >= 0) && (this.touchedType <= 3))
		coachLayout.getLocationOnScreen(location);
		else if ((this.touchedType >= 4) && (this.touchedType <= 7)) {
		wagonFront.getLocationOnScreen(location);
		}
		// Only valid piece types start the delay and the slide.
		if ((this.touchedType >= 0) && (this.touchedType <= 7)) {
			startDelay();
			TranslateAnimation animation = new TranslateAnimation(
					0.0F, location[0] + view.getWidth() / 2 - fromX,
					0.0F, location[1] + view.getHeight() / 2 - fromY);

			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400L);
			view.startAnimation(animation);

			// Fill-after keeps the view drawn at the end of the slide until collectItem clears it.
			animation.setFillAfter(true);
		}
	}

	private void startDelay() {
		// The runnable runs on a new thread and holds this activity; onItemArrived and finishGame
		// are package-visible, so classes in this package such as this runnable and Game019Handler
		// can reach them.
		new Thread(new Game019DelayRunnable(this)).start();
	}

	/**
	 * Built during field initialisation, before onCreate runs.
	 */
	Handler handler = new Game019Handler(this);

	private Drawable loadImage(String path) {
		// Files come from ConstantEbook.path_gameImages with ".png" added; createFromPath returns
		// null when the file cannot be decoded, which leaves the view empty.
		return Drawable.createFromPath(imagePath + path + ".png");
	}

	/**
	 * Maps the locked view id back to its view and slot index, collects that piece, then releases
	 * the drag lock; when no lock is held (id 0) it only resets the id.
	 */
	final void onItemArrived() {
		if (touchedViewId == R.id.eg019_star_boad1) {
			collectItem(this.starBoard1, 0);
		} else if (touchedViewId == R.id.eg019_star_boad2) {
			collectItem(this.starBoard2, 1);
		} else if (touchedViewId == R.id.eg019_star_boad3) {
			collectItem(this.starBoard3, 2);
		} else if (touchedViewId == R.id.eg019_star_boad4) {
			collectItem(this.starBoard4, 3);
		} else if (touchedViewId == R.id.eg019_right_pig) {
			collectItem(this.animalImage1, 4);
		} else if (touchedViewId == R.id.eg019_right_sheep) {
			collectItem(this.animalImage2, 5);
		} else if (touchedViewId == R.id.eg019_right_dog) {
			collectItem(this.animalImage3, 6);
		} else if (touchedViewId == R.id.eg019_right_duck) {
			collectItem(this.animalImage4, 7);
		}
		touchedViewId = 0;
	}

	private void showPlacedItem(int imageIndex) {
		// 音效与图片匹配
		if (randomOrder[imageIndex] >= itemTypes[0] && randomOrder[imageIndex] <= itemTypes[3]) {
			starCount++;
			if (starCount == 1) {
				this.star1.setImageDrawable(loadImage("eg019_star"));
			} else if (starCount == 2) {
				this.star2.setImageDrawable(loadImage("eg019_star"));
			} else if (starCount == 3) {
				this.star3.setImageDrawable(loadImage("eg019_star"));
			} else if (starCount == 4) {
				this.star4.setImageDrawable(loadImage("eg019_star"));
			}
		} else if (randomOrder[imageIndex] == itemTypes[4]) {
			this.pigBigImage.setImageDrawable(loadImage("eg019_pig_big"));
		} else if (randomOrder[imageIndex] == itemTypes[5]) {
			this.sheepBigImage.setImageDrawable(loadImage("eg019_sheep_big"));
		} else if (randomOrder[imageIndex] == itemTypes[6]) {
			this.dogBigImage.setImageDrawable(loadImage("eg019_dog_big"));
		} else if (randomOrder[imageIndex] == itemTypes[7]) {
			this.duckBigImage.setImageDrawable(loadImage("eg019_duck_big"));
		}

		placedCount++;

		// Star pieces play the out-of-cart sound and animal pieces the in-cart sound.
		if (randomOrder[imageIndex] >= itemTypes[0] && randomOrder[imageIndex] <= itemTypes[3]) {
			playEffect(ConstantEbook.path_reaEbook01 + "eg0019_out_cart.mp3");
		} else {
			playEffect(ConstantEbook.path_reaEbook01 + "eg0019_in_cart.mp3");
		}
	}

	/**
	 * Sound is released before the activity closes, so no player outlives this screen.
	 */
	private void exitGame() {
		releasePlayers();
		finish();
	}

	private void releasePlayers() {
		// Each stop is wrapped on its own, so release and nulling still happen when stop throws;
		// nulling lets onPause, onResume and onDestroy skip a player that is already released.
		try {
			if (bgPlayer != null) {
				try {
					bgPlayer.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				bgPlayer.release();
				bgPlayer = null;
			}

			if (effectPlayer != null) {
				try {
					effectPlayer.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				effectPlayer.release();
				effectPlayer = null;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Releases sound, opens EbookFinishActivity and closes this screen, so the sound stops before
	 * the next screen starts.
	 */
	final void finishGame() {

		releasePlayers(); // 停止播放
		Intent it = new Intent(context, EbookFinishActivity.class);
		it.putExtra("level", 192);
		startActivity(it);
		finish();
	}

	private void releaseImages() {
		// 释放资源
		this.gameLayout.setBackgroundDrawable(null);

		this.closeButton.setBackgroundResource(0);
		this.leftBackground.setImageDrawable(null);
		this.starBoard1.setImageDrawable(null);
		this.starBoard2.setImageDrawable(null);
		this.starBoard3.setImageDrawable(null);
		this.starBoard4.setImageDrawable(null);
		this.rightBackground.setImageDrawable(null);
		this.animalImage1.setImageDrawable(null);
		this.animalImage2.setImageDrawable(null);
		this.animalImage3.setImageDrawable(null);
		this.animalImage4.setImageDrawable(null);
		this.wagonBack.setImageDrawable(null);
		this.wagonFront.setImageDrawable(null);
		this.starBackground1.setImageDrawable(null);
		this.starBackground2.setImageDrawable(null);
		this.starBackground3.setImageDrawable(null);
		this.starBackground4.setImageDrawable(null);
		this.pigBigImage.setImageDrawable(null);
		this.sheepBigImage.setImageDrawable(null);
		this.dogBigImage.setImageDrawable(null);
		this.duckBigImage.setImageDrawable(null);
		this.star1.setImageDrawable(null);
		this.star2.setImageDrawable(null);
		this.star3.setImageDrawable(null);
		this.star4.setImageDrawable(null);
	}

	public void onClick(View view) {
		if (view == this.closeButton)
			exitGame();
	}

	private void playBackgroundMusic(String path) {
		try {
			// Any earlier background player is stopped and released first, so at most one is held;
			// onResume calls this, so the music restarts from the beginning on every resume.
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			// prepare loads the file synchronously on the calling thread; any failure is only
			// printed, which leaves bgPlayer holding the unstarted player.
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playEffect(String path) {
		try {
			// A new effect cuts off the previous one, so a drop sound interrupts the narration
			// started in initData.
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			// The listeners are attached after start, and each listener object receives this
			// activity.
			effectPlayer.setOnCompletionListener(new Game019CompletionListener(this));
			effectPlayer.setOnErrorListener(new Game019ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is consumed and leaves through exitGame, so the players are released before the
		// activity finishes.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		playBackgroundMusic(EbookPath.ebookGameBgPath());
		try {
			// A paused effect continues, while one that has already completed plays again from the
			// start.
			if (effectPlayer != null) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the keep-screen-on flag while the game is hidden.
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		// Releases sound and then images; players already released by exitGame or finishGame are
		// null and are skipped.
		super.onDestroy();
		releasePlayers();
		releaseImages();
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel: 25dp at density 1.5 gives 37.5 + 0.5 =
	 * 38 pixels.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5F);
	}
}
