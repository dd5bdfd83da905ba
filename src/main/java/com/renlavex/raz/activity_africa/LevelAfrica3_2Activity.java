/*
 * Runs one quiz level that plays a single video in segments and asks the player to pick the right
 * tile among eight. A watcher thread polls the video position every 150 ms. When a flagged segment
 * starts, or any segment ends, it posts numbered messages to handler. Each call to bindViews,
 * seekToSegment or a later onResume starts a new watcher, and the shared playToken counter lets
 * only the newest one act. Tile taps go through onClick and checkAnswer, which update the score,
 * play feedback sounds and hand the follow-up timing to helper runnables. Lifecycle methods pause,
 * resume and release the video and the two MediaPlayer instances.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 非洲关卡3-2：播放视频片段并选择正确的图块
 */
public class LevelAfrica3_2Activity extends BaseActivity implements
        View.OnClickListener {
    // 数据
    Context context;
    /**
     * Both scale factors map the 1280x720 design layout onto the screen. initValues sets them
     * before bindViews positions any view, so the order of the calls in onCreate matters.
     */
    private float scaleX = 1.0f; // 适配坐标
    private float scaleY = 1.0f;
    MyVideoView videoView; // 视频播放View
    private MediaPlayer voicePlayer = null; // 播放环境声音
    MediaPlayer effectPlayer = null; // 播放音效
    /**
     * Set by the first tile tap, and checked by onClick so that a second tap is ignored.
     * checkAnswer clears it itself only on a wrong answer.
     */
    boolean answering = false; // 答题判断
    /**
     * Cleared by seekToSegment, releasePlayers and onDestroy, so a running watcher leaves its loop
     * at its next poll.
     */
    boolean ready = false; // 视频准备判断
    int segmentStartTime = 0; // 播放开始时间
    private int segmentEndTime = 0; // 播放结束时间
    /**
     * Each watcher thread keeps the value it was started with and stops acting once this counter
     * has moved on, so incrementing it retires every older watcher.
     */
    int playToken = 0; // 播放唯一标记
    /**
     * Lets the question message for a flagged segment go out only once; only seekToSegment sets it
     * back to true.
     */
    boolean cuePending = true; // 回答标记
    int currentIndex = 0; // 播放Index
    private int savedPosition = 0; // 保存停止位置
    /**
     * Counts onResume calls, so the first resume, which follows bindViews, does not restart
     * playback.
     */
    private int resumeCount = 0; // 标记进入次数
    private boolean delayEnabled = false; // 延迟状态
    int correctCount = 0; // 答对数量
    // 答题数据
    private int shownCount = 0; // 已显示题目数量
    /**
     * Drawn by BaseCommon.randData(6) and passed to ImageLayouts both to choose the tile images
     * and to test which tapped tile is right.
     */
    private int correctOption = 0; // 正确选项
    private int difficulty = 3; // 游戏难度
    /**
     * Only a starting value; initValues replaces it with the index of the last row of the segment
     * table.
     */
    private int lastIndex = 28; // 最后一题Index
    private int delayTime = 0; // 延迟时间
    // 总分
    private int maxScore = 24; // 关卡总分
    private ImageView frameImage, backButton, optionView0, optionView1, optionView2,
            optionView3, optionView4, optionView5, optionView6, optionView7,
            replayButton; // 边框，返回按钮，八个选项，重听按钮
    private VideoBiz playerBiz; // 播放业务
    private VideoBiz layoutBiz; // 布局业务
    private String videoPath; // 视频路径
    private Button scoreButton; // 分数按钮
    Handler handler = new Level3_2MessageHandler(this);

    // 初始化
    private void initValues() {
        context = this;
        // Example: a 1920x1080 screen gives scaleX = 1920/1280 = 1.5 and scaleY = 1080/720 = 1.5.
        scaleX = (float) width / 1280.0f;
        scaleY = (float) height / 720.0f;
        playerBiz = new VideoBiz();
        videoPath = ConstantEp.path_reading02 + "africa_level3_2.mp4";
        currentIndex = 0;
        // These first bounds come straight from the table, without the delayTime offset that
        // seekToSegment and setCirclePlay subtract.
        segmentStartTime = ConstantAfrica.timeAfricaLevel3_2[currentIndex][0];
        segmentEndTime = ConstantAfrica.timeAfricaLevel3_2[currentIndex][1];
        answering = false;
        playToken = 0;
        resumeCount = 0;
        delayEnabled = false;

        // delayTime moves later segment boundaries earlier: a table start of 10000 ms with a delay
        // of 300 ms makes seekToSegment seek to 9700 ms.
        delayEnabled = Tools.isDelay();
        delayTime = Tools.delayTime();
        lastIndex = ConstantAfrica.timeAfricaLevel3_2.length - 1;
    }

    // / 播放线程
    void startPlayThread(int token) {
        // The runnable receives the token, so setCirclePlay can tell whether a newer watcher has
        // replaced this thread.
        new Thread(new Level3_2CirclePlayRunnable(this, token)).start();
    }

    // / 计时线程
    void startTimerThread(long dly) {
        new Thread(new Level3_2DelayedHandlerRunnable(this, dly)).start();
    }

    /**
     * 检查答案，播放音效，刷新界面
     *
     * @param view
     * @param index
     */
    private void checkAnswer(View view, int index) {
        // ImageLayouts decides whether the answer is correct from the difficulty, the random
        // correctOption and the tapped index.
        if (ImageLayouts.isEmptyCell(difficulty, correctOption, index)) {
            EventTracker.logEventWithValue(context, "AnswerCorrect",
                    "Netherlands3");
            correctCount++;
            // The clamp keeps the displayed score from ever passing maxScore, so it stops at
            // 24/24.
            if (correctCount > maxScore) {
                correctCount = maxScore;
            }
            scoreButton.setText(String.valueOf(correctCount) + "/"
                    + maxScore);
            playInstruction();
            startRefreshThread();
            CommonAnimation.flopAnimation(context, view);
            // 隐藏
            if (correctCount % 3 == 0) {
                hideOptions();
                startHideThread();
            }
        } else {
            EventTracker.logEventWithValue(context, "AnswerIncorrect",
                    "Netherlands3");
            // Message 5 goes to handler, and answering is cleared right after so the player can
            // try another tile.
            handler.sendMessage(handler.obtainMessage(5));
            CommonAnimation.shakeAnimation(context, view);
            answering = false;
        }
    }

    /**
     * 布局控件，设置监听，播放视频
     */
    private void bindViews() {
        videoView = (MyVideoView) findViewById(R.id.veaas_vv);
        backButton = (ImageView) findViewById(R.id.veaas_back_ibt);
        layoutBiz = new VideoBiz();
        layoutBiz.setViewPositionNoSuoxiao(backButton, 0,
                ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
        backButton.setOnClickListener(this);
        replayButton = (ImageView) findViewById(R.id.veaas_bk_ibt);
        frameImage = (ImageView) findViewById(R.id.veaas_frame_ivst);
        scoreButton = (Button) findViewById(R.id.veaas_bt);
        scoreButton.setText("0" + "/" + maxScore);
        // 瓷砖
        optionView0 = (ImageView) findViewById(R.id.veaas_tile00_iv);
        optionView1 = (ImageView) findViewById(R.id.veaas_tile01_iv);
        optionView2 = (ImageView) findViewById(R.id.veaas_tile02_iv);
        optionView3 = (ImageView) findViewById(R.id.veaas_tile03_iv);
        optionView4 = (ImageView) findViewById(R.id.veaas_tile04_iv);
        optionView5 = (ImageView) findViewById(R.id.veaas_tile05_iv);
        optionView6 = (ImageView) findViewById(R.id.veaas_tile06_iv);
        optionView7 = (ImageView) findViewById(R.id.veaas_tile07_iv);
        optionView0.setOnClickListener(this);
        optionView1.setOnClickListener(this);
        optionView2.setOnClickListener(this);
        optionView3.setOnClickListener(this);
        optionView4.setOnClickListener(this);
        optionView5.setOnClickListener(this);
        optionView6.setOnClickListener(this);
        optionView7.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        // Ambient audio starts first. The watcher is then started with token 0 before playVideo is
        // called, so it begins polling while the video is still loading.
        playVoice(MediaCommon.getAfrica3_2Mp3(0));
        startPlayThread(playToken);
        playerBiz.playVideo(videoView, videoPath);
    }

    // 跳转到指定片段并开始播放
    void seekToSegment(int index) {
        try {
            // ready is cleared and the token advanced before the bounds change. The old watcher
            // therefore breaks out instead of comparing against the new end time.
            ready = false;
            playToken++;
            segmentStartTime = ConstantAfrica.timeAfricaLevel3_2[index][0]
                    - delayTime;
            segmentEndTime = ConstantAfrica.timeAfricaLevel3_2[index][1]
                    - delayTime;
            // The seek target is the table start minus delayTime, the same value just stored in
            // segmentStartTime.
            videoView
                    .seekTo(ConstantAfrica.timeAfricaLevel3_2[index][0] - delayTime);
            // Re-arms the one-shot question message for the new segment.
            cuePending = true;
            currentIndex = index;
            startPlayThread(playToken);
            // Any exception, such as an index past the end of the table, is swallowed and leaves
            // ready false.
            ready = true;
        } catch (Exception e) {
            /* ignore */}
    }

    // 显示选项
    final void showOptions() {
        correctOption = BaseCommon.randData(6);
        // The tiles take slots 0 to 7 of the eight-card table. The replay button, frame and score
        // button take slots 0, 5 and 2 of the footer table.
        layoutBiz.setViewPositionNoSuoxiao(optionView0, 0,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView1, 1,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView2, 2,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView3, 3,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView4, 4,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView5, 5,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView6, 6,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionView7, 7,
                ImageLayouts.eightTallCardsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(replayButton, 0,
                ImageLayouts.footerIconsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(frameImage, 5,
                ImageLayouts.footerIconsRects, scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2,
                ImageLayouts.footerIconsRects, scaleX, scaleY);
        // shownCount is passed before it is incremented below, so the first call to showOptions
        // uses 0.
        optionView0.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 0, shownCount));
        optionView1.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 1, shownCount));
        optionView2.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 2, shownCount));
        optionView3.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 3, shownCount));
        optionView4.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 4, shownCount));
        optionView5.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 5, shownCount));
        optionView6.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 6, shownCount));
        optionView7.setBackgroundResource(ImageLayouts.getNamiImage(context,
                difficulty, correctOption, 7, shownCount));
        optionView0.setVisibility(View.VISIBLE);
        optionView1.setVisibility(View.VISIBLE);
        optionView2.setVisibility(View.VISIBLE);
        optionView3.setVisibility(View.VISIBLE);
        optionView4.setVisibility(View.VISIBLE);
        optionView5.setVisibility(View.VISIBLE);
        optionView6.setVisibility(View.VISIBLE);
        optionView7.setVisibility(View.VISIBLE);
        scoreButton.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.VISIBLE);
        frameImage.setVisibility(View.VISIBLE);
        shownCount++;
        // Capped at 8, which also bounds the range that playInstruction switches on.
        if (shownCount > 8) {
            shownCount = 8;
        }
    }

    // 隐藏选项
    private void hideOptions() {
        // The score button and frame stay visible; only the eight tiles and the replay button are
        // hidden.
        optionView0.setVisibility(View.INVISIBLE);
        optionView1.setVisibility(View.INVISIBLE);
        optionView2.setVisibility(View.INVISIBLE);
        optionView3.setVisibility(View.INVISIBLE);
        optionView4.setVisibility(View.INVISIBLE);
        optionView5.setVisibility(View.INVISIBLE);
        optionView6.setVisibility(View.INVISIBLE);
        optionView7.setVisibility(View.INVISIBLE);
        replayButton.setVisibility(View.INVISIBLE);

    }

    // 释放播放资源
    private void releasePlayers() {
        // ready is cleared first so that any watcher thread exits its loop at its next poll.
        ready = false;
        try {
            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }
            if (videoView != null) {
                videoView.stopPlayback();
                // With videoView null, setCirclePlay, onPause and onResume skip the video
                // afterwards.
                videoView = null;
            }
            if (effectPlayer != null) {
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception e) { /* ignore */}
    }

    // 暂停播放
    private void pausePlayers() {
        try {
            if (videoView != null) {
                videoView.pause();
            }
            if (voicePlayer != null) {
                voicePlayer.pause();
            }
            if (effectPlayer != null) {
                effectPlayer.pause();
            }
        } catch (Exception e) { /* ignore */}
    }

    // 释放资源并退出
    private void exitLevel() {
        releasePlayers();
        finish();
    }

    // 播放说明语音
    final void playInstruction() {
        // The clip depends on how many tile sets have been shown: 0 to 2 plays clip 2, 3 to 4 clip
        // 3, 5 to 6 clip 4 and 7 to 8 clip 5. For example, shownCount 5 plays clip 4.
        if (shownCount <= 2) {
            playEffect(MediaCommon.getAfrica3_2Mp3(2));
        } else if (shownCount > 2 && shownCount <= 4) {
            playEffect(MediaCommon.getAfrica3_2Mp3(3));
        } else if (shownCount > 4 && shownCount <= 6) {
            playEffect(MediaCommon.getAfrica3_2Mp3(4));
        } else if (shownCount > 6 && shownCount <= 8) {
            playEffect(MediaCommon.getAfrica3_2Mp3(5));
        } else {
            playEffect(MediaCommon.getAfrica3_2Mp3(5));
        }
    }

    // / 刷新计时线程
    private void startRefreshThread() {
        new Thread(new Level3_2DelayedGoodSoundRunnable(this)).start();
    }

    // / 隐藏计时线程
    private void startHideThread() {
        new Thread(new Level3_2DelayedLevelStartRunnable(this)).start();
    }

    /**
     * 线程播放视频一部分
     *
     * @param token
     */
    final void setCirclePlay(int token) {
        // Runs on a watcher thread started by startPlayThread, and returns at once if the video
        // has already been released.
        int currentPosition = 0;
        try {
            if (videoView == null) {
                return;
            }
            currentPosition = videoView.getCurrentPosition();
        } catch (Exception e) {
            /* ignore */
        }
        // 等待当前片段播放到结束时间
        do {
            try {
                // Each pass sleeps 150 ms before reading the position, so the end of a segment can
                // be noticed up to that much late.
                Thread.sleep(150L);
                // Leaves the loop when a newer watcher exists, a seek is in progress or playback
                // has been released.
                if (token != playToken || !ready || videoView == null) {
                    break;
                }
                currentPosition = videoView.getCurrentPosition();
                // For a row whose column 4 is 1, message 0 carrying the segment index is sent on
                // the first poll of the segment, and only once.
                if (ConstantAfrica.timeAfricaLevel3_2[currentIndex][4] == 1
                        && cuePending) {
                    cuePending = false;
                    handler.sendMessage(handler.obtainMessage(0, currentIndex));
                }
            } catch (Exception e) {/* ignore */}
        } while (currentPosition < segmentEndTime);
        // 片段结束后切换到下一个片段
        try {
            // Only a watcher that is still current, with the video playing, moves on. A stale
            // watcher ends here without changing any state.
            if (videoView.isPlaying() && token == playToken) {
                // Rows whose column 4 is 0 name the next row in column 3. Flagged rows keep
                // currentIndex, so the same bounds are loaded again below.
                if (ConstantAfrica.timeAfricaLevel3_2[currentIndex][4] == 0) {
                    currentIndex = ConstantAfrica.timeAfricaLevel3_2[currentIndex][3];
                }
                // Reaching the last row sends message 3 and returns, so no message 2 follows.
                if (currentIndex == lastIndex) {
                    handler.sendMessage(handler.obtainMessage(3));
                    return;
                }
                segmentStartTime = ConstantAfrica.timeAfricaLevel3_2[currentIndex][0]
                        - delayTime;
                segmentEndTime = ConstantAfrica.timeAfricaLevel3_2[currentIndex][1]
                        - delayTime;
                // Message 2 carries this watcher's token; this method starts no further watcher
                // itself.
                handler.sendMessage(handler.obtainMessage(2, token));
            }
        } catch (Exception e) {/* ignore */}
    }

    // 播放环境声音
    public void playVoice(String path) {
        try {
            voicePlayer = new MediaPlayer();
            voicePlayer.reset();
            voicePlayer.setDataSource(path);
            // The ambient track loops; prepare runs synchronously before start.
            voicePlayer.setLooping(true);
            voicePlayer.prepare();
            voicePlayer.start();
            voicePlayer
                    .setOnCompletionListener(new Level3_2NoOpCompletionListener(
                            this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 播放音效
    public void playEffect(String path) {
        try {
            // The previous effect is released first, so a new sound cuts off one that is still
            // playing.
            if (effectPlayer != null) {
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each step has its own try, so a failure is logged and the later steps still run. After a
        // failed setDataSource, prepare and start fail and are logged as well.
        try {
            effectPlayer = new MediaPlayer();
            effectPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            effectPlayer.setDataSource(path);
            effectPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            effectPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            effectPlayer.start();
            effectPlayer
                    .setOnCompletionListener(new Level3_2MediaCompletionListener(
                            this));
            effectPlayer
                    .setOnErrorListener(new Level3_2MediaErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Back exits. Replay plays the instruction clip again and returns without touching
        // answering, so it also works while an answer is pending.
        if (v == backButton) {
            exitLevel();
        } else if (v == replayButton) {
            playInstruction();
            return;
        }
        // Only the first tile tap gets through until answering is cleared again.
        if (answering) {
            return;
        }
        answering = true;
        if (v == optionView0) {
            checkAnswer(optionView0, 0);
        } else if (v == optionView1) {
            checkAnswer(optionView1, 1);
        } else if (v == optionView2) {
            checkAnswer(optionView2, 2);
        } else if (v == optionView3) {
            checkAnswer(optionView3, 3);
        } else if (v == optionView4) {
            checkAnswer(optionView4, 4);
        } else if (v == optionView5) {
            checkAnswer(optionView5, 5);
        } else if (v == optionView6) {
            checkAnswer(optionView6, 6);
        } else if (v == optionView7) {
            checkAnswer(optionView7, 7);
        }

    }

    // / 生命周期：OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_africa3_2);
        initValues();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // ready is cleared before super.onDestroy so that watcher threads stop acting;
        // releasePlayers then frees the players.
        ready = false;
        super.onDestroy();
        savedPosition = 0;
        releasePlayers();
    }

    /**
     * 返回键退出，Home键暂停播放
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after exiting. Home only pauses the players and is still passed on to
        // the superclass.
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitLevel();
                consumed = true;
                break;
            case KeyEvent.KEYCODE_HOME:
                pausePlayers();
                break;
        }
        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                // The position saved here is where onResume seeks back to.
                savedPosition = videoView.getCurrentPosition();
            }
        } catch (Exception e) {
            /* ignore */
        }
        getWindow().getDecorView().setKeepScreenOn(false);
        pausePlayers();
        MediaCommon.pauseMediaplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setKeepScreenOn(true);
        try {
            // Skipped on the first resume because bindViews has already started playback. Later
            // resumes seek back and start a new watcher with a new token, so an earlier one stops.
            if (resumeCount > 0 && videoView != null) {
                videoView.start();
                videoView.seekTo(savedPosition);
                playToken++;
                startPlayThread(playToken);
            }
            // The ambient track is restarted only if it exists and is not already playing.
            if (voicePlayer != null && !voicePlayer.isPlaying()) {
                voicePlayer.start();
            }
        } catch (Exception e) {
            /* ignore */
        }
        // Incremented after the checks, so the check above fails on the first resume.
        resumeCount++;
    }
}
