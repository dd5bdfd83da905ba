/*
 * Runs a sentence listening game in which the player picks one of five gates on one of three
 * pages, hears the gate's sentences read one by one in two picture panels, and then answers
 * two-choice questions by matching a played sentence. The row index page_gate * 5 + i_select_gate
 * picks the row in every GameStarResources table, and the stage field decides which clicks have
 * any effect. Timed steps go through delayDo and the handler field, which run on numeric step
 * codes. Audio uses a looping background player and a single one-shot player, and video uses the
 * video view. The life count is saved through CommonSharePreferences under the keys 15 and 1, so
 * it carries over between sessions.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.widgets.FrameAnimation;
import com.renlavex.raz.widgets.SceneAnimation;

/**
 * The activity is its own click listener for every button, and onClick tells the buttons apart by
 * object identity.
 */
public class GameStar15To1Activity extends BaseActivity implements
		OnClickListener {
	
	RelativeLayout layout_bg;

	ImageView iv_star_icon;
	ImageView iv_caidai;
	ImageView iv_flystar;
	TextView tv_star_num;
	
	private RelativeLayout layout_0,layout_1,layout_2,layout_3;

	// 数据区
	private int[] answer = { 0, 1 };
	/**
	 * Holds one clicked flag per answer option. It stays null until initQuestion first runs, so
	 * ClickDo checks stage before it reads this array.
	 */
	private boolean[] haveClicked;
	int star_num = 0; // 关卡星星
	int guanka_num = 1; // 关卡编号
	int index = 0;
	/**
	 * Ranges from 0 to 10, and the progress bar shows it as life * 10, so the bar runs from 0 to
	 * 100.
	 */
	private int life = 10;
	private int detal_time = 100;
	int goodNum = 0;
	private int errorNum = 0;
	private int size_test;
	/**
	 * Time in milliseconds of the last click that was accepted, used to ignore clicks that come
	 * within 800 ms of it.
	 */
	private long lastClick = 0;
	private int mProgress = 0;
	/**
	 * Set to true by returnHome and reset to false by initGuanka.
	 */
	boolean isfinish = false;
	boolean isEnd = false;
	String error_word = "";
	private boolean isfirst = true;
	boolean click_good = false;

	// 控件区
	private ImageView iv_progress;
	private ImageView iv_life_bg;
	private ProgressBar pb_progressbar;
	private ImageView iv_star;
	private TextView tv_guanka;

	private int[] images;

	private VideoBiz mVideoBiz;
	/**
	 * Ratio of the screen to a 1280 by 720 layout; for example, a 1920 pixel wide screen gives
	 * scaleQPW = 1.5 for every position lookup.
	 */
	private float scaleQPW = 1;
	private float scaleQPH = 1;

	private ImageView bt_back;
	private TextView tv_life_num;
	private ImageView btn_readagain;

	Context mContext;
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	MyVideoView video;
	FrameAnimation mSceneAnimation;

	private int xoffset = 0;
	private int yoffset = 0;
	private int offtime = 0;
	private float suoxiao = 1;

	String path;
	private String path_images;
	/**
	 * Set to true in onPause. While it is true, the one-shot sound methods play nothing, and
	 * onResume uses it to resume a game that was in progress.
	 */
	private boolean isPause = false;

	// 第几树序号
	int page_gate = 0;
	// 选择门序号
	int i_select_gate = 0;
	// 句子数目
	int num_sentence = 0;
	// 当前播放到的句子序号数
	int i_play_sentence = 0;
	// 问答题的刷新次数
	private int refresh_num = 0;

	// 起始总数
	private int size_question = 0;
	// 0:初始，1:读句子阶段1，2:读句子阶段2，3:答题阶段
	int stage = 0;

	// 问句的顺序数组
	private int[] question_1;
	// 问句的后随机顺序数组
	private int[] error_question_1;
	// 读句子的数组
	private int[] read_1;

	// 问答题的正确选项标识
	int id_good = 0;
	// 问答题的错误选项标识
	private int id_error = 0;
	/**
	 * The five gate buttons of the current page. Their images come from setGate.
	 */
	private ImageView iv_gate_1, iv_gate_2, iv_gate_3, iv_gate_4, iv_gate_5;
	private ImageView iv_select_arrow_left, iv_select_arrow_right;
	private ImageView iv_shou;

	private ImageView iv_pic_1, iv_pic_2, iv_select_bg_1, iv_select_bg_2,
			iv_sound_1, iv_sound_2;
	private TextView tv_word_1, tv_word_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamestar_15_1);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	private void initializationData() {
		// mContext must be set before initGuanka, which reads the saved life count through it.
		mContext = this;

		scaleQPW = (float) width / (float) 1280;
		scaleQPH = (float) height / (float) 720;
		// Both extras default to 1 when the launching intent does not carry them.
		guanka_num = this.getIntent().getIntExtra("current_level", 1);
		index = this.getIntent().getIntExtra("current_index", 1);

		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";

		mVideoBiz = new VideoBiz();
		// Resets all counters and loads the saved life count.
		initGuanka();

	}

	private void setView() {

		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		layout_0 = (RelativeLayout) findViewById(R.id.layout_0);
		layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
		layout_3 = (RelativeLayout) findViewById(R.id.layout_3);

		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) findViewById(R.id.iv_life_bg);
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		// Shows the level number inside the Chinese label meaning level N.
		tv_guanka.setText("第" + guanka_num + "关");
		iv_caidai = (ImageView) findViewById(R.id.iv_caidai);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		// Fills the images array, which must happen before the FrameAnimation on iv_caidai is
		// built below.
		setFrameImage();
		iv_flystar.setVisibility(View.INVISIBLE);
		iv_caidai.setVisibility(View.INVISIBLE);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);

		iv_gate_1 = (ImageView) findViewById(R.id.iv_gate_1);
		iv_gate_2 = (ImageView) findViewById(R.id.iv_gate_2);
		iv_gate_3 = (ImageView) findViewById(R.id.iv_gate_3);
		iv_gate_4 = (ImageView) findViewById(R.id.iv_gate_4);
		iv_gate_5 = (ImageView) findViewById(R.id.iv_gate_5);

		iv_select_arrow_left = (ImageView) findViewById(R.id.iv_select_arrow_left);
		iv_select_arrow_right = (ImageView) findViewById(R.id.iv_select_arrow_right);
		// Hidden because page_gate starts at 0, so there is no earlier page to go to.
		iv_select_arrow_left.setVisibility(View.INVISIBLE);
		setBackground(iv_select_arrow_left, "iv_xhc_select_left");
		setBackground(iv_select_arrow_right, "iv_xhc_select_right");

		iv_pic_1 = (ImageView) findViewById(R.id.iv_pic_1);
		iv_select_bg_1 = (ImageView) findViewById(R.id.iv_select_bg_1);
		tv_word_1 = (TextView) findViewById(R.id.tv_word_1);
		iv_sound_1 = (ImageView) findViewById(R.id.iv_sound_1);

		iv_pic_2 = (ImageView) findViewById(R.id.iv_pic_2);
		iv_select_bg_2 = (ImageView) findViewById(R.id.iv_select_bg_2);
		tv_word_2 = (TextView) findViewById(R.id.tv_word_2);
		iv_sound_2 = (ImageView) findViewById(R.id.iv_sound_2);

		video = (MyVideoView) findViewById(R.id.videoView);
		mSceneAnimation = new FrameAnimation(mContext, iv_caidai, images, 100,
				true);

		iv_shou = (ImageView) findViewById(R.id.iv_shou);

		tv_life_num = (TextView) findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.bt_back);

		tv_word_1.setBackgroundResource(R.drawable.g15_frame);
		tv_word_2.setBackgroundResource(R.drawable.g15_frame);

		iv_gate_1.setOnClickListener(this);
		iv_gate_2.setOnClickListener(this);
		iv_gate_3.setOnClickListener(this);
		iv_gate_4.setOnClickListener(this);
		iv_gate_5.setOnClickListener(this);
		iv_select_arrow_left.setOnClickListener(this);
		iv_select_arrow_right.setOnClickListener(this);
		iv_select_bg_1.setOnClickListener(this);
		tv_word_1.setOnClickListener(this);
		iv_sound_1.setOnClickListener(this);
		iv_select_bg_2.setOnClickListener(this);
		tv_word_2.setOnClickListener(this);
		iv_sound_2.setOnClickListener(this);

		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);

		pb_progressbar.setProgress(life * 10);

		setGate();
		initViewPosition();
		stage = 0;
		// Plays the opening video and queues step 8 after 1500 ms.
		playVideo(path + "iv_xhc_game_1_start.mp4");
		delayDo(8, 1500);
	}

	/**
	 * Each index selects a slot in the named region table, and the slot is scaled by scaleQPW and
	 * scaleQPH.
	 */
	private void initViewPosition() {
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW,
				scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 11, ScreenRegions.defaultRegions, scaleQPW,
				scaleQPH);

		setPositionCommon(iv_life_bg, 0);
		setPositionCommon(pb_progressbar, 0);
		pb_progressbar.setProgress(life * 10);
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12, ScreenRegions.defaultRegions, scaleQPW,
				scaleQPH);
		setPositionCommon(iv_progress, 1);

		iv_progress.setBackgroundResource(R.drawable.g15_progressbar);
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.g15_star);
		iv_star_icon.setBackgroundResource(R.drawable.g15_starsmall);
		setPosition(iv_flystar, 24);

		setPosition(iv_caidai, 23);

		setPosition(iv_gate_1,0);
		setPosition(iv_gate_2,1);
		setPosition(iv_gate_3,2);
		setPosition(iv_gate_4,3);
		setPosition(iv_gate_5,4);

		setPosition(iv_select_arrow_left,5);
		setPosition(iv_select_arrow_right,6);
		
		setBackground(iv_sound_1, "iv_xhc_sound");
		setBackground(iv_sound_2, "iv_xhc_sound");
		
		setPositionCommon(tv_life_num, 3);
		setPositionCommon(tv_star_num, 4);

		tv_life_num.setText(life + "/10");
		tv_star_num.setText("0");
	}

	/**
	 * Places the view in a word region slot and loads its background image by name; initViewCommon
	 * below does the same with the default regions.
	 */
	private void initView(View v, int index, String id) {
		setPosition(v, index);
		setBackground(v, id);
	}

	private void initViewCommon(View v, int index, String id) {
		setPositionCommon(v, index);
		setBackground(v, id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView()
				.setKeepScreenOn(true);

		playMusic(path + "mp3_game15_bg.mp3");

		// Coming back from a pause during reading or answering (stages 1 to 3) sends message 5 to
		// the handler. At stage 0 nothing is resent.
		if (isPause) {
			isPause = false;
			if (stage == 1 || stage == 2 || stage == 3) {
				handler.sendMessage(handler.obtainMessage(5));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The players are stopped here but not released; onResume creates a new background player,
		// and the next effect call releases the old one.
		isPause = true;
		try {
			if (video != null) {
				video.pause();
			}
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.stop();
			}
		} catch (Exception e) {
		}
		this.getWindow().getDecorView()
				.setKeepScreenOn(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isPause = false;
		if (handler != null) {
			// Clears every pending handler message so that no queued step runs after the views and
			// players are torn down.
			handler.removeCallbacksAndMessages(null);
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		try {
			if (video != null) {
				video.stopPlayback();
				video = null;
			}
			if (mMediaPlayer2 != null) {
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// The back key is consumed and leaves the same way as the back button does.
		case KeyEvent.KEYCODE_BACK:
			result = true;
			returnHome();
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Returns to the gate selection screen. Since initGuanka has just reset page_gate to 0,
	 * ClickPage(false) keeps page 0, hides the left arrow and shows the gate layout.
	 */
	private void repeatSelectDoor() {
		stage = 0;
		setBackground(layout_bg, "iv_xhc_game_1_bg");
		ClickPage(false);
	}

	@Override
	public void onClick(View v) {

		// The back and read again buttons are handled before the debounce check. Read again
		// replays the correct sentence of the current question.
		if (v == bt_back) {
			returnHome();
		} else if (v == btn_readagain) {
			playMusicOnly(path
					+ GameStarResources.sentenceSounds[page_gate * 5 + i_select_gate][id_good]);
			return;
		}

		// Example: if a click was accepted at 1000 ms, a click at 1500 ms is dropped; lastClick
		// stays at 1000, so a click at 1801 ms is accepted.
		if (System.currentTimeMillis() - lastClick <= 800) {
			return;
		}
		lastClick = System.currentTimeMillis();

		if (v == iv_select_arrow_left) {
			ClickPage(false);
		} else if (v == iv_select_arrow_right) {
			ClickPage(true);
		} else if (v == iv_gate_1) {
			selectGate(0);
		} else if (v == iv_gate_2) {
			selectGate(1);
		} else if (v == iv_gate_3) {
			selectGate(2);
		} else if (v == iv_gate_4) {
			selectGate(3);
		} else if (v == iv_gate_5) {
			selectGate(4);
		} else if (v == iv_select_bg_1 || v == tv_word_1) {
			ClickDo(0);
		} else if (v == iv_sound_1) {
			playSound(0);
		} else if (v == iv_select_bg_2 || v == tv_word_2) {
			ClickDo(1);
		} else if (v == iv_sound_2) {
			playSound(1);
		}
	}

	private void playSound(int index) {
		// Only works while answering. answer[index] == 0 means that option holds the correct
		// sentence, so its sound is id_good; otherwise it is id_error.
		if (stage == 3) {
			if (answer[index] == 0) {
				playMusicOnly(path
						+ GameStarResources.sentenceSounds[page_gate * 5 + i_select_gate][id_good]);
			} else {
				playMusicOnly(path
						+ GameStarResources.sentenceSounds[page_gate * 5 + i_select_gate][id_error]);
			}
		}
	}

	// 选择门0,1,2,3,4
	private void selectGate(int index) {
		// Opening a gate starts the reading stage; num_sentence becomes the number of sentences in
		// the chosen row.
		stage = 1;

		playVideo(path + "iv_xhc_game_1_opengate.mp4");

		i_select_gate = index;
		num_sentence = GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate].length;
	}

	private void ClickDo(int index) {
		// Options can be chosen only in stage 3, and each only once per question.
		if (stage < 3 || haveClicked[index]) {
			return;
		}
		haveClicked[index] = true;

		// A correct choice hides the other option's panel (choosing index 0 hides layout_2),
		// counts the answer, queues step 5 after 1500 ms and sends message 4 at once.
		if (answer[index] == 0) {
			if (index == 0) {
				layout_2.setVisibility(View.INVISIBLE);
			} else {
				layout_1.setVisibility(View.INVISIBLE);
			}
			delayDo(5, 1500);
			goodNum++;

			handler.sendMessage(handler
					.obtainMessage(4));
			CommonAnimation.enlargeAnimation2(tv_word_1, 500);
			CommonAnimation.enlargeAnimation2(tv_word_2, 500);

		} else {
			error_word = "";
			// The star count is read back from the displayed text. It drops by 10 only when at
			// least 10 stars are held, for example 25 becomes 15 but 7 stays 7.
			star_num = Integer.parseInt(tv_star_num.getText().toString());
			if (star_num >= 10) {
				star_num -= 10;
				tv_star_num.setText(star_num + "");
			}

			// Life never goes below 0. The new value is saved at once, so the loss remains after
			// the activity is closed.
			life--;
			if (life < 0) {
				life = 0;
			}
			tv_life_num.setText(life + "/" + 10);
			CommonSharePreferences.setGameStarOneGameLifeNum(mContext, life,
					15, 1);

			pb_progressbar.setProgress(life * 10);

			playMusicOnly(path + GameStarResources.soundEffects[11]);
			CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			// At zero lives both options are locked so no more answers count, and step 7 is queued
			// after 1500 ms.
			if (life == 0) {
				for (int i = 0; i < 2; i++) {
					haveClicked[i] = true;
				}
				delayDo(7, 1500);
			}
		}

	}

	private void clearAnimation(SceneAnimation animation) {
		if (animation != null) {
			animation.stop();
		}
	}

	/**
	 * 清理音频
	 */
	private void clearMedia() {
		// Each player is set to null after release, so the null checks elsewhere skip it until a
		// new one is created.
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
	 * 返回首页
	 */
	private void returnHome() {
		// isfinish is set before the players are released and the activity finishes.
		isfinish = true;
		clearMedia();
		finish();
	}

	/**
	 * page_gate stays between 0 and 2, and the arrow at an end is hidden. Example: going right
	 * from page 1 gives page 2, which hides the right arrow and shows the left one. Both
	 * directions reload the gate images and show the gate layout.
	 */
	final void ClickPage(boolean click) {
		if (click) {
			if (page_gate < 2) {
				page_gate++;
			}
			if (page_gate == 2) {
				iv_select_arrow_right.setVisibility(View.INVISIBLE);
			}
			iv_select_arrow_left.setVisibility(View.VISIBLE);
		} else {
			if (page_gate > 0) {
				page_gate--;
			}
			if (page_gate == 0) {
				iv_select_arrow_left.setVisibility(View.INVISIBLE);
			}
			iv_select_arrow_right.setVisibility(View.VISIBLE);
		}
		setGate();
		setLayout(0);
	}

	/**
	 * Page N uses gate images N * 5 through N * 5 + 4; for example, page 2 uses entries 10 to 14.
	 */
	private void setGate() {
		setBackground(iv_gate_1, GameStarResources.gateImages[page_gate * 5]);
		setBackground(iv_gate_2, GameStarResources.gateImages[page_gate * 5 + 1]);
		setBackground(iv_gate_3, GameStarResources.gateImages[page_gate * 5 + 2]);
		setBackground(iv_gate_4, GameStarResources.gateImages[page_gate * 5 + 3]);
		setBackground(iv_gate_5, GameStarResources.gateImages[page_gate * 5 + 4]);
	}

	/**
	 * The second argument is a step code handed to the runnable with the delay, not a value for
	 * the stage field. Each call starts its own thread.
	 */
	final void delayDo(int stage, long delaytime) {
		new Thread(new GameStar15To1DelayRunnable(this, delaytime, stage)).start();
	}

	final void readSentence() {
		// Does nothing once every sentence has been read, so callers can call it again without
		// going past the end of the row.
		if (i_play_sentence >= num_sentence)
			return;

		i_play_sentence++;
		// BG is the sentence's layout position group; it chooses both where the panel's views sit
		// and which select background it uses.
		int BG = GameStarResources.sentencePositions[page_gate * 5 + i_select_gate][i_play_sentence - 1];

		// Sound buttons stay hidden while sentences are read; initQuestion shows them again.
		iv_sound_1.setVisibility(View.INVISIBLE);
		iv_sound_2.setVisibility(View.INVISIBLE);
		// Odd-numbered sentences go to panel 1 (stage 1, layout 1 only) and even ones to panel 2
		// (stage 2, layouts 1 and 2). With three sentences the screen goes to panel 1, then both
		// panels, then panel 1 alone again.
		if (i_play_sentence % 2 == 1) {

			stage = 1;
			setLayout(1);

			setSentence1(BG);

			setBackground(iv_pic_1,
					GameStarResources.sentencePictures[page_gate * 5 + i_select_gate][i_play_sentence - 1]);
			setBackground(iv_select_bg_1,
					GameStarResources.selectBackgrounds[BG]);
			tv_word_1.setText(GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate][i_play_sentence - 1]);

		} else {
			stage = 2;
			setLayout(2);

			setSentence2(BG);

			setBackground(iv_pic_2,
					GameStarResources.sentencePictures[page_gate * 5 + i_select_gate][i_play_sentence - 1]);
			setBackground(iv_select_bg_2,
					GameStarResources.selectBackgrounds[BG]);
			tv_word_2.setText(GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate][i_play_sentence - 1]);
		}

		// The sentence is read through the one-shot player, whose completion listener is attached
		// in playMusicOnly.
		playMusicOnly(path
				+ GameStarResources.sentenceSounds[page_gate * 5 + i_select_gate][i_play_sentence - 1]);
	}

	/**
	 * Levels 1 to 3 build on each other: 1 shows layout_1, 2 adds layout_2, 3 adds layout_3, while
	 * 0 shows only the gate layout. Any other value leaves visibility unchanged.
	 */
	private void setLayout(int index) {
		if (index == 0) {
			layout_0.setVisibility(View.VISIBLE);
			layout_1.setVisibility(View.INVISIBLE);
			layout_2.setVisibility(View.INVISIBLE);
			layout_3.setVisibility(View.INVISIBLE);
		} else if (index == 1) {
			layout_0.setVisibility(View.INVISIBLE);
			layout_1.setVisibility(View.VISIBLE);
			layout_2.setVisibility(View.INVISIBLE);
			layout_3.setVisibility(View.INVISIBLE);
		} else if (index == 2) {
			layout_0.setVisibility(View.INVISIBLE);
			layout_1.setVisibility(View.VISIBLE);
			layout_2.setVisibility(View.VISIBLE);
			layout_3.setVisibility(View.INVISIBLE);
		} else if (index == 3) {
			layout_0.setVisibility(View.INVISIBLE);
			layout_1.setVisibility(View.VISIBLE);
			layout_2.setVisibility(View.VISIBLE);
			layout_3.setVisibility(View.VISIBLE);
		}
	}

	private void setFrameImage() {
		// Twelve star frames plus the frame image, thirteen images in all, used by the
		// FrameAnimation on iv_caidai.
		images = new int[13];
		images[0] = R.drawable.g15_star_0;
		images[1] = R.drawable.g15_star_1;
		images[2] = R.drawable.g15_star_2;
		images[3] = R.drawable.g15_star_3;
		images[4] = R.drawable.g15_star_4;
		images[5] = R.drawable.g15_star_5;
		images[6] = R.drawable.g15_star_6;
		images[7] = R.drawable.g15_star_7;
		images[8] = R.drawable.g15_star_8;
		images[9] = R.drawable.g15_star_9;
		images[10] = R.drawable.g15_star_10;
		images[11] = R.drawable.g15_star_11;
		images[12] = R.drawable.g15_frame;
	}

	private void setSentence1(int JT) {
		// Each position group takes four consecutive word region slots starting at 7; for example,
		// JT = 1 places the picture, background, text and sound at slots 11, 12, 13 and 14.
		setPosition(iv_pic_1, JT * 4 + 7);
		setPosition(iv_select_bg_1, JT * 4 + 8);
		setPosition(tv_word_1, JT * 4 + 9);
		setPosition(iv_sound_1, JT * 4 + 10);
	}

	private void setSentence2(int JT) {
		// The same four-slot layout for panel 2, starting at slot 15; JT = 0 uses slots 15 to 18.
		setPosition(iv_pic_2, JT * 4 + 15);
		setPosition(iv_select_bg_2, JT * 4 + 16);
		setPosition(tv_word_2, JT * 4 + 17);
		setPosition(iv_sound_2, JT * 4 + 18);
	}

	private void rotateIv(ImageView iv, float to) {
		// Pivot and rotation setters exist only on newer SDKs, so older ones skip the rotation.
		// The pivot is the bottom centre of the view.
		if (BaseCommon.getSDKVersionNumber() > 11) {
			iv.setPivotX(iv.getWidth() / 2);
			iv.setPivotY(iv.getHeight());
			iv.setRotation(to);
		}
	}

	final void initQuestion() {
		// Stops making questions once ten correct answers have been given. refresh_num counts the
		// questions shown and, minus one, indexes the question arrays.
		if (goodNum >= 10)
			return;
		refresh_num++;
		stage = 3;

		// Question backgrounds are the row's entry offset by 15 in the backgrounds table.
		setBackground(layout_bg, GameStarResources.backgrounds[page_gate * 5 + i_select_gate
				+ 15]);
		initQuestionData();

		tv_word_1.clearAnimation();
		tv_word_2.clearAnimation();

		iv_sound_1.setVisibility(View.VISIBLE);
		iv_sound_2.setVisibility(View.VISIBLE);

		// The reordered answer pair decides which panel holds the correct sentence.
		answer = BaseCommon.getList(answer);
		// Taking the value modulo num_sentence maps each question entry to a sentence index in the
		// row.
		id_good = question_1[refresh_num - 1] % num_sentence;
		id_error = error_question_1[refresh_num - 1] % num_sentence;

		// When both options would show the same sentence, the wrong one is moved by one, or by two
		// on row 1, whose question entries are even. Example with four sentences: a clash at 0
		// gives id_error = 1, and a clash at 3 gives id_error = 2.
		if (id_good == id_error) {
			if (page_gate * 5 + i_select_gate == 1) {
				if (id_error == 0) {
					id_error += 2;
				} else {
					id_error -= 2;
				}
			} else {
				if (id_error == 0) {
					id_error += 1;
				} else {
					id_error -= 1;
				}
			}
		}

		questionSentence();

		// The first question queues step 11 after 100 ms and step 15 after 3200 ms. Later
		// questions queue only step 15, after 600 ms.
		if (isfirst) {
			delayDo(11, 100);
		}
		if (isfirst) {
			delayDo(15, 3200);
		} else {
			delayDo(15, 600);
		}
		isfirst = false;

		// A new pair of unclicked flags is made for each question.
		haveClicked = new boolean[2];
		for (int i = 0; i < 2; i++) {
			haveClicked[i] = false;
		}
		setLayout(3);
	}

	// 问答题目设计：随机固定答案，将问句与图片顺序颠倒，再通过随机数组第二次颠倒，直至随机结束后才为最终产物
	private void initQuestionData() {
		// 题目总数：不少于10，且为句子数目的整数倍
		if (num_sentence >= 10) {
			size_question = num_sentence;
		} else {
			// Example: 3 sentences gives 10 % 3 = 1, so size_question = (3 + 1) * 3 = 12. 5
			// sentences gives 10, and 12 sentences stays 12.
			if (10 % num_sentence == 0) {
				size_question = 10;
			} else {
				size_question = (10 / num_sentence + 1) * num_sentence;
			}
		}

		question_1 = new int[size_question];
		for (int i = 0; i < size_question; i++) {
			// 差异
			if (page_gate * 5 + i_select_gate == 1) {
				// Row 1 uses only even entries (0, 0, 2, 2, 4, 4 and so on), so both options
				// always come from even sentence indices.
				question_1[i] = i / 2 * 2;
			} else {
				question_1[i] = i;
			}
		}
		error_question_1 = new int[size_question];

		// 随机
		question_1 = BaseCommon.getList(question_1);
		// The list is passed twice through BaseCommon.getList, the random step named above. The
		// wrong-answer order is then built from that result, so it holds the same entries in
		// another order.
		question_1 = BaseCommon.getList(question_1);

		error_question_1 = BaseCommon.getList(question_1);
		error_question_1 = BaseCommon.getList(error_question_1);
	}

	// 读句子的数组
	private void initReadData() {
		// Fills read_1 with 0 to num_sentence - 1 in order.
		read_1 = new int[num_sentence];
		for (int i = 0; i < num_sentence; i++) {
			read_1[i] = i;
		}
	}

	// 设置问答题的两个选项
	private void questionSentence() {
		// Only the first ten questions fill the panels. Each option takes its position group,
		// picture, background and text from the same row, using id_good or id_error.
		if (refresh_num <= 10) {

			final int good = GameStarResources.sentencePositions[page_gate * 5 + i_select_gate][id_good];
			final int error = GameStarResources.sentencePositions[page_gate * 5 + i_select_gate][id_error];

			layout_1.setVisibility(View.VISIBLE);
			layout_2.setVisibility(View.VISIBLE);

			// answer[0] == 0 puts the correct sentence in panel 1 and the wrong one in panel 2;
			// otherwise the two are swapped.
			if (answer[0] == 0) {
				setSentence1(good);
				setBackground(iv_pic_1,
						GameStarResources.sentencePictures[page_gate * 5 + i_select_gate][id_good]);
				setBackground(iv_select_bg_1,
						GameStarResources.selectBackgrounds[good]);
				tv_word_1.setText(GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate][id_good]);
				setSentence2(error);
				setBackground(iv_pic_2,
						GameStarResources.sentencePictures[page_gate * 5 + i_select_gate][id_error]);
				setBackground(iv_select_bg_2,
						GameStarResources.selectBackgrounds[error]);
				tv_word_2.setText(GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate][id_error]);
			} else {
				setSentence2(good);
				setBackground(iv_pic_2,
						GameStarResources.sentencePictures[page_gate * 5 + i_select_gate][id_good]);
				setBackground(iv_select_bg_2,
						GameStarResources.selectBackgrounds[good]);
				tv_word_2.setText(GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate][id_good]);
				setSentence1(error);
				setBackground(iv_pic_1,
						GameStarResources.sentencePictures[page_gate * 5 + i_select_gate][id_error]);
				setBackground(iv_select_bg_1,
						GameStarResources.selectBackgrounds[error]);
				tv_word_1.setText(GameStarResources.sentenceTexts[page_gate * 5 + i_select_gate][id_error]);
			}

		}
	}

	private void setPosition(View v, int index) {
		// Word region slots are used for the game pieces, and setPositionCommon below uses the
		// default regions for the shared header controls.
		mVideoBiz.setViewPositionNoSuoxiao(v, index, ScreenRegions.wordRegions, scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View v, int index) {
		mVideoBiz.setViewPositionNoSuoxiao(v, index, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	/**
	 * 接受message，主线程负责更新ui
	 */
	Handler handler = new GameStar15To1Handler(this);

	private void initGuanka() {
		// Resets every per-level counter and returns to page 0, gate 0.
		isfirst = true;
		isEnd = false;
		isfinish = false;
		star_num = 0;
		goodNum = 0;
		errorNum = 0;
		error_word = "";

		click_good = false;

		// 第几树序号
		page_gate = 0;
		// 选择门序号
		i_select_gate = 0;
		// 句子数目
		num_sentence = 0;
		// 当前播放到的句子序号数
		i_play_sentence = 0;
		// 问答题的刷新次数
		refresh_num = 0;
		// 起始总数
		size_question = 0;

		life = CommonSharePreferences.getGameStarOneGameLifeNum(mContext, 15,
				1);
		// A saved life count of 0 starts a new run with 10 lives, which is saved right away; any
		// other saved value carries over.
		if (life == 0) {
			life = 10;
			CommonSharePreferences.setGameStarOneGameLifeNum(mContext,
					life, 15, 1);
		}
	}

	/**
	 * 开启背景音乐
	 */
	public void playMusic(String path) {
		try {
			// Any earlier background player is released before a new one is created, so only one
			// looping track plays at a time.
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
			mMediaPlayer
					.setOnCompletionListener(new GameStar15To1CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按键的音频，不循环播放
	 */
	public void playMusicOnly(String path) {
		// Each call releases the previous effect player, so only one effect or sentence plays at a
		// time. Every step has its own try block, so a failure in one step does not stop the later
		// steps from running.
		if (isPause)
			return;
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
			mMediaPlayer2.setOnCompletionListener(new GameStar15To1SequenceListener(this));
			mMediaPlayer2.setOnErrorListener(new GameStar15To1ErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单次音频播放，不循环
	 */
	public void playMusicOnly2(String path) {
		// Works like playMusicOnly but attaches a different completion listener and error listener
		// to the player.
		if (isPause)
			return;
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
			mMediaPlayer2.setOnCompletionListener(new GameStar15To1CompletionReleaseListener(this));
			mMediaPlayer2.setOnErrorListener(new GameStar15To1PlayerErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 1 the returned status decides what happens: 1 closes the game, 3 replays the
		// same level, and 4 moves on to the next level. Both 3 and 4 reset the counters, the life
		// display and the stars, and return to gate selection.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				Bundle extras = data.getExtras();
				int status = extras.getInt("status");
				System.out.println("-----onActivityResult-----------status--------->"
						+ status);
				// Life is read again from preferences because the activity that returned may have
				// changed the saved count.
				life = CommonSharePreferences
						.getGameStarOneGameLifeNum(mContext, 15, 1);
				if (status == 1) {
					this.finish();
				} else if (status == 3) {
					initGuanka();
					tv_life_num.setText(life + "/" + 10);
					pb_progressbar.setProgress(life * 10);
					repeatSelectDoor();
					tv_star_num.setText("0");
				} else if (status == 4) {
					guanka_num = guanka_num + 1;
					tv_guanka.setText("第" + guanka_num + "关");
					initGuanka();
					tv_life_num.setText(life + "/" + 10);
					pb_progressbar.setProgress(life * 10);
					repeatSelectDoor();
					tv_star_num.setText("0");
				}
			}
			break;

		case 2:
			break;

		default:
			break;
		}
	}

	/**
	 * Loads the image with this name from the game's images folder and sets it as the view's
	 * background.
	 */
	final void setBackground(View view, String id) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(
				path_images, id));
	}

	// ============ 视频播放 ==============
	final private void playVideo(String path) {
		// The video view is made visible before the path is checked, so an empty path leaves the
		// view visible without starting any video.
		video.setVisibility(View.VISIBLE);

		try {
			if (path != null && (!path.equals(""))) {
				System.out.println("path :" + path);
				video.setVideoURI(Uri.parse(path));
				video.requestFocus();
				video.start();

				// The completion, prepared and error listeners are attached after start() on every
				// call, replacing any set by an earlier video.
				video.setOnCompletionListener(new GameStar15To1VideoCompletionListener(GameStar15To1Activity.this));
				video.setOnPreparedListener(new GameStar15To1PreparedListener(GameStar15To1Activity.this));
				video.setOnErrorListener(new GameStar15To1ErrorIgnoreListener(GameStar15To1Activity.this));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
