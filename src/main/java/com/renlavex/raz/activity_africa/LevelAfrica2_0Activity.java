/*
 * Plays one level video in segments, each a row of ConstantAfrica.timeAfrica2_0 holding start and
 * end positions in milliseconds, a next-row index in column 3 and a flag in column 4. A thread
 * started by startPlaybackLoop polls the video in setCirclePlay, sends handler messages 0 and 1
 * tagged with its stage id, and picks the next row when a segment ends. Hint and choice clicks
 * move on through advanceStage, which bumps stage so the running loop exits and a new one starts
 * at the row's next index; flash clicks schedule delayed steps instead. Reaching row 52 releases
 * all media and opens CountryPassOverActivity.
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
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAfrica2_0Activity extends BaseActivity implements View.OnClickListener {

    MyVideoView videoView;
    RelativeLayout panelLayout;
    RelativeLayout bottomLayout;
    private ImageView closeButton;
    private ImageView hintImage;
    private XButton choiceButton1, choiceButton2, choiceButton3, choiceButton4;
    private XButton flashButton1, flashButton2, flashButton3, flashButton4;
    private XButton[] buttons;
    /**
     * Cleared to stop the polling loop (advanceStage, onPause, releaseMedia) and set again by
     * startSegment once a new loop has been started.
     */
    boolean circleActive = false;
    int startTime = 0;
    private int endTime = 0;
    /**
     * Generation id for polling loops: each loop is started with the current value and exits once
     * stage differs, so stage++ retires it.
     */
    int stage = 0;
    private String videoPath;
    private VideoBiz videoBiz;
    private MediaPlayer bgMusicPlayer = null;
    MediaPlayer sfxPlayer = null;
    private float scaleX = 1;
    private float scaleY = 1;
    private int offsetX = 0;
    private int offsetY = 0;
    private float scale = 1;
    private int segmentIndex = 0;
    /**
     * Set to true at each segment start; while it is true and the row's column 4 is 1, the polling
     * loop sends message 0 on every tick.
     */
    boolean sendEnabled = true;
    /**
     * Cleared by the first flash or choice click, so further taps on those buttons return early
     * until it is set again.
     */
    boolean inputEnabled = true;
    private boolean isEgypt = false;
    /**
     * Video position captured in onPause and sought back to in onResume.
     */
    private int savedPosition = 0;
    /**
     * Counts onResume calls; it is 0 only for the resume that follows onCreate, where playback has
     * already been started.
     */
    private int resumeCount = 0;
    private Context context;
    /**
     * Flash taps in the current round of four; reset to 0 on the fourth.
     */
    private int flashCount = 0;
    /**
     * Choices made on the country panel; setCirclePlay compares it with 3 and 4 to pick the row
     * after a country segment.
     */
    private int countryCount = 0;
    /**
     * Marks that row 23 has already been passed once with all four countries chosen.
     */
    private boolean specialPlayed = false;

    /**
     * Gets messages 0 and 1 from the polling threads with the loop's stage id as obj, and runs
     * posted Runnables such as finishToCountry.
     */
    Handler handler = new LevelAfrica2_0Handler(this);

    private void initLevel() {
        context = this;
        isEgypt = BaseCommon.getIsEg(context);
        resumeCount = 0;
        // Ratios against a 1280 x 720 design; a 1920 x 1080 screen gives 1.5 for both. width and
        // height are inherited from BaseActivity.
        scaleX = (float) width / 1280.0F;
        scaleY = (float) height / 720.0F;

        videoBiz = new VideoBiz();

        videoPath = ConstantEp.path_reading02 + "africa_level2_0.mp4";

        segmentIndex = 0;
        // Row 0's bounds are set here because bindViews starts the first polling loop, which
        // compares the position with endTime.
        startTime = ConstantAfrica.timeAfrica2_0[segmentIndex][0];
        endTime = ConstantAfrica.timeAfrica2_0[segmentIndex][1];

        playBackgroundMusic(ConstantEp.path_reading02 + "af_level2_0_bg.mp3");
        // Narration goes through the effect player, so any later playEffect call cuts it off.
        playNarration("kenya_prologue.mp3");

        CommonUtil.downLoadCountryRes(context, commonPath, 1, 2);

    }

    private void startSegment(int index) {
        try {
            startTime = ConstantAfrica.timeAfrica2_0[index][0];
            endTime = ConstantAfrica.timeAfrica2_0[index][1];
            if (videoView != null) {
                // startTime, endTime and segmentIndex are all set before the new thread starts, so
                // it reads the new segment's bounds. Once the video has been released (videoView
                // null) nothing happens.
                videoView.seekTo(ConstantAfrica.timeAfrica2_0[index][0]);
                sendEnabled = true;
                segmentIndex = index;
                startPlaybackLoop(stage);
                // The flag is set after the thread starts; the loop sleeps 20 ms before its first
                // check of circleActive.
                circleActive = true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void scheduleStep(final long delay, final int action) {
        // Each call starts its own thread, so onClick returns at once; the action codes 2 and 3
        // come from the flash-button branch of onClick.
        Thread thread = new Thread(new LevelAfrica2_0DelayedMessageTask(this, delay, action));
        thread.start();
    }

    private void dismissView(View view) {
        // advanceStage reads segmentIndex, so callers set it first: choosing choiceButton2 sets 14
        // and the level continues at row timeAfrica2_0[14][3].
        inputEnabled = false;
        view.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);
        advanceStage();
    }

    private void positionView(View view, int index) {
        // index is a row of twelveTilesRects, scaled with scaleX and scaleY and shifted by the
        // offsets.
        videoBiz.setViewPosition(view, index, ImageLayouts.twelveTilesRects, scaleX, scaleY, offsetX, offsetY, scale);
    }

    void playNarration(String fileName) {
        // Picks the language prefix: "kenya_prologue.mp3" becomes "eg_kenya_prologue.mp3" when
        // isEgypt is set and "ch_kenya_prologue.mp3" otherwise, both under path_reading02.
        String finalPath = "";
        String chName = "ch_" + fileName;
        String egName = "eg_" + fileName;
        if (isEgypt) {
            finalPath = egName;
        } else {
            finalPath = chName;
        }
        playEffect(ConstantEp.path_reading02 + finalPath);
    }

    private void bindViews() {
        videoView = (MyVideoView) findViewById(R.id.videoView);
        closeButton = (ImageView) findViewById(R.id.ib_left);
        hintImage = (ImageView) findViewById(R.id.iv_hint);
        hintImage.setVisibility(View.INVISIBLE);
        panelLayout = (RelativeLayout) findViewById(R.id.rl_choice_panel);
        choiceButton1 = (XButton) findViewById(R.id.btn_letter1);
        choiceButton2 = (XButton) findViewById(R.id.btn_letter2);
        choiceButton3 = (XButton) findViewById(R.id.btn_letter3);
        choiceButton4 = (XButton) findViewById(R.id.btn_letter4);
        flashButton1 = (XButton) findViewById(R.id.btn_flash1);
        flashButton2 = (XButton) findViewById(R.id.btn_flash2);
        flashButton3 = (XButton) findViewById(R.id.btn_flash3);
        flashButton4 = (XButton) findViewById(R.id.btn_flash4);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_buttons);

        // The first loop gets id 0, matching the initial stage, and runs until the position
        // reaches row 0's endTime.
        startPlaybackLoop(0);

        panelLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        videoBiz.playVideo(videoView, videoPath);

        positionLayoutView(closeButton, 0);
        closeButton.setOnClickListener(this);
        hintImage.setOnClickListener(this);
        setupButtons();
    }

    void startPlaybackLoop(final int startPosition) {
        // Narration is tied to the row a loop starts in: rows 9 and 25 each get their clip
        // whenever a loop begins there, including a restart from onResume.
        if (segmentIndex == 9) {
            playNarration("kenya_stone.mp3");
        } else if (segmentIndex == 25) {
            playNarration("kenya_medal.mp3");
        }
        // The argument becomes the loop's stage id; every caller passes the current stage
        // (bindViews passes 0 while stage is still 0).
        Thread thread = new Thread(new LevelAfrica2_0CirclePlayTask(this, startPosition));
        thread.start();
    }

    /**
     * 轮询播放进度，当前片段播完后切换到下一片段
     */
    final void setCirclePlay(int cid) {
        int vpos = 0;
        try {
            if (videoView == null)
                return;
            vpos = videoView.getCurrentPosition();
        } catch (Exception exp) {
        }
        while (true) {
            try {
                // Each tick waits 20 ms while segmentIndex is at most 260; above that the loop
                // polls without sleeping.
                if (segmentIndex <= 260) {
                    Thread.sleep(20);
                }
                // The loop ends when a newer stage exists, the loop was deactivated, or the video
                // was released.
                if (cid != stage || !circleActive || videoView == null)
                    break;
                vpos = videoView.getCurrentPosition();
                // Rows flagged 1 wait for input: message 0 is sent on every tick while sendEnabled
                // stays true.
                if (ConstantAfrica.timeAfrica2_0[segmentIndex][4] == 1 && sendEnabled) {
                    handler.sendMessage(handler.obtainMessage(0, cid));
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            // Exceptions inside a tick are printed and polling goes on; only reaching endTime or
            // the checks above end the loop.
            if (vpos >= endTime)
                break;
        }

        try {
            // Uses the same monitor as the synchronized advanceStage, so a segment switch and a
            // stage advance do not interleave; nothing changes if the video has stopped or the
            // stage moved on.
            synchronized (this) {
            if (videoView.isPlaying() && cid == stage) {
                // Flag-0 rows chain straight to the row in column 3; flag-1 rows keep their index
                // here.
                if (ConstantAfrica.timeAfrica2_0[segmentIndex][4] == 0) {
                    segmentIndex = ConstantAfrica.timeAfrica2_0[segmentIndex][3];
                }
                // Row 52 ends the level; finishToCountry is posted through the handler instead of
                // running on this polling thread.
                if (segmentIndex == 52) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishToCountry();
                        }
                    });
                } else {
                    // After a country segment the count decides: with three or fewer choices the
                    // next row is 21, with exactly four it is 23. Example: countryCount 2 on
                    // ending row 17 goes to 21.
                    if (segmentIndex == 15 || segmentIndex == 17 || segmentIndex == 19
                            || segmentIndex == 21) {
                        if (countryCount <= 3) {
                            segmentIndex = 21;
                        } else if (countryCount == 4) {
                            segmentIndex = 23;
                        }
                    } else if (segmentIndex == 23) {
                        // Row 23 returns to 11 while fewer than four countries are chosen. With
                        // four, the first pass only sets specialPlayed so row 23 plays again, and
                        // the second pass moves to 25.
                        if (countryCount < 4) {
                            segmentIndex = 11;
                        } else if (countryCount == 4) {
                            if (specialPlayed) {
                                segmentIndex = 25;
                            }
                            specialPlayed = true;
                        }
                    }
                    // The new row's bounds are stored before message 1, tagged with this loop's
                    // stage id, is sent.
                    startTime = ConstantAfrica.timeAfrica2_0[segmentIndex][0];
                    endTime = ConstantAfrica.timeAfrica2_0[segmentIndex][1];
                    handler.sendMessage(handler.obtainMessage(1, cid));
                }
            }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void positionLayoutView(View view, int index) {
        // Uses rectSetUpperZ instead of twelveTilesRects; the scale is recomputed from width and
        // height and equals scaleX and scaleY.
        videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetUpperZ, (float) width / 1280.0F,
                (float) height / 720.0F, offsetX, offsetY, scale);
    }

    private void playBackgroundMusic(String path) {
        try {
            // The previous track is stopped and released first, so one background player exists at
            // a time. prepare() is synchronous; a failure is printed and the music stays off.
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            bgMusicPlayer = new MediaPlayer();
            bgMusicPlayer.reset();
            bgMusicPlayer.setDataSource(path);
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.prepare();
            bgMusicPlayer.start();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void setupButtons() {
        // The array index is also the row in twelveTilesRects: flash buttons take 0–3 and choice
        // buttons 4–7. resetButtons depends on the flash buttons coming first.
        buttons = new XButton[8];
        buttons[0] = flashButton1;
        buttons[1] = flashButton2;
        buttons[2] = flashButton3;
        buttons[3] = flashButton4;
        buttons[4] = choiceButton1;
        buttons[5] = choiceButton2;
        buttons[6] = choiceButton3;
        buttons[7] = choiceButton4;
        for (int i = 0; i < buttons.length; i++) {
            positionView(buttons[i], i);
            buttons[i].setOnClickListener(this);
        }

    }

    /**
     * The parameter is a row of twelveTilesRects, not a view id; the hint is moved over that tile
     * and animated until hideHint stops it.
     */
    void showHintAt(int view) {
        hintImage.setVisibility(View.VISIBLE);
        positionView(hintImage, view);
        CommonAnimation.startShouAnimation(hintImage);
    }

    private void playEffect(String path) {
        try {
            // One effect at a time: starting a clip stops and releases the current one, narration
            // included.
            if (sfxPlayer != null) {
                sfxPlayer.stop();
                sfxPlayer.release();
                sfxPlayer = null;
            }
            sfxPlayer = new MediaPlayer();
            sfxPlayer.reset();
            sfxPlayer.setDataSource(path);
            sfxPlayer.setLooping(false);
            sfxPlayer.prepare();
            sfxPlayer.start();
            // The completion and error listeners are attached only after start().
            sfxPlayer.setOnCompletionListener(new LevelAfrica2_0CompletionListener(this));
            sfxPlayer.setOnErrorListener(new LevelAfrica2_0ErrorListener(this));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void resetButtons() {
        // Indexes 0 to 3 are the flash buttons; all four get their background back and are shown
        // again after clicks hid them.
        for (int index = 0; index < 4; index++) {
            bottomLayout.setVisibility(View.GONE);
            buttons[index].setBackgroundResource(R.drawable.img_0426_letterbg2);
            buttons[index].setVisibility(View.VISIBLE);
        }
    }

    /**
     * 前进一步
     */
    final synchronized void advanceStage() {
        // Clearing the flag and bumping stage before startSegment makes the running loop exit; the
        // next row is column 3 of the current one.
        circleActive = false;
        stage++;
        startSegment(ConstantAfrica.timeAfrica2_0[segmentIndex][3]);
    }

    /**
     * 隐藏教学图片
     */
    private void hideHint() {
        hintImage.setVisibility(View.GONE);
        CommonAnimation.stopShouAnimation(hintImage);
    }

    /**
     * 退出教学
     */
    private void exitLevel() {
        // Media is released before finish so the polling loop and both players stop.
        releaseMedia();
        finish();
    }

    /**
     * 释放音视频
     */
    private void releaseMedia() {
        try {
            // videoView becomes null here, which turns later startSegment calls and polling loops
            // into no-ops.
            circleActive = false;
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            if (sfxPlayer != null) {
                sfxPlayer.stop();
                sfxPlayer.release();
                sfxPlayer = null;
            }
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void finishToCountry() {
        releaseMedia();
        // The pass-over screen gets level 1 and countryIndex 7.
        Intent intent = new Intent(context, CountryPassOverActivity.class)
                .putExtra("level", 1).putExtra("countryIndex", 7);
        startActivity(intent);// 跳转至通关动画界面
        finish();
    }

    private void pauseMedia() {
        try {
            if (videoView != null) {
                videoView.pause();
            }
            if (bgMusicPlayer != null) {
                bgMusicPlayer.pause();
            }
            if (sfxPlayer != null) {
                sfxPlayer.pause();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The hint is hidden on every click, including close.
        hideHint();
        if (view == hintImage) {
            advanceStage();
        } else if (view == closeButton) {
            exitLevel();
        } else if (view == flashButton1 || view == flashButton2 || view == flashButton3
                || view == flashButton4) {
            if (!inputEnabled) {
                return;
            }
            inputEnabled = false;
            // Example: the first three taps each schedule action 3 after 500 ms; the fourth resets
            // flashCount, restores the flash buttons at stage 0 only, and schedules action 2 after
            // 1000 ms. Only stages 0 and 1 have a tap sound.
            flashCount++;
            view.setVisibility(View.GONE);
            if (stage == 0) {
                playEffect(ConstantEp.path_reading02 + "flash_ug_sound.mp3");
            } else if (stage == 1) {
                playEffect(ConstantEp.path_reading02 + "flash_un_sound.mp3");
            }
            if (flashCount >= 4) {
                flashCount = 0;
                if (stage == 0) {
                    resetButtons();
                }
                scheduleStep(1000, 2);
            } else {
                scheduleStep(500, 3);
            }
        } else if (view == choiceButton1 || view == choiceButton2 || view == choiceButton3
                || view == choiceButton4) {
            if (!inputEnabled) {
                return;
            }
            // Each button maps to a row (12, 14, 16 or 18) that advanceStage reads through
            // dismissView; countryCount rises once per accepted choice.
            countryCount += 1;
            if (view == choiceButton1) {
                segmentIndex = 12;
            } else if (view == choiceButton2) {
                segmentIndex = 14;
            } else if (view == choiceButton3) {
                segmentIndex = 16;
            } else if (view == choiceButton4) {
                segmentIndex = 18;
            }
            dismissView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLevel runs before bindViews, which needs videoBiz, videoPath and row 0's bounds.
        setContentView(R.layout.layout_africa2_0);
        initLevel();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first so any polling loop stops before the players are released.
        circleActive = false;
        super.onDestroy();
        savedPosition = 0;
        releaseMedia();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the level the same way as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLevel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                // The position is saved for onResume; circleActive is cleared below so the running
                // loop exits.
                savedPosition = videoView.getCurrentPosition();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        getWindow().getDecorView().setKeepScreenOn(false);
        pauseMedia();
        circleActive = false;
        MediaCommon.pauseMediaplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The first resume after onCreate is skipped; later ones restart the video at the
            // saved position and start a loop under the current stage id.
            if (resumeCount > 0 && videoView != null) {
                videoView.start();
                videoView.seekTo(savedPosition);
                startPlaybackLoop(stage);
            }
        } catch (Exception exp) {
        }
        try {
            // Players paused in onPause are started again; errors here are ignored.
            if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
                bgMusicPlayer.start();
            }
        } catch (Exception exp) {
        }
        try {
            if (sfxPlayer != null && !sfxPlayer.isPlaying()) {
                sfxPlayer.start();
            }
        } catch (Exception exp) {
        }
        resumeCount++;
    }
}
