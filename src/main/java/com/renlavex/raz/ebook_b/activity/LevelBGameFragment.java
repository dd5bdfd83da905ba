/*
 * Shows the choice page of the level-B game. The title, the row texts and the sound paths are all
 * read from entry 1 of EbookBGameActivity's static arrays, and the row texts fill a ListView. The
 * play button plays the first sound path. One MediaPlayer is kept: it is paused when the fragment
 * pauses and released when the fragment is hidden or destroyed.
 */
package com.renlavex.raz.ebook_b.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;

import java.util.ArrayList;
import java.util.List;

public class LevelBGameFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static field that holds the adapter of the most recently created view; initViews overwrites
	 * it each time.
	 */
	public static LevelBItemAdapter adapter;
	private Context context;
	private View rootView;

	private View titleView;
	private TextView titleText;
	private ListView listView;
	private Button playButton;
	private List<String> items;
	private VideoBiz videoBiz;

	String[] levelBPaths;
	private float scaleX = 1;
	private float scaleY = 1;
	int[] backgroundResIds = new int[]{R.drawable.choose1,R.drawable.choose2,R.drawable.choose3,
			R.drawable.choose4};

	private void initState(){
		videoBiz = new VideoBiz();
		items = new ArrayList<String>();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int	height = dm.heightPixels;
		// Scales map the 1280x720 design onto the screen, so 1920x1080 gives 1.5 on both axes.
		scaleX = width / (float) 1280;
		scaleY = height / (float) 720;
	}

	private void placeView(View view, int layoutIdx) {
		videoBiz.setViewPosition(view, layoutIdx, ImageLayouts.loadingRects, scaleX, scaleY, 0, 0, 1f);
	}

	private MediaPlayer player = null;
	/***
	 * 播放声音
	 ***/
	final void playSound(String url) {
		// playSoundMusic receives the current player and returns the one to keep, so the field
		// always points at the live player for pause and release.
		player = ActivityBiz.playSoundMusic(player, url);
	}


	private void initViews(){
		titleView = rootView.findViewById(R.id.ebook_game_bg);
		titleText = (TextView) rootView.findViewById(R.id.ebook_game_title);
		listView = (ListView) rootView.findViewById(R.id.list);
		playButton = (Button) rootView.findViewById(R.id.ebook_game_play_icon);
		//设标题
		String title =  EbookBGameActivity.soundNames[1];
		titleText.setText(title);
		//获取声音文件信息
		String[] splitStr= EbookBGameActivity.hintNames[1].split(";");
		levelBPaths=EbookBGameActivity.readTexts[1].split(";");
		//设置ListView
		if(splitStr!=null&&splitStr.length>0){
			for(int i=0;i<splitStr.length;i++){
				items.add(splitStr[i]);
			}
		}
		adapter = new LevelBItemAdapter(this,context, items);
		listView.setAdapter(adapter);
		//初始化标题栏
		placeView(titleView, 0);
		// 点击监听
		playButton.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// initState casts this context to Activity, so onAttach must have run before onCreateView.
		context = activity;
	}


	@Override
	public void onClick(View v) {
		if(v==playButton){
			//播放第一段listView资料的朗读内容
			if(levelBPaths!=null&&levelBPaths.length>0)playSound(BaseCommon.pathLevelBGame+levelBPaths[0]);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// initState must come first, because initViews fills `items` and places views with
		// videoBiz.
		initState();
		rootView = inflater.inflate(R.layout.choice, container, false);
		initViews();
		return rootView;
	}

	/**
	 * Stops and frees the player and nulls the field, so the next playSound builds a new one; a
	 * failure such as stop in an invalid state is only printed.
	 */
	private void releasePlayer(){
		try{
			if(player!=null){
				player.stop();
				player.release();
				player=null;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onPause() {
		super.onPause();
		try{
			if(player!=null){
				player.pause();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the page is hidden, the player is released, not paused, so sound does not carry
		// over to other pages.
		if(!isVisibleToUser){
			releasePlayer();
		}
	}
}
