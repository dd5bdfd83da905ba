/*
 * Plays a tap-through story scene that starts with only the clothes picture visible and pulsing.
 * onCreate sets the scale factors before initViews places every view from
 * LevelPositions.game015Positions, then starts the looping background track and an opening effect.
 * Each character reacts to a single tap, guarded by its tapped flag. Clothes and dog slide carView
 * along consecutive route segments and call runAfterDelay with 1 or 2. Grandparents hides the fork
 * and starts Game015SceneSequence on a new thread. openFinishScreen releases the players and opens
 * the finish screen with level 152.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class EbookGame015Activity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout rootLayout;

	private ImageView forkView;
	private ImageView routeView;
	private ImageView beaconEndView;
	private ImageView beaconStartView;
	private ImageView startView;
	private ImageView endView;
	private ImageView clothesView;
	ImageView dogView;
	ImageView grandparentsView;
	ImageView carView;
	private ImageView homeButton;

	private float scaleX = 1f;
	private float scaleY = 1f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1f;

	/**
	 * Scale for slide distances, width/960, kept separate from the 1280x720 scales used for
	 * layout.
	 */
	private float scaleFactor;

	private Context context;

	MediaPlayer bgmPlayer = null;

	private MediaPlayer effectPlayer = null;

	/**
	 * Set only when onPause interrupts a playing effect, so onResume restarts that effect and not
	 * one that had already ended.
	 */
	private boolean effectPaused = false;

	Handler handler = new Game015Handler(this);

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		rootLayout.setBackgroundDrawable(loadImage("eg015_bg.png"));

		routeView = (ImageView) findViewById(R.id.game015_img_route);
		setItemImage(routeView, "eg015_route.png", 9);

		forkView = (ImageView) findViewById(R.id.game015_img_fork);
		setItemImage(forkView, "eg015_fork.png", 8);

		beaconEndView = (ImageView) findViewById(R.id.game015_img_beacon_end);
		setItemImage(beaconEndView, "eg015_beacon_end.png", 1);

		beaconStartView = (ImageView) findViewById(R.id.game015_img_beacon_start);
		setItemImage(beaconStartView, "eg015_beacon_start.png", 0);

		endView = (ImageView) findViewById(R.id.game015_img_end);
		setItemImage(endView, "eg015_end.png", 3);

		startView = (ImageView) findViewById(R.id.game015_img_start);
		setItemImage(startView, "eg015_start.png", 2);

		carView = (ImageView) findViewById(R.id.game015_img_car);
		setItemImage(carView, "eg015_car.png", 4);

		clothesView = (ImageView) findViewById(R.id.game015_img_clothes);
		setItemImage(clothesView, "eg015_clothes.png", 5);

		dogView = (ImageView) findViewById(R.id.game015_img_dog);
		setItemImage(dogView, "eg015_dog.png", 6);

		grandparentsView = (ImageView) findViewById(R.id.game015_img_grandparents);
		setItemImage(grandparentsView, "eg015_grandparents.png", 7);

		homeButton = (ImageView) findViewById(R.id.game015_img_back);

		// At start only clothes is visible; dog and grandparents stay GONE until
		// setCharactersVisible turns them on.
		setCharactersVisible(true, false, false);

		placeView(homeButton, 10);
		clothesView.setOnClickListener(this);
		dogView.setOnClickListener(this);
		grandparentsView.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// The pulse marks the clothes picture as the one to tap.
		pulseView(clothesView);
	}

	/**
	 * 初始化摆放各个view
	 * 
	 * @param view
	 * @param index
	 */
	private void placeView(View view, int index) {
		// Same slot lookup as in game 14, but against game015Positions; scaleX and scaleY must be
		// set first.
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				LevelPositions.game015Positions[index][0], LevelPositions.game015Positions[index][1],
				LevelPositions.game015Positions[index][2], LevelPositions.game015Positions[index][3],
				scaleX, scaleY, offsetX, offsetY, scale));
	}

	public static void stopAnimation(ImageView image) {
		// Clearing the infinite pulse returns the view to its normal size.
		image.clearAnimation();
	}

	final void setCharactersVisible(boolean showClothes, boolean showDog, boolean showGrandparents) {

		if (showClothes) {
			clothesView.setVisibility(View.VISIBLE);
		} else {
			clothesView.setVisibility(View.GONE);
		}

		if (showDog) {
			dogView.setVisibility(View.VISIBLE);
		} else {
			dogView.setVisibility(View.GONE);
		}

		if (showGrandparents) {
			grandparentsView.setVisibility(View.VISIBLE);
		} else {
			grandparentsView.setVisibility(View.GONE);
		}

	}

	private void pausePlayers() {
		try {

			// The isPlaying checks skip players that are already paused or were never started.
			if (bgmPlayer != null && bgmPlayer.isPlaying())
				bgmPlayer.pause();

			if (effectPlayer != null && effectPlayer.isPlaying())
				effectPlayer.pause();

		} catch (Exception e) {

		}
	}

	public static void pulseView(ImageView image) {

		float fromX = 1.0f;
		float fromY = 1.0f;
		float toX = fromX * 1.3f;
		float toY = fromY * 1.3f;
		// Scales from 1.0 to 1.3 about the view's centre over 500 ms after a 200 ms start offset.
		// It then reverses and repeats forever, so the view grows and shrinks until stopAnimation
		// clears it.
		Animation animationScale = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f); // pivotX and pivotY are set to half their dimension

		animationScale.setDuration(500);
		animationScale.setFillAfter(true);
		animationScale.setRepeatCount(-1);
		animationScale.setStartOffset(200);
		animationScale.setRepeatMode(Animation.REVERSE);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(animationScale);
		animationSet.setFillAfter(true);
		animationSet.setRepeatCount(-1);

		image.startAnimation(animationSet);

	}

	private void exitGame() {
		releasePlayers();
		finish();
	}

	/**
	 * Replaces the effect player and cuts off the previous sound. No listeners are set, so a
	 * finished player is kept until the next effect or release.
	 */
	private void playEffect(String path) {
		try {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
	 * Players are released before leaving, so no audio continues into the finish screen.
	 */
	final void openFinishScreen() {
		releasePlayers();
		Intent intent = new Intent(context, EbookFinishActivity.class).putExtra("level", 152);
		startActivity(intent);
		finish();
	}

	/**
	 * 设置图片装载背景的方法
	 * 
	 * @param name
	 * @return
	 */
	public Drawable loadImage(String name) {
		return Drawable.createFromPath(ConstantEbook.path_gameImages + name);
	}

	public void runAfterDelay(final int element) {
		// Starts Game015DelayedMessage on a new plain thread with the step number passed in.
		new Thread(new Game015DelayedMessage(this, element)).start();
	}

	public void slideView(View v, int speed, int fromX, int toX, int fromY,
			int toY) {

		// Offsets are in design units multiplied by scaleFactor. For example, at width 1920
		// scaleFactor is 2, so a 0→150 x slide moves 0→300 px.
		TranslateAnimation animation = new TranslateAnimation(fromX
				* scaleFactor, toX * scaleFactor, fromY * scaleFactor, toY
				* scaleFactor);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(speed);
		v.startAnimation(animation);
		// Fill-after keeps the car at its end point, and the dog slide starts from the same
		// numbers, so the two legs join up.
		animation.setFillAfter(true);

	}

	public void setItemImage(View v, String str, int index) {
		v.setBackgroundDrawable(loadImage(str));
		placeView(v, index);
	}

	public void playBgm(String path) {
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
			// These listeners are attached after start() and only when setup did not throw.
			bgmPlayer.setOnCompletionListener(new Game015CompletionRelease(this));
			bgmPlayer.setOnErrorListener(new Game015ErrorReset(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each flag is set on the first tap, and later taps on that view return early, so each story
	 * step runs once.
	 */
	boolean clothesTapped;
	boolean dogTapped;
	boolean grandparentsTapped;

	@Override
	public void onClick(View v) {
		if (v == clothesView) {
			if (clothesTapped) {
				return;
			}

			playEffect(MediaCommon.getGame015Mp3(2));
			clothesTapped = true;
			// First leg moves from (0,0) to (150,20) in design units over 2 s; the dog tap
			// continues from (150,20) to (300,90).
			slideView(carView, 2000, 0, 150, 0, 20);
			stopAnimation(clothesView);
			runAfterDelay(1);

		} else if (v == dogView) {
			if (dogTapped) {
				return;
			}
			dogTapped = true;
			playEffect(MediaCommon.getGame015Mp3(1));
			slideView(carView, 2000, 150, 300, 20, 90);
			stopAnimation(dogView);
			runAfterDelay(2);

		} else if (v == grandparentsView) {
			if (grandparentsTapped) {
				return;
			}
			playEffect(MediaCommon.getGame015Mp3(3));
			grandparentsTapped = true;
			forkView.setVisibility(View.GONE);
			stopAnimation(grandparentsView);

			new Thread(new Game015SceneSequence(this)).start();

		}

		// The home button is checked outside the character chain and leaves after releasing the
		// players.
		if (v == homeButton) {
			releasePlayers();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// scaleX, scaleY and scaleFactor must be set before initViews places views and before any
		// slide.
		scaleX = (float) width / 1280f;
		scaleY = (float) height / 720f;
		scaleFactor = (float) width / 960f;
		context = this;

		setContentView(R.layout.game015_bg);
		initViews();

		// The background track starts once here; onResume only restarts the existing player.
		playBgm(EbookPath.ebookGameBgPath());

		playEffect(MediaCommon.getGame015Mp3(0));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			returnValue = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// The HOME key pauses both players before the default handling runs.
			pausePlayers();
			returnValue = super.onKeyDown(keyCode, event);
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 取消屏幕常亮
		getWindow().getDecorView().setKeepScreenOn(false);

		if (bgmPlayer != null && bgmPlayer.isPlaying()) {
			bgmPlayer.pause();
		}

		if (effectPlayer != null && effectPlayer.isPlaying()) {
			effectPaused = true;
			effectPlayer.pause();
		}

		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// effectPaused is cleared before start, so one interruption is resumed only once.
			if (effectPlayer != null && effectPaused) {
				effectPaused = false;
				effectPlayer.start();
			}
			if (bgmPlayer != null) {
				bgmPlayer.start();
			}
		} catch (Exception e) {
			// ignore
		}
	}
}
