/*
 * Shows one medal's detail dialog from the intent extras picName, title, des, medalId, status and
 * index. An unlocked medal shows full progress, and its button opens the share popup. A locked one
 * shows a greyed picture, current/target progress from shared preferences, and a button that
 * routes by medalIndex. That button opens a game screen, the QR scanner, or another screen. A scan
 * result returns through onActivityResult and is uploaded by MedalDetailUnlockTask. A sound plays
 * on open and is released in onPause.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MipcaActivityCapture;
import com.renlavex.raz.R;
import com.renlavex.raz.SharePopWdLandscapeActivity;
import com.renlavex.raz.activity_letters.LettersDapaoGameActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.PushBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.CYTextView;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.FoundationActivity;
import com.renlavex.raz.revision.LettersSelActivity;
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.MofaNewstActivity;
import com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.TranslucentDialogActivity;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.ui.wear.WearEarActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ImageManager;
import com.renlavex.raz.wxapi.WXEntryActivity;

public class MedalDetailActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private VideoBiz videoBiz;

	private RelativeLayout rootLayout;
	private TextView progressText, titleView;
	private CYTextView descriptionView;
	private ImageView medalButton1, medalButton2, medalButton3, medalButton4,
			medalButton5, medalButton6, medalPicView;
	private ClickImageView shareButton;
	private SeekBar progressBar;

	String message;
	/**
	 * Holds the text of the last QR scan. An empty value means the scan was cancelled.
	 */
	private String medalId, picName, title, description, qrResult = "";
	private boolean unlocked;
	private MediaPlayer mediaPlayer;
	private float scaleX = 1.0f, scaleY = 1.0f;
	/**
	 * Blocks a second share popup until onResume clears it.
	 */
	private boolean busy = false;
	/**
	 * medalIndex picks the route in handleAction. Value 0 hides the button for locked medals,
	 * except first_login. medalTarget is the progress goal.
	 */
	private int medalIndex = 0, medalTarget = 0;
	Handler guardHandler = new MedalDetailHandler(MedalDetailActivity.this);

	private void initData() {
		context = this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		picName = getIntent().getExtras().getString("picName");
		title = getIntent().getExtras().getString("title");
		description = getIntent().getExtras().getString("des");
		medalId = getIntent().getExtras().getString("medalId");
		unlocked = getIntent().getExtras().getBoolean("status");
		medalIndex = getIntent().getExtras().getInt("index");
		busy = false;
		if (unlocked) {
			playMusic(R.raw.medal_unlock_pop);
		} else {
			playMusic(R.raw.medal_pop);
		}
		// The goal is stored under medalId + "_target". The first_open and first_login medals are
		// always treated as needing exactly 1.
		medalTarget = CommonSharePreferences.getMedal(context, medalId + "_target");
		if (!StringBiz.isEmpty(medalId)) {
			if (medalId.equals("first_open")
					|| medalId.equals("first_login")) {
				medalTarget = 1;
			}
		}
	}

	private void playMusic(int mp3) {
		try {
			mediaPlayer = MediaPlayerBiz.playMusicFromResId(context,
					mediaPlayer, mp3, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Positions the view from row index of ViewLayoutTables.rectSetBg, scaled to the screen.
	 */
	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetBg,
				scaleX, scaleY, 0, 0, 1f);
	}

	/**
	 * When the dialog state is set but the alarm state is not, this goes to the parent center
	 * instead of cls. Every path ends with RESULT_OK and finish, so the screen that opened this
	 * dialog can close too.
	 */
	private void openTarget(Class<?> cls) {
		new PushBiz().checkTime(context);
		boolean isdialog = new CacheSp().spGetDialogState(getApplicationContext());
		if (isdialog) {
			boolean alert = new CacheSp().spGetAlermState(context);
			if (alert) {
				startActivity(new Intent(context, cls));
			} else {
				new ActivityBiz().gotoParentCenter(context, 3, false);
			}
		} else {
			startActivity(new Intent(context, cls));
		}
		setResult(RESULT_OK);
		finish();
	}

	private void uploadQrCode(String code) {
		new MedalDetailUnlockTask(MedalDetailActivity.this, code).execute();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rlv_root);
		medalButton1 = (ImageView) findViewById(R.id.btn_1);
		medalButton2 = (ImageView) findViewById(R.id.iv_close);
		medalButton3 = (ImageView) findViewById(R.id.btn_2);
		medalButton4 = (ImageView) findViewById(R.id.iv_btn_text);
		medalPicView = (ImageView) findViewById(R.id.iv_medal_2);
		medalButton6 = (ImageView) findViewById(R.id.iv_progress);
		medalButton5 = (ImageView) findViewById(R.id.iv_black_line);
		shareButton = (ClickImageView) findViewById(R.id.iv_share);
		progressBar = (SeekBar) findViewById(R.id.progressBar);
		progressText = (TextView) findViewById(R.id.tv_progress);
		titleView = (TextView) findViewById(R.id.tv_title);
		descriptionView = (CYTextView) findViewById(R.id.tv_des);
		placeView(medalButton1, 0);
		placeView(medalButton2, 1);
		placeView(medalButton3, 2);
		placeView(medalButton4, 3);
		placeView(medalPicView, 4);
		placeView(medalButton5, 5);
		placeView(medalButton6, 6);
		placeView(shareButton, 7);
		placeView(progressBar, 8);
		StringBiz.setTextPaint(titleView);

		// If picName is empty or has no drawable, the progress, grey picture and button setup are
		// all skipped, and those views keep their layout defaults.
		if (!StringBiz.isEmpty(picName)) {
			int picId = new BaseCommon().getImageId(context, picName);
			if (picId != 0) {
				medalPicView.setImageResource(picId);
				if (unlocked) {
					// An unlocked medal shows its goal as both parts, for example 5/5, with the
					// bar full.
					progressText.setText(medalTarget + "/" + medalTarget);
					progressBar.setProgress(100);
					shareButton.setImageResource(R.drawable.btn_share);
				} else {
					int current = CommonSharePreferences.getMedal(context, medalId + "_current");
					if (!StringBiz.isEmpty(medalId)) {
						if (medalId.equals("first_open")
								|| medalId.equals("first_login")) {
							current = 0;
						}
					}
					// A goal of 0 is handled on its own so the percentage below never divides by
					// zero.
					if (medalTarget == 0) {
						progressText.setText("0/0");
						progressBar.setProgress(0);
					} else {
						progressText.setText(current + "/" + medalTarget);
						// Integer division rounds down. For example, 3 of 7 gives 300 / 7 = 42.
						progressBar.setProgress(current * 100 / medalTarget);
					}
					ImageBiz.grey(medalPicView);
					shareButton.setImageResource(R.drawable.btn_continue_medal);

					// For locked medals with index 0, the continue button shows only for
					// first_login.
					if (medalIndex != 0) {
						shareButton.setVisibility(View.VISIBLE);
					} else {
						if (medalId.equals("first_login")) {
							shareButton.setVisibility(View.VISIBLE);
						} else {
							shareButton.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		if (!StringBiz.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!StringBiz.isEmpty(description)) {
			descriptionView.setText(description);
		}
		rootLayout.setOnClickListener(this);
		medalButton2.setOnClickListener(this);
		medalButton1.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_medal_detail);
		initData();
		initViews();
	}

	final void shareMedalPic() {
		Intent intent = new Intent();
		intent.putExtra("share", true);
		intent.putExtra("shareType", "qqwxring");
		intent.putExtra("msg", "");
		intent.putExtra("imgPath", Constant.sdcard_path
				+ "/raz_english/share_medal.png");
		intent.putExtra("title", "");
		intent.putExtra("shareUrl", "");
		intent.putExtra("content", "");
		intent.putExtra("picurl", "share pic");
		intent.setClass(context, WXEntryActivity.class);
		startActivity(intent);
	}

	private void showSharePopup() {
		// Message 0 goes to guardHandler before the share screen starts.
		guardHandler.sendMessage(guardHandler.obtainMessage(0));
		Intent intent = new Intent();
		intent.putExtra("length", 3);
		intent.putExtra("msg", "");
		intent.putExtra("filepath", Constant.sdcard_path
				+ "/raz_english/share_medal.png");
		intent.putExtra("shareTitle", "");
		intent.putExtra("shareUrl", "");
		intent.putExtra("sharePicUrl", "share pic");
		intent.setClass(context, SharePopWdLandscapeActivity.class);
		startActivity(intent);
	}

	/**
	 * Users who are not logged in get the login dialog. Otherwise indices 1 to 5 each open one
	 * screen, with index 2 picking the letters game for id 30031. In index 6, ids 70003 and 70006
	 * open the translucent dialog, the listed ids open the QR scanner with request 12, and the
	 * rest open MofaNewstActivity. Any other index does nothing.
	 */
	private void handleAction() {
		if (!User.isLogin(context)) {
			new DialogBiz().gotoLogin(context);
		} else {
			if (medalIndex == 1) {
				openTarget(WearEarActivity.class);
			} else if (medalIndex == 2) {
				if (medalId.equals("30031")) {
					openTarget(LettersDapaoGameActivity.class);
				} else {
					openTarget(LettersSelActivity.class);
				}
			} else if (medalIndex == 3) {
				openTarget(FoundationActivity.class);
			} else if (medalIndex == 4) {
				openTarget(WorldMapActivity.class);
			} else if (medalIndex == 5) {
				openTarget(BookRoomNewActivity.class);
			} else if (medalIndex == 6) {
				if (medalId.equals("70003") || medalId.equals("70006")) {
					startActivity(new Intent(context,
							TranslucentDialogActivity.class));
					setResult(RESULT_OK);
					finish();
				} else if (medalId.equals("70001") || medalId.equals("70004")
						|| medalId.equals("70007") || medalId.equals("70009")
						|| medalId.equals("70011") || medalId.equals("70015")) {
					startActivityForResult(new Intent(context,
							MipcaActivityCapture.class), 12);
				} else
					openTarget(MofaNewstActivity.class);
			}
		}
	}

	/**
	 * Builds the share picture only for unlocked medals, from the drawable named by picName.
	 */
	final void getShareMedalPic() {
		if (unlocked) {
			ImageManager thumbnail = new ImageManager();
			int medalId = new BaseCommon().getImageId(context, picName);
			thumbnail.generateShareMedalPic(context, medalId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			System.out
					.println("--------------- onActivityResult ----------medal detail--------------");
			// For request 2, whatever the result, this returns RESULT_OK with is_refresh set to
			// "true" and closes.
			Intent intent = new Intent();
			intent.putExtra("is_refresh", "true");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case 12:
			if (resultCode == RESULT_OK) { // 从扫描界面传回
				// An empty scan clears AppState2.pending and stops. A non-empty one is saved and
				// uploaded only when the user is logged in.
				qrResult = data.getExtras().getString("result");
				if (qrResult.equals("")) {
					AppState2.pending = false; // 取消扫描
					break;
				} else if (User.isLogin(context)) {
					CommonSharePreferences.setErweima(context, qrResult);
					uploadQrCode(qrResult);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == rootLayout || view == medalButton2) {
			finish();
		} else if (view == shareButton) {
			// Unlocked medals share, and locked ones go to where the medal can be earned. Each
			// action is logged with the medal id.
			if(unlocked){
				if (!busy) {
					busy = true;
					showSharePopup();
					EventTracker.logMedal(context, "Share", medalId, "");
				}
			}else{
				EventTracker.logMedal(context, "GoTo", medalId, "");
				handleAction();
			}
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag here lets the share button work again after the share screen returns.
		busy = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause means the sound does not resume when the dialog comes back.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
