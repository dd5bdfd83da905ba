/*
 * Lays out a back button and a background image scaled from a 1280x720 design, fills a horizontal
 * list with thumbnails, and plays looping background music. onCreate computes the scale ratios and
 * itemCount before calling initViews, which sizes its arrays from itemCount and positions views
 * with those ratios. Two players are held: bgMusicPlayer for the loop and music for one-shot
 * reading sounds. onPause pauses both, onResume restarts only the background loop, and onDestroy
 * releases both.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.ThumbnailAdapter;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.StageTwoData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Shows one thumbnail per entry of StageTwoData.pieceIdTable over looping background music.
 * Picking an item is handled by FlightChessSelectItemClickListener.
 */
public class FlightChessAfricaSelectActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Null means never started or already released by stopMusic.
	 */
	private MediaPlayer bgMusicPlayer ;//背景音乐
	MediaPlayer music = null;

	/**
	 * Sized by itemCount and index-aligned with the rows of StageTwoData.pieceIdTable.
	 */
	int[] itemImageIds;//每项缩略图id
	String[] itemTexts;//每项文本
	String selectedText = "";
	private ImageView background,backButton;
	/**
	 * Screen-to-design ratios; they stay 1 until onCreate sets them, e.g. 1920x1080 gives 1.5 and
	 * 1.5.
	 */
	private float scaleX = 1,scaleY = 1;
	private VideoBiz wordVideoBiz;
	Context context;
	private int posLeft = 0;
	private int posTop = 0;
	private float itemScale = 1;// 缩放比例
	
	private HorizontalListView listView;
	private ThumbnailAdapter listAdapter;
	/**
	 * Must be set before initViews, because a zero count gives empty arrays and an empty list.
	 */
	private int itemCount=0;

	Handler handler = new FlightChessSelectMessageHandler(this);
	
	final void runInBackground() {
		Thread t = new Thread(new FlightChessAfricaSelectRunnable(this));
		t.start();
	}
	
	/**
	 * Released players cannot be reused, so both fields are nulled; pause and resume then skip
	 * them. Exceptions are swallowed so onDestroy always finishes.
	 */
	private void stopMusic(){
		try{
			if(bgMusicPlayer!=null){
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}		
			if(music!=null){
				music.release();
				music = null;
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Pauses without releasing so onResume can restart the background loop; the reading sound is
	 * not restarted there.
	 */
	private void pauseMusic(){
		try{
			if(bgMusicPlayer!=null){
				bgMusicPlayer.pause();
			}		
			if(music!=null){
				music.pause();
			}
		}catch(Exception e){
			
		}
	}
	

	@Override
	public void onClick(View v) {
		if (v==backButton) {
			finish();
		}
	}

	public void initViews() {
		
		wordVideoBiz=new VideoBiz();
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		backButton.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3],
				scaleX, scaleY, posLeft, posTop, itemScale));
		
		background = (ImageView) findViewById(R.id.life_bg_iv);
		background.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3],
				scaleX, scaleY, posLeft, posTop, itemScale));
		
		// Overrides the layout params set just above with entry 8 of pieceRectsA, passing scaleX
		// for both scale arguments.
		wordVideoBiz.setViewPositionNoSuoxiao(background,8,StageTwoData.pieceRectsA,scaleX,scaleX);
		
		listView = (HorizontalListView) findViewById(R.id.listview);
		
		itemTexts = new String[itemCount];//每项文本
		itemImageIds = new int[itemCount];
		
		for(int i=0;i<itemCount;i++){
			itemTexts[i]="";
			// Only column 0 of each pieceIdTable row is used for the image lookup; every caption
			// is empty.
			itemImageIds[i]=BaseCommon.getBaowuImageViewId(context,StageTwoData.pieceIdTable[i][0]);
		}
		
		// Thumbnails are scaled to 1.7 times the horizontal ratio, e.g. scaleX 1.5 gives 2.55.
		listAdapter = new ThumbnailAdapter(getApplicationContext(), itemTexts, itemImageIds,scaleX*1.7f);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new FlightChessSelectItemClickListener(this));
		
	}

	/**播放背景音乐*/
 	public void playBackgroundMusic(String url) {
		try {
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(url);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			bgMusicPlayer.setOnCompletionListener(new FlightChessSelectCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 	
	/**播放说出来的字词声音*/
	public void playReadingSound(String name) {
		// The previous reading player is released first so only one one-shot sound plays at a
		// time.
		try {
			if (music != null) {
				music.reset();
				music.release();
				music = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each step has its own try block, so a failed release or prepare still lets the later
		// steps run; errors from start are printed.
		try {
			music = new MediaPlayer();
			music.reset();
			// Builds path_reading02 + "flightchess/" + name + ".mp3", e.g. name "a" gives
			// .../flightchess/a.mp3.
			music.setDataSource(ConstantEp.path_reading02+"flightchess/"+name+".mp3");
			music.setLooping(false);
			music.prepare();
		} catch (Exception e) {
		}
		try {
			music.start();
			music.setOnCompletionListener(new FlightChessSelectMusicCompletionListener(this));
			music.setOnErrorListener(new FlightChessSelectErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightchess_select);
		
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		
		// Set before initViews, which allocates its arrays from this count.
		itemCount=StageTwoData.pieceIdTable.length;
		
		initViews();
	
		playBackgroundMusic(MediaCommon.getEp2_2Mp3(0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopMusic();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseMusic();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try{
			// Only the background loop is resumed, and only if it is not already playing.
			if(bgMusicPlayer!=null&&!bgMusicPlayer.isPlaying()){
				bgMusicPlayer.start();
			}	
		}catch(Exception e){
			
		}
	}
	

}
