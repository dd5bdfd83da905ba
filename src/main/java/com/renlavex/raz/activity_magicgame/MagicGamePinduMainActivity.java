/*
 * Entry screen for the Pindu games. It creates a data task, then lays out a background, a frame
 * image and four level images scaled from a 1280×720 design, loading their pictures from the
 * sdcard folder. Tapping one of the four level images opens one of seven Pindu activities at
 * random, passing grade 1 to 4. Taps are ignored if they come within a second of the last accepted
 * tap. The close button finishes the screen.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;

import java.util.ArrayList;

/**
 * 拼读游戏入口页面
 * 
 * 
 */
public class MagicGamePinduMainActivity extends BaseActivity implements OnClickListener {

	Context context;
	private RelativeLayout backgroundLayout;
	private ImageView levelImage1;
	private ImageView levelImage2;
	private ImageView levelImage3;
	private ImageView levelImage4;
	private ImageView levelImage5;
	private ImageView closeButton;
	private VideoBiz videoBiz;
	private String imagesDir;
	private float scaleX = 1.0f, scaleY = 1.0f;
	/**
	 * Margins stay 0 and marginScale stays 1, so setViewPosition receives them unchanged.
	 */
	private int marginLeft = 0, marginTop = 0;
	
	private float marginScale = 1.0f;
	/**
	 * Time of the last accepted tap; starting at 0 means the first tap always passes.
	 */
	private long lastClickTime = 0;
	
	ArrayList<StepCounter> rankingList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.magicgame_pindu_main_activity);
		getAndSaveGameData();
		initData();
		initViews();
	}

	// 完成初始化操作，创建上下文、获取图片文件的存储路径。
	private void initData() {
		context = MagicGamePinduMainActivity.this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;

		videoBiz = new VideoBiz();
		imagesDir = Constant.sdcard_path + "/raz_english/magic_game/images/";
	}

	// 随机进入一个拼读游戏
	private void startGame(int grade) {
		// The word data call runs before every launch, ahead of choosing the activity.
		ConstantMagicGame.getPinduGameWord1(context);
		Constant.isUpdate = true;
		// The index is split into bands of three: 0–2 opens Pindu 1 and 18–20 opens Pindu 7. Any
		// value outside these bands falls back to Pindu 3.
		int level = BaseCommon.randData(21);
		Class cls;

		if (level < 3) {
			cls = MagicGamePindu1Activity.class;
		} else if (level >= 3 && level < 6) {
			cls = MagicGamePindu2Activity.class;
		} else if (level >= 6 && level < 9) {
			cls = MagicGamePindu3Activity.class;
		} else if (level >= 9 && level < 12) {
			cls = MagicGamePindu4Activity.class;
		} else if (level >= 12 && level < 15) {
			cls = MagicGamePindu5Activity.class;
		} else if (level >= 15 && level < 18) {
			cls = MagicGamePindu6Activity.class;
		} else if (level >= 18 && level < 21) {
			cls = MagicGamePindu7Activity.class;
		} else {

			cls = MagicGamePindu3Activity.class;
		}
		startActivity(new Intent(context, cls).putExtra("grade", grade));
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayout_magic_game);
		// This first image is the frame; it gets no click listener, so only the other four start
		// games.
		levelImage1 = (ImageView) findViewById(R.id.imageView_background_flame1);
		levelImage2 = (ImageView) findViewById(R.id.imageView_level1);
		levelImage3 = (ImageView) findViewById(R.id.imageView_level2);
		levelImage4 = (ImageView) findViewById(R.id.imageView_level3);
		levelImage5 = (ImageView) findViewById(R.id.imageView_level4);
		closeButton = (ImageView) findViewById(R.id.imageView_close);

		closeButton.setOnClickListener(this);
		levelImage2.setOnClickListener(this);
		levelImage3.setOnClickListener(this);
		levelImage4.setOnClickListener(this);
		levelImage5.setOnClickListener(this);

		layoutViews();
		loadImages();
	}

	private void layoutViews() {
		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPosition(levelImage1, 0, ScreenLayouts.headerRects, scaleX, scaleY, marginLeft, marginTop, marginScale);
		videoBiz.setViewPosition(levelImage2, 1, ScreenLayouts.headerRects, scaleX, scaleY, marginLeft, marginTop, marginScale);
		videoBiz.setViewPosition(levelImage3, 2, ScreenLayouts.headerRects, scaleX, scaleY, marginLeft, marginTop, marginScale);
		videoBiz.setViewPosition(levelImage4, 3, ScreenLayouts.headerRects, scaleX, scaleY, marginLeft, marginTop, marginScale);
		videoBiz.setViewPosition(levelImage5, 4, ScreenLayouts.headerRects, scaleX, scaleY, marginLeft, marginTop, marginScale);
	}

	private void loadImages() {
		// Index 0 is the layout background and indices 1 to 5 feed the five image views, so
		// pinduGameMainImage needs at least six entries.
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesDir, ConstantMagicGame.pinduGameMainImage[0]));
		levelImage1.setImageDrawable(CommonBitmap.drawableChange(imagesDir, ConstantMagicGame.pinduGameMainImage[1]));
		levelImage2.setImageDrawable(CommonBitmap.drawableChange(imagesDir, ConstantMagicGame.pinduGameMainImage[2]));
		levelImage3.setImageDrawable(CommonBitmap.drawableChange(imagesDir, ConstantMagicGame.pinduGameMainImage[3]));
		levelImage4.setImageDrawable(CommonBitmap.drawableChange(imagesDir, ConstantMagicGame.pinduGameMainImage[4]));
		levelImage5.setImageDrawable(CommonBitmap.drawableChange(imagesDir, ConstantMagicGame.pinduGameMainImage[5]));
	}

	private void getAndSaveGameData() {
		MagicGameDataTask magicGameDataTask = new MagicGameDataTask(MagicGamePinduMainActivity.this);
		magicGameDataTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Close finishes but still falls through to the time check below. There it can update
		// lastClickTime, though it matches no level image.
		if (v == closeButton) {
			finish();
		}
		
		// Example: a tap at 5000 ms is accepted, a tap at 5600 ms is ignored, and a tap at 6100 ms
		// is accepted again.
		if ((System.currentTimeMillis() - lastClickTime) > 1000) {
			lastClickTime = System.currentTimeMillis();
			if (v == levelImage2) {

				startGame(1);
			} else if (v == levelImage3) {

				startGame(2);
			} else if (v == levelImage4) {

				startGame(3);
			} else if (v == levelImage5) {

				startGame(4);
			}
		}
	}
}
