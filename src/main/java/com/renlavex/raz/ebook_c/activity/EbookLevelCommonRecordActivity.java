/*
 * Shows one paged picture book and lets the user record their own reading of it to an MP3 file.
 * initData turns the level and index extras into table lookups, folder paths and scale factors,
 * and initViews then builds the views, binds and starts the recorder service and fills the page
 * adapter. Every registered click goes to onClick, which applies a one-second debounce and sends
 * the record controls to togglePanel or startRecordFlow. Both of those drive
 * resumeOrStartRecording, which starts, pauses or resumes the MP3Recorder according to the
 * isRecording and isPaused pair. onPause suspends the bound service, and onDestroy unbinds it and
 * stops the recording only after one has been started.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.page.BookLayout;
import com.renlavex.raz.page.BookPageAdapter;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MP3Recorder;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyEbookRecorderService;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;
import com.renlavex.raz.widgets.FrameAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All buttons register this activity as their listener, so onClick tells them apart by comparing
 * the view it receives against the stored fields.
 */
public class EbookLevelCommonRecordActivity extends ProgressLailaiBaseActivity implements
		View.OnClickListener {

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private TextView titleText;

	/**
	 * These hold the ratio of the screen size to a 1280x720 design size, set in initData and
	 * passed to every layout helper. For example, a screen 1920 pixels wide gives scaleX 1.5.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	/**
	 * Stays true until resumeOrStartRecording first runs. It gates the microphone notice in
	 * initViews and the stop call in onDestroy.
	 */
	private boolean isFirstTime = true;

	private RelativeLayout sidePanel;
	private ImageView slidePanel;
	private ImageView playButton;
	private ImageView replayButton;
	private ImageView pauseButton;
	private ImageView recordButton;
	private RelativeLayout controlLayout;
	private ImageView recordToggleButton;
	private ImageView postButton;
	private ImageView recordNewButton;

	private BookLayout bookLayout;
	private BookPageAdapter pageAdapter;

	/**
	 * togglePanel ignores taps while this is false. The opening path sets it back to true at once,
	 * while the closing path leaves it false and starts a DelayedFlagRunnable thread.
	 */
	boolean isSlideIdle = true;
	private boolean isPanelOpened = false;
	/**
	 * Of these flags, only canReset (for the replay button) and canToggleRecording (in
	 * resumeOrStartRecording) are read here.
	 */
	private boolean canReset = true;
	private boolean canSkip = true;
	private boolean canToggleRecording = true;
	private boolean canPlayAudio = true;
	/**
	 * Together with isPaused this encodes the recorder state: false/false is idle, true/false is
	 * recording and true/true is paused.
	 */
	boolean isRecording = false;
	private boolean isPendingCancel = false;
	private boolean isProgressMode = false;
	private boolean isPaused = false;
	public int recordedTime = 0;
	/**
	 * initViews replaces this action and sets the package before it binds and starts the service.
	 */
	Intent serviceIntent = new Intent("com.renlavex.raz.ebook.Recorder");
	private boolean hasRecorded = false;
	/**
	 * Time of the last accepted click, used by onClick to drop clicks that come less than 1000 ms
	 * apart.
	 */
	private long lastClickTime = 0;
	/**
	 * Set by setRecordDoneState. While it is true, onClick ignores every button except back and
	 * the page turns.
	 */
	boolean isRecordDone = false;
	boolean isDialogShown = false;
	Handler handler = new CommonRecordHandler(this);

	private VideoBiz videoBiz;
	Context context;
	/**
	 * MP3Recorder writes to this path under ConstantEbook.filePath2, and resetRecording deletes
	 * it. The replay button instead hands playbackPath, under ConstantEbook.filePath, to the
	 * service binder.
	 */
	String recordPath;
	MediaPlayer mediaPlayer;

	private String imagesPath;
	private String soundPath;

	private int currentPage;
	private int pageCount;

	public TextView recordTimeText;
	public TextView recordHintText;
	private ImageView tipImage;

	private ImageView leftPageButton;
	private ImageView rightPageButton;
	public SeekBar progressBar;

	/**
	 * level and index are both 1-based and default to 1. index picks a row in the level's book
	 * table.
	 */
	int level;
	int index;
	private String bookFolder;
	String bookTitle;
	int bookOffset;
	int globalIndex;
	private String audioFileName;
	private String playbackPath;

	private ImageView pageFlipImage;

	/**
	 * Each array holds four drawable ids, played in order by the matching FrameAnimation on page
	 * turns.
	 */
	private int[] forwardFlipFrames;
	private int[] backwardFlipFrames;
	private FrameAnimation backwardFlipAnim;
	private FrameAnimation forwardFlipAnim;

	private boolean shouldGoRecord = true;

	/**
	 * Must run before initViews, because the title, paths, page count and scale factors are all
	 * used there.
	 */
	private void initData() {
		context = this;
		level = getIntent().getIntExtra("level", 1);
		index = getIntent().getIntExtra("index",1);
		// Each level holds 20 books. For example, level 3 and index 5 give globalIndex 2*20+5 = 45
		// and bookOffset 450.
		globalIndex = (level - 1) * 20 + index;
		bookOffset = ((level - 1) * 20 + index) * 10;
		bookTitle = getIntent().getStringExtra("title");
		shouldGoRecord = getIntent().getBooleanExtra("goRecord", true);
		CommonSharePreferences.setEbookRecord(context, true);
		isDialogShown = false;
		// The title comes from column 1 of row index-1 of the level's table, so index 1 reads row
		// 0. Levels outside 1..4 get an empty title, and the images path then has no book folder
		// name.
		if(level == 1) {
			bookTitle = BookItem.bookTable[index - 1][1];
		} else if(level == 2) {
			bookTitle = BookLevelA.BOOKS[index - 1][1];
		} else if(level == 3) {
			bookTitle = BookLevelB.BOOKS[index - 1][1];
		} else if(level == 4) {
			bookTitle = BookLevelC.BOOKS[index - 1][1];
		} else {
			bookTitle = "";
		}
		// For example, level 2 gives "reaEbook02/", and soundPath for globalIndex 45 ends in
		// "ebook_sound_45.mp3".
		bookFolder = "reaEbook0" + level + "/";
		imagesPath = commonPath + bookFolder
				+ bookTitle + "/images/";
		soundPath = commonPath + bookFolder
				+ "ebook_sound_" + globalIndex + ".mp3";
		scaleX = width/1280f;
		scaleY = height/720f;
		// The page count comes from the images folder, and initViews then numbers the pages
		// 1..pageCount.
		pageCount = BaseCommon.getImageFiles(imagesPath);
		currentPage = 1;
		audioFileName = "ebook_sound_" + globalIndex + ".mp3";
		recordPath = ConstantEbook.filePath2 + "/" + audioFileName;
		playbackPath = ConstantEbook.filePath + "/" + audioFileName;
	}

	/**
	 * Places v from entry id of ViewLayoutTables.rectSetA, scaled by the design ratios.
	 */
	private void setViewPosition(View v, int id) {
		videoBiz.setViewPositionNoSuoxiao(v, id, ViewLayoutTables.rectSetA,
				scaleX, scaleY);
	}

	/**
	 * The applyLayoutParams helpers pass sizes in 1280x720 design pixels, together with the scale
	 * factors, to the matching LayoutParameters builder.
	 */
	private void applyLayoutParams3(View v, int w, int h, int belowId){
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams3(w, h, scaleX, scaleY, belowId));
	}

	private void applyLayoutParams2(View v, int w, int h, int belowId, int topMargin) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams2(w,
				h, scaleX, scaleY, belowId, topMargin));
	}

	private void applyLayoutParams4(View v, int w, int h, int belowId, boolean isRight, int sideId) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams4(w,
				h, scaleX, scaleY, belowId, isRight, sideId));
	}

	private void applyLayoutParams5(View v, int w, int h, int belowId, boolean isRight, int alignId, int margin) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams5(w,
				h, scaleX, scaleY, belowId, isRight, alignId, margin));
	}

	private void applyLayoutParams(View v, int w, int h, boolean isLeftAndRight, boolean isTopAndBottom, int gravity) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams(w,
				h, scaleX, scaleY, isLeftAndRight, isTopAndBottom, gravity));
	}

	/**
	 * true hides the play button with INVISIBLE, so its space stays reserved, and false shows it.
	 * The progress bar is set to GONE either way.
	 */
	private void setRecordingVisibility(boolean hasPlayBut) {
		if (hasPlayBut) {
			playButton.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			playButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The flip frames must be filled before the FrameAnimations are built, and MP3Recorder is
	 * created only after the play button and time text it receives have been found.
	 */
	private void initViews() {
		videoBiz = new VideoBiz();
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		CommonBitmap.changeDrawable(context, rootLayout, R.drawable.ebook_bg);
		pageFlipImage = (ImageView) findViewById(R.id.ebook_book_flip_img);

		initForwardFrames();
		initBackwardFrames();

		try {
			backwardFlipAnim = new FrameAnimation(context, pageFlipImage,
					backwardFlipFrames, 50, true);
			forwardFlipAnim = new FrameAnimation(context, pageFlipImage,
					forwardFlipFrames, 50, true);
		} catch (Exception e) {
		}

		backButton = (ImageView) findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.BookTopTitle);
		// The "_A" marker is removed from the displayed title.
		titleText.setText(bookTitle.replace("_A", ""));

		sidePanel = (RelativeLayout) findViewById(R.id.ebook_level_c_slide_layout);
		slidePanel = (ImageView) findViewById(R.id.record_book_page_slide);
		playButton = (ImageView) findViewById(R.id.record_book_record_play_button);
		replayButton = (ImageView) findViewById(R.id.record_book_record_replay_button);
		pauseButton = (ImageView) findViewById(R.id.record_book_record_pause_button);
		progressBar = (SeekBar) findViewById(R.id.progress);
		recordTimeText = (TextView) findViewById(R.id.record_book_record_time_text);
		recordHintText = (TextView) findViewById(R.id.record_book_hint_text);
		recordButton = (ImageView) findViewById(R.id.record_book_record_start_button);
		mp3Recorder = new MP3Recorder(context, globalIndex, playButton,
				recordTimeText, recordPath, 8000);
		mp3Recorder.setHandle(new RecordErrorHandler(this));
		// The service's static fields receive the bar and time text here, and onDestroy hands them
		// back through detachViews.
		MyEbookRecorderService.progressBar = progressBar;
		MyEbookRecorderService.recorderTime = recordTimeText;
		setRecordingVisibility(isProgressMode);
		isSdCardMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		controlLayout = (RelativeLayout) findViewById(R.id.ebook_page_control);
		postButton = (ImageView) findViewById(R.id.book_one_layout_share_dialog_button1);
		postButton.setOnClickListener(this);
		recordNewButton = (ImageView) findViewById(R.id.record_find_recover);
		recordNewButton.setOnClickListener(this);
		recordToggleButton = (ImageView) findViewById(R.id.record_book_record_toggle_button);
		tipImage = (ImageView) findViewById(R.id.ebook_level_c_slide_tipimg);
		tipImage.setVisibility(View.GONE);
		recordToggleButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		// startService follows bindService, so the service keeps running after onDestroy unbinds
		// it.
		serviceConnection = new RecorderServiceConnection2(this);
		serviceIntent.setAction("com.renlavex.raz.record");
		serviceIntent.setPackage(context.getPackageName());
		serviceIntent.setPackage(getPackageName());
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
		startService(serviceIntent);
		controlLayout.setVisibility(View.VISIBLE);
		// The microphone notice plays only while the stored value is below 3.
		// setRecordMicphoneNote is called after each play.
		int i = CommonSharePreferences.getRecordMicphoneNote(context);
		if(isFirstTime && i < 3) {
			MediaCommon.PlayMusic(MediaPlayer.create(context, R.raw.record_microphone_notification));
		 	CommonSharePreferences.setRecordMicphoneNote(context);
		}

		leftPageButton = (ImageView) findViewById(R.id.ebook_book_left);
		leftPageButton.setOnClickListener(this);
		rightPageButton = (ImageView) findViewById(R.id.ebook_book_right);
		rightPageButton.setOnClickListener(this);
		setViewPosition(leftPageButton, 1);
		setViewPosition(rightPageButton, 2);
		// The screen starts in the idle layout, with the record button hidden.
		setRecordControls(false);
		videoBiz.setViewPositionNoSuoxiao(backButton,
				0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		bookLayout = (BookLayout) findViewById(R.id.ebook_book_layout);
		bookLayout.init(context);
		bookLayout.setBookInfo(pageCount, level, index, bookTitle, bookOffset, false);
		bookLayout.setFocusableInTouchMode(true);
		// One map per page holds the page number as a string under "image"; for example, pageCount
		// 3 gives "1", "2" and "3".
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (int pageNumber = 1; pageNumber <= pageCount; pageNumber++) {
			map = new HashMap<String, Object>();
			map.put("image", pageNumber + "");
			list.add(map);
		}
		pageAdapter = new BookPageAdapter(this, imagesPath, soundPath);
		pageAdapter.setData(list);
		bookLayout.setPageAdapter(pageAdapter);
	}

	/**
	 * controlLayout is first made visible and then hidden again in the recording branch. true
	 * shows the record button, hint and timer, and false hides them and brings the toggle button
	 * to the front.
	 */
	final void setRecordControls(boolean canRecord) {
		controlLayout.setVisibility(View.VISIBLE);
		recordToggleButton.setBackgroundResource(R.drawable.ebook_record_toggle);
		if (canRecord) {
			recordButton.setBackgroundResource(R.drawable.erb_record_selector);
			recordButton.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.GONE);
			controlLayout.setVisibility(View.GONE);
			recordHintText.setVisibility(View.VISIBLE);
			if (isProgressMode) {
				progressBar.setVisibility(View.GONE);
			} else {
				playButton.setVisibility(View.VISIBLE);
			}
			recordTimeText.setVisibility(View.VISIBLE);
		} else {
			recordToggleButton.bringToFront();
			recordButton.setVisibility(View.INVISIBLE);
			replayButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.GONE);
			recordHintText.setVisibility(View.GONE);
			if (isProgressMode) {
				progressBar.setVisibility(View.GONE);
			} else {
				playButton.setVisibility(View.GONE);
			}
			recordTimeText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Used by the back button and the back key before finish. Any recorder exception is swallowed
	 * so that finishing still goes ahead.
	 */
	private void pauseRecorder() {
		try {
			if (mp3Recorder != null) {
				mp3Recorder.pause();
			}
		} catch (Exception e2) {
		}
	}

	/**
	 * true opens the dialog, in its finished form only when bookLayout reports the last page and
	 * in its "not finished" form otherwise. It also switches the record button to the done
	 * drawable and sets isRecordDone, which locks onClick.
	 */
	final void setRecordDoneState(boolean setState) {
		if (setState) {
				if (!bookLayout.isLastPage()) {
					showRecordDialog(false);
				} else {
					showRecordDialog(true);
				}
				recordButton.setVisibility(View.VISIBLE);
				recordButton.setBackgroundResource(R.drawable.erb_record_done_selector);
			isRecordDone = true;
		} else {
			recordButton.setVisibility(View.VISIBLE);
			recordButton.setBackgroundResource(R.drawable.erb_record_selector);
			isRecordDone = false;
		}
	}

	private void stopBookFlip() {
		bookLayout.stop();
	}

	/**
	 * The dialog is shown first and its window content is then replaced, so every view is looked
	 * up on the window rather than the dialog.
	 */
	private void showRecordDialog(boolean isRecordDone) {
		AlertDialog alertRecordDialog = new AlertDialog.Builder(context).create();
		alertRecordDialog.show();
		Window recordDialogWindow = alertRecordDialog.getWindow();
		recordDialogWindow.setContentView(R.layout.record_dialog_layout);
		RelativeLayout pageLayout = (RelativeLayout) recordDialogWindow.findViewById(R.id.record_book_page_background);
		applyLayoutParams(pageLayout, 619, 487, true, false, 0);
		TextView title = (TextView) recordDialogWindow.findViewById(R.id.BookTopTitle);
		ImageView picture = (ImageView) recordDialogWindow.findViewById(R.id.record_book_dialog_picture);
		ClickImageView pice = (ClickImageView) recordDialogWindow.findViewById(R.id.record_book_dialog_play);
		ClickImageView save = (ClickImageView) recordDialogWindow.findViewById(R.id.record_book_dialog_save);
		ClickImageView reSave = (ClickImageView) recordDialogWindow.findViewById(R.id.record_book_dialog_reSave);
		ClickImageView exit = (ClickImageView) recordDialogWindow.findViewById(R.id.record_book_dialog_exit);
		isDialogShown = true;

		// The unfinished variant adds the reSave button beside save, while the finished variant
		// aligns save and exit to the dialog top with margin 10.
		if (!isRecordDone) {
			title.setText("录音尚未完成...");
			reSave.setVisibility(View.VISIBLE);
			applyLayoutParams4(reSave, 114, 137, R.id.record_book_dialog_pice, true, R.id.record_book_dialog_save);
		} else {
			title.setText("录音完成");
			reSave.setVisibility(View.GONE);
		}
		applyLayoutParams2(picture, 296, 138, R.id.alert_point_layout_text, 0);
		applyLayoutParams2(pice, 77, 76, R.id.alert_point_layout_text, 10);
		if (!isRecordDone) {
			applyLayoutParams3(save, 114, 137, R.id.record_book_dialog_pice);
			applyLayoutParams4(exit, 114, 137, R.id.record_book_dialog_pice, false, R.id.record_book_dialog_save);
		} else {
			applyLayoutParams5(save, 114, 137, R.id.record_book_dialog_pice, true, R.id.record_book_dialog_top, 10);
			applyLayoutParams5(exit, 114, 137, R.id.record_book_dialog_pice, false, R.id.record_book_dialog_top, 10);
		}
		pice.setOnClickListener(new PlayClickListener(this, pice));
		save.setOnClickListener(new SaveDialogListener(this, alertRecordDialog));
		reSave.setOnClickListener(new ContinueDialogListener(this, alertRecordDialog));
		exit.setOnClickListener(new ExitDialogListener(this, alertRecordDialog));
		// Outside touches do not close the dialog. Cancel and key events go to the listener
		// classes, each given this activity.
		alertRecordDialog.setCanceledOnTouchOutside(false);
		alertRecordDialog.setOnCancelListener(new DialogCancelListener(this));
		alertRecordDialog.setOnKeyListener(new RecordKeyListener(this));
	}

	/**
	 * Stops an active recording and resets the flags and button images. If nothing is recording,
	 * it tells the bound service to cease, provided the binder is set.
	 */
	private void stopRecordingOrService() {
		if (isRecording) {
			mp3Recorder.stop();
			isRecording = false;
			isPaused = false;
			playButton.setBackgroundResource(R.drawable.erb_progress_selector);
			pauseButton.setBackgroundResource(R.drawable.erb_pause_pressed);
		} else if (recorderBinder != null) {
			recorderBinder.cease();
		}
	}

	/**
	 * Requires a logged-in user and opens the phone login only when a network is present.
	 * Otherwise it slides the panel by 300 dp in one direction or the other, depending on
	 * isPanelOpened.
	 */
	private void togglePanel() {
		if (!User.isLogin(context)) {
			if (new MyToast().hasInternetConnection(context)) {
				ActivityBiz.gotoPhoneLogin(context);	
			}else{
				Toast.makeText(context, "请链接网络", Toast.LENGTH_LONG).show();
			}
		} else {
			tipImage.setVisibility(View.GONE);
			if (isSlideIdle) {
				isSlideIdle = false;
				sidePanel.setVisibility(View.VISIBLE);
				if (isPanelOpened) {
					shouldGoRecord = true;
					TranslateAnimation anim = new TranslateAnimation(
							-dpToPx(context, 300), 0, 0, 0);
					anim.setInterpolator(new LinearInterpolator());
					anim.setDuration(500);
					slidePanel.startAnimation(anim);
					anim.setFillAfter(true);
					setRecordControls(false);
					isPanelOpened = false;
					new Thread(new DelayedFlagRunnable(this)).start();
				} else {
					TranslateAnimation anim = new TranslateAnimation(0,
							-dpToPx(context, 300), 0, 0);
					anim.setInterpolator(new LinearInterpolator());
					anim.setDuration(500);
					slidePanel.startAnimation(anim);
					anim.setFillAfter(true);
					isPanelOpened = true;
					setRecordControls(true);
					isSlideIdle = true;
				}
				// This runs on both branches, so each toggle starts, pauses or resumes the
				// recorder.
				resumeOrStartRecording();
				setViewClickRecord(false);
				bookLayout.setTipView(tipImage);
			}
		}
	}

	/**
	 * Works as a three-state cycle. From idle it clears the service's static player and starts
	 * recording, from recording it pauses and sets hasRecorded, and from paused it restores.
	 * Nothing happens while canToggleRecording is false.
	 */
	final void resumeOrStartRecording() {
		if (canToggleRecording) {
			setRecordControls(true);
			stopBookFlip();
			// Clearing isFirstTime here is what later lets onDestroy stop the recorder
			// service.
			isFirstTime = false;
			pageAdapter.setRead(isFirstTime);
			isProgressMode = false;
			setRecordingVisibility(isProgressMode);
			if (isRecording) {
				if (isPaused) {
					pauseButton
							.setBackgroundResource(R.drawable.erb_pause_selector);
					mp3Recorder.restore();
					isPaused = false;
				} else {
					playButton
							.setBackgroundResource(R.drawable.erb_progress_pressed);
					pauseButton
							.setBackgroundResource(R.drawable.erb_pause_pressed);
					mp3Recorder.pause();
					isPaused = true;
					hasRecorded = true;
				}
			} else {
				try {
					MyEbookRecorderService.mMediaPlayer = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				mp3Recorder.start();
				pauseButton.setBackgroundResource(R.drawable.erb_pause_selector);
				isRecording = true;
			}
		}
	}

	/**
	 * Starts a new thread running a QiniuUploadRunnable built with this activity, so the work is
	 * kept off the UI thread.
	 */
	final void getPostMp3(){
		new Thread(new QiniuUploadRunnable(this)).start();
	}

	/**
	 * The book id is a level base plus the index; for example, level 2 and index 7 give "3200007".
	 * Levels outside 1..4 open nothing.
	 */
	private void openRecordBook() {
		if (level == 1) {
			startActivity(new Intent()
					.setClass(context, MyRecordNewActivity.class)
					.putExtra("book_id", "" + (3100000 + index))
					.putExtra("book_type", "book")
					.putExtra("is_once_book", true)
					.putExtra("is_show_all", true));
		} else if (level == 2) {
			startActivity(new Intent()
					.setClass(context, MyRecordNewActivity.class)
					.putExtra("book_id", "" + (3200000 + index))
					.putExtra("book_type", "book")
					.putExtra("is_once_book", true)
					.putExtra("is_show_all", true));
		} else if (level == 3) {
			startActivity(new Intent()
					.setClass(context, MyRecordNewActivity.class)
					.putExtra("book_id", "" + (3300000 + index))
					.putExtra("book_type", "book")
					.putExtra("is_once_book", true)
					.putExtra("is_show_all", true));
		} else if (level == 4) {
			startActivity(new Intent()
					.setClass(context, MyRecordNewActivity.class)
					.putExtra("book_id", "" + (3400000 + index))
					.putExtra("book_type", "book")
					.putExtra("is_once_book", true)
					.putExtra("is_show_all", true));
		}
	}

	private void initForwardFrames() {
		forwardFlipFrames = new int[4];
		forwardFlipFrames[0] = R.drawable.ebook_book_flip_1;
		forwardFlipFrames[1] = R.drawable.ebook_book_flip_2;
		forwardFlipFrames[2] = R.drawable.ebook_book_flip_3;
		forwardFlipFrames[3] = R.drawable.ebook_book_flip_4;
	}

	private void initBackwardFrames() {
		backwardFlipFrames = new int[4];
		backwardFlipFrames[0] = R.drawable.ebook_book_flip_b_1;
		backwardFlipFrames[1] = R.drawable.ebook_book_flip_b_2;
		backwardFlipFrames[2] = R.drawable.ebook_book_flip_b_3;
		backwardFlipFrames[3] = R.drawable.ebook_book_flip_b_4;
	}

	/**
	 * Because resumeOrStartRecording toggles, pressing record while recording pauses the recorder
	 * before the dialog opens. From idle, the same press starts recording and then shows the
	 * dialog.
	 */
	private void startRecordFlow(){//开始录制流程
		mp3Recorder.recordingTime();
		resumeOrStartRecording();
		setRecordDoneState(true);
	}

	/**
	 * Stops and releases the dialog player, nulling it so playSound builds a fresh one. Any
	 * exception is ignored.
	 */
	final void stopAudio(){
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}catch (Exception e){}
	}

	/**
	 * Clears the time counters in the recorder and in the service's static fields, and stops the
	 * recorder if it is running. It then deletes the recorded file.
	 */
	final void resetRecording() {//删除录音
		isDialogShown = false;
		recordedTime = 0;
		mp3Recorder.initRecorderTime();
		MyEbookRecorderService.mAudioTime = 0;
		MyEbookRecorderService.clearRecordTime();
		isRecordDone = false;
		if (isRecording) {
			mp3Recorder.stop();
		}
		isRecording = false;
		isPaused = false;
		Tools.delOneFile(recordPath);
		// The flags are already cleared at this point. So if togglePanel passes its login and idle
		// checks, its resumeOrStartRecording call starts a new recording. The two calls after it
		// then restore the idle look.
		togglePanel();
		setViewClickRecord(true);
		setRecordControls(false);
		shouldGoRecord = false;
	}

	/**
	 * true sets the toggle drawable on recordToggleButton, and false sets the record selector.
	 */
	private void setViewClickRecord(boolean b) {
		controlLayout.setVisibility(View.VISIBLE);
		if (b) {
			recordToggleButton
					.setBackgroundResource(R.drawable.ebook_record_toggle);
		} else {
			recordToggleButton
					.setBackgroundResource(R.drawable.erb_record_selector);
		}
	}

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel. For example, 300 dp at density
	 * 2.625 gives 787.5 + 0.5, which becomes 788.
	 */
	public int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Each step has its own try, so a failure resets pice to the ready image and the later steps
	 * are still tried. The completion and error listeners are attached only after start.
	 */
	public void playSound(String path, final ClickImageView pice) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			pice.setImageResource(R.drawable.erb_player_ready);
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
			pice.setImageResource(R.drawable.erb_player_ready);
		}
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
			pice.setImageResource(R.drawable.erb_player_ready);
		}
		try {
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			pice.setImageResource(R.drawable.erb_player_ready);
		}
		try {
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new RecordCompletionListener(this, pice));
			mediaPlayer.setOnErrorListener(new RecordErrorListener(this, pice));
		} catch (Exception e) {
			e.printStackTrace();
			pice.setImageResource(R.drawable.erb_player_ready);
		}
	}

	@Override
	public void onClick(View view) {
		// Back is checked before the debounce, so it always responds.
		if(backButton == view){
			pauseRecorder();
			finish();
		}
		// For example, a click at t=0 is accepted, one at 800 ms is dropped and one at 1200 ms is
		// accepted.
		if (System.currentTimeMillis() - lastClickTime > 1000) {// 时间间隔大于1秒钟才相应
			lastClickTime = System.currentTimeMillis();

			// Page turns sit outside the isRecordDone check, so they work even while the done
			// dialog state is active.
			if(view == leftPageButton){
				pageFlipImage.setVisibility(View.VISIBLE);
				bookLayout.turnPage(false);
				backwardFlipAnim.play(1);
			} else if (view == rightPageButton) {
				pageFlipImage.setVisibility(View.VISIBLE);
				bookLayout.turnPage(true);
				forwardFlipAnim.play(1);
			}

			if (!isRecordDone) {
				if (view == recordNewButton) {
					openRecordBook();
				}

				if (view == postButton) {
					getPostMp3();
				} else {
					if (view == recordToggleButton) {
						togglePanel();
					}
					if (view != pauseButton) {
						// Clicks on the pause button fall through without any action. Exceptions
						// from replay or recording are printed and ignored.
						if (view == replayButton) {
							try {
								if (canReset) {
									recorderBinder.reset(playbackPath);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (view == recordButton) {
							try {
								startRecordFlow();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Created in initViews and used by the start, pause, restore and stop paths.
	 */
	private MP3Recorder mp3Recorder;

	private ServiceConnection serviceConnection;
	private boolean isSdCardMounted;
	/**
	 * Stays null until it is assigned. Every use here either checks for null or sits inside a try.
	 */
	public MyEbookRecorderService.MyBinder recorderBinder;

	/**
	 * The layout must be set before initData and initViews, because initViews looks up views in
	 * it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_level_common_layout);
		initData();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Stopping happens only if a recording was started in this activity.
		unbindService(serviceConnection);
		// Hands back the bar and time text that initViews gave to the service's static fields.
		MyEbookRecorderService.detachViews(progressBar, recordTimeText);
		if (!isFirstTime) {
			stopRecordingOrService();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		

		// Back pauses the recorder, finishes and consumes the key. Volume keys adjust the music
		// stream and are consumed too.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			pauseRecorder();
			finish();
		} else {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				Tools.updateSTREAM_MUSIC(context, true);
				return true;
			} else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				Tools.updateSTREAM_MUSIC(context, false);
				return true;
			}
		// Keys other than back and volume go to the default handling.
		return super.onKeyDown(keyCode , event);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stops the book flip and suspends the bound service, if connected. Exceptions are printed.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		stopBookFlip();
		try {

	if(this.recorderBinder != null)
 this.recorderBinder.suspend();
} catch (Exception e) {
	e.printStackTrace();
}
	}

}
