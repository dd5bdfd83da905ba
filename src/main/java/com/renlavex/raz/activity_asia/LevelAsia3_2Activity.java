package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.content.Intent;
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
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 印度第 3 关：听单词选图。视频停在等点击的段时出一道题：读一个单词，四张图里点对的那张，点对后放下一段，再
 * 停到下一个等点击的段；六道题答完放到最后一段，进入过关画面。
 */
public class LevelAsia3_2Activity extends BaseActivity implements View.OnClickListener {
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	private ImageView replayButton;// 重播单词
	private ImageView wordImage;// 题目图片
	private ImageView resultImage;// 对错框
	private Button progressLabel;
	private RelativeLayout playLayout;// 答题布局
	private ImageView[] options = new ImageView[4];

	private int[] sequence;// 各题的单词
	private int[] optionIndices;// 当前四个选项的单词

	private String videoPath;
	private VideoBiz videoBiz, layoutBiz;
	private final IndiaLevelSounds sounds = new IndiaLevelSounds();

	private boolean inputLocked = true;// 答对后锁定，到下一题再放开
	private boolean videoPlaying = false;
	private boolean eventPending = true;
	private int segmentStart = 0, segmentEnd = 0;
	private int playToken = 0;
	private int currentSegment = 0;
	private int lastSegment = 25, delayOffset = 0;
	private int answeredCount = 0, totalCount = 6;
	private int savedPosition = 0, resumeCount = 0;
	private long lastTapTime = 0L;

	private void initLevel() {
		context = this;
		// Layout tables are in 1280x720 units.
		scaleX = width / 1280F;
		scaleY = height / 720F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level3_2.mp4/";
		currentSegment = 0;
		segmentStart = ConstantAsia.timeAsia3_2[currentSegment][0];
		segmentEnd = ConstantAsia.timeAsia3_2[currentSegment][1];
		playToken = 0;
		resumeCount = 0;
		delayOffset = Tools.delayTime();
		lastSegment = ConstantAsia.timeAsia3_2.length - 1;
		// 六道题，单词取 wordItems 的前四个，顺序随机
		sequence = BaseCommon.getList(8);
	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		playLayout = (RelativeLayout) findViewById(R.id.play_layout);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		wordImage = (ImageView) findViewById(R.id.level_word);
		resultImage = (ImageView) findViewById(R.id.level_result);
		progressLabel = (Button) findViewById(R.id.level_progress);
		int[] optionIds = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 };
		for (int i = 0; i < options.length; i++) {
			options[i] = (ImageView) findViewById(optionIds[i]);
			options[i].setOnClickListener(this);
			layoutBiz.setViewPositionNoSuoxiao(options[i], i + 2, ItemPosition.levelPositions, scaleX, scaleY);
		}
		replayButton.setOnClickListener(this);
		layoutBiz.setViewPositionNoSuoxiao(wordImage, 7, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 33, ItemPosition.buttonPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressLabel, 34, ItemPosition.buttonPositions, scaleX, scaleY);
		progressLabel.setText("0/" + totalCount);

		sounds.playLoop(MediaCommon.getAsia3_2Mp3(0));
		sounds.playEffect(MediaCommon.getAsia3_2Mp3(1));
		startPlaybackLoop(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	private int target() {
		return sequence[answeredCount] % 4;
	}

	/**
	 * 出一道题：四个选项随机排，题目图是要找的单词，读一遍单词。
	 */
	private void showQuestion() {
		inputLocked = false;
		if (answeredCount >= totalCount) {
			return;
		}
		optionIndices = BaseCommon.getList(4);
		for (int i = 0; i < options.length; i++) {
			options[i].setBackgroundResource(BaseCommon.getImage(context,
					ItemPosition.wordItems[optionIndices[i]][0]));
			options[i].setVisibility(View.VISIBLE);
		}
		wordImage.setBackgroundResource(BaseCommon.getImage(context, ItemPosition.wordItems[target()][2]));
		resultImage.setVisibility(View.GONE);
		playLayout.setVisibility(View.VISIBLE);
		playPrompt();
	}

	private void playPrompt() {
		if (answeredCount < totalCount) {
			sounds.playEffect(ConstantEp.path_reading03 + ItemPosition.wordItems[target()][1] + ".mp3");
		}
	}

	private void onOptionTapped(View view, int slot) {
		layoutBiz.setViewPositionNoSuoxiao(resultImage, slot + 2, ItemPosition.levelPositions, scaleX, scaleY);
		resultImage.setVisibility(View.VISIBLE);
		if (optionIndices[slot] == target()) {
			EventTracker.logEventWithValue(context, "AnswerCorrect", "India3");
			inputLocked = true;
			answeredCount++;
			progressLabel.setText(answeredCount + "/" + totalCount);
			resultImage.setBackgroundResource(R.drawable.dino_true);
			MediaCommon.playFuxiGood(context);
			delayNextSegment(800L);
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "India3");
			resultImage.setBackgroundResource(R.drawable.dino_false);
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, view);
		}
	}

	/**
	 * 过一会收起题目，放这一题后面的那一段。
	 */
	private void delayNextSegment(final long delayMillis) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(delayMillis);
					handler.sendMessage(handler.obtainMessage(8));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	final void seekToSegment(int segment) {
		try {
			videoPlaying = false;
			// Raising the token makes any running polling loop exit; only the loop started below
			// acts on the new segment.
			playToken++;
			segmentStart = ConstantAsia.timeAsia3_2[segment][0] - delayOffset;
			segmentEnd = ConstantAsia.timeAsia3_2[segment][1] - delayOffset;
			videoView.seekTo(ConstantAsia.timeAsia3_2[segment][0] - delayOffset);
			eventPending = true;
			currentSegment = segment;
			startPlaybackLoop(playToken);
			videoPlaying = true;
		} catch (Exception e) {
		}
	}

	private void startPlaybackLoop(final int token) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				videoPlaying = true;
				setCirclePlay(token);
			}
		}).start();
	}

	/**
	 * 监测影片播放进度：第 4 列为 1 的段开始时发一次消息 0；段放完后，第 4 列为 0 的段接第 3 列的段，再发消息
	 * 2 从头放；到最后一段发消息 3。
	 */
	final void setCirclePlay(int token) {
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
				Thread.sleep(150L);
				if (token == playToken && videoPlaying && videoView != null) {
					position = videoView.getCurrentPosition();
					if (ConstantAsia.timeAsia3_2[currentSegment][4] == 1 && eventPending) {
						eventPending = false;
						handler.sendMessage(handler.obtainMessage(0, currentSegment));
					}
					if (position < segmentEnd) {
						continue;
					}
				}
			} catch (Exception e) {
				if (position < segmentEnd) {
					continue;
				}
			}
			try {
				if (videoView.isPlaying() && token == playToken) {
					if (ConstantAsia.timeAsia3_2[currentSegment][4] == 0) {
						currentSegment = ConstantAsia.timeAsia3_2[currentSegment][3];
					}
					if (currentSegment == lastSegment) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					segmentStart = ConstantAsia.timeAsia3_2[currentSegment][0] - delayOffset;
					segmentEnd = ConstantAsia.timeAsia3_2[currentSegment][1] - delayOffset;
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showQuestion();
				break;
			case 2:
				int token = (Integer) msg.obj;
				if (videoView != null && playToken == token) {
					videoView.seekTo(segmentStart);
					startPlaybackLoop(token);
				}
				break;
			case 3:
				startActivity(new Intent(context, CountryPassOverActivity.class)
						.putExtra("level", 4).putExtra("countryIndex", 14));
				finish();
				break;
			case 8:
				playLayout.setVisibility(View.INVISIBLE);
				seekToSegment(ConstantAsia.timeAsia3_2[currentSegment][3]);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			exitLevel();
			return;
		} else if (view == replayButton) {
			playPrompt();
			return;
		}
		// 点击间隔限制(0.8秒)
		if (System.currentTimeMillis() - lastTapTime <= 800L || inputLocked) {
			return;
		}
		lastTapTime = System.currentTimeMillis();
		for (int i = 0; i < options.length; i++) {
			if (view == options[i]) {
				onOptionTapped(view, i);
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level3_2);
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		videoPlaying = false;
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
				videoView.seekTo(savedPosition);
				startPlaybackLoop(playToken);
			}
			sounds.resumeLoop();
		} catch (Exception e) {
		}
		resumeCount++;
	}

	private void releasePlayers() {
		videoPlaying = false;
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		sounds.release();
	}

	private void pausePlayers() {
		try {
			if (videoView != null)
				videoView.pause();
		} catch (Exception e) {
		}
		sounds.pause();
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}
}
