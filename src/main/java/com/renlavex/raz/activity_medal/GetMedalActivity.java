/*
 * Shows the medals just earned, one per tap, with a sound and a slot frame animation for each, and
 * lets the child share the current one. initData reads the ids from the "medal_id" extra. It looks
 * up each id's picture and image names in MedalManager.medalTable and unlocks every matched medal.
 * initViews places the image views from DisplayConfig.positions, scaled from a 1280x720 layout,
 * and shows the first medal at once. Later taps on the medal views or the root advance medalIndex
 * until it reaches medalCount, then hideAllViews runs. Timed and share work runs on plain threads
 * through runnables that hold this activity, and the two handlers are bound to it as well.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ImageManager;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.wxapi.WXEntryActivity;

public class GetMedalActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private VideoBiz videoBiz;

	private FrameAnimation slotView;
	FrameAnimation slotViewPublic;
	private RelativeLayout rootLayout;
	private TextView titleView;
	ImageView medalImageView, medalImageView2, medalImageView3,
			medalImageView4, closeButton;
	private String[] medalIds;
	String[] medalPicNames;
	String[] medalImageNames;
	private int medalCount;
	private MediaPlayer mediaPlayer;
	/**
	 * Ratios of the real screen to the 1280x720 layout the position tables are written for. For
	 * example, a 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleX = 1.0f, scaleY = 1.0f;
	int slotSize = 100;
	/**
	 * Count of medals shown so far, not a zero-based index. After showNextMedal, the medal on
	 * screen is medalIds[medalIndex - 1].
	 */
	int medalIndex;
	private int resumeCount = 0;
	/**
	 * Set when the close button starts the share task. Nothing in this class clears it, so later
	 * close taps are ignored while the activity lives.
	 */
	private boolean busy = false;

	Handler guardHandler = new GetMedalHandler(GetMedalActivity.this);
	Handler uiHandler = new GetMedalHandler2(GetMedalActivity.this);

	/**
	 * Cancels any running animation before starting the shrink-in, so two scale animations never
	 * overlap on the same view.
	 */
	final void showImage(ImageView im) {
		im.setVisibility(View.VISIBLE);
		CommonAnimation.stopAnimation(im);
		CommonAnimation.enlargeAnimationFromBigToSmall(im, 0.4f, 500);
	}

	/**
	 * Moves the view by the gap between the dest and src rows of DisplayConfig.positions (columns
	 * 2 and 3), offset by +400 and -300, while shrinking it to a tenth around its centre. Both
	 * axes use scaleY. For example, x values of 100 and 300 with scaleY 1.5 give (300 - 100 + 400)
	 * * 1.5 = 900 px. Fill-after keeps the view at the end position.
	 */
	final void moveImageToSlot(ImageView im, int src, int dest, long duration) {
		CommonAnimation.stopAnimation(im);
		TranslateAnimation tranAnim = new TranslateAnimation(0f,
				(DisplayConfig.positions[dest][2] - DisplayConfig.positions[src][2] + 400) * scaleY, 0f,
				(DisplayConfig.positions[dest][3] - DisplayConfig.positions[src][3] - 300) * scaleY);
		tranAnim.setFillAfter(true);
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setFillAfter(true);
		scaleAnim.setRepeatCount(0);

		// Passing true makes both child animations share one interpolator, so the move and the
		// shrink stay in step over the same duration.
		AnimationSet set = new AnimationSet(true);
		set.setFillAfter(true);
		set.setRepeatCount(0);
		if (scaleAnim != null)
			set.addAnimation(scaleAnim);
		set.addAnimation(tranAnim);
		set.setDuration(duration);
		im.setAnimation(set);
		set.start();
	}

	private void initData() {
		medalIndex = 0;
		context = this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		// The intent must carry a "medal_id" string array, or this line throws. Its length fixes
		// the size of the three parallel arrays below.
		medalCount = getIntent().getExtras().getStringArray("medal_id").length;
		medalIds = new String[medalCount];
		medalIds = getIntent().getExtras().getStringArray("medal_id");
		medalPicNames = new String[medalCount];
		medalImageNames = new String[medalCount];
		// Has to run after medalIds and both name arrays exist, because it fills the name arrays
		// by position.
		getMedalPictureName();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rlv_root);
		titleView = (TextView) findViewById(R.id.tv_medal_title);
		medalImageView = (ImageView) findViewById(R.id.iv_medal_1);
		medalImageView2 = (ImageView) findViewById(R.id.iv_medal_2);
		medalImageView4 = (ImageView) findViewById(R.id.iv_medal_4);
		medalImageView3 = (ImageView) findViewById(R.id.iv_medal_3);
		closeButton = (ImageView) findViewById(R.id.imv_close);
		// medalImageView and medalImageView4 are both placed at position 0, so they overlap.
		videoBiz.setViewPositionNoSuoxiao(medalImageView, 0,
				DisplayConfig.positions, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(medalImageView2, 1,
				DisplayConfig.positions, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(medalImageView4, 0,
				DisplayConfig.positions, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(medalImageView3, 2,
				DisplayConfig.positions, scaleX, scaleY);
		medalImageView.setOnClickListener(this);
		medalImageView2.setOnClickListener(this);
		medalImageView4.setOnClickListener(this);
		medalImageView3.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// The frame animation draws on medalImageView using the frame rectangles from
		// DisplayConfig.
		slotView = new FrameAnimation(context, medalImageView,
				DisplayConfig.frameRects, slotSize, true);
		medalImageView3.setBackgroundResource(R.drawable.background_medal);
		// Shows the first medal straight away, so medalIndex is already 1 before the first tap
		// when at least one id was passed.
		showNextMedal();
	}

	private void startBackgroundTask() {
		new Thread(new GetMedalDelayRunnable(GetMedalActivity.this)).start();
	}

	private void hideAllViews() {
		closeButton.setVisibility(View.GONE);
		medalImageView2.setVisibility(View.GONE);
		medalImageView3.setVisibility(View.GONE);
		medalImageView.setVisibility(View.GONE);
		medalImageView4.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		new Thread(new GetMedalAnimRunnable(GetMedalActivity.this)).start();
	}

	private void showNextMedal() {
		// The sound plays even when no medal is left to show.
		playSound();
		if (medalIndex < medalCount) {
			// The count goes up before the background task and the frame animation start, so they
			// see the new medal's position.
			medalIndex++;
			medalImageView2.setVisibility(View.INVISIBLE);
			CommonAnimation.stopAnimation(medalImageView2);
			medalImageView.setVisibility(View.VISIBLE);
			startBackgroundTask();
			slotView.play(1);
			medalImageView4.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_medal);
		initData();
		initViews();
	}

	private void startShareTask() {
		new Thread(new GetMedalStepRunnable(GetMedalActivity.this)).start();
	}

	/**
	 * For each table row, the first position in medalIds whose id matches gets that row's names.
	 * The break leaves only the inner loop. An id repeated in medalIds therefore fills only its
	 * first position, and ids missing from the table leave null names.
	 */
	private void getMedalPictureName() {
		int datalen = MedalManager.medalTable.length;
		for (int i = 0; i < datalen; ++i) {
			for (int j = 0; j < medalCount; ++j) {
				if (MedalManager.medalTable[i][0].equals(medalIds[j])) {
					medalPicNames[j] = MedalManager.medalTable[i][1];
					medalImageNames[j] = MedalManager.medalTable[i][2];
					MedalManager.unlockMedal(context,
							MedalManager.medalTable[i][0]);
					break;
				}
			}
		}
	}

	/**
	 * Uses medalIndex - 1, so showNextMedal must have run at least once. It has, when medalCount
	 * is above zero.
	 */
	final void getShareMedalPic() {
		ImageManager thumbnail = new ImageManager();
		int medalId = BaseCommon.getImageMedalId(context,
				medalImageNames[medalIndex - 1]);
		thumbnail.generateShareMedalPic(context, medalId);
	}

	final void shareMedal() {
		Intent intent = new Intent();
		intent.putExtra("share", true);
		intent.putExtra("shareType", "qqwxring");
		intent.putExtra("msg", "");
		intent.putExtra("imgPath", Constant.sdcard_path
				+ "/raz_english/share_medal.png");
		intent.putExtra("title", "");
		intent.putExtra("shareUrl", "");
		intent.putExtra("content", "");
		intent.putExtra("picurl", "share medal");
		// Sends the fixed share_medal.png path to the WeChat entry activity. The other text fields
		// are empty.
		intent.setClass(context, WXEntryActivity.class);
		startActivity(intent);
	}

	public void playSound() {
		try {
			// MediaPlayer.create returns null when the resource cannot be played. The
			// NullPointerException that follows is caught below, and the medal flow goes on
			// without sound.
			mediaPlayer = MediaPlayer.create(context, R.raw.piaochuanjiang);
			mediaPlayer.setLooping(false);
			mediaPlayer.start();
			mediaPlayer
					.setOnCompletionListener(new GetMedalCompletionListener(
							GetMedalActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == medalImageView || view == medalImageView2
				|| view == medalImageView3 || view == rootLayout) {
			closeButton.setVisibility(View.INVISIBLE);
			// Trace with two medals: onCreate shows medal 1 (index 1), a tap shows medal 2 (index
			// 2), and the next tap finds index equal to count and hides everything.
			if (medalIndex < medalCount) {
				showNextMedal();
			} else
				hideAllViews();
		}
		else if (view == closeButton) {
			if (!busy) {
				busy = true;
				startShareTask();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any resume after the first one closes this screen.
		if (resumeCount > 0) {
			finish();
		}
		// The first resume follows onCreate. Every later one, for example after the share screen
		// returns, finishes the activity.
		++resumeCount;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Only the player held in the field is released here.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}
}
