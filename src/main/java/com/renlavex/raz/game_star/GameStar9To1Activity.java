/*
 * Runs a timed word-picking round in which six tiles each show a word over a fruit image and the
 * player must tap the tile matching a target word that is played as audio. Setup goes through
 * onCreate, then initializationData and initGuanka, then setView, which lays out the views and
 * calls initQuestion. Each tap goes through onClick and then ClickDo, which updates counters and
 * the star label and starts handler messages and animations. Delayed steps are numbered messages
 * sent through delayDo to GameStar9To1Handler. Looping background music uses mMediaPlayer and
 * one-shot clips use mMediaPlayer2.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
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
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.CustomTranslateAnimation;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

public class GameStar9To1Activity extends BaseActivity implements OnClickListener {
	Context mContext;

	private FrameAnimation mSceneAnimation;
	private SceneAnimation mSceneAnimation_splash,mSceneAnimation_light;
	/**
	 * Ratio of the real screen to a 1280x720 design canvas, set in initializationData; a 1920-wide
	 * screen gives scaleQPW 1.5, and every region position is multiplied by these.
	 */
	private float scaleQPW = 1, scaleQPH = 1;
	String path;
	private String path_images;

	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;

	private VideoBiz mVideoBiz;

	// 声明控件
	private ImageView bt_back, btn_readagain,iv_progress,iv_shou,iv_life_bg,iv_star,iv_fruits_left,iv_fruits_right,iv_splash_anim,iv_light_anim,iv_caidai;
	ImageView iv_flystar,iv_color,iv_star_icon;
	RelativeLayout layout_bg;
	private TextView tv_word_1, tv_word_2, tv_word_3, tv_word_4, tv_word_5, tv_word_6,tv_guanka;
	TextView tv_life_num,tv_star_num;
	TextView[] tv_word;

	/**
	 * answer maps each tile to an offset inside the current six-word block of question_1, and the
	 * tile holding offset 0 shows the target word; question_1 holds indices into
	 * GameStarResources.words, one block of six per question.
	 */
	private int[] images,answer={0,1,2,3,4,5},question_1;
	/**
	 * Fruit image ids for the tiles; initQuestion replaces the order on each question and only the
	 * first six entries are used.
	 */
	int[] fruits={0,1,2,3,4,5,6,7,8,9};

	private int xoffset = 0,yoffset = 0,offtime = 0,iGameNO=1,gameid=9;
	int star_num=0,guanka_num=1,index=0,goodAnswerId=0;
	private float suoxiao = 1.0f;

	private int size_test,detal_time=100,errorNum=0,refreshNum=0,mProgress=0;
	int click_index,goodNum=0;
	/**
	 * Time of the last accepted tile tap, used by onClick to drop taps that come within 800 ms.
	 */
	private long lastClick=0;
	Handler handler = new GameStar9To1Handler(this);
	/**
	 * Per-tile lock; a correct answer sets all six to true so no tile reacts until initQuestion
	 * builds a new array.
	 */
	private boolean[] haveClicked;
	boolean closeMyCountDownTimer=false,isfinish=false,isEnd=false;
	GameStar9To1CountDownTimer mc;
	/**
	 * now_word is the current target word and also names its sound file; error_word is the
	 * comma-joined list of targets that were missed.
	 */
	String error_word="",now_word="";
	private boolean isfirst=true;
	
	ProgressBar pb_progressbar;
	/**
	 * Remaining round time in milliseconds, static and so shared across instances; initGuanka and
	 * initTime both reset it to 70000 and time_long to 70 seconds.
	 */
	static long recLen = 70000;
	static int time_long = 70;

	// 初始化界面
	private void initView(View view, int i, String str) {
		setPosition(view, i);
		setBackground(view, str);
	}

	private void initViewCommon(View view, int i, String str) {
		setPositionCommon(view, i);
		setBackground(view, str);
	}

	// 初始化游戏布局的位置
	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 11, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		
		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);
		pb_progressbar.setProgress(100);
		
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		
		setPositionCommon(iv_progress, 1);
		iv_progress.setBackgroundResource(R.drawable.game9_time);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.game9_star_bg);
		iv_star_icon.setBackgroundResource(R.drawable.game_star_common_star);
		
		setPosition(iv_flystar, 37);
		setPosition(iv_caidai, 36);
		
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);
		// 70000 ms shows as "00:70"; only onResume pads single digits.
		tv_life_num.setText("00:"+recLen/1000);
		tv_star_num.setText("0");
	}

	// 初始化位置及背景图片
	final void setPosition(View view, int position) {
		mVideoBiz.setViewPositionNoSuoxiao(view, position, ScreenRegions.dialogRegions, scaleQPW, scaleQPH);
	}
	
	private void setPositionCommon(View view, int position) {
		mVideoBiz.setViewPositionNoSuoxiao(view, position, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	final void setBackground(View view, String key) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, key));
	}

	// 在新线程中延迟处理消息
	final void delayDo(int msgid, long times) {
		new Thread(new GameStar9To1DelayedMessage(this, times, msgid)).start();
	}

	private void initializationData() {
		mContext = this;
		scaleQPW = width / 1280.0f;
		scaleQPH = height / 720.0f;
		
		// Both extras default to 1 when the launching intent does not carry them.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		
		initGuanka();
	}
	
	/**
	 * Resets all per-level state before a level starts or restarts; question_1 is first filled
	 * with 0..n-1 and then replaced by the array that BaseCommon.getList returns.
	 */
	private void initGuanka(){
		recLen = 70000;
		time_long = 70;
		
		isfirst=true;
		isEnd=false;
		isfinish=false;
		star_num=0;
		goodNum=0;
		errorNum=0;
		error_word="";
		refreshNum=0;
		question_1 = new int[GameStarResources.words.length];
		for(int j=0;j<question_1.length;j++){
			question_1[j]=j;
		}
		question_1 = BaseCommon.getList(question_1);
	}
	
	/**
	 * Does nothing once goodNum reaches 10. refreshNum is incremented first, so question n uses
	 * question_1 entries (n-1)*6 to (n-1)*6+5; for example, the third question reads entries 12 to
	 * 17. The first question plays sound 14 and waits 10500 ms before message 5, while later
	 * questions wait 600 ms.
	 */
	final void initQuestion(){
		if(goodNum<10){
			refreshNum++;
			answer = BaseCommon.getList(answer);
			fruits = BaseCommon.getList(fruits);
			now_word = GameStarResources.words[question_1[(refreshNum-1)*6]];
			if(isfirst)
				playMusicOnly(path+GameStarResources.soundPaths[14][0]);
			
			setPosition(iv_fruits_left, 38);
			setPosition(iv_fruits_right, 38);
			
			haveClicked = new boolean[6];
			for(int j=0;j<6;j++){
				haveClicked[j] = false;
				// goodAnswerId is the tile whose offset is 0; with answer {3,0,5,1,4,2} it becomes
				// 1.
				if(answer[j]==0){
					goodAnswerId=j;
				}
			}
			for (int i = 0; i < 6; i++) {
				setBackground(tv_word[i], GameStarResources.fruitImages[fruits[i]][0]);
				String word = getWord(i);
				int length = getWord(i).length();
				tv_word[i].setText(word);
				int size = getWordSize(length);
				tv_word[i].setTextSize(size);
				tv_word[i].setVisibility(View.VISIBLE);
			}
			
			iv_color.setVisibility(View.INVISIBLE);
			iv_fruits_left.setVisibility(View.INVISIBLE);
			iv_fruits_right.setVisibility(View.INVISIBLE);
			iv_splash_anim.setVisibility(View.INVISIBLE);
			iv_light_anim.setVisibility(View.INVISIBLE);
			
			if(isfirst){
				delayDo(5, 10500);
			}else{
				delayDo(5, 600);
			}
			isfirst=false;
		}
	}
	
	/**
	 * Tile i shows the block word at offset answer[i], so the tile with offset 0 shows now_word.
	 */
	private String getWord(int position) {
		return GameStarResources.words[question_1[(refreshNum-1)*6+answer[position]]];
	}

	/**
	 * Maps word length to text size: under 4 gives 40, 4-5 gives 35, 6-7 gives 30, 8-9 gives 25,
	 * and 10 or more keeps 20; "apple" (5) gets 35.
	 */
	private int getWordSize(int length) {
		int size = 20;
		if (length < 4)
			size = 40;
		else if (length >= 4 && length < 6)
			size = 35;
		else if (length >= 6 && length < 8)
			size = 30;
		else if (length >= 8 && length < 10)
			size = 25;
		return size;
	}
	
	private void initTime(){
		recLen = 70000;
		time_long = 70;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star_9);
		// Keeps the display awake while the game window is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	protected void onPause() {
		super.onPause();
		if(mc!=null){
			// Message 20 is sent only once a countdown timer exists.
			handler.sendMessage(handler.obtainMessage(20));
		}
		try {
			if (mMediaPlayer != null) {
				// The players are only stopped here, not released; onResume builds a new
				// background player and onDestroy releases them.
				mMediaPlayer.stop();

			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.stop();
			}
		} catch (Exception e) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);
	};

	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		playMusic(path+"mp3_game9_bg.mp3");
		if(mc!=null){
			// Resumes the countdown from the remaining recLen with one-second ticks; 5000 ms left
			// shows as "00:05".
			mc = new GameStar9To1CountDownTimer(this, recLen, 1000);
			mc.start();
			tv_life_num.setText((recLen/1000<10?"00:0":"00:")+recLen/1000);
		}else{
			// With no timer yet, message 8 is scheduled 5000 ms after the first resume.
			delayDo(8, 5000);
		}
		
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mc!=null){
			mc.cancel();
			mc = null;
		}
		if(handler!=null){
			// Clears all messages already queued on the handler so that delayed steps do not run
			// after the activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		try {
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 动画播放方法
	private void clearAnimation(SceneAnimation animation) {
		if (animation != null) {
			animation.stop();
		}
	}

	// 获取控件，给控件设置监听器
	private void setView() {
		layout_bg = (RelativeLayout) findViewById(R.id.layout_game9_root);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) findViewById(R.id.iv_life_bg);
		
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		// Shows the level number from guanka_num.
		tv_guanka.setText("第"+guanka_num+"关");
		iv_caidai = (ImageView) findViewById(R.id.iv_caidai);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		setFrameImage();
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);
		iv_color = (ImageView) findViewById(R.id.iv_color);
		
		iv_fruits_left = (ImageView) findViewById(R.id.iv_fruits_left);
		iv_fruits_right = (ImageView) findViewById(R.id.iv_fruits_right);
		iv_splash_anim = (ImageView) findViewById(R.id.iv_splash_anim);
		iv_light_anim = (ImageView) findViewById(R.id.iv_light_anim);
		
		tv_word_1 = (TextView) findViewById(R.id.tv_word_1);
		tv_word_2 = (TextView) findViewById(R.id.tv_word_2);
		tv_word_3 = (TextView) findViewById(R.id.tv_word_3);
		tv_word_4 = (TextView) findViewById(R.id.tv_word_4);
		tv_word_5 = (TextView) findViewById(R.id.tv_word_5);
		tv_word_6 = (TextView) findViewById(R.id.tv_word_6);
		tv_word = new TextView[6];
		tv_word[0] = tv_word_1;
		tv_word[1] = tv_word_2;
		tv_word[2] = tv_word_3;
		tv_word[3] = tv_word_4;
		tv_word[4] = tv_word_5;
		tv_word[5] = tv_word_6;
		
		setBackground(layout_bg, "iv_game9_bg_1");
		
		iv_shou = (ImageView) findViewById(R.id.iv_shou);
		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.btn_back);
		// Tile i takes dialogRegions slot i (0-5). The fruit halves use slots 6-11 and 12-17,
		// light 18-23, splash 24-29, iv_caidai 36, iv_flystar 37 and the fruit reset position 38.
		for(int i =0;i<6;i++){
			tv_word[i].setOnClickListener(this);
			setPosition(tv_word[i], i);
		}
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		pb_progressbar.setProgress(100);
		initViewPosition();
		
		initQuestion();
	}
	
	/**
	 * Ignores taps on locked tiles. A correct tap locks all tiles and stores click_index, which
	 * then equals goodAnswerId. It then plays the target word and the success effect, counts
	 * goodNum, sends message 4 at once and message 12 after 700 ms, and starts the light
	 * animation.
	 */
	private void ClickDo(int position,View clickButton){
		if (!haveClicked[position]) {
			if(answer[position]==0){

				// 答对后锁定本题所有选项
				for(int k=0;k<6;k++){
					haveClicked[k] = true;
				}
				click_index = position;
				
				playMusicOnly(path+now_word+".mp3");
				goodNum++;

				// On the tenth correct answer the countdown is cancelled.
				if(goodNum>=10&&mc!=null){
					mc.cancel();
				}
				
				handler.sendMessage(handler.obtainMessage(4));
				MediaCommon.playMusicOnly(path+GameStarResources.soundEffects[14]);
				delayDo(12, 700);
				
				startLightAnimation();
			}else{
				// error_word collects the missed target words, joined by commas. A word already in
				// the list is not added again.
				if(error_word.equals(""))
					error_word=now_word;
				else if(!("," + error_word + ",").contains("," + now_word + ",")){
					error_word  += "," + now_word;
				}
				errorNum++;
				// The star count is read back from the label text, so the label holds the real
				// score; 10 is taken off only when at least 10 are held, so 25 becomes 15 and 7
				// stays 7.
				star_num = Integer.parseInt(tv_star_num.getText().toString());
				if(star_num>=10){
					star_num-=10;
					tv_star_num.setText(star_num+"");
				}
				
				playMusicOnly(path+GameStarResources.soundEffects[11]);
				CommonAnimation.shakeAnimation(mContext, clickButton);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == bt_back) {
			returnHome();
		}else if (v == btn_readagain) {
			playMusicOnly(path+now_word+".mp3");
			return;
		}
		long currentClick = System.currentTimeMillis();
		if(currentClick-lastClick>800){
			lastClick = System.currentTimeMillis();
			
			if (v == tv_word_1) {
				ClickDo(0,tv_word_1);
			}else if (v == tv_word_2) {
				ClickDo(1,tv_word_2);
			}else if (v == tv_word_3) {
				ClickDo(2,tv_word_3);
			}else if (v == tv_word_4) {
				ClickDo(3,tv_word_4);
			}else if (v == tv_word_5) {
				ClickDo(4,tv_word_5);
			}
			else if (v == tv_word_6) {
				ClickDo(5,tv_word_6);
			}
		}
		
	}

	/**
	 * Sets the finish flags, releases both players and closes the activity.
	 */
	private void returnHome() {
			closeMyCountDownTimer = true;
			isfinish = true;
			clearMedia();
			finish();
	}

	private void clearMedia() {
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
	 * Replaces any earlier background player with a new looping one; prepare runs synchronously,
	 * and any failure is printed and leaves no music playing.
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
			mMediaPlayer.setOnCompletionListener(new GameStar9To1CompletionListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Releasing the previous clip player cuts off a clip that is still playing. Each step has its
	 * own try, so a failed setDataSource still reaches prepare and start, whose errors are also
	 * caught and printed.
	 */
	public void playMusicOnly(String path) {
		try {
			if(mMediaPlayer2!=null){
				mMediaPlayer2.release();
				mMediaPlayer2=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mMediaPlayer2= new MediaPlayer();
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
			mMediaPlayer2.setOnCompletionListener(new GameStar9To1MediaCompletionListener(this));
			mMediaPlayer2.setOnErrorListener(new GameStar9To1MediaErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnHome();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void setFrameImage() {
		// Entries 0-8 are flycai frames, 9-11 are flystar frames and 12 is the star background.
		images = new int[13];
		images[0] = R.drawable.flycai_1;
		images[1] = R.drawable.flycai_2;
		images[2] = R.drawable.flycai_3;
		images[3] = R.drawable.flycai_4;
		images[4] = R.drawable.flycai_5;
		images[5] = R.drawable.flycai_6;
		images[6] = R.drawable.flycai_7;
		images[7] = R.drawable.flycai_8;
		images[8] = R.drawable.flycai_9;

		images[9] = R.drawable.flystar_1;
		images[10] = R.drawable.flystar_2;
		images[11] = R.drawable.flystar_3;
		images[12] = R.drawable.star_anim_bg;
	}
	
	private void rotateIv(ImageView animationImage, float angle){
		// Rotation is applied only when BaseCommon.getSDKVersionNumber() returns more than 11,
		// turning about the bottom-centre pivot; otherwise the view is left as it is.
		if(BaseCommon.getSDKVersionNumber()>11){
			animationImage.setPivotX(animationImage.getWidth()/2);
			animationImage.setPivotY(animationImage.getHeight());
			animationImage.setRotation(angle);
		}
	}
	
	/**
	 * Drops the left half of the chosen fruit from slot click_index+6, 500 design units left and
	 * 900 down, over 600 ms; at scale 1.5 a start of (400,200) moves from (600,300) to
	 * (-150,1650). Fill-after keeps it at the end point.
	 */
	final void startLeftFruitsAnimation(){
		iv_fruits_left.clearAnimation();
		iv_fruits_left.setVisibility(View.VISIBLE);
		setBackground(iv_fruits_left, GameStarResources.fruitImages[fruits[click_index]][1]);
		
		float left_f = ScreenRegions.dialogRegions[click_index+6][2]*scaleQPW;
		float left_t = (ScreenRegions.dialogRegions[click_index+6][2]-500)*scaleQPW;
		float top_f = ScreenRegions.dialogRegions[click_index+6][3]*scaleQPW;
		float top_t = (ScreenRegions.dialogRegions[click_index+6][3]+900)*scaleQPW;
		CustomTranslateAnimation animation = new CustomTranslateAnimation(Animation.ABSOLUTE, left_f,Animation.ABSOLUTE, left_t,Animation.ABSOLUTE, top_f,Animation.ABSOLUTE, top_t);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(600);
		iv_fruits_left.startAnimation(animation);
		animation.setFillAfter(true);
	}
	
	/**
	 * Mirrors the left half, using slot click_index+12 and image column 2, and moves 500 units
	 * right instead.
	 */
	final void startRightFruitsAnimation() {
		iv_fruits_right.clearAnimation();
		iv_fruits_right.setVisibility(View.VISIBLE);
		setBackground(iv_fruits_right, GameStarResources.fruitImages[fruits[click_index]][2]);
		
		float left_f = ScreenRegions.dialogRegions[click_index+12][2]*scaleQPW;
		float left_t = (ScreenRegions.dialogRegions[click_index+12][2]+500)*scaleQPW;
		float top_f = ScreenRegions.dialogRegions[click_index+12][3]*scaleQPW;
		float top_t = (ScreenRegions.dialogRegions[click_index+12][3]+900)*scaleQPW;
		CustomTranslateAnimation animation = new CustomTranslateAnimation(Animation.ABSOLUTE, left_f,Animation.ABSOLUTE, left_t,Animation.ABSOLUTE, top_f,Animation.ABSOLUTE, top_t);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(600);
		iv_fruits_right.startAnimation(animation);
		animation.setFillAfter(true);
	}
	
	/**
	 * Shows the light frames over the correct tile (slot 18+goodAnswerId), stopping any earlier
	 * light animation, and schedules message 10 after frames*20 ms; 15 frames gives 300 ms.
	 */
	private void startLightAnimation(){
		setPosition(iv_light_anim, 18+goodAnswerId);
		iv_light_anim.setVisibility(View.VISIBLE);
		clearAnimation(mSceneAnimation_light);
		mSceneAnimation_light = new SceneAnimation(mContext, iv_light_anim, path_images, GameStarResources.lightFrames, 20, true, true);
		mSceneAnimation_light.start(0);
		delayDo(10, GameStarResources.lightFrames.length*20);
	}
	
	/**
	 * Splash frames depend on the fruit under the tapped tile; message 11 waits frames*80 ms, so
	 * 10 frames gives 800 ms.
	 */
	final void startSplashAnimation(){
		setPosition(iv_splash_anim, 24+goodAnswerId);
		iv_splash_anim.setVisibility(View.VISIBLE);
		clearAnimation(mSceneAnimation_splash);
		mSceneAnimation_splash = new SceneAnimation(mContext, iv_splash_anim, path_images, GameStarResources.splashFrames[fruits[click_index]], 40, true, true);
		mSceneAnimation_splash.start(0);
		delayDo(11, GameStarResources.splashFrames[fruits[click_index]].length*80);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int status;
		switch (requestCode) {
		case 1:
			if(data!=null){
				status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->"+status);
				if(status==1){
					finish();
				}else if(status==3){
					initTime();
					initGuanka();
					tv_life_num.setText("00:"+recLen/1000);
					pb_progressbar.setProgress(100);
					initQuestion();
					tv_star_num.setText("0");
				}else if(status==4){
					guanka_num++;
					tv_guanka.setText("第"+guanka_num+"关");
					initTime();
					initGuanka();
					tv_life_num.setText("00:"+recLen/1000);
					pb_progressbar.setProgress(100);
					initQuestion();
					tv_star_num.setText("0");
				}
			}
			break;
		}
	}
	
}
