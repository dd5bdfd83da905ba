/*
 * Library screen listing the picture books of one level, parsed from the cached book list and
 * shown through a LibraryAdapter. Tapping a book either opens the reader or calls downloadBook,
 * which downloads to SD card storage over Wi-Fi. The activity subscribes to EventBus DownloadState
 * events, so a finished download opens the reader using the details the click handler left in
 * httpHiutil. Purchase status is reread from CacheSp in onCreate and on every resume, and coming
 * back from request code 1 triggers a fresh purchase fetch on the next resume.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoClassActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookChapter;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ProgressInfo;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EbookHuibenLibraryActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private ImageView vipButton;
	private ImageView comingSoonButton;
	private ImageView backButton;
	private List<RecordItem> bookItems;
	private ListView bookList;
	int level;
	private TextView titleText;
	private BookChapter bookData;
	private int levelGapX = 0;
	private int levelGapY = 0;
	private float levelScale = 1f;
	private boolean fiveLevelBuy = false;
	private boolean isLogin = false;
	private boolean isShowTips = true;
	/**
	 * Filled by refreshBuyStatus; element 0 is read as the five-level purchase flag.
	 */
	private Object[] statusArray = new Object[18];
	private boolean isReturn = false;
	private MediaPlayer mediaPlayer;
	LibraryAdapter adapter;
	private int counts = 40;
	private int columaCounts = 3;
	/**
	 * Images folder of the last tapped book, written by BookClickListener.
	 */
	String huibenPath = "";
	/**
	 * Details of the book to open after its download, set by BookClickListener; stays null until a
	 * book that needs downloading is tapped.
	 */
	ProgressInfo httpHiutil = null;

	Handler handler = new LibraryImageHandler(this);
	private VideoBiz videoBiz;
	Handler bookHandler = new LibraryRefreshHandler(this);

	private void initData() {
		context = this;
		videoBiz = new VideoBiz();
		level = getIntent().getExtras().getInt("level");

		isShowTips = new CacheSp().getLibraryTips(context);
		bookItems = new ArrayList<RecordItem>();
		bookData = new BookChapter();
		bookData = JsonResponseParser.parseBookCategory(context,CommonSharePreferences.getHuibenList(context), level);
		// Registered here and unregistered in onDestroy; it must be registered before any download
		// starts so the finish event reaches onEventMainThread.
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onEventMainThread(DownloadState bookName) {
		// Opens the reader only when the download succeeded, the five-level function flag is set
		// and a pending book exists; afterwards it runs ClearFlagRunnable on a new thread.
		if (bookName.getDownloadStatus() && DownloadState.getFiveFunction()) {
			if (httpHiutil != null) {
				context.startActivity(new Intent(context,
						EbookHuiben3DCommonActivity.class)
						.putExtra("title", httpHiutil.name)
						.putExtra("id", httpHiutil.stars)
						.putExtra("level", httpHiutil.attempts)
						.putExtra("index", httpHiutil.level));
				loadRemoteBooks();
			}
		}
	}

	private void placeView(View view, int flag) {
		// Uses the rectSetUpperZ slots scaled to the 1280x720 design, with gap offsets and scale
		// that stay at 0, 0 and 1 in this class.
		videoBiz.setViewPosition(view, flag, ViewLayoutTables.rectSetUpperZ,
				width / 1280.0f, height / 720.0f, levelGapX,
				levelGapY, levelScale);
	}

	void downloadBook(String path, String tracer) {
		// An empty tracer skips the download entirely and shows no message.
		if (!tracer.equals("")) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// Downloads only with Wi-Fi enabled and connected.
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else {
				// Resources are written under commonPath only when Tools.sdCard() reports usable
				// storage; otherwise a long toast is shown.
				boolean isSd = Tools.sdCard();
				if (isSd) {
					DialogBiz sdcard = new DialogBiz();
					sdcard.downloadResToSd(context, commonPath, tracer, path);
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private void bindViews() {
		vipButton = (ImageView) findViewById(R.id.iv_five_level_vip);
		comingSoonButton = (ImageView) findViewById(R.id.iv_five_level_coming_soon);
		backButton = (ImageView) findViewById(R.id.iv_five_level_back);
		bookList = (ListView) findViewById(R.id.lv_five_level_zhongguixiaozhongxin_list);
		titleText = (TextView) findViewById(R.id.tv_five_level_title);
		// The adapter receives the activity itself, so item click handlers can reach downloadBook,
		// huibenPath and httpHiutil.
		adapter = new LibraryAdapter(this,context, bookData);
		bookList.setAdapter(adapter);
		titleText.setText("亲子阅读 Level " + level);
		placeView(backButton, 0);
		backButton.setOnClickListener(this);
		vipButton.setOnClickListener(this);
		comingSoonButton.setOnClickListener(this);
	}

	private void loadRemoteBooks() {
		new Thread(new ClearFlagRunnable(this)).start();
	}

	/**
	 * Runs before bindViews in onCreate and again on each resume. Element 0 must be a non-null
	 * Boolean, because it is unboxed here.
	 */
	final void refreshBuyStatus() {
		statusArray = new CacheSp().booksBuyStatus(context,
				ConstantBuyId.levelbBooksId);
		fiveLevelBuy = (Boolean) statusArray[0];
	}

	private void getPurchasesList() {
		MyToast toast = new MyToast();
		if (!toast.hasInternetConnection(context)) {
			toast.showTextToast(context, "网络异常，请先检查网络是否连接");
		} else {
			// The purchase fetch runs on a new background thread, and only when a connection is
			// present.
			new Thread(new BuyInfoRunnable(this)).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Remembers a return from request 1 so that the following onResume fetches purchases
			// from the network.
			isReturn = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == vipButton) {
			EventTracker.logOtherEvent(context, "EnterVIPClass");
			startActivity(new Intent(context, MyVideoClassActivity.class)
					.putExtra("type", 3));
		} else if (v == comingSoonButton) {
			Toast.makeText(context, "暂未开启，敬请期待！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_five_level_library_schoolbook);
		// Order matters: initData builds bookData and refreshBuyStatus sets the buy flag before
		// bindViews creates the adapter from them.
		initData();
		refreshBuyStatus();
		bindViews();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also pauses the shared MediaCommon playback, not just this activity's player.
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLogin = User.isLogin(context);
		refreshBuyStatus();
		if (isReturn) {
			isReturn = false;
			getPurchasesList();
		}
		// adapter is created in bindViews during onCreate, which always runs before the first
		// onResume.
		adapter.notifyDataSetChanged();
	}
}
