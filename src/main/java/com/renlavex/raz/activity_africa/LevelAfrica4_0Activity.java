/*
 * Plays one level as a staged video: each row of ConstantAfrica.timeAfrica4_0 gives a stage's
 * start and end in ms, its next stage in column 3 and, in column 4, a 1 where the stage waits for
 * the player. setCirclePlay, a blocking loop, polls the video position until the stage's end, then
 * picks the next stage and asks the main-thread handler to seek there. On waiting stages it asks
 * the handler for a tap hint or, at stage 19, for four branch options. currentIndex and
 * pollGeneration are tokens shared by the UI thread and the polling loops, and raising either
 * makes an older loop stop at its next check. Each branch can be chosen once, and after all four
 * the ending plays and stage 46 opens the pass-over screen.
 */
package com.renlavex.raz.activity_africa;

import java.lang.ref.WeakReference;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAfrica4_0Activity extends BaseActivity implements View.OnClickListener{

	private Context context;
	MyVideoView videoView;
	/**
	 * Gate for the poll loop: while false, a loop exits at its next check. showStage sets it and
	 * so does the end of a sound clip; advanceStage and releasePlayers clear it.
	 */
	boolean ready=false;
	/**
	 * currentIndex counts stage changes made by the player, and each poll loop stops once it no
	 * longer matches the value it started with. startTime is where message 1 rewinds to.
	 */
	int startTime=0,currentIndex=0;
	private int endTime=0;
	private MediaPlayer musicPlayer=null; 
	private String videoPath;
	
	MediaPlayer soundPlayer = null;
	/**
	 * scaleX and scaleY map the 1280 x 720 layout tables to the screen; the margins and viewScale
	 * keep their defaults in this class.
	 */
	private float scaleX=1.0f;
	private float scaleY =1.0f;
	private int marginLeft = 0;
	private int marginTop = 0;
	private float viewScale=1.0f;
	
	/**
	 * Row of timeAfrica4_0 being played, written by both the UI thread and the poll loop.
	 */
	private int stageIndex=0;
	
	/**
	 * Stays true until the handler answers the first poll of a waiting stage. Only showStage sets
	 * it again, so replays through message 1 do not ask for the hint or options a second time.
	 */
	boolean autoPlay = true;
	private VideoBiz videoBiz;
	
	private boolean isEg = false;
	private ImageView exitButton;
	ImageView hintImage;
	private RelativeLayout overlayLayout;
	/**
	 * savedPosition holds the video position from onPause for onResume. resumeCount tells the
	 * first onResume, which comes straight after onCreate, from later ones.
	 */
	private int savedPosition = 0,resumeCount=0;
	/**
	 * onResume raises this so the loop that kept polling through the pause stops; it is volatile
	 * so the polling thread sees the new value.
	 */
	private volatile int pollGeneration = 0;
	private XButton[] optionButtons;
	private XButton optionButton1,optionButton2,optionButton3,optionButton4;
	RelativeLayout optionLayout;
	/**
	 * Lets one option tap through per visit to stage 19; message 2 sets it again.
	 */
	boolean canClick = true;
	/**
	 * Branches chosen so far. At four, a finished branch leads to the ending at stage 45 instead
	 * of back to stage 19.
	 */
	private int clickCount = 0;
	
	boolean skipIntro = false;
	
	/**
	 * Must run before initViews, which uses videoBiz and videoPath set here. Example: a 1920 x
	 * 1080 screen gives scaleX = scaleY = 1.5.
	 */
	private void initData(){
		context = this;
		isEg = BaseCommon.getIsEg(context);
		resumeCount = 0;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		
		videoPath = ConstantEp.path_reading02 + "africa_level4_0.mp4";
		stageIndex=0;
		startTime = ConstantAfrica.timeAfrica4_0[stageIndex][0];
		endTime = ConstantAfrica.timeAfrica4_0[stageIndex][1];
		playBgm(ConstantEp.path_reading02 + "af_level4_0_bg.mp3");
		
		playNarration("madagascar_prologue.mp3");
		CommonUtil.downLoadCountryRes(context, commonPath, 1, 4);
	}
	
	/**
	 * Built during construction on the main thread, so messages sent from poll loops are handled
	 * there.
	 */
	Handler handler = new MessageHandler(this);
	
	/**
	 * Loads the stage's time window, seeks to its start, sets autoPlay again and starts a poll
	 * loop for the current round. Once videoView has been released, only startTime and endTime
	 * change.
	 */
	void showStage(int stageIndex_tmp ){
		try {
			startTime = ConstantAfrica.timeAfrica4_0[stageIndex_tmp][0];
			endTime = ConstantAfrica.timeAfrica4_0[stageIndex_tmp][1];
			if (videoView!=null) {
				videoView.seekTo(ConstantAfrica.timeAfrica4_0[stageIndex_tmp][0]);
				autoPlay = true;
				stageIndex = stageIndex_tmp;
				startCirclePlayThread(currentIndex);
				ready = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	
	private void positionView(View view,int posIndex){
		videoBiz.setViewPosition(view, posIndex, ImageLayouts.iconsRowScenesRects, scaleX, scaleY, marginLeft, marginTop, viewScale);
	}
	
	/**
	 * Chooses the language by prefix: with isEg, "madagascar_prologue.mp3" becomes
	 * "eg_madagascar_prologue.mp3", and otherwise it becomes "ch_madagascar_prologue.mp3".
	 */
	void playNarration(String mp3_name){
		String mp3_ch = "ch_" + mp3_name;
		String mp3_eg = "eg_" + mp3_name;
		String mp3 = isEg?mp3_eg:mp3_ch;
		playSound(ConstantEp.path_reading02 + mp3);
	}
	
	/**
	 * The first poll loop is started for round 0 before the video is loaded. The option row stays
	 * hidden until stage 19 asks for it.
	 */
	private void initViews(){
		videoView = (MyVideoView) findViewById(R.id.videoView);
		exitButton = (ImageView) findViewById(R.id.exitButton);
		hintImage = (ImageView) findViewById(R.id.hint_btn);
		hintImage.setVisibility(View.INVISIBLE);
		overlayLayout = (RelativeLayout) findViewById(R.id.layout_maoli);
		optionLayout = (RelativeLayout) findViewById(R.id.layout_option);
		optionButton1 = (XButton) findViewById(R.id.button_1);
		optionButton2 = (XButton) findViewById(R.id.button_2);
		optionButton3 = (XButton) findViewById(R.id.button_3);
		optionButton4 = (XButton) findViewById(R.id.button_4);
		startCirclePlayThread(0);
		overlayLayout.setVisibility(View.VISIBLE);
		optionLayout.setVisibility(View.GONE);
		videoBiz.playVideo(videoView,  videoPath);
		positionLayoutView(exitButton, 0);
		exitButton.setOnClickListener(this);
		hintImage.setOnClickListener(this);
		initOptions();
	}
	
	/**
	 * Each call starts a new thread running a Level4_0CirclePlayRunnable, which is given this
	 * activity and the round number.
	 */
	void startCirclePlayThread(final int state) {
		new Thread(
				new Level4_0CirclePlayRunnable(this, state)).start();
	}
	
	/**
	 * Carries a round number into setCirclePlay.
	 */
	private class CirclePlayRunnable implements Runnable {

		private int state;
		CirclePlayRunnable(int state) {
			this.state = state;
		}
		
		@Override
		public void run() {
			setCirclePlay(state);
		}
	}
	
	
	/**
	 * Uses the same scale as positionView but reads ViewLayoutTables.rectSetUpperZ, where slot 0
	 * places the exit button.
	 */
	private void positionLayoutView(View view,int num){
		videoBiz.setViewPosition(view, num, ViewLayoutTables.rectSetUpperZ, width/1280f, height/720f, marginLeft, marginTop, viewScale);
	}
	
	/**
	 * Replaces any current music player with a looping one that is prepared synchronously. If this
	 * fails, the exception is only printed and the level runs without music.
	 */
	private void playBgm(String name) {
		try {
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(name);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Options take slots 4 to 7 of ImageLayouts.iconsRowScenesRects, in button order.
	 */
	private void initOptions(){
		optionButtons = new XButton[4];
		optionButtons[0] = optionButton1;
		optionButtons[1] = optionButton2;
		optionButtons[2] = optionButton3;
		optionButtons[3] = optionButton4;
		for (int i=0;i<optionButtons.length;i++) {
			positionView(optionButtons[i], i+4);
			optionButtons[i].setOnClickListener(this);
		}
	}
	
	/**
	 * The hint goes at the slot whose number equals the stage, so iconsRowScenesRects needs an entry
	 * for every stage that can wait on a hint.
	 */
	private void showHint(int stageIndex){
		hintImage.setVisibility(View.VISIBLE);
		positionView(hintImage, stageIndex);
		CommonAnimation.startShouAnimation(hintImage);
	}

	/**
	 * Holds one clip at a time, so a new call first stops and releases the previous one. The
	 * completion listener restarts the video when the clip ends.
	 */
	private void playSound(String name) {
		try {
			if (soundPlayer != null) {
				soundPlayer.stop();
				soundPlayer.release();
				soundPlayer = null;
			}
				
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
			soundPlayer.setDataSource(name);
			soundPlayer.setLooping(false);
			soundPlayer.prepare();
			soundPlayer.start();
			soundPlayer.setOnCompletionListener(new MediaCompletionListener());
			soundPlayer.setOnErrorListener(new MediaErrorListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static and holding the activity weakly, so queued messages do not keep a finished activity
	 * alive; once the activity is collected, messages are dropped.
	 */
	private static class MessageHandler extends Handler{
		
		WeakReference<LevelAfrica4_0Activity> weakActivity;
		
		MessageHandler(LevelAfrica4_0Activity activity){
			weakActivity = new WeakReference<LevelAfrica4_0Activity>(activity);
		}
		
		@Override
		public void handleMessage(final Message msg) {
			LevelAfrica4_0Activity activity = weakActivity.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			
			// Clearing autoPlay stops the poll loop from sending further requests for this stage;
			// the stage replays until the player acts.
			case 0:
				activity.autoPlay = false;
				activity.handler.sendEmptyMessage(2);
				break;
			// Rewinds to the start of the stage that setCirclePlay chose and polls it.
			case 1:
                activity.videoView.seekTo(activity.startTime);
				// obj carries the round that obtainMessage boxed, so the new loop is tied to the
				// same round.
				activity.startCirclePlayThread((Integer) msg.obj);
				break;
			case 2:
				// stage 19 is the branch choice; other waiting stages show the hint
				if (activity.stageIndex == 19) {
					activity.optionLayout.setVisibility(View.VISIBLE);
					activity.canClick = true;
				} else {
					activity.showHint(activity.stageIndex);
				}
				break;
			}
		}
		
	}
	
	/**
	 * When a narration or effect clip ends, marks the level ready and starts the video, so
	 * playback goes on after each clip.
	 */
	private class MediaCompletionListener implements OnCompletionListener{

		@Override
		public void onCompletion(MediaPlayer arg0) {
			if (videoView!=null) {
				ready = true;
				videoView.start();
			}
		}
		
	}
	
	
	/**
	 * Returning false makes MediaPlayer call the completion listener after an error, so a clip
	 * that fails still restarts the video.
	 */
	private class MediaErrorListener implements OnErrorListener{

		@Override
		public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
			return false;
		}
			
	}
	
	private void hideHint(){
		hintImage.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintImage);
	}
	
	private void closeAndFinish(){
		releasePlayers();
		finish();
	}
	
	/**
	 * Clears ready first so any poll loop stops at its next check. A null videoView also stops
	 * loops and makes later showStage calls leave the video alone.
	 */
	private void releasePlayers(){
		try{
			ready = false;
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
			if (soundPlayer != null) {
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
	 * The end of the effect clip starts the video on the stage that advanceStage has just chosen.
	 */
	private void playFlash(){
		playSound(ConstantEp.path_reading02 + "flash_i_sound.mp3");
		advanceStage();
	}
	
	/**
	 * Clearing ready and raising currentIndex retire the running loop before showStage starts one
	 * for the next stage, which is column 3 of the current row.
	 */
	private void advanceStage(){
		ready=false;
		currentIndex++;
		showStage(ConstantAfrica.timeAfrica4_0[stageIndex][3]);
	}
	
	/**
	 * Passes level 1 and countryIndex 9 to the pass-over screen.
	 */
	private void goToPassOver(){					
		releasePlayers();		
		startActivity(new Intent(context,
				CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 9));
		finish();
	}
	
	private void pausePlayers(){
		try {
			if (videoView!=null) {
				videoView.pause();
			}
			if (musicPlayer!=null) {
				musicPlayer.pause();
			}
			if (soundPlayer!=null) {
				soundPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Blocks until the stage ends or the loop is retired, so it must not run on the main thread.
	 * It returns at once when there is no video view.
	 */
	final void setCirclePlay(int _currentIndex) {
		int c_time=0;
		int oldTime=0;
		// Snapshot of the generation; onResume raises pollGeneration to retire this loop.
		final int gen = pollGeneration;

		try {
			if (videoView==null){ 
				return;
			}
			oldTime = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		c_time = oldTime;
		do {
			try {
				// Polls about every 20 ms.
				if (stageIndex<=260) {
					Thread.sleep(20);
				}
				// Stops when a newer round or generation has taken over, when ready is cleared or
				// when the video is released.
				if (_currentIndex!=currentIndex || gen!=pollGeneration || !ready || videoView==null) {
					break;
				}
				c_time = videoView.getCurrentPosition();
				// A stage flagged 1 asks for its hint or options on its first poll, and the stage
				// replays until the player acts.
				if (ConstantAfrica.timeAfrica4_0[stageIndex][4]==1) {
					if (autoPlay) {
						handler.sendMessage(handler.obtainMessage(0, _currentIndex));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} while (c_time < endTime);
		try {
			// Only a playing video with an unchanged round and generation schedules the next
			// stage; a retired loop ends here.
			if (videoView.isPlaying()) {
				if (_currentIndex==currentIndex && gen==pollGeneration) {
					// Waiting stages keep their index, so message 1 replays them, while other
					// stages move on to column 3.
					if (ConstantAfrica.timeAfrica4_0[stageIndex][4]==0) {		
						stageIndex = ConstantAfrica.timeAfrica4_0[stageIndex][3];
					}				
					// Stage 46 ends the level. The pass-over is posted to the main thread because
					// it starts an activity and releases the players.
					if (stageIndex==46) {						
						handler.post(new Runnable() {
							@Override
							public void run() {
								goToPassOver();
							}
						});
						return;
					}
					// end of a branch: back to the choice until all four were played
					if (stageIndex==27||stageIndex==33||stageIndex==39||stageIndex==45) {
						// Example: after the second choice clickCount is 2, so a branch that ends
						// at 33 goes back to 19; after the fourth choice, any branch end leads to
						// 45.
						if(clickCount>=4){
							stageIndex = 45;
						}else {
							stageIndex = 19;
						}
					}
					// Reached only with clickCount at four, because in the step above 45 maps to
					// 19 otherwise.
					if (stageIndex==45) {
						playNarration("madagascar_end.mp3");
					}
					startTime=ConstantAfrica.timeAfrica4_0[stageIndex][0];
					endTime=ConstantAfrica.timeAfrica4_0[stageIndex][1];
					// Message 1 rewinds to startTime and starts a new loop under the same round.
					handler.sendMessage(handler.obtainMessage(1, _currentIndex));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 @Override
	 public void onClick(View view) {
		// Every tap hides the hint first.
		hideHint();
		if(view==hintImage){
			// The first four rounds play the flash sound. At round 0 stageIndex is forced to 4, so
			// the next stage is column 3 of row 4.
			if (currentIndex>=0 && currentIndex < 4) {
				if(currentIndex==0){
					stageIndex = 4;
				}
				playFlash();
			}else {
				advanceStage();
			}
		}else if (view==exitButton) {
			closeAndFinish();
		}else if(view==optionButton1 || view==optionButton2 || view==optionButton3 || view==optionButton4){
			// Each option opens its branch: advanceStage plays the stage in column 3 of row 20,
			// 26, 32 or 38, and the tapped button is hidden so each branch can be chosen only
			// once.
			if (canClick) {
				canClick = false;
				if (view==optionButton1) {
					stageIndex = 20;
				}else if(view==optionButton2){
					stageIndex = 26;
				}else if(view==optionButton3){
					stageIndex = 32;
				}else if(view==optionButton4){
					stageIndex = 38;
				}
				clickCount++;
				view.setVisibility(View.GONE);
				optionLayout.setVisibility(View.GONE);
				advanceStage();
			}
		}
	}
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_level_africa4_0);
		 initData();
		 initViews();
	 }
	 
	 @Override  
	 protected void onDestroy() {
		 // Cleared before the players are released so that poll loops stop.
		 ready=false;
		 super.onDestroy();  
		 savedPosition = 0;
		 releasePlayers();
	 }
	
	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         boolean isBack = false;
         // Back is consumed here and closes the level the same way as the exit button.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
         	closeAndFinish();
             isBack = true;
         } else {
             isBack = super.onKeyDown(keyCode, event);
         }
         return isBack;
     }

	 @Override
	 protected void onPause() {
		super.onPause();
		try{
			if(videoView != null){
				// Kept for onResume.
				savedPosition = videoView.getCurrentPosition();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	 }
	 
	 @Override
	 protected void onResume() {
		 super.onResume();
		 try {
			 // Skipped on the first onResume after onCreate. Later calls restart the video at the
			 // saved position, raise pollGeneration to retire the loop that polled through the
			 // pause, and start a new loop for the same round.
			 if(resumeCount>0 && videoView != null){
				 videoView.start();
				 videoView.seekTo(savedPosition);
				 pollGeneration++;
				 startCirclePlayThread(currentIndex);
			 }
			 
			 if(musicPlayer != null && !musicPlayer.isPlaying()){
				 musicPlayer.start();
			 }
		} catch (Exception e) {
		}
		
		try {
			// Starts again a clip that onPause paused.
			if(soundPlayer != null && !soundPlayer.isPlaying()){
				soundPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	 }
}
