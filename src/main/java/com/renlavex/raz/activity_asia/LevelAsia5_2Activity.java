/*
 * Runs three rounds of ordered card taps over a segmented video, with 3, 3 and 1 cards.
 * prepareRound shows the round's cards, draws a random order and reads the first name; each
 * correct tap hides that card and reads the next name, and the last one calls finishRound, which
 * either flags a pending round and seeks to column 3 of the current timeAsia5_2 row or, after the
 * third round, seeks to END_SEGMENT. pendingRound and inputLocked are package-private, and both
 * must be false for a tap to count.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 日本第 3 关：按读到的顺序点卡片。视频在第 3 段出题，一轮摆出几张卡片，逐张读名字，点中读到的那张；
 * 一轮点完放第 4 段再回到第 3 段，最后一轮后从第 5 段放结尾。只有一张卡片的一轮不用点，摆出来就算完。
 */
public class LevelAsia5_2Activity extends AsiaSegmentLevelActivity {
	/** 每轮的卡片数 */
	private static final int[] ROUND_SIZES = { 3, 3, 1 };
	/** 结尾从这一段开始 */
	private static final int END_SEGMENT = 5;

	private ImageView replayButton;// 重播名字
	RelativeLayout panelView;// 卡片面板
	private ImageView[] cards = new ImageView[3];
	Button progressLabel;

	private String imagePath;

	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	MediaPlayer musicPlayer = null;// 读卡片名字，放完即放掉

	boolean inputLocked = false;

	boolean pendingRound = true;// 下一轮还没摆好
	private int roundIndex = 0;
	int choiceCount = 0;// 这一轮的卡片数
	int choiceIndex = 0;// 这一轮已点中几张，也是正在读的第几张
	private int[] order;// 这一轮读卡片的顺序

	public LevelAsia5_2Activity() {
		super(R.layout.asia_level5_2, "asia_level5_2.mp4", ConstantAsia.timeAsia5_2);
	}

	@Override
	void initViews() {
		handler = new LevelAsia5_2MessageHandler(this);
		imagePath = ConstantEp.path_reading03 + "images/";
		panelView = (RelativeLayout) findViewById(R.id.play_layout);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		progressLabel = (Button) findViewById(R.id.level_progress);
		int[] cardIds = { R.id.level_1, R.id.level_2, R.id.level_3 };
		for (int i = 0; i < cards.length; i++) {
			cards[i] = (ImageView) findViewById(cardIds[i]);
			cards[i].setOnClickListener(this);
			place(cards[i], i + 7, ItemPosition.levelPositions);
		}
		replayButton.setOnClickListener(this);
		place(replayButton, 33, ItemPosition.buttonPositions);
		place(progressLabel, 34, ItemPosition.buttonPositions);

		loopPlayer = replacePlayer(loopPlayer, MediaCommon.getAsia5_2Mp3(0), true);
		loopPlayer.setOnCompletionListener(new LevelAsia5_2IdleCompletionListener(this));
		playMusic(MediaCommon.getAsia5_2Mp3(1));
	}

	/**
	 * 摆出这一轮的卡片（图片 iv_japan5_2_轮_张），随机定读的顺序，读第一张。
	 */
	final void prepareRound() {
		choiceCount = ROUND_SIZES[roundIndex];
		choiceIndex = 0;
		// For example order {2, 0, 1} in round 1 reads asia5_2_1_3_word first and only cards[2] is
		// accepted.
		order = BaseCommon.getList(choiceCount);
		for (int i = 0; i < cards.length; i++) {
			// Cards past choiceCount are hidden, so the one-card round shows only cards[0].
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
		// The guard keeps replay from indexing past order once every card in the round has been
		// found.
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
		// roundIndex 1 and 2 lead to another round; 3 equals ROUND_SIZES.length and goes to the
		// ending.
		if (roundIndex < ROUND_SIZES.length) {
			pendingRound = true;
			seekToSegment(ConstantAsia.timeAsia5_2[currentStage][3]);
		} else {
			// END_SEGMENT is passed as a segment number, not read from the table.
			seekToSegment(END_SEGMENT);
		}
	}

	private void onCardTapped(View view, int card) {
		// A tap counts only while the round is laid out, input is unlocked and cards remain to be
		// found.
		if (inputLocked || pendingRound || choiceIndex >= choiceCount) {
			return;
		}
		if (card == order[choiceIndex]) {
			inputLocked = true;
			CommonAnimation.flopAnimation(context, view);
			view.setVisibility(View.INVISIBLE);
			choiceIndex++;
			// The label always counts out of 3, so the one-card round shows "1 / 3".
			progressLabel.setText(choiceIndex + " / 3");
			if (choiceIndex == choiceCount) {
				finishRound();
			} else {
				playCardName();
			}
		} else {
			MediaCommon.playFuxiError(context);
			// A wrong card does not lock input or change choiceIndex, so the same name is still
			// the target.
			CommonAnimation.shakeAnimation(context, view);
		}
	}

	// 供同包的辅助类调用
	static void handleSegment(LevelAsia5_2Activity activity, int token) {
		new Thread(new LevelAsia5_2CirclePlayTask(activity, token)).start();
	}

	@Override
	void watchSegment(int token) {
		handleSegment(this, token);
	}

	/**
	 * 放一段声音，先放掉前一段；放完或出错时由 ReleaseAsiaMusicOnCompletion/OnError 放掉。
	 */
	public void playMusic(String path) {
		musicPlayer = replacePlayer(musicPlayer, path, false);
		musicPlayer.setOnCompletionListener(new ReleaseAsiaMusicOnCompletion(this));
		musicPlayer.setOnErrorListener(new ReleaseAsiaMusicOnError(this));
	}

	@Override
	void releaseSounds() {
		releaseAll(loopPlayer, musicPlayer);
		loopPlayer = null;
		musicPlayer = null;
	}

	@Override
	void pauseSounds() {
		pauseAll(loopPlayer, musicPlayer);
	}

	@Override
	void resumeSounds() {
		// Only the loop restarts; a paused name reading stays paused.
		if (loopPlayer != null && !loopPlayer.isPlaying())
			loopPlayer.start();
	}

	@Override
	void tap(View view) {
		// Replay bypasses the tap interval and reads the current name again.
		if (view == replayButton) {
			playCardName();
			return;
		}
		// 点击间隔限制(0.8秒)
		if (tooSoon()) {
			return;
		}
		for (int i = 0; i < cards.length; i++) {
			if (view == cards[i]) {
				onCardTapped(view, i);
			}
		}
	}
}
