package com.renlavex.raz.activity_wutaiju;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * 舞台剧游戏 3 (stage play game 3): a video-driven quiz with two picture options.
 */
public class WutaijuGame03Activity extends BaseActivity implements View.OnClickListener {

    // A/B ordering for the two option tiles.
    private int[] shuffledOrder;

    // 播放视频 (video playback)
    MyVideoView videoView;
    private VideoBiz videoHelper;
    private String videoPath;
    // 播放图片 (image assets)
    private String imageDir;

    // Context passed to the sound helpers.
    Context context;

    private VideoBiz layoutHelper;
    private float scaleX = 1f, scaleY = 1f;

    private ImageView closeButton;
    private ImageView helpButton;
    // Two option tiles.
    private ImageView firstOption, secondOption;
    // Result marks shown after an answer.
    private ImageView firstResultIcon, secondResultIcon;

    private MediaPlayer musicPlayer = null;
    MediaPlayer effectPlayer = null;
    // 答题中，锁定选项 (set while an answer is being handled)
    boolean answering = false;
    // 播放状态 (playing state)
    boolean circleRunning = false;
    // Current step window [stepStartTime, stepEndTime) in video milliseconds.
    int stepStartTime = 0;
    private int stepEndTime = 0;
    // 播放步骤计数，只增不减 (monotonically increasing step counter)
    int stepSerial = 0;
    // 瞬时点播放 (start-time-only cue)
    boolean firstPlay = true;
    int currentStep = 0;// 步识别码 (current step index)
    // Playback position saved while paused (ms).
    private int savedPosition = 0;
    private int resumeCount = 0;
    // Delay flag from Tools.isDelay().
    private boolean delayed = false;
    // 随机数 (random value)
    private int randomValue = 0;
    private int baseIndex = 1;
    // Final step id of the scripted timeline (step count minus one).
    private int lastStep = 28;
    // Offset (ms) subtracted from the timeline, from Tools.delayTime().
    private int delayOffset = 0;
    private int fadeTime = (int) (24);
    private long lastClickTime = 0;

    // Image name for the option tile at the given position.
    private String getWord(int pos) {
        // shuffledOrder maps a screen position to an index in wtjPage3Ids. The tile holding index
        // 0 is the correct answer, as checkAnswer and setViewGoodError test.
        return ResourceIds.wtjPage3Ids[shuffledOrder[pos]];
    }

    // Message-dispatching Handler for video step changes and answer feedback.
    Handler handler = new GameThreeHandler(this);

    private void initData() {

        context = this;

        // Compute responsive scale factors from the current resolution.
        scaleX = (float)width / 1280;
        // The layout is designed for 1280x720. On a 1920x1080 screen both factors are 1.5.
        scaleY = (float)height / 720;

        videoHelper = new VideoBiz();
        // 视频和图片都放在 raz_card_video 目录下

        String video_folder = Constant.sdcard_path+"/raz_english/raz_card_video/";
        // 视频地址
        videoPath = video_folder + "wutaiju_game_3.mp4" + "/";
        imageDir = video_folder + "images/";

        currentStep = 0;
        // The first step uses the raw table times. Every later step change subtracts delayOffset.
        stepStartTime = ConstantMagicGame.timeWtjGame[currentStep][0];
        stepEndTime = ConstantMagicGame.timeWtjGame[currentStep][1];
        answering = false;
        stepSerial = 0;
        resumeCount = 0;
        delayed = false;

        delayed = Tools.isDelay();
        // From the first step change onward, this is subtracted from every scripted start and end
        // time.
        delayOffset = Tools.delayTime();
        // The last row index of timeWtjGame. When the loop reaches it, message 3 finishes the
        // activity.
        lastStep = ConstantMagicGame.timeWtjGame.length - 1;

        shuffledOrder = new int[2];
        // Positions 0 and 1 receive the two image indices in drawn order.
        shuffledOrder = BaseCommon.getList(2);
    }

    // Compare the drawn option with the known answer and show correct/wrong feedback.
    private void checkAnswer(View correctView, int position) {
        // On this path answering stays true until GameThreeResetTask clears it 1 s later, so
        // further taps are blocked.
        if (shuffledOrder[position] == 0) {// 对 (correct)
            EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands3");

            setViewGoodError(position);
            playAudio(MediaCommon.getWtjGame_3Mp3(1));

            // Hold result feedback on screen for 1 second.
            scheduleReset();
            // goToStep bumps stepSerial, so the loop polling the question step stops and playback
            // continues from step 7.
            goToStep(7);
        } else {// 错 (wrong)
            EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands3");
            // On a wrong answer the error sound plays and answering is released at once, so
            // another tap is accepted.
            handler.sendMessage(handler.obtainMessage(5));
            setViewGoodError(position);
            answering = false;
            goToStep(5);
        }
    }

    private void initViews() {
        videoView = (MyVideoView) this.findViewById(R.id.videoView);

        closeButton = (ImageView) this.findViewById(R.id.btn_back);
        layoutHelper = new VideoBiz();
        layoutHelper.setViewPositionNoSuoxiao(closeButton,0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
        closeButton.setOnClickListener(this);

        helpButton = (ImageView) this.findViewById(R.id.btn_c);
        firstOption = (ImageView) this.findViewById(R.id.skytrain);
        secondOption = (ImageView) this.findViewById(R.id.boat);
        firstResultIcon = (ImageView) this.findViewById(R.id.result01);
        secondResultIcon = (ImageView) this.findViewById(R.id.result02);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // The poll loop runs on its own thread, so playVideo still starts right away on the UI
        // thread.
        startCirclePlay(stepSerial);
        videoHelper.playVideo(videoView, videoPath);
    }

    // Run the step loop for the given serial on a background thread.
    final void startCirclePlay(int startSerialId) {
        // Each call starts a new thread. Older threads stop on their next 150 ms poll once
        // stepSerial no longer matches their serial.
        Thread circlePlayThread = new Thread(new GameThreeCirclePlayTask(this,
                startSerialId));
        circlePlayThread.start();
    }

    final void showOptions() {
        randomValue = BaseCommon.randData(6);

        // bannerRects slots 0 to 4 are the two tiles, the two result marks and the help button,
        // all scaled by scaleX/scaleY.
        layoutHelper.setViewPositionNoSuoxiao(firstOption,0, ScreenLayouts.bannerRects, scaleX,
                scaleY);
        layoutHelper.setViewPositionNoSuoxiao(secondOption,1, ScreenLayouts.bannerRects, scaleX,
                scaleY);
        layoutHelper.setViewPositionNoSuoxiao(firstResultIcon,2, ScreenLayouts.bannerRects, scaleX,
                scaleY);
        layoutHelper.setViewPositionNoSuoxiao(secondResultIcon,3, ScreenLayouts.bannerRects, scaleX,
                scaleY);
        layoutHelper.setViewPositionNoSuoxiao(helpButton,4, ScreenLayouts.bannerRects, scaleX,
                scaleY);

        firstOption.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
                getWord(0)));
        secondOption.setBackgroundDrawable(CommonBitmap.drawableChange(imageDir,
                getWord(1)));

        firstOption.setVisibility(View.VISIBLE);
        secondOption.setVisibility(View.VISIBLE);
        // The result marks stay GONE until setViewGoodError shows the mark for the tapped tile.
        firstResultIcon.setVisibility(View.GONE);
        secondResultIcon.setVisibility(View.GONE);
        helpButton.setVisibility(View.VISIBLE);
    }

    /**
     * 指定视频进入下一步 (move to the next designated video step)
     *
     * @param stepId
     *            设定跳转的下一个点 (designated destination step)
     */
    final void goToStep(int stepId) {
        try {
            // circleRunning is cleared and the serial bumped before the new window is set. A
            // running loop then sees a stale serial and stops instead of advancing from the old
            // step.
            circleRunning = false;
            ++stepSerial;
            // For example, a row start of 12000 ms with a delayOffset of 300 gives 11700.
            stepStartTime = ConstantMagicGame.timeWtjGame[stepId][0]
                    - delayOffset;
            stepEndTime = ConstantMagicGame.timeWtjGame[stepId][1]
                    - delayOffset;
            videoView.seekTo(ConstantMagicGame.timeWtjGame[stepId][0]
                    - delayOffset);
            // Re-arms the one-shot cue for the new step.
            firstPlay = true;
            currentStep = stepId;
            startCirclePlay(stepSerial);
            circleRunning = true;
        } catch (Exception ex) {

        }
    }

    final void hideOptions() {
        firstOption.setVisibility(View.INVISIBLE);
        secondOption.setVisibility(View.INVISIBLE);
        firstResultIcon.setVisibility(View.INVISIBLE);
        secondResultIcon.setVisibility(View.INVISIBLE);
        helpButton.setVisibility(View.INVISIBLE);
    }

    private void releasePlayers() {

        // Clearing this first makes background loops stop on their next poll.
        circleRunning = false;// 停止循环播放 (stop the playback loop)
        try {
            if (musicPlayer != null) {
                musicPlayer.release();
                musicPlayer = null;
            }
            if (videoView != null) {
                videoView.stopPlayback();
                // With videoView null, the poll loop breaks, message 2 does nothing and onResume
                // skips the restart.
                videoView = null;
            }
            if (effectPlayer != null) {
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception ex) {

        }
    }

    private void pausePlayers() {

        // Each player is null-checked because the completion and error listeners release
        // effectPlayer and set it to null.
        try {
            if (videoView != null) {
                videoView.pause();
            }
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
            if (effectPlayer != null) {
                effectPlayer.pause();
            }
        } catch (Exception ex) {

        }

    }

    private void exitActivity() {
        releasePlayers();
        finish();
    }

    // Sleep 1s, then play the correct sound, hide the options and unlock answering.
    private void scheduleReset() {
        Thread resetThread = new Thread(new GameThreeResetTask(this));
        resetThread.start();
    }

    private void playInstruction() {
        playAudio(MediaCommon.getWtjGame_3Mp3(0));
    }

    /**
     * 多步连续播放 (multi-step continuous playback).
     *
     * @param startSerialId
     *            步骤计数视频步骤不变则继续 (step counter; keep looping while unchanged)
     */
    // Per-step workflow: poll the video position until the step's end time
    // is reached, then jump to the next step.
    final void setCirclePlay(int startSerialId) {
        // timeWtjGame row columns: [0] start ms, [1] end ms, [3] next step, [4] cue flag.
        int videoTime = 0;
        try {
            if (videoView == null) {
                return;
            }
            videoTime = videoView.getCurrentPosition();
        } catch (Exception ex) {

        }
        // Polls every 150 ms. It exits when a newer step has started, the loop flag is cleared,
        // the view is released, or the position reaches stepEndTime.
        while (true) {
            try {
                Thread.sleep(150);
                if (startSerialId != stepSerial || !circleRunning
                        || videoView == null) {
                    break;
                }
                videoTime = videoView.getCurrentPosition();
                // Instantaneous cue: fire the callback once per step.
                if (ConstantMagicGame.timeWtjGame[currentStep][4] == 1
                        && firstPlay) {
                    firstPlay = false;
                    handler.sendMessage(handler.obtainMessage(0,
                            currentStep));
                }
                if (videoTime >= stepEndTime) {
                    break;
                }
            } catch (Exception e) {
                // If reading the position throws, the last known position decides whether to stop.
                // Otherwise polling goes on.
                if (videoTime >= stepEndTime) {
                    break;
                }
            }
        }
        try {
            // Advances only while the video is playing and no newer step has started. A paused
            // video leaves the step as it is.
            if (videoView.isPlaying() && startSerialId == stepSerial) {
                // Cue steps keep currentStep, so their window repeats from its start until an
                // answer calls goToStep.
                if (ConstantMagicGame.timeWtjGame[currentStep][4] == 0) {
                    currentStep = ConstantMagicGame.timeWtjGame[currentStep][3];
                }

                if (currentStep == lastStep) {
                     handler.sendMessage(handler.obtainMessage(3));

                } else {
                    stepStartTime = ConstantMagicGame.timeWtjGame[currentStep][0]
                            - delayOffset;
                    stepEndTime = ConstantMagicGame.timeWtjGame[currentStep][1]
                            - delayOffset;
                    // The seek runs on the UI thread in message 2, which re-checks the serial
                    // before restarting the loop.
                    handler.sendMessage(handler.obtainMessage(2,
                            startSerialId));
                }
            }

        } catch (Exception e) {
        }
    }

    // 正确错误显示 (show the correct/wrong result icons)
    private void setViewGoodError(int position) {
        // Only the tapped tile's mark is shown. The other mark stays hidden.
        if (shuffledOrder[position] == 0) {// 对 (selected tile is the correct one)
            if (position == 0) {
                firstResultIcon.setBackgroundResource(R.drawable.r3_corect);
            } else {
                secondResultIcon.setBackgroundResource(R.drawable.r3_corect);
            }

        } else {// 错 (wrong pick)
            if (position == 0) {
                firstResultIcon.setBackgroundResource(R.drawable.r3_false);
            } else {
                secondResultIcon.setBackgroundResource(R.drawable.r3_false);
            }
        }
        if (position == 0) {
            firstResultIcon.setVisibility(View.VISIBLE);
        } else {
            secondResultIcon.setVisibility(View.VISIBLE);
        }
    }

    // Play a one-shot sound effect through the shared MediaPlayer.
    public void playAudio(String path) {
        // Any earlier effect is released first, so only one effect plays at a time. prepare() runs
        // synchronously on the calling thread.
        try {
            if (effectPlayer != null) {
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            effectPlayer = new MediaPlayer();
            effectPlayer.reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            effectPlayer.setDataSource(path);
            effectPlayer.setLooping(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            effectPlayer.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            effectPlayer.start();
            // These listeners release effectPlayer and set it to null when playback ends or fails.
            effectPlayer
                    .setOnCompletionListener(new GameThreeCompletionListener(this));
            effectPlayer.setOnErrorListener(new GameThreeErrorListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            exitActivity();
        } else if (v == helpButton) {
            // Help replays the instruction without passing the debounce or the answering lock.
            playInstruction();
            return;
        }

        // Debounce rapid taps (>800 ms apart), then gate on the answering flag.
        if (System.currentTimeMillis() - lastClickTime > 800) {
            lastClickTime = System.currentTimeMillis();
            if (!answering) {
                // This is set before checkAnswer so a second tap cannot start a second check.
                answering = true;
                if (v == firstOption) {
                    checkAnswer(firstOption, 0);
                } else if (v == secondOption) {
                    checkAnswer(secondOption, 1);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_game_3);
        initData();
        initViews();

    }

    @Override
    protected void onDestroy() {
        circleRunning = false;// 停止循环播放 (stop the playback loop)
        super.onDestroy();
        savedPosition = 0;
        releasePlayers();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Home only pauses. Back releases the players and finishes.
            pausePlayers();
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                // The position is saved so onResume can seek back to it.
                savedPosition = videoView.getCurrentPosition();
            }

        } catch (Exception ex) {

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

            // On the first onResume after onCreate, resumeCount is 0 and initViews has already
            // started playback. Later resumes restart the video at the saved position and start a
            // new loop with a new serial.
            if (resumeCount > 0) {
                if (videoView != null) {
                    videoView.start();
                    videoView.seekTo(savedPosition);
                    ++stepSerial;
                    startCirclePlay(stepSerial);
                }

            }
            if (musicPlayer != null && !musicPlayer.isPlaying()) {
                musicPlayer.start();
            }
        } catch (Exception ex) {

        }
        resumeCount++;
    }
}
