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
 * Coast picture game: the spider climbs out, then two hidden pictures appear; tapping one of
 * them plays the encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame6Activity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例 */
    private float scaleX = 1f, scaleY = 1f;
    /** 蜘蛛和两张隐藏图片在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 320, 360, 480, 120 }, { 260, 220, 120, 420 }, { 260, 220, 900, 420 } };

    private RelativeLayout backgroundLayout;
    /** 蜘蛛 */
    ImageView imageView;
    /** 蜘蛛爬出来之后才出现的两张图片 */
    ImageView hiddenView1, hiddenView2;
    private ImageView encourageImage;
    /** 蜘蛛的帧动画，由 LevelAaGame6FrameLoader 加载 */
    AnimationDrawable animation;
    private AnimationDrawable encourageAnimation;
    private boolean finished = false;

    private Context context;
    private VideoBiz videoBiz;
    private MediaPlayer mediaPlayer = null;
    Handler handler = new LevelAaGame6Handler(this);

    final void playAnimation(AnimationDrawable animationDrawable, ImageView imageView) {
        imageView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void playSound(String soundPath) {
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
    }

    private void initData() {
        context = this;
        videoBiz = new VideoBiz();
        scaleX = width / (float) 1280;
        scaleY = height / (float) 720;
        imagePath = BaseCommon.path_raz_image;
        playSound(BaseCommon.path_raz_mp3 + "coast_1.mp3");
    }

    private void initViews() {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        imageView = (ImageView) findViewById(R.id.iv_optionimage1);
        hiddenView1 = (ImageView) findViewById(R.id.iv_optionimage2);
        hiddenView2 = (ImageView) findViewById(R.id.iv_optionimage3);
        encourageImage = (ImageView) findViewById(R.id.iv_encourage);

        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_bg"));
        videoBiz.setViewPosition(imageView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        videoBiz.setViewPosition(hiddenView1, 1, positions, scaleX, scaleY, 0, 0, 1f);
        videoBiz.setViewPosition(hiddenView2, 2, positions, scaleX, scaleY, 0, 0, 1f);
        imageView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_spider_1"));
        hiddenView1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_shell"));
        hiddenView2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_crab"));
        hiddenView1.setVisibility(View.INVISIBLE);
        hiddenView2.setVisibility(View.INVISIBLE);
        hiddenView1.setOnClickListener(this);
        hiddenView2.setOnClickListener(this);

        encourageAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        videoBiz.setViewPosition(encourageImage, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        encourageImage.setVisibility(View.GONE);

        new Thread(new LevelAaGame6FrameLoader(this)).start();
    }

    public void onClick(View v) {
        if ((v == hiddenView1 || v == hiddenView2) && !finished) {
            finished = true;
            MediaCommon.playFuxiGood(context);
            encourageImage.setVisibility(View.VISIBLE);
            playAnimation(encourageAnimation, encourageImage);
            new Thread(new LevelAaGame6DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_6_activity);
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
