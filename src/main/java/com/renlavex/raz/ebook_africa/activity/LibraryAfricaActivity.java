/*
 * Lists level-A Africa books in rows through LibraryAfricaAdapter and holds the state that the
 * adapter and its click listeners read, such as the purchase flags and offsetLevel. Purchase state
 * is reloaded from CacheSp on create and on every resume, and after a result for request 1 the
 * purchase list is fetched again on a background thread. Videos load through a task, and images
 * load on new threads.
 */
package com.renlavex.raz.ebook_africa.activity;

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
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class LibraryAfricaActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private ImageView backButton;

	private ListView bookList;
	private TextView titleText;
	private ImageView vipButton;
	private ImageView comingSoonButton;

	private VideoBiz videoBiz;
	private MediaPlayer mediaPlayer;
	List<RecordItem> videoList;
	int offsetX = 0, offsetY = 0;
	float scale = 1;
	/**
	 * Whole-pack purchase flag, taken from buyStatus[0] in refreshBuyStatus.
	 */
	boolean isBought = false;
	boolean isLogin = false;
	boolean showTips = true;
	LibraryAfricaAdapter adapter;
	/**
	 * Per-book purchase entries that BookClickListener reads by position; refreshBuyStatus
	 * replaces the array, so its size then comes from CacheSp.
	 */
	Object[] buyStatus = new Object[18];
	private boolean needRefresh = false;
	private String levelName;
	private List<List<BookLevelA>> levelBooks;

	/**
	 * Base for the level keys that BookClickListener stores, the same value as levelOffset in the
	 * five-function screen.
	 */
	int offsetLevel = 20;
	int purchaseType = 2;

	Handler imageHandler = new LibraryImageHandler(this);
	Handler buyHandler = new LibraryHandler(this);

	private void initData() {
		context = this;
		videoBiz = new VideoBiz();
		levelName = "A";

		showTips = new CacheSp().getLibraryTips(context);
		levelBooks = new ArrayList<List<BookLevelA>>();
		videoList = new ArrayList<RecordItem>();

		// Starts the video load and groups the books into rows; getData replaces the empty list
		// created above before initViews hands it to the adapter.
		getVideo();
		getData();
	}

	private void positionView(View v, int which) {

		// Scales by width / 1280 and height / 720 separately, with the current offsets and scale.
		videoBiz.setViewPosition(v, which, ViewLayoutTables.rectSetUpperZ, width
				/ 1280f, height / 720f, offsetX, offsetY, scale);
	}

	void loadImage(String image_file_path, ImageView iv) {
		// Each call starts its own thread, so several rows can load images at once.
		new Thread(new LoadBitmapRunnable(this, image_file_path, iv)).start();
	}

	private void initViews() {
		vipButton = (ImageView) findViewById(R.id.more_vip_button);
		comingSoonButton = (ImageView) findViewById(R.id.more_coming_soon_button);
		backButton = (ImageView) findViewById(R.id.activityBackButton);
		bookList = (ListView) findViewById(R.id.books);
		titleText = (TextView) findViewById(R.id.activityTitleText);
		adapter = new LibraryAfricaAdapter(this, context, levelBooks);
		bookList.setAdapter(adapter);

		titleText.setText("Level " + levelName + " Book Room");
		positionView(backButton, 0);

		backButton.setOnClickListener(this);

		vipButton.setOnClickListener(this);
		comingSoonButton.setOnClickListener(this);
	}

	final void refreshBuyStatus() {
		buyStatus = new CacheSp().booksBuyStatus(context,
				ConstantBuyId.africaBooksId);
		// buyStatus[0] must be a Boolean, or this cast throws.
		isBought = (Boolean) buyStatus[0];
	}

	private void getData() {
		levelBooks = new BookLevelA().groupBooksByRow();
	}

	private void getPurchasesList() {
		// With no connection only a toast is shown, and needRefresh has already been cleared, so
		// the list is not fetched again until another request-1 result.
		if (!new MyToast().hasInternetConnection(context)) {
			new MyToast().showTextToast(context, "网络异常，请先检查网络是否连接");
		} else {
			new Thread(new BuyInfoRunnable(this)).start();
		}
	}

	private void getVideo() {
		LoadRazVideosTask videosTask = new LoadRazVideosTask(this);
		videosTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only request 1 marks purchases as stale; onResume then reloads them once.
			needRefresh = true;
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
					.putExtra("type", 2));
		} else if (v == comingSoonButton) {
			Toast.makeText(context, "暂未开启，敬请期待！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_level_library);
		initData();
		// Loaded before initViews so the adapter's first draw sees the purchase state.
		refreshBuyStatus();
		initViews();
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
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLogin = User.isLogin(context);
		refreshBuyStatus();
		if (needRefresh) {
			needRefresh = false;
			getPurchasesList();
		}
		// Redraws the rows on every resume so changes to login or purchase state show.
		adapter.notifyDataSetChanged();
	}

}
