/*
 * Runs one interactive video level: a single video is cut into steps by the rows of
 * ConstantAfrica.timeAfrica3_0, while a looping background track and a one-at-a-time effect or
 * narration player run beside it. onCreate must call setupLevel before bindViews, because
 * bindViews plays videoPath through videoBiz, and both are created in setupLevel. A polling thread
 * started with the current sequenceToken reads the video position. At each segment's end it picks
 * the next step from the row's next-step column or from the tap counters flashCount and
 * solvedCount. Taps and advanceStep increment sequenceToken so that older polling threads stop
 * acting, and the lifecycle methods pause, restore or release the players and the video.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Level 3_0 of the African continent map: Namibia.
 *
 * <p>Each row of {@code ConstantAfrica.timeAfrica3_0} gives a step's start and end time in the video,
 * the step that follows it and whether the step shows buttons while it plays. A polling thread watches
 * the video position and posts handler messages, which do the UI work on the main thread.
 */
public class LevelAfrica3_0Activity extends BaseActivity implements View.OnClickListener {
    MyVideoView videoView;
    private ImageView exitImage;
    private ImageView hintImage;
    /**
     * Bounds of the current step in video milliseconds, copied from columns 0 and 1 of its table
     * row; the polling loop ends a segment once the position reaches segmentEndTime.
     */
    int segmentStartTime = 0;
    private int segmentEndTime = 0;
    private MediaPlayer backgroundPlayer = null; // 背景播放器
    MediaPlayer effectPlayer = null; // 特效播放器
    /**
     * Screen size divided by the 1280x720 design size, used to scale button rectangles; on a
     * 1920x1080 screen both are 1.5.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private int offsetX = 0;
    private int offsetY = 0;
    private int currentStep = 0;
    /**
     * Cleared by each guarded tap, so further taps are ignored until it is set true again.
     */
    boolean inputEnabled = true;
    /**
     * True while a step's segment is being polled; clearing it makes the polling loop exit at its
     * next check.
     */
    boolean isPlaybackActive = false;
    private boolean isEgVariant = false;
    private int savedPosition = 0;
    private int resumeCount = 0;
    private VideoBiz videoBiz;
    private String videoPath;
    private Context context;
    Handler messageHandler = new LevelAfrica3_0Handler(this);
    /**
     * Generation counter for polling threads: each thread keeps the token it was started with and
     * stops acting once advanceStep increments this.
     */
    int sequenceToken = 0;
    /**
     * Set true on each seekToStep; while it is true, steps whose column 4 is 1 send message 0 on
     * every poll.
     */
    boolean canPlayNarration = true;
    private float viewScale = 1.0f;
    /**
     * Count of taps on buttons eight to fifteen; eight or more lets the second looping section end
     * at step 37.
     */
    private int solvedCount;
    /**
     * Count of taps on buttons zero to three; it picks the step each tap jumps to and, at four,
     * lets the first looping section move on to step 13.
     */
    private int flashCount;
    RelativeLayout overlayPanel;
    RelativeLayout secondOverlayPanel;
    RelativeLayout bonusPanel;
    private XButton buttonZero;
    private XButton buttonOne;
    private XButton buttonTwo;
    private XButton buttonThree;
    private XButton buttonFour;
    private XButton buttonFive;
    private XButton buttonSix;
    private XButton buttonSeven;
    private XButton buttonEight;
    private XButton buttonNine;
    private XButton buttonTen;
    private XButton buttonEleven;
    private XButton buttonTwelve;
    private XButton buttonThirteen;
    private XButton buttonFourteen;
    private XButton buttonFifteen;
    private XButton[] buttons;
    /**
     * Counts taps on buttons four to seven; it plays no part in step selection.
     */
    int apFlashCount = 0;

    /**
     * 函数用途：处理 setupLevel 流程。
     */
    private void setupLevel() {
        context = this;
        isEgVariant = BaseCommon.getIsEg(context);
        resumeCount = 0;

        scaleX = width / 1280f;
        scaleY = height / 720f;

        videoBiz = new VideoBiz();
        videoPath = ConstantEp.path_reading02 + "africa_level3_0.mp4";
        // Step 0's bounds are loaded here so the first segment is known before bindViews starts
        // the video.
        currentStep = 0;
        segmentStartTime = ConstantAfrica.timeAfrica3_0[currentStep][0];
        segmentEndTime = ConstantAfrica.timeAfrica3_0[currentStep][1];
        // Background music and the prologue narration start before the video does.
        playBackgroundMusic(ConstantEp.path_reading02 + "af_level3_0_bg.mp3");
        playNarration("namibia_prologue.mp3");
        CommonUtil.downLoadCountryRes(context, commonPath, 1, 3);
    }

    /**
     * 函数用途：按步骤执行 seekToStep 动作。
     */
    private void seekToStep(int step) {
        try {
            // Bounds are updated even when videoView is null, but currentStep and the polling
            // thread change only when it exists; a step outside the table throws here, into the
            // catch, before anything is changed.
            segmentStartTime = ConstantAfrica.timeAfrica3_0[step][0];
            segmentEndTime = ConstantAfrica.timeAfrica3_0[step][1];
            if (videoView == null)
                return;
            videoView.seekTo(ConstantAfrica.timeAfrica3_0[step][0]);
            canPlayNarration = true;
            currentStep = step;
            // The new thread gets the token already incremented by advanceStep; isPlaybackActive
            // is set after the start, and the thread reads it only after its first sleep.
            startCirclePlayThread(sequenceToken);
            isPlaybackActive = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 函数用途：处理 hideViewAfterDelay 流程。
     */
    private void hideViewAfterDelay(long delay, View view) {
        // Passes the delay and view to a task run on a new thread rather than on the main thread.
        new Thread(new LevelAfrica3_0DelayedViewTask(this,
                delay, view)).start();
    }

    /**
     * 函数用途：处理 hideButtonAndAdvance 流程。
     */
    private void hideButtonAndAdvance(View view) {
        // Unlike hideButtonAndJumpTo this does not check inputEnabled, so onClick checks it before
        // calling; advanceStep then seeks to the next step of whatever currentStep the caller set.
        inputEnabled = false;
        view.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        advanceStep();
    }

    /**
     * 函数用途：处理 hideButtonAndJumpTo 流程。
     */
    private void hideButtonAndJumpTo(View view, int step) {
        // Ignores the tap if input is already blocked, so one tap counts once toward solvedCount.
        // Example: buttonNine sets currentStep to 22, and advanceStep seeks to the step in column
        // 3 of row 22.
        if (!inputEnabled)
            return;
        inputEnabled = false;
        view.setVisibility(View.GONE);
        bonusPanel.setVisibility(View.GONE);
        this.solvedCount++;
        this.currentStep = step;
        advanceStep();
    }

    /**
     * 函数用途：处理 playNarration 流程。
     */
    private void playNarration(String fileName) {
        // Picks the language prefix: "namibia_star.mp3" becomes "ch_namibia_star.mp3", or
        // "eg_namibia_star.mp3" when isEgVariant is set, under path_reading02. It shares
        // effectPlayer with tap sounds, so a later sound cuts the narration off.
        String narrationPath = "ch_" + fileName;
        if (isEgVariant)
            narrationPath = "eg_" + fileName;
        playSoundEffect(ConstantEp.path_reading02 + narrationPath);
    }

    /**
     * 函数用途：初始化 bindViews 流程。
     */
    private void bindViews() {
        // Views must be found before the thread and initButtons use them; hintImage starts
        // invisible and both overlays start hidden.
        videoView = (MyVideoView) findViewById(R.id.level3_0_video);
        exitImage = (ImageView) findViewById(R.id.level3_0_exit);
        hintImage = (ImageView) findViewById(R.id.level3_0_hint);
        hintImage.setVisibility(View.INVISIBLE);
        overlayPanel = (RelativeLayout) findViewById(R.id.level3_0_overlay);
        secondOverlayPanel = (RelativeLayout) findViewById(R.id.level3_0_second_overlay);
        buttonZero = (XButton) findViewById(R.id.level3_0_zero);
        buttonOne = (XButton) findViewById(R.id.level3_0_one);
        buttonTwo = (XButton) findViewById(R.id.level3_0_two);
        buttonThree = (XButton) findViewById(R.id.level3_0_three);
        buttonFour = (XButton) findViewById(R.id.level3_0_four);
        buttonFive = (XButton) findViewById(R.id.level3_0_five);
        buttonSix = (XButton) findViewById(R.id.level3_0_six);
        buttonSeven = (XButton) findViewById(R.id.level3_0_seven);
        bonusPanel = (RelativeLayout) findViewById(R.id.level3_0_bonus);
        buttonEight = (XButton) findViewById(R.id.level3_0_eight);
        buttonNine = (XButton) findViewById(R.id.level3_0_nine);
        buttonTen = (XButton) findViewById(R.id.level3_0_ten);
        buttonEleven = (XButton) findViewById(R.id.level3_0_eleven);
        buttonTwelve = (XButton) findViewById(R.id.level3_0_twelve);
        buttonThirteen = (XButton) findViewById(R.id.level3_0_thirteen);
        buttonFourteen = (XButton) findViewById(R.id.level3_0_fourteen);
        buttonFifteen = (XButton) findViewById(R.id.level3_0_fifteen);
        // Token 0 matches the starting sequenceToken, so this thread counts as current until the
        // first advanceStep.
        startCirclePlayThread(0);
        overlayPanel.setVisibility(View.GONE);
        secondOverlayPanel.setVisibility(View.GONE);
        // Plays the path set in setupLevel, which must have run first so that videoBiz and
        // videoPath are non-null.
        videoBiz.playVideo(videoView, videoPath);
        positionImageView(exitImage, 0);
        exitImage.setOnClickListener(this);
        hintImage.setOnClickListener(this);
        initButtons();
    }

    /**
     * 函数用途：处理 startCirclePlayThread 流程。
     */
    void startCirclePlayThread(int token) {
        new Thread(new Level3_0CirclePlayRunnable(this,
                token)).start();
    }

    /**
     * 函数用途：处理 positionButton 流程。
     */
    private void positionButton(View view, int index) {
        // Places a view at its index in sixteenCardsRects, scaled by scaleX and scaleY and shifted
        // by offsetX and offsetY, which stay 0 in this class.
        videoBiz.setViewPosition(view, index, ImageLayouts.sixteenCardsRects, scaleX,
                scaleY, offsetX, offsetY, viewScale);
    }

    /**
     * 函数用途：播放音频或视频资源。
     */
    private void playBackgroundMusic(String path) {
        try {
            // Stops and releases the old player first so only one background track plays; prepare
            // is synchronous, and any failure is only printed, which can leave backgroundPlayer
            // created but not started.
            if (backgroundPlayer != null) {
                backgroundPlayer.stop();
                backgroundPlayer.release();
                backgroundPlayer = null;
            }
            backgroundPlayer = new MediaPlayer();
            backgroundPlayer.reset();
            backgroundPlayer.setDataSource(path);
            backgroundPlayer.setLooping(true);
            backgroundPlayer.prepare();
            backgroundPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 函数用途：初始化 initButtons 流程。
     */
    private void initButtons() {
        // The array index is the slot index in ImageLayouts.sixteenCardsRects used by positionButton.
        buttons = new XButton[16];
        buttons[0] = buttonZero;
        buttons[1] = buttonOne;
        buttons[2] = buttonTwo;
        buttons[3] = buttonThree;
        buttons[4] = buttonFour;
        buttons[5] = buttonFive;
        buttons[6] = buttonSix;
        buttons[7] = buttonSeven;
        buttons[8] = buttonEight;
        buttons[9] = buttonNine;
        buttons[10] = buttonTen;
        buttons[11] = buttonEleven;
        buttons[12] = buttonTwelve;
        buttons[13] = buttonThirteen;
        buttons[14] = buttonFourteen;
        buttons[15] = buttonFifteen;
        // Each button is placed and wired to onClick, which tells the buttons apart by reference.
        for (int index = 0; index < buttons.length; index++) {
            positionButton(buttons[index], index);
            buttons[index].setOnClickListener(this);
        }
    }

    /**
     * 函数用途：处理 positionImageView 流程。
     */
    private void positionImageView(View view, int index) {
        // Uses the rectSetUpperZ table instead of the card table and computes the same screen
        // scale inline.
        videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetUpperZ,
                width / 1280f, height / 720f, offsetX, offsetY, viewScale);
    }

    /**
     * 函数用途：播放音频或视频资源。
     */
    private void playSoundEffect(String path) {
        try {
            // Only one effect plays at a time: a new sound stops and releases the previous one,
            // narration included.
            if (effectPlayer != null) {
                effectPlayer.stop();
                effectPlayer.release();
                effectPlayer = null;
            }
            effectPlayer = new MediaPlayer();
            effectPlayer.reset();
            effectPlayer.setDataSource(path);
            effectPlayer.setLooping(false);
            effectPlayer.prepare();
            effectPlayer.start();
            // The listeners are attached after start and are built from this activity.
            effectPlayer.setOnCompletionListener(new Level3_0MediaCompletionListener(this));
            effectPlayer.setOnErrorListener(new Level3_0MediaErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 函数用途：处理 advanceStep 流程。
     */
    final void advanceStep() {
        // Clearing the flag and incrementing the token make the running polling thread stop and
        // drop its result, so only the thread started by seekToStep decides the next step. The
        // target is column 3 of the current row: with currentStep 4, it seeks to the step stored
        // at timeAfrica3_0[4][3].
        isPlaybackActive = false;
        sequenceToken++;
        seekToStep(ConstantAfrica.timeAfrica3_0[currentStep][3]);
    }

    /**
     * 函数用途：退出当前页面或关卡。
     */
    private void exitLevel() {
        // Players are released before finish so that sound stops at once.
        releasePlayers();
        finish();
    }

    /**
     * 函数用途：释放播放器或媒体资源。
     */
    private void releasePlayers() {
        try {
            // Clearing isPlaybackActive and nulling videoView both end any polling loop at its
            // next check.
            isPlaybackActive = false;
            if (backgroundPlayer != null) {
                backgroundPlayer.stop();
                backgroundPlayer.release();
                backgroundPlayer = null;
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
     * 函数用途：处理 openPassOverScreen 流程。
     */
    private void openPassOverScreen() {
        releasePlayers();
        // The pass-over screen receives level 1 and countryIndex 8 as extras.
        startActivity(new Intent(context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 8));
        finish();
    }

    /**
     * 函数用途：处理 pauseAllPlayers 流程。
     */
    private void pauseAllPlayers() {
        try {
            // Each player is null-checked, since releasePlayers may already have cleared it.
            if (videoView != null)
                videoView.pause();
            if (backgroundPlayer != null)
                backgroundPlayer.pause();
            if (effectPlayer != null)
                effectPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Level 3-0 的核心时间片段轮转逻辑。 */
    /**
     * 函数用途：处理 setCirclePlay 流程。
     */
    final void setCirclePlay(int token) {
        // Reads the start position once; if that fails, position stays 0 and serves as the
        // fallback.
        int position = 0;
        try {
            if (videoView == null)
                return;
            position = videoView.getCurrentPosition();
        } catch (Exception e) {
        }
        int lastPosition = position;
        // poll the video until the current segment ends or this thread's token is outdated
        while (true) {
            try {
                // Steps above 260 poll with no pause; every other step sleeps 20 ms between reads.
                if (currentStep <= 260)
                    Thread.sleep(20L);
                // Stops when a newer thread has been started, playback was stopped, or the video
                // was released.
                if ((token != sequenceToken) || (!isPlaybackActive)
                        || (videoView == null))
                    break;
                position = videoView.getCurrentPosition();
            } catch (Exception e) {
                // A failed read or an interrupted sleep reuses the last good position, and the
                // loop retries while that position is before the segment end.
                position = lastPosition;
                e.printStackTrace();
                if (position < segmentEndTime)
                    continue;
                break;
            }
            try {
                // While a step whose column 4 is 1 plays, message 0 with this token is sent on
                // every poll as long as canPlayNarration is true.
                if ((ConstantAfrica.timeAfrica3_0[currentStep][4] == 1)
                        && (canPlayNarration))
                    messageHandler.sendMessage(messageHandler.obtainMessage(0,
                            Integer.valueOf(token)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position >= segmentEndTime)
                break;
            lastPosition = position;
        }
        try {
            // Only a thread whose token is still current, while the video is playing, picks the
            // next step.
            if ((videoView.isPlaying()) && (token == sequenceToken)) {
                // Rows whose column 4 is 0 move to their next step on their own; rows with 1 keep
                // the same step, so its own bounds are reloaded below.
                if (ConstantAfrica.timeAfrica3_0[currentStep][4] == 0)
                    currentStep = ConstantAfrica.timeAfrica3_0[currentStep][3];
                // Step 38 ends the level.
                if (currentStep == 38) {
                    openPassOverScreen();
                    return;
                }
                // loop back until enough buttons were found, then go on
                if ((currentStep == 5) || (currentStep == 7)
                        || (currentStep == 9) || (currentStep == 11)) {
                    if (this.flashCount >= 4)
                        currentStep = 13;
                    else
                        currentStep = 3;
                } else if ((currentStep == 21) || (currentStep == 23)
                        || (currentStep == 25) || (currentStep == 27)
                        || (currentStep == 29) || (currentStep == 31)
                        || (currentStep == 33) || (currentStep == 35)
                        || (currentStep == 37)) {
                    // Likewise, landing on 21 with solvedCount 5 returns to 19, while 8 or more
                    // goes to 37.
                    if (this.solvedCount >= 8)
                        currentStep = 37;
                    else
                        currentStep = 19;
                }
                if (currentStep == 17)
                    playNarration("namibia_star.mp3");
                // The new bounds are set before message 1 is sent, so its handler sees the chosen
                // step.
                segmentStartTime = ConstantAfrica.timeAfrica3_0[currentStep][0];
                segmentEndTime = ConstantAfrica.timeAfrica3_0[currentStep][1];
                messageHandler.sendMessage(messageHandler.obtainMessage(1,
                        Integer.valueOf(token)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 函数用途：响应界面点击事件。
     */
    @Override
    public void onClick(View v) {
        if (v == this.exitImage)
            exitLevel();
        else if ((v == this.buttonFour) || (v == this.buttonFive) || (v == this.buttonSix) || (v == this.buttonSeven)) {
            // Buttons four to seven do not change the step; each tap disables the button, shows
            // the button_06 background and blocks input.
            if (!inputEnabled)
                return;
            inputEnabled = false;
            apFlashCount++;
            v.setEnabled(false);
            v.setBackgroundResource(R.drawable.button_06);
            playSoundEffect(ConstantEp.path_reading02 + "flash_ap_sound.mp3");
            hideViewAfterDelay(1000L, v);
        } else if ((v == this.buttonZero) || (v == this.buttonOne) || (v == this.buttonTwo) || (v == this.buttonThree)) {
            if (!inputEnabled)
                return;
            // Maps the tap count to a step: first tap 4, second 6, third 8, fourth 10. A fifth tap
            // leaves currentStep as it is, and advanceStep then seeks to that row's next step.
            this.flashCount++;
            if (flashCount == 1) {
                currentStep = 4;
            } else if (flashCount == 2) {
                currentStep = 6;
            } else if (flashCount == 3) {
                currentStep = 8;
            } else if (flashCount == 4) {
                currentStep = 10;
            }
            playSoundEffect(ConstantEp.path_reading02 + "flash_at_sound.mp3");
            hideButtonAndAdvance(v);
        } else if (v == this.buttonEight) {
            // Each of buttons eight to fifteen jumps to its own even step, from 20 up to 34.
            hideButtonAndJumpTo(v, 20);
        } else if (v == this.buttonNine) {
            hideButtonAndJumpTo(v, 22);
        } else if (v == this.buttonTen) {
            hideButtonAndJumpTo(v, 24);
        } else if (v == this.buttonEleven) {
            hideButtonAndJumpTo(v, 26);
        } else if (v == this.buttonTwelve) {
            hideButtonAndJumpTo(v, 28);
        } else if (v == this.buttonThirteen) {
            hideButtonAndJumpTo(v, 30);
        } else if (v == this.buttonFourteen) {
            hideButtonAndJumpTo(v, 32);
        } else if (v == this.buttonFifteen)
            hideButtonAndJumpTo(v, 34);
    }

    /**
     * 函数用途：响应界面创建生命周期。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_africa_3_0);
        setupLevel();
        bindViews();
    }

    /**
     * 函数用途：响应界面销毁生命周期。
     */
    @Override
    protected void onDestroy() {
        // Polling is stopped before the players are released.
        isPlaybackActive = false;
        super.onDestroy();
        savedPosition = 0;
        releasePlayers();
    }

    /**
     * 函数用途：处理按下事件。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Pressing back leaves the level and releases all players.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLevel();
            handled = true;
        } else {
            // Other keys get the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 函数用途：响应界面暂停生命周期。
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The position is saved before pausing so onResume can seek back to it.
            if (videoView != null)
                savedPosition = videoView.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setKeepScreenOn(false);
        pauseAllPlayers();
        // The poll thread stops while paused; onResume starts it again.
        isPlaybackActive = false;
        MediaCommon.pauseMediaplay();
    }

    /**
     * 函数用途：响应界面恢复生命周期。
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // resumeCount is 0 on the first resume after onCreate, when bindViews has already
            // started the video, so this restart applies only to later resumes.
            if ((resumeCount > 0) && (videoView != null)) {
                videoView.start();
                videoView.seekTo(savedPosition);
                // Restarts polling with the current token so the new thread is not treated as
                // outdated.
                startCirclePlayThread(sequenceToken);
            }
            // Players that are not already playing are restarted; failures are silently ignored.
            if ((backgroundPlayer != null) && (!backgroundPlayer.isPlaying()))
                backgroundPlayer.start();
        } catch (Exception e) {
        }
        try {
            if ((effectPlayer != null) && (!effectPlayer.isPlaying()))
                effectPlayer.start();
        } catch (Exception e) {
        }
        resumeCount += 1;
    }
}
