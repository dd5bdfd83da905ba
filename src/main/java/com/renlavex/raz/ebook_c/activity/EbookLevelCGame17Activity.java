/*
 * Runs a five-stage picture quiz. updateStage draws the screen for the current stage and plays its
 * prompt: a pair screen (a top picture with two shuffled options) for stages 0, 1 and 4, or a
 * three-picture choice screen for stages 2 and 3. onClick throttles option taps and passes them to
 * checkAnswer. checkAnswer compares the tapped picture's item index with
 * LevelCResources.level17Flags, plays feedback, advances stage and, where a new screen is needed,
 * calls playNextStep. Stages 2 and 3 are answered on the same choice screen, so stage 2 advances
 * without redrawing. One looping music player and one sound player are kept; each new sound
 * releases the previous one.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelCResources;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame17Activity extends BaseActivity implements View.OnClickListener{
	

	private ImageView closeButton, replayButton;
	private ImageView topImage, leftOption, rightOption, choiceOne, choiceTwo, choiceThree;
	private RelativeLayout backgroundLayout, pairLayout, choiceLayout;
	private TextView titleText;
	
	private MediaPlayer musicPlayer = null;
	MediaPlayer soundPlayer = null;
	Context context;
	private VideoBiz videoBiz;
	private float scaleX = 1;
	private float scaleY = 1;
	private int score = 0;
	private int attempts = 0;
	private float stepScale = 1;
	/**
	 * Shuffled on each pair stage. rowIndexes[k] is the item index shown by option k (0 left, 1
	 * right), so a tap is judged by item index, not by position.
	 */
	private int[] rowIndexes = {0, 1};
	/**
	 * Same mapping for the three choice pictures: choiceIndexes[k] is the level17Items column
	 * shown in choice k.
	 */
	private int[] choiceIndexes = {0, 1, 2};
	String basePath;
	private String imagePath;

	/**
	 * Current stage, 0 to 4. It indexes questions, level17Items, level17Flags and level17Answers,
	 * and only checkAnswer advances it.
	 */
	int stage = 0;

	/**
	 * Time of the last accepted option tap, read by onClick's 800 ms throttle.
	 */
	private long lastClickTime = 0;
	/**
	 * True from a right answer until the next stage shows: the answered screen stays up meanwhile,
	 * and a tap on it would be judged by the next stage's answers (past the last stage, out of range).
	 */
	private boolean stepPending = false;
	/**
	 * Must run before bindViews, since layoutViews and updateStage read the scale factors, paths
	 * and videoBiz set here.
	 */
	private void initData(){
		context = this;

		// Scale factors against a 1280×720 reference layout; a 1920×1080 screen gives 1.5 on both
		// axes.
		scaleX = width/1280f;
		scaleY = height/720f;
		basePath = Constant.sdcard_path + "/raz_english/reaEbook04/";
		imagePath = Constant.sdcard_path + "/raz_english/reaEbook04/images/";
		videoBiz= new VideoBiz();

	}

	/**
	 * index is the tapped view's position on its screen (0 or 1 for the pair, 0 to 2 for choices),
	 * mapped to an item index through rowIndexes or choiceIndexes.
	 */
	private void checkAnswer(int index, ImageView imageView){
		// stages 0, 1 and 4 pick one of two options; stages 2 and 3 pick from three choices
		if(stage == 0 || stage == 1 || stage == 4){
			// Example: rowIndexes {1, 0} with flag 0 means the right option holds the answer.
			// Tapping it (index 1) matches, and since rowIndexes[0] is 1 the left option is
			// hidden.
			if(rowIndexes[index] == LevelCResources.level17Flags[stage][0]){
				CommonAnimation.startEnlargeAnimal(imageView);
				// Hides whichever option is not the answer, so only the correct picture stays on
				// screen while the next stage is pending.
				if(rowIndexes[0] == LevelCResources.level17Flags[stage][0]){
					rightOption.setVisibility(View.INVISIBLE);
				}else{
					leftOption.setVisibility(View.INVISIBLE);
				}
				// Stage 4 is the last, so it plays the generic good-answer sound instead of a
				// stage answer clip.
				if(stage != 4)
					playSound(basePath + LevelCResources.level17Answers[stage][0]);
				else
					MediaCommon.playAnswerGood(context);
				// stage moves on first, so from here until the redraw any tap would be judged
				// against the new stage, which is why playNextStep sets stepPending.
				stage++;
				playNextStep();
			}else{
				MediaCommon.playAnswerErrorEn(context);
				CommonAnimation.shakeAnimation(context, imageView);
			}
		}else{
			// Choice stages accept either of two item indexes, flags[stage][0] or [1], and play
			// the answer clip paired with whichever one matched.
			if(choiceIndexes[index] == LevelCResources.level17Flags[stage][0] ||
					choiceIndexes[index] == LevelCResources.level17Flags[stage][1]){
				if(choiceIndexes[index] == LevelCResources.level17Flags[stage][0])
					playSound(basePath + LevelCResources.level17Answers[stage][0]);
				else if(choiceIndexes[index] == LevelCResources.level17Flags[stage][1])
					playSound(basePath + LevelCResources.level17Answers[stage][1]);

				// Stage 2 only enlarges the picked picture and moves to stage 3 without calling
				// playNextStep. The same three pictures stay up and the next tap is checked
				// against stage 3's flags.
				if(stage == 2){
					imageView.clearAnimation();
					CommonAnimation.startEnlargeAnima(imageView, 1.2f);
					stage++;
				}else if(stage == 3){
					imageView.clearAnimation();
					CommonAnimation.startEnlargeAnimal(imageView, 1.2f);
					stage++;
					// Hides the choice showing item index 2; with choiceIndexes {0, 2, 1} that is
					// choiceTwo.
					if(choiceIndexes[0] == 2){
						choiceOne.setVisibility(View.INVISIBLE);
					}
					else if(choiceIndexes[1] == 2){
						choiceTwo.setVisibility(View.INVISIBLE);
					}
					else{
						choiceThree.setVisibility(View.INVISIBLE);
					}
					playNextStep();
				}
			}else{
				MediaCommon.playAnswerErrorEn(context);
				CommonAnimation.shakeAnimation(context, imageView);
			}
		}
	}

	/**
	 * clearAnimation drops any enlarge or shake animation left from the previous stage before the
	 * view is shown again.
	 */
	private void showView(View view){
		view.clearAnimation();
		view.setVisibility(View.VISIBLE);
	}
	
	private void bindViews(){
		backgroundLayout = (RelativeLayout) this
				.findViewById(R.id.layout_levelc_g17_bg);
		pairLayout = (RelativeLayout) this
				.findViewById(R.id.layout_levelc_g17_pair);
		choiceLayout = (RelativeLayout) this
				.findViewById(R.id.layout_levelc_g17_choices);
		titleText = (TextView) this.findViewById(R.id.tv_levelc_g17_title);

		topImage = (ImageView) this.findViewById(R.id.iv_levelc_g17_top);
		leftOption = (ImageView) this.findViewById(R.id.iv_levelc_g17_left_option);
		rightOption = (ImageView) this.findViewById(R.id.iv_levelc_g17_right_option);
		choiceOne = (ImageView) this.findViewById(R.id.iv_levelc_g17_choice_one);
		choiceTwo = (ImageView) this.findViewById(R.id.iv_levelc_g17_choice_two);
		choiceThree = (ImageView) this.findViewById(R.id.iv_levelc_g17_choice_three);
		
		replayButton = (ImageView) this.findViewById(R.id.btn_levelc_replay);
		closeButton = (ImageView) this.findViewById(R.id.btn_levelc_close);
	
		closeButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		leftOption.setOnClickListener(this);
		rightOption.setOnClickListener(this);
		choiceOne.setOnClickListener(this);
		choiceTwo.setOnClickListener(this);
		choiceThree.setOnClickListener(this);
		
		// layoutViews and updateStage need the views found above, so this order must hold; the
		// guide sound is started last.
		layoutViews();
		updateStage();
		playSound(basePath + "mp3_levelc_game_17_yindao.mp3");
		
	}

	/**
	 * Redraws the screen for the current stage and clears stepPending. On pair stages the top
	 * picture is item column 2 and the two options are columns 0 and 1 in shuffled order.
	 */
	final void updateStage(){
		stepPending = false;
		titleText.setText(LevelCResources.questions[stage]);
		if(stage == 0 || stage == 1 || stage ==4){
			pairLayout.setVisibility(View.VISIBLE);
			choiceLayout.setVisibility(View.INVISIBLE);
			// Reshuffles on every pair stage so the answer's side varies; the array returned by
			// BaseCommon.getList replaces the current one.
			rowIndexes = BaseCommon.getList(rowIndexes);
			topImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LevelCResources.level17Items[stage][2]));
			leftOption.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LevelCResources.level17Items[stage][rowIndexes[0]]));
			rightOption.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LevelCResources.level17Items[stage][rowIndexes[1]]));
			showView(leftOption);
			showView(rightOption);
			if(stage == 0){
				// Stage 0 starts its prompt through playStartSequence on a separate thread rather
				// than directly.
				playStartSequence();
			}
			else if(stage == 1){
				playSound(basePath + LevelCResources.level17Sounds[1]);
			}
			else if(stage == 4){
				playSound(basePath + LevelCResources.level17Sounds[3]);
			}
		}else{
			// Draws the three-choice screen. checkAnswer moves from stage 2 to 3 without a new
			// step, so stage 3 keeps the pictures drawn here.
			choiceIndexes = BaseCommon.getList(choiceIndexes);
			pairLayout.setVisibility(View.INVISIBLE);
			choiceLayout.setVisibility(View.VISIBLE);
			choiceOne.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LevelCResources.level17Items[stage][choiceIndexes[0]]));
			choiceTwo.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LevelCResources.level17Items[stage][choiceIndexes[1]]));
			choiceThree.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, LevelCResources.level17Items[stage][choiceIndexes[2]]));
			showView(choiceOne);
			showView(choiceTwo);
			showView(choiceThree);
			playSound(basePath + LevelCResources.level17Sounds[2]);
		}
	}
	
	/**
	 * Places every view from a ViewLayoutTables entry scaled by scaleX and scaleY; the second
	 * argument selects the entry in the given table.
	 */
	private void layoutViews(){

		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(replayButton, 11, ViewLayoutTables.rectSetUpperS, scaleX, scaleY);
		
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_levelc_g17_bg"));
		videoBiz.setViewPositionNoSuoxiao(topImage, 1, ViewLayoutTables.rectSetBa, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(leftOption, 2, ViewLayoutTables.rectSetBa, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(rightOption, 3, ViewLayoutTables.rectSetBa, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(choiceOne, 4, ViewLayoutTables.rectSetBa, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(choiceTwo, 5, ViewLayoutTables.rectSetBa, scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(choiceThree, 6, ViewLayoutTables.rectSetBa, scaleX, scaleY);
		
	}

	/**
	 * Sets stepPending before the thread starts, so no tap can be judged between the answer and
	 * the redraw.
	 */
	private void playNextStep(){
		stepPending = true;
		new Thread(new EbookLevelCGame17DelayedMessageTask(this)).start();
	}

	private void playStartSequence(){
		new Thread(new EbookLevelCGame17DelayedPlayTask(this)).start();
	}

	Handler handler = new Game17Handler(this);
	
	/**
	 * Exceptions from release are swallowed so that finish still runs in exitActivity.
	 */
	private void releaseMedia() {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {

		}

	}

	private void exitActivity(){
		releaseMedia();
		finish();
	}

	/**
	 * Stages 2 and 3 share the choice screen, so both replay its prompt.
	 */
	private void replayAudio(){
		// Sound slots 0, 1 and 3 belong to stages 0, 1 and 4; slot 2 is the choice screen prompt.
		if(stage == 0)
			playSound(basePath +LevelCResources.level17Sounds[0]);
		else if(stage == 1)
			playSound(basePath + LevelCResources.level17Sounds[1]);
		else if(stage == 4)
			playSound(basePath + LevelCResources.level17Sounds[3]);
		else if(stage == 2 || stage == 3)
			playSound(basePath + LevelCResources.level17Sounds[2]);
	}


	/**
	 * Background music loops, and any previous music player is released first, so repeated
	 * onResume calls leave a single player.
	 */
	public void playMusic(String filePath) {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
			}
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(filePath);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
			musicPlayer
					.setOnCompletionListener(new EbookLevelCGame17NoOpCompletionListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each step has its own try, so a failure such as a missing file in setDataSource is logged
	 * and later steps are still attempted. Only one sound plays at a time because the previous
	 * player is released first.
	 */
	public void playSound(String filePath) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer.setDataSource(filePath);
			soundPlayer.setLooping(false);
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer.prepare();
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			soundPlayer.start();
			// Both listeners are attached after start and receive this activity.
			soundPlayer.setOnCompletionListener(new EbookLevelCGame17ReleaseCompletionListener(this));
			soundPlayer.setOnErrorListener(new EbookLevelCGame17ErrorListener(this));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		// Close exits but still reaches the throttle check below, where it matches no option.
		if(v == closeButton){
			exitActivity();
		}else if (v == replayButton){
			replayAudio();
			return;
		}
		// Option taps closer than 800 ms to the previous one, or before the next stage shows, are
		// ignored, which also blocks double answers during animations. Replay bypasses this.
		if(!stepPending && System.currentTimeMillis() - lastClickTime > 800){
			lastClickTime = System.currentTimeMillis();
			if(v == leftOption){
				checkAnswer(0, leftOption);
			}else if(v == rightOption){
				checkAnswer(1, rightOption);
			}else if(v == choiceOne){
				checkAnswer(0, choiceOne);
			}else if(v == choiceTwo){
				checkAnswer(1, choiceTwo);
			}else if(v == choiceThree){
				checkAnswer(2, choiceThree);
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelc_game_17);
		// Keeps the screen on; onPause and onResume toggle the same setting on the decor view.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initData must precede bindViews, which reads its paths and scale factors.
		initData();
		bindViews();
		

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both players; only the sound release is guarded by a try.
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitActivity();
			flag = true;
			break;
		}
		// Back is consumed after exiting; other keys get the default handling.
		return flag?flag:super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Stops rather than releases: onResume later replaces the music player, and the next
			// playSound or onDestroy releases the sound player.
			if (musicPlayer != null)
				musicPlayer.stop();
			if (soundPlayer != null) 
				soundPlayer.stop();
		} catch (Exception e) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);

	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Music is recreated on each resume because onPause stopped the previous player.
		playMusic(basePath + "bg_music_game.mp3");
	}


}
