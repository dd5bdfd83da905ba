/*
 * Shows fifteen game tiles with lock badges, the player's star, coin and rank figures, and
 * background music, and decides per tapped position whether to ask for login, open a purchase,
 * download assets or open the game-selection screen. Layout is scaled from a 1280×720 design by
 * scaleQPW/scaleQPH, and each view is placed by its row in ViewLayoutTables.rectSetBj. Data
 * loading, icon loading and delayed refreshes run on helper threads built from runnables that are
 * given this activity. The non-private methods such as refreshData, initImage, locationLock and
 * clickGotoActivity are reachable from those helpers and the click listeners in the same package.
 * A tap that starts a download stores clickIndex, and the DownloadState subscriber opens that tile
 * once the download reports success.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_magicgame.MagicPaihangActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.utils.CommonDownload;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameStarActivity extends BaseActivity implements View.OnClickListener {

	RelativeLayout rlBg1, rlBg2;
	private ImageView ivBack;
	private ImageView ivPic1, ivPic2, ivPic3, ivPic4, ivPic5, ivPic6, ivPic7,
			ivPic8, ivPic9, ivPic10, ivPic11, ivPic12, ivPic13, ivPic14,
			ivPic15;
	private ImageView ivLock1, ivLock2, ivLock3, ivLock4, ivLock5, ivLock6,
			ivLock7, ivLock8, ivLock9, ivLock10, ivLock11, ivLock12,ivLock13;
	/**
	 * Filled in setView: index i of ivPic is both the tile position passed to clickGotoActivity
	 * and its row in rectSetBj, while ivLock holds 13 entries, two fewer than the tiles.
	 */
	private ImageView[] ivPic;
	private ImageView[] ivLock;
	private TextView tvRanking, tvStar, tvGold, tvTime;
	ImageView ivPicExtra1, ivPicExtra2, ivPicExtra3, ivPicExtra4, ivPicExtra5,
			ivPicExtra6, ivPicExtra7, ivPicExtra8;
	private VideoBiz biz;
	/**
	 * Ratios of the screen size to the 1280×720 design size; on a 1920×1080 screen both are 1.5.
	 */
	private float scaleQPW = 1, scaleQPH = 1;
	private MediaPlayer mMediaPlayer = null;
	/**
	 * Set by clearMediaPlayer during teardown; once true, download events are ignored.
	 */
	private boolean isFinish = false;

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	String star;
	String coin;
	String rank;

	/**
	 * Number of tiles treated as available; clickGotoActivity, locationLock and the download
	 * subscriber all compare positions against it.
	 */
	private int developmentCompleteNum = 15;
	Context mContext;
	/**
	 * -1 means no pending download; it is set only when a download starts and reset once the game
	 * screen opens.
	 */
	private int clickIndex = -1;// 保存当前点击位置
	/**
	 * Row i holds the two game ids sent to GameStarSelActivity for tile i, e.g. tile 5 sends 16
	 * and 17; rows 3 and 4 are zero-filled, and clickGotoActivity routes positions 3 and 4
	 * elsewhere, so they never reach gotoActivity from there.
	 */
	private int[][] gameIdArray = { { 10, 11 }, { 12, 13 }, { 14, 15 },
			new int[2], new int[2], { 16, 17 }, { 18, 19 }, { 20, 21 },
			{ 22, 23 }, { 24, 25 }, { 26, 27 }, { 28, 29 }, { 30, 31 },
			{ 32, 33 }, { 34, 35 } };

	/**
	 * Set when a tap sends the user to log in; onResume then uses a delay of 1000 instead of 0 for
	 * its refresh and clears the flag.
	 */
	private boolean isToLogin = false;
	/**
	 * True only between onPause and onResume; the download subscriber navigates only while it is
	 * true.
	 */
	private boolean isCanImplementEventBus = false;
	boolean isAlreadyBuy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star);

		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not just once, so views are looked up again, repositioned, given
		// listeners, and the icon and refresh threads restart after each return to this screen.
		setView();

	}

	/**
	 * Field initialisers run at construction, so the handler exists before onCreate starts any
	 * worker thread.
	 */
	Handler handler = new GameStarHandler(this);

	private void init() {
		mContext = this;
		scaleQPW = (float) width / (float) 1280;
		scaleQPH = (float) height / (float) 720;
		biz = new VideoBiz();
		isFinish = false;
		isToLogin = false;
		isCanImplementEventBus = false;
		loadData();
		EventBus.getDefault().register(this);

		mImageLoader = ImageLoader.getInstance();
		// Memory and disk caching for the tile icons loaded through ImageLoader in initImage.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

		// The user profile is requested only when no uid is stored.
		if (StringBiz.isEmpty(new User(mContext).getUid())) {
			new User(mContext).getUserInfo(mContext);
		}
	}

	private void setView() {
		rlBg1 = (RelativeLayout) findViewById(R.id.activity_game_star_bg1);
		rlBg2 = (RelativeLayout) findViewById(R.id.activity_game_star_bg2);
		ivBack = (ImageView) findViewById(R.id.activity_game_star_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW,
				scaleQPH);
		ivPic1 = (ImageView) findViewById(R.id.activity_game_star_pic1);
		ivPic2 = (ImageView) findViewById(R.id.activity_game_star_pic2);
		ivPic3 = (ImageView) findViewById(R.id.activity_game_star_pic3);
		ivPic4 = (ImageView) findViewById(R.id.activity_game_star_pic4);
		ivPic5 = (ImageView) findViewById(R.id.activity_game_star_pic5);
		ivPic6 = (ImageView) findViewById(R.id.activity_game_star_pic6);
		ivPic7 = (ImageView) findViewById(R.id.activity_game_star_pic7);
		ivPic8 = (ImageView) findViewById(R.id.activity_game_star_pic8);
		ivPic9 = (ImageView) findViewById(R.id.activity_game_star_pic9);
		ivPic10 = (ImageView) findViewById(R.id.activity_game_star_pic10);
		ivPic11 = (ImageView) findViewById(R.id.activity_game_star_pic11);
		ivPic12 = (ImageView) findViewById(R.id.activity_game_star_pic12);
		ivPic13 = (ImageView) findViewById(R.id.activity_game_star_pic13);
		ivPic14 = (ImageView) findViewById(R.id.activity_game_star_pic14);
		ivPic15 = (ImageView) findViewById(R.id.activity_game_star_pic15);
		ivPicExtra1 = (ImageView) findViewById(R.id.activity_game_star_pic_iv1);
		ivPicExtra2 = (ImageView) findViewById(R.id.activity_game_star_pic_iv2);
		ivPicExtra3 = (ImageView) findViewById(R.id.activity_game_star_pic_iv3);
		ivPicExtra4 = (ImageView) findViewById(R.id.activity_game_star_pic_iv4);
		ivPicExtra5 = (ImageView) findViewById(R.id.activity_game_star_pic_iv5);
		ivPicExtra6 = (ImageView) findViewById(R.id.activity_game_star_pic_iv6);
		ivPicExtra7 = (ImageView) findViewById(R.id.activity_game_star_pic_iv7);
		ivPicExtra8 = (ImageView) findViewById(R.id.activity_game_star_pic_iv8);
		tvRanking = (TextView) findViewById(R.id.activity_game_star_ranking);
		tvGold = (TextView) findViewById(R.id.activity_game_star_gold);
		tvStar = (TextView) findViewById(R.id.activity_game_star_star);
		tvTime = (TextView) findViewById(R.id.activity_game_star_time);

		ivLock1 = (ImageView) findViewById(R.id.activity_game_star_lock1);
		ivLock2 = (ImageView) findViewById(R.id.activity_game_star_lock2);
		ivLock3 = (ImageView) findViewById(R.id.activity_game_star_lock3);
		ivLock4 = (ImageView) findViewById(R.id.activity_game_star_lock4);
		ivLock5 = (ImageView) findViewById(R.id.activity_game_star_lock5);
		ivLock6 = (ImageView) findViewById(R.id.activity_game_star_lock6);
		ivLock7 = (ImageView) findViewById(R.id.activity_game_star_lock7);
		ivLock8 = (ImageView) findViewById(R.id.activity_game_star_lock8);
		ivLock9 = (ImageView) findViewById(R.id.activity_game_star_lock9);
		ivLock10 = (ImageView) findViewById(R.id.activity_game_star_lock10);
		ivLock11 = (ImageView) findViewById(R.id.activity_game_star_lock11);
		ivLock12 = (ImageView) findViewById(R.id.activity_game_star_lock12);
		ivLock13 = (ImageView) findViewById(R.id.activity_game_star_lock13);

		ivPic = new ImageView[] { ivPic1, ivPic2, ivPic3, ivPic4, ivPic5,
				ivPic6, ivPic7, ivPic8, ivPic9, ivPic10, ivPic11, ivPic12,
				ivPic13, ivPic14, ivPic15 };
		ivLock = new ImageView[] { ivLock1, ivLock2, ivLock3, ivLock4, ivLock5,
				ivLock6, ivLock7, ivLock8, ivLock9, ivLock10, ivLock11,
				ivLock12, ivLock13 };
		// Row layout of rectSetBj: tiles 0–14, extra images 15–22, backgrounds 23–24, large locks
		// from 25+index and small locks from 33+i.
		setViewPosition(rlBg1, 23);
		setViewPosition(rlBg2, 24);
		setViewPosition(ivPicExtra1, 15);
		setViewPosition(ivPicExtra2, 16);
		setViewPosition(ivPicExtra3, 17);
		setViewPosition(ivPicExtra4, 18);
		setViewPosition(ivPicExtra5, 19);
		setViewPosition(ivPicExtra6, 20);
		setViewPosition(ivPicExtra7, 21);
		setViewPosition(ivPicExtra8, 22);

		// Icons load on a separate thread started before the tile loop below.
		trheadShowImg();

		for (int i = 0; i < ivPic.length; i++) {
			ivPic[i].clearAnimation();
			setViewPosition(ivPic[i], i);
			// i < ivPic.length always holds here, so every tile gets a listener carrying its own
			// index.
			if (i < ivPic.length)
				ivPic[i].setOnClickListener(new GameStarClickListener(this, i));
		}

		ivBack.setOnClickListener(this);
		tvRanking.setOnClickListener(this);

		// Message code 3 with no delay; onResume posts code 2.
		delayRefresh(0, 3);

	}

	private void setViewPosition(View view, int position) {
		biz.setViewPosition(view, position, ViewLayoutTables.rectSetBj, scaleQPW, scaleQPH, 0, 0,
				1);
	}
	
	/**
	 * 根据开发进程，确定锁的位置
	 */
	final void locationLock(){
		// With developmentCompleteNum at 15 this loop covers indices 0–12, every lock; each lock
		// is shown large unless isAlreadyBuy is true, in which case it is hidden.
		for (int i = 0; i < developmentCompleteNum-2; i++) {
			if (!isAlreadyBuy) {
				refreshLock(i);
			}else {
				ivLock[i].setVisibility(View.GONE);
			}
		}
		// Index 12 is handled outside the loops so it gets the large lock whatever
		// developmentCompleteNum is; the loop below skips it for that reason.
		if (!isAlreadyBuy) {
			refreshLock(12);
		}else {
			ivLock[12].setVisibility(View.GONE);
		}
		// Does anything only when developmentCompleteNum is 13 or less; e.g. at 10, locks 8–11 get
		// the small image at rows 41–44, while lock 12 keeps its large one.
		for (int i = developmentCompleteNum-2; i < ivLock.length; i++) {
			if (i != 12) {//已经刷新该锁
				ivLock[i].setVisibility(View.VISIBLE);
				setViewPosition(ivLock[i], 33+i);
				ivLock[i].setImageResource(R.drawable.game_star_lock_small);
			}
		}
	}

	private void refreshLock(int index) {//刷新锁
		ivLock[index].setVisibility(View.VISIBLE);
		// Large lock rows start at 25, so lock 12 lands on row 37; rows 33–37 are also used for
		// small-lock placement in locationLock.
		setViewPosition(ivLock[index], 25 + index);
		ivLock[index].setImageResource(R.drawable.game_star_lock);
	}

	/**
	 * 初始加载数据
	 * 
	 * @param star
	 *            星星
	 * @param coin
	 *            金币
	 * @param rank
	 *            排行
	 */
	final void refreshData(String star, String coin, String rank) {
		// Kept in fields so refreshStarNum can redraw the same values later without new data.
		this.star = star;
		this.coin = coin;
		this.rank = rank;
		refreshStarNum();
	}

	/**
	 * 加载数据
	 */
	final void refreshStarNum() {
		tvRanking.setText(rank);
		tvGold.setText(coin);
		tvStar.setText(star);
		// The expiry label gets only its prefix and stays invisible.
		tvTime.setVisibility(View.INVISIBLE);
		tvTime.setText("有效期至：");
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		} else if (v == tvRanking) {
			startActivity(new Intent(mContext, MagicPaihangActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		}
	}

	private void isNeedDownload(int index) {
		// Tile indices are 0-based but asset names 1-based: tile 0 checks
		// images/game_star_1_bg.png; a true result is treated as needing a download.
		boolean isExistRes = new LayoutParamsBiz().isNoExistPng("gameStar",
				"images/game_star_" + (index + 1) + "_bg.png");
		judgeAreNeedLoad(isExistRes, index);

	}

	/**
	 * 判断资源是否存在
	 * 
	 * @param isExistRes
	 *            判断资源是否存在
	 * @param position
	 *            传递的参数pos_index
	 */
	private void judgeAreNeedLoad(boolean isExistRes, int position) {
		// A network connection is required even when the assets are already present.
		if (new MyToast().hasInternetConnection(mContext)) {
			if (isExistRes) {
				// Remembered so onEventMainThread can open this tile when DownloadState reports
				// success; the download URL comes from ActivityBiz for the same position.
				clickIndex = position;
				String downResUrl = ActivityBiz.downGameStarRes(position);
				new DialogBiz().downloadResToSd(mContext, commonPath,
						downResUrl, "gameStar");
			} else {
				gotoActivity(position);
			}
		} else {
			new MyToast().showTextToast(mContext,
					getString(R.string.network_is_error));
		}
	}

	private void gotoActivity(int position) {
		// position must be a valid row of gameIdArray, i.e. 0–14.
		startActivity(new Intent(mContext, GameStarSelActivity.class)
				.putExtra("pos_index", position)
				.putExtra("game_id_1", gameIdArray[position][0])
				.putExtra("game_id_2", gameIdArray[position][1]));
	}

	private void gotoBuy() {
		if (new MyToast().hasInternetConnection(mContext)) {
			if (User.isLogin(mContext)) {
				// Records a click for fixed product id 1300000 and opens its mall page with
				// request code 1.
				StatisticsBiz.statisticsShopItemOut(mContext, "Click", "name",
						"1300000");
				startActivityForResult(
						new Intent(mContext, MallNewDetailActivity.class)
								.putExtra("url", "")
								.putExtra("product_id", "1300000")
								.putExtra("isShopIn", false)
								.putExtra("isEntity", false), 1);
			} else {
				new DialogBiz().gotoLogin(mContext);
			}
		} else {
			new MyToast().showTextToast(mContext,
					getString(R.string.network_is_error));
		}
	}

	private void clearMediaPlayer() {
		try {
			// Set first so download events arriving during teardown are ignored.
			isFinish = true;
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			// Resource 0 clears backgrounds and tile images so their bitmaps can be dropped;
			// exceptions are printed and swallowed so onDestroy still goes on to unregister from
			// EventBus.
			rlBg1.setBackgroundResource(0);
			rlBg2.setBackgroundResource(0);
			for (int i = 0; i < ivPic.length; i++) {
				ivPic[i].clearAnimation();
				ivPic[i].setImageResource(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 延时刷新
	 */
	private void delayRefresh(long time, int what) {
		// Each call starts a new thread; the runnable receives the delay and the message code.
		new Thread(new GameStarDelayedMessageRunnable(this, time, what)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keep-screen-on is turned off and the player released; onResume creates a new one.
		getWindow().getDecorView().setKeepScreenOn(false);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		MediaCommon.pauseMediaplay();
		// Marks the screen as paused so a completing download may open the game screen.
		isCanImplementEventBus = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		mMediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext,
				mMediaPlayer, R.raw.game_star_voice_bg, true);
		// After a login trip the refresh uses delay 1000; otherwise it is posted at once.
		if (isToLogin) {
			isToLogin = false;
			delayRefresh(1000, 2);
		} else {
			delayRefresh(0, 2);
		}
		isCanImplementEventBus = false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearMediaPlayer catches its own exceptions, so the EventBus unregister below always
		// runs.
		clearMediaPlayer();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(DownloadState downloadState) {
		// Needs a successful download, a live activity, a pending tile and the paused state;
		// clickIndex returns to -1 after navigating so a second event does not reopen the screen,
		// but stays set if the screen was not paused.
		if (downloadState.getDownloadStatus() && !isFinish) {
			if ((clickIndex >= 0 && clickIndex < developmentCompleteNum)
					|| clickIndex == 15) {
				if (isCanImplementEventBus) {
					gotoActivity(clickIndex);
					clickIndex = -1;
				}
			}
		}
	}

	final void clickGotoActivity(int pos) {// 点击跳转
		// Every pos of 15 or more already differs from 11, 12 and 14, so those exclusions matter
		// only if developmentCompleteNum drops below them; at 15, tiles 0–14 all pass, while at 10
		// pos 11 would proceed and pos 13 would get the not-yet-open toast.
		if (pos >= developmentCompleteNum && pos != 14 && pos != 11
				&& pos != 12) {
			new MyToast().showTextToast(mContext, "暂未开启，敬请期待...");
		} else {
			if (User.isLogin(mContext)) {
				// Without a purchase only tiles 0 and 3 are playable; tile 4 reaches its branch
				// only when isAlreadyBuy is true.
				if (!isAlreadyBuy && pos != 0 && pos != 3){
					gotoBuy();
				} else {
					if (pos == 3) {//进入舞蹈卡
						EventTracker.logPlayGame(mContext, "HuaTi");
						CommonDownload.clickDancika(mContext);
					}else if (pos == 4) {
						EventTracker.logPlayGame(mContext, "MoTianLun");
						CommonDownload.clickPinduka(mContext);
					} else {
						// Every other tile, including tile 0, goes through the asset check and
						// possible download.
						isNeedDownload(pos);
					}
				}
			} else {
				// Makes onResume delay its refresh after the login flow.
				isToLogin = true;
				new DialogBiz().gotoLogin(mContext);
			}
		}
	}

	private void trheadShowImg() {
		new Thread(new GameStarInitRunnable(this)).start();
	}

	final void initImage() {
		ivPic2.setImageResource(R.drawable.game_star_icon_jumpman);
		ivPic3.setImageResource(R.drawable.game_star_icon_bottom);
		ivPic10.setImageResource(R.drawable.game_star_icon_hypnotist);

		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_star,
				ivPic1, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_shield,
				ivPic4, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_train,
				ivPic5, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_fairy,
				ivPic6, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_puppet,
				ivPic7, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_mermaid,
				ivPic8, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_marsman,
				ivPic9, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_book,
				ivPic11, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_cobbler,
				ivPic12, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_gang,
				ivPic13, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_clown,
				ivPic14, options);
		mImageLoader.displayImage("drawable://" + R.drawable.game_star_icon_manipulation,
				ivPic15, options);

		AnimationBiz.startAnimationView(ivPic2);
		AnimationBiz.startAnimationView(ivPic3);
		AnimationBiz.startAnimationView(ivPic10);
	}

	final void showBg(Resources res, int resId, RelativeLayout vg) {
		Uri imageUri = Uri.parse("android.resource://"
				+ res.getResourcePackageName(resId) + "/"
				+ res.getResourceTypeName(resId) + "/"
				+ res.getResourceEntryName(resId));
		Bitmap unscalBitmap = ImageBiz
				.readBitmapUri(mContext, imageUri);
		Drawable d = ImageBiz.bitmapToDrawble(unscalBitmap, mContext);
		vg.setBackgroundDrawable(ImageBiz.drawableToBitmap(d, mContext));
	}

	private void loadData() {
		if (new MyToast().hasInternetConnection(mContext)) {
			// Stored level data is cleared before fetching; offline, nothing is cleared or fetched
			// and only a toast is shown.
			new CommonSharePreferences().spClear(mContext, "game_star_level");
			new Thread(new GameStarLoadRunnable(this)).start();
		} else {
			new MyToast().showTextToast(mContext,
					getString(R.string.network_is_error));
		}
	}

}
