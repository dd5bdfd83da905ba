/*
 * Full-screen lock screen that a child can leave only through the slide control or the close
 * views. Unless it was started with the "parent" extra, it also closes itself when a 20-minute
 * window runs out. onCreate loads the layout, reads the display metrics and wires the listeners.
 * onResume works out the remaining time from timestamps stored through CacheSp and starts a
 * LockCountDownTimer. The timer and UnlockListener read the package-private fields
 * activityContext, fromParent, slideUnlock and remainingMillis, so initViews must run before
 * either of them is used.
 */
package com.renlavex.raz.childLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.widgets.SlideUnlockView;

import java.util.Random;

public class BabyLockDialog extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	private float widthScale = 1.0F;
	private float heightScale = 1.0F;

	public int screenWidth;
	public int screenHeight;
	public float density;

	private RelativeLayout outsideLayout;

	private ImageView closeButton;

	private RelativeLayout touchLayout;

	private CountDownTimer timer;

	private VideoBiz videoBiz;
	private int tapCount = 0;
	long remainingMillis;
	private char[] operators = new char[] { '+', '-', 'x', '÷' };
	private int lastTapIndex = 0;
	private float weight = 1.0F;

	SlideUnlockView slideUnlock;
	private ImageView lockImage;

	boolean fromParent;

	Context activityContext;

	/**
	 * 随机一个运算符
	 */
	private void pickRandomOperators() {
		int opt1 = new Random().nextInt(operators.length);
		int opt2 = new Random().nextInt(operators.length);

		while (opt1 == opt2) {
			opt1 = new Random().nextInt(operators.length);
			opt2 = new Random().nextInt(operators.length);
		}

	}

	/**
	 * 找到控件并初始化
	 */
	private void initViews() {
		activityContext = this;
		Intent intent = getIntent();
		fromParent = intent.getBooleanExtra("parent", false);
		videoBiz = new VideoBiz();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		// Scales against a 1280x720 reference, so a 1920x1080 display gives 1.5 for both.
		widthScale = screenWidth / 1280.0F;
		heightScale = screenHeight / 720.0F;
		outsideLayout = (RelativeLayout) findViewById(R.id.dialog_daylock);
		touchLayout = (RelativeLayout) findViewById(R.id.rl_dailock);
		// onTouch returns true, so this layout consumes every touch, and taps inside it never
		// reach the outer layout's click handler that finishes the activity.
		touchLayout.setOnTouchListener(this);
		closeButton = (ImageView) findViewById(R.id.dailock_help_close);
		lockImage = (ImageView) findViewById(R.id.iv_daylock);
		slideUnlock = (SlideUnlockView) findViewById(R.id.slideUnlock);
		slideUnlock.setVisibility(View.VISIBLE);

		slideUnlock.setOnUnLockListener(new UnlockListener(this));
	}

	/**
	 * 绑定监听器
	 */
	private void bindClickListeners() {
		closeButton.setOnClickListener(this);
		outsideLayout.setOnClickListener(this);
	}

	/**
	 * 点击处理
	 */

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		// Tapping the outer layout or the close image finishes the activity without changing any
		// stored lock state. The running timer is cancelled in onDestroy.
		switch (v.getId()) {
		case R.id.dialog_daylock:
			finish();
			break;
		case R.id.dailock_help_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_daily_lock);
		initViews();
		bindClickListeners();
		// 首先设定两个运算符
		pickRandomOperators();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Default of 1 ms. If tipTurn is not -1, 1 or 2, restTime stays positive and a 1 ms timer
		// finishes the dialog almost at once through onFinish.
		long restTime = 1L;
		if (!fromParent) {
			// 1200000 ms is 20 minutes. For example, if the lock time was stored 5 minutes ago,
			// 1200000 - 300000 = 900000, which starts a 15-minute timer.
			long time = 1200000;
			long babyLockTime = new CacheSp().spGetChildLockTime(activityContext);
            long alermTime = new CacheSp().spGetOutAlermTime(activityContext);
            System.out.println("childLockTime:" + babyLockTime);
			int tipTurn = new CacheSp().spGetTipTurn(activityContext);

			long nowTime = System.currentTimeMillis();
			switch (tipTurn) {
			case -1:
				restTime = time - (nowTime - babyLockTime);
				break;
			case 1:
			case 2:
				restTime = time - (nowTime - alermTime);
				break;
			}
			System.out.println("babylockdialog +restTime:" + restTime);
			if (restTime > 0) {
				// onResume runs every time the activity returns to the foreground, so the old
				// timer is cancelled first. Otherwise it would keep running and could finish the
				// dialog early.
				if (timer != null) {
					timer.cancel();
				}
				timer = new LockCountDownTimer(this, restTime, 1000);
				timer.start();
			} else {
				// When the time is already used up, only the dialog-state flag is cleared, and the
				// activity stays open.
				new CacheSp().spSetDialogState(activityContext, false);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
