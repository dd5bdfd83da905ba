/*
 * Runs a timed letter game where seven bubble pictures slide in and the child taps the one showing
 * the current letter, whose sound the replay button plays. onCreate shuffles the 26 letter indices
 * and builds the views. nextApple then sets up a round, and after a background delay message 1
 * slides the bubbles in and unlocks taps. A correct tap posts message 7 after its animations; that
 * scores the tap and calls indexAdd, whose message 2 starts the next round or message 3 opens the
 * finish screen. Background threads only post to mHandler, so all view work stays on the main
 * thread.
 */
package com.renlavex.raz.activity_letters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.PanelLayouts;
import com.renlavex.raz.data.ShuffleUtils;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 打泡泡
 */
public class LettersDapaoGameActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private RelativeLayout rootLayout;
	private ImageView backButton, replayButton, animView;
	ImageView choiceView0, choiceView1, choiceView2, choiceView3, choiceView4,
			choiceView5, choiceView6;
	Button scoreButton, timeButton;

	float scaleX = 1;
	float scaleY = 1;
	private MediaPlayer mediaPlayer = null;
	private MediaPlayer soundPlayer = null;
	/**
	 * Tap lock: onClick sets it before judging a bubble. A wrong tap clears it at once; a correct
	 * tap leaves it set until message 1 of the next round, so taps during scoring and slide-in are
	 * dropped.
	 */
	boolean b = false;
	private boolean flag = false;
	private VideoBiz videoBiz;
	boolean isExit = false, isSound = true;
	private AnimationDrawable letterAnimationDrawable;
	/**
	 * Index into letterId of the letter being asked, from 0 to 25; indexAdd raises it, and message
	 * 3 fires instead of going past 25.
	 */
	int currentCount = 0;
	int successfulAmount = 0;
	/**
	 * picId holds each bubble's drawable for this round, lettersId the three candidate letters
	 * with slot 0 always the current one, and letterId the shuffled order of all 26.
	 */
	private int[] picId, letterId, lettersId;
	int[] letterMp3;
	/**
	 * Static, so it is shared across instances; onCreate resets it to 51000 ms, matching the 00:51
	 * first shown on timeButton, and onResume feeds it to each new countdown.
	 */
	static long totalTime = 51000;
	private int count = 24;
	private Timer timer = new Timer();
	int positionNum = 0;
	long timeLength = 500;
	List<Integer> orderId = new ArrayList<Integer>();
	/**
	 * Column of ShuffleUtils.SHUFFLE_TABLE for this round, drawn in nextApple; the same column
	 * maps bubble slots to lettersId both when drawing and when judging a tap.
	 */
	private int randomNum = 0;

	LettersDapaoCountDownTimer countDownTimer;

	/**
	 * 常规初始化
	 */
	private void initGame() {
		context = this;
		// Widths from 1700 to 1920 are scaled as 1920 against the 1280x720 layout tables. For
		// example, 1800 gives scaleX 1920/1280 = 1.5, while 2000 is left alone and gives 1.5625.
		if (width >= 1700 && width <= 1920) {
			width = 1920;
		}
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		b = false;
		flag = false;
		flag = Tools.isDelay();
		picId = new int[7];
		lettersId = new int[3];
		letterId = new int[26];
		orderId = ShuffleUtils.shuffledIndices(26);
		for (int i = 0; i < 26; i++) {
			letterId[i] = orderId.get(i);
		}
		isSound = true;
		isExit = false;
		// Runs after context is set, because it uses context for the Wi-Fi service and toasts.
		fileId();
	}

	/**
	 * Puts a bubble at slideRects row 9 at the start of every round, undoing the move to row 8
	 * made when it was answered.
	 */
	private void layoutChoice(View v) {
		v.setLayoutParams(LayoutParameters.setViewPositionParams(
				PanelLayouts.slideRects[9][0], PanelLayouts.slideRects[9][1],
				PanelLayouts.slideRects[9][2], PanelLayouts.slideRects[9][3],
				scaleX, scaleY, 0, 0, 1.0f));
	}

	private void layoutIntro(View v, int posit) {
		v.setVisibility(View.VISIBLE);
		v.setLayoutParams(LayoutParameters.setViewPositionParams(
				PanelLayouts.introRects[posit][0],
				PanelLayouts.introRects[posit][1],
				PanelLayouts.introRects[posit][2],
				PanelLayouts.introRects[posit][3], scaleX, scaleY, 0, 0, 1.0f));
	}

	/**
	 * Waits 500 ms off the main thread, then posts message 7 with the tapped bubble. With the 400
	 * ms wait in onChoiceSelected, the score changes about 900 ms after the tap.
	 */
	private void inAnimatin(final ImageView bm) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(7, bm).sendToTarget();
			}
		});
		thread.start();
	}

	/**
	 * 选中
	 * 
	 * @param btn
	 * @param i
	 */
	private void onChoiceSelected(final ImageView btn, int i) {
		// A bubble is correct when its table entry for this round is 0, meaning it shows
		// lettersId[0], the letter at currentCount. A correct tap plays that letter and enlarges
		// the bubble over 400 ms, and a background thread waits that long before calling
		// inAnimatin.
		if (ShuffleUtils.SHUFFLE_TABLE[i][randomNum] == 0) {
			palySound(MediaCommon
					.getLettersGameMp3(letterId[currentCount]));
			positionNum = i;
			CommonAnimation.enlargeAnimation(btn, scaleX, 400);
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// 等放大动画结束
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					inAnimatin(btn);
				}
			});
			thread.start();
		} else {
			CommonAnimation.shakeAnimation(context, btn);// 答错时晃动该选项
			// A wrong tap unlocks taps right away so the child can try again, with no score
			// change.
			b = false;
		}
	}

	/**
	 * 平移动画
	 * 
	 * @param v
	 * @param startRectId
	 * @param endRectId
	 */
	final void slideLine(ImageView v, int startRectId, int endRectId) {
		v.setVisibility(View.VISIBLE);
		// Animates between columns 2 and 3 of the start and end rows of slideRects over
		// timeLength, which is 500 ms.
		AnimationBiz.slideLineviewOnTime(v,
				PanelLayouts.slideRects[startRectId][2],
				PanelLayouts.slideRects[endRectId][2],
				PanelLayouts.slideRects[startRectId][3],
				PanelLayouts.slideRects[endRectId][3], scaleX, timeLength);
	}

	/**
	 * 播放声音
	 * 
	 * @param str
	 */
	private void palySound(String str) {
		// Each call releases the previous player before building a new one, so a new sound cuts
		// off the old one. prepare() is synchronous, and any error is printed and ignored, so the
		// game goes on silently.
		if (isSound) {
			try {
				if (soundPlayer != null) {
					soundPlayer.release();
					soundPlayer = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				soundPlayer = new MediaPlayer();
				soundPlayer.reset();
				soundPlayer.setDataSource(str);
				soundPlayer.setLooping(false);
				soundPlayer.prepare();
				soundPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void init() {
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		backButton = (ImageView) findViewById(R.id.button_back_index);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY);
		CommonBitmap.changeDrawable(context, rootLayout,
				R.drawable.activity_letters_index_bg);
		backButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.letter_choice_try_again);
		animView = (ImageView) findViewById(R.id.letter_listen_imageview);

		// initScore
		scoreButton = (Button) findViewById(R.id.button_back);
		scoreButton.setText("" + successfulAmount);
		timeButton = (Button) findViewById(R.id.button_tishi);
		timeButton.setText("00:51");

		choiceView0 = (ImageView) findViewById(R.id.iv_bubble_pic_0);
		choiceView1 = (ImageView) findViewById(R.id.iv_bubble_pic_1);
		choiceView2 = (ImageView) findViewById(R.id.iv_bubble_pic_2);
		choiceView3 = (ImageView) findViewById(R.id.iv_bubble_pic_3);
		choiceView4 = (ImageView) findViewById(R.id.iv_bubble_pic_4);
		choiceView5 = (ImageView) findViewById(R.id.iv_bubble_pic_5);
		choiceView6 = (ImageView) findViewById(R.id.iv_bubble_pic_6);

		choiceView0.setOnClickListener(this);
		choiceView1.setOnClickListener(this);
		choiceView2.setOnClickListener(this);
		choiceView3.setOnClickListener(this);
		choiceView4.setOnClickListener(this);
		choiceView5.setOnClickListener(this);
		choiceView6.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		// The listening animation is the AnimationDrawable set as animView's background; nextApple
		// stops, rewinds and restarts it each round.
		letterAnimationDrawable = (AnimationDrawable) animView.getBackground();
		layoutIntro(animView, 2);
		layoutIntro(scoreButton, 1);
		layoutIntro(timeButton, 0);
		// The first round starts only after every view is found, because nextApple uses the choice
		// views and letterAnimationDrawable.
		nextApple();
	}

	/**
	 * Posts message 1 after the given delay from a background thread; the parameter hides the
	 * field timeLength.
	 */
	private void sleep(final long timeLength) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(timeLength);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1).sendToTarget();
			}
		});
		thread.start();
	}

	final void layoutView(View v, int svPosit) {
		v.setLayoutParams(LayoutParameters.setViewPositionParams(
				PanelLayouts.slideRects[svPosit][0], PanelLayouts.slideRects[svPosit][1],
				PanelLayouts.slideRects[svPosit][2],
				PanelLayouts.slideRects[svPosit][3], scaleX, scaleY, 0, 0, 1.0f));
	}

	/**
	 * Checks whether the letters resource must be downloaded. The download starts only with Wi-Fi
	 * enabled and connected and Tools.sdCard() true; otherwise a toast is shown. The game setup
	 * continues either way.
	 */
	private void fileId() {
		if (new BaseCommon().isNeedLoad("letters",
				"music_dapao.mp3")) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (Tools.sdCard()) {
					new DialogBiz().downloadResToSd(context, commonPath,
							Constant.download_raz_letters2,
							"letters");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Sets up one round: hides and resets all seven bubbles, restarts the animation with sound 26,
	 * draws randomNum and fills picId. After 500 ms, message 1 shows the bubbles.
	 */
	private void nextApple() {
		setIvvisible(false);
		layoutChoice(choiceView0);
		layoutChoice(choiceView1);
		layoutChoice(choiceView2);
		layoutChoice(choiceView3);
		layoutChoice(choiceView4);
		layoutChoice(choiceView5);
		layoutChoice(choiceView6);
		letterAnimationDrawable.stop();
		letterAnimationDrawable.selectDrawable(0);
		animView.setVisibility(View.VISIBLE);
		palySound(MediaCommon.getLettersGameMp3(26));
		letterAnimationDrawable.start();
		randomNum = BaseCommon.randData(6);
		// Picks three letters with the current one in slot 0. Below 23 it takes the next two
		// (currentCount 10 gives letterId[10], [11], [12]); from 23 on it takes the two before (25
		// gives [25], [24], [23]), so indexes stay within 0..25.
		for (int i = 0; i < 3; i++) {
			if (currentCount < 23) {
				lettersId[i] = letterId[currentCount + i];
			} else {
				lettersId[i] = letterId[currentCount - i];
			}
		}
		// Bubble i shows lettersId[SHUFFLE_TABLE[i][randomNum]], so the table column decides which
		// bubbles carry the current letter and which carry the other two.
		for (int i = 0; i < 7; i++) {
			picId[i] = BaseCommon
					.getPicId(context, lettersId[ShuffleUtils.SHUFFLE_TABLE[i][randomNum]]);
		}
		sleep(500);
	}

	final void randomAll() {
		// Images are set before the slides start, so every bubble moves from row 7 to its own row,
		// 0 to 6, already showing this round's picture.
		choiceView0.setImageResource(picId[0]);
		choiceView1.setImageResource(picId[1]);
		choiceView2.setImageResource(picId[2]);
		choiceView3.setImageResource(picId[3]);
		choiceView4.setImageResource(picId[4]);
		choiceView5.setImageResource(picId[5]);
		choiceView6.setImageResource(picId[6]);

		slideLine(choiceView0, 7, 0);
		slideLine(choiceView1, 7, 1);
		slideLine(choiceView2, 7, 2);
		slideLine(choiceView3, 7, 3);
		slideLine(choiceView4, 7, 4);
		slideLine(choiceView5, 7, 5);
		slideLine(choiceView6, 7, 6);
	}

	final void indexAdd() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// After the last of the 26 letters message 3 ends the game, so currentCount stays
				// at most 25. Otherwise the increment happens before message 2 is sent, so
				// nextApple() reads the new index.
				if (currentCount == letterId.length - 1) {
					mHandler.obtainMessage(3).sendToTarget();
					return;
				}
				currentCount++;
				mHandler.obtainMessage(2).sendToTarget();
			}
		});
		thread.start();
	}

	final void setIvvisible(boolean visible) {
		if (visible) {
			choiceView0.setVisibility(View.VISIBLE);
			choiceView1.setVisibility(View.VISIBLE);
			choiceView2.setVisibility(View.VISIBLE);
			choiceView3.setVisibility(View.VISIBLE);
			choiceView4.setVisibility(View.VISIBLE);
			choiceView5.setVisibility(View.VISIBLE);
			choiceView6.setVisibility(View.VISIBLE);
		} else {
			choiceView0.setVisibility(View.INVISIBLE);
			choiceView1.setVisibility(View.INVISIBLE);
			choiceView2.setVisibility(View.INVISIBLE);
			choiceView3.setVisibility(View.INVISIBLE);
			choiceView4.setVisibility(View.INVISIBLE);
			choiceView5.setVisibility(View.INVISIBLE);
			choiceView6.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs on the main thread. Codes: 1 slides bubbles in and unlocks taps, 2 starts the next
	 * round, 3 opens the finish screen, 4 refreshes the score text, 5 shows all bubbles, 7 scores
	 * a correct bubble.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 泡泡滑入，允许再次点击
				randomAll();
				b = false;
				break;
			case 2:
				nextApple();
				break;
			case 3:
				Intent i = new Intent();
				i.setClass(context, LettersGameFinishActivity.class);
				// The score handed on is the number of correct taps, 0 to 26, which the finish
				// screen turns into stars and a reward.
				i.putExtra("score", successfulAmount);
				startActivity(i);
				finish();
				break;
			case 4:
				scoreButton.setText("" + successfulAmount);
				break;
			case 5:
				setIvvisible(true);
				break;
			case 7:
				// 答对：移走泡泡，加分，进入下一个字母
				ImageView bm = (ImageView) msg.obj;
				// Moves the answered bubble to slideRects row 8; nextApple puts it back at row 9.
				layoutView(bm, 8);
				successfulAmount++;
				scoreButton.setText("" + successfulAmount);
				indexAdd();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Back and replay bypass the tap lock; replay plays the current letter's sound again.
		if (v == backButton) {
			isExit = true;
			finish();
		} else if (v == replayButton) {
			palySound(MediaCommon
					.getLettersGameMp3(letterId[currentCount]));
		} else {
			// Only one bubble is judged at a time: b is set before onChoiceSelected, so a second
			// tap during its animations is ignored.
			if (!b) {
				b = true;
				if (v == choiceView0) {
					onChoiceSelected(choiceView0, 0);
				} else if (v == choiceView1) {
					onChoiceSelected(choiceView1, 1);
				} else if (v == choiceView2) {
					onChoiceSelected(choiceView2, 2);
				} else if (v == choiceView3) {
					onChoiceSelected(choiceView3, 3);
				} else if (v == choiceView4) {
					onChoiceSelected(choiceView4, 4);
				} else if (v == choiceView5) {
					onChoiceSelected(choiceView5, 5);
				} else if (v == choiceView6) {
					onChoiceSelected(choiceView6, 6);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letters_dapao_game);
		// Reset here because the field is static and shared, so each new game starts with the full
		// 51 seconds.
		totalTime = 51000;
		initGame();
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes like the back button and returns true to consume the event; other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isExit = true;
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// 计时器
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the countdown when the screen leaves the foreground. onResume always builds a
		// new one from totalTime, so a cancelled timer is never restarted.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts down totalTime ms, ticking every 1000 ms.
		countDownTimer = new LettersDapaoCountDownTimer(this, totalTime,
				1000);
		countDownTimer.start();
	}
}
