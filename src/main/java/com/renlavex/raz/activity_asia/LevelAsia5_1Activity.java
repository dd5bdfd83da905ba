/*
 * Runs sixteen two-choice listening rounds over a segmented video, split into two blocks of eight
 * words. initViews shuffles each block once into wordNumbers and readingIds; prepareRound uses
 * roundCount to pick the answer and a distractor from the same block, puts the answer on a random
 * side and starts the reading. A correct tap locks input, marks the round answered and schedules
 * message 5 after 1000 ms through LevelAsia5_1DelayedMessageWhatTask for
 * LevelAsia5_1MessageHandler. Segment polling runs on separate threads through
 * LevelAsia5_1CirclePlayTask.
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
 * 日本第 2 关：听单词选图。每轮左右两张图，读一个单词，点对的那张。两组各 8 轮：第一组在第 5 段出题，
 * 第二组在第 14 段出题；答对后放第 6（15）段再回到出题段，八轮后由第 7 段接过场，十六轮后由第 16 段接结尾。
 */
public class LevelAsia5_1Activity extends AsiaSegmentLevelActivity {
	RelativeLayout panelView;// 出题面板
	private ImageView optionLeft, optionRight;
	ImageView shouLeft, shouRight;// 左右两只提示的手
	Button progressLabel;

	private String imagePath;

	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	MediaPlayer effectPlayer = null;// 音效播放器，放完接读单词（见 LevelAsia5_1ReadingCompletionListener）
	private MediaPlayer voicePlayer = null;// 单词播放器

	boolean inputLocked = false;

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

	public LevelAsia5_1Activity() {
		super(R.layout.asia_level5_1, "asia_level5_1.mp4", ConstantAsia.timeAsia5_1);
	}

	@Override
	void initViews() {
		handler = new LevelAsia5_1MessageHandler(this);
		imagePath = ConstantEp.path_reading03 + "images/";
		// 每组的 8 个单词随机排出题顺序
		for (int block = 0; block < 2; block++) {
			int[] order = BaseCommon.getList(8);
			for (int i = 0; i < 8; i++) {
				// Word numbers run 1 to 16; for example block 1 with order[i] = 3 gives 12 and the
				// reading id asia5_1_12_word.
				wordNumbers[block][i] = block * 8 + order[i] + 1;
				readingIds[block][i] = "asia5_1_" + wordNumbers[block][i] + "_word";
			}
		}

		panelView = (RelativeLayout) findViewById(R.id.play_layout);
		optionLeft = (ImageView) findViewById(R.id.iv_select_1);
		optionRight = (ImageView) findViewById(R.id.iv_select_2);
		shouLeft = (ImageView) findViewById(R.id.panel_left);
		shouRight = (ImageView) findViewById(R.id.panel_right);
		progressLabel = (Button) findViewById(R.id.level_progress);
		optionLeft.setOnClickListener(this);
		optionRight.setOnClickListener(this);

		place(optionLeft, 7, ItemPosition.levelPositions);
		place(optionRight, 10, ItemPosition.levelPositions);
		place(shouLeft, 13, ItemPosition.levelPositions);
		place(shouRight, 14, ItemPosition.levelPositions);
		place(progressLabel, 34, ItemPosition.buttonPositions);
		progressLabel.setText("0 / 8");

		// The loop player is set directly, without the completion listener that playEffect adds.
		loopPlayer = replacePlayer(loopPlayer, MediaCommon.getAsia5_1Mp3(0), true);
		playEffect(MediaCommon.getAsia5_1Mp3(1));
	}

	/**
	 * 摆好这一轮的两张图：对的一张随机放左或右，另一张是同组下一个单词的图。每组第一轮先放说明，说明放完才
	 * 读单词，并让两只手各动一下；其他轮直接读单词。
	 */
	final void prepareRound() {
		// For example roundCount 10 gives block 1 and index 2, so the answer is wordNumbers[1][2]
		// and the distractor wordNumbers[1][3]; index 7 wraps to index 0 for its distractor.
		int block = roundCount / 8;
		int index = roundCount % 8;
		int answer = wordNumbers[block][index];
		int other = wordNumbers[block][(index + 1) % 8];
		answered = false;
		rightSide = BaseCommon.randData(2);
		// rightSide 0 puts the answer on the left; any other value puts it on the right, and
		// onOptionTapped compares it with side 0 or 1.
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
		// answered stays true until prepareRound runs, so extra taps after a correct choice do
		// nothing.
		if (inputLocked || answered) {
			return;
		}
		if (side == rightSide) {
			inputLocked = true;
			answered = true;
			MediaCommon.playFuxiGood(context);
			CommonAnimation.flopAnimation(context, view);
			// roundCount is not advanced here, so the label shows the round just won, for example
			// roundCount 9 shows "2 / 8".
			progressLabel.setText((roundCount % 8 + 1) + " / 8");
			scheduleMessage(this, 1000L, 5);
		} else {
			MediaCommon.playFuxiError(context);
			// A wrong tap does not lock input, so the other picture can be tapped after the tap
			// interval.
			CommonAnimation.shakeAnimation(context, view);
		}
	}

	final void startSegment(int stage) {
		// 答后的这一段放完回到出题段时摆下一轮
		roundPending = true;
		seekToSegment(stage);
	}

	// 供同包的辅助类调用
	static void handleSegment(LevelAsia5_1Activity activity, int token) {
		new Thread(new LevelAsia5_1CirclePlayTask(activity, token)).start();
	}

	@Override
	void watchSegment(int token) {
		handleSegment(this, token);
	}

	// 供同包的辅助类调用
	static void scheduleMessage(LevelAsia5_1Activity activity, long delayMillis, int what) {
		new Thread(new LevelAsia5_1DelayedMessageWhatTask(activity, delayMillis, what)).start();
	}

	/**
	 * 同一时间只放一个音效；放完由 LevelAsia5_1ReadingCompletionListener 放掉，需要时接着读单词。
	 */
	public void playEffect(String path) {
		effectPlayer = replacePlayer(effectPlayer, path, false);
		effectPlayer.setOnCompletionListener(new LevelAsia5_1ReadingCompletionListener(this));
	}

	/**
	 * 读单词，先放掉前一个。
	 */
	public void playVoice(String path) {
		// Words are played once without a completion listener, unlike effects.
		voicePlayer = replacePlayer(voicePlayer, path, false);
	}

	@Override
	void releaseSounds() {
		releaseAll(loopPlayer, effectPlayer, voicePlayer);
		loopPlayer = null;
		effectPlayer = null;
		voicePlayer = null;
	}

	@Override
	void pauseSounds() {
		pauseAll(loopPlayer, effectPlayer, voicePlayer);
	}

	@Override
	void resumeSounds() {
		// Only the loop restarts; paused effect and word players stay paused.
		if (loopPlayer != null && !loopPlayer.isPlaying())
			loopPlayer.start();
	}

	@Override
	void tap(View view) {
		// 点击间隔限制(0.8秒)
		if (tooSoon()) {
			return;
		}
		// The lock and answered checks live in onOptionTapped, so only the tap interval is tested
		// here.
		if (view == optionLeft) {
			onOptionTapped(view, 0);
		} else if (view == optionRight) {
			onOptionTapped(view, 1);
		}
	}
}
