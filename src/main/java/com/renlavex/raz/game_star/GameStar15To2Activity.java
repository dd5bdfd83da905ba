/*
 * Runs one round of a read-aloud game level. An intro video and sound play over a loading overlay,
 * the player taps one of five gate images, and selectGate builds a list of question slots that
 * initQuestion walks through, showing a sentence with its picture and sound. ClickDo takes a score
 * and either adds 10, 20 or 30 stars or takes one life, and the life count is stored in shared
 * preferences under the pair 15, 2. Timed steps are numbered messages to the GameStar15To2Handler
 * built at the end, some sent at once and some through delayDo. While isFinish is true, no new
 * question or prompt sound starts.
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
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatia.android.AudioParagraphActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.widgets.SceneAnimation;
import com.renlavex.raz.widgets.StrokeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Uses width, height, rlDefineProgress, setTopView, startAnimationView, stopRecord and deleteEngin
 * from AudioParagraphActivity, since none of them is declared here.
 */
public class GameStar15To2Activity extends AudioParagraphActivity implements
		OnClickListener {
	/**
	 * Fields without an access modifier are package-private, so other classes in this package can
	 * read and write them.
	 */
	Context mContext;
	/**
	 * Holds one score per question and is sized question_num in initGuanka; ClickDo writes the
	 * score for question n into slot n - 1.
	 */
	int[] score_everypage;
	private VideoBiz mVideoBiz;
	MyVideoView video;
	private String path;
	private String path_images;// 使用到sd卡里面的图片
	private ProgressBar pb_progressbar;
	private StrokeTextView tv_daoju1_sum;// 道具1数量
	private StrokeTextView tv_daoju2_sum;// 道具2数量
	private StrokeTextView tv_daoju3_sum;// 道具3数量
	StrokeTextView tv_score;// 分数
	private TextView tv_guanka;// 关卡
	private TextView tv_life_num;// 剩余生命
	TextView tv_star_num;// 星星数

	RelativeLayout layout_bg;
	ImageView iv_microphone2;// 麦克风
	private ImageView iv_sound;// 麦克风音浪
	private ImageView iv_select_bg_1, iv_gate_1, iv_gate_2, iv_gate_3,
			iv_gate_4, iv_gate_5;
	private RelativeLayout layout_0, layout_1;
	private ImageView iv_star, iv_shou;
	ImageView iv_flystar;
	ImageView iv_star_icon;
	private ImageView iv_sound_1;
	private ImageView iv_pic_1;
	private ImageView iv_sprite;
	private TextView tv_word_1;// 句子

	private ImageView iv_daoju1, iv_daoju2, iv_daoju3;
	private ImageView iv_progress;
	private ImageView btn_readagain;// 再次录音
	private ImageView bt_back;// 返回按钮
	private SceneAnimation mSceneAnimation_sprite;// 精灵关卡动画
	private MediaPlayer mMediaPlayer = null;// 播放背景录音的播放器
	MediaPlayer mMediaPlayer2 = null;// 播放提示性的播放器和播放录音的播放器
	/**
	 * Ratio of screen size to the 1280x720 layout the position tables assume; for example, a
	 * 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleQPW = 1.0f;
	private float scaleQPH = 1.0f;
	private int xoffset = 0;
	private int yoffset = 0;
	/**
	 * Row index into the GameStarResources sentence tables, taken from clock for the tapped gate.
	 */
	int i_select_gate = 0;
	private int offtime = 0;
	private float suoxiao = 1.0f;
	/**
	 * Static, so every instance shares it; it sets the number of questions per round and the
	 * length of score_everypage.
	 */
	private static int question_num = 10;
	/**
	 * Number of sentences in the selected row, and the modulus that maps a question slot onto a
	 * sentence.
	 */
	int num_sentence = 0;
	private int sprite_type;
	private int stage;
	private int i_play_sentence = 0;
	/**
	 * The first five entries choose the rows that gates 1 to 5 show and open; on the first setup
	 * only, the array is replaced by the result of BaseCommon.getList.
	 */
	private int[] clock = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
	/**
	 * Holds the question slots for the round, of length num_question, after they pass through
	 * BaseCommon.getList.
	 */
	int[] question_1;
	/**
	 * Holds the debounce time stamp for both gate taps (800 ms) and microphone taps (2000 ms).
	 * Because the stamp is shared, a gate tap also delays the next microphone tap.
	 */
	private long lastClick = 0;
	private int mProgress = 0;
	/**
	 * When true, onResume skips sending message 5; each resume sets it back to false.
	 */
	boolean nextcard;
	/**
	 * Set true by onPause, returnHome and clearMedia, and false by onResume and by the replay and
	 * next-level paths. While it is true, initQuestion, initGuanka and playMusicOnly do nothing.
	 */
	boolean isFinish = false;

	private boolean isPause = false;
	private int num_tool_1 = 12;
	/**
	 * Stays true until the engine-ready event arrives. It decides whether EventBus is registered,
	 * whether clock is reordered, and whether selectGate sends message 4 itself.
	 */
	private boolean isFirst = true;
	/**
	 * Only the first question of the activity plays the prompt sound and waits 6500 ms before
	 * message 5; later questions wait 500 ms.
	 */
	private boolean isFirstTishi = true;
	/**
	 * Runs ProgressRunnable on the mThread HandlerThread that startRoundProgress creates.
	 */
	Handler mHandler2 = null;
	Runnable mBackgroundRunnable = new ProgressRunnable();
	private static HandlerThread mThread = null;
	private boolean start_record = false;
	/**
	 * These counters are static, so they outlive a single activity instance; initGuanka sets all
	 * three back to zero.
	 */
	static int star_num = 0;
	private static int goodNum = 0;
	private static int errorNum = 0;
	/**
	 * Holds the file name of the current sentence sound; tapping iv_sound_1 replays mp3_path +
	 * now_mp3.
	 */
	String now_mp3 = "";
	String mp3_path;
	private int size_question;// 问题数量
	private int num_question;// 问题数量
	private int size_test;// 测试数量

	/**
	 * Counts the questions shown so far in the round, starting at 1 for the first, so the current
	 * slot is refresh_num - 1.
	 */
	int refresh_num = 0;
	int guanka_num = 1;// 关卡
	int index = 0;
	int addStar_num = 0;
	/**
	 * Holds the last tapped gate, 0 to 4; the replay and next-level paths reopen it.
	 */
	private int gate = 0;// 选择的入口序号
	/**
	 * life is the maximum and del_life the remaining count; the bar shows del_life * 100 / life
	 * percent.
	 */
	private int life = 10;
	int del_life = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_2);
		// Keeps the screen on during play; onPause turns it off and onResume turns it back on.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must be set before initializationData, because initGuanka and the EventBus registration
		// both read it.
		isFirst = true;
		initializationData();
		setView();
	}

	/* 初始化数据 */
	private void initializationData() {
		mContext = this;
		// Uses the screen size from the parent class, so it must run after super.onCreate.
		scaleQPW = (float) width / (float) 1280;
		scaleQPH = (float) height / (float) 720;
		isFinish = false;
		isFirstTishi = true;
		// The level and index come from the launching intent; each defaults to 1 when absent.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		path = Constant.sdcard_path + "/raz_english/gameStar/";
		path_images = Constant.sdcard_path + "/raz_english/gameStar/images/";
		mp3_path = path;
		mVideoBiz = new VideoBiz();
		// Resets the round state before the views exist; the first setup also reorders clock here.
		initGuanka();
		if (isFirst) {
			EventBus.getDefault().register(this);
		}

	}

	/* 接收EventBus的加载状态事件 */
	@Subscribe
	public void onEventMainThread(ProgressState progress) {
		// Events with a false status are ignored.
		if (progress.getStatus()) {
			// The init-complete flag (engine ready) is consumed here, so message 4 hides the
			// loading overlay once. Any other event carries a score, which message 3 applies.
			if (ProgressState.getInitComplete()) {
				isFirst = false;
				ProgressState.setInitComplete(false);
				handler.sendMessage(handler.obtainMessage(4));
			} else {
				handler.sendMessage(handler.obtainMessage(3));
			}
		}
	}

	/* 初始化控件 */
	private void setView() {
		// Shows the parent's loading overlay with a starting message.
		setTopView("正在开启...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_guanka.setText("第" + guanka_num + "关");
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		iv_progress = (ImageView) findViewById(R.id.iv_process);
		pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) findViewById(R.id.iv_star_icon);
		tv_word_1 = (TextView) findViewById(R.id.tv_word_1);// 句子
		iv_star_icon.setVisibility(View.INVISIBLE);
		iv_pic_1 = (ImageView) findViewById(R.id.iv_pic_1);
		iv_select_bg_1 = (ImageView) findViewById(R.id.iv_select_bg_1);
		iv_sound_1 = (ImageView) findViewById(R.id.iv_sound_1);
		iv_sprite = (ImageView) findViewById(R.id.iv_sprite);

		layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
		layout_0 = (RelativeLayout) findViewById(R.id.layout_0);
		iv_shou = (ImageView) findViewById(R.id.iv_shou);
		iv_shou.setOnClickListener(this);
		iv_flystar = (ImageView) findViewById(R.id.iv_flystar);
		iv_flystar.setVisibility(View.INVISIBLE);

		iv_gate_1 = (ImageView) findViewById(R.id.iv_gate_1);
		iv_gate_2 = (ImageView) findViewById(R.id.iv_gate_2);
		iv_gate_3 = (ImageView) findViewById(R.id.iv_gate_3);
		iv_gate_4 = (ImageView) findViewById(R.id.iv_gate_4);
		iv_gate_5 = (ImageView) findViewById(R.id.iv_gate_5);

		video = (MyVideoView) findViewById(R.id.video);
		iv_sound_1.setOnClickListener(this);
		iv_gate_1.setOnClickListener(this);
		iv_gate_2.setOnClickListener(this);
		iv_gate_3.setOnClickListener(this);
		iv_gate_4.setOnClickListener(this);
		iv_gate_5.setOnClickListener(this);

		iv_daoju1 = (ImageView) findViewById(R.id.iv_daoju1);
		iv_daoju2 = (ImageView) findViewById(R.id.iv_daoju2);
		iv_daoju3 = (ImageView) findViewById(R.id.iv_daoju3);
		iv_microphone2 = (ImageView) findViewById(R.id.iv_microphone2);
		iv_microphone2.setVisibility(View.INVISIBLE);// 初始时录音器不可见
		iv_sound = (ImageView) findViewById(R.id.iv_sound);
		iv_sound.setVisibility(View.INVISIBLE);// 初始时录音器波浪不可见
		tv_life_num = (TextView) findViewById(R.id.tv_life_num);// 可闯关次数
		tv_star_num = (TextView) findViewById(R.id.tv_star_num);// 星星数
		tv_guanka = (TextView) findViewById(R.id.tv_guanka);
		tv_daoju1_sum = (StrokeTextView) findViewById(R.id.tv_daoju1_sum);
		tv_daoju2_sum = (StrokeTextView) findViewById(R.id.tv_daoju2_sum);
		tv_daoju3_sum = (StrokeTextView) findViewById(R.id.tv_daoju3_sum);
		tv_score = (StrokeTextView) findViewById(R.id.tv_score);
		btn_readagain = (ImageView) findViewById(R.id.btn_readagain);
		bt_back = (ImageView) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		btn_readagain.setVisibility(View.INVISIBLE);// 初始时重录按钮不可见

		iv_daoju1.setOnClickListener(this);
		iv_daoju2.setOnClickListener(this);
		iv_daoju3.setOnClickListener(this);
		iv_microphone2.setOnClickListener(this);
		tv_daoju1_sum.setText(num_tool_1 + "");
		// 各种位置控制
		initViewPosition();
		layout_0.setVisibility(View.VISIBLE);
		// The intro video and the first prompt sound start together while the gate layout is
		// shown.
		playVideo(path + "iv_xhc_game_2.mp4");
		playMusicOnly(path + GameStarResources.soundPaths[26][0], false);
		// Must run after initViewPosition, which writes the default 10/10 into the life label;
		// this replaces it with the stored count.
		initLife();
	}

	/* 初始化闯关数据 */
	private void initGuanka() {
		// Skipped while finishing, which is why the replay paths clear isFinish before calling
		// initAll.
		if (!isFinish) {
			start_record = false;
			star_num = 0;
			goodNum = errorNum = 0;
			isPause = false;
			refresh_num = 0;
			size_question = 0;
			stage = 0;
			num_question = 0;
			i_select_gate = 0;
			num_sentence = 0;
			i_play_sentence = 0;
			sprite_type = 0;
			addStar_num = 0;
			if (isFirst) {
				// Only the first setup reorders clock, so the gates keep the same rows across
				// replays.
				clock = BaseCommon.getList(clock);
			}
			score_everypage = new int[question_num];
			for (int i = 0; i < question_num; i++) {
				score_everypage[i] = 0;
			}
			// The result mod 2 picks one of two sprite groups of four animations each;
			// playSpriteAnimation indexes them as sprite_type * 4 + n, so sprite_type 1 and n 2
			// gives entry 6.
			sprite_type = BaseCommon.randData(6);
			sprite_type = sprite_type % 2;
		}
	}

	/* 初始化生命值 */
	private void initLife() {
		initLifeData();// 当前剩余生命
		tv_life_num.setText(del_life + "/" + life);
		// Example: 7 lives left out of 10 gives a bar of 70.
		pb_progressbar.setProgress(del_life * 100 / life);
	}

	/* 初始化生命值数据 */
	private void initLifeData() {
		del_life = CommonSharePreferences.getGameStarOneGameLifeNum(mContext,
				15, 2);
		// A stored count of 0 is treated as a fresh start: the player gets the full 10 lives and
		// the value is saved back.
		if (del_life == 0) {
			life = 10;
			del_life = 10;
			CommonSharePreferences.setGameStarOneGameLifeNum(mContext, life,
					15, 2);
		}
	}

	/* 出题 */
	final void initQuestion() {
		// Stops after question_num questions, or once the activity is finishing.
		if (refresh_num < question_num && !isFinish) {
			refresh_num++;
			tv_score.setVisibility(View.INVISIBLE);
			iv_select_bg_1.setVisibility(View.VISIBLE);
			iv_sound_1.setVisibility(View.VISIBLE);
			iv_sprite.setVisibility(View.VISIBLE);
			tv_word_1.setVisibility(View.VISIBLE);
			// The modulus wraps slots past the end of the row. With 6 sentences and 10 slots, slot
			// 7 shows sentence 1, so some sentences repeat in a round.
			now_mp3 = GameStarResources.sentenceSounds[i_select_gate][question_1[refresh_num - 1]
					% num_sentence];
			setBackground(iv_pic_1, GameStarResources.sentencePictures[i_select_gate][question_1[refresh_num - 1]
					% num_sentence]);
			tv_word_1.setText(GameStarResources.sentenceTexts[i_select_gate][question_1[refresh_num - 1]
					% num_sentence]);
			if (isFirstTishi) {
				isFirstTishi = false;
				playMusicOnly(path
						+ GameStarResources.soundPaths[26][2], false);
				// Message 5 waits for the prompt sound to finish first; the delay is 6500 ms the
				// first time and 500 ms after that.
				delayDo(5, 6500);
			} else {
				delayDo(5, 500);
			}
			// Index 0 is the sprite's idle animation for the new question.
			playSpriteAnimation(0);
		}
	}

	// 各种位置控制
	private void initViewPosition() {
		// Each number is a slot in the region table that is passed in; the rectangles are scaled
		// by scaleQPW and scaleQPH.
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0,
				ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12,
				ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);
		setBackground(layout_bg, "iv_theatre_game2_bg");// 背景
		setPositionCommon(pb_progressbar, 0);// 生命值平衡条
		setPositionCommon(iv_star, 2);// 金星
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_star);
		iv_star_icon.setBackgroundResource(R.drawable.iv_theatre_edit_star);
		setPositionCommon(tv_life_num, 3);// 生命值
		setPositionCommon(tv_star_num, 4);// 分子
		setPositionCommon(tv_guanka, 12);
		initViewCommon(iv_daoju1, 5, "iv_gstar_common_tool2");
		setPositionCommon(tv_daoju1_sum, 8);
		setPositionCommon(tv_daoju2_sum, 9);
		setPositionCommon(tv_daoju3_sum, 10);
		setPositionCommon(iv_progress, 14);
		iv_progress.setBackgroundResource(R.drawable.iv_gstar_game_process);

		setPosition(iv_pic_1, 0);
		setPosition(iv_select_bg_1, 1);
		setPosition(tv_word_1, 2);
		setPosition(iv_sound_1, 3);
		setBackground(iv_select_bg_1, "iv_xhc_dialog_2");
		setBackground(iv_sound_1, "iv_xhc_sound");
		setPosition(iv_flystar, 6);
		setPosition(iv_microphone2, 4);// 录音条
		setPosition(iv_sprite, 5);
		setPosition(iv_shou, 13);
		setPosition(iv_sound, 6);
		setPosition(iv_gate_1, 7);
		setPosition(iv_gate_2, 8);
		setPosition(iv_gate_3, 9);
		setPosition(iv_gate_4, 10);
		setPosition(iv_gate_5, 11);

		tv_life_num.setText(del_life + "/" + life);
		pb_progressbar.setProgress(del_life * 100 / life);
		tv_star_num.setText("0");

	}

	/**
	 * Loads the named image from path_images on external storage, not from app resources.
	 */
	final void setBackground(View view, String name) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images,
				name));
	}

	private void initView(View view, int no, String name) {
		setPosition(view, no);
		setBackground(view, name);
	}

	private void initViewCommon(View view, int no, String name) {
		setPositionCommon(view, no);
		setBackground(view, name);
	}

	private void setPosition(View view, int no) {
		// Uses sentenceRegions, while setPositionCommon uses defaultRegions, so the same slot
		// number places a view differently in each.
		mVideoBiz.setViewPositionNoSuoxiao(view, no,
				ScreenRegions.sentenceRegions, scaleQPW, scaleQPH);
	}

	private void setPositionCommon(View view, int no) {
		mVideoBiz.setViewPositionNoSuoxiao(view, no,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	/* iv_microphone2:显示麦克风 */
	final void showMicrophone(boolean flag) {
		// A false flag does nothing.
		if (flag) {
			iv_microphone2.setVisibility(View.VISIBLE);
			setBackground(iv_microphone2, "iv_theatre_recorder_start");
			iv_shou.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(iv_shou);
		}
	}

	private void returnHome() {
		// isFinish is set first so media callbacks and pending question steps stop; message 9 is
		// sent before the players are released and the activity closes.
		isFinish = true;
		handler.sendMessage(handler.obtainMessage(9));
		clearMedia();
		finish();
	}

	private void clearAnimation(SceneAnimation animation) {
		if (animation != null) {
			animation.clear();
		}
	}

	private void selectGate(int i) {
		// The gate is stored even when the tap is debounced, so a later replay reopens the last
		// gate tapped.
		gate = i;
		if (System.currentTimeMillis() - lastClick > 800) {
			lastClick = System.currentTimeMillis();
			stage = 1;
			i_select_gate = clock[i];
			num_sentence = GameStarResources.sentenceTexts[i_select_gate].length;
			// A row of up to 10 sentences still gets 10 slots that wrap with the modulus. A row of
			// 12 gets 12 slots, but initQuestion stops after 10, so two are never shown.
			if (num_sentence <= 10) {
				num_question = question_num;
			} else { // num_sentence > 10
				num_question = num_sentence;
			}
			question_1 = new int[num_question];
			for (int i_1 = 0; i_1 < num_question; i_1++) {
				question_1[i_1] = i_1;
			}
			question_1 = BaseCommon.getList(question_1);
			layout_0.setVisibility(View.GONE);
			// Once the engine is ready, message 4 is sent here, because the ready event has
			// already been used up.
			if (!isFirst) {
				handler.sendMessage(handler.obtainMessage(4));
			}
			setBackground(layout_bg, "iv_xhc_game_2_bg");
			iv_star_icon.setVisibility(View.VISIBLE);
			// 开始出题
			initQuestion();
		}

	}

	/**
	 * 播放精灵关卡动画
	 */
	private void playSpriteAnimation(int i_sprite_ec) {
		// Clears the previous sprite animation before starting another on the same view.
		if (mSceneAnimation_sprite != null) {
			mSceneAnimation_sprite.clear();
		}
		iv_sprite.clearAnimation();
		iv_sprite.setVisibility(View.VISIBLE);

		// Index 0 (idle) and the result animations 1 to 3 differ only in the first boolean passed
		// to SceneAnimation.
		if (i_sprite_ec == 0) {
			mSceneAnimation_sprite = new SceneAnimation(mContext, iv_sprite,
					path_images,
					GameStarResources.spriteAnimations[sprite_type * 4 + i_sprite_ec], 120, false, false);
		} else {
			mSceneAnimation_sprite = new SceneAnimation(mContext, iv_sprite,
					path_images,
					GameStarResources.spriteAnimations[sprite_type * 4 + i_sprite_ec], 120, true, false);
		}
		mSceneAnimation_sprite.start(0);
	}

	/* 播放视频 */
	private void playVideo(String path1) {
		video.setVisibility(View.VISIBLE);

		// A null or empty path only makes the video view visible.
		if (null != path1 && !path1.equals("")) {
			try {
				System.out.println("path :" + path1);
				video.setVideoURI(Uri.parse(path1));
				video.requestFocus();
				video.start();

				// The video view is hidden when playback ends or fails, showing the gate layout
				// under it.
				video.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						video.setVisibility(View.GONE);
					}
				});

				video.setOnPreparedListener(new OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
					}
				});

				video.setOnErrorListener(new OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						video.setVisibility(View.GONE);
						return false;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Back and sound taps form one chain, and the other views form a second chain; any view
		// matches at most one branch.
		if (v == bt_back) {
			returnHome();
		} else if (v == iv_sound_1) {
			playMusicOnly(mp3_path + now_mp3, false);
		}
		// Tool 1 fills the bar and sets errorNum to zero, but leaves del_life and its label
		// unchanged.
		if (v == iv_daoju1) {
			pb_progressbar.setProgress(100);
			errorNum = 0;
		} else if (v == iv_microphone2 || v == iv_shou) {// 麦克风
			if (System.currentTimeMillis() - lastClick > 2000) {
				lastClick = System.currentTimeMillis();
				// Taps alternate: the first stops the hand hint, shows the stop image and sends
				// message 8; the next ends recording through uploadRecord.
				if (!start_record) {
					stopBtnAndShou();
					setBackground(iv_microphone2, "iv_theatre_recorder_stop");
					start_record = !start_record;
					handler.sendMessage(handler.obtainMessage(8));

				} else {
					uploadRecord();
				}
			}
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
		}
	}

	// 隐藏并停止手势提示
	private void stopBtnAndShou() {
		iv_shou.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(iv_shou);
	}

	// 开启延时器,发送响应消息
	private void delayDo(int mess, long time) {
		// Each call hands this activity, the delay and the message code to
		// GameStar15To2DelayRunnable on a new thread.
		new Thread(new GameStar15To2DelayRunnable(this, time, mess)).start();
	}

	private class ProgressRunnable implements Runnable {

		@Override
		public void run() {
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			// Adds 1 every 500 ms, so going from 0 to 100 takes about 50 seconds.
			while (mProgress <= 100) {
				BaseCommon.threadSleep(500);
				mProgress++;
				pb_progressbar.setProgress(mProgress);
				if (mProgress == 100) {
					// Sends the same message 2 with false that ClickDo sends when lives run out.
					handler.sendMessage(handler.obtainMessage(2,
							Boolean.valueOf(false)));
					mHandler2.removeCallbacks(mBackgroundRunnable);
					return;
				}
			}
		}
	}

	/* 开启录音进度 */
	private void startRoundProgress() {
		if (mHandler2 != null) {
			// Quits the previous thread's looper before making a new HandlerThread.
			mHandler2.getLooper().quit();
		}
		mThread = new HandlerThread("MyHandlerThread"); // 新建一个线程
		mThread.start();
		mHandler2 = new Handler(mThread.getLooper());
		mHandler2.post(mBackgroundRunnable);
	}

	// 结束录音
	private void uploadRecord() {
		// Does nothing unless recording; it sends the same message 9 that returnHome sends.
		if (start_record) {
			start_record = !start_record;
			handler.sendMessage(handler.obtainMessage(9));
			iv_microphone2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Brings back the gate selection layout, hides the question views and reloads the five gate
	 * images from clock[0] to clock[4].
	 */
	final void initLayout0() {
		layout_0.setVisibility(View.VISIBLE);
		iv_select_bg_1.setVisibility(View.INVISIBLE);
		iv_sound_1.setVisibility(View.INVISIBLE);
		tv_word_1.setVisibility(View.INVISIBLE);
		setBackground(iv_gate_1,
				GameStarResources.gateImages[clock[0]]);
		setBackground(iv_gate_2,
				GameStarResources.gateImages[clock[1]]);
		setBackground(iv_gate_3,
				GameStarResources.gateImages[clock[2]]);
		setBackground(iv_gate_4,
				GameStarResources.gateImages[clock[3]]);
		setBackground(iv_gate_5,
				GameStarResources.gateImages[clock[4]]);
	}

	/* 判断分数 */
	/* 显示该题动画及分数，播放对应音效 */
	final void ClickDo(int score_1) {
		tv_score.setText(score_1 + "分");
		tv_score.setVisibility(View.VISIBLE);
		score_everypage[refresh_num - 1] = score_1;
		// Message 17 is scheduled 2500 ms ahead for every score.
		delayDo(17, 2500);
		// A score above 60 passes. Scores 61 to 70 give 10 stars, 71 to 80 give 20 and 81 or more
		// give 30, each with its own sprite animation; for example, a score of 75 plays animation
		// 2 and adds 20.
		if (score_1 > 60) {
			delayDo(1, 2500);
			playMusicOnly(path
					+ GameStarResources.soundEffects[15], false);
			if (score_1 <= 70) {
				playSpriteAnimation(1);
				addStar_num = 10;
				star_num += 10;
			} else if (score_1 <= 80) {
				playSpriteAnimation(2);
				addStar_num = 20;
				star_num += 20;
			} else {
				playSpriteAnimation(3);
				addStar_num = 30;
				star_num += 30;
			}
			goodNum++;
			iv_flystar.setVisibility(View.VISIBLE);
			// Message 15 follows 1100 ms later while the flying star is visible.
			delayDo(15, 1100);
			CommonAnimation.startEnlargeAnimal2(iv_star_icon);
		} else {
			playMusicOnly(path
					+ GameStarResources.soundEffects[11], false);
			delayDo(17, 2500);
			errorNum++;
			// On a failed score the star count is read back from the label, and 10 is taken only
			// when at least 10 remain, so it never goes below 0. A label of 25 becomes 15; a label
			// of 5 stays 5.
			star_num = Integer.parseInt(tv_star_num.getText().toString());
			if (star_num >= 10) {
				star_num -= 10;
				tv_star_num.setText(star_num + "");
			}
			// Each failure costs one life and saves the new count at once, so it survives leaving
			// the activity.
			del_life = del_life - 1;
			tv_life_num.setText(del_life + "/" + life);
			pb_progressbar.setProgress(del_life * 100 / life);
			CommonSharePreferences.setGameStarOneGameLifeNum(mContext, del_life,
					15, 2);

			CommonAnimation.shakeAnimation(mContext, iv_star_icon);
			iv_microphone2.setVisibility(View.VISIBLE);
			setBackground(iv_microphone2, "iv_theatre_recorder_start");
			// With no lives left, message 2 with false is sent.
			if (del_life <= 0) {
				handler.sendMessage(handler.obtainMessage(2,
						Boolean.valueOf(false)));
			}
		}
	}

	/* 播放背景音乐 */
	public void playMusic(String mp3) {
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(mp3);
			// The player loops and is kept in mMediaPlayer until clearMedia, onPause or onDestroy
			// stops or releases it.
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer
					.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 播放录音音乐 */
	public void playMusicOnly(final String mp3,
			final boolean isStartMicro) {
		if (!isFinish) {
			try {
				// Releases any earlier prompt first, so only one prompt sound plays at a time.
				if (mMediaPlayer2 != null) {
					mMediaPlayer2.release();
					mMediaPlayer2 = null;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				mMediaPlayer2 = new MediaPlayer();
				mMediaPlayer2.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				mMediaPlayer2.setDataSource(mp3);
				mMediaPlayer2.setLooping(false);
				// Prepares the file synchronously on the calling thread before playing it.
				mMediaPlayer2.prepare();
				mMediaPlayer2.start();
				mMediaPlayer2
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								if (!isFinish) {
									try {
										if (mMediaPlayer2 != null) {
											mMediaPlayer2.release();
											mMediaPlayer2 = null;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									// The microphone is shown only after the sound ends and only
									// when asked for; every call in this class passes false.
									if (isStartMicro) {
										showMicrophone(true);// 显示麦克风
									}
								}
							}
						});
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
	}

	private void clearMedia() {
		// Sets isFinish before releasing the players, so completion callbacks that arrive late do
		// nothing.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				// Status 1 closes the activity, 3 replays the same gate and 4 moves to the next
				// level; any other status does nothing.
				int status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->" + status);
				if (status == 1) {
					finish();
				} else if (status == 3) {// 再玩一次
					isPause = false;
					// Lives are refilled only when they have run out, and the refill is saved so
					// initAll reads it back.
					if (del_life <= 0) {
						del_life = life;
						tv_life_num.setText(del_life + "/" + life);
						CommonSharePreferences.setGameStarOneGameLifeNum(
								mContext, del_life,
								15, 2);
					}
					// Must be false before initAll, or initGuanka skips the reset.
					isFinish = false;

					initAll();// 初始化数据
					refresh_num = 0;
					pb_progressbar.setProgress(100);
					tv_star_num.setText("0");
					// Reopens the same gate; a call within 800 ms of the last gate or microphone
					// tap is debounced and does nothing.
					selectGate(gate);
				} else if (status == 4) {// 下一关
					isPause = false;
					if (del_life <= 0) {
						del_life = life;
						tv_life_num.setText(del_life + "/" + life);
						CommonSharePreferences.setGameStarOneGameLifeNum(
								mContext, del_life,
								15, 2);
					}
					isFinish = false;
					initAll();// 初始化数据
					guanka_num++;
					tv_guanka.setText("第" + guanka_num + "关");
					tv_star_num.setText("0");
					setBackground(layout_bg, "iv_xhc_game_2_bg2");
					refresh_num = 0;
					selectGate(gate);
				}
			}
			break;
		}
	}

	private void initAll() {
		initGuanka();
		initLife();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the background progress work and drops every pending message on the main handler,
		// so no delayed step runs on a destroyed activity.
		if (mHandler2 != null && mBackgroundRunnable != null) {
			mHandler2.removeCallbacks(mBackgroundRunnable);
		}
		if (mHandler2 != null) {
			mHandler2.getLooper().quit();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		try {
			// Clears backgrounds so the views let go of the bitmaps loaded from storage.
			iv_microphone2.clearAnimation();
			iv_star.setBackground(null);
			iv_pic_1.setBackground(null);
			iv_select_bg_1.setBackground(null);
			iv_sound_1.setBackground(null);
			iv_sprite.setBackground(null);
			iv_daoju1.setBackground(null);
			iv_daoju2.setBackground(null);
			iv_daoju3.setBackground(null);
			iv_microphone2.setBackground(null);
			iv_sound.setBackground(null);
			layout_bg.setBackground(null);
			bt_back.setBackground(null);
			btn_readagain.setBackground(null);
			iv_progress.setBackground(null);
		} catch (Exception e) {
		}
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Calls deleteEngin before returnHome, and returns true so the system does not handle
			// back again.
			deleteEngin();
			returnHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Blocks new questions and prompts while paused; onResume clears it.
		isFinish = true;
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
		getWindow().getDecorView().setKeepScreenOn(false);// 取消屏幕常亮
		stopRecord();
		// Ends any recording still running, the same way a second microphone tap would.
		if (start_record) {
			uploadRecord();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);// 设置当前窗口一直亮着
		// After a real pause, message 5 is sent again unless nextcard is set.
		if (isPause && !nextcard) {
			isPause = false;
			handler.sendMessage(handler.obtainMessage(5));
		}
		nextcard = false;
		isFinish = false;
	}

	/**
	 * As a field initializer it exists before onCreate runs. It receives messages 1, 2, 3, 4, 5,
	 * 8, 9, 15 and 17 from this class, directly or through delayDo.
	 */
	Handler handler = new GameStar15To2Handler(this);
}
