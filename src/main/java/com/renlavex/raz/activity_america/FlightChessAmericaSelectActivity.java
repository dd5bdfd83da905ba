/*
 * A picture-selection screen shows one thumbnail per row of StageThreeData.pieceIdTable in a
 * horizontal list, above a back button and a jet image. Every position is scaled from a 1280x720
 * layout by the screen size held in the inherited width and height fields. On creation it starts
 * looping background music and starts a download for each of two resource packs that is still
 * needed. Pinyin clips play through a second MediaPlayer that is rebuilt on each call. The
 * lifecycle methods pause, resume and release the music.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.ThumbnailAdapter;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.StageThreeData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class FlightChessAmericaSelectActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton, jetImage;
	private MediaPlayer bgmPlayer;
	MediaPlayer pinyinPlayer = null;
	String[] itemTexts;
	int[] itemImageIds;
	private HorizontalListView itemList;
	private ThumbnailAdapter itemAdapter;

	/**
	 * Set in onCreate before initViews uses them; offsets stay zero and zoom stays 1 for every
	 * layout call here.
	 */
	private float scaleX = 1, scaleY = 1;
	private int offsetX = 0, offsetY = 0;
	private float zoom = 1.0f;

	private VideoBiz videoBiz;

	Context context;
	String pinyinName = "";
	private int itemCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sound_cook_select_layout);

		context = this;

		// For example, a 1920x1080 screen gives scaleX = 1.5 and scaleY = 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		// Must be set before initViews, which sizes the thumbnail arrays from it.
		itemCount = StageThreeData.pieceIdTable.length;
		initViews();

		playBgm(MediaCommon.getEp2_2Mp3(0));

		checkAndDownloadRes();
	}

	private void checkAndDownloadRes() {
		// The image pack and the pinyin audio pack are checked separately, so either one can be
		// downloaded without the other. isWifiEnabled only tests that WiFi is switched on, so
		// getNetworkType tests that it is connected.
		if (new BaseCommon().isNeedLoad("flesschess/images", "qipic_jet.png")) {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else {
				if (Tools.sdCard()) {
					DialogBiz dialog = new DialogBiz();
					dialog.downloadResToSd(context, commonPath,
							Constant.download_raz_flesschess_2, "flesschess");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
		// Checked independently of the image pack, so both downloads may be started in one call.
		if (new BaseCommon().isNeedLoad("pinyipin", "jet.mp3")) {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else {
				if (Tools.sdCard()) {
					DialogBiz dialog = new DialogBiz();
					dialog.downloadResToSd(context, commonPath,
							Constant.download_raz_pinyipin_all, "pinyipin");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * The clip is started before message 0 is posted to the handler.
	 */
	final void playCurrentPinyin() {
		playPinyin(pinyinName);
		handler.sendMessage(handler.obtainMessage(0));
	}

	/**
	 * Created when the activity is constructed, with a reference to this activity.
	 */
	Handler handler = new StartGameHandler(this);

	/**
	 * Setting the field to null makes the null checks in pauseBgm and onResume skip the player
	 * once it is released.
	 */
	private void releaseBgm() {
		try {
			if (bgmPlayer != null) {
				bgmPlayer.release();
				bgmPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only pauses, so the same player can be restarted by onResume.
	 */
	private void pauseBgm() {
		try {
			if (bgmPlayer != null) {
				bgmPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	private void initViews() {
		videoBiz = new VideoBiz();
		backButton = (ImageView) findViewById(R.id.sound_cook_back_image);
		backButton.setOnClickListener(this);
		// The back button and the jet image both start from row 0 of rectSetUpperZ.
		backButton
				.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0], ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3],
								scaleX, scaleY, offsetX, offsetY, zoom));

		jetImage = (ImageView) findViewById(R.id.sound_cook_make_image);
		jetImage.setLayoutParams(LayoutParameters
				.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0], ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3], scaleX,
						scaleY, offsetX, offsetY, zoom));
		// The jet image is then placed again from entry 8 of pieceRectsA, with scaleX passed for
		// both axes.
		videoBiz.setViewPositionNoSuoxiao(jetImage, 8,
				StageThreeData.pieceRectsA, scaleX, scaleX);

		itemList = (HorizontalListView) findViewById(R.id.thumb_list_view);
		itemTexts = new String[itemCount];
		itemImageIds = new int[itemCount];
		// Each item has empty text and an image id looked up from the first column of its
		// pieceIdTable row.
		for (int i = 0; i < itemCount; i++) {
			itemTexts[i] = "";
			itemImageIds[i] = BaseCommon.getBaowuImageViewId(
					FlightChessAmericaSelectActivity.this,
					StageThreeData.pieceIdTable[i][0]);
		}
		// Thumbnails are scaled by 1.7 times scaleX, so scaleX 1.5 gives 2.55.
		itemAdapter = new ThumbnailAdapter(getApplicationContext(), itemTexts,
				itemImageIds, scaleX*1.7f);
		itemList.setAdapter(itemAdapter);
		itemList.setOnItemClickListener(new LevelItemClickListener(this));

	}

	/**
	 * prepare is synchronous, so start runs only once the file is loaded; on failure the trace is
	 * printed and bgmPlayer may be left set but not playing.
	 */
	public void playBgm(String path) {
		try {
			bgmPlayer = new MediaPlayer();
			bgmPlayer.reset();
			bgmPlayer.setDataSource(path);
			bgmPlayer.setLooping(true);
			bgmPlayer.prepare();
			bgmPlayer.start();
			bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The old player is reset and released first, so only one pinyin clip plays at a time.
	 */
	public void playPinyin(String pinyin) {

		try {
			if (pinyinPlayer != null) {
				pinyinPlayer.reset();
				pinyinPlayer.release();
				pinyinPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			pinyinPlayer = new MediaPlayer();
			pinyinPlayer.reset();
			// For a name n, the file read is path_pinyipin + n + ".mp3".
			pinyinPlayer.setDataSource(ConstantEp.path_pinyipin + pinyin
					+ ".mp3");
			pinyinPlayer.setLooping(false);
			pinyinPlayer.prepare();
		} catch (Exception e) {
		}
		// If prepare failed, start throws here and the exception is caught, so no listeners are
		// set.
		try {
			pinyinPlayer.start();
			pinyinPlayer
					.setOnCompletionListener(new ReleaseSecondPlayerOnCompletionListener(
							this));
			pinyinPlayer
					.setOnErrorListener(new ReleaseSecondPlayerOnErrorListener(
							this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == backButton) {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the background player is released here.
		releaseBgm();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns true, so the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Screen keep-on is cleared here and set again in onResume.
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseBgm();
		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);

		try {
			if (bgmPlayer != null) {
				// Restarts only a player that is not already playing, such as one paused in
				// onPause.
				if (!bgmPlayer.isPlaying()) {
					bgmPlayer.start();
				}
			}
		} catch (Exception e) {
		}

	}

}
