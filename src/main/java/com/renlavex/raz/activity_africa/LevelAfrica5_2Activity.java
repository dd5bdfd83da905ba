/*
 * Runs a tap-the-right-cell level over a video whose segments are rows of
 * ConstantAfrica.timeAfricaLevel5_2: columns 0 and 1 hold start and end in milliseconds, column 3
 * the next row, and column 4 a cue flag. A poller thread (setCirclePlay) checks the position every
 * 150 ms and posts to the handler at cues and segment ends. playSegment and later resumes start a
 * fresh poller under a new playId, which makes the older one stop. showCells lays out nine cells,
 * checkAnswer judges and scores taps, and every third correct tap hides the board.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAfrica5_2Activity extends BaseActivity implements
		View.OnClickListener {

	// 全局变量
	private ImageView btnExit, btnReplay, ivCell0, ivCell1, ivCell2, ivCell3,
			ivCell4, ivCell5, ivCell6, ivCell7, ivCell8, ivBanner;
	private VideoBiz videoBiz, viewBiz;
	private String videoPath;
	MyVideoView videoView;

	/**
	 * Screen size over a 1280×720 design, set in init; a 1920×1080 screen gives 1.5 for both.
	 */
	private float scaleX = 1.0F;
	private float scaleY = 1.0F;

	private MediaPlayer voicePlayer = null;

	/**
	 * Holds at most one sound effect: playEffect releases the previous player before creating the
	 * next one.
	 */
	MediaPlayer effectPlayer = null;

	private Button btnScore;

	Context context;

	/**
	 * Blocks further cell taps while one is judged; onClick sets it on any click other than
	 * replay, and this class clears it only after a wrong answer.
	 */
	boolean answering = false;

	/**
	 * The poller reads the position only while this is true; playSegment clears it while the
	 * bounds change, and onDestroy and releasePlayers clear it on teardown.
	 */
	boolean ready = false;

	/**
	 * Segment bounds in video milliseconds; playSegment and the poller store them shifted back by
	 * delayTime, while init stores row 0 unshifted.
	 */
	int curStart = 0;;
	private int curEnd = 0;

	/**
	 * Each segment change and each later resume increments this, so a polling thread started with
	 * an older value stops acting on the next tick.
	 */
	int playId = 0;
	/**
	 * Lets the poller send one cue message (0) for a row whose column 4 is 1; playSegment re-arms
	 * it.
	 */
	boolean cueSent = true;
	int currentIndex = 0;

	private int savedPosition = 0;
	private int resumeCount = 0;

	private boolean delayEnabled = false;

	int correctCount = 0;

	private int totalCount = 24;
	/**
	 * Number of times showCells has run, capped at 8; it selects both the cell images and the hint
	 * clip.
	 */
	private int shownCount = 0;
	private int randomSeed = 0;
	private int levelKind = 5;
	/**
	 * Last row of the timing table, reset from the table's length in init; reaching it ends
	 * polling with message 3.
	 */
	private int lastIndex = 28;
	/**
	 * Milliseconds subtracted from every table time, read from Tools.delayTime in init; with 200,
	 * a row from 5000 to 9000 plays from 4800 to 8800.
	 */
	private int delayTime = 0;

	/**
	 * Must run before initViews, which needs the scale factors, context and video path set here.
	 */
	private void init() {
		context = LevelAfrica5_2Activity.this;
		scaleX = width / 1280.0F;
		scaleY = height / 720.0F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading02 + "africa_level5_2.mp4";
		currentIndex = 0;
		curStart = ConstantAfrica.timeAfricaLevel5_2[currentIndex][0];
		curEnd = ConstantAfrica.timeAfricaLevel5_2[currentIndex][1];
		answering = false;
		playId = 0;
		resumeCount = 0;
		delayEnabled = false;
		delayEnabled = Tools.isDelay();
		delayTime = Tools.delayTime();   //获取延时时间
		lastIndex = ConstantAfrica.timeAfricaLevel5_2.length - 1;
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		btnExit = (ImageView) findViewById(R.id.ivExit);
		viewBiz = new VideoBiz();
		viewBiz.setViewPositionNoSuoxiao(btnExit, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		btnExit.setOnClickListener(this);
		btnReplay = (ImageView) findViewById(R.id.ivReplay);
		ivBanner = (ImageView) findViewById(R.id.ivBanner);
		btnScore = (Button) findViewById(R.id.btnScore);
		btnScore.setText("0/" + totalCount);
		ivCell0 = (ImageView) findViewById(R.id.ivCell0);
		ivCell1 = (ImageView) findViewById(R.id.ivCell1);
		ivCell2 = (ImageView) findViewById(R.id.ivCell2);
		ivCell3 = (ImageView) findViewById(R.id.ivCell3);
		ivCell4 = (ImageView) findViewById(R.id.ivCell4);
		ivCell5 = (ImageView) findViewById(R.id.ivCell5);
		ivCell6 = (ImageView) findViewById(R.id.ivCell6);
		ivCell7 = (ImageView) findViewById(R.id.ivCell7);
		ivCell8 = (ImageView) findViewById(R.id.ivCell8);
		ivCell0.setOnClickListener(this);
		ivCell1.setOnClickListener(this);
		ivCell2.setOnClickListener(this);
		ivCell3.setOnClickListener(this);
		ivCell4.setOnClickListener(this);
		ivCell5.setOnClickListener(this);
		ivCell6.setOnClickListener(this);
		ivCell7.setOnClickListener(this);
		ivCell8.setOnClickListener(this);
		btnReplay.setOnClickListener(this);

		playLooping(MediaCommon.getAfrica5_2Mp3(0));
		startCirclePlayThread(playId);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Created along with the activity, so messages posted from the background threads run on the
	 * thread that constructed it.
	 */
	Handler handler = new LevelAfrica52MessageHandler(this);

	/**
	 * Each poller keeps the id it was started with and compares it to playId on every tick.
	 */
	void startCirclePlayThread(final int id) {
		Thread thread = new Thread(new LevelAfrica52CirclePlayRunnable(this, id));
		thread.start();
	}

	void startTimedThread(long delay) {
		new Thread(new LevelAfrica52DelayedMessageRunnable(this, delay)).start();
	}

	/**
	 * Switches to the given row. ready is cleared and playId bumped first, so the running poller
	 * stops before currentIndex and the bounds change; then a new poller starts and ready is set.
	 * An exception, such as a row outside the table, is swallowed and leaves ready false.
	 */
	void playSegment(int currentIndex) {
		try {
			ready = false;
			playId++;
			curStart = ConstantAfrica.timeAfricaLevel5_2[currentIndex][0]
					- delayTime;
			curEnd = ConstantAfrica.timeAfricaLevel5_2[currentIndex][1]
					- delayTime;
			videoView.seekTo(ConstantAfrica.timeAfricaLevel5_2[currentIndex][0]
					- delayTime);
			cueSent = true;
			this.currentIndex = currentIndex;
			startCirclePlayThread(playId);
			ready = true;
		} catch (Exception e) {

		}
	}

	/**
	 * Places the nine cells and the footer icons, gives each cell an image chosen by levelKind, a
	 * fresh randomSeed, its index and shownCount, and shows them all; randomSeed also decides
	 * which cell isEmptyCell accepts.
	 */
	final void showCells() {
		randomSeed = BaseCommon.randData(6);
		viewBiz.setViewPositionNoSuoxiao(ivCell0, 0, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell1, 1, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell2, 2, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell3, 3, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell4, 4, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell5, 5, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell6, 6, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell7, 7, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivCell8, 8, ImageLayouts.scatteredCirclesRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(btnReplay, 0, ImageLayouts.footerIconsRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(ivBanner, 7, ImageLayouts.footerIconsRects,
				scaleX, scaleY);
		viewBiz.setViewPositionNoSuoxiao(btnScore, 2, ImageLayouts.footerIconsRects,
				scaleX, scaleY);

		ivCell0.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 0, shownCount));
		ivCell1.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 1, shownCount));
		ivCell2.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 2, shownCount));
		ivCell3.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 3, shownCount));
		ivCell4.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 4, shownCount));
		ivCell5.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 5, shownCount));
		ivCell6.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 6, shownCount));
		ivCell7.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 7, shownCount));
		ivCell8.setBackgroundResource(ImageLayouts.getMaoliImage(context,
				levelKind, randomSeed, 8, shownCount));

		ivBanner.setBackgroundResource(R.drawable.level5_banner);

		ivCell0.setVisibility(View.VISIBLE);
		ivCell1.setVisibility(View.VISIBLE);
		ivCell2.setVisibility(View.VISIBLE);
		ivCell3.setVisibility(View.VISIBLE);
		ivCell4.setVisibility(View.VISIBLE);
		ivCell5.setVisibility(View.VISIBLE);
		ivCell6.setVisibility(View.VISIBLE);
		ivCell7.setVisibility(View.VISIBLE);
		ivCell8.setVisibility(View.VISIBLE);
		btnScore.setVisibility(View.VISIBLE);
		btnReplay.setVisibility(View.VISIBLE);
		ivBanner.setVisibility(View.VISIBLE);
		// shownCount rises after the images are chosen, so the first board uses 0; after eight
		// boards it stays at 8.
		shownCount++;
		if (shownCount > 8) {
			shownCount = 8;
		}
	}

	private void hideCells() {
		ivCell0.setVisibility(View.INVISIBLE);
		ivCell1.setVisibility(View.INVISIBLE);
		ivCell2.setVisibility(View.INVISIBLE);
		ivCell3.setVisibility(View.INVISIBLE);
		ivCell4.setVisibility(View.INVISIBLE);
		ivCell5.setVisibility(View.INVISIBLE);
		ivCell6.setVisibility(View.INVISIBLE);
		ivCell7.setVisibility(View.INVISIBLE);
		ivCell8.setVisibility(View.INVISIBLE);
		btnReplay.setVisibility(View.INVISIBLE);
	}

	/**
	 * Exit releases the players and finishes, then still sets answering, because only replay
	 * returns early; replay repeats the hint without touching answering.
	 */
	@Override
	public void onClick(View v) {
		if (v == btnExit) {
			exitLevel();
		} else if (v == btnReplay) {
			playHintSound();
			return;
		}
		if (!answering) {
			answering = true;
			if (v == ivCell0) {
				checkAnswer(ivCell0, 0);
			} else if (v == ivCell1) {
				checkAnswer(ivCell1, 1);
			} else if (v == ivCell2) {
				checkAnswer(ivCell2, 2);
			} else if (v == ivCell3) {
				checkAnswer(ivCell3, 3);
			} else if (v == ivCell4) {
				checkAnswer(ivCell4, 4);
			} else if (v == ivCell5) {
				checkAnswer(ivCell5, 5);
			} else if (v == ivCell6) {
				checkAnswer(ivCell6, 6);
			} else if (v == ivCell7) {
				checkAnswer(ivCell7, 7);
			} else if (v == ivCell8) {
				checkAnswer(ivCell8, 8);
			}

		}

	}

	/**
	 * A cell is correct when ImageLayouts.isEmptyCell accepts its index for the current levelKind
	 * and randomSeed.
	 */
	private void checkAnswer(View view, int index) {
		if (ImageLayouts.isEmptyCell(levelKind, randomSeed, index)) {
			EventTracker.logEventWithValue(context,
					"AnswerCorrect", "Netherlands3");
			correctCount++;
			if (correctCount > totalCount) {
				correctCount = totalCount;
			}
			btnScore.setText(new StringBuilder(String.valueOf(correctCount))
					.append("/").append(totalCount).toString());
			playHintSound();

			startPromptThread();

			CommonAnimation.flopAnimation(context, view);
			// With totalCount 24 the board is hidden at 3, 6 and so on up to 24, eight times,
			// matching the cap on shownCount.
			if (correctCount % 3 == 0) {
				hideCells();
				startAnswerThread();
			}
		} else {
			EventTracker.logEventWithValue(context,
					"AnswerIncorrect", "Netherlands3");
			// A wrong tap sends message 5 to the handler; answering is then cleared so another
			// cell can be tried.
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, view);
			answering = false;
		}
	}

	/**
	 * Chooses the clip from shownCount: up to 2 gives clip 2, 3–4 clip 3, 5–6 clip 4, and 7 or
	 * more clip 5. For example, after the third board shownCount is 3, so clip 3 plays.
	 */
	final void playHintSound() {
		if (shownCount <= 2) {
			playEffect(MediaCommon.getAfrica5_2Mp3(2));
		} else if (shownCount > 2 && shownCount <= 4) {
			playEffect(MediaCommon.getAfrica5_2Mp3(3));
		} else if (shownCount > 4 && shownCount <= 6) {
			playEffect(MediaCommon.getAfrica5_2Mp3(4));
		} else if (shownCount > 6 && shownCount <= 8) {
			playEffect(MediaCommon.getAfrica5_2Mp3(5));
		} else {
			playEffect(MediaCommon.getAfrica5_2Mp3(5));
		}
	}

	private void startPromptThread() {
		new Thread(new LevelAfrica52DelayedFlagRunnable(this)).start();
	}

	private void startAnswerThread() {
		new Thread(new LevelAfrica52DelayedTickRunnable(this)).start();
	}

	/**
	 * Runs on a poller thread until its segment ends or its id goes stale, and returns at once if
	 * the video view is already gone.
	 */
	final void setCirclePlay(int playId) {
		int cur = 0;
		try {
			if (videoView == null)
				return;
			cur = videoView.getCurrentPosition();
		} catch (Exception e) {

		}
		while (true) {
			try {
				Thread.sleep(150);
				// Position is read only while this poller is current, ready is set and the view
				// exists; otherwise control falls to the end check, whose id test fails for a
				// stale poller.
				if (playId == this.playId && ready && videoView != null) {
					cur = videoView.getCurrentPosition();
					// A row with cue flag 1 sends message 0 with currentIndex once per row, on the
					// first tick.
					if (ConstantAfrica.timeAfricaLevel5_2[currentIndex][4] == 1) {
						if (cueSent) {
							cueSent = false;
							handler.sendMessage(handler.obtainMessage(0,
									currentIndex));
						}
					}
					// keep polling until the segment end is reached
					if (cur < curEnd) {
						continue;
					}
				}
			} catch (Exception e) {
				// If reading the position throws, the last known position decides whether to keep
				// polling.
				if (cur < curEnd) {
					continue;
				}
			}
			// At the segment end, a playing video under the current id moves on: a row with cue
			// flag 0 jumps to the row in column 3. Reaching lastIndex posts 3 and ends; otherwise
			// the new bounds are stored and message 2 carries playId. A paused video, a stale id
			// or an exception ends the thread without a message.
			try {
				if (videoView.isPlaying()
						&& (playId == this.playId)) {
					if (ConstantAfrica.timeAfricaLevel5_2[currentIndex][4] == 0) {
						currentIndex = ConstantAfrica.timeAfricaLevel5_2[currentIndex][3];
					}
					if (currentIndex == lastIndex) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					curStart = ConstantAfrica.timeAfricaLevel5_2[currentIndex][0]
							- delayTime;
					curEnd = ConstantAfrica.timeAfricaLevel5_2[currentIndex][1]
							- delayTime;
					handler.sendMessage(handler.obtainMessage(2, playId));
				}
			} catch (Exception e) {

			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_africa5_2);
		init();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// The first onResume is skipped because onCreate already started playback; later
			// resumes restart the video at the saved position and polling under a new playId, so
			// the earlier polling thread stops.
			if (resumeCount > 0 && videoView != null) {
				playId++;
				videoView.start();
				videoView.seekTo(savedPosition);
				startCirclePlayThread(playId);
			}
			// The looping clip is restarted only if it is not already playing.
			if (voicePlayer != null && !voicePlayer.isPlaying()) {
				voicePlayer.start();
			}
		} catch (Exception e) {

		}
		resumeCount++;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position is saved before pausing, so the next onResume can seek back to it.
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		// ready is cleared first, so the poller stops reading the view that releasePlayers is
		// about to release.
		ready = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	/**
	 * Releases and nulls each player; the null checks make a second call, as when exitLevel is
	 * followed by onDestroy, do nothing.
	 */
	private void releasePlayers() {
		ready = false;
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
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
			if (voicePlayer != null) {
				voicePlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {

		}
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a new looping player for the background clip and starts it right after a blocking
	 * prepare; errors are only logged, leaving voicePlayer unstarted.
	 */
	public void playLooping(String path) {

		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(true);
			voicePlayer.prepare();
			voicePlayer.start();

			// With looping on, MediaPlayer does not report completion, so this listener runs only
			// if looping is switched off.
			voicePlayer
					.setOnCompletionListener(new LevelAfrica52SilentCompletionListener(
							this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each stage has its own try, so a failure such as a bad path is logged and the later stages
	 * still run against the same player.
	 */
	public void playEffect(String path) {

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
			effectPlayer.setDataSource(path);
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
					.setOnCompletionListener(new LevelAfrica52CompletionListener(this));

			effectPlayer
					.setOnErrorListener(new LevelAfrica52ErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
