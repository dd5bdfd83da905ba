/*
 * Runs four alternating rounds of tapping items over a segmented video: six petals on the first
 * panel, then four baskets on the second, then petals and baskets again. A single counter,
 * tapCount, tells which round is live; petal taps are accepted only in a petal range with the
 * first panel visible, basket taps only in a basket range with the second panel visible. Segment
 * polling, delayed messages and sound completion are handed to LevelAsia5_0MessageHandler and the
 * task and listener classes, and the fields they work with, such as tapCount, inputLocked and the
 * panels, are package-private. advance() redraws the items and moves the video on.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 日本第 1 关：花瓣和篮子。第一块面板有 6 片花瓣，第二块有 4 个篮子，两块轮流出现，共四轮（花瓣、篮子、
 * 花瓣、篮子）。视频在第 3、9、29、35 段停下，上一轮点完了才往下放（见 LevelAsia5_0MessageHandler）。
 */
public class LevelAsia5_0Activity extends AsiaSegmentLevelActivity {
	RelativeLayout firstPanel;// 花瓣面板
	RelativeLayout secondPanel;// 篮子面板
	private ImageView[] petals = new ImageView[6];
	private ImageView[] baskets = new ImageView[4];
	Button countLabel;// 花瓣计数

	private String imagePath;

	private MediaPlayer voicePlayer = null;// 背景音乐播放器
	MediaPlayer effectPlayer = null;// 音效播放器

	boolean inputLocked = false;
	/** 当前视频段和它的开始时间，LevelAsia5_0MessageHandler 按这两个名字读（同 currentStage、segmentStart） */
	int currentStep = 0, startTime = 0;

	/**
	 * 点中的花瓣和篮子总数：0-5 第一轮花瓣，6-9 篮子，10-15 第二轮花瓣，16 起第二轮篮子。
	 */
	int tapCount = 0;
	int petalCount = 1;// 花瓣图片组：第一轮 1，第二轮 2

	public LevelAsia5_0Activity() {
		super(R.layout.asia_level5_0, "asia_level5_0.mp4", ConstantAsia.timeAsia5_0);
	}

	@Override
	void initViews() {
		handler = new LevelAsia5_0MessageHandler(this);
		imagePath = ConstantEp.path_reading03 + "images/";
		CommonUtil.downLoadCountryRes(context, commonPath, 3, 0);

		firstPanel = (RelativeLayout) findViewById(R.id.panelSlot1);
		secondPanel = (RelativeLayout) findViewById(R.id.panelSlot2);
		countLabel = (Button) findViewById(R.id.level_progress);
		int[] petalIds = { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5 };
		int[] basketIds = { R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4 };
		for (int i = 0; i < petals.length; i++) {
			petals[i] = (ImageView) findViewById(petalIds[i]);
			petals[i].setOnClickListener(this);
			place(petals[i], i, ItemPosition.levelPositions);
		}
		for (int i = 0; i < baskets.length; i++) {
			baskets[i] = (ImageView) findViewById(basketIds[i]);
			baskets[i].setOnClickListener(this);
			// 篮子排在中间一行
			place(baskets[i], i + 7, ItemPosition.levelPositions);
			baskets[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_japan_basket"));
		}
		place(countLabel, 34, ItemPosition.buttonPositions);
		countLabel.setText("0 / 6");
		// Items are laid out once here; later rounds redraw them through advance().
		showItems();

		playVoice("asia_level5_0_0");
		playEffect("asia_level5_0_1");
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
		// Column 3 of the current timeAsia5_0 row is the segment that follows a finished round.
		seekToSegment(ConstantAsia.timeAsia5_0[currentStage][3]);
	}

	@Override
	void segmentChanged() {
		currentStep = currentStage;
		startTime = segmentStart;
	}

	private boolean petalRound() {
		// For example tapCount 12 is in the second petal round and 20 is in neither range, so
		// after twenty taps every item is ignored.
		return tapCount < 6 || (tapCount >= 10 && tapCount < 16);
	}

	private boolean basketRound() {
		return (tapCount >= 6 && tapCount < 10) || (tapCount >= 16 && tapCount < 20);
	}

	private void onPetalTapped(View view) {
		if (!petalRound() || firstPanel.getVisibility() != View.VISIBLE) {
			return;
		}
		// Input stays locked after each accepted tap; tap() refuses everything until inputLocked
		// is cleared again.
		inputLocked = true;
		view.setVisibility(View.INVISIBLE);
		tapCount++;
		// 第一轮从 0 数，第二轮从 10 数，例如 tapCount 13 显示 "3 / 6"。
		int picked = tapCount < 10 ? tapCount : tapCount - 10;
		// The sixth petal of round two takes tapCount to 16, so picked is 6 and the label reads "6
		// / 6".
		countLabel.setText(picked + " / 6");
		MediaCommon.playFuxiGood(context);
		// 六片都点完，半秒后收起花瓣面板
		if (picked == 6) {
			// The delay runs on a new thread, so the tap handler returns at once.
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
		// tapCount 10 ends the first basket round and 20 the second; only then is the basket panel
		// hidden.
		if (tapCount == 10 || tapCount == 20) {
			secondPanel.setVisibility(View.GONE);
		}
	}

	// 供同包的辅助类调用
	static void handleSegment(LevelAsia5_0Activity activity, int token) {
		// Each call starts its own thread running LevelAsia5_0CirclePlayTask with the given token.
		new Thread(new LevelAsia5_0CirclePlayTask(activity, token)).start();
	}

	@Override
	void watchSegment(int token) {
		handleSegment(this, token);
	}

	/**
	 * 背景音乐，name 是 reading03 下的声音名（不带 .mp3），循环播放；换一首时先放掉前一首。
	 */
	public void playVoice(String name) {
		voicePlayer = replacePlayer(voicePlayer, ConstantEp.path_reading03 + name + ".mp3", true);
		voicePlayer.setOnCompletionListener(new LevelAsia5_0IdleCompletionListener(this));
	}

	/**
	 * 音效，name 是 reading03 下的声音名（不带 .mp3）。同一时间只放一个音效。
	 */
	public void playEffect(String name) {
		effectPlayer = replacePlayer(effectPlayer, ConstantEp.path_reading03 + name + ".mp3", false);
		effectPlayer.setOnCompletionListener(new LevelAsia5_0ReleaseCompletionListener(this));
		effectPlayer.setOnErrorListener(new LevelAsia5_0ReleaseErrorListener(this));
	}

	@Override
	void releaseSounds() {
		releaseAll(voicePlayer, effectPlayer);
		voicePlayer = null;
		effectPlayer = null;
	}

	@Override
	void pauseSounds() {
		pauseAll(voicePlayer, effectPlayer);
	}

	@Override
	void resumeSounds() {
		// Only the background loop restarts here; a paused effect stays paused.
		if (voicePlayer != null && !voicePlayer.isPlaying())
			voicePlayer.start();
	}

	@Override
	void tap(View view) {
		// 点击间隔限制(0.8秒)；点中一样后要等这一段放完才能再点
		if (inputLocked || tooSoon()) {
			return;
		}
		// Petals are matched before baskets; a view in neither array is ignored.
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
}
