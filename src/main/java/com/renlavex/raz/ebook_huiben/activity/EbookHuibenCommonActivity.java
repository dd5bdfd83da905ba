/*
 * Shows a book's page images in a ViewFlipper that horizontal flings turn, playing the page's mp3
 * if one exists. initData builds the image and mp3 folders from the title and counts the pages.
 * initViews adds one full-size image per page. Touches go through a GestureDetector to onFling,
 * which moves the flipper and currentPage together, wrapping at both ends. The single MediaPlayer
 * is replaced on each page, paused in onPause and released in onDestroy.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;

import java.io.File;

/**
 * Touches reach the activity's onTouchEvent, which passes them to gestureDetector; of the listener
 * methods here, only onFling acts.
 */
public class EbookHuibenCommonActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener {
	private String bookImagesDir, mp3Dir;
	private String bookTitle;
	private int pageCount, currentPage;
	private ImageView backButton;
	private int level, index;
	private ViewFlipper flipper = null;
	private GestureDetector gestureDetector = null;
	private int[] pageFrames = new int[0];
	private VideoBiz videoBiz;
	MediaPlayer mediaPlayer;
	private Context context;
	/**
	 * Screen size divided by a 1280 by 720 design; on a 1920 by 1080 screen both are 1.5.
	 */
	private float scaleX = 1.0F, scaleY = 1.0F;

	/**
	 * Missing extras fall back to 1. currentPage starts at 1 to match the flipper's first child.
	 */
	private void initData() {
		context = this;
		level = getIntent().getIntExtra("level", 1);
		index = getIntent().getIntExtra("index", 1);
		bookTitle = getIntent().getStringExtra("title");
		bookImagesDir = commonPath + "book/" + bookTitle + "/images/";
		mp3Dir = commonPath + "book/" + bookTitle + "/mp3/";
		scaleX = this.width / 1280.0F;
		scaleY = this.height / 720.0F;
		pageCount = BaseCommon.getImageFiles(bookImagesDir);
		currentPage = 1;
	}

	/**
	 * Releases the old player before making a new one. Each stage is guarded on its own, so a
	 * failure is logged and the next stage still runs.
	 */
	private void playMp3(String uri) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			mediaPlayer.setDataSource(uri);
			mediaPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new EbookCompletionListener(
					this));
			mediaPlayer.setOnErrorListener(new EbookErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {

		this.videoBiz = new VideoBiz();
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		flipper = (ViewFlipper) this.findViewById(R.id.bookpage2);
		videoBiz.setViewPositionNoSuoxiao(flipper, 0, ViewLayoutTables.rectSetA,
				scaleX, scaleY);
		gestureDetector = new GestureDetector(this);

		// Child i - 1 of the flipper shows image i, which keeps the flipper's position and
		// currentPage in step.
		for (int i = 1; i <= pageCount; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageDrawable(CommonBitmap
					.drawableChange(bookImagesDir, i + ""));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			flipper.addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		}

	}

	/**
	 * Plays mp3Dir + currentPage + ".mp3", so page 3 plays ".../mp3/3.mp3". A page with no file
	 * plays nothing and leaves the previous player as it was.
	 */
	private void playPageAudio() {
		String localMp3Path = mp3Dir + currentPage + ".mp3";
		File mp3File = new File(localMp3Path);
		if (mp3File.exists()) {
			playMp3(localMp3Path);
		}
	}

	private void pauseAudio() {
		try {
			if (mediaPlayer != null)
				mediaPlayer.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (backButton == v) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_ebook4);
		initData();
		initViews();
		playPageAudio();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * A horizontal travel of more than 120 pixels either way turns the page; shorter moves do
	 * nothing but still return true. currentPage wraps the way the flipper does: with 5 pages, a
	 * left swipe on page 5 gives page 1 and plays 1.mp3, and a right swipe on page 1 gives page 5.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// e1 滑动起来的坐标点 e2滑动走的坐标点 velocityX 水平移动的速度 velocityY 垂直移动的速度（像素/秒)
		if (e1.getX() - e2.getX() > 120) {// 往左滑动
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			flipper.showNext();
			if (currentPage < pageCount) {
				currentPage++;
			} else {
				currentPage = 1;
			}
			playPageAudio();
		} else if (e1.getX() - e2.getX() < -120) {// 往右边滑动
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			flipper.showPrevious();
			if (currentPage > 1) {
				currentPage--;
			} else {
				currentPage = pageCount;
			}
			playPageAudio();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseAudio();
	}

	@Override
	protected void onDestroy() {
		// The player is released before super.onDestroy(), and any error is only logged.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * The detector's result is returned as this activity's touch result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
