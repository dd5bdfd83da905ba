/*
 * Screen for entering or editing a child's nickname, birthday and gender, which then either go to
 * the server or are stored on the device. onCreate runs initData (screen ratios, stored profile,
 * optional random nickname), builds the date popup, and then runs initViews, which places each
 * control through numbered VideoBiz layout slots and routes clicks to onClick. The is_show_close
 * extra and the login state decide which controls can be edited, what back does, and whether
 * saving syncs, uploads or writes locally. Server work starts on plain threads, with runnables
 * that are handed this activity.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.wheel.DatePickerWheel;
import com.renlavex.raz.wheel.DateStringUtil;
import com.renlavex.raz.wheel.ScreenSizeHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BabyNewInfoActivity extends ProgressLailaiBaseActivity implements
		View.OnClickListener {

	private Button firstIconButton;
	private Button secondIconButton;
	private Button thirdIconButton;
	private Button genderIconButton;
	private Button confirmButton;
	private Button cancelButton;
	private ImageView avatarView;
	private ImageView closeImage;
	private ImageView saveImage;
	private ImageView maleIcon;
	private ImageView femaleIcon;
	private EditText nameEdit;
	private TextView birthdayText;

	private View popupView;
	private DatePickerWheel datePicker;
	private PopupWindow popupWindow;
	/**
	 * Ratios of the real screen to a 1280x720 design, set in initData; offsets and scale keep
	 * these defaults and are passed unchanged to every positionView call.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1.0f;

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Never reassigned here, so the birthday picker always takes the initDateTimePicker path.
	 */
	private boolean cyclicWheel = true;
	private boolean showClose = true;
	private boolean loggedIn = true;
	private boolean validBirthday = true;

	/**
	 * birthDateDefault is today's date without zero padding, built in onCreate (for example
	 * "2024-3-5"); gender 0 pairs with the male icon and 1 with the female icon.
	 */
	String birthDateDefault;
	String nickname;
	String birthday;
	int gender;

	// 按屏幕比例摆放控件
	private VideoBiz videoBiz;
	// 子线程刷新主线程的handler声明
	Handler handler = new BabyInfoHandler2(this);

	// 数据初始化
	private void initData() {

		// For example, a 1920x1080 screen gives scaleX 1.5 and scaleY 1.5; positionView needs
		// these and videoBiz, so this must run before initViews.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();

		loggedIn = User.isLogin(mContext);
		showClose = getIntent().getExtras().getBoolean("is_show_close");
		// The stored profile comes back as an array whose slots are read in order as nickname,
		// birthday and gender.
		Object[] objects = new BaseCommon().getBabyInfo(mContext);
		nickname = objects[0].toString();
		birthday = objects[1].toString();
		gender = (Integer) objects[2];
		// The result decides in initViews whether the stored birthday is shown or replaced.
		validBirthday = new BaseCommon().IsDateFormat(birthday);

		String[] one = new String[] { "可爱的", "勇敢的", "乐观的", "聪明的", "机智的", "善良的",
				"活泼的", "幽默的", "热情的", "谦虚的", "小勇士", "旅行家", "宇航员", "飞行员", "面包师",
				"运动员", "工程师", "小记者", "建筑师", "小记者" };
		String[] two = new String[] { "LaiLai", "Jones", "Sunny", "Berry",
				"Ray", "Bell", "Dana", "Fay", "Gill", "Jamie", "Jan", "Justice",
				"Joyce", "Jess", "Jule", "Chris", "Ricki", "Joe", "Charlie",
				"Edie" };

		// 不显示关闭按钮时随机生成一个昵称
		if (!showClose) {
			// Element 0 of each array indexes the 20-entry arrays, so a nickname combines one
			// adjective or role with one English name.
			int[] i1 = BaseCommon.getList(20);
			int[] i2 = BaseCommon.getList(20);
			nickname = one[i1[0]] + two[i2[0]];
		}
	}

	// 性别选择
	private void selectGender(int position, int value) {
		// Moves the shared gender marker to slot 8 or 9, the same slots initViews uses for the
		// stored gender.
		positionView(genderIconButton, position);
		this.gender = value;
	}

	// 控件位置适配
	private void positionView(View view, int position) {
		videoBiz.setViewPosition(view, position, LevelPositions.babyNewInfo, scaleX,
				scaleY, offsetX, offsetY, scale);
	}

	// 在子线程中提交宝宝信息
	private void uploadBabyInfo(String nickname, String gender, String birthday) {
		// Gender is sent as a decimal string, for example 1 becomes "1".
		new Thread(new BabyNewInfoCreateRunnable(this, nickname, gender,
				birthday)).start();
	}

	// 界面数据绑定
	private void initViews() {

		setTopView(getString(R.string.account_baby));

		firstIconButton = (Button) findViewById(R.id.ib_baby_info_icon1);
		secondIconButton = (Button) findViewById(R.id.ib_baby_info_icon2);
		thirdIconButton = (Button) findViewById(R.id.ib_baby_info_icon3);
		genderIconButton = (Button) findViewById(R.id.ib_baby_info_gender);

		avatarView = (ImageView) findViewById(R.id.iv_baby_info_avatar);
		closeImage = (ImageView) findViewById(R.id.iv_baby_info_close);
		saveImage = (ImageView) findViewById(R.id.iv_baby_info_save);
		maleIcon = (ImageView) findViewById(R.id.iv_baby_info_male);
		femaleIcon = (ImageView) findViewById(R.id.iv_baby_info_female);

		nameEdit = (EditText) findViewById(R.id.et_baby_info_name);
		birthdayText = (TextView) findViewById(R.id.tv_baby_info_birthday);

		// popupView exists only after initPopup, which onCreate calls before this method.
		cancelButton = (Button) popupView.findViewById(R.id.btn_date_cancel);
		confirmButton = (Button) popupView.findViewById(R.id.btn_date_confirm);
		((TextView) popupView.findViewById(R.id.tv_title)).setText("请选择宝宝生日");
		cancelButton.setText("取消");
		confirmButton.setText("确定");
		// 控件位置
		positionView(avatarView, 0);
		positionView(closeImage, 1);
		positionView(saveImage, 2);
		positionView(firstIconButton, 3);
		positionView(secondIconButton, 4);
		positionView(thirdIconButton, 5);
		positionView(nameEdit, 6);
		positionView(birthdayText, 7);
		if (gender == 0) {
			positionView(genderIconButton, 8);
		} else {
			positionView(genderIconButton, 9);
		}
		positionView(maleIcon, 10);
		positionView(femaleIcon, 11);

		// set data
		nameEdit.setText(nickname);
		// Puts the cursor after the prefilled nickname.
		nameEdit.setSelection(nameEdit.getText().length());
		if (validBirthday) {
			birthdayText.setText(birthday);
		} else {
			if (showClose) {
				String _birthday = new DateUtil().getCurrentDate();
				birthdayText.setText(_birthday);
			} else {
				birthdayText.setText("");
			}
		}

		// set event
		closeImage.setOnClickListener(this);
		saveImage.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Birthday and gender get click handlers only when the close button is hidden or the user
		// is not logged in; in other cases those two controls do nothing when tapped, and the
		// close image stays visible.
		if (!showClose || !loggedIn) {
			closeImage.setVisibility(View.GONE);
			birthdayText.setOnClickListener(this);
			maleIcon.setOnClickListener(this);
			femaleIcon.setOnClickListener(this);
		}
	}

	// 判断宝宝信息的规范性
	private void submitBabyInfo() {
		nickname = nameEdit.getText().toString();
		// Every early exit hides the progress overlay that onClick showed before calling this
		// method.
		if (StringBiz.isEmpty(nickname)) {
			new MyToast().showTextToast(mContext, "昵称不能为空哦");
			rlDefineProgress.setVisibility(View.GONE);
			return;
		} else {
			birthday = birthdayText.getText().toString();
			if (StringBiz.isEmpty(birthday)) {
				new MyToast().showTextToast(mContext, "生日不能为空哦");
				rlDefineProgress.setVisibility(View.GONE);
				return;
			} else {
				// A visitor token is requested for a forced, logged-out entry, and the login state
				// is then read again with User.isLogin rather than taken from the cached loggedIn.
				if (!showClose && !loggedIn) {
					AccessToken accessToken = new AccessToken();
					accessToken.visitorToken(mContext);
				}
				if (User.isLogin(mContext)) {
					if (new MyToast().hasInternetConnection(mContext)) {
						// A logged-in user on the closable screen goes through the save runnable,
						// which gets only this activity; other logged-in cases upload the three
						// values explicitly.
						if (showClose) {
							syncBabyInfo();
						} else {
							uploadBabyInfo(nickname, gender + "", birthday);
						}
					} else {
						new MyToast().showTextToast(mContext, "网络异常，请检查网络是否连接");
						rlDefineProgress.setVisibility(View.GONE);
					}
				} else {
					saveLocalBabyInfo();
				}
			}
		}
	}

	// popup初始化
	private void initPopup() {
		popupView = getLayoutInflater().inflate(R.layout.date_time, null);
		// The popup is created once and reused; the date wheel inside it is rebuilt on each
		// birthday tap.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		ColorDrawable dw = new ColorDrawable(0xff444444);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
	}

	// 在子线程中保存宝宝信息
	private void syncBabyInfo() {
		new Thread(new BabyNewInfoSaveRunnable(this)).start();
	}

	// 保存宝宝信息到本地
	final void saveLocalBabyInfo() {
		// Persists the three current fields locally, then hides the progress overlay and closes
		// the screen.
		new BaseCommon().spBabyInfo(mContext, nickname, birthday, gender);
		new MyToast().showTextToast(mContext, "保存成功");
		rlDefineProgress.setVisibility(View.GONE);
		finish();
	}

	// 判断调用
	@Override
	public void onClick(View v) {
		if (v == closeImage) {
			finish();
		} else if (v == saveImage) {
			// The overlay is shown before validation, and submitBabyInfo hides it again on each
			// failure.
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			submitBabyInfo();
		} else if (v == maleIcon) {
			selectGender(8, 0);
		} else if (v == femaleIcon) {
			selectGender(9, 1);
		} else if (v == birthdayText) {
			ScreenSizeHelper screenSizeHelper = new ScreenSizeHelper(
					(Activity) mContext);
			datePicker = new DatePickerWheel(popupView, cyclicWheel);
			datePicker.screenHeight = screenSizeHelper.getHeight();
			// The picker starts from now, and birthDateDefault is parsed only if it passes the
			// isDate check; a ParseException leaves the calendar at now.
			Calendar calendar = Calendar.getInstance();
			if (DateStringUtil.isDate(birthDateDefault, "yyyy-MM-dd hh:ss")) {
				try {
					calendar.setTime(dateFormat.parse(birthDateDefault));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so March reaches the picker as 2.
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			if (cyclicWheel)
				datePicker.initDateTimePicker(year, month, day, 0, 0);
			else
				datePicker.initDatePicker(year, month, day);
			// A second tap on the birthday while the popup is open closes it.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		} else if (v == cancelButton) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		} else if (v == confirmButton) {
			// The confirm button sits inside the popup, which only opens after the birthday branch
			// has created datePicker.
			String time = datePicker.getTime();
			birthdayText.setText(time);
			popupWindow.dismiss();
		}
	}

	// 生命周期的方法们
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.baby_new_info_activity);
		initData();
		Calendar calendar = Calendar.getInstance();
		birthDateDefault = calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH);
		initPopup();
		initViews();
	}

	// 返回键调用
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On a forced entry by a logged-in user, back returns false without finishing; in
			// every other case the screen closes and the key is consumed.
			if (!showClose && loggedIn) {
				return false;
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
