/*
 * Lets the user view and edit a child's nickname, birthday and gender, loaded from BaseCommon when
 * the screen opens. The "is_show_close" extra, held in showClose, picks between two modes: with
 * it, the back button and key close the screen and a logged-in save uploads in the background;
 * without it, the screen cannot be backed out of, and saving logs the age and creates the profile.
 * Birthdays come from a date wheel shown in a popup, and gender toggles between 0 and 1 with
 * matching button images.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.Baby;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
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
import java.util.Date;

public class BabyInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set in onCreate to this activity; onClick casts it back to Activity for ScreenSizeHelper.
	 */
	Context context;
	// 处理后台保存任务发回的结果
	Handler handler = new BabyInfoHandler(this);
	
	public EditText nicknameEdit,birthdayEdit;
	//以下是编辑部分
	private RelativeLayout all;
	private ImageView back;
	private ImageView save;
	private TextView titleText;
	private boolean isEnglish = false;
	private boolean showClose = true;
	private DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private String nickname,birthday;
	/**
	 * 0 selects the male button and 1 the female one; it is sent as a string to BabyCreateTask and
	 * stored as is by saveLocally.
	 */
	int gender = 0;
	private boolean wheelMode = true;
	/**
	 * False when the stored birthday fails IsDateFormat; initViews then shows today's date or
	 * nothing instead.
	 */
	private boolean dateValid = true;
	private TextView nickName,Birthday,genderText;
	private RelativeLayout gen;
	private XButton maleButton,femaleButton;
	// 以下是日期选择控件
	private View pickView;
	private Button cancelButton, confirmButton;
	private DatePickerWheel datePicker;
	private String currentDate;
	private PopupWindow mPopupWindow;
	private VideoBiz videoBiz;
	/**
	 * Ratios of the inherited width and height to a 1920×1080 layout, e.g. width 960 gives scaleX
	 * 0.5; placeView passes them to VideoBiz.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	private int paddingX = 0;
	private int paddingY = 0;
	private float paddingDimen = 1;
	/**
	 * Captured once in onCreate; saveBabyInfo asks User.isLogin again before choosing how to save.
	 */
	private boolean isLogin = false;
	private void initViews() {
		all = (RelativeLayout) findViewById(R.id.all);
		gen = (RelativeLayout) findViewById(R.id.gen);
		back = (ImageView) findViewById(R.id.back);
		save = (ImageView) findViewById(R.id.save);
		nicknameEdit = (EditText)findViewById(R.id.nickname_edit);
		birthdayEdit = (EditText)findViewById(R.id.birthday_edit);
		birthdayEdit.clearFocus();
		titleText = (TextView) findViewById(R.id.title_text);
		nickName = (TextView)findViewById(R.id.nickle_name);
		Birthday = (TextView)findViewById(R.id.birthday_date);
		genderText = (TextView) findViewById(R.id.gender);
		maleButton = (XButton) findViewById(R.id.male);
		femaleButton = (XButton) findViewById(R.id.female);
		// Tablet layouts reposition the gender row and back button from ViewLayoutTables.rectSetM
		// using the scale factors.
		if (isTable) {
			placeView(gen, 0);
			placeView(back, 1);
		}
		if(isEnglish){
			titleText.setText("Child Profile");
			nickName.setText("Name");
			Birthday.setText("Birthday");
			genderText.setText("Gender");
			save.setImageResource(R.drawable.pop_save_eg);
			
		}else{
			titleText.setText("宝宝信息");
			nickName.setText("昵称");
			Birthday.setText("生日");
			genderText.setText("性别");
			save.setImageResource(R.drawable.pop_save_ch);
			
		}
		if (gender==0) {
			if (isEnglish) {
				maleButton.setBackgroundResource(R.drawable.eg_pop_boy_select);
				femaleButton.setBackgroundResource(R.drawable.eg_pop_girl_unselect);
			}else{
				maleButton.setBackgroundResource(R.drawable.pop_boy_select);
				femaleButton.setBackgroundResource(R.drawable.pop_girl_unselect);
			}
		} else {
			if (isEnglish) {
				maleButton.setBackgroundResource(R.drawable.eg_pop_boy_unselect);
				femaleButton.setBackgroundResource(R.drawable.eg_pop_girl_select);
			} else {
				maleButton.setBackgroundResource(R.drawable.pop_boy_unselect);
				femaleButton.setBackgroundResource(R.drawable.pop_girl_select);
			}
		}
		
		nicknameEdit.setText(nickname);
		// An invalid stored birthday is replaced by today's date in close mode and left blank
		// otherwise.
		if (dateValid) {
			birthdayEdit.setText(birthday);
		}else {
			if (showClose) {
				DateUtil dateUtil = new DateUtil();
				String date = dateUtil.getCurrentDate();
				birthdayEdit.setText(date);
			}else {
				birthdayEdit.setText("");
			}
		}
		// pickView must already be inflated by initPopupWindow, which is why onCreate calls that
		// first.
		cancelButton = (Button) pickView.findViewById(R.id.btn_Cancel);
		confirmButton = (Button) pickView.findViewById(R.id.btn_Confirm);
		TextView title = (TextView) pickView.findViewById(R.id.title_text);
		if (isEnglish) {
			title.setText("Please select baby birthday");
			cancelButton.setText("CANCEL");
			confirmButton.setText("OK");
		}else {
			title.setText("请选择宝宝生日");
			cancelButton.setText("取消");
			confirmButton.setText("确定");
		}
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		if (showClose) {
			back.setVisibility(View.VISIBLE);
		}else {
			back.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
		save.setOnClickListener(this);
		// Equals !showClose || !isLogin: only a user logged in at open in close mode gets a
		// read-only birthday and gender, since those clicks are never wired.
		if (!showClose || (showClose && !isLogin)) {
			birthdayEdit.setOnClickListener(this);
			maleButton.setOnClickListener(this);
			femaleButton.setOnClickListener(this);
		}
		all.setOnTouchListener(new HideKeyboardTouchListener(this));
	}
	private void placeView(View v, int position) {
		videoBiz.setViewPosition(v, position, ViewLayoutTables.rectSetM, scaleX, scaleY, paddingX, paddingY, paddingDimen);
	}
	/**
	 * 保存宝宝信息
	 */
	private void saveBabyInfo() {
		// Accepts 3 to 7 characters: "abc" (3) passes, while "ab" (2) and "abcdefgh" (8) fail with
		// a toast.
		nickname = nicknameEdit.getText().toString();
			if (nickname!=null&&!nickname.equals("")) {
				if (nickname.length()>2&&nickname.length()<8) {
					birthday = birthdayEdit.getText().toString();
					// In non-close mode the age in months is logged, and a visitor token is
					// requested if the user was not logged in when the screen opened.
					if (!showClose) {
						int babyAgeOfMonth = Baby.getBabyAgeOfMonth(context, birthday);
						EventTracker.logPlaceholderC1(context, babyAgeOfMonth + "");
					}
					if (!showClose && !isLogin) {
						AccessToken at = new AccessToken();
						at.visitorToken(context);
					}
					// Logged-in users save to the server on a worker thread: close mode uploads
					// changes and the other mode creates the profile; without network nothing is
					// saved and only a toast shows. Logged-out users save locally.
					if (User.isLogin(context)) {
						boolean hasInternetConnection = new MyToast().hasInternetConnection(context);
						if (hasInternetConnection) {
							if (showClose) {
								uploadBabyInfo();
							}else{
                            	BabyCreateTask task = new BabyCreateTask(BabyInfoActivity.this, nickname, gender+"", birthday);	
                            	new Thread(task).start();}
							
						}else{
							if (isEnglish) {
								new MyToast().showTextToast(context, "Network anomalies, check whether the network connection");
							}else {
								new MyToast().showTextToast(context, "网络异常，请检查网络是否连接");
							}
						}
					} else {
						saveLocally();
					}
					
				}else{
					if (isEnglish) {
						new MyToast().showTextToast(context, "Baby nickname must be greater than two words oh");
					}else {
						new MyToast().showTextToast(context, "宝宝昵称必须大于2个字小于8个字哦");
					}
				}
			}else {
				if (isEnglish) {
					new MyToast().showTextToast(context, "Nickname can not be empty");
				}else {
					new MyToast().showTextToast(context, "昵称不能为空哦");
				}
			}
	}
	/**
	 * Writes the three values through spBabyInfo, then finishes, so the screen closes even in the
	 * mode where back is blocked.
	 */
	final void saveLocally() {
		new BaseCommon().spBabyInfo(context, nickname, birthday, gender);
		if (isEnglish) {
			new MyToast().showTextToast(context, "Successfully saved");
		}else {
			new MyToast().showTextToast(context, "保存成功");
		}
		finish();
	}
	private void uploadBabyInfo() {
        new Thread(new BabyInfoUploadTask(this)).start();		
	}

	/**
	 * 初始化日期选择控件
	 */
	private void initPopupWindow() {
		pickView = getLayoutInflater().inflate(R.layout.timepicker, null);
		// The third argument makes the popup focusable, so it takes key and touch input while
		// shown.
		mPopupWindow = new PopupWindow(pickView,
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
		ColorDrawable dw = new ColorDrawable(0xff444444);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.update();
	}
	@Override
	public void onClick(View v) {
		if (v==back) {
			finish();
		}else if (v==save) {
			saveBabyInfo();
		}else if (v==maleButton) {
			if (gender!=0) {
				gender = 0;
				if (isEnglish) {
					maleButton.setBackgroundResource(R.drawable.eg_pop_boy_select);
					femaleButton.setBackgroundResource(R.drawable.eg_pop_girl_unselect);
				}else{
					maleButton.setBackgroundResource(R.drawable.pop_boy_select);
					femaleButton.setBackgroundResource(R.drawable.pop_girl_unselect);
				}
			}
		}else if (v==femaleButton) {
			if (gender!=1) {
				gender = 1;
				if (isEnglish) {
					maleButton.setBackgroundResource(R.drawable.eg_pop_boy_unselect);
					femaleButton.setBackgroundResource(R.drawable.eg_pop_girl_select);
				}else{
					maleButton.setBackgroundResource(R.drawable.pop_boy_unselect);
					femaleButton.setBackgroundResource(R.drawable.pop_girl_select);
				}
			}
		}else if (v==birthdayEdit) {
			// A new wheel is built on every tap; confirmButton reads it, so it can only be used
			// after the popup has been opened this way.
			ScreenSizeHelper screenSizeHelper = new ScreenSizeHelper(
					(Activity) context);
			datePicker = new DatePickerWheel(pickView, wheelMode);
			datePicker.screenHeight = screenSizeHelper.getHeight();
			Calendar calendar = Calendar.getInstance();
			// The wheel starts at today unless currentDate passes isDate and parses; the 0-based
			// Calendar.MONTH is passed unchanged.
			if (DateStringUtil.isDate(currentDate, "yyyy-MM-dd hh:ss")) {
				Date date;
				try {
					date = format.parse(currentDate);
					calendar.setTime(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DATE);
			if (wheelMode) {
				datePicker.initDateTimePicker(year, month, day, 0, 0);
			}else{
				datePicker.initDatePicker(year, month, day);	
			}
			// The same tap toggles the popup: it closes if open, otherwise it shows at the bottom
			// of the screen.
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}else{
				mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		}else if (v==cancelButton) {
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		}else if (v==confirmButton) {
			String getTime = datePicker.getTime();
			System.out.println("birthday :" + getTime);
			birthdayEdit.setText(getTime);
			mPopupWindow.dismiss();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = BabyInfoActivity.this;
		isTable = isTablet(context);
		if (isTable) {
			setContentView(R.layout.table_baby_info);
		} else {
			setContentView(R.layout.baby_info);
		}
		videoBiz = new VideoBiz();
		isLogin = User.isLogin(context);
		isEnglish = BaseCommon.getIsEg(this);
		scaleX = width / 1920f;
		scaleY = height / 1080f;
		// babyInfo is read as nickname, birthday and an Integer gender; these are set here before
		// initViews uses them.
		Object[] babyInfo = new BaseCommon().getBabyInfo(context);
		nickname = babyInfo[0].toString();
		birthday = babyInfo[1].toString();
		gender = (Integer)babyInfo[2];
		dateValid = new BaseCommon().IsDateFormat(birthday);
		Bundle bundle = getIntent().getExtras();
		showClose = bundle.getBoolean("is_show_close");
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based, hence +1; parts are not zero-padded, so month index 2 and day
		// 5 give year-3-5.
		currentDate = (now.get(Calendar.YEAR) + "-") + (now.get(Calendar.MONTH) + 1) +  "-" + (now.get(Calendar.DAY_OF_MONTH));
		initPopupWindow();
		initViews();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In non-close mode the back key returns false without calling super, so the default back
		// handling does not run and the screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (showClose) {
				finish();
				return true;
			}else {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
