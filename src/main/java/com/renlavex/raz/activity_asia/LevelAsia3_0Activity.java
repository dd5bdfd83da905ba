/*
 * Runs a six-card flip game on top of a segmented video. When onMessage(0) arrives for a waiting
 * segment, the cards are shown and input is unlocked; each tap flips one card, locks input and
 * seeks to the segment named in column 3 of the current timeAsia3_0 row. The inputLocked flag
 * alternates between these two points, so one card can be flipped per waiting segment, whether the
 * tap lands on a card or on the hand hint. After the sixth flip the card layout is hidden and
 * later waiting segments only clear the lock.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 印度第 1 关：翻卡片。视频按 ConstantAsia.timeAsia3_0 分段播放，停在等点击的段时摆出 6 张卡片，每翻一张
 * 放它那一段（第 3 列），再停到下一个等点击的段；6 张翻完放到最后一段，进入过关画面。
 */
public class LevelAsia3_0Activity extends IndiaLevelActivity {
	private ImageView replayButton;// 重播提示
	private ImageView handHint;// 手势提示
	private ImageView countIcon;
	private Button countButton;
	private RelativeLayout cardLayout;// 卡片布局
	private ImageView[] cards = new ImageView[6];

	private boolean inputLocked = true;// 点一张后锁定，到下一个等点击的段再放开
	private int flippedCount = 0;// 已翻卡片数目
	private int totalCount = 6;// 卡片总数

	public LevelAsia3_0Activity() {
		super(R.layout.asia_level3_0, "asia_level3_0.mp4", ConstantAsia.timeAsia3_0, 1);
	}

	@Override
	void initViews() {
		CommonUtil.downLoadCountryRes(context, commonPath, 2, 3); // 下载下一个国家的资源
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
			// Cards take slots 6 to 11 of levelPositions, so card 0 sits at slot 6, where
			// showCards later puts the hand hint.
			place(cards[i], i + 6, ItemPosition.levelPositions);
			cards[i].setBackgroundResource(ItemPosition.getItemBackground(context, 0, i));
		}
		replayButton.setOnClickListener(this);
		handHint.setOnClickListener(this);
		place(replayButton, 11, ItemPosition.buttonPositions);
		place(countIcon, 12, ItemPosition.levelPositions);
		place(countButton, 13, ItemPosition.levelPositions);

		sounds.playLoop(MediaCommon.getAsia3_0Mp3(0));
		sounds.playEffect(MediaCommon.getAsia3_0Mp3(1));
	}

	/**
	 * 到了等点击的段：摆出卡片，第一次还显示手势提示。
	 */
	private void showCards() {
		// Input is unlocked before the count check, so after all six cards are flipped a waiting
		// segment still clears the lock but shows nothing.
		inputLocked = false;
		if (flippedCount >= totalCount) {
			return;
		}
		cardLayout.setVisibility(View.VISIBLE);
		if (flippedCount == 0) {
			place(handHint, 6, ItemPosition.levelPositions);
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
		// The counter drives the label, for example the third flip shows "3/6", and reaching
		// totalCount hides the layout below.
		flippedCount++;
		countButton.setText(flippedCount + "/" + totalCount);
		CommonAnimation.flopAnimation(context, card);
		// Hiding the flipped card keeps it from being tapped again in a later waiting segment.
		card.setVisibility(View.INVISIBLE);
		hideHint();
		playPrompt();
		if (flippedCount >= totalCount) {
			cardLayout.setVisibility(View.INVISIBLE);
		}
		// Column 3 of the current row holds the step that follows a tap.
		seekToSegment(ConstantAsia.timeAsia3_0[currentStage][3]);
	}

	private void playPrompt() {
		sounds.playEffect(MediaCommon.getAsia3_0Mp3(2));
	}

	@Override
	void onMessage(int what) {
		if (what == 0) {
			// 到达等点击的段，摆出卡片
			showCards();
		}
	}

	@Override
	void tap(View v) {
		// Replay is checked before the lock and the tap interval, so the prompt can be replayed at
		// any time.
		if (v == replayButton) {
			playPrompt();
			return;
		}
		// 防止快速连续点击
		if (inputLocked || tooSoon()) {
			return;
		}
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
}
