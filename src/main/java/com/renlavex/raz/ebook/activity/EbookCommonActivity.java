/*
 * Plays one book's video page by page from a per-book table of time ranges, and in record mode
 * lets the reader record over it, replay the recording, upload it or redo it. initData picks the
 * table, page count and file paths from the intent extras. initViews wires the controls, binds the
 * recorder service in record mode, and starts the video along with a background polling thread.
 * Each poller carries a sequence number, and seekToPage and onResume increment playSequence so
 * older pollers exit. When a segment ends, the poller posts the next page index to pageHandler,
 * and reaching the final two pages leads to a finish screen and exit.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.EbookRecordFinishActivity;
import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MP3Recorder;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyEbookRecorderService;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import java.io.File;

public class EbookCommonActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener{
	
	/**
	 * One row per page: columns 0 and 1 give the start and end in milliseconds used for seeking
	 * and polling, column 3 is the index of the linked page, and column 4 is a kind code from 0 to
	 * 4 that steers navigation.
	 */
	private int[][] timeTable;
	private int pageIndex = 0;
	
	/**
	 * Used both to bind and to start the recorder service; initViews limits it to this app's
	 * package with setPackage.
	 */
	Intent recorderIntent = new Intent("com.renlavex.raz.ebook.Recorder");
	
	private boolean playing = true;
	private int savedPosition = 0;
	int bookIndex;
	String bookName;
	private boolean isRead = false;
	
	
	private RelativeLayout touchLayout;
	private RelativeLayout panelLayout;
	
	private VideoBiz layoutBiz;
	private int pageCount;
	private ImageView toggleButton;
	private ImageView backButton;
	private ImageView recordIcon;
	public SeekBar progressBar;
	private ImageView recordButton;
	private ImageView restartButton;
	private ImageView nextButton;
	ImageView playButton;
	
	private ImageView slideImage;
	
	private int flingThreshold = 60;
	private GestureDetector gestureDetector = new GestureDetector(this);
	private ImageView recordBackground;
	private RelativeLayout controlsLayout;
	private RelativeLayout recordLayout;
	private ImageView uploadButton;
	private ImageView reRecordButton;
	private ImageView deleteButton;
	private ImageView myRecordButton;
	
	private boolean panelOpen = false;
	private boolean canRestart =true;
	private boolean canPlay =true;
	private boolean canRecord =true;
	private boolean canNext =true;
	
	private boolean hasRecorded = false;
	private boolean recordPaused = false;
	private boolean isPaused = false;
	public int recordState =0;
	
	public TextView recorderTime;
	public TextView timeText;
	
	private String soundFileName ;
	String soundPath;
	private String recordPath ;
	private long lastClickTime = 0;
	boolean clickLocked = false;
	private boolean recordedFlag = false;
	
	Context context;
	
	MyVideoView videoView;
	private String videoUrl;
	private VideoBiz videoBiz;
	private ServiceConnection recorderConnection;
	public MyEbookRecorderService.MyBinder recorderBinder;
	private MP3Recorder recorder;
	
	private float scaleHigh = 1.0f;
	private float scaleWide ;
	
	/**
	 * Polling threads keep running only while seekReady is true and their sequence equals
	 * playSequence.
	 */
	boolean seekReady = false;
	int seekStart = 0;
	private int seekEnd = 0;
	int playSequence = 0;
	
	/**
	 * These are subtracted from or added to the table times in seekToPage; of the three, only
	 * offsetAfter is reassigned in this class.
	 */
	private int offsetBefore = 0;
	private int offsetAfter = 0;
	private int offsetExtra = 0;
	
	final void setControlsState(boolean canP, boolean canR, boolean canN, boolean canRestart) {
	}
	
	private void initData(){
		
		context = this;
		// Both factors scale by the width: a width of 1280 gives scaleHigh about 0.667 and
		// scaleWide 1.0.
		scaleHigh = width/1920f;
		scaleWide = width/1280f;
		
		offsetAfter = 420;
		
		// A missing extra means read mode and book 1.
		isRead = getIntent().getBooleanExtra("isRead", true);
		bookIndex = getIntent().getIntExtra("index", 1);
		bookName = getIntent().getExtras().getString("bookName");
		if(isRead){
			// The stored level encodes book and mode, so book 5 stores 53 when reading and 54 when
			// recording.
			CommonSharePreferences.setOneBookLevel(context, bookIndex * 10 + 3);
		}else{
			CommonSharePreferences.setOneBookLevel(context, bookIndex * 10 + 4);
		}
		videoBiz = new VideoBiz();
		videoUrl = ConstantEbook.path_reaEbook01 + "ebook"+bookIndex+".mp4" + "/";
	    playSequence = 0;
	    
		soundFileName = "ebook_sound_"+bookIndex+".mp3";
		recordPath = ConstantEbook.filePath2 + "/"+soundFileName;
		soundPath = ConstantEbook.filePath + "/"+soundFileName ;
		
		// getSize must run first because the allocation uses pageCount. getData then replaces the
		// array with the book's constant table for indexes 1 to 20. For any other index the
		// zero-filled rows remain, sized to book 1's length.
		getSize();
		timeTable = new int[pageCount][5];
		getData();
		
		pageIndex = 0 ;
		// The first page's range is loaded here so the first poller has an end point before any
		// seek.
		seekStart = timeTable[pageIndex][0] ;
		seekEnd = timeTable[pageIndex][1] ;
		
	}
	
	/**
	 * Each call starts a new thread tagged with the given sequence, so the runnable can tell
	 * whether a later seek has made it stale.
	 */
	final void playPage(final int sequence){
		Thread thread = new Thread(new EbookCommonCircleRunnable(this,sequence));
		thread.start();
		
	}
	
	/**
	 * true hides the icon but keeps its space (INVISIBLE). The progress bar is gone in both cases.
	 */
	private void setRecordIconVisible(boolean flag){
		if(flag){
			recordIcon.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
		}else{
			recordIcon.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Any exception, such as one from a null path, is treated as the file being absent.
	 */
	private boolean fileExists(String _path) {
		boolean fileExists = false;
		try {
			File f = new File(_path);
			if (f.exists()) {
				fileExists = true;
			}
		} catch (Exception e) {
		}
		return fileExists;
	}
	
	/**
	 * Indexes outside 1 to 20 leave timeTable as it was allocated in initData.
	 */
	private void getData(){
		if(bookIndex ==1){
			timeTable = ConstantEbook.eBookTime_01;
		}else if(bookIndex ==2){
			timeTable = ConstantEbook.eBookTime_02;
		}else if(bookIndex ==3){
			timeTable = ConstantEbook.eBookTime_03;
		}else if(bookIndex ==4){
			timeTable = ConstantEbook.eBookTime_04;
		}else if(bookIndex ==5){
			timeTable = ConstantEbook.eBookTime_05;
		}else if(bookIndex ==6){
			timeTable = ConstantEbook.eBookTime_06;
		}else if(bookIndex ==7){
			timeTable = ConstantEbook.eBookTime_07;
		}else if(bookIndex ==8){
			timeTable = ConstantEbook.eBookTime_08;
		}else if(bookIndex ==9){
			timeTable = ConstantEbook.eBookTime_09;
		}else if(bookIndex ==10){
			timeTable = ConstantEbook.eBookTime_10;
		}else if(bookIndex ==11){
			timeTable = ConstantEbook.eBookTime_11;
		}else if(bookIndex ==12){
			timeTable = ConstantEbook.eBookTime_12;
		}else if(bookIndex ==13){
			timeTable = ConstantEbook.eBookTime_13;
		}else if(bookIndex ==14){
			timeTable = ConstantEbook.eBookTime_14;
		}else if(bookIndex ==15){
			timeTable = ConstantEbook.eBookTime_15;
		}else if(bookIndex ==16){
			timeTable = ConstantEbook.eBookTime_16;
		}else if(bookIndex ==17){
			timeTable = ConstantEbook.eBookTime_17;
		}else if(bookIndex ==18){
			timeTable = ConstantEbook.eBookTime_18;
		}else if(bookIndex ==19){
			timeTable = ConstantEbook.eBookTime_19;
		}else if(bookIndex ==20){
			timeTable = ConstantEbook.eBookTime_20;
		}
		
	}
	/**
	 * Runs the upload task off the main thread so the UI is not blocked.
	 */
	private void getPostMp3(){
		Thread t = new Thread(new EbookCommonUploadTask(EbookCommonActivity.this));
		t.start();
	}
	
	/**
	 * Unknown indexes fall back to book 1's page count.
	 */
	private void getSize(){
		if(bookIndex ==1){
			pageCount = ConstantEbook.eBookTime_01.length;
		}else if(bookIndex ==2){
			pageCount = ConstantEbook.eBookTime_02.length;
		}else if(bookIndex ==3){
			pageCount = ConstantEbook.eBookTime_03.length;
		}else if(bookIndex ==4){
			pageCount = ConstantEbook.eBookTime_04.length;
		}else if(bookIndex ==5){
			pageCount = ConstantEbook.eBookTime_05.length;
		}else if(bookIndex ==6){
			pageCount = ConstantEbook.eBookTime_06.length;
		}else if(bookIndex ==7){
			pageCount = ConstantEbook.eBookTime_07.length;
		}else if(bookIndex ==8){
			pageCount = ConstantEbook.eBookTime_08.length;
		}else if(bookIndex ==9){
			pageCount = ConstantEbook.eBookTime_09.length;
		}else if(bookIndex ==10){
			pageCount = ConstantEbook.eBookTime_10.length;
		}else if(bookIndex ==11){
			pageCount = ConstantEbook.eBookTime_11.length;
		}else if(bookIndex ==12){
			pageCount = ConstantEbook.eBookTime_12.length;
		}else if(bookIndex ==13){
			pageCount = ConstantEbook.eBookTime_13.length;
		}else if(bookIndex ==14){
			pageCount = ConstantEbook.eBookTime_14.length;
		}else if(bookIndex ==15){
			pageCount = ConstantEbook.eBookTime_15.length;
		}else if(bookIndex ==16){
			pageCount = ConstantEbook.eBookTime_16.length;
		}else if(bookIndex ==17){
			pageCount = ConstantEbook.eBookTime_17.length;
		}else if(bookIndex ==18){
			pageCount = ConstantEbook.eBookTime_18.length;
		}else if(bookIndex ==19){
			pageCount = ConstantEbook.eBookTime_19.length;
		}else if(bookIndex ==20){
			pageCount = ConstantEbook.eBookTime_20.length;
		}else{
			pageCount = ConstantEbook.eBookTime_01.length;
		}
	}
	
	/**
	 * The order matters: the recorder needs recordIcon and recorderTime, which are looked up above
	 * it. The service's static view fields are also set before anything can play.
	 */
	private void initViews(){
		layoutBiz = new VideoBiz();
		
		
		
		toggleButton = (ImageView) findViewById(R.id.ebook_btn_toggle);
		toggleButton.setOnClickListener(this);
		if(isRead){
			toggleButton.setImageResource(R.drawable.btn_zant);
			toggleButton.setVisibility(View.VISIBLE);
		}else{
			toggleButton.setVisibility(View.GONE);
		}
		// Positions the toggle from the layout table, scaled by scaleWide on both axes. The back
		// button below uses scaleHigh times 1.2 instead.
		layoutBiz.setViewPositionNoSuoxiao(toggleButton, 14, ViewLayoutTables.rectSetUpperZ, scaleWide, scaleWide);
		
		videoView = (MyVideoView) findViewById(R.id.my_view);
		
		backButton = (ImageView) findViewById(R.id.ebook_backHome);
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleHigh*1.2f, scaleHigh*1.2f);
		touchLayout = (RelativeLayout) findViewById(R.id.ebook_common_touchScreen);
		touchLayout.setOnTouchListener(this);
		panelLayout = (RelativeLayout) findViewById(R.id.ebook_common_recordPanel);
		backButton.setOnClickListener(this);
		
		
		slideImage = (ImageView) findViewById(R.id.ebook_iv_recorder_bg);
		recordIcon = (ImageView) findViewById(R.id.ebook_icon_or_progress);
		
		restartButton = (ImageView) findViewById(R.id.ebook_restart);
		playButton = (ImageView) findViewById(R.id.ebook_play);
		recordButton = (ImageView) findViewById(R.id.ebook_record);
		progressBar = (SeekBar) findViewById(R.id.ebook_record_pb);
		recorderTime = (TextView) findViewById(R.id.ebook_record_time);
		timeText = (TextView) findViewById(R.id.ebook_time);
		nextButton = (ImageView) findViewById(R.id.ebook_next);
		
		recorder = new MP3Recorder(context,bookIndex, recordIcon,recorderTime,recordPath, 8000);
		recorder.setHandle(new EbookCommonToastHandler(this));
		// The service reads these static references to update the progress and time; onDestroy
		// detaches them.
		MyEbookRecorderService.progressBar = progressBar;
		MyEbookRecorderService.recorderTime = recorderTime;
		
		setRecordIconVisible(recordPaused);
		controlsLayout = (RelativeLayout) findViewById(R.id.bookend_record_controls);
		recordLayout = (RelativeLayout) findViewById(R.id.bookend_rerecord);
		uploadButton = (ImageView) findViewById(R.id.btn_upload);
		uploadButton.setOnClickListener(this);
		reRecordButton = (ImageView) findViewById(R.id.btn_re_record);
		reRecordButton.setOnClickListener(this);
		deleteButton = (ImageView) findViewById(R.id.btn_delete_record);
		deleteButton.setOnClickListener(this);
		myRecordButton = (ImageView) findViewById(R.id.btn_my_recording);
		myRecordButton.setOnClickListener(this);
		
		recordBackground = (ImageView) findViewById(R.id.record_bg);
		
		// The flags differ depending on whether an earlier recording already exists at soundPath.
		if(fileExists(soundPath)){
			setControlsState(true, false, true, true);
		}else{
			setControlsState(true, false, false, false);
		}
		
		controlsLayout.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		// Only record mode binds and starts the service, so recorderBinder is relied on only by
		// record-mode paths. onDestroy unbinds under the same condition.
		if(!isRead){
			recorderConnection = new EbookCommonServiceConnection(this);
    	    recorderIntent.setPackage(getPackageName());
    	    bindService(recorderIntent,recorderConnection,BIND_AUTO_CREATE);
    	    startService(recorderIntent);
		}
		controlsLayout.setVisibility(View.VISIBLE);
		
		
		
		
		// The microphone hint sound plays only while the stored count is below 3.
		int recordMicphoneNote = CommonSharePreferences.getRecordMicphoneNote(context);
		if(!isRead && recordMicphoneNote < 3){
			MediaCommon.PlayMusic(MediaPlayer.create(context, R.raw.sound_micphone));
			CommonSharePreferences.setRecordMicphoneNote(context);
		}
		
		// Hides the controls, starts poller 0 and then the video. Because seekReady is still
		// false, this first poller leaves its loop at the first check.
		setPlayControls(false);
		playPage(playSequence);
		videoBiz.playVideo(videoView, videoUrl);
	}
	
	
	
	
	// Polls playback until the current segment ends, then moves on to the next page.
	final void setCirclePlay(final int sequence){
		// A missing view ends the method before any polling starts.
		int currentPosition = 0;
		try {
			if(videoView == null){
				return;
			}
			currentPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		
		
		// Checks every 20 ms. The loop exits when the sequence is stale, seekReady is cleared, the
		// view is released, or the position reaches seekEnd. Exceptions are printed and polling
		// continues.
		while (true) {
			try {
				Thread.sleep(20);
				if(sequence == playSequence && seekReady && videoView != null){
					currentPosition = videoView.getCurrentPosition();
				}else{
					break;
				}
				if(currentPosition >= seekEnd){
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(currentPosition >= seekEnd){
				break;
			}
		}
		// A paused or stopped video leaves the page where it is, so nothing advances while paused.
		try {
			if(!videoView.isPlaying()){
				return;
			}
			// In read mode, reaching the final two pages schedules the delayed finish instead of
			// advancing.
			if(sequence == playSequence && pageIndex>= pageCount-2 && isRead){
				startFinishTask();
				return;
			}
			if(sequence != playSequence){
				return;
			}
			// Record mode finishes only after recordedFlag has been set by pausing or stopping a
			// recording.
			if(pageIndex >= pageCount-2){
				if(isRead){
					startFinishTask();
					return;
				}else if(!isRead && recordedFlag){
					startFinishTask();
					return;
				}
			}
			
			int moveIndex = pageIndex;
			// Kinds 0, 3 and 4 follow the column-3 link. Kind 1 follows it only in read mode, so
			// in record mode moveIndex stays at pageIndex. Kind 2 follows the link, and a kind-3
			// target skips two more rows: page 5 of kind 2 linking to page 6 of kind 3 gives 8.
			if(timeTable[moveIndex][4] == 0 || timeTable[moveIndex][4] == 3 || timeTable[moveIndex][4] == 4 ){
				moveIndex = timeTable[moveIndex][3];
			}else{
				if(timeTable[moveIndex][4] == 1) {
					if(isRead && timeTable[moveIndex][4] == 1){
						moveIndex = timeTable[moveIndex][3];
					}
				}else if(timeTable[moveIndex][4] == 2){
					moveIndex = timeTable[moveIndex][3];
					if(timeTable[moveIndex][4] == 3){
						moveIndex = moveIndex + 2 ;
					}
				}
			}
			
			// Record mode additionally follows kind-4 links up to three times.
			if(!isRead){
				for (int i = 0; i < 3; i++) {
					if(timeTable[moveIndex][4] == 4){
						moveIndex = timeTable[moveIndex][3];
					}
				}
			}
			// Sends message 1 with the index as obj, so the page change runs on the thread whose
			// looper pageHandler was created on.
			pageHandler.sendMessage(pageHandler.obtainMessage(1, moveIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Applies on the final two pages; with 20 pages that means indexes 18 and 19. Read mode opens
	 * the finish screen with level bookIndex*10. Record mode opens the record-finish screen with
	 * level bookIndex*10+1 only when recordedFlag is set. In every case the activity exits.
	 */
	final void checkLastPage(){
		if(pageIndex>= pageCount-2){
			if(isRead){
				Intent readFinishIntent = new Intent(context,EbookFinishActivity.class).putExtra("level", bookIndex*10);
				this.startActivity(readFinishIntent);
			}else if(!isRead && recordedFlag){
				EventTracker.logEventWithValue(context, "Recording", bookName);
				this.startActivity(new Intent().setClass(context, EbookRecordFinishActivity.class).putExtra("level", bookIndex*10 + 1).putExtra("goRecord", false));
			}
			exitActivity();
		}
	}
	
	/**
	 * Delegates the finish to a delayed runnable on its own thread.
	 */
	private void startFinishTask(){
		Thread checkThread = new Thread(new EbookCommonDelayRunnable(this));
		checkThread.start();
	}

	/**
	 * The parameter shadows the canPlay field. true shows the next button and time labels and
	 * hides controlsLayout; false hides them. Read mode always ends with controlsLayout hidden.
	 */
	final void setPlayControls(boolean canPlay) {
		
		if(!isRead){
			controlsLayout.setVisibility(View.VISIBLE);
			recordBackground.setBackgroundResource(R.drawable.record_bg);
		}
		
		if (canPlay) {
			nextButton.setVisibility(View.VISIBLE);
			restartButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			controlsLayout.setVisibility(View.GONE);
			
			timeText.setVisibility(View.VISIBLE);
			if(recordPaused){
				progressBar.setVisibility(View.GONE);
			}else{
				recordIcon.setVisibility(View.VISIBLE);
			}
			recorderTime.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.INVISIBLE);
			restartButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
			if(recordPaused){
				progressBar.setVisibility(View.GONE);
			}else{
				recordIcon.setVisibility(View.GONE);
			}
			recorderTime.setVisibility(View.INVISIBLE);
		}
		if(isRead){
			controlsLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * seekReady is cleared first so pollers stop. videoView is nulled so later calls take their
	 * null branches.
	 */
	private void exitActivity(){
		try {
			seekReady = false;
			if(videoView != null){
				videoView.stopPlayback();
				videoView = null;
			}
			if(!isRead){
				stopRecording();
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same release as exitActivity, but without stopping the recording or finishing.
	 */
	private void releaseVideo(){
		try {
			seekReady = false;
			if(videoView != null){
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Receives the next-page index computed by the polling threads.
	 */
	Handler pageHandler = new EbookCommonMessageHandler(this);

	@Override
	public void onClick(View view) {
		
		// Back and the play toggle are not subject to the one-second click debounce.
		if(view == backButton){
			pauseRecord();
			exitActivity();
		}else if(view == toggleButton){
			togglePlay();
			return;
		}
		// All other clicks are ignored unless more than 1000 ms have passed since the last
		// accepted one.
		if(System.currentTimeMillis() - lastClickTime > 1000){
			lastClickTime = System.currentTimeMillis();
			if(view == myRecordButton){
				openMyRecord();
			}
			// Setting hasRecorded makes toggleRecordState pause or resume the current recording
			// instead of starting a new one.
			if(view == reRecordButton){
				clickLocked = false;
				hasRecorded = true;
				setPanelVisible(false);
				toggleRecordState();
			}else if(view == deleteButton ){
				clickLocked = false;
				hasRecorded = false;
				Tools.delOneFile(recordPath);
				toggleRecord();
				setPanelVisible(false);
				setViewClickRecord(true);
				setPlayControls(false);
			}else if(!clickLocked){
				if(view == uploadButton ){
					getPostMp3();
				}else{
					// Tapping the controls area slides the record panel. That view matches none of
					// the branches below.
					if(view == controlsLayout){
						toggleRecord();
					}
					if(view == recordButton){
					}else if(view == playButton ){
						playRecording();
					}else if(view == restartButton ){
						try {
							if(canRestart){
								setControlsState(false, true, true, true);
								
								// Resets the service's playback of soundPath.
								recorderBinder.reset(soundPath);
								playButton.setBackgroundResource(R.drawable.recording_img);
							}
						}catch (Exception e) {
						}
					}else if(view == nextButton ){
						try {
							
							// Before the last eight pages, next pauses or resumes the recording
							// and shows the re-record panel. Near the end, it marks the recording
							// done and stops it so the poller can finish.
							if(!isLastPages() ){
								toggleRecordState();
								setPanelVisible(true);
							}else{
								
								if(canNext ){
									recordedFlag = true;
									stopRecording();
								
									
								}
								
							}
							
							
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}
	
	/**
	 * Only acts in read mode. The playing flag also decides whether onResume restarts the video.
	 */
	private void togglePlay() {
		if(isRead && videoView != null){
			if (playing) {
				toggleButton.setImageResource(R.drawable.btn_zana);
			
				videoView.pause();
			} else {
				toggleButton.setImageResource(R.drawable.btn_zant);
				videoView.start();
			}
			playing = !playing;
		}
	}
	
	
	private void toggleRecord() {
		
		// Recording requires a login: it opens phone login when a connection exists, otherwise
		// shows a toast. Either way it stops here.
		if(!User.isLogin(context)){
			if(new MyToast().hasInternetConnection(context)){
				ActivityBiz.gotoPhoneLogin(context);
			}else{
				Toast.makeText(context, "请链接网络", Toast.LENGTH_LONG).show();
			}
			return;
		}
		
		// clickable is cleared here, and this method does nothing more until clickable is set true
		// again.
		if(clickable){
			clickable = false;
			panelLayout.setVisibility(View.VISIBLE);
			
			
			// If open, the image slides back from -300dp to 0, mode switches to record, and the
			// controls are hidden. Otherwise it slides out to -300dp. Each direction then starts
			// its own background task.
			if (panelOpen) {
				isRead = false;
				TranslateAnimation mTranslateAnimation1 = new TranslateAnimation(-dipToPx(context, 300), 0, 0, 0);
				mTranslateAnimation1.setInterpolator(new LinearInterpolator());
				mTranslateAnimation1.setDuration(500);
				slideImage.startAnimation(mTranslateAnimation1);
				mTranslateAnimation1.setFillAfter(true);
				
				setPlayControls(false);
				panelOpen = false;
				
				new Thread(new EbookCommonUnlockTask(this)).start();
			} else {
				TranslateAnimation mTranslateAnimation1 = new TranslateAnimation(0, -dipToPx(context, 300), 0, 0);
				mTranslateAnimation1.setInterpolator(new LinearInterpolator());
				mTranslateAnimation1.setDuration(500);
				slideImage.startAnimation(mTranslateAnimation1);
				mTranslateAnimation1.setFillAfter(true);
				panelOpen = true;
				
				new Thread(new EbookCommonStartTask(this)).start();
				
			}
			
			// Toggles the recording state and greys out the record background while the panel
			// moves.
			toggleRecordState();
			setViewClickRecord(false);
			
			
		}
	}
	
	private void setViewClickRecord(boolean flag){
		controlsLayout.setVisibility(View.VISIBLE);
		if(flag){
			recordBackground.setBackgroundResource(R.drawable.record_bg);
		}else{
			recordBackground.setBackgroundResource(R.drawable.noclick_bg);
		}
	}

	/**
	 * Three states: with no recording yet it starts one; while recording it pauses and sets
	 * recordedFlag; while paused it restores.
	 */
	private void toggleRecordState() {
		if (canRecord) {
			setPlayControls(true);
			recordPaused = false;
			setRecordIconVisible(recordPaused);
			if (hasRecorded) {
				if (isPaused) {
					recordButton.setBackgroundResource(R.drawable.recording_img);
					recorder.restore();
					setControlsState(true, true, false, false);
					isPaused = false;
				} else {
					recordIcon.setBackgroundResource(R.drawable.start_play_btn02);
					recordButton.setBackgroundResource(R.drawable.recording_again);
					recorder.pause();
					setControlsState(true, true, false, false);
					isPaused = true;
					recordedFlag = true;
				}
			} else {
				try {
					// Clears the service's player so playRecording takes its play-from-file
					// branch.
					MyEbookRecorderService.mMediaPlayer = null;
				} catch (Exception e) {
				}
				recorder.start();
				recordButton.setBackgroundResource(R.drawable.recording_img);
				setControlsState(true, true, false, false);
				hasRecorded = true;
			}
		}
	}
	
	/**
	 * Showing the re-record panel also sets clickLocked, and hiding it clears the lock.
	 */
	private void setPanelVisible(boolean flag){
		if(flag){
			recordLayout.setVisibility(View.VISIBLE);
			clickLocked = true;
		}else{
			recordLayout.setVisibility(View.GONE);
			clickLocked = false;
		}
	}
	
	/**
	 * Pauses the video first. If the service's player is playing, it suspends it; otherwise it
	 * plays soundPath if that file exists. A completion listener is attached after play.
	 * Exceptions are swallowed.
	 */
	private void playRecording(){
		if (canPlay ) {
			pauseVideo();
			
			recordPaused = true;
			setRecordIconVisible(recordPaused);

			try {
				if(MyEbookRecorderService.mMediaPlayer != null && MyEbookRecorderService.mMediaPlayer.isPlaying()){
					recorderBinder.suspend();
					playButton.setBackgroundResource(R.drawable.ebook_play_bt);
					setControlsState(false, true, true, true);
				}else{
					
					if (fileExists(soundPath))
                    {
						recorderBinder.play(soundPath);
	                    playButton.setBackgroundResource(R.drawable.recording_img);
	                    MyEbookRecorderService.mMediaPlayer.setOnCompletionListener(new EbookCommonCompletionListener(EbookCommonActivity.this));
	                    setControlsState(false, true, true, true);
                    }else{
                    	Toast.makeText(context, "您还没录音", 2000).show();
                    }
				}
			}catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Rounds to nearest: 300 dip at density 2.625 gives 787.5 + 0.5, which truncates to 788.
	 */
	public int dipToPx(Context context, float dip){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * The id is computed before concatenation, so book 5 gives "3100005".
	 */
	private void openMyRecord(){
		startActivity(new Intent().setClass(context, MyRecordNewActivity.class).putExtra("book_id", 3100000 +bookIndex+"")
				.putExtra("book_type", "book").putExtra("is_once_book", true).putExtra("is_show_all", true));
	}
	
	/**
	 * With 30 pages this is true from index 22 onward.
	 */
	private boolean isLastPages(){
			if(pageIndex >= pageCount - 8){
				return true;
			}else{
				return false;
			}
	}
	
	/**
	 * A recording in progress is stopped and its flags reset. Otherwise the service is told to
	 * cease playback.
	 */
	private void stopRecording(){
		if (hasRecorded) {
			recorder.stop();
			hasRecorded = false;
			isPaused = false;
			recordIcon.setBackgroundResource(R.drawable.stop_record_btn);
			recordButton.setBackgroundResource(R.drawable.recording_again);
			setControlsState(true, false, true, true);
		}else{
			recorderBinder.cease();
			setControlsState(true, false, true, true);
			playButton.setBackgroundResource(R.drawable.ebook_play_bt);
		}
	}
	
	private void pauseVideo(){
		try {
			if(videoView != null){
				videoView.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Guards toggleRecord against re-entry during the slide animation.
	 */
	boolean clickable = true;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}
	
	
	
	/**
	 * Incrementing playSequence first makes earlier pollers exit. seekReady stays false until the
	 * new poller is started. Kinds 2 to 4 start earlier by offsetAfter, which defaults to 630 with
	 * per-book overrides: book 7 with a start of 10000 seeks to 9454. Any exception, such as an
	 * index out of range, leaves seekReady false.
	 */
	final void seekToPage(final int seek){
		
		try {
			seekReady = false;
			playSequence++;
			
			
			if(timeTable[seek][4] == 2 || timeTable[seek][4] == 3 ||timeTable[seek][4] == 4){
					offsetAfter = 630;
				if(bookIndex ==9){
					offsetAfter = 420;
				}else if(bookIndex ==7){
					offsetAfter = 546;
				}else if(bookIndex ==13){
					offsetAfter = 420;
				}else if(bookIndex ==15){
					offsetAfter = 336;
				}else if(bookIndex ==18){
					offsetAfter = 336;
				}else if(bookIndex ==2){
					offsetAfter = 420;
				}else if(bookIndex ==17){
					offsetAfter = 420;
				}
				
			}else{
				offsetAfter = 0;
			}
			
			
			seekStart = timeTable[seek][0]-offsetBefore-offsetAfter;
			seekEnd = timeTable[seek][1] -  offsetBefore+ offsetExtra;
			
			videoView.seekTo(seekStart);
			pageIndex = seek;
			
			playPage(playSequence);
			seekReady= true;
			
		} catch (Exception e) {
		}
	}
	
	private void pauseRecord(){
		try {
			if(recorder != null){
				recorder.pause();
			}
		} catch (Exception e) {
		}
		
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	/**
	 * A left swipe of more than 60 px moves forward unless on the final two pages. It follows
	 * column-3 links up to eight times, and a kind-2 row jumps four rows ahead instead. A right
	 * swipe from an index above 1 steps back.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			int offset = pageIndex;
			
			if(e1.getX()-e2.getX()>flingThreshold){
				if(pageIndex < pageCount -2 ){
					for (int i = 0; i < 8; i++) {
						if(timeTable[offset][4] == 2){
							offset =  offset + 4;
							break;
						}else{
							offset =  timeTable[offset][3];
						}
					}
					
					pageIndex = offset;
					seekToPage(offset);
				}else{
					Toast.makeText(this, "这已经是最后一页了", 1000).show();
					
					checkLastPage();
				}
			}else if(e2.getX()-e1.getX()>flingThreshold){
				// Each of up to eight passes goes back 2 while the index is above 6; a kind-3 row
				// instead goes back 8 once and stops. From 20 with no kind-3 rows the passes reach
				// 6 and stay there.
				if(pageIndex > 1){
					for (int i = 0; i < 8; i++) {
						if(timeTable[offset][4] == 3){
							if(offset > 8){
								offset = offset - 8 ;
							}
							
							break;
						}else{
							if(offset > 6){
								offset = offset - 2 ;
							}
						}
					}
					pageIndex = offset;
					seekToPage(offset);
				}else{
				Toast.makeText(this, "这已经是第一页了", 1000).show();
				
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	/**
	 * initData must come first because initViews uses bookIndex, recordPath and the scale factors.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_leveltwo_common);
		initData();
		initViews();
	}
	
	/**
	 * pageIndex is reset after seekReady is cleared so pollers stop. In record mode it also
	 * unbinds and stops recording.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		seekReady = false;
		pageIndex = 0;
		releaseVideo();
		if(!isRead){
			unbindService(recorderConnection);
			stopRecording();
		}
		MyEbookRecorderService.detachViews(progressBar, recorderTime);
	}
	
	/**
	 * Saves the position, lets the screen turn off, and pauses the video, background music and
	 * service playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if(videoView != null){
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseVideo();
		MediaCommon.pauseMediaplay();
		try {
			if(recorderBinder != null){
				recorderBinder.suspend();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try{
			if(videoView != null){
				if(playing){
					videoView.start();
				}
				videoView.seekTo(savedPosition);
				playSequence++;
				playPage(playSequence);
			}
		}catch(Exception e){
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			if(videoView != null)
			outState.putInt("preservation", videoView.getCurrentPosition());
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseRecord();
			exitActivity();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
}
