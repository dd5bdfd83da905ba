/*
 * Runs a repeat-after-me exercise for one level: a background video moves through segments from a
 * per-level time table while the level's sound clips play from a SoundPool. playSegment starts a
 * SayItCirclePlayer thread for a step value, and setCirclePlay polls the video for that value,
 * stopping once step no longer matches. Each nextStep therefore ends the previous loop and
 * schedules the next segment. onResume starts the sequence at step 1 after creation and again
 * after every pause, because onPause resets step and firstResume.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Music;
import com.renlavex.raz.biz.SayItMedia;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

import java.util.ArrayList;

public class SayItActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/** 背景视频控件 */
	MyVideoView videoView;
	private ImageView closeButton;
	Context context;
	/** 播放的声音下标 */
	private int streamId;
	boolean playing = false;
	/**
	 * Bounds of the current segment in video milliseconds. seekToSegment and setCirclePlay reduce
	 * them by delay, while initData sets them from row 0 without that reduction.
	 */
	int startTime = 0;
	private int endTime = 0;
	/**
	 * nextStep adds one and onPause resets it to 0; a polling loop whose captured step differs
	 * from this value stops.
	 */
	int step = 0;
	/**
	 * Lets setCirclePlay post message 0 only once per entry into a segment.
	 */
	boolean firstSegment = true;
	/** 当前片段在时间表中的下标 */
	private int segmentIndex = 0;
	/** 教程编号 */
	int level = 1;
	/** 视频播放的时刻 */
	private int savedPosition = 0;
	/** 视频中各个片段的时间表 */
	private int[][] timeTable;
	private VideoBiz videoBiz;
	private SoundPool soundPool;
	/** 已加载的音频 */
	ArrayList<Music> musicList;
	int mediaSize = 4;
	private String mediaPath;
	boolean paused = false;
	/**
	 * Milliseconds taken off each table time when seeking; onCreate sets it before bindViews.
	 */
	private int delay = 0;
	/**
	 * True until the sequence has been started; onPause sets it again so the next onResume
	 * restarts from step 1.
	 */
	private boolean firstResume = true;
	Handler handler = new SayItMessageHandler(this);

	/** 初始化数据 */
	private void initData() {
		context = this;
		level = this.getIntent().getExtras().getInt("level");
		musicList = new ArrayList<Music>();
		mediaSize = SayItMedia.mediaSize(level);
		// The pool plays up to 5 streams at once; loadSounds must run after it because it fills
		// musicList from this pool.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		loadSounds();
		videoBiz = new VideoBiz();
		mediaPath = SayItMedia.commonMediaPath(level, 0, true);
		segmentIndex = 0;
		timeTable = SayItMedia.selTimeLevel(level);
		startTime = timeTable[segmentIndex][0];
		endTime = timeTable[segmentIndex][1];

	};

	/**
	 * 播放指定片的功能
	 * 
	 * @param segment
	 */
	final void playSegment(int segment) {
		new Thread(new SayItCirclePlayer(this, segment)).start();
	}

	/**
	 * 延迟多少毫秒后，播放某一片段的功能
	 * 
	 * @param delayMillis
	 * @param segment
	 */
	private void playSegmentDelayed(int delayMillis, int segment) {
		// No thread is started once step exceeds mediaSize.
		if (step <= mediaSize) {
			new Thread(new SayItAutoPlayRunnable(this, delayMillis, segment)).start();
		}
	}

	/** 绑定视频动画，按钮布局 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView_course);
		closeButton = (ImageView) findViewById(R.id.close_sayit);
		float scaleX = (float) width / 1280.0f;
		float scaleY = (float) height / 720.0f;
		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		playSegment(0);
		videoBiz.playVideo(videoView, mediaPath);
		closeButton.setOnClickListener(this);
	}

	/** 跳转到指定片的某一步骤 */
	private void seekToSegment(int segment) {
		// Both bounds and the seek target are shifted by delay; for example, a row starting at
		// 5000 with delay 800 seeks to 4200. Nothing further happens if the view is gone.
		startTime = timeTable[segment][0] - delay;
		endTime = timeTable[segment][1] - delay;
		if (videoView != null) {
			videoView.seekTo(timeTable[segment][0] - delay);
			firstSegment = true;
			segmentIndex = segment;
			playSegment(step);
			playing = true;
		}
	}

	final void startCycle() {
		new Thread(new SayItDelayedStart(this)).start();
	}

	/**
	 * 播放按下标获取的音频文件
	 * 
	 * @param index
	 */
	final void playSound(int index) {// 播放指定下标的音频文件
		// Out-of-range indices are ignored. Valid indices run from 0 to mediaSize+1, the last two
		// being the guzhang and finish clips.
		int size = musicList.size();
		if (index >= 0 && index < size) {

			int soundId = musicList.get(index).soundId;
			streamId = soundPool.play(soundId, 100.0f, 100.0f, 1, 0, 1.0f);
		}
	}

	/**
	 * 进入下一个媒体文件，并播放
	 */
	final void nextStep() {
		// Clearing playing and bumping step stop the previous loop before the next segment starts.
		playing = false;
		step++;
		playStepSound();
		seekToSegment(timeTable[segmentIndex][3]);
	}

	/** 按步骤延迟播放对应的片段 */
	private void playStepSound() {
		// Nothing is scheduled while paused. Step 1 plays the say-it prompt and schedules segment
		// 0 after 1500 ms. Steps 2 to 8 schedule segment step-1 after 4500 ms and also play
		// guzhang; higher steps schedule nothing.
		if (paused == false) {
			if (step == 1) {
				MediaCommon.playSayit(context);
				playSegmentDelayed(1500, 0);
			} else if (step == 2) {
				playSegmentDelayed(4500, 1);
			} else if (step == 3) {
				playSegmentDelayed(4500, 2);
			} else if (step == 4) {
				playSegmentDelayed(4500, 3);
			} else if (step == 5) {
				playSegmentDelayed(4500, 4);
			} else if (step == 6) {
				playSegmentDelayed(4500, 5);
			} else if (step == 7) {
				playSegmentDelayed(4500, 6);
			} else if (step == 8) {
				playSegmentDelayed(4500, 7);
			}
			if (step >= 2 && !paused) {
				MediaCommon.playGuzhang(this);
			}
		}
	}

	/** 退出跟我读的时候，释放所有的音频，清空集合 */
	private void releaseSound() {
		try {
			if (soundPool != null) {
				soundPool.unload(streamId);
				soundPool.release();
				soundPool = null;
			}
			if (musicList != null && musicList.size() > 0) {
				musicList.clear();
			}
		} catch (Exception e) {
		}
	}

	/** 加载跟我读所需要的所有音频资源 */
	private void loadSounds() {
		// Clips 0 to mediaSize-1 come from the level's media path; guzhang and finish follow at
		// mediaSize and mediaSize+1.
		for (int i = 0; i < mediaSize; i++) {
			Music music = new Music();
			music.id = i;
			music.soundId = soundPool.load(SayItMedia.commonMediaPath(level, i, false), 1);
			musicList.add(music);
		}
		Music guzha = new Music();
		guzha.id = mediaSize;
		guzha.soundId = soundPool.load(context, R.raw.guzhang, 1);

		musicList.add(guzha);

		guzha = new Music();
		guzha.id = mediaSize + 1;
		guzha.soundId = soundPool.load(context, R.raw.finish, 1);
		musicList.add(guzha);
	}

	/** 退出跟我读，释放音频和视频 */
	private void exitSayIt() {
		releaseSound();
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		finish();
	}

	/** 起到一个播放的作用，不停的播放指定的片段，进行发音 */
	final void setCirclePlay(int current) {
		// Polls every 20 ms while segmentIndex is at most 260. It stops when step has moved on,
		// playing was cleared, the view is gone or endTime is reached.
		int videoCurrentPosition = 0;
		if (videoView != null) {
			try {
				videoCurrentPosition = videoView.getCurrentPosition();
			} catch (Exception e) {
			}
			do {
				try {
					if (segmentIndex <= 260)
						Thread.sleep(20);
					if (current != step || playing == false || videoView == null) {
						break;
					}
					videoCurrentPosition = videoView.getCurrentPosition();
					if (timeTable[segmentIndex][4] == 1) {
						if (firstSegment) {
							firstSegment = false;
							handler.sendMessage(handler.obtainMessage(0, current));
						}
					}
					if (videoCurrentPosition >= endTime) {
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (videoCurrentPosition < endTime);
			try {
				// When the segment ends, a row with column 4 equal to 0 jumps to its column 3 row,
				// and a row with 1 repeats. The new bounds are then set and message 2 is posted
				// with the step.
				if (videoView.isPlaying() && current == step) {
					if (timeTable[segmentIndex][4] == 0) {
						segmentIndex = timeTable[segmentIndex][3];

					}
					startTime = timeTable[segmentIndex][0] - delay;
					endTime = timeTable[segmentIndex][1] - delay;
					handler.sendMessage(handler.obtainMessage(2, current));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 初始化数据并绑定界面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.say_it_layout);
		initData();

		// The delay in effect is 800 ms, set before playback starts.
		delay = Tools.delayTime();
		delay = 800;
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Clearing playing stops any polling loop before the sounds and pool are released.
		playing = false;
		releaseSound();
		super.onDestroy();
		savedPosition = 0;
	}

	@Override
	public void onClick(View view) {
		if (view == closeButton) {
			exitSayIt();
		}
	}

	@Override
	public void onFocusChange(View view, boolean has) {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitSayIt();
			result = true;
		}
		if (!result) {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Resetting step to 0 ends any running loop, and firstResume makes the next onResume start
		// again from step 1.
		paused = true;
		firstSegment = true;
		firstResume = true;
		step = 0;
		this.getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (videoView != null) {
				videoView.pause();
				if (videoView != null) {
					savedPosition = videoView.getCurrentPosition();
				}
			}
			if (musicList != null && musicList.size() > 0) {
				soundPool.pause(streamId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView().setKeepScreenOn(true);
		if (videoView != null) {
			videoView.start();
			// Seeks to the saved position first. On a first resume with level between 1 and the
			// cycleIndexValue length, the level's cycle row overrides it and nextStep starts step
			// 1.
			videoView.seekTo(savedPosition);
		}
		paused = false;

		if (firstResume) {
			firstResume = false;
			if (videoView != null) {
				videoView.start();
				if (level > 0 && level <= SayItMedia.cycleIndexValue.length) {
					segmentIndex = SayItMedia.cycleIndexValue[level - 1];
					videoView.seekTo(timeTable[segmentIndex][0]);
					nextStep();
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try {
			if (videoView != null) {
				// Stores the playback position under the key that onRestoreInstanceState reads
				// back.
				savedInstanceState.putInt("preservation", videoView.getCurrentPosition());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
