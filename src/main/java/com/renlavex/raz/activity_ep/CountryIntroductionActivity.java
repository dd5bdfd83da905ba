/*
 * Introduction screen for one country. It plays looping background music and narration clips named
 * by MediaCommonEp, starting with the first, and flips pictures in an ImageSwitcher through a
 * delayed runnable on the handler. initData loads the picture list, voice names and audio base
 * path and starts both players, so it must run before initViews, which starts the flipping and
 * lays out views from ArrayIndexBiz tables. Both players are paused in onPause, resumed in
 * onResume, and released by exitActivity and onDestroy.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

public class CountryIntroductionActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView titleImage;
	private ImageView frameImage;
	private ImageView peopleImage;
	ImageSwitcher imageSwitcher;

	/**
	 * Continent layout rows, assigned in initViews. positionView reads them, so they must be set
	 * before the first positionView call.
	 */
	private int[][] positions;
	/**
	 * initData fills either picIds or introPicNames, depending on continent and level; the other
	 * stays null.
	 */
	int picIds[];
	String[] introPicNames;
	String[] voiceNames;

	private VideoBiz videoBiz;

	private MediaPlayer bgPlayer = null;
	private MediaPlayer voicePlayer = null;

	// 宽度比例
	private float widthScale = 1.0f;
	// 高度比例
	private float heightScale = 1.0f;
	// X方向偏移量
	private int offsetX = 0;
	// Y方向偏移量
	private int offsetY = 0;
	// 缩放属性
	private float scale = 1.0f;
	int levelIndex = 0, continentIndex = 0;
	int voiceTotal = 0;
	/**
	 * Continent directory prefix; each voice path is basePath plus an entry of voiceNames.
	 */
	String basePath = "";

	private void initData() {
		context = this;
		levelIndex = getIntent().getExtras().getInt("index");
		continentIndex = getIntent().getExtras().getInt("continents");

		widthScale = width / 1920.0f;
		heightScale = height / 1080.0f;

		videoBiz = new VideoBiz();

		// Continents above 2, and continent 2 past its first level, use named intro pictures; the
		// rest use resource ids. So continent 2 level 0 gets picIds, and continent 2 level 1 gets
		// introPicNames.
		if (continentIndex > 2 || (continentIndex == 2 && levelIndex > 0)) {
			introPicNames = ArrayIndexBiz.countryInstroPicArray(continentIndex,
					levelIndex);
		} else {
			picIds = ArrayIndexBiz.currentPicArray(continentIndex, levelIndex);
		}

		voiceNames = MediaCommonEp
				.commomMp3Array(continentIndex, levelIndex);

		// voiceIndex starts at 1 because clip 0 is played just below; with an empty list no clip
		// is played.
		voiceCount = voiceNames.length;
		voiceIndex = 1;

		basePath = MediaCommonEp.commomPath(continentIndex);

		if (voiceCount > 0)
			playVoice(basePath + voiceNames[0]);

		playBackground(MediaCommonEp.getLevelBgMp3(continentIndex * 5
				+ levelIndex));
	}

	private void positionView(View iv, int pos) {
		videoBiz.setViewPosition(iv, pos, positions, widthScale, heightScale,
				offsetX, offsetY, scale);
	}

	private void positionViewLarge(View iv, int pos) {
		videoBiz.setViewPosition(iv, pos, ViewLayoutTables.rectSetUpperZ,
				width / 1280f, height / 720f, offsetX, offsetY, scale);
	}

	private void playBackground(String path) {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		backButton = (ImageView) findViewById(R.id.backButton);
		titleImage = (ImageView) findViewById(R.id.titleImage);
		frameImage = (ImageView) findViewById(R.id.frameImage);
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		peopleImage = (ImageView) findViewById(R.id.peopleImage);

		// Background by continent: 2 is white, 3 is blue, and any other value is red.
		if (continentIndex == 2) {
			CommonBitmap.changeDrawable(context, rootLayout,
					R.drawable.bg_common_white);
		} else if (continentIndex == 3) {
			CommonBitmap.changeDrawable(context, rootLayout,
					R.drawable.bg_common_blue);
		} else {
			CommonBitmap.changeDrawable(context, rootLayout,
					R.drawable.bg_common_red);
		}
		titleImage.setImageResource(ArrayIndexBiz.countryName[continentIndex][levelIndex]);

		// The switcher needs its factory and animations before switchRunnable first runs, 200 ms
		// later on the handler.
		initImageSwitcher();
		handler.postDelayed(switchRunnable, 200);

		// The people image takes row countryPos(levelIndex) + levelIndex of the continent table.
		// The back button is placed from rectSetUpperZ at 1280x720 scale, so it does not need
		// positions.
		int peopleRowIndex = ArrayIndexBiz.countryPos(levelIndex);
		positionViewLarge(backButton, 0);
		positions = ArrayIndexBiz.continentsPos(continentIndex);
		positionView(frameImage, 0);
		positionView(imageSwitcher, 1);
		positionView(titleImage, 2);
		positionView(peopleImage, peopleRowIndex + levelIndex);

		peopleImage.setImageResource(ArrayIndexBiz.peoplePic[continentIndex][levelIndex]);

		backButton.setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_study);

		initData();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		if (bgPlayer != null) {
			bgPlayer.pause();
		}
		if (voicePlayer != null) {
			voicePlayer.pause();
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		stopAllMedia();
		super.onDestroy();
		clearBackgrounds();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Resumes the paused players in place rather than recreating them, and ignores
			// exceptions from an invalid player state.
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
			if (voicePlayer != null && !voicePlayer.isPlaying()) {
				voicePlayer.start();
			}
		} catch (Exception e) {
		}
	}

	Handler handler = new CountryIntroductionHandler(this);

	int voiceCount, voiceIndex;

	Runnable switchRunnable = new CountryIntroductionFlipTask(this);

	/**
	 * Replaces any current clip, plays the new one once, and registers the completion listener
	 * after start. A failure is printed and leaves the clip silent.
	 */
	final void playVoice(String path) {
		try {
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer
					.setOnCompletionListener(new CountryIntroductionCompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initImageSwitcher() {
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		imageSwitcher.setFactory(new CountryIntroductionImageFactory(this));
	}

	/**
	 * Media is released before finish. onDestroy then calls stopAllMedia again, which does nothing
	 * because both fields are already null.
	 */
	private void exitActivity() {
		stopAllMedia();
		finish();
	}

	private void stopAllMedia() {
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called after super.onDestroy to drop the background drawables of the main views.
	 */
	private void clearBackgrounds() {
		rootLayout.setBackgroundResource(0);
		backButton.setBackgroundResource(0);
		titleImage.setBackgroundResource(0);
		frameImage.setBackgroundResource(0);
		peopleImage.setBackgroundResource(0);
		imageSwitcher.setBackgroundResource(0);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			exitActivity();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
