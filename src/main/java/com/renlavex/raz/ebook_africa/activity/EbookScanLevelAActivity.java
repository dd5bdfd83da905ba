/*
 * Shows one level-A book as a single-page pager inside a full-screen fragment activity. The
 * zero-based "index_value" extra picks both the title from BookLevelA.BOOKS and the fragment from
 * BookData.bookFragments, so initViews and setupPager must run after initData has read it.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.adapter.PagerFragmentAdapter;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.MyViewPager;
import com.renlavex.raz.data.BookData;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.CacheSp;

import java.util.ArrayList;
import java.util.List;

public class EbookScanLevelAActivity extends FragmentActivity implements
		View.OnClickListener {
	private Context context;
	private MyViewPager viewPager;
	private ImageView backButton;
	private TextView titleText;

	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1;
	private PagerFragmentAdapter pagerAdapter;
	private int index = 0;

	private void initData() {
		context = this;
		new CacheSp().spSetScanStatus(context, true);
		videoBiz = new VideoBiz();
		// getExtras() must be non-null, and the index must be a valid row of both tables.
		index = this.getIntent().getExtras().getInt("index_value");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// The design size is 1280 x 720, so a 1920 x 1080 screen gives scaleX and scaleY of 1.5;
		// here the two axes are scaled separately.
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
	}

	/**
	 * Places a view in slot index of ImageLayouts.dotsRowRects with zero offsets and a final
	 * factor of 1.
	 */
	private void positionView(View v, int index) {
		videoBiz.setViewPosition(v, index, ImageLayouts.dotsRowRects,
				scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		viewPager = (MyViewPager) findViewById(R.id.viewpager);
		((RelativeLayout) findViewById(R.id.activityTopRL))
				.setVisibility(View.GONE);
		viewPager.unlocked = false;
		titleText = (TextView) findViewById(R.id.activityTitleText);
		backButton = (ImageView) findViewById(R.id.activityBackButton);
		titleText.setText(BookLevelA.BOOKS[index][1]);
		backButton.setOnClickListener(this);
	}

	private void positionViews() {
		positionView(titleText, 7);
		positionView(backButton, 8);

	}

	private void setupPager() {
		List<Fragment> fs = new ArrayList<Fragment>();
		// A single fragment is added, so the pager holds one page at position 0.
		fs.add(BookData.bookFragments[index]);

		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fs);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setCurrentItem(0);
		this.viewPager.setOffscreenPageLimit(1);
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanfragment);
		initData();
		initViews();
		setupPager();
		positionViews();
	}

	private void clearBackground() {
		backButton.setBackgroundResource(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearBackground();
	}

	/**
	 * Back finishes the activity and returns true so the key is consumed; other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Lets the screen turn off again while the activity is paused.
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
