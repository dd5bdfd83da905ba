/*
 * Runs a drag-and-drop matching game: six animal images start in shuffled slots, and dropping one
 * so it overlaps the transparent target image swaps it to its placed picture, resizes it and plays
 * its sound. Slot rows come from GameLayoutData.game017Rects, scaled from a 1280x720 design size:
 * rows 0–5 are start slots, 6–11 placed slots, and 12–14 hold the board, close button and target.
 * onTouch carries each drag through down, move and up, counts touches in number, and posts that
 * count to two handlers after every release. The intro clip and the per-animal sounds share
 * mPlayer, while a looping track plays in bgPlayer.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.GameLayoutData;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame017Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	RelativeLayout root_layout;
	ImageView close_iv;
	ImageView cow_iv;
	ImageView sheep_iv;
	ImageView dog_iv;
	ImageView duck_iv;
	ImageView pig_iv;
	ImageView chicken_iv;
	ImageView board_iv;
	ImageView touming_iv;
	/**
	 * Start-slot row for each animal, in the order cow, sheep, dog, duck, pig, chicken.
	 * initPosition shuffles it once, and it is read again whenever an unplaced animal is dropped
	 * off the target.
	 */
	int[] position_temp = { 0, 1, 2, 3, 4, 5};

	MediaPlayer bgPlayer;
	private MediaPlayer mPlayer;
	/**
	 * Records whether mPlayer was playing when the activity paused, so onResume restarts it only
	 * in that case.
	 */
	private boolean mPlayerResume = false;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/**
	 * These offsets and scale are passed unchanged to setViewPositionParams and are never
	 * reassigned here, so they stay 0, 0 and 1.
	 */
	private int offSetX = 0;
	private int offSetY = 0;

	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	private float scale = 1.0f;
	private Random random = new Random(System.currentTimeMillis());

	Context mContext;

	/**
	 * Touch point inside the dragged view at ACTION_DOWN. During a move it is subtracted from the
	 * raw screen position, so the view keeps the same grip point under the finger.
	 */
	float X_coordinate;
	float Y_coordinate;
	int l;
	int t;
	/**
	 * Each flag becomes 1 once that animal has been dropped on the target and is never reset.
	 * After that, a miss snaps the animal back to its placed slot instead of its start slot.
	 */
	int cowIndex = 0;
	int pigIndex = 0;
	int sheepIndex = 0;
	int dogIndex = 0;
	int chickenIndex = 0;
	int duckIndex = 0;
	boolean onTouch = true;
	/**
	 * Counts ACTION_DOWN events across all animals; the value is posted to both handlers on every
	 * release.
	 */
	int number = 0;
	/**
	 * Size of the dragged view, captured at ACTION_DOWN and kept fixed while it moves.
	 */
	int mWidth = 0;
	int mHeight = 0;
	boolean exitTag = false;

	Handler checkHandler = new Game017Handler(this);

	// Receives the touch count after each drop.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				number = (Integer) msg.obj;
				// The message is handled after the drop's own sound has already started. So on the
				// first release, this pauses whatever mPlayer then holds: the intro clip, or the
				// animal sound that drop just began.
				if (number == 1 && mPlayer != null) {
					mPlayer.pause();
				}
				break;
			}

			super.handleMessage(msg);
		}

	};

	private void initview() {

		root_layout = (RelativeLayout) findViewById(R.id.eg017_root_layout);
		close_iv = (ImageView) findViewById(R.id.eg017_close_iv);
		cow_iv = (ImageView) findViewById(R.id.eg017_cow_iv);
		sheep_iv = (ImageView) findViewById(R.id.eg017_sheep_iv);
		dog_iv = (ImageView) findViewById(R.id.eg017_dog_iv);
		duck_iv = (ImageView) findViewById(R.id.eg017_duck_iv);
		pig_iv = (ImageView) findViewById(R.id.eg017_pig_iv);
		chicken_iv = (ImageView) findViewById(R.id.eg017_chicken_iv);
		board_iv = (ImageView) findViewById(R.id.eg017_board_iv);
		touming_iv = (ImageView) findViewById(R.id.eg017_touming_iv);

		Drawable mDrawable1 = Drawable
				.createFromPath(ConstantEbook.path_gameImages
						+ "eg017_bg.png");
		root_layout.setBackgroundDrawable(mDrawable1);

		setImageFromPath(cow_iv, "eg017_cow.png");
		setImageFromPath(sheep_iv, "eg017_sheep.png");
		setImageFromPath(dog_iv, "eg017_dog.png");
		setImageFromPath(duck_iv, "eg017_duck.png");
		setImageFromPath(pig_iv, "eg017_pig.png");
		setImageFromPath(chicken_iv, "eg017_chicken.png");
		setImageFromPath(board_iv, "eg017_board.png");
		setImageFromPath(touming_iv, "eg017_touming.png");

		cow_iv.bringToFront();
		sheep_iv.bringToFront();
		dog_iv.bringToFront();
		duck_iv.bringToFront();
		pig_iv.bringToFront();
		chicken_iv.bringToFront();

		cow_iv.setOnTouchListener(this);
		sheep_iv.setOnTouchListener(this);
		dog_iv.setOnTouchListener(this);
		duck_iv.setOnTouchListener(this);
		pig_iv.setOnTouchListener(this);
		chicken_iv.setOnTouchListener(this);
		close_iv.setOnClickListener(this);

	}

	/**
	 * Gives 100 ms of press feedback, shrinking the view to 95% around its centre. fillAfter is
	 * not set, so the view returns to full size.
	 */
	private void playAnimation(View v) {
		ScaleAnimation left_animation = new ScaleAnimation(1.0f, 0.95f, 1.0f,
				0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		left_animation.setDuration(100);
		v.startAnimation(left_animation);
	}

	/**
	 * Changes only the size of v, taken from row position. Column 0 is scaled by screen width /
	 * 1280 and column 1 by screen height / 720; for example, 200 on a 1920-pixel-wide screen gives
	 * 200 × 1.5 = 300. Margins are untouched, so the view stays where it was dropped.
	 */
	private void setViewSizeFromData(View v, int position) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
				.getLayoutParams();

		// intValue truncates, so 133.9 becomes 133.
		params.height = Float.valueOf(
				GameLayoutData.game017Rects[position][1] * (mScreenHeight / 720.0f)).intValue();
		params.width = Float
				.valueOf(GameLayoutData.game017Rects[position][0] * (mScreenWidth / 1280.0f))
				.intValue();
		System.out.println(params.height);
		System.out.println(params.width);
		v.setLayoutParams(params);

	}

	/**
	 * If the file cannot be decoded, createFromPath yields null and the view is left empty.
	 */
	private void setImageFromPath(ImageView v, String name) {
		Drawable mDrawable1 = Drawable
				.createFromPath(ConstantEbook.path_gameImages + name);
		v.setImageDrawable(mDrawable1);
	}

	/**
	 * The factors map the 1280x720 design size onto the real display. A 1920x1080 screen gives 1.5
	 * and 1.5; a 1280x800 screen gives 1.0 and about 1.11.
	 */
	private void initSize() {
		mContext = this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		scaleX = mScreenWidth / 1280.0f;
		scaleY = mScreenHeight / 720.0f;
	}

	/**
	 * Uses scaleX and scaleY, so it must run after initSize.
	 */
	private void setViewPostion(View v, int position) {
		v.setLayoutParams(LayoutParameters.setViewPositionParams(GameLayoutData.game017Rects[position][0],
				GameLayoutData.game017Rects[position][1], GameLayoutData.game017Rects[position][2],
				GameLayoutData.game017Rects[position][3], scaleX,
				scaleY, offSetX, offSetY, scale));

	}

	/**
	 * Any previous effect player is released first, so only one effect sound exists at a time.
	 * prepare() blocks until the file is ready, and failures are only printed, leaving silence.
	 */
	private void playEffectSound(String soundPath) {
		try {
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
			mPlayer = new MediaPlayer();
			mPlayer.reset();
			mPlayer.setDataSource(soundPath);
			mPlayer.setLooping(false);
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game_activity_17);
		// initSize runs before initPosition, because the slot positions depend on the scale
		// factors it sets. Clip 6 is the intro sound that later drops replace.
		initSize();
		initview();
		playBgMusic(EbookPath.ebookGameBgPath());
		playEffectSound(MediaCommon.getGame017Mp3(6));
		initPosition();
	}

	private void initPosition() {

		// Shuffling before placing gives each launch a new arrangement of the six start slots.
		shuffleArray(position_temp, position_temp.length);

		setViewPostion(cow_iv, position_temp[0]);
		setViewPostion(sheep_iv, position_temp[1]);
		setViewPostion(dog_iv, position_temp[2]);
		setViewPostion(duck_iv, position_temp[3]);
		setViewPostion(pig_iv, position_temp[4]);
		setViewPostion(chicken_iv, position_temp[5]);
		setViewPostion(board_iv, 12);
		setViewPostion(close_iv, 13);
		setViewPostion(touming_iv, 14);


	}

	private void clearImage() {
		root_layout.setBackgroundDrawable(null);
		cow_iv.setImageDrawable(null);
		sheep_iv.setImageDrawable(null);
		dog_iv.setImageDrawable(null);
		duck_iv.setImageDrawable(null);
		pig_iv.setImageDrawable(null);
		chicken_iv.setImageDrawable(null);
		close_iv.setImageDrawable(null);
	}

	/**
	 * Releases both players and drops the image drawables once the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgPlayer != null) {
			bgPlayer.release();
			bgPlayer = null;
		}

		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		clearImage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after releasing the players and finishing. Home pauses the sound and is
		// then passed to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitTag = true;
			exit();
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				player_pause();
			}
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Errors from the players are ignored here.
	 */
	private void player_pause() {
		try {
			if (bgPlayer != null && bgPlayer.isPlaying()) {
				bgPlayer.pause();
			}
			if (mPlayer != null && mPlayer.isPlaying()) {
				mPlayer.pause();
			}
		} catch (Exception e) {

		}
	}

	private void exit() {
		releasePlayer();
		finish();
	}

	/**
	 * Players are set to null after release, so later null checks skip them.
	 */
	private void releasePlayer() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (mPlayer != null) {
				// Saves the playing state before pausing, because after pause() isPlaying is
				// false.
				mPlayerResume = mPlayer.isPlaying();
				mPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	public void onClick(View v) {
		// The close button takes the same exit path as the back key.
		if (v == close_iv) {
			releasePlayer();
			exitTag = true;
			finish();
		}
	}

	public int dpToPx(Context context, float f) {
		// Adding 0.5 rounds to the nearest pixel. For example, 25 dp at density 1.5 gives 37.5 +
		// 0.5 = 38.
		return (int) (0.5F + (f * context.getResources().getDisplayMetrics().density));
	}

	/**
	 * Replaces any earlier track with a new looping player. The completion and error listeners do
	 * nothing.
	 */
	public void playBgMusic(String fileNames) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(fileNames);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
			bgPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The background track resumes whenever it exists; the effect sound resumes only if it
			// was playing at pause time.
			if (mPlayer != null && mPlayerResume) {
				mPlayer.start();
			}
			if (bgPlayer != null) {
				bgPlayer.start();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			X_coordinate = event.getX();
			Y_coordinate = event.getY();

			// Draws the dragged animal above the others while it moves.
			v.bringToFront();
			onTouch = false;
			number++;

			mWidth = v.getWidth();
			mHeight = v.getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			// New margins are the finger's raw position minus the grip offset, with top also
			// lowered by 25 dp. Only the right and bottom edges are clamped: on a 1280-pixel
			// screen with mWidth 200, l = 1150 becomes 1080.
			l = (int) (event.getRawX() - X_coordinate);
			t = (int) (event.getRawY() - dpToPx(mContext, 25)
					- Y_coordinate);
			if (l + mWidth > mScreenWidth) {
				l = mScreenWidth - mWidth;
			}

			if (t + mHeight > mScreenHeight) {
				t = mScreenHeight - mHeight;
			}

			v.setLayoutParams(LayoutParameters.setViewPositionParams(mWidth, mHeight, l, t));
			break;
		case MotionEvent.ACTION_UP:
			Rect rect_board = new Rect();
			Rect rect_object = new Rect();

			// Both rects are in screen coordinates, and any overlap with the target counts as a
			// hit, even a corner.
			v.getGlobalVisibleRect(rect_object);
			playAnimation(v);
			touming_iv.getGlobalVisibleRect(rect_board);

			// Dropped on the board: show the placed image; otherwise snap back
			if (Rect.intersects(rect_board, rect_object)) {
				// Per-animal table: cow uses size row 7 and sound 0, sheep 9 and 3, dog 6 and 2,
				// duck 10 and 1, pig 8 and 4, chicken 11 and 5.
				if (v == (View) cow_iv) {
					setImageFromPath(cow_iv, "eg017_cow_2.png");
					setViewSizeFromData(v, 7);
					cowIndex = 1;
					playEffectSound(MediaCommon.getGame017Mp3(0));

				} else if (v == (View) sheep_iv) {
					setImageFromPath(sheep_iv, "eg017_sheep_2.png");
					setViewSizeFromData(v, 9);
					sheepIndex = 1;
					playEffectSound(MediaCommon.getGame017Mp3(3));

				} else if (v == (View) dog_iv) {
					setImageFromPath(dog_iv, "eg017_dog_2.png");
					setViewSizeFromData(v, 6);
					dogIndex = 1;
					playEffectSound(MediaCommon.getGame017Mp3(2));

				} else if (v == (View) duck_iv) {
					setImageFromPath(duck_iv, "eg017_duck_2.png");
					setViewSizeFromData(v, 10);
					duckIndex = 1;
					playEffectSound(MediaCommon.getGame017Mp3(1));

				} else if (v == (View) pig_iv) {
					setImageFromPath(pig_iv, "eg017_pig_2.png");
					setViewSizeFromData(v, 8);
					pigIndex = 1;
					playEffectSound(MediaCommon.getGame017Mp3(4));

				} else if (v == (View) chicken_iv) {
					setImageFromPath(chicken_iv, "eg017_chicken_2.png");
					setViewSizeFromData(v, 11);
					chickenIndex = 1;
					playEffectSound(MediaCommon.getGame017Mp3(5));

				}

			} else {
				// A miss returns an unplaced animal to its shuffled start slot, and a placed one
				// to its placed-slot row.
				if (v == (View) cow_iv) {
					if (cowIndex == 0) {
						setViewPostion(v, position_temp[0]);
					} else {
						setViewPostion(v, 7);
					}
				} else if (v == (View) sheep_iv) {
					if (sheepIndex == 0) {
						setViewPostion(v, position_temp[1]);
					} else {
						setViewPostion(v, 9);
					}
				} else if (v == (View) dog_iv) {
					if (dogIndex == 0) {
						setViewPostion(v, position_temp[2]);
					} else {
						setViewPostion(v, 6);
					}
				} else if (v == (View) duck_iv) {
					if (duckIndex == 0) {
						setViewPostion(v, position_temp[3]);
					} else {
						setViewPostion(v, 10);
					}
				} else if (v == (View) pig_iv) {
					if (pigIndex == 0) {
						setViewPostion(v, position_temp[4]);
					} else {
						setViewPostion(v, 8);
					}
				} else if (v == (View) chicken_iv) {
					if (chickenIndex == 0) {
						setViewPostion(v, position_temp[5]);
					} else {
						setViewPostion(v, 11);
					}
				}
			}
			// number is boxed into an Integer as msg.obj; both handlers receive the same count.
			handler.sendMessage(handler.obtainMessage(0,
					number));
			// The check handler hides the board and finishes once all six animals are placed.
			checkHandler.sendMessage(checkHandler.obtainMessage(0, number));
			break;

		}
		return true;
	}

	// Randomly swaps entries; makes size passes over the whole array.
	public void shuffleArray(int[] a, int size) {
		int length = a.length;
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < length; j++) {
				// k is drawn from 0..size-1. With size and length both 6, each call makes 36 swaps
				// among all six entries.
				int k = Math.abs(random.nextInt()) % size;
				int temp = a[j];
				a[j] = a[k];
				a[k] = temp;
			}
		}
	}

}
