/*
 * Shows one lesson's menu and opens the lesson video, the say-it screen or the MV, passing the
 * level along. initData reads level and island from the intent, creates the select-level music and
 * starts LevelGameVideoLauncher on a background thread. initViews needs videoBiz and the scales
 * from initData, so it runs second. Music starts through a posted LevelGameMusicStarter on every
 * resume. onPause removes that post and pauses the music, and onDestroy releases it.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonUtil;

/**
 * 岛屿上一课的界面：从这里进入这一课的视频课（Level1Activity 到 Level15Activity）、跟我读和 MV。
 * 进入时在后台取 MV 列表，界面上循环播放选关音乐。
 */
public class LevelGameActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	/** 背景音乐 */
	MediaPlayer bgmPlayer;
	private ImageView backButton;
	private ImageView levelImage;
	private ImageView lessonButton;
	private ImageView sayItButton;
	private ImageView mvButton;
	private VideoBiz videoBiz;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	/** 第几课（1-15） */
	private int level = 1;
	/** 第几个岛屿（1-4） */
	private int island = 1;

	private Handler handler = new Handler();

	private void initData() {
		context = this;
		// Layout tables assume a 1280x720 screen. For example, a width of 1920 gives scaleX 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		level = getIntent().getIntExtra("level", 1);
		island = getIntent().getIntExtra("island", 1);
		// MediaPlayer.create returns null when it fails, so every later use checks for null.
		bgmPlayer = MediaPlayer.create(context, R.raw.bgmusic_select_level);
		// MV 列表在后台取，MvPlayActivity 从保存的列表里找这一课的 MV
		new Thread(new LevelGameVideoLauncher(this)).start();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		levelImage = (ImageView) findViewById(R.id.iv_level);
		lessonButton = (ImageView) findViewById(R.id.btn_learning);
		sayItButton = (ImageView) findViewById(R.id.btn_read);
		mvButton = (ImageView) findViewById(R.id.iv_video);

		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		// The level image is found by name. For example, level 3 loads basic_level_3.
		levelImage.setImageResource(new BaseCommon().getImageId(context, "basic_level_" + level));
		// 第 1 课没有 MV
		if (level < 2) {
			mvButton.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(this);
		lessonButton.setOnClickListener(this);
		sayItButton.setOnClickListener(this);
		mvButton.setOnClickListener(this);
	}

	private void releaseMusic() {
		try {
			if (bgmPlayer != null) {
				bgmPlayer.stop();
				bgmPlayer.release();
				bgmPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == lessonButton) {
			// When no class matches the level, the tap does nothing.
			Class<?> clazz = CommonUtil.classesView(level);
			if (clazz != null) {
				startActivity(new Intent(context, clazz).putExtra("level", level).putExtra("island", island));
			}
		} else if (v == sayItButton) {
			startActivity(new Intent(context, SayItActivity.class).putExtra("level", level));
		} else if (v == mvButton) {
			startActivity(new Intent(context, MvPlayActivity.class).putExtra("level", level));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_game);
		initData();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The start is posted rather than run directly, so onPause can cancel it if it has not run
		// yet.
		handler.post(new LevelGameMusicStarter(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears any music start that has not run yet, then pauses music that is playing.
		handler.removeCallbacksAndMessages(null);
		try {
			if (bgmPlayer != null && bgmPlayer.isPlaying()) {
				bgmPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// The player is released before super.onDestroy, and nulled so a second call is harmless.
		releaseMusic();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
