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
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 日本第 1 关：花瓣和篮子。第一块面板有 6 片花瓣，第二块有 4 个篮子，两块轮流出现，共四轮（花瓣、篮子、
 * 花瓣、篮子）。视频在第 3、9、29、35 段停下，上一轮点完了才往下放（见 LevelAsia5_0MessageHandler）。
 */
public class LevelAsia5_0Activity extends BaseActivity implements View.OnClickListener {
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	RelativeLayout firstPanel;// 花瓣面板
	RelativeLayout secondPanel;// 篮子面板
	private ImageView[] petals = new ImageView[6];
	private ImageView[] baskets = new ImageView[4];
	Button countLabel;// 花瓣计数

	private String videoPath, imagePath;
	private VideoBiz videoBiz, layoutBiz;

	private MediaPlayer voicePlayer = null;// 背景音乐播放器
	MediaPlayer effectPlayer = null;// 音效播放器

	boolean videoReady = false;
	boolean inputLocked = false;
	boolean eventPending = true;
	int startTime = 0, playToken = 0;
	private int endTime = 0;
	int currentStep = 0;
	private int lastStep = 39, delayOffset = 0;
	private int savedPosition = 0, resumeCount = 0;

	/**
	 * 点中的花瓣和篮子总数：0-5 第一轮花瓣，6-9 篮子，10-15 第二轮花瓣，16 起第二轮篮子。
	 */
	int tapCount = 0;
	int petalCount = 1;// 花瓣图片组：第一轮 1，第二轮 2

	private long lastTapTime = 0L;

	Handler handler = new LevelAsia5_0MessageHandler(this);

	private void initLevel() {
		context = this;
		// Layout tables are in 1280x720 units.
		scaleX = width / 1280F;
		scaleY = height / 720F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level5_0.mp4/";
		imagePath = ConstantEp.path_reading03 + "images/";
		currentStep = 0;
		startTime = ConstantAsia.timeAsia5_0[currentStep][0];
		endTime = ConstantAsia.timeAsia5_0[currentStep][1];
		playToken = 0;
		resumeCount = 0;
		delayOffset = Tools.delayTime();
		lastStep = ConstantAsia.timeAsia5_0.length - 1;
		CommonUtil.downLoadCountryRes(context, commonPath, 3, 0);
	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		firstPanel = (RelativeLayout) findViewById(R.id.panelSlot1);
		secondPanel = (RelativeLayout) findViewById(R.id.panelSlot2);
		countLabel = (Button) findViewById(R.id.level_progress);
		int[] petalIds = { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5 };
		int[] basketIds = { R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4 };
		for (int i = 0; i < petals.length; i++) {
			petals[i] = (ImageView) findViewById(petalIds[i]);
			petals[i].setOnClickListener(this);
			layoutBiz.setViewPositionNoSuoxiao(petals[i], i, ItemPosition.levelPositions, scaleX, scaleY);
		}
		for (int i = 0; i < baskets.length; i++) {
			baskets[i] = (ImageView) findViewById(basketIds[i]);
			baskets[i].setOnClickListener(this);
			// 篮子排在中间一行
			layoutBiz.setViewPositionNoSuoxiao(baskets[i], i + 7, ItemPosition.levelPositions, scaleX, scaleY);
			baskets[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_japan_basket"));
		}
		layoutBiz.setViewPositionNoSuoxiao(countLabel, 34, ItemPosition.buttonPositions, scaleX, scaleY);
		countLabel.setText("0 / 6");
		showItems();

		playVoice("asia_level5_0_0");
		playEffect("asia_level5_0_1");
		handleSegment(this, playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * 花瓣和篮子全部重新显示，花瓣用 petalCount 那一组图片。
	 */
	private void showItems() {
		for (int i = 0; i < petals.length; i++) {
			petals[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"iv_japan_petal_" + petalCount));
			petals[i].setVisibility(View.VISIBLE);
		}
		for (ImageView basket : baskets) {
			basket.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 上一轮点完：摆好下一轮的花瓣和篮子，视频接着往下放。
	 */
	final void advance() {
		showItems();
		seekToSegment(ConstantAsia.timeAsia5_0[currentStep][3]);
	}

	private boolean petalRound() {
		return tapCount < 6 || (tapCount >= 10 && tapCount < 16);
	}

	private boolean basketRound() {
		return (tapCount >= 6 && tapCount < 10) || (tapCount >= 16 && tapCount < 20);
	}

	private void onPetalTapped(View view) {
		if (!petalRound() || firstPanel.getVisibility() != View.VISIBLE) {
			return;
		}
		inputLocked = true;
		view.setVisibility(View.INVISIBLE);
		tapCount++;
		// 第一轮从 0 数，第二轮从 10 数，例如 tapCount 13 显示 "3 / 6"。
		int picked = tapCount < 10 ? tapCount : tapCount - 10;
		countLabel.setText(picked + " / 6");
		MediaCommon.playFuxiGood(context);
		// 六片都点完，半秒后收起花瓣面板
		if (picked == 6) {
			new Thread(new LevelAsia5_0DelayedMessageTask(this)).start();
		}
	}

	private void onBasketTapped(View view) {
		if (!basketRound() || secondPanel.getVisibility() != View.VISIBLE) {
			return;
		}
		inputLocked = true;
		CommonAnimation.flopAnimation(context, view);
		view.setVisibility(View.INVISIBLE);
		tapCount++;
		MediaCommon.playFuxiGood(context);
		if (tapCount == 10 || tapCount == 20) {
			secondPanel.setVisibility(View.GONE);
		}
	}

	final void seekToSegment(int step) {
		try {
			videoReady = false;
			// Raising the token makes any running polling loop exit; only the loop started below
			// acts on the new segment.
			playToken++;
			startTime = ConstantAsia.timeAsia5_0[step][0] - delayOffset;
			endTime = ConstantAsia.timeAsia5_0[step][1] - delayOffset;
			videoView.seekTo(ConstantAsia.timeAsia5_0[step][0] - delayOffset);
			eventPending = true;
			currentStep = step;
			handleSegment(this, playToken);
			videoReady = true;
		} catch (Exception e) {
		}
	}

	// 供同包的辅助类调用
	static void handleSegment(LevelAsia5_0Activity activity, int token) {
		new Thread(new LevelAsia5_0CirclePlayTask(activity, token)).start();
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
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				Thread.sleep(150L);
				if (token == playToken && videoReady && videoView != null) {
					position = videoView.getCurrentPosition();
					if (ConstantAsia.timeAsia5_0[currentStep][4] == 1 && eventPending) {
						eventPending = false;
						handler.sendMessage(handler.obtainMessage(0, currentStep));
					}
					if (position < endTime) {
						continue;
					}
				}
			} catch (Exception e) {
				if (position < endTime) {
					continue;
				}
			}
			try {
				if (videoView.isPlaying() && token == playToken) {
					if (ConstantAsia.timeAsia5_0[currentStep][4] == 0) {
						currentStep = ConstantAsia.timeAsia5_0[currentStep][3];
					}
					if (currentStep == lastStep) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					startTime = ConstantAsia.timeAsia5_0[currentStep][0] - delayOffset;
					endTime = ConstantAsia.timeAsia5_0[currentStep][1] - delayOffset;
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	/**
	 * 背景音乐，name 是 reading03 下的声音名（不带 .mp3），循环播放；换一首时先放掉前一首。
	 */
	public void playVoice(String name) {
		try {
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(ConstantEp.path_reading03 + name + ".mp3");
			voicePlayer.setLooping(true);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer.setOnCompletionListener(new LevelAsia5_0IdleCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 音效，name 是 reading03 下的声音名（不带 .mp3）。同一时间只放一个音效。
	 */
	public void playEffect(String name) {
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
			effectPlayer.setDataSource(ConstantEp.path_reading03 + name + ".mp3");
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new LevelAsia5_0ReleaseCompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelAsia5_0ReleaseErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releasePlayers() {
		videoReady = false;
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
			if (videoView != null)
				videoView.pause();
			if (voicePlayer != null)
				voicePlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();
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
		// 点击间隔限制(0.8秒)；点中一样后要等这一段放完才能再点
		if (System.currentTimeMillis() - lastTapTime <= 800L || inputLocked) {
			return;
		}
		lastTapTime = System.currentTimeMillis();
		for (ImageView petal : petals) {
			if (view == petal) {
				onPetalTapped(view);
				return;
			}
		}
		for (ImageView basket : baskets) {
			if (view == basket) {
				onBasketTapped(view);
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level5_0);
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
			if (voicePlayer != null && !voicePlayer.isPlaying())
				voicePlayer.start();
		} catch (Exception e) {
		}
		resumeCount++;
	}
}
