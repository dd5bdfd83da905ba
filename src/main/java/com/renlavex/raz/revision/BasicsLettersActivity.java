/*
 * Plays one letter lesson video as a chain of segments, then hands off to the letters game. The
 * "index" extra picks both the video file and segmentTable. In each row of segmentTable, columns 0
 * and 1 hold the segment's start and end in milliseconds, column 3 names the next row and column 4
 * holds a flag. startCirclePlay starts a CirclePlayTask for a click count. setCirclePlay is a
 * blocking poll loop, keyed by such a count, that watches the playback position and posts messages
 * to handler. Tapping the hint raises clickCount, which retires the running poll and jumps to the
 * row's next segment; reaching row 14 releases every player and opens LettersGameActivity.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantLetters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

public class BasicsLettersActivity extends BaseActivity implements
		View.OnClickListener {
	private String videoPath;
	private ImageView backButton;
	private Context context;
	private ImageView hintImage;
	private VideoBiz videoBiz;
	private MediaPlayer bgMusicPlayer = null;
	private MediaPlayer soundPlayer = null;
	private float scaleX = 1, scaleY = 1;
	/**
	 * Column 4 decides the flow: with 1, the poll posts message 0 on every tick; with 0, the run
	 * moves to the row named in column 3 when the segment ends.
	 */
	private int[][] segmentTable;
	private int segmentIndex = 0;
	/**
	 * These are copies of the current row's start and end; setCirclePlay leaves its loop once the
	 * position reaches segmentEnd.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * This counts hint taps. A poll run keeps the count it started with and stops once clickCount
	 * differs, and the value also picks the hint's position row.
	 */
	int clickCount = 0;
	boolean isAutoAdvance = true;
	/**
	 * This counts onResume calls, so the first one, which comes right after onCreate, does not
	 * restart playback.
	 */
	private int resumeCount = 0;
	/**
	 * This holds the position captured in onPause and sought back to in onResume.
	 */
	private int savedPosition = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private float alpha = 1f;
	private int lettersIndex = 0;
	private String lettersFileName = "";
	MyVideoView videoView;
	/**
	 * This is cleared to stop the current poll, by hint taps, onPause, onDestroy and
	 * releasePlayers; only playSegment sets it.
	 */
	boolean isSegmentActive = false;
	
	/*****************初始化模块************************************************************************************************/
	
	private void initData(){
		context = this;
		// The call throws if the launching intent carries no extras.
		lettersIndex = this.getIntent().getExtras().getInt("index");
		segmentTable = ConstantLetters.lettersNode(lettersIndex);
		lettersFileName = ConstantLetters.lettersPath[lettersIndex];
		resumeCount = 0;
		// These scale against a 1280x720 layout; for example, a 1920x1080 screen gives 1.5 for
		// both.
		scaleX = (float)width/1280.0F;
		scaleY = (float)height/720.0F;
		videoBiz = new VideoBiz();
		videoPath = ConstantLetters.path_letters + lettersFileName;

		segmentIndex = 0;
		// Row 0 is loaded here so segmentStart and segmentEnd are valid before any poll compares
		// against them.
		segmentStart = segmentTable[segmentIndex][0];
		segmentEnd = segmentTable[segmentIndex][1];

		/* 播放背景音乐 */
		bgMusicPlayer = videoBiz.playBgMusic(bgMusicPlayer, MediaCommonEp.getLettersBgMp3(1));	
	}
	
	private void initViews(){
		videoView = (MyVideoView) findViewById(R.id.videoView);
		backButton = (ImageView) findViewById(R.id.backButton);
		hintImage = (ImageView) findViewById(R.id.hint);
		hintImage.setVisibility(View.INVISIBLE);
		
		positionView(backButton, 0);
		// At this point isSegmentActive is still false, so setCirclePlay run for count 0 leaves
		// its loop at the first check.
		startCirclePlay(0);
		videoBiz.playVideo(videoView, videoPath);
		
		backButton.setOnClickListener(this);
		hintImage.setOnClickListener(this);
		
	}

	/**
	 * playSegment seeks to the row's start and starts a poll for the current clickCount. An
	 * out-of-range index throws at the first line inside the try and is only printed, so every
	 * field keeps its old value.
	 */
	private void playSegment(int index){
		try{
			segmentStart = segmentTable[index][0];
			segmentEnd = segmentTable[index][1];
			if(videoView != null){
			videoView.seekTo(segmentTable[index][0]);
			
			isAutoAdvance = true;
			segmentIndex = index;
			startCirclePlay(clickCount);
			isSegmentActive = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**************************循环播放模块*********************************************************************************************/
	
	Handler handler = new BasicsLettersHandler(this);
	
	final void startCirclePlay(final int count){
		new Thread(new CirclePlayTask(this, count)).start();
	}

	
	/**
	 * Clearing isSegmentActive and raising clickCount each end the running poll, so only the run
	 * that playSegment starts, tagged with the new count, goes on. The jump target comes from
	 * column 3 of the current row.
	 */
	private void onHintClicked(){
		isSegmentActive = false;
		clickCount++;
		playSegment(segmentTable[segmentIndex][3]);
	}
	
	final void showHint(){
		System.out.println("clickNum :"+clickCount);
		// The hint shows only for clickCount 0, 1 and 2. clickCount also selects the row in the
		// position table, so the hint moves after each tap.
		if (clickCount < 3) {
			hintImage.setVisibility(View.VISIBLE);
			setViewPosition(hintImage);
			CommonAnimation.startShouAnimation(hintImage);
		}
	}
	private void hideHint(){
		hintImage.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintImage);
	}
	/*****************************返回和结束活动模块*************************************************************************************/
	
	private void exitLesson(){
		releasePlayers();
		finish();
	}
	
	/**
	 * Nulling videoView also stops any running poll at its next check.
	 */
	private void releasePlayers(){
		try{
			isSegmentActive =false;
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if(soundPlayer!=null){
				soundPlayer.stop();
				soundPlayer.release();
				soundPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The players are released before the game starts, and the same letter index is passed on.
	 */
	private void gotoGame(){
		releasePlayers();
		startActivity(new Intent(context, LettersGameActivity.class).putExtra(
				"index", lettersIndex));
		finish();	
	} 
	
	/*****************************基础模块*****************************************************/
	
	private void pausePlayers(){
		try{
			if (videoView != null) {
				videoView.pause();
			}
			if(bgMusicPlayer!=null){
				bgMusicPlayer.pause();
			}
			if(soundPlayer!=null){
				soundPlayer.pause();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
		
	/**
	 * A run started for an older count neither posts nor advances once clickCount has moved on.
	 */
	final void setCirclePlay(int count){
		int currentPosition =0;
		try {
			if(videoView==null) return;
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// Poll the video until the current segment ends or this run is superseded
		while(true){
			try {
				// The loop sleeps 20 ms per tick only while segmentIndex is at most 260; above
				// that it loops without pausing.
				if(segmentIndex<=260)
				    Thread.sleep(20);
				if((count!=clickCount)||(!isSegmentActive)||(videoView==null)){
					break;
				}
				currentPosition = videoView.getCurrentPosition();
				
				// For rows flagged 1, a message 0 goes out on every tick while isAutoAdvance
				// holds.
				if ((segmentTable[segmentIndex][4]==1)&&isAutoAdvance) {
					handler.sendMessage(handler.obtainMessage(0,count));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This check sits outside the try, so a failing position read still compares the last
			// value that was read.
			if (currentPosition >= segmentEnd) {
				break;
			}
		}
		try {
			// Only a still-playing video in the current run moves on. Rows flagged 0 follow column
			// 3, while rows flagged 1 keep their index and only reload its bounds.
			if (videoView.isPlaying()) {
				if(count==clickCount){
				if((segmentTable[segmentIndex][4]==0))
						segmentIndex = segmentTable[segmentIndex][3];
				// Row 14 ends the lesson and opens the game instead of posting message 1.
				if(segmentIndex==14){
					gotoGame();
					return;
				}
				segmentStart = segmentTable[segmentIndex][0];
				segmentEnd = segmentTable[segmentIndex][1];
				handler.sendMessage(handler.obtainMessage(1,count));
				return;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setViewPosition(View view){
		// Letters at index 1, 12 and 23 use their own hint-position tables; every other index
		// shares one table.
		int[][] positionMatrix = (lettersIndex==1)?ConstantLetters.letters_b_shou_position:((lettersIndex==12)?ConstantLetters.letters_m_shou_position:((lettersIndex==23)?ConstantLetters.letters_x_shou_position:ConstantLetters.letters_shou_position));
		videoBiz.setViewPosition(view, clickCount, positionMatrix, scaleX, scaleY, offsetX, offsetY, alpha);
	}
	
	private void positionView(View view, int index) {
		videoBiz.setViewPosition(
				view,
				index,
				ViewLayoutTables.rectSetUpperZ,
				(float) width / 1280.0F,
				(float) height / 720.0F, offsetX,
				offsetY, alpha);
	}
	@Override
	public void onClick(View v) {
		// Any click hides the hint and stops its animation before the click is handled.
		hideHint();
		if (v == backButton) {
			exitLesson();
		} else if(v == hintImage){
			onHintClicked();
		}
	}
	
	/*****************************生命周期基础模块*****************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letters_basics_layout);
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Polling is stopped before the players are released.
		isSegmentActive = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLesson();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if(videoView!=null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		// Stops the poll thread after the video is paused, so the segment does not advance.
		isSegmentActive = false;
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The first onResume follows onCreate, which already started playback. Only later
			// resumes restart the video, seek to savedPosition and start a poll for the current
			// clickCount.
			if(resumeCount>0){
			if(videoView!=null){
			videoView.start();
			videoView.seekTo(savedPosition);
			startCirclePlay(clickCount);
			}
			}
			if (bgMusicPlayer != null) {
				if(!bgMusicPlayer.isPlaying()){
					bgMusicPlayer.start();
				}
			}
		}catch(Exception e){}
		try{
			if(soundPlayer!=null){
				if(!soundPlayer.isPlaying()){
					soundPlayer.start();
				}
			}
		}catch(Exception e){}
		
		resumeCount++;
	}
}
