/*
 * Runs a four-card letter quiz over a lesson video, with segments from rows of
 * ConstantAfrica.timeAfrica5_1: start and end positions, the next row, and a wait flag. A poller
 * thread watches the video position and sends messages to MyHandler on the main thread. There a
 * waiting segment shows the cards, a finished segment seeks to the next one, and a delay after
 * each answer restores the cards or leaves the quiz. Each tap is checked against letterIndex and
 * cardOrder. circleNum tags each poller and message so stale ones are ignored, and row 14 opens
 * CountryPassOverActivity.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAfrica5_1Activity extends BaseActivity implements
		OnClickListener {

	/**
	 * Nulled by stopAll; pollers and playNextData check it.
	 */
	MyVideoView videoView;
	private VideoBiz videoBiz;
	private ImageView exit, hint;
	RelativeLayout buttonLayer;
	private XButton option1Button, option2Button, option3Button, option4Button;
	private XButton[] buttons;

	private ImageView answerAnim1, answerAnim2, answerAnim3, answerAnim4;
	private ImageView[] answerAnims;

	private ImageView speakButton;
	private Button progress;

	private MediaPlayer mpBackground = null;
	MediaPlayer mp = null;

	/**
	 * Letters answered correctly so far, which is also the index of the letter being asked; runs
	 * from 0 to cardOrder.length.
	 */
	int letterIndex = 0;
	/**
	 * Entry i chooses the card image on button i and is the letter that button answers.
	 */
	int[] cardOrder;
	private Context appContext;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int leftMargin = 0;
	private int topMargin = 0;
	private float scaleRatio = 1.0f;

	private String videoPath;

	boolean isPlaying = false;
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Raised when a segment starts and cleared when the cards are shown, so a waiting segment
	 * stops queuing prompts.
	 */
	boolean isAllowSound = true;
	/**
	 * Allows one answer at a time; cleared on a tap and raised again when the delay ends or the
	 * cards show.
	 */
	boolean canClick = true;
	/**
	 * Generation number carried by pollers and messages; anything that does not match it is
	 * ignored.
	 */
	int circleNum = 0;
	private boolean isEG;

	int index2 = 0;
	/**
	 * Counts onResume calls; 0 is the resume right after onCreate.
	 */
	private int playMode = 0;
	private int currentPosition = 0;

	/**
	 * Must run before initView, which needs videoBiz, videoPath and the scale factors.
	 */
	private void initData() {
		this.appContext = this;
		isEG = BaseCommon.getIsEg(appContext);
		playMode = 0;

		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading02 + "africa_level5_1.mp4";
		index2 = 0;
		startTime = ConstantAfrica.timeAfrica5_1[index2][0];
		endTime = ConstantAfrica.timeAfrica5_1[index2][1];

		playBackGroundMusic(ConstantEp.path_reading02
				+ "af_level5_1_bg.mp3");
		play("" + "mauritius_review1_prologue.mp3");

		// Built once, so each card keeps its place for the whole quiz.
		cardOrder = BaseCommon.getList(4);
	}

	/**
	 * Callers raise circleNum first, so the old poller quits and the new one starts with the
	 * current number. If videoView is null, only the bounds change.
	 */
	private void playNextData(int index) {
		try {
			startTime = ConstantAfrica.timeAfrica5_1[index][0];
			endTime = ConstantAfrica.timeAfrica5_1[index][1];
			if (videoView == null) {
				return;
			}
			videoView.seekTo(ConstantAfrica.timeAfrica5_1[index][0]);
			isAllowSound = true;
			index2 = index;
			startCirclePlay(circleNum);
			isPlaying = true;
		} catch (Exception ep) {
			ep.printStackTrace();
		}
	}

	/**
	 * Sleeps on its own thread and then sends what 2. The generation is read after the sleep, so
	 * the message matches unless circleNum changes before it is handled.
	 */
	private void delay(long time) {
		new Thread(new delayHandler(time)).start();
	}

	private void bindView(View v, int row) {
		videoBiz.setViewPosition(v, row,
				com.renlavex.raz.data.ImageLayouts.cornerCardsPlainRects, scaleX, scaleY,
				leftMargin, topMargin, scaleRatio);
	}

	/**
	 * Picks the "eg_" or "ch_" file by language.
	 */
	private void play(String str) {
		String file = "ch_" + str;
		if (isEG)
			file = "eg_" + str;
		playEffect(ConstantEp.path_reading02 + file);
	}

	private void initView() {
		videoView = (MyVideoView) this.findViewById(R.id.videoView);
		exit = (ImageView) this.findViewById(R.id.exit);
		hint = (ImageView) this.findViewById(R.id.hint);
		hint.setVisibility(View.INVISIBLE);
		buttonLayer = (RelativeLayout) this.findViewById(R.id.rl_card);
		option1Button = (XButton) this.findViewById(R.id.btn_card_1);
		option2Button = (XButton) this.findViewById(R.id.btn_card_2);
		option3Button = (XButton) this.findViewById(R.id.btn_card_3);
		option4Button = (XButton) this.findViewById(R.id.btn_card_4);

		answerAnim1 = (ImageView) this.findViewById(R.id.answerAnim1);
		answerAnim2 = (ImageView) this.findViewById(R.id.answerAnim2);
		answerAnim3 = (ImageView) this.findViewById(R.id.answerAnim3);
		answerAnim4 = (ImageView) this.findViewById(R.id.answerAnim4);
		speakButton = (ImageView) this.findViewById(R.id.speakButton);
		progress = (Button) this.findViewById(R.id.progress);

		// isPlaying is still false, so this poller's loop exits at once; it advances from row 0
		// only if the video already reports playing.
		startCirclePlay(0);
		buttonLayer.setVisibility(View.GONE);
		videoBiz.playVideo(videoView, videoPath);
		bindView2(exit, 0);
		exit.setOnClickListener(this);
		hint.setOnClickListener(this);
		speakButton.setOnClickListener(this);
		initButtons();
	}

	void startCirclePlay(int circle) {
		new Thread(new circlePlay(circle)).start();
	}

	private void bindView2(View v, int row) {
		videoBiz.setViewPosition(v, row,
				com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, width / 1280f, height / 720f,
				leftMargin, topMargin, scaleRatio);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_africa_5_1);
		initData();
		initView();
	}

	/**
	 * Replaces any earlier track; prepare is synchronous and the track loops until stopAll.
	 */
	private void playBackGroundMusic(String path) {
		try {
			if (mpBackground != null) {
				mpBackground.stop();
				mpBackground.release();
				mpBackground = null;
			}
			mpBackground = new MediaPlayer();
			mpBackground.reset();
			mpBackground.setDataSource(path);
			mpBackground.setLooping(true);
			mpBackground.prepare();
			mpBackground.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initButtons() {
		buttons = new XButton[4];
		buttons[0] = option1Button;
		buttons[1] = option2Button;
		buttons[2] = option3Button;
		buttons[3] = option4Button;

		for (int k = 0; k < buttons.length; k++) {
			// Buttons use rows 1 to 4 of ImageLayouts.cornerCardsPlainRects, answer marks rows 5 to 8, the speak
			// button row 0 and progress row 9.
			bindView(buttons[k], 1 + k);
		}

		answerAnims = new ImageView[4];
		answerAnims[0] = answerAnim1;
		answerAnims[1] = answerAnim2;
		answerAnims[2] = answerAnim3;
		answerAnims[3] = answerAnim4;

		for (int k = 0; k < answerAnims.length; k++) {
			bindView(answerAnims[k], 5 + k);
		}
		bindView(speakButton, 0);
		bindView(progress, 9);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOnClickListener(this);
		}
	}

	/**
	 * Stops and releases the previous effect first, so a new letter or error sound cuts off the
	 * last one.
	 */
	private void playEffect(String path) {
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
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
			mp.setOnErrorListener(new OnErrorListener() {

				// Inside this listener mp is the activity field, because the parameter is named
				// player. The field is cleared only if it still holds the failed player, so
				// stopAll and onResume never touch a released one.
				public boolean onError(MediaPlayer player, int arg1, int arg2) {
					try {
						if (player != null) {
							player.stop();
							player.release();
						}
						if (mp == player) {
							mp = null;
						}
					} catch (Exception e) {
					}
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raising circleNum retires the current poller and its queued messages before the jump to
	 * column 3.
	 */
	final void nextPlay() {
		isPlaying = false;
		circleNum++;
		playNextData(ConstantAfrica.timeAfrica5_1[index2][3]);
	};

	final void hideAns() {
		answerAnim1.setVisibility(View.GONE);
		answerAnim2.setVisibility(View.GONE);
		answerAnim3.setVisibility(View.GONE);
		answerAnim4.setVisibility(View.GONE);
	}

	/**
	 * 显示4个按钮的卡片
	 */
	final void showXButtonPerple() {
		// No cards to set once all letters are answered.
		if (letterIndex >= cardOrder.length) {
			return;
		}
		for (int i = 0; i < buttons.length; i++) {
			// Card images follow cardOrder, so they stay the same each time the cards are shown.
			buttons[i].setBackgroundResource(CommonAfrica.mauritiusReView1CardArray[cardOrder[i]]);
		}
	}

	/**
	 * Plays the asked letter. On a correct answer it runs before letterIndex++, so it sounds the
	 * letter just matched.
	 */
	final void playLetter() {
		if (letterIndex >= cardOrder.length) {
			return;
		}
		String str = CommonAfrica.mauritiusReView1LettersSound[letterIndex];
		playEffect(ConstantEp.path_reading02 + str);
	}

	private void exit() {
		stopAll();
		finish();
	}

	private void stopAll() {
		try {
			isPlaying = false;
			if (mpBackground != null) {
				mpBackground.stop();
				mpBackground.release();
				mpBackground = null;
			}
			if (mp != null) {
				mp.stop();
				mp.release();
				mp = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goLevelPassOver() {
		stopAll();
		startActivity(new Intent(appContext,
				CountryPassOverActivity.class)
				.putExtra("level", 2).putExtra("countryIndex", 10));
		finish();
	}

	private void stop() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (mpBackground != null) {
				mpBackground.pause();
			}
			if (mp != null) {
				mp.pause();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Watches the video position until the current segment ends, then picks the next one.
	final void setCirclePlay(int circle) {
		int position = 0;
		try {
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				// Polls every 20 ms.
				if (index2 <= 260) {
					Thread.sleep(20);
				}
				// Stops when a newer generation exists, play has stopped, or the view was
				// released.
				if (circle != circleNum || !isPlaying || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				// On a waiting row, keeps asking for the cards until the handler clears
				// isAllowSound.
				if (ConstantAfrica.timeAfrica5_1[index2][4] == 1
						&& isAllowSound) {
					handler.sendMessage(handler.obtainMessage(0, circle));
				}
				if (position < endTime) {
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// After an exception, polling goes on while the last position is short of endTime.
				if (position < endTime) {
					continue;
				}
			}
			break;
		}
		try {
			// If videoView was nulled, this throws and the catch ends the thread.
			if (videoView.isPlaying()) {
				if (circle == circleNum) {
					// Only non-waiting rows move on; a waiting row replays until the quiz calls
					// nextPlay.
					if (ConstantAfrica.timeAfrica5_1[index2][4] == 0) {
						index2 = ConstantAfrica.timeAfrica5_1[index2][3];
					}
					// Row 14 ends the level with level 2.
					if (index2 == 14) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								goLevelPassOver();
							}
						});
						return;
					}
					// Rows 7, 9 and 11 lead back to row 3.
					if (index2 == 7 || index2 == 9 || index2 == 11)
						index2 = 3;
					startTime = ConstantAfrica.timeAfrica5_1[index2][0];
					endTime = ConstantAfrica.timeAfrica5_1[index2][1];
					handler.sendMessage(handler.obtainMessage(1, circle));
				}
			}
		} catch (Exception ep) {
			ep.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == exit) {
			exit();
		} else if (v == speakButton) {
			playLetter();
		} else if (v == option1Button || v == option2Button
				|| v == option3Button || v == option4Button) {
			if (canClick) {
				canClick = false;
				// choice indexes answerAnims and cardOrder in the same order as buttons.
				int choice = ActivityBiz.clickNum(v, buttons);
				hideAns();
				answerAnims[choice].setVisibility(View.VISIBLE);

				// With cardOrder {2, 0, 3, 1} and letterIndex 0, button index 1 is right: mark,
				// letter sound, letterIndex 1, text "1 / 4", then what 2 after 1000 ms. Button 0
				// shows the wrong mark and waits 600 ms.
				if (cardOrder[choice] == letterIndex) {
					answerAnims[choice].setImageResource(R.drawable.mauritius_lw_r);
					playLetter();
					letterIndex++;
					// The total 4 matches getList(4).
					progress.setText(letterIndex + " / 4");
					delay(1000);
				} else {
					answerAnims[choice].setImageResource(R.drawable.pinyin_w);
					MediaCommon.playFuxiError(appContext);
					delay(600);
				}
			}
		}
	}

	/**
	 * what 0: the current segment waits for the user; what 1: the segment ended;
	 * what 2: the delay after an answer is over.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// A missing or non-Integer obj counts as generation 0; stale messages are dropped.
			int generation = 0;
			try {
				generation = (Integer) msg.obj;
			} catch (Exception e) {
				generation = 0;
			}
			if (generation != circleNum)
				return;
			if (msg.what == 0) {
				isAllowSound = false;
				// Shows the cards for the waiting segment and opens them for a tap.
				buttonLayer.setVisibility(View.VISIBLE);
				showXButtonPerple();
				canClick = true;
			} else if (msg.what == 1) {
				// index2 was already chosen by the poller; raise the generation and start that
				// row.
				isPlaying = false;
				circleNum++;
				playNextData(index2);
			} else if (msg.what == 2) {
				// After the last correct answer letterIndex reaches cardOrder.length and the quiz
				// leaves through nextPlay; otherwise the cards open for another try.
				hideAns();
				if (letterIndex >= cardOrder.length) {
					buttonLayer.setVisibility(View.GONE);
					nextPlay();
				} else {
					showXButtonPerple();
					canClick = true;
				}
			}
		}
	}

	class delayHandler implements Runnable {
		long time = 0;

		public delayHandler(long time) {
			this.time = time;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(time);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendMessage(handler.obtainMessage(2, circleNum));
		}
	}

	/**
	 * Created with the activity on the main thread, so messages from the poller and delay threads
	 * run on the UI thread.
	 */
	Handler handler = new MyHandler();

	class circlePlay implements Runnable {
		int circle = 0;

		public circlePlay(int circle) {
			this.circle = circle;
		}

		@Override
		public void run() {
			setCirclePlay(circle);
		}

	}

	@Override
	protected void onDestroy() {
		isPlaying = false;
		super.onDestroy();
		currentPosition = 0;
		stopAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Saved for onResume to seek back to. isPlaying is left as it was; the raise of
			// circleNum in onResume retires the old poller.
			if (videoView != null) {
				currentPosition = videoView.getCurrentPosition();
			}
		} catch (Exception ep) {
			ep.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		stop();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Skipped on the first resume, when onCreate has just started playback.
			if (playMode > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(currentPosition);
					// Retires the poller from before the pause and any messages it queued, then
					// starts one with the new number.
					circleNum++;
					startCirclePlay(circleNum);
				}
			}
			if (mpBackground != null && !mpBackground.isPlaying()) {
				mpBackground.start();
			}
		} catch (Exception ep) {

		}
		try {
			if (mp != null && !mp.isPlaying()) {
				mp.start();
			}
		} catch (Exception ep) {

		}
		playMode++;
	}
}
