/*
 * Runs a timed spelling round. The word at ConstantGameStar.i_gamestar_6_1 is split into three
 * letters shown at start positions, and the player drags each letter onto the slot for its place
 * in the word. onCreate reads the level and index extras, places every view from region tables
 * scaled against a 1280x720 layout, and calls initQuestion. onTouch checks each drop against the
 * letter's slot: a hit animates the letter into the slot, a miss sends it back and deducts stars.
 * Later steps are scheduled as numbered codes through delayDo threads and the GameStar6To1Handler,
 * onActivityResult restarts or advances the level, and two MediaPlayers split the audio between a
 * looping background track and a one-shot voice player.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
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
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

/*
 * Letter game: the three letters of a word are dragged onto their matching slots.
 */
public class GameStar6To1Activity extends BaseActivity implements
		OnClickListener,OnTouchListener{

	RelativeLayout layout_bg;
	private RelativeLayout layout_1;
	private RelativeLayout layout_2;
	
	private ImageView iv_progress;
	private ImageView iv_life_bg;
	private TextView tv_guanka;
	/**
	 * Horizontal and vertical scale of the screen against the 1280x720 layout; every region
	 * placement call multiplies table coordinates by these.
	 */
	private float scaleQPW = 1f; 
	private float scaleQPH = 1f;
	private MediaPlayer mMediaPlayer = null;
	
	private ImageView iv_star;
	ImageView iv_star_icon;
	private TextView tv_word;
	private ImageView btn_readagain;
	private ImageView bt_back;		private ImageView iv_left_w;
	
	private ImageView iv_left_guang;
	private ImageView iv_center_guang;
	private ImageView iv_right_guang;
	private ImageView iv_big_guang;
	private ImageView iv_right_w;
	private StrokeTextView tv_left_char;
	private StrokeTextView tv_right_char;
	private StrokeTextView tv_center_char;
	ImageView iv_shou;
	
	private int[] images;
	private int xoffset = 0;
	private int yoffset = 0;
	String path;
	private int offtime = 0;
	private String path_images;
	private int mWidth;
	private int mHeight;
	private float x;
	private float y;
	private int mx;
	private int my;
	Context mContext;
	private float suoxiao = 1f;
	private RelativeLayout layout_3;
	private ImageView iv_ppc;
	private ImageView iv_center_w;
	TextView tv_life_num;
	TextView tv_star_num;
	private VideoBiz mVideoBiz;
	private SceneAnimation mSceneAnimation_left_small_light;
	private SceneAnimation mSceneAnimation_right_small_light;
	private SceneAnimation mSceneAnimation_center_small_light;
	private SceneAnimation mSceneAnimation_big_light;
	private SceneAnimation mSceneAnimation_ppc;
	private int size_test;
	
	/**
	 * Maps screen position to letter position: the letter shown at position i (left, center,
	 * right) is charWord[question_1[i]], and its target slot is iv[question_1[i] + 3]. Entries
	 * must stay within 0..2.
	 */
	private int[] question_1={0,1,2};
	private char[] charWord;
	int star_num = 0;
	int guanka_num = 1;
	ImageView iv_flystar;
	ImageView iv_caidai;
	MediaPlayer mMediaPlayer2 = null;
	int index = 0;
	private int w_size;
	private int detal_time = 100;
	int goodNum = 0;
	private int errorNum=0;    //错误题目总数
	boolean ismedia = true;
	boolean closeMyCountDownTimer = false;
	/**
	 * Time of the last ACTION_DOWN; onTouch ignores moves and drops until 80 ms after it.
	 */
	private long lastClick = 0;
	private int mProgress = 0;
	/**
	 * indexSelect is the touched letter's place in the word and id_select is its screen position.
	 * ivToFront sets both on every touch.
	 */
	private int indexSelect = -1;
	private int indexSelect2 = -1;
	private int id_select = -1;
	private int selectedId = 0;
	/**
	 * Set while a drop is being judged so that MOVE and UP handling is skipped; onTouch resets it
	 * after each event.
	 */
	private boolean isTouching = false;
	ProgressBar pb_progressbar;
	boolean isfinish = false;
	/**
	 * One flag per screen position. A flag becomes true once that letter is placed, and onTouch
	 * then ignores the letter.
	 */
	private boolean[] haveClicked;
	boolean isEnd = false;
	static int time_long = 120;//倒计时总时长
	/**
	 * Remaining countdown in milliseconds. It is static, so every instance shares it, and initTime
	 * resets it to 120000.
	 */
	static long recLen = 120000;
	GameStar6To1CountDownTimer countDownTimer;
	/**
	 * Letters are at 0..2 and slots at 3..5. This initializer runs before any view is found, so
	 * every entry is null until setView rebuilds the array.
	 */
	private View[] iv = new View[]{tv_left_char,tv_center_char,tv_right_char,iv_left_w,iv_center_w,iv_right_w};
	/**
	 * Comma-separated words the player dropped wrongly this level, each listed at most once.
	 */
	String error_word = "";
	FrameAnimation mSceneAnimation;
	/**
	 * False until the first question of a level is set up; it controls the hand hint, the intro
	 * sound and the longer first delay in initQuestion.
	 */
	private boolean isfirst = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestar6_to_1);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON , android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	private void initTime() {
		recLen = 120000;
		time_long = 120;
	}
	
	private void initializationData() {
		
		mContext = this;
		// For example, a 1920x1080 screen gives 1.5 for both scales.
		scaleQPW = width/1280f; 
		scaleQPH = height/720f;		 
		// Level number and word index come from the launching intent, and both default to 1.
		guanka_num = getIntent().getIntExtra ("current_level", 1 );
		index = getIntent().getIntExtra ("current_index", 1 );
		
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mVideoBiz = new VideoBiz();
		charWord = new char[3];
		initGuanka();
	}
	
	private void initGuanka(){
		initTime();
		isfirst = false;
		isEnd = false;
		isfinish = false;
		star_num = 0;
		goodNum = 0;
		errorNum=0;    //错误题目总数
		error_word = "";
		// Rebuilds the shared word list when it has never been built, or when initQuestion has
		// flagged that the index ran past the end.
		if(ConstantGameStar.w_gamestar_6_1==null || ConstantGameStar.b_gamestar_6_1){
			ConstantGameStar.intWGamestar_6_1();
		}
		// w_size bounds ConstantGameStar.i_gamestar_6_1 in initQuestion.
		w_size = ConstantGameStar.w_gamestar_6_1.length;
	}

	private void setView() {
		layout_bg = (RelativeLayout)findViewById(R.id.layout06_01);
		layout_1 =(RelativeLayout)findViewById(R.id.rl_small_light);
		layout_2 =(RelativeLayout)findViewById(R.id.rl_big_light);
		layout_3 =(RelativeLayout)findViewById(R.id.rl_ppc_word);
		iv_progress = (ImageView)findViewById(R.id.imageView_progress0601);
		iv_life_bg = (ImageView)findViewById(R.id.imageView_life_bg2);
		tv_guanka = (TextView)findViewById(R.id.textView_guanka06_01);
		tv_guanka.setText("第" + guanka_num + "关");
		iv_caidai = (ImageView)findViewById(R.id.iv_caidai);
		iv_flystar = (ImageView)findViewById(R.id.iv_flystar);
		setFrameImage();
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		// Ribbon frame animation over iv_caidai using the twelve drawables, at 150 ms per frame.
		// setFrameImage must run first, or images is null.
		mSceneAnimation = new FrameAnimation(mContext,iv_caidai,
				images, 150, true);
		
		pb_progressbar = (ProgressBar)findViewById(R.id.progressBar0601);
		iv_star = (ImageView)findViewById(R.id.imageview_star);
		iv_star_icon = (ImageView)findViewById(R.id.imageView_star_icon);
		iv_left_guang = (ImageView)findViewById(R.id.iv_left_guang);
		iv_center_guang = (ImageView)findViewById(R.id.iv_center_guang);
		iv_right_guang = (ImageView)findViewById(R.id.iv_right_guang);
		iv_big_guang = (ImageView)findViewById(R.id.iv_big_guang);
		iv_ppc = (ImageView)findViewById(R.id.iv_PPC_06_01);
		iv_left_w = (ImageView)findViewById(R.id.iv_left_w);
		iv_center_w = (ImageView)findViewById(R.id.iv_center_w);
		iv_right_w = (ImageView)findViewById(R.id.iv_right_w);
		iv_shou = (ImageView)findViewById(R.id.iv_shou);
		tv_life_num = (TextView)findViewById(R.id.textView_life_num0601);
		tv_star_num = (TextView)findViewById(R.id.textView_star_num0601);
		tv_left_char = (StrokeTextView)findViewById(R.id.tv_left_char);
		tv_center_char = (StrokeTextView)findViewById(R.id.tv_center_char);
		tv_right_char = (StrokeTextView)findViewById(R.id.tv_right_char);
		tv_word = (TextView)findViewById(R.id.textView_word);
		
		tv_left_char.setOnTouchListener(this);
		tv_center_char.setOnTouchListener(this);
		tv_right_char.setOnTouchListener(this);
		
		btn_readagain = (ImageView)findViewById(R.id.imageView_readagain01);
		bt_back = (ImageView)findViewById(R.id.imageView_back06_01);
		
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		
		// Rebuilt here because the field initializer ran while every view was still null;
		// ivToFront and onTouch index into this array.
		iv = new View[]{tv_left_char,tv_center_char,tv_right_char,iv_left_w,iv_center_w,iv_right_w};
		
		// Positions must be set before initQuestion, which moves the letters to their start
		// regions.
		initViewPosition();
		initQuestion();
	}
	

	public void onClick(View v) {
		if (v == bt_back) {
			returnHome();
		}
		else if(v == btn_readagain){
			// Replays the current word's audio on the one-shot player; the return skips the
			// click-interval check below.
			playMusicOnly(path + ConstantGameStar.w_gamestar_6_1[ConstantGameStar.i_gamestar_6_1] + ".mp3");
			return;
		}
		
		if (System.currentTimeMillis()-lastClick>800)
			lastClick = System.currentTimeMillis();
		else {
			return;
		}
	}

	private void returnHome() {
		// Setting isfinish stops initQuestion's intro sound and makes onTouch stop accepting
		// drops.
		isfinish = true;
		clearMedia();
		finish();
	}

	private void setFrameImage() {
		images = new int[12];
		images[0] = R.drawable.coloured_ribbon_1;
		images[1] = R.drawable.coloured_ribbon_2;
		images[2] = R.drawable.coloured_ribbon_3;
		images[3] = R.drawable.coloured_ribbon_4;
		images[4] = R.drawable.coloured_ribbon_5;
		images[5] = R.drawable.coloured_ribbon_6;
		images[6] = R.drawable.coloured_ribbon_7;
		images[7] = R.drawable.coloured_ribbon_8;
		images[8] = R.drawable.coloured_ribbon_9;
		images[9] = R.drawable.coloured_ribbon_10;
		images[10] = R.drawable.coloured_ribbon_11;
		images[11] = R.drawable.coloured_ribbon_12;

	}

	protected void onPause() {
		super.onPause();
		// The timer is cancelled and cleared on pause, so the following onResume takes the branch
		// that sends message 8.
		if(countDownTimer!=null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Errors from stop are swallowed; the players stay allocated until onDestroy or clearMedia
		// releases them.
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

	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Restarts the looping background track whenever the activity comes to the front;
		// playMusic releases any earlier player first.
		playMusic(path + "mp3_game6_bg.mp3");
		// A live timer is replaced by a new one that counts the remaining recLen in 1 s ticks;
		// with no timer, message 8 goes to the handler instead.
		if(countDownTimer!=null){
			countDownTimer = new GameStar6To1CountDownTimer(this,recLen, 1000);
			countDownTimer.start();
			tv_life_num.setText("00:0" + recLen/1000);
		}else{
			handler.sendMessage(handler.obtainMessage(8));
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// A null token removes every pending message and callback, so nothing already queued
			// on this handler runs after destroy.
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

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always leaves through returnHome, so audio is released before finish; returning
		// true stops the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
				returnHome();
				return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void clearMove(View view){
		AnimationBiz.attributeMoveXAnimation(view, 0);
		AnimationBiz.attributeMoveYAnimation(view, 0, 1, 1);
	}

	/**
	 * Places the view at row i of ScreenRegions.cardRegions, scaled by scaleQPW and scaleQPH;
	 * setPositionCommon does the same with defaultRegions.
	 */
	private void setPosition(View view,int i) {
		mVideoBiz.setViewPositionNoSuoxiao(view, i,ScreenRegions.cardRegions,scaleQPW,scaleQPH);
	}

	private void setPositionCommon(View view,int i) {
		mVideoBiz.setViewPositionNoSuoxiao(view, i,ScreenRegions.defaultRegions,scaleQPW,scaleQPH);
	}

	/**
	 * Loads the named image from path_images as the view's background.
	 */
	private void setBackground(View view, String url) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(
				path_images, url));
	}

	private void initView(View view, int i, String url) {
		setPosition(view, i);
		setBackground(view, url);
	}

	private void initViewCommon(View view, int i, String url) {
		setPositionCommon(view, i);
		setBackground(view, url);
	}

	private void initViewPosition() {
		
		// Card rows used below: 0 to 2 for the small lights, 6 for the big light, 7 for the word,
		// 8 for iv_ppc, 9 to 11 for the slots, 15 for the ribbon and 16 for the flying star. Rows
		// 3 to 5 hold the letter start positions and are applied in initSmallLightAnimation.
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 11, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		setBackground(layout_bg, "iv_ppc_game1_bg");
		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar,0);
		pb_progressbar.setProgress(100);
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka,12, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		setPositionCommon(iv_progress,1);
		iv_progress.setBackgroundResource(R.drawable.iv_gstar_common_clock);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon,13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_count2);
		iv_star_icon.setBackgroundResource(R.drawable.game_star);
		setPosition(iv_flystar, 16);
		setPosition(iv_caidai, 15);
		setPosition(iv_left_guang, 0);
		setPosition(iv_center_guang, 1);
		setPosition(iv_right_guang, 2);
		setPosition(iv_big_guang, 6);
		setPosition(tv_word, 7);
		setPosition(iv_ppc, 8);
		setPosition(iv_left_w, 9);
		setPosition(iv_center_w, 10);
		setPosition(iv_right_w, 11);
		setPositionCommon(tv_life_num,3);
		setPositionCommon(tv_star_num,4);
		tv_life_num.setText("00:" + recLen/1000);
		tv_star_num.setText("0");
	}

	public void playMusic(final String url) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(url);
			mMediaPlayer.setLooping(true);
			// prepare() is synchronous, so the file is read on the calling thread before playback
			// starts. Any failure is printed and leaves the track silent.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * One-shot player for voice and word audio, kept apart from the background player so both can
	 * sound at once. Each step has its own try, so a failure is printed and the next step is still
	 * attempted.
	 */
	public void playMusicOnly(final String url) {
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
			mMediaPlayer2.setDataSource(url);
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
						if (mMediaPlayer2 != null) {
							mMediaPlayer2.release();
							mMediaPlayer2 = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Returning false from onError makes MediaPlayer also call the completion listener.
			// Both listeners release and null the field, and the null check makes the second call
			// do nothing.
			mMediaPlayer2.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					try {
						if (mMediaPlayer2 != null) {
							mMediaPlayer2.release();
							mMediaPlayer2 = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Releases both players so that audio stops before finish.
	 */
	private void clearMedia(){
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
	 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled. Status 1 closes the activity, status 3 replays the level
		// from zero stars, and status 4 moves to the next level number and restarts the same way.
		switch (requestCode) {
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				System.out
						.println("-----onActivityResult-----------status--------->"
								+ status);
				if (status == 1) {
					finish();
				} else if (status == 3) {
					initTime();
					initGuanka();
					tv_life_num.setText("00:" + recLen/1000);
					pb_progressbar.setProgress(100);
					initQuestion();
					tv_star_num.setText("0");
				}else if (status == 4) {
					guanka_num++;
					tv_guanka.setText("第" + guanka_num + "关");
					initTime();
					initGuanka();
					tv_life_num.setText("00:" + recLen/1000);
					pb_progressbar.setProgress(100);
					initQuestion();
					tv_star_num.setText("0");
				}
			}
			break;
		default:
			break;
		}

	}
	
	final void initQuestion() {
		// Past the end of the word list, the shared index wraps to 0 and the flag tells initGuanka
		// to rebuild the list next time.
		if(ConstantGameStar.i_gamestar_6_1>=w_size){
			ConstantGameStar.i_gamestar_6_1 = 0;
			ConstantGameStar.b_gamestar_6_1 = true;
		}
		showQuestionChar();
		showNormalPPC();
		if(!isfirst){
			iv_shou.setVisibility(View.VISIBLE);
			// First question only: the hand slides from card row 0 to row 12 + question_1[0], the
			// target for the left letter, over 2000 ms, and code 9 is scheduled at 2500 ms.
			translateAnimation(iv_shou,2000,0,question_1[0]+12);
			delayDo(9,2500);
		}
		
		// The intro sound is column 0 or 1 of row 8, chosen by BaseCommon.getIsEg, and plays only
		// for the first question of an unfinished level.
		if(!BaseCommon.getIsEg(mContext)){
			if(!isfinish && !isfirst){
				playMusicOnly(path + GameStarResources.soundPaths[8][0]);
			}
		}else{
			if(!isfinish && !isfirst){
				playMusicOnly(path + GameStarResources.soundPaths[8][1]);
			}
		}
		
		// Code 5 waits 8200 ms on the first question, which leaves room for the intro, and 600 ms
		// after that.
		if(!isfirst){
			delayDo(5,8200);
		}else{
			delayDo(5,600);
		}
		isfirst = true;
		// Fresh flags for each question, so letters locked in the previous word can be dragged
		// again.
		haveClicked = new boolean[3];
		for (int i = 0; i < 3; i++) {
			haveClicked[i] = false;
		}
	}
	
	private void showNormalPPC(){
		initPpcNormalAnimation();
	}

	final void showPengzhuangPPC(){
		initPpcPengzhuangAnimation();
	}
	
	private void showQuestionChar() {
		initSmallLightAnimation();
		// Splits the current word into charWord. The result must hold at least three characters,
		// since indices 0..2 are read.
		charWord = ConstantGameStar.wordChangeChar(ConstantGameStar.w_gamestar_6_1[ConstantGameStar.i_gamestar_6_1]);
		// question_1 is replaced by BaseCommon.getList's result. For example, {2,0,1} shows
		// charWord[2] on the left, charWord[0] in the center and charWord[1] on the right.
		question_1 = BaseCommon.getList(question_1);
		tv_left_char.setText(new StringBuilder(
				String.valueOf(charWord[question_1[0]])).toString());
		tv_center_char.setText(new StringBuilder(
				String.valueOf(charWord[question_1[1]])).toString());
		tv_right_char.setText(new StringBuilder(
				String.valueOf(charWord[question_1[2]])).toString());
	}

	/**
	 * Hides the letters and small lights, runs the big light, shows the whole word with a 1000 ms
	 * enlarge animation and plays the word's audio.
	 */
	final void showBigLight(){
		initBigLightAnimation();
		tv_word.setText(ConstantGameStar.w_gamestar_6_1[ConstantGameStar.i_gamestar_6_1]);
		CommonAnimation.enlargeAnimation2(tv_word, 1000);
		playMusicOnly(path + ConstantGameStar.w_gamestar_6_1[ConstantGameStar.i_gamestar_6_1] + ".mp3");
	}
	 
	/**
	 * Stops any existing animation before its field is replaced by a new one.
	 */
	private void clearAnimation(SceneAnimation sa) {
		if(sa!=null)
			sa.stop();
	}
	private void initBigLightAnimation() {
		layout_1.setVisibility(View.INVISIBLE);
		showChar(false);
		layout_2.setVisibility(View.VISIBLE);
		clearAnimation(mSceneAnimation_big_light);
		mSceneAnimation_big_light = new SceneAnimation(mContext, iv_big_guang, path_images,
				GameStarResources.BIG_LIGHT_FRAMES, detal_time, true, true);
		mSceneAnimation_big_light.start(0);
	}

	private void initPpcNormalAnimation() {
		layout_3.setVisibility(View.VISIBLE);
		clearAnimation(mSceneAnimation_ppc);
		mSceneAnimation_ppc = new SceneAnimation(mContext, iv_ppc, path_images,
				GameStarResources.PPC_NORMAL_FRAMES, detal_time, false, true);
		mSceneAnimation_ppc.start(0);
	}
	
	private void initPpcPengzhuangAnimation() {
		layout_3.setVisibility(View.INVISIBLE);
		clearAnimation(mSceneAnimation_ppc);
		mSceneAnimation_ppc = new SceneAnimation(mContext, iv_ppc, path_images,
				GameStarResources.PPC_BUMP_FRAMES, detal_time, true, true);
		mSceneAnimation_ppc.start(0);
	}
	
	private void initSmallLightAnimation() {
		// Hiding first clears any fill-after drop animation left from the last word; the letters
		// then return to rows 3 to 5 before they are shown.
		showChar(false);
		setPosition(tv_left_char, 3);
		setPosition(tv_center_char, 4);
		setPosition(tv_right_char, 5);
		showChar(true);
		layout_1.setVisibility(View.VISIBLE);
		layout_2.setVisibility(View.INVISIBLE);
		clearAnimation(mSceneAnimation_left_small_light);
		mSceneAnimation_left_small_light = new SceneAnimation(mContext, iv_left_guang, path_images,
				GameStarResources.SMALL_LIGHT_FRAMES, detal_time+50, false, true);
		mSceneAnimation_left_small_light.start(0);
		clearAnimation(mSceneAnimation_center_small_light);
		mSceneAnimation_center_small_light = new SceneAnimation(mContext, iv_center_guang, path_images,
				GameStarResources.SMALL_LIGHT_FRAMES, detal_time+50, false, true);
		mSceneAnimation_center_small_light.start(0);
		clearAnimation(mSceneAnimation_right_small_light);
		mSceneAnimation_right_small_light = new SceneAnimation(mContext, iv_right_guang, path_images,
				GameStarResources.SMALL_LIGHT_FRAMES, detal_time+50, false, true);
		mSceneAnimation_right_small_light.start(0);
		
	}
	
	private void showChar(boolean b){
		if(b){
			tv_left_char.setVisibility(View.VISIBLE);
			tv_center_char.setVisibility(View.VISIBLE);
			tv_right_char.setVisibility(View.VISIBLE);
		}else{
			// clearAnimation drops the fill-after translation from setBestPosition, so a placed
			// letter no longer stays drawn over its slot.
			tv_left_char.clearAnimation();
			tv_center_char.clearAnimation();
			tv_right_char.clearAnimation();
			tv_left_char.setVisibility(View.INVISIBLE);
			tv_center_char.setVisibility(View.INVISIBLE);
			tv_right_char.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * true makes all three letters draggable again; false locks all three.
	 */
	private void initClickStatus(boolean bool) {
		haveClicked = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (bool)
				haveClicked[i] = false;
			else
				haveClicked[i] = true;
		}
	}
	
	/**
	 * Each call starts a new thread running GameStar6To1DelayRunnable with the code and the delay.
	 * This class passes codes 1, 2, 3, 4, 5 and 9.
	 */
	private void delayDo(int what,long time){
		Thread thread = new Thread(new GameStar6To1DelayRunnable(this, time,what));
		thread.start();
	}
	
	/**
	 * Starts GameStar6To1ResultRunnable on a new thread.
	 */
	private void delayDo() {
		Thread thread = new Thread(new GameStar6To1ResultRunnable(this));
		thread.start();
	}
	
	/**
	 * Matches the touched view against the three letters only. On a match it raises that letter
	 * above its siblings and records its word position and screen position; with question_1
	 * {2,0,1}, touching the left letter sets id_select to 0 and indexSelect to 2.
	 */
	private void ivToFront(View view){
		selectedId = view.getId();
		indexSelect = -1;
		for (int i = 0; i < 3; i++) {
			if(view == iv[i]){
				iv[i].bringToFront();
				indexSelect = question_1[i];
				id_select = i;
				break;
			}
		}
	}


	/**
	 * Returns true for every event, so the letter keeps receiving MOVE and UP after DOWN.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		ivToFront(view);
		if (!haveClicked[id_select]) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastClick = System.currentTimeMillis();
				mWidth = view.getWidth();
				mHeight = view.getHeight();
				// Touch point inside the letter, kept so that dragging does not jump the letter's
				// corner under the finger.
				x = event.getX();
				y = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The new top-left is the raw finger position minus that offset, pulled back
				// inside the right and bottom edges. For example, rawX 1250 with x 30 and a
				// 100-wide letter on a 1280 screen gives 1220, which is clamped to 1180.
				mx = (int) (event.getRawX() - x);
				my = (int) (event.getRawY() - y);
				if (mx + mWidth > width) {
					mx = width - mWidth;
				}
				if (my + mHeight > height) {
					my = height - mHeight;
				}
				// Movement starts only 80 ms after DOWN, so a brief tap leaves the letter in
				// place.
				if (System.currentTimeMillis() - lastClick > 80&& !isTouching){
					view.setLayoutParams(LayoutParameters.setViewPositionParams(mWidth, mHeight, mx, my));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (System.currentTimeMillis() - lastClick > 80 && !isTouching) {
					isTouching = true;
					Rect rect1 = new Rect();
					Rect rect2 = new Rect();
					int[] location = new int[2];
					// find the slot that belongs to the dragged letter
					for (int i = 0; i < 3; i++) {
						if(indexSelect == i){
							// The slot for the letter is iv[indexSelect + 3]; with indexSelect 2
							// that is iv_right_w.
							iv[i+3].getLocationOnScreen(location);
							iv[i+3].getGlobalVisibleRect(rect2);
							break;
						}
					}
					view.getGlobalVisibleRect(rect1);
					// A hit needs any overlap between the letter's and the slot's visible
					// rectangles while the level is still running.
					if (!isfinish && Rect.intersects(rect2, rect1)) {
						setBestPosition(view, mx, my, true);
						haveClicked[id_select] = true;
						// The word is done once all three letters are placed. It earns +10 stars
						// and counts toward goodNum, then schedules code 3 at 1000 ms and code 4
						// at 2000 ms. At 4100 ms comes code 1 for the first nine words or code 2
						// on the tenth.
						if (haveClicked[0] && haveClicked[1] && haveClicked[2]) {
							delayDo(3, 1000);
							star_num+=10;
							++goodNum;
							MediaCommon.playMusicOnly(path + GameStarResources.soundEffects[10]);
							delayDo(4, 2000);
							if(goodNum<10){
								delayDo(1,4100);
							}
							else{
								delayDo(2,4100);
							}
						}
						
					} else {
						// A miss costs 2 stars, floored at 0: 5 becomes 3, and 2 becomes 0.
						if (star_num>=3){
							star_num-=2;
						}else{
							star_num=0;
						}
						String word = ConstantGameStar.w_gamestar_6_1[ConstantGameStar.i_gamestar_6_1];
						if(error_word.equals("")){
							error_word = word;
						}else{
							// Commas on both sides make the check match whole words. With
							// error_word "cats" and word "cat", ",cats," does not contain ",cat,",
							// so "cat" is added.
							if(!("," + error_word + ",").contains("," + word + ","))
								error_word += "," + word;
						}
						tv_star_num.setText(""+ star_num);
						MediaCommon.playAnswerErrorEn(mContext);
						// Sends the letter back to its start row, id_select + 3, which is one of
						// rows 3 to 5.
						mVideoBiz.setViewPositionNoSuoxiao(view, id_select+3,
								ScreenRegions.cardRegions, scaleQPW, scaleQPH);
					}
					selectedId = 0;
				}
				break;
			default:
				break;
			}
			// Cleared after every event so the next drop can be judged.
			isTouching = false;
		}
		return true;
	}
	
	/**
	 * Built with the activity itself; onResume sends message 8 here.
	 */
	Handler handler = new GameStar6To1Handler(GameStar6To1Activity.this);

	// Moves the dropped letter onto its matching slot.
	private void setBestPosition(View iv, float mx1, float my1,boolean isXScreen) {
		
		int[] location = new int[2];
		this.iv[indexSelect+3].getLocationOnScreen(location);
		int id = indexSelect+12;
		// Offset from the drop point to the slot's screen location plus a quarter of the letter's
		// size. For example, a slot at (600,300) and an 80x80 letter dropped at (550,280) give
		// (70,40).
		TranslateAnimation animation = new TranslateAnimation(0,location[0]+iv.getWidth()/4-mx1,0,location[1]+iv.getHeight()/4-my1);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(400);
		iv.startAnimation(animation);
		// Fill-after keeps the letter drawn at the slot after the 400 ms move; showChar(false)
		// clears it for the next word.
		animation.setFillAfter(true);
	}	
		
	/**
	 * Slides the view from card row j to card row k, using column 2 of both rows and then column 3
	 * of both, scaled by scaleQPW.
	 */
	private void translateAnimation(View view,int delaytime,int j,int k){
		CommonAnimation.translateAnimation1(view, delaytime, 
				ScreenRegions.cardRegions[j][2], ScreenRegions.cardRegions[k][2],
				ScreenRegions.cardRegions[j][3], ScreenRegions.cardRegions[k][3],scaleQPW);
	}

}
