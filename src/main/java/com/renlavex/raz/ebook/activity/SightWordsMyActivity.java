/*
 * Runs a two-page sight-word exercise for the word passed in the "word" intent extra. Page one
 * lays out five cookie images, and a tap on any of them, or on the hand hint placed over the
 * first, counts as a right pick: it highlights the cookie, plays a sound, shows the hint sentence
 * and starts a timer thread. Page two shows nine choices whose pictures and correctness both come
 * from shuffledOrder. Values below 3 are right, and three right picks start a delayed task. Helper
 * Runnables receive this activity, and page taps share one 1200 ms debounce.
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

public class SightWordsMyActivity extends BaseActivity implements OnClickListener {

	private ImageView pageOneItem0, pageOneItem1, pageOneItem2, pageOneItem3, pageOneItem4, handHint;
	private ImageView pageTwoItem0, pageTwoItem1, pageTwoItem2, pageTwoItem3, pageTwoItem4, pageTwoItem5, pageTwoItem6, pageTwoItem7, pageTwoItem8;
	private ImageView backButton, replayButton, pageTwoFirstImage;
	private RelativeLayout page1Layout, page2Layout, page2FooterLayout;
	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1, scale = 1;
	int currentPage = 0;
	private int offsetX = 0, offsetY = 0;
	/**
	 * One value per page-two button; showPage uses it to pick the button's image and onClick
	 * passes it to checkAnswer as that button's answer.
	 */
	private int[] shuffledOrder;
	Context context;
	private MediaPlayer soundPlayer = null;
	private MediaPlayer mediaPlayer = null;
	private TextView wordText;
	TextView hintText;

	int number = 0;
	private String word = "";
	Handler uiHandler = new SightWordsMyHandler(this);

	// 初始化应用信息，模块信息
	private void initState() {
		// Read before findViews, which writes it into wordText and which onClick compares against
		// "my".
		word = getIntent().getStringExtra("word");
		context = this;
		// Scale factors from the 1280 x 720 design size to the inherited width and height. For
		// example, a width of 1920 gives scaleX 1.5 and a height of 1080 gives scaleY 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		// Filled here so the values exist before page two is first shown.
		getArrayOrder();

	}

	// 当前显示的界面设置
	final void showPage(int page) {
		currentPage = page;

		if (page == 1) {
			page1Layout.setVisibility(View.VISIBLE);
			page2Layout.setVisibility(View.INVISIBLE);
			page2FooterLayout.setVisibility(View.INVISIBLE);

			// Slots 0 to 4 of myPositions hold the five cookies. scaleX is passed for both scale
			// arguments, so these views follow the width factor only.
			videoBiz.setViewPositionNoSuoxiao(pageOneItem0, 0, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem1, 1, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem2, 2, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem3, 3, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageOneItem4, 4, SightWordsPositions.myPositions, scaleX, scaleX);
			// The hand hint shares slot 0 with pageOneItem0, which matches onClick treating a tap
			// on either one as a tap on item 0.
			videoBiz.setViewPositionNoSuoxiao(handHint, 0, SightWordsPositions.myPositions, scaleX, scaleX);

			// Resets the images only; cookies disabled by earlier taps stay disabled.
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

			// Slot 5 places the background image and slots 6 to 14 the nine choice buttons, in
			// order.
			videoBiz.setViewPositionNoSuoxiao(pageTwoFirstImage, 5, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem0, 6, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem1, 7, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem2, 8, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem3, 9, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem4, 10, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem5, 11, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem6, 12, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem7, 13, SightWordsPositions.myPositions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(pageTwoItem8, 14, SightWordsPositions.myPositions, scaleX, scaleX);

			// Button i shows the picture for shuffledOrder[i], the same value onClick later
			// checks, so each button's picture and correctness stay paired.
			setItemImage(pageTwoItem0, shuffledOrder[0]);
			setItemImage(pageTwoItem1, shuffledOrder[1]);
			setItemImage(pageTwoItem2, shuffledOrder[2]);
			setItemImage(pageTwoItem3, shuffledOrder[3]);
			setItemImage(pageTwoItem4, shuffledOrder[4]);
			setItemImage(pageTwoItem5, shuffledOrder[5]);
			setItemImage(pageTwoItem6, shuffledOrder[6]);
			setItemImage(pageTwoItem7, shuffledOrder[7]);
			setItemImage(pageTwoItem8, shuffledOrder[8]);

			// A new intro thread is started every time page two is shown.
			startLoadingThread();
		}
	}

	// 更改图片
	private void setItemImage(ImageView item, int number) {
		// Groups values three at a time: 0 to 2 (the right answers in checkAnswer) get
		// w_choose0001, 3 to 5 get w_choose0002, and any other value gets w_choose0003. For
		// example, shuffledOrder[4] = 1 gives pageTwoItem4 the w_choose0001 picture.
		if (number == 0 || number == 1 || number == 2) {
			item.setImageResource(R.drawable.w_choose0001);
		} else if (number == 3 || number == 4 || number == 5) {
			item.setImageResource(R.drawable.w_choose0002);
		} else {
			item.setImageResource(R.drawable.w_choose0003);
		}
	}

	// 选择词高亮
	private void setHighlight(ImageView item, boolean highlight) {
		if (!highlight) {
			item.setImageResource(R.drawable.w_cookie0001);
		} else {
			item.setImageResource(R.drawable.w_cookie0002);
		}
	}

	final synchronized void playSound(String soundFileName) {
		// Releases the previous player first, so only the newest sound is held in soundPlayer.
		// synchronized keeps concurrent callers from interleaving the release and the replacement.
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// prepare() loads the file on the calling thread before start(). Any failure here is
		// printed and swallowed, leaving soundPlayer set but silent until the next call or
		// onDestroy releases it.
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
		// Needs initState to have run first, since it uses word, context, videoBiz and the scale
		// factors.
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

		// The background image gets no listener, so taps on it do nothing.
		pageTwoFirstImage = (ImageView) findViewById(R.id.iv_select_bg);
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
		pageTwoItem6 = (ImageView) findViewById(R.id.iv_select6);
		pageTwoItem6.setOnClickListener(this);
		pageTwoItem7 = (ImageView) findViewById(R.id.iv_select7);
		pageTwoItem7.setOnClickListener(this);
		pageTwoItem8 = (ImageView) findViewById(R.id.iv_select8);
		pageTwoItem8.setOnClickListener(this);

		handHint = (ImageView) findViewById(R.id.btn_shou);
		handHint.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		// hintText also routes to onClick. Its taps match no branch there, but an accepted one
		// still resets the debounce time.
		hintText = (TextView) findViewById(R.id.tv_word);
		hintText.setOnClickListener(this);
		wordText = (TextView) findViewById(R.id.tv_read);
		wordText.setOnClickListener(this);
		wordText.setText(word);

		replayButton = (ImageView) findViewById(R.id.iv_read);
		replayButton.setOnClickListener(this);
		// The hint sentence is set now but stays invisible until the first page-one pick.
		SpannableString spannableString = BaseCommon.getSpanString("My cookies.", context, 0, 2);
		hintText.setText(spannableString);
		hintText.setVisibility(View.INVISIBLE);

		// Unlike the page items, the back button is scaled with both factors.
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1f);
		// Page one and the hand animation start only after every view they touch has been found.
		showPage(1);
		startHandAnimation();
	}

	// 全部选对后的操作
	private void startDelayedTask(int page) {
		// Started once correctCount reaches 3. The task gets this activity and runs off the UI
		// thread.
		Thread thread = new Thread(new MyDelayedTask(this));
		thread.start();
	}

	// 选中正确答案
	private void onCorrectPick(ImageView correctItem, int number) {
		// Flips the cookie, plays sound 13, switches it to the highlighted image and reveals the
		// hint. Each call starts another timer thread, so five picks start five of them.
		CommonAnimation.flopAnimation2(context, correctItem);
		playSound(MediaCommon.getSightwords01Mp3(13));
		setHighlight(correctItem, true);
		hintText.setVisibility(View.VISIBLE);
		Thread timerT = new Thread(new SightWordsMyTimerTask(this));
		timerT.start();
	}

	private void startLoadingThread() {
		Thread red = new Thread(new SightWordsMyIntroTask(this));
		red.start();
	}

	private int correctCount = 0;
	/**
	 * Package-visible flag. In this class it is only ever cleared, after a wrong page-two pick.
	 */
	boolean answerLocked = false;

	private void checkAnswer(ImageView selectedButton, int wordIndex) {
		// Values below 3 are right. For example, with correctCount at 2, a right pick disables the
		// button, raises the count to 3 and starts the delayed task. A wrong pick shakes the
		// button and plays the error sound, but leaves it enabled for another try.
		if (wordIndex < 3) {
			startFeedbackThread();
			CommonAnimation.flopAnimation(context, selectedButton);
			correctCount++;
			// Disabling the button stops one right button from being counted twice.
			selectedButton.setEnabled(false);
			if (correctCount >= 3) {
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
		Thread myAnswerThread = new Thread(new SightWordsMyAnswerTask(this));
		myAnswerThread.start();
	}

	final void startFinishThread() {
		Thread myFinishThread = new Thread(new SightWordsMyFinishTask(this));
		myFinishThread.start();
	}

	private void getArrayOrder() {
		// The new array is replaced by getList's result, so the length is whatever getList(9)
		// returns. showPage and onClick read indexes 0 to 8.
		shuffledOrder = new int[9];
		shuffledOrder = BaseCommon.getList(9);
	}

	@Override
	public void onClick(View v) {
		// Word and replay taps bypass the debounce. Sound 12 plays only when word equals "my",
		// case-sensitive.
		if (v == wordText || v == replayButton) {
			if (word.equals("my")) {
				playSound(MediaCommon.getSightwords01Mp3(12));
			}
			return;
		}
		if (v == backButton) {
			finish();
			return;
		}
		// A page tap is accepted only when more than 1200 ms have passed since the last accepted
		// one. For example, after a tap accepted at 5000 ms, a tap at 5900 is dropped (900 ≤ 1200)
		// and one at 6300 goes through. The time is stored before the branch runs.
		if (System.currentTimeMillis() - lastClickTime > 1200) {
			lastClickTime = System.currentTimeMillis();
			// Only this branch stops and hides the hand animation. Each cookie is disabled before
			// its pick, so it can be picked once.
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
			} else if (v == pageTwoItem6) {
				checkAnswer(pageTwoItem6, shuffledOrder[6]);
			} else if (v == pageTwoItem7) {
				checkAnswer(pageTwoItem7, shuffledOrder[7]);
			} else if (v == pageTwoItem8) {
				checkAnswer(pageTwoItem8, shuffledOrder[8]);
			}
		}
	}

	/**
	 * Starts at 0, so the first page tap always passes the 1200 ms check.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_word_my);
		// initState must come before findViews, which uses word, context, videoBiz and the scale
		// factors.
		initState();
		findViews();

	}

	@Override
	protected void onDestroy() {
		// Releases the last player so its native resources are freed with the activity.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		super.onDestroy();
	}

}
