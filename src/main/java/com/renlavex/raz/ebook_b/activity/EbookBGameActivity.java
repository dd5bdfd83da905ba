/*
 * Runs one book's level screen: a seven-page MyViewPager above seven page buttons, a title and a
 * back icon. The first page comes from BookData.pages for the book index in the intent, and the
 * other six are fixed fragment types. onCreate must call initData, initViews, setupViewPager and
 * layoutViews in that order, since each step uses fields the one before sets: bookIndex, the
 * buttons array, videoBiz and the scale factors. Other classes share state through public static
 * fields such as the pager, buttons, per-book arrays, answers, answer mode and unlock flags.
 * refreshPage repaints button backgrounds from that state, and leaving opens EbookFinishActivity
 * only when the pager's unlocked flag is set.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.PagerFragmentAdapter;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.colorgame.NoOpTouchFragment;
import com.renlavex.raz.custom.MyViewPager;
import com.renlavex.raz.data.BookData;
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.data.ImageLayouts;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: EbookBGameActivity
 * @Description: 层关结构逻辑
 */
public class EbookBGameActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Static so that other classes can reach the pager without an activity reference; initViews
	 * replaces it each time it runs.
	 */
	public static MyViewPager viewPager;
	
	private ImageView backIcon;
	public static Button btnStart;
	public static Button btnPage2;
	public static Button btnPage3;
	public static Button btnPage4;
	public static Button btnPage5;
	public static Button btnPage6;
	public static Button btnLast;
	public static String[] soundNames;
	public static String[] hintNames;
	public static String[] readTexts;
	public static Button[] buttons;
	/**
	 * One flag for each button 1 to 5, indexed as button number minus 1.
	 */
	public static Boolean[] pageUnlocked;
	public static String[] flagNames;
	/**
	 * Row index into the BookData and BookLevelB tables, read from the intent extra.
	 */
	public static int bookIndex = 0;
	private TextView titleText;
	private PagerFragmentAdapter pagerAdapter;

	/**
	 * 用户是否填写了答案
	 */
	public static boolean answerMode = false;
	/**
	 * Five slots that match buttons 1 to 5. initData resets answerMode and pageUnlocked but not
	 * these slots or levelCompleted, so those static values carry over between instances in one
	 * process.
	 */
	public static String[] answers = new String[5];

	public static boolean levelCompleted = false;
	public static boolean initialized = true;
	

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private VideoBiz videoBiz;
	
	/**
	 * All three drawable arrays are indexed by button number 0 to 6 and need seven entries each.
	 */
	private int[] bgNormal = { R.drawable.btn_cover, R.drawable.icon_orange_crop_rectangle_hammer,
			R.drawable.icon_purple_crop_rectangle_hammer, R.drawable.icon_circle_crop_rectangle_hammer,
			R.drawable.icon_blue_crop_rectangle_hammer, R.drawable.icon_red_crop_rectangle_hammer,
			R.drawable.icon_back_cover};
	private int[] bgDefault = { R.drawable.btn_cover, R.drawable.test2_01,
			R.drawable.test2_02, R.drawable.test2_03,
			R.drawable.test2_04, R.drawable.test2_05,
			R.drawable.icon_back_cover };
	private int[] bgDone = { R.drawable.test2_06, R.drawable.test3_01,
			R.drawable.test3_02, R.drawable.test3_03,
			R.drawable.test3_04, R.drawable.test3_05,
			R.drawable.test2_07 };

	/**
	 * updateButtons paints every button first; setButtonBackground then repaints only the current
	 * page's button, so its look wins.
	 */
	final void refreshPage(int pageIndex) {
		updateButtons();
		setButtonBackground(pageIndex);
	}
	
	private void placeView(View view, int index) {
		// Uses the slot index into ImageLayouts.dotsRowRects, scaled by the screen factors, with
		// zero offsets.
		videoBiz.setViewPosition(view, index, ImageLayouts.dotsRowRects, scaleX, scaleY, 0, 0, 1.0f);
	}

	private Context context;

	/**
	 * @Title: initData
	 * @Description: 绑定数据
	 */
	private void initData() {
		context = this;
		initialized = true;
		answerMode = false;
		pageUnlocked = new Boolean[] { false, false, false, false, false };
		videoBiz = new VideoBiz();

		// getExtras() returns null for an intent without extras, so the launching intent must
		// carry index_value.
		bookIndex = getIntent().getExtras().getInt("index_value");

		// 计算比例用
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenW = metric.widthPixels;
		int screenH = metric.heightPixels;

		// Layout is designed for 1280x720; for example, a 1920x1080 screen gives scaleX 1.5 and
		// scaleY 1.5.
		scaleX = screenW / 1280f;
		scaleY = screenH / 720f;
	}

	/**
	 * @Title: setButtonBackground
	 * @Description: 设置按钮状态
	 * @param pageIndex
	 */
	@SuppressWarnings("unused")
	private void setButtonBackground(int pageIndex) {

		// pageIndex must be 0 to 6. Pages 1 to 5 use answer results in answer mode, and pages 0
		// and 6 always take bgDefault. Any other value throws ArrayIndexOutOfBoundsException.
		if (pageIndex > 0 && pageIndex < 6) {
			// 设置答题背景
			if (answerMode) {
				// ActivityBiz.arrayValue for slot pageIndex - 1 picks test1_01 when true and
				// test1_02 otherwise.
				if (ActivityBiz.arrayValue(flagNames, answers, pageIndex - 1)) {
					buttons[pageIndex].setBackgroundResource(
							R.drawable.test1_01);
				} else {
					buttons[pageIndex].setBackgroundResource(
							R.drawable.test1_02);
				}
			} else {
				buttons[pageIndex].setBackgroundResource(
						bgDefault[pageIndex]);
			}
		} else {
			buttons[pageIndex].setBackgroundResource(bgDefault[pageIndex]);
		}
	}

	/**
	 * @Title: initViews
	 * @Description: 绑定页面
	 */
	private void initViews() {

		viewPager = (MyViewPager) findViewById(R.id.countrygame_level_viewPager);
		// Page buttons only navigate while unlocked is true. The same flag marks button 0
		// done and gates the finish screen.
		viewPager.unlocked = false;
		btnStart = (Button) findViewById(R.id.countrygame_level_leveligon_page0);
		btnPage2 = (Button) findViewById(R.id.countrygame_level_leveligon_page1);
		btnPage3 = (Button) findViewById(R.id.countrygame_level_leveligon_page2);
		btnPage4 = (Button) findViewById(R.id.countrygame_level_leveligon_page3);
		btnPage5 = (Button) findViewById(R.id.countrygame_level_leveligon_page4);
		btnPage6 = (Button) findViewById(R.id.countrygame_level_leveligon_page5);
		btnLast = (Button) findViewById(R.id.countrygame_level_leveligon_page6);

		titleText = (TextView) findViewById(R.id.countrygame_level_txt_title);
		backIcon = (ImageView) findViewById(R.id.countrygame_level_back);

		// Column 1 of the book's BookLevelB.BOOKS row supplies the title.
		titleText.setText(BookLevelB.BOOKS[bookIndex][1]);

		btnStart.setOnClickListener(this);
		btnPage2.setOnClickListener(this);
		btnPage3.setOnClickListener(this);
		btnPage4.setOnClickListener(this);
		btnPage5.setOnClickListener(this);
		btnPage6.setOnClickListener(this);
		btnLast.setOnClickListener(this);
		backIcon.setOnClickListener(this);

		// Runs after every button lookup, so the array holds the found buttons.
		initButtonArray();
	}

	/**
	 * @Title: layoutViews
	 * @Description: 布局按钮
	 */
	private void layoutViews() {
		
		placeView(btnStart, 0);
		placeView(btnPage2, 1);
		placeView(btnPage3, 2);
		placeView(btnPage4, 3);
		placeView(btnPage5, 4);
		placeView(btnPage6, 5);
		placeView(btnLast, 6);
		// Slots 7 and 8 of dotsRowRects hold the title and back icon.
		placeView(titleText, 7);
		placeView(backIcon, 8);
		
	}

	/**
	 * @Title: setupViewPager
	 * @Description: 设置viewpager的页面
	 */
	private void setupViewPager() {

		List<Fragment> fragmentList = new ArrayList<Fragment>();

		Fragment fragement = BookData.pages[bookIndex];

		fragmentList.add(fragement);
		// The remaining six pages are the same for every book; their order fixes which page each
		// button opens.
		fragmentList.add(new PageFragmentOne());
		fragmentList.add(new LevelBGameFragment());
		fragmentList.add(new PageFragmentThree());
		fragmentList.add(new PageFragmentFour());
		fragmentList.add(new LevelBGameFragment2());
		fragmentList.add(new PageFragmentSix());
		
		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(0);
		// refreshPage needs the buttons array from initViews. flagNames is still unset at this
		// point, which works only because initData just cleared answerMode, so arrayValue is not
		// called.
		refreshPage(0);
		// With seven pages, a limit of 7 keeps every fragment alive instead of recreating it.
		viewPager.setOffscreenPageLimit(7);
		viewPager.setOnPageChangeListener(new CountryGameHandler(this));
		// A book with no first-page game has a blank first page: it starts as one whose game is
		// done, unlocked on its first question.
		if (fragement instanceof NoOpTouchFragment)
			ActivityBiz.finishBfBookGame();

	}

	/**
	 * @Title: updateButtons
	 * @Description: 更新按钮状态
	 */
	private void updateButtons() {
		// 设置按钮是否锁定
		for (int i = 0; i < 7; i++) {
			// Each button starts from bgNormal and is then overridden by the answer result, the
			// unlock flag or the finish state.
			buttons[i].setBackgroundResource(bgNormal[i]);

			if (i > 0 && i < 6) {
				if (answerMode) {
					if (ActivityBiz.arrayValue(flagNames, answers, i - 1)) {
						buttons[i].setBackgroundResource(
								R.drawable.test0_01);
					} else {
						buttons[i].setBackgroundResource(
								R.drawable.test0_02);
					}	
				} else {	// 是否已通关
					if (pageUnlocked[i - 1]) {
						buttons[i].setBackgroundResource(
								bgDone[i]);
					}
				}
			}

			// The last button looks done whenever ActivityBiz reports all B levels finished, even
			// in answer mode.
			if (i == 6 && ActivityBiz.isFinishAllLevelB()) {
				buttons[i].setBackgroundResource(
						bgDone[i]);
			}
		}

		// Applied after the loop so that it overrides bgNormal[0].
		if (viewPager.unlocked) {
			buttons[0].setBackgroundResource(
					bgDone[0]);
		}
	}

	/**
	 * @Title: finishLevel
	 * @Description: 结束关卡
	 */
	private void finishLevel() {
		release();

		if (viewPager.unlocked) {
			
			// The int addition runs before the string append: bookIndex 3 gives 44, then "442", so
			// level is 442.
			int level = Integer.valueOf(bookIndex + 41 + "2");

			startActivity(new Intent(context, EbookFinishActivity.class)
					.putExtra("level", level));
		}

		// The activity finishes whether or not the finish screen was started.
		finish();
	}

	private void release() {

	}

	/**
	 * @Title: clearBackIcon
	 * @Description: 释放返回按钮
	 */
	private void clearBackIcon() {
		// Passing 0 removes the background drawable.
		backIcon.setBackgroundResource(0);
	}

	/**
	 * @Title: initButtonArray
	 * @Description: 绑定按钮数组
	 */
	public void initButtonArray() {
		buttons = new Button[7];
		buttons[0] = btnStart;
		buttons[1] = btnPage2;
		buttons[2] = btnPage3;
		buttons[3] = btnPage4;
		buttons[4] = btnPage5;
		buttons[5] = btnPage6;
		buttons[6] = btnLast;
	}

	@Override
	public void onClick(View v) {

		// There is no return here, so the unlocked branch below is still checked after
		// finishLevel.
		if (v == backIcon) {
			finishLevel();
		}

		if (viewPager.unlocked) {
			// Buttons map in order to pages 0 through 6.
			if (v == btnStart) {
				viewPager.unlocked = true;
				viewPager.setCurrentItem(0);
			} else if (v == btnPage2) {
				viewPager.setCurrentItem(1);
			} else if (v == btnPage3) {
				viewPager.setCurrentItem(2);
			} else if (v == btnPage4) {
				viewPager.setCurrentItem(3);
			} else if (v == btnPage5) {
				viewPager.setCurrentItem(4);
			} else if (v == btnPage6) {
				viewPager.setCurrentItem(5);
			} else if (v == btnLast) {
				viewPager.setCurrentItem(6);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countrygame_level);

		initData();
		initViews();
		setupViewPager();
		layoutViews();

		// Per-book arrays are taken from BookData rows after the pager has been set up.
		soundNames = BookData.soundNames[bookIndex];
		hintNames = BookData.hintNames[bookIndex];
		readTexts = BookData.readTexts[bookIndex];
		flagNames = BookData.flagNames[bookIndex];
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearBackIcon();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtnValue = true;

		// The back key is consumed by returning true and goes through finishLevel like the back
		// icon; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finishLevel();
		else
			rtnValue = super.onKeyDown(keyCode, event);

		return rtnValue;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the keep-screen-on flag whenever the activity pauses.
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
