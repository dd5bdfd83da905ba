/*
 * Collects an email, password and confirmation on a sign-up screen, checks them in order on
 * submit, and when every check passes starts a SignUpIdleTask on a new thread. onCreate picks a
 * tablet or phone layout. initState then reads the language flag and the scale factors that
 * initViews uses to place views. Every prompt and hint switches between English and Chinese by
 * isEnglish. The terms link opens a dialog built in onCreateDialog. The handler and the save and
 * load task helpers are each given this activity.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.PositionData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.MyToast;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rootLayout;
	private ImageView backButton, agreeCheckBox;
	private TextView titleText,termsLink;
	private EditText emailEdit,passwordEdit,confirmPasswordEdit;
	private XButton cancelButton,submitButton;
	
	private VideoBiz videoBiz;
	
	Context context;
	boolean isEnglish = false;
	/**
	 * Starts true, so the checkbox counts as ticked until the first tap; each tap flips it and
	 * swaps the icon to match.
	 */
	private boolean agreed = true;
	
	/**
	 * Single dialog id: onClick passes it to showDialog, and onCreateDialog builds the terms
	 * dialog only for this id.
	 */
	private int dialogId = 0;
	
	int localLevel = 0;
	int islandLevel = 0;
	
	/**
	 * Factors against a 1920x1080 design size, set in initState; in this class the offsets stay 0
	 * and scale stays 1.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1.0f;
	
	Handler handler = new SignUpHandler(this);
	
	private void initState(){
		isEnglish = BaseCommon.getIsEg(context);
		videoBiz = new VideoBiz();
		
		// width and height come from the base class; e.g. a 1280x720 screen gives scaleX =
		// 1280/1920 ≈ 0.667 and scaleY = 720/1080 ≈ 0.667, and the float literal keeps the
		// division from truncating to 0.
		scaleX = width / 1920.0f;
		scaleY = height / 1080.0f;
	}
	
	/**
	 * Places a view from row rowId of the sign-up position table with this screen's factors, so
	 * initState must have created videoBiz first.
	 */
	private void positionView(View view, int rowId){
		videoBiz.setViewPosition(view, rowId,PositionData.signUpLayoutPosition,
				scaleX, scaleY, offsetX, offsetY, scale);
	}
	
	private void initViews(){
		rootLayout = (RelativeLayout)findViewById(R.id.background2);
		backButton = (ImageView)findViewById(R.id.back_icon);
		agreeCheckBox = (ImageView)findViewById(R.id.agree_checkbox);
		titleText = (TextView)findViewById(R.id.title_textview);
		termsLink = (TextView)findViewById(R.id.signup_t_and_c);
		emailEdit = (EditText)findViewById(R.id.sign_up_email_edit);
		passwordEdit = (EditText)findViewById(R.id.sign_up_password_edit);
		confirmPasswordEdit = (EditText)findViewById(R.id.sign_up_confirm_password_edit);
		cancelButton = (XButton)findViewById(R.id.cancel_button);
		submitButton = (XButton)findViewById(R.id.submit_button);
		
		// Runs after every lookup above, because updateTexts writes to these fields.
		updateTexts();
		
		VideoBiz vb = new VideoBiz();
		// The back button uses its own table and a 1280x720 base size rather than the sign-up
		// factors, with no offset and unit scale.
		vb.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, width/1280f, height/720f, 0, 0, 1);
		
		backButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		termsLink.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		// Only the tablet layout is repositioned as a whole, from row 0.
		if (isTable) {
			positionView(rootLayout, 0);
		}
	}
	
	/**
	 * The terms string is parsed as HTML, so markup in the resource is rendered; both branches set
	 * the same six views.
	 */
	private void updateTexts(){
		if (isEnglish) {
			titleText.setText("SIGN UP");
			termsLink.setText(Html.fromHtml(
					getString(R.string.sign_up_terms_of_use_eg)));
			submitButton.setBackgroundResource(R.drawable.submit_selector_eg);
			cancelButton.setBackgroundResource(R.drawable.cancle_selector_eg);
			emailEdit.setHint("Email");
			passwordEdit.setHint("Passward");
			confirmPasswordEdit.setHint("Confirm Passward");
		} else {
			titleText.setText("注 册");
			termsLink.setText(Html.fromHtml(
					getString(R.string.sign_up_terms_of_use)));
			cancelButton.setBackgroundResource(R.drawable.cancle_selector);
			submitButton.setBackgroundResource(R.drawable.submit_selector);
			emailEdit.setHint("邮箱");
			passwordEdit.setHint("密码");
			confirmPasswordEdit.setHint("确认密码");
		}
	}
	
	final void startSignUpThread(){
		Thread mThread = new Thread(
				new SignUpIdleTaskAlt(this));
		mThread.start();
	}
	
	@Override
	public void onClick(View view) {
		// Back and cancel both close the screen without validating anything.
		if (view == backButton || view == cancelButton) {
			this.finish();
		} else if (view == agreeCheckBox) {
			agreed = !agreed;
			if (agreed) {
				agreeCheckBox.setImageResource(R.drawable.agree_icon_checked);
			} else {
				agreeCheckBox.setImageResource(R.drawable.agree_icon_check);
			}
			
		} else if (view == submitButton) {
			String email = emailEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			String cf = confirmPasswordEdit.getText().toString();
		
			// Checks run in this order and stop at the first failure with one toast: empty email,
			// empty password, empty confirmation, mismatch, then terms not accepted. E.g. a filled
			// email and password with a blank confirmation shows only the confirmation message.
			if (email == null || email.equals("")) {
				String msg = "";
				if (isEnglish) {
					msg = "Mail can not be empty";
				} else {
					msg = "邮箱不能为空";
				}
				new MyToast().showTextToast(context, msg);
			} else if (password == null || password.equals("")) {
				String msg = "";
				if (isEnglish) {
					msg = "Password can not be empty";
				} else {
					msg = "密码不能为空";
				}
				new MyToast().showTextToast(context, msg);
			} else if (cf == null || cf.equals("")) {
				String msg = "";
				if (isEnglish) {
					msg = "Confirm password can not be empty";
				} else {
					msg = "确认密码不能为空";
				}
				new MyToast().showTextToast(context, msg);
			} else if (!cf.equals(password)) {
				String msg = "";
				if (isEnglish) {
					msg = "Password and confirm password are not the same";
				} else {
					msg = "密码与确认密码不相同";
				}
				new MyToast().showTextToast(context, msg);
			} else if (!agreed) {
				String msg = "";
				if (isEnglish) {
					msg = "You have not yet agreed to the terms of service users";
				} else {
					msg = "您还未同意用户服务条款";
				}
				new MyToast().showTextToast(context, msg);
			} else {
				// All checks passed; the sign-up work runs off the UI thread.
				Thread thread = new Thread(new SignUpIdleTask(this));
				thread.start();
				
			}
		} else if (view == termsLink) {
			showDialog(dialogId);
		}
	}
	
	final void runAsyncTask() {
		new SaveLevelTask(this).execute();
	}
	
	final void getProfile() {
		new LoadLevelProgressTask(this).execute();
	}
	
	/** ------------------------ OnCreate(Bundle b) ------------------------ */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// isTable is a base-class field; it chooses the layout here and decides whether initViews
		// repositions the root layout.
		boolean isPad = isTablet(context);
		if (isPad) {
			isTable = true;
		} else {
			isTable = false;
		}
		
		if (isTable) {
			setContentView(R.layout.activity_signup_pad);
		} else {
			setContentView(R.layout.activity_signup);
		}
		// initState must come before initViews: it sets isEnglish, videoBiz and the scale factors
		// that updateTexts and positionView read.
		initState();
		initViews();
	}
	
	
	/** ------------------------ Show Dialog ------------------------ */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id falls back to the platform default.
		if (id == dialogId) {
			return new AlertDialog.Builder(this).setTitle(R.string.t_dialog_title).setMessage(
					R.string.t_dialog_body).setPositiveButton(
					R.string.t_dialog_button_close, null).create();
		} 
		return super.onCreateDialog(id);
	}
}
