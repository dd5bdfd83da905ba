/*
 * Runs a ten-round game in which a sentence is shown with two pictures and the player taps the one
 * that matches it. An intro animation plays first, and then the question screen appears. Timed
 * steps go through delayThread, which starts a thread carrying a delay and a message number;
 * GameStar11To1Handler switches on those same numbers and calls back into this activity's
 * package-visible fields and methods. State shared between the two includes refreshNum, selIndex,
 * selRand, lampRand, showLampNum, isCanClick and isFinish. setView must run before the first
 * message, because the handler works with the views it looks up.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.AnimImageView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 第11组第1节，两图单击选择
 * 
 */
public class GameStar11To1Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Scale from the 1280x720 layout size to the real screen size; init sets them, and every
	 * layout-table position uses them.
	 */
	private float scaleQPW = 1.0f;
	private float scaleQPH = 1.0f;

	private int currentLevel = 1; // 当前关卡
	private int starNum = 0; // 星星数

	private int lailaiAllLifePoint = 10; // 来来总生命点总数
	private boolean isFinish = false; // 本关是否已经结束，即是否已经弹出过dialog

	RelativeLayout rlLayout;
	private RelativeLayout rlPart1;
	private RelativeLayout rlPart2;
	private RelativeLayout rlSentenceBg;
	private ImageView ivBack;
	private ImageView ivIcon;
	ImageView ivStar;
	ImageView ivStarDefault;
	TextView tvStarNum;
	private TextView tvCurrentCheckpoint; // 当前是第几关
	private TextView tvBloodProgress; // 显示生命点 形式：5 / 10
	private ProgressBar pb; // 血条进度
	private ImageView ivReadAgain;
	ImageView ivCraftsman;
	private ImageView ivBrand;
	ImageView ivFlashLamp;
	/**
	 * Holds the 11 lamps in order; refreshView and the handler's lamp-lighting step index it from
	 * 0 to 10.
	 */
	ImageView ivLamp[];
	private ImageView ivLamp1;
	private ImageView ivLamp2;
	private ImageView ivLamp3;
	private ImageView ivLamp4;
	private ImageView ivLamp5;
	private ImageView ivLamp6;
	private ImageView ivLamp7;
	private ImageView ivLamp8;
	private ImageView ivLamp9;
	private ImageView ivLamp10;
	private ImageView ivLamp11;
	private ImageView ivPic1;
	private ImageView ivPic2;
	private ImageView ivAnswer1;
	private ImageView ivAnswer2;
	private TextView tvLine;
	private TextView tvSentence;

	private ImageView[] ivAnswer;
	AnimImageView animationClimbLadder;
	AnimImageView animationLamp;

	Context mContext;
	String path;
	String imgPath;
	int selIndex;
	/**
	 * Sentence indices from BaseCommon.getList; round number refreshNum reads one entry, so there
	 * must be more entries than rounds played.
	 */
	private int[] rand;
	/**
	 * Number of rounds answered correctly; the handler ends the game when it reaches 10.
	 */
	int refreshNum;
	private int lailaiCurrentLifePoint;
	/**
	 * Built with 12 entries, though only the first 11 are used; entry i modulo 4 picks the colour
	 * of lamp i from lampArray.
	 */
	int[] lampRand;
	// 配音、背景音频
	private MediaPlayer mMediaPlayer;
	private MediaPlayer mMediaPlayerBg;

	private int index;
	private VideoBiz biz;
	private List<String> errorList;
	/**
	 * Maps picture slot 0/1 to an entry of the current pair; the slot holding 0 shows selIndex's
	 * own picture and is the right answer.
	 */
	private int[] selRand;
	public List<String> mListPic1;
	public List<String> mListPic2;
	String lampArray[] = { "lamp_red", "lamp_yellow", "lamp_blue", "lamp_green" };
	/**
	 * Index of the next lamp to light in the chain of message 2.
	 */
	int showLampNum = 0;

	/**
	 * The activity is passed twice; the handler keeps one strong reference and one weak reference.
	 */
	Handler handler = new GameStar11To1Handler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star_11_to_x);
		init();
		setView();
	}

	private void init() {
		mContext = this;
		// For example, a 1920-pixel width gives scaleQPW = 1920 / 1280 = 1.5.
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();

		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		refreshNum = 0;
		isFinish = false;
		isCanClick = false;
		errorList = new ArrayList<String>();
		rand = BaseCommon.getList(GameStarResources.sentences.length);

		// The activity must be started with extras holding current_level and current_index;
		// without extras, getExtras returns null and this line throws.
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");

		starNum = 0;

		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		animationClimbLadder = new AnimImageView();
		animationLamp = new AnimImageView();
		mListPic1 = new ArrayList<String>();
		mListPic2 = new ArrayList<String>();
	}

	private void setView() {
		rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
		rlPart1 = (RelativeLayout) findViewById(R.id.rl_part_1);
		rlPart2 = (RelativeLayout) findViewById(R.id.rl_part_2);
		rlSentenceBg = (RelativeLayout) findViewById(R.id.rl_sentence);

		ivBack = (ImageView) findViewById(R.id.ic_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);

		ivIcon = (ImageView) findViewById(R.id.iv_icon);
		ivStar = (ImageView) findViewById(R.id.iv_star);
		ivStarDefault = (ImageView) findViewById(R.id.iv_star_default);
		pb = (ProgressBar) findViewById(R.id.pb);
		tvStarNum = (TextView) findViewById(R.id.tv_star_num);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tv_current_checkpoint);
		tvBloodProgress = (TextView) findViewById(R.id.tv_blood_progress);
		ivReadAgain = (ImageView) findViewById(R.id.iv_read_again);
		ivCraftsman = (ImageView) findViewById(R.id.iv_craftsman);
		ivBrand = (ImageView) findViewById(R.id.iv_brand);
		ivFlashLamp = (ImageView) findViewById(R.id.iv_flash_lamp);
		ivLamp1 = (ImageView) findViewById(R.id.iv_lamp1);
		ivLamp2 = (ImageView) findViewById(R.id.iv_lamp2);
		ivLamp3 = (ImageView) findViewById(R.id.iv_lamp3);
		ivLamp4 = (ImageView) findViewById(R.id.iv_lamp4);
		ivLamp5 = (ImageView) findViewById(R.id.iv_lamp5);
		ivLamp6 = (ImageView) findViewById(R.id.iv_lamp6);
		ivLamp7 = (ImageView) findViewById(R.id.iv_lamp7);
		ivLamp8 = (ImageView) findViewById(R.id.iv_lamp8);
		ivLamp9 = (ImageView) findViewById(R.id.iv_lamp9);
		ivLamp10 = (ImageView) findViewById(R.id.iv_lamp10);
		ivLamp11 = (ImageView) findViewById(R.id.iv_lamp11);
		ivPic1 = (ImageView) findViewById(R.id.iv_pic1);
		ivPic2 = (ImageView) findViewById(R.id.iv_pic2);
		ivAnswer1 = (ImageView) findViewById(R.id.iv_answer1);
		ivAnswer2 = (ImageView) findViewById(R.id.iv_answer2);

		tvLine = (TextView) findViewById(R.id.tv_line);
		tvSentence = (TextView) findViewById(R.id.tv_sentence);

		// The order here fixes which lamp lights first, because lamps are lit in array order.
		ivLamp = new ImageView[11];
		ivLamp[0] = ivLamp1;
		ivLamp[1] = ivLamp2;
		ivLamp[2] = ivLamp3;
		ivLamp[3] = ivLamp4;
		ivLamp[4] = ivLamp5;
		ivLamp[5] = ivLamp6;
		ivLamp[6] = ivLamp7;
		ivLamp[7] = ivLamp8;
		ivLamp[8] = ivLamp9;
		ivLamp[9] = ivLamp10;
		ivLamp[10] = ivLamp11;

		ivAnswer = new ImageView[2];
		ivAnswer[0] = ivAnswer1;
		ivAnswer[1] = ivAnswer2;

		setViewPosition(ivIcon, 0);
		setViewPosition(ivCraftsman, 1);
		setViewPosition(ivBrand, 2);
		setViewPosition(ivFlashLamp, 3);

		setViewPosition(ivPic1, 15);
		setViewPosition(ivPic2, 16);
		setViewPosition(ivAnswer1, 17);
		setViewPosition(ivAnswer2, 18);
		setViewPosition(tvLine, 19);
		// Lamp i takes layout-table entry i + 4, so the lamps use entries 4 to 14, between the
		// flash lamp at 3 and ivPic1 at 15.
		for (int i = 0; i < ivLamp.length; i++) {
			setViewPosition(ivLamp[i], i + 4);
		}

		setViewPosition(ivStarDefault, 20);

		setPositionCommon(pb, 0);
		pb.setProgress(100);
		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "hammer_bg_1_1"));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath, "lailai_icon"));
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText("" + starNum);
		showPart1View();
		// Message 0 starts the intro animations, and the handler then moves on to the question
		// screen 3800 ms later.
		delayThread(0, 0);
		ivBack.setOnClickListener(this);
		ivReadAgain.setOnClickListener(this);
		ivPic1.setOnClickListener(this);
		ivPic2.setOnClickListener(this);
		// Only this narration attaches the completion listener; question audio passes false.
		playSentence(path + "ch_game_star_11_1_narrator.mp3", true);
		rlSentenceBg.setLayoutParams(LayoutParameters.setSelWordParams2(R.id.tv_line, 87, scaleQPH));
	}

	private void setViewPosition(View view, int index) {
		biz.setViewPosition(view, index, ViewLayoutTables.rectSetBx, scaleQPW, scaleQPH, 0, 0, 1.0f);
	}

	private void setPositionCommon(View view, int index) {
		biz.setViewPositionNoSuoxiao(view, index, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	final void delayThread(long delayTime, int msgWhat) {
		new Thread(new GameStar11To1DelayedMessageTask(this, delayTime, msgWhat)).start();
	}

	final void delayThread(long delayTime, int msgWhat, int msgObj) {
		new Thread(new GameStar11To1DelayedArgMessageTask(this, delayTime, msgWhat, msgObj)).start();
	}

	private void showPart1View() {
		ivCraftsman.setImageDrawable(CommonBitmap.drawableChange(imgPath, "climb_ladder_1"));
		ivBrand.setImageDrawable(CommonBitmap.drawableChange(imgPath, "hammer_brand"));
		ivFlashLamp.setImageDrawable(CommonBitmap.drawableChange(imgPath, "flash_lamp_1"));
	}

	final void showPart2View() {
		animationClimbLadder.stop();
		animationLamp.stop();
		rlPart1.setVisibility(View.GONE);
		rlPart2.setVisibility(View.VISIBLE);
		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, "hammer_bg_1_2"));
		refreshView();
	}

	private boolean isCanClick = false;

	/**
	 * ttt is the slot index: 0 for ivPic1 and 1 for ivPic2. isCanClick is cleared first so that
	 * taps made while a step is running are ignored.
	 */
	private void clickPic(final ImageView iv, int ttt) {
		if (isCanClick) {
			isCanClick = false;
			// A right answer leaves isCanClick false until refreshView sets it again for the next
			// round. It lights lamp 0 at once, plays the gold-star sound, and starts the star
			// animation 200 ms later.
			if (selRand[ttt] == 0) {
				ivAnswer[ttt].setImageResource(R.drawable.answer_right);
				showLampNum = 0;
				delayThread(0, 2, showLampNum);
				delayThread(0, 4);
				delayThread(200, 5);
			} else {
				ivAnswer[ttt].setImageResource(R.drawable.answer_error);
				MediaCommon.playEgError(mContext);
				CommonAnimation.shakeAnimation(mContext, iv);
				processError();
				// A wrong answer lets the player try again on the same question straight away.
				isCanClick = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause releases the background player, so the music is started again on every resume.
		mMediaPlayerBg = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star + "game_star_11_bg.mp3", mMediaPlayerBg);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearView();
		// Drops messages still queued for this handler so that they do not touch views after
		// destroy.
		handler.removeCallbacksAndMessages(null);
	}

	private void clearView() {
		// Setting isFinish also makes playSentence and processFinish do nothing from here on.
		isFinish = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
	}

	/**
	 * Replaces mMediaPlayer with the player returned by MediaPlayerBiz. Any exception is only
	 * printed, so a failed sound leaves the game running.
	 */
	final void playSentence(String p, boolean isPlayNextSentence) {
		try {
			if (!isFinish) {
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(p, mMediaPlayer);
				if (isPlayNextSentence) {
					mMediaPlayer.setOnCompletionListener(new GameStar11To1CompletionListener(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void processError() {
		// Each sentence is recorded once, however many times it is answered wrong.
		if (!errorList.contains(GameStarResources.sentences[selIndex])) {
			errorList.add(GameStarResources.sentences[selIndex]);
		}
		// Each error costs one of 10 points, and the bar shows points × 10. For example, three
		// errors give 7 and a 70% bar. At 0 the round ends as a failure.
		lailaiCurrentLifePoint -= 1;
		if (lailaiCurrentLifePoint <= 0) {
			lailaiCurrentLifePoint = 0;
		}
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);

		// The count is read back from the text because the handler gives tvStarNum to
		// AnimationBiz.addCart, so the text is taken as the current total.
		String currentStarNum = tvStarNum.getText().toString();
		if (!StringBiz.isEmpty(currentStarNum)) {
			starNum = Integer.valueOf(currentStarNum);
		}
		// An error costs two stars, but only when at least two are held; with 1 star the count
		// stays at 1.
		if (starNum >= 2) {
			starNum -= 2;
		}
		ivStar.clearAnimation();
		CommonAnimation.shakeAnimation(mContext, ivStar);
		tvStarNum.setText("" + starNum);
		if (lailaiCurrentLifePoint == 0) {
			processFinish(false);
		}
	}

	/**
	 * Joins the wrong sentences with commas, for example "a,b", and clears the list. It then
	 * passes the star total, the level, the index and the fixed value 26 to the finish dialog. The
	 * isFinish guard makes sure the dialog opens only once.
	 */
	final void processFinish(boolean isFinishAll) {
		if (!isFinish) {
			isFinish = true;
			String errorWord = "";
			for (int i = 0; i < errorList.size(); i++) {
				if (i == 0) {
					errorWord = errorList.get(i);
				} else {
					errorWord = errorWord + "," + errorList.get(i);
				}
			}
			errorList.clear();
			
			String currentStarNum = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(currentStarNum)) {
				starNum = Integer.valueOf(currentStarNum);
			}
			
			new DialogBiz().gotoGameStarFinish(mContext, isFinishAll, currentLevel, starNum, index,
					26, errorWord);
		}
	}

	/**
	 * Shows the question for round refreshNum, resets the lamps and answer marks, and turns
	 * clicking back on.
	 */
	final void refreshView() {
		for (int i = 0; i < ivLamp.length; i++) {
			ivLamp[i].setImageDrawable(CommonBitmap.drawableChange(imgPath, "lamp_default"));
		}
		isCanClick = true;
		lampRand = BaseCommon.getList(12);
		ivAnswer1.setImageResource(0);
		ivAnswer2.setImageResource(0);

		selIndex = rand[refreshNum];
		int selIndexs[] = new int[2];
		selIndexs[0] = selIndex;
		// Sentences come in pairs, an even index with the next one: index 4 pairs with 5, and 7
		// pairs with 6. The second picture is the distractor.
		if (selIndex % 2 == 0) {
			selIndexs[1] = selIndex + 1;
		} else {
			selIndexs[1] = selIndex - 1;
		}
		tvSentence.setText(GameStarResources.sentences[selIndex]);
		selRand = BaseCommon.getList(2);
		// Picture names count from 1, so index 4 loads hammer_questions_5.
		ivPic1.setImageDrawable(CommonBitmap.drawableChange(imgPath, "hammer_questions_" + (selIndexs[selRand[0]] + 1)));
		ivPic2.setImageDrawable(CommonBitmap.drawableChange(imgPath, "hammer_questions_" + (selIndexs[selRand[1]] + 1)));
		// The first round has no question audio here, because the narrator is still playing at
		// that point.
		if (refreshNum > 0) {
			playSentence(path + "hammer_questions_" + (selIndex + 1) + ".mp3", false);
		}
	}

	/**
	 * Restores the full 10 points before starting over from the first round.
	 */
	private void startAgain() {
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		initCommon();
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / " + lailaiAllLifePoint);
	}

	/**
	 * Resets the stars and rounds and draws a new order from BaseCommon.getList. Unlike the first
	 * round in setView, it plays the question audio straight away.
	 */
	private void initCommon() {
		starNum = 0;
		refreshNum = 0;
		isFinish = false;
		tvStarNum.setText("" + starNum);
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		rand = BaseCommon.getList(GameStarResources.sentences.length);
		refreshView();
		playSentence(path + "hammer_questions_" + (selIndex + 1) + ".mp3", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Handles the finish dialog's result: status 1 closes the game, 3 replays the level with
		// full life, and 4 moves to the next level while keeping the current life points.
		case 1:
			if (data != null) {
				int status = data.getExtras().getInt("status");
				if (status == 1) {
					clearView();
					finish();
				} else if (status == 3) {
					startAgain();
				} else if (status == 4) {
					currentLevel += 1;
					initCommon();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		} else if (v == ivPic1) {
			clickPic(ivPic1, 0);
		} else if (v == ivPic2) {
			clickPic(ivPic2, 1);
		} else if (v == ivReadAgain) {
			// Plays the current question's audio again.
			playSentence(path + "hammer_questions_" + (selIndex + 1) + ".mp3", false);
		}
	}
}
