/*
 * Plays the review video in segments taken from the rows of ConstantAfrica.timeAfrica1_1, using
 * the same poller, playToken and handler scheme as the other level. A background task polls the
 * position; at a segment end it picks the next row and sends message 1 to h, and rows flagged 1
 * send message 0 on each tick. The game shows four shuffled cards. The right card is the one whose
 * orderArray value equals correctCount, less 4 once the count passes 3. Until eight right answers,
 * segments ending in rows 5 to 21 loop back to row 5, and row 22 opens CountryPassOverActivity
 * with level 2.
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
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAfrica1_1Activity extends BaseActivity implements
		View.OnClickListener {
	MyVideoView videoView;// 巧眼视频播放器
	private String videoPath;// 巧眼路径
	private VideoBiz videoBiz;// 视频播放器
	private ImageView exitView, handView, cardImage1, cardImage2, cardImage3,
				cardImage4, keyImage;
	private XButton[] cardButtons;
	private ImageView[] imageViews;
	boolean playing = false;
	int positionStart = 0;
	private int positionEnd = 0;
	/**
	 * Volatile because the poller threads read it while next() increments it.
	 */
	volatile int playToken = 0;
	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;
	private float wRatio = 1, hRatio = 1;// 宽高缩放比例
	private int offsetX = 0, offsetY = 0;// 偏移量
	private float ratio = 1;// 缩放比例
	/**
	 * Current row of timeAfrica1_1.
	 */
	int step = 0;
	boolean videoPlay = true;
	private int currentPosition = 0;
	private int rPause = 0;
	private boolean isEgypt = false;
	private Context context;
	RelativeLayout rewardLayout;
	private XButton cButton1, cButton2, cButton3, cButton4;
	private int[] orderArray;
	/**
	 * Number of right answers; reaching 8 releases the loop back to row 5.
	 */
	int correctCount = 0;
	/**
	 * Card taps are ignored while clickAble is false; each guarded tap clears it.
	 */
	boolean flag = false, clickAble = true;

	private void init() {
		context = this;
		isEgypt = BaseCommon.getIsEg(context);
		rPause = 0;
		// --------------------------根据分辨率调整图片显示--------------------------
		wRatio = (float) width / 1280;
		hRatio = (float) height / 720;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading02 + "africa_level1_1.mp4";
		step = 0;
		positionStart = ConstantAfrica.timeAfrica1_1[step][0];
		positionEnd = ConstantAfrica.timeAfrica1_1[step][1];

		playBG(ConstantEp.path_reading02 + "af_level1_1_bg.mp3");
		// Picture index for each card position, which also decides which card is right.
		orderArray = BaseCommon.getList(4);
	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		exitView = (ImageView) findViewById(R.id.exit);
		handView = (ImageView) findViewById(R.id.hand);
		handView.setVisibility(View.INVISIBLE);
		rewardLayout = (RelativeLayout) findViewById(R.id.reward_layout);
		cButton1 = (XButton) findViewById(R.id.common_card1);
		cButton2 = (XButton) findViewById(R.id.common_card2);
		cButton3 = (XButton) findViewById(R.id.common_card3);
		cButton4 = (XButton) findViewById(R.id.common_card4);
		cardImage1 = (ImageView) findViewById(R.id.card_image1);
		cardImage2 = (ImageView) findViewById(R.id.card_image2);
		cardImage3 = (ImageView) findViewById(R.id.card_image3);
		cardImage4 = (ImageView) findViewById(R.id.card_image4);
		keyImage = (ImageView) findViewById(R.id.key_image);

		// The first poller starts with token 0, which matches the initial playToken.
		startPlay(0);

		rewardLayout.setVisibility(View.GONE);
		videoBiz.playVideo(videoView, videoPath);// 播放巧眼视频
		layoutView(exitView, 0);// 退出键
		exitView.setOnClickListener(this);
		handView.setOnClickListener(this);
		cButton1.setOnClickListener(this);
		cButton2.setOnClickListener(this);
		cButton3.setOnClickListener(this);
		cButton4.setOnClickListener(this);
		keyImage.setOnClickListener(this);
		initButton();
	}

	Handler h = new LevelAfrica1_1Handler(this);

	void startPlay(int playToken) {
		new Thread(new LevelAfrica1_1CirclePlayTask(this, playToken)).start();
	}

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
				// Only rows up to 260 pause 20 ms between checks.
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
				if (ConstantAfrica.timeAfrica1_1[step][4] == 1 && videoPlay) {
					h.sendMessage(h.obtainMessage(0, playToken));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (currentPosition >= positionEnd) {
				break;
			}
		}
		try {
			// Shares the activity lock with next(), so a row change here cannot interleave with
			// the token bump and seek there.
			synchronized (this) {
			if (videoView.isPlaying() && playToken == this.playToken) {
				// Rows flagged 0 advance to their column-3 successor; a flagged row replays from
				// its own start.
				if (ConstantAfrica.timeAfrica1_1[step][4] == 0) {
					step = ConstantAfrica.timeAfrica1_1[step][3];
				}
				// Row 1 plays the review prologue each time a segment leads to it.
				if (step == 1) {
					playLangEffect("egypt_review1_prologue.mp3");
				}
				if (step == 22) {
					h.post(new Runnable() {
						@Override
						public void run() {
							openCountryPassOver();
						}
					});
					return;
				}
				// Example: with correctCount at 3, a segment leading to row 6 is sent back to row
				// 5. At 8 or more, the table's own successor stands.
				if (step > 4 && correctCount < 8 && step <= 21) {
					step = 5;
				}
				positionStart = ConstantAfrica.timeAfrica1_1[step][0];
				positionEnd = ConstantAfrica.timeAfrica1_1[step][1];
				h.sendMessage(h.obtainMessage(1, playToken));
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bumping the token first makes the running poller exit; step is set in playStep before the
	 * new poller starts.
	 */
	final synchronized void next() {
		playing = false;
		playToken++;
		playStep(ConstantAfrica.timeAfrica1_1[step][3]);
	}

	// 使视频播放到新的位置
	private void playStep(int index) {
		try {
			positionStart = ConstantAfrica.timeAfrica1_1[index][0];
			positionEnd = ConstantAfrica.timeAfrica1_1[index][1];
			if (videoView != null) {
				videoView.seekTo(ConstantAfrica.timeAfrica1_1[index][0]);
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
		videoBiz.setViewPosition(view, key, ViewLayoutTables.rectSetUpperZ,
				(float) width / 1280, (float) height / 720,
				offsetX, offsetY, ratio);
	}

	// View定位的方法
	private void positionView(View view, int key) {
		// Keys index ImageLayouts.fourCardsRects, scaled by the 1280 by 720 ratios from init.
		videoBiz.setViewPosition(view, key, ImageLayouts.fourCardsRects, wRatio,
				hRatio, offsetX, offsetY, ratio);
	}
	// 播放背景音乐的方法
	private void playBG(String url) {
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
		cardButtons = new XButton[4];
		cardButtons[0] = cButton1;
		cardButtons[1] = cButton2;
		cardButtons[2] = cButton3;
		cardButtons[3] = cButton4;

		// Cards use keys 1–4 of fourCardsRects, the result markers keys 5–8, and the key image
		// key 0.
		for (int i = 0; i < cardButtons.length; i++) {
			cardButtons[i]
					.setBackgroundResource(CommonAfrica.egyptReView1CardArray[orderArray[i]]);
			// Card i takes layout key i + 1.
			positionView(cardButtons[i], i + 1);
			cardButtons[i].setOnClickListener(this);
		}

		imageViews = new ImageView[4];
		imageViews[0] = cardImage1;
		imageViews[1] = cardImage2;
		imageViews[2] = cardImage3;
		imageViews[3] = cardImage4;
		for (int i = 0; i < cardButtons.length; i++) {
			// Result markers take keys 5 to 8 and start hidden.
			positionView(imageViews[i], i + 5);
			imageViews[i].setVisibility(View.GONE);
		}

		positionView(keyImage, 0);
	}

	// 点击事件处理方法
	@Override
	public void onClick(View v) {
		if (v == handView) {
			next();
		} else if (v == this.exitView) {
			exitApp();
		} else if (v == keyImage) {
			// The key image replays the letter sound for the current count.
			rightNum();
		} else if (v == cButton1 || v == cButton2 || v == cButton3
				|| v == cButton4) {
			if (clickAble) {
				clickAble = false;
				int key = -1;
				int cNum = correctCount;
				// Example: correctCount 5 gives cNum 1, so the card whose orderArray entry is 1 is
				// right.
				if (correctCount > 3) {
					cNum = correctCount - 4;
				}
				// clickNum gives the tapped card's index, or -1.
				key = ActivityBiz.clickNum(v, cardButtons);
				// Only the marker of the latest tap stays visible.
				hideCardImage();// 隐藏所有图片
				if (key != -1
						&& key < CommonAfrica.egyptReView1CardArray.length) {
					imageViews[key].setVisibility(View.VISIBLE);
					if (cNum == orderArray[key]) {
						// A right answer reshuffles orderArray; showCardImage repaints the cards
						// from the new order.
						orderArray = BaseCommon.getList(4);
						imageViews[key]
								.setBackgroundResource(R.drawable.common_card_right);
						// rightNum reads correctCount before the increment, so it plays the sound
						// of the card just found.
						rightNum();
						correctCount++;
						hMsg(1000);
					} else {
						imageViews[key]
								.setBackgroundResource(R.drawable.common_card_wrong);
						MediaCommon.playFuxiError(context);
						// A wrong card waits 600 ms before its delayed task, a right one 1000 ms.
						hMsg(600);
					}
				}
			}
		}
	}

	/**
	 * A separate thread runs LevelAfrica1_1DelayedTask after time ms.
	 */
	private void hMsg(long time) {
		new Thread(new LevelAfrica1_1DelayedTask(LevelAfrica1_1Activity.this,
				time)).start();
	}

	final void showCardImage() {
		for (int i = 0; i < cardButtons.length; i++) {
			cardButtons[i].setBackgroundResource(CommonAfrica.egyptReView1CardArray[orderArray[i]]);
		}
	}

	final void hideCardImage() {
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i].setVisibility(View.GONE);
		}
	}

	final void rightNum() {
		// The same mapping as cNum: counts 0 to 3 stay, 4 to 7 drop by 4. An index past the sound
		// table plays nothing.
		int i = correctCount;
		if (i > 3) {
			i = correctCount - 4;
		}
		if (i < CommonAfrica.egyptyReView1LettersSound.length) {
			playEffect(ConstantEp.path_reading02
					+ CommonAfrica.egyptyReView1LettersSound[i]);
		}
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
	private void playLangEffect(String name) {
		String chName = "ch_" + name;
		String fileName = isEgypt ? "eg_" + name : chName;
		playEffect(ConstantEp.path_reading02 + fileName);
	}

	// 播放语音片段的方法
	private void playEffect(String url) {
		// The previous effect is released first; the completion and error listeners are attached
		// after start.
		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(url);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer
					.setOnCompletionListener(new LevelAfrica1_1CompletionListener(this));
			effectPlayer
					.setOnErrorListener(new LevelAfrica1_1ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void openCountryPassOver() {
		stopAll();
		startActivity(new Intent(context, CountryPassOverActivity.class)
				.putExtra("level", 2).putExtra("countryIndex", 6));
		LevelAfrica1_1Activity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_produce_level_africa1_1);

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
		// The Back key stops playback and finishes instead of the default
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
		try {
			// On the first resume the video is already playing from bindViews, so only later
			// resumes seek to the saved position and start a poller.
			if (rPause > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(currentPosition);
				startPlay(playToken);
			}
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
			if (effectPlayer != null && !effectPlayer.isPlaying()) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
		rPause++;
	}

}
