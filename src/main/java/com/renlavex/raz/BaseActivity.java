/*
 * Base activity that goes full-screen, caches screen metrics and the resource root, and keeps the
 * child-lock countdown consistent when the user leaves and returns. pauseAlermData saves the
 * remaining time and the moment of leaving to CacheSp and sets the firstComing flag.
 * resumeAlermData runs from every onResume: it reads those values back, decides whether to resume,
 * restart or lock, and clears the flag so it acts once per absence. The home-key receiver is
 * registered in onResume and unregistered in onPause, so it only listens while this screen is in
 * front.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.childLock.BabylockService;
import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.Constant;

import java.util.List;

/**
 * 所有界面的基类：全屏无标题，屏幕宽高（像素，界面按1280x720缩放）、资源根目录，
 * 以及儿童锁计时在离开和回到应用时的暂停与恢复。
 */
public class BaseActivity extends Activity {

	public Context mContext;
	/** 屏幕宽高（像素） **/
	public int width, height;
	public float density;
	/** 资源根目录 **/
	public String commonPath;
	/** 是否平板 **/
	public boolean isTable = false;

	private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 按下Home键离开应用时暂停儿童锁计时
			if ("homekey".equals(intent.getStringExtra("reason"))) {
				pauseAlermData();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;
		commonPath = Constant.sdcard_path + "/raz_english/";
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(homeKeyReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		resumeAlermData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(homeKeyReceiver);
	}

	public boolean isTablet(Context context) {
		// Masks out the size bits of screenLayout, so both LARGE and XLARGE screens count as
		// tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isServiceWork(Context context, String serviceName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> list = am
				.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 离开应用：保存儿童锁剩余时间和离开时刻，隐藏倒计时并停止计时服务。
	 */
	public void pauseAlermData() {
		LockOverlayView overlay = LockOverlayView.getInstance(mContext);
		boolean serviceWork = isServiceWork(mContext,
				BabylockService.class.getName());
		// State is saved only when the countdown service is running or the stored alarm state is
		// on. firstComing is set in either case, which arms resumeAlermData.
		if (serviceWork || new CacheSp().spGetAlermState(mContext)) {
			new CacheSp().spSetAlermTime(mContext, overlay.getAlermTime());
			new CacheSp().spSetOutAlermTime(mContext, System.currentTimeMillis());
			if (new CacheSp().spGetAlermState(mContext)) {
				overlay.hide();
			}
			if (serviceWork) {
				mContext.stopService(new Intent(mContext, BabylockService.class));
			}
		}
		new CacheSp().spSetFirstComing(mContext, true);
	}

	/**
	 * 回到应用：按离开的时长继续、重置或锁定儿童锁计时，每次离开后只执行一次。
	 */
	private void resumeAlermData() {
		CacheSp sp = new CacheSp();
		// Returns early unless a pause set firstComing, no lock dialog is showing and tips are
		// enabled.
		if (!sp.spGetFirstComing(mContext) || sp.spGetDialogState(mContext)
				|| !sp.spGetNeedTip(mContext)) {
			return;
		}
		long outTime = sp.spGetOutAlermTime(mContext);
		long away = System.currentTimeMillis() - outTime;
		int turn = sp.spGetTipTurn(mContext);
		if (turn == 2) {
			// Example: with 300000 ms left and 120000 ms away, the overlay shows 180000 ms. A
			// result of zero or less locks.
			long alermTime = sp.spGetAlermTime(mContext);
			// 离开超过15分钟重新计时
			if (away > 15 * 60 * 1000) {
				resetLock(sp);
			} else if (alermTime - away > 0) {
				showOverlay(sp, alermTime - away);
			} else {
				lock(sp);
			}
		} else if (turn == 1) {
			// Example: a tip time of 300000 ms and 420000 ms away give laveTime -120000, so the
			// overlay shows 180000 ms. A laveTime of exactly 0 falls through to lock.
			long laveTime = sp.spGetTipTime(mContext) - away;
			// 离开超过10分钟重新计时
			if (away > 10 * 60 * 1000) {
				resetLock(sp);
			} else if (laveTime > 0) {
				startLockService(sp);
			} else if (laveTime < 0 && laveTime > -5 * 60 * 1000) {
				// 超时5分钟内：进入第二轮，显示剩余的倒计时
				sp.spSetTipTurn(mContext, 2);
				showOverlay(sp, 5 * 60 * 1000 + laveTime);
			} else {
				lock(sp);
			}
		} else if (turn == -1) {
			startLockService(sp);
		}
		// This runs on every path past the guard, including unknown turn values, so a later
		// onResume without a new pause does nothing.
		sp.spSetFirstComing(mContext, false);
	}

	private void resetLock(CacheSp sp) {
		// Turn -1 makes the next resume simply restart the countdown service.
		sp.spSetDialogState(mContext, false);
		sp.spSetTipTurn(mContext, -1);
		startLockService(sp);
	}

	private void startLockService(CacheSp sp) {
		// The service and the overlay only start when the parent control switch is on.
		if (sp.spGetControlLockStatus(mContext)) {
			mContext.startService(new Intent(mContext, BabylockService.class));
		}
	}

	private void showOverlay(CacheSp sp, long time) {
		if (sp.spGetControlLockStatus(mContext)) {
			LockOverlayView overlay = LockOverlayView.getInstance(mContext);
			overlay.showTextMessage(time);
			overlay.show();
		}
	}

	/** 时间用完：回到首页并弹出儿童锁 **/
	private void lock(CacheSp sp) {
		sp.spSetDialogState(mContext, true);
		// When already on PlanetSelActivity, the lock dialog opens on top. Elsewhere, CLEAR_TOP
		// returns to PlanetSelActivity and closes the screens above it.
		if (this instanceof PlanetSelActivity) {
			startActivity(new Intent(mContext, BabyLockDialog.class));
		} else {
			Intent intent = new Intent(mContext, PlanetSelActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
