/*
 * Shows a picture book whose pages can be turned and read aloud into a recording. initData works
 * out the book's folders, the recording paths and the screen scale from the intent. initViews then
 * builds the pages, the controls and an MP3Recorder, and binds the recorder service; it hands the
 * seek bar and time label to that service through static fields. A tap on recordBtn checks the
 * login, slides the panel and calls startRecord. startRecord steps the recorder from idle to
 * recording, then between paused and recording. stopBtn repeats that toggle before the last page
 * and ends the recording on it, each time opening a dialog.
 */
package com.renlavex.raz.ebook_huiben.activity;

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
 * Reads commonPath, width and height from ProgressLailaiBaseActivity in initData, and handles taps
 * on its own buttons in onClick.
 */
public class EbookHuiben3DCommonActivity extends ProgressLailaiBaseActivity
		implements View.OnClickListener {

	// ///////////////////个人录音/////////////////////
	public TextView recorderTime, recordSeconds;
	/**
	 * No method in this class assigns it: onPause checks it for null, while stopRecordOrPlay and
	 * the playBtn branch of onClick call it directly.
	 */
	public MyEbookRecorderService.MyBinder binder;

	private RelativeLayout controlLayout;

	private int pageCount, initialPage;

	private String imagesDir, mp3Dir, mp3FileName, localMp3Path;
	String bookTitle, recordFilePath;

	private BookPageAdapter pageAdapter;
	private BookLayout bookLayout;

	private RelativeLayout panelLayout, bgLayout;
	private ImageView backBtn, slidePanel, leftArrow, rightArrow, myRecordBtn;
	private TextView titleText;
	/**
	 * togglePanel clears panelHidden on its logged-in pass. needsIntro starts true, is cleared by
	 * startRecord and resetRecord, and is set again by the last-page stop; onDestroy and the
	 * adapter's read flag follow it.
	 */
	boolean panelHidden = true, needsIntro = true;
	private boolean goRecord;
	private boolean panelOpen = false;
	private ImageView playBtn, replayBtn, recordToggleBtn, recordIcon,
			uploadBtn, recordBtn, stopBtn;
	public SeekBar progressBar;
	private boolean canSwipe = true, canToggleRecord = true;
	private boolean flagO = false, useSeekBar = false;
	private boolean isPaused = false;
	private boolean canReplay = true;

	private MP3Recorder recorder;

	private FrameAnimation leftAnimator, rightAnimator;
	private int[] frameIdsA, frameIdsB;
	private ImageView flipHint, hintView;
	private ServiceConnection serviceConnection;
	/**
	 * initViews limits this action intent to the app's own package before binding, because newer
	 * Android releases reject implicit intents for services.
	 */
	Intent recordIntent = new Intent("com.renlavex.raz.ebook.Recorder");
	private boolean sdCardReady, hasRecorded = false;
	private VideoBiz videoBiz;
	public int recordStatus = 0;
	/**
	 * Ratios of the screen size to a 1280 by 720 design, passed to every layout helper with the
	 * sizes; on a 1920 by 1080 screen both are 1.5.
	 */
	private float scaleX = 1.0F, scaleY = 1.0F;
	/**
	 * Time of the last click that onClick accepted, used for its one-second debounce.
	 */
	private long lastClickTime = 0;
	boolean isRecording = false, isPlayingBack = false,
			recordDialogShown = false;
	MediaPlayer mediaPlayer;
	private boolean canStop = true;
	Context context;
	int index, level, bookId;
	Handler handler = new ResultHandler(this);

	/**
	 * Must run before initViews, which reads the title, folders, scale factors and pageCount set
	 * here. Missing extras fall back to 1 for level, index and id and to false for goRecord. A
	 * missing title leaves bookTitle null, and Java then writes "null" into the paths.
	 */
	private void initData() {
		context = this;
		level = getIntent().getIntExtra("level", 1);
		index = getIntent().getIntExtra("index", 1);
		bookId = getIntent().getIntExtra("id", 1);
		bookTitle = getIntent().getStringExtra("title");
		goRecord = getIntent().getBooleanExtra("goRecord", false);
		// For title T the folders are commonPath + "book/T/images/" and commonPath +
		// "book/T/mp3/"; pageCount is whatever BaseCommon.getImageFiles reports for the images
		// folder.
		imagesDir = commonPath + "book/" + bookTitle + "/images/";
		mp3Dir = commonPath + "book/" + bookTitle + "/mp3/";
		scaleX = this.width / 1280.0F;
		scaleY = this.height / 720.0F;
		recordDialogShown = false;
		pageCount = BaseCommon.getImageFiles(imagesDir);
		initialPage = 1;
		mp3FileName = bookTitle + ".mp3";
		// The recorder writes T.mp3 under ConstantEbook.filePath2, while the playBtn branch plays
		// a file with the same name from ConstantEbook.filePath.
		recordFilePath = ConstantEbook.filePath2 + "/" + mp3FileName;
		localMp3Path = ConstantEbook.filePath + "/" + mp3FileName;
	}

	/**
	 * Places the view using entry index of ViewLayoutTables.rectSetA; the left and right arrows
	 * use entries 1 and 2.
	 */
	private void setViewPosition(View rl, int index) {
		this.videoBiz.setViewPositionNoSuoxiao(rl, index,
				ViewLayoutTables.rectSetA, scaleX, scaleY);
	}

	/**
	 * The applyLayout overloads differ only in which LayoutParameters builder they call; each
	 * passes scaleX and scaleY along with the given sizes and anchor ids.
	 */
	private void applyLayout(final View v, final int w, final int h,
			final int belowId) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams3(w, h,
				scaleX, scaleY, belowId));
	}

	private void applyLayout(final View v, final int w, final int h,
			int belowId, final int topMargin) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams2(w, h,
				scaleX, scaleY, belowId, topMargin));
	}

	private void applyLayout(final View v, final int w, final int h,
			int belowId, boolean fangshi, final int sideId) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams4(w, h,
				scaleX, scaleY, belowId, fangshi, sideId));
	}

	private void applyLayout(final View v, final int w, final int h,
			int belowId, boolean fangshi, final int alignId, int margin) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams5(w, h,
				scaleX, scaleY, belowId, fangshi, alignId, margin));
	}

	private void applyLayout(final View v, final int w, final int h,
			boolean isLeftAndRight, boolean isTopAndBottom, final int gravity) {
		v.setLayoutParams(LayoutParameters.setViewBuyDialogParams(w, h,
				scaleX, scaleY, isLeftAndRight, isTopAndBottom, gravity));
	}

	/**
	 * The progress bar ends up GONE whatever the argument is; the argument only decides whether
	 * recordIcon is invisible (true) or visible (false).
	 */
	private void setSeekBarVisible(boolean showProgress) {
		if (showProgress) {
			this.recordIcon.setVisibility(View.INVISIBLE); // 隐藏动画图标
			this.progressBar.setVisibility(View.GONE);
		} else {
			this.recordIcon.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE); // 隐藏进度条
		}
	}

	/**
	 * Runs once from onCreate, after initData. It creates the recorder, binds and starts the
	 * recorder service, places the arrows and back button, and fills the page adapter with one
	 * entry per page image.
	 */
	private void initViews() {
		this.videoBiz = new VideoBiz();
		this.bgLayout = (RelativeLayout) findViewById(R.id.bg);
		CommonBitmap.changeDrawable(context, this.bgLayout, R.drawable.bg);
		this.flipHint = (ImageView) findViewById(R.id.flip);
		initFrameIdsA();
		initFrameIdsB();
		// If building either animation throws, the exception is swallowed and that animator stays
		// null.
		try {
			this.leftAnimator = new FrameAnimation(context, this.flipHint,
					this.frameIdsB, 50, true);
			this.rightAnimator = new FrameAnimation(context, this.flipHint,
					this.frameIdsA, 50, true);
		} catch (Exception e) {
		}
		this.backBtn = ((ImageView) findViewById(R.id.back));
		this.backBtn.setOnClickListener(this);
		this.titleText = ((TextView) findViewById(R.id.titleBook));
		this.titleText.setText(bookTitle);
		this.panelLayout = ((RelativeLayout) findViewById(R.id.panelLayout));
		this.slidePanel = ((ImageView) findViewById(R.id.exam));
		this.recordIcon = ((ImageView) findViewById(R.id.recordIcon));
		this.playBtn = ((ImageView) findViewById(R.id.play));
		this.replayBtn = ((ImageView) findViewById(R.id.rePlay));
		this.recordToggleBtn = ((ImageView) findViewById(R.id.record));
		this.progressBar = ((SeekBar) findViewById(R.id.progress));
		this.recorderTime = ((TextView) findViewById(R.id.recorderTime));
		this.recordSeconds = ((TextView) findViewById(R.id.recodeScroll));
		this.stopBtn = ((ImageView) findViewById(R.id.stopbutton));
		// Records to recordFilePath and shows its state in recordIcon and recorderTime; recorder
		// errors go to a RecorderErrorHandler that holds this activity.
		this.recorder = new MP3Recorder(context, index, this.recordIcon,
				this.recorderTime, this.recordFilePath, 8000);
		this.recorder.setHandle(new RecorderErrorHandler(this));
		// Static hand-off of views to the service; onDestroy removes them again through
		// detachViews.
		MyEbookRecorderService.progressBar = this.progressBar;
		MyEbookRecorderService.recorderTime = this.recorderTime;
		setSeekBarVisible(useSeekBar); // 这里设置，不显示seek进度条，直接一闪一闪就行
		this.sdCardReady = Environment.getExternalStorageState().equals(
				"mounted"); // 判断是否有SDCard
		this.controlLayout = ((RelativeLayout) findViewById(R.id.button));
		this.uploadBtn = (ImageView) findViewById(R.id.btn_uploadBtn);
		this.uploadBtn.setOnClickListener(this);
		this.myRecordBtn = (ImageView) findViewById(R.id.report);
		this.myRecordBtn.setOnClickListener(this);
		this.recordBtn = ((ImageView) findViewById(R.id.exit));
		this.hintView = ((ImageView) findViewById(R.id.note_huiben_mima));
		this.hintView.setVisibility(View.GONE);
		this.recordBtn.setOnClickListener(this);
		this.playBtn.setOnClickListener(this);
		this.replayBtn.setOnClickListener(this);
		this.recordToggleBtn.setOnClickListener(this);
		this.stopBtn.setOnClickListener(this);
		this.serviceConnection = new RecorderServiceConnection(this);
		this.recordIntent.setPackage(getPackageName());
		// Bound with BIND_AUTO_CREATE and then also started; onDestroy unbinds the connection.
		bindService(this.recordIntent, this.serviceConnection, BIND_AUTO_CREATE);
		startService(this.recordIntent); // 启动服务
		this.controlLayout.setVisibility(View.VISIBLE);
		// The microphone prompt plays only when needsIntro is false and the stored counter is
		// below 3; setRecordMicphoneNote is called after each play.
		int howmuch = CommonSharePreferences.getRecordMicphoneNote(context);
		if (!needsIntro) {
			if (howmuch < 3) {
				MediaCommon.PlayMusic(MediaPlayer.create(context,
						R.raw.huiben_record_micphone));
				CommonSharePreferences.setRecordMicphoneNote(context);
			}
		}

		this.leftArrow = ((ImageView) findViewById(R.id.slideright));
		this.leftArrow.setOnClickListener(this);
		this.rightArrow = ((ImageView) findViewById(R.id.slideleft));
		this.rightArrow.setOnClickListener(this);
		setViewPosition(this.leftArrow, 1);
		setViewPosition(this.rightArrow, 2);
		updateRecordUi(false);
		this.videoBiz.setViewPositionNoSuoxiao(this.backBtn, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, this.scaleY);
		this.bookLayout = ((BookLayout) findViewById(R.id.bookpage));
		this.bookLayout.init(context);

		this.bookLayout.setBookInfo(pageCount, level, index, bookTitle, bookId, true);

		this.bookLayout.setFocusableInTouchMode(true);

		// One map per page, with key "image" holding the page number as text from 1: pageCount 3
		// gives "1", "2", "3", and pageCount 0 leaves the adapter empty.
		List<Map<String, Object>> adapterList = new ArrayList<Map<String, Object>>();
		for (int i = 1; i <= pageCount; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", "" + i);
			adapterList.add(map);
		}
		this.pageAdapter = new BookPageAdapter(this, imagesDir, mp3Dir);
		this.pageAdapter.setData(adapterList);
		this.bookLayout.setPageAdapter(this.pageAdapter);
	}

	/**
	 * The parameter hides the isRecording field, so this only changes views and never the flag.
	 * When recording, the control row is hidden again after the first line shows it, and stopBtn,
	 * the seconds label and the timer appear. Otherwise stopBtn and the timer go INVISIBLE and
	 * keep their space. playBtn and recordToggleBtn are GONE in both cases.
	 */
	final void updateRecordUi(boolean isRecording) {
		this.controlLayout.setVisibility(View.VISIBLE);
		this.recordBtn.setBackgroundResource(R.drawable.exit_ebook1);
		if (isRecording) {
			this.stopBtn.setVisibility(View.VISIBLE);
			this.playBtn.setVisibility(View.GONE);
			this.recordToggleBtn.setVisibility(View.GONE);
			this.controlLayout.setVisibility(View.GONE);
			this.recordSeconds.setVisibility(View.VISIBLE);
			if (useSeekBar) {
				this.progressBar.setVisibility(View.GONE);
			} else {
				this.recordIcon.setVisibility(View.VISIBLE);
			}
			this.recorderTime.setVisibility(View.VISIBLE);
		} else {
			this.stopBtn.setVisibility(View.INVISIBLE);
			this.playBtn.setVisibility(View.GONE);
			this.recordToggleBtn.setVisibility(View.GONE);
			this.recordSeconds.setVisibility(View.GONE);
			if (useSeekBar) {
				this.progressBar.setVisibility(View.GONE);
			} else {
				this.recordIcon.setVisibility(View.GONE);
			}
			this.recorderTime.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Called just before finish(); any exception from pause is dropped, so leaving the screen goes
	 * ahead.
	 */
	private void pauseRecord() {
		try {
			if (this.recorder != null)
				this.recorder.pause();
		} catch (Exception e) {
		}
	}

	/**
	 * true opens the unfinished-recording dialog, shows the pause icon on stopBtn and sets
	 * isPlayingBack, which makes onClick ignore every button except back and the arrows. false
	 * shows the play icon again and lifts that block.
	 */
	final void setPlayingState(boolean needPlay) {
		if (needPlay) {
			showRecordDialog(false);
			this.stopBtn
					.setBackgroundResource(R.drawable.pause_huiben_ebook_icon);
			this.isPlayingBack = true;
		} else {
			this.stopBtn
					.setBackgroundResource(R.drawable.play_huiben_ebook_icon);
			this.isPlayingBack = false;
		}
	}

	private void pauseBookLayout() {
		this.bookLayout.stop();
	}

	/**
	 * false builds the "recording not finished" dialog, with ivContinue, ivReplay and ivExit
	 * placed around tv_plan_name and confirm. true builds the "recording complete" dialog, which
	 * hides ivReplay and places ivContinue and ivExit against view_below with a margin of 10.
	 * Either way recordDialogShown becomes true.
	 */
	private void showRecordDialog(final boolean isSaving) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// show() runs first so that the custom layout set on the window replaces the alert content
		// the dialog builds when it is first shown.
		dlg.show();

		Window window = dlg.getWindow();
		window.setContentView(R.layout.room_ebook_recording_dialog);

		RelativeLayout bg = (RelativeLayout) window.findViewById(R.id.rl_bg);
		applyLayout(bg, 619, 487, true, false, 0);

		TextView tvTitle = (TextView) window.findViewById(R.id.titleBook);
		ImageView ivTitle = (ImageView) window.findViewById(R.id.tupian);
		ClickImageView ivReturn = (ClickImageView) window.findViewById(R.id.iv_play);
		ClickImageView ivContinue = (ClickImageView) window.findViewById(R.id.confirm);
		ClickImageView ivReplay = (ClickImageView) window.findViewById(R.id.replay);
		ClickImageView ivExit = (ClickImageView) window.findViewById(R.id.zhuye);

		this.recordDialogShown = true;
		if (!isSaving) {
			tvTitle.setText("录音尚未完成...");
			ivReplay.setVisibility(View.VISIBLE);
			applyLayout(ivReplay, 114, 137, R.id.tv_plan_name, true, R.id.confirm);
		} else {
			tvTitle.setText("录音完成");
			ivReplay.setVisibility(View.GONE);
		}

		applyLayout(ivTitle, 296, 138, R.id.view_2, 0);
		applyLayout(ivReturn, 77, 76, R.id.view_2, 10);
		if (!isSaving) {
			applyLayout(ivContinue, 114, 137, R.id.tv_plan_name);
			applyLayout(ivExit, 114, 137, R.id.tv_plan_name, false, R.id.confirm);
		} else {
			applyLayout(ivContinue, 114, 137, R.id.tv_plan_name, true, R.id.view_below, 10);
			applyLayout(ivExit, 114, 137, R.id.tv_plan_name, false, R.id.view_below, 10);
		}

		ivReturn.setOnClickListener(new ImageViewClickListener(this, ivReturn));
		ivContinue.setOnClickListener(new SaveConfirmClickListener(this, dlg));
		ivReplay.setOnClickListener(new ContinueClickListener(this, dlg));
		ivExit.setOnClickListener(new ExitClickListener(this, dlg));
		// A touch outside does not close the dialog. A cancel, such as from the back key, goes to
		// DismissOnCancelListener, and key presses go to VolumeKeyListener.
		dlg.setCanceledOnTouchOutside(false);

		dlg.setOnCancelListener(new DismissOnCancelListener(this));
		dlg.setOnKeyListener(new VolumeKeyListener(this));
	}

	/**
	 * isRecording is the only test, so a paused recording also takes the first branch and is
	 * stopped. With no recording, cease is called on binder and the replay button's image is
	 * reset.
	 */
	private void stopRecordOrPlay() {
		if (isRecording) {
			this.recorder.stop();
			isRecording = false;
			this.isPaused = false;
			this.recordIcon.setBackgroundResource(R.drawable.lip);
			this.recordToggleBtn.setBackgroundResource(R.drawable.record_btn1);
		} else {
			this.binder.cease();
			this.replayBtn.setBackgroundResource(R.drawable.play_btn1);
		}
	}

	/**
	 * When not logged in, it opens phone login, or shows a toast if there is no connection. When
	 * logged in, it acts only while panelHidden is true and clears it at once, so later calls do
	 * nothing until something sets it true again. It then slides slidePanel 300 dp in the
	 * direction panelOpen gives, flips panelOpen, starts a helper thread and calls startRecord.
	 */
	private void togglePanel() {
		if (!User.isLogin(context)) {
			MyToast mtoast = new MyToast();
			boolean is = mtoast.hasInternetConnection(context);
			if (is) {
				ActivityBiz.gotoPhoneLogin(context);
			} else {
				Toast.makeText(context, "请链接网络", Toast.LENGTH_LONG).show();
			}
		} else {
			hintView.setVisibility(View.GONE);
			if (this.panelHidden) {
				this.panelHidden = false;
				this.panelLayout.setVisibility(View.VISIBLE);
				if (this.panelOpen) {// 关闭面板
					goRecord = true;
					// Slides the panel from 300 dp to the left back to its place over 500 ms;
					// setFillAfter keeps the end position.
					TranslateAnimation exam_animation = new TranslateAnimation(
							-dpToPx(context, 300), 0, 0, 0);
					exam_animation.setInterpolator(new LinearInterpolator());
					exam_animation.setDuration(500);
					slidePanel.startAnimation(exam_animation);
					exam_animation.setFillAfter(true);
					updateRecordUi(false);
					this.panelOpen = false;

					final Thread thread1 = new Thread(
							new DelayedFlagRunnable(this));
					thread1.start();
				} else {// 打开面板
					TranslateAnimation exam_animation = new TranslateAnimation(
							0, -dpToPx(context, 300), 0, 0);
					exam_animation.setInterpolator(new LinearInterpolator());
					exam_animation.setDuration(500);
					slidePanel.startAnimation(exam_animation);
					exam_animation.setFillAfter(true);

					this.panelOpen = true;
					final Thread thread1 = new Thread(
							new DelayedHandlerMessageRunnable(this));
					thread1.start();
				}
				// startRecord runs on both branches, so both opening and closing the panel step
				// the recorder.
				startRecord();
				setViewClickRecord(false);
				bookLayout.setTipView(hintView);
			}
		}
	}

	/**
	 * Does nothing unless canToggleRecord is set. Each call shows the recording layout, calls
	 * bookLayout.stop() and clears needsIntro, which onDestroy later checks. The recorder then
	 * moves one step: idle starts it, recording pauses it and sets hasRecorded, and paused resumes
	 * it.
	 */
	final void startRecord() {
		if (canToggleRecord) {
			updateRecordUi(true);
			pauseBookLayout();
			this.needsIntro = false;
			this.pageAdapter.setRead(this.needsIntro);
			this.useSeekBar = false;
			setSeekBarVisible(this.useSeekBar);
			if (isRecording) {
				if (isPaused) {
					this.recordToggleBtn.setBackgroundResource(R.drawable.luzhi);
					this.recorder.restore();
					this.isPaused = false;
				} else {
					this.recordIcon.setBackgroundResource(R.drawable.eanim);
					this.recordToggleBtn
							.setBackgroundResource(R.drawable.record_btn1);
					this.recorder.pause();
					this.isPaused = true;
					this.hasRecorded = true;
				}
			} else {
				try {
					MyEbookRecorderService.mMediaPlayer = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.recorder.start();
				this.recordToggleBtn.setBackgroundResource(R.drawable.luzhi);
				isRecording = true;
			}
		}
	}

	/**
	 * Runs UploadRecordTask on a new thread so the UI thread is not held; nothing here waits for
	 * the thread.
	 */
	final void getPostMp3() {
		final Thread thread1 = new Thread(new UploadRecordTask(this));
		thread1.start();
	}

	/**
	 * book_id is sent as text, so id 42 becomes "42"; book_type is always "illustrated" and both
	 * boolean extras are true.
	 */
	private void gotoRecordPage() {
		startActivity(new Intent()
				.setClass(context, MyRecordNewActivity.class)
				.putExtra("book_id", bookId + "")
				.putExtra("book_type", "illustrated").putExtra("is_once_book", true)
				.putExtra("is_show_all", true));
	}

	/**
	 * Frames for rightAnimator; initFrameIdsB supplies the frames for leftAnimator.
	 */
	private void initFrameIdsA() {
		this.frameIdsA = new int[4];
		this.frameIdsA[0] = R.drawable.roll_0001;
		this.frameIdsA[1] = R.drawable.roll_0002;
		this.frameIdsA[2] = R.drawable.roll_0003;
		this.frameIdsA[3] = R.drawable.roll_0004;
	}

	private void initFrameIdsB() {
		this.frameIdsB = new int[4];
		this.frameIdsB[0] = R.drawable.roll_0005;
		this.frameIdsB[1] = R.drawable.roll_0006;
		this.frameIdsB[2] = R.drawable.roll_0007;
		this.frameIdsB[3] = R.drawable.roll_0008;
	}

	/**
	 * Stops and releases the player, then drops the reference.
	 */
	final void stopMediaPlayer() {
		try {
			if (this.mediaPlayer != null) {
				this.mediaPlayer.stop();
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Puts the recording flags, the recorder timer and the service's static time back to their
	 * starting values and deletes the recorded file. The recorder is stopped before the delete,
	 * and only if isRecording is set. togglePanel runs before the last UI calls, so
	 * setViewClickRecord(true), setPlayingState(false) and updateRecordUi(false) decide which
	 * buttons stay on screen.
	 */
	final void resetRecord() {
		this.recordDialogShown = false;
		this.needsIntro = false;
		this.recordStatus = 0;
		this.recorder.initRecorderTime();

		MyEbookRecorderService.mAudioTime = 0;
		MyEbookRecorderService.clearRecordTime();

		this.isPlayingBack = false;
		if (this.isRecording) {
			this.recorder.stop();
		}
		this.isRecording = false;
		this.isPaused = false;
		Tools.delOneFile(recordFilePath);
		togglePanel();

		setViewClickRecord(true);
		setPlayingState(false);
		updateRecordUi(false);
		goRecord = false;
	}

	/**
	 * true gives recordBtn the exit_ebook1 image and false the play icon; the control row is made
	 * visible either way.
	 */
	private void setViewClickRecord(boolean isClickRecord) {
		this.controlLayout.setVisibility(View.VISIBLE);
		if (isClickRecord)
			this.recordBtn.setBackgroundResource(R.drawable.exit_ebook1);
		else
			this.recordBtn
					.setBackgroundResource(R.drawable.play_huiben_ebook_icon);
	}

	/**
	 * Adds 0.5 before truncating, so the result rounds to the nearest pixel: 300 dp at density 1.5
	 * is 450.5, which gives 450, and at density 2.0 it gives 600.
	 */
	public int dpToPx(final Context context, final float dp) {
		return (int) (dp
				* context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Releases any earlier player first, so only one is held at a time. Each stage has its own
	 * try, so a failure shows set_stop on view and the later stages still run on the same player.
	 * The completion and error listeners are attached after start().
	 */
	public void playMp3(String uri, ClickImageView view) {

		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			view.setImageResource(R.drawable.set_stop);
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
			view.setImageResource(R.drawable.set_stop);
		}

		try {
			mediaPlayer.setDataSource(uri);
			mediaPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
			view.setImageResource(R.drawable.set_stop);
		}
		try {
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			view.setImageResource(R.drawable.set_stop);
		}
		try {
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(
					this, view));
			mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, view));
		} catch (Exception e) {
			e.printStackTrace();
			view.setImageResource(R.drawable.set_stop);
		}

	}

	/**
	 * Back is handled before the debounce, so it responds to every tap. Other taps count only when
	 * more than 1000 ms have passed since the last accepted one: after one is accepted at 5000 ms,
	 * a tap at 5800 is dropped and one at 6001 is taken. Dropped taps do not change lastClickTime.
	 */
	@Override
	public void onClick(View view) {

		if (backBtn == view) {
			pauseRecord();
			finish();
		}
		if ((System.currentTimeMillis() - lastClickTime) > 1000) {
			lastClickTime = System.currentTimeMillis();
			// leftArrow (R.id.slideright) calls turnPage(false) and plays leftAnimator; rightArrow
			// calls turnPage(true) and plays rightAnimator.
			if (view == leftArrow) {
				flipHint.setVisibility(View.VISIBLE);
				this.bookLayout.turnPage(false);
				leftAnimator.play(1);
			} else if (view == rightArrow) {
				flipHint.setVisibility(View.VISIBLE);
				this.bookLayout.turnPage(true);
				rightAnimator.play(1);
			}
			// While setPlayingState(true) is in effect, none of the buttons below react.
			if (!isPlayingBack) {
				if (this.myRecordBtn == view) {
					gotoRecordPage();
				}
				if (this.uploadBtn == view) {
					getPostMp3();
				} else {
					if (this.recordBtn == view)
						togglePanel();
					if (this.recordToggleBtn == view || this.replayBtn == view) {
					} else if (this.playBtn == view) {
						try {
							if (canReplay) {
								binder.reset(localMp3Path);
								this.replayBtn
										.setBackgroundResource(R.drawable.luzhi);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (this.stopBtn == view) {
						try {
							// Before the last page, a tap starts the recorder's timer, moves the
							// recorder one step in startRecord and opens the unfinished dialog. On
							// the last page, if canStop is set, it marks needsIntro and
							// hasRecorded, stops the recording and opens the completion dialog.
							if (!bookLayout.isLastPage()) {
								this.recorder.recordingTime(); // 定时器
								startRecord();
								setPlayingState(true);
							} else {
								if (canStop) {
									needsIntro = true;
									pageAdapter.setRead(needsIntro);
									hasRecorded = true;
									stopRecordOrPlay();
									showRecordDialog(true);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * initData must run before initViews, because initViews reads the paths, scale factors and
	 * pageCount that initData sets.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_ebook1);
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
		// The static view references are removed from the service and the connection is unbound
		// before the stop check below.
		MyEbookRecorderService.detachViews(this.progressBar, this.recorderTime);
		unbindService(this.serviceConnection);
		// Stopping happens only when needsIntro is false, meaning a recording has been started.
		if (!this.needsIntro) {
			stopRecordOrPlay();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		// Back pauses the recorder and closes the activity. The volume keys adjust the music
		// stream and are consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseRecord();
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Tools.updateSTREAM_MUSIC(context, true);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			Tools.updateSTREAM_MUSIC(context, false);
			return true;
		}
		return super.onKeyDown(keyCode, keyevent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stops the book layout, then asks the service to suspend through binder if it is set; any
	 * failure is only logged.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		pauseBookLayout();
		try {
			if (binder != null)
				binder.suspend();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
