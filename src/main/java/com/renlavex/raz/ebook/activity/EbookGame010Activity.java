/*
 * Runs a pick-the-right-picture quiz. Five item pictures are laid out in shuffled order, and
 * tapping one judges the answer, with only the luge counted as correct. Each answer plays a short
 * press animation, blocks further taps through canClick, plays the item's sound and shows a tick
 * or cross drawable over the tapped item. It then starts a thread running one of two delayed
 * tasks, chosen by whether the answer was correct. onCreate must call initScreenMetrics before
 * initViews and layoutItems, since layout uses the scale factors and answers use the stored
 * resources and package name. A looping background player and a one-shot effect player are shared
 * fields; they are paused in onPause, restarted in onResume and released on exit.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame010Activity extends BaseActivity implements View.OnClickListener {

	ImageView lugeView;
	ImageView cornView;
	ImageView jacketView;
	ImageView pumpkinView;
	ImageView rakeView;
	ImageView closeButton;
	ImageView resultImage;
	RelativeLayout background;

	Handler handler;
	MediaPlayer bgPlayer;
	private MediaPlayer effectPlayer;
	private boolean effectResume = false;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int offsetX = 0;
	private int offsetY = 0;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private float sizeScale = 1.0f;
	private Resources resources;
	private String packageName;
	Context context;
	private Random random = new Random(System.currentTimeMillis());

	// 用一个下标数组来排版, 指定 0 ~ 4 的位置
	int[] order = { 0, 1, 2, 3, 4 };

	/**
	 * The handler is created at construction, before onCreate, so it exists as soon as the
	 * activity object does.
	 */
	public EbookGame010Activity() {
		handler = new Game010Handler(this);
	}

	/**
	 * Cleared by onAnswer; while it is false, onClick returns at once, so even the close button
	 * does nothing.
	 */
	boolean canClick = true;

	private void initViews() {
		background = (RelativeLayout) findViewById(R.id.e010_background);
		lugeView = (ImageView) findViewById(R.id.luge_view);
		cornView = (ImageView) findViewById(R.id.corn_view);
		jacketView = (ImageView) findViewById(R.id.jacket_view);
		pumpkinView = (ImageView) findViewById(R.id.pumpkin_view);
		rakeView = (ImageView) findViewById(R.id.rake_view);
		closeButton = (ImageView) findViewById(R.id.close_image);
		resultImage = (ImageView) findViewById(R.id.result_image);
		resultImage.setVisibility(View.GONE);

		background.setBackgroundDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages + "eg010_bg.png"));

		setImageFromAsset(lugeView, "eg010_luge.png");
		setImageFromAsset(cornView, "eg010_corn.png");
		setImageFromAsset(jacketView, "eg010_jacket.png");
		setImageFromAsset(pumpkinView, "eg010_pumpkin.png");
		setImageFromAsset(rakeView, "eg010_rake.png");

		lugeView.setOnClickListener(this);
		cornView.setOnClickListener(this);
		jacketView.setOnClickListener(this);
		pumpkinView.setOnClickListener(this);
		pumpkinView.setOnClickListener(this);
		rakeView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Shrinks the view to 95 percent about its centre over 100 ms; because fill-after is not set,
	 * the view springs back when the animation ends.
	 */
	private void playPressAnimation(View view) {
		Animation animation = new ScaleAnimation(1f, 0.95f, 1f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		view.startAnimation(animation);
	}

	/**
	 * Places a view at one row of game010Positions: rows 0 to 4 are item slots and row 5 is the
	 * close button.
	 */
	private void placeView(View view, int idx) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(LevelPositions.game010Positions[idx][0],
				LevelPositions.game010Positions[idx][1], LevelPositions.game010Positions[idx][2],
				LevelPositions.game010Positions[idx][3], scaleX, scaleY, offsetX, offsetY, sizeScale));
	}

	private void setImageFromAsset(ImageView view, String assetName) {
		view.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages + assetName));
	}

	/**
	 * Both branches run the same steps and differ only in which delayed task the new thread runs
	 * and whether ep_yes or ep_no is looked up by name; getIdentifier returns 0 when no drawable
	 * of that name exists.
	 */
	private void onAnswer(boolean correct, ImageView view, String mp3Name) {
		// 播放按下动画
		playPressAnimation(view);
		canClick = false;
		playEffect(mp3Name);

		if (correct) {
			// 正确答案
			new Thread(new Game010DelayedFlagSendMessage(this)).start();
			int drawableId = resources.getIdentifier("ep_yes", "drawable", packageName);
			resultImage.setImageResource(drawableId);
			setLayoutParam(view);
		} else {
			// 错误答案
			new Thread(new Game010DelayedFlagSetter(this)).start();
			int drawableId = resources.getIdentifier("ep_no", "drawable", packageName);
			resultImage.setImageResource(drawableId);
			setLayoutParam(view);
		}
	}

	/**
	 * The scale factors compare the real screen size with a 1280 by 720 design; on a 1920 by 1080
	 * display both become 1.5.
	 */
	private void initScreenMetrics() {
		context = this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		scaleX = (float) screenWidth / 1280f;
		scaleY = (float) screenHeight / 720f;
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	// ------------------------------------------------------------
	// 播放音效 - 停掉旧的再播放新的
	// ------------------------------------------------------------
	private void playEffect(String mp3Name) {
		// Any earlier effect is released first, so a new tap cuts off the previous sound; the new
		// player prepares synchronously, and a failure is only printed.
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(mp3Name);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each item gets the row named by its shuffled entry, and since shuffle only swaps, the five
	 * rows stay distinct. Example: if order becomes {3, 0, 4, 1, 2}, the luge goes to row 3 and
	 * the corn to row 0.
	 */
	private void layoutItems() {
		shuffle(order, order.length);
		placeView(lugeView, order[0]);
		placeView(cornView, order[1]);
		placeView(jacketView, order[2]);
		placeView(pumpkinView, order[3]);
		placeView(rakeView, order[4]);
		placeView(closeButton, 5);
	}

	// ------------------------------------------------------------
	// onDestroy 中清空所有
	// ------------------------------------------------------------
	private void clearImages() {
		background.setBackgroundDrawable(null);
		lugeView.setImageDrawable(null);
		cornView.setImageDrawable(null);
		jacketView.setImageDrawable(null);
		pumpkinView.setImageDrawable(null);
		pumpkinView.setImageDrawable(null);
		rakeView.setImageDrawable(null);
		closeButton.setImageDrawable(null);
		resultImage.setImageDrawable(null);
	}

	private void pauseAllMusic() {
		try {
			if (bgPlayer != null && bgPlayer.isPlaying()) {
				bgPlayer.pause();
			}
			if (effectPlayer != null && effectPlayer.isPlaying()) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	private void exitGame() {
		releasePlayers();
		finish();
	}

	/**
	 * Releases both players and clears the fields, so later release code skips them; errors are
	 * ignored.
	 */
	private void releasePlayers() {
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
		}
	}

	/**
	 * Places a 60 dp result icon over the view's centre, shifted 5 dp down, using the view's
	 * screen position as margins. Example at density 2: the icon is 120 px, and for a view at
	 * (400, 300) sized 200 by 200, leftMargin is 400 + 100 - 60 = 440 and topMargin is 300 + 100 -
	 * 50 = 350.
	 */
	private void setLayoutParam(View view) {
		int[] loc = new int[2];
		int iconSize = 60;
		view.getLocationOnScreen(loc);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(context, iconSize),
				dpToPx(context, iconSize));
		params.leftMargin = Float.valueOf(loc[0] + (view.getWidth() / 2) - dpToPx(context, iconSize / 2)).intValue();
		params.topMargin = Float.valueOf(loc[1] + (view.getHeight() / 2) - dpToPx(context, iconSize / 2 - 5)).intValue();
		resultImage.setLayoutParams(params);
		resultImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds 0.5 before truncating, to round to the nearest pixel; for example, 25 dp at density 1.5
	 * gives 37.5 + 0.5, which truncates to 38.
	 */
	public int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Restarts background music from the given path with looping on; the listeners are attached
	 * after start, and a failure is printed.
	 */
	public void playBgMusic(String fileName) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(fileName);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();

			bgPlayer.setOnCompletionListener(new Game010CompletionRelease(this));
			bgPlayer.setOnErrorListener(new Game010ErrorReset(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs length rounds, each swapping every position with a random index below length, so arr
	 * stays a permutation of its entries; length must not exceed arr.length, since k indexes arr.
	 */
	public void shuffle(int[] arr, int length) {
		for (int i = 0; i < length; i++) {
			int k = 0;
			for (int j = 0; j < arr.length; j++) {
				k = Math.abs(random.nextInt()) % length;
				int t = arr[j];
				arr[j] = arr[k];
				arr[k] = t;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (!canClick)
			return;

		// Only the luge counts as correct; each item passes its own sound index to onAnswer.
		switch (v.getId()) {
		case R.id.close_image:
			releasePlayers();
			finish();
			break;

		case R.id.luge_view:
			// 点击雪撬，播放效果
			onAnswer(true, lugeView, MediaCommon.getGame010Mp3(2));
			break;

		case R.id.corn_view:
			// 点击玉米
			onAnswer(false, cornView, MediaCommon.getGame010Mp3(0));
			break;

		case R.id.jacket_view:
			// 点击夹克
			onAnswer(false, jacketView, MediaCommon.getGame010Mp3(1));
			break;

		case R.id.pumpkin_view:
			// 点击南瓜
			onAnswer(false, pumpkinView, MediaCommon.getGame010Mp3(3));
			break;

		case R.id.rake_view:
			// 点击耙子
			onAnswer(false, rakeView, MediaCommon.getGame010Mp3(4));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook010_widget_winter_coming_main);

		// Metrics come first, because layoutItems needs the scale factors and answers need the
		// stored resources.
		initScreenMetrics();
		initViews();
		layoutItems();

		playBgMusic(EbookPath.ebookGameBgPath());
		playEffect(MediaCommon.getGame010Mp3(5));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The players are released directly here; the null checks skip any already released by
		// exitGame or the close button.
		if (bgPlayer != null) {
			bgPlayer.release();
			bgPlayer = null;
		}
		if (effectPlayer != null) {
			effectPlayer.release();
			effectPlayer = null;
		}
		clearImages();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the game and is consumed; the home key only pauses sound and is still passed
		// on to the base class.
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
		// Remembers whether the effect was playing, so onResume restarts it only then; the
		// background player, if present, is always restarted.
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
}
