/*
 * Lets the user pick one of two star games for a slot index, using slot-specific images from
 * shared storage. init reads the slot and two game ids and registers with EventBus. onResume
 * reloads both cached levels from keys of the form "game_star_" plus the game id. The first
 * picture starts its game directly. The second, for any index but 0, first checks for the aiengine
 * files and, if they are missing, stores the target and starts a download; a later DownloadState
 * event then launches it.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvatia.android.CopyDialogActivity;
import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameStarSelActivity extends BaseActivity implements View.OnClickListener {

	private ClickImageView ivPic1;
	private ClickImageView ivPic2;
	
	private ImageView ivBack;
	private RelativeLayout rlLayout;

	private String imgPath;

	private VideoBiz biz;

	private float scaleQPW = 1f;
	private float scaleQPH = 1f;

	private int index = 0;

	/**
	 * Only its length is read, as the bound for showView.
	 */
	private int[] gameCount = new int[] { 2, 2, 2, 0, 0, 2, 2, 2, 2, 2, 0, 2, 2, 0, 2 };
	/**
	 * Names logged for each slot's two games when a picture is clicked.
	 */
	private String[][] gameName = new String[][] { { "QiQiu1", "QiQiu2" }, { "HuaChuan1", "HuaChuan2" }, { "FeiChuan1", "FeiChuan2" }, { "", "" }, { "", "" }, { "PengPengChe1", "PengPengChe2" }, { "MaXiTuan1", "MaXiTuan2" }, { "BingJiLing1", "BingJiLing2" }, { "Qieshuiguo1", "Qieshuiguo2" },
			{ "MoFaWu1", "MoFaWu2" }, { "LiQiChui1", "LiQiChui2" }, { "DaJuYuan1", "DaJuYuan2" }, { "BaoLingQiu1", "BaoLingQiu2" }, { "", "" }, { "XiaoHuoChe1", "XiaoHuoChe2" } };
	
	/**
	 * Parsed from the cache in onResume and passed on plus one.
	 */
	private int currentLevel1, currentLevel2;
	private int gameId1, gameId2;
	
	private Context mContext;

	/**
	 * Drops the background and both pictures when the screen is destroyed.
	 */
	private void clearView() {
		rlLayout.setBackground(null);
		ivPic1.setImageResource(0);
		ivPic2.setImageResource(0);
	}
	
	/**
	 * Both aiengine.provision and aiengine.resource must exist under the app's external files
	 * folder to launch at once; otherwise the target is kept for onEventMainThread.
	 */
	private void downloadAiengine(Class<?> cls, int currentLevel){
		String str = Constant.sdcard_path + "/Android/data/"
				+ mContext.getApplicationInfo().packageName + "/files";
		File file1 = new File(str + "/aiengine.provision");
		File file2 = new File(str + "/aiengine.resource");
		if (file1.exists() && file2.exists()) {
			gotoActivity(cls, currentLevel);
		} else {
			this.cls = cls;
			this.mCurrentLevel = currentLevel;
			DialogBiz dialogBiz = new DialogBiz();
			dialogBiz.downloadResToSd(mContext, commonPath, Constant.download_raz_aiengine, "aiengine");
		}
	}
	
	private void gotoActivity(Class<?> cls, int currentLevel){
		// The started game gets the cached level plus one, so a cached 2 opens level 3, along with
		// this slot index.
		startActivity(new Intent(mContext, cls).putExtra("current_level", currentLevel+1).putExtra("current_index", index));
	}
	
	private void init() {
		mContext = GameStarSelActivity.this;
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();

		index = getIntent().getExtras().getInt("pos_index");
		gameId1 = getIntent().getExtras().getInt("game_id_1");
		gameId2 = getIntent().getExtras().getInt("game_id_2");
		imgPath = Constant.sdcard_path + "/raz_english/gameStar/images/";
		
		// mContext is this activity, matching unregister(this) in onDestroy.
		EventBus.getDefault().register(mContext);
		
	}
	
	private void setView() {
		rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
		ivPic1 = (ClickImageView) findViewById(R.id.iv_pic1);
		ivPic2 = (ClickImageView) findViewById(R.id.iv_pic2);

		ivBack = (ImageView) findViewById(R.id.iv_back);
		// The back button uses the rectSetUpperZ table instead of rectSetBk.
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);

		ivBack.setOnClickListener(this);
		ivPic1.setOnClickListener(this);
		ivPic2.setOnClickListener(this);

		showView();
	}

	private void setViewPosition(View view, int position) {
		biz.setViewPosition(view, position, ViewLayoutTables.rectSetBk, scaleQPW, scaleQPH, 0, 0, 1f);
	}

	private void showView() {
		// Shows nothing for an index past the table; image names use index plus one, so index 0
		// loads game_star_sel_1_1, game_star_sel_1_2 and game_star_1_bg.
		if(index < gameCount.length) {
			setViewPosition(ivPic1, 1);
			setViewPosition(ivPic2, 2);
			
			String imgName1 = "game_star_sel_" + (index + 1) + "_" + 1;
			String imgName2 = "game_star_sel_" + (index + 1) + "_" + 2;
			String imgBgName = "game_star_" + (index + 1) + "_bg";

			rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, imgBgName));
			ivPic1.setImageDrawable(CommonBitmap.drawableChange(imgPath, imgName1));
			if(!StringBiz.isEmpty(imgName2)){
				ivPic2.setImageDrawable(CommonBitmap.drawableChange(imgPath, imgName2));
			}
		} 
	}


	/**
	 * Pending target and level, set only when a download has to start first.
	 */
	private Class<?> cls;
	private int mCurrentLevel;
	@Override
	public void onClick(View v) {
		if(v == ivBack){
			finish();
		} else if(v ==  ivPic1){
			if (index < gameName.length) {
				EventTracker.logPlayGame(mContext, gameName[index][0]);
			}
			gotoActivity(ActivityBiz.gameStarClassesArray[index][0], currentLevel1);
		} else if(v ==  ivPic2){
			if (index < gameName.length) {
				EventTracker.logPlayGame(mContext, gameName[index][1]);
			}
			// Slot 0 skips the aiengine check and opens GameStar2To2Activity for its second game.
			if(index != 0){
				downloadAiengine(ActivityBiz.gameStarClassesArray[index][1], currentLevel2);
			} else {
				gotoActivity(GameStar2To2Activity.class, currentLevel2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_game_star_sel);
		init();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		clearView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reread on each resume, so a level won on the finish screen shows on return.
		String cachedLevel1 = new CacheSp().spGetGameStarLevel(mContext, "game_star_"+gameId1);
		String cachedLevel2 = new CacheSp().spGetGameStarLevel(mContext, "game_star_"+gameId2);
		// Integer.valueOf needs each cached string to be a decimal integer, or it throws.
		currentLevel1 = Integer.valueOf(cachedLevel1);
		currentLevel2 = Integer.valueOf(cachedLevel2);
		
		System.out.println("---currentLevel1--->"+currentLevel1);
		System.out.println("---currentLevel2--->"+currentLevel2);
	}
	
	//事件注册与调用，下载结束后回调该方法
	@Subscribe
	public void onEventMainThread(DownloadState ds) {
		// Acts only on a successful status with a pending target: an unset finish flag opens
		// CopyDialogActivity; otherwise the flag is cleared and the pending game starts.
		if (ds.getDownloadStatus()) {
			try {
				if(cls != null){
					if (!DownloadState.getFinish()) {
						startActivity(new Intent().setClass(mContext, CopyDialogActivity.class));
					} else {
						DownloadState.setFinish(false);
						gotoActivity(cls, mCurrentLevel);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
