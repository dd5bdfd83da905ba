/*
 * Runs phone-number login with an SMS code. The send-code button leads through validation to a
 * confirm dialog. The login button leads through validation and a network check to a
 * PhoneAccessTokenRunnable on a new thread. Further steps (user info, medals, cache refresh,
 * tourist data upload) are package-visible methods that start runnables given this activity.
 * onLoginSuccess marks a relogin, starts profile, level and medal sync, posts LoginState(true) and
 * closes the screen. Registration runs through BabyNewInfoActivity with request code 0, after
 * which onActivityResult and onResume upload tourist data and queue the first-login medal.
 */
package com.renlavex.raz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.base.GameStarLoad;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.CommonUploadLevelBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.LoginState;
import com.renlavex.raz.sync.LevelSync;
import com.renlavex.raz.sync.SyncManager;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyToast;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneLoginActivity extends ProgressLailaiBaseActivity implements
		OnClickListener {
	/**
	 * Created in the field initializer and bound to this activity.
	 */
	Handler handler = new PhoneLoginHandler(this);
	private RelativeLayout rootLayout;
	private ImageView closeButton;

	private EditText phoneEdit, codeEdit;
	private Button loginButton;
	private ImageView  backgroundImage, headerImage;
	private VideoBiz videoBiz;
	String phoneNumber;
	String verifyCode;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1.0f;
	/**
	 * Must run before initViews, which needs videoBiz and the scale factors; isGiftEnter becomes
	 * true only when the "isGiftEnter" extra is true.
	 */
	private void initData() {
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		isRegister = false;
		Bundle extras = getIntent().getExtras();
		isGiftEnter = false;
		if (extras != null) {
			isGiftEnter = extras.getBoolean("isGiftEnter");
		}
	}

	/**
	 * Index i selects a row of LevelPositions.positions, scaled by the screen factors with zero
	 * offsets and scale 1.
	 */
	private void positionView(View v, int i) {
		videoBiz.setViewPosition(v, i, LevelPositions.positions, scaleX, scaleY,
				offsetX, offsetY, scale);
	}
	
	private void initViews() {
		closeButton = (ImageView) findViewById(R.id.loginCloseButton);
		new VideoBiz().setViewPositionNoSuoxiao(closeButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		CommonBitmap.changeDrawable(mContext, rootLayout,
				R.drawable.level_02);
		setTopView(getString(R.string.lai_phone_number_login_title));
		backgroundImage = (ImageView) findViewById(R.id.curtainLogoImageView);
		headerImage = (ImageView) findViewById(R.id.v2_header_image);
		helpImage = (ImageView) findViewById(R.id.v2_phone_help_image);
		phoneEdit = (EditText) findViewById(R.id.v2_phone_email_edit);
		codeEdit = (EditText) findViewById(R.id.v2_phone_password_edit);
		sendCodeButton = (Button) findViewById(R.id.v2_phone_send_code_button);
		loginButton = (Button) findViewById(R.id.v2_phone_login_button);
		CommonBitmap.changeDrawableSetImage(mContext, backgroundImage, R.drawable.xxx_phone_module);
		positionView(backgroundImage, 0);
		positionView(headerImage, 1);
		positionView(phoneEdit, 2);
		positionView(codeEdit, 3);
		positionView(sendCodeButton, 4);
		positionView(loginButton, 5);
		positionView(helpImage, 6);

		sendCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Gates the confirmation dialog in getSecurityCode and starts out true.
	 */
	boolean canSendCode = true;

	/**
	 * When offline it shows a toast and stops; when online it starts SecurityCodeRunnable on a new
	 * thread.
	 */
	final void checkNetwork() {
		if (!new MyToast().hasInternetConnection(mContext)) {
			new MyToast().showTextToast(mContext, "网络异常，请检查网络");
			return;
		}
		new Thread(new SecurityCodeRunnable(this)).start();	
	}

	final void loadCountryCodes() {
		new Thread(new CountdownRunnable(this)).start();
	}

	private void getSecurityCode() {
		// Removes every whitespace character, so "138 0013 8000" becomes "13800138000" before
		// isMobileNum checks it.
		phoneNumber = phoneEdit.getText().toString().trim()
				.replaceAll("\\s*", "");
		if (TextUtils.isEmpty(phoneNumber)) {
			new MyToast().showTextToast(mContext, "请填写手机号码");
		} else if (!new BaseCommon().isMobileNum(phoneNumber)) {
			new MyToast().showTextToast(mContext, "请填写正确的手机号码");
		} else {
			// The country code is fixed at "86" here.
			if (canSendCode)
				showCountryCodeDialog(phoneNumber, "86");
		}
	}

	/**
	 * onClick has already shown the progress view, so each failed check hides it again; only a
	 * fully valid form stores verifyCode and continues to requestLogin.
	 */
	private void submitLogin() {
		phoneNumber = phoneEdit.getText().toString().trim()
				.replaceAll("\\s*", "");
		String codeString1 = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			new MyToast().showTextToast(mContext, "请填写手机号码");
			rlDefineProgress.setVisibility(View.GONE);
		} else if (!new BaseCommon().isMobileNum(phoneNumber)) {
			new MyToast().showTextToast(mContext, "请填写正确的手机号码");
			rlDefineProgress.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(codeString1)) {
			new MyToast().showTextToast(mContext, "请填验证码");
			rlDefineProgress.setVisibility(View.GONE);
		} else {
			verifyCode = codeString1;
			EventTracker.logSmsCode(mContext, "Submit");
			requestLogin();
		}
	}

	final void requestLogin() {
		// When offline the progress view is hidden as well; otherwise it stays up while
		// PhoneAccessTokenRunnable runs on a new thread.
		if (!new MyToast().hasInternetConnection(mContext)) {
			new MyToast().showTextToast(mContext, "网络异常，请检查网络是否连接");
			rlDefineProgress.setVisibility(View.GONE);
			return;
		}
		new Thread(new PhoneAccessTokenRunnable(this)).start();
	}	
	
	boolean isRegister = false;
	boolean returnedFromRegister = false;
	final void goToRegister() {
		MobclickAgent.onEvent(mContext, "register");
	    Intent intent = new Intent(mContext, BabyNewInfoActivity.class);
	    intent.putExtra("is_show_close", false);
	    // Request code 0 is the one onActivityResult matches to set returnedFromRegister and
	    // showMedal.
	    startActivityForResult(intent, 0);
	 }	 
	final void getUserInfo() {
		new Thread(new UserInfoRunnable(this)).start();
	}
	final void uploadTouristData(){
		new Thread(new LocalDataLoadRunnable(this)).start();
	}

	final void reportTalkingDataEvent() {
		// isRegister chooses which TalkingData call receives the phone number; initData resets it
		// to false.
		if (isRegister) {
			TalkingDataAppCpa.onRegister(phoneNumber);
		} else {
			TalkingDataAppCpa.onLogin(phoneNumber);
		}
	}

	final void downloadMedals(){
		new Thread(new BabyListRunnable(this)).start();
		
	}

	boolean isGiftEnter = false;
	final void refreshCache() {
				new Thread(new PhoneRegisterRunnable(this)).start();
	}

	final void onLoginSuccess() {
		new GameStarLoad().gameStarLoad(mContext);
		new CacheSp().spSetReLoginStatus(mContext, true);
		Constant.isUpdate = true;
		Constant.isChange = true;
		
		SyncManager manager = new SyncManager(0,0);
		manager.syncProfile(mContext);
		CommonUploadLevelBiz.uploadBasicLevel(mContext);
		CommonUploadLevelBiz.uploadCountryLevel(mContext);
		new LevelSync(true).fetchLevel(mContext);		
		new MyToast().showTextToast(mContext, "登录成功");
		EventBus.getDefault().post(new LoginState(true));
		System.out.println("---------denglu------");
		MedalManager.fetchMedals(mContext, false);
		// The array must have at least two entries: the share medal id first, then the pay medal
		// id.
		String[] ids = new CacheSp().spGetTouristMedal(mContext);
		String share_id = ids[0];
		String pay_id = ids[1];
		List<String> list = new ArrayList<String>();
		if (!StringBiz.isEmpty(share_id))
			list.add(share_id);
		if (!StringBiz.isEmpty(pay_id))
			list.add(pay_id);
		// "10001" is always added, so the list is never empty. For example, share id "a" with an
		// empty pay id gives medalIds ["a","10001"] and status ["1","1"].
		list.add("10001");
		if (list != null && list.size() > 0) {
			// The stored tourist medals are cleared before the collected ids are synced.
			new CacheSp().clearSpData(mContext, "tourist_medal");
			int length = list.size();
			String[] medalIds = new String[length];
			String[] status = new String[length];
			for (int i = 0; i < length; i++) {
				medalIds[i] = list.get(i);
				status[i] = "1";
			}
			String uploadId = StringBiz.spliceJson(medalIds, status);
			System.out.println("-----游客-----uploadId----------:" + uploadId);
			MedalManager.syncMedal(mContext, uploadId, false, false);
		} 
		// showMedal is true only after returning from registration and is cleared here, so the
		// first-login medal screen opens once.
		if (showMedal) {
			showMedal = false;
			String[] mManIds = { "first_login" };
			MedalManager.unlockState[0][1] = 1;
			startActivity(new Intent().setClass(mContext, GetMedalActivity.class).putExtra("medal_id", mManIds));
		}

		// The screen closes even when the medal activity has just been started.
		finish();
	}

	public void showCountryCodeDialog(String phone1, String countrycodeString) {
		// For example, a number shows as "+86 " followed by the splitPhoneNum form of the digits.
		String phone = "+" + countrycodeString + " "
				+ new BaseCommon().splitPhoneNum(phone1);
		final Dialog mdialog = new Dialog(mContext, R.style.add_download_style);
		View codeinputVIew = View.inflate(mContext, R.layout.phone_alert_dialog, null);
		mdialog.setContentView(codeinputVIew);
		TextView phoneTV = (TextView) mdialog.findViewById(R.id.alert_phone_number);
		phoneTV.setText(phone);
		TextView messageTV = (TextView) mdialog.findViewById(R.id.email_preparing_tv2);
		messageTV.setText(Html.fromHtml(mContext.getString(R.string.the_number_is_correct2)));
		Button okButton = (Button) mdialog.findViewById(R.id.phone_sure_bu);
		okButton.setOnClickListener(new SendCodeConfirmListener(this, mdialog));
		Button cancelButton = (Button) mdialog.findViewById(R.id.phone_cancel_bu);
		cancelButton.setOnClickListener(new DismissDialogListener(this, mdialog));

		// Confirm goes to SendCodeConfirmListener and cancel to DismissDialogListener, both
		// holding the dialog; a touch outside also cancels it.
		mdialog.setCanceledOnTouchOutside(true);
		mdialog.show();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 from goToRegister is handled; the result code and data are not
		// checked.
		switch (requestCode) {
		case 0:
			returnedFromRegister = true;
			showMedal = true;
			break;
		default:
			break;
		}
	}
	private boolean showMedal = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_phone_layout);
		initData();
		initViews();
	} 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back calls ActivityBiz.threadTouristToken before closing, which the close button
			// does not.
			ActivityBiz.threadTouristToken(mContext);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Android delivers onActivityResult before onResume, so after registration the tourist
		// data upload starts once and the flag is cleared.
		if (returnedFromRegister) {
			returnedFromRegister = false;
			uploadTouristData();
		}
	}
	int countdownSeconds = 60;
	@Override
	public void onClick(View v) {
		if (v == sendCodeButton) {
			if (isGiftEnter) {
				EventTracker.logRegistrationGift(mContext, "ClickCode");
			}
			getSecurityCode();
		} else if (v == loginButton) {
			// The progress view appears before validation; submitLogin hides it again if a check
			// fails.
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			if (isGiftEnter) {
				EventTracker.logRegistrationGift(mContext, "ClickSubmit");
			}
			submitLogin();						
		} else if (v == closeButton) {
			finish();
		}
	}
	
	Button sendCodeButton;
	private ImageView helpImage;

	
	
}
