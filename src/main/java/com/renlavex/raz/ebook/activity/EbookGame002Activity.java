/*
 * Runs a picture-choice game in rounds, one round per entry in numbers. Each round shows a big and
 * a small picture of one item on the left and right. Tapping the small one marks it correct and
 * plays the item's word. After a two-second delay on a worker thread, the main-thread handler sets
 * up the next round or opens the finish screen. testNumber and isAudioOver are the shared state: a
 * correct tap advances the first and clears the second, and the handler sets the second again.
 * Media players are created in videoAudio and playBgMusic, paused and resumed with the activity,
 * and released on exit, finish or destroy.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.MediaCommon;

public class EbookGame002Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Parallel to imageNamesSmall: one index from numbers picks the big and the small picture of
	 * the same item, and the small names also name the word audio files.
	 */
	private String[] imageNamesBig = {"eg002_big_house","eg002_big_tree","eg002_big_mouse","eg002_big_car"};
	private String[] imageNamesSmall = {"eg002_house","eg002_tree","eg002_mouse","eg002_car"};
	private static String pathImages;
	/**
	 * Item indexes passed to BaseCommon.getList to get the round order; numbers.length is the
	 * round count the handler checks.
	 */
	private int[] numbersArray = {0,1,2,3};
	/**
	 * status[0] from this pair picks each round's layout: 0 puts the big picture on the left,
	 * anything else puts it on the right.
	 */
	private int[] statusArray = {0,1};
	private float ratioWidth = 1.0f;
	private float ratioHeight = 1.0f; 
	
	private RelativeLayout contentLayout;
	private ImageView back;

	private ImageView image_l;
	private ImageView image_r;
	private ImageView feedback_l;
	private ImageView feedback_r;

	private int[] numbers;
	private int[] status;
	/**
	 * Index into numbers of the current round; initData2 raises it before the next round is drawn,
	 * so in the handler it equals the number of rounds done.
	 */
	int testNumber = 0;
	/**
	 * True when the small, correct picture is on the left, as set by initImageResource; onClick
	 * reads it to judge a tap on either side.
	 */
	private boolean isOn = false;
	private MediaPlayer bgPlayer = null;
	MediaPlayer mp = null;
	private Context mContext;
	
	boolean isAudioOver = true;
	private VideoBiz biz;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebook_game_002);
		initData();
		initViews();
	}

	private void initData() {
		mContext = this;
		biz = new VideoBiz();
		numbers = BaseCommon.getList(numbersArray);

		// Scales from a 1280x720 layout: a 1920x1080 screen gives 1.5 for both ratios, which
		// setViewPosition applies to the table coordinates.
		ratioWidth = width / 1280.0f;
		ratioHeight = height / 720.0f;

		pathImages = ConstantEbook.path_gameImages;

		videoAudio(EbookPath.asidePath(2));
	}

	private void initViewPosition(View view, int position) {
		biz.setViewPosition(view, position, LevelPositions.gamePositions, ratioWidth,
				ratioHeight, 0, 0, 1.0f);
	}

	private void playBgMusic(String path) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			// Any earlier player is released first, so repeated onResume calls leave a single
			// looping background track, restarted from its beginning.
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

	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.eg002_layout_all);
		back = (ImageView) findViewById(R.id.image_back);

		image_l = (ImageView) findViewById(R.id.eg002_l_image);
		image_r = (ImageView) findViewById(R.id.eg002_r_image);

		feedback_l = (ImageView) findViewById(R.id.eg002_l_feedback);
		feedback_r = (ImageView) findViewById(R.id.eg002_r_feedback);

		contentLayout.setBackgroundDrawable(CommonBitmap.drawableChange(pathImages, "eg002_bg"));
		initImageResource();

		initBackViewPosition(back, 0);
		initViewPosition(image_l, 0);
		initViewPosition(image_r, 1);

		image_l.setOnClickListener(this);
		image_r.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void initBackViewPosition(View view, int position) {
		biz.setViewPosition(view, position, ViewLayoutTables.rectSetUpperZ,
				ratioWidth, ratioHeight, 0, 0, 1.0f);
	}

	private void videoAudio(String path) {
		try {
			if (mp != null) {
				mp.stop();
				mp.release();
				mp = null;
			}
			mp = new MediaPlayer();
			mp.reset();
			mp.setDataSource(path);
			mp.setLooping(false);
			mp.prepare();
			mp.start();
			// The end of the word does not let taps in again: a tap before the next round is set
			// up would play a round twice, and after the last one index past the rounds.
			mp.setOnCompletionListener(new EbookGame002CompletionListener(this));
			mp.setOnErrorListener(new EbookGame002ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void initImageResource() {
		// Clears the last round's tick or cross before the new pictures appear.
		feedback_l.setImageResource(0);
		feedback_r.setImageResource(0);

		status = BaseCommon.getList(statusArray);

		// Both pictures come from the same numbers entry, so a round always shows one item in two
		// sizes.
		Drawable bigImage = CommonBitmap.drawableChange(pathImages, imageNamesBig[numbers[testNumber]]);
		Drawable samllImage = CommonBitmap.drawableChange(pathImages, imageNamesSmall[numbers[testNumber]]);

		if (status[0] == 0) {
			isOn = false;
			image_l.setImageDrawable(bigImage);
			image_r.setImageDrawable(samllImage);
		} else {
			isOn = true;
			image_l.setImageDrawable(samllImage);
			image_r.setImageDrawable(bigImage);
		}
	}

	private void initData2() {
		// Only one correct tap can advance a round. The flag stays false from here until the next
		// round is set up.
		if (isAudioOver) {
			isAudioOver = false;
			videoAudio(ConstantEbook.path_reaEbook01
					+ imageNamesSmall[numbers[testNumber]] + ".mp3");
			testNumber++;
			threadProcess();
		}
	}

	// Waits briefly, then lets the handler move on to the next round
	private void threadProcess() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					// Posts to mHandler so that the views are changed on the thread that created
					// it, not on this worker thread.
					mHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// testNumber has already been raised, so reaching numbers.length means the last
				// round was answered. For example, after the fourth of four rounds testNumber is 4
				// and the finish screen opens. isAudioOver stays false on that path, so no further
				// tap advances anything.
				if (testNumber < numbers.length) {
					initImageResource();
					isAudioOver = true;
				} else {
					goToFinishActivity();
				}
				break;
			}
		};
	};

	private void exitActivity() {
		releasePlayers();
		finish();
	}

	/**
	 * The null checks make a second call do nothing, as happens when exitActivity or
	 * goToFinishActivity is followed by onDestroy.
	 */
	private void releasePlayers() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (mp != null) {
				mp.release();
				mp = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void goToFinishActivity() {
		releasePlayers();
		// Tells the finish screen which level was played through the level extra.
		startActivity(new Intent(mContext, EbookFinishActivity.class).putExtra("level", 22));
		finish();
	}

	private void releaseAll() {
		contentLayout.setBackgroundDrawable(null);
		back.setBackgroundResource(0);
		image_l.setImageDrawable(null);
		image_r.setImageDrawable(null);
		feedback_l.setImageResource(0);
		feedback_r.setImageResource(0);
	}

	@Override
	public void onClick(View v) {
		// Feedback slots 2 to 5 in gamePositions place the mark for each side and result. A wrong
		// tap only shows the cross and plays the error sound, leaving the round open.
		if (v == image_l) {
			if (isOn) {
				feedback_l.setImageResource(R.drawable.eg002_on);
				initViewPosition(feedback_l, 2);
				initData2();
			} else {
				feedback_l.setImageResource(R.drawable.eg002_off);
				initViewPosition(feedback_l, 3);
				MediaCommon.playFuxiError(mContext);
			}
		} else if (v == image_r) {
			if (isOn) {
				feedback_r.setImageResource(R.drawable.eg002_off);
				initViewPosition(feedback_r, 4);
				MediaCommon.playFuxiError(mContext);
			} else {
				feedback_r.setImageResource(R.drawable.eg002_on);
				initViewPosition(feedback_r, 5);
				initData2();
			}
		} else if (v == back) {
			exitActivity();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayers();
		releaseAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same exit path as the on-screen back image and consumes the
		// event.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (mp != null) {
				mp.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		playBgMusic(EbookPath.ebookGameBgPath());
		try {
			if (mp != null) {
				// Resumes the intro or word audio paused in onPause; the background track is
				// rebuilt by playBgMusic instead.
				mp.start();
			}
		} catch (Exception e) {
		}
	}

}
