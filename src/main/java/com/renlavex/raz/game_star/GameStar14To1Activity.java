/*
 * Runs a timed arithmetic quiz with two answer choices. Each round shows an addition or
 * subtraction of two numbers, with either the result or the second number replaced by "?", and
 * offers two answers one apart. onCreate reads the level from the intent, computes scale factors
 * against a 1280x720 layout, then binds and positions the views. onResume restarts the looping
 * background music, plays the intro video while isFirstVideo is set, and rebuilds the countdown
 * timer when one exists. Taps pass through onClick to doClick, which updates goodNum, star_num and
 * haveClicked; these fields are shared with initQuestion, which reads operands from position
 * goodNum of the reordered question arrays.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

public class GameStar14To1Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Screen width divided by 1280 and height divided by 720, set in initializationData. Every
	 * position call passes both so the region tables scale to the device.
	 */
	private float scaleQPW = 1;
	private float scaleQPH = 1;

	MyVideoView video;

	String path;
	private String path_images;
	Context mContext;
	RelativeLayout layout_bg;
	RelativeLayout layout_question;
	private ImageView iv_question_bg;
	private TextView tv_num_1;
	TextView tv_jia_or_jian, tv_num_2, tv_equal, tv_result;
	private int count1;
	int count2;
	private TextView tv_select_1, tv_select_2;

	/**
	 * Holds one flag per answer choice: index 0 is the first choice and index 1 the second. A flag
	 * is true once that choice has been tapped, and doClick ignores a flagged choice.
	 */
	private boolean[] haveClicked;
	/**
	 * initGuanka passes both operand pools through BaseCommon.getList at each new level. Question
	 * number goodNum reads entry goodNum of each pool, so the ten entries serve the ten questions
	 * of a level.
	 */
	private int[]question_1={0,1,2,3,4,5,6,7,8,9};
	private int[]question_2={0,1,2,3,4,5,6,7,8,9};

	//0代表加法，1代表减法
	private int[]question_type={0,1};
	//0代表填答案，1代表填算式
	private int[]wenhao_type={0,1};
	//0代表正确答案在第一个选项，1代表在第二个选项
	private int[]answer_type={0,1};

	int play_num=0;
	int star_num=0;
	ImageView iv_shou;
	private ImageView iv_animal_1;
	private ImageView iv_progress, iv_star;
	//小星星
	ImageView iv_star_icon;
	//星星数量
	TextView tv_star_num;

	FrameAnimation mSceneAnimation;
	private int[] images;
	ImageView iv_caidai;//彩带
	ImageView iv_flystar;

	SceneAnimation mSceneAnimation_animal_1;
	private ImageView iv_life_bg;
	ProgressBar pb_progressbar;
	TextView tv_life_num;
	private TextView tv_guanka;

	private ImageView bt_back;
	private ImageView btn_readagain;

	boolean closeMyCountDownTimer;
	private VideoBiz mVideoBiz;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2=null;
	private long lastClick;
	
	/**
	 * Value of the displayed expression. For subtraction the larger operand is placed first, so
	 * the value is never negative.
	 */
	int result;
	/**
	 * Numbers shown on the two choices. answer_num is the index (0 or 1) of the correct one, and
	 * doClick compares it with the tapped index.
	 */
	private int select_num1, select_num2,answer_num;
	String jia_or_jian;
	GameStar14To1CountDownTimer mc;
	/**
	 * Time limit in milliseconds; onResume hands it to a new countdown timer. Because it is
	 * static, the value is shared by every instance of this activity.
	 */
	static long recLen = 120000;
	boolean isfinish=false;
	boolean isEnd=false;
	boolean isfirst=true;

	// 关数,index是关数的角标
	int guanka_num = 1;
	int index = 0;
	//每张有多长时间
	private int detal_time = 50;
	/**
	 * Count of correct answers in the current level, also used as the index into the operand
	 * pools. At 10, initQuestion does nothing and doClick cancels the timer.
	 */
	int goodNum=0;


	/**
	 * Stops any earlier animal animation before making a new one, so only the new SceneAnimation
	 * drives iv_animal_1.
	 */
	private void initAnimalAnimation() {
		clearAnimation(mSceneAnimation_animal_1);
		mSceneAnimation_animal_1 = new SceneAnimation(mContext, iv_animal_1,
				path_images, GameStarResources.animal14Frames, detal_time+50, true, true);
	}

	
	/**
	 * Entries 0 to 8 are the game14_caidai frames and entries 9 to 11 are the game14_star_fly
	 * frames. setView hands the whole array to a FrameAnimation on iv_caidai at 150 ms per frame.
	 */
	private void setFrameImage() {
		images = new int[12];
		images[0] = R.drawable.game14_caidai1;
		images[1] = R.drawable.game14_caidai2;
		images[2] = R.drawable.game14_caidai3;
		images[3] = R.drawable.game14_caidai4;
		images[4] = R.drawable.game14_caidai5;
		images[5] = R.drawable.game14_caidai6;
		images[6] = R.drawable.game14_caidai7;
		images[7] = R.drawable.game14_caidai8;
		images[8] = R.drawable.game14_caidai9;
		images[9] = R.drawable.game14_star_fly1;
		images[10] = R.drawable.game14_star_fly2;
		images[11] = R.drawable.game14_star_fly3;
	}

	private void clearAnimation(SceneAnimation mSceneAnimation) {
		if (mSceneAnimation != null) {
			mSceneAnimation.stop();
		}
	}

	/**
	 * Resets a level: 120 seconds in both recLen and time_long, scores and flags cleared, the
	 * intro video re-enabled, and both operand pools reordered. Runs at start-up and when
	 * onActivityResult restarts or advances the level.
	 */
	private void initGuanka() {
		
		recLen = 120000;
		time_long=120;
		isfirst=true;
		isEnd=false;
		isfinish=false;
		star_num=0;
		goodNum=0;
		isFirstVideo=true;
		question_1=BaseCommon.getList(question_1);
		question_2=BaseCommon.getList(question_2);
	}

	/**
	 * Sets a 70 second limit. recLen (milliseconds) and time_long (seconds) must be kept in step.
	 */
	private void initTime() {
		recLen = 70000;
		time_long=70;
	}
	boolean isFirstVideo=true;
	/**
	 * A null or empty path only shows a toast. Otherwise the video starts, and completion,
	 * prepared and error listeners are attached to it.
	 */
	private void playVideo(String path) {
		if (path != null && !path.equals("")) {
			video.setVideoURI(Uri.parse(path));
			video.requestFocus();
			video.start();
			video.setOnCompletionListener(new Game14To1VideoCompletionListener(this));
			video.setOnPreparedListener(new Game14To1PreparedListener(this));
			video.setOnErrorListener(new Game14To1ErrorListener(this));
		} else {
			Toast.makeText(mContext, "视频不存在", Toast.LENGTH_LONG).show();
		}
	}

	
	/**
	 * 所有座标设置
	 */
	private void initViewPosition() {
		// Each call places a view from entry n of the given region table, scaled by scaleQPW and
		// scaleQPH. The back and reread buttons use their own tables, while the quiz views go
		// through setPosition and setPositionCommon.
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH); // 返回键
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 11,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH); // 重读按钮
		setBackground(layout_bg,"iv_game14_bg_1");


		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);

		pb_progressbar.setProgress(100);
		
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);

		setPositionCommon(iv_progress, 1);
		iv_progress.setBackgroundResource(R.drawable.game13_game_progress2);

		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);

		iv_star.setBackgroundResource(R.drawable.game8to12_real_star);
		iv_star_icon.setBackgroundResource(R.drawable.game6_question_star);

		setPosition(iv_flystar, 10);
		setPosition(iv_caidai, 9);

		setPosition(iv_animal_1, 0);
		setPosition(iv_question_bg, 1);
		setPosition(tv_num_1, 2);
		setPosition(tv_jia_or_jian, 3);
		setPosition(tv_num_2, 4);
		setPosition(tv_equal, 5);
		setPosition(tv_result, 6);
		setPosition(tv_select_1, 7);
		setPosition(tv_select_2, 8);
		
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);

		setBackground(iv_question_bg, "iv_game14_1_question_bg");
		setBackground(tv_select_1, "iv_game14_1_blank_bg");
		setBackground(tv_select_2, "iv_game14_1_blank_bg");

		tv_star_num.setText("0");

	}

	/**
	 * Loads the named image from path_images through CommonBitmap and sets it as the view's
	 * background.
	 */
	private void setBackground(View view, String string) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, string));
	}
	//设置位置，跟原比例
	private void setPosition(View view, int n) {
		mVideoBiz.setViewPositionNoSuoxiao(view, n, ScreenRegions.bookRegions,
				scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View view, int n) {
		mVideoBiz.setViewPositionNoSuoxiao(view, n, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);

	}

	
	/**
	 * Example: with pool values 7 and 5 and type 0, the expression is 7 + 5 = 12. If
	 * wenhao_type[0] is 0 it shows "7 + 5 = ?", and answer_type[0] of 1 gives the choices 11 and
	 * 12 with answer_num 1. For subtraction of 3 and 8 the values are swapped to give 8 - 3 = 5.
	 * With wenhao_type[0] of 1 it shows "8 - ? = 5" and offers 3 and 4.
	 */
	final void initQuestion() {
		// Doing nothing once goodNum reaches 10 keeps the pool reads inside their ten entries.
		if(goodNum<10){
		initAnimalAnimation();
		play_num=0;
		layout_question.setVisibility(View.VISIBLE);
		// Only entry 0 of each two-element array is read. After the reorder, that entry decides
		// the operation, which side is hidden and where the right answer sits.
		question_type=BaseCommon.getList(question_type);
		wenhao_type=BaseCommon.getList(wenhao_type);
		answer_type=BaseCommon.getList(answer_type);
		
		if(question_type[0]==0){
			
			count1=question_1[goodNum];
			count2=question_2[goodNum];
			
			tv_jia_or_jian.setText("+");
			jia_or_jian="jia";
			result=count1+count2;
		}else{
			if(question_1[goodNum]>=question_2[goodNum]){
				count1=question_1[goodNum];
				count2=question_2[goodNum];
			}else{
				count1=question_2[goodNum];
				count2=question_1[goodNum];
			}
			tv_jia_or_jian.setText("-");
			jia_or_jian="jian";
			result=count1-count2;
		}
		tv_num_1.setText(count1 + "");
		tv_equal.setText("=");

		if(wenhao_type[0]==0){
			tv_num_2.setText(count2 + "");
			tv_result.setText("?");
			if (answer_type[0] == 0) {
				select_num1 = result;
				select_num2 = result + 1;
				answer_num=0;
			} else {
				// The decoy normally goes one below the answer. When the answer is 0 that would be
				// -1, so the decoy becomes 1 instead, giving choices 1 and 0 with the right one
				// still second.
				select_num1 = result - 1;
				if(select_num1<0){
					select_num1=result+1;
				}
				select_num2 = result;
				answer_num=1;
			}
		}else{
			tv_num_2.setText("?");
			tv_result.setText(result + "");

			if (answer_type[0] == 0) {
				select_num1 = count2;
				select_num2 = count2 + 1;
				answer_num=0;
			} else {
				select_num1 = count2 - 1;
				if(select_num1<0){
					select_num1=count2+1;
				}
				select_num2 = count2;
				answer_num=1;
			}
		}
		tv_select_1.setText(select_num1 + "");
		tv_select_2.setText(select_num2 + "");


		tv_select_1.setVisibility(View.VISIBLE);
		tv_select_2.setVisibility(View.VISIBLE);

		// Re-enables both choices for the new question.
		for (int i = 0; i < 2; i++) {
			haveClicked[i] = false;
		}

		tv_star_num.setText(star_num+"");
		mSceneAnimation_animal_1.start(0);
	}
	}

	/**
	 * 设置点击状态
	 * 
	 * @param flag
	 *            true设置成可点击
	 */
	private void initClickStatus(boolean flag) {
		// Replaces the flags with a new three-element array. Every flag is false when flag is
		// true, which makes all choices tappable, and true otherwise.
		haveClicked = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (flag) {
				haveClicked[i] = false;
			} else {
				haveClicked[i] = true;
			}
		}
	}
	
	
	/**
	 * 初始化数据
	 */
	private void initializationData() {
		mContext = this;
		// Example: a 1920x1080 screen gives 1.5 for both scale factors.
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		// When the extras are absent, the level defaults to 1 and current_index defaults to 1.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);

		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";

		mVideoBiz = new VideoBiz();

		haveClicked = new boolean[2];

		initGuanka();
	}

	/**
	 * 初始化界面
	 */
	private void setView() {

		// Binds the views and wires the click listeners. It must run after initializationData,
		// because it reads guanka_num, mContext and path_images.
		video = (MyVideoView) findViewById(R.id.yellow_hat_video_view);

        layout_bg=(RelativeLayout)findViewById(R.id.rl_out);
		layout_question=(RelativeLayout)findViewById(R.id.rl_aaa);

		iv_progress=(ImageView)findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) findViewById(R.id.iv_life_bg);
		tv_guanka=(TextView)findViewById(R.id.tv_guanka);
		tv_guanka.setText("第"+guanka_num+"关");

		iv_caidai=(ImageView)findViewById(R.id.iv_caidai);
		iv_flystar=(ImageView)findViewById(R.id.iv_flystar);
		setFrameImage();
		// The ribbon and flying star stay hidden until a correct answer reveals iv_flystar.
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		
		mSceneAnimation=new FrameAnimation(mContext,iv_caidai,images,150,true);
		
		
		pb_progressbar = (ProgressBar) findViewById(R.id.progressBar_life);
		iv_star=(ImageView)findViewById(R.id.iv_star);
		iv_star_icon=(ImageView)findViewById(R.id.iv_star_num_icon);
		
		tv_num_1 = (TextView) findViewById(R.id.tv_num_1);
		tv_jia_or_jian = (TextView) findViewById(R.id.tv_jia_or_jian);
		tv_num_2 = (TextView) findViewById(R.id.tv_num_2);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_select_1 = (TextView) findViewById(R.id.tv_select_1);
		tv_select_2 = (TextView) findViewById(R.id.tv_select_2);
		iv_question_bg=(ImageView)findViewById(R.id.iv_question_bg);

		tv_select_1.setOnClickListener(this);
		tv_select_2.setOnClickListener(this);

		iv_animal_1 = (ImageView) findViewById(R.id.iv_animal_1);
		iv_shou = (ImageView) findViewById(R.id.iv_shou);

		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_game_num);

		btn_readagain = (ImageView) findViewById(R.id.btn_read_again);
		bt_back = (ImageView) findViewById(R.id.btn_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		
		pb_progressbar.setProgress(100);

		initAnimalAnimation();
		initViewPosition();
	}
	//放大动画时长
	long time=500;


	/**
	 * After a correct tap, hides the other choice so only the tapped one stays on screen.
	 */
	private void dismissError(int num) {
		if(num==0){
			tv_select_2.setVisibility(View.INVISIBLE);
		}else{
			tv_select_1.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Setting the flag first stops a second tap on the same choice; the other choice stays open.
	 * Right answer example: star_num 20 becomes 30 and goodNum 3 becomes 4. The hidden value is
	 * revealed, the star flies to the counter, and the spoken number for count1 plays with flag
	 * true. A wrong answer takes 10 stars only when at least 10 are held, so 5 stays 5 and the
	 * count never goes below zero.
	 */
	private void doClick(int index, View v) {
		if (!haveClicked[index]&&!isfinish) {

			haveClicked[index] = true;
			if(answer_num==index){
				goodNum++;
				// Stops the countdown on the tenth correct answer.
				if(goodNum>=10&&mc!=null){
					mc.cancel();
				}
				dismissError(index);
				star_num += 10;
				if(wenhao_type[0]==0){
					tv_result.setText(result+"");
				}else{
					tv_num_2.setText(count2+"");
				}
				iv_flystar.setVisibility(View.VISIBLE);
				new AnimationBiz().addCart(mContext, layout_bg,
						iv_flystar, iv_star_icon, tv_star_num, 10);
				CommonAnimation.startEnlargeAnimal2(iv_star_icon);

				MediaPlayer bgm = MediaPlayer.create(mContext, R.raw.quanquan);
				MediaCommon.PlayMusic(bgm);
				
				playMusicOnly(path+ "num_" + count1 + ".mp3",true);
				CommonAnimation.enlargeAnimation(tv_num_1, 1.2f,time);
			}else{
				
				if(star_num>=10){
					star_num-=10;
					tv_star_num.setText(star_num+"");
				}
				CommonAnimation.shakeAnimation(mContext, v);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
				playMusicOnly(path + GameStarResources.soundEffects[11],false);
			}
		}
	}
	Handler handler = new Game14To1Handler(this);
	// 延迟执行
	final void delayDo(int what, long delayMillis) {
		new Thread(new Delayed14To1MessageRunnable(GameStar14To1Activity.this, delayMillis,what)).start();
	}
	
	/**
	 * Sets isfinish before releasing media and finishing, so doClick ignores any later taps.
	 */
	private void returnHome() {
		isfinish=true;
		clearMedia();
		finish();
	}

	private void delayDo() {
		new Thread(new GameStar14To1FinishRunnable(this)).start();
	}
	
	/**
	 * Once mc is null, onResume no longer builds a new timer, because it only rebuilds one when mc
	 * is non-null.
	 */
	final void destroyMc() {
		if (mc != null) {
			mc.cancel();
			mc = null;
		}
	}
	@Override
	public void onClick(View v) {
		
		// The back button exits at once without the debounce; the reread button does nothing.
		// After returnHome the code falls through, but no choice matches, so nothing more happens.
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			return;
		}
		// An 800 ms window shared by both choices drops rapid repeat taps.
		if(System.currentTimeMillis()-lastClick>800){
			lastClick=System.currentTimeMillis();
			if (tv_select_1== v){
				doClick(0, v);
				}else if (tv_select_2== v) {
					doClick(1, v);
				} 
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (data != null) {
					Bundle bundle = data.getExtras();
					int status = bundle.getInt("status");
					System.out.println("-----onActivityResult-----------status--------->" + status);
					if (status == 1) {
						finish();
					} else if (status ==3){ // restart video
						initGuanka();
						tv_life_num.setText("00:"+recLen/1000);
						pb_progressbar.setProgress(100);
						video.setVisibility(View.VISIBLE);
					}else if (status ==4){
						guanka_num++;
						tv_guanka.setText("第"+guanka_num+"关");
						initGuanka();
						tv_life_num.setText("00:"+recLen/1000);
						pb_progressbar.setProgress(100);
						video.setVisibility(View.VISIBLE);
					}
				}
				break;

			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_star_14_1_layout);

		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initializationData();
		setView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyMc();
		// 取消所有消息
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		    }
		if (video != null) {
			video.stopPlayback();
			video = null;
		}

		// 释放 MediaPlayer
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Releases both players. Any exception raised while doing so is ignored.
	 */
	private void clearMedia() {
		// 释放 MediaPlayer
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2=null;
			}
		} catch (Exception e) {
			
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				returnHome();
				break;

			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(mc!=null){
			handler.sendMessage(handler.obtainMessage(20));
		}
		
		if (video != null) {
			video.pause();
		}
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.stop();
			}
		} catch (Exception e) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);

	}
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		playMusic(path + "mp3_game14_bg.mp3");
		if(isFirstVideo){

			playVideo(path + "vedio_14_1.mp4");
		}
		
		if(mc!=null){
			if(!isfinish){
			mc = new GameStar14To1CountDownTimer(this,recLen, 1000);
			mc.start();
			tv_life_num.setText((recLen/1000<10?"00:0":"00:")+recLen/1000);
			}
		}
		
	}

	/**
	 * 播放背景音乐
	 * 
	 * @param path音乐路径
	 */

	public void playMusic(String path) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			// 监听当前背景音乐是否播放完毕
			mMediaPlayer.setOnCompletionListener(new Game14To1NoopCompletionListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
		}

	/**
	 * 播放音效
	 *
	 * @param path音乐路径
	 */
	public void playMusicOnly(String path, boolean flag) {
		
		try {
			if (mMediaPlayer2!=null) {
				// 释放 MediaPlayer
				mMediaPlayer2.release();
				mMediaPlayer2=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2=new MediaPlayer();
			mMediaPlayer2.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2.setDataSource(path);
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
			// 监听音效是否播放完毕
			mMediaPlayer2.setOnCompletionListener(new GameStar14To1PlaySequenceListener(this, flag));
			mMediaPlayer2.setOnErrorListener(new GameStar14To1ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//倒计时秒数
	static	int time_long=120;

	
}
