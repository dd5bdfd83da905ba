/*
 * Runs six listen-and-pick questions over a segmented video. A random order of eight entries is
 * drawn once in initViews; target() maps the entry for the current question to a row of
 * ItemPosition.wordItems, whose column 0 gives the option image, column 1 the spoken word and
 * column 2 the question picture. onMessage(0) shows a question and unlocks input; a correct tap
 * locks input, advances answeredCount and posts message 8 after 800 ms, which hides the layout and
 * seeks to column 3 of the current timeAsia3_2 row. Wrong taps leave input open.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 印度第 3 关：听单词选图。视频停在等点击的段时出一道题：读一个单词，四张图里点对的那张，点对后放下一段，再
 * 停到下一个等点击的段；六道题答完放到最后一段，进入过关画面。
 */
public class LevelAsia3_2Activity extends IndiaLevelActivity {
	private ImageView replayButton;// 重播单词
	private ImageView wordImage;// 题目图片
	private ImageView resultImage;// 对错框
	private Button progressLabel;
	private RelativeLayout playLayout;// 答题布局
	private ImageView[] options = new ImageView[4];

	private int[] sequence;// 各题的单词
	private int[] optionIndices;// 当前四个选项的单词

	private boolean inputLocked = true;// 答对后锁定，到下一题再放开
	private int answeredCount = 0, totalCount = 6;

	public LevelAsia3_2Activity() {
		super(R.layout.asia_level3_2, "asia_level3_2.mp4", ConstantAsia.timeAsia3_2, 4);
	}

	@Override
	void initViews() {
		// 六道题，单词取 wordItems 的前四个，顺序随机
		sequence = BaseCommon.getList(8);
		playLayout = (RelativeLayout) findViewById(R.id.play_layout);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		wordImage = (ImageView) findViewById(R.id.level_word);
		resultImage = (ImageView) findViewById(R.id.level_result);
		progressLabel = (Button) findViewById(R.id.level_progress);
		int[] optionIds = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 };
		for (int i = 0; i < options.length; i++) {
			options[i] = (ImageView) findViewById(optionIds[i]);
			options[i].setOnClickListener(this);
			place(options[i], i + 2, ItemPosition.levelPositions);
		}
		replayButton.setOnClickListener(this);
		place(wordImage, 7, ItemPosition.levelPositions);
		place(replayButton, 33, ItemPosition.buttonPositions);
		place(progressLabel, 34, ItemPosition.buttonPositions);
		progressLabel.setText("0/" + totalCount);

		sounds.playLoop(MediaCommon.getAsia3_2Mp3(0));
		sounds.playEffect(MediaCommon.getAsia3_2Mp3(1));
	}

	private int target() {
		// The modulo folds the drawn entry into a row from 0 to 3, so an entry of 6 selects
		// wordItems[2].
		return sequence[answeredCount] % 4;
	}

	/**
	 * 出一道题：四个选项随机排，题目图是要找的单词，读一遍单词。
	 */
	private void showQuestion() {
		inputLocked = false;
		// After the sixth answer a waiting segment only clears the lock.
		if (answeredCount >= totalCount) {
			return;
		}
		// Only the order of the four rows changes per question; the target row is always among
		// them, in the slot where optionIndices holds it.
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
		// Once all six questions are answered, replay plays nothing and target() is not read.
		if (answeredCount < totalCount) {
			sounds.playEffect(ConstantEp.path_reading03 + ItemPosition.wordItems[target()][1] + ".mp3");
		}
	}

	private void onOptionTapped(View view, int slot) {
		// Options sit at slots 2 to 5, so slot + 2 puts the right or wrong mark over the tapped
		// option.
		place(resultImage, slot + 2, ItemPosition.levelPositions);
		resultImage.setVisibility(View.VISIBLE);
		if (optionIndices[slot] == target()) {
			EventTracker.logEventWithValue(context, "AnswerCorrect", "India3");
			// Only a correct answer locks input; the lock is cleared when the next question is
			// shown.
			inputLocked = true;
			answeredCount++;
			progressLabel.setText(answeredCount + "/" + totalCount);
			resultImage.setBackgroundResource(R.drawable.dino_true);
			MediaCommon.playFuxiGood(context);
			// 过一会收起题目，放这一题后面的那一段
			sendLater(8, 800L);
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "India3");
			resultImage.setBackgroundResource(R.drawable.dino_false);
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, view);
		}
	}

	@Override
	void onMessage(int what) {
		switch (what) {
		case 0:
			showQuestion();
			break;
		case 8:
			playLayout.setVisibility(View.INVISIBLE);
			seekToSegment(ConstantAsia.timeAsia3_2[currentStage][3]);
			break;
		default:
			break;
		}
	}

	@Override
	void tap(View view) {
		if (view == replayButton) {
			playPrompt();
			return;
		}
		// 点击间隔限制(0.8秒)
		if (inputLocked || tooSoon()) {
			return;
		}
		for (int i = 0; i < options.length; i++) {
			if (view == options[i]) {
				onOptionTapped(view, i);
				return;
			}
		}
	}
}
