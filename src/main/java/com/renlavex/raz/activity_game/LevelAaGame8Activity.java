package com.renlavex.raz.activity_game;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * Picture game 8: tapping the picture named in the opening sound plays the encourage animation
 * and closes the game 3.5 seconds later.
 */
public class LevelAaGame8Activity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例 */
    private float scaleX = 1f, scaleY = 1f;
    /** 图片在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 400, 400, 440, 240 } };

    private RelativeLayout backgroundLayout;
    private ImageView pictureView;
    private ImageView encourageImage;
    private AnimationDrawable encourageAnimation;
    private boolean finished = false;

    private Context context;
    private VideoBiz videoBiz;
    private MediaPlayer mediaPlayer = null;

    /** 1 关闭游戏 */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                finish();
                break;
            }
        }
    };

    private void playAnimation(AnimationDrawable animationDrawable, ImageView imageView) {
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
        playSound(BaseCommon.path_raz_mp3 + "game8.mp3");
    }

    private void initViews() {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        pictureView = (ImageView) findViewById(R.id.iv_optionimage1);
        encourageImage = (ImageView) findViewById(R.id.iv_encourage);

        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "game8_bg"));
        videoBiz.setViewPosition(pictureView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        pictureView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "game8_a"));
        pictureView.setOnClickListener(this);

        encourageAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        videoBiz.setViewPosition(encourageImage, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        encourageImage.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        if (v == pictureView && !finished) {
            finished = true;
            MediaCommon.playFuxiGood(context);
            encourageImage.setVisibility(View.VISIBLE);
            playAnimation(encourageAnimation, encourageImage);
            new Thread(new LevelAaGame8DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_8_activity);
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
