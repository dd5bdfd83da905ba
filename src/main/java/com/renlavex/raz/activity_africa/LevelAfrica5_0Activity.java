/*
 * Plays one lesson video as a chain of segments, each a row of ConstantAfrica.timeAfrica5_0: start
 * and end positions in milliseconds, a layout row for the hint, the next row, and a wait flag. A
 * background thread from startCirclePlay polls the video position and sends messages to MyHandler
 * on the main thread, which either shows the hint or the four choice buttons or seeks to the next
 * segment. Every jump raises circleNum, so an older poller stops and its queued messages are
 * dropped. Taps on the hint or a choice pick the next row, and reaching row 58 opens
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAfrica5_0Activity extends BaseActivity implements
		OnClickListener {

	/**
	 * Set to null by stopAll; pollers and playNextData test for null and stop.
	 */
	MyVideoView videoView;
	private VideoBiz videoBiz;
	private ImageView exit, hint;
	RelativeLayout buttonLayer;
	private XButton option1Button, option2Button, option3Button, option4Button;
	private XButton[] buttons;
	private Context appContext;

	/**
	 * Scale from the 1280x720 design size to the screen, set in initData; a 1920x1080 screen gives
	 * 1.5 for both. The margins and ratio below keep these values in this class.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int leftMargin = 0;
	private int topMargin = 0;
	private float scaleRatio = 1.0f;

	private String videoPath;

	/**
	 * True while a segment plays; the poller loop exits once it turns false.
	 */
	boolean isPlaying = false;
	/**
	 * Bounds of the current segment in milliseconds, from columns 0 and 1 of its row. The poller
	 * ends the segment when the position reaches endTime.
	 */
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Generation number. Each poller and each message carries the value it started with, and
	 * anything older than this field is ignored.
	 */
	int circleNum = 0;
	
	private MediaPlayer mpBackground = null;
	MediaPlayer mp = null;
	
	/**
	 * Raised when a segment starts and cleared by the what-0 handler, so a waiting segment stops
	 * queuing prompts once one is handled.
	 */
	boolean isAllowSound = true;
	private boolean isEG;

	/**
	 * Current row of timeAfrica5_0.
	 */
	private int index2 = 0;
	/**
	 * Counts onResume calls; 0 means the first resume after onCreate, when nothing needs
	 * restarting.
	 */
	private int playMode = 0;
	private int currentPosition = 0;
	/**
	 * Choices tapped so far; at 4 the branch-end rows lead to row 57 instead of back to menu row
	 * 31.
	 */
	private int clickButtonTime = 0;
	/**
	 * Lets one choice through per menu visit; the what-0 handler sets it again when the menu
	 * shows.
	 */
	boolean isDoing = true;
	
	/**
	 * Must run before initView, which uses videoBiz, videoPath and the scale factors set here.
	 */
	private void initData() {
		this.appContext = this;
		isEG = BaseCommon.getIsEg(appContext);
		playMode = 0;

		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading02 + "africa_level5_0.mp4";
		index2 = 0;
		startTime = ConstantAfrica.timeAfrica5_0[index2][0];
		endTime = ConstantAfrica.timeAfrica5_0[index2][1];

		playBackGroundMusic(ConstantEp.path_reading02
				+ "af_level5_0_bg.mp3");
		play("" + "mauritius_prologue.mp3");
		CommonUtil.downLoadCountryRes(appContext, commonPath, 2, 0);
	}

	/**
	 * Starts segment index: sets its bounds, seeks to its start, re-arms the prompt and starts a
	 * poller for the current circleNum. Callers raise circleNum first, so the old poller leaves
	 * its loop. If stopAll has run, only the bounds change.
	 */
	private void playNextData(int index) {
		try {
			startTime = ConstantAfrica.timeAfrica5_0[index][0];
			endTime = ConstantAfrica.timeAfrica5_0[index][1];
			if (videoView == null) {
				return;
			}
			videoView.seekTo(ConstantAfrica.timeAfrica5_0[index][0]);
			isAllowSound = true;
			index2 = index;
			startCirclePlay(circleNum);
			isPlaying = true;
		} catch (Exception ep) {
			ep.printStackTrace();
		}
	}

	private void bindView(View v, int row) {
		videoBiz.setViewPosition(v, row,
				com.renlavex.raz.data.ImageLayouts.mixedPanelsRects, scaleX, scaleY,
				leftMargin, topMargin, scaleRatio);
	}
	
	/**
	 * Adds the language prefix: "mauritius_prologue.mp3" becomes path_reading02 +
	 * "eg_mauritius_prologue.mp3" when isEG, else the "ch_" file.
	 */
	void play(String str) {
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
		buttonLayer = (RelativeLayout) this.findViewById(R.id.buttonLayer);
		option1Button = (XButton) this.findViewById(R.id.option1Button);
		option2Button = (XButton) this.findViewById(R.id.option2Button);
		option3Button = (XButton) this.findViewById(R.id.option3Button);
		option4Button = (XButton) this.findViewById(R.id.option4Button);

		// isPlaying is still false, so this poller's loop exits at its first check. It moves past
		// row 0 only if the video already reports playing at that point.
		startCirclePlay(0);
		buttonLayer.setVisibility(View.GONE);
		videoBiz.playVideo(videoView, videoPath);
		bindView2(exit, 0);
		exit.setOnClickListener(this);
		hint.setOnClickListener(this);

		initButtons();
	}

	/**
	 * Each call starts a new thread; it ends by itself once its circle no longer equals circleNum.
	 */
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
		setContentView(R.layout.activity_africa_5_0);
		initData();
		initView();
	}

	/**
	 * Releases any earlier track first, so only one background player exists; prepare is
	 * synchronous and the track loops until stopAll.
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
			// Choices take rows 7 to 10 of ImageLayouts.mixedPanelsRects.
			bindView(buttons[k], 7 + k);
			buttons[k].setOnClickListener(this);
		}
	}

	/**
	 * index is column 2 of the current row, the layout row where the hint appears.
	 */
	void showXButtonPerple(int index) {
		hint.setVisibility(View.VISIBLE);
		bindView(hint, index);
		CommonAnimation.startShouAnimation(hint);
	}

	/**
	 * Stops and releases the previous effect, so only one effect plays at a time.
	 */
	private void playEffect(String str) {
		try {
			if (mp != null) {
				mp.stop();
				mp.release();
				mp = null;
			}
			mp = new MediaPlayer();
			mp.reset();
			mp.setDataSource(str);
			mp.setLooping(false);
			mp.prepare();
			mp.start();
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
			// Returning true marks the error handled, so MediaPlayer does not go on to call the
			// completion listener.
			mp.setOnErrorListener(new OnErrorListener() {
				public boolean onError(MediaPlayer player, int arg1, int arg2) {
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Any tap, including exit or a choice, takes the hint down first.
		hideXButtonPerple();
		if (v == hint) {
			// The flash sound plays only in generations 0 to 3.
			if (circleNum >= 0 && circleNum <= 3)
				playEffect(ConstantEp.path_reading02 + "flash_w_sound.mp3");
			nextPlay();
		} else if (v == exit) {
			exit();
		} else if (v == option1Button || v == option2Button
				|| v == option3Button || v == option4Button) {
			if (isDoing) {
				isDoing = false;
				// Each choice jumps to its branch row (32, 38, 44, 50); nextPlay then plays column
				// 3 of that row.
				if (v == option1Button) {
					index2 = 32;
				} else if (v == option2Button) {
					index2 = 38;
				} else if (v == option3Button) {
					index2 = 44;
				} else if (v == option4Button) {
					index2 = 50;
				}
				clickButtonTime++;
				// The tapped button stays gone, since nothing here shows it again, so each choice
				// adds to clickButtonTime at most once.
				v.setVisibility(View.GONE);
				buttonLayer.setVisibility(View.GONE);
				nextPlay();
			}
		}
	}

	/**
	 * what 0: the current segment waits for the user; what 1: the segment ended.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// A missing or non-Integer obj counts as generation 0. Messages from a superseded
			// generation are dropped here, so they cannot show prompts or restart segments.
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
				// Row 31 is the choice menu; other waiting rows show the hint.
				if (index2 == 31) {
					buttonLayer.setVisibility(View.VISIBLE);
					isDoing = true;
				} else {
					showXButtonPerple(ConstantAfrica.timeAfrica5_0[index2][2]);
				}
			} else if (msg.what == 1) {
				// index2 was already chosen by the poller. A waiting row keeps its index, so the
				// same segment repeats from its start until the user taps.
				isPlaying = false;
				circleNum++;
				playNextData(index2);
			}
		}
	}

	/**
	 * Built with the activity on the main thread, so poller messages and posted runnables run on
	 * the UI thread.
	 */
	Handler handler = new MyHandler();

	/**
	 * Raising circleNum before the jump retires the running poller and any messages it has queued.
	 */
	private void nextPlay() {
		isPlaying = false;
		circleNum++;
		playNextData(ConstantAfrica.timeAfrica5_0[index2][3]);
	}

	private void hideXButtonPerple() {
		hint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hint);
	};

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

	private void exit() {
		stopAll();
		finish();
	}

	/**
	 * Nulling videoView makes any live poller stop at its next check.
	 */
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

	/**
	 * Reached through handler.post, because the poller thread detects the end.
	 */
	private void goLevelPassOver() {
		stopAll();
		startActivity(new Intent(appContext,
				CountryPassOverActivity.class)
				.putExtra("level", 1).putExtra("countryIndex", 10));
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
		// Reads the position once; if videoView is already null the thread ends here.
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
				if (index2 <= 260) {
					// Sleeps 20 ms between polls.
					Thread.sleep(20);
				}
				// Leaves when a newer generation exists, play has stopped or the view was
				// released.
				if (circle != circleNum || !isPlaying || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				// On a waiting row, asks for the prompt on every poll until the handler clears
				// isAllowSound.
				if (ConstantAfrica.timeAfrica5_0[index2][4] == 1
						&& isAllowSound) {
					handler.sendMessage(handler.obtainMessage(0, circle));
				}
				if (position < endTime) {
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// After an exception, polling continues while the last known position is short of
				// endTime.
				if (position < endTime) {
					continue;
				}
			}
			break;
		}
		try {
			// Nothing advances unless the video reports playing; if videoView was nulled, this
			// call throws and the catch ends the thread.
			if (videoView.isPlaying()) {
				if (circle == circleNum) {
					// Non-waiting rows follow column 3. Waiting rows keep index2, so their segment
					// plays again.
					if (ConstantAfrica.timeAfrica5_0[index2][4] == 0) {
						index2 = ConstantAfrica.timeAfrica5_0[index2][3];
					}
					if (index2 == 58) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								goLevelPassOver();
							}
						});
						return;
					}
					// The end of each branch returns to menu row 31, or goes to row 57 once all
					// four choices are done. With clickButtonTime 2, reaching row 45 gives 31.
					if (index2 == 39 || index2 == 45 || index2 == 51
							|| index2 == 57) {
						if (clickButtonTime >= 4) {
							index2 = 57;
						} else {
							index2 = 31;
						}
					}
					// Bounds are set here on the poller thread and again by playNextData on the
					// main thread.
					startTime = ConstantAfrica.timeAfrica5_0[index2][0];
					endTime = ConstantAfrica.timeAfrica5_0[index2][1];
					handler.sendMessage(handler.obtainMessage(1, circle));
				}
			}
		} catch (Exception ep) {
			ep.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		isPlaying = false;
		super.onDestroy();
		currentPosition = 0;
		stopAll();
	}

	/**
	 * Back acts like the exit button.
	 */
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
			if (videoView != null) {
				// Saved so onResume can seek back to it.
				currentPosition = videoView.getCurrentPosition();
			}
		} catch (Exception ep) {
			ep.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		stop();
		// The poller stops while paused; onResume starts it again.
		isPlaying = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Skipped on the first resume, because onCreate has just started playback.
			if (playMode > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(currentPosition);
					// Starts a poller with the current generation; isPlaying is still false from
					// onPause.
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
