/*
 * Picker screen that shows nine thumbnails in a horizontal list, with images looked up from
 * StageOneData.pieceIdTable, and plays a looping background track from MediaCommon. Item clicks go
 * to FlightChessItemListener, and playVoice plays a per-item clip from the flightchess folder
 * under ConstantEp.path_reading01. onCreate must set context and the 1280x720 scale factors before
 * initViews, because the layout and image lookups read them. Audio is paused in onPause, the
 * background track is resumed in onResume, and both players are released in onDestroy.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.ThumbnailAdapter;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.StageOneData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class FlightChessSelectActivity extends BaseActivity implements
		View.OnClickListener {

	String[] baowuNames;
	int[] baowuImageIds;
	private ImageView backButton;
	private ImageView titleImage;

	Context context;

	private MediaPlayer bgPlayer;
	MediaPlayer voicePlayer = null;
	private HorizontalListView baowuList;
	private ThumbnailAdapter baowuAdapter;
	private VideoBiz videoBiz;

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

	// 当前宝物音频
	String currentVoice = "";

	Handler handler = new FlightChessStartHandler(this);

	/**
	 * Each call starts FlightChessStartRunnable on a new background thread.
	 */
	final void startBaowuLoading() {
		new Thread(new FlightChessStartRunnable(this)).start();
	}

	/**
	 * Releases both players and nulls their fields, and swallows any exception.
	 */
	private void releaseAudio() {
		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void pauseAudio() {
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
			if (voicePlayer != null) {
				voicePlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	public void initViews() {
		videoBiz = new VideoBiz();
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		// The back button and title both start from rectSetUpperZ[0]. The title is then re-placed at
		// row 8 of countryPositions, using widthScale on both axes.
		backButton.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3], widthScale, heightScale,
				offsetX, offsetY, scale));
		titleImage = (ImageView) findViewById(R.id.titleImage);
		titleImage.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3], widthScale, heightScale,
				offsetX, offsetY, scale));
		videoBiz.setViewPositionNoSuoxiao(titleImage, 8,
				StageOneData.pieceRectsA, widthScale, widthScale);

		baowuList = (HorizontalListView) findViewById(R.id.baowu_list);
		// The loop always fills nine entries. Every name is an empty string, and each image id
		// comes from column 0 of the matching pieceIdTable row.
		baowuNames = new String[9];
		baowuImageIds = new int[9];
		for (int i = 0; i < 9; i++) {
			baowuNames[i] = "";
			baowuImageIds[i] = BaseCommon.getBaowuImageViewId(context,
					StageOneData.pieceIdTable[i][0]);
		}
		// The adapter gets widthScale * 1.7 as its scale argument; a 1280-pixel width gives
		// widthScale 1.0 and so 1.7.
		baowuAdapter = new ThumbnailAdapter(getApplicationContext(),
				baowuNames, baowuImageIds, widthScale * 1.7f);
		baowuList.setAdapter(baowuAdapter);
		baowuList.setOnItemClickListener(new FlightChessItemListener(this));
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
		setContentView(R.layout.activity_baowu_start);
		context = this;

		widthScale = width / 1280f;
		heightScale = height / 720f;

		initViews();
		playBgm(MediaCommon.getEp2_2Mp3(0));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears keep-screen-on, which onResume sets again.
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAudio();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseAudio();
	}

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
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Only the background track resumes; a paused voice clip stays paused.
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Prepares synchronously and starts a looping player; any error is printed and the screen
	 * stays silent.
	 */
	public void playBgm(String path) {
		try {
			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
			bgPlayer
					.setOnCompletionListener(new FlightChessEmptyCompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The path is path_reading01 + "flightchess/" + pinyin + ".mp3", so a pinyin of "ma" plays
	 * .../flightchess/ma.mp3. Each stage has its own try block, so a failed prepare still reaches
	 * start, whose exception is also printed.
	 */
	public void playVoice(String pinyin) {
		try {
			if (voicePlayer != null) {
				voicePlayer.reset();
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer
					.setDataSource(ConstantEp.path_reading01 + "flightchess/"
							+ pinyin + ".mp3");
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			voicePlayer.start();
			voicePlayer
					.setOnCompletionListener(new FlightChessReleaseCompletionListener(
							this));
			voicePlayer
					.setOnErrorListener(new FlightChessErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
