package com.renlavex.raz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlavex.raz.adapter.RecorderListAdapter;
import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's recordings fetched from the server. The adapter gets the MediaPlayer reference
 * that exists when it is created.
 */
public class MyRecordActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private ImageView backButton,headerIcon;
	private View headerView;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	boolean purchased = false;
	ListView listView;
	public RecorderListAdapter adapter;
	List<Recorder> recorders;
	/** 媒体播放器 */
	public MediaPlayer mediaPlayer;

	Handler handler = new MyRecordHandler(this);

	private void initState(){
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		recorders = new ArrayList<Recorder>();
		// Loading starts here, before initViews has created the adapter.
		loadRecordings();
	}

	// 初始化控件,加载数据
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		headerView = View.inflate(context, R.layout.record_list_header, null);
		headerIcon = (ImageView) headerView.findViewById(R.id.header_icon);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(headerIcon, 9, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		
		backButton.setOnClickListener(this);
		
		listView = (ListView)this.findViewById(R.id.record_listview);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// mediaPlayer is still null at this point, and the adapter keeps that value, not the
		// field.
		adapter = new RecorderListAdapter(context, recorders, purchased, mediaPlayer);
		// The header must be added before setAdapter on older Android versions. It also takes list
		// position 0, which shifts every item position by one.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
	}
	
	//从服务器获取录音列表
	private void loadRecordings(){
		boolean hasInterNet = new MyToast().hasInternetConnection(context);
		// Without a connection only a toast is shown, and the list stays empty.
		if(hasInterNet){
			new Thread(new MyRecordLoadRunnable(this)).start();
		}else{
			new MyToast().showTextToast(context, getString(R.string.net_error));
		}
	}
	
	// 释放资源
	private void releasePlayer(){
		// The null check makes a repeated call harmless, since the back key releases and onDestroy
		// releases again.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	private void pausePlayback() {
		try{
			if (mediaPlayer != null){
				// isPlaying throws on a player in an invalid state; the catch keeps onPause from
				// failing.
				if(mediaPlayer.isPlaying())
					mediaPlayer.pause();
			}
		} catch(Exception e){
			e.printStackTrace();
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
		setContentView(R.layout.my_recorder);
		initState();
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
	protected void onPause() {
		super.onPause();
		// Playback is paused here but never resumed in onResume.
		pausePlayback();
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
	}
}
