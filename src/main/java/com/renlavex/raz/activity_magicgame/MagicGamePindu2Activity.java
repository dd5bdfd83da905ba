/*
 * Runs one round of a word quiz. Monsters walk a path made of timed segments, and each correct
 * answer hits the first monster that still needs hits, flies a score view to where that monster
 * is, and moves on to the next word. The grade from the launching intent picks the stored level,
 * the question count (5, or 10 past level five) and the answer mode: grade 1 picks between two
 * pictures, grades 2 and 3 between two texts, and grade 4 drags shuffled letter buttons onto
 * slots. onCreate must run initialize before bindViews, because view setup reads the grade, paths,
 * scale factors and per-question arrays that initialize fills. Package classes (runnables,
 * listeners, the message handler) get this activity and reach private methods through the static
 * call helpers and through package fields such as currentQuestion, score and winFlag.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Acts as both click and touch listener: taps on the choice views go through onClick with a
 * one-second throttle, and letter buttons are dragged through onTouch.
 */
public class MagicGamePindu2Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Placed at jumpPanelRects cell 11 and sent to the hit point on each correct answer;
     * playScoreFlyAnim hides it again.
     */
    private ImageView flyScoreView;
    private ImageView wordImage;
    /**
     * Twenty monster views; each index is shared with animArrayChar, moveAnim, winFlag,
     * monsterTypes and the start and end time arrays.
     */
    ImageView[] wordImgArray;
    private TextView wordTextView;
    private TextView answerTextView;
    private TextView answerTextView2;
    private TextView bigWordText;
    private TextView smallWordText;
    private Button levelButton;
    Button scoreButton;
    Button progressButton;
    private Button letterSlot1, letterSlot2, letterSlot3, letterSlot4;
    private Button letterBtn1, letterBtn2, letterBtn3, letterBtn4;
    private RelativeLayout layout, smallLayout, bigLayout, spellLayout, answerLayout;
    private VideoBiz videoBiz;
    /**
     * Per question, 0 puts the correct answer on the left view (choiceView1 or answerTextView) and
     * 1 puts it on the right; checkAnswer compares this with the tapped side.
     */
    private int[] correctSide;
    private AnimationDrawable characterImgAi;
    AnimationDrawable runAi1;
    AnimationDrawable runAi2;
    AnimationDrawable runAi3;
    AnimationDrawable monsterAi;
    AnimationDrawable errorAi;
    private AnimationDrawable[] animArrayChar;
    private TranslateAnimation[] moveAnim;
    /**
     * Rows of ConstantMagicGame.gamePicAndMusic_2 for each question, read by currentQuestion.
     */
    int[] questionIndexes;
    /**
     * Row whose picture is shown as the wrong choice in grade 1, chosen in randomWrongWord.
     */
    private int[] wrongIndexes;
    /**
     * Per question, a nonzero value lets randomWrongWord take the wrong row from column 5 once the
     * level is past five.
     */
    private int[] sideForWrong;
    /**
     * Letters of the current word in order; index i is the letter that slot i must show.
     */
    private char[] targetLetterChars;
    /**
     * Letters shown on the buttons; entry m equals targetLetterChars[randomLetterListNumb[m]].
     */
    private char[] shuffledLetterChars;
    /**
     * Maps button m to the index of the slot where its letter belongs.
     */
    private int[] randomLetterListNumb;
    /**
     * Length of the current spelling word; it also bounds the scans of selectedViewIdArray.
     */
    private int letterListCount;
    private int viewWidthTemp, viewHeightTemp;
    /**
     * Touch point inside the button at ACTION_DOWN. It is subtracted from the raw coordinates on
     * each move, so the button keeps the same spot under the finger.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Left and top, in screen pixels, last given to the dragged button by ACTION_MOVE;
     * secondMissTouchThread measures its slide from here.
     */
    private int sheetX;
    private int sheetY;
    Context appContext;
    String bgPath;
    private String imgPath;
    String seAudioPath;
    private String imgwordPath;
    private String guaiimgPath;
    private VideoBiz videoBiz2;
    private ImageView bgLayer;
    ImageView monsterView;
    private ImageView guideView;
    private ImageView pathView;
    private ImageView monsterHeadView;
    private ImageView choiceView1;
    private ImageView choiceView2;
    private ImageView answerFeedbackView;
    private ImageView typeToggleView;
    private ImageView scoreImg;

    /**
     * Ratio of screen size to the 1280 x 720 design grid, set in initialize. A 1920 x 1080 screen
     * gives 1.5 for both, and every layout cell and translation is multiplied by these.
     */
    private float baseScaleW = 1.0f;
    private float baseScaleH = 1.0f;

    private MediaPlayer bgmPlayer = null;
    MediaPlayer sePlayer = null;
    private MediaPlayer seAudioPlayer = null;

    private int correctTotal = 0;
    private int consecutiveCorrect = 0;
    private float wordFontScale = 1.0f;
    private boolean optionChecked = false;
    // 每只小怪物还需要被击中的次数
    int[] winFlag = new int[20];
    // 每只小怪物的动画类型
    int[] monsterTypes = new int[20];
    /**
     * Milliseconds per frame of a walk segment. searchTimeRange divides by a literal 30 to turn
     * time into pixels, so the two must change together.
     */
    private int durationPerUnit = 30;
    /**
     * Questions per round: 5 while level+1 is at most 5, otherwise 10. It sizes the per-question
     * arrays.
     */
    int songCount = 5;
    /**
     * Ids of letter buttons already dropped on a slot for the current word. An entry of 0 is free,
     * and hasViewBeenTouched uses the array to lock placed buttons.
     */
    private long[] selectedViewIdArray = new long[4];
    /**
     * Slot index that belongs to the button being dragged, or -1 when the touched view is not one
     * of the four letter buttons.
     */
    private int touchedViewListNumb = -1;
    /**
     * Another slot that needs the same letter as the dragged button, so a drop there also counts;
     * -1 until one is found for this word.
     */
    private int secondTouchedViewListNumb = -1;
    /**
     * Id of the button that owns the current drag; 0 means free. placeLetter reads it to know
     * which button to hide.
     */
    private int btnViewId = 0;
    /**
     * Letters placed for the current word; reaching letterListCount finishes the word.
     */
    private int placedLetterCount = 0;
    private boolean isProcessingLetterPlace = false;
    /**
     * Per monster, the wall-clock ms when it started walking and when it was last hit; the
     * difference locates it on the path.
     */
    private long[] startAnimArray = new long[20];
    private long[] endAnimArray = new long[20];
    /**
     * Hit point in design pixels, computed by searchTimeRange and used as the target of the
     * fly-score view.
     */
    private int explodeX = 0;
    private int explodeY = 0;
    /**
     * Index of the shown question; it stops at songCount - 1 instead of passing the end.
     */
    int currentQuestion = 0;
    /**
     * Monster hit by the latest correct answer.
     */
    int listNumber = 0;
    private int spareCounterA = 0;
    private int spareCounterB = 0;
    private int[][] grid = new int[20][2];
    int checkZhengCount = 0;
    /**
     * Correct answers so far; checkAnswer acts only while currentQuestion >= correctCount.
     */
    int correctCount = 0;
    /**
     * Index into the background, track and level-badge image tables.
     */
    private int pictureListNumb = 1;
    /**
     * A wrong answer subtracts 5 only while score is at least 5, so this code never takes it below
     * zero.
     */
    int score = 0;
    /**
     * Selects which audio column playSoundEffect uses and which toggle icon shows. It is set from
     * the grade, then flipped by typeToggleView.
     */
    private boolean magic_game_type = false;
    /**
     * Taps on the feedback view in a row; any other throttled click resets it.
     */
    private int canClick = 0;
    private int clickCount = 2;
    /**
     * Time of the last accepted click or ACTION_DOWN. The 1000 ms click throttle and the 80 ms tap
     * test in onTouch both read it.
     */
    private long canClickTime = 0L;
    /**
     * While true, onTouch ignores the letter buttons.
     */
    boolean isClickable = false;
    int grade = 0;
    /**
     * Words answered wrongly, joined with commas and without repeats.
     */
    String answerStr = "";
    Handler uiHandler = new Pindu2MessageHandler(this);

    /**
     * Fills non-view state from the intent, the preferences and the word table. It touches no
     * views, and bindViews relies on the grade, paths, scales and arrays set here.
     */
    private void initialize() {
        appContext = this;

        // 把必要的屏幕值存储在公共属性中
        baseScaleW = width / 1280f;
        baseScaleH = height / 720f;

        // 存放错误答案的信息
        answerStr = "";

        // 从上一个界面中获取年级
        grade = getIntent().getIntExtra("grade", 1);

        // Letter dragging starts enabled.
        isClickable = false;

        // 所有资源的路径
        bgPath = Constant.sdcard_path + "/raz_english/magic_game/";
        // Files are read from the external storage root in Constant.sdcard_path, not from app
        // resources. Each directory path ends with a slash because file names are appended to it
        // directly.
        seAudioPath = Constant.sdcard_path + "/raz_english/magic_game/wordmp3/";
        imgPath = Constant.sdcard_path + "/raz_english/magic_game/images/";
        imgwordPath = Constant.sdcard_path + "/raz_english/magic_game/wordimages/";
        guaiimgPath = Constant.sdcard_path + "/raz_english/magic_game/guaiimages/";

        // 初始化几个必要的参数
        for (int i = 0; i < winFlag.length; i++) {
            // Clears hit counts and types for all twenty monster slots, so setTouchNumb only finds
            // monsters that setAnim has launched.
            winFlag[i] = 0;
            monsterTypes[i] = 0;
        }

        // 初始化动画的帧动画对象
        animArrayChar = new AnimationDrawable[20];
        // One frame animation and one move per monster index, filled as each monster starts.
        moveAnim = new TranslateAnimation[20];

        // 根据上一个界面的传递数据判断是那个难度的的游戏
        if (grade == 1) {
            // The level is kept in a static field that is shared through ConstantMagicGame. A
            // grade outside 1 to 4 leaves its previous value and leaves magic_game_type false.
            ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel002(appContext);
            magic_game_type = false;
        } else if (grade == 2) {
            ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel003(appContext);
            magic_game_type = true;
        } else if (grade == 3) {
            ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel004(appContext);
            magic_game_type = false;
        } else if (grade == 4) {
            ConstantMagicGame.magic_game_level1 = CommonSharePreferences.getMagicGameLevel005(appContext);
            magic_game_type = true;
        }

        // 根据不同的关卡多少决定答题个数
        if (ConstantMagicGame.magic_game_level1 + 1 <= 5)
            songCount = 5;
        else
            songCount = 10;

        questionIndexes = new int[songCount];
        // The word list comes from the level table, and songCount entries of it are read below, so
        // it must hold at least that many.
        questionIndexes = ConstantMagicGame.getGameLevelPinduWord1(appContext);
        // randomWrongWord writes these three arrays and reads questionIndexes, so it must come
        // after all four are set.
        wrongIndexes = new int[songCount];
        correctSide = new int[songCount];
        sideForWrong = new int[songCount];
        randomWrongWord();

        // 超过第五关后，首次进入时重置模式设置
        if (ConstantMagicGame.magic_game_level1 + 1 > 5) {
            // A one-time preference marks the first visit past level five; on that visit the
            // stored answer mode is reset to false.
            if (!CommonSharePreferences.getMagicGame1TypeForPindu(appContext)) {
                CommonSharePreferences.setMagicGame1TypeForPindu(appContext);
                CommonSharePreferences.setMagicGame1Type(appContext, false);
            }
        }

        // Filled in bindViews from word_0 to word_19.
        wordImgArray = new ImageView[20];
        videoBiz = new VideoBiz();
        videoBiz2 = new VideoBiz();
    }

    /**
     * Launches monster r. It gives the monster a random animation (which also sets its hit count),
     * records its start time for searchTimeRange and starts walk segment 1. Later segments chain
     * from the animation listener.
     */
    private void initAnimation(int r) {
        animArrayChar[r] = setAnim(r);
        wordImgArray[r].setImageDrawable(animArrayChar[r]);
        animArrayChar[r].start();
        startAnimArray[r] = System.currentTimeMillis();
        animThread(r, 1);
    }

    /**
     * Swaps monster r to a ten-frame slice, frames num*10 to num*10+9, so num 4 gives frames 40 to
     * 49. It does not change winFlag or the start times.
     */
    private void initJingleAnimation(int r, int num) {
        animArrayChar[r] = CommonAnimation.setData(guaiimgPath, ConstantMagicGame.gameJingling, num * 10, (num + 1) * 10 - 1);
        wordImgArray[r].setImageDrawable(animArrayChar[r]);
        animArrayChar[r].start();
    }

    /**
     * Makes the touched button the drag owner and looks up its own slot; bringToFront keeps it
     * drawn above the slots while dragged. Any other view leaves touchedViewListNumb at -1.
     */
    private void selectedView(View chooseBtn) {
        btnViewId = chooseBtn.getId();

        touchedViewListNumb = -1;
        if (chooseBtn == letterBtn1) {
            letterBtn1.bringToFront();
            touchedViewListNumb = randomLetterListNumb[0];
        } else if (chooseBtn == letterBtn2) {
            letterBtn2.bringToFront();
            touchedViewListNumb = randomLetterListNumb[1];
        } else if (chooseBtn == letterBtn3) {
            letterBtn3.bringToFront();
            touchedViewListNumb = randomLetterListNumb[2];
        } else if (chooseBtn == letterBtn4) {
            letterBtn4.bringToFront();
            touchedViewListNumb = randomLetterListNumb[3];
        }
    }

    /**
     * Accepts a drop. It marks the button as used, then slides it from its dragged position onto
     * its own slot (isFirstTouch) or onto the other slot with the same letter. The offset is the
     * slot's screen position plus half the button size minus the dragged left and top: with the
     * slot at x 500, a button 80 wide and sheetX 300, the button moves 240 px right over 400 ms.
     */
    private void secondMissTouchThread(final View view, final float sheetX, final float sheetY, final boolean isFirstTouch) {

        // Recorded first, so the button cannot be dragged again even while it slides.
        addTouchedViewToArray(view);

        // 目标格子：拖到的是本字母的格子，或者是同一字母的另一个格子
        int slotNumb;
        if (isFirstTouch)
            slotNumb = touchedViewListNumb;
        else
            slotNumb = secondTouchedViewListNumb;

        int screenWeiZhi[] = new int[2];

        if (slotNumb == 0) {
            letterSlot1.getLocationOnScreen(screenWeiZhi);
        } else if (slotNumb == 1) {
            letterSlot2.getLocationOnScreen(screenWeiZhi);
        } else if (slotNumb == 2) {
            letterSlot3.getLocationOnScreen(screenWeiZhi);
        } else if (slotNumb == 3) {
            letterSlot4.getLocationOnScreen(screenWeiZhi);
        }

        // With a slot index of -1, nothing animates and no task starts, but the button stays
        // marked as used.
        if (slotNumb == 0 || slotNumb == 1 || slotNumb == 2 || slotNumb == 3) {

            // The hint task starts at the same time as the slide.
            startHintThread();

            TranslateAnimation anim;

            anim = new TranslateAnimation(0, screenWeiZhi[0] + view.getWidth() / 2 - sheetX, 0, screenWeiZhi[1] + view.getHeight() / 2 - sheetY);

            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(400);
            view.startAnimation(anim);
            // fillAfter keeps the button drawn over the slot; placeLetter later clears this
            // animation and hides the button.
            anim.setFillAfter(true);

        }

    }

    /**
     * Judges a tap on side i (0 left, 1 right) against correctSide. A correct answer hits a
     * monster, advances the question and starts the hit-sound runnable with the finished index. A
     * wrong answer records the word, plays the error sound and costs 5 points. The feedback icon
     * then moves over the tapped side.
     */
    private void checkAnswer(View selectedView, int i) {
        // currentQuestion and correctCount rise together, so this holds until the last question.
        // With songCount 5, the fifth correct answer leaves correctCount at 5 and currentQuestion
        // clamped to 4, and later taps are ignored.
        if (currentQuestion >= correctCount) {

            if (correctSide[currentQuestion] == i) {
                answerFeedbackView.setBackgroundResource(R.drawable.magic_game_right);

                correctCount++;

                // Runs before currentQuestion moves, so the hit and the fly animation belong to
                // this answer.
                setTouchNumb();

                int list2 = currentQuestion;

                currentQuestion++;
                // Clamped rather than wrapped, so reads indexed by currentQuestion stay in range
                // after the last answer.
                if (currentQuestion > songCount - 1)
                    currentQuestion = songCount - 1;

                new Thread(new MagicGamePindu2HitSoundRunnable(this, list2)).start();

            } else {

                // Column 2 of the row, which elsewhere serves as the word text and picture name.
                // The surrounding commas make the check match whole entries, so with answerStr
                // cat,dog the word do is still appended.
                String temp = ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2];
                if (answerStr.equals("")) {
                    answerStr = temp;
                } else {
                    if (!("," + answerStr + ",").contains("," + temp + ",")) {
                        answerStr = answerStr + "," + temp;
                    }
                }
                answerFeedbackView.setBackgroundResource(R.drawable.magic_game_false);
                playSound(bgPath + "error.mp3");
                optionChecked = false;

                if (score >= 5) {
                    score = score - 5;
                    scoreButton.setText(score + "");
                }
            }

            // Feedback is placed over the side that was tapped: jumpPanelRects 9 for left and 10 for
            // right.
            if (i == 0) {
                videoBiz.setViewPositionNoSuoxiao(answerFeedbackView, 9, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
            } else {
                videoBiz.setViewPositionNoSuoxiao(answerFeedbackView, 10, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
            }
            answerFeedbackView.setVisibility(View.VISIBLE);
        }
    }

    // 让小怪物从一个位置平移到下一个位置，结束后由监听器继续下一段
    private void startTranslate(View view, int frames, int unit, int fromX, int toX, int fromY, int toY, float scale,
            int index, int stage) {
        // Design x is scaled by baseScaleW and y by the factor passed in. animThread passes baseScaleH.
        // Duration is frames * unit ms, so 20 frames at 30 ms last 600 ms. The listener gets stage
        // and index so it can chain the next segment.
        moveAnim[index] = new TranslateAnimation(fromX * baseScaleW, toX * baseScaleW, fromY * scale, toY * scale);
        // Linear, so the pixels moved per ms stay constant; searchTimeRange relies on this when it
        // turns elapsed time into a position.
        moveAnim[index].setInterpolator(new LinearInterpolator());
        moveAnim[index].setDuration(frames * unit);
        view.startAnimation(moveAnim[index]);
        // fillAfter leaves the view at the segment end. The next segment starts from that point,
        // because animThread passes the previous row's end as its start.
        moveAnim[index].setFillAfter(true);
        moveAnim[index].setAnimationListener(new MagicGamePindu2AnimationListener(this, stage, index));
    }

    /**
     * true shows the two answer texts used by grades 2 and 3 and hides the picture and big word.
     * false hides the texts and shows the answer layout, with the picture for grades 1 and 2 or
     * the big word for grade 3. In both modes grade 4 gets only the texts hidden, plus the
     * feedback icon in the false case.
     */
    private void setPlayModeEnables(boolean playModel) {
        if (playModel) {
            answerTextView.setVisibility(View.VISIBLE);
            answerTextView2.setVisibility(View.VISIBLE);
            wordImage.setVisibility(View.INVISIBLE);
            bigWordText.setVisibility(View.INVISIBLE);
        } else {
            answerTextView.setVisibility(View.INVISIBLE);
            answerTextView2.setVisibility(View.INVISIBLE);

            answerLayout.setVisibility(View.VISIBLE);
            if (grade == 1) {
                wordImage.setVisibility(View.VISIBLE);
                bigWordText.setVisibility(View.INVISIBLE);
                wordTextView.setVisibility(View.INVISIBLE);
                smallWordText.setVisibility(View.VISIBLE);
                choiceView1.setVisibility(View.INVISIBLE);
                choiceView2.setVisibility(View.INVISIBLE);
            } else if (grade == 2) {
                wordImage.setVisibility(View.VISIBLE);
                bigWordText.setVisibility(View.INVISIBLE);
                smallWordText.setVisibility(View.VISIBLE);
            } else if (grade == 3) {
                wordImage.setVisibility(View.INVISIBLE);
                bigWordText.setVisibility(View.VISIBLE);
                smallWordText.setVisibility(View.INVISIBLE);
            }
            answerFeedbackView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks a random monster type from a range that widens with the level, and sets how many hits
     * it needs. Types below 3 need one hit, 3 to 5 need two and higher ones need three. Type 7,
     * for example, uses frames 70 to 79 and needs three hits.
     */
    private AnimationDrawable setAnim(int listNumb) {
        // 根据不同的关卡随机所有小怪物出现的动画
        int num = 0;
        // Levels up to 5 use randData(3), 6 to 10 use randData(6), and higher levels use
        // randData(9).
        if (ConstantMagicGame.magic_game_level1 + 1 <= 5) {
            num = BaseCommon.randData(3);
        } else if (ConstantMagicGame.magic_game_level1 + 1 > 5 && ConstantMagicGame.magic_game_level1 + 1 <= 10) {
            num = BaseCommon.randData(6);
        } else if (ConstantMagicGame.magic_game_level1 + 1 > 10 && ConstantMagicGame.magic_game_level1 + 1 <= 20) {
            num = BaseCommon.randData(9);
        } else {
            num = BaseCommon.randData(9);
        }

        // 存放生成的随机数
        monsterTypes[listNumb] = num;

        // 根据随机数决定这只小怪物需要被击中的次数
        if (num < 3) {
            winFlag[listNumb] = 1;
        } else if (num >= 3 && num < 6) {
            winFlag[listNumb] = 2;
        } else {
            winFlag[listNumb] = 3;
        }

        return CommonAnimation.setData(guaiimgPath, ConstantMagicGame.gameJingling, num * 10, (num + 1) * 10 - 1);
    }

    /**
     * For each question, chooses which side holds the correct answer and which row serves as the
     * wrong picture. Past level five a nonzero sideForWrong takes the wrong row from column 5.
     * Otherwise the wrong row is six away from the correct one: row 3 gives 9 and row 10 gives 4,
     * so it never equals the correct row.
     */
    private void randomWrongWord() {
        // 随机决定错误答案的生成方式
        for (int i = 0; i < songCount; i++) {
            if (BaseCommon.randData(10) < 5) {
                sideForWrong[i] = 0;
            } else {
                sideForWrong[i] = 1;
            }
        }

        // 用来区分正确答案的左右位置
        for (int i = 0; i < songCount; i++) {
            if (BaseCommon.randData(10) < 5) {
                correctSide[i] = 0;
            } else {
                correctSide[i] = 1;
            }

            // 产生错误答案
            int temp = questionIndexes[i];
            if (sideForWrong[i] != 0 && ConstantMagicGame.magic_game_level1 + 1 > 5) {
                // Column 5 holds the row number as text; parseInt throws if it is not a number.
                wrongIndexes[i] = Integer.parseInt(ConstantMagicGame.gamePicAndMusic_2[questionIndexes[i]][5]);
            } else {
                if (temp < 8) {
                    wrongIndexes[i] = temp + 6;
                } else {
                    wrongIndexes[i] = temp - 6;
                }
            }
        }
    }

    /**
     * Starts walk segment r of monster id from row r of ScreenLayouts.jumpFrames. Column 5 is the
     * frame count (its absolute value after row 1), and columns 6 and 7 are the end offset from
     * the start cell. Segment 1 starts at the cell, and segments 2 to 8 start at the previous
     * row's end. Any other r starts nothing but still makes the view visible.
     */
    final void animThread(final int id, final int r) {
        if (r == 1) {
            startTranslate(wordImgArray[id], ScreenLayouts.jumpFrames[r][5], durationPerUnit, 0, ScreenLayouts.jumpFrames[r][6], 0,
                    ScreenLayouts.jumpFrames[r][7], baseScaleH, id, r);
        } else if (r == 2 || r == 3 || r == 4 || r == 5 || r == 6 || r == 7 || r == 8) {
            startTranslate(wordImgArray[id], Math.abs(ScreenLayouts.jumpFrames[r][5]), durationPerUnit, ScreenLayouts.jumpFrames[r - 1][6],
                    ScreenLayouts.jumpFrames[r][6], ScreenLayouts.jumpFrames[r - 1][7], ScreenLayouts.jumpFrames[r][7], baseScaleH, id, r);
        }

        wordImgArray[id].setVisibility(View.VISIBLE);
    }

    /**
     * Stores the id in the first zero entry among the first letterListCount entries; when all are
     * taken the id is not stored. Since 0 marks a free entry, a view id of 0 could not be
     * recorded.
     */
    private void addTouchedViewToArray(View touchedView) {
        for (int i = 0; i < letterListCount; i++) {
            if (selectedViewIdArray[i] == 0) {
                selectedViewIdArray[i] = touchedView.getId();
                break;
            }
        }
    }

    // 供同包的回调类调用本类的私有方法
    static void callStartGameByIndex(MagicGamePindu2Activity activity, int i) {
        activity.startGameByIndex(i);
    }

    static void callInitJingleAnimation(MagicGamePindu2Activity activity, int r, int num) {
        activity.initJingleAnimation(r, num);
    }

    static void callSetPlayModeEnables(MagicGamePindu2Activity activity, boolean playModel) {
        activity.setPlayModeEnables(playModel);
    }

    /**
     * Shows or hides the play board as a group. Hiding also hides typeToggleView, while showing
     * leaves it as bindViews set it, invisible.
     */
    private void setImageEnables(boolean flag) {
        if (flag) {
            bgLayer.setVisibility(View.VISIBLE);
            monsterView.setVisibility(View.VISIBLE);
            guideView.setVisibility(View.VISIBLE);
            pathView.setVisibility(View.VISIBLE);
            monsterHeadView.setVisibility(View.VISIBLE);
            choiceView1.setVisibility(View.VISIBLE);
            choiceView2.setVisibility(View.VISIBLE);
            scoreButton.setVisibility(View.VISIBLE);
            progressButton.setVisibility(View.VISIBLE);
        } else {
            bgLayer.setVisibility(View.INVISIBLE);
            monsterView.setVisibility(View.INVISIBLE);
            guideView.setVisibility(View.INVISIBLE);
            pathView.setVisibility(View.INVISIBLE);
            monsterHeadView.setVisibility(View.INVISIBLE);
            choiceView1.setVisibility(View.INVISIBLE);
            choiceView2.setVisibility(View.INVISIBLE);
            typeToggleView.setVisibility(View.INVISIBLE);
            scoreButton.setVisibility(View.INVISIBLE);
            progressButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the board for currentQuestion according to grade and starts the tip-sound task. Grade
     * 1 shows the word text (column 1) and two pictures named by column 2; grades 2 and 3 show
     * columns 2 and 6 as two answer texts; grade 4 builds the letter puzzle. The progress text is
     * question number over songCount, such as 3/5.
     */
    private void startGame() {
        if (grade == 1) {
            wordTextView.setText(ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][1]);
            wordTextView.setVisibility(View.VISIBLE);
            wordImage.setVisibility(View.INVISIBLE);
            choiceView1.setVisibility(View.VISIBLE);
            choiceView2.setVisibility(View.VISIBLE);

            // Side 0 puts the correct picture in choiceView1, which matches the 0 that onClick
            // passes for it.
            if (correctSide[currentQuestion] == 0) {
                choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath,
                        ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2]));
                choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath,
                        ConstantMagicGame.gamePicAndMusic_2[wrongIndexes[currentQuestion]][2]));
            } else {
                choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath,
                        ConstantMagicGame.gamePicAndMusic_2[wrongIndexes[currentQuestion]][2]));
                choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath,
                        ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2]));
            }
        } else if (grade == 2 || grade == 3) {
            if (correctSide[currentQuestion] == 0) {
                answerTextView.setText(ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2]);
                answerTextView2.setText(ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][6]);
            } else {
                answerTextView.setText(ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][6]);
                answerTextView2.setText(ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2]);
            }
            setPlayModeEnables(true);
            answerTextView.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_big_word"));
            answerTextView2.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_big_word"));
            bigWordText.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_big_word"));
            String word = ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2];
            SpannableString text = BaseCommon.getSpanString(word, appContext, 1, word.length());
            bigWordText.setText(text);
        } else if (grade == 4) {
            // 根据随机生成的乱序单词来生成答题按钮
            nextWordNoRightErrorText();
        }

        // The picture and the small word are loaded now but stay hidden until
        // setPlayModeEnables(false) shows them.
        if (grade == 1 || grade == 2 || grade == 3) {
            wordImage.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath,
                    ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2]));
            String word = ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2];
            SpannableString text = BaseCommon.getSpanString(word, appContext, 1, word.length());
            smallWordText.setText(text);
            smallWordText.setVisibility(View.INVISIBLE);
        }

        progressButton.setText((currentQuestion + 1) + "/" + songCount);

        // A new thread starts each time a question is shown.
        startRefreshThread();
    }

    /**
     * Hands index i to a delayed-message runnable on a new thread.
     */
    private void startGameByIndex(int i) {
        new Thread(new MagicGamePindu2DelayedMessageRunnable(this, i)).start();
    }

    /**
     * Linear scan of the first letterListCount ids; true once the button has been dropped on a
     * slot for this word.
     */
    private boolean hasViewBeenTouched(View checkView) {
        boolean touched = false;

        for (int j = 0; j < letterListCount; j++) {
            if (checkView.getId() == selectedViewIdArray[j]) {
                touched = true;
                break;
            }
        }

        return touched;
    }

    /**
     * Builds the grade 4 puzzle for currentQuestion. It empties the slots, shows the letters on
     * the buttons in random order and places slots and buttons in sheetRects cells. Words must
     * have 3 or 4 letters: three buttons always get text, selectedViewIdArray has four entries,
     * and only those two layouts exist.
     */
    private void nextWordNoRightErrorText() {
        secondTouchedViewListNumb = -1;
        placedLetterCount = 0;

        String word = ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][2];
        letterListCount = word.length();
        targetLetterChars = new char[letterListCount];
        shuffledLetterChars = new char[letterListCount];
        targetLetterChars = word.toCharArray();
        shuffledLetterChars = BaseCommon.getCharOrderList(word);

        randomLetterListNumb = new int[letterListCount];
        randomLetterListNumb = BaseCommon.getList(letterListCount);

        // Button m shows the letter that belongs in slot randomLetterListNumb[m]; for cat and the
        // list 2,0,1 the buttons read t, c, a. This overwrites what getCharOrderList returned, and
        // the loop also frees the used-button entries.
        for (int m = 0; m < letterListCount; m++) {
            shuffledLetterChars[m] = targetLetterChars[randomLetterListNumb[m]];
            selectedViewIdArray[m] = 0;
        }

        letterSlot1.setText("");
        letterSlot2.setText("");
        letterSlot3.setText("");
        letterSlot4.setText("");
        letterBtn1.setText(shuffledLetterChars, 0, 1);
        letterBtn2.setText(shuffledLetterChars, 1, 1);
        letterBtn3.setText(shuffledLetterChars, 2, 1);
        if (letterListCount == 4)
            letterBtn4.setText(shuffledLetterChars, 3, 1);

        letterSlot1.setVisibility(View.VISIBLE);
        letterSlot2.setVisibility(View.VISIBLE);
        letterSlot3.setVisibility(View.VISIBLE);
        letterBtn1.setVisibility(View.VISIBLE);
        letterBtn2.setVisibility(View.VISIBLE);
        letterBtn3.setVisibility(View.VISIBLE);

        // Three-letter words use cells 6 to 8 for slots and 9 to 11 for buttons; four-letter words
        // use 12 to 15 and 16 to 19. onTouch returns a missed button to the same cell.
        if (letterListCount == 3) {
            videoBiz.setViewPositionNoSuoxiao(letterSlot1, 6, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterSlot2, 7, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterSlot3, 8, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn1, 9, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn2, 10, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn3, 11, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);

            letterSlot4.setVisibility(View.INVISIBLE);
            letterBtn4.setVisibility(View.INVISIBLE);
        } else if (letterListCount == 4) {
            videoBiz.setViewPositionNoSuoxiao(letterSlot1, 12, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterSlot2, 13, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterSlot3, 14, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterSlot4, 15, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn1, 16, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn2, 17, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn3, 18, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(letterBtn4, 19, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);

            letterSlot4.setVisibility(View.VISIBLE);
            letterBtn4.setVisibility(View.VISIBLE);
        }

        letterSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_small_word"));
        letterSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_small_word"));
        letterSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_small_word"));
        letterSlot4.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_small_word"));
    }

    // 根据小怪物已经移动的时间推算它当前所在的位置
    private void searchTimeRange(int p) {

        // Elapsed walking time in ms between launch and this hit. If it falls in no range below
        // (at or before the first boundary, or past the last), explodeX and explodeY keep their
        // previous values.
        long timeOfDiff = endAnimArray[p] - startAnimArray[p];
        int length = ScreenLayouts.jumpFrames.length;

        // Column 8 of jumpFrames holds cumulative times; the monster is in segment j when the time
        // lies in (time j, time j+1]. Column 4 of the next row gives the direction: 0 moves along
        // x, 1 moves y down, and any other value moves y up, at one design pixel per 30 ms.
        for (int j = 0; j < length - 1; j++) {
            long minTemp = Long.valueOf(ScreenLayouts.jumpFrames[j][8] + "");
            long maxTemp = Long.valueOf(ScreenLayouts.jumpFrames[j + 1][8] + "");

            if (timeOfDiff > minTemp && timeOfDiff <= maxTemp) {
                if (ScreenLayouts.jumpFrames[j + 1][4] == 0) {
                    // Example: row j at time 600 with x 100 and y 200, elapsed 900 and direction
                    // 0, gives x = 300 / 30 + 100 + 57 = 167 and y = 200 + 91 = 291.
                    explodeX = (int) ((timeOfDiff - Long.valueOf(ScreenLayouts.jumpFrames[j][8] + "")) / 30) + ScreenLayouts.jumpFrames[j][2]
                            + 57;
                    explodeY = ScreenLayouts.jumpFrames[j][3] + 91;
                } else {
                    if (ScreenLayouts.jumpFrames[j + 1][4] == 1) {
                        explodeY = (int) ((timeOfDiff - Long.valueOf(ScreenLayouts.jumpFrames[j][8] + "")) / 30)
                                + ScreenLayouts.jumpFrames[j][3] + 57;
                    } else {
                        explodeY = ScreenLayouts.jumpFrames[j][3]
                                - (int) ((timeOfDiff - Long.valueOf(ScreenLayouts.jumpFrames[j][8] + "")) / 30) + 57;
                    }
                    // On vertical segments x stays at the row's x plus 57 while y moves by
                    // elapsed/30 from the row's y.
                    explodeX = ScreenLayouts.jumpFrames[j][2] + 57;
                }
                break;
            }
        }
    }

    /**
     * Lets package classes launch monster r.
     */
    static void callInitAnimation(MagicGamePindu2Activity activity, int r) {
        activity.initAnimation(r);
    }

    /**
     * Readies the board for the current question after an answer. It clears the placement flag,
     * hides the feedback icon and redraws through startGame, which also starts a new tip-sound
     * thread.
     */
    final void resetCharactor() {
        isProcessingLetterPlace = false;
        answerFeedbackView.setVisibility(View.INVISIBLE);
        startGame();
        optionChecked = false;
    }

    /**
     * Runs Pindu2DelayedMessageTask with audioNumb on a new thread.
     */
    final void startMovieThread(final int audioNumb) {
        new Thread(new Pindu2DelayedMessageTask(this, audioNumb)).start();
    }

    private void startRefreshThread() {
        new Thread(new Pindu2TipSoundTask(this)).start();
    }

    /**
     * Finds and wires all views, sets grade-specific layouts, backgrounds and positions, shows the
     * first question and launches the first monster. It reads the grade, paths, scales and
     * wordImgArray from initialize, so it must run after it.
     */
    private void bindViews() {
        bgLayer = (ImageView) findViewById(R.id.bg_layer_magic);
        monsterView = (ImageView) findViewById(R.id.monster_magic);
        guideView = (ImageView) findViewById(R.id.guide_magic);
        pathView = (ImageView) findViewById(R.id.path_magic);
        wordImgArray[0] = (ImageView) findViewById(R.id.word_0);
        wordImgArray[1] = (ImageView) findViewById(R.id.word_1);
        wordImgArray[2] = (ImageView) findViewById(R.id.word_2);
        wordImgArray[3] = (ImageView) findViewById(R.id.word_3);
        wordImgArray[4] = (ImageView) findViewById(R.id.word_4);
        wordImgArray[5] = (ImageView) findViewById(R.id.word_5);
        wordImgArray[6] = (ImageView) findViewById(R.id.word_6);
        wordImgArray[7] = (ImageView) findViewById(R.id.word_7);
        wordImgArray[8] = (ImageView) findViewById(R.id.word_8);
        wordImgArray[9] = (ImageView) findViewById(R.id.word_9);
        wordImgArray[10] = (ImageView) findViewById(R.id.word_10);
        wordImgArray[11] = (ImageView) findViewById(R.id.word_11);
        wordImgArray[12] = (ImageView) findViewById(R.id.word_12);
        wordImgArray[13] = (ImageView) findViewById(R.id.word_13);
        wordImgArray[14] = (ImageView) findViewById(R.id.word_14);
        wordImgArray[15] = (ImageView) findViewById(R.id.word_15);
        wordImgArray[16] = (ImageView) findViewById(R.id.word_16);
        wordImgArray[17] = (ImageView) findViewById(R.id.word_17);
        wordImgArray[18] = (ImageView) findViewById(R.id.word_18);
        wordImgArray[19] = (ImageView) findViewById(R.id.word_19);

        monsterHeadView = (ImageView) findViewById(R.id.monsterhead_magic);

        choiceView1 = (ImageView) findViewById(R.id.choice_1_magic);
        choiceView2 = (ImageView) findViewById(R.id.choice_2_magic);
        answerFeedbackView = (ImageView) findViewById(R.id.answer_status_magic);
        typeToggleView = (ImageView) findViewById(R.id.word_menu_button_magic);
        scoreImg = (ImageView) findViewById(R.id.score_magic);
        flyScoreView = (ImageView) findViewById(R.id.scorefly_magic);
        wordTextView = (TextView) findViewById(R.id.word_magic);
        levelButton = (Button) findViewById(R.id.level_magic);
        scoreButton = (Button) findViewById(R.id.score_btn_magic);
        progressButton = (Button) findViewById(R.id.progress_btn_magic);
        layout = (RelativeLayout) findViewById(R.id.shixiu_magic);
        smallLayout = (RelativeLayout) findViewById(R.id.magic_small_word_layout);

        choiceView1.setOnClickListener(this);
        choiceView2.setOnClickListener(this);
        answerFeedbackView.setOnClickListener(this);
        guideView.setOnClickListener(this);
        pathView.setOnClickListener(this);
        typeToggleView.setOnClickListener(this);

        bigLayout = (RelativeLayout) findViewById(R.id.magic_big_word_layout);
        answerTextView = (TextView) findViewById(R.id.word_magic_big_left);
        answerTextView2 = (TextView) findViewById(R.id.word_magic_big_right);
        wordImage = (ImageView) findViewById(R.id.word_image_magic);

        answerTextView.setOnClickListener(this);
        answerTextView2.setOnClickListener(this);

        bigWordText = (TextView) findViewById(R.id.magic_word_big);
        smallWordText = (TextView) findViewById(R.id.magic_word_small);
        spellLayout = (RelativeLayout) findViewById(R.id.magic_word_big_bg);

        answerLayout = (RelativeLayout) findViewById(R.id.magic_word_layout);

        letterSlot1 = (Button) findViewById(R.id.magic_word_question_1);
        letterSlot2 = (Button) findViewById(R.id.magic_word_question_2);
        letterSlot3 = (Button) findViewById(R.id.magic_word_question_3);
        letterSlot4 = (Button) findViewById(R.id.magic_word_question_4);

        letterBtn1 = (Button) findViewById(R.id.magic_word_choice_1);
        letterBtn2 = (Button) findViewById(R.id.magic_word_choice_2);
        letterBtn3 = (Button) findViewById(R.id.magic_word_choice_3);
        letterBtn4 = (Button) findViewById(R.id.magic_word_choice_4);

        letterBtn1.setOnClickListener(this);
        letterBtn2.setOnClickListener(this);
        letterBtn3.setOnClickListener(this);
        letterBtn4.setOnClickListener(this);

        letterBtn1.setOnTouchListener(this);
        letterBtn2.setOnTouchListener(this);
        letterBtn3.setOnTouchListener(this);
        letterBtn4.setOnTouchListener(this);

        // Grade 4 keeps only the spelling layout visible; grades 2 and 3 hide the picture and big
        // word until an answer shows them.
        if (grade == 1) {
            smallLayout.setVisibility(View.VISIBLE);
            wordTextView.setBackgroundDrawable(CommonBitmap.drawableChange(imgwordPath, "tv_word_bg"));
            bigLayout.setVisibility(View.INVISIBLE);
        } else if (grade == 2) {
            smallLayout.setVisibility(View.INVISIBLE);
            bigLayout.setVisibility(View.VISIBLE);
            wordImage.setVisibility(View.INVISIBLE);
            bigWordText.setVisibility(View.INVISIBLE);
        } else if (grade == 3) {
            smallLayout.setVisibility(View.INVISIBLE);
            bigLayout.setVisibility(View.VISIBLE);
            wordImage.setVisibility(View.INVISIBLE);
            bigWordText.setVisibility(View.INVISIBLE);
        } else if (grade == 4) {
            smallLayout.setVisibility(View.INVISIBLE);
            bigLayout.setVisibility(View.INVISIBLE);
            spellLayout.setVisibility(View.VISIBLE);
        }

        // 答案的布局
        answerLayout.setVisibility(View.INVISIBLE);

        // Screens shorter than 720 px get a 10sp level label.
        if (baseScaleH < 1) {
            levelButton.setTextSize(10f);
        }

        // 判断当前按钮状态
        if (magic_game_type) {
            // The toggle starts hidden (below), and setImageEnables(true) leaves it hidden.
            typeToggleView.setBackgroundResource(R.drawable.magic_game_button_feishu);
        } else {
            typeToggleView.setBackgroundResource(R.drawable.magic_game_button_mofa);
        }
        typeToggleView.setVisibility(View.INVISIBLE);
        scoreButton.setText("0");

        setBackground();
        // For grade 4, setViewLayoutParams calls startGame itself, so the call below skips grade
        // 4; the letter views are then placed by nextWordNoRightErrorText.
        setViewLayoutParams();

        // 显示当前题目
        if (grade != 4)
            startGame();

        // 生成动画帧动画,开始动画
        initAnimation();

        // Shown last, after every view has its drawable and position.
        setImageEnables(true);

    }

    /**
     * Places each view in its design cell from ScreenLayouts.jumpPanelRects (panel cells 0 to 8)
     * or sheetRects (answer cells 0 to 5 and 20), scaled by baseScaleW and baseScaleH. Cells 9 to
     * 11 of jumpPanelRects are used later for the feedback icon and the fly-score view.
     */
    private void setViewLayoutParams() {
        videoBiz.setViewPositionNoSuoxiao(guideView, 0, ViewLayoutTables.rectSetUpperZ, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(pathView, 0, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(typeToggleView, 1, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(bgLayer, 2, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(monsterHeadView, 3, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(monsterView, 4, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(scoreButton, 5, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(progressButton, 6, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        videoBiz.setViewPositionNoSuoxiao(levelButton, 7, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);

        if (grade == 1) {
            videoBiz.setViewPositionNoSuoxiao(wordTextView, 0, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);

            videoBiz.setViewPositionNoSuoxiao(choiceView1, 1, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(choiceView2, 2, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(wordImage, 5, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
        } else if (grade == 2) {
            videoBiz.setViewPositionNoSuoxiao(answerTextView, 3, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(answerTextView2, 4, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(wordImage, 5, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            // In grades 2 and 3 the picture and the big word share cell 5, and setPlayModeEnables
            // shows only one of them.
            videoBiz.setViewPositionNoSuoxiao(bigWordText, 5, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
        } else if (grade == 3) {
            videoBiz.setViewPositionNoSuoxiao(answerTextView, 3, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(answerTextView2, 4, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(wordImage, 5, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
            videoBiz.setViewPositionNoSuoxiao(bigWordText, 5, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
        } else if (grade == 4) {
            startGame();
        }

        videoBiz.setViewPositionNoSuoxiao(smallWordText, 20, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);

        // All twenty monster views start from the same cell (jumpPanelRects 8). After that they move
        // only by translation.
        for (int i = 0; i < 20; i++)
            videoBiz.setViewPositionNoSuoxiao(wordImgArray[i], 8, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);

        // Level number
        levelButton.setVisibility(View.VISIBLE);
        // The stored level counts from 0, so a stored 4 is shown as level 5.
        levelButton.setText("第" + (ConstantMagicGame.magic_game_level1 + 1) + "关");
    }

    /**
     * Loads the scene background, track and level badge from entry pictureListNumb (1 unless
     * changed) of each image table.
     */
    private void setBackground() {
        layout.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, ConstantMagicGame.gameBg_1[pictureListNumb]));
        bgLayer.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, ConstantMagicGame.gameGuidao_1[pictureListNumb]));
        levelButton.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath, ConstantMagicGame.gameGuanka_1[pictureListNumb]));
    }

    /**
     * Builds the shared animations: the head character; three run cycles and a fourth slice from
     * frames 0-9, 10-19, 20-29 and 30-39 of gameLailai; and a seven-frame smoke animation. It
     * starts the head and the first run cycle, then launches monster 0 through initAnimation(0).
     */
    private void initAnimation() {
        characterImgAi = CommonAnimation.setData2(imgPath, ConstantMagicGame.gameGuaishou_2, 0, 4, 300, 300);
        runAi1 = CommonAnimation.setData(imgPath, ConstantMagicGame.gameLailai, 0, 9);
        runAi2 = CommonAnimation.setData(imgPath, ConstantMagicGame.gameLailai, 10, 19);
        runAi3 = CommonAnimation.setData(imgPath, ConstantMagicGame.gameLailai, 20, 29);
        monsterAi = CommonAnimation.setData(imgPath, ConstantMagicGame.gameLailai, 30, 39);
        errorAi = CommonAnimation.setDataOneOnly(imgPath, ConstantMagicGame.gameYanwu_1, 0, 6);

        monsterHeadView.setImageDrawable(characterImgAi);
        monsterView.setImageDrawable(runAi1);

        characterImgAi.start();
        runAi1.start();

        initAnimation(0);
    }

    /**
     * Releases both players and nulls them, so a later playMusic, playSound or onDestroy does not
     * release them again. Errors are ignored.
     */
    final void releaseMediaPlayers() {
        try {
            if (bgmPlayer != null) {
                bgmPlayer.release();
                bgmPlayer = null;
            }
            if (sePlayer != null) {
                sePlayer.release();
                sePlayer = null;
            }
        } catch (Exception e) {

        }
    }

    private void exitGame() {
        releaseMediaPlayers();
        finish();
    }

    /**
     * Switches the run cycle to runAi2, starts the delayed reset task and flies the score view
     * from cell 11 to the hit point. explodeX and explodeY must already hold this hit, which
     * setTouchNumb ensures by calling searchTimeRange first. With explodeX 167 and a cell x of
     * 640, the view moves 167 - 640 = -473 design units in x.
     */
    private void playCorrectAnimation() {

        runAi1.stop();
        monsterView.setImageDrawable(runAi2);
        runAi2.start();

        new Thread(new MagicGamePindu2DelayedResetRunnable(this)).start();

        videoBiz.setViewPositionNoSuoxiao(flyScoreView, 11, ScreenLayouts.jumpPanelRects, baseScaleW, baseScaleH);
        flyScoreView.setVisibility(View.VISIBLE);

        // The fly-score view moves from its own design cell (jumpPanelRects 11) to the hit point.
        // Offsets are relative to that cell and scaled by baseScaleW.
        CommonAnimation.translateAnimation(flyScoreView, 300, 0, explodeX - ScreenLayouts.jumpPanelRects[11][2], 0, explodeY
                - ScreenLayouts.jumpPanelRects[11][3], baseScaleW);
    }

    /**
     * Hides the fly view and sends scoreImg from the score button's cell 150 design units left and
     * 500 up over 3000 ms.
     */
    final void playScoreFlyAnim() {
        videoBiz.setScorePosition(scoreImg, ScreenLayouts.jumpPanelRects[5][2], ScreenLayouts.jumpPanelRects[5][3], baseScaleW, baseScaleH);
        flyScoreView.setVisibility(View.INVISIBLE);
        scoreImg.setVisibility(View.VISIBLE);

        CommonAnimation.translateAnimation(scoreImg, 3000, 0, -150, 0, -500, baseScaleW);
    }

    // 找到第一只还需要被击中的小怪物并击中它
    private void setTouchNumb() {
        // Only indexes below songCount are checked, and unlaunched monsters have winFlag 0, so the
        // first launched monster with hits left is chosen. If none qualifies, listNumber and the
        // hit point keep their previous values.
        for (int i = 0; i < songCount; i++) {

            if (winFlag[i] > 0) {

                listNumber = i;

                endAnimArray[i] = System.currentTimeMillis();
                searchTimeRange(i);
                break;
            }
        }

        playCorrectAnimation();

        // At zero, later hits skip this monster.
        winFlag[listNumber] = winFlag[listNumber] - 1;
    }

    /**
     * Stops view animations and drops drawables and backgrounds so the views stop holding their
     * bitmaps. Errors from the first animation block and the monster loop are swallowed.
     */
    private void clearAnimation() {
        try {
            monsterView.clearAnimation();
            monsterHeadView.clearAnimation();
            flyScoreView.clearAnimation();
            flyScoreView.setBackgroundResource(0);
        } catch (Exception e) {

        }

        bgLayer.setBackgroundResource(0);
        monsterView.setImageDrawable(null);

        guideView.setBackgroundResource(0);
        pathView.setBackgroundResource(0);
        monsterHeadView.setImageDrawable(null);
        choiceView1.setBackgroundResource(0);
        choiceView2.setBackgroundResource(0);
        typeToggleView.setBackgroundResource(0);

        scoreButton.setBackgroundResource(0);
        progressButton.setBackgroundResource(0);

        try {
            for (int i = 0; i < 20; i++) {
                wordImgArray[i].clearAnimation();
                wordImgArray[i].setImageDrawable(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Plays the current word's audio: column 3 in the default mode, column 4 when magic_game_type
     * is true.
     */
    final void playSoundEffect() {
        if (!magic_game_type)
            playSound(seAudioPath + ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][3]);
        else
            playSound(seAudioPath + ConstantMagicGame.gamePicAndMusic_2[questionIndexes[currentQuestion]][4]);
    }

    /**
     * Runs Pindu2TransitionTask on a new thread.
     */
    private void startHintThread() {
        new Thread(new Pindu2TransitionTask(this)).start();
    }

    // 字母移到格子后，填入正确的字母，全部填完则进入下一题
    final void placeLetter() {
        // btnViewId from the drag picks the button to hide; clearAnimation drops the fillAfter
        // slide before the button goes GONE.
        if (btnViewId == R.id.magic_word_choice_1) {
            letterBtn1.clearAnimation();
            letterBtn1.setVisibility(View.GONE);
        } else if (btnViewId == R.id.magic_word_choice_2) {
            letterBtn2.clearAnimation();
            letterBtn2.setVisibility(View.GONE);
        } else if (btnViewId == R.id.magic_word_choice_3) {
            letterBtn3.clearAnimation();
            letterBtn3.setVisibility(View.GONE);
        } else if (btnViewId == R.id.magic_word_choice_4) {
            letterBtn4.clearAnimation();
            letterBtn4.setVisibility(View.GONE);
        }

        // The letter goes into the button's own slot even when it was dropped on the other slot
        // with the same letter; both letters match, so the text is the same.
        if (touchedViewListNumb == 0) {
            letterSlot1.setText(targetLetterChars, 0, 1);
            placedLetterCount++;
        } else if (touchedViewListNumb == 1) {
            letterSlot2.setText(targetLetterChars, 1, 1);
            placedLetterCount++;
        } else if (touchedViewListNumb == 2) {
            letterSlot3.setText(targetLetterChars, 2, 1);
            placedLetterCount++;
        } else if (touchedViewListNumb == 3) {
            letterSlot4.setText(targetLetterChars, 3, 1);
            placedLetterCount++;
        }

        // Once every button is placed, all slots are rewritten from targetLetterChars, so the full
        // word shows whatever the drop order was.
        if (placedLetterCount >= letterListCount) {
            MediaCommon.playAnswerGood(appContext);
            letterSlot1.setText(targetLetterChars, 0, 1);
            letterSlot2.setText(targetLetterChars, 1, 1);
            letterSlot3.setText(targetLetterChars, 2, 1);
            if (letterListCount == 4) {
                letterSlot4.setText(targetLetterChars, 3, 1);
            }
            finishWord();
        }
        // Frees the drag lock so another button can be taken.
        btnViewId = 0;
    }

    /**
     * Grade 4 counterpart of a correct answer in checkAnswer. It hits a monster, advances
     * currentQuestion clamped to the last index and passes the finished index to
     * Pindu2HitSoundTask; correctCount is not changed here.
     */
    private void finishWord() {
        setTouchNumb();

        int finished = currentQuestion;

        currentQuestion++;
        if (currentQuestion > songCount - 1)
            currentQuestion = songCount - 1;

        new Thread(new Pindu2HitSoundTask(this, finished)).start();
    }

    /**
     * Replaces the background player with a new looping one prepared from path; prepare runs on
     * the calling thread. A failure prints a stack trace and leaves the new player unstarted.
     */
    public void playMusic(String path) {
        try {
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
            bgmPlayer = new MediaPlayer();
            bgmPlayer.reset();
            bgmPlayer.setDataSource(path);
            bgmPlayer.setLooping(true);
            bgmPlayer.prepare();
            bgmPlayer.start();
            bgmPlayer.setOnCompletionListener(new MagicGamePindu2CompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a one-shot effect from path, first releasing any effect player still held, so only one
     * is active. Each step has its own try and the later steps still run after a failure; a failed
     * setDataSource makes prepare and start throw, and both are caught.
     */
    public void playSound(String path) {

        try {
            if (sePlayer != null) {
                sePlayer.release();
                sePlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sePlayer = new MediaPlayer();
            sePlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sePlayer.setDataSource(path);
            sePlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sePlayer.start();
            sePlayer.setOnCompletionListener(new MagicGamePindu2ReleaseOnCompletion(this));
            sePlayer.setOnErrorListener(new MagicGamePindu2MediaErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * guideView exits and pathView replays the word audio, both without the throttle. Other clicks
     * act only when more than 1000 ms have passed since canClickTime: of taps at 5000, 5600 and
     * 6100 ms, only the first and third act.
     */
    @Override
    public void onClick(View v) {

        if (v == guideView) {
            exitGame();
        } else if (v == pathView) {
            playSoundEffect();
            return;
        }

        if (System.currentTimeMillis() - canClickTime > 1000) {
            canClickTime = System.currentTimeMillis();
            if (v == typeToggleView) {

                // Flips the stored answer mode and the field together; the field decides the audio
                // column in playSoundEffect.
                if (CommonSharePreferences.getMagicGame1Type(appContext)) {
                    CommonSharePreferences.setMagicGame1Type(appContext, false);
                    magic_game_type = false;
                    typeToggleView.setBackgroundResource(R.drawable.magic_game_button_mofa);
                } else {
                    CommonSharePreferences.setMagicGame1Type(appContext, true);
                    magic_game_type = true;
                    typeToggleView.setBackgroundResource(R.drawable.magic_game_button_feishu);
                }

            } else if (v == answerFeedbackView) {
                canClick++;
                // The third feedback tap in a row clears optionChecked.
                if (canClick > 2)
                    optionChecked = false;
            } else {

                canClick = 0;
                // Left views pass 0 and right views pass 1, matching correctSide.
                if (v == choiceView1) {
                    checkAnswer(choiceView1, 0);
                } else if (v == choiceView2) {
                    checkAnswer(choiceView2, 1);
                } else if (v == answerTextView) {

                    checkAnswer(answerTextView, 0);
                } else if (v == answerTextView2) {
                    checkAnswer(answerTextView2, 1);
                }

            }
        }
    }

    /**
     * Keeps the screen on, then runs initialize before bindViews, because bindViews reads state
     * that initialize fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_game);

        // 设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initialize();
        bindViews();
    }

    /**
     * Releases both players, then clears animations and drawables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        try {
            if (sePlayer != null) {
                sePlayer.release();
                sePlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearAnimation();
    }

    /**
     * Back leaves the game after releasing the players and consumes the key; other keys go to the
     * default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Stops the players rather than releasing them. onResume builds a fresh background player, and
     * playMusic releases the stopped one first.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (bgmPlayer != null) {
                bgmPlayer.stop();
            }
            if (sePlayer != null) {
                sePlayer.stop();
            }
        } catch (Exception e) {

        }

        // onResume turns it back on.
        getWindow().getDecorView().setKeepScreenOn(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().getDecorView().setKeepScreenOn(true);

        // Starts the background music from the beginning on every resume.
        playMusic(bgPath + "bg_music_game.mp3");

    }

    /**
     * Drags a letter button: ACTION_DOWN records the grab point, ACTION_MOVE moves the button
     * through layout params, and ACTION_UP tests the drop against the button's own slot and any
     * other slot with the same letter. It always returns true, so touches on these buttons never
     * reach their click listeners.
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // A button may be dragged only if it has not been placed yet, no placement is running,
        // isClickable is false, and no other button owns the drag. selectedView sets btnViewId on
        // every handled event, so the first button touched keeps the board until placeLetter, a
        // missed drop or a tap sets btnViewId back to 0.
        if (!hasViewBeenTouched(v) && !isProcessingLetterPlace && !isClickable && (btnViewId == 0 || btnViewId == v.getId())) {
            selectedView(v);
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This also restarts the onClick throttle and opens the 80 ms tap window that UP
                // and MOVE check.
                canClickTime = System.currentTimeMillis();

                // Width and height are kept for clamping and for the layout params set while
                // moving.
                viewWidthTemp = v.getWidth();
                viewHeightTemp = v.getHeight();
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // An ACTION_UP within 80 ms of ACTION_DOWN counts as a tap and only frees the board. The
                // same 80 ms gate in ACTION_MOVE keeps a tap from moving the button.
                if (System.currentTimeMillis() - canClickTime > 80 && !isProcessingLetterPlace) {
                    // Set while the drop is judged; the line after the switch clears it again.
                    isProcessingLetterPlace = true;
                    int xPositionTemp[] = new int[2];
                    Rect globalRect = new Rect();

                    int xPositionTemp2[] = new int[2];
                    Rect globalRect2 = new Rect();

                    // Rects of the button's own slot; with touchedViewListNumb at -1 they stay
                    // empty.
                    if (touchedViewListNumb == 0) {
                        letterSlot1.getLocationOnScreen(xPositionTemp);
                        letterSlot1.getGlobalVisibleRect(globalRect);
                    } else if (touchedViewListNumb == 1) {
                        letterSlot2.getLocationOnScreen(xPositionTemp);
                        letterSlot2.getGlobalVisibleRect(globalRect);
                    } else if (touchedViewListNumb == 2) {
                        letterSlot3.getLocationOnScreen(xPositionTemp);
                        letterSlot3.getGlobalVisibleRect(globalRect);
                    } else if (touchedViewListNumb == 3) {
                        letterSlot4.getLocationOnScreen(xPositionTemp);
                        letterSlot4.getGlobalVisibleRect(globalRect);
                    }

                    // 单词中相同字母的另一个格子也可以放
                    for (int i = 0; i < letterListCount; i++) {
                        // Looks for another slot that needs the same letter; when more than one
                        // exists, the last match wins.
                        if (i != touchedViewListNumb && targetLetterChars[i] == targetLetterChars[touchedViewListNumb]) {
                            secondTouchedViewListNumb = i;

                            if (secondTouchedViewListNumb == 0) {
                                letterSlot1.getLocationOnScreen(xPositionTemp2);
                                letterSlot1.getGlobalVisibleRect(globalRect2);
                            } else if (secondTouchedViewListNumb == 1) {
                                letterSlot2.getLocationOnScreen(xPositionTemp2);
                                letterSlot2.getGlobalVisibleRect(globalRect2);
                            } else if (secondTouchedViewListNumb == 2) {
                                letterSlot3.getLocationOnScreen(xPositionTemp2);
                                letterSlot3.getGlobalVisibleRect(globalRect2);
                            } else if (secondTouchedViewListNumb == 3) {
                                letterSlot4.getLocationOnScreen(xPositionTemp2);
                                letterSlot4.getGlobalVisibleRect(globalRect2);
                            }
                        }
                    }

                    Rect currentViewRect = new Rect();
                    v.getGlobalVisibleRect(currentViewRect);
                    // The drop test is overlap of the global visible rects, so any overlap between
                    // button and slot counts.
                    boolean validSlot = (touchedViewListNumb == 0) || (touchedViewListNumb == 1) || (touchedViewListNumb == 2)
                            || (touchedViewListNumb == 3);

                    if (validSlot && Rect.intersects(globalRect, currentViewRect)) {
                        secondMissTouchThread(v, sheetX, sheetY, true);
                    } else if (validSlot && Rect.intersects(globalRect2, currentViewRect)) {
                        secondMissTouchThread(v, sheetX, sheetY, false);
                    } else {
                        // A drop overlapping neither slot logs the event and sends the button back
                        // to its home cell. The error sound plays only when the touched view had
                        // no slot.
                        EventTracker.logEvent(appContext, "AnswerIncorrect");
                        int selectedViewId = v.getId();
                        if (!validSlot) {
                            MediaCommon.playFuxiError(appContext);
                        }

                        if (letterListCount == 3) {
                            if (selectedViewId == R.id.magic_word_choice_1) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn1, 9, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            } else if (selectedViewId == R.id.magic_word_choice_2) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn2, 10, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            } else if (selectedViewId == R.id.magic_word_choice_3) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn3, 11, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            }

                        } else {
                            if (selectedViewId == R.id.magic_word_choice_1) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn1, 16, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            } else if (selectedViewId == R.id.magic_word_choice_2) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn2, 17, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            } else if (selectedViewId == R.id.magic_word_choice_3) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn3, 18, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            } else if (selectedViewId == R.id.magic_word_choice_4) {
                                videoBiz.setViewPositionNoSuoxiao(letterBtn4, 19, ScreenLayouts.sheetRects, baseScaleW, baseScaleH);
                            }
                        }

                        // Frees the board after a missed drop; after an accepted drop, btnViewId
                        // stays set until placeLetter clears it.
                        btnViewId = 0;
                    }
                } else {
                    // A tap under 80 ms only frees the board.
                    btnViewId = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw position minus the grab offset gives the button's new left and top in screen
                // pixels.
                sheetX = (int) (event.getRawX() - touchDownX);
                sheetY = (int) (event.getRawY() - touchDownY);

                // Only the right and bottom edges are clamped: with width 1280, a button 80 wide
                // and sheetX 1250, sheetX becomes 1200. Left and top may go negative.
                if (sheetX + viewWidthTemp > width) {
                    sheetX = width - viewWidthTemp;
                }

                if (sheetY + viewHeightTemp > height) {
                    sheetY = height - viewHeightTemp;
                }
                final int tempX = sheetX;
                final int tempY = sheetY;

                if (System.currentTimeMillis() - canClickTime > 80 && !isProcessingLetterPlace) {
                    // Moving the layout, not just the drawing, makes the button's global rect
                    // follow the finger for the overlap test on UP.
                    v.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidthTemp, viewHeightTemp, tempX, tempY));
                }

                break;
            default:
                break;
            }
            // Cleared after every handled event, so the flag covers the handling of only one
            // event.
            isProcessingLetterPlace = false;
        }
        return true;
    }

}
