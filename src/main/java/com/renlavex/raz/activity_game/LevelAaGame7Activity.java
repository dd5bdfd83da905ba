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
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LayoutConstants;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantGame;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Trip picture game: the dog opens the bag and the question plays; once it has played, tapping the
 * dog closes the bag, shows the encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame7Activity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例 */
    private float scaleX = 1f, scaleY = 1f;
    /** 小狗在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 480, 420, 400, 200 } };

    private RelativeLayout backgroundLayout;
    /** 小狗，问题播放之前不能点 */
    ImageView animationView;
    /** 结束时的鼓励动画 */
    ImageView imageView;
    /** 小狗打开和合上的帧动画，由 LevelAaGame7FrameLoader 加载 */
    AnimationDrawable openAnimation, closeAnimation;
    AnimationDrawable endingAnimation;

    private Context context;
    private VideoBiz videoBiz;
    private MediaPlayer mediaPlayer = null;
    Handler handler = new LevelAaGame7Handler(this);

    final void playAnimation(AnimationDrawable animationDrawable, ImageView imageView) {
        imageView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    final void playSound(String soundPath) {
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
    }

    final void scheduleDelayed(long delayed) {
        new Thread(new LevelAaGame7DelayedFinish(this, delayed)).start();
    }

    private void initData() {
        context = this;
        videoBiz = new VideoBiz();
        scaleX = width / (float) 1280;
        scaleY = height / (float) 720;
        imagePath = BaseCommon.path_raz_image;
        playSound(BaseCommon.path_raz_mp3 + "trip_1.mp3");
    }

    private void initViews() {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        animationView = (ImageView) findViewById(R.id.iv_optionimage1);
        imageView = (ImageView) findViewById(R.id.iv_encourage);

        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "trip_bg"));
        videoBiz.setViewPosition(animationView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        animationView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "trip_dog_open_1"));
        animationView.setOnClickListener(this);
        // message 2 of the handler enables it after the question
        animationView.setEnabled(false);

        endingAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        videoBiz.setViewPosition(imageView, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        imageView.setVisibility(View.GONE);

        new Thread(new LevelAaGame7FrameLoader(this)).start();
    }

    public void onClick(View v) {
        if (v == animationView) {
            animationView.setEnabled(false);
            playAnimation(closeAnimation, animationView);
            MediaCommon.playFuxiGood(context);
            new Thread(new LevelAaGame7FinishTask(this)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_7_activity);
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (null != mediaPlayer) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
