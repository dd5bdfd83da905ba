/*
 * Shows the book room for one level: rows from BookItem.groupIntoRows fill a ListView through
 * BookGridAdapter, and buttons lead back, to the VIP video class or to sight words. onCreate reads
 * the "level" extra and the cached tip and single-purchase flags, starts loading the video list
 * and reads purchase status from CacheSp before building views. Each onResume rechecks login and
 * purchase state and refreshes the adapter. After a result for request code 1, it also fetches
 * purchases from the server.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoClassActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.revision.SightWordsActivity;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/** 书房 */
public class LibraryActivity extends BaseActivity implements OnClickListener {
    Context coNtext;

    private ListView list;
    /** 返回按钮 */
    private ImageView back;
    /** 普通会员专区 */
    private ImageView commonZone;
    /** 高频词汇 */
    private ImageView highFrequency;
    /** 本级别名称 */
    private TextView text;
    /** 显示图书的ListView的适配器 */
    BookGridAdapter bookListAdapter;
    private List<List<BookItem>> bookListGroup;
    private VideoBiz videoClassBiz;

    private MediaPlayer player;
    /** 当前所在的level */
    private String stage;
    List<RecordItem> videoList;
    int i = 0;
    int j = 0;
    float bi = 1f;
    /** 是否已购买 */
    boolean bought = false;
    /** 标志是否登录 */
    boolean isLogin = false;
    /** 书房提示状态 */
    boolean isFlag = true;
    /** 图书购买状态 */
    Object[] buyStatus = new Object[18];
    private boolean isResult = false;
    int downLoadType = 1;
    /** 单点购买状态 */
    boolean isFlagStatus = false;

    Handler uiHandler = new LibraryHandler(this);
    Handler dataHandler = new LibraryImageHandler(this);

    /** 初始化数据 */
    private void initData() {
	coNtext = this;

	videoClassBiz = new VideoBiz();

	// The intent must carry extras with a "level" string; when the intent has no extras,
	// getExtras() returns null and this line throws.
	stage = getIntent().getExtras().getString("level");

	isFlag = new CacheSp().getLibraryTips(coNtext);

	bookListGroup = new ArrayList<List<BookItem>>();

	isFlagStatus = new CacheSp().getSingleStatus(coNtext, 3, "3100004");

	videoList = new ArrayList<RecordItem>();
	// 获取图书的数据源;
	getVideo();
	// getData replaces the list created above with new rows; it runs before initViews, so the
	// adapter is given that list.
	getData();
    }

    /** 设置控件位置 */
    private void setViewPosition(View view, int vindex) {
	videoClassBiz.setViewPosition(view, vindex, ViewLayoutTables.rectSetUpperZ, width / 1280f, height / 720f, j, i, bi);
    }

    /** 加载图片 */
    void loadImage(String url, ImageView image) {
	new Thread(new LibraryLoadImageTask(this, url, image)).start();
    }

    /** 初始化显示图书的View */
    private void initViews() {
	commonZone = (ImageView) findViewById(R.id.libraryNormal);
	highFrequency = (ImageView) findViewById(R.id.libraryHighFrequency);
	back = (ImageView) findViewById(R.id.back);
	list = (ListView) findViewById(R.id.listview);
	text = (TextView) findViewById(R.id.textLevel);
	bookListAdapter = new BookGridAdapter(LibraryActivity.this, coNtext, bookListGroup);
	list.setAdapter(bookListAdapter);
	text.setText("Level " + stage + " Book Room");

	setViewPosition(back, 0);
	back.setOnClickListener(this);

	commonZone.setOnClickListener(this);
	highFrequency.setOnClickListener(this);
    }

    /** 读取图书购买状态 */
    final void checkBuy() {
	// Reloaded on every onResume, so a purchase made in another screen is shown on return.
	buyStatus = new CacheSp().booksBuyStatus(coNtext, ConstantBuyId.epBooksId);
	bought = (Boolean) buyStatus[0];
    }

    /** 获取数据源 */
    private void getData() {
	bookListGroup = new BookItem().groupIntoRows();
    }

    /** 获取服务器购买信息 */
    private void getPurchasesList() {
	// Without a connection, only a toast is shown and the server is not queried.
	if (!new MyToast().hasInternetConnection(coNtext)) {
	    new MyToast().showTextToast(coNtext, "网络异常，请先检查网络是否连接");
	} else {
	    new Thread(new LibraryBuyInfoTask(this)).start();
	}
    }

    /** 获取视频教学目录 */
    private void getVideo() {

	new LibraryLoadVideosTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only request code 1 sets the flag; onResume then refreshes purchases once and clears it.
	switch (requestCode) {
	case 1:
	    isResult = true;
	    break;
	}
    }

    @Override
    public void onClick(View v) {
	if (v == back) {
	    finish();
	} else if (v == commonZone) {
	    EventTracker.logOtherEvent(coNtext, "EnterVIPClass");
	    startActivity(new Intent(coNtext, MyVideoClassActivity.class).putExtra("type", 1));
	} else if (v == highFrequency) {
	    startActivity(new Intent(coNtext, SightWordsActivity.class));
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_ep_book_room);
	initData();
	checkBuy();
	initViews();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	try {
	    if (player != null) {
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
	    if (player != null) {
		player.pause();

	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	MediaCommon.pauseMediaplay();
    }

    @Override
    protected void onResume() {
	super.onResume();
	isLogin = User.isLogin(coNtext);
	checkBuy();
	if (isResult) {
	    isResult = false;
	    getPurchasesList();
	}
	// Redraws rows with the bought and isLogin values just refreshed.
	bookListAdapter.notifyDataSetChanged();
    }
}
