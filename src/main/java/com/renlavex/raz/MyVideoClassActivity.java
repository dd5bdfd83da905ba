package com.renlavex.raz;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.model.RecordItem;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video classes of one book set chosen by the type extra. It refreshes purchase status
 * on every resume.
 */
public class MyVideoClassActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private ImageView backButton,headerIcon;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	boolean purchased = false;
	boolean loggedIn = false;
	ListView listView;
	VideoClassAdapter adapter;
	List<RecordItem> videoList;
	private boolean firstResume = true;
	private MediaPlayer mediaPlayer;
	private RelativeLayout rootLayout;
	/**
	 * This is replaced by refreshBuyStatus. Element 0 must be a non-null Boolean, or the cast in
	 * refreshBuyStatus throws.
	 */
	Object[] buyStatus = new Object[18];
	private boolean needsPurchaseRefresh = false;
	
	Handler handler = new VideoClassHandler(this);
	
	int type = 0;

	private void initState(){
		context = this;
		// Types 1, 2 and 3 select a book set. Any other value, including the default 0, uses
		// epBooksId.
		type = getIntent().getIntExtra("type", 0);
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoList = new ArrayList<RecordItem>();
	}

	// 初始化控件,加载数据
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		CommonBitmap.changeDrawable(context, rootLayout, R.drawable.classes_background);
		backButton = (ImageView) findViewById(R.id.back_button);
		headerIcon = (ImageView) findViewById(R.id.header_icon);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(headerIcon, 9, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		
		backButton.setOnClickListener(this);
		
		listView = (ListView)this.findViewById(R.id.listview);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new VideoClassAdapter(this,type);
		
		// The list is fetched only with a valid token and a connection. Otherwise it stays empty
		// and no message is shown.
		if(User.tokenStatus(context) && new MyToast().hasInternetConnection(context)){
			getVideo();
		}
	}
	
	// 释放资源
	private void releasePlayer(){
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * This reads cached status only. It runs in onCreate before initViews and again on every
	 * onResume.
	 */
	final void refreshBuyStatus(){
		if(type == 1){
			buyStatus = new CacheSp().booksBuyStatus(context,
					ConstantBuyId.epBooksId);
		}else if(type == 2){
			buyStatus = new CacheSp().booksBuyStatus(context,
					ConstantBuyId.africaBooksId);
		}else if(type == 3){
			buyStatus = new CacheSp().booksBuyStatus(context,
					ConstantBuyId.levelbBooksId);
		}else{
			buyStatus = new CacheSp().booksBuyStatus(context,
					ConstantBuyId.epBooksId);
		}
		purchased = (Boolean) buyStatus[0];
	}
	
	private void getPurchasesList(){	
		boolean hasInterNet = new MyToast().hasInternetConnection(context);
		if(!hasInterNet){
			new MyToast().showTextToast(context, "网络异常，请先检查网络是否连接");
		}else{
			new Thread(new BuyInfoRunnable(this)).start();
	   }
	}
	
	private void getVideo(){
		new VideoListTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any result code counts. onActivityResult runs before onResume, so the flag is seen on
		// that same return.
		case 1:
			// 购买信息在下次 onResume 时刷新
			needsPurchaseRefresh = true;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_class);
		initState();
		refreshBuyStatus();
		initViews();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			releasePlayer();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		loggedIn = User.isLogin(context);
		refreshBuyStatus();
		if(needsPurchaseRefresh){
			// The flag is cleared first so each return triggers one fetch.
			needsPurchaseRefresh = false;
			getPurchasesList();			
		}
		// The first resume follows onCreate, which just built the adapter. Later resumes redraw it
		// to reflect changed login or purchase state.
		if(firstResume){
			firstResume = false;
		}else{
			adapter.notifyDataSetChanged();
		}	
	}
}
