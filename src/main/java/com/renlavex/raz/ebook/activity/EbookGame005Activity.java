/*
 * Runs a tap-to-choose picture game. Images are loaded from files under
 * ConstantEbook.path_gameImages and placed from a 1280x720 layout table scaled to the screen.
 * Tapping a correct item swaps it to a second image, plays its clip and shows a tick; a wrong item
 * shows a cross and plays the error sound. Either way, taps are blocked for one second, until a
 * Handler message hides the mark and notifies scoreHandler. A looping background player (mp) and
 * one short effect player (audioRes) are paused, resumed and released with the activity lifecycle,
 * the Back key and the exit button.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.EbookGameData;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame005Activity extends BaseActivity implements
		OnClickListener {

	RelativeLayout bg;
	ImageView clothesRackView, iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, mvA,
			mvB, exit, feedbackView;

	Context context;

	/**
	 * Scale from the 1280x720 design grid to the real screen, set in init; a 1920x1080 display
	 * gives 1.5 for both.
	 */
	private float sX = 1;
	private float sY = 1;
	/**
	 * Offset and overall scale are passed unchanged to LayoutParameters and stay 0, 0 and 1, so
	 * positions depend only on sX and sY.
	 */
	private int oX = 0;
	private int oY = 0;
	private int w = 0;
	private int h = 0;
	private float s = 1;
	private Resources resources;
	private String packageName;
	/**
	 * Player for the current short clip; playEffect replaces it on each call, so at most one
	 * effect player is held at a time.
	 */
	private MediaPlayer audioRes;
	private Random r = new Random(System.currentTimeMillis());

	/**
	 * Maps each scene view to its row in EbookGameData.GAME005_POSITIONS; as the identity 0..9 it
	 * puts view i at row i.
	 */
	int[] listInt = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	/**
	 * False while a right or wrong mark is on screen; onClick drops every tap until the handler
	 * sets it back to true.
	 */
	boolean isClick = true;
	/**
	 * Each of these five flags is set to 1 when its matching correct item is tapped and is not
	 * reset anywhere in this class.
	 */
	int RgameWATERSTART = 0;
	int RgameBEACHSTART = 0;
	int RgameDRESSSTART = 0;
	int RgameSNOWMANSTART = 0;
	int RgameGLOVESTART = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game005_layout);
		init();
		initView();
		// movePicture needs the scale from init and the views from initView, so these calls must
		// run in this order.
		movePicture();
		playMusic(EbookPath.ebookGameBgPath());
		playEffect(MediaCommon.getGame005Mp3(0));
	}

	private void init() {

		context = this;
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		w = dm.widthPixels;
		h = dm.heightPixels;

		// Float division keeps the fractional scale; a 1280x800 screen gives sX 1.0 and sY about
		// 1.11.
		sX = w / 1280f;
		sY = h / 720f;

		resources = context.getResources();
		packageName = context.getPackageName();
	}

	private void initView() {

		bg = (RelativeLayout) findViewById(R.id.game005_bg);
		clothesRackView = (ImageView) findViewById(R.id.game005_clothes_rack);
		iv_1 = (ImageView) findViewById(R.id.game005_sled);
		iv_2 = (ImageView) findViewById(R.id.game005_snow);
		iv_3 = (ImageView) findViewById(R.id.game005_leaf);
		iv_4 = (ImageView) findViewById(R.id.game005_sweater);
		iv_5 = (ImageView) findViewById(R.id.game005_shoes);
		iv_6 = (ImageView) findViewById(R.id.game005_snowman);
		iv_7 = (ImageView) findViewById(R.id.game005_swimsuit);
		mvA = (ImageView) findViewById(R.id.game005_hua);
		mvB = (ImageView) findViewById(R.id.game005_redcabinet);
		exit = (ImageView) findViewById(R.id.game005_exit);
		feedbackView = (ImageView) findViewById(R.id.game005_feedback);
		feedbackView.setVisibility(View.GONE);

		// Each image is decoded from a file path at runtime; createFromPath yields null for an
		// unreadable file, which leaves that view blank.
		bg.setBackgroundDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_bg.png"));
		clothesRackView.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_clothes_rod.png"));
		iv_1.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_sled.png"));
		iv_2.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_snow.png"));
		iv_3.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_picture.png"));
		iv_4.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_coat.png"));
		iv_5.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_shoes.png"));
		iv_6.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_snowman.png"));
		iv_7.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_swimsuit.png"));
		mvA.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_cabinet_a.png"));
		mvB.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_mittens.png"));

		// Only the seven items, mvB and exit respond to taps; clothesRackView and mvA are display
		// only.
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_4.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_7.setOnClickListener(this);
		mvB.setOnClickListener(this);
		exit.setOnClickListener(this);
	}

	/* 按位置表摆放各图片 */
	private void movePicture() {
		placeView(clothesRackView, listInt[0]);
		placeView(iv_1, listInt[1]);
		placeView(iv_2, listInt[2]);
		placeView(iv_3, listInt[3]);
		placeView(iv_4, listInt[4]);
		placeView(iv_5, listInt[5]);
		placeView(iv_6, listInt[6]);
		placeView(iv_7, listInt[7]);
		placeView(mvA, listInt[8]);
		placeView(mvB, listInt[9]);
		// The exit button uses the fixed row 10, so the position table needs at least eleven rows.
		placeView(exit, 10);
	}

	private void placeView(View v, int n) {
		// The four values in the row are in design-grid units, and LayoutParameters scales them by
		// sX and sY into layout params.
		v.setLayoutParams(LayoutParameters.setViewPositionParams(EbookGameData.GAME005_POSITIONS[n][0], EbookGameData.GAME005_POSITIONS[n][1], EbookGameData.GAME005_POSITIONS[n][2], EbookGameData.GAME005_POSITIONS[n][3], sX, sY, oX, oY, s));

	}

	private void clickAnimation(View v) {
		// Shrinks the view to 95% around its centre over 100 ms; with no fill-after it snaps back
		// to full size when the animation ends.
		Animation pa = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pa.setDuration(100);
		v.startAnimation(pa);
	}

	/* 显示对错提示，提示消失前不响应点击 */
	private void showFeedback(boolean correct, ImageView view) {
		clickAnimation(view);
		// Taps are blocked before the mark appears, so a second tap during the one-second display
		// is dropped.
		isClick = false;
		if (correct) {
			feedbackView.setImageResource(resources.getIdentifier(
					"ep_yes", "drawable", packageName));
			setLayoutParam(view);
			// The background thread only sleeps and posts message 0; the handler then runs on the
			// main thread, where views and isClick may be changed.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			feedbackView.setImageResource(resources.getIdentifier("ep_no",
					"drawable", packageName));
			setLayoutParam(view);
			// Only wrong answers play the shared error sound here; right answers get their clip
			// from onClick before this call.
			MediaCommon.playFuxiError(context);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive while isClick is false are ignored, the exit button included.
		if (isClick) {

			switch (v.getId()) {

			case R.id.game005_sled:

				// A correct item swaps to its _2 image, sets its flag, plays its clip from
				// MediaCommon.getGame005Mp3 and shows a tick; tapping it again repeats all of
				// this.
				iv_1.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_sled_2.png"));

				RgameWATERSTART = 1;
				playEffect(MediaCommon.getGame005Mp3(2));
				showFeedback(true, iv_1);
				break;

			case R.id.game005_snow:

				iv_2.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_snow_2.png"));

				RgameBEACHSTART = 1;
				playEffect(MediaCommon.getGame005Mp3(3));
				showFeedback(true, iv_2);
				break;

			// The leaf, shoes and swimsuit views are the wrong choices and only show a cross.
			case R.id.game005_leaf:
				showFeedback(false, iv_3);
				break;

			case R.id.game005_sweater:

				iv_4.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_coat_2.png"));

				RgameDRESSSTART = 1;
				playEffect(MediaCommon.getGame005Mp3(1));
				showFeedback(true, iv_4);
				break;

			case R.id.game005_shoes:
				showFeedback(false, iv_5);
				break;

			case R.id.game005_snowman:

				iv_6.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_snowman_2.png"));

				RgameSNOWMANSTART = 1;
				playEffect(MediaCommon.getGame005Mp3(4));
				showFeedback(true, iv_6);
				break;

			case R.id.game005_swimsuit:
				showFeedback(false, iv_7);
				break;

			case R.id.game005_redcabinet:

				mvB.setImageDrawable(Drawable.createFromPath(ConstantEbook.path_gameImages+"eg005_mittens_2.png"));

				RgameGLOVESTART = 1;
				playEffect(MediaCommon.getGame005Mp3(5));
				showFeedback(true, mvB);
				break;

			case R.id.game005_exit:
				// Media is released before finish, so sound stops at once rather than when
				// onDestroy runs.
				releaseMedia();
				finish();
				break;

			}
		}

	}

	private void setLayoutParam(View v) {
		int[] location = new int[2];
		// The 60dp mark is centred horizontally on the view, and its top sits 25dp above the
		// view's centre; at density 2, a view at x 400 with width 200 gives a left margin of 400 +
		// 100 - 60 = 440.
		v.getLocationOnScreen(location);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				dp2px(context, 60), dp2px(context, 60));
		Float x = Float.valueOf(location[0] + v.getWidth() / 2 - dp2px(context, 30));
		Float y = Float.valueOf(location[1] + v.getHeight() / 2 - dp2px(context, 25));
		rl.leftMargin = x.intValue();
		rl.topMargin = y.intValue();
		feedbackView.setLayoutParams(rl);
		feedbackView.setVisibility(View.VISIBLE);
	}

	public int dp2px(Context c, float dpi) {
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel; 25dp at density 1.5 gives 37.5 +
		// 0.5 = 38 px.
		return (int) (dpi * scale + 0.5f);
	}

	MediaPlayer mp = null;

	public void playMusic(final String file) {

		try {
			// Any earlier background player is stopped and released first, so a repeat call does
			// not leave two tracks playing.
			if (mp != null) {
				mp.stop();
				mp.release();
				mp = null;
			}
			mp = new MediaPlayer();
			mp.reset();
			mp.setDataSource(file);

			mp.setLooping(true);
			// prepare reads the file synchronously before start; on any failure the exception is
			// only printed and no music plays.
			mp.prepare();
			mp.start();

			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.reset();
					mp.release();
					mp = null;
				}
			});
			mp.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp1, int what, int extra) {
					mp1.reset();
					// Returning false leaves the error unhandled, so MediaPlayer goes on to call
					// the completion listener.
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void playEffect(String path) {
		try {
			// Drops any previous effect player first, which cuts off a clip that is still playing.
			if (audioRes != null) {
				audioRes.release();
				audioRes = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (audioRes != null) {
				audioRes.stop();
				audioRes.release();
				audioRes = null;
			}
			audioRes = new MediaPlayer();
			audioRes.reset();

			audioRes.setDataSource(path);
			audioRes.setLooping(false);
			audioRes.prepare();
			audioRes.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					// The field is cleared only if it still points at this player, so a newer clip
					// started in the meantime is kept.
					if (player == audioRes) {
						audioRes = null;
					}
					player.release();
				}
			});
			audioRes.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* 销毁界面 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both fields are nulled after release, so the null checks in later calls see no player.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		if (audioRes != null) {
			audioRes.release();
			audioRes = null;
		}
		releaseView();
	}

	/* 释放内存 */
	private void releaseView() {
		// Clearing the file-decoded drawables drops the views' references to their bitmaps when
		// the activity goes away.
		bg.setBackgroundDrawable(null);
		clothesRackView.setImageDrawable(null);
		iv_1.setImageDrawable(null);
		iv_2.setImageDrawable(null);
		iv_3.setImageDrawable(null);
		iv_4.setImageDrawable(null);
		iv_5.setImageDrawable(null);
		iv_6.setImageDrawable(null);
		iv_7.setImageDrawable(null);
		mvA.setImageDrawable(null);
		mvB.setImageDrawable(null);
		exit.setImageDrawable(null);
		feedbackView.setImageDrawable(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;
		switch (keyCode) {
		// Back is consumed here: media is released and the activity closes without passing the key
		// on.
		case KeyEvent.KEYCODE_BACK:
			releaseMedia();
			this.finish();
			f = true;
			break;

		case KeyEvent.KEYCODE_HOME:
			// Home only pauses playback; any exception from a player in the wrong state is
			// ignored.
			try{
				if (mp!=null&&mp.isPlaying()){
					mp.pause();
				}
				if (audioRes!=null&&audioRes.isPlaying()){
					audioRes.pause();
				}
			}catch(Exception e){
				
			}
			f = super.onKeyDown(keyCode, event);
			break;
		default:
			f = super.onKeyDown(keyCode, event);
			break;
		}
		return f;
	}

	private void releaseMedia() {
		try{
			if (mp!=null){
				mp.release();
				mp = null;
			}
			if (audioRes!=null){
				audioRes.release();
				audioRes = null;}
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		// Players are paused, not released, so onResume can continue them from the same point.
		if (mp!=null){
			try{
				mp.pause();
			}catch(IllegalStateException e){
				e.printStackTrace();
			}
		}
		if (audioRes!=null){
			try{
				audioRes.pause();
			}catch(IllegalStateException e){
				e.printStackTrace();
			}
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		try{
			// releaseMedia and the effect's completion listener both null their fields, so only
			// players still held here are restarted.
			if (audioRes!=null){
			audioRes.start();
			}
			if (mp!=null){
				mp.start();
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Receives message 0 each time a right or wrong mark is dismissed.
	 */
	Handler scoreHandler = new Game005ScoreHandler(this);

	/* 隐藏对错提示并恢复点击 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled; the timer threads in showFeedback send it.
			switch (msg.what) {
			case 0:
				feedbackView.setVisibility(View.GONE);
				isClick = true;
				// The score handler opens the finish screen once all five right answers are found.
				scoreHandler.sendEmptyMessage(0);
				break;
			}
		}
	};

}
