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
 * Winter picture game: the snowman builds itself up, then tapping the carrot puts it on as his
 * nose, plays the encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame3Activity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例 */
    private float scaleX = 1f, scaleY = 1f;
    /** 雪人和胡萝卜在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 360, 420, 300, 200 }, { 200, 120, 800, 480 } };

    private RelativeLayout backgroundLayout;
    /** 雪人 */
    ImageView imageView;
    /** 胡萝卜 */
    private ImageView carrotView;
    private ImageView encourageImage;
    /** 雪人的帧动画和胡萝卜的帧动画，由 LevelAaGame3FrameLoader 加载 */
    AnimationDrawable animation, secondAnimation;
    private AnimationDrawable encourageAnimation;
    /** 胡萝卜只能放一次 */
    private boolean carrotPlaced = false;

    private Context context;
    private VideoBiz videoBiz;
    private MediaPlayer mediaPlayer = null;
    Handler handler = new LevelAaGame3Handler(this);

    final void playAnimation(AnimationDrawable animationDrawable, ImageView imageView) {
        imageView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void playSound(String soundPath) {
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
    }

    /** 开始场景：在后台加载雪人和胡萝卜的帧，加载完由handler播放 */
    final void startScene() {
        new Thread(new LevelAaGame3FrameLoader(this, "winter_snowman_", 5)).start();
    }

    private void initData() {
        context = this;
        videoBiz = new VideoBiz();
        scaleX = width / (float) 1280;
        scaleY = height / (float) 720;
        imagePath = BaseCommon.path_raz_image;
        playSound(BaseCommon.path_raz_mp3 + "winter_1.mp3");
    }

    private void initViews() {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        imageView = (ImageView) findViewById(R.id.iv_optionimage1);
        carrotView = (ImageView) findViewById(R.id.iv_optionimage2);
        encourageImage = (ImageView) findViewById(R.id.iv_encourage);

        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "winter_bg"));
        videoBiz.setViewPosition(imageView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        videoBiz.setViewPosition(carrotView, 1, positions, scaleX, scaleY, 0, 0, 1f);
        imageView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "winter_snowman_1"));
        carrotView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "winter_carrot_1"));
        carrotView.setOnClickListener(this);

        encourageAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        videoBiz.setViewPosition(encourageImage, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        encourageImage.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        // 雪人的帧加载完之后才能放胡萝卜
        if (v == carrotView && secondAnimation != null && !carrotPlaced) {
            carrotPlaced = true;
            playAnimation(secondAnimation, carrotView);
            MediaCommon.playFuxiGood(context);
            encourageImage.setVisibility(View.VISIBLE);
            playAnimation(encourageAnimation, encourageImage);
            new Thread(new LevelAaGame3DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_3_activity);
        initData();
        initViews();
        // 开场语音之后开始场景
        handler.postDelayed(new LevelAaGame3Runner(this), 1000);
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
