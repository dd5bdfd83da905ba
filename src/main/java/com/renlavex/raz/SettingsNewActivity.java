/*
 * Runs a tabbed parent screen in which four panels (list, lock, unlock, settings) share one
 * header; each tab click calls showPanels to make one panel visible and swap the header image.
 * onCreate sets the layout and then must run initData before initViews, because initViews reads
 * the scale factors, videoBiz, the saved language and lock flags and the incoming tab index that
 * initData sets. The baby info entry, exit and the three toggles are gated by parentUnlocked:
 * while it is false a click only opens the parent lock, and it becomes true only when request 1001
 * returns RESULT_OK with isOpen set. onResume re-reads the login state and rebuilds the list
 * adapter over parentList whenever the static needRefresh flag is set.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.adapter.ParentCategoryAdapter;
import com.renlavex.raz.base.ParentClass;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.childLock.BabylockService;
import com.renlavex.raz.childLock.LockOverlayView;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.ShareCouponActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class SettingsNewActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rootLayout;
	private RelativeLayout headerLayout, lockPanel, unlockPanel, settingsPanel,
			listPanel;
	private RelativeLayout lockContent, unlockContainer, babyInfoLayout,
			itemLayoutM, listContainer, itemLayoutO, itemLayoutP, itemLayoutQ,
			itemLayoutR, itemLayoutS, loggedOutLayout, loggedInLayout,
			couponLayout;
	private ImageView backButton, avatarIcon, languageIcon, videoLockIcon,
			controlLockIcon, loginIcon, exitIcon, lockImageA, lockImageB,
			lockImageC, lockImageD, unlockIcon;
	private TextView versionText, phoneText;
	private Button lockTab, unlockTab, settingsTab, listTab, unlockButton;

	float scaleX = 1, heightScale = 1;
	/**
	 * offsetX, offsetY and scale are never reassigned in this class, so every setViewPosition call
	 * passes 0, 0 and 1.
	 */
	private int offsetX = 0, offsetY = 0;
	private float scale = 1;// 缩放比例

	private VideoBiz videoBiz;

	private boolean isEnglish = false;// true为English false为中文
	private boolean videoLocked = false;// true为显示视频，false为隐藏视频
	private boolean controlLocked = false;// true为启用时间管理,false为不启用

	/**
	 * Static, so it is shared across instances and reachable from other classes; initData clears
	 * it on creation and onResume clears it after acting on it, so each time it is set it triggers
	 * at most one adapter rebuild.
	 */
	public static boolean needRefresh = false;
	EditText unlockCodeInput;
	boolean fromLoudSpeaker = false;
	boolean isLoggedIn = true;
	/**
	 * Tab chosen by the launching intent's "index" extra: 2 opens the unlock panel, and any other
	 * value, including 0 from a missing key, opens the list panel.
	 */
	int selectedIndex = 0;
	List<ParentClass> parentList;
	ListView listView;
	ParentCategoryAdapter parentAdapter;

	/**
	 * False for each new instance and set true only by onActivityResult; nothing here sets it
	 * back, so once unlocked the gated controls stay usable for the rest of this instance's life.
	 */
	private boolean parentUnlocked = false;

	Handler handler = new SettingsHandler(this);

	private void initData() {
		// Both divisions use float literals, so a 1920 by 1080 screen gives 1920/1280 = 1.5 and
		// 1080/720 = 1.5 rather than truncated integers; until this runs both factors stay at 1.
		scaleX = width / 1280f;
		heightScale = height / 720f;
		videoBiz = new VideoBiz();

		isLoggedIn = User.isLogin(mContext);

		isEnglish = BaseCommon.getIsEg(mContext);
		videoLocked = new CacheSp().spGetVideoLockStatus(mContext);
		controlLocked = new CacheSp().spGetControlLockStatus(mContext);
		// getExtras() is used without a null check, so the launching intent must carry extras; a
		// missing "index" reads as 0 and a missing is_from_loud_speak as false.
		selectedIndex = getIntent().getExtras().getInt("index");
		fromLoudSpeaker = getIntent().getExtras().getBoolean(
				"is_from_loud_speak");
		// Reset at creation so the first onResume rebuilds the adapter only if the flag is set
		// again after this point.
		needRefresh = false;

		// The list is created before the background load starts; onResume later hands this same
		// list to ParentCategoryAdapter.
		parentList = new ArrayList<ParentClass>();
		loadInBackground();

	}

	/**
	 * Callers pass one VISIBLE and three GONE values plus the header image for that tab. The
	 * version line appears only with the settings panel, filled from CommonUtil.versionName; with
	 * any other panel it is GONE, so it takes no space.
	 */
	private void showPanels(int listShow, int lockShow, int unlockShow,
			int settingsShow, int headerBackgroundResId) {
		listPanel.setVisibility(listShow);
		lockPanel.setVisibility(lockShow);
		unlockPanel.setVisibility(unlockShow);
		settingsPanel.setVisibility(settingsShow);
		headerLayout.setBackgroundResource(headerBackgroundResId);

		if (settingsShow == View.VISIBLE) {
			versionText.setVisibility(View.VISIBLE);
			CommonUtil cu = new CommonUtil();
			String versionNumber = cu.versionName(mContext);
			versionText.setText("当前版本：" + versionNumber);
		} else
			versionText.setVisibility(View.GONE);

	}

	/**
	 * Delegates to videoBiz with the settingsNewPositions table, both scale factors and the fixed
	 * offsets and scale, so it must run after initData has created videoBiz.
	 */
	private void setViewPosition(View v, int tag) {
		videoBiz.setViewPosition(v, tag, LevelPositions.settingsNewPositions, scaleX, heightScale,
				offsetX, offsetY, scale);
	}

	private void setViewBelowParams(View v, int widthDp, int heightDp,
			int viewId, int rules) {
		v.setLayoutParams(LayoutParameters.setViewBelowParams(widthDp,
				heightDp, viewId, rules, scaleX, heightScale));
	}

	private void loadInBackground() {
		new Thread(new LoadParentVideosTask(this)).start();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		CommonBitmap.changeDrawable(mContext, rootLayout,
				R.drawable.background_grass);

		headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		backButton = (ImageView) findViewById(R.id.imv_back);
		lockTab = (Button) findViewById(R.id.btn_lock);
		unlockTab = (Button) findViewById(R.id.btn_unlock);
		settingsTab = (Button) findViewById(R.id.btn_settings);

		lockPanel = (RelativeLayout) findViewById(R.id.rl_lock);
		versionText = (TextView) findViewById(R.id.tv_version);
		lockContent = (RelativeLayout) lockPanel
				.findViewById(R.id.rl_lock_content);
		lockImageA = (ImageView) lockPanel.findViewById(R.id.imv_lock_a);
		lockImageB = (ImageView) lockPanel.findViewById(R.id.imv_lock_b);
		lockImageC = (ImageView) lockPanel.findViewById(R.id.imv_lock_c);
		lockImageD = (ImageView) lockPanel.findViewById(R.id.imv_lock_d);

		unlockPanel = (RelativeLayout) findViewById(R.id.rl_unlock);
		unlockContainer = (RelativeLayout) unlockPanel
				.findViewById(R.id.rl_unlock_area);
		unlockCodeInput = (EditText) unlockPanel
				.findViewById(R.id.edt_unlock_code);
		unlockIcon = (ImageView) unlockPanel.findViewById(R.id.imv_unlock_icon);
		unlockButton = (Button) unlockPanel.findViewById(R.id.btn_unlock_confirm);

		settingsPanel = (RelativeLayout) findViewById(R.id.rl_settings);
		babyInfoLayout = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_baby_info);
		itemLayoutM = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_settings_m);
		itemLayoutO = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_settings_o);
		itemLayoutP = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_my_share_coupon);
		couponLayout = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_coupon);
		itemLayoutQ = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_settings_q);
		itemLayoutR = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_settings_r);
		itemLayoutS = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_settings_s);
		avatarIcon = (ImageView) settingsPanel.findViewById(R.id.imv_baby_icon);
		languageIcon = (ImageView) settingsPanel
				.findViewById(R.id.imv_change_language);
		videoLockIcon = (ImageView) settingsPanel
				.findViewById(R.id.imv_video_lock);
		controlLockIcon = (ImageView) settingsPanel
				.findViewById(R.id.imv_control_lock);
		loginIcon = (ImageView) settingsPanel.findViewById(R.id.imv_login);
		exitIcon = (ImageView) settingsPanel.findViewById(R.id.imv_exit);
		loggedOutLayout = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_user_logged_out);
		loggedInLayout = (RelativeLayout) settingsPanel
				.findViewById(R.id.rl_user_logged_in);
		phoneText = (TextView) settingsPanel.findViewById(R.id.tv_phone);

		listPanel = (RelativeLayout) findViewById(R.id.rl_list);
		listTab = (Button) findViewById(R.id.btn_list);
		listContainer = (RelativeLayout) listPanel
				.findViewById(R.id.rl_list_root);
		listView = (ListView) listPanel.findViewById(R.id.lvw_parent);

		setViewBelowParams(languageIcon, 90, 54, 0, 1);

		setViewBelowParams(videoLockIcon, 90, 54, 0, 2);

		setViewBelowParams(controlLockIcon, 90, 54, 0, 2);

		setViewBelowParams(loginIcon, 200, 52, 0, 1);

		// The exit icon takes tv_phone as its anchor id, so its position follows the phone number
		// text.
		setViewBelowParams(exitIcon, 200, 52, R.id.tv_phone, 3);

		setViewBelowParams(lockImageA, 994, 506, 0, -1);

		// Images B, C and D form a chain, each anchored to the previous image with rule 4, so
		// changing one image's size or id shifts the ones after it.
		setViewBelowParams(lockImageB, 907, 468, R.id.imv_lock_a, 4);

		setViewBelowParams(lockImageC, 907, 605, R.id.imv_lock_b, 4);

		setViewBelowParams(lockImageD, 907, 695, R.id.imv_lock_c, 4);

		lockImageA.setAdjustViewBounds(true);
		lockImageB.setAdjustViewBounds(true);
		lockImageC.setAdjustViewBounds(true);
		lockImageD.setAdjustViewBounds(true);

		lockImageA.setImageResource(R.drawable.shandian_night02);
		lockImageB.setImageResource(R.drawable.shandian_night03);
		lockImageC.setImageResource(R.drawable.shandian_night04);
		lockImageD.setImageResource(R.drawable.shandian_night05);

		setViewPosition(headerLayout, 0);
		setViewPosition(listTab, 1);
		setViewPosition(lockTab, 2);
		setViewPosition(unlockTab, 3);
		setViewPosition(settingsTab, 16);
		setViewPosition(lockContent, 4);
		setViewPosition(listContainer, 19);
		setViewPosition(unlockContainer, 5);
		setViewPosition(unlockCodeInput, 6);
		setViewPosition(unlockIcon, 7);
		setViewPosition(babyInfoLayout, 8);
		setViewPosition(itemLayoutM, 9);
		setViewPosition(itemLayoutO, 10);
		setViewPosition(itemLayoutP, 11);
		setViewPosition(couponLayout, 20);
		setViewPosition(itemLayoutQ, 12);
		setViewPosition(itemLayoutR, 13);
		setViewPosition(itemLayoutS, 14);
		setViewPosition(avatarIcon, 15);

		// Toggle images follow the values loaded in initData; the language toggle uses
		// baobei_toggle_off for its off state, while both lock toggles use jinyong_toggle_on for
		// theirs.
		if (isEnglish)
			languageIcon.setImageResource(R.drawable.baobei_toggle_on);
		else
			languageIcon.setImageResource(R.drawable.baobei_toggle_off);

		if (videoLocked)
			videoLockIcon.setImageResource(R.drawable.baobei_toggle_on);
		else
			videoLockIcon.setImageResource(R.drawable.jinyong_toggle_on);

		if (controlLocked)
			controlLockIcon.setImageResource(R.drawable.baobei_toggle_on);
		else
			controlLockIcon.setImageResource(R.drawable.jinyong_toggle_on);

		lockTab.setOnClickListener(this);
		unlockTab.setOnClickListener(this);
		settingsTab.setOnClickListener(this);

		listTab.setOnClickListener(this);
		unlockButton.setOnClickListener(this);

		babyInfoLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		loginIcon.setOnClickListener(this);
		exitIcon.setOnClickListener(this);
		languageIcon.setOnClickListener(this);
		videoLockIcon.setOnClickListener(this);
		controlLockIcon.setOnClickListener(this);

		// An index of 2 opens on the unlock panel with the anniuzhong_nr header; anything else
		// opens on the list panel with anniuhui_nr, the same arguments the matching tab clicks
		// pass.
		if (selectedIndex == 2) {
			showPanels(View.GONE, View.GONE, View.VISIBLE, View.GONE,
					R.drawable.anniuzhong_nr);
		} else {
			showPanels(View.VISIBLE, View.GONE, View.GONE, View.GONE,
					R.drawable.anniuhui_nr);
		}
		// The back button is placed from ViewLayoutTables.rectSetUpperZ with only the scale
		// factors, not the offsets or scale used for the other views.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, heightScale);

		backButton.setOnClickListener(this);

	}

	/**
	 * Unlocking is recorded only in onActivityResult, so a gated click that lands here does
	 * nothing else; the user taps the control again once parentUnlocked is true.
	 */
	private void checkParentLock() {
		if (!parentUnlocked) {
			new ActivityBiz().openParentLock(mContext);
		}

	}

	/**
	 * Reads isLoggedIn as it stands, so callers refresh that field first, as onResume does. The
	 * stored phone is masked through CommonUtil.phoneStar; when StringBiz.isEmpty reports it empty
	 * the text is cleared instead.
	 */
	final void refreshLoginState() {
		if (isLoggedIn) {
			loggedOutLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);

			String phone = new User(mContext).getPhone();
			String phoneStar;
			if (!StringBiz.isEmpty(phone)) {
				CommonUtil cu = new CommonUtil();
				phoneStar = cu.phoneStar(phone);
			} else
				phoneStar = "";

			phoneText.setText(phoneStar);
		} else {
			loggedOutLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
		}
	}

	final void refreshData() {
		new Thread(new DelayedMessageTask2(this)).start();
	}

	/**
	 * Reached only with the parent lock open; confirm runs ClearDataDialogClickListener and cancel
	 * runs CancelDialogClickListener, both given this activity.
	 */
	private void showExitDialog() {
		new AlertDialog.Builder(mContext)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("退出")
				.setMessage("您确定要退出吗？")
				.setPositiveButton("确定", new ClearDataDialogClickListener(this))
				.setNegativeButton("取消", new CancelDialogClickListener(this))
				.show();
	}

	/**
	 * Runs UnlockInfoTask on a new thread with this activity and the code; onClick calls it only
	 * when logged in and the trimmed code is non-empty.
	 */
	public void unlockWithCode(String code) {
		new Thread(new UnlockInfoTask(this, code)).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 1001 is handled; any other result code, or an isOpen extra that is missing
		// or false, leaves parentUnlocked as it was.
		switch (requestCode) {
		case 1001:
			if (resultCode == RESULT_OK) {
				boolean isOpen = data.getExtras().getBoolean("isOpen", false);
				if (isOpen) {
					parentUnlocked = true;

				}
			}

			break;

		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			finish();
		else if (v == listTab) {
			showPanels(View.VISIBLE, View.GONE, View.GONE, View.GONE,
					R.drawable.anniuhui_nr);

		} else if (v == lockTab) {
			showPanels(View.GONE, View.VISIBLE, View.GONE, View.GONE,
					R.drawable.anniuzhong);

		} else if (v == unlockTab) {
			showPanels(View.GONE, View.GONE, View.VISIBLE, View.GONE,
					R.drawable.anniuzhong_nr);

		} else if (v == settingsTab) {
			showPanels(View.GONE, View.GONE, View.GONE, View.VISIBLE,
					R.drawable.anniuyou);

		} else if (v == unlockButton) {
			// The keyboard is hidden before any check, so it closes whether the code is sent or a
			// warning toast appears.
			new BaseCommon().hideSoftKeyboard(mContext);

			if (isLoggedIn) {
				// Trimmed first, so input of only spaces counts as empty and gets the warning in
				// the current language.
				String codeStr = unlockCodeInput.getText().toString().trim();
				if (codeStr == null || codeStr.equals(""))

				{
					String warning = isEnglish ? "Please fill out the unlock code"
							: "请填写解锁码";
					new MyToast().showTextToast(mContext, warning);
					return;
				}

				unlockWithCode(codeStr);

			} else {// not logged in

				String warning = isEnglish ? "Please login"
						: "请先登录";

				new MyToast().showTextToast(mContext, warning);

			}

		} else if (v == babyInfoLayout) {
			// Once the parent lock is open, the is_show_close extra is true for a logged-in user
			// and false otherwise.
			if (!parentUnlocked) {
				checkParentLock();
			} else {
				if (isLoggedIn) {

					startActivity(new Intent(mContext,
							BabyNewInfoActivity.class).putExtra("is_show_close",
							true));

				} else {

					startActivity(new Intent(mContext,
							BabyNewInfoActivity.class).putExtra("is_show_close",
							false));

				}

			}
		} else if (v == loginIcon) {
			startActivity(new Intent(mContext, PhoneLoginActivity.class));

		} else if (v == exitIcon) {
			if (!parentUnlocked) {
				checkParentLock();
			} else {
				showExitDialog();
			}
		} else if (v == languageIcon) {
			if (!parentUnlocked) {
				checkParentLock();
			} else {
				// Three copies of the language change together: the field read by the warnings
				// here, the global Constant.languageType and the saved flag written by
				// BaseCommon.spIsEg, which initData reads on the next creation.
				if (isEnglish) {// 从英文转为中文
					isEnglish = false;
					languageIcon.setImageResource(R.drawable.baobei_toggle_off);
					Constant.languageType = Constant.LANGUAGE_CHINESE;
				} else {
					isEnglish = true;
					languageIcon.setImageResource(R.drawable.baobei_toggle_on);
					Constant.languageType = Constant.LANGUAGE_ENGLISH;

				}
				BaseCommon.spIsEg(mContext, isEnglish, true);

			}

		} else if (v == videoLockIcon) {
			if (!parentUnlocked) {
				checkParentLock();
			} else {
				// The field, the saved CacheSp value and the icon change together, since initViews
				// rebuilds the icon from the saved value the next time this screen is created.
				if (videoLocked) {
					videoLocked = false;

					new CacheSp().spSetVideoLockStatus(
							getApplicationContext(), false);
					videoLockIcon.setImageResource(R.drawable.jinyong_toggle_on);
					new MyToast().showTextToast(mContext, "隐藏磨耳朵视频");
				} else {
					videoLocked = true;

					new CacheSp().spSetVideoLockStatus(getApplicationContext(),
							true);
					videoLockIcon.setImageResource(R.drawable.baobei_toggle_on);
					new MyToast().showTextToast(mContext, "显示磨耳朵视频");
				}
			}

		} else if (v == controlLockIcon) {
			if (!parentUnlocked) {
				checkParentLock();
			} else {
				// Switching the limit off resets the saved status, dialog state and tip turn to
				// -1, stops BabylockService only when isServiceWork finds it running, and hides
				// the overlay only when spGetAlermState returns true.
				if (controlLocked) {
					new CacheSp().spSetControlStatus(getApplicationContext(),
							false);
					new CacheSp().spSetDialogState(mContext, false);
					new CacheSp().spSetTipTurn(mContext, -1);

					controlLocked = false;

					if (isServiceWork(mContext,
							"com.renlavex.raz.childLock.BabylockService")) {
						stopService(new Intent(mContext, BabylockService.class));

					}

					if (new CacheSp().spGetAlermState(getApplicationContext()))
						LockOverlayView.getInstance(mContext).hide();

					controlLockIcon
							.setImageResource(R.drawable.jinyong_toggle_on);
					new MyToast().showTextToast(mContext, "不限使用时长");
				} else {

					// Turning the limit on does not start BabylockService here. It saves the status,
					// marks the tip as needed, hides the overlay and resets the tip turn, so the next
					// screen that resumes starts the countdown.
					new CacheSp().spSetControlStatus(getApplicationContext(),
							true);
					new CacheSp().spSetNeedTip(getApplicationContext(), true);
					controlLocked = true;

					if (new CacheSp().spGetAlermState(getApplicationContext()))
						LockOverlayView.getInstance(mContext).hide();
					new CacheSp().spSetTipTurn(mContext, -1);

					controlLockIcon
							.setImageResource(R.drawable.baobei_toggle_on);
					new MyToast().showTextToast(mContext, "开启25分钟使用时间限制");
				}

			}
		} else if (v == couponLayout) {
			// The coupon entry is not gated by the parent lock; it opens ShareCouponActivity with
			// coupon 5 and share_enter FuMuZhongXin.
			startActivity(new Intent().setClass(mContext,
					ShareCouponActivity.class)
					.putExtra("coupon", 5)
					.putExtra("share_enter", "FuMuZhongXin"));

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings_new);
		initData();

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-read on every resume, so coming back from PhoneLoginActivity or any other screen
		// shows the current login layout.
		isLoggedIn = User.isLogin(mContext);

		refreshLoginState();

		// The flag is cleared before the rebuild so it fires once; a new ParentCategoryAdapter
		// over parentList replaces the old one and the list jumps back to its first row.
		if (needRefresh) {
			needRefresh = false;
			parentAdapter = null;
			parentAdapter = new ParentCategoryAdapter(mContext, parentList,
					scaleX, heightScale);
			listView.setAdapter(parentAdapter);
			listView.setSelection(0);
		}

	}
}
