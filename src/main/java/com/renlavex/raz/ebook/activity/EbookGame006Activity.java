/*
 * Runs a word-matching food game. Five word images are shown in an order taken from
 * BaseCommon.getList, and tapping a word checks it against three food pictures. The words at
 * wordStrings index 0, 1 and 2 (egg, meat, bread) each count once: the matching picture gets a
 * tick and its clip plays. Any other word plays the error sound. finishNum counts distinct right
 * words, and when a clip ends with finishNum at three, EbookFinishActivity opens. The background
 * track is rebuilt on every resume and, with the effect player, paused on pause and released on
 * exit.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.EbookGameData;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.MediaCommon;

public class EbookGame006Activity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout bg;
	private ImageView back, bottomBg, lailaiV, iv0, iv1, iv2, duoduoA, duoduoB,
			duoduoC, xxxA, xxxB, xxxC, xxxD, xxxE, resultA, resultB, resultC,
			resultD, resultE;

	/**
	 * Looping background player, rebuilt by playMusic, which onResume calls every time.
	 */
	private MediaPlayer bgPlayer = null;

	private Context context;

	private float sX = 1;
	private float sY = 1;
	/**
	 * Static, so all instances share it; init sets it to the game image folder before any image is
	 * loaded.
	 */
	private static String resPath;
	
	private VideoBiz biz;
	private String[] wordStrings = { "eg006_egg_word", "eg006_meat_word",
			"eg006_bread_word", "eg006_fruit_word", "eg006_cereal_word" };
	private int[] listInt = { 0, 1, 2, 3, 4 };
	/**
	 * listChange[i] picks the word image shown in slot i, so each entry must be 0 to 4; wordClick
	 * reads it to learn which word was tapped.
	 */
	private int[] listChange;
	
	MediaPlayer audioRes = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game006_layout);
		init();
		initView();
	}

	private void init() {

		context = this;
		biz = new VideoBiz();
		listChange = BaseCommon.getList(listInt);
		// width and height are inherited; a 1024x600 screen gives sX 0.8 and sY about 0.83.
		sX = width / 1280f;
		sY = height / 720f;
		
		resPath = ConstantEbook.path_gameImages;
		playEffect(EbookPath.asidePath(6));
	}

	private void initView() {

		bg = (RelativeLayout) findViewById(R.id.game006_bg);
		back = (ImageView) findViewById(R.id.game006_back);
		bottomBg = (ImageView) findViewById(R.id.iv_bottom_bg);
		lailaiV = (ImageView) findViewById(R.id.game006_lailai);
		iv0 = (ImageView) findViewById(R.id.game006_egg);
		iv1 = (ImageView) findViewById(R.id.game006_ask);
		iv2 = (ImageView) findViewById(R.id.game006_sweet);
		duoduoA = (ImageView) findViewById(R.id.game006_egg_s);
		duoduoB = (ImageView) findViewById(R.id.game006_ask_s);
		duoduoC = (ImageView) findViewById(R.id.game006_sweet_s);
		xxxA = (ImageView) findViewById(R.id.game006_word_1);
		xxxB = (ImageView) findViewById(R.id.game006_word_2);
		xxxC = (ImageView) findViewById(R.id.game006_word_3);
		xxxD = (ImageView) findViewById(R.id.game006_word_4);
		xxxE = (ImageView) findViewById(R.id.game006_word_5);
		resultA = (ImageView) findViewById(R.id.iv_word_status_1);
		resultB = (ImageView) findViewById(R.id.iv_word_status_2);
		resultC = (ImageView) findViewById(R.id.iv_word_status_3);
		resultD = (ImageView) findViewById(R.id.iv_word_status_4);
		resultE = (ImageView) findViewById(R.id.iv_word_status_5);

		bg.setBackgroundDrawable(CommonBitmap.drawableChange(resPath, "eg006_bg"));
		lailaiV.setImageDrawable(CommonBitmap.drawableChange(resPath, "eg006_lailai_1"));
		bottomBg.setImageDrawable(CommonBitmap.drawableChange(resPath, "eg006_bottom_bg"));
		iv0.setImageDrawable(CommonBitmap.drawableChange(resPath, "eg006_eggs"));
		iv1.setImageDrawable(CommonBitmap.drawableChange(resPath, "eg006_meat"));
		iv2.setImageDrawable(CommonBitmap.drawableChange(resPath, "eg006_bread"));
		// Slot i shows wordStrings[listChange[i]]; listChange {3,0,4,1,2} puts the fruit word in
		// slot A and the egg word in slot B.
		xxxA.setImageDrawable(CommonBitmap.drawableChange(resPath, wordStrings[listChange[0]]));
		xxxB.setImageDrawable(CommonBitmap.drawableChange(resPath, wordStrings[listChange[1]]));
		xxxC.setImageDrawable(CommonBitmap.drawableChange(resPath, wordStrings[listChange[2]]));
		xxxD.setImageDrawable(CommonBitmap.drawableChange(resPath, wordStrings[listChange[3]]));
		xxxE.setImageDrawable(CommonBitmap.drawableChange(resPath, wordStrings[listChange[4]]));

		// The back button takes row 0 of the shared ViewLayoutTables.rectSetUpperZ table, while
		// the other views use rows 0 to 17 of GAME006_POSITIONS.
		placeBackView(back, 0);
		placeView(iv0, 0);
		placeView(iv1, 1);
		placeView(iv2, 2);
		placeView(duoduoA, 3);
		placeView(duoduoB, 4);
		placeView(duoduoC, 5);
		placeView(lailaiV, 6);
		placeView(bottomBg, 7);
		placeView(xxxA, 8);
		placeView(xxxB, 9);
		placeView(xxxC, 10);
		placeView(xxxD, 11);
		placeView(xxxE, 12);
		placeView(resultA, 13);
		placeView(resultB, 14);
		placeView(resultC, 15);
		placeView(resultD, 16);
		placeView(resultE, 17);


		// Only the five word slots and back respond to taps; the food pictures are display only.
		xxxA.setOnClickListener(this);
		xxxB.setOnClickListener(this);
		xxxC.setOnClickListener(this);
		xxxD.setOnClickListener(this);
		xxxE.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	private void placeView(View v, int n) {
		biz.setViewPosition(v, n, EbookGameData.GAME006_POSITIONS, sX, sY, 0, 0,1);

	}

	private void placeBackView(View v, int n) {
		biz.setViewPosition(v, n, ViewLayoutTables.rectSetUpperZ, sX, sY, 0, 0,1);

	}
	
	private void playEffect(String path) {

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
			audioRes.start();

			audioRes.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Resets and releases the finished player, then clears the field only if it
					// still refers to this player, so a newer clip is kept.
					mp.reset();
					mp.release();
					if (audioRes == mp) {
						audioRes = null;
					}
					mp = null;
					// The game moves on only after the clip for the third right word ends, so that
					// clip is heard in full.
					if (finishNum >= 3) {
						goToFinish();
					}

				}
			});

			audioRes.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.reset();
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {

		// Each slot passes its own status view and its slot number; wordClick maps the slot to a
		// word through listChange.
		if (v == xxxA) {
			wordClick(resultA, 0);
		} else if (v == xxxB) {
			wordClick(resultB, 1);
		} else if (v == xxxC) {
			wordClick(resultC, 2);
		} else if (v == xxxD) {
			wordClick(resultD, 3);
		} else if (v == xxxE) {
			wordClick(resultE, 4);
		} else if (v == back) {
			exitGame();
		}
	}

	private boolean eggEnabled = true;
	private boolean breadEnabled = true;
	private boolean meatEnabled = true;
	int finishNum;

	/* 只有鸡蛋、肉、面包是正确答案，其余单词播放错误提示 */
	private void wordClick(ImageView view, int n) {

		// A right word counts only on its first tap, guarded by its enabled flag, and later taps
		// on it do nothing; wrong words play the error sound every time.
		if (listChange[n] == 0) {
			if (eggEnabled) {
				eggEnabled = false;
				markFound(view, duoduoA, "eg006_eggs");
			}
		} else if (listChange[n] == 1) {
			if (meatEnabled) {
				meatEnabled = false;
				markFound(view, duoduoB, "eg006_meat");
			}
		} else if (listChange[n] == 2) {
			if (breadEnabled) {
				breadEnabled = false;
				markFound(view, duoduoC, "eg006_bread");
			}
		} else {
			MediaCommon.playFuxiError(context);
		}
	}

	private void markFound(ImageView view, ImageView target, String sound) {
		// finishNum rises once per distinct right word, so it reaches at most three.
		finishNum++;
		// The food picture's overlay gets a tick and the tapped slot's status view gets a
		// completion mark.
		target.setImageResource(R.drawable.ep_yes);
		view.setImageResource(R.drawable.complete_ok);
		// The clip path is built under path_reaEbook01; a null or empty name plays nothing.
		if (sound != null && !sound.equals("")) {
			playEffect(ConstantEbook.path_reaEbook01 + sound + ".mp3");
		}
	}

	private void releaseView() {
		bg.setBackgroundDrawable(null);
		back.setBackgroundResource(0);
		lailaiV.setImageDrawable(null);
		bottomBg.setImageDrawable(null);
		iv0.setImageDrawable(null);
		iv1.setImageDrawable(null);
		iv2.setImageDrawable(null);
		xxxA.setImageDrawable(null);
		xxxB.setImageDrawable(null);
		xxxC.setImageDrawable(null);
		xxxD.setImageDrawable(null);
		xxxE.setImageDrawable(null);

		resultA.setImageResource(0);
		resultB.setImageResource(0);
		resultC.setImageResource(0);
		resultD.setImageResource(0);
		resultE.setImageResource(0);
	}

	final void goToFinish() {
		// Media is released before the finish screen starts, and the level extra 62 is passed to
		// EbookFinishActivity.
		releaseMedia();
		startActivity(new Intent(context, EbookFinishActivity.class).putExtra(
				"level", 62));
		finish();
	}

	/* 销毁界面 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMedia();
		releaseView();
	}

	private void exitGame() {
		releaseMedia();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;
		switch (keyCode) {
		// Back is consumed: media is released and the activity closes.
		case KeyEvent.KEYCODE_BACK:
			releaseMedia();
			this.finish();
			f = true;
			break;

		default:
			f = super.onKeyDown(keyCode, event);
			break;
		}
		return f;
	}

	private void releaseMedia() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (audioRes != null) {
				audioRes.release();
				audioRes = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			// Players are paused here and released only on exit or destroy.
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (audioRes != null) {
				audioRes.pause();
			}
		} catch (Exception e) {

		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new background player is built on each resume, so the track starts from the beginning
		// after every pause.
		playMusic(EbookPath.ebookGameBgPath());
		try {
			if (audioRes != null) {
				audioRes.start();
			}
		} catch (Exception e) {

		}
	}

	private void playMusic(final String filePath) {
		try {
			// Releasing any existing player first keeps at most one background track alive.
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();

			bgPlayer.setDataSource(filePath);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
