/*
 * Plays a segmented lesson video with looping background music and short sound effects, and
 * overlays tappable option images whose layout changes over four stages. Each row of
 * ConstantAmerica.timeAmerica1_0 holds a segment's start and end in milliseconds, the row to go to
 * next (column 3) and a flag (column 4). A background thread polls the video every 150 ms and, at
 * the segment end, advances currentIndex and posts messages to handler. Taps go through onClick to
 * flipItem, which hides the tapped image, updates the counter and calls seekToSegment to jump to
 * the next row. playSequence is a run number: seekToSegment raises it so that any older poll
 * thread sees a mismatch and stops.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * The poll threads read and write fields such as playSequence, seeking and currentIndex, so these
 * are shared between the UI thread and background threads.
 */
public class LevelAmerica1_0Activity extends BaseActivity implements View.OnClickListener {
	Context context;

	private RelativeLayout controlPanel;

	MyVideoView videoView; // 视频view
	private VideoBiz videoBiz;
	private VideoBiz positionBiz;
	private String videoPath;
	private String imagesPath;

	private RelativeLayout optionPanel;

	private ImageView backButton;

	private ImageView optionImage1;
	private ImageView optionImage2;
	private ImageView optionImage3;
	private ImageView optionImage4;
	private ImageView optionImage5;
	private ImageView bonusImage;

	private Button counterButton;
	private ImageView stageBadge;
	private ImageView replayButton;
	private ImageView handIcon;

	/**
	 * Ratio of the real screen to a 1280x720 layout; for example, a 1920x1080 screen gives 1.5 for
	 * both. Every rect-table lookup takes these values.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private MediaPlayer musicPlayer = null;
	MediaPlayer effectPlayer = null;
	/**
	 * Set true by an accepted tap; while it is true, onClick ignores option taps.
	 */
	boolean clickLocked = false;
	/**
	 * The poll loop keeps running only while this is true; seekToSegment, onPause and
	 * releasePlayers clear it.
	 */
	boolean seeking = false;
	/**
	 * Segment bounds in video milliseconds, with timeOffset already subtracted; the poll loop ends
	 * once the position reaches segmentEnd.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * Run number of the current poll thread; a thread whose id no longer matches exits without
	 * changing state.
	 */
	int playSequence = 0;
	/**
	 * Lets the flag-1 message go out at most once per segment; seekToSegment sets it again.
	 */
	boolean cuePending = true;
	int currentIndex = 0;
	/**
	 * Video position captured in onPause and restored in onResume.
	 */
	private int savedPosition = 0;
	/**
	 * Counts onResume calls; the first one follows onCreate, where playback has already started,
	 * so onResume skips the restart then.
	 */
	private int resumeCount = 0;
	private boolean delayed = false;
	private int spareCounter = 0;
	private int stage = 0;

	private int lastIndex = 28;
	private int timeOffset = 0;
	private int maxCount = 5;
	/**
	 * Taps counted in the current stage; loadStage resets it to zero.
	 */
	private int clickCount = 0;
	private boolean unusedFlag = false;
	/**
	 * Time of the last tap accepted by the 800 ms debounce in onClick.
	 */
	private long lastClickTime = 0;

	Handler handler = new LevelAmerica10Handler(this);

	/**
	 * 初始化方法
	 */
	private void initialize() {
		// width and height come from BaseActivity; dividing them by the 1280x720 design size gives
		// the scale for every positioned view.
		context = this;
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level1_0.mp4";
		imagesPath = ConstantEp.path_reading04 + "images/";
		currentIndex = 0;
		// Starts at row 0 so the first poll thread watches the first segment.
		segmentStart = ConstantAmerica.timeAmerica1_0[currentIndex][0];
		segmentEnd = ConstantAmerica.timeAmerica1_0[currentIndex][1];
		clickLocked = false;
		playSequence = 0;

		resumeCount = 0;
		delayed = false;
		delayed = Tools.isDelay();
		timeOffset = 0;
		// Last valid row; setCirclePlay ends the chain when the next row reaches it.
		lastIndex = ConstantAmerica.timeAmerica1_0.length - 1;

		CommonUtil.downLoadCountryRes(context, commonPath, 3, 1);
	}

	/**
	 * Finds and positions the views, then starts the music, the first effect, the poll thread for
	 * run 0 and finally the video, in that order.
	 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView_level_1_0_activity);

		backButton = (ImageView) findViewById(R.id.back_level_1_0_activity);
		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		optionPanel = (RelativeLayout) findViewById(R.id.option_panel);
		controlPanel = (RelativeLayout) findViewById(R.id.rl_control_button);

		handIcon = (ImageView) findViewById(R.id.shou_level_1_0_activity);
		handIcon.setOnClickListener(this);

		replayButton = (ImageView) findViewById(R.id.replay_level_1_0_activity);
		stageBadge = (ImageView) findViewById(R.id.small_image);
		counterButton = (Button) findViewById(R.id.num_level_1_0_activity);
		// maxCount is 5 here; loadStage later writes 0/5 or 0/4 directly.
		counterButton.setText("0/" + maxCount);

		optionImage1 = (ImageView) findViewById(R.id.option_1);
		optionImage2 = (ImageView) findViewById(R.id.option_2);
		optionImage3 = (ImageView) findViewById(R.id.option_3);
		optionImage4 = (ImageView) findViewById(R.id.option_4);
		optionImage5 = (ImageView) findViewById(R.id.option_5);
		bonusImage = (ImageView) findViewById(R.id.bonus_image);

		bonusImage.setOnClickListener(this);

		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);
		optionImage5.setOnClickListener(this);
		replayButton.setOnClickListener(this);

		positionBiz.setViewPositionNoSuoxiao(replayButton, 11,
				ItemPosition.buttonRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(counterButton, 22,
				LetterLayouts.letterRects, scaleX, scaleY);

		playMusic(MediaCommon.getAmerica1_0Mp3(0));
		playEffect(MediaCommon.getAmerica1_0Mp3(1));

		// seeking is still false here, so this thread leaves its loop after one 150 ms sleep and
		// goes straight to the end-of-segment step if the video is playing by then.
		startPlayThread(playSequence);

		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Each call starts a new thread; the index is the run number that the thread compares with
	 * playSequence.
	 */
	void startPlayThread(int index) {
		new Thread(new LevelAmerica10CirclePlayRunnable(this, index)).start();
	}

	/**
	 * Stages 0 and 2 show five options and count to 5, stage 1 shows four and counts to 4, and
	 * stage 3 shows only the bonus image.
	 */
	void loadStage(int stage) {
		clickCount = 0;
		this.stage = stage;
		setImageViewBackground(stage);
		setViewPosition(stage);
		applyStageLayout(stage, true);
		if (this.stage == 0 || this.stage == 2) {
			counterButton.setText("0/5");
		} else {
			counterButton.setText("0/4");
		}
		if (this.stage == 3) {
			showBonus();
		} else {
			showHandHint();
		}
	}

	private void hideOptions() {
		optionImage1.setVisibility(View.GONE);
		optionImage2.setVisibility(View.GONE);
		optionImage3.setVisibility(View.GONE);
		optionImage4.setVisibility(View.GONE);
		optionImage5.setVisibility(View.GONE);
	}

	/**
	 * With gameMode false everything is hidden; any page other than 0 to 2 takes the bonus branch.
	 */
	final void applyStageLayout(int page, boolean gameMode) {
		if (gameMode) {
			if (page == 0 || page == 1 || page == 2) {
				optionPanel.setVisibility(View.VISIBLE);
				controlPanel.setVisibility(View.VISIBLE);
				optionImage1.setVisibility(View.VISIBLE);
				optionImage2.setVisibility(View.VISIBLE);
				optionImage3.setVisibility(View.VISIBLE);
				optionImage4.setVisibility(View.VISIBLE);
				// Moves option 4 to the top of the panel's drawing order.
				optionImage4.bringToFront();
				if (page == 0 || page == 2) {
					optionImage5.setVisibility(View.VISIBLE);
				} else if (page == 1) {
					optionImage5.setVisibility(View.GONE);
				}
				replayButton.setVisibility(View.GONE);
				stageBadge.setVisibility(View.VISIBLE);
				counterButton.setVisibility(View.VISIBLE);
				bonusImage.setVisibility(View.GONE);
			} else {
				hideOptions();
				optionPanel.setVisibility(View.GONE);
				bonusImage.setVisibility(View.VISIBLE);
				controlPanel.setVisibility(View.VISIBLE);
				showBonus();
			}
		} else {
			hideOptions();
			optionPanel.setVisibility(View.GONE);
			controlPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Each page uses five consecutive entries of letterRects from a base index; for example, page
	 * 1 uses 5 to 9 and page 3 uses 14 to 18. The badge uses entry page + 18, which is 21 for page
	 * 3. A page outside 0 to 3 uses base 0.
	 */
	private void setViewPosition(int page) {
		int videoIndex = 0;
		if (page == 0) {
			videoIndex = 0;
		} else if (page == 1) {
			videoIndex = 5;
		} else if (page == 2) {
			videoIndex = 9;
		} else if (page == 3) {
			videoIndex = 14;
		}
		positionBiz.setViewPositionNoSuoxiao(optionImage1, videoIndex + 0,
				LetterLayouts.letterRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage2, videoIndex + 1,
				LetterLayouts.letterRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage3, videoIndex + 2,
				LetterLayouts.letterRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage4, videoIndex + 3,
				LetterLayouts.letterRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(optionImage5, videoIndex + 4,
				LetterLayouts.letterRects, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(stageBadge, page + 18,
				LetterLayouts.letterRects, scaleX, scaleY);
	}

	/**
	 * Page 3 leaves the option images unchanged and sets the bonus image instead; stageBadge gets
	 * its shape on every page.
	 */
	private void setImageViewBackground(int page) {
		int optionBackground = 0;
		int mainBackground = 0;
		if (page == 0) {
			optionBackground = R.drawable.btn_mm_purple;
			mainBackground = R.drawable.circle;
		} else if (page == 1) {
			optionBackground = R.drawable.btn_mm_blue;
			mainBackground = R.drawable.clock;
		} else if (page == 2) {
			optionBackground = R.drawable.btn_mm_red;
			mainBackground = R.drawable.star;
		} else if (page == 3) {
			mainBackground = R.drawable.triangle;
			bonusImage.setBackgroundResource(R.drawable.vo00_08);
		}
		if (page < 3) {
			optionImage1.setBackgroundResource(optionBackground);
			optionImage2.setBackgroundResource(optionBackground);
			optionImage3.setBackgroundResource(optionBackground);
			optionImage4.setBackgroundResource(optionBackground);
			optionImage5.setBackgroundResource(optionBackground);
		}
		stageBadge.setBackgroundResource(mainBackground);
	}

	/**
	 * Shows the pulsing hand only on the listed rows, placed at the letterRects entry given by
	 * playSequence.
	 */
	private void showHandHint() {
		if (currentIndex == 3 || currentIndex == 15 || currentIndex == 33
				|| currentIndex == 53 || currentIndex == 57
				|| currentIndex == 61 || currentIndex == 65) {
			positionBiz.setViewPositionNoSuoxiao(handIcon, playSequence,
					LetterLayouts.letterRects, scaleX, scaleY);
			handIcon.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(handIcon);
		}
	}

	private void hideHandHint() {
		handIcon.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handIcon);
	}

	/**
	 * The bonus image is also placed by playSequence, and the hand hint then follows on the same
	 * rows as in showHandHint.
	 */
	private void showBonus() {
		positionBiz.setViewPositionNoSuoxiao(bonusImage, playSequence,
				LetterLayouts.letterRects, scaleX, scaleY);
		showHandHint();
	}

	/**
	 * In stage 0, the third tap shows 3/5 and only seeks, while the fifth shows 5/5 and also
	 * starts the wait thread with message 5. Stages 1, 2 and 3 start that thread on every tap.
	 */
	private void flipItem(View view) {
		clickCount++;
		int maxClicks = 4;
		if (stage == 0 || stage == 2) {
			maxClicks = 5;
		}
		counterButton.setText(clickCount + "/" + maxClicks);
		CommonAnimation.flopAnimation(context, view);
		hideHandHint();
		CommonAnimation.stopAnimation(view);
		view.setVisibility(View.GONE);
		if (stage == 0 || stage == 2) {
			playInstruction();
		}
		if (stage != 0 || clickCount >= maxClicks) {
			startWaitThread(5);
		}
		// Jumps to the row named in column 3 of the current row, which also starts a new poll run.
		seekToSegment(ConstantAmerica.timeAmerica1_0[currentIndex][3]);
	}

	void setPanelsVisible(boolean visible) {
		if (visible) {
			controlPanel.setVisibility(View.VISIBLE);
			optionPanel.setVisibility(View.VISIBLE);
			return;
		}
		controlPanel.setVisibility(View.GONE);
		optionPanel.setVisibility(View.GONE);
	}

	/**
	 * Stages 1 and 3 have no instruction sound, so the replay button plays nothing there.
	 */
	private void playInstruction() {
		if (stage == 0) {
			playEffect(MediaCommon.getAmerica1_0Mp3(3));
		} else if (stage == 2) {
			playEffect(MediaCommon.getAmerica1_0Mp3(4));
		}
	}

	/**
	 * Runs on a poll thread and returns at once if the video view has been released.
	 */
	final void setCirclePlay(int playId) {
		int currentMs = 0;
		if (videoView == null) {
			return;
		}
		try {
			currentMs = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// poll until the segment end is reached or this play run is stopped
		do {
			try {
				Thread.sleep(150L);
				// Leaves the loop when a newer run has started, seeking was cleared, or the view
				// was released.
				if (playId != playSequence || !seeking || videoView == null) {
					break;
				}
				currentMs = videoView.getCurrentPosition();
				// A row flagged 1 in column 4 sends message 0 with its index once, and at its end
				// keeps currentIndex unchanged instead of chaining.
				if (ConstantAmerica.timeAmerica1_0[currentIndex][4] == 1
						&& cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0,
							currentIndex));
				}
			} catch (Exception e) {
			}
		} while (currentMs < segmentEnd);
		// Any exception, such as from a view released meanwhile, ends this step without effect.
		try {
			if (videoView.isPlaying()) {
				// This takes the same lock as seekToSegment, so a tap's seek and this step cannot
				// interleave. The run-number check inside drops a thread that a seek has just
				// replaced.
				synchronized (this) {
				if (playId != playSequence) {
					return;
				}
				if (ConstantAmerica.timeAmerica1_0[currentIndex][4] == 0) {
					currentIndex = ConstantAmerica.timeAmerica1_0[currentIndex][3];
				}
				// Once the chain reaches or passes the last row, message 3 goes out and no further
				// segment is set up.
				if (currentIndex == lastIndex
						|| currentIndex >= lastIndex) {
					handler.sendMessage(handler
							.obtainMessage(3));
					return;
				}
				if (currentIndex == 31) {
					playEffect(MediaCommon.getAmerica1_0Mp3(2));
				}
				segmentStart = ConstantAmerica.timeAmerica1_0[currentIndex][0]
						- timeOffset;
				segmentEnd = ConstantAmerica.timeAmerica1_0[currentIndex][1]
						- timeOffset;
				// Message 2 carries this thread's run id.
				handler.sendMessage(handler.obtainMessage(2,
						playId));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Creates a new looping player on each call, prepared synchronously from a path; failures are
	 * only printed.
	 */
	public void playMusic(String music) {
		try {
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(music);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
			musicPlayer
					.setOnCompletionListener(new LevelAmerica10CompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the previous effect first, so at most one effect plays. Each step has its own try,
	 * so a failure is printed and the later steps still run.
	 */
	public void playEffect(String effect) {
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.setDataSource(effect);
			effectPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.start();
			effectPlayer
					.setOnCompletionListener(new LevelAmerica10ReleaseCompletionListener(
							this));
			effectPlayer.setOnErrorListener(new LevelAmerica10ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Order matters here. playSequence rises before the new thread starts, so the old thread fails
	 * its run check. seeking turns true only after the start, which is enough because the new
	 * thread sleeps 150 ms before its first check. A bad index is swallowed by the catch, leaving
	 * seeking false.
	 */
	private synchronized void seekToSegment(int index) {
		try {
			seeking = false;
			playSequence++;
			segmentStart = ConstantAmerica.timeAmerica1_0[index][0]
					- timeOffset;
			segmentEnd = ConstantAmerica.timeAmerica1_0[index][1]
					- timeOffset;
			videoView.seekTo(ConstantAmerica.timeAmerica1_0[index][0]
					- timeOffset);
			cuePending = true;
			currentIndex = index;
			startPlayThread(playSequence);
			seeking = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Hands the message code to a new thread; flipItem passes 5.
	 */
	private void startWaitThread(int messageWhat) {
		new Thread(new LevelAmerica10DelayedMessageRunnable(this,
				messageWhat)).start();
	}

	/**
	 * Clearing seeking first stops the poll loop. The fields are nulled, so a second call from
	 * onDestroy after exitActivity skips them.
	 */
	private void releasePlayers() {
		seeking = false;
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (musicPlayer != null) {
				musicPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	private void exitActivity() {
		releasePlayers();
		finish();
	}

	@Override
	public void onClick(View clickedView) {
		if (clickedView == backButton) {
			exitActivity();
		}else if (clickedView == replayButton) {
			playInstruction();
			return;
		}

		// 防连点
		if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
		} else {
			return;
		}

		if (!clickLocked) {
			clickLocked = true;
			hideHandHint();
			// The hand stands for option 1 in stages 0 to 2 and for the bonus image in stage 3.
			if (clickedView == handIcon) {
				if (stage == 0 || stage == 1 || stage == 2) {
					flipItem(optionImage1);
				} else if (stage == 3) {
					flipItem(bonusImage);
				}
			} else if (clickedView == optionImage1) {
				flipItem(optionImage1);
			} else if (clickedView == optionImage2) {
				flipItem(optionImage2);
			} else if (clickedView == optionImage3) {
				flipItem(optionImage3);
			} else if (clickedView == optionImage4) {
				flipItem(optionImage4);
			} else if (clickedView == optionImage5) {
				flipItem(optionImage5);
			} else if (clickedView == bonusImage) {
				flipItem(bonusImage);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_1_0);
		initialize();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Clearing seeking before release makes a poll thread that is still sleeping exit on its
		// next check.
		seeking = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back exits at once and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			handled = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pausePlayers();
			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		// The poll thread stops while paused; onResume starts it again.
		seeking = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Later resumes restart the video, seek to the position saved in onPause and start a
			// poll thread with the unchanged playSequence, which therefore passes the run check.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				startPlayThread(playSequence);
			}
			if (musicPlayer != null && !musicPlayer.isPlaying()) {
				musicPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

}
