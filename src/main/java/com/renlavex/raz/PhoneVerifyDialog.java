/*
 * Confirms a phone number with a text code. onCreate reads the four extras written by
 * showForResult, fills in the views and sends a code straight away. sendCode starts a 60-second
 * countdown that PhoneVerifyHandler advances with message 0 once per second, and starts
 * PhoneVerifyCodeRunnable. Submit stores the trimmed code in verifyCode and starts
 * PhoneVerifyLoginRunnable, which reads phone, verifyCode and isBindPhone from this activity. That
 * runnable reports as message 2, which either finishes the screen or re-enables submit and shows
 * the error.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlavex.raz.utils.MyToast;

/**
 * 手机号验证页（对话框样式）：打开时向号码发送验证码，填入验证码后用手机号登录，
 * 号码还没有账号时先注册；bind_phone 时把号码绑定到当前账号。
 */
public class PhoneVerifyDialog extends BaseActivity implements View.OnClickListener {

	/**
	 * Read by both worker runnables. It must be set from the extras before sendCode runs.
	 */
	String phone;
	private String countryCode;
	private String showPhone;
	boolean isBindPhone = false;

	private TextView titleText, phoneText;
	EditText codeInput;
	Button resendButton;
	private Button submitButton, cancelButton;

	/** 重新获取验证码前的秒数，为0时可以重新获取 */
	int countdownSeconds = 0;
	/**
	 * Set on submit just before the login thread starts, which reads it.
	 */
	String verifyCode;

	/**
	 * Created during field initialisation on the main thread, so its messages run on the UI
	 * thread.
	 */
	Handler handler = new PhoneVerifyHandler(this);

	/**
	 * 调用方先填好号码信息，再用 showForResult 打开验证页。
	 */
	public void setPhoneInfo(String phone, String countryCode, String showPhone, boolean isBindPhone) {
		this.phone = phone;
		this.countryCode = countryCode;
		this.showPhone = showPhone;
		this.isBindPhone = isBindPhone;
	}

	/**
	 * 打开验证页，号码信息取自 info。intent 为 null 时新建一个。
	 */
	public void showForResult(Context context, Intent intent, PhoneVerifyDialog info) {
		if (intent == null)
			intent = new Intent();
		intent.setClass(context, PhoneVerifyDialog.class);
		intent.putExtra("phone", info.phone);
		intent.putExtra("country_code", info.countryCode);
		intent.putExtra("show_phone", info.showPhone);
		intent.putExtra("bind_phone", info.isBindPhone);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_login_new);
		// Expects the extras written by showForResult. getExtras returns null for an intent that
		// carries none.
		Bundle extras = getIntent().getExtras();
		setPhoneInfo(extras.getString("phone"), extras.getString("country_code"),
				extras.getString("show_phone"), extras.getBoolean("bind_phone"));

		titleText = (TextView) findViewById(R.id.title_text);
		phoneText = (TextView) findViewById(R.id.countrycode_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		resendButton = (Button) findViewById(R.id.btn_code);
		submitButton = (Button) findViewById(R.id.submit_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		titleText.setText(isBindPhone ? getString(R.string.bind_phone_text2) : "填写验证码");
		phoneText.setText(showPhone);
		codeInput.setHint("验证码");
		submitButton.setText(isBindPhone ? "绑定" : "登录");
		cancelButton.setText("取消");

		resendButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		sendCode();
	}

	/** 发送验证码并开始60秒倒计时 */
	final void sendCode() {
		// Without a network connection, no countdown starts and countdownSeconds keeps its value,
		// so resend can be tapped again at once.
		if (!new MyToast().hasInternetConnection(mContext)) {
			new MyToast().showTextToast(mContext, "网络异常，请检查网络");
			return;
		}
		// For example, 60 is shown as "重新获取(60s)". Each message 0, one second apart, lowers the
		// count until it reaches 0 and resend is enabled again.
		countdownSeconds = 60;
		resendButton.setEnabled(false);
		resendButton.setText("重新获取(" + countdownSeconds + "s)");
		handler.sendEmptyMessageDelayed(0, 1000);
		new Thread(new PhoneVerifyCodeRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == resendButton) {
			// Taps during the countdown do nothing, even though the button is also disabled then.
			if (countdownSeconds == 0)
				sendCode();
		} else if (v == submitButton) {
			String code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				new MyToast().showTextToast(mContext, "请填验证码");
				return;
			}
			if (!new MyToast().hasInternetConnection(mContext)) {
				new MyToast().showTextToast(mContext, "网络异常，请检查网络是否连接");
				return;
			}
			verifyCode = code;
			// Disabled so the code cannot be submitted twice at once. Message 2 re-enables it only
			// on failure.
			submitButton.setEnabled(false);
			new Thread(new PhoneVerifyLoginRunnable(this)).start();
		} else if (v == cancelButton) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending countdown tick so it does not touch the views after the screen is
		// gone.
		handler.removeMessages(0);
	}
}
