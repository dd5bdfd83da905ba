/*
 * Plays one level of a listening game in which a looping video is cut into time segments, taken
 * from the rows of ConstantAmerica.timeAmerica5_1, and the player taps the picture card whose word
 * was spoken. A background thread polls the video position and posts numbered messages to a
 * main-thread Handler, which shows or hides the cards, seeks the video, resets a round or ends the
 * level. The fields count, index, start, end and isPlay are shared between those threads. Each
 * polling thread carries a token and acts only while that token equals count, so bumping count
 * retires older threads. Answer checks run on clicks and schedule their follow-up steps through
 * delayed messages.
 */
package com.renlavex.raz.activity_america;

import java.lang.ref.WeakReference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica5_1Activity extends BaseActivity implements
		View.OnClickListener {
	MyVideoView videoView;
	private ImageView imageView_back;
	private ImageView imageView_count;
	private ImageView card1;
	private ImageView card2;
	private ImageView card3;
	private ImageView card4;
	private ImageView card5;
	private ImageView card_hint;
	private RelativeLayout rl_zl2_left;
	private RelativeLayout rl_zl2_right;
	Button num;

	private VideoBiz videoBiz;
	private VideoBiz positionBiz;
	private String videoPath;
	private String imagePath;

	/**
	 * Screen scale against a 1280x720 design, set in initView and used to place every view.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private MediaPlayer music = null;
	MediaPlayer effect = null;

	/**
	 * Locks card clicks while true; a wrong answer clears it at once, a right one only after 9 s.
	 */
	boolean answer = false;
	volatile boolean isPlay = false;
	/**
	 * Current playback window in video milliseconds; the poller loops or leaves the segment when
	 * the position reaches end.
	 */
	volatile int start = 0;
	private volatile int end = 0;
	/**
	 * Generation token for polling threads; moveToCertainTime and onResume increment it so any
	 * older thread stops acting.
	 */
	volatile int count = 0;
	/**
	 * Lets the card-showing cue fire only once per segment; moveToCertainTime sets it back to
	 * true.
	 */
	boolean isChangePicture = true;
	/**
	 * Row of timeAmerica5_1 in play: column 0 is start, 1 is end, 3 is the next row and 4 is 1 for
	 * a question segment.
	 */
	volatile int index = 0;
	private int videoCurrPosition = 0;
	private int resumeCount = 0;
	private boolean isDelay = false;
	/**
	 * Also indexes list to pick the target card; message 9 resets it to 0.
	 */
	int ii = 0;// 拼对的个数
	/**
	 * 0 shows both card panels and the replay button, 1 hides the left panel and the button, 2
	 * hides all three.
	 */
	private int checkStatus = 0;// 检查游戏的状态
	private int giftIndex = 1;
	/**
	 * Replaced in initView by the table's last row index; reaching it ends the level.
	 */
	private int lastId = 28;// 最后一个时间段
	/**
	 * Set to -200 in initView and subtracted from table times, so windows run 200 ms later than
	 * listed, e.g. 5000 becomes 5200.
	 */
	private int addtime = 0;
	private int allengtg = 8;// 总个数
	int rightCount = 0;// 答对的个数
	private boolean isFinished = false;

	Context context;
	private long stime = 0;
	/**
	 * Holds the expected answer index for each of the four questions in a round, read as list[ii].
	 */
	int[] list;

	private void initView() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level5_1.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";
		index = 0;
		int[] row = ConstantAmerica.timeAmerica5_1[index];

		start = row[0];
		// addtime is still 0 here, so this first end uses the raw table value; later windows get
		// the 200 ms shift.
		end = row[1] + addtime;

		answer = false;
		count = 0;
		resumeCount = 0;

		isDelay = false;
		isDelay = Tools.isDelay();

		addtime = -200;

		lastId = ConstantAmerica.timeAmerica5_1.length - 1;

		list = new int[4];
		// The array made on the line above is replaced at once by the one getList returns.
		list = BaseCommon.getList(4);
	}

	Handler handler = new MHandler(this);

	@SuppressLint("HandlerLeak")
	private class MHandler extends Handler {
		WeakReference<LevelAmerica5_1Activity> mActivity;

		MHandler(LevelAmerica5_1Activity activity) {
			mActivity = new WeakReference<LevelAmerica5_1Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The handler holds the activity only weakly, so messages that arrive after the
			// activity is gone are dropped.
			final LevelAmerica5_1Activity theActivity = mActivity.get();
			if (theActivity == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				// 到达答题时间段，显示卡片
				theActivity.changeBackground(0);
				break;
			case 1:
				// The cards are hidden before the video moves on to the next question, whose cue
				// shows them again.
				theActivity.changeBackground((Integer) msg.obj);
				theActivity.moveToCertainTime(ConstantAmerica.timeAmerica5_1[theActivity.index][3]);
				break;
			case 2:
				final int taId = (Integer) msg.obj;
				// The seek is skipped if a jump has bumped count since this message was sent; the
				// new thread then exits at its first end check.
				if (theActivity.videoView != null && theActivity.count == taId) {
					theActivity.videoView.seekTo(theActivity.start);
				}
				theActivity.startCirclePlay(taId);
				break;
			case 3:
				// Level complete: opens the pass screen, then frees the players before finishing.
				theActivity.startActivity(new Intent(theActivity.context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 22));
				theActivity.releaseMedia();
				theActivity.finish();
				break;
			case 7:
				theActivity.playEffect(MediaCommon.getAmerica5_1Mp3(2));
				break;
			case 8:
				theActivity.answer = false;
				break;
			case 9:
				// Starts a new round of four, with progress reset and a fresh answer order, at
				// segment rows 9, 17, 25 and 33.
				theActivity.ii = 0;
				theActivity.list = BaseCommon.getList(4);
				break;
			case 10:
				if (theActivity.videoView != null) {
					theActivity.playQuestion();
				}
				break;
			}
		}
	}

	void changeBackground(int index) {
		checkStatus = index;
		if (checkStatus == 0) {
			rl_zl2_left.setVisibility(View.VISIBLE);
			rl_zl2_right.setVisibility(View.VISIBLE);
			imageView_count.setVisibility(View.VISIBLE);

		} else if (checkStatus == 1) {
			rl_zl2_left.setVisibility(View.INVISIBLE);
			rl_zl2_right.setVisibility(View.VISIBLE);
			imageView_count.setVisibility(View.INVISIBLE);

		} else if (checkStatus == 2) {
			rl_zl2_left.setVisibility(View.INVISIBLE);
			rl_zl2_right.setVisibility(View.INVISIBLE);
			imageView_count.setVisibility(View.INVISIBLE);

		}
		if (ii == 0) {
			changeStatus(checkStatus);
		}
	}

	private void changeStatus(int cc) {

	}

	// 延时切换卡片状态
	private void delayChangeBackground(final int status, final long delay) {
		// The helper threads here only sleep and then post to handler, so every UI change still
		// happens on the main thread; an interrupt drops the message silently.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					handler.sendMessage(handler.obtainMessage(1, status));
				} catch (Exception e) {
				}
			}
		}).start();
	}

	// 延时允许再次答题
	private void delayResetAnswer(final long delay) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					handler.sendMessage(handler.obtainMessage(8));
				} catch (Exception e) {
				}
			}
		}).start();
	}

	// 延时发送指定消息
	final void playEndTime(final int what, final long delay) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					handler.sendMessage(handler.obtainMessage(what));
				} catch (Exception e) {
				}
			}
		}).start();
	}

	// 点击答案的执行方法
	private void checkAnswer(View view, int answerIndex) {
		// Right only if the tapped card's index equals the expected one for question ii.
		if (answerIndex == list[ii]) {
			hideHelp();
			ii++;
			rightCount++;
			num.setText(rightCount + "/" + allengtg);
			changeBackground(1);
			// 900 ms after a correct answer the cards are hidden and the video moves on. Answers
			// stay locked for 9 s, and the next question is spoken at 10 s.
			delayChangeBackground(2, 900L);
			delayResetAnswer(9000L);
			playEndTime(10, 10000L);
		} else {
			// Wrong answer: logs it, plays the error effect, shakes the card and unlocks answering
			// right away.
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Chile2");
			handler.sendMessage(handler.obtainMessage(7));
			CommonAnimation.shakeAnimation(context, view);
			answer = false;
		}
	}

	private void initEvent() {
		videoView = (MyVideoView) findViewById(R.id.videoView);

		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(imageView_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		imageView_back.setOnClickListener(this);
		rl_zl2_left = (RelativeLayout) findViewById(R.id.rl_zl2_left);
		rl_zl2_right = (RelativeLayout) findViewById(R.id.rl_zl2_right);

		card_hint = (ImageView) findViewById(R.id.card_hint);
		card_hint.setOnClickListener(this);
		imageView_count = (ImageView) findViewById(R.id.imageView_count);
		card1 = (ImageView) findViewById(R.id.iv_zl2_count);
		num = (Button) findViewById(R.id.number);
		num.setText("0/" + allengtg);
		card2 = (ImageView) findViewById(R.id.imageView_apple);
		card3 = (ImageView) findViewById(R.id.imageView_boot);
		card4 = (ImageView) findViewById(R.id.imageView_jeans);
		card5 = (ImageView) findViewById(R.id.imageView_hat);
		card2.setOnClickListener(this);
		card3.setOnClickListener(this);
		card4.setOnClickListener(this);
		card5.setOnClickListener(this);
		imageView_count.setOnClickListener(this);
		positionBiz.setViewPositionNoSuoxiao(card2, 0,
				LetterLayouts.badgeRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card3, 1,
				LetterLayouts.badgeRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card4, 2,
				LetterLayouts.badgeRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card5, 3,
				LetterLayouts.badgeRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(imageView_count, 6,
				LetterLayouts.badgeRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(card1, 5,
				LetterLayouts.badgeRects, scaleX, scaleY);

		positionBiz.setViewPositionNoSuoxiao(num, 4,
				LetterLayouts.badgeRects, scaleX, scaleY);

		card2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceIds.yellowPairs[0][0]));
		card3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceIds.yellowPairs[1][0]));
		card4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceIds.yellowPairs[2][0]));
		card5.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceIds.yellowPairs[3][0]));
		card1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_zl2_count"));

		playMusic(MediaCommon.getAmerica5_1Mp3(0));
		playEffect(MediaCommon.getAmerica5_1Mp3(1));

		startCirclePlay(count);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Each call starts a new polling thread bound to token; callers pass the current count so that
	 * older threads become stale.
	 */
	void startCirclePlay(final int token) {
		new Thread(new Level51CirclePlayTask(this, token)).start();
	}

	// 循环播放
	final void setCirclePlay(final int token) {
		int currentPosition = 0;
		try {
			if (videoView == null)
				return;
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e1) {
		}
		// Polls every 150 ms. The thread acts only while token still equals count, so each
		// moveToCertainTime call (which bumps count) retires older polling threads without
		// stopping them directly.
		while (true) {
			try {
				Thread.sleep(150);

				// 时间段已切换或未在播放时，直接进入结束判断
				if (token == count && isPlay && videoView != null) {
					currentPosition = videoView.getCurrentPosition();
					// In a question segment (column 4 equal to 1), the first poll posts message 0
					// to show the cards; isChangePicture keeps it from repeating.
					if (ConstantAmerica.timeAmerica5_1[index][4] == 1
							&& isChangePicture) {
						isChangePicture = false;
						handler.sendMessage(handler.obtainMessage(0, index));
					}

					if (currentPosition < end) {
						continue;
					}
				}
			} catch (Exception e) {
				// If reading the position fails, the last known position decides whether to keep
				// polling.
				if (currentPosition < end) {
					continue;
				}
			}
			try {
				if (videoView == null)
					return;

				// Shares the activity's lock with moveToCertainTime, so a segment switch and a
				// jump cannot interleave their updates to index, start and end.
				synchronized (this) {
				if (videoView.isPlaying() && token == count) {
					// A plain segment moves on to its next row, while a question segment keeps its
					// index and replays until answered.
					if (ConstantAmerica.timeAmerica5_1[index][4] == 0) {
						index = ConstantAmerica.timeAmerica5_1[index][3];
					}
					if (index < lastId) {
						if (index == 9 || index == 17 || index == 25
								|| index == 33) {
							handler.sendMessage(handler.obtainMessage(9));
						}
						// Worked example: a row of {5000, 8000} with addtime -200 gives start 5200
						// and end 8200.
						start = ConstantAmerica.timeAmerica5_1[index][0]
								- addtime;
						end = ConstantAmerica.timeAmerica5_1[index][1]
								- addtime;
						// Message 2 seeks to start on the main thread and starts a fresh poller
						// with the same token; this thread then exits.
						handler.sendMessage(handler.obtainMessage(2, token));
						break;
					}
					// Index has reached lastId, so message 3 closes the level.
					handler.sendMessage(handler.obtainMessage(3));
				}
				}
				break;
			} catch (Exception e) {
				break;
			}
		}
	}

	// 加载音乐资源
	public void playMusic(String name) {
		try {
			music = new MediaPlayer();
			music.reset();
			music.setDataSource(name);
			music.setLooping(true);
			// 准备及播放方法
			music.prepare();
			music.start();
			// 音乐播放完成监听
			music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 加载音乐资源
	public void playEffect(String name) {
		try {
			// Only one effect plays at a time: the previous player is released before a new one is
			// made.
			if (effect != null) {
				effect.release();
				effect = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			effect = new MediaPlayer();
			effect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effect.setDataSource(name);
			effect.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effect.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effect.start();
			// The completion and error listeners release the player themselves, so an effect frees
			// its resources even if no further effect is started.
			effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});

			effect.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.release();
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 跳转到指定时间段
	final synchronized void moveToCertainTime(final int segment) {

		try {

			// isPlay stays false during the switch, so running pollers skip their position checks
			// until the new window is set.
			isPlay = false;
			count = count + 1;
			start = ConstantAmerica.timeAmerica5_1[segment][0] - addtime;
			end = ConstantAmerica.timeAmerica5_1[segment][1] - addtime;
			videoView.seekTo(ConstantAmerica.timeAmerica5_1[segment][0] - addtime);
			isChangePicture = true;
			index = segment;
			// The new poller gets the bumped count, so it becomes the only current thread.
			startCirclePlay(count);
			isPlay = true;
		} catch (Exception e) {
		}
	}

	// 暂停播放
	private void pauseMedia() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (music != null) {
				music.pause();
			}

			if (effect != null) {
				effect.pause();
			}

		} catch (Exception e) {
		}
	}

	// 释放资源
	private void releaseMedia() {
		// Cleared first so pollers stop acting; setting videoView to null makes them return on
		// their next check.
		isPlay = false;
		try {
			if (music != null) {
				music.release();
				music = null;
			}

			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

			if (effect != null) {
				effect.release();
				effect = null;
			}
		} catch (Exception e) {
		}
	}

	// 播放当前题目的读音
	private void playQuestion() {
		// list has four entries, so there is nothing to say once all four are answered.
		if (ii < 4) {
			playEffect(ConstantEp.path_reading04
					+ ResourceIds.yellowPairs[list[ii]][1]);
		}
	}

	// 任务按钮的方法
	@Override
	public void onClick(View v) {
		// Back frees media and finishes the activity; the replay button speaks the question again
		// and returns before the debounce check.
		if (v == imageView_back) {
			releaseMedia();
			finish();
		} else if (v == imageView_count) {
			playQuestion();
			return;
		}
		// Taps within 800 ms of the last accepted tap are ignored.
		if (System.currentTimeMillis() - stime > 800) {
			stime = System.currentTimeMillis();
		} else {
			return;
		}
		if (!answer) {
			answer = true;
			hideHelp();
			// The hint hand stands for the first card, and only while both panels are shown.
			if (v == card_hint) {
				if (checkStatus == 0) {
					checkAnswer(card2, 0);
				}
			} else if (v == card2) {
				checkAnswer(card2, 0);
			} else if (v == card3) {
				checkAnswer(card3, 1);
			} else if (v == card4) {
				checkAnswer(card4, 2);
			} else if (v == card5) {
				checkAnswer(card5, 3);
			}
		}
	}

	private void hideHelp() {
		card_hint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(card_hint);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_album);
		initView();
		initEvent();
	}

	@Override
	protected void onDestroy() {

		isPlay = false;
		super.onDestroy();
		videoCurrPosition = 0;
		releaseMedia();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseMedia();
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// The position is saved so that onResume can seek back to it.
				videoCurrPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e1) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseMedia();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);

		try {
			// resumeCount skips the first resume after onCreate, because initEvent has already
			// started playback; later resumes seek back and start a new poller under a bumped
			// token.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(videoCurrPosition);
				count = count + 1;
				startCirclePlay(count);
			}

			if (music != null && !music.isPlaying()) {
				music.start();
			}
		} catch (Exception e) {
		}

		resumeCount++;
	}
}
