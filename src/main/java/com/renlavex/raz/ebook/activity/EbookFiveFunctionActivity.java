/*
 * Shows one book level's function screen (read, record, game, sight-word cards, video) with five
 * stars drawn from saved per-level progress. onCreate reads the intent extras and layout scale in
 * initData, then positions the views in initViews; onResume reloads the stars each time the screen
 * returns. A tap logs an event, remembers the choice in clickedType, and either opens the target
 * screen or, when resources are missing and Wi-Fi is available, starts a download. A successful
 * DownloadState event posted through EventBus then repeats the remembered choice; the activity
 * registers on create and unregisters on destroy.
 */
package com.renlavex.raz.ebook.activity;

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
import com.renlavex.raz.biz.FillDataBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonRecordActivity;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.ConstantEp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 等级选关Activity
 * 
 */
public class EbookFiveFunctionActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set to this activity in initData, so it is null until onCreate has run.
	 */
	private Context appContext;
	/**
	 * Ratio of the screen width to a 1280-pixel design width, applied to both axes; it stays 1
	 * until initData runs.
	 */
	private float scale = 1;
	private ImageView readImage, coverImage, playImage, bookImage,
			recordButton, gameButton, sightWordButton, videoButton,
			closeButton;
	private ImageView star1, star2, star3, star4, star5;
	private VideoBiz videoBiz;

	/**
	 * Saved progress for slots 0, 1, 2, 6 and 7 of the current level, drawn as star1 to star5 in
	 * that order.
	 */
	private int starLevel0, starLevel1, starLevel2, starLevel6, starLevel7;
	private int level;
	private String emptyText = "";
	private String bookImageName = "";
	private String bookName = "";
	/**
	 * Replaced by the "path" extra in initData; when it equals the empty string the video button
	 * does nothing.
	 */
	private String videoPath = "";
	private String videoId;

	private int clickedType = -1; // 下载完成后要打开的功能：-1未点击 1阅读 2录音 3游戏 4识字卡

	private void initViews() {
		readImage = (ImageView) findViewById(R.id.imageview_read);
		readImage.setOnClickListener(this);
		coverImage = (ImageView) findViewById(R.id.imageview_cover);
		coverImage.setOnClickListener(this);
		playImage = (ImageView) findViewById(R.id.imageview_play);
		playImage.setOnClickListener(this);
		bookImage = (ImageView) findViewById(R.id.imageview_guidecard);
		bookImage.setOnClickListener(this);
		recordButton = (ImageView) findViewById(R.id.imageview_record);
		recordButton.setOnClickListener(this);
		gameButton = (ImageView) findViewById(R.id.imageview_game);
		gameButton.setOnClickListener(this);
		sightWordButton = (ImageView) findViewById(R.id.imageview_sightword);
		sightWordButton.setOnClickListener(this);
		videoButton = (ImageView) findViewById(R.id.imageview_video);
		videoButton.setOnClickListener(this);

		star1 = (ImageView) findViewById(R.id.imageview_star1);
		star2 = (ImageView) findViewById(R.id.imageview_star2);
		star3 = (ImageView) findViewById(R.id.imageview_star3);
		star4 = (ImageView) findViewById(R.id.imageview_star4);
		star5 = (ImageView) findViewById(R.id.imageview_star5);

		closeButton = (ImageView) findViewById(R.id.imageview_close);
		closeButton.setOnClickListener(this);

		// Each view is placed by its index into BoxLayouts.ribbonRects, scaled by scale; indexes 0
		// to 12 are used, and the cover and play images share index 1 and so the same rectangle.
		videoBiz.setViewPositionNoSuoxiao(closeButton, 12,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(readImage, 0, BoxLayouts.ribbonRects,
				scale, scale);
		videoBiz.setViewPositionNoSuoxiao(coverImage, 1,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(playImage, 1, BoxLayouts.ribbonRects,
				scale, scale);
		videoBiz.setViewPositionNoSuoxiao(bookImage, 2, BoxLayouts.ribbonRects,
				scale, scale);
		videoBiz.setViewPositionNoSuoxiao(recordButton, 3,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(gameButton, 4,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(sightWordButton, 5,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(videoButton, 6,
				BoxLayouts.ribbonRects, scale, scale);
		
		videoBiz.setViewPositionNoSuoxiao(star1, 7,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(star2, 8,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(star3, 9,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(star4, 10,
				BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(star5, 11,
				BoxLayouts.ribbonRects, scale, scale);

		// The cover comes from the ebook image directory under the name taken from bookTable; if
		// no bitmap is returned the layout's own image stays.
		String urlString = ConstantEp.path_ebook_images + bookImageName;
		Bitmap bitmap = ImageBiz.drawableBmp(urlString);
		if (bitmap != null)
			coverImage.setImageBitmap(bitmap);
	}

	private void initData() {
		// level is 1-based: bookTable is read at row level - 1, so the default of 0 would index
		// row -1 and callers must pass at least 1.
		level = getIntent().getIntExtra("level", 0);
		videoPath = getIntent().getStringExtra("path");
		videoId = getIntent().getStringExtra("youkuId");

		appContext = this;
		// width is inherited from BaseActivity; for example a 1920-pixel width gives a scale of
		// 1.5.
		scale = width / 1280f;
		videoBiz = new VideoBiz();
		bookImageName = BookItem.bookTable[level - 1][0];
		bookName = BookItem.bookTable[level - 1][1];
		
		// Registers this activity (appContext is this) so onEventMainThread receives DownloadState
		// posts; onDestroy unregisters the same object.
		EventBus.getDefault().register(appContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebook_fivefunction);
		// initData must run first, because initViews uses the videoBiz, scale and bookImageName
		// that it sets.
		initData();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the timeout flag is set, it is cleared, the current time is stored as the
		// child-lock time, tip and dialog state are reset, and PlanetSelActivity is started with
		// CLEAR_TOP, which removes activities above an existing instance; the star refresh below
		// still runs.
		if (new CacheSp().spGetTimeOut(appContext)) {
			new CacheSp().spSetTimeOut(appContext, false);
			CacheSp sp = new CacheSp();
			sp.spSetChildLockTime(getApplicationContext(),
					System.currentTimeMillis());
			sp.spSetTipTurn(appContext, -1);
			sp.spSetDialogState(getApplicationContext(), true);
			Intent intent = new Intent(appContext, PlanetSelActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		/**
		 * 初始化等级的星星
		 */
		starLevel0 = CommonSharePreferences.getOneBookGuankaLevel(appContext,
				Float.valueOf(level + "" + 0).intValue());
		// Each key joins level and the slot digit as text and parses it, which equals level * 10 +
		// slot: level 12 with slot 1 gives "121", so 121.
		starLevel1 = CommonSharePreferences.getOneBookGuankaLevel(appContext,
				Float.valueOf(level + "" + 1).intValue());
		starLevel2 = CommonSharePreferences.getOneBookGuankaLevel(appContext,
				Float.valueOf(level + "" + 2).intValue());
		starLevel6 = CommonSharePreferences.getOneBookGuankaLevel(appContext,
				Float.valueOf(level + "" + 6).intValue());
		starLevel7 = CommonSharePreferences.getOneBookGuankaLevel(appContext,
				Float.valueOf(level + "" + 7).intValue());
		setStarImage(starLevel0, star1);
		setStarImage(starLevel1, star2);
		setStarImage(starLevel2, star3);
		setStarImage(starLevel6, star4);
		setStarImage(starLevel7, star5);
	}

	private void setStarImage(int levelPoint, ImageView star) {
		// levelPoint：1、2显示对应的星星，其他隐藏
		if (levelPoint == 1) {
			star.setVisibility(View.VISIBLE);
			star.setImageResource(R.drawable.ebook_star_hongse);
		} else if (levelPoint == 2) {
			star.setVisibility(View.VISIBLE);
			star.setImageResource(R.drawable.ebook_star_yellow );
		} else {
			// INVISIBLE rather than GONE keeps the star's space in the layout.
			star.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The book, cover and play images all lead to reading; each function branch logs a reading
		// event with the level and a function number from 1 to 5 before acting, video only when a
		// path is set.
		if (v == closeButton) {
			finish();
		} else if (v == bookImage || v == coverImage
				|| v == playImage) {
			EventTracker.logReadingEvent(appContext, "aa", level + "", "1");
			// Set before opening so that, if a download starts instead, onEventMainThread can
			// repeat this choice when it completes.
			clickedType = 1;
			openReadOrRecord(bookName, true, level);
		} else if (v == recordButton) {
			EventTracker.logReadingEvent(appContext, "aa", level + "", "2");
			clickedType = 2;
			openReadOrRecord(bookName, false, level);
		} else if (v == gameButton) {
			EventTracker.logReadingEvent(appContext, "aa", level + "", "3");
			clickedType = 3;
			openBookActivity(bookName, level);
		} else if (v == sightWordButton) {
			EventTracker.logReadingEvent(appContext, "aa", level + "", "4");
			clickedType = 4;
			openSightWord(level);
		} else if (v == videoButton) {
			if (videoPath.equals(""))
				return;
			EventTracker.logReadingEvent(appContext, "aa", level + "", "5");
			// Passes level * 10 + 7, the same key form onResume reads for star5; level 3 gives 37.
			CommonSharePreferences.setOneBookLevel(appContext, level * 10 + 7);
			// A non-empty videoId plays in the web view activity; otherwise the local path is
			// played directly.
			if (!StringBiz.isEmpty(videoId))
				startActivity(new Intent(appContext,
						VideoPlayWebViewActivity.class).putExtra("youku_id",
						videoId));
			else
				VideoBiz.gotoPlayVideo(appContext, videoPath);
		}
	}

	private void openReadOrRecord(String name, boolean isRead, int index) {
		Class<?> bookActivity;
		// Levels 1 to 3 open directly. Higher levels first download resource set (0, 3) when
		// isNeedLoad(0, 3) is true. The download starts only with Wi-Fi enabled and connected;
		// otherwise a toast asks for Wi-Fi and nothing opens.
		if (index > 3 && BaseCommon.isNeedLoad(0, 3)) {
			WifiManager wm = (WifiManager) appContext
					.getSystemService(WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(appContext) != 1) {
				Toast.makeText(appContext, "请在WIFI环境下进行下载",
						Toast.LENGTH_SHORT).show();
			} else {
				BaseCommon.downloadEbookResource(appContext, 0, 3);
			}
		} else {
			// For reading the class comes from FillDataBiz; recording always replaces it with the
			// common record activity, so only reading can end with null and open nothing.
			bookActivity = new FillDataBiz().bookActivity(name, false);
			if (!isRead) {
				bookActivity = EbookLevelCommonRecordActivity.class;
			}
			if (isRead) {
				EventTracker.logEventWithValue(appContext, "Usage", name + "1");
			} else {
				EventTracker.logEventWithValue(appContext, "Usage", name
						+ "2");
			}
			if (bookActivity != null) {
				// Both branches send identical extras, and "level" is always 1 whatever the book's
				// level.
				if (isRead) {
					Intent intent = new Intent(appContext, bookActivity);
					intent.putExtra("isRead", isRead);
					intent.putExtra("bookName", name);
					intent.putExtra("index", index);
					intent.putExtra("level", 1);
					appContext.startActivity(intent);

				} else {
					Intent intent = new Intent(appContext, bookActivity);
					intent.putExtra("isRead", isRead);
					intent.putExtra("bookName", name);
					intent.putExtra("index", index);
					intent.putExtra("level", 1);
					appContext.startActivity(intent);
				}
			}
		}
	}

	private void openBookActivity(String name, int index) {
		// Same Wi-Fi gate as openReadOrRecord but for resource set (0, 1), and at every level
		// rather than only above 3.
		if (BaseCommon.isNeedLoad(0, 1)) {
			WifiManager wm = (WifiManager) appContext
					.getSystemService(WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(appContext) != 1) {
				Toast.makeText(appContext, "请在WIFI环境下进行下载",
						Toast.LENGTH_SHORT).show();
			} else {
				BaseCommon.downloadEbookResource(appContext, 0, 1);
			}
		} else {
			Class<?> bookActivity;
			EventTracker.logEventWithValue(appContext, "Usage", name
					+ "3");
			// true selects the variant FillDataBiz returns for the game button, as opposed to
			// false for reading; on null nothing is stored or opened.
			bookActivity = new FillDataBiz().bookActivity(name, true);
			if (bookActivity != null) {
				// Stores index * 10 + 5 before launching; the started activity gets no extras.
				CommonSharePreferences.setOneBookLevel(appContext,
						index * 10 + 5);
				appContext.startActivity(new Intent(appContext, bookActivity));
			}
		}
	}

	private void openSightWord(int index) {
		// Gated on resource set (0, 2) at every level, like openBookActivity.
		if (BaseCommon.isNeedLoad(0, 2)) {
			WifiManager wm = (WifiManager) appContext
					.getSystemService(WIFI_SERVICE);
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(appContext) != 1) {
				Toast.makeText(appContext, "请在WIFI环境下进行下载",
						Toast.LENGTH_SHORT).show();
			} else {
				BaseCommon.downloadEbookResource(appContext, 0, 2);
			}
		} else {
			// index is 1-based for the stored key but 0-based for the word table and the "index"
			// extra: level 3 stores 38, reads element 2 and sends index 2.
			CommonSharePreferences.setOneBookLevel(appContext, index * 10 + 8);
			Intent intentToOpen = new Intent();
			intentToOpen.setClass(appContext,
					ConstantEbook.changeLevelAASightwordActivity(index));
			intentToOpen.putExtra("word",
					ConstantEbook.slight_words_levelaa_needselect[index - 1]);
			intentToOpen.putExtra("index", index - 1);
			startActivity(intentToOpen);
		}
	}

	@Subscribe
	public void onEventMainThread(DownloadState status) {
		// Only a successful download with the static fiveFunction flag set repeats the last click,
		// and clickedType -1 does nothing; each repeat goes back through the opener, which checks
		// isNeedLoad again before opening.
		if (status.getDownloadStatus()) {
			if (DownloadState.getFiveFunction()) {
				if (clickedType == 3) {
					openBookActivity(bookName, level);
				} else if (clickedType == 4) {
					openSightWord(level);
				} else if (clickedType == 1) {
					openReadOrRecord(bookName, true, level);
				} else if (clickedType == 2) {
					openReadOrRecord(bookName, false, level);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the object registered in initData, so DownloadState events stop reaching
		// this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
