/*
 * Shows a full-screen pop-up with two decoration images, an action button and a close button, each
 * placed by scaling ViewLayoutTables.rectSetAz rects from a 1280x720 design. The first action tap
 * claims a reward: for a logged-in user with a connection it starts ReturnBonusFetchTask on a new
 * thread, while a missing login or connection sets canClaim back to true. While canClaim stays
 * false, a tap instead opens the screen that matches dialogType and closes the pop-up.
 */
package com.renlavex.raz.revision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.ChangeClothesActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Receiver;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

/**
 * 弹窗界面
 */
public class PopUpDialogActivity extends Activity implements View.OnClickListener {

	Receiver receiver;
	Context context;

	private RelativeLayout rootLayout;

	private ImageView closeButton;
	Button actionButton;
	ImageView decorImageOne, decorImageTwo;

	private VideoBiz videoBiz;

	private float scaleX = 1.0f, scaleY = 1.0f;

	/**
	 * Compared with country, book and money; when it is empty or holds any other value, a view tap
	 * does nothing.
	 */
	String dialogType = "";
	/**
	 * True means the next action tap claims; the first tap clears it, so repeated taps cannot
	 * start more claims while a fetch runs.
	 */
	boolean canClaim = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window features are set before setContentView, because requestWindowFeature must
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup_dialog);

		initData();

		initViews();
	}

	private void initData() {
		context = PopUpDialogActivity.this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Taken from this activity's own display metrics; on a 1280x720 display both ratios are
		// 1.0.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;

		videoBiz = new VideoBiz();

	}

	/**
	 * 设置所有控件的位置
	 * 
	 * @param view
	 *            要设置的控件
	 * @param type
	 *            配置文件索引
	 */
	private void placeView(View view, int type) {
		videoBiz.setViewPosition(view, type, ViewLayoutTables.rectSetAz, scaleX,
				scaleY, 0, 0, 1.0f);
	}

	private void gotoActivity(Class<?> myClass) {
		startActivity(new Intent(context, myClass));
		// Closes the pop-up after launching, so leaving the new screen does not return to it.
		finish();
	}

	Handler handler = new PopUpDialogHandler(PopUpDialogActivity.this);

	private void initViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

		decorImageOne = (ImageView) findViewById(R.id.popupdialog_gif_one);
		decorImageTwo = (ImageView) findViewById(R.id.popupdialog_frog);

		closeButton = (ImageView) findViewById(R.id.button_close);
		actionButton = (Button) findViewById(R.id.popupdialog_button);

		placeView(rootLayout, 0);

		placeView(decorImageOne, 1);
		placeView(decorImageTwo, 2);
		placeView(actionButton, 3);
		placeView(closeButton, 4);

		closeButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	/**
	 * 领取奖励
	 */
	private void claimReward() {

		// ----------------判断是否登录------------------
		if (User.isLogin(context)) {
			// ----------------判断网络------------------
			if (new MyToast().hasInternetConnection(context)) {
				// -----------------加载数据-----------------
				new Thread(new ReturnBonusFetchTask(this)).start();
			} else {
				canClaim = true;
				new MyToast().showTextToast(context,
						getString(R.string.hintsend));
			}
		} else {
			canClaim = true;
			ActivityBiz.gotoPhoneLogin(context);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {

			finish();

		} else if (v == actionButton) {

			if (canClaim) {
				canClaim = false;
				System.out.println("--------- 领取 ---------------");

				claimReward();

			} else {

				System.out.println("--------- 查看 ---------------");

				System.out.println("------------type-------------" + dialogType);

				if (!StringBiz.isEmpty(dialogType)) {

					if (dialogType.equals("country")) {// 世界地图
						gotoActivity(WorldMapActivity.class);
					} else if (dialogType.equals("book")) {// 书架
						gotoActivity(BookRoomNewActivity.class);
					} else if (dialogType.equals("money")) {// 换装
						gotoActivity(ChangeClothesActivity.class);
					}

				}

			}
		}
	}

}
