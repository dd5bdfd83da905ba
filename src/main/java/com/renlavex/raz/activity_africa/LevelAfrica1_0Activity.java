/*
 * Plays one level video in segments described by the rows of ConstantAfrica.timeAfrica1_0. Column
 * 0 of a row is the start position, column 1 the end, column 3 the next row and column 4 a wait
 * flag. A background poller started by startPlay watches the playback position; when a segment
 * ends it picks the next row and sends message 1 to the handler h, and on a row flagged 1 it also
 * sends message 0 on every tick. The playToken counter, bumped by next(), makes any older poller
 * stop. Stone taps count found target stones in tenTime, choice-button taps set the branch step
 * and count in endCount, and row 44 opens CountryPassOverActivity.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAfrica1_0Activity extends BaseActivity implements View.OnClickListener {
	MyVideoView videoView;// 巧眼视频播放器
	private String videoPath;// 巧眼路径
	private VideoBiz videoBiz;// 视频播放器
	private ImageView exitView, handView;
	private XButton[] stoneButtons;
	RelativeLayout choiceLayout;
	/**
	 * The poller keeps running only while this is true; next(), onPause and stopAll clear it.
	 */
	boolean playing = false;
	int positionStart = 0;
	private int positionEnd = 0;
	/**
	 * Each poller keeps the token it was started with, and stops without touching step once this
	 * counter has moved on.
	 */
	int playToken = 0;
	private MediaPlayer bgPlayer = null, effectPlayer = null;
	private float wRatio = 1, hRatio = 1;// 宽高缩放比例
	private int offsetX = 0, offsetY = 0;// 偏移量
	private float ratio = 1;// 缩放比例
	/**
	 * Current row of timeAfrica1_0.
	 */
	private int step = 0;
	boolean videoPlay = true, clickAble = true;
	private Context context;
	private boolean isEgypt = false;
	private int currentPosition = 0;
	private int rPause = 0;
	/**
	 * Number of target stones found; the fourth one sends delayed message 2 instead of 3.
	 */
	private int tenTime = 0;
	/**
	 * Number of choice-button taps; once it reaches 4 the poller steers toward rows 43 and 44.
	 */
	private int endCount = 0;
	/**
	 * Set at the first segment end after endCount reaches 4, so the jump to row 43 happens at the
	 * following segment end.
	 */
	private boolean hasPlayed = false;

	RelativeLayout rewardLayout;
	private XButton sBtn1, sBtn2, sBtn3, sBtn4, sBtn5, sBtn6, sBtn7, sBtn8,
			sBtn9;
	private XButton btn1, btn2, btn3, btn4;
	private int[] orderArray;

	private void init() {
		context = this;
		isEgypt = BaseCommon.getIsEg(context);
		rPause = 0;
		// --------------------------根据分辨率调整图片显示--------------------------
		wRatio = (float) width / 1280;
		hRatio = (float) height / 720;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading02 + "africa_level1_0.mp4";
		step = 0;
		positionStart = ConstantAfrica.timeAfrica1_0[step][0];
		positionEnd = ConstantAfrica.timeAfrica1_0[step][1];

		playBG(ConstantEp.path_reading02 + "af_level1_0_bg.mp3");

		// initButton uses orderArray[i] to choose the picture of stone slot i, so it needs at
		// least nine entries.
		orderArray = BaseCommon.getList(9);

		playLangEffect("egypt_prologue.mp3");

		CommonUtil.downLoadCountryRes(context, commonPath, 1, 1);
	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		exitView = (ImageView) findViewById(R.id.exit);
		handView = (ImageView) findViewById(R.id.hand);
		handView.setVisibility(View.INVISIBLE);
		rewardLayout = (RelativeLayout) findViewById(R.id.reward_layout);
		sBtn1 = (XButton) findViewById(R.id.stone1);
		sBtn2 = (XButton) findViewById(R.id.stone2);
		sBtn3 = (XButton) findViewById(R.id.stone3);
		sBtn4 = (XButton) findViewById(R.id.stone4);
		sBtn5 = (XButton) findViewById(R.id.stone5);
		sBtn6 = (XButton) findViewById(R.id.stone6);
		sBtn7 = (XButton) findViewById(R.id.stone7);
		sBtn8 = (XButton) findViewById(R.id.stone8);
		sBtn9 = (XButton) findViewById(R.id.stone9);
		choiceLayout = (RelativeLayout) findViewById(R.id.choice_layout);
		btn1 = (XButton) findViewById(R.id.choice_btn1);
		btn2 = (XButton) findViewById(R.id.choice_btn2);
		btn3 = (XButton) findViewById(R.id.choice_btn3);
		btn4 = (XButton) findViewById(R.id.choice_btn4);

		// The first poller starts with token 0, which matches the initial playToken.
		startPlay(0);

		rewardLayout.setVisibility(View.GONE);
		choiceLayout.setVisibility(View.GONE);
		videoBiz.playVideo(videoView, videoPath);// 播放巧眼视频
		layoutView(exitView, 0);// 退出键
		exitView.setOnClickListener(this);
		handView.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		initButton();
	}

	Handler h = new LevelAfrica1_0Handler(this);

	void startPlay(int playToken) {
		// Row 5 plays its voice prompt, in the user's language, each time a poller is started for
		// it.
		if (step == 5) {
			playLangEffect("egypt_4_box.mp3");
		}
		new Thread(new CirclePlayTask(this, playToken)).start();
	}

	// 开始play
	final void setCirclePlay(int playToken) {
		int currentPosition = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentPosition = videoView.getCurrentPosition();// 视频当前播放位置
		} catch (Exception e) {
		}
		while (true) {
			try {
				// Only rows up to 260 pause 20 ms between position checks.
				if (step <= 260) {
					Thread.sleep(20);
				}
				if (playToken != this.playToken || !playing
						|| videoView == null) {
					break;
				}
				currentPosition = videoView.getCurrentPosition();
				// A row flagged 1 waits for the user, so message 0 is sent on every tick while
				// videoPlay is set.
				if (ConstantAfrica.timeAfrica1_0[step][4] == 1 && videoPlay) {
					h.sendMessage(h.obtainMessage(0, playToken));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The loop also ends when the video passes the row's end, and the next row is then
			// chosen below.
			if (currentPosition >= positionEnd) {
				break;
			}
		}
		try {
			// A stale poller or a stopped video leaves step unchanged, so only the current poller
			// moves the level on.
			if (videoView.isPlaying() && playToken == this.playToken) {
				// Rows flagged 0 advance to their column-3 successor; a flagged row is replayed
				// from its own start.
				if (ConstantAfrica.timeAfrica1_0[step][4] == 0) {
					step = ConstantAfrica.timeAfrica1_0[step][3];
				}
				// Row 44 ends the level; openCountryPassOver is posted to h so it does not run on
				// the poller thread.
				if (step == 44) {
					h.post(new Runnable() {
						@Override
						public void run() {
							openCountryPassOver();
						}
					});
					return;
				}
				// Example: with endCount at 2, a segment ending on row 43 goes back to row 35.
				// With endCount at 4, the first segment end only sets hasPlayed and the second
				// moves to row 43.
				if (step == 43) {
					if (endCount < 4) {
						step = 35;
					}
				} else {
					if (endCount >= 4) {
						if (hasPlayed) {
							step = 43;
						}
						hasPlayed = true;
					}
				}
				// Loads the chosen row's bounds before message 1 hands the row to the handler.
				positionStart = ConstantAfrica.timeAfrica1_0[step][0];
				positionEnd = ConstantAfrica.timeAfrica1_0[step][1];
				h.sendMessage(h.obtainMessage(1, playToken));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showHand() {
		handView.setVisibility(View.VISIBLE);
		positionView(handView, 13);
		CommonAnimation.startShouAnimation(handView);
	}

	/**
	 * Clears clickAble before advancing, so the guarded branches of onClick ignore further taps.
	 */
	private void hideView(View view) {
		clickAble = false;
		view.setVisibility(View.GONE);
		next();
	}

	private void hideHand() {
		handView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handView);
	}

	/**
	 * Bumping the token first makes the running poller exit without choosing a row of its own.
	 */
	final void next() {
		playing = false;
		playToken++;
		playStep(ConstantAfrica.timeAfrica1_0[step][3]);
	}

	// 使视频播放到新的位置
	private void playStep(int index) {
		try {
			positionStart = ConstantAfrica.timeAfrica1_0[index][0];
			positionEnd = ConstantAfrica.timeAfrica1_0[index][1];
			if (videoView != null) {
				videoView.seekTo(ConstantAfrica.timeAfrica1_0[index][0]);
				videoPlay = true;
				step = index;
				startPlay(playToken);
				playing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// View定位的方法
	private void layoutView(View view, int key) {
		// Keys index ViewLayoutTables.rectSetUpperZ; the exit button uses key 0.
		videoBiz.setViewPosition(view, key, ViewLayoutTables.rectSetUpperZ,
				(float) width / 1280, (float) height / 720,
				offsetX, offsetY, ratio);
	}

	// View定位的方法
	private void positionView(View view, int key) {
		videoBiz.setViewPosition(view, key, ImageLayouts.nineGridRects, wRatio, hRatio,
				offsetX, offsetY, ratio);
	}
	// 播放背景音乐的方法
	private void playBG(String url) {
		// Any earlier player is stopped and released first, so only one background track loops;
		// errors are only printed.
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(url);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initButton() {
		// Slots 0–8 are the stones and 9–12 the choice buttons. All 13 use their slot number as
		// the key into nineGridRects, and showHand uses key 13, so that table needs at least 14
		// entries.
		stoneButtons = new XButton[13];
		stoneButtons[0] = sBtn1;
		stoneButtons[1] = sBtn2;
		stoneButtons[2] = sBtn3;
		stoneButtons[3] = sBtn4;
		stoneButtons[4] = sBtn5;
		stoneButtons[5] = sBtn6;
		stoneButtons[6] = sBtn7;
		stoneButtons[7] = sBtn8;
		stoneButtons[8] = sBtn9;
		stoneButtons[9] = btn1;
		stoneButtons[10] = btn2;
		stoneButtons[11] = btn3;
		stoneButtons[12] = btn4;

		// Only the nine stones get a picture from stoneArray; the four choice buttons keep their
		// own background.
		for (int i = 0; i < stoneButtons.length; i++) {
			if (i < 9) {
				stoneButtons[i]
						.setBackgroundResource(CommonAfrica.stoneArray[orderArray[i]]);
			}
			positionView(stoneButtons[i], i);
			stoneButtons[i].setOnClickListener(this);
		}
	}

	// 点击事件处理方法
	@Override
	public void onClick(View v) {
		// Any tap first hides the hint hand and stops its animation.
		hideHand();
		if (v == handView) {
			next();
		} else if (v == this.exitView) {
			exitApp();
		} else if (v == sBtn1 || v == sBtn2 || v == sBtn3 || v == sBtn4
				|| v == sBtn5 || v == sBtn6 || v == sBtn7 || v == sBtn8
				|| v == sBtn9) {
			if (clickAble) {
				clickAble = false;
				int key = -1;
				// For a stone the key is its slot, 0 to 8.
				for (int i = 0; i < stoneButtons.length; i++) {
					if (v == stoneButtons[i]) {
						key = i;
						break;
					}
				}
				if (key != -1 && key < CommonAfrica.stoneArray.length) {
					// orderArray maps the stone's slot to its picture; the four ebook10_stone5 entries of
					// stoneArray are the stones to find.
					if (CommonAfrica.stoneArray[orderArray[key]] == R.drawable.ebook10_stone5) {
						// A found stone is blanked and disabled so it cannot be counted twice. The
						// fourth find sends message 2 after 1000 ms; other finds and wrong stones
						// send message 3 after 500 ms.
						v.setBackgroundResource(R.drawable.af_level1_stone_blank);
						v.setEnabled(false);
						tenTime++;
						playEffect(ConstantEp.path_reading02 + "flash_u_sound.mp3");
						if (tenTime >= 4) {
							hMsg(2, 1000);
						} else {
							hMsg(3, 500);
						}
					} else {
						hMsg(3, 500);
					}
				}
			}
		} else if (v == btn1 || v == btn2 || v == btn3 || v == btn4) {
			if (clickAble) {
				// Each choice counts toward endCount. Example: btn2 sets step 17, then hideView
				// calls next(), which plays the column-3 successor of row 17, not row 17 itself.
				endCount++;
				choiceLayout.setVisibility(View.GONE);
				if (v == btn1) {
					step = 7;
				} else if (v == btn2) {
					step = 17;
				} else if (v == btn3) {
					step = 26;
				} else if (v == btn4) {
					step = 35;
				}
				hideView(v);
			}
		}
	}

	/**
	 * A separate thread delivers message code second after time ms.
	 */
	private void hMsg(int second, long time) {
		new Thread(new DelayedMessageTask(LevelAfrica1_0Activity.this, time, second))
				.start();
	}

	private void exitApp() {
		stopAll();
		finish();
	}

	// 退出
	private void stopAll() {
		try {
			playing = false;
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据语言选择 eg_ 或 ch_ 前缀的语音文件播放
	void playLangEffect(String name) {
		String chName = "ch_" + name;
		String fileName = isEgypt ? "eg_" + name : chName;
		playEffect(ConstantEp.path_reading02 + fileName);
	}

	// 播放语音片段的方法
	private void playEffect(String url) {
		// The old player is handed to ActivityBiz.playSoundMusic, and the one it returns is kept
		// for stopAll and pauseAll.
		effectPlayer = ActivityBiz.playSoundMusic(effectPlayer, url);
	}
	/**
	 * The extras pass level 1 and country index 6 to the next screen.
	 */
	private void openCountryPassOver() {
		stopAll();
		startActivity(new Intent(context, CountryPassOverActivity.class)
				.putExtra("level", 1).putExtra("countryIndex", 6));
		LevelAfrica1_0Activity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_produce_level_africa1_0);

		// init must run first because bindViews uses videoBiz, videoPath and orderArray.
		init();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		playing = false;
		super.onDestroy();
		currentPosition = 0;
		stopAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown;
		// The Back key stops all playback and finishes instead of the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			isDown = true;
		} else {
			isDown = super.onKeyDown(keyCode, event);
		}
		return isDown;
	}

	// 暂停音乐
	private void pauseAll() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				currentPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		// The poller stops while paused; onResume starts it again.
		playing = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// rPause is still 0 on the first resume after onCreate, when bindViews has already started
		// the video. Only later resumes restore the saved position and start a poller with the
		// current token.
		if (rPause > 0 && videoView != null) {
			videoView.start();
			videoView.seekTo(currentPosition);
			startPlay(playToken);
		}
		try {
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
			if (effectPlayer != null && !effectPlayer.isPlaying()) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
		// Counts resumes.
		rPause++;
	}

}
