/*
 * Runs a video-driven level as a chain of segments from the time table ConstantEp.timeEpLevel1_0,
 * where each row holds a start time, an end time, the index of the row that follows it and a flag.
 * onCreate calls initLevel and then bindViews; after that, progress polling in setCirclePlay
 * watches the video position for the current step and moves levelIndex along the table once a
 * segment's end is reached. Taps on the hint hand, the ten items or the four country buttons bump
 * stepIndex through advanceStep, which makes any older polling loop quit and starts a new one on
 * the next row. Reaching row 82 hands off to CountryPassOverActivity.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

/**
 * Europe level 1_0: video-driven level with item taps and country choices
 */
public class LevelEurope1_0Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Views come from country_europe1_vv_layout in bindViews, so none of them can be used before
     * onCreate has run it.
     */
    private ImageView backButton;
    private ImageView handHint, flyingImage;
    private ImageView itemImage0, itemImage1, itemImage2, itemImage3, itemImage4,
            itemImage5, itemImage6, itemImage7, itemImage8, itemImage9;
    MyVideoView videoView;
    RelativeLayout  itemLayer, choicePanel;
    XButton countryBtnFirst, countryBtnThird, countryBtnFourth;
    XButton countryBtnSecond;
    private String videoPath;
    private Context appContext;
    private VideoBiz videoBiz;
    private MediaPlayer bgMusicPlayer = null;
    MediaPlayer effectPlayer = null;
    /**
     * playing and stepIndex act as stop signals for the polling loop: clearing playing or changing
     * stepIndex makes a running setCirclePlay leave its loop on its next pass.
     */
    boolean progressEnabled = true, playing = false;
    int startTime = 0;
    /**
     * Video position in milliseconds at which the current segment ends; setCirclePlay compares the
     * position it reads against it.
     */
    private int endTime = 0;
    /**
     * Counts the taps that advanced the level; each polling loop remembers the value it started
     * with, and advanceStep increments it so older loops end.
     */
    int stepIndex = 0;

    /**
     * Ratios from the 1280x720 design size to the real screen; for example, a 1920x1080 screen
     * gives 1.5 for both.
     */
    private float scaleX = 1.0f, scaleY = 1.0f;
    /**
     * Offsets and zoom are passed to every setViewPosition call and keep their defaults of 0 and
     * 1.0 in this class.
     */
    private int offsetX = 0, offsetY = 0;
    private float zoomScale = 1.0f;

    private boolean isEgVersion = false;
    /**
     * Current row of ConstantEp.timeEpLevel1_0; the country buttons set it directly to 54, 63, 44
     * or 72.
     */
    int levelIndex = 0;
    /**
     * placedCount picks the landing point in levelPathPoints for the next item, so it runs from 0
     * to 9 over the ten items; savedPosition carries the video position from onPause to onResume.
     */
    private int resumeCount, savedPosition, placedCount;
    boolean clickEnabled = true;
    int hintClicks = 0;

    /**
     * Ten landing points in 1280x720 design pixels, one per tapped item in tap order;
     * moveItemToSlot scales them the same way as the other coordinates.
     */
    public static int[][] levelPathPoints = {{312, 288}, {368, 256}, {428, 226}, {500, 206}, {572, 192}, {644, 185}, {718, 190}, {794, 206}, {866, 228}, {925, 252}};


    Handler uiHandler = new LevelEurope1_0Handler(this);

    /**
     * Initialize level variables and start background music
     */
    private void initLevel() {
        // Must run before bindViews, which uses videoBiz, videoPath and the scale factors set
        // here.
        appContext = this;
        resumeCount = 0;
        scaleX = width / 1280.0f;
        scaleY = height / 720.0f;
        videoBiz = new VideoBiz();
        isEgVersion = BaseCommon.getIsEg(appContext);

        videoPath = ConstantEp.path_reading01 + "ep_level1_0.mp4";
        levelIndex = 0;

        // Row 0 is the opening segment; its start and end times are loaded before the video starts
        // playing.
        startTime = ConstantEp.timeEpLevel1_0[levelIndex][0];
        endTime = ConstantEp.timeEpLevel1_0[levelIndex][1];

        playBgMusic(MediaCommonEp.getLevelBgMp3(3));
        CommonUtil.downLoadCountryRes(appContext, commonPath, 0, 4);

    }

    /**
     * Seek to the given row of the time table and restart the progress thread
     *
     * @param timeIndex row of the time table to play
     */
    private void playLevel(int timeIndex) {
        try {
            // startTime and endTime change even when videoView is null, but levelIndex changes
            // only when it is not null; a row index outside the table throws here and is caught
            // below.
            startTime = ConstantEp.timeEpLevel1_0[timeIndex][0];
            endTime = ConstantEp.timeEpLevel1_0[timeIndex][1];
            if (videoView != null) {
                videoView.seekTo(ConstantEp.timeEpLevel1_0[timeIndex][0]);
                progressEnabled = true;
                levelIndex = timeIndex;
                // The new thread gets the already incremented stepIndex, so it keeps running,
                // while a thread still holding the old step stops at its next check.
                startProgressThread(stepIndex);
                playing = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bind UI views and configure initial visibility and click listeners
     */
    private void bindViews() {

        videoView = (MyVideoView) findViewById(R.id.country_vv);
        backButton = (ImageView) findViewById(R.id.image_back);
        handHint = (ImageView) findViewById(R.id.image_shou);
        handHint.setVisibility(View.INVISIBLE);

        itemLayer = (RelativeLayout) findViewById(R.id.layout_items);
        itemImage0 = (ImageView) findViewById(R.id.item_image0);
        itemImage1 = (ImageView) findViewById(R.id.item_image1);
        itemImage2 = (ImageView) findViewById(R.id.item_image2);
        itemImage3 = (ImageView) findViewById(R.id.item_image3);
        itemImage4 = (ImageView) findViewById(R.id.item_image4);
        itemImage5 = (ImageView) findViewById(R.id.item_image5);
        itemImage6 = (ImageView) findViewById(R.id.item_image6);
        itemImage7 = (ImageView) findViewById(R.id.item_image7);
        itemImage8 = (ImageView) findViewById(R.id.item_image8);
        itemImage9 = (ImageView) findViewById(R.id.item_image9);
        flyingImage = (ImageView) findViewById(R.id.flying_image);
        flyingImage.setVisibility(View.INVISIBLE);

        choicePanel = (RelativeLayout) findViewById(R.id.layout_choice);
        countryBtnFirst = (XButton) findViewById(R.id.country_0);
        countryBtnSecond = (XButton) findViewById(R.id.country_1);
        countryBtnThird = (XButton) findViewById(R.id.country_2);
        countryBtnFourth = (XButton) findViewById(R.id.country_3);


        // Started with step 0 before the video starts; that loop stops as soon as it sees playing
        // as false or videoView as null.
        startProgressThread(0);

        // Both panels start hidden and appear only when something outside these methods changes
        // their visibility.
        itemLayer.setVisibility(View.GONE);
        choicePanel.setVisibility(View.GONE);
        videoBiz.playVideo(videoView, videoPath);

        // The back button gets its place from ViewLayoutTables.rectSetUpperZ, while items and
        // country buttons use rows 0 to 13 of LevelPositions.positions.
        positionFixedView(backButton, 0);
        positionView(itemImage0, 0);
        positionView(itemImage1, 1);
        positionView(itemImage2, 2);
        positionView(itemImage3, 3);
        positionView(itemImage4, 4);
        positionView(itemImage5, 5);
        positionView(itemImage6, 6);
        positionView(itemImage7, 7);
        positionView(itemImage8, 8);
        positionView(itemImage9, 9);
        positionView(countryBtnFirst, 10);
        positionView(countryBtnSecond, 11);
        positionView(countryBtnThird, 12);
        positionView(countryBtnFourth, 13);


        backButton.setOnClickListener(this);
        handHint.setOnClickListener(this);
        itemImage0.setOnClickListener(this);
        itemImage1.setOnClickListener(this);
        itemImage2.setOnClickListener(this);
        itemImage3.setOnClickListener(this);
        itemImage4.setOnClickListener(this);
        itemImage5.setOnClickListener(this);
        itemImage6.setOnClickListener(this);
        itemImage7.setOnClickListener(this);
        itemImage8.setOnClickListener(this);
        itemImage9.setOnClickListener(this);
        countryBtnFirst.setOnClickListener(this);
        countryBtnSecond.setOnClickListener(this);
        countryBtnThird.setOnClickListener(this);
        countryBtnFourth.setOnClickListener(this);


    }

    /**
     * Start a thread that watches playback progress for the given step
     */
    void startProgressThread(int stepIndex) {

        (new Thread(new LevelEurope1_0CirclePlayTask(this, stepIndex))).start();

    }

    /**
     * Position a view using scaled coordinates
     */
    private void positionView(View view, int index) {

        // Index selects a row of LevelPositions.positions; VideoBiz scales it by scaleX and
        // scaleY, which are fixed in initLevel.
        videoBiz.setViewPosition(view, index, LevelPositions.positions, scaleX, scaleY, offsetX, offsetY, zoomScale);

    }

    /**
     * Advance to the next step and play the row that follows the current one
     */
    final void advanceStep() {
        // Clearing playing and incrementing stepIndex before playLevel ensures the loop of the
        // step being left cannot carry on with the new row.
        playing = false;
        stepIndex++;
        // Plays the row named in column 3 of the current row, so after a country tap it starts the
        // row that follows 54, 63, 44 or 72 rather than that row itself.
        playLevel(ConstantEp.timeEpLevel1_0[levelIndex][3]);

    }

    /**
     * Play a sound effect file
     */
    void playEffect(String filePath) {
        try {
            // Only one effect plays at a time: the previous player is stopped and released before
            // a new one is made.
            if (effectPlayer != null) {
                effectPlayer.stop();
                effectPlayer.release();
                effectPlayer = null;
            }
            effectPlayer = new MediaPlayer();
            effectPlayer.reset();
            effectPlayer.setDataSource(filePath);
            effectPlayer.setLooping(false);
            // prepare is synchronous, so start follows at once; a missing or bad file throws and
            // the catch leaves effectPlayer holding the unprepared player.
            effectPlayer.prepare();
            effectPlayer.start();
            effectPlayer.setOnCompletionListener(new LevelEurope1_0CompletionListener(this));
            effectPlayer.setOnErrorListener(new LevelEurope1_0ErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position a view using the shared layout table
     */
    private void positionFixedView(View view, int index) {

        // Computes the scale from width and height again instead of reading scaleX and scaleY,
        // which gives the same ratios.
        videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetUpperZ, width / 1280.0f, height / 720.0f, offsetX, offsetY, zoomScale);

    }

    /**
     * Show the hint hand animation
     */
    final void showHint() {

        // A result of -1 means the table has no hint for this step, and the hand then stays
        // hidden.
        int positionIndex = ViewLayoutTables.findPairValueAlt(LevelPositions.hintPositions, stepIndex);
        if (positionIndex != -1) {
            handHint.setVisibility(View.VISIBLE);
            positionView(handHint, positionIndex);
            CommonAnimation.startShouAnimation(handHint);
        }

    }

    /**
     * Hide the hint hand animation
     */
    private void hideHint() {
        // Called at the start of every click, so any tap removes the hint, whatever view was
        // tapped.
        handHint.setVisibility(View.GONE);
        CommonAnimation.stopShouAnimation(handHint);
    }

    /**
     * Stop playback and close the level
     */
    private void exitLevel() {
        stopAllPlayback();
        finish();
    }

    /**
     * Stop and release all players and the video
     */
    private void stopAllPlayback() {
        try {
            // Clearing playing first lets a polling loop quit, and nulling videoView makes later
            // checks in setCirclePlay and onResume skip the video.
            playing = false;
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            if (effectPlayer != null) {
                effectPlayer.stop();
                effectPlayer.release();
                effectPlayer = null;
            }
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Go to the next screen
     */
    final void goToCountryPassOver() {
        // Stops the video and audio first, so that no player keeps running after finish closes
        // this screen.
        stopAllPlayback();
        Intent intent = new Intent(appContext, CountryPassOverActivity.class);
        // The next screen receives level 1 and country index 3 as extras.
        intent.putExtra("level", 1);
        intent.putExtra("countryIndex", 3);
        startActivity(intent);
        finish();
    }

    private void playBgMusic(String filePath) {
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            bgMusicPlayer = new MediaPlayer();
            bgMusicPlayer.reset();
            bgMusicPlayer.setDataSource(filePath);
            // Background music loops until stopAllPlayback releases it, or until a later call to
            // this method replaces it.
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.prepare();
            bgMusicPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pause video and audio playback
     */
    private void pausePlayback() {
        try {
            // Each player is checked separately, so a player that is null or released is skipped
            // while the others still pause.
            if (videoView != null) {
                videoView.pause();
            }
            if (bgMusicPlayer != null) {
                bgMusicPlayer.pause();
            }
            if (effectPlayer != null) {
                effectPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Poll the video position for the given step and move on when the segment ends
     */
    final void setCirclePlay(int expectedStep) {

        // The first read only seeds lastPosition; if videoView is null the method returns before
        // polling.
        int lastPosition = 0;
        try {
            if (videoView == null)
                return;
            lastPosition = videoView.getCurrentPosition();
        } catch (Exception e) {
        }
        while (true) {
            try {
                // Sleeps 20 ms per pass while levelIndex is at most 260, which limits how often
                // the position is polled.
                if (levelIndex <= 260) {
                    Thread.sleep(20);
                }
                // Leaves when a tap has moved to a new step, when onPause or advanceStep cleared
                // playing, or when stopAllPlayback nulled the video.
                if (expectedStep != stepIndex || !playing || videoView == null) {
                    break;
                }
                lastPosition = videoView.getCurrentPosition();
                // Rows flagged 1 send message 0 on each pass while progressEnabled is true; rows
                // flagged 0 only move on when the segment ends.
                if (ConstantEp.timeEpLevel1_0[levelIndex][4] == 1 && progressEnabled) {
                    uiHandler.sendMessage(uiHandler.obtainMessage(0, expectedStep));
                }
                // With endTime 5000, a read of 4990 keeps polling and a read of 5010 ends the
                // loop.
                if (lastPosition >= endTime) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read keeps the last good position, so the loop goes on polling unless
                // that position had already passed endTime.
                if (lastPosition >= endTime) {
                    break;
                }
            }
        }
        // The segment ended or the loop was left: continue with the next row if this step is still current
        try {
            // The chain moves on only if the video is still playing and no tap has changed the
            // step in the meantime.
            if (videoView.isPlaying() && expectedStep == stepIndex) {
                if (ConstantEp.timeEpLevel1_0[levelIndex][4] == 0) {
                    // Only rows flagged 0 step forward to their column 3 row here; rows flagged 1
                    // keep levelIndex until a tap calls advanceStep.
                    levelIndex = ConstantEp.timeEpLevel1_0[levelIndex][3];
                }
                // Row 82 ends the level and opens CountryPassOverActivity instead of going on to
                // another segment.
                if (levelIndex == 82) {
                    goToCountryPassOver();
                    return;
                }
                // Entering row 1 plays the narration track, picking the eg file when BaseCommon
                // reports that version and the ch file otherwise.
                if (levelIndex == 1) {
                    String path = ConstantEp.path_reading01 + "ch_level_0_aside.mp3";
                    if (isEgVersion) {
                        path = ConstantEp.path_reading01 + "eg_level_0_aside.mp3";
                    }
                    playEffect(path);

                }
                startTime = ConstantEp.timeEpLevel1_0[levelIndex][0];
                endTime = ConstantEp.timeEpLevel1_0[levelIndex][1];
                // Message 1 carries the step this loop served.
                uiHandler.sendMessage(uiHandler.obtainMessage(1, expectedStep));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle clicks on UI buttons and items
     */
    @Override
    public void onClick(View v) {


        hideHint();

        if (v == handHint) {

            // The hand counts as a correct tap: the counter goes up and the level moves to the
            // next step.
            hintClicks++;

            advanceStep();

        } else if (v == backButton) {
            exitLevel();
        } else if (v == itemImage0 || v == itemImage1 || v == itemImage2 || v == itemImage3 || v == itemImage4 ||
                v == itemImage5 || v == itemImage6 || v == itemImage7 || v == itemImage8 || v == itemImage9) {
            if (clickEnabled) {
                onItemTapped(v);
                // The item is taken out of its layer after onItemTapped has used it, so it cannot
                // be tapped a second time.
                itemLayer.removeView(v);
            }


        } else if (v == countryBtnFirst || v == countryBtnSecond || v == countryBtnThird || v == countryBtnFourth) {

            if (clickEnabled) {
                // Each country button stores its row in levelIndex before onItemTapped, so that
                // advanceStep follows that row's column 3.
                choicePanel.setVisibility(View.GONE);

                if(v == countryBtnFirst)
                    levelIndex = 54;
                else if(v == countryBtnSecond)
                    levelIndex = 63;
                else if(v == countryBtnThird)
                    levelIndex = 44;
                else if(v == countryBtnFourth)
                    levelIndex = 72;

                onItemTapped(v);
            }

        }
    }

    /**
     * Called when an item or a country button is tapped: plays the tap sound, animates and advances
     */
    private void onItemTapped(View itemView) {

        playEffect(ConstantEp.path_reading01 + "flash_i02_sound.mp3");
        // Clearing clickEnabled blocks later item and country taps, which keeps a second tap from
        // advancing the level twice.
        clickEnabled = false;

        // Only items animate and count toward placedCount; country buttons fall through to hiding
        // and advancing.
        if (itemView == itemImage0) {

            moveItemToSlot(flyingImage, 0);
            // Incremented after moveItemToSlot has read it, so the first item lands on
            // levelPathPoints[0] and the tenth on levelPathPoints[9].
            placedCount++;
        } else if (itemView == itemImage1) {
            moveItemToSlot(flyingImage, 1);
            placedCount++;

        } else if (itemView == itemImage2) {
            moveItemToSlot(flyingImage, 2);
            placedCount++;

        } else if (itemView == itemImage3) {
            moveItemToSlot(flyingImage, 3);
            placedCount++;

        } else if (itemView == itemImage4) {
            moveItemToSlot(flyingImage, 4);
            placedCount++;

        } else if (itemView == itemImage5) {
            moveItemToSlot(flyingImage, 5);
            placedCount++;

        } else if (itemView == itemImage6) {
            moveItemToSlot(flyingImage, 6);
            placedCount++;

        } else if (itemView == itemImage7) {
            moveItemToSlot(flyingImage, 7);
            placedCount++;

        } else if (itemView == itemImage8) {
            moveItemToSlot(flyingImage, 8);
            placedCount++;

        } else if (itemView == itemImage9) {
            moveItemToSlot(flyingImage, 9);
            placedCount++;

        }

        itemView.setVisibility(View.GONE);
        advanceStep();
    }

    /**
     * Animate the target from the item's position to the next path point
     */
    private void moveItemToSlot(View target, int slotIndex) {
        // flyingImage is placed at the item's row and then gets wrap-content layout params; the
        // animation uses columns 2 and 3 of that row as its start offset.
        positionView(flyingImage, slotIndex);
        flyingImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // On a 1920x1080 screen the first item ends at 312*1.5 = 468 and 288*1.5 = 432, so its end
        // point is (468, 432).
        animateTranslateFade(target, Float.valueOf(LevelPositions.positions[slotIndex][2] * (width / 1280.0f)).intValue(),
                Float.valueOf(LevelPositions.positions[slotIndex][3] * (height / 720.0f)).intValue() * 1, Float.valueOf(levelPathPoints[placedCount][0] * (width / 1280.0f)).intValue(),
                Float.valueOf(levelPathPoints[placedCount][1] * (height / 720.0f)).intValue());

    }

    /**
     *   Translate and fade animation
     */
    public static void animateTranslateFade(View target, int targetstartx, int targetstarty, int targetendx, int targetendy) {

        // The constructor takes absolute pixel deltas from the view's laid-out place, so both
        // points must already be scaled to the screen.
        TranslateAnimation translateAnim = new TranslateAnimation(targetstartx,
                targetendx, targetstarty, targetendy);
        translateAnim.setDuration(1000);
        translateAnim.setFillAfter(true);
        translateAnim.setRepeatCount(0);
        // Both parts wait 200 ms, then move and fade from full alpha to none over 1000 ms;
        // fill-after leaves the view at the end point, invisible.
        translateAnim.setStartOffset(200);
        translateAnim.setRepeatMode(Animation.REVERSE);

        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(1000);
        alphaAnim.setFillAfter(true);
        alphaAnim.setRepeatCount(0);
        alphaAnim.setStartOffset(200);
        alphaAnim.setRepeatMode(Animation.REVERSE);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setFillAfter(true);
        animationSet.setRepeatCount(Animation.INFINITE);

        target.startAnimation(animationSet);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_europe1_vv_layout);
        // initLevel must come first, because bindViews plays videoPath through videoBiz and
        // positions views with the scales it sets.
        initLevel();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        playing = false;
        super.onDestroy();
        savedPosition = 0;
        // stopAllPlayback nulls videoView, so any polling loop still running ends at its next null
        // check.
        stopAllPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and closes the level the same way as the on-screen back
                // button.
                ret = true;
                exitLevel();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                // The position is saved before pausing, so onResume can seek back to where
                // playback stopped.
                savedPosition = videoView.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen may turn off while the level is paused.
        getWindow().getDecorView().setKeepScreenOn(false);
        pausePlayback();
        // Cleared once the video is paused, so the running progress thread leaves its loop; the
        // thread onResume starts sets it again.
        playing = false;
        MediaCommon.pauseMediaplay();

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // resumeCount is 0 on the first resume after onCreate, when bindViews has already
            // started the video, so only later resumes restart it, seek to the saved position and
            // start a new polling thread.
            if (resumeCount > 0) {
                if (videoView != null) {
                    videoView.start();
                    videoView.seekTo(savedPosition);
                    startProgressThread(stepIndex);
                }
            }
            if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying())
                bgMusicPlayer.start();
        } catch (Exception e) {
        }
        try {
            // Each player is resumed in its own try, so a failure on one does not stop the other.
            if (effectPlayer != null && !effectPlayer.isPlaying())
                effectPlayer.start();
        } catch (Exception e) {
        }
        // Counted after the restart logic, so the first call leaves it at 1.
        resumeCount++;
    }
}
