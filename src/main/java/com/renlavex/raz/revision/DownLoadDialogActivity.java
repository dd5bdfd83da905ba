/*
 * Shows a download dialog that reads a URL, target directory, file name and description from the
 * launching intent, derives the local target file from the URL path, lays out its views from a
 * scaled 1280x720 table and starts a DownloadTask once the views exist. startDownload launches a
 * DownloadThread with a state and size on a new thread. The activity also carries child-lock
 * timing: pauseAlermData records when an alarm was interrupted and how much time it had left, and
 * updateLockState later uses those stored values to resume the overlay countdown, restart
 * BabylockService or open the lock screen. Close simply finishes the activity.
 */
package com.renlavex.raz.revision;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.childLock.BabylockService;
import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.CacheSp;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadDialogActivity extends BaseActivity implements
		View.OnClickListener {

	private VideoBiz videoBiz;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	RelativeLayout contentLayout;
	private RelativeLayout backgroundLayout;
	private ImageView loadingIcon;
	ImageView cornerImage;
	private ImageView decorImage;
	ProgressBar progressBar;

	private ClickImageView closeButton;
	private TextView descriptionText;

	private String downloadUrl;
	String saveDir;
	private String description;
	URL fileUrl;
	File targetFile;
	double progressRatio;
	long fileSize;
	int progressValue = 0;
	String createFileName="";
	String remoteName;

	private void initData() {
		mContext = this;
		videoBiz = new VideoBiz();
		scaleX = width / 1280f;
		scaleY = height / 720f;

		try {
			downloadUrl = getIntent().getExtras().getString("url");
			saveDir = getIntent().getExtras().getString("commonPath");
			createFileName = getIntent().getExtras().getString("createFileName");
			// Plain concatenation with no separator added, so saveDir must already end with one;
			// for example, "/sdcard/app/" and "a.zip" give "/sdcard/app/a.zip".
			remoteName = saveDir + createFileName;
			description = getIntent().getExtras().getString("des");
			fileUrl = new URL(downloadUrl);
			// URL.getPath() leaves out any query string. For example, "/pkg/a.zip?x=1" gives the
			// name "a.zip".
			String name = new File(fileUrl.getPath()).getName();
			// The target file keeps the URL's own name under saveDir, independent of
			// createFileName.
			targetFile = new File(saveDir, name);
			DebugLog.log("---createFileName--->"+ createFileName);
			DebugLog.log("----->commonPath=" + saveDir + ", name="
					+ name + ",mUrl.getFile()=" + fileUrl.getFile());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each call starts a new, separate thread; nothing here stops an earlier one.
	 */
	void startDownload(int currentState, long size) {
		Thread load = new Thread(new DownloadThread(this, size, currentState));
		load.start();
	}

	private void positionView(View view, int rowNo) {
		// rowNo selects a row of rectSetBi, scaled by scaleX and scaleY with zero offsets and a
		// 1.0 factor.
		videoBiz.setViewPosition(view, rowNo, ViewLayoutTables.rectSetBi,
				scaleX, scaleY, 0, 0, 1.0f);
	}

	Handler handler = new DownloadHandler(this);

	private void bindViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.rl_animation);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_content);
		loadingIcon = (ImageView) findViewById(R.id.iv_loading);
		cornerImage = (ImageView) findViewById(R.id.iv_corner);
		decorImage = (ImageView) findViewById(R.id.iv_star);
		progressBar = (ProgressBar) findViewById(R.id.pb_download);

		closeButton = (ClickImageView) findViewById(R.id.iv_close);
		descriptionText = (TextView) findViewById(R.id.tv_alert);
		descriptionText.setText(description);
		positionView(loadingIcon, 0);
		positionView(cornerImage, 1);
		positionView(progressBar, 2);
		positionView(decorImage, 3);
		positionView(backgroundLayout, 4);
		positionView(closeButton, 5);
		// Progress starts at zero before the download task is launched.
		progressBar.setProgress(0);

		backgroundLayout.setBackgroundResource(R.drawable.patch_bg);
		AnimationBiz.startAnimationView(loadingIcon);

		// The task starts only after every view has been found, positioned and given its text.
		new DownloadTask(this).execute();
		closeButton.setOnClickListener(this);

	}

	/**
	 * Acts only when the first-coming flag is set, the dialog-state flag is false and the need-tip
	 * flag is true. Time away is measured from the out time that pauseAlermData stored, and the
	 * tip-turn value selects which countdown applies.
	 */
	final void updateLockState() {
		if (new CacheSp().spGetFirstComing(mContext)) {
			if (!new CacheSp().spGetDialogState(mContext)) {
				boolean vclDataIsExist = new CacheSp()
						.spGetNeedTip(mContext);
				if (vclDataIsExist) {
					
					long outTime = new CacheSp().spGetOutAlermTime(mContext);
					long nowTime = System.currentTimeMillis();

					long alemeTime = new CacheSp().spGetAlermTime(mContext);
					long tipTime = new CacheSp().spGetTipTime(mContext);
					// Turn 2 is the alarm countdown: the time remaining is the stored alarm time
					// minus the time away.
					if (new CacheSp().spGetTipTurn(mContext) == 2) {

						long laveTime = alemeTime - (nowTime - outTime);
						// More than 900000 ms away drops the countdown: the dialog flag goes
						// false, the turn becomes -1, and the service restarts if the lock is
						// enabled.
						if ((nowTime - outTime) > 900000) {
							new CacheSp().spSetDialogState(mContext, false);
							new CacheSp().spSetTipTurn(mContext, -1);
							// --start service

							if (new CacheSp().spGetControlLockStatus(mContext)) {
								Intent i = new Intent(mContext,
										BabylockService.class);
								mContext.startService(i);
							}

						} else {
							// A positive remainder resumes the overlay with that time; for
							// example, an alarm of 60000 ms and 20000 ms away shows 40000 ms.
							if (laveTime > 0) {
								// --show textDialog

								if (new CacheSp().spGetControlLockStatus(mContext)) {

									LockOverlayView xacOverlayView = LockOverlayView
											.getInstance(mContext);
									xacOverlayView
											.showTextMessage(laveTime);
									xacOverlayView.show();

								}

							} else {
								// The countdown is already over, so the dialog is flagged as shown
								// and the lock screen opens.
								new CacheSp().spSetDialogState(mContext,
										true);
								// --show Dialog
								String cName = PlanetSelActivity.class
										.getSimpleName();
								// Compares runtime class names, so for this class it opens
								// PlanetSelActivity with CLEAR_TOP; only a class named
								// PlanetSelActivity goes straight to BabyLockDialog.
								if (!cName.equals(this.getClass()
										.getSimpleName())) {

									Intent intent = new Intent(mContext,
											PlanetSelActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mContext.startActivity(intent);
								} else {
									Intent dialog = new Intent(mContext,
											BabyLockDialog.class);
									mContext.startActivity(dialog);
								}

							}

						}

					} else if (new CacheSp().spGetTipTurn(mContext) == 1) {
						// Turn 1 counts against the tip time, with a 600000 ms limit on time away.
						long laveTime = tipTime - (nowTime - outTime);
						if ((nowTime - outTime) > 600000) {
							new CacheSp().spSetDialogState(mContext, false);
							new CacheSp().spSetTipTurn(mContext, -1);
							// --start service

							if (new CacheSp().spGetControlLockStatus(mContext)) {
								Intent i = new Intent(mContext,
										BabylockService.class);
								mContext.startService(i);
							}

						} else {
							// Tip time remains, so the turn stays at 1 and the service restarts.
							if (laveTime > 0) {
								new CacheSp().spSetTipTurn(mContext, 1);

								if (new CacheSp().spGetControlLockStatus(mContext)) {
									Intent i = new Intent(mContext,
											BabylockService.class);
									mContext.startService(i);
								}

							} else {
								// An overshoot of less than 300000 ms moves to turn 2 and shows
								// the rest of a 300000 ms window; for example, tipTime 120000 and
								// 200000 ms away give -80000, so 220000 ms are shown. A remainder
								// of exactly zero, or an overshoot of 300000 ms or more, falls
								// through to the lock screen.
								if ((laveTime < 0)
										&& (laveTime > -300000)) {

									new CacheSp().spSetTipTurn(mContext, 2);

									if (new CacheSp().spGetControlLockStatus(mContext)) {

										LockOverlayView xacOverlayView = LockOverlayView
												.getInstance(mContext);
										xacOverlayView
												.showTextMessage(300000 + laveTime);
										xacOverlayView.show();
									}

								} else {
									new CacheSp().spSetDialogState(
											mContext, true);
									String cName = PlanetSelActivity.class
											.getSimpleName();
									if (!cName.equals(this.getClass()
											.getSimpleName())) {

										Intent intent = new Intent(mContext,
												PlanetSelActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										mContext.startActivity(intent);
									} else {
										Intent dialog = new Intent(mContext,
												BabyLockDialog.class);
										mContext.startActivity(dialog);
									}

								}

							}

						}
					} else if (new CacheSp().spGetTipTurn(mContext) == -1) {
						// Turn -1 only restarts the service, and only when the lock is enabled.
						if (new CacheSp().spGetControlLockStatus(mContext)) {

							// --start service
							Intent i = new Intent(mContext,
									BabylockService.class);
							mContext.startService(i);

						}
					}

					// Cleared only inside the need-tip branch, so without the need-tip flag the
					// next call repeats the checks.
					new CacheSp().spSetFirstComing(mContext, false);
				}
			}

		}
	}

	@Override
	public void pauseAlermData() {
		LockOverlayView xacOverlayView = LockOverlayView
				.getInstance(mContext);
		// Saves state only if the service is running or the alarm flag is set; the first-coming
		// flag is set true either way, so updateLockState acts on its next call.
		if (isServiceWork(mContext,
				"com.renlavex.raz.childLock.BabylockService")
				|| new CacheSp().spGetAlermState(mContext)) {

			new CacheSp().spSetAlermTime(mContext,
					xacOverlayView.getAlermTime());
			// The out time is paired with the saved alarm time so that updateLockState can
			// subtract the time away.
			new CacheSp().spSetOutAlermTime(mContext, System.currentTimeMillis());

			if (new CacheSp().spGetAlermState(mContext)) {
				// The overlay is hidden only when the alarm flag is set.
				xacOverlayView.hide();
			}

			if (isServiceWork(mContext,
					"com.renlavex.raz.childLock.BabylockService")) {
				Intent i = new Intent(mContext,
						BabylockService.class);
				mContext.stopService(i);
			}

		}
		new CacheSp().spSetFirstComing(mContext, true);
	}

	@Override
	public void onClick(View v) {

		if (v == closeButton) {
			this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_dialog);
		initData();
		bindViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
