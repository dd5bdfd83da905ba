/*
 * Shows the level-B book room: a list of books grouped into rows, plus back, VIP-class and
 * coming-soon buttons. Purchase status is read from the cache on create and on every resume. The
 * video classroom task starts at creation, and purchases are fetched again after returning from
 * request code 1. Background tasks send results to the two handlers.
 */
package com.renlavex.raz.ebook_b.activity;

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
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * B级书库
 */
public class LibraryLevelBActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton, vipButton, comingSoonButton;
	Context context;
	private VideoBiz videoBiz;

	
	private ListView bookList;
	private TextView titleText;
	
	
	private List<List<BookLevelB>> bookGroups;
	LevelGridAdapter adapter;
	
	
	private MediaPlayer player;
	private boolean needRefresh = false;
	int offsetX = 0;
	int offsetY = 0;
	float scale = 1f;
	boolean hasPurchased = false;
	boolean isLoggedIn = false;
	boolean showTips = true;
	/**
	 * Replaced by the cache lookup in refreshBuyStatus; only element 0, the purchased flag, is
	 * read here.
	 */
	Object[] buyStatus = new Object[18];
	private String levelTag;
	int levelOffset = 40;
	int levelIndex = 3;
	
	private void initData() {
		context = this;
		videoBiz = new VideoBiz();
		levelTag = "B";
		showTips = new CacheSp().getLibraryTips(context);
		bookGroups = new ArrayList<List<BookLevelB>>();
		purchaseItems = new ArrayList<RecordItem>();
		
		// getVideo starts an asynchronous task. getData then replaces the empty bookGroups list
		// created just above.
		getVideo();
		getData();
	}

	private void placeView(View view, int layoutIndex){
		// Scales differ per axis (width/1280, height/720); the offsets and the extra scale are
		// passed unchanged to the rectSetUpperZ layout.
		videoBiz.setViewPosition(view, layoutIndex, ViewLayoutTables.rectSetUpperZ, width / 1280f, height / 720f, offsetX, offsetY,
				scale);
	}

	void loadImage(String url, ImageView imageView) {
		// Each call starts a new thread, and the task keeps a reference to this activity.
		Thread thread = new Thread(new ImageLoadTask(this,url, imageView));
		thread.start();
	}

	
	private void initViews(){
		vipButton = (ImageView) this.findViewById(R.id.vipButton);
		comingSoonButton = (ImageView) this.findViewById(R.id.comingSoonButton);
		backButton = (ImageView) this.findViewById(R.id.backButton);
		bookList = (ListView) this.findViewById(R.id.listView);
		titleText = (TextView) this.findViewById(R.id.vipTitleText);
		// The adapter keeps the grouped list from getData, which is why initData must run before
		// initViews.
		adapter = new LevelGridAdapter(this, context, bookGroups);
		bookList.setAdapter(adapter);
		titleText.setText("Level "+levelTag+" Book Room");
		
		placeView(backButton, 0);
		backButton.setOnClickListener(this);
		vipButton.setOnClickListener(this);
		comingSoonButton.setOnClickListener(this);
	}

	final void refreshBuyStatus() {
		buyStatus = new CacheSp().booksBuyStatus(context, ConstantBuyId.levelbBooksId);
		// Element 0 must be a non-null Boolean, otherwise the cast or the unboxing throws.
		hasPurchased = (Boolean) buyStatus[0];
	}

	// 获取书本信息
	private void getData() {
		BookLevelB bookLevelB = new BookLevelB();
		bookGroups = bookLevelB.groupBooksByRow();
	}

	// 获取购买内容
	private void getPurchasesList() {
		MyToast toast = new MyToast();
		// Without a connection, only a network-error toast is shown and no thread starts.
		if (toast.hasInternetConnection(context)) {
			new Thread(new BuyInfoTask(this)).start();
		} else {
			toast.showTextToast(context, "网络异常，请先检查网络是否连接");
		}

	}

	private void getVideo() {

		new ClassroomLoadTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 1 sets the flag; onResume, which runs after this callback, then
		// fetches the purchase list.
		case 1:
			needRefresh = true;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		}else if (v==vipButton){
			EventTracker.logOtherEvent(context, "EnterVIPClass");
			startActivity(new Intent(context, MyVideoClassActivity.class).putExtra("type", 3));
		}else if (v==comingSoonButton){
			Toast.makeText(context, "暂未开启，敬请期待！", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library);
		initData();
		refreshBuyStatus();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (null != player) {
				player.stop();
				player.release();
				player = null;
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
			if (null != player) {
				player.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Media playback elsewhere in the app is paused too, not just this screen's player.
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLoggedIn = User.isLogin(context);
		refreshBuyStatus();
		// The flag is cleared before the fetch, so the list is fetched once per return.
		if (needRefresh) {
			needRefresh = false;
			getPurchasesList();
		}
		// Rows are redrawn after the login flag and the buy status are refreshed.
		adapter.notifyDataSetChanged();

	}


	List<RecordItem> purchaseItems;

	/**
	 * Both handlers are built at field initialization with this activity.
	 */
	Handler videoHandler = new VideoHandler(this);

	Handler purchaseHandler = new PurchaseHandler(this);

	
}
