/*
 * Runs a tap-the-word round. The word list and the current position in it live in static fields of
 * ConstantGameStar, so they carry over from one launch of this screen to the next. Each question
 * shows the current word next to one or two other words from the same list, using two or three tap
 * targets depending on gameType, and plays the word's audio. A correct tap adds stars and moves
 * the shared index forward; a wrong tap takes away stars and a life, and the life count is saved
 * in preferences. Timed follow-ups are sent to the handler as message codes, and a result for
 * request code 1 ends the round, replays it, or starts the next level.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.widgets.SceneAnimation;

/**
 * 描述：识字游戏-3-1
 */
public class GameStar3To1Activity extends BaseActivity implements View.OnClickListener{

	/**
	 * Horizontal scale against a 1280x720 layout, computed in initializationData; a width of 1920
	 * gives 1.5.
	 */
	private float scaleQPW = 1f;
	private float scaleQPH = 1f;
	Context mContext;
	String path;// 存放音视频文件
	String path_images;// 存放图片
	private VideoBiz mVideoBiz;
	
	private RelativeLayout layout_bg;// 背景

	private ImageView iv_life_bg;// 血条背景
	private TextView tv_guanka;// 关卡数
	private ProgressBar pb_progressbar;// 进度条
	private ImageView iv_progress;// 获取到的生命值
	
	private ImageView iv_star;// 星星背景图
	private ImageView iv_star_icon;// 小星星
	private TextView tv_life_num;// 命数
	private TextView tv_star_num;// 星星数量
	
	private ImageView iv_left_fubiao;// 左浮标
	private ImageView iv_right_fubiao;// 右浮标
	ImageView iv_left_shark;// 小鲨鱼
	ImageView iv_right_shark;// 大鲨鱼
	ImageView iv_chuan;// 男孩，女孩，船
	private TextView tv_word_left;// 左边的答案呈现
	private TextView tv_word_right;// 右边的答案呈现
	private TextView tv_word_center;// 中间的答案呈现
	private ImageView btn_readagain;// 重读

	private ImageView bt_back;// 返回按钮
	
	private int size_test;
	private float suoxiao = 1;
	
	SceneAnimation mSceneAnimation_smshark,mSceneAnimation_big_shark;
	SceneAnimation mSceneAnimation_lailai;
	private SceneAnimation mSceneAnimation_left_fubiao,mSceneAnimation_right_fubiao;
	
	private MediaPlayer mMediaPlayer = null;
	MediaPlayer mMediaPlayer2 = null;
	
	private int xoffset = 0;// 移动时候的偏移量
	private int yoffset = 0;// 移动时候的偏移量
	private int offtime = 0;	// 延迟时间
	/**
	 * Slot order for the two-word layout. After the reorder in initQuestion, the slot whose entry
	 * is 0 holds the correct word.
	 */
	private int question_1[] = {0,1};// 答案位置顺序，2个元素
	/**
	 * Slot order for the three-word layout: index 0 is left, 1 is center, 2 is right. The slot
	 * whose entry is 0 holds the correct word.
	 */
	private int question_2[] = {0,1,2};// 答案位置顺序，3个元素
	int star_num = 0;
	private int life = 10;// 命数
	int guanka_num = 1;
	int index = 0;
	private int w_size = 0;
	/**
	 * Frame delay in ms for the shark and boat sequences. The buoys use this value plus 60, which
	 * is 160 ms.
	 */
	int detal_time = 100;
	int goodNum = 0;// 回答对的次数
	int errorNum = 0;// 回答错的次数
	/**
	 * Time of the last answer tap accepted by onClick. It drives the 800 ms guard against taps
	 * that come too close together.
	 */
	private long lastClick = 0;// 点击时间
	private int mProgress = 0;// 获取生命值
	private int gameType = 2;// 游戏类型
	/**
	 * Comma-separated list of words answered wrongly in this round. initGuanka clears it to empty.
	 */
	String error_word = "";
	
	/**
	 * Receives the message codes that delayDo, failAnimation and the background tasks send.
	 * onDestroy clears its queue.
	 */
	Handler handler = new GameStar3To1Handler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initializationData has to run before setView, because the view positions need the scale
		// factors and initQuestion needs w_size and the word list.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestar3_to_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initializationData();
		setView();
	}

	private void initializationData() {
		mContext = this;
		scaleQPW = (float) width / 1280;
		scaleQPH = (float) height / 720;
		// The level number only sets the label. Without an extra it starts at 1, and
		// onActivityResult raises it by one for status 4.
		guanka_num = getIntent().getIntExtra("current_level", 1);
		index = getIntent().getIntExtra("current_index", 1);
		path = Constant.sdcard_path+"/raz_english/gameStar/";// 音视频
		path_images = Constant.sdcard_path+"/raz_english/gameStar/images/";// 图片
		mVideoBiz = new VideoBiz();
		initGuanka();// 设置关卡信息
	}

	/** 初始化关卡数据 **/
	private void initGuanka() {
		error_word = "";
		// A saved life count of zero or less is treated as a new game: it is reset to 10 and saved
		// again, so one lost round does not block the next one.
		life = CommonSharePreferences.getGameStar3To1LifeNum(mContext);
		if(life <= 0){
			CommonSharePreferences.setGameStar3To1LifeNum(mContext, 10);
			life = 10;
		}
		
		gameType = GameStarResources.getGameStar3To1Type();
		star_num = 0;
		goodNum = 0;
		errorNum = 0;
		// The word list is rebuilt when it has never been built, or when initQuestion set the flag
		// after the index ran past the end of the list.
		if(ConstantGameStar.w_gamestar_3_1 == null || ConstantGameStar.b_gamestar_3_1){
			ConstantGameStar.intWGamestar_3_1();
		}
		w_size = ConstantGameStar.w_gamestar_3_1.length;
		
	}
	
	private void playFubiao() {
		mSceneAnimation_left_fubiao.start(0);
		mSceneAnimation_right_fubiao.start(0);
	}
	
	// 设置浮标动画
	private void initAnimation(){
		// Each buoy animation is stopped before it is replaced. This matters because a replay or
		// the next level calls this method again, and the old animation would keep running
		// otherwise.
		clearAnimation(mSceneAnimation_left_fubiao);
		mSceneAnimation_left_fubiao = new SceneAnimation(mContext, iv_left_fubiao,
				path_images,GameStarResources.leftBuoyFrames,detal_time+60,true,false);
		
		clearAnimation(mSceneAnimation_right_fubiao);
		mSceneAnimation_right_fubiao = new SceneAnimation(mContext, iv_right_fubiao,
				path_images,GameStarResources.rightBuoyFrames,detal_time+60,true,false);
		
		
	}

	final void clearAnimation(SceneAnimation mSceneAnimation) {
		if (mSceneAnimation != null) {
			mSceneAnimation.stop();
		}
	}

	/** 初始化屏幕 **/
	private void setView() {
		
		layout_bg = (RelativeLayout) this.findViewById(R.id.layout_bg);
		iv_progress = (ImageView) this.findViewById(R.id.iv_progress);
		iv_life_bg = (ImageView) this.findViewById(R.id.iv_life_bg);
		
		tv_guanka = (TextView) this.findViewById(R.id.tv_guanka);
		tv_guanka.setText("第"+guanka_num+"关");
		pb_progressbar = (ProgressBar) this.findViewById(R.id.pb_progressbar);
		iv_star = (ImageView) this.findViewById(R.id.iv_star);
		iv_star_icon = (ImageView) this.findViewById(R.id.iv_star_icon);
		
		iv_left_fubiao = (ImageView) this.findViewById(R.id.iv_left_fubiao);
		iv_right_fubiao = (ImageView) this.findViewById(R.id.iv_right_fubiao);
		iv_left_shark = (ImageView) this.findViewById(R.id.iv_left_shark);
		iv_right_shark = (ImageView) this.findViewById(R.id.iv_right_shark);
		iv_chuan = (ImageView) this.findViewById(R.id.iv_chuan);
		
		tv_life_num = (TextView) this.findViewById(R.id.tv_life_num);
		tv_star_num = (TextView) this.findViewById(R.id.tv_star_num);
		
		
		tv_word_left = (TextView) this.findViewById(R.id.tv_word_left);
		tv_word_right = (TextView) this.findViewById(R.id.tv_word_right);
		tv_word_center = (TextView) this.findViewById(R.id.tv_word_center);
		tv_word_center.setOnClickListener(this);
		btn_readagain = (ImageView) this.findViewById(R.id.btn_readagain);
		
		bt_back = (ImageView) this.findViewById(R.id.bt_back);
		bt_back.setOnClickListener(this);
		btn_readagain.setOnClickListener(this);
		
		tv_word_left.setOnClickListener(this);
		tv_word_right.setOnClickListener(this);
		
		// Positions come first, then the buoy animations. The animations must exist before any
		// correct answer, because successAnimation starts them through playFubiao.
		initViewPosition();
		initAnimation();
		
		initQuestion();
	}
	
	private void initViewPosition() {
		// 确定控件位置
		mVideoBiz.setViewPositionNoSuoxiao(bt_back, 0, ViewLayoutTables.rectSetUpperZ, scaleQPW, scaleQPH);
		mVideoBiz.setViewPositionNoSuoxiao(btn_readagain, 12, ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);
		
		setBackground(layout_bg, "iv_hc_game1_bg");
		initView(iv_life_bg, 0, "iv_gstar_common_progress1");
		setPosition(pb_progressbar, 0);
		// The bar moves in steps of 10 per life, so 10 lives give 100 and 3 lives give 30.
		pb_progressbar.setProgress(10*life);
		mVideoBiz.setViewPositionNoSuoxiao(tv_guanka, 12, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
		initView(iv_progress, 1, "iv_hc_game1_life");
		setPositionCommon(iv_star, 2);
		setPositionCommon(iv_star_icon, 13);
		iv_star.setBackgroundResource(R.drawable.iv_gstar_common_count2);
		iv_star_icon.setBackgroundResource(R.drawable.game_star);
		
		setPosition(iv_left_fubiao, 7);
		setPosition(iv_right_fubiao, 8);
		setPosition(iv_left_shark, 9);
		setPosition(iv_right_shark, 10);
		setPosition(iv_chuan, 11);
		setPosition(tv_life_num, 3);
		setPosition(tv_star_num, 4);
		
		setBackground(tv_word_left, "iv_hc_word_bg");
		setBackground(tv_word_center, "iv_hc_word_bg");
		setBackground(tv_word_right, "iv_hc_word_bg");
		
		tv_life_num.setText(""+life+"/"+10);
		tv_star_num.setText("0");
	}
	
	/** 初始化顺序 **/
	final void initQuestion(){
		// Once the shared index reaches the end of the list, it goes back to the first word and
		// the rebuild flag is set, so the next initGuanka builds a new list.
		if(ConstantGameStar.i_gamestar_3_1 >= w_size){
			ConstantGameStar.i_gamestar_3_1 = 0;
			ConstantGameStar.b_gamestar_3_1 = true;
		}
		initChangeAnimation();
		// 清除控件的动画
		tv_word_right.clearAnimation();
		tv_word_left.clearAnimation();
		tv_word_right.setVisibility(View.VISIBLE);
		tv_word_left.setVisibility(View.VISIBLE);
		
		// Type 3 uses all three slots. Any other type hides the center view and uses the left and
		// right slots only.
		if(gameType == 3){
			tv_word_center.clearAnimation();
			tv_word_center.setVisibility(View.VISIBLE);
			
			setPosition(tv_word_left, 13);
			setPosition(tv_word_center, 14);
			setPosition(tv_word_right, 15);

			question_2 = BaseCommon.getList(question_2);
			if(question_2[0] == 0){// 左边答案是对的
				tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]);
				// The first other word is the mirror of the answer at w_size-1-i. The mirror
				// equals i only when w_size is odd and i is the middle index; then w_size-5-i is
				// used. With w_size 9 and i 4, the mirror is 4, so index 0 is used.
				if(w_size-1-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[w_size-1-ConstantGameStar.i_gamestar_3_1]);
				}else{
					tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[w_size-5-ConstantGameStar.i_gamestar_3_1]);
				}
				// The second distractor mirrors at w_size-2-i (index 1 for the last word) and falls
				// back to w_size-6-i when that hits the answer. Example: w_size 10, i 4 gives 4, so
				// index 0 is used. This needs w_size of at least 10 when w_size is even.
				if(w_size-2-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_center.setText(ConstantGameStar.w_gamestar_3_1[Math.abs(w_size-2-ConstantGameStar.i_gamestar_3_1)]);
				}else{
					tv_word_center.setText(ConstantGameStar.w_gamestar_3_1[w_size-6-ConstantGameStar.i_gamestar_3_1]);
				}
			}else if(question_2[1] == 0){// 中间答案是对的
				tv_word_center.setText(ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]);
				if(w_size-1-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[w_size-1-ConstantGameStar.i_gamestar_3_1]);
				}else{
					tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[w_size-5-ConstantGameStar.i_gamestar_3_1]);
				}
				if(w_size-2-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[Math.abs(w_size-2-ConstantGameStar.i_gamestar_3_1)]);
				}else{
					tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[w_size-6-ConstantGameStar.i_gamestar_3_1]);
				}
			}else{//右边答案是对的
				tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]);
				if(w_size-1-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[w_size-1-ConstantGameStar.i_gamestar_3_1]);
				}else{
					tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[w_size-5-ConstantGameStar.i_gamestar_3_1]);
				}
				if(w_size-2-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_center.setText(ConstantGameStar.w_gamestar_3_1[Math.abs(w_size-2-ConstantGameStar.i_gamestar_3_1)]);
				}else{
					tv_word_center.setText(ConstantGameStar.w_gamestar_3_1[w_size-6-ConstantGameStar.i_gamestar_3_1]);
				}
			}
			
		}else{
			// 清除控件的动画
			tv_word_center.clearAnimation();
			// 隐藏控件
			tv_word_center.setVisibility(View.GONE);

			setPosition(tv_word_left, 5);
			setPosition(tv_word_right, 6);
			
			// Same placement as in the three-word case, with a single other word taken from the
			// mirror index.
			question_1 = BaseCommon.getList(question_1);
			if(question_1[0] == 0){// 左边的答案正确
				tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]);
				if(w_size-1-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[w_size-1-ConstantGameStar.i_gamestar_3_1]);
				}else{
					tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[w_size-5-ConstantGameStar.i_gamestar_3_1]);
				}
				
			}else{// 右边的答案正确
				tv_word_right.setText(ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]);
				if(w_size-1-ConstantGameStar.i_gamestar_3_1 != ConstantGameStar.i_gamestar_3_1){
					tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[w_size-1-ConstantGameStar.i_gamestar_3_1]);
				}else{
					tv_word_left.setText(ConstantGameStar.w_gamestar_3_1[w_size-5-ConstantGameStar.i_gamestar_3_1]);
				}
			}
			
		}

		// The first question of a round (goodNum 0) starts GameStar3To1ResultTask on a new thread.
		// Every later question plays the word's own file, which is path plus the word plus ".mp3".
		if(goodNum == 0){
			new Thread(new GameStar3To1ResultTask(this)).start();
		}else{
			playMusicOnly(path+ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]+".mp3");
		}
		// A new three-entry array is created for each question, so each slot can be answered once
		// per question. Three entries cover both layouts, and ClickDo reads this array, so
		// initQuestion must run before any tap.
		haveClicked = new boolean[3];
		for (int i = 0; i < haveClicked.length; i++) {
			haveClicked[i] = false;
		}
	}
	private void initChangeAnimation() {
		clearAnimation(mSceneAnimation_smshark);
		mSceneAnimation_smshark = new SceneAnimation(mContext, iv_left_shark,
				path_images,GameStarResources.smallSharkFrames,detal_time,true,true);
		mSceneAnimation_smshark.start(0);
		// Message 3 is sent after one pass of the small shark frames plus offtime. With detal_time
		// 100 and 12 frames, that is 1200 ms.
		delayDo(3, detal_time*GameStarResources.smallSharkFrames.length + offtime);
		
		clearAnimation(mSceneAnimation_big_shark);
		mSceneAnimation_big_shark = new SceneAnimation(mContext, iv_right_shark,
				path_images,GameStarResources.bigSharkFrames,detal_time,true,true);
		mSceneAnimation_big_shark.start(0);
		delayDo(4, detal_time*GameStarResources.bigSharkFrames.length + offtime);
		
		clearAnimation(mSceneAnimation_lailai);
		mSceneAnimation_lailai = new SceneAnimation(mContext, iv_chuan,
				path_images,GameStarResources.boatFrames,detal_time,false,false);
		mSceneAnimation_lailai.start(0);
		
	}

	private boolean[] haveClicked;
	/**
	 * Slot index 0 is left. Index 1 is right in the two-word layout and center in the three-word
	 * layout, and index 2 is right. The slot is locked on its first tap, so tapping the same word
	 * twice is scored once.
	 */
	private void ClickDo(int index,TextView tv){
		if(!haveClicked[index]){
			haveClicked[index] = true;
			if((gameType == 2 && question_1[index] == 0)
					|| (gameType == 3 && question_2[index] == 0)){
				// 放大当前控件
				CommonAnimation.startEnlargeAnimal2(tv);
				if(gameType == 2){
					if(index == 0){
						tv_word_right.setVisibility(View.INVISIBLE);
					}else{
						tv_word_left.setVisibility(View.INVISIBLE);
					}
				}else{
					if(index == 0){
						tv_word_right.setVisibility(View.INVISIBLE);
						tv_word_center.setVisibility(View.INVISIBLE);
					} else if (index == 1) {
						tv_word_right.setVisibility(View.INVISIBLE);
						tv_word_left.setVisibility(View.INVISIBLE);
					} else {
						tv_word_left.setVisibility(View.INVISIBLE);
						tv_word_center.setVisibility(View.INVISIBLE);
					}
				}
				// 播放星星放大动画
				CommonAnimation.startEnlargeAnimal2(iv_star_icon);
				playMusicOnly(path + GameStarResources.soundEffects[2]);
				successAnimation();
				// The shared index moves forward only on a correct answer, and it does so after
				// the word has been used. The next initQuestion then shows the next word, or wraps
				// to the first one.
				ConstantGameStar.i_gamestar_3_1++;
				goodNum ++;
				star_num += 10;
				tv_star_num.setText(""+star_num);
				// Starts GameStar3To1PlaySoundTask on a new thread once the correct-answer effects
				// have begun.
				delayDo();
			}else{
				// This records the word being asked, not the one tapped. A word already in the list
				// is not appended.
				String word = ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1];
				if (error_word.equals("")) {
					error_word = word;
				} else {
					// Commas are added on both sides so that only whole entries match: "cat" is
					// not found inside "cats" because ",cats," does not contain ",cat,".
					if (!("," + error_word + ",").contains("," + word + ",")) {
						error_word = error_word + "," + word;
					}
				}
				errorNum ++;
				// Stars never go below zero. A score of 5 would stay at 5, while 20 drops to 10.
				if(star_num >= 10){
					star_num -= 10;
					tv_star_num.setText(""+star_num);
				}
				// Lives are kept at zero or more and saved at once, so leaving this screen keeps
				// the loss.
				life--;
				if (life < 0) {
					life = 0;
				}
				tv_life_num.setText(""+life+"/"+10);
				CommonSharePreferences.setGameStar3To1LifeNum(mContext, life);
				pb_progressbar.setProgress(10*life);
				playMusicOnly(path+GameStarResources.soundEffects[3]);
				CommonAnimation.shakeAnimation(mContext, tv);
				CommonAnimation.shakeAnimation(mContext, iv_star_icon);
				failAnimation();
				// With no lives left, all slots are locked so no more taps count, and message 7 is
				// sent after 4500 ms.
				if(life == 0){
					for (int i = 0; i < haveClicked.length; i++) {
						haveClicked[i] = true;
					}
					delayDo(7,4500);
				}
			}
		}
	}
	
	private void successAnimation() {
		// All three running sequences are stopped before the success sequences replace them, so
		// two sequences never share one ImageView.
		clearAnimation(mSceneAnimation_smshark);
		clearAnimation(mSceneAnimation_big_shark);
		clearAnimation(mSceneAnimation_lailai);
		
		mSceneAnimation_smshark = new SceneAnimation(mContext, iv_left_shark,
				path_images,GameStarResources.smallSharkSuccessFrames,detal_time,true,true);
		mSceneAnimation_big_shark = new SceneAnimation(mContext, iv_right_shark,
				path_images,GameStarResources.bigSharkSuccessFrames,detal_time,true,true);
		mSceneAnimation_lailai = new SceneAnimation(mContext, iv_chuan,
				path_images,GameStarResources.boatSuccessFrames,detal_time,true,false);
		
		mSceneAnimation_smshark.start(0);
		mSceneAnimation_big_shark.start(0);
		mSceneAnimation_lailai.start(0);
		
		playFubiao();
		// Message 5 is sent after the boat success sequence finishes, which takes its frame count
		// times 100 ms.
		delayDo(5, GameStarResources.boatSuccessFrames.length*detal_time);
		
	}

	private void failAnimation() {
		// Message 6 is sent to the handler right away, without the delay thread.
		handler.sendMessage(handler.obtainMessage(6));
		
	}
	private void delayDo() {
		new Thread(new GameStar3To1PlaySoundTask(this)).start();
	}
	final void delayDo(int message,long time) {
		// Passes the delay and the message code to GameStar3To1DelayedMessage, which runs on a new
		// thread so the UI thread is not blocked.
		new Thread(new GameStar3To1DelayedMessage(this,time,message)).start();
	}

	@Override
	public void onClick(View v) {
		// The back and read-again buttons do not go through the 800 ms tap guard. Only taps on the
		// answer words are limited by it.
		if (v == bt_back) {// 主动放弃答题
			returnHome();
		}else if(v == btn_readagain){// 再读一次
			// After the last correct answer, the index can equal the list length until
			// initQuestion wraps it. This check keeps the read-again button from indexing past the
			// end.
			if(ConstantGameStar.i_gamestar_3_1 < ConstantGameStar.w_gamestar_3_1.length){
				playMusicOnly(path+ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1]+".mp3");
			}
			return;
		}
		if(System.currentTimeMillis() - lastClick > 800){
			lastClick = System.currentTimeMillis();
			if(v == tv_word_left){// 点击左边的TextView
				ClickDo(0, tv_word_left);
			}else if(v == tv_word_right){// 点击右边的TextView
				// The right-hand view maps to slot 1 in the two-word layout and to slot 2 in the
				// three-word layout, to match the order in question_1 and question_2.
				if(gameType == 2){
					ClickDo(1, tv_word_right);
				}else{
					ClickDo(2, tv_word_right);
				}
			}else if(v == tv_word_center){// 点击中间的TextView
				ClickDo(1, tv_word_center);
			}
		}
	}
	
	private void returnHome() {
		// 退出游戏
		clearMedia();
		finish();
	}
	
	private void clearMedia() {
		try {
			// Both players are released and set to null, so the checks in playMusic and
			// playMusicOnly see no old player. Any exception is ignored here.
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
	
	private void setPosition(View view, int int_value) {
		mVideoBiz.setViewPositionNoSuoxiao(view, int_value, ScreenRegions.stageOneRegions, scaleQPW, scaleQPH);
	}
	
	private void setPositionCommon(View view, int int_value) {
		mVideoBiz.setViewPositionNoSuoxiao(view, int_value, ScreenRegions.defaultRegions, scaleQPW, scaleQPH);
	}
	
	private void setBackground(View view, String bgname) {
		view.setBackgroundDrawable(CommonBitmap.drawableChange(path_images, bgname));
	}

	private void initView(View view,int int_value,String bgname){
		// 确定控件位置
		setPosition(view, int_value);
		setBackground(view, bgname);
	}
	
	private void initViewCommon(View view,int int_value,String bgname){
		// 确定控件位置
		setPositionCommon(view, int_value);
		setBackground(view, bgname);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Handles only request code 1. Status 1 closes the screen, 3 replays the same level, and 4
		// moves on to the next level; any other status, or no data, leaves the screen as it is.
		case 1:
			if(data != null){
				int status = data.getExtras().getInt("status");
				System.out.println("-----onActivityResult-----------status--------->"+status);
				if(status == 1){// 完成结束
					finish();
				}else if(status == 3){//再玩一次
					// A replay resets lives, stars and the error list through initGuanka. It keeps
					// the shared word index, so the questions carry on from where the list stands.
					initGuanka();
					tv_life_num.setText(""+life+"/"+10);
					pb_progressbar.setProgress(10*life);
					
					initAnimation();
					initQuestion();
					tv_star_num.setText("0");
				}else if(status == 4){// 继续挑战，下一关
					guanka_num += 1;
					tv_guanka.setText("第"+guanka_num+"关");
					initGuanka();
					tv_life_num.setText(""+life+"/"+10);
					pb_progressbar.setProgress(10*life);
					
					initAnimation();
					initQuestion();
					tv_star_num.setText("0");
				}
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler != null){
			// Removes every queued message and callback, so no delayed message is handled after
			// the screen is gone.
			handler.removeCallbacksAndMessages(null);
		}
		if(mMediaPlayer != null){
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		try {
			if(mMediaPlayer2 != null){
				mMediaPlayer2.release();
				mMediaPlayer2 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key leaves the screen the same way as the on-screen back button, and the event
		// is consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if(mMediaPlayer != null){
				// Both players are stopped but not released; onResume replaces the background
				// player.
				mMediaPlayer.stop();
			}
			if(mMediaPlayer2 != null){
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
		// Each resume builds a new looping background player, so the music starts from the
		// beginning.
		playMusic(path+"mp3_game3_bg.mp3");// 播放背景音乐
	}
	
	/*
	 * 背景音播放
	 */
	public void playMusic(String paths) {
		try {
			// The previous background player is released before a new one is built, so only one
			// loops at a time.
			if(mMediaPlayer != null){
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(paths);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();// 播放背景
			mMediaPlayer
					.setOnCompletionListener(new GameStar3To1CompletionNoop(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 音效播放
	 */
	public void playMusicOnly(String paths) {
		try {
			// Only one sound effect plays at a time: starting a new one releases the player of the
			// one still playing.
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
		// Each step has its own try block. If setDataSource fails, prepare and start are still
		// tried, and their exceptions are printed as well.
		try {
			mMediaPlayer2.setDataSource(paths);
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
			// The completion and error listeners are helper classes that hold this activity.
			mMediaPlayer2.setOnCompletionListener(new GameStar3To1ReleaseOnCompletion(this));
			mMediaPlayer2.setOnErrorListener(new GameStar3To1ReleaseOnError(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
