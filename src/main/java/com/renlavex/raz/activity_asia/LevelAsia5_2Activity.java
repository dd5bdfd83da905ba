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
 * 日本第 3 关：按读到的顺序点卡片。视频在第 3 段出题，一轮摆出几张卡片，逐张读名字，点中读到的那张；
 * 一轮点完放第 4 段再回到第 3 段，最后一轮后从第 5 段放结尾。只有一张卡片的一轮不用点，摆出来就算完。
 */
public class LevelAsia5_2Activity extends BaseActivity implements View.OnClickListener {
	/** 每轮的卡片数 */
	private static final int[] ROUND_SIZES = { 3, 3, 1 };
	/** 结尾从这一段开始 */
	private static final int END_SEGMENT = 5;

	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	private ImageView replayButton;// 重播名字
	RelativeLayout panelView;// 卡片面板
	private ImageView[] cards = new ImageView[3];
	Button progressLabel;

	private String videoPath, imagePath;
	private VideoBiz videoBiz, layoutBiz;

	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	MediaPlayer musicPlayer = null;// 读卡片名字，放完即放掉

	boolean videoReady = false;
	boolean inputLocked = false;
	boolean eventPending = true;
	int segmentStart = 0, playToken = 0;
	private int segmentEnd = 0;
	int currentStage = 0;// 当前视频段
	private int lastStage = 7, delayOffset = 0;
	private int savedPosition = 0, resumeCount = 0;

	boolean pendingRound = true;// 下一轮还没摆好
	private int roundIndex = 0;
	int choiceCount = 0;// 这一轮的卡片数
	int choiceIndex = 0;// 这一轮已点中几张，也是正在读的第几张
	private int[] order;// 这一轮读卡片的顺序

	private long lastTapTime = 0L;

	Handler handler = new LevelAsia5_2MessageHandler(this);

	private void initLevel() {
		context = this;
		// Layout tables are in 1280x720 units.
		scaleX = width / 1280F;
		scaleY = height / 720F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level5_2.mp4/";
		imagePath = ConstantEp.path_reading03 + "images/";
		currentStage = 0;
		segmentStart = ConstantAsia.timeAsia5_2[currentStage][0];
		segmentEnd = ConstantAsia.timeAsia5_2[currentStage][1];
		playToken = 0;
		resumeCount = 0;
		delayOffset = Tools.delayTime();
		lastStage = ConstantAsia.timeAsia5_2.length - 1;
	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		panelView = (RelativeLayout) findViewById(R.id.play_layout);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		progressLabel = (Button) findViewById(R.id.level_progress);
		int[] cardIds = { R.id.level_1, R.id.level_2, R.id.level_3 };
		for (int i = 0; i < cards.length; i++) {
			cards[i] = (ImageView) findViewById(cardIds[i]);
			cards[i].setOnClickListener(this);
			layoutBiz.setViewPositionNoSuoxiao(cards[i], i + 7, ItemPosition.levelPositions, scaleX, scaleY);
		}
		replayButton.setOnClickListener(this);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 33, ItemPosition.buttonPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressLabel, 34, ItemPosition.buttonPositions, scaleX, scaleY);

		playLoopMusic(MediaCommon.getAsia5_2Mp3(0));
		playMusic(MediaCommon.getAsia5_2Mp3(1));
		handleSegment(this, playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * 摆出这一轮的卡片（图片 iv_japan5_2_轮_张），随机定读的顺序，读第一张。
	 */
	final void prepareRound() {
		choiceCount = ROUND_SIZES[roundIndex];
		choiceIndex = 0;
		order = BaseCommon.getList(choiceCount);
		for (int i = 0; i < cards.length; i++) {
			if (i < choiceCount) {
				cards[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
						"iv_japan5_2_" + (roundIndex + 1) + "_" + (i + 1)));
				cards[i].setVisibility(View.VISIBLE);
			} else {
				cards[i].setVisibility(View.INVISIBLE);
			}
		}
		playCardName();
	}

	/**
	 * 读正在找的那张卡片的名字（reading03 下的 asia5_2_轮_张_word）。
	 */
	private void playCardName() {
		if (choiceIndex < choiceCount) {
			playMusic(ConstantEp.path_reading03 + "asia5_2_" + (roundIndex + 1) + "_"
					+ (order[choiceIndex] + 1) + "_word.mp3");
		}
	}

	/**
	 * 一轮完了：收起面板；还有下一轮就放第 4 段回到出题段，否则放结尾。
	 */
	final void finishRound() {
		panelView.setVisibility(View.GONE);
		MediaCommon.playFuxiGood(context);
		roundIndex++;
		if (roundIndex < ROUND_SIZES.length) {
			pendingRound = true;
			seekToSegment(ConstantAsia.timeAsia5_2[currentStage][3]);
		} else {
			seekToSegment(END_SEGMENT);
		}
	}

	private void onCardTapped(View view, int card) {
		if (inputLocked || pendingRound || choiceIndex >= choiceCount) {
			return;
		}
		if (card == order[choiceIndex]) {
			inputLocked = true;
			CommonAnimation.flopAnimation(context, view);
			view.setVisibility(View.INVISIBLE);
			choiceIndex++;
			progressLabel.setText(choiceIndex + " / 3");
			if (choiceIndex == choiceCount) {
				finishRound();
			} else {
				playCardName();
			}
		} else {
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, view);
		}
	}

	final void seekToSegment(int stage) {
		try {
			videoReady = false;
			// Raising the token makes any running polling loop exit; only the loop started below
			// acts on the new segment.
			playToken++;
			segmentStart = ConstantAsia.timeAsia5_2[stage][0] - delayOffset;
			segmentEnd = ConstantAsia.timeAsia5_2[stage][1] - delayOffset;
			videoView.seekTo(ConstantAsia.timeAsia5_2[stage][0] - delayOffset);
			eventPending = true;
			currentStage = stage;
			handleSegment(this, playToken);
			videoReady = true;
		} catch (Exception e) {
		}
	}

	// 供同包的辅助类调用
	static void handleSegment(LevelAsia5_2Activity activity, int token) {
		new Thread(new LevelAsia5_2CirclePlayTask(activity, token)).start();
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
					if (ConstantAsia.timeAsia5_2[currentStage][4] == 1 && eventPending) {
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
					if (ConstantAsia.timeAsia5_2[currentStage][4] == 0) {
						currentStage = ConstantAsia.timeAsia5_2[currentStage][3];
					}
					if (currentStage == lastStage) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					segmentStart = ConstantAsia.timeAsia5_2[currentStage][0] - delayOffset;
					segmentEnd = ConstantAsia.timeAsia5_2[currentStage][1] - delayOffset;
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
			loopPlayer.setOnCompletionListener(new LevelAsia5_2IdleCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 放一段声音，先放掉前一段；放完或出错时由 ReleaseAsiaMusicOnCompletion/OnError 放掉。
	 */
	public void playMusic(String path) {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(path);
			musicPlayer.setLooping(false);
			musicPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			musicPlayer.start();
			musicPlayer.setOnCompletionListener(new ReleaseAsiaMusicOnCompletion(this));
			musicPlayer.setOnErrorListener(new ReleaseAsiaMusicOnError(this));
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
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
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
			if (musicPlayer != null)
				musicPlayer.pause();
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
		} else if (view == replayButton) {
			playCardName();
			return;
		}
		// 点击间隔限制(0.8秒)
		if (System.currentTimeMillis() - lastTapTime <= 800L) {
			return;
		}
		lastTapTime = System.currentTimeMillis();
		for (int i = 0; i < cards.length; i++) {
			if (view == cards[i]) {
				onCardTapped(view, i);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level5_2);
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
