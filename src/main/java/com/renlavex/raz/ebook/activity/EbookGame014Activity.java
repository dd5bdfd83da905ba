/*
 * Runs a drag-and-drop sorting game with eight picture tiles placed in shuffled slots, where the
 * player drags the buildings tile onto the first frame and the other seven tiles onto the second
 * frame. onCreate computes scale factors for a 1280x720 design and shuffles positionOrder before
 * initViews lays out every view, because placeView and initViews read both. onTouch moves a tile
 * with the finger. On release, a correct drop calls setItemMatched to show the tile's image at a
 * target slot and hide the tile, and a wrong drop plays the error sound and sends the tile back.
 * When matchCount reaches 8, a background thread is started to move on. One looping background
 * player and one effect player are kept; each is replaced on every new play and released on exit
 * or destroy.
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
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame014Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private VideoBiz videoBiz;
	private RelativeLayout rootLayout;
	private ImageView exitButton;
	private ImageView boardView;
	private ImageView frame1View;
	private ImageView frame2View;
	private ImageView buildingsView;
	private ImageView busesView;
	private ImageView carsView;
	private ImageView noiseView;
	private ImageView parkView;
	private ImageView peopleView;
	private ImageView storesView;
	private ImageView streetsView;
	private ImageView busTargetView;
	private ImageView carTargetView;
	private ImageView noiseTargetView;
	private ImageView parkTargetView;
	private ImageView peopleTargetView;
	private ImageView storeTargetView;
	private ImageView streetTargetView;
	private ImageView buildingTargetView;

	/**
	 * viewWidth, viewHeight and touchDownX/Y are captured on ACTION_DOWN and read by every later
	 * ACTION_MOVE of the same gesture.
	 */
	private int viewWidth;
	private int viewHeight;
	private int dragX;
	private int dragY;
	/**
	 * Finger position relative to the tile, so subtracting it from raw screen coordinates keeps
	 * the grab point under the finger.
	 */
	private float touchDownX;
	private float touchDownY;

	/**
	 * Counts correct drops. A matched tile is hidden and cannot be dragged again, so each tile
	 * adds at most one and 8 means every tile is placed.
	 */
	private int matchCount;

	private float scaleX = 1f;
	private float scaleY = 1f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1f;
	/**
	 * Slot index into LevelPositions.game014Positions for each tile, in the order buildings,
	 * buses, cars, noise, park, people, stores, streets. It is shuffled once in onCreate and
	 * reused to return a tile after a wrong drop.
	 */
	int[] positionOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

	private Context context;
	private Random random = new Random(System.currentTimeMillis());

	/**
	 * These values are passed to setItemImage as slot indices, so the seven non-building targets
	 * fill slots 8 to 14 in the order they are matched. soundIndex stays within the array because
	 * each of those seven tiles can match only once.
	 */
	int[] soundIds = { 8, 9, 10, 11, 12, 13, 14 };
	int soundIndex;

	private MediaPlayer bgmPlayer = null;
	MediaPlayer effectPlayer = null;

	/**
	 * 初始化摆放各个view
	 * 
	 * @param view
	 * @param index
	 */
	private void placeView(View view, int index) {
		// Reads the four numbers of the slot and passes them with the current scales and offsets
		// to LayoutParameters, so scaleX and scaleY must be set before the first call.
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				LevelPositions.game014Positions[index][0], LevelPositions.game014Positions[index][1],
				LevelPositions.game014Positions[index][2], LevelPositions.game014Positions[index][3],
				scaleX, scaleY, offsetX, offsetY, scale));
	}

	/**
	 * 匹配成功时在目标位置显示图片并隐藏view，否则放回原位
	 * 
	 * @param view
	 * @param flag
	 */
	private void setItemMatched(View view, boolean flag) {
		// On a match, the target image goes to a slot; on a miss, the tile returns to its own
		// shuffled slot, so a tile always goes back to the same place. Buildings always use slot
		// 15 and leave soundIndex unchanged.
		if (view == buildingsView) {
			if (flag) {
				setItemImage(buildingTargetView, "eg014_buildings_big.png", 15);
			} else {
				placeView(view, positionOrder[0]);
			}
		} else if (view == busesView) {
			if (flag) {
				setItemImage(busTargetView, "eg014_buses.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[1]);
			}
		} else if (view == carsView) {
			if (flag) {
				setItemImage(carTargetView, "eg014_cars.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[2]);
			}
		} else if (view == noiseView) {
			if (flag) {
				setItemImage(noiseTargetView, "eg014_noise.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[3]);
			}
		} else if (view == parkView) {
			if (flag) {
				setItemImage(parkTargetView, "eg014_park.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[4]);
			}
		} else if (view == peopleView) {
			if (flag) {
				setItemImage(peopleTargetView, "eg014_people.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[5]);
			}
		} else if (view == storesView) {
			if (flag) {
				setItemImage(storeTargetView, "eg014_stores.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[6]);
			}
		} else if (view == streetsView) {
			if (flag) {
				setItemImage(streetTargetView, "eg014_streets.png",
						soundIds[soundIndex]);
				soundIndex++;
			} else {
				placeView(view, positionOrder[7]);
			}
		}

		// GONE removes the matched tile from layout and touch handling, which stops it from being
		// matched twice.
		if (flag) {
			view.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		exitButton = (ImageView) findViewById(R.id.img_back);
		videoBiz = new VideoBiz();
		// Both axes use 0.8*scaleX, so the button keeps its aspect ratio on screens that are not
		// 16:9.
		videoBiz.setViewPositionNoSuoxiao(exitButton, 0, ViewLayoutTables.rectSetUpperZ, 0.8f*scaleX,0.8f*scaleX);
		exitButton.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		rootLayout.setBackgroundDrawable(loadImage("eg014_bg.png"));

		boardView = (ImageView) findViewById(R.id.game_14_img_board);
		// The board and frames use fixed slots 18, 16 and 17. frame1 and frame2 are the drop areas
		// tested in onTouch.
		setItemImage(boardView, "eg014_bg_board.png", 18);
		frame1View = (ImageView) findViewById(R.id.game_14_frame_1);
		setItemImage(frame1View, "eg014_dakuang1.png", 16);
		frame2View = (ImageView) findViewById(R.id.game_14_frame_2);
		setItemImage(frame2View, "eg014_dakuang2.png", 17);

		buildingsView = (ImageView) findViewById(R.id.game_14_img_buildings);
		// Each tile takes the slot at its own index in the shuffled array; for example, if
		// positionOrder[0] is 5, the buildings tile sits in slot 5.
		setItemImage(buildingsView, "eg014_buildings.png", positionOrder[0]);
		busesView = (ImageView) findViewById(R.id.game_14_img_buses);
		setItemImage(busesView, "eg014_buses.png", positionOrder[1]);
		carsView = (ImageView) findViewById(R.id.game_14_img_cars);
		setItemImage(carsView, "eg014_cars.png", positionOrder[2]);
		noiseView = (ImageView) findViewById(R.id.game_14_img_noise);
		setItemImage(noiseView, "eg014_noise.png", positionOrder[3]);
		parkView = (ImageView) findViewById(R.id.game_14_img_park);
		setItemImage(parkView, "eg014_park.png", positionOrder[4]);
		peopleView = (ImageView) findViewById(R.id.game_14_img_people);
		setItemImage(peopleView, "eg014_people.png", positionOrder[5]);
		storesView = (ImageView) findViewById(R.id.game_14_img_stores);
		setItemImage(storesView, "eg014_stores.png", positionOrder[6]);
		streetsView = (ImageView) findViewById(R.id.game_14_img_streets);
		setItemImage(streetsView, "eg014_streets.png", positionOrder[7]);

		// Target views get no image here; setItemMatched loads and places one only when the
		// matching tile is dropped.
		busTargetView = (ImageView) findViewById(R.id.game_14_img_buses_target);
		carTargetView = (ImageView) findViewById(R.id.game_14_img_cars_target);
		noiseTargetView = (ImageView) findViewById(R.id.game_14_img_noise_target);
		parkTargetView = (ImageView) findViewById(R.id.game_14_img_park_target);
		peopleTargetView = (ImageView) findViewById(R.id.game_14_img_people_target);
		storeTargetView = (ImageView) findViewById(R.id.game_14_img_stores_target);
		streetTargetView = (ImageView) findViewById(R.id.game_14_img_streets_target);

		buildingsView.setOnTouchListener(this);
		busesView.setOnTouchListener(this);
		carsView.setOnTouchListener(this);
		noiseView.setOnTouchListener(this);
		parkView.setOnTouchListener(this);
		peopleView.setOnTouchListener(this);
		storesView.setOnTouchListener(this);
		streetsView.setOnTouchListener(this);

		buildingTargetView = (ImageView) findViewById(R.id.game_14_img_buildings_target);

		// The effect player created for this opening sound is the one onPause and onResume act on
		// until the next effect replaces it.
		playEffect(MediaCommon.getGame14Mp3(1));

	}

	/**
	 * 播放背景音乐
	 * 
	 * @param path
	 */
	private void playBgm(String path) {
		// Any existing player is stopped and released first, so only one looping track exists.
		// Because onResume calls this, each resume restarts the track from the beginning. Errors
		// are printed and otherwise ignored.
		try {
			if (bgmPlayer != null) {
				bgmPlayer.stop();
				bgmPlayer.release();
				bgmPlayer = null;
			}
			bgmPlayer = new MediaPlayer();
			bgmPlayer.reset();
			bgmPlayer.setDataSource(path);
			bgmPlayer.setLooping(true);
			bgmPlayer.prepare();
			bgmPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开启线程切换到finish页面
	 */
	private void startFinishTimer() {
		// Runs Game014DelayedFinish on a new plain thread rather than on the UI thread.
		new Thread(new Game014DelayedFinish(this)).start();
	}

	private void playEffect(String path) {
		try {
			// Releasing the previous effect cuts it off, so each new drop interrupts the sound
			// before it.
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
			// The listeners are attached after start() and only when setup did not throw.
			effectPlayer
					.setOnCompletionListener(new Game014CompletionRelease(this));
			effectPlayer.setOnErrorListener(new Game014ErrorRelease(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void openFinishScreen() {

		// The finish screen receives level 142. Players are not released here; onDestroy releases
		// them after finish().
		Intent intent = new Intent(context, EbookFinishActivity.class).putExtra("level", 142);
		startActivity(intent);
		finish();
	}

	private void exitGame() {
		// Releasing before finish stops audio at once; the later onDestroy call then finds null
		// fields and does nothing.
		releasePlayers();
		finish();
	}

	/**
	 * Fields are set to null after release, so a second call from onDestroy is harmless and other
	 * methods' null checks skip released players.
	 */
	private void releasePlayers() {
		try {
			if (bgmPlayer != null) {
				bgmPlayer.release();
				bgmPlayer = null;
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
	 * Drops the drawables loaded from files once the activity is destroyed; any exception is
	 * swallowed.
	 */
	private void clearBackgrounds() {
		try {
			rootLayout.setBackgroundDrawable(null);
			exitButton.setBackgroundResource(0);
			buildingTargetView.setBackgroundDrawable(null);
			busTargetView.setBackgroundDrawable(null);
			carTargetView.setBackgroundDrawable(null);
			noiseTargetView.setBackgroundDrawable(null);
			parkTargetView.setBackgroundDrawable(null);
			peopleTargetView.setBackgroundDrawable(null);
			storeTargetView.setBackgroundDrawable(null);
			streetTargetView.setBackgroundDrawable(null);
			boardView.setBackgroundDrawable(null);
			frame1View.setBackgroundDrawable(null);
			buildingsView.setBackgroundDrawable(null);
			busesView.setBackgroundDrawable(null);
			carsView.setBackgroundDrawable(null);
			parkView.setBackgroundDrawable(null);
			noiseView.setBackgroundDrawable(null);
			peopleView.setBackgroundDrawable(null);
			parkView.setBackgroundDrawable(null);
			storesView.setBackgroundDrawable(null);
			streetsView.setBackgroundDrawable(null);
		} catch (Exception e) {
		}

	}

	/**
	 * 设置图片装载背景的方法
	 * 
	 * @param name
	 * @return
	 */
	public Drawable loadImage(String name) {
		// Decodes a file under ConstantEbook.path_gameImages. Drawable.createFromPath returns null
		// when the file can't be decoded, which leaves the view without a background.
		return Drawable.createFromPath(ConstantEbook.path_gameImages + name);
	}

	/**
	 * 随机打乱摆放顺序
	 */
	public void shuffleOrder() {
		// Performs size*size random swaps, 64 for eight slots. Because it only swaps entries, the
		// array stays a permutation of 0..7, so every tile gets a distinct slot.
		int size = positionOrder.length;
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				int newIndex = Math.abs(random.nextInt()) % size;
				int temp = positionOrder[j];
				positionOrder[j] = positionOrder[newIndex];
				positionOrder[newIndex] = temp;
			}
		}
	}

	public void setItemImage(View v, String str, int index) {
		// The index is a slot in game014Positions that sets where the view is placed.
		v.setBackgroundDrawable(loadImage(str));
		placeView(v, index);
	}

	@Override
	public void onClick(View v) {
		if (v == exitButton) {
			exitGame();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game014_bg);

		// Scale factors are taken relative to a 1280x720 design using width and height from
		// BaseActivity; for example, 1920x1080 gives 1.5 on both axes.
		scaleX = (float) width / 1280f;
		scaleY = (float) height / 720f;

		context = this;

		// Shuffling must come before initViews, which reads positionOrder to place the tiles.
		shuffleOrder();
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayers();
		clearBackgrounds();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// The back key is consumed and routed through exitGame, so the players are released before
		// finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 取消屏幕常亮
		getWindow().getDecorView().setKeepScreenOn(false);

		try {
			if (effectPlayer != null) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}

		try {
			if (bgmPlayer != null) {
				bgmPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
			// ignore
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// playBgm builds a fresh looping player on every resume; start() is then called on both
		// players, and errors are ignored.
		String bgPath = EbookPath.ebookGameBgPath();

		playBgm(bgPath);

		try {
			if (effectPlayer != null) {
				effectPlayer.start();
			}
			if (bgmPlayer != null) {
				bgmPlayer.start();
			}
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// bringToFront draws the touched tile above the others while it is dragged.
		v.bringToFront();
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			viewWidth = v.getWidth();
			viewHeight = v.getHeight();
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The new left/top is the raw finger position minus the grab offset. For example, a
			// finger at x 1200 with offset 40 gives 1160, and with a 200-wide tile on a 1280-wide
			// screen the check below clamps this to 1080. Only the right and bottom edges are
			// clamped.
			dragX = (int) (event.getRawX() - touchDownX);
			dragY = (int) (event.getRawY() - touchDownY);

			if (dragX + viewWidth > width) {
				dragX = width - viewWidth;
			}

			if (dragY + viewHeight > height) {
				dragY = height - viewHeight;
			}

			// Unlike placeView, these parameters take raw pixel values with no design scaling.
			v.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidth,
					viewHeight, dragX, dragY));
			break;
		case MotionEvent.ACTION_UP:
			// flag stays true unless the drop lands on the correct frame; when it stays true, the
			// error sound plays and the tile goes back to its slot.
			boolean flag = true;
			Rect rect = new Rect();
			if (v == busesView || v == carsView || v == noiseView
					|| v == parkView || v == peopleView || v == storesView
					|| v == streetsView) {
				// The frame's on-screen rect is tested against the finger's raw position, not the
				// tile's bounds, so a drop counts whenever the finger is inside the frame.
				frame2View.getGlobalVisibleRect(rect);
				if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
					if (v == busesView) {
						// Each of the seven tiles plays its own numbered effect from
						// MediaCommon.getGame14Mp3 before being matched.
						playEffect(MediaCommon.getGame14Mp3(5));
					} else if (v == carsView) {
						playEffect(MediaCommon.getGame14Mp3(3));
					} else if (v == noiseView) {
						playEffect(MediaCommon.getGame14Mp3(9));
					} else if (v == parkView) {
						playEffect(MediaCommon.getGame14Mp3(7));
					} else if (v == peopleView) {
						playEffect(MediaCommon.getGame14Mp3(6));
					} else if (v == storesView) {
						playEffect(MediaCommon.getGame14Mp3(4));
					} else if (v == streetsView) {
						playEffect(MediaCommon.getGame14Mp3(2));
					}
					setItemMatched(v, true);
					matchCount++;
					// Reaching 8 needs the seven tiles here plus buildings. Matched tiles are
					// hidden, so this fires once.
					if (matchCount >= 8) {
						startFinishTimer();
					}
					flag = false;
				}
			} else if (v == buildingsView) {
				frame1View.getGlobalVisibleRect(rect);
				if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
					playEffect(MediaCommon.getGame14Mp3(8));
					setItemMatched(v, true);
					matchCount++;
					if (matchCount >= 8) {
						startFinishTimer();
					}
					flag = false;
				}
			}
			if (flag) {
				MediaCommon.playFuxiError(context);
				setItemMatched(v, false);
			}
			break;
		}
		// Returning true consumes every event, so the tile receives the whole gesture.
		return true;
	}
}
