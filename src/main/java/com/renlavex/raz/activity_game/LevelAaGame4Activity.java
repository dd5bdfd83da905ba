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
 * Supermarket picture game: three eggs crack open on the shelf; tapping an opened egg plays the
 * encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame4Activity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例 */
    private float scaleX = 1f, scaleY = 1f;
    /** 三个鸡蛋在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 240, 300, 170, 300 }, { 240, 300, 520, 300 }, { 240, 300, 870, 300 } };

    private RelativeLayout backgroundLayout;
    /** 三个鸡蛋 */
    ImageView imageView1, imageView2, imageView3;
    private ImageView encourageImage;
    /** 三个鸡蛋的帧动画，由 LevelAaGame4FrameLoader 加载 */
    AnimationDrawable eggAnimation1, eggAnimation2, eggAnimation3;
    private AnimationDrawable encourageAnimation;
    private boolean finished = false;

    private Context context;
    private VideoBiz videoBiz;
    private MediaPlayer mediaPlayer = null;
    Handler handler = new LevelAaGame4Handler(this);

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
        playSound(BaseCommon.path_raz_mp3 + "supermarket_1.mp3");
    }

    private void initViews() {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        imageView1 = (ImageView) findViewById(R.id.iv_optionimage1);
        imageView2 = (ImageView) findViewById(R.id.iv_optionimage2);
        imageView3 = (ImageView) findViewById(R.id.iv_optionimage3);
        encourageImage = (ImageView) findViewById(R.id.iv_encourage);

        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "supermarket_bg"));
        ImageView[] eggs = { imageView1, imageView2, imageView3 };
        for (int i = 0; i < eggs.length; i++) {
            videoBiz.setViewPosition(eggs[i], i, positions, scaleX, scaleY, 0, 0, 1f);
            eggs[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "supermarket_egg_1"));
            eggs[i].setOnClickListener(this);
        }

        encourageAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        videoBiz.setViewPosition(encourageImage, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        encourageImage.setVisibility(View.GONE);

        new Thread(new LevelAaGame4FrameLoader(this)).start();
    }

    public void onClick(View v) {
        // 鸡蛋的帧加载完之后才能点
        if (eggAnimation1 != null && !finished) {
            finished = true;
            MediaCommon.playFuxiGood(context);
            encourageImage.setVisibility(View.VISIBLE);
            playAnimation(encourageAnimation, encourageImage);
            new Thread(new LevelAaGame4DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_4_activity);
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
