/*
 * Completion screen shown after a picture book is finished. It credits a fixed coin reward, places
 * its images on a 1280x720 design grid, and shows one of two layouts chosen by the goRecord extra.
 * With goRecord set, the action button reopens the reader in recording mode; otherwise the screen
 * offers playback of the saved mp3 and a share dialog. onCreate runs initData before
 * playSuccessAndShow, because placing views needs the scales and the videoBiz that initData
 * creates.
 */
package com.renlavex.raz.ebook_huiben.activity;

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
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

public class EbookHuibenFinishActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private ImageView bannerImage;
	private ImageView starImage;
	private ImageView closeButton;
	private ImageView actionButton;
	private ImageView playButton;
	MediaPlayer mediaPlayer;
	private float widthScale = 1;
	private float heightScale = 1;
	/**
	 * Coins granted for each completion; initData adds this amount to the locally stored total.
	 */
	int coinAmount = 20;
	private int id, level, index;
	private boolean goRecord;
	private String name, audioPath;
	private String text = "";
	private VideoBiz videoBiz;

	Handler handler = new FinishActivityHandler(this);
	private String shareUrl;
	private String audioUrl;

	private void initData() {
		context = this;
		// Scale factors relative to the 1280x720 design size; for example, a 1920x1080 screen
		// gives 1.5 for both.
		widthScale = width / 1280.0f;
		heightScale = height / 720.0f;
		videoBiz = new VideoBiz();

		// getExtras() must be non-null here; level, index and id fall back to 0 when absent.
		level = getIntent().getExtras().getInt("level");
		index = getIntent().getExtras().getInt("index");
		id = getIntent().getExtras().getInt("id");
		name = getIntent().getStringExtra("name");
		goRecord = getIntent().getBooleanExtra("goRecord", false);
		// The audio and share URLs and the local mp3 path are read only for the non-recording
		// layout, the only layout that positions the play button.
		if (!goRecord) {
			audioUrl = getIntent().getStringExtra("audio_url");
			shareUrl = getIntent().getStringExtra("share_url");
			audioPath = ConstantEbook.filePath + "/" + name + ".mp3";
		}

		// 增加已存金额
		CommonSharePreferences.setAddMyJinbi(context, coinAmount);
		// 增加总金额
		if (User.isLogin(context)) {
			// 判断网络
			if (!new MyToast().hasInternetConnection(context)) {
				// 加入总金额
				CommonSharePreferences.setAddCoin(context, coinAmount);
			}
		}
		
		// 进行查询
		if (User.isLogin(context)) {
			// A logged-in user who is online has the balance fetched through CoinQueryTask,
			// instead of having the local total raised as in the offline case above.
			if (new MyToast().hasInternetConnection(context)) {
				getProfile();
			}
	
		}
	}

	final void saveProgress(int reward, boolean isUpload, int isSucess) {
		new CoinModifyTask(this, reward, isSucess, isUpload).execute();
	}

	/**
	 * Places a view in the given slot of ViewLayoutTables.rectSetA, scaled by the screen-to-design
	 * factors; updateLayout uses slots 4 to 9.
	 */
	private void placeView(View view, int flag) {
		videoBiz.setViewPositionNoSuoxiao(view, flag,
				ViewLayoutTables.rectSetA, widthScale, heightScale);
	}

	private void playSuccessAndShow() {
		MediaCommon.playSuccess(context);
		updateLayout(goRecord);
	}

	private void bindViews() {
		bannerImage = (ImageView) findViewById(R.id.iv_adventure_zhanjibg);
		starImage = (ImageView) findViewById(R.id.iv_fly);
		closeButton = (ImageView) findViewById(R.id.iv_zhanji_close);
		actionButton = (ImageView) findViewById(R.id.iv_zhanji_fly);
		playButton = (ImageView) findViewById(R.id.iv_zhanji_playaudio);

		playButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	private void pausePlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releasePlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getProfile() {
		new CoinQueryTask(this).execute();
	}

	/**
	 * Only one player exists at a time, since any previous player is released first. If
	 * setDataSource or prepare throws, for example because the mp3 is missing, the new player is
	 * released and left null, so the later pause and release calls do nothing.
	 */
	public void playAudio(String tracker) {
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
			mediaPlayer.reset();// 重置音频播放组件
			mediaPlayer.setDataSource(tracker);
			mediaPlayer.setLooping(false);
			// prepare() blocks until the source is ready, which is why start can follow straight
			// after it.
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			releasePlayer();
			mediaPlayer = null;
			return;
		}
		try {
			mediaPlayer.start();
			mediaPlayer
					.setOnCompletionListener(new FinishCompletionListener(this));
			mediaPlayer.setOnErrorListener(new FinishErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls bindViews itself, so the view fields are non-null only after the first call; each call
	 * also reattaches the click listeners.
	 */
	public void updateLayout(boolean isRecord) {
		bindViews();
		placeView(bannerImage, 4);
		placeView(starImage, 5);
		placeView(closeButton, 6);
		// Stored so that onClick takes the branch that matches the layout now on screen.
		goRecord = isRecord;
		// 恭喜获得荣誉星星
		if (isRecord) {
			placeView(actionButton, 7);
			starImage.setBackgroundResource(R.drawable.zhanji_fly_xz_3);
			actionButton
					.setBackgroundResource(R.drawable.zhanji_fly_anniu_bg_luying);
		} else {
			placeView(actionButton, 8);
			placeView(playButton, 9);
			playButton
					.setBackgroundResource(R.drawable.zhanji_fly_shiting_bg_luyin);
			starImage.setBackgroundResource(R.drawable.zhanji_fly_xz_4);
			actionButton.setBackgroundResource(R.drawable.zhanji_fly_anniu_bg);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			// 结束
			finish();
		} else if (v == actionButton) {
			// Recording mode reopens the reader with goRecord true and closes this screen, so
			// going back does not return here.
			if (goRecord) {
				Intent intent = new Intent();
				startActivity(intent.setClass(context,
						EbookHuiben3DCommonActivity.class).putExtra("id", id)
						.putExtra("level", level).putExtra("index", index)
						.putExtra("title", name).putExtra("goRecord", true));
				finish();
			} else {
				// Marks that a share was started before opening the share dialog; the badge screen
				// clears this flag again.
				CommonSharePreferences.setIfShareHuiben(context, true);
				ActivityBiz.shareToWxDialog(context, name, shareUrl, true,
						"LuYinWanCheng");
			}
		} else if (v == playButton) {
			// 播放录音
			playAudio(audioPath);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_c_finish_activity);
		initData();
		playSuccessAndShow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player may still be null if no audio was played; releasePlayer handles that case.
		releasePlayer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pausePlayer();
	}
}
