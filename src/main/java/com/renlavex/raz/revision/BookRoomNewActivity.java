/*
 * Shows a book room screen with eight level buttons, a book list and the user's remaining review
 * count with its expiry date. The first four buttons map to download types 0 to 3. When BaseCommon
 * reports that a download is needed, it starts only on an enabled, connected Wi-Fi link, and a
 * later successful DownloadState event opens the matching library through openLibraryByType.
 * Otherwise the library opens at once. The last four buttons open EbookHuibenLibraryActivity for
 * levels 1 to 4, but only if profile holds that level's chapter with a positive number; with no
 * profile, level data is loaded first. getProfile starts a ProfileThread on every resume, and the
 * review labels come from values cached in CacheSp.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_ep.LibraryActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.BookList;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.ebook_africa.activity.LibraryAfricaActivity;
import com.renlavex.raz.ebook_b.activity.LibraryLevelBActivity;
import com.renlavex.raz.ebook_c.activity.LibraryLevelCActivity;
import com.renlavex.raz.ebook_huiben.activity.EbookHuibenLibraryActivity;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRoomNewActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private ImageView backButton;
	private ImageView titleImage;
	private ImageView sideImage1;
	private ImageView sideImage2;
	private TextView reviewCountText;
	private TextView validUntilText;
	/**
	 * While this is null, checkLevelAccess loads level data instead of opening a book.
	 */
	BookList profile = null;
	/**
	 * This indexes levelNames for the library extra; no method in this class changes it from 0.
	 */
	private int selectedLevel = 0;
	private ListView bookListView;
	public int playingIndex = -1;
	public boolean isFirstLoad = true;
	/**
	 * This names the library to open after a download: 0 to 3 each pick a class in
	 * openLibraryByType, and -1 opens nothing.
	 */
	private int downloadType = -1;
	private ImageView hintImage;
	private ClickImageView recordButton;
	private ClickImageView levelButton1;
	private ClickImageView levelButton2;
	private ClickImageView levelButton3;
	private ClickImageView levelButton4;
	private ClickImageView levelButton5;
	private ClickImageView levelButton6;
	private ClickImageView levelButton7;
	private ClickImageView levelButton8;
	private String[] levelNames;
	public MediaPlayer player;
	Handler handler = new BookRoomHandler(this);

	/*****************************初始化模块*****************************************************/

	private void initData() {
		context = this;
		scaleX = (float) width / 1280.0F;
		scaleY = (float) height / 720.0F;
		videoBiz = new VideoBiz();
		levelNames = new String[] { "aa", "a", "b", "c", "d", "e", "f","more"};
		Tools.createFiles(ConstantEbook.filePath);
		Tools.createFiles(ConstantEbook.filePath2);
		// The list request runs only when a connection is present; offline, nothing is fetched
		// here.
		if(new MyToast().hasInternetConnection(context)){
			getHuibenList();
		}
		// context is this activity, so this registration matches the unregister in onDestroy.
		EventBus.getDefault().register(context);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		// The back button uses the non-shrinking call with rectSetUpperZ; the other views go
		// through positionView with rectSetAiUpper.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		titleImage = (ImageView) findViewById(R.id.titleImage);
		sideImage1 = (ImageView) findViewById(R.id.sideImage1);
		sideImage2 = (ImageView) findViewById(R.id.sideImage2);
		reviewCountText = (TextView) findViewById(R.id.reviewCountText);
		validUntilText = (TextView) findViewById(R.id.validUntilText);
		levelButton1 = (ClickImageView) findViewById(R.id.levelButton1);
		levelButton2 = (ClickImageView) findViewById(R.id.levelButton2);
		levelButton3 = (ClickImageView) findViewById(R.id.levelButton3);
		levelButton4 = (ClickImageView) findViewById(R.id.levelButton4);
		levelButton5 = (ClickImageView) findViewById(R.id.levelButton5);
		levelButton6 = (ClickImageView) findViewById(R.id.levelButton6);
		levelButton7 = (ClickImageView) findViewById(R.id.levelButton7);
		levelButton8 = (ClickImageView) findViewById(R.id.levelButton8);
		hintImage = (ImageView) findViewById(R.id.shouImage);
		recordButton = (ClickImageView) findViewById(R.id.recordButton);
		bookListView = (ListView) findViewById(R.id.bookListView);

		positionView(titleImage, 0);
		positionView(levelButton1, 1);
		positionView(levelButton2, 2);
		positionView(levelButton3, 3);
		positionView(levelButton4, 4);
		positionView(levelButton5, 5);
		positionView(levelButton6, 6);
		positionView(levelButton7, 7);
		positionView(levelButton8, 8);
		positionView(sideImage1, 9);
		positionView(sideImage2, 10);
		positionView(bookListView, 18);
		positionView(hintImage, 19);
		positionView(recordButton, 20);

		backButton.setOnClickListener(this);
		levelButton1.setOnClickListener(this);
		levelButton2.setOnClickListener(this);
		levelButton3.setOnClickListener(this);
		levelButton4.setOnClickListener(this);
		levelButton5.setOnClickListener(this);
		levelButton6.setOnClickListener(this);
		levelButton7.setOnClickListener(this);
		levelButton8.setOnClickListener(this);
		recordButton.setOnClickListener(this);
	}
	
	/**
	 * LoadLevelTask receives the tapped level as its type.
	 */
	private void loadLevelData(final int type) {
		new LoadLevelTask(this,type).execute();
	}
	
	private void positionView(View view, int index){
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetAiUpper, scaleX, scaleY,0,0,1);
	}
	
	/**
	 * Any negative count blanks both labels; otherwise StringBiz builds the styled count text from
	 * the prefix, the number, 次, two colors and two sizes.
	 */
	private void showReviewInfo(int currentReview,String date){
		if(currentReview>-1){
			reviewCountText.setText(StringBiz.commentsTimesString(context, (String) "剩余点评次数：", String
					.valueOf(currentReview), "次", getResources()
					.getColor(R.color.comment_times_color), getResources()
					.getColor(R.color.bg_color_fekcd3), 8,
					13));
			validUntilText.setText("有效期至：" + date);
		}else{
			reviewCountText.setText("");
			validUntilText.setText("");
		}
	}
	
	/**************************下载检测模块*********************************************************/

	
	private void checkLevelAccess(final int level){
		// Clearing this first means a download event that arrives after this tap opens no library.
		downloadType = -1;
		if(profile==null){
			if(new MyToast().hasInternetConnection(context)){
				loadLevelData(level);
			}else{
				new MyToast().showTextToast(context, getString(R.string.is_loading_failure));
			}
		}else{
			openLevelBook(level);
		}
	}
	
	/**
	 * Any other value, including -1, starts nothing.
	 */
	private void openLibraryByType(){
		if(downloadType==0){
			gotoLibrary(LibraryActivity.class);
			
		}else if(downloadType==1){
			gotoLibrary(LibraryAfricaActivity.class);
			
		}else if(downloadType==2){

			gotoLibrary(LibraryLevelBActivity.class);
			
		}else if(downloadType==3){

			gotoLibrary(LibraryLevelCActivity.class);
		}
	}
	
	/***************************影响对外的接口*****************************************************/
	
	private void gotoLibrary(Class<?> cls){
		// With selectedLevel at 0, the extra is "aa" for every library type.
		startActivity(new Intent(context,cls).putExtra(
				"level", levelNames[selectedLevel]));		
	}
	
	/**
	 * Levels 1 to 7 map to chapter titles such as "levelthree"; any other level maps to "". The
	 * first chapter with that title and a number above 0 opens the library with the level. A null
	 * profile throws inside the try and is swallowed, so nothing is shown.
	 */
	final void openLevelBook(int level){
		try{
			boolean isEnable = false;
			int sum = profile.chapters.size();
			String lv = level==1?"levelone":(level==2?"leveltwo":(level==3?"levelthree":(level==4?"levelfour":(level==5?"levelfive":(level==6?"levelsix":(level==7?"levelseven":""))))));
			for(int i=0;i<sum;i++){
				if((profile.chapters.get(i).title.equals(lv))&&(profile.chapters.get(i).number>0)){
					isEnable = true;
					startActivity(new Intent().setClass(context, EbookHuibenLibraryActivity.class).putExtra("level",level));
					return;
				}
			}
			if(!isEnable){
				new MyToast().showTextToast(context, "暂未开启，敬请期待");
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * The cache returns the count and the expiry date as strings. A missing date blanks the
	 * labels, while an empty or non-numeric count leaves the labels as they were.
	 */
	final void refreshReviewStatus(){
		if (!User.isLogin(context)) {
			showReviewInfo(-1,"");
		} else {
			String[] strs = new CacheSp().spGetReviewStatus(context);
			String currentReview = strs[0];
			String date = strs[1];
			boolean isInvalid = StringBiz.isEmpty(date);
			if (!isInvalid) {
				if (!StringBiz.isEmpty(currentReview)
						&& StringBiz.isNumeric(currentReview)) {
					int daysBetween = DateUtil.daysBetween(date);
					// Within 0 to 6 days of the date, the dialog shows at most once per value of
					// DateUtil.getSystemTime. The stored value is replaced before the dialog
					// opens, and nothing shows if no value was stored yet.
					if ((daysBetween >= 0) && (daysBetween <= 6)) {
						String oldTime = new CacheSp().spGetBombBox(context);
						if (!StringBiz.isEmpty(oldTime)) {
							if (!oldTime.equals(DateUtil.getSystemTime())) {
								new CacheSp().spSetBombBox(context,
										DateUtil.getSystemTime());
								new DialogBiz().showDefineDialog(context, date,
										currentReview, true, scaleX, scaleY);
							}
						}
					}
					showReviewInfo(Integer.valueOf(currentReview), date);
				}
			} else {
				showReviewInfo(-1,"");
			}
		}

	}
	
	private void handleDownload(boolean isNeed,int level,int type){
		// The type is recorded before branching, so the later DownloadState event knows which
		// library to open.
		downloadType = type;
		if(isNeed){
			WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi has to be enabled and connected.
			if( wm.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1) {
				// Setting the flag to false arms onEventMainThread to open the library once the
				// download reports success.
				com.renlavex.raz.state.DownloadState.setFiveFunction(false);
				BaseCommon.downloadEbookResource(context, type, level);
			}else{
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}
		}else{
			openLibraryByType();
		}	
	}
	/************************网络请求模块*********************************************************/

	private void getHuibenList(){
		new HuibenListTask(this).execute();
	}
	
	private void getProfile(){
		new Thread(new ProfileThread(this)).start();
	}
	

	/**********************监听和事件********************************************************/
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if(v==levelButton1){
			// Each of these buttons passes the same number as isNeedLoad's first argument and as
			// the download type, with level 0.
			handleDownload(BaseCommon.isNeedLoad(0, 0), 0, 0);
		}else if(v==levelButton2){
			handleDownload(BaseCommon.isNeedLoad(1, 0), 0, 1);
		}else if(v==levelButton3){
			handleDownload(BaseCommon.isNeedLoad(2, 0), 0, 2);
		}else if(v==levelButton4){
			handleDownload(BaseCommon.isNeedLoad(3, 0), 0, 3);
		}else if(v==levelButton5){
			// Buttons 5 to 8 lead to levels 1 to 4 through the profile check.
			checkLevelAccess(1);
		}else if(v==levelButton6){
			checkLevelAccess(2);
		}else if(v==levelButton7){
			checkLevelAccess(3);
		}else if(v==levelButton8){
			checkLevelAccess(4);
		}else if(v==recordButton){
			startActivity(new Intent(context,
					MyRecordNewActivity.class).putExtra(
					"is_show_all", true).putExtra(
					"is_once_book", false));
		}
	}

	/*********************生命周期模块*****************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_room_layout_new);
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the register in initData; without it, the bus would keep delivering events
		// to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(com.renlavex.raz.state.DownloadState download) {
		// Only the first successful event after a download starts opens a library, because the
		// flag goes back to true here.
		if (download.getDownloadStatus() == true) {
			if (com.renlavex.raz.state.DownloadState.getFiveFunction() == false) {
				com.renlavex.raz.state.DownloadState.setFiveFunction(true);
				openLibraryByType();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The player is released, not just paused, and playingIndex returns to its starting
			// value of -1.
			if (player != null) {
				player.pause();
				player.release();
				player = null;
			}
			playingIndex = -1;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new ProfileThread starts on every resume, including the first one after onCreate.
		getProfile();
	}
}
