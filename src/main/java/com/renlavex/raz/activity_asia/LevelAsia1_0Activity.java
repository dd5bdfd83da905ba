/*
 * Runs one interactive video level in which a single MP4 is played clip by clip, each clip's
 * start, end, follow-up clip and flag being read from a row of ConstantAsia.timeAsia1_0. A
 * background thread polls the video position every 150 ms; when a clip's end is reached it either
 * moves to the follow-up clip or posts a message to messageHandler. playSegment seeks to a chosen
 * clip and starts a fresh poll thread. Each screen lays out eight option images, and tapping one
 * hides it, updates the n/8 counter, plays a prompt and jumps to the clip that option selects.
 * sequenceId acts as a generation number so only the newest poll thread acts, while an 800 ms
 * debounce plus clickLocked limit taps to one at a time.
 */
package com.renlavex.raz.activity_asia;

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
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAsia1_0Activity extends BaseActivity implements
		View.OnClickListener {

	
	/**
	 * Handler built with this activity; poll threads post what=0 with a flagged clip's index,
	 * what=2 with their run number when moving on, and what=3 when the clip index reaches the
	 * table's last row or 57 and above.
	 */
	Handler messageHandler = new LevelAsia1_0Handler(this);
	
	private ImageView exitButton;
	private ImageView optionView0;
	private ImageView optionView1;
	private ImageView optionView2;
	private ImageView optionView3;
	private ImageView optionView4;
	private ImageView optionView5;
	private ImageView optionView6;
	private ImageView optionView7;
	private ImageView handHint;
	private ImageView replayButton;
	private ImageView cornerImage;
	private Button counterButton;
	MyVideoView videoView;
	private VideoBiz playerBiz;
	private VideoBiz layoutBiz;
	/**
	 * 控制屏幕适配的参数
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	private String videoPath;
	private MediaPlayer backgroundPlayer = null;
	MediaPlayer effectPlayer = null;

	// 当前答题轮次
	int stage = 0;
	private int stepCount = 1;
	// 最后一个片段的下标
	private int lastClipIndex = 28;
	private int totalItems = 24;
	// 统计已点击的选项数目
	private int tappedCount = 0;

	boolean finishedFlag = false;

	Context context;
	private long lastClickTime = 0;

	/**
	 * End of the current clip in the units getCurrentPosition returns (milliseconds), shifted back
	 * by delayTime except for the first clip set in initState; volatile because the poll thread
	 * reads it while the UI thread rewrites it.
	 */
	private volatile int segmentEnd = 0;

	private int delayTime = 0;
	/**
	 * Cleared while playSegment switches clips and in onPause; while false the poll thread skips
	 * its position check.
	 */
	volatile boolean playbackReady = false;

	volatile int segmentStart = 0;
	/**
	 * Generation number of the active poll thread: playSegment increments it before starting a new
	 * thread, so a thread holding an older runNum stops at its next locked check. Example: after
	 * two playSegment calls it is 2, and a thread started with 1 exits.
	 */
	volatile int sequenceId = 0;
	volatile boolean pendingCue = true;
	/**
	 * Row index into timeAsia1_0 for the clip now playing.
	 */
	volatile int currentClip = 0;
	boolean clickLocked = false;

	private int savedPosition = 0;
	/**
	 * Counts onResume calls so the first one, right after onCreate, does not restart playback.
	 */
	private int resumeCount = 0;
	RelativeLayout rootLayout;
	private boolean delayEnabled = false;
	private int spareCounter = 0;

	/**
	 * Must run before initViews, which uses the scale factors, video path and first clip bounds
	 * set here; width and height come from BaseActivity. Example: a 1920x1080 screen gives scaleX
	 * = scaleY = 1.5.
	 */
	private void initState() {
		context = this;
		// 设置屏幕适配的参数
		scaleX = width / 1280f;
		scaleY = height / 720f;

		playerBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level1_0.mp4";
		currentClip = 0;
		segmentStart = ConstantAsia.timeAsia1_0[currentClip][0];
		segmentEnd = ConstantAsia.timeAsia1_0[currentClip][1];

		clickLocked = false;
		sequenceId = 0;

		resumeCount = 0;
		delayEnabled = false;
		delayEnabled = Tools.isDelay();
		delayTime = Tools.delayTime();

		// Replaces the initial 28 with the table's real last row, which the poll thread compares
		// against.
		lastClipIndex = ConstantAsia.timeAsia1_0.length - 1;
		CommonUtil.downLoadCountryRes(context, commonPath, 2, 1);
	}

	/**
	 * 在单独的线程中轮询当前片段的播放位置
	 */
	void startCirclePlay(int runNum) {
		new Thread(new LevelAsia1_0CirclePlayTask(this, runNum)).start();
	}

	/**
	 * Body of a poll thread: sleeps 150 ms per pass until the current clip's end is reached, then
	 * makes one transition under the activity's lock and exits; it also exits once it reaches the
	 * locked block while the video is not playing or a newer run number exists.
	 */
	final void setCirclePlay(int runNum) {
		int pos = 0;
		try {
			if (videoView == null) {
				return;
			}
			// A failing read is ignored, leaving pos at 0.
			pos = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		while (true) {
			try {
				Thread.sleep(150);
				// When this thread is stale, playback is switching or the view is gone, the
				// position check is skipped and control falls to the locked block, which breaks
				// out unless the video plays and the run number still matches.
				if (runNum == sequenceId && playbackReady && videoView != null) {
					// 读取播放当前位置
					pos = videoView.getCurrentPosition();

					// pendingCue 保证每个片段只发送一次该消息
					if (ConstantAsia.timeAsia1_0[currentClip][4] == 1 && pendingCue) {
						pendingCue = false;
						messageHandler.sendMessage(messageHandler.obtainMessage(0, Integer.valueOf(currentClip)));
					}

					// Still inside the clip, so keep polling. Example: with segmentEnd 12000, pos
					// 11850 sleeps again while 12010 falls through.
					if (pos < segmentEnd) {
						continue;
					}
				}
			} catch (Exception e) {
				// An interrupted sleep or failing read keeps polling unless the last known
				// position already passed the end.
				if (pos < segmentEnd) {
					continue;
				}
			}

			// Same monitor that playSegment holds, so a transition and a clip switch never
			// interleave.
			synchronized (this) {
			try {
				if (!(videoView.isPlaying() && runNum == sequenceId)) {
					break;
				}
				// When run 24 ends on any clip from 41 to 55, play goes to clip 57 instead of the
				// follow-up column.
				if (currentClip >= 41 && currentClip <= 55 && sequenceId == 24) {
					currentClip = 57;
					segmentStart = ConstantAsia.timeAsia1_0[currentClip][0]- delayTime;
					segmentEnd = ConstantAsia.timeAsia1_0[currentClip][1]- delayTime;
					messageHandler.sendMessage(messageHandler.obtainMessage(2,Integer.valueOf(runNum)));
					break;
				}
				// 普通片段播放完后跳到其后续片段
				if (ConstantAsia.timeAsia1_0[currentClip][4] == 0) {
					// Rows flagged 1 in column 4 keep their index, so the bounds below are re-read
					// for the same clip.
					currentClip = ConstantAsia.timeAsia1_0[currentClip][3];
				}
				
				// Posting what=3 leaves the current bounds unchanged.
				if (currentClip == lastClipIndex || currentClip >= 57) {
					// 循环结束
					messageHandler.sendMessage(messageHandler.obtainMessage(3));
				} else {
					segmentStart = ConstantAsia.timeAsia1_0[currentClip][0]- delayTime;
					segmentEnd = ConstantAsia.timeAsia1_0[currentClip][1]- delayTime;
					messageHandler.sendMessage(messageHandler.obtainMessage(2, Integer.valueOf(runNum)));
					
				}
				// One transition per thread; this loop ends here.
				break;
			} catch (Exception e) {
				break;
			}
			}
		}
	}

	/**
	 * Runs after setContentView and initState: finds and wires the views, starts the background
	 * loop and the first effect sound, then starts a poll thread with run 0 before the video is
	 * loaded.
	 */
	private void initViews() {
		videoView = (MyVideoView) this.findViewById(R.id.videoView);
		exitButton = (ImageView) findViewById(R.id.exitButton);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(exitButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		exitButton.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.rootview);

		handHint = (ImageView) this.findViewById(R.id.hand);
		handHint.setOnClickListener(this);
		
		replayButton = (ImageView) this.findViewById(R.id.replayButton);
		cornerImage = (ImageView) this.findViewById(R.id.imgCorner);
		counterButton = (Button) this.findViewById(R.id.btnCorner);
		// Shows 0/24 until showNextStage switches the counter to 0/8.
		counterButton.setText("0/" + totalItems);

		optionView0 = (ImageView) this.findViewById(R.id.item_0);
		optionView1 = (ImageView) this.findViewById(R.id.item_1);
		optionView2 = (ImageView) this.findViewById(R.id.item_2);
		optionView3 = (ImageView) this.findViewById(R.id.item_3);
		optionView4 = (ImageView) this.findViewById(R.id.item_4);
		optionView5 = (ImageView) this.findViewById(R.id.item_5);
		optionView6 = (ImageView) this.findViewById(R.id.item_6);
		optionView7 = (ImageView) this.findViewById(R.id.item_7);
		optionView0.setOnClickListener(this);
		optionView1.setOnClickListener(this);
		optionView2.setOnClickListener(this);
		optionView3.setOnClickListener(this);
		optionView4.setOnClickListener(this);
		optionView5.setOnClickListener(this);
		optionView6.setOnClickListener(this);
		optionView7.setOnClickListener(this);

		replayButton.setOnClickListener(this);

		playBackgroundLoop(MediaCommon.getAsia1_0Mp3(0));
		playEffectSound(MediaCommon.getAsia1_0Mp3(1));

		// 启动片段播放位置的轮询
		startCirclePlay(sequenceId);
		playerBiz.playVideo(videoView, videoPath);
		
	}
	
	/**
	 * 播放下一段视频
	 * @param clipIndex
	 */
	synchronized void playSegment(int clipIndex) {
		try {
			playbackReady = false;
			sequenceId++;
			segmentStart = ConstantAsia.timeAsia1_0[clipIndex][0] - delayTime;
			segmentEnd = ConstantAsia.timeAsia1_0[clipIndex][1] - delayTime;
			videoView.seekTo(ConstantAsia.timeAsia1_0[clipIndex][0] - delayTime);
			pendingCue = true;
			currentClip = clipIndex;
			startCirclePlay(sequenceId);
			playbackReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏被点的选项，更新计数，播放提示音和对应的视频片段
	 */

	private void onOptionChosen(View v, int index) {
		tappedCount++;
		counterButton.setText(new StringBuilder().append(tappedCount)
				.append("/").append(8)
				.toString());
		v.setVisibility(View.INVISIBLE);
		// On the last stage the whole root layout is hidden after a choice.
		if(stage ==3) {
			rootLayout.setVisibility(View.INVISIBLE);
		}
		playPromptSound();

		if (stage == 3) {
			if (ConstantAsia.timeAsia1_0[currentClip][3] + index * 2 == 37) {
				startFinishDelay();
			}

			playSegment(ConstantAsia.timeAsia1_0[currentClip][3] + index * 2);
		} else {
			// The counter stays visible only when the next clip is flagged 1 in column 4.
			if (ConstantAsia.timeAsia1_0[ConstantAsia.timeAsia1_0[currentClip][3]][4] != 1) {
				hideCounter();
			}
			if (ConstantAsia.timeAsia1_0[currentClip][3] == 37) {
				startFinishDelay();
			}
			playSegment(ConstantAsia.timeAsia1_0[currentClip][3]);
		}
	}

	/**
	 * 进入下一题，布置界面
	 */
	final void showNextStage() {
		tappedCount = 0;
		int colIndex = stage * 8;
		layoutBiz.setViewPositionNoSuoxiao(optionView0, colIndex + 0, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView1, colIndex + 1, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView2, colIndex + 2, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView3, colIndex + 3, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView4, colIndex + 4, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView5, colIndex + 5, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView6, colIndex + 6, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView7, colIndex + 7, ItemPosition.positionTableA, scaleX, scaleY);
			
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 11, ItemPosition.positionTableB, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(cornerImage, 24, ItemPosition.positionTableA, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(counterButton, 25, ItemPosition.positionTableA, scaleX, scaleY);

		optionView0.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 0));
		optionView1.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 1));
		optionView2.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 2));
		optionView3.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 3));
		optionView4.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 4));
		optionView5.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 5));
		optionView6.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 6));
		optionView7.setBackgroundResource(ItemPosition.getItemBackground(context, stage, 7));
		
		optionView0.setVisibility(View.VISIBLE);
		optionView1.setVisibility(View.VISIBLE);
		optionView2.setVisibility(View.VISIBLE);
		optionView3.setVisibility(View.VISIBLE);
		optionView4.setVisibility(View.VISIBLE);
		optionView5.setVisibility(View.VISIBLE);
		optionView6.setVisibility(View.VISIBLE);
		optionView7.setVisibility(View.VISIBLE);
		counterButton.setVisibility(View.VISIBLE);
		cornerImage.setVisibility(View.VISIBLE);
		counterButton.setText("0/8");

		if (stage == 0) {
			showHandHint();
		}

		// Incremented after the layout; the cap means every later call lays out with stage 3.
		stage++;
		if (stage > 3) {
			stage = 3;
		}

	}

	/**
	 * 显示计数器
	 */
	final void showCounter() {
		counterButton.setVisibility(View.VISIBLE);
		cornerImage.setVisibility(View.VISIBLE);
	}

	/**
	 * onOptionChosen hides the counter before clips not flagged 1 in column 4.
	 */
	private void hideCounter() {
		counterButton.setVisibility(View.INVISIBLE);
		cornerImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Nulling each reference makes a second call (exitLevel then onDestroy) do nothing, and a poll
	 * thread reaching its locked block afterwards throws on the null view and leaves through its
	 * catch.
	 */
	private void releasePlayers() {
		clickLocked = false;
		try {
			if (backgroundPlayer != null) {
				backgroundPlayer.release();
				backgroundPlayer = null;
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

	/**
	 * Pauses without releasing so onResume can restart the same players.
	 */
	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (backgroundPlayer != null) {
				backgroundPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 退出这一关，释放各种资源，包括视频和音乐播放器
	 */

	private void exitLevel() {
		releasePlayers();		
		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (v == exitButton) {
			exitLevel();
		}
		// Replay re-plays the prompt without the debounce or lock.
		if (v == replayButton) {
			playPromptSound();
			return;
		}

		// Taps within 800 ms of the last accepted one are dropped; taps at 1000 and 1500 ms keep
		// only the first.
		if(System.currentTimeMillis()-lastClickTime>800){
			lastClickTime = System.currentTimeMillis();
		}else{
			return;
		}
		if (clickLocked) {
			return;
		}

		// Blocks later taps until the flag is cleared elsewhere.
		clickLocked = true;

		hideHandHint();

		
		// The hint sits on option 0's spot, so tapping it on the first screen (stage 1) picks
		// option 0.
		if (v == handHint) {
			if (stage == 1) {
				onOptionChosen(optionView0, 0);
			}
			return;
		}
		
		if (v == optionView0) {
			onOptionChosen(optionView0, 0);
		}
		if (v == optionView1) {
			onOptionChosen(optionView1, 1);
		}
		if (v == optionView2) {
			onOptionChosen(optionView2, 2);
		}
		if (v == optionView3) {
			onOptionChosen(optionView3, 3);
		}
		if (v == optionView4) {
			onOptionChosen(optionView4, 4);
		}
		if (v == optionView5) {
			onOptionChosen(optionView5, 5);
		}
		if (v == optionView6) {
			onOptionChosen(optionView6, 6);
		}
		if (v == optionView7) {
			onOptionChosen(optionView7, 7);
		}

	}

	/**
	 * 播放提示语音
	 */
	final void playPromptSound() {
		if (stage <= 1) {
			playEffectSound(MediaCommon.getAsia1_0Mp3(4));
		} else if (stage > 1 && stage <= 2) {
			playEffectSound(MediaCommon.getAsia1_0Mp3(5));

		}

	}

	/**
	 * 第一屏开始时显示手势提示
	 */
	private void showHandHint() {
		handHint.setVisibility(View.VISIBLE);

		if (stage == 0) {
			layoutBiz.setViewPositionNoSuoxiao(handHint, 0, ItemPosition.positionTableA, scaleX, scaleY);
		} else if (stage == 1) {
			layoutBiz.setViewPositionNoSuoxiao(handHint, 8, ItemPosition.positionTableA, scaleX, scaleY);
		} else if (stage == 2) {
			layoutBiz.setViewPositionNoSuoxiao(handHint, 16, ItemPosition.positionTableA, scaleX, scaleY);
		}
		CommonAnimation.startShouAnimation(handHint);
	}

	/**
	 * 隐藏手指提示
	 */
	private void hideHandHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	/**
	 * 在单独的线程中启动结束处理
	 */
	private void startFinishDelay() {

		new Thread(new LevelAsia1_0DelayedAudioRunnable(this)).start();
	}

	/**
	 * Creates a new looping player on each call; prepare is synchronous, and any failure is
	 * logged, leaving backgroundPlayer as far as it was set.
	 */
	public void playBackgroundLoop(String path) {
		try {
			backgroundPlayer = new MediaPlayer();
			backgroundPlayer.reset();
			backgroundPlayer.setDataSource(path);
			backgroundPlayer.setLooping(true);
			backgroundPlayer.prepare();
			backgroundPlayer.start();
			backgroundPlayer.setOnCompletionListener(new LevelAsia1_0EmptyCompletionListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps one effect at a time by releasing the previous player first; each step has its own
	 * try, so a failed setDataSource or prepare is logged and the later steps still run on the
	 * same player.
	 */
	public void playEffectSound(String path) {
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
					.setOnCompletionListener(new LevelAsia1_0ReleaseOnCompletionListener(
							this));
			effectPlayer
					.setOnErrorListener(new LevelAsia1_0ReleaseOnErrorListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initState must come before initViews.
		this.setContentView(R.layout.activity_level_asia_layout);
		initState();
		initViews();
	}

	@Override
	protected void onDestroy() {
		clickLocked = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back exits the level and consumes the key; Home only pauses before default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			exitLevel();
			result = true;

		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pausePlayers();
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Saved before pausing so onResume can seek back to it.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		this.getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		playbackReady = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// The first resume follows onCreate, which has already started playback. Later resumes
			// restore the position saved in onPause and start a new poll thread, since the old one
			// stops once onPause has cleared playbackReady.
			if (resumeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(savedPosition);
					startCirclePlay(sequenceId);
				}
			}
			// Runs on every resume, including the first.
			if (backgroundPlayer != null) {
				if (!backgroundPlayer.isPlaying()) {
					backgroundPlayer.start();
				}
			}

		} catch (Exception e) {
		}
		resumeCount++;
	}
	
}
