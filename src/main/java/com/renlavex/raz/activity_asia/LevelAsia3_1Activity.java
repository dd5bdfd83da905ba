/*
 * Runs a find-the-match game with nine option images over a segmented video. onMessage(0) lays out
 * a round and unlocks answering; a tap locks it, checkAnswer compares the tapped index with
 * targetIndex through ItemPosition.isMatch, and a correct answer posts message 4 after 1000 ms to
 * praise and unlock. Every third correct answer also hides the options and posts message 8 after
 * 500 ms, which seeks to column 3 of the current timeAsia3_1 row. A wrong answer unlocks at once
 * so the child can try again.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 印度第 2 关：九张卡片里找读到的那种。视频停在等点击的段时摆出九张卡片，找对三次后放下一段，再停到下一个
 * 等点击的段；三轮共找对九次后放到最后一段，进入过关画面。
 */
public class LevelAsia3_1Activity extends IndiaLevelActivity {
	private ImageView replayButton;// 重播提示
	private ImageView hintImage;
	private Button scoreButton;
	private ImageView[] options = new ImageView[9];

	private boolean answering = true;// 一次只判一个答案；到等点击的段才放开
	private int levelId = 3, targetIndex = 0, stageCount = 0;
	private int correctCount = 0, totalCount = 9;

	public LevelAsia3_1Activity() {
		super(R.layout.asia_level3_1, "asia_level3_1.mp4", ConstantAsia.timeAsia3_1, 2);
	}

	@Override
	void initViews() {
		replayButton = (ImageView) findViewById(R.id.level_replay);
		hintImage = (ImageView) findViewById(R.id.level_count);
		scoreButton = (Button) findViewById(R.id.level_progress);
		scoreButton.setText("0/" + totalCount);
		int[] optionIds = { R.id.img_card0, R.id.img_card1, R.id.img_card2, R.id.img_card3, R.id.img_card4,
				R.id.img_card5, R.id.img_card6, R.id.img_card7, R.id.img_card8 };
		for (int i = 0; i < options.length; i++) {
			options[i] = (ImageView) findViewById(optionIds[i]);
			options[i].setOnClickListener(this);
			// Options fill slots 0 to 8 of optionRects and the hint image takes slot 9.
			place(options[i], i, ItemPosition.optionRects);
		}
		replayButton.setOnClickListener(this);
		place(replayButton, 33, ItemPosition.controlRects);
		place(hintImage, 9, ItemPosition.optionRects);
		place(scoreButton, 34, ItemPosition.controlRects);

		sounds.playLoop(MediaCommon.getAsia3_1Mp3(0));
		sounds.playEffect(MediaCommon.getAsia3_1Mp3(1));
	}

	/**
	 * 摆出这一轮的九张卡片；答案卡随已出过的轮数换图。
	 */
	private void showOptions() {
		targetIndex = BaseCommon.randData(6);
		for (int i = 0; i < options.length; i++) {
			// stageCount is read here before it is incremented, so the first round passes 0 and
			// the second 1.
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
			sendLater(4, 1000L);
			// 每找对三次收起卡片，半秒后放下一段
			if (correctCount % 3 == 0) {
				// For example the third, sixth and ninth correct answers land here, while the
				// fourth only gets the delayed praise.
				hideOptions();
				sendLater(8, 500L);
			}
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "India2");
			MediaCommon.playFuxiError(context);
			CommonAnimation.shakeAnimation(context, view);
			// A wrong answer clears the lock right away, unlike a correct one, which waits for
			// message 4.
			answering = false;
		}
	}

	@Override
	void onMessage(int what) {
		switch (what) {
		case 0:
			showOptions();
			break;
		case 4:
			MediaCommon.playFuxiGood(context);
			answering = false;
			break;
		case 8:
			// Column 3 of the current row names the segment that follows a finished round.
			seekToSegment(ConstantAsia.timeAsia3_1[currentStage][3]);
			break;
		default:
			break;
		}
	}

	@Override
	void tap(View v) {
		if (v == replayButton) {
			playStageAudio();
			return;
		}
		// 点击间隔限制(0.8秒)
		if (tooSoon() || answering) {
			return;
		}
		for (int i = 0; i < options.length; i++) {
			if (v == options[i]) {
				// Locking before the check means a second tap during the feedback delay is
				// ignored.
				answering = true;
				checkAnswer(v, i);
				return;
			}
		}
	}
}
