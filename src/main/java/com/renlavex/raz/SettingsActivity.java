/*
 * Runs a four-page settings screen (learning progress, about, options, account), switched by four
 * bottom tabs, with a Chinese/English switch, a login prompt and an unlock-code entry. onCreate
 * runs initData to read the launch extras, language, scale factors and login state, then initViews
 * to bind the views, lay out the tabs and show page 1. Language-dependent drawable ids and
 * progress rows live in fields that loadProgressData fills, so it must run before any refresh that
 * applies them. Tab clicks keep currentTab (1-based), the layout-table rows given to scaleView and
 * the visible page in step. onResume rereads the login state and baby name, because both can
 * change while the screen is paused.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlavex.raz.adapter.LearningProgressAdapter;
import com.renlavex.raz.base.LearningProgress;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ImageCacheUtil;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.config.SightwordConfig;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState2;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommonFlightChess;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.SettingsLayoutParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the tabs, the language options, the buttons and the
 * baby-name field, and dispatches clicks by comparing the clicked view against those bound fields.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener{

	Context context;
	Handler uiHandler = new UiHandlerCallback(this);
	
	/**
	 * Set in initData to width / 800 and passed to the tab layout helper; for example, a
	 * 1600-pixel-wide screen gives 2.0.
	 */
	private float textScale = 1.0f;
	boolean isEnglish = false;
	
	/** 底部选项卡图片（英文、中文） **/
	private int[] selectedTabIcons = { R.drawable.ch_text_settings,
			R.drawable.ch_pop_cancel, R.drawable.change_clothes_icon, R.drawable.ch_courseinfo1 };
	/**
	 * loadProgressData copies selectedTabIcons into the tabBg fields in English and
	 * unselectedTabIcons in Chinese, so the two arrays are per-language sets rather than on/off
	 * states; index 0 to 3 map to the first to fourth tab.
	 */
	private int[] unselectedTabIcons = { R.drawable.bg_ebook_five_function,
			R.drawable.basic_level_7, R.drawable.bg_gamebox, R.drawable.basic_level_4 };
	
	/** 应该选中的选项卡Index */
	private int currentTab = 1;

	
	// 学习进度数据（包含学习成绩和EP数据）
	private List<LearningProgress> progressItems;
	/**
	 * Replaced with a new adapter on every refreshProgressList call; the backing list object stays
	 * the same.
	 */
	private LearningProgressAdapter progressAdapter;
	
	private RelativeLayout progressPage, aboutPage, optionsPage, accountPage, headerLayout;
	private ListView progressList;
	private ImageView aboutImageOne, aboutImageTwo, avatarImage, backButton;
	private ImageButton firstTab, secondTab, thirdTab, fourthTab;
	private TextView progressTitle, aboutTitle, chineseOption, englishOption;
	private TextView babyNameView, progressLabel, accountTitle, emailLabel;
	private TextView headerNameLabel, soundLabel, volumeLabel, versionLabel;
	private XButton exitButton, bindPhoneButton, loginButton, resetButton;
	private LinearLayout loginLayout, optionsLayout;
	private RelativeLayout  logoutLayout;
	private ScrollView accountScroll, aboutScroll;
	
	/**
	 * Drawable ids chosen per language by loadProgressData. tabBg* are the backgrounds of tabs
	 * that are not current, and each current tab gets a fixed drawable in refreshOptions and
	 * onClick.
	 */
	private int tabBgFirst, tabBgSecond, tabBgThird, tabBgFourth,
			imageOneRes, imageTwoRes, avatarRes, loginBgRes,
			exitBgRes, resetBgRes, bindBgRes;

	/**
	 * Gates loadAboutImages on the second-tab click. setLanguage sets it back to true so the about
	 * images are decoded again with the new language's ids.
	 */
	private boolean needsAvatarLoad = true;
	boolean isLoggedIn = false;

	/** 启动时传入的页面索引 **/
	private int startIndex = 0;
	
	private VideoBiz layoutHelper;
	/**
	 * Ratios of the screen size to a 1920x1080 design. For example, a width of 960 gives scaleX
	 * 0.5. scaleFactor stays 1 and marginX/marginY stay 0 in this code.
	 */
	private float scaleX = 1, scaleY = 1,
			scaleFactor = 1;
	private int marginX = 0, marginY = 0;
	private String babyName;

	private void initData() {

		// getExtras() returns null when the launching Intent has no extras, which would throw
		// here. A bundle without an "index" key yields 0, which skips the forced login prompt in
		// initViews.
		startIndex = (Integer)(getIntent().getExtras().getInt("index"));
		isEnglish = BaseCommon.getIsEg(context);
		
		// isTable later selects the tablet text sizes and layout parameters in initViews and
		// setTextType.
		isTable = isTablet(context);
		layoutHelper = new VideoBiz();
		scaleX = width / 1920f;
		scaleY = height / 1080f;
		textScale = width / 800f;

		// Must exist before loadProgressData, which clears and refills this same list.
		progressItems = new ArrayList<LearningProgress>(); 
		isLoggedIn = User.isLogin(context);
		loadProgressData();
	}

	/**显示对应页面*
	 * @param index 页索引*/
	private void showPage(int index) {

		// Index 1 to 4 shows progress, about, options or account and hides the other three. Any
		// other value leaves every page as it was.
		if (index == 1) {
			setPageVisibility(
			/** 学习进度页面 **/
			View.VISIBLE,
			/** 关于页面 **/
			View.GONE,
			/** 设置页面 **/
			View.GONE,
			/** 我的VIP页面 **/
			View.GONE);

		} else if (index == 2) {

			setPageVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);

		} else if (index == 3) {

			setPageVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);

		} else if (index == 4) {

			setPageVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE);
		}

	}

	/** 设置界面语言（中、英）背景 */
	private void setLanguageBackgrounds(int ch, int en) {

		chineseOption.setBackgroundResource(ch);
		englishOption.setBackgroundResource(en);
	}

	private void setTabIcons(int one, int two, int three, int four) {

		firstTab.setBackgroundResource(one);
		secondTab.setBackgroundResource(two);
		thirdTab.setBackgroundResource(three);
		fourthTab.setBackgroundResource(four);

	}

	/** 对控件进行适配 */
	private void scaleView(View v, int index) {
		// Positions v from row index of SightwordConfig.settingsLayout, using the screen scales
		// computed in initData.
		layoutHelper.setViewPosition(v, index, SightwordConfig.settingsLayout, scaleX, scaleY, marginX, marginY,
				scaleFactor);
	}

	/**
	 * 切换界面语言
	 * @param eg 是否英文
	 */
	private void setLanguage(boolean eg) {

		// Steps are ordered: persist the choice, set the global Constant.languageType, refresh the
		// hint and backgrounds, and reload the data before refreshOptions so the buttons and tabs
		// get the new language's drawable ids.
		needsAvatarLoad = true;
		
		BaseCommon.spIsEg(context, eg, true);
		if (eg) {
			Constant.languageType = Constant.LANGUAGE_ENGLISH;
		} else {
			Constant.languageType = Constant.LANGUAGE_CHINESE;
		}
		isEnglish = eg;
        refreshLanguageUi();
		loadProgressData();
		refreshOptions();
		refreshProgressList();
	}
	
	/** 按当前语言加载资源和学习进度数据 */
	private void loadProgressData() {
		
		// Clearing first keeps repeated language switches from appending duplicate rows.
		// Afterwards the list holds the learning-score rows followed by the EP rows.
		progressItems.clear();
		
		List<LearningProgress> first;
		List<LearningProgress> second;

		if (isEnglish) {

			tabBgFirst = selectedTabIcons[0];
			tabBgSecond = selectedTabIcons[1];
			tabBgThird = selectedTabIcons[2];
			tabBgFourth = selectedTabIcons[3];

			avatarRes = R.drawable.check_sel;
			imageOneRes = R.drawable.ch_pop_download;
			imageTwoRes = R.drawable.ch_progress;
			
			loginBgRes = R.drawable.ch_sign_up;
			exitBgRes = R.drawable.ch_specialremind;
			resetBgRes = R.drawable.check_box_bg;
			bindBgRes = R.drawable.ch_courseinfo2;
			
			first = new LearningProgress().egLearningProgressContent();
			second = new LearningProgress().egEpProgressContent();

		} else {

			tabBgFirst = unselectedTabIcons[0];
			tabBgSecond = unselectedTabIcons[1];
			tabBgThird = unselectedTabIcons[2];
			tabBgFourth = unselectedTabIcons[3];
			
			avatarRes = R.drawable.bg_green_button3;
			imageOneRes = R.drawable.basic_level_8;
			imageTwoRes = R.drawable.basic_level_9;
			
			loginBgRes = R.drawable.basic_quiz_3;
			exitBgRes = R.drawable.basic_quiz_4;
			resetBgRes = R.drawable.bg_green;
			bindBgRes = R.drawable.basic_level_5;
			
			first = new LearningProgress().chLearningProgressContent();
			second = new LearningProgress().chEpProgressContent();

		}
		progressItems.addAll(first);
		progressItems.addAll(second);
	}

	/**
	 * 点击底部选项卡
	 * @param index 选中选项卡索引
	 **/
	private void selectTab(int index) {
		
		// Every tab is first placed at its even row (2, 4, 6, 8). The chosen tab is then moved to
		// the odd row just before it; for example, index 2 puts thirdTab at row 5. An index
		// outside 0 to 3 leaves all four tabs at their even rows.
		scaleView(firstTab, 2);
		scaleView(secondTab, 4);
		scaleView(thirdTab, 6);
		scaleView(fourthTab, 8);
		
		if (index == 0) {
			scaleView(firstTab, 1);
		} else if (index == 1) {
			scaleView(secondTab, 3);
		} else if (index == 2) {
			scaleView(thirdTab, 5);
		} else if (index == 3) {
			scaleView(fourthTab, 7);
		}
	}

	private void setPageVisibility(int learnProgress, int aboutPage, int settings, int myVIP){
		
		progressPage.setVisibility(learnProgress);
		this.aboutPage.setVisibility(aboutPage);
		optionsPage.setVisibility(settings);
		accountPage.setVisibility(myVIP);
	}
	
	/** 初始化视图 */
	private void initViews() {
		
		// Views inside each page are looked up within that page's container rather than the whole
		// window.
		backButton = (ImageView) findViewById(R.id.settings_back);
		firstTab = (ImageButton) findViewById(R.id.page_tab_one);
		secondTab = (ImageButton) findViewById(R.id.page_tab_two);
		thirdTab = (ImageButton) findViewById(R.id.page_tab_three);
		fourthTab = (ImageButton) findViewById(R.id.page_tab_four);

		headerLayout = (RelativeLayout) findViewById(R.id.menu_top);
		progressPage = (RelativeLayout) findViewById(R.id.xxjd_ly);
		aboutPage = (RelativeLayout) findViewById(R.id.gywm_ly);
		optionsPage = (RelativeLayout) findViewById(R.id.sz_ly);
		accountPage = (RelativeLayout) findViewById(R.id.vip_ly);

		headerNameLabel = (TextView) progressPage.findViewById(R.id.xxjd_top_text);
		progressTitle = (TextView) progressPage.findViewById(R.id.xxjd_tv);
		progressList = (ListView) progressPage.findViewById(R.id.xxjd_listview);

		aboutTitle = (TextView) aboutPage.findViewById(R.id.gywm_tv);
		aboutImageOne = (ImageView) aboutPage.findViewById(R.id.gywm_centre_iv);
		aboutImageTwo = (ImageView) aboutPage.findViewById(R.id.gywm_centre_iv2);
		aboutScroll = (ScrollView)aboutPage.findViewById(R.id.gywm_sv);
		
		chineseOption = (TextView) optionsPage.findViewById(R.id.chinese_set_tv);
		englishOption = (TextView) optionsPage.findViewById(R.id.english_set_tv);
		babyNameView = (TextView) optionsPage.findViewById(R.id.baby_name_tv);
		soundLabel = (TextView) optionsPage.findViewById(R.id.sound_set_tv);
		volumeLabel = (TextView) optionsPage.findViewById(R.id.sw_text);
		versionLabel = (TextView) optionsPage.findViewById(R.id.banben_tv);
		progressLabel = (TextView) optionsPage.findViewById(R.id.jdcx_set_tv);
		optionsLayout = (LinearLayout)optionsPage.findViewById(R.id.setting_scrollview);
		
		accountTitle = (TextView)accountPage.findViewById(R.id.vip_tv);
		avatarImage = (ImageView) accountPage.findViewById(R.id.vip_head_pic);
		logoutLayout = (RelativeLayout) accountPage.findViewById(R.id.account_logout_info);
		loginLayout = (LinearLayout) accountPage.findViewById(R.id.account_login_info);
		emailLabel = (TextView) accountPage.findViewById(R.id.email_tv);
		exitButton = (XButton) accountPage.findViewById(R.id.login_out_btn);
		bindPhoneButton = (XButton)accountPage.findViewById(R.id.bind_phone_btn);
		loginButton = (XButton)accountPage.findViewById(R.id.next_btn);
		resetButton = (XButton)accountPage.findViewById(R.id.reset_ky_btn);
		accountScroll = (ScrollView) accountPage.findViewById(R.id.vip_sv);

		// The unlock fields are declared further down the class but must be bound here, before
		// refreshLanguageUi sets the input's hint.
		unlockButton = (XButton)accountPage.findViewById(R.id.btn_unlock);
		unlockCodeInput = (EditText)accountPage.findViewById(R.id.et_unlock);
		unlockLayout = (RelativeLayout)accountPage.findViewById(R.id.rl_unlock);

		emailLabel.getPaint().setFakeBoldText(true);
		// The reset button stays hidden; its click handler only sets needsRefresh.
		resetButton.setVisibility(View.GONE);
		
		refreshLanguageUi();
		
		// layoutTabs ends with refreshOptions, which reads every view bound above and the drawable
		// ids set in initData. That is why onCreate runs initData before initViews.
		layoutTabs();
		refreshProgressList();
		
		backButton.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		fourthTab.setOnClickListener(this);
		chineseOption.setOnClickListener(this);
		englishOption.setOnClickListener(this);
		babyNameView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		bindPhoneButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		
		unlockButton.setOnClickListener(this);
		
		if (isTable) {
			aboutScroll.setLayoutParams(new SettingsLayoutParameters().layoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, R.id.bottom, 25));
			optionsLayout.setLayoutParams(new SettingsLayoutParameters().layoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, R.id.bottom_two, 25));
			accountScroll.setLayoutParams(new SettingsLayoutParameters().layoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, R.id.about_version_code, 25));
		}
		
		// The back button uses its own layout table on a 1280x720 basis, unlike the other views,
		// which use the 1920x1080 scales.
		layoutHelper.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, width / 1280f, height / 720f, 0, 0, 1);
		scaleView(headerLayout, 0);
		
		// Places the first tab at its selected row, matching currentTab's starting value of 1.
		selectTab(0);
		
		
		// A nonzero launch index with no logged-in user plays a clip, switches to the account page
		// and opens the login-choice dialog on top of it.
		if (startIndex != 0 && !isLoggedIn) {
			MediaCommonFlightChess.playLocationMp3(context, 2131034191);
			selectLockTab();
			showLoginDialog();
		}
		
		if (isTable) {
			
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50);
			llp.addRule(RelativeLayout.BELOW, R.id.layout_email);
			llp.leftMargin = 20;
			llp.rightMargin = 20;
			llp.topMargin = 15;
			// On tablets the unlock row is placed below the email layout with fixed margins, and
			// the input is then laid out to the left of the unlock button.
			unlockLayout.setLayoutParams(llp);

			RelativeLayout.LayoutParams llp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			llp1.addRule(RelativeLayout.LEFT_OF, R.id.btn_unlock);
			llp1.addRule(RelativeLayout.CENTER_VERTICAL);
			llp1.leftMargin = 10;
			llp1.rightMargin = 10;
			unlockCodeInput.setLayoutParams(llp1);
			unlockCodeInput.setPadding(20, 0, 0, 0);
			unlockCodeInput.setTextSize(20);
			
			soundLabel.setTextSize(22);
			volumeLabel.setTextSize(22);
			
			chineseOption.setTextSize(20);
			englishOption.setTextSize(20);
			
			babyNameView.setTextSize(20);
			emailLabel.setTextSize(25);
		}

	}
	/** 显示我的页面邮箱，和退出按钮 */
	final void refreshLoginState() {
		// Logged in shows the email/logout block and fills it in. Logged out shows only the login
		// block.
		if (isLoggedIn) {
			logoutLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			
			refreshAccountInfo();

		} else {
			logoutLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
	}
	/** 更新我的页面邮箱，手机*/
	private void refreshAccountInfo() {
		
		// Both values are read from the stored user each time, so the labels follow changes made
		// on other screens.
		String email = new User(context).getEmail();
		String phone =new User(context).getPhone();
		// The bind-phone button appears only when no phone number is stored.
		if(phone != null && !phone.equals("")){
			bindPhoneButton.setVisibility(View.GONE);
        }else{
        	bindPhoneButton.setVisibility(View.VISIBLE);
        }
		// A stored phone number takes priority and is shown masked by phoneStar instead of the
		// email. With neither value stored, the label starts with just the two spaces and the
		// language's suffix.
		if(!StringBiz.isEmpty(phone))
			email = new CommonUtil().phoneStar(phone);
		else if(StringBiz.isEmpty(email)){
			email="";
		}
		if (isEnglish) {
			emailLabel.setText(email + "  "
					+ getString(R.color.cmbkb_status_text));
		} else {
			emailLabel.setText(email + "  "
					+ getString(R.color.cmbkb_transparent));
		}
	}
	
	/** 刷新选项 */
	private void refreshOptions(){
		
		// Reapplies the language-dependent titles, avatar, button backgrounds, tab icons, labels
		// and login block. It reads the drawable fields, so loadProgressData must have run first.
		refreshAboutTexts();
		Bitmap b = new ImageCacheUtil().recodeResPic(context, avatarRes);
		if (b != null && !b.equals("")) {
			try {
				avatarImage.setImageBitmap(b);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loginButton.setBackgroundResource(loginBgRes);
		exitButton.setBackgroundResource(exitBgRes);
		resetButton.setBackgroundResource(resetBgRes);
		bindPhoneButton.setBackgroundResource(bindBgRes);
		
		// Only the tab named by currentTab gets its fixed highlighted drawable; the other three
		// take the language's tabBg ids.
		if (currentTab == 1) {
			setTabIcons(R.drawable.leaf_2, tabBgSecond, tabBgThird, tabBgFourth);

		} else if (currentTab == 2) {
			setTabIcons(tabBgFirst, R.drawable.bt_skip_1_en, tabBgThird, tabBgFourth);
			
		} else if (currentTab == 3) {
			setTabIcons(tabBgFirst, tabBgSecond, R.drawable.level_aa, tabBgFourth);

		} else if (currentTab == 4) {
			setTabIcons(tabBgFirst, tabBgSecond, tabBgThird, R.drawable.account_select);

		}
		if(isEnglish){
			chineseOption.setText("CH");
			englishOption.setText("EN");
			soundLabel.setText(getString(R.color.cmbkb_result_view).toString());
			volumeLabel.setText(getString(R.color.cmbkb_sbc_header_view).toString());
			versionLabel.setText(getString(R.color.cmbkb_sbc_snippet_text).toString());
		}else{
			chineseOption.setText("中文");
			englishOption.setText("英语");
			soundLabel.setText(getString(R.color.cmbkb_result_text).toString());
			volumeLabel.setText(getString(R.color.cmbkb_sbc_header_text).toString());
			versionLabel.setText(getString(R.color.cmbkb_sbc_page_number_text).toString());
		}
		refreshLoginState();
	}
	
	/** 刷新各页标题文字 */
	private void refreshAboutTexts() {
		
		if (isEnglish) {
			progressTitle.setText(getString(R.color.cmbkb_dark_red));
			aboutTitle.setText(getString(R.color.cmbkb_product_even_row));
			progressLabel.setText(getString(R.color.cmbkb_orange_line));
			accountTitle.setText(getString(R.color.cmbkb_font_gray));
		}else {
			progressTitle.setText(getString(R.color.cmbkb_blue));
			aboutTitle.setText(getString(R.color.cmbkb_product_odd_row));
			progressLabel.setText(getString(R.color.cmbkb_light_gray));
			accountTitle.setText(getString(R.color.cmbkb_font_red));
		}
		// Every title is drawn with fake bold at 30 on tablets and 18 otherwise.
		setTextType(progressTitle);
		setTextType(aboutTitle);
		setTextType(progressLabel);
		setTextType(accountTitle);
	}
	
	/** 加载关于页图片。 */
	private void loadAboutImages() {
		
		// Each image is decoded from its resource id. A null bitmap skips setImageBitmap and
		// leaves the ImageView's previous image.
		Bitmap b = new ImageCacheUtil().recodeResPic(context, imageOneRes);
		if (b != null && !b.equals("")) {
    		try {
                aboutImageOne.setImageBitmap(b);
            } catch (Exception e) {
    			e.printStackTrace();
            }
		}
		
		Bitmap c = new ImageCacheUtil().recodeResPic(context, imageTwoRes);
		if (c != null && !c.equals("")) {
    		try{
    			aboutImageTwo.setImageBitmap(c);
    		} catch (Exception e){
    			e.printStackTrace();
    		}
		}
	}

	/** 对底部选项卡进行布局。*/
	private void layoutTabs() {
		
			
		// The tabs form a chain: each is placed relative to the one before it, and the first is
		// placed relative to R.id.iv_effect, so the order of the four ids matters.
		firstTab.setLayoutParams(SettingsLayoutParameters.getLeftParams(height, textScale, density, firstTab, R.id.iv_effect));
		secondTab.setLayoutParams(SettingsLayoutParameters.getLeftParams(height, textScale, density, secondTab, R.id.page_tab_one));
		thirdTab.setLayoutParams(SettingsLayoutParameters.getLeftParams(height, textScale, density, thirdTab, R.id.page_tab_two));
		fourthTab.setLayoutParams(SettingsLayoutParameters.getLeftParams(height, textScale, density, fourthTab, R.id.page_tab_three));
		
		firstTab.setBackgroundResource(R.drawable.leaf_2);
		setTabIcons(R.drawable.leaf_2, tabBgSecond, tabBgThird, tabBgFourth);
		
		// Starts on the progress page; refreshOptions then highlights tab 1 because currentTab
		// still holds its initial value.
		showPage(1);
        refreshOptions(); 
	}

	/** 显示退出对话框. */
	private void showExitDialog() {
		
		// The Chinese texts are defaults that are overwritten only when the English UI is active.
		String title = "退出";
		String content = "您确定要退出吗？";
		String confirm = "确定";
		String cancel = "取消";
		if(isEnglish){
			title = "Drop out";
			content = "Are you sure you quit?";
			confirm = "Confirm";
			cancel = "Cancel";
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(context)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(title)
						.setMessage(content)
						// 点击“确认”后的操作
						.setPositiveButton(confirm,
								new ExitConfirmListener(this))
						.setNegativeButton(cancel,
								new ExitCancelListener(this));
		
		dialog.show();
	}

	private void setTextType(TextView textView){
		
		// Fake bold is applied through the paint rather than a typeface, and the size replaces any
		// size set earlier.
		textView.getPaint().setFakeBoldText(true);
		if(isTable){
			textView.setTextSize(30);
		}else{
			textView.setTextSize(18);
		}
	}
	
	  /** 刷新界面语言 */
	  private void refreshLanguageUi() {
	    // The backgrounds of the two language options swap, so the one currently in use shows
	    // level_a_new.
	    if (isEnglish) {
	    	unlockCodeInput.setHint("Enter the unlock code");
	      setLanguageBackgrounds(R.drawable.level_a_new, R.drawable.level_a);
	    } else {
	    	unlockCodeInput.setHint("解锁码输入");
	      setLanguageBackgrounds(R.drawable.level_a, R.drawable.level_a_new);
	    }
	  }
	  /** 刷新学习进度列表*/
	  final void refreshProgressList() {
	    // Rebuilding the adapter over progressItems makes the list show rows reloaded after a
	    // language switch.
	    progressAdapter = new LearningProgressAdapter(context, progressItems);
	    progressList.setAdapter(progressAdapter);
	  }
	
	  /** 登录方式选择对话框*/
	  private void showLoginDialog() {
	    // The custom layout is set on the dialog's window after show(), and its two options are
	    // then looked up from that window and given their listeners.
	    AlertDialog dialog = new AlertDialog.Builder(context).create();
	    dialog.setCancelable(false);
	    dialog.show();
	    Window window = dialog.getWindow();
	    window.setContentView(R.layout.america_level4_2);
	    TextView tvQuickLogin = (TextView)window.findViewById(R.id.tv_login);
	    TextView tvNormalLogin = (TextView)window.findViewById(R.id.tv_register);
	    tvQuickLogin.setText("手机一键登录(新用户)");
	    tvNormalLogin.setText("邮箱登录(老用户)");
	    tvQuickLogin.setOnClickListener(new LoginChoiceListener(this, dialog));
	    tvNormalLogin.setOnClickListener(new EmailLoginListener(this, dialog));
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setOnKeyListener(new LoginDialogKeyListener(this));
	  }

	/**
	 * 选择锁定页
	 */
	private void selectLockTab() {
		// Shared by the fourth-tab click and the forced login at startup: it moves the tab layout,
		// marks tab 4 current, highlights it and shows the account page.
		selectTab(3);
		currentTab = 4;
		setTabIcons(tabBgFirst, tabBgSecond, tabBgThird,
				R.drawable.account_select);
		showPage(4);
	}
	/** 解锁界面元素 */
	EditText unlockCodeInput;
	private XButton unlockButton;
	private RelativeLayout unlockLayout;
	/** 输入解锁码并进行解锁*
	 * @param unlockCode 输入的解锁码*/
	public void unlockWithCode(String unlockCode){
		
		// The unlock request runs as an UnlockTask on a new background thread, so this call
		// returns at once without a result.
		Thread thread = new Thread(new UnlockTask(SettingsActivity.this, unlockCode));
		thread.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set and context assigned before initData and initViews, since
		// both use context and find views in this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_big);
		context = this;
		initData();
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the hardware back key clears the card screen's wait for login for a logged-out user. The
			// on-screen back button just finishes.
			if(!User.isLogin(context))
				AppState2.waitingForLogin = false;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("------ onRestart() ---------");
	}

	@Override
	protected void onResume() {
	
		super.onResume();
		// Rereading the login state here lets a login finished on another screen update the
		// account block when this screen returns.
		isLoggedIn = User.isLogin(context);
		refreshLoginState();
	      babyName = new BaseCommon().getBabyInfo(context)[0].toString();
	      // An empty stored name falls back to a default in the current UI language, which is then
	      // shown in both the options page and the header.
	      if (babyName == null || babyName.equals("")) {
	        if (isEnglish) {
	          babyName = "my baby";
	        } else {
	          babyName = "我的宝宝";
	        }
	      }
	    babyNameView.setText(babyName);
	    headerNameLabel.setText(babyName);
		// needsRefresh is set by the login and reset clicks, so the progress list is rebuilt once
		// on the next resume.
		if (needsRefresh) {
			needsRefresh = false;
			refreshProgressList();
		}
		// With finishOnLogin set and a user now logged in, the screen closes instead of refreshing
		// the account info, and the flag is cleared first.
		if (finishOnLogin && isLoggedIn) {
			finishOnLogin = false;
			finish();
		} else {
			refreshAccountInfo();
		}
	}

	boolean finishOnLogin = false;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result that carries data updates both name labels from its "baby_name" extra;
		// requestCode and resultCode are not checked.
		if (data != null) {
			String name = data.getExtras().getString("baby_name");
			babyNameView.setText(name);
			headerNameLabel.setText(name);
		}
	}

	private boolean needsRefresh = false;
	@Override
	public void onClick(View v) {
		if (v == backButton) {

			finish();
			
		} else if (v == firstTab) {

			selectTab(0);
			currentTab = 1;
			setTabIcons(R.drawable.leaf_2, tabBgSecond,
					tabBgThird, tabBgFourth);
			showPage(1);

		} else if (v == secondTab) {

			selectTab(1);
			currentTab = 2;
			setTabIcons(tabBgFirst,
					R.drawable.bt_skip_1_en, tabBgThird,
					tabBgFourth);
			showPage(2);
			// About-page images are decoded only on the first visit after creation or after each
			// language switch.
			if (needsAvatarLoad) {
				needsAvatarLoad = false;
				loadAboutImages();
			}

		} else if (v == thirdTab) {

			selectTab(2);
			currentTab = 3;
			setTabIcons(tabBgFirst, tabBgSecond,
					R.drawable.level_aa, tabBgFourth);
			showPage(3);

		} else if (v == fourthTab) {

			selectLockTab();

		} else if (v == chineseOption) {

			setLanguage(false);
		} else if (v == englishOption) {

			setLanguage(true);
		} else if (v == babyNameView) {

			Intent i = new Intent(context, BabyInfoActivity.class);
			i.putExtra("is_show_close", true);
			startActivityForResult(i, 0);
		} else if (v == exitButton) {
			showExitDialog();
		} else if (v == bindPhoneButton){
			startActivity(new Intent(context, MobileNumberLoginActivity.class).putExtra("bind_phone", true));
		} else if (v == loginButton) {

			// Flags the next onResume to rebuild the progress list once the login flow returns.
			needsRefresh = true;
			showLoginDialog();
		} else if (v == resetButton) {

			needsRefresh = true;
		}else if(v == unlockButton){
			//解锁

			if(isLoggedIn){
				
				// The login check above uses isLoggedIn as cached at the last onResume. Trimming
				// makes a whitespace-only code count as empty, which shows a toast instead of
				// starting the unlock.
				String code = unlockCodeInput.getText().toString().trim();
				if(code == null || code.equals("")){
					
					String tips = "请填写解锁码";
					if(isEnglish)tips = "Please fill out the unlock code";
					new MyToast().showTextToast(context, tips);
					return;
				}
				unlockWithCode(code);
				
			}else{
				
				String tips = "请先登录";
				if(isEnglish)tips = "Please login";
				new MyToast().showTextToast(context, tips);
			} 
		}
	}
}
