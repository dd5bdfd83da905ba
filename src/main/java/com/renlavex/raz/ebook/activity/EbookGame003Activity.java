/*
 * Runs a four-picture choice screen. onCreate scales positions to the screen, loads the pictures
 * from the game image folder and shuffles them over four position rows, then starts looping
 * background music and a prompt clip. A tap on a picture plays its own clip, queues a second clip
 * after it, shows a tick or cross over the picture and clears clickable before starting a worker
 * thread; only the flowers picture passes true. effectPlayer holds one clip at a time and
 * bgMusicPlayer the music, and the lifecycle and exit paths pause or release both.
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

/**
 * 游戏003：从四张图中选出正确的一张，选对显示对勾，选错显示叉号
 */
public class EbookGame003Activity extends BaseActivity implements
		View.OnClickListener {

	RelativeLayout backgroundLayout;
	ImageView swimsuitImage, sunshineImage, flowersImage, summerImage,
			exitImage;
	ImageView resultImage;
	private MediaPlayer effectPlayer;
	/**
	 * Set only when an effect clip was actually playing at pause time, so onResume restarts just
	 * that clip.
	 */
	private boolean effectResume = false;
	MediaPlayer bgMusicPlayer;
	Context context;
	/**
	 * Ratios of the real screen to a 1280x720 base; offsetX, offsetY and scale keep their initial
	 * 0 and 1 in this class.
	 */
	private float scaleX = 1, scaleY = 1;
	private int offsetX = 0, offsetY = 0;
	private int screenWidth = 0, screenHeight = 0;
	private float scale = 1;
	private Resources resources;
	private String packageName;// 用于按名字查找资源
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * After shuffle, order[k] is the position row used for the k-th picture; it stays a
	 * permutation of 0..3.
	 */
	int[] order = { 0, 1, 2, 3 };
	/**
	 * Cleared by showResult, and onClick ignores every tap while it is false.
	 */
	boolean clickable = true;
	Handler handler = new EbookGame003Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game_003);
		// Must run first: initImages reads the scale factors it sets, and showResult needs
		// resources and packageName.
		initScreen();
		initViews();

		initImages();
		playBackground(EbookPath.ebookGameBgPath());

		// 播放语音
		playSound(MediaCommon.getGame003Mp3(0));
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.game003_layout);
		swimsuitImage = (ImageView) findViewById(R.id.game003_swimsuit);
		sunshineImage = (ImageView) findViewById(R.id.game003_sunshine);
		flowersImage = (ImageView) findViewById(R.id.game003_flowers);
		summerImage = (ImageView) findViewById(R.id.game003_summer);
		exitImage = (ImageView) findViewById(R.id.game003_exit);
		resultImage = (ImageView) findViewById(R.id.game003_result);

		resultImage.setVisibility(View.GONE);

		Drawable bgImageDrawable = Drawable.createFromPath(ConstantEbook.path_gameImages
				+ "eg003_bg.png");
		backgroundLayout.setBackgroundDrawable(bgImageDrawable);

		loadImage(swimsuitImage, "eg003_swimsuit.png");
		loadImage(sunshineImage, "eg003_sunshine.png");
		loadImage(flowersImage, "eg003_flowers.png");
		loadImage(summerImage, "eg003_summer.png");

		swimsuitImage.setOnClickListener(this);
		sunshineImage.setOnClickListener(this);
		flowersImage.setOnClickListener(this);
		summerImage.setOnClickListener(this);
		exitImage.setOnClickListener(this);

	}

	private void loadImage(ImageView view, String pic) {
		Drawable drawable = Drawable.createFromPath(ConstantEbook.path_gameImages
				+ pic);
		view.setImageDrawable(drawable);
	}

	/**
	 * 控件被点击时，出现缩小的动画效果并播放语音，在控件上显示对错标记
	 * 
	 * @param isTrue
	 * @param iv
	 * @param soundID
	 */
	private void showResult(boolean isTrue, ImageView iv, final String soundID) {
		playPressAnimation(iv);
		clickable = false;

		if (isTrue) {
			// The tap's own clip, started by playSound in onClick, is normally still playing, so
			// this clip is chained to start when it ends.
			playSoundAfterCurrent(soundID);
			// Looks the drawable up by name at run time; getIdentifier gives 0 when no such name
			// exists.
			int id = resources.getIdentifier("ep_yes", "drawable", packageName);
			resultImage.setImageResource(id);
			// Places the mark over the tapped picture and makes it visible.
			setLayoutParam(iv);

			new Thread(new EbookGame003ClickTask(EbookGame003Activity.this))
					.start();
		} else {
			playSoundAfterCurrent(soundID);

			int id = resources.getIdentifier("ep_no", "drawable", packageName);
			resultImage.setImageResource(id);
			setLayoutParam(iv);

			new Thread(new EbookGame003FlagTask(EbookGame003Activity.this))
					.start();
		}
	}

	/**
	 * If a clip is playing, its completion listener is replaced so path starts when it ends;
	 * otherwise path plays at once. playSound, run from that listener, releases the finished
	 * player.
	 */
	private void playSoundAfterCurrent(final String path) {
		try {
			if (effectPlayer != null && effectPlayer.isPlaying()) {
				effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playSound(path);
					}
				});
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		playSound(path);
	}

	/**
	 * 控件点击时的缩小动画效果
	 * 
	 * @param view
	 */
	private void playPressAnimation(View view) {
		// Shrinks to 95% over 100 ms; the pivot type constant passed has the same value as
		// Animation.RELATIVE_TO_SELF, so 0.5 pivots on the view's centre.
		Animation btn1ClickAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f,
				0.95f, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
		btn1ClickAnimation.setDuration(100);
		view.startAnimation(btn1ClickAnimation);
	}

	private void initScreen() {
		this.context = EbookGame003Activity.this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Example: a 1920x1080 screen gives 1.5 for both; 1280x800 gives 1.0 and about 1.11.
		scaleX = screenWidth / 1280f;
		scaleY = screenHeight / 720f;
		resources = context.getResources();
		// 包的名字
		packageName = context.getPackageName();
	}

	/**
	 * 播放音频
	 */
	private void playSound(String path) {
		// 播放音频
		try {
			// 音频对象释放
			if (effectPlayer != null) {
				// Releasing here also drops any completion listener set by playSoundAfterCurrent
				// on the old player.
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 播放效果
		try {
			// 如果播放器已经存在，更换音频时调用，销毁音频，重置音频
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			// A fresh player per clip; any failure in loading or starting is only logged, leaving
			// no sound.
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			// 设置音频数据
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initImages() {
		// Only the four answer pictures are shuffled; the exit button always takes row 4.
		shuffle(order, order.length);

		positionView(swimsuitImage, order[0]);
		positionView(sunshineImage, order[1]);
		positionView(flowersImage, order[2]);
		positionView(summerImage, order[3]);
		positionView(exitImage, 4);
	}

	private void recycleImages() {
		backgroundLayout.setBackgroundDrawable(null);
		swimsuitImage.setImageDrawable(null);
		sunshineImage.setImageDrawable(null);
		flowersImage.setImageDrawable(null);
		summerImage.setImageDrawable(null);
		exitImage.setImageDrawable(null);
		resultImage.setImageDrawable(null);
	}

	private void positionView(View view, int n) {
		// Reads the four values of row n of game003Positions and scales them with scaleX and
		// scaleY.
		android.widget.RelativeLayout.LayoutParams lp = LayoutParameters
				.setViewPositionParams(LevelPositions.game003Positions[n][0],
						LevelPositions.game003Positions[n][1],
						LevelPositions.game003Positions[n][2],
						LevelPositions.game003Positions[n][3], scaleX, scaleY,
						offsetX, offsetY, scale);
		view.setLayoutParams(lp);
	}

	/**
	 * 交换位置表数据
	 * 
	 * @param a
	 * @param n
	 */
	public void shuffle(int[] a, int n) {
		// Runs n passes, each swapping every element with a random index in [0, n); for order that
		// is 4 passes of 4 swaps, and since only swaps happen the result is still a permutation.
		for (int k = 0; k < n; k++) {
			for (int i = 0; i < a.length; i++) {
				int j = Math.abs(random.nextInt()) % n;
				int tmp = a[i];
				a[i] = a[j];
				a[j] = tmp;
			}
		}
	}

	/**
	 * 退出游戏，释放音频，结束页面
	 */
	private void exitGame() {
		releaseMedia();
		finish();

	}

	/**
	 * 释放音频
	 */
	private void releaseMedia() {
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
		}
	}

	// 显示结果图片的位置
	private void setLayoutParam(View v) {
		// Screen position of the tapped picture, used to centre the 60dp mark on it.
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(
				dpToPx(context, 60), dpToPx(context, 60));
		// Example at density 2: picture at x=100, width 200 gives 100 + 100 - 60 = 140, so the
		// 120px mark spans 140..260, centred on 200; the top uses 25dp instead of 30dp, so it sits
		// 5dp below centre.
		pl.leftMargin = Float.valueOf(
				(float) location[0] + v.getWidth() / 2 - dpToPx(context, 30))
				.intValue();
		pl.topMargin = Float.valueOf(
				(float) location[1] + v.getHeight() / 2 - dpToPx(context, 25))
				.intValue();
		resultImage.setLayoutParams(pl);
		resultImage.setVisibility(View.VISIBLE);
	}

	public int dpToPx(Context context, float dp) {
		// Rounds to nearest: 60dp at density 1.5 is 90.5, truncated to 90.
		float densityDpi = context.getResources().getDisplayMetrics().density;
		return (int) ((dp * densityDpi) + 0.5f);
	}

	public void playBackground(String uri) {
		// 播放背景
		try {

			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();

			bgMusicPlayer.reset();
			// 设置音频数据
			bgMusicPlayer.setDataSource(uri);
			// Looping music never completes on its own; the listeners come from
			// EbookGame003CompletionListener and EbookGame003ErrorListener.
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer
					.setOnCompletionListener(new EbookGame003CompletionListener(
							this));
			bgMusicPlayer
					.setOnErrorListener(new EbookGame003ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (!clickable)
			return;

		switch (v.getId()) {
		case R.id.game003_flowers:
			// For each picture the odd-numbered clip plays at once and the next even-numbered clip
			// follows it through showResult.
			playSound(MediaCommon.getGame003Mp3(1));
			showResult(true, flowersImage, MediaCommon.getGame003Mp3(2));
			break;
		case R.id.game003_summer:
			playSound(MediaCommon.getGame003Mp3(3));
			showResult(false, summerImage, MediaCommon.getGame003Mp3(4));
			break;
		case R.id.game003_sunshine:
			playSound(MediaCommon.getGame003Mp3(5));
			showResult(false, sunshineImage, MediaCommon.getGame003Mp3(6));
			break;
		case R.id.game003_swimsuit:
			playSound(MediaCommon.getGame003Mp3(7));
			showResult(false, swimsuitImage, MediaCommon.getGame003Mp3(8));
			break;
		case R.id.game003_exit:
			// Same steps as exitGame.
			releaseMedia();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				// Pauses both players on the home key, then still passes the key on.
				pauseMedia();
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 暂停音频
	 */
	private void pauseMedia() {
		try {
			if (bgMusicPlayer != null) {
				if (bgMusicPlayer.isPlaying()) {
					bgMusicPlayer.pause();
				}
			}

			if (effectPlayer != null && effectPlayer.isPlaying()) {
				effectResume = true;
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Lets the screen turn off while paused.
		getWindow().getDecorView().setKeepScreenOn(false);

		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				if (effectPlayer.isPlaying()) {
					// Flag is set before pausing, and pause is called even if the clip had
					// stopped.
					effectResume = true;
				}
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
		// Also pauses the shared player kept by MediaCommon.
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Background music restarts whenever its player exists; the effect clip only if it was
			// playing when paused.
			if (effectPlayer != null && effectResume) {
				effectResume = false;
				effectPlayer.start();
			}

			if (bgMusicPlayer != null) {
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}

		if (effectPlayer != null) {
			effectPlayer.release();
			effectPlayer = null;
		}
		// Drops the drawables from every view after both players are released.
		recycleImages();
	}

}
