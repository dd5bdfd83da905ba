/*
 * Shows the five activity buttons for one level-A Africa book (read, record, game, sight words and
 * video) plus progress marks for its sub-levels. Each button saves its choice in lastAction; when
 * resources are missing it starts a download over Wi-Fi instead, and the EventBus download event
 * later replays the saved action. Progress reads and launch records share one preference key
 * scheme, (level + levelOffset) * 10 plus a digit per activity. Every resume checks a child-lock
 * timeout and reloads the marks.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.FillDataBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonRecordActivity;
import com.renlavex.raz.level_a_game.activity.LevelASightWordsBaseStudyActivity;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EbookFiveFunctionLevelAActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Book number from the "level" extra; it picks the BookLevelA.BOOKS row and the game to open.
	 */
	private int level;

	/**
	 * Ratio of screen width to the 1280-pixel design width, used for both axes when laying out
	 * views.
	 */
	private float scale = 1;
	private Context context;

	private VideoBiz videoBiz;
	private ImageView bookCover;
	private ImageView readIcon;
	private ImageView listenButton;
	private ImageView levelTwoButton;
	private ImageView levelThreeButton;
	private ImageView levelFiveButton;
	private ImageView videoButton;
	private ImageView levelZeroButton;
	private ImageView starImage0, starImage1, starImage2, starImage6,
			starImage7;
	private String pendingName = "";
	private String imageName = "";
	private String bookName = "";
	private String videoPath = "";
	private String youkuId = "";
	private ImageView backButton;

	/**
	 * Added to level to form preference keys, so book 3's keys start at 230.
	 */
	private int levelOffset = 20;

	private int lastAction = -1;// 1=read, 2=record, 3=game, 4=sight words

	private void initData() {
		// The extra must be at least 1, because BOOKS is indexed with level - 1; the default 0
		// would give index -1.
		level = getIntent().getIntExtra("level", 0);
		videoPath = getIntent().getStringExtra("path");
		youkuId = getIntent().getStringExtra("youkuId");
		context = this;
		// Uses the inherited width; a 1920-pixel-wide screen gives a scale of 1.5.
		scale = (float) width / 1280f;
		videoBiz = new VideoBiz();
		imageName = BookLevelA.BOOKS[level - 1][0];
		bookName = BookLevelA.BOOKS[level - 1][1];
		// Registered here and unregistered in onDestroy so onEventMainThread can resume an action
		// after a download.
		EventBus.getDefault().register(context);
	}

	/**
	 * Opens sight-word study for this book, or, when the level_a_game resources still need
	 * loading, starts their download to external storage instead.
	 */
	private void startSightWordsStudy(int index) {

		boolean is_need_update = new BaseCommon().isNeedLoad("level_a_game",
				"bird_goes_home.mp4");
		if (is_need_update) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// A download goes ahead only with Wi-Fi switched on and a network type of 1; otherwise
			// a short toast is shown and nothing else happens.
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Tools.sdCard() gates the download; when it fails a long toast is shown instead.
				if (Tools.sdCard()) {
					DialogBiz dialogBiz = new DialogBiz();
					dialogBiz.downloadResToSd(context, AppState.sightWordsResource,
							ConstantEp.download_sightword_a_all, "level_a_game");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}

		} else {
			// Records the sight-words step as the book's latest level, e.g. book 3 stores (3 + 20)
			// * 10 + 8 = 238.
			CommonSharePreferences.setOneBookLevel(context, (level + levelOffset)
					* 10 + 8);
			Intent intent = new Intent();
			intent.setClass(context, LevelASightWordsBaseStudyActivity.class);
			intent.putExtra("index", index);
			startActivity(intent);
		}
	}

	/**
	 * Maps a stored progress value to a mark: 1 shows the lock drawable, 2 the ebook_suo drawable,
	 * and any other value hides the view while keeping its space.
	 */
	private void setStarImage(int val, ImageView v) {

		if (val == 1) {
			v.setVisibility(View.VISIBLE);
			v.setImageResource(R.drawable.lock);
		} else if (val == 2) {
			v.setVisibility(View.VISIBLE);
			v.setImageResource(R.drawable.ebook_suo);
		} else {
			v.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Opens the game for book index after checking resources with BaseCommon.isNeedLoad(1, 1); if
	 * they are missing it downloads them over Wi-Fi, and the download event then calls this method
	 * again.
	 */
	private void openGameByIndex(String book_name, int index) {
		boolean isNeedLoad = BaseCommon.isNeedLoad(1, 1);
		if (isNeedLoad) {

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				BaseCommon.downloadEbookResource(context, 1, 1);
			}

		} else {
			EventTracker.logEventWithValue(context, "Usage",
					new StringBuilder(String.valueOf(book_name)).append("3")
							.toString());

			// Same numbering as the library grid: book 5 stores (20 + 5) * 10 + 5 = 255 and opens
			// EbookAfricaGameActivity with index_value 4.
			CommonSharePreferences.setOneBookLevel(context, (levelOffset + index)
					* 10 + 5);
			// Index 13, 16 and 17 use dedicated game activities; values outside 1 to 20 only log
			// and store the level.
			if (index > 0 && index <= 20) {
				if (index == 13) {
					context.startActivity(new Intent(context,
							AfricaGame13Activity.class));
				} else if (index == 16) {
					context.startActivity(new Intent(context,
							AfricaGame16Activity.class));
				} else if (index == 17) {
					context.startActivity(new Intent(context,
							AfricaGame17Activity.class));
				} else {
					context.startActivity(new Intent(context,
							EbookAfricaGameActivity.class).putExtra(
							"index_value", index - 1));
				}
			}
		}

	}

	/**
	 * Opens the reader in read mode or the recording screen otherwise; books above 3 first check
	 * BaseCommon.isNeedLoad(1, 3) and download when needed, while books 1 to 3 skip that check.
	 */
	private void openBookReader(String book_name, boolean is_read_book,
			int this_index) {
		if (this_index > 3 && BaseCommon.isNeedLoad(1, 3)) {

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				BaseCommon.downloadEbookResource(context, 1, 3);
			}

		} else {
			// FillDataBiz chooses the reader activity by book name; record mode replaces it with
			// EbookLevelCommonRecordActivity, so a null result can only block read mode.
			@SuppressWarnings("rawtypes")
			Class activity_name = new FillDataBiz().bookAfricaActivity(
					book_name, false);
			if (!is_read_book)
				activity_name = EbookLevelCommonRecordActivity.class;

			// The usage tag is the book name plus 1 for reading or 2 for recording, alongside the
			// 3 used for games.
			if (is_read_book) {
				EventTracker.logEventWithValue(context, "Usage",
						new StringBuilder(String.valueOf(book_name))
								.append("1").toString());
			} else {
				EventTracker.logEventWithValue(context, "Usage",
						new StringBuilder(String.valueOf(book_name))
								.append("2").toString());

			}
			if (activity_name != null) {
				if (is_read_book) {
					context.startActivity(new Intent(context, activity_name)
							.putExtra("isRead", is_read_book)
							.putExtra("bookName", book_name)
							.putExtra("index", this_index).putExtra("level", 2));
				} else {
					context.startActivity(new Intent(context, activity_name)
							.putExtra("isRead", is_read_book)
							.putExtra("bookName", book_name)
							.putExtra("index", this_index).putExtra("level", 2));
				}
			}
		}
	}

	/**
	 * Binds each button to this listener and places each view in its BoxLayouts.ribbonRects slot
	 * scaled by scale; the cover and read icon both use slot 1, so they occupy the same rectangle.
	 */
	private void initViews() {
		levelZeroButton = (ImageView) findViewById(R.id.levelZeroButton);
		levelZeroButton.setOnClickListener(this);
		bookCover = (ImageView) findViewById(R.id.bookCover);
		bookCover.setOnClickListener(this);
		readIcon = (ImageView) findViewById(R.id.readIcon);
		readIcon.setOnClickListener(this);
		readIcon.setImageResource(R.drawable.forback_icon_read);
		listenButton = (ImageView) findViewById(R.id.listenButton);
		listenButton.setOnClickListener(this);
		levelTwoButton = (ImageView) findViewById(R.id.levelTwoButton);
		levelTwoButton.setOnClickListener(this);
		levelThreeButton = (ImageView) findViewById(R.id.levelThreeButton);
		levelThreeButton.setOnClickListener(this);
		levelFiveButton = (ImageView) findViewById(R.id.levelFiveButton);
		levelFiveButton.setOnClickListener(this);
		videoButton = (ImageView) findViewById(R.id.videoButton);
		videoButton.setOnClickListener(this);

		starImage0 = (ImageView) findViewById(R.id.starImage0);
		starImage1 = (ImageView) findViewById(R.id.starImage1);
		starImage2 = (ImageView) findViewById(R.id.starImage2);
		starImage6 = (ImageView) findViewById(R.id.starImage6);
		starImage7 = (ImageView) findViewById(R.id.starImage7);

		backButton = (ImageView) findViewById(R.id.activityBackButton);
		backButton.setOnClickListener(this);
		// backButton takes slot 12, after the content slots 0 to 11.
		videoBiz.setViewPositionNoSuoxiao(backButton, 12,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(levelZeroButton, 0,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(bookCover, 1, BoxLayouts.ribbonRects,
				scale, scale);
		videoBiz.setViewPositionNoSuoxiao(readIcon, 1, BoxLayouts.ribbonRects,
				scale, scale);
		videoBiz.setViewPositionNoSuoxiao(listenButton, 2,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(levelTwoButton, 3,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(levelThreeButton, 4,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(levelFiveButton, 5,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(videoButton, 6,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(starImage0, 7,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(starImage1, 8,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(starImage2, 9,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(starImage6, 10,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(starImage7, 11,
				BoxLayouts.ribbonRects, scale, scale);

		// The cover is read from the Africa image folder by file name; when no bitmap comes back,
		// the layout's own image stays.
		Bitmap coverBmp = ImageBiz.drawableBmp(ConstantEp.path_ebook_africa_images +imageName);
		if (coverBmp != null)
			bookCover.setImageBitmap(coverBmp);
	}

	private int stars0, stars1, stars2, stars6, stars7;

	/**
	 * Reads the marks for sub-levels 0, 1, 2, 6 and 7 and applies them; it runs on every resume,
	 * so the marks update after returning from a child screen.
	 */
	private void loadProgress() {
		int this_level = level + levelOffset;

		// Appending the digit builds the key, e.g. book 3 gives this_level 23, and "230" parses to
		// 230, the same as 23 * 10 + 0.
		stars0 = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(this_level + "0").intValue());
		stars1 = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(this_level + "1").intValue());
		stars2 = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(this_level + "2").intValue());
		stars6 = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(this_level + "6").intValue());
		stars7 = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(this_level + "7").intValue());

		setStarImage(stars0, starImage0);
		setStarImage(stars1, starImage1);
		setStarImage(stars2, starImage2);
		setStarImage(stars6, starImage6);
		setStarImage(stars7, starImage7);
	}

	@Override
	public void onClick(View v) {
		// Each launch below first saves lastAction, so a download started by that call can be
		// followed by the same action.
		if (v == backButton) {
			finish();
		} else if (v == listenButton || v == bookCover || v == readIcon) {
			EventTracker.logReadingEvent(context, "b", level + "", "1");
			lastAction = 1;
			openBookReader(bookName, true, level);

		} else if (v == levelTwoButton) {
			EventTracker.logReadingEvent(context, "b", level + "", "2");
			lastAction = 2;
			openBookReader(bookName, false, level);

		} else if (v == levelThreeButton) {
			EventTracker.logReadingEvent(context, "b", level + "", "3");
			lastAction = 3;
			openGameByIndex(bookName, level);

		} else if (v == levelFiveButton) {
			EventTracker.logReadingEvent(context, "b", level + "", "4");
			lastAction = 4;
			startSightWordsStudy(level);
		} else if (v == videoButton) {
			// The video button does nothing when the "path" extra is empty; otherwise it stores
			// (level + 20) * 10 + 7, e.g. 237 for book 3, and opens either the youku_id web page
			// or the local file.
			if (!videoPath.equals("")) {
				EventTracker.logReadingEvent(context, "b", level + "", "5");
				CommonSharePreferences.setOneBookLevel(context, (level + levelOffset) * 10
						+ 7);
				if (!StringBiz.isEmpty(youkuId)) {
					startActivity(new Intent(context,
							VideoPlayWebViewActivity.class).putExtra("youku_id",
							youkuId));
				} else {
					VideoBiz.gotoPlayVideo(context, videoPath);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebook_a_one);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(context);
	}

	/**
	 * Called by EventBus on the main thread; only a successful download with
	 * DownloadState.getFiveFunction() set replays anything, and lastAction -1, before any click,
	 * replays nothing.
	 */
	@Subscribe
	public void onEventMainThread(DownloadState event) {
		// after a finished download, continue with the action that started it
		if (event.getDownloadStatus() && DownloadState.getFiveFunction()) {
			if (lastAction == 3)
				openGameByIndex(bookName, level);
			else if (lastAction == 4)
				startSightWordsStudy(level);
			else if (lastAction == 1)
				openBookReader(bookName, true, level);
			else if (lastAction == 2)
				openBookReader(bookName, false, level);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a child-lock timeout, clears the timeout flag, restarts the lock timer from now,
		// resets the tip turn, sets the dialog state and returns to PlanetSelActivity with
		// CLEAR_TOP, which closes activities above it when it is already in the task.
		if (new CacheSp().spGetTimeOut(context)) {
			new CacheSp().spSetTimeOut(context, false);
			new CacheSp().spSetChildLockTime(context.getApplicationContext(),
					System.currentTimeMillis());
			new CacheSp().spSetTipTurn(context, -1);
			new CacheSp().spSetDialogState(context.getApplicationContext(),
					true);
			Intent intent = new Intent(context, PlanetSelActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);

		}
		// Runs even after the timeout redirect, so the marks are refreshed either way.
		loadProgress();
	}

}
