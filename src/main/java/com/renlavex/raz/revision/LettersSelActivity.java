/*
 * Shows the letter selection screen: 26 letter buttons, a bubble-game button, a mall button, five
 * placeholder buttons and a mascot image, each placed by scaling layout-table rects from a
 * 1280x720 design. onCreate starts background music, loads per-letter progress from CacheSp into
 * letterDone and registers with EventBus. onResume reloads that progress and redraws the icons.
 * Tapping a letter either opens BasicsLettersActivity directly or starts a download chain driven
 * by DialogFinishState events: the common pack first when it is missing, then that letter's zip,
 * then the letter screen, and after that any missing letter videos one task at a time. The back
 * button and the back key stop the music and finish.
 */
package com.renlavex.raz.revision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewBottomActivity;
import com.renlavex.raz.activity_letters.LettersDapaoGameActivity;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.LayoutParamsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LayoutTable;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.state.DialogFinishState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommonEp;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 字母主界面
 */
@SuppressLint("HandlerLeak")
public class LettersSelActivity extends BaseActivity implements View.OnClickListener {

	Context context;

	private RelativeLayout rootLayout;

	private ImageView backButton;
	private ImageView letterA, letterB, letterC, letterD, letterE, letterF,
			letterG, letterH, letterI, letterJ, letterK, letterL, letterM,
			letterN, letterO, letterP, letterQ, letterR, letterS, letterT,
			letterU, letterV, letterW, letterX, letterY, letterZ, gameButton,
			mallButton, comingSoonButton1, comingSoonButton2, comingSoonButton3,
			comingSoonButton4, comingSoonButton5;

	private ImageView laiLaiView;

	private VideoBiz videoBiz;

	/**
	 * Ratios of the screen size held by BaseActivity to the 1280x720 design size; on a 1920x1080
	 * screen both are 1.5, and placeView scales every layout-table rect by them.
	 */
	private float scaleX = 1.0f, scaleY = 1.0f;

	private MediaPlayer bgMusicPlayer = null;

	String[] letterNames = new String[] { "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "Game", "renwu1", "renwu2", "renwu3" };

	/**
	 * Builds resource names from the letter index: index 2 gives letters_c.mp4, the images
	 * letters_sel_c and letters_sel_c2, and the zip name ending letters_c.zip.
	 */
	String[] lowerLetters = new String[] { "a", "b", "c", "d", "e", "f", "g",
			"h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
			"u", "v", "w", "x", "y", "z" };

	/**
	 * Indexed 0-25 like lowerLetters; rebuilt by getData and read by setLetterIcon.
	 */
	private boolean[] letterDone;// 是否已经学习

	private String wordRecord = "";// 学习进度

	private boolean firstResume = true;

	/**
	 * True only when the stored record has at least 26 characters and none of the first 26 is '0';
	 * it decides whether onResume shows the mascot and the flower background.
	 */
	private boolean allLettersDone = false;

	/**
	 * Index of the last letter or game tap, or -1 when no letter is pending; onEventMainThread
	 * acts on dialog events only while it is non-negative.
	 */
	int selectedIndex = -1;

	/**
	 * Holds 27 entries: letters at 0-25 and the game button at 26.
	 */
	ImageView[] letterViews;// 字母按钮数组

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letters_sel);

		initData();

		initViews();
	}

	private void initData() {
		context = LettersSelActivity.this;
		videoBiz = new VideoBiz();
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;

		// 开启背景音乐
		bgMusicPlayer = videoBiz.playBgMusic(bgMusicPlayer,
				MediaCommonEp.getLettersBgMp3(0));

		// Lets the first onResume skip getData, which has just run here.
		firstResume = true;

		getData();

		// 注册dialogFinishState
		EventBus.getDefault().register(this);

	}

	/**
	 * Preloads one letter's video on its own thread after waiting index seconds, so letter 0
	 * starts at once and letter 25 after 25 s, spreading the 26 preloads out; the value returned
	 * by videoBiz.preload is kept as the button's tag.
	 */
	private void preloadVideo(final int index)
	{	
		
		class MyTask implements Runnable
		{
			@Override
			public void run() {
				try {
					Thread.sleep(index*1000);
					letterViews[index].setTag(videoBiz.preload(LettersSelActivity.this,letterViews[index],LayoutParamsBiz.getLetterVideo(lowerLetters[index])));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		new Thread(new MyTask()).start();
	}
	
	/**
	 * 设置字母动态图标，是否学习过该字母
	 * 
	 * @param index
	 *            字母的索引
	 * @param rightID
	 *            还没有学习的图片id
	 * @param errorID
	 *            学习过的图片id
	 */
	private void setLetterIcon(int index, int rightID, int errorID) {
		// A learned letter gets errorID and an unlearned one gets rightID; onResume passes the
		// letters_sel_x image as rightID and the letters_sel_x2 image as errorID.
		if (letterDone[index]) {

			letterViews[index].setImageResource(errorID);
		} else {
			letterViews[index].setImageResource(rightID);
		}
	}

	/**
	 * 设置所有控件的位置
	 * 
	 * @param view
	 *            要设置的控件
	 * @param type
	 *            配置文件索引
	 */
	private void placeView(View view, int type) {
		// With offsets 0,0 and a factor of 1.0, only scaleX and scaleY adjust the rect stored at
		// the given index.
		videoBiz.setViewPosition(view, type, LayoutTable.level1AltRects, scaleX,
				scaleY, 0, 0, 1.0f);
	}

	/**
	 * 下载字母资源或直接进入字母学习
	 * 
	 * @param isLogo
	 *            是否先下载资源包
	 * @param index
	 *            字母索引
	 * 
	 */
	private void openOrDownload(boolean isLogo, int index) {

		// isLogo is true when the letter's mp4 is missing locally.
		if (isLogo) {

			Constant.isdowload = false;// 初始化下载状态

			// The absence of letters_game_bg.mp3 means the common pack must come first;
			// onEventMainThread reads needDownload when that download finishes and then requests
			// the single-letter zip.
			needDownload = new LayoutParamsBiz().resIsNeedLoad(
					"letters",
					"letters_game_bg.mp3");
			// 整一套资源
			String adjustZipName = ConstantEp.download_common
					+ "letters_common.zip";
			// 一个字母的资源
			String sigleZipName = ConstantEp.download_common
					+ "letters" + "_" + lowerLetters[selectedIndex]
					+ ".zip";

			// A new chain empties the video queue; downloadIndex -1 becomes 0 on the first
			// successful event, so downloadNextLetterVideo rebuilds the list from scratch.
			downloadList.clear();
			downloadIndex = -1;

			if (needDownload) {
				new DialogBiz().downloadResToSd(context, commonPath,
						adjustZipName, "letters");
			} else {
				new DialogBiz().downloadResToSd(context, commonPath,
						sigleZipName, "letters");
			}

		} else {
			// 直接启动
			openBasicsLetters(index);
		}

	}

	/**
	 * 初始化所有控件
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		letterA = (ImageView) findViewById(R.id.letter_sel_a);
		letterB = (ImageView) findViewById(R.id.letter_sel_b);
		letterC = (ImageView) findViewById(R.id.letter_sel_c);
		letterD = (ImageView) findViewById(R.id.letter_sel_d);
		letterE = (ImageView) findViewById(R.id.letter_sel_e);
		letterF = (ImageView) findViewById(R.id.letter_sel_f);
		letterG = (ImageView) findViewById(R.id.letter_sel_g);
		letterH = (ImageView) findViewById(R.id.letter_sel_h);
		letterI = (ImageView) findViewById(R.id.letter_sel_i);
		letterJ = (ImageView) findViewById(R.id.letter_sel_j);
		letterK = (ImageView) findViewById(R.id.letter_sel_k);
		letterL = (ImageView) findViewById(R.id.letter_sel_l);
		letterM = (ImageView) findViewById(R.id.letter_sel_m);
		letterN = (ImageView) findViewById(R.id.letter_sel_n);
		letterO = (ImageView) findViewById(R.id.letter_sel_o);
		letterP = (ImageView) findViewById(R.id.letter_sel_p);
		letterQ = (ImageView) findViewById(R.id.letter_sel_q);
		letterR = (ImageView) findViewById(R.id.letter_sel_r);
		letterS = (ImageView) findViewById(R.id.letter_sel_s);
		letterT = (ImageView) findViewById(R.id.letter_sel_t);
		letterU = (ImageView) findViewById(R.id.letter_sel_u);
		letterV = (ImageView) findViewById(R.id.letter_sel_v);
		letterW = (ImageView) findViewById(R.id.letter_sel_w);
		letterX = (ImageView) findViewById(R.id.letter_sel_x);
		letterY = (ImageView) findViewById(R.id.letter_sel_y);
		letterZ = (ImageView) findViewById(R.id.letter_sel_z);

		backButton = (ImageView) findViewById(R.id.button_back);
		comingSoonButton1 = (ImageView) findViewById(R.id.letters_sel_coming_soon_1);
		comingSoonButton2 = (ImageView) findViewById(R.id.letters_sel_coming_soon_2);
		comingSoonButton3 = (ImageView) findViewById(R.id.letters_sel_coming_soon_3);
		comingSoonButton4 = (ImageView) findViewById(R.id.letters_sel_coming_soon_4);
		comingSoonButton5 = (ImageView) findViewById(R.id.letters_sel_coming_soon_5);
		gameButton = (ImageView) findViewById(R.id.letters_sel_game);
		mallButton = (ImageView) findViewById(R.id.letters_sel_mall);
		laiLaiView = (ImageView) findViewById(R.id.letter_laizi);

		// Layout-table indices used here: 0 back, 1-26 letters, 30-34 placeholders, 35 game, 36
		// mall, 37 mascot.
		placeView(backButton, 0);
		placeView(laiLaiView, 37);

		initLetterButtons();

		backButton.setOnClickListener(this);

		// These calls replace the LetterClickListener that initLetterButtons set on gameButton, so
		// game taps reach onClick and then openDapaoGame.
		gameButton.setOnClickListener(this);
		mallButton.setOnClickListener(this);

		placeView(comingSoonButton1, 30);
		placeView(comingSoonButton2, 31);
		placeView(comingSoonButton3, 32);
		placeView(comingSoonButton4, 33);
		placeView(comingSoonButton5, 34);

		comingSoonButton1.setOnClickListener(this);
		comingSoonButton2.setOnClickListener(this);
		comingSoonButton3.setOnClickListener(this);
		comingSoonButton4.setOnClickListener(this);
		comingSoonButton5.setOnClickListener(this);

		gameButton.setOnClickListener(this);

	}

	/*
	 * 进入字母基础学习界面
	 */
	private void openBasicsLetters(int index) {
		startActivity(new Intent(context, BasicsLettersActivity.class).putExtra(
				"index", index));
	}

	private void initLetterButtons() {
		letterViews = new ImageView[27];

		letterViews[0] = letterA;
		letterViews[1] = letterB;
		letterViews[2] = letterC;
		letterViews[3] = letterD;
		letterViews[4] = letterE;
		letterViews[5] = letterF;
		letterViews[6] = letterG;
		letterViews[7] = letterH;
		letterViews[8] = letterI;
		letterViews[9] = letterJ;
		letterViews[10] = letterK;
		letterViews[11] = letterL;
		letterViews[12] = letterM;
		letterViews[13] = letterN;
		letterViews[14] = letterO;
		letterViews[15] = letterP;
		letterViews[16] = letterQ;
		letterViews[17] = letterR;
		letterViews[18] = letterS;
		letterViews[19] = letterT;
		letterViews[20] = letterU;
		letterViews[21] = letterV;
		letterViews[22] = letterW;
		letterViews[23] = letterX;
		letterViews[24] = letterY;
		letterViews[25] = letterZ;

		letterViews[26] = gameButton;

		placeView(mallButton, 36);

		for (int i = 0; i < letterViews.length; i++) {

			// The game button sits at array index 26 but uses layout index 35; letter i uses
			// layout index i + 1.
			if (i == 26) {
				placeView(letterViews[i], 35);
			} else {
				placeView(letterViews[i], i + 1);
			}

			letterViews[i].setOnClickListener(new LetterClickListener(i));

			// The game button gets no video preload.
			if(i<26)
			{
				preloadVideo(i);
			}
			// Starts one StaggeredMessageTask per button, the game button included, each given its
			// index.
			new Thread(new StaggeredMessageTask(this, i)).start();
		}

	}

	/**
	 * 自定义字母按钮单击事件，传递索引 供之后的解析资源
	 * 
	 */
	class LetterClickListener implements View.OnClickListener {

		int letterIndex = 0;

		public LetterClickListener(int index) {
			letterIndex = index;
		}

		@Override
		public void onClick(View arg0) {

			// Stored before any download starts, so openOrDownload and onEventMainThread know
			// which letter to open once the packs arrive.
			selectedIndex = letterIndex;

			// For a letter, whether its mp4 is missing decides between starting the download chain
			// and opening it directly.
			if (letterIndex < 26) {
				openOrDownload(new LayoutParamsBiz().resIsNeedLoad("letters", "letters_" + lowerLetters[letterIndex] + ".mp4"), selectedIndex);// 打开或下载字母所在icon资源包
			} else {
				// 开始打爆泡泡所用的字母的语音不在统一资源文件内，因此需要外部判断

				boolean ifDapao = new BaseCommon().isNeedLoad("letters",
						"music_dapao.mp3");

				if (ifDapao) {
					new DialogBiz().downloadResToSd(context, commonPath,
							Constant.download_raz_letters2,
							"letters");
				} else {
					openDapaoGame();
				}
			}
		}

	}

	/**
	 * Starts the bubble game only when music_dapao.mp3 is present; otherwise it downloads
	 * download_raz_letters2 into letters, and this method does not open the game afterwards.
	 */
	private void openDapaoGame() {

		if (new BaseCommon().isNeedLoad("letters", "music_dapao.mp3")) {
			new DialogBiz().downloadResToSd(context, commonPath,
					Constant.download_raz_letters2,
					"letters");
		} else {
			startActivity(new Intent(context, LettersDapaoGameActivity.class));
		}

	}

	private void showComingSoon() {
		new MyToast().showTextToast(context, "暂未开启，敬请期待");
	}

	/**
	 * Stops, releases and nulls the player, so a later call skips it; any exception is printed and
	 * swallowed, and in that case finish may not run.
	 */
	private void releaseAndExit() {
		try {
			if (bgMusicPlayer != null) {

				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}

			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * True while the common-pack download must finish before the single-letter zip is requested.
	 */
	private boolean needDownload = false;

	/**
	 * Letter videos still missing; downloadIndex rises by one on each successful finish event.
	 */
	List<String> downloadList = new ArrayList<String>();

	int downloadIndex = -1;

	private void downloadNextLetterVideo() {

		// Builds the list only when it is empty, scanning all 26 letters for a missing
		// letters_x.mp4; if none are missing it stays empty and is scanned again on the next call.
		if (downloadList != null && downloadList.size() == 0) {
			for (int i = 0; i < lowerLetters.length; i++) {
				String ItemVideoName = "letters" + "_"
						+ lowerLetters[i] + ".mp4";
				boolean isNeedDownload = new LayoutParamsBiz().resIsNeedLoad(
						"letters", ItemVideoName);
				if (isNeedDownload) {
					downloadList.add(ItemVideoName);
				}
			}
		}

		// A task starts only while downloadIndex is below the list size: with two missing videos,
		// events that raise the index to 0 and 1 start tasks, and 2 stops the chain.
		if (downloadIndex < downloadList.size()) {
			new Thread(new LetterDownloadTask(this)).start();
		}

	}

	/**
	 * 进入该界面，获取首页数据
	 */
	private void getData() {

		// The record holds one character per letter in alphabetical order, and '0' marks a letter
		// not yet learned.
		wordRecord = new CacheSp().spGetLetterLearningProgress(context);

		System.out.println("getData wordRecord :" + wordRecord);

		// Assume every letter is learned until a '0' or the end of the record is found.
		allLettersDone = true;

		letterDone = new boolean[26];

		// Example: the record "110" marks a and b learned and c not learned; d to z lie past its
		// end, so they stay false and allLettersDone becomes false. Any character other than '0'
		// counts as learned.
		for (int i = 0; i < letterDone.length; i++) {

			if (i < wordRecord.length()) {
				String ItemString = wordRecord.substring(i, i + 1);
				// "0" 表示当前字母还没有学习过
				if (!StringBiz.isEmpty(ItemString)
						&& ItemString.equals("0")) {

					letterDone[i] = false;

					// 说明有字母没有学习过
					allLettersDone = false;

				} else {
					letterDone[i] = true;// 说明当前字母已经学习过
				}

			} else {
				allLettersDone = false;
			}
		}
	}

	@Override
	public void onClick(View v) {

		// The five placeholder buttons only show a toast.
		if (v == backButton) {
			releaseAndExit();
		} else if (v == comingSoonButton1) {
			showComingSoon();
		} else if (v == comingSoonButton2) {
			showComingSoon();
		} else if (v == comingSoonButton3) {
			showComingSoon();
		} else if (v == comingSoonButton4) {
			showComingSoon();
		} else if (v == comingSoonButton5) {
			showComingSoon();
		} else if (v == gameButton) {
			openDapaoGame();
		} else if (v == mallButton) {
			// The configured URL is used only when it is non-empty and contains "http"; otherwise
			// MallHomePageActivity opens with its fixed built-in address.
			String configUrl = new ConfigBiz().ConfigParamsToTaobao(context);

			if (StringBiz.isEmpty(configUrl) || !configUrl.contains("http")) {

				startActivity(new Intent(context, MallHomePageActivity.class)
						.putExtra("url", "http://oauth.app.example/raz/mall/index"));
			} else {
				startActivity(new Intent(context, WebViewBottomActivity.class)
						.putExtra("url", configUrl));
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// releaseAndExit frees the music player here; the button images and the root background
		// are then cleared.
		releaseAndExit();
		for (int i = 0; i < letterViews.length; i++) {
			letterViews[i].setImageResource(0);
		}

		// 释放背景

		rootLayout.setBackgroundResource(0);

		Constant.isdowload = false;

		// 取消dialogFinishState注册
		EventBus.getDefault().unregister(this);

	}

	/**
	 * 处理dialog下载等完成后的自定义事件
	 * 
	 * @param event
	 */
	@Subscribe
	public void onEventMainThread(DialogFinishState event) {

		// On failure the pending letter is dropped. On success while the common pack was pending,
		// that letter's own zip is requested next. On success otherwise the letter screen opens.
		// The selectedIndex check limits this to chains started by a letter tap.
		boolean isOk = event.getFinishStatus();

		if (event.getFinishFromDialog() && selectedIndex >= 0) {
			if (!isOk) {
				needDownload = false;
				selectedIndex = -1;
			} else if (needDownload) {
				needDownload = false;
				new DialogBiz().downloadResToSd(context, commonPath,
						ConstantEp.download_common + "letters" + "_"
								+ lowerLetters[selectedIndex] + ".zip",
						"letters");
			} else {
				openBasicsLetters(selectedIndex);
				selectedIndex = -1;
			}

		}

		// Each successful event with no common pack pending moves the video queue on by one.
		if (isOk && !needDownload) {
			downloadIndex++;
			downloadNextLetterVideo();
		}

	}

	Handler handler = new LettersAnimationHandler(LettersSelActivity.this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key acts like the back button and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseAndExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (bgMusicPlayer != null) {
			bgMusicPlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// On a stored timeout: the flag is cleared, the lock time and dialog states are saved, and
		// PlanetSelActivity is brought forward with CLEAR_TOP; the rest of this method still runs.
		if (new CacheSp().spGetTimeOut(context)) {
			new CacheSp().spSetTimeOut(context, false);

			// 记录弹出儿童锁时间和任务提示对话框弹出状态，存本地
			new CacheSp().spSetChildLockTime(context.getApplicationContext(),
					System.currentTimeMillis());

			// 隐藏对话框
			new CacheSp().spSetTipTurn(context, -1);

			// 修改对话框弹出状态
			new CacheSp().spSetDialogState(context.getApplicationContext(),
					true);

			Intent intent_ = new Intent(context, PlanetSelActivity.class);
			intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent_);
		}

		if (bgMusicPlayer != null) {
			try {
				// Restarts music paused in onPause; errors from the player are ignored.
				if (!bgMusicPlayer.isPlaying()) {
					bgMusicPlayer.start();
				}
			} catch (Exception e) {
			}
		}

		// onCreate has already loaded progress, so only later resumes read the stored record
		// again.
		if (firstResume) {
			firstResume = false;
		} else {

			getData();
		}

		if (allLettersDone) {

			laiLaiView.setVisibility(View.VISIBLE);

			CommonBitmap.changeDrawable(context, rootLayout,
					R.drawable.letter_flower);

			// 来自头顶动画
			if (new CacheSp().spGetLetterLaiLaiAnimation(context)) {
				// The drop-in animation plays only while the CacheSp flag is set, and the flag is
				// cleared right after, so it runs once.
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.letter_laizi);
				laiLaiView.startAnimation(anim);
				new CacheSp().spSetLetterLaiLaiAnimation(context, false);
			}

		} else {
			laiLaiView.setVisibility(View.GONE);

		}

		// letterDone has 26 entries, so each pass takes the last branch; for i = 2 it looks up
		// letters_sel_c for an unlearned letter and letters_sel_c2 for a learned one.
		for (int i = 0; i <  letterDone.length; i++) {

			if (i == 26) {
				setLetterIcon(26, R.drawable.letter_boom_game_gif,
						R.drawable.letter_boom_game_static);
			} else if(i==27)
			{
				setLetterIcon(27, R.drawable.magic_wand_del,
						R.drawable.magic_wand_sel);
			}else if(i==28)
			{
				setLetterIcon(28, R.drawable.magic_gown_del,
						R.drawable.magic_gown_sel);
			} 			
			else {
				
				int rightId=new BaseCommon().getImageId(context, "letters_sel_" + lowerLetters[i]);
				
				int faildId=new BaseCommon().getImageId(context, "letters_sel_" + lowerLetters[i]+"2");
				
				setLetterIcon(
						i,
						rightId,faildId);
			}
		}

	}

}
