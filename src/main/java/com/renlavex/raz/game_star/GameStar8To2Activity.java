/*
 * Runs one level of a picture-matching game in which four pictures are shown, two of them from the
 * same word group, and the player must tap both. Background threads sleep and then post numbered
 * messages, and MyHandler moves the scene forward on the main thread: intro animation, selection,
 * reveal of the pair, then an ice-cream result animation. The click methods and the handler both
 * read and write clickNum, refreshNum, the life points and isCanClick. When the game ends a result
 * dialog opens, and its reply in onActivityResult closes the screen, restarts it or moves to the
 * next level.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.data.ScreenRegions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.AnimImageView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GameStar8To2Activity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	RelativeLayout rlLayout, rlSel, rlIceCream,rlShowPic;
	private ImageView ivBack, ivIcon;
	ImageView ivStar, ivLailai, ivMakeIceCream,ivStarDefault;
	private ProgressBar pb;
	TextView tvStarNum;
	private TextView tvCurrentCheckpoint, tvBloodProgress;
	private VideoBiz biz;
	/**
	 * Screen size divided by the 1280x720 design size; for example a 1920-pixel-wide screen gives
	 * scaleQPW 1.5. Every positioning call uses these.
	 */
	private float scaleQPW = 1.0f, scaleQPH = 1.0f;
	private int currentLevel = 1, index;

	private int starNum = 0;

	/**
	 * Lives left. It drops by one per wrong tap and never goes below 0, and the progress bar shows
	 * it times 10.
	 */
	int lailaiCurrentLifePoint;
	/**
	 * Maximum lives, which is also the number of solved rounds needed to win (compared with
	 * refreshNum in message 3).
	 */
	int lailaiAllLifePoint = 10;

	private MediaPlayer mMediaPlayer = null;
	private MediaPlayer mMediaPlayerBg;
	private boolean isFinish = false;
	public AnimImageView animation;

	Context mContext;
	String path;
	String imgPath;
	
	/**
	 * Frame-name lists for the frame animations, filled by handler messages 0 and 4.
	 */
	public List<String> mListLaiLai, mListRight, mListError;

	/**
	 * Blocks taps while a result is being shown; set false in clickPic and set true again in
	 * message 3 or after a first correct pick.
	 */
	boolean isCanClick = true;

	/**
	 * Names of wrongly tapped pictures, each kept once, passed to the result dialog and then
	 * cleared.
	 */
	private List<String> errorList;
	/**
	 * Picture names in display order: picName[i] is the word shown in slot i.
	 */
	private String[] picName;
	/**
	 * Chosen words before shuffling: indexes 0 and 1 are the matching pair and 2 and 3 are the
	 * distractors.
	 */
	String[] picNameArray;
	/**
	 * Correct picks in the current round; two ends the round.
	 */
	int clickNum;
	/**
	 * Rounds solved in this game.
	 */
	int refreshNum;
	/**
	 * Maps display slot to picNameArray index, so a slot is correct when its entry is 0 or 1.
	 */
	private int[] randArry;

	private ClickImageView[] ivSelPic;
	private ClickImageView ivSelPic1, ivSelPic2, ivSelPic3, ivSelPic4;
	private ImageView[] ivSelSound;
	private ImageView ivSelSound1, ivSelSound2, ivSelSound3, ivSelSound4;
	private ImageView[] ivSelBg;
	private ImageView ivSelBg1,ivSelBg2,ivSelBg3,ivSelBg4;

	ImageView ivPicBg1,ivPicBg2,ivPic1,ivPic2;
	TextView tvWord1,tvWord2;
	private ImageView[] ivAnswer;
	private ImageView ivAnswer1, ivAnswer2, ivAnswer3, ivAnswer4;

	/**
	 * Created during activity construction, so it is bound to the main thread's looper and all
	 * scene changes run there.
	 */
	Handler handler = new MyHandler(this,this);

	private void init() {
		mContext = GameStar8To2Activity.this;
		// For example, a 1280x720 screen gives both scales 1.0.
		scaleQPW = width / 1280f;
		scaleQPH = height / 720f;
		biz = new VideoBiz();
		path = ConstantEp.path_game_star;
		imgPath = ConstantEp.path_game_star + "images/";
		errorList = new ArrayList<String>();
		// Both extras must be present; getExtras() returning null would throw here.
		currentLevel = getIntent().getExtras().getInt("current_level");
		index = getIntent().getExtras().getInt("current_index");

		mListLaiLai = new ArrayList<String>();
		mListRight = new ArrayList<String>();
		mListError = new ArrayList<String>();

		isCanClick = true;
		animation = new AnimImageView();
		isFinish = false;
		errorList = new ArrayList<String>();
		refreshNum = 0;
		clickNum = 0;
		starNum = 0;
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;
	}

	/**
	 * Handles the dialog's restart reply: lives go back to 10 and a fresh round is dealt at the
	 * same level.
	 */
	private void startAgain() {
		lailaiCurrentLifePoint = 10;
		lailaiAllLifePoint = 10;

		initCommon();

		// 10 lives times 10 gives a full bar of 100.
		pb.setProgress(lailaiCurrentLifePoint * 10);
		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
				+ lailaiAllLifePoint);

	}

	/**
	 * Looks up and places every view, then starts the intro; the arrays built here are indexed by
	 * display slot 0 to 3.
	 */
	private void setView() {
		
		rlLayout = (RelativeLayout) findViewById(R.id.rlLayout);
		rlSel = (RelativeLayout) findViewById(R.id.rlSel);
		rlIceCream = (RelativeLayout) findViewById(R.id.rlIceCream);
		rlShowPic = (RelativeLayout) findViewById(R.id.rlShowPic);
		
		ivBack = (ImageView) findViewById(R.id.ivBack);
		biz.setViewPositionNoSuoxiao(ivBack, 0, ViewLayoutTables.rectSetUpperZ,
				scaleQPW, scaleQPH);
		ivIcon = (ImageView) findViewById(R.id.ivIcon);
		ivStar = (ImageView) findViewById(R.id.ivStar);
		pb = (ProgressBar) findViewById(R.id.pbBlood);
		tvStarNum = (TextView) findViewById(R.id.tvStarNum);
		tvCurrentCheckpoint = (TextView) findViewById(R.id.tvCurrentCheckpoint);
		tvBloodProgress = (TextView) findViewById(R.id.tvBloodProgress);
		ivLailai = (ImageView) findViewById(R.id.ivLailai);
		ivMakeIceCream = (ImageView) findViewById(R.id.ivMakeIceCream);
		ivStarDefault = (ImageView) findViewById(R.id.ivStarDefault);

		ivSelBg1 = (ImageView) findViewById(R.id.ivSelBg1);
		ivSelBg2 = (ImageView) findViewById(R.id.ivSelBg2);
		ivSelBg3 = (ImageView) findViewById(R.id.ivSelBg3);
		ivSelBg4 = (ImageView) findViewById(R.id.ivSelBg4);
		ivSelPic1 = (ClickImageView) findViewById(R.id.ivSelPic1);
		ivSelPic2 = (ClickImageView) findViewById(R.id.ivSelPic2);
		ivSelPic3 = (ClickImageView) findViewById(R.id.ivSelPic3);
		ivSelPic4 = (ClickImageView) findViewById(R.id.ivSelPic4);
		ivSelSound1 = (ImageView) findViewById(R.id.ivSelSound1);
		ivSelSound2 = (ImageView) findViewById(R.id.ivSelSound2);
		ivSelSound3 = (ImageView) findViewById(R.id.ivSelSound3);
		ivSelSound4 = (ImageView) findViewById(R.id.ivSelSound4);
		ivAnswer1 = (ImageView) findViewById(R.id.ivAnswer1);
		ivAnswer2 = (ImageView) findViewById(R.id.ivAnswer2);
		ivAnswer3 = (ImageView) findViewById(R.id.ivAnswer3);
		ivAnswer4 = (ImageView) findViewById(R.id.ivAnswer4);
		
		ivPicBg1 = (ImageView) findViewById(R.id.ivPicBg1);
		ivPicBg2 = (ImageView) findViewById(R.id.ivPicBg2);
		ivPic1 = (ImageView) findViewById(R.id.ivPic1);
		ivPic2 = (ImageView) findViewById(R.id.ivPic2);
		tvWord1 = (TextView) findViewById(R.id.tvWord1);
		tvWord2 = (TextView) findViewById(R.id.tvWord2);

		ivSelBg = new ImageView[4];
		ivSelBg[0] = ivSelBg1;
		ivSelBg[1] = ivSelBg2;
		ivSelBg[2] = ivSelBg3;
		ivSelBg[3] = ivSelBg4;
		
		ivSelPic = new ClickImageView[4];
		ivSelPic[0] = ivSelPic1;
		ivSelPic[1] = ivSelPic2;
		ivSelPic[2] = ivSelPic3;
		ivSelPic[3] = ivSelPic4;

		ivSelSound = new ImageView[4];
		ivSelSound[0] = ivSelSound1;
		ivSelSound[1] = ivSelSound2;
		ivSelSound[2] = ivSelSound3;
		ivSelSound[3] = ivSelSound4;

		ivAnswer = new ImageView[4];
		ivAnswer[0] = ivAnswer1;
		ivAnswer[1] = ivAnswer2;
		ivAnswer[2] = ivAnswer3;
		ivAnswer[3] = ivAnswer4;

		
		setViewPosition(ivLailai, 0);

		// Layout table slots: 0 is the character, 1-4 the backgrounds, 5-8 the pictures, 9-12 the
		// sound buttons and 13-16 the answer marks; 17-23 are used below.
		for (int i = 0; i < 4; i++) {
			setViewPosition(ivSelBg[i], 1 + i);
			setViewPosition(ivSelPic[i], 5 + i);
			setViewPosition(ivSelSound[i], 9 + i);
			setViewPosition(ivAnswer[i], 13 + i);
			
			ivSelPic[i].setOnClickListener(this);
			ivSelSound[i].setOnClickListener(this);
		}
		setViewPosition(ivIcon, 18);
		setViewPosition(ivMakeIceCream, 17);
		setViewPosition(ivStarDefault, 19);
		setPositionCommon(pb, 0);

		
		setViewPosition(ivPicBg1, 20);
		setViewPosition(ivPicBg2, 21);
		setViewPosition(ivPic1, 22);
		setViewPosition(ivPic2, 23);
		

		pb.setProgress(100);

		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"ice_cream_bg_2_1"));
		ivIcon.setImageDrawable(CommonBitmap.drawableChange(imgPath,
				"lailai_icon"));

		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		tvStarNum.setText(starNum + "");

		tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
				+ lailaiAllLifePoint);

		ivBack.setOnClickListener(this);
		
		// Message 0 starts the intro animation and message 4 loads the result frame names; both go
		// out at once, before any result can be shown.
		delayThread(0, 0);
		delayThread(0, 4);
		playSentence(path + "ch_game_star_8_2_narrator.mp3");
	}

	/**
	 * Gives the frame names to the view and starts playback with the given interval in
	 * milliseconds.
	 */
	final void startAnimation(AnimImageView animImage, ImageView iv,
			List<String> mList, boolean onlyonce, boolean isonceover,
			int intervalTime) {
		animImage.setAnimation2(iv, mList);
		animImage.start(isonceover, intervalTime);
	}

	/**
	 * Resets the score and round counters for a new game. Clearing isFinish lets playSentence and
	 * processFinish work again after a finished game.
	 */
	private void initCommon(){
		starNum = 0;
		clickNum = 0;
		refreshNum = 0;
		isFinish = false;
		isCanClick = true;
		
		tvStarNum.setText(starNum + "");
		tvCurrentCheckpoint.setText("第" + currentLevel + "关");
		
		rlLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"ice_cream_bg_2_2"));
		refreshView();
	}
	/**
	 * Deals a new round. It takes two words from one group and one word each from two other
	 * groups, then shuffles their display order with randArry.
	 */
	final void refreshView() {
		clickNum = 0;
		// The first three entries of this index array pick three groups, and the next call's first
		// two entries pick the pair inside the first group.
		int[] ranArray1 = BaseCommon
				.getList(GameStarResources.wordGroups.length);
		int[] ran11 = BaseCommon
				.getList(GameStarResources.wordGroups[ranArray1[0]].length);
		picNameArray = new String[4];
		picNameArray[0] = GameStarResources.wordGroups[ranArray1[0]][ran11[0]];
		picNameArray[1] = GameStarResources.wordGroups[ranArray1[0]][ran11[1]];
		int[] ran21 = BaseCommon
				.getList(GameStarResources.wordGroups[ranArray1[1]].length);
		int[] ran31 = BaseCommon
				.getList(GameStarResources.wordGroups[ranArray1[2]].length);
		picNameArray[2] = GameStarResources.wordGroups[ranArray1[1]][ran21[0]];
		picNameArray[3] = GameStarResources.wordGroups[ranArray1[2]][ran31[0]];
		
		// For example, randArry {2,0,3,1} shows the pair in slots 1 and 3.
		randArry = BaseCommon.getList(4);
		picName = new String[4];
		for (int i = 0; i < 4; i++) {
			picName[i] = picNameArray[randArry[i]];

			ivAnswer[i].setVisibility(View.GONE);
			
			// Enables every slot again, because clickPic disables each slot it handles.
			ivSelPic[i].setEnabled(true);
			ivSelPic[i].setImageDrawable(CommonBitmap.drawableChange(imgPath,
					"ice_cream_"+picName[i]));
			
			ivAnswer[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Sleeps on its own thread and then posts an empty message, so the delay never blocks the UI
	 * thread.
	 */
	final class DelayedMessage implements Runnable {
		final long duration;
		final int what;

		DelayedMessage(long duration, int what) {
			this.duration = duration;
			this.what = what;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(this.duration);
				handler.sendEmptyMessage(this.what);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Like DelayedMessage, but it also carries a boolean as the message object.
	 */
	final class DelayedFlagMessage implements Runnable {
		final long duration;
		final int what;
		final boolean flag;

		DelayedFlagMessage(long duration, int what, boolean flag) {
			this.duration = duration;
			this.what = what;
			this.flag = flag;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(this.duration);
				// The flag is boxed into msg.obj; message 2 casts it back to Boolean to choose the
				// right or wrong animation.
				handler.sendMessage(handler.obtainMessage(what, flag));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final void delayThread(long duration, int what) {
		new Thread(new DelayedMessage(duration, what)).start();
	}
	
	final void delayView(long duration, int what, boolean flag) {
		new Thread(new DelayedFlagMessage(duration, what, flag)).start();
	}

	/**
	 * Plays one clip through the shared player and does nothing once the game is finished; any
	 * exception is only printed.
	 */
	final void playSentence(String path) {
		try {
			if (!isFinish) {
				mMediaPlayer = MediaPlayerBiz.playSoundMusic(path,
						mMediaPlayer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends the game once. isFinish guards against a second call until initCommon clears it.
	 */
	final void processFinish(boolean isResult) {
		if (!isFinish) {
			isFinish = true;
			String name = "";
			// Joins the error names with commas; for example ["cat","dog"] gives "cat,dog", and an
			// empty list gives an empty string.
			for (int i = 0; i < errorList.size(); i++) {
				if (i == 0) {
					name = errorList.get(i);
				} else {
					name += "," + errorList.get(i);
				}
			}
			errorList.clear();

			// The displayed star text is taken as the current score, since it is the value shown
			// on screen.
			String newstarNum = tvStarNum.getText().toString();
			if (!StringBiz.isEmpty(newstarNum)) {
				starNum = Integer.valueOf(newstarNum);
			}
			
			DialogBiz dialogBiz = new DialogBiz();
			dialogBiz.gotoGameStarFinish(mContext, isResult, currentLevel, starNum, index, 21, name);

		}
	}
	
	/**
	 * Handles a tap on slot num. Taps while isCanClick is false are ignored, and the tapped slot
	 * is disabled so it cannot count twice.
	 */
	private void clickPic(int num) {
		if (isCanClick) {
			isCanClick = false;
			
			ivSelPic[num].setEnabled(false);

			// Correct when the slot shows one of the two pair words (picNameArray index 0 or 1).
			if (randArry[num] == 0 || randArry[num] == 1) {
				ivAnswer[num].setImageResource(R.drawable.icon_select);
				ivAnswer[num].setVisibility(View.VISIBLE);
				clickNum++;

				// The second correct pick ends the round: the pair is revealed after 1 second
				// (message 20).
				if (clickNum >= 2) {
					delayThread(1000, 20);
				} else {
					// After only one correct pick, taps are allowed again at once.
					isCanClick = true;
				}

				clickSound(num);

			} else {
				ivAnswer[num].setImageResource(R.drawable.icon_error);
				ivAnswer[num].setVisibility(View.VISIBLE);
				MediaCommon.playEgError(mContext);
				
				// A word tapped wrongly twice in one game is recorded once.
				if (!errorList.contains(picName[num])) {
					errorList.add(picName[num]);
				}

				lailaiCurrentLifePoint--;
				if (lailaiCurrentLifePoint <= 0) {
					lailaiCurrentLifePoint = 0;
				}
				

				pb.setProgress(lailaiCurrentLifePoint * 10);
				tvBloodProgress.setText(lailaiCurrentLifePoint + " / "
						+ lailaiAllLifePoint);

				// Re-reads the displayed score before taking the penalty.
				String newstarNum = tvStarNum.getText().toString();
				if (!StringBiz.isEmpty(newstarNum)) {
					starNum = Integer.valueOf(newstarNum);
				}

				// Two stars are lost per mistake only when at least two are held; for example a
				// score of 1 stays 1.
				if (starNum >= 2) {
					starNum = starNum - 2;
				}

				ivStar.clearAnimation();
				CommonAnimation.shakeAnimation(mContext, ivStar);
				tvStarNum.setText(starNum + "");
				
				// Shows the wrong-answer animation after 1 second. isCanClick stays false until
				// message 3 ends it.
				delayView(1000, 2,false);
			}
		}
	}
	
	private void clickSound(int num){
		playSentence(path + "pindu_word_" + picName[num] + ".mp3");
	}

	/**
	 * Marks the game finished so no more clips start, then releases both players.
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
	}

	/**
	 * Places a view using the default screen-region table.
	 */
	private void setPositionCommon(View iv, int where) {
		biz.setViewPositionNoSuoxiao(iv, where, ScreenRegions.defaultRegions,
				scaleQPW, scaleQPH);
	}

	/**
	 * Places a view by its slot in the layout table, scaled to the screen.
	 */
	private void setViewPosition(View iv, int where) {
		biz.setViewPosition(iv, where, ViewLayoutTables.rectSetBt, scaleQPW,
				scaleQPH,0,0,1.0f);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries the result dialog's status: 1 closes the screen, 3 restarts the
		// level and 4 goes to the next level.
		switch (requestCode) {
		case 1:
			if (data != null) {
				int num = data.getExtras().getInt("status");
				if (num == 1) {// 返回
					clearView();
					finish();
				} else if (num == 3) {
					startAgain();
				} else if (num == 4) {
					currentLevel = currentLevel + 1;
					initCommon();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The back button finishes at once without clearView; onPause and onDestroy release the
		// players.
		if (v == ivBack) {
			finish();
		} else if (v == ivSelPic1) {
			clickPic(0);
		} else if (v == ivSelPic2) {
			clickPic(1);
		} else if (v == ivSelPic3) {
			clickPic(2);
		} else if (v == ivSelPic4) {
			clickPic(3);
		} else if (v == ivSelSound1) {
			clickSound(0);
		} else if (v == ivSelSound2) {
			clickSound(1);
		} else if (v == ivSelSound3) {
			clickSound(2);
		} else if (v == ivSelSound4) {
			clickSound(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_game_star8to2);
		init();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set before clearView so that any delayed message still arriving cannot start audio.
		isFinish = true;
		clearView();
		setContentView(R.layout.layout_empty);
		// 清空handler内的消息队列
        handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Releases both players when the screen leaves the foreground; onResume builds the
		// background player again.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mMediaPlayerBg != null) {
			mMediaPlayerBg.release();
			mMediaPlayerBg = null;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts background music each time the screen becomes visible, starting again after
		// onPause released it.
		String url = ConstantEp.path_game_star + "game_star_7_bg.mp3";
		mMediaPlayerBg = MediaPlayerBiz.playBgMusic(url, mMediaPlayerBg);
	}

	/**
	 * Runs the game's timed steps by message code. Each step may schedule the next one through
	 * delayThread or delayView, so the codes form a chain.
	 */
	public static class MyHandler extends Handler {
		final GameStar8To2Activity activity;
		
		WeakReference<GameStar8To2Activity> softReference;

		public MyHandler(GameStar8To2Activity activity,GameStar8To2Activity framework) {
			super();
			this.activity = activity;
			softReference = new WeakReference<GameStar8To2Activity>(framework);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages that arrive after the weakly referenced activity is gone are dropped.
			GameStar8To2Activity framework = softReference.get();
			if (framework == null) {
	            return;
	        }
			switch (msg.what) {
			case 0:{
				// Message 0: the character's 17-frame intro is played while it slides 1030 pixels
				// left over 2 seconds; 200 ms after the slide ends, message 1 opens the selection.
				for (int i = 1; i <= 17; i++) {
					activity.mListLaiLai.add("ice_cream_lailai_circle_" + i);
				}
				activity.ivLailai.setImageDrawable(CommonBitmap.drawableChange(
						activity.imgPath,
						"ice_cream_lailai_circle_1"));
				activity.startAnimation(activity.animation, activity.ivLailai, activity.mListLaiLai,
						false, false, 100);
				
				
				// The 2200 ms delay below is set to start after this 2000 ms move.
				AnimationBiz.attributeMoveXAnimation(activity.ivLailai, 2000, -1030, 1);
				activity.delayThread(2200,1);
			}
				break;
			case 1:{
				activity.ivLailai.setVisibility(View.GONE);
				activity.rlSel.setVisibility(View.VISIBLE);
				
				activity.rlLayout.setBackgroundDrawable(CommonBitmap
						.drawableChange(activity.imgPath,
								"ice_cream_bg_2_2"));
				activity.refreshView();
			}
				break;
			case 2:{
				// Message 2: plays the right or wrong ice-cream animation, then message 3 follows
				// 2.2 seconds later.
				boolean isRight = (Boolean) msg.obj;
				activity.rlShowPic.setVisibility(View.GONE);
				activity.rlIceCream.setVisibility(View.VISIBLE);
				activity.rlIceCream.setBackgroundDrawable(CommonBitmap
						.drawableChange(activity.imgPath,
								"ice_cream_bg_2_3"));
				
				if (isRight) {
					activity.ivMakeIceCream.setImageDrawable(CommonBitmap
							.drawableChange(activity.imgPath,
									"ice_cream_answer_right_1"));
					activity.startAnimation(activity.animation,activity.ivMakeIceCream,
							activity.mListRight, false, false,100);
				}else {
					activity.ivMakeIceCream.setImageDrawable(CommonBitmap
							.drawableChange(activity.imgPath,
									"ice_cream_answer_error_1"));
					activity.startAnimation(activity.animation,activity.ivMakeIceCream,
							activity.mListError, false, false,100);
				}
				activity.delayThread(2200,3);
			}
				break;
			// Message 3: returns to the selection panel and decides whether the round or the game
			// is over.
			case 3:{
				activity.isCanClick = true;
				activity.rlIceCream.setVisibility(View.GONE);
				activity.rlShowPic.setVisibility(View.GONE);
				activity.rlSel.setVisibility(View.VISIBLE);
				
				// Only a round with two correct picks counts, and after 10 such rounds (with 10
				// maximum lives) the game is won.
				if (activity.clickNum >= 2) {
					activity.refreshNum++;
					if (activity.refreshNum >= activity.lailaiAllLifePoint) {
						activity.processFinish(true);
					} else {
						activity.rlLayout.setBackgroundDrawable(CommonBitmap
								.drawableChange(activity.imgPath,
										"ice_cream_bg_2_2"));
						activity.refreshView();
					}
				}else {
					// After a wrong pick with lives left, the same round continues with the wrong
					// slot disabled.
					if (activity.lailaiCurrentLifePoint == 0) {
						activity.processFinish(false);
					}
				}
			}
				break;
			case 4:{
				// Message 4: 15 frame names for each result animation.
				for (int i = 1; i <= 15; i++) {
					activity.mListRight.add("ice_cream_answer_right_" + i);
					activity.mListError.add("ice_cream_answer_error_" + i);
				}
			}
				break;
			case 5:{
				// Message 5: the star reward for a solved round, then the right-answer animation
				// through message 2.
				activity.playSentence(activity.path+"gold_star.mp3");
				new AnimationBiz().addCart(activity.mContext, activity.rlLayout, activity.ivStarDefault, activity.ivStar,
						activity. tvStarNum);
				activity.delayView(1200, 2,true);
			}
				break;
			case 20:{//2个图片出来
				// Shows the solved pair with both pictures and their coloured words; the star
				// reward follows after 1 second.
				activity.rlShowPic.setVisibility(View.VISIBLE);
				activity.rlSel.setVisibility(View.GONE);
				activity.rlLayout.setBackgroundDrawable(CommonBitmap
						.drawableChange(activity.imgPath,
								"ice_cream_bg_2_4"));
				
				activity.ivPicBg1.setImageDrawable(CommonBitmap.drawableChange(
						activity.imgPath,"ice_cream_pic_bg"));
				activity.ivPicBg2.setImageDrawable(CommonBitmap.drawableChange(
						activity.imgPath,"ice_cream_pic_bg"));
				activity.ivPic1.setImageDrawable(CommonBitmap.drawableChange(
						activity.imgPath,"ice_cream_"+activity.picNameArray[0]));
				activity.ivPic2.setImageDrawable(CommonBitmap.drawableChange(
						activity.imgPath,"ice_cream_"+activity.picNameArray[1]));
				
				activity.tvWord1.setText(StringBiz.gameStarWordString(
						activity.mContext, activity.picNameArray[0],
						activity.getResources().getColor(R.color.yellow_f7ff00),
						activity.getResources().getColor(R.color.white_ffffff)));
				activity.tvWord2.setText(StringBiz.gameStarWordString(
						activity.mContext, activity.picNameArray[1],
						activity.getResources().getColor(R.color.yellow_f7ff00),
						activity.getResources().getColor(R.color.white_ffffff)));
				activity.delayThread(1000, 5);
			}
				break;
			}
		}
	}
    
}
