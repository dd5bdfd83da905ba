/*
 * Phone number entry for registering or binding a number, with the country code fixed at +86. The
 * bind_phone extra picks the title and is passed on to the verify dialog. Tapping next resets
 * Constant.isdowload and a cached level value, strips whitespace, then checks the number is
 * present and matches the pattern before showing a confirmation dialog. Confirming calls
 * submitPhone, which hands the number to PhoneVerifyDialog and finishes this activity.
 */
package com.renlavex.raz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.Constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileNumberLoginActivity extends BaseActivity implements View.OnClickListener{

	Context context;
	private String phoneNumber;
	private EditText phoneInput;
	private Button nextButton;
	private ImageView backButton;
	private TextView titleText;
	private boolean isBindPhone = false;
	Dialog dialog;
	
	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_number_login);
		initData();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Backing out while logged out clears the card screen's wait for login, the same as on the email login
			// screen.
			if (!User.isLogin(context))
				AppState2.waitingForLogin = false;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initData() {
		context = this;
		// The launching intent must carry extras. A missing "bind_phone" key reads as false,
		// meaning registration.
		isBindPhone = getIntent().getExtras().getBoolean("bind_phone");
	}
	// Inserts a space between groups of four digits, counted from the right
	private String formatPhone(String str) {
		// The string is reversed so groups are counted from the right, and len stays at the
		// original length. For "13812345678", spaces go in at 4 and 9 of the reversed string,
		// giving "138 1234 5678".
		StringBuilder sb = new StringBuilder(str);
		sb.reverse();
		int len = sb.length();
		for (int i = 4; i < len; i += 5)
			sb.insert(i, ' ');
		sb.reverse();
		return sb.toString();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	private void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.touch_layout);
		titleText = (TextView)findViewById(R.id.title_text);
		phoneInput = (EditText)findViewById(R.id.input_mobile_number);
		nextButton = (Button)findViewById(R.id.next_button);
		backButton = (ImageView)findViewById(R.id.home_button);
	
		if (isBindPhone) 
			titleText.setText(getString(R.string.bind_phone_text2));
		else 
			titleText.setText(getString(R.string.registered_mobile_number_text));
		
		VideoBiz ls = new VideoBiz();
		ls.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, (width / 1280f), (height / 720f),0, 0,1.0f);
		
		nextButton.setText("下一步");
		
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (m.isActive())
						m.hideSoftInputFromWindow(MobileNumberLoginActivity.this.getCurrentFocus().getWindowToken(), 0);
				}
				return true;
			}
		});
	}
	
	/**
	 * The leading "+" is removed, so "+86" reaches the dialog as "86". An empty number is reported
	 * before the pattern check runs.
	 */
	private void validatePhone(String phone, String countryCode) {
		if (countryCode.startsWith("+"))
			countryCode = countryCode.substring(1);
		
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请填写手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!isValidPhone(phone)) {
			Toast.makeText(context, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		showConfirmDialog(phone, countryCode);
	}
	
	final void submitPhone() {
		// Reads the field again instead of using the validated value, removing all whitespace.
		String phone = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
		String countryCode = "+86";
		
		if (countryCode.startsWith("+"))
			countryCode = countryCode.substring(1);
		
		// Builds the display string, for example "+86 138 1234 5678".
		String showPhone = "+" + countryCode + " " + formatPhone(phone);
		
		PhoneVerifyDialog dialog = new PhoneVerifyDialog();
		dialog.setPhoneInfo(phone, countryCode, showPhone, isBindPhone);
		dialog.showForResult(context, null, dialog);
		
		// The activity closes right after handing off to the verify dialog.
		finish();
	}
	
	public void showConfirmDialog(String phone, String countryCode) {
		String showPhone = "+" + countryCode + " " + formatPhone(phone);
		
		// Submit runs submitPhone and then dismisses the dialog. Cancel and a tap outside the
		// dialog only close it.
		final Dialog dialog = new Dialog(context, R.style.customer_dialog);
		View view = View.inflate(context, R.layout.dialog_register_phone_confirm, null);
		dialog.setContentView(view);
		
		TextView phoneText = (TextView) dialog.findViewById(R.id.countrycode_phone);
		phoneText.setText(showPhone);
		
		TextView tipText = (TextView) dialog.findViewById(R.id.dialog_tip);
		tipText.setText(Html.fromHtml(context.getString(R.string.dialog_tip)));
		
		((Button) dialog.findViewById(R.id.submit_button)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submitPhone();
				dialog.dismiss();
			}
		});
		
		((Button) dialog.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
			
		});
		
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	public boolean isValidPhone(String num) {
		// Accepts exactly 11 digits starting with 1, with a second digit of 3, 4, 5, 7 or 8.
		// "13812345678" passes and "12812345678" fails.
		String regex = "^[1][34587][0-9]{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(num);
		
		return m.matches();
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			// These two resets happen before validation, so they take effect even when the number
			// is rejected.
			Constant.isdowload = false;
			new CacheSp().spIslandFirstLevel(context, 0);
			phoneNumber = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
			validatePhone(phoneNumber,"+86");
		} else if (v == backButton) {
			finish();
		}
	}
}
