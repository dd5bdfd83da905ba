/*
 * Runs a three-step listening game: each step plays a voice naming the item at order[step], and
 * only a tap on that item counts. A right tap drives the item off to the right and starts a delay
 * task; runDelayedStep then hides the item and either starts the next step's delayed task or opens
 * the finish screen. The canClick flag keeps taps out between a right answer and the next voice,
 * and a wrong tap shakes the item. Looping background music runs while the screen is resumed, and
 * both players are released on finish, exit or destroy.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 游戏001（Go Go Go）：听到 "Go, ..., go!" 后点出说到的那一个，它就开走；三个都开走后进入完成页
 */
public class EbookGame001Activity extends BaseActivity implements OnClickListener {

	private RelativeLayout background;
	private ImageView back;
	private ImageView[] items;

	/**
	 * Ratios of the screen to the 1280x720 design, set in initData from BaseActivity's width and
	 * height and passed to setViewPosition with each design rectangle; a 1920x1080 screen gives
	 * 1.5 for both.
	 */
	private float scaleX = 1, scaleY = 1;
	private VideoBiz biz;
	private Context mContext;
	/**
	 * Static, so it is shared by every instance; initData sets it again each time.
	 */
	private static String imagePath;

	/** 图片为 eg001_名字.png，语音为 eg001_名字.mp3 */
	private String[] names = { "bird", "car", "boat" };
	private int[] numbers = { 0, 1, 2 };
	/** order[step] 是这一步要点的那一个 */
	private int[] order;
	private int step = 0;
	/** 每一步的语音开始之后才能点，点对之后到下一步之前不能点 */
	private boolean canClick = false;
	/**
	 * Set by a right tap and hidden by runDelayedStep, so it must be set before that runs.
	 */
	private ImageView goneView;

	/** 三个位置，按 1280x720 设计的 {宽, 高, 左, 上} */
	private int[][] itemPositions = { { 300, 300, 120, 300 }, { 300, 300, 490, 300 },
			{ 300, 300, 860, 300 } };

	/**
	 * Separate from mediaPlayer, so a step's voice does not stop the music.
	 */
	private MediaPlayer bgPlayer = null;
	MediaPlayer mediaPlayer = null;

	Handler handler = new EbookGame001Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_gogo);
		initData();
		// initViews needs biz, the scales and imagePath, so initData must come first.
		initViews();
		// 1 秒后说出第一个
		new Thread(new EbookGame001DelayedTask(this)).start();
	}

	private void initData() {
		mContext = this;
		biz = new VideoBiz();
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		imagePath = ConstantEbook.path_gameImages;
		// step indexes into order, so its length sets the number of steps and when the finish
		// screen opens.
		order = BaseCommon.getList(numbers);
	}

	private void initViews() {
		background = (RelativeLayout) findViewById(R.id.rl_mainlayout);
		back = (ImageView) findViewById(R.id.image_back);
		items = new ImageView[] { (ImageView) findViewById(R.id.iv_optionimage1),
				(ImageView) findViewById(R.id.iv_optionimage2),
				(ImageView) findViewById(R.id.iv_optionimage3) };

		background.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "eg001_bg"));
		biz.setViewPosition(back, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
		for (int i = 0; i < items.length; i++) {
			biz.setViewPosition(items[i], i, itemPositions, scaleX, scaleY, 0, 0, 1.0f);
			items[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "eg001_" + names[i]));
			items[i].setOnClickListener(this);
		}
		back.setOnClickListener(this);
	}

	/** 说出这一步要点的那一个 */
	final void playStep() {
		// Taps are accepted from here on, even if the voice then fails to play.
		canClick = true;
		playVoice(ConstantEbook.path_reaEbook01 + "eg001_" + names[order[step]] + ".mp3");
	}

	/** 开走的那一个藏起来，进入下一步；三步都完成后进入完成页 */
	final void runDelayedStep() {
		// Clearing the animation drops its fill-after offset; GONE keeps the item out of view and
		// out of taps.
		goneView.clearAnimation();
		goneView.setVisibility(View.GONE);
		// step moves only here, after a right tap, so itemClick always checks against the step
		// being asked.
		step++;
		if (step < order.length) {
			new Thread(new EbookGame001DelayedTask(this)).start();
		} else {
			goToFinish();
		}
	}

	private void itemClick(int index) {
		if (!canClick) {
			return;
		}
		// With order {2, 0, 1}, step 0 accepts only items[2], the boat; the other two shake.
		if (index == order[step]) {
			// Blocks more taps, so the same answer cannot be counted twice before the next step.
			canClick = false;
			MediaCommon.playFuxiGood(mContext);
			goneView = items[index];
			// Slides right by a full screen width in 400 ms, and fill-after keeps it there until
			// runDelayedStep hides it.
			Animation go = new TranslateAnimation(0, width, 0, 0);
			go.setInterpolator(new LinearInterpolator());
			go.setDuration(400);
			go.setFillAfter(true);
			goneView.startAnimation(go);
			new Thread(new EbookGame001DelayTask(this)).start();
		} else {
			CommonAnimation.shakeAnimation(mContext, items[index]);
			MediaCommon.playFuxiError(mContext);
		}
	}

	private void playVoice(String path) {
		try {
			// Only one voice plays at a time: the previous player is stopped and released before a
			// new one is made.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			// Any failure from here on is caught and logged, and the step then stays silent.
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new EbookGame001CompletionListener(this));
			mediaPlayer.setOnErrorListener(new EbookGame001ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playBgMusic(String path) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each player is released and set to null, so a second call, as from onDestroy after
	 * goToFinish, does nothing.
	 */
	private void releasePlayers() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goToFinish() {
		releasePlayers();
		startActivity(new Intent(mContext, EbookFinishActivity.class).putExtra("level", 12));
		finish();
	}

	private void exitGame() {
		releasePlayers();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference; a click from any other view is ignored.
		if (v == back) {
			exitGame();
		} else if (v == items[0]) {
			itemClick(0);
		} else if (v == items[1]) {
			itemClick(1);
		} else if (v == items[2]) {
			itemClick(2);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key exits like the back image and consumes the event.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// playBgMusic makes a new player each time, so the music starts from the beginning on
		// every resume.
		playBgMusic(EbookPath.ebookGameBgPath());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each player is paused in its own try, so a failure on one still lets the other pause.
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayers();
	}
}
