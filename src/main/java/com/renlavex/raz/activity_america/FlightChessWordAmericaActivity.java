/*
 * Runs a two-part word-building round. initData reads the two target words from the launching
 * intent and picks one distractor for each from the StageThreeData arrays. initViews then scales
 * the layout, shuffles the four options and shows the intro stage. The player drags an option
 * button: onTouch tracks it by a finger offset, and on release either animates it toward its own
 * slot or snaps it back to its table position, while onAnswerCorrect fills slots and starts the
 * follow-up thread after both are filled. showStage switches among five panel sets, and the
 * lifecycle methods pause players and restart threads according to resumeState.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.StageThreeData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Word game where the user drags two of four option buttons into two slots to form wordFirst plus
 * wordSecond. The other two options are random distractors from the StageThreeData arrays.
 */
public class FlightChessWordAmericaActivity extends BaseActivity implements
		OnClickListener, OnTouchListener {
	// 函数速查///////////////////////////////////////////////////////////////////
	// initViews 初始化控件
	// initData 初始化数据
	// updateTextSizes 更新字体大小
	// onKeyDown 按键监听
	// onTouch 拖动监听
	// onClick 点击监听
	// playPinyinAudio 播放拼音
	// getRandZimu 获取候选字母(拼音)
	// getWordType 获取汉字的选项(拼音)
	// setupOptions 初始化汉字的选项(拼音)
	// startAudioThread 开启答对后的线程
	// startDelayedTask 开启放入槽后的线程
	// startAnimationThread 开启首页线程
	// showStage 更新页面内容(简介、答案、选项、成功、失败)
	private ImageView closeButton, pictureView, rewardView, playButton;
	/**
	 * viewWidth and viewHeight are the dragged button's size, captured on ACTION_DOWN. dragX and
	 * dragY are its current top-left in raw screen coordinates and later the animation start.
	 * pressedViewId is 0 while no option is held, and otherwise the id of the held option, which
	 * keeps other buttons from being dragged at the same time.
	 */
	private int viewWidth, viewHeight, correctCount, pressedViewId,
			dragX, dragY;
	// 申明控件
	Button topWordButton1, topWordButton2, comboButton1;
	private Button slotButton1, slotButton2, optionButton1,
			optionButton2, optionButton3, optionButton4, comboButton2;
	private RelativeLayout introPanel, answerPanel, slotPanel, optionPanel,
			successPanel, failPanel;
	/** 用于控件布局的类 */
	private VideoBiz videoBiz, layoutBiz;
	MediaPlayer pinyinPlayer = null;
	Context context;
	/**
	 * Fixed roles: index 0 is wordFirst, 1 is wordSecond, 2 and 3 are the distractors.
	 */
	private String[] optionTexts;
	/**
	 * Maps button position to optionTexts index, so answerOrder[i] == 0 means button i+1 shows
	 * wordFirst; getSlotState reads it to find a button's slot.
	 */
	private int[] answerOrder;
	/**
	 * Button positions (0 to 3) showing wordFirst and wordSecond, used to hide both correct
	 * buttons once the word is complete.
	 */
	private int firstTargetIndex, secondTargetIndex;
	/**
	 * Finger position inside the button at ACTION_DOWN, subtracted from raw coordinates during
	 * moves so the button does not jump its corner to the finger.
	 */
	private float touchDownX, touchDownY;
	private int[] indexSeed = { 0, 1, 2, 3 };
	/**
	 * Target slot of the held option: 0 for the first slot, 1 for the second, -1 for a distractor;
	 * selectOption recomputes it on every touch event.
	 */
	private int selectedSlot = -1;
	private boolean touching = false;
	boolean hintEnabled = false;
	private MediaPlayer mediaPlayer = null;
	boolean paused = false;
	/**
	 * Picks what onResume restarts after a pause: 0 posts handler message 5, 1 restarts the
	 * timeline thread, 2 restarts the sequence thread; reset to 0 on every resume.
	 */
	int resumeState = 0;
	/**
	 * Cleared by any missed drop; onAnswerCorrect logs the first-try event only while it is still
	 * true.
	 */
	private boolean noMistakes = true;
	private int gameType = 0;
	String wordFirst = "", wordSecond = "";
	/**
	 * Every letterKeys entry except wordFirst and every prefixes entry except wordSecond;
	 * getRandZimu draws the distractors from these.
	 */
	private String[] candidatesFirst, candidatesSecond;
	private String randomFirst = "", randomSecond = "";
	/**
	 * Pool sizes are the array lengths minus the one correct entry, matching the candidate array
	 * sizes.
	 */
	private int firstPoolSize, secondPoolSize, randomIndex = 0;
	/** 设备实际长宽和界面的相对比例 */
	private float scaleX = 1f, scaleY = 1f;
	private int offsetX = 0, offsetY = 0;
	private float offsetScale = 1f;
	private int unusedCounter = 0;

	/**
	 * Requires initData first: it uses scaleX and scaleY, builds the picture path from wordFirst
	 * and wordSecond, and setupOptions needs the distractors chosen there. Each view is placed
	 * from a numbered rect in StageThreeData.bannerRects; indices 6 to 9 belong to the option
	 * buttons, and onTouch reuses them to snap a button back.
	 */
	private void initViews() {
		closeButton = (ImageView) findViewById(R.id.button_close);
		layoutBiz = new VideoBiz();
		closeButton.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3], scaleX, scaleY,
				offsetX, offsetY, offsetScale));
		closeButton.setOnClickListener(this);
		/***************** 初始化控件 ********************/
		topWordButton1 = (Button) findViewById(R.id.item_word_data_ch1);
		topWordButton2 = (Button) findViewById(R.id.item_word_data_ch2);
		comboButton1 = (Button) findViewById(R.id.item_word_data_pinyin);
		slotButton1 = (Button) findViewById(R.id.item_word_slot_pinyin1);
		slotButton2 = (Button) findViewById(R.id.item_word_slot_pinyin2);
		optionButton1 = (Button) findViewById(R.id.item_word_guess_pinyin1);
		optionButton2 = (Button) findViewById(R.id.item_word_guess_pinyin2);
		optionButton3 = (Button) findViewById(R.id.item_word_guess_pinyin3);
		optionButton4 = (Button) findViewById(R.id.item_word_guess_pinyin4);
		comboButton2 = (Button) findViewById(R.id.item_word_history_pinyin);
		pictureView = (ImageView) findViewById(R.id.item_word_image);
		rewardView = (ImageView) findViewById(R.id.item_word_reward);
		playButton = (ImageView) findViewById(R.id.item_word_play);
		introPanel = (RelativeLayout) findViewById(R.id.item_intro_panel);
		answerPanel = (RelativeLayout) findViewById(R.id.item_word_data_layout);
		slotPanel = (RelativeLayout) findViewById(R.id.item_word_slot_layout);
		optionPanel = (RelativeLayout) findViewById(R.id.item_word_guess_layout);
		successPanel = (RelativeLayout) findViewById(R.id.item_word_history_layout);
		failPanel = (RelativeLayout) findViewById(R.id.item_word_miss_layout);

		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);
		playButton.setOnClickListener(this);
		/**************** *布局根据设备调整************************/
		layoutBiz.setViewPositionNoSuoxiao(topWordButton1, 0,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(topWordButton2, 1,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(pictureView, 2, StageThreeData.bannerRects,
				scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(comboButton1, 3, StageThreeData.bannerRects,
				scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(slotButton1, 4, StageThreeData.bannerRects,
				scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(slotButton2, 5, StageThreeData.bannerRects,
				scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(optionButton1, 6,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(optionButton2, 7,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(optionButton3, 8,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(optionButton4, 9,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(comboButton2, 10,
				StageThreeData.bannerRects, scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(rewardView, 11, StageThreeData.bannerRects,
				scaleX, scaleX);
		layoutBiz.setViewPositionNoSuoxiao(playButton, 12, StageThreeData.bannerRects,
				scaleX, scaleX);
		// 设置icon图片
		String path03 = ConstantEp.path_flesschess_images + "qipic_"
				+ wordFirst + wordSecond + ".png";
		// The file name is qipic_ plus both words, e.g. words b and at give qipic_bat.png under
		// path_flesschess_images; if the file cannot be decoded createFromPath yields null and the
		// image is simply left empty.
		Drawable d03 = Drawable.createFromPath(path03);
		pictureView.setImageDrawable(d03);
		optionButton1.setOnTouchListener(this);
		optionButton2.setOnTouchListener(this);
		optionButton3.setOnTouchListener(this);
		optionButton4.setOnTouchListener(this);

		// Option texts are set before sizing and showing stage 1, and the sequence thread is
		// started only after all views are placed and filled.
		setupOptions();
		updateTextSizes();
		showStage(1);
		startAnimationThread();
	}

	/**
	 * Screen size is scaled against a 1280 by 720 design, e.g. a 1920 by 1080 screen gives scaleX
	 * = scaleY = 1.5. The pool sizes and arrays must exist before getWordType fills them, and
	 * getRandZimu draws from the filled arrays.
	 */
	private void initData() {
		context = this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		resumeState = 0;
		gameType = getIntent().getIntExtra("type", 0);
		// These two keys are read through getExtras(), so the intent must carry an extras bundle
		// holding them.
		wordFirst = getIntent().getExtras().getString("zimu1");
		wordSecond = getIntent().getExtras().getString("zimu2");
		hintEnabled = getIntent().getBooleanExtra("tishi", false);
		// 候选字母数(去掉正确答案)
		firstPoolSize = StageThreeData.letterKeys.length - 1;
		secondPoolSize = StageThreeData.prefixes.length - 1;
		candidatesFirst = new String[firstPoolSize];
		candidatesSecond = new String[secondPoolSize];

		getWordType();
		getRandZimu();
		randomIndex = BaseCommon.randData(5);

		videoBiz = new VideoBiz();
	}

	/**
	 * Fills the word labels and scales font sizes (sp) from scaleX in three width bands: 1700 to
	 * 1920 divides by 1.3, wider divides by 2. E.g. width 1920 (scaleX 1.5) gives the big letters
	 * 1.5 × 120 / 1.3 ≈ 138.5, width 2560 (scaleX 2) gives 2 × 120 / 2 = 120, and width 1280
	 * (scaleX 1) gives 140.
	 */
	private void updateTextSizes() {
		topWordButton1.setText(wordFirst);
		topWordButton2.setText(wordSecond);
		comboButton1.setText(wordFirst + wordSecond);
		comboButton2.setText(wordFirst + wordSecond);
		if (width >= 1700 && width <= 1920) {
			topWordButton1.setTextSize(scaleX * 120f / 1.3f);
			topWordButton2.setTextSize(scaleX * 120f / 1.3f);
			comboButton1.setTextSize(scaleX * 40f / 1.3f);
			comboButton2.setTextSize(scaleX * 100f / 1.3f);

			slotButton1.setTextSize(scaleX * 80f / 1.3f);
			slotButton2.setTextSize(scaleX * 80f / 1.3f);

			optionButton1.setTextSize(scaleX * 50f / 1.3f);
			optionButton2.setTextSize(scaleX * 50f / 1.3f);
			optionButton3.setTextSize(scaleX * 50f / 1.3f);
			optionButton4.setTextSize(scaleX * 50f / 1.3f);
		} else if (width > 1920) {
			topWordButton1.setTextSize(scaleX * 120f / 2f);
			topWordButton2.setTextSize(scaleX * 120f / 2f);
			comboButton1.setTextSize(scaleX * 40f / 2f);
			comboButton2.setTextSize(scaleX * 100f / 2f);

			slotButton1.setTextSize(scaleX * 80f / 2f);
			slotButton2.setTextSize(scaleX * 80f / 2f);

			optionButton1.setTextSize(scaleX * 50f / 2f);
			optionButton2.setTextSize(scaleX * 50f / 2f);
			optionButton3.setTextSize(scaleX * 50f / 2f);
			optionButton4.setTextSize(scaleX * 50f / 2f);
		} else {
			topWordButton1.setTextSize(scaleX * 140f);
			topWordButton2.setTextSize(scaleX * 140f);
			comboButton1.setTextSize(scaleX * 50f);
			comboButton2.setTextSize(scaleX * 120f);

			slotButton1.setTextSize(scaleX * 100f);
			slotButton2.setTextSize(scaleX * 100f);

			optionButton1.setTextSize(scaleX * 60f);
			optionButton2.setTextSize(scaleX * 60f);
			optionButton3.setTextSize(scaleX * 60f);
			optionButton4.setTextSize(scaleX * 60f);
		}
	}

	/**
	 * Back releases both media players before finishing and consumes the key; any other key gets
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayers();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Handles the option already held, or any option while none is held; touches on other buttons
	 * are still consumed because the method always returns true. selectOption runs on every event,
	 * so pressedViewId and selectedSlot always describe the touched button.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// 触摸拉动方法
		if (pressedViewId == 0 || pressedViewId == v.getId()) {
			selectOption(v);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// 获取相对View的坐标，即以此View左上角为原点
				touching = true;
				// Size and in-view finger offset at press time are reused by every later move.
				viewWidth = v.getWidth();
				viewHeight = v.getHeight();
				touchDownX = event.getX();
				touchDownY = event.getY();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// The top-left follows the raw finger position minus the press offset, e.g. a
				// finger at raw (500, 400) pressed at (40, 20) inside the button puts it at (460,
				// 380). Only the right and bottom edges are clamped: on a 1280-wide screen a
				// 200-wide button stops at x 1080.
				dragX = (int) (event.getRawX() - touchDownX);
				dragY = (int) (event.getRawY() - touchDownY);
				// 防止越出边界
				if ((dragX + viewWidth) > width)
					dragX = width - viewWidth;
				if ((dragY + viewHeight) > height)
					dragY = height - viewHeight;
				v.setLayoutParams(LayoutParameters.setViewPositionParams(
						viewWidth, viewHeight, dragX, dragY));
				break;
			}
			case MotionEvent.ACTION_UP: {
				// The rect tested is the option's own target slot; for a distractor (-1) slot 1 is
				// read, but the selectedSlot check below rejects it anyway.
				int[] slotLocation = new int[2];
				Rect slotRect = new Rect();

				// 获取槽的位置
				if (selectedSlot == 0) {
					slotButton1.getLocationOnScreen(slotLocation);
					slotButton1.getGlobalVisibleRect(slotRect);
				} else if (selectedSlot == 1) {
					slotButton2.getLocationOnScreen(slotLocation);
					slotButton2.getGlobalVisibleRect(slotRect);
				} else {
					slotButton1.getLocationOnScreen(slotLocation);
					slotButton1.getGlobalVisibleRect(slotRect);
				}

				Rect viewRect = new Rect();
				v.getGlobalVisibleRect(viewRect);

				if ((selectedSlot == 0 || selectedSlot == 1)
						&& Rect.intersects(slotRect, viewRect)) {
					// A hit returns at once without clearing pressedViewId, so other options stay
					// locked during the fly-in; onAnswerCorrect resets it.
					animateOptionToSlot(v, dragX, dragY);
					return true;
				} else {
					// Any drop that misses the option's own slot counts as a mistake, including a
					// correct option released elsewhere.
					com.renlavex.raz.data.EventTracker.logEvent(context,
							"AnswerIncorrect");
					noMistakes = false;
				}
				int viewId = v.getId();
				// 判断音效播放
				if (selectedSlot == 0 || selectedSlot == 1)
					;
				else {
					// The error sound plays only for distractors; a correct option dropped off
					// target snaps back silently.
					MediaCommon.playFuxiError(context);
				}
				// Restores the button to the same table rect initViews gave it.
				if (viewId == R.id.item_word_guess_pinyin1) {
					layoutBiz.setViewPositionNoSuoxiao(optionButton1, 6,
							StageThreeData.bannerRects, scaleX, scaleX);
				} else if (viewId == R.id.item_word_guess_pinyin2) {
					layoutBiz.setViewPositionNoSuoxiao(optionButton2, 7,
							StageThreeData.bannerRects, scaleX, scaleX);
				} else if (viewId == R.id.item_word_guess_pinyin3) {
					layoutBiz.setViewPositionNoSuoxiao(optionButton3, 8,
							StageThreeData.bannerRects, scaleX, scaleX);
				} else if (viewId == R.id.item_word_guess_pinyin4) {
					layoutBiz.setViewPositionNoSuoxiao(optionButton4, 9,
							StageThreeData.bannerRects, scaleX, scaleX);
				}
				// Release unlocks the other options for dragging.
				pressedViewId = 0;
				break;
			}
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Plays path_pinyipin + word + ".mp3" with a fresh MediaPlayer, releasing any previous one so
	 * only one clip plays. A failure in setDataSource or prepare is swallowed without a trace;
	 * start runs in its own try, and the completion and error listeners are attached after start.
	 */
	public void playPinyinAudio(String pinyinWord) {
		try {
			if (pinyinPlayer != null) {
				pinyinPlayer.release();
				pinyinPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			pinyinPlayer = new MediaPlayer();
			pinyinPlayer.reset();
			pinyinPlayer.setDataSource(ConstantEp.path_pinyipin + pinyinWord
					+ ".mp3");
			pinyinPlayer.setLooping(false);
			pinyinPlayer.prepare();
		} catch (Exception e) {
		}
		try {
			pinyinPlayer.start();
			pinyinPlayer
					.setOnCompletionListener(new WordAmericaReleaseCompletionListener(
							FlightChessWordAmericaActivity.this));
			pinyinPlayer
					.setOnErrorListener(new WordAmericaErrorListener(
							FlightChessWordAmericaActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws one distractor from each candidate pool with BaseCommon.randData sized by the pool
	 * length; as the pools exclude the correct words, randomFirst differs from wordFirst and
	 * randomSecond from wordSecond.
	 */
	private void getRandZimu() {
		// 获取随机字母
		int x = BaseCommon.randData(firstPoolSize);
		int y = BaseCommon.randData(secondPoolSize);
		randomFirst = candidatesFirst[x];
		randomSecond = candidatesSecond[y];

	}

	/**
	 * Copies each array while skipping the correct word, with j counting only copied entries; e.g.
	 * letterKeys {a, b, c} with wordFirst b gives candidatesFirst {a, c}.
	 */
	private void getWordType() {
		int i = 0;
		int j = 0;
		for (i = 0; i < StageThreeData.letterKeys.length; i++) {
			if (!StageThreeData.letterKeys[i].equals(wordFirst)) {
				candidatesFirst[j] = StageThreeData.letterKeys[i];
				j++;
			}
		}
		j = 0;
		for (i = 0; i < StageThreeData.prefixes.length; i++) {
			if (!StageThreeData.prefixes[i].equals(wordSecond)) {
				candidatesSecond[j] = StageThreeData.prefixes[i];
				j++;
			}
		}
	}

	/**
	 * BaseCommon.getList(indexSeed) gives the button-to-text mapping kept in answerOrder, and the
	 * loop records which buttons show the two correct words. E.g. answerOrder {2, 0, 3, 1} shows
	 * randomFirst, wordFirst, randomSecond, wordSecond, so firstTargetIndex is 1 and
	 * secondTargetIndex is 3.
	 */
	private void setupOptions() {
		optionTexts = new String[4];
		answerOrder = BaseCommon.getList(indexSeed);
		// 选项区域内容的逻辑
		optionTexts[0] = wordFirst;
		optionTexts[1] = wordSecond;
		optionTexts[2] = randomFirst;
		optionTexts[3] = randomSecond;

		optionButton1.setText(optionTexts[answerOrder[0]]);
		optionButton2.setText(optionTexts[answerOrder[1]]);
		optionButton3.setText(optionTexts[answerOrder[2]]);
		optionButton4.setText(optionTexts[answerOrder[3]]);

		for (int i = 0; i < 4; i++) {
			if (answerOrder[i] == 0)
				firstTargetIndex = i;
			else if (answerOrder[i] == 1)
				secondTargetIndex = i;
		}
	}

	/**
	 * Records the pressed view, raises it so it draws over the other options while dragged, and
	 * derives its target slot from its position; a view that is not an option leaves selectedSlot
	 * at -1.
	 */
	private void selectOption(View selectedView) {
		pressedViewId = selectedView.getId();
		selectedSlot = -1;
		if (selectedView == optionButton1) {
			optionButton1.bringToFront();
			selectedSlot = getSlotState(0);
		} else if (selectedView == optionButton2) {
			optionButton2.bringToFront();
			selectedSlot = getSlotState(1);
		} else if (selectedView == optionButton3) {
			optionButton3.bringToFront();
			selectedSlot = getSlotState(2);
		} else if (selectedView == optionButton4) {
			optionButton4.bringToFront();
			selectedSlot = getSlotState(3);
		}
	}

	/***** 限定只能填入第一个和第二个槽 返回位置 **************************************************************/
	private int getSlotState(int index) {
		// Text index 0 gives slot 0, 1 gives slot 1, and a distractor (2 or 3) gives -1. With
		// answerOrder {2, 0, 3, 1}, position 1 returns 0 and position 0 returns -1.
		int result = 1;
		if (answerOrder[index] == 0)
			result = 0;
		else if (answerOrder[index] != 1)
			result = -1;
		return result;
	}

	/**
	 * Starts the delayed task and a 400 ms linear slide from the drop point toward the slot. The
	 * offset is the slot's screen position plus half the option's size minus the drop position,
	 * e.g. slot at (600, 400) and a 200 × 100 button dropped at (300, 500) move by (400, -50).
	 * setFillAfter holds the end position until onAnswerCorrect clears the animation.
	 */
	private void animateOptionToSlot(final View optionView,
			final float startX, final float startY) {
		int[] slotLocation = new int[2];
		// 获取槽的位置
		if (selectedSlot == 0)
			slotButton1.getLocationOnScreen(slotLocation);
		else if (selectedSlot == 1)
			slotButton2.getLocationOnScreen(slotLocation);
		if (selectedSlot == 0 || selectedSlot == 1) {
			startDelayedTask();
			TranslateAnimation animation = new TranslateAnimation(0, slotLocation[0]
					+ optionView.getWidth() / 2 - startX, 0, slotLocation[1]
					+ optionView.getHeight() / 2 - startY);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400);
			optionView.startAnimation(animation);
			animation.setFillAfter(true);
		}
	}

	/**
	 * Each start method runs its runnable on a new plain thread with this activity; calling one
	 * twice starts two threads.
	 */
	private void startDelayedTask() {
		new Thread(new WordAmericaDelayedStartRunnable(FlightChessWordAmericaActivity.this)).start();
	}

	/**
	 * Started at the end of initViews and again from onResume when resumeState is 2.
	 */
	private void startAnimationThread() {
		new Thread(new WordAmericaSequenceRunnable(this)).start();
	}

	/**
	 * Started once both slots are filled and again from onResume when resumeState is 1.
	 */
	private void startAudioThread() {
		new Thread(new WordAmericaTimelineRunnable(this)).start();
	}

	/**
	 * Stages are 1 intro, 2 answer, 3 slots with options, 4 success, 5 fail; other values change
	 * nothing. The panel to show is set last because panels share views: success reuses
	 * optionPanel and fail reuses answerPanel. E.g. for stage 4, setOptionPanelVisible(false)
	 * hides optionPanel, then setSuccessPanelVisible(true) shows it again.
	 */
	void showStage(int stage) {
		if (stage == 1) {
			setAnswerPanelVisible(false);
			setOptionPanelVisible(false);
			setSuccessPanelVisible(false);
			setFailPanelVisible(false);
			setIntroVisible(true);
		} else if (stage == 2) {
			setIntroVisible(false);
			setOptionPanelVisible(false);
			setSuccessPanelVisible(false);
			setFailPanelVisible(false);
			setAnswerPanelVisible(true);
		} else if (stage == 3) {
			setIntroVisible(false);
			setAnswerPanelVisible(false);
			setSuccessPanelVisible(false);
			setFailPanelVisible(false);
			setOptionPanelVisible(true);
		} else if (stage == 4) {
			setIntroVisible(false);
			setAnswerPanelVisible(false);
			setOptionPanelVisible(false);
			setFailPanelVisible(false);
			setSuccessPanelVisible(true);
		} else if (stage == 5) {
			setIntroVisible(false);
			setAnswerPanelVisible(false);
			setOptionPanelVisible(false);
			setSuccessPanelVisible(false);
			setFailPanelVisible(true);
		}
	}

	/**
	 * Hiding leaves playButton untouched; the stage being shown sets it.
	 */
	private void setIntroVisible(boolean visible) {
		if (visible) {
			introPanel.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.INVISIBLE);
		} else {
			introPanel.setVisibility(View.INVISIBLE);
		}
	}

	private void setAnswerPanelVisible(boolean visible) {
		if (visible) {
			answerPanel.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
		} else {
			answerPanel.setVisibility(View.INVISIBLE);
		}
	}

	private void setOptionPanelVisible(boolean visible) {
		if (visible) {
			// 槽和选项同现
			slotPanel.setVisibility(View.VISIBLE);
			optionPanel.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
		} else {
			slotPanel.setVisibility(View.INVISIBLE);
			optionPanel.setVisibility(View.INVISIBLE);
		}
	}

	private void setSuccessPanelVisible(boolean visible) {
		if (visible) {
			successPanel.setVisibility(View.VISIBLE);
			optionPanel.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
		} else {
			successPanel.setVisibility(View.INVISIBLE);
			optionPanel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fail shows the answer panel with the fail panel but hides the play button; hiding it also
	 * hides answerPanel.
	 */
	private void setFailPanelVisible(boolean visible) {
		if (visible) {
			answerPanel.setVisibility(View.VISIBLE);
			failPanel.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.INVISIBLE);
		} else {
			answerPanel.setVisibility(View.INVISIBLE);
			failPanel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Finishes a successful drop using pressedViewId and selectedSlot from the last touch: hides
	 * the dragged button, writes its word into the slot, plays its sound and counts it. At a count
	 * of 2, both slots are rewritten, the two correct buttons are hidden through firstTargetIndex
	 * and secondTargetIndex, and the timeline thread starts. The first-try event is logged only
	 * when the count is exactly 2 and no drop missed.
	 */
	final void onAnswerCorrect() {
		// 拖动到第一个和第二个槽后干的事
		if (pressedViewId == R.id.item_word_guess_pinyin1) {
			optionButton1.clearAnimation();
			optionButton1.setVisibility(View.GONE);
		} else if (pressedViewId == R.id.item_word_guess_pinyin2) {
			optionButton2.clearAnimation();
			optionButton2.setVisibility(View.GONE);
		} else if (pressedViewId == R.id.item_word_guess_pinyin3) {
			optionButton3.clearAnimation();
			optionButton3.setVisibility(View.GONE);
		} else if (pressedViewId == R.id.item_word_guess_pinyin4) {
			optionButton4.clearAnimation();
			optionButton4.setVisibility(View.GONE);
		}
		if (selectedSlot == 0) {
			slotButton1.setText(wordFirst);
			playPinyinAudio(wordFirst);
			correctCount++;
		} else if (selectedSlot == 1) {
			slotButton2.setText(wordSecond);
			playPinyinAudio(wordSecond);
			correctCount++;
		}
		if (correctCount >= 2) {
			if (correctCount == 2 && noMistakes)
				com.renlavex.raz.data.EventTracker.logEvent(context, "WordCorrectOnce");
			com.renlavex.raz.data.EventTracker.logEvent(context,
					"AnswerCorrect");
			slotButton1.setText(wordFirst);
			slotButton2.setText(wordSecond);
			if (firstTargetIndex == 0 || secondTargetIndex == 0) {
				optionButton1.clearAnimation();
				optionButton1.setVisibility(View.GONE);
			}
			if (firstTargetIndex == 1 || secondTargetIndex == 1) {
				optionButton2.clearAnimation();
				optionButton2.setVisibility(View.GONE);
			}
			if (firstTargetIndex == 2 || secondTargetIndex == 2) {
				optionButton3.clearAnimation();
				optionButton3.setVisibility(View.GONE);
			}
			if (firstTargetIndex == 3 || secondTargetIndex == 3) {
				optionButton4.clearAnimation();
				optionButton4.setVisibility(View.GONE);
			}
			startAudioThread();
		}
		// Unlocks dragging for the remaining options.
		pressedViewId = 0;
	}

	/**
	 * requestWindowFeature must precede setContentView, and the layout must be set before
	 * initViews looks up views; initData runs first because initViews needs its values.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_video_poem);
		initData();// 获取or初始化数据
		initViews();// 根据位置调整布局
	}

	/**
	 * Marks the activity paused and clears the images and backgrounds held by its views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		paused = true;
		clearViewBackgrounds();
	}

	/**
	 * Pauses the main player, releases a playing pinyin clip rather than pausing it, pauses
	 * MediaCommon playback, and lets the screen turn off.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		pausePlayers();
		MediaCommon.pauseMediaplay();
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	/**
	 * Acts only on a resume that follows onPause, with resumeState picking the action; states
	 * above 2 restart nothing. On the first resume paused is still false, so nothing restarts.
	 * Both flags then reset and the screen is kept on.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (paused && resumeState == 0) {
			paused = false;
			resumeState = 0;
			handler.sendMessage(handler.obtainMessage(5));
		} else if (paused && resumeState == 1) {
			paused = false;
			resumeState = 0;
			startAudioThread();
		} else if (paused && resumeState == 2) {
			paused = false;
			resumeState = 0;
			startAnimationThread();
		}
		paused = false;
		resumeState = 0;
		getWindow().getDecorView().setKeepScreenOn(true);
	}

	/**
	 * Used by Back and close before finish(); each reference is nulled, so a second call does
	 * nothing.
	 */
	private void releasePlayers() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (pinyinPlayer != null) {
			pinyinPlayer.release();
			pinyinPlayer = null;
		}
	}

	/**
	 * Any exception from the player calls is ignored so onPause continues.
	 */
	private void pausePlayers() {
		try {
			if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.pause();
			}
			if (pinyinPlayer != null && pinyinPlayer.isPlaying()) {
				pinyinPlayer.release();
				pinyinPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The play button plays the combined word, e.g. b plus at plays bat.mp3; close acts like Back.
	 */
	public void onClick(View v) {
		if (v == playButton) {
			playPinyinAudio(wordFirst + wordSecond);
		} else if (v == closeButton) {
			releasePlayers();
			finish();
		}
	}

	/**
	 * Resource id 0 and a null drawable both clear what a view shows.
	 */
	private void clearViewBackgrounds() {
		closeButton.setImageResource(0);
		pictureView.setImageDrawable(null);
		rewardView.setBackgroundResource(0);
		playButton.setImageResource(0);
		topWordButton1.setBackgroundResource(0);
		topWordButton2.setBackgroundResource(0);
		comboButton1.setBackgroundResource(0);
		slotButton1.setBackgroundResource(0);
		slotButton2.setBackgroundResource(0);
		optionButton1.setBackgroundResource(0);
		optionButton2.setBackgroundResource(0);
		optionButton3.setBackgroundResource(0);
		optionButton4.setBackgroundResource(0);
		comboButton2.setBackgroundResource(0);
	}

	/**
	 * Built with this activity; onResume posts message 5 to it when resuming at resumeState 0.
	 */
	Handler handler = new WordGameHandler(this);

}
