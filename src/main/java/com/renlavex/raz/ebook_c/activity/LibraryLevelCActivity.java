/*
 * Shows the Level C book room: a list of book rows, a back button, a members-class button and a
 * not-yet-open button. onCreate runs initData first, which sets context, starts ClassroomLoadTask
 * and builds the row data. loadBuyStatus comes next because it needs that context, then initViews,
 * which hands the rows to LevelGridAdapter. Each onResume re-reads login and purchase state,
 * fetches the purchase list in the background after a request-code-1 result, and redraws the list.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class LibraryLevelCActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private ListView bookList;// 书架
	private ImageView backButton, vipButton, comingSoonButton;// 返回按钮，会员班按钮，即将开放按钮
	private TextView titleView;// 标题
	private MediaPlayer mediaPlayer;// 音乐

	/**
	 * Created in initViews; onResume calls notifyDataSetChanged on it, which is safe because
	 * onCreate always runs before the first resume.
	 */
	LevelGridAdapter adapter;// 适配器

	// 列表参数
	private List<List<BookLevelC>> levelBooks;// 存储书本列表
	private String levelLetter;// 字母名字
	List<RecordItem> libraryItems;

	// 布局参数
	int levelId = 0;
	int offsetX = 0;// 左移距离
	float scale = 1;// 放大倍数

	private VideoBiz videoBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_library);

		initData();
		loadBuyStatus();
		initViews();
	}

	/**
	 * 初始化参数
	 */
	boolean bookPurchased = false;
	boolean loggedIn = false;
	boolean showLibraryTips = true;
	/**
	 * Default 18-slot array, replaced by loadBuyStatus; only slot 0 is read here, into
	 * bookPurchased.
	 */
	Object[] buyStatus = new Object[18];

	private void initData() {

		context = this;
		videoBiz = new VideoBiz();
		levelLetter = "C";
		CacheSp cacheSp = new CacheSp();

		showLibraryTips = cacheSp.getLibraryTips(context);

		levelBooks = new ArrayList<List<BookLevelC>>();
		libraryItems = new ArrayList<RecordItem>();

		// getVideo only starts an AsyncTask, so its result may arrive after getData and the views
		// are set up.
		getVideo();
		getData();
	}

	/**
	 * 对view进行相应的布局
	 */
	int pageDuration = 60;
	int visibleCount = 4;

	/**
	 * Scales against a 1280x720 layout; a 1920x1080 screen gives a factor of 1.5 on each axis.
	 * width and height are inherited fields.
	 */
	private void positionView(View view, int index) {
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetUpperZ,
				width / 1280.0f, height / 720.0f, levelId, offsetX, scale);
	}

	// 在后台线程中加载图片
	void loadImage(String url, ImageView view) {
		// Every call starts a separate thread; nothing here limits how many run at once.
		new Thread(new ImageLoadRunnable(this, url, view)).start();
	}

	private void initViews() {
		vipButton = (ImageView) findViewById(R.id.vip_button);// 会员班按钮

		comingSoonButton = (ImageView) findViewById(R.id.coming_soon_button);// 即将开放按钮

		backButton = (ImageView) findViewById(R.id.back_button);

		bookList = (ListView) findViewById(R.id.book_list);

		titleView = (TextView) findViewById(R.id.title_textview);

		// levelBooks must already hold the rows from getData, because the adapter receives this
		// list.
		adapter = new LevelGridAdapter(this, context, levelBooks);
		bookList.setAdapter(adapter);

		titleView.setText("Level " + levelLetter + " Book Room");

		positionView(backButton, 0);

		backButton.setOnClickListener(this);

		vipButton.setOnClickListener(this);
		comingSoonButton.setOnClickListener(this);
	}

	// 加载购买状态
	final void loadBuyStatus() {
		CacheSp cacheSp = new CacheSp();
		// booksBuyStatus must return an array whose first element is a Boolean, or the cast below
		// fails.
		buyStatus = cacheSp.booksBuyStatus(context,
				ConstantBuyId.levelcBooksId);
		bookPurchased = (Boolean) buyStatus[0];
	}

	/**
	 * 构造数据
	 */
	private void getData() {

		BookLevelC p = new BookLevelC();
		// Replaces the empty list made in initData with rows grouped by BookLevelC.
		levelBooks = p.groupBooksByRow();
	}

	// 获取用户已购买的书本信息
	private void getPurchasesList() {
		MyToast mToast = new MyToast();
		// When offline, only a toast is shown. onResume has already cleared purchaseRequested, so
		// the list is not fetched again until another code-1 result arrives.
		if (mToast.hasInternetConnection(context)) {
			new Thread(new BuyInfoRunnable(this)).start();
		} else {
			mToast.showTextToast(context, "网络异常，请先检查网络是否连接");
		}
	}

	// 获取会员班视频数据
	private void getVideo() {
		new ClassroomLoadTask(this).execute();
	}

	private boolean purchaseRequested = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any result for request code 1 sets the flag, whatever resultCode is; onResume, which
		// runs after this, does the fetch.
		case 1:
			// 初始化购买状态
			purchaseRequested = true;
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
	protected void onDestroy() {
		super.onDestroy();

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
			if (mediaPlayer != null)
				mediaPlayer.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Also pauses the shared MediaCommon player, not only this screen's own.
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();

		loggedIn = User.isLogin(context);

		// Purchase state is reloaded from the cache on every resume, so cached changes show in the
		// list.
		loadBuyStatus();

		if (purchaseRequested) {
			purchaseRequested = false;
			getPurchasesList();
		}
		adapter.notifyDataSetChanged();
	}

	Handler mainHandler = new LibraryRefreshHandler(this);
	Handler timerHandler = new ImageLoadHandler(this);

}
