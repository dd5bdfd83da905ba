/*
 * Runs a two-round drag-and-drop game. Each round shows four ingredient pictures in shuffled order
 * over matching outline images, plus four numbered slots, and the child drags each ingredient onto
 * its slot. onTouch moves the dragged picture and, on release, checks overlap with the slot chosen
 * by findSlotIndex. A hit animates the picture into the slot through dragBack; a miss snaps it
 * home. handleDrop hides the picture, shows the filled slot image, plays its sound, and after the
 * fourth drop schedules a delayed message. setupRound draws a round from stage and opens the
 * finish screen once stage reaches 2. lastSelectedViewId locks touch to one picture until it is
 * sent home or handled.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.DisplayUtil;
import com.renlavex.raz.utils.LayoutParameters;

public class EbookLevelCGame18Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{
	
	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView slot1, slot2, slot3, slot4;
	private ImageView arrowOne, arrowTwo, arrowThree;
	private ImageView ingredientOne, ingredientTwo, ingredientThree, ingredientFour;
	private ImageView targetOne, targetTwo, targetThree, targetFour;
	/**
	 * targetViews holds the four outline images at 0 to 3 and the four draggable ingredients at 4
	 * to 7. targetViews[i] and targetViews[i+4] are a pair placed at the same spot.
	 */
	private ImageView[] targetViews, slotViews;
	private Context context;
	private VideoBiz videoBiz;
	private float scaleX = 1;
	private float scaleY = 1;
	String basePath;
	private String imagePath;
	private float touchOffsetX;
	private float touchOffsetY;
	/**
	 * Round number, 0 or 1; stage*4 offsets into the eight-entry name arrays and the slot image
	 * numbers.
	 */
	int stage = 0;
	/**
	 * shuffledOrder[i] is the ingredient (0 to 3 within the round) shown by draggable view i, and
	 * also the slot it belongs in.
	 */
	private int[] shuffledOrder;
	private MediaPlayer soundPlayer;
	/**
	 * Indexed by slot position lastSlotIndex + stage*4 to build salsa_<name>.mp3. Entry 7 is not
	 * used as a clip name because position 7 plays salsa_make.mp3.
	 */
	String[] ingredientSoundNames = {"peppers", "onion", "tomato", "salt",
			"pepper", "cilantro", "juice", "eat"};
	/**
	 * Image names under the same 0 to 7 index, read as make_salsa_<name> and make_salsa_<name>_bg.
	 */
	private String[] ingredientImageNames = {"peppers", "onion", "tomato",
			"salt", "black_pepper", "cilantro", "lemon_juice", "eat"};
	private int viewWidth, viewHeight;
	 


	// returns the slot that matches the ingredient at the given shuffled position, or -1
	private int findSlotIndex(int shuffledIndex) {
		// The loop returns shuffledOrder[shuffledIndex] itself when it lies in 0 to 3. With
		// shuffledOrder {2, 0, 3, 1}, ingredientOne goes to slot 2 and ingredientFour to slot 1.
		for (int i = 0; i < 4; i++) {
			if (shuffledOrder[shuffledIndex] == i)
				return i;
		}
		return -1;
	}

	/**
	 * Starts the guide sound before bindViews runs, and sets stage to 0 so setupRound draws the
	 * first round.
	 */
	private void initData(){
		context = this;

		// Scale factors against 1280×720, applied to every table position through setViewPosition.
		scaleX = width/1280f;
		scaleY = height/720f;
		videoBiz= new VideoBiz();

		stage = 0;
		basePath = ConstantEp.path_ebook_levelc;
		imagePath = ConstantEp.path_ebook_levelc + "images/";
		playSound(basePath + "level_c_18_guide_language.mp3", false);
	}


	/**
	 * Starts a thread carrying this activity, the delay and a message key; handleDrop uses key 1
	 * after a round's fourth drop.
	 */
	private void playDelayedSound(long delay, int msgKey) {
		  new Thread(new EbookLevelCGame18DelayedMessageTask(this, delay, msgKey)).start();
	}

	/**
	 * lastSelectedViewId is the id of the picture being dragged, 0 when none. dragX and dragY are
	 * its last top-left, lastSlotIndex is its target slot, and count is the drops so far in the
	 * round.
	 */
	private int lastSelectedViewId = 0, dragX, dragY, lastSlotIndex = -1, count = 0;
	
	/**
	 * Called on every touch event of the locked picture. It re-records the id and slot and keeps
	 * the picture above the others while it is dragged.
	 */
	private void checkAnswer(View view){
		lastSelectedViewId = view.getId();
		lastSlotIndex = -1;
		if(view == ingredientOne){
			ingredientOne.bringToFront();
			lastSlotIndex = findSlotIndex(0);
		}else if(view == ingredientTwo){
			ingredientTwo.bringToFront();
			lastSlotIndex = findSlotIndex(1);
		}else if(view == ingredientThree){
			ingredientThree.bringToFront();
			lastSlotIndex = findSlotIndex(2);
		}else if(view == ingredientFour){
			ingredientFour.bringToFront();
			lastSlotIndex = findSlotIndex(3);
		}
	}
	
	/**
	 * f and g are the picture's top-left from the last move. The translation runs from there to a
	 * point derived from the slot's screen location, half the picture size and fixed offsets of 50
	 * and 100.
	 */
	private void dragBack(View view, float f, float g){
		int[] viewLoction = new int[2];
		// Without a slot the location stays {0, 0}, but the branch below then does nothing.
		if(lastSlotIndex >= 0){
			slotViews[lastSlotIndex].getLocationOnScreen(viewLoction);
		}
		if(lastSlotIndex == 0 || lastSlotIndex == 1 || lastSlotIndex == 2 || lastSlotIndex == 3){
			// The 400 ms delay with key 0 matches the 400 ms duration of the animation below.
			startDelayedFinish(400, 0);
			
			TranslateAnimation ani = new TranslateAnimation(0, viewLoction[0] + view.getWidth()/2 - f - 50, 0, viewLoction[1] + view.getHeight()/2 - g - 100);
			ani.setInterpolator(new LinearInterpolator());
			ani.setDuration(400);
			view.startAnimation(ani);
			// Fill-after keeps the picture drawn at the end point instead of jumping back to its
			// layout position.
			ani.setFillAfter(true);
		}
	}
	
	private void bindViews(){
		rootLayout = (RelativeLayout) this
				.findViewById(R.id.bg);
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		slot1 = (ImageView) findViewById(R.id.iv_levelc_g18_slot_one);
		slot2 = (ImageView) findViewById(R.id.iv_levelc_g18_slot_two);
		slot3 = (ImageView) findViewById(R.id.iv_levelc_g18_slot_three);
		slot4 = (ImageView) findViewById(R.id.iv_levelc_g18_slot_four);
		arrowOne = (ImageView) findViewById(R.id.iv_levelc_g18_arrow_one);
		arrowTwo = (ImageView) findViewById(R.id.iv_levelc_g18_arrow_two);
		arrowThree = (ImageView) findViewById(R.id.iv_levelc_g18_arrow_three);
		ingredientOne = (ImageView) findViewById(R.id.iv_levelc_g18_ingredient_one);
		ingredientTwo = (ImageView) findViewById(R.id.iv_levelc_g18_ingredient_two);
		ingredientThree = (ImageView) findViewById(R.id.iv_levelc_g18_ingredient_three);
		ingredientFour = (ImageView) findViewById(R.id.iv_levelc_g18_ingredient_four);
		targetOne = (ImageView) findViewById(R.id.iv_levelc_g18_target_one);
		targetTwo = (ImageView) findViewById(R.id.iv_levelc_g18_target_two);
		targetThree = (ImageView) findViewById(R.id.iv_levelc_g18_target_three);
		targetFour = (ImageView) findViewById(R.id.iv_levelc_g18_target_four);
		// slotViews[k] is the slot for ingredient k of the round, matching findSlotIndex's result.
		slotViews = new ImageView[4];
		slotViews[0] = slot1;
		slotViews[1] = slot2;
		slotViews[2] = slot3;
		slotViews[3] = slot4;
		targetViews = new ImageView[8];
		targetViews[0] = targetOne;
		targetViews[1] = targetTwo;
		targetViews[2] = targetThree;
		targetViews[3] = targetFour;
		targetViews[4] = ingredientOne;
		targetViews[5] = ingredientTwo;
		targetViews[6] = ingredientThree;
		targetViews[7] = ingredientFour;
		
		// Table entries 0 to 3 are the slots and 4 to 6 the arrows; setupRound uses 7 to 10 for
		// the pictures' home positions.
		setViewPosition(slot1, 0);
		setViewPosition(slot2, 1);
		setViewPosition(slot3, 2);
		setViewPosition(slot4, 3);
		setViewPosition(arrowOne, 4);
		setViewPosition(arrowTwo, 5);
		setViewPosition(arrowThree, 6);
		
		// Only the draggable pictures at 4 to 7 get touch handling; the outlines beneath them stay
		// passive.
		for(int i = 0; i< 4; i++){
			targetViews[i+4].setOnTouchListener(this);
		}
		arrowOne.setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_arrow"));
		arrowTwo.setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_arrow"));
		arrowThree.setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_arrow"));
		backButton.setOnClickListener(this);
		
		// setupRound needs targetViews and slotViews filled above.
		setupRound();
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_bg"));
	}
	
	/**
	 * Positions v at entry target of ViewLayoutTables.rectSetBb, scaled, with zero offsets and a
	 * factor of 1.0.
	 */
	private void setViewPosition(View v, int target){
		videoBiz.setViewPosition(v, target, ViewLayoutTables.rectSetBb, scaleX, scaleY, 0, 0, 1.0f);
	}

	private void startDelayedFinish(long duration, int msgKey) {
		  new Thread(new EbookLevelCGame18DelayedSendTask(this, duration, msgKey)).start();
	}

	/**
	 * With stage 0 or 1 it reshuffles, makes all four pictures visible and enabled, and redraws
	 * them. In round 1 the slot images are make_salsa_step_bg_5 to _8 and the pictures use names 4
	 * to 7.
	 */
	final void setupRound(){
		if(stage >= 2){
			// Past round 1 the finish screen opens with the level extra 782 and this activity
			// closes.
			Intent intent = new Intent(context, EbookFinishActivity.class);
			intent.putExtra("level", 782);
			startActivity(intent);

			finish();
		}else{
			
			shuffledOrder = BaseCommon.getList(4);
			for(int i = 0; i<4; i++){
				targetViews[i+4].setVisibility(View.VISIBLE);
				targetViews[i+4].setEnabled(true);
				slotViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_step_bg_" + (i+1+stage*4)));
				targetViews[i+4].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_" + ingredientImageNames[shuffledOrder[i] + stage * 4]));
				// Each outline shares its picture's name and home position, so a dragged picture
				// leaves its outline visible behind it.
				targetViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_" + ingredientImageNames[shuffledOrder[i] + stage * 4] + "_bg"));
				setViewPosition(targetViews[i], i+7);
				// Puts the picture back at home entry i+7, undoing layout changes made by dragging
				// in the previous round.
				setViewPosition(targetViews[i+4], i+7);
			}
		}
	}
	
	Handler handler = new EbookLevelCGame18Handler(this);

	private void releasePlayer(){
		if(soundPlayer != null){
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	/**
	 * Expects lastSelectedViewId and lastSlotIndex as left by a successful drop in onTouch; the
	 * four branches differ only in which picture they hide.
	 */
	final void handleDrop(){
		if(lastSelectedViewId == R.id.iv_levelc_g18_ingredient_one){
			ingredientOne.clearAnimation();
			// Clearing the fill-after animation and hiding the picture leaves only the slot's
			// filled image; disabling it keeps it out of further drags.
			ingredientOne.setVisibility(View.GONE);
			ingredientOne.setEnabled(false);
			slotViews[lastSlotIndex].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_step_pic_" + (lastSlotIndex+1+stage*4)));
			// position runs 0 to 7 across both rounds; stage 1 with slot 2 gives 6, which plays
			// salsa_juice.mp3.
			int position = lastSlotIndex + stage * 4;
			// Position 7, the last slot of round 1, plays salsa_make.mp3 with a completion
			// listener instead of an ingredient clip.
			if(position == 7)
				playSound(basePath + "salsa_make.mp3", true);
			else
				playSound(basePath + "salsa_" + ingredientSoundNames[lastSlotIndex + stage * 4 ] + ".mp3", false);
			count++;
			// On the fourth drop of a round the counter resets and a key-1 message is scheduled:
			// 5500 ms in round 1, 2500 ms otherwise. In round 1, salsa_make.mp3 also starts here
			// if slot 7 was not the last one filled.
			if(count >= 4){
				count = 0;
				if(stage == 1){
					if(position != 7)
						playSound(basePath + "salsa_make.mp3", true);
					playDelayedSound(5500, 1);
				}else{
					playDelayedSound(2500, 1);
				}
			}
		}else if(lastSelectedViewId == R.id.iv_levelc_g18_ingredient_two){
			ingredientTwo.clearAnimation();
			ingredientTwo.setVisibility(View.GONE);
			ingredientTwo.setEnabled(false);
			slotViews[lastSlotIndex].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_step_pic_" + (lastSlotIndex+1+stage*4)));
			int position = lastSlotIndex + stage * 4;
			if(position == 7)
				playSound(basePath + "salsa_make.mp3", true);
			else
				playSound(basePath + "salsa_" + ingredientSoundNames[lastSlotIndex + stage * 4 ] + ".mp3", false);
			count++;
			if(count >= 4){
				count = 0;
				if(stage == 1){
					if(position != 7)
						playSound(basePath + "salsa_make.mp3", true);
					playDelayedSound(5500, 1);
				}
				else
					playDelayedSound(2500, 1);
			}
		}else if(lastSelectedViewId == R.id.iv_levelc_g18_ingredient_three){
			ingredientThree.clearAnimation();
			ingredientThree.setVisibility(View.GONE);
			ingredientThree.setEnabled(false);
			slotViews[lastSlotIndex].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_step_pic_" + (lastSlotIndex+1+stage*4)));
			int position = lastSlotIndex + stage * 4;
			if(position == 7)
				playSound(basePath + "salsa_make.mp3", true);
			else
				playSound(basePath + "salsa_" + ingredientSoundNames[lastSlotIndex + stage * 4 ] + ".mp3", false);
			count++;
			if(count >= 4){
				count = 0;
				if(stage == 1){
					if(position != 7)
						playSound(basePath + "salsa_make.mp3", true);
					playDelayedSound(5500, 1);
				}
				else
					playDelayedSound(2500, 1);
			}
		}else if(lastSelectedViewId == R.id.iv_levelc_g18_ingredient_four){
			ingredientFour.clearAnimation();
			ingredientFour.setVisibility(View.GONE);
			ingredientFour.setEnabled(false);
			slotViews[lastSlotIndex].setImageDrawable(CommonBitmap.drawableChange(imagePath, "make_salsa_step_pic_" + (lastSlotIndex+1+stage*4)));
			int position = lastSlotIndex + stage * 4;
			if(position == 7)
				playSound(basePath + "salsa_make.mp3", true);
			else
				playSound(basePath + "salsa_" + ingredientSoundNames[lastSlotIndex + stage * 4 ] + ".mp3", false);
			count++;
			if(count >= 4){
				count = 0;
				if(stage == 1){
					if(position != 7)
						playSound(basePath + "salsa_make.mp3", true);
					playDelayedSound(5500, 1);
				}
				else
					playDelayedSound(2500, 1);
			}
		}
		// Releases the touch lock so the next picture can be dragged.
		lastSelectedViewId = 0;
	}
	
	
	/**
	 * MediaPlayerBiz.playSoundMusic receives the current player and returns the one to keep.
	 * isCompletion attaches the completion listener to it, and any exception is logged.
	 */
	void playSound(String filePath, boolean isCompletion){
		try {
			soundPlayer = MediaPlayerBiz.playSoundMusic(filePath, soundPlayer);
			if(isCompletion)
				soundPlayer.setOnCompletionListener(new EbookLevelCGame18CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			// The sound player is released later, in onDestroy.
			finish();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelc_game_18);
		initData();
		bindViews();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public boolean onTouch(View v, MotionEvent evt) {
		// Touches on other pictures are ignored while one is locked, so two fingers cannot drag
		// two pictures.
		if(lastSelectedViewId == 0 || lastSelectedViewId == v.getId()){
			checkAnswer(v);
			
			switch (evt.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The touch point inside the picture is kept so the picture moves without jumping
				// under the finger.
				touchOffsetX = evt.getX();
				touchOffsetY = evt.getY();
				viewWidth = v.getWidth();
				viewHeight = v.getHeight();
				break;
			case MotionEvent.ACTION_MOVE:
				dragX = (int) (evt.getRawX() - touchOffsetX);
				// Raw screen coordinates minus that offset give the new top-left, shifted up a
				// further 25 dp. Only the right and bottom edges are clamped to width and height.
				dragY = (int) (evt.getRawY() - DisplayUtil.dip2px(context, 25f) - touchOffsetY);
				
				if (dragX + viewWidth > width)
					dragX = width - viewWidth;
				if (dragY + viewHeight > height)
					dragY = height - viewHeight;

				// The picture is moved by replacing its layout params rather than by animation, so
				// the drop test below reads its real position.
				v.setLayoutParams(LayoutParameters
						.setViewPositionParams(viewWidth, viewHeight, dragX,
								dragY));
				break;
			case MotionEvent.ACTION_UP:
				int[] location = new int[2];
		
				Rect rect2 = new Rect();//将slot的位置信息放入rect2对象中
				Rect rect1 = new  Rect();//将ingredient的位置信息放入rect1对象中
				 if (lastSlotIndex == 0) {
					 slot1.getLocationOnScreen(location);
					 slot1.getGlobalVisibleRect(rect2);
				}else if (lastSlotIndex == 1) {
					slot2.getLocationOnScreen(location);
					slot2.getGlobalVisibleRect(rect2);
				}else if (lastSlotIndex == 2) {
					slot3.getLocationOnScreen(location);
					slot3.getGlobalVisibleRect(rect2);
				}else if (lastSlotIndex == 3) {
					slot4.getLocationOnScreen(location);
					slot4.getGlobalVisibleRect(rect2);
				}
				 v.getGlobalVisibleRect(rect1);
				 // A hit needs a valid slot and any overlap of the two visible rectangles. Only
				 // the picture's own slot is tested, so overlapping another slot counts as a miss.
				 if ((lastSlotIndex == 0 || lastSlotIndex == 1 || lastSlotIndex == 2 || lastSlotIndex == 3) && Rect.intersects(rect2, rect1)) {
						dragBack(v, dragX, dragY);
				}else{
					// A miss returns the picture to its home entry (7 to 10 in view order) and
					// frees the lock.
					if(v.getId() == R.id.iv_levelc_g18_ingredient_one){
						setViewPosition(ingredientOne, 7);
					}else if(v.getId() == R.id.iv_levelc_g18_ingredient_two){
						setViewPosition(ingredientTwo, 8);
					}else if(v.getId() == R.id.iv_levelc_g18_ingredient_three){
						setViewPosition(ingredientThree, 9);
					}else if(v.getId() == R.id.iv_levelc_g18_ingredient_four){
						setViewPosition(ingredientFour, 10);
					}
					lastSelectedViewId = 0;
				}
				 break;
			default:
				break;
			}
		}
		// Consuming every event, including the down, keeps the gesture's move and up events
		// arriving at this listener.
		return true;
	}

}
