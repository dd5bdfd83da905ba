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
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 日本第 2 关：听单词选图。每轮左右两张图，读一个单词，点对的那张。两组各 8 轮：第一组在第 5 段出题，
 * 第二组在第 14 段出题；答对后放第 6（15）段再回到出题段，八轮后由第 7 段接过场，十六轮后由第 16 段接结尾。
 */
public class LevelAsia5_1Activity extends BaseActivity implements View.OnClickListener {
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	RelativeLayout panelView;// 出题面板
	private ImageView optionLeft, optionRight;
	ImageView shouLeft, shouRight;// 左右两只提示的手
	Button progressLabel;

	private String videoPath, imagePath;
	private VideoBiz videoBiz, layoutBiz;

	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	MediaPlayer effectPlayer = null;// 音效播放器，放完接读单词（见 LevelAsia5_1ReadingCompletionListener）
	private MediaPlayer voicePlayer = null;// 单词播放器

	boolean videoReady = false;
	boolean inputLocked = false;
	boolean eventPending = true;
	int segmentStart = 0, playToken = 0;
	private int segmentEnd = 0;
	int currentStage = 0;// 当前视频段
	private int lastStage = 19, delayOffset = 0;
	private int savedPosition = 0, resumeCount = 0;

	int roundCount = 0;// 已答对的轮数，0-7 第一组，8-15 第二组
	boolean roundPending = true;// 下一轮还没摆好
	private boolean answered = false;// 这一轮已答对，等下一轮
	boolean readingPending = false;// 这一组的第一个单词已读过
	private int rightSide = 0;// 0 左边对，1 右边对

	/**
	 * 两组单词，每组 8 个，按出题顺序排：asia5_1_1_word 到 asia5_1_16_word（reading03 下），图片是同号的
	 * iv_japan5_1_N。
	 */
	String[][] readingIds = new String[2][8];
	private int[][] wordNumbers = new int[2][8];

	private long lastTapTime = 0L;

	Handler handler = new LevelAsia5_1MessageHandler(this);

	private void initLevel() {
		context = this;
		// Layout tables are in 1280x720 units.
		scaleX = width / 1280F;
		scaleY = height / 720F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level5_1.mp4/";
		imagePath = ConstantEp.path_reading03 + "images/";
		currentStage = 0;
		segmentStart = ConstantAsia.timeAsia5_1[currentStage][0];
		segmentEnd = ConstantAsia.timeAsia5_1[currentStage][1];
		playToken = 0;
		resumeCount = 0;
		delayOffset = Tools.delayTime();
		lastStage = ConstantAsia.timeAsia5_1.length - 1;
		// 每组的 8 个单词随机排出题顺序
		for (int block = 0; block < 2; block++) {
			int[] order = BaseCommon.getList(8);
			for (int i = 0; i < 8; i++) {
				wordNumbers[block][i] = block * 8 + order[i] + 1;
				readingIds[block][i] = "asia5_1_" + wordNumbers[block][i] + "_word";
			}
		}
	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		panelView = (RelativeLayout) findViewById(R.id.play_layout);
		optionLeft = (ImageView) findViewById(R.id.iv_select_1);
		optionRight = (ImageView) findViewById(R.id.iv_select_2);
		shouLeft = (ImageView) findViewById(R.id.panel_left);
		shouRight = (ImageView) findViewById(R.id.panel_right);
		progressLabel = (Button) findViewById(R.id.level_progress);
		optionLeft.setOnClickListener(this);
		optionRight.setOnClickListener(this);

		layoutBiz.setViewPositionNoSuoxiao(optionLeft, 7, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionRight, 10, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(shouLeft, 13, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(shouRight, 14, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressLabel, 34, ItemPosition.buttonPositions, scaleX, scaleY);
		progressLabel.setText("0 / 8");

		playLoopMusic(MediaCommon.getAsia5_1Mp3(0));
		playEffect(MediaCommon.getAsia5_1Mp3(1));
		handleSegment(this, playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * 摆好这一轮的两张图：对的一张随机放左或右，另一张是同组下一个单词的图。每组第一轮先放说明，说明放完才
	 * 读单词，并让两只手各动一下；其他轮直接读单词。
	 */
	final void prepareRound() {
		int block = roundCount / 8;
		int index = roundCount % 8;
		int answer = wordNumbers[block][index];
		int other = wordNumbers[block][(index + 1) % 8];
		answered = false;
		rightSide = BaseCommon.randData(2);
		optionLeft.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_japan5_1_" + (rightSide == 0 ? answer : other)));
		optionRight.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"iv_japan5_1_" + (rightSide == 0 ? other : answer)));
		optionLeft.setVisibility(View.VISIBLE);
		optionRight.setVisibility(View.VISIBLE);
		if (index == 0) {
			readingPending = false;
			playEffect(MediaCommon.getAsia5_1Mp3(2 + block));
			new Thread(new LevelAsia5_1ShouAnimationTask(this)).start();
		} else {
			playVoice(ConstantEp.path_reading03 + readingIds[block][index] + ".mp3");
		}
	}

	private void onOptionTapped(View view, int side) {
		if (inputLocked || answered) {
			return;
		}
		if (side == rightSide) {
			inputLocked = true;
			answered = true;
			MediaCommon.playFuxiGood(context);
			CommonAnimation.flopAnimation(context, view);
			progressLabel.setText((roundCount % 8 + 1) + " / 8");
			scheduleMessage(this, 1000L, 5);
		} else {
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, view);
		}
	}

	final void startSegment(int stage) {
		try {
			videoReady = false;
			// Raising the token makes any running polling loop exit; only the loop started below
			// acts on the new segment.
			playToken++;
			segmentStart = ConstantAsia.timeAsia5_1[stage][0] - delayOffset;
			segmentEnd = ConstantAsia.timeAsia5_1[stage][1] - delayOffset;
			videoView.seekTo(ConstantAsia.timeAsia5_1[stage][0] - delayOffset);
			eventPending = true;
			currentStage = stage;
			// 答后的这一段放完回到出题段时摆下一轮
			roundPending = true;
			handleSegment(this, playToken);
			videoReady = true;
		} catch (Exception e) {
		}
	}

	// 供同包的辅助类调用
	static void handleSegment(LevelAsia5_1Activity activity, int token) {
		new Thread(new LevelAsia5_1CirclePlayTask(activity, token)).start();
	}

	// 供同包的辅助类调用
	static void scheduleMessage(LevelAsia5_1Activity activity, long delayMillis, int what) {
		new Thread(new LevelAsia5_1DelayedMessageWhatTask(activity, delayMillis, what)).start();
	}

	/**
	 * 每 150 ms 看一次播放位置。第 4 列为 1 的段开始时发一次消息 0；段放完后，第 4 列为 0 的段接第 3 列的段，
	 * 再发消息 2 从头放（出题段就这样反复放）；到最后一段发消息 3。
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
				if (token == playToken && videoReady && videoView != null) {
					position = videoView.getCurrentPosition();
					if (ConstantAsia.timeAsia5_1[currentStage][4] == 1 && eventPending) {
						eventPending = false;
						handler.sendMessage(handler.obtainMessage(0, currentStage));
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
					if (ConstantAsia.timeAsia5_1[currentStage][4] == 0) {
						currentStage = ConstantAsia.timeAsia5_1[currentStage][3];
					}
					if (currentStage == lastStage) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					segmentStart = ConstantAsia.timeAsia5_1[currentStage][0] - delayOffset;
					segmentEnd = ConstantAsia.timeAsia5_1[currentStage][1] - delayOffset;
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	public void playLoopMusic(String path) {
		try {
			loopPlayer = new MediaPlayer();
			loopPlayer.reset();
			loopPlayer.setDataSource(path);
			loopPlayer.setLooping(true);
			loopPlayer.prepare();
			loopPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同一时间只放一个音效；放完由 LevelAsia5_1ReadingCompletionListener 放掉，需要时接着读单词。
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
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelAsia5_1ReadingCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读单词，先放掉前一个。
	 */
	public void playVoice(String path) {
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releasePlayers() {
		videoReady = false;
		try {
			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void pausePlayers() {
		try {
			if (videoView != null)
				videoView.pause();
			if (loopPlayer != null)
				loopPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();
			if (voicePlayer != null)
				voicePlayer.pause();
		} catch (Exception e) {
		}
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
		// 点击间隔限制(0.8秒)
		if (System.currentTimeMillis() - lastTapTime <= 800L) {
			return;
		}
		lastTapTime = System.currentTimeMillis();
		if (view == optionLeft) {
			onOptionTapped(view, 0);
		} else if (view == optionRight) {
			onOptionTapped(view, 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level5_1);
		initLevel();
		bindViews();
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
				videoView.seekTo(savedPosition);
				handleSegment(this, playToken);
			}
			if (loopPlayer != null && !loopPlayer.isPlaying())
				loopPlayer.start();
		} catch (Exception e) {
		}
		resumeCount++;
	}
}
