/*
 * Email and password login screen with English or Chinese labels. onCreate picks a tablet or phone
 * layout, then initScreen reads the language flag and computes scale factors from the screen size,
 * and initViews positions views, fills the labels and wires the listeners. Tapping login checks
 * both fields and the network, then starts LoginThread. onLoginSuccess raises the Constant update
 * flags, runs a sync, reloads the cached account and hands off to checkLoginState, which closes
 * the screen or shows a dialog. Back and the close button finish the activity.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.sync.SyncManager;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.helper.AccountCache;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.PositionData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyToast;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	Context appContext;
	EditText emailInput, passwordInput;
	boolean isEnglish = false;
	
	private RelativeLayout rootLayout;
	private RelativeLayout touchLayout;
	private ImageView closeButton;
	private TextView titleText, resetText;
	private XButton loginButton;
	
	private VideoBiz screenAdapter;
	/**
	 * Scale factors against a 1920x1080 design. A 1280x720 screen gives about 0.667 on each axis.
	 * The offsets and scaleAll are never changed here, so scaleView always passes 0, 0 and 1.
	 */
	private float scaleX = 1, scaleY = 1;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scaleAll = 1;
	
	Handler handler = new LoginHandler(LoginActivity.this);
	
	/**
	 * Needs appContext, which onCreate sets first. `width` and `height` come from BaseActivity.
	 */
	private void initScreen() {
		isEnglish = BaseCommon.getIsEg(appContext);
		screenAdapter = new VideoBiz();
		scaleX = width / 1920f;
		scaleY = height / 1080f;
	}

	private void scaleView(View view, int mode) {
		// Places the view by the signUpLayoutPosition table, using the 1920x1080 factors.
		screenAdapter.setViewPosition(view, mode, PositionData.signUpLayoutPosition, scaleX, scaleY, offsetX, offsetY, scaleAll);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		// isTable also decides in initViews whether rootLayout gets scaled, so it must be set
		// before initViews runs.
		isTable = isTablet(appContext);
		if (isTable)
			setContentView(R.layout.activity_login_tablet_version2);
		else
			setContentView(R.layout.activity_login_version2);
		
		// initScreen has to run before initViews. scaleView needs screenAdapter and the scale
		// factors, and updateTexts needs isEnglish.
		initScreen();
		initViews();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving with Back while still logged out clears the card screen's wait for login. The key is consumed,
		// so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!User.isLogin(appContext))
				AppState2.waitingForLogin = false;
			finish();
			return true;
			
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		touchLayout = (RelativeLayout)findViewById(R.id.touch_layout);
		rootLayout = (RelativeLayout)findViewById(R.id.root_layout);
		titleText = (TextView)findViewById(R.id.title_text);
		resetText = (TextView)findViewById(R.id.reset_text);
		closeButton = (ImageView)findViewById(R.id.home_button);
		emailInput = (EditText)findViewById(R.id.input_email);
		passwordInput = (EditText)findViewById(R.id.input_passward);
		loginButton = (XButton)findViewById(R.id.login_button);
		
		loginButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		resetText.setOnClickListener(this);
		
		VideoBiz ls = new VideoBiz();
		// The close button is sized against a 1280x720 design rather than 1920x1080, using its own
		// VideoBiz.
		ls.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ, (width / 1280f), (height / 720f),0, 0,1.0f);
		
		// setFlags replaces the paint's whole flag set with the underline flag, so the reset link
		// is drawn underlined.
		resetText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		updateTexts();
		
		if (isTable)
			scaleView(rootLayout, 0);
		
		// Tapping the background hides the soft keyboard. Returning true consumes every touch on
		// this layout.
		touchLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					InputMethodManager m = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (m.isActive())
						m.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus()
								.getWindowToken(), 0);
				}
				return true;
			}
		});
	}
	
	private void updateTexts() {
		// In English mode the link reads as register text, in Chinese as reset text. Either way,
		// onClick sends it to getReset.
		if (isEnglish) {
			titleText.setText("LOGIN");
			resetText.setText(getString(R.string.register_text));
			loginButton.setBackgroundResource(R.drawable.english_bg);
			emailInput.setHint("Email");
			passwordInput.setHint("Passward");
		}else {
			titleText.setText("登 录");
			resetText.setText(getString(R.string.reset_text));
			loginButton.setBackgroundResource(R.drawable.cn_bg);
			emailInput.setHint("邮箱");
			passwordInput.setHint("密码");
		}
	}
	
	private void startLogin() {
		// Each accepted tap starts a new worker thread.
		new Thread(new LoginThread(this)).start();
	}
	
	final void startRegister() {
		new Thread(new RegisterThread(this)).start();
	}
	
	/**
	 * The flags are raised and the account cache is cleared and reloaded before checkLoginState
	 * reads the user's phone. This toast always appears in Chinese, and checkLoginState may show a
	 * second one.
	 */
	final void onLoginSuccess() {
		Constant.isUpdate = true;
		Constant.isChange=true;
		EventTracker.logEvent(appContext, "LoginComplete");
		new SyncManager(0,0).syncAll(appContext);
		AccountCache.clear(appContext);
		AccountCache.reload(appContext);
		new CacheSp().spSetReLoginStatus(appContext, true);
		new MyToast().showTextToast(appContext,"登录成功");
		checkLoginState();
		
	}
	
	final void startLogout() {
		new Thread(new LogoutThread(this)).start();
	}
	
	final void getUserInfo() {
		new Thread(new UserInfoThread(this)).start();
	}
	
	final void startSync() {
		new Thread(new SyncThread(this)).start();
	}
	/**
	 * A logged-in user is recognised by a non-empty phone from User. Constant.isChange is set in
	 * this method only on the Chinese branch.
	 */
	private void checkLoginState() {
		String token = new User(appContext).getPhone();
		
		if (token != null && !token.equals("")) {
			if(isEnglish){
				new MyToast().showTextToast(appContext,getString(R.string.login_success_eg2));
			}else{
				Constant.isChange=true;
				new MyToast().showTextToast(appContext,getString(R.string.login_success));
			}
			Constant.isUpdate = true;
			finish();
		} else {
			String version_code = Build.VERSION.RELEASE;
			
			// On Android 5.0.2 the dialog is skipped and the screen just closes
			if (version_code!=null&&!version_code.equals("")) {
				if (version_code.equals("5.0.2")) {
					finish();
				}else {
					showUpdateDialog();
				}
			}else {
				showUpdateDialog();
			}
				
			
		}

	}
	
	/**
	 * The dialog is shown before its window content is replaced with dialog_update. The button
	 * goes to LoginUpdateDialogListener along with this activity and the dialog. Any exception is
	 * printed and swallowed, which leaves the screen open with no dialog.
	 */
	private void showUpdateDialog() {
		try {
			if (appContext!=null) {
				AlertDialog mAlertDialog = new AlertDialog.Builder(appContext).create();
				mAlertDialog.show();
				Window window = mAlertDialog.getWindow();
				window.setContentView(R.layout.dialog_update);
				TextView content = (TextView)window.findViewById(R.id.content);
				content.setText(getString(R.string.dialog_content4));
				Button remark_button = (Button)window.findViewById(R.id.remark_button);
				remark_button.setOnClickListener(new LoginUpdateDialogListener(this, mAlertDialog));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Checks run in order: empty email, empty password, then connectivity. Only then does
		// startLogin run. The text is not trimmed, so an email of two spaces passes.
		if (v == loginButton) {
			String name = emailInput.getText().toString();
			String password = passwordInput.getText().toString();
			
			if (name == null || name.equals("")) {
				if(isEnglish){
					new MyToast().showTextToast(appContext, "Mail can not be empty");
				}else{
					new MyToast().showTextToast(appContext, "邮箱不能为空");
				}
				return;
			}
			if (password == null || password.equals("")) {
				if(isEnglish){
					new MyToast().showTextToast(appContext, "Password can not be empty");
				}else{
					new MyToast().showTextToast(appContext, "密码不能为空");
				}
				return;
			}
			
			if (new MyToast().hasInternetConnection(appContext)) {
				startLogin();
			} else {
				if(isEnglish){
					new MyToast().showTextToast(appContext, "Network anomalies, check whether the network connection");
				}else{
					new MyToast().showTextToast(appContext, "网络异常，请检查网络是否连接");
				}
				return;
			}
		} else if (v == closeButton) {
			finish();
		} else if (v == resetText) {
			// The reset link is handled by User.getReset, which receives the context and the
			// language flag.
			new User(appContext).getReset(appContext,isEnglish,appContext);
		}
	}


}
