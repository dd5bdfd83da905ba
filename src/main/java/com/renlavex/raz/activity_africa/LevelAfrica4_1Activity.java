/*
 * Runs an eight-word review quiz over a staged video, with the order of the words built from two
 * lists returned by BaseCommon.getList(4). When setCirclePlay reaches a waiting stage, the
 * main-thread handler shows the current word picture and opens the four options for one answer. A
 * tap marks the choice right or wrong; a right answer plays the word's sound and raises the count,
 * and after a short delay on a helper thread the handler advances the stage. setCirclePlay sends
 * the video back to question stage 3 until eight words are right, then opens the pass-over screen
 * for level 2. currentIndex is the token shared with the polling loops, and raising it retires any
 * running loop.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * A review game on one staged video. Rows of ConstantAfrica.timeAfrica4_1 hold the start and end
 * ms, the next stage in [3], and a 1 in [4] where the stage waits for an answer.
 */
public class LevelAfrica4_1Activity extends BaseActivity implements View.OnClickListener{

	private Context context;
	MyVideoView videoView;
	/**
	 * Gate for the poll loop: while false, a loop exits at its next check.
	 */
	boolean ready=false;
	/**
	 * Raised by advanceStage and onResume; a poll loop stops once this no longer matches the round
	 * it started with.
	 */
	int startTime=0,currentIndex=0;
	private int endTime=0;
	private MediaPlayer musicPlayer=null; 
	private String videoPath;
	
	MediaPlayer soundPlayer = null;
	/**
	 * scaleX and scaleY map the 1280 x 720 slot table to the screen.
	 */
	private float scaleX=1.0f;
	private float scaleY =1.0f;
	private int marginLeft = 0;
	private int marginTop = 0;
	private float viewScale=1.0f;
	
	/**
	 * Row of timeAfrica4_1 being played, written by both the UI thread and the poll loop.
	 */
	int stageIndex=0;
	
	/**
	 * Message 0 clears this so the word is shown once per visit to a stage; showStage sets it
	 * again.
	 */
	boolean autoPlay = true;
	private VideoBiz videoBiz;
	
	private boolean isEg = false;
	private ImageView exitButton,hintImage;
	RelativeLayout overlayLayout;
	/**
	 * savedPosition holds the video position from onPause; resumeCount tells the first onResume
	 * from later ones.
	 */
	private int savedPosition = 0,resumeCount=0;
	private XButton[] optionButtons;
	private XButton optionButton1,optionButton2,optionButton3,optionButton4;
	/**
	 * Right or wrong marks, one per option, indexed like optionButtons.
	 */
	private ImageView[] letterImages; 
	private ImageView letterImage1,letterImage2,letterImage3,letterImage4;
	boolean canClick = true;
	/**
	 * Eight entries. Each is the right option index for one round and also the index into the
	 * CommonAfrica word picture and sound arrays.
	 */
	private int[] wordOrder; 
	private ImageView wordSoundButton;
	private ImageView wordImage;
	/**
	 * Shows the count of right answers as "n / 8".
	 */
	private Button progressButton;
	
	/**
	 * Must run before initViews, which uses videoBiz and videoPath. Example: a 1280 x 720 screen
	 * keeps both scales at 1.0.
	 */
	private void initData(){
		context = this;
		isEg = BaseCommon.getIsEg(context);
		resumeCount = 0;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		
		videoPath = ConstantEp.path_reading02 + "africa_level4_1.mp4";
		stageIndex=0;
		startTime = ConstantAfrica.timeAfrica4_1[stageIndex][0];
		endTime = ConstantAfrica.timeAfrica4_1[stageIndex][1];
		playBgm(ConstantEp.path_reading02 + "af_level4_1_bg.mp3");
		playNarration("madagascar_review1_prologue.mp3");
		// Joins two lists of four; each getList(4) must return at most four values for the copies
		// to fit in eight slots.
		wordOrder = new int[8];
		int[] wordOrder1 = BaseCommon.getList(4);
		for (int i = 0; i < wordOrder1.length; i++) {
			wordOrder[i] = wordOrder1[i];
		}
		int[] wordOrder2 = BaseCommon.getList(4);
		for (int i = 0; i < wordOrder2.length; i++) {
			wordOrder[i+4] = wordOrder2[i];
		}
	}
	
	/**
	 * Built during construction on the main thread, so messages sent from poll loops and delay
	 * threads are handled there.
	 */
	Handler handler = new MessageHandler(this);
	
	/**
	 * Loads the stage's time window, seeks, sets autoPlay again and starts a poll loop for the
	 * current round. Once videoView has been released, only the times change.
	 */
	private void showStage(int stageIndex_tmp ){
		try {
			startTime = ConstantAfrica.timeAfrica4_1[stageIndex_tmp][0];
			endTime = ConstantAfrica.timeAfrica4_1[stageIndex_tmp][1];
			if (videoView!=null) {
				videoView.seekTo(ConstantAfrica.timeAfrica4_1[stageIndex_tmp][0]);
				autoPlay = true;
				stageIndex = stageIndex_tmp;
				startCirclePlayThread(currentIndex);
				ready = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Sleeps on a new thread and then sends message 2 to advance. The delay keeps the mark on
	 * screen for 1000 ms after a right answer and 600 ms after a wrong one.
	 */
	private void sendMessageDelay(final long times){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(times);
					handler.sendEmptyMessage(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	/**
	 * Slots in ImageLayouts.cornerCardsRects: 0 is the sound button, 1 to 4 the options, 5 to 8 the answer marks,
	 * 9 the progress text and 10 the word picture.
	 */
	private void positionView(View view,int posIndex){
		videoBiz.setViewPosition(view, posIndex, ImageLayouts.cornerCardsRects, scaleX, scaleY, marginLeft, marginTop, viewScale);
	}
	
	/**
	 * With isEg, "madagascar_review1_prologue.mp3" is played as
	 * "eg_madagascar_review1_prologue.mp3", and otherwise with the "ch_" prefix.
	 */
	private void playNarration(String mp3_name){
		String mp3_ch = "ch_" + mp3_name;
		String mp3_eg = "eg_" + mp3_name;
		String mp3 = isEg?mp3_eg:mp3_ch;
		playSound(ConstantEp.path_reading02 + mp3);
	}
	
	/**
	 * optionButton1 to 4 are looked up as imageView3, imageView2, imageView1 and imageView4, and
	 * that order sets their option index and their slots 1 to 4. The word overlay stays hidden
	 * until the first waiting stage.
	 */
	private void initViews(){
		videoView = (MyVideoView) findViewById(R.id.videoView);
		exitButton = (ImageView) findViewById(R.id.exitButton);
		hintImage = (ImageView) findViewById(R.id.hint_btn);
		hintImage.setVisibility(View.INVISIBLE);
		overlayLayout = (RelativeLayout) findViewById(R.id.layout_nami);
		optionButton1 = (XButton) findViewById(R.id.imageView3);
		optionButton2 = (XButton) findViewById(R.id.imageView2);
		optionButton3 = (XButton) findViewById(R.id.imageView1);
		optionButton4 = (XButton) findViewById(R.id.imageView4);
		letterImage1 = (ImageView) findViewById(R.id.letter_img1);
		letterImage2 = (ImageView) findViewById(R.id.letter_img2);
		letterImage3 = (ImageView) findViewById(R.id.letter_img3);
		letterImage4 = (ImageView) findViewById(R.id.letter_img4);
		wordSoundButton = (ImageView) findViewById(R.id.wordSound);
		wordImage = (ImageView) findViewById(R.id.welcomePic_17);
		progressButton = (Button) findViewById(R.id.continueButton);
		startCirclePlayThread(0);
		overlayLayout.setVisibility(View.GONE);
		videoBiz.playVideo(videoView,  videoPath);
		positionLayoutView(exitButton, 0);
		exitButton.setOnClickListener(this);
		hintImage.setOnClickListener(this);
		wordSoundButton.setOnClickListener(this);
		initOptions();
	}
	
	/**
	 * Each call starts a new thread running a Level4_1CirclePlayRunnable, which is given this
	 * activity and the round number.
	 */
	void startCirclePlayThread(final int state) {
		new Thread(
				new Level4_1CirclePlayRunnable(this, state)).start();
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
	 * Slot 0 of ViewLayoutTables.rectSetUpperZ places the exit button.
	 */
	private void positionLayoutView(View view,int num){
		videoBiz.setViewPosition(view, num, ViewLayoutTables.rectSetUpperZ, width/1280f, height/720f, marginLeft, marginTop, viewScale);
	}
	
	/**
	 * Replaces any current music with a looping player prepared synchronously; if this fails, the
	 * level runs without music.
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
	 * Of the views placed here, only the option buttons get listeners; the marks, progress text
	 * and word picture are only positioned.
	 */
	private void initOptions(){
		optionButtons = new XButton[4];
		optionButtons[0] = optionButton1;
		optionButtons[1] = optionButton2;
		optionButtons[2] = optionButton3;
		optionButtons[3] = optionButton4;
		for (int i=0;i<optionButtons.length;i++) {
			positionView(optionButtons[i], i+1);
			optionButtons[i].setOnClickListener(this);
		}
		
		letterImages = new ImageView[4];
		letterImages[0] = letterImage1;
		letterImages[1] = letterImage2;
		letterImages[2] = letterImage3;
		letterImages[3] = letterImage4;
		for (int i=0;i<letterImages.length;i++) {
			positionView(letterImages[i], i+5);
		}
		positionView(wordSoundButton, 0);
		positionView(progressButton, 9);
		positionView(wordImage, 10);
	}
	
	/**
	 * Holds one clip at a time; the completion listener starts the video when the clip ends.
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
	 * Static and holding the activity weakly, so queued messages are dropped once the activity is
	 * collected.
	 */
	private static class MessageHandler extends Handler{
		
		WeakReference<LevelAfrica4_1Activity> weakActivity;
		
		MessageHandler(LevelAfrica4_1Activity activity){
			weakActivity = new WeakReference<LevelAfrica4_1Activity>(activity);
		}
		
		@Override
		public void handleMessage(final Message msg) {
			LevelAfrica4_1Activity activity = weakActivity.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			
			// On a flagged stage, shows the word for the current round and lets one answer
			// through; the stage replays meanwhile.
			case 0:
				activity.autoPlay = false;
				activity.overlayLayout.setVisibility(View.VISIBLE);
				activity.showWord();
				activity.canClick = true;
				break;
			// Rewinds to the stage that setCirclePlay chose and polls it under the round carried
			// in obj.
			case 1:
                activity.videoView.seekTo(activity.startTime);
				activity.startCirclePlayThread((Integer) msg.obj);
				break;
			// Runs after an answer's delay, right or wrong. The marks and overlay are hidden and
			// the stage advances by column 3; the next word differs only if onClick raised
			// wordIndex.
			case 2:
				activity.hideLetterImages();
				activity.overlayLayout.setVisibility(View.GONE);
				activity.advanceStage();
				break;
			}
		}
		
	}
	
	/**
	 * When a clip ends, marks the level ready and starts the video.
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
	 * Returning false makes MediaPlayer call the completion listener after an error, so the video
	 * still starts.
	 */
	private class MediaErrorListener implements OnErrorListener{

		@Override
		public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
			return false;
		}
			
	}
	
	private void closeAndFinish(){
		releasePlayers();
		finish();
	}
	
	/**
	 * Clears ready first so that loops stop, and a null videoView makes later showStage calls
	 * leave the video alone.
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
	 * Clearing ready and raising currentIndex retire the running loop before showStage starts the
	 * stage in column 3 of the current row.
	 */
	final void advanceStage(){
		ready=false;
		currentIndex++;
		showStage(ConstantAfrica.timeAfrica4_1[stageIndex][3]);
	}
	
	/**
	 * Count of right answers, from 0 to 8, and the position in wordOrder of the word being asked.
	 */
	private int wordIndex = 0;
	
	/**
	 * Passes level 2 and countryIndex 9 to the pass-over screen.
	 */
	private void goToPassOver(){					
		releasePlayers();		
		startActivity(new Intent(context,
				CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 9));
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
	 */
	final void setCirclePlay(int _currentIndex) {
		int c_time=0;
		int oldTime=0;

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
				if (stageIndex<=260) {
					Thread.sleep(20);
				}
				// Stops when a newer round has taken over, when ready is cleared or when the video
				// is released.
				if (_currentIndex!=currentIndex || !ready || videoView==null) {
					break;
				}
				c_time = videoView.getCurrentPosition();
				// A stage flagged 1 asks for the word on its first poll, and the stage replays
				// until an answer advances it.
				if (ConstantAfrica.timeAfrica4_1[stageIndex][4]==1) {
					if (autoPlay) {
						handler.sendMessage(handler.obtainMessage(0, _currentIndex));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} while (c_time < endTime);
		try {
			// Only a playing video in an unchanged round schedules the next stage.
			if (videoView.isPlaying()) {
				if (_currentIndex==currentIndex) {
					// Waiting stages keep their index and replay, while others move on to column
					// 3.
					if (ConstantAfrica.timeAfrica4_1[stageIndex][4]==0) {		
						stageIndex = ConstantAfrica.timeAfrica4_1[stageIndex][3];
					}				
					// back to the question stage until all eight words are answered
					if (stageIndex==6) {					
						// Example: the eighth right answer leaves wordIndex at 8, so the next time
						// stage 6 is reached the level ends instead of asking again.
						if (wordIndex>=8) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									goToPassOver();
								}
							});
							return;
						}
						stageIndex = 3;
					}else if (stageIndex==5) {
						stageIndex = 3;
					}
					startTime=ConstantAfrica.timeAfrica4_1[stageIndex][0];
					endTime=ConstantAfrica.timeAfrica4_1[stageIndex][1];
					// Message 1 seeks to the start of the stage chosen above and polls it.
					handler.sendMessage(handler.obtainMessage(1, _currentIndex));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 @Override
	 public void onClick(View view) {
		if (view==exitButton) {
			closeAndFinish();
		}else if(view == wordSoundButton){
			// Replays the sound of the word being asked.
			playLetterSound();
		}else if(view==optionButton1 || view==optionButton2 || view==optionButton3 || view==optionButton4){
			// canClick stays false until the next waiting stage, so only one answer per round is
			// taken.
			if (canClick) {
				canClick = false;
				// num indexes optionButtons and letterImages, so the mark appears over the tapped
				// option.
				int num = ActivityBiz.clickNum(view, optionButtons);
				hideLetterImages();
				letterImages[num].setVisibility(View.VISIBLE);
				// Example: when wordOrder[wordIndex] is 2, only optionButton3, at index 2, is
				// right.
				if (wordOrder[wordIndex]==num) {
					letterImages[num].setImageResource(R.drawable.mv_right);
					// The sound plays before wordIndex rises, so it is the word just answered.
					playLetterSound();
					wordIndex++;
					// After the first right answer the text reads "1 / 8".
					progressButton.setText(wordIndex + " / 8");
					sendMessageDelay(1000);
				}else {
					letterImages[num].setImageResource(R.drawable.mv_error);
					MediaCommon.playFuxiError(context);
					sendMessageDelay(600);
				}
			}
		}
	}
	 
	 final void hideLetterImages(){
		 for (int i = 0; i < letterImages.length; i++) {
			letterImages[i].setVisibility(View.GONE);
		}
	 }
	 
	 /**
	  * Once wordIndex passes the eighth word, the picture stays as it was.
	  */
	 final void showWord(){
		 if (wordIndex<wordOrder.length) {
			 wordImage.setImageResource(CommonAfrica.madagascarReView1WordArray[wordOrder[wordIndex]]);
		}
	 }
	 
	 /**
	  * Does nothing once all eight words are answered.
	  */
	 final void playLetterSound(){
		 if (wordIndex<wordOrder.length) {
			 playSound(ConstantEp.path_reading02+ CommonAfrica.madagascarReView1LettersSound[wordOrder[wordIndex]]);
		}
	 }
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_level_africa4_1);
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
         // Back is consumed here and closes the level like the exit button.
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
			 // saved position and raise currentIndex, which retires the loop that polled through
			 // the pause, then start a new loop under the new round.
			 if(resumeCount>0 && videoView != null){
				 videoView.start();
				 videoView.seekTo(savedPosition);
				 currentIndex++;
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
