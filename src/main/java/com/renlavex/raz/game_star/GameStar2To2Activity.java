/*
 * Runs one timed balloon-shooting level. Ten balloon images are laid out on a 1280x720 reference
 * grid, and each is mapped through a position array to a word slot; slots below answer_qq_num are
 * the targets. onCreate reads the level from the intent, and initGuanka picks the answer and word
 * counts from GameStarResources.levelPairs. setView then binds the views, and initQuestion deals
 * the words, plays the prompt and unlocks every balloon. Taps pass onClick's 800 ms debounce into
 * ClickDo, which scores, animates and posts delayed messages to GameStar2To2Handler from worker
 * threads, while a countdown held in the static recLen is cancelled on pause and restarted on
 * resume.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

public class GameStar2To2Activity extends BaseActivity implements OnClickListener{
	
	ImageView iv_qiang;
	private ImageView iv_qq1,iv_qq2,iv_qq3,iv_qq4,iv_qq5,iv_qq6,iv_qq7,iv_qq8,iv_qq9,iv_qq10;
	private ImageView iv_daoju1,iv_daoju2,iv_daoju3;
	/**
	 * One flag per balloon view: true means the balloon was already shot this round or is locked,
	 * so ClickDo ignores it until initQiqiuStatus rebuilds the array.
	 */
	private  boolean[] haveClicked;
	/**
	 * Screen size over the 1280x720 reference layout, e.g. a 1920x1080 screen gives 1.5 and 1.5;
	 * every setViewPositionNoSuoxiao call receives these.
	 */
	private float scaleQPW = 1.0f, scaleQPH = 1.0f;// 设置多个点位置参数的比例
	private ImageView iv_miaozhun;
	private StrokeTextView tv_daoju1_sum,tv_daoju2_sum,tv_daoju3_sum;
	
	private SceneAnimation mSceneAnimation_baozha;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	private int xoffset = 0, yoffset = 0, offtime = 0;
	private float suoxiao = 1.0f;
	private boolean isFindSmall;

	private ImageView btn_readagain;
	private ImageView iv_ba_bg;
	
	private ImageView iv_progress,iv_star,iv_star_icon,iv_word;
	private TextView tv_star_num,tv_guanka;
	/**
	 * Maps a balloon view index to a word slot in question_string_2, and a slot below
	 * answer_qq_num is a target. It is reset to 0..9 and passed through BaseCommon.getList each
	 * round.
	 */
	private int[] question_position_1 = new int[]{0,1,2,3,4,5,6,7,8,9};
    private ImageView[] image_qq = new ImageView[10];
	private VideoBiz mVideoBiz;
	/**
	 * A hit adds 10, and a miss takes 10 only when at least 10 are held, so these steps never push
	 * it below zero.
	 */
	int star_num = 0; 	// 加星星数目
	boolean isEnd;
	private int errorNum;		// 错误数目
	private int life = 3;
	private int delta_life = 33;
	/**
	 * guanka_num is 1-based: initGuanka reads levelPairs[guanka_num-1], so it must be at least 1.
	 */
	int guanka_num = 1,index=0;  // 关卡数目
	private RelativeLayout layout_bg;
	private ImageView bt_back;
	Context mContext;
	private String path;
	private String path_images;
	private int ship_type = 0;
	private int w_size = 0;
	private int size_test;
	private int detal_time = 100;	// 每图片动效播放的时间
	private String[] question_string_2;
	int goodNum = 0;
	/**
	 * Total hits that end the level; initGuanka sets it to 5 * answer_qq_num.
	 */
	int question_num = 5;
	private String error_word="";
	TextView tv_life_num;
	private int rule_lenght=0;
	/**
	 * Time of the last accepted tap, used by onClick's 800 ms debounce.
	 */
	private long lastClick=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star2to2);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run before setView: setView shows guanka_num and positions views with the scales
		// set here, and initQuestion needs the counts set by initGuanka.
		initializationData();
		setView();
		
	}

	private void initializationData()
	{
		mContext = this;
		// width and height are inherited from BaseActivity.
		scaleQPW = (float)width/1280;
		scaleQPH = (float)height/720;
		// Both values default to 1 when the launching intent omits them.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		path = Constant.sdcard_path+"/raz_english/gameStar/";
		path_images = Constant.sdcard_path+"/raz_english/gameStar/images/";
		// Number of defined levels; initGuanka picks a random pair for any level beyond it.
		rule_lenght = GameStarResources.levelPairs.length;
		mVideoBiz = new VideoBiz();
		initGuanka();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a status extra: 1 quits, 3 replays the level, 4 advances one
		// level; other codes and a null intent do nothing. This runs before onResume, so the
		// countdown restarted there starts from the recLen that initGuanka just reset.
		switch (requestCode)
		{
			case 1:
			{
				if (data != null)
				{
					int status = data.getExtras().getInt("status");
					System.out.println("-----onActivityResult-----------status--------->"+status);
					if (status == 1)
					{
						finish();
					}
					if (status == 3)
					{
						// 再次挑战
						initGuanka();
						// initGuanka must come first, because initQuestion reads select_qq_num and
						// answer_qq_num.
						initQuestion();
						tv_star_num.setText("0");
					}
					if (status == 4)
					{
						// 下一关
						guanka_num++;
						// Once guanka_num passes rule_lenght, initGuanka switches to a random
						// level pair instead of indexing past the table.
						tv_guanka.setText("第"+guanka_num+"关");
						
						initGuanka();
						initQuestion();
						tv_star_num.setText("0");
					}
				}
			}
			break;
			default:
			break;
		}
	}
	
	private void setView(){
		
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);
		iv_qiang = (ImageView) findViewById(R.id.iv_qiang);

		iv_qq1  = (ImageView) findViewById(R.id.iv_qq1);
		iv_qq2  = (ImageView) findViewById(R.id.iv_qq2);
		iv_qq3  = (ImageView) findViewById(R.id.iv_qq3);
		iv_qq4  = (ImageView) findViewById(R.id.iv_qq4);
		iv_qq5  = (ImageView) findViewById(R.id.iv_qq5);
		iv_qq6  = (ImageView) findViewById(R.id.iv_qq6);
		iv_qq7  = (ImageView) findViewById(R.id.iv_qq7);
		iv_qq8  = (ImageView) findViewById(R.id.iv_qq8);
		iv_qq9  = (ImageView) findViewById(R.id.iv_qq9);
		iv_qq10  = (ImageView) findViewById(R.id.iv_qq10);

		iv_daoju1  = (ImageView) findViewById(R.id.iv_daoju1);
		iv_daoju2  = (ImageView) findViewById(R.id.iv_daoju2);
		iv_daoju3  = (ImageView) findViewById(R.id.iv_daoju3);
		iv_ba_bg  = (ImageView) findViewById(R.id.iv_ba_bg);
		iv_word = (ImageView) findViewById(R.id.iv_word);
		iv_miaozhun  = (ImageView) findViewById(R.id.iv_miaozhun);
		
		tv_life_num = (TextView) findViewById(R.id.tv_life_num1);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		tv_guanka = (TextView) findViewById(R.id.tv_guanka_num);
		tv_guanka.setText("第"+guanka_num+"关");
		
		tv_daoju1_sum = (StrokeTextView) findViewById(R.id.tv_daoju1_sum);
		tv_daoju2_sum = (StrokeTextView) findViewById(R.id.tv_daoju2_sum);
		tv_daoju3_sum = (StrokeTextView) findViewById(R.id.tv_daoju3_sum);
		
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);	
		bt_back = (ImageView) findViewById(R.id.back);
		
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);
		iv_qq1.setOnClickListener(this);
		iv_qq2.setOnClickListener(this);
		iv_qq3.setOnClickListener(this);
		iv_qq4.setOnClickListener(this);
		iv_qq5.setOnClickListener(this);
		iv_qq6.setOnClickListener(this);
		iv_qq7.setOnClickListener(this);
		iv_qq8.setOnClickListener(this);
		iv_qq9.setOnClickListener(this);
		iv_qq10.setOnClickListener(this);
		// Order must match iv_qq1..iv_qq10 and the indexes ClickDo receives, because initQiqiu
		// reaches the balloons by index while onClick matches them by identity.
		image_qq[0] = iv_qq1;
		image_qq[1] = iv_qq2;
		image_qq[2] = iv_qq3;
		image_qq[3] = iv_qq4;
		image_qq[4] = iv_qq5;
		image_qq[5] = iv_qq6;
		image_qq[6] = iv_qq7;
		image_qq[7] = iv_qq8;
		image_qq[8] = iv_qq9;
		image_qq[9] = iv_qq10;
		// num_tool_1 already holds 12 here, since field initializers run at construction.
		tv_daoju1_sum.setText(num_tool_1+"");
		
		iv_ba_bg.setVisibility(View.GONE);
		iv_word.setVisibility(View.GONE);
		initViewPosition();
		initQuestion();
	}
	
	@SuppressWarnings("deprecation")
	private void initViewPosition() 
	{
		// The int is an index into the region table passed. The back and replay buttons use their
		// own tables, HUD items go through setPositionCommon (defaultRegions) and game pieces
		// through setPosition (bannerRegions).
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12, ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);

		setBackground(layout_bg,"iv_qiqiu_bg");
		setBackground(iv_ba_bg,"iv_qiqiu_bazi");
		setBackground(iv_miaozhun,"iv_qiqiu_w_miao");
		setPositionCommon(pb_progressbar, 0);
		pb_progressbar.setProgress(100);
		
		setPositionCommon(iv_star, 2);
	    setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_star05);
		iv_star_icon.setBackgroundResource(R.drawable.iv_gstar_add_star);
		
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		setPositionCommon(tv_guanka, 12);
		
		initViewCommon(iv_daoju1,5,"iv_gstar_common_tool2");

	   setPositionCommon(tv_daoju1_sum, 8);
	   setPositionCommon(tv_daoju2_sum, 9);
	   setPositionCommon(tv_daoju3_sum, 10);
		
		initView(iv_progress, 0, "iv_gstar_common_clock");
		
		setBackground(iv_qiang,"iv_qiqiu_qiang");
		iv_qiang.setVisibility(View.VISIBLE);
		setPosition(iv_qiang, 3);
		
		// Balloon n (0-based) sits at bannerRegions index n+4, and initMiaozhun uses the same
		// offset to put the aim on the tapped balloon.
		setPosition(iv_qq1, 4);
		setPosition(iv_qq2, 5);
		setPosition(iv_qq3, 6);
		setPosition(iv_qq4, 7);
		setPosition(iv_qq5, 8);
		setPosition(iv_qq6, 9);
		setPosition(iv_qq7, 10);
		setPosition(iv_qq8, 11);
		setPosition(iv_qq9, 12);
		setPosition(iv_qq10, 13);
		setPosition(iv_word, 2);
		setPosition(iv_ba_bg, 1);

		// recLen is 60000 at this point, so this shows 00:60.
		tv_life_num.setText("00:"+recLen/1000);
		tv_star_num.setText("0");
	}
	
	private void initView(View view, int location, String picName) 
	{
		setPosition(view, location);
		setBackground(view, picName);
	}
	private void initViewCommon(View view, int location, String picName) 
	{
		setPositionCommon(view, location);
		setBackground(view, picName);
	}
	final void  initQuestion()
	{
		// Reset to 0..9 first, so getList starts from the same order every round.
		for(int i=0;i<10;i++){
			question_position_1[i] = i;
		}
		question_position_1 = BaseCommon.getList(question_position_1);
		isFindSmall = ConstantGameStar.isSmallGamestar_2_1();
		// The return value is ignored; the loop below reads ConstantGameStar.w_temp_gamestar_2_2
		// right after this call.
		ConstantGameStar.getTempWGamestar_2_2();	
		question_string_2 = new String[10];
		// Slots 0..select_qq_num-1 get words and the rest get empty strings, which initQiqiu draws
		// as burst balloons; e.g. select_qq_num 6 leaves slots 6-9 empty.
		for(int i=0;i<10;i++){
			if(i<select_qq_num){
				question_string_2[i] = ConstantGameStar.w_temp_gamestar_2_2[i];
			}else{
				question_string_2[i] ="";
			}
		}
		// Order matters: initQiqiu reads question_string_2 and isFindSmall set above, and
		// initQiqiuStatus(true) then unlocks all balloons.
		this.playTishi();
		initQiqiu();
		initQiqiuStatus(true);
	}

	private void playTishi()
	{
		// isFindSmall chooses row 6 or 7 of soundPaths, and BaseCommon.getIsEg chooses column 1
		// when true, 0 otherwise.
		if (isFindSmall)
		{
			if (!BaseCommon.getIsEg(mContext))
			{
				playMusicOnly(path + GameStarResources.soundPaths[6][0]);
			}
			else
			{
				playMusicOnly(path + GameStarResources.soundPaths[6][1]);
			}
		}
		else
		{
			if (!BaseCommon.getIsEg(mContext))
			{
				playMusicOnly(path + GameStarResources.soundPaths[7][0]);
			}
			else
			{
				playMusicOnly(path + GameStarResources.soundPaths[7][1]);
			}
		}
	}
	private void initQiqiu(){
		for(int i=0;i<10;i++){
			// Targets and distractors use opposite image prefixes, and isFindSmall swaps them:
			// with answer_qq_num 2, slots 0 and 1 take prefix 0 when isFindSmall and prefix 1
			// otherwise.
			if(question_string_2[question_position_1[i]].equals("")){
				setBackground(image_qq[i], "iv_qiqiu_baozha_59");
			}else if(isFindSmall){
				if(question_position_1[i]<answer_qq_num){
					setBackground(image_qq[i], GameStarResources.imagePrefixes[0] + question_string_2[question_position_1[i]]);
				}else{
					setBackground(image_qq[i], GameStarResources.imagePrefixes[1] + question_string_2[question_position_1[i]]);
				}
			}else{
				if(question_position_1[i]<answer_qq_num){
					setBackground(image_qq[i], GameStarResources.imagePrefixes[1] + question_string_2[question_position_1[i]]);
				}else{
					setBackground(image_qq[i], GameStarResources.imagePrefixes[0] + question_string_2[question_position_1[i]]);
				}
			}
		}
	}
	final void initQiqiuStatus(boolean isReverse)
	{
		// Builds a fresh array: true leaves every balloon tappable, false locks every one.
		haveClicked = new boolean[10];
		for(int i=0;i<10;i++){
			if(isReverse==true){
				haveClicked[i] = false;
			}else{
				haveClicked[i] = true;
			}	
		}
	}

	private void initGuanka()
	{
		// Resets per-level counters. recLen is static, so this also resets the time that any later
		// countdown starts from.
		isEnd = false;
		goodNum = 0;				// 选择正确个数
		errorNum = 0;			// 错误个数，
		question_num = 5; 
		star_num = 0;
		error_word = "";

		recLen = 60000;
		isFinish = false;
		closeMyCountDownTimer = false;
		// Wraps the shared level counter to 0 once it reaches the table length.
		if(ConstantGameStar.gamestar_2_2_guanka >= GameStarResources.levelPairs.length){
			ConstantGameStar.gamestar_2_2_guanka=0;
		}
		// A level within the table uses its own pair. Beyond it, the value from
		// BaseCommon.randData is used 1-based, the same way guanka_num is.
		if(guanka_num<=rule_lenght){
			answer_qq_num  = GameStarResources.levelPairs[guanka_num-1][0];
			select_qq_num  = GameStarResources.levelPairs[guanka_num-1][1];
		}else{
			//随机一个guanka_num。
			int ran = BaseCommon.randData(10, rule_lenght);
			answer_qq_num  = GameStarResources.levelPairs[ran-1][0];
			select_qq_num  = GameStarResources.levelPairs[ran-1][1];
		}
		// Five rounds per level: answer_qq_num 3 needs 15 hits, and ClickDo marks a round boundary
		// after every third hit.
		question_num = 5*answer_qq_num;
		
	}
	private void setBackground(View view,String pic_name){
		// Drawables are loaded by name from path_images on external storage.
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, pic_name));
	}
	private void setPosition(View view,int location) 
	{
		mVideoBiz.setViewPositionNoSuoxiao(view, location, ScreenRegions.bannerRegions, scaleQPW, scaleQPH);
	}
	private void setPositionCommon(View view,int location) 
	{
		mVideoBiz.setViewPositionNoSuoxiao(view, location, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}
	
	@Override
	public void onClick(View v) {
		// Back and replay skip the debounce; back still falls through to the checks below but
		// matches no balloon.
		if(v==bt_back) {
			closeMyCountDownTimer = true;
			returnHome();
		}else if(v ==btn_readagain){
			playTishi();
			return;
		}
		// A tap passes only if more than 800 ms have passed since the last accepted one, and a
		// rejected tap does not move lastClick. With taps at 0, 500 and 900 ms, the 500 ms tap is
		// dropped and the 900 ms tap passes.
		if((System.currentTimeMillis()-lastClick)>800){
			lastClick = System.currentTimeMillis();
		}else{
			return;
		}
		if (v == iv_qq1) { ClickDo(iv_qq1,0); }
		else if (v == iv_qq2) { ClickDo(iv_qq2,1); }
		else if (v == iv_qq3) { ClickDo(iv_qq3,2); }
		else if (v == iv_qq4) { ClickDo(iv_qq4,3); }
		else if (v == iv_qq5) { ClickDo(iv_qq5,4); }
		else if (v == iv_qq6) { ClickDo(iv_qq6,5); }
		else if (v == iv_qq7) { ClickDo(iv_qq7,6); }
		else if (v == iv_qq8) { ClickDo(iv_qq8,7); }
		else if (v == iv_qq9) { ClickDo(iv_qq9,8); }
		else if (v == iv_qq10) { ClickDo(iv_qq10,9); }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back quits the same way as the back button and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeMyCountDownTimer = true;
			returnHome();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	final void dismissMiaozhun() {
		iv_miaozhun.setVisibility(View.INVISIBLE);
	}
	private void ClickDo(ImageView imageview_baseball,int n) {
		// Each balloon scores once per round: the flag is set first, then the aim and gun move on
		// both a hit and a miss.
		if (!haveClicked[n]) {
			haveClicked[n] = true;
			initMiaozhun(n);
			changeQiang(n);
			// Hit: reaching question_num hits cancels the countdown, and every answer_qq_num-th
			// hit posts message 1 after 1200 ms, e.g. hits 2, 4 and 6 when answer_qq_num is 2.
			if(question_position_1[n]<answer_qq_num){
				qiqiuBaozhaAnimation(imageview_baseball);
				goodNum++;

				if (goodNum >=question_num) {
					mc.cancel();
				}
				{
					playMusicOnly(path+GameStarResources.soundEffects[0]);
				}
			    CommonAnimation.startEnlargeAnimal2(iv_star_icon);
				star_num =star_num +10;
				tv_star_num.setText(star_num+"");
				if(goodNum%answer_qq_num == 0){
					delayDo(1, 1200);
				}
			}else{
				// A miss, including a tap on an empty burst balloon, costs stars only when at
				// least 10 are held.
				errorNum++;
				if(star_num<10){
				}else{
					star_num =star_num -10;
					tv_star_num.setText(star_num+"");
				}
				{
					playMusicOnly(path+GameStarResources.soundEffects[1]);
				}
				CommonAnimation.shakeAnimation(mContext, imageview_baseball);
			 CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every message and callback already queued on the handler.
		if(handler != null) handler.removeCallbacksAndMessages(null);
		if (mMediaPlayer != null) 
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		try
		{
			if (mMediaPlayer2 != null) 
			{
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();

		// Cancelling and nulling mc sends the next onResume down the handler branch to restart
		// timing.
		if (mc != null) {
			mc.cancel();
			mc = null;
		}
		try {
			if (mMediaPlayer != null)
				mMediaPlayer.stop();
			if (mMediaPlayer2 != null)
				mMediaPlayer2.stop();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// onPause stopped the background track, so it restarts on every resume.
		playMusic(path+"mp3_game3_bg.mp3");
		// With no countdown, message 3 goes to the handler; otherwise a new one-second countdown
		// starts from recLen. Seconds under 10 are zero-padded, so 9000 ms shows 00:09.
		if (mc != null) {
			mc = new GameStar2To2Countdown(this, recLen, 1000);
			mc.start();
			if(recLen/1000 >= 10){
				tv_life_num.setText("00:"+recLen/1000);
			}else if(recLen/1000 < 10){
				tv_life_num.setText("00:0"+recLen/1000);
			}
		}else{
			handler.sendMessage(handler.obtainMessage(3));
		}
	}
	/**
	 * 退出
	 */
	private void returnHome() {
		// Setting isFinish stops later playMusicOnly calls before the players are released.
		isFinish = true;
		clearMedia();
		finish();
	}
	/**
	 * 清空音频
	 */
	private void clearMedia() {
		isFinish = true;
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 清除动画
	 */
	private void clearAnimation(SceneAnimation ba) {
		if(ba != null)
			ba.clear();
	}
	/**
	 * Remaining time in milliseconds; it is static, so all instances of this activity share it.
	 */
	static long recLen = 60000;
	ProgressBar pb_progressbar;
	GameStar2To2Countdown mc;
	static int time_long = 60;
	boolean isFinish,closeMyCountDownTimer;
	/**
	 * Looping background track. Any earlier background player is released first, so only one
	 * exists at a time.
	 */
	public void playMusic(String fileName) {
		try
		{
			if (mMediaPlayer != null) mMediaPlayer.release();
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(fileName);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 播放一次
	 */
	public void playMusicOnly(final String filePath) {
		// Nothing plays once isFinish is set. A new effect releases the previous one-shot player
		// and so cuts it off; each step has its own try, so a failing step is logged and the next
		// one still runs.
		if (!isFinish) {
			try {
				if (mMediaPlayer2 != null) {
					mMediaPlayer2.release();
					mMediaPlayer2 = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2 = new MediaPlayer();
				mMediaPlayer2.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2.setDataSource(filePath);
				mMediaPlayer2.setLooping(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mMediaPlayer2.start();
				mMediaPlayer2.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						try {
							// When the activity is finishing, clearMedia releases both players
							// before this finished player is released.
							if(isFinish) clearMedia();
							if (mp != null) {
								mp.release();
								mp = null;
								return;
							}
						} catch (Exception e) {
							mp = null;
						}
					}
				});
				mMediaPlayer2.setOnErrorListener(new OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						try {
							if (mp != null) {
								mp.release();
								mp = null;
								// Returning true marks the error as handled, so MediaPlayer does
								// not call the completion listener for it.
								return true;
							}
						} catch (Exception e) {
							mp = null;
						}
						return true;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private int mProgress = 0;
	private int num_tool_1 = 12;
	
	/**
	 * 爆炸
	 */
	private void qiqiuBaozhaAnimation(ImageView qq_bz)
	{
		// The previous burst is cleared first so only one runs at a time; the new one plays
		// GameStarResources.animationFrames on the hit balloon.
		clearAnimation(mSceneAnimation_baozha);
		mSceneAnimation_baozha = new SceneAnimation(mContext, qq_bz,path_images, GameStarResources.animationFrames,detal_time, true, false);
		mSceneAnimation_baozha.start(0);
	}
	private void changeQiang(int n){
		// Rotation is 90 minus the balloon's table angle, so an angle of 30 gives 60 degrees;
		// message 4, carrying the balloon index, follows 600 ms later.
		iv_qiang.setRotation(90-GameStarResources.rotationAngles[n]);
		delayDo(4, 600, n);
	}
	private void initMiaozhun(int n){
		iv_miaozhun.setVisibility(View.VISIBLE);
		// Uses the same n+4 offset as the balloon layout, so the aim lands on the tapped balloon;
		// message 6 follows 300 ms later.
		setPosition(iv_miaozhun, n+4);
		delayDo(6, 300);
	}
	private int answer_qq_num = 0,select_qq_num = 0;
	private void delayDo(int nWhere,long time){
		// Each call starts its own thread, handing this activity, the delay in ms and the message
		// code to GameStar2To2DelayedMessage.
		new Thread(new GameStar2To2DelayedMessage(this, time, nWhere)).start();
	}
	private void delayDo(int nWhere,long time,int n){
		new Thread(new GameStar2To2DelayedMessageWithArg(this, time, nWhere,n)).start();
	}
	/**
	 * Receives message codes 1, 3, 4 and 6 from this class.
	 */
	Handler handler = new GameStar2To2Handler(this);

}
