/*
 * Shows the menu screen for one level-B book. Tapping the cover, the main button or the read
 * button opens a book page, the listen button opens the game, and the video button plays the
 * book's video; the game button only shows a toast. Each tap records its action in pendingAction.
 * If a resource group still has to be downloaded, a download starts over Wi-Fi, and the EventBus
 * DownloadState callback replays the pending action when it succeeds. Progress icons come from
 * shared preferences and are refreshed on every resume.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.FillDataLevelBBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.data.BoxLayouts;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.ebook_c.activity.EbookLevelCommonRecordActivity;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EbookFiveFunctionLevelBActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * The five status icons have suffixes 0, 1, 2, 6 and 7, which match the last digit of the
	 * progress key each icon reads in refreshStatus.
	 */
	private ImageView topBackgroundView, coverImage, playImage, mainButton, readBookButton, listenBookButton, videoButton, gameButton,
	statusIcon0, statusIcon1, statusIcon2, statusIcon6, statusIcon7;
	private ImageView backButton;
	private int status0, status1, status2, status6, status7;
	private Context context;
	private float scale = 1;
	private int level;
	private VideoBiz videoBiz;
	private String videoPath = "";
	private String bookImageName = "";
	private String bookName = "";
	private String youkuId;
	/**
	 * Added to the book level to form progress keys, so book 3 uses keys starting at 430.
	 */
	private int levelOffset = 40;
	
	/**
	 * Last tapped action (1 read, 2 record, 3 game, 4 game button), replayed after a download
	 * finishes; -1 means nothing is pending.
	 */
	private int pendingAction = -1;
	
	private void initData(){
		level = this.getIntent().getIntExtra("level", 0);
		videoPath = this.getIntent().getStringExtra("path");
		youkuId = this.getIntent().getStringExtra("youkuId");
		context = this;
		// `width` comes from BaseActivity; a 1920-pixel-wide screen gives a scale of 1.5 against
		// the 1280 design width.
		scale = (float)width/1280;
		videoBiz = new VideoBiz();
		// `level` is 1-based, and the default of 0 would index row -1, so callers must pass a
		// level of at least 1.
		bookImageName = BookLevelB.BOOKS[level-1][0];
		bookName = BookLevelB.BOOKS[level-1][1];
		// This registration is paired with unregister(this) in onDestroy.
		EventBus.getDefault().register(context);
	}
	
	private void resumeGameLevel(int level){
	
	}
	
	/**
	 * A status of 1 shows the finished icon and 2 shows the bookmark icon; any other value hides
	 * the icon but keeps its space in the layout.
	 */
	private void setStatusIcon(int status, ImageView imageView){
		if (status==1){
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.is_finish);
		}else if (status==2){
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.book_marks);
		}else{
			imageView.setVisibility(View.INVISIBLE);
		}
	}
	
	private void startGame(String bookName, int level){
		// While resource group (2,1) still needs loading, the game does not open. The download
		// starts only if Wi-Fi is enabled and connected, otherwise a toast asks for Wi-Fi.
		if (BaseCommon.isNeedLoad(2, 1)){
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);	
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}else{
				BaseCommon.downloadEbookResource(context, 2, 1);
			}
		}else{
			EventTracker.logEventWithValue(context, "Usage", bookName + "3");
			// Writes progress key 10*(level+40)+5, so level 3 stores 435.
			CommonSharePreferences.setOneBookLevel(context, (10*(level+levelOffset))+5);
			// The game activity takes a zero-based index, so levels 1 to 20 map to 0 to 19; any
			// other level starts nothing.
			if (level>0 && level<=20){
				this.startActivity(new Intent(context, EbookBGameActivity.class).putExtra("index_value", level-1));
			}
		}
	}
	
	/**
	 * Only books with an index above 3 need resource group (2,3); books 1 to 3 open at once. The
	 * same Wi-Fi rule as startGame applies.
	 */
	private void startBookPage(String bookName, boolean isRead, int index){
		if (index>3 && BaseCommon.isNeedLoad(2, 3)){
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);	
			if (!wm.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1){
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}else{
				BaseCommon.downloadEbookResource(context, 2, 3);
			}
		}else{
			FillDataLevelBBiz biz = new FillDataLevelBBiz();
			// The biz picks the reading activity for this book; a recording session replaces it
			// with the common record activity.
			Class clazz = biz.bookLevelBActivity(bookName, false);
			if (!isRead) clazz = EbookLevelCommonRecordActivity.class;
			
			// The usage event is suffixed 1 for reading and 2 for recording.
			if (isRead){
				EventTracker.logEventWithValue(context, "Usage", bookName + "1");
			} 
			else{
				EventTracker.logEventWithValue(context, "Usage", bookName + "2");
			}
			
			// If no activity class is found, nothing opens, although the usage event above has
			// already been logged.
			if (clazz!=null){
				// Both branches send the same extras, with a fixed "level" of 3.
				if (isRead) this.startActivity(new Intent(context, clazz).putExtra("isRead", isRead).putExtra("bookName", bookName).putExtra("index", index)
						.putExtra("level", 3));
				else this.startActivity(new Intent(context, clazz).putExtra("isRead", isRead).putExtra("bookName", bookName).putExtra("index", index)
						.putExtra("level", 3));
			}
		}
	}
	
	
	private void initViews(){
		topBackgroundView = (ImageView) this.findViewById(R.id.topBackgroundView);
		topBackgroundView.setOnClickListener(this);
		coverImage = (ImageView) this.findViewById(R.id.coverImage);
		coverImage.setOnClickListener(this);
		playImage = (ImageView) this.findViewById(R.id.playImage);
		playImage.setOnClickListener(this);
		playImage.setImageResource(R.drawable.iv_ebook_cover_03);
		mainButton = (ImageView) this.findViewById(R.id.mainButton);
		mainButton.setOnClickListener(this);
		readBookButton = (ImageView) this.findViewById(R.id.readBookButton);
		readBookButton.setOnClickListener(this);
		listenBookButton = (ImageView) this.findViewById(R.id.listenBookButton);
		listenBookButton.setOnClickListener(this);
		gameButton = (ImageView) this.findViewById(R.id.gameButton);
		gameButton.setOnClickListener(this);
		videoButton = (ImageView) this.findViewById(R.id.videoButton);
		videoButton.setOnClickListener(this);
		statusIcon0 = (ImageView) this.findViewById(R.id.statusIcon0);
		statusIcon1 = (ImageView) this.findViewById(R.id.statusIcon1);
		statusIcon2 = (ImageView) this.findViewById(R.id.statusIcon2);
		statusIcon6 = (ImageView) this.findViewById(R.id.statusIcon6);
		statusIcon7 = (ImageView) this.findViewById(R.id.statusIcon7);
		backButton = (ImageView) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		// Each view takes the ribbonRects entry with the given index. The same scale is used on
		// both axes, so the aspect ratio is kept. coverImage and playImage share rect 1, which
		// lays the play overlay over the cover.
		videoBiz.setViewPositionNoSuoxiao(backButton, 12, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(topBackgroundView, 0, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(coverImage, 1, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(playImage, 1, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(mainButton, 2, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(readBookButton, 3, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(listenBookButton, 4, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(gameButton, 5, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(videoButton, 6, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(statusIcon0, 7, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(statusIcon1, 8, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(statusIcon2, 9, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(statusIcon6, 10, BoxLayouts.ribbonRects, scale, scale);
		videoBiz.setViewPositionNoSuoxiao(statusIcon7, 11, BoxLayouts.ribbonRects, scale, scale);
		// If the cover bitmap cannot be loaded (null), the image from the layout stays.
		Bitmap bmp = ImageBiz.drawableBmp(ConstantEp.path_ebook_levelb_images+bookImageName);
		if (bmp!=null) coverImage.setImageBitmap(bmp);
	}
	
	private void refreshStatus(){
		// This local variable shadows the field. For book 3 it is 43, and string concatenation
		// builds keys 430, 431, 432, 436 and 437, which equal 10*43 plus the digit and so match
		// the keys written with setOneBookLevel.
		int level = this.level+levelOffset;
		status0 = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(level+"0").intValue());
		status1 = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(level+"1").intValue());
		status2 = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(level+"2").intValue());
		status6 = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(level+"6").intValue());
		status7 = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(level+"7").intValue());
		
		setStatusIcon(status0, statusIcon0);
		setStatusIcon(status1, statusIcon1);
		setStatusIcon(status2, statusIcon2);
		setStatusIcon(status6, statusIcon6);
		setStatusIcon(status7, statusIcon7);
	}
	
	@Override
	public void onClick(View v) {
		// Every branch except back and video logs a reading event with its action code and sets
		// pendingAction before the attempt, so a download started by that attempt can replay it.
		if (v==backButton){
			this.finish();
		}else if (v==mainButton || v==coverImage || v==playImage){
			EventTracker.logReadingEvent(context, "b", ""+level, "1");
			pendingAction = 1;
			startBookPage(bookName, true, level);
		}else if (v==readBookButton){
			EventTracker.logReadingEvent(context, "b", ""+level, "2");
			pendingAction = 2;
			startBookPage(bookName, false, level);
		}else if (v==listenBookButton){
			EventTracker.logReadingEvent(context, "b", ""+level, "3");
			pendingAction = 3;
			startGame(bookName, level);
		}else if (v==gameButton){
			EventTracker.logReadingEvent(context, "b", ""+level, "4");
			pendingAction = 4;
			Toast.makeText(context, "暂未开启，敬请期待！", Toast.LENGTH_LONG).show();
		}else if (v==videoButton){
			// The video needs a non-empty path. Progress key ...7 is marked, then a Youku id, if
			// present, is played in a web view; otherwise the local path is played.
			if (videoPath!=null && !videoPath.equals("")){
				EventTracker.logReadingEvent(context, "b", ""+level, "5");
				CommonSharePreferences.setOneBookLevel(context, (10*(level+levelOffset))+7);
				if (!StringBiz.isEmpty(youkuId)){
					startActivity(new Intent(context, VideoPlayWebViewActivity.class).putExtra("youku_id", youkuId));
				}else{
					VideoBiz.gotoPlayVideo(context, videoPath);
				}
			}
		}
	}
	
	@Subscribe
	public void onEventMainThread(DownloadState state){
		// The event only acts when the download succeeded and the static five-function flag is
		// set. pendingAction -1 does nothing, and a replay checks isNeedLoad again.
		if (state.getDownloadStatus()){
			if (DownloadState.getFiveFunction()){
				if (pendingAction==3){
					startGame(bookName, level);
				}else if (pendingAction==4){
					resumeGameLevel(level);
				}else if (pendingAction==1){
					startBookPage(bookName, true, level);
				}else if (pendingAction==2){
					startBookPage(bookName, false, level);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_five_function);
		// initData must run first, because initViews uses videoBiz, scale and bookImageName.
		initData();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the cache reports a timeout, the flag is cleared, the child-lock time is reset to
		// now, the tip turn is set to -1, the dialog state is set, and the app returns to the
		// planet screen with CLEAR_TOP. Status icons are still refreshed afterwards.
		if (new CacheSp().spGetTimeOut(context)) {
			new CacheSp().spSetTimeOut(context, false);
			new CacheSp().spSetChildLockTime(context.getApplicationContext(), System.currentTimeMillis());
			new CacheSp().spSetTipTurn(context, -1);
			new CacheSp().spSetDialogState(context.getApplicationContext(), true);
			Intent intent = new Intent(context, PlanetSelActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
		refreshStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	
	
}
