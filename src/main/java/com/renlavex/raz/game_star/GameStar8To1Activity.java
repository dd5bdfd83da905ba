/*
 * Runs a drag-and-drop word game: a picture and a word split into parts are shown with one part
 * blanked, and the player drags one of three lettered tiles onto the gap while lives and a star
 * count are tracked. onCreate calls init and then setView, which lays out views and plays the
 * opening video; refreshView then deals each new word and its tile choices. onTouch moves a tile
 * and judges the drop, and timed steps run through showView, whose status codes 0 to 4 are the
 * cases MyHandler.handleMessage handles. The state shared across rounds is the life count, the
 * star count (reread from its TextView), refreshNum and errorList, which processFinish turns into
 * a finish dialog whose result returns through onActivityResult.
 */
package com.renlavex.raz.game_star;

import java.lang.ref.WeakReference;
import com.renlavex.raz.biz.AnimationBiz;
import android.os.Message;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DisplayUtil;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.widgets.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 合并音素
 */

public class GameStar8To1Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	RelativeLayout rlLayout;
	private ProgressBar pb;
	/**
	 * Horizontal scale of the layout against a 1280 by 720 design; init sets it to width/1280, so
	 * a 1920-wide screen gives 1.5.
	 */
	private float scaleQPW = 1f;
	private float scaleQPH = 1f;
	private TextView tvBloodProgress, tvCurrentCheckpoint;
	private ImageView ivIcon;
	private VideoBiz biz;
	Context mContext;
	private ImageView ivBack;
	ImageView ivStar, ivStarDefault;
	private MediaPlayer mMediaPlayer, mMediaPlayerBg;
	String path;
	private String imgPath;
	ImageView ivPic;
	private ImageView ivReadAgain;
	private TextView tvWord1, tvWord2, tvWord3, tvWordLine;
	TextView tvSelWord;
	StrokeTextView tvSel1, tvSel2, tvSel3;
	MyVideoView mVideo;
	FrameLayout flBg, flVideo;
	private int currentLevel = 1;
	private int starNum = 0;
	private float touchX;
	private float touchY;
	private int mWidth, mHeight;
	private int mx, my;
	/**
	 * Lives left. It starts at 10, processError takes one per call, and reaching 0 ends the game
	 * as a failure.
	 */
	private int lailaiCurrentLifePoint;
	int lailaiAllLifePoint = 10;
	private boolean isFinish = false;
	/**
	 * Holds the indexes from BaseCommon.getList(3): tile i shows choice cs[randSel[i]], and
	 * getRand uses it to tell which tile holds cs[0].
	 */
	private int[] randSel;
	String wordName;
	TextView tvStarNum;
	StrokeTextView[] tvSel;
	TextView[] tvWord;
	/**
	 * Counts handled status-1 messages; once it reaches lailaiAllLifePoint (10) the game finishes
	 * as a success.
	 */
	int refreshNum;
	/**
	 * Words answered wrongly at least once, with no duplicates; processFinish joins them for the
	 * result dialog.
	 */
	private List<String> errorList;
	boolean isClickHome = false;
	GameStar8To1CloseDialogReceiver myBroadCastReceiver;
	private int index;
	/**
	 * Position (0 to 2) of the blanked part within the word parts; it also selects the tvWord slot
	 * that a drop must hit.
	 */
	private int selIndex;
	/**
	 * The missing part's text, written into tvSelWord once the right tile has been dropped.
	 */
	private String selName;

	boolean isPlayVideo = false;
	boolean isOnPause = false;
	/**
	 * Set when the star animation is queued and cleared when the answer video starts, so onResume
	 * can requeue a video that was skipped during a pause.
	 */
	boolean isPlayGetCoin = false;

	/**
	 * Sets isFinish first so that playSentence and onTouch ignore later calls, then releases both
	 * players; onDestroy and status 1 from the finish dialog both call it.
	 */
	private void clearView() {

		isFinish = true;

		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		if (mVideo != null) {
			mVideo = null;
		}
	}

	/**
	 * Uses the first value of BaseCommon.getList(w.length) as an index into w; w must not be
	 * empty.
	 */
	private String getName(String[] w) {

		int[] w2 = BaseCommon.getList(w.length);
		return w[w2[0]];
	}

	/**
	 * Returns 1 when tile i shows cs[0] (randSel[i] == 0) and -1 otherwise; only 1 passes the 0 to
	 * 3 range test in onTouch and setBestPosition, so only that tile can snap into the slot.
	 */
	private int getRand(int i) {

		int j = 1;
		if (randSel[i] == 0) {
			j = 1;
		} else {
			j = -1;
		}
		return j;
	}

	/**
	 * Sets per-launch state. The intent must carry extras, because getExtras() returns null
	 * without them and the reads of current_level and current_index would then throw.
	 */
	private void init() {

		mContext = this;
		// For example, a 1280 by 720 screen gives 1 and 1; a 2560 by 1440 screen gives 2 and 2.
		scaleQPW = (float) width / 1280;
		scaleQPH = (float) height / 720;
		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		refreshNum = 0;
		isFinish = false;
		isClickHome = false;
		isPlayVideo = false;
		isOnPause = false;
		isPlayGetCoin = false;
		errorList = new ArrayList<String>();
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");
		starNum = 0;
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		myBroadCastReceiver = new GameStar8To1CloseDialogReceiver(this);
	}

	/**
	 * Starts a fresh round of words for the current level, resetting stars and refreshNum but not
	 * lives; startAgain resets lives on top of this, and status 4 calls it after raising the
	 * level.
	 */
	private void initCommon() {

		starNum = 0;
		refreshNum = 0;
		isFinish = false;
		tvStarNum.setText(starNum + "");
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		for (int i = 0; i < 3; i++) {
			tvWord[i].clearAnimation();
			tvWord[i].setVisibility(View.VISIBLE);
		}
		tvSelWord.setVisibility(View.VISIBLE);
		ivPic.setVisibility(View.VISIBLE);
		refreshView();
		System.out.println("--------initCommon--------name------------>"
				+ wordName);
		// Plays the spoken word for the word that refreshView just picked, so refreshView must run
		// first to set wordName.
		playSentence(path + "pindu_word_" + wordName + ".mp3", false);
	}

	/**
	 * Runs on every touch event. It locks selectedId to the touched tile and recomputes
	 * indexSelect, so any tile other than the locked one is ignored until selectedId goes back to
	 * 0.
	 */
	private void ivToFront(View v) {

		selectedId = v.getId();
		indexSelect = -1;
		if (v == tvSel1) {
			tvSel1.bringToFront();
			indexSelect = getRand(0);
		} else if (v == tvSel2) {
			tvSel2.bringToFront();
			indexSelect = getRand(1);
		} else if (v == tvSel3) {
			tvSel3.bringToFront();
			indexSelect = getRand(2);
		}
	}

	/**
	 * Reuses and replaces mMediaPlayer through MediaPlayerBiz. When b is true, a completion
	 * listener is attached. Failures are printed and swallowed, and nothing plays once isFinish is
	 * set.
	 */
	final void playSentence(String url, boolean b) {
		try {
			if (!isFinish) {
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(url, mMediaPlayer);
				if (b) {
					mMediaPlayer
							.setOnCompletionListener(new GameStar8To1CompletionListener(
									GameStar8To1Activity.this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the video overlay. The sound player is released first so that word audio stops under
	 * the video, and the back button is raised above the video so it still takes clicks. The two
	 * flags go unchanged to the prepared and completion listeners.
	 */
	final void playVideo(String url, boolean isAnimationNext, boolean isWin) {

		flBg.setVisibility(View.VISIBLE);
		flVideo.setVisibility(View.VISIBLE);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mVideo.bringToFront();
		ivBack.bringToFront();
		mVideo = biz.prepareVideo(mVideo, url);
		mVideo.start();
		mVideo.setOnPreparedListener(new GameStar8To1PreparedListener(
				this, isAnimationNext, isWin));
		mVideo.setOnCompletionListener(new GameStar8To1VideoCompletionListener(
				this, isAnimationNext, isWin));
	}

	/**
	 * Penalises a wrong answer: the word is recorded once, one life is lost (never below 0), and
	 * the bar shows lives times 10, so 7 lives show 70.
	 */
	final void processError() {

		if (!errorList.contains(wordName)) {

			errorList.add(wordName);
		}
		lailaiCurrentLifePoint--;
		if (lailaiCurrentLifePoint <= 0) {
			lailaiCurrentLifePoint = 0;
		}
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
				+ lailaiAllLifePoint);
		// The star count is reread from the on-screen text, because the star animation in
		// MyHandler case 2 is given tvStarNum and the field may lag behind it.
		String starNumStr = tvStarNum.getText().toString();
		if (!StringBiz.isEmpty(starNumStr)) {
			starNum = Integer.valueOf(starNumStr);
		}
		// Takes two stars only when at least two are held: 5 becomes 3, while 1 stays 1.
		if (starNum >= 2) {
			starNum = starNum - 2;
		}
		ivStar.clearAnimation();
		CommonAnimation.shakeAnimation(mContext, ivStar);
		tvStarNum.setText(starNum + "");
		if (lailaiCurrentLifePoint == 0) {

			processFinish(false);
		}
	}

	/**
	 * Runs once per game because of the isFinish guard. errorList ["cat","dog"] becomes "cat,dog"
	 * and is then cleared, before the dialog gets the outcome, level, stars and index.
	 */
	final void processFinish(boolean success) {

		if (!isFinish) {
			isFinish = true;
			String result = "";
			for (int i = 0; i < errorList.size(); i++) {
				if (i == 0) {
					result = errorList.get(i);
				} else {
					result += "," + errorList.get(i);
				}
			}
			errorList.clear();
			String starNumStr = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(starNumStr)) {
				starNum = Integer.valueOf(starNumStr);
			}
			new DialogBiz().gotoGameStarFinish(mContext, success, currentLevel,
					starNum, index, 20, result);
		}
	}

	/**
	 * Posts status 1 at once; MyHandler counts the word and either finishes the game or shows the
	 * tiles again and replays the word.
	 */
	final void processRight() {

		showView(0, 1);
	}

	/**
	 * Deals a new word. A random branch picks either a word from iceCreamWords with a random blank
	 * (isTwo true), or a word from iceCreamMiddleWords with the middle part blanked (selIndex 1,
	 * isTwo false).
	 */
	final void refreshView() {

		int[] b = BaseCommon.getList(2);
		boolean isTwo = true;
		if (b[0] == 0) {
			wordName = getName(GameStarResources.iceCreamWords);
			int[] c = BaseCommon.getList(3);
			selIndex = c[0];
			isTwo = true;
		} else {
			wordName = getName(GameStarResources.iceCreamMiddleWords);
			selIndex = 1;
			isTwo = false;
		}
		System.out.println("--------refreshView--------name------------>"
				+ wordName);
		ivPic.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"ice_cream_" + wordName));

		String[] parts = StringBiz.processWord(wordName, isTwo);
		// The three tile choices come from the blanked part; getRand treats cs[0] as the tile that
		// fits the slot.
		String[] cs = StringBiz.selWord(parts[selIndex], isTwo);
		tvWord1.setText(parts[0]);
		tvWord2.setText(parts[1]);
		tvWord1.setVisibility(View.VISIBLE);
		tvWord2.setVisibility(View.VISIBLE);
		// An empty third part means the word has two parts, so tvWord3 is removed from the layout.
		if (!StringBiz.isEmpty(parts[2])) {
			tvWord3.setVisibility(View.VISIBLE);
			tvWord3.setText(parts[2]);
		} else {
			tvWord3.setVisibility(View.GONE);
		}
		// The blank slot stays in the layout but is hidden, and tvSelWord and the underline are
		// anchored to it, so the answer later appears in its place.
		if (selIndex == 0) {
			tvWord1.setText("___");
			tvWord1.setVisibility(View.INVISIBLE);
			tvSelWord
					.setLayoutParams(LayoutParameters.setSelWordParams(
							R.id.iv_pic, R.id.tv_word1, scaleQPH));
			tvWordLine
					.setLayoutParams(LayoutParameters.setLineParams(
							R.id.tv_word1, 10, scaleQPH));
		} else if (selIndex == 1) {
			tvWord2.setText("___");
			tvWord2.setVisibility(View.INVISIBLE);
			tvSelWord
					.setLayoutParams(LayoutParameters.setSelWordParams(
							R.id.iv_pic, R.id.tv_word2, scaleQPH));
			tvWordLine
					.setLayoutParams(LayoutParameters.setLineParams(
							R.id.tv_word2, 10, scaleQPH));
		} else {
			tvWord3.setText("___");
			tvWord3.setVisibility(View.INVISIBLE);
			tvSelWord
					.setLayoutParams(LayoutParameters.setSelWordParams(
							R.id.iv_pic, R.id.tv_word3, scaleQPH));
			tvWordLine
					.setLayoutParams(LayoutParameters.setLineParams(
							R.id.tv_word3, 10, scaleQPH));
		}
		selName = parts[selIndex];
		tvSelWord.setGravity(Gravity.CENTER);
		randSel = BaseCommon.getList(3);
		for (int i = 0; i < tvSel.length; i++) {
			tvSel[i].setVisibility(View.VISIBLE);
			tvSel[i].setText(cs[randSel[i]]);
			// Tiles start in regions 2, 3 and 4, the same regions onTouch uses to send a tile back
			// after a wrong drop.
			setViewPosition(tvSel[i], i + 2);
		}
		tvSelWord.setText("");
	}

	/**
	 * Animates the dropped tile onto tvWord[indexSelect], offset by a quarter of the tile size,
	 * and posts status 0 after 400 ms, the same length as the animation. setFillAfter keeps the
	 * tile where the animation ends.
	 */
	private void setBestPosition(View view, float x, float y) {
		int location[] = new int[2];
		if (indexSelect >= 0) {
			tvWord[indexSelect].getLocationOnScreen(location);
		}
		if (indexSelect == 0 || indexSelect == 1 || indexSelect == 2
				|| indexSelect == 3) {
			showView(400, 0);
			TranslateAnimation amp = new TranslateAnimation(0, location[0]
					+ view.getWidth() / 4 - x, 0, location[1]
					+ view.getHeight() / 4 - y);
			amp.setInterpolator(new LinearInterpolator());
			amp.setDuration(400);
			view.startAnimation(amp);
			amp.setFillAfter(true);
		}
	}

	private void setPositionCommon(View view, int index) {
		biz.setViewPositionNoSuoxiao(view, index,
				ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}

	/**
	 * Finds and positions every view and fills the tvWord and tvSel arrays that the rest of the
	 * class indexes. init must run first, because biz, imgPath and the scales come from it. Touch
	 * listeners are attached last, after the opening video has started.
	 */
	private void setView() {

		rlLayout = (RelativeLayout) findViewById(R.id.rl_main);
		ivBack = (ImageView) findViewById(R.id.game_star_btn_back);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ,
				scaleQPW, scaleQPH);
		ivIcon = (ImageView) findViewById(R.id.game_star_iv_icon);
		ivStar = (ImageView) findViewById(R.id.game_star_main_iv_star);
		ivStarDefault = (ImageView) findViewById(R.id.game_star_main_iv_star_default);
		pb = (ProgressBar) findViewById(R.id.game_star_iv_blood_progress);
		tvStarNum = (TextView) findViewById(R.id.game_star_tv_star_num);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.game_star_checkpoint_number);
		tvBloodProgress = (TextView) findViewById(R.id.game_star_tv_blood_progress);
		ivPic = (ImageView) findViewById(R.id.iv_pic);
		ivReadAgain = (ImageView) findViewById(R.id.ddh_iv_read_again);
		tvWord1 = (TextView) findViewById(R.id.tv_word1);
		tvWord2 = (TextView) findViewById(R.id.tv_word2);
		tvWord3 = (TextView) findViewById(R.id.tv_word3);
		tvSelWord = (TextView) findViewById(R.id.tv_sel_word);
		tvSel1 = (StrokeTextView) findViewById(R.id.tv_sel1);
		tvSel2 = (StrokeTextView) findViewById(R.id.tv_sel2);
		tvSel3 = (StrokeTextView) findViewById(R.id.tv_sel3);
		tvWordLine = (TextView) findViewById(R.id.tv_word_line);
		mVideo = (MyVideoView) findViewById(R.id.mVideo_logo);
		flBg = (FrameLayout) findViewById(R.id.fl_bg);
		flVideo = (FrameLayout) findViewById(R.id.fl_video);
		tvWord = new TextView[3];
		tvWord[0] = tvWord1;
		tvWord[1] = tvWord2;
		tvWord[2] = tvWord3;
		tvSel = new StrokeTextView[3];
		tvSel[0] = tvSel1;
		tvSel[1] = tvSel2;
		tvSel[2] = tvSel3;

		setViewPosition(ivIcon, 0);
		setViewPosition(ivPic, 1);
		setViewPosition(ivStarDefault, 5);
		setPositionCommon(pb, 0);
		pb.setProgress(100);
		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"ice_cream_bg_1"));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"lailai_icon"));
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");
		flVideo.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"ice_cream_bg_1"));
		playVideo(path + "ice_cream_opening_animation.mp4", false, false);

		ivBack.setOnClickListener(this);
		ivReadAgain.setOnClickListener(this);
		tvSel1.setOnTouchListener(this);
		tvSel2.setOnTouchListener(this);
		tvSel3.setOnTouchListener(this);
	}

	private void setViewPosition(View view, int index) {
		biz.setViewPosition(view, index, ViewLayoutTables.rectSetBs, scaleQPW,
				scaleQPH, 0, 0, 1f);
	}

	/**
	 * Runs after a correct drop. It hides the matching tile, shows the answer and releases the
	 * selectedId lock.
	 */
	final void showSelectedWord() {

		if (selectedId == R.id.tv_sel1) {
			statusImg(tvSel1, 0);
		} else if (selectedId == R.id.tv_sel2) {
			statusImg(tvSel2, 1);
		} else if (selectedId == R.id.tv_sel3) {
			statusImg(tvSel3, 2);
		}
		selectedId = 0;
	}

	/**
	 * Each call starts its own thread with the delay and status, so several calls run their delays
	 * at the same time rather than one after another.
	 */
	private void showView(long delayTime, int status) {

		new Thread(new GameStar8To1DelayedMessage(this, delayTime, status))
				.start();
	}

	private void startAgain() {

		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
		initCommon();
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
				+ lailaiAllLifePoint);
	}

	/**
	 * The three delays queue, from the moment of the drop, the gold star sound at 300 ms, the star
	 * animation at 500 ms and the answer video at 1800 ms. The tv argument is not read; i picks
	 * the tile.
	 */
	private void statusImg(StrokeTextView tv, int i) {
		tvSel[i].setText("");
		tvSel[i].clearAnimation();
		tvSel[i].setVisibility(View.GONE);
		tvSelWord.setText(selName);
		showView(300, 3);
		showView(500, 2);
		showView(1800, 4);
	}

	/**
	 * Wraps the base context in GameStar8To1AudioContext before the activity uses it.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(new GameStar8To1AudioContext(this, base));
	}

	/**
	 * Handles the finish dialog's result (request 1): status 1 closes the game, 3 restarts the
	 * level with full lives, and 4 moves to the next level while keeping the current lives.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			if (data != null) {
				int status = data.getExtras().getInt("status");

				if (status == 1) {
					clearView();
					finish();
				} else if (status == 3) {
					startAgain();
				} else if (status == 4) {
					currentLevel++;
					initCommon();
				}
			}
		}
			break;
		}
	}

	@Override
	public void onClick(View view) {

		if (view == ivBack) {
			finish();
		} else if (view == ivReadAgain) {
			if (!StringBiz.isEmpty(wordName)) {
				playSentence(path + "pindu_word_" + wordName + ".mp3", false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ddh_8_to_1);
		init();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearView();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Releases both players and unregisters the receiver; onResume recreates the music and
	 * registers again, so the two methods must stay paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		isOnPause = true;
		if (isPlayVideo) {
			mVideo.pause();
		}
		unregisterReceiver(myBroadCastReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMediaPlayerBg = MediaPlayerBiz.playBgMusic(ConstantEp.path_game_star
				+ "game_star_7_bg.mp3", mMediaPlayerBg);
		IntentFilter filter;
		filter = new IntentFilter();
		filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		registerReceiver(myBroadCastReceiver, filter);
		isOnPause = false;
		isClickHome = false;
		// Resumes a video that onPause paused.
		if (isPlayVideo) {
			mVideo.start();
		}
		// If the answer video was skipped while paused, MyHandler case 4 left isPlayGetCoin set,
		// so the video is requeued here.
		if (isPlayGetCoin) {
			showView(0, 4);
		}
	}

	private int selectedId = 0;// 当前点击的选项的id
	/**
	 * 1 when the touched tile holds cs[0], -1 for any other tile; it indexes tvWord in
	 * setBestPosition.
	 */
	private int indexSelect = -1;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only an unlocked state (0) or the tile already being dragged gets through.
		if (selectedId == 0 || selectedId == view.getId()) {
			if (!isFinish) {
				ivToFront(view);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchX = event.getX();
					touchY = event.getY();
					mWidth = view.getWidth();
					mHeight = view.getHeight();
					break;
				case MotionEvent.ACTION_MOVE:
					// Keeps the finger's offset inside the tile; the y value also loses a fixed 25
					// dp.
					mx = (int) (event.getRawX() - touchX);
					my = (int) (event.getRawY()
							- DisplayUtil.dip2px(mContext, 25) - touchY);

					// Only the right and bottom edges are clamped: with width 1280 and a 200-wide
					// tile, mx 1200 becomes 1080, while a negative mx is kept.
					if (mx + mWidth > width) {
						mx = width - mWidth;
					}

					if (my + mHeight > height) {
						my = height - mHeight;
					}
					view.setLayoutParams(LayoutParameters
							.setViewPositionParams(mWidth, mHeight, mx, my));
					break;

				case MotionEvent.ACTION_UP:

					int location[] = new int[2];
					Rect rect = new Rect();
					tvWord[selIndex].getLocationOnScreen(location);
					tvWord[selIndex].getGlobalVisibleRect(rect);

					Rect rect2 = new Rect();
					view.getGlobalVisibleRect(rect2);
					// A drop counts as correct only when the tile holds cs[0] and its visible
					// rectangle overlaps the blank slot. Any other drop sends the tile back and
					// plays the wrong-answer video.
					if ((indexSelect == 0 || indexSelect == 1
							|| indexSelect == 2 || indexSelect == 3)
							&& Rect.intersects(rect, rect2)) {
						setBestPosition(view, mx, my);
					} else {
						int id = view.getId();
						if (id == R.id.tv_sel1) {
							setViewPosition(tvSel1, 2);
						} else if (id == R.id.tv_sel2) {
							setViewPosition(tvSel2, 3);
						} else if (id == R.id.tv_sel3) {
							setViewPosition(tvSel3, 4);
						}
						playVideo(path + "ice_cream_answer_incorrectly.mp4",
								true, false);
						selectedId = 0;
					}
					break;

				default:
					break;
				}
			}
		}

		// Always consumes the event, so the tile never receives click handling.
		return true;
	}

	Handler handler = new MyHandler(GameStar8To1Activity.this,
			GameStar8To1Activity.this);

	/**
	 * Turns status codes into UI steps on the main thread. Every case goes through the strong
	 * owner field; the weak reference is not read.
	 */
	static class MyHandler extends Handler {
		final GameStar8To1Activity owner;
		WeakReference<GameStar8To1Activity> softReference;

		public MyHandler(GameStar8To1Activity owner, GameStar8To1Activity activity) {
			super();
			this.owner = owner;
			this.softReference = new WeakReference<GameStar8To1Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				owner.showSelectedWord();
				break;
			case 1:
				// Counts a correctly finished word. The tenth word clears the board and ends the
				// game as a success; otherwise the tiles are shown again and the word is replayed.
				owner.refreshNum++;
				if (owner.refreshNum >= owner.lailaiAllLifePoint) {
					for (int i = 0; i < 3; i++) {
						owner.tvSel[i].setText("");
						owner.tvWord[i].setText("");
					}
					owner.tvSelWord.setText("");
					owner.ivPic.setImageDrawable(null);
					owner.processFinish(true);
				} else {
					owner.tvSel1.setVisibility(View.VISIBLE);
					owner.tvSel2.setVisibility(View.VISIBLE);
					owner.tvSel3.setVisibility(View.VISIBLE);
					owner.playSentence(owner.path + "pindu_word_" + owner.wordName
							+ ".mp3", false);
				}
				break;
			case 2:
				owner.isPlayGetCoin = true;
				new AnimationBiz().addCart(owner.mContext, owner.rlLayout,
						owner.ivStarDefault, owner.ivStar, owner.tvStarNum);
				break;
			case 3:
				owner.playSentence(owner.path + "gold_star.mp3", false);
				break;
			case 4:
				// Skipped while the activity is paused; isPlayGetCoin stays true so that onResume
				// can post this status again.
				if (!owner.isOnPause) {
					owner.isPlayGetCoin = false;
					owner.playVideo(owner.path + "ice_cream_answer.mp4", true, true);
				}
				break;

			default:
				break;
			}
		}
	}
}
