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
 * 印度第 2 关：九张卡片里找读到的那种。视频停在等点击的段时摆出九张卡片，找对三次后放下一段，再停到下一个
 * 等点击的段；三轮共找对九次后放到最后一段，进入过关画面。
 */
public class LevelAsia3_1Activity extends BaseActivity implements View.OnClickListener {
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	private ImageView replayButton;// 重播提示
	private ImageView hintImage;
	private Button scoreButton;
	private ImageView[] options = new ImageView[9];

	private String videoPath;
	private VideoBiz videoBiz, layoutBiz;
	private final IndiaLevelSounds sounds = new IndiaLevelSounds();

	private boolean answering = true;// 一次只判一个答案；到等点击的段才放开
	private boolean segmentActive = false;
	private boolean pendingNotify = true;
	private int segmentStart = 0, segmentEnd = 0;
	private int playToken = 0;
	private int segmentIndex = 0;
	private int lastIndex = 12, timeOffset = 0;
	private int levelId = 3, targetIndex = 0, stageCount = 0;
	private int correctCount = 0, totalCount = 9;
	private int savedPosition = 0, resumeCount = 0;
	private long lastClickTime = 0;

	private void initState() {
		context = this;
		// 1280x720 is the layout's design size.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level3_1.mp4/";
		segmentIndex = 0;
		segmentStart = ConstantAsia.timeAsia3_1[segmentIndex][0];
		segmentEnd = ConstantAsia.timeAsia3_1[segmentIndex][1];
		playToken = 0;
		resumeCount = 0;
		timeOffset = Tools.delayTime();
		lastIndex = ConstantAsia.timeAsia3_1.length - 1;
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		hintImage = (ImageView) findViewById(R.id.level_count);
		scoreButton = (Button) findViewById(R.id.level_progress);
		scoreButton.setText("0/" + totalCount);
		int[] optionIds = { R.id.img_card0, R.id.img_card1, R.id.img_card2, R.id.img_card3, R.id.img_card4,
				R.id.img_card5, R.id.img_card6, R.id.img_card7, R.id.img_card8 };
		for (int i = 0; i < options.length; i++) {
			options[i] = (ImageView) findViewById(optionIds[i]);
			options[i].setOnClickListener(this);
			layoutBiz.setViewPositionNoSuoxiao(options[i], i, ItemPosition.optionRects, scaleX, scaleY);
		}
		replayButton.setOnClickListener(this);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 33, ItemPosition.controlRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(hintImage, 9, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 34, ItemPosition.controlRects, scaleX, scaleY);

		sounds.playLoop(MediaCommon.getAsia3_1Mp3(0));
		sounds.playEffect(MediaCommon.getAsia3_1Mp3(1));
		startSegmentThread(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * 摆出这一轮的九张卡片；答案卡随已出过的轮数换图。
	 */
	private void showOptions() {
		targetIndex = BaseCommon.randData(6);
		for (int i = 0; i < options.length; i++) {
			options[i].setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, i, stageCount));
			options[i].setVisibility(View.VISIBLE);
		}
		replayButton.setVisibility(View.VISIBLE);
		hintImage.setVisibility(View.VISIBLE);
		scoreButton.setVisibility(View.VISIBLE);
		stageCount++;
		answering = false;
		playStageAudio();
	}

	private void hideOptions() {
		for (ImageView option : options) {
			option.setVisibility(View.INVISIBLE);
		}
		replayButton.setVisibility(View.INVISIBLE);
	}

	private void playStageAudio() {
		sounds.playEffect(MediaCommon.getAsia3_1Mp3(2));
	}

	private void checkAnswer(View view, int selected) {
		if (ItemPosition.isMatch(levelId, targetIndex, selected)) {
			EventTracker.logEventWithValue(context, "AnswerCorrect", "India2");
			correctCount++;
			scoreButton.setText(correctCount + "/" + totalCount);
			CommonAnimation.flopAnimation(context, view);
			// 1 秒后表扬并放开下一次答题
			delayMessage(4, 1000L);
			// 每找对三次收起卡片，半秒后放下一段
			if (correctCount % 3 == 0) {
				hideOptions();
				delayMessage(8, 500L);
			}
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "India2");
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, view);
			answering = false;
		}
	}

	private void delayMessage(final int what, final long delay) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					handler.sendMessage(handler.obtainMessage(what));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 跳到指定段落并重新启动分段播放线程
	private void seekToSegment(int index) {
		try {
			segmentActive = false;
			playToken++;
			segmentStart = ConstantAsia.timeAsia3_1[index][0] - timeOffset;
			segmentEnd = ConstantAsia.timeAsia3_1[index][1] - timeOffset;
			videoView.seekTo(ConstantAsia.timeAsia3_1[index][0] - timeOffset);
			pendingNotify = true;
			segmentIndex = index;
			startSegmentThread(playToken);
			segmentActive = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 监测影片播放进度：第 4 列为 1 的段开始时发一次消息 0；段放完后，第 4 列为 0 的段接第 3 列的段，再发消息
	 * 2 从头放；到最后一段发消息 3。
	 */
	final void setCirclePlay(int token) {
		int position = 0;
		try {
			if (videoView == null)
				return;
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(150);
				if (token == playToken && segmentActive && videoView != null) {
					position = videoView.getCurrentPosition();
					if (ConstantAsia.timeAsia3_1[segmentIndex][4] == 1 && pendingNotify) {
						pendingNotify = false;
						handler.sendMessage(handler.obtainMessage(0, segmentIndex));
					}
					if (position < segmentEnd)
						continue;
				}
			} catch (Exception e) {
				if (position < segmentEnd)
					continue;
			}
			try {
				if (videoView.isPlaying() && token == playToken) {
					if (ConstantAsia.timeAsia3_1[segmentIndex][4] == 0) {
						segmentIndex = ConstantAsia.timeAsia3_1[segmentIndex][3];
					}
					if (segmentIndex == lastIndex) {
						handler.sendMessage(handler.obtainMessage(3)); //关卡结束
						break;
					}
					segmentStart = ConstantAsia.timeAsia3_1[segmentIndex][0] - timeOffset;
					segmentEnd = ConstantAsia.timeAsia3_1[segmentIndex][1] - timeOffset;
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	private void startSegmentThread(final int token) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				segmentActive = true;
				setCirclePlay(token);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showOptions();
				break;
			case 2:
				int token = (Integer) msg.obj;
				if (videoView != null && playToken == token) {
					videoView.seekTo(segmentStart);
					startSegmentThread(token);
				}
				break;
			case 3:
				startActivity(new Intent(context, CountryPassOverActivity.class)
						.putExtra("level", 2).putExtra("countryIndex", 14));
				finish();
				break;
			case 4:
				MediaCommon.playFuxiGood(context);
				answering = false;
				break;
			case 8:
				seekToSegment(ConstantAsia.timeAsia3_1[segmentIndex][3]);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitLevel();
			return;
		} else if (v == replayButton) {
			playStageAudio();
			return;
		}
		// 点击间隔限制(0.8秒)
		if (System.currentTimeMillis() - lastClickTime <= 800) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		if (answering) {
			return;
		}
		for (int i = 0; i < options.length; i++) {
			if (v == options[i]) {
				answering = true;
				checkAnswer(v, i);
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level3_1);
		initState();
		initViews();
	}

	@Override
	protected void onDestroy() {
		segmentActive = false;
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
				startSegmentThread(playToken);
			}
			sounds.resumeLoop();
		} catch (Exception e) {
		}
		resumeCount++;
	}

	private void releasePlayers() {
		segmentActive = false;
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
