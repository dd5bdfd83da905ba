/*
 * Runs a guided video level without scoring, in which a hand hint image must be tapped to move on.
 * The video plays in segments taken from rows of ConstantEp.timeEpLevel4_0: columns 0 and 1 hold
 * the start and end, column 3 the next row and column 4 a cue flag. A thread from startCirclePlay
 * runs setCirclePlay, which polls the position and posts messages to handler at cues and segment
 * ends; reaching row 80 posts message 2. segmentId is the generation each poller compares against,
 * and inputLocked doubles as the running flag, since pollers stop when it is false. openPassOver
 * releases all players and opens CountryPassOverActivity.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

public class LevelEurope4_0Activity extends BaseActivity implements
		View.OnClickListener {
	MyVideoView videoView;
	private String videoPath;
	private VideoBiz videoBiz;
	private ImageView backButton, hintView, counterIcon;
	Button counterButton;
	private Context context;
	/**
	 * Keeps pollers running while true. seekToSegment sets it; advanceSegment, releasePlayers,
	 * onPause and onDestroy clear it.
	 */
	boolean inputLocked = false;
	int segmentStart = 0;
	private int segmentEnd = 0;
	int segmentId = 0;
	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;
	/**
	 * scaleX/scaleY use 1920x1080 design units for level4Positions. Icons from rectSetUpperZ use
	 * 1280x720 instead (see positionIcon).
	 */
	private float scaleX = 1, scaleY = 1, extraScale = 1;
	/**
	 * Passed to every setViewPosition call; nothing in this class changes them from 0, nor
	 * extraScale from 1.
	 */
	private int offsetX = 0, offsetY = 0;
	/**
	 * Chooses between the English and Chinese narration clips in setCirclePlay.
	 */
	boolean isEnglish = false;
	private int levelIndex = 0;
	/**
	 * seekToSegment sets it true. setCirclePlay does not clear it, so a cue row posts message 0 on
	 * every poll until the flag is set false.
	 */
	boolean cuePending = true;
	private int currentVideoPosition = 0, videoPlayCounter = 0;

	Handler handler = new LevelEurope4_0Handler(this);

	/**
	 * 初始化关卡数据
	 */
	private void initLevel() {
		// Background music starts here, before any view is bound. segmentStart and segmentEnd come
		// from row 0 without any delay shift.
		context = this;
		videoPlayCounter = 0;
		scaleX = width / 1920.0f;
		scaleY = height / 1080.0f;
		videoBiz = new VideoBiz();
		isEnglish = BaseCommon.getIsEg(context);
		videoPath = ConstantEp.path_reading01 + "ep_level4_0.mp4";
		levelIndex = 0;
		segmentStart = ConstantEp.timeEpLevel4_0[levelIndex][0];
		segmentEnd = ConstantEp.timeEpLevel4_0[levelIndex][1];
		playBgMusic(MediaCommonEp.getLevelBgMp3(1));
		CommonUtil.downLoadCountryRes(context, commonPath, 0, 2);
	}

	// 单元跳转
	private void seekToSegment(int index) {
		try {
			segmentStart = ConstantEp.timeEpLevel4_0[index][0];
			segmentEnd = ConstantEp.timeEpLevel4_0[index][1];
			if (videoView != null) {
				videoView.seekTo(ConstantEp.timeEpLevel4_0[index][0]);
				cuePending = true;
				levelIndex = index;
				startCirclePlay(segmentId);
				inputLocked = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 设置控件位置
	private void positionOption(View view, int index) {
		// Uses the 1920x1080 factors with the level4Positions table.
		videoBiz.setViewPosition(view, index, LevelPositions.level4Positions,
				scaleX, scaleY, offsetX, offsetY, extraScale);
	}

	// 播放背景音乐
	void playBgMusic(String string) {
		// Stops and releases any earlier background player before creating the new looping one.
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(string);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化界面布局
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.vv_level4_0);
		backButton = (ImageView) findViewById(R.id.iv_level4_0_btn_back);
		hintView = (ImageView) findViewById(R.id.iv_level4_0_shou);
		// The hint stays hidden until showHint finds a position for the current segmentId.
		hintView.setVisibility(View.INVISIBLE);
		counterButton = (Button) findViewById(R.id.btn_level4_0_counter);
		counterIcon = (ImageView) findViewById(R.id.iv_level4_0_counter_icon);
		// The first poller starts under generation 0 before the video, and the counter views start
		// GONE.
		startCirclePlay(0);
		setCounterStatus(View.GONE);
		videoBiz.playVideo(videoView, videoPath);
		positionIcon(backButton, 0);
		positionOption(counterIcon, 1);
		positionOption(counterButton, 2);
		backButton.setOnClickListener(this);
		hintView.setOnClickListener(this);
	}

	// 开启多线程循环播放
	void startCirclePlay(int index) {
		Thread thread = new Thread(new LevelEurope4_0CirclePlayTask(this, index));
		thread.start();
	}

	// 设置图标位置
	private void positionIcon(View view, int index) {
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetUpperZ,
				width / 1280.0f, height / 720.0f,
				offsetX, offsetY, extraScale);
	}

	// 播放指定音效
	private void playEffect(String string) {
		// Replaces any earlier effect player. Everything is in one try, so a failure skips the
		// remaining steps, including the listeners.
		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(string);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelEurope4_0CompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelEurope4_0ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点击引导进入下一单元
	private void advanceSegment() {
		// Clears the flag first so that the running poller exits, then bumps the generation. The
		// next row is read from column 3 of the current row before the seek changes levelIndex.
		inputLocked = false;
		segmentId++;
		int i = ConstantEp.timeEpLevel4_0[levelIndex][3];
		// Only generations 1 to 5 get the transition sound and the pass-over task thread; for
		// example, a step to generation 6 seeks without them.
		if (segmentId >= 1 && segmentId <= 5) {
			runFlashThread();
			playEffect(ConstantEp.path_reading01 + "flash_c_sound.mp3");// 转场音效
		}
		seekToSegment(i);
	}

	private void runFlashThread() {
		new Thread(new LevelEurope4_0DelayedPassOverTask(this))
				.start();
	}

	// 显示小手引导动画
	final void showHint() {
		// level4HintSteps maps the current segmentId to a level4Positions index, and -1 means this
		// segment shows no hint.
		int i = ViewLayoutTables.findPairValueAlt(LevelPositions.level4HintSteps,
				segmentId);
		if (i != -1) {
			hintView.setVisibility(View.VISIBLE);
			positionOption(hintView, i);
			CommonAnimation.startShouAnimation(hintView);
		}
	}

	private void hideHint() {
		// Called on every click, so any tap also stops the hint animation.
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	// 返回首页
	private void exitLevel() {
		releasePlayers();
		finish();
	}

	// 释放资源
	private void releasePlayers() {
		try {
			inputLocked = false;
			if (bgPlayer != null) {
				try {
					bgPlayer.stop();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				bgPlayer.release();
				bgPlayer = null;
			}
			if (effectPlayer != null) {
				try {
					effectPlayer.stop();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				effectPlayer.release();
				effectPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 闯关成功开启开场动画
	final void openPassOver() {
		// Players are released before the next screen starts; the extras pass level 1 and
		// countryIndex 1.
		releasePlayers();
		startActivity(new Intent(context, CountryPassOverActivity.class)
				.putExtra("level", 1).putExtra("countryIndex", 1));
		this.finish();
	}

	// 暂停所有声音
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

	// 视频循环播放
	final void setCirclePlay(int i) {
		// Runs on a poller thread. It stops when its generation is stale, inputLocked is false or
		// the view is gone, and it leaves the loop when the position reaches segmentEnd.
		int j = 0;
		try {
			if (videoView == null) {
				return;
			}
			j = videoView.getCurrentPosition();
		} catch (Exception ex) {
		}
		while (true) {
			try {
				// Rows above 260 are polled without a pause.
				if (levelIndex <= 260) {
					Thread.sleep(20);
				}
				if (i != segmentId || !inputLocked || videoView == null) {
					break;
				}
				j = videoView.getCurrentPosition();
				if (ConstantEp.timeEpLevel4_0[levelIndex][4] == 1
						&& cuePending) {
					handler.sendMessage(handler.obtainMessage(
							0, i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (j >= segmentEnd) {
				break;
			}
		}
		// At a segment end, and only while playing and in this generation, a plain row follows
		// column 3. Reaching row 80 posts message 2 and stops there; otherwise row 1 also starts
		// the narration clip, the row's bounds are loaded, and message 1 carries the generation.
		try {
			if (videoView.isPlaying() && i == segmentId) {
				if (ConstantEp.timeEpLevel4_0[levelIndex][4] == 0) {
					levelIndex = ConstantEp.timeEpLevel4_0[levelIndex][3];
					if (levelIndex == 80) {
						handler.sendMessage(handler
								.obtainMessage(2));
						return;
					}
				}
				if (levelIndex == 1) {
					playEffect(ConstantEp.path_reading01 + (isEnglish ? "eg_level_3_aside.mp3"
							: "ch_level_3_aside.mp3"));
				}
				segmentStart = ConstantEp.timeEpLevel4_0[levelIndex][0];
				segmentEnd = ConstantEp.timeEpLevel4_0[levelIndex][1];
				handler.sendMessage(handler.obtainMessage(
						1, i));
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 设置显示状态
	final void setCounterStatus(int visible) {
		// The counter button and its icon always share one visibility.
		counterButton.setVisibility(visible);
		counterIcon.setVisibility(visible);
	}

	@Override
	public void onClick(View view) {
		// Any click hides the hint first; back then exits, and a tap on the hint advances.
		hideHint();
		if (view == backButton) {
			exitLevel();
		} else if (view == hintView) {
			advanceSegment();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ep_level4_0);
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Stops pollers before the teardown releases the players.
		inputLocked = false;
		super.onDestroy();
		currentVideoPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is handled here; it exits and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				currentVideoPosition = videoView.getCurrentPosition();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		// Clearing the flag stops the current poller; onResume starts a new one under the same
		// segmentId.
		inputLocked = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The first call follows onCreate and is skipped, because bindViews has already
			// started the video. Later calls restart the video at the position saved in onPause.
			if (videoPlayCounter > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(currentVideoPosition);
				startCirclePlay(segmentId);
			}
			if (bgPlayer != null) {
				if (!bgPlayer.isPlaying()) {
					bgPlayer.start();
				}
			}
		} catch (Exception e) {
		}
		try {
			// A paused effect is resumed as well, in its own try so that a failure does not undo
			// the resumes above.
			if (effectPlayer != null) {
				if (!effectPlayer.isPlaying()) {
					effectPlayer.start();
				}
			}
		} catch (Exception e) {
		}
		videoPlayCounter++;
	}
}
