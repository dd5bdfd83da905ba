/*
 * A single floating window added through WindowManager above other screens. It shows one of three
 * contents: a small icon, a larger icon, or a text countdown driven by an OverlayTicker. showState
 * picks the content, rebuilds the child views and the window size, then calls show to attach the
 * view; LockMessageHandler later removes it on a delay. Whether the view is attached is tracked in
 * a CacheSp alarm-state flag, so show, hide and the handler all check and update that flag around
 * each addView or removeView.
 */
package com.renlavex.raz.childLock;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.CountdownTicker;
import com.renlavex.raz.utils.CacheSp;

import java.util.List;

public class LockOverlayView extends FrameLayout {

	private float widthScale = 1.0F;
	private float heightScale = 1.0F;

	public int screenWidth;
	public int screenHeight;
	public float density;
	WindowManager.LayoutParams layoutParams;
	WindowManager windowManager;
	private CountdownTicker lockTicker;
	Context context;
	TextView messageView;
	String tag;
	private long tickIntervalMs = 1000;
	long alarmTime;

	/**
	 * volatile so that the double-checked locking in getInstance hands other threads a fully
	 * constructed view.
	 */
	static volatile LockOverlayView instance = null;

	Handler handler = new LockMessageHandler(this);

	private LockOverlayView(Context context) {
		super(context);
		this.context = context;
		// The window manager and display metrics come from the application context. The context
		// passed in is kept in the context field and used for child views, resources and
		// broadcasts.
		Context applicationContext = context.getApplicationContext();
		layoutParams = new WindowManager.LayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		// Uses the same 1280x720 reference as the sizes below. At 1280 wide, widthScale is 1, so
		// the small frame is (int)(658*1*0.6) = 394 px wide.
		widthScale = screenWidth / 1280.0F;
		heightScale = screenHeight / 720.0F;
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so key input keeps going to the window underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		layoutParams.windowAnimations = android.R.style.Animation_Translucent;
	}

	public static LockOverlayView getInstance(Context context) {
		// The unsynchronized check skips the lock once the instance exists. The second check
		// inside the lock stops two threads from both constructing it. Later calls ignore their
		// context argument.
		if (instance == null) {
			synchronized (LockOverlayView.class) {
				if (instance == null) {
					instance = new LockOverlayView(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 显示聪明眼实时语音图标
	 */
	private void showSmallFrame() {
		// Existing children are not removed here; showState calls hide first, and hide clears
		// them.
		layoutParams.width = (int) (658 * widthScale * 0.6);
		layoutParams.height = (int) (530 * heightScale * 0.6);
		ImageView image = new ImageView(context);
		image.setBackgroundResource(R.drawable.icon_smart_eye);
		addView(image);
	}

	/**
	 * 显示宝宝请结束游戏图标
	 */
	private void showLargeFrame() {
		removeAllViews();
		layoutParams.width = (int) (548 * widthScale * 0.6);
		layoutParams.height = (int) (511 * heightScale * 0.6);
		ImageView image = new ImageView(context);
		image.setBackgroundResource(R.drawable.icon_smart_eye2);
		addView(image);
	}

	/**
	 * 加载聪明眼实时语音图标
	 */
	public void show() {
		// If the flag says the view is attached, hide detaches it first so that addView is not
		// applied to a view already in the window. The flag is set to true only after addView
		// returns normally.
		if (new CacheSp().spGetAlermState(context)) {
			hide();
		}
		try {
			windowManager.addView(instance, layoutParams);
			new CacheSp().spSetAlermState(context, true);
		} catch (Exception e) {

		}
	}

	/**
	 * 闹钟状态切换辅助方法
	 * 
	 * @param state
	 *            状态
	 * @param remainTime
	 *            剩余时间
	 */
	public void showState(int state, long remainTime) {
		// State 1 shows the small icon, plays media 24 on a new thread and queues message 0 to
		// remove it after 7000 ms. State 2 shows the large icon, plays media 25, stops
		// BabylockService if it is running and queues message 1 after 6500 ms. State 3 shows a
		// text countdown from remainTime with no timed removal. Any other state does nothing.
		switch (state) {
		case 1:
			hide();
			showSmallFrame();
			show();
			new Thread(new PlayMusic24Runnable(this)).start();
			handler.sendMessageDelayed(handler.obtainMessage(0), 7000);
			break;
		case 2:
			// removeView throws for a view that is not attached, so each removal is guarded by the
			// alarm-state flag and the view's window parent; the flag is cleared either way.
			if (new CacheSp().spGetAlermState(context) && getParent() != null) {
				windowManager.removeView(LockOverlayView.this);
			}
			new CacheSp().spSetAlermState(context, false);
			showLargeFrame();
			show();
			new Thread(new PlayMusic25Runnable(this)).start();
			if (isServiceRunning(context, "com.renlavex.raz.childLock.BabylockService")) {
				context.stopService(new Intent(context, BabylockService.class));
			}
			handler.sendMessageDelayed(handler.obtainMessage(1), 6500);
			break;
		case 3:
			if (new CacheSp().spGetAlermState(context) && getParent() != null) {
				windowManager.removeView(LockOverlayView.this);
			}
			new CacheSp().spSetAlermState(context, false);
			// 显示文字消息
			showTextMessage(remainTime);
			show();
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void showTextMessage(long remainTime) {
		removeAllViews();
		layoutParams.width = (int) (272 * widthScale);
		layoutParams.height = (int) (212 * heightScale);
		messageView = new TextView(context);
		// Text size is 14 below scale 1. From 1 up to 1.5 it grows linearly, so 1.25 gives 17.5.
		// At 1.5 and above it is fixed at 19.6.
		if (widthScale < 1) {
			messageView.setTextSize(14);
		} else if (widthScale < 1.5) {
			messageView.setTextSize(widthScale * 14);
		} else {
			messageView.setTextSize(14 * 1.4F);
		}
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(getResources().getColor(R.color.father));
		messageView.setBackgroundResource(R.drawable.icon_clock_father);
		// Stops the previous ticker so that only one ticker updates messageView.
		if (lockTicker != null) {
			lockTicker.stop();
		}
		lockTicker = new OverlayTicker(this, remainTime, tickIntervalMs).start();
		addView(messageView);
	}

	public boolean isServiceRunning(Context mContext, String ServiceName) {
		ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(Integer.MAX_VALUE);
		// Matches on the fully qualified class name. An empty list returns false.
		if (runningService.size() > 0) {
			for (int i = 0; i < runningService.size(); i++) {
				String clazz = runningService.get(i).service.getClassName().toString();
				if (clazz.equals(ServiceName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 隐藏悬浮窗口
	 */
	public void hide() {
		// Clears the children, the size and the ticker before detaching, so the next showState
		// builds its content from an empty frame.
		removeAllViews();
		layoutParams.width = 0;
		layoutParams.height = 0;
		if (lockTicker != null) {
			lockTicker.stop();
			lockTicker = null;
		}

		// Removed only when the flag says attached and the view has a window parent; the flag is
		// cleared either way.
		if (new CacheSp().spGetAlermState(context) && getParent() != null) {
			windowManager.removeView(instance);
		}
		new CacheSp().spSetAlermState(context, false);
	}

	public long getAlermTime() {
		return alarmTime;
	}

}
