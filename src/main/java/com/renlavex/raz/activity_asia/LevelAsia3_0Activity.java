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
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 印度第 1 关：翻卡片。视频按 ConstantAsia.timeAsia3_0 分段播放，停在等点击的段时摆出 6 张卡片，每翻一张
 * 放它那一段（第 3 列），再停到下一个等点击的段；6 张翻完放到最后一段，进入过关画面。
 */
public class LevelAsia3_0Activity extends BaseActivity implements View.OnClickListener {
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	private ImageView replayButton;// 重播提示
	private ImageView handHint;// 手势提示
	private ImageView countIcon;
	private Button countButton;
	private RelativeLayout cardLayout;// 卡片布局
	private ImageView[] cards = new ImageView[6];

	private String videoPath;
	private VideoBiz videoBiz, layoutBiz;
	private final IndiaLevelSounds sounds = new IndiaLevelSounds();

	private boolean inputLocked = true;// 点一张后锁定，到下一个等点击的段再放开
	private boolean stepReady = false;
	private boolean cuePending = true;
	private int startTime = 0, endTime = 0;
	private int playToken = 0;
	private int currentStep = 0;
	private int lastStep = 25, delayOffset = 0;
	private int flippedCount = 0;// 已翻卡片数目
	private int totalCount = 6;// 卡片总数
	private int savedPosition = 0, resumeCount = 0;
	private long lastClickTime = 0;

	private void initLevel() {
		context = this;
		// Layout positions are authored for 1280x720.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level3_0.mp4/";
		currentStep = 0;
		startTime = ConstantAsia.timeAsia3_0[currentStep][0];
		endTime = ConstantAsia.timeAsia3_0[currentStep][1];
		playToken = 0;
		resumeCount = 0;
		delayOffset = Tools.delayTime();
		lastStep = ConstantAsia.timeAsia3_0.length - 1;
		CommonUtil.downLoadCountryRes(context, commonPath, 2, 3); // 下载下一个国家的资源
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		cardLayout = (RelativeLayout) findViewById(R.id.play_layout);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		handHint = (ImageView) findViewById(R.id.level_hand_hint_id);
		countIcon = (ImageView) findViewById(R.id.level_count);
		countButton = (Button) findViewById(R.id.level_progress);
		countButton.setText("0/" + totalCount);
		int[] cardIds = { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5 };
		for (int i = 0; i < cards.length; i++) {
			cards[i] = (ImageView) findViewById(cardIds[i]);
			cards[i].setOnClickListener(this);
			layoutBiz.setViewPositionNoSuoxiao(cards[i], i + 6, ItemPosition.levelPositions, scaleX, scaleY);
			cards[i].setBackgroundResource(ItemPosition.getItemBackground(context, 0, i));
		}
		replayButton.setOnClickListener(this);
		handHint.setOnClickListener(this);
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 11, ItemPosition.buttonPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(countIcon, 12, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(countButton, 13, ItemPosition.levelPositions, scaleX, scaleY);

		sounds.playLoop(MediaCommon.getAsia3_0Mp3(0));
		sounds.playEffect(MediaCommon.getAsia3_0Mp3(1));
		startCueThread(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * 到了等点击的段：摆出卡片，第一次还显示手势提示。
	 */
	private void showCards() {
		inputLocked = false;
		if (flippedCount >= totalCount) {
			return;
		}
		cardLayout.setVisibility(View.VISIBLE);
		if (flippedCount == 0) {
			layoutBiz.setViewPositionNoSuoxiao(handHint, 6, ItemPosition.levelPositions, scaleX, scaleY);
			handHint.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(handHint);
		}
	}

	private void hideHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	private void onCardFlipped(View card) {
		inputLocked = true;
		flippedCount++;
		countButton.setText(flippedCount + "/" + totalCount);
		CommonAnimation.flopAnimation(context, card);
		card.setVisibility(View.INVISIBLE);
		hideHint();
		playPrompt();
		if (flippedCount >= totalCount) {
			cardLayout.setVisibility(View.INVISIBLE);
		}
		// Column 3 of the current row holds the step that follows a tap.
		seekToStep(ConstantAsia.timeAsia3_0[currentStep][3]);
	}

	private void playPrompt() {
		sounds.playEffect(MediaCommon.getAsia3_0Mp3(2));
	}

	private void seekToStep(int step) {
		try {
			// Clearing stepReady and bumping playToken first keeps any running watcher from acting
			// on half-updated times.
			stepReady = false;
			playToken++;
			startTime = ConstantAsia.timeAsia3_0[step][0] - delayOffset;
			endTime = ConstantAsia.timeAsia3_0[step][1] - delayOffset;
			videoView.seekTo(ConstantAsia.timeAsia3_0[step][0] - delayOffset);
			cuePending = true;
			currentStep = step;
			startCueThread(playToken);
			stepReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 监测影片播放进度：第 4 列为 1 的段开始时发一次消息 0；段放完后，第 4 列为 0 的段接第 3 列的段，再发消息
	 * 2 从头放（等点击的段就这样反复放）；到最后一段发消息 3。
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
				if (token == playToken && stepReady && videoView != null) {
					position = videoView.getCurrentPosition();
					if (ConstantAsia.timeAsia3_0[currentStep][4] == 1 && cuePending) {
						cuePending = false;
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
					if (ConstantAsia.timeAsia3_0[currentStep][4] == 0) {
						currentStep = ConstantAsia.timeAsia3_0[currentStep][3];
					}
					if (currentStep == lastStep) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					startTime = ConstantAsia.timeAsia3_0[currentStep][0] - delayOffset;
					endTime = ConstantAsia.timeAsia3_0[currentStep][1] - delayOffset;
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	private void startCueThread(final int token) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				stepReady = true;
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
				// 到达等点击的段，摆出卡片
				showCards();
				break;
			case 2:
				// A stale token, one that no longer equals playToken, is dropped without seeking.
				int token = (Integer) msg.obj;
				if (videoView != null && playToken == token) {
					videoView.seekTo(startTime);
					startCueThread(token);
				}
				break;
			case 3:
				startActivity(new Intent(context, CountryPassOverActivity.class)
						.putExtra("level", 1).putExtra("countryIndex", 14));
				finish();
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
			playPrompt();
			return;
		}
		// 防止快速连续点击
		if (System.currentTimeMillis() - lastClickTime <= 800 || inputLocked) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		// 手势提示在第一张卡片上，点它就是翻第一张
		if (v == handHint) {
			onCardFlipped(cards[0]);
			return;
		}
		for (ImageView card : cards) {
			if (v == card) {
				onCardFlipped(card);
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asia_level3_0);
		initLevel();
		initViews();
	}

	@Override
	protected void onDestroy() {
		stepReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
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
				startCueThread(playToken);
			}
			sounds.resumeLoop();
		} catch (Exception e) {
		}
		resumeCount++;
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

	private void releasePlayers() {
		stepReady = false;
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
		sounds.release();
	}
}
