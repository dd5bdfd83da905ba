package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 基础第 9 课（ad、an）：按 Constant.timeLevel09 分段播放，每个等待片段（一步）出 ad 和 an 两张卡，听了单词点对的
 * 一张就接着放。开头的一步出本课的图片（level09_19.png）并读 level09_0.mp3。倒数第二步出“下一步”，最后一步结束。
 */
public class Level9Activity extends BaseActivity implements View.OnClickListener {

	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	MyVideoView videoView;
	/** 读音 */
	MediaPlayer effectPlayer;
	/** 两张卡上的提示手 */
	ImageView firstHint, secondHint;
	private ImageView[] cards;
	private ImageView stepView;
	private ImageView nextButton;
	private String videoPath;
	private int[][] timeTable;
	private int delayTime = 0;

	/** 当前片段（时间表的行） */
	int playIndex = 0;
	int segmentStart = 0;
	private int segmentEnd = 0;
	boolean circlePlaying = false;
	boolean clickable = false;
	private boolean cuePending = true;
	private int answer = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	private boolean finished = false;

	Handler handler = new Level9Handler(this);

	private void initData() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = Constant.path_raz03 + ActivityBiz.basicLevelMp4(9) + "/";
		timeTable = Constant.timeLevel09;
		delayTime = Tools.delayTime();
		segmentStart = timeTable[0][0];
		segmentEnd = timeTable[0][1];
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.back_button);
		firstHint = (ImageView) findViewById(R.id.hint1);
		secondHint = (ImageView) findViewById(R.id.hint2);
		stepView = (ImageView) findViewById(R.id.iv_sentence);
		nextButton = (ImageView) findViewById(R.id.iv_next);
		cards = new ImageView[2];
		cards[0] = (ImageView) findViewById(R.id.option_1);
		cards[1] = (ImageView) findViewById(R.id.option_2);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setPosition(cards[0], 5);
		setPosition(cards[1], 7);
		setPosition(firstHint, 0);
		setPosition(secondHint, 2);
		setPosition(stepView, 9);
		setPosition(nextButton, 8);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		for (int i = 0; i < cards.length; i++) {
			cards[i].setOnClickListener(this);
			cards[i].setVisibility(View.GONE);
		}
		firstHint.setVisibility(View.GONE);
		secondHint.setVisibility(View.GONE);
		stepView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);

		watchPlayback(playIndex);
		videoBiz.playVideo(videoView, videoPath);
		videoView.setOnCompletionListener(new Level9NoOpCompletionListener(this));
	}

	private void setPosition(ImageView view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, ViewLayoutTables.lessonRects, scaleX, scaleY);
	}

	final void watchPlayback(int index) {
		new Thread(new Level9CirclePlayTask(this, index)).start();
	}

	private void seekToIndex(int index) {
		try {
			circlePlaying = false;
			segmentStart = timeTable[index][0] - delayTime;
			segmentEnd = timeTable[index][1] - delayTime;
			videoView.seekTo(segmentStart);
			cuePending = true;
			playIndex = index;
			watchPlayback(index);
			circlePlaying = true;
		} catch (Exception e) {
		}
	}

	final void stopAudio() {
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/** 出第 index 张图片（岛屿资源里的 level09_index.png） */
	final void setStepImage(int index) {
		stepView.setImageBitmap(BitmapFactory.decodeFile(Constant.path_raz03 + "level09_" + index + ".png"));
		stepView.setVisibility(View.VISIBLE);
	}

	/** 第 step 步：倒数第二步出“下一步”，最后一步结束，其余出 ad、an 两张卡 */
	final void showStep(int step) {
		int last = timeTable.length - 1;
		if (step >= last) {
			handler.sendMessage(handler.obtainMessage(4));
		} else if (step >= last - 4) {
			handler.sendMessage(handler.obtainMessage(3));
		} else {
			answer = (step / 4) % cards.length;
			for (int i = 0; i < cards.length; i++) {
				cards[i].setVisibility(View.VISIBLE);
			}
			firstHint.setVisibility(View.VISIBLE);
			secondHint.setVisibility(View.VISIBLE);
		}
	}

	final void updateButtons() {
		clickable = true;
	}

	final void playMp3(String path) {
		effectPlayer = MediaPlayerBiz.playSoundMusic(path, effectPlayer);
		if (effectPlayer != null) {
			effectPlayer.setOnCompletionListener(new Level9ReleaseCompletionListener(this));
		}
	}

	final void showNext() {
		nextButton.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(nextButton);
	}

	/** 最后一步：这一课结束 */
	final void showEnd() {
		if (finished) {
			return;
		}
		finished = true;
		releasePlayers();
		startActivity(new Intent(context, SuccessActivity.class).putExtra("level", 9));
		finish();
	}

	/** 在片段中循环检测播放位置 */
	final void setCirclePlay(int index) {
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
				Thread.sleep(50);
				if (index != playIndex || !circlePlaying || videoView == null) {
					break;
				}
				position = videoView.getCurrentPosition();
				if (timeTable[playIndex][4] == 1 && cuePending) {
					cuePending = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(playIndex)));
				}
			} catch (Exception e) {
			}
			if (position >= segmentEnd) {
				break;
			}
		}
		try {
			if (videoView.isPlaying() && index == playIndex) {
				if (timeTable[playIndex][4] == 0) {
					playIndex = timeTable[playIndex][3];
				}
				segmentStart = timeTable[playIndex][0] - delayTime;
				segmentEnd = timeTable[playIndex][1] - delayTime;
				handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(playIndex)));
			}
		} catch (Exception e) {
		}
	}

	private void releasePlayers() {
		circlePlaying = false;
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		stopAudio();
	}

	private void goNext() {
		for (int i = 0; i < cards.length; i++) {
			cards[i].setVisibility(View.GONE);
		}
		stepView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(nextButton);
		seekToIndex(timeTable[playIndex][3]);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			releasePlayers();
			finish();
		} else if (v == nextButton) {
			goNext();
		} else if (clickable) {
			for (int i = 0; i < cards.length; i++) {
				if (v == cards[i]) {
					if (i == answer) {
						clickable = false;
						MediaCommon.playAnswerGood(context);
						goNext();
					} else {
						MediaCommon.playAnswerError(context);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_09);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		circlePlaying = false;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayers();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
				videoView.pause();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		if (resumeCount > 0 && videoView != null) {
			videoView.start();
			videoView.seekTo(savedPosition);
			watchPlayback(playIndex);
		}
		resumeCount++;
	}
}
