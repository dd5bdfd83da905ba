/*
 * Shows one book's page images, chosen by level and index from the launching intent, and lets the
 * user switch into a recording mode in which an MP3Recorder captures their reading while they turn
 * pages. onCreate runs loadIntentArgs first, which works out the title, asset paths, screen scale
 * and book numbers; initViews then uses them to wire the views, bind and start the recorder
 * service, and fill the page adapter. Every click goes through onClick, which drops clicks that
 * come too fast and routes the rest to page turning, panel sliding, recording or playback. The
 * isRead, isRecording, isPaused, panelOpen and canSlide flags are shared state. These methods and
 * the helper handler, runnable and listener objects that receive this activity all read and change
 * them.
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
import com.renlavex.raz.widgets.FrameAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so that every clickable view registered in initViews and in the
 * result dialog's close path lands in the single onClick below.
 */
public class EbookLevelCommonReadActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	/**
	 * One-based; set to 1 when the intent arguments are loaded.
	 */
	private int currentPage;
	/**
	 * Number of image files found under imagesPath; it sets how many entries the page adapter
	 * gets.
	 */
	private int pageCount;
	/**
	 * Ratio of the real screen size to a 1280x720 design size; a 1920-pixel-wide screen gives
	 * scaleX 1.5, and every layout helper multiplies design sizes by it.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;

	private int level;
	private int index;
	private String bookTitle;
	private String levelDirName;
	private String imagesPath;
	private String mp3Dir;
	private boolean sdCardMounted;
	private RelativeLayout slidePanel;
	private ImageView slideView;
	private ImageView recordIndicator;
	private ImageView recordButton;
	private ImageView pauseButton;
	private ImageView playButton;
	private ImageView stopButton;
	/**
	 * True for plain reading, false for recording mode; startRecording clears it and a record
	 * click on the last page sets it back.
	 */
	boolean isRead = true;
	/**
	 * Cleared when a panel slide starts; togglePanel ignores taps while it is false.
	 */
	boolean canSlide = true;
	/**
	 * True while the slide view has been moved out by 300dp; togglePanel reads it to pick the
	 * slide direction.
	 */
	private boolean panelOpen = false;
	private boolean canPlay = true;
	private boolean canExit = true;
	private boolean canStartRecording = true;
	private boolean canRetry = true;
	/**
	 * isRecording is true from mp3Recorder.start() until stopPlayback; isPaused only means
	 * something while isRecording is true.
	 */
	boolean isRecording = false;
	private boolean hasFinished = false;
	private boolean hasRecording = false;
	boolean isPaused = false;
	private BookLayout bookLayout;
	private BookPageAdapter pageAdapter;
	private VideoBiz videoBiz;
	Context context;
	private ImageView uploadButton;
	public SeekBar recordProgressBar;
	public TextView recordTimeText;
	public TextView recordStatusText;
	private RelativeLayout titleLayout;
	private ImageView backButton;
	private ImageView turnRightButton;
	private ImageView turnLeftButton;
	private ImageView turnHintIcon;
	private TextView titleText;
	private String mp3FileName;
	/** 录音输出的mp3文件路径 */
	String cachedMp3Path;
	private String mp3Path;
	private RelativeLayout recordClickArea;
	private ImageView recordHintIcon;
	private ImageView loginTip;
	private ImageView gotoRecordButton;
	private ServiceConnection serviceConnection;
	public MyEbookRecorderService.MyBinder binder;
	MP3Recorder mp3Recorder;
	/**
	 * Drawable ids for the four-frame page-turn hint animations; filled before the FrameAnimation
	 * objects are built from them.
	 */
	private int[] rightFrameIds;
	private int[] leftFrameIds;
	private FrameAnimation rightAnimation;
	private FrameAnimation leftAnimation;
	/** 索引 */
	public int currentPageIndex = 0;
	/** 书的排序 */
	int bookNumber;

	/**
	 * Implicit service action; initViews adds this app's package before binding so the intent
	 * resolves only inside the app.
	 */
	Intent recordIntent = new Intent("com.renlavex.raz.ebook.Recorder");
	private boolean hasPaused = false;
	/**
	 * Time of the last accepted click; onClick drops any click that arrives within 1000 ms of it.
	 */
	private long lastClickTime = 0;
	/**
	 * Set while the record button is disabled; onClick then skips the record, play, upload and
	 * panel branches but still turns pages.
	 */
	boolean isTouchDisabled = false;
	/** UI线程handler */
	Handler uiHandler = new CommonReadHandler(this);
	/**
	 * Book number times ten, for example 230 for level 2, index 3; the same base is used for the
	 * progress values saved in loadIntentArgs.
	 */
	int bookIndexBase;

	/** 加载参数 */
	private void loadIntentArgs() {
		context = this;
		isRead = getIntent().getBooleanExtra("isRead", true);
		level = getIntent().getIntExtra("level", 1);
		index = getIntent().getIntExtra("index", 1);
		// Assumes 20 books per level: level 3, index 5 gives 2*20+5 = 45.
		bookNumber = (level - 1) * 20 + index;
		bookIndexBase = ((level - 1) * 20 + index)*10;
		// Saves the mode as "recording" when the screen was not opened for reading.
		CommonSharePreferences.setEbookRecord(context, !isRead);

		// index is one-based, so row index-1 of the level's table is used, and column 1 holds the
		// title; a level outside 1..4 leaves an empty title.
		if (level == 1) {
			bookTitle = BookItem.bookTable[index - 1][1];
		} else if (level == 2) {
			bookTitle = BookLevelA.BOOKS[index - 1][1];
		} else if (level == 3) {
			bookTitle = BookLevelB.BOOKS[index - 1][1];
		} else if (level == 4) {
			bookTitle = BookLevelC.BOOKS[index - 1][1];
		} else {
			bookTitle = "";
		}
		// In recording mode the panel starts marked as shown.
		panelShown = isRead ? false : true;
		// Level 2 gives "reaEbook02/"; pages and their audio live under that folder, then the
		// title.
		levelDirName = "reaEbook0" + level + "/";
		imagesPath = commonPath + levelDirName + bookTitle + "/images/";
		mp3Dir = commonPath + levelDirName + bookTitle + "/mp3/";
		// Saves the book number with a trailing 3 for reading or 4 for recording, so book 23 saves
		// 233 or 234 (bookIndexBase plus 3 or 4).
		if (isRead) {
			CommonSharePreferences.setOneBookLevel(context, bookNumber * 10 + 3);
		} else {
			CommonSharePreferences.setOneBookLevel(context, bookNumber * 10 + 4);
		}
		// width and height come from the base activity; the result scales the 1280x720 design
		// coordinates.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		// The page count is simply the number of image files in the book's images folder.
		pageCount = BaseCommon.getImageFiles(imagesPath);
		currentPage = 1;
		mp3FileName = bookTitle + ".mp3";
		// The recorder writes to cachedMp3Path, while the play button hands mp3Path to the
		// service; both are named after the book title.
		cachedMp3Path = ConstantEbook.filePath2 + "/" + mp3FileName;
		mp3Path = ConstantEbook.filePath + "/" + mp3FileName;
	}

	/**
	 * Places a view at a numbered slot of rectSetA, scaled by the current screen ratio.
	 */
	private void positionView(View pView, int position) {
		videoBiz.setViewPositionNoSuoxiao(pView, position, ViewLayoutTables.rectSetA, scaleX, scaleY);
	}

	/**
	 * The setLayoutParams helpers differ only in the relative placement arguments they forward;
	 * each one passes the scale factors so design pixel sizes become screen sizes.
	 */
	private void setLayoutParams3(View view, int w, int h, int belowId) {
		view.setLayoutParams(LayoutParameters.setViewBuyDialogParams3(w, h, scaleX, scaleY,
				belowId));
	}

	private void setLayoutParams2(View view, int w, int h, int belowId, int topMargin) {
		view.setLayoutParams(LayoutParameters.setViewBuyDialogParams2(w, h, scaleX, scaleY, belowId,
				topMargin));
	}

	private void setLayoutParams4(View view, int w, int h, int belowId, boolean isRight, int sideId) {
		view.setLayoutParams(LayoutParameters.setViewBuyDialogParams4(w, h, scaleX, scaleY,
				belowId, isRight, sideId));
	}

	private void setLayoutParams5(View view, int w, int h, int belowId, boolean isRight,
			int alignId, int margin) {
		view.setLayoutParams(LayoutParameters.setViewBuyDialogParams5(w, h, scaleX, scaleY,
				belowId, isRight, alignId, margin));
	}

	private void setLayoutParams(View view, int w, int h, boolean isLeftAndRight,
			boolean isTopAndBottom, int gravity) {
		view.setLayoutParams(LayoutParameters.setViewBuyDialogParams(w, h, scaleX, scaleY,
				isLeftAndRight, isTopAndBottom, gravity));
	}

	/**
	 * The back button is hidden while a recording is pending so the screen cannot be left that
	 * way; the progress bar is hidden in both cases.
	 */
	private void setRecordViewsVisible(boolean hasRecording) {
		if (hasRecording) {
			backButton.setVisibility(View.INVISIBLE);
			recordProgressBar.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
			recordProgressBar.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		videoBiz = new VideoBiz();
		titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
		CommonBitmap.changeDrawable(context, titleLayout, R.drawable.common_dialog_head_bg_normal);
		turnHintIcon = (ImageView) findViewById(R.id.turnHintIcon);
		initLeftFrames();
		initRightFrames();
		try {
			// Both animations draw into the same turnHintIcon at 50 ms per frame, so only one
			// should play at a time.
			rightAnimation = new FrameAnimation(context, turnHintIcon, rightFrameIds, 50, true);
			leftAnimation = new FrameAnimation(context, turnHintIcon, leftFrameIds, 50, true);
		} catch (Exception e) {
		}
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(bookTitle);
		slidePanel = (RelativeLayout) findViewById(R.id.slidePanel);
		slideView = (ImageView) findViewById(R.id.slideView);
		recordIndicator = (ImageView) findViewById(R.id.recordIndicator);
		playButton = (ImageView) findViewById(R.id.playButton);
		stopButton = (ImageView) findViewById(R.id.stopButton);
		pauseButton = (ImageView) findViewById(R.id.pauseButton);
		recordProgressBar = (SeekBar) findViewById(R.id.recordProgressBar);
		recordTimeText = (TextView) findViewById(R.id.recordTimeText);
		recordStatusText = (TextView) findViewById(R.id.recordStatusText);
		recordButton = (ImageView) findViewById(R.id.recordButton);
		// The recorder is given the book number, the indicator and time views it updates, and
		// cachedMp3Path as its output file.
		mp3Recorder = new MP3Recorder(context, bookNumber, recordIndicator, recordTimeText, cachedMp3Path, 8000);
		// Recorder errors are reported back to this activity through its own handler.
		mp3Recorder.setHandle(new CommonReadErrorHandler(this));
		// The service keeps these views in static fields; onDestroy passes them to detachViews so
		// the service does not keep this screen's views after it closes.
		MyEbookRecorderService.progressBar = recordProgressBar;
		MyEbookRecorderService.recorderTime = recordTimeText;
		setRecordViewsVisible(hasRecording);
		sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		recordClickArea = (RelativeLayout) findViewById(R.id.recordClickArea);
		uploadButton = (ImageView) findViewById(R.id.uploadButton);
		uploadButton.setOnClickListener(this);
		gotoRecordButton = (ImageView) findViewById(R.id.gotoRecordButton);
		gotoRecordButton.setOnClickListener(this);
		recordHintIcon = (ImageView) findViewById(R.id.recordHintIcon);
		loginTip = (ImageView) findViewById(R.id.loginTip);
		loginTip.setVisibility(View.GONE);
		recordClickArea.setOnClickListener(this);
		recordClickArea.setVisibility(View.INVISIBLE);
		playButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		// binder stays null until the service connection fills it in, which is why playback and
		// pause calls check it or catch errors.
		serviceConnection = new RecorderServiceConnection(this);
		recordIntent.setPackage(getPackageName());
		this.bindService(recordIntent, serviceConnection, BIND_AUTO_CREATE);
		// Starting the service as well as binding it keeps it running independently of this
		// screen's binding, which ends in onDestroy.
		this.startService(recordIntent);
		int volume = CommonSharePreferences.getRecordMicphoneNote(context);
		// The microphone prompt plays only in recording mode and only while the stored count is
		// below 3.
		if (!isRead && volume < 3) {
			MediaPlayer mp = MediaPlayer.create(context, R.raw.record_note);
			MediaCommon.PlayMusic(mp);
			CommonSharePreferences.setRecordMicphoneNote(context);
		}
		turnLeftButton = (ImageView) findViewById(R.id.turnLeftButton);
		turnLeftButton.setOnClickListener(this);
		turnRightButton = (ImageView) findViewById(R.id.turnRightButton);
		turnRightButton.setOnClickListener(this);
		// The turn buttons take slots 1 and 2 of the same rectangle table used by positionView.
		positionView(turnLeftButton, 1);
		positionView(turnRightButton, 2);
		setRecordControlsVisible(false);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		bookLayout = (BookLayout) findViewById(R.id.book_compress_table);
		bookLayout.init(context);
		bookLayout.setBookInfo(pageCount, level, bookNumber, bookTitle,bookIndexBase,false);
		bookLayout.setFocusableInTouchMode(true);
		// One map per page whose "image" value is the page number as text, "1" through
		// "pageCount"; a book with no image files gives an empty list.
		List<Map<String, Object>> book_mImagePaths = new ArrayList<Map<String, Object>>();
		for (int number = 1; number <= pageCount; number++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", "" + number);
			book_mImagePaths.add(item);
		}
		// 书的adapter
		pageAdapter = new BookPageAdapter(this, imagesPath, mp3Dir);
		pageAdapter.setData(book_mImagePaths);
		bookLayout.setPageAdapter(pageAdapter);
	}

	/**
	 * 设置录音界面控件显示隐藏
	 * 
	 * @param isRead
	 *            true:显示录音控件 false:隐藏录音控件
	 */
	final void setRecordControlsVisible(boolean isRead) {
		// Hidden first; in the show branch it is then set to GONE, so the click area never stays
		// visible after this call.
		recordClickArea.setVisibility(View.INVISIBLE);
		recordHintIcon.setBackgroundResource(R.drawable.abc_recordbutton_bg_normal);
		if (isRead) {
			recordButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.GONE);
			recordClickArea.setVisibility(View.GONE);
			recordStatusText.setVisibility(View.VISIBLE);
			// When a recording exists, the progress bar is hidden instead of the indicator being
			// changed.
			if (hasRecording) {
				recordProgressBar.setVisibility(View.GONE);
			} else {
				recordIndicator.setVisibility(View.VISIBLE);
			}
			recordTimeText.setVisibility(View.VISIBLE);
		} else {
			recordButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.GONE);
			recordStatusText.setVisibility(View.GONE);
			if (hasRecording) {
				recordProgressBar.setVisibility(View.GONE);
			} else {
				recordIndicator.setVisibility(View.GONE);
			}
			recordTimeText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Pauses rather than stops, so the back paths keep what was recorded; any recorder error is
	 * ignored so finishing still happens.
	 */
	private void pauseRecorder() {
		try {
			if (mp3Recorder != null) {
				mp3Recorder.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置录音按钮是否禁用点击
	 * 
	 * @param isDisabled
	 *            true:禁用并弹出提示对话框 false:恢复
	 */
	final void setRecordButtonState(boolean isDisabled) {
		// Disabling also opens the "not finished" dialog and sets isTouchDisabled, which blocks
		// the recording branches of onClick until this is called with false.
		if (isDisabled) {
			showRecordResultDialog(false);
			recordButton.setBackgroundResource(R.drawable.abc_record_button_bg_disabled);
			isTouchDisabled = true;
		} else {
			recordButton.setBackgroundResource(R.drawable.abc_record_button_bg_normal);
			isTouchDisabled = false;
		}
	}

	/**
	 * Stops the book layout's current activity; called before recording begins and when the screen
	 * pauses.
	 */
	private void resetBookLayout() {
		bookLayout.stop();
	}

	/**
	 * 录音结果对话框
	 * 
	 * @param isComplete
	 *            true:录音完成 false:录音尚未完成
	 */
	private void showRecordResultDialog(boolean isComplete) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView because AlertDialog builds its own layout when first
		// shown, which would replace a content view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.common_dialog_record);
		setLayoutParams((RelativeLayout) window.findViewById(R.id.headLayout), 619, 487, true, false, 0);
		TextView titleView = (TextView) window.findViewById(R.id.titleText);
		ImageView headView = (ImageView) window.findViewById(R.id.headView);
		ClickImageView closeButton = (ClickImageView) window.findViewById(R.id.closeButton);
		ClickImageView cancelButton = (ClickImageView) window.findViewById(R.id.cancelButton);
		ClickImageView saveButton = (ClickImageView) window.findViewById(R.id.saveButton);
		ClickImageView continueButton = (ClickImageView) window.findViewById(R.id.continueButton);
		// The unfinished case shows the save button to the right of cancel; the finished case
		// hides it and places cancel and continue on either side of the dialog content.
		if (!isComplete) {
			titleView.setText("录音尚未完成...");
			saveButton.setVisibility(View.VISIBLE);
			setLayoutParams4(saveButton, 114, 137, R.id.bottomLayout, true, R.id.cancelButton);
		} else {
			titleView.setText("录音完成");
			saveButton.setVisibility(View.GONE);
		}
		setLayoutParams2(headView, 296, 138, R.id.topLayout, 0);
		setLayoutParams2(closeButton, 77, 76, R.id.topLayout, 10);

		if (!isComplete) {
			setLayoutParams3(cancelButton, 114, 137, R.id.bottomLayout);
			setLayoutParams4(continueButton, 114, 137, R.id.bottomLayout, false, R.id.cancelButton);
		} else {
			setLayoutParams5(cancelButton, 114, 137, R.id.bottomLayout, true, R.id.dialogContent, 10);
			setLayoutParams5(continueButton, 114, 137, R.id.bottomLayout, false, R.id.dialogContent, 10);
		}
		// Each button gets its own helper listener holding this activity, and the dialog where it
		// must be closed.
		closeButton.setOnClickListener(new ReadImageClickListener(this, closeButton));
		cancelButton.setOnClickListener(new SaveDialogClickListener(this, dialog));
		saveButton.setOnClickListener(new ContinueDialogClickListener(this, dialog));
		continueButton.setOnClickListener(new ClearRecordClickListener(this, dialog));
		// Tapping outside the dialog dismisses it without running any button handler.
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * In recording mode this stops and finalises the recording and clears both flags; otherwise it
	 * stops whatever the service is playing, if the service is bound.
	 */
	private void stopPlayback() {
		if (isRecording) {
			mp3Recorder.stop();
			isRecording = false;
			isPaused = false;
			recordIndicator.setBackgroundResource(R.drawable.common_record_progressbar);
			pauseButton.setBackgroundResource(R.drawable.abc_play_pressed);
		} else {
			if (binder != null) {
				binder.cease();
			}
			stopButton.setBackgroundResource(R.drawable.abc_stop_pressed);
		}
	}

	final void togglePanel() {
		// Users who are not logged in are sent to the phone login screen when a network is
		// available, or shown a toast otherwise; the panel does not move.
		if(!User.isLogin(context)){
			if (new MyToast().hasInternetConnection(context)) {
				ActivityBiz.gotoPhoneLogin(context);
			} else {
				Toast.makeText(context, "请链接网络", Toast.LENGTH_LONG).show();
			}
			return;
		}
		loginTip.setVisibility(View.GONE);
		// The panel moves 300dp left or back over 500 ms; which way depends on panelOpen, and each
		// branch starts a background runnable with this activity.
		if (canSlide) {
			canSlide = false;
			slidePanel.setVisibility(View.VISIBLE);
			if (panelOpen) {
				panelShown = true;
				// dpToPx(300) at density 2.0 is 600 px, so the view slides in from 600 px to the
				// left of its place.
				TranslateAnimation slideAnimation = new TranslateAnimation(-dpToPx(context, 300), 0, 0, 0);
				slideAnimation.setInterpolator(new LinearInterpolator());
				slideAnimation.setDuration(500);
				slideView.startAnimation(slideAnimation);
				slideAnimation.setFillAfter(true);
				setRecordControlsVisible(false);
				panelOpen = false;
				new Thread(new CommonReadDelayRunnable(this)).start();
			} else {
				TranslateAnimation slideAnimation = new TranslateAnimation(0, -dpToPx(context, 300), 0, 0);
				slideAnimation.setInterpolator(new LinearInterpolator());
				slideAnimation.setDuration(500);
				slideView.startAnimation(slideAnimation);
				slideAnimation.setFillAfter(true);
				panelOpen = true;
				new Thread(new CommonReadDelayMessageRunnable(this)).start();
			}
			// Every accepted panel tap also calls startRecording, so the first tap starts a
			// recording and later taps toggle pause and resume.
			startRecording();
			setViewClickRecord(false);
			bookLayout.setTipView(loginTip);
		}
	}
	
	/**
	 * Does nothing unless canStartRecording is set. Otherwise it switches to recording mode and
	 * then acts on the recorder's state: starts it if idle, pauses it if running, resumes it if
	 * paused.
	 */
	final void startRecording() {
		if (canStartRecording) {
			setRecordControlsVisible(true);
			resetBookLayout();
			isRead = false;
			pageAdapter.setRead(isRead);
			hasRecording = false;
			setRecordViewsVisible(hasRecording);
			if (isRecording) {
				// Resuming swaps the pause icon back and continues the same output file; pausing
				// also sets hasPaused.
				if (isPaused) {
					pauseButton.setBackgroundResource(R.drawable.abc_pause_normal);
					mp3Recorder.restore();
					isPaused = false;
				} else {
					recordIndicator.setBackgroundResource(R.drawable.common_record_progressbar_pressed);
					pauseButton.setBackgroundResource(R.drawable.abc_play_pressed);
					mp3Recorder.pause();
					isPaused = true;
					hasPaused = true;
				}
			} else {
				try {
					// Clears the service's static media player reference before the recorder
					// starts.
					MyEbookRecorderService.mMediaPlayer = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				mp3Recorder.start();
				pauseButton.setBackgroundResource(R.drawable.abc_pause_normal);
				isRecording = true;
			}
		}
	}

	/** 上传录音 */
	final void getPostMp3() {
		// The upload runs on its own thread so the network work stays off the UI thread.
		new Thread(new CommonReadUploadRunnable(this)).start();
	}

	/** 跳转到录音界面 */
	private void gotoRecordPage() {
		// Opens the recording screen for the same book with goRecord set to true.
		Intent intent = new Intent().setClass(context, EbookLevelCommonRecordActivity.class).putExtra("level", level)
				.putExtra("index", index).putExtra("title", bookTitle).putExtra("goRecord", true);
		startActivity(intent);
	}

	private void initLeftFrames() {
		leftFrameIds = new int[4];
		leftFrameIds[0] = R.drawable.read_common_turn_left_10001;
		leftFrameIds[1] = R.drawable.read_common_turn_left_10002;
		leftFrameIds[2] = R.drawable.read_common_turn_left_10003;
		leftFrameIds[3] = R.drawable.read_common_turn_left_10004;
	}

	private void initRightFrames() {
		rightFrameIds = new int[4];
		rightFrameIds[0] = R.drawable.read_common_turn_right_10001;
		rightFrameIds[1] = R.drawable.read_common_turn_right_10002;
		rightFrameIds[2] = R.drawable.read_common_turn_right_10003;
		rightFrameIds[3] = R.drawable.read_common_turn_right_10004;
	}

	/**
	 * 显示录音点击区域并设置其图标
	 */
	final void setViewClickRecord(boolean isDisabled) {
		recordClickArea.setVisibility(View.VISIBLE);
		if (isDisabled) {
			recordHintIcon.setBackgroundResource(R.drawable.abc_recordbutton_bg_normal);
		} else {
			recordHintIcon.setBackgroundResource(R.drawable.abc_record_button_bg_normal);
		}
	}

	/**
	 * Adds 0.5 before truncating, so values are rounded: 300dp at density 2.625 gives 787.5 + 0.5
	 * = 788 px.
	 */
	public int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	boolean panelShown;

	@Override
	public void onClick(View v) {
		// The back button pauses the recorder and closes the screen; the checks below still run
		// for this click.
		if (backButton == v) {
			pauseRecorder();
			finish();
		}
		// Clicks closer than one second apart are dropped, which also stops fast repeated page
		// turns.
		if ((System.currentTimeMillis() - lastClickTime) > 1000) {
			lastClickTime = System.currentTimeMillis();
			if (v == turnLeftButton) {
				turnHintIcon.setVisibility(View.VISIBLE);
				// false turns back a page and true turns forward; each turn plays one pass of a
				// hint animation in turnHintIcon.
				bookLayout.turnPage(false);
				rightAnimation.play(1);
			} else if (v == turnRightButton) {
				turnHintIcon.setVisibility(View.VISIBLE);
				bookLayout.turnPage(true);
				leftAnimation.play(1);
			}
			if (!isTouchDisabled) {
				if (v == gotoRecordButton) {
					gotoRecordPage();
				}
				if (v == uploadButton) { // 上传录音
					getPostMp3();
				} else if (v == recordClickArea) { // 点击区域
					togglePanel();
				} else if (v == pauseButton || v == stopButton) {
					// do nothing
				} else if (v == playButton) { // 播放录音
					try {
						if (canPlay) {
							// Plays the saved recording at mp3Path through the service; if binder
							// is still null the exception is caught and only logged.
							binder.reset(mp3Path);
							stopButton.setBackgroundResource(R.drawable.abc_pause_normal);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (v == recordButton) { // 录音
					try {
						// On the last page, a record click ends the session: it returns to read
						// mode, stops the recording and shows the finished dialog. On other pages
						// it toggles recording and then disables the button behind the "not
						// finished" dialog.
						if (bookLayout.isLastPage()) {
							if (canRetry) {
								isRead = true;
								pageAdapter.setRead(isRead);
								hasPaused = true;
								stopPlayback();
								showRecordResultDialog(true);
							}
						} else {
							mp3Recorder.recordingTime();
							startRecording();
							setRecordButtonState(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_activity_level_common_read);

		// Intent arguments must load first, because initViews uses the title, paths, scale and
		// book numbers they set.
		loadIntentArgs();
		initViews();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The service is always unbound; when the screen ended in recording mode, any recording or
		// playback is also stopped.
		this.unbindService(serviceConnection);
		// Passes the service the same views assigned to its static fields in initViews.
		MyEbookRecorderService.detachViews(recordProgressBar, recordTimeText);
		if (!isRead) {
			stopPlayback();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled like the back button and consumed by returning true; other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseRecorder();
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops the book layout and asks the service to suspend playback, if it
		// is bound.
		resetBookLayout();
		try {
			if (binder != null) {
				binder.suspend();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
