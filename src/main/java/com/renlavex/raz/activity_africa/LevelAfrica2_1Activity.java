/*
 * Runs a letter review on one video split into rows of ConstantAfrica.timeAfrica2_1, using the
 * same polling scheme: a thread per stage id watches the position in setCirclePlay, sends messages
 * 0 and 1 to the handler and picks the next row. For the current letter the player sees a tree and
 * two card buttons, one holding the correct card at the slot marked by pairOrder. A correct pick
 * shows a star, speaks the letter and raises matchedCount toward 8; a wrong pick shows a mark and
 * plays an error sound. While fewer than eight are matched, reaching row 7 sends play back to row
 * 3; row 8 opens CountryPassOverActivity.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 非洲第二关
 */
public class LevelAfrica2_1Activity extends BaseActivity implements View.OnClickListener {

    MyVideoView videoView;
    RelativeLayout overlayLayout;
    private ImageView closeButton;
    private ImageView hintImage;
    private ImageView cardImage1, cardImage2;
    private ImageView letterImage;
    private XButton choiceButton1, choiceButton2;
    private ImageView treeImage;
    private Button progressButton;
    private XButton[] choiceButtons;
    private ImageView[] cardImages;
    private Context context;
    private String videoPath;
    private VideoBiz videoBiz;
    private MediaPlayer bgMusicPlayer = null;
    MediaPlayer sfxPlayer = null;
    private int savedPosition = 0;
    private int resumeCount = 0;
    int startTime = 0;
    private int endTime = 0;
    /**
     * Correct picks so far; it indexes the sound, card and tree arrays and is shown as "n / 8".
     */
    private int matchedCount = 0;
    private float scaleX = 1;
    private float scaleY = 1;
    private int offsetX = 0;
    private int offsetY = 0;
    private float scale = 1;
    private int segmentIndex = 0;
    /**
     * Cleared by advanceStage and releaseMedia to stop the polling loop, set by startSegment after
     * a new one starts.
     */
    boolean circleActive = false;
    boolean sendEnabled = true;
    boolean inputEnabled = true;
    /**
     * Stage id of the current polling loop; a loop exits as soon as it no longer equals this
     * value.
     */
    int stage = 0;
    private boolean isEgypt = false;
    /**
     * Shuffled pair of 0 and 1 from showCardPair; the button whose slot holds 0 carries the
     * correct card.
     */
    private int[] pairOrder;

    /**
     * Gets messages 0 and 1 tagged with a loop's stage id, and runs finishToCountry when posted.
     */
    Handler handler = new LevelAfrica2_1Handler(this);

    private void initLevel() {
        context = this;
        isEgypt = BaseCommon.getIsEg(context);
        resumeCount = 0;
        scaleX = (float) width / 1280.0F;
        scaleY = (float) height / 720.0F;

        videoBiz = new VideoBiz();

        videoPath = ConstantEp.path_reading02 + "africa_level2_1.mp4";

        segmentIndex = 0;
        // Row 0's bounds must exist before bindViews starts the first polling loop.
        startTime = ConstantAfrica.timeAfrica2_1[segmentIndex][0];
        endTime = ConstantAfrica.timeAfrica2_1[segmentIndex][1];

        playBackgroundMusic(ConstantEp.path_reading02 + "bg_music_africa2_2.mp3");
        // Narration uses the effect player, so speakLetter or any other effect replaces it.
        playNarration("kenya_review1_prologue.mp3");

    }

    private void startSegment(int position) {
        try {
            startTime = ConstantAfrica.timeAfrica2_1[position][0];
            endTime = ConstantAfrica.timeAfrica2_1[position][1];
            if (videoView != null) {
                // Bounds and index are set before the new thread starts; after releaseMedia,
                // videoView is null and nothing happens.
                videoView.seekTo(ConstantAfrica.timeAfrica2_1[position][0]);
                sendEnabled = true;
                segmentIndex = position;
                startPlaybackLoop(stage);
                circleActive = true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void scheduleStep(final long delay) {
        // Each call starts a separate thread carrying only the delay: 1000 ms after a correct
        // pick, 600 ms after a wrong one.
        Thread thread = new Thread(new LevelAfrica2_1DelayedTask(this, delay));
        thread.start();
    }

    private void positionView(View view, int index) {
        // index is a row of twoPanelsRects, scaled and offset like the other layout helpers.
        videoBiz.setViewPosition(view, index, ImageLayouts.twoPanelsRects, scaleX, scaleY, offsetX,
                offsetY, scale);
    }

    private void playNarration(String fileName) {
        // "kenya_review1_prologue.mp3" becomes "eg_kenya_review1_prologue.mp3" when isEgypt is set
        // and "ch_kenya_review1_prologue.mp3" otherwise.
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
        overlayLayout = (RelativeLayout) findViewById(R.id.rl_scene1);
        choiceButton1 = (XButton) findViewById(R.id.btn_choice1);
        choiceButton2 = (XButton) findViewById(R.id.btn_choice2);
        cardImage1 = (ImageView) findViewById(R.id.imageView3);
        cardImage2 = (ImageView) findViewById(R.id.imageView4);
        treeImage = (ImageView) findViewById(R.id.iv_tree);
        letterImage = (ImageView) findViewById(R.id.imageView6);
        progressButton = (Button) findViewById(R.id.btn_progress);

        // The first loop uses id 0, equal to the initial stage, and is started before the video
        // itself.
        startPlaybackLoop(0);

        overlayLayout.setVisibility(View.GONE);

        videoBiz.playVideo(videoView, videoPath);

        positionLayoutView(closeButton, 0);
        closeButton.setOnClickListener(this);
        hintImage.setOnClickListener(this);
        // Tapping the letter image replays the current letter's sound through speakLetter.
        letterImage.setOnClickListener(this);
        setupButtons();
    }

    void startPlaybackLoop(final int cid) {
        // cid is passed as the loop's stage id; no segment narration is tied to loop starts here.
        Thread thread = new Thread(new LevelAfrica2_1CirclePlayTask(this, cid));
        thread.start();
    }

    private void positionLayoutView(View view, int index) {
        // Places the close button from rectSetUpperZ with the same 1280 x 720 ratios as scaleX and
        // scaleY.
        videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetUpperZ,
                (float) width / 1280.0F, (float) height / 720.0F,
                offsetX, offsetY, scale);
    }

    private void playBackgroundMusic(String path) {
        try {
            // Stops and releases the previous track first; prepare() blocks, and a failure is
            // printed with the music left off.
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

    /**
     * Rows of ImageLayouts.twoPanelsRects: letter image 0, choice buttons 1–2, card images 3–4, tree 5, progress
     * 6. cardImages[i] pairs with choiceButtons[i], and onClick uses one index for both.
     */
    private void setupButtons() {
        choiceButtons = new XButton[2];
        choiceButtons[0] = choiceButton1;
        choiceButtons[1] = choiceButton2;
        for (int i = 0; i < choiceButtons.length; i++) {
            // Choice buttons take rows 1 and 2, so row 0 stays free for the letter image.
            positionView(choiceButtons[i], i + 1);
            choiceButtons[i].setOnClickListener(this);
        }

        cardImages = new ImageView[2];
        cardImages[0] = cardImage1;
        cardImages[1] = cardImage2;
        for (int i = 0; i < cardImages.length; i++) {
            positionView(cardImages[i], i + 3);
        }

        positionView(treeImage, 5);
        positionView(letterImage, 0);
        positionView(progressButton, 6);
    }

    private void playEffect(String path) {
        try {
            // Only one effect plays at a time; the completion and error listeners are attached
            // after start().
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
            sfxPlayer.setOnCompletionListener(new LevelAfrica2_1CompletionListener(this));
            sfxPlayer.setOnErrorListener(new LevelAfrica2_1ErrorListener(this));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 播放当前字母的读音
     */
    final void speakLetter() {
        // The bound check makes this silent once all letters are matched; onClick calls it before
        // raising matchedCount, so it speaks the letter just matched.
        if (matchedCount < CommonAfrica.kenyaReView1LettersSound.length) {
            playEffect(ConstantEp.path_reading02
                    + CommonAfrica.kenyaReView1LettersSound[matchedCount]);
        }
    }

    /**
     * 前进一步
     */
    final void advanceStage() {
        // Clearing the flag and bumping stage retire the running loop before startSegment starts
        // one at column 3 of the current row.
        circleActive = false;
        stage++;
        startSegment(ConstantAfrica.timeAfrica2_1[segmentIndex][3]);
    }

    /**
     * 隐藏出现的两张图片
     */
    final void hideCardImages() {
        // Both feedback images are hidden so only the one for the latest pick shows.
        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i].setVisibility(View.GONE);
        }
    }

    /**
     * 显示两个选项卡片和树图片
     */
    final void showCardPair() {
        // Example: matchedCount 2 and pairOrder {1, 0} put card tmp on button 0 and card 2 on
        // button 1; tapping button 1 finds pairOrder[1] == 0 and counts as correct.
        pairOrder = BaseCommon.getList(2);// 得到乱序数组
        int array[] = new int[2];
        int tmp = BaseCommon.getList(8, matchedCount)[0];// 随机取另一张卡片的下标
        if (pairOrder[0] == 0) {// 第一个位置显示正确的卡片
            array[0] = CommonAfrica.kenyaReView1CardArray[matchedCount];
            array[1] = CommonAfrica.kenyaReView1CardArray[tmp];
        } else {
            array[0] = CommonAfrica.kenyaReView1CardArray[tmp];
            array[1] = CommonAfrica.kenyaReView1CardArray[matchedCount];
        }
        for (int i = 0; i < choiceButtons.length; i++) {// 设置两个选项的底图
            choiceButtons[i].setBackgroundResource(array[i]);
        }
        // The tree shows the letter being matched, so it must change together with matchedCount.
        treeImage.setImageResource(CommonAfrica.kenyaReView1Tree[matchedCount]);// 显示当前字母对应的树图片
    }

    /**
     * 退出教学
     */
    private void exitLevel() {
        // Media is released before finish so the loop and players stop.
        releaseMedia();
        finish();
    }

    /**
     * 释放音视频
     */
    private void releaseMedia() {
        try {
            // videoView becomes null, which turns later startSegment calls and polling loops into
            // no-ops.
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
        // The pass-over screen gets level 2 and countryIndex 7.
        Intent intent = new Intent(context, CountryPassOverActivity.class)
                .putExtra("level", 2).putExtra("countryIndex", 7);
        startActivity(intent);// 跳转至通关动画界面
        finish();
    }

    private void pauseMedia() {
        try {
            // Each player is paused only when it still exists; errors are printed.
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
                // Each tick waits 20 ms while segmentIndex is at most 260.
                if (segmentIndex <= 260) {
                    Thread.sleep(20);
                }
                // The loop ends when a newer stage exists, the loop was deactivated, or the video
                // was released.
                if (cid != stage || !circleActive || videoView == null)
                    break;
                vpos = videoView.getCurrentPosition();
                // Rows flagged 1 wait for input: message 0 goes out on every tick while
                // sendEnabled stays true.
                if (ConstantAfrica.timeAfrica2_1[segmentIndex][4] == 1 && sendEnabled) {
                    handler.sendMessage(handler.obtainMessage(0, cid));
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            // Exceptions inside a tick are printed and polling continues until endTime is reached.
            if (vpos >= endTime)
                break;
        }

        try {
            // Switches segment only if the video is still playing and no newer stage started
            // meanwhile.
            if (videoView.isPlaying() && cid == stage) {
                // Flag-0 rows chain straight to the row in column 3; flag-1 rows keep their index.
                if (ConstantAfrica.timeAfrica2_1[segmentIndex][4] == 0) {
                    segmentIndex = ConstantAfrica.timeAfrica2_1[segmentIndex][3];
                }
                // Row 8 ends the level; finishToCountry is posted through the handler instead of
                // running on this thread.
                if (segmentIndex == 8) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishToCountry();
                        }
                    });
                } else {
                    // Reaching row 7 with seven or fewer matches goes back to row 3 for the next
                    // letter; with exactly eight, row 7 is kept.
                    if (matchedCount <= 7 && segmentIndex == 7) {
                        segmentIndex = 3;
                    } else if (matchedCount == 8 && segmentIndex == 7) {
                        segmentIndex = 7;
                    }
                    // The chosen row's bounds are stored before message 1, tagged with this loop's
                    // stage id, is sent.
                    startTime = ConstantAfrica.timeAfrica2_1[segmentIndex][0];
                    endTime = ConstantAfrica.timeAfrica2_1[segmentIndex][1];
                    handler.sendMessage(handler.obtainMessage(1, cid));
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == hintImage) {
            advanceStage();
        } else if (view == closeButton) {
            exitLevel();
        } else if (view == letterImage) {
            speakLetter();
        } else if (view == choiceButton1 || view == choiceButton2) {
            if (!inputEnabled) {
                return;
            }
            // The first choice blocks further choices until inputEnabled is set again.
            inputEnabled = false;
            // ansIndex picks both the feedback image and the pairOrder slot, so cardImages and
            // choiceButtons must share order.
            int ansIndex = ActivityBiz.clickNum(view, choiceButtons);
            hideCardImages();
            cardImages[ansIndex].setVisibility(View.VISIBLE);
            // Example: with matchedCount 3, a correct pick speaks letter 3, raises the count to 4
            // and shows "4 / 8".
            if (pairOrder[ansIndex] == 0) {// 选择正确
                cardImages[ansIndex].setImageResource(R.drawable.afica_kenya_review_star);
                speakLetter();
                matchedCount++;
                progressButton.setText(matchedCount + " / " + 8);
                scheduleStep(1000);
            } else {
                // A wrong pick leaves matchedCount unchanged, so the same letter comes up again.
                cardImages[ansIndex].setImageResource(R.drawable.afica_kenya_review_wrong);
                MediaCommon.playFuxiError(context);
                scheduleStep(600);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLevel runs before bindViews, which needs videoBiz, videoPath and row 0's bounds.
        setContentView(R.layout.layout_africa2_1);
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
                // The position is saved before pausing so onResume can seek back to it.
                savedPosition = videoView.getCurrentPosition();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        getWindow().getDecorView().setKeepScreenOn(false);
        pauseMedia();
        MediaCommon.pauseMediaplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Skips the first resume after onCreate, when playback has already begun. Later
            // resumes restore the saved position and restart the loop under a new stage id, so
            // the older loop stops at its next check.
            if (resumeCount > 0 && videoView != null) {
                videoView.start();
                videoView.seekTo(savedPosition);
                stage++;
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
        // Raised after the checks above, so the resume after onCreate sees 0.
        resumeCount++;
    }
}
