/*
 * onCreate loads the layout, places the back button, lets the subclass build its views, starts a
 * polling thread with token 0 and plays the level's video. The polling thread, setCirclePlay,
 * compares the video position with segmentEnd and acts only through the handler. It sends message
 * 0 when a waiting segment begins, 2 to play a segment from its start, and 3 on reaching the last
 * row. playToken is the state shared with those threads: seekToSegment and onResume raise it, so
 * older polling threads stop acting. The back button and back key release the video and the
 * sounds, then finish.
 */
package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 印度三关和日本三关共用的部分：布局、返回按钮、按 ConstantAsia 的时间表分段放视频、暂停和恢复。时间表每行是
 * 一段：第 0、1 列开始和结束，第 3 列下一段，第 4 列为 1 的段开始时发消息 0（等点击的段）。各关的控件、声音和
 * 消息 handler 在子类里；段的字段用日本第 2、3 关的消息处理类读的名字。
 */
abstract class AsiaSegmentLevelActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Screen size divided by 1280 and 720, used by place to scale the table rectangles.
	 */
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	private VideoBiz videoBiz;
	private final int layout;
	private final String video;
	private final int[][] times;

	Handler handler;
	boolean videoReady = false;
	/**
	 * True until message 0 has been sent for the current segment. seekToSegment sets it again, so
	 * each waiting segment triggers message 0 only once.
	 */
	boolean eventPending = true;
	/**
	 * Each polling thread holds the token it started with and acts only while that token equals
	 * playToken.
	 */
	int segmentStart = 0, playToken = 0;
	private int segmentEnd = 0;
	int currentStage = 0;// 当前视频段
	/**
	 * delayOffset is subtracted from every table time and comes from Tools.delayTime(). lastStage
	 * is the index of the table's final row.
	 */
	private int lastStage = 0, delayOffset = 0;
	/**
	 * onPause stores the video position here and onResume seeks back to it. resumeCount tells the
	 * first resume apart from later ones.
	 */
	private int savedPosition = 0, resumeCount = 0;
	private long lastTapTime = 0L;

	/** 布局 layout，视频是 reading03 下的 video，按 times 分段 */
	AsiaSegmentLevelActivity(int layout, String video, int[][] times) {
		this.layout = layout;
		this.video = video;
		this.times = times;
	}

	/** 这一关自己的控件、声音和 handler，在视频开始之前 */
	abstract void initViews();

	/** 返回按钮以外的点击 */
	abstract void tap(View view);

	abstract void pauseSounds();

	/** 回到关卡时接着放背景音乐 */
	abstract void resumeSounds();

	abstract void releaseSounds();

	/** 开一个线程看这一段的播放位置（日本三关用各自的循环任务） */
	void watchSegment(final int token) {
		// The new thread sets videoReady and then stays in setCirclePlay until its segment ends or
		// its token becomes stale.
		new Thread(new Runnable() {

			@Override
			public void run() {
				videoReady = true;
				setCirclePlay(token);
			}
		}).start();
	}

	/** 段换了之后调用（日本第 1 关的消息处理类按自己的名字读段） */
	void segmentChanged() {
	}

	/** 按 table 的第 index 行放置 view（表是 1280x720 的） */
	final void place(View view, int index, int[][] table) {
		VideoBiz.setViewPositionNoSuoxiao(view, index, table, scaleX, scaleY);
	}

	/** 离上一次算数的点击不到 0.8 秒时为 true；否则记下这一次 */
	final boolean tooSoon() {
		// Example: taps at 0, 500 and 900 ms. The tap at 0 counts. The tap at 500 is too soon and
		// is not recorded. The tap at 900 is 900 ms after the last counted tap, so it counts.
		if (System.currentTimeMillis() - lastTapTime <= 800L) {
			return true;
		}
		lastTapTime = System.currentTimeMillis();
		return false;
	}

	/** 放掉 old，新建一个放 path 的播放器并开始放；出错时打出来，仍返回这个播放器 */
	static MediaPlayer replacePlayer(MediaPlayer old, String path, boolean looping) {
		try {
			if (old != null) {
				old.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MediaPlayer player = new MediaPlayer();
		try {
			player.reset();
			player.setDataSource(path);
			player.setLooping(looping);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}

	/** 暂停还在的播放器 */
	static void pauseAll(MediaPlayer... players) {
		try {
			for (MediaPlayer player : players) {
				if (player != null)
					player.pause();
			}
		} catch (Exception e) {
		}
	}

	/** 放掉还在的播放器（字段由调用的一方清空） */
	static void releaseAll(MediaPlayer... players) {
		try {
			for (MediaPlayer player : players) {
				if (player != null)
					player.release();
			}
		} catch (Exception e) {
		}
	}

	final void seekToSegment(int stage) {
		try {
			videoReady = false;
			// Raising the token makes any running polling loop exit; only the loop started below
			// acts on the new segment.
			playToken++;
			// Example: a row starting at 12000 and ending at 15000 with a delayOffset of 200 plays
			// from 11800 to 14800 ms.
			segmentStart = times[stage][0] - delayOffset;
			segmentEnd = times[stage][1] - delayOffset;
			videoView.seekTo(times[stage][0] - delayOffset);
			eventPending = true;
			currentStage = stage;
			// The subclass hook runs after currentStage and the bounds are updated, so it sees the
			// new segment.
			segmentChanged();
			watchSegment(playToken);
			videoReady = true;
		} catch (Exception e) {
		}
	}

	/** 这一段放完（消息 2）：token 还是当前的就从 segmentStart 再放，接着看位置 */
	final void replaySegment(int token) {
		// A token that is no longer current belongs to a superseded segment and is ignored.
		if (videoView != null && playToken == token) {
			videoView.seekTo(segmentStart);
			watchSegment(token);
		}
	}

	/**
	 * 每 150 ms 看一次播放位置。第 4 列为 1 的段开始时发一次消息 0；段放完后，第 4 列为 0 的段接第 3 列的段，
	 * 再发消息 2 从头放（等点击的段就这样反复放）；到最后一段发消息 3。
	 */
	final void setCirclePlay(int token) {
		int position = 0;
		try {
			if (videoView == null) {
				return;
			}
			// Takes an initial reading, so the exception path below has a position to compare even
			// if the first reading in the loop fails.
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(150L);
				// When the token is stale, or the video is not ready or is null, there is no
				// continue and control falls to the end check below.
				if (token == playToken && videoReady && videoView != null) {
					position = videoView.getCurrentPosition();
					// Sends message 0 once for a waiting segment, as soon as its first poll sees
					// it.
					if (times[currentStage][4] == 1 && eventPending) {
						eventPending = false;
						handler.sendMessage(handler.obtainMessage(0, currentStage));
					}
					// The segment is still playing, so polling carries on.
					if (position < segmentEnd) {
						continue;
					}
				}
			} catch (Exception e) {
				// If the sleep or a position read throws, the last known position decides whether
				// to keep polling.
				if (position < segmentEnd) {
					continue;
				}
			}
			try {
				if (videoView.isPlaying() && token == playToken) {
					// A row whose column 4 is 0 moves on to the row named in column 3. A row with
					// 1 stays on the same stage, so it replays until a tap calls seekToSegment.
					if (times[currentStage][4] == 0) {
						currentStage = times[currentStage][3];
					}
					// Reaching the last row's index sends message 3 instead of playing that row.
					if (currentStage == lastStage) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					segmentStart = times[currentStage][0] - delayOffset;
					segmentEnd = times[currentStage][1] - delayOffset;
					segmentChanged();
					// The token goes with the message, so replaySegment only seeks and starts a
					// new watcher if nothing has raised playToken since.
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			// Every path that reaches here ends this thread. Message 2 or a later seek starts the
			// next one.
			break;
		}
	}

	private void releasePlayers() {
		videoReady = false;
		try {
			// Setting videoView to null also makes any polling thread stop at its null checks.
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		releaseSounds();
	}

	private void pausePlayers() {
		try {
			if (videoView != null)
				videoView.pause();
		} catch (Exception e) {
		}
		pauseSounds();
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			exitLevel();
			return;
		}
		tap(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		context = this;
		// Layout tables are in 1280x720 units.
		scaleX = width / 1280F;
		scaleY = height / 720F;
		videoBiz = new VideoBiz();
		currentStage = 0;
		// The first segment's bounds are taken without delayOffset, which is read a few lines
		// later.
		segmentStart = times[currentStage][0];
		segmentEnd = times[currentStage][1];
		playToken = 0;
		resumeCount = 0;
		// Read once per level and applied by seekToSegment and setCirclePlay.
		delayOffset = Tools.delayTime();
		lastStage = times.length - 1;

		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		place(backButton, 0, ViewLayoutTables.rectSetUpperZ);
		backButton.setOnClickListener(this);
		initViews();
		// The watcher starts before the video, so it polls until playback reaches the first
		// segment's end.
		watchSegment(playToken);
		videoBiz.playVideo(videoView, ConstantEp.path_reading03 + video);
	}

	@Override
	protected void onDestroy() {
		videoReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// The first resume follows onCreate, where playback has already started.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				// Raising the token makes the watcher from before the pause stop acting, and a new
				// one follows the restored position.
				videoView.seekTo(savedPosition);
				watchSegment(++playToken);
			}
			resumeSounds();
		} catch (Exception e) {
		}
		// Counted after the resume logic, so the resume that follows onCreate does not restart
		// playback.
		resumeCount++;
	}
}
