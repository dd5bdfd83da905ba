/*
 * Runs one level of a two-choice word and picture game. Each question shows the target word's
 * picture and a decoy picture on the left and right cards, and a correct tap takes a hit off the
 * first monster still moving along the path. onCreate calls initGame, which reads the saved level,
 * sizes the question arrays and draws the random sides and decoys. It then calls bindViews, which
 * finds and places the views, fills the first pair of cards and starts the first monster. Monster
 * movement is a chain of TranslateAnimations driven by the jumpFrames table, and the time a
 * monster has been moving is mapped back onto that table to aim the flying effect; background
 * music loops from onResume, and playEffect keeps a single effect player.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;

public class MagicGame2Activity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private ImageView leftPanel;
    ImageView lailaiView;
    private ImageView backView;  
    private ImageView soundView;
    ImageView[] monsterViews;
    private ImageView guaishouView;
    private ImageView choiceLeft;
    private ImageView choiceRight;
    private ImageView answerView;
    private ImageView toggleView;
    private ImageView scoreView;
    private ImageView flyView;
    private Button levelButton;
    Button scoreButton;
    Button progressButton;

    private AnimationDrawable monsterAnim;
    AnimationDrawable firstArriveAnim;
    AnimationDrawable secondArriveAnim;
    AnimationDrawable thirdArriveAnim;
    AnimationDrawable fourthArriveAnim;
    AnimationDrawable smokeAnim;
    private AnimationDrawable[] slotAnims;
    private TranslateAnimation[] moveAnims;
    
    private int[] wordIndices;
    private int[] decoyIndices;
    private int[] modeFlags;
    private int[] correctSides;
 
    private VideoBiz layoutBiz;
    private VideoBiz secondaryBiz;
    
    Context context;
    String basePath;
    private String wordAudioPath;
    private String imagesPath;
    private String wordImagePath;
    private String monsterImagePath;
    
    /**
     * Ratios of the screen size to a 1280 by 720 design, set in initGame; for example a 1920x1080
     * screen gives 1.5 for both.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    
    private MediaPlayer musicPlayer = null;
    MediaPlayer soundPlayer = null;
    private MediaPlayer spareMediaPlayer = null;
    private int spareCounter = 0;
    private int spareIndex = 0;

    private float spareScale = 1.0f;
	private boolean answerLocked = false;
	/**
	 * Per monster slot: the hits still needed (1 to 3, set in createMonsterAnim and decremented on
	 * each correct answer aimed at that slot) and the random value they were derived from.
	 */
	int[] monsterCounts = new int[20];
	int[] monsterRandoms = new int[20];
	/**
	 * Milliseconds per movement frame; moveView multiplies it by a frame count taken from
	 * jumpFrames.
	 */
	private int frameDuration = 30;	
	/**
	 * Questions in this level, replaced in initGame from the saved level; it sizes the
	 * per-question arrays.
	 */
	int questionCount = 5;
	/**
	 * When each slot's monster started moving and when it was hit; computeTargetPosition uses
	 * their difference to locate the monster on its path.
	 */
	private long[] startTimes = new long[20];
	private long[] endTimes = new long[20];
	/**
	 * Point the flying effect aims at, in the unscaled coordinates of the layout tables, written
	 * by computeTargetPosition.
	 */
	private int targetX = 0;
	private int targetY = 0;
	/**
	 * Question being shown; it is held at questionCount - 1 after the last correct answer.
	 */
	int currentIndex = 0;
	/**
	 * Slot that the latest correct answer hit.
	 */
	int activeSlot = 0;
	private int spareIntA=0;
	private int spareIntB=0;
	
	private int[][] slotGrid = new int[20][2];
	
    int spareCount = 0;
     
     /**
      * Correct answers so far; once it passes currentIndex the current question counts as solved
      * and handleAnswer ignores taps.
      */
     int correctCount = 0;
     /**
      * Selects the background, track and level-badge images in setBackgrounds.
      */
     private int themeIndex = 1;
     int score = 0;
     /**
      * Mirrors the saved toggle preference; it decides which audio column playWordSound uses and
      * which toggle image is shown.
      */
     private boolean soundEnabled = true;

     /**
      * Taps on the answer mark since the last tap on a card.
      */
     private int clickCount = 0;
    int spareFlagInt = 1;
    /**
     * Time of the last click that passed the one-second debounce in onClick.
     */
    private long lastClickTime = 0;
    
    boolean spareFlag = false;
   
    /**
     * Comma-separated list without repeats of the column-7 values of words answered wrongly.
     */
    String wrongWords = "";

    Handler handler = new MagicGame2Handler(this);

    private void initGame() {
        context = this;
        // Scale factors against the 1280x720 design; for example a width of 960 gives scaleX 0.75.
        scaleX = width / 1280f;
        scaleY = height / 720f;
        wrongWords = "";
        spareFlag = false;
        basePath = Constant.sdcard_path + "/raz_english/magic_game/";
        wordAudioPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
        imagesPath = Constant.sdcard_path + "/raz_english/magic_game/images/";
        wordImagePath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
        monsterImagePath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";
        // Zeroing gives every slot no pending hits, so the search in handleAnswer skips slots
        // whose monster has not been drawn yet.
        for (int i = 0; i < this.monsterCounts.length; i++) {
            this.monsterCounts[i] = 0;
            this.monsterRandoms[i] = 0;
        }
        this.slotAnims = new AnimationDrawable[20];
        this.moveAnims = new TranslateAnimation[20];
        ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel001(this.context);
        // Question count by one-based level: up to 5 gives 5, 6 to 10 gives 10, above 10 gives 15
        // (both inner branches give 15). For example saved level 7 is level 8, which fails the
        // first test and also the else-if (8 is neither at most 5 nor above 10), so it gets 10.
        if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
            this.questionCount = 5;
        } else if ((ConstantMagicGame.magic_game_level1 + 1 <= 5) || (ConstantMagicGame.magic_game_level1 + 1 > 10)) {
            if ((ConstantMagicGame.magic_game_level1 + 1 <= 10) || (ConstantMagicGame.magic_game_level1 + 1 > 20)) {
                this.questionCount = 15;
            } else {
                this.questionCount = 15;
            }
        } else {
            this.questionCount = 10;
        }
        this.wordIndices = new int[this.questionCount];
        // The per-question arrays below are sized by questionCount and indexed with wordIndices up
        // to questionCount - 1, so this list must hold at least that many entries.
        this.wordIndices = ConstantMagicGame.getGameLevelWord1(this.context);
        this.decoyIndices = new int[this.questionCount];
        this.correctSides = new int[this.questionCount];
        this.modeFlags = new int[this.questionCount];
        // Must run after the three arrays above exist, since it fills them.
        this.randomizeWords();
        // The first time the player is past level 5, a one-time flag is stored and the sound-type
        // preference is set to false, which lets playWordSound use the alternate audio column;
        // later runs keep whatever the player chose.
        if (ConstantMagicGame.magic_game_level1 + 1 > 5 && CommonSharePreferences.getMagicGame1TypeForPindu(this.context) == false) {
            CommonSharePreferences.setMagicGame1TypeForPindu(this.context);
            CommonSharePreferences.setMagicGame1Type(this.context, false);
        }
        // Read after the possible override above, so it reflects it.
        this.soundEnabled = CommonSharePreferences.getMagicGame1Type(this.context);
        this.monsterViews = new ImageView[20];
        this.layoutBiz = new VideoBiz();
        this.secondaryBiz = new VideoBiz();
    }
    
    /**
     * Gives the slot a freshly drawn monster (which also sets its hit count), records its start
     * time for later aiming and begins path step 1.
     */
    void startMonsterAnimation(int slotIndex) {
    	this.slotAnims[slotIndex] = this.createMonsterAnim(slotIndex);
    	this.monsterViews[slotIndex].setImageDrawable(this.slotAnims[slotIndex]);
    	this.slotAnims[slotIndex].start();
    	this.startTimes[slotIndex] = System.currentTimeMillis();
    	this.moveMonsterStep(slotIndex, 1);
    }
    
    /**
     * Switches the slot to the ten-frame block of stepIndex, frames stepIndex*10 to stepIndex*10+9
     * (stepIndex 2 gives 20 to 29), the same block layout createMonsterAnim uses for its random
     * value.
     */
    void playMonsterFrames(int slotIndex, int stepIndex) {
    	this.slotAnims[slotIndex] = CommonAnimation.setData(this.monsterImagePath, ConstantMagicGame.gameJingling, stepIndex * 10, (stepIndex + 1) * 10 - 1);
    	this.monsterViews[slotIndex].setImageDrawable(this.slotAnims[slotIndex]);
    	this.slotAnims[slotIndex].start();
    }
    
    /**
     * Scores a tap on the card at choiceIndex (0 left, 1 right) against correctSides for the
     * current question.
     */
    private void handleAnswer(View choiceView, int choiceIndex) {
    	// Acts only while the current question is unsolved; after the last correct answer
    	// currentIndex stays at questionCount - 1 while correctCount reaches questionCount, so
    	// further taps do nothing.
    	if (this.currentIndex >= this.correctCount) {
    		if (this.correctSides[this.currentIndex] == choiceIndex) {
    			this.answerView.setBackgroundResource(R.drawable.magic_game_imgright);
    			++this.correctCount;
    			// Target the first slot whose monster still needs hits
    			for (int i = 0; i < this.questionCount; i++) {
    				if (this.monsterCounts[i] > 0) {
    					this.activeSlot = i;
    					this.endTimes[i] = System.currentTimeMillis();
    					this.computeTargetPosition(i);
    					break;
    				}
    			}
    			// Must follow computeTargetPosition, since the flight is aimed at targetX and
    			// targetY.
    			playFlyAnimation();
    			--this.monsterCounts[this.activeSlot];
    			// The old index goes to ClearSlotTask on its own thread, while the clamp below
    			// keeps currentIndex valid for the per-question arrays.
    			int posCopy = this.currentIndex;
    			++this.currentIndex;
    			if (this.currentIndex > this.questionCount - 1) {
    				this.currentIndex = this.questionCount - 1;
    			}
    			new Thread(new ClearSlotTask(this, posCopy)).start();
    		} else {
    			// Wrong answers record column 7 of the current word's row.
    			String alwrongStr = ConstantMagicGame.gamePicAndMusic_1[this.wordIndices[this.currentIndex]][7];
    			if (this.wrongWords.equals("")) {
    				this.wrongWords = alwrongStr;
    			} else if (!("," + this.wrongWords + ",").contains("," + alwrongStr + ",")) {
    				this.wrongWords += "," + alwrongStr;
    			}
    			this.answerView.setBackgroundResource(R.drawable.magic_game_imgerror);
    			this.playEffect(this.basePath + "error.mp3");
    			this.answerLocked = false;
    			// The penalty applies only when it cannot push the score below zero: 7 becomes 2,
    			// while 3 stays 3.
    			if (this.score >= 5) {
    				score -= 5;
    				scoreButton.setText(score+"");
    			}
    		}
    		// The mark is placed over the tapped card, using the same rects 9 and 10 that
    		// layoutViews gives the cards.
    		if (choiceIndex == 0) {
    			this.layoutBiz.setViewPositionNoSuoxiao(this.answerView, 9, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
    		} else {
    			this.layoutBiz.setViewPositionNoSuoxiao(this.answerView, 10, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
    		}
    		this.answerView.setVisibility(View.VISIBLE);

    	}
    }
    
    /**
     * X is scaled by scaleX and y by the factor passed in; moveMonsterStep passes scaleY. The
     * duration is speedVal * frameTime ms, so 20 steps at 30 ms take 600 ms.
     */
    private void moveView(final View targetView, int speedVal, int frameTime, int fromX, int toX, int fromY, int toY, float scale, final int slotIndex, final int stepIndex) {
    	this.moveAnims[slotIndex] = new TranslateAnimation(fromX * scaleX, toX * scaleX, fromY * scale, toY * scale);
    	this.moveAnims[slotIndex].setInterpolator(new LinearInterpolator());
    	this.moveAnims[slotIndex].setDuration(speedVal * frameTime);
    	targetView.startAnimation(this.moveAnims[slotIndex]);
    	// Fill-after keeps the view at the end point once the step finishes.
    	this.moveAnims[slotIndex].setFillAfter(true);
    	// The listener gets the step and slot so it knows which monster finished which step.
    	this.moveAnims[slotIndex].setAnimationListener(new MoveAnimationListener(this, stepIndex, slotIndex));
    }
    
    /**
     * The true branch leaves out toggleView, so the toggle stays hidden after bindViews hides it;
     * only the false branch touches it.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            leftPanel.setVisibility(View.VISIBLE);
            lailaiView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            soundView.setVisibility(View.VISIBLE);
            guaishouView.setVisibility(View.VISIBLE);
            choiceLeft.setVisibility(View.VISIBLE);
            choiceRight.setVisibility(View.VISIBLE);
            scoreButton.setVisibility(View.VISIBLE);
            progressButton.setVisibility(View.VISIBLE);
        } else {
            leftPanel.setVisibility(View.INVISIBLE);
            lailaiView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.INVISIBLE);     
            soundView.setVisibility(View.INVISIBLE);
            guaishouView.setVisibility(View.INVISIBLE);
            choiceLeft.setVisibility(View.INVISIBLE);
            choiceRight.setVisibility(View.INVISIBLE);
            toggleView.setVisibility(View.INVISIBLE);
            scoreButton.setVisibility(View.INVISIBLE);
            progressButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws the monster type for slot i. The bound passed to randData is 3 up to level 5, 6 for
     * levels 6 to 10 and 9 above 10 (both inner branches pass 9).
     */
    private AnimationDrawable createMonsterAnim(int i){
    	int randomVal;
    	 if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
             randomVal = BaseCommon.randData(3);
         } else if (ConstantMagicGame.magic_game_level1 + 1 <= 5 || ConstantMagicGame.magic_game_level1 + 1 > 10) {
             if (ConstantMagicGame.magic_game_level1 + 1 <= 10 || ConstantMagicGame.magic_game_level1 + 1 > 20) {
                 randomVal = BaseCommon.randData(9);
             } else {
                 randomVal = BaseCommon.randData(9);
             }
         } else {
             randomVal = BaseCommon.randData(6);
         }
         System.out.println("+++++++++++++++++" + randomVal);
         this.monsterRandoms[i] = randomVal;

         // Values below 3 need one hit, 3 to 5 need two and higher ones three; for example 4 needs
         // two hits and shows frames 40 to 49.
         if (randomVal < 3) {
             this.monsterCounts[i] = 1;
         } else if (randomVal >= 3 && randomVal < 6) {
             this.monsterCounts[i] = 2;
         } else {
             this.monsterCounts[i] = 3;
         }
         return CommonAnimation.setData(this.monsterImagePath, ConstantMagicGame.gameJingling, randomVal * 10, (randomVal + 1) * 10 - 1);
    }
    
    /**
     * Fills modeFlags and correctSides with independent coin flips (randData(10) below 5 gives 0)
     * and picks a decoy row for each question.
     */
    private void randomizeWords() {

        int i = 0;
        for (; i < this.questionCount; ++i) {
            if (BaseCommon.randData(10) < 5) {
                this.modeFlags[i] = 0;
            } else {
                this.modeFlags[i] = 1;
            }
        }

        for (i = 0; i < this.questionCount; ++i) {
            if (BaseCommon.randData(10) < 5) {
                this.correctSides[i] = 0;
            } else {
                this.correctSides[i] = 1;
            }
            int currentWord = this.wordIndices[i];
            // Past level 5 with the mode flag set, the decoy is the row number stored as text in
            // column 5 of the word's row; parseInt throws if that text is not a number.
            if (this.modeFlags[i] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
                int near = Integer.parseInt(ConstantMagicGame.gamePicAndMusic_1[wordIndices[i]][5]);
                this.decoyIndices[i] = near;
            } else {
                // Otherwise the decoy is six rows away: word 3 gets 9 and word 10 gets 4, so the
                // result is never negative and never the word itself.
                if (currentWord < 8) {
                    this.decoyIndices[i] = currentWord + 6;
                } else {
                
                this.decoyIndices[i] = currentWord - 6;
                }
            }
        }
        return;
    }
    
    /**
     * Step 1 moves from the layout position to row 1's offset in columns 6 and 7. Steps 2 to 8
     * move from the previous row's offset to this row's, over column 5 frames. Other step values
     * start no animation but still show the view.
     */
    final void moveMonsterStep(int slotIndex, int stepIndex) {
    	if (stepIndex == 1) {
    		this.moveView(this.monsterViews[slotIndex], ScreenLayouts.jumpFrames[stepIndex][5], this.frameDuration, 0, ScreenLayouts.jumpFrames[stepIndex][6], 0, ScreenLayouts.jumpFrames[stepIndex][7], this.scaleY, slotIndex, stepIndex);
    	} else if (stepIndex == 2 || stepIndex == 3 || stepIndex == 4 || stepIndex == 5 || stepIndex == 6  || stepIndex == 7|| stepIndex == 8) {
    		// The absolute value is taken because setDuration rejects negative durations.
    		this.moveView(this.monsterViews[slotIndex], Math.abs(ScreenLayouts.jumpFrames[stepIndex][5]), this.frameDuration, ScreenLayouts.jumpFrames[stepIndex - 1][6], ScreenLayouts.jumpFrames[stepIndex][6], ScreenLayouts.jumpFrames[stepIndex - 1][7], ScreenLayouts.jumpFrames[stepIndex][7], this.scaleY, slotIndex, stepIndex);
    	}
    	this.monsterViews[slotIndex].setVisibility(View.VISIBLE);
    }

    private void refreshCards() {
        // Side 0 puts the word's picture (column 2) on the left card and the decoy's on the right;
        // side 1 swaps them.
        if (this.correctSides[this.currentIndex] == 0) {
            this.choiceLeft.setBackgroundDrawable(CommonBitmap.drawableChange(this.wordImagePath, ConstantMagicGame.gamePicAndMusic_1[this.wordIndices[this.currentIndex]][2]));
            this.choiceRight.setBackgroundDrawable(CommonBitmap.drawableChange(this.wordImagePath, ConstantMagicGame.gamePicAndMusic_1[this.decoyIndices[this.currentIndex]][2]));    
        } else {
            this.choiceLeft.setBackgroundDrawable(CommonBitmap.drawableChange(this.wordImagePath, ConstantMagicGame.gamePicAndMusic_1[this.decoyIndices[this.currentIndex]][2]));
            this.choiceRight.setBackgroundDrawable(CommonBitmap.drawableChange(this.wordImagePath, ConstantMagicGame.gamePicAndMusic_1[this.wordIndices[this.currentIndex]][2]));
        }
		// Progress is one-based; for example currentIndex 2 of 10 shows 3/10.
		this.progressButton.setText((currentIndex+1)+"/"+questionCount);
		
        // Each card refresh starts a new BackgroundTask thread.
        this.startBackgroundTask();
    }
    
    /**
     * Each call starts a separate thread running SlotTask for the slot.
     */
    final void startSlotThread(int slotIndex) {
    	new Thread(new SlotTask(this, slotIndex)).start();
    }
    
    /**
     * Hides the mark, shows the cards for currentIndex (already advanced by handleAnswer after a
     * correct tap) and reopens answering.
     */
    final void resetAnswer() {
    	this.answerView.setVisibility(View.INVISIBLE);
    	this.refreshCards();
    	this.answerLocked = false;
    }
    
    /**
     * Maps the time this slot's monster has been moving onto jumpFrames. It finds the row pair
     * whose column-8 times bracket the duration (greater than the first, at most the next), then
     * adds one unit per 30 ms elapsed since the first row's time.
     */
    private void computeTargetPosition(int slotIndex) {
    	long duration = this.endTimes[slotIndex] - this.startTimes[slotIndex];
    	int frameCount = ScreenLayouts.jumpFrames.length;
    	int frame = 0;
    	// If no row pair brackets the duration, the loop ends without writing and the previous
    	// target stays.
    	while (frame < frameCount - 1) {
    		if (duration <= Long.valueOf(new StringBuilder().append(ScreenLayouts.jumpFrames[frame][8]).toString())
    				|| duration > Long.valueOf(new StringBuilder().append(ScreenLayouts.jumpFrames[frame + 1][8]).toString())) {
    			++frame;
    			continue;
    		}
    		// Column 4 of the next row picks the axis: 0 advances x with y fixed, 1 increases y
    		// and anything else decreases y, each with the fixed offsets added. For example row
    		// times 600 and 1200, duration 900, row x 100 and axis 0 give targetX
    		// (900-600)/30+100+57 = 167.
    		if (ScreenLayouts.jumpFrames[frame + 1][4] == 0) {
    			this.targetX = (int)((duration - Long.valueOf(new StringBuilder().append(ScreenLayouts.jumpFrames[frame][8]).toString())) / 30) + ScreenLayouts.jumpFrames[frame][2] + 57;
    			this.targetY = ScreenLayouts.jumpFrames[frame][3] + 91;
    		} else {
    			if (ScreenLayouts.jumpFrames[frame + 1][4] == 1) {
    				this.targetY = (int)((duration - Long.valueOf(new StringBuilder().append(ScreenLayouts.jumpFrames[frame][8]).toString())) / 30) + ScreenLayouts.jumpFrames[frame][3] + 57;
    			} else {
    				this.targetY = ScreenLayouts.jumpFrames[frame][3] - (int)((duration - Long.valueOf(new StringBuilder().append(ScreenLayouts.jumpFrames[frame][8]).toString())) / 30) + 57;
    			}
    			this.targetX = ScreenLayouts.jumpFrames[frame][2] + 57;
    		}
    		break;
    	}
    }
 
    /**
     * Each call starts a new thread running BackgroundTask.
     */
    private void startBackgroundTask() {
        new Thread(new BackgroundTask(this)).start();
    }

    /**
     * Each call starts a new thread running TaskThread for the slot.
     */
    final void startTaskThread(int slotIndex){
    	new Thread(new TaskThread(this, slotIndex)).start();
    }
    	
    /**
     * Finds every view, wires clicks for the cards, answer mark, back, sound and toggle, then
     * prepares the first question.
     */
    private void bindViews() {

        this.leftPanel = ((ImageView)findViewById(R.id.magic_game_dibu));
        this.lailaiView = ((ImageView)findViewById(R.id.magic_game_lailai));
        this.backView = ((ImageView)findViewById(R.id.imgbtn_back));
        this.soundView = ((ImageView)findViewById(R.id.imgbtn_sound));
        this.monsterViews[0] = ((ImageView)findViewById(R.id.magic_game_guai_00));
        this.monsterViews[1] = ((ImageView)findViewById(R.id.magic_game_guai_01));
        this.monsterViews[2] = ((ImageView)findViewById(R.id.magic_game_guai_02));
        this.monsterViews[3] = ((ImageView)findViewById(R.id.magic_game_guai_03));
        this.monsterViews[4] = ((ImageView)findViewById(R.id.magic_game_guai_04));
        this.monsterViews[5] = ((ImageView)findViewById(R.id.magic_game_guai_05));
        this.monsterViews[6] = ((ImageView)findViewById(R.id.magic_game_guai_06));
        this.monsterViews[7] = ((ImageView)findViewById(R.id.magic_game_guai_07));
        this.monsterViews[8] = ((ImageView)findViewById(R.id.magic_game_guai_08));
        this.monsterViews[9] = ((ImageView)findViewById(R.id.magic_game_guai_09));
        this.monsterViews[10] = ((ImageView)findViewById(R.id.magic_game_guai_10));
        this.monsterViews[11] = ((ImageView)findViewById(R.id.magic_game_guai_11));
        this.monsterViews[12] = ((ImageView)findViewById(R.id.magic_game_guai_12));
        this.monsterViews[13] = ((ImageView)findViewById(R.id.magic_game_guai_13));
        this.monsterViews[14] = ((ImageView)findViewById(R.id.magic_game_guai_14));
        this.monsterViews[15] = ((ImageView)findViewById(R.id.magic_game_guai_15));
        this.monsterViews[16] = ((ImageView)findViewById(R.id.magic_game_guai_16));
        this.monsterViews[17] = ((ImageView)findViewById(R.id.magic_game_guai_17));
        this.monsterViews[18] = ((ImageView)findViewById(R.id.magic_game_guai_18));
        this.monsterViews[19] = ((ImageView)findViewById(R.id.magic_game_guai_19));

        this.guaishouView = ((ImageView)findViewById(R.id.magic_game_guai));
        this.choiceLeft = ((ImageView)findViewById(R.id.magic_game_chose_left));
        this.choiceRight = ((ImageView)findViewById(R.id.magic_game_chose_right));
        this.answerView = ((ImageView)findViewById(R.id.magic_game_answer));
        this.toggleView = ((ImageView)findViewById(R.id.imgbtn_music));
        this.scoreView = ((ImageView)findViewById(R.id.magic_game_score));
        this.flyView = ((ImageView)findViewById(R.id.magic_game_flygirl));
        
        this.levelButton = ((Button)findViewById(R.id.magic_game_level));
        this.scoreButton = ((Button)findViewById(R.id.magic_game_score_text));
        this.progressButton = ((Button)findViewById(R.id.magic_game_progress));
        this.rootLayout = ((RelativeLayout)findViewById(R.id.layout_root));
        this.answerView.setOnClickListener(this);
        this.choiceLeft.setOnClickListener(this);
        this.choiceRight.setOnClickListener(this);
        this.backView.setOnClickListener(this);
    	this.soundView.setOnClickListener(this);
        this.toggleView.setOnClickListener(this);
        // Below the design height the level text is shrunk to size 10.
        if (this.scaleY < 1.0f) {
            this.levelButton.setTextSize(10.0f);

        }

        // The toggle image follows soundEnabled, but the toggle is hidden right after and
        // setControlsVisible(true) does not show it.
        if (this.soundEnabled) {
            this.toggleView.setBackgroundResource(R.drawable.magic_game_soundvoice_04);
        } else {
            this.toggleView.setBackgroundResource(R.drawable.magic_game_soundvoice_03);
        }
        this.toggleView.setVisibility(View.INVISIBLE);
        this.scoreButton.setText("0");
        // Order matters: views get images and positions before refreshCards fills the cards and
        // initAnimations starts the first monster.
        this.setBackgrounds();
        this.layoutViews();
        this.refreshCards();
        this.initAnimations();
        this.setControlsVisible(true);

    }
    
    /**
     * Places each view from its rect in the layout tables, scaled by scaleX and scaleY; back uses
     * rectSetUpperZ and the rest index jumpPanelRects.
     */
    private void layoutViews(){
    	 this.layoutBiz.setViewPositionNoSuoxiao(this.backView, 0, ViewLayoutTables.rectSetUpperZ, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.soundView, 0, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.toggleView, 1, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.leftPanel, 2, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.guaishouView, 3, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.lailaiView, 4, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.scoreButton, 5, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.progressButton, 6, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.levelButton, 7, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.choiceLeft ,9, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         this.layoutBiz.setViewPositionNoSuoxiao(this.choiceRight, 10, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);

         // All 20 monsters share rect 8, so each starts from the same point and its path is built
         // from TranslateAnimation offsets from there.
         for (int i = 0; i < 20; i++){
        	 this.layoutBiz.setViewPositionNoSuoxiao(this.monsterViews[i], 8, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
         }
         this.levelButton.setVisibility(View.VISIBLE);
         // Shows the one-based level number.
         this.levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
    }

    private void setBackgrounds() {
    	// Images are picked from the theme tables by themeIndex.
    	this.rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagesPath, ConstantMagicGame.gameBg_1[this.themeIndex]));
        this.leftPanel.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagesPath, ConstantMagicGame.gameGuidao_1[this.themeIndex]));
        this.levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagesPath, ConstantMagicGame.gameGuanka_1[this.themeIndex]));
    }

    private void initAnimations() {
    	this.monsterAnim = CommonAnimation.setData2(this.imagesPath, ConstantMagicGame.gameGuaishou_2, 0, 4, 300, 300);
        // The arrival animation is loaded as four ten-frame blocks; only the first is started
        // here, and playFlyAnimation switches to the second.
        this.firstArriveAnim = CommonAnimation.setData(this.imagesPath, ConstantMagicGame.gameLailai,0,9);
        this.secondArriveAnim = CommonAnimation.setData(this.imagesPath, ConstantMagicGame.gameLailai,10,19);
        this.thirdArriveAnim = CommonAnimation.setData(this.imagesPath, ConstantMagicGame.gameLailai,20,29);
        this.fourthArriveAnim = CommonAnimation.setData(this.imagesPath, ConstantMagicGame.gameLailai,30,39);
        this.smokeAnim = CommonAnimation.setDataOneOnly(this.imagesPath, ConstantMagicGame.gameYanwu_1, 0, 6);
        this.guaishouView.setImageDrawable(this.monsterAnim);
        this.lailaiView.setImageDrawable(this.firstArriveAnim);
        this.monsterAnim.start();
        this.firstArriveAnim.start();
        // Launches the monster in slot 0.
        this.startMonsterAnimation(0);
    }

    /**
     * Releases and nulls both players so later null checks skip them; any exception is swallowed.
     */
    final void releasePlayers() {
		try {
			if (this.musicPlayer != null) {
				this.musicPlayer.release();
				this.musicPlayer = null;
			}
			if (this.soundPlayer != null) {
				this.soundPlayer.release();
				this.soundPlayer = null;
			}
		} catch (Exception e) {}
	}

    /**
     * Players are released before finish so no audio outlives the screen.
     */
    private void exitGame() {
        this.releasePlayers();
        this.finish();
    }
    
    /**
     * Switches the arrival animation to its second block, starts FlyAnimationTask, then sends
     * flyView from rect 11 toward the target. The deltas are the target minus rect 11's x and y
     * because the translation is relative to the view's placed position.
     */
    private void playFlyAnimation(){
    	this.firstArriveAnim.stop();
    	this.lailaiView.setImageDrawable(this.secondArriveAnim);
    	this.secondArriveAnim.start();
		new Thread(new FlyAnimationTask(this)).start();

		layoutBiz.setViewPositionNoSuoxiao(this.flyView, 11, ScreenLayouts.jumpPanelRects, this.scaleX, this.scaleY);
		this.flyView.setVisibility(View.VISIBLE);
		CommonAnimation.translateAnimation(this.flyView, 300, 0, this.targetX - ScreenLayouts.jumpPanelRects[11][2], 0, this.targetY - ScreenLayouts.jumpPanelRects[11][3], this.scaleX);
    }
    
    /**
     * Places the score image on the score button's rect, hides flyView and moves the score image
     * with offsets -150 and -500 passed to translateAnimation.
     */
    final void showScore(){
    	this.layoutBiz.setScorePosition(this.scoreView, ScreenLayouts.jumpPanelRects[5][2], ScreenLayouts.jumpPanelRects[5][3], this.scaleX, this.scaleY);
    	this.flyView.setVisibility(View.INVISIBLE);
    	this.scoreView.setVisibility(View.VISIBLE);
    	CommonAnimation.translateAnimation(this.scoreView, 3000, 0, -150, 0, -500, this.scaleX);
    }
    
    /**
     * Drops the views' references to animations and images, first for the animated views and then
     * for each monster slot.
     */
    private void clearViews(){
    	try {
    		this.lailaiView.clearAnimation();
    		this.guaishouView.clearAnimation();
    		this.flyView.clearAnimation();
    		this.flyView.setBackgroundResource(0);
    	} catch (Exception e) {
    	}
    	this.leftPanel.setBackgroundResource(0);
    	this.lailaiView.setImageDrawable(null);
    	this.backView.setBackgroundResource(0);
    	this.soundView.setBackgroundResource(0);
    	this.guaishouView.setImageDrawable(null);
    	this.choiceLeft.setBackgroundResource(0);
    	this.choiceRight.setBackgroundResource(0);
    	this.toggleView.setBackgroundResource(0);
    	this.scoreButton.setBackgroundResource(0);
    	this.progressButton.setBackgroundResource(0);

    	for (int i = 0; i < 20; i++) {
    		try {
    			this.monsterViews[i].clearAnimation();
    			this.monsterViews[i].setImageDrawable(null);
    		} catch(Exception e) {
    			// A failure on one monster view ends the loop, leaving later slots as they are.
    			break;
    		}
    	}
    }
    
	/**
	 * With sound on, column 3 plays; with it off, column 4 plays only for mode-flagged questions
	 * past level 5, and column 3 otherwise.
	 */
	final void playWordSound() {
		    if (this.soundEnabled) {
	            this.playEffect(this.wordAudioPath + ConstantMagicGame.gamePicAndMusic_1[this.wordIndices[this.currentIndex]][3]);
	        } else if (this.modeFlags[this.currentIndex] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
	            this.playEffect(this.wordAudioPath + ConstantMagicGame.gamePicAndMusic_1[this.wordIndices[this.currentIndex]][4]);
	        } else {
	            this.playEffect(this.wordAudioPath + ConstantMagicGame.gamePicAndMusic_1[this.wordIndices[this.currentIndex]][3]);
	        }
		}
    
	/**
	 * Creates a new looping player on every call without releasing an earlier one, so callers
	 * release musicPlayer first, as onResume does; any failure is printed and leaves the music
	 * silent.
	 */
	public void playLoopMusic(String path) {

		try {
			this.musicPlayer = new MediaPlayer();
			this.musicPlayer.reset();
			this.musicPlayer.setDataSource(path);
			this.musicPlayer.setLooping(true);
			this.musicPlayer.prepare();
			this.musicPlayer.start();
			this.musicPlayer.setOnCompletionListener(new MusicCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	/**
	 * Replaces any previous clip, so only one effect player exists. Each step has its own try, so
	 * a failed step is printed and the later ones are still tried; for example a missing file
	 * makes setDataSource fail, after which prepare and start also fail and are printed.
	 */
	public void playEffect(String path) {

		try {
			if (this.soundPlayer != null) {
				this.soundPlayer.release();
				this.soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer = new MediaPlayer();
			this.soundPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer.setDataSource(path);
			this.soundPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.soundPlayer.start();
			this.soundPlayer.setOnCompletionListener(new EffectCompletionListener(this));
            this.soundPlayer.setOnErrorListener(new EffectErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	@Override
	public void onClick(View currentView) {
		if (currentView == this.backView) {
			exitGame();
		} else if (currentView == this.soundView) {
			playWordSound();
			return;
		}

		// Accepts at most one click per second, and a rejected click does not move lastClickTime:
		// after a click at 0 ms, one at 800 ms is dropped and one at 1100 ms is accepted.
		if (System.currentTimeMillis() - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
		} else {
			return;
		}

		// Flips the saved preference, the image and soundEnabled together.
		if (currentView == this.toggleView) {
			if (CommonSharePreferences.getMagicGame1Type(this.context)) {
				CommonSharePreferences.setMagicGame1Type(this.context,false);
				this.toggleView.setBackgroundResource(R.drawable.magic_game_soundvoice_03);
				this.soundEnabled = false;
			} else {
				CommonSharePreferences.setMagicGame1Type(this.context, true);
				this.toggleView.setBackgroundResource(R.drawable.magic_game_soundvoice_04);
				this.soundEnabled = true;
			}
		} else if (currentView == answerView) {
			// The third tap on the mark since the last card tap unlocks answering.
			this.clickCount += 1;
			if (this.clickCount > 2) {
				this.answerLocked = false;
			}
		} else {
			// Any card tap resets the mark-tap count before being scored.
			this.clickCount = 0;
			if (currentView == this.choiceLeft) {
				this.handleAnswer(this.choiceLeft, 0);
			} else if (currentView == this.choiceRight) {
				this.handleAnswer(this.choiceRight, 1);
			}
		}
	}  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_magic_game1);
		// Keeps the screen on while the game runs; onPause and onResume switch this on the decor
		// view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initGame runs first because bindViews needs the scale factors, arrays and saved settings
		// it sets up.
		this.initGame();
		this.bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both players, then clearViews drops the view images and animations.
		if (this.musicPlayer != null) {
			this.musicPlayer.release();
			this.musicPlayer = null;
		}
		try {
			if (this.soundPlayer != null) {
				this.soundPlayer.release();
				this.soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.clearViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRtn = false;
		// Back leaves through exitGame so that the players are
		// released.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			// Returning true marks the key handled, so the default back handling does not also
			// run.
			bRtn = true;
		} else {
			bRtn = super.onKeyDown(keyCode, event);
		}
		return bRtn;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Players are stopped, not released; the stopped effect player is released by the next
		// playEffect.
		try {
			if (this.musicPlayer != null)
				this.musicPlayer.stop();
			if (this.soundPlayer != null)
				this.soundPlayer.stop();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// Runs after onCreate too, so this is where the music first starts; releasing first means
		// each resume starts a fresh player from the beginning.
		if (this.musicPlayer != null) {
			this.musicPlayer.release();
			this.musicPlayer = null;
		}
		this.playLoopMusic(this.basePath + "bg_music_game.mp3");
	}
	}
