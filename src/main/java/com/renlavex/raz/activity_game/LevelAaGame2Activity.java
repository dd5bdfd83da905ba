/*
 * Runs a pick-the-right-picture game chosen by the "index" intent extra. initData reads that
 * game's row of ConstantGame.picAnimationName (background name, one frame prefix per option, the
 * correct index, then a one-shot flag), its layout positions and its sound, and starts the sound.
 * initViews then lays out up to five option images scaled from a 1280x720 design, hides unused
 * slots and starts a frame-loader thread. A click goes through onClick to checkAnswer: a right
 * pick plays a good sound and the encourage animation and then starts a delayed thread with 3500,
 * while a wrong pick plays an error sound and shakes that option.
 */
package com.renlavex.raz.activity_game;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LayoutConstants;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantGame;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAaGame2Activity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例， */
    private float scaleX = 1f, scaleY = 1f;
    /** 代表第几个game */
    int selectedIndex;
    /** 代表播放状态，oneShot 播放一次，否则循环 */
    boolean oneShot = true;
    /** 可选择的图片数量 */
    int frameCount;
    /** 正确答案的下标 */
    private int correctIndex;
    /** 是否播放一次 */
    private String oneShotValue;

    /** 背景 */
    private RelativeLayout backgroundLayout;
    /** 选项图片控件 */
    private ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5;
    /** 正确答案时呈现的效果 */
    private ImageView encourageImage;
    /** 选项帧动画 */
    private AnimationDrawable optionAnimation1, optionAnimation2, optionAnimation3, optionAnimation4, optionAnimation5;
    /** 正确时显示的动画 */
    private AnimationDrawable encourageAnimation;

    /** 位置大小数组 */
    private int[][] positions;

    /**
     * Set to this activity in initData; every sound, toast and image call here passes it.
     */
    private Context context;

    private VideoBiz videoBiz;
    /**
     * Five slots in layout order; a slot's position is the index that onClick passes to
     * checkAnswer and the row used from positions.
     */
    ImageView[] optionImages;
    AnimationDrawable[] animations;

    int counter = 0;
    /**
     * Created when the activity is constructed and bound to it, so other threads can post work
     * back to the activity.
     */
    Handler handler = new LevelAaGame2Handler(this);

    /** 判断选中的答案和给出的提示音 */
    private void checkAnswer(int index) {
        // 回答正确
        if (index == correctIndex) {
            // index is the clicked slot, 0 to 4, compared with the correct index read from the
            // game's row in initData.
            MediaCommon.playFuxiGood(context);
            // 显示正确时的动画
            encourageImage.setVisibility(View.VISIBLE);
            // playAnimation reads this field, so it is forced to true here to play the encourage
            // animation once whatever the game's flag says; it stays true afterwards.
            oneShot = true;
            playAnimation(encourageAnimation, encourageImage);
            // 设置延迟时间
            scheduleDelayed(3500);
        } else {
            // 回答错误
            MediaCommon.playFuxiError(context);
            // 开始抖动
            CommonAnimation.shakeAnimation(context, optionImages[index]);
        }
    }

    private void scheduleDelayed(long delayed) {
        new Thread(new LevelAaGame2DelayedFinish(this, delayed)).start();
    }

    /**
     * Sets the drawable as the view's background, starts it, then applies the current oneShot
     * field as its looping mode.
     */
    final void playAnimation(AnimationDrawable animationDrawable, ImageView imageView) {
        // 开始播放
        imageView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        animationDrawable.setOneShot(oneShot);
    }

    private void positionView(View view, int index) {
        // Looks up row index of positions and applies the screen scale factors, with zero offsets
        // and a size factor of 1.
        videoBiz.setViewPosition(view, index, positions, scaleX, scaleY, 0, 0, 1f);
    }

    /** 到底播放什么音乐 */
    private String mp3Name = "";
    private MediaPlayer mediaPlayer = null;

    final void playSound(String soundPath) {
        // playSoundMusic gets the current player and returns the one to keep; the completion
        // listener is attached to the returned player on each call.
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
        mediaPlayer.setOnCompletionListener(new LevelAaGame2CompletionListener(this));
    }

    private void initData() {
        context = this;
        videoBiz = new VideoBiz();

        // 根据屏幕宽高计算缩放比例
        scaleX = width / (float) 1280;
        scaleY = height / (float) 720;
        imagePath = BaseCommon.path_raz_image;

        // 根据intent 获取到哪个game
        selectedIndex = getIntent().getExtras().getInt("index");
        // frameCount 代表gameIndex动画数量
        frameCount = ConstantGame.picAnimationName[selectedIndex].length - 3;
        // 读取正确答案的下标
        correctIndex = Integer.valueOf(ConstantGame.picAnimationName[selectedIndex][frameCount + 1]);
        // 读取是否播放一次
        oneShotValue = ConstantGame.picAnimationName[selectedIndex][ConstantGame.picAnimationName[selectedIndex].length - 1];
        positions = ConstantGame.locationAnimationPosition[selectedIndex];

        animations = new AnimationDrawable[frameCount];
        // 判断oneShotValue的值决定oneShot的值
        if (!StringBiz.isEmpty(oneShotValue) && oneShotValue.equals("false")) {
            oneShot = false;
        } else {
            oneShot = true;
        }

        // 播放该game的音频
        mp3Name = ConstantGame.animationMp3Name[selectedIndex];
        playSound(BaseCommon.path_raz_mp3 + mp3Name);
    }

    private void initViews() {
        // 加载布局
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);

        optionImage1 = (ImageView) findViewById(R.id.iv_optionimage1);
        optionImage2 = (ImageView) findViewById(R.id.iv_optionimage2);
        optionImage3 = (ImageView) findViewById(R.id.iv_optionimage3);
        optionImage4 = (ImageView) findViewById(R.id.iv_optionimage4);
        optionImage5 = (ImageView) findViewById(R.id.iv_optionimage5);

        optionImages = new ImageView[5];
        optionImages[0] = optionImage1;
        optionImages[1] = optionImage2;
        optionImages[2] = optionImage3;
        optionImages[3] = optionImage4;
        optionImages[4] = optionImage5;

        // 设置背景
        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ConstantGame.picAnimationName[selectedIndex][0]));

        // 循环开始
        for (int i = 0; i < optionImages.length; i++) {
            // Slots at or past frameCount are hidden and get no listener, so with 3 options, slots
            // 3 and 4 can never reach checkAnswer.
            if (i < frameCount) {
                // 设置位置
                positionView(optionImages[i], i);
                // 设置播放的第一帧图画
                optionImages[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ConstantGame.picAnimationName[selectedIndex][i + 1] + "1"));
                // 设置可以接收到点击
                optionImages[i].setOnClickListener(this);
            } else {
                optionImages[i].setVisibility(View.GONE);
            }
        }
        // 循环结束

        loadImages();

        // 加载正确时的动画
        encourageImage = (ImageView) findViewById(R.id.iv_encourage);
        // The encourage view shows its first frame but stays hidden until checkAnswer makes it
        // visible on a right answer.
        encourageAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        // Always placed with the first entry of LayoutConstants.RECT_A, whichever game is running.
        videoBiz.setViewPosition(encourageImage, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        encourageImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "encourage_1"));
        encourageImage.setVisibility(View.GONE);
    }

    private void loadImages() {
        new Thread(new LevelAaGame2FrameLoader(this)).start();
    }

    /**
     * Stops, releases and clears the player so a later call does nothing; any exception is printed
     * and not rethrown.
     */
    private void releaseMediaPlayer() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void onClick(View v) {
        // 判断选择的答案
        if (v == optionImage1) {
            checkAnswer(0);
        } else if (v == optionImage2) {
            checkAnswer(1);
        } else if (v == optionImage3) {
            checkAnswer(2);
        } else if (v == optionImage4) {
            checkAnswer(3);
        } else if (v == optionImage5) {
            checkAnswer(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_2_activity);
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (optionAnimation1 != null && !optionAnimation1.isRunning()) {
            optionAnimation1.stop();
        }
        if (optionAnimation2 != null && !optionAnimation2.isRunning()) {
            optionAnimation2.stop();
        }
        if (optionAnimation3 != null && !optionAnimation3.isRunning()) {
            optionAnimation3.stop();
        }
        if (optionAnimation4 != null && !optionAnimation4.isRunning()) {
            optionAnimation4.stop();
        }
        if (optionAnimation5 != null && !optionAnimation5.isRunning()) {
            optionAnimation5.stop();
        }
        // Releasing here frees the player that onPause only paused.
        releaseMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (null != mediaPlayer) {
                // Pauses rather than releases, so the player stays with the activity until
                // onDestroy releases it.
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
