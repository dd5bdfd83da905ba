/*
 * Shows a library screen of level tiles, placing each view from layout tables scaled from a
 * 1280×720 design to the screen size. onCreate sets the scale factors and level names, then binds
 * and places every view, picks each tile and badge image from unlockedLevelCount, and starts a
 * product load task. Taps on the first three level tiles go through onLevelChosen, which either
 * offers a resource download after a Wi-Fi check or opens that level's library activity; the other
 * level tiles only show a toast. Back, from the arrow or the hardware key, finishes the activity.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyRecordActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_ep.LibraryActivity;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.ebook_africa.activity.LibraryAfricaActivity;
import com.renlavex.raz.ebook_b.activity.LibraryLevelBActivity;
import com.renlavex.raz.config.PositionConfig;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DownLoaderTaskDialog;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

public class BookRoomActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	/**
	 * Ratios of the screen size to the 1280×720 layout; they stay 1 until initState runs, so
	 * nothing may be placed before it.
	 */
	private float scaleX = 1,scaleY = 1;
		
	private ImageView headerIcon;
	private ImageView backButton;
	private ImageView levelIconAa;
	private ImageView levelIconA;
	private ImageView levelIconB;
	private ImageView levelIconC;
	private ImageView levelIconD;
	private ImageView levelIconE;
	private ImageView levelIconF;
	private ImageView levelIconMore;
	private ImageView levelIconSlot9;
	private ImageView levelIconSlot10;
	private ImageView levelIconSlot11;
	private ImageView levelIconSlot12;
	private ImageView levelIconSlot13;
	private ImageView levelIconSlot14;
	private ImageView levelIconSlot15;
	private ImageView starIconSlot16;
	private ImageView starIconSlot17;
	private ImageView starIconSlot18;
	private ImageView levelIconSlot19;
	private ImageView levelIconSlot20;
	private ImageView levelIconSlot21;
	private ImageView levelIconSlot22;
	private ImageView levelIconSlot23;
	private ImageView recordButton;
	/**
	 * Holds 24 views in table order: 0 header, 1–8 clickable tiles for levelNames[0..7], 9–16
	 * level badges, 17–23 star badges; each index is also its slot in
	 * PositionConfig.LIBRARY_POSITIONS.
	 */
	private ImageView[] levelIcons;
	private String[] levelNames;
	/**
	 * Number of tiles, counted from aa, shown as unlocked; it also moves the badge and star
	 * thresholds in setupLevelIcons.
	 */
	private int unlockedLevelCount = 3;
	private int selectedLevel=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libraryview);
		// initState must run first, because placeIcon reads the scale factors and setupLevelIcons
		// reads levelNames.
		initState();
		bindViews();
		getPaymentProducts();
	}
	
	private void initState() {
		context = this;
		// width and height are inherited from BaseActivity; for example, a 1920 by 1080 screen
		// gives scaleX 1.5 and scaleY 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		levelNames = new String[]{"aa","a","b","c","d","e","f","more"};
	}
	
	private void placeIcon(View view, int position) {
		new VideoBiz().setViewPosition(view, position, PositionConfig.LIBRARY_POSITIONS, scaleX, scaleY, 0, 0, 1);
	}
	
	private void startLevelActivity(Class<?> activityClass) {
		// Every call in onClick passes size 0, so as the code stands this extra is levelNames[0],
		// "aa", for every activity it opens.
		startActivity(new Intent(context, activityClass).putExtra("level", levelNames[selectedLevel]));
	}
	
	private void bindViews() {
		headerIcon = (ImageView) findViewById(R.id.libraryview_level_left_first_iv);
		backButton = (ImageView) findViewById(R.id.libraryview_back_arrow_stitchview);
		levelIconAa = (ImageView) findViewById(R.id.libraryview_level_aa_iv);
		levelIconA = (ImageView) findViewById(R.id.libraryview_level_a_iv);
		levelIconB = (ImageView) findViewById(R.id.libraryview_level_b_iv);
		levelIconC = (ImageView) findViewById(R.id.libraryview_level_c_iv);
		levelIconD = (ImageView) findViewById(R.id.libraryview_level_d_iv);
		levelIconE = (ImageView) findViewById(R.id.libraryview_level_e_iv);
		levelIconF = (ImageView) findViewById(R.id.libraryview_level_f_iv);
		levelIconMore = (ImageView) findViewById(R.id.libraryview_level_more_iv);
		levelIconSlot9 = (ImageView) findViewById(R.id.libraryview_level_left_second_iv);
		levelIconSlot10 = (ImageView) findViewById(R.id.libraryview_level_left_third_iv);
		levelIconSlot11 = (ImageView) findViewById(R.id.libraryview_level_left_fourth_iv);
		levelIconSlot12 = (ImageView) findViewById(R.id.libraryview_level_left_fifth_iv);
		levelIconSlot13 = (ImageView) findViewById(R.id.libraryview_level_right_first_iv);
		levelIconSlot14 = (ImageView) findViewById(R.id.libraryview_level_right_second_iv);
		levelIconSlot15 = (ImageView) findViewById(R.id.libraryview_level_right_third_iv);
		starIconSlot16 = (ImageView) findViewById(R.id.libraryview_level_right_first_star_iv);
		starIconSlot17 = (ImageView) findViewById(R.id.libraryview_level_right_second_star_iv);
		starIconSlot18 = (ImageView) findViewById(R.id.libraryview_level_right_third_star_iv);
		levelIconSlot19 = (ImageView) findViewById(R.id.libraryview_level_left_slot19_iv);
		levelIconSlot20 = (ImageView) findViewById(R.id.libraryview_level_left_slot20_iv);
		levelIconSlot21 = (ImageView) findViewById(R.id.libraryview_level_left_slot21_iv);
		levelIconSlot22 = (ImageView) findViewById(R.id.libraryview_level_left_slot22_iv);
		levelIconSlot23 = (ImageView) findViewById(R.id.libraryview_level_left_slot23_iv);
		recordButton = (ImageView) findViewById(R.id.libraryview_readrecord);
		
		// The back arrow is placed from its own table, slot 0 of ViewLayoutTables.rectSetUpperZ,
		// not from the library table.
		new VideoBiz().setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		
		setupLevelIcons();
		
		// Slot 24 is the next slot after the 24 array slots 0–23 in the same library table.
		placeIcon(recordButton,24);
		backButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
	}
	
	private void setupLevelIcons(){
		levelIcons = new ImageView[24];
		levelIcons[0] = headerIcon;
		levelIcons[1] = levelIconAa;
		levelIcons[2] = levelIconA;
		levelIcons[3] = levelIconB;
		levelIcons[4] = levelIconC;
		levelIcons[5] = levelIconD;
		levelIcons[6] = levelIconE;
		levelIcons[7] = levelIconF;
		levelIcons[8] = levelIconMore;
		levelIcons[9] = levelIconSlot9;
		levelIcons[10] = levelIconSlot10;
		levelIcons[11] = levelIconSlot11;
		levelIcons[12] = levelIconSlot12;
		levelIcons[13] = levelIconSlot13;
		levelIcons[14] = levelIconSlot14;
		levelIcons[15] = levelIconSlot15;
		levelIcons[16] = starIconSlot16;
		levelIcons[17] = starIconSlot17;
		levelIcons[18] = starIconSlot18;
		levelIcons[19] = levelIconSlot19;
		levelIcons[20] = levelIconSlot20;
		levelIcons[21] = levelIconSlot21;
		levelIcons[22] = levelIconSlot22;
		levelIcons[23] = levelIconSlot23;
		
		// Every view is placed first; the images then depend on the slot group and on
		// unlockedLevelCount.
		for (int i=0;i<levelIcons.length;i++){
			placeIcon(levelIcons[i], i);
			if (i == 0 || i >= 9) {
				// With unlockedLevelCount 3: slots 20–23 get unopen_star_4 to 7, slots 17–19 get
				// open_star_1 to 3, slots 12–16 get level_unopened_ plus c, d, e, f, more, and
				// slots 9–11 get level_ plus aa, a, b.
				if(i > unlockedLevelCount + 16){
					levelIcons[i].setImageResource(BaseCommon.getImage(context, "unopen_star_" + (i - 16)));
				}else if(i >= 17 || i == 0){
					// the header slot gets a star image here too; it is replaced by the logo after the loop
					levelIcons[i].setImageResource(BaseCommon.getImage(context, "open_star_" + (i - 16)));
				}else if(i > unlockedLevelCount + 8){
					// i - 9 stays within 0..7 here because every slot above 16 is taken by an
					// earlier branch.
					levelIcons[i].setImageResource(BaseCommon.getImage(context, "level_unopened_" + levelNames[i-9]));
				}else if(i >= 9){
					levelIcons[i].setImageResource(BaseCommon.getImage(context, "level_" + levelNames[i-9]));
				}
			}else{
				// Only tiles 1–8 get a listener, so the header and the badges never reach onClick.
				levelIcons[i].setOnClickListener(this);
				// For example, tile 4 (level c) is above 3 and gets the lock_no image, while tiles
				// 1–3 get lock_yes.
				if (i > unlockedLevelCount) {
					levelIcons[i].setImageResource(R.drawable.libraryview_level_lock_no);
				}else{
					levelIcons[i].setImageResource(R.drawable.libraryview_level_lock_yes);
				}
			}
		}
		// Replaces the star image that the loop set on the header slot.
		levelIcons[0].setImageResource(R.drawable.libraryview_level_left_logo);
	}
	
	private void downloadSightwords() {
		// The full sightword package is fetched when abigball.mp3 still needs loading; the second
		// branch fetches only the second package, and if neither file needs loading nothing
		// happens.
		if(new BaseCommon().isNeedLoad("reaEbook01/sightwords","abigball.mp3")){
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi has to be switched on and connected.
			if(!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}else{
				// The task is only created here; it runs only when Tools.sdCard() returns true,
				// and otherwise a toast is shown.
				DownLoaderTaskDialog dt = new DownLoaderTaskDialog(ConstantEp.download_sightword01_all,commonPath, "reaEbook01", "1","reaEbook01", context);
				if(Tools.sdCard()){
					dt.execute();
				}else{
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}else if(!new BaseCommon().isNeedLoad("reaEbook01/sightwords","abigball.mp3")&&
				new BaseCommon().isNeedLoad("reaEbook01/sightwords","theegg.mp3")){
			// This branch is reached when abigball.mp3 is present but theegg.mp3 still needs
			// loading; it repeats the same Wi-Fi and storage checks.
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}else{
				DownLoaderTaskDialog dt = new DownLoaderTaskDialog(ConstantEp.download_sightword01_2,commonPath, "reaEbook01", "1","reaEbook01", context);
				if(Tools.sdCard()){
					dt.execute();
				}else{
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	private void showComingSoon() {
		new MyToast().showTextToast(context, "暂未开启，敬请期待");
	}
	
	private void showDownloadDialog(boolean showRetailPrice, int level){
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is replaced, because AlertDialog sets up
		// its own layout when it is first shown and would override a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		TextView tv_title = (TextView) window.findViewById(R.id.alertdialog_tv_title);
		TextView tv_message = (TextView) window.findViewById(R.id.alertdialog_tv_message);
		Button btn1 = (Button) window.findViewById(R.id.alertdialog_btn1);
		Button btn2 = (Button) window.findViewById(R.id.alertdialog_btn2);
		
		tv_title.setText("下载");
		tv_message.setText("请下载游戏资源");
		btn1.setBackgroundResource(R.drawable.alertdialog_button_download);
		btn2.setBackgroundResource(R.drawable.alertdialog_button_cancel);
		
		// The level and the flag are handed to the listener together with the dialog; the cancel
		// listener gets only the dialog.
		btn1.setOnClickListener(new DownloadClickListener(BookRoomActivity.this,level,showRetailPrice,dialog));
		btn2.setOnClickListener(new DismissClickListener(BookRoomActivity.this,dialog));
	}
	
	/**
	 * size is stored in selectedLevel only on the path that asks for the ep_book1.png resources,
	 * and position picks the level (0 aa, 1 a, 2 b).
	 */
	private void onLevelChosen(boolean isNeedDownload, int size, int position){
		if(isNeedDownload){
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}else{
				// When the level itself needs a download, the dialog always gets false for
				// showRetailPrice.
				showDownloadDialog(false,position);
			}
		}else{
			// A position other than 0, 1 or 2 does nothing on this path.
			if(position == 0){
				boolean showRetailPrice = new BaseCommon().isNeedLoad("reaEbook01/images", "ep_book1.png");
				if(!showRetailPrice){
					startLevelActivity(LibraryActivity.class);
				}else{
					// Set before the Wi-Fi check, so it changes even when the dialog is not shown.
					selectedLevel=size;
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					if(!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
						Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
					}else{
						showDownloadDialog(showRetailPrice,position);
					}
				}
			}else if(position == 1){
				startLevelActivity(LibraryAfricaActivity.class);
			}else if(position == 2){
				startLevelActivity(LibraryLevelBActivity.class);
			}
		}
	}
	
	/**
	 * Called once from onCreate, after the views are bound.
	 */
	private void getPaymentProducts() {
		new ProductLoadTask(this).execute();
	}
	
	
	@Override
	public void onClick(View v) {
		// Views are compared by reference; only the back arrow, the record button and tiles 1–8
		// have this listener.
		if(v == backButton){
			finish();
		}else if (v == levelIconAa) {
			// Both calls run on one tap, so the sightword download and the level flow can each
			// show their own prompt.
			downloadSightwords();
			// This integer overload of isNeedLoad is a different call from the path-and-file form
			// used in downloadSightwords.
			onLevelChosen( BaseCommon.isNeedLoad(0, 0), 0, 0);
		
		}else if (v == levelIconA) {
			onLevelChosen(BaseCommon.isNeedLoad(1, 0), 0, 1);
		
		}else if (v == levelIconB) {
			onLevelChosen(BaseCommon.isNeedLoad(2, 0), 0, 2);
		
		}else if(v == levelIconC){
			showComingSoon();
		}else if(v == levelIconD){
			showComingSoon();
		}else if(v == levelIconE){
			showComingSoon();
		}else if(v == levelIconF){
			showComingSoon();
		}else if(v == levelIconMore){
			showComingSoon();
		
		}else if (v == recordButton) {
			startActivity(new Intent(context, MyRecordActivity.class));
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the superclass does not handle it as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
