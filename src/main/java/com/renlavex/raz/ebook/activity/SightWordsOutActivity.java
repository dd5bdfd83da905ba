/*
 * Runs a two-page sight-word exercise built around the sentence "Out of the boat." Page one places
 * five images, and a tap on any of them, or on the hand hint over the first, highlights the image,
 * plays sound 27, reveals the hint sentence and starts SightWordsOutTimerTask. Page two lays out
 * six choices whose pictures and correctness come from shuffledOrder. Values 0 and 1 are right,
 * and two right picks start OutDelayedTask. Helper tasks receive this activity, and page taps
 * share one 1200 ms debounce.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.SightWordsPositions;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsOutActivity extends BaseActivity implements
		OnClickListener {

	private ImageView pageOneItem0, pageOneItem1, pageOneItem2, pageOneItem3,
			pageOneItem4, handHint;
	private ImageView pageTwoItem0, pageTwoItem1, pageTwoItem2, pageTwoItem3,
			pageTwoItem4, pageTwoItem5;
	private ImageView backButton, replayButton;
	private RelativeLayout page1Layout, page2Layout, page2FooterLayout;
	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1, scale = 1;
	private int offsetX = 0, offsetY = 0;

	int currentPage = 0;
	/**
	 * One value per page-two button. It picks the button's picture in showPage and is the answer
	 * checkAnswer tests in onClick.
	 */
	private int[] shuffledOrder;
	Context context;
	TextView hintText;
	private TextView wordText;

	int number = 0;

	private String word = "";
	Handler uiHandler = new SightWordsOutHandler(this);

	// 初始化应用信息，模块信息
	private void initState() {
		// Read before findViews, which shows it in wordText.
		word = getIntent().getStringExtra("word");
		context = this;
		// Maps the 1280 x 720 design size to the inherited width and height. For example, a width
		// of 640 gives scaleX 0.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		getArrayOrder();
	}

	// 当前显示的界面设置
	final void showPage(int page) {
		currentPage = page;

		if (page == 1) {
			page1Layout.setVisibility(View.VISIBLE);
			page2Layout.setVisibility(View.INVISIBLE);
			page2FooterLayout.setVisibility(View.INVISIBLE);
			// Slots 0 to 4 of outPositions place the five page-one images. scaleX is passed for
			// both axes, so these follow the width factor only.
			videoBiz.setViewPositionNoSuoxiao(pageOneItem0, 0, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem1, 1, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem2, 2, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem3, 3, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem4, 4, SightWordsPositions.outPositions, scaleX,
					scaleX);
			// The hand hint takes slot 0, the same place as pageOneItem0, and onClick handles a
			// tap on it as a tap on that item.
			videoBiz.setViewPositionNoSuoxiao(handHint, 0, SightWordsPositions.outPositions, scaleX, scaleX);
			// Restores the plain image on all five. Images disabled by earlier picks stay
			// disabled.
			setHighlight(pageOneItem0, false);
			setHighlight(pageOneItem1, false);
			setHighlight(pageOneItem2, false);
			setHighlight(pageOneItem3, false);
			setHighlight(pageOneItem4, false);
		} else if (page == 2) {
			page1Layout.setVisibility(View.INVISIBLE);
			page2Layout.setVisibility(View.VISIBLE);
			page2FooterLayout.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			// Slots 5 to 10 place the six choices in button order. This page has no separate
			// background image.
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem0, 5, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem1, 6, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem2, 7, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem3, 8, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem4, 9, SightWordsPositions.outPositions, scaleX,
					scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem5, 10, SightWordsPositions.outPositions, scaleX,
					scaleX);
			// Button i shows the picture for shuffledOrder[i], the value later passed to
			// checkAnswer for that button.
			setItemImage(pageTwoItem0, shuffledOrder[0]);
			setItemImage(pageTwoItem1, shuffledOrder[1]);
			setItemImage(pageTwoItem2, shuffledOrder[2]);
			setItemImage(pageTwoItem3, shuffledOrder[3]);
			setItemImage(pageTwoItem4, shuffledOrder[4]);
			setItemImage(pageTwoItem5, shuffledOrder[5]);
			// Each visit to page two starts a new intro thread.
			startLoadingThread();
		}
	}

	// 更改图片
	private void setItemImage(ImageView item, int number) {
		// Groups values in pairs: 0 and 1 (the right answers) get w_outbutton0001, 2 and 3 get
		// w_outbutton0002, and any other value gets w_outbutton0003. For example, shuffledOrder[2]
		// = 0 gives pageTwoItem2 the first picture.
		if (number == 0 || number == 1) {
			item.setImageResource(R.drawable.w_outbutton0001);
		} else if (number == 2 || number == 3) {
			item.setImageResource(R.drawable.w_outbutton0002);
		} else {
			item.setImageResource(R.drawable.w_outbutton0003);
		}
	}

	// 选择词高亮
	private void setHighlight(ImageView item, boolean highlight) {
		// Here the plain image is w_in0002 and the highlighted one is w_in0001.
		if (!highlight) {
			item.setImageResource(R.drawable.w_in0002);
		} else {
			item.setImageResource(R.drawable.w_in0001);
		}
	}

	private MediaPlayer soundPlayer = null;
	private MediaPlayer mediaPlayer = null;

	final synchronized void playSound(String soundFileName) {
		// Drops any earlier player before starting a new one. The method is synchronized so two
		// callers cannot both release and replace soundPlayer at once.
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Load errors are printed and ignored, so a bad file plays nothing and the failed player
		// stays in soundPlayer until replaced or released.
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
			soundPlayer.setDataSource(soundFileName);
			soundPlayer.setLooping(false);
			soundPlayer.prepare();
			soundPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化UI组件
	private void findViews() {
		// Depends on initState for word, context, videoBiz and the scale factors.
		page1Layout = (RelativeLayout) findViewById(R.id.layout_1);
		page2Layout = (RelativeLayout) findViewById(R.id.layout_2);
		page2FooterLayout = (RelativeLayout) findViewById(R.id.layout_2_3);

		pageOneItem0 = (ImageView) findViewById(R.id.iv_word0);
		pageOneItem0.setOnClickListener(this);
		pageOneItem1 = (ImageView) findViewById(R.id.iv_word1);
		pageOneItem1.setOnClickListener(this);
		pageOneItem2 = (ImageView) findViewById(R.id.iv_word2);
		pageOneItem2.setOnClickListener(this);
		pageOneItem3 = (ImageView) findViewById(R.id.iv_word3);
		pageOneItem3.setOnClickListener(this);
		pageOneItem4 = (ImageView) findViewById(R.id.iv_word4);
		pageOneItem4.setOnClickListener(this);

		pageTwoItem0 = (ImageView) findViewById(R.id.iv_select0);
		pageTwoItem0.setOnClickListener(this);
		pageTwoItem1 = (ImageView) findViewById(R.id.iv_select1);
		pageTwoItem1.setOnClickListener(this);
		pageTwoItem2 = (ImageView) findViewById(R.id.iv_select2);
		pageTwoItem2.setOnClickListener(this);
		pageTwoItem3 = (ImageView) findViewById(R.id.iv_select3);
		pageTwoItem3.setOnClickListener(this);
		pageTwoItem4 = (ImageView) findViewById(R.id.iv_select4);
		pageTwoItem4.setOnClickListener(this);
		pageTwoItem5 = (ImageView) findViewById(R.id.iv_select5);
		pageTwoItem5.setOnClickListener(this);

		handHint = (ImageView) findViewById(R.id.btn_shou);
		handHint.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		// hintText is clickable too. A tap on it reaches the debounce in onClick and can restart
		// the 1200 ms window without doing anything else.
		hintText = (TextView) findViewById(R.id.tv_word);
		hintText.setOnClickListener(this);
		wordText = (TextView) findViewById(R.id.tv_read);
		wordText.setOnClickListener(this);
		wordText.setText(word);

		replayButton = (ImageView) findViewById(R.id.iv_read);
		replayButton.setOnClickListener(this);
		// The sentence is ready from the start but hidden until the first page-one pick.
		SpannableString spannableString = BaseCommon.getSpanString(
				"Out of the boat.", context, 0, 3);
		hintText.setText(spannableString);
		hintText.setVisibility(View.INVISIBLE);

		// The back button uses both scale factors, unlike the page items.
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1f);
		showPage(1);
		startHandAnimation();
	}

	// 全部选对后的操作
	private void startDelayedTask(int f) {
		// Reached once correctCount is 2 or more. OutDelayedTask runs on a fresh thread with this
		// activity.
		Thread thread = new Thread(new OutDelayedTask(this));
		thread.start();
	}

	// 选中正确答案
	private void onCorrectPick(ImageView correctItem, int number) {
		// Every page-one pick goes here: the image flips, sound 27 plays, it is highlighted and
		// the hint appears. A new timer thread starts each time.
		CommonAnimation.flopAnimation2(context, correctItem);
		playSound(MediaCommon.getSightwords01Mp3(27));
		setHighlight(correctItem, true);
		hintText.setVisibility(View.VISIBLE);
		Thread timerT = new Thread(new SightWordsOutTimerTask(this));
		timerT.start();
	}

	private void startLoadingThread() {
		Thread red = new Thread(new SightWordsOutIntroTask(this));
		red.start();
	}

	private int correctCount = 0;
	/**
	 * Package-visible. This class only resets it to false, after a wrong choice.
	 */
	boolean answerLocked = false;

	private void checkAnswer(ImageView selectedButton, int wordIndex) {
		// Only values 0 and 1 are right. For example, the first right pick takes correctCount from
		// 0 to 1, and the second reaches 2 and starts the delayed task. A wrong pick shakes and
		// plays the error sound but stays clickable.
		if (wordIndex < 2) {
			startFeedbackThread();
			CommonAnimation.flopAnimation(context, selectedButton);
			correctCount++;
			// Disabling keeps a right button from adding to correctCount again.
			selectedButton.setEnabled(false);
			if (correctCount >= 2) {
				startDelayedTask(6);
			}
		} else {
			CommonAnimation.shakeAnimation(context, selectedButton);
			MediaCommon.playAnswerErrorEn(context);
			answerLocked = false;
		}
	}

	// 播放引导动画
	private void startHandAnimation() {

		CommonAnimation.startShouAnimation(handHint);
	}

	// 停止引导动画， 并隐藏
	private void hideHandAnimation() {
		handHint.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	// 选中正确答案后的反馈操作
	private void startFeedbackThread() {
		Thread myAnswerThread = new Thread(new SightWordsOutAnswerTask(this));
		myAnswerThread.start();
	}

	final void startFinishThread() {
		Thread myFinishThread = new Thread(new SightWordsOutFinishTask(this));
		myFinishThread.start();
	}

	private void getArrayOrder() {
		// getList's array replaces the one just allocated, so onClick and showPage rely on it
		// holding at least 6 entries.
		shuffledOrder = new int[6];
		shuffledOrder = BaseCommon.getList(6);
	}

	@Override
	public void onClick(View v) {
		// The word and replay views always play sound 26, whatever word holds, and skip the
		// debounce.
		if (v == wordText || v == replayButton) {

			playSound(MediaCommon.getSightwords01Mp3(26));
			return;
		}
		// Back also skips the debounce and closes the activity straight away.
		if (v == backButton) {
			finish();
			return;
		}
		// The 1200 ms debounce: after a tap accepted at 2000 ms, one at 3000 is ignored (1000 ≤
		// 1200) and one at 3300 is accepted. Only accepted taps move lastClickTime.
		if (System.currentTimeMillis() - lastClickTime > 1200) {
			lastClickTime = System.currentTimeMillis();
			// Item 0 and the hand hint share this branch, and only it hides the hint animation.
			// Each image is disabled before its pick so it fires once.
			if (v == pageOneItem0 || v == handHint) {
				pageOneItem0.setEnabled(false);
				onCorrectPick(pageOneItem0, 0);
				hideHandAnimation();
			} else if (v == pageOneItem1) {
				pageOneItem1.setEnabled(false);
				onCorrectPick(pageOneItem1, 1);
			} else if (v == pageOneItem2) {
				pageOneItem2.setEnabled(false);
				onCorrectPick(pageOneItem2, 2);
			} else if (v == pageOneItem3) {
				pageOneItem3.setEnabled(false);
				onCorrectPick(pageOneItem3, 3);
			} else if (v == pageOneItem4) {
				pageOneItem4.setEnabled(false);
				onCorrectPick(pageOneItem4, 4);
			} else if (v == pageTwoItem0) {
				checkAnswer(pageTwoItem0, shuffledOrder[0]);
			} else if (v == pageTwoItem1) {
				checkAnswer(pageTwoItem1, shuffledOrder[1]);
			} else if (v == pageTwoItem2) {
				checkAnswer(pageTwoItem2, shuffledOrder[2]);
			} else if (v == pageTwoItem3) {
				checkAnswer(pageTwoItem3, shuffledOrder[3]);
			} else if (v == pageTwoItem4) {
				checkAnswer(pageTwoItem4, shuffledOrder[4]);
			} else if (v == pageTwoItem5) {
				checkAnswer(pageTwoItem5, shuffledOrder[5]);
			}
		}
	}

	/**
	 * Zero at start, so the first page tap is never dropped.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity loads the sight_word_in layout. initState then runs before findViews
		// because findViews uses what initState sets.
		setContentView(R.layout.sight_word_in);
		initState();
		findViews();
	}

	@Override
	protected void onDestroy() {
		// Releases whichever player is left so it does not outlive the activity.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		super.onDestroy();
	}

}
